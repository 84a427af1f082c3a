/*
 * Implements AccessControl by returning false from both auth and checkPermission, whatever context
 * is passed.
 */
package com.meltano.esb.security.impl;

import com.meltano.esb.security.AccessControl;
import com.meltano.esb.security.SecurityContext;

public class AccessControlImpl implements AccessControl{
	
	public boolean auth(SecurityContext context){
		return false;
	}
	
	public boolean checkPermission(SecurityContext securityContext)
	{
		
		return false;
	}
}
