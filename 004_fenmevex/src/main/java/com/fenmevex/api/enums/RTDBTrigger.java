/*
 * Trigger modes for calculated tags, coded 0-3. parse walks values() and returns the first
 * constant whose code matches, or null when none does, for example for -1 or 4.
 */
package com.fenmevex.api.enums;

public enum RTDBTrigger {

    RTDB_NULL_TRIGGER(0),///< 无触发设置
    RTDB_EVENT_TRIGGER(1),///< 当输入位号发生的任何变化，计算位号将被立即启动计算
    RTDB_TIMER_TRIGGER(2),///< 当所有输入位号都是扫描位号后可以选择 TimerTrigger 选项。
    //设置此选项后，计算位号将被周期性执行，循环时间由所有输入扫描位号中最小的循环时间决定。
    RTDB_FIXTIME_TRIGGER(3);///< 设置此选项后计算位号将被指定的时间点执行，这一般应用于日报表计算的情形。

    int num;

    RTDBTrigger(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RTDBTrigger parse(int num) {
        for (RTDBTrigger rtdbTrigger : RTDBTrigger.values()) {
            if (rtdbTrigger.getNum() == num) {
                return rtdbTrigger;
            }
        }
        return null;
    }

}
