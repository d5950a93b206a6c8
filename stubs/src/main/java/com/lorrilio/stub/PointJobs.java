/*
 * Registers one handler per message id in the server's job map; each handler parses the request
 * payload and builds its reply from in-memory state. Tables and live points are kept in StubData,
 * and removed points in its recycle map. Extra per-point fields are kept in a Props map keyed by
 * id, which props() fills with defaults on first use, so points loaded without Props can still
 * answer. Removing a table or a point moves the points to the recycle bin and drops their
 * snapshots and history. Only a purge drops their Props.
 */
package com.lorrilio.stub;

import com.fenmevex.api.constant.RtdbConstant;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbTagChangeReason;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.enums.TagSortFlag;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.lorrilio.api.msg.BaseProtocol30;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

/**
 * The stand-in's jobs on tables and points: tables (append, properties by id and by name, ids,
 * count, sizes, rename, description, remove), points (insert base, full, max, min and named-type
 * points, their properties whole or one field of many points, update, remove by id and by name),
 * the recycle bin (removed points: list, count, search, properties, recover, purge, clear) and
 * search, find and sort. Replies are laid out by the client's own BaseProtocol30 lists; a point's
 * fixed-size records (base, scan, calc) are written as the client's RtdbBasePoint, RtdbScanPoint
 * and RtdbCalcPoint readers read them, and read from requests as its writers write them.
 * Inserting, updating, removing, recovering and purging points pushes tag changes (ValueJobs.pushTags).
 */
class PointJobs {

	private static final BaseProtocol30 BP = BaseProtocol30.getInstance();
	private static final int CREATED = RtdbTagChangeReason.RTDB_TAG_CREATED.getNum(), UPDATED = RtdbTagChangeReason.RTDB_TAG_UPDATED.getNum(),
			REMOVED = RtdbTagChangeReason.RTDB_TAG_REMOVED.getNum(), RECOVERED = RtdbTagChangeReason.RTDB_TAG_RECOVERD.getNum(),
			PURGED = RtdbTagChangeReason.RTDB_TAG_PURGED.getNum();
	/**
	 * Equation areas of the calc records: 2036 bytes as calcPointToByte writes them (calc point
	 * inserts, every update) and as every reader reads them, 63488 in max inserts, 480 in min inserts.
	 */
	private static final int EQ = RtdbConstant.RTDB_EQUATION_SIZE, EQ_MAX = RtdbConstant.RTDB_MAX_EQUATION_SIZE, EQ_MIN = RtdbConstant.RTDB_MIN_EQUATION_SIZE;
	/** The bytes of a base record up to and with its mirror and microsecond flags. */
	private static final int FLAGS_END = 326;

	/** What a point has beyond StubData.Point: the other base fields, scan fields, calc settings. */
	static class Props {
		RtdbBasePoint base = new RtdbBasePoint();
		RtdbScanPoint scan = new RtdbScanPoint();
		int trigger, timecopy, period;
		long changed = System.currentTimeMillis();
	}

	private final StubData data;
	private final GoldenServerStub server;
	private final Map<Integer, Props> props = new HashMap<>();
	/** Removed points by id, kept with their properties until purged or recovered. */
	private final Map<Integer, StubData.Point> recycled;

	private PointJobs(GoldenServerStub server) {
		this.server = server;
		this.data = server.data;
		this.recycled = server.data.recycled;
	}

