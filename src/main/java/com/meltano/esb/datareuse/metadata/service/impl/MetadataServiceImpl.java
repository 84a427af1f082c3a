/*
 * Implements MetadataService by handing each call to one of three DAOs, which are injected through
 * the setters and must be set before use, or the call fails with a NullPointerException. Deleting
 * a set is the only method that does more than delegate. It removes the set's items and then the
 * set inside one TransactionManager transaction, rolling back and rethrowing if either step fails.
 */
package com.meltano.esb.datareuse.metadata.service.impl;

import com.meltano.esb.datareuse.metadata.dao.DataTypeDao;
import com.meltano.esb.datareuse.metadata.dao.MetadataDao;
import com.meltano.esb.datareuse.metadata.dao.MetadataSetDao;
import com.meltano.esb.datareuse.metadata.entity.Metadata;
import com.meltano.esb.datareuse.metadata.entity.MetadataSet;
import com.meltano.esb.datareuse.metadata.service.MetadataService;
import com.frameworkset.orm.transaction.TransactionManager;
import com.frameworkset.util.ListInfo;

import java.util.List;

import javax.transaction.RollbackException;

public class MetadataServiceImpl implements MetadataService {
	private MetadataDao metadataDao;
	private MetadataSetDao metadataSetDao;
	private DataTypeDao dataTypeDao;

	public DataTypeDao getDataTypeDao() {
		return dataTypeDao;
	}

	public void setDataTypeDao(DataTypeDao dataTypeDao) {
		this.dataTypeDao = dataTypeDao;
	}

	public MetadataDao getMetadataDao() {
		return metadataDao;
	}

	public void setMetadataDao(MetadataDao metadataDao) {
		this.metadataDao = metadataDao;
	}

	public MetadataSetDao getMetadataSetDao() {
		return metadataSetDao;
	}

	public void setMetadataSetDao(MetadataSetDao metadataSetDao) {
		this.metadataSetDao = metadataSetDao;
	}

	/**
	 * Deletes a single item row; no transaction is opened here.
	 */
	public void deleteMetadata(Object id) throws Exception {
		metadataDao.delete(id);
	}

	public void deleteMetadataSet(Object id) throws Exception {
		// 删除主表的数据时，同时删除其子表的数据
		TransactionManager transactionManager = new TransactionManager();
		try {
			transactionManager.begin();
			// The items go first, inside the same begin/commit pair as the set delete, so a
			// failure in either step leaves both tables unchanged after rollback.
			metadataDao.deleteByParentId(id);
			metadataSetDao.delete(id);
			transactionManager.commit();
		} catch (Exception e) {

			// A failed rollback is only printed, so the caller still receives the original
			// exception rather than the RollbackException.
			try {
				transactionManager.rollback();
			} catch (RollbackException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
	}
	
	public Metadata findMetadataById(String id) throws Exception {
		Metadata metadata  = metadataDao.findObjectById(id);
		return metadata; 
	} 
	
	public MetadataSet findMetadataSetById(String id) throws Exception {
		MetadataSet metadataSet =  metadataSetDao.findObjectById(id);
		return metadataSet;
	}
	
	public ListInfo getMetadataListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Metadata m) throws Exception {
		// Sorting and paging arguments pass through unchanged; the DAO builds the page.
		return metadataDao.getMetadataDaoListInfo(sortKey, desc, offset, pagesize, m);
	} 

	public ListInfo getMetadataSetListInfo(String sortKey, boolean desc,
			long offset, int pagesize, MetadataSet mset) throws Exception {
		return metadataSetDao.getMetadataSetDaoListInfo(sortKey, desc, offset, pagesize, mset);
	}

	public void insertMetadata(Metadata obj) throws Exception {
		metadataDao.insert(obj);
	}

	public void insertMetadataSet(MetadataSet obj) throws Exception {
		metadataSetDao.insert(obj);
	}

	public void updateMetadata(Metadata obj) throws Exception {
		metadataDao.update(obj);
	}

	public void updateMetadataSet(MetadataSet obj) throws Exception {
		metadataSetDao.update(obj);
	}

	/**
	 * Goes to a DAO method separate from the full update used by updateMetadataSet.
	 */
	public void updateMetadataSetStatus(MetadataSet obj) throws Exception {
		metadataSetDao.updateStatus(obj);
	}
	
	public List getDataTypeDropList() throws Exception {
		return dataTypeDao.getDataTypeDropList();
	}

	@Override
	public void deleteMetadatas(List<Metadata> list) throws Exception {
		// The whole list is passed in one call; no TransactionManager is opened at this level.
		metadataDao.deleteMetadatas(list);
		
	}
}
