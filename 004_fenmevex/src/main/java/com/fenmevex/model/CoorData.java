/*
 * Holds one record of two float values, x and y, with an id, a timestamp, a quality, an error code
 * and a nanosecond count. Its constructors set the fields in one step. The timestamp is kept as an
 * Object, so it can hold a type other than Date.
 */
package com.fenmevex.model;

import java.util.Date;

@SuppressWarnings("unused")
public class CoorData {
    private int id;
    private float x;
    private float y;
    private Object dateTime;
    private short quality;
    private int error;
    private int nanosecond;

    /**
     * Leaves nanosecond at 0; the seven-argument constructor is the only one that sets it.
     */
    public CoorData(int id, Object dateTime, float x, float y, short quality, int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.x = x;
        this.y = y;
        this.quality = quality;
        this.error = error;
    }

    public CoorData(int id, Object dateTime, float x, float y, short quality, int error, int nanosecond) {
        this.id = id;
        this.dateTime = dateTime;
        this.x = x;
        this.y = y;
        this.quality = quality;
        this.error = error;
        this.nanosecond = nanosecond;
    }

    /**
     * Leaves every field at its Java default, including a null timestamp that the getters then
     * replace with the current time.
     */
    public CoorData() {
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * On the first call with a null timestamp it stores new Date(), so repeated calls return the
     * same instant. Any stored object that is not a Date makes the cast throw ClassCastException.
     */
    public Date getDateTime() {
        if (dateTime == null) {
            dateTime = new Date();
        }
        return (Date) dateTime;
    }

    /**
     * Applies the same lazy default as getDateTime, but returns the stored object without casting
     * it.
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
