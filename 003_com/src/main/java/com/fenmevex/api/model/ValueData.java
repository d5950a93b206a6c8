/*
 * Mutable bean for a snapshot value, with every field kept raw. Both value and state are held, so
 * either a floating or an integer reading can be stored.
 */
package com.fenmevex.api.model;

import java.util.Date;

/**
 * 不分点类型的快照值：点 ID、时间、浮点值、整型值(状态)、质量与错误码。
 */
public class ValueData {
	/**
	 * 数据点ID
	 */
	private int id;
	/**
	 * 快照时间
	 */
	private Date date;
	/**
	 * 浮点值
	 */
	private double value;
	/**
	 * 整型值
	 */
	private long state;
	/**
	 * 质量
	 */
	private short quality;
	/**
	 * 错误码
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

	public void setDate(Date date) {
		this.date = date;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public long getState() {
		return state;
	}

	/**
	 * A long, so 64-bit integer readings fit without truncation.
	 */
	public void setState(long state) {
		this.state = state;
	}

	public short getQuality() {
		return quality;
	}

	/**
	 * Kept as the raw short; GoldenQuality.getQuality converts it when the enum is needed.
	 */
	public void setQuality(short quality) {
		this.quality = quality;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}
}
