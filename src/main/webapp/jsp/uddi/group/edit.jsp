<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>新增分组</title></head>
<body>
<h2>新增分组</h2>
<form action="add.page" method="post">
	<p>分组名称 <input type="text" name="group_name"/></p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
