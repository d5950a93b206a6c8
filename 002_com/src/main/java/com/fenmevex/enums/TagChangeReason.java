/*
 * Reasons a tag or table changed, with codes 1 to 7. getNum gives the code, and parse turns a
 * received code back into a reason.
 */
package com.fenmevex.enums;

public enum TagChangeReason {
	TAG_CREATED(1),

	TAG_UPDATED(2),

	TAG_REMOVED(3),

	TAG_RECOVERD(4),

	TAG_PURGED(5),

	TAB_UPDATED(6),

	TAB_REMOVED(7);

	private int num;

    TagChangeReason(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

    /**
     * Codes outside 1 to 7, including 0, return null rather than throwing.
     */
    public static TagChangeReason parse(int reason) {
        switch (reason) {
            case 1:
                return TAG_CREATED;
            case 2:
                return TAG_UPDATED;
            case 3:
                return TAG_REMOVED;
            case 4:
                return TAG_RECOVERD;
            case 5:
                return TAG_PURGED;
            case 6:
                return TAB_UPDATED;
            case 7:
                return TAB_REMOVED;
            default:
                return null;
        }
    }

}
