/*
 * Checked exception for an operation the current user may not perform; getMessage prefixes the hex
 * code ffff2008.
 */
package com.fenmevex.api.exception;

public class NoAuthorityException extends Exception {
	private static final long serialVersionUID = 6083242552824749266L;
	private long errcode=0xFFFF2008L;
	
	public long getErrcode() {
		return errcode;
	}
	
	public String getMessage() {
		return "当前用户无权限操作("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
