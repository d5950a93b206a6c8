/*
 * Maps sort fields to wire integers; the single constant, the tag id, is sent as 0.
 */
package com.fenmevex.api.enums;

/**
 * 标签点属性字段索引，点排序(sortPoints)时按此字段排序，编号随消息发给服务器。
 */
public enum GoldenTagFieldIndex {
	GOLDEN_TAG_INDEX_ID(0); // 标签点ID

	private int num;

	private GoldenTagFieldIndex(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
