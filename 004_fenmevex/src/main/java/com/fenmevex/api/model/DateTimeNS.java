/*
 * Pairs a java.util.Date with a separate nanosecond count; the only constructor sets both, so the
 * zero initializer never survives, and neither the constructor nor the setter checks the
 * nanosecond range.
 */
package com.fenmevex.api.model;

import java.util.Date;

public class DateTimeNS {
    private Date Datetime;
    private int Nanosecond = 0;

    public DateTimeNS(Date datetime, int nanosecond){
        this.Datetime=datetime;
        this.Nanosecond=nanosecond;
    }

    public Date getDatetime() {
        return Datetime;
    }

    public void setDatetime(Date datetime) {
        Datetime = datetime;
    }

    public int getNanosecond() {
        return Nanosecond;
    }

    public void setNanosecond(int nanosecond) {
        Nanosecond = nanosecond;
    }
}
