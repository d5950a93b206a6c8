package com.fenmevex.api.util;

/**
 * 数据类型辅助工具
 */
public class DataTypeUtil {

    /**
     * 由两个16位数拼成一个32位数(同 Windows 的 MAKELONG)：low 为低16位，high 为高16位，
     * 如消息头 ver 字段 makeLong(3, subver)
     *
     * @param low  低16位
     * @param high 高16位
     * @return 32位数
     */
    public static int makeLong(int low, int high) {
        // Masking drops any extra bits: makeLong(3, 1) is 0x00010003.
        return ((high & 0xffff) << 16) | (low & 0xffff);
    }
}
