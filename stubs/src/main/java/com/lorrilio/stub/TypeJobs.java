package com.lorrilio.stub;

import static com.lorrilio.stub.ServerJobs.refuse;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.ModifyNamedTypeEntity;
import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.NamedDataTypeField;
import com.google.protobuf.ByteString;
import com.lorrilio.api.msg.BaseProtocol30;
import com.lorrilio.api.msg.EquationProtocol30;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.lorrilio.api.protocol.DatagramEquation;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The stand-in's jobs on named (user-defined) types: create, modify, get, list, counts, remove,
 * the named types of points and of points in the recycle bin, points of a base type; the
 * load-memory flags (query, set, needed size); the equations of calc points (by id, by equation
 * file, properties, the graph of a point). Replies are laid out by the client's own BaseProtocol30
 * and EquationProtocol30 lists. The data file may hold named types and named-type points:
 *   namedtype  &lt;name&gt; &lt;field&gt;:&lt;TYPE&gt;[:&lt;length&gt;][,...] [desc...]   TYPE as in point records, also STRING, BLOB (with length)
 *   namedpoint &lt;id&gt; &lt;table-id&gt; &lt;tag&gt; &lt;named-type&gt; [desc...]
 */
class TypeJobs {

	private static final BaseProtocol30 BP = BaseProtocol30.getInstance();
	private static final EquationProtocol30 EP = EquationProtocol30.getInstance();
	/** Names of types and fields, as the client's checkName accepts them. */
	private static final Pattern NAME = Pattern.compile("^[a-zA-Z]\\w+$");
	/** Bytes a point takes in memory with no property loaded (id, table, type, class, flags). */
	private static final int POINT_BYTES = 16;
	private static final int LOAD_DESC = TagLoadMemoryFlag.LOAD_DESC.getNum(), LOAD_DIGITS = TagLoadMemoryFlag.LOAD_DIGITS.getNum();
	private static final int MODIFY_NAME = ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_NAME.getNum(),
			MODIFY_DESC = ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_DESC.getNum(),
			MODIFY_FIELD_NAME = ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_FIELD_NAME.getNum(),
			MODIFY_FIELD_DESC = ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_FIELD_DESC.getNum();

	/** A named type: its name, description and fields (name, RtdbType, length in bytes, description). */
	static class NamedType {
		String name, desc = "";
		final List<NamedDataTypeField> fields = new ArrayList<>();
	}

	static void register(GoldenServerStub s) {
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		j.put(GoldenMsgID.MSG_CREATE_NAMED_TYPE, TypeJobs::createNamedType);
		j.put(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, TypeJobs::modifyNamedType);
		j.put(GoldenMsgID.MSG_GET_NAMED_TYPE, TypeJobs::getNamedType);
		j.put(GoldenMsgID.MSG_REMOVE_NAMED_TYPE, TypeJobs::removeNamedType);
		j.put(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, (se, r) -> new Wire.Reply(BP.msgGetNamedTypesCountRespFields()).cnt(se.server.data.namedTypes.size()));
		j.put(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, TypeJobs::getAllNamedTypes);
		j.put(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, TypeJobs::getNamedTypePointsCount);
		j.put(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, (se, r) -> namesProperty(se, r, false));
		j.put(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, (se, r) -> namesProperty(se, r, true));
		j.put(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, TypeJobs::getBaseTypePointsCount);
		j.put(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, (se, r) -> new Wire.Reply(BP.msgQueryLoadMemoryRespFields())
				.body(DatagramBase.datagram_query_load_memory_resp.newBuilder().setFlag(se.server.data.loadMemory).build()));
		j.put(GoldenMsgID.MSG_SET_LOAD_MEMORY, TypeJobs::setLoadMemory);
		j.put(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, TypeJobs::queryNeedMemorySize);
		j.put(GoldenMsgID.MSG_GET_EQUATION_BY_ID, TypeJobs::getEquationById);
		j.put(GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, TypeJobs::getEquationByFileName);
		j.put(GoldenMsgID.MSG_GET_EQUATIONS_PROP, TypeJobs::getEquationsProperties);
		j.put(GoldenMsgID.MSG_GET_EQUATION_GRAPH_COUNT, (se, r) -> {
			DatagramEquation.datagram_get_equation_graph_count q = DatagramEquation.datagram_get_equation_graph_count.parseFrom(r.payload);
			return new Wire.Reply(EP.msgEquationGraphCountRespFields()).cnt(graph(se.server.data, q.getFlag(), q.getId()).size());
		});
		j.put(GoldenMsgID.MSG_GET_EQUATION_GRAPH_DATAS, TypeJobs::getEquationGraphDatas);
	}

