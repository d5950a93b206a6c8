/*
 * Answers each EquationMessage call with null and keeps no state, so its builders may be called in
 * any order.
 */
package com.lorrilio.api.impl.adapter;

import com.fenmevex.api.enums.RtdbGraphFlag;
import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.inter.msg.EquationMessage;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class EquationAdapter extends Golden implements EquationMessage {
    /**
     * The RtdbGraphFlag is not examined, so any constant, or null, for any id returns null.
     * msgEquationGraphCountFields behaves the same way.
     */
    @Override
    public List<GoldenField> msgEquationGraphDatasFields(int id, RtdbGraphFlag flag) {
        return null;
    }

    @Override
    public List<GoldenField> msgEquationGraphDatasRespFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgEquationGraphCountFields(int id, RtdbGraphFlag flag) {
        return null;
    }

    @Override
    public List<GoldenField> msgEquationGraphCountRespFields() {
        return null;
    }

    /**
     * The two time bounds are not ordered or checked against ids. A count of 3 with a one-element
     * ids array still returns null.
     */
    @Override
    public List<GoldenField> msgComputeHistoryFields(short flag, int datetime1, short ms1, int datetime2, short ms2, int[] ids, int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgComputeHistoryRespFields(int[] errors) throws UnsupportedEncodingException {
        return null;
    }
}
