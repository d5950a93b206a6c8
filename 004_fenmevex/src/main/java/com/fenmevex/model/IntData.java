/*
 * Holds one record with a value kept as a double, a long state, an id, a timestamp, a quality, an
 * error code and a nanosecond count. Five constructors fill different subsets of these fields and
 * leave the rest at their Java defaults. The constructors that begin with the timestamp take the
 * value as a long and leave id and state at 0.
 */
package com.fenmevex.model;

import java.util.Date;

@SuppressWarnings("unused")
public class IntData {
    private int id;
    private Object dateTime;
    /**
     * Long arguments widen to double, which keeps integers exact only up to 2^53; for example,
     * 9007199254740993 is stored as 9007199254740992.
     */
    private double value;
    private long state;
    private short quality;
    private int error;
    private int nanosecond;

    public IntData(Object dateTime, long value, short quality, int error) {
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    /**
     * Like the four-argument constructor, but it also sets nanosecond; id and state stay 0.
     */
    public IntData(Object dateTime, long value, short quality, int error, int nanosecond) {
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
        this.nanosecond = nanosecond;
    }

    /**
     * Takes the value as a double and sets state; nanosecond stays 0.
     */
    public IntData(int id, Object dateTime, double value, long state, short quality, int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.state = state;
        this.quality = quality;
        this.error = error;
    }

    public IntData(int id, Object dateTime, double value, long state, short quality, int error, int nanosecond) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.state = state;
        this.quality = quality;
        this.error = error;
        this.nanosecond = nanosecond;
    }

    /**
     * Leaves state and nanosecond at 0.
     */
    public IntData(int id, Object dateTime, double value, short quality, int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    public IntData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores new Date() on the first read of a null timestamp, so later reads return that instant;
     * a stored object that is not a Date makes the cast throw ClassCastException.
     */
    public Date getDateTime() {
        if (dateTime == null) {
            dateTime = new Date();
        }
        return (Date) dateTime;
    }

    /**
     * Applies the same lazy default, but returns the stored object without casting it.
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

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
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

    public int getNanosecond() {
        return nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }
}
