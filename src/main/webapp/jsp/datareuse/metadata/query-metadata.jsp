<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>共享数据项</title></head>
<body>
<h2>共享数据项 (共 ${listInfo.totalSize} 条)</h2>
<form action="deleteMetadata.page" method="post">
<table border="1">
	<tr><th></th><th>编码</th><th>名称</th><th>数据类型</th><th>长度</th><th>修改人</th><th>修改时间</th><th>操作</th></tr>
	<c:forEach var="m" items="${listInfo.datas}">
	<tr class="metadata">
		<td><input type="checkbox" name="checkItem" value="${m.metadata_id}"/></td>
		<td>${m.metadata_code}</td><td>${m.metadata_name}</td><td>${m.data_type_code}</td><td>${m.metadata_length}</td>
		<td>${m.modifier}</td><td>${m.modify_time}</td>
		<td><a href="editMetadata.page?metadata_id=${m.metadata_id}">修改</a></td>
	</tr>
	</c:forEach>
</table>
<p><input type="submit" value="删除所选"/></p>
</form>
<p>
	<c:if test="${listInfo.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${listInfo.totalSize - 1}" step="${listInfo.maxPageItems > 0 ? listInfo.maxPageItems : 10}" varStatus="st">
		<a href="queryMetadata.page?metadata_set_id=${param.metadata_set_id}&PAGE_SIZE=${listInfo.maxPageItems}&pager.offset=${start}">${st.count}</a>
	</c:forEach>
	</c:if>
	| <a href="addMetadata.page?metadata_set_id=${param.metadata_set_id}">新增数据项</a>
	| <a href="queryMetadataSet.page?PAGE_SIZE=10">返回</a>
</p>
</body>
</html>
