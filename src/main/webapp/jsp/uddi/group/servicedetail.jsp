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
<h3>保存本组的权限</h3>
<form action="grouppermissionsave.page" method="post">
	<input type="hidden" name="group_id" value="${entity.group_id}"/>
	<input type="hidden" name="service_id" value="${entity.service_id}"/>
	<label><input type="checkbox" name="view" value="VIEW"/>查看</label>
	<label><input type="checkbox" name="request" value="REQUEST"/>调用</label>
	共享数据项ID(逗号分隔) <input type="text" name="metadataids"/>
	<input type="submit" value="保存"/>
</form>
<p><a href="servicemain.page?group_id=${entity.group_id}">返回</a></p>
</body>
</html>
