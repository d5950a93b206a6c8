/*
 * Archive states with integer codes 0 to 3; getNum gives the code and parse turns a code back into
 * a state.
 */
package com.fenmevex.api.enums;

public enum  GoldenArchiveState {
	Golden_INVALID_ARCHIVE(0), /* 失效状态 */
	Golden_ACTIVED_ARCHIVE(1), /* 活动状态 */
	Golden_NORMAL_ARCHIVE(2), /* 正常状态 */
	Golden_READONLY_ARCHIVE(3); /* 只读状态 */

	private int num;

	private GoldenArchiveState(int num) {
		this.num = num;
	}

	/**
	 * Any code outside 0 to 3 gives null, so callers must check the result before using it.
	 */
	public static GoldenArchiveState parse(int num) {
		switch (num) {
		case 0:
			return GoldenArchiveState.Golden_INVALID_ARCHIVE;
		case 1:
			return GoldenArchiveState.Golden_ACTIVED_ARCHIVE;
		case 2:
			return GoldenArchiveState.Golden_NORMAL_ARCHIVE;
		case 3:
			return GoldenArchiveState.Golden_READONLY_ARCHIVE;
		default:
			return null;
		}
	}

	public int getNum() {
		return num;
	}
}
