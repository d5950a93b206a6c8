/*
 * getNum gives the wire value; the single constant, all graphs, maps to 0.
 */
package com.fenmevex.api.enums;

/**
 * 获取方程图(趋势、周期流向)时的方程类型标记，编号随消息发给服务器。
 */
public enum RtdbGraphFlag {
	GOLDEN_GRAPH_ALL(0); // 标签点的全部关联图

	private int num;

	private RtdbGraphFlag(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
}
