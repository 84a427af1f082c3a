/*
 * Manages code set records in the "datareuse" database through an injected ConfigSQLExecutor, and
 * also inspects external data sources that are loaded on demand by name. queryDbTableList lists
 * the tables or views of such a source and drops those already registered as code sets for it.
 * getSqlInsertCodesetBeanDetail derives column descriptions from the result metadata of an
 * arbitrary query. Deletion removes a code set's detail rows before the code set row itself, using
 * the same key for both statements.
 */
package com.meltano.esb.datareuse.codeset.dao.impl;

import com.meltano.commons.utils.StringUtil;
import com.meltano.esb.datareuse.codeset.dao.CodesetDao;
import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.meltano.esb.datareuse.datasource.util.DynamicDatasoureManagerUtil;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.common.poolman.PreparedDBUtil;
import com.frameworkset.common.poolman.Record;
import com.frameworkset.common.poolman.handle.NullRowHandler;
import com.frameworkset.common.poolman.sql.TableMetaData;
import com.frameworkset.common.poolman.util.JDBCPool;
import com.frameworkset.util.ListInfo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CodesetDaoImpl implements CodesetDao {
	/**
	 * 系统数据源名称
	 */
	private static String dbName="datareuse";
	
	private ConfigSQLExecutor executor;
	
	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}
	/**
	 * 数据源名称PageList
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws SQLException
	 */
	public ListInfo queryDatasources(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws SQLException	{
		
		// Binds the properties of queryObj by name to the statement and returns the page starting
		// at offset with at most pagesize rows.
		ListInfo listinfo = executor.queryListInfoBeanWithDBName(DatasourceBean.class, dbName,
				"queryDatasources", offset, pagesize, queryObj);
		return listinfo;
	}
	
	public void delete(Object id) throws Exception {
		// The id must be a String, or the cast throws before either delete runs.
		String pid = (String)id;
		executor.deleteByKeysWithDBName(dbName,"deleteCodesetDetail",new String[]{pid});
		executor.deleteByKeysWithDBName(dbName,"deleteCodeset",new String[]{pid});
		
	}
	
	public Object findObjectById(Object obj) throws Exception {
		
		return executor.queryObjectBeanWithDBName(CodesetBean.class,dbName,"findObjectById",obj);
	}

	@Override
	public void insert(Object obj) throws Exception {
		executor.insertBean(dbName, "insert",obj);
		
	}

	@Override
	public void update(Object obj) throws Exception {
		executor.updateBean(dbName,"update",obj);
		
	}
	/**
	 * 代码集数据集合
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws SQLException
	 */
	public ListInfo queryCodesetBean(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws SQLException {
		ListInfo listinfo = executor.queryListInfoBeanWithDBName(CodesetBean.class, dbName,
				"queryCodesetBean", offset, pagesize, queryObj);
		return listinfo;
	}
	
	/**
	 * 根据 对象 向后台查询方法  
	 * @return 
	 * @throws Exception 
	 */
	public  CodesetBean findObjectByTableName(String dsName,Object objectName) throws Exception{
		// A probe bean carrying only the data source name and the object name supplies the named
		// parameters of the lookup; objectName must be a String.
		CodesetBean sb = new CodesetBean();
		sb.setDs_name(dsName);
		sb.setParam_table_name((String)objectName);
		CodesetBean obj = executor.queryObjectBeanWithDBName(CodesetBean.class,dbName,"findObjectByTableName",sb);
		return obj;
	}
	/**
	 * 名称条件查询 
	 * @param queryMap
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> queryDbTableList(Map  queryMap)throws Exception{
		List<CodesetBean> list = new ArrayList<CodesetBean>();
		String objectName = (String)queryMap.get("param_table_name");//查询条件数据集名称
		String dsName = (String)queryMap.get("ds_name");//查询条件数据源名称
		String objectType = (String)queryMap.get("object_type");//查询条件类型
		//查询all-代码集信息 
		List<CodesetBean> cdbs = queryCodeSetBeanByDs_name(dsName);
		// 加载指定的动态数据源
		DynamicDatasoureManagerUtil.loadDynamicDatasource(dsName);
		// Any object_type other than exactly TABLE or VIEW, including empty, falls back to all
		// object types; the match is case-sensitive.
		String objectTypeParam = JDBCPool.TABLE_TYPE_ALL;
		if(!StringUtil.isEmptyString(objectType)){
			if(objectType.equals("TABLE")){
				objectTypeParam = JDBCPool.TABLE_TYPE_TABLE;
			}else if(objectType.equals("VIEW")){
				objectTypeParam = JDBCPool.TABLE_TYPE_VIEW;
			}
		
		}
		// 通过TableMetaData获取表/视图名称
		List<TableMetaData> tables = null;
		if(StringUtil.isEmptyString(objectName)){
			tables = DBUtil.getTableMetaDatasFromDataBase(dsName, new String[]{objectTypeParam});
		}else{
			// A non-empty name is upper-cased and wrapped in wildcards for a pattern match, e.g.
			// "user" becomes "%USER%".
			objectName = objectName.toUpperCase();
			tables = DBUtil.getTableMetaDatasFromDataBaseByPattern(dsName, "%"+objectName+"%",new String[]{objectTypeParam});
		}
		Iterator<TableMetaData> tableItera = tables.iterator();
		TableMetaData tableMetaData;
		while (tableItera.hasNext()) {
			tableMetaData = tableItera.next();
			String object_name=tableMetaData.getTableName();
			String object_type=tableMetaData.getTableType();
			CodesetBean codeSetBean = new CodesetBean();
			codeSetBean.setParam_table_name(object_name);
			codeSetBean.setObject_type(object_type);
			// Objects whose name already appears as a registered code set for this data source are
			// left out; with no list, every object is kept.
			if(cdbs!=null){
				if(!compared(cdbs,codeSetBean.getParam_table_name()))
					list.add(codeSetBean);
			}else{
				list.add(codeSetBean);
			}
		}
		return list;
	}
	
	/**
	 * Returns true when any code set in the list has the given table name; comparison is exact and
	 * case-sensitive, and the whole list is scanned.
	 */
	public boolean compared(List<CodesetBean> cdbs,String tableName){
		boolean flag = false;
		 for (CodesetBean code : cdbs) {
			 if(code.getParam_table_name().equals(tableName))flag = true;
		}
		return flag;
	}

	/**
	 * 根据id查询代码集
	 */
	public CodesetBean queryCodesetBeanById(String id) throws Exception {
		// Binds id as the single positional parameter and maps the row to a CodesetBean.
		return executor.queryObjectWithDBName(CodesetBean.class, dbName,
						"queryCodesetBeanById",new Object[]{id});
	}

	public void updateStatus(Object obj) throws Exception {
		executor.updateBean(dbName, "updateStatus", obj);
		
	}

	public List<CodesetBean> queryCodeSetBeanByDs_name(String ds_name) throws Exception {
		
		return executor.queryListWithDBName(CodesetBean.class,dbName,"queryCodeSetBeanByDs_name",new Object[]{ds_name});
	}

	public List<CodesetBeanDetail> getSqlInsertCodesetBeanDetail(String ds_name,
			String param_sql) throws Exception {
		//设置数据源
		DynamicDatasoureManagerUtil.loadDynamicDatasource(ds_name);
		// The SQL is prepared against the data source loaded just above by the same name.
		PreparedDBUtil db =new PreparedDBUtil();
		db.preparedSelect(ds_name, param_sql);
		// 只需执行语句以取得结果集元数据,行数据不处理
		db.executePreparedWithRowHandler(new NullRowHandler(){
			public void handleRow(Record record) throws Exception {}
		});
		ResultSetMetaData result=db.getMeta();
		List<CodesetBeanDetail> lists = new ArrayList<CodesetBeanDetail>();
		// JDBC columns are 1-based, so the loop runs from 1 through the column count; the label
		// carries any AS alias while the name is the underlying column, e.g. SELECT CODE AS C
		// typically gives label C and name CODE.
		for( int i=1;i<=result.getColumnCount();i++){
			CodesetBeanDetail cbd = new CodesetBeanDetail();
			cbd.setColumn_name(result.getColumnLabel(i));//列名
			cbd.setColumn_code(result.getColumnName(i));//列字段
			cbd.setColumn_type(result.getColumnTypeName(i));//列字段类型
			// Scale, the digits right of the decimal point, is stored as precision, and display
			// size as length, both as strings.
			cbd.setPrecision(result.getScale(i)+"");//精度 
			cbd.setLength(result.getColumnDisplaySize(i)+"");//最大长度
			lists.add(cbd);
		}
		return lists;
	}

	public List getStatusStartCodesetDao() throws Exception {

		return executor.queryListWithDBName(CodesetBean.class,dbName,"getStatusStartCodesetDao");
	}
	public DatasourceBean getdatasourceByCodeSetid(String id) throws Exception {
		return executor.queryObjectWithDBName(DatasourceBean.class, dbName,
		"getdatasourceByCodeSetid",new Object[]{id});
	}
}
