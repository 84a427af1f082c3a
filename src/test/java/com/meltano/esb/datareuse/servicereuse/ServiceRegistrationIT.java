/*
 * Drives service-resource registration through the running application over HTTP and checks the
 * outcome by reading the H2 database directly, using the fixture, newResource, map and save
 * helpers of ServiceResourceIT. Most tests build a fresh fixture, save a resource, map it and post
 * to uddireg.page. They then compare the resource row in TD_ESB_SERVICE_RESOURCE with the registry
 * row in TD_ESB_SERVICE, linked through ID_IN_PROVIDER_SYSTEM. Asynchronous and job-driven
 * registrations are watched by polling. The deploy-level-2 test swaps static fields of
 * GlobalParamUtil by reflection and puts them back in a finally block, so later tests run at level
 * 1 again.
 */
package com.meltano.esb.datareuse.servicereuse;

import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.P;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.fixture;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.map;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.newResource;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.one;
import static com.meltano.esb.datareuse.servicereuse.ServiceResourceIT.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;
import com.meltano.esb.datareuse.globalParam.service.GlobalParamService;
import com.meltano.esb.datareuse.globalParam.util.GlobalParamUtil;
import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.meltano.esb.datareuse.servicereuse.service.impl.ServiceServiceDelegate;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.webservice.WebserviceFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

/**
 * Registration of service resources with the registry of the same application (account
 * UDDI_USER/UDDI_PWD, seeded as provider/provider) and the registry's answers.
 */
public class ServiceRegistrationIT {

	/**
	 * Reads one column of the resource row; one answers null both when no row matches and when the
	 * column is NULL, so callers cannot tell the two apart.
	 */
	private static String column(String id, String column) throws Exception {
		return one("select " + column + " from TD_ESB_SERVICE_RESOURCE where SERVICE_RES_ID = '" + id + "'");
	}

	/**
	 * Finds the registry's service by the resource id it was registered under, so it works even
	 * before SERVICE_ID has been copied back to the resource.
	 */
	private static String registered(String id, String column) throws Exception {
		return one("select " + column + " from TD_ESB_SERVICE where ID_IN_PROVIDER_SYSTEM = '" + id + "'");
	}

	private static String register(String id, String... more) throws Exception {
		// Builds name/value pairs with service_res_id first and the extra pairs after it; e.g.
		// register(id, "isasycReg", "true") posts [service_res_id, id, isasycReg, true].
		String[] params = new String[more.length + 2];
		params[0] = "service_res_id";
		params[1] = id;
		System.arraycopy(more, 0, params, 2, more.length);
		// The answer is decoded so the Chinese messages can be matched with contains.
		return WebClient.decode(WebClient.post(P + "uddireg.page", params));
	}

	/** Waits up to 30 s for the resource's column to hold a value other than unwanted. */
	private static String await(String id, String column, String unwanted) throws Exception {
		// 60 polls at 500 ms give the 30 s limit; a null value never counts as ready, so await(id,
		// "SERVICE_ID", null) waits until any id appears.
		for (int i = 0; i < 60; i++) {
			String v = column(id, column);
			if (v != null && !v.equals(unwanted)) {
				return v;
			}
			Thread.sleep(500);
		}
		throw new AssertionError(column + " of " + id + " still " + unwanted);
	}

	@Test
	public void onlyASavedAndMappedResourceIsRegistered() throws Exception {
		// nanoTime makes an id that was never saved, which is refused before any mapping is looked
		// at.
		assertTrue(register("nosuch" + System.nanoTime()).contains("基础信息未保存"));
		String n = fixture();
		String id = newResource(n);
		// A saved but unmapped resource is refused and stays at STATUS 1.
		assertTrue(register(id).contains("无映射关系的配置"));
		assertEquals("1", column(id, "STATUS"));
	}

	@Test
	public void registerThenUpdateAndTheReviewComesBack() throws Exception {
		String n = fixture();
		String id = newResource(n);
		map(id, n);
		// After the exact success JSON, the resource holds the registry's SERVICE_ID and the
		// registry row carries the resource's name.
		assertEquals("{\"status\":\"success\",\"data\":\"successdata\"}", register(id));
		String serviceId = column(id, "SERVICE_ID");
		assertNotNull(serviceId);
		assertEquals("服务" + n, registered(id, "SERVICE_NAME"));
		assertTrue(WebClient.get(P + "detail.page", "service_res_id", id).contains("<td>待审核</td>"));
		// a second registration updates the registry's service
		ServiceResourceIT.save("service_res_id", id, "service_res_name", "新名" + n, "metadata_set_id", "S" + n, "object_id", "O" + n);
		// Re-registering after a rename keeps the same SERVICE_ID and changes the registry's name,
		// so no second service is added.
		assertTrue(register(id).contains("success"));
		assertEquals(serviceId, column(id, "SERVICE_ID"));
		assertEquals("新名" + n, registered(id, "SERVICE_NAME"));
		// the registry's review reaches the resource (deploy level 1: the bean of this application)
		WebClient.post("/uddi/servicemanage/oprService.page", "service_id", serviceId, "status", "3", "reject_reason", "缺少说明" + n, "type", "1");
		String detail = WebClient.get(P + "detail.page", "service_res_id", id);
		// The reject reason carries n, so the detail and log pages are matched against this test's
		// review only.
		assertTrue(detail.contains("<td>驳回</td>") && detail.contains("<td>缺少说明" + n + "</td>"));
		assertTrue(WebClient.get(P + "showlog.page", "service_res_id", id).contains("<td>缺少说明" + n + "</td>"));
	}

