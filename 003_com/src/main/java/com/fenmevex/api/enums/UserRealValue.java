/*
 * Carries no values; ordinal 0 or 1 selects which user real is meant.
 */
package com.fenmevex.api.enums;

/**
 * 标签点的用户自定义浮点属性，选择读取第几个。
 */
public enum UserRealValue {
	UserRealFirst,
	UserRealSecond
}
