/*
 * Tests global parameters in two ways: the list, edit, save, refresh and delete pages over HTTP,
 * and a GlobalParamServiceImpl wired by hand in this JVM against the same database, to check what
 * its cache returns. Before each test, createParam builds a cached service and inserts a parameter
 * with a unique name and value v1. The HTTP tests find that parameter's row on the query page with
 * row(), and the cache tests read it back through newly built services.
 */
package com.meltano.esb.datareuse.globalParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.meltano.esb.WebClient;
import com.meltano.esb.datareuse.globalParam.dao.impl.GlobalParamDaoImpl;
import com.meltano.esb.datareuse.globalParam.entity.GlobalParam;
import com.meltano.esb.datareuse.globalParam.service.impl.GlobalParamServiceImpl;
import com.meltano.esb.datareuse.globalParam.util.GlobalParamUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * The global parameter jobs through the running application, and the cache rules of the service
 * (in this JVM, on the same database).
 */
public class GlobalParamIT {

	private static final String PAGE = "/datareuse/globalParam/";

	private GlobalParamServiceImpl service;

	private String name;

	private GlobalParam param;

	@Before
	public void createParam() throws Exception {
		// A new service per test, so no cached value carries over from another test.
		service = newService(true);
		name = "TEST.PARAM." + System.nanoTime();
		param = new GlobalParam();
		param.setParam_name(name);
		param.setParam_value("v1");
		param.setRefresh_flag("1");
		service.insertGlobalParam(param);
	}

	/**
	 * Builds the service as the container would. afterPropertiesSet comes last because it acts on
	 * the DAO, cache switch and default list set before it; the empty default list means it
	 * inserts nothing.
	 */
	private static GlobalParamServiceImpl newService(boolean useCache) throws Exception {
		GlobalParamDaoImpl dao = new GlobalParamDaoImpl();
		dao.setExecutor(new ConfigSQLExecutor("com/meltano/esb/datareuse/globalParam/dao/impl/globalparam-sql.xml"));
		GlobalParamServiceImpl s = new GlobalParamServiceImpl();
		s.setGlobalParamDao(dao);
		s.setUseCache(useCache);
		s.setInitParamList(Collections.<GlobalParam>emptyList());
		s.afterPropertiesSet();
		return s;
	}

	/**
	 * Returns this parameter's row HTML from its name cell to the row's end, or null when the
	 * query page does not show the name. The cells after the name are what the save tests compare.
	 */
	private String row() throws Exception {
		String html = WebClient.get(PAGE + "queryGlobalParam.page", "param_name", name);
		int start = html.indexOf("<td>" + name + "</td>");
		return start < 0 ? null : html.substring(start, html.indexOf("</tr>", start));
	}

	@Test
	public void mainPageAndDefaultsInsertedAtStart() throws Exception {
		assertTrue(WebClient.get(PAGE + "main.page").contains("queryGlobalParam.page"));
		String all = WebClient.get(PAGE + "queryGlobalParam.page", "param_name", "URL");
		assertTrue(all.contains("<td>APP.URL</td>") && all.contains("<td>UDDI.URL</td>"));
		// GlobalParamUtil is read in this JVM: UDDI.URL must hold the default inserted at start,
		// and an unknown name yields the given fallback.
		assertEquals("http://localhost:8080/esb", GlobalParamUtil.getGlobalParamValue("UDDI.URL"));
		assertEquals("fallback", GlobalParamUtil.getGlobalParamValue("NO.SUCH.PARAM", "fallback"));
	}

	@Test
	public void searchIsFuzzy() throws Exception {
		GlobalParam second = new GlobalParam();
		second.setParam_name(name + ".x");
		service.insertGlobalParam(second);
		String page = WebClient.get(PAGE + "queryGlobalParam.page", "param_name", name.substring(5));
		// The name without its first five characters, e.g. PARAM.123 for TEST.PARAM.123, must find
		// both the parameter and its .x sibling. Each row carries class="param", so the split
		// count is two.
		assertEquals(2, page.split("class=\"param\"").length - 1);
	}

	@Test
	public void editShowsTheParameter() throws Exception {
		String html = WebClient.get(PAGE + "editGlobalParam.page", "param_id", param.getParam_id());
		assertTrue(html.contains("value=\"" + name + "\"") && html.contains("value=\"v1\""));
	}

