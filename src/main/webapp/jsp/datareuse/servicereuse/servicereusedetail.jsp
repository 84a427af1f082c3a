<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务资源详细</title></head>
<body>
<h2>服务资源详细</h2>
<c:set var="r" value="${ServiceResource}"/>
<table border="1">
	<tr><th>服务名称</th><td>${r.service_res_name}</td></tr>
	<tr><th>数据集</th><td>${r.metadata_set_name} (${r.metadata_set_code})</td></tr>
	<tr><th>代码集</th><td>${r.object_name}</td></tr>
	<tr><th>业务条线</th><td>${r.business_line_name}</td></tr>
	<tr><th>所属单位</th><td>${r.service_orgname}</td></tr>
	<tr><th>联系人</th><td>${r.contact}</td></tr>
	<tr><th>电话</th><td>${r.phone}</td></tr>
	<tr><th>邮件</th><td>${r.email}</td></tr>
	<tr><th>地址</th><td>${r.address}</td></tr>
	<tr><th>WSDL地址</th><td>${r.wsdl_addr}</td></tr>
	<tr><th>接口说明文档地址</th><td>${r.interface_desc_addr}</td></tr>
	<tr><th>说明</th><td>${r.remark}</td></tr>
	<tr><th>状态</th><td>${r.status == '1' ? '未注册' : r.status == '2' ? '待审核' : r.status == '3' ? '驳回' : r.status == '4' ? '审核通过' : r.status}</td></tr>
	<tr><th>注册中心服务ID</th><td>${r.service_id}</td></tr>
	<tr><th>驳回原因</th><td>${r.reject_reason}</td></tr>
	<tr><th>创建</th><td>${r.creator} ${r.create_time}</td></tr>
	<tr><th>修改</th><td>${r.modifier} ${r.modify_time}</td></tr>
</table>
<p>
	<a href="yxgxdetail.page?service_res_id=${service_res_id}">元素映射</a>
	| <a href="showlog.page?service_res_id=${service_res_id}">日志</a>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
