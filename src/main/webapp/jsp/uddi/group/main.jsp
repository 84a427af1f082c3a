<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>请求方分组</title></head>
<body>
<h2>请求方分组</h2>
<form action="queryListInfo.page" method="get">
	分组名称 <input type="text" name="group_name"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="queryListInfo.page">全部分组</a> | <a href="edit.page">新增分组</a> | <a href="../../index.jsp">首页</a></p>
</body>
</html>
