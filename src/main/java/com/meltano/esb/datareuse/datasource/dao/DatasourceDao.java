package com.meltano.esb.datareuse.datasource.dao;

import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * <p>Description: 数据源管理的操作接口 </p>
 */
public interface DatasourceDao {
    
    /**
     * 根据id修改数据源的状态
     */
    public void updateStatus(Object obj) throws Exception;
    
    /**
     * 获取数据源名称下拉列表
     */
    public List getDatasourceDropList() throws Exception;
    
    /**
     * 根据id删除一条数据源
     */
    public void delete(Object obj) throws Exception;
    
    /**
     * 根据名称查询一条数据源
     */
    public Object findObjectById(String obj) throws Exception;
    
    /**
     * 根据分页参数，获取ListInfo对象
     * @param offset
     * @param pagesize
     */
	public ListInfo getDatasourceListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws Exception;
	
	/**
     * 查询所有的数据源名字
     */
    public List getAllDatasourceNames() throws Exception;

    /**
     * 插入一条数据源
     */
    public void insert(Object obj) throws Exception;
    
    /**
     * 更新一条数据源
     */
    public void update(Object obj) throws Exception;
}
