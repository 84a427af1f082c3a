/*
 * Handles web requests for managing registered services. The page handlers read only the
 * service_id or group_id from the bound entity, load data through the injected ServiceService and
 * put it into a named view. The list handlers page through services or requester groups.
 * oprService, savePermissions and saveGroupPermissions fill an AjaxResponseBean with a status and
 * a URL-encoded message, then send it as JSON through write. testservicedo builds a reflective SOA
 * call from form fields and shows the returned text or an error message.
 */
package com.meltano.esb.uddi.servicemanage.web;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.media.impl.MediaCallHelper;
import com.meltano.esb.tools.StringTool;
import com.meltano.esb.uddi.group.entity.GroupBean;
import com.meltano.esb.uddi.group.service.RequesterGroupService;
import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceLogEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.TestServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.ServiceService;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.frameworkset.soa.SOAMethodCall;
import org.frameworkset.soa.SOAMethodInfo;
import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class ServiceController {
	
	/**
	 * Set through setServiceService before any request arrives; ten of the sixteen handlers depend
	 * on it.
	 */
	private ServiceService serviceService;
	
	/**
	 * Set through setGroupService; only queryGroup uses it, to page through requester groups.
	 */
	private RequesterGroupService groupService;
	
	
	private boolean fuzzySearch;
 
	public ModelAndView main(){
		ModelAndView view = new ModelAndView("path:main-success");
		return view; 
	}
	public ModelAndView queryGroupMain(){
		ModelAndView view = new ModelAndView("path:groupmain-success");
		return view; 
	}
	
	/**
	 * Only service_id is read from the bound parameter; the stored entity replaces it before it
	 * reaches the view.
	 */
	public ModelAndView detail(ServiceEntity paramObj) throws Exception{
		ModelAndView view = new ModelAndView("path:detail-success");
		
		paramObj = this.serviceService.findServiceById(paramObj.getService_id());
		view.addObject("entity",paramObj);
		return view;  
	}
	
	/**
	 * Makes no call; it only hands the submitted form back as "testentity" so the test page can
	 * show the values.
	 */
	public ModelAndView testservice(TestServiceEntity testen) throws Exception{
		ModelAndView view = new ModelAndView("path:testservice-success");
		
		view.addObject("testentity",testen);
		return view;  
	}
	
	public ModelAndView testservicedo(TestServiceEntity testen) throws Exception{
		ModelAndView view = new ModelAndView("path:testservicedo-success");
		// These fixed values go into the call as its encrypt marker and algorithm, and the true
		// flag makes the call synchronous.
		String algorithm = "algorithm";
		String encrypt = "encrypt";
		boolean synchzonized = true;
		String xmlresult = ""; 
		try{ 
			String temp[] = null;
			// requestitem is comma separated, so "a,b" becomes {"a","b"}; a null or empty value
			// leaves temp null and the remote method receives a null array.
			if(testen.getRequestitem() != null && !"".equals(testen.getRequestitem())){
				  temp = testen.getRequestitem().split(",");  
			}
			Object[] params = new Object[] {testen.getRequestor(),testen.getServiceid(),testen.getCondition(),testen.getOrder(),temp,testen.getRecordbegin(),testen.getRecordend()};
			// The types must match params position by position, so the target method must take
			// (String, String, String, String, String[], long, int), with recordbegin as long and
			// recordend as int.
			Class[] paramTypes = new Class[] { java.lang.String.class, java.lang.String.class,java.lang.String.class,java.lang.String.class,String[].class,long.class,int.class };
			String methodname = testen.getMethodname();
			SOAMethodInfo soamethodInfo = new SOAMethodInfo(methodname,params,paramTypes);
			SOAMethodCall servicecall =new SOAMethodCall(testen.getRequestor(), 0, testen.getRequestor(), encrypt,algorithm,  testen.getServiceid(),synchzonized, soamethodInfo,"","",0);
			Object object = MediaCallHelper.callService(servicecall);
		    // The cast expects a String result; any other type throws ClassCastException, which
		    // the catch below turns into display text.
		    xmlresult = (String)object;
		    System.out.println("webservicexmlresult:" + object);
		}catch (Exception e) {
			// Any failure, including the cast, becomes the result text with the exception message
			// appended, so the view always receives an xmlresult.
			xmlresult = "询发生异常，错误如下" + e.getMessage();
		}
		view.addObject("xmlresult",xmlresult);
		return view;  
	}
	
	public ModelAndView basic(ServiceEntity paramObj) throws Exception {
		ModelAndView view = new ModelAndView("path:basic-success");
		// Unlike detail, it prints the stack trace before rethrowing, so the framework still sees
		// the failure.
		try {
			paramObj = this.serviceService.findServiceById(paramObj.getService_id());
			view.addObject("entity",paramObj);
		} catch (Exception e) {
			
			e.printStackTrace();
			throw e;
		}
		return view;
	}
	public ModelAndView listmetadata(ServiceEntity paramObj){
		ModelAndView view = new ModelAndView("path:listmetadata-success");
		// Exceptions are swallowed here; if the metadata load fails, neither attribute is added
		// and the view still renders.
		try { 
			List<ServiceMetadataEntity> listbean = this.serviceService.getMetadatasByServiceId(paramObj.getService_id());
			paramObj = this.serviceService.findServiceById(paramObj.getService_id());
			view.addObject("entity",paramObj); 
			view.addObject("listbean",listbean);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return view;
	}
	
	public ModelAndView serviceper(ServiceEntity paramObj) throws Exception {
		
		ModelAndView view = new ModelAndView("path:serviceper-success");
		// A group_id that is non-blank after trimming selects the group-specific view; the data
		// given to either view is the same.
		if(paramObj.getGroup_id() != null && paramObj.getGroup_id().trim().length() > 0)
			view = new ModelAndView("path:groupserviceper-success");
		List<PermissionEntity> listbean = null;
		ServiceEntity en = null;
		try {
			
			en = this.serviceService.findServiceById(paramObj.getService_id());
			// group_id and service_id are copied from the request onto the loaded entity, so
			// getPermissons works on the requested group rather than on stored values.
			en.setGroup_id(paramObj.getGroup_id());
			en.setService_id(paramObj.getService_id());
			listbean = this.serviceService.getPermissons(en);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			throw e;
		}
		view.addObject("entity",en);
		view.addObject("listbean",listbean);
		return view;
	}
	
	public ModelAndView showlog(ServiceEntity paramObj){
		ModelAndView view = new ModelAndView("path:showlog-success");
		List<ServiceLogEntity> listbean = null;
		try {
			// If loading fails, "listbean" is never added and the page renders with no log list.
			listbean = this.serviceService.getLogList(paramObj.getService_id());
			view.addObject("listbean",listbean);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return view;
	}
	
	public ModelAndView queryService(ServiceEntity paramObj,
            @PagerParam(name = "sortKey") String sortKey,
            @PagerParam(name = "desc", defaultvalue = "true") boolean desc,
            @PagerParam(name = "offset") long offset,
            @PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize,
            ModelMap model) throws Exception {
		ListInfo listInfo = null;
		String msName = paramObj.getService_name();
		// The name is rewritten in place before the query, so the view later sees the fuzzy form
		// rather than the typed text.
		paramObj.setService_name(StringTool.buildFuzzySearchString(msName, false));
		try{
			
			listInfo = this.serviceService
					.getServiceListInfo(sortKey, desc, offset,
							pagesize, paramObj);
			// Copies the page size (default 10) onto the result so the view's pager uses the same
			// size as the query.
			listInfo.setMaxPageItems(pagesize);
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:queryService-success","listInfo",listInfo);
		return view;
	}
	
	public void oprService(ServiceEntity entity,ModelMap model,@RequestParam(name="type")
	String type,HttpServletResponse response)throws Exception{
		
		 AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		 try{
			 // A false return is reported as an error, and the entity is not reloaded.
			 boolean bl = this.serviceService.oprService(entity); 
			 if(bl){ 
				 try{
					 		// The entity is reloaded after the change so that updateClientEntity
					 		// pushes the stored state, not the submitted form.
					 		entity = this.serviceService.findServiceById(entity.getService_id());
					 		this.serviceService.updateClientEntity(entity);
					 		ajaxResponseBean.setStatus("success");
							ajaxResponseBean.setData(encode("操作成功！"));
				 }catch (Exception e) {
					 // A write-back failure still reports status "success", with a different
					 // message, because the local change has already been made.
					 ajaxResponseBean.setStatus("success");
						ajaxResponseBean.setData(encode("本地操作成功，但回写客户端发生失败！系统稍后将自动处理"));
				}
			 }else{
				 ajaxResponseBean.setStatus("error");
				 ajaxResponseBean.setData(encode("发生异常，操作失败！"));
			 }		
		 }catch (Exception e) {
			 // The response is still written after a failure; only the stack trace records the
			 // cause.
			 ajaxResponseBean.setStatus("error");
				ajaxResponseBean.setData(encode("发生异常，操作失败！"));
			e.printStackTrace();
		}
		
		write(response, ajaxResponseBean);
	}
	
	public ModelAndView queryGroup(GroupBean paramObj,
            @PagerParam(name = "sortKey") String sortKey,
            @PagerParam(name = "desc", defaultvalue = "true") boolean desc,
            @PagerParam(name = "offset") long offset,
            @PagerParam(name = "PAGE_SIZE", defaultvalue = "10") int pagesize,
            ModelMap model) throws Exception {
		ListInfo listInfo = null;
		try{
		 String group_name = paramObj.getGroup_name();
		 
		 // Only a non-empty name is wrapped; for example, "abc" becomes "%ABC%" for a
		 // case-insensitive substring match. An empty name leaves the filter unchanged.
		 if (!StringUtil.isEmptyString(group_name))
			 {
			    group_name = "%" + group_name.toUpperCase() + "%";
			    paramObj.setGroup_name(group_name);
			 }
		 
			listInfo = this.groupService
					.queryListInfo(sortKey, desc, offset,
							pagesize, paramObj);
			listInfo.setMaxPageItems(pagesize);
		}
		catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:queryGroup-success","listInfo",listInfo);
		return view;
	}
	
	
	public ModelAndView selectmetadata(ServiceEntity paramObj){
		ModelAndView view = new ModelAndView("path:selectmetadata-success");
		try {
			List<ServiceMetadataEntity> listbean = this.serviceService.getMetadatasByServiceId(paramObj.getService_id());
			view.addObject("listbean",listbean);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return view;
	} 
	
	/**
	 * Saves the service's three auth flags together with the group permission rules. Each group
	 * entry yields one VIEW row, an optional REQUEST row, and one metadata row per id.
	 */
	public void savePermissions(ServiceEntity entity,List<PermissionEntity> permissions,HttpServletResponse response) throws Exception{
		
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try{
			// The flags are copied onto the stored entity so that its other fields are saved as
			// stored, not as submitted.
			ServiceEntity olden = this.serviceService.findServiceById(entity.getService_id());
			// An absent or empty flag is saved as the value of Constants.UsedBoolean.FALSE, so all
			// three flags are always set.
			if(entity.getQuerey_need_auth_flag() == null || entity.getQuerey_need_auth_flag().equals(""))
				entity.setQuerey_need_auth_flag(Constants.UsedBoolean.FALSE.getValue());
			if(entity.getRequest_need_auth_flag() == null || entity.getRequest_need_auth_flag().equals(""))
				entity.setRequest_need_auth_flag(Constants.UsedBoolean.FALSE.getValue());
			if(entity.getMetadata_need_auth_flag() == null || entity.getMetadata_need_auth_flag().equals(""))
				entity.setMetadata_need_auth_flag(Constants.UsedBoolean.FALSE.getValue());
			olden.setQuerey_need_auth_flag(entity.getQuerey_need_auth_flag());
			olden.setRequest_need_auth_flag(entity.getRequest_need_auth_flag());
			olden.setMetadata_need_auth_flag(entity.getMetadata_need_auth_flag());
			if(permissions == null || permissions.size() <= 0){
				//清空权控规则
				this.serviceService.updatePermission(olden, null,null);
				ajaxResponseBean.setStatus("success");
				ajaxResponseBean.setData(encode("保存成功"));
			
			}
			else
			{
				List<ResourcePermissionEntity> listgroup = new ArrayList<ResourcePermissionEntity>();
	    		List<MetadataPermissionEntity> listmetadata = new ArrayList<MetadataPermissionEntity>();
	    	
	    		ResourcePermissionEntity ren = null;
	    		
	    		
	    		// Entries that are null or have no group_id are skipped without error.
	    		for(int i = 0 ; i < permissions.size() ; i++){
	    			PermissionEntity pen = permissions.get(i);
	    			if(pen == null || pen.getGroup_id() == null)
	    				continue;
	    			ren = new ResourcePermissionEntity();
	    			ren.setGroup_id(pen.getGroup_id());
	    			ren.setService_id(entity.getService_id());
	    			// Every kept group gets a VIEW row, whatever its view field holds.
	    			ren.setOperate_code("VIEW");
	    			listgroup.add(ren);
	    			 
	    			// Only the exact string "REQUEST" adds a second row; any other request value
	    			// adds nothing.
	    			if(!"REQUEST".equals( pen.getRequest())){
	    				
	    			}
	    			else{
	    				ren = new ResourcePermissionEntity();
		    			ren.setGroup_id(pen.getGroup_id());
		    			ren.setService_id(entity.getService_id());
		    			ren.setOperate_code(pen.getRequest());
		    			listgroup.add(ren);
	    			 }
	    				    			
	    			// Each comma-separated id becomes one row. For group g with metadataids
	    			// "m1,m2", two entries are added: (g, m1) and (g, m2).
	    			if(pen.getMetadataids() != null && pen.getMetadataids().trim().length() > 0){
	    			    String[] tmp = pen.getMetadataids().split(",");
	    				if(tmp != null && tmp.length > 0){
	    					MetadataPermissionEntity men = null;
	    							    					
	    					for(int j = 0 ; j < tmp.length ; j++){
	    						men = new MetadataPermissionEntity();
	    						men.setGroup_id(pen.getGroup_id());
	    						men.setService_metadata_id(tmp[j]);
	    						listmetadata.add(men);
	    					}
	    				}
	    			}
	    		}
	    		this.serviceService.updatePermission(olden, listgroup,listmetadata);
	    		ajaxResponseBean.setStatus("success");
				ajaxResponseBean.setData(encode("保存成功"));
			}
			
			
		}catch (Exception e) {
			// The exception is neither logged nor rethrown; the caller only receives the error
			// message.
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("操作异常，保存失败"));
			
		}
		
		write(response, ajaxResponseBean);
	}
	
	public ModelAndView servicedesc(ServiceEntity entity){
		
		ModelAndView view = new ModelAndView("redirect:http://www.163.com");
		
		return view;
	    
	}
	
	
	
	/**
	 * Unlike savePermissions, the submitted entity is passed on as it is, with no reload and no
	 * defaults for the auth flags.
	 */
	public void saveGroupPermissions(ServiceEntity entity,List<PermissionEntity> permissions,HttpServletResponse response) throws Exception{
		
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		
		try{
			if(permissions == null || permissions.size() <= 0){
				this.serviceService.updateGroupPermission(entity, null,null);
				ajaxResponseBean.setStatus("success");
				ajaxResponseBean.setData(encode("保存成功"));
			}
			else
			{
				List<ResourcePermissionEntity> listgroup = new ArrayList<ResourcePermissionEntity>();
	    		List<MetadataPermissionEntity> listmetadata = new ArrayList<MetadataPermissionEntity>();
	    	
	    		ResourcePermissionEntity ren = null;
	    		
	    		
	    		for(int i = 0 ; i < permissions.size() ; i++){
	    			PermissionEntity pen = permissions.get(i);
	    			if(pen == null || pen.getGroup_id() == null)
	    				continue;
	    			
	    			
	    			ren = new ResourcePermissionEntity();
	    			ren.setGroup_id(pen.getGroup_id());
	    			ren.setService_id(entity.getService_id());
	    			// The operate code comes from the view field, and the row is kept only when
	    			// that field is non-blank.
	    			ren.setOperate_code(pen.getView());
	    			
	    			if(pen.getView() != null && pen.getView().trim().length() > 0)
	    				listgroup.add(ren);
	    			
	    			ren = new ResourcePermissionEntity();
	    			ren.setGroup_id(pen.getGroup_id());
	    			ren.setService_id(entity.getService_id());
	    			// Any non-blank request value is accepted here, whereas savePermissions
	    			// accepts only "REQUEST".
	    			ren.setOperate_code(pen.getRequest());
	    			
	    			if(pen.getRequest() != null && pen.getRequest().trim().length() > 0)
	    				listgroup.add(ren);
	    			
	    			// Metadata ids expand in the same way as in savePermissions: one row per
	    			// comma-separated id.
	    			if(pen.getMetadataids() != null && pen.getMetadataids().trim().length() > 0){
	    			    String[] tmp = pen.getMetadataids().split(",");
	    				if(tmp != null && tmp.length > 0){
	    					MetadataPermissionEntity men = null;
	    							    					
	    					for(int j = 0 ; j < tmp.length ; j++){
	    						men = new MetadataPermissionEntity();
	    						men.setGroup_id(pen.getGroup_id());
	    						men.setService_metadata_id(tmp[j]);
	    						listmetadata.add(men);
	    					}
	    				}
	    			}
	    		}
	    		this.serviceService.updateGroupPermission(entity, listgroup,listmetadata);
	    		ajaxResponseBean.setStatus("success");
				ajaxResponseBean.setData(encode("保存成功"));
			}
			
		}catch (Exception e) {
			ajaxResponseBean.setStatus("error");
			ajaxResponseBean.setData(encode("操作异常，保存失败"));
			
		}
		
		write(response, ajaxResponseBean);
	}
	
	
	/**
	 * Serializes the bean with a new Jackson ObjectMapper and prints the JSON to the response
	 * writer as the whole Ajax reply.
	 */
	private void write(HttpServletResponse response,
			AjaxResponseBean ajaxResponseBean) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		
		String responseText = objectMapper.writeValueAsString(ajaxResponseBean);
		
		PrintWriter writer = response.getWriter();
		writer.print(responseText);
	}

	private String encode(String str) throws UnsupportedEncodingException {
		// With UTF-8, non-ASCII characters become %XX byte sequences and spaces become '+', so the
		// client must URL-decode the data field.
		return URLEncoder.encode(str,"utf-8");
	}
	
 
	public ServiceService getServiceService() {
		return serviceService;
	}
 
	public void setServiceService(ServiceService serviceService) {
		this.serviceService = serviceService;
	}


	public boolean isFuzzySearch() {
		return fuzzySearch;
	}


	public void setFuzzySearch(boolean fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}
	public RequesterGroupService getGroupService() {
		return groupService;
	}
	/**
	 * Must be set before queryGroup runs, because that handler calls it directly.
	 */
	public void setGroupService(RequesterGroupService groupService) {
		this.groupService = groupService;
	}

	
}
