/*
 * Turns snapshot read, write, fix and subscribe calls, and their replies, into ordered field lists
 * ready for the wire. Most methods copy their array arguments into boxed lists, hand them to a
 * protobuf builder for the matching snapshot message, and serialize it. They then add the header
 * fields from the inherited getMsgHeader2, the serialized body through msgAddBytes under the names
 * "len" and "buf_data", and last the single field from getMsgTail. The body is serialized before
 * the header because most headers take the body's byte length as their last argument. One lazily
 * created instance is shared through getInstance, and the methods write to no fields.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.SnapshotAdapter;
import com.lorrilio.api.protocol.DatagramSnapshots;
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
 * Snapshot message encoder, reached only as a shared instance through getInstance.
 */
public class SnapshotProtocol30 extends SnapshotAdapter {

	/**
	 * Private, so outside code cannot create further instances and must go through getInstance.
	 */
	private SnapshotProtocol30() {
		;
	}

	/**
	 * Holds the shared instance; it stays null until the first getInstance call and is never
	 * reset.
	 */
	private static SnapshotProtocol30 snapshotProtocol = null;

	/**
	 * The method is static synchronized, so it locks on the class. Two threads calling it at the
	 * same moment cannot both see null and create two objects, and every later call returns the
	 * same instance.
	 */
	public synchronized static SnapshotProtocol30 getInstance() {
		if (snapshotProtocol == null) {
			snapshotProtocol = new SnapshotProtocol30();
		}
		return snapshotProtocol;
	}

	/**
	 * Read request for current values of the given point ids. The ids become one repeated field.
	 * count goes to the header exactly as the caller passes it and is not derived from ids, so the
	 * caller keeps the two in step; for example, ids {7, 9} go with count 2.
	 */
	@Override
	public List<GoldenField> msgGetSnapshotsFields(int count, int[] ids) {
		List<GoldenField> field = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_get_snapshots.Builder sendBuilder = DatagramSnapshots.datagram_get_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		// A null or empty ids array leaves the list empty. Protobuf writes no bytes for an empty
		// repeated field, so the body can be zero bytes and the header then receives length 0.
		if (ids != null && ids.length > 0) {
			// Replaces the empty list above with one presized to the array, so adding the ids
			// never regrows it.
			listIds = new ArrayList<Integer>(ids.length);
			for (int id : ids) {
				listIds.add(id);
			}
		}
		sendBuilder.addAllIds(listIds);

		DatagramSnapshots.datagram_get_snapshots _packet = sendBuilder.build();
		// Serialized here, before the header is built, because the header needs bts.length.
		byte[] bts = _packet.toByteArray();

		// The header arguments are the message id, 0, 0, the caller's count, 1 and the body
		// length; the other batch requests below follow the same pattern.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, 1, bts.length);
		field.addAll(headerFields);

		// The body follows the header fields, and the tail field is added last to close the list.
		msgAddBytes(field, bts, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * Reply form of the snapshot read. The list holds only the header, with count from the caller
	 * and a length argument of 0, followed by the tail; there is no msgAddBytes body section.
	 */
	@Override
	public List<GoldenField> msgGetSnapshotsRespFields(int count, int[] ids, Date[] datetimes, double[] values,
			long[] states, short[] qualities, int[] errors) {
		
		List<GoldenField> field = new ArrayList<GoldenField>();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, 1, 0));

		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	// ===========================real time data=============================

	/**
	 * 写实时数据
	 */
	@Override
	public List<GoldenField> msgPutSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms_temp,
			double[] values, long[] states, short[] qualities)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		// Batch write of current values. The six arrays are parallel, with index i describing one
		// point. Each array is copied into its own repeated field on its own, so a null array
		// simply yields an empty list and the receiver pairs entries by position. For example, ids
		// {1, 2}, values {3.5, 4.0} and null states give two ids, two values and no states.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_snapshots.Builder builder = DatagramSnapshots.datagram_put_snapshots
				.newBuilder();

