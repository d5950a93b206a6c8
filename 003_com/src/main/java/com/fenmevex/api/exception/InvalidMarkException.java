/*
 * Checked exception for an unrecognised packet header mark; getMessage joins a fixed description,
 * the code ffff2030 and the parent message.
 */
package com.fenmevex.api.exception;

public class InvalidMarkException extends Exception {
	private static final long serialVersionUID = 8894604108433139582L;
	private long errcode=0xFFFF2030L;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "无法识别的报文头标记("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
