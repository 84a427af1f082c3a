/*
 * Tests metadata sets and their items over HTTP: sets are created, searched, edited, started,
 * stopped and deleted, and items are added, edited and deleted within a set. Create calls answer
 * JSON whose data field is the new id, which data() extracts for later calls. List pages are read
 * ten rows at a time and checked by their (共 n 条) count and table cells. Codes carry a nanoTime
 * suffix, so each test works on its own sets; setInUseIsNotDeleted also opens the application's H2
 * database to add a table that refers to a set.
 */
package com.meltano.esb.datareuse.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.meltano.esb.WebClient;

/**
 * Metadata sets and their items, driven over HTTP against the running application.
 */
public class MetadataIT {

	private static final String P = "/datareuse/metadata/";

	private static String data(String json) {
		// Takes the first quoted "data" value without unescaping it. A null data, as ok() expects,
		// has no quotes, so it fails this assertion.
		Matcher m = Pattern.compile("\"data\":\"([^\"]*)\"").matcher(json);
		assertTrue(json, m.find());
		return m.group(1);
	}

	private static String createSet(String name, String code) throws Exception {
		// Status 0 creates the set stopped, which startStopAndStatusUpdate relies on.
		String json = WebClient.post(P + "createMetadataSet.page", "metadata_set_name", name,
				"metadata_set_code", code, "status", "0");
		assertTrue(json, json.contains("\"status\":\"success\""));
		return data(json);
	}

	private static String createItem(String setId, String code, String type) throws Exception {
		// Every item gets length 20 and the name "name " plus its code; the list checks compare
		// cells against these values.
		String json = WebClient.post(P + "createMetadata.page", "metadata_set_id", setId, "metadata_code", code,
				"metadata_name", "name " + code, "data_type_code", type, "metadata_length", "20");
		assertTrue(json, json.contains("\"status\":\"success\""));
		return data(json);
	}

	private static String listSets(String... params) throws Exception {
		// Copies the filters and appends PAGE_SIZE=10, e.g. status, 1 becomes
		// status=1&PAGE_SIZE=10. At most ten rows are shown.
		String[] all = new String[params.length + 2];
		System.arraycopy(params, 0, all, 0, params.length);
		all[params.length] = "PAGE_SIZE";
		all[params.length + 1] = "10";
		return WebClient.get(P + "queryMetadataSet.page", all);
	}

	private static String listItems(String setId) throws Exception {
		return WebClient.get(P + "queryMetadata.page", "metadata_set_id", setId, "PAGE_SIZE", "10");
	}

	private static String ok(String json) {
		// Update, start, stop and delete must answer exactly this JSON with null data.
		assertEquals("{\"status\":\"success\",\"data\":null}", json);
		return json;
	}

	@Test
	public void setsAreCreatedWithUpperCodeAndFoundByFuzzySearch() throws Exception {
		assertTrue(WebClient.get(P + "main.page").contains("queryMetadataSet.page"));
		assertTrue(WebClient.get(P + "addMetadataSet.page").contains("createMetadataSet.page"));
		String n = "" + System.nanoTime();
		createSet("人口 " + n, "rk" + n);
		createSet("法人 " + n, "fr" + n);
		// The lowercase code is stored upper-cased. The middle fragment "k"+n finds only the RK
		// set, so the code search is fuzzy.
		String page = listSets("metadata_set_code", "k" + n);
		assertTrue(page, page.contains("(共 1 条)") && page.contains("<td>RK" + n + "</td>"));
		// Both set names contain n, so the name search finds two sets.
		page = listSets("metadata_set_name", n);
		assertTrue(page, page.contains("(共 2 条)") && page.contains("<td>1</td>"));
	}

	@Test
	public void takenSetCodeIsRefusedWhateverItsCase() throws Exception {
		String code = "dup" + System.nanoTime();
		createSet("a", code);
		// The same code in upper case is refused because codes are compared after upper-casing.
		// The URL-encoded message is decoded before comparing, and only the first set exists
		// afterwards.
		String json = WebClient.post(P + "createMetadataSet.page", "metadata_set_name", "b",
				"metadata_set_code", code.toUpperCase(), "status", "0");
		assertTrue(json, json.contains("\"status\":\"error\""));
		assertEquals("共享数据项集编码已存在！", WebClient.decode(data(json)));
		assertTrue(listSets("metadata_set_code", code).contains("(共 1 条)"));
	}

	@Test
	public void editAndUpdateSet() throws Exception {
		String n = "" + System.nanoTime();
		String id = createSet("old " + n, "ed" + n);
		assertTrue(WebClient.get(P + "editMetadataSet.page", "metadata_set_id", id).contains("value=\"old " + n + "\""));
		// Only the name is posted with the id, and the update must still succeed.
		ok(WebClient.post(P + "updateMetadataSet.page", "metadata_set_id", id, "metadata_set_name", "new " + n));
		String page = listSets("metadata_set_code", "ed" + n);
		assertTrue(page, page.contains("<td>new " + n + "</td>"));
	}

