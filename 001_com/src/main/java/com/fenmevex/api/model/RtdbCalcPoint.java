package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Calculation point record: id, equation, trigger, time-copy mode and period.
 */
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
	public static RtdbCalcPoint bytesToCalcPoint(byte[] bytetag) throws UnsupportedEncodingException{
		RtdbCalcPoint calcPoint = new RtdbCalcPoint();
		MemoryStream stream = new MemoryStream(bytetag);
		// An empty array yields null rather than a point with default fields.
		if(bytetag.length>0){
			calcPoint.setId(stream.readInt());
			// The equation occupies a fixed 2036-byte slot, so it ends at byte 2040, followed by
			// the one-byte trigger and time-copy fields.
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
		
		ByteArrayOutputStream baos =new ByteArrayOutputStream();  //初始化一个输出字节数组流，size=32
		try {
			ObjectOutputStream oos=new ObjectOutputStream(new BufferedOutputStream(baos));
			oos.flush();
			oos.writeObject(calcPoint.getId());
			oos.writeObject(calcPoint.getEquation());
			oos.writeObject(calcPoint.getTrigger());
			oos.writeObject(calcPoint.getTimecopy());
			oos.writeObject(calcPoint.getPeriod());
			oos.flush();
			bytetag=baos.toByteArray();
			baos.close();
            oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytetag;	
	}
	
}
