/*
 * Declares the service contract for metadata items and metadata sets: filtered, sorted and paged
 * listing, lookup by id, insert, update and delete for each, plus a status-only update for sets, a
 * batch delete of items and a data-type list for form drop-downs.
 */
package com.meltano.esb.datareuse.metadata.service;

import com.meltano.esb.datareuse.metadata.entity.Metadata;
import com.meltano.esb.datareuse.metadata.entity.MetadataSet;
import com.frameworkset.util.ListInfo;

import java.util.List;

public interface MetadataService {
	/**
	 * The filter object carries the search criteria, offset is the first row to return and
	 * pagesize is the page length.
	 */
	public ListInfo getMetadataListInfo(String sortKey, boolean desc, long offset,int pagesize, Metadata m)
			throws Exception;
	
	public void deleteMetadata(Object id) throws Exception;

	public void insertMetadata(Metadata obj) throws Exception;

	public void updateMetadata(Metadata obj) throws Exception;
	
	public Metadata findMetadataById(String id) throws Exception;
	
	public ListInfo getMetadataSetListInfo(String sortKey, boolean desc, long offset,int pagesize, MetadataSet mset)
			throws Exception;

	public void deleteMetadataSet(Object id) throws Exception;

	public void insertMetadataSet(MetadataSet obj) throws Exception;

	public void updateMetadataSet(MetadataSet obj) throws Exception;
	
	public MetadataSet findMetadataSetById(String id) throws Exception;
	
	public void updateMetadataSetStatus(MetadataSet obj) throws Exception ;
	
	public List getDataTypeDropList() throws Exception;
	
	public void deleteMetadatas(List<Metadata> list)throws Exception ;
}
