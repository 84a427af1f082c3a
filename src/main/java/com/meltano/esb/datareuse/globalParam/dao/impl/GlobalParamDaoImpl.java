/*
 * Maps each global-parameter operation onto a named SQL statement that the injected
 * ConfigSQLExecutor runs against the "datareuse" pool, passing either positional keys or a whole
 * GlobalParam bean as parameters. The executor arrives through setExecutor and must be set before
 * any DAO method is called. Ids and keys are handled as Strings. The service layer calls these
 * methods for startup loading, updates and lookups by name.
 */
package com.meltano.esb.datareuse.globalParam.dao.impl;

import com.meltano.esb.datareuse.globalParam.dao.GlobalParamDao;
import com.meltano.esb.datareuse.globalParam.entity.GlobalParam;
import com.meltano.esb.datareuse.util.Constants;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.util.ListInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * <p>Description: 全局变量的操作接口实现类 </p>
 */
public class GlobalParamDaoImpl implements GlobalParamDao {

	/**
	 * Every executor call in this class passes this pool name, so all statements run against the
	 * same database.
	 */
	private static String dbName = "datareuse";
	
	/**
	 * Set by setExecutor; every DAO method except test dereferences it, so a call made before
	 * injection fails with NullPointerException.
	 */
	private ConfigSQLExecutor executor;

	public ConfigSQLExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}
	
	public ListInfo getGlobalParamDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws Exception{
		
		// sortKey and desc are not passed on; only offset, pagesize and the queryObj bean shape the
		// query.
		ListInfo list = this.executor.queryListInfoBeanWithDBName(GlobalParam.class, dbName, 
				"getGlobalParamDaoListInfo",offset, pagesize, queryObj);
		return list;
	}

	@Override
	public void delete(Object obj) throws Exception {
		// The id must be a String; any other type fails with ClassCastException before any SQL
		// runs.
		String id = (String)obj;
		this.executor.deleteByKeysWithDBName(dbName,"delete", new String[]{id});
	}

	@Override
	public GlobalParam findObjectById(Object obj) throws Exception {
		String id = (String)obj;
		GlobalParam ep = this.executor.queryObjectWithDBName(GlobalParam.class, dbName, 
				"findObjectById", new Object[] { id });
		return ep;
	}

	@Override
	public void insert(GlobalParam obj) throws Exception {
		this.executor.insertBean(dbName, "insert", obj);
	}

	@Override
	public void update(GlobalParam obj) throws Exception {
		this.executor.updateBean(dbName, "update", obj);
	}

	@Override
	public void insertGlobalParamList(List<GlobalParam> list) throws Exception {
		// The batch reuses the single-row "insert" statement, so a change to that statement also
		// changes bulk loading at startup.
		this.executor.insertBeans(dbName, "insert", list);
	}

	@Override
	public void updateWithoutValue(GlobalParam pc) throws Exception {
		this.executor.updateBean(dbName, "updateWithoutValue", pc);
	}
	
	@Override
	public void updateRefreshFlag(GlobalParam pc) throws Exception {
		this.executor.updateBean(dbName, "updateRefreshFlag", pc);
	}

	@Override
	public void updateRefreshFlagAllTrue() throws Exception {
		// A blank bean carries only the TRUE flag value as the statement parameter; the service
		// calls this once at startup after loading existing rows.
		GlobalParam pc = new GlobalParam();
		pc.setRefresh_flag(Constants.UsedBoolean.TRUE.getValue());
		this.executor.updateBean(dbName, "updateRefreshFlagAllTrue", pc);
	}
	
	public void test(){
		Timestamp now = new Timestamp(new Date().getTime()); 
		// test opens its own connection through DBUtil instead of the executor, which is why main
		// can run it on a fresh instance with no executor set.
		DBUtil util = new DBUtil();
		String sql2= " update TD_ESB_GLOBAL_PARAM set MODIFY_TIME=? where PARAM_ID='4810b4d5-c142-4f57-8461-35e89d946f47' ";
		try (Connection connection = util.getConection();
				PreparedStatement ps2 = connection.prepareStatement(sql2)) {
			ps2.setTimestamp(1, now);
			ps2.executeUpdate();
		} catch (SQLException e) {
			// The SQLException is printed and not rethrown, so callers of test get no failure
			// signal.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GlobalParamDaoImpl o = new GlobalParamDaoImpl();
		o.test();
	}

	@Override
	public GlobalParam findGlobalParamByKey(String key) throws Exception {
		// The key is the only positional parameter; the service reaches this path on every value
		// lookup when caching is off.
		GlobalParam gp = this.executor.queryObjectWithDBName(GlobalParam.class, dbName,
				"findGlobalParamByKey", new Object[]{ key });
		return gp;
	}
}
