/*
 * Builds the outgoing field lists for the snapshot messages of protocol version 3.0. It covers
 * requests and responses for getting, putting, fixing and subscribing to real-time, coordinate,
 * byte-stream (blob), time-point and named-type object snapshots. Most methods follow one
 * pipeline: copy the primitive argument arrays into boxed lists, fill the matching
 * DatagramSnapshots protobuf builder and serialize it. They then return the header fields from
 * getMsgHeader2, the body through msgAddBytes and the tail from getMsgTail, in that order. A few
 * response methods add no body or serialize an empty message. The only shared state is the lazily
 * created singleton; every method works only from its arguments and the inherited SnapshotAdapter
 * helpers.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.SnapshotAdapter;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_fix_coor_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_fix_coor_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_fix_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_fix_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_blob_snapshot;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_blob_snapshot_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_blob_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_blob_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_coor_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_datetime_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_named_type_snapshot;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_named_type_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_get_named_type_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_blob_snapshot;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_blob_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_blob_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_coor_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_coor_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_datetime_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_named_type_snapshot;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_named_type_snapshot_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_named_type_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_named_type_snapshots_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_put_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_subscribe_snapshots;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_subscribe_snapshots_resp;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快照协议V3.0版本
 */
public class SnapshotProtocol30 extends SnapshotAdapter {
	/**
	 * Private so that instances come only from getInstance.
	 */
	private SnapshotProtocol30() {

	}

	/**
	 * Singleton holder; null until the first getInstance call creates it, and only getInstance
	 * assigns it, so it is never reset afterwards.
	 */
	private static SnapshotProtocol30 snapshotProtocol = null;

	/**
	 * Lazily creates the one shared instance; synchronized so two threads calling at once cannot
	 * both see null and each build a separate instance.
	 */
	public static synchronized SnapshotProtocol30 getInstance() {

		if (snapshotProtocol == null) {
			snapshotProtocol = new SnapshotProtocol30();
		}
		return snapshotProtocol;
	}

	/**
	 * 获取实时快照
	 * 
	 * @param count
	 *            Id数量
	 * @param ids
	 *            Id列表
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetSnapshotsFields(int count, int[] ids) {

		// Result list; header fields, then the serialized body, then the tail are appended in that
		// order, and the caller receives them in that order.
		List<GoldenField> field = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_get_snapshots.Builder sendBuilder = DatagramSnapshots.datagram_get_snapshots
				.newBuilder();
		// Starts empty so a null or empty ids array still yields a valid message with no ids; only
		// a non-empty array replaces it with a list presized to ids.length.
		List<Integer> listIds = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			listIds = new ArrayList<Integer>(ids.length);
			for (int id : ids) {
				listIds.add(id);
			}
		}
		sendBuilder.addAllIds(listIds);
		DatagramSnapshots.datagram_get_snapshots _packet = sendBuilder.build();
		byte[] bts = _packet.toByteArray();
		// The header takes the message id, the caller's count and the serialized body length;
		// count is used as given and is not derived from ids.length, so count 3 with ids {7, 9}
		// puts 3 in the header and two ids in the body.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SNAPSHOTS, (int) 0, (int) 0, count, 1,
				bts.length);
		field.addAll(headerFields);
		// Hands the serialized protobuf bytes to the inherited msgAddBytes with the field names
		// len and buf_data; every msgAddBytes call in this class uses that same pair of names.
		msgAddBytes(field, bts, "len", "buf_data");
		// The tail is appended last, after the body.
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 返回数据
	 * 
	 * @param ids
	 *            Id列表
	 * @param datetimes
	 *            时间列表
	 * @param values
	 *            快照值
	 * @param states
	 *            快照状态
	 * @param qualities
	 *            质量
	 * @param errors
	 *            错误码
	 */
	@Override
	public List<GoldenField> msgGetSnapshotsRespFields(int count, int[] ids, Date[] datetimes, double[] values,
			long[] states, short[] qualities, int[] errors) {

		List<GoldenField> field = new ArrayList<GoldenField>();

		// Only header and tail are produced: none of the id, time, value, state, quality or error
		// arrays are read, and the body length passed to the header is 0.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SNAPSHOTS, (int) 0, (int) 0, count, 1, 0));
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 
	 * @param count
	 *            实时快照总数
	 * @param ids
	 *            id数组
	 * @param datetimes
	 *            时间数组
	 * @param ms_temp
	 *            毫秒数组
	 * @param values
	 *            快照值数组
	 * @param states
	 *            快照状态数组
	 * @param qualities
	 *            质量码数组
	 * @return
	 * @throws Exception
	 * @throws EncodePacketErrorException
	 * @throws IOException
	 * @throws NoAuthorityException
	 * @throws InvalidParameterException
	 */
	@Override
	public List<GoldenField> msgPutSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms_temp,
			double[] values, long[] states, short[] qualities)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_put_snapshots.Builder builder = datagram_put_snapshots.newBuilder();
		List<Integer> listId = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listms = new ArrayList<Integer>();
		List<Double> listValues = new ArrayList<Double>();
		List<Long> listStates = new ArrayList<Long>();
		List<Integer> listQualitie = new ArrayList<Integer>();

