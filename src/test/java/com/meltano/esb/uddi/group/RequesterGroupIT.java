/*
 * Drives the requester-group pages of the running application over HTTP: creating and renaming
 * groups, adding and removing member requesters, and granting the service provider permission.
 * addGroup posts a group and reads its id back from the list page, and requester creates
 * requesters through the requester pages. The tests count rows in the returned HTML by CSS class.
 * Names carry System.nanoTime, so each test sees only the groups and requesters it made.
 */
package com.meltano.esb.uddi.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Requester groups, their members and their service provider permission through the running
 * application.
 */
public class RequesterGroupIT {

	static final String P = "/uddi/group/";

	static String data(String json) throws Exception {
		// Takes the first quoted "data" value and decodes it; an unquoted value such as null, or
		// no data key at all, gives null.
		Matcher m = Pattern.compile("\"data\":\"([^\"]*)\"").matcher(json);
		return m.find() ? WebClient.decode(m.group(1)) : null;
	}

	/** Adds a group and answers its id, read from the list. */
	static String addGroup(String name) throws Exception {
		String json = WebClient.post(P + "add.page", "group_name", name);
		assertEquals(json, "添加组成功！", data(json));
		// The group's id appears only on the list page, matched as hexadecimal digits and hyphens
		// after group_id=.
		Matcher m = Pattern.compile("group_id=([0-9a-f-]+)").matcher(list(name));
		assertTrue(m.find());
		return m.group(1);
	}

	static String list(String name) throws Exception {
		return WebClient.get(P + "queryListInfo.page", "group_name", name);
	}

	static String requester(String account) throws Exception {
		String json = WebClient.post("/uddi/requester/createRequester.page", "service_requester_account", account,
				"service_requester_password", "pw", "service_requester_name", account, "business_line", "01");
		// The data of the create answer is what the tests use as the requester id.
		return data(json);
	}

	static int count(String html, String cls) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts; e.g.
		// 'a class="x" b class="x"' splits into 3 pieces, giving 2.
		return html.split("class=\"" + cls + "\"", -1).length - 1;
	}

	@Test
	public void addListAndRefuseATakenName() throws Exception {
		String s = "" + System.nanoTime();
		assertTrue(WebClient.get(P + "main.page").contains("queryListInfo.page"));
		assertTrue(WebClient.get(P + "edit.page").contains("add.page"));
		addGroup("Sales-" + s);
		addGroup("Audit-" + s);
		// Both group names contain s, so searching by s lists two.
		assertEquals(2, count(list(s), "group"));
		// the search ignores case
		assertEquals(1, count(list("sales-" + s), "group"));

		// Adding the same name again is refused with the name in the message, and the list still
		// holds one group.
		String json = WebClient.post(P + "add.page", "group_name", "Sales-" + s);
		assertTrue(json, json.contains("\"error\""));
		assertEquals("已经存在名称为[Sales-" + s + "]的分组", data(json));
		assertEquals(1, count(list("Sales-" + s), "group"));
	}

	@Test
	public void updateKeepsItsOwnNameAndRefusesAnother() throws Exception {
		String s = "" + System.nanoTime();
		String id = addGroup("u1-" + s);
		addGroup("u2-" + s);
		assertTrue(WebClient.get(P + "getgroupbeaninfo.page", "group_id", id).contains("value=\"u1-" + s + "\""));

		// Renaming to another group's name is refused, but saving with its own name succeeds, so
		// the duplicate check leaves out the group being updated.
		String taken = WebClient.post(P + "update.page", "group_id", id, "group_name", "u2-" + s);
		assertEquals("已经存在名称为[u2-" + s + "]的分组", data(taken));
		assertEquals("操作成功", data(WebClient.post(P + "update.page", "group_id", id, "group_name", "u1-" + s)));
		assertEquals("操作成功", data(WebClient.post(P + "update.page", "group_id", id, "group_name", "u3-" + s)));
		assertEquals(0, count(list("u1-" + s), "group"));
		assertTrue(list("u3-" + s).contains("group_id=" + id));
	}

	@Test
	public void addSearchAndRemoveMembers() throws Exception {
		String s = "" + System.nanoTime();
		String id = addGroup("m-" + s);
		String a = requester("ma" + s), b = requester("mb" + s), c = requester("mc" + s);
		assertTrue(WebClient.get(P + "detail.page", "group_id", id).contains("membersListInfo.page?group_id=" + id));
		assertTrue(WebClient.get(P + "membersListInfo.page", "group_id", id).contains("getNotMembers.page?group_id=" + id));
		// The three new requesters carry s in their names, so the not-members search lists exactly
		// them.
		assertEquals(3, count(WebClient.get(P + "getNotMembers.page", "group_id", id, "service_requester_name", s), "requester"));

		assertEquals("success", WebClient.post(P + "addMembers.page", "group_id", id, "service_requester_id", a + "," + b));
		// Adding a requester who is already a member answers error.
		assertEquals("error", WebClient.post(P + "addMembers.page", "group_id", id, "service_requester_id", a));
		String members = WebClient.get(P + "getdetail.page", "group_id", id);
		assertEquals(2, count(members, "member"));
		assertTrue(members.contains("ma" + s) && members.contains("mb" + s));
		assertEquals(1, count(WebClient.get(P + "getdetail.page", "group_id", id, "requester_name", "mb" + s), "member"));
		String others = WebClient.get(P + "getNotMembers.page", "group_id", id, "service_requester_name", s);
		assertEquals(1, count(others, "requester"));
		assertTrue(others.contains(c));

		// Removing a and c, where c was never a member, still answers success and leaves only b.
		assertEquals("success", WebClient.post(P + "deleteMembers.page", "group_id", id, "service_requester_id", a + "," + c));
		members = WebClient.get(P + "getdetail.page", "group_id", id);
		assertEquals(1, count(members, "member"));
		assertTrue(members.contains("mb" + s));
	}

	@Test
	public void grantAndWithdrawTheProviderPermission() throws Exception {
		String id = addGroup("p-" + System.nanoTime());
		assertTrue(WebClient.get(P + "permissionMg.page", "group_id", id).contains("未授权"));
		assertEquals("success", WebClient.post(P + "addpermission.page", "group_id", id));
		assertTrue(WebClient.get(P + "permissionMg.page", "group_id", id).contains("已授权"));
		// a second grant is refused by the database and its error text is the answer
		assertTrue(WebClient.post(P + "addpermission.page", "group_id", id).contains("violation"));
		assertEquals("success", WebClient.post(P + "deletepermission.page", "group_id", id));
		assertTrue(WebClient.get(P + "permissionMg.page", "group_id", id).contains("未授权"));
	}

	@Test
	public void deleteTakesMembersAndPermissionAlong() throws Exception {
		String s = "" + System.nanoTime();
		String id = addGroup("d-" + s);
		String r = requester("d" + s);
		WebClient.post(P + "addMembers.page", "group_id", id, "service_requester_id", r);
		WebClient.post(P + "addpermission.page", "group_id", id);
		// An empty group id answers an empty body.
		assertEquals("", WebClient.post(P + "deleteGroupBean.page", "group_id", ""));

		assertEquals("success", WebClient.post(P + "deleteGroupBean.page", "group_id", id));
		assertEquals(0, count(list("d-" + s), "group"));
		// the requester is no longer a member, so it can go
		assertTrue(WebClient.post("/uddi/requester/deleteRequester.page", "service_requester_id", r).contains("success"));
	}
}
