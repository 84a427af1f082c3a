/*
 * Passes the data source service calls straight to the injected DatasourceDao and narrows its raw
 * return types. The DAO must be injected before use.
 */
package com.meltano.esb.datareuse.datasource.service.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.datasource.dao.DatasourceDao;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.meltano.esb.datareuse.datasource.service.DatasourceService;

import java.util.List;

/**
 * <p>Description: 数据源管理的service实现类 </p>
 */
public class DatasourceServiceImpl implements DatasourceService {

	private DatasourceDao datasourceDao;

	public void setDatasourceDao(DatasourceDao datasourceDao) {
		this.datasourceDao = datasourceDao;
	}

	/**
	 * 根据名称查询一条数据源
	 */
	public DatasourceBean findDatasourceById(String ds_name) throws Exception {
		// The DAO returns Object; a null result passes through this cast unchanged, while any
		// other type would raise ClassCastException.
		return (DatasourceBean) datasourceDao.findObjectById(ds_name);
	}

	/**
	 * 所有数据源名称的下拉列表
	 */
	@SuppressWarnings("unchecked")
	public List<DropListEntity> getAllDatasourceNames() throws Exception {
		// The unchecked conversion relies on the DAO query mapping each row to DropListEntity.
		return datasourceDao.getAllDatasourceNames();
	}
}
