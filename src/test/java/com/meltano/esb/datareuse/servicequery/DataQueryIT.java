/*
 * Tests the data query service end to end. @BeforeClass builds a resource on the shared fixture,
 * maps three items to sample columns, registers the resource and sets its status to 4 in the
 * registry, and grants two requesters different item rights. The tests call the QueryService SOAP
 * client, the call medium over SOAP and RMI, and the test pages, then read each requester's rows
 * in the called log. Everything set up once lives in static fields that every test reads.
 */
package com.meltano.esb.datareuse.servicequery;

import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.P;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.one;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.meltano.esb.WebClient;
import com.meltano.esb.datareuse.servicereuse.ServiceResourceIT;
import com.meltano.esb.media.impl.CallHelper;
import com.meltano.esb.uddi.queryservice.Fixture;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The data query over SOAP on a resource registered with the registry of the same application and
 * approved there: items ID (result, condition, order), NAME (result; a convert function) and BIRTH
 * (result, condition; formatted yyyy/MM/dd) on the sample table. Requester full may use all three,
 * requester id only ID. Each test keeps to its own requesters' log rows.
 */
public class DataQueryIT {

	/**
	 * Set once by registeredApprovedAndGranted and shared by all tests: the fixture suffix,
	 * resource id, registered service id and the two requester accounts.
	 */
	private static String n, resId, serviceId, full, id;

	/**
	 * The SOAP client for the queryservice endpoint, built by Fixture when the class loads.
	 */
	private static final QueryService query = Fixture.client(QueryService.class, "queryservice");

	@BeforeClass
	public static void registeredApprovedAndGranted() throws Exception {
		// The two inserts add the BIRTH item to set S+n and the BIRTHDAY column to code set O+n,
		// next to the ID and NAME ids the mapping below uses.
		n = ServiceResourceIT.fixture();
		sql("insert into TD_ESB_METADATA (METADATA_ID, METADATA_SET_ID, METADATA_CODE, METADATA_NAME, DATA_TYPE_CODE) values ('MB" + n + "', 'S" + n + "', 'BIRTH', '生日', 'Date')",
				"insert into TD_ESB_CODESET_DETAIL (COLUMN_ID, OBJECT_ID, COLUMN_CODE, COLUMN_NAME) values ('CB" + n + "', 'O" + n + "', 'BIRTHDAY', '生日')");
		resId = ServiceResourceIT.newResource(n);
		// Each seq group maps one item to a column with result, condition and order flags. NAME
		// gets a convert function that upper-cases PERSON_NAME, and BIRTH gets the format
		// yyyy/MM/dd.
		WebClient.post(P + "saveysgx.page", "service_res_id", resId,
				"seq", "1", "metadata_id", "MI" + n, "column_id", "CI" + n, "result_column_flag", "1", "condition_column_flag", "1",
				"order_column_flag", "1", "convert_fun", "", "data_format", "", "switch_case", "0", "numbertocn", "0",
				"seq", "2", "metadata_id", "MN" + n, "column_id", "CN" + n, "result_column_flag", "1", "condition_column_flag", "0",
				"order_column_flag", "1", "convert_fun", "return record.getString(\"PERSON_NAME\").toUpperCase();", "data_format", "", "switch_case", "0", "numbertocn", "0",
				"seq", "3", "metadata_id", "MB" + n, "column_id", "CB" + n, "result_column_flag", "1", "condition_column_flag", "1",
				"order_column_flag", "0", "convert_fun", "", "data_format", "yyyy/MM/dd", "switch_case", "0", "numbertocn", "0");
		// Registering answers successdata; the registry's service id is then read from the
		// resource row.
		assertTrue(WebClient.post(P + "uddireg.page", "service_res_id", resId).contains("successdata"));
		serviceId = one("select SERVICE_ID from TD_ESB_SERVICE_RESOURCE where SERVICE_RES_ID = '" + resId + "'");
		// The registry's operation page sets status 4, which is confirmed in TD_ESB_SERVICE before
		// rights are granted.
		WebClient.post("/uddi/servicemanage/oprService.page", "service_id", serviceId, "status", "4", "type", "1");
		assertEquals("4", one("select STATUS from TD_ESB_SERVICE where SERVICE_ID = '" + serviceId + "'"));
		Fixture f = new Fixture();
		full = f.requester("full", "1");
		id = f.requester("id", "1");
		// listagg joins the service's item ids with commas. full's group gets all of them, and
		// id's group only the one whose METADATA_CODE is ID; metadata_need_auth_flag 1 turns item
		// rights on.
		String metadata = "select listagg(SERVICE_METADATA_ID, ',') from TD_ESB_SERVICE_METADATA where SERVICE_ID = '" + serviceId + "'";
		assertTrue(WebClient.post("/uddi/servicemanage/savePermissions.page", "service_id", serviceId, "metadata_need_auth_flag", "1",
				"group_id", f.group("gfull", full), "request", "REQUEST", "metadataids", one(metadata),
				"group_id", f.group("gid", id), "request", "REQUEST", "metadataids", one(metadata + " and METADATA_CODE = 'ID'")).contains("success"));
	}

