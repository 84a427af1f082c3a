<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>修改全局参数</title></head>
<body>
<h2>修改全局参数</h2>
<form method="post">
	<input type="hidden" name="param_id" value="${obj.param_id}"/>
	<p>参数名 <input type="text" name="param_name" value="${obj.param_name}"/></p>
	<p>参数值 <input type="text" name="param_value" value="${obj.param_value}" size="60"/></p>
	<p>说明 <input type="text" name="remark" value="${obj.remark}" size="60"/></p>
	<p>
		<input type="submit" value="保存" formaction="updataGlobalParam.page"/>
		<input type="submit" value="保存并刷新" formaction="updataAndRefreshGlobalParam.page"/>
	</p>
</form>
<p><a href="main.page">返回</a></p>
</body>
</html>
