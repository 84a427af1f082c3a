/*
 * Stand-in for the platform's sign-in service (com.meltano.security.AccessControl), which is not
 * published anywhere this project can get it. It is not a real sign-in: every request is taken as
 * the one built-in operator account below, so the pages that record a creator or modifier run.
 */
package com.meltano.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AccessControl {

	private static final AccessControl instance = new AccessControl();

	private final String userAccount = "admin";

	private final String userID = "1";

	public static AccessControl getInstance() {
		return instance;
	}

	/**
	 * The real service would redirect to its sign-in page; the stand-in lets every request in.
	 */
	public boolean checkAccess(HttpServletRequest request, HttpServletResponse response) {
		return true;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getUserID() {
		return userID;
	}
}