		List<Integer> listId = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listms = new ArrayList<Integer>();
		List<Double> listValues = new ArrayList<Double>();
		List<Long> listStates = new ArrayList<Long>();
		List<Integer> listQualitie = new ArrayList<Integer>();
		// Each array has its own null-or-empty guard, so any single array may be null without
		// affecting the others.
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listId.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}
		}
		if (ms_temp != null && ms_temp.length > 0) {
			// Each short millisecond value widens to int so it fits the Integer list; the sign is
			// preserved.
			for (int ms : ms_temp) {
				listms.add(ms);
			}
		}
		if (values != null && values.length > 0) {
			for (double value : values) {
				listValues.add(value);
			}
		}
		if (states != null && states.length > 0) {
			for (long state : states) {
				listStates.add(state);
			}
		}
		if (qualities != null && qualities.length > 0) {
			// Qualities widen from short to int the same way, because the builder takes a list of
			// Integer.
			for (int quality : qualities) {
				listQualitie.add(quality);
			}
		}
		builder.addAllIds(listId);
		builder.addAllDatetimes(listDatetime);
		builder.addAllMs(listms);
		builder.addAllValues(listValues);
		builder.addAllStates(listStates);
		builder.addAllQualities(listQualitie);

		DatagramSnapshots.datagram_put_snapshots _package = builder.build();
		// Serialized before the header is built, because the header's last argument is this
		// array's length.
		byte[] myByte = _package.toByteArray();

		// count comes from the caller and is not compared with ids.length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 写实时
	 */
	@Override
	public List<GoldenField> msgPutSnapshotsRespFields(int count, int[] errors) {
		// Reply to a batch write, carrying one error code per point in a repeated field.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		List<Integer> resperrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int error : errors) {
				resperrors.add(error);
			}
		}

		DatagramSnapshots.datagram_put_snapshots_resp.Builder respBuilder = DatagramSnapshots.datagram_put_snapshots_resp
				.newBuilder();
		respBuilder.addAllErrors(resperrors);

		DatagramSnapshots.datagram_put_snapshots_resp _packet = respBuilder.build();
		byte[] respBytes = _packet.toByteArray();
		// Reads each error code back from the built message into the caller's array; the list was
		// filled from that same array, so the values do not change. This loop sits outside the
		// null check above, so errors must be non-null when this method is called.
		for (int i = 0; i < errors.length; i++) {
			errors[i] = _packet.getErrors(i);
		}
		// Unlike the other error replies, the third header argument here is 0, because this method
		// takes no ret.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, respBytes.length));
		msgAddBytes(fields, respBytes, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	// ===============补写实时数据=======================

	/**
	 * 补写实时数据
	 */
	@Override
	public List<GoldenField> msgFixSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values,
			long[] states, short[] qualities) {
		// Batch fix, using the same parallel-array layout as msgPutSnapshotsFields but encoded as
		// the fix-snapshots message under its own message id. Null or empty arrays give empty
		// repeated fields.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_fix_snapshots.Builder build = DatagramSnapshots.datagram_fix_snapshots.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Double> listValues = new ArrayList<Double>();
		List<Long> listStates = new ArrayList<Long>();
		List<Integer> listQualites = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}
		}
		if (ms != null && ms.length > 0) {
			// Short milliseconds widen to int for the Integer list.
			for (int msValue : ms) {
				listMs.add(msValue);
			}
		}
		if (values != null && values.length > 0) {
			for (double value : values) {
				listValues.add(value);
			}
		}
		if (states != null && states.length > 0) {
			for (long state : states) {
				listStates.add(state);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int quality : qualities) {
				listQualites.add(quality);
			}
		}

		// All six lists are added even when they are empty; an empty list adds nothing to the
		// serialized body.
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);

		DatagramSnapshots.datagram_fix_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// count is taken from the caller rather than from the number of ids.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgFixSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		// Reply to a fix. The error codes go into the body, and ret goes into the header's third
		// argument, which the request builders fill with 0.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_fix_snapshots_resp.Builder build = DatagramSnapshots.datagram_fix_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int error : errors) {
				listErrors.add(error);
			}
		}
		build.addAllErrors(listErrors);
		DatagramSnapshots.datagram_fix_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// count is forwarded from the caller; size is not passed to the header here, which
		// receives 1 in its place.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	// =============================Coor===================================

	/**
	 * 读实时数据 XY类型，比如GIS数据
	 */
	@Override
	public List<GoldenField> msgGetCoorSnapshotsFields(int count, int[] ids) {
		// Read request for points whose value is an x/y pair; only the ids travel in the body.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_coor_snapshots.Builder build = DatagramSnapshots.datagram_get_coor_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		build.addAllIds(listIds);

		DatagramSnapshots.datagram_get_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// Built the same way as msgGetSnapshotsFields, differing only in the message id and the
		// builder type.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 读实时数据 XY类型，比如GIS数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgGetCoorSnapshotsRespFields(int ret, int count, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities, int[] errors) {
		// Coordinate read reply. It holds only the header, with count 0 and length 0, followed by
		// the tail.
		List<GoldenField> fields = new ArrayList<GoldenField>();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, 0, 1, 0));
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 写实时数据 XY类型，比如GIS数据
	 */
	@Override
	public List<GoldenField> msgPutCoorSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities) {
		// Write of x/y pairs. x and y are float lists parallel to ids, datetimes, ms and
		// qualities. As in the other batch builders, each array is copied on its own, so their
		// lengths are checked neither against each other nor against count.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_coor_snapshots.Builder build = DatagramSnapshots.datagram_put_coor_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Float> listX = new ArrayList<Float>();
		List<Float> listY = new ArrayList<Float>();
		List<Integer> listQualities = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}
		}
		if (ms != null && ms.length > 0) {
			for (int msValue : ms) {
				listMs.add(msValue);
			}
		}
		// x and y stay float all the way into the builder, with no widening to double.
		if (x != null && x.length > 0) {
			for (float x1 : x) {
				listX.add(x1);
			}
		}
		if (y != null && y.length > 0) {
			for (float y1 : y) {
				listY.add(y1);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int quality : qualities) {
				listQualities.add(quality);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllX(listX);
		build.addAllY(listY);
		build.addAllQualities(listQualities);

		DatagramSnapshots.datagram_put_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// The header uses the put-coordinate message id, with the caller's count and 1.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 写实时数据 XY类型，比如GIS数据数据包返回
	 */
	@Override
	public List<GoldenField> msgPutCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		// Reply to a coordinate write. The error codes go in the body and ret goes in the header's
		// third argument; the size parameter is not forwarded.
		List<GoldenField> field = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_put_coor_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_coor_snapshots_resp
				.newBuilder();

		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int error : errors) {
				listErrors.add(error);
			}
		}
		build.addAllErrors(listErrors);
		DatagramSnapshots.datagram_put_coor_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写实时数据 XY类型，比如GIS数据
	 */
	@Override
	public List<GoldenField> msgFixCoorSnapshotsFields(int count, int[] ids, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities) {
		// Coordinate fix, with the same body layout as msgPutCoorSnapshotsFields but built on the
		// fix-coordinate message type.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_fix_coor_snapshots.Builder build = DatagramSnapshots.datagram_fix_coor_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Float> listX = new ArrayList<Float>();
		List<Float> listY = new ArrayList<Float>();
		List<Integer> listQualities = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		// Same null-or-empty guard as the other arrays; a null datetimes array gives no datetime
		// entries.
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}

		}
		if (ms != null && ms.length > 0) {
			for (int msValue : ms) {
				listMs.add(msValue);
			}

		}
		if (x != null && x.length > 0) {
			for (float x1 : x) {
				listX.add(x1);
			}
		}
		if (y != null && y.length > 0) {
			for (float y1 : y) {
				listY.add(y1);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int quality : qualities) {
				listQualities.add(quality);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllX(listX);
		build.addAllY(listY);
		build.addAllQualities(listQualities);

		DatagramSnapshots.datagram_fix_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// count is passed both in the count slot and in the slot after it, where the
		// put-coordinate request passes 1; for example, count 5 puts 5 and 5 into the header.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, 0, count, count, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 补写实时数据 XY类型，比如GIS数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgFixCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		// Reply to a coordinate fix. Unlike the other error replies in this class, it forwards the
		// caller's size into the header slot that the others fill with 1.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_fix_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_fix_coor_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int error : errors) {
				listErrors.add(error);
			}
		}
		builder.addAllErrors(listErrors);

		DatagramSnapshots.datagram_fix_coor_snapshots_resp _packet = builder.build();
		byte[] myByte = _packet.toByteArray();

		// ret and size both reach the header here, together with the body length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, ret, count, size, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	// ====================================blob========================================

	/**
	 * 获取一个blob类型的实时数据 数据包名：GET_BLOB_SNAPSHOT
	 */
	@Override
	public List<GoldenField> msgGetBlobSnapshotFields(int id, int count) {
		// Request for a single blob point, with only the id in the body. The header receives 1 in
		// the count slot and the caller's count in the slot after it, the reverse of the batch
		// requests.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_blob_snapshot.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot
				.newBuilder();
		builder.setId(id);
		DatagramSnapshots.datagram_get_blob_snapshot myBuilder = builder.build();
		byte[] myBytes = myBuilder.toByteArray();

		// Here the header's third argument is 0 and its fourth is the fixed 1.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, 0, 0, 1, count, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 获取一个blob类型的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgGetBlobSnapshotRespFields(int ret, int datetime, short ms, short len, byte[] blob,
			short quality) {
		// Reply for a single blob. datetime, ms, len, the blob bytes and quality are set as scalar
		// fields, and ret goes to the header with 1 and 1.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot_resp
				.newBuilder();
		builder.setDatetime(datetime);
		builder.setMs(ms);
		// len is set from the argument and is not checked against blob.length.
		builder.setLen(len);
		// ByteString.copyFrom copies the bytes, so later changes to the caller's blob array do not
		// reach the message.
		builder.setBlob(ByteString.copyFrom(blob));
		builder.setQuality(quality);
		DatagramSnapshots.datagram_get_blob_snapshot_resp _package = builder.build();
		byte[] myBytes = _package.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, 0, ret, 1, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 获取blob类型的实时数据 数据包名：GET_BLOB_SNAPSHOTS
	 */
	@Override
	public List<GoldenField> msgGetBolbSnapshotsFields(int count, int[] ids, short[] lens) {
		// Batch blob read. ids and lens go out as two parallel repeated int fields; each short
		// length is widened to int.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_blob_snapshots.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (lens != null && lens.length > 0) {
			for (int len : lens) {
				// The cast to int is only a widening; a negative short stays negative.
				listLens.add((int) len);
			}
		}
		builder.addAllIds(listIds);
		builder.addAllLens(listLens);

		DatagramSnapshots.datagram_get_blob_snapshots myBuilder = builder.build();
		byte[] myBytes = myBuilder.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, 0, count, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 获取blob类型的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgGetBlobSnapshotsRespFields(int ret, int count, int size, int[] datetimes, short[] ms,
			short[] lens, byte[][] blobs, short[] qualities, int[] errors) {
		// Serializes a reply message with no fields set and adds it as the body. The header is
		// given count 0 and a length argument of 0.
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots_resp
				.newBuilder();

		DatagramSnapshots.datagram_get_blob_snapshots_resp build = builder.build();
		byte[] byteArray = build.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, 0, 0, 1, 0));
		msgAddBytes(fields, byteArray, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	/**
	 * 补写一个类型为blob的实时数据 数据包名：PUT_BLOB_SNAPSHOT
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotFields(int id, int datetime, short ms, short len, byte[] blob,
			short quality) {
		// Single blob write. dim starts at 1 and becomes the blob length when there is data; for
		// example, a 12-byte blob gives dim 12. A null or empty blob gets the empty ByteString and
		// leaves dim at 1, so that header slot is never 0. The header also receives 1 in its
		// second slot and len in the count slot.
		List<GoldenField> field = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_put_blob_snapshot.Builder build = DatagramSnapshots.datagram_put_blob_snapshot
				.newBuilder();

		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(len);
		// Default used when there is no blob data, which keeps the header's dimension slot at 1 or
		// more.
		int dim = 1;
		if (blob != null && blob.length > 0) {
			ByteString by = ByteString.copyFrom(blob);
			build.setBlob(by);
			dim = blob.length;
		} else {
			// Sets the blob field explicitly to an empty ByteString instead of skipping it when
			// there is no data.
			build.setBlob(ByteString.EMPTY);
		}
		build.setQuality(quality);
		DatagramSnapshots.datagram_put_blob_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		// The header takes the caller's len, not the blob's actual size, while dim carries the
		// real byte count.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, 1, 0, len, dim, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写一个类型为blob的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotRespFields(int ret) {
		// Delegates to the inherited shared reply builder, passing the message id, 0 and ret; the
		// resulting field layout comes from that method.
		return msgCommonRespFields(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, 0, ret);
	}

	/**
	 * 补写多个类型为blob的实时数据 数据包名：PUT_BLOB_SNAPSHOTS
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotsFields(boolean onsend, int totalCount, int count, int[] ids,
			int[] datetimes, short[] ms, short[] lens, byte[][] blobs, short[] qualities) {

		// Batch blob write. The scalar arrays become parallel repeated fields, and the blobs are
		// copied one by one, with their sizes summed into dim for the header.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_blob_snapshots.Builder build = DatagramSnapshots.datagram_put_blob_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		List<ByteString> listByteString = new ArrayList<ByteString>();
		List<Integer> listQualites = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}
		}
		if (ms != null && ms.length > 0) {
			for (int msValue : ms) {
				listMs.add(msValue);
			}
		}
		if (lens != null && lens.length > 0) {
			for (int len : lens) {
				// lens is copied as given and is not recomputed from the blobs, so each entry is
				// whatever length the caller supplied.
				listLens.add((int) len);
			}

		}
		if (qualities != null && qualities.length > 0) {
			for (int quality : qualities) {
				listQualites.add(quality);
			}

		}
		// dim sums the byte lengths of the non-empty blobs. For example, blobs of 3 bytes, null
		// and 5 bytes give dim 8 and two entries in listByteString.
		int dim = 0;
		if (blobs != null && blobs.length > 0) {
			for (byte[] blob : blobs) {
				// Null or empty blobs are skipped entirely, so the blobs field can hold fewer
				// entries than ids, while lens keeps one entry per index.
				if (blob != null && blob.length > 0) {
					ByteString by = ByteString.copyFrom(blob);
					listByteString.add(by);
					dim += blob.length;
				}
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllLens(listLens);
		build.addAllBlobs(listByteString);
		build.addAllQualities(listQualites);

		DatagramSnapshots.datagram_put_blob_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// When no blob has data, dim stays 0 and the header receives 1 instead.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, 0, count, dim == 0 ? 1 : dim, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写多个类型为blob的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgPutBlobSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		// Reply to a batch blob write. The error codes go in the body, and ret and count go in the
		// header.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_blob_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_blob_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int errors1 : errors) {
				listErrors.add(errors1);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_put_blob_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// size is not forwarded; the header takes 1 in that slot, as most error replies here do.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	/**
	 * 订阅指定ID的实时数据推送 数据包名：SUBSCRIBE_SNAPSHOTS
	 */
	@Override
	public List<GoldenField> msgSubscribeSnapshotsFields(int count, int[] ids) {
		// Subscription request listing the ids whose current values should be pushed, with count
		// taken from the caller.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_subscribe_snapshots.Builder build = DatagramSnapshots.datagram_subscribe_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		// A null or empty ids array sends an empty list, giving a zero-length body.
		if (ids != null && ids.length > 0) {

			for (int id : ids) {
				listIds.add(id);
			}
		}
		build.addAllIds(listIds);

		DatagramSnapshots.datagram_subscribe_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 订阅指定ID的实时数据推送 数据包返回
	 */
	@Override
	public List<GoldenField> msgSubscribeSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		// Reply to a subscription, with one error code per id in the body and ret in the header.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_subscribe_snapshots_resp.Builder build = DatagramSnapshots.datagram_subscribe_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {

			for (int errors1 : errors) {
				listErrors.add(errors1);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_subscribe_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);
		return fields;
	}

	/**
	 * 取消订阅的所有实时数据推送
	 */
	@Override
	public List<GoldenField> msgCancelSnapshotsSubscribeFields() {
		// Cancelling needs no ids. The inherited shared builder produces the whole list from the
		// message id and 0.
		return msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
	}

	// ========================================datetime===========================

	/**
	 * 读实时数据，主要针对类型为：DateTime, Int32, Int64
	 */
	@Override
	public List<GoldenField> msgGetDateTimeSnapshotsFields(int[] ids, int count) {
		// Read request for the datetime-style points; the body holds only the ids, built as in
		// msgGetSnapshotsFields but under the datetime message id. Note that the parameter order
		// here is ids first, then count.
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_get_datetime_snapshots.Builder builder = DatagramSnapshots.datagram_get_datetime_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		if (ids != null && ids.length > 0) {
			// Presized replacement for the empty list, used only when ids has entries.
			listIds = new ArrayList<Integer>(ids.length);
			for (int id : ids) {
				listIds.add(id);
			}
		}
		builder.addAllIds(listIds);

		DatagramSnapshots.datagram_get_datetime_snapshots mybuilder = builder.build();
		byte[] bytes = mybuilder.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, 1, bytes.length));
		msgAddBytes(fields, bytes, "len", "buf_data");

		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	/**
	 * 读实时数据，主要针对类型为：DateTime, Int32, Int64 数据包返回
	 */
	@Override
	public List<GoldenField> msgGetDateTimeSnapshotsRespFields(int count, int[] dateTimes, short[] ms, double[] values,
			long[] states, short[] qualities, int[] errors, int[] types) {
		// Datetime read reply. It holds only the header, with the caller's count and a length
		// argument of 0, followed by the tail.
		List<GoldenField> fields = new ArrayList<GoldenField>();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, 1, 0));

		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	/**
	 * 补写实时数据，主要针对类型为：DateTime, Int32, Int64
	 */
	@Override
	public List<GoldenField> msgPutDateTimeSnapsHotsFields(int[] ids, int[] datetimes, short[] ms, double[] values,
			long[] states, short[] qualities) {
		// The body is built with the fix-snapshots message type, which has the same fields as in
		// msgFixSnapshotsFields, but the header carries the put-datetime message id. count comes
		// from ids.length, so three ids give count 3; ids is read here before the null check
		// below, so it must be non-null.
		int count = ids.length;
		List<GoldenField> field = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_fix_snapshots.Builder build = DatagramSnapshots.datagram_fix_snapshots.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Double> listValues = new ArrayList<Double>();
		List<Long> listStates = new ArrayList<Long>();
		List<Integer> listQualites = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}
		}
		// Milliseconds widen from short to int, as in the other batch writers.
		if (ms != null && ms.length > 0) {
			for (int msValue : ms) {
				listMs.add(msValue);
			}
		}
		if (values != null && values.length > 0) {
			for (double value : values) {
				listValues.add(value);
			}
		}
		if (states != null && states.length > 0) {
			for (long state : states) {
				listStates.add(state);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int quality : qualities) {
				listQualites.add(quality);
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);

		DatagramSnapshots.datagram_fix_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// The count derived above is what goes into the header.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写实时数据，主要针对类型为：DateTime, Int32, Int64 数据包返回
	 */
	@Override
	public List<GoldenField> msgPutDateTimeSnapsHotsRespFields(int[] errors) {
		// count is errors.length, and errors is read here before the null check below, so it must
		// be non-null.
		int count = errors.length;
		List<GoldenField> fields = new ArrayList<GoldenField>();

		// The reply uses the datetime-specific response message type, while the request above uses
		// the fix-snapshots type.
		DatagramSnapshots.datagram_put_datetime_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_datetime_snapshots_resp
				.newBuilder();

		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int errors1 : errors) {
				listErrors.add(errors1);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_put_datetime_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

	// ================NamedTypeSnapshots NamedType对象类型的实时数据
	// ==================

	/**
	 * 获取一个NamedType对象类型的实时数据 数据包名： GET_NAMED_TYPE_SNAPSHOT
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotFields(int id, short len) {
		// Request for one named-type point, with only the id in the body. The caller's len goes
		// into the header's fifth argument, the slot where the batch requests pass 1.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_named_type_snapshot.Builder build = DatagramSnapshots.datagram_get_named_type_snapshot
				.newBuilder();
		build.setId(id);

		DatagramSnapshots.datagram_get_named_type_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 1, len, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 获取一个NamedType对象类型的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotRespFields(short len) {
		// Reply form with only the header, every numeric header argument set to 0, and the tail.
		List<GoldenField> field = new ArrayList<GoldenField>();

		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 0, 0, 0));
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 获取多个NamedType对象类型的实时数据 数据包名： GET_NAMED_TYPE_SNAPSHOTS
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotsFields(int[] ids, short[] lengths) {
		// count comes from ids.length, so ids must be non-null. lengths are widened to int and
		// sent as a repeated field parallel to ids.
		int count = ids.length;
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_named_type_snapshots.Builder build = DatagramSnapshots.datagram_get_named_type_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (lengths != null && lengths.length > 0) {
			for (int len : lengths) {
				listLens.add((int) len);
			}
		}
		build.addAllIds(listIds);
		build.addAllLens(listLens);

		DatagramSnapshots.datagram_get_named_type_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// count here matches the number of ids, because it was derived from the array rather than
		// passed in.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 获取多个NamedType对象类型的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeSnapshotsRespFields() {
		// Serializes a reply message with no fields set as the body, and passes zero count,
		// dimension and length arguments to the header.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_named_type_snapshots_resp
				.newBuilder();
		DatagramSnapshots.datagram_get_named_type_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, 0, 0, 0, 0, 0));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写一个NamedType对象类型的实时数据 数据包名 :PUT_NAMED_TYPE_SNAPSHOT
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotFields(int id, int datetime, short ms, short length, byte[] bytes,
			short quality) {
		// Single named-type write. The object bytes are copied into a ByteString and set together
		// with id, datetime, ms, length and quality; the header receives 1 and 1.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_named_type_snapshot.Builder build = DatagramSnapshots.datagram_put_named_type_snapshot
				.newBuilder();
		List<ByteString> listByteString = new ArrayList<ByteString>();

		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		// length is set exactly as given and is not compared with bytes.length.
		build.setLen(length);
		// copyFrom copies the bytes, so the message does not share the caller's array.
		ByteString by = ByteString.copyFrom(bytes);
		listByteString.add(by);
		build.setObject(by);
		build.setQuality(quality);
		DatagramSnapshots.datagram_put_named_type_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, 0, 0, 1, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写一个NamedType对象类型的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotRespFields() {
		// Reply to a single named-type write. It has an empty body message, and the header
		// receives 1 and 1 with the body length.
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_named_type_snapshot_resp.Builder build = DatagramSnapshots.datagram_put_named_type_snapshot_resp
				.newBuilder();

		DatagramSnapshots.datagram_put_named_type_snapshot_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, 0, 0, 1, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写多个NamedType对象类型的实时数据 数据包名： PUT_NAMED_TYPE_SNAPSHOTS
	 * 
	 * @throws ParseException
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotsFields(List<GoldenNamedTypeData> list) throws ParseException {
		// Flattens the model list into parallel arrays, one index per entry, and then copies those
		// arrays into repeated fields as the other batch writers do. count is list.size(), so an
		// empty list gives count 0 and empty repeated fields.
		int count = list.size();
		int totalLen = 0;

		int[] ids = new int[count];
		int[] datetimes = new int[count];
		short[] ms = new short[count];
		short[] lens = new short[count];
		byte[][] objects = new byte[count][];
		short[] qualities = new short[count];

		for (int i = 0; i < count; i++) {
			GoldenNamedTypeData model = list.get(i);
			ids[i] = model.getId();

			Date date = model.getDatetime();
			// Splits each Date through DateUtil into the int seconds field and the short
			// millisecond field.
			datetimes[i] = DateUtil.getSecond(date);
			ms[i] = DateUtil.getMilSecond(date);

			byte[] bytes = model.getValue();
			// The length is cast to short, so a value longer than 32767 bytes wraps; for example,
			// 40000 bytes becomes -25536.
			lens[i] = (short) bytes.length;
			objects[i] = bytes;

			// Quality is stored as the short number returned by getNum on the model's quality.
			qualities[i] = model.getQuality().getNum();

			totalLen += lens[i];
		}

		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_named_type_snapshots.Builder build = DatagramSnapshots.datagram_put_named_type_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		List<Integer> listDatetime = new ArrayList<Integer>();
		List<Integer> listMs = new ArrayList<Integer>();
		List<Integer> listLens = new ArrayList<Integer>();
		List<Integer> listQualites = new ArrayList<Integer>();
		List<ByteString> listBytes = new ArrayList<ByteString>();

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int datetime : datetimes) {
				listDatetime.add(datetime);
			}
		}
		if (ms != null && ms.length > 0) {
			for (int msValue : ms) {
				listMs.add(msValue);
			}
		}
		if (lens != null && lens.length > 0) {
			for (int lenValue : lens) {
				listLens.add(lenValue);
			}
		}
		if (qualities != null && qualities.length > 0) {
			for (int quality : qualities) {
				listQualites.add(quality);
			}
		}
		if (objects != null && objects.length > 0) {
			for (byte[] blob : objects) {
				// Zero-length values are skipped here, while their lens entry stays 0, so objects
				// can be shorter than ids. For example, values of 4, 0 and 6 bytes give lens {4,
				// 0, 6} and two objects.
				if (blob != null && blob.length > 0) {
					ByteString by = ByteString.copyFrom(blob);
					listBytes.add(by);
				}
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllLens(listLens);
		build.addAllObjects(listBytes);
		build.addAllQualities(listQualites);

		DatagramSnapshots.datagram_put_named_type_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// count is the list size, taken from the model list rather than from a caller argument.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		field.add(temp);
		return field;
	}

	/**
	 * 补写多个NamedType对象类型的实时数据 数据包返回
	 */
	@Override
	public List<GoldenField> msgPutNamedTypeSnapshotsRespFields(int[] errors) {
		// Reply to a batch named-type write. The error codes go in the body, and the header
		// receives 1 in the count slot rather than errors.length.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_named_type_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_named_type_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<Integer>();
		if (errors != null && errors.length > 0) {
			for (int errors1 : errors) {
				listErrors.add(errors1);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_put_named_type_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, 1, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		GoldenField temp = getMsgTail();
		fields.add(temp);

		return fields;
	}

}
