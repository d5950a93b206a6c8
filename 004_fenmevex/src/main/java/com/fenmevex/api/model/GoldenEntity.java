package com.fenmevex.api.model;

import java.util.List;

/**
 * @ClassName GoldenEntity
 * @Description 公共结果集
 *
 */

public class GoldenEntity<T> {
    /**
     * 业务返回结果集
     */
    private List<T> list;
    /**
     * 成功条数
     */
    private int sucCount;
    /**
     * 返回描述
     */
    private StringBuffer retInfo;

    /**
     * 获取 业务返回结果集
     *
     * @return list  业务返回结果集
     */
    public List<T> getList() {
        // Null until setList is called.
        return list;
    }

    /**
     * 业务返回结果集
     *
     * @param list 业务返回结果集
     */
    public void setList(List<T> list) {
        // The list is kept by reference, so later changes the caller makes to it show through
        // getList.
        this.list = list;
    }

    /**
     * 获取 成功条数
     *
     * @return sucCount  成功条数
     */
    public int getSucCount() {
        // Defaults to 0 until it is set.
        return sucCount;
    }

    /**
     * 成功条数
     *
     * @param sucCount 成功条数
     */
    public void setSucCount(int sucCount) {
        // Not derived from the list, and nothing here keeps it equal to list.size().
        this.sucCount = sucCount;
    }

    /**
     * 获取 返回描述
     *
     * @return retInfo  返回描述
     */
    public StringBuffer getRetInfo() {
        // Null until set. The same buffer is returned, so appending to it changes this entity.
        return retInfo;
    }

    /**
     * 返回描述
     *
     * @param retInfo 返回描述
     */
    public void setRetInfo(StringBuffer retInfo) {
        // Kept by reference, in the same way as the list.
        this.retInfo = retInfo;
    }


}
