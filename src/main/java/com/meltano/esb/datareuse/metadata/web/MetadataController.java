/*
 * Web handlers for browsing and maintaining metadata sets and their items. Query, form and edit
 * handlers return ModelAndView objects with "path:" view names and put their data under "listInfo"
 * or "obj". Create, update, delete and status handlers instead write an AjaxResponseBean as JSON
 * to the response. Write handlers stamp the current user from AccessControl and the current time
 * as modifier, with create handlers also setting the creator. Unique-key and constraint errors
 * become an "error" bean with a URL-encoded message, while other exceptions are printed and
 * rethrown without any response being written.
 */
package com.meltano.esb.datareuse.metadata.web;

import com.meltano.esb.AjaxResponseBean;
import com.meltano.esb.datareuse.metadata.entity.Metadata;
import com.meltano.esb.datareuse.metadata.entity.MetadataSet;
import com.meltano.esb.datareuse.metadata.service.MetadataService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.tools.StringTool;
import com.meltano.security.AccessControl;
import com.frameworkset.util.ListInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.frameworkset.util.annotations.PagerParam;
import org.frameworkset.util.annotations.RequestParam;
import org.frameworkset.web.servlet.ModelAndView;
import org.frameworkset.web.servlet.ModelMap;

public class MetadataController {

	private MetadataService metadataService;
	
	
	/**
	 * False unless set through the setter; when true, only queryMetadataSet rewrites its name and
	 * code filters before querying, and queryMetadata ignores it.
	 */
	private boolean fuzzySearch=false;//是否使用模糊查询
	
	public boolean isFuzzySearch() {
		return fuzzySearch;
	}

