/*
 * Holds one text record with an id, a timestamp, a quality, an error code and a nanosecond count;
 * it is built only through the default constructor and then filled by setters.
 */
package com.fenmevex.model;

import com.fenmevex.enums.Quality;

@SuppressWarnings("unused")
public class StringData {
    int id;
    String value;
    Object datetime;
    Quality quality;
    int error;
    int nanosecond;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored object as it is, so the result is null until a timestamp is set; there is
     * no current-time default here.
     */
    public Object getDatetime() {
        return datetime;
    }

    public void setDatetime(Object datetime) {
        this.datetime = datetime;
    }

    public Quality getQuality() {
        return quality;
    }

    public void setQuality(Quality quality) {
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
