/*
 * Integration tests that create, list, edit, re-status and delete code sets over HTTP through
 * WebClient. They check rendered pages and JSON answers, and where a page shows too little, they
 * read the application's H2 database directly. Each table test starts from a fresh table named
 * with System.nanoTime, so separate tests get separate tables and code set codes. The helpers
 * chain: insertTable saves a code set and returns its code, and idOf finds the set's object_id on
 * the list page, which the later getbean, update, status and delete calls need.
 */
package com.meltano.esb.datareuse.codeset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Code sets on the sample data source SAMPLE, driven through the running application. Each test
 * makes its own table in the sample database (reached by the URL SAMPLE is registered with).
 */
public class CodesetIT {

	/**
	 * Page paths below are relative to this prefix, which WebClient appends to its BASE.
	 */
	private static final String P = "/datareuse/codeset/";

	private static Connection app() throws Exception {
		// AUTO_SERVER=TRUE lets this test JVM open the same H2 file the running application holds
		// open. The user and password are empty.
		return DriverManager.getConnection("jdbc:h2:./target/db/datareuse;AUTO_SERVER=TRUE", "", "");
	}

	private static String newSampleTable() throws Exception {
		// The nanoTime suffix gives separate calls distinct names, e.g. T_CS_123456789, so tests
		// do not share a table or a code set code.
		String table = "T_CS_" + System.nanoTime();
		// SAMPLE's row in TD_ESB_DATASOURCE supplies the JDBC URL and credentials, so the table is
		// made in whatever database SAMPLE points at rather than at a fixed URL.
		try (Connection c = app(); ResultSet rs = c.createStatement().executeQuery(
				"select JDBC_URL, USERNAME, PASSWORD from TD_ESB_DATASOURCE where DS_NAME = 'SAMPLE'")) {
			// Only the first row is read. With no SAMPLE row, the getString calls below throw an
			// SQLException and the test errors.
			rs.next();
			try (Connection s = DriverManager.getConnection(rs.getString(1), rs.getString(2), rs.getString(3))) {
				// ID is the primary key the code set keeps. NAME is the column the tests leave out
				// at first and add later.
				s.createStatement().execute("create table " + table + " (ID varchar(10) primary key, NAME varchar(20))");
			}
		}
		return table;
	}

	/** Saves the table as a code set with its column ID chosen and NAME left out, as the field page posts it. */
	private static String insertTable(String table) throws Exception {
		// The code is derived from the table name, e.g. table T_CS_42 gives code CT_CS_42, so it
		// is as distinct as the table name.
		String code = "C" + table;
		// column_code and column_name are posted twice: the ID pair the page checks, then an empty
		// pair for the unchecked row. The save must skip the empty pair, so only ID is stored,
		// which pickTableAndSaveItAsCodeset checks through getbean.
		String answer = WebClient.post(P + "insertfields.page", "ds_name", "SAMPLE", "param_table_name", table,
				"object_type", "TABLE", "object_code", code, "object_name", "n" + table, "status", "1",
				"column_code", "ID", "column_name", "编号", "column_code", "", "column_name", "");
		// The answer must be exactly this JSON with the new code as data; any other text stops the
		// caller here.
		assertEquals("{\"status\":\"success\",\"data\":\"" + code + "\"}", answer);
		return code;
	}

	private static String idOf(String... search) throws Exception {
		// Searches the list page with the given filters and takes the object_id from the first
		// getbean.page link. The search should therefore match a single code set.
		Matcher m = Pattern.compile("getbean\\.page\\?object_id=([0-9a-f-]+)").matcher(WebClient.get(P + "main.page", search));
		assertTrue(m.find());
		return m.group(1);
	}

	/** The answer of a post, or the status line and page of the error it answers. */
	private static String failed(String path, String... params) throws Exception {
		// Turns an HTTP error into a value. For codes 400 and up, WebClient throws an
		// AssertionError carrying the status, URL and body; this returns that message so the test
		// can assert on it. A success returns the body.
		try {
			return WebClient.post(P + path, params);
		} catch (AssertionError e) {
			return e.getMessage();
		}
	}

	@Test
	public void pickTableAndSaveItAsCodeset() throws Exception {
		// The lowercase fragment "sam" must still list SAMPLE, so the data source search matches
		// parts of names regardless of case.
		assertTrue(WebClient.get(P + "add.page", "ds_name", "sam").contains("<td>SAMPLE</td>"));
		String table = newSampleTable();
		// The edit page offers tables not yet taken by a code set, so the fresh table must appear.
		assertTrue(WebClient.get(P + "edit.page", "ds_name", "SAMPLE").contains("<td>" + table + "</td>"));
		String fields = WebClient.get(P + "getfield.page", "ds_name", "SAMPLE", "param_table_name", table);
		assertTrue(fields.contains("value=\"ID\"") && fields.contains("value=\"NAME\""));
		String code = insertTable(table);
		// a table taken is no longer offered
		assertFalse(WebClient.get(P + "edit.page", "ds_name", "SAMPLE").contains("<td>" + table + "</td>"));
		// The table name is searched in lower case together with the data source and status
		// filters, and must still match. The page also renders SAMPLE as a data source option.
		String list = WebClient.get(P + "main.page", "param_table_name", table.toLowerCase(), "ds_name", "SAMPLE", "status", "1");
		assertTrue(list.contains("<td>" + code + "</td>") && list.contains("<option value=\"SAMPLE\""));
		String bean = WebClient.get(P + "getbean.page", "object_id", idOf("param_table_name", table));
		// Only ID was posted with a name, so the stored set must hold ID and not NAME.
		assertTrue(bean.contains("value=\"ID\"") && !bean.contains("value=\"NAME\""));
	}