	static void register(GoldenServerStub s) {
		PointJobs p = new PointJobs(s);
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		// tables
		j.put(GoldenMsgID.MSG_APPEND_TABLE, (se, r) -> p.appendTable(r));
		j.put(GoldenMsgID.MSG_TABLES_COUNT, (se, r) -> new Wire.Reply(BP.msgTablesCountRespFields(0, p.data.tables.size())).cnt(p.data.tables.size()));
		j.put(GoldenMsgID.MSG_GET_TABLES, (se, r) -> p.getTables(r));
		j.put(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, (se, r) -> {
			int size = p.size(p.table(DatagramBase.datagram_get_table_size_by_id.parseFrom(r.payload).getTabid()), true);
			return new Wire.Reply(BP.msgGetTableSizeByIdRespFields(0, size));
		});
		j.put(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, (se, r) -> {
			int size = p.size(p.table(DatagramBase.datagram_get_table_real_size_by_id.parseFrom(r.payload).getTabid()), false);
			return new Wire.Reply(BP.msgGetTableRealSizeByIdRespFields(0, size));
		});
		j.put(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, (se, r) -> {
			int size = p.size(p.table(utf8(DatagramBase.datagram_get_table_size_by_name.parseFrom(r.payload).getName())), true);
			return new Wire.Reply(BP.msgGetTableSizeByNameRespFields(0, size)).cnt(size);
		});
		j.put(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, (se, r) -> {
			StubData.Table t = p.table(DatagramBase.datagram_get_table_property_by_id.parseFrom(r.payload).getTabid());
			return new Wire.Reply(BP.msgGetTablePropByIdRespFields(0, t.name, t.desc, t.type));
		});
		j.put(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, (se, r) -> {
			StubData.Table t = p.table(utf8(DatagramBase.datagram_get_table_property_by_name.parseFrom(r.payload).getName()));
			return new Wire.Reply(BP.msgGetTablePropByNameRespFields(0, t.id, t.type, t.desc));
		});
		j.put(GoldenMsgID.MSG_UPDATE_TABLE_NAME, (se, r) -> p.updateTableName(r));
		j.put(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, (se, r) -> {
			DatagramBase.datagram_update_table_desc_by_id q = DatagramBase.datagram_update_table_desc_by_id.parseFrom(r.payload);
			p.table(q.getTabid()).desc = utf8(q.getDesc());
			return new Wire.Reply(BP.msgUpdateTableDescByIdRespFields(0));
		});
		j.put(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, (se, r) -> {
			DatagramBase.datagram_update_table_desc_by_name q = DatagramBase.datagram_update_table_desc_by_name.parseFrom(r.payload);
			p.table(utf8(q.getName())).desc = utf8(q.getDesc());
			return new Wire.Reply(BP.msgUpdateTableDescByNameRespFields(0));
		});
		j.put(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, (se, r) -> {
			p.removeTable(p.table(DatagramBase.datagram_remove_table_by_id.parseFrom(r.payload).getId()));
			return new Wire.Reply(BP.msgRemoveTableByIdRespFields(0));
		});
		j.put(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, (se, r) -> {
			p.removeTable(p.table(utf8(DatagramBase.datagram_remove_table_by_name.parseFrom(r.payload).getName())));
			return new Wire.Reply(BP.msgRemoveTableByNameRespFields(0));
		});
		// points
		j.put(GoldenMsgID.MSG_INSERT_BASE_POINT, (se, r) -> p.insertBasePoint(se, r));
		j.put(GoldenMsgID.MSG_INSERT_POINT, (se, r) -> {
			DatagramBase.datagram_insert_point q = DatagramBase.datagram_insert_point.parseFrom(r.payload);
			int id = p.insert(se, q.getBase(), q.getScan(), q.getCalc(), EQ, null);
			return new Wire.Reply(BP.msgInsertPointRespFields(0, id));
		});
		j.put(GoldenMsgID.MSG_INSERT_MAX_POINT, (se, r) -> {
			DatagramBase.datagram_insert_max_point q = DatagramBase.datagram_insert_max_point.parseFrom(r.payload);
			int id = p.insert(se, q.getBase(), q.getScan(), q.getCalc(), EQ_MAX, null);
			return new Wire.Reply(BP.msgInsetMaxPointRespFields(0, id));
		});
		j.put(GoldenMsgID.MSG_INSERT_MIN_POINT, (se, r) -> {
			DatagramBase.datagram_insert_min_point q = DatagramBase.datagram_insert_min_point.parseFrom(r.payload);
			int id = p.insert(se, q.getBase(), q.getScan(), q.getCalc(), EQ_MIN, null);
			return new Wire.Reply(BP.msgInsetMinPointRespFields(0, id));
		});
		j.put(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, (se, r) -> {
			DatagramBase.datagram_insert_named_type_point q = DatagramBase.datagram_insert_named_type_point.parseFrom(r.payload);
			int id = p.insert(se, q.getBase(), q.getScan(), ByteString.EMPTY, EQ, utf8(q.getName()));
			return new Wire.Reply(BP.msginsertNamedTypePointRespFields(0, id));
		});
		j.put(GoldenMsgID.MSG_GET_POINTS_PROP, (se, r) -> p.getPointsProperty(r, false));
		j.put(GoldenMsgID.MSG_GET_MAX_POINTS_PROP, (se, r) -> p.getPointsProperty(r, true));
		j.put(GoldenMsgID.MSG_UPDATE_POINT_PROP, (se, r) -> p.updatePoint(se, r));
		j.put(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, (se, r) -> {
			p.remove(ValueJobs.point(se, DatagramBase.datagram_remove_point_by_id.parseFrom(r.payload).getId()));
			return new Wire.Reply(BP.msgRemovePointByIdRespFields(0));
		});
		j.put(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, (se, r) -> {
			StubData.Point pt = p.data.point(utf8(DatagramBase.datagram_remove_point_by_name.parseFrom(r.payload).getName()));
			if (pt == null)
				throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
			p.remove(pt);
			return new Wire.Reply(BP.msgRemovePointByNameRespFields(0));
		});
		// one property of many points
		for (Map.Entry<GoldenMsgID, Field> e : FIELDS.entrySet())
			j.put(e.getKey(), (se, r) -> p.getField(r, e.getValue()));
		// recycle bin
		j.put(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, (se, r) -> new Wire.Reply(BP.msgGetRecycledPointsCountRespFields(0, 0)).cnt(p.recycled.size()));
		j.put(GoldenMsgID.MSG_GET_RECYCLED_POINTS, (se, r) -> {
			int[] ids = p.recycled.keySet().stream().limit(Math.max(r.cnt, 0)).mapToInt(Integer::intValue).toArray();
			return new Wire.Reply(BP.msgGetRecycledPointsRespFields(0, ids.length, ids)).cnt(ids.length);
		});
		j.put(GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, (se, r) -> p.getRecycledPointProperty(DatagramBase.datagram_get_recycled_point_property.parseFrom(r.payload).getId(), false));
		j.put(GoldenMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP, (se, r) -> p.getRecycledPointProperty(DatagramBase.datagram_get_recycled_max_point_property.parseFrom(r.payload).getId(), true));
		j.put(GoldenMsgID.MSG_RECOVER_POINT, (se, r) -> {
			DatagramBase.datagram_recover_point q = DatagramBase.datagram_recover_point.parseFrom(r.payload);
			p.recover(q.getTabid(), q.getPointid());
			return new Wire.Reply(BP.msgRecoverPointRespFields(0));
		});
		j.put(GoldenMsgID.MSG_PURGE_POINT, (se, r) -> {
			p.purge(DatagramBase.datagram_purge_point.parseFrom(r.payload).getId());
			return new Wire.Reply(BP.msgPurgePointRespFields(0));
		});
		j.put(GoldenMsgID.MSG_CLEAR_RECYCLER, (se, r) -> {
			for (int id : new ArrayList<>(p.recycled.keySet()))
				p.purge(id);
			return new Wire.Reply(BP.msgClearRecyclerRespFields(0));
		});
		// search, find, sort
		j.put(GoldenMsgID.MSG_FIND_POINTS, (se, r) -> p.findPoints(r));
		j.put(GoldenMsgID.MSG_SEARCH, (se, r) -> {
			DatagramBase.datagram_search q = DatagramBase.datagram_search.parseFrom(r.payload);
			Filter f = new Filter(q.getTag(), q.getTable(), q.getDesc(), q.getUnit(), q.getSource(), q.getInstrument());
			int[] ids = p.search(p.data.points, f, q.getSort(), 0, r.cnt);
			return new Wire.Reply(BP.msgSearchRespFields(0, ids.length, ids)).cnt(ids.length);
		});
		j.put(GoldenMsgID.MSG_SEARCH_IN_BATCHES, (se, r) -> {
			DatagramBase.datagram_search_in_batches q = DatagramBase.datagram_search_in_batches.parseFrom(r.payload);
			Filter f = new Filter(q.getTag(), q.getTable(), q.getDesc(), q.getUnit(), q.getSource(), q.getInstrument());
			int[] ids = p.search(p.data.points, f, q.getSort(), q.getStart(), r.cnt);
			return new Wire.Reply(BP.msgSearchInBatchesRespFields(0, ids.length, ids)).cnt(ids.length);
		});
		j.put(GoldenMsgID.MSG_SEARCH_EX, (se, r) -> {
			DatagramBase.datagram_search_ex q = DatagramBase.datagram_search_ex.parseFrom(r.payload);
			Filter f = new Filter(q.getTag(), q.getTable(), q.getDesc(), q.getUnit(), q.getSource(), q.getInstrument())
					.ex(q.getType(), q.getClassof(), q.getTimeunit(), q.getOther());
			int[] ids = p.search(p.data.points, f, q.getSort(), 0, r.cnt);
			return new Wire.Reply(BP.msgSearchExRespFields(0, ids.length, ids)).cnt(ids.length)
					.body(DatagramBase.datagram_search_ex_resp.newBuilder().addAllIds(box(ids)).build());
		});
		j.put(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, (se, r) -> {
			DatagramBase.datagram_search_points_count q = DatagramBase.datagram_search_points_count.parseFrom(r.payload);
			Filter f = new Filter(q.getTag(), q.getTable(), q.getDesc(), q.getUnit(), q.getSource(), q.getInstrument())
					.ex(q.getType(), q.getClassof(), q.getTimeunit(), q.getOther());
			int n = p.search(p.data.points, f, 0, 0, Integer.MAX_VALUE).length;
			return new Wire.Reply(BP.msgSearchPointCountRespFields()).cnt(n);
		});
		j.put(GoldenMsgID.MSG_SEARCH_RECYCLED, (se, r) -> {
			DatagramBase.datagram_search_recycled_points q = DatagramBase.datagram_search_recycled_points.parseFrom(r.payload);
			Filter f = new Filter(q.getTag(), q.getFull(), q.getDesc(), q.getUnit(), q.getSource(), q.getInstrument());
			int[] ids = p.search(p.recycled, f, GoldenSearchSort.RTDB_SORT_BY_ID.getNum(), 0, r.cnt); // this request carries no sort
			return new Wire.Reply(BP.msgSearchRecycledRespFields(0, ids.length, ids)).cnt(ids.length);
		});
		j.put(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, (se, r) -> {
			DatagramBase.datagram_search_recycled_in_batches q = DatagramBase.datagram_search_recycled_in_batches.parseFrom(r.payload);
			Filter f = new Filter(q.getTag(), q.getFull(), q.getDesc(), q.getUnit(), q.getSource(), q.getInstrument());
			int[] ids = p.search(p.recycled, f, q.getSort(), q.getStart(), r.cnt);
			return new Wire.Reply(BP.msgSearchRecycledInBatchesRespFields(0, ids.length, ids)).cnt(ids.length);
		});
		j.put(GoldenMsgID.MSG_SORT_POINTS, (se, r) -> p.sortPoints(r));
	}

