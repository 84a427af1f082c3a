<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务调用日志</title></head>
<body>
<h2>服务调用日志 (共 ${pagedata.totalSize} 条)</h2>
<table border="1">
	<tr><th>服务名称</th><th>请求方账号</th><th>开始时间</th><th>结束时间</th><th>请求共享项</th><th>查询条件</th><th>排序</th>
		<th>起始记录</th><th>每页记录数</th><th>总记录数</th><th>返回记录数</th><th>结果</th><th>错误信息</th></tr>
	<c:forEach var="l" items="${pagedata.datas}">
	<tr class="calledlog">
		<td>${l.service_res_name}</td><td><c:out value="${l.request_account}"/></td><td>${l.start_time}</td><td>${l.end_time}</td>
		<td><c:out value="${l.required_items}"/></td><td><c:out value="${l.conditions}"/></td><td><c:out value="${l.order_by}"/></td>
		<td>${l.page_index}</td><td>${l.page_size}</td><td>${l.total_size}</td><td>${l.result_size}</td>
		<td>${l.success_flag == '1' ? '成功' : '失败'}</td><td><c:out value="${l.error_detail_msg}"/></td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${pagedata.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${pagedata.totalSize - 1}" step="10" varStatus="s">
		<c:url var="u" value="listcalledlogquery.page">
			<c:param name="service_res_name" value="${param.service_res_name}"/>
			<c:param name="request_account" value="${param.request_account}"/>
			<c:param name="success_flag" value="${param.success_flag}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${u}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="calledlogmain.page">返回</a>
</p>
</body>
</html>
