/*
 * Holds one binary value with its id, timestamp, declared length, quality, error code and
 * nanosecond count, all as mutable fields.
 */
package com.fenmevex.model;

import com.fenmevex.enums.Quality;

import java.util.Date;

@SuppressWarnings("unused")
public class BlobData {
    int id;
    byte[] blob;
    Object datetime;
    int len;
    Quality quality;
    private int error;
    private int nanosecond;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Sets only len. The blob stays null until setBlob is called, and nothing ties len to the
     * blob's actual length.
     */
    public BlobData (int len) {
       this.len = len;
    }

    public BlobData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte[] getBlob() {
        return blob;
    }

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    /**
     * Stamps the current time on the first read if no timestamp was set, so later calls return
     * that same instant; a stored object that is not a Date makes the cast throw
     * ClassCastException.
     */
    public Date getDatetime() {
        if (datetime == null) {
            datetime =  new Date();
        }
        return (Date) datetime;
    }

    /**
     * Shares the lazy current-time default with getDatetime, but returns the stored object without
     * casting it.
     */
    public Object datetimeObj() {
        if (datetime == null) {
            datetime =  new Date();
        }
        return datetime;
    }

    public void setDatetime(Object datetime) {
        this.datetime = datetime;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public Quality getQuality() {
        return quality;
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    public int getNanosecond() {
        return nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        this.nanosecond = nanosecond;
    }
}
