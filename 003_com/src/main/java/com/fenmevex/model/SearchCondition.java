/*
 * Carries six optional string filters for a tag-point search: tag mask, table mask, source, unit,
 * description and instrument. Each one is a plain property with no validation, so an unset filter
 * stays null until a caller converts it.
 */
package com.fenmevex.model;

/**
 * 搜索标签点的条件：点名、表名、数据源、单位、描述与设备标签的掩码；未设置的条件为 null，按空串发送。
 */
public class SearchCondition {
	/**
	 * 标签点名掩码
	 */
	private String tagmask;
	/**
	 * 表名掩码
	 */
	private String tablemask;
	/**
	 * 数据源
	 */
	private String source;
	/**
	 * 单位
	 */
	private String unit;
	/**
	 * 描述
	 */
	private String desc;
	/**
	 * 设备标签
	 */
	private String instrument;

	/**
	 * Returns null when setTagmask was never called, so callers must handle null before sending
	 * the mask.
	 */
	public String getTagmask() {
		return tagmask;
	}

	public void setTagmask(String tagmask) {
		this.tagmask = tagmask;
	}

	public String getTablemask() {
		return tablemask;
	}

	public void setTablemask(String tablemask) {
		this.tablemask = tablemask;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
}
