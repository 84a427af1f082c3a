<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务管理</title></head>
<body>
<h2>服务管理</h2>
<form action="queryService.page" method="get">
	服务名称 <input type="text" name="service_name"/>
	状态 <select name="status">
		<option value="">全部</option>
		<option value="2">待审核</option>
		<option value="3">驳回</option>
		<option value="4">审核通过</option>
	</select>
	<input type="submit" value="查询"/>
</form>
<p><a href="queryService.page">全部服务</a> | <a href="../../index.jsp">首页</a></p>
</body>
</html>
