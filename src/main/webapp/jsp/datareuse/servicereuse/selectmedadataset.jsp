<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>选择数据集</title></head>
<body>
<h3>数据集 (共 ${pagedata.totalSize} 条), 将其ID填入基础信息的"数据集ID"</h3>
<table border="1">
	<tr><th>数据集ID</th><th>编码</th><th>名称</th></tr>
	<c:forEach var="m" items="${pagedata.datas}">
	<tr class="metadataset"><td>${m.metadata_set_id}</td><td>${m.metadata_set_code}</td><td>${m.metadata_set_name}</td></tr>
	</c:forEach>
</table>
<p>
	<c:if test="${pagedata.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${pagedata.totalSize - 1}" step="${pagedata.maxPageItems > 0 ? pagedata.maxPageItems : 10}" varStatus="s">
		<c:url var="u" value="listmetadataset.page">
			<c:param name="metadata_set_name" value="${param.metadata_set_name}"/>
			<c:param name="metadata_set_code" value="${param.metadata_set_code}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${u}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="mainlistmetadataset.page">重新查询</a>
</p>
</body>
</html>
