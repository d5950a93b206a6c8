package com.fenmevex.api.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 基本类型与字节数组的转换，小端字节序(低字节在前)，与 MemoryStream 读写数据包的顺序一致；
 * 字符与字符串按 GBK 编码。与 BytesConvert 结果相同的成员直接调用它；longToBytes(long) 由 BytesConvert
 * 调用本类，BytesConvert 里没有同样字节序的写法；按下标读单个字符(bytesToChar)与非 0 即 true 的
 * bytesToBoolean 与 BytesConvert 不同，都留在本类。
 */
public class BytesConvertUtil {

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 整数(低32位) 转换为 4 字节
     */
    public static byte[] intToBytes(long n) {
        // The cast keeps only the low 32 bits: 0x100000001L is written as 1.
        return BytesConvert.intToBytes((int) n);
    }

    /**
     * long 转换为 8 字节
     */
    public static byte[] longToBytes(long n) {
        // Byte i holds bits 8i to 8i+7, so 1L becomes 01 00 00 00 00 00 00 00.
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (n >> (8 * i));
        }
        return b;
    }

    /**
     * short 转换为 2 字节
     */
    public static byte[] shortToBytes(short n) {
        return BytesConvert.shortToBytes(n);
    }

    /**
     * float 转换为 4 字节(调用方都传 start = 0)
     */
    public static byte[] floatToBytes(float x, int start) {
        return BytesConvert.floatToBytes(x, start);
    }

    /**
     * double 转换为 8 字节(调用方都传 start = 0)
     */
    public static byte[] doubleToBytes(double x, int start) {
        return BytesConvert.doubleToBytes(x, start);
    }

    /**
     * 单个字符转换为 GBK 字节(调用方都传 start = 0)
     */
    public static byte[] charToBytes(char c, int start) throws UnsupportedEncodingException {
        return BytesConvert.charToBytes(c, start);
    }

    /**
     * n 个 0 字节(填充)
     */
    public static byte[] fillBytes(int n) {
        return BytesConvert.fillBytes(n);
    }

    /**
     * 布尔值转换为 1 字节：true 为 1，false 为 0
     */
    public static byte[] booleanToBytes(boolean n) {
        return BytesConvert.booleanToBytes(n);
    }

    /**
     * 读取 bytes[index] 处的单字节字符
     */
    public static char bytesToChar(byte[] bytes, int index) {
        // Decodes exactly one byte at index; index must lie inside bytes.
        return new String(bytes, index, 1, GBK).charAt(0);
    }

    /**
     * 整个字节数组按 GBK 转换为字符数组(调用方都传 start = 0)
     */
    public static char[] bytesToCharArray(byte[] bytes, int start) throws UnsupportedEncodingException {
        return BytesConvert.bytesToCharArray(bytes, start);
    }

    /**
     * 读取 bytes[index] 起的 short
     */
    public static short bytesToShort(byte[] bytes, int index) {
        return BytesConvert.bytesToShort(bytes, index);
    }

    /**
     * 读取 bytes[index] 起的 int
     */
    public static int bytesToInt(byte[] bytes, int index) {
        return BytesConvert.bytesToInt(bytes, index);
    }

    /**
     * 读取 bytes[index] 起的 long
     */
    public static long bytesToLong(byte[] bytes, int index) {
        return BytesConvert.bytesToLong(bytes, index);
    }

    /**
     * 读取 bytes[index] 起的 float
     */
    public static float bytesToFloat(byte[] bytes, int index) {
        return BytesConvert.bytesToFloat(bytes, index);
    }

    /**
     * 读取 bytes[index] 起的 double
     */
    public static double bytesToDouble(byte[] bytes, int index) {
        return BytesConvert.bytesToDouble(bytes, index);
    }

    /**
     * 字节转换为布尔值：非 0 为 true
     */
    public static void bytesToBoolean(byte[] bytes, Boolean[] bools) {
        // bools must have at least as many entries as bytes: bytes {0, 2} give {false, true}.
        for (int i = 0; i < bytes.length; i++) {
            bools[i] = bytes[i] != 0;
        }
    }
}
