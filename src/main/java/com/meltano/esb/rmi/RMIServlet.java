package com.meltano.esb.rmi;

import javax.servlet.http.HttpServlet;

import org.frameworkset.spi.remote.rmi.RMIAssemble;

public class  RMIServlet extends HttpServlet {
	private static final long serialVersionUID = -6864239365687279938L;

	/**
	 * Initialization of the servlet. <br>
	 */
	public void init() {
			RMIAssemble.loadAllRMIService();
			//加载服务端口提供的rmi service
	}

}
