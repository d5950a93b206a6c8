/*
 * Holds one double-valued record with an id, a timestamp, a quality, an error code and a
 * nanosecond count. The timestamp is kept as an Object, so it can be a plain Date or a DateTimeNS.
 * getDateTime, getDateTimeNS and dateTimeObj each replace a null timestamp with the current time
 * before they read it.
 */
package com.fenmevex.model;

import com.fenmevex.api.model.DateTimeNS;

import java.util.Date;

@SuppressWarnings("unused")
public class DoubleData {
    private Object dateTime;
    private double value;
    private short quality;
    private int error;
    private int id;
    private int nanosecond;

    /**
     * Leaves id and nanosecond at 0.
     */
    public DoubleData(Object dateTime, double value, short quality, int error) {
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    public DoubleData(int id, Object dateTime, double value, short quality, int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    public DoubleData(int id, Object dateTime, double value, short quality, int error, int nanosecond) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
        this.nanosecond = nanosecond;
    }

    public DoubleData() {
    }

    /**
     * Casts to Date, so it throws ClassCastException for any stored object that is not a Date.
     */
    public Date getDateTime() {
        if (dateTime == null) {
            dateTime = new Date();
        }
        return (Date) dateTime;
    }

    /**
     * A stored DateTimeNS is returned as it is. A stored Date, including one just defaulted from
     * null, is wrapped in a new DateTimeNS with 0 as the second argument, on every call. Any other
     * type yields null. For example, after setDateTime(new Date(0)), two calls return two distinct
     * DateTimeNS objects built from that same Date.
     */
    public DateTimeNS getDateTimeNS() {
        if (dateTime == null) {
            dateTime = new Date();
        } else if (dateTime instanceof DateTimeNS) {
            return (DateTimeNS) dateTime;
        }
        if (dateTime instanceof Date) {
            return new DateTimeNS((Date) dateTime, 0);
        }
        return null;
    }

    /**
     * Applies the same lazy default, but returns whichever object is stored without converting it.
     */
    public Object dateTimeObj() {
        if (dateTime == null) {
            dateTime = new Date();
        }
        return dateTime;
    }

    public void setDateTime(Object dateTime) {
        this.dateTime = dateTime;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNanosecond() {
        return nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }
}
