package com.fenmevex.api.model;

import com.fenmevex.api.util.BytesConvertUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 封装数据流
 */
public class MemoryStream {
    /**
     * 当前读取的位置指针
     */
    private int bufferIndex = 0;

    public int getBufferIndex() {
        return bufferIndex;
    }



    /**
     * 数据buffer
     */
    private byte[] buffer = null;
    public byte[] getBuffer() {
        return buffer;
    }
    /**
     * 输出流
     */
    private ByteArrayOutputStream stream = null;
    /**
     * 创建新的数据流
     *
     * @param bytes 字节数组
     */
    public MemoryStream(byte[] bytes) {
        // Wraps the array without copying it, so reads see later changes to it. The write methods
        // need the no-arg constructor, because stream stays null here.
        buffer = bytes;
    }
    /**
     * 创建新的数据流
     */
    public MemoryStream() {
        // Write mode only: buffer stays null, so every read method fails on this instance.
        stream = new ByteArrayOutputStream();
    }
    /**
     * 跳过x个字节数
     *
     * @param count 指定字节数
     */
    public void skip(int count) {
        // No bounds check; a position past the end only fails on the next read.
        bufferIndex += count;
    }
    /**
     * 读取Char
     *
     * @return 读取到的字符
     */
    public char readChar() throws UnsupportedEncodingException {

        char result = BytesConvertUtil.bytesToChar(this.buffer, bufferIndex);
        // Advances by one byte, so each char is taken from a single byte.
        bufferIndex += 1;
        return result;
    }
    /**
     * 读取Byte
     *
     * @return 读取到的字节
     */
    public byte readByte() {
        byte result = this.buffer[bufferIndex];
        bufferIndex += 1;
        return result;
    }
    /**
     * 读取Short
     *
     * @return Short值
     */
    public short readShort() {
        short result = BytesConvertUtil.bytesToShort(this.buffer, bufferIndex);
        bufferIndex += 2;
        return result;
    }
    /**
     * 读取Int
     *
     * @return Int值
     */
    public int readInt() {
        int result = BytesConvertUtil.bytesToInt(this.buffer, bufferIndex);
        bufferIndex += 4;
        return result;
    }
    /**
     * 读取 long
     *
     * @return long值
     */
    public long readLong() {
        long result = BytesConvertUtil.bytesToLong(this.buffer, bufferIndex);
        bufferIndex += 8;
        return result;
    }
    /**
     * 读取 float
     *
     * @return float值
     */
    public float readFloat() {
        float result = BytesConvertUtil.bytesToFloat(this.buffer, bufferIndex);
        bufferIndex += 4;
        return result;
    }
    /**
     * 读取double
     *
     * @return double值
     */
    public double readDouble() {
        double result = BytesConvertUtil.bytesToDouble(this.buffer, bufferIndex);
        bufferIndex += 8;
        return result;
    }
    /**
     * 读取字符串
     *
     * @param length 读取字符串长度
     * @return 字符串
     */
    public String readString(int length) throws UnsupportedEncodingException {
        // The last byte of the field is dropped as its terminator. For length 21 it decodes 20 GBK
        // bytes and still advances 21, and length 0 throws.
        String result = new String(this.buffer, bufferIndex, length - 1, "GBK");
        bufferIndex += length;
        return result;
    }
    /**
     * 读取字节数组
     *
     * @param length 数组长度
     * @return 字节数组
     */
    public byte[] readBytes(int length) {
        byte[] result = new byte[length];
        // Throws if fewer than length bytes remain, and the position is then left unmoved.
        System.arraycopy(this.buffer, bufferIndex, result, 0, length);
        bufferIndex += length;
        return result;
    }
    /**
     * 读取short数组
     *
     * @param length 数组长度
     * @return short数组
     */
    public short[] readShortArray(int length) {
        short[] result = new short[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.readShort();
        }
        return result;
    }
    /**
     * 读取Int数组
     *
     * @param length 数组长度
     * @return Int数组
     */
    public int[] readIntArray(int length) {
        int[] result = new int[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.readInt();
        }
        return result;
    }
    /**
     * 读取Long数组
     *
     * @param length 数组长度
     * @return Long数组
     */
    public long[] readLongArray(int length) {
        long[] result = new long[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.readLong();
        }
        return result;
    }
    /**
     * 读取Float数组
     *
     * @param length 数组长度
     * @return float数组
     */
    public float[] readFloatArray(int length) {
        float[] result = new float[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.readFloat();
        }
        return result;
    }
    /**
     * 读取Double数组
     *
     * @param length 数组长度
     * @return Double数组
     */
    public double[] readDoubleArray(int length) {
        double[] result = new double[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.readDouble();
        }
        return result;
    }
    /**
     * 读取数组字节数据
     *
     * @param buffer 目标数据类型
     * @param length 数组长度
     */
    public void readBytes(Object buffer, int length) {
        byte[] ar = (byte[]) buffer;
        // Copies at most the target's size but always advances by length, so the extra source
        // bytes are skipped rather than read again.
        int size = length < ar.length ? length : ar.length;
        System.arraycopy(this.buffer, bufferIndex, ar, 0, size);
        bufferIndex += length;
    }
    /**
     * 读取数组字节数据
     *
     * @param buffer 目标数据类型
     * @param length 数组长度
     */
    public void readShortArray(Object buffer, int length) {
        short[] ar = (short[]) buffer;
        for (int i = 0; i < length; i++) {
            // Elements beyond the target array are still read so the position ends after all
            // length elements.
            if (i >= ar.length) {
                this.readShort();
            } else {
                ar[i] = this.readShort();
            }
        }
    }
    /**
     * 读取数组字节数据
     *
     * @param buffer 目标数据类型
     * @param length 数组长度
     */
    public void readIntArray(Object buffer, int length) {
        int[] ar = (int[]) buffer;
        for (int i = 0; i < length; i++) {
            if (i >= ar.length) {
                this.readInt();
            } else {
                ar[i] = this.readInt();
            }
        }
    }
    /**
     * 读取数组字节数据
     *
     * @param buffer 目标数据类型
     * @param length 数组长度
     */
    public void readLongArray(Object buffer, int length) {
        long[] ar = (long[]) buffer;
        for (int i = 0; i < length; i++) {
            if (i >= ar.length) {
                this.readLong();
            } else {
                ar[i] = this.readLong();
            }
        }
    }
    /**
     * 读取数组字节数据
     *
     * @param buffer 目标数据类型
     * @param length 数组长度
     */
    public void readFloatArray(Object buffer, int length) {
        float[] ar = (float[]) buffer;
        for (int i = 0; i < length; i++) {
            if (i >= ar.length) {
                this.readFloat();
            } else {
                ar[i] = this.readFloat();
            }
        }
    }
    /**
     * 读取数组字节数据
     *
     * @param buffer 目标数据类型
     * @param length 数组长度
     */
    public void readDoubleArray(Object buffer, int length) {
        double[] ar = (double[]) buffer;
        for (int i = 0; i < length; i++) {
            if (i >= ar.length) {
                this.readDouble();
            } else {
                ar[i] = this.readDouble();
            }
        }
    }
    /**
     * 将指定流转换成bytes[]
     *
     * @return 字节数组
     */
    public byte[] toByteArray() {
        if (stream != null) {
            return stream.toByteArray();
        } else {
            // In read mode this returns only the bytes consumed so far, from index 0 up to the
            // current position.
            byte[] bts = new byte[bufferIndex];
            System.arraycopy(buffer, 0, bts, 0, bufferIndex);
            return bts;
        }
    }



