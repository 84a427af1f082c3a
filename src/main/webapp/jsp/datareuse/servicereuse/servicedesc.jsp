<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>服务描述</title></head>
<body>
<h2>服务描述</h2>
<p>注册并审核通过的服务资源由数据查询服务 (SOAP) 提供, WSDL: <a href="../../cxfservices/queryservice?wsdl">cxfservices/queryservice?wsdl</a></p>
<ul>
	<li><b>querySeriveById</b>(请求方账号, 注册中心服务ID, 查询条件, 排序, 请求的数据项): 返回全部符合条件的记录.</li>
	<li><b>querySeriveByIdWithPaging</b>(同上, 起始记录, 记录数): 返回其中一页.</li>
</ul>
<p>查询条件与排序用 <code>${'$'}{数据项编码}</code> 引用数据项, 例如 <code>${'$'}{CITY} = '北京'</code>, <code>order by ${'$'}{NAME}</code>;
只能使用映射中标为条件列/排序列的数据项, 请求的数据项须为请求方有权限的结果列.</p>
<p>返回的XML: <code>DATABASE/TABLE/Field</code> (数据项及类型), <code>DATABASE/DATA/R/V</code> (记录的值), <code>DATABASE/locallog</code> (记录数、总数、条件、时间等).</p>
<p><a href="main.page">返回</a></p>
</body>
</html>
