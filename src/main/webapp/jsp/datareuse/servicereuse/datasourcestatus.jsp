<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>数据源状态</title></head>
<body>
<h2>数据源状态</h2>
<table border="1">
	<tr><th>数据源</th><td>${dsbean.ds_name}</td></tr>
	<tr><th>数据库类型</th><td>${dsbean.db_type}</td></tr>
	<tr><th>连接地址</th><td>${dsbean.jdbc_url}</td></tr>
	<tr><th>最大连接数</th><td>${dsbean.maxnumactive}</td></tr>
	<tr><th>活动连接数</th><td>${dsbean.numactive}</td></tr>
	<tr><th>空闲连接数</th><td>${dsbean.numidle}</td></tr>
</table>
<p><a href="main.page">返回</a></p>
</body>
</html>
