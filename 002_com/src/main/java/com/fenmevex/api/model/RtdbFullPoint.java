/*
 * Groups the parts of one point: base settings, the RtdbScanPoint part, and calculation settings
 * in plain, max and min forms, together with an int error code. It offers only plain getters and
 * setters and does no conversion or checking, so any part stays null until set.
 */
package com.fenmevex.api.model;

public class RtdbFullPoint {

	private RtdbBasePoint basePoint;
	private RtdbScanPoint scanPoint;
	private RtdbCalcPoint calcPoint;
	private RtdbMaxCalcPoint maxCalcPoint;
	private RtdbMinCalcPoint minCalcPoint;
	private int error;
	
	public RtdbBasePoint getBasePoint() {
		return basePoint;
	}
	public void setBasePoint(RtdbBasePoint basePoint) {
		this.basePoint = basePoint;
	}
	public RtdbScanPoint getScanPoint() {
		return scanPoint;
	}
	public void setScanPoint(RtdbScanPoint scanPoint) {
		this.scanPoint = scanPoint;
	}
	public RtdbCalcPoint getCalcPoint() {
		return calcPoint;
	}
	public void setCalcPoint(RtdbCalcPoint calcPoint) {
		this.calcPoint = calcPoint;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	
	public RtdbMaxCalcPoint getMaxCalcPoint() {
		return maxCalcPoint;
	}
	public void setMaxCalcPoint(RtdbMaxCalcPoint maxCalcPoint) {
		this.maxCalcPoint = maxCalcPoint;
	}
	public RtdbMinCalcPoint getMinCalcPoint() {
		return minCalcPoint;
	}
	public void setMinCalcPoint(RtdbMinCalcPoint minCalcPoint) {
		this.minCalcPoint = minCalcPoint;
	}
	
}
