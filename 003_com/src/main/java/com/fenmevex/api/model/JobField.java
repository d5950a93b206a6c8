package com.fenmevex.api.model;

/**
 * 一种消息(任务)的说明：消息号、所需权限(-1 不限，0~3 为 GoldenPrivGroup 编号)与描述。
 * Golden 以消息名为键保存，apiPre 据此校验权限。
 */
public class JobField {
	/**
	 * 消息号
	 */
	private int id;
	/**
	 * 所需权限
	 */
	private int priv;
	/**
	 * 描述
	 */
	private String msg;

	/**
	 * Fields are set only here; there are no setters.
	 */
	public JobField(int id, int priv, String msg) {
		this.id = id;
		this.priv = priv;
		this.msg = msg;
	}

	public int getPriv() {
		return priv;
	}

	public String getMsg() {
		return msg;
	}
}
