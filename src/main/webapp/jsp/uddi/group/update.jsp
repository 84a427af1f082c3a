<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>修改分组</title></head>
<body>
<h2>修改分组</h2>
<form action="update.page" method="post">
	<input type="hidden" name="group_id" value="${bean.group_id}"/>
	<p>分组名称 <input type="text" name="group_name" value="${bean.group_name}"/></p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
