<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务资源</title></head>
<body>
<h2>服务资源</h2>
<form action="listquery.page" method="get">
	服务名称 <input type="text" name="service_res_name"/>
	代码集 <input type="text" name="object_name"/>
	数据集 <input type="text" name="metadata_set_name"/>
	状态 <select name="status">
		<option value="">全部</option>
		<option value="1">未注册</option>
		<option value="2">待审核</option>
		<option value="3">驳回</option>
		<option value="4">审核通过</option>
	</select>
	<input type="submit" value="查询"/>
</form>
<p><a href="listquery.page">全部服务资源</a> | <a href="add.page">新增服务资源</a> | <a href="calledlogmain.page">服务调用日志</a> | <a href="../../index.jsp">首页</a></p>
</body>
</html>