	public void setFuzzySearch(boolean fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	public MetadataService getMetadataService() {
		return metadataService;
	}

	public void setMetadataService(MetadataService metadataService) {
		this.metadataService = metadataService;
	}

	/**
	 * Returns the main page view with no model data.
	 */
	public ModelAndView main(){
		ModelAndView view = new ModelAndView("path:main-success");
		return view;
	}

	/**
	 * Both the add and edit item forms call this so their data type select has options under
	 * "dataTypeDropList".
	 */
	private void fillDataTypeDropList(ModelAndView view) throws Exception{
		List dataTypeDropList = metadataService.getDataTypeDropList();
		view.addObject("dataTypeDropList", dataTypeDropList);
	}

	/**
	 * Error texts put in the bean's data are sent URL-encoded in UTF-8 rather than as raw
	 * characters.
	 */
	private String encode(String str)throws UnsupportedEncodingException{
		return URLEncoder.encode(str, "utf-8");
	}

	/**
	 * 将结果序列化为json串并写入响应
	 */
	private void write(HttpServletResponse response,
			AjaxResponseBean ajaxResponseBean)throws IOException{
		ObjectMapper objectMapper = new ObjectMapper();
		String str = objectMapper.writeValueAsString(ajaxResponseBean);
		response.getWriter().print(str);
	}
	
	/**
	 * checkAccess runs against this request and response before the user id is read from the
	 * shared AccessControl instance.
	 */
	private String getUserId(HttpServletRequest request,HttpServletResponse response){
		AccessControl accessControl = AccessControl.getInstance();
		accessControl.checkAccess(request, response);
		String userId = accessControl.getUserID();
		return userId;
	} 
	
	public ModelAndView queryMetadataSet(MetadataSet paramObj,
			@PagerParam(name="sortKey") String sortKey, 
			@PagerParam(name="desc",defaultvalue="true") boolean desc,
			@PagerParam(name="offset") long offset, 
			@PagerParam(name="PAGE_SIZE",defaultvalue="10") int pagesize,
			ModelMap model)throws Exception{
		// Both filters are rewritten in place on paramObj, the name with false and the code with
		// true as the second argument.
		String msName = paramObj.getMetadata_set_name();
		String msCode = paramObj.getMetadata_set_code();
		if(isFuzzySearch()){
			paramObj.setMetadata_set_name(StringTool.buildFuzzySearchString(msName, false));
			paramObj.setMetadata_set_code(StringTool.buildFuzzySearchString(msCode, true));
		}
		
		ListInfo listInfo = null;
		try {
			listInfo = metadataService.getMetadataSetListInfo(sortKey, desc, offset, pagesize, paramObj);
			// The requested page size is copied onto the result; with no PAGE_SIZE parameter it is
			// 10.
			listInfo.setMaxPageItems(pagesize);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:queryMetadataSet-success", "listInfo" , listInfo);
		return view;
	}
	
	/**
	 * Returns the empty set form.
	 */
	public ModelAndView addMetadataSet(ModelMap model){
		ModelAndView view = new ModelAndView("path:add-metadataset");
		return view;
	}
	
	public void createMetadataSet(MetadataSet metadataSet,
			@RequestParam(name="metadata_set_id")String metadata_set_id,
			ModelMap model,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		String userId = getUserId(request, response);
		try {
			// One timestamp is used for both fields, so create_time equals modify_time on a new
			// set.
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			metadataSet.setCreator(userId);
			metadataSet.setCreate_time(timestamp);
			metadataSet.setModifier(userId);
			metadataSet.setModify_time(timestamp);
			// Codes are stored upper-cased, so "ab1" is saved as "AB1"; a null code fails here,
			// before the insert.
			metadataSet.setMetadata_set_code(metadataSet.getMetadata_set_code().toUpperCase());
			metadataService.insertMetadataSet(metadataSet);
			ajaxResponseBean.setStatus("success");
			// The id is read after the insert, so the client gets whatever id the insert left on
			// the object.
			ajaxResponseBean.setData(metadataSet.getMetadata_set_id());
				
		} catch(Exception e){
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
	 
			// Only a message containing "unique" after its first character matches, since indexOf
			// must be greater than 0; any other exception is rethrown, the error bean is dropped
			// and nothing is written.
			if(e.getMessage()!=null && e.getMessage().indexOf("unique")>0)
				ajaxResponseBean.setData(encode("共享数据项集编码已存在！"));
			else{
				throw e;
			}
						
		}
		
		write(response, ajaxResponseBean);
	}
	
	/**
	 * Loads the set for the edit form; the id comes from the request parameter.
	 */
	public ModelAndView editMetadataSet(@RequestParam(name="metadata_set_id")String metadata_set_id,
			ModelMap model) throws Exception{
		MetadataSet obj  = metadataService.findMetadataSetById(metadata_set_id);
		ModelAndView view = new ModelAndView("path:edit-metadataset","obj",obj);
		return view;
	}
	
	public void updateMetadataSet(MetadataSet metadataSet,
			@RequestParam(name="metadata_set_id")String metadata_set_id,
			ModelMap model,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		String userId = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {		
			
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());	
			// Only the modifier fields are stamped; creator and create_time stay as bound from the
			// request.
			metadataSet.setModifier(userId);
			metadataSet.setModify_time(timestamp);
			metadataService.updateMetadataSet(metadataSet);
			ajaxResponseBean.setStatus("success");
				
		} catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		write(response,ajaxResponseBean);
	}
	
	/**
	 * Deletion goes through the service's transactional delete, which also removes the set's
	 * items.
	 */
	public void deleteMetadataSet(@RequestParam(name="metadata_set_id")String metadata_set_id,
			
			HttpServletResponse response)throws Exception{
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			metadataService.deleteMetadataSet(metadata_set_id);
			ajaxResponseBean.setStatus("success");
				
		} catch(Exception e){
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			// As with "unique" above, "constraint" must occur after the first character of the
			// message to be reported as related data blocking the delete.
			if(e.getMessage()!=null && e.getMessage().indexOf("constraint")>0)
				ajaxResponseBean.setData(encode("存在关联数据，不能删除！"));
			else {
				throw e;
			}
				
		}
		write(response,ajaxResponseBean);
	}
	
	public void startMetadataSet(MetadataSet metadataSet,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		// Sets the status from Constants and reuses the shared status handler, which stamps the
		// modifier and writes the response.
		metadataSet.setStatus(Constants.BaseDataStatus.USED.getValue());
		updateMetadataSetStatus(metadataSet, request, response);
	}
	
	public void stopMetadataSet(MetadataSet metadataSet,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		// Same path as startMetadataSet, with the UNUSED value.
		metadataSet.setStatus(Constants.BaseDataStatus.UNUSED.getValue());
		updateMetadataSetStatus(metadataSet, request, response);
	}
	
