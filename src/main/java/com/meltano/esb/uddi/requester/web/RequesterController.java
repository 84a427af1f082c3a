/*
 * Admin-side management of requester records. It lists them with optional fuzzy matching and opens
 * the add and edit forms with a business-line drop list. AJAX handlers for create, update,
 * enable/disable and delete answer with a JSON AjaxResponseBean. Writing handlers first call
 * getUserId, which runs AccessControl.checkAccess, and stamp the modifier and modify time.
 * startRequester and stopRequester set used_flag and then reuse updateRequesterFlag. Exceptions
 * other than the recognised unique or constraint messages are printed and rethrown, so no JSON
 * body is written for them.
 */
package com.meltano.esb.uddi.requester.web;

import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.businessline.service.BusinessLineService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.tools.StringTool;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.requester.service.RequesterService;
import com.meltano.security.AccessControl;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class RequesterController {
	private RequesterService requesterService;
	private BusinessLineService businessLineService;
	
	/**
	 * When true, queryRequester rewrites the account and name filters with
	 * StringTool.buildFuzzySearchString before querying.
	 */
	private boolean fuzzySearch;

	public BusinessLineService getBusinessLineService() {
		return businessLineService;
	}

	public void setBusinessLineService(
			BusinessLineService businessLineService) {
		this.businessLineService = businessLineService;
	}

	public RequesterService getRequesterService() {
		return requesterService;
	}

	public void setRequesterService(RequesterService requesterService) {
		this.requesterService = requesterService;
	}

	public boolean isFuzzySearch() {
		return fuzzySearch;
	}

	public void setFuzzySearch(boolean fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	/**
	 * display main page
	 * 
	 * @return
	 */
	public ModelAndView main() {
		ModelAndView view = new ModelAndView("path:main");
		return view;
	}

	/**
	 * URL-encodes a message as UTF-8, so the Chinese error text travels in the JSON data as
	 * percent escapes that the client must decode.
	 */
	private String encode(String str) throws UnsupportedEncodingException {
		return URLEncoder.encode(str, "utf-8");
	}
	
	private void write(HttpServletResponse response,
			AjaxResponseBean ajaxResponseBean) throws IOException {
		// Serialises the bean's properties, such as status and data, into a JSON string and prints
		// it as the whole response body.
		ObjectMapper objectMapper = new ObjectMapper();
		String responseText = objectMapper.writeValueAsString(ajaxResponseBean);
		response.getWriter().print(responseText);
	}
	
	/**
	 * Runs checkAccess on the request before reading the user id, which then becomes the creator
	 * or modifier.
	 */
	private String getUserId(HttpServletRequest request,HttpServletResponse response) {
		AccessControl accessControl = AccessControl.getInstance();
		accessControl.checkAccess(request, response);
		return accessControl.getUserID();
	}

	/**
	 * 服务调用者列表，分页显示
	 * @param requester
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param model
	 * @return
	 */
	public ModelAndView queryRequester(Requester requester,
			@PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc") boolean desc,
			@PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE") int pagesize, ModelMap model) throws Exception {
		// The raw values are read before the fuzzy rewrite replaces them on the same bean.
		String srAccount = requester.getService_requester_account();
		String srName = requester.getService_requester_name();
		if (isFuzzySearch()) {
			requester.setService_requester_account(
					StringTool.buildFuzzySearchString(srAccount,false));
			requester.setService_requester_name(
					StringTool.buildFuzzySearchString(srName,false));
		}
		ListInfo listinfo = null;
		try {
			listinfo = this.requesterService.getRequseterListInfo(sortKey,
					desc, offset, pagesize, requester);
			// Records the requested page size on the result for the paging view.
			listinfo.setMaxPageItems(pagesize);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:query-requester",
				"listinfo", listinfo);
		return view;
	}
	/**
	 * go to add-requester page
	 * @param requster
	 * @param model
	 * @return
	 * @throws Exception
	 */
	public ModelAndView addRequester(Requester requster,ModelMap model) throws Exception {
		// Both the add and edit forms need the business-line drop list in the model.
		addBusinessLineDropList(model);
		ModelAndView view = new ModelAndView("path:add-requester");
		return view;
	}
	
	/**
	 * 添加服务调用者
	 * @param requester
	 * @param service_requester_id
	 * @param response
	 * @throws Exception
	 */
	public void createRequester(Requester requester,
			@RequestParam(name ="service_requester_id")String service_requester_id,
			 ModelMap model, HttpServletRequest request,
			HttpServletResponse response)throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		String userId = getUserId(request, response);
		try {
			// One timestamp is used for both create and modify time, so a new record starts with
			// equal values.
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			requester.setCreator(userId);
			requester.setCreate_time(timestamp);
			requester.setModifier(userId);
			requester.setModify_time(timestamp);
			// New requesters start enabled, which lets them reach the "success" branch of
			// requesterVerify.
			requester.setUsed_flag(Constants.UsedBoolean.TRUE.getValue());
			this.requesterService.insertRequester(requester);
			ajaxResponseBean.setStatus("success");
			// Returns the id, which the DAO generates when the request did not supply one.
			ajaxResponseBean.setData(requester.getService_requester_id());
		} catch (Exception e) {
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			// A message containing "unique" (matched past its first character) is treated as a
			// duplicate account and answered with an encoded "account already exists" message. Any
			// other failure is rethrown before anything is written.
			if (e.getMessage() != null
					&& e.getMessage().indexOf("unique") > 0) {
				ajaxResponseBean.setData(encode("账号已存在！"));
			} else {
				throw e;
			}
		}
		write(response, ajaxResponseBean);
	}

	/** 
	 * go to edit-requester page
	 * @param service_requester_id
	 * @param model
	 * @return
	 * @throws Exception
	 */
	public ModelAndView editRequester(
			@RequestParam(name = "service_requester_id") String service_requester_id,
			ModelMap model)throws Exception {
		addBusinessLineDropList(model);
		// Loads the record to fill the edit form. The "close" value from the model is also passed
		// on to the view.
		Requester obj = this.requesterService.findRequesterById(service_requester_id);//构建数据对象
		ModelAndView view = new ModelAndView("path:edit-requester", "obj",
				obj);
		// pass close to the edit-requester page
		view.addObject("close", model.get("close"));
		return view;
	}

	/**
	 * Exceptions from the drop-list query propagate to the calling handler.
	 */
	private void addBusinessLineDropList(ModelMap model)
			throws Exception {
		//fill businessline dropdownlist
		List<DropListEntity> businessLines = this.businessLineService.getBusinessLineDropList();
		model.addAttribute("businessLines", businessLines);
	}

	/**
	 * 修改服务调用者
	 * @param requester
	 * @param service_requester_id
	 * @param model
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void updateRequester(
			Requester requester,
			@RequestParam(name = "service_requester_id") String service_requester_id,
			ModelMap model, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Called outside the try block, so a failure in the access check is not printed here.
		String userId = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			requester.setModifier(userId);
			requester.setModify_time(timestamp);
			// Only the modifier and modify time are set here; every other field is saved as bound
			// from the request.
			this.requesterService.updateRequester(requester);
			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		write(response, ajaxResponseBean);
	}
	/**
	 * 修改状态
	 * @param requester
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void updateRequesterFlag(Requester requester,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String userId = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			requester.setModifier(userId);
			requester.setModify_time(timestamp);
			// Writes through the DAO's separate updateFlag statement, with the flag already set by
			// the caller or by the request.
			this.requesterService.updateRequesterFlag(requester);
			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		write(response, ajaxResponseBean);
	}
	/**
	 * start
	 * @param requester
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void startRequester(Requester requester,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Enables the requester, so its next requesterVerify answers "success".
		requester.setUsed_flag(Constants.UsedBoolean.TRUE.getValue());
		updateRequesterFlag(requester, request, response);
	}
	/**
	 * stop
	 * @param requester
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void stopRequester(Requester requester,
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		// Disables the requester; requesterVerify then answers "newobj" for this account.
		requester.setUsed_flag(Constants.UsedBoolean.FALSE.getValue());
		updateRequesterFlag(requester, request, response);
	}

	/**
	 * 删除服务调用者
	 * @param service_requester_id
	 * @param response
	 * @throws Exception
	 */
	public void deleteRequester(
			@RequestParam(name = "service_requester_id") String service_requester_id,HttpServletResponse response
			) throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			this.requesterService.deleteRequester(service_requester_id);
			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			// A message containing "constraint" is treated as a reference from other data and
			// answered with an encoded "related data exists, cannot delete" message. Other
			// failures are rethrown.
			if (e.getMessage() != null
					&& e.getMessage().indexOf("constraint") > 0) {
				ajaxResponseBean.setData(encode("存在关联数据，不能删除！"));
			} else {
				throw e;
			}
		}
		
		// Reached on success or on the recognised constraint error; the status is "success" or
		// "error" accordingly.
		write(response, ajaxResponseBean);
	}
}
