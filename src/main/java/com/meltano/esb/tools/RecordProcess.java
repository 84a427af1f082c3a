/*
 * Implements Function by dispatching each column: a non-empty convert function runs as a script
 * through ConvertFunctionHandler.excuteFunction, otherwise recordHandling formats the value by its
 * JDBC type.
 */
package com.meltano.esb.tools;

import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.frameworkset.common.poolman.Record;

public class RecordProcess implements Function {

	public RecordProcess(){
	
	}
	public String processRecord(MetaDataColumnCode metadatacolumncode,
			Record record, int columntype)throws Exception {
		String convertfunction = metadatacolumncode.getConvert_fun();
		// Null and empty text both count as having no convert function.
		if(convertfunction != null && !"".equals(convertfunction))
			return ConvertFunctionHandler.excuteFunction(metadatacolumncode, record, columntype);
		else
		{
			return ConvertFunctionHandler.recordHandling( metadatacolumncode,  record,  columntype);
			
		}
	}

}
