/*
 * Pairs a user name with a PrivGroup; the fields are public, so direct access and the accessors
 * reach the same values.
 */
package com.fenmevex.model;

import com.fenmevex.enums.PrivGroup;

public class UsersInfo {
	public String user;
	public PrivGroup priv;
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public PrivGroup getPriv() {
		return priv;
	}
	public void setPriv(PrivGroup priv) {
		this.priv = priv;
	}
	
}
