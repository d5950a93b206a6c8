/*
 * Mutable holder for one set of credentials plus the privilege level granted for them.
 */
package com.fenmevex.api.model;

/**
 * 登录信息：用户名、密码，以及登录成功后服务器返回的用户权限(GoldenPrivGroup 的编号)。
 * GoldenServerImpl 用它发送登录包，Golden.apiPre 用其中的权限校验每个请求。
 */
public class Login {
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 用户权限，登录前为 0
	 */
	private int priv;

	/**
	 * Fills only username and password; priv keeps Java's default 0 until setPriv stores the
	 * server's answer.
	 */
	public Login(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPriv() {
		return priv;
	}

	public void setPriv(int priv) {
		this.priv = priv;
	}
}
