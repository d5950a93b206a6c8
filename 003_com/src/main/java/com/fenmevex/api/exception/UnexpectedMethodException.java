/*
 * Checked exception for an unexpected message ID; getMessage puts the hex code ffff2031 before the
 * parent message.
 */
package com.fenmevex.api.exception;

public class UnexpectedMethodException extends Exception {
	private long errcode=0xFFFF2031L;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "意外的消息 ID("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
