<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>代码集</title></head>
<body>
<h2>代码集已保存</h2>
<p><a href="getbean.page?object_id=${param.object_id}">继续修改</a> | <a href="main.page">返回</a></p>
</body>
</html>
