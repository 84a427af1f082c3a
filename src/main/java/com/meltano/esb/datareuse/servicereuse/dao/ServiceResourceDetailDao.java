/*
 * Maps a service's metadata codes to column codes and, unlike ServiceResourceDao's version,
 * declares no checked exception.
 */
package com.meltano.esb.datareuse.servicereuse.dao;

import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;

import java.util.List;

public interface ServiceResourceDetailDao {
	List<MetaDataColumnCode>  transformMetadataCodesToColumnCodes(String serviceid,String[] metadatacodes);
}
