<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>转换函数</title></head>
<body>
<h2>编辑转换函数</h2>
<p>函数体是 <code>String processRecord(MetaDataColumnCode metadatacolumncode, Record record, int columntype)</code> 的方法体 (BeanShell),
例如: <code>return record.getString(metadatacolumncode.getColumnCode()).toUpperCase();</code></p>
<form action="checkdetailfun.page" method="post">
	<textarea name="fun" rows="10" cols="80">return record.getString(metadatacolumncode.getColumnCode());</textarea><br/>
	<input type="submit" value="测试"/>
</form>
</body>
</html>
