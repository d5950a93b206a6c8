/*
 * Checked exception for a data type mismatch; getMessage joins a fixed description, the hex code
 * ffff001c and the parent message.
 */
package com.fenmevex.api.exception;

public class DataTypeNotMatchException extends Exception {
	private static final long serialVersionUID = -2596989561246495571L;
	private long errcode=0xFFFF001CL;
	
	public long getErrcode() {
		return errcode;
	}
	
	public String getMessage() {
		return "数据类型不匹配("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
