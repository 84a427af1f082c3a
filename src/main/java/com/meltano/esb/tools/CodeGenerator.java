/*
 * Reads a table's column metadata through PreparedDBUtil and prints boilerplate derived from it to
 * standard output: field declarations, SQLParams binding statements, an insert statement and an
 * update statement with #[name] placeholders. main shows the order of calls: fetch the column set
 * once with getColumnMetas, then pass the same set to each build method. Types map the same way
 * throughout: DECIMAL to int, DATE to Date or a Timestamp conversion, TIMESTAMP to
 * java.sql.Timestamp, everything else to String.
 */
package com.meltano.esb.tools;

import com.frameworkset.common.poolman.PreparedDBUtil;
import com.frameworkset.common.poolman.sql.ColumnMetaData;
import com.frameworkset.common.poolman.sql.TableMetaData;

import java.sql.Types;
import java.util.Iterator;
import java.util.Set;

public class CodeGenerator {

	/**
	 * Never assigned, so getTableMetaData always receives null as the database name.
	 */
	private String dbName = null;

	public Set<ColumnMetaData> getColumnMetas(String tableName) {

		TableMetaData tableMetaData = PreparedDBUtil.getTableMetaData(dbName,
				tableName);
		return tableMetaData.getColumns();
	}

	/**
	 * 生成Entity变量
	 */
	public void buildEntity(Set<ColumnMetaData> columns){
		System.out.println("\n-----------------生成Entity-------------------");
		StringBuffer varDefine = null;
		Iterator<ColumnMetaData> iterator = columns.iterator();
		ColumnMetaData columnMetaData = null;
		String varDefinePrex = "private ";
		int dataType =0;
		while (iterator.hasNext()) {

			columnMetaData = iterator.next();
			varDefine = new StringBuffer(varDefinePrex);
			dataType = columnMetaData.getDataType();
			// Example: a DECIMAL column AGE with remark "age in years" prints private int age;
			// //age in years, and a null remark is appended as the text null.
			if(dataType == Types.DECIMAL){
				varDefine.append("int ");
			}else if(dataType == Types.DATE){
				varDefine.append("Date ");
			}else if(dataType == Types.TIMESTAMP){
				varDefine.append("java.sql.Timestamp ");
			}else{
				varDefine.append("String ");
			}
			varDefine.append(columnMetaData.getColumnName().toLowerCase());
			varDefine.append("; //");			
			String comment = columnMetaData.getRemarks();
			varDefine.append(comment);
			varDefine.append("\n");
			System.out.print(varDefine);
		}
	}
	
	public void buildSQLParam(Set<ColumnMetaData> columns) {
		System.out.println("\n-----------------生成SQLParam-------------------");
		StringBuffer  content = new StringBuffer("SQLParams params = new SQLParams(); \n");
		Iterator<ColumnMetaData> iterator = columns.iterator();
		ColumnMetaData columnMetaData = null;
		String varDefinePrex = "params.addSQLParam(";
		String columnName = null;
		int dataType =0;
		while (iterator.hasNext()) {
			columnMetaData = iterator.next();
			StringBuffer varDefine = new StringBuffer(varDefinePrex);
			columnName = columnMetaData.getColumnName();
			dataType = columnMetaData.getDataType();
			// For a DATE column CREATE_TIME this builds params.addSQLParam("CREATE_TIME", new
			// Timestamp(obj.getCreate_time().getTime()), SQLParams.TIMESTAMP); the name is
			// lowercased before its first letter is raised, so the getter name keeps its
			// underscores.
			varDefine.append("\"").append(columnName).append("\"");	
			varDefine.append(", ");			
			if(dataType == Types.DATE){
				varDefine.append("new Timestamp(");
			}
			varDefine.append("obj.get").append(upperFirstChar(columnName.toLowerCase()));
			varDefine.append("()");
			if(dataType == Types.DATE){
				varDefine.append(".getTime())");
			}
			varDefine.append(", SQLParams.");
			
			// DATE and TIMESTAMP both bind as SQLParams.TIMESTAMP, which is why DATE values are
			// wrapped in a Timestamp above.
			if(dataType == Types.DECIMAL){
				varDefine.append("INT");
			}else if(dataType == Types.DATE){
				varDefine.append("TIMESTAMP");
			}	else if(dataType == Types.TIMESTAMP){
				varDefine.append("TIMESTAMP");
			}
			else{
				varDefine.append("STRING");
			}
			varDefine.append(");");
			varDefine.append("\n");
			content.append(varDefine);
		}
		System.out.println(content);
		
	}


