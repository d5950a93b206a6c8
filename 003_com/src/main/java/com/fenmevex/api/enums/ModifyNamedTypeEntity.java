/*
 * Each constant is a distinct power of two, so OR-ing them, for example 1 | 4 = 5, asks for both
 * name and field-name changes in one request.
 */
package com.fenmevex.api.enums;

/**
 * 修改自定义类型时的属性标记位，可按位组合，告诉服务器要修改哪些属性。
 */
public enum ModifyNamedTypeEntity {
	MODIFY_NAMED_TYPE_NAME(1), // 类型名
	MODIFY_NAMED_TYPE_DESC(2), // 类型描述
	MODIFY_NAMED_TYPE_FIELD_NAME(4), // 字段名
	MODIFY_NAMED_TYPE_FIELD_DESC(8); // 字段描述

	private int num;

	private ModifyNamedTypeEntity(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
