/*
 * Holds one record whose value is itself a Date, stored beside the record's own timestamp, a
 * millisecond count, a quality, an error code and a nanosecond count. The three full constructors
 * add ms and then nanosecond in turn. Any value a constructor does not take stays at 0.
 */
package com.fenmevex.model;

import java.util.Date;

@SuppressWarnings("unused")
public class DatetimeData {
    private int id;
    private Object dateTime;
    /**
     * Held as an int, though the constructors accept a short; setMs takes any int with no range
     * check.
     */
    private int ms;
    private Date value;
    private short quality;
    private int error;
    private int nanosecond;

    public DatetimeData(int id, Object dateTime, Date value, short quality, int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    /**
     * The short ms widens to int unchanged, so 999 is stored as 999; nanosecond stays 0.
     */
    public DatetimeData(int id, Object dateTime, Date value, short quality, int error, short ms) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
        this.ms = ms;
    }

    public DatetimeData(int id, Object dateTime, Date value, short quality, int error, short ms, int nanosecond) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
        this.ms = ms;
        this.nanosecond = nanosecond;
    }

    public DatetimeData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores new Date() on the first read of a null timestamp, so later reads agree; a stored
     * object that is not a Date makes the cast throw ClassCastException.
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

    public int getMs() {
        return ms;
    }

    public void setMs(int msValue) {
        this.ms = msValue;
    }

    /**
     * Returns the stored Date reference, which may be null. It is separate from the record
     * timestamp and is never given a default.
     */
    public Date getValue() {
        return value;
    }

    public void setValue(Date value) {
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

    public int getNanosecond() {
        return nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }
}
