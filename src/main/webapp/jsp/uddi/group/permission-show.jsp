<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务提供方权限</title></head>
<body>
<h2>服务提供方权限</h2>
<c:choose>
<c:when test="${empty object}">
	<p class="permission">未授权: 本组成员不能向注册中心注册服务</p>
	<form action="addpermission.page" method="post">
		<input type="hidden" name="group_id" value="${group_id}"/>
		<input type="submit" value="授权"/>
	</form>
</c:when>
<c:otherwise>
	<p class="permission">已授权: 本组成员可以向注册中心注册服务</p>
	<form action="deletepermission.page" method="post">
		<input type="hidden" name="group_id" value="${group_id}"/>
		<input type="submit" value="取消授权"/>
	</form>
</c:otherwise>
</c:choose>
<p><a href="detail.page?group_id=${group_id}">返回</a></p>
</body>
</html>
