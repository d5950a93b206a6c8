/*
 * Maps class codes 0 to 4 to constants through a switch; parse returns null for any other code,
 * and getNum gives the code back.
 */
package com.fenmevex.api.enums;

public enum RTDBClass {
	RTDB_BASE(0),
	RTDB_SCAN(1),
	RTDB_CALC(2),
	RTDB_CALCSCAN(3),
	GOLDEN_ALARM(4);
	
	private int num;
	private RTDBClass(int num) {
		this.num=num;
	}
	
	public int getNum() {
		return this.num;
	}
	
	public static RTDBClass parse(int classof) {
		switch(classof) {
		case 0:
			return RTDB_BASE;
		case 1:
			return RTDB_SCAN;
		case 2:
			return RTDB_CALC;
		case 3:
			return RTDB_CALCSCAN;
		case 4:
			return GOLDEN_ALARM;
		default:
			return null;
		}
	}
}
