/*
 * Holds summary statistics over a point's values: the maximum and minimum with the times they were
 * recorded, the total, a calculated average and an average for the case where the accumulated
 * quantity is power. Each field is set and read on its own, and nothing here derives the averages
 * from the other fields. The two times start null and the numbers start at 0.
 */
package com.fenmevex.model;

import java.util.Date;

/**
 * 总点字段描述
 * 
 */
public class SummaryEntity {
	
	double maxValue;//最大值
	Date maxValueTime;//最大值记录时间
	Date minValueTime;//最小值记录时间
	double minValue;//最小值
	double totalValue;//总和
	double calcAvg;//计算平均值
	double powerAvg;//累积量为功率时的平均值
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
}
