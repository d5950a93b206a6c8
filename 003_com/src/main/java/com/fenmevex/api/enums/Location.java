/*
 * No numbers are attached, so only name or ordinal 0 to 4 tells the constants apart.
 */
package com.fenmevex.api.enums;

/**
 * 标签点的设备位址属性，选择读取第几个位址。
 */
public enum Location {
	Location1,
	Location2,
	Location3,
	Location4,
	Location5
}
