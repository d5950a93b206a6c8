package com.lorrilio.stub;

import static com.lorrilio.stub.ServerJobs.ms;
import static com.lorrilio.stub.ServerJobs.seconds;
import static com.lorrilio.stub.ServerJobs.time;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenQuality;
import com.lorrilio.api.msg.BaseProtocol30;
import com.lorrilio.api.msg.EquationProtocol30;
import com.lorrilio.api.msg.HistorianProtocol30;
import com.lorrilio.api.msg.ServerProtocol30;
import com.lorrilio.api.msg.SnapshotProtocol30;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramEquation;
import com.lorrilio.api.protocol.DatagramHistorian;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.lorrilio.stub.HistoryJobs.Kind;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The stand-in's jobs on point values: snapshots (get, put, fix, subscription with pushed
 * callbacks), tag-change subscription (pushTags, called when a point is inserted, updated,
 * removed, recovered or purged: PointJobs), interval values read from the stored archived
 * values, and recomputing a calc point's history from its equation (an Expression; archive files:
 * ArchiveJobs). Integer points answer in both the value and the state field, real points in the
 * value field.
 */
class ValueJobs {

	private static final SnapshotProtocol30 SNP = SnapshotProtocol30.getInstance();
	private static final HistorianProtocol30 HP = HistorianProtocol30.getInstance();
	private static final EquationProtocol30 EP = EquationProtocol30.getInstance();
	private static final BaseProtocol30 BP = BaseProtocol30.getInstance();
	private static final ServerProtocol30 SP = ServerProtocol30.getInstance();
	static final short NODATA = GoldenQuality.GOLDEN_Q_NODATA.getNum();

	static void register(GoldenServerStub s) {
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		j.put(GoldenMsgID.MSG_GET_SNAPSHOTS, ValueJobs::getSnapshots);
		j.put(GoldenMsgID.MSG_PUT_SNAPSHOTS, (se, r) -> putSnapshots(se, r, false));
		j.put(GoldenMsgID.MSG_FIX_SNAPSHOTS, (se, r) -> putSnapshots(se, r, true));
		j.put(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, ValueJobs::subscribeSnapshots);
		j.put(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, (se, r) -> {
			se.snapIds = null;
			return Session.reply(r.method);
		});
		j.put(GoldenMsgID.MSG_SUBSCRIBE_TAGS, (se, r) -> {
			se.tagsSubscribed = true;
			return new Wire.Reply(BP.msgSubscribeTagsRespFields(0));
		});
		j.put(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, (se, r) -> {
			se.tagsSubscribed = false;
			return Session.reply(r.method);
		});
		j.put(GoldenMsgID.MSG_GET_INTERVAL_VALUES, ValueJobs::getIntervalValues);
		j.put(GoldenMsgID.MSG_COMPUTE_HISTORY, ValueJobs::computeHistory);
	}

	/** The point of a request; refused if missing. */
	static StubData.Point point(Session s, int id) {
		StubData.Point p = s.server.data.points.get(id);
		if (p == null)
			throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
		return p;
	}

	/** The state field of a value: the value itself for integer points, 0 for real ones. */
	private static long state(StubData.Point p, double v) {
		return p.isReal() ? 0 : (long) v;
	}

	// ------------------------------------------------------------------ snapshots

