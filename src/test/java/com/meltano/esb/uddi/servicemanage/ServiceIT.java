/*
 * Checks the service registry two ways on one database: the management pages through WebClient,
 * and the ServiceService bean called directly from a web context built in this JVM from
 * provider-test.xml. The class swaps DispatchServlet.webApplicationContext before all tests and
 * puts the saved one back after them. Before each test a service with three metadata is registered
 * through service.regService, giving a fresh service id and metadata ids. Provider records the
 * status callbacks in a static list, and its reachable flag decides whether a callback throws,
 * which the review tests use to tell direct notice apart from the re-push job.
 */
package com.meltano.esb.uddi.servicemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.frameworkset.common.poolman.SQLExecutor;
import com.meltano.esb.WebClient;
import com.meltano.esb.datareuse.servicereuse.ServiceResourceIT;
import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.meltano.esb.datareuse.servicereuse.service.WSResourceService;
import com.meltano.esb.uddi.servicemanage.entity.MetadataPermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.PermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ResourcePermissionEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.ServiceService;
import com.meltano.esb.uddi.servicemanage.service.impl.UddiQuartResetStatus;
import com.meltano.esb.uddi.servicemanage.web.ServiceController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.frameworkset.web.servlet.DispatchServlet;
import org.frameworkset.web.servlet.context.WebApplicationContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service registry jobs through the running application, and the rules of the service layer in
 * this JVM on the same database: the permission merge, and the review's status callback and re-push
 * job, with the provider's WSResourceService a stand-in taken from a web context of this JVM.
 */
public class ServiceIT {

	private static final String PAGE = "/uddi/servicemanage/";

	/**
	 * Holds the application's context from before the swap so restore() can put it back.
	 */
	private static WebApplicationContext appContext;

	private static ServiceService service;

	private String name;

	private String id;

	private List<ServiceMetadataEntity> metadata;

	/** The provider's status callback: refuses while unreachable, else records what it was told. */
	public static class Provider implements WSResourceService {
		/**
		 * volatile so a value set by the test thread is seen by any thread that makes the
		 * callback.
		 */
		static volatile boolean reachable;
		/**
		 * Synchronised because callbacks may add from other threads; last() copies it before
		 * iterating.
		 */
		static final List<WSServiceResEntity> told = Collections.synchronizedList(new ArrayList<WSServiceResEntity>());

		public void updateResourceEntityByReg(WSServiceResEntity bean) throws Exception {
			if (!reachable) {
				throw new ConnectException("provider unreachable");
			}
			told.add(bean);
		}

		/**
		 * Scans every entry so the latest one for the id wins; answers null when the provider was
		 * never told about it.
		 */
		static WSServiceResEntity last(String serviceId) {
			WSServiceResEntity found = null;
			for (WSServiceResEntity e : new ArrayList<WSServiceResEntity>(told)) {
				found = serviceId.equals(e.getService_id()) ? e : found;
			}
			return found;
		}
	}

	@BeforeClass
	public static void webContext() {
		// Must run before the swap, or the saved context would be the one built here.
		appContext = DispatchServlet.webApplicationContext;
		DispatchServlet.webApplicationContext = new WebApplicationContext("com/meltano/esb/uddi/servicemanage/provider-test.xml") {
		};
		// The service layer from the swapped context, used for direct calls and by review().
		service = (ServiceService) DispatchServlet.webApplicationContext.getBeanObject("uddi_serviceService");
	}

	@AfterClass
	public static void restore() {
		DispatchServlet.webApplicationContext = appContext;
	}

	/** Registers a service with three metadata the way the SOAP registration does. */
	@Before
	public void register() throws Exception {
		// The nanoTime suffix makes each test's service name unique; listAndSearchByNamePart
		// searches by name.substring(2), a part of it.
		name = "人员查询" + System.nanoTime();
		WSServiceEntity ws = new WSServiceEntity();
		ws.setService_name(name);
		ws.setId_in_provider_system("res-" + name);
		ws.setService_provider_name("提供方");
		ws.setBusiness_line("01");
		// Port 1 URL; its text is only checked on the basic page.
		ws.setService_status_callback_url("http://localhost:1/callback/" + name);
		metadata = Arrays.asList(metadata("NAME", "姓名", 1), metadata("AGE", "年龄", 2), metadata("CODE", "编号", 3));
		// metadataId reads service_metadata_id back from these same objects, so it relies on
		// regService setting the ids on them.
		id = service.regService(metadata, ws).getService_id();
	}

	private static ServiceMetadataEntity metadata(String code, String name, int seq) {
		ServiceMetadataEntity m = new ServiceMetadataEntity();
		m.setMetadata_code(code);
		m.setMetadata_name(name);
		m.setResult_column_flag("1");
		m.setSeq(seq);
		return m;
	}

