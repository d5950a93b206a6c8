/*
 * Mutable bean for one blacklist entry. Address and mask are kept as strings exactly as set, with
 * no format check, and every field starts null.
 */
package com.fenmevex.model;

/**
 * 一条黑名单：地址、子网掩码与描述。
 */
public class BlackListInfo {
	/**
	 * 地址
	 */
	private String addr;
	/**
	 * 子网掩码
	 */
	private String mask;
	/**
	 * 描述
	 */
	private String desc;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
