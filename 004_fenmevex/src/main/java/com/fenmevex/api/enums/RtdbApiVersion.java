package com.fenmevex.api.enums;

/**
 * The current version of RTDB Clients
 * Major version number.
 * Minor version number.
 * Beta version tag.
 */
public enum RtdbApiVersion {
    /**
     * Beta tag 0x1121 is 4385 in decimal.
     */
    RTDB_API_MAJOR_VERSION(2),
    RTDB_API_MINOR_VERSION(1),
    RTDB_API_BETA_VERSION(0x1121);

    private int num;

    RtdbApiVersion(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
