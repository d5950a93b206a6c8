/*
 * Privilege groups coded -1 to 3, whose codes 0-3 equal RTDB_RO through RTDB_SA in RtdbConstant.
 */
package com.fenmevex.api.enums;

/**
 * 权限组
 */
public enum RtdbPrivGroup {

    RTDB_NO(-1),
    /**
     * Read only
     */
    RTDB_RO(0),
    /**
     * Dataway
     */
    RTDB_DW(1),
    /**
     * Table admin
     */
    RTDB_TA(2),
    /**
     * System admin
     */
    RTDB_SA(3);

    private int num;

    RtdbPrivGroup(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The switch has no case for -1, so RTDB_NO never comes back from parse; -1 yields null like
     * any unknown code.
     */
    public static RtdbPrivGroup parse(int num) {
        switch (num) {
            case 0:
                return RTDB_RO;
            case 1:
                return RTDB_DW;
            case 2:
                return RTDB_TA;
            case 3:
                return RTDB_SA;
            default:
                return null;
        }
    }

}
