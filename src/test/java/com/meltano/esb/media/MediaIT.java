/*
 * Calls the service-call medium of the running application over SOAP and RMI and checks the error
 * codes it answers. A Fixture from the query-service tests creates the requester, the group and
 * the guarded service. Each call test builds its own guarded service first, so the codes come from
 * that service's authorisation rules. The last test captures standard output while two main
 * methods run and looks for generated code in it.
 */
package com.meltano.esb.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltano.esb.WebClient;
import com.meltano.esb.media.impl.CallHelper;
import com.meltano.esb.media.impl.ServiceResultImpl;
import com.meltano.esb.uddi.queryservice.Fixture;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.frameworkset.soa.SOAMethodCall;
import org.frameworkset.soa.SOAMethodInfo;
import org.junit.Test;

/**
 * The service-call medium over SOAP (/cxfservices/servicecall) and RMI (media_servicecall), its
 * answer codes, and the developer tools.
 */
public class MediaIT {

	/**
	 * RMI port from the esb.rmi.port system property, 1099 when it is unset.
	 */
	static final int RMI_PORT = Integer.getInteger("esb.rmi.port", 1099);

	private final Fixture f = new Fixture();

	/**
	 * Varargs helper that passes the required items as a String array.
	 */
	private static String[] items(String... items) {
		return items;
	}

	/** A requester in a group, and a service that needs request authorisation the group does not have. */
	private String[] guardedService() throws Exception {
		String r = f.requester("m", "1");
		f.group("mg", r);
		// Answers the requester id first and the service id second, which is the order the tests
		// index them in.
		return new String[] { r, f.service("guarded", "01", "0", "1", "0") };
	}

	@Test
	public void soapObjectCallAnswersWrongPassword() throws Exception {
		String[] rs = guardedService();
		// JAXB cannot load an array class named in paramTypes, so the object call carries plain strings
		SOAMethodInfo method = new SOAMethodInfo("querySeriveById", new Object[] { rs[0], rs[1], "", "" },
				new Class[] { String.class, String.class, String.class, String.class });
		// A wrong password is answered with error code 01.
		SOAMethodCall call = new SOAMethodCall(rs[0], 1, "wrong", "", "", rs[1], true, method, "", "", 0);
		ServiceResultImpl result = Fixture.client(WebserviceServiceCallDelegate.class, "servicecall").servicecall(call);
		assertEquals("01", result.getErrorcode());
	}

	@Test
	public void soapXmlCallThroughCallHelperAnswersNoPermission() throws Exception {
		String[] rs = guardedService();
		// The XML call sends the password pw, and the group lacks the authorisation the service
		// needs, giving 03.
		String answer = new CallHelper().invokeWebServiceService(rs[0], 2, "pw", "", "", rs[1], true, "", "",
				items("A"), "querySeriveById", WebClient.BASE, 0, 10);
		assertEquals("03", answer);
	}

	@Test
	public void rmiCallThroughCallHelperAnswersCodes() throws Exception {
		String[] rs = guardedService();
		CallHelper helper = new CallHelper();
		// The RMI path gives the same two codes: 01 for a wrong password and 03 for pw without
		// permission.
		assertEquals("01", helper.invokeRMIService(rs[0], 3, "wrong", "", "", rs[1], true, "", "", items("A"),
				"querySeriveByIdWithPaging", "localhost", RMI_PORT, 0, 10));
		assertEquals("03", helper.invokeRMIService(rs[0], 4, "pw", "", "", rs[1], true, "", "", items("A"),
				"querySeriveByIdWithPaging", "localhost", RMI_PORT, 0, 10));
	}

	@Test
	public void codeGeneratorPrintsTheStatusLogCode() throws Exception {
		// System.out is swapped for a UTF-8 buffer and restored in finally even if a main method
		// throws, so later tests print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			com.meltano.esb.tools.CodeGenerator.main(new String[0]);
			com.meltano.esb.datareuse.globalParam.dao.impl.GlobalParamDaoImpl.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The buffer is decoded in the charset it was written in; each assert passes the whole
		// output as its message, so a miss shows what was printed.
		String printed = buf.toString("UTF-8");
		assertTrue(printed, printed.contains("private String service_res_id;"));
		assertTrue(printed, printed.contains("params.addSQLParam(\"STATUS_CHANGE_TIME\", obj.getStatus_change_time(), SQLParams.TIMESTAMP);"));
		assertTrue(printed, printed.contains("insert into TD_ESB_SERVICE_RES_STATUS_LOG(ID ,SERVICE_RES_ID"));
		assertTrue(printed, printed.contains("update TD_ESB_SERVICE_RES_STATUS_LOG set ID=#[id]"));
	}
}
