/*
 * Timestamp policies for calculated tags, coded 0-2. parse does a linear scan of values() and
 * returns null when no constant carries the code.
 */
package com.fenmevex.api.enums;

public enum RTDBTimeCopy {

    RTDB_CALC_TIME(0), ///< 数据时间戳是当前服务器时间
    RTDB_LATEST_TIME(1), ///< 将数据时间戳设置为依赖的输入位号中时间最晚的输入的时间戳。
    RTDB_EARLIEST_TIME(2); ///< 将数据时间戳设置为依赖的输入位号中时间最早的输入的时间戳。

    int num;

    RTDBTimeCopy(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RTDBTimeCopy parse(int num) {
        for (RTDBTimeCopy rtdbTimeCopy : RTDBTimeCopy.values()) {
            if (rtdbTimeCopy.getNum() == num) {
                return rtdbTimeCopy;
            }
        }
        return null;
    }
}
