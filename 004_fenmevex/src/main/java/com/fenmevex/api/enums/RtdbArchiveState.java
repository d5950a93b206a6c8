/*
 * Archive states coded 0-3: invalid, active, normal inactive and read-only history. parse maps
 * codes through a switch and returns null for any other value, negatives included.
 */
package com.fenmevex.api.enums;

public enum RtdbArchiveState {
    /**
     * 无效的归档库
     */
    Rtdb_INVALID_ARCHIVE(0),
    /**
     * 正常的活动归档库
     */
    Rtdb_ACTIVED_ARCHIVE(1),
    /**
     * 正常的非活动归档库
     */
    Rtdb_NORMAL_ARCHIVE(2),
    /**
     * 正常的历史归档库
     */
    Rtdb_READONLY_ARCHIVE(3);
    private int num;

    RtdbArchiveState(int num) {
        this.num = num;
    }

    public static RtdbArchiveState parse(int num) {
        switch (num) {
            case 0:
                return Rtdb_INVALID_ARCHIVE;
            case 1:
                return Rtdb_ACTIVED_ARCHIVE;
            case 2:
                return Rtdb_NORMAL_ARCHIVE;
            case 3:
                return Rtdb_READONLY_ARCHIVE;
            default:
                return null;
        }
    }

    public int getNum() {
        return num;
    }
}
