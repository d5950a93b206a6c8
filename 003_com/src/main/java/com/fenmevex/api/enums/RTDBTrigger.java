/*
 * Maps trigger codes 0 to 2 to constants; parse scans values() for a matching code and returns
 * null when none matches.
 */
package com.fenmevex.api.enums;

public enum RTDBTrigger {
	RTDB_NULL_TRIGGER(0),
	RTDB_EVENT_TRIGGER(1),
	RTDB_TIMER_TRIGGER(2);
	
	int num;
	RTDBTrigger(int num){
		this.num=num;
	}
	
	public int getNum() {
		return num;
	}
	
	public static RTDBTrigger parse(int num) {
		for(RTDBTrigger trigger : RTDBTrigger.values()) {
			if(trigger.getNum() == num) {
				return trigger;
			}
		}
		return null;
	}
}
