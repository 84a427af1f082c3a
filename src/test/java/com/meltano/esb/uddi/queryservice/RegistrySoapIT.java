/*
 * Checks the registry's SOAP endpoints through CXF proxies built by Fixture.client, asserting the
 * answer codes and error texts each rule returns. Rows for requesters, groups, services and grants
 * are written straight to the database through Fixture, then the endpoints are called. Several
 * tests change the data between calls, such as adding a grant or setting a service STATUS by SQL,
 * and show the answer moving from one code to another. Each test instance gets its own Fixture, so
 * every name carries a fresh nanoTime suffix and tests do not see each other's rows.
 */
package com.meltano.esb.uddi.queryservice;

import static com.meltano.esb.uddi.queryservice.Fixture.grant;
import static com.meltano.esb.uddi.queryservice.Fixture.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meltano.esb.datareuse.servicereuse.ServiceResourceIT;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.queryservice.service.WSRequestQueryService;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.WSPermissionService;
import com.meltano.esb.uddi.servicemanage.service.WSServiceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.frameworkset.soa.ObjectSerializable;
import org.junit.Test;

/**
 * The registry's SOAP services through CXF clients against the running application, and the
 * answer codes (Constants.ServiceResponseError) of their rules.
 */
public class RegistrySoapIT {

	/**
	 * JUnit builds one instance per test method, so each test gets its own suffix for every id it
	 * creates.
	 */
	private final Fixture f = new Fixture();

	/**
	 * Proxies are created when the instance is built, so the application must already be running
	 * at WebClient.BASE.
	 */
	private final WSServiceService services = Fixture.client(WSServiceService.class, "UDDIServiceServiceImplPort");

	private final WSPermissionService permissions = Fixture.client(WSPermissionService.class, "UDDIWSPermissionServiceImplPort");

	/**
	 * A minimal registration entity: only the name and business line "01" are set.
	 */
	private static WSServiceEntity entity(String name) {
		WSServiceEntity e = new WSServiceEntity();
		e.setService_name(name);
		e.setBusiness_line("01");
		return e;
	}

	/**
	 * One metadata item with the given code, marked as a result column ("1"), in a modifiable
	 * list.
	 */
	private static List<ServiceMetadataEntity> metadata(String code) {
		ServiceMetadataEntity m = new ServiceMetadataEntity();
		m.setMetadata_code(code);
		m.setResult_column_flag("1");
		return new ArrayList<ServiceMetadataEntity>(Collections.singletonList(m));
	}

	/** A provider: a requester in a group holding the service provider permission. */
	private String provider(String name) throws Exception {
		// Used flag "1" is an active account; other tests pass "0" to get a stopped one.
		String p = f.requester(name, "1");
		// The provider permission is held by a group, so the requester goes into its own group "g"
		// + name, and that group id is the row inserted.
		sql("insert into TD_ESB_SERVICE_PROVIDER_PERMISSION (GROUP_ID) values (?)", f.group("g" + name, p));
		return p;
	}

	@Test
	public void regServiceFindAndUpdate() throws Exception {
		String p = provider("p");
		// A fresh registration answers no error info and status "2", not the approved "4".
		WSServiceEntity reg = services.regService(p, "pw", metadata("A"), entity("reg" + f.s));
		assertNull(reg.getReg_error_info());
		assertEquals("2", reg.getStatus());

		WSServiceEntity found = services.findServiceEntityByServiceid(reg.getService_id());
		assertEquals("reg" + f.s, found.getService_name());
		// The provider id is taken from the calling account, not from the entity sent.
		assertEquals(p, found.getService_provider_id());

		found.setService_name("upd" + f.s);
		assertNull(services.updateService(p, "pw", metadata("B"), found).getReg_error_info());
		// The update replaces the metadata: after sending only "B", the listagg of the service's
		// codes is just "B", so "A" was removed.
		assertEquals("upd" + f.s, services.findServiceEntityByServiceid(reg.getService_id()).getService_name());
		assertEquals("B", ServiceResourceIT.one("select listagg(METADATA_CODE, ',') from TD_ESB_SERVICE_METADATA where SERVICE_ID = '"
				+ reg.getService_id() + "'"));
		// a remark longer than the registry keeps: nothing is registered
		WSServiceEntity tooLong = entity("long" + f.s);
		// Builds 2001 'r' characters by replacing the NUL chars of a new char array.
		tooLong.setRemark(new String(new char[2001]).replace('\0', 'r'));
		// A refused registration answers null, not an entity carrying error info.
		assertNull(services.regService(p, "pw", metadata("A"), tooLong));
		// an item code longer than the registry keeps: nor is the service without it
		assertNull(services.regService(p, "pw", metadata(new String(new char[101]).replace('\0', 'c')), entity("code" + f.s)));
		// Counting by name shows that no service row was left behind by the refused item code.
		assertEquals("0", ServiceResourceIT.one("select count(*) from TD_ESB_SERVICE where SERVICE_NAME = 'code" + f.s + "'"));
	}

