<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>全局参数</title></head>
<body>
<h2>全局参数</h2>
<form action="queryGlobalParam.page" method="get">
	参数名 <input type="text" name="param_name"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="queryGlobalParam.page">全部参数</a> | <a href="../../index.jsp">首页</a></p>
</body>
</html>
