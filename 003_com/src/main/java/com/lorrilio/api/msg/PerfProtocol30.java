/*
 * Builds the ordered GoldenField lists for performance-counter request and response messages, each
 * made of header fields from the inherited helpers, an optional payload, then a tail field.
 * Requests that carry ids serialize a DatagramPerf builder into a byte array and attach it under
 * the names len and buf_data. The response methods serialize a builder with no values set and pass
 * the byte length to getMsgHeader2 as its extra argument. Callers share one instance obtained
 * through getInstance.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.PerfAdapter;
import com.lorrilio.api.protocol.DatagramPerf;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.util.ArrayList;
import java.util.List;

public class PerfProtocol30 extends PerfAdapter {
	private PerfProtocol30() {
	};

	/**
	 * Created on the first getInstance call and returned by every later one; the private
	 * constructor keeps other classes from making their own.
	 */
	private static PerfProtocol30 perfProtocol30 = null;

	/**
	 * Synchronized so two threads making the first call at once cannot both see null and each
	 * build an instance.
	 */
	public synchronized static PerfProtocol30 getInstance() {
		if (perfProtocol30 == null) {
			perfProtocol30 = new PerfProtocol30();
		}
		return perfProtocol30;
	}

	@Override
	public List<GoldenField> msgGetPerfTagsCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_GET_PERF_TAGS_COUNT, 0);
	}

	@Override
	public List<GoldenField> msgGetPerfTagsCountRespFields() {
		List<GoldenField> fields = new ArrayList<>();
		// No payload is appended, so the list is the header, with 1 as its last argument, followed
		// by the tail.
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_PERF_TAGS_COUNT, 0, 0, 0, 1));
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetPerfTagsInfoFields(int id) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramPerf.datagram_get_perf_tags_info.Builder builder = DatagramPerf.datagram_get_perf_tags_info.newBuilder();
		builder.addIds(id);
		DatagramPerf.datagram_get_perf_tags_info build = builder.build();
		byte[] bs = build.toByteArray();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_PERF_TAGS_INFO, 0, 0, 1, 1));
		msgAddBytes(fields, bs, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetPerfTagsInfoRespFields(int count) {
		List<GoldenField> field = new ArrayList<>();

		DatagramPerf.datagram_get_perf_tags_info_resp.Builder build1 = DatagramPerf.datagram_get_perf_tags_info_resp.newBuilder();
		build1.getTagsInfo();
		DatagramPerf.datagram_get_perf_tags_info_resp _packet = build1.build();
		byte[] myByte = _packet.toByteArray();

		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_PERF_TAGS_INFO, 0, 0, 0, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	@Override
	public List<GoldenField> msgGetPerfValuesFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramPerf.datagram_get_perf_values.Builder builder = DatagramPerf.datagram_get_perf_values.newBuilder();
		for (int i : ids) {
			builder.addIds(i);
		}
		DatagramPerf.datagram_get_perf_values build = builder.build();
		byte[] bs = build.toByteArray();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_PERF_VALUES, 0, 0, 1, 1));
		msgAddBytes(fields, bs, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetPerfValuesRespFields(int count) {
		List<GoldenField> fields = new ArrayList<>();

		DatagramPerf.datagram_get_perf_values_resp.Builder build = DatagramPerf.datagram_get_perf_values_resp.newBuilder();

		DatagramPerf.datagram_get_perf_values_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// The count argument goes into the header here, next to the serialized length, whereas the
		// tag-info response passes 0 in that position.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_PERF_VALUES, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
}