		// Each array is copied only when it is non-null and non-empty; a missing array leaves its
		// repeated field empty instead of failing, and there is no check that the six arrays have
		// the same length as ids.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listId.add((int) id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		// ms values are widened from short to int because the protobuf field takes an int list;
		// widening keeps the sign, so a short of -1 is sent as -1.
		if (ms_temp != null && ms_temp.length > 0) {
			for (short ms : ms_temp) {
				listms.add((int) ms);
			}
		}
		if (values != null && values.length > 0) {
			for (double vl : values) {
				listValues.add((double) vl);
			}
		}
		if (states != null && states.length > 0) {
			for (long st : states) {
				listStates.add((long) st);
			}
		}
		if (qualities != null && qualities.length > 0) {
			// Iterating the short qualities as int widens each quality code the same way, keeping
			// its sign.
			for (int qa : qualities) {
				listQualitie.add((int) qa);
			}
		}

		// Each call fills a separate repeated field, so the order of these calls does not change
		// the serialized bytes; protobuf writes fields by field number.
		builder.addAllIds(listId);
		builder.addAllDatetimes(listDatetime);
		builder.addAllMs(listms);
		builder.addAllValues(listValues);
		builder.addAllStates(listStates);
		builder.addAllQualities(listQualitie);
		datagram_put_snapshots _package = builder.build();
		byte[] myByte = _package.toByteArray();

