/*
 * Privilege levels with codes from -1 for NO through 3 for SA.
 */
package com.fenmevex.enums;

public enum PrivGroup {
	NO(-1),

	RO(0),

	DW(1),

	TA(2),

	SA(3);

	private int num;

	PrivGroup(int num){
    	this.num = num;
    }

	public int getNum() {
		return num;
	}

	/**
	 * Any other code falls out of the switch and returns null.
	 */
	public static PrivGroup parse(int priv) {
		switch(priv) {
		case -1:
			return NO;
		case 0:
			return RO;
		case 1:
			return DW;
		case 2:
			return TA;
		case 3:
			return SA;
		}

		return null;
	}
}
