/*
 * Holds one named-type record: id, raw value bytes, a timestamp with a separate ms field, a
 * length, a GoldenQuality and an error code. Short quality codes are mapped to GoldenQuality by
 * the constructor and by setQuality.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.GoldenQuality;

import java.util.Date;

/**
 * NamedType 的 Record
 */
public class NamedTypeData {
    int id;
    byte[] value;
    Date datetime;
    short ms;
    int len;
    GoldenQuality quality;
    int error;

    public NamedTypeData() {
    }

    /**
     * Sets only the expected length; value stays null until setValue.
     */
    public NamedTypeData(final int strSize) {
        this.len = strSize;
    }

    public NamedTypeData(final int id, final byte[] value, final Date dt, final short ms, final int len, final short quality) {
        this.id = id;
        this.value = value;
        this.datetime = dt;
        this.ms = ms;
        this.len = len;
        this.quality = GoldenQuality.getQuality(quality);
    }

    public NamedTypeData(final int id, final byte[] value, final Date dt, final short ms, final int len, final GoldenQuality quality) {
        this.id = id;
        this.value = value;
        this.datetime = dt;
        this.ms = ms;
        this.len = len;
        this.quality = quality;
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public byte[] getValue() {
        return this.value;
    }

    public void setValue(final byte[] value) {
        this.value = value;
        // Keeps len equal to the array length; a null array throws NullPointerException.
        this.len = value.length;
    }

    public Date getDatetime() {
        // A missing timestamp is filled with the current time on first read and kept.
        if (this.datetime == null) this.datetime = new Date();
        return this.datetime;
    }

    public void setDatetime(final Date datetime) {
        this.datetime = datetime;
    }

    public short getMs() {
        return this.ms;
    }

    public void setMs(final short ms) {
        this.ms = ms;
    }

    public short getLen() {
        // The int length is cast to short, so 40000 reads back as 40000 - 65536 = -25536.
        return (short) this.len;
    }

    public void setLen(final int len) {
        // Sets len without touching value, so the two can disagree.
        this.len = len;
    }

    public GoldenQuality getQuality() {
        return this.quality;
    }

    public void setQuality(final short quality) {
        this.quality = GoldenQuality.getQuality(quality);
    }

    public int getError() {
        return error;
    }

    public void setError(final int error) {
        this.error = error;
    }
}
