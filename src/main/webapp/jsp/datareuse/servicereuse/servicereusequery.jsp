<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务资源</title></head>
<body>
<h2>服务资源 (共 ${pagedata.totalSize} 条)</h2>
<table border="1">
	<tr><th>服务名称</th><th>数据集</th><th>代码集</th><th>业务条线</th><th>状态</th><th>注册中心服务ID</th><th>创建时间</th><th>操作</th></tr>
	<c:forEach var="r" items="${pagedata.datas}">
	<tr class="resource">
		<td>${r.service_res_name}</td><td>${r.metadata_set_name}</td><td>${r.object_name}</td><td>${r.business_line_name}</td>
		<td>${r.status == '1' ? '未注册' : r.status == '2' ? '待审核' : r.status == '3' ? '驳回' : r.status == '4' ? '审核通过' : r.status}</td>
		<td>${r.service_id}</td><td>${r.create_time}</td>
		<td>
			<a href="detail.page?service_res_id=${r.service_res_id}">详细</a>
			<a href="basicService.page?service_res_id=${r.service_res_id}">基础信息</a>
			<a href="yxgxdetail.page?service_res_id=${r.service_res_id}">元素映射</a>
			<a href="showlog.page?service_res_id=${r.service_res_id}">日志</a>
			<a href="datasourcestatus.page?service_res_id=${r.service_res_id}">数据源状态</a>
			<a href="servicedesc.page?service_res_id=${r.service_res_id}">服务描述</a>
			<a href="datausetestservice.page?serviceresid=${r.service_res_id}">复用测试</a>
			<form action="uddireg.page" method="post" style="display:inline">
				<input type="hidden" name="service_res_id" value="${r.service_res_id}"/>
				<input type="submit" value="注册"/>
			</form>
			<form action="uddireg.page" method="post" style="display:inline">
				<input type="hidden" name="service_res_id" value="${r.service_res_id}"/>
				<input type="hidden" name="isasycReg" value="true"/>
				<input type="submit" value="异步注册"/>
			</form>
			<form action="deleteservice.page" method="post" style="display:inline">
				<input type="hidden" name="service_res_id" value="${r.service_res_id}"/>
				<input type="submit" value="删除"/>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
<p>
	<c:if test="${pagedata.totalSize > 0}">
	<c:forEach var="start" begin="0" end="${pagedata.totalSize - 1}" step="${pagedata.maxPageItems > 0 ? pagedata.maxPageItems : 10}" varStatus="s">
		<c:url var="u" value="listquery.page">
			<c:param name="service_res_name" value="${param.service_res_name}"/>
			<c:param name="object_name" value="${param.object_name}"/>
			<c:param name="metadata_set_name" value="${param.metadata_set_name}"/>
			<c:param name="status" value="${param.status}"/>
			<c:param name="pager.offset" value="${start}"/>
		</c:url>
		<a href="${u}">${s.count}</a>
	</c:forEach>
	</c:if>
	| <a href="main.page">返回</a>
</p>
</body>
</html>
