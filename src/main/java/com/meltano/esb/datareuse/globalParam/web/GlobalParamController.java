/*
 * Web handlers for listing, editing, saving, refreshing and deleting global parameters, all going
 * through an injected GlobalParamService that must be set before any handler runs. Page handlers
 * return a ModelAndView that names a view and carries its data. Save handlers stamp the caller's
 * user id and the current time on the bound object, persist it, and then write a JSON
 * AjaxResponseBean. Save-and-refresh and refresh set the refresh flag to TRUE and push the
 * name/value pair into the service's cache. Plain save sets the flag to FALSE and leaves the cache
 * untouched. Delete replies in plain text rather than JSON.
 */
package com.meltano.esb.datareuse.globalParam.web;

import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.datareuse.globalParam.entity.GlobalParam;
import com.meltano.esb.datareuse.globalParam.service.GlobalParamService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.tools.StringTool;
import com.meltano.security.AccessControl;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class GlobalParamController {
	private GlobalParamService globalParamService;
	


	public GlobalParamService getGlobalParamService() {
		return globalParamService;
	}

	public void setGlobalParamService(GlobalParamService globalParamService) {
		this.globalParamService = globalParamService;
	}
	



	/**
	 * Percent-encodes as UTF-8 form data; for example, a space becomes "+" and "&" becomes "%26".
	 */
	private String encode(String str) throws UnsupportedEncodingException {
		return URLEncoder.encode(str, "utf-8");
	}

	/**
	 * Serializes the bean to JSON with a new Jackson ObjectMapper and prints it. Handlers reach
	 * this only after their try block succeeds, so an exception means no JSON is written.
	 */
	private void write(HttpServletResponse response, AjaxResponseBean ajaxResponseBean) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		String responseText = objectMapper.writeValueAsString(ajaxResponseBean);
		response.getWriter().print(responseText);
	}
    /**
     * 取得用户ID
     * @param request
     * @param response
     * @return
     */
	private String getUserId(HttpServletRequest request, HttpServletResponse response){
		// The access check runs on this request before the user ID is read. Save handlers call
		// this before their try block, so the check comes ahead of any update.
		AccessControl accessControl = AccessControl.getInstance() ;
		accessControl.checkAccess(request, response);
		return accessControl.getUserID() ;
	}

	public ModelAndView main() {

		ModelAndView modelAndView = new ModelAndView("path:main");
		return modelAndView;
	}

	/**
	 * 分页查询全局参数
	 * @param queryObj
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @return
	 */
	public ModelAndView queryGlobalParam(GlobalParam queryObj,
			@PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc") boolean desc,
			@PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE") int pagesize, ModelMap model) throws Exception {

		ListInfo datas = null;
		try {
			// The raw name filter is replaced by whatever StringTool.buildFuzzySearchString
			// returns for it, and the query receives that value.
			queryObj.setParam_name(StringTool.buildFuzzySearchString(queryObj.getParam_name(), false));
			datas = globalParamService.getGlobalParamListInfo(sortKey, desc,
					offset, pagesize, queryObj);
			// Stores the requested page size on the result so the view pages by the same size that
			// was queried.
			datas.setMaxPageItems(pagesize);
		} catch (Exception e) {
			// Logs and rethrows, so the framework still sees the failure and no view is built.
			e.printStackTrace();
			throw e;
		}
		ModelAndView modelAndView = new ModelAndView("path:query-globalparam",
				"pagedata", datas);

		return modelAndView;

	}
	
	/**
	 * 修改页面支持
	 * 
	 * @param param_id
	 * @param model
	 * @return
	 * @throws Exception
	 */
	public ModelAndView editGlobalParam(
			@RequestParam(name = "param_id") String param_id, ModelMap model)
			throws Exception {
		GlobalParam obj = globalParamService.findGlobalParamById(param_id);

		ModelAndView modelAndView = new ModelAndView("path:edit-globalparam",
				"obj", obj);
		// Copies the model's "close" entry, which may be null, into the edit view unchanged.
		modelAndView.addObject("close", model.get("close"));
		return modelAndView;
	}
	/**
	 * 修改页面保存并刷新缓存更新
	 * 
	 * @param param_id
	 * @param model
	 * @throws Exception
	 */
	public void updataAndRefreshGlobalParam(GlobalParam globalParam,
			@RequestParam(name = "param_id") String param_id, ModelMap model,HttpServletRequest request,HttpServletResponse response) throws Exception {
	    
		String userid = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
	
		try {
			java.util.Date now = new java.util.Date();
			Timestamp nowTimestamp = new Timestamp(now.getTime());
			
			globalParam.setModifier(userid);
			globalParam.setModify_time(nowTimestamp);
			globalParam.setRefresh_flag(Constants.UsedBoolean.TRUE.getValue());
			
			// The row is updated before the cache entry is replaced, so if the update throws, the
			// cache keeps its old value.
			globalParamService.updateGlobalParam(globalParam);	
			
			//更新缓存
			globalParamService.putGlobalParamValue(globalParam.getParam_name(), globalParam.getParam_value());
			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		write(response, ajaxResponseBean);
	}
	/**
	 * 修改页面保存
	 * 
	 * @param param_id
	 * @param model
	 * @throws Exception
	 */
	public void updataGlobalParam(GlobalParam globalParam,
			@RequestParam(name = "param_id") String param_id, ModelMap model,HttpServletRequest request,HttpServletResponse response) throws Exception {
	    
		String userid = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
	
		try {
			java.util.Date now = new java.util.Date();
			Timestamp nowTimestamp = new Timestamp(now.getTime());
			
			globalParam.setModifier(userid);
			globalParam.setModify_time(nowTimestamp);
			// With the flag set to FALSE and no cache put, the stored value changes while the
			// cache still holds the old one until a refresh is run.
			globalParam.setRefresh_flag(Constants.UsedBoolean.FALSE.getValue());
			
			globalParamService.updateGlobalParam(globalParam);	
			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		write(response, ajaxResponseBean);
	}
	
	public void deleteGlobalParam(@RequestParam(name = "param_id") String param_id,HttpServletResponse response){
		
		try {
			globalParamService.deleteGlobalParam(param_id);
			// Success replies with the bare text OK. On failure, the exception's toString is
			// printed and nothing is rethrown, so the client must inspect the body to tell the two
			// cases apart.
			response.getWriter().print("OK");
		} catch (Exception e1) {
			try {
				response.getWriter().print(e1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			e1.printStackTrace();
		}
	}
	/**
	 * 刷新缓存更新页面保存
	 * 
	 * @param param_id
	 * @param model
	 * @throws Exception
	 */
	public void refreshGlobalParam(GlobalParam globalParam,
			@RequestParam(name = "param_id") String param_id, HttpServletRequest request,HttpServletResponse response, ModelMap model) throws Exception {
		String userid = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
	
		try {
			java.util.Date now = new java.util.Date();
			Timestamp nowTimestamp = new Timestamp(now.getTime());
			
			globalParam.setModifier(userid);
			globalParam.setModify_time(nowTimestamp);
			globalParam.setRefresh_flag(Constants.UsedBoolean.TRUE.getValue());
			
			
			// Only the refresh-flag update runs here, not the full row update, and then the cache
			// receives the submitted name and value.
			globalParamService.updateRefreshFlag(globalParam);
			//刷新缓存
			globalParamService.putGlobalParamValue(globalParam.getParam_name(), globalParam.getParam_value());

			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		write(response, ajaxResponseBean);
	}

}
