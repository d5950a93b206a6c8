/*
 * Names of long-running server jobs with sparse codes: 1 to 5, 11, 21 and 22. parse maps a
 * received code back to its job.
 */
package com.fenmevex.enums;

public enum RtdbBigJobName {
	MERGE(1),

	ARRANGE(2),

	REINDEX(3),

	BACKUP(4),

	REACTIVE(5),

	COMPUTE(11),

	UPDATE_TABLE(21),

	REMOVE_TABLE(22);

	private int num;

    RtdbBigJobName(int num) {
		this.num = num;
	}

    /**
     * Mirrors the constructor codes. Only the eight listed codes match, so gaps such as 6 or 12
     * return null.
     */
    public static RtdbBigJobName parse(int state) {
        switch (state) {
            case 1:
                return MERGE;
            case 2:
                return ARRANGE;
            case 3:
                return REINDEX;
            case 4:
                return BACKUP;
            case 5:
                return REACTIVE;
            case 11:
                return COMPUTE;
            case 21:
                return UPDATE_TABLE;
            case 22:
                return REMOVE_TABLE;
            default:
                return null;
        }
    }

    public int getNum() {
		return num;
	}

}
