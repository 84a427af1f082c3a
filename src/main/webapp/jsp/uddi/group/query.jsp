<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>请求方分组</title></head>
<body>
<h2>请求方分组 (共 ${datas.totalSize} 条)</h2>
<table border="1">
	<tr><th>分组名称</th><th>创建人</th><th>创建时间</th><th>修改时间</th><th>操作</th></tr>
	<c:forEach var="g" items="${datas.datas}">
	<tr class="group">
		<td>${g.group_name}</td><td>${g.creator}</td><td>${g.create_time}</td><td>${g.modify_time}</td>
		<td>
			<a href="detail.page?group_id=${g.group_id}">查看</a>
			<a href="getgroupbeaninfo.page?group_id=${g.group_id}">修改</a>
			<a href="membersListInfo.page?group_id=${g.group_id}">成员</a>
			<form action="deleteGroupBean.page" method="post" style="display:inline">
				<input type="hidden" name="group_id" value="${g.group_id}"/>
				<input type="submit" value="删除"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${datas.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${datas.totalSize - 1}" step="10" varStatus="s">
		<c:url var="pageUrl" value="queryListInfo.page">
			<c:param name="group_name" value="${param.group_name}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${pageUrl}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
