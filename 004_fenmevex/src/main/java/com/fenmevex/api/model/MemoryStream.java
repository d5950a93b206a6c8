/*
 * Reads and writes binary message data in one of two modes chosen by the constructor. The byte[]
 * constructor gives read mode: each read decodes at bufferIndex, mostly through BytesConvertUtil,
 * then advances it by the field width, so fields must be read in the order they were laid out. The
 * no-argument constructor gives write mode, where each write appends to a growing
 * ByteArrayOutputStream. Reads need buffer and writes and size need stream, so using the other
 * mode's methods throws NullPointerException. Strings are GBK text ended by a single zero byte.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.util.BytesConvertUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class MemoryStream {

    // 缓冲区指针
    private int bufferIndex = 0;

    public int getBufferIndex() {
        return bufferIndex;
    }

    // 字节数组
    private byte[] buffer = null;

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Null in read mode; only the no-argument constructor sets it.
     */
    private ByteArrayOutputStream stream = null;// 竟然可以动态的分配空间

    /**
     * 读取字节数组的构造函数
     **/
    public MemoryStream(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * 用于写入字节消息到流的初始化函数
     **/
    public MemoryStream() {
        stream = new ByteArrayOutputStream();
    }

    /**
     * skip读取位置
     **/
    public void skip(int length) {
        // No bounds check: a negative length moves the cursor back, and a too-large one fails only
        // at the next read.
        bufferIndex += length;
    }

    /**
     * 读取字节
     **/
    public char readChar() throws UnsupportedEncodingException {
        char result = BytesConvertUtil.bytesToChar(buffer, bufferIndex);
        // Consumes exactly one byte per char.
        bufferIndex += 1;
        return result;
    }

    public byte readByte() {
        byte b = buffer[bufferIndex];
        bufferIndex += 1;
        return b;
    }

    public short readShort() {
        short result = BytesConvertUtil.bytesToShort(buffer, bufferIndex);
        bufferIndex += 2;
        return (short) result;
    }

    public int readInt() {
        int result = BytesConvertUtil.bytesToInt(buffer, bufferIndex);
        bufferIndex += 4;
        return (int) result;
    }

    public long readLong() {
        long result = BytesConvertUtil.bytesToLong(buffer, bufferIndex);
        bufferIndex += 8;
        return (long) result;
    }

    public float readFloat() {
        float result = BytesConvertUtil.bytesToFloat(buffer, bufferIndex);
        bufferIndex += 4;
        return (float) result;
    }

    public double readDouble() {
        double result = BytesConvertUtil.bytesToDouble(buffer, bufferIndex);
        bufferIndex += 8;
        return (double) result;
    }

    public String readString(int length) throws UnsupportedEncodingException {
        // length counts the trailing zero byte: length - 1 bytes are decoded and the cursor moves
        // by length, e.g. length 4 decodes 3 bytes and skips the terminator. A length of 0 gives a
        // count of -1, and the String constructor throws IndexOutOfBoundsException.
        String result = new String(buffer, bufferIndex, length - 1, "GBK");
        bufferIndex += length;
        return result;
    }

    public byte[] readBytes(int length) {
        byte[] newBytes = new byte[length];
        System.arraycopy(buffer, bufferIndex, newBytes, 0, length);
        bufferIndex = bufferIndex + length;
        return newBytes;
    }

    public short[] readShortArray(int length) {
        short[] shorts = new short[length];
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = readShort();
        }
        return shorts;
    }

    public int[] readIntArray(int length) {
        int[] ints = new int[length];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = readInt();
        }
        return ints;
    }

    public long[] readLongArray(int length) {
        long[] longs = new long[length];
        for (int i = 0; i < longs.length; i++) {
            longs[i] = readLong();
        }
        return longs;
    }

    public float[] readFloatArray(int length) {
        float[] floats = new float[length];
        for (int i = 0; i < floats.length; i++) {
            floats[i] = readFloat();
        }
        return floats;
    }

    public double[] readDoubleArray(int length) {
        double[] doubles = new double[length];
        for (int i = 0; i < doubles.length; i++) {
            doubles[i] = readDouble();
        }
        return doubles;
    }

    public void readBytes(Object data, int count) {
        byte[] doubles = (byte[])(byte[])data;
       // Copies at most data.length bytes but advances by the full count, so a short target still
       // leaves the cursor at the next field; e.g. count 10 into a 4-byte array copies 4 bytes and
       // moves the cursor by 10.
       int tempCount = count < doubles.length ?  count : doubles.length;
        System.arraycopy(buffer, bufferIndex, doubles, 0, tempCount);
        bufferIndex = bufferIndex + count;
    }

    /**
     * Values beyond the target array's length are read and dropped, so the cursor always moves by
     * 2 * count bytes; the int, long, float and double variants below keep the same rule with 4,
     * 8, 4 and 8 bytes per value.
     */
    public void readShortArray(Object data, int count) {
        short[] shorts = (short[])(short[])data;
        for (int i = 0; i < count; i++) {
            if(i >= shorts.length)
                readShort();
            else
                shorts[i] = readShort();
        }
    }

    public void readIntArray(Object data, int count) {
        int[] ints = (int[])(int[])data;
        for (int i = 0; i < count; i++) {
            if(i >= ints.length)
                readInt();
            else
                ints[i] = readInt();
        }
    }

    public void readLongArray(Object data, int count) {
        long[] longs = (long[])(long[])data;
        for (int i = 0; i < count; i++) {
            if(i >= longs.length)
                readLong();
            else
                longs[i] = readLong();
        }
    }

    public void readFloatArray(Object data, int count) {
        float[] floats = (float[])(float[])data;
        for (int i = 0; i < count; i++) {
            if(i >= floats.length)
                readFloat();
            else
                floats[i] = readFloat();
        }
    }

    public void readDoubleArray(Object data, int count) {
        double[] doubles = (double[])(double[])data;
        for (int i = 0; i < count; i++) {
            if(i >= doubles.length)
                readDouble();
            else
                 doubles[i] = readDouble();
        }
    }

    public byte[] toByteArray() {
        if (stream != null) {
            return stream.toByteArray();
        }
        // In read mode the result is the part already consumed, e.g. after readInt and readShort
        // it is the first 6 bytes of buffer.
        byte[] newBytes = new byte[bufferIndex];
        System.arraycopy(buffer, 0, newBytes, 0, bufferIndex);
        return newBytes;
    }

    /**
     * 写入字节
     **/

    public void writeByte(byte b) {
        stream.write(b);
    }

    public void writeChar(char value) throws UnsupportedEncodingException {
        byte[] bytes = BytesConvertUtil.charToBytes(value, 0);
        // Only the first byte of the converted char is written, matching readChar's one-byte step.
        stream.write(bytes, 0, 1);
    }

    public void writeShort(short value) {
        byte[] bytes = BytesConvertUtil.shortToBytes(value);
        stream.write(bytes, 0, 2);
    }

    public void writeInt(int value) {
        byte[] bytes = BytesConvertUtil.intToBytes(value);
        stream.write(bytes, 0, 4);
    }

    public void writeLong(long value) {
        byte[] bytes = BytesConvertUtil.longToBytes(value);
        stream.write(bytes, 0, 8);
    }

    public void writeFloat(float value) {
        byte[] bytes = BytesConvertUtil.floatToBytes(value, 0);
        stream.write(bytes, 0, 4);
    }

    public void writeDouble(double value) {
        byte[] bytes = BytesConvertUtil.doubleToBytes(value, 0);
        stream.write(bytes, 0, 8);
    }

    public void writeBytes(byte[] value) throws IOException {
        stream.write(value);
    }

    public void writeShortArray(short[] value) {
        for (short v : value) {
            writeShort(v);
        }
    }

    public void writeIntArray(int[] value) {
        for (int i : value) {
            writeInt(i);
        }
    }

    public void writeLongArray(long[] value) {
        for (long l : value) {
            writeLong(l);
        }
    }

    public void writeFloatArray(float[] value) {
        for (float f : value) {
            writeFloat(f);
        }
    }

    public void writeDoubleArray(double[] value) {
        for (double d : value) {
            writeDouble(d);
        }
    }

    public void writeString(String value) throws UnsupportedEncodingException, IOException {
        byte[] bytes = value.getBytes("GBK");
        stream.write(bytes);
        // The terminator makes the field one byte longer than its GBK text, e.g. "ab" writes 3
        // bytes and is read back with readString(3).
        stream.write(0);
    }

    /**
     * Pads with zeros up to fixedLength. A value whose encoded length is fixedLength or more is
     * cut to fixedLength - 1 bytes and ended with a 0, so every later field stays in place.
     */
    public void writeString(String value, long fixedLength)
            throws UnsupportedEncodingException, IOException {
        int len = value.getBytes("gbk").length;
        // Example: "abc" with fixedLength 5 writes 3 bytes and 2 zeros; "abcdef" with fixedLength
        // 4 writes "abc" and a 0; a fixedLength of 0 or less writes nothing.
        if (len < fixedLength) {
            stream.write(value.getBytes("GBK"));
            for (int i = 0; i < fixedLength - len; i++) {
                stream.write(0);
            }
        } else if (fixedLength > 0) {
            stream.write(value.getBytes("GBK"), 0, (int) fixedLength - 1);
            stream.write(0);
        }
    }

    /**
     * Counts the bytes written so far; needs write mode.
     */
    public int size() {
        return stream.size();
    }

    public Boolean writeTo(OutputStream os) throws IOException {
        // Any exception in the copy, including the NullPointerException of read mode, becomes
        // false, so callers must check the result rather than rely on the declared IOException.
        try {
            stream.writeTo(os);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void close() throws IOException {
        // Read mode has nothing to release, and closing a ByteArrayOutputStream does not stop
        // later writes or toByteArray.
        if (null != stream) {
            stream.flush();
            stream.close();
        }
    }

}
