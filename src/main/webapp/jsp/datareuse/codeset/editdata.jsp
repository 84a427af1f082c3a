<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>选择表或视图</title></head>
<body>
<h2>数据源 ${ds_name} 中尚未定义为代码集的表和视图</h2>
<table border="1">
	<tr><th>名称</th><th>类型</th><th>操作</th></tr>
	<c:forEach var="t" items="${datas}">
	<tr class="table">
		<td>${t.param_table_name}</td><td>${t.object_type}</td>
		<td>
			<c:url var="u" value="getfield.page">
				<c:param name="ds_name" value="${ds_name}"/>
				<c:param name="param_table_name" value="${t.param_table_name}"/>
				<c:param name="object_type" value="${t.object_type}"/>
			</c:url>
			<a href="${u}">选择字段</a>
		</td>
	</tr>
	</c:forEach>
</table>
<p><a href="add.page">返回</a></p>
</body>
</html>
