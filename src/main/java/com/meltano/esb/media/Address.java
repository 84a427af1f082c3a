/*
 * Describes a reachable endpoint by its full address string, IP and port.
 */
package com.meltano.esb.media;

public interface Address {

	/**
	 * 获取该地址信息的访问地址
	 * @return
	 */
	String getAddress();

	String getIP();

	int getPort();
}