	@Test
	public void editCodesetAndItsColumns() throws Exception {
		String table = newSampleTable();
		String code = insertTable(table);
		String id = idOf("param_table_name", table);
		// At this point the set holds only ID, so the first column_id on the bean page is ID's.
		Matcher m = Pattern.compile("name=\"column_id\" value=\"([0-9a-f-]+)\"").matcher(WebClient.get(P + "getbean.page", "object_id", id));
		assertTrue(m.find());
		String columnId = m.group(1);
		// only the columns not yet in the code set are offered
		String more = WebClient.get(P + "getupdatefield.page", "ds_name", "SAMPLE", "param_table_name", table, "object_id", id);
		assertTrue(more.contains("value=\"NAME\"") && !more.contains("value=\"ID\""));
		// as the page posts it: the code set's own item first, then a column kept and a column added
		WebClient.post(P + "updatebeaninfo.page", "object_id", id, "column_id", "", "column_code", "", "column_name", "",
				"object_code", code, "object_name", "改名" + table,
				"column_id", columnId, "column_code", "ID", "column_name", "新编号",
				"column_id", "", "column_code", "NAME", "column_name", "姓名");
		String bean = WebClient.get(P + "getbean.page", "object_id", id);
		// The new set name, the renamed ID column and the added NAME column must all be shown.
		assertTrue(bean.contains("改名" + table) && bean.contains("新编号") && bean.contains("姓名"));
		// Deleting by column id answers the plain text success. trim drops the whitespace around
		// it in the page.
		assertEquals("success", WebClient.get(P + "deletefield.page", "column_id", columnId).trim());
		bean = WebClient.get(P + "getbean.page", "object_id", id);
		assertTrue(!bean.contains("新编号") && bean.contains("姓名"));
	}

	@Test
	public void changeStatusAndDelete() throws Exception {
		String table = newSampleTable();
		String code = insertTable(table);
		String id = idOf("param_table_name", table);
		// Status 0 moves the set out of the status 1 list and into the status 0 list.
		assertEquals("ok", WebClient.post(P + "updatestatus.page", "object_id", id, "status", "0").trim());
		assertTrue(WebClient.get(P + "main.page", "param_table_name", table, "status", "0").contains(code));
		assertFalse(WebClient.get(P + "main.page", "param_table_name", table, "status", "1").contains(code));
		// Deleting answers ok. It also frees the table, which is offered again on the edit page.
		assertEquals("ok", WebClient.post(P + "delete.page", "object_id", id).trim());
		assertFalse(WebClient.get(P + "main.page", "param_table_name", table).contains(code));
		assertTrue(WebClient.get(P + "edit.page", "ds_name", "SAMPLE").contains("<td>" + table + "</td>"));
		// Detail rows are checked directly in the database, since no page shows the columns of a
		// deleted set.
		try (Connection c = app(); ResultSet rs = c.createStatement().executeQuery(
				"select count(*) from TD_ESB_CODESET_DETAIL where OBJECT_ID = '" + id + "'")) {
			rs.next();
			assertEquals(0, rs.getInt(1));
		}
	}

