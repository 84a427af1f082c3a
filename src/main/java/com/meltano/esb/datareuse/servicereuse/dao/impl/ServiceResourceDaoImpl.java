/*
 * Stores service resources and their detail rows in the datareuse database through an injected
 * ConfigSQLExecutor, naming each SQL statement by key. Single-statement methods run directly.
 * deleteResourceService, both updateResourceService overloads and the list insert wrap their steps
 * in a TransactionManager, so the resource row and its details change together. Those
 * transactional methods roll back on any exception, print it and rethrow it; a failing rollback is
 * printed and swallowed, so the first exception still reaches the caller. Detail rows are linked
 * to their resource by service_res_id.
 */
package com.meltano.esb.datareuse.servicereuse.dao.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.businessline.entity.BusinessLine;
import com.meltano.esb.datareuse.servicereuse.dao.ServiceResourceDao;
import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResLogEntity;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResourceDetail;
import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.common.poolman.SQLParams;
import com.frameworkset.orm.transaction.TransactionException;
import com.frameworkset.orm.transaction.TransactionManager;
import com.frameworkset.util.ListInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.transaction.RollbackException;

public class ServiceResourceDaoImpl implements ServiceResourceDao {
	/**
	 * Database name passed with every statement.
	 */
	private static String dbName = "datareuse";
	/**
	 * Set through setExecutor; every method uses it, so it must be injected first.
	 */
	private ConfigSQLExecutor executor;

	public ListInfo getServiceResourceListInfo(String sortKey, boolean desc,
			long offset, int pagesize, ServiceResource queryObj)
			throws Exception {
		return this.executor.queryListInfoBeanWithDBName(
				ServiceResource.class, dbName, "getServiceResourceListInfo", offset, pagesize, queryObj);
		
	}
	
