<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>ESB</title></head>
<body>
<h1>ESB</h1>
<h3>数据复用</h3>
<ul>
	<li><a href="datareuse/globalParam/main.page">全局参数</a></li>
	<li><a href="datareuse/metadata/main.page">共享数据项集</a></li>
	<li><a href="datareuse/codeset/main.page">代码集</a></li>
	<li><a href="datareuse/servicereuse/main.page">服务资源</a></li>
</ul>
<h3>注册中心</h3>
<ul>
	<li><a href="uddi/requester/main.page">服务请求方</a></li>
	<li><a href="uddi/group/main.page">请求方分组</a></li>
	<li><a href="uddi/servicemanage/main.page">服务管理</a></li>
	<li><a href="uddi/queryservice/main.page">请求方门户</a></li>
</ul>
</body>
</html>
