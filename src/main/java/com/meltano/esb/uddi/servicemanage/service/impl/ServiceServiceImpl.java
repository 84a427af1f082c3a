/*
 * Keeps a service registry: services are registered or updated together with their metadata,
 * approved or rejected, and given resource and metadata permissions, with status changes written
 * to a log. Writes that span several tables run inside a frameworkset TransactionManager and are
 * rolled back on error. Two private converters map the web-service entity to and from the stored
 * entity. When a provider's status callback fails, the service is flagged for a scheduled job to
 * resend.
 */
package com.meltano.esb.uddi.servicemanage.service.impl;

import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.meltano.esb.datareuse.servicereuse.service.WSResourceService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.servicemanage.dao.ServiceDao;
import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceLogEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.ServiceService;
import com.meltano.esb.webservice.WebserviceFactory;
import com.frameworkset.orm.transaction.TransactionException;
import com.frameworkset.orm.transaction.TransactionManager;
import com.frameworkset.util.ListInfo;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.transaction.RollbackException;

public class ServiceServiceImpl implements ServiceService {
	/**
	 * Injected through the setter and used by every data method, so it must be set before any
	 * call.
	 */
	private ServiceDao serviceDao;

	public ServiceDao getServiceDao() {
		return serviceDao;
	}

	public void setServiceDao(ServiceDao serviceDao) {
		this.serviceDao = serviceDao;
	}

	public ListInfo getServiceListInfo(String sortKey, boolean desc,
			long offset, int pagesize, ServiceEntity sen) throws Exception {
		return serviceDao.getServiceListInfo(sortKey, desc, offset, pagesize,
				sen);
	}

	public ListInfo getServiceListInfoForGroup(String sortKey, boolean desc,
			long offset, int pagesize, ServiceEntity sen) throws Exception {
		return serviceDao.getServiceListInfoForGroup(sortKey, desc, offset,
				pagesize, sen);
	}

	public ServiceEntity findServiceById(String id) throws Exception {
		return serviceDao.findServiceById(id);
	}

	public List<ServiceMetadataEntity> getMetadatasByServiceId(String id)
			throws Exception {
		return serviceDao.getMetadatasByServiceId(id);
	}

	public void updateServiceEntity(ServiceEntity en) throws Exception {
		try {
			serviceDao.updateServiceEntity(en);
			
		} catch (Exception e) {
			throw e;
		}
		
	}

	public void insertServiceEntity(ServiceEntity en) throws Exception {
		
		serviceDao.insertServiceEntity(en);
	}

	public void insertServiceMetadata(ServiceMetadataEntity en)
			throws Exception {
		
		serviceDao.insertServiceMetadata(en);
	}
	
