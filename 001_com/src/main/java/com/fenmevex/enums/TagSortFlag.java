/*
 * Sort flags whose numbers 1, 2 and 4 occupy distinct bits.
 */
package com.fenmevex.enums;

public enum TagSortFlag {

	SORT_FLAG_DESCEND(1),SORT_FLAG_CASE_SENSITIVE(2),SORT_FLAG_RECYCLED(4),
	;
	
	private int num;
	private TagSortFlag(int num){this.num=num;}
	public int getNum() {
		return num;
	}
}
