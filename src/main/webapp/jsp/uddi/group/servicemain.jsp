<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>分组的服务权限</title></head>
<body>
<h2>分组的服务权限</h2>
<p>审核通过且需要授权的服务</p>
<form action="queryService.page" method="get">
	<input type="hidden" name="group_id" value="${group_id}"/>
	服务名称 <input type="text" name="service_name"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="queryService.page?group_id=${group_id}">全部服务</a> | <a href="detail.page?group_id=${group_id}">返回</a></p>
</body>
</html>
