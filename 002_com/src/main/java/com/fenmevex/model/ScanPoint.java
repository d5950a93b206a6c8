/*
 * Mutable holder for a point's scan settings, exposed through getter/setter pairs. Array fields
 * are handed out and taken in by reference, so editing the array a getter returns changes this
 * point directly.
 */
package com.fenmevex.model;

/**
 * 采集点：点的 SCAN 部分（FullPoint 持有），由 RTDBConvert 与 RtdbScanPoint 互相转换，
 * id 把采集设置连到其基本点。
 */
public class ScanPoint {
	int id;
	/**
	 * Source and instrument start as empty strings, not null, until set.
	 */
	String source = ""; // 来源，数据源名称
	/**
	 * Starts at 0 until set.
	 */
	byte scan;
	String instrument = ""; // 设备名称
	/**
	 * Starts with five zeros; setLocation replaces the array without checking its length.
	 */
	int location[] = new int[5]; // 设备位置
	/**
	 * Like location, these start zero-filled, and a setter may swap in an array of any length.
	 */
	int userints[] = new int[2]; // User encoded Integer
	float userreals[] = new float[2]; // User encoded Real

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public byte getScan() {
		return scan;
	}
	public void setScan(byte scan) {
		this.scan = scan;
	}
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public int[] getLocation() {
		return location;
	}
	public void setLocation(int[] location) {
		this.location = location;
	}
	public int[] getUserints() {
		return userints;
	}
	public void setUserints(int[] userints) {
		this.userints = userints;
	}
	public float[] getUserreals() {
		return userreals;
	}
	public void setUserreals(float[] userreals) {
		this.userreals = userreals;
	}
}
