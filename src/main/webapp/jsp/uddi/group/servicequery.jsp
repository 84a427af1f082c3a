<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务列表</title></head>
<body>
<h2>服务列表 (共 ${listInfo.totalSize} 条)</h2>
<table border="1">
	<tr><th>服务名称</th><th>服务提供方</th><th>业务线</th><th>查看需授权</th><th>调用需授权</th><th>数据项需授权</th><th>操作</th></tr>
	<c:forEach var="s" items="${listInfo.datas}">
	<tr class="service">
		<td>${s.service_name}</td><td>${s.service_provider_name}</td><td>${s.business_line_name}</td>
		<td>${s.querey_need_auth_flag == '1' ? '是' : '否'}</td><td>${s.request_need_auth_flag == '1' ? '是' : '否'}</td>
		<td>${s.metadata_need_auth_flag == '1' ? '是' : '否'}</td>
		<td><a href="servicedetail.page?service_id=${s.service_id}&group_id=${param.group_id}">权限</a></td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${listInfo.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${listInfo.totalSize - 1}" step="${listInfo.maxPageItems > 0 ? listInfo.maxPageItems : 10}" varStatus="s">
		<a href="queryService.page?group_id=${param.group_id}&service_name=${param.service_name}&pager.offset=${start}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="servicemain.page?group_id=${param.group_id}">返回</a>
</p>
</body>
</html>
