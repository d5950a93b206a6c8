/*
 * Client-side constants: buffer lengths for point attributes, structure packing sizes, message
 * marks, field counts derived from GoldenGlobalEnum, permission levels, CDR type codes and point
 * data type codes. Fields declared in an interface are implicitly public, static and final, so any
 * implementing class or importer reads them directly.
 */
package com.lorrilio.api.constant;

import com.fenmevex.api.enums.GoldenGlobalEnum;

/**
 * 客户端常量定义
 */
public interface GoldenConstant {

    final static int _MAX_PATH = 260;// 常规路径最大长度
    final static int GOLDEN_TAG_SIZE = 79; // 黄金点标签长度
    final static int GOLDEN_DESC_SIZE = 99; // 黄金点描述长度
    final static int GOLDEN_UNIT_SIZE = 19; // 工程单位长度
    final static int GOLDEN_USER_SIZE = 19; // 用户名称长度
    final static int GOLDEN_SOURCE_SIZE = 255; // DCS源长度
    final static int GOLDEN_INSTRUMENT_SIZE = 50; // 仪表类型长度
    final static int GOLDEN_LOCATIONS_SIZE = 5; // 点位置描述长度
    final static int GOLDEN_USERINT_SIZE = 2; // 点UserInt属性个数
    final static int GOLDEN_USERREAL_SIZE = 2; // 点UserReal属性个数
    final static int GOLDEN_EQUATION_SIZE = 2036; // 点计算公式属性长度
    final static int GOLDEN_TYPE_NAME_SIZE = 20; // 数据类型名称长度
    final static int GOLDEN_PACK_OF_SNAPSHOT = 4; // Packing of GoldenSnapshot (in bytes)
    final static int GOLDEN_PACK_OF_POINT = 5; // Packing of GoldenPoint (in bytes)
    final static int GOLDEN_PACK_OF_BASE_POINT = 74; // Packing of BasePoint (in bytes)
    final static int GOLDEN_PACK_OF_SCAN = 164; // Packing of ScanPoint (in bytes)
    final static int GOLDEN_PACK_OF_CALC = 0; // Packing of CalcProperty (in bytes)
    /**
     * Tied to _MAX_PATH, so it is 260, not GOLDEN_PATH_SIZE (760) or GOLDEN_MAX_PATH (2048).
     */
    final static int GOLDEN_FILE_NAME_SIZE = _MAX_PATH; // 最大文件名称长度
    final static int GOLDEN_PATH_SIZE = 760; // 最大路径长度
    final static int GOLDEN_MAX_USER_COUNT = 100; // 最大用户数量
    final static int GOLDEN_MAX_AUTH_COUNT = 100; // 最大权限数量
    final static int GOLDEN_MAX_AUTHORIZATION_SIZE = 512; // 最大权限值
    final static int GOLDEN_MAX_BLACKLIST_LEN = 100; // 黄金服务器支持最大黑名单数量
    final static int GOLDEN_MAX_SUBSCRIBE_SNAPSHOTS = 1000; // 最大订阅点个数
    final static int GOLDEN_ARVEX_MAX = 99; // ARVEx最大值
    final static int GOLDEN_MAX_PATH = 2048; // 最大路径
    final static int GOLDEN_MAX_HOSTNAME_SIZE = 1024; // 主机名字长度
    final static int MAJOR_VER = 3; /* 当前API版本 */
    final static int TAG_PROP_VER = 2; /* TAG点属性版本 */
    /**
     * Hex literals above 0x7FFFFFFF are negative Java ints, so this mark is -1431655766 as a
     * signed int; compare marks as int bit patterns, not by widening to long.
     */
    final static int LITTLE_HEAD_MARK = 0xAAAAAAAA; /* 小端序消息头标记 */
    final static int BIG_HEAD_MARK = 0x55555555; /* 大端序消息头标记 */
    final static int LITTLE_BODY_MARK = 0xCCCCCCCC; /* 小端序消息体标记 */
    final static int BIG_BODY_MARK = 0x33333333; /* 大端序消息体标记 */
    /**
     * Derived from the number that GoldenGlobalEnum.FIELD_BMARK reports plus 3, so renumbering
     * that enum silently changes this count.
     */
    final static int COMMON_FIELD_CNT = GoldenGlobalEnum.FIELD_BMARK.getNum() + 3;/* 消息公共字段数量 */
    /**
     * One more than FIELD_HCRC's number in GoldenGlobalEnum; it moves whenever that enum value
     * does.
     */
    final static int HEADER_FIELD_CNT = GoldenGlobalEnum.FIELD_HCRC.getNum() + 1;/* 消息头字段数量 */
    /**
     * Same bit pattern as LITTLE_HEAD_MARK, so the two cannot be told apart by value alone.
     */
    final static int EMPTY_POINTER = 0xAAAAAAAA;
    /**
     * Four distinct negative codes, -1 down to -4.
     */
    final static int ARRAY_WITH_LEN_VALUE = -1;
    final static int ARRAY_WITH_LEN_ARRAY = -2;
    final static int PTR_ARRAY_WITH_LEN_ARRAY = -3;
    final static int PTR_ARRAY = -4;
    final static int SOCK_BUF_SIZE = 32768;
    /**
     * 4096 * 10 = 40960, which is larger than SOCK_BUF_SIZE (32768).
     */
    final static int SIZE_PER_TRANS = 4096 * 10;
    /**
     * Permission levels take the values 0 to 3.
     */
    final static int GOLDEN_RO = 0; /* golden点只读权限 */
    final static int GOLDEN_DW = 1; /* golden点只写权限 */
    final static int GOLDEN_TA = 2; /* 用户管理权限 */
    final static int GOLDEN_SA = 3; /* 系统管理权限 */
    final static String processName = "GoldenApi4Java";
    /**
     * CDR codes run consecutively from 0 to 12; CDR_SHORT_SIZE below is a byte width of 2, not a
     * code, even though it equals CDR_SHORT.
     */
    final static int CDR_CHAR = 0;
    final static int CDR_BYTE = 1;
    final static int CDR_SHORT = 2;
    final static int CDR_LONG = 3;
    final static int CDR_LONGLONG = 4;
    final static int CDR_FLOAT = 5;
    final static int CDR_DOUBLE = 6;
    final static int CDR_BASE_POINT_I = 7;
    final static int CDR_BASE_POINT_U = 8;
    final static int CDR_BASE_POINT_G = 9;
    final static int CDR_SCAN_POINT = 10;
    final static int CDR_CALC_POINT = 11;
    final static int CDR_NAMED_TYPE_FIELD = 12;
    final static int CDR_SHORT_SIZE = 2;

    /**
     * Point data type codes run consecutively from 0 (GOLDEN_BOOL) to 14 (GOLDEN_BLOB).
     */
    final static int GOLDEN_BOOL = 0;
    final static int GOLDEN_UINT8 = 1;
    final static int GOLDEN_INT8 = 2;
    final static int GOLDEN_CHAR = 3;
    final static int GOLDEN_UINT16 = 4;
    final static int GOLDEN_INT16 = 5;
    final static int GOLDEN_UINT32 = 6;
    final static int GOLDEN_INT32 = 7;
    final static int GOLDEN_INT64 = 8;
    final static int GOLDEN_REAL16 = 9;
    final static int GOLDEN_REAL32 = 10;
    final static int GOLDEN_REAL64 = 11;
    final static int GOLDEN_COOR = 12;
    final static int GOLDEN_STRING = 13;
    final static int GOLDEN_BLOB = 14;

}
