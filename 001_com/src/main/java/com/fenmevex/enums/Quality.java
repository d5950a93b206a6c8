/*
 * Lists point data quality codes with their Chinese messages. getQuality maps a short code to a
 * constant: 0 to 7 match exactly, 512 and above give USER, and every other code, negatives
 * included, gives OPC.
 */
package com.fenmevex.enums;

public enum Quality
{
    GOOD(0, "正常"), NODATA(1, "无数据"), CREATED(2, "创建"),
    SHUTDOWN(3, "停机"), CALCOFF(4, "计算停止"), BAD(5, "坏点"),
    DIVBYZERO(6, "被零除"), REMOVED(7, "已被删除"),
    OPC(0x0100, "从0x0100至0x01FF为OPC质量码"),
    USER(0x0200, "此质量码为用户自定义");

    private int num;
    private String msg;
    private Quality(int num, String msg) {
      this.num = num;
      this.msg = msg;
    }
    
    public short getNum() {
    	return (short)num;
    }
    
    public int setNum(int num) {
      return this.num = num;
    }
    
    public String getMsg()
    {
      return this.msg;
    }
    
    public String toString()
    {
      return new StringBuilder(String.valueOf(num)).append(":").append(msg).toString();
    }
    
    public static Quality getQuality(short quality)
    {
      if (quality >= USER.getNum())
      {
        return USER;
      }
      
      switch (quality)
      {
        case 0:  return GOOD;
        case 1: return NODATA;
        case 2: return CREATED;
        case 3: return SHUTDOWN;
        case 4: return CALCOFF;
        case 5: return BAD;
        case 6: return DIVBYZERO;
        case 7: return REMOVED;
      }
      
      // Writes the code into the single shared OPC constant, so OPC.getNum() and toString() report
      // the code of the latest such call, e.g. 300 after getQuality(300).
      OPC.setNum(quality);
      return OPC;
    }
}
