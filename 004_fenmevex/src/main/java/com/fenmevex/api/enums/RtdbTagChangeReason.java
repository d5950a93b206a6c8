/*
 * Reasons a tag or table change is reported, coded 1-7: five tag events, followed by two table
 * events at codes 6 and 7. parse maps each code through a switch and returns null for 0, negatives
 * or anything above 7.
 */
package com.fenmevex.api.enums;

public enum RtdbTagChangeReason {

    RTDB_TAG_CREATED(1),
    RTDB_TAG_UPDATED(2),
    RTDB_TAG_REMOVED(3),
    RTDB_TAG_RECOVERD(4),
    RTDB_TAG_PURGED(5),
    RTDB_TAB_UPDATED(6),
    RTDB_TAB_REMOVED(7);

    private int num;

    RtdbTagChangeReason(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static RtdbTagChangeReason parse(int num) {
        switch (num) {
            case 1:
                return RTDB_TAG_CREATED;
            case 2:
                return RTDB_TAG_UPDATED;
            case 3:
                return RTDB_TAG_REMOVED;
            case 4:
                return RTDB_TAG_RECOVERD;
            case 5:
                return RTDB_TAG_PURGED;
            case 6:
                return RTDB_TAB_UPDATED;
            case 7:
                return RTDB_TAB_REMOVED;
            default:
                return null;
        }
    }
}
