/*
 * Serves the pages and AJAX calls for maintaining reusable data-query service resources. This
 * covers paged lists of resources, metadata sets, code sets and call logs, the detail and mapping
 * pages, saving, registration with a UDDI registry, deletion and reuse tests. Page handlers return
 * ModelAndView objects with "path:" view names and usually put results under "pagedata". AJAX
 * handlers fill an AjaxResponseBean and send it as JSON through write, with most messages
 * URL-encoded by encode. The status field drives the lifecycle: "1" when created, "2" after a
 * registration attempt, and deleteservice removes a resource only while it is "1".
 */
package com.meltano.esb.datareuse.servicereuse.web;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.codeset.service.CodesetBeanDetailService;
import com.meltano.esb.datareuse.codeset.service.CodesetService;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.meltano.esb.datareuse.globalParam.util.GlobalParamUtil;
import com.meltano.esb.datareuse.metadata.entity.Metadata;
import com.meltano.esb.datareuse.metadata.entity.MetadataSet;
import com.meltano.esb.datareuse.metadata.service.MetadataService;
import com.meltano.esb.datareuse.servicequery.DataReuseService;
import com.meltano.esb.datareuse.servicereuse.entity.DatamultiplexqueryEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResCallLogEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResLogEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResourceDetail;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResouceCalledLogService;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;
import com.meltano.esb.datareuse.servicereuse.service.impl.ServiceServiceDelegate;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.tools.ConvertFunctionHandler;
import com.meltano.esb.tools.StringTool;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.security.AccessControl;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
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

public class ServiceResourceController {
	/**
	 * Backs the resource lookups, detail lists, logs, registration checks and all saves in this
	 * controller; it stays null until setServiceresourceService is called.
	 */
	private ServiceResourceService serviceresourceService;
	private MetadataService metadataService;
	private CodesetService codesetService;
	private CodesetBeanDetailService codesetdetailservcie;
	/**
	 * Performs the synchronous and asynchronous register and update calls made by uddireg.
	 */
	private ServiceServiceDelegate delegateService;
	private ServiceResouceCalledLogService calledlogService;
	/**
	 * Only datausetestservicedo reads this field, so it must be injected before that handler is
	 * used.
	 */
	private DataReuseService dataReuseService = null;

	/**
	 * Entry page; it carries no model data, so the lists are loaded later by listquery.
	 */
	public ModelAndView main() {
		ModelAndView view = new ModelAndView("path:main-success");
		return view;
	}

	/**
	 * 调用日志主页面
	 */
	public ModelAndView calledlogmain() {
		ModelAndView view = new ModelAndView("path:calledlogmain-success");
		return view;
	}