	/**
	 * The called-log page filtered by account and success flag, where 1 means success and 0
	 * failure.
	 */
	private static String log(String account, String flag) throws Exception {
		return WebClient.get(P + "listcalledlogquery.page", "request_account", account, "success_flag", flag);
	}

	@Test
	public void itemsConditionOrderAndPagingOverSoapAndTheLog() throws Exception {
		String[] items = { "ID", "NAME", "BIRTH" };
		// ID twice in the condition; ${ID} and ${BIRTH} become the mapped columns
		String condition = "${ID} >= 'P001' and ${ID} <= 'P003' and ${BIRTH} > DATE '1981-01-01'";
		// Start 0, size 1, in descending ID order returns P003. Of P001 to P003, P001 was born in
		// 1980 and fails the birth condition, so totalcount is 2.
		String first = query.querySeriveByIdWithPaging(full, serviceId, condition, "order by ${ID} desc", items, 0, 1);
		assertTrue(first, first.contains("<TABLE><Field type=\"String\">ID</Field><Field type=\"String\">NAME</Field><Field type=\"Date\">BIRTH</Field></TABLE>"
				+ "<DATA><R><V>P003</V><V>WANG WU</V><V>1990/11/23</V></R></DATA>"));
		// taskcqtj shows the condition and order with each ${item} replaced by its column,
		// XML-escaped.
		assertTrue(first.contains("<element name=\"recordcount\">1</element><element name=\"totalcount\">2</element>"
				+ "<element name=\"taskcqtj\">PERSON_ID &gt;= 'P001' and PERSON_ID &lt;= 'P003' and BIRTHDAY &gt; DATE '1981-01-01' order by PERSON_ID desc</element>"));
		// Start 1 returns the second row, P002.
		String second = query.querySeriveByIdWithPaging(full, serviceId, condition, "order by ${ID} desc", items, 1, 1);
		assertTrue(second.contains("<DATA><R><V>P002</V><V>LI SI</V><V>1985/07/01</V></R></DATA>"));
		// no items: all the requester may have as results
		String all = query.querySeriveById(full, serviceId, "${ID} = 'P001'", null, null);
		// With no items, all three columns come back, and their order need not follow the mapping
		// order.
		assertTrue(all, all.contains("<R><V>1980/03/12</V><V>P001</V><V>ZHANG SAN</V></R>")
				&& all.contains("<element name=\"recordcount\">1</element><element name=\"totalcount\">1</element>"));

		String log = log(full, "1");
		// The log must hold exactly three successful rows for full, each marked class="calledlog".
		assertEquals(3, log.split("class=\"calledlog\"").length - 1);
		assertTrue(log.contains("<td>服务" + n + "</td><td>" + full + "</td>"));
		assertTrue(log.contains("<td>PERSON_ID,PERSON_NAME,BIRTHDAY</td><td>PERSON_ID &gt;= &#039;P001&#039; and PERSON_ID &lt;= &#039;P003&#039; and BIRTHDAY &gt; DATE &#039;1981-01-01&#039;</td>"
				+ "<td>order by PERSON_ID desc</td>\n\t\t<td>1</td><td>1</td><td>2</td><td>1</td>\n\t\t<td>成功</td>"));
		assertTrue(WebClient.get(P + "calledlogmain.page").contains("listcalledlogquery.page"));
	}

	/** The refusal comes back as a SOAP fault; the call log keeps the code's message. */
	private static void refused(String requestor, String condition, String order, String message, String... items) throws Exception {
		// fail() throws an AssertionError, which is not an Exception, so it escapes the catch and
		// fails the test when no fault comes back.
		try {
			query.querySeriveById(requestor, serviceId, condition, order, items);
			fail();
		} catch (Exception e) {
			// the fault's string is the message; CXF maps the declared fault to a bare java.lang.Exception
		}
		// The message passed in runs from the item name to the cell's end, so it must finish the
		// logged sentence exactly.
		assertTrue(log(requestor, "0").contains("<td>失败</td><td>请求方[" + requestor + "]对服务[" + serviceId + "]中的共享项[" + message + "</td>"));
	}

