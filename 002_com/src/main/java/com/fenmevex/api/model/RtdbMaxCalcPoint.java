/*
 * Holds a calculation point with a much larger equation area, plus a count of zero bytes to append
 * at the end. calcMaxPointToByte writes the id, the equation zero-filled to 63488 bytes, trigger
 * and time-copy bytes, two zero bytes, the period and then padding zero bytes. bytesToMaxCalcPoint
 * reads id, a 2036-byte equation, an int stored into padding, the two single bytes and the period,
 * in that order.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 计算点扩充类：计算点的表达式/触发方式/时标复制类型/计算周期
 *
 */
public class RtdbMaxCalcPoint {
	/**
	 * 点号
	 */
	int id;
	/**
	 * 计算式
	 */
	String equation = "";
	/**
	 * 触发方式
	 */
	RTDBTrigger trigger = RTDBTrigger.RTDB_NULL_TRIGGER;
	/**
	 * 时标复制类型
	 */
	RTDBTimeCopy timecopy = RTDBTimeCopy.RTDB_CALC_TIME;
	/**
	 * 计算周期
	 */
	int period;
	
	/**
	 * 序列化时末尾追加的空字节数
	 */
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

	/**
	 * byte[]->RtdbMaxCalcPoint
	 * @param bytes
	 * @return
	 */
	public static RtdbMaxCalcPoint bytesToMaxCalcPoint(byte[] bytes) throws UnsupportedEncodingException {
		RtdbMaxCalcPoint calc = new RtdbMaxCalcPoint();
		MemoryStream stream = new MemoryStream(bytes);
		// Empty input returns null before any read.
		if(bytes.length<=0){
			return null;
		}
		calc.setId(stream.readInt());
		String readString = stream.readString(2036);
		// Text after the first NUL is dropped; with no NUL, all the text read is kept.
		int idx = readString.indexOf("\0");
		String equation = idx < 0 ? readString : readString.substring(0, idx);
		calc.setEquation(equation);
		// The int after the equation field becomes the padding count that calcMaxPointToByte later
		// appends.
		calc.setPadding(stream.readInt());
		calc.setTrigger(RTDBTrigger.parse(stream.readByte()));
		calc.setTimecopy(RTDBTimeCopy.parse(stream.readByte()));
		calc.setPeriod(stream.readInt());
		return calc;
	}
	
	/**
	 * RtdbMaxCalcPoint-->byte[]
	 * @param point
	 * @return
	 * @throws IOException
	 */
	public static byte[] calcMaxPointToByte(RtdbMaxCalcPoint point) throws IOException{
		MemoryStream stream = new MemoryStream();
		if (point != null) {
			stream.writeInt(point.getId());
			String eq = point.getEquation();
			byte[] eqBytes = eq.getBytes();
			stream.writeBytes(eqBytes);
			// 计算式区域按63488字节补齐
			int nums = 63488 - eqBytes.length;
			stream.writeBytes(BytesConvert.fillBytes(nums));
			int triggerNum = point.getTrigger().getNum();
			byte triggerByte = (byte)triggerNum;
			stream.writeByte(triggerByte);
			int timecopyNum = point.getTimecopy().getNum();
			byte timecopyByte = (byte)timecopyNum;
			stream.writeByte(timecopyByte);
			byte[] fillBytes = BytesConvert.fillBytes(2);
			stream.writeBytes(fillBytes);
			int ped = point.getPeriod();
			byte[] intToBytes = BytesConvert.intToBytes(ped);
			stream.writeBytes(intToBytes);
			int paddingLength = point.getPadding();
			// padding must not be negative, or new byte[] throws NegativeArraySizeException. With
			// the default 2036 and 4-byte ints the record totals 4 + 63488 + 1 + 1 + 2 + 4 + 2036
			// = 65536 bytes.
			byte[] paddingBytes = new byte[paddingLength];
			stream.writeBytes(paddingBytes);
		}
		byte[] bytes = stream.toByteArray();
		return bytes;
	}
	
}
