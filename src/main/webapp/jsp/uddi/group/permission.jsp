<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>分组</title></head>
<body>
<h2>分组 ${group_id}</h2>
<ul>
	<li><a href="membersListInfo.page?group_id=${group_id}">分组成员</a></li>
	<li><a href="permissionMg.page?group_id=${group_id}">服务提供方权限</a></li>
	<li><a href="servicemain.page?group_id=${group_id}">服务权限</a></li>
</ul>
<p><a href="main.page">返回</a></p>
</body>
</html>
