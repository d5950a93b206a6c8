package com.fenmevex.api.enums;

/**
 * 获取方程图(趋势、周期流向)时的方程类型标记，编号随消息发给服务器。
 */
public enum RtdbGraphFlag {
	;

	private int num;

	private RtdbGraphFlag(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
