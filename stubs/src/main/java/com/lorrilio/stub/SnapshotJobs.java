package com.lorrilio.stub;

import static com.lorrilio.stub.ServerJobs.ms;
import static com.lorrilio.stub.ServerJobs.seconds;
import static com.lorrilio.stub.ServerJobs.time;
import static com.lorrilio.stub.ValueJobs.NODATA;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.google.protobuf.ByteString;
import com.lorrilio.api.msg.SnapshotProtocol30;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.lorrilio.stub.HistoryJobs.Kind;

import java.util.Map;

/**
 * The stand-in's jobs on snapshots of the other value types (ValueJobs has the int/double ones):
 * coordinate snapshots (get, put, fix), blob snapshots (get one or many, put one or many),
 * datetime snapshots (get, put; the value travels as epoch ms in the state field) and named-type
 * snapshots (get one or many, put one or many). Each write is archived too and becomes the
 * snapshot when it is the newest; a point that is unknown or of another type gets its error,
 * per point in the batch calls, as the answer's code in the single ones.
 */
class SnapshotJobs {

	private static final SnapshotProtocol30 SNP = SnapshotProtocol30.getInstance();
	private static final int FALSE = GoldenError.GoE_FALSE.getErrcode();

	static void register(GoldenServerStub s) {
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		j.put(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, SnapshotJobs::getCoorSnapshots);
		j.put(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, (se, r) -> putCoorSnapshots(se, r, false));
		j.put(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, (se, r) -> putCoorSnapshots(se, r, true));
		j.put(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, SnapshotJobs::getBlobSnapshot);
		j.put(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, SnapshotJobs::getBlobSnapshots);
		j.put(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, SnapshotJobs::putBlobSnapshot);
		j.put(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, SnapshotJobs::putBlobSnapshots);
		j.put(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, SnapshotJobs::getDatetimeSnapshots);
		j.put(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, SnapshotJobs::putDatetimeSnapshots);
		j.put(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, SnapshotJobs::getNamedTypeSnapshot);
		// MSG_FLUSH_SNAPSHOT_VALUES has the same number (0x3013) and is declared first, so the
		// request arrives under its name; the client has no version-3 flush, so it is this one.
		j.put(GoldenMsgID.MSG_FLUSH_SNAPSHOT_VALUES, SnapshotJobs::getNamedTypeSnapshot);
		j.put(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, SnapshotJobs::getNamedTypeSnapshots);
		j.put(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, SnapshotJobs::putNamedTypeSnapshot);
		j.put(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, SnapshotJobs::putNamedTypeSnapshots);
	}

	/** The stored bytes, cut to the caller's buffer length when one is given. */
	static ByteString bytes(StubData.Value v, int len) {
		if (v == null || v.blob == null)
			return ByteString.EMPTY;
		return ByteString.copyFrom(v.blob, 0, len > 0 ? Math.min(len, v.blob.length) : v.blob.length);
	}

	// ------------------------------------------------------------------ coordinates

