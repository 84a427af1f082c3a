/*
 * Keeps global-parameter values in a name-to-value map and reads and writes rows through
 * GlobalParamDao. At startup afterPropertiesSet loads up to 10000 rows into the map, sets every
 * refresh flag to true, inserts each default from initParamList whose name is not already present,
 * and then empties the map if caching is off. getGlobalParamValue afterwards reads either the map
 * or the DAO depending on useCache. globalParamDao and initParamList must be set before
 * afterPropertiesSet runs.
 */
package com.meltano.esb.datareuse.globalParam.service.impl;

import com.meltano.esb.datareuse.globalParam.dao.GlobalParamDao;
import com.meltano.esb.datareuse.globalParam.entity.GlobalParam;
import com.meltano.esb.datareuse.globalParam.service.GlobalParamService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.tools.StringTool;
import com.frameworkset.util.ListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.frameworkset.spi.InitializingBean;

/**
 * <p>Description: 全局变量的service操作接口实现类</p>
 */
public class GlobalParamServiceImpl implements GlobalParamService,InitializingBean  {
	
	private GlobalParamDao globalParamDao;
	
	/**
	 * Maps parameter name to value; putGlobalParamValue keeps adding to it even when caching is
	 * off, but lookups then ignore it.
	 */
	private Map<String, String> globalParamMap = Collections.synchronizedMap(new HashMap<String, String>());
	
	/**
	 * Iterated unconditionally in afterPropertiesSet, so it must be non-null by then.
	 */
	private List<GlobalParam> initParamList;
	
	private boolean useCache;

	public boolean isUseCache() {
		return useCache;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public List<GlobalParam> getInitParamList() {
		return initParamList;
	}

	public void setInitParamList(List<GlobalParam> initParamList) {
		this.initParamList = initParamList;
	}

	public GlobalParamDao getGlobalParamDao() {
		return globalParamDao;
	}

	public void setGlobalParamDao(GlobalParamDao globalParamDao) {
		this.globalParamDao = globalParamDao;
	}
	
	/**
	 * With the cache on, a name missing from the map yields null even if a row exists. With it
	 * off, each call queries the database, and a failed lookup is printed and thrown.
	 */
	public String getGlobalParamValue(String key) throws Exception {
		String value = null;
		if (isUseCache()) {
			value = globalParamMap.get(key);
		}else{
			try {
				GlobalParam gp = findGlobalParamByKey(key);
				if (gp != null) {
					value = gp.getParam_value();
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		return value;
	}
	
	/**
	 * Only the in-memory map changes; no database row is inserted or updated.
	 */
	public synchronized void putGlobalParamValue(String key, String value) {
		globalParamMap.put(key, value);
	}	

	@Override
	public void afterPropertiesSet() throws Exception {
		List<GlobalParam> insertParamList = new ArrayList<GlobalParam>();
		// One page from offset 0 with size 10000 and an empty filter bean, so rows past the first
		// 10000 never reach the map.
		ListInfo listInfo = globalParamDao.getGlobalParamDaoListInfo(null, false, 0, 10000, new GlobalParam());
		List datas = listInfo.getDatas();
		if (datas != null && datas.size() > 0) {
			Iterator iterator = datas.iterator();
			while (iterator.hasNext()) {
				GlobalParam object = (GlobalParam)iterator.next();
				if (object != null) {
					// Duplicate names overwrite, so the last row returned for a name supplies its
					// value.
					globalParamMap.put(object.getParam_name(), object.getParam_value());
				}
			}
			// Runs only when at least one row was loaded.
			globalParamDao.updateRefreshFlagAllTrue();
		}
		Iterator<GlobalParam> iterator2 = this.initParamList.iterator();
		while (iterator2.hasNext()) {
			GlobalParam gp = iterator2.next();
			String key = gp.getParam_name(); 
			// Database values win: if the table holds "a"=1 and a default gives "a"=2, the map
			// keeps 1 and nothing is inserted; defaults with a null name are skipped.
			if (key != null && !globalParamMap.containsKey(key)) {
				globalParamMap.put(key, gp.getParam_value());
				gp.setRefresh_flag(Constants.UsedBoolean.TRUE.getValue());
				insertParamList.add(gp);
			}
		}
		// Called even when the list is empty.
		globalParamDao.insertGlobalParamList(insertParamList);
		
		if (!isUseCache()) {
			// With caching off the map served only to detect existing names during startup.
			globalParamMap.clear();
		}
	}

	public void deleteGlobalParam(Object obj) throws Exception {
		globalParamDao.delete(obj);
	}

	public GlobalParam findGlobalParamById(String paramId) throws Exception {
		GlobalParam ep = globalParamDao.findObjectById(paramId);
		return ep;
	}

	public ListInfo getGlobalParamListInfo(String sortKey, boolean desc, long offset, int pagesize, GlobalParam queryObj) throws Exception {
		return globalParamDao.getGlobalParamDaoListInfo(sortKey, desc, offset, pagesize, queryObj);
	}

	public void insertGlobalParam(GlobalParam obj) throws Exception {
		globalParamDao.insert(obj);
	}

	public void updateGlobalParam(GlobalParam obj) throws Exception {
		// If no row has this id, oldObj is null and getParam_value throws NullPointerException
		// before any update.
		GlobalParam oldObj = globalParamDao.findObjectById(obj.getParam_id()); 
		if (isEquals(oldObj.getParam_value(), obj.getParam_value())) {
			// 值没有变化, 不更新值
			globalParamDao.updateWithoutValue(obj);
		}else{
			globalParamDao.update(obj);
		}
	}
	
	private boolean isEquals(String value1, String value2) {
		// Two values that StringTool.isStrNull both treats as blank count as equal, so the value
		// column is left untouched.
		if (StringTool.isStrNull(value1) && StringTool.isStrNull(value2)) {
			return true;
		}
		// Otherwise exact String equality applies, and a null first value against a non-blank
		// second is unequal.
		if (value1 != null) {
			if (value1.equals(value2)) {
				return true;
			}
		}
		return false;
	}

	public void updateRefreshFlag(GlobalParam obj) throws Exception {
		globalParamDao.updateRefreshFlag(obj);
	}
	
	/**
	 * Always goes to the DAO, bypassing the map.
	 */
	private GlobalParam findGlobalParamByKey(String key) throws Exception {
		GlobalParam ep = globalParamDao.findGlobalParamByKey(key);
		return ep;
	}
}
