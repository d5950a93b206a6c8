/*
 * Holds one snapshot record for a point: its id, value, extended state, timestamp, quality, error
 * code, type and sub-second part, set and read through plain accessors. The error field starts at
 * -1 until setError is called, and the timestamp is kept as an untyped Object so callers choose
 * how to read it.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RtdbType;

import java.util.Date;

/**
 * 快照数据
 */
public class RtdbData {
    /**
     * 点ID
     */
    private int id;
    /**
     * 快照值
     */
    private Object value;
    /**
     * 快照扩展值
     */
    private Object state;
    /**
     * 快照时间
     */
    private Object date;
    /**
     * 快照品质位
     */
    private short quality;
    /**
     * 错误码返回值
     */
    private int error = -1;
    /**
     * 快照类型
     */
    private RtdbType rtdbType;

    /**
     * 亚秒
     */
    private int nanosecond;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Date getDate() {
        // Casts the stored object to Date, so this throws ClassCastException when setDate was
        // given any other type; a null timestamp comes back as null.
        return (Date) date;
    }
    
    public Object dateObj() {
        // Returns the timestamp exactly as stored, with no cast, for callers whose value may not
        // be a Date.
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }

    /**
     * The quality is kept as the raw short, with no mapping to GoldenQuality as in GoldenBlobData.
     */
    public short getQuality() {
        return quality;
    }

    public void setQuality(short quality) {
        this.quality = quality;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public RtdbType getGoldenType() {
        // Reads the rtdbType field, which setGoldenType writes.
        return rtdbType;
    }

    public void setGoldenType(RtdbType rtdbType) {
        this.rtdbType = rtdbType;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    /**
     * 获取 亚秒
     *
     * @return 亚秒
     */
    public int getNanosecond() {
        return nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }

    @Override
    public String toString() {
        return "RtdbData [id=" + id + ", value=" + value + ", state=" + state + ", date=" + date + ", quality="
                + quality + ", error=" + error + ", rtdbType=" + rtdbType + ", nanosecond=" + nanosecond + "]";
    }


}
