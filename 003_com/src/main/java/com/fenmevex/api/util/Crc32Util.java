package com.fenmevex.api.util;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * CRC32 校验工具(IEEE 802.3 多项式 0xEDB88320，与 zlib 的 crc32 相同)。
 * 数据包的头(hcrc)与包体(bcrc)校验、登录口令都用它计算；发送端写入、接收端比较的是同一个 int 值。
 */
public class Crc32Util {

    /**
     * 计算 buffer[begin, end) 的 CRC32
     *
     * @param buffer 数据
     * @param begin  起始下标(含)
     * @param end    结束下标(不含)
     * @param crc    从头计算时为 0 (调用方都传 0)；只在区间为空时作为结果原样返回
     * @return CRC32 值
     */
    public static int getCRC32(byte[] buffer, int begin, int end, int crc) {
        // An empty or reversed range computes nothing and returns crc unchanged.
        if (end <= begin) {
            return crc;
        }
        CRC32 c = new CRC32();
        c.update(buffer, begin, end - begin);
        // The unsigned 32-bit value is cast to int, so results above 0x7FFFFFFF come out negative.
        return (int) c.getValue();
    }

    /**
     * 计算字符串(GBK 编码)的 CRC32，用于口令
     *
     * @param str 字符串
     * @return CRC32 值
     */
    public static int getCRC32(String str) {
        // Uses GBK bytes, so the same text in another encoding gives a different CRC.
        byte[] bytes = str.getBytes(Charset.forName("GBK"));
        return getCRC32(bytes, 0, bytes.length, 0);
    }
}
