<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>修改服务请求方</title></head>
<body>
<h2>修改服务请求方</h2>
<form action="updateRequester.page" method="post">
	<input type="hidden" name="service_requester_id" value="${obj.service_requester_id}"/>
	<p>账号 ${obj.service_requester_account}</p>
	<p>密码 <input type="password" name="service_requester_password" value="${obj.service_requester_password}"/></p>
	<p>名称 <input type="text" name="service_requester_name" value="${obj.service_requester_name}"/></p>
	<p>业务条线 <select name="business_line">
		<c:forEach var="b" items="${businessLines}">
		<option value="${b.value}" ${b.value == obj.business_line ? 'selected' : ''}>${b.text}</option>
		</c:forEach>
	</select></p>
	<p><input type="submit" value="保存"/></p>
</form>
<form action="updateRequesterFlag.page" method="post">
	<input type="hidden" name="service_requester_id" value="${obj.service_requester_id}"/>
	状态 <select name="used_flag">
		<option value="1" ${obj.used_flag == '1' ? 'selected' : ''}>启用</option>
		<option value="0" ${obj.used_flag == '0' ? 'selected' : ''}>停用</option>
	</select>
	<input type="submit" value="修改状态"/>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
