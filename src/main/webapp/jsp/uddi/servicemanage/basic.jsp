<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务基本信息</title></head>
<body>
<h2>服务基本信息</h2>
<table border="1">
	<tr><th>服务名称</th><td>${entity.service_name}</td></tr>
	<tr><th>服务编码</th><td>${entity.service_id}</td></tr>
	<tr><th>提供方系统中的编号</th><td>${entity.id_in_provider_system}</td></tr>
	<tr><th>服务提供方</th><td>${entity.service_provider_name}</td></tr>
	<tr><th>业务线</th><td>${entity.business_line_name}</td></tr>
	<tr><th>元数据集</th><td>${entity.metadata_set_name} (${entity.metadata_set_code})</td></tr>
	<tr><th>服务目录</th><td>${entity.service_catalog}</td></tr>
	<tr><th>服务调用地址</th><td>${entity.service_request_url}</td></tr>
	<tr><th>服务发布方式</th><td>${entity.service_response_type}</td></tr>
	<tr><th>状态回调地址</th><td>${entity.service_status_callback_url}</td></tr>
	<tr><th>状态</th><td>${entity.status == '2' ? '待审核' : entity.status == '3' ? '驳回' : entity.status == '4' ? '审核通过' : entity.status}</td></tr>
	<tr><th>驳回原因</th><td>${entity.reject_reason}</td></tr>
	<tr><th>联系人</th><td>${entity.contact}</td></tr>
	<tr><th>联系电话</th><td>${entity.phone}</td></tr>
	<tr><th>Email</th><td>${entity.email}</td></tr>
	<tr><th>联系地址</th><td>${entity.address}</td></tr>
	<tr><th>服务说明</th><td>${entity.remark}</td></tr>
	<tr><th>注册时间</th><td>${entity.create_time}</td></tr>
</table>
</body>
</html>
