package com.meltano.esb.datareuse.globalParam.dao;

import com.meltano.esb.DaoBasic;
import com.meltano.esb.datareuse.globalParam.entity.GlobalParam;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * <p>Description: 全局变量的数据操作接口 </p>
 */
public interface GlobalParamDao extends DaoBasic<GlobalParam> {
	
	
	/**
     * 根据分页参数，获取ListInfo对象
     * @param offset
     * @param pagesize
     */
	public ListInfo getGlobalParamDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws Exception;
	
	/**
	 * 批量插入全局变量数据
	 * @param gpList
	 * @throws Exception
	 */
	public void insertGlobalParamList(List<GlobalParam> gpList) throws Exception;
	
	/**
	 * 修改一条全局变量，但不更新值
	 * @param pc
	 * @throws Exception
	 */
	public void updateWithoutValue(GlobalParam pc) throws Exception;
	
	/**
	 * 更新全局变量的刷新标识
	 * @throws Exception
	 */
	public void updateRefreshFlag(GlobalParam pc) throws Exception;
	
	/**
	 * 将所有的刷新标识更新为真
	 * @throws Exception
	 */
	public void updateRefreshFlagAllTrue() throws Exception;
	
	/**
     * 根据key找到一个全局变量
     * @param key
     * @throws Exception
     */
	public GlobalParam findGlobalParamByKey(String key) throws Exception;

}
