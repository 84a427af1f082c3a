/*
 * Implements ServiceDao on a ConfigSQLExecutor, sending each call to a named SQL statement on the
 * datasource held in dbName, with either positional Object[] parameters or a whole entity as the
 * parameter bean. The executor is injected through its setter and must be set before any method
 * runs. regService wraps the single-row inserts in a TransactionManager so that a service and its
 * metadata are committed or rolled back together. getPermissons runs two permission queries and
 * merges them in memory into one PermissionEntity per group.
 */
package com.meltano.esb.uddi.servicemanage.dao.impl;

import com.meltano.esb.uddi.servicemanage.dao.ServiceDao;
import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceLogEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.orm.transaction.TransactionException;
import com.frameworkset.orm.transaction.TransactionManager;
import com.frameworkset.util.ListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.RollbackException;

public class ServiceDaoImpl implements ServiceDao {
	/**
	 * Datasource name passed to every executor call; it is static, so all instances share it.
	 */
	private static String dbName = "datareuse";
	
	/**
	 * Null until setExecutor runs, and every data method dereferences it.
	 */
	private ConfigSQLExecutor executor;

	public ConfigSQLExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}
	public ListInfo getServiceListInfo(String sortKey,
			boolean desc, long offset, int pagesize,ServiceEntity sen) throws Exception {
		// The entity serves as the parameter bean, and the page starts at offset with at most
		// pagesize rows.
		ListInfo listinfo = executor.queryListInfoBeanWithDBName(ServiceEntity.class, dbName,"getServiceDaoListInfo",offset, pagesize, sen);	
		return listinfo;
	}
	
	public ListInfo getServiceListInfoForGroup(String sortKey,
			boolean desc, long offset, int pagesize,ServiceEntity sen) throws Exception {
		// Same paging as getServiceListInfo, but through the group-scoped statement.
		ListInfo listinfo = executor.queryListInfoBeanWithDBName(ServiceEntity.class, dbName,"getServiceDaoListInfoForGroup",offset, pagesize, sen);	
		return listinfo;
	}
	
	public ServiceEntity findServiceById(String id) throws Exception {
		return executor.queryObjectWithDBName(ServiceEntity.class, dbName,"findServiceById", new Object[]{id});
	}
	
	public List<ServiceMetadataEntity> getMetadatasByServiceId(String id) throws Exception {
		return executor.queryListWithDBName(ServiceMetadataEntity.class, dbName,"getListDetailById", new Object[]{id});
	}
	
	public void updateServiceEntity(ServiceEntity en) throws Exception {
		try {
			executor.updateBean(dbName,"updateServiceEntity", en);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void insertServiceEntity(ServiceEntity en) throws Exception {
		try {
			executor.insertBean(dbName,"insertServiceEntity", en);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing so that regService sees the failure and rolls back.
			throw e;
		}
	}
	public void insertServiceMetadata(ServiceMetadataEntity en) throws Exception {
		try {
			executor.insertBean(dbName,"insertServiceMetadata", en);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	//注册服务及其元数据
	public ServiceEntity regService(List<ServiceMetadataEntity> listbean,ServiceEntity bean) throws Exception {
		// A new manager is created per call, and begin, commit and rollback all go through this
		// instance.
		TransactionManager tm = new TransactionManager();
		try {
			tm.begin();
			// Overwrites any status the caller set with an empty string before the row is stored.
			bean.setStatus("");
			// The service row goes first because each metadata row copies bean.getService_id(),
			// which this insert must leave set (the field is an auto @PrimaryKey).
			insertServiceEntity(bean);	
			// A null or empty list stores only the service row.
			if(listbean!=null&&listbean.size()>0){
				for(int i = 0 ;i<listbean.size();i++){
					ServiceMetadataEntity en = listbean.get(i);
					// Any service_id already on the metadata entity is replaced.
					en.setService_id(bean.getService_id());	
					insertServiceMetadata(en);
				}
			}
			tm.commit();
		} catch (TransactionException e) {
			try {
				// A rollback failure is only printed, so the original exception is the one
				// rethrown.
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw e;
		} catch (Exception e){
			// Any other failure, including those rethrown by the insert helpers, also rolls back;
			// the two branches differ only in print order.
			e.printStackTrace();
			try {
				tm.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
		// Returns the caller's own bean, not a copy.
		return bean;
	}
	

	//添加群组权限--操作权限
	public void insertResourcePermission(ResourcePermissionEntity en) throws Exception {
		try {
			executor.insertBean(dbName,"insertResourcePermission", en);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	//添加群组权限--元数据权限
	public void insertMetadataPermission(MetadataPermissionEntity en) throws Exception {
		try {
			executor.insertBean(dbName,"insertMetadataPermission", en);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void deleteResourcePermission(String serviceid) throws Exception{
		executor.deleteWithDBName(dbName,"deleteResourcePermission", new Object[]{serviceid});
	}
	
	public void deleteMetadataPermission(String serviceid) throws Exception{
		executor.deleteWithDBName(dbName,"deleteMetadataPermission", new Object[]{serviceid});
	}
	
	public void deleteResourcePermissionByServiceidGroupid(ServiceEntity en) throws Exception{
		 executor.deleteBean(dbName,"deleteResourcePermissionByServiceidGroupid",en);
	}
	
	public void deleteMetadataPermissionByServiceidGroupId(ServiceEntity en) throws Exception{
		 executor.deleteBean(dbName,"deleteMetadataPermissionByServiceidGroupId",en);
	}
	//删除服务的元数据
	public void deleteMetadatas(String serviceid) throws Exception{
		executor.deleteWithDBName(dbName,"deleteMetadatas", new Object[]{serviceid});
	}

	public List<PermissionEntity> getPermissons(ServiceEntity en) throws Exception {
		// Both queries take the same ServiceEntity as their parameter bean.
		List<ResourcePermissionEntity> listgroup = executor.queryListBeanWithDBName(ResourcePermissionEntity.class, dbName,"getgroupPermissons", en);
		List<MetadataPermissionEntity> listmeta = executor.queryListBeanWithDBName(MetadataPermissionEntity.class, dbName,"getmetaPermissons", en);
		List<PermissionEntity> rslist = new ArrayList<PermissionEntity>();
		// Keys are the group id plus an "ids" or "names" suffix, one map per suffix.
		Map<String, String> mapids = new HashMap<String, String>();
		Map<String, String> mapnames = new HashMap<String, String>();
		//按群组汇总元数据编号和名称，以逗号分隔
		if(listmeta!=null&&listmeta.size()>0){
			String groupid = "";
			String id = "";
			String name = "";
			for(int i = 0 ; i<listmeta.size();i++){
				MetadataPermissionEntity metaen = listmeta.get(i);
				groupid = metaen.getGroup_id();
				id = metaen.getService_metadata_id();
				name = metaen.getMetadata_name();
				String tmpid = "";
				// A missing or blank entry starts that group's list fresh.
				if(mapids.get(groupid+"ids")!=null&&mapids.get(groupid+"ids").trim().length()>0)
					tmpid = mapids.get(groupid+"ids");
				String tmpname = "";
				if(mapnames.get(groupid+"names")!=null&&mapnames.get(groupid+"names").trim().length()>0)
					tmpname = mapnames.get(groupid+"names");
				// Each item goes in front with its own comma, so ids 5 then 7 for group G give
				// ",5" then ",7,5". The list therefore ends up in reverse query order and always
				// starts with a comma.
				mapids.put(groupid+"ids", ","+id+tmpid);
				mapnames.put(groupid+"names", ","+name+tmpname);
			}
		}
		if(listgroup!=null&&listgroup.size()>0){
			for(int i = 0 ;i<listgroup.size();i++){
				ResourcePermissionEntity gen = listgroup.get(i);
				// A fresh entry is filled for every row, but it is only added when the row starts
				// a new group.
				PermissionEntity pen = new PermissionEntity();
				pen.setGroup_id(gen.getGroup_id());
				pen.setGroup_name(gen.getGroup_name());
				// Groups with no metadata rows get null here and end with empty strings.
				String tmpid = mapids.get(gen.getGroup_id()+"ids");
				String tmpname = mapnames.get(gen.getGroup_id()+"names");
				// Drops the leading comma, turning ",7,5" into "7,5"; a lone comma or a blank
				// value becomes empty.
				if(tmpid!=null&&tmpid.trim().length()>1)
					tmpid = tmpid.substring(1,tmpid.length());
				else
					tmpid = "";
				if(tmpname!=null&&tmpname.trim().length()>1)
					tmpname = tmpname.substring(1,tmpname.length());
				else
					tmpname = "";
				pen.setMetadataids(tmpid);
				pen.setMetadatanames(tmpname);
				// Merging relies on rows of one group being adjacent. Rows (G1,A),(G1,B),(G2,C)
				// give G1 with view A and request B, and G2 with view C and a null request. A
				// third G1 row would overwrite request, and a G1 row after another group starts a
				// new entry.
				pen.setView(gen.getOperate_code());
				//同一群组的第二条操作权限记为请求权限
				if(i>0&&gen.getGroup_id().equals(listgroup.get(i-1).getGroup_id()))
					rslist.get(rslist.size()-1).setRequest(gen.getOperate_code());
				else
					rslist.add(pen);
			}
		}
		
		// Empty, never null, when there are no operation-permission rows; metadata of groups
		// without such rows is dropped.
		return rslist;
	}
	
	public List<ServiceEntity> getNeedResetServiceList() throws Exception {
		// No positional parameters are passed.
		return executor.queryListWithDBName(ServiceEntity.class, dbName,"getNeedResetServiceList",new Object[]{});
	}
	
	
	public void insertLog(ServiceLogEntity en) throws Exception {
		try {
			executor.insertBean(dbName,"insertLog", en);
		} catch (Exception e) {
			// The failure is printed but not rethrown, so insertLog returns normally even when no
			// row was written.
			e.printStackTrace();
		}
	}
	
	public List<ServiceLogEntity> getLogList(String id) throws Exception {
		return executor.queryListWithDBName(ServiceLogEntity.class, dbName,"getLogList", new Object[]{id});
	}
}
