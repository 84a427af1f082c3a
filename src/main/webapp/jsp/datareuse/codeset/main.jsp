<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>代码集</title></head>
<body>
<h2>代码集 (共 ${datas.totalSize} 条)</h2>
<form action="main.page" method="get">
	表/视图 <input type="text" name="param_table_name" value="${param.param_table_name}"/>
	名称 <input type="text" name="object_name" value="${param.object_name}"/>
	数据源 <select name="ds_name">
		<option value="">全部</option>
		<c:forEach var="o" items="${dsNames}">
		<option value="${o.value}" ${o.value == ds_name ? 'selected' : ''}>${o.text}</option>
		</c:forEach>
	</select>
	状态 <select name="status">
		<option value="">全部</option>
		<option value="1" ${status == '1' ? 'selected' : ''}>启用</option>
		<option value="0" ${status == '0' ? 'selected' : ''}>停用</option>
	</select>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr><th>编码</th><th>名称</th><th>类型</th><th>数据源</th><th>表/视图</th><th>状态</th><th>修改时间</th><th>操作</th></tr>
	<c:forEach var="b" items="${datas.datas}">
	<tr class="codeset">
		<td>${b.object_code}</td><td>${b.object_name}</td><td>${b.object_type}</td><td>${b.ds_name}</td>
		<td>${b.param_table_name}</td><td>${b.status == '1' ? '启用' : '停用'}</td><td>${b.modify_time}</td>
		<td>
			<a href="getbean.page?object_id=${b.object_id}">修改</a>
			<form action="updatestatus.page" method="post" style="display:inline">
				<input type="hidden" name="object_id" value="${b.object_id}"/>
				<input type="hidden" name="status" value="${b.status == '1' ? '0' : '1'}"/>
				<input type="submit" value="${b.status == '1' ? '停用' : '启用'}"/>
			</form>
			<form action="delete.page" method="post" style="display:inline">
				<input type="hidden" name="object_id" value="${b.object_id}"/>
				<input type="submit" value="删除"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${datas.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${datas.totalSize - 1}" step="10" varStatus="s">
		<c:url var="u" value="main.page">
			<c:param name="param_table_name" value="${param.param_table_name}"/>
			<c:param name="object_name" value="${param.object_name}"/>
			<c:param name="ds_name" value="${param.ds_name}"/>
			<c:param name="status" value="${param.status}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${u}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="add.page">新增代码集</a> | <a href="../../index.jsp">首页</a>
</p>
</body>
</html>
