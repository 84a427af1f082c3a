<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html>
<head><title>测试服务</title></head>
<body>
<h2>调用结果</h2>
<pre><c:out value="${xmlresult}"/></pre>
<p><a href="testservice.page?serviceid=${param.serviceid}">返回</a></p>
</body>
</html>
