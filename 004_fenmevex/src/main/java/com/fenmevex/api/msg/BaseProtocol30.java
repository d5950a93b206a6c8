/*
 * Builds the field lists for request and response messages about named types, point searches and
 * memory loading. Most methods fill a DatagramBase protobuf builder, serialize it, pass the byte
 * length as the last argument of getMsgHeader2, append the bytes with msgAddBytes under "len" and
 * "buf_data", and close with getMsgTail. Messages without a body are built from msgCommonFields or
 * from a header with length 0 and a tail. The shown methods read and write no instance fields, so
 * each call builds a fresh list from its arguments alone. One shared instance is handed out by
 * getInstance.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbSearchSort;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.protocol.DatagramBase;
import com.fenmevex.api.protocol.DatagramBase.*;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Private, so the only way to obtain an instance is getInstance.
	 */
	private BaseProtocol30() {
	}

	/**
	 * Stays null until the first getInstance call creates the instance.
	 */
	private static BaseProtocol30 baseProtocol = null;

	/**
	 * Synchronized so that two threads calling at the same time during the first use cannot both
	 * see null and create two instances; every later call returns the same object.
	 */
	public static synchronized BaseProtocol30 getInstance() {
		if (baseProtocol == null) {
			baseProtocol = new BaseProtocol30();
		}
		return baseProtocol;
	}

	@Override
	public List<RtdbField> msgGetNamedTypesCountFields() {
		// A request with no body: the common fields are built with length 0.
		return msgCommonFields(RtdbMsgID.MSG_GET_NAMED_TYPES_COUNT, 0);
	}

	@Override
	public List<RtdbField> msgGetNamedTypesCountRespFields() {
		// Header-only response: the body length is 0, so no bytes are appended and the tail
		// follows the header directly.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPES_COUNT, 3, 0, 0, 1, 0);
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgSearchExFields(String tag, String table,String desc, String unit,String src,
			String instr, String typeMask, int classof,int timeMask, int othermask, String otherMaskValue, 
			RtdbSearchSort sort, int count)
					throws UnsupportedEncodingException {
		// Each text filter is encoded as UTF-8 so the byte count stored in its length field
		// matches the bytes sent; for example, "é" takes 2 bytes here.
		datagram_search_ex.Builder builder = DatagramBase.datagram_search_ex.newBuilder();
		ByteString tagbts = ByteString.copyFromUtf8(tag);
		ByteString tablebts = ByteString.copyFromUtf8(table);
		ByteString descbts = ByteString.copyFromUtf8(desc);
		ByteString unitbts = ByteString.copyFromUtf8(unit);
		ByteString srcbts = ByteString.copyFromUtf8(src);
		ByteString instrbts = ByteString.copyFromUtf8(instr);
		ByteString typeMaskbts = ByteString.copyFromUtf8(typeMask);
		ByteString otherMaskValuebts = ByteString.copyFromUtf8(otherMaskValue);
		builder.setTag(tagbts);
		// Len1 through Len7 take the UTF-8 byte size of each buffer, not the Java string length
		// in chars.
		builder.setLen1(tagbts.size());
		
		builder.setTable(tablebts);
		builder.setLen2(tablebts.size());
		
		builder.setDesc(descbts);
		builder.setLen3(descbts.size());
		
		builder.setUnit(unitbts);
		builder.setLen4(unitbts.size());
		
		builder.setSource(srcbts);
		builder.setLen5(srcbts.size());
		
		builder.setInstrument(instrbts);
		builder.setLen6(instrbts.size());
		
		builder.setType(typeMaskbts);
		builder.setLen7(typeMaskbts.size());
		
		// The other-mask value is sent as bytes, while classof, timeMask and othermask are sent as
		// plain integers.
		builder.setOthervalue(otherMaskValuebts);
		
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		// The sort order travels as its numeric code from getNum, not as the enum name.
		builder.setSort(sort.getNum());
		
		datagram_search_ex _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The caller's count goes into the header, and the last argument is the body size; for
		// example, a 40-byte serialized body puts 40 in the header, and msgAddBytes appends
		// exactly those 40 bytes.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SEARCH_EX, 1, 0,
				count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgSearchExRespFields(int ret, int count, int[] ids) {
		// ret and count go into the header, and the found ids are written into the body.
		datagram_search_ex_resp.Builder builder =DatagramBase.datagram_search_ex_resp.newBuilder();
		// The ids are boxed into a list because the protobuf builder takes an Iterable of Integer
		// for a repeated field; their order is kept.
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids){
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		datagram_search_ex_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The last header argument is the length of the body serialized above.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SEARCH_EX, 1, ret,
				count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgSearchPointCountFields(String tag,String table,String desc, String unit,String src,
			String instr, String typeMask, int classof,int timeMask, int othermask, String otherMaskValue)
					throws UnsupportedEncodingException {
		datagram_search_points_count.Builder builder = DatagramBase.datagram_search_points_count.newBuilder();
		// getBytes() with no charset uses the JVM's default encoding, so each length field here
		// depends on that default and can differ from the UTF-8 counts in msgSearchExFields for
		// non-ASCII text.
		byte[] ta = tag.getBytes();
		ByteString tags = ByteString.copyFrom(ta);
		builder.setTag(tags);
		// The length is the byte count of the encoded buffer, not the number of characters in the
		// string.
		builder.setLen1(tags.size());

		byte[] tab = table.getBytes();
		ByteString tables = ByteString.copyFrom(tab);
		builder.setTable(tables);
		builder.setLen2(tables.size());

		byte[] de = desc.getBytes();
		ByteString descs = ByteString.copyFrom(de);
		builder.setDesc(descs);
		builder.setLen3(descs.size());

		byte[] un = unit.getBytes();
		ByteString units = ByteString.copyFrom(un);
		builder.setUnit(units);
		builder.setLen4(units.size());

		byte[] sr = src.getBytes();
		ByteString srcs = ByteString.copyFrom(sr);
		builder.setSource(srcs);
		builder.setLen5(srcs.size());
		
		byte[] in = instr.getBytes();
		ByteString instrs = ByteString.copyFrom(in);
		builder.setInstrument(instrs);
		builder.setLen6(instrs.size());

		byte[] ty = typeMask.getBytes();
		ByteString typeMasks = ByteString.copyFrom(ty);
		builder.setType(typeMasks);
		builder.setLen7(typeMasks.size());

		byte[] ot = otherMaskValue.getBytes();
		ByteString otherMaskValues = ByteString.copyFrom(ot);
		builder.setOthervalue(otherMaskValues);
		// The other-mask value carries its own length as Len8, so all eight text buffers here are
		// sent with a byte count.
		builder.setLen8(otherMaskValues.size());
		
		// The integer masks are set after all the text buffers; the protobuf message serializes
		// its fields the same way whatever order the setters are called in.
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);

		datagram_search_points_count _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgSearchPointCountRespFields() {
		// Nothing is set on the builder, so the body is the serialized form of an empty message,
		// and its length still goes into the header.
		datagram_search_points_count_resp.Builder builderresp = DatagramBase.datagram_search_points_count_resp.newBuilder();
		datagram_search_points_count_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msginsertNamedTypePointFields(boolean onSend,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, String name) throws Exception {
		datagram_insert_named_type_point.Builder builder = DatagramBase.datagram_insert_named_type_point.newBuilder();
		// Only the first element of each array is sent and any further elements are ignored; a
		// non-null but empty array makes base[0] throw ArrayIndexOutOfBoundsException.
		if(base != null && base[0] != null)
		{
			// The point is turned into bytes by RtdbBasePoint and carried as an opaque byte field
			// inside the protobuf body.
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		if(scan != null && scan[0] != null)
		{
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
		
		// The name is optional: when it is null, neither the name nor its length is set in the
		// body.
		if(name != null )
		{
			ByteString names = ByteString.copyFromUtf8(name);
			builder.setName(names);
			builder.setLen(names.size());
		}
		
		datagram_insert_named_type_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msginsertNamedTypePointRespFields(int ret, int id) {
		datagram_insert_named_type_point_resp.Builder builderresp = DatagramBase.datagram_insert_named_type_point_resp.newBuilder();
		// The new point's id travels in the body, while ret goes into the header.
		builderresp.setId(id);
		datagram_insert_named_type_point_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, ret, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetAllNamedTypesFields(int count) {
		// A request with no body; only the header carries the count.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ALL_NAMED_TYPES,
				3, 0, count, 1, 0);
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetAllNamedTypesRespFields(int ret,
			int[] fieldCounts, String[] names, int count) {
		datagram_get_all_named_types_resp.Builder builderresp = 
				DatagramBase.datagram_get_all_named_types_resp.newBuilder();
		// Both arrays are copied in their input order into the two repeated fields of the
		// response.
		List<Integer> fieldCountslist =
				new ArrayList<Integer>(fieldCounts.length);
		for(int i : fieldCounts)
		{
			fieldCountslist.add(i);
		}
		List<ByteString> nameslist = new ArrayList<ByteString>(names.length);
		for(String name : names)
		{
			// Names are encoded as UTF-8, unlike msgGetNamedTypeFields, which encodes as GBK.
			nameslist.add(ByteString.copyFromUtf8(name));
		}
		builderresp.addAllFieldcounts(fieldCountslist);
		builderresp.addAllNames(nameslist);
		datagram_get_all_named_types_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ALL_NAMED_TYPES,
				0, ret, count, count, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}


	@Override
	public List<RtdbField> msgGetNamedTypeFields(int count,String name)
			throws UnsupportedEncodingException {
		datagram_get_named_type.Builder builder =datagram_get_named_type.newBuilder();
		// The name is encoded as GBK, which is why this method can throw
		// UnsupportedEncodingException; the length is the GBK byte count, so a Chinese character
		// counts 2 bytes here against 3 in UTF-8.
		ByteString names = ByteString.copyFrom(name,"GBK");
		builder.setName(names);
		builder.setLen(names.size());
		datagram_get_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE, 3,
				0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetNamedTypeRespFields(int count,String desc,
			NamedDataTypeField[] fdb) throws Exception {
		datagram_get_named_type_resp.Builder builderresp = DatagramBase.datagram_get_named_type_resp.newBuilder();
		// The description is encoded as GBK, and the length field carries its GBK byte count.
		ByteString descs = ByteString.copyFrom(desc,"GBK");
		builderresp.setDesc(descs);
		builderresp.setLen(descs.size());
		// Each field definition is serialized by NamedDataTypeField and added as one entry of the
		// repeated fields list, in array order.
		for(int i=0;i<fdb.length;i++)
		{
			builderresp.addFields(ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fdb[i])));
		}
		datagram_get_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The last header argument is bts.length, matching the body appended by msgAddBytes.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE, 0, 0,
				count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgRemoveNamedTypeFields(String name)
			throws UnsupportedEncodingException {
		datagram_remove_named_type.Builder builder = DatagramBase.datagram_remove_named_type.newBuilder();
		// The name is encoded as UTF-8 here, while the get and modify requests encode names as
		// GBK.
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		builder.setLen(names.size());
		datagram_remove_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_REMOVE_NAMED_TYPE, 3, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgRemoveNamedTypeRespFields() {
		// The response body is an empty message; only its length, taken from the serialized bytes,
		// goes into the header.
		datagram_remove_named_type_resp.Builder builderresp = DatagramBase.datagram_remove_named_type_resp.newBuilder();
		datagram_remove_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_REMOVE_NAMED_TYPE, 3, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgModifyNamedTypeFields(String name,String modifyName, String modifyDesc,
			String mfName, String mfDesc,int field_count) throws UnsupportedEncodingException {
		datagram_modify_named_type.Builder builder = DatagramBase.datagram_modify_named_type.newBuilder();
		// All five strings are GBK-encoded, and only the type name also gets a length field.
		ByteString names = ByteString.copyFrom(name,"GBK");
		ByteString modifyNames = ByteString.copyFrom(modifyName , "GBK");
		ByteString modifyDescs = ByteString.copyFrom(modifyDesc , "GBK");
		ByteString mfNames = ByteString.copyFrom(mfName , "GBK");
		ByteString mfDescs = ByteString.copyFrom(mfDesc , "GBK");
		builder.setName(names);
		builder.setLen(names.size());
		builder.setModifyName(modifyNames);
		builder.setModifyDesc(modifyDescs);
		// Exactly one field name and one field description are added to the repeated lists on each
		// call.
		builder.addModifyFieldNames(mfNames);
		builder.addModifyFieldDescs(mfDescs);
		// These four flags are set to false on every call, whatever strings are passed in.
		builder.setIsmodifyNamenull(false);
		builder.setIsmodifyFieldNamenull(false);
		builder.setIsmodifyDescnull(false);
		builder.setIsmodifyFieldDescnull(false);
		datagram_modify_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_MODIFY_NAMED_TYPE, 1, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgModifyNamedTypeRespFields(int ret) {
		datagram_modify_named_type_resp.Builder builderresp = DatagramBase.datagram_modify_named_type_resp.newBuilder();
		datagram_modify_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The modify result code goes into the header; the body is an empty message.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_MODIFY_NAMED_TYPE, 1, ret, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgQueryLoadMemoryFields() {
		// The query carries no body, so the common fields are built with length 0.
		return msgCommonFields(RtdbMsgID.MSG_QUERY_LOAD_MEMORY,0);
	}

	@Override
	public List<RtdbField> msgQueryLoadMemoryRespFields() {
		// The flag is fixed at 0, so this response always reports 0 whatever the actual load state
		// is.
		int flag = 0;
		datagram_query_load_memory_resp.Builder builderresp = DatagramBase.datagram_query_load_memory_resp.newBuilder();
		builderresp.setFlag(flag);
		datagram_query_load_memory_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_QUERY_LOAD_MEMORY, 1, 0, 0,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgSetLoadMemoryFields(int flag) {
		datagram_set_load_memory.Builder builder = DatagramBase.datagram_set_load_memory.newBuilder();
		// The caller's flag is the body's only field; the header has count 0 and the serialized
		// body length.
		builder.setFlag(flag);
		datagram_set_load_memory _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SET_LOAD_MEMORY,
				0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgSetLoadMemoryRespFields(int flag) {
		datagram_set_load_memory_resp.Builder builderresp = DatagramBase.datagram_set_load_memory_resp.newBuilder();
		// The flag is copied into the body unchanged, with the same header layout as the request
		// built in msgSetLoadMemoryFields.
		builderresp.setFlag(flag);
		datagram_set_load_memory_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SET_LOAD_MEMORY,
				0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgQueryNeedMemorySizeFields(int flag) {
		datagram_query_need_memory_size.Builder builder = DatagramBase.datagram_query_need_memory_size.newBuilder();
		// The flag is the request's only field; its serialized length goes to the header.
		builder.setFlag(flag);
		datagram_query_need_memory_size _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_QUERY_NEED_MEMORY_SIZE,
				0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgQueryNeedMemorySizeRespFields(int size) {
		datagram_query_need_memory_size_resp.Builder builderresp = DatagramBase.datagram_query_need_memory_size_resp.newBuilder();
		// The size is the response's only field and travels in the body, not in the header.
		builderresp.setSize(size);
		datagram_query_need_memory_size_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_QUERY_NEED_MEMORY_SIZE,
				0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetNamedTypeNamesPropertyFields(int[] ids) {
		// The header count is taken from the array, so an ids array of {4, 9} sends count 2 and a
		// body with those two ids in order.
		int count = ids.length;
		datagram_get_named_type_names_property.Builder builder 
				= DatagramBase.datagram_get_named_type_names_property.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids){
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		datagram_get_named_type_names_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0, 0, count,
				1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

}
