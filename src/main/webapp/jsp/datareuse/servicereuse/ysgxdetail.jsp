<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>元素映射</title></head>
<body>
<h2>元素映射: ${srentity.service_res_name}</h2>
<p>数据集: ${srentity.metadata_set_name} | 代码集: ${srentity.object_name}</p>
<form action="saveysgx.page" method="post">
	<input type="hidden" name="service_res_id" value="${service_res_id}"/>
	<table border="1">
		<tr><th>序号</th><th>数据项</th><th>字段ID (当前字段)</th><th>结果列</th><th>条件列</th><th>排序列</th>
			<th>转换函数</th><th>格式</th><th>大写</th><th>数字转中文</th></tr>
		<c:forEach var="m" items="${pagedata.datas}" varStatus="s">
		<c:set var="cur" value="${null}"/>
		<c:forEach var="d" items="${listdetails}">
			<c:if test="${d.metadata_id == m.metadata_id}"><c:set var="cur" value="${d}"/></c:if>
		</c:forEach>
		<tr class="item">
			<td><input type="text" name="seq" value="${cur == null ? s.count : cur.seq}" size="3"/></td>
			<td><input type="hidden" name="metadata_id" value="${m.metadata_id}"/>${m.metadata_code} ${m.metadata_name}</td>
			<td><input type="text" name="column_id" value="${cur.column_id}" size="38"/> ${cur.column_name}</td>
			<td><select name="result_column_flag"><option value="1">是</option><option value="0" ${cur.result_column_flag == '0' ? 'selected' : ''}>否</option></select></td>
			<td><select name="condition_column_flag"><option value="1">是</option><option value="0" ${cur.condition_column_flag == '0' ? 'selected' : ''}>否</option></select></td>
			<td><select name="order_column_flag"><option value="1">是</option><option value="0" ${cur.order_column_flag == '0' ? 'selected' : ''}>否</option></select></td>
			<td><textarea name="convert_fun" rows="2" cols="30"><c:out value="${cur.convert_fun}"/></textarea></td>
			<td><input type="text" name="data_format" value="${cur.data_format}" size="10"/></td>
			<td><select name="switch_case"><option value="0">否</option><option value="1" ${cur.switch_case == 1 ? 'selected' : ''}>是</option></select></td>
			<td><select name="numbertocn"><option value="0">否</option><option value="1" ${cur.numbertocn == 1 ? 'selected' : ''}>是</option></select></td>
		</tr>
		</c:forEach>
	</table>
	<input type="submit" value="保存映射"/>
</form>
<p><a href="editconvertfun.page" target="_blank">编辑并测试转换函数</a> | <a href="main.page">返回</a></p>
<iframe src="selectCodeSetDetail.page?id=${srentity.object_id}" width="100%" height="300" frameborder="0"></iframe>
</body>
</html>
