/*
 * Declares the data access for services: paging and lookup of service rows, inserts and updates of
 * services and their metadata, group permission inserts, deletes and reads, and status log
 * records. regService is the combined registration call, built on the single-row inserts. Every
 * method declares throws Exception, so callers must handle data-layer failures themselves.
 */
package com.meltano.esb.uddi.servicemanage.dao;

import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceLogEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * 服务基本信息
 */
public interface ServiceDao {

	//服务分页查询
	public ListInfo getServiceListInfo(String sortKey,
			boolean desc, long offset, int pagesize,ServiceEntity sen) throws Exception;
	
	//服务分页查询--按群组
	public ListInfo getServiceListInfoForGroup(String sortKey,
			boolean desc, long offset, int pagesize,ServiceEntity sen) throws Exception;
	//查询服务基本信息
	public ServiceEntity findServiceById(String id) throws Exception;
	
	//查询服务的元数据信息
	public List<ServiceMetadataEntity> getMetadatasByServiceId(String id) throws Exception;
	
	//更新服务信息
	public void updateServiceEntity(ServiceEntity en) throws Exception;

	//注册时保存 服务
	public void insertServiceEntity(ServiceEntity en) throws Exception;
	
	//注册时保存 服务元数据信息
	public void insertServiceMetadata(ServiceMetadataEntity en) throws Exception;
	
	/**
	 * Stores the service and each of its metadata items as one unit and returns the same bean; the
	 * implementation runs this in one transaction and fills each metadata row's service_id from
	 * the bean.
	 */
	public ServiceEntity regService(List<ServiceMetadataEntity> listbean,ServiceEntity bean) throws Exception;
	
	//添加群组权限--操作权限
	public void insertResourcePermission(ResourcePermissionEntity en) throws Exception;
	
	//添加群组权限--元数据权限
	public void insertMetadataPermission(MetadataPermissionEntity en) throws Exception;

	/**
	 * Deletes by service id alone; the ByServiceidGroupid variants below take a whole
	 * ServiceEntity instead.
	 */
	public void deleteResourcePermission(String serviceid) throws Exception;
	
	public void deleteMetadataPermission(String serviceid) throws Exception;	
	public void deleteResourcePermissionByServiceidGroupid(ServiceEntity en) throws Exception;
	
	public void deleteMetadataPermissionByServiceidGroupId(ServiceEntity en) throws Exception;
	//删除服务的元数据
	public void deleteMetadatas(String serviceid) throws Exception;
	
	/**
	 * Returns one merged PermissionEntity per group, combining operation permissions with that
	 * group's metadata permissions.
	 */
	public List<PermissionEntity> getPermissons(ServiceEntity en) throws Exception;	
	//需要更新资源挂接信息的服务列表
	public List<ServiceEntity> getNeedResetServiceList() throws Exception;
	
	/**
	 * Log write; the implementation prints insert errors instead of throwing them.
	 */
	public void insertLog(ServiceLogEntity en) throws Exception;	
	public List<ServiceLogEntity> getLogList(String id) throws Exception;	
}
