/*
 * Persistence contract for service resources, their detail rows and their change logs, covering
 * paged search, lookup by id or registration id, insert, update and delete. The list-taking insert
 * and update write a resource together with its details. The two transform methods map metadata
 * codes to column codes, one keyed by service id and one by resource id. Every method declares
 * Exception, so callers must handle failures from the underlying store.
 */
package com.meltano.esb.datareuse.servicereuse.dao;

import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResLogEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResourceDetail;
import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.frameworkset.util.ListInfo;

import java.util.List;

public interface ServiceResourceDao {
	ListInfo getServiceResourceListInfo(String sortKey, boolean desc, long offset, int pagesize,
			ServiceResource queryObj) throws Exception;
	
	void deleteResourceService(String id) throws Exception;
	void updateResourceService(ServiceResource entity) throws Exception;
	void insert(ServiceResource obj) throws Exception;
	void insert(List<ServiceResourceDetail> listbean,ServiceResource obj) throws Exception;
	List<MetaDataColumnCode>  transformMetadataCodesToColumnCodes(String serviceid,String[] metadatacodes)throws Exception;
	List<MetaDataColumnCode>  transformMetadataCodesToColumnCodesByResId(String serviceResId,String[] metadatacodes)throws Exception;
	ServiceResource getServiceResourceById(String id)throws Exception;
	
	List<ServiceResourceDetail> getListDetailById(String id)throws Exception;
	List<ServiceResourceDetail> getListDetailByRegId(String regid)throws Exception;
	void updateResourceService(List<ServiceResourceDetail> listbean,ServiceResource obj) throws Exception;
	
	ServiceResource getServiceResourceByRegId(String id)throws Exception;
	
	List getBusinessLineId()throws Exception;
	
	void updateResourceentityByRegid(WSServiceResEntity entity)throws Exception;
	
	List<ServiceResource> getNeedReRegService()throws Exception;
	
	void insertLog(ServiceResLogEntity en)throws Exception;
	List<ServiceResLogEntity> getLogList(String id)throws Exception;
}
