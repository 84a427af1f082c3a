<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html>
<head><title>修改代码集</title></head>
<body>
<h2>修改代码集</h2>
<form action="updatebeaninfo.page" method="post">
	<%-- 代码集本身占字段列表的第一项: 带 object_id 的这一项不作为字段保存 --%>
	<input type="hidden" name="object_id" value="${obj.object_id}"/>
	<input type="hidden" name="column_id"/><input type="hidden" name="column_code"/>
	<input type="hidden" name="column_name"/><input type="hidden" name="remark"/>
	<p>数据源 ${obj.ds_name} | 类型 ${obj.object_type} | 表/视图 ${obj.param_table_name} | 状态 ${obj.status == '1' ? '启用' : '停用'}</p>
	<p>编码 <input type="text" name="object_code" value="${obj.object_code}"/>
	   名称 <input type="text" name="object_name" value="${obj.object_name}"/></p>
	<c:if test="${obj.object_type == 'SQL'}">
	<p>SQL <textarea name="sql" rows="3" cols="80">${fn:escapeXml(obj.sql)}</textarea></p>
	</c:if>
	<table border="1">
		<tr><th>字段</th><th>类型</th><th>长度</th><th>精度</th><th>名称</th><th>说明</th><th>操作</th></tr>
		<c:forEach var="d" items="${codesetBeanDetails}">
		<tr class="column">
			<td>${d.column_code}<input type="hidden" name="column_id" value="${d.column_id}"/><input type="hidden" name="column_code" value="${d.column_code}"/></td>
			<td>${d.column_type}</td><td>${d.length}</td><td>${d.precision}</td>
			<td><input type="text" name="column_name" value="${d.column_name}"/></td>
			<td><input type="text" name="remark" value="${d.remark}"/></td>
			<td><a href="deletefield.page?column_id=${d.column_id}">删除</a></td>
		</tr>
		</c:forEach>
	</table>
	<p><input type="submit" value="保存"/></p>
</form>
<form action="getupdatefield.page" method="post">
	<input type="hidden" name="ds_name" value="${obj.ds_name}"/>
	<input type="hidden" name="object_id" value="${obj.object_id}"/>
	<input type="hidden" name="object_code" value="${obj.object_code}"/>
	<input type="hidden" name="object_name" value="${obj.object_name}"/>
	<c:choose>
	<c:when test="${obj.object_type == 'SQL'}">
	<p>按SQL重新读取字段 <textarea name="sql" rows="3" cols="80">${fn:escapeXml(obj.sql)}</textarea> <input type="submit" value="读取字段"/></p>
	</c:when>
	<c:otherwise>
	<input type="hidden" name="param_table_name" value="${obj.param_table_name}"/>
	<p><input type="submit" value="添加字段"/></p>
	</c:otherwise>
	</c:choose>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