	// ------------------------------------------------------------------ helpers

	/** A text of a request: its bytes up to the first 0, as UTF-8 (what most requests send). */
	static String utf8(ByteString b) {
		byte[] a = b.toByteArray();
		int n = 0;
		while (n < a.length && a[n] != 0)
			n++;
		return new String(a, 0, n, StandardCharsets.UTF_8);
	}

	private static List<Integer> box(int[] ids) {
		List<Integer> l = new ArrayList<>(ids.length);
		for (int id : ids)
			l.add(id);
		return l;
	}

	private StubData.Table table(int id) {
		StubData.Table t = data.tables.get(id);
		if (t == null)
			throw ServerJobs.refuse(GoldenError.GoE_TABLE_NOT_FOUND);
		return t;
	}

	private StubData.Table table(String name) {
		for (StubData.Table t : data.tables.values())
			if (t.name.equals(name))
				return t;
		throw ServerJobs.refuse(GoldenError.GoE_TABLE_NOT_FOUND);
	}

	/** The point's properties; points loaded from the data file (created by sa) get defaults. */
	private Props props(StubData.Point p) {
		Props pr = props.get(p.id);
		if (pr == null) {
			pr = new Props();
			pr.base.setClassof(p.equation != null ? RTDBClass.RTDB_CALC : RTDBClass.RTDB_BASE);
			pr.base.setCreator("sa");
			pr.changed = p.created;
			props.put(p.id, pr);
		}
		return pr;
	}

	private static RTDBClass classof(Props pr) {
		return pr.base.getClassof() == null ? RTDBClass.RTDB_BASE : pr.base.getClassof();
	}

	private int size(StubData.Table t, boolean withRecycled) {
		int n = 0;
		for (StubData.Point p : data.points.values())
			n += p.table == t.id ? 1 : 0;
		if (withRecycled) // the table's size counts its points in the recycle bin too
			for (StubData.Point p : recycled.values())
				n += p.table == t.id ? 1 : 0;
		return n;
	}

	private void checkTag(int table, String tag, int except) {
		if (tag.isEmpty() || tag.contains("."))
			throw ServerJobs.refuse(GoldenError.GoE_WRONG_TAG);
		for (StubData.Point o : data.points.values())
			if (o.table == table && o.tag.equals(tag) && o.id != except)
				throw ServerJobs.refuse(GoldenError.GoE_REDUPLICATE_TAG);
	}

	private void checkTableName(String name, int except) {
		if (name.isEmpty() || name.contains("."))
			throw ServerJobs.refuse(GoldenError.GoE_WRONG_TABNAME);
		for (StubData.Table t : data.tables.values())
			if (t.name.equals(name) && t.id != except)
				throw ServerJobs.refuse(GoldenError.GoE_REDUPLICATE_TABNAME);
	}

	/** Refuses an equation the stand-in can't compute (an Expression) with GoE_BAD_EQUATION. */
	private void checkEquation(String equation) {
		try {
			new Expression(data, equation);
		} catch (GoldenServerStub.Refused e) {
			throw ServerJobs.refuse(GoldenError.GoE_BAD_EQUATION);
		}
	}

