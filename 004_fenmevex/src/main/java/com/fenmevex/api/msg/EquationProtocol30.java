/*
 * Builds equation-related messages whose payload is a protobuf message. Each request method fills
 * a DatagramEquation builder and serializes it with toByteArray. It passes the byte length as the
 * last argument of the inherited getMsgHeader2, then adds the bytes and the tail. The response
 * methods produce a header with a body length of 0 and the tail, with no payload. One shared
 * instance is created lazily under a synchronized getInstance.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.EquationAdapter;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.protocol.DatagramEquation;

import java.util.ArrayList;
import java.util.List;

public class EquationProtocol30 extends EquationAdapter {
	private EquationProtocol30() {
	}

	private static EquationProtocol30 equationProtocol = null;

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized EquationProtocol30 getInstance() {
		if (equationProtocol == null) {
			equationProtocol = new EquationProtocol30();
		}
		return equationProtocol;
	}

	@Override
	public List<RtdbField> msgEquationGraphDatasFields(int id, RtdbGraphFlag flag) {
		DatagramEquation.datagram_get_equation_graph_datas.Builder builder = DatagramEquation.datagram_get_equation_graph_datas
				.newBuilder();
		builder.setFlag(flag.getNum());
		builder.setId(id);
		DatagramEquation.datagram_get_equation_graph_datas _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The header receives bts.length, the exact size of the body added on the next line.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_GRAPH_DATAS, 0, 0, 1, 0, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgEquationGraphDatasRespFields() {
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_GRAPH_DATAS, 0, 0, 1, 0, 0);
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgEquationGraphCountFields(int id, RtdbGraphFlag flag) {
		DatagramEquation.datagram_get_equation_graph_count.Builder builder = DatagramEquation.datagram_get_equation_graph_count
				.newBuilder();
		builder.setFlag(flag.getNum());
		builder.setId(id);
		DatagramEquation.datagram_get_equation_graph_count _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// Same layout as the graph-data request but with 1 instead of 0 as the fifth header
		// argument.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_GRAPH_COUNT, 0, 0, 1, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgEquationGraphCountRespFields() {
		List<RtdbField> rfields = new ArrayList<>();
		// 头
		rfields.addAll(getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_GRAPH_COUNT, 0, 0, 1, 1, 0));
		// 尾
		rfields.add(getMsgTail());
		return rfields;
	}

	@Override
	public List<RtdbField> msgComputeHistoryFields(short flag, int datetime1, short ms1, int datetime2, short ms2,
												   int[] ids, int count) {
		DatagramEquation.datagram_compute_history.Builder builder = DatagramEquation.datagram_compute_history
				.newBuilder();
		// The builder's addAllIds takes an Iterable of Integer, so the int array is boxed into a
		// list first; a null ids array throws a NullPointerException in this loop.
		List<Integer> listIds = new ArrayList<>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.setFlag(flag);
		builder.setStartDatetime(datetime1);
		builder.setStartMillisecond(ms1);
		builder.setEndDatetime(datetime2);
		builder.setEndMillisecond(ms2);
		builder.addAllIds(listIds);
		DatagramEquation.datagram_compute_history _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// count goes into the header's fourth argument, separately from the ids carried in the
		// body.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_COMPUTE_HISTORY, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgComputeHistoryRespFields(int[] errors) {
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_COMPUTE_HISTORY, 0, 0, 0, 1, 0);
		fields.add(getMsgTail());
		return fields;
	}
}