	private static Wire.Reply getCoorSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_get_coor_snapshots q = DatagramSnapshots.datagram_get_coor_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_get_coor_snapshots_resp.Builder b = DatagramSnapshots.datagram_get_coor_snapshots_resp.newBuilder();
		int found = 0;
		for (int id : q.getIdsList()) {
			int error = HistoryJobs.check(s, id, Kind.COOR);
			StubData.Value v = error == 0 ? s.server.data.snapshots.get(id) : null;
			if (v == null)
				b.addDatetimes(0).addMs(0).addX(0).addY(0).addQualities(NODATA).addErrors(error);
			else
				b.addDatetimes(seconds(v.time)).addMs(ms(v.time)).addX(v.x).addY(v.y).addQualities(v.quality).addErrors(0);
			found += error == 0 ? 1 : 0;
		}
		return new Wire.Reply(SNP.msgGetCoorSnapshotsRespFields(0, 0, null, null, null, null, null, null))
				.ret(found == q.getIdsCount() ? 0 : FALSE).cnt(found).body(b.build());
	}

	/** Put (or, with fix, correct in place) coordinate snapshots. */
	private static Wire.Reply putCoorSnapshots(Session s, Wire.Request r, boolean fix) throws Exception {
		DatagramSnapshots.datagram_put_coor_snapshots q = fix ? null : DatagramSnapshots.datagram_put_coor_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_fix_coor_snapshots f = fix ? DatagramSnapshots.datagram_fix_coor_snapshots.parseFrom(r.payload) : null;
		int n = fix ? f.getIdsCount() : q.getIdsCount();
		int[] errors = new int[n];
		int ok = 0;
		for (int i = 0; i < n; i++) {
			int id = fix ? f.getIds(i) : q.getIds(i);
			errors[i] = HistoryJobs.check(s, id, Kind.COOR);
			if (errors[i] != 0)
				continue;
			long time = fix ? time(f.getDatetimes(i), f.getMs(i)) : time(q.getDatetimes(i), q.getMs(i));
			StubData.Value old = s.server.data.snapshots.get(id);
			if (fix && old != null) // a fix corrects the current snapshot in place
				time = old.time;
			s.server.data.archive(id, HistoryJobs.coor(time, fix ? f.getX(i) : q.getX(i), fix ? f.getY(i) : q.getY(i),
					(short) (fix ? f.getQualities(i) : q.getQualities(i))));
			ok++;
		}
		Wire.Reply reply = fix ? new Wire.Reply(SNP.msgFixCoorSnapshotsRespFields(0, ok, 1, errors))
				: new Wire.Reply(SNP.msgPutCoorSnapshotsRespFields(0, ok, 0, errors));
		return reply.cnt(ok).ret(ok == n ? 0 : FALSE);
	}

	// ------------------------------------------------------------------ blobs

	private static Wire.Reply getBlobSnapshot(Session s, Wire.Request r) throws Exception {
		int id = DatagramSnapshots.datagram_get_blob_snapshot.parseFrom(r.payload).getId();
		HistoryJobs.point(s, id, Kind.BLOB);
		StubData.Value v = s.server.data.snapshots.get(id);
		byte[] blob = bytes(v, r.dim).toByteArray();
		return new Wire.Reply(v == null ? SNP.msgGetBlobSnapshotRespFields(0, 0, (short) 0, (short) 0, blob, NODATA)
				: SNP.msgGetBlobSnapshotRespFields(0, seconds(v.time), (short) ms(v.time), (short) blob.length, blob, v.quality));
	}

	private static Wire.Reply getBlobSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_get_blob_snapshots q = DatagramSnapshots.datagram_get_blob_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder b = DatagramSnapshots.datagram_get_blob_snapshots_resp.newBuilder();
		int found = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			int id = q.getIds(i);
			int error = HistoryJobs.check(s, id, Kind.BLOB);
			StubData.Value v = error == 0 ? s.server.data.snapshots.get(id) : null;
			ByteString blob = bytes(v, i < q.getLensCount() ? q.getLens(i) : 0);
			if (v == null)
				b.addDatetimes(0).addMs(0).addBlobs(blob).addQualities(NODATA).addErrors(error);
			else
				b.addDatetimes(seconds(v.time)).addMs(ms(v.time)).addBlobs(blob).addQualities(v.quality).addErrors(0);
			found += error == 0 ? 1 : 0;
		}
		return new Wire.Reply(SNP.msgGetBlobSnapshotsRespFields(0, 0, 0, null, null, null, null, null, null))
				.ret(found == q.getIdsCount() ? 0 : FALSE).cnt(found).body(b.build());
	}

	private static Wire.Reply putBlobSnapshot(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_put_blob_snapshot q = DatagramSnapshots.datagram_put_blob_snapshot.parseFrom(r.payload);
		HistoryJobs.point(s, q.getId(), Kind.BLOB);
		s.server.data.archive(q.getId(), HistoryJobs.blob(time(q.getDatetime(), q.getMs()), q.getBlob(), (short) q.getQuality()));
		return new Wire.Reply(SNP.msgPutBlobSnapshotRespFields(0));
	}

	/** The blobs of the request: empty ones are left out of the list, so lens tells whose each is. */
	private static Wire.Reply putBlobSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_put_blob_snapshots q = DatagramSnapshots.datagram_put_blob_snapshots.parseFrom(r.payload);
		int n = q.getIdsCount();
		int[] errors = new int[n];
		int ok = 0;
		int next = 0;
		for (int i = 0; i < n; i++) {
			boolean has = i < q.getLensCount() && q.getLens(i) > 0 && next < q.getBlobsCount();
			ByteString blob = has ? q.getBlobs(next++) : ByteString.EMPTY;
			errors[i] = HistoryJobs.check(s, q.getIds(i), Kind.BLOB);
			if (errors[i] != 0)
				continue;
			s.server.data.archive(q.getIds(i), HistoryJobs.blob(time(q.getDatetimes(i), q.getMs(i)), blob, (short) q.getQualities(i)));
			ok++;
		}
		return new Wire.Reply(SNP.msgPutBlobSnapshotsRespFields(0, ok, 0, errors)).cnt(ok).ret(ok == n ? 0 : FALSE);
	}

	// ------------------------------------------------------------------ datetimes

	private static Wire.Reply getDatetimeSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_get_datetime_snapshots q = DatagramSnapshots.datagram_get_datetime_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_get_datetime_snapshots_resp.Builder b = DatagramSnapshots.datagram_get_datetime_snapshots_resp.newBuilder();
		int found = 0;
		for (int id : q.getIdsList()) {
			int error = HistoryJobs.check(s, id, Kind.DATETIME);
			StubData.Value v = error == 0 ? s.server.data.snapshots.get(id) : null;
			if (v == null)
				b.addDatetimes(0).addMs(0).addQualities(NODATA).addStates(0).addErrors(error);
			else
				b.addDatetimes(seconds(v.time)).addMs(ms(v.time)).addQualities(v.quality).addStates((long) v.value).addErrors(0);
			found += error == 0 ? 1 : 0;
		}
		// the client takes only GoE_OK here: the failed points show in their errors
		return new Wire.Reply(SNP.msgGetDateTimeSnapshotsRespFields(q.getIdsCount(), null, null, null, null, null, null, null))
				.cnt(found).body(b.build());
	}

	/** The request has the layout of a fix: the value's epoch ms in the state field. */
	private static Wire.Reply putDatetimeSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_fix_snapshots q = DatagramSnapshots.datagram_fix_snapshots.parseFrom(r.payload);
		int n = q.getIdsCount();
		int[] errors = new int[n];
		int ok = 0;
		for (int i = 0; i < n; i++) {
			errors[i] = HistoryJobs.check(s, q.getIds(i), Kind.DATETIME);
			if (errors[i] != 0)
				continue;
			s.server.data.archive(q.getIds(i), new StubData.Value(time(q.getDatetimes(i), q.getMs(i)), q.getStates(i), (short) q.getQualities(i)));
			ok++;
		}
		// as for the get, the client takes only GoE_OK: the failed points show in their errors
		return new Wire.Reply(SNP.msgPutDateTimeSnapsHotsRespFields(errors)).cnt(ok);
	}

	// ------------------------------------------------------------------ named types

	private static Wire.Reply getNamedTypeSnapshot(Session s, Wire.Request r) throws Exception {
		int id = DatagramSnapshots.datagram_get_named_type_snapshot.parseFrom(r.payload).getId();
		HistoryJobs.point(s, id, Kind.NAMED);
		StubData.Value v = s.server.data.snapshots.get(id);
		DatagramSnapshots.datagram_get_named_type_snapshot_resp.Builder b = DatagramSnapshots.datagram_get_named_type_snapshot_resp.newBuilder()
				.setObject(bytes(v, r.dim));
		if (v == null)
			b.setQuality(NODATA);
		else
			b.setDatetime(seconds(v.time)).setMs(ms(v.time)).setQuality(v.quality);
		return new Wire.Reply(SNP.msgGetNamedTypeSnapshotRespFields((short) r.dim)).cnt(1).body(b.build());
	}

	private static Wire.Reply getNamedTypeSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_get_named_type_snapshots q = DatagramSnapshots.datagram_get_named_type_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder b = DatagramSnapshots.datagram_get_named_type_snapshots_resp.newBuilder();
		int found = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			int id = q.getIds(i);
			int error = HistoryJobs.check(s, id, Kind.NAMED);
			StubData.Value v = error == 0 ? s.server.data.snapshots.get(id) : null;
			ByteString object = bytes(v, i < q.getLensCount() ? q.getLens(i) : 0);
			if (v == null)
				b.addDatetimes(0).addMs(0).addObjects(object).addQualities(NODATA).addErrors(error);
			else
				b.addDatetimes(seconds(v.time)).addMs(ms(v.time)).addObjects(object).addQualities(v.quality).addErrors(0);
			found += error == 0 ? 1 : 0;
		}
		return new Wire.Reply(SNP.msgGetNamedTypeSnapshotsRespFields())
				.ret(found == q.getIdsCount() ? 0 : FALSE).cnt(found).body(b.build());
	}

	private static Wire.Reply putNamedTypeSnapshot(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_put_named_type_snapshot q = DatagramSnapshots.datagram_put_named_type_snapshot.parseFrom(r.payload);
		HistoryJobs.point(s, q.getId(), Kind.NAMED);
		s.server.data.archive(q.getId(), HistoryJobs.blob(time(q.getDatetime(), q.getMs()), q.getObject(), (short) q.getQuality()));
		return new Wire.Reply(SNP.msgPutNamedTypeSnapshotRespFields());
	}

	/** The objects of the request: empty ones are left out of the list, so lens tells whose each is. */
	private static Wire.Reply putNamedTypeSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_put_named_type_snapshots q = DatagramSnapshots.datagram_put_named_type_snapshots.parseFrom(r.payload);
		int n = q.getIdsCount();
		int[] errors = new int[n];
		int ok = 0;
		int next = 0;
		for (int i = 0; i < n; i++) {
			boolean has = i < q.getLensCount() && q.getLens(i) > 0 && next < q.getObjectsCount();
			ByteString object = has ? q.getObjects(next++) : ByteString.EMPTY;
			errors[i] = HistoryJobs.check(s, q.getIds(i), Kind.NAMED);
			if (errors[i] != 0)
				continue;
			s.server.data.archive(q.getIds(i), HistoryJobs.blob(time(q.getDatetimes(i), q.getMs(i)), object, (short) q.getQualities(i)));
			ok++;
		}
		return new Wire.Reply(SNP.msgPutNamedTypeSnapshotsRespFields(errors)).cnt(ok).ret(ok == n ? 0 : FALSE);
	}
}
