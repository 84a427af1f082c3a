<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ page session="false"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>分组</title></head>
<body>
<h2>分组 (共 ${listInfo.totalSize} 条)</h2>
<table border="1">
	<tr><th>分组名称</th><th>操作</th></tr>
	<c:forEach var="g" items="${listInfo.datas}">
	<c:url var="add" value="serviceper.page">
		<c:param name="service_id" value="${param.service_id}"/>
		<c:param name="add_group_id" value="${g.group_id}"/>
		<c:param name="add_group_name" value="${g.group_name}"/>
	</c:url>
	<tr class="group"><td>${g.group_name}</td><td><a href="${add}">授权给该组</a></td></tr>
	</c:forEach>
</table>
<p>
	<c:if test="${listInfo.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${listInfo.totalSize - 1}" step="${listInfo.maxPageItems > 0 ? listInfo.maxPageItems : 10}" varStatus="s">
		<a href="queryGroup.page?service_id=${param.service_id}&group_name=${param.group_name}&pager.offset=${start}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="queryGroupMain.page?service_id=${param.service_id}">返回</a>
</p>
</body>
</html>
