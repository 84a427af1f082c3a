/*
 * Exercises the service-resource pages of the running application over HTTP and checks them
 * against the H2 database, which the test opens directly. It also supplies the static helpers that
 * ServiceRegistrationIT imports. fixture inserts a metadata set, its two items, a code set and its
 * two columns under ids suffixed by System.nanoTime, so each test works on rows that no other test
 * touches. newResource saves a resource over those sets and map posts the item-to-column mapping.
 * The tests then read pages with WebClient and rows with one, sql and details, so page answers and
 * stored rows are checked side by side.
 */
package com.meltano.esb.datareuse.servicereuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Service resources through the running application. Each test makes its own metadata set (items
 * ID and NAME, in use) and code set (columns PERSON_ID and PERSON_NAME of the sample table) in the
 * application's database.
 */
public class ServiceResourceIT {

	/**
	 * Path prefix of every service-resource page; WebClient adds its base address.
	 */
	public static final String P = "/datareuse/servicereuse/";

	/**
	 * AUTO_SERVER=TRUE lets the test open the same H2 file that the running application holds
	 * open; each call makes a new connection, which the callers close with try-with-resources.
	 */
	static Connection app() throws Exception {
		return DriverManager.getConnection("jdbc:h2:./target/db/datareuse;AUTO_SERVER=TRUE", "", "");
	}

	/**
	 * Runs the statements in order on one connection; an exception skips the rest, and with JDBC's
	 * default auto-commit each earlier statement is already committed.
	 */
	public static void sql(String... statements) throws Exception {
		try (Connection c = app(); Statement s = c.createStatement()) {
			for (String st : statements) {
				s.execute(st);
			}
		}
	}

