<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>ESB</title></head>
<body>
<h1>ESB</h1>
<ul>
	<li><a href="datareuse/globalParam/main.page">全局参数</a></li>
</ul>
</body>
</html>
