<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>新增服务资源</title></head>
<body>
<h2>新增服务资源</h2>
<p>状态: ${ServiceResource.status == '1' ? '未注册' : ServiceResource.status}</p>
<p>1. 填写并保存基础信息 (保存后返回新服务资源的ID); 2. 在列表中配置其元素映射; 3. 注册到注册中心。</p>
<iframe src="basicService.page" width="100%" height="600" frameborder="0"></iframe>
<p><a href="main.page">返回</a></p>
</body>
</html>
