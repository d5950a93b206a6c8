/*
 * Builds the outgoing field lists for snapshot messages: reading, writing, fixing and subscribing
 * to plain, coordinate, blob and named-type snapshots, plus their responses. Most methods copy
 * their primitive arrays into boxed lists, fill a generated DatagramSnapshots protobuf builder,
 * and serialize it. The bytes are then wrapped in the same order each time: a header from
 * getMsgHeader2 with the message id and the body's byte length, the body through msgAddBytes, and
 * a closing field from getMsgTail. No method keeps data between calls; the only shared state is
 * the lazily created singleton instance. Several response builders ignore their value arrays and
 * emit only a header with body length 0 and a tail.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.SnapshotAdapter;
import com.fenmevex.api.model.DateTimeNS;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.protocol.DatagramSnapshots;
import com.fenmevex.api.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Singleton encoder that turns snapshot operation arguments into RtdbField lists, using the
 * header, body and tail helpers it inherits from SnapshotAdapter.
 */
public class SnapshotProtocol30 extends SnapshotAdapter {

	/**
	 * Private, so the only way to obtain an instance is getInstance.
	 */
	private SnapshotProtocol30() {

	}

	/**
	 * Holds the single instance; it stays null until the first getInstance call and is never reset
	 * afterwards.
	 */
	private static SnapshotProtocol30 snapshotProtocol = null;

	/**
	 * Creates the instance on first use. Because the method is synchronized on the class, two
	 * threads calling at the same moment cannot both see null and build two instances; every later
	 * call returns the stored one.
	 */
	public static synchronized SnapshotProtocol30 getInstance() {
		if (snapshotProtocol == null) {
			snapshotProtocol = new SnapshotProtocol30();
		}
		return snapshotProtocol;
	}

