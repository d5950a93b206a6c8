/*
 * Holds a calculation point with a small equation field and converts it to and from bytes through
 * MemoryStream. The reader builds a MinCalcPoint from id, a 2036-byte string, padding, trigger,
 * time-copy and period, while calcMinPointToByte writes a record whose equation is cut or padded
 * to exactly 480 bytes. Both methods are static and use no instance state.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Same layout as MaxCalcPoint but with a 480-byte equation field and a default padding of 19.
 */
public class MinCalcPoint {
	int id;  
    String equation = "";
    RTDBTrigger trigger = RTDBTrigger.RTDB_NULL_TRIGGER;
    RTDBTimeCopy timecopy = RTDBTimeCopy.RTDB_CALC_TIME;
    int period;
    int padding = 19;

    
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
	public int getPadding() {
		return padding;
	}
	public void setPadding(int padding) {
		this.padding = padding;
	}
	//最小计算点转换
	public static MinCalcPoint bytesToMaxCalcPoint(byte[] bytes) throws UnsupportedEncodingException {

		MinCalcPoint calc= new MinCalcPoint();
		MemoryStream stream = new MemoryStream(bytes);
		// Empty input returns null; a null array throws when its length is read.
		if(bytes.length<=0)
		{
			return null;
		}
		else {
			calc.setId(stream.readInt());      
			// Unlike the MaxCalcPoint reader, the string is kept as read, so any NUL bytes in the
			// field stay in the equation.
			calc.setEquation(stream.readString(2036));
			calc.setPadding(stream.readInt());
			calc.setTrigger(RTDBTrigger.parse(stream.readByte()));
			calc.setTimecopy(RTDBTimeCopy.parse(stream.readByte()));
			calc.setPeriod(stream.readInt());
			return calc;
		}
		
		
		
	}
	/**
	 * A null point writes nothing. With the default padding of 19 the record is 4 + 480 + 1 + 1 +
	 * 2 + 4 + 19 = 511 bytes.
	 */
	public static byte[] calcMinPointToByte(MinCalcPoint point) throws IOException {
		MemoryStream stream = new MemoryStream();
		if(point!=null)
		{
			stream.writeInt(point.getId());
			String Equation=point.getEquation();
			// The default charset bytes are limited to the 480-byte field.
			byte[] byteArray = Equation.getBytes();
			if(byteArray.length>480)
			{
				// The cut is by byte count, so a multi-byte character at the 480 boundary can be
				// split.
				byteArray = Arrays.copyOf(byteArray, 480);
			}
			stream.writeBytes(byteArray);
			// Pads to 480 bytes, so a 30-byte equation gets 450 fill bytes.
			int nums=480-byteArray.length;
			byte[] fillBytes = BytesConvert.fillBytes(nums);
			stream.writeBytes(fillBytes);
			int num2 = point.getTrigger().getNum();
			// Each enum code is cast to byte, keeping only its low 8 bits.
			stream.writeByte((byte)num2);
			int num3 = point.getTimecopy().getNum();
			stream.writeByte((byte)num3);
			byte[] fillBytes1 = BytesConvert.fillBytes(2);
			stream.writeBytes(fillBytes1);
			int period = point.getPeriod();
			byte[] intToBytes = BytesConvert.intToBytes(period);
			stream.writeBytes(intToBytes);
			int padding = point.getPadding();
			// Appends padding zero bytes; a negative padding throws NegativeArraySizeException.
			byte[] intToBytes2=new byte[padding];
			stream.writeBytes(intToBytes2);
		}
		byte[] byteArray = stream.toByteArray();
		return byteArray;
	}   

  
}