	@Test
	public void codesetFromSql() throws Exception {
		// An SQL code set has no table, so its code is made distinct by its own nanoTime suffix.
		String code = "SQL" + System.nanoTime();
		// The <> and quotes in this query are there so the bean page can be checked for showing
		// the stored SQL escaped.
		String sql = "select PERSON_ID, CITY from SAMPLE_PERSON where GENDER <> '9'";
		String fields = WebClient.post(P + "sqlgetfield.page", "ds_name", "SAMPLE", "sql", sql);
		assertTrue(fields.contains("value=\"PERSON_ID\"") && fields.contains("value=\"CITY\""));
		assertTrue(WebClient.post(P + "sqlinsert.page", "ds_name", "SAMPLE", "sql", sql, "object_type", "SQL",
				"object_code", code, "object_name", code, "status", "1",
				"column_code", "PERSON_ID", "column_name", "编号", "column_code", "CITY", "column_name", "城市").contains("success"));
		// The set is searched by object_name in lower case, since it has no table name to search
		// by.
		String id = idOf("object_name", code.toLowerCase());
		String bean = WebClient.get(P + "getbean.page", "object_id", id);
		// &lt;&gt; and &#039; are the escaped forms of <> and ', so the SQL is shown as it was
		// posted.
		assertTrue(bean.contains("GENDER &lt;&gt; &#039;9&#039;") && bean.contains("城市"));
		// re-reading the fields offers only the column the set does not hold; saving it stores each column once
		String changed = "select PERSON_ID, PERSON_NAME, CITY from SAMPLE_PERSON";
		// The changed query adds PERSON_NAME. Only PERSON_NAME is offered, because the set already
		// holds PERSON_ID and CITY.
		String again = WebClient.get(P + "getupdatefield.page", "ds_name", "SAMPLE", "sql", changed, "object_id", id);
		assertTrue(again.contains("value=\"PERSON_NAME\"") && !again.contains("value=\"CITY\"") && !again.contains("value=\"PERSON_ID\""));
		// The leading empty column_code, column_name and remark are the form's own row and must
		// not become a column. The second triple adds PERSON_NAME with a remark.
		WebClient.post(P + "updatebeaninfo.page", "object_id", id, "column_code", "", "column_name", "", "remark", "",
				"object_code", code, "object_name", code, "sql", changed,
				"column_code", "PERSON_NAME", "column_name", "姓名", "remark", "人名");
		try (Connection c = app(); ResultSet rs = c.createStatement().executeQuery("select COLUMN_CODE, COLUMN_NAME, REMARK"
				+ " from TD_ESB_CODESET_DETAIL where OBJECT_ID = '" + id + "' order by COLUMN_CODE")) {
			StringBuilder columns = new StringBuilder();
			while (rs.next()) {
				columns.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getString(3)).append(';');
			}
			// Ordered by COLUMN_CODE: the two columns saved at creation keep their names and null
			// remarks, and PERSON_NAME appears once with its remark.
			assertEquals("CITY 城市 null;PERSON_ID 编号 null;PERSON_NAME 姓名 人名;", columns.toString());
		}
		// a code set without a table does not upset the list of tables
		assertTrue(WebClient.get(P + "edit.page", "ds_name", "SAMPLE").contains("尚未定义为代码集的表和视图"));
	}

	@Test
	public void mistakesAnswerWithTheirMessages() throws Exception {
		// A data source with a unique name whose URL points at port 1, where no database is
		// expected to listen, so getting a connection fails.
		String ds = "BROKEN" + System.nanoTime();
		try (Connection c = app()) {
			c.createStatement().execute("insert into TD_ESB_DATASOURCE (DS_NAME, DB_TYPE, DRIVER, JDBC_URL, USERNAME, PASSWORD)"
					+ " values ('" + ds + "', 'H2', 'org.h2.Driver', 'jdbc:h2:tcp://localhost:1/none', 'sa', '')");
			// The edit page must answer with the connection-failure message naming the data source
			// rather than with an HTTP error.
			assertTrue(WebClient.get(P + "edit.page", "ds_name", ds).contains(ds + "数据源无法取得连接"));
		} finally {
			// The broken data source is deleted in finally, so it does not stay in the application
			// database when an assertion fails.
			try (Connection c = app()) {
				c.createStatement().execute("delete from TD_ESB_DATASOURCE where DS_NAME = '" + ds + "'");
			}
		}
		// Invalid SQL answers with the syntax-error message in the page, not with an HTTP error.
		assertTrue(WebClient.post(P + "sqlgetfield.page", "ds_name", "SAMPLE", "sql", "select nothing from nowhere")
				.contains("输入SQL语法有误"));
		String code = insertTable(newSampleTable());
		// The code of an existing table code set is reused for an SQL set, so codes must be
		// distinct across both kinds.
		String dup = WebClient.post(P + "sqlinsert.page", "ds_name", "SAMPLE", "sql", "select CITY from SAMPLE_PERSON",
				"object_type", "SQL", "object_code", code, "object_name", "dup", "column_code", "CITY", "column_name", "c");
		// The status says error, and the message inside the JSON is URL-encoded, so it is decoded
		// before the check.
		assertTrue(dup.contains("\"status\":\"error\"") && WebClient.decode(dup).contains("数据对象编码已存在"));
		// a column name longer than its column fails the save or the change, not only in the log
		String table = newSampleTable(), tooLong = new String(new char[201]).replace('\0', 'n');
		String answer = failed("insertfields.page", "ds_name", "SAMPLE", "param_table_name", table, "object_type", "TABLE",
				"object_code", "C" + table, "object_name", "n" + table, "column_code", "ID", "column_name", tooLong);
		// A 201-character column name must make the save answer HTTP 500. The answer is passed as
		// the assertion message, so a failure shows what came back.
		assertTrue(answer, answer.startsWith("HTTP 500"));
		// idOf expects the table's code set to be listed after the failed save. The update with
		// the too-long name for NAME must fail in the same way.
		answer = failed("updatebeaninfo.page", "object_id", idOf("param_table_name", table), "column_id", "", "column_code", "", "column_name", "",
				"object_code", "C" + table, "object_name", "n" + table, "column_id", "", "column_code", "NAME", "column_name", tooLong);
		assertTrue(answer, answer.startsWith("HTTP 500"));
	}
}
