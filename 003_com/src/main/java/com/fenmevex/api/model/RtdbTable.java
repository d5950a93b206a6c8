/*
 * Built whole through the constructor. Afterwards id, name and desc can be changed, but type has
 * no setter and keeps its constructed value.
 */
package com.fenmevex.api.model;

/**
 * 一张表：表 ID、类型、名称与描述。
 */
public class RtdbTable {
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

	public RtdbTable(int id, int type, String name, String desc) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.desc = desc;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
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
}
