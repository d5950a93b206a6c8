/*
 * Holds one record of raw bytes with an id, a timestamp, a millisecond count, a declared length, a
 * quality, an error code and a nanosecond count. Quality is held as an RtdbQuality; the
 * constructor that takes a short and setQuality both turn a short into one through
 * RtdbQuality.getQuality. len is kept apart from value. Only setValue derives len from the array,
 * so a constructor can store a len that differs from value.length.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.RtdbQuality;

import java.util.Date;

@SuppressWarnings("unused")
public class NamedTypeData {
    int id;
    byte[] value;
    Object datetime;
    short ms;
    int len;
    RtdbQuality quality;
    int error;
    int nanosecond;

    public NamedTypeData() {
    }

    public NamedTypeData(int len) {
        this.len = len;
    }

    /**
     * Converts the raw short quality here; error is not set and stays 0.
     */
    public NamedTypeData(int id, byte[] value, Object dt, short ms, int len, short quality) {
        this.id = id;
        this.value = value;
        this.datetime = dt;
        this.ms = ms;
        this.len = len;
        this.quality = RtdbQuality.getQuality(quality);
    }

    public NamedTypeData(int id, byte[] value, Object dt, short ms, int len, RtdbQuality quality) {
        this.id = id;
        this.value = value;
        this.datetime = dt;
        this.ms = ms;
        this.len = len;
        this.quality = quality;
    }

    public NamedTypeData(int id, byte[] value, Object dt, short ms, int len, RtdbQuality quality, int nanosecond) {
        this.id = id;
        this.value = value;
        this.datetime = dt;
        this.ms = ms;
        this.len = len;
        this.quality = quality;
        this.nanosecond = nanosecond;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte[] getValue() {
        return value;
    }

    /**
     * Sets len from the array's length, so a null array throws NullPointerException after value
     * has already been replaced.
     */
    public void setValue(byte[] value) {
        this.value = value;
        this.len = this.value.length;
    }

    /**
     * Stores new Date() on the first read of a null timestamp, so later reads return the same
     * instant; a stored object that is not a Date makes the cast throw ClassCastException.
     */
    public Date getDatetime() {
        if (datetime == null) {
            datetime = new Date();
        }
        return (Date) datetime;
    }

    public Object datetimeObj() {
        if (datetime == null) {
            datetime = new Date();
        }
        return datetime;
    }

    public void setDatetime(Object datetime) {
        this.datetime = datetime;
    }

    public short getMs() {
        return ms;
    }

    public void setMs(short msValue) {
        this.ms = msValue;
    }

    /**
     * Narrows len to a short, so lengths above 32767 wrap; for example, 40000 reads back as
     * -25536.
     */
    public short getLen() {
        return (short) len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public RtdbQuality getQuality() {
        return quality;
    }

    public void setQuality(short quality) {
        this.quality = RtdbQuality.getQuality(quality);
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getNanosecond() {
        return nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }
}
