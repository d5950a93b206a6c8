/*
 * Holds a set of summary figures for a series of values. These are a maximum and a minimum, each
 * with its own time and nanosecond count, plus a total, two averages, a count and an error count.
 * Each field is set and read on its own; nothing here computes, relates or checks them, so their
 * consistency rests with whoever fills the object.
 */
package com.fenmevex.model;

import java.util.Date;

@SuppressWarnings({"ALL", "unused"})
public class SummaryEntity {
    // Numeric fields default to 0 and the Date fields default to null until they are set.
    double maxValue;
    Date maxValueTime;
    Date minValueTime;
    double minValue;
    double totalValue;
    double calcAvg;
    double powerAvg;
    // Kept as a long, while errors is an int.
    long count;
    int errors;
    int maxValueNanosecond;
    int minValueNanosecond;

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    // Returns the stored Date reference, not a copy, or null if it was never set.
    public Date getMaxValueTime() {
        return maxValueTime;
    }

    public void setMaxValueTime(Date maxValueTime) {
        this.maxValueTime = maxValueTime;
    }

    public Date getMinValueTime() {
        return minValueTime;
    }

    public void setMinValueTime(Date minValueTime) {
        this.minValueTime = minValueTime;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public double getCalcAvg() {
        return calcAvg;
    }

    public void setCalcAvg(double calcAvg) {
        this.calcAvg = calcAvg;
    }

    public double getPowerAvg() {
        return powerAvg;
    }

    public void setPowerAvg(double powerAvg) {
        this.powerAvg = powerAvg;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public int getMaxValueNanosecond() {
        return maxValueNanosecond;
    }

    public void setMaxValueNanosecond(int maxValueNanosecond) {
        this.maxValueNanosecond = maxValueNanosecond;
    }

    public int getMinValueNanosecond() {
        return minValueNanosecond;
    }

    public void setMinValueNanosecond(int minValueNanosecond) {
        this.minValueNanosecond = minValueNanosecond;
    }
}
