<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>选择代码集</title></head>
<body>
<h3>代码集 (共 ${pagedata.totalSize} 条), 将其ID填入基础信息的"代码集ID"</h3>
<table border="1">
	<tr><th>代码集ID</th><th>编码</th><th>名称</th><th>类型</th><th>数据源</th><th>表/视图</th><th>字段</th></tr>
	<c:forEach var="b" items="${pagedata.datas}">
	<tr class="codeset">
		<td>${b.object_id}</td><td>${b.object_code}</td><td>${b.object_name}</td><td>${b.object_type}</td>
		<td>${b.ds_name}</td><td>${b.param_table_name}</td>
		<td><a href="selectCodeSetDetail.page?id=${b.object_id}">字段</a></td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${pagedata.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${pagedata.totalSize - 1}" step="${pagedata.maxPageItems > 0 ? pagedata.maxPageItems : 10}" varStatus="s">
		<c:url var="u" value="listcodeset.page">
			<c:param name="object_name" value="${param.object_name}"/>
			<c:param name="object_code" value="${param.object_code}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${u}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="mainlistcodeset.page">重新查询</a>
</p>
</body>
</html>