	/** A new point id, used neither by a point nor by one in the recycle bin. */
	private int newId() {
		int id = 0;
		for (int k : data.points.keySet())
			id = Math.max(id, k);
		for (int k : recycled.keySet())
			id = Math.max(id, k);
		return id + 1;
	}

	// ------------------------------------------------------------------ tables

	private Wire.Reply appendTable(Wire.Request r) throws Exception {
		DatagramBase.datagram_append_table q = DatagramBase.datagram_append_table.parseFrom(r.payload);
		StubData.Table t = new StubData.Table();
		t.name = utf8(q.getName());
		checkTableName(t.name, 0);
		t.desc = utf8(q.getDesc());
		t.type = q.getType();
		t.id = data.tables.isEmpty() ? 1 : ((TreeMap<Integer, StubData.Table>) data.tables).lastKey() + 1;
		data.tables.put(t.id, t);
		return new Wire.Reply(BP.msgAppendTableRespFields(0, t.id));
	}

	/** At most the asked number of table ids (the header's count). */
	private Wire.Reply getTables(Wire.Request r) throws Exception {
		int[] ids = data.tables.keySet().stream().limit(Math.max(r.cnt, 0)).mapToInt(Integer::intValue).toArray();
		return new Wire.Reply(BP.msgGetTablesRespFields(0, ids.length, ids)).cnt(ids.length)
				.body(DatagramBase.datagram_get_tables_resp.newBuilder().addAllTabids(box(ids)).build());
	}

	private Wire.Reply updateTableName(Wire.Request r) throws Exception {
		DatagramBase.datagram_update_table_name q = DatagramBase.datagram_update_table_name.parseFrom(r.payload);
		StubData.Table t = table(q.getTabid());
		String name = utf8(q.getName());
		checkTableName(name, t.id);
		t.name = name;
		return new Wire.Reply(BP.msgUpdateTableNameRespFields(0));
	}

	/** Removes a table; its points go to the recycle bin. */
	private void removeTable(StubData.Table t) {
		for (StubData.Point p : new ArrayList<>(data.points.values()))
			if (p.table == t.id)
				remove(p);
		data.tables.remove(t.id);
	}

	// ------------------------------------------------------------------ points

