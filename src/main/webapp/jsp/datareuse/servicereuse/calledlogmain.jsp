<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务调用日志</title></head>
<body>
<h2>服务调用日志</h2>
<form action="listcalledlogquery.page" method="get">
	服务名称 <input type="text" name="service_res_name"/>
	请求方账号 <input type="text" name="request_account"/>
	结果 <select name="success_flag">
		<option value="">全部</option>
		<option value="1">成功</option>
		<option value="0">失败</option>
	</select>
	<input type="submit" value="查询"/>
</form>
<p><a href="listcalledlogquery.page">全部调用日志</a> | <a href="main.page">服务资源</a></p>
</body>
</html>
