/*
 * Maps the integer codes 0 and 1 to the two reconnection states; parse returns null for any other
 * code.
 */
package com.fenmevex.enums;

public enum IsReConnection {
	NOCONNECTION(0), RECONNECTION(1);
	
	private int num;
	private IsReConnection(int num) {this.num = num;}
	public int getNum() {
		return num;
	}
	
	public static IsReConnection parse(int priv)
	  {
	    switch (priv)
	    {
	      case 0: 
	        return NOCONNECTION;
	      case 1: 
	        return RECONNECTION;
	    }
	    
	    return null;
	  }
}
