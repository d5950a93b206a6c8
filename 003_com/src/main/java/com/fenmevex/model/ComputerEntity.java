/*
 * Holds just a short error code; an unset instance reads 0, the success code.
 */
package com.fenmevex.model;

/**
 * 补算历史(computeHistory)中一个标签点的结果：错误码，0 为成功。
 */
public class ComputerEntity {
	/**
	 * 错误码
	 */
	private short error;

	public short getError() {
		return error;
	}

	public void setError(short error) {
		this.error = error;
	}
}
