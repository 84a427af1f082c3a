<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>复用测试</title></head>
<body>
<h2>复用测试</h2>
<p>共享项以逗号分隔 (空则取全部可返回的共享项); 查询条件与排序用 \${共享项编码} 表示列, 例如 <code>\${ID} = 'P001'</code>, <code>order by \${ID} desc</code>。</p>
<form action="datausetestservicedo.page" method="post">
	<input type="hidden" name="serviceresid" value="<c:out value="${datausetestentity.serviceresid}"/>"/>
	共享项 <input type="text" name="requestitem" size="40" value="<c:out value="${datausetestentity.requestitem}"/>"/><br/>
	查询条件 <input type="text" name="condition" size="60" value="<c:out value="${datausetestentity.condition}"/>"/><br/>
	排序 <input type="text" name="order" size="40" value="<c:out value="${datausetestentity.order}"/>"/><br/>
	起始记录 <input type="text" name="recordbegin" value="${datausetestentity.recordbegin}"/>
	每页记录数 <input type="text" name="recordend" value="${datausetestentity.recordend > 0 ? datausetestentity.recordend : 10}"/><br/>
	<input type="submit" value="查询"/>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
