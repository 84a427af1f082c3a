<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>选择代码集</title></head>
<body>
<h3>选择代码集 (启用的)</h3>
<form action="listcodeset.page" method="get">
	名称 <input type="text" name="object_name"/>
	编码 <input type="text" name="object_code"/>
	<input type="submit" value="查询"/>
</form>
</body>
</html>
