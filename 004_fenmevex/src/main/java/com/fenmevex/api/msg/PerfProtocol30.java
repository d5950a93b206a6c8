/*
 * Builds performance-counter messages. The tag-count request and reply are header plus tail only.
 * The tag-info and value messages serialize a DatagramPerf protobuf message, add its bytes after
 * the header and close with getMsgTail. Their replies use getMsgHeader2, which also receives the
 * body length, while their requests use getMsgHeader. A single shared instance is created lazily
 * under a synchronized getInstance.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.PerfAdapter;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.protocol.DatagramPerf;

import java.util.List;

public class PerfProtocol30 extends PerfAdapter {
	private PerfProtocol30() {
	}
	private static PerfProtocol30 perfProtocol30 = null;
	public static synchronized PerfProtocol30 getInstance() {
		if (perfProtocol30 == null) {
			perfProtocol30 = new PerfProtocol30();
		}
		return perfProtocol30;
	}

	@Override
	public List<RtdbField> msgGetPerfTagsCountFields() {
		return msgCommonFields(RtdbMsgID.MSG_GET_PERF_TAGS_COUNT, 0);
	}

	@Override
	public List<RtdbField> msgGetPerfTagsCountRespFields() {
		// The reply passes 1 as the fifth header argument and carries no payload.
		List<RtdbField> fields = getMsgHeader(RtdbMsgID.MSG_GET_PERF_TAGS_COUNT, 0, 0, 0, 1);
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetPerfTagsInfoFields(int id) {
		DatagramPerf.datagram_get_perf_tags_info.Builder builder = DatagramPerf.datagram_get_perf_tags_info.newBuilder();
		// The request body carries exactly one id.
		builder.addIds(id);
		DatagramPerf.datagram_get_perf_tags_info build = builder.build();
		byte[] bs = build.toByteArray();
		List<RtdbField> fields = getMsgHeader(RtdbMsgID.MSG_GET_PERF_TAGS_INFO, 0, 0, 1, 1);
		msgAddBytes(fields, bs, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetPerfTagsInfoRespFields(int count) {
		DatagramPerf.datagram_get_perf_tags_info_resp.Builder build = DatagramPerf.datagram_get_perf_tags_info_resp.newBuilder();
		build.getTagsInfo();
		DatagramPerf.datagram_get_perf_tags_info_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Nothing is set on the reply builder before build, so the serialized body is empty and
		// getMsgHeader2 receives a length of 0.
		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_PERF_TAGS_INFO, 0, 0, 0, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	@Override
	public List<RtdbField> msgGetPerfValuesFields(int count, int[] ids) {
		DatagramPerf.datagram_get_perf_values.Builder	builder=DatagramPerf.datagram_get_perf_values.newBuilder();
		// Each id in the array is appended to the repeated field in array order; a null array
		// throws a NullPointerException here.
		for(int i:ids){
			builder.addIds(i);
		}

		DatagramPerf.datagram_get_perf_values build = builder.build();
		byte[] bs = build.toByteArray();
		List<RtdbField> fields = getMsgHeader(RtdbMsgID.MSG_GET_PERF_VALUES, 0, 0, 1, 1);
		msgAddBytes(fields, bs, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetPerfValuesRespFields(int count) {
		DatagramPerf.datagram_get_perf_values_resp.Builder build = DatagramPerf.datagram_get_perf_values_resp.newBuilder();
		DatagramPerf.datagram_get_perf_values_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// count is passed as the fourth header argument, while the body is the serialized reply
		// message.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_PERF_VALUES, 0, 0, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
}
