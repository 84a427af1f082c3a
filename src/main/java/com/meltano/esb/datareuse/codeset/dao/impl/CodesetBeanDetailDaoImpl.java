/*
 * Reads and writes code set detail rows, the columns registered for a code set, in the "datareuse"
 * database through named statements run by an injected ConfigSQLExecutor. queryList combines two
 * sources. It asks a dynamically loaded data source for a table or view's live column metadata,
 * looks up the code set registered for that object with queryCodesetBeanId, and fetches its stored
 * details with findObjectByObjectId. It then keeps only the columns not yet registered. The batch
 * methods pass whole lists to the executor in one call.
 */
package com.meltano.esb.datareuse.codeset.dao.impl;

import com.meltano.esb.datareuse.codeset.dao.CodesetBeanDetailDao;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.datasource.util.DynamicDatasoureManagerUtil;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.common.poolman.sql.ColumnMetaData;
import com.frameworkset.common.poolman.sql.TableMetaData;
import com.frameworkset.util.ListInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CodesetBeanDetailDaoImpl implements CodesetBeanDetailDao {
	private static String dbName="datareuse";
	
	private ConfigSQLExecutor executor;
	
	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}
	/**
	 * 代码集数据集合
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryByCodesetBeanId(String sortKey, boolean desc,
			long offset, int pagesize, Object obj) throws Exception {
		// Returns one page starting at row offset with at most pagesize rows, binding obj as the
		// statement's only positional parameter.
		ListInfo listinfo = executor.queryListInfoWithDBName(CodesetBeanDetail.class, dbName,
				"queryByCodesetBeanId", offset, pagesize, new Object[]{obj});
		return listinfo;
	}

	
	public void delete(Object id) throws Exception {
		
	}

	public Object findObjectById(Object id) throws Exception {
		return null;
	}

	public void insert(Object obj) throws Exception {
		
	}

	public void update(Object obj) throws Exception {
		
	}
	/**
	 * 根据字段名字查询 信息
	 */
	public CodesetBeanDetail findObjectByColumnCode(String codeSetId,
			String columnCode) throws SQLException {
		CodesetBeanDetail codesetBeanDetail = executor.queryObjectWithDBName(CodesetBeanDetail.class,dbName,"findObjectByColumnCode",new Object[]{codeSetId,columnCode});
		return codesetBeanDetail;
	}

	public List<CodesetBeanDetail> findObjectByObjectId(String codeSetId) throws SQLException	{
		List<CodesetBeanDetail> codesetBeanDetail = executor.queryListWithDBName(CodesetBeanDetail.class,dbName,"findObjectByObjectId",new Object[]{codeSetId});
		return codesetBeanDetail;
	}
	/**
	 * 获取代码集detailid
	 */
	public String queryCodesetBeanId(String param_table_Name,String dsName) throws SQLException	{
		String object_id = executor.queryFieldWithDBName(dbName, "queryCodesetBeanId",new Object[]{param_table_Name,dsName});
		return object_id;
	}
/**
 *  根据条件查询 数据集信息
 */
	@SuppressWarnings({ "unchecked" })
	public List<CodesetBeanDetail> queryList(String objcetName,String dsName)throws Exception {
		// Empty by default, so a missing table or view yields an empty list rather than null.
		List<CodesetBeanDetail> list = new ArrayList<CodesetBeanDetail>();
		// 加载指定的动态数据源
		DynamicDatasoureManagerUtil.loadDynamicDatasource(dsName);
		// 获取表、视图tableMetaData信息
		TableMetaData table = DBUtil.getTableMetaDataFromDataBase(dsName,
				objcetName);
		if (table == null) {
			return list;
		}

		// 获取指定表、视图的列信息
		Set<ColumnMetaData> set = table.getColumns();
// 获取object_id
		String  object_id = queryCodesetBeanId(objcetName,dsName);
// 根据object_id 查询出集合
		List<CodesetBeanDetail> codesetBeanDetails = null;
		// A null or empty id means no code set is registered for this object, so
		// codesetBeanDetails stays null and every column is returned; e.g. columns ID, NAME, AGE
		// with stored detail ID give NAME and AGE.
		if(object_id!=null&&!object_id.equals(""))
		 codesetBeanDetails = findObjectByObjectId(object_id);
		
		Iterator<ColumnMetaData> columnIter = set.iterator();
		while (columnIter.hasNext()) {
			 ColumnMetaData columnMetaData = columnIter.next(); 
			 CodesetBeanDetail Detail=new CodesetBeanDetail();
			 	Detail.setColumn_code(columnMetaData.getColumnName());
			 	Detail.setColumn_type(columnMetaData.getTypeName());
			 	Detail.setRemark(columnMetaData.getRemarks());
			 	// Size and decimal digits are stored as strings, e.g. a size of 20 becomes "20".
			 	Detail.setLength(columnMetaData.getColunmSize()+"");
			 	Detail.setPrecision(columnMetaData.getDECIMAL_DIGITS()+"");
				if(codesetBeanDetails!=null){
					if(!compared(codesetBeanDetails,Detail.getColumn_code()))
						list.add(Detail);
				}else{
					list.add(Detail);
				}
		}
		return list;
	}
	
	/**
	 * Returns true when any detail in the list has the given column code; the loop scans the whole
	 * list and matching uses case-sensitive String.equals.
	 */
	public boolean compared(List<CodesetBeanDetail> details,String column_code){
		boolean flag = false;
		 for (CodesetBeanDetail code : details) {
			 if(code.getColumn_code().equals(column_code))flag = true;
		}
		return flag;
	}

	/**
	 * 添加 多个bean 
	 * @param lists
	 */
	public void insertListBean(List<CodesetBeanDetail> lists)throws Exception{
		// All beans in the list go through the insertListBean statement in a single executor call.
		executor.insertBeans(dbName, "insertListBean",lists);
	};
	public List<CodesetBeanDetail>queryListDetail(Object obj)throws Exception{
		String id = (String)obj;
		return executor.queryListWithDBName(CodesetBeanDetail.class, dbName, "queryListDetail",new Object[]{id});
	}
	public void updateListBean(List lists) throws Exception{
		executor.updateBeans(dbName, "updateListBean",lists);
	}
	@Override
	public void deleteListBean(List colunmComes) throws Exception {
		executor.deleteBeans(dbName, "deleteListBean",colunmComes);
	}
	@Override
	public void deleteBean(Object bean) throws Exception {
		// Uses the same deleteListBean statement as the batch delete, applied to a single bean.
		executor.deleteBean(dbName, "deleteListBean",bean);
		
	}
}
