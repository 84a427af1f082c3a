<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>可调用数据项</title></head>
<body>
<h2>可调用数据项</h2>
<c:if test="${not empty message}"><p class="message">${message}</p></c:if>
<c:if test="${not empty datas}">
<table border="1">
	<tr><th>编码</th><th>名称</th><th>结果列</th><th>条件列</th><th>排序列</th></tr>
	<c:forEach var="m" items="${datas}">
	<tr class="metadata">
		<td>${m.metadata_code}</td><td>${m.metadata_name}</td>
		<td>${m.result_column_flag == '1' ? '是' : '否'}</td>
		<td>${m.condition_column_flag == '1' ? '是' : '否'}</td>
		<td>${m.order_column_flag == '1' ? '是' : '否'}</td>
	</tr>
	</c:forEach>
</table>
</c:if>
<p><a href="main.page">返回</a></p>
</body>
</html>
