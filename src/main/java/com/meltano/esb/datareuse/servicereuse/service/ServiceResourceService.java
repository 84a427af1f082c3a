/*
 * Declares the management operations for service resources and their detail rows, and the
 * translation of both into registry entities. In ServiceResourceServiceImpl most methods pass
 * straight to a DAO. The others build WSServiceEntity and ServiceMetadataEntity objects, apply
 * registry results and append status log entries.
 */
package com.meltano.esb.datareuse.servicereuse.service;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResLogEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResourceDetail;
import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * 服务管理service
 * 
 * 
 */
public interface ServiceResourceService {

	public ListInfo getServiceResourceListInfo(String sortKey, boolean desc,
			long offset, int pagesize, ServiceResource queryObj)
			throws Exception;
	public void deleteResourceService(String id) throws Exception;
	/**
	 * In ServiceResourceServiceImpl this overload also inserts a status log entry, with the
	 * operator taken from AccessControl.
	 */
	public void updateResourceService(ServiceResource entity) throws Exception;
	/**
	 * In ServiceResourceServiceImpl this overload saves the header and its detail rows together
	 * and writes no status log.
	 */
	public void updateResourceService(List<ServiceResourceDetail> listbean,ServiceResource obj) throws Exception;
	public void insert(List<ServiceResourceDetail> listbean,ServiceResource obj)throws Exception;
	public ServiceResource getServiceResourceById(String id) throws Exception;
	public ServiceResource getServiceResourceByRegId(String id) throws Exception;
	public List<ServiceResourceDetail> getListDetailById(String id) throws Exception;
	public List<ServiceResourceDetail> getListDetailByRegId(String regid) throws Exception;
	/**
	 * 获取dropdownlist 的数据
	 * @return
	 * @throws Exception
	 */
	public List<DropListEntity> getBusinessLineId()throws Exception;
	/**
	 * Together with the next method, this builds a registry request: one service entity plus one
	 * metadata entity per detail row, in list order.
	 */
	public WSServiceEntity ConvertServiceEntity(ServiceResource entity)throws Exception;
	public List<ServiceMetadataEntity> ConvertListServiceMetadata(List<ServiceResourceDetail> listbean)throws Exception;
	/**根据regid修改注册信息
	 * @param entity
	 * @throws Exception
	 */
	public void updateResourceentityByRegid(WSServiceResEntity entity)throws Exception;
	/**
	 * ServiceQuartReReg uses this list to choose which resources to register or update again in
	 * the registry.
	 */
	public List<ServiceResource> getNeedReRegService()throws Exception;
	/**
	 * 插入日志
	 * @param en
	 * @throws Exception
	 */
	public void insertLog(ServiceResLogEntity en)throws Exception;
	public List<ServiceResLogEntity> getLogList(String id)throws Exception;
	/**
	 * 元数据的编号换成物理表字段
	 * @throws Exception
	 */
	public List<MetaDataColumnCode> transformMetadataCodesToColumnCodes(String serviceid,String[] metadatacodes)throws Exception;
	
	/**
	 * 元数据的编号换成物理表字段
	 * @param service_res_id
	 * @throws Exception
	 */
	public List<MetaDataColumnCode> transformMetadataCodesToColumnCodesByResId(String service_res_id,String[] metadatacodes)throws Exception;
	/**
	 * UDDI 注册回调处理
	 * @param en
	 * @throws Exception
	 */
	public void uddicallback(WSServiceEntity en)throws Exception;
	/**
	 * Overload for results keyed by registration id; the shown implementation also records the
	 * reject reason as the log's change reason.
	 */
	public void uddicallback(WSServiceResEntity en)throws Exception;
	/**
	 * 判断是否可以注册
	 * @param entity
	 * @throws Exception
	 */
	public String isCanReg(ServiceResource entity)throws Exception;
}
