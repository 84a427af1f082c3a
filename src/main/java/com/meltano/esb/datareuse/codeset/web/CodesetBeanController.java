/*
 * Handles the web requests for code sets: filtering and paging them, browsing data sources and
 * their tables, reading column lists from a table or from a SQL query, and creating, updating,
 * deleting and changing the status of code sets and their detail rows. Page requests fill a
 * ModelMap and return a view path, while the insert, delete and status requests write straight to
 * the response, either a JSON AjaxResponseBean or a plain text marker. A creation flow goes edit
 * to list tables, getfield or sqlgetfield to list columns, then insertfields or sqlinsert, which
 * save the header before its details so each detail carries the header's object_id. All three
 * services are injected through setters and must be set before any handler runs.
 */
package com.meltano.esb.datareuse.codeset.web;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.codeset.service.CodesetBeanDetailService;
import com.meltano.esb.datareuse.codeset.service.CodesetService;
import com.meltano.esb.datareuse.codeset.util.CodesetUtil;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.meltano.esb.datareuse.datasource.service.DatasourceService;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class CodesetBeanController 
{
	
	/**
	 * Injected through the setters below; every handler calls at least one of these without a null
	 * check.
	 */
	private CodesetService codesetService;
	private DatasourceService datasourceService;
	private CodesetBeanDetailService codesetBeanDetailService;

	public DatasourceService getDatasourceService() {
		return datasourceService;
	}

	public void setDatasourceService(DatasourceService datasourceService) {
		this.datasourceService = datasourceService;
	}

	public CodesetService getCodesetService() {
		return codesetService;
	}

	public void setCodesetService(CodesetService codesetService) {
		this.codesetService = codesetService;
	}

	public CodesetBeanDetailService getCodesetBeanDetailService() {
		return codesetBeanDetailService;
	}

	public void setCodesetBeanDetailService(CodesetBeanDetailService codesetBeanDetailService) {
		this.codesetBeanDetailService = codesetBeanDetailService;
	}
	
	/**
	 * URL-encodes text as UTF-8; used for the error message placed in the JSON reply, so the
	 * client receives it percent-encoded.
	 */
	private String encode(String str) throws UnsupportedEncodingException {
		return URLEncoder.encode(str, "utf-8");
	}

	/**
	 * Serializes the bean with a new Jackson 1 ObjectMapper and prints the JSON through the
	 * response writer; no content type is set here.
	 */
	private void write(HttpServletResponse response,
			AjaxResponseBean ajaxResponseBean) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		String responseText = objectMapper.writeValueAsString(ajaxResponseBean);
		response.getWriter().print(responseText);
	}

	/**
	 * 代码集定义主页
	 * @param model
	 * @return
	 */
	public ModelAndView main (CodesetBean paramObj,
			@RequestParam(name = "ds_name") String ds_name,
			@RequestParam(name = "status") String status,
			@PagerParam(name = "sortKey") String sortKey,
            @PagerParam(name = "desc", defaultvalue = "true") boolean desc,
            @PagerParam(name = "offset") long offset,
            @PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize,
            ModelMap model) throws Exception {
		
		// Put on the model as received, before the upper-casing below, so the view gets the user's
		// original input.
		model.addAttribute("ds_name", ds_name);
		model.addAttribute("status", status);
		
		String param_table_name = paramObj.getParam_table_name();
		String object_name = paramObj.getObject_name();
		
		//转换大写，模糊查询
		if(!StringUtil.isEmptyString(param_table_name)){
			// Upper-cases and wraps in % for a LIKE-style filter; for example "sex" becomes
			// "%SEX%".
			param_table_name = "%"+param_table_name.toUpperCase()+"%";
			paramObj.setParam_table_name(param_table_name);
		}
		if(!StringUtil.isEmptyString(object_name)){
			object_name = "%"+object_name.toUpperCase()+"%";
			paramObj.setObject_name(object_name);
		}
		// ds_name and status are only upper-cased, with no % wildcards; for example "ora" becomes
		// "ORA".
		if(!StringUtil.isEmptyString(ds_name)){
			ds_name = ds_name.toUpperCase();
			paramObj.setDs_name(ds_name);
		}
		if(!StringUtil.isEmptyString(status)){
			status = status.toUpperCase();
			paramObj.setStatus(status);
		}
		
		List<DropListEntity> dsNames = null;
		
		// A failure here is only printed; the page still renders with dsNames null.
		try {
			dsNames = datasourceService.getAllDatasourceNames();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		model.addAttribute("dsNames", dsNames);
		
		ListInfo listinfo = null;
		try {
			// Unlike the data source lookup above, a failure of the main query is rethrown to the
			// caller.
			listinfo = codesetService.getListInfoCodesetBean(sortKey, desc,
					offset, pagesize,paramObj);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		ModelAndView  view =  new ModelAndView("path:main-success","datas",listinfo);
        return view;
	}
	
	/**
	 * 数据源列表主页
	 * @param model
	 * @return
	 */
	public ModelAndView add(DatasourceBean paramObj,
	                       @PagerParam(name="sortKey") String sortKey,
	                       @PagerParam(name = "desc", defaultvalue = "true")boolean desc,
	                       @PagerParam(name="offset") long offset,
	                       @PagerParam(name = "PAGE_SIZE", defaultvalue = "10")int pagesize,
	                       ModelMap model)
	{
		
		// Only ds_name is rewritten, upper-cased and wrapped in %; for example "test" becomes
		// "%TEST%".
		String dsName = paramObj.getDs_name();
		
		//转换大写，模糊查询
		if(!StringUtil.isEmptyString(dsName)){
			dsName = "%"+dsName.toUpperCase()+"%";
			paramObj.setDs_name(dsName);
		}
		
		ListInfo listinfo = null;
		try {
			listinfo = codesetService.getListInfoDatasource(sortKey, desc,
					offset, pagesize,paramObj);
		} catch (Exception e) {
			// The error is only printed, so the view receives null datas.
			e.printStackTrace();
		}
		ModelAndView  view =  new ModelAndView("path:datasource-page","datas",listinfo);
		return view;
	}
	
	/**
	 * 获取数据表列表
	 * @param ds_name
	 * @param model
	 * @return
	 */
	public String edit(@RequestParam(name = "ds_name") String ds_name,
                      ModelMap model)
	{
		DatasourceBean datasource = null;
		List<CodesetBean> codesetBeans = null;
		// Carries ds_name and, when the data source lookup succeeds, object_type set from its
		// db_type.
		Map queryMap = new HashMap();
		queryMap.put("ds_name", ds_name);
		try {
			// If this throws, or returns null so that getDb_type throws, the catch leaves
			// object_type absent and the table query below still runs.
			datasource = datasourceService.findDatasourceById(ds_name);
			
			queryMap.put("object_type", datasource.getDb_type());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Any failure of the table listing is reported as a connection error for this data
			// source and sends the user to add.page instead of the table page.
			codesetBeans = codesetService.getDbTableList(queryMap);
		} catch (Exception e) {
			model.addAttribute("error", ds_name+"数据源无法取得连接！");
			return "add.page";
		}
		model.addAttribute("datas", codesetBeans);
		model.addAttribute("ds_name", ds_name);
		return "path:editdata-page";
	}
	
	/**
	 * 获取勾选表字段
	 * @param param_table_name
	 * @param ds_name
	 * @param model
	 * @return
	 */
	public String getfield(@RequestParam(name = "param_table_name") String param_table_name,
			 @RequestParam(name = "ds_name") String ds_name,
			ModelMap model)
	{
		List<CodesetBeanDetail> datas = null;
		try {
			// A failure is only printed, leaving datas null on the page.
			datas = codesetBeanDetailService.getTableColumn(param_table_name, ds_name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("datas", datas);
		return "path:updatefield-page";
	}
	
	/**
	 * 插入代码集（数据表)
	 * @param codesetBean
	 * @param codesetBeanDetails
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void insertfields(List<CodesetBeanDetail> codesetBeanDetails,CodesetBean codesetBean,
			                 @RequestParam(name = "ds_name") String ds_name,
						     @RequestParam(name = "param_table_name") String param_table_name,
						     @RequestParam(name = "object_type") String object_type,
						     HttpServletRequest request,HttpServletResponse response)
    throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		CodesetBeanDetail sbd;
		List<CodesetBeanDetail> listBean = new ArrayList<CodesetBeanDetail>();
		// Request parameters overwrite the matching bound fields of codesetBean before
		// initCodesetBean runs.
		codesetBean.setDs_name(ds_name);
		codesetBean.setParam_table_name(param_table_name);
		codesetBean.setObject_type(object_type);
		CodesetUtil.initCodesetBean(codesetBean,request,response);
		// Read after initCodesetBean, so whatever id that call leaves on the bean is the one
		// copied into each detail below.
		String object_id = codesetBean.getObject_id();
		try {
			// The header is inserted first and status set to success, but if the detail insert
			// throws, the outer catch resets status to error.
			codesetService.insertCodesetBean(codesetBean);
			ajaxResponseBean.setStatus("success");
			ajaxResponseBean.setData(codesetBean.getObject_code());
			
			// Only rows with a non-empty column_code are kept; for example submitted codes "A", ""
			// and null yield a list holding just "A".
			for(int i=0;i<codesetBeanDetails.size();i++){
				sbd = codesetBeanDetails.get(i);
				if(sbd.getColumn_code()!= null && !sbd.getColumn_code().equals("")){
					sbd.setObject_id(object_id);
					CodesetUtil.inintCodesetBeanDetail(sbd, request, response);
					listBean.add(sbd);
				}
			}
			try{
			codesetBeanDetailService.insertListCodesetBeanDetail(listBean);
			}catch(Exception e){
				e.printStackTrace();
				throw e;
			}
		} catch (Exception e) {
			ajaxResponseBean.setStatus("error");
			// Matches only when "unique" appears at index 1 or later in the message; then an
			// encoded "code already exists" message is sent. Any other exception is rethrown and
			// nothing is written.
			if (e.getMessage() != null && e.getMessage().indexOf("unique") > 0) {
				ajaxResponseBean.setData(encode("数据对象编码已存在！"));
			}else {
				throw e ;
			}
		}
		// Reached only on success or in the unique-message case.
		write(response, ajaxResponseBean);
	}
	
	/**
	 *   删除代码集（数据表）
	 * @param object_id
	 * @param response
	 */
	public void delete(@RequestParam(name = "object_id") String object_id,HttpServletResponse response){
		try {
			// Replies "ok" on success; on failure the exception's toString text is written to the
			// response and the stack trace printed.
			codesetService.deleteCodesetBean(object_id);
			response.getWriter().print("ok");
		} catch (Exception e) {
			try {
				response.getWriter().print(e);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取代码集bean(数据表) 和明细
	 * @param object_id
	 * @param model
	 * @return
	 */
	public String getbean(@RequestParam(name = "object_id") String object_id,
			                ModelMap model)
	{
		CodesetBean codesetBean = null;
		List<CodesetBeanDetail> codesetBeanDetails = null;
		try {
			// Both lookups share one try, so if the header query fails the details are not fetched
			// and the model gets nulls.
			codesetBean = codesetService.queryCodesetBeanById(object_id);
			codesetBeanDetails = codesetBeanDetailService.getCodesetBeanDetailByObjectId(object_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("obj", codesetBean);
		model.addAttribute("codesetBeanDetails", codesetBeanDetails);
		return "path:update-page";
	}
	
	/**
	 * 修改代码集（数据表）
	 * @param codesetBean
	 * @param codesetBeanDetail
	 * @param response
	 * @return
	 */
	public String updatebeaninfo(CodesetBean codesetBean,List<CodesetBeanDetail> codesetBeanDetail,
			HttpServletResponse response,HttpServletRequest request) throws Exception
	{
		List<CodesetBeanDetail> addCodesetBeanDetails = new ArrayList<CodesetBeanDetail>();
		List<CodesetBeanDetail>updateCodesetBeanDetails = new ArrayList<CodesetBeanDetail>();
		// Splits submitted rows: rows already carrying object_id are skipped, rows with a
		// column_id go to the update list, and rows with neither go to the insert list; for
		// example rows {object_id=X}, {column_id=5} and {} become skip, update and insert.
		for(CodesetBeanDetail code : codesetBeanDetail){
			if(code.getObject_id()!=null && !code.getObject_id().equals("")){	
				// 已带 object_id 的明细不处理
			}
			else{
				if(code.getColumn_id()!=null && !code.getColumn_id().equals("")){
					CodesetUtil.reinitCodesetBeanDetail(code,request,response);
					// Both lists get the header's object_id, set after the util call so it
					// overrides any id that call assigns.
					code.setObject_id(codesetBean.getObject_id());
					updateCodesetBeanDetails.add(code);
				}
				else{
					CodesetUtil.inintCodesetBeanDetail(code,request,response);
					code.setObject_id(codesetBean.getObject_id());
					addCodesetBeanDetails.add(code);
				}
			}
		}
		CodesetUtil.reinitCodesetBean(codesetBean, request, response);
		try {
			// Runs header update, then inserts, then updates; the first failure is rethrown and
			// later steps are skipped.
			codesetService.updateCodesetBean(codesetBean);
			codesetBeanDetailService.insertListCodesetBeanDetail(addCodesetBeanDetails);
			codesetBeanDetailService.updateListCodesetBeanDetails(updateCodesetBeanDetails);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return "path:remain-page";
	}
	
	/**
	 * 更新代码集状态
	 * @param object_id
	 * @param status
	 * @param request
	 * @param response
	 */
	public void updatestatus(@RequestParam(name = "object_id") String object_id,
			                 @RequestParam(name = "status") String status,
			                 HttpServletRequest request,HttpServletResponse response)
	{
		CodesetBean codesetBean = new CodesetBean();
		CodesetUtil.reinitCodesetBean(codesetBean, request, response);
		// Set after reinitCodesetBean, so these request values override anything it assigns; the
		// bean sent to updateStatus is otherwise empty.
		codesetBean.setObject_id(object_id);
		codesetBean.setStatus(status);
		try {
			codesetService.updateStatus(codesetBean);
			// Same reply convention as delete: "ok" or the exception text.
			response.getWriter().print("ok");
		} catch (Exception e) {
			try {
				response.getWriter().print(e);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}
	
	/**
	 * 插入代码集（SQL)
	 * @param codesetBean
	 * @param codesetBeanDetails
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void sqlinsert(List<CodesetBeanDetail> codesetBeanDetails,CodesetBean codesetBean,
                          @RequestParam(name = "sql") String sql,
					 	  @RequestParam(name = "ds_name") String ds_name,
					 	  HttpServletRequest request,HttpServletResponse response)
    throws Exception {
		List<CodesetBeanDetail> listBean = new ArrayList<CodesetBeanDetail>();
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		CodesetUtil.initCodesetBean(codesetBean, request, response);
			// The SQL text is stored on the header so the code set is defined by a query rather
			// than by a table.
			codesetBean.setSql(sql);
		
		String Object_id = codesetBean.getObject_id();
		// Filters rows as insertfields does, keeping only non-empty column_code, but before the
		// header insert, so each kept row is initialized even if that insert later fails.
		for(CodesetBeanDetail code : codesetBeanDetails){
			if(code.getColumn_code()!=null && !code.getColumn_code().equals("")){
				CodesetUtil.inintCodesetBeanDetail(code, request, response);
				code.setObject_id(Object_id);
				listBean.add(code);
			}	
		}
		try {
				codesetService.insertCodesetBean(codesetBean);

                ajaxResponseBean.setStatus("success");
                ajaxResponseBean.setData(codesetBean.getObject_code());
                codesetBeanDetailService.insertListCodesetBeanDetail(listBean);
			
		} catch (Exception e) {
			ajaxResponseBean.setStatus("error");
			// Same rule as insertfields: a message containing "unique" at index 1 or later gives
			// an encoded message; anything else is rethrown with no reply.
			if (e.getMessage() != null && e.getMessage().indexOf("unique") > 0) {
				ajaxResponseBean.setData(encode("数据对象编码已存在！"));
			}else {
				throw e ;
			}
		}
		write(response, ajaxResponseBean);
	}

	
	/**
	 * 获取勾选表字段
	 * @param ds_name
	 * @param sql
	 * @param model
	 * @return
	 */
	public String sqlgetfield(@RequestParam(name = "ds_name") String ds_name,
								@RequestParam(name = "sql") String sql,
								HttpServletResponse response,
								ModelMap model)
	{
		List<CodesetBeanDetail> codesetBeanDetails = null;
		
		String error = null ;			
			try {
				// Any exception is reported as a SQL syntax error, leaving datas null.
				codesetBeanDetails = codesetService.getSqlInsertCodesetBeanDetail(ds_name,sql);
			} catch (Exception e) {
				error = "提示：输入SQL语法有误！";
				model.addAttribute("error", error);
			}
		
		// A null or empty result that did not fail gets its own "no columns returned" message.
		if( error == null && (codesetBeanDetails == null || codesetBeanDetails.size()==0)){
			model.addAttribute("error", "提示：无返回字段！");
		}
		model.addAttribute("datas", codesetBeanDetails);
		return "path:updatefield-page";
		
	}
	
	/**
	 * 获取代码集明细
	 * @param ds_name
	 * @param sql
	 * @param param_table_name
	 * @param model
	 * @return
	 */
	public String getupdatefield(@RequestParam(name = "ds_name") String ds_name,
			                    @RequestParam(name = "sql") String sql,
	                            @RequestParam(name = "param_table_name") String param_table_name,
	                            @RequestParam(name = "object_id") String object_id,
	                            ModelMap model
			       )
	{
		List<CodesetBeanDetail> codesetBeanDetails = null;
		// Chooses the source by which parameter is null: only a table name gives table columns,
		// only sql gives query columns, and both or neither leave datas null. Empty strings count
		// as present.
		if(param_table_name!= null && sql == null){
			try {
				codesetBeanDetails = codesetBeanDetailService.getTableColumn(param_table_name, ds_name);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(sql != null && param_table_name == null){
			try {
				codesetBeanDetails = codesetService.getSqlInsertCodesetBeanDetail(ds_name,sql);
				// 代码集已有的字段不再列出, 同按表添加字段
				for(CodesetBeanDetail held : codesetBeanDetailService.getCodesetBeanDetailByObjectId(object_id)){
					// Walks backwards so removing index i does not shift the elements still to be
					// checked.
					for(int i = codesetBeanDetails.size() - 1; i >= 0; i--){
						if(codesetBeanDetails.get(i).getColumn_code().equals(held.getColumn_code())) codesetBeanDetails.remove(i);
					}
				}
			} catch (Exception e) {
				// On failure the list keeps whatever was loaded so far, possibly partly filtered.
				e.printStackTrace();
			}
		}
		model.addAttribute("datas", codesetBeanDetails);
		return "path:updatefield-page";
	}
	
	/**
	 *   删除代码集明细（数据表）
	 * @param column_id
	 * @param response
	 */
	public void deletefield(@RequestParam(name = "column_id") String column_id,HttpServletResponse response){
		CodesetBeanDetail code = new CodesetBeanDetail();
		// Only column_id is set, so deleteBeanDetail identifies the row by that id alone; the
		// reply is "success" or the exception text.
		code.setColumn_id(column_id);
		try {
			codesetBeanDetailService.deleteBeanDetail(code);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			try {
				response.getWriter().print(e);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
	}

}
