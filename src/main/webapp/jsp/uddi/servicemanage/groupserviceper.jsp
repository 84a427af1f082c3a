<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>分组的服务权限</title></head>
<body>
<h2>分组对服务 ${entity.service_name} 的权限</h2>
<c:set var="p" value="${empty listbean ? null : listbean[0]}"/>
<form action="saveGroupPermissions.page" method="post">
	<input type="hidden" name="service_id" value="${entity.service_id}"/>
	<%-- the group id: for the service and for the permission row --%>
	<p class="permission">
		<input type="hidden" name="group_id" value="${entity.group_id}"/>
		<label><input type="checkbox" name="view" value="VIEW" ${p.view == 'VIEW' ? 'checked="checked"' : ''}/>可查看</label>
		<label><input type="checkbox" name="request" value="REQUEST" ${p.request == 'REQUEST' || p.view == 'REQUEST' ? 'checked="checked"' : ''}/>可调用</label>
	</p>
	<p>可用数据项 (编号, 逗号分隔) <input type="text" name="metadataids" value="${p.metadataids}" size="50"/> ${p.metadatanames}</p>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="selectmetadata.page?service_id=${entity.service_id}" target="_blank">共享数据项编号</a></p>
</body>
</html>