	public void buildInsertSql(Set<ColumnMetaData> columns,String tableName) {
		System.out.println("\n-----------------生成InsertSql-------------------");
		StringBuffer  content = new StringBuffer("insert into ");
		content.append(tableName);
		content.append("(");
		Iterator<ColumnMetaData> iterator = columns.iterator();
		ColumnMetaData columnMetaData = null;
		String varDefinePrex = "";
		String columnName = null;
		// i counts the columns already written, so the separator goes before every column but the
		// first.
		int i = 0;
		while (iterator.hasNext()) {
			columnMetaData = iterator.next();
			StringBuffer varDefine = new StringBuffer(varDefinePrex);
			columnName = columnMetaData.getColumnName();
			if(i > 0){
				varDefine.append(" ,");	
			}
			varDefine.append(columnName);	
			content.append(varDefine);
			i++;			
		}
		content.append(")");
		content.append(" values(");
		i = 0;
		// A second iterator walks the same set again; columns and placeholders line up because an
		// unchanged set yields its elements in the same order on each pass. Columns A and B on
		// table T give insert into T(A ,B) values(#[a] ,#[b]).
		iterator = columns.iterator();
		while (iterator.hasNext()) {
			columnMetaData = iterator.next();
			StringBuffer varDefine = new StringBuffer(varDefinePrex);
			columnName = columnMetaData.getColumnName();
			if(i > 0){
				varDefine.append(" ,");	
			}
			varDefine.append("#[");	
			varDefine.append(columnName.toLowerCase());	
			varDefine.append("]");			
			content.append(varDefine);
			i++;			
		}		
		content.append(")");
		System.out.println(content);
		
	}
	
	public void buildUpdateSql(Set<ColumnMetaData> columns,String tableName) {
		System.out.println("\n-----------------生成UpdateSql-------------------");
		StringBuffer  content = new StringBuffer("update ");
		content.append(tableName);
		content.append(" set ");
		Iterator<ColumnMetaData> iterator = columns.iterator();
		ColumnMetaData columnMetaData = null;
		String varDefinePrex = "";
		String columnName = null;
		int i = 0;
		while (iterator.hasNext()) {
			columnMetaData = iterator.next();
			StringBuffer varDefine = new StringBuffer(varDefinePrex);
			columnName = columnMetaData.getColumnName();
			if(i > 0){
				varDefine.append(" ,");	
			}
			varDefine.append(columnName);	
			varDefine.append("=");
			// Each column becomes COLUMN=#[column], for example NAME=#[name], joined to the
			// previous one with " ,".
			varDefine.append("#[");	
			varDefine.append(columnName.toLowerCase());	
			varDefine.append("]");			
			content.append(varDefine);
			i++;			
		}
		content.append(" where ");
		
		System.out.println(content);
		
	}


	
	/**
	 * Requires a non-empty string: substring(0, 1) throws StringIndexOutOfBoundsException on an
	 * empty one.
	 */
	private String upperFirstChar(String str){
		String firstChar = str.substring(0, 1);
		firstChar = firstChar.toUpperCase();
		return firstChar + str.substring(1,str.length());
		
	}
	/**
	 * The table name is fixed here, and the four build calls print their sections in this order.
	 */
	public static void main(String[] args) {

		String tableName = "TD_ESB_SERVICE_RES_STATUS_LOG"; 
		CodeGenerator codeGenerator = new CodeGenerator();
		Set<ColumnMetaData> columns = codeGenerator.getColumnMetas(tableName);
		codeGenerator.buildEntity(columns);
		codeGenerator.buildSQLParam(columns);
		codeGenerator.buildInsertSql(columns,tableName);
		codeGenerator.buildUpdateSql(columns,tableName);

		System.out.println("");
	}

}
