package com.meltano.esb.uddi.servicemanage.service;

import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceLogEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * Service layer for listing, registering, updating, reviewing and authorising services. Every
 * method declares Exception, so callers must handle checked failures.
 */
public interface ServiceService {
	/**
	 * 获取注册服务列表
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param serviceEntity
	 * @return
	 * @throws Exception
	 */
	public ListInfo getServiceListInfo(String sortKey,boolean desc,long offset, int pagesize,ServiceEntity serviceEntity) throws Exception;
	
	/**
	 * 获取注册服务列表
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param serviceEntity
	 * @return
	 * @throws Exception
	 */
	public ListInfo getServiceListInfoForGroup(String sortKey,boolean desc,long offset, int pagesize,ServiceEntity serviceEntity) throws Exception;
	/**
	 * 根据服务ID查询服务信息
	 * @param serviceId
	 * @return
	 * @throws Exception
	 */
	public ServiceEntity findServiceById(String serviceId) throws Exception;
	/**
	 * 获取服务的元数据信息
	 * @param serviceId
	 * @return
	 * @throws Exception
	 */
	public List<ServiceMetadataEntity> getMetadatasByServiceId(String serviceId) throws Exception;
	/**
	 * 服务提供方修改服务（修改服务基本信息及服务授权信息，修改后驳回服务）
	 * @param serviceEntity
	 * @throws Exception
	 */
	public void updateServiceEntity(ServiceEntity serviceEntity) throws Exception;
	/**
	 * 服务提供方注册服务
	 * @param serviceEntity
	 * @throws Exception
	 */
	public void insertServiceEntity(ServiceEntity serviceEntity) throws Exception;
	/**
	 * 服务提供方注册服务元数据信息
	 * @param serviceMetadataEntity
	 * @throws Exception
	 */
	public void insertServiceMetadata(ServiceMetadataEntity serviceMetadataEntity) throws Exception;
	/**
	 * 以WS形式注册服务，包括注册服务基本信息，授权信息，元数据集信息
	 * @param list
	 * @param wsserviceEntity
	 * @return
	 * @throws Exception
	 */
	public WSServiceEntity regService(List<ServiceMetadataEntity> list, WSServiceEntity wsserviceEntity) throws Exception;
	/**
	 * 对服务进行审核
	 * @param serviceEntity
	 * @return
	 * @throws Exception
	 */
	public boolean oprService(ServiceEntity serviceEntity) throws Exception;
	/**
	 * 注册或修改服务时，更新服务授权信息
	 * @param serviceEntity
	 * @param listresource
	 * @param listmeta
	 * @throws Exception
	 */
	public void updatePermission(ServiceEntity serviceEntity, List<ResourcePermissionEntity> listresource, List<MetadataPermissionEntity> listmeta) throws Exception;
	
	/**
	 * 注册或修改服务时，更新服务授权给客户组
	 * @param serviceEntity
	 * @param listResourceGroupPermission
	 * @param listMetaGroup
	 * @throws Exception
	 */
	public void updateGroupPermission(ServiceEntity serviceEntity,List<ResourcePermissionEntity> listResourceGroupPermission,List<MetadataPermissionEntity> listMetaGroup) throws Exception;
	
	/**
	 * 服务授权
	 * @param serviceEntity
	 * @return
	 * @throws Exception
	 */
	public List<PermissionEntity> getPermissons(ServiceEntity serviceEntity) throws Exception;
	/**
	 * 注册/修改服务时，更新服务消费者信息
	 * @param serviceEntity
	 * @throws Exception
	 */
	public void updateClientEntity(ServiceEntity serviceEntity) throws Exception;
	/**
	 * 获得服务状态改变的服务列表
	 * @return
	 * @throws Exception
	 */
	public List<ServiceEntity> getNeedResetServiceList() throws Exception;
	/**
	 * 通过WS形式修改服务
	 * @param list
	 * @param wsserviceEntity
	 * @return
	 * @throws Exception
	 */
	public WSServiceEntity updateService(List<ServiceMetadataEntity> list,WSServiceEntity wsserviceEntity) throws Exception;
	/**
	 * 插入操作日志信息
	 * @param serviceEntity
	 * @throws Exception
	 */
	public void insertLog(ServiceEntity serviceEntity) throws Exception;
	/**
	 * 获取服务操作日志列表
	 * @param serviceId
	 * @return
	 * @throws Exception
	 */
	public List<ServiceLogEntity> getLogList(String serviceId) throws Exception;
	/**
	 * ServiceEntity 转换为 WSServiceEntity
	 * @param service
	 * @return
	 * @throws Exception
	 */
	public WSServiceEntity ConvertToWSen(ServiceEntity service)throws Exception;
}