	/**
	 * Deletes the resource row alone and opens no transaction of its own; callers that need both
	 * deletes to succeed or fail together wrap it, as deleteResourceService does.
	 */
	public void deleteonlyService(String id) throws Exception {
		try {
			executor.deleteWithDBName(dbName, "deleteservice", new Object[] { id });
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Removes every detail row keyed by the given resource id; it is used both for deletion and
	 * before details are rewritten.
	 */
	public void deleteonlyResourceDetail(String id) throws Exception {
		try {
			executor.deleteWithDBName(dbName, "deleteservicedetail", new Object[] { id });
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Deletes the resource and then its details in one transaction, so a failure in the second
	 * delete also undoes the first.
	 */
	public void deleteResourceService(String id) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			deleteonlyService(id);
			deleteonlyResourceDetail(id);
			tm.commit();
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		} catch (Exception e) {

			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
	}
	public void insert(ServiceResource obj) throws Exception {
		try {
			executor.insertBean(dbName, "insertServiceResource", obj);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Takes Object, so any detail bean can be passed to insertServiceResourceDetail.
	 */
	public void insertDetail(Object obj) throws Exception {
		try {
			executor.insertBean(dbName, "insertServiceResourceDetail", obj);
		} catch (Exception e) {
			throw e;
		}
	}
	public void updateResourceService(ServiceResource entity) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			// When the needdelysgx flag is set, existing details are cleared before the resource
			// update, inside the same transaction.
			if(entity.isNeeddelysgx()){
				deleteonlyResourceDetail(entity.getService_res_id());
			}

			executor.updateBean(dbName, "updateServiceResource", entity);
			tm.commit();
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		} catch (Exception e) {

			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
	}
	/**
	 * The needopr flag decides whether the resource row itself is inserted; when it is false, only
	 * details are added to an existing resource. A null or empty list skips the detail step, so
	 * needopr false with no details commits an empty transaction.
	 */
	public void insert(List<ServiceResourceDetail> listbean,ServiceResource obj) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			if(obj.isNeedopr()){
				insert(obj);
			}
			if(listbean!=null&&listbean.size()>0){
				ServiceResourceDetail de;
				for(int i=0;i<listbean.size();i++){
					de = listbean.get(i);
					// Each detail is stamped with the resource's service_res_id before its insert,
					// so obj must already carry that id.
					de.setService_res_id(obj.getService_res_id());
					insertDetail(de);
				}
			}
			tm.commit();
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		} catch (Exception e) {

			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
	
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}

	public List<MetaDataColumnCode> transformMetadataCodesToColumnCodes(String serviceid,
			String[] metadatacodes)throws Exception {
		// Binds the service id, the whole code array under requireitems, and each code on its own
		// as code0, code1 and so on; for ["A","B"] this adds code0=A and code1=B. metadatacodes
		// must not be null because its length is read, and an empty array adds no numbered
		// parameters.
		SQLParams sqlparam = new SQLParams();
		sqlparam.addSQLParam("SERVICE_ID", serviceid,"string");
		sqlparam.addSQLParam("requireitems",metadatacodes,"object");
		for(int i=0;i<metadatacodes.length;i++){
			sqlparam.addSQLParam("code"+i,metadatacodes[i],"string");
		}
		List<MetaDataColumnCode> metadataColumnCodelist = this.executor.queryListBeanWithDBName(
				MetaDataColumnCode.class, dbName, "transformMetadataCodesToColumnCodes", sqlparam);
		return metadataColumnCodelist;
	}

	public List<MetaDataColumnCode> transformMetadataCodesToColumnCodesByResId(String service_res_id,
			String[] metadatacodes) throws Exception {
		// Same binding as the service-id version, keyed by SERVICE_RES_ID and run through the
		// transformMetadataCodesToColumnCodesByResId statement.
		SQLParams sqlparam = new SQLParams();
		sqlparam.addSQLParam("SERVICE_RES_ID", service_res_id,"string");
		sqlparam.addSQLParam("requireitems",metadatacodes,"object");
		for(int i=0;i<metadatacodes.length;i++){
			sqlparam.addSQLParam("code"+i,metadatacodes[i],"string");
		}
		List<MetaDataColumnCode> metadataColumnCodelist = this.executor.queryListBeanWithDBName(
				MetaDataColumnCode.class, dbName, "transformMetadataCodesToColumnCodesByResId", sqlparam);
		return metadataColumnCodelist;
	}

	public ServiceResource getServiceResourceById(String id)throws Exception {
		return this.executor.queryObjectWithDBName(
				ServiceResource.class, dbName, "getServiceResourceById",
				new Object[] { id });
	}


	public List<ServiceResourceDetail> getListDetailByRegId(String regid)throws Exception {
		return this.executor.queryListWithDBName(ServiceResourceDetail.class, dbName, "getListDetailByRegId",new Object[] { regid });
	}
	
	public List<ServiceResourceDetail> getListDetailById(String id)throws Exception {
		return this.executor.queryListWithDBName(ServiceResourceDetail.class, dbName, "getListDetailById",new Object[] { id });
	}

	/**
	 * needopr gates the resource update, which opens its own TransactionManager inside this one. A
	 * non-empty list replaces all existing details: they are deleted by service_res_id, then each
	 * new detail is stamped and inserted. A null or empty list leaves the current details
	 * untouched.
	 */
	public void updateResourceService(List<ServiceResourceDetail> listbean,
			ServiceResource obj) throws Exception {
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			if(obj.isNeedopr()){
				updateResourceService(obj);
			}
			if(listbean!=null&&listbean.size()>0){
				deleteonlyResourceDetail(obj.getService_res_id());
				ServiceResourceDetail de;
				for(int i=0;i<listbean.size();i++){
					de = listbean.get(i);
					de.setService_res_id(obj.getService_res_id());
					System.out.println("aa:"+de.getConvert_fun());
					insertDetail(de);
				}
			}
			tm.commit();
		} catch (TransactionException e) {
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		} catch (Exception e) {

			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
		
	}

	public ServiceResource getServiceResourceByRegId(String id)throws Exception {
		return this.executor.queryObjectWithDBName(
				ServiceResource.class, dbName, "getServiceResourceByRegId",
				new Object[] { id });
	}

	/**
	 * Converts each business line into a drop-down entry, with its code as value and its name as
	 * text; when there are no business lines the result is an empty list.
	 */
	public List<DropListEntity> getBusinessLineId() throws SQLException {
		List<BusinessLine> businessLines = this.executor.queryListWithDBName(BusinessLine.class, dbName, "getBusinessLineId",new Object[] {});
		List<DropListEntity> dropList = new ArrayList<DropListEntity>();
		for (BusinessLine businessLine : businessLines) {
			DropListEntity dropListEntity = new DropListEntity();
			dropListEntity.setValue(businessLine.getBusiness_line_code());
			dropListEntity.setText(businessLine.getBusiness_line_name());
			dropList.add(dropListEntity);
		}
		return dropList;
	}

	/**
	 * Builds a fresh ServiceResource holding only service_id, status and reject_reason from the
	 * entity, so the updatebyregid statement sees just those three values.
	 */
	public void updateResourceentityByRegid(WSServiceResEntity entity)throws Exception {
		try {
			ServiceResource en = new ServiceResource();
			en.setService_id(entity.getService_id());
			en.setStatus(entity.getStatus());
			en.setReject_reason(entity.getReject_reason());
			executor.updateBean(dbName, "updatebyregid", en);
		} catch (Exception e) {
			throw e;		}
		
	}

	public List<ServiceResource> getNeedReRegService() throws Exception {
		return this.executor.queryListBeanWithDBName(ServiceResource.class, dbName, "getNeedReRegService", "");

	}
	public void insertLog(ServiceResLogEntity en) throws Exception {
		try {
			executor.insertBean(dbName, "insertLog", en);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Passes the id as the only positional parameter of getLogList.
	 */
	public List<ServiceResLogEntity> getLogList(String id) throws Exception {
		return this.executor.queryListWithDBName(ServiceResLogEntity.class, dbName, "getLogList",new Object[] { id });
	}


}
