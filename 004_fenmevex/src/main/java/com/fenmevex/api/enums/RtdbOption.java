/*
 * Connection option flags; only AUTOCONN (0x1) is defined, and parse returns null for every other
 * code.
 */
package com.fenmevex.api.enums;

/**
 * 0x01 AUTOCONN
 */
public enum RtdbOption {
    AUTOCONN(0x1);

    private int num;

    RtdbOption(int num) {
        this.num = num;
    }

    public static RtdbOption parse(int num) {
        switch (num) {
            case 0x1:
                return AUTOCONN;

            default:
                return null;
        }
    }

    public int getNum() {
        return num;
    }
}
