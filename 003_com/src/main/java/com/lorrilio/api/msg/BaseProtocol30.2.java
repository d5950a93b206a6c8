/*
 * Builds outgoing request and response messages for table, named-type and point operations as flat
 * lists of GoldenField entries. Each method fills a DatagramBase protobuf builder from its
 * arguments and serializes it with toByteArray. It then emits the fields from getMsgHeader2
 * (message id, several integers and the payload length), then the payload through msgAddBytes
 * under the names len and buf_data, and finally getMsgTail. Every method that builds a payload
 * passes that same byte array's length to the header, so the two agree. The result code ret that
 * response builders receive is always passed to the header, never set on the payload.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides BaseAdapter's message builders; getMsgHeader2, msgAddBytes, getMsgTail and
 * msgCommonFields are not defined here and are reached through that superclass.
 */
public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Builds the named-type names property response. The count argument is used only as the
	 * initial capacity of the three lists names, fieldsCount and errors; the response carries
	 * whatever those lists hold when the builder is filled.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeNamesPropertyRespFields(int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp
				.newBuilder();

		List<ByteString> names = new ArrayList<>(count);
		List<Integer> fieldsCount = new ArrayList<>(count);
		List<Integer> errors = new ArrayList<>(count);

		// Each name adds its byte size to lens and its bytes to names in the same step, so the two
		// repeated fields stay index-aligned.
		for (ByteString nameBytes : names) {
			builderresp.addLens(nameBytes.size());
			builderresp.addNames(nameBytes);
		}

		builderresp.addAllErrors(errors);
		builderresp.addAllFieldcounts(fieldsCount);

		DatagramBase.datagram_get_named_type_names_property_resp _packet = builderresp
				.build();

		byte[] bts = _packet.toByteArray();

		// bts must already be serialized here because its length is the header's last argument;
		// the third and fourth header arguments are zero in this response.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP,
				0, 0, 0, 1, bts.length));

		// The payload fields are added after the header and the tail is added last, the order
		// every payload-carrying method in this class follows.
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a request for recycled named-type property names; every id is copied in order into
	 * the ids repeated field, and the id count also goes into the header.
	 */
	@Override
	public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyFields(
			int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_recycled_named_type_names_property.Builder builder = DatagramBase.datagram_get_recycled_named_type_names_property
				.newBuilder();

		// count feeds the header's fourth argument; for ids {4, 9} it is 2, matching the two
		// entries added below.
		int count = ids.length;

		List<Integer> listIds = new ArrayList<>();

		// Boxes each int so addAllIds can take a List<Integer>; order is preserved.
		for (int id : ids) {
			listIds.add(id);
		}

		builder.addAllIds(listIds);

		DatagramBase.datagram_get_recycled_named_type_names_property _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the recycled names property response with the same message shape as the non-recycled
	 * response, filling the repeated fields with addAll calls; count again only sizes the lists.
	 */
	@Override
	public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyRespFields(
			int count) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_recycled_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_named_type_names_property_resp
				.newBuilder();

		List<ByteString> names = new ArrayList<>(count);
		List<Integer> fieldsCount = new ArrayList<>(count);
		List<Integer> errors = new ArrayList<>(count);

		builderresp.addAllNames(names);

		builderresp.addAllLens(fieldsCount);

		builderresp.addAllErrors(errors);

		builderresp.addAllFieldcounts(fieldsCount);

		DatagramBase.datagram_get_recycled_named_type_names_property_resp _packet = builderresp
				.build();

		byte[] bts = _packet.toByteArray();

		// Unlike the matching request, whose header carries the id count, this response passes
		// zero in that position.
		fields.addAll(getMsgHeader2(
				GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0, 0, 0, 1,
				bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a request for the point count of a named type, sending the name GBK-encoded together
	 * with its byte length.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypePointsCountFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_named_types_points_count.Builder builder = DatagramBase.datagram_get_named_types_points_count
				.newBuilder();

		ByteString names = ByteString.copyFrom(name, "GBK");

		builder.setName(names);
		// len is the encoded byte count, not the character count: in GBK a two-character Chinese
		// name gives 4 bytes, while the ASCII name pump1 gives 5.
		builder.setLen(names.size());

		DatagramBase.datagram_get_named_types_points_count _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		// The second header argument is 3 in this request, the base-type count request and both
		// insert requests; the other methods here that call getMsgHeader2 pass 0 or 1.
		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 3, 0, 0, 1,
				bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the named-type points count response. Nothing is set on the builder and the header
	 * gets zeros in the result and count positions, so the output depends only on the message id
	 * and the serialized empty message.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypePointsCountRespFields()
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_named_types_points_count_resp.Builder builderresp = DatagramBase.datagram_get_named_types_points_count_resp
				.newBuilder();

		DatagramBase.datagram_get_named_types_points_count_resp _packet = builderresp
				.build();

		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(
				GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 0, 0, 0, 1,
				bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a request for the point count of a base point type.
	 */
	@Override
	public List<GoldenField> msgGetBaseTypePointsCountFields(short type) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_base_type_points_count.Builder builder = DatagramBase.datagram_get_base_type_points_count
				.newBuilder();

		// The short is widened to int with sign extension, so 5 stays 5 and -1 stays -1; no range
		// check is made.
		int types = type;

		builder.setType(types);

		DatagramBase.datagram_get_base_type_points_count _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 3, 0, 0, 1,
				bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Like the named-type count response, the builder is left empty and the header carries zeros
	 * for result and count.
	 */
	@Override
	public List<GoldenField> msgGetBaseTypePointsCountRespFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_base_type_points_count_resp.Builder builderresp = DatagramBase.datagram_get_base_type_points_count_resp
				.newBuilder();

		DatagramBase.datagram_get_base_type_points_count_resp _packet = builderresp
				.build();

		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(
				GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 0, 0, 0, 1,
				bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds an append-table request from a name, description and type; both strings are sent as
	 * raw bytes with their byte lengths in len1 and len2.
	 */
	@Override
	public List<GoldenField> msgAppendTableFields(String name, String desc,
			int type) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_append_table.Builder builder = DatagramBase.datagram_append_table
				.newBuilder();

		// getBytes() without a charset uses the platform default charset, while the name-based
		// lookups below encode with GBK, so a non-ASCII name yields the same bytes in both only
		// when the default is GBK.
		byte[] names = name.getBytes();
		byte[] descs = desc.getBytes();

		ByteString copyName = ByteString.copyFrom(names);

		ByteString copyDesc = ByteString.copyFrom(descs);

		builder.setType(type);

		builder.setName(copyName);
		// len1 and len2 come from the ByteString sizes, so they always equal the number of bytes
		// actually sent for each string.
		builder.setLen1(copyName.size());
		builder.setDesc(copyDesc);
		builder.setLen2(copyDesc.size());

		DatagramBase.datagram_append_table _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		// The second header argument is 1 for this request and for its response alike.
		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_APPEND_TABLE, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the append-table response: the new table id goes into the payload as tabid and ret
	 * into the header's result position.
	 */
	@Override
	public List<GoldenField> msgAppendTableRespFields(int ret, int id)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_append_table_resp.Builder builderresp = DatagramBase.datagram_append_table_resp
				.newBuilder();

		builderresp.setTabid(id);

		DatagramBase.datagram_append_table_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1, ret, 0, 1,
				bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Delegates to the inherited msgCommonFields with the message id and 0, so this layout depends
	 * on that helper rather than on getMsgHeader2 directly.
	 */
	@Override
	public List<GoldenField> msgTablesCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_TABLES_COUNT, 0);
	}

	/**
	 * Builds the tables count response; count travels in the header's fourth position and the
	 * builder is left empty.
	 */
	@Override
	public List<GoldenField> msgTablesCountRespFields(int ret, int count) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_tables_count_resp.Builder builder = DatagramBase.datagram_tables_count_resp
				.newBuilder();

		DatagramBase.datagram_tables_count_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_TABLES_COUNT, 0, ret, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds a get-tables request with no protobuf payload: the header is given length 0 and
	 * msgAddBytes is not called, so the list holds the header fields followed directly by the
	 * tail. count goes in the header's fourth position.
	 */
	@Override
	public List<GoldenField> msgGetTablesFields(int count) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_TABLES, 0, 0, count, 1, 0);
		wFields.addAll(headerFields);
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the get-tables response with the table ids in the payload, ret in the header's third
	 * position and count in its fourth.
	 */
	@Override
	public List<GoldenField> msgGetTablesRespFields(int ret, int count,
			int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_tables_resp.Builder builderresp = DatagramBase.datagram_get_tables_resp
				.newBuilder();

		// This list is presized from ids.length and filled from ids, so tabids carries every id. count
		// is passed as the header's fifth argument here, where other methods pass 1.
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for (int tabid : ids) {
			idslist.add(tabid);
		}

		builderresp.addAllTabids(idslist);

		DatagramBase.datagram_get_tables_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES, 0, ret, count,
				count, bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a request for a table's size by id, sending the id as tabid.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByIdFields(int id) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_size_by_id.Builder builder = DatagramBase.datagram_get_table_size_by_id
				.newBuilder();

		builder.setTabid(id);

		DatagramBase.datagram_get_table_size_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Same shape as the size-by-id request, under the real-size message id.
	 */
	@Override
	public List<GoldenField> msgGetTableRealSizeByIdFields(int id) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_real_size_by_id.Builder builder = DatagramBase.datagram_get_table_real_size_by_id
				.newBuilder();

		builder.setTabid(id);

		DatagramBase.datagram_get_table_real_size_by_id _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0, 0, 0, 1,
				bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * size goes into the payload as tabsize and ret into the header, whose count position stays 0.
	 */
	@Override
	public List<GoldenField> msgGetTableRealSizeByIdRespFields(int ret, int size) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_real_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_real_size_by_id_resp
				.newBuilder();

		builderresp.setTabsize(size);

		DatagramBase.datagram_get_table_real_size_by_id_resp _packet = builderresp
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID,
				0, ret, 0, 1, bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Mirrors the real-size response under the size-by-id message id.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByIdRespFields(int ret, int size) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_id_resp
				.newBuilder();

		builderresp.setTabsize(size);

		DatagramBase.datagram_get_table_size_by_id_resp _packet = builderresp
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0,
				ret, 0, 1, bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a size-by-name request with the name encoded in GBK and its byte length sent as len.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByNameFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_size_by_name.Builder builder = DatagramBase.datagram_get_table_size_by_name
				.newBuilder();

		// Java charset names are case-insensitive, so gbk selects the same encoding as GBK
		// elsewhere; getBytes with a charset name throws UnsupportedEncodingException if the JVM
		// lacks it.
		ByteString names = ByteString.copyFrom(name.getBytes("gbk"));

		builder.setName(names);
		builder.setLen(names.size());

		DatagramBase.datagram_get_table_size_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the size-by-name response; unlike the by-id responses, the size arrives as cnt and
	 * goes into the header's fourth position, leaving the payload empty.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByNameRespFields(int ret, int cnt)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_size_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_name_resp
				.newBuilder();

		DatagramBase.datagram_get_table_size_by_name_resp _packet = builderresp
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1,
				ret, cnt, 1, bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a request for a table's properties by id.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByIdFields(int id) {
		// 18 is only the list's initial capacity; it grows if the header, payload and tail fields
		// exceed it.
		List<GoldenField> wFields = new ArrayList<GoldenField>(18);

		DatagramBase.datagram_get_table_property_by_id.Builder builder = DatagramBase.datagram_get_table_property_by_id
				.newBuilder();

		builder.setTabid(id);

		DatagramBase.datagram_get_table_property_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the properties-by-id response with name and description encoded in GBK; the header
	 * passes 0 in its fifth position, where the other responses here pass 1 or, in the get-tables
	 * response, count.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByIdRespFields(int ret,
			String name, String desc, int type)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_property_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_id_resp
				.newBuilder();

		// Both strings are encoded before any builder field is set, so an unsupported charset
		// fails before the message is touched.
		ByteString names = ByteString.copyFrom(name, "GBK");

		ByteString descs = ByteString.copyFrom(desc, "GBK");

		builderresp.setName(names);
		builderresp.setDesc(descs);
		builderresp.setType(type);
		builderresp.setLen1(names.size());
		builderresp.setLen1(descs.size());

		DatagramBase.datagram_get_table_property_by_id_resp _packet = builderresp
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0,
				ret, 0, 0, bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds a request for a table's properties by name, GBK-encoded with its byte length.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByNameFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_property_by_name.Builder builder = DatagramBase.datagram_get_table_property_by_name
				.newBuilder();

		ByteString names = ByteString.copyFrom(name, "GBK");

		builder.setName(names);
		builder.setLen(names.size());

		DatagramBase.datagram_get_table_property_by_name _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}

	/**
	 * Builds the properties-by-name response: the GBK description and its byte length go into the
	 * payload and ret into the header.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByNameRespFields(int ret, int id,
			int type, String desc) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_table_property_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_name_resp
				.newBuilder();

		ByteString descs = ByteString.copyFrom(desc, "GBK");

		// The id is sent as tabid and the type as type.
		builderresp.setTabid(id);

		builderresp.setType(type);

		builderresp.setDesc(descs);
		builderresp.setLen(descs.size());

		DatagramBase.datagram_get_table_property_by_name_resp _packet = builderresp
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1,
				ret, 0, 1, bts.length));

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds an insert-point request from base, scan and calc point arrays. Each array contributes
	 * at most its first element, converted to bytes by its point class and stored as a bytes
	 * field; later elements are not read, and onsend is not read either.
	 */
	@Override
	public List<GoldenField> msgInsertPointFields(boolean onsend,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc)
			throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();

		DatagramBase.datagram_insert_point.Builder builder = DatagramBase.datagram_insert_point
				.newBuilder();

		// The array null check comes first so base[0] is read only when base exists; a null first
		// element leaves the base field unset.
		if (base != null && base[0] != null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint
					.basePointToByte(base[0]));
			builder.setBase(b);

		}
		if (scan != null && scan[0] != null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint
					.scanPointToByte(scan[0]));

			builder.setScan(s);

		}
		if (calc != null && calc[0] != null) {
			ByteString c = ByteString.copyFrom(RtdbCalcPoint
					.calcPointToByte(calc[0]));

			builder.setCalc(c);

		}

		DatagramBase.datagram_insert_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		// The fourth header argument is fixed at 1 whatever the array lengths are.
		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_INSERT_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	/**
	 * Same as msgInsertPointFields, except that the calc part is a RtdbMinCalcPoint converted with
	 * calcMinPointToByte and the message id is MSG_INSERT_MIN_POINT.
	 */
	@Override
	public List<GoldenField> msgInsertMinPointFields(boolean onsend,
			RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr,
			RtdbMinCalcPoint[] calcPtr) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();

		DatagramBase.datagram_insert_min_point.Builder builder = DatagramBase.datagram_insert_min_point
				.newBuilder();

		if (basePtr != null && basePtr[0] != null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint
					.basePointToByte(basePtr[0]));
			builder.setBase(b);

		}
		if (scanPtr != null && scanPtr[0] != null) {

			ByteString s = ByteString.copyFrom(RtdbScanPoint
					.scanPointToByte(scanPtr[0]));

			builder.setScan(s);

		}
		if (calcPtr != null && calcPtr[0] != null) {
			ByteString c = ByteString.copyFrom(RtdbMinCalcPoint
					.calcMinPointToByte(calcPtr[0]));

			builder.setCalc(c);

		}

		DatagramBase.datagram_insert_min_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		// Header arguments match the plain insert request: 3 in the second position and a fixed 1
		// in the fourth.
		List<GoldenField> headerFields = getMsgHeader2(
				GoldenMsgID.MSG_INSERT_MIN_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

}
