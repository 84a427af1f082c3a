<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>选择分组</title></head>
<body>
<h2>选择分组</h2>
<form action="queryGroup.page" method="get">
	<input type="hidden" name="service_id" value="${param.service_id}"/>
	分组名称 <input type="text" name="group_name"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="serviceper.page?service_id=${param.service_id}">返回</a></p>
</body>
</html>
