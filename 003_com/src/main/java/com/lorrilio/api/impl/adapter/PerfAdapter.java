/*
 * Answers each PerfMessage call with null and holds no state, so its three pairs of calls may run
 * in any order.
 */
package com.lorrilio.api.impl.adapter;

import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.inter.msg.PerfMessage;
import com.fenmevex.api.model.GoldenField;

import java.util.List;

public class PerfAdapter extends Golden implements PerfMessage {
    @Override
    public List<GoldenField> msgGetPerfTagsCountFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgGetPerfTagsCountRespFields() {
        return null;
    }

    /**
     * ids is a single int here, not an array; any value returns null.
     */
    @Override
    public List<GoldenField> msgGetPerfTagsInfoFields(int ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetPerfTagsInfoRespFields(int count) {
        return null;
    }

    /**
     * The ids array is not compared with count. A count of 4 with a null ids array returns null.
     */
    @Override
    public List<GoldenField> msgGetPerfValuesFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetPerfValuesRespFields(int count) {
        return null;
    }
}
