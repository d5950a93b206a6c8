package com.fenmevex.api.enums;

/**
 * ===========================================================
 * 定义数据类型
 * ===========================================================
 */

public enum RtdbType {
	/**
	 * 0: RTDB_BOOL 1字节 BOOL; 1: RTDB_UINT8 1字节 UnsignedByte; 2:
	 * RTDB_INT8 1字节 Byte; 3: RTDB_CHAR 1字节 Char; 4: RTDB_UINT16 2字节
	 * UnsignedWord; 5: RTDB_INT16 2字节 Word; 6: RTDB_UINT32 4字节
	 * UnsignedDoubleWord; 7: RTDB_INT32 4字节 DoubleWord; 8: RTDB_INT64 8字节
	 * QuadWord; 9: RTDB_REAL16 2字节 Float; 10: RTDB_REAL32
	 * 4字节 SinglePrecision; 11: RTDB_REAL64 8字节 DoublePrecision; 12:
	 * RTDB_COOR 8字节 Coordinates; 13: RTDB_STRING 字符串; 14:
	 * RTDB_BLOB 任意字节 不透明的内存块; 15: RTDB_NamedTypeT 用户自定义类型;
	 * 16: RTDB_DateTime 8字节 日期时间类型
	 */
	RTDB_BOOL(0x0000), RTDB_UINT8(0x0001), RTDB_INT8(0x0002), RTDB_CHAR(0x0003), RTDB_UINT16(
			0x0004), RTDB_INT16(0x0005), RTDB_UINT32(0x0006), RTDB_INT32(
			0x0007), RTDB_INT64(0x0008), RTDB_REAL16(0x0009), RTDB_REAL32(
			0x000A), RTDB_REAL64(0x000B), RTDB_COOR(0x000C), RTDB_STRING(0x000D), RTDB_BLOB(
			0x000E), RTDB_NamedTypeT(0x000F), RTDB_DateTime(0x0010), RTDB_UNKNOWTYPE(-1);

	private int num;

	private RtdbType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	// 根据code获取数据库类型枚举
	public static RtdbType parse(int type) {
		// Codes outside 0 to 16 return null rather than throwing, so callers must check for null.
		switch (type) {
		case 0:
			return RtdbType.RTDB_BOOL;
		case 1:
			return RtdbType.RTDB_UINT8;
		case 2:
			return RtdbType.RTDB_INT8;
		case 3:
			return RtdbType.RTDB_CHAR;
		case 4:
			return RtdbType.RTDB_UINT16;
		case 5:
			return RtdbType.RTDB_INT16;
		case 6:
			return RtdbType.RTDB_UINT32;
		case 7:
			return RtdbType.RTDB_INT32;
		case 8:
			return RtdbType.RTDB_INT64;
		case 9:
			return RtdbType.RTDB_REAL16;
		case 10:
			return RtdbType.RTDB_REAL32;
		case 11:
			return RtdbType.RTDB_REAL64;
		case 12:
			return RtdbType.RTDB_COOR;
		case 13:
			return RtdbType.RTDB_STRING;
		case 14:
			return RtdbType.RTDB_BLOB;
		case 15:
			return RtdbType.RTDB_NamedTypeT;
		case 16:
			return RtdbType.RTDB_DateTime;
		default:
			return null;
		}
	}
}
