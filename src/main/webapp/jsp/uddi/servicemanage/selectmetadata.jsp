<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>选择共享数据项</title></head>
<body>
<h2>共享数据项</h2>
<p>将所选数据项的编号以逗号分隔填入授权页的"可用数据项"。</p>
<table border="1">
	<tr><th>编号</th><th>编码</th><th>名称</th></tr>
	<c:forEach var="m" items="${listbean}">
	<tr class="metadata"><td>${m.service_metadata_id}</td><td>${m.metadata_code}</td><td>${m.metadata_name}</td></tr>
	</c:forEach>
</table>
</body>
</html>
