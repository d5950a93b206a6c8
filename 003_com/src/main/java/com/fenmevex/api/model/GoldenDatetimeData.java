/*
 * Mutable bean for one datetime-typed sample, where both the timestamp and the value are Date
 * objects. Milliseconds are kept apart from date, and quality is stored only as the converted
 * enum.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.GoldenQuality;

import java.util.Date;

/**
 * 时间型数据(快照或历史)：点 ID、时间、毫秒、值(本身是日期)、质量与错误码。
 */
public class GoldenDatetimeData {
	/**
	 * 数据点ID
	 */
	private int id;
	/**
	 * 数据时间
	 */
	private Date date;
	/**
	 * 毫秒
	 */
	private short ms;
	/**
	 * 数值(日期)
	 */
	private Date value;
	/**
	 * 数据点质量
	 */
	private GoldenQuality quality;
	/**
	 * 数据点错误码
	 */
	private int error;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Stored as given; nothing checks whether this Date already includes the ms part.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public short getMs() {
		return ms;
	}

	/**
	 * 服务层的毫秒是 int，这里收窄为 short 保存。
	 */
	public void setMs(int ms) {
		// The cast keeps only the low 16 bits, so 0 to 999 pass unchanged, while 40000 would wrap
		// to -25536.
		this.ms = (short) ms;
	}

	public Date getValue() {
		return value;
	}

	/**
	 * The value is a mutable Date, stored and returned as the same reference.
	 */
	public void setValue(Date value) {
		this.value = value;
	}

	public GoldenQuality getQuality() {
		return quality;
	}

	/**
	 * 原始质量码经 GoldenQuality.getQuality 转成枚举保存。
	 */
	public void setQuality(short quality) {
		this.quality = GoldenQuality.getQuality(quality);
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}
}
