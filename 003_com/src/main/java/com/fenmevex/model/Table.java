/*
 * Holds the four table properties, two ints for id and type and two strings for name and
 * description, as plain values without validation.
 */
package com.fenmevex.model;

/**
 * 服务层的表属性：表 ID、类型、名称与描述，由 RtdbTable 按属性名复制而来。
 */
public class Table {
	/**
	 * 表ID
	 */
	private int id;
	/**
	 * 表类型
	 */
	private int type;
	/**
	 * 表名
	 */
	private String name;
	/**
	 * 表描述
	 */
	private String desc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Prints all four fields even when null, for example "Table [id=3, type=0, name=null,
	 * desc=null]" for a table without a name or description.
	 */
	public String toString() {
		return "Table [id=" + id + ", type=" + type + ", name=" + name + ", desc=" + desc + "]";
	}
}
