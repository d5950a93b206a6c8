/*
 * Checked exception for a bad time format string; getMessage joins a fixed description, the code
 * ffff1031 and the parent message.
 */
package com.fenmevex.api.exception;

public class InvalidTimeFormatException extends Exception {
	private static final long serialVersionUID = 6544377828046021802L;
	private long errcode=0xFFFF1031L;
	
	public long getErrcode() {
		return errcode;
	}
	
	public String getMessage() {
		return "无效的时间格式字符串("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
