<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务说明</title></head>
<body>
<h2>${entity.service_name} 服务说明</h2>
<p class="remark">${entity.remark}</p>
<p><a href="main.page">返回</a></p>
</body>
</html>
