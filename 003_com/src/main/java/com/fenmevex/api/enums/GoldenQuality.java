/*
 * Maps quality codes to constants that carry a description; codes 0 to 7 each get their own
 * constant, and all other codes reuse the shared OPC or USER constant.
 */
package com.fenmevex.api.enums;

public enum GoldenQuality {
	GOLDEN_Q_GOOD   (0, "正常"),
	GOLDEN_Q_NODATA (1, "无数据"),
	GOLDEN_Q_CREATED(2, "创建"),
	GOLDEN_Q_SHUTDOWN(3,"停机"),
	GOLDEN_Q_CALCOFF(4, "计算停止"),
	GOLDEN_Q_BAD    (5, "坏点"),
	GOLDEN_Q_DIVBYZERO(6,"被零除"),
	GOLDEN_Q_REMOVED(7, "已被删除"),
	GOLDEN_Q_OPC    (0x100, "从0x0100至0x01FF为OPC质量码"),
	GOLDEN_Q_USER   (0x200, "此质量码为用户自定义");
	
	private int num;
	private String msg;
	GoldenQuality(int num,String msg){
		this.num=num;
		this.msg=msg;
	}
	
	public short getNum() {
		return (short)num;
	}
	
	public int setNum(int num) {
		this.num=num;
		return num;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public String toString(){
		return num+":"+msg;
	}
	
	/**
	 * Codes of 0x200 and above go to USER, and every other unmatched code, including negatives and
	 * 8 to 0xFF, goes to OPC. For example, 0x150 sets OPC's number to 0x150, which every holder of
	 * OPC then sees.
	 */
	public static GoldenQuality getQuality(short quality) {
		if(quality>=0x200) {
			GOLDEN_Q_USER.setNum(quality);
			return GOLDEN_Q_USER;
		}
		switch(quality) {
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
			GOLDEN_Q_OPC.setNum(quality);
			return GOLDEN_Q_OPC;
		}
	}
}
