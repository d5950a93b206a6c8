package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBase.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request and response field lists for named-type, search and memory-load messages.
 */
public class BaseProtocol30 extends BaseAdapter{
	/**
	 * The private constructor forces callers to go through getInstance().
	 */
	private BaseProtocol30() {}
	
	private static BaseProtocol30 baseProtocol = null;
	
    /**
     * synchronized makes the lazy creation happen once even when several threads call this method
     * first at the same time.
     */
    public static synchronized BaseProtocol30 getInstance() { 
        if (baseProtocol == null) { 
        	baseProtocol = new BaseProtocol30(); 
        }   
        return baseProtocol; 
    }
	/**
	 * This request has no body; msgCommonFields builds the whole message from the message ID.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypesCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT,0);
	}

	@Override
	public List<GoldenField> msgGetNamedTypesCountRespFields() {
		// The response is only a header and a tail, with no body bytes.
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, 3, 0, 0, 1, 0));
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgSearchExFields(String tag, String table, String desc, String unit, String src, String instr, String typeMask,
			int classof,int timeMask, int othermask, String otherMaskValue, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		DatagramBase.datagram_search_ex.Builder builder = DatagramBase.datagram_search_ex.newBuilder();
		// Every string argument is dereferenced with no null check, so any null argument throws
		// NullPointerException before the message is built.
		ByteString tagbts =ByteString.copyFromUtf8(tag);
		ByteString tablebts= ByteString.copyFromUtf8(table);
		ByteString descbts=ByteString.copyFromUtf8(desc);
		ByteString unitbts=ByteString.copyFromUtf8(unit);
		ByteString srcbts =ByteString.copyFromUtf8(src);
		ByteString instrbts =ByteString.copyFromUtf8(instr);
		ByteString typeMaskbts =ByteString.copyFromUtf8(typeMask);
		ByteString otherMaskValuebts =ByteString.copyFromUtf8(otherMaskValue);
		
		builder.setTag(tagbts);
		// Each length field here is the UTF-16 char count from String.length(), not the UTF-8 byte
		// count of the ByteString beside it. The two agree only for ASCII; "é" gives length 1 but
		// 2 bytes. msgSearchPointCountFields uses the byte count instead.
		builder.setLen1(tag.length());
		builder.setTable(tablebts);
		builder.setLen2(table.length());
		builder.setDesc(descbts);
		builder.setLen3(desc.length());
		builder.setUnit(unitbts);
		builder.setLen4(unit.length());
		builder.setSource(srcbts);
		builder.setLen5(src.length());
		builder.setInstrument(instrbts);
		builder.setLen6(instr.length());
		builder.setType(typeMaskbts);
		builder.setLen7(typeMask.length());
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		builder.setOthervalue(otherMaskValuebts);
		builder.setSort(sort.getNum());
		
		datagram_search_ex _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		// The header carries the caller's count and the serialized body size, so the header must
		// be built after toByteArray().
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX, 1, 0, count, 1, bts.length);
		fields.addAll(headerFields);
		// The body is appended as a length field followed by the raw protobuf bytes, between the
		// header and the tail.
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	
	}

	@Override
	public List<GoldenField> msgSearchExRespFields(int ret, int count, int[] ids) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		DatagramBase.datagram_search_ex_resp.Builder builder = DatagramBase.datagram_search_ex_resp.newBuilder();
		datagram_search_ex_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		// The response body is built empty; ret and count go only into the header, and ids is not
		// used.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX, 1, ret, count, 1, 0);
		fields.addAll(headerFields);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	
	}
	

	@Override
	public List<GoldenField> msgSearchPointCountFields(String tag, String table, String desc, String unit, String src, String instr, String typeMask,
			int classof,int timeMask, int othermask, String otherMaskValue) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search_points_count.Builder builder = datagram_search_points_count.newBuilder();
		
		// String.getBytes() with no charset uses the platform default encoding, so the bytes sent,
		// and each lenN value taken from their size, can differ between hosts for non-ASCII text.
		byte[] ta = tag.getBytes();
		final ByteString tags = ByteString.copyFrom(ta);
		builder.setTag(tags);
		// This length is the encoded byte count, so it always matches the bytes placed in the tag
		// field.
		builder.setLen1(tags.size());
		
		byte[] tab = table.getBytes();
		final ByteString tables = ByteString.copyFrom(tab);
		builder.setTable(tables);
		builder.setLen2(tables.size());
		
		byte[] de = desc.getBytes();
		final ByteString descs = ByteString.copyFrom(de);
		builder.setDesc(descs);
		builder.setLen3(descs.size());
		
		byte[] un = unit.getBytes();
		final ByteString units = ByteString.copyFrom(un);
		builder.setUnit(units);
		builder.setLen4(units.size());
		
		byte[] sr = src.getBytes();
		final ByteString srcs = ByteString.copyFrom(sr);
		builder.setSource(srcs);
		builder.setLen5(srcs.size());
		
		byte[] in = instr.getBytes();
		final ByteString instrs = ByteString.copyFrom(in);
		builder.setInstrument(instrs);
		builder.setLen6(instrs.size());
		
		byte[] ty = typeMask.getBytes();
		final ByteString typeMasks = ByteString.copyFrom(ty);
		builder.setType(typeMasks);
		builder.setLen7(typeMasks.size());
		
		// Unlike msgSearchExFields, this message carries an explicit len8 for the other-mask
		// value.
		byte[] ot = otherMaskValue.getBytes();
		final ByteString otherMaskValues = ByteString.copyFrom(ot);
		builder.setOthervalue(otherMaskValues);
		builder.setLen8(otherMaskValues.size());
		
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		datagram_search_points_count _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msgSearchPointCountRespFields() {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_search_points_count_resp.Builder builderresp = datagram_search_points_count_resp.newBuilder();
		datagram_search_points_count_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	@Override
	public List<GoldenField> msginsertNamedTypePointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, String name) throws Exception {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_insert_named_type_point.Builder builder = datagram_insert_named_type_point.newBuilder();
		
		// Only the first element of base and scan is encoded; further elements are ignored. An
		// empty non-null array throws ArrayIndexOutOfBoundsException on base[0] or scan[0].
		if(base != null && base[0] != null) {
			final ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		
		if(scan != null && scan[0] != null) {
			final ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
	
		// When name is null, neither name nor len is set, so both stay at their protobuf defaults
		// in the sent body.
		if(name != null) {
			final ByteString names = ByteString.copyFromUtf8(name);
			builder.setName(names);
			builder.setLen(names.size());
		}
		
		datagram_insert_named_type_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msginsertNamedTypePointRespFields(int ret, int id) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_insert_named_type_point_resp.Builder builderresp = datagram_insert_named_type_point_resp.newBuilder();
		builderresp.setId(id);
		datagram_insert_named_type_point_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, ret, 0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The request is header-only. The requested count travels in the header, not in a body.
	 */
	@Override
	public List<GoldenField> msgGetAllNamedTypesFields(int count) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, 3, 0, count, 1, 0);
		wFields.addAll(headerFields);
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msgGetAllNamedTypesRespFields(int ret, int[] fieldCounts, String[] names, int count) throws UnsupportedEncodingException{
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_get_all_named_types_resp.Builder builderresp = datagram_get_all_named_types_resp.newBuilder();
		// fieldCounts and names are copied into separate repeated fields. Their pairing by index
		// relies on the caller passing arrays of equal length; nothing here checks it.
		List<Integer> fieldCountslist = new ArrayList<Integer> (fieldCounts.length);
		for(int field : fieldCounts) {
			fieldCountslist.add(field);
		}
		List<ByteString> nameslist = new ArrayList<ByteString>(names.length);
		for(String name : names) {
			// Type names are encoded as GBK here, while msgRemoveNamedTypeFields encodes the name
			// as UTF-8. A non-ASCII name therefore yields different bytes in the two messages.
			nameslist.add(ByteString.copyFrom(name, "GBK"));
		}
		builderresp.addAllFieldcounts(fieldCountslist);
		builderresp.addAllNames(nameslist);
		datagram_get_all_named_types_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The count value is passed in two header positions for this response, where the other
		// messages pass 1 in the second of them.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, 0, ret, count,count,  bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetNamedTypeFields(int count, String name) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_get_named_type.Builder builder = datagram_get_named_type.newBuilder();
		final ByteString names = ByteString.copyFrom(name, "GBK");
		builder.setName(names);
		builder.setLen(names.size());
		
		datagram_get_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE, 3, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	
	@Override
	public List<GoldenField> msgGetNamedTypeRespFields(int count, String desc, NamedDataTypeField[] fdb) throws Exception{
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_get_named_type_resp.Builder builderresp = datagram_get_named_type_resp.newBuilder();	
		final ByteString descs = ByteString.copyFrom(desc, "GBK");
		builderresp.setDesc(descs);
		builderresp.setLen(descs.size());
		// Each field definition is serialized on its own and added as one repeated byte entry, in
		// array order. A null fdb throws NullPointerException.
		for(int i = 0; i<fdb.length; i++) {
			builderresp.addFields(ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fdb[i])));
		}
		datagram_get_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The header length argument is 0 even though a non-empty body is appended after it,
		// unlike the other responses, which pass bts.length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE, 0, 0, count, 1, 0));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}



	@Override
	public List<GoldenField> msgRemoveNamedTypeFields(String name) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_named_type.Builder builder = datagram_remove_named_type.newBuilder();
		
		final ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		builder.setLen(names.size());
		
		datagram_remove_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_NAMED_TYPE, 3, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msgRemoveNamedTypeRespFields() {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_remove_named_type_resp.Builder builderresp = datagram_remove_named_type_resp.newBuilder();
		datagram_remove_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_NAMED_TYPE, 3, 0,0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgModifyNamedTypeFields(String name, String modifyName,
											   String modifyDesc, String mfName, String mfDesc, int field_count) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_modify_named_type.Builder builder = datagram_modify_named_type.newBuilder();
		
		final ByteString names = ByteString.copyFrom(name, "GBK");
		final ByteString modifyNames = ByteString.copyFrom(modifyName,"GBK");
		final ByteString modifyDescs = ByteString.copyFrom(modifyDesc,"GBK");
		final ByteString mfNames = ByteString.copyFrom(mfName, "GBK");
		final ByteString mfDescs = ByteString.copyFrom(mfDesc,"GBK");
		builder.setName(names);
		builder.setLen(names.size());
		builder.setModifyName(modifyNames);
		builder.setModifyDesc(modifyDescs);
		// Only one field name and one description are added, whatever field_count says;
		// field_count is not written to the message.
		builder.addModifyFieldNames(mfNames);
		builder.addModifyFieldDescs(mfDescs);
		// All four "is null" flags are always false, so every modification value is sent as
		// present. Empty strings are sent as empty values, not as absent ones.
		builder.setIsmodifyNamenull(false);
		builder.setIsmodifyFieldNamenull(false);
		builder.setIsmodifyDescnull(false);
		builder.setIsmodifyFieldDescnull(false);
		
		datagram_modify_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msgModifyNamedTypeRespFields(int ret) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_modify_named_type_resp.Builder builderresp = datagram_modify_named_type_resp.newBuilder();
		datagram_modify_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, 1, 0,0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgQueryLoadMemoryFields() {
		return msgCommonFields(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 0);
	}

	@Override
	public List<GoldenField> msgQueryLoadMemoryRespFields() {
		// The query-load-memory response always reports flag 0.
		final int flag = 0;
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_query_load_memory_resp.Builder builderresp = datagram_query_load_memory_resp.newBuilder();
		builderresp.setFlag(flag);
		datagram_query_load_memory_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 1, 0,0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	@Override
	public List<GoldenField> msgSetLoadMemoryFields(int flag) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_set_load_memory.Builder builder = datagram_set_load_memory.newBuilder();
		builder.setFlag(flag);
		datagram_set_load_memory _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// Set-load-memory messages use 0 in the second header position, where the
		// query-load-memory messages use 1.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msgSetLoadMemoryRespFields(int flag) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_set_load_memory_resp.Builder builderresp = datagram_set_load_memory_resp.newBuilder();
		builderresp.setFlag(flag);	
		datagram_set_load_memory_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	

	
	
	@Override
	public List<GoldenField> msgQueryNeedMemorySizeFields(int flag) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_query_need_memory_size.Builder builder = datagram_query_need_memory_size.newBuilder();
		builder.setFlag(flag);
		datagram_query_need_memory_size _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	@Override
	public List<GoldenField> msgQueryNeedMemorySizeRespFields(int size) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_query_need_memory_size_resp.Builder builderresp = datagram_query_need_memory_size_resp.newBuilder();
		builderresp.setSize(size);
		datagram_query_need_memory_size_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, 0, 0, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	

}
