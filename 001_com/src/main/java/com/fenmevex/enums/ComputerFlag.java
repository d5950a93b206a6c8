package com.fenmevex.enums;

/**
 * 历史计算标志：computeHistory 的计算方式，getFlag() 的值作为标志发给服务器。
 * RE_COMPUTE 重新计算时间范围内的历史值。
 */
public enum ComputerFlag {
	/**
	 * Sent as the number 1, not the ordinal; changing it changes the request.
	 */
	RE_COMPUTE(1); // 重算

	private int flag;
	private ComputerFlag(int flag) {this.flag=flag;}
	public int getFlag() {
		return flag;
	}
}
