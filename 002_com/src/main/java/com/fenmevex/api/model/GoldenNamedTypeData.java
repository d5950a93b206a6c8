/*
 * Carries one value of a multi-field point: point id, raw field bytes with their length, a
 * timestamp split into a Date and a millisecond short, a quality and an error code.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.GoldenQuality;

import java.util.Date;

/**
 * 实时库的多字段点数据值
 */
public class GoldenNamedTypeData {

    public GoldenNamedTypeData(int id,byte[] value, Date datetime, short ms, int len, GoldenQuality quality) {
        this.id = id;
        this.value = value;
        this.datetime = datetime;
        this.ms = ms;
        this.len = len;
        this.quality = quality;
    }
    /**
     * Takes quality as a raw short code, which GoldenQuality.getQuality maps to the enum.
     */
    public GoldenNamedTypeData(int id,byte[] value, Date datetime, short ms, int len, short qua) {
        this.id = id;
        this.value = value;
        this.datetime = datetime;
        this.ms = ms;
        this.len = len;
        this.quality = GoldenQuality.getQuality(qua);
    }

    public GoldenNamedTypeData(int len) {
        this.len = len;
    }
    public GoldenNamedTypeData() {

    }

    /**
     * 数据点ID
     */
    int id;
    /**
     * 实时库字段数值
     */
    byte[] value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
        // Keeps len in step with the array, so setLen is not needed after setValue; a null array
        // throws NullPointerException here.
        this.len = value.length;
    }

    /**
     * 数值日期
     */

    Date datetime;

    public Date getDatetime() {
        if(datetime==null)
        {
            // An unset time becomes the current time and is stored, so later calls return that
            // same instant.
            datetime = new Date();
        }
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    /**
     * UTC时间的毫秒信息
     * 毫秒数
     */
    short ms;

    public short getMs() {
        return ms;
    }

    public void setMs(short ms) {
        this.ms = ms;
    }

    /**
     * 实时库数值的长度
     */
    int len;

    public short getLen() {
        // Narrowing cast: lengths above 32767 wrap, e.g. len 40000 returns -25536.
        return (short)len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    /**
     * 数据点质量
     */
    GoldenQuality quality;

    public GoldenQuality getQuality() {
        return quality;
    }

    public void setQuality(short quality) {
        // Takes a short code only, mapped to the enum as in the second constructor.
        this.quality = GoldenQuality.getQuality(quality);
    }

    /**
     * 数据点错误码
     */
    int error;

    /**
     * 获取错误码
     * @return  错误码
     */
    public int getError() {
        return error;
    }

    /**
     * 设置错误码
     *@param error 错误码
     */
    public void setError(int error) {
        this.error = error;
    }
}
