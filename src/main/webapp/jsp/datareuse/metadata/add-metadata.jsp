<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>新增共享数据项</title></head>
<body>
<h2>新增共享数据项</h2>
<form action="createMetadata.page" method="post">
	<input type="hidden" name="metadata_set_id" value="${obj.metadata_set_id}"/>
	<p>编码 <input type="text" name="metadata_code"/></p>
	<p>名称 <input type="text" name="metadata_name"/></p>
	<p>数据类型 <select name="data_type_code">
		<c:forEach var="t" items="${dataTypeDropList}"><option value="${t.value}">${t.text}</option></c:forEach>
	</select></p>
	<p>长度 <input type="text" name="metadata_length"/></p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="queryMetadata.page?metadata_set_id=${obj.metadata_set_id}&PAGE_SIZE=10">返回</a></p>
</body>
</html>
