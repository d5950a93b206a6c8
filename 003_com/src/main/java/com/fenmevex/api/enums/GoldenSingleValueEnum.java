package com.fenmevex.api.enums;

/**
 * 2.1 协议读取单个历史值的应答中各字段的位置：紧接 16 个消息头字段之后，
 * 依次为日期、毫秒、浮点值、整型值、质量。
 */
public enum GoldenSingleValueEnum {
	/**
	 * Indexes count from 0, so 16 is the seventeenth field.
	 */
	FIELD_DT(16), // 日期(秒)
	FIELD_MS(17), // 毫秒
	FIELD_VAL(18), // 浮点值
	FIELD_STA(19), // 整型值
	FIELD_Q(20); // 质量

	private int num;

	private GoldenSingleValueEnum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
