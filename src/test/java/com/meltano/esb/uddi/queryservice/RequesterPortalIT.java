/*
 * Drives the requesters' web portal through WebClient, with a cookie manager installed per test so
 * a sign-in carries over to later calls in the same test and is dropped after it. Rows come from
 * Fixture; the pages' HTML is checked by text and by counting class attributes.
 */
package com.meltano.esb.uddi.queryservice;

import static com.meltano.esb.uddi.queryservice.Fixture.grant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The requesters' portal through the running application; each test keeps its own session
 * (cookie) in this JVM.
 */
public class RequesterPortalIT {

	private static final String P = "/uddi/queryservice/";

	private final Fixture f = new Fixture();

	@Before
	public void newSession() {
		// A null store means an in-memory cookie store; ACCEPT_ALL keeps the session cookie; a new
		// manager per test keeps sessions from passing between tests.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}

	@After
	public void noSession() {
		// Removes the default handler so later calls in this JVM send no cookies.
		CookieHandler.setDefault(null);
	}

	private static String signIn(String account, String password) throws Exception {
		// The answer body is a single word: "success", "newobj", "stop" or "fail".
		return WebClient.post(P + "requesterVerify.page", "service_requester_account", account,
				"service_requester_password", password);
	}

	private static int count(String html, String cls) {
		// split with limit -1 keeps trailing empty parts, so n matches always give n + 1 parts,
		// even when the html ends with the marker.
		return html.split("class=\"" + cls + "\"", -1).length - 1;
	}

	@Test
	public void signInAnswersSuccessNewobjStopOrFail() throws Exception {
		assertTrue(WebClient.get(P + "verify.page").contains("requesterVerify.page"));
		String r = f.requester("r", "1");
		// Used flag '2' signs in as "stop", while flag '0' answers "newobj".
		Fixture.sql("update TD_ESB_SERVICE_REQUESTER set USED_FLAG = '2' where SERVICE_REQUESTER_ID = ?", f.requester("s", "1"));
		assertEquals("fail", signIn(r, "bad"));
		assertEquals("newobj", signIn(f.requester("n", "0"), "pw"));
		assertEquals("stop", signIn("s" + f.s, "pw"));
		// The refused sign-ins opened no session: the main page has no logout link.
		assertFalse(WebClient.get(P + "main.page").contains("logout.page"));
		assertEquals("success", signIn(r, "pw"));
		assertTrue(WebClient.get(P + "main.page").contains("logout.page"));
	}

	@Test
	public void browseSearchDetailRemarkAndSignOut() throws Exception {
		String r = f.requester("r", "1"), g = f.group("g", r), s = f.s;
		f.service("Open", "01", "0", "0", "0");
		f.service("Fin", "02", "0", "0", "0");
		f.service("Hidden", "01", "1", "0", "0");
		grant(g, f.service("Seen", "01", "1", "1", "0"), "VIEW");
		assertTrue(WebClient.get(P + "main.page").contains("verify.page"));
		signIn(r, "pw");

		String all = WebClient.get(P + "main.page", "service_name", s);
		// Three services show: Open, Fin and Seen; Hidden needs a VIEW grant it lacks.
		assertEquals(all, 3, count(all, "service"));
		assertTrue(all.contains("Seen" + s) && !all.contains("Hidden" + s));
		assertTrue(all.contains("<option value=\"02\" >财务</option>"));
		// The lower-case "seen" finds one service, so the name search ignores case.
		assertEquals(1, count(WebClient.get(P + "main.page", "service_name", "seen" + s), "service"));
		assertEquals(1, count(WebClient.get(P + "main.page", "service_name", s, "business_line", "02"), "service"));
		// callPermission "1" keeps Open and Fin, whose request flag is "0"; Seen holds only VIEW.
		assertEquals(2, count(WebClient.get(P + "main.page", "service_name", s, "callPermission", "1"), "service"));

		assertTrue(WebClient.get(P + "detail.page", "service_id", "Open" + s).contains("<td class=\"service_name\">Open" + s));
		assertTrue(WebClient.get(P + "remark.page", "service_id", "Open" + s).contains("remark of Open" + s));

		WebClient.get(P + "logout.page");
		assertTrue(WebClient.get(P + "main.page", "service_name", s).contains("verify.page"));
	}

	@Test
	public void visitpermissionShowsTheAuthorisedMetadataOfACallableService() throws Exception {
		String r = f.requester("r", "1"), g = f.group("g", r);
		String id = f.service("svc", "01", "0", "1", "1");
		signIn(r, "pw");
		// Without a REQUEST grant the page refuses the service.
		assertTrue(WebClient.get(P + "visitpermission.page", "service_id", id).contains("您没有调用该服务的权限!"));
		grant(g, id, "REQUEST");
		// With REQUEST granted but metadata authorisation "1" and no metadata grant, no data item
		// is listed.
		assertTrue(WebClient.get(P + "visitpermission.page", "service_id", id).contains("您暂无可调用的共享数据项!"));
		// After granting only "B", exactly one metadata row shows, and it is "column b".
		grant(g, id, "B");
		String page = WebClient.get(P + "visitpermission.page", "service_id", id);
		assertEquals(1, count(page, "metadata"));
		assertTrue(page.contains("column b"));
	}
}
