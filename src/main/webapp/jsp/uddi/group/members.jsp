<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>分组成员</title></head>
<body>
<h2>分组成员 (共 ${datas.totalSize} 个)</h2>
<%-- the handler takes the checked ids as one comma-separated service_requester_id --%>
<form action="deleteMembers.page" method="post" onsubmit="var ids = []; var c = this.querySelectorAll('input[name=ids]:checked'); for (var i = 0; i < c.length; i++) ids.push(c[i].value); this.service_requester_id.value = ids.join(',');">
	<input type="hidden" name="group_id" value="${group_id}"/>
	<input type="hidden" name="service_requester_id"/>
	<table border="1">
		<tr><th></th><th>账号</th><th>名称</th><th>状态</th></tr>
		<c:forEach var="r" items="${datas.datas}">
		<tr class="member">
			<td><input type="checkbox" name="ids" value="${r.service_requester_id}"/></td>
			<td>${r.service_requester_account}</td><td>${r.service_requester_name}</td><td>${r.used_flag == '1' ? '启用' : '停用'}</td>
		</tr>
		</c:forEach>
	</table>
	<input type="submit" value="移出分组"/>
</form>
<p>
	<c:if test="${datas.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${datas.totalSize - 1}" step="10" varStatus="s">
		<c:url var="pageUrl" value="getdetail.page">
			<c:param name="group_id" value="${group_id}"/>
			<c:param name="requester_name" value="${requester_name}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${pageUrl}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="membersListInfo.page?group_id=${group_id}">返回</a>
</p>
</body>
</html>
