/*
 * Maps each point kind to a fixed numeric code, returned by getNum.
 */
package com.fenmevex.model;

public enum PointType {
	Every(-1),
	BASE(0),
	SCAN(1),
	CALC(2),
	ALARM(4);
    
    private PointType(int num)
    {
    	 this.num = num;  
    }
    
    private int num;
	public int getNum() {
		return num;
	}
    
}
