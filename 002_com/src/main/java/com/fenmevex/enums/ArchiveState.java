/*
 * Archive-file states, each carrying the integer code that getNum returns.
 */
package com.fenmevex.enums;

public enum ArchiveState {
	INVALID_ARCHIVE(0), // 无效归档文件

	ACTIVED_ARCHIVE(1), // 作为活动归档文件

	NORMAL_ARCHIVE(2), // 普通归档文件

	READONLY_ARCHIVE(3); // 只读归档文件

	private int num;

    ArchiveState(int num) {
		this.num = num;
	}

    /**
     * Maps a code back to its constant using the constructor numbers. Any code outside 0 to 3
     * yields null, so callers must check before use.
     */
    public static ArchiveState parse(int state) {
        switch (state) {
            case 0:
                return INVALID_ARCHIVE;
            case 1:
                return ACTIVED_ARCHIVE;
            case 2:
                return NORMAL_ARCHIVE;
            case 3:
                return READONLY_ARCHIVE;
            default:
                return null;
        }
    }

    public int getNum() {
		return num;
	}

}
