<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>请求方登录</title></head>
<body>
<h2>请求方登录</h2>
<form action="requesterVerify.page" method="post">
	账号 <input type="text" name="service_requester_account"/>
	密码 <input type="password" name="service_requester_password"/>
	<input type="submit" value="登录"/>
</form>
<p>答复: success 登录成功 (再进入<a href="main.page">服务查询</a>), newobj 账号未启用, stop 账号停用, fail 账号或密码错误</p>
<p><a href="../../index.jsp">首页</a></p>
</body>
</html>
