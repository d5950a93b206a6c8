/*
 * Carries one point's named-type value as raw bytes, along with its id, timestamp, millisecond
 * part, byte length, quality and error.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.GoldenQuality;

import java.util.Date;

/**
 * 点的实时数据结构体
 * 
 */
public class NamedTypeData {
	int id;//点ID
	byte[] value;
	Date datetime;//时间戳
	short ms;//精度为毫秒
	int len;//数据长度
	GoldenQuality quality;//数据品质
	int error;
	
	public NamedTypeData(int id, byte[] value, Date datetime, short ms,
			int len, short quality) {
		super();
		this.id = id;
		this.value = value;
		this.datetime = datetime;
		this.ms = ms;
		this.len = len;
		this.quality = GoldenQuality.getQuality(quality);
	}
	public NamedTypeData(int id, byte[] value, Date datetime, short ms,
			int len, GoldenQuality quality) {
		super();
		this.id = id;
		this.value = value;
		this.datetime = datetime;
		this.ms = ms;
		this.len = len;
		this.quality = quality;
	}
	public NamedTypeData(int len){
		this.len = len;
	}
	public NamedTypeData(){
		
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
		// Keeps len in step with the array. The constructors and setLen set len separately, so
		// there len can differ from value.length. A null array throws NullPointerException here.
		this.len = value.length;
	}
	public Date getDatetime() {
		// A missing timestamp is filled with the current time on first read and kept, so later
		// reads return that same instant.
		if(datetime == null) datetime = new Date();
		return datetime;
	}
	public void setDatetime(Date datetime) {
		this.datetime = datetime;
	}
	public short getMs() {
		return ms;
	}
	public void setMs(short ms) {
		this.ms = ms;
	}
	public short getLen() {
		// Narrows the stored int to short, so a length of 40000 comes back as -25536.
		return (short) len;
	}
	public void setLen(int len) {
		this.len = len;
	}
	public GoldenQuality getQuality() {
		return quality;
	}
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
