/*
 * Starts a connection pool for a registered data source the first time it is needed. The pool
 * takes the source's own name. The method reads the source's settings through the
 * datareuse_datasourceService bean, copies them into a DBConf and starts the pool. It then checks
 * the pool's status and fails unless that status is start.
 */
package com.meltano.esb.datareuse.datasource.util;

import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.meltano.esb.datareuse.datasource.service.DatasourceService;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.common.poolman.util.DBConf;
import com.frameworkset.common.poolman.util.SQLUtil;

import org.frameworkset.web.servlet.support.WebApplicationContextUtils;

/**
 * 动态数据源管理: 首次使用某个已登记的数据源时, 以其驱动、地址、用户与密码启动同名的连接池
 */
public class DynamicDatasoureManagerUtil {

	/**
	 * 加载指定的动态数据源; 连接池已启动时不做任何事, 上次未能连接的连接池重新启动
	 * @param ds_name 数据源名称, 同时是连接池名称
	 * @throws Exception 数据源未登记, 或连接池未能取得连接
	 */
	public static synchronized void loadDynamicDatasource(String ds_name) throws Exception {
		// A pool that exists but is not in start state, for example one that failed last time,
		// falls through and is built again. Because the method is synchronized, two threads cannot
		// start the same pool at once.
		if (SQLUtil.getSQLManager().getPoolIfExist(ds_name) != null && "start".equals(DBUtil.getStatus(ds_name))) {
			return;
		}
		// Looks the service up by bean name in the web application context, so this works only
		// after that context is available.
		DatasourceService datasourceService = (DatasourceService) WebApplicationContextUtils
				.getWebApplicationContext().getBeanObject("datareuse_datasourceService");
		DatasourceBean ds = datasourceService.findDatasourceById(ds_name);
		if (ds == null) {
			throw new Exception("数据源[" + ds_name + "]未登记");
		}
		DBConf conf = new DBConf();
		conf.setPoolname(ds_name);
		conf.setDriver(ds.getDriver());
		conf.setJdbcurl(ds.getJdbc_url());
		conf.setUsername(ds.getUsername());
		conf.setPassword(ds.getPassword());
		conf.setValidationQuery(ds.getValidation_query());
		// The same minnumidle value sets both the initial and the minimum size.
		conf.setInitialConnections(ds.getMinnumidle());
		conf.setMinimumSize(ds.getMinnumidle());
		conf.setMaximumSize(ds.getMaxnumactive());
		conf.setUsepool(true);
		conf.setShowsql(false);
		SQLUtil.startPoolByDBconf(conf);
		// 连接失败时 bboss 只记录日志, 连接池状态为 failed
		if (!"start".equals(DBUtil.getStatus(ds_name))) {
			// The pool is left in place in its failed state, and the next call tries to start it
			// again.
			throw new Exception("数据源[" + ds_name + "]无法取得连接");
		}
	}
}
