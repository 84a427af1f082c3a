<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务详情</title></head>
<body>
<h2>服务: ${entity.service_name}</h2>
<p>状态: ${entity.status == '2' ? '待审核' : entity.status == '3' ? '驳回' : entity.status == '4' ? '审核通过' : entity.status}
	${entity.reject_reason}</p>
<p>
	<a href="basic.page?service_id=${entity.service_id}">基本信息</a> |
	<a href="listmetadata.page?service_id=${entity.service_id}">共享数据项</a> |
	<a href="serviceper.page?service_id=${entity.service_id}">授权</a> |
	<a href="showlog.page?service_id=${entity.service_id}">状态日志</a> |
	<a href="servicedesc.page?service_id=${entity.service_id}">服务说明</a> |
	<a href="testservice.page?serviceid=${entity.service_id}">测试服务</a>
</p>
<h3>审核</h3>
<form action="oprService.page" method="post">
	<input type="hidden" name="service_id" value="${entity.service_id}"/>
	<p>
		<label><input type="radio" name="status" value="4" checked="checked"/>通过</label>
		<label><input type="radio" name="status" value="3"/>驳回</label>
	</p>
	<p>原因 <input type="text" name="reject_reason" size="60"/></p>
	<p><input type="submit" value="提交"/></p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
