/*
 * Checked exception raised when unpacking fails; getMessage prefixes a fixed description and the
 * code ffff2033, rendered by Long.toHexString.
 */
package com.fenmevex.api.exception;

public class DecodePacketErrorException extends Exception {
	private static final long serialVersionUID = -9109095195076522406L;
	private long errcode=0xFFFF2033L;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "解包错误("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
