/*
 * Converts between Date and the split seconds-plus-milliseconds form, singly and in batches, and
 * formats or parses seconds as text. Floor arithmetic is used, so getDate(getSecond(d),
 * getMilSecond(d)) returns d for any d whose second count fits in an int.
 */
package com.fenmevex.api.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换工具：数据包中的时间为 秒(int，自1970-01-01 UTC) 加 毫秒(short) 两部分，
 * 字符串时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 取时间的秒数
     */
    public static int getSecond(Date date) {
        // floorDiv rounds toward negative infinity, so -1500 ms gives -2, not -1; the int cast
        // wraps any second count beyond Integer.MAX_VALUE.
        return (int) Math.floorDiv(date.getTime(), 1000L);
    }

    /**
     * 取时间的毫秒部分(0~999)
     */
    public static short getMilSecond(Date date) {
        // floorMod keeps the result in 0 to 999 even for negative times: -1500 ms gives 500, which
        // pairs with second -2.
        return (short) Math.floorMod(date.getTime(), 1000L);
    }

    /**
     * 批量取时间的秒数
     */
    public static int[] getSecond(Date[] dates) {
        int[] seconds = new int[dates.length];
        for (int i = 0; i < dates.length; i++) {
            seconds[i] = getSecond(dates[i]);
        }
        return seconds;
    }

    /**
     * 批量取时间的毫秒部分
     */
    public static short[] getMilSecond(Date[] dates) {
        short[] milSeconds = new short[dates.length];
        for (int i = 0; i < dates.length; i++) {
            milSeconds[i] = getMilSecond(dates[i]);
        }
        return milSeconds;
    }

    /**
     * 由秒数和毫秒组成时间
     */
    public static Date getDate(int second, short milSecond) {
        // Multiplying by 1000L forces long arithmetic; 3,000,000 * 1000 would overflow int.
        return new Date(second * 1000L + milSecond);
    }

    /**
     * 批量由秒数和毫秒组成时间，填入 dates
     */
    public static void getDate(Date[] dates, int[] seconds, short[] milSeconds) {
        // The loop runs to dates.length, so seconds and milSeconds must be at least that long, or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < dates.length; i++) {
            dates[i] = getDate(seconds[i], milSeconds[i]);
        }
    }

    /**
     * 批量把秒数格式化为 yyyy-MM-dd HH:mm:ss 字符串，填入 dates
     */
    public static void getDate(String[] dates, int[] seconds) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe; it uses the JVM's
        // default time zone, so output differs between machines.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        // Stops at the shorter array; extra slots in dates keep their old contents.
        for (int i = 0; i < dates.length && i < seconds.length; i++) {
            dates[i] = format.format(new Date(seconds[i] * 1000L));
        }
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 字符串解析为时间
     */
    public static Date stringToDate(String str) throws ParseException {
        // Trims the input first; parsing uses the default time zone and throws ParseException on a
        // bad string.
        return new SimpleDateFormat(PATTERN).parse(str.trim());
    }
}
