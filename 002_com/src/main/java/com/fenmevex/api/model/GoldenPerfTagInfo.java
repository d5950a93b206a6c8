/*
 * Holds one performance-counter tag as plain fields with getter/setter pairs; nothing is
 * validated, so string lengths are left to whoever fills it.
 */
package com.fenmevex.api.model;

/**
 * 性能计数测点信息：GoldenPerfImpl.getPerfTagsInfo 从服务器返回的定长记录中读出
 * （id、50 字符名称、60 字符描述、90 字符单位、类型）。
 */
public class GoldenPerfTagInfo {
	int perf_id;
	String tag_name;
	String desc;
	String unit;
	/**
	 * Kept as a raw int; no mapping to an enum happens here.
	 */
	int type;

	public int getPerf_id() {
		return perf_id;
	}
	public void setPerf_id(int perf_id) {
		this.perf_id = perf_id;
	}
	public String getTag_name() {
		return tag_name;
	}
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
