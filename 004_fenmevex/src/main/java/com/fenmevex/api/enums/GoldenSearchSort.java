/*
 * Maps the three search sort orders to the ints 0, 1 and 2, in both directions.
 */
package com.fenmevex.api.enums;

public enum GoldenSearchSort {

    RTDB_SORT_BY_TABLE(0),// Sort by table.
    RTDB_SORT_BY_TAG(1),  // Sort by tag.
    RTDB_SORT_BY_ID(2);   // Sort by #.

    private int num;

    GoldenSearchSort(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 0, 1 and 2 map to a constant; any other number, for example 3 or -1, returns null, so
     * callers must check the result before using it.
     */
    public static GoldenSearchSort parse(int num) {
        switch (num) {
            case 0:
                return RTDB_SORT_BY_TABLE;
            case 1:
                return RTDB_SORT_BY_TAG;
            case 2:
                return RTDB_SORT_BY_ID;
            default:
                return null;
        }
    }
}
