<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务请求方</title></head>
<body>
<h2>服务请求方</h2>
<form action="queryRequester.page" method="get">
	账号 <input type="text" name="service_requester_account"/>
	名称 <input type="text" name="service_requester_name"/>
	状态 <select name="used_flag"><option value="">全部</option><option value="1">启用</option><option value="0">停用</option></select>
	<input type="hidden" name="PAGE_SIZE" value="10"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="queryRequester.page?PAGE_SIZE=10">全部请求方</a> | <a href="addRequester.page">新增请求方</a> | <a href="../../index.jsp">首页</a></p>
</body>
</html>
