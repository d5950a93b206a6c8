/*
 * Event kinds with codes 1 to 3; getNum gives the code and parse turns a code back into an event
 * kind.
 */
package com.fenmevex.api.enums;

/**
 * 事件类型
 */
public enum GoldenEventType {
    DATA(1), DISCONNECT(2), RECOVERY(3);

    private int num;

    private GoldenEventType(int num) {
        this.num = num;
    }

    /**
     * Codes outside 1 to 3, including 0, give null instead of throwing, so callers must check the
     * result.
     */
    public static GoldenEventType parse(int state) {
        switch (state) {
            case 1:
                return GoldenEventType.DATA;
            case 2:
                return GoldenEventType.DISCONNECT;
            case 3:
                return GoldenEventType.RECOVERY;
            default:
                return null;
        }
    }

    public int getNum() {
        return num;
    }
}
