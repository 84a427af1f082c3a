package com.meltano.esb.datareuse.datasource.service;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;

import java.util.List;

/**
 * <p>Description: 数据源管理的service接口 </p>
 */
public interface DatasourceService {

	/**
	 * 根据名称查询一条数据源
	 */
	public DatasourceBean findDatasourceById(String ds_name) throws Exception;

	/**
	 * 所有数据源名称的下拉列表
	 */
	public List<DropListEntity> getAllDatasourceNames() throws Exception;
}
