/*
 * Describes one tag as a mutable bean: id, tag name, description, value and tag types, a useMs int
 * and a table id. Setters store their arguments with no checks, and fields stay null or 0 until
 * set.
 */
package com.fenmevex.model;

import com.fenmevex.enums.TagType;
import com.fenmevex.enums.ValueType;

public class MinPoint {
    //点Tag
    private int id;
    private String tagName;

    private String desc;

    /**
     * Both enum fields start null, so readers must handle an unset type.
     */
    private ValueType     valueType;

    private TagType       tagType;

    private int           useMs;

    private int           tableId;

	public String getTagName() {
		return tagName;
	}
	public void setTagName(String tarName) {
		this.tagName = tarName;
	}
	public ValueType getValueType() {
		return valueType;
	}
	public void setValueType(ValueType valueType) {
		this.valueType = valueType;
	}
	public TagType getTagType() {
		return tagType;
	}
	public void setTagType(TagType tagType) {
		this.tagType = tagType;
	}
	public int getUseMs() {
		return useMs;
	}
	public void setUseMs(int useMs) {
		this.useMs = useMs;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTableId() {
		return tableId;
	}
	public void setTableId(int talbeId) {
		this.tableId = talbeId;
	}

}
