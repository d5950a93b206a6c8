/*
 * Converts strings to bytes and back by XOR-ing each GBK byte with the fixed key 0xAA, with a zero
 * byte as an unencoded terminator. encodeString produces the encoded bytes plus a trailing zero,
 * and DecodeStringFromBytes reverses it by XOR-ing all but the last byte, so the two round-trip:
 * "AB" encodes to three bytes and decodes back to "AB". The decode methods work in place, so they
 * change the caller's array.
 */
package com.fenmevex.api.util;

import java.io.UnsupportedEncodingException;

public class CodeUtils {
    /**
     * 编码
     *
     * @param inputStr 输入值
     * @return 编码值
     */
    public static String encodeString1(String inputStr, int byteCount) throws UnsupportedEncodingException {
        byte encode_key_ = (byte)0xAA;
        String res= null;
        // Returns null for null input, for byteCount of 0 or less, and for odd byteCount above 1;
        // byteCount only selects the branch and does not limit how many bytes are encoded.
        if (inputStr != null && byteCount > 0) {

            byte[] bs = inputStr.getBytes("GBK");

            // 偶数长度直接异或；长度为1时先补一个结束字节再异或
            if(byteCount%2==0){
                for (int i=0; i<bs.length; i++) {
                    bs[i] = (byte) (bs[i] ^ encode_key_);
                }
                res=new String(bs,"GBK");
            }else if(byteCount==1) {
                // For byteCount 1 a zero byte is appended before the XOR, so it ends up as 0xAA in
                // the result rather than staying zero.
                byte[] newByte = new byte[bs.length + 1];
                System.arraycopy(bs, 0, newByte, 0, bs.length);
                for (int i = 0; i < newByte.length; i++) {
                    newByte[i] = (byte) (newByte[i] ^ encode_key_);
                }
                res = new String(newByte,"GBK");
            }
        }


        return res;
    }

    /**
     * The terminator slot is added after the XOR, so it stays zero; null input gives null.
     */
    public static byte[] encodeString(String inputStr) throws UnsupportedEncodingException {
        byte encode_key_ = (byte)0xAA;
        if (inputStr == null) {
            return null;
        }

        byte[] bytes = inputStr.getBytes("GBK");
        int length = bytes.length;
        for (int i=0; i< length; i++) {
            bytes[i] = (byte) (bytes[i] ^ encode_key_);
        }
        byte[] newByte = new byte[bytes.length + 1];
        System.arraycopy(bytes,0,newByte,0,bytes.length);
        return newByte;
    }

    /**
     * Decodes in place up to length bytes, stopping at the first byte that was zero and leaving it
     * zero. The String is then built from the whole array, including any bytes past the stop
     * point, which are left as they were.
     */
    public static String decodeByte(byte[] bt,int length) throws UnsupportedEncodingException {

        byte encode_key_ = (byte)0xAA;
        if(length<=0){
            return null;
        }

        for (int i=0; i<length; i++) {
            bt[i] = (byte) (bt[i] ^ encode_key_);
            // A byte equals the key after XOR only if it was zero, so this detects the unencoded
            // terminator and restores it.
            if (bt[i] == encode_key_) {
                bt[i] = (byte) (bt[i] ^ encode_key_);
                break;
            }
        }
        return new String(bt,"GBK");
    }

    public static int decodeByte(byte[] bt) throws UnsupportedEncodingException {

        byte encode_key_ = (byte)0xAA;
        for(int i=0; i<bt.length; i++){
            bt[24] = (byte)(bt[24] ^ encode_key_);
        }
        return bt[24];
    }


/**
     * 解码,最后一个字节视为NUL结束符，不参与解码。
     *
     * @param bytes 输入值
     * @return 解码值
     */
    public static  String DecodeStringFromBytes(byte[] bytes) throws UnsupportedEncodingException {
        byte encode_key_ = (byte)0xAA;
        // Null or empty input gives null; a one-byte array gives an empty string, since its only
        // byte is the terminator.
        if(bytes == null || bytes.length <= 0){
            return null;
        }


        for (int i=0; i<bytes.length-1; i++) {
            bytes[i] = (byte) (bytes[i] ^ encode_key_);
        }

        return new String(bytes,0,bytes.length-1,"GBK");
    }
}
