/*
 * Job kinds, each paired with a fixed integer code; getNum gives the code and parse turns a code
 * back into a constant.
 */
package com.fenmevex.api.enums;

/**
 * 大作业名
 *
 */
public enum BigJobName {
    /**
     * 合并
     */
    MERGE(1),
    /**
     * 整理
     */
    ARRANGE(2),
    /**
     * 索引重建
     */
    REINDEX(3),
    /**
     * 备份
     */
    BACKUP(4),
    /**
     * 复活
     */
    REACTIVE(5),
    /**
     * 计算
     */
    COMPUTE(11),
    /**
     * 更新数据文件表格说明
     */
    UPDATE_TABLE(21),
    /**
     * 删除数据文件表格说明
     */
    REMOVE_TABLE(22);

    /**
     * The codes are not contiguous: 1 to 5, then 11, then 21 and 22.
     */
    private int num;

    private BigJobName(int num) {
        this.num = num;
    }

    /**
     * 获取大作业名，未知编号返回 null
     */
    public static BigJobName parse(int num) {
        // The switch repeats the codes given in the constants by hand. A constant added above must
        // also get a case here, or parse will not recognise its code. Example: parse(11) gives
        // COMPUTE and parse(6) gives null.
        switch (num) {
            case 1:
                return BigJobName.MERGE;
            case 2:
                return BigJobName.ARRANGE;
            case 3:
                return BigJobName.REINDEX;
            case 4:
                return BigJobName.BACKUP;
            case 5:
                return BigJobName.REACTIVE;
            case 11:
                return BigJobName.COMPUTE;
            case 21:
                return BigJobName.UPDATE_TABLE;
            case 22:
                return BigJobName.REMOVE_TABLE;
            default:
                return null;
        }
    }

    public int getNum() {
        return num;
    }


}
