/*
 * Declares the service layer for global parameters: paged listing, create, delete, update and
 * lookup by id, reading and storing a value by parameter name, updating the refresh flag, and
 * reporting whether values are served from memory.
 */
package com.meltano.esb.datareuse.globalParam.service;

import com.meltano.esb.datareuse.globalParam.entity.GlobalParam;
import com.frameworkset.util.ListInfo;

/**
 * <p>Description: 全局变量的service操作接口</p>
 */
public interface GlobalParamService {

	public ListInfo getGlobalParamListInfo(String sortKey, boolean desc,
			long offset, int pagesize, GlobalParam queryObj) throws Exception;
	
	public void insertGlobalParam(GlobalParam gp) throws Exception;
	
	public void deleteGlobalParam(Object obj) throws Exception;
	
	public void updateGlobalParam(GlobalParam obj) throws Exception;
	
	public GlobalParam findGlobalParamById(String paramId) throws Exception;
	
	/**
	 * 通过key找到参数值
	 * @throws Exception
	 */
	public String getGlobalParamValue(String key) throws Exception;
	
	/**
	 * 投入参数值
	 * @throws Exception
	 */
	public void putGlobalParamValue(String key, String value) throws Exception;
	
    /**
     * 更新全局变量的刷新标识
     * @throws Exception
     */
    public void updateRefreshFlag(GlobalParam pc) throws Exception;
    
    /**
     * In GlobalParamServiceImpl, true makes getGlobalParamValue read the in-memory map and false
     * makes it query the database on each call.
     */
    public boolean isUseCache();
}