	private static NamedType type(StubData data, String name) {
		NamedType t = data.namedTypes.get(name);
		if (t == null)
			throw refuse(GoldenError.GoE_NOT_EXIST_NAMED_TYPE);
		return t;
	}

	/** The length of a field of the type: fixed by the type, given for strings and blobs. */
	private static int fieldLength(RtdbType type, int given) {
		if (type == null)
			throw refuse(GoldenError.GoE_INVALID_DATA_TYPE);
		switch (type) {
		case RTDB_BOOL: case RTDB_UINT8: case RTDB_INT8: case RTDB_CHAR: return 1;
		case RTDB_UINT16: case RTDB_INT16: case RTDB_REAL16: return 2;
		case RTDB_UINT32: case RTDB_INT32: case RTDB_REAL32: return 4;
		case RTDB_INT64: case RTDB_REAL64: case RTDB_COOR: case RTDB_DateTime: return 8;
		case RTDB_STRING: case RTDB_BLOB:
			if (given <= 0)
				throw refuse(GoldenError.GoE_INVALID_NAMED_TYPE_FIELD_LENGTH);
			return given;
		default:
			throw refuse(GoldenError.GoE_INVALID_DATA_TYPE);
		}
	}

	/** Checks field names (valid, no two alike) and sets each field's length. */
	private static void checkFields(Collection<NamedDataTypeField> fields) {
		if (fields.isEmpty())
			throw refuse(GoldenError.GoE_INVALID_NAMED_TYPE_FIELD_COUNT);
		Set<String> names = new HashSet<>();
		for (NamedDataTypeField f : fields) {
			if (!NAME.matcher(f.getFieldName()).matches())
				throw refuse(GoldenError.GoE_INVALID_NAMED_TYPE_FIELD_NAME);
			if (!names.add(f.getFieldName().toLowerCase()))
				throw refuse(GoldenError.GoE_REDUPLICATE_FIELD_NAME);
			f.setLength(fieldLength(f.getType(), f.getLength()));
		}
	}

	private static void checkNewName(StubData data, String name) {
		if (!NAME.matcher(name).matches())
			throw refuse(GoldenError.GoE_INVALID_NAMED_TYPE_NAME);
		for (String n : data.namedTypes.keySet())
			if (n.equalsIgnoreCase(name))
				throw refuse(GoldenError.GoE_REDUPLICATE_NAMED_TYPE);
	}

	// ------------------------------------------------------------------ named types

	private static Wire.Reply createNamedType(Session s, Wire.Request r) throws Exception {
		DatagramBase.datagram_create_named_type q = DatagramBase.datagram_create_named_type.parseFrom(r.payload);
		StubData data = s.server.data;
		NamedType t = new NamedType();
		t.name = ServerJobs.text(q.getName());
		t.desc = ServerJobs.text(q.getDesc());
		checkNewName(data, t.name);
		for (ByteString b : q.getFieldsList())
			t.fields.add(NamedDataTypeField.bytesToNamedDataTypeField(b.toByteArray()));
		checkFields(t.fields);
		data.namedTypes.put(t.name, t);
		return new Wire.Reply(BP.msgCreateNamedTypeRespFields(0, t.fields.size()));
	}

