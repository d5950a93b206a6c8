/*
 * Carries one value of a named type: raw value bytes with their length, a timestamp, milliseconds,
 * nanoseconds, a quality and an error code. Quality arrives either as an RtdbQuality or as a short
 * code that RtdbQuality.getQuality converts.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RtdbQuality;

import java.util.Date;

/**
 * <p/> rtdb 名字类型数据封装类
 *
 */
public class RtdbNamedTypeData {

	int id;
	byte[] value;
	/**
	 * Typed Object; the second constructor stores a Date here and getDatetime substitutes a Date
	 * when none is set.
	 */
	Object datetime;
	short ms;
	int len;
	RtdbQuality quality;
	int error;
	int nanosecond;

	public RtdbNamedTypeData(int id, byte[] value, Object datetime, short ms,
			int len, RtdbQuality quality) {
		this.id = id;
		this.value = value;
		this.datetime = datetime;
		this.ms = ms;
		this.len = len;
		this.quality = quality;
	}

	public RtdbNamedTypeData(int id, byte[] value, Date datetime, short ms,
			int len, short quality) {

		this.id = id;
		this.value = value;
		this.datetime = datetime;
		this.ms = ms;
		this.len = len;
		this.quality = RtdbQuality.getQuality(quality);
	}

	public RtdbNamedTypeData(int len) {
		this.len = len;
	}

	public RtdbNamedTypeData() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
		// The length follows the array, so value must be non-null.
		len = value.length;
	}

	public Object getDatetime() {
		// Fills in the current time on first read and keeps it, so later calls return that same
		// Date.
		if (datetime == null) {
			datetime = new Date();
		}
		return datetime;
	}

	public void setDatetime(Object datetime) {
		this.datetime = datetime;
	}

	public short getMs() {
		return ms;
	}

	public void setMs(short ms) {
		this.ms = ms;
	}

	public short getLen() {
		// Narrowed to short, so lengths above 32767 wrap, e.g. 70000 reads back as 4464.
		return (short) len;
	}

	public void setLen(int len) {
		this.len = len;
	}


	public RtdbQuality getQuality() {
		return quality;
	}

	public void setQuality(short quality) {
		this.quality = RtdbQuality.getQuality(quality);
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getNanosecond() {
		return nanosecond;
	}

	public void setNanosecond(int nanosecond) {
		this.nanosecond = nanosecond;
	}

}
