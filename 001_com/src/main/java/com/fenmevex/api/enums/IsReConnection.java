/*
 * Two-state flag for whether a connection is a reconnect, convertible to and from its int code 0
 * or 1.
 */
package com.fenmevex.api.enums;

/**
 * ===========================================================
 * 重连类型
 * ===========================================================
 */
public enum IsReConnection {
	/**
	 * 0 : 非重连
	 * 1 : 重连
	 */
	NOCONNECTION(0), RECONNECTION(1);
	
	
	private int num;

	private IsReConnection(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	
	// 根据code获取重连类型枚举
	public static IsReConnection parse(int priv) {
		// Any code other than 0 or 1 yields null, so callers must check the result before use.
		switch (priv) {
		case 0:
			return IsReConnection.NOCONNECTION;
		case 1:
			return IsReConnection.RECONNECTION;
		default:
			return null;
		}
	}
}
