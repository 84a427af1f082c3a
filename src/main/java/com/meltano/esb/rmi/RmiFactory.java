/*
 * Caches one RMIServiceCallDelegate stub per host and port, looking each up once through RMIUtil
 * and sharing it across threads.
 */
package com.meltano.esb.rmi;

import com.meltano.esb.media.RMIServiceCallDelegate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.frameworkset.spi.remote.rmi.RMIUtil;

/**
 * rmi service工厂方法
 */
public class RmiFactory {
	private static Map<String,RMIServiceCallDelegate> servics = new ConcurrentHashMap<String,RMIServiceCallDelegate>();

	/**
	 * For host h and port 1099 the cache key is //h:1099 and the looked-up address is
	 * //h:1099/media_servicecall. The second get inside the lock stops two threads that both
	 * missed from looking up the same key twice.
	 */
	public static RMIServiceCallDelegate getRMIServiceCallDelegate(String  ip, int port) {
		String key = "//"+ip+":"+port;
		RMIServiceCallDelegate temp = servics.get(key);
		if(temp != null)
			return temp;
		synchronized(RmiFactory.class) {
			temp = servics.get(key);
			if(temp != null)
				return temp;
			String rmiserviceaddress = key +"/media_servicecall" ;
			RMIServiceCallDelegate rmiServiceCallDelegate = (RMIServiceCallDelegate) RMIUtil.lookupService(rmiserviceaddress,
	                							  RMIServiceCallDelegate.class);
			// ConcurrentHashMap rejects null values, so a null lookup result throws here instead
			// of being cached.
			servics.put(key, rmiServiceCallDelegate);
			return rmiServiceCallDelegate;
		}
	}

}
