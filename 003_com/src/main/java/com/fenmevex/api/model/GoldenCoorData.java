/*
 * Mutable bean for one coordinate sample. Setters store values as given, except quality: it
 * arrives as a raw short and is kept only as the converted enum, so the raw code cannot be read
 * back.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.GoldenQuality;

import java.util.Date;

/**
 * 坐标型历史数据：点 ID、时间、x/y 值与质量。
 */
public class GoldenCoorData {
	/**
	 * 数据点ID
	 */
	private int id;
	/**
	 * 时间(含毫秒)
	 */
	private Date date;
	/**
	 * x 坐标
	 */
	private float x;
	/**
	 * y 坐标
	 */
	private float y;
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
	 * The Date carries its own milliseconds, so there is no separate ms field.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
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

	/**
	 * Stored as given; nothing here ties it to quality.
	 */
	public void setError(int error) {
		this.error = error;
	}
}
