/*
 * Exercises the requester account pages of the running application: create, list, edit, update,
 * stop, start, flag setting and delete, all through WebClient. Each test takes its own nanoTime
 * suffix so its accounts are unique in the shared database. The create and delete handlers answer
 * JSON whose "data" field holds the new id or the error text, read by data(); list pages are
 * checked by counting rows marked class "requester".
 */
package com.meltano.esb.uddi.requester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Requester accounts through the running application.
 */
public class RequesterIT {

	static final String P = "/uddi/requester/";

	/** Creates an account and answers its id. */
	static String create(String account, String name, String businessLine) throws Exception {
		String json = WebClient.post(P + "createRequester.page", "service_requester_account", account,
				"service_requester_password", "pw", "service_requester_name", name, "business_line", businessLine);
		// Passing json as the message shows the whole answer when the check fails.
		assertTrue(json, json.contains("\"success\""));
		return data(json);
	}

	static String data(String json) throws Exception {
		// Captures the first "data" string value up to the next quote; answers null when the
		// answer has no such field, else the value passed through WebClient.decode.
		Matcher m = Pattern.compile("\"data\":\"([^\"]*)\"").matcher(json);
		return m.find() ? WebClient.decode(m.group(1)) : null;
	}

	static String list(String... params) throws Exception {
		return WebClient.get(P + "queryRequester.page", params);
	}

	static int rows(String html) {
		// Same counting as elsewhere: limit -1 keeps trailing empty parts, so n rows give n + 1
		// parts.
		return html.split("class=\"requester\"", -1).length - 1;
	}

	@Test
	public void createListsAndRefusesATakenAccount() throws Exception {
		String s = "" + System.nanoTime();
		assertTrue(WebClient.get(P + "main.page").contains("queryRequester.page"));
		String form = WebClient.get(P + "addRequester.page");
		assertTrue(form, form.contains("<option value=\"02\">财务</option>"));
		create("ra" + s, "甲" + s, "02");
		create("rb" + s, "乙" + s, "03");
		// Searching by the suffix alone finds both accounts, so the account filter matches a part
		// of the account.
		String html = list("service_requester_account", s);
		assertEquals(2, rows(html));
		assertTrue(html, html.contains("ra" + s) && html.contains("财务") && html.contains("人力资源"));
		assertEquals(1, rows(list("service_requester_name", "乙" + s)));

		// A second create with a taken account is refused even with no password sent.
		String dup = WebClient.post(P + "createRequester.page", "service_requester_account", "ra" + s,
				"service_requester_name", "again");
		assertTrue(dup, dup.contains("\"error\""));
		assertEquals("账号已存在！", data(dup));
		// Still one row: the refused create added nothing.
		assertEquals(1, rows(list("service_requester_account", "ra" + s)));
	}

	@Test
	public void editAndUpdateKeepTheAccount() throws Exception {
		String s = "" + System.nanoTime();
		String id = create("re" + s, "旧" + s, "01");
		String edit = WebClient.get(P + "editRequester.page", "service_requester_id", id);
		assertTrue(edit, edit.contains("re" + s) && edit.contains("value=\"旧" + s + "\"")
				&& edit.contains("<option value=\"01\" selected>"));

		String json = WebClient.post(P + "updateRequester.page", "service_requester_id", id,
				"service_requester_account", "changed" + s, "service_requester_password", "pw2",
				"service_requester_name", "新" + s, "business_line", "04");
		assertTrue(json, json.contains("\"success\""));
		String html = list("service_requester_account", "re" + s);
		assertTrue(html, html.contains("新" + s) && html.contains("市场营销"));
		// The account stays as created: the list still finds "re" + suffix with the new name, and
		// nothing under "changed" + suffix.
		assertEquals(0, rows(list("service_requester_account", "changed" + s)));
	}

	@Test
	public void stopStartAndSetTheFlag() throws Exception {
		String s = "" + System.nanoTime();
		String id = create("rf" + s, "flag", "01");
		// A new account starts with used flag "1".
		assertEquals(1, rows(list("service_requester_account", "rf" + s, "used_flag", "1")));

		assertTrue(WebClient.post(P + "stopRequester.page", "service_requester_id", id).contains("success"));
		assertEquals(0, rows(list("service_requester_account", "rf" + s, "used_flag", "1")));
		assertEquals(1, rows(list("service_requester_account", "rf" + s, "used_flag", "0")));

		assertTrue(WebClient.post(P + "startRequester.page", "service_requester_id", id).contains("success"));
		assertEquals(1, rows(list("service_requester_account", "rf" + s, "used_flag", "1")));

		// updateRequesterFlag sets the flag directly to the value sent, here "0".
		WebClient.post(P + "updateRequesterFlag.page", "service_requester_id", id, "used_flag", "0");
		assertEquals(1, rows(list("service_requester_account", "rf" + s, "used_flag", "0")));
	}

	@Test
	public void deleteRefusesAMemberOfAGroup() throws Exception {
		String s = "" + System.nanoTime();
		String free = create("rd" + s, "free", "01");
		String member = create("rm" + s, "member", "01");
		WebClient.post("/uddi/group/add.page", "group_name", "del" + s);
		// The group id is read from the listing's link, as hex digits and dashes after
		// "group_id=".
		Matcher m = Pattern.compile("group_id=([0-9a-f-]+)")
				.matcher(WebClient.get("/uddi/group/queryListInfo.page", "group_name", "del" + s));
		assertTrue(m.find());
		WebClient.post("/uddi/group/addMembers.page", "group_id", m.group(1), "service_requester_id", member);

		assertTrue(WebClient.post(P + "deleteRequester.page", "service_requester_id", free).contains("success"));
		assertEquals(0, rows(list("service_requester_account", "rd" + s)));

		// A requester in a group is refused; the answer's data field carries the reason and the
		// row stays.
		String json = WebClient.post(P + "deleteRequester.page", "service_requester_id", member);
		assertEquals("存在关联数据，不能删除！", data(json));
		assertEquals(1, rows(list("service_requester_account", "rm" + s)));
		assertFalse(json.contains("success"));
	}
}
