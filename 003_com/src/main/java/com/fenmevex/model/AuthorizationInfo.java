/*
 * Mutable bean for one trusted-connection entry. Address and mask stay dotted strings, with no
 * conversion to integers in this class.
 */
package com.fenmevex.model;

import com.fenmevex.enums.PrivGroup;

/**
 * 一条信任连接(授权)：IP 地址、子网掩码、权限与描述。
 */
public class AuthorizationInfo {
	/**
	 * IP 地址
	 */
	private String ipAddr;
	/**
	 * 子网掩码
	 */
	private String mask;
	/**
	 * 权限
	 */
	private PrivGroup priv;
	/**
	 * 描述
	 */
	private String desc;

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public PrivGroup getPriv() {
		return priv;
	}

	/**
	 * Privilege is kept as the PrivGroup enum, not a raw number.
	 */
	public void setPriv(PrivGroup priv) {
		this.priv = priv;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
