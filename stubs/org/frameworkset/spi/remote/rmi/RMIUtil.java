/*
 * Small working replacement for the RMI client helper that served bboss releases no longer ship
 * (org.frameworkset.spi.remote.rmi.RMIUtil): real java.rmi lookups by "//ip:port/name".
 */
package org.frameworkset.spi.remote.rmi;

import java.rmi.Naming;

public class RMIUtil {

	/**
	 * Looks the remote object up in the RMI registry at the address and returns it as the given
	 * interface.
	 */
	public static Object lookupService(String address, Class<?> serviceInterface) {
		try {
			return serviceInterface.cast(Naming.lookup(address));
		} catch (Exception e) {
			throw new RuntimeException("RMI lookup of " + address + " failed: " + e.getMessage(), e);
		}
	}
}
