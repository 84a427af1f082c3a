<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务列表</title></head>
<body>
<h2>服务列表 (共 ${listInfo.totalSize} 条)</h2>
<table border="1">
	<tr><th>服务名称</th><th>服务提供方</th><th>业务线</th><th>元数据集</th><th>状态</th><th>待回写</th><th>注册时间</th><th>操作</th></tr>
	<c:forEach var="s" items="${listInfo.datas}">
	<tr class="service">
		<td>${s.service_name}</td><td>${s.service_provider_name}</td><td>${s.business_line_name}</td><td>${s.metadata_set_name}</td>
		<td>${s.status == '2' ? '待审核' : s.status == '3' ? '驳回' : s.status == '4' ? '审核通过' : s.status}</td>
		<td>${s.scan_flag == '1' ? '是' : '否'}</td><td>${s.create_time}</td>
		<td>
			<a href="detail.page?service_id=${s.service_id}">详情</a>
			<a href="serviceper.page?service_id=${s.service_id}">权限</a>
			<a href="showlog.page?service_id=${s.service_id}">日志</a>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${listInfo.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${listInfo.totalSize - 1}" step="${listInfo.maxPageItems > 0 ? listInfo.maxPageItems : 10}" varStatus="s">
		<a href="queryService.page?service_name=${param.service_name}&status=${param.status}&pager.offset=${start}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
