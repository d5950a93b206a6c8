/*
 * Checked exception for a bad data file header; getMessage prefixes a fixed description and the
 * code ffff000a to the parent message.
 */
package com.fenmevex.api.exception;

public class InvalidHeaderException extends Exception {
	private static final long serialVersionUID = 1111387165071164857L;
	private long errcode=0xFFFF000AL;
	
	public long getErrcode() {
		return this.errcode;
	}
	
	public String getMessage() {
		return "数据文件头信息错误("+Long.toHexString(this.errcode)+") "+super.getMessage();
	}
}
