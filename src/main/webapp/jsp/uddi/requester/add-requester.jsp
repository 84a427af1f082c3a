<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>新增服务请求方</title></head>
<body>
<h2>新增服务请求方</h2>
<form action="createRequester.page" method="post">
	<p>账号 <input type="text" name="service_requester_account"/></p>
	<p>密码 <input type="password" name="service_requester_password"/></p>
	<p>名称 <input type="text" name="service_requester_name"/></p>
	<p>业务条线 <select name="business_line">
		<c:forEach var="b" items="${businessLines}"><option value="${b.value}">${b.text}</option></c:forEach>
	</select></p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