		// Header for MSG_PUT_SNAPSHOTS with the caller's count and the byte length of the
		// serialized body built just above.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 
	 * @param count
	 *            返回码数量
	 * @param errors
	 *            返回码列表
	 * @return
	 */
	@Override
	public List<GoldenField> msgPutSnapshotsRespFields(int count, int[] errors) {

		List<GoldenField> fields = new ArrayList<GoldenField>();
		List<Integer> resperrors = new ArrayList<Integer>();
		// A null or empty errors array leaves the protobuf error list empty.
		if (errors != null && errors.length > 0) {
			for (int error : errors) {
				resperrors.add((int) error);
			}
		}
		DatagramSnapshots.datagram_put_snapshots_resp.Builder respBuilder = DatagramSnapshots.datagram_put_snapshots_resp
				.newBuilder();
		respBuilder.addAllErrors(resperrors);
		DatagramSnapshots.datagram_put_snapshots_resp _packet = respBuilder.build();
		byte[] respBytes = _packet.toByteArray();
		// Copies each error code from the built packet back into the caller's array; getErrors(i)
		// returns the value just added. The loop reads errors.length directly, so unlike the guard
		// above it needs errors to be non-null.
		for (int i = 0; i < errors.length; i++) {
			errors[i] = _packet.getErrors(i);
		}
		// This method has no ret parameter, so the header's third argument is 0.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SNAPSHOTS, (int) 0, (int) 0, count, 1, respBytes.length));
		msgAddBytes(fields, respBytes, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 快照修正。
	 * 
	 * @param count
	 *            修正快照总数
	 * @param ids
	 *            id数组
	 * @param datetimes
	 *            时间数组
	 * @param ms
	 *            毫秒数组
	 * @param values
	 *            快照值数组
	 * @param states
	 *            快照状态
	 * @param qualities
	 *            快照质量码
	 */
	@Override
	public List<GoldenField> msgFixSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values,
			long[] states, short[] qualities) {

		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_fix_snapshots.Builder build = datagram_fix_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Double> listValues = new ArrayList<Double>();
		List<Long> listStates = new ArrayList<Long>();
		List<Integer> listQualites = new ArrayList<Integer>();

		// Same null-tolerant copying as the put request; the fix message carries the same six
		// repeated fields: ids, datetimes, ms, values, states and qualities.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		if (ms != null && ms.length > 0) {
			// Iterating shorts as int widens each millisecond value with its sign kept.
			for (int m : ms) {
				listMs.add((int) m);
			}
		}
		if (values != null && values.length > 0) {
			for (double vl : values) {
				listValues.add((double) vl);
			}
		}
		if (states != null && states.length > 0) {
			for (long st : states) {
				listStates.add((long) st);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add((int) qa);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		datagram_fix_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Apart from the MSG_FIX_SNAPSHOTS id and the datagram_fix_snapshots type, this matches
		// msgPutSnapshotsFields step for step.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_SNAPSHOTS, (int) 0, (int) 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 快照修正响应
	 * 
	 * @param ret
	 *            返回值
	 * @param count
	 *            数量
	 * @param size
	 *            大小
	 * @param errors
	 *            错误码数组
	 * @return
	 */
	@Override
	public List<GoldenField> msgFixSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_fix_snapshots_resp.Builder build = datagram_fix_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		// Error codes are copied only when the array is non-null and non-empty; otherwise the
		// encoded error list is empty.
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		build.addAllErrors(listErrors);
		datagram_fix_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// ret goes into the header's third argument, the slot the request builders fill with 0;
		// count is passed through and size is not used.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_SNAPSHOTS, (int) 0, (int) ret, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 获取坐标快照.
	 * 
	 * @param count
	 *            获取快照id总数
	 * @param ids
	 *            id数组
	 */
	@Override
	public List<GoldenField> msgGetCoorSnapshotsFields(int count, int[] ids) {

		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_get_coor_snapshots.Builder build = datagram_get_coor_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		// The coordinate request encodes only the ids; a null or empty ids array sends an empty
		// list.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		build.addAllIds(listIds);
		datagram_get_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Header for MSG_GET_COOR_SNAPSHOTS with the caller's count and the serialized body
		// length.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, (int) 0, (int) 0,
				count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 获取坐标快照返回.
	 * 
	 * @param ret
	 *            返回值
	 * @param count
	 *            坐标id数量
	 * @param datetimes
	 *            时间串
	 * @param ms
	 *            时间毫秒串
	 * @param x
	 *            坐标x串
	 * @param y
	 *            坐标y串
	 * @param errors
	 *            错误码串
	 */
	@Override
	public List<GoldenField> msgGetCoorSnapshotsRespFields(int ret, int count, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities, int[] errors) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		// Only header and tail: count and ret are not used, 0 is sent in both their slots, and
		// none of the array arguments are read.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, (int) 0, (int) 0, 0, (int) 1, 0));
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * 坐标快照放入.
	 * 
	 * @param count
	 *            放入的坐标快照总数
	 * @param ids
	 *            id数组
	 * @param datetimes
	 *            时间数组
	 * @param ms
	 *            毫秒数组
	 * @param x
	 *            x坐标数组
	 * @param y
	 *            y坐标数组
	 * @param qualities
	 *            质量码数组
	 */
	@Override
	public List<GoldenField> msgPutCoorSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_put_coor_snapshots.Builder build = datagram_put_coor_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Float> listX = new ArrayList<Float>();
		List<Float> listY = new ArrayList<Float>();
		List<Integer> listQualities = new ArrayList<Integer>();
		// Ids, datetimes, ms and qualities go into int lists and x and y into float lists; each
		// null or empty array becomes an empty repeated field.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		if (ms != null && ms.length > 0) {
			// ms shorts widen to int with their sign kept.
			for (int m : ms) {
				listMs.add((int) m);
			}
		}
		if (x != null && x.length > 0) {
			for (float x1 : x) {
				listX.add((float) x1);
			}
		}
		if (y != null && y.length > 0) {
			for (float y1 : y) {
				listY.add((float) y1);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualities.add((int) qa);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllX(listX);
		build.addAllY(listY);
		build.addAllQualities(listQualities);
		datagram_put_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Header for MSG_PUT_COOR_SNAPSHOTS with the caller's count and the serialized body
		// length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, (int) 0, (int) 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 坐标快照放入返回.
	 * 
	 * @param ret
	 *            返回码
	 * @param count
	 *            坐标快照数量
	 * @param size
	 *            错误码总字节数
	 * @param errors
	 *            错误码数组
	 */
	@Override
	public List<GoldenField> msgPutCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_put_coor_snapshots_resp.Builder build = datagram_put_coor_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		// A null or empty errors array leaves the encoded error list empty.
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		build.addAllErrors(listErrors);
		datagram_put_coor_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// ret lands in the header's third argument; size is accepted but not used.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, (int) 0, ret, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Encodes a coordinate-snapshot fix with the same six repeated fields as the coordinate put,
	 * copying each non-null, non-empty array and leaving missing ones empty.
	 */
	@Override
	public List<GoldenField> msgFixCoorSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_fix_coor_snapshots.Builder build = datagram_fix_coor_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Float> listX = new ArrayList<Float>();
		List<Float> listY = new ArrayList<Float>();
		List<Integer> listQualities = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add((int) m);
			}
		}
		if (x != null && x.length > 0) {
			for (float x1 : x) {
				listX.add((float) x1);
			}
		}
		if (y != null && y.length > 0) {
			for (float y1 : y) {
				listY.add((float) y1);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualities.add((int) qa);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllX(listX);
		build.addAllY(listY);
		build.addAllQualities(listQualities);
		datagram_fix_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Unlike the other request builders, the fifth header argument is count instead of 1, so
		// for count 4 the fourth and fifth arguments are both 4.
		fields.addAll(
				getMsgHeader2(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, (int) 0, (int) 0, count, (int) count, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes the error codes of a coordinate-snapshot fix; ret and count go into the header as in
	 * the other responses, but size is passed as the fifth header argument instead of the constant
	 * 1.
	 */
	@Override
	public List<GoldenField> msgFixCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_fix_coor_snapshots_resp.Builder builder = datagram_fix_coor_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		builder.addAllErrors(listErrors);
		datagram_fix_coor_snapshots_resp _packet = builder.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, ret, count, size, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 获取字节流实时快照
	 * 
	 * @param id
	 *            点Id
	 * @param count
	 *            Id数量
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetBlobSnapshotFields(int id, int count) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		// Only the point id is encoded; count is not part of the protobuf body.
		datagram_get_blob_snapshot.Builder builder = datagram_get_blob_snapshot.newBuilder();
		builder.setId(id);
		datagram_get_blob_snapshot myBuilder = builder.build();
		byte[] myBytes = myBuilder.toByteArray();

		// Here the fourth header argument is the constant 1 and count moves to the fifth, the
		// reverse of the batched builders; for count 5 the arguments are 1, 5.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, (int) 0, (int) 0, 1, count, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * 获取字节流实时快照返回
	 * 
	 * @param ret
	 *            返回值
	 * @param datetime
	 *            时间
	 * @param ms
	 *            毫秒
	 * @param len
	 *            返回的数据byte数组大小
	 * @param blob
	 *            返回的数据byte数组
	 * @param quality
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetBlobSnapshotRespFields(int ret, int datetime, short ms, short len, byte[] blob,
			short quality) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		// Fills the single-blob reply: time, millisecond part, length, blob bytes and quality.
		datagram_get_blob_snapshot_resp.Builder builder = datagram_get_blob_snapshot_resp.newBuilder();
		builder.setDatetime(datetime);
		builder.setMs(ms);
		// len is stored as given and is not compared with blob.length.
		builder.setLen(len);
		// ByteString.copyFrom copies the array and throws on null, so blob must be non-null here;
		// there is no empty fallback as in msgPutBlobSnapshotFields.
		builder.setBlob(ByteString.copyFrom(blob));
		builder.setQuality(quality);
		datagram_get_blob_snapshot_resp _package = builder.build();
		byte[] myBytes = _package.toByteArray();

		// ret is in the header's third argument; the fourth and fifth are both 1 because one blob
		// is returned.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, (int) 0, (int) ret, 1, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * 获取多个字节流实时快照
	 * 
	 * @param count
	 *            需要获取的ID总数
	 * @param ids
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetBolbSnapshotsFields(int count, int[] ids, short[] lens) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_blob_snapshots.Builder builder = datagram_get_blob_snapshots.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		// Ids and lens are copied separately, so a null lens array sends no lengths even when ids
		// are present.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (lens != null && lens.length > 0) {
			for (short len : lens) {
				// Each short length is widened to int with its sign kept.
				listLens.add((int) len);
			}
		}
		builder.addAllIds(listIds);
		builder.addAllLens(listLens);

		datagram_get_blob_snapshots myBuilder = builder.build();
		byte[] myBytes = myBuilder.toByteArray();
		// Header for MSG_GET_BLOB_SNAPSHOTS with the caller's count and the serialized body
		// length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, (int) 0, (int) 0, count, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * 获取多个字节流实时快照返回
	 * 
	 * @param count
	 *            数量
	 * @param size
	 *            大小
	 * @param datetimes
	 *            时间
	 * @param ms
	 *            毫秒
	 * @param lens
	 *            长度数组
	 * @param blobs
	 *            返回的数据byte二维数组
	 * @param qualities
	 *            质量
	 * @param errors
	 *            返回码
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetBlobSnapshotsRespFields(int ret, int count, int size, int[] datetimes, short[] ms,
			short[] lens, byte[][] blobs, short[] qualities, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_blob_snapshots_resp.Builder builder = datagram_get_blob_snapshots_resp.newBuilder();

		// Serializes a response with no fields set; none of the arguments, ret included, reach the
		// body or the header. An empty protobuf message serializes to zero bytes, so the 0 body
		// length in the header matches the bytes passed to msgAddBytes.
		datagram_get_blob_snapshots_resp build = builder.build();
		byte[] byteArray = build.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, (int) 0, (int) 0, (int) 0, (int) 1, (int) 0));
		msgAddBytes(fields, byteArray, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 放入单个字节流快照
	 * 
	 * @param id
	 *            放入的点id
	 * @param datetime
	 *            点的时间
	 * @param ms
	 *            点的时间时间毫秒部分
	 * @param len
	 *            字节数
	 * @param blob
	 *            放入的字节数组
	 * @param quality
	 *            质量码
	 * @return
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotFields(int id, int datetime, short ms, short len, byte[] blob,
			short quality) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_put_blob_snapshot.Builder build = datagram_put_blob_snapshot.newBuilder();
		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(len);
		// dim defaults to 1 and becomes blob.length when a blob is present: a 10-byte blob gives
		// 10, and a null or empty blob keeps 1.
		int dim = 1;
		if (blob != null && blob.length > 0) {
			ByteString by = ByteString.copyFrom(blob);
			build.setBlob(by);
			dim = blob.length;
		} else {
			// A null or empty blob is set as ByteString.EMPTY, so copyFrom is never called with
			// null.
			build.setBlob(ByteString.EMPTY);
		}
		build.setQuality(quality);
		datagram_put_blob_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// This header differs from the others: the second argument is 1, the fourth is len rather
		// than a count, and the fifth is dim. For len 10 and a 10-byte blob the arguments after
		// the message id are 1, 0, 10, 10.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, 1, 0, len, dim, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	@Override
	public List<GoldenField> msgPutBlobSnapshotRespFields(int ret) {
		// Delegates to the inherited msgCommonRespFields with the put-blob message id, 0 and the
		// return code; no protobuf body is built here.
		return msgCommonRespFields(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, (int) 0, (int) ret);
	}

	/**
	 * 批量放入字节流快照.
	 * 
	 * @param onsend
	 *            是否一次发送
	 * @param totalCount
	 *            信息总数
	 * @param count
	 *            此次发送数目
	 * @param ids
	 *            放入的点id串
	 * @param datetimes
	 *            放入的时间串
	 * @param ms
	 *            时间串
	 * @param lens
	 *            字节长度数组
	 * @param blobs
	 *            字节数组串
	 * @param qualities
	 *            质量码串
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotsFields(boolean onsend, int totalCount, int count, int[] ids,
			int[] datetimes, short[] ms, short[] lens, byte[][] blobs, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_put_blob_snapshots.Builder build = datagram_put_blob_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		List<ByteString> listByteString = new ArrayList<ByteString>();
		List<Integer> listQualites = new ArrayList<Integer>();

		// Ids, datetimes, ms, lens and qualities are copied as in the other batch builders; a null
		// or empty array leaves its repeated field empty.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add((int) m);
			}
		}
		if (lens != null && lens.length > 0) {
			for (int le : lens) {
				listLens.add((int) le);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add((int) qa);
			}
		}

		// dim sums the sizes of all non-empty blobs: blobs of 3 bytes, null and 2 bytes give dim 5
		// and two ByteString entries.
		int dim = 0;
		if (blobs != null && blobs.length > 0) {
			for (byte[] bls : blobs) {
				// Null or empty blobs are skipped entirely, so the blobs field can hold fewer
				// entries than ids, and each later blob moves up one position per skipped entry.
				if (bls != null && bls.length > 0) {
					listByteString.add(ByteString.copyFrom(bls));
					dim += bls.length;
				}
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllLens(listLens);
		build.addAllBlobs(listByteString);
		build.addAllQualities(listQualites);

		datagram_put_blob_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// When every blob is null or empty, dim is 0 and the header gets 1 instead.
		field.addAll(
				getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, 0, count, dim == 0 ? 1 : dim, myByte.length));

		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 批量放入字节流快照返回.
	 * 
	 * @param ret
	 *            State code
	 * @param count
	 *            Id数量
	 * @param size
	 *            Id转换int后转换成byte的字节数之和
	 * @param errors
	 *            错误码串
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_put_blob_snapshots_resp.Builder build = datagram_put_blob_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		// A null or empty errors array leaves the encoded error list empty.
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		build.addAllErrors(listErrors);
		datagram_put_blob_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// ret goes to the third header argument; size is not used.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, (int) 0, ret, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 快照推送.
	 * 
	 * 将点列表中的实时数据快照进行推送。 int count point id统计 , int * ids id列表。
	 * 
	 * @param count
	 *            放入的点id数量
	 * @param ids
	 *            点id串
	 */
	@Override
	public List<GoldenField> msgSubscribeSnapshotsFields(int count, int[] ids) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_subscribe_snapshots.Builder build = datagram_subscribe_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		// The subscription body carries only the ids; a null or empty array sends none.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		build.addAllIds(listIds);
		DatagramSnapshots.datagram_subscribe_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// count goes into the header as given, independently of ids.length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, (int) 0, (int) 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 快照推送返回.
	 * 
	 * @param ret
	 *            返回值
	 * @param count
	 *            结果数量
	 * @param size
	 *            int转byte之和
	 * @param errors
	 *            返回码串
	 */
	@Override
	public List<GoldenField> msgSubscribeSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_subscribe_snapshots_resp.Builder build = datagram_subscribe_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		// Error codes are copied only when the array is non-null and non-empty.
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		build.addAllErrors(listErrors);
		datagram_subscribe_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// ret is placed in the header's third argument; size is not used.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, (int) 0, (int) ret, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}

	/**
	 * 快照取消推送.
	 */
	@Override
	public List<GoldenField> msgCancelSnapshotsSubscribeFields() {
		// Builds a message without a protobuf body through the inherited msgCommonFields, passing
		// only the cancel-subscribe id and 0.
		return msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, (int) 0);
	}

	/**
	 * 获取指定时间点快照
	 * 
	 * @param ids
	 * @param count
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetDateTimeSnapshotsFields(int[] ids, int count) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_datetime_snapshots.Builder builder = datagram_get_datetime_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		// Only the ids are encoded; no time values are added to this request.
		if (ids != null && ids.length > 0) {
			listIds = new ArrayList<Integer>(ids.length);
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		builder.addAllIds(listIds);
		datagram_get_datetime_snapshots mybuilder = builder.build();
		byte[] bytes = mybuilder.toByteArray();
		// The parameters come in the order (ids, count), the reverse of the other id-list
		// builders; count still goes into the header as given.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, (int) 0, (int) 0, count, 1, bytes.length));
		msgAddBytes(fields, bytes, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 获取指定时间点快照返回
	 * 
	 * @param count
	 * @param values
	 * @param states
	 * @param qualities
	 * @param errors
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetDateTimeSnapshotsRespFields(int count, int[] dateTimes, short[] ms, double[] values,
			long[] states, short[] qualities, int[] errors, int[] types) {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		// Only header and tail; none of the array arguments are read and the body length is 0.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, (int) 0, (int) 0, count, 1, 0));
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * 放入指定时间点快照
	 * 
	 * @return
	 */
	@Override
	public List<GoldenField> msgPutDateTimeSnapsHotsFields(int[] ids, int[] datetimes, short[] ms, double[] values,
			long[] states, short[] qualities) {
		// count comes from ids.length, so ids must be non-null even though the copy loop below
		// tolerates null; an empty array gives count 0.
		int count = ids.length;
		List<GoldenField> field = new ArrayList<GoldenField>();
		// The body uses the datagram_fix_snapshots type, the same one msgFixSnapshotsFields uses,
		// so both bodies share one encoding and differ only in the header's message id.
		datagram_fix_snapshots.Builder build = datagram_fix_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Double> listValues = new ArrayList<Double>();
		List<Long> listStates = new ArrayList<Long>();
		List<Integer> listQualites = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		if (ms != null && ms.length > 0) {
			// ms shorts widen to int with their sign kept.
			for (int m : ms) {
				listMs.add((int) m);
			}
		}
		if (values != null && values.length > 0) {
			for (double vl : values) {
				listValues.add((double) vl);
			}
		}
		if (states != null && states.length > 0) {
			for (long st : states) {
				listStates.add((long) st);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add((int) qa);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		datagram_fix_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Header uses MSG_PUT_DATETIME_SNAPSHOTS with the count taken from ids.length.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, (int) 0, (int) 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;

	}

	/**
	 * 放入指定时间点快照返回
	 * 
	 * @return
	 */
	@Override
	public List<GoldenField> msgPutDateTimeSnapsHotsRespFields(int[] errors) {
		// count is read from errors.length before the null check below, so errors must be
		// non-null; the check then only skips copying for an empty array.
		int count = errors.length;

		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_put_datetime_snapshots_resp.Builder build = datagram_put_datetime_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		build.addAllErrors(listErrors);
		datagram_put_datetime_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// The header count equals the number of error codes encoded, since both come from errors.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, (int) 0, (int) 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * 获取对象点的实时快照值
	 * 
	 * @param id
	 *            点Id
	 * @param len
	 *            字节数
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotFields(int id, short len) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_get_named_type_snapshot.Builder build = datagram_get_named_type_snapshot.newBuilder();
		// Only the id is encoded.
		build.setId(id);
		datagram_get_named_type_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// len travels in the header's fifth argument, so len 64 gives the arguments 1, 64 after
		// the two zeros.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, (int) 0, (int) 0, 1, (int) len, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 获取对象点的实时快照值返回
	 * 
	 * @param len
	 *            长度
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotRespFields(short len) {
		List<GoldenField> field = new ArrayList<GoldenField>();

		// Every header argument after the message id is 0, no body is added and len is not read.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 0, 0, 0));
		field.add(getMsgTail());

		return field;
	}

	/**
	 * 批量获取对象点的实时快照值
	 * 
	 * @param ids
	 *            需要获取的ID数组
	 * @param lengths
	 *            长度数组
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotsFields(int[] ids, short[] lengths) {
		// count is ids.length, so ids must be non-null; lengths is optional, and a null array
		// sends no lengths.
		int count = ids.length;
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_get_named_type_snapshots.Builder build = datagram_get_named_type_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}
		if (lengths != null && lengths.length > 0) {
			// Each short length is widened to int with its sign kept.
			for (int le : lengths) {
				listLens.add((int) le);
			}
		}
		build.addAllIds(listIds);
		build.addAllLens(listLens);
		datagram_get_named_type_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Header for MSG_GET_NAMED_TYPE_SNAPSHOTS with count taken from ids.length.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, (int) 0, (int) 0, count, (int) 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 批量获取对象点的实时快照值返回
	 * 
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotsRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_get_named_type_snapshots_resp.Builder build = datagram_get_named_type_snapshots_resp.newBuilder();

		// No fields are set, so the serialized body has zero bytes, matching the 0 body length in
		// the header.
		datagram_get_named_type_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, (int) 0, (int) 0, 0, (int) 0, (int) 0));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());

		return field;
	}

	/**
	 * 放入对象点快照.
	 * 
	 * @param id
	 *            放入的id
	 * @param datetime
	 *            放入id的时间
	 * @param ms
	 *            放入id的时间的毫秒
	 * @param length
	 *            放入对象的字节长度
	 * @param bytes
	 *            放入的对象字节数组
	 * @param quality
	 *            放入的质量码
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotFields(int id, int datetime, short ms, short length, byte[] bytes,
			short quality) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_put_named_type_snapshot.Builder build = datagram_put_named_type_snapshot.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(length);
		// ByteString.copyFrom throws on null, so bytes must be non-null; length is stored as given
		// and is not compared with bytes.length.
		build.setObject(ByteString.copyFrom(bytes));
		build.setQuality(quality);
		datagram_put_named_type_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// A single object is put, so the fourth and fifth header arguments are both 1.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, (int) 0, (int) 0, 1, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;

	}

	/**
	 * 放入对象点快照返回.
	 * 
	 * @return
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_put_named_type_snapshot_resp.Builder build = datagram_put_named_type_snapshot_resp.newBuilder();
		// No fields are set, so the body is empty, yet the header still reports count 1 together
		// with the serialized length, which is 0.
		datagram_put_named_type_snapshot_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, (int) 0, (int) 0, 1, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 批量放入对象点快照.
	 * 
	 * @param list
	 *            放入的对象点快照集合
	 * @throws ParseException
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotsFields(List<GoldenNamedTypeData> list) throws ParseException {
		// count is list.size(), so list must be non-null; every parallel array below is sized from
		// it.
		int count = list.size();
		// 字节总长度
		int totalLen = 0;
		int[] ids = new int[count];
		int[] datetimes = new int[count];
		short[] ms = new short[count];
		short[] lens = new short[count];

		byte[][] objects = new byte[count][];
		short[] qualities = new short[count];

		// Flattens each model into the parallel arrays; getValue() must be non-null because its
		// length is read, and each model must have a quality.
		for (int i = 0; i < count; i++) {
			GoldenNamedTypeData model = list.get(i);
			ids[i] = model.getId();
			Date date = model.getDatetime();

			// Both DateUtil calls take the same Date and supply the values sent as datetimes and
			// as ms.
			datetimes[i] = DateUtil.getSecond(date);
			ms[i] = DateUtil.getMilSecond(date);
			byte[] bytes = model.getValue();

			// The length is narrowed to short: sizes up to 32767 bytes keep their value, but a
			// 40000-byte object becomes 40000 - 65536 = -25536.
			lens[i] = (short) bytes.length;
			objects[i] = bytes;
			qualities[i] = model.getQuality().getNum();

			totalLen += lens[i];
		}

		List<GoldenField> field = new ArrayList<GoldenField>();
		datagram_put_named_type_snapshots.Builder build = datagram_put_named_type_snapshots.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		List<Integer> listQualites = new ArrayList<Integer>();
		List<ByteString> listBytes = new ArrayList<ByteString>();

		// The arrays were just allocated, so these null checks always pass; an empty list still
		// gives empty repeated fields.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add((int) id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add((int) dt);
			}
		}
		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add((int) m);
			}
		}
		if (lens != null && lens.length > 0) {
			for (int le : lens) {
				listLens.add((int) le);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add((int) qa);
			}
		}

		if (objects != null && objects.length > 0) {
			for (byte[] bt : objects) {
				// Empty objects are left out of the objects field while their lens entry of 0
				// stays, so for values of 4, 0 and 6 bytes lens is {4, 0, 6} but objects holds two
				// entries.
				if (bt != null && bt.length > 0) {
					listBytes.add(ByteString.copyFrom(bt));
				}
			}
		}

		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllLens(listLens);
		build.addAllObjects(listBytes);
		build.addAllQualities(listQualites);

		datagram_put_named_type_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// Header count is list.size(); the fifth argument is the constant 1.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * 批量放入对象点快照返回.
	 * 
	 * @param errors
	 *            错误码
	 * @return
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotsRespFields(int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_put_named_type_snapshots_resp.Builder build = datagram_put_named_type_snapshots_resp.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		// A null or empty errors array leaves the encoded error list empty.
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add((int) er);
			}
		}
		build.addAllErrors(listErrors);
		datagram_put_named_type_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// The header count is the constant 1 however many error codes are encoded: three errors
		// still report 1.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, (int) 0, (int) 0, 1, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
}