	/**
	 * Registers a new service, its metadata and a first log row in one transaction. On any
	 * exception it rolls back and returns null rather than throwing.
	 */
	public WSServiceEntity regService(List<ServiceMetadataEntity> listbean,
			WSServiceEntity bean) throws Exception {
		
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			// Only a blank service id starts an insert. A bean that already has an id commits an
			// empty transaction and is returned unchanged.
			if(bean.getService_id() == null || bean.getService_id().trim().length() ==0){
				bean.setStatus("2");
				ServiceEntity en = this.ConvertWSEntityTOService(bean);
				// The converter does not copy the three need-auth flags, so they are set here. Its
				// copied validate-user flag is overwritten with TRUE.
				en.setQuerey_need_auth_flag(Constants.UsedBoolean.FALSE.getValue());
				en.setRequest_need_auth_flag(Constants.UsedBoolean.FALSE.getValue());
				en.setMetadata_need_auth_flag(Constants.UsedBoolean.FALSE.getValue());
				en.setValidate_user_need_flag(Constants.UsedBoolean.TRUE.getValue());
				this.insertServiceEntity(en);
				// The bean takes en's id after the insert, so the metadata rows and the log row
				// below carry that id.
				bean.setService_id(en.getService_id());
				if(listbean != null && listbean.size()>0){
					ServiceMetadataEntity men;
					for(int i=0;i<listbean.size();i++){
						men = listbean.get(i);
						men.setService_id(bean.getService_id());
						this.insertServiceMetadata(men);
					}
				}
				// The bean is converted again for the log. The converter copies no reject reason,
				// so the log row's change reason stays unset.
				this.insertLog(this.ConvertWSEntityTOService(bean));
			}
			tm.commit();
			return bean;
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
		}
		
		
		// Reached only after a rollback, so callers must treat null as a failed registration.
		return null;
	}

	/**
	 * Approves or rejects a service. It loads the stored row, copies only the status and reject
	 * reason onto it, and saves it. The log row takes id, status and reason from the incoming
	 * entity. Returns false after a rollback instead of throwing.
	 */
	public boolean oprService(ServiceEntity en) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			ServiceEntity olden = serviceDao.findServiceById(en.getService_id());
			olden.setReject_reason(en.getReject_reason());//更新驳回原因
			olden.setStatus(en.getStatus());
			this.updateServiceEntity(olden);//更新状态信息
			this.insertLog(en);//寫日志
			tm.commit();
			return true;
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Saves the service row, then replaces its whole permission set: all metadata and resource
	 * permissions for the service id are deleted before the lists are inserted. A null or empty
	 * list leaves that kind with no permissions. Failures roll back and are rethrown.
	 */
	public void updatePermission(ServiceEntity en,
			List<ResourcePermissionEntity> listgroup,
			List<MetadataPermissionEntity> listmetadata) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			serviceDao.updateServiceEntity(en);
			serviceDao.deleteMetadataPermission(en.getService_id());
			serviceDao.deleteResourcePermission(en.getService_id());

			if(listgroup !=null && listgroup.size()>0){
				for(int i=0;i<listgroup.size();i++){
					ResourcePermissionEntity ren = listgroup.get(i);
					this.serviceDao.insertResourcePermission(ren);
				}
			}
			if(listmetadata !=null && listmetadata.size()>0){
				for(int i=0;i<listmetadata.size();i++){
					MetadataPermissionEntity men = listmetadata.get(i);
					this.serviceDao.insertMetadataPermission(men);
				}
			}
			tm.commit();
		} catch (Exception e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		}
		
	}
	/**
	 * Like updatePermission, but it deletes only the rows matching the service and group carried
	 * by en, and it leaves the service row unchanged.
	 */
	public void updateGroupPermission(ServiceEntity en,
			List<ResourcePermissionEntity> listgroup,
			List<MetadataPermissionEntity> listmetadata) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			serviceDao.deleteMetadataPermissionByServiceidGroupId(en);
			serviceDao.deleteResourcePermissionByServiceidGroupid(en);

			if(listgroup !=null && listgroup.size()>0){
				for(int i=0;i<listgroup.size();i++){
					ResourcePermissionEntity ren = listgroup.get(i);
					this.serviceDao.insertResourcePermission(ren);
				}
			}
			if(listmetadata !=null && listmetadata.size()>0){
				for(int i=0;i<listmetadata.size();i++){
					MetadataPermissionEntity men = listmetadata.get(i);
					this.serviceDao.insertMetadataPermission(men);
				}
			}
			tm.commit();
		} catch (Exception e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		}
		
	}

	public List<PermissionEntity> getPermissons(ServiceEntity en)
			throws Exception {
		
		return this.serviceDao.getPermissons(en);
	}

	/**
	 * Pushes the status and reject reason to the provider's web service at the service's callback
	 * URL. The provider's own resource id is sent as service_res_id.
	 */
	public void updateClientEntity(ServiceEntity en) throws Exception {
		try {
			String wsdl = en.getService_status_callback_url();
			WSResourceService resourceService = WebserviceFactory
					.getWSResourceService(wsdl);
			WSServiceResEntity resen = new WSServiceResEntity();
			resen.setService_id(en.getService_id());
			resen.setStatus(en.getStatus());
			resen.setReject_reason(en.getReject_reason());
			resen.setService_res_id(en.getId_in_provider_system());
			resourceService.updateResourceEntityByReg(resen);
			
		} catch (Exception e) {
			// callback failed: mark the service for the rescan job
			try {
				// A fresh copy is reloaded so only scan_flag changes on the stored row. A failure
				// here is only printed, so the callback exception is still the one rethrown.
				ServiceEntity olden = this.serviceDao.findServiceById(en.getService_id());
				olden.setScan_flag(Constants.UsedBoolean.TRUE.getValue());
				this.serviceDao.updateServiceEntity(olden);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		}
		
	}

	/**
	 * Replaces a service's fields and metadata and logs the change in one transaction, returning
	 * null after a rollback. A null metadata list fails inside the try, so it also ends in
	 * rollback and null.
	 */
	public WSServiceEntity updateService(List<ServiceMetadataEntity> listbean,
			WSServiceEntity bean) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			serviceDao.updateServiceEntity(this.ConvertWSEntityTOService(bean));
			// Every metadata permission of the service is dropped along with the metadata, so
			// grants must be set again afterwards.
			serviceDao.deleteMetadataPermission(bean.getService_id());
			serviceDao.deleteMetadatas(bean.getService_id());
			ServiceMetadataEntity en;
			for(int i=0;i<listbean.size();i++){
				en = listbean.get(i);
				en.setService_id(bean.getService_id());
				serviceDao.insertServiceMetadata(en);
			}
			this.insertLog(this.ConvertWSEntityTOService(bean));
			tm.commit();
			return bean;
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	public boolean checkuserpwd(String username, String pwd) {
		return false;
	}

	public List<ServiceEntity> getNeedResetServiceList() throws Exception {
		return serviceDao.getNeedResetServiceList();
	}

	/**
	 * Records the entity's status and reject reason with the current time as the change time.
	 * Errors are printed and rethrown so a caller's transaction can roll back.
	 */
	public void insertLog(ServiceEntity en) throws Exception {
		try {
			ServiceLogEntity logbean = new ServiceLogEntity();
			logbean.setService_id(en.getService_id());
			logbean.setStatus(en.getStatus());
			logbean.setStatus_change_reason(en.getReject_reason());
			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			logbean.setStatus_change_time(timestamp);
			serviceDao.insertLog(logbean);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	public List<ServiceLogEntity> getLogList(String id) throws Exception {
		return serviceDao.getLogList(id);
	}

	/**
	 * Builds a stored entity from a web-service entity with a fixed catalog and response type.
	 * create_time is set only for a blank id: an id of "  " trims to length 0 and gets the current
	 * time, while any real id leaves it unset so an update keeps the stored value.
	 */
	private ServiceEntity ConvertWSEntityTOService(WSServiceEntity wsen) {
		ServiceEntity en = new ServiceEntity();
		en.setId_in_provider_system(wsen.getId_in_provider_system());
		en.setService_name(wsen.getService_name());
		en.setMetadata_set_code(wsen.getMetadata_set_code());
		en.setMetadata_set_name(wsen.getMetadata_set_name());
		en.setContact(wsen.getContact());
		en.setBusiness_line(wsen.getBusiness_line());
		en.setAddress(wsen.getAddress());
		en.setEmail(wsen.getEmail());
		en.setService_status_callback_url(wsen.getService_status_callback_url());
		en.setStatus(wsen.getStatus());
		
		en.setPhone(wsen.getPhone());
		en.setRemark(wsen.getRemark());
		en.setService_provider_id(wsen.getService_provider_id());
		en.setService_provider_name(wsen.getService_provider_name());
		en.setService_id(wsen.getService_id());
		
		en.setValidate_user_need_flag(wsen.getValidate_user_need_flag());
		en.setService_status_callback_url(wsen.getService_status_callback_url());//状态回调地址
		en.setService_catalog("DATAREUSE");
		
		en.setService_request_url(wsen.getService_request_url());
		en.setService_response_type("WEBSERVICE");
		Date d = new Date();
		java.sql.Timestamp timestamp = new java.sql.Timestamp(d.getTime());
		if(en.getService_id() == null || en.getService_id().trim().length()<=0){
			en.setCreate_time(timestamp);
		}
		
		return en;
	}

	/**
	 * Reverse mapping for callers. The need-auth flags, catalog, response type, create time and
	 * scan flag are not copied.
	 */
	public WSServiceEntity ConvertToWSen(ServiceEntity en) throws Exception {
		WSServiceEntity wsen = new WSServiceEntity();
		wsen.setId_in_provider_system(en.getId_in_provider_system());
		wsen.setService_name(en.getService_name());
		wsen.setMetadata_set_code(en.getMetadata_set_code());
		wsen.setMetadata_set_name(en.getMetadata_set_name());
		wsen.setContact(en.getContact());
		wsen.setBusiness_line(en.getBusiness_line());
		wsen.setAddress(en.getAddress());
		wsen.setEmail(en.getEmail());
		wsen.setService_status_callback_url(en.getService_status_callback_url());
		wsen.setStatus(en.getStatus());

		wsen.setPhone(en.getPhone());
		wsen.setRemark(en.getRemark());
		wsen.setService_provider_id(en.getService_provider_id());
		wsen.setService_provider_name(en.getService_provider_name());
		wsen.setService_id(en.getService_id());
		wsen.setService_request_url(en.getService_request_url());
		
		return wsen;
	}

}