	private String metadataId(int i) {
		return metadata.get(i).getService_metadata_id();
	}

	private static String group(String name) throws Exception {
		// Group rows are inserted directly; the "g" + nanoTime id keeps two groups made in one
		// test apart.
		String groupId = "g" + System.nanoTime();
		SQLExecutor.insertWithDBName("datareuse", "insert into TD_ESB_REQUESTER_GROUP (GROUP_ID, GROUP_NAME) values (?, ?)", groupId, name);
		return groupId;
	}

	private static int count(String page, String marker) {
		// split treats marker as a regular expression; limit -1 keeps trailing empty parts so n
		// matches give n + 1 parts.
		return page.split(marker, -1).length - 1;
	}

	@Test
	public void listAndSearchByNamePart() throws Exception {
		assertTrue(WebClient.get(PAGE + "main.page").contains("queryService.page"));
		String page = WebClient.get(PAGE + "queryService.page", "service_name", name.substring(2));
		assertEquals(1, count(page, "class=\"service\""));
		assertTrue(page, page.contains("<td>" + name + "</td>") && page.contains("待审核") && page.contains("综合管理"));
		// A new service is pending review, so filtering on status "4" finds nothing.
		assertEquals(0, count(WebClient.get(PAGE + "queryService.page", "service_name", name, "status", "4"), "class=\"service\""));
	}

	@Test
	public void showDetailBasicMetadataAndLog() throws Exception {
		assertTrue(WebClient.get(PAGE + "detail.page", "service_id", id).contains("服务: " + name));
		String basic = WebClient.get(PAGE + "basic.page", "service_id", id);
		assertTrue(basic, basic.contains("res-" + name) && basic.contains("http://localhost:1/callback/" + name));
		String list = WebClient.get(PAGE + "listmetadata.page", "service_id", id);
		assertTrue(list, count(list, "class=\"metadata\"") == 3 && list.contains("<td>年龄</td>"));
		// The third metadata's id is listed on the selection page.
		assertTrue(WebClient.get(PAGE + "selectmetadata.page", "service_id", id).contains("<td>" + metadataId(2) + "</td>"));
		String log = WebClient.get(PAGE + "showlog.page", "service_id", id);
		// Registration writes exactly one log entry; the review later adds a second.
		assertTrue(log, count(log, "class=\"log\"") == 1 && log.contains("待审核"));
	}

	@Test
	public void testPageOpensForTheService() throws Exception {
		assertTrue(WebClient.get(PAGE + "testservice.page", "serviceid", id).contains("value=\"" + id + "\""));
	}

	@Test
	public void reviewWritesStatusReasonAndLog() throws Exception {
		// Status "3" with a reject reason; the basic page then shows the status label and reason,
		// and the log grows to two entries.
		String answer = WebClient.post(PAGE + "oprService.page", "service_id", id, "status", "3", "reject_reason", "缺少说明");
		assertTrue(answer, answer.contains("\"status\":\"success\""));
		String basic = WebClient.get(PAGE + "basic.page", "service_id", id);
		assertTrue(basic, basic.contains("<td>驳回</td>") && basic.contains("<td>缺少说明</td>"));
		String log = WebClient.get(PAGE + "showlog.page", "service_id", id);
		assertTrue(log, count(log, "class=\"log\"") == 2 && log.contains("<td>缺少说明</td>"));
	}

