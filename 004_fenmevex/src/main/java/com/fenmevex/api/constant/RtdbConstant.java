/*
 * Shared constants for the RTDB client: length limits for tag text fields, paths and names, packet
 * and buffer sizes, head and body mark words, CDR sentinels and type codes, privilege levels and
 * value-type codes. Two field counts are computed from RtdbGlobalEnum when the interface is
 * initialized.
 */
package com.fenmevex.api.constant;

import com.fenmevex.enums.RtdbGlobalEnum;

public interface RtdbConstant {
    int _MAX_PATH = 260;

    /**
     * 位号名最大长度
     */
    int RTDB_TAG_SIZE = 79;

    /**
     * 位号描述最大长度
     */
    int RTDB_DESC_SIZE = 99;

    /**
     * 位号单位最大长度
     */
    int RTDB_UNIT_SIZE = 19;

    /**
     * 位号用户名最大长度
     */
    int RTDB_USER_SIZE = 19;
    int RTDB_SOURCE_SIZE = 255;
    int RTDB_INSTRUMENT_SIZE = 50;
    int RTDB_LOCATIONS_SIZE = 5;
    int RTDB_USERINT_SIZE = 2;
    int RTDB_USERREAL_SIZE = 2;
    int RTDB_EQUATION_SIZE = 2036;
    int RTDB_TYPE_NAME_SIZE = 20;
    int RTDB_PACK_OF_SNAPSHOT = 4;
    int RTDB_PACK_OF_POINT = 5;
    int RTDB_MIN_EQUATION_SIZE = 480;
    /**
     * 0xF800 is 63488 in decimal.
     */
    int RTDB_MAX_EQUATION_SIZE = 0xF800;
    int RTDB_PACK_OF_MAX_CALC = 2036;
    int RTDB_PACK_OF_MIN_CALC = 19;
    int RTDB_PACK_OF_BASE_POINT = 74;
    int RTDB_PACK_OF_SCAN = 164;
    int RTDB_PACK_OF_CALC = 0;
    int RTDB_FILE_NAME_SIZE = 260;
    int RTDB_PATH_SIZE = 760;

    /**
     * 用户最大数
     */
    int RTDB_MAX_USER_COUNT = 100;

    /**
     * 表级授权最大数
     */
    int RTDB_MAX_AUTH_COUNT = 100;

    int RTDB_MAX_AUTHORIZATION_SIZE = 512;
    int RTDB_MAX_BLACKLIST_LEN = 100;
    int RTDB_MAX_SUBSCRIBE_SNAPSHOTS = 1000;

    int RTDB_ARVEX_MAX = 99;
    int RTDB_MAX_PATH = 2048;
    int RTDB_MAX_HOSTNAME_SIZE = 1024;

    int MAJOR_VER = 3;

    int TAG_PROP_VER = 2;

    /**
     * The literal exceeds Integer.MAX_VALUE, so as an int it holds a negative value, as does
     * 0xCCCCCCCC. Compare these marks as 32-bit patterns, not as magnitudes.
     */
    int LITTLE_HEAD_MARK = 0xAAAAAAAA;

    int BIG_HEAD_MARK = 0x55555555;
    int LITTLE_BODY_MARK = 0xCCCCCCCC;
    int BIG_BODY_MARK = 0x33333333;

    /**
     * Not a compile-time constant: it is evaluated when this interface is initialized, as
     * FIELD_BMARK's number plus three.
     */
    int COMMON_FIELD_CNT = 1 + RtdbGlobalEnum.FIELD_BMARK.getNum() + 2;
    /**
     * FIELD_HCRC's number plus one, i.e. the count of indices from 0 through FIELD_HCRC.
     */
    int HEADER_FIELD_CNT = 1 + RtdbGlobalEnum.FIELD_HCRC.getNum();

    /*
     * 规定CDR中的空指针将由特定的数值来表示
     */
    int EMPTY_POINTER = 0xAAAAAAAA;

    /**
     * All four markers are negative, so none equals a length of zero or more.
     */
    int ARRAY_WITH_LEN_VALUE = -1;
    int ARRAY_WITH_LEN_ARRAY = -2;
    int PTR_ARRAY_WITH_LEN_ARRAY = -3;
    int PTR_ARRAY = -4;

    /**
     * 套接字初始缓存大小
     */
    int SOCK_BUF_SIZE = 0x8000;

    /**
     * 每次分块传输的数据量
     */
    int SIZE_PER_TRANS = 0xA000;

    /**
     * Read only
     */
    int RTDB_RO = 0;

    /**
     * Dataway
     */
    int RTDB_DW = 1;

    /**
     * Table admin
     */
    int RTDB_TA = 2;

    /**
     * System admin
     */
    int RTDB_SA = 3;

    String processName = "RtdbApi4Java";

    /**
     * CDR type codes run consecutively from 0 to 12.
     */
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

    int CDR_NAMED_TYPE_FIELD = 12;

    int CDR_SHORT_SIZE = 2;



    /**
     * Value-type codes run consecutively from 0 to 14.
     */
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
