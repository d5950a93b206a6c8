/*
 * Lists the point value types numbered 0 to 16 in declaration order, so each number equals the
 * constant's ordinal. Two lookups turn a number back into a type: parse yields this enum's
 * constant, and parseToGoldenType yields the RtdbType constant of the same name from the API enum.
 * Both return null for any number outside 0 to 16.
 */
package com.fenmevex.enums;

import com.fenmevex.api.enums.RtdbType;

public enum ValueType {
    RTDB_BOOL(0),     // 布尔类型
    RTDB_UINT8(1),    // 1字节无符整型
    RTDB_INT8(2),     // 1字节有符整型
    RTDB_CHAR(3),     // 1字节字符
    RTDB_UINT16(4),   // 2字节无符整型
    RTDB_INT16(5),    // 2字节有符整型
    RTDB_UINT32(6),   // 4字节无符整型
    RTDB_INT32(7),   // 4字节有符整型
    RTDB_INT64(8),  // 8字节有符整型
    RTDB_REAL16(9),   // 2字节浮点型
    RTDB_REAL32(10),  // 4字节浮点型
    RTDB_REAL64(11),  // 8字节浮点型

    RTDB_COOR(12),    // 坐标类数据类型
    RTDB_STRING(13),  // 字符串类数据类型
    RTDB_BLOB(14),  // 任意二进制数据类型
    RTDB_NamedTypeT(15), // 抽象数据类型
    RTDB_DateTime(16),; // 日期类型
	
	private int num;
	private ValueType(int num) {this.num=num;}
	public int getNum() {
		return num;
	}
	
	/**
	 * Converts a type number straight to the API's RtdbType without going through a ValueType; for
	 * example, 10 gives RtdbType.RTDB_REAL32. To convert a ValueType v, pass v.getNum().
	 */
	public static RtdbType parseToGoldenType(int type) {
		 switch (type) {
	        case 0:return RtdbType.RTDB_BOOL;
	        case 1:return RtdbType.RTDB_UINT8;
	        case 2:return RtdbType.RTDB_INT8;
	        case 3:return RtdbType.RTDB_CHAR;
	        case 4:return RtdbType.RTDB_UINT16;
	        case 5:return RtdbType.RTDB_INT16;
	        case 6:return RtdbType.RTDB_UINT32;
	        case 7:return RtdbType.RTDB_INT32;
	        case 8:return RtdbType.RTDB_INT64;
	        case 9:return RtdbType.RTDB_REAL16;
	        case 10:return RtdbType.RTDB_REAL32;
	        case 11:return RtdbType.RTDB_REAL64;
	        case 12:return RtdbType.RTDB_COOR;
	        case 13:return RtdbType.RTDB_STRING;
	        case 14:return RtdbType.RTDB_BLOB;
	        case 15:return RtdbType.RTDB_NamedTypeT;
	        case 16:return RtdbType.RTDB_DateTime;
		 }
		 return null;
	}
	
	/**
	  * 根据类型编号，转化为对应枚举对象
	  */
	 public static ValueType parse(int type)
	 {
	   // Each case returns the constant whose number is the case label, so parse(t.getNum()) gives
	   // back t for every constant; for example, 13 gives RTDB_STRING.
	   switch (type)
	   {
	     case 0: 
	       return RTDB_BOOL;
	     case 1: 
	       return RTDB_UINT8;
	     case 2: 
	       return RTDB_INT8;
	     case 3: 
	       return RTDB_CHAR;
	     case 4: 
	       return RTDB_UINT16;
	     case 5: 
	       return RTDB_INT16;
	     case 6: 
	       return RTDB_UINT32;
	     case 7: 
	       return RTDB_INT32;
	     case 8: 
	       return RTDB_INT64;
	     case 9: 
	       return RTDB_REAL16;
	     case 10: 
	       return RTDB_REAL32;
	     case 11: 
	       return RTDB_REAL64;
	     case 12: 
	       return RTDB_COOR;
	     case 13: 
	       return RTDB_STRING;
	     case 14: 
	       return RTDB_BLOB;
	     case 15: 
	       return RTDB_NamedTypeT;
	     case 16: 
	       return RTDB_DateTime;
	   }
	   return null;
	 }
}
