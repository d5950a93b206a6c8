/*
 * Checked exception for an invalid parameter; getMessage prefixes a fixed description and the hex
 * code ffff0028 to the parent message.
 */
package com.fenmevex.api.exception;

public class InvalidParameterException extends Exception {
	private static final long serialVersionUID = -2829211880594977203L;
	private long errcode=0xFFFF0028L;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "无效的参数("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