	/**
	 * 查询调用日志
	 */
	public ModelAndView listcalledlogquery(ServiceResCallLogEntity paramObj,
			@PagerParam(name = "sortKey") String sortKey, @PagerParam(name = "desc", defaultvalue = "true") boolean desc,
			@PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) throws Exception {
		// Sort, direction, offset and page size pass straight to the log service; unlike the other
		// list handlers, the result's max page items is not set here.
		ListInfo datas = null;
		try {
			datas = calledlogService.getServiceCalledLogListInfo(sortKey, desc, offset, pagesize, paramObj);

		} catch (Exception e) {
			// The stack trace is printed and the exception rethrown, so the framework's error
			// handling still sees the failure.
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:calledlogquery", "pagedata", datas);
		return view;
	}

	/**
	 * 编辑转换函数
	 */
	public ModelAndView editconvertfun() {
		ModelAndView view = new ModelAndView("path:editfun-success");
		return view;
	}

	/**
	 * 查询
	 */
	public ModelAndView listquery(ServiceResource paramObj, @PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true") boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) throws Exception {
		ListInfo datas = null;
		try {
			// Each of the three text filters is rewritten in place by buildFuzzySearchString, so
			// the same bound object reaches the service carrying the rewritten patterns.
			String servicename = paramObj.getService_res_name();
			paramObj.setService_res_name(StringTool.buildFuzzySearchString(servicename, false));
			String objectname = paramObj.getObject_name();
			paramObj.setObject_name(StringTool.buildFuzzySearchString(objectname, false));
			String metadataset = paramObj.getMetadata_set_name();
			paramObj.setMetadata_set_name(StringTool.buildFuzzySearchString(metadataset, false));
			datas = serviceresourceService.getServiceResourceListInfo(sortKey, desc, offset, pagesize, paramObj);
			// Records the page size on the result so that the pager in the view uses PAGE_SIZE,
			// which defaults to 10.
			datas.setMaxPageItems(pagesize);
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:servicereusequery", "pagedata", datas);
		return view;

	}

	/**
	 * 查询数据集
	 */
	public ModelAndView mainlistmetadataset() {
		ModelAndView view = new ModelAndView("path:mainselectmedadataset");
		return view;
	}

	/**
	 * 查询数据集
	 */
	public ModelAndView listmetadataset(MetadataSet paramObj, @PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true") boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) throws Exception {
		// Unlike the other lists, the wildcards are added by hand here. A name "abc" becomes
		// "%ABC%" because it is upper-cased, while a code "x1" becomes "%x1%" with its case kept;
		// a null or empty value is left as bound.
		String wildcard = "%";
		String code = paramObj.getMetadata_set_code();
		String name = paramObj.getMetadata_set_name();
		if (!StringUtil.isEmptyString(name)) {
			name = wildcard + name.toUpperCase() + wildcard;
			paramObj.setMetadata_set_name(name);
		}
		if (!StringUtil.isEmptyString(code)) {
			code = wildcard + code + wildcard;
			paramObj.setMetadata_set_code(code);
		}
		ListInfo datas = null;
		try {
			// Only metadata sets in use are listed, regardless of any status sent by the client.
			paramObj.setStatus(Constants.BaseDataStatus.USED.getValue());
			datas = metadataService.getMetadataSetListInfo(sortKey, desc, offset, pagesize, paramObj);
			datas.setMaxPageItems(pagesize);
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:selectmedadataset", "pagedata", datas);
		return view;
	}

	/**
	 * 查询代码集
	 */
	public ModelAndView mainlistcodeset() {
		ModelAndView view = new ModelAndView("path:main-selectcodeset");
		return view;
	}

	/**
	 * Pages through code sets for the "path:selectcodeset" view. The status is forced before the
	 * name and code filters are rewritten by buildFuzzySearchString, as in listquery.
	 */
	public ModelAndView listcodeset(CodesetBean paramObj, @PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true") boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) throws Exception {
		ListInfo datas = null;
		try {
			// Only code sets in use are listed, overriding any bound status.
			paramObj.setStatus(Constants.BaseDataStatus.USED.getValue());
			String name = paramObj.getObject_name();
			paramObj.setObject_name(StringTool.buildFuzzySearchString(name,false));
			String code = paramObj.getObject_code();
			paramObj.setObject_code(StringTool.buildFuzzySearchString(code,false));
			datas = codesetService.getListInfoCodesetBean(sortKey, desc, offset, pagesize, paramObj);
			datas.setMaxPageItems(pagesize);
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:selectcodeset", "pagedata", datas);
		return view;
	}

	/**
	 * 查看日志
	 */
	public ModelAndView showlog(@RequestParam(name = "service_res_id") String service_res_id) throws Exception {
		// Returns every log entry for the resource with no paging; the id is passed on unchecked.
		List<ServiceResLogEntity> datas = serviceresourceService.getLogList(service_res_id);
		ModelAndView view = new ModelAndView("path:showlog", "pagedata", datas);
		return view;
	}

	/**
	 * 增加
	 */
	public ModelAndView add(ServiceResource paramObj) {
		// The same object is registered under both "data" and "ServiceResource", so setting status
		// "1" after the view is built is still seen under both keys.
		ModelAndView view = new ModelAndView("path:servicereuseadd", "data", paramObj);
		paramObj.setStatus("1");
		view.addObject("ServiceResource", paramObj);
		return view;
	}

	/**
	 * 详细
	 */
	public ModelAndView detail(ServiceResource paramObj, @RequestParam(name = "service_res_id") String service_res_id)
			throws Exception {
		ModelAndView view = new ModelAndView("path:servicereusedetail", "data", paramObj);
		// Reassigning paramObj does not change "data", which keeps the request-bound object; only
		// "ServiceResource" holds the stored record.
		paramObj = serviceresourceService.getServiceResourceById(service_res_id);
		view.addObject("ServiceResource", paramObj);
		view.addObject("service_res_id", service_res_id);
		return view;
	}

	/**
	 * 元素映射关系
	 */
	public ModelAndView yxgxdetail(@PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true") boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, Metadata paramObj,
			ServiceResource srentity, @RequestParam(name = "metaid") String metaid,
			@RequestParam(name = "objectid") String objectid,
			@RequestParam(name = "service_res_id") String service_res_id) throws Exception {
		// Builds the element-mapping page. It pairs the metadata of the resource's metadata set
		// with the mapping details already saved for the resource.
		ListInfo datas = null;
		List<ServiceResourceDetail> listdetails = null;
		try {
			paramObj.setMetadata_set_id(metaid);
			// With a non-blank id, the stored resource decides the metadata set, so the metaid set
			// just above is overridden for the query, though it is still echoed to the view.
			if (null != service_res_id && service_res_id.trim().length() > 0) {
				srentity = serviceresourceService.getServiceResourceById(service_res_id);
				listdetails = serviceresourceService.getListDetailById(service_res_id);
				paramObj.setMetadata_set_id(srentity.getMetadata_set_id());
				datas = metadataService.getMetadataListInfo(sortKey, desc, offset, pagesize, paramObj);
			} else {
				// Here the id is null or blank. If the lookup finds nothing, a fresh resource with
				// status "1" is shown, and both pagedata and listdetails stay null.
				srentity = serviceresourceService.getServiceResourceById(service_res_id);
				if (srentity != null) {
					paramObj.setMetadata_set_id(srentity.getMetadata_set_id());
					datas = metadataService.getMetadataListInfo(sortKey, desc, offset, pagesize, paramObj);
				} else {
					srentity = new ServiceResource();
					srentity.setStatus("1");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		ModelAndView view = new ModelAndView("path:ysgxdetail", "data", paramObj);
		view.addObject("pagedata", datas);
		view.addObject("objectid", objectid);
		view.addObject("metaid", metaid);
		view.addObject("srentity", srentity);
		view.addObject("listdetails", listdetails);
		view.addObject("service_res_id", service_res_id);
		return view;
	}

	/**
	 * 服务描述
	 */
	public ModelAndView servicedesc(ServiceResource entity) {
		ModelAndView view = new ModelAndView("path:servicedesc");
		return view;
	}

	/**
	 * 数据源状态
	 */
	public ModelAndView datasourcestatus(ServiceResource entity) throws Exception {
		// Finds the data source behind the resource's object_id (the code set) and asks the DBUtil
		// pool about it by ds_name.
		DatasourceBean sourcebean = new DatasourceBean();
		try {
			entity = serviceresourceService.getServiceResourceById(entity.getService_res_id());
			sourcebean = codesetService.getdatasourceByCodeSetid(entity.getObject_id());
			String temp = DBUtil.getStatus(sourcebean.getDs_name());
			// Pool counters are read only when the pool reports "start"; otherwise the bean keeps
			// whatever the lookup returned.
			if ("start".equals(temp)) {
				sourcebean.setMaxnumactive(DBUtil.getMaxNumActive(sourcebean.getDs_name()));
				sourcebean.setNumactive(DBUtil.getNumActive(sourcebean.getDs_name()));
				sourcebean.setNumidle(DBUtil.getNumIdle(sourcebean.getDs_name()));
			}
		} catch (Exception e) {
			throw e;
		}
		ModelAndView view = new ModelAndView("path:datasourcestatus", "dsbean", sourcebean);
		return view;
	}

	/**
	 * 基础信息
	 */

	public ModelAndView basicService(ServiceResource paramObj, ModelMap model) throws Exception {
		// The business-line drop-down list is added to the model whether or not the resource
		// exists.
		ServiceResource ben = null;
		try {
			ben = serviceresourceService.getServiceResourceById(paramObj.getService_res_id());
			List<DropListEntity> businessLineId = serviceresourceService.getBusinessLineId();
			model.addAttribute("businessLineId", businessLineId);
			if (ben == null) {
				// 初始化
				ben = new ServiceResource();
				ben.setStatus("1");
				// A new resource gets a default service address built from the APP.URL global
				// parameter: for a base B it becomes B/cxfservices/queryservice.
				String wsdl = GlobalParamUtil.getGlobalParamValue("APP.URL") + "/cxfservices/queryservice";
				ben.setWsdl_addr(wsdl);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:basicservice", "ServiceResource", ben);
		return view;
	}

	/**
	 * 查询代码集详细
	 */
	public ModelAndView selectCodeSetDetail(@RequestParam(name = "id") String id, HttpServletRequest request)
			throws Exception {
		List<CodesetBeanDetail> data = null;

		try {
			data = codesetdetailservcie.getCodesetBeanDetailByObjectId(id);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:selectcodesetdetail", "pagedata", data);
		return view;

	}

	/**
	 * 保存
	 */
	@SuppressWarnings("unchecked")
	public void savebasic(ServiceResource entity, ModelMap paramMap, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Saves the basic information and replies with JSON carrying the resource id.
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			java.util.Date now = new java.util.Date();
			Timestamp nowTimestamp = new Timestamp(now.getTime());
			AccessControl accesscontroler = AccessControl.getInstance();
			// The access check runs before any save and supplies the account recorded as creator
			// or modifier.
			accesscontroler.checkAccess(request, response);
			// A non-blank id means update, and anything else means insert with status "1".
			if (null != entity.getService_res_id() && entity.getService_res_id().trim().length() > 0) {
				//改成更新的话，上边改了代码集或者元素集时，下边明细也需要改
				ServiceResource olden = serviceresourceService.getServiceResourceById(entity.getService_res_id());
				// equals is called on the stored values, so the stored record must exist with both
				// ids set. Changing either id marks the entity so that the update can act on its
				// mapping details.
				if (!olden.getMetadata_set_id().equals(entity.getMetadata_set_id())) {
					entity.setNeeddelysgx(true);
				}
				if (!olden.getObject_id().equals(entity.getObject_id())) {
					entity.setNeeddelysgx(true);
				}
				entity.setModifier(accesscontroler.getUserAccount());
				entity.setModify_time(nowTimestamp);
				serviceresourceService.updateResourceService(entity);
			} else {
				entity.setStatus("1");
				entity.setCreate_time(nowTimestamp);
				entity.setCreator(accesscontroler.getUserAccount());
				// The data field below carries whatever service_res_id the entity holds after this
				// call.
				serviceresourceService.insert(null, entity);
			}
			ajaxResponseBean.setStatus("success");
			ajaxResponseBean.setData(entity.getService_res_id());
		} catch (Exception e) {
			ajaxResponseBean.setStatus("error");
		}
		write(response, ajaxResponseBean);
	}

	/**
	 * 保存映射关系
	 */
	@SuppressWarnings("unchecked")
	public void saveysgx(List<ServiceResourceDetail> listbean, ServiceResource entity, ModelMap paramMap,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			// The flag is cleared on every call before the detail list and the entity go to
			// updateResourceService.
			entity.setNeedopr(false);
			serviceresourceService.updateResourceService(listbean, entity);
			ajaxResponseBean.setStatus("success");
			// Messages are URL-encoded, so the client must decode them; a space, for example,
			// arrives as "+".
			ajaxResponseBean.setData(encode("操作成功"));

		} catch (Exception e) {
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("操作失败"));
			e.printStackTrace();
		}
		write(response, ajaxResponseBean);
	}

	/**
	 * 注册服务
	 */
	@SuppressWarnings("unchecked")
	public void uddireg(List<ServiceResourceDetail> listbean,
			@RequestParam(name = "isasycReg", defaultvalue = "false") boolean isasycReg, ServiceResource entity,
			ModelMap paramMap, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {

			// Registration proceeds only when isCanReg returns something other than "nobasic" or
			// "noysgx". Each refusal writes its own reply and returns, so the final write is
			// skipped.
			String flag = serviceresourceService.isCanReg(entity);
			if (flag.equals("nobasic")) {

				ajaxResponseBean.setStatus("error");
				ajaxResponseBean.setData(encode("基础信息未保存！!"));
				write(response, ajaxResponseBean);
				return;
			} else if (flag.equals("noysgx")) {
				ajaxResponseBean.setStatus("error");
				ajaxResponseBean.setData(encode("无映射关系的配置 请添加后再注册！!"));
				write(response, ajaxResponseBean);
				return;
			}
			// The request's entity and detail list are replaced by the stored copies, so only
			// saved data is registered.
			entity = serviceresourceService.getServiceResourceById(entity.getService_res_id());
			listbean = serviceresourceService.getListDetailById(entity.getService_res_id());
			// 转换成公共的JAVABEAN:
			List<ServiceMetadataEntity> list = serviceresourceService.ConvertListServiceMetadata(listbean);
			WSServiceEntity en = serviceresourceService.ConvertServiceEntity(entity);
			// The registry credentials come from the UDDI_USER and UDDI_PWD global parameters.
			String username = GlobalParamUtil.getGlobalParamValue("UDDI_USER");
			String pwd = GlobalParamUtil.getGlobalParamValue("UDDI_PWD");
			if (!isasycReg) {
				// 同步注册，通过委托服务调用
				if (null == en.getService_id() || en.getService_id().trim().length() == 0) {
					en = delegateService.regService(username, pwd, list, en);
				} else {
					en = delegateService.updateService(username, pwd, list, en);
				}
				// A null result or a blank service_id counts as failure. If a result came back,
				// its reg_error_info is sent and the method returns. If the result is null, the
				// reply stays "注册失败!", but the record is still moved to status "2" with scan_flag
				// set.
				if (null == en || null == en.getService_id() || en.getService_id().trim().length() == 0) {
					ajaxResponseBean.setStatus("error");
					ajaxResponseBean.setData(encode("注册失败!"));
					if (null != en) {
						ajaxResponseBean.setStatus("error");
						ajaxResponseBean.setData(encode(en.getReg_error_info()));
						write(response, ajaxResponseBean);
						return;
					} else {
						entity.setStatus("2");
						entity.setScan_flag(Constants.UsedBoolean.TRUE.getValue());
						serviceresourceService.updateResourceService(entity);
					}
				} else {
					// On success the returned service_id is stored for later updates, and the
					// reply data is the literal "successdata" without encoding.
					ajaxResponseBean.setStatus("success");
					entity.setStatus("2");
					entity.setService_id(en.getService_id());
					serviceresourceService.updateResourceService(entity);
					ajaxResponseBean.setData("successdata");
				}
			} else {
				// The asynchronous path marks the record "2" right away, without waiting for the
				// outcome.
				if (null == en.getService_id() || en.getService_id().trim().length() == 0) {
					delegateService.asyncRegService(username, pwd, list, en);
				} else {
					delegateService.asyncUpdateService(username, pwd, list, en);
				}
				entity.setStatus("2");
				serviceresourceService.updateResourceService(entity);
				ajaxResponseBean.setData(encode("已经提交，请等待处理结果"));
				ajaxResponseBean.setStatus("success");
			}

		} catch (Exception e) {
			// Every exception yields the same fixed message about the registry address setting;
			// the exception itself is not logged.
			ajaxResponseBean.setData(encode("发生异常，注册失败，请先核实全局参数注册中心地址配置！"));
			ajaxResponseBean.setStatus("error");
		}
		write(response, ajaxResponseBean);

	}

	/**
	 * 删除
	 */
	public void deleteservice(@RequestParam(name = "service_res_id") String service_res_id,
			HttpServletResponse response) throws Exception {

		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			ServiceResource entity = new ServiceResource();
			entity.setService_res_id(service_res_id);
			entity = serviceresourceService.getServiceResourceById(service_res_id);
			// A record missing from the store makes getStatus throw, and the catch then reports
			// the generic failure.
			if ("1".equals(entity.getStatus())) {//状态是否是未注册状态
				serviceresourceService.deleteResourceService(service_res_id);
				ajaxResponseBean.setStatus("success");
				write(response, ajaxResponseBean);
			} else {
				ajaxResponseBean.setStatus("error");
				ajaxResponseBean.setData(encode("已注册，不能被删除！"));
				write(response, ajaxResponseBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("发生异常，删除失败！"));
			write(response, ajaxResponseBean);
		}

	}

	/**
	 * Serializes the bean with a new Jackson ObjectMapper on each call and prints it to the
	 * response writer. The content type and character encoding are left as the response already
	 * has them.
	 */
	private void write(HttpServletResponse response, AjaxResponseBean ajaxResponseBean) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		String responseText = objectMapper.writeValueAsString(ajaxResponseBean);
		response.getWriter().print(responseText);
	}

	/**
	 * 转换函数编辑测试
	 */
	public void checkdetailfun(HttpServletResponse response, @RequestParam(name = "fun") String fun) throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			// checkFunction decides pass or fail. An exception sends its raw message, which,
			// unlike the other messages, is not URL-encoded.
			boolean bl = ConvertFunctionHandler.checkFunction(fun);
			if (bl) {
				ajaxResponseBean.setStatus("success");
				ajaxResponseBean.setData(encode("测试通过"));
			} else {
				ajaxResponseBean.setStatus("error");
				ajaxResponseBean.setData(encode("测试不通过"));
			}

		} catch (Exception e) {
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData((e.getMessage()));

		}
		write(response, ajaxResponseBean);
	}

	/**
	 * 复用测试
	 */
	public ModelAndView datausetestservice(DatamultiplexqueryEntity testen) throws Exception {
		// Opens the test form pre-filled with the bound query entity under "datausetestentity".
		ModelAndView view = new ModelAndView("path:datausetestservice-success");
		view.addObject("datausetestentity", testen);
		return view;
	}

	/**
	 * 执行复用测试查询
	 */
	public ModelAndView datausetestservicedo(DatamultiplexqueryEntity testen) throws Exception {

		ModelAndView view = new ModelAndView("path:datausetestservicedo-success");
		String xmlresult = "";
		try {
			String[] temp = null;
			// Requested items are split on commas, so "a,b" becomes ["a","b"]; a null or empty
			// value passes null to the query.
			if (null != testen.getRequestitem() && !"".equals(testen.getRequestitem())) {

				temp = testen.getRequestitem().split(",");
			}
			// The result, which the view receives under "datausexmlresult", is the string returned
			// for the resource id, condition, order, item list and record range.
			xmlresult = dataReuseService.querySeriveByResId(testen.getServiceresid(), testen.getCondition(),
					testen.getOrder(), temp, testen.getRecordbegin(), testen.getRecordend());

		} catch (Exception e) {
			// The exception is rethrown after this, so the view is not returned on failure.
			xmlresult = "查询发生异常，错误如下" + e.getMessage();
			e.printStackTrace();
			throw e;
		}
		view.addObject("datausexmlresult", xmlresult);
		return view;
	}

	/**
	 * URL编码（utf-8）
	 */
	private String encode(String str) throws UnsupportedEncodingException {
		// Uses form URL encoding, so "a b!" becomes "a+b%21", and non-ASCII text becomes %XX
		// escapes of its UTF-8 bytes.
		return URLEncoder.encode(str, "utf-8");
	}

	/**
	 * These accessors let the framework inject each collaborating service; none of them has extra
	 * logic.
	 */
	public ServiceResourceService getServiceresourceService() {
		return serviceresourceService;
	}

	public void setServiceresourceService(ServiceResourceService serviceresourceService) {
		this.serviceresourceService = serviceresourceService;
	}

	public CodesetService getCodesetService() {
		return codesetService;
	}

	public void setCodesetService(CodesetService codesetService) {
		this.codesetService = codesetService;
	}

	public MetadataService getMetadataService() {
		return metadataService;
	}

	public void setMetadataService(MetadataService metadataService) {
		this.metadataService = metadataService;
	}

	public CodesetBeanDetailService getCodesetdetailservcie() {
		return codesetdetailservcie;
	}

	public void setCodesetdetailservcie(CodesetBeanDetailService codesetdetailservcie) {
		this.codesetdetailservcie = codesetdetailservcie;
	}

	public ServiceServiceDelegate getDelegateService() {
		return delegateService;
	}

	public void setDelegateService(ServiceServiceDelegate delegateService) {
		this.delegateService = delegateService;
	}

	public ServiceResouceCalledLogService getCalledlogService() {
		return calledlogService;
	}

	public void setCalledlogService(ServiceResouceCalledLogService calledlogService) {
		this.calledlogService = calledlogService;
	}

	public DataReuseService getDataReuseService() {
		return dataReuseService;
	}

	public void setDataReuseService(DataReuseService dataReuseService) {
		this.dataReuseService = dataReuseService;
	}
}
