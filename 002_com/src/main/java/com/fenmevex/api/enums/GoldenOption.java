/*
 * Options with integer codes. AUTOCONN, code 1, is the only one, and parse gives null for any
 * other code.
 */
package com.fenmevex.api.enums;

/**
 * RTDB Option
 *
 */
public enum GoldenOption {
	AUTOCONN(1);
	
	private int num;
	
	private GoldenOption(int num){
		this.num = num;
	}
	
	public static GoldenOption parse(int num){
		switch(num){
		case 1 : return GoldenOption.AUTOCONN;
		default : return null;
		}
	}

	public int getNum() {
		return num;
	}
}