	private Wire.Reply insertBasePoint(Session se, Wire.Request r) throws Exception {
		DatagramBase.datagram_insert_base_point q = DatagramBase.datagram_insert_base_point.parseFrom(r.payload);
		table(q.getTabid());
		String tag = q.getTag().toStringUtf8();
		checkTag(q.getTabid(), tag, 0);
		RtdbType type = RtdbType.parse(q.getType());
		if (type == null || type == RtdbType.RTDB_UNKNOWTYPE || type == RtdbType.RTDB_NamedTypeT)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_TAG_TYPE);
		StubData.Point p = new StubData.Point();
		p.id = newId();
		p.table = q.getTabid();
		p.tag = tag;
		p.type = type;
		data.points.put(p.id, p);
		props(p).base.setMicrosecond(q.getMs() == 1);
		props(p).base.setCreator(se.user.name);
		ValueJobs.pushTags(server, p.id, CREATED);
		return new Wire.Reply(BP.msgInsertBasePointRespFields(0, p.id));
	}

	/**
	 * Inserts a point from its records: base (RtdbBasePoint as basePointToByte writes it), scan and
	 * calc (with an equation area of eqArea bytes) where its class has them; a named-type point
	 * names its type instead of a calc record. Its creator is the user logged in on the connection.
	 */
	private int insert(Session se, ByteString base, ByteString scan, ByteString calc, int eqArea, String namedType) throws Exception {
		if (base.isEmpty())
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		RtdbBasePoint b = requestRecord(base);
		table(b.getTable());
		checkTag(b.getTable(), b.getTag(), 0);
		RTDBClass classof = b.getClassof() == null ? RTDBClass.RTDB_BASE : b.getClassof();
		if (namedType != null) {
			if (!data.namedTypes.containsKey(namedType))
				throw ServerJobs.refuse(GoldenError.GoE_NOT_EXIST_NAMED_TYPE);
			if (classof == RTDBClass.RTDB_CALC)
				throw ServerJobs.refuse(GoldenError.GoE_NAMED_TYPE_UNSUPPORT_CALC_POINT);
			b.setType(RtdbType.RTDB_NamedTypeT);
		} else if (b.getType() == null || b.getType() == RtdbType.RTDB_UNKNOWTYPE || b.getType() == RtdbType.RTDB_NamedTypeT)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_TAG_TYPE);
		Props pr = new Props();
		String equation = null;
		if (classof == RTDBClass.RTDB_CALC) {
			if (calc.isEmpty())
				throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
			equation = readCalc(calc.toByteArray(), eqArea, pr);
			checkEquation(equation);
		}
		if (classof == RTDBClass.RTDB_SCAN && !scan.isEmpty())
			pr.scan = readScan(scan.toByteArray());
		StubData.Point p = new StubData.Point();
		p.id = newId();
		p.namedType = namedType;
		p.equation = equation;
		setBase(p, pr, b);
		pr.base.setCreator(se.user.name);
		props.put(p.id, pr);
		data.points.put(p.id, p);
		ValueJobs.pushTags(server, p.id, CREATED);
		return p.id;
	}

	/**
	 * Reads a base record as basePointToByte writes it: bytesToBasePoint reads the reply record,
	 * which lacks the 2 pad bytes that the request has after its mirror and microsecond flags.
	 */
	private static RtdbBasePoint requestRecord(ByteString base) throws Exception {
		byte[] w = base.toByteArray();
		byte[] r = new byte[w.length - 2];
		System.arraycopy(w, 0, r, 0, FLAGS_END);
		System.arraycopy(w, FLAGS_END + 2, r, FLAGS_END, r.length - FLAGS_END);
		return RtdbBasePoint.bytesToBasePoint(r);
	}

	/** Takes the base fields of a request record (all but id, class, dates and creator). */
	private static void setBase(StubData.Point p, Props pr, RtdbBasePoint b) {
		p.tag = b.getTag();
		p.table = b.getTable();
		p.type = b.getType();
		p.desc = b.getDesc();
		p.unit = b.getUnit();
		p.archive = b.getArchive();
		RTDBClass classof = pr.base.getClassof();
		String creator = pr.base.getCreator();
		pr.base = b;
		if (classof != null) // the class stays as inserted
			b.setClassof(classof);
		else if (b.getClassof() == null)
			b.setClassof(RTDBClass.RTDB_BASE);
		b.setCreator(creator);
		pr.changed = System.currentTimeMillis();
	}

	/**
	 * Reads a calc record as calcPointToByte (and the max and min writers) write it, with an
	 * equation area of eqArea bytes; returns the equation.
	 */
	private static String readCalc(byte[] c, int eqArea, Props pr) throws Exception {
		MemoryStream in = new MemoryStream(c);
		in.readInt();
		String eq = cut(in.readString(eqArea));
		pr.trigger = in.readByte();
		pr.timecopy = in.readByte();
		in.skip(2);
		pr.period = in.readInt();
		return eq;
	}

	private static RtdbScanPoint readScan(byte[] s) throws Exception {
		RtdbScanPoint scan = RtdbScanPoint.bytesToScanPoint(s);
		scan.setSource(cut(scan.getSource()));
		scan.setInstrument(cut(scan.getInstrument()));
		return scan;
	}

	/** A text up to its first 0, trimmed; "" for null. */
	static String cut(String s) {
		int end = s == null ? -1 : s.indexOf('\0');
		return s == null ? "" : (end < 0 ? s : s.substring(0, end)).trim();
	}

	private Wire.Reply updatePoint(Session se, Wire.Request r) throws Exception {
		DatagramBase.datagram_update_point_property q = DatagramBase.datagram_update_point_property.parseFrom(r.payload);
		if (q.getBase().isEmpty())
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		RtdbBasePoint b = requestRecord(q.getBase());
		StubData.Point p = ValueJobs.point(se, b.getId());
		Props pr = props(p);
		table(b.getTable());
		checkTag(b.getTable(), b.getTag(), p.id);
		if (b.getType() != p.type) // a point keeps its type
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_TAG_TYPE);
		String equation = p.equation;
		if (classof(pr) == RTDBClass.RTDB_CALC && !q.getCalc().isEmpty()) {
			Props calc = new Props();
			equation = readCalc(q.getCalc().toByteArray(), EQ, calc); // written by calcPointToByte
			checkEquation(equation);
			pr.trigger = calc.trigger;
			pr.timecopy = calc.timecopy;
			pr.period = calc.period;
		}
		if (classof(pr) == RTDBClass.RTDB_SCAN && !q.getScan().isEmpty())
			pr.scan = readScan(q.getScan().toByteArray());
		p.equation = equation;
		setBase(p, pr, b);
		ValueJobs.pushTags(server, p.id, UPDATED);
		return new Wire.Reply(BP.msgUpdatePointPropRespFields(0));
	}

	/** Moves a point to the recycle bin. */
	private void remove(StubData.Point p) {
		props(p);
		data.points.remove(p.id);
		data.snapshots.remove(p.id);
		data.history.remove(p.id);
		recycled.put(p.id, p);
		ValueJobs.pushTags(server, p.id, REMOVED);
	}

	private void recover(int tableId, int id) {
		StubData.Point p = recycled.get(id);
		if (p == null)
			throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
		table(tableId);
		checkTag(tableId, p.tag, id);
		recycled.remove(id);
		p.table = tableId;
		props(p).base.setTable(tableId);
		data.points.put(id, p);
		ValueJobs.pushTags(server, id, RECOVERED);
	}

	private void purge(int id) {
		if (recycled.remove(id) == null)
			throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
		props.remove(id);
		ValueJobs.pushTags(server, id, PURGED);
	}

	// ------------------------------------------------------------------ point records

	/** The base record as RtdbBasePoint.bytesToBasePoint reads it. */
	private byte[] baseRecord(StubData.Point p) throws Exception {
		Props pr = p == null ? null : props(p);
		RtdbBasePoint b = pr == null ? new RtdbBasePoint() : pr.base;
		StubData.Table t = p == null ? null : data.tables.get(p.table);
		MemoryStream out = new MemoryStream();
		RtdbType type = p == null ? RtdbType.RTDB_REAL32 : p.type;
		int classof = p == null ? 0 : classof(pr).getNum();
		if (type == RtdbType.RTDB_DateTime) { // sent as INT64 with the type added to the class
			type = RtdbType.RTDB_INT64;
			classof += RtdbType.RTDB_DateTime.getNum();
		}
		out.writeString(p == null ? "" : p.tag, 80);
		out.writeInt(p == null ? 0 : p.id);
		out.writeInt(type.getNum());
		out.writeInt(p == null ? 0 : p.table);
		out.writeString(p == null ? "" : p.desc, 100);
		out.writeString(p == null ? "" : p.unit, 20);
		out.writeShort((short) (p != null && p.archive ? 1 : 0));
		out.writeShort(b.getDigits());
		out.writeInt(b.getShutdown() ? 1 : 0);
		out.writeFloat((float) b.getLowlimit());
		out.writeFloat((float) b.getHighlimit());
		out.writeInt(b.getStep() ? 1 : 0);
		out.writeFloat((float) b.getTypical());
		out.writeInt(b.getCompress() ? 1 : 0);
		out.writeFloat((float) b.getCompdev());
		out.writeFloat((float) b.getCompdevpercent());
		out.writeInt(b.getComptimemax());
		out.writeInt(b.getComptimemin());
		out.writeFloat((float) b.getExcdev());
		out.writeFloat((float) b.getExcdevpercent());
		out.writeInt(b.getExctimemax());
		out.writeInt(b.getExctimemin());
		out.writeInt(classof);
		out.writeInt(pr == null ? 0 : ServerJobs.seconds(pr.changed));
		out.writeString(b.getChanger(), 20);
		out.writeInt(p == null ? 0 : ServerJobs.seconds(p.created));
		out.writeString(b.getCreator(), 20);
		out.writeByte((byte) (b.getMirror() ? 1 : 0));
		out.writeByte((byte) (b.getMicrosecond() ? 1 : 0));
		out.writeInt(b.getScanindex());
		out.writeInt(b.getCalcindex());
		out.writeInt(b.getAlarmindex());
		out.writeString(t == null ? "" : t.name + "." + p.tag, 160);
		out.writeByte((byte) (b.getSummary() ? 1 : 0));
		return out.toByteArray();
	}

	/** The scan record of the point, written by the client's scanPointToByte as bytesToScanPoint reads it. */
	private static byte[] scanRecord(int id, RtdbScanPoint s) throws Exception {
		s.setId(id);
		return RtdbScanPoint.scanPointToByte(s);
	}

	/** The calc record as RtdbCalcPoint.bytesToCalcPoint reads it (max: bytesToMaxCalcPoint, with its padding int). */
	private static byte[] calcRecord(StubData.Point p, Props pr, boolean max) throws Exception {
		MemoryStream out = new MemoryStream();
		out.writeInt(p.id);
		out.writeString(p.equation == null ? "" : p.equation, EQ);
		if (max)
			out.writeInt(0);
		out.writeByte((byte) pr.trigger);
		out.writeByte((byte) pr.timecopy);
		out.writeInt(pr.period);
		return out.toByteArray();
	}

	/** Base, scan and calc records of many points (max: as getMaxPointProperty reads them, every record each). */
	private Wire.Reply getPointsProperty(Wire.Request r, boolean max) throws Exception {
		List<Integer> ids = max ? DatagramBase.datagram_get_max_points_property.parseFrom(r.payload).getIdsList()
				: DatagramBase.datagram_get_points_property.parseFrom(r.payload).getIdsList();
		DatagramBase.datagram_get_max_points_property_resp.Builder b = DatagramBase.datagram_get_max_points_property_resp.newBuilder();
		int found = 0;
		for (int id : ids) {
			StubData.Point p = data.points.get(id);
			Props pr = p == null ? null : props(p);
			RTDBClass c = pr == null ? RTDBClass.RTDB_BASE : classof(pr);
			b.addBase(ByteString.copyFrom(baseRecord(p)));
			b.addScan(p != null && (max || c == RTDBClass.RTDB_SCAN) ? ByteString.copyFrom(scanRecord(id, pr.scan)) : ByteString.EMPTY);
			b.addCalc(p != null && (max || c == RTDBClass.RTDB_CALC) ? ByteString.copyFrom(calcRecord(p, pr, max)) : ByteString.EMPTY);
			b.addErrors(p == null ? GoldenError.GoE_POINT_NOT_FOUND.getErrcode() : 0);
			found += p == null ? 0 : 1;
		}
		Wire.Reply reply = new Wire.Reply(max ? BP.msgGetMaxPointsPropRespField(true, 0, 0, 0, null, null, null, null)
				: BP.msgGetPointsPropRespFields(true, 0, 0, 0, null, null, null, null));
		return reply.ret(found == ids.size() ? 0 : GoldenError.GoE_FALSE.getErrcode()).cnt(found).body(b.build());
	}

	private Wire.Reply getRecycledPointProperty(int id, boolean max) throws Exception {
		StubData.Point p = recycled.get(id);
		if (p == null)
			throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
		Props pr = props(p);
		ByteString base = ByteString.copyFrom(baseRecord(p));
		ByteString scan = max || classof(pr) == RTDBClass.RTDB_SCAN ? ByteString.copyFrom(scanRecord(id, pr.scan)) : ByteString.EMPTY;
		ByteString calc = max || classof(pr) == RTDBClass.RTDB_CALC ? ByteString.copyFrom(calcRecord(p, pr, max)) : ByteString.EMPTY;
		if (max)
			return new Wire.Reply(BP.msgGetRecycledMaxPointPropRespFields(false, 0, null, null, null)).body(DatagramBase
					.datagram_get_recycled_max_point_property_resp.newBuilder().setBase(base).setScan(scan).setCalc(calc).build());
		return new Wire.Reply(BP.msgGetRecycledPointPropRespFields(false, 0, null, null, null)).body(DatagramBase
				.datagram_get_recycled_point_property_resp.newBuilder().setBase(base).setScan(scan).setCalc(calc).build());
	}

	// ------------------------------------------------------------------ one property of many points

	/** One per-point property message: the reply class of DatagramBaseLoad and the value of a point. */
	private static class Field {
		final String reply;
		final BiFunction<StubData.Point, Props, Object> value;

		Field(String reply, BiFunction<StubData.Point, Props, Object> value) {
			this.reply = reply;
			this.value = value;
		}
	}

	private static final Map<GoldenMsgID, Field> FIELDS = new EnumMap<>(GoldenMsgID.class);

	private static void field(GoldenMsgID id, String name, BiFunction<StubData.Point, Props, Object> value) {
		FIELDS.put(id, new Field("datagram_get_" + name + "_prpperty_resp", value));
	}

	private static int bit(boolean b) {
		return b ? 1 : 0;
	}

	static {
		field(GoldenMsgID.MSG_GET_TAGS_PROP, "tags", (p, pr) -> p.tag);
		field(GoldenMsgID.MSG_GET_DESCS_PROP, "descs", (p, pr) -> p.desc);
		field(GoldenMsgID.MSG_GET_UNITS_PROP, "units", (p, pr) -> p.unit);
		field(GoldenMsgID.MSG_GET_TYPES_PROP, "types", (p, pr) -> p.type.getNum());
		field(GoldenMsgID.MSG_GET_TABLES_PROP, "tables", (p, pr) -> p.table);
		field(GoldenMsgID.MSG_GET_CLASSOFS_PROP, "classofs", (p, pr) -> classof(pr).getNum());
		field(GoldenMsgID.MSG_GET_ARCHIVES_PROP, "archives", (p, pr) -> bit(p.archive));
		field(GoldenMsgID.MSG_GET_MS_PROP, "ms", (p, pr) -> bit(pr.base.getMicrosecond()));
		field(GoldenMsgID.MSG_GET_DIGITS_PROP, "digits", (p, pr) -> (int) pr.base.getDigits());
		field(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, "shutdowns", (p, pr) -> bit(pr.base.getShutdown()));
		field(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, "lowlimits", (p, pr) -> (float) pr.base.getLowlimit());
		field(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, "highlimits", (p, pr) -> (float) pr.base.getHighlimit());
		field(GoldenMsgID.MSG_GET_STEPS_PROP, "steps", (p, pr) -> bit(pr.base.getStep()));
		field(GoldenMsgID.MSG_GET_TYPICALS_PROP, "typicals", (p, pr) -> (float) pr.base.getTypical());
		field(GoldenMsgID.MSG_GET_COMPRESS_PROP, "compress", (p, pr) -> bit(pr.base.getCompress()));
		field(GoldenMsgID.MSG_GET_COMPDEVS_PROP, "compdevs", (p, pr) -> (float) pr.base.getCompdev());
		field(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, "compdevpercents", (p, pr) -> (float) pr.base.getCompdevpercent());
		field(GoldenMsgID.MSG_GET_COMPMAXS_PROP, "compmaxs", (p, pr) -> pr.base.getComptimemax());
		field(GoldenMsgID.MSG_GET_COMPMINS_PROP, "compmins", (p, pr) -> pr.base.getComptimemin());
		field(GoldenMsgID.MSG_GET_EXCDEVS_PROP, "excdevs", (p, pr) -> (float) pr.base.getExcdev());
		field(GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, "excdevpercents", (p, pr) -> (float) pr.base.getExcdevpercent());
		field(GoldenMsgID.MSG_GET_EXCMAXS_PROP, "excmaxs", (p, pr) -> pr.base.getExctimemax());
		field(GoldenMsgID.MSG_GET_EXCMINS_PROP, "excmins", (p, pr) -> pr.base.getExctimemin());
		field(GoldenMsgID.MSG_GET_MIRRORS_PROP, "mirrors", (p, pr) -> bit(pr.base.getMirror()));
		field(GoldenMsgID.MSG_GET_SUMMARYS_PROP, "summarys", (p, pr) -> bit(pr.base.getSummary()));
		field(GoldenMsgID.MSG_GET_CREATORS_PROP, "creators", (p, pr) -> pr.base.getCreator());
		field(GoldenMsgID.MSG_GET_CHANGERS_PROP, "changers", (p, pr) -> pr.base.getChanger());
		field(GoldenMsgID.MSG_GET_CREATEDATES_PROP, "createdates", (p, pr) -> ServerJobs.seconds(p.created));
		field(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, "changedates", (p, pr) -> ServerJobs.seconds(pr.changed));
		field(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, "dot_tags", (p, pr) -> p.tag); // the table name is put before it
		field(GoldenMsgID.MSG_GET_SOURCES_PROP, "sources", (p, pr) -> pr.scan.getSource());
		field(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, "instruments", (p, pr) -> pr.scan.getInstrument());
		field(GoldenMsgID.MSG_GET_SCANS_PROP, "scans", (p, pr) -> (int) pr.scan.getScan());
		field(GoldenMsgID.MSG_GET_LOCATION1S_PROP, "location1s", (p, pr) -> pr.scan.getLocation()[0]);
		field(GoldenMsgID.MSG_GET_LOCATION2S_PROP, "location2s", (p, pr) -> pr.scan.getLocation()[1]);
		field(GoldenMsgID.MSG_GET_LOCATION3S_PROP, "location3s", (p, pr) -> pr.scan.getLocation()[2]);
		field(GoldenMsgID.MSG_GET_LOCATION4S_PROP, "location4s", (p, pr) -> pr.scan.getLocation()[3]);
		field(GoldenMsgID.MSG_GET_LOCATION5S_PROP, "location5s", (p, pr) -> pr.scan.getLocation()[4]);
		field(GoldenMsgID.MSG_GET_USERINT1S_PROP, "userint1s", (p, pr) -> pr.scan.getUserints()[0]);
		field(GoldenMsgID.MSG_GET_USERINT2S_PROP, "userint2s", (p, pr) -> pr.scan.getUserints()[1]);
		field(GoldenMsgID.MSG_GET_USERREAL1S_PROP, "userreal1s", (p, pr) -> pr.scan.getUserreals()[0]);
		field(GoldenMsgID.MSG_GET_USERREAL2S_PROP, "userreal2s", (p, pr) -> pr.scan.getUserreals()[1]);
		field(GoldenMsgID.MSG_GET_TRIGGERS_PROP, "triggers", (p, pr) -> pr.trigger);
		field(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, "timecopys", (p, pr) -> pr.timecopy);
		field(GoldenMsgID.MSG_GET_PERIODS_PROP, "periods", (p, pr) -> pr.period);
	}

	/**
	 * One property of each asked point (the request's ids), in the reply message's first field,
	 * with an error each; the count is the number of points found.
	 */
	private Wire.Reply getField(Wire.Request r, Field f) throws Exception {
		List<Integer> ids = DatagramBaseLoad.datagram_get_descs_prpperty.parseFrom(r.payload).getIdsList();
		Class<?> c = Class.forName(DatagramBaseLoad.class.getName() + "$" + f.reply);
		Message.Builder b = (Message.Builder) c.getMethod("newBuilder").invoke(null);
		Descriptors.FieldDescriptor values = b.getDescriptorForType().getFields().get(0);
		Descriptors.FieldDescriptor errors = b.getDescriptorForType().findFieldByName("errors");
		int found = 0;
		for (int id : ids) {
			StubData.Point p = data.points.get(id);
			Object v = p == null ? null : f.value.apply(p, props(p));
			if (p != null && f.reply.contains("dot_tags"))
				v = (data.tables.containsKey(p.table) ? data.tables.get(p.table).name : "") + "." + v;
			switch (values.getJavaType()) {
			case BYTE_STRING: b.addRepeatedField(values, ByteString.copyFrom(v == null ? "" : (String) v, ServerJobs.GBK)); break;
			case FLOAT: b.addRepeatedField(values, v == null ? 0f : ((Number) v).floatValue()); break;
			default: b.addRepeatedField(values, v == null ? 0 : ((Number) v).intValue()); break;
			}
			b.addRepeatedField(errors, p == null ? GoldenError.GoE_POINT_NOT_FOUND.getErrcode() : 0);
			found += p == null ? 0 : 1;
		}
		return Session.reply(r.method).cnt(found).body(b.build());
	}

	// ------------------------------------------------------------------ search, find, sort

	/** Masks of a search, each with * and ? (empty: any), and the extended search's conditions. */
	private static class Filter {
		final Pattern tag, table, desc, unit, source, instrument;
		Pattern type;
		int classof = -1, timeunit = -1;

		Filter(ByteString tag, ByteString table, ByteString desc, ByteString unit, ByteString source, ByteString instrument) {
			this.tag = mask(tag);
			this.table = mask(table);
			this.desc = mask(desc);
			this.unit = mask(unit);
			this.source = mask(source);
			this.instrument = mask(instrument);
		}

		/** Type names (RtdbType without RTDB_, e.g. REAL32, comma separated), class (-1 any), time unit (1 ms points, 0 second points, -1 any), other mask. */
		Filter ex(ByteString type, int classof, int timeunit, int other) {
			if (other != 0) // only SEARCH_NULL stands between the scan and calc mask bounds
				throw ServerJobs.refuse(GoldenError.GoE_INVALID_SEARCH_MASK);
			String t = utf8(type).trim().replace(",", "|").replace(" ", "");
			this.type = t.isEmpty() ? null : Pattern.compile("(RTDB_)?(" + t.replace("*", ".*") + ")", Pattern.CASE_INSENSITIVE);
			this.classof = classof;
			this.timeunit = timeunit;
			return this;
		}

		private static Pattern mask(ByteString b) {
			String m = utf8(b).trim();
			if (m.isEmpty())
				return null;
			StringBuilder re = new StringBuilder();
			for (char c : m.toCharArray())
				re.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
			return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
		}

		private static boolean is(Pattern p, String s) {
			return p == null || p.matcher(s == null ? "" : s).matches();
		}

		boolean matches(StubData.Point p, Props pr, StubData.Table t) {
			return is(tag, p.tag) && is(table, t == null ? "" : t.name) && is(desc, p.desc) && is(unit, p.unit)
					&& is(source, pr.scan.getSource()) && is(instrument, pr.scan.getInstrument())
					&& is(type, p.type.name()) && (classof < 0 || classof == classof(pr).getNum())
					&& (timeunit != 0 && timeunit != 1 || (timeunit == 1) == pr.base.getMicrosecond());
		}
	}

	/** The ids of the matching points in the given sort (GoldenSearchSort number), from start, at most count. */
	private int[] search(Map<Integer, StubData.Point> in, Filter f, int sort, int start, int count) {
		if (start < 0 || count <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		List<StubData.Point> hits = new ArrayList<>();
		for (StubData.Point p : in.values())
			if (f.matches(p, props(p), data.tables.get(p.table)))
				hits.add(p);
		Comparator<StubData.Point> byId = Comparator.comparingInt(p -> p.id);
		Comparator<StubData.Point> byTag = Comparator.comparing((StubData.Point p) -> p.tag).thenComparing(byId);
		hits.sort(sort == GoldenSearchSort.RTDB_SORT_BY_TABLE.getNum() ? Comparator.comparingInt((StubData.Point p) -> p.table).thenComparing(byTag)
				: sort == GoldenSearchSort.RTDB_SORT_BY_TAG.getNum() ? byTag : byId);
		return hits.stream().skip(start).limit(count).mapToInt(p -> p.id).toArray();
	}

	/**
	 * Each "table.tag" name (GBK, ended by 0): id, type, class and ms flag; 0s for a name not found.
	 * Only the first names, as many as the header's count, are looked up: a partial query of the
	 * client sends its whole array, the unused slots as "null".
	 */
	private Wire.Reply findPoints(Wire.Request r) throws Exception {
		DatagramBase.datagram_find_points q = DatagramBase.datagram_find_points.parseFrom(r.payload);
		List<ByteString> names = q.getNamesList().subList(0, Math.min(Math.max(r.cnt, 0), q.getNamesCount()));
		int[] ids = new int[names.size()], types = new int[names.size()], classofs = new int[names.size()];
		short[] ms = new short[names.size()];
		int found = 0;
		for (int i = 0; i < names.size(); i++) {
			StubData.Point p = data.point(ServerJobs.text(names.get(i)).trim());
			if (p == null)
				continue;
			Props pr = props(p);
			ids[i] = p.id;
			types[i] = p.type.getNum();
			classofs[i] = classof(pr).getNum();
			ms[i] = (short) bit(pr.base.getMicrosecond());
			found++;
		}
		return new Wire.Reply(BP.msgFindPointsRespFields(0, found, found, ids, types, classofs, ms)).cnt(found);
	}

	/** Sorts ids by the field index (only GOLDEN_TAG_INDEX_ID); TagSortFlag bits: descending, recycled points. */
	private Wire.Reply sortPoints(Wire.Request r) throws Exception {
		DatagramBase.datagram_sort_points q = DatagramBase.datagram_sort_points.parseFrom(r.payload);
		if (q.getIndex() != GoldenTagFieldIndex.GOLDEN_TAG_INDEX_ID.getNum())
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		Map<Integer, StubData.Point> in = (q.getFlag() & TagSortFlag.SORT_FLAG_RECYCLED.getNum()) != 0 ? recycled : data.points;
		List<Integer> ids = new ArrayList<>(q.getIdsList());
		for (int id : ids)
			if (!in.containsKey(id))
				throw ServerJobs.refuse(GoldenError.GoE_POINT_NOT_FOUND);
		ids.sort((q.getFlag() & TagSortFlag.SORT_FLAG_DESCEND.getNum()) != 0 ? Comparator.reverseOrder() : Comparator.naturalOrder());
		int[] sorted = ids.stream().mapToInt(Integer::intValue).toArray();
		return new Wire.Reply(BP.msgSortPointsRespFields(0, sorted.length, sorted)).cnt(sorted.length);
	}
}
