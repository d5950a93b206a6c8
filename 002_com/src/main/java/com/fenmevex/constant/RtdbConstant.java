/*
 * Numeric and string constants for the RTDB API: size limits, message marks and field counts,
 * sentinel codes, buffer sizes, privilege levels and type codes. Interface fields are implicitly
 * public static final.
 */
package com.fenmevex.constant;

import com.fenmevex.enums.RtdbGlobalEnum;

public interface RtdbConstant {
	int _MAX_PATH = 260;
	int RTDB_TAG_SIZE = 80 - 1;
	int RTDB_DESC_SIZE = 100 - 1;
	int RTDB_UNIT_SIZE = 20 - 1;
	int RTDB_USER_SIZE = 20 - 1;
	int RTDB_SOURCE_SIZE = 256 - 1;
	int RTDB_INSTRUMENT_SIZE = 51 - 1;
	int RTDB_LOCATIONS_SIZE = 5;
	int RTDB_USERINT_SIZE = 2;
	int RTDB_USERREAL_SIZE = 2;
	int RTDB_EQUATION_SIZE = 2037 - 1;
	int RTDB_PACK_OF_SNAPSHOT = 7;
	int RTDB_PACK_OF_POINT = 12;
	int RTDB_PACK_OF_SCAN = 164;
	int RTDB_PACK_OF_CALC = 0;
	int RTDB_FILE_NAME_SIZE = 260;
	/**
	 * Evaluates to 760. RTDB_MAX_PATH below is 2048, and _MAX_PATH is 260.
	 */
	int RTDB_PATH_SIZE = 256 * 3 - 8;
	int RTDB_MAX_USER_COUNT = 100;
	int RTDB_MAX_AUTH_COUNT = 100;
	int RTDB_MAX_AUTHORIZATION_SIZE = 512;
	int RTDB_MAX_BLACKLIST_LEN = 100;
	int RTDB_MAX_SUBSCRIBE_SNAPSHOTS = 1000;
	int RTDB_ARVEX_MAX = 99;
	int RTDB_MAX_PATH = 256 * 8;
	int RTDB_MAX_HOSTNAME_SIZE = 1024;
	int MAJOR_VER = 3;
	int TAG_PROP_VER = 2;
	/**
	 * As Java ints, hex marks with the top bit set are negative, so 0xAAAAAAAA is -1431655766.
	 */
	int LITTLE_HEAD_MARK = 0xAAAAAAAA;
	int BIG_HEAD_MARK = 0x55555555;
	int LITTLE_BODY_MARK = 0xCCCCCCCC;
	int BIG_BODY_MARK = 0x33333333;
	/**
	 * Derived from the field enum: FIELD_BMARK is 15, giving 18.
	 */
	int COMMON_FIELD_CNT = RtdbGlobalEnum.FIELD_BMARK.getNum() + 3;
	/**
	 * FIELD_HCRC is 14, giving 15.
	 */
	int HEADER_FIELD_CNT = RtdbGlobalEnum.FIELD_HCRC.getNum() + 1;
	/**
	 * Holds the same value as LITTLE_HEAD_MARK.
	 */
	int EMPTY_POINTER = 0xAAAAAAAA;
	int ARRAY_WITH_LEN_VALUE = -1;
	int ARRAY_WITH_LEN_ARRAY = -2;
	int PTR_ARRAY_WITH_LEN_ARRAY = -3;
	int PTR_ARRAY = -4;
	int SOCK_BUF_SIZE = 32768;
	int SIZE_PER_TRANS = 40960;
	/**
	 * These match the num values of PrivGroup RO, DW, TA and SA.
	 */
	int RTDB_RO = 0;
	int RTDB_DW = 1;
	int RTDB_TA = 2;
	int RTDB_SA = 3;
	String processName = "RTDBApi4Java";
	int CDR_CHAR = 0;
	int CDR_BYTE = 1;
	int CDR_SHORT = 2;
	int CDR_LONG = 3;
	int CDR_LONGLONG = 4;
	int CDR_FLOAT = 5;
	int CDR_DOUBLE = 6;
	int CDR_BASE_POINT_I = 7;
	int CDR_BASE_POINT_U = 8;
	int CDR_BASE_POINT_G = 9;
	int CDR_SCAN_POINT = 10;
	int CDR_CALC_POINT = 11;
	int CDR_SHORT_SIZE = 2;
	int RTDB_BOOL = 0;
	int RTDB_UINT8 = 1;
	int RTDB_INT8 = 2;
	int RTDB_CHAR = 3;
	int RTDB_UINT16 = 4;
	int RTDB_INT16 = 5;
	int RTDB_UINT32 = 6;
	int RTDB_INT32 = 7;
	int RTDB_INT64 = 8;
	int RTDB_REAL16 = 9;
	int RTDB_REAL32 = 10;
	int RTDB_REAL64 = 11;
	int RTDB_COOR = 12;
	int RTDB_STRING = 13;
	int RTDB_BLOB = 14;
}