	@Test
	public void regAndUpdateRefuseBadAccountsAndOthersServices() throws Exception {
		// A second provider, used to show that one provider may not update another's service.
		String p = provider("p"), other = provider("o");
		// "stopped" has used flag "0"; "plain" is active but in no group with the provider
		// permission.
		String stopped = f.requester("s", "0"), plain = f.requester("n", "1");
		WSServiceEntity e = entity("x" + f.s);
		// The three refusals come in this order: wrong password, stopped account, no provider
		// permission.
		assertEquals("注册信息验证未通过，用户名密码错误!", services.regService(p, "bad", null, e).getReg_error_info());
		assertEquals("帐号被停用,无法发布服务", services.regService(stopped, "pw", null, e).getReg_error_info());
		assertEquals("对不起，您没有发布服务的权限，请联系注册中心！", services.regService(plain, "pw", null, e).getReg_error_info());

		WSServiceEntity reg = services.regService(p, "pw", metadata("A"), e);
		assertEquals("注册信息验证未通过，用户名密码错误!", services.updateService(p, "bad", metadata("A"), reg).getReg_error_info());
		assertEquals("对不起，您没有修改该服务的权限！", services.updateService(other, "pw", metadata("A"), reg).getReg_error_info());
		// Neither refused update changed the stored name.
		assertEquals("x" + f.s, services.findServiceEntityByServiceid(reg.getService_id()).getService_name());
	}

	@Test
	public void authenticateAnswersOkWrongPasswordOrStopped() throws Exception {
		// Codes: "00" accepted, "01" wrong password, "02" stopped account.
		assertEquals("00", permissions.authenticate(f.requester("a", "1"), "pw"));
		assertEquals("01", permissions.authenticate("a" + f.s, "bad"));
		assertEquals("02", permissions.authenticate(f.requester("b", "0"), "pw"));
	}

	@Test
	public void servicePermissionNeedsARequestGrantWhenRequestIsAuthorised() throws Exception {
		String r = f.requester("r", "1"), g = f.group("g", r);
		// "guarded" sets the request authorisation flag to "1"; "open" sets every flag to "0", so
		// no grant is needed to call it.
		String open = f.service("open", "01", "0", "0", "0"), guarded = f.service("guard", "01", "0", "1", "0");
		assertEquals("00", permissions.checkServicePermission(r, open));
		assertEquals("03", permissions.checkServicePermission(r, guarded));
		assertEquals("03", permissions.checkPermission(r, guarded, "m"));
		grant(g, guarded, "VIEW");
		// A VIEW grant alone does not allow calling; only REQUEST turns "03" into "00".
		assertEquals("03", permissions.checkServicePermission(r, guarded));
		grant(g, guarded, "REQUEST");
		assertEquals("00", permissions.checkServicePermission(r, guarded));
		assertEquals("00", permissions.checkPermission(r, guarded, "m"));
		// STATUS '2' is not approved, so the call check answers "04" even with the grant; an
		// unknown service id answers "99".
		sql("update TD_ESB_SERVICE set STATUS = '2' where SERVICE_ID = ?", guarded);
		assertEquals("04", permissions.checkPermission(r, guarded, "m"));
		assertEquals("99", permissions.checkPermission(r, "none" + f.s, "m"));
	}

	@Test
	public void requesterPermissionChecksAccountGrantAndColumns() throws Exception {
		String r = f.requester("r", "1"), g = f.group("g", r), stopped = f.requester("s", "0");
		String id = f.service("svc", "01", "0", "1", "0");
		// The three arrays go to the result, condition and order columns in that order; "A" is all
		// three kinds, "B" only a result column.
		String[] a = { "A" }, ab = { "A", "B" }, b = { "B" };
		assertEquals("01", permissions.checkRequesterPermission(r, "bad", id, a, a, a));
		assertEquals("02", permissions.checkRequesterPermission(stopped, "pw", id, a, a, a));
		assertEquals("03", permissions.checkRequesterPermission(r, "pw", id, a, a, a));
		grant(g, id, "REQUEST");
		// Both "A" and "B" are result columns, so asking for both passes.
		assertEquals("00", permissions.checkRequesterPermission(r, "pw", id, ab, a, a));
		// Unknown column "C" as result gives "05"; "B" as condition gives "06" and as order "07",
		// since its condition and order flags are "0".
		assertEquals("05", permissions.checkRequesterPermission(r, "pw", id, new String[] { "C" }, a, a));
		assertEquals("06", permissions.checkRequesterPermission(r, "pw", id, a, b, a));
		assertEquals("07", permissions.checkRequesterPermission(r, "pw", id, a, a, b));
		// STATUS '3' is also refused with "04".
		sql("update TD_ESB_SERVICE set STATUS = '3' where SERVICE_ID = ?", id);
		assertEquals("04", permissions.checkRequesterPermission(r, "pw", id, a, a, a));
	}

