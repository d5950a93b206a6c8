/*
 * Maps numeric data quality codes to constants with a text label. Codes 0 to 7 each have their own
 * constant, codes of 512 and up fold into the user constant, and every other code is carried by
 * the OPC constant.
 */
package com.fenmevex.api.enums;

/**
 * ===========================================================
 * 定义数据质量码及其应用
 * ===========================================================
 */
public enum GoldenQuality {
	// 数据正常
	GOLDEN_Q_GOOD(0x0000, "正常"),
	// 无数据
	GOLDEN_Q_NODATA(0x0001, "无数据"),
	// 创建
	GOLDEN_Q_CREATED(0x0002, "创建"),
	// 停机,
	GOLDEN_Q_SHUTDOWN(0x0003, "停机"),

	// 计算停止
	GOLDEN_Q_CALCOFF(0x0004, "计算停止"),
	// 坏点
	GOLDEN_Q_BAD(0x0005, "坏点"),
	// 被零除
	GOLDEN_Q_DIVBYZERO(0x0006, "被零除"),
	// 已被删除
	GOLDEN_Q_REMOVED(0x0007, "已被删除"),

	// 从0x0100到0x01FF 为OPC质量码
	GOLDEN_Q_OPC(0x0100, "从0x0100至0x01FF为OPC质量码"),
	// 此质量码为用户自定义
	GOLDEN_Q_USER(0x0200, "此质量码为用户自定义");

	
	private int num;
	private String msg;

	private GoldenQuality(int num, String msg) {
		this.num = num;
		this.msg = msg;
	}
	
	public short getNum() {
		return ((Integer) this.num).shortValue();
	}

	public int setNum(int num) {
		this.num = num;
		return num;
	}

	public String getMsg() {
		return msg;
	}
	
	public String toString() {
		return this.num + ":" + this.msg;
	}
	
	// 根据code获取质量码枚举
	public static GoldenQuality getQuality(short quality) {
		// A short tops out at 32767, so codes 512 to 32767 land here, and the returned constant
		// keeps its own number 0x0200.
		if(quality >= 512)
			return GoldenQuality.GOLDEN_Q_USER;
		switch (quality) {
		
		case 0:
			return GoldenQuality.GOLDEN_Q_GOOD;
		case 1:
			return GoldenQuality.GOLDEN_Q_NODATA;
		case 2:
			return GoldenQuality.GOLDEN_Q_CREATED;
		case 3:
			return GoldenQuality.GOLDEN_Q_SHUTDOWN;
		case 4:
			return GoldenQuality.GOLDEN_Q_CALCOFF;
		case 5:
			return GoldenQuality.GOLDEN_Q_BAD;
		case 6:
			return GoldenQuality.GOLDEN_Q_DIVBYZERO;
		case 7:
			return GoldenQuality.GOLDEN_Q_REMOVED;
		default:
			// Negative codes and codes 8 to 511 land here, and the number of the shared OPC
			// constant is overwritten: getQuality((short)0x0105) returns it with getNum 261, and
			// toString begins with 261:.
			GoldenQuality.GOLDEN_Q_OPC.setNum(quality);
			return GoldenQuality.GOLDEN_Q_OPC;
		}
	}
}
