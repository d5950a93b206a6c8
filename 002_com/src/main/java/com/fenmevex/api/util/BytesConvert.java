package com.fenmevex.api.util;

import java.io.UnsupportedEncodingException;

/**
 *
 *byte转换工具
 *
 */
public class BytesConvert {

    /**
     * 数值 转换为 byte[]
     *
     * @param n 整数
     * @return byte[]
     */
    public static byte[] intToBytes(long n) {
        // Delegates to BytesConvertUtil; the byte order is whatever that helper uses.
        return BytesConvertUtil.intToBytes(n);
    }

    /**
     * 数值 转换为 byte[]
     *
     * @param n 整数
     * @return byte[]
     */
    public static byte[] longToBytes(long n) {
        return BytesConvertUtil.longToBytes(n);
    }
    /**
     * 数值 转换为 byte[]-2
     *
     * @param n 整数
     */
    public static void longToBytes(long n, byte[] array, int startIndex) {
        // Big-endian: most significant byte at startIndex. Needs 8 bytes from startIndex.
        array[7 + startIndex] = (byte) (n & 0xff);
        array[6 + startIndex] = (byte) ((n >> 8) & 0xff);
        array[5 + startIndex] = (byte) ((n >> 16) & 0xff);
        array[4 + startIndex] = (byte) ((n >> 24) & 0xff);
        array[3 + startIndex] = (byte) ((n >> 32) & 0xff);
        array[2 + startIndex] = (byte) ((n >> 40) & 0xff);
        array[1 + startIndex] = (byte) ((n >> 48) & 0xff);
        array[0 + startIndex] = (byte) ((n >> 56) & 0xff);
    }