	@Test
	public void permissionsOfTheServiceAndOfOneGroup() throws Exception {
		String first = "甲" + System.nanoTime();
		String g1 = group(first);
		String g2 = group("乙" + System.nanoTime());
		// first.substring(1) drops the first character, so the group search matches part of the
		// name.
		assertTrue(WebClient.get(PAGE + "queryGroup.page", "service_id", id, "group_name", first.substring(1)).contains("add_group_id=" + g1));
		String ids = metadataId(0) + "," + metadataId(1);
		// One save posts repeated group_id, request and metadataids values, one triple per group;
		// g2 sends empty request and metadataids.
		String answer = WebClient.post(PAGE + "savePermissions.page", "service_id", id, "request_need_auth_flag", "1",
				"group_id", g1, "request", "REQUEST", "metadataids", ids, "group_id", g2, "request", "", "metadataids", "");
		assertTrue(answer, answer.contains("\"status\":\"success\""));
		String page = WebClient.get(PAGE + "serviceper.page", "service_id", id);
		// One permission row per group, g1 and g2.
		assertEquals(2, count(page, "class=\"permission\""));
		assertEquals(1, count(page, "selected=\"selected\""));
		// The ids are joined by commas, and the names come back as "姓名,年龄", the first two metadata
		// in order.
		assertTrue(page, page.contains("value=\"" + ids + "\"") && page.contains("姓名,年龄")
				&& page.contains("name=\"request_need_auth_flag\" value=\"1\" checked"));
		// the group's own permission: saved from the group's page, the other group keeps its own
		WebClient.post(PAGE + "saveGroupPermissions.page", "service_id", id, "group_id", g2,
				"view", "VIEW", "metadataids", metadataId(2));
		// With group_id the page shows only that group's permission.
		String own = WebClient.get(PAGE + "serviceper.page", "service_id", id, "group_id", g2);
		assertTrue(own, own.contains("value=\"VIEW\" checked") && !own.contains("value=\"REQUEST\" checked")
				&& own.contains("value=\"" + metadataId(2) + "\""));
		// the operation left unchecked is stored as no row
		assertEquals("1", ServiceResourceIT.one("select count(*) from TD_ESB_RESOURCE_PERMISSION where SERVICE_ID = '" + id
				+ "' and GROUP_ID = '" + g2 + "'"));
		// a metadata id longer than the registry keeps: nothing is saved, and the page is told so
		String refused = WebClient.post(PAGE + "saveGroupPermissions.page", "service_id", id, "group_id", g2, "request", "REQUEST",
				"metadataids", new String(new char[65]).replace('\0', 'm'));
		// A 65-character metadata id is refused with status "error".
		assertTrue(refused, refused.contains("\"status\":\"error\""));
		// so is an operation code longer than the registry keeps
		refused = WebClient.post(PAGE + "saveGroupPermissions.page", "service_id", id, "group_id", g2, "request", "REQUEST" + id);
		assertTrue(refused, refused.contains("\"status\":\"error\""));
		// After both refusals g2 still holds VIEW and g1 keeps its metadata ids, so nothing was
		// written.
		assertTrue(WebClient.get(PAGE + "serviceper.page", "service_id", id, "group_id", g2).contains("value=\"VIEW\" checked"));
		assertTrue(WebClient.get(PAGE + "serviceper.page", "service_id", id).contains("value=\"" + ids + "\""));
	}

	@Test
	public void groupSideBrowsesApprovedServicesThatNeedAPermission() throws Exception {
		String g = group("丙" + System.nanoTime());
		assertTrue(WebClient.get("/uddi/group/detail.page", "group_id", g).contains("servicemain.page?group_id=" + g));
		assertTrue(WebClient.get("/uddi/group/servicemain.page", "group_id", g).contains("value=\"" + g + "\""));
		ServiceEntity en = service.findServiceById(id);
		en.setStatus("4");
		service.updateServiceEntity(en);
		// Approved status alone does not list the service on the group side; it appears only once
		// its view authorisation flag is "1".
		assertEquals(0, count(WebClient.get("/uddi/group/queryService.page", "group_id", g, "service_name", name), "class=\"service\""));
		en.setQuerey_need_auth_flag("1");
		service.updateServiceEntity(en);
		String list = WebClient.get("/uddi/group/queryService.page", "group_id", g, "service_name", name.substring(2));
		assertTrue(list, count(list, "class=\"service\"") == 1 && list.contains("servicedetail.page?service_id=" + id + "&group_id=" + g));
		String detail = WebClient.get("/uddi/group/servicedetail.page", "service_id", id, "group_id", g);
		assertTrue(detail, detail.contains("服务: " + name) && detail.contains("serviceper.page?service_id=" + id + "&group_id=" + g));
		assertTrue(WebClient.get("/uddi/group/basic.page", "service_id", id).contains("<td>" + name + "</td>"));
		assertEquals(3, count(WebClient.get("/uddi/group/selectmetadata.page", "service_id", id), "class=\"metadata\""));
		// Saving from the group side stores REQUEST and one metadata id for this group, which the
		// management page then shows.
		String answer = WebClient.post("/uddi/group/grouppermissionsave.page", "group_id", g, "service_id", id,
				"request", "REQUEST", "metadataids", metadataId(1));
		assertTrue(answer, answer.contains("\"status\":\"success\""));
		String own = WebClient.get(PAGE + "serviceper.page", "service_id", id, "group_id", g);
		assertTrue(own, own.contains("value=\"REQUEST\" checked") && !own.contains("value=\"VIEW\" checked")
				&& own.contains("value=\"" + metadataId(1) + "\""));
	}

