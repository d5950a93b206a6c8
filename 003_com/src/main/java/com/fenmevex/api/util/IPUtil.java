package com.fenmevex.api.util;

/**
 * IP 地址与整数之间的转换
 * ipToInt/intToIp1: "a.b.c.d" 与 a 在最高字节的整数互转(授权、黑名单的地址和掩码)
 * intToIp: 整数的最低字节为第一段(服务器返回的连接地址，网络字节序按小端读出)
 */
public class IPUtil {

    /**
     * "a.b.c.d" 转为整数，a 为最高字节
     *
     * @param ip IP 地址或掩码
     * @return 整数
     */
    public static int ipToInt(String ip) {
        String[] parts = ip.trim().split("\\.");
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) | (Integer.parseInt(parts[i].trim()) & 0xff);
        }
        return result;
    }

    /**
     * 整数转为 "a.b.c.d"，最低字节为 a
     *
     * @param ip 整数
     * @return IP 地址
     */
    public static String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    /**
     * 整数转为 "a.b.c.d"，最高字节为 a (ipToInt 的逆运算)
     *
     * @param ip 整数
     * @return IP 地址
     */
    public static String intToIp1(int ip) {
        return ((ip >>> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "." + (ip & 0xff);
    }
}
