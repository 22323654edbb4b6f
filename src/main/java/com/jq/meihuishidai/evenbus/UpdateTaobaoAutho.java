/*
 * Holds an auth flag that starts false and changes only through setAuth.
 */
package com.jq.meihuishidai.evenbus;

public class UpdateTaobaoAutho {
	boolean auth;

	public boolean isAuth() {
		return auth;
	}

	public void setAuth(boolean auth) {
		this.auth = auth;
	}

}
