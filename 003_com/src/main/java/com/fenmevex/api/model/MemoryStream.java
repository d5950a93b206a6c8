/*
 * Reads primitive values, strings and arrays in sequence from a given byte array, or writes them
 * in sequence into a growing in-memory stream, with BytesConvertUtil doing the per-value byte
 * conversion. The constructor chosen fixes the mode. The byte-array constructor sets buffer and
 * leaves stream null, so only the read methods, skip and toByteArray apply. The no-argument
 * constructor creates stream, which every write method, size and writeTo use. In read mode one
 * cursor, bufferIndex, advances by each value's width (1 for byte and char, 2 for short, 4 for int
 * and float, 8 for long and double), so fields must be read in exactly the order and widths they
 * were written.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.util.BytesConvertUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 内存序列化与反序列化：从字节数组中按顺序读取基本类型，或把基本类型按顺序写入字节流。
 */
public class MemoryStream {
    /**
     * Position of the next byte to read; after a run of reads it equals the bytes consumed, e.g.
     * readInt then readShort leaves it at 6.
     */
    public int getBufferIndex() {
        return bufferIndex;
    }

    /**
     * Read cursor; only the read methods and skip move it, and nothing here checks it against
     * buffer's length.
     */
    private int bufferIndex=0;

    /**
     * Source bytes in read mode, null in write mode; the reference is kept as passed, so later
     * changes the caller makes to the array are seen by later reads.
     */
    private byte[] buffer = null;

    public byte[] getBuffer() {
        return buffer;
    }

    public MemoryStream(byte[] buffer){
        this.buffer = buffer;
    }


    /**
     * Output sink in write mode; null in read mode.
     */
    private ByteArrayOutputStream stream = null;

    public MemoryStream() {
        stream = new ByteArrayOutputStream();
    }

