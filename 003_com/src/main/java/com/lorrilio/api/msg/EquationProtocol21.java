/*
 * Builds the history-computation request and reply for this protocol as GoldenField lists, flat
 * fields placed between getMsgHeader and getMsgTail, from one lazily created shared instance.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.EquationAdapter;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class EquationProtocol21 extends EquationAdapter {

    private EquationProtocol21() {
    }
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static EquationProtocol21 equationProtocol = null;

    public static EquationProtocol21 getInstance() {
        if (equationProtocol == null) {
            equationProtocol = new EquationProtocol21();
        }
        return equationProtocol;
    }

    @Override
    public List<GoldenField> msgComputeHistoryFields(short flag,
                                                     int datetime1, short ms1,
                                                     int datetime2, short ms2,
                                                     int[] ids, int count) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        // count fills both of the last two header arguments; the body then holds flag, start
        // datetime and ms, end datetime and ms, and the ids array, in that order.
        list.addAll(getMsgHeader(GoldenMsgID.MSG_COMPUTE_HISTORY, 0, 0, count, count));

        msgAddShort(list, flag, "flag");
        msgAddInt(list, datetime1, "datetime1");
        msgAddShort(list, ms1, "ms1");
        msgAddInt(list, datetime2, "datetime2");
        msgAddShort(list, ms2, "ms2");

        msgAddIntArray(list, ids, "ids");

        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<GoldenField> msgComputeHistoryRespFields(int[] errors) {

        List<GoldenField> rfields = new ArrayList<GoldenField>();
        // Header arguments are all zero; the per-id error codes go as one int array before the
        // tail.
        rfields.addAll(getMsgHeader(GoldenMsgID.MSG_COMPUTE_HISTORY, 0, 0, 0, 0));
        msgAddIntArray(rfields, errors, "errors");
        rfields.add(getMsgTail());
        return rfields;
    }
}
