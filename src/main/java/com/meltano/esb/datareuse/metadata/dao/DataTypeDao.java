package com.meltano.esb.datareuse.metadata.dao;

import java.util.List;

public interface DataTypeDao {
	
	/**
	 * 获取数据类型下拉列表值
	 * @return
	 * @throws Exception
	 */
	public List getDataTypeDropList() throws Exception;
}
