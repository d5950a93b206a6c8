/*
 * Carries summary figures (max and min with their times, a total, two averages, a count and an
 * error count) as a bean that computes nothing itself. Numbers start at 0 and dates at null until
 * set.
 */
package com.fenmevex.model;

import java.util.Date;

public class SummaryEntity {
       double maxValue;
       Date maxValueTime;
       Date minValueTime;
       double minValue;
       double totalValue;
       double calcAvg;
       double powerAvg;
       long count;
       int errors;
       
	public int getErrors() {
		return errors;
	}
	public void setErrors(int errors) {
		this.errors = errors;
	}
	/**
	 * Date getters return the stored instance, so changing it changes this entity.
	 */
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
    
    
}
