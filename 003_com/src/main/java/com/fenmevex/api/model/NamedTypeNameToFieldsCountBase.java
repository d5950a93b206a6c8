/*
 * Plain bean with getter/setter pairs. count and len are independent ints, so nothing here checks
 * that len matches the fields counted.
 */
package com.fenmevex.api.model;

/**
 * 自定义类型的名称、字段个数与数据长度。
 */
public class NamedTypeNameToFieldsCountBase {
	/**
	 * 类型名
	 */
	private String name;
	/**
	 * 字段个数
	 */
	private int count;
	/**
	 * 数据长度
	 */
	private int len;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}
}