	@Test
	public void permissionsMergeIntoOneEntryPerGroup() throws Exception {
		String g1 = group("甲" + System.nanoTime());
		String g2 = group("乙" + System.nanoTime());
		ServiceEntity en = service.findServiceById(id);
		// Operation rows and metadata rows for two groups go in together; getPermissons merges
		// them into one entry per group.
		service.updatePermission(en, Arrays.asList(operation(g1, "VIEW"), operation(g1, "REQUEST"), operation(g2, "VIEW")),
				Arrays.asList(use(g1, metadataId(0)), use(g1, metadataId(2)), use(g2, metadataId(1))));
		List<PermissionEntity> all = service.getPermissons(en);
		assertEquals(2, all.size());
		// The order of the entries is not relied on, so each is picked by group id.
		PermissionEntity p1 = g1.equals(all.get(0).getGroup_id()) ? all.get(0) : all.get(1);
		PermissionEntity p2 = all.get(0) == p1 ? all.get(1) : all.get(0);
		assertEquals("VIEW", p1.getView());
		assertEquals("REQUEST", p1.getRequest());
		// Ids and names are matched by index, so the order inside the comma lists is not relied
		// on.
		List<String> ids = Arrays.asList(p1.getMetadataids().split(","));
		List<String> names = Arrays.asList(p1.getMetadatanames().split(","));
		assertEquals(2, ids.size());
		assertEquals("姓名", names.get(ids.indexOf(metadataId(0))));
		assertEquals("编号", names.get(ids.indexOf(metadataId(2))));
		assertEquals("VIEW", p2.getView());
		// g2 was given no REQUEST row, so its request field is null.
		assertNull(p2.getRequest());
		assertEquals(metadataId(1), p2.getMetadataids());
		en.setGroup_id(g2);
		// Setting group_id narrows the answer to that group's single entry.
		assertEquals(1, service.getPermissons(en).size());
		// replacing one group's permissions leaves the other group's
		service.updateGroupPermission(en, null, null);
		en.setGroup_id(null);
		List<PermissionEntity> left = service.getPermissons(en);
		assertEquals(1, left.size());
		assertEquals(g1, left.get(0).getGroup_id());
	}

	private ResourcePermissionEntity operation(String groupId, String code) {
		ResourcePermissionEntity r = new ResourcePermissionEntity();
		r.setGroup_id(groupId);
		r.setService_id(id);
		r.setOperate_code(code);
		return r;
	}

	private static MetadataPermissionEntity use(String groupId, String metadataId) {
		MetadataPermissionEntity m = new MetadataPermissionEntity();
		m.setGroup_id(groupId);
		m.setService_metadata_id(metadataId);
		return m;
	}

	/** The review handler's answer, decoded. */
	private String review(String status, String reason) throws Exception {
		// The controller is built by hand with the service from this context, so it calls the same
		// Provider.
		ServiceController controller = new ServiceController();
		controller.setServiceService(service);
		ServiceEntity entity = new ServiceEntity();
		entity.setService_id(id);
		entity.setStatus(status);
		entity.setReject_reason(reason);
		final StringWriter out = new StringWriter();
		final PrintWriter writer = new PrintWriter(out);
		// Only getWriter answers the writer; every other response method answers null.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> "getWriter".equals(method.getName()) ? writer : null);
		// The handler writes JSON to the writer; its "data" value is the message returned here.
		controller.oprService(entity, null, "", response);
		String json = out.toString();
		// `"data":"` is 8 characters, so the value starts 8 past its index and ends at the last
		// quote, then is decoded.
		return WebClient.decode(json.substring(json.indexOf("\"data\":\"") + 8, json.lastIndexOf('"')));
	}

	@Test
	public void reviewWithTheProviderUnreachableMarksTheServiceForTheRepushJob() throws Exception {
		// With the provider refusing, the review still stores status "4", sets scan flag "1" and
		// writes a second log entry, but nothing reaches the provider.
		Provider.reachable = false;
		assertEquals("本地操作成功，但回写客户端发生失败！系统稍后将自动处理", review("4", "同意"));
		ServiceEntity en = service.findServiceById(id);
		assertEquals("4", en.getStatus());
		assertEquals("1", en.getScan_flag());
		assertEquals(2, service.getLogList(id).size());
		assertNull(Provider.last(id));
		Provider.reachable = true;
		// The job re-sends flagged services, clears the flag to "0", and the provider gets the
		// status, the reason and id_in_provider_system as service_res_id.
		new UddiQuartResetStatus().resetStatus();
		assertEquals("0", service.findServiceById(id).getScan_flag());
		WSServiceResEntity told = Provider.last(id);
		assertEquals("4", told.getStatus());
		assertEquals("同意", told.getReject_reason());
		assertEquals("res-" + name, told.getService_res_id());
	}

	@Test
	public void reviewWithTheProviderReachableTellsIt() throws Exception {
		// With the provider reachable the reason is told at once and the service is not flagged
		// for the job.
		Provider.reachable = true;
		assertEquals("操作成功！", review("3", "缺少说明"));
		ServiceEntity en = service.findServiceById(id);
		assertEquals("3", en.getStatus());
		assertFalse("1".equals(en.getScan_flag()));
		assertEquals("缺少说明", Provider.last(id).getReject_reason());
	}
}
