/*
 * Small working replacement for the RMI service loader that served bboss releases no longer ship
 * (org.frameworkset.spi.remote.rmi.RMIAssemble). It reads rmi.properties from the classpath:
 * "rmi.port" (the system property esb.rmi.port wins) and one "rmi.service.NAME=BEAN_ID" line per
 * service, starts an RMI registry on that port and binds each bean of the web application's bboss
 * context under its NAME, so clients find it at //host:port/NAME.
 */
package org.frameworkset.spi.remote.rmi;

import java.io.InputStream;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.frameworkset.web.servlet.support.WebApplicationContextUtils;

public class RMIAssemble {

	private static final String PREFIX = "rmi.service.";

	private static Registry registry;

	/** Exported objects are held here so that they are not collected while bound. */
	private static final List<Remote> exported = new ArrayList<Remote>();

	public static synchronized void loadAllRMIService() {
		if (registry != null) {
			return;
		}
		try {
			Properties props = new Properties();
			InputStream in = RMIAssemble.class.getClassLoader().getResourceAsStream("rmi.properties");
			if (in == null) {
				return;
			}
			try {
				props.load(in);
			} finally {
				in.close();
			}
			int port = Integer.parseInt(System.getProperty("esb.rmi.port", props.getProperty("rmi.port", "1099")).trim());
			registry = LocateRegistry.createRegistry(port);
			for (String key : props.stringPropertyNames()) {
				if (!key.startsWith(PREFIX)) {
					continue;
				}
				Remote service = (Remote) WebApplicationContextUtils.getWebApplicationContext()
						.getBeanObject(props.getProperty(key).trim());
				Remote stub = UnicastRemoteObject.exportObject(service, 0);
				exported.add(service);
				registry.rebind(key.substring(PREFIX.length()), stub);
			}
		} catch (Exception e) {
			throw new RuntimeException("RMI services could not be started: " + e.getMessage(), e);
		}
	}
}
