/*
 * Two constants without numeric codes, naming a double number kind and a long number kind.
 */
package com.fenmevex.api.enums;

/**
 * 数字类型
 *
 */
public enum GoldenNumType {
	DoubleNumber, 
	LongNumber

}
