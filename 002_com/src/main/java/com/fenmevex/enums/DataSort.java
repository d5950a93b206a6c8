/*
 * Sort-order choices by table, tag or id, exposed as codes 0 to 2.
 */
package com.fenmevex.enums;

public enum DataSort {
	SORT_BY_TABLE(0),

	SORT_BY_TAG(1),

	SORT_BY_ID(2);

	private int num;

    DataSort(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

}
