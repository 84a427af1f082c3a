<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务详情</title></head>
<body>
<h2>服务详情</h2>
<table border="1">
	<tr><th>服务名称</th><td class="service_name">${entity.service_name}</td></tr>
	<tr><th>服务标识</th><td>${entity.service_id}</td></tr>
	<tr><th>提供方</th><td>${entity.service_provider_name}</td></tr>
	<tr><th>业务条线</th><td>${entity.business_line_name}</td></tr>
	<tr><th>元数据集</th><td>${entity.metadata_set_name}</td></tr>
	<tr><th>服务目录</th><td>${entity.service_catalog}</td></tr>
	<tr><th>服务调用地址</th><td>${entity.service_request_url}</td></tr>
	<tr><th>服务发布方式</th><td>${entity.service_response_type}</td></tr>
	<tr><th>联系人</th><td>${entity.contact}</td></tr>
	<tr><th>联系电话</th><td>${entity.phone}</td></tr>
	<tr><th>Email</th><td>${entity.email}</td></tr>
	<tr><th>联系地址</th><td>${entity.address}</td></tr>
</table>
<p><a href="remark.page?service_id=${entity.service_id}">服务说明</a> | <a href="visitpermission.page?service_id=${entity.service_id}">可调用数据项</a> | <a href="main.page">返回</a></p>
</body>
</html>
