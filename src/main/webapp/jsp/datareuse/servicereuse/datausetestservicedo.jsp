<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>复用测试结果</title></head>
<body>
<h2>复用测试结果</h2>
<pre><c:out value="${datausexmlresult}"/></pre>
<p><a href="javascript:history.back()">返回</a> | <a href="main.page">服务资源</a></p>
</body>
</html>