	/**
	 * Encodes a request for the current snapshots of the given ids. count is passed to the header
	 * exactly as given and is never compared with ids.length. An empty ids array yields a message
	 * with no ids.
	 */
	@Override
	public List<RtdbField> msgGetSnapshotsFields(int count, int[] ids) {
		// 创建发送对象
		DatagramSnapshots.datagram_get_snapshots.Builder sendBuilder = DatagramSnapshots.datagram_get_snapshots
				.newBuilder();
		// ids must be non-null, because its length is read here to size the list before the null
		// check below runs.
		List<Integer> listIds = new ArrayList<>(ids.length);
		if (ids != null && ids.length > 0) {
			listIds = new ArrayList<>(ids.length);
			for (int intValue : ids) {
				listIds.add(intValue);
			}
		}
		sendBuilder.addAllIds(listIds);
		DatagramSnapshots.datagram_get_snapshots _packet = sendBuilder.build();
		// The message is serialized before the header is built, because the header takes the
		// body's byte length as its last argument.
		byte[] b = _packet.toByteArray();
		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, 1, b.length);
		// Appends the serialized body after the header fields. Every body appended in this class
		// passes the same "len" and "buf_data" names to the inherited helper.
		msgAddBytes(field, b, "len", "buf_data");
		// The tail is appended last, after the body. Each method here that assembles its own list
		// closes it this way.
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Produces only a header and a tail. None of the date, value, state, quality or error arrays
	 * is read, and the header's body length is 0 because no body is appended.
	 */
	@Override
	public List<RtdbField> msgGetSnapshotsRespFields(int count, int[] ids, Date[] datetimes, double[] values,
			long[] states, short[] qualities, int[] errors) {

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, 1, 0);
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Encodes a write of current values as six parallel repeated fields. Each array is copied in
	 * index order, so entry i in every field describes the same point only if the caller keeps the
	 * arrays aligned; their lengths are never compared with each other or with count.
	 */
	@Override
	public List<RtdbField> msgPutSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms_temp, double[] values,
			long[] states, short[] qualities) {

		DatagramSnapshots.datagram_put_snapshots.Builder builder = DatagramSnapshots.datagram_put_snapshots.newBuilder();
		// Every array must be non-null, since its length is read to size its list. An empty array
		// falls back to a capacity of 10, which only sizes the backing storage and adds no
		// entries.
		List<Integer> listId = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listDatetime = new ArrayList<>(datetimes.length > 0 ? datetimes.length : 10);
		List<Integer> listms = new ArrayList<>(ms_temp.length > 0 ? ms_temp.length : 10);
		List<Double> listValues = new ArrayList<>(values.length > 0 ? values.length : 10);
		List<Long> listStates = new ArrayList<>(states.length > 0 ? states.length : 10);
		List<Integer> listQualitie = new ArrayList<>(qualities.length > 0 ? qualities.length : 10);
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listId.add(id);
			}
		}
		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}
		if (ms_temp != null && ms_temp.length > 0) {
			for (int ms : ms_temp) {
				listms.add(ms);
			}
		}
		if (values != null && values.length > 0) {
			for (double vl : values) {
				listValues.add(vl);
			}
		}
		if (states != null && states.length > 0) {
			for (long st : states) {
				listStates.add(st);
			}
		}
		if (qualities != null && qualities.length > 0) {
			// Each short quality is widened to int for the Integer list. Sign is kept, so a
			// quality of -1 is sent as -1.
			for (int qa : qualities) {
				listQualitie.add(qa);
			}
		}

		// The calls that add the lists run only after all copies are finished. Their order does
		// not change the output, because protobuf serializes fields by field number.
		builder.addAllIds(listId);
		builder.addAllDatetimes(listDatetime);
		builder.addAllMs(listms);
		builder.addAllValues(listValues);
		builder.addAllStates(listStates);
		builder.addAllQualities(listQualitie);

		DatagramSnapshots.datagram_put_snapshots _package = builder.build();
		byte[] myByte = _package.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Encodes the per-point result codes returned for a put. count goes into the header unchanged
	 * and is not derived from errors.
	 */
	@Override
	public List<RtdbField> msgPutSnapshotsRespFields(int count, int[] errors) {

		// errors must be non-null: its length is read here before the null check.
		List<Integer> resperrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);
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
		// Writes each error read back from the built message into the caller's array, index by
		// index. The message holds exactly the values added above, in the same order, so every
		// index of errors exists in it.
		for (int i = 0; i < errors.length; i++) {
			errors[i] = _packet.getErrors(i);
		}
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, respBytes.length);
		msgAddBytes(fields, respBytes, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Same layout and copying as msgPutSnapshotsFields, but it uses the fix message type and the
	 * fix message id. All six arrays must be non-null for the same reason.
	 */
	@Override
	public List<RtdbField> msgFixSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms, double[] values,
			long[] states, short[] qualities) {
		// 创建发送对象
		DatagramSnapshots.datagram_fix_snapshots.Builder build = DatagramSnapshots.datagram_fix_snapshots.newBuilder();

		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listDatetime = new ArrayList<>(datetimes.length > 0 ? datetimes.length : 10);
		List<Integer> listMs = new ArrayList<>(ms.length > 0 ? ms.length : 10);
		List<Double> listValues = new ArrayList<>(values.length > 0 ? values.length : 10);
		List<Long> listStates = new ArrayList<>(states.length > 0 ? states.length : 10);
		List<Integer> listQualites = new ArrayList<>(qualities.length > 0 ? qualities.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}

		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add(m);
			}
		}

		if (values != null && values.length > 0) {
			for (double vl : values) {
				listValues.add(vl);
			}
		}

		if (states != null && states.length > 0) {
			for (long st : states) {
				listStates.add(st);
			}
		}

		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add(qa);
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

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_FIX_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * ret goes into the header's third argument, the slot that the request builders fill with 0.
	 * The error codes travel in the body.
	 */
	@Override
	public List<RtdbField> msgFixSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		DatagramSnapshots.datagram_fix_snapshots_resp.Builder build = DatagramSnapshots.datagram_fix_snapshots_resp
				.newBuilder();

		List<Integer> listErrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);

		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		build.addAllErrors(listErrors);
		DatagramSnapshots.datagram_fix_snapshots_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_FIX_SNAPSHOTS, 0, ret, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Encodes a request for coordinate snapshots of the given ids. It has the same shape as
	 * msgGetSnapshotsFields but uses the coordinate message and id; ids must be non-null.
	 */
	@Override
	public List<RtdbField> msgGetCoorSnapshotsFields(int count, int[] ids) {
		DatagramSnapshots.datagram_get_coor_snapshots.Builder build = DatagramSnapshots.datagram_get_coor_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		build.addAllIds(listIds);

		DatagramSnapshots.datagram_get_coor_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Emits a header and tail only. No argument is read, including ret and count, so the header
	 * carries 0 for both and a body length of 0.
	 */
	@Override
	public List<RtdbField> msgGetCoorSnapshotsRespFields(int ret, int count, int[] datetimes, int[] ms, float[] x,
			float[] y, short[] qualities, int[] errors) {
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, 0, 1, 0);
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes coordinate points as parallel repeated fields: float x and y alongside ids,
	 * datetimes, ms and widened qualities. The lists are declared in a different order from the
	 * add calls below. Each list is independent, so this has no effect on the result.
	 */
	@Override
	public List<RtdbField> msgPutCoorSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms, float[] x,
			float[] y, short[] qualities) {
		DatagramSnapshots.datagram_put_coor_snapshots.Builder build = DatagramSnapshots.datagram_put_coor_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listDatetime = new ArrayList<>(datetimes.length > 0 ? datetimes.length : 10);
		List<Integer> listMs = new ArrayList<>(ms.length > 0 ? ms.length : 10);
		List<Integer> listQualities = new ArrayList<>(qualities.length > 0 ? qualities.length : 10);
		List<Float> listX = new ArrayList<>(x.length > 0 ? x.length : 10);
		List<Float> listY = new ArrayList<>(y.length > 0 ? y.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}

		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add(m);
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
			for (int qa : qualities) {
				listQualities.add(qa);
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

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgPutCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		DatagramSnapshots.datagram_put_coor_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_coor_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);

		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_put_coor_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, ret, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Same copying as msgPutCoorSnapshotsFields, but it uses the fix coordinate message and id.
	 * Every array must be non-null, since its length sizes its list.
	 */
	@Override
	public List<RtdbField> msgFixCoorSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms, float[] x,
			float[] y, short[] qualities) {
		DatagramSnapshots.datagram_fix_coor_snapshots.Builder build = DatagramSnapshots.datagram_fix_coor_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listDatetime = new ArrayList<>(datetimes.length > 0 ? datetimes.length : 10);
		List<Integer> listMs = new ArrayList<>(ms.length > 0 ? ms.length : 10);
		List<Integer> listQualities = new ArrayList<>(qualities.length > 0 ? qualities.length : 10);
		List<Float> listX = new ArrayList<>(x.length > 0 ? x.length : 10);
		List<Float> listY = new ArrayList<>(y.length > 0 ? y.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}

		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add(m);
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
			for (int qa : qualities) {
				listQualities.add(qa);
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

		// Here count fills both the fourth and the fifth header arguments, whereas the other
		// multi-point requests in this class pass 1 as the fifth.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, 0, count, count, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes the error codes for a coordinate fix. size is placed in the header's fifth argument
	 * and ret in the third.
	 */
	@Override
	public List<RtdbField> msgFixCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		DatagramSnapshots.datagram_fix_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_fix_coor_snapshots_resp
				.newBuilder();
		// This list is created with the default capacity rather than from errors.length. A null
		// errors array therefore skips the copy below and sends an empty error list instead of
		// failing here.
		List<Integer> listErrors = new ArrayList<>();

		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		builder.addAllErrors(listErrors);
		DatagramSnapshots.datagram_fix_coor_snapshots_resp _packet = builder.build();

		byte[] myByte = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, ret, count, size, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Requests one blob snapshot by id. The fourth header argument is fixed at 1 for the single id
	 * and count goes fifth, the reverse of the multi-id requests in this class.
	 */
	@Override
	public List<RtdbField> msgGetBlobSnapshotFields(int id, int count) {
		DatagramSnapshots.datagram_get_blob_snapshot.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot
				.newBuilder();
		builder.setId(id);
		DatagramSnapshots.datagram_get_blob_snapshot myBuilder = builder.build();
		byte[] myBytes = myBuilder.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_BLOB_SNAPSHOT, 0, 0, 1, count, myBytes.length);
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes a single blob read result. len is set exactly as given and never compared with
	 * blob.length, so len 8 with a 5-byte blob is sent that way.
	 */
	@Override
	public List<RtdbField> msgGetBlobSnapshotRespFields(int ret, int datetime, short ms, short len, byte[] blob,
			short quality) {
		DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot_resp
				.newBuilder();
		builder.setDatetime(datetime);
		builder.setMs(ms);
		builder.setLen(len);
		// blob must be non-null, because copyFrom reads its length. copyFrom takes a copy, so
		// changing blob afterwards does not alter the built message.
		builder.setBlob(ByteString.copyFrom(blob));
		builder.setQuality(quality);
		DatagramSnapshots.datagram_get_blob_snapshot_resp _package = builder.build();
		byte[] myBytes = _package.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_BLOB_SNAPSHOT, 0, ret, 1, 1, myBytes.length);
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Requests several blob snapshots. ids and lens must be non-null, and entry i of lens pairs
	 * with entry i of ids only by position.
	 */
	@Override
	public List<RtdbField> msgGetBolbSnapshotsFields(int count, int[] ids, short[] lens) {
		DatagramSnapshots.datagram_get_blob_snapshots.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listLens = new ArrayList<>(lens.length > 0 ? lens.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (lens != null && lens.length > 0) {
			for (short len : lens) {
				// The cast widens each short length to int and keeps its sign.
				listLens.add((int) len);
			}
		}
		builder.addAllIds(listIds);
		builder.addAllLens(listLens);

		DatagramSnapshots.datagram_get_blob_snapshots myBuilder = builder.build();
		byte[] myBytes = myBuilder.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, 0, count, 1, myBytes.length);
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Serializes an empty builder and appends the result. None of the arguments is read, and the
	 * header receives 0 for both count and body length.
	 */
	@Override
	public List<RtdbField> msgGetBlobSnapshotsRespFields(int ret, int count, int size, int[] datetimes, int[] ms,
			short[] lens, byte[][] blobs, short[] qualities, int[] errors) {
		DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots_resp
				.newBuilder();
		DatagramSnapshots.datagram_get_blob_snapshots_resp build = builder.build();
		byte[] byteArray = build.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, 0, 0, 1, 0);
		msgAddBytes(fields, byteArray, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes a write of one blob. The header receives 1 as its second argument, which no other
	 * builder in this class does, and it receives len rather than a point count as its fourth.
	 */
	@Override
	public List<RtdbField> msgPutBlobSnapshotFields(int id, int datetime, int ms, short len, byte[] blob,
			short quality) {

		DatagramSnapshots.datagram_put_blob_snapshot.Builder build = DatagramSnapshots.datagram_put_blob_snapshot
				.newBuilder();

		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(len);
		// dim carries the blob's byte length into the header. It stays 1 when blob is null or
		// empty, so a 300-byte blob gives 300 while an absent blob gives 1.
		int dim = 1;
		if (blob != null && blob.length > 0) {
			ByteString by = ByteString.copyFrom(blob);
			build.setBlob(by);
			dim = blob.length;
		} else {
			// Protobuf-generated setters reject null, so a null or empty blob is sent as an empty
			// byte string.
			build.setBlob(ByteString.EMPTY);
		}
		build.setQuality(quality);

		DatagramSnapshots.datagram_put_blob_snapshot _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOT, 1, 0, len, dim, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Delegates to the inherited common response builder with the message id and ret; no protobuf
	 * body is built here.
	 */
	@Override
	public List<RtdbField> msgPutBlobSnapshotRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOT, 0, ret);
	}

	/**
	 * Encodes a batch of blob writes as parallel repeated fields. ids, datetimes, ms, lens,
	 * qualities and blobs must all be non-null, because each one's length sizes its list.
	 */
	@Override
	public List<RtdbField> msgPutBlobSnapshotsFields(boolean onsend, int totalCount, int count, int[] ids, int[] datetimes, int[] ms,
			short[] lens, byte[][] blobs, short[] qualities) {
		DatagramSnapshots.datagram_put_blob_snapshots.Builder build = DatagramSnapshots.datagram_put_blob_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listDatetime = new ArrayList<>(datetimes.length > 0 ? datetimes.length : 10);
		List<Integer> listMs = new ArrayList<>(ms.length > 0 ? ms.length : 10);
		List<Integer> listQualites = new ArrayList<>(qualities.length > 0 ? qualities.length : 10);
		List<Integer> listLens = new ArrayList<>(lens.length > 0 ? lens.length : 10);
		List<ByteString> listByteString = new ArrayList<>(blobs.length > 0 ? blobs.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}

		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add(m);
			}
		}

		if (lens != null && lens.length > 0) {
			for (int le : lens) {
				listLens.add(le);
			}
		}

		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add(qa);
			}
		}

		// dim sums the byte lengths of the blobs that are actually sent. If the total stays 0, the
		// header is given 1 instead, the same floor that msgPutBlobSnapshotFields uses.
		int dim = 0;
		if (blobs != null && blobs.length > 0) {
			for (byte[] bls : blobs) {
				// Null and empty blobs are dropped rather than sent as empty strings, so the blobs
				// field can end up shorter than ids. For example, blobs {10 bytes, null, 5 bytes}
				// produce two byte strings against three ids, and dim is 15.
				if (bls != null && bls.length > 0) {
					listByteString.add(ByteString.copyFrom(bls));
					dim = dim + bls.length;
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
		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, 0, count, dim == 0 ? 1 : dim,
				myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Encodes the error codes for a batch blob write. count is placed in the header, and errors
	 * must be non-null.
	 */
	@Override
	public List<RtdbField> msgPutBlobSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		DatagramSnapshots.datagram_put_blob_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_blob_snapshots_resp
				.newBuilder();

		List<Integer> listErrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		build.addAllErrors(listErrors);
		DatagramSnapshots.datagram_put_blob_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes a subscription request for the given ids. The method is synchronized on the shared
	 * singleton, so concurrent subscribe builds run one at a time. ids must be non-null.
	 */
	@Override
	public synchronized List<RtdbField> msgSubscribeSnapshotsFields(int count, int[] ids) {
		DatagramSnapshots.datagram_subscribe_snapshots.Builder build = DatagramSnapshots.datagram_subscribe_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}
		build.addAllIds(listIds);
		DatagramSnapshots.datagram_subscribe_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes the subscription result: ret goes into the header's third argument and the error
	 * codes into the body. The method holds the same instance lock as the subscribe request.
	 */
	@Override
	public synchronized List<RtdbField> msgSubscribeSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		DatagramSnapshots.datagram_subscribe_snapshots_resp.Builder build = DatagramSnapshots.datagram_subscribe_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		build.addAllErrors(listErrors);
		DatagramSnapshots.datagram_subscribe_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, ret, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Delegates to the inherited common builder with only the message id; no protobuf body is
	 * built for cancelling a subscription.
	 */
	@Override
	public List<RtdbField> msgCancelSnapshotsSubscribeFields() {
		return msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
	}

	/**
	 * Encodes a request for datetime snapshots of the given ids; count is passed to the header
	 * unchanged.
	 */
	@Override
	public List<RtdbField> msgGetDateTimeSnapshotsFields(int[] ids, int count) {
		DatagramSnapshots.datagram_get_datetime_snapshots.Builder builder = DatagramSnapshots.datagram_get_datetime_snapshots
				.newBuilder();
		// listIds is created only when ids holds at least one id, so a null or empty ids leaves it
		// null when it reaches addAllIds; callers pass at least one id.
		List<Integer> listIds = null;

		if (ids != null && ids.length > 0) {
			listIds = new ArrayList<>(ids.length);
			for (int id : ids) {
				listIds.add(id);
			}
		}
		builder.addAllIds(listIds);
		DatagramSnapshots.datagram_get_datetime_snapshots mybuilder = builder.build();
		byte[] bytes = mybuilder.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, 1, bytes.length);
		msgAddBytes(fields, bytes, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Emits a header and tail only. None of the arrays is read, and the body length given to the
	 * header is 0.
	 */
	@Override
	public List<RtdbField> msgGetDateTimeSnapshotsRespFields(int count, int[] dateTimes, int[] ms, double[] values,
			long[] states, short[] qualities, int[] errors, int[] types) {
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, 1, 0);
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Encodes datetime snapshot writes. The body uses the datagram_fix_snapshots layout, field for
	 * field the same as msgFixSnapshotsFields, but it is sent under the put-datetime message id.
	 */
	@Override
	public List<RtdbField> msgPutDateTimeSnapsHotsFields(int[] ids, int[] datetimes, int[] ms, double[] values,
			long[] states, short[] qualities) {
		// count comes from ids.length rather than from a parameter, so ids must be non-null, and
		// an empty ids gives a header count of 0.
		int count = ids.length;
		DatagramSnapshots.datagram_fix_snapshots.Builder build = DatagramSnapshots.datagram_fix_snapshots.newBuilder();

		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listDatetime = new ArrayList<>(datetimes.length > 0 ? datetimes.length : 10);
		List<Integer> listMs = new ArrayList<>(ms.length > 0 ? ms.length : 10);
		List<Double> listValues = new ArrayList<>(values.length > 0 ? values.length : 10);
		List<Long> listStates = new ArrayList<>(states.length > 0 ? states.length : 10);
		List<Integer> listQualites = new ArrayList<>(qualities.length > 0 ? qualities.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}

		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add(m);
			}
		}

		if (values != null && values.length > 0) {
			for (double vl : values) {
				listValues.add(vl);
			}
		}

		if (states != null && states.length > 0) {
			for (long st : states) {
				listStates.add(st);
			}
		}

		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add(qa);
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

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());

		return field;
	}

	@Override
	public List<RtdbField> msgPutDateTimeSnapsHotsRespFields(int[] errors) {

		// count is derived from errors.length, so errors must be non-null and an empty array gives
		// a header count of 0.
		int count = errors.length;
		DatagramSnapshots.datagram_put_datetime_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_datetime_snapshots_resp
				.newBuilder();
		List<Integer> listErrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);

		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_put_datetime_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Requests one named-type snapshot. len is not written into the body; it travels only as the
	 * header's fifth argument, with the fourth fixed at 1 for the single id.
	 */
	@Override
	public List<RtdbField> msgGetNamedTypeSnapshotFields(int id, short len) {
		DatagramSnapshots.datagram_get_named_type_snapshot.Builder build = DatagramSnapshots.datagram_get_named_type_snapshot
				.newBuilder();

		build.setId(id);
		DatagramSnapshots.datagram_get_named_type_snapshot _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 1, len, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());

		return field;

	}

	/**
	 * Emits a header and tail only, with 0 in every numeric header slot; len is not read.
	 */
	@Override
	public List<RtdbField> msgGetNamedTypeSnapshotRespFields(short len) {
		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 0, 0, 0);
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Requests several named-type snapshots. The header count is taken from ids.length, so ids and
	 * lengths must both be non-null, and each short length is widened to int with its sign kept.
	 */
	@Override
	public List<RtdbField> msgGetNamedTypeSnapshotsFields(int[] ids, short[] lengths) {
		int count = ids.length;

		DatagramSnapshots.datagram_get_named_type_snapshots.Builder build = DatagramSnapshots.datagram_get_named_type_snapshots
				.newBuilder();

		List<Integer> listIds = new ArrayList<>(ids.length > 0 ? ids.length : 10);
		List<Integer> listLens = new ArrayList<>(lengths.length > 0 ? lengths.length : 10);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (lengths != null && lengths.length > 0) {
			for (int le : lengths) {
				listLens.add(le);
			}
		}
		build.addAllIds(listIds);
		build.addAllLens(listLens);

		DatagramSnapshots.datagram_get_named_type_snapshots _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Serializes an empty response builder and appends it. The header gets a literal 0 for the
	 * body length and for both count slots.
	 */
	@Override
	public List<RtdbField> msgGetNamedTypeSnapshotsRespFields() {

		DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_named_type_snapshots_resp
				.newBuilder();

		DatagramSnapshots.datagram_get_named_type_snapshots_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, 0, 0, 0, 0, 0);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Encodes one named-type value. bytes is copied with no null check, so it must be non-null,
	 * and length is sent exactly as given rather than derived from bytes.length.
	 */
	@Override
	public List<RtdbField> msgPutNamedTypeSnapshotFields(int id, int datetime, int ms, short length, byte[] bytes,
			short quality) {
		DatagramSnapshots.datagram_put_named_type_snapshot.Builder build = DatagramSnapshots.datagram_put_named_type_snapshot
				.newBuilder();

		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(length);
		build.setObject(ByteString.copyFrom(bytes));
		build.setQuality(quality);

		DatagramSnapshots.datagram_put_named_type_snapshot _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, 0, 0, 1, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());

		return field;
	}

	/**
	 * Serializes an empty put response. Unlike the named-type get response, the header receives
	 * the actual serialized length and 1 in both count slots.
	 */
	@Override
	public List<RtdbField> msgPutNamedTypeSnapshotRespFields() {

		DatagramSnapshots.datagram_put_named_type_snapshot_resp.Builder build = DatagramSnapshots.datagram_put_named_type_snapshot_resp
				.newBuilder();

		DatagramSnapshots.datagram_put_named_type_snapshot_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, 0, 0, 1, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Flattens each RtdbNamedTypeData into parallel arrays and then into the same boxed lists the
	 * other batch builders use. list must be non-null; an empty list gives empty fields and a
	 * header count of 0. For each entry, getValue() and getQuality() must return non-null, because
	 * their results are dereferenced directly.
	 */
	@Override
	public List<RtdbField> msgPutNamedTypeSnapshotsFields(List<RtdbNamedTypeData> list) throws ParseException {
		int count = list.size();

		int[] ids = new int[count];
		int[] datetimes = new int[count];
		int[] ms = new int[count];
		short[] lens = new short[count];
		byte[][] objects = new byte[count][];
		short[] qualities = new short[count];

		for (int i = 0; i < count; i++) {

			RtdbNamedTypeData model = list.get(i);
			ids[i] = model.getId();

			Object date = model.getDatetime();
			// Any Date, including a subclass, takes the first branch; DateTimeNS is matched by its
			// exact class. An entry of any other type keeps datetime 0 and ms 0. A null datetime
			// throws NullPointerException at getClass().
			if (date instanceof Date) {
				// For a Date, the seconds go to datetimes and DateUtil.getMilSecond's result goes
				// to ms, both at the entry's index.
				datetimes[i] = DateUtil.getSecond(((Date) date));
				ms[i] = DateUtil.getMilSecond(((Date) date));
			} else if (date.getClass().equals(DateTimeNS.class)) {
				datetimes[i] = DateUtil.getSecond(((DateTimeNS) date).getDatetime());
				// The DateTimeNS branch stores getNanosecond() in ms unchanged, so this slot holds
				// a different quantity from DateUtil.getMilSecond() in the Date branch.
				ms[i] = ((DateTimeNS) date).getNanosecond();
			}

			byte[] bytes = model.getValue();

			// The byte length is narrowed to short, so a value longer than 32767 bytes wraps. For
			// example, 40000 bytes is recorded as -25536.
			lens[i] = (short) bytes.length;
			objects[i] = bytes;
			qualities[i] = model.getQuality().getNum();
		}

		DatagramSnapshots.datagram_put_named_type_snapshots.Builder build = DatagramSnapshots.datagram_put_named_type_snapshots
				.newBuilder();
		List<Integer> listIds = new ArrayList<>(count);
		List<Integer> listDatetime = new ArrayList<>(count);
		List<Integer> listMs = new ArrayList<>(count);
		List<Integer> listLens = new ArrayList<>(count);
		List<Integer> listQualites = new ArrayList<>(count);
		List<ByteString> listBytes = new ArrayList<>(count);

		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				listIds.add(id);
			}
		}

		if (datetimes != null && datetimes.length > 0) {
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		}

		if (ms != null && ms.length > 0) {
			for (int m : ms) {
				listMs.add(m);
			}
		}

		if (lens != null && lens.length > 0) {
			for (int le : lens) {
				listLens.add(le);
			}
		}

		if (qualities != null && qualities.length > 0) {
			for (int qa : qualities) {
				listQualites.add(qa);
			}
		}

		if (objects != null && objects.length > 0) {
			for (byte[] bt : objects) {
				// An entry with an empty value still contributes 0 to lens but adds nothing to
				// objects. With values of 4, 0 and 6 bytes, lens is [4, 0, 6] while objects holds
				// only two byte strings.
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

		DatagramSnapshots.datagram_put_named_type_snapshots _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		// count is the list size. The fifth header argument is 1, as in the other multi-point
		// requests.
		List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length);
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Encodes the error codes for a batch named-type write. errors must be non-null, since its
	 * length sizes the list, and the header's count slot is fixed at 1 whatever errors holds.
	 */
	@Override
	public List<RtdbField> msgPutNamedTypeSnapshotsRespFields(int[] errors) {

		DatagramSnapshots.datagram_put_named_type_snapshots_resp.Builder build = DatagramSnapshots.datagram_put_named_type_snapshots_resp
				.newBuilder();

		List<Integer> listErrors = new ArrayList<>(errors.length > 0 ? errors.length : 10);
		if (errors != null && errors.length > 0) {
			for (int er : errors) {
				listErrors.add(er);
			}
		}
		build.addAllErrors(listErrors);

		DatagramSnapshots.datagram_put_named_type_snapshots_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();

		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, 1, 1, myByte.length);
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
}
