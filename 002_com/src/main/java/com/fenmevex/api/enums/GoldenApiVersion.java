/*
 * Major, minor and beta parts of the API version, each held as an int constant.
 */
package com.fenmevex.api.enums;

public enum GoldenApiVersion {
	GOLDEN_API_MAJOR_VERSION(2), GOLDEN_API_MINOR_VERSION(1), GOLDEN_API_BETA_VERSION(4385);

	private int num;

	private GoldenApiVersion(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

}
