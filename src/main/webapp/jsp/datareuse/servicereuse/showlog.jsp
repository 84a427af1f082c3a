<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务资源日志</title></head>
<body>
<h2>服务资源状态日志</h2>
<table border="1">
	<tr><th>状态</th><th>时间</th><th>操作人</th><th>原因</th></tr>
	<c:forEach var="l" items="${pagedata}">
	<tr class="log">
		<td>${l.status == '1' ? '未注册' : l.status == '2' ? '待审核' : l.status == '3' ? '驳回' : l.status == '4' ? '审核通过' : l.status}</td>
		<td>${l.status_change_time}</td><td>${l.status_change_operator}</td><td>${l.status_change_reason}</td>
	</tr>
	</c:forEach>
</table>
<p><a href="main.page">返回</a></p>
</body>
</html>
