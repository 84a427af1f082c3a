package com.meltano.esb.uddi.queryservice;

import com.frameworkset.common.poolman.SQLExecutor;
import com.meltano.esb.WebClient;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

/**
 * Test data of one test, written through the application's pool on the database of the running
 * application; every name ends with the same System.nanoTime() suffix. Password of every requester: "pw".
 */
public class Fixture {

	final String s = "" + System.nanoTime();

	static void sql(String sql, Object... args) throws Exception {
		SQLExecutor.updateWithDBName("datareuse", sql, args);
	}

	@SuppressWarnings("unchecked")
	public static <T> T client(Class<T> type, String port) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setAddress(WebClient.BASE + "/cxfservices/" + port);
		factory.setServiceClass(type);
		return (T) factory.create();
	}

	/** A requester whose id and account are name + suffix. */
	public String requester(String name, String usedFlag) throws Exception {
		String id = name + s;
		sql("insert into TD_ESB_SERVICE_REQUESTER (SERVICE_REQUESTER_ID, SERVICE_REQUESTER_ACCOUNT, SERVICE_REQUESTER_PASSWORD,"
				+ " SERVICE_REQUESTER_NAME, BUSINESS_LINE, USED_FLAG) values (?, ?, 'pw', ?, '01', ?)", id, id, id, usedFlag);
		return id;
	}

	/** A group of the requesters. */
	public String group(String name, String... requesters) throws Exception {
		String id = name + s;
		sql("insert into TD_ESB_REQUESTER_GROUP (GROUP_ID, GROUP_NAME) values (?, ?)", id, id);
		for (String r : requesters) {
			sql("insert into TD_ESB_REQUESTER_AND_GROUP (SERVICE_REQUESTER_ID, GROUP_ID) values (?, ?)", r, id);
		}
		return id;
	}

	/**
	 * An approved service (status 4) with the view, request and metadata authorisation flags, and
	 * the metadata A (result, condition and order column) and B (result column only).
	 */
	String service(String name, String businessLine, String view, String request, String metadataAuth) throws Exception {
		String id = name + s;
		sql("insert into TD_ESB_SERVICE (SERVICE_ID, SERVICE_NAME, BUSINESS_LINE, STATUS, QUEREY_NEED_AUTH_FLAG, REQUEST_NEED_AUTH_FLAG,"
				+ " METADATA_NEED_AUTH_FLAG, REMARK, CREATE_TIME) values (?, ?, ?, '4', ?, ?, ?, ?, CURRENT_TIMESTAMP)",
				id, id, businessLine, view, request, metadataAuth, "remark of " + id);
		String metadata = "insert into TD_ESB_SERVICE_METADATA (SERVICE_METADATA_ID, SERVICE_ID, METADATA_CODE, METADATA_NAME,"
				+ " RESULT_COLUMN_FLAG, CONDITION_COLUMN_FLAG, ORDER_COLUMN_FLAG, SEQ) values (?, ?, ?, ?, '1', ?, ?, ?)";
		sql(metadata, id + "A", id, "A", "column a", "1", "1", 1);
		sql(metadata, id + "B", id, "B", "column b", "0", "0", 2);
		return id;
	}

	/** Grants the group VIEW or REQUEST on the service, or the metadata A or B. */
	static void grant(String group, String service, String what) throws Exception {
		if (what.length() == 1) {
			sql("insert into TD_ESB_METADATA_PERMISSION (GROUP_ID, SERVICE_METADATA_ID) values (?, ?)", group, service + what);
		} else {
			sql("insert into TD_ESB_RESOURCE_PERMISSION (GROUP_ID, SERVICE_ID, OPERATE_CODE) values (?, ?, ?)", group, service, what);
		}
	}
}
