/*
 * Holds a calculation point with a large equation field and converts between byte arrays and
 * RtdbMaxCalcPoint objects through MemoryStream. bytesToMaxCalcPoint reads the fields in a fixed
 * order, and calcMaxPointToByte writes a fixed-width record whose equation is padded to 63488
 * bytes. Both methods are static and share no state with the instance fields.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MaxCalcPoint {
    int id;  
    String equation = "";
    RTDBTrigger trigger = RTDBTrigger.RTDB_NULL_TRIGGER;
    RTDBTimeCopy timecopy = RTDBTimeCopy.RTDB_CALC_TIME;
    int period;
    int padding = 2036;

   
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

	//最大计算点转换
	public static RtdbMaxCalcPoint bytesToMaxCalcPoint(byte[] bytes) throws UnsupportedEncodingException {
		// Reads in order: int id, a 2036-byte string, int padding, a trigger byte, a time-copy
		// byte and int period.
		RtdbMaxCalcPoint calc= new RtdbMaxCalcPoint();
		MemoryStream stream = new MemoryStream(bytes);
		// An empty array returns null; a null array throws instead, since its length is read.
		if(bytes.length<=0)
		{
			return null;
		}
		else {
			calc.setId(stream.readInt());    
			String Equation = stream.readString(2036);
			// Keeps the text before the first NUL. If the 2036-byte field has no NUL, the
			// whole field is kept.
			int index = Equation.indexOf("\000");
			String eq = index < 0 ? Equation : Equation.substring(0, index);
			calc.setEquation(eq);
			calc.setPadding(stream.readInt());
			calc.setTrigger(RTDBTrigger.parse(stream.readByte()));
			calc.setTimecopy(RTDBTimeCopy.parse(stream.readByte()));
			calc.setPeriod(stream.readInt());
			return calc;
		}
		
		
		
	}
	/**
	 * A null point writes nothing, so the result is whatever the fresh stream holds. With padding
	 * 2036 and an equation of at most 63488 bytes the record is 4 + 63488 + 1 + 1 + 2 + 4 + 2036 =
	 * 65536 bytes.
	 */
	public static byte[] calcMaxPointToByte(RtdbMaxCalcPoint point) throws IOException {
		MemoryStream stream = new MemoryStream();
		if(point!=null)
		{
			stream.writeInt(point.getId());
			String Equation=point.getEquation();
			// Uses the platform default charset; the fill below counts the encoded bytes.
			byte[] byteArray = Equation.getBytes();
			stream.writeBytes(byteArray);
			// Pads the equation out to 63488 bytes. For example, a 10-byte equation gets
			// 63478 fill bytes. An equation longer than 63488 bytes gives a negative count.
			int nums=63488-byteArray.length;
			byte[] fillBytes = BytesConvert.fillBytes(nums);
			stream.writeBytes(fillBytes);
			int num2 = point.getTrigger().getNum();
			// The enum code is cast to byte, so only its low 8 bits are kept.
			stream.writeByte((byte)num2);
			int num3 = point.getTimecopy().getNum();
			stream.writeByte((byte)num3);
			byte[] fillBytes1 = BytesConvert.fillBytes(2);
			stream.writeBytes(fillBytes1);
			int period = point.getPeriod();
			byte[] intToBytes = BytesConvert.intToBytes(period);
			stream.writeBytes(intToBytes);
			int padding = point.getPadding();
			// Padding is the count of zero bytes appended; a negative value throws
			// NegativeArraySizeException.
			byte[] intToBytes2=new byte[padding];
			stream.writeBytes(intToBytes2);
		}
		byte[] byteArray = stream.toByteArray();
		return byteArray;
	}   

  
}
