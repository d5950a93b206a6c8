/*
 * Selects whether a numeric value is handled as a double or as a long.
 */
package com.fenmevex.api.enums;

public enum RtdbNumType {
    /**
     * double类型
     */
    DoubleNumber,
    /**
     * long类型
     */
    LongNumber
}