	@Test
	public void authorisedMetadataLimitTheResultColumns() throws Exception {
		String r = f.requester("r", "1"), g = f.group("g", r);
		// The metadata authorisation flag "1" limits the usable columns to those granted to the
		// group.
		String id = f.service("svc", "01", "0", "1", "1");
		grant(g, id, "REQUEST");
		// A one-letter code grants the metadata row service id + "A", not an operation.
		grant(g, id, "A");
		String[] a = { "A" }, b = { "B" };
		assertEquals("00", permissions.checkDataReusePermission(r, id, a, a, a));
		// "B" is a result column of the service but not granted, so both checks answer "05"; null
		// condition and order arrays are accepted.
		assertEquals("05", permissions.checkDataReusePermission(r, id, b, null, null));
		assertEquals("05", permissions.checkRequesterPermission(r, "pw", id, b, null, null));

		ServiceQueryEntity q = new ServiceQueryEntity();
		q.setService_id(id);
		q.setService_requester_account(r);
		// Only the granted metadata "A" comes back for this requester.
		List<ServiceMetadataEntity> auth = permissions.queryAuthMetadata(q);
		assertEquals(1, auth.size());
		assertEquals("A", auth.get(0).getMetadata_code());
	}

	/**
	 * The endpoint answers a serialised string; ObjectSerializable.toBean turns it into a List of
	 * ServiceEntity, and the names go into a TreeSet so comparisons ignore order.
	 */
	private Set<String> query(String user, String pwd, String name, String id, String line, boolean onlyCall) throws Exception {
		WSRequestQueryService query = Fixture.client(WSRequestQueryService.class, "WSRequestQueryServiceImplPort");
		Set<String> names = new TreeSet<String>();
		for (Object o : ObjectSerializable.toBean(query.queryServiceByRequest(user, pwd, name, id, line, onlyCall), List.class)) {
			names.add(((ServiceEntity) o).getService_name());
		}
		return names;
	}

	@Test
	public void queryServiceByRequestAnswersTheServicesOneMaySeeOrCall() throws Exception {
		String r = f.requester("r", "1"), g = f.group("g", r), s = f.s;
		f.service("Open", "01", "0", "0", "0");
		f.service("Fin", "02", "0", "0", "0");
		f.service("Hidden", "01", "1", "0", "0");
		grant(g, f.service("Seen", "01", "1", "1", "0"), "VIEW");
		grant(g, f.service("Called", "01", "1", "1", "0"), "REQUEST");
		sql("update TD_ESB_SERVICE set STATUS = '2' where SERVICE_ID = ?", f.service("New", "01", "0", "0", "0"));

		WSRequestQueryService query = Fixture.client(WSRequestQueryService.class, "WSRequestQueryServiceImplPort");
		// A wrong password answers a plain message instead of a serialised list.
		assertEquals("用户名密码不匹配", query.queryServiceByRequest(r, "bad", s, null, null, false));
		// Hidden has no VIEW grant and New is not approved, so both are left out.
		assertEquals(new TreeSet<String>(Arrays.asList("Called" + s, "Fin" + s, "Open" + s, "Seen" + s)), query(r, "pw", s, null, null, false));
		// With onlyCall, Seen drops out since it holds only VIEW; Open and Fin stay because their
		// request flag is "0".
		assertEquals(new TreeSet<String>(Arrays.asList("Called" + s, "Fin" + s, "Open" + s)), query(r, "pw", s, null, null, true));
		assertEquals(Collections.singleton("Fin" + s), query(r, "pw", s, null, "02", false));
		assertEquals(Collections.emptySet(), query(r, "pw", s, null, "04", false));
		// The lower-case "seen" still finds "Seen", so the name match ignores case.
		assertEquals(Collections.singleton("Seen" + s), query(r, "pw", "seen" + s, null, null, false));
		// The id argument "pen" + suffix finds service id "Open" + suffix, so the id is matched as
		// a substring.
		assertEquals(Collections.singleton("Open" + s), query(r, "pw", null, "pen" + s, null, false));
	}
}
