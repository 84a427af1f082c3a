/*
 * Serves the pages a service requester uses on their own behalf. requesterVerify checks an account
 * and password and, for an enabled record, stores the Requester in the HTTP session under
 * "requester". The other handlers read that attribute: main lists services only when it is
 * present, visitpermission needs it to build its filter, and logout removes it. So verification
 * must come first for main to return data. Failures in the service calls are printed and
 * swallowed, so each view is still rendered with whatever was added before the failure.
 */
package com.meltano.esb.uddi.queryservice.web;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.datareuse.businessline.service.BusinessLineService;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.queryservice.service.RequesterQueryService;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.requester.service.RequesterService;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class RequesterQueryServiceController {

	/**
	 * The three services are set through the setters before any handler runs; none of the handlers
	 * checks them for null.
	 */
	private RequesterQueryService requesterQueryService;
	private RequesterService requesterService;
	private BusinessLineService businessLineService;// 业务条线查询需要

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

	public RequesterQueryService getRequesterQueryService() {
		return requesterQueryService;
	}

	public void setRequesterQueryService(
			RequesterQueryService requesterQueryService) {
		this.requesterQueryService = requesterQueryService;
	}

	/**
	 * 服务调用者查询主页面
	 * 
	 * @return
	 */
	public String main(ServiceQueryEntity serviceQueryEntity,
			@PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true") boolean desc,
			@PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize,
			HttpServletRequest request, ModelMap model) {

		// Set only by a successful requesterVerify; if it is absent, nothing is added to the model
		// and the empty main page is returned.
		Requester requester = (Requester) request.getSession().getAttribute(
				"requester");
		List<DropListEntity> businessLines = null;// 业务条线查询返回对象
		ListInfo listInfo = null;
		if (requester != null) {
			// Overrides any account sent with the request, so the list is always filtered by the
			// logged-in requester's account.
			serviceQueryEntity.setService_requester_account(requester
					.getService_requester_account());
			String serviceName = serviceQueryEntity.getService_name();
			if (!StringUtil.isEmptyString(serviceName)) {
				// Wraps the upper-cased name for a pattern match, e.g. "order" becomes "%ORDER%";
				// an empty or null name is left untouched.
				serviceQueryEntity.setService_name("%" + serviceName.toUpperCase() + "%");
			}
			try {
				listInfo = this.requesterQueryService.queryService(sortKey,
						desc, offset, pagesize, serviceQueryEntity);
				model.addAttribute("datas", listInfo);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// This block puts the user's original name text back on the entity after the query, so
			// the search form shows "order" rather than "%ORDER%". If the drop-list call throws
			// first, the name is not restored and the entity is not added to the model.
			try {
				businessLines = this.businessLineService
						.getBusinessLineDropList();
				model.addAttribute("businessLines", businessLines);
				serviceQueryEntity.setService_name(serviceName);
				model.addAttribute("serviceQueryEntity", serviceQueryEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "path:main-page";

	}

	/**
	 * 服务调用者验证页面
	 * 
	 * @return
	 */
	public String verify() {
		return "path:verify-page";
	}

	/**
	 * 服务调用者验证
	 * 
	 * @param service_requester_account
	 * @param service_requester_password
	 * @param response
	 * @param request
	 * @param model
	 */
	public void requesterVerify(
			@RequestParam(name = "service_requester_account") String service_requester_account,
			@RequestParam(name = "service_requester_password") String service_requester_password,
			HttpServletResponse response, HttpServletRequest request,
			ModelMap model) {

		// A probe object carrying only the submitted credentials; queryRequester is expected to
		// return the stored record on a match.
		Requester req = new Requester();
		req.setService_requester_account(service_requester_account);
		req.setService_requester_password(service_requester_password);
		Requester requester = null;// 验证后的对象
		// 验证
		try {
			// A null result, or an exception (which leaves requester null), both end in the
			// plain-text reply "fail".
			requester = this.requesterQueryService.queryRequester(req);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (requester != null) {
			// The reply token depends on used_flag: TRUE answers "success" and logs the requester
			// in, FALSE answers "newobj", and any other value answers "stop". Only the TRUE branch
			// sets the session attribute.
			if (requester.getUsed_flag().equals(Constants.UsedBoolean.TRUE.getValue())) {
				try {
					response.getWriter().print("success");
					request.getSession().setAttribute("requester", requester);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (requester.getUsed_flag().equals(Constants.UsedBoolean.FALSE.getValue())) {
				try {
					response.getWriter().print("newobj");
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					response.getWriter().print("stop");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				response.getWriter().print("fail");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 服务详情
	 * 
	 * @param paramObj
	 * @return
	 */
	public ModelAndView detail(ServiceEntity paramObj) {
		ModelAndView view = new ModelAndView("path:detail-success");
		try {
			// If the lookup throws, paramObj still holds the request-bound object, so the view
			// shows the submitted values instead.
			paramObj = this.requesterQueryService.findServiceById(paramObj
					.getService_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.addObject("entity", paramObj);
		return view;
	}

	/**
	 * 服务调用权限
	 * 
	 * @param paramObj
	 * @return
	 */
	public ModelAndView visitpermission(ServiceEntity paramObj,
			HttpServletRequest request) {
		// Taken from the session set by requesterVerify; its id and the requested service id form
		// the filter for the authorized metadata query.
		Requester req = (Requester) request.getSession().getAttribute(
				"requester");
		ModelAndView view = new ModelAndView("path:visitpermission-page");
		ServiceQueryEntity queryEntity = new ServiceQueryEntity();
		queryEntity.setService_requester_id(req.getService_requester_id());
		queryEntity.setService_id(paramObj.getService_id());
		ServiceEntity serviceEntity = null;
		List<ServiceMetadataEntity> datas = null;
		try {
			serviceEntity = this.requesterQueryService.findServiceById(paramObj
					.getService_id());
			// The metadata query runs only when checkRequestAuth returns the string form of
			// AUTH_OK; any other result shows the "no permission to call this service" message.
			if (Constants.ServiceResponseError.AUTH_OK.toString().equals(this.requesterQueryService.checkRequestAuth(serviceEntity, req
					.getService_requester_account()))) {// 校验通过，显示已授权的数据项
				datas = this.requesterQueryService
						.queryAuthMetadata(queryEntity);
				// A null or empty list shows the "no callable shared data items" message instead
				// of the data.
				if (datas != null && datas.size() != 0) {
					view.addObject("datas", datas);
				} else {
					view.addObject("message", "您暂无可调用的共享数据项!");
				}

			} else {
				view.addObject("message", "您没有调用该服务的权限!");
			}
		} catch (Exception e) {
			// After an exception, the view carries neither "datas" nor "message".
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * 查询备注
	 * 
	 * @param paramObj
	 * @return
	 */
	public ModelAndView remark(ServiceEntity paramObj) {
		ModelAndView view = new ModelAndView("path:remark-page");
		try {
			// Same fallback as detail: a failed lookup leaves the submitted entity in the view.
			paramObj = this.requesterQueryService.findServiceById(paramObj
					.getService_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.addObject("entity", paramObj);
		return view;
	}

	/**
	 * 服务调用者退出系统
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	public String logout(HttpServletRequest request, ModelMap model) {
		// After this call, main finds no requester in the session and returns the page without
		// data.
		request.getSession().removeAttribute("requester");
		return "main.page";
	}
}