	@Test
	public void itemsConditionsAndOrdersNotAllowedAreRefusedAndLoggedAsErrors() throws Exception {
		// id may see only ID, so asking for NAME is refused. full may use NAME only as a result
		// and BIRTH not for ordering.
		refused(id, null, null, "NAME]无访问权限!", "ID", "NAME");
		refused(full, "${NAME} = 'Li Si'", null, "NAME]没有作为查询条件的权限!", "ID");
		refused(full, null, "order by ${BIRTH}", "BIRTH]没有作为排序条件的权限!", "ID");
		// a condition naming a table column, not an item: NAME is no condition item
		try {
			query.querySeriveById(full, serviceId, "PERSON_NAME = 'LI SI'", null, new String[] { "ID" });
			fail();
		} catch (Exception e) {
			// refused as a SOAP fault
		}
		// The logged failure names the condition and the part of it that is no item.
		assertTrue(log(full, "0").contains("<td>失败</td><td>条件[PERSON_NAME = &#039;LI SI&#039;]中的["));
		// With no items, id gets just the ID column it may see.
		assertTrue(query.querySeriveById(id, serviceId, null, null, null).contains("<TABLE><Field type=\"String\">ID</Field></TABLE>"));
		String log = log(id, "0");
		assertEquals(1, log.split("class=\"calledlog\"").length - 1);
		// id's one failed row is the NAME request: the requested items, empty condition and order,
		// and zeros.
		assertTrue(log.contains("<td>ID,NAME</td><td></td><td></td>\n\t\t<td>0</td><td>0</td><td>0</td><td>0</td>"));
		assertTrue(log(id, "1").contains("<td>PERSON_ID</td>"));
	}

	@Test
	public void testPageQueriesTheResourceWithoutRegistryOrLog() throws Exception {
		assertTrue(WebClient.get(P + "datausetestservice.page", "serviceresid", resId).contains("value=\"" + resId + "\""));
		// The test page queries the resource by its id with rows 0 to 10, and shows the XML
		// escaped.
		String page = WebClient.post(P + "datausetestservicedo.page", "serviceresid", resId, "requestitem", "ID,NAME",
				"condition", "${ID} <> 'P002'", "order", "order by ${NAME}", "recordbegin", "0", "recordend", "10");
		// Excluding P002 and ordering by NAME puts WANG WU before ZHANG SAN.
		assertTrue(page, page.contains("&lt;R&gt;&lt;V&gt;P003&lt;/V&gt;&lt;V&gt;WANG WU&lt;/V&gt;&lt;/R&gt;&lt;R&gt;&lt;V&gt;P001&lt;/V&gt;&lt;V&gt;ZHANG SAN&lt;/V&gt;&lt;/R&gt;"));
		// No log row is written for the test page's user, so this query bypasses the called log.
		assertEquals("0", one("select count(*) from TD_ESB_SERVICE_RES_CALLED_LOG where REQUEST_ACCOUNT = '当前测试用户'"));
	}

	/** The service-call medium finds the service through the registry and calls this query. */
	@Test
	public void theMediumCallsTheQueryOverSoapRmiAndFromTheRegistryTestPage() throws Exception {
		String[] items = { "ID", "NAME" };
		CallHelper helper = new CallHelper();
		// The medium's SOAP call goes to WebClient.BASE.
		String soap = helper.invokeWebServiceService(full, 1, "pw", "", "", serviceId, true, "${ID} = 'P001'", "", items,
				"querySeriveById", WebClient.BASE);
		assertTrue(soap, soap.contains("<R><V>P001</V><V>ZHANG SAN</V></R>"));
		// The RMI call goes to localhost at esb.rmi.port, default 1099. Paging with start 0 and
		// size 1 returns P002 and still reports totalcount 2.
		String rmi = helper.invokeRMIService(full, 2, "pw", "", "", serviceId, true, "${ID} >= 'P002'", "order by ${ID}", items,
				"querySeriveByIdWithPaging", "localhost", Integer.getInteger("esb.rmi.port", 1099), 0, 1);
		assertTrue(rmi, rmi.contains("<R><V>P002</V><V>LI SI</V></R>") && rmi.contains("totalcount\">2<"));
		// The registry's test page runs the same method by service id and shows the result
		// escaped.
		String page = WebClient.post("/uddi/servicemanage/testservicedo.page", "requestor", full, "serviceid", serviceId,
				"methodname", "querySeriveByIdWithPaging", "condition", "${ID} = 'P003'", "order", "", "requestitem", "ID,NAME",
				"recordbegin", "0", "recordend", "10");
		assertTrue(page, page.contains("&lt;V&gt;WANG WU&lt;/V&gt;"));
	}
}
