package com.fenmevex.api.model;

import java.util.Date;

/**
 * Holds the statistics of one point over a time range, with the max and min values paired with the
 * times they occurred.
 */
public class GoldenSummaryData {


    /**
     * All fields are plain values with no checks, so maxValue is never compared with minValue and
     * count may be zero.
     */
    double maxValue;
    Date maxValueTime;
    Date minValueTime;
    double minValue;
    double totalValue;
    /**
     * calcAvg and powerAvg are separate averages kept side by side; neither is derived here from
     * totalValue and count.
     */
    double calcAvg;
    double powerAvg;
    /**
     * count is a long while errors is an int, and the two are set independently.
     */
    long count;
    int errors;

    /**
     * 获取错误数
     * @return int 错误数
     */
    public int getErrors() {
        return errors;
    }

    /**
     * 设置错误数
     * @param errors 错误数
     */
    public void setErrors(int errors) {
        this.errors = errors;
    }



    /**
     * 获取最大值时间
     * @return 最大值时间
     */
    public Date getMaxValueTime() {
        return maxValueTime;
    }

    /**
     * 设置最大值时间
     * @param maxValueTime 最大值时间
     */
    public void setMaxValueTime(Date maxValueTime) {
        this.maxValueTime = maxValueTime;
    }

    /**
     * 获取最小值时间
     * @return 最小值时间
     */
    public Date getMinValueTime() {
        return minValueTime;
    }

    /**
     * 设置最小值时间
     * @param minValueTime 最小值时间
     */
    public void setMinValueTime(Date minValueTime) {
        this.minValueTime = minValueTime;
    }

    /**
     * 获取最大值
     * @return 最大值
     */
    public double getMaxValue() {
        return maxValue;
    }

    /**
     * 设置最大值
     * @param maxValue 最大值
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 获取最小值
     * @return 最小值
     */
    public double getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     * @param minValue 最小值
     */
    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    /**
     * 获取总计值
     * @return 总计值
     */
    public double getTotalValue() {
        return totalValue;
    }

    /**
     * 设置总计值
     * @param totalValue 总计值
     */
    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * 获取计算平均值
     * @return double 计算平均值
     */
    public double getCalcAvg() {
        return calcAvg;
    }

    /**
     * 设置计算平均值
     * @param calcAvg double 计算平均值
     */
    public void setCalcAvg(double calcAvg) {
        this.calcAvg = calcAvg;
    }

    /**
     * 获取幂值
     * @return double 幂值
     */
    public double getPowerAvg() {
        return powerAvg;
    }

    /**
     * 设置幂值
     * @param powerAvg 幂值
     */
    public void setPowerAvg(double powerAvg) {
        this.powerAvg = powerAvg;
    }

    /**
     * 获取数量
     * @return long 数量
     */
    public long getCount() {
        return count;
    }

    /**
     * 设置数量
     * @param count  数量
     */
    public void setCount(long count) {
        this.count = count;
    }
}
