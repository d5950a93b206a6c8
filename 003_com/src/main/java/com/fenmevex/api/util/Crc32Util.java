package com.fenmevex.api.util;

import java.nio.charset.Charset;

/**
 * CRC32 校验工具(IEEE 802.3 多项式 0xEDB88320，与 zlib 的 crc32 相同)。
 * 数据包的头(hcrc)与包体(bcrc)校验、登录口令都用它计算；发送端写入、接收端比较的是同一个 int 值。
 */
public class Crc32Util {

    private static final int[] TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            TABLE[n] = c;
        }
    }

    /**
     * 计算 buffer[begin, end) 的 CRC32
     *
     * @param buffer 数据
     * @param begin  起始下标(含)
     * @param end    结束下标(不含)
     * @param crc    之前一段数据的 CRC32 (从头计算时为 0)
     * @return CRC32 值
     */
    public static int getCRC32(byte[] buffer, int begin, int end, int crc) {
        int c = ~crc;
        for (int i = begin; i < end; i++) {
            c = TABLE[(c ^ buffer[i]) & 0xff] ^ (c >>> 8);
        }
        return ~c;
    }

    /**
     * 计算字符串(GBK 编码)的 CRC32，用于口令
     *
     * @param str 字符串
     * @return CRC32 值
     */
    public static int getCRC32(String str) {
        byte[] bytes = str.getBytes(Charset.forName("GBK"));
        return getCRC32(bytes, 0, bytes.length, 0);
    }
}
