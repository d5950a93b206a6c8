/*
 * Quality codes attached to tag values: fixed codes 0-7, an OPC constant and a user constant, each
 * carrying a display message. getQuality maps a short code to a constant. For codes outside 0-7 it
 * first writes the incoming code into the shared enum constant, so that constant's num reflects
 * the most recent such call from any caller or thread.
 */
package com.fenmevex.api.enums;

/**
 * 位号质量枚举
 */
public enum RtdbQuality {
    /**
     * 位号质量正常
     */
    RTDB_Q_GOOD(0, "\u59dd\uff45\u7236"),
    /**
     * 无数据或者未连接
     */
    RTDB_Q_NODATA(1, "\u93c3\u72b3\u669f\u93b9\ufffd"),
    /**
     * 新建位号
     */
    RTDB_Q_CREATED(2, "\u9352\u6d98\u7f13"),
    /**
     * 关机策略
     */
    RTDB_Q_SHUTDOWN(3, "\u934b\u6ec4\u6e80"),
    /**
     * 关闭计算
     */
    RTDB_Q_CALCOFF(4, "\u7481\uff04\u757b\u934b\u6ec4\ue11b"),
    /**
     * 数据质量坏
     */
    RTDB_Q_BAD(5, "\u9367\u5fd5\u5063"),
    /**
     * 除以0错误
     */
    RTDB_Q_DIVBYZERO(6, "\u741a\ue0a6\u6d42\u95c4\ufffd"),
    /**
     * 已删除位号
     */
    RTDB_Q_REMOVED(7, "\u5bb8\u8336\ue766\u9352\u72bb\u6ace"),
    /**
     * 由0x0100到0x01FF为OPC的接口错误
     */
    RTDB_Q_OPC(0x100, "\u6d60\ufffd0x0100\u9477\ufffd0x01FF\u6d93\u7bdbPC\u7490\u3129\u567a\u942e\ufffd"),
    /**
     * 由用户自定义质量码
     */
    RTDB_Q_USER(0x200, "\u59dd\u3088\u5ddd\u95b2\u5fd5\u721c\u6d93\u8679\u6564\u93b4\u75af\u569c\u7039\u6c2b\u7b9f");
    private int num;

    private String msg;

    RtdbQuality(int num, String msg) {
        this.num = num;
        this.msg = msg;
    }

    /**
     * Cast to short to match the short codes that getQuality accepts.
     */
    public short getNum() {
        return (short) num;
    }

    /**
     * Changes the enum constant itself, so every holder of that constant sees the new code;
     * returns the assigned value.
     */
    public int setNum(int num) {
        return this.num = num;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Joins the current code and the message with a colon; for example, code 5 yields "5:"
     * followed by RTDB_Q_BAD's message.
     */
    @Override
    public String toString() {
        return num + ":" + msg;
    }

    /**
     * 获取质量码
     */
    public static RtdbQuality getQuality(short quality) {
        // Codes of 0x200 (512) and above go to RTDB_Q_USER, which then reports the caller's code,
        // e.g. 600 rather than 512.
        if (quality >= 0x200) {
            RTDB_Q_USER.setNum(quality);
            return RTDB_Q_USER;
        }
        switch (quality) {
            case 0:
                return RTDB_Q_GOOD;
            case 1:
                return RTDB_Q_NODATA;
            case 2:
                return RTDB_Q_CREATED;
            case 3:
                return RTDB_Q_SHUTDOWN;
            case 4:
                return RTDB_Q_CALCOFF;
            case 5:
                return RTDB_Q_BAD;
            case 6:
                return RTDB_Q_DIVBYZERO;
            case 7:
                return RTDB_Q_REMOVED;
            // Every code outside 0-7 and below 512 lands here, including negatives and 8-255, not
            // just 0x100-0x1FF; e.g. 300 makes RTDB_Q_OPC report 300.
            default:
                RTDB_Q_OPC.setNum(quality);
                return RTDB_Q_OPC;
        }
    }
}