	/**
	 * Answers the first column of the first row as text, or null when the query returns no row.
	 */
	public static String one(String query) throws Exception {
		try (Connection c = app(); ResultSet rs = c.createStatement().executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Ids of a new fixture: n; metadata set S+n with items MI+n (ID), MN+n (NAME); code set O+n with columns CI+n, CN+n. */
	public static String fixture() throws Exception {
		// For n = 123 the sets are S123 (code SET123) and O123 (code CS123), the items are MI123
		// and MN123, and the columns are CI123 and CN123.
		String n = String.valueOf(System.nanoTime());
		// The metadata set and code set get STATUS 1, unlike the STATUS 0 set that
		// chooseMetadataSetCodeSetAndColumns expects the chooser to leave out.
		sql("insert into TD_ESB_METADATA_SET (METADATA_SET_ID, METADATA_SET_NAME, METADATA_SET_CODE, STATUS) values ('S" + n + "', '人员" + n + "', 'SET" + n + "', '1')",
				"insert into TD_ESB_METADATA (METADATA_ID, METADATA_SET_ID, METADATA_CODE, METADATA_NAME, DATA_TYPE_CODE) values ('MI" + n + "', 'S" + n + "', 'ID', '编号', 'String'), ('MN" + n + "', 'S" + n + "', 'NAME', '姓名', 'String')",
				"insert into TD_ESB_CODESET (OBJECT_ID, OBJECT_CODE, OBJECT_NAME, OBJECT_TYPE, DS_NAME, PARAM_TABLE_NAME, STATUS) values ('O" + n + "', 'CS" + n + "', '人员表" + n + "', 'TABLE', 'SAMPLE', 'SAMPLE_PERSON', '1')",
				"insert into TD_ESB_CODESET_DETAIL (COLUMN_ID, OBJECT_ID, COLUMN_CODE, COLUMN_NAME) values ('CI" + n + "', 'O" + n + "', 'PERSON_ID', '编号'), ('CN" + n + "', 'O" + n + "', 'PERSON_NAME', '姓名')");
		return n;
	}

	/** Saves the basic information as its page posts it and returns the resource's id. */
	static String save(String... params) throws Exception {
		// Only the exact success JSON with a word-character id matches; anything else fails the
		// assert, so callers either get a usable id or the test stops.
		Matcher m = Pattern.compile("\\{\"status\":\"success\",\"data\":\"(\\w+)\"\\}").matcher(WebClient.post(P + "savebasic.page", params));
		assertTrue(m.matches());
		return m.group(1);
	}

	public static String newResource(String n) throws Exception {
		// The wsdl address points at this application's own query service, which servicedesc.page
		// is later expected to show.
		return save("service_res_id", "", "service_res_name", "服务" + n, "metadata_set_id", "S" + n, "object_id", "O" + n,
				"business_line_code", "03", "contact", "Zhao", "wsdl_addr", WebClient.BASE + "/cxfservices/queryservice");
	}

	/** Maps ID on PERSON_ID and NAME on PERSON_NAME (with a convert function), as the mapping page posts it. */
	static String map(String id, String n) throws Exception {
		// The repeated seq, metadata_id and column_id names post two mapping rows in order: row 1
		// maps MI+n to CI+n, and row 2 maps MN+n to CN+n with a convert function returning "x".
		// The service_res_name sent here is not written to the resource.
		return WebClient.post(P + "saveysgx.page", "service_res_id", id, "service_res_name", "不改",
				"seq", "1", "metadata_id", "MI" + n, "column_id", "CI" + n, "result_column_flag", "1", "condition_column_flag", "1",
				"order_column_flag", "1", "convert_fun", "", "data_format", "", "switch_case", "0", "numbertocn", "0",
				"seq", "2", "metadata_id", "MN" + n, "column_id", "CN" + n, "result_column_flag", "1", "condition_column_flag", "0",
				"order_column_flag", "1", "convert_fun", "return \"x\";", "data_format", "", "switch_case", "1", "numbertocn", "0");
	}

	static int details(String id) throws Exception {
		// count(*) always returns one row, so parseInt never sees null.
		return Integer.parseInt(one("select count(*) from TD_ESB_SERVICE_RESOURCE_DETAIL where SERVICE_RES_ID = '" + id + "'"));
	}

	@Test
	public void addSaveListAndShow() throws Exception {
		assertTrue(WebClient.get(P + "add.page").contains("状态: 未注册"));
		String basic = WebClient.get(P + "basicService.page");
		assertTrue(basic.contains(">人力资源</option>") && basic.contains("/esb/cxfservices/queryservice\""));
		String n = fixture();
		String id = newResource(n);
		// n.substring(3) searches on a fragment of the name, and status 1 keeps the list to
		// unregistered resources.
		String list = WebClient.get(P + "listquery.page", "service_res_name", n.substring(3), "metadata_set_name", "人员", "status", "1");
		assertTrue(list.contains("<td>服务" + n + "</td><td>人员" + n + "</td><td>人员表" + n + "</td><td>人力资源</td>") && list.contains("未注册"));
		// The same resource is absent when filtering on STATUS 2.
		assertFalse(WebClient.get(P + "listquery.page", "service_res_name", n, "status", "2").contains(n));
		// a remark longer than its column: not saved, new or changed, and the page is told so
		String tooLong = new String(new char[1001]).replace('\0', 'r');
		assertEquals("{\"status\":\"error\",\"data\":null}", WebClient.post(P + "savebasic.page", "service_res_id", "",
				"service_res_name", "长" + n, "metadata_set_id", "S" + n, "object_id", "O" + n, "remark", tooLong));
		assertEquals("{\"status\":\"error\",\"data\":null}", WebClient.post(P + "savebasic.page", "service_res_id", id,
				"service_res_name", "长" + n, "metadata_set_id", "S" + n, "object_id", "O" + n, "remark", tooLong));
		assertEquals(id, save("service_res_id", id, "service_res_name", "改名" + n, "metadata_set_id", "S" + n, "object_id", "O" + n,
				"business_line_code", "01", "contact", "Qian"));
		String detail = WebClient.get(P + "detail.page", "service_res_id", id);
		assertTrue(detail.contains("<td>改名" + n + "</td>") && detail.contains("<td>Qian</td>") && detail.contains("<td>综合管理</td>")
				&& detail.contains("<td>未注册</td>") && detail.contains("admin"));
		String log = WebClient.get(P + "showlog.page", "service_res_id", id);
		// Splitting on the log row class gives one more piece than there are rows, so exactly one
		// log row is expected after a create and an update.
		assertEquals(1, log.split("class=\"log\"").length - 1);
		assertTrue(log.contains("<td>admin</td>"));
	}

	@Test
	public void chooseMetadataSetCodeSetAndColumns() throws Exception {
		String n = fixture();
		// A second set whose name starts the same way but has STATUS 0 must not be offered by the
		// chooser.
		sql("insert into TD_ESB_METADATA_SET (METADATA_SET_ID, METADATA_SET_NAME, METADATA_SET_CODE, STATUS) values ('U" + n + "', '人员" + n + "停用', 'U" + n + "', '0')");
		assertTrue(WebClient.get(P + "mainlistmetadataset.page").contains("listmetadataset.page"));
		String sets = WebClient.get(P + "listmetadataset.page", "metadata_set_name", "人员" + n);
		assertTrue(sets.contains("<td>S" + n + "</td>") && !sets.contains("U" + n));
		assertTrue(WebClient.get(P + "listmetadataset.page", "metadata_set_code", "SET" + n).contains("<td>S" + n + "</td>"));
		assertTrue(WebClient.get(P + "mainlistcodeset.page").contains("listcodeset.page"));
		// The code set is searched with a lower-case code, so the search is expected to ignore
		// case.
		assertTrue(WebClient.get(P + "listcodeset.page", "object_code", "cs" + n).contains("<td>O" + n + "</td>"));
		String columns = WebClient.get(P + "selectCodeSetDetail.page", "id", "O" + n);
		assertTrue(columns.contains("<td>CI" + n + "</td><td>PERSON_ID</td>") && columns.contains("<td>CN" + n + "</td><td>PERSON_NAME</td>"));
	}

	@Test
	public void mappingSaveReplacesTheItemsOnly() throws Exception {
		String n = fixture();
		String id = newResource(n);
		assertTrue(map(id, n).contains("\"status\":\"success\""));
		String page = WebClient.get(P + "yxgxdetail.page", "service_res_id", id);
		// The convert function comes back HTML-escaped, with its quotes written as &#034;.
		assertTrue(page.contains("value=\"CI" + n + "\"") && page.contains("value=\"CN" + n + "\"") && page.contains("return &#034;x&#034;;"));
		// the resource itself is not written by the mapping save
		assertTrue(WebClient.get(P + "detail.page", "service_res_id", id).contains("<td>服务" + n + "</td>"));
		// This save sends a single row, which must replace both earlier rows and leave one row
		// pointing at CI+n.
		WebClient.post(P + "saveysgx.page", "service_res_id", id, "seq", "1", "metadata_id", "MN" + n, "column_id", "CI" + n,
				"result_column_flag", "1", "condition_column_flag", "1", "order_column_flag", "0");
		assertEquals(1, details(id));
		assertEquals("CI" + n, one("select COLUMN_ID from TD_ESB_SERVICE_RESOURCE_DETAIL where SERVICE_RES_ID = '" + id + "'"));
		// a mapping the database refuses (a data format longer than its column): the page is told, the saved one stays
		assertTrue(WebClient.post(P + "saveysgx.page", "service_res_id", id, "seq", "1", "metadata_id", "MI" + n, "column_id", "CN" + n,
				"result_column_flag", "1", "data_format", new String(new char[201]).replace('\0', 'f')).contains("\"status\":\"error\""));
		assertEquals("CI" + n, one("select COLUMN_ID from TD_ESB_SERVICE_RESOURCE_DETAIL where SERVICE_RES_ID = '" + id + "'"));
		// basic information saved with the same sets keeps the mapping, another metadata set drops it
		save("service_res_id", id, "service_res_name", "服务" + n, "metadata_set_id", "S" + n, "object_id", "O" + n);
		assertEquals(1, details(id));
		String other = fixture();
		save("service_res_id", id, "service_res_name", "服务" + n, "metadata_set_id", "S" + other, "object_id", "O" + n);
		assertEquals(0, details(id));
	}

	@Test
	public void convertFunctionCheckedByBeanShell() throws Exception {
		assertTrue(WebClient.get(P + "editconvertfun.page").contains("checkdetailfun.page"));
		// The checked function uses the record and metadatacolumncode names that the checker
		// provides; the success answer is decoded before its message is sought, while the error
		// answer carries the parser's 'Encountered' text.
		String ok = WebClient.post(P + "checkdetailfun.page", "fun", "return record.getString(metadatacolumncode.getColumnCode()).trim();");
		assertTrue(ok.contains("\"status\":\"success\"") && WebClient.decode(ok).contains("测试通过"));
		String bad = WebClient.post(P + "checkdetailfun.page", "fun", "return record.getString(;");
		assertTrue(bad.contains("\"status\":\"error\"") && bad.contains("Encountered"));
	}

	@Test
	public void dataSourceStateAndServiceDescription() throws Exception {
		String id = newResource(fixture());
		// The resource's code set names data source SAMPLE, whose pool state the page shows.
		String state = WebClient.get(P + "datasourcestatus.page", "service_res_id", id);
		assertTrue(state.contains("<td>SAMPLE</td>") && state.contains("最大连接数"));
		assertTrue(WebClient.get(P + "servicedesc.page", "service_res_id", id).contains("cxfservices/queryservice?wsdl"));
	}

	@Test
	public void onlyUnregisteredResourcesAreDeleted() throws Exception {
		String n = fixture();
		String id = newResource(n);
		map(id, n);
		// Deleting an unregistered resource also removes its mapping rows.
		assertEquals("{\"status\":\"success\",\"data\":null}", WebClient.post(P + "deleteservice.page", "service_res_id", id));
		assertFalse(WebClient.get(P + "listquery.page", "service_res_name", n).contains(n));
		assertEquals(0, details(id));
		// The second resource reuses n, so both carry the same name; forcing STATUS 2 makes it
		// registered, and after the refusal the list still shows it as 待审核.
		String registered = newResource(n);
		sql("update TD_ESB_SERVICE_RESOURCE set STATUS = '2' where SERVICE_RES_ID = '" + registered + "'");
		String answer = WebClient.post(P + "deleteservice.page", "service_res_id", registered);
		assertTrue(answer.contains("\"status\":\"error\"") && WebClient.decode(answer).contains("已注册，不能被删除！"));
		assertTrue(WebClient.get(P + "listquery.page", "service_res_name", n).contains("待审核"));
	}
}
