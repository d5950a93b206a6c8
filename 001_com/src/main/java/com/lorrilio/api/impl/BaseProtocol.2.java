/*
 * Builds the ordered field lists for request and reply messages about point types, real-time
 * tables and points. Most methods fill a protobuf datagram from DatagramBase and encode it to
 * bytes. They then return a fresh list holding the header from getMsgHeader2, the payload appended
 * by msgAddBytes under "len" and "buf_data", and finally the tail from getMsgTail. Request
 * builders take the lookup key, either an id or a name. Reply builders take an error code ret,
 * which goes in the header's third argument. The class declares no fields, and every method starts
 * from a new list, so no call depends on another having run first.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseProtocol extends Golden {

	/**
	 * Builds the request for recycled named-type name properties. The int array is boxed into a
	 * list because the generated addAllIds takes an Iterable. ids.length is also passed as the
	 * header's fourth argument, so three ids give a count of 3, and an empty array gives 0 with no
	 * ids. A null array throws NullPointerException at ids.length.
	 */
	public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyFields(int[] ids) {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_recycled_named_type_names_property.Builder builder = datagram_get_recycled_named_type_names_property
				.newBuilder();
		int count = ids.length;
		List<Integer> list_ids = new ArrayList<>();
		for (int id : ids) {
			list_ids.add(id);
		}
		builder.addAllIds(list_ids);
		datagram_get_recycled_named_type_names_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The header is made only after encoding because it needs bts.length. The same bts must
		// then be appended, or the length declared in the header would not match the payload that
		// follows it.
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0, 0, count,
				1, bts.length);
		w_fields.addAll(header_fields);
		// Appends the encoded datagram under the names "len" and "buf_data". The tail is added
		// after it, so the returned list always runs header, payload, tail.
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * The count argument only sets the starting capacity of three empty lists. Nothing is added to
	 * them, so the reply encodes empty repeated fields, and its header passes 0 as the count. The
	 * same empty list is handed to both addAllLens and addAllFieldcounts.
	 */
	public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyRespFields(int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_recycled_named_type_names_property_resp.Builder builderresp = datagram_get_recycled_named_type_names_property_resp
				.newBuilder();
		List<ByteString> names = new ArrayList<>(count);
		List<Integer> fields_count = new ArrayList<>(count);
		List<Integer> errors = new ArrayList<>(count);
		builderresp.addAllNames(names);
		builderresp.addAllLens(fields_count);
		builderresp.addAllErrors(errors);
		builderresp.addAllFieldcounts(fields_count);
		datagram_get_recycled_named_type_names_property_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(
				getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0, 0, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 获取指定名称的点类型对应的点数量。
	 * 
	 * @param name  点类型名称。
	 * @return 请求消息字段。
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgGetNamedTypePointsCountFields(String name) 
			throws UnsupportedEncodingException {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_named_types_points_count.Builder builder = datagram_get_named_types_points_count.newBuilder();
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		// len holds the UTF-8 byte size, not the character count. For example, "温度" is two
		// characters but six bytes, so len is 6. This request passes 3 as the header's second
		// argument.
		builder.setLen(names.size());
		datagram_get_named_types_points_count _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 3, 0, 0, 1,
				bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * The reply datagram is built with no field set. The header gets 0 in both the error-code and
	 * count positions, so this builder carries no result value.
	 */
	public List<GoldenField> msgGetNamedTypePointsCountRespFields() 
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_named_types_points_count_resp.Builder builderresp = datagram_get_named_types_points_count_resp
				.newBuilder();

		datagram_get_named_types_points_count_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 0, 0, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 获取指定的点类型对应的点数量。
	 * 
	 * @param type 点类型；
	 * @return 请求消息字段。
	 */
	public List<GoldenField> msgGetBaseTypePointsCountFields(short type) {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_base_type_points_count.Builder builder = datagram_get_base_type_points_count.newBuilder();
		// Widening a short to int keeps the sign, so a type of 5 is sent as 5 and -1 stays -1.
		int types = type;
		builder.setType(types);
		datagram_get_base_type_points_count _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// As with the named-type count request, the header's second argument is 3 and the count
		// argument is 0.
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 3, 0, 0, 1,
				bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * Same shape as the named-type count reply: an empty datagram, and a header with 0 for both
	 * the error code and the count.
	 */
	public List<GoldenField> msgGetBaseTypePointsCountRespFields() {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_base_type_points_count_resp.Builder builderresp = datagram_get_base_type_points_count_resp
				.newBuilder();
		datagram_get_base_type_points_count_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 0, 0, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 添加一个实时表。
	 * 
	 * @param name 实时表名称；
	 * @param desc 实时表描述；
	 * @param type 实时表类型。
	 * @return 请求消息字段。
	 * @throws UnsupportedEncodingException 表名称，或者是描述编码失败
	 * 
	 */
	public List<GoldenField> msgAppendTableFields(String name, String desc, int type) 
			throws UnsupportedEncodingException {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_append_table.Builder builder = datagram_append_table.newBuilder();
		// Name and description are each encoded as UTF-8, and their byte sizes go into len1 and
		// len2. A name "abc" gives len1 3, and an empty description gives len2 0 while still being
		// set.
		ByteString names = ByteString.copyFromUtf8(name);
		ByteString descs = ByteString.copyFromUtf8(desc);
		builder.setType(type);
		builder.setName(names);
		builder.setLen1(names.size());
		builder.setDesc(descs);
		builder.setLen2(descs.size());
		datagram_append_table _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// This name-carrying request passes 1 as the header's second argument, as the size,
		// property and removal requests keyed by name also do.
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1, 0, 0, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 添加表返回
	 * 
	 * @param ret 错误码
	 * @param id  表ID
	 */
	public List<GoldenField> msgAppendTableRespFields(int ret, int id) 
			throws UnsupportedEncodingException {
		// The new table id travels in the payload as tabid, and ret is passed as the header's
		// third argument.
		List<GoldenField> fields = new ArrayList<>();
		datagram_append_table_resp.Builder builderresp = datagram_append_table_resp.newBuilder();
		builderresp.setTabid(id);
		datagram_append_table_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1, ret, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 获取实时表数量。
	 */
	public List<GoldenField> msgTablesCountFields() {
		// Carries no datagram of its own. The whole message comes from the inherited
		// msgCommonFields, given the message id and 0.
		return msgCommonFields(GoldenMsgID.MSG_TABLES_COUNT, 0);
	}

	/**
	 * 返回实时表数量。
	 * 
	 * @param ret   错误码；
	 * @param count 实时表数量。
	 */
	public List<GoldenField> msgTablesCountRespFields(int ret, int count) {
		// The table count goes in the header's fourth argument, not in the payload. The datagram
		// is built with nothing set, and only its encoded length is recorded.
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_tables_count_resp.Builder builder = datagram_tables_count_resp.newBuilder();
		datagram_tables_count_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_TABLES_COUNT, 0, ret, count, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 获取实时表ID列表。
	 * 
	 * @param count 数组容量；
	 * @return 请求消息字段。
	 */
	public List<GoldenField> msgGetTablesFields(int count) {
		List<GoldenField> w_fields = new ArrayList<>();
		// Only header and tail: no datagram is encoded and msgAddBytes is not called, so the
		// length argument is 0. count, the capacity the caller asks for, goes in the fourth
		// argument.
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLES, 0, 0, count, 1, 0);
		w_fields.addAll(header_fields);
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 返回实时表ID列表。
	 * 
	 * @param ret   错误码；
	 * @param count 实时表数量；
	 * @param ids 实时表ID列表。
	 */
	public List<GoldenField> msgGetTablesRespFields(int ret, int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_tables_resp.Builder builderresp = datagram_get_tables_resp.newBuilder();
		// The list is presized to ids.length, and every id is copied regardless of count. count is
		// passed as both the fourth and fifth header arguments. For example, ret 0 with count 4
		// gives the arguments 0, 0, 4, 4 and the payload length. A null ids throws
		// NullPointerException.
		List<Integer> idslist = new ArrayList<>(ids.length);
		for (int id : ids) {
			idslist.add(id);
		}
		builderresp.addAllTabids(idslist);
		datagram_get_tables_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES, 0, ret, count, count, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 根据实时表 id 获取该实时表中点的数量。
	 * 
	 * @param id 实时表 id。
	 */
	public List<GoldenField> msgGetTableSizeByIdFields(int id) {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_table_size_by_id.Builder builder = datagram_get_table_size_by_id.newBuilder();
		// The table id is the only field of this request, and the header's second argument is 0,
		// as in the other id-keyed requests.
		builder.setTabid(id);
		datagram_get_table_size_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0, 0, 0, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 返回点数量。
	 * 
	 * @param ret  错误码；
	 * @param size 点数量。
	 */
	public List<GoldenField> msgGetTableSizeByIdRespFields(int ret, int size) {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_table_size_by_id_resp.Builder builderresp = datagram_get_table_size_by_id_resp.newBuilder();
		// The point count goes into the payload as tabsize, with ret in the header. This differs
		// from the by-name variant, which carries its count in the header.
		builderresp.setTabsize(size);
		datagram_get_table_size_by_id_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0, ret, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 根据实时表名称获取该实时表中点的数量。
	 * 
	 * @param name 实时表名称。
	 * @return Field
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgGetTableSizeByNameFields(String name) 
			throws UnsupportedEncodingException {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_table_size_by_name.Builder builder = datagram_get_table_size_by_name.newBuilder();
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		// len is the UTF-8 byte size of the table name, so a three-character ASCII name gives 3.
		builder.setLen(names.size());
		datagram_get_table_size_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1, 0, 0, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 返回点数量
	 * 
	 * @param ret 错误码；
	 * @param cnt 点数量。
	 * @return RSP
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgGetTableSizeByNameRespFields(int ret, int cnt) 
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_table_size_by_name_resp.Builder builderresp = datagram_get_table_size_by_name_resp.newBuilder();
		// The datagram stays empty; cnt is passed as the header's fourth argument and ret as the
		// third, in the same way as msgTablesCountRespFields.
		datagram_get_table_size_by_name_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1, ret, cnt, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 根据实时表 id 获取实时表的表名、描述和类型。
	 * 
	 * @param id 实时表 id。
	 */
	public List<GoldenField> msgGetTablePropByIdFields(int id) {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_table_property_by_id.Builder builder = datagram_get_table_property_by_id.newBuilder();
		// Requests a table's name, description and type by its numeric id alone.
		builder.setTabid(id);
		datagram_get_table_property_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0, 0, 0, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 返回实时表的表名、描述和类型。
	 * 
	 * @param ret  错误码；
	 * @param name 实时表表名；
	 * @param desc 实时表描述；
	 * @param type 实时表类型。
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgGetTablePropByIdRespFields(int ret, String name, String desc, int type) 
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_table_property_by_id_resp.Builder builderresp = datagram_get_table_property_by_id_resp
				.newBuilder();
		// Both strings are encoded as UTF-8. Only len1 is set, taken from the name's byte size;
		// the description goes without a length field of its own. For an empty name and desc "x",
		// len1 is 0.
		ByteString names = ByteString.copyFromUtf8(name);
		ByteString descs = ByteString.copyFromUtf8(desc);
		builderresp.setName(names);
		builderresp.setDesc(descs);
		builderresp.setType(type);
		builderresp.setLen1(names.size());
		datagram_get_table_property_by_id_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// This reply passes 0 as the header's fifth argument, where most other builders here pass
		// 1.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0, ret, 0, 0, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 根据实时表名称获取实时表的 id、描述和类型。
	 * 
	 * @param name 实时表名称。
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgGetTablePropByNameFields(String name) 
			throws UnsupportedEncodingException {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_get_table_property_by_name.Builder builder = datagram_get_table_property_by_name.newBuilder();
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		// The name's UTF-8 byte size goes into len, as in the other name-keyed requests.
		builder.setLen(names.size());
		datagram_get_table_property_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1, 0, 0, 1,bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 根据实时表名称返回实时表的 id、描述和类型。
	 * 
	 * @param ret  错误码；
	 * @param id   实时表 id；
	 * @param type 实时表类型；
	 * @param desc 实时表描述。
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgGetTablePropByNameRespFields(int ret, int id, int type, String desc) 
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		datagram_get_table_property_by_name_resp.Builder builderresp = datagram_get_table_property_by_name_resp
				.newBuilder();
		// len is taken from the description's UTF-8 byte size, since the description is the only
		// string in this reply. The table id and type are set as plain integers.
		ByteString descs = ByteString.copyFromUtf8(desc);
		builderresp.setTabid(id);
		builderresp.setType(type);
		builderresp.setDesc(descs);
		builderresp.setLen(descs.size());
		datagram_get_table_property_by_name_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1, ret, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 添加点，只取每个数组的第一个元素。
	 * 
	 * @param base   基本点
	 * @param scan   扫描点
	 * @param calc   计算点
	 * @return 请求消息字段
	 */
	public List<GoldenField> msgInsertPointFields(boolean onsend, RtdbBasePoint[] base,RtdbScanPoint[] scan, RtdbCalcPoint[] calc) 
			throws Exception {
		List<GoldenField> list = new ArrayList<>();
		datagram_insert_point.Builder builder = datagram_insert_point.newBuilder();
		// Each array contributes only its element 0, turned into bytes by that point class's
		// static converter and copied into a ByteString. A null array or a null first element
		// leaves that datagram field unset. An empty array throws ArrayIndexOutOfBoundsException
		// at [0], and any elements past the first are ignored.
		if (base != null && base[0] != null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		if (scan != null && scan[0] != null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
		if (calc != null && calc[0] != null) {
			ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc[0]));
			builder.setCalc(c);
		}
		datagram_insert_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The header's fourth argument is 1, matching the single point carried, and the second
		// argument is 3.
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(header_fields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	public List<GoldenField> msgInsetPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<>();
		datagram_insert_point_resp.Builder builder = datagram_insert_point_resp.newBuilder();
		// The id returned by the insert goes in the payload, and ret in the header's third
		// argument.
		builder.setId(id);
		datagram_insert_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(header_fields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * 向服务器添加一个基本点。
	 * 
	 * @param tag   点名称；
	 * @param type  点类型；
	 * @param table 点所在的表 id；
	 * @param ms    写入 ms 标志（1 或 0）。
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgInsertBasePointFields(String tag, RtdbType type, int table, boolean ms) throws UnsupportedEncodingException {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_insert_base_point.Builder builder = datagram_insert_base_point.newBuilder();
		// The tag is sent as UTF-8 bytes, with its byte size in len. type.getNum() supplies the
		// numeric code for the RtdbType.
		ByteString tags = ByteString.copyFromUtf8(tag);
		builder.setTag(tags);
		builder.setType(type.getNum());
		builder.setLen(tags.size());
		// The boolean becomes a short, 1 for true and 0 for false, before it is stored in ms.
		builder.setMs((short) (ms ? 1 : 0));
		builder.setTabid(table);
		datagram_insert_base_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 1, 0, 0, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	/**
	 * 添加基本点完成
	 * 
	 * @param ret 错误码
	 * @param id  点ID
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgInsertBasePointRespFields(int ret, int id) 
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		datagram_insert_base_point_resp.Builder builderresp = datagram_insert_base_point_resp.newBuilder();
		// The new point's id goes into the payload. ret reaches the header, with 0 as the second
		// argument, whereas the request used 1.
		builderresp.setId(id);
		datagram_insert_base_point_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 0, ret, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 删除一个点。
	 * 
	 * @param id 点的ID
	 * @return GoldenField
	 */
	public List<GoldenField> msgRemovePointByIdFields(int id) {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_remove_point_by_id.Builder builder = datagram_remove_point_by_id.newBuilder();
		// Removal by id needs only the id field. The header's second argument is 0, unlike the
		// name-based removal below.
		builder.setId(id);
		datagram_remove_point_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, 0, 0, 1, bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

	public List<GoldenField> msgRemovePointByIdRespFields(int ret) {
		// Carries no datagram. The whole reply comes from the inherited msgCommonRespFields, given
		// the message id, 0 and the error code.
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, ret);
	}

	/**
	 * 根据点名称删除一个点。
	 * 
	 * @param name  点名称。
	 * @throws UnsupportedEncodingException
	 */
	public List<GoldenField> msgRemovePointByNameFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> w_fields = new ArrayList<>();
		datagram_remove_point_by_name.Builder builder = datagram_remove_point_by_name.newBuilder();
		// The point name is encoded as UTF-8 with its byte size in len, and the header's second
		// argument is 1, as in the other name-keyed requests.
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		builder.setLen(names.size());
		datagram_remove_point_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> header_fields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 1, 0, 0, 1,
				bts.length);
		w_fields.addAll(header_fields);
		msgAddBytes(w_fields, bts, "len", "buf_data");
		w_fields.add(getMsgTail());
		return w_fields;
	}

}
