/*
 * Kinds of event for server notifications, namely data, disconnect and reconnect, coded 1-3.
 * Numbering starts at 1, so parse returns null for 0 and for any code outside 1-3.
 */
package com.fenmevex.api.enums;

/**
 * 事件状态读取
 */
public enum RtdbEventType {
    /**
     * 来自服务端的数据
     */
    DATA(1),
    /**
     * 数据库断开连接
     */
    DISCONNECT(2),
    /**
     * 数据库重连成功
     */
    RECOVERY(3);

    private int num;

    RtdbEventType(int num) {
        this.num = num;
    }

    public static RtdbEventType parse(int num) {
        switch (num) {
            case 1:
                return DATA;
            case 2:
                return DISCONNECT;
            case 3:
                return RECOVERY;
            default:
                return null;
        }
    }

    public int getNum() {
        return num;
    }
}