	/** Applies what the flag (header int1, ModifyNamedTypeEntity bits) names; nothing on a refusal. */
	private static Wire.Reply modifyNamedType(Session s, Wire.Request r) throws Exception {
		DatagramBase.datagram_modify_named_type q = DatagramBase.datagram_modify_named_type.parseFrom(r.payload);
		StubData data = s.server.data;
		NamedType t = null;
		for (NamedType o : data.namedTypes.values())
			if (o.name.equalsIgnoreCase(ServerJobs.text(q.getName())))
				t = o;
		if (t == null)
			throw refuse(GoldenError.GoE_NOT_EXIST_NAMED_TYPE);
		int flag = (int) r.int1;
		String newName = ServerJobs.text(q.getModifyName());
		if ((flag & MODIFY_NAME) != 0 && !newName.equalsIgnoreCase(t.name))
			checkNewName(data, newName);
		int n = t.fields.size();
		List<NamedDataTypeField> fields = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			NamedDataTypeField f = new NamedDataTypeField();
			f.setFieldName(t.fields.get(i).getFieldName());
			f.setType(t.fields.get(i).getType());
			f.setLength(t.fields.get(i).getLength());
			f.setDesc(t.fields.get(i).getDesc());
			fields.add(f);
		}
		// field names and descriptions come packed in fixed slots of 21 and 100 characters
		if ((flag & MODIFY_FIELD_NAME) != 0) {
			List<String> names = slots(q.getModifyFieldNamesCount() > 0 ? q.getModifyFieldNames(0) : ByteString.EMPTY, 21, n);
			for (int i = 0; i < n; i++)
				fields.get(i).setFieldName(names.get(i));
			checkFields(fields);
		}
		if ((flag & MODIFY_FIELD_DESC) != 0) {
			List<String> descs = slots(q.getModifyFieldDescsCount() > 0 ? q.getModifyFieldDescs(0) : ByteString.EMPTY, 100, n);
			for (int i = 0; i < n; i++)
				fields.get(i).setDesc(descs.get(i));
		}
		t.fields.clear();
		t.fields.addAll(fields);
		if ((flag & MODIFY_DESC) != 0)
			t.desc = ServerJobs.text(q.getModifyDesc());
		if ((flag & MODIFY_NAME) != 0 && !newName.equals(t.name)) {
			Map<String, NamedType> all = new LinkedHashMap<>(data.namedTypes);
			data.namedTypes.clear();
			for (NamedType o : all.values())
				data.namedTypes.put(o == t ? newName : o.name, o);
			for (StubData.Point p : data.points.values())
				if (t.name.equals(p.namedType))
					p.namedType = newName;
			t.name = newName;
		}
		return new Wire.Reply(BP.msgModifyNamedTypeRespFields(0));
	}

	/** count texts of size characters each, ended by the first 0 of their slot. */
	private static List<String> slots(ByteString packed, int size, int count) {
		String all = new String(packed.toByteArray(), ServerJobs.GBK);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			String slot = i * size >= all.length() ? "" : all.substring(i * size, Math.min(all.length(), (i + 1) * size));
			out.add(PointJobs.cut(slot));
		}
		return out;
	}

	private static Wire.Reply getNamedType(Session s, Wire.Request r) throws Exception {
		NamedType t = type(s.server.data, ServerJobs.text(DatagramBase.datagram_get_named_type.parseFrom(r.payload).getName()));
		return new Wire.Reply(BP.msgGetNamedTypeRespFields(t.fields.size(), t.desc, t.fields.toArray(new NamedDataTypeField[0])))
				.cnt(t.fields.size());
	}

	private static Wire.Reply removeNamedType(Session s, Wire.Request r) throws Exception {
		StubData data = s.server.data;
		NamedType t = type(data, DatagramBase.datagram_remove_named_type.parseFrom(r.payload).getName().toStringUtf8());
		for (StubData.Point p : data.points.values())
			if (t.name.equals(p.namedType))
				throw refuse(GoldenError.GoE_NAMED_TYPE_USED_WITH_POINT);
		for (StubData.Point p : data.recycled.values())
			if (t.name.equals(p.namedType))
				throw refuse(GoldenError.GoE_NAMED_TYPE_USED_WITH_RECYCLE_POINT);
		data.namedTypes.remove(t.name);
		return new Wire.Reply(BP.msgRemoveNamedTypeRespFields());
	}

	/** Names and field counts of the named types, as many as asked (header cnt). */
	private static Wire.Reply getAllNamedTypes(Session s, Wire.Request r) throws Exception {
		List<NamedType> all = new ArrayList<>(s.server.data.namedTypes.values());
		int n = Math.min(Math.max(r.cnt, 0), all.size());
		int[] counts = new int[n];
		String[] names = new String[n];
		for (int i = 0; i < n; i++) {
			counts[i] = all.get(i).fields.size();
			names[i] = all.get(i).name;
		}
		return new Wire.Reply(BP.msgGetAllNamedTypesRespFields(0, counts, names, n)).cnt(n);
	}

	private static Wire.Reply getNamedTypePointsCount(Session s, Wire.Request r) throws Exception {
		StubData data = s.server.data;
		NamedType t = type(data, DatagramBase.datagram_get_named_types_points_count.parseFrom(r.payload).getName().toStringUtf8());
		int n = 0;
		for (StubData.Point p : data.points.values())
			if (t.name.equals(p.namedType))
				n++;
		return new Wire.Reply(BP.msgGetNamedTypePointsCountRespFields()).cnt(n);
	}

	/** The named type of each point (of the recycle bin): name, its length, field count, error. */
	private static Wire.Reply namesProperty(Session s, Wire.Request r, boolean recycledPoints) throws Exception {
		StubData data = s.server.data;
		List<Integer> ids = recycledPoints ? DatagramBase.datagram_get_recycled_named_type_names_property.parseFrom(r.payload).getIdsList()
				: DatagramBase.datagram_get_named_type_names_property.parseFrom(r.payload).getIdsList();
		Map<Integer, StubData.Point> points = recycledPoints ? data.recycled : data.points;
		List<ByteString> names = new ArrayList<>();
		List<Integer> lens = new ArrayList<>(), counts = new ArrayList<>(), errors = new ArrayList<>();
		int ok = 0;
		for (int id : ids) {
			StubData.Point p = points.get(id);
			NamedType t = p == null || p.namedType == null ? null : data.namedTypes.get(p.namedType);
			ByteString name = t == null ? ByteString.EMPTY : ByteString.copyFromUtf8(t.name);
			names.add(name);
			lens.add(name.size());
			counts.add(t == null ? 0 : t.fields.size());
			errors.add(p == null ? GoldenError.GoE_POINT_NOT_FOUND.getErrcode() : t == null ? GoldenError.GoE_INVALID_NAMED_TYPE_ID.getErrcode() : 0);
			ok += t == null ? 0 : 1;
		}
		com.google.protobuf.MessageLite body = recycledPoints
				? DatagramBase.datagram_get_recycled_named_type_names_property_resp.newBuilder().addAllNames(names).addAllLens(lens)
						.addAllErrors(errors).addAllFieldcounts(counts).build()
				: DatagramBase.datagram_get_named_type_names_property_resp.newBuilder().addAllNames(names).addAllLens(lens)
						.addAllErrors(errors).addAllFieldcounts(counts).build();
		return new Wire.Reply(recycledPoints ? BP.msgGetRecycledNamedTypeNamesPropertyRespFields(ids.size())
				: BP.msgGetNamedTypeNamesPropertyRespFields(ids.size())).cnt(ok).body(body);
	}

	private static Wire.Reply getBaseTypePointsCount(Session s, Wire.Request r) throws Exception {
		RtdbType type = RtdbType.parse(DatagramBase.datagram_get_base_type_points_count.parseFrom(r.payload).getType());
		if (type == null)
			throw refuse(GoldenError.GoE_INVALID_DATA_TYPE);
		int n = 0;
		for (StubData.Point p : s.server.data.points.values())
			if (p.type == type)
				n++;
		return new Wire.Reply(BP.msgGetBaseTypePointsCountRespFields()).cnt(n);
	}

	// ------------------------------------------------------------------ load memory

	private static int checkFlag(int flag) {
		if ((flag & ~(LOAD_DESC | LOAD_DIGITS)) != 0)
			throw refuse(GoldenError.GoE_INVALID_PARAMETER);
		return flag;
	}

	private static Wire.Reply setLoadMemory(Session s, Wire.Request r) throws Exception {
		s.server.data.loadMemory = checkFlag(DatagramBase.datagram_set_load_memory.parseFrom(r.payload).getFlag());
		return new Wire.Reply(BP.msgSetLoadMemoryRespFields(s.server.data.loadMemory));
	}

	/** The bytes the points would take in memory with the properties the flag names loaded. */
	private static Wire.Reply queryNeedMemorySize(Session s, Wire.Request r) throws Exception {
		int flag = checkFlag(DatagramBase.datagram_query_need_memory_size.parseFrom(r.payload).getFlag());
		long size = 0;
		for (StubData.Point p : s.server.data.points.values()) {
			size += POINT_BYTES + p.tag.getBytes(ServerJobs.GBK).length + 1;
			if ((flag & LOAD_DESC) != 0)
				size += p.desc.getBytes(ServerJobs.GBK).length + 1;
			if ((flag & LOAD_DIGITS) != 0)
				size += 2;
		}
		return new Wire.Reply(BP.msgQueryNeedMemorySizeRespFields((int) size));
	}

	// ------------------------------------------------------------------ equations

	/** The equation of a calc point; a point without one answers count 0. */
	private static Wire.Reply getEquationById(Session s, Wire.Request r) throws Exception {
		int id = DatagramBase.datagram_get_equation_by_id.parseFrom(r.payload).getId();
		StubData.Point p = ValueJobs.point(s, id);
		Wire.Reply reply = new Wire.Reply(BP.msgGetEquationByIdResp(id)).cnt(p.equation == null ? 0 : 1);
		if (p.equation != null)
			reply.body(DatagramBase.datagram_get_equation_by_id_resp.newBuilder().setEquation(ByteString.copyFromUtf8(p.equation)).build());
		return reply;
	}

	/** The equation kept in a file of the stand-in's folder (a client path, see ServerJobs.file). */
	private static Wire.Reply getEquationByFileName(Session s, Wire.Request r) throws Exception {
		File f = ServerJobs.file(s, ServerJobs.text(DatagramBase.datagram_get_equation_by_file_name.parseFrom(r.payload).getFilename()));
		if (!f.isFile())
			throw refuse(GoldenError.GoE_FILE_INEXISTENCE);
		String equation = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
		return new Wire.Reply(BP.msgGetEquationByFileNameResp(f.getName())).cnt(1)
				.body(DatagramBase.datagram_get_equation_by_file_name_resp.newBuilder().setEquation(ByteString.copyFromUtf8(equation)).build());
	}

	private static Wire.Reply getEquationsProperties(Session s, Wire.Request r) throws Exception {
		List<Integer> ids = DatagramBaseLoad.datagram_get_equations_prpperty.parseFrom(r.payload).getIdsList();
		DatagramBaseLoad.datagram_get_equations_prpperty_resp.Builder b = DatagramBaseLoad.datagram_get_equations_prpperty_resp.newBuilder();
		int ok = 0;
		for (int id : ids) {
			StubData.Point p = s.server.data.points.get(id);
			b.addEquations(p == null || p.equation == null ? ByteString.EMPTY : ByteString.copyFromUtf8(p.equation));
			b.addErrors(p == null ? GoldenError.GoE_POINT_NOT_FOUND.getErrcode() : p.equation == null ? GoldenError.GoE_CALC_POINT_NOT_FOUND.getErrcode() : 0);
			ok += p == null || p.equation == null ? 0 : 1;
		}
		return new Wire.Reply(BP.msgGetEquationsPropRespFields(0, ids.size(), 0, new short[0], new String[0], new int[0])).cnt(ok).body(b.build());
	}

	/**
	 * The graph of a point (flag GOLDEN_GRAPH_ALL) as {id, parent id}: the point (parent 0), then
	 * the points its equation names and theirs in turn; a point already in the graph is not added again.
	 */
	private static List<int[]> graph(StubData data, int flag, int id) {
		if (flag != RtdbGraphFlag.GOLDEN_GRAPH_ALL.getNum())
			throw refuse(GoldenError.GoE_INVALID_PARAMETER);
		if (!data.points.containsKey(id))
			throw refuse(GoldenError.GoE_POINT_NOT_FOUND);
		List<int[]> graph = new ArrayList<>();
		graph.add(new int[] { id, 0 });
		Set<Integer> seen = new HashSet<>();
		seen.add(id);
		for (int i = 0; i < graph.size(); i++) {
			int parent = graph.get(i)[0];
			String equation = data.points.get(parent).equation;
			if (equation != null)
				for (int in : new Expression(data, equation).inputs)
					if (seen.add(in))
						graph.add(new int[] { in, parent });
		}
		return graph;
	}

	/**
	 * The vertices as GoldenEquationImpl.getEquationGraphDatas reads them: id, parent id, 80-byte tag,
	 * 100-byte error text. The client decodes a record before it checks the status, so a refusal
	 * answers one record: the requested id with the error's text.
	 */
	private static Wire.Reply getEquationGraphDatas(Session s, Wire.Request r) throws Exception {
		DatagramEquation.datagram_get_equation_graph_datas q = DatagramEquation.datagram_get_equation_graph_datas.parseFrom(r.payload);
		StubData data = s.server.data;
		Wire.Reply reply = new Wire.Reply(EP.msgEquationGraphDatasRespFields());
		MemoryStream out = new MemoryStream();
		try {
			List<int[]> graph = graph(data, q.getFlag(), q.getId());
			for (int[] v : graph) {
				StubData.Point p = data.points.get(v[0]);
				out.writeInt(v[0]);
				out.writeInt(v[1]);
				out.writeString(data.tables.get(p.table).name + "." + p.tag, 80);
				out.writeString("", 100);
			}
			reply.cnt(graph.size());
		} catch (GoldenServerStub.Refused e) {
			out.writeInt(q.getId());
			out.writeInt(0);
			out.writeString("", 80);
			out.writeString(e.error.getErrmsg(), 100);
			reply.ret(e.error.getErrcode());
		}
		return reply.body(DatagramEquation.datagram_get_equation_graph_datas_resp.newBuilder().setGraphDatas(ByteString.copyFrom(out.toByteArray())).build());
	}

	// ------------------------------------------------------------------ data file

	/** A "namedtype" or "namedpoint" record of the data file (format at the top of this class). */
	static void load(StubData data, String[] w) throws Exception {
		if (w[0].equals("namedtype")) {
			NamedType t = new NamedType();
			t.name = w[1];
			for (String spec : w[2].split(",")) {
				String[] f = spec.split(":");
				NamedDataTypeField field = new NamedDataTypeField();
				field.setFieldName(f[0]);
				field.setType(RtdbType.valueOf("RTDB_" + f[1]));
				field.setLength(f.length > 2 ? Integer.parseInt(f[2]) : 0);
				field.setDesc("");
				t.fields.add(field);
			}
			checkFields(t.fields);
			t.desc = StubData.rest(w, 3);
			data.namedTypes.put(t.name, t);
		} else {
			StubData.Point p = new StubData.Point();
			p.id = Integer.parseInt(w[1]);
			p.table = Integer.parseInt(w[2]);
			p.tag = w[3];
			p.type = RtdbType.RTDB_NamedTypeT;
			p.namedType = type(data, w[4]).name;
			p.desc = StubData.rest(w, 5);
			data.points.put(p.id, p);
		}
	}
}
