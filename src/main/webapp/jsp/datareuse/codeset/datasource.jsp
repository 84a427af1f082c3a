<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>选择数据源</title></head>
<body>
<h2>选择数据源 (共 ${datas.totalSize} 个)</h2>
<c:if test="${not empty error}"><p class="error">${error}</p></c:if>
<form action="add.page" method="get">
	数据源 <input type="text" name="ds_name" value="${param.ds_name}"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr><th>数据源</th><th>类型</th><th>驱动</th><th>地址</th><th>表或视图</th><th>SQL查询</th></tr>
	<c:forEach var="d" items="${datas.datas}">
	<tr class="datasource">
		<td>${d.ds_name}</td><td>${d.db_type}</td><td>${d.driver}</td><td>${d.jdbc_url}</td>
		<td><c:url var="u" value="edit.page"><c:param name="ds_name" value="${d.ds_name}"/></c:url><a href="${u}">选择表/视图</a></td>
		<td>
			<form action="sqlgetfield.page" method="post">
				<input type="hidden" name="ds_name" value="${d.ds_name}"/>
				<textarea name="sql" rows="2" cols="50"></textarea>
				<input type="submit" value="读取字段"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${datas.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${datas.totalSize - 1}" step="10" varStatus="s">
		<c:url var="u" value="add.page">
			<c:param name="ds_name" value="${param.ds_name}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${u}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
