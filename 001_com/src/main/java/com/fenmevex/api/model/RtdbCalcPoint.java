/*
 * Holds a calculation point's id, equation text, trigger, time-copy mode and period, and converts
 * it to and from a fixed binary record through a MemoryStream.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.util.BytesConvertUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class RtdbCalcPoint implements Serializable{
	/**0,4*/	
	int id;
	/**4,2036*/
	String equation = "";
	/**2040,1*/
	RTDBTrigger trigger = RTDBTrigger.RTDB_NULL_TRIGGER;
	/**2041,1*/
	RTDBTimeCopy timecopy = RTDBTimeCopy.RTDB_CALC_TIME;
	int period;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getEquation() {
		return equation;
	}
	public void setEquation(String equation) {
			this.equation = equation;
	}
	public RTDBTrigger getTrigger() {
		return trigger;
	}
	public void setTrigger(RTDBTrigger trigger) {
		this.trigger = trigger;
	}
	public RTDBTimeCopy getTimecopy() {
		return timecopy;
	}
	public void setTimecopy(RTDBTimeCopy timecopy) {
		this.timecopy = timecopy;
	}
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	/**
	 * An empty array yields null rather than a point with defaults; otherwise fields are read in
	 * record order, the equation from its 2036-byte slot at offset 4 and the trigger and time-copy
	 * bytes at 2040 and 2041.
	 */
	public static RtdbCalcPoint bytesToCalcPoint(byte[] bytetag) throws UnsupportedEncodingException{
		RtdbCalcPoint calcPoint = new RtdbCalcPoint();
		MemoryStream stream = new MemoryStream(bytetag);
		if(bytetag.length>0){
			calcPoint.setId(stream.readInt());
			calcPoint.setEquation(stream.readString(2036));
			calcPoint.setTrigger(RTDBTrigger.parse(stream.readByte()));
			calcPoint.setTimecopy(RTDBTimeCopy.parse(stream.readByte()));
			calcPoint.setPeriod(stream.readInt());
		}else return null;
		return calcPoint;	
	}
	
	//转化成byte串返回
	public static byte[] calcPointToByte(RtdbCalcPoint calcPoint){
		
		byte[] bytetag =null;
		
		MemoryStream stream = new MemoryStream();
		try {
			// Fixed layout: id, 2036-byte equation slot, one byte each for trigger and time-copy,
			// 2 fill bytes (which bytesToCalcPoint does not read), then the period.
			stream.writeInt(calcPoint.getId());
			stream.writeString(calcPoint.getEquation(), 2036);
			stream.writeByte((byte) calcPoint.getTrigger().getNum());
			stream.writeByte((byte) calcPoint.getTimecopy().getNum());
			stream.writeBytes(BytesConvertUtil.fillBytes(2));
			stream.writeInt(calcPoint.getPeriod());
			bytetag=stream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytetag;	
	}
	
}
