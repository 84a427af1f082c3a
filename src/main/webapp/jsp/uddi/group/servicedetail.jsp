<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务</title></head>
<body>
<h2>服务: ${entity.service_name}</h2>
<ul>
	<li><a href="basic.page?service_id=${entity.service_id}">基本信息</a></li>
	<li><a href="selectmetadata.page?service_id=${entity.service_id}">共享数据项</a></li>
	<li><a href="../servicemanage/serviceper.page?service_id=${entity.service_id}&group_id=${entity.group_id}">本组的权限</a></li>
</ul>
<p><a href="servicemain.page?group_id=${entity.group_id}">返回</a></p>
</body>
</html>
