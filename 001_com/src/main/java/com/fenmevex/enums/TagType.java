package com.fenmevex.enums;

public enum TagType {
	BASE(0),
	SCAN(1),
	CALC(2),
	ALARM(4);
	private int num;
	private TagType(int num) {this.num=num;}
	public int getNum() {
		return num;
	}
	
	
	/**
	 * Code 4 maps to ALARM, as ALARM.getNum() is 4, so parse(ALARM.getNum()) returns ALARM and
	 * round-trips.
	 */
	public static TagType parse(int classof)
	  {
	    switch (classof) {
	    case 0: 
	      return BASE;
	    case 1: 
	      return SCAN;
	    case 2: 
	      return CALC;
	    case 4: 
	      return ALARM;
	    }
	    
	    return null;
	  }
}
