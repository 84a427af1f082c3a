<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>测试服务</title></head>
<body>
<h2>测试服务</h2>
<form action="testservicedo.page" method="post">
	<p>服务编码 <input type="text" name="serviceid" value="${testentity.serviceid}" size="40"/></p>
	<p>请求方账号 <input type="text" name="requestor" value="${testentity.requestor}"/></p>
	<p>方法 <select name="methodname">
		<option value="querySeriveByIdWithPaging">querySeriveByIdWithPaging</option>
	</select></p>
	<p>请求数据项 (逗号分隔) <input type="text" name="requestitem" value="${testentity.requestitem}" size="60"/></p>
	<p>查询条件 <input type="text" name="condition" value="${testentity.condition}" size="60"/></p>
	<p>排序 <input type="text" name="order" value="${testentity.order}"/></p>
	<p>起始记录 <input type="text" name="recordbegin" value="${testentity.recordbegin}"/>
		记录数 <input type="text" name="recordend" value="${testentity.recordend}"/></p>
	<p><input type="submit" value="调用"/></p>
</form>
</body>
</html>
