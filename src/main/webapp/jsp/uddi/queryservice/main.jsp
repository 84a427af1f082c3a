<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>请求方门户</title></head>
<body>
<h2>请求方门户</h2>
<c:choose>
<c:when test="${empty sessionScope.requester}">
<p>请先<a href="verify.page">登录</a> | <a href="../../index.jsp">首页</a></p>
</c:when>
<c:otherwise>
<p>${sessionScope.requester.service_requester_name} (${sessionScope.requester.service_requester_account}) | <a href="logout.page">退出</a></p>
<form action="main.page" method="get">
	服务名称 <input type="text" name="service_name" value="${serviceQueryEntity.service_name}"/>
	服务标识 <input type="text" name="service_id" value="${serviceQueryEntity.service_id}"/>
	业务条线 <select name="business_line"><option value="">全部</option>
	<c:forEach var="b" items="${businessLines}">
		<option value="${b.value}" ${b.value == serviceQueryEntity.business_line ? 'selected' : ''}>${b.text}</option>
	</c:forEach>
	</select>
	<select name="callPermission">
		<option value="0">可查看的服务</option>
		<option value="1" ${serviceQueryEntity.callPermission == '1' ? 'selected' : ''}>可调用的服务</option>
	</select>
	<input type="submit" value="查询"/>
</form>
<p>共 ${datas.totalSize} 个服务</p>
<table border="1">
	<tr><th>服务名称</th><th>服务标识</th><th>提供方</th><th>业务条线</th><th>查看授权</th><th>调用授权</th><th>数据项授权</th><th>操作</th></tr>
	<c:forEach var="s" items="${datas.datas}">
	<tr class="service">
		<td>${s.service_name}</td><td>${s.service_id}</td><td>${s.service_provider_name}</td><td>${s.business_line_name}</td>
		<td>${s.querey_need_auth_flag == '1' ? '需要' : '不需要'}</td>
		<td>${s.request_need_auth_flag == '1' ? '需要' : '不需要'}</td>
		<td>${s.metadata_need_auth_flag == '1' ? '需要' : '不需要'}</td>
		<td>
			<a href="detail.page?service_id=${s.service_id}">详情</a>
			<a href="remark.page?service_id=${s.service_id}">说明</a>
			<a href="visitpermission.page?service_id=${s.service_id}">可调用数据项</a>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${datas.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${datas.totalSize - 1}" step="${datas.maxPageItems > 0 ? datas.maxPageItems : 10}" varStatus="st">
		<c:url var="pageUrl" value="main.page">
			<c:param name="service_name" value="${param.service_name}"/>
			<c:param name="service_id" value="${param.service_id}"/>
			<c:param name="business_line" value="${param.business_line}"/>
			<c:param name="callPermission" value="${param.callPermission}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${pageUrl}">${st.count}</a>
	</c:forEach>
	</c:if>
	| <a href="../../index.jsp">首页</a>
</p>
</c:otherwise>
</c:choose>
</body>
</html>
