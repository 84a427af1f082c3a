<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务授权</title></head>
<body>
<h2>${entity.service_name} 的授权</h2>
<form action="savePermissions.page" method="post">
	<input type="hidden" name="service_id" value="${entity.service_id}"/>
	<p>
		<label><input type="checkbox" name="querey_need_auth_flag" value="1" ${entity.querey_need_auth_flag == '1' ? 'checked="checked"' : ''}/>查看需授权</label>
		<label><input type="checkbox" name="request_need_auth_flag" value="1" ${entity.request_need_auth_flag == '1' ? 'checked="checked"' : ''}/>调用需授权</label>
		<label><input type="checkbox" name="metadata_need_auth_flag" value="1" ${entity.metadata_need_auth_flag == '1' ? 'checked="checked"' : ''}/>数据项需授权</label>
	</p>
	<%-- one row per group that may see the service; every row sends the same fields, so the rows stay aligned --%>
	<table border="1">
		<tr><th>分组</th><th>可调用</th><th>可用数据项 (编号, 逗号分隔)</th><th></th></tr>
		<c:forEach var="p" items="${listbean}">
		<c:if test="${p.group_id != param.remove_group_id}">
		<tr class="permission">
			<td><input type="hidden" name="group_id" value="${p.group_id}"/>${p.group_name}</td>
			<td><select name="request">
				<option value="">否</option>
				<option value="REQUEST" ${p.request == 'REQUEST' ? 'selected="selected"' : ''}>是</option>
			</select></td>
			<td><input type="text" name="metadataids" value="${p.metadataids}" size="50"/> ${p.metadatanames}</td>
			<td><a href="serviceper.page?service_id=${entity.service_id}&remove_group_id=${p.group_id}">移除</a></td>
		</tr>
		</c:if>
		</c:forEach>
		<c:if test="${not empty param.add_group_id}">
		<tr class="permission">
			<td><input type="hidden" name="group_id" value="${param.add_group_id}"/>${param.add_group_name}</td>
			<td><select name="request"><option value="">否</option><option value="REQUEST">是</option></select></td>
			<td><input type="text" name="metadataids" value="" size="50"/></td>
			<td>新增</td>
		</tr>
		</c:if>
	</table>
	<p><input type="submit" value="保存"/></p>
</form>
<p>
	<a href="queryGroupMain.page?service_id=${entity.service_id}">添加分组</a> |
	<a href="selectmetadata.page?service_id=${entity.service_id}" target="_blank">共享数据项编号</a> |
	<a href="detail.page?service_id=${entity.service_id}">返回</a>
</p>
</body>
</html>
