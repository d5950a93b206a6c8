package com.lorrilio.stub;

import static com.lorrilio.stub.ServerJobs.ms;
import static com.lorrilio.stub.ServerJobs.seconds;
import static com.lorrilio.stub.ServerJobs.time;
import static com.lorrilio.stub.ValueJobs.NODATA;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.HisMode;
import com.google.protobuf.ByteString;
import com.lorrilio.api.msg.HistorianProtocol30;
import com.lorrilio.api.msg.ServerProtocol30;
import com.lorrilio.api.protocol.DatagramHistorian;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The stand-in's history jobs: archived values of every type (numbers, coordinates, blobs and
 * strings, named types, datetimes) put, read forward, backward, filtered and in batches, counted,
 * updated and removed; single values by mode (next, previous, exact, interpolated); interpolated,
 * timed, plot and cross-section values; summaries (max, min, total, average, time-weighted
 * average), whole, in batches and filtered. All are computed from the archived values StubData
 * keeps per point (interval values stay in ValueJobs). A point answers only in its own kind of
 * value: a request of another kind is refused with GoE_DATA_TYPE_NOT_MATCH.
 */
class HistoryJobs {

	private static final HistorianProtocol30 HP = HistorianProtocol30.getInstance();
	private static final int MAX_BLOB_LEN = 1024;
	private static final int EXACT = HisMode.EXACT.getNum(), INTER = HisMode.INTER.getNum();

	/** The kinds of value a point holds, by its type. */
	enum Kind {
		NUMBER, COOR, BLOB, NAMED, DATETIME
	}

