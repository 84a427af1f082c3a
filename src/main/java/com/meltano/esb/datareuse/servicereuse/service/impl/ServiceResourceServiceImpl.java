/*
 * Manages service resources through the injected ServiceResourceDao. Most methods are one-line
 * pass-throughs. The rest translate local records into the registry's WSServiceEntity and
 * ServiceMetadataEntity types, apply registry results and keep a status log. A ServiceResLogEntity
 * stamped with the current time is inserted after updateResourceService(ServiceResource) and after
 * either uddicallback, but not after the detail-row update or insert. isCanReg checks that a
 * stored resource and at least one detail row exist.
 */
package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.globalParam.util.GlobalParamUtil;
import com.meltano.esb.datareuse.servicereuse.dao.ServiceResourceDao;
import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResLogEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResourceDetail;
import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.security.AccessControl;
import com.frameworkset.util.ListInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceResourceServiceImpl implements ServiceResourceService {

	/**
	 * Set through setResourceDao; every data access goes through it.
	 */
	private ServiceResourceDao resourceDao;

	public ServiceResourceDao getResourceDao() {
		return resourceDao;
	}

	public void setResourceDao(ServiceResourceDao resourceDao) {
		this.resourceDao = resourceDao;
	}

	@Override
	public ListInfo getServiceResourceListInfo(String sortKey, boolean desc,
			long offset, int pagesize, ServiceResource queryObj)
			throws Exception {
		return this.getResourceDao().getServiceResourceListInfo(sortKey, desc,
				offset, pagesize, queryObj);
	}

	@Override
	public void deleteResourceService(String id) throws Exception {
		this.resourceDao.deleteResourceService(id);
	}
	@Override
	public void updateResourceService(ServiceResource entity) throws Exception {
		// The row is saved before the log entry is built; if the log insert throws, the exception
		// reaches the caller after the update has already run.
		this.resourceDao.updateResourceService(entity);
		ServiceResLogEntity logbean=ConvertToLogBean(entity);
		this.insertLog(logbean);
	}

	@Override
	public void insert(List<ServiceResourceDetail> listbean, ServiceResource obj)
			throws Exception {
		// Header and detail rows go to the dao in one call; no status log is written here.
		this.resourceDao.insert(listbean, obj);
		
	}
	/**
	 * 元数据的编号换成物理表字段
	 * @throws Exception
	 */
	public List<MetaDataColumnCode> transformMetadataCodesToColumnCodes(String serviceid,String[] metadatacodes)throws Exception{
		return resourceDao.transformMetadataCodesToColumnCodes(serviceid,metadatacodes);
	}
	/**
	 * 元数据的编号换成物理表字段
	 * @throws Exception
	 */
	public List<MetaDataColumnCode> transformMetadataCodesToColumnCodesByResId(String service_res_id,String[] metadatacodes)throws Exception{
		return resourceDao.transformMetadataCodesToColumnCodesByResId(service_res_id,metadatacodes);
	}
	
	@Override
	public ServiceResource getServiceResourceById(String id) throws Exception {
		return resourceDao.getServiceResourceById(id);
	}
	/*根据service_res_id 获取明细表数据
	 * (non-Javadoc)
	 * @see com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService#getListDetailById(java.lang.String)
	 */
	@Override
	public List<ServiceResourceDetail> getListDetailById(String id) throws Exception {
		return resourceDao.getListDetailById(id);
	}
	/**
	 * 根据regid查询明细表数据
	 */
	@Override
	public List<ServiceResourceDetail> getListDetailByRegId(String regid)throws Exception{
		return resourceDao.getListDetailByRegId(regid);
	}

	@Override
	public void updateResourceService(List<ServiceResourceDetail> listbean,
			ServiceResource obj) throws Exception {
		resourceDao.updateResourceService(listbean, obj);

	}
	/**
	 * 将数据源服务资源转换为WS实体
	 */
	@Override
	public WSServiceEntity ConvertServiceEntity(ServiceResource entity)throws Exception{
		// Copies contact, address, metadata set and name fields across. Status is always sent as 2
		// and validation-needed as TRUE. The local service_res_id becomes id_in_provider_system,
		// which uddicallback later uses to find the row. A null service_id stays null, and
		// ServiceQuartReReg reads that as never registered.
		WSServiceEntity en=new WSServiceEntity();
		en.setAddress(entity.getAddress());
		en.setBusiness_line(entity.getBusiness_line_code());
		en.setContact(entity.getContact());
		en.setEmail(entity.getEmail());
		en.setPhone(entity.getPhone());
		en.setId_in_provider_system(entity.getService_res_id());
		en.setStatus("2");
		en.setValidate_user_need_flag(Constants.UsedBoolean.TRUE.getValue());
		en.setService_id(entity.getService_id());
		en.setMetadata_set_code(entity.getMetadata_set_code());
		en.setMetadata_set_name(entity.getMetadata_set_name());
		en.setId_in_provider_system(entity.getService_res_id());
		en.setService_name(entity.getService_res_name());
		en.setService_id(entity.getService_id());
		// The fixed path is appended to the APP.URL value as is, so a value ending in a slash
		// yields a double slash.
		en.setService_status_callback_url(GlobalParamUtil.getGlobalParamValue("APP.URL")+"/cxfservices/datareuseServiceImplPort");
		en.setRemark(entity.getRemark());
		en.setService_request_url(entity.getWsdl_addr());
		// Catalog and response type are the same constants for every resource converted here.
		en.setService_catalog("DATAREUSE");
		en.setService_response_type("WEBSERVICE");
		
		return en;
	}
	/**
	 * 将详细信息转换为元数据实体类
	 */
	@Override
	public List<ServiceMetadataEntity> ConvertListServiceMetadata(
			List<ServiceResourceDetail> listbean)throws Exception {
		ServiceResourceDetail den;
		List<ServiceMetadataEntity> list=new ArrayList<ServiceMetadataEntity>();
		// Each detail row becomes one metadata entity, in the same order, with the three column
		// flags plus code and name copied. An empty list gives an empty result; a null list throws
		// NullPointerException.
		for(int i=0;i<listbean.size();i++){
			den=listbean.get(i);
			ServiceMetadataEntity men=new ServiceMetadataEntity();
			men.setCondition_column_flag(den.getCondition_column_flag());
			men.setOrder_column_flag(den.getOrder_column_flag());
			men.setResult_column_flag(den.getResult_column_flag());
			men.setMetadata_code(den.getMetadata_code());
			men.setMetadata_name(den.getMetadata_name());
			list.add(men);
		}
		return list;
	}
	/**
	 * 根据regid查询
	 */
	@Override
	public ServiceResource getServiceResourceByRegId(String id)
			throws Exception {
		return resourceDao.getServiceResourceByRegId(id);
	}
	
	public List<DropListEntity> getBusinessLineId() throws Exception{
		return resourceDao.getBusinessLineId();
	}
	
	public void insertLog(ServiceResLogEntity en)throws Exception{
		try{
			resourceDao.insertLog(en);
		}catch(Exception e){
			throw e;
		}
	}
	public List<ServiceResLogEntity> getLogList(String id)throws Exception{
		return resourceDao.getLogList(id);
	}
	/**
	 * uddi注册后会掉实现
	 */
	public void uddicallback(WSServiceEntity en)throws Exception{
		try{
			// A null result is ignored without any update or log entry.
			if(en!=null){
				
				// If the dao returns null for an unknown id, the next line throws
				// NullPointerException, which is rethrown to the caller.
				ServiceResource srentity=resourceDao.getServiceResourceById(en.getId_in_provider_system());
				srentity.setStatus(en.getStatus());
				srentity.setReject_reason(en.getReject_reason());
				srentity.setService_id(en.getService_id());
				resourceDao.updateResourceService(srentity);
				
				// This entry records id, status and time, but no reject reason or operator, unlike
				// ConvertToLogBean.
				ServiceResLogEntity logbean=new ServiceResLogEntity();
				logbean.setService_res_id(srentity.getService_res_id());
				logbean.setStatus(en.getStatus());
				Date date = new Date();  
				Timestamp timestamp = new Timestamp(date.getTime());
				logbean.setStatus_change_time(timestamp);
				resourceDao.insertLog(logbean);
			}
		}catch(Exception e){
			throw e;
		}
	}
	public void uddicallback(WSServiceResEntity en)throws Exception{
		try{
			// The row is updated by registration id in a single dao call, with no null check on
			// en. The log entry uses en's own service_res_id and records the reject reason as the
			// change reason.
			resourceDao.updateResourceentityByRegid(en);
			ServiceResLogEntity logbean=new ServiceResLogEntity();
			logbean.setService_res_id(en.getService_res_id());
			logbean.setStatus(en.getStatus());
			Date date = new Date();  
			Timestamp timestamp = new Timestamp(date.getTime());
			logbean.setStatus_change_time(timestamp);
			logbean.setStatus_change_reason(en.getReject_reason());
			resourceDao.insertLog(logbean);
		}catch(Exception e){
			throw e;
		}
	}
	public void updateResourceentityByRegid(WSServiceResEntity entity)throws Exception{
		resourceDao.updateResourceentityByRegid(entity);
	}
	@Override
	public String isCanReg(ServiceResource entity) throws Exception {
		try{
			
			// The argument is used only for its id; the stored record replaces it, so unsaved
			// field values play no part in the check.
			entity=getServiceResourceById(entity.getService_res_id());
			List<ServiceResourceDetail> listbean=entity==null?null:getListDetailById(entity.getService_res_id());
			// Returns nobasic when no stored record exists or its id is blank, noysgx when it has
			// no detail rows, and success otherwise. For example, a saved resource with zero
			// detail rows yields noysgx.
			if(entity==null || (entity.getService_res_id()==null || entity.getService_res_id().trim().length()==0))
				return "nobasic";
			if(listbean==null || listbean.size()==0)
				return "noysgx";
			
		}catch(Exception e){
			throw e;
		}
		return "success";
	}
	@Override
	public List<ServiceResource> getNeedReRegService()throws Exception {
		
		return resourceDao.getNeedReRegService();
	}
	/**
	 * Builds the log entry for updateResourceService(ServiceResource): id, status, reject reason
	 * as change reason, the current time, and the account name from AccessControl's current
	 * instance as operator.
	 */
	private ServiceResLogEntity ConvertToLogBean(ServiceResource en){
		ServiceResLogEntity logbean=new ServiceResLogEntity();
		logbean.setService_res_id(en.getService_res_id());
		logbean.setStatus(en.getStatus());
		Date date = new Date();  
		Timestamp timestamp = new Timestamp(date.getTime());
		logbean.setStatus_change_time(timestamp);
		logbean.setStatus_change_reason(en.getReject_reason());
		AccessControl accesscontroler = AccessControl.getInstance();
		String userName = accesscontroler.getUserAccount();
		logbean.setStatus_change_operator(userName);
		return logbean;
	}
}
