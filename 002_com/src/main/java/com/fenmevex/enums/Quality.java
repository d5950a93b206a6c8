/*
 * Data-quality codes, each with a message. getQuality turns a raw short into a constant, and
 * toString prints "num:msg", for example "0:正常".
 */
package com.fenmevex.enums;

public enum Quality {
	GOOD(0,"正常"),
	
    NODATA(1,"无数据"),
    
    CREATED(2,"创建"),
    
    SHUTDOWN(3,"停机"),
    
    CALCOFF(4,"计算停止"),
    
    BAD(5,"坏点"),
    
    DIVBYZERO(6,"被零除"),
    
    REMOVED(7,"已被删除"),
    
    OPC(256,"从0x0100至0x01FF为OPC质量码"),
    
    USER(512,"此质量码为用户自定义");
	
    private int num;
	private String msg;
    	
    Quality(int num, String msg){
    	this.num = num;
    	this.msg = msg;
    }

	public short getNum() {
		return (short) num;
	}

	public int setNum(int num) {
		return this.num = num;
		
	}

	public String getMsg() {
		return msg;
	}

	public String toString() {
        return new StringBuilder().append(num).append(":").append(msg).toString();
	}
	
	/**
	 * Codes of 512 or more become USER, and codes 0 to 7 become their named constant. Everything
	 * else, including negatives and 8 to 511, becomes OPC. For USER and OPC the raw code is
	 * written into the single shared constant, so getQuality(600) makes USER.getNum() return 600
	 * until the next such call.
	 */
	public static Quality getQuality(short quality) {
		if(quality >= 512){
			USER.setNum(quality);
			return USER;
		}
		switch(quality){
        case 0:
        	return Quality.GOOD;
        case 1:
        	return Quality.NODATA;
        case 2:
        	return Quality.CREATED;
        case 3:
        	return Quality.SHUTDOWN;
        case 4:
        	return Quality.CALCOFF;
        case 5:
        	return Quality.BAD;
        case 6:
        	return Quality.DIVBYZERO;
        case 7:
        	return Quality.REMOVED;
        default:
        	OPC.setNum(quality);
        	return OPC;
        }
	}
}