    /**
     * Moves the cursor past length bytes without reading them, for example to step over padding; a
     * negative length moves it back.
     */
    public void skip(int length){
        bufferIndex+=length;
    }
    /**
     * Closes the output stream only in write mode; an IOException is printed rather than thrown.
     */
    public void close()  {
        try {
            if(null != stream) {
                stream.close();
            }
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * The cursor advances by exactly one byte, matching writeChar, which emits a single byte.
     */
    public char readChar() throws UnsupportedEncodingException {
        char c = BytesConvertUtil.bytesToChar(buffer,bufferIndex);
        bufferIndex++;
        return c;
    }
    public byte readByte() {
        byte b = buffer[bufferIndex];
        bufferIndex++;
        return b;
    }
    public short readShort() {
        short s = BytesConvertUtil.bytesToShort(buffer, bufferIndex);
        bufferIndex+=2;
        return s;
    }
    public int readInt() {
        int i = BytesConvertUtil.bytesToInt(buffer, bufferIndex);
        bufferIndex+=4;
        return i;
    }
    public long readLong(){
        long i = BytesConvertUtil.bytesToLong(buffer, bufferIndex);
        bufferIndex+=8;
        return i;
    }
    public float readFloat(){
        float f = BytesConvertUtil.bytesToFloat(buffer, bufferIndex);
        bufferIndex+=4;
        return f;
    }
    public double readDouble(){
        double d = BytesConvertUtil.bytesToDouble(buffer, bufferIndex);
        bufferIndex+=8;
        return d;
    }
    /**
     * Reads a fixed-size field of length bytes whose last byte is taken as the terminator: it
     * decodes length-1 bytes as GBK but advances by length. For example, with length 8 over "abc"
     * and five zero bytes, the result is "abc" followed by four NUL chars. length must be at least
     * 1.
     */
    public String readString(int length) throws UnsupportedEncodingException {
        String str = new String(buffer,bufferIndex,length-1,"GBK");
        bufferIndex+=length;
        return str;
    }

    /**
     * Copies the next length bytes into a new array; System.arraycopy throws
     * IndexOutOfBoundsException if fewer than length remain.
     */
    public byte[] readBytes(int length){
        byte[] bytes = new byte[length];
        System.arraycopy(buffer,bufferIndex,bytes,0,length);
        bufferIndex+=length;
        return bytes;
    }

    /**
     * Reads length consecutive shorts, 2 bytes each, so the cursor moves by 2*length.
     */
    public short[] readShortArray(int length) {
        short[] array = new short[length];
        for(int i=0;i<array.length;i++){
            array[i] = readShort();
        }

        return array;
    }

    public int[] readIntArray(int length){
        int[] array = new int[length];
        for(int i=0;i<array.length;i++){
            array[i] = readInt();
        }

        return array;
    }
    public long[] readLongArray(int length){
        long[] array = new long[length];
        for(int i=0;i<array.length;i++){
            array[i] = readLong();
        }

        return array;
    }
    public float[] readFloatArray(int length){
        float[] array = new float[length];
        for(int i=0;i<array.length;i++){
            array[i] = readFloat();
        }

        return array;
    }
    public double[] readDoubleArray(int length){
        double[] array = new double[length];
        for(int i=0;i<array.length;i++){
            array[i] = readDouble();
        }

        return array;
    }


    /**
     * data must be a byte[], or the cast throws ClassCastException. It receives at most its own
     * length in bytes, yet the cursor always advances by count so later reads stay aligned: a
     * 4-byte array with count 6 gets the first 4 bytes, and the other 2 are skipped.
     */
    public void readBytes(Object data, int count) {
        byte[] bytes = (byte[])data;
        int tempCount = count;
        if(count >= bytes.length){
            tempCount = bytes.length;
        }

        System.arraycopy(buffer,bufferIndex,bytes,0,tempCount);
        bufferIndex+=count;
    }

    /**
     * Reads all count values to keep the cursor aligned, storing only those that fit and
     * discarding the rest; if the array is longer than count, its tail is left untouched.
     */
    public void readShortArray(Object data, int count) {
        short[] array = (short[])data;
        for(int i=0;i<count;i++){
            if(i>=array.length){
                readShort();
            }else {
                array[i] = readShort();
            }
        }
    }
    public void readIntArray(Object data, int count){
        int[] array = (int[])data;
        for(int i=0;i<count;i++){
            if(i>=array.length){
                readInt();
            }else {
                array[i] = readInt();
            }
        }
    }
    public void readLongArray(Object data, int count){
        long[] array = (long[])data;
        for(int i=0;i<count;i++){
            if(i>=array.length){
                readLong();
            }else {
                array[i] = readLong();
            }
        }
    }
    public void readFloatArray(Object data, int count){
        float[] array = (float[])data;
        for(int i=0;i<count;i++){
            if(i>=array.length){
                readFloat();
            }else {
                array[i] = readFloat();
            }
        }
    }
    public void readDoubleArray(Object data, int count){
        double[] array = (double[])data;
        for(int i=0;i<count;i++){
            if(i>=array.length){
                readDouble();
            }else {
                array[i] = readDouble();
            }
        }
    }

    /**
     * In write mode returns everything written so far. In read mode returns a copy of the bytes
     * already consumed, buffer[0..bufferIndex), e.g. the first 4 bytes after one readInt.
     */
    public byte[] toByteArray() {
        if(stream != null){
            return stream.toByteArray();
        }else {
            byte[] bytes = new byte[bufferIndex];
            System.arraycopy(buffer,0,bytes,0,bufferIndex);
            return bytes;
        }

    }


    public void writeByte(byte value ) {
        stream.write(value);
    }

    /**
     * Only the first byte of the conversion result is written, so a char takes one byte in the
     * stream.
     */
    public void writeChar(char value) throws UnsupportedEncodingException {
        stream.write(BytesConvertUtil.charToBytes(value,0),0,1);
    }
    public void writeShort(short value) {
        stream.write(BytesConvertUtil.shortToBytes(value),0,2);
    }

    public void writeInt(int value ) {
        stream.write(BytesConvertUtil.intToBytes(value),0,4);
    }
    public void writeLong(long value ) {
        stream.write(BytesConvertUtil.longToBytes(value),0,8);
    }
    public void writeFloat(float value ) {
        stream.write(BytesConvertUtil.floatToBytes(value,0),0,4);
    }
    public void writeDouble(double value ) {
        stream.write(BytesConvertUtil.doubleToBytes(value,0),0,8);
    }
    /**
     * Writes the whole array with no length prefix or terminator; the reader must know the length,
     * as readBytes(int) requires.
     */
    public void writeBytes(byte[] value )  throws IOException{
        stream.write(value);
    }
    /**
     * Elements are written one after another with no count prefix, mirroring readShortArray(int),
     * which takes the count from the caller.
     */
    public void writeShortArray(short[] array) {
        for(short value: array){
            this.writeShort(value);
        }
    }
    public void writeIntArray(int[] array) {
        for(int value: array){
            this.writeInt(value);
        }
    }
    public void writeLongArray(long[] array) {
        for(long value: array){
            this.writeLong(value);
        }
    }
    public void writeFloatArray(float[] array) {
        for(float value: array){
            this.writeFloat(value);
        }
    }
    public void writeDoubleArray(double[] array){
        for(double value: array){
            this.writeDouble(value);
        }
    }
    /**
     * Writes the GBK bytes plus one zero byte, so the field length varies; a reader must know the
     * total including the terminator to use readString.
     */
    public void writeString(String str) throws UnsupportedEncodingException,IOException {
        stream.write(str.getBytes("GBK"));
        //字符结束符
        stream.write(0);
    }

    /**
     * When count > 0 it writes a field of exactly count bytes: a shorter string is padded with
     * zero bytes, and one of count or more bytes is cut to count-1 bytes plus a zero terminator.
     * With count 5, "abc" becomes abc plus two zeros, and "abcdef" becomes abcd plus one zero. A
     * count of 0 or less writes nothing.
     */
    public void writeString(String str,long count) throws UnsupportedEncodingException,IOException {
        int strLength = str.getBytes("GBK").length;
        if(strLength< count){
            stream.write(str.getBytes("GBK"));
            for(int i=0;i<count - strLength;i++){
                stream.write(0);
            }
        }else if (count > 0) {
            stream.write(str.getBytes("GBK"), 0, (int) count - 1);
            stream.write(0);
        }

    }

    /**
     * Number of bytes written so far; write mode only.
     */
    public int size() {
        return stream.size();
    }

    /**
     * Copies the written bytes to outStream and returns true. Any exception, including an
     * IOException from outStream, is caught and turned into false rather than propagated.
     */
    public Boolean writeTo(OutputStream outStream) throws IOException{
        try {
            stream.writeTo(outStream);
            return true;
        }catch(Exception e){
            return false;
        }

    }

}
