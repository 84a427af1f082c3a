<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>分组成员</title></head>
<body>
<h2>分组成员</h2>
<form action="getdetail.page" method="get">
	<input type="hidden" name="group_id" value="${group_id}"/>
	名称 <input type="text" name="requester_name"/>
	<input type="submit" value="查询成员"/>
</form>
<p>
	<a href="getdetail.page?group_id=${group_id}">全部成员</a> |
	<a href="getNotMembers.page?group_id=${group_id}">添加成员</a> |
	<a href="main.page">返回</a>
</p>
</body>
</html>
