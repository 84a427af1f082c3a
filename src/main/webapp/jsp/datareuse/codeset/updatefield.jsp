<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<%-- 字段列表: 新增表代码集(getfield)、新增SQL代码集(sqlgetfield)、修改代码集时添加字段(getupdatefield, 带 object_id) --%>
<html>
<head><title>选择字段</title></head>
<body>
<h2>数据源 ${param.ds_name} ${fn:escapeXml(empty param.sql ? param.param_table_name : param.sql)} 的字段</h2>
<c:if test="${not empty error}"><p class="error">${error}</p></c:if>
<c:choose>
<c:when test="${not empty param.object_id}">
<form action="updatebeaninfo.page" method="post">
	<%-- 代码集本身占字段列表的第一项: 带 object_id 的这一项不作为字段保存 --%>
	<input type="hidden" name="object_id" value="${param.object_id}"/>
	<input type="hidden" name="column_code"/><input type="hidden" name="column_type"/>
	<input type="hidden" name="length"/><input type="hidden" name="precision"/>
	<input type="hidden" name="column_name"/><input type="hidden" name="remark"/>
	<input type="hidden" name="object_code" value="${param.object_code}"/>
	<input type="hidden" name="object_name" value="${param.object_name}"/>
	<c:if test="${not empty param.sql}"><input type="hidden" name="sql" value="${fn:escapeXml(param.sql)}"/></c:if>
	<p>代码集 ${param.object_code} ${param.object_name}: 以下字段全部添加</p>
</c:when>
<c:otherwise>
<form action="${empty param.sql ? 'insertfields.page' : 'sqlinsert.page'}" method="post">
	<input type="hidden" name="ds_name" value="${param.ds_name}"/>
	<c:choose>
	<c:when test="${empty param.sql}">
	<input type="hidden" name="param_table_name" value="${param.param_table_name}"/>
	<input type="hidden" name="object_type" value="${param.object_type}"/>
	</c:when>
	<c:otherwise>
	<input type="hidden" name="sql" value="${fn:escapeXml(param.sql)}"/>
	<input type="hidden" name="object_type" value="SQL"/>
	</c:otherwise>
	</c:choose>
	<p>编码 <input type="text" name="object_code"/> 名称 <input type="text" name="object_name"/>
	   状态 <select name="status"><option value="1">启用</option><option value="0">停用</option></select></p>
</c:otherwise>
</c:choose>
	<table border="1">
		<tr><th>字段</th><th>类型</th><th>长度</th><th>精度</th><th>选用</th><th>名称</th><th>说明</th></tr>
		<c:forEach var="d" items="${datas}">
		<tr class="column">
			<td>${d.column_code}</td><td>${d.column_type}</td><td>${d.length}</td><td>${d.precision}</td>
			<td>
				<c:choose>
				<c:when test="${not empty param.object_id}"><input type="hidden" name="column_code" value="${d.column_code}"/>是</c:when>
				<c:otherwise><select name="column_code"><option value="${d.column_code}">是</option><option value="">否</option></select></c:otherwise>
				</c:choose>
				<input type="hidden" name="column_type" value="${d.column_type}"/>
				<input type="hidden" name="length" value="${d.length}"/>
				<input type="hidden" name="precision" value="${d.precision}"/>
			</td>
			<td><input type="text" name="column_name" value="${d.column_name}"/></td>
			<td><input type="text" name="remark" value="${d.remark}"/></td>
		</tr>
		</c:forEach>
	</table>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
