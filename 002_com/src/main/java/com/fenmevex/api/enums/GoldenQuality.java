/*
 * Maps numeric data quality codes to constants with Chinese descriptions, and getQuality converts
 * a raw short back to a constant. The shared GOLDEN_Q_OPC constant has its number overwritten by
 * each unmatched code.
 */
package com.fenmevex.api.enums;

public enum GoldenQuality {
	GOLDEN_Q_GOOD(0, "正常"),

	GOLDEN_Q_NODATA(1, "无数据"),

	GOLDEN_Q_CREATED(2, "创建"),

	GOLDEN_Q_SHUTDOWN(3, "停机"),

	GOLDEN_Q_CALCOFF(4, "计算停止"),

	GOLDEN_Q_BAD(5, "坏点"),

	GOLDEN_Q_DIVBYZERO(6, "被零除"),

	GOLDEN_Q_REMOVED(7, "已被删除"),

	GOLDEN_Q_OPC(256, "从0x0100至0x01FF为OPC质量码"),

	GOLDEN_Q_USER(512, "此质量码为用户自定义");

	private int num;

	private String msg;

	GoldenQuality(int num, String msg) {
		this.num = num;
		this.msg = msg;
	}

	/**
	 * Narrowed to short; 256 and 512 fit, but a larger int passed to setNum would wrap.
	 */
	public short getNum() {
		return (short) num;
	}

	/**
	 * Mutates a shared singleton; getQuality calls this for every unmatched code, so the last such
	 * call wins.
	 */
	public int setNum(int num) {
		this.num=num;
		return num;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return num + ":" + msg;
	}

	/**
	 * GOLDEN_Q_USER is never returned here: getQuality(512) yields GOLDEN_Q_OPC with num 512, and
	 * toString then gives "512:" followed by the OPC description.
	 */
	public static GoldenQuality getQuality(short quality) {
		switch (quality) {
		case 0:
			return GOLDEN_Q_GOOD;
		case 1:
			return GOLDEN_Q_NODATA;
		case 2:
			return GOLDEN_Q_CREATED;
		case 3:
			return GOLDEN_Q_SHUTDOWN;
		case 4:
			return GOLDEN_Q_CALCOFF;
		case 5:
			return GOLDEN_Q_BAD;
		case 6:
			return GOLDEN_Q_DIVBYZERO;
		case 7:
			return GOLDEN_Q_REMOVED;
		default:
			// any other code is reported as OPC, carrying the raw value
			GOLDEN_Q_OPC.setNum(quality);
			return GOLDEN_Q_OPC;
		}
		
	}

}
