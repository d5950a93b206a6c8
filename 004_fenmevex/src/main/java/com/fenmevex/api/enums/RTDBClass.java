/*
 * Tag classes with the integer codes 0-4. parse maps a code back through an explicit switch and
 * yields null for any other value, so callers must check for null before using the result.
 */
package com.fenmevex.api.enums;

/**
 * 位号类型
 */
public enum RTDBClass {

    RTDB_BASE(0), ///< 基本位号
    RTDB_SCAN(1), ///< 扫描位号
    RTDB_CALC(2), ///< 计算位号
    RTDB_CALCSCAN(3), ///< 扫描计算位号
    RTDB_ALARM(4); ///< 警报位号

    private int num;

    RTDBClass(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RTDBClass parse(int num) {
        switch (num) {
            case 0:
                return RTDB_BASE;
            case 1:
                return RTDB_SCAN;
            case 2:
                return RTDB_CALC;
            case 3:
                return RTDB_CALCSCAN;
            case 4:
                return RTDB_ALARM;
            default:
                return null;
        }
    }
}