	/**
	 * Persists through the service's status update rather than the full update.
	 */
	public void updateMetadataSetStatus(MetadataSet metadataSet,
			HttpServletRequest request,
			HttpServletResponse response)throws Exception{
		String userId = getUserId(request, response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {		
			
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());	
			metadataSet.setModifier(userId);
			metadataSet.setModify_time(timestamp);
			metadataService.updateMetadataSetStatus(metadataSet);
			ajaxResponseBean.setStatus("success");
				
		} catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		write(response,ajaxResponseBean);
	}
	
	
	/**
	 * Unlike queryMetadataSet, the filter object goes to the service unchanged, whatever
	 * fuzzySearch is set to.
	 */
	public ModelAndView queryMetadata(Metadata paramObj,
			@PagerParam(name="sortKey") String sortKey, 
			@PagerParam(name="desc",defaultvalue="true") boolean desc,
			@PagerParam(name="offset") long offset, 
			@PagerParam(name="PAGE_SIZE",defaultvalue="10") int pagesize,
			ModelMap model)throws Exception{
		ListInfo listInfo = null;
		try {
			listInfo = metadataService.getMetadataListInfo(sortKey, desc, offset, pagesize, paramObj);
			listInfo.setMaxPageItems(pagesize);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		ModelAndView view = new ModelAndView("path:queryMetadata-success","listInfo",listInfo);
		return view;
	}
	
	/**
	 * Pre-fills a new item with its parent set id so the add form posts it back.
	 */
	public ModelAndView addMetadata(@RequestParam(name="metadata_set_id")String metadata_set_id,
			ModelMap model) throws Exception{
		Metadata m = new Metadata();
		m.setMetadata_set_id(metadata_set_id);
		ModelAndView view = new ModelAndView("path:add-metadata","obj",m);
		fillDataTypeDropList(view); 
		return view; 
	}
	
	public void createMetadata(Metadata metadata,
			@RequestParam(name="metadata_set_id")String metadata_set_id,
			@RequestParam(name="id")String id,
			ModelMap model,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		String userId = getUserId(request, response);	
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
				metadata.setCreator(userId);
				Date date = new Date();
				Timestamp timestamp = new Timestamp(date.getTime());
				metadata.setCreate_time(timestamp);
				metadata.setModifier(userId);
				metadata.setModify_time(timestamp);
				// The request parameter overrides any set id bound into the item.
				metadata.setMetadata_set_id(metadata_set_id);
				metadataService.insertMetadata(metadata);
				
				ajaxResponseBean.setStatus("success");
				// Returns the item id read after the insert, as createMetadataSet does for sets.
				ajaxResponseBean.setData(metadata.getMetadata_id());

		} catch(Exception e){
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			// Same matching rule as for sets: "unique" must appear after the first character,
			// otherwise the exception is rethrown and nothing is written.
			if(e.getMessage()!=null && e.getMessage().indexOf("unique")>0)
				ajaxResponseBean.setData(encode("共享数据项编码已存在！"));
			else
				throw e;
		}
			
		write(response, ajaxResponseBean);
	}
	
	/**
	 * Loads the item and the data type options for the edit form.
	 */
	public ModelAndView editMetadata(@RequestParam(name="metadata_id")String metadata_id,
			ModelMap model) throws Exception{
		Metadata obj = metadataService.findMetadataById(metadata_id);
		ModelAndView view = new ModelAndView("path:edit-metadata", "obj",obj);
		fillDataTypeDropList(view);
		return view;
	}
	
	public void updateMetadata(Metadata metadata,
			@RequestParam(name="metadata_id")String metadata_id,
			
			ModelMap model,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		String userId = getUserId(request,response);
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try{
			// Only modifier fields are stamped, so creator and create_time come from the request.
			metadata.setModifier(userId);
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			metadata.setModify_time(timestamp);
			metadataService.updateMetadata(metadata);
			ajaxResponseBean.setStatus("success");
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		write(response, ajaxResponseBean);
	}
		
	public void deleteMetadata(@RequestParam(name="checkItem")String[] metadata_ids,
			
			ModelMap model,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{	
		AjaxResponseBean ajaxResponseBean = new AjaxResponseBean();
		try {
			// The ids are read again from the raw request; for checkItem=a&checkItem=b two
			// Metadata objects holding only an id go to one batch delete.
			String[] ids = request.getParameterValues("checkItem");
			// With no checkItem values nothing is deleted, yet "success" is still written.
			if (ids != null) {
				List<Metadata> list = new ArrayList<Metadata>();
				for (String id : ids) {
					Metadata metadata = new Metadata();
					metadata.setMetadata_id(id);
					list.add(metadata);
				}
				metadataService.deleteMetadatas(list);
			}
			ajaxResponseBean.setStatus("success");
		} catch (Exception e) {
			e.printStackTrace();
			ajaxResponseBean.setStatus("error");
			// A message with "constraint" after its first character is reported as related data
			// blocking the delete; any other failure is rethrown without a response.
			if (e.getMessage()!=null && e.getMessage() != null
					&& e.getMessage().indexOf("constraint") > 0)
				ajaxResponseBean.setData(encode("存在关联数据，不能删除！"));
			else {
				throw e;
			}

		}
		write(response, ajaxResponseBean);
	}
}