    /**
     * 写入Byte
     *
     * @param data 字节
     */
    public void writeByte(byte data) {
        stream.write(data);

    }
    /**
     * 写入字符
     *
     * @param data 待写入字符
     * @throws UnsupportedEncodingException 编码异常
     */
    public void writeChar(char data) throws UnsupportedEncodingException {
        // Writes one byte, matching readChar.
        stream.write(BytesConvertUtil.charToBytes(data, 0), 0, 1);
    }
    /**
     * 写入Short
     *
     * @param data 待写入字符
     */
    public void writeShort(short data) {
        stream.write(BytesConvertUtil.shortToBytes(data), 0, 2);

    }
    /**
     * 写入Int类型数据
     *
     * @param data 待写入字符
     */
    public void writeInt(int data) {
        stream.write(BytesConvertUtil.intToBytes(data), 0, 4);
    }
    /**
     * 写入long类型数据
     *
     * @param data 待写入字符
     */
    public void writeLong(long data) {

        stream.write(BytesConvertUtil.longToBytes(data), 0, 8);

    }
    /**
     * 写入float 数据
     *
     * @param data float值
     */
    public void writeFloat(float data) {
        stream.write(BytesConvertUtil.floatToBytes(data, 0), 0, 4);
    }
    /**
     * 写入double数据
     *
     * @param data double值
     */
    public void writeDouble(double data) {
        stream.write(BytesConvertUtil.doubleToBytes(data, 0), 0, 8);

    }
    /**
     * 写入字节数据
     *
     * @param data 字节数据
     * @throws IOException
     */
    public void writeBytes(byte[] data) throws IOException {
        stream.write(data);
    }
    /**
     * 写入短整型数组
     *
     * @param data 短整型数组
     */
    public void writeShortArray(short[] data) {
        for (short sh : data) {
            writeShort(sh);
        }
    }
    /**
     * 写入整型数组
     *
     * @param data 整型数组
     */
    public void writeIntArray(int[] data) {

        for (int i : data) {
            writeInt(i);
        }
    }
    /**
     * 写入长整型数组
     *
     * @param data 长整型数组
     */
    public void writeLongArray(long[] data) {

        for (long i : data) {
            writeLong(i);
        }
    }
    /**
     * 写入单精度浮点数组
     *
     * @param data 单精度浮点数组
     */
    public void writeFloatArray(float[] data) {

        for (float i : data) {
            writeFloat(i);
        }
    }
    /**
     * 写入双精度浮点数组
     *
     * @param data 双精度浮点数组
     */
    public void writeDoubleArray(double[] data) {

        for (double i : data) {
            writeDouble(i);
        }
    }
    /**
     * 写入以0结尾的字符串
     *
     * @param data    字符串
     * @throws IOException
     */
    public void writeString(String data) throws UnsupportedEncodingException, IOException {
        // Appends a single 0 after the GBK bytes, so this takes one byte more than the encoded
        // text.
        stream.write(data.getBytes("GBK"));
        stream.write(0);
    }
    /**
     * 写入字符串，不足指定长度时以0补齐
     *
     * @param str 字符串值
     * @param length 指定长度
     * @throws IOException 写入流时产生的异常
     */
    public void writeString(String str, long length) throws UnsupportedEncodingException, IOException {

        // Size is counted in GBK bytes, not chars: "ab" is 2 bytes, so for length 5 three zeros
        // follow.
        int size = str.getBytes("gbk").length;
        if (size < length) {
            stream.write(str.getBytes("GBK"));
            for (int i = 0; i < length - size; i++) {
                stream.write(0);
            }

        } else if (length > 0) {
            stream.write(str.getBytes("GBK"), 0, (int) length - 1);
            stream.write(0);
        }

    }
    public int size() {
        // Write mode only; in read mode stream is null and this throws.
        return stream.size();
    }
    /**
     * 流复制到
     *
     * @param output 目标流
     * @throws IOException
     */
    public Boolean writeTo(OutputStream output) throws IOException {
        // Any failure, including a null stream in read mode, returns false instead of throwing, so
        // callers must check the result.
        try {
            stream.writeTo(output);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
