/*
 * Publishes SOAP endpoints when the CXF servlet loads its bus. Each whitespace-separated
 * address=beanId entry in the services init parameter has its bean looked up in the web
 * application context and published at that address.
 */
package com.meltano.esb.webservice;

import javax.servlet.ServletConfig;
import javax.xml.ws.Endpoint;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.frameworkset.web.servlet.support.WebApplicationContextUtils;

/**
 * 发布SOAP服务: 初始化参数 services 每行一个 "地址=bean id", 将bboss容器中的bean发布在
 * /cxfservices 下的该地址, 即 WebserviceFactory 调用的地址
 */
public class ESBCXFServlet extends CXFNonSpringServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void loadBus(ServletConfig sc) {
		super.loadBus(sc);
		Bus bus = getBus();
		// The servlet's bus is made the default before publishing, so the Endpoint.publish calls
		// below, which go through CXF's default bus, bind to the bus this servlet serves.
		BusFactory.setDefaultBus(bus);
		String services = sc.getInitParameter("services");
		if (services == null) {
			return;
		}
		for (String line : services.split("\\s+")) {
			int eq = line.indexOf('=');
			// Skips tokens without '=' (eq is -1, which includes the empty token a leading blank
			// gives) and tokens with '=' first (empty address, eq is 0). For example,
			// "/q=queryBean" gives address "/q" and bean id "queryBean".
			if (eq <= 0) {
				continue;
			}
			Object bean = WebApplicationContextUtils.getWebApplicationContext().getBeanObject(line.substring(eq + 1));
			Endpoint.publish(line.substring(0, eq), bean);
		}
	}
}
