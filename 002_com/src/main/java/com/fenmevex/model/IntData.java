/*
 * Holds one int-point record (id, timestamp, double value, state, quality and error) as a mutable
 * bean whose constructors fill different subsets of the fields.
 */
package com.fenmevex.model;

import java.util.Date;

/**
 * 单个 int Record
 */
public class IntData {
    private int id;
    private Date dateTime;
    private double value;
    private long state;
    private short quality;
    private int error;

    /**
     * Leaves id and state at 0; the long value widens to double, so values past 2^53 can lose
     * precision, e.g. 2^53 + 1 is stored as 2^53.
     */
    public IntData(final Date dateTime, final long value, final short quality, final int error) {
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    public IntData(final int id, final Date dateTime, final double value, final long state, final short quality, final int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.state = state;
        this.quality = quality;
        this.error = error;
    }

    /**
     * Same as the six-argument form except that state stays 0.
     */
    public IntData(final int id, final Date dateTime, final double value, final short quality, final int error) {
        this.id = id;
        this.dateTime = dateTime;
        this.value = value;
        this.quality = quality;
        this.error = error;
    }

    /**
     * All fields start at zero or null; getDateTime fills the date on first read.
     */
    public IntData() {
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public Date getDateTime() {
        // A missing date is replaced by the current time on first read and kept, so later reads
        // return that same instant.
        if (this.dateTime == null) this.dateTime = new Date();
        return this.dateTime;
    }

    public void setDateTime(final Date dateTime) {
        this.dateTime = dateTime;
    }

    public double getValue() {
        return this.value;
    }

    public void setValue(final double val) {
        this.value = val;
    }

    public long getState() {
        return this.state;
    }

    public void setState(final long state) {
        this.state = state;
    }

    public short getQuality() {
        return this.quality;
    }

    public void setQuality(final short quality) {
        this.quality = quality;
    }

    public int getError() {
        return this.error;
    }

    public void setError(final int error) {
        this.error = error;
    }
}