	@Test
	public void startStopAndStatusUpdate() throws Exception {
		String code = "st" + System.nanoTime();
		String id = createSet("s", code);
		// The set was created with status 0, so it is missing from the status 1 list until
		// started. Stop and the plain status update each move it between the lists.
		assertTrue(listSets("metadata_set_code", code, "status", "1").contains("(共 0 条)"));
		ok(WebClient.post(P + "startMetadataSet.page", "metadata_set_id", id));
		assertTrue(listSets("metadata_set_code", code, "status", "1").contains("(共 1 条)"));
		ok(WebClient.post(P + "stopMetadataSet.page", "metadata_set_id", id));
		assertTrue(listSets("metadata_set_code", code, "status", "0").contains("(共 1 条)"));
		ok(WebClient.post(P + "updateMetadataSetStatus.page", "metadata_set_id", id, "status", "1"));
		assertTrue(listSets("metadata_set_code", code, "status", "1").contains("(共 1 条)"));
	}

	@Test
	public void deletingSetDeletesItsItems() throws Exception {
		String code = "del" + System.nanoTime();
		String id = createSet("d", code);
		createItem(id, "A", "String");
		createItem(id, "B", "Integer");
		// Deleting the set also removes its two items, since the items list for its id comes back
		// empty.
		ok(WebClient.post(P + "deleteMetadataSet.page", "metadata_set_id", id));
		assertTrue(listSets("metadata_set_code", code).contains("(共 0 条)"));
		assertTrue(listItems(id).contains("(共 0 条)"));
	}

	/** A set another table still refers to is kept, and so are its items (the delete is rolled back). */
	@Test
	public void setInUseIsNotDeleted() throws Exception {
		String n = "" + System.nanoTime();
		String id = createSet("u", "use" + n);
		createItem(id, "A", "String");
		String table = "T_METADATA_USE_" + n;
		// AUTO_SERVER=TRUE lets this test open the H2 file the running application already holds.
		Connection con = DriverManager.getConnection("jdbc:h2:./target/db/datareuse;AUTO_SERVER=TRUE", "", "");
		Statement st = con.createStatement();
		try {
			// A foreign key to TD_ESB_METADATA_SET plus a row naming the set makes deleting the
			// set violate the key.
			st.execute("CREATE TABLE " + table + " (METADATA_SET_ID VARCHAR(64) REFERENCES TD_ESB_METADATA_SET (METADATA_SET_ID))");
			st.execute("INSERT INTO " + table + " VALUES ('" + id + "')");
			String json = WebClient.post(P + "deleteMetadataSet.page", "metadata_set_id", id);
			assertTrue(json, json.contains("\"status\":\"error\""));
			assertEquals("存在关联数据，不能删除！", WebClient.decode(data(json)));
			assertTrue(listSets("metadata_set_code", "use" + n).contains("(共 1 条)"));
			assertTrue(listItems(id).contains("(共 1 条)"));
		} finally {
			// Dropping the table in finally removes the foreign key, so the set is not left
			// blocked if an assertion fails.
			st.execute("DROP TABLE IF EXISTS " + table);
			con.close();
		}
	}

	@Test
	public void itemsOfASetAreListedAddedAndRefusedWhenTheCodeIsTaken() throws Exception {
		String n = "" + System.nanoTime();
		String id = createSet("i", "it" + n);
		String other = createSet("o", "ot" + n);
		String form = WebClient.get(P + "addMetadata.page", "metadata_set_id", id);
		// The add form carries the set id as an input value and lists the data types, Byte among
		// them.
		assertTrue(form, form.contains("value=\"" + id + "\"") && form.contains("<option value=\"Byte\">"));
		createItem(id, "XM", "String");
		createItem(id, "NL", "Integer");
		// The same code XM is accepted in another set, so item codes only have to be distinct
		// within a set.
		createItem(other, "XM", "String");
		String json = WebClient.post(P + "createMetadata.page", "metadata_set_id", id, "metadata_code", "XM",
				"metadata_name", "again", "data_type_code", "String");
		assertTrue(json, json.contains("\"status\":\"error\""));
		assertEquals("共享数据项编码已存在！", WebClient.decode(data(json)));
		String page = listItems(id);
		// Only this set's two items are listed; the cells show code, name, type and length.
		assertTrue(page, page.contains("(共 2 条)") && page.contains("<td>NL</td><td>name NL</td><td>Integer</td><td>20</td>"));
	}

	@Test
	public void editAndUpdateItem() throws Exception {
		String id = createSet("e", "ei" + System.nanoTime());
		String item = createItem(id, "NL", "Integer");
		String form = WebClient.get(P + "editMetadata.page", "metadata_id", item);
		// The edit form preselects the item's stored type.
		assertTrue(form, form.contains("<option value=\"Integer\" selected>"));
		// Name, type and length change while the code NL stays the same.
		ok(WebClient.post(P + "updateMetadata.page", "metadata_id", item, "metadata_name", "周岁",
				"data_type_code", "Double", "metadata_length", "5"));
		assertTrue(listItems(id).contains("<td>NL</td><td>周岁</td><td>Double</td><td>5</td>"));
	}

	@Test
	public void checkedItemsAreDeleted() throws Exception {
		String id = createSet("c", "ci" + System.nanoTime());
		String a = createItem(id, "A", "String");
		String b = createItem(id, "B", "String");
		createItem(id, "C", "String");
		// checkItem repeats once per checked item. A and B are deleted, and C remains.
		ok(WebClient.post(P + "deleteMetadata.page", "checkItem", a, "checkItem", b));
		String page = listItems(id);
		assertTrue(page, page.contains("(共 1 条)") && page.contains("<td>C</td>"));
		assertFalse(page.contains("<td>A</td>"));
	}
}
