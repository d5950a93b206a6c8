package com.fenmevex.api.impl.adapter;

import com.fenmevex.api.impl.Rtdb;
import com.fenmevex.api.inter.msg.PerfMessage;
import com.fenmevex.api.model.RtdbField;

import java.util.List;

/**
 * Every method here returns null whatever its arguments, so callers must handle a null list.
 */
public class PerfAdapter extends Rtdb implements PerfMessage {
    @Override
    public List<RtdbField> msgGetPerfTagsCountFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgGetPerfTagsCountRespFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgGetPerfTagsInfoFields(int ids) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetPerfTagsInfoRespFields(int count) {
        return null;
    }

    /**
     * The ids array is not checked to hold count entries; the result is null either way.
     */
    @Override
    public List<RtdbField> msgGetPerfValuesFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetPerfValuesRespFields(int count) {
        return null;
    }
}