	private static Wire.Reply getSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_get_snapshots q = DatagramSnapshots.datagram_get_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_get_snapshots_resp.Builder b = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();
		int found = 0;
		for (int id : q.getIdsList()) {
			int error = HistoryJobs.check(s, id, Kind.NUMBER); // the other types have calls of their own (SnapshotJobs)
			StubData.Point p = s.server.data.points.get(id);
			StubData.Value v = error == 0 ? s.server.data.snapshots.get(id) : null;
			if (v == null)
				b.addDatetimes(0).addMs(0).addValues(0).addStates(0).addQualities(NODATA).addErrors(error);
			else
				b.addDatetimes(seconds(v.time)).addMs(ms(v.time)).addValues(v.value).addStates(state(p, v.value)).addQualities(v.quality).addErrors(0);
			found += error == 0 ? 1 : 0;
		}
		return new Wire.Reply(SNP.msgGetSnapshotsRespFields(0, null, null, null, null, null, null))
				.ret(found == q.getIdsCount() ? 0 : GoldenError.GoE_FALSE.getErrcode()).cnt(found).body(b.build());
	}

	/** Put (or, with fix, correct) snapshots; each is archived too and pushed to subscribers. */
	private static Wire.Reply putSnapshots(Session s, Wire.Request r, boolean fix) throws Exception {
		DatagramSnapshots.datagram_put_snapshots q = fix ? null : DatagramSnapshots.datagram_put_snapshots.parseFrom(r.payload);
		DatagramSnapshots.datagram_fix_snapshots f = fix ? DatagramSnapshots.datagram_fix_snapshots.parseFrom(r.payload) : null;
		int n = fix ? f.getIdsCount() : q.getIdsCount();
		int[] errors = new int[n];
		Map<Integer, StubData.Value> changed = new TreeMap<>();
		int ok = 0;
		for (int i = 0; i < n; i++) {
			int id = fix ? f.getIds(i) : q.getIds(i);
			errors[i] = HistoryJobs.check(s, id, Kind.NUMBER); // the other types have calls of their own (SnapshotJobs)
			if (errors[i] != 0)
				continue;
			StubData.Point p = s.server.data.points.get(id);
			long time = fix ? time(f.getDatetimes(i), f.getMs(i)) : time(q.getDatetimes(i), q.getMs(i));
			double value = fix ? f.getValues(i) : q.getValues(i);
			long st = fix ? f.getStates(i) : q.getStates(i);
			if (!p.isReal() && st != 0)
				value = st;
			StubData.Value v = new StubData.Value(time, value, (short) (fix ? f.getQualities(i) : q.getQualities(i)));
			StubData.Value old = s.server.data.snapshots.get(id);
			if (fix && old != null) // a fix corrects the current snapshot in place
				v.time = old.time;
			s.server.data.archive(id, v);
			if (s.server.data.snapshots.get(id) == v)
				changed.put(id, v);
			ok++;
		}
		pushSnapshots(s.server, s.server.sessions, changed);
		Wire.Reply reply = fix ? new Wire.Reply(SNP.msgFixSnapshotsRespFields(0, ok, 0, errors))
				: new Wire.Reply(SNP.msgPutSnapshotsRespFields(ok, errors));
		return reply.cnt(ok).ret(fix && ok < n ? GoldenError.GoE_FALSE.getErrcode() : 0);
	}

	private static Wire.Reply subscribeSnapshots(Session s, Wire.Request r) throws Exception {
		DatagramSnapshots.datagram_subscribe_snapshots q = DatagramSnapshots.datagram_subscribe_snapshots.parseFrom(r.payload);
		int[] errors = new int[q.getIdsCount()];
		s.snapIds = new HashSet<>();
		Map<Integer, StubData.Value> current = new TreeMap<>();
		for (int i = 0; i < errors.length; i++) {
			int id = q.getIds(i);
			if (!s.server.data.points.containsKey(id)) {
				errors[i] = GoldenError.GoE_POINT_NOT_FOUND.getErrcode();
				continue;
			}
			s.snapIds.add(id);
			if (s.server.data.snapshots.containsKey(id))
				current.put(id, s.server.data.snapshots.get(id));
		}
		s.send(new Wire.Reply(SNP.msgSubscribeSnapshotsRespFields(0, s.snapIds.size(), 0, errors)).cnt(s.snapIds.size()));
		// the subscriber alone gets the current snapshots first, then each change
		pushSnapshots(s.server, List.of(s), current);
		return null;
	}

	private static void pushSnapshots(GoldenServerStub server, List<Session> to, Map<Integer, StubData.Value> changed) {
		for (Session c : to) {
			if (c.snapIds == null)
				continue;
			DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder b = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
			for (Map.Entry<Integer, StubData.Value> e : changed.entrySet()) {
				if (!c.snapIds.contains(e.getKey()))
					continue;
				StubData.Value v = e.getValue();
				StubData.Point p = server.data.points.get(e.getKey());
				b.addIds(e.getKey()).addDatetimes(seconds(v.time)).addMs(ms(v.time)).addValues(v.value)
						.addStates(state(p, v.value)).addQualities(v.quality).addErrors(0);
			}
			if (b.getIdsCount() > 0)
				c.send(new Wire.Reply(SP.msgSubscribeSnapshotsCallbackFields(0, 0, null, null, null, null, null, null, null))
						.cnt(b.getIdsCount()).body(b.build()));
		}
	}

	// ------------------------------------------------------------------ tag changes

	/** Pushes a tag change (RtdbTagChangeReason number) to every connection that subscribed to tags. */
	static void pushTags(GoldenServerStub server, int id, int reason) {
		for (Session c : server.sessions)
			if (c.tagsSubscribed)
				c.send(new Wire.Reply(SP.msgSubscribeTagsCallbackFields(0, 1, null, reason)).cnt(1)
						.body(DatagramBase.datagram_subscribe_tags_callback.newBuilder().setReason(reason).addIds(id).build()));
	}

	// ------------------------------------------------------------------ history

	/** count values from the start time on, one each interval (ms): the archived value at or before. */
	private static Wire.Reply getIntervalValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_interval_values q = DatagramHistorian.datagram_get_interval_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId());
		if (q.getInterval() <= 0 || r.cnt <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		DatagramHistorian.datagram_get_interval_values_resp.Builder b = DatagramHistorian.datagram_get_interval_values_resp.newBuilder();
		long start = time(q.getDatetime(), q.getMillisecond());
		for (int i = 0; i < r.cnt; i++) {
			long t = start + i * q.getInterval();
			StubData.Value v = s.server.data.valueAt(p.id, t);
			double value = v == null ? 0 : v.value;
			b.addDatetimes(seconds(t)).addMilliseconds(ms(t)).addValues(value).addStates(state(p, value))
					.addQualities(v == null ? NODATA : v.quality);
		}
		return new Wire.Reply(HP.msgGetIntervalValuesRespFields(r.cnt, null, null, null, null, null)).cnt(r.cnt).body(b.build());
	}

	// ------------------------------------------------------------------ equations

	private static Wire.Reply computeHistory(Session s, Wire.Request r) throws Exception {
		DatagramEquation.datagram_compute_history q = DatagramEquation.datagram_compute_history.parseFrom(r.payload);
		long begin = time(q.getStartDatetime(), q.getStartMillisecond());
		long end = q.getEndDatetime() == 0 ? System.currentTimeMillis() : time(q.getEndDatetime(), q.getEndMillisecond());
		DatagramEquation.datagram_compute_history_resp.Builder b = DatagramEquation.datagram_compute_history_resp.newBuilder();
		int ok = 0;
		for (int id : q.getIdsList()) {
			int error = 0;
			try {
				compute(s.server.data, point(s, id), begin, end);
				ok++;
			} catch (GoldenServerStub.Refused e) {
				error = e.error.getErrcode();
			}
			b.addErrors(error);
		}
		if (ok > 0)
			ArchiveJobs.computed(s.server.data, begin, ok, q.getIdsCount()); // the equation process's last big job
		return new Wire.Reply(EP.msgComputeHistoryRespFields(null)).cnt(ok)
				.ret(ok == q.getIdsCount() ? 0 : GoldenError.GoE_FALSE.getErrcode()).body(b.build());
	}

	/** Recomputes a calc point's archived values in [begin, end]: at begin and each time an input has a value. */
	static void compute(StubData data, StubData.Point p, long begin, long end) {
		if (p.equation == null)
			throw ServerJobs.refuse(GoldenError.GoE_CALC_POINT_NOT_FOUND);
		Expression calc = new Expression(data, p.equation);
		TreeSet<Long> times = new TreeSet<>();
		for (int in : calc.inputs)
			times.addAll(data.range(in, begin, end).keySet());
		times.add(begin);
		data.range(p.id, begin, end).clear();
		for (long t : times) {
			Double v = calc.at(t);
			if (v != null)
				data.archive(p.id, new StubData.Value(t, p.isReal() ? v : Math.rint(v), (short) 0));
		}
	}
}
