<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>服务资源基础信息</title></head>
<body>
<h2>服务资源基础信息</h2>
<c:set var="r" value="${ServiceResource}"/>
<form action="savebasic.page" method="post">
	<input type="hidden" name="service_res_id" value="${r.service_res_id}"/>
	<table>
		<tr><th>服务名称</th><td><input type="text" name="service_res_name" value="${r.service_res_name}"/></td></tr>
		<tr><th>数据集ID</th><td><input type="text" name="metadata_set_id" value="${r.metadata_set_id}" size="40"/> ${r.metadata_set_name}
			(<a href="mainlistmetadataset.page" target="choose">选择数据集</a>)</td></tr>
		<tr><th>代码集ID</th><td><input type="text" name="object_id" value="${r.object_id}" size="40"/> ${r.object_name}
			(<a href="mainlistcodeset.page" target="choose">选择代码集</a>)</td></tr>
		<tr><th>业务条线</th><td><select name="business_line_code">
			<option value=""></option>
			<c:forEach var="o" items="${businessLineId}">
			<option value="${o.value}" ${o.value == r.business_line_code ? 'selected' : ''}>${o.text}</option>
			</c:forEach>
		</select></td></tr>
		<tr><th>所属单位ID</th><td><input type="text" name="service_orgid" value="${r.service_orgid}"/></td></tr>
		<tr><th>所属单位名称</th><td><input type="text" name="service_orgname" value="${r.service_orgname}"/></td></tr>
		<tr><th>联系人</th><td><input type="text" name="contact" value="${r.contact}"/></td></tr>
		<tr><th>电话</th><td><input type="text" name="phone" value="${r.phone}"/></td></tr>
		<tr><th>邮件</th><td><input type="text" name="email" value="${r.email}"/></td></tr>
		<tr><th>地址</th><td><input type="text" name="address" value="${r.address}"/></td></tr>
		<tr><th>WSDL地址</th><td><input type="text" name="wsdl_addr" value="${r.wsdl_addr}" size="60"/></td></tr>
		<tr><th>接口说明文档地址</th><td><input type="text" name="interface_desc_addr" value="${r.interface_desc_addr}" size="60"/></td></tr>
		<tr><th>说明</th><td><input type="text" name="remark" value="${r.remark}" size="60"/></td></tr>
		<tr><th>状态</th><td>${r.status == '1' ? '未注册' : r.status == '2' ? '待审核' : r.status == '3' ? '驳回' : r.status == '4' ? '审核通过' : r.status}</td></tr>
	</table>
	<input type="submit" value="保存"/>
</form>
<iframe name="choose" width="100%" height="300" frameborder="0"></iframe>
<p><a href="main.page" target="_top">返回</a></p>
</body>
</html>
