<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务请求方</title></head>
<body>
<h2>服务请求方 (共 ${listinfo.totalSize} 条)</h2>
<table border="1">
	<tr><th>账号</th><th>名称</th><th>业务条线</th><th>状态</th><th>修改人</th><th>修改时间</th><th>操作</th></tr>
	<c:forEach var="r" items="${listinfo.datas}">
	<tr class="requester">
		<td>${r.service_requester_account}</td><td>${r.service_requester_name}</td><td>${r.business_line_name}</td>
		<td>${r.used_flag == '1' ? '启用' : '停用'}</td><td>${r.modifier}</td><td>${r.modify_time}</td>
		<td>
			<a href="editRequester.page?service_requester_id=${r.service_requester_id}">修改</a>
			<form action="${r.used_flag == '1' ? 'stopRequester.page' : 'startRequester.page'}" method="post" style="display:inline">
				<input type="hidden" name="service_requester_id" value="${r.service_requester_id}"/>
				<input type="submit" value="${r.used_flag == '1' ? '停用' : '启用'}"/>
			</form>
			<form action="deleteRequester.page" method="post" style="display:inline">
				<input type="hidden" name="service_requester_id" value="${r.service_requester_id}"/>
				<input type="submit" value="删除"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${listinfo.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${listinfo.totalSize - 1}" step="${listinfo.maxPageItems > 0 ? listinfo.maxPageItems : 10}" varStatus="s">
		<c:url var="pageUrl" value="queryRequester.page">
			<c:param name="service_requester_account" value="${param.service_requester_account}"/>
			<c:param name="service_requester_name" value="${param.service_requester_name}"/>
			<c:param name="used_flag" value="${param.used_flag}"/>
			<c:param name="PAGE_SIZE" value="${listinfo.maxPageItems}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${pageUrl}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