	static void register(GoldenServerStub s) {
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		j.put(GoldenMsgID.MSG_PUT_ARCHIVED_VALUES, HistoryJobs::putArchivedValues);
		j.put(GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES, HistoryJobs::putArchivedDatetimeValues);
		j.put(GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES, HistoryJobs::putArchivedCoorValues);
		j.put(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, HistoryJobs::putArchivedBlobValues);
		j.put(GoldenMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES, HistoryJobs::putArchivedNamedTypeValues);
		j.put(GoldenMsgID.MSG_PUT_SINGLE_VALUE, HistoryJobs::putSingleValue);
		j.put(GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE, HistoryJobs::putSingleCoorValue);
		j.put(GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE, HistoryJobs::putSingleBlobValue);
		j.put(GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE, HistoryJobs::putSingleDatetimeValue);
		j.put(GoldenMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE, HistoryJobs::putSingleNamedTypeValue);
		j.put(GoldenMsgID.MSG_UPDATE_VALUE, HistoryJobs::updateValue);
		j.put(GoldenMsgID.MSG_UPDATE_COOR_VALUE, HistoryJobs::updateCoorValue);
		j.put(GoldenMsgID.MSG_REMOVE_VALUES, HistoryJobs::removeValues);
		j.put(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, (se, r) -> new Wire.Reply(ServerProtocol30.getInstance().msgGetMaxBlobLenRespFields()).cnt(MAX_BLOB_LEN));

		j.put(GoldenMsgID.MSG_GET_ARCHIVED_VALUES, (se, r) -> getArchivedValues(se, r, false));
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD, (se, r) -> getArchivedValues(se, r, true));
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT, HistoryJobs::getArchivedValuesFilt);
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES, (se, r) -> getArchivedCoorValues(se, r, false));
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD, (se, r) -> getArchivedCoorValues(se, r, true));
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES, HistoryJobs::getArchivedBlobValues);
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES, HistoryJobs::getArchivedDatetimeValues);
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES, HistoryJobs::getArchivedNamedTypeValues);
		j.put(GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT, (se, r) -> count(se, r, false));
		j.put(GoldenMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT, (se, r) -> count(se, r, true));
		j.put(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES, HistoryJobs::getArchivedValuesInBatches);
		j.put(GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES, HistoryJobs::getNextArchivedValues);
		j.put(GoldenMsgID.MSG_GET_SINGLE_VALUE, HistoryJobs::getSingleValue);
		j.put(GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE, HistoryJobs::getSingleCoorValue);
		j.put(GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE, HistoryJobs::getSingleBlobValue);
		j.put(GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE, HistoryJobs::getSingleDatetimeValue);
		j.put(GoldenMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE, HistoryJobs::getSingleNamedTypeValue);

		j.put(GoldenMsgID.MSG_GET_INTERPO_VALUES, HistoryJobs::getInterpoValues);
		j.put(GoldenMsgID.MSG_GET_TIMED_VALUES, HistoryJobs::getTimedValues);
		j.put(GoldenMsgID.MSG_GET_TIMED_COOR_VALUES, HistoryJobs::getTimedCoorValues);
		j.put(GoldenMsgID.MSG_GET_PLOT_VALUES, HistoryJobs::getPlotValues);
		j.put(GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES, HistoryJobs::getCrossSectionValues);

		j.put(GoldenMsgID.MSG_SUMMARY, HistoryJobs::summary);
		j.put(GoldenMsgID.MSG_SUMMARY_FILT, HistoryJobs::summaryFilt);
		j.put(GoldenMsgID.MSG_SUMMARY_IN_BATCHES, HistoryJobs::summaryInBatches);
		j.put(GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES, HistoryJobs::summaryFiltInBatches);
	}

	// ------------------------------------------------------------------ helpers

	static Kind kind(StubData.Point p) {
		switch (p.type) {
		case RTDB_COOR: return Kind.COOR;
		case RTDB_BLOB:
		case RTDB_STRING: return Kind.BLOB;
		case RTDB_NamedTypeT: return Kind.NAMED;
		case RTDB_DateTime: return Kind.DATETIME;
		default: return Kind.NUMBER;
		}
	}

	/** The point of a request that wants values of the given kind; refused if missing or of another kind. */
	static StubData.Point point(Session s, int id, Kind kind) {
		StubData.Point p = ValueJobs.point(s, id);
		if (kind(p) != kind)
			throw ServerJobs.refuse(GoldenError.GoE_DATA_TYPE_NOT_MATCH);
		return p;
	}

	/** The error of one element of a batch: 0, or why the point can't take a value of that kind. */
	static int check(Session s, int id, Kind kind) {
		StubData.Point p = s.server.data.points.get(id);
		if (p == null)
			return GoldenError.GoE_POINT_NOT_FOUND.getErrcode();
		return kind(p) == kind ? 0 : GoldenError.GoE_DATA_TYPE_NOT_MATCH.getErrcode();
	}

	/** An end time of 0 (the client's "no end") leaves the range open. */
	private static long end(int sec, int ms) {
		return sec == 0 && ms == 0 ? Long.MAX_VALUE : time(sec, ms);
	}

	/** The archived values of a point in [begin, end], both ends included. */
	private static NavigableMap<Long, StubData.Value> range(Session s, StubData.Point p, long begin, long end) {
		if (begin > end)
			throw ServerJobs.refuse(GoldenError.GoE_TIMESTAMP_BEGINTIME_GREAGER_THAN_ENDTIME);
		return s.server.data.range(p.id, begin, end);
	}

	/** The state field of a number: the value itself for integer points, 0 for real ones (as ValueJobs, but rounded). */
	private static long state(StubData.Point p, double v) {
		return p.isReal() ? 0 : Math.round(v);
	}

	/** A number as the point keeps it: integer points round. */
	private static double number(StubData.Point p, double value, long state) {
		if (p.isReal())
			return value != 0 ? value : state;
		return state != 0 ? state : Math.rint(value);
	}

	private static byte[] bytes(StubData.Value v) {
		return v.blob != null ? v.blob : new byte[0];
	}

	/** A coordinate value (x, y). */
	static StubData.Value coor(long t, float x, float y, short quality) {
		StubData.Value v = new StubData.Value(t, 0, quality);
		v.x = x;
		v.y = y;
		return v;
	}

	/** A blob, string or named-type value. */
	static StubData.Value blob(long t, ByteString bytes, short quality) {
		StubData.Value v = new StubData.Value(t, 0, quality);
		v.blob = bytes.toByteArray();
		return v;
	}

	/**
	 * The value of a point at a time by history mode (a HisMode number): next (the first after),
	 * previous (the last before), exact, interpolated (exact, or between the values around); null if none.
	 */
	private static StubData.Value find(Session s, StubData.Point p, long t, int mode) {
		HisMode m = HisMode.parse(mode);
		if (m == null)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		TreeMap<Long, StubData.Value> h = s.server.data.history.getOrDefault(p.id, new TreeMap<>());
		Map.Entry<Long, StubData.Value> e;
		switch (m) {
		case NEXT: e = h.higherEntry(t); break;
		case PREVIOUS: e = h.lowerEntry(t); break;
		case EXACT: return h.get(t);
		default: return interpolate(p, h, t);
		}
		return e == null ? null : e.getValue();
	}

	/** The value at t, straight between the values before and after (numbers and coordinates), else the one before. */
	private static StubData.Value interpolate(StubData.Point p, TreeMap<Long, StubData.Value> h, long t) {
		Map.Entry<Long, StubData.Value> lo = h.floorEntry(t), hi = h.ceilingEntry(t);
		if (lo == null || hi == null)
			return null;
		StubData.Value a = lo.getValue(), b = hi.getValue();
		if (a == b)
			return a;
		Kind k = kind(p);
		double f = (double) (t - a.time) / (b.time - a.time);
		double v = k == Kind.NUMBER ? a.value + f * (b.value - a.value) : a.value;
		StubData.Value i = new StubData.Value(t, k == Kind.NUMBER && !p.isReal() ? Math.rint(v) : v, a.quality);
		i.x = k == Kind.COOR ? (float) (a.x + f * (b.x - a.x)) : a.x;
		i.y = k == Kind.COOR ? (float) (a.y + f * (b.y - a.y)) : a.y;
		i.blob = a.blob;
		return i;
	}

	/** The values in range in time order (or newest first), at most max of them. */
	private static List<StubData.Value> take(Collection<StubData.Value> values, int max) {
		List<StubData.Value> list = new ArrayList<>();
		for (StubData.Value v : values) {
			if (list.size() >= max)
				break;
			list.add(v);
		}
		return list;
	}

	private static List<StubData.Value> read(Session s, StubData.Point p, Wire.Request r, long begin, long end, boolean backward) {
		if (r.cnt <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		NavigableMap<Long, StubData.Value> m = range(s, p, begin, end);
		return take((backward ? m.descendingMap() : m).values(), r.cnt);
	}

	// ------------------------------------------------------------------ writes

	private static Wire.Reply putArchivedValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_archived_values q = DatagramHistorian.datagram_put_archived_values.parseFrom(r.payload);
		DatagramHistorian.datagram_put_archived_values_resp.Builder b = DatagramHistorian.datagram_put_archived_values_resp.newBuilder();
		int ok = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			int error = check(s, q.getIds(i), Kind.NUMBER);
			if (error == 0) {
				StubData.Point p = s.server.data.points.get(q.getIds(i));
				double v = number(p, i < q.getValuesCount() ? q.getValues(i) : 0, i < q.getStatesCount() ? q.getStates(i) : 0);
				s.server.data.archive(p.id, new StubData.Value(time(q.getDatetimes(i), q.getMilliseconds(i)), v, (short) q.getQualities(i)));
				ok++;
			}
			b.addErrors(error);
		}
		return new Wire.Reply(HP.msgPutArchivedValuesRespFields(ok, null)).cnt(ok).body(b.build());
	}

	/** Datetime values are kept as ms since the epoch, sent in the states. */
	private static Wire.Reply putArchivedDatetimeValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_archived_datetime_values q = DatagramHistorian.datagram_put_archived_datetime_values.parseFrom(r.payload);
		DatagramHistorian.datagram_put_archived_datetime_values_resp.Builder b = DatagramHistorian.datagram_put_archived_datetime_values_resp.newBuilder();
		int ok = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			int error = check(s, q.getIds(i), Kind.DATETIME);
			if (error == 0) {
				s.server.data.archive(q.getIds(i), new StubData.Value(time(q.getDatetimes(i), q.getMilliseconds(i)), q.getStates(i), (short) q.getQualities(i)));
				ok++;
			}
			b.addErrors(error);
		}
		return new Wire.Reply(HP.msgPutArchivedDatetimeValuesRespFields(ok, null)).cnt(ok).body(b.build());
	}

	private static Wire.Reply putArchivedCoorValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_archived_coor_values q = DatagramHistorian.datagram_put_archived_coor_values.parseFrom(r.payload);
		int ok = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			if (check(s, q.getIds(i), Kind.COOR) != 0)
				continue;
			s.server.data.archive(q.getIds(i), coor(time(q.getDatetimes(i), q.getMilliseconds(i)), q.getXValues(i), q.getYValues(i), (short) q.getQualities(i)));
			ok++;
		}
		return new Wire.Reply(HP.msgPutArchivedCoorValuesRespFields(new int[0])).cnt(ok);
	}

	private static Wire.Reply putArchivedBlobValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_archived_blob_values q = DatagramHistorian.datagram_put_archived_blob_values.parseFrom(r.payload);
		DatagramHistorian.datagram_put_archived_blob_values_resp.Builder b = DatagramHistorian.datagram_put_archived_blob_values_resp.newBuilder();
		int ok = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			int error = check(s, q.getIds(i), Kind.BLOB);
			if (error == 0 && (i >= q.getBlobsCount() || q.getBlobs(i).size() > MAX_BLOB_LEN))
				error = GoldenError.GoE_INVALID_PARAMETER.getErrcode();
			if (error == 0) {
				s.server.data.archive(q.getIds(i), blob(time(q.getDatetimes(i), q.getMilliseconds(i)), q.getBlobs(i), (short) q.getQualities(i)));
				ok++;
			}
			b.addErrors(error);
		}
		return new Wire.Reply(HP.msgPutArchivedBlobValuesRespFields(0, ok, 0, null)).cnt(ok)
				.ret(ok == q.getIdsCount() ? 0 : GoldenError.GoE_FALSE.getErrcode()).body(b.build());
	}

	private static Wire.Reply putArchivedNamedTypeValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_archived_named_type_values q = DatagramHistorian.datagram_put_archived_named_type_values.parseFrom(r.payload);
		int ok = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			if (check(s, q.getIds(i), Kind.NAMED) != 0)
				continue;
			s.server.data.archive(q.getIds(i), blob(time(q.getDatetimes(i), q.getMilliseconds(i)), q.getObjects(i), (short) q.getQualities(i)));
			ok++;
		}
		return new Wire.Reply(HP.msgPutArchivedNamedTypeValuesRespFields()).cnt(ok);
	}

	private static Wire.Reply putSingleValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_single_value q = DatagramHistorian.datagram_put_single_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		s.server.data.archive(p.id, new StubData.Value(time(q.getDatetime(), q.getMillisecond()), number(p, q.getValue(), q.getState()), (short) q.getQuality()));
		return new Wire.Reply(HP.msgPutSingleValueRespFields()).cnt(1);
	}

	private static Wire.Reply putSingleCoorValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_single_coor_value q = DatagramHistorian.datagram_put_single_coor_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.COOR);
		s.server.data.archive(p.id, coor(time(q.getDatetime(), q.getMillisecond()), q.getXValue(), q.getYValue(), (short) q.getQuality()));
		return new Wire.Reply(HP.msgPutSingleCoorValueRespFields()).cnt(1);
	}

	private static Wire.Reply putSingleBlobValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_single_blob_value q = DatagramHistorian.datagram_put_single_blob_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.BLOB);
		if (q.getBlob().size() > MAX_BLOB_LEN)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		s.server.data.archive(p.id, blob(time(q.getDatetime(), q.getMillisecond()), q.getBlob(), (short) q.getQuality()));
		return new Wire.Reply(HP.msgPutSingleBlobValueRespFields()).cnt(1);
	}

	/** The value field carries the datetime in ms since the epoch (the state only its whole seconds). */
	private static Wire.Reply putSingleDatetimeValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_single_datetime_value q = DatagramHistorian.datagram_put_single_datetime_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.DATETIME);
		s.server.data.archive(p.id, new StubData.Value(time(q.getDatetime(), q.getMillisecond()), q.getValue(), (short) q.getQuality()));
		return new Wire.Reply(HP.msgPutSingleDatetimeValueRespFilds()).cnt(1);
	}

	private static Wire.Reply putSingleNamedTypeValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_put_single_named_type_value q = DatagramHistorian.datagram_put_single_named_type_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NAMED);
		s.server.data.archive(p.id, blob(time(q.getDatetime(), q.getMillisecond()), q.getObject(), (short) q.getQuality()));
		return new Wire.Reply(HP.msgPutSingleNamedTypeRepoValueField()).cnt(1);
	}

	/** Replaces the value archived at exactly that time; there must be one. */
	private static Wire.Reply updateValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_update_value q = DatagramHistorian.datagram_update_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		long t = time(q.getDatetime(), q.getMillisecond());
		if (find(s, p, t, EXACT) == null)
			throw ServerJobs.refuse(GoldenError.GoE_DATA_NOT_FOUND);
		s.server.data.archive(p.id, new StubData.Value(t, number(p, q.getValue(), q.getState()), (short) q.getQuality()));
		return new Wire.Reply(HP.msgUpdateValueRespFields()).cnt(1);
	}

	private static Wire.Reply updateCoorValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_update_coor_value q = DatagramHistorian.datagram_update_coor_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.COOR);
		long t = time(q.getDatetime(), q.getMillisecond());
		if (find(s, p, t, EXACT) == null)
			throw ServerJobs.refuse(GoldenError.GoE_DATA_NOT_FOUND);
		s.server.data.archive(p.id, coor(t, q.getXValue(), q.getYValue(), (short) q.getQuality()));
		return new Wire.Reply(HP.msgUpdateCoorValueRespFields()).cnt(1);
	}

	/** Removes the values in the range (of any kind); answers how many went. */
	private static Wire.Reply removeValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_remove_values q = DatagramHistorian.datagram_remove_values.parseFrom(r.payload);
		StubData.Point p = ValueJobs.point(s, q.getId());
		NavigableMap<Long, StubData.Value> m = range(s, p, time(q.getBeginDatetime(), q.getBeginMillisecond()),
				end(q.getEndDatetime(), q.getEndMillisecond()));
		int n = m.size();
		m.clear();
		return new Wire.Reply(HP.msgRemoveValuesRespFields(n)).cnt(n);
	}

	// ------------------------------------------------------------------ reads

	private static Wire.Reply getArchivedValues(Session s, Wire.Request r, boolean backward) throws Exception {
		int id, bs, bm, es, em;
		if (backward) {
			DatagramHistorian.datagram_get_archived_values_backward q = DatagramHistorian.datagram_get_archived_values_backward.parseFrom(r.payload);
			id = q.getId(); bs = q.getBeginDatetime(); bm = q.getBeginMillisecond(); es = q.getEndDatetime(); em = q.getEndMillisecond();
		} else {
			DatagramHistorian.datagram_get_archived_values q = DatagramHistorian.datagram_get_archived_values.parseFrom(r.payload);
			id = q.getId(); bs = q.getBeginDatetime(); bm = q.getBeginMillisecond(); es = q.getEndDatetime(); em = q.getEndMillisecond();
		}
		StubData.Point p = point(s, id, Kind.NUMBER);
		List<StubData.Value> list = read(s, p, r, time(bs, bm), end(es, em), backward);
		if (backward) {
			DatagramHistorian.datagram_get_archived_values_backward_resp.Builder b = DatagramHistorian.datagram_get_archived_values_backward_resp.newBuilder();
			for (StubData.Value v : list)
				b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addValues(v.value).addStates(state(p, v.value)).addQualities(v.quality);
			return new Wire.Reply(HP.msgGetArchivedValuesBackwardRespFields(null, null, null, null, null)).cnt(list.size()).body(b.build());
		}
		DatagramHistorian.datagram_get_archived_values_resp.Builder b = DatagramHistorian.datagram_get_archived_values_resp.newBuilder();
		for (StubData.Value v : list)
			b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addValues(v.value).addStates(state(p, v.value)).addQualities(v.quality);
		return new Wire.Reply(HP.msgGetArchivedValuesRespFields(0, null, null, null, null, null)).cnt(list.size()).body(b.build());
	}

	/** The values in range (time order) for which the filter holds. */
	private static Wire.Reply getArchivedValuesFilt(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_archived_values_filt q = DatagramHistorian.datagram_get_archived_values_filt.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		if (r.cnt <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		List<StubData.Value> list = filter(s, range(s, p, time(q.getBeginDatetime(), q.getBeginMillisecond()),
				end(q.getEndDatetime(), q.getEndMillisecond())).values(), q.getFilter().toString(ServerJobs.GBK));
		list = take(list, r.cnt);
		DatagramHistorian.datagram_get_archived_values_filt_resp.Builder b = DatagramHistorian.datagram_get_archived_values_filt_resp.newBuilder();
		for (StubData.Value v : list)
			b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addValues(v.value).addStates(state(p, v.value)).addQualities(v.quality);
		return new Wire.Reply(HP.msgGetArchivedValuesFiltRespFields(0, null, null, null, null, null)).cnt(list.size()).body(b.build());
	}

	private static Wire.Reply getArchivedCoorValues(Session s, Wire.Request r, boolean backward) throws Exception {
		int id, bs, bm, es, em;
		if (backward) {
			DatagramHistorian.datagram_get_archived_coor_values_backward q = DatagramHistorian.datagram_get_archived_coor_values_backward.parseFrom(r.payload);
			id = q.getId(); bs = q.getBeginDatetime(); bm = q.getBeginMillisecond(); es = q.getEndDatetime(); em = q.getEndMillisecond();
		} else {
			DatagramHistorian.datagram_get_archived_coor_values q = DatagramHistorian.datagram_get_archived_coor_values.parseFrom(r.payload);
			id = q.getId(); bs = q.getBeginDatetime(); bm = q.getBeginMillisecond(); es = q.getEndDatetime(); em = q.getEndMillisecond();
		}
		StubData.Point p = point(s, id, Kind.COOR);
		List<StubData.Value> list = read(s, p, r, time(bs, bm), end(es, em), backward);
		if (backward) {
			DatagramHistorian.datagram_get_archived_coor_values_backward_resp.Builder b = DatagramHistorian.datagram_get_archived_coor_values_backward_resp.newBuilder();
			for (StubData.Value v : list)
				b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addXValues(v.x).addYValues(v.y).addQualities(v.quality);
			return new Wire.Reply(HP.msgGetArchivedCoorValuesBackwardRespFields(0, null, null, null, null, null)).cnt(list.size()).body(b.build());
		}
		DatagramHistorian.datagram_get_archived_coor_values_resp.Builder b = DatagramHistorian.datagram_get_archived_coor_values_resp.newBuilder();
		for (StubData.Value v : list)
			b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addXValues(v.x).addYValues(v.y).addQualities(v.quality);
		return new Wire.Reply(HP.msgGetArchivedCoorValuesRespFields(null, null, null, null, null)).cnt(list.size()).body(b.build());
	}

	private static Wire.Reply getArchivedBlobValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_archived_blob_values q = DatagramHistorian.datagram_get_archived_blob_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.BLOB);
		List<StubData.Value> list = read(s, p, r, time(q.getBeginDatetime(), q.getBeginMillisecond()), end(q.getEndDatetime(), q.getEndMillisecond()), false);
		DatagramHistorian.datagram_get_archived_blob_values_resp.Builder b = DatagramHistorian.datagram_get_archived_blob_values_resp.newBuilder();
		for (StubData.Value v : list)
			b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addBlobs(ByteString.copyFrom(bytes(v)))
					.addQualities(v.quality).addBlobLens(bytes(v).length);
		return new Wire.Reply(HP.msgGetArchivedBlobValuesRespFields(0, null, null, null, null)).cnt(list.size()).body(b.build());
	}

	private static Wire.Reply getArchivedDatetimeValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_archived_datetime_values q = DatagramHistorian.datagram_get_archived_datetime_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.DATETIME);
		List<StubData.Value> list = read(s, p, r, time(q.getBeginDatetime(), q.getBeginMillisecond()), end(q.getEndDatetime(), q.getEndMillisecond()), false);
		DatagramHistorian.datagram_get_archived_datetime_values_resp.Builder b = DatagramHistorian.datagram_get_archived_datetime_values_resp.newBuilder();
		for (StubData.Value v : list)
			b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addValues(0).addStates((long) v.value).addQualities(v.quality);
		b.setType(p.type.getNum());
		return new Wire.Reply(HP.msgGetArchivedDatetimeValuesRespFields(null, null, null, null, null)).cnt(list.size()).body(b.build());
	}

	private static Wire.Reply getArchivedNamedTypeValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_archived_named_type_values q = DatagramHistorian.datagram_get_archived_named_type_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NAMED);
		List<StubData.Value> list = read(s, p, r, time(q.getBeginDatetime(), q.getBeginMillisecond()), end(q.getEndDatetime(), q.getEndMillisecond()), false);
		DatagramHistorian.datagram_get_archived_named_type_values_resp.Builder b = DatagramHistorian.datagram_get_archived_named_type_values_resp.newBuilder();
		for (StubData.Value v : list)
			b.addObjects(ByteString.copyFrom(bytes(v), 0, Math.min(bytes(v).length, Math.max(q.getObjectLen(), 0))))
					.addQualities(v.quality).addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time));
		return new Wire.Reply(HP.msgGetArchivedNamedTypeValuesRespField(0)).cnt(list.size()).body(b.build());
	}

	/** How many values are archived in the range; the real count leaves out those stored without data (quality NODATA). */
	private static Wire.Reply count(Session s, Wire.Request r, boolean real) throws Exception {
		DatagramHistorian.datagram_archived_values_count q = DatagramHistorian.datagram_archived_values_count.parseFrom(r.payload);
		StubData.Point p = ValueJobs.point(s, q.getId());
		int n = 0;
		for (StubData.Value v : range(s, p, time(q.getBeginDatetime(), q.getBeginMillisecond()), end(q.getEndDatetime(), q.getEndMillisecond())).values())
			if (!real || v.quality != NODATA)
				n++;
		return new Wire.Reply(real ? HP.msgArchivedValuesRealCountRespFields(0, n) : HP.msgArchivedValuesCountRespFields(0, n)).cnt(n);
	}

	/** Opens a batch read of the range for this connection: answers how many values it holds. */
	private static Wire.Reply getArchivedValuesInBatches(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_archived_values_in_batches q = DatagramHistorian.datagram_get_archived_values_in_batches.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		long begin = time(q.getBeginDatetime(), q.getBeginMillisecond()), end = end(q.getEndDatetime(), q.getEndMillisecond());
		int n = range(s, p, begin, end).size();
		s.batchReads.put(p.id, new long[] { begin, end });
		return new Wire.Reply(HP.msgGetArchivedValuesBatchCountRespFields(n)).cnt(n)
				.body(DatagramHistorian.datagram_get_archived_values_in_batches_resp.newBuilder().addBatches(n).build());
	}

	/** The next values of the open batch read; GoE_BATCH_END with the last of them (or none). */
	private static Wire.Reply getNextArchivedValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_next_archived_values q = DatagramHistorian.datagram_get_next_archived_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		long[] c = s.batchReads.get(p.id);
		if (c == null)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		List<StubData.Value> list = c[0] > c[1] ? new ArrayList<>() : read(s, p, r, c[0], c[1], false);
		DatagramHistorian.datagram_get_next_archived_values_resp.Builder b = DatagramHistorian.datagram_get_next_archived_values_resp.newBuilder();
		for (StubData.Value v : list)
			b.addValues(v.value).addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addStates(state(p, v.value)).addQualities(v.quality);
		if (!list.isEmpty())
			c[0] = list.get(list.size() - 1).time + 1;
		boolean last = c[0] > c[1] || range(s, p, c[0], c[1]).isEmpty();
		return new Wire.Reply(HP.msgGetNextArchivedValuesRespFields(0, null, null, null, null, null)).cnt(list.size())
				.ret(last ? GoldenError.GoE_BATCH_END.getErrcode() : 0).body(b.build());
	}

	private static StubData.Value single(Session s, StubData.Point p, int mode, int sec, int ms) {
		StubData.Value v = find(s, p, time(sec, ms), mode);
		if (v == null)
			throw ServerJobs.refuse(GoldenError.GoE_DATA_NOT_FOUND);
		return v;
	}

	private static Wire.Reply getSingleValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_single_value q = DatagramHistorian.datagram_get_single_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		StubData.Value v = single(s, p, q.getMode(), q.getDatetime(), q.getMillisecond());
		return new Wire.Reply(HP.msgGetSingleValueRespFields(0, 0, 0, 0, 0, 0)).body(DatagramHistorian.datagram_get_single_value_resp.newBuilder()
				.setDatetime(seconds(v.time)).setMillisecond(ms(v.time)).setQuality(v.quality).setValue(v.value).setState(state(p, v.value)).build());
	}

	private static Wire.Reply getSingleCoorValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_single_coor_value q = DatagramHistorian.datagram_get_single_coor_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.COOR);
		StubData.Value v = single(s, p, q.getMode(), q.getDatetime(), q.getMillisecond());
		return new Wire.Reply(HP.msgGetSingleCoorValueRespFields()).body(DatagramHistorian.datagram_get_single_coor_value_resp.newBuilder()
				.setDatetime(seconds(v.time)).setMillisecond(ms(v.time)).setXValue(v.x).setYValue(v.y).setQuality(v.quality).build());
	}

	/** At most as many bytes as the request's count allows; the answer's count is the blob's length. */
	private static Wire.Reply getSingleBlobValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_single_blob_value q = DatagramHistorian.datagram_get_single_blob_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.BLOB);
		StubData.Value v = single(s, p, q.getMode(), q.getDatetime(), q.getMillisecond());
		int n = Math.min(bytes(v).length, r.cnt > 0 ? r.cnt : MAX_BLOB_LEN);
		return new Wire.Reply(HP.msgGetSingleBlobValueRespFields(null)).cnt(n).body(DatagramHistorian.datagram_get_single_blob_value_resp.newBuilder()
				.setBlob(ByteString.copyFrom(bytes(v), 0, n)).setDatetime(seconds(v.time)).setMillisecond(ms(v.time)).setQuality(v.quality).build());
	}

	private static Wire.Reply getSingleDatetimeValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_single_datetime_value q = DatagramHistorian.datagram_get_single_datetime_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.DATETIME);
		StubData.Value v = single(s, p, q.getMode(), q.getDatetime(), q.getMillisecond());
		return new Wire.Reply(HP.msgGetSingleDatetimeValueRESPFields(0, 0, 0, 0, 0, 0, 0)).body(DatagramHistorian.datagram_get_single_datetime_value_resp.newBuilder()
				.setDatetime(seconds(v.time)).setMillisecond(ms(v.time)).setState((long) v.value).setQuality(v.quality).build());
	}

	private static Wire.Reply getSingleNamedTypeValue(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_single_named_type_value q = DatagramHistorian.datagram_get_single_named_type_value.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NAMED);
		StubData.Value v = single(s, p, q.getMode(), q.getDatetime(), q.getMillisecond());
		ByteString object = SnapshotJobs.bytes(v, r.cnt);
		return new Wire.Reply(HP.msgGetSingleNamedTypeValueRespField()).cnt(object.size()).body(DatagramHistorian.datagram_get_single_named_type_value_resp.newBuilder()
				.setObjects(object).setDatetime(seconds(v.time)).setMillisecond(ms(v.time)).setQuality(v.quality).build());
	}

	// ------------------------------------------------------------------ derived values

	/** count interpolated values evenly spread over [begin, end], both ends included. */
	private static Wire.Reply getInterpoValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_interpo_values q = DatagramHistorian.datagram_get_interpo_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		long begin = time(q.getBeginDatetime(), q.getBeginMillisecond()), end = time(q.getEndDatetime(), q.getEndMillisecond());
		if (r.cnt <= 0 || begin > end)
			throw ServerJobs.refuse(r.cnt <= 0 ? GoldenError.GoE_INVALID_PARAMETER : GoldenError.GoE_TIMESTAMP_BEGINTIME_GREAGER_THAN_ENDTIME);
		DatagramHistorian.datagram_get_interpo_values_resp.Builder b = DatagramHistorian.datagram_get_interpo_values_resp.newBuilder();
		for (int i = 0; i < r.cnt; i++) {
			long t = r.cnt == 1 ? begin : begin + (end - begin) * i / (r.cnt - 1);
			StubData.Value v = find(s, p, t, INTER);
			double value = v == null ? 0 : v.value;
			b.addDatetimes(seconds(t)).addMilliseconds(ms(t)).addQualities(v == null ? NODATA : v.quality).addValues(value).addStates(state(p, value));
		}
		return new Wire.Reply(HP.msgGetInterPoValuesRespFields(null, null, null, null, null)).cnt(r.cnt).body(b.build());
	}

	/** The interpolated value at each of the times asked. */
	private static Wire.Reply getTimedValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_timed_values q = DatagramHistorian.datagram_get_timed_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		DatagramHistorian.datagram_get_timed_values_resp.Builder b = DatagramHistorian.datagram_get_timed_values_resp.newBuilder();
		for (int i = 0; i < q.getDatetimesCount(); i++) {
			StubData.Value v = find(s, p, time(q.getDatetimes(i), q.getMilliseconds(i)), INTER);
			double value = v == null ? 0 : v.value;
			b.addQualities(v == null ? NODATA : v.quality).addValues(value).addStates(state(p, value));
		}
		return new Wire.Reply(HP.msgGetTimedValuesRespFields(null, null, null)).cnt(q.getDatetimesCount()).body(b.build());
	}

	private static Wire.Reply getTimedCoorValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_timed_coor_values q = DatagramHistorian.datagram_get_timed_coor_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.COOR);
		DatagramHistorian.datagram_get_timed_coor_values_resp.Builder b = DatagramHistorian.datagram_get_timed_coor_values_resp.newBuilder();
		for (int i = 0; i < q.getDatetimesCount(); i++) {
			StubData.Value v = find(s, p, time(q.getDatetimes(i), q.getMilliseconds(i)), INTER);
			b.addXValues(v == null ? 0 : v.x).addYValues(v == null ? 0 : v.y).addQualities(v == null ? NODATA : v.quality);
		}
		return new Wire.Reply(HP.msgGetTimedCoorValuesRespFields(q.getDatetimesCount(), null, null, null)).cnt(q.getDatetimesCount()).body(b.build());
	}

	/**
	 * Values to draw the range interval pixels wide: the range is cut into interval equal parts
	 * and each part gives its first, lowest, highest and last value (each once, in time order);
	 * at most count values in all.
	 */
	private static Wire.Reply getPlotValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_plot_values q = DatagramHistorian.datagram_get_plot_values.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		long begin = time(q.getBeginDatetime(), q.getBeginMillisecond()), end = end(q.getEndDatetime(), q.getEndMillisecond());
		if (q.getInterval() <= 0 || r.cnt <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		NavigableMap<Long, StubData.Value> all = range(s, p, begin, end);
		if (end == Long.MAX_VALUE)
			end = all.isEmpty() ? begin : all.lastKey();
		List<StubData.Value> out = new ArrayList<>();
		double width = (double) (end - begin + 1) / q.getInterval();
		for (int i = 0; i < q.getInterval(); i++) {
			long from = begin + (long) Math.ceil(i * width), to = begin + (long) Math.ceil((i + 1) * width) - 1;
			NavigableMap<Long, StubData.Value> part = all.subMap(from, true, Math.min(to, end), true);
			if (part.isEmpty())
				continue;
			StubData.Value lo = null, hi = null;
			for (StubData.Value v : part.values()) {
				lo = lo == null || v.value < lo.value ? v : lo;
				hi = hi == null || v.value > hi.value ? v : hi;
			}
			TreeMap<Long, StubData.Value> pick = new TreeMap<>();
			for (StubData.Value v : new StubData.Value[] { part.firstEntry().getValue(), lo, hi, part.lastEntry().getValue() })
				pick.put(v.time, v);
			out.addAll(pick.values());
		}
		out = take(out, r.cnt);
		DatagramHistorian.datagram_get_plot_values_resp.Builder b = DatagramHistorian.datagram_get_plot_values_resp.newBuilder();
		for (StubData.Value v : out)
			b.addDatetimes(seconds(v.time)).addMilliseconds(ms(v.time)).addQualities(v.quality).addValues(v.value).addStates(state(p, v.value));
		return new Wire.Reply(HP.msgGetPlotValuesRespFields(0, out.size(), null, null, null, null, null)).cnt(out.size()).body(b.build());
	}

	/** One value of each point at its time, by the mode; a point without one gets its own error. */
	private static Wire.Reply getCrossSectionValues(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_get_cross_section_values q = DatagramHistorian.datagram_get_cross_section_values.parseFrom(r.payload);
		DatagramHistorian.datagram_get_cross_section_values_resp.Builder b = DatagramHistorian.datagram_get_cross_section_values_resp.newBuilder();
		int ok = 0;
		for (int i = 0; i < q.getIdsCount(); i++) {
			long t = time(i < q.getDatetimesCount() ? q.getDatetimes(i) : 0, i < q.getMillisecondsCount() ? q.getMilliseconds(i) : 0);
			StubData.Point p = s.server.data.points.get(q.getIds(i));
			StubData.Value v = null;
			int error = check(s, q.getIds(i), Kind.NUMBER);
			if (error == 0 && (v = find(s, p, t, q.getMode())) == null)
				error = GoldenError.GoE_DATA_NOT_FOUND.getErrcode();
			long vt = v == null ? t : v.time;
			double value = v == null ? 0 : v.value;
			b.addDatetimes(seconds(vt)).addMilliseconds(ms(vt)).addValues(value).addStates(p == null ? 0 : state(p, value))
					.addQualities(v == null ? NODATA : v.quality).addErrors(error);
			ok += error == 0 ? 1 : 0;
		}
		return new Wire.Reply(HP.msgGetCrossSectionValuesRespFields(0, ok, null, null, null, null, null, null)).cnt(ok).body(b.build());
	}

	// ------------------------------------------------------------------ summaries

	/** max, min and their times, total, average, time-weighted average and count of the values over [begin, end]. */
	static class Summary {
		double max, min, total, calcAvg, powerAvg; // all 0 without values
		long maxTime, minTime;
		int count;

		Summary(List<StubData.Value> values, long end) {
			double weighted = 0, weight = 0;
			for (int i = 0; i < values.size(); i++) {
				StubData.Value v = values.get(i);
				if (count == 0 || v.value > max) {
					max = v.value;
					maxTime = v.time;
				}
				if (count == 0 || v.value < min) {
					min = v.value;
					minTime = v.time;
				}
				total += v.value;
				count++;
				long next = i + 1 < values.size() ? values.get(i + 1).time : end == Long.MAX_VALUE ? v.time : end;
				weighted += v.value * (next - v.time);
				weight += next - v.time;
			}
			calcAvg = count == 0 ? 0 : total / count;
			powerAvg = weight == 0 ? calcAvg : weighted / weight;
		}
	}

	private static Summary summarize(Session s, StubData.Point p, long begin, long end, String filter) {
		Collection<StubData.Value> values = range(s, p, begin, end).values();
		Summary sum = new Summary(filter == null ? new ArrayList<>(values) : filter(s, values, filter), end);
		if (sum.count == 0)
			throw ServerJobs.refuse(GoldenError.GoE_NO_DATA_FOR_SUMMARY);
		return sum;
	}

	/** The answer's begin time is the time of the max, its end time that of the min (as the client reads them). */
	private static Wire.Reply summary(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_summary q = DatagramHistorian.datagram_summary.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		Summary m = summarize(s, p, time(q.getBeginDatetime(), q.getBeginMillisecond()), end(q.getEndDatetime(), q.getEndMillisecond()), null);
		return new Wire.Reply(HP.msgSummaryRespFields(0, seconds(m.maxTime), (short) ms(m.maxTime), seconds(m.minTime), (short) ms(m.minTime),
				m.max, m.min, m.total, m.calcAvg, m.powerAvg)).cnt(m.count);
	}

	private static Wire.Reply summaryFilt(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_summary_filt q = DatagramHistorian.datagram_summary_filt.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		Summary m = summarize(s, p, time(q.getBeginDatetime(), q.getBeginMillisecond()), end(q.getEndDatetime(), q.getEndMillisecond()),
				q.getFilter().toString(ServerJobs.GBK));
		return new Wire.Reply(HP.msgGetSummaryFiltRespFields()).cnt(m.count).body(DatagramHistorian.datagram_summary_filt_resp.newBuilder()
				.setBeginDatetime(seconds(m.maxTime)).setBeginMillisecond(ms(m.maxTime)).setEndDatetime(seconds(m.minTime)).setEndMillisecond(ms(m.minTime))
				.setMaxValue(m.max).setMinValue(m.min).setTotolValue(m.total).setCalcAvg(m.calcAvg).setPowerAvg(m.powerAvg).build());
	}

	/** The batches of a summary in batches: [begin + i * interval, begin + (i + 1) * interval), the last one closed at end; at most max. */
	private static List<long[]> batches(long begin, long end, long interval, int max) {
		if (interval <= 0 || max <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		if (begin > end)
			throw ServerJobs.refuse(GoldenError.GoE_TIMESTAMP_BEGINTIME_GREAGER_THAN_ENDTIME);
		List<long[]> list = new ArrayList<>();
		for (long from = begin; from <= end && list.size() < max; from += interval)
			list.add(new long[] { from, Math.min(from + interval - 1, end) });
		return list;
	}

	private static Wire.Reply summaryInBatches(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_summary_in_batches q = DatagramHistorian.datagram_summary_in_batches.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		DatagramHistorian.datagram_summary_in_batches_resp.Builder b = DatagramHistorian.datagram_summary_in_batches_resp.newBuilder();
		List<long[]> list = batches(time(q.getBeginDatetime(), q.getBeginMillisecond()), time(q.getEndDatetime(), q.getEndMillisecond()), q.getInterval(), r.cnt);
		for (long[] batch : list) {
			Summary m = new Summary(new ArrayList<>(range(s, p, batch[0], batch[1]).values()), batch[1]);
			b.addBeginDatetimes(seconds(batch[0])).addBeginMilliseconds(ms(batch[0])).addMaxValues(m.max)
					.addMinValues(m.min).addTotalValues(m.total).addCalcAvgs(m.calcAvg).addPowerAvgs(m.powerAvg)
					.addErrors(m.count == 0 ? GoldenError.GoE_NO_DATA_FOR_SUMMARY.getErrcode() : 0);
		}
		return new Wire.Reply(HP.msgSummaryInBatchRespFields(0, list.size(), null, null, null, null, null, null, null, null, null, null))
				.cnt(list.size()).body(b.build());
	}

	private static Wire.Reply summaryFiltInBatches(Session s, Wire.Request r) throws Exception {
		DatagramHistorian.datagram_summary_filt_in_batches q = DatagramHistorian.datagram_summary_filt_in_batches.parseFrom(r.payload);
		StubData.Point p = point(s, q.getId(), Kind.NUMBER);
		String filter = q.getFilter().toString(ServerJobs.GBK);
		DatagramHistorian.datagram_summary_filt_in_batches_resp.Builder b = DatagramHistorian.datagram_summary_filt_in_batches_resp.newBuilder();
		List<long[]> list = batches(time(q.getBeginDatetime(), q.getBeginMillisecond()), time(q.getEndDatetime(), q.getEndMillisecond()), q.getInterval(), r.cnt);
		for (long[] batch : list) {
			Collection<StubData.Value> values = range(s, p, batch[0], batch[1]).values();
			Summary m = new Summary(filter.isEmpty() ? new ArrayList<>(values) : filter(s, values, filter), batch[1]);
			b.addBeginDatetimes(seconds(batch[0])).addEndDatetimes(seconds(batch[1])).addMaxValues(m.max)
					.addMinValues(m.min).addTotalValues(m.total).addCalcAvgs(m.calcAvg).addPowerAvgs(m.powerAvg);
		}
		return new Wire.Reply(HP.msgGetSummaryFiltInBatchesRespFields(list.size(), null, null, null, null, null, null, null, null, null, null))
				.cnt(list.size()).body(b.build());
	}

	// ------------------------------------------------------------------ filters

	/** The values (kept in order) at whose times the filter holds. */
	private static List<StubData.Value> filter(Session s, Collection<StubData.Value> values, String text) {
		Expression f = new Expression(s.server.data, text);
		List<StubData.Value> list = new ArrayList<>();
		for (StubData.Value v : values) {
			Double holds = f.at(v.time); // a point without a value makes the filter fail
			if (holds != null && holds != 0)
				list.add(v);
		}
		return list;
	}
}
