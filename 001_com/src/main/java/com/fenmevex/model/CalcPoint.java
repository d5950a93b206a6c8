/*
 * Plain holder for a calculation point's settings, read and written through getter/setter pairs,
 * with no checks on any value.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;

/**
 * 计算点属性：FullPoint 的 CALC 部分（公式、触发方式、时间戳来源、周期），
 * 与 RtdbCalcPoint 之间由 RTDBConvert 转换。
 */
public class CalcPoint {
    int id;
    /**
     * Starts as an empty string, not null, so an unset equation reads back as "".
     */
    String equation = "";
    /**
     * Trigger and timestamp source start at these constants until a setter replaces them.
     */
    RTDBTrigger trigger = RTDBTrigger.RTDB_NULL_TRIGGER;
    RTDBTimeCopy timecopy = RTDBTimeCopy.RTDB_CALC_TIME;
    /**
     * Stays 0 until set; nothing here checks the range.
     */
    int period;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getEquation() {
		return equation;
	}
	public void setEquation(String equation) {
		this.equation = equation;
	}
	public RTDBTrigger getTrigger() {
		return trigger;
	}
	public void setTrigger(RTDBTrigger trigger) {
		this.trigger = trigger;
	}
	public RTDBTimeCopy getTimecopy() {
		return timecopy;
	}
	public void setTimecopy(RTDBTimeCopy timecopy) {
		this.timecopy = timecopy;
	}
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
}
