/*
 * Maps integer privilege levels -1 to 3 to constants, and parse converts a raw level back.
 */
package com.fenmevex.api.enums;

public enum GoldenPrivGroup {

	GOLDEN_NO(-1),

	GOLDEN_RO(0),

	GOLDEN_DW(1),

	GOLDEN_TA(2),

	GOLDEN_SA(3);

	private int num;

	GoldenPrivGroup(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Any value outside 0 to 3 returns null, including -1, the number of GOLDEN_NO.
	 */
	public static GoldenPrivGroup parse(int priv) {
		switch (priv) {
		case 0:
			return GOLDEN_RO;
		case 1:
			return GOLDEN_DW;
		case 2:
			return GOLDEN_TA;
		case 3:
			return GOLDEN_SA;
		default:
			return null;
		}
	}

}
