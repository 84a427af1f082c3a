<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>新增共享数据项集</title></head>
<body>
<h2>新增共享数据项集</h2>
<form action="createMetadataSet.page" method="post">
	<input type="hidden" name="status" value="0"/>
	<p>名称 <input type="text" name="metadata_set_name"/></p>
	<p>编码 <input type="text" name="metadata_set_code"/></p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