    /**
     * byte[] 转换为 long
     *
     * @param array byte[]
     * @return long
     */
    public static long bytesToLong(byte[] array) {
        // Big-endian read of array[0..7], the inverse of longToBytes(long, byte[], int).
        return ((((long) array[0] & 0xff) << 56)
                | (((long) array[1] & 0xff) << 48)
                | (((long) array[2] & 0xff) << 40)
                | (((long) array[3] & 0xff) << 32)
                | (((long) array[4] & 0xff) << 24)
                | (((long) array[5] & 0xff) << 16)
                | (((long) array[6] & 0xff) << 8)
                | (((long) array[7] & 0xff) << 0));
    }
    /**
     * byte[] 转换为 long-2
     *
     * @param array byte[]
     * @return long
     */
    public static long bytesToLong(byte[] array, int startIndex) {
        // Little-endian, unlike the single-argument bytesToLong: array[startIndex] is the lowest
        // byte.
        return ((((long) array[startIndex + 7] & 0xff) << 56)
                | (((long) array[startIndex + 6] & 0xff) << 48)
                | (((long) array[startIndex + 5] & 0xff) << 40)
                | (((long) array[startIndex + 4] & 0xff) << 32)
                | (((long) array[startIndex + 3] & 0xff) << 24)
                | (((long) array[startIndex + 2] & 0xff) << 16)
                | (((long) array[startIndex + 1] & 0xff) << 8)
                | (((long) array[startIndex + 0] & 0xff) << 0));
    }
    /**
     * 数值 转换为 byte数组
     *
     * @param n 整数
     * @return byte[]
     */
    public static byte[] uintToBytes(long n) {
        // Big-endian 4 bytes; only the low 32 bits of n are kept, so e.g. 0x1_0000_0001 becomes 00
        // 00 00 01.
        byte[] b = new byte[4];
        b[3] = (byte) (n & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[0] = (byte) (n >> 24 & 0xff);
        return b;
    }
    /**
     * 数值 转换为 byte数组-2
     *
     * @param n 整数
     */
    public static void uintToBytes(long n,byte[] array,int startIndex) {
        array[3+startIndex] = (byte) (n & 0xff);
        array[2+startIndex] = (byte) (n >> 8 & 0xff);
        array[1+startIndex] = (byte) (n >> 16 & 0xff);
        array[0+startIndex] = (byte) (n >> 24 & 0xff);
    }

    /**
     * 数值 转换为 int
     *
     * @param bytes byte数组
     * @return int
     */
    public static long bytesToUint(byte[] bytes) {
        // The top byte is widened to long before shifting, so values with the top bit set stay
        // positive, e.g. FF FF FF FF gives 4294967295.
        return ((((long) bytes[0] & 0xff) << 24)
                | (((int) bytes[1] & 0xff) << 16)
                | (((int) bytes[2] & 0xff) << 8)
                | (((int) bytes[3] & 0xff)));
    }
    /**
     * 数值 转换为 int-2
     *
     * @param bytes byte数组
     * @return int
     */
    public static long bytesToUint(byte[] bytes,int startIndex) {
        return ((((long) bytes[startIndex] & 0xff) << 24)
                | (((int) bytes[startIndex+1] & 0xff) << 16)
                | (((int) bytes[startIndex+2] & 0xff) << 8)
                | (((int) bytes[startIndex+3] & 0xff)));
    }


    /**
     * 数值 转换为 byte[]
     *
     * @param n 整数
     * @return byte[]
     */
    public static byte[] intToBytes(int n) {
        // Little-endian: 1 becomes 01 00 00 00. The three-argument overload below writes
        // big-endian.
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * 数值 转换为 byte[]
     *
     * @param n 整数
     */
    public static void intToBytes(int n,byte[] b,int startIndex) {
        // Big-endian, the opposite order of intToBytes(int).
        b[3+startIndex] = (byte) (n & 0xff);
        b[2+startIndex] = (byte) (n >> 8 & 0xff);
        b[1+startIndex] = (byte) (n >> 16 & 0xff);
        b[0+startIndex] = (byte) (n >> 24 & 0xff);
    }

    /**
     * 数值 转换为 int
     *
     * @param src byte数组
     * @return int
     */
    public static int bytesToInt(byte[] src) {
        // Big-endian; shorter input is right-aligned and left-filled with zero, so {1, 2} gives
        // 0x0102 = 258. For longer input only the last 4 bytes are used.
        byte[] dest = new byte[4];
        int d = dest.length - 1;
        int s = src.length - 1;
        while (d >= 0) {
            if (s >= 0) {
                dest[d] = src[s];
            } else {
                dest[d] = 0x0;
            }
            --d;
            --s;
        }
        int i5 = ((dest[0] & 0xff) << 24);
        int i6 = ((dest[1] & 0xff) << 16);
        int i7 = ((dest[2] & 0xff) << 8);
        int i8 = ((dest[3] & 0xff));
        return i5 + i6 + i7 + i8;
    }
    /**
     * 数值 转换为 int-2
     *
     * @param bytes byte数组
     * @return int
     */
    public static int bytesToInt(byte[] bytes,int startIndex) {
        // Little-endian, unlike bytesToInt(byte[]).
        return ((((int) bytes[startIndex+3] & 0xff) << 24)
                | (((int) bytes[startIndex+2] & 0xff) << 16)
                | (((int) bytes[startIndex+1] & 0xff) << 8)
                | (((int) bytes[startIndex] & 0xff)));
    }

    /**
     * 数值 转换为 short
     *
     * @param bytes byte
     * @return short
     */
    public static short bytesToShort(byte[] bytes) {
        // Little-endian: bytes[0] is the low byte, matching shortToBytes(short).
        return (short) ((((short) bytes[1] & 0xff) << 8)
                | (((short) bytes[0] & 0xff)));
    }
    /**
     * 数值 转换为 short-2
     *
     * @param bytes byte
     * @return short
     */
    public static short bytesToShort(byte[] bytes, int startIndex) {
        return (short) ((((short) bytes[startIndex+1] & 0xff) << 8)
                | (((short) bytes[startIndex] & 0xff)));
    }


    /**
     * 数值 转换为 short
     *
     * @param n 整数
     * @return byte[]
     */
    public static byte[] shortToBytes(short n) {
        byte[] s = new byte[2];
        s[0] = (byte) (n & 0xff);
        s[1] = (byte) (n >> 8 & 0xff);
        return s;
    }
    /**
     * 填充数组
     */
    public static byte[] fillBytes(int n) {
        // A zeroed array of n bytes; negative n throws NegativeArraySizeException.
        byte[] s = new byte[n];
        return s;
    }

    /**
     * 数值 转换为 short
     *
     * @param n 整数
     */
    public static void shortToBytes(short n,byte[] s,int startIndex) {
        // Big-endian, the reverse of shortToBytes(short).
        s[startIndex+1] = (byte) (n & 0xff);
        s[startIndex] = (byte) (n >> 8 & 0xff);
    }

    /**
     * 数值 转换为 unsigned short
     *
     * @param n 整数
     * @return byte[]
     */
    public static byte[] ushortToBytes(int n) {
        // Big-endian, low 16 bits only; 0x1234 gives 12 34.
        byte[] s = new byte[2];
        s[1] = (byte) (n & 0xff);
        s[0] = (byte) (n >> 8 & 0xff);
        return s;
    }

    /**
     * 数值 转换为 unsigned short-2
     *
     * @param n 整数
     */
    public static void shortToBytes(int n,byte[] s,int startIndex) {
        s[startIndex+1] = (byte) (n & 0xff);
        s[startIndex] = (byte) (n >> 8 & 0xff);
    }

    /**
     * 数值 转换为 int
     *
     * @param bytes
     * @return int
     */
    public static int bytesToUshort(byte[] bytes) {
        // Big-endian, result 0..65535 because both bytes are masked.
        return ((((int) bytes[0] & 0xff) << 8)
                | (((int) bytes[1] & 0xff)));
    }
    /**
     * 数值 转换为 int -2
     *
     * @param bytes
     * @return int
     */
    public static int bytesToUshort(byte[] bytes,int startIndex) {
        return ((((int) bytes[startIndex] & 0xff) << 8)
                | (((int) bytes[startIndex+1] & 0xff)));
    }
    /**
     * 单个字符转换byte
     *
     * @param source
     * @param lens
     * @return
     *
     */
    public static byte[] charToBytes(char source, int lens) throws UnsupportedEncodingException {
        // The lens argument is not used; output length depends on GBK, one byte for ASCII and two
        // for most Chinese characters.
        String str = new String(new char[] { source });
        byte[] bytes = str.getBytes("GBK");
        return bytes;
    }

    /**
     * 字符数组转换byte
     *
     * @param source
     *            字符数组
     * @param lens
     * @return
     */
    public static byte[] charArrayToBytes(char[] source, int lens) throws UnsupportedEncodingException {
        String str = new String(source);
        byte[] bytes = str.getBytes("GBK");
        return bytes;
    }

    /**
     * byte转换单个字符
     *
     * @param b
     *            byte数组
     * @return
     */
    public static char bytesToChar(byte[] b, int len) throws UnsupportedEncodingException {
        // Decodes the whole array as GBK and returns the first char; an empty decode throws
        // ArrayIndexOutOfBoundsException.
        String str = new String(b, "GBK");
        return str.toCharArray()[0];
    }

    /**
     * byte转换布尔值
     *
     * @param bytes
     *            byte
     * @param bools
     *            布尔的数值
     */
    public static void bytesToBoolean(byte[] bytes, Boolean[] bools) throws UnsupportedEncodingException {
        // Only 0x01 maps to true; any other byte is false. bools must be at least as long as
        // bytes.
        for(int i=0;i<bytes.length;i++){
            if (bytes[i] == 0x01) {
                bools[i]=true;
            } else {
                bools[i]=false;
            }
        }

    }

    /**
     * 布尔值转换byte
     *
     * @param n
     *            布尔的数值
     * @return byte数组
     *
     */
    public static byte[] booleanToBytes(boolean n) {
        byte[] m = new byte[1];
        if (n)
            m[0] = 0x01;
        else
            m[0] = 0x00;
        return m;
    }

    /**
     * byte转换字符数组
     *
     * @param b
     * @param len
     * @return
     * @throws UnsupportedEncodingException
     */
    public static char[] bytesToCharArray(byte[] b, int len) throws UnsupportedEncodingException {
        String str = new String(b, "GBK");
        return str.toCharArray();
    }

    /**
     * 单精度浮点转换byte
     *
     * @param x
     * @param len
     * @return
     */
    public static byte[] floatToBytes(float x, int len) {
        byte[] bytes = new byte[4];
        // float转为int类型
        int l = Float.floatToIntBits(x);
        for (int i = 0; i < 4; i++) {
            // Writes at bytes[len + i] into a fresh 4-byte array, so only len 0 works; any other
            // value throws ArrayIndexOutOfBoundsException. Low byte first.
            bytes[len + i] = new Integer(l).byteValue();
            // 每次右移8bit
            l = l >> 8;
        }
        return bytes;
    }

    /**
     * byte转换浮点数
     *
     * @param bytes
     *            byte数组
     * @param len
     * @return
     */
    public static float bytesToFloat(byte[] bytes, int len) {
        // 低字节在前，逐字节拼接
        int s = bytes[len];
        // Each step masks off sign extension from the byte just added; the top byte needs no mask
        // because shifting by 24 fills the int.
        s &= 0xFF;
        int s0 = ((((int) bytes[len + 1]) << 8) | s) & 0xFFFF;
        int s1 = ((((int) bytes[len + 2]) << 16) | s0) & 0xFFFFFF;
        int s2 = ((((int) bytes[len + 3]) << 24) | s1);
        return Float.intBitsToFloat(s2);

    }

    /**
     * 双精度浮点转换byte
     *
     * @param x
     * @param len
     * @return
     */
    public static byte[] doubleToBytes(double x, int len) {
        byte[] bytes = new byte[8];
        // double转为long类型
        long l = Double.doubleToLongBits(x);
        for (int i = 0; i < 8; i++) {
            // As in floatToBytes, only len 0 fits the fresh 8-byte array; output is little-endian.
            bytes[len + i] = new Long(l).byteValue();
            // 每次右移8bit
            l = l >> 8;
        }
        return bytes;
    }

    /**
     * byte转换双精度浮点数
     *
     * @param bytes
     *            byte数组
     * @param len
     * @return
     */
    public static double bytesToDouble(byte[] bytes, int len) {
        // 低字节在前，逐字节拼接
        long s = bytes[len];
        s &= 0xFFL;
        long s0 = (((((long) bytes[len + 1]) << 8L) | s) & 0xFFFFL);
        long s1 = (((((long) bytes[len + 2]) << 16L) | s0) & 0xFFFFFFL);

        long s2 = ((((long) bytes[len + 3]) << 24L) | s1) & 0xFFFFFFFFL;
        long s3 = ((((long) bytes[len + 4]) << 32L) | s2) & 0xFFFFFFFFFFL;
        long s4 = ((((long) bytes[len + 5]) << 40L) | s3) & 0xFFFFFFFFFFFFL;
        long s5 = ((((long) bytes[len + 6]) << 48L) | s4) & 0xFFFFFFFFFFFFFFL;
        // The top byte's sign extension is pushed out by the 56-bit shift, so no mask is needed.
        long s6 = ((((long) bytes[len + 7]) << 56L) | s5);

        return Double.longBitsToDouble(s6);

    }
}
