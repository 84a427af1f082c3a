<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>修改共享数据项集</title></head>
<body>
<h2>修改共享数据项集</h2>
<form action="updateMetadataSet.page" method="post">
	<input type="hidden" name="metadata_set_id" value="${obj.metadata_set_id}"/>
	<p>编码 ${obj.metadata_set_code}</p>
	<p>名称 <input type="text" name="metadata_set_name" value="${obj.metadata_set_name}"/></p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="queryMetadata.page?metadata_set_id=${obj.metadata_set_id}&PAGE_SIZE=10">数据项</a> | <a href="main.page">返回</a></p>
</body>
</html>
