package com.fenmevex.api.enums;

/**
 * 标签点属性加载到内存的标记，可按位组合发给服务器；LOAD_EMPTY_POINT 为 0，只加载空点、不带其他属性。
 * 编号与序号相同。
 */
public enum TagLoadMemoryFlag {
	/**
	 * Combine with OR: LOAD_DESC|LOAD_DIGITS is 3, and OR-ing in 0 adds nothing.
	 */
	LOAD_EMPTY_POINT(0), // 空点
	LOAD_DESC(1), // 描述
	LOAD_DIGITS(2); // 小数位数

	private int num;

	private TagLoadMemoryFlag(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
