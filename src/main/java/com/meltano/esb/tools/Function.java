/*
 * Converts one record column to a string; implemented by RecordProcess and by
 * ConvertFunctionHandler's generated script class.
 */
package com.meltano.esb.tools;

import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.frameworkset.common.poolman.Record;

public interface Function {
	public String processRecord(MetaDataColumnCode metadatacolumncode,
			Record record, int columntype)throws Exception ;

}
