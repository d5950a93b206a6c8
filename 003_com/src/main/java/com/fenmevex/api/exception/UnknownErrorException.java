/*
 * Checked exception for an unknown error; its code is 0xFFFFFFFFL, which getMessage shows as
 * ffffffff before the parent message.
 */
package com.fenmevex.api.exception;

public class UnknownErrorException extends Exception {
	private static final long serialVersionUID = -186766282959575221L;
	private long errcode = 0xFFFFFFFFL;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "未知错误("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
