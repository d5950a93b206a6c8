/*
 * Checked exception for a failed packet CRC check; getMessage prefixes a fixed description and the
 * code ffff2002 to the parent message.
 */
package com.fenmevex.api.exception;

public class CrcErrorException extends Exception {
	private static final long serialVersionUID = -3211811870870028076L;
	private long errcode=0xFFFF2002L;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "报文CRC校验错误("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
