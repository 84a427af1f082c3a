<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>共享数据项集</title></head>
<body>
<h2>共享数据项集 (共 ${listInfo.totalSize} 条)</h2>
<table border="1">
	<tr><th>名称</th><th>编码</th><th>状态</th><th>创建人</th><th>创建时间</th><th>修改人</th><th>修改时间</th><th>操作</th></tr>
	<c:forEach var="s" items="${listInfo.datas}">
	<tr class="metadataset">
		<td>${s.metadata_set_name}</td><td>${s.metadata_set_code}</td><td>${s.status == '1' ? '启用' : '停用'}</td>
		<td>${s.creator}</td><td>${s.create_time}</td><td>${s.modifier}</td><td>${s.modify_time}</td>
		<td>
			<a href="queryMetadata.page?metadata_set_id=${s.metadata_set_id}&PAGE_SIZE=10">数据项</a>
			<a href="editMetadataSet.page?metadata_set_id=${s.metadata_set_id}">修改</a>
			<form action="${s.status == '1' ? 'stopMetadataSet.page' : 'startMetadataSet.page'}" method="post" style="display:inline">
				<input type="hidden" name="metadata_set_id" value="${s.metadata_set_id}"/>
				<input type="submit" value="${s.status == '1' ? '停用' : '启用'}"/>
			</form>
			<form action="deleteMetadataSet.page" method="post" style="display:inline">
				<input type="hidden" name="metadata_set_id" value="${s.metadata_set_id}"/>
				<input type="submit" value="删除"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${listInfo.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${listInfo.totalSize - 1}" step="${listInfo.maxPageItems > 0 ? listInfo.maxPageItems : 10}" varStatus="st">
		<a href="queryMetadataSet.page?metadata_set_name=${param.metadata_set_name}&metadata_set_code=${param.metadata_set_code}&status=${param.status}&PAGE_SIZE=${listInfo.maxPageItems}&pager.offset=${start}">${st.count}</a>
	</c:forEach>
	</c:if>
	| <a href="addMetadataSet.page">新增</a> | <a href="main.page">返回</a>
</p>
</body>
</html>
