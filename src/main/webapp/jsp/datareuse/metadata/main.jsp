<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>共享数据项集</title></head>
<body>
<h2>共享数据项集</h2>
<form action="queryMetadataSet.page" method="get">
	名称 <input type="text" name="metadata_set_name"/>
	编码 <input type="text" name="metadata_set_code"/>
	状态 <select name="status"><option value="">全部</option><option value="1">启用</option><option value="0">停用</option></select>
	<input type="hidden" name="PAGE_SIZE" value="10"/>
	<input type="submit" value="查询"/>
</form>
<p><a href="queryMetadataSet.page?PAGE_SIZE=10">全部数据项集</a> | <a href="addMetadataSet.page">新增</a> | <a href="../../index.jsp">首页</a></p>
</body>
</html>
