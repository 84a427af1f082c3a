<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>全局参数</title></head>
<body>
<h2>全局参数 (共 ${pagedata.totalSize} 条)</h2>
<table border="1">
	<tr><th>参数名</th><th>参数值</th><th>原值</th><th>已刷新</th><th>说明</th><th>修改人</th><th>修改时间</th><th>操作</th></tr>
	<c:forEach var="p" items="${pagedata.datas}">
	<tr class="param">
		<td>${p.param_name}</td><td>${p.param_value}</td><td>${p.param_old_value}</td>
		<td>${p.refresh_flag == '1' ? '是' : '否'}</td><td>${p.remark}</td><td>${p.modifier}</td><td>${p.modify_time}</td>
		<td>
			<a href="editGlobalParam.page?param_id=${p.param_id}">修改</a>
			<form action="refreshGlobalParam.page" method="post" style="display:inline">
				<input type="hidden" name="param_id" value="${p.param_id}"/>
				<input type="hidden" name="param_name" value="${p.param_name}"/>
				<input type="hidden" name="param_value" value="${p.param_value}"/>
				<input type="submit" value="刷新"/>
			</form>
			<form action="deleteGlobalParam.page" method="post" style="display:inline">
				<input type="hidden" name="param_id" value="${p.param_id}"/>
				<input type="submit" value="删除"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${pagedata.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${pagedata.totalSize - 1}" step="${pagedata.maxPageItems > 0 ? pagedata.maxPageItems : 10}" varStatus="s">
		<a href="queryGlobalParam.page?param_name=${param.param_name}&pager.offset=${start}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
