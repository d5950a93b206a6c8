/*
 * Holds a calculation point's id, equation, trigger, time-copy type and period, and converts it to
 * and from bytes. calcPointToByte writes the id, a 2036-byte zero-padded equation field, one byte
 * each for trigger and time-copy, two zero bytes and the period. bytesToCalcPoint reads id,
 * equation, the two single bytes and the period in that order. bytesToMaxCalcPoint reads the same
 * fields into a RtdbMaxCalcPoint.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 计算点扩充类：计算点的表达式/触发方式/时标复制类型/计算周期
 *
 */
public class RtdbCalcPoint implements Serializable{

	private static final long serialVersionUID = -1542202092901471498L;

	/**
	 * 点号
	 */
	int id;

	/**
	 * 计算式，序列化时占2036字节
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
	 * byte[]->RtdbCalcPoint
	 * @param bytes
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static RtdbCalcPoint bytesToCalcPoint(byte[] bytes) throws UnsupportedEncodingException {
		RtdbCalcPoint calc = new RtdbCalcPoint();
		MemoryStream stream = new MemoryStream(bytes);
		// An empty array gives null rather than a point with defaults. The stream is built before
		// this check, but nothing is read from it.
		if(bytes.length<=0){
			return null;
		}
		calc.setId(stream.readInt());
		String rawEquation = stream.readString(2036);
		// If no NUL is found within 2036 bytes, the whole text is kept.
		int idxs = rawEquation.indexOf("\0");
		String substring = idxs < 0 ? rawEquation : rawEquation.substring(0, idxs);
		calc.setEquation(substring);
		// Trigger and time-copy each take one byte, handed as is to the enum parse methods.
		calc.setTrigger(RTDBTrigger.parse(stream.readByte()));
		calc.setTimecopy(RTDBTimeCopy.parse(stream.readByte()));
		calc.setPeriod(stream.readInt());
		return calc;
	}

	/**
	 * byte[]->RtdbMaxCalcPoint
	 * @param bytes
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static RtdbMaxCalcPoint bytesToMaxCalcPoint(byte[] bytes) throws UnsupportedEncodingException {
		// Uses the same layout as bytesToCalcPoint but fills a RtdbMaxCalcPoint. Its padding keeps
		// the default 2036, whereas RtdbMaxCalcPoint.bytesToMaxCalcPoint reads an int for it.
		RtdbMaxCalcPoint calc = new RtdbMaxCalcPoint();
		MemoryStream stream = new MemoryStream(bytes);
		if(bytes.length<=0){
			return null;
		}
		calc.setId(stream.readInt());
		String rawEquation = stream.readString(2036);
		int idxs = rawEquation.indexOf("\0");
		String substring = idxs < 0 ? rawEquation : rawEquation.substring(0, idxs);
		calc.setEquation(substring);
		calc.setTrigger(RTDBTrigger.parse(stream.readByte()));
		calc.setTimecopy(RTDBTimeCopy.parse(stream.readByte()));
		calc.setPeriod(stream.readInt());
		return calc;
	}
	
	/**
	 * RtdbCalcPoint-->byte[]
	 * @param point
	 * @return
	 * @throws IOException
	 */
	public static byte[] calcPointToByte(RtdbCalcPoint point) throws IOException{
		MemoryStream stream = new MemoryStream();
		// A null point yields an empty array instead of an exception.
		if (point != null) {
			stream.writeInt(point.getId());
			String eq = point.getEquation();
			// getBytes uses the platform charset; the encoded bytes are capped at 2036 and the pad
			// counts bytes, so the field is always 2036 bytes long.
			byte[] eqBytes = eq.getBytes();
			eqBytes = Arrays.copyOf(eqBytes, Math.min(eqBytes.length, 2036));
			stream.writeBytes(eqBytes);
			int nums = 2036 - eqBytes.length;
			stream.writeBytes(BytesConvert.fillBytes(nums));
			int triggerNum = point.getTrigger().getNum();
			// Enum numbers are cut to one byte each, so only values from -128 to 127 survive
			// unchanged; 200 would be written as -56.
			byte triggerByte = (byte)triggerNum;
			stream.writeByte(triggerByte);
			int timecopyNum = point.getTimecopy().getNum();
			byte timecopyByte = (byte)timecopyNum;
			stream.writeByte(timecopyByte);
			// Two zero bytes sit between the time-copy byte and the period.
			byte[] fillBytes = BytesConvert.fillBytes(2);
			stream.writeBytes(fillBytes);
			int ped = point.getPeriod();
			byte[] intToBytes = BytesConvert.intToBytes(ped);
			stream.writeBytes(intToBytes);
		}
		// For a non-null point with 4-byte ints the result is 4 + 2036 + 1 + 1 + 2 + 4 = 2048
		// bytes.
		byte[] bytes = stream.toByteArray();
		return bytes;
	}

}
