<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>代码集字段</title></head>
<body>
<h3>代码集字段, 将字段ID填入元素映射的"字段ID"</h3>
<table border="1">
	<tr><th>字段ID</th><th>字段</th><th>名称</th><th>类型</th><th>长度</th></tr>
	<c:forEach var="d" items="${pagedata}">
	<tr class="column"><td>${d.column_id}</td><td>${d.column_code}</td><td>${d.column_name}</td><td>${d.column_type}</td><td>${d.length}</td></tr>
	</c:forEach>
</table>
</body>
</html>
