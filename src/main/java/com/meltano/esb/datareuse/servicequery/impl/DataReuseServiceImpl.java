/*
 * Answers data-sharing service queries. It turns the requested shared-item codes into table
 * columns, runs a parameterized select on the service's data source and returns the rows as an XML
 * string. All four public query methods delegate to querySerive, which works in this order: load
 * the service's item details, open a call log, check the requestor's rights to returned, sorted
 * and filtered items, map codes to columns, build the SQL with parameterize plus a Velocity pass,
 * execute it and close the log. The three services set through the setters must be injected before
 * any query runs. The resource-id variants run with a fixed requestor string and write no call
 * log.
 */
package com.meltano.esb.datareuse.servicequery.impl;

import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.service.CodesetService;
import com.meltano.esb.datareuse.datasource.util.DynamicDatasoureManagerUtil;
import com.meltano.esb.datareuse.servicequery.DataReuseService;
import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResCallLogEntity;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResourceDetail;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResouceCalledLogService;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;
import com.meltano.esb.tools.RecordProcess;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.webservice.WebserviceFactory;
import com.frameworkset.common.poolman.PreparedDBUtil;
import com.frameworkset.common.poolman.Record;
import com.frameworkset.common.poolman.handle.NullRowHandler;
import com.frameworkset.util.VariableHandler;
import com.frameworkset.util.VelocityUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.NullArgumentException;
import bboss.org.apache.velocity.VelocityContext;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class DataReuseServiceImpl implements DataReuseService{
	
	// 条件的组成: 空白、共享项变量、(DATE/TIMESTAMP)字符串常量、数值常量、比较符、括号、逗号、关键字
	private static final Pattern CONDITION_TOKEN = Pattern.compile("\\s+|\\$\\{\\w+\\}|(?:(date|timestamp)\\s*)?'((?:[^']|'')*)'|(-?\\d+(?:\\.\\d+)?)"
			+ "|<>|!=|<=|>=|[=<>(),]|(?:and|or|not|like|in|is|null|between|order|by|asc|desc)\\b", Pattern.CASE_INSENSITIVE);
	
	/**
	 * Looked up by table id to find the data object's data source, object type and table name or
	 * SQL text.
	 */
	private CodesetService codesetservice;				//共享项对象接口
	
	/**
	 * Supplies the item details and the code-to-column mappings, keyed either by registration id
	 * or by resource id depending on the entry point.
	 */
	private ServiceResourceService serviceresourceservice;		//服务对象接口
	
	/**
	 * Receives startLog before the query and engLog afterwards, on success or on failure, for
	 * every call that is not a test call.
	 */
	private ServiceResouceCalledLogService serviceresoucecalledlogservice;
	

	public DataReuseServiceImpl() {
		super();
	}

	
	/**
	 * 查询服务（分页）
	 * @param requestor				服务请求方账号
	 * @param serviceId			服务Id
	 * @param conditions	查询条件  可以用velocity方式表示 例如 ：${userid} = '1' and ${empid}='1' and ${deptid} = '2'
	 * @param orderBy			排序列
	 * @param requiredItems	需要的属性列(共享项)
	 * @param recordbegin		开始记录位置
	 * @param recordsize		每页记录数
	 * @return									返回结果
	 */
	public String querySeriveById(String requestor, String serviceId,String conditions, String orderBy, String[] requiredItems , long recordbegin, int recordsize)throws Exception{
		// Paged and logged; serviceId is a registration id, and item permissions come from the
		// metadata authorised for this requestor.
		return querySerive(requestor,serviceId,conditions,orderBy,requiredItems,recordbegin,recordsize,false,true,false);
	}
	
	/**
	 * 根据服务登记资源Id查询服务（分页）
	 * @param serviceResId			服务登记资源Id
	 * @param conditions	查询条件  可以用velocity方式表示 例如 ：${userid} = '1' and ${empid}='1' and ${deptid} = '2'
	 * @param orderBy			排序列
	 * @param requiredItems	需要的属性列(共享项)
	 * @param recordbegin		开始记录位置
	 * @param recordsize		每页记录数
	 * @return									返回结果
	 */
	public String querySeriveByResId(String serviceResId, String conditions, String orderBy, String[] requiredItems , long recordbegin, int recordsize)throws Exception{
		// Runs as a test call, so no call log is written; on this path the requestor string is
		// used only in error messages.
		return querySerive("当前测试用户",serviceResId,conditions,orderBy,requiredItems,recordbegin,recordsize,true,true,true);
	}
	
	/**
	 * 查询服务（不分页）
	 * @param requestor				服务请求方账号
	 * @param serviceId			服务Id
	 * @param conditions	查询条件  可以用velocity方式表示 例如 ：${userid} = '1' and ${empid}='1' and ${deptid} = '2'
	 * @param orderBy			排序列
	 * @param requiredItems	需要的属性列(共享项)
	 * @return									返回结果
	 */
	public String querySeriveById(String requestor, String serviceId,String conditions, String orderBy, String[] requiredItems)throws Exception{
		// The zero start and size are only written into the call log, because with ispaging false
		// the select is prepared without a row range.
		return querySerive(requestor,serviceId,conditions,orderBy,requiredItems,0,0,false,false,false);
	}	
	
	/**
	 * 根据服务登记资源Id查询服务（不分页）
	 * @param serviceResId			服务登记资源Id
	 * @param conditions	查询条件  可以用velocity方式表示 例如 ：${userid} = '1' and ${empid}='1' and ${deptid} = '2'
	 * @param orderBy			排序列
	 * @param requiredItems	需要的属性列(共享项)
	 * @return
	 * @throws Exception
	 */
	public String querySeriveByResId(String serviceResId, String conditions, String orderBy, String[] requiredItems)throws Exception{
		return querySerive("当前测试用户",serviceResId,conditions,orderBy,requiredItems,0,0,true,false,true);
	}	
	
	/**
	 * isResid chooses which lookup and mapping methods resolve serviceId, ispaging chooses a
	 * ranged select and a separate total count, and istest suppresses every call-log write.
	 */
	private String querySerive(String requestor, String serviceId,String conditions, String orderBy, String[] requiredItems , long recordbegin, int recordsize,boolean isResid,boolean ispaging,boolean istest)throws Exception{
		
		ServiceResCallLogEntity serviceResCallLogEntity = new ServiceResCallLogEntity();
		
		Date startdate = null;
		Date enddate = null;
		int totalrecordcounts = 0;		// 总记录数
		int recordcounts = 0;			// 分页返回的本次记录数
        List<ServiceResourceDetail> serviceResourceDetails = null;

		String queryOrderByCondition = "";
		String queryCondition = "";
		String orgName="";
		// 服务对应的单位名称
		String orgId="";
		// 服务对应的单位Id
		String tableName = "";
		
		try{
			startdate = new Date();
			// 开始时间
			if(isResid){
				//服务登记资源Id
				// 查询服务资源的共享项明细
				try {
					// Either lookup yields the detail list that feeds the log's resource id and
					// every later permission check.
					serviceResourceDetails = serviceresourceservice.getListDetailById(serviceId);
				} catch (Exception e) {
					throw e;
				}
			}else{
				try {
					serviceResourceDetails = serviceresourceservice.getListDetailByRegId(serviceId);
				} catch (Exception e) {
					throw e;
				}
			}
			// 如果是测试方法就不用存日志了
			if(!istest){
				// The log starts with the raw conditions and a FALSE success flag, so a call that
				// fails later stays recorded as failed; a successful end overwrites these fields.
				serviceResCallLogEntity.setConditions(conditions);
				serviceResCallLogEntity.setStart_time(new Timestamp(startdate.getTime()));
				serviceResCallLogEntity.setOrder_by(orderBy);
				serviceResCallLogEntity.setPage_index(recordbegin);
				serviceResCallLogEntity.setPage_size(recordsize);
				serviceResCallLogEntity.setRequest_account(requestor);
				serviceResCallLogEntity.setRequired_items(mergerRequiredItems(requiredItems));
				if(serviceResourceDetails!= null && serviceResourceDetails.size()>0){
					// Only the first detail's resource id is recorded; with an empty list the log
					// gets none.
					serviceResCallLogEntity.setService_res_id(serviceResourceDetails.get(0).getService_res_id());
				}
				serviceResCallLogEntity.setSuccess_flag(Constants.UsedBoolean.FALSE.getValue());
				serviceresoucecalledlogservice.startLog(serviceResCallLogEntity);//保存调用日志
			}
			
			String[] variables = null;		// 存储查询条件的velocity标识( 注意：变量以${开头、以}结尾 )
			String[] orderbyvariables = null;

			// Variable names come only from ${...} markers. A null or empty condition leaves
			// variables null, which later skips both the condition permission check and the
			// Velocity pass.
			if(conditions != null && !"".equals(conditions))
				variables = VariableHandler.variableParser(conditions, "\\${", "}");
			if(orderBy != null && !"".equals(orderBy))
				orderbyvariables = VariableHandler.variableParser(orderBy, "\\${", "}");
			
			//检查服务的共享项权限
			if(isResid){
				// 查询服务请求方对服务拥有的共享项查询权限
				String[] temp = checkQueryMetaDataItemPerimssionByResid(requestor, serviceId,requiredItems,serviceResourceDetails);
				// 如果接口请求的共享项为空，根据服务权限分配的共享项补全
				if ((null == requiredItems || requiredItems.length <= 0) && temp!= null && temp.length>0)
					requiredItems = temp;
			}else{
				// 查询服务请求方对服务拥有的共享项查询权限
				ServiceQueryEntity queryEntity = new ServiceQueryEntity();
				queryEntity.setService_id(serviceId);
				queryEntity.setService_requester_account(requestor);

				// This path asks the permission service which metadata the requestor may use on
				// the service, so unlike the resource-id path the result depends on who calls.
				List<ServiceMetadataEntity> serviceMetadataEntitys = WebserviceFactory.getWSPermissionService().queryAuthMetadata(queryEntity);
				String[] temp = checkQueryMetaDataItemPerimssionByserviceid(requestor, serviceId,requiredItems,serviceMetadataEntitys);
				// 如果接口请求的共享项为空，根据服务权限分配的共享项补全
				if ((null == requiredItems || requiredItems.length <= 0) && temp!= null && temp.length>0)
					requiredItems = temp;
			}
			// Runs after the fill-in above, so default items are checked too: each returned,
			// sorted or filtered code must appear in the details with its result, order or
			// condition flag set to TRUE.
			checkMetaDataItemPermission(requestor, serviceId, requiredItems,orderbyvariables, variables,serviceResourceDetails);
			// Final copy for the anonymous row handler below, which reads it for every fetched
			// row.
			final String[] requiredItems_ = requiredItems;
			String tableId = "";
			String queryColumn = "";
			List<MetaDataColumnCode> metaDatacolumns = null;
			
			// 将共享项编码转化为相应的表字段名
			try {
				if(isResid){
					// The mappings are used positionally: index i pairs requiredItems[i] with a
					// column in mergerQueryColumns and in the row handler, so the list order must
					// follow the requested order.
					metaDatacolumns = serviceresourceservice.transformMetadataCodesToColumnCodesByResId(serviceId, requiredItems);
				}else{
					metaDatacolumns = serviceresourceservice.transformMetadataCodesToColumnCodes(serviceId, requiredItems);
				}
			} catch (Exception e) {
				throw e;
			}
			
			//构建XML文档
			Element root = new Element("DATABASE");
			Element table = new Element("TABLE");
			Element data = new Element("DATA");
			
			final List<MetaDataColumnCode> metaDatacolumns_ = metaDatacolumns;
			
			// Equal counts mean every item was mapped; the first mapping supplies the organisation
			// and table id used for all columns.
			if(metaDatacolumns!= null && metaDatacolumns.size()>0 && metaDatacolumns.size() == requiredItems.length){
				//转换的共享项跟请求的共享项数量相等的情况
				orgId = metaDatacolumns.get(0).getServiceOrgId();
				orgName = metaDatacolumns.get(0).getServiceOrgName();
				tableId = metaDatacolumns.get(0).getTableId();
				queryColumn = mergerQueryColumns(metaDatacolumns,requiredItems);
				for(int i=0;i<metaDatacolumns.size();i++){
					Element field = new Element("Field");
					if(metaDatacolumns.get(i).getDataTypeCode()!=null){
						// Each Field names an item and its data type, falling back to String when
						// no type code is mapped.
						field.setAttribute("type",metaDatacolumns.get(i).getDataTypeCode());
					}else{
						field.setAttribute("type","String");
					}
					field.setText(metaDatacolumns.get(i).getMetaDataCode());
					table.addContent(field);
				}
			}else{
				//转换的共享项跟请求的共享项数量不相等的情况
				for(int i=0;i<requiredItems.length;i++){
					Element field = new Element("Field");
					field.setAttribute("type","String");
					field.setText(requiredItems[i]);
					table.addContent(field);
				}
			}
			
			//获取表名
			if("".equals(tableId)){
				// An empty tableId means no mapping set it, so the query stops here with a
				// NullArgumentException.
				throw new NullArgumentException("服务["+ serviceId +"]对应的表不存在");
			}
			// The data object must exist and name a data source, because the select below runs
			// against that data source by name.
			CodesetBean codesetBean = getCodesetBean(tableId);
			if(codesetBean == null){
				throw new NullArgumentException("服务["+ serviceId +"]对应的数据对象["+ tableId +"]不存在");				
			}
			if(codesetBean.getDs_name() == null || "".equals(codesetBean.getDs_name())){
				throw new NullArgumentException("服务["+ serviceId +"]对应的数据对象["+ tableId +"]没有指定数据源");				
			}
			// For an SQL-type object the table becomes a parenthesised subquery.
			tableName = getTableName(codesetBean);
			if("".equals(tableName)){
				throw new NullArgumentException("服务["+ serviceId +"]对应的表不存在");				
			}
			
			//获取查询sql
			String querySql= "";
			if("".equals(queryColumn)){
				throw new NullArgumentException("服务[" + serviceId + "]中的共享项对应的表字段为空!");
			}			
			// The column list comes from mergerQueryColumns; for example, mappings NAME_COL and
			// AGE_COL on table T give select NAME_COL,AGE_COL from T.
			querySql = "select "+ queryColumn +" from " + tableName;//组合后的sql语句
			// Shared by the condition and the order clause. Condition constants are added first,
			// which matches the order of the ? markers because the where clause precedes the order
			// clause.
			final List<Object> params = new ArrayList<Object>();	// 条件中的常量，作为查询参数
			
			if(!"".equals(conditions) && conditions != null){
				// 获取并检查转换查询条件
				String conditionSql = parameterize(conditions, params);
				if(isResid){
					queryCondition = transformQueryCoditionwithResid(serviceId,conditions,variables);
					conditionSql = transformQueryCoditionwithResid(serviceId,conditionSql,variables);
				}else{
					queryCondition = transformQueryCodition(serviceId,conditions,variables);
					conditionSql = transformQueryCodition(serviceId,conditionSql,variables);
				}
				querySql = querySql + " where " + conditionSql;
			}
			
			if(!"".equals(orderBy) && orderBy!= null){
				// 获取并检查转换排序条件
				String orderBySql = parameterize(orderBy, params);
				if(isResid){
					queryOrderByCondition = transformQueryCoditionwithResid(serviceId,orderBy,orderbyvariables);
					orderBySql = transformQueryCoditionwithResid(serviceId,orderBySql,orderbyvariables);
				}else{
					queryOrderByCondition = transformQueryCodition(serviceId,orderBy,orderbyvariables);
					orderBySql = transformQueryCodition(serviceId,orderBySql,orderbyvariables);
				}
				querySql = querySql + " " + orderBySql;
			}
			System.out.println("拼接完成的sql语句:" + querySql);
			if(metaDatacolumns!= null && metaDatacolumns.size()>0 && metaDatacolumns.size() == requiredItems.length){
				//转换的共享项跟请求的共享项数量相等的情况
				final  RecordProcess recordprocess = new RecordProcess();
				// The data source named by the data object is loaded before the prepared select
				// refers to it by name.
				DynamicDatasoureManagerUtil.loadDynamicDatasource(codesetBean.getDs_name());
				PreparedDBUtil pe = new PreparedDBUtil();
				try {
					if(!ispaging){
						pe.preparedSelect(codesetBean.getDs_name(),querySql);
					}else{
						// The paged form passes recordbegin and recordsize, which is why size and
						// total size below can differ.
						pe.preparedSelect(codesetBean.getDs_name(),querySql,recordbegin,recordsize);
					}
					// JDBC parameters are 1-based, so params index i binds marker i+1.
					for(int i=0;i<params.size();i++){
						pe.setObject(i+1,params.get(i));
					}
					// Each row becomes an R element holding one V per required item, in
					// requiredItems order; RecordProcess turns the mapped column's value into text
					// using that column's type.
					pe.executePreparedWithRowHandler(new NullRowHandler(){
						public void handleRow(Record record) throws Exception{
							Element row = new Element("R");
							for(int i=0;i<requiredItems_.length;i++){
								Element temp = new Element("V");
								String text = recordprocess.processRecord(metaDatacolumns_.get(i),record,meta.getColumnType(metaDatacolumns_.get(i).getColumnCode()));
								System.out.println("处理完的记录："+text);
								temp.setText(text);
								row.addContent(temp);
							}
							data.addContent(row);
						};
					});
					
					// Without paging the fetched count is also the total; with paging getTotalSize
					// supplies the full match count.
					if(!ispaging){
						recordcounts = pe.size();
						totalrecordcounts = recordcounts;
					}else{
						recordcounts = pe.size();
						totalrecordcounts = pe.getTotalSize();
					}
				} catch (SQLException e) {
					throw e;
				}
				
				
			}
			
			root.addContent(table);
			// DATA is omitted when no rows came back, leaving only TABLE and the log elements.
			if(data.getContentSize() > 0)
				root.addContent(data);
				
			// locallog carries counts, the translated condition text, timing, organisation and a
			// timestamped file name, each as an element entry with a name attribute.
			Element locallog = new Element("locallog");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			

			Element recordcount = new Element("element");
			recordcount.setAttribute("name","recordcount");
			recordcount.setText(String.valueOf(recordcounts));
			locallog.addContent(recordcount);	
			
			Element totalcount = new Element("element");
			totalcount.setAttribute("name","totalcount");
			totalcount.setText(String.valueOf(totalrecordcounts));
			locallog.addContent(totalcount);	
			
			Element taskcqtj = new Element("element");
			taskcqtj.setAttribute("name","taskcqtj");
			// Uses the translated texts with constants still inline, not the ? form sent to the
			// database.
			taskcqtj.setText(queryCondition + " " + queryOrderByCondition);
			locallog.addContent(taskcqtj);	
			
			Element starttime = new Element("element");
			starttime.setAttribute("name","starttime");
			starttime.setText(sdf.format(startdate));
			locallog.addContent(starttime);
			
			// The end time is taken after the query and row processing, so starttime to endtime
			// spans the database work.
			enddate = new Date();
			Element endtime = new Element("element");
			endtime.setAttribute("name","endtime");
			endtime.setText(sdf.format(enddate));
			locallog.addContent(endtime);	
			
			Element department = new Element("element");
			department.setAttribute("name","department");
			// Joins organisation id and name with ||.
			department.setText(orgId + "||" + orgName);
			locallog.addContent(department);	

			Element taskname = new Element("element");
			taskname.setAttribute("name","taskname");
			taskname.setText("请求服务平台任务");
			locallog.addContent(taskname);	
			
			Element filename = new Element("element");
			filename.setAttribute("name","filename");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
			// The file name suffix is the end time formatted as yyyyMMddHHmmss.
			filename.setText("请求服务平台数据-" + sdf1.format(enddate));
			locallog.addContent(filename);	

			root.addContent(locallog);
			
			Document doc = new Document(root);
			Format format = Format.getPrettyFormat();
			format.setEncoding("utf-8");
			
			XMLOutputter XMLOut = new XMLOutputter();
			
			// On success the log is completed with the end time, translated condition and order
			// text, both counts, the selected column list and a TRUE flag.
			if(!istest){
				serviceResCallLogEntity.setEnd_time(new Timestamp(enddate.getTime()));
				serviceResCallLogEntity.setConditions(queryCondition);
				serviceResCallLogEntity.setOrder_by(queryOrderByCondition);
				serviceResCallLogEntity.setTotal_size(totalrecordcounts);
				serviceResCallLogEntity.setResult_size(recordcounts);
				serviceResCallLogEntity.setRequired_items(queryColumn);
				serviceResCallLogEntity.setSuccess_flag(Constants.UsedBoolean.TRUE.getValue());
				serviceresoucecalledlogservice.engLog(serviceResCallLogEntity);//保存调用日志
			}
			
			return XMLOut.outputString(doc);
		} catch (Exception e) {
			System.out.println("在此扑捉到异常+++++++++++++++++++++++++++++++++++++");
			if(!istest){
				serviceResCallLogEntity.setSuccess_flag(Constants.UsedBoolean.FALSE.getValue());
				serviceResCallLogEntity.setError_detail_msg(e.getMessage());
				serviceresoucecalledlogservice.engLog(serviceResCallLogEntity);//保存调用日志
			}
			throw e;
		}
	}
	
	/**
	 * 将查询/排序条件中的常量换成参数(?)，按顺序放入params。条件只能由共享项变量、常量、比较符、括号、逗号和关键字组成，
	 * 例如 ${ID} >= 'P001' and ${BIRTH} > DATE '1981-01-01'、order by ${ID} desc
	 * @param condition
	 * @param params
	 * @return
	 */
	private static String parameterize(String condition, List<Object> params) {
		StringBuilder sql = new StringBuilder();
		// CONDITION_TOKEN accepts, case-insensitively: whitespace, ${word} variables, quoted
		// strings using '' for a quote with an optional DATE or TIMESTAMP prefix, signed decimal
		// numbers, comparison operators, brackets, commas and a fixed keyword list.
		Matcher m = CONDITION_TOKEN.matcher(condition);
		// Each pass must match a token that starts exactly where the previous one ended. No
		// alternative can match empty text, so at always advances. Empty input returns an empty
		// string and adds no params.
		for(int at=0;at<condition.length();at=m.end()){
			// Text that no alternative matches at that point, such as a bare column name or a
			// semicolon, rejects the whole condition with IllegalArgumentException.
			if(!m.region(at, condition.length()).lookingAt())
				throw new IllegalArgumentException("条件[" + condition + "]中的[" + condition.substring(at) + "]不是共享项变量、常量或比较符!");
			if(m.group(2) != null){
				// String constant: the quotes are dropped and '' collapsed, so 'A''B' adds A'B.
				// With a prefix the marker is wrapped, so DATE '...' emits cast(? as DATE),
				// keeping the prefix's original case.
				params.add(m.group(2).replace("''", "'"));
				sql.append(m.group(1) == null ? "?" : "cast(? as " + m.group(1) + ")");
			}else if(m.group(3) != null){
				// Numbers are bound as BigDecimal; for example, -2.5 adds BigDecimal -2.5 and
				// emits a single ?.
				params.add(new BigDecimal(m.group(3)));
				sql.append("?");
			}else{
				// Variables, operators and keywords pass through unchanged, ready for the later
				// Velocity pass.
				sql.append(m.group());
			}
		}
		return sql.toString();
	}
	
	/**
	 * 检查请求方对服务共享项的访问权限，请求的共享项为空时返回可作为返回字段的共享项。
	 * @param requestor
	 * @param serviceId
	 * @param requiredItems
	 * @param serviceMetadataEntitys
	 * @return
	 */
	private String[] checkQueryMetaDataItemPerimssionByserviceid(
			String requestor, String serviceId, String[] requiredItems,
			List<ServiceMetadataEntity> serviceMetadataEntitys) {
		// Requested items: each must equal some metadata code in the authorised list. The inner
		// loop breaks on a match and throws only when the last entry also fails. The returned
		// array is the input array itself.
		if (requiredItems != null && requiredItems.length > 0) {
			if (serviceMetadataEntitys == null
					|| serviceMetadataEntitys.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]没有可访问的共享项!";
				throw new IllegalArgumentException(errormsg);
			} else {
				for (int i = 0; i < requiredItems.length; i++) {
					for (int j = 0; j < serviceMetadataEntitys
							.size(); j++) {
						if (requiredItems[i].equals(serviceMetadataEntitys
								.get(j).getMetadata_code())) {
							break;
						} else {
							if (j == serviceMetadataEntitys.size() - 1) {
								String errormsg = "请求方[" + requestor + "]对服务["
										+ serviceId + "]中的共享项["
										+ requiredItems[i] + "]无访问权限!";
								throw new IllegalArgumentException(errormsg);
							}
						}
					}
				}
			}
		} else {
			// No items requested: an empty authorised list is rejected. Otherwise the codes
			// flagged TRUE as result columns become the result, so entries A(TRUE), B(FALSE),
			// C(TRUE) give [A, C].
			if (serviceMetadataEntitys == null
					|| serviceMetadataEntitys.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]没有可访问的共享项!";
				throw new IllegalArgumentException(errormsg);
			} else {
				List<String> templist = new ArrayList<String>();
				for (int i = 0; i < serviceMetadataEntitys
						.size(); i++) {
					// The flag is dereferenced for every entry, so each entry must carry a
					// result-column flag value.
					if (serviceMetadataEntitys.get(i)
							.getResult_column_flag().equals(Constants.UsedBoolean.TRUE.getValue()))
						templist.add(serviceMetadataEntitys.get(i)
								.getMetadata_code());
				}

				// If items are authorised but none may be returned, the call is rejected rather
				// than returning an empty array.
				if (templist.size() > 0) {
					requiredItems = templist.toArray(new String[templist
							.size()]);
					templist.clear();
					templist = null;
				} else {
					String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
							+ "]没有可以作为返回字段的共享项!";
					throw new IllegalArgumentException(errormsg);
				}
			}
		}
		
		return requiredItems;
	}

	// 查询服务请求方对请求共享项的访问权限
	private String[] checkQueryMetaDataItemPerimssionByResid(String requestor,
			String serviceId, String[] requiredItems,
			List<ServiceResourceDetail> serviceResourceDetails) {
		// Same rules as the service-id check, but run against the service's item details, which
		// are not filtered by requestor.
		if (requiredItems != null && requiredItems.length > 0) {
			if (serviceResourceDetails == null
					|| serviceResourceDetails.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]没有可访问的共享项!";
				throw new IllegalArgumentException(errormsg);
			} else {
				for (int i = 0; i < requiredItems.length; i++) {
					for (int j = 0; j < serviceResourceDetails
							.size(); j++) {
						if (requiredItems[i].equals(serviceResourceDetails
								.get(j).getMetadata_code())) {
							break;
						} else {
							if (j == serviceResourceDetails.size() - 1) {
								String errormsg = "请求方[" + requestor + "]对服务["
										+ serviceId + "]中的共享项["
										+ requiredItems[i] + "]无访问权限!";
								throw new IllegalArgumentException(errormsg);
							}
						}
					}
				}
			}
		} else {
			if (serviceResourceDetails == null
					|| serviceResourceDetails.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]没有可访问的共享项!";
				throw new IllegalArgumentException(errormsg);
			} else {
				List<String> templist = new ArrayList<String>();
				for (int i = 0; i < serviceResourceDetails
						.size(); i++) {
					if (serviceResourceDetails.get(i)
							.getResult_column_flag().equals(Constants.UsedBoolean.TRUE.getValue()))
						templist.add(serviceResourceDetails.get(i)
								.getMetadata_code());
				}

				if (templist.size() > 0) {
					requiredItems = templist.toArray(new String[templist
							.size()]);
					templist.clear();
					templist = null;
				} else {
					String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
							+ "]没有可以作为返回字段的共享项!";
					throw new IllegalArgumentException(errormsg);
				}
			}
		}
		
		return requiredItems;
	}

	/**
	 * 检查请求方对服务共享项作为返回条件、排序条件、查询条件的权限，无权限时抛出异常。
	 * @param requestor
	 * @param serviceId
	 * @param requiredItems
	 * @param orderbyvariables
	 * @param variables
	 * @param serviceResourceDetails
	 */
	private void checkMetaDataItemPermission(String requestor, String serviceId, String[] requiredItems,
			String[] orderbyvariables,String[] variables,List<ServiceResourceDetail> serviceResourceDetails) {
		//请求返回的字段权限检查
		if (requiredItems != null && requiredItems.length > 0) {
			// A code passes only if one detail row has the same code and a TRUE
			// result_column_flag. A matching code with a FALSE flag is rejected, while duplicate
			// rows pass if any one of them is flagged.
			if (serviceResourceDetails == null
					|| serviceResourceDetails.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]中的共享项没有作为返回条件的权限!";
				throw new IllegalArgumentException(errormsg);
			} else {
				for (int i = 0; i < requiredItems.length; i++) {
					for (int j = 0; j < serviceResourceDetails
							.size(); j++) {
						if (requiredItems[i].equals(serviceResourceDetails
								.get(j).getMetadata_code()) && serviceResourceDetails
								.get(j).getResult_column_flag().equals(Constants.UsedBoolean.TRUE.getValue())) {
							break;
						} else {
							if (j == serviceResourceDetails.size() - 1) {
								String errormsg = "请求方[" + requestor + "]对服务["
										+ serviceId + "]中的共享项["
										+ requiredItems[i]
										+ "]没有作为返回条件的权限!";
								throw new IllegalArgumentException(errormsg);
							}
						}
					}
				}
			}
		}
		//请求排序的字段权限检查
		if (orderbyvariables != null && orderbyvariables.length > 0) {
			// Order variables need order_column_flag TRUE on a row with the same code; a null or
			// empty array skips this check.
			if (serviceResourceDetails == null
					|| serviceResourceDetails.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]中的共享项没有作为排序条件的权限!";
				throw new IllegalArgumentException(errormsg);
			} else {
				for (int i = 0; i < orderbyvariables.length; i++) {
					for (int j = 0; j < serviceResourceDetails
							.size(); j++) {
						if (orderbyvariables[i].equals(serviceResourceDetails
								.get(j).getMetadata_code())
								&& serviceResourceDetails.get(j)
										.getOrder_column_flag().equals(Constants.UsedBoolean.TRUE.getValue())) {
							break;
						} else {
							if (j == serviceResourceDetails.size() - 1) {
								String errormsg = "请求方[" + requestor + "]对服务["
										+ serviceId + "]中的共享项["
										+ orderbyvariables[i]
										+ "]没有作为排序条件的权限!";
								throw new IllegalArgumentException(errormsg);
							}
						}
					}
				}
			}
		}
		//请求查询条件的字段权限检查
		if (variables != null && variables.length > 0) {
			// Condition variables need condition_column_flag TRUE. With a single detail row one
			// comparison decides, since j equals size - 1 on the first pass.
			if (serviceResourceDetails == null
					|| serviceResourceDetails.size() <= 0) {
				String errormsg = "请求方[" + requestor + "]对服务[" + serviceId
						+ "]中的共享项没有作为查询条件的权限!";
				throw new IllegalArgumentException(errormsg);
			} else {
				for (int i = 0; i < variables.length; i++) {
					for (int j = 0; j < serviceResourceDetails
							.size(); j++) {
						if (variables[i].equals(serviceResourceDetails
								.get(j).getMetadata_code())
								&& serviceResourceDetails.get(j)
										.getCondition_column_flag().equals(Constants.UsedBoolean.TRUE.getValue())) {
							break;
						} else {
							if (j == serviceResourceDetails.size() - 1) {
								String errormsg = "请求方[" + requestor + "]对服务["
										+ serviceId + "]中的共享项["
										+ variables[i]
										+ "]没有作为查询条件的权限!";
								throw new IllegalArgumentException(errormsg);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 合并与要查询的数据列组成sql语句的查询列
	 * @param metadatacolumncodes
	 * @param requiredItems
	 * @return
	 */
	private static String mergerQueryColumns(List<MetaDataColumnCode> metadatacolumncodes,String[] requiredItems){
		// Joins the column codes of the first requiredItems.length mappings with commas and no
		// trailing comma, so [NAME_COL, AGE_COL] gives NAME_COL,AGE_COL. The list must be at least
		// that long; the caller passes lists of equal length.
		String column = "";
		int length = requiredItems.length;
		for(int i=0;i<length;i++){
			if(i==length-1){
				column = column + metadatacolumncodes.get(i).getColumnCode();
			}
			else
				column = column + metadatacolumncodes.get(i).getColumnCode() + ",";
		}
		return column;
	}
	
	/**
	 * 将请求返回条件组合为字符串，以逗号分隔。
	 * @param requiredItems
	 * @return
	 */
	private static String mergerRequiredItems(String[] requiredItems){
		String column = "";
		// Null or empty yields an empty string, and [A, B] gives A,B. Records the items as passed
		// in, before any fill-in from permissions.
		if(requiredItems != null && requiredItems.length > 0){
			for(int i=0;i<requiredItems.length;i++){
				if(i==requiredItems.length-1){
					column = column + requiredItems[i];
				}
				else
					column = column + requiredItems[i] + ",";
			}
		}
		return column;
	}
	

	/**
	 * 根据表Id获取表名
	 * @param tableId
	 * @return
	 */
	public String getTableName(String tableId) throws Exception {
		String tableName = "";
		try {
			// Same result as the private getTableName(CodesetBean) but with its own lookup; the
			// bean must exist, since it is dereferenced directly.
			CodesetBean codesetbean = codesetservice.queryCodesetBeanById(tableId);
				// An SQL-type object is wrapped in parentheses so it can follow from as a
				// subquery; any other type uses its parameter table name.
				if (codesetbean.getObject_type().equals("SQL")) {
					tableName = "(" + codesetbean.getSql() + ")";
				} else {
					tableName = codesetbean.getParam_table_name();
				}
			return tableName;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 根据表Id获取数据表
	 * @param tableId
	 * @return
	 */
	private CodesetBean getCodesetBean(String tableId) throws Exception {
		// querySerive tests this result for null before using it.
		CodesetBean codesetbean = codesetservice.queryCodesetBeanById(tableId);
		return codesetbean;
	}	
	
	/**
	 * 构造表名，如果是sql生成的表则变成子查询
	 * @return
	 * @throws Exception
	 */
	private String getTableName(CodesetBean codesetbean) throws Exception {
		String tableName = "";
		try {
			// The object type is compared case-sensitively with SQL.
			if (codesetbean.getObject_type().equals("SQL")) {
				tableName = "(" + codesetbean.getSql() + ")";
			} else {
				tableName = codesetbean.getParam_table_name();
			}
			return tableName;
		} catch (Exception e) {
			throw e;
		}
	}	
	
	/**
	 * 根据共享项编码转换查询/排序条件
	 * @param serviceId 服务Id
	 * @param condition  原查询条件或排序条件
	 * @param variables  原查询条件或排序条件的变量
	 * @return
	 * @throws Exception
	 */
	public String transformQueryCodition(String serviceId, String condition,String[] variables) throws Exception {
		List<MetaDataColumnCode> metaDatacolumns = null;

		// With no variables the condition is returned unchanged, which also covers text without
		// ${...} markers.
		if(variables != null && variables.length > 0){
			try {
				// 将共享项编码转化为相应的表字段名
				metaDatacolumns = serviceresourceservice.transformMetadataCodesToColumnCodes(serviceId, variables);
			} catch (Exception e) {
				throw e;
			}
			
			if(metaDatacolumns!= null && metaDatacolumns.size()>0){
				VelocityContext context = new VelocityContext();
				for(int j=0;j<metaDatacolumns.size();j++){
					// Each metadata code becomes a Velocity variable holding its column name, so
					// with mapping AGE to AGE_COL the text ${AGE} renders as AGE_COL.
					context.put(metaDatacolumns.get(j).getMetaDataCode(),metaDatacolumns.get(j).getColumnCode());
				}
				
				return VelocityUtil.evaluate(context, "", condition);
			}
			// Null is returned when the lookup yields no mappings for the given variables.
			return null;
		}
		
		return condition;
	}
	
	/**
	 * 根据共享项编码转换查询/排序条件
	 * @param serviceId 服务登记资源Id
	 * @param condition  原查询条件或排序条件
	 * @param variables  原查询条件或排序条件的变量
	 * @return
	 * @throws Exception
	 */
	public String transformQueryCoditionwithResid(String serviceId, String condition,String[] variables) throws Exception {
		List<MetaDataColumnCode> metaDatacolumns = null;

		// Identical to transformQueryCodition, except that serviceId is treated as a resource id
		// for the mapping lookup.
		if(variables != null && variables.length > 0){
			try {
				// 将共享项编码转化为相应的表字段名
				metaDatacolumns = serviceresourceservice.transformMetadataCodesToColumnCodesByResId(serviceId, variables);
			} catch (Exception e) {
				throw e;
			}
			
			if(metaDatacolumns!= null && metaDatacolumns.size()>0){
				VelocityContext context = new VelocityContext();
				for(int j=0;j<metaDatacolumns.size();j++){
					context.put(metaDatacolumns.get(j).getMetaDataCode(),metaDatacolumns.get(j).getColumnCode());
				}
				
				return VelocityUtil.evaluate(context, "", condition);
			}
			return null;
		}
		
		return condition;
	}
	
	
	/**
	 * Setter injection; querySerive and the table lookups call these services without null checks,
	 * so all three must be set before the first query.
	 */
	public void setCodesetservice(CodesetService codesetservice) {
		this.codesetservice = codesetservice;
	}

	public void setServiceresourceservice(
			ServiceResourceService serviceresourceservice) {
		this.serviceresourceservice = serviceresourceservice;
	}

	public void setServiceresoucecalledlogservice(
			ServiceResouceCalledLogService serviceresoucecalledlogservice) {
		this.serviceresoucecalledlogservice = serviceresoucecalledlogservice;
	}
	
	
}
