/*
 * No numbers are attached, so the ordinal, 0 or 1, picks the slot.
 */
package com.fenmevex.api.enums;

/**
 * 标签点的用户自定义整数属性，选择读取第几个。
 */
public enum UserIntValue {
	UserIntFirst,
	UserIntSecond
}