	@Test
	public void asynchronousRegistrationAnswersThroughTheCallbacks() throws Exception {
		String n = fixture();
		String id = newResource(n);
		map(id, n);
		// With isasycReg=true the page only acknowledges the submission; the registration lands
		// later, so SERVICE_ID is awaited.
		assertTrue(register(id, "isasycReg", "true").contains("已经提交，请等待处理结果"));
		String serviceId = await(id, "SERVICE_ID", null);
		assertEquals("服务" + n, registered(id, "SERVICE_NAME"));
		// The registry name is overwritten so that the second asynchronous registration can be
		// seen: the loop polls for up to 30 s until the name leaves 'old', and the asserts then
		// check that it was restored and that SERVICE_ID did not change.
		sql("update TD_ESB_SERVICE set SERVICE_NAME = 'old' where SERVICE_ID = '" + serviceId + "'");
		assertTrue(register(id, "isasycReg", "true").contains("已经提交"));
		for (int i = 0; i < 60 && "old".equals(registered(id, "SERVICE_NAME")); i++) {
			Thread.sleep(500);
		}
		assertEquals("服务" + n, registered(id, "SERVICE_NAME"));
		assertEquals(serviceId, column(id, "SERVICE_ID"));
	}

	@Test
	public void markedResourcesAreRegisteredAgainByTheJob() throws Exception {
		String n = fixture();
		String id = newResource(n);
		map(id, n);
		// SCAN_FLAG 1 marks the resource for the background job; await returns once the job has
		// changed the flag, after which a SERVICE_ID, STATUS 2 and a registry row are expected.
		sql("update TD_ESB_SERVICE_RESOURCE set SCAN_FLAG = '1' where SERVICE_RES_ID = '" + id + "'");
		await(id, "SCAN_FLAG", "1");
		assertNotNull(column(id, "SERVICE_ID"));
		assertEquals("2", column(id, "STATUS"));
		assertEquals("服务" + n, registered(id, "SERVICE_NAME"));
	}

	/** Deploy level 2, in this JVM: the registry over SOAP at UDDI.URL, its answer over SOAP at the callback address. */
	@Test
	public void deployLevelTwoGoesOverSoap() throws Exception {
		String n = fixture();
		String id = newResource(n);
		// The deploy levels and the parameter service are private static fields, so setting them
		// affects the whole JVM until the finally block restores level 1 and the real service.
		Field uddi = GlobalParamUtil.class.getDeclaredField("deployLevel_uddi");
		Field datareuse = GlobalParamUtil.class.getDeclaredField("deployLevel_datareuse");
		Field params = GlobalParamUtil.class.getDeclaredField("globalParamService");
		uddi.setAccessible(true);
		datareuse.setAccessible(true);
		params.setAccessible(true);
		GlobalParamService real = (GlobalParamService) params.get(null);
		// The proxy answers getGlobalParamValue("UDDI.URL") with this application's base address
		// and forwards every other call to the real service, so the SOAP registry call comes back
		// to this same application.
		params.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { GlobalParamService.class },
				(proxy, m, a) -> "getGlobalParamValue".equals(m.getName()) && "UDDI.URL".equals(a[0]) ? WebClient.BASE : m.invoke(real, a)));
		uddi.setInt(null, 2);
		datareuse.setInt(null, 2);
		try {
			WSServiceEntity en = new WSServiceEntity();
			en.setService_name("服务" + n);
			en.setId_in_provider_system(id);
			ServiceMetadataEntity item = new ServiceMetadataEntity();
			item.setMetadata_code("ID");
			item.setResult_column_flag("1");
			// regService is called with one result-column metadata item and the seeded provider
			// account; the entity it returns carries the new service id, which must equal the
			// registry row's.
			en = new ServiceServiceDelegate().regService("provider", "provider", Collections.singletonList(item), en);
			assertNotNull(en.getService_id());
			assertEquals(en.getService_id(), registered(id, "SERVICE_ID"));
			// The resource is given the service id and STATUS 2 directly, so the callback below
			// finds a registered resource to update.
			sql("update TD_ESB_SERVICE_RESOURCE set SERVICE_ID = '" + en.getService_id() + "', STATUS = '2' where SERVICE_RES_ID = '" + id + "'");
			WSServiceResEntity answer = new WSServiceResEntity();
			answer.setService_id(en.getService_id());
			answer.setService_res_id(id);
			// Status 4 sent through the SOAP callback port must appear on the detail page as 审核通过.
			answer.setStatus("4");
			WebserviceFactory.getWSResourceService(WebClient.BASE + "/cxfservices/datareuseServiceImplPort").updateResourceEntityByReg(answer);
			assertTrue(WebClient.get(P + "detail.page", "service_res_id", id).contains("<td>审核通过</td>"));
		} finally {
			uddi.setInt(null, 1);
			datareuse.setInt(null, 1);
			params.set(null, real);
		}
	}
}
