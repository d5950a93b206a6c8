/*
 * History lookup modes with codes 0 to 3, read through getNum.
 */
package com.fenmevex.enums;

public enum RtdbHisMode {
	RTDB_NEXT(0),

	RTDB_PREVIOUS(1),

	RTDB_EXACT(2),

	RTDB_INTER(3);

	private int num;

	RtdbHisMode(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}


}
