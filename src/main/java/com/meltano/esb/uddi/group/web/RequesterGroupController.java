/*
 * Serves the web pages and AJAX actions for requester groups: listing, creating, updating and
 * deleting groups, adding and removing members, and setting each group's service permissions.
 * Persistence goes through RequesterGroupService and ServiceService, which must be injected
 * through the setters before any handler runs. Page handlers put results into the ModelMap or
 * ModelAndView under keys such as "datas" and "group_id" and return "path:" view names. Action
 * handlers reply either with plain text ("success", "fail", "error") or with a JSON
 * AjaxResponseBean whose message is URL-encoded by encode and serialized by write. Many handlers
 * catch service exceptions and only print them, so a page can render with null data.
 */
package com.meltano.esb.uddi.group.web;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.tools.StringTool;
import com.meltano.esb.uddi.group.entity.GroupBean;
import com.meltano.esb.uddi.group.entity.RequesterAndGroupBean;
import com.meltano.esb.uddi.group.entity.ServiceProviderPermission;
import com.meltano.esb.uddi.group.service.RequesterGroupService;
import com.meltano.esb.uddi.group.util.GroupUtil;
import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.service.ServiceService;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class RequesterGroupController {
	
	/**
	 * Backs every group, member and provider-permission call; it stays null until
	 * setRequesterGroupService is called.
	 */
	private RequesterGroupService requesterGroupService;
	
	
	/**
	 * Used for service lookups, metadata lists and saving group permissions; it must be injected
	 * before basic, servicedetail, queryService, selectmetadata or grouppermissionsave run.
	 */
	private ServiceService serviceService;

	public ServiceService getServiceService() {
		return serviceService;
	}

	public void setServiceService(ServiceService serviceService) {
		this.serviceService = serviceService;
	}
	/**
	 * 获取RequesterGroupService实例
	 * @return
	 */
	public RequesterGroupService getRequesterGroupService() {
		return requesterGroupService;
	}

	/**
	 * 设置RequesterGroupService实例
	 * @param requesterGroupService
	 */
	public void setRequesterGroupService(RequesterGroupService requesterGroupService) {
		this.requesterGroupService = requesterGroupService;
	}

	/**
	 * 加载主页面
	 * @return ModelAndView实例
	 */
	public ModelAndView main(){
		return new ModelAndView("path:main-page");
	}
	 
	/**
	 * 查询列表
	 * @param bean GroupBean实例
	 * @param sortKey 排序关键字 
	 * @param desc 是否是从除查询
	 * @param offset 偏移量
	 * @param pagesize 每页大小
	 * @param model ModelMap实例
	 * @return 列表信息
	 */
	public ModelAndView queryListInfo(GroupBean bean, @PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true")  boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) {
		// The name filter is changed in place for a LIKE match, so "abc" becomes "%ABC%"; a null
		// or empty name is passed through unchanged.
		String group_name = bean.getGroup_name();
		if(!StringUtil.isEmptyString(group_name)){
			group_name = "%" + group_name.toUpperCase() + "%";
			bean.setGroup_name(group_name);
		}
		ListInfo listinfo = null;
		try {
			// If the query throws, listinfo stays null and the page receives null under "datas".
			listinfo = requesterGroupService.queryListInfo(sortKey, desc, offset, pagesize, bean);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return new ModelAndView("path:query-page", "datas", listinfo);
	}
	
	/**
	 * 添加新的分组
	 * @param bean GroupBean实例
	 * @param request 请求
	 * @param response 反馈
	 * @throws Exception
	 */
	public void add(GroupBean bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		// Runs before the try block, so an exception here leaves add through its throws clause and
		// no JSON reply is written.
		GroupUtil.initGroupBean(bean,request,response);
		try {
			if (bean != null) {
				// Names must be unique: an existing group with this name and a non-blank id
				// rejects the add.
				GroupBean hasbean = requesterGroupService.queryObjectByName(bean.getGroup_name());
				if (hasbean != null && hasbean.getGroup_id().trim().length() > 0) {
					ajaxResponseBean.setStatus("error");
					ajaxResponseBean.setData(encode("已经存在名称为["+bean.getGroup_name()+"]的分组"));
					// Returns right after writing so the response holds exactly one JSON object.
					write(response, ajaxResponseBean);
					return;
				} else {
					// Insert happens only after the duplicate-name check has passed.
					requesterGroupService.insertGroup(bean);
				}
			}

			
			ajaxResponseBean.setStatus("success");
			ajaxResponseBean.setData(encode("添加组成功！"));
		} catch (Exception e) {
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("发生错误，保存失败！"));
			e.printStackTrace();
		}
		write(response, ajaxResponseBean);
	}

	
	/**
	 * 更新分组
	 * @param bean GroupBean实例
	 * @param request 请求
	 * @param response 反馈
	 * @throws Exception
	 */
	public void update(GroupBean bean, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		// Like initGroupBean in add, this runs outside the try, so its failures get no JSON error
		// reply.
		GroupUtil.reinitGroupBean(bean,request,response);
		try {

			
			
			// A name match is allowed only when it is the group being updated. For example,
			// keeping group 1's own name "A" finds id 1 and proceeds, while renaming group 2 to
			// "A" finds id 1 and is rejected.
			GroupBean hasbean = requesterGroupService.queryObjectByName(bean.getGroup_name());
			if (hasbean != null && hasbean.getGroup_id().trim().length() > 0) {

				if (!hasbean.getGroup_id().equals(bean.getGroup_id())) {
					ajaxResponseBean.setStatus("error");
					ajaxResponseBean.setData(encode("已经存在名称为["+bean.getGroup_name()+"]的分组"));
					write(response, ajaxResponseBean);
					return;
				}
			}
			
			// Reached either when no group has this name or when the match is the same group.
			requesterGroupService.updateGroup(bean);
			
			ajaxResponseBean.setStatus("success");
			ajaxResponseBean.setData(encode("操作成功"));
		} catch (Exception e) {
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("发生异常，操作失败"));
		}
		write(response, ajaxResponseBean);
	}

	/**
	 * 加载编辑页面
	 */
	public String edit() {

		return "path:edit-page";
	}

	
	/**
	 * 根据GROUP_ID查询分组信息
	 * @param group_id 分组ID
	 * @param model ModelMap实例
	 * @return 分组信息
	 */
	public String getgroupbeaninfo(@RequestParam(name = "group_id") String group_id, ModelMap model) {

		GroupBean groupBean = null;
		try {
			// On failure the update page gets a null "bean".
			groupBean = requesterGroupService.queryObjectById(group_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("bean", groupBean);
		return "path:update-page";
	}


	
	/**
	 * 根据分组ID删除分组
	 * @param group_id 分组ID
	 * @param response 反馈
	 */
	public void deleteGroupBean(@RequestParam(name = "group_id") String group_id, HttpServletResponse response) {
		// A null or empty id returns without writing any response body.
		if (group_id == null || group_id.equals("")) {
			return;
		}
		try {
			// The reply is plain text, "fail" or "success", not the JSON used by add and update.
			requesterGroupService.deleteGroup(group_id);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				response.getWriter().print("fail");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		try {
			response.getWriter().print("success");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 加载分组成员列表页面
	 * @param group_id 分组ID
	 * @param model ModelMap实例
	 * @return 列表页面
	 */
	public String membersListInfo(@RequestParam(name = "group_id") String group_id, ModelMap model) {

		
		model.addAttribute("group_id", group_id);
		return "path:member-list";
	}


	
	/**
	 * 查询分组成员信息列表
	 * @param group_id 分组id
	 * @param service_requester_name 消费者名称
	 * @param sortKey 排序关键字
	 * @param desc 是否从除查询
	 * @param offset 偏移量
	 * @param pagesize 每页大小
	 * @param model ModelMap
	 * @return 分组成员信息列表
	 */
	public String getdetail(@RequestParam(name = "group_id") String group_id, @RequestParam(name = "requester_name") String service_requester_name,
			@PagerParam(name = "sortKey") String sortKey, @PagerParam(name = "desc", defaultvalue = "true") boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) {
		ListInfo listInfo = null;
		// The filter text is put into the model before the search, so the page can show it even
		// when it is empty.
		model.addAttribute("requester_name", service_requester_name);
		try {
			if (service_requester_name != null && !service_requester_name.equals("")) {
				model.addAttribute("requester_name", service_requester_name);
				// Unlike queryListInfo, the name is wrapped in % but not upper-cased. A non-empty
				// name uses the search query, otherwise the whole member list of the group is
				// loaded.
				service_requester_name = "%" + service_requester_name + "%";
				listInfo = requesterGroupService.searchMemberListInfo(sortKey, desc, offset, pagesize, group_id, service_requester_name);
			} else {
				listInfo = requesterGroupService.queryMemberListInfoById(sortKey, desc, offset, pagesize, group_id);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("datas", listInfo);
		
		model.addAttribute("group_id", group_id);
		
		return "path:members-page";
	}


	
	/**
	 * 加载非该分组成员列表信息
	 * @param group_id 分组ID
	 * @param service_requester_name 消费者名称
	 * @param sortKey 查询关键字
	 * @param desc 是否从除查询
	 * @param offset 偏移量
	 * @param pagesize 每页大小
	 * @param model ModelMap实例
	 * @return 分组成员列表信息
	 */
	public String getNotMembers(@RequestParam(name = "group_id") String group_id, @RequestParam(name = "service_requester_name") String service_requester_name,
			@PagerParam(name = "sortKey") String sortKey, @PagerParam(name = "desc", defaultvalue = "true") boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "5") int pagesize, ModelMap model) {
		ListInfo listInfo = null;
		// A null or empty name is handed to getNotMembers unchanged; the page size for this list
		// defaults to 5, not 10.
		if (service_requester_name != null && !service_requester_name.equals("")) {
			service_requester_name = "%" + service_requester_name + "%";
		}
		try {
			listInfo = requesterGroupService.getNotMembers(sortKey, desc, offset, pagesize, group_id, service_requester_name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("datas", listInfo);

		
		model.addAttribute("group_id", group_id);

		return "path:addmember-page";
	}


	
	/**
	 * 向分组中批量添加成员
	 * @param group_id 分组ID
	 * @param service_requester_id 消费者ID
	 * @param request 请求
	 * @param response 反馈
	 * @param model ModelMap实例
	 */
	public void addMembers(@RequestParam(name = "group_id") String group_id, @RequestParam(name = "service_requester_id") String service_requester_id,
			HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Ids arrive comma-separated, for example "r1,r2" gives two beans with the same group_id.
		// An empty string yields one empty id, and a null parameter throws before anything is
		// written.
		String[] requester_id = service_requester_id.split(",");
		List<RequesterAndGroupBean> requesterAndGroupBean = new ArrayList<RequesterAndGroupBean>();
		for(String requesterId:requester_id){
			RequesterAndGroupBean rab = new RequesterAndGroupBean();
			// The requester and group ids are set after this init call, so they replace any values
			// it placed in those two fields.
			GroupUtil.initRequesterAndGroupBean(rab,request,response);
			rab.setService_requester_id(requesterId);
			rab.setGroup_id(group_id);
			requesterAndGroupBean.add(rab);
		}
		try {
			// All beans go to the service in a single call; on failure only "error" is written.
			requesterGroupService.insertRequesterAndGroupBean(requesterAndGroupBean);
		} catch (Exception e) {
			try {
				response.getWriter().print("error");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return;
		} 
		try {
			response.getWriter().print("success");
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
	

	/**
	 * 从分组中删除成员
	 * @param group_id 分组ID
	 * @param service_requester_id 消费者ID
	 * @param request 请求
	 * @param response 反馈
	 * @param model ModelMap实例
	 */
	public void deleteMembers(@RequestParam(name = "group_id") String group_id,
			@RequestParam(name = "service_requester_id") String service_requester_id, HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Same comma-separated parsing as addMembers. No init call is made because only the two
		// ids are needed to identify the rows to delete.
		String[] requester_id = service_requester_id.split(",");
		List<RequesterAndGroupBean> requesterAndGroupBean = new ArrayList<RequesterAndGroupBean>();
		for (String requesterId : requester_id) {
			RequesterAndGroupBean rab = new RequesterAndGroupBean();
			rab.setService_requester_id(requesterId);
			rab.setGroup_id(group_id);
			requesterAndGroupBean.add(rab);
		}
		try {
			requesterGroupService.deleteMembers(requesterAndGroupBean);
		} catch (Exception e) {
			try {
				response.getWriter().print("error");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return;
		}
		try {
			response.getWriter().print("success");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 加载服务信息
	 * @param group_id 分组ID
	 * @param model ModelMap实例
	 */
	public String detail(@RequestParam(name = "group_id") String group_id, ModelMap model) {
		model.addAttribute("group_id", group_id);
		return "path:permission-page";
	}

	
	/**
	 * 加载权限管理信息
	 * @param group_id 分组ID
	 * @param model ModelMap实例
	 * @return 权限管理页面
	 */
	public String permissionMg(@RequestParam(name = "group_id") String group_id, ModelMap model) {
		ServiceProviderPermission spp = null;
		try{
			// spp is null when the lookup throws, and the page receives it under "object" either
			// way.
			spp = requesterGroupService.queryServiceProviderPermissionById(group_id);
		}catch(Exception e){
			e.printStackTrace();
		}
		model.addAttribute("group_id", group_id);
		model.addAttribute("object", spp);
		return "path:permission-show";
	}

	
	
	/**
	 * 删除权限设置
	 * @param group_id 分组ID
	 * @param response 反馈
	 */
	public void deletepermission(@RequestParam(name = "group_id")String group_id,HttpServletResponse response){
		try {
			requesterGroupService.deleteServiceProviderPermissionById(group_id);
			// "success" is printed only after the delete returns; on failure the body becomes the
			// exception's toString text.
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
	
	/**
	 * 新加权限设置
	 * @param spp ServiceProviderPermission实例
	 * @param response 反馈
	 */
	public void addpermission(ServiceProviderPermission spp,HttpServletResponse response){
		try {
			// Same reply scheme as deletepermission: "success", or the exception text.
			requesterGroupService.insertServiceProviderPermission(spp);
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
	
	/**
	 * 加载服务基本信息
	 * @param paramObj ServiceEntity实例
	 * @return 基本信息
	 */
	public ModelAndView basic(ServiceEntity paramObj){
		ModelAndView  view = new ModelAndView("path:basic-page");
		try {
			// paramObj is replaced by the loaded entity; if the lookup throws, the view has no
			// "entity".
			paramObj =serviceService.findServiceById(paramObj.getService_id());
			view.addObject("entity", paramObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * 加载服务详细信息
	 * @param paramObj ServiceEntity实例
	 * @return 服务详细信息
	 * @throws Exception
	 */
	public ModelAndView servicedetail(ServiceEntity paramObj) throws Exception {
		ModelAndView view = new ModelAndView("path:detail-success");
		// Exceptions are not caught here. The group_id from the request is copied onto the loaded
		// entity so the detail page keeps the group context.
		ServiceEntity en=serviceService.findServiceById(paramObj.getService_id());
		en.setGroup_id(paramObj.getGroup_id());
		view.addObject("entity", en);
		return view;
	}

	/**
	 * 查询服务列表
	 * @param paramObj ServiceEntity
	 * @param sortKey 排序关键字
	 * @param desc 是否从除查询
	 * @param offset 偏移量
	 * @param pagesize 每页大小
	 * @param model ModelMap实例
	 * @return 服务列表页面
	 * @throws Exception
	 */
	public ModelAndView queryService(ServiceEntity paramObj,@PagerParam(name = "sortKey") String sortKey,
			@PagerParam(name = "desc", defaultvalue = "true")  boolean desc, @PagerParam(name = "offset") long offset,
			@PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize, ModelMap model) throws Exception {
		ListInfo listInfo = null;
		String msName = paramObj.getService_name();
		// The name goes through buildFuzzySearchString, and the query is limited to services in
		// the START status whose isneedpermisstion is "yes".
		paramObj.setService_name(StringTool.buildFuzzySearchString(msName, false));
		paramObj.setStatus(Constants.ServiceStatus.START.getValue());
		paramObj.setIsneedpermisstion("yes");
		try {
			listInfo = serviceService.getServiceListInfoForGroup(sortKey, desc, offset, pagesize,paramObj);
			// The page size is set on the result so the pager uses the requested size. Failures
			// are rethrown after printing, unlike most handlers here.
			listInfo.setMaxPageItems(pagesize);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:queryService-success", "listInfo", listInfo);
		return view;

	}

	/**
	 * 转发服务查询页面
	 * @param group_id 分组ID
	 * @return 查询页面
	 */
	public ModelAndView servicemain(@RequestParam(name = "group_id")String group_id){
		// Only forwards the group id so the search page can pass it back with its queries.
		ModelAndView view = new ModelAndView("path:servicemain-success");
		view.addObject("group_id", group_id);
		return view;
	}
	
	/**
	 * 查询服务信息
	 * @param paramObj ServiceEntity实例
	 * @return 服务信息 
	 */
	public ModelAndView selectmetadata(ServiceEntity paramObj){
		ModelAndView  view = new ModelAndView("path:selectmetadata-success");
		try {
			// Metadata items of the service are listed; on error the view has no "listbean".
			List<ServiceMetadataEntity> listbean = serviceService.getMetadatasByServiceId(paramObj.getService_id());
			view.addObject("listbean", listbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * 添加权限
	 * @param permissions 权限实体
	 * @param response 反馈
	 * @param group_id 分组ID
	 * @throws Exception
	 */
	public void grouppermissionsave(List<PermissionEntity> permissions,HttpServletResponse response,@RequestParam(name = "group_id")String group_id) throws Exception{
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		// Status starts as success, so a null or empty permission list writes success without
		// saving anything.
		ajaxResponseBean.setStatus("success");
		try {
			if(permissions != null && permissions.size()>0){
				List<PermissionEntity> newpermissions =new ArrayList<PermissionEntity>();
				// Every entry is stamped with the group_id from the request, overriding whatever
				// group the client sent.
				for(int i=0;i< permissions.size();i++){
					PermissionEntity pen = permissions.get(i);
					pen.setGroup_id(group_id);
					newpermissions.add(pen);
				}
				// 每个服务: 本组的查看、调用权限与可用的共享数据项
				for (PermissionEntity pen : newpermissions) {
					ServiceEntity en = new ServiceEntity();
					en.setService_id(pen.getService_id());
					en.setGroup_id(group_id);
					List<ResourcePermissionEntity> listgroup = new ArrayList<ResourcePermissionEntity>();
					// Each service gets exactly two resource rows, one with the view code and one
					// with the request code; null codes are still added.
					for (String operate : new String[] { pen.getView(), pen.getRequest() }) {
						ResourcePermissionEntity ren = new ResourcePermissionEntity();
						ren.setGroup_id(group_id);
						ren.setService_id(pen.getService_id());
						ren.setOperate_code(operate);
						listgroup.add(ren);
					}
					List<MetadataPermissionEntity> listmetadata = new ArrayList<MetadataPermissionEntity>();
					// Metadata ids are comma-separated; a null or blank value leaves the list
					// empty, and the empty list is still passed to updateGroupPermission.
					if (pen.getMetadataids() != null && pen.getMetadataids().trim().length() > 0) {
						for (String metadataid : pen.getMetadataids().split(",")) {
							MetadataPermissionEntity men = new MetadataPermissionEntity();
							men.setGroup_id(group_id);
							men.setService_metadata_id(metadataid);
							listmetadata.add(men);
						}
					}
					// One update call is made per service. An exception ends the loop, so services
					// handled before it have already been passed to the service layer.
					serviceService.updateGroupPermission(en, listgroup, listmetadata);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("操作异常，保存失败"));
		}
		write(response, ajaxResponseBean);
	}
	
	/**
	 * 拼装响应返回数据
	 * @param response
	 * @param ajaxResponseBean
	 * @throws IOException
	 */
	private void write(HttpServletResponse response, AjaxResponseBean ajaxResponseBean) throws IOException {

		// A new ObjectMapper is built per call; the bean is serialized to JSON and printed to the
		// response writer without setting a content type here.
		ObjectMapper objectMapper = new ObjectMapper();
		String responseText = objectMapper.writeValueAsString(ajaxResponseBean);
		response.getWriter().print(responseText);

	}

	/**
	 * 对字符串进行编码
	 * @param str
	 * @throws UnsupportedEncodingException
	 */
	private String encode(String str) throws UnsupportedEncodingException {
		// Messages are URL-encoded as UTF-8, so the client must decode them; for example "a b"
		// becomes "a+b", and non-ASCII characters become %XX byte escapes.
		return URLEncoder.encode(str, "utf-8");
	}

}
