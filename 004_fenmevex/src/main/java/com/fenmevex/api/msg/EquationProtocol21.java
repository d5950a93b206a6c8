/*
 * Builds the fixed-layout field lists for the compute-history request and its reply, each as
 * header, payload and tail, and hands out one lazily created shared instance.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.EquationAdapter;
import com.fenmevex.api.model.RtdbField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class EquationProtocol21 extends EquationAdapter {
	private static EquationProtocol21 equationProtocol;

	private EquationProtocol21() {
	}

	public static EquationProtocol21 getInstance() {
		if (equationProtocol == null) {
			equationProtocol = new EquationProtocol21();
		}
		return equationProtocol;
	}

	@Override
	public List<RtdbField> msgComputeHistoryFields(short flag, int datetime1, short ms1, int datetime2, short ms2,
												   int[] ids, int count) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// count is passed as both the fourth and fifth header arguments; the payload follows as
		// flag, datetime1, ms1, datetime2 and ms2, then the whole ids array.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_COMPUTE_HISTORY, 0, 0, count, count));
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
	public List<RtdbField> msgComputeHistoryRespFields(int[] errors) {
		List<RtdbField> rfields = new ArrayList<>();
		// All header arguments after the message ID are zero; the errors array follows as a single
		// int-array field.
		rfields.addAll(getMsgHeader(RtdbMsgID.MSG_COMPUTE_HISTORY, 0, 0, 0, 0));
		msgAddIntArray(rfields, errors, "errors");
		rfields.add(getMsgTail());
		return rfields;
	}
}
