<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务基本信息</title></head>
<body>
<h2>服务基本信息</h2>
<table border="1">
	<tr><th>服务名称</th><td>${entity.service_name}</td></tr>
	<tr><th>服务提供方</th><td>${entity.service_provider_name}</td></tr>
	<tr><th>业务线</th><td>${entity.business_line_name}</td></tr>
	<tr><th>元数据集</th><td>${entity.metadata_set_name}</td></tr>
	<tr><th>服务调用地址</th><td>${entity.service_request_url}</td></tr>
	<tr><th>查看需授权</th><td>${entity.querey_need_auth_flag == '1' ? '是' : '否'}</td></tr>
	<tr><th>调用需授权</th><td>${entity.request_need_auth_flag == '1' ? '是' : '否'}</td></tr>
	<tr><th>数据项需授权</th><td>${entity.metadata_need_auth_flag == '1' ? '是' : '否'}</td></tr>
	<tr><th>联系人</th><td>${entity.contact} ${entity.phone} ${entity.email}</td></tr>
	<tr><th>服务说明</th><td>${entity.remark}</td></tr>
</table>
</body>
</html>