	@Test
	public void saveKeepsOldValueAndMarksNotRefreshed() throws Exception {
		String answer = WebClient.post(PAGE + "updataGlobalParam.page", "param_id", param.getParam_id(),
				"param_name", name, "param_value", "v2", "remark", "说明");
		assertTrue(answer.contains("\"status\":\"success\""));
		// After a plain save the row shows new value v2, then previous value v1, the not-refreshed
		// mark 否, and the remark.
		assertTrue(row(), row().contains("<td>v2</td><td>v1</td>") && row().contains("<td>否</td><td>说明</td>"));
		// saving the same value again leaves the old value as it was
		WebClient.post(PAGE + "updataGlobalParam.page", "param_id", param.getParam_id(), "param_name", name, "param_value", "v2");
		assertTrue(row(), row().contains("<td>v2</td><td>v1</td>"));
	}

	@Test
	public void saveAndRefreshAndRefreshMarkRefreshed() throws Exception {
		// Save-and-refresh keeps v1 as the old value and marks the row refreshed with 是.
		WebClient.post(PAGE + "updataAndRefreshGlobalParam.page", "param_id", param.getParam_id(), "param_name", name, "param_value", "v3");
		assertTrue(row(), row().contains("<td>v3</td><td>v1</td>") && row().contains("<td>是</td>"));
		// A plain save afterwards clears the refreshed mark again.
		WebClient.post(PAGE + "updataGlobalParam.page", "param_id", param.getParam_id(), "param_name", name, "param_value", "v4");
		assertTrue(row().contains("<td>否</td>"));
		// Refreshing with the value already saved keeps v3 as the old value and sets the refreshed
		// mark.
		String answer = WebClient.post(PAGE + "refreshGlobalParam.page", "param_id", param.getParam_id(), "param_name", name, "param_value", "v4");
		assertTrue(answer.contains("\"status\":\"success\""));
		assertTrue(row(), row().contains("<td>v4</td><td>v3</td>") && row().contains("<td>是</td>"));
	}

	@Test
	public void delete() throws Exception {
		// Delete answers a plain OK, and the row is gone from the query page.
		assertEquals("OK", WebClient.post(PAGE + "deleteGlobalParam.page", "param_id", param.getParam_id()));
		assertNull(row());
	}

	@Test
	public void cacheOnServesTheLoadedValueUntilItIsPut() throws Exception {
		// A newly built cached service, so its first read loads v1 from the database.
		service = newService(true);
		assertEquals("v1", service.getGlobalParamValue(name));
		param.setParam_value("v2");
		// The update writes the database, but the cache keeps serving v1 until putGlobalParamValue
		// sets the new value.
		service.updateGlobalParam(param);
		assertEquals("v1", service.getGlobalParamValue(name));
		service.putGlobalParamValue(name, "v2");
		assertEquals("v2", service.getGlobalParamValue(name));
	}

	@Test
	public void cacheOffReadsTheDatabase() throws Exception {
		// With the cache off, every read goes to the database: the update made through the cached
		// service shows at once, and a missing name gives null.
		GlobalParamServiceImpl uncached = newService(false);
		assertEquals("v1", uncached.getGlobalParamValue(name));
		param.setParam_value("v2");
		service.updateGlobalParam(param);
		assertEquals("v2", uncached.getGlobalParamValue(name));
		assertNull(uncached.getGlobalParamValue(name + ".missing"));
	}

	@Test
	public void defaultsAreInsertedOnlyForMissingNames() throws Exception {
		GlobalParam existing = new GlobalParam();
		existing.setParam_name(name);
		existing.setParam_value("default");
		GlobalParam fresh = new GlobalParam();
		fresh.setParam_name(name + ".new");
		fresh.setParam_value("default");
		GlobalParam noValue = new GlobalParam();
		noValue.setParam_name(name + ".empty");
		// This parameter is stored with no value, so a default with the same name must not fill it
		// in.
		service.insertGlobalParam(noValue);
		GlobalParam seedOfNoValue = new GlobalParam();
		seedOfNoValue.setParam_name(name + ".empty");
		seedOfNoValue.setParam_value("default");
		GlobalParamServiceImpl s = newService(false);
		// Of the three defaults, only fresh is inserted: existing keeps v1, and the .empty name
		// stays null with just one row on the query page.
		s.setInitParamList(Arrays.asList(existing, fresh, seedOfNoValue));
		s.afterPropertiesSet();
		assertEquals("v1", s.getGlobalParamValue(name));
		assertEquals("default", s.getGlobalParamValue(name + ".new"));
		assertNull(s.getGlobalParamValue(name + ".empty"));
		assertEquals(1, WebClient.get(PAGE + "queryGlobalParam.page", "param_name", name + ".empty").split("class=\"param\"").length - 1);
	}
}
