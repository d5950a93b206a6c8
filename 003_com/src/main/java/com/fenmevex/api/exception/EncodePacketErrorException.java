/*
 * Checked exception for a packing failure; getMessage puts the hex code ffff2034 before the parent
 * message.
 */
package com.fenmevex.api.exception;

public class EncodePacketErrorException extends Exception {
	private long errcode=0xFFFF2034L;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "编包错误("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
