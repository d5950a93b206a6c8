/*
 * Turns named-type, table, point, search, recycle-pool, memory-load and per-property requests and
 * responses into lists of GoldenField entries, with one method per direction and a shared message
 * ID for each pair. Most methods fill a generated protobuf builder, serialize it once with
 * toByteArray, and hand that array's size to the inherited getMsgHeader2. They then pass the same
 * array to msgAddBytes and end with getMsgTail. A few return only a header and tail, or delegate
 * wholly to the inherited msgCommonFields or msgCommonRespFields. Text reaches the body as UTF-8,
 * GBK or default-charset bytes depending on the method, and every explicit length field is the
 * size of the ByteString beside it. The only state is the lazily created instance behind
 * getInstance; each method otherwise builds its own builder and result list.
 */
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
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.lorrilio.api.protocol.DatagramBase.datagram_find_points;
import com.lorrilio.api.protocol.DatagramBase.datagram_find_points_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_get_recycled_points_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_purge_point;
import com.lorrilio.api.protocol.DatagramBase.datagram_recover_point;
import com.lorrilio.api.protocol.DatagramBase.datagram_remove_table_by_id;
import com.lorrilio.api.protocol.DatagramBase.datagram_remove_table_by_name;
import com.lorrilio.api.protocol.DatagramBase.datagram_remove_table_by_name_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_search_recycled_in_batches;
import com.lorrilio.api.protocol.DatagramBase.datagram_search_recycled_in_batches_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_search_recycled_points;
import com.lorrilio.api.protocol.DatagramBase.datagram_search_recycled_points_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_sort_points;
import com.lorrilio.api.protocol.DatagramBase.datagram_sort_points_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_update_point_property;
import com.lorrilio.api.protocol.DatagramBase.datagram_update_table_desc_by_id;
import com.lorrilio.api.protocol.DatagramBase.datagram_update_table_desc_by_name;
import com.lorrilio.api.protocol.DatagramBase.datagram_update_table_name;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.lorrilio.api.protocol.DatagramBaseLoad.*;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import lombok.extern.slf4j.Slf4j;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import static com.fenmevex.api.enums.GoldenMsgID.*;

/**
 * Builds the request and response field lists for named-type, search and memory-load messages.
 *
 * Each method here builds one message as a field list in a fixed order: header fields, then the
 * serialized protobuf body as a length plus bytes, then the tail field. Keep that order; the
 * header's last argument is always the body's byte length, so the body must be built before the
 * header.
 *
 * Builds wire frames for point insert, remove, property and search messages. Each frame is the
 * header, then the serialized protobuf body as a "len"/"buf_data" pair, then the tail. The header
 * is given the body length, so the body must be serialized before the header is built.
 *
 * Builds request and response field lists for the point and table protocol messages. Every builder
 * follows the same layout: header from getMsgHeader2, then the serialized protobuf body added
 * under "len" and "buf_data", then the tail. The last argument to getMsgHeader2 is always the body
 * length, so it must be taken from the final byte array.
 *
 * Builds field lists for the "get property" request/response messages. Every method yields the
 * same layout: header fields, then the serialized protobuf payload added as a "len"/"buf_data"
 * pair, then the tail field. Only the header's message ID and the payload type differ between
 * methods.
 *
 * Builders that pack property requests and responses (scans, instruments, sources,
 * compdev percents, digits, dates, typicals and limits) into protocol fields.
 *
 * 功能：
 * 1、消息解析、打包。
 *
 * Builds request and response frames for property queries, named-type creation and callback
 * removal. Every frame follows one order: header from getMsgHeader2, then the serialized protobuf
 * body added by msgAddBytes as "len" and "buf_data", then getMsgTail. The body length passed to
 * the header is always bts.length of that same body, so the body must be fully built and
 * serialized before the header is made.
 *
 * Each method builds one message as a list of fields in a fixed order: the header from
 * getMsgHeader2, then the protobuf body added by msgAddBytes, then the tail. Request and response
 * builders of the same kind share one GoldenMsgID.
 */
@Slf4j
public class BaseProtocol30 extends BaseAdapter{
	/**
	 * The constructor is private, so outside this class the only way to get an instance is
	 * getInstance, which keeps the whole program on one shared object.
	 */
	private BaseProtocol30() {}
	
	/**
	 * Holds the single instance after the first getInstance call. It stays null until then and is
	 * never reset to null by the code shown.
	 */
	private static BaseProtocol30 baseProtocol = null;
	
    /**
     * Creates the instance on the first call and returns the same object on every later call. The
     * method is synchronized on the class, so two threads that arrive together cannot both see
     * null and build two instances; without the lock the check and the assignment could
     * interleave.
     */
    public static synchronized BaseProtocol30 getInstance() { 
        if (baseProtocol == null) { 
        	baseProtocol = new BaseProtocol30(); 
        }   
        return baseProtocol; 
    }
	/**
	 * The named-type count request carries no arguments, so it delegates to the inherited
	 * msgCommonFields with the message ID and 0 and builds no protobuf body of its own.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypesCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT,0);
	}

	/**
	 * Builds the count response from a header and a tail only. No body is serialized, so the
	 * length position is 0, and the ret and count positions are also 0. The second header argument
	 * is 3, the value the named-type requests use.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypesCountRespFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, 3, 0, 0, 1, 0));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Search request with masks. Each of the eight strings is UTF-8 encoded first; seven of them
	 * are then set beside a length taken from the ByteString's size. The integer masks and the
	 * sort code are copied without any range check, and count travels in the header rather than
	 * the body. For tag "Ab" len1 is 2; for "é" it is 2 as well, because UTF-8 spends two bytes on
	 * that character.
	 */
	@Override
	public List<GoldenField> msgSearchExFields(String tag, String table, String desc, String unit, String src, String instr, String typeMask,
			int classof,int timeMask, int othermask, String otherMaskValue, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		DatagramBase.datagram_search_ex.Builder builder = DatagramBase.datagram_search_ex.newBuilder();
		// Converting every string before the first setter keeps the byte form and its length tied
		// to one ByteString object, so a length can never disagree with the bytes actually sent.
		ByteString tagbts =ByteString.copyFromUtf8(tag);
		ByteString tablebts= ByteString.copyFromUtf8(table);
		ByteString descbts=ByteString.copyFromUtf8(desc);
		ByteString unitbts=ByteString.copyFromUtf8(unit);
		ByteString srcbts =ByteString.copyFromUtf8(src);
		ByteString instrbts =ByteString.copyFromUtf8(instr);
		ByteString typeMaskbts =ByteString.copyFromUtf8(typeMask);
		ByteString otherMaskValuebts =ByteString.copyFromUtf8(otherMaskValue);
		
		builder.setTag(tagbts);
		// Each length field here is the UTF-8 byte count of the ByteString beside it, not the
		// UTF-16 char count from String.length(); "é" gives 2 bytes. msgSearchPointCountFields
		// also uses the byte count.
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
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		builder.setOthervalue(otherMaskValuebts);
		// sort.getNum() supplies the enum's numeric code. A null sort throws NullPointerException
		// here, before the message is built.
		builder.setSort(sort.getNum());
		
		datagram_search_ex _packet = builder.build();
		// The message is complete at this point. The header built next needs bts.length, so any
		// setter added after toByteArray would change the body without changing the length the
		// header announces.
		byte[] bts = _packet.toByteArray();
		
		// The second header argument is 1, ret is 0 and the caller's count fills the count
		// position. For count 100 the header carries 100 while the body holds only the filters.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX, 1, 0, count, 1, bts.length);
		fields.addAll(headerFields);
		// msgAddBytes must run after the header fields and before the tail, because the list is
		// read in order and the body sits between them.
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	
	}

	/**
	 * Search response. Each id is appended to the repeated ids field in array order, so the
	 * receiver sees them in the order the caller gave. For ids {3, 8} the body holds 3 then 8. A
	 * null ids array throws NullPointerException in the loop.
	 */
	@Override
	public List<GoldenField> msgSearchExRespFields(int ret, int count, int[] ids) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		DatagramBase.datagram_search_ex_resp.Builder builder = DatagramBase.datagram_search_ex_resp.newBuilder();
		for(int id:ids) {
			builder.addIds(id);
		}
		datagram_search_ex_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		// ret and count go into the header; the body holds the ids.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX, 1, ret, count, 1, 0);
		fields.addAll(headerFields);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	
	}
	

	/**
	 * Count-only search request. It takes the same eight filter strings and three masks as
	 * msgSearchExFields, adds len8 for the other-mask value, and carries neither a sort nor a
	 * count. Here the strings go through String.getBytes(), which uses the JVM default charset, so
	 * "é" is 2 bytes under a UTF-8 default and 1 byte under ISO-8859-1.
	 */
	@Override
	public List<GoldenField> msgSearchPointCountFields(String tag, String table, String desc, String unit, String src, String instr, String typeMask,
			int classof,int timeMask, int othermask, String otherMaskValue) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search_points_count.Builder builder = datagram_search_points_count.newBuilder();
		
		// Every filter follows one pattern: encode, wrap in a ByteString, set the value, then set
		// its length from that ByteString's size. The length therefore always matches the bytes
		// sent, whatever the charset produced.
		byte[] ta = tag.getBytes();
		final ByteString tags = ByteString.copyFrom(ta);
		builder.setTag(tags);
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
		
		// The other-mask value is the eighth string and the only one with len8; the other methods
		// that take it do not set that field.
		byte[] ot = otherMaskValue.getBytes();
		final ByteString otherMaskValues = ByteString.copyFrom(ot);
		builder.setOthervalue(otherMaskValues);
		builder.setLen8(otherMaskValues.size());
		
		// The three masks are plain integers and need no length fields.
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		datagram_search_points_count _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		// This method has no count parameter, so the header count position is 0, and the body
		// length comes from the array serialized just above.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Count response with no setters called. The body is whatever the empty datagram serializes
	 * to, and the header length is taken from that same array, so the two stay consistent even
	 * when it is zero bytes.
	 */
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
	
	/**
	 * Insert request for a named-type point. Only element 0 of base and of scan is serialized;
	 * later elements are ignored. A null array or a null first element leaves that part unset. The
	 * optional name is UTF-8 encoded with its byte length, and any exception from the point
	 * converters propagates out of the method.
	 */
	@Override
	public List<GoldenField> msginsertNamedTypePointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, String name) throws Exception {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_insert_named_type_point.Builder builder = datagram_insert_named_type_point.newBuilder();
		
		// The null check runs before the index, so a null array is skipped safely, but a
		// zero-length array still reaches base[0] and throws ArrayIndexOutOfBoundsException.
		if(base != null && base[0] != null) {
			// basePointToByte produces the point's byte form. The body carries those bytes
			// unchanged as one bytes field, so its layout is decided by the converter, not by this
			// method.
			final ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		
		if(scan != null && scan[0] != null) {
			final ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
	
		// When name is null, neither the name nor its length is set, so the body simply lacks both
		// fields.
		if(name != null) {
			final ByteString names = ByteString.copyFromUtf8(name);
			builder.setName(names);
			builder.setLen(names.size());
		}
		
		datagram_insert_named_type_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		// The second header argument is 3, as in the other named-type requests. Count is 0 even
		// though a point is being inserted.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Insert response. The new point id goes into the body and ret into the header, both under the
	 * same message ID as the request.
	 */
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
	 * Requests all named types with a header and tail only. The caller's count fills the header
	 * count position, and the length position is 0 because there is no body.
	 */
	@Override
	public List<GoldenField> msgGetAllNamedTypesFields(int count) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, 3, 0, count, 1, 0);
		wFields.addAll(headerFields);
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Packs the field counts and names as two repeated fields. Every count is copied, but null
	 * names are skipped, so names {"a", null, "b"} with three counts give three counts and two
	 * names. Names are GBK encoded, and copyFrom throws UnsupportedEncodingException if the JVM
	 * lacks that charset.
	 */
	@Override
	public List<GoldenField> msgGetAllNamedTypesRespFields(int ret, int[] fieldCounts, String[] names, int count) throws UnsupportedEncodingException{
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_get_all_named_types_resp.Builder builderresp = datagram_get_all_named_types_resp.newBuilder();
		List<Integer> fieldCountslist = new ArrayList<Integer> (fieldCounts.length);
		for(int field : fieldCounts) {
			fieldCountslist.add(field);
		}
		List<ByteString> nameslist = new ArrayList<ByteString>(names.length);
		// A null entry is dropped rather than sent as empty, which is why the names list can end
		// up shorter than the counts list.
		for(String name : names) {
			if (name != null)
				nameslist.add(ByteString.copyFrom(name, "GBK"));
		}
		builderresp.addAllFieldcounts(fieldCountslist);
		builderresp.addAllNames(nameslist);
		datagram_get_all_named_types_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// Count fills both count positions of the header, ret comes from the caller, and the
		// second argument is 0. For count 5 the header carries 5 and 5.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, 0, ret, count,count,  bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Looks up one named type by name. The name is GBK encoded, so a two-character Chinese name
	 * puts 4 in len, and the caller's count goes to the header with 3 as the second argument.
	 */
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
	
	
	/**
	 * Describes one named type. The GBK description comes first with its byte size, then one bytes
	 * entry per field definition in array order. Any exception from namedDataTypeFieldToByte
	 * propagates, and no list is returned. A null fdb throws NullPointerException at fdb.length.
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeRespFields(int count, String desc, NamedDataTypeField[] fdb) throws Exception{
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_get_named_type_resp.Builder builderresp = datagram_get_named_type_resp.newBuilder();	
		final ByteString descs = ByteString.copyFrom(desc, "GBK");
		builderresp.setDesc(descs);
		builderresp.setLen(descs.size());
		// Index order is kept, so fields[i] in the body is the byte form of fdb[i]; a receiver
		// that matches fields by position depends on this.
		for(int i = 0; i<fdb.length; i++) {
			builderresp.addFields(ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fdb[i])));
		}
		datagram_get_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The header length argument is bts.length, matching the body appended after it, as in
		// the other responses.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE, 0, 0, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}



	/**
	 * Removes a named type by name. Unlike the GBK lookup by name, this name is UTF-8 encoded, so
	 * each common Chinese character costs 3 bytes here instead of 2. A name such as "温度" gives len
	 * 6 here but 4 in msgGetNamedTypeFields.
	 */
	@Override
	public List<GoldenField> msgRemoveNamedTypeFields(String name) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_named_type.Builder builder = datagram_remove_named_type.newBuilder();
		
		// The length is taken from the encoded ByteString, not from name.length(), so it counts
		// bytes rather than chars.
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

	/**
	 * The remove response takes no arguments, so ret is always 0 in the header and the body is an
	 * empty message.
	 */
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

	/**
	 * Modify request for a named type. All five strings are GBK encoded, and only name gets a
	 * length field. Exactly one field name and one field description are added to the repeated
	 * lists. Any of the five strings that cannot be encoded aborts the build with
	 * UnsupportedEncodingException before the message exists.
	 */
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
		// addModifyFieldNames and addModifyFieldDescs each append a single entry, so one call can
		// change only one field's name and description.
		builder.addModifyFieldNames(mfNames);
		builder.addModifyFieldDescs(mfDescs);
		// The four flags are fixed to false whatever arguments arrive, so each modify value is
		// always marked as present.
		builder.setIsmodifyNamenull(false);
		builder.setIsmodifyFieldNamenull(false);
		builder.setIsmodifyDescnull(false);
		builder.setIsmodifyFieldDescnull(false);
		
		datagram_modify_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		// The second header argument is 1, unlike the 3 used by the get, insert and remove
		// named-type requests.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * The modify response carries only ret, placed in the header, and an empty body.
	 */
	@Override
	public List<GoldenField> msgModifyNamedTypeRespFields(int ret) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		datagram_modify_named_type_resp.Builder builderresp = datagram_modify_named_type_resp.newBuilder();
		datagram_modify_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, 1, ret,0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Memory-load query with no arguments, so it delegates to msgCommonFields with 0 and builds no
	 * body here.
	 */
	@Override
	public List<GoldenField> msgQueryLoadMemoryFields() {
		return msgCommonFields(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 0);
	}

	/**
	 * The response always carries flag 0, because flag is a local constant rather than a
	 * parameter; callers cannot change it through this method.
	 */
	@Override
	public List<GoldenField> msgQueryLoadMemoryRespFields() {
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
	
	/**
	 * Sends the caller's flag in the body, copied without a range check. The second header
	 * argument is 0.
	 */
	@Override
	public List<GoldenField> msgSetLoadMemoryFields(int flag) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_set_load_memory.Builder builder = datagram_set_load_memory.newBuilder();
		builder.setFlag(flag);
		datagram_set_load_memory _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Echoes the given flag in the body. There is no ret parameter, so the header ret position is
	 * 0.
	 */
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
	

	
	
	/**
	 * Puts flag in the body and zeros in the header's ret and count positions.
	 */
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

	/**
	 * The size value goes into the body only. Besides the message ID, the fifth argument 1 and the
	 * body length, the header carries zeros.
	 */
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

    /**
     * Requests names and properties for a list of named-type ids. proc.length becomes the header
     * count, so proc {4, 7, 9} gives count 3 and three ids in the body, in array order. A null
     * proc throws NullPointerException at proc.length.
     */
    @Override
    public List<GoldenField> msgGetNamedTypeNamesPropertyFields(int proc[]) {
        int length = proc.length;
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_names_property.Builder builder = DatagramBase.datagram_get_named_type_names_property.newBuilder();
        List<Integer> listProc = new ArrayList<Integer>();

        for (int temp : proc) {
            listProc.add(temp);
        }
        builder.addAllIds(listProc);

        DatagramBase.datagram_get_named_type_names_property packet = builder.build();
        byte[] v = packet.toByteArray();

        // The count comes from the array itself, unlike most property requests, which take a
        // separate count argument.
        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0,0, length, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetNamedTypeNamesPropertyRespFields(int proc) throws UnsupportedEncodingException {

        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp.newBuilder();

        List<ByteString> listNames = new ArrayList<ByteString>(proc);
        List<Integer> listFieldCounts = new ArrayList<Integer>(proc);
        List<Integer> listErrors = new ArrayList<Integer>(proc);

        for(ByteString temp : listNames)
        {
            builderresp.addLens(temp.size());
            builderresp.addNames(temp);
        }
        builderresp.addAllErrors(listErrors);
        builderresp.addAllFieldcounts(listFieldCounts);

        DatagramBase.datagram_get_named_type_names_property_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0,0, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Same layout as msgGetNamedTypeNamesPropertyFields under the recycled-names message ID. The
     * header count again equals the number of ids.
     */
    @Override
    public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyFields(int proc[]) {

        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_recycled_named_type_names_property.Builder builder = DatagramBase.datagram_get_recycled_named_type_names_property.newBuilder();
        int length = proc.length;
        List<Integer> listProc = new ArrayList<Integer>();

        for (int temp : proc) {
            listProc.add(temp);
        }

        builder.addAllIds(listProc);

        DatagramBase.datagram_get_recycled_named_type_names_property packet = builder.build();

        byte[] v = packet.toByteArray();

        // For proc {2, 5} the header count is 2 and the body holds 2 then 5.
        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0,0, length, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyRespFields(int proc)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_recycled_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_named_type_names_property_resp.newBuilder();

        List<ByteString> listNames = new ArrayList<ByteString>(proc);
        List<Integer> listLens = new ArrayList<Integer>(proc);
        List<Integer> listFieldCounts = new ArrayList<Integer>(proc);
        List<Integer> listErrors = new ArrayList<Integer>(proc);

        builderresp.addAllNames(listNames);
        builderresp.addAllLens(listLens);
        builderresp.addAllErrors(listErrors);
        builderresp.addAllFieldcounts(listFieldCounts);

        DatagramBase.datagram_get_recycled_named_type_names_property_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0,0, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Counts the points of one named type. The name is UTF-8 encoded with its byte length beside
     * it, and the second header argument is 3.
     */
    @Override
    public List<GoldenField> msgGetNamedTypePointsCountFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_types_points_count.Builder builder = DatagramBase.datagram_get_named_types_points_count.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        builder.setName(bs1);
        builder.setLen(bs1.size());

        DatagramBase.datagram_get_named_types_points_count packet = builder.build();

        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 3,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The response body is an empty message. The second header argument here is 0, not the 3 used
     * by the matching request.
     */
    @Override
    public List<GoldenField> msgGetNamedTypePointsCountRespFields() throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_types_points_count_resp.Builder builderresp = DatagramBase.datagram_get_named_types_points_count_resp.newBuilder();
        DatagramBase.datagram_get_named_types_points_count_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 0,0, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Carries the base type code in the body. The short is passed to setType as is, and the second
     * header argument is 3, as in the named-type count request.
     */
    @Override
    public List<GoldenField> msgGetBaseTypePointsCountFields(short type) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_base_type_points_count.Builder builder = DatagramBase.datagram_get_base_type_points_count.newBuilder();
        builder.setType(type);

        DatagramBase.datagram_get_base_type_points_count packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 3,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Takes no parameters, so the body is an empty message and the header holds zeros apart from
     * the message ID, the fifth argument and the length.
     */
    @Override
    public List<GoldenField> msgGetBaseTypePointsCountRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_base_type_points_count_resp.Builder builderresp = DatagramBase.datagram_get_base_type_points_count_resp.newBuilder();

        DatagramBase.datagram_get_base_type_points_count_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT,0,0,0,1,v.length));
        msgAddBytes(fields,v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    /**
     * Creates a table from a name, a description and a type. Name and description are encoded with
     * the default charset and set with their byte lengths; type is copied unchanged. For name "t1"
     * len1 is 2, and the second header argument is 1.
     */
    @Override
    public List<GoldenField> msgAppendTableFields(String name, String desc, int type) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_append_table.Builder builder = DatagramBase.datagram_append_table.newBuilder();
        // String.getBytes() with no argument uses the JVM default charset, so the byte counts for
        // non-ASCII names depend on the platform running this code.
        byte[] nameBytes = name.getBytes();
        byte[] descBytes = desc.getBytes();
        ByteString bs1 = ByteString.copyFrom(nameBytes);
        ByteString bs2 = ByteString.copyFrom(descBytes);
        builder.setType(type);
        builder.setName(bs1);
        builder.setLen1(bs1.size());
        builder.setDesc(bs2);
        builder.setLen2(bs2.size());

        DatagramBase.datagram_append_table packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The new table's id goes into tabid in the body and ret into the header. The exception in the
     * signature cannot arise from this body, since nothing here is encoded.
     */
    @Override
    public List<GoldenField> msgAppendTableRespFields(int ret, int id) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_append_table_resp.Builder builderresp = DatagramBase.datagram_append_table_resp.newBuilder();
        builderresp.setTabid(id);
        DatagramBase.datagram_append_table_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    /**
     * Table count request with no arguments; it delegates to msgCommonFields with 0.
     */
    @Override
    public List<GoldenField> msgTablesCountFields() {
        return msgCommonFields(GoldenMsgID.MSG_TABLES_COUNT, 0);
    }

    /**
     * The table count n is sent in the header count position, with ret beside it. The body is an
     * empty message built only so that its length can be passed.
     */
    @Override
    public List<GoldenField> msgTablesCountRespFields(int ret, int n) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_tables_count_resp.Builder builder = DatagramBase.datagram_tables_count_resp.newBuilder();

        DatagramBase.datagram_tables_count_resp packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_TABLES_COUNT, 0,ret, n, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;

    }

    /**
     * Header and tail only. n fills the count position, and the length position is 0 because no
     * body follows.
     */
    @Override
    public List<GoldenField> msgGetTablesFields(int n) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLES, 0,0, n, 1,0);
        wFields.addAll(list);
        wFields.add(getMsgTail());
        return wFields;

    }

    /**
     * Copies the table ids into tabids in array order. For ids {1, 4, 6} and n 3 the body holds
     * three ids and the header carries 3 in both count positions.
     */
    @Override
    public List<GoldenField> msgGetTablesRespFields(int ret, int n, int[] ids) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_tables_resp.Builder builderresp = DatagramBase.datagram_get_tables_resp.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builderresp.addAllTabids(listIds);

        DatagramBase.datagram_get_tables_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        // Passing n twice matches the all-named-types response, which also repeats its count in
        // both positions.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES,0, ret, n, n,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The body holds only the table id, and the second header argument is 0.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByIdFields(int id) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_id.Builder builder = DatagramBase.datagram_get_table_size_by_id.newBuilder();
        builder.setTabid(id);

        DatagramBase.datagram_get_table_size_by_id packet = builder.build();

        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Same shape as the size-by-id request under the real-size message ID; the body holds only
     * tabid.
     */
    @Override
    public List<GoldenField> msgGetTableRealSizeByIdFields(int id) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_real_size_by_id.Builder builder = DatagramBase.datagram_get_table_real_size_by_id.newBuilder();
        builder.setTabid(id);

        DatagramBase.datagram_get_table_real_size_by_id packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The real size goes into tabsize in the body, and ret goes into the header.
     */
    @Override
    public List<GoldenField> msgGetTableRealSizeByIdRespFields(int ret, int size) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_real_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_real_size_by_id_resp.newBuilder();
        builderresp.setTabsize(size);
        DatagramBase.datagram_get_table_real_size_by_id_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Size-by-id response. The size goes into the body's tabsize and ret into the header, under
     * the same ID as the request.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByIdRespFields(int ret, int size) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_id_resp.newBuilder();
        builderresp.setTabsize(size);
        DatagramBase.datagram_get_table_size_by_id_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Size by name. The name is UTF-8 encoded with its byte length, and the second header argument
     * is 1 rather than the 0 of the by-id form.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByNameFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_name.Builder builder = DatagramBase.datagram_get_table_size_by_name.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        builder.setName(bs1);
        builder.setLen(bs1.size());

        DatagramBase.datagram_get_table_size_by_name packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Unlike the by-id response, the count cnt goes into the header count position and the body is
     * an empty message.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByNameRespFields(int ret, int cnt) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_name_resp.newBuilder();
        DatagramBase.datagram_get_table_size_by_name_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        // The second argument 1 matches the by-name request; ret and cnt come straight from the
        // caller.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1,ret, cnt, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests a table's properties by id; the body carries only tabid.
     */
    @Override
    public List<GoldenField> msgGetTablePropByIdFields(int id) {
        // The initial capacity of 18 only presizes the list; the header, body and tail may add
        // more or fewer entries without harm.
        List<GoldenField> wFields = new ArrayList<GoldenField>(18);
        DatagramBase.datagram_get_table_property_by_id.Builder builder = DatagramBase.datagram_get_table_property_by_id.newBuilder();
        builder.setTabid(id);

        DatagramBase.datagram_get_table_property_by_id packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Returns a table's name, description and type. Both strings are UTF-8 encoded, and only the
     * name's byte length is written, as len1. The header passes 0 as its fifth argument where most
     * builders pass 1.
     */
    @Override
    public List<GoldenField> msgGetTablePropByIdRespFields(int ret, String name, String desc, int type)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_property_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_id_resp.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        ByteString bs2 = ByteString.copyFromUtf8(desc) ;
        builderresp.setName(bs1);
        builderresp.setDesc(bs2);
        builderresp.setType(type);
        // len1 is set last but still before build(), so it reaches the serialized body.
        builderresp.setLen1(bs1.size());

        DatagramBase.datagram_get_table_property_by_id_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0,ret, 0, 0,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Property lookup by name. The UTF-8 name goes in with its byte length, and the second header
     * argument is 1.
     */
    @Override
    public List<GoldenField> msgGetTablePropByNameFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_property_by_name.Builder builder = DatagramBase.datagram_get_table_property_by_name.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        builder.setName(bs1);
        builder.setLen(bs1.size());

        DatagramBase.datagram_get_table_property_by_name packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Returns id, type and the UTF-8 description with its byte length; the table name itself is
     * not sent back.
     */
    @Override
    public List<GoldenField> msgGetTablePropByNameRespFields(int ret, int id, int type, String desc)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_property_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_name_resp.newBuilder();
        ByteString bs2 = ByteString.copyFromUtf8(desc) ;

        builderresp.setTabid(id);
        builderresp.setType(type);
        builderresp.setDesc(bs2);
        builderresp.setLen(bs2.size());

        DatagramBase.datagram_get_table_property_by_name_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

	/**
	 * Point insert with base, scan and calc parts. Each part comes from element 0 of its array and
	 * stays unset when the array or that element is null. Any exception from the converters
	 * propagates and stops the build.
	 */
	@Override
	public List<GoldenField> msgInsertPointFields(boolean onsend, RtdbBasePoint[] base, RtdbScanPoint[] scan,
			RtdbCalcPoint[] calc) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_point.Builder builder = DatagramBase.datagram_insert_point.newBuilder();
		
		// A zero-length array passes the null check and then throws ArrayIndexOutOfBoundsException
		// at base[0].
		if(base!=null && base[0]!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		
		if(scan!=null && scan[0]!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
		if(calc!=null && calc[0]!=null) {
			ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc[0]));
			builder.setCalc(c);
		}

		DatagramBase.datagram_insert_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The second header argument is 3 and count is 1, matching the single point taken from
		// each array.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	/**
	 * Same as msgInsertPointFields except that the calc part is a RtdbMinCalcPoint, converted with
	 * calcMinPointToByte, under the min-point message ID.
	 */
	@Override
	public List<GoldenField> msgInsertMinPointFields(boolean onsend, RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr,
			RtdbMinCalcPoint[] calcPtr) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_min_point.Builder builder = DatagramBase.datagram_insert_min_point.newBuilder();
		
		if(basePtr!=null && basePtr[0]!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePtr[0]));
			builder.setBase(b);
			
		}
		
		if(scanPtr!=null && scanPtr[0]!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPtr[0]));
			builder.setScan(s);
		}
		if(calcPtr!=null && calcPtr[0]!=null) {
			// Only this line differs from the plain insert: the min converter decides the bytes of
			// the calc part.
			ByteString c = ByteString.copyFrom(RtdbMinCalcPoint.calcMinPointToByte(calcPtr[0]));
			builder.setCalc(c);
		}
		DatagramBase.datagram_insert_min_point _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MIN_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	/**
	 * Min-point insert response. The new id goes into the body and ret into the header with second
	 * argument 0, whereas the request uses 3.
	 */
	@Override
	public List<GoldenField> msgInsetMinPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_min_point_resp.Builder builder = DatagramBase.datagram_insert_min_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_min_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MIN_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	/**
	 * Same as msgInsertPointFields with a RtdbMaxCalcPoint calc part, converted with
	 * calcMaxPointToByte, under the max-point message ID.
	 */
	@Override
	public List<GoldenField> msgInsertMaxPointFields(boolean onsend, RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr,
			RtdbMaxCalcPoint[] calc) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_max_point.Builder builder = DatagramBase.datagram_insert_max_point.newBuilder();
		if(basePtr!=null && basePtr[0]!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePtr[0]));
			builder.setBase(b);
			
		}
		
		if(scanPtr!=null && scanPtr[0]!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPtr[0]));
			builder.setScan(s);
		}
		if(calc!=null && calc[0]!=null) {
			// The max converter decides the calc bytes; base and scan use the same converters as
			// the other inserts.
			ByteString c = ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc[0]));
			builder.setCalc(c);
		}
		DatagramBase.datagram_insert_max_point _packet = builder.build();

		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MAX_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	/**
	 * Max-point insert response. The id goes into the body and ret into the header with second
	 * argument 0.
	 */
	@Override
	public List<GoldenField> msgInsetMaxPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_max_point_resp.Builder builder = DatagramBase.datagram_insert_max_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_max_point_resp _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MAX_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	/**
	 * Plain point insert response. The id goes into the body, ret into the header, and the count
	 * position is 0.
	 */
	@Override
	public List<GoldenField> msgInsertPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_point_resp.Builder builder = DatagramBase.datagram_insert_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		
		return list;
	}
	
	/**
	 * Inserts a base point from a tag, type, table id and ms flag. The tag is UTF-8 encoded with
	 * its byte length, and type is sent as its enum code. The second header argument is 1.
	 */
	@Override
	public List<GoldenField> msgInsertBasePointFields(String tag, RtdbType type, int table, boolean ms)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		
		DatagramBase.datagram_insert_base_point.Builder builder = DatagramBase.datagram_insert_base_point.newBuilder();
		ByteString tags = ByteString.copyFromUtf8(tag);
		builder.setTag(tags);
		builder.setType(type.getNum());
		builder.setLen(tags.size());
		// The conditional has type short because 0 is a constant that fits in short, so true sends
		// 1 and false sends 0.
		builder.setMs(ms?(short) 1:0);
		builder.setTabid(table);
		DatagramBase.datagram_insert_base_point _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		wFields.add(tail);
		
		return wFields;
	}
	
	/**
	 * Base-point insert response. The id goes into the body and ret into the header.
	 */
	@Override
	public List<GoldenField> msgInsertBasePointRespFields(int ret, int id) throws UnsupportedEncodingException {
	    List<GoldenField> fields = new ArrayList<>();
	    DatagramBase.datagram_insert_base_point_resp.Builder builderresp = DatagramBase.datagram_insert_base_point_resp.newBuilder();
	    builderresp.setId(id);
	    DatagramBase.datagram_insert_base_point_resp _packet = builderresp.build();
	    byte[] bts = _packet.toByteArray();
	    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 0, ret, 0, 1, bts.length));
	    msgAddBytes(fields, bts, "len", "buf_data");
	    fields.add(getMsgTail());
	    return fields;
	}
	
	/**
	 * Remove by id. The body holds the id, and ret and count are 0.
	 */
	@Override
	public List<GoldenField> msgRemovePointByIdFields(int id) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_remove_point_by_id.Builder  builder = DatagramBase.datagram_remove_point_by_id.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_remove_point_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		wFields.add(tail);
		return wFields;
	}
	/**
	 * The response delegates to msgCommonRespFields with 0 and ret, so its layout is whatever that
	 * shared helper builds.
	 */
	@Override
	public List<GoldenField> msgRemovePointByIdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, ret);
	}
	
	/**
	 * Remove by name. The UTF-8 name goes in with its byte length, and the second header argument
	 * is 1, as in the other by-name requests.
	 */
	@Override
	public List<GoldenField> msgRemovePointByNameFields(String name) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_remove_point_by_name.Builder builder = DatagramBase.datagram_remove_point_by_name.newBuilder();
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		builder.setLen(names.size());
		DatagramBase.datagram_remove_point_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		wFields.add(tail);
		return wFields;
	}
	/**
	 * Delegates to msgCommonRespFields with 0 and ret.
	 */
	@Override
	public List<GoldenField> msgRemovePointByNameRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 0, ret);
	}
	
	/**
	 * Requests point properties for a list of ids. They are copied into the body in array order,
	 * and count goes to the header as given.
	 */
	@Override
	public List<GoldenField> msgGetPointsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBase.datagram_get_points_property.Builder builder = DatagramBase.datagram_get_points_property.newBuilder();
		List<Integer> idslist = new ArrayList<>(ids.length);
		for (int i = 0; i < ids.length; i++) {
			idslist.add(ids[i]);
		}
		builder.addAllIds(idslist);
		DatagramBase.datagram_get_points_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// count and ids.length are separate values here; the header carries the caller's count
		// even if the array length differs.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP, 1, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		wFields.add(tail);
		return wFields;
	}
	/**
	 * The caller's ret, count and size fill the header's ret, count and fifth positions, with
	 * second argument 3.
	 */
	@Override
	public List<GoldenField> msgGetPointsPropRespFields(boolean onsend, int ret, int count, int size,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc, int[] errors) throws Exception {
		
			List<GoldenField> fields = new ArrayList<>();
			DatagramBase.datagram_get_points_property_resp.Builder buider = DatagramBase.datagram_get_points_property_resp.newBuilder();
			
			DatagramBase.datagram_get_points_property_resp build = buider.build();
			byte[] bts = build.toByteArray();
			fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP, 3, ret, count, size, 0));
			msgAddBytes(fields, bts, "len", "buf_data");
			fields.add(getMsgTail());

			return fields;
	}
	/**
	 * Same as msgGetPointsPropFields under the max-point property message ID; the ids are copied
	 * in order and count goes to the header.
	 */
	@Override
	public List<GoldenField> msgGetMaxPointsPropField(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_get_max_points_property.Builder builder= DatagramBase.datagram_get_max_points_property.newBuilder();
		List<Integer> idslist = new ArrayList<>(ids.length);
		for(int i=0;i<ids.length;i++) {
			idslist.add(ids[i]);
		}
		builder.addAllIds(idslist);
		DatagramBase.datagram_get_max_points_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MAX_POINTS_PROP, 1, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		
		return wFields;
	}
	/**
	 * As in the plain points response, ret, count and size fill the header positions, with second
	 * argument 3.
	 */
	@Override
	public List<GoldenField> msgGetMaxPointsPropRespField(boolean onsend, int ret, int count, int size,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc, int[] errors) throws Exception {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_get_max_points_property_resp.Builder buider = DatagramBase.datagram_get_max_points_property_resp.newBuilder();

		DatagramBase.datagram_get_max_points_property_resp build = buider.build();
		byte[] bts = build.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MAX_POINTS_PROP, 3, ret, count, size, 0));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}
	
	/**
	 * Plain search with six text filters, each sent as default-charset bytes with its byte length,
	 * plus the sort code. The caller's count goes to the header.
	 */
	@Override
	public List<GoldenField> msgSearchFields(String tag, String table, String desc, String unit, String src,
			String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_search.Builder builder = DatagramBase.datagram_search.newBuilder();
		// getBytes() uses the JVM default charset, unlike msgSearchExFields, which uses UTF-8; the
		// same non-ASCII tag can therefore differ in length between the two requests.
		byte [] tags = tag.getBytes();
		byte [] tables = table.getBytes();
		byte [] descs = desc.getBytes();
		byte [] units = unit.getBytes();
		byte [] srcs = src.getBytes();
		byte [] instrs = instr.getBytes();
		ByteString ctag = ByteString.copyFrom(tags);
		ByteString ctable = ByteString.copyFrom(tables);
		ByteString cdesc = ByteString.copyFrom(descs);
		ByteString cunit = ByteString.copyFrom(units);
		ByteString csrc = ByteString.copyFrom(srcs);
		ByteString cinstr = ByteString.copyFrom(instrs);
		
		builder.setTag(ctag);
		builder.setLen1(ctag.size());
		builder.setTable(ctable);
		builder.setLen2(ctable.size());
		builder.setDesc(cdesc);
		builder.setLen3(cdesc.size());
		builder.setUnit(cunit);
		builder.setLen4(cunit.size());
		builder.setSource(csrc);
		builder.setLen5(csrc.size());
		builder.setInstrument(cinstr);
		builder.setLen6(cinstr.size());
		// The sort code is the last field set; a null sort throws NullPointerException here.
		builder.setSort(sort.getNum());
		
		DatagramBase.datagram_search _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH, 1, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}
	
	/**
	 * ids are copied in order. ret and count go into the header with second argument 1, and the
	 * fifth position stays 1.
	 */
	@Override
	public List<GoldenField> msgSearchRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_search_resp.Builder builderresp = DatagramBase.datagram_search_resp.newBuilder();
		List<Integer> idslist = new ArrayList<>(ids.length);
		for(int id:ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		wFields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH, 1, ret, count, 1, bts.length));
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}
	
	/**
	 * Same filters as msgSearchFields, plus start, which is copied into the body unchanged; count
	 * stays in the header.
	 */
	@Override
	public List<GoldenField> msgSearchInBatchesFields(int start, String tag, String table, String desc, String unit,
			String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBase.datagram_search_in_batches.Builder builder = DatagramBase.datagram_search_in_batches.newBuilder();
		byte [] ta=tag.getBytes();
		byte [] tab=table.getBytes();
		byte [] de=desc.getBytes();
		byte [] un=unit.getBytes();
		byte [] sr=src.getBytes();
		byte [] in=instr.getBytes();
		ByteString tags = ByteString.copyFrom(ta);
		ByteString tables = ByteString.copyFrom(tab);
		ByteString descs = ByteString.copyFrom(de);
		ByteString units = ByteString.copyFrom(un);
		ByteString srcs = ByteString.copyFrom(sr);
		ByteString instrs = ByteString.copyFrom(in);
		// start is the only field that separates this body from the plain search body.
		builder.setStart(start);
		builder.setTag(tags);
		builder.setLen1(tags.size());
		builder.setTable(tables);
		builder.setLen2(tables.size());
		builder.setDesc(descs);
		builder.setLen3(descs.size());
		builder.setUnit(units);
		builder.setLen4(units.size());
		builder.setSource(srcs);
		builder.setLen5(srcs.size());
		builder.setInstrument(instrs);
		builder.setLen6(instrs.size());
		builder.setSort(sort.getNum());
		
		DatagramBase.datagram_search_in_batches _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_IN_BATCHES, 1, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		wFields.add(tail);

		return wFields;
	}
	
	/**
	 * Batch search response. ids are copied in order, and count fills both count positions, with
	 * second argument 0.
	 */
	@Override
	public List<GoldenField> msgSearchInBatchesRespFields(int ret, int count, int[] ids)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBase.datagram_search_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_in_batches_resp.newBuilder();
		List<Integer> idslist = new ArrayList<>(ids.length);
		for(int id:ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_in_batches_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		
		// For count 50 the header carries 50 in both count positions, whereas msgSearchRespFields
		// puts 1 in the second of them.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_IN_BATCHES, 0, ret, count, count, bts.length));
		
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		fields.add(tail);

		return fields;
	}

    /**
     * Recycled-pool search. The second string goes into the full field with len2, where the table
     * search has a table field. All six strings are sent as default-charset bytes with their byte
     * lengths.
     */
    @Override
    public List<GoldenField> msgSearchRecycledFields(String tag, String full, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_search_recycled_points.Builder builder = datagram_search_recycled_points.newBuilder();
        byte[] tagBytes = tag.getBytes();
        byte[] fullBytes = full.getBytes();
        byte[] descBytes = desc.getBytes();
        byte[] unitBytes = unit.getBytes();
        byte[] instrBytes = instr.getBytes();
        byte[] srcBytes = src.getBytes();
        ByteString tags = ByteString.copyFrom(tagBytes);
        ByteString fulls = ByteString.copyFrom(fullBytes);
        ByteString descs = ByteString.copyFrom(descBytes);
        ByteString units = ByteString.copyFrom(unitBytes);
        ByteString instrs = ByteString.copyFrom(instrBytes);
        ByteString srcs = ByteString.copyFrom(srcBytes);
        builder.setTag(tags);
        builder.setLen1(tags.size());
        // full follows the same value-then-length pattern as the other filters, so len2 is its
        // byte count.
        builder.setFull(fulls);
        builder.setLen2(fulls.size());
        builder.setDesc(descs);
        builder.setLen3(descs.size());
        builder.setUnit(units);
        builder.setLen4(units.size());
        builder.setSource(srcs);
        builder.setLen5(srcs.size());
        builder.setInstrument(instrs);
        builder.setLen6(instrs.size());
        datagram_search_recycled_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED, 1, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Copies ids into the body in array order; a null ids array throws NullPointerException in the
     * loop.
     */
    @Override
    public List<GoldenField> msgSearchRecycledRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_search_recycled_points_resp.Builder builderresp = datagram_search_recycled_points_resp.newBuilder();
        List<Integer> idslist = new ArrayList<>(ids.length);
        for(int id : ids) {
            idslist.add(id);
        }
        builderresp.addAllIds(idslist);
        datagram_search_recycled_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The response header uses count in both count positions and carries the caller's ret,
        // as the table-removal response does.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED, 0, ret, count, count, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Adds start and the sort code to the recycled-search filters. The strings are again
     * default-charset bytes with byte lengths, and count goes to the header.
     */
    @Override
    public List<GoldenField> msgSearchRecycledInBatchesFields(int start, String tag, String full, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_search_recycled_in_batches.Builder builder = datagram_search_recycled_in_batches.newBuilder();
        byte[] tagBytes = tag.getBytes();
        byte[] fullBytes = full.getBytes();
        byte[] descBytes = desc.getBytes();
        byte[] unitBytes = unit.getBytes();
        byte[] instrBytes = instr.getBytes();
        byte[] srcBytes = src.getBytes();
        ByteString tags = ByteString.copyFrom(tagBytes);
        ByteString fulls = ByteString.copyFrom(fullBytes);
        ByteString descs = ByteString.copyFrom(descBytes);
        ByteString units = ByteString.copyFrom(unitBytes);
        ByteString instrs = ByteString.copyFrom(instrBytes);
        ByteString srcs = ByteString.copyFrom(srcBytes);
        builder.setStart(start);
        builder.setTag(tags);
        builder.setLen1(tags.size());
        builder.setFull(fulls);
        builder.setLen2(fulls.size());
        builder.setDesc(descs);
        builder.setLen3(descs.size());
        builder.setUnit(units);
        builder.setLen4(units.size());
        builder.setSource(srcs);
        builder.setLen5(srcs.size());
        builder.setInstrument(instrs);
        builder.setLen6(instrs.size());
        builder.setSort(sort.getNum());
        datagram_search_recycled_in_batches _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 1, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Batch recycled response. count fills both count positions, as in the other batch response.
     */
    @Override
    public List<GoldenField> msgSearchRecycledInBatchesRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_search_recycled_in_batches_resp.Builder builderresp = datagram_search_recycled_in_batches_resp.newBuilder();
        List<Integer> idslist = new ArrayList<>(ids.length);
        for(int id : ids) {
            idslist.add(id);
        }
        builderresp.addAllIds(idslist);
        datagram_search_recycled_in_batches_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 0, ret, count, count, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Remove table by id. The body holds the id, with second argument 0.
     */
    @Override
    public List<GoldenField> msgRemoveTableByIdFields(int id) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_remove_table_by_id.Builder builder = datagram_remove_table_by_id.newBuilder();
        builder.setId(id);
        datagram_remove_table_by_id _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgRemoveTableByIdRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, 0, ret);
    }

    /**
     * Remove table by name. The name is sent as default-charset bytes with its byte length.
     */
    @Override
    public List<GoldenField> msgRemoveTableByNameFields(String name) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_remove_table_by_name.Builder builder = datagram_remove_table_by_name.newBuilder();
        byte[] bytes = name.getBytes();
        ByteString names = ByteString.copyFrom(bytes);
        builder.setName(names);
        builder.setLen(names.size());
        datagram_remove_table_by_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The fifth header argument is 0 here, whereas the matching request passes 1.
     */
    @Override
    public List<GoldenField> msgRemoveTableByNameRespFields(int ret) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_remove_table_by_name_resp.Builder builderresp = datagram_remove_table_by_name_resp.newBuilder();
        datagram_remove_table_by_name_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The body is an empty message, and ret is placed in the header.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, 0, ret, 0, 0, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Property update with base, scan and calc parts. Each comes from element 0 of its array and
     * is left unset when the array or that element is null. The second header argument is 3.
     */
    @Override
    public List<GoldenField> msgUpdatePointPropFields(boolean onsend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_point_property.Builder builder = datagram_update_point_property.newBuilder();
        if(base != null && base[0] != null){
            ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
            builder.setBase(b);
        }
        if(scan != null && scan[0] != null){
            ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
            builder.setScan(s);
        }
        if(calc != null && calc[0] != null){
            ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc[0]));
            builder.setCalc(c);
        }
        datagram_update_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_POINT_PROP, 3, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgUpdatePointPropRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_POINT_PROP, 0, ret);
    }

    /**
     * Looks up points by name. Each name is GBK encoded with a trailing zero byte, and its size,
     * including that byte, goes into a parallel lens list. The caller's count goes to the header.
     */
    @Override
    public List<GoldenField> msgFindPointsFields(int count, String[] names) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_find_points.Builder builder = datagram_find_points.newBuilder();
        List<ByteString> nameslist = new ArrayList<>();
        List<Integer> lens = new ArrayList<>();
        for(int i = 0; i < names.length; i ++){
            // Concatenating "\0" before encoding puts a zero byte at the end of every name and
            // includes it in the length. "ab" becomes 3 bytes, and a two-character Chinese name
            // becomes 5 under GBK.
            ByteString str = ByteString.copyFrom(names[i] + "\0", "GBK");
            nameslist.add(str);
            lens.add(str.size());
        }
        // lens and names are filled in the same loop, so lens[i] is always the byte size of
        // names[i].
        builder.addAllLens(lens);
        builder.addAllNames(nameslist);
        datagram_find_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // count is taken from the caller and may differ from names.length; the body size still
        // follows the array.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS, 1, 0, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Find-points response. Four parallel arrays are copied index by index, so the repeated fields
     * stay aligned. ret, count and size fill the header.
     */
    @Override
    public List<GoldenField> msgFindPointsRespFields(int ret, int count, int size, int[] ids, int[] types, int[] classofs, short[] ms) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_find_points_resp.Builder builderresp = datagram_find_points_resp.newBuilder();
        // Every array is read at index i below ids.length. types, classofs and ms must be at least
        // that long or ArrayIndexOutOfBoundsException is thrown, and extra trailing elements are
        // ignored.
        for (int i = 0; i < ids.length; i++) {
            builderresp.addIds(ids[i]);
            builderresp.addTypes(types[i]);
            builderresp.addClassof(classofs[i]);
            builderresp.addMs(ms[i]);
        }
        datagram_find_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS, 0, ret, count, size, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Sort request. The ids are copied in order, followed by the numeric code of the chosen
     * GoldenTagFieldIndex and the flag, copied unchanged.
     */
    @Override
    public List<GoldenField> msgSortPointsFields(int count, int[] ids, GoldenTagFieldIndex index, int flag) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_sort_points.Builder builder = datagram_sort_points.newBuilder();
        for(int i = 0; i < ids.length; i++){
            builder.addIds(ids[i]);
        }
        // index.getNum() turns the enum into its wire number; a null index throws
        // NullPointerException here.
        builder.setIndex(index.getNum());
        builder.setFlag(flag);
        datagram_sort_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS, 1, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Sort response. ids are appended in the order given, so the receiver gets exactly the
     * caller's order; ret and count go into the header.
     */
    @Override
    public List<GoldenField> msgSortPointsRespFields(int ret, int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_sort_points_resp.Builder builderresp = datagram_sort_points_resp.newBuilder();
        for(int i = 0; i < ids.length; i++){
            builderresp.addIds(ids[i]);
        }
        datagram_sort_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS, 1, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Renames a table. The body carries the id and the UTF-8 name with its byte length.
     */
    @Override
    public List<GoldenField> msgUpdateTableNameFields(int id, String name) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_table_name.Builder builder = datagram_update_table_name.newBuilder();
        ByteString names = ByteString.copyFromUtf8(name);
        builder.setTabid(id);
        builder.setName(names);
        builder.setLen(names.size());
        datagram_update_table_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_NAME, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgUpdateTableNameRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_NAME, 0, ret);
    }

    /**
     * Updates a table's description by id. The description is sent as default-charset bytes with
     * its byte length.
     */
    @Override
    public List<GoldenField> msgUpdateTableDescByIdFields(int id, String desc) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_table_desc_by_id.Builder builder = datagram_update_table_desc_by_id.newBuilder();
        byte[] bytes = desc.getBytes();
        ByteString descValue = ByteString.copyFrom(bytes);
        builder.setTabid(id);
        builder.setDesc(descValue);
        builder.setLen(descValue.size());
        datagram_update_table_desc_by_id _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgUpdateTableDescByIdRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 0, ret);
    }

    /**
     * Updates a description by table name. Name and description are default-charset bytes, and
     * len1 and len2 are their byte sizes.
     */
    @Override
    public List<GoldenField> msgUpdateTableDescByNameFields(String name, String desc) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_table_desc_by_name.Builder builder = datagram_update_table_desc_by_name.newBuilder();
        byte[] names = name.getBytes();
        byte[] descs = desc.getBytes();
        ByteString copyName = ByteString.copyFrom(names);
        ByteString copyDesc = ByteString.copyFrom(descs);
        builder.setName(copyName);
        builder.setDesc(copyDesc);
        builder.setLen1(copyName.size());
        builder.setLen2(copyDesc.size());
        datagram_update_table_desc_by_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgUpdateTableDescByNameRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 0, ret);
    }

    /**
     * Restores a recycled point. The body carries the table id and the point id, set from tabid
     * and tagid.
     */
    @Override
    public List<GoldenField> msgRecoverPointFields(int tabid, int tagid) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_recover_point.Builder builder = datagram_recover_point.newBuilder();
        builder.setTabid(tabid);
        builder.setPointid(tagid);
        datagram_recover_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_RECOVER_POINT, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgRecoverPointRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_RECOVER_POINT, 0, ret);
    }

    /**
     * Purges one point by id. The body holds only the id.
     */
    @Override
    public List<GoldenField> msgPurgePointFields(int id) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_purge_point.Builder builder = datagram_purge_point.newBuilder();
        builder.setId(id);
        datagram_purge_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_PURGE_POINT, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Delegates to msgCommonRespFields with 0 and ret.
     */
    @Override
    public List<GoldenField> msgPurgePointRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_PURGE_POINT, 0, ret);
    }

    /**
     * The recycled count request has no arguments and delegates to msgCommonFields with 0.
     */
    @Override
    public List<GoldenField> msgGetRecycledPointsCountFields() {
        return msgCommonFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0);
    }

    /**
     * Returns only a header and a tail; no protobuf body is built for this response.
     */
    @Override
    public List<GoldenField> msgGetRecycledPointsCountRespFields(int ret, int count) {
        // The count goes in the header's count slot, beside ret.
        List<GoldenField> fields = new ArrayList<>();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0, ret, count, 1, 1));
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Header and tail only. count fills the count position and the length is 0.
     */
    @Override
    public List<GoldenField> msgGetRecycledPointsFields(int count) {
        List<GoldenField> wFields = new ArrayList<>();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0, 0, count, 1, 0);
        wFields.addAll(headerFields);
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Recycled ids response. The ids are copied in order, and count fills both count positions.
     */
    @Override
    public List<GoldenField> msgGetRecycledPointsRespFields(int ret, int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_recycled_points_resp.Builder builderresp = datagram_get_recycled_points_resp.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id : ids) {
            listIds.add(id);
        }
        builderresp.addAllIds(listIds);
        datagram_get_recycled_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // For ids {11, 12} with count 2 the header carries 2 twice and the body the two ids.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0, ret, count, count, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 11.回收池
     */
    /**
     * 获取基本点属性
     */
    @Override
    public List<GoldenField> msgGetRecycledPointPropFields(int id) {
        // The body holds only the point id, with second argument 0.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_recycled_point_property.Builder builder = datagram_get_recycled_point_property.newBuilder();
        builder.setId(id);
        datagram_get_recycled_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_RECYCLED_POINT_PROP, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取基本点MAX属性
     */
    @Override
    public List<GoldenField> msgGetRecycledMaxPointPropFields(int id) {
        // Same as the recycled property request under the max-point ID; the body holds only the
        // id.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_recycled_max_point_property.Builder builder = datagram_get_recycled_max_point_property.newBuilder();
        builder.setId(id);
        datagram_get_recycled_max_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_RECYCLED_MAX_POINT_PROP, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取基本点MAX属性返回
     */
    @Override
    public List<GoldenField> msgGetRecycledMaxPointPropRespFields(boolean onsend, int ret, RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbMaxCalcPoint calc) throws Exception {
        // Takes single objects rather than arrays. Each part is serialized only when it is
        // non-null, so any null argument leaves that field unset. The header gets second argument
        // 3 and ret from the caller.
        List<GoldenField> fields = new ArrayList<GoldenField>();
        datagram_get_recycled_max_point_property_resp.Builder builderresp = datagram_get_recycled_max_point_property_resp.newBuilder();
        // Unlike the insert builders, there is no [0] index here, so an empty input cannot cause
        // an index error.
        if (basePoint != null) {
            ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePoint));
            builderresp.setBase(b);
        }
        if (scanPoint != null) {
            ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPoint));
            builderresp.setScan(s);

        }
        if (calc != null) {
            ByteString c = ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc));
            builderresp.setCalc(c);

        }
        datagram_get_recycled_max_point_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The count position stays 0 even though the body can hold a point.
        fields.addAll(getMsgHeader2(MSG_GET_RECYCLED_MAX_POINT_PROP, 3, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取基本点属性返回
     */
    @Override
    public List<GoldenField> msgGetRecycledPointPropRespFields(boolean onsend, int ret, RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) throws Exception {
        // Recycled property response. base, scan and calc are each serialized when non-null and
        // left unset otherwise; any converter exception propagates.
        List<GoldenField> fields = new ArrayList<GoldenField>();
        datagram_get_recycled_point_property_resp.Builder builderresp = datagram_get_recycled_point_property_resp.newBuilder();
        if (base != null) {
            ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base));
            builderresp.setBase(b);

        }
        if (scan != null) {
            ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan));
            builderresp.setScan(s);

        }
        if (calc != null) {
            ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc));
            builderresp.setCalc(c);
        }

        datagram_get_recycled_point_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_RECYCLED_POINT_PROP, 3, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 清空回收池
     */
    @Override
    public List<GoldenField> msgClearRecyclerFields() {
        // Delegates to msgCommonFields with 0; there is no body.
        return msgCommonFields(MSG_CLEAR_RECYCLER, 0);
    }

    /**
     * 清空回收池返回
     */
    @Override
    public List<GoldenField> msgClearRecyclerRespFields(int ret) {
        // Delegates to msgCommonRespFields with 0 and ret.
        return msgCommonRespFields(MSG_CLEAR_RECYCLER, 0, ret);
    }

    /**
     * 12.其他
     */
    /**
     * 订阅/加入编辑点表
     */
    @Override
    public List<GoldenField> msgSubscribeTagsFields() {
        // The only call in this class that passes 1 to msgCommonFields; every other common request
        // here passes 0.
        return msgCommonFields(MSG_SUBSCRIBE_TAGS, 1);
    }

    /**
     * 订阅/加入编辑点表返回
     */
    @Override
    public List<GoldenField> msgSubscribeTagsRespFields(int ret) {
        // Likewise the only common response here that passes 1 rather than 0.
        return msgCommonRespFields(MSG_SUBSCRIBE_TAGS, 1, ret);
    }

    /**
     * 取消订阅/取消编辑点表
     */
    @Override
    public List<GoldenField> msgCancelSubscribeTagsFields() {
        // The cancel request passes 0 to msgCommonFields, unlike the subscribe request, which
        // passes 1.
        return msgCommonFields(MSG_CANCEL_SUBSCRIBE_TAGS, 0);
    }

    /**
     * 获取采样周期属性
     */
    @Override
    public List<GoldenField> msgGetPeriodsPropFields(int count, int[] ids) {
        // Requests sampling periods for a list of ids. The ids are copied in order and count goes
        // to the header.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_periods_prpperty.Builder builder = datagram_get_periods_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_periods_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_PERIODS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取采样周期属性返回
     */
    @Override
    public List<GoldenField> msgGetPeriodsPropRespFields(int[] periods, int[] errors) {
        // Periods response. periods and errors become two lists in array order. The header count
        // is periods.length and ret is 0, so periods {10, 20} with errors {0, 0} give count 2.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_periods_prpperty_resp.Builder builderresp = datagram_get_periods_prpperty_resp.newBuilder();
        List<Integer> listPeriod = new ArrayList<>(periods.length);
        for (int period : periods) {
            listPeriod.add(period);
        }
        builderresp.addAllPeriods(listPeriod);
        List<Integer> listErrors = new ArrayList<>(errors.length);
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);
        datagram_get_periods_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The count comes from the array rather than a parameter, so it always matches the number
        // of periods sent.
        fields.addAll(getMsgHeader2(MSG_GET_PERIODS_PROP, 0, 0, periods.length, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取时间同步点属性
     */
    @Override
    public List<GoldenField> msgGetTimecopysPropFields(int count, int[] ids) {
        // Requests time-copy properties. ids are copied in order and count goes to the header.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_timecopys_prpperty.Builder builder = datagram_get_timecopys_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_timecopys_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_TIMECOPYS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取时间同步点属性返回
     */
    @Override
    public List<GoldenField> msgGetTimecopysPropRespFields(int ret, int count, int size, byte[] timecopys, int[] errors) {
        // ret and count come from the caller and fill the header. Both lists keep array order, so
        // entry i in each refers to the same point.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_timecopys_prpperty_resp.Builder builderresp = datagram_get_timecopys_prpperty_resp.newBuilder();
        // Each timecopys byte is widened to int, as for triggers.
        List<Integer> listPeriod = new ArrayList<>();
        for (int timecopy : timecopys) {
            listPeriod.add(timecopy);
        }
        builderresp.addAllTimecopys(listPeriod);
        List<Integer> listErrors = new ArrayList<>(errors.length);
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);
        datagram_get_timecopys_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_TIMECOPYS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取触发器记录属性
     */
    @Override
    public List<GoldenField> msgGetTriggersPropFields(int count, int[] ids) {
        // Requests trigger properties; ids are copied in order.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_triggers_prpperty.Builder builder = datagram_get_triggers_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_triggers_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_TRIGGERS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取触发器记录属性返回
     */
    @Override
    public List<GoldenField> msgGetTriggersPropRespFields(int ret, int count, int size, byte[] triggers, int[] errors) {
        // Trigger response. The byte array is widened to ints and errors copied, both in array
        // order, with ret and count in the header.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_triggers_prpperty_resp.Builder builderresp = datagram_get_triggers_prpperty_resp.newBuilder();
        List<Integer> triggerslist = new ArrayList<>();
        if (triggers.length != 0) {
            // Widening sign-extends, so a byte of 0x80 is sent as -128 and 0x7F as 127; a receiver
            // expecting unsigned values sees negatives above 127.
            for (int er : triggers) {
                triggerslist.add(er);
            }
        }
        builderresp.addAllTriggers(triggerslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_triggers_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_TRIGGERS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取方程式记录属性
     */
    @Override
    public List<GoldenField> msgGetEquationsPropFields(int count, int[] ids) {
        // Requests equation properties; ids are copied in order.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_equations_prpperty.Builder builder = datagram_get_equations_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_equations_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_EQUATIONS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取方程式记录属性返回
     */
    @Override
    public List<GoldenField> msgGetEquationsPropRespFields(int ret, int count, int size, short[] lens, String[] equations, int[] errors) throws UnsupportedEncodingException {
        // Equation response. Each equation is GBK encoded, and a null or empty entry is sent as an
        // empty ByteString, so the equations and errors lists can be matched by index.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_equations_prpperty_resp.Builder builderresp = datagram_get_equations_prpperty_resp.newBuilder();
        if (equations.length != 0) {
            for (int i = 0; i < equations.length; i++) {
                if (equations[i] != null && equations[i].length() > 0) {
                    // GBK gives 1 byte per ASCII character and 2 per common Chinese character, so
                    // "a+b" is 3 bytes.
                    ByteString eq = ByteString.copyFrom(equations[i], "GBK");
                    builderresp.addEquations(eq);
                } else {
                    // keep positions aligned with the errors list
                    builderresp.addEquations(ByteString.EMPTY);
                }
            }
        }

        List<Integer> errorslist = new ArrayList<>();
        // The errors guard only skips an empty loop; a null errors array still throws
        // NullPointerException at errors.length.
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_equations_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_EQUATIONS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取死区记录属性
     */
    @Override
    public List<GoldenField> msgGetExcdevpercentsFields(int count, int[] ids) {
        // Requests exception-deviation percents; ids are copied in order.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_excdevpercents_prpperty.Builder builder = datagram_get_excdevpercents_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_excdevpercents_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_EXCDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取死区记录属性返回
     */
    @Override
    public List<GoldenField> msgGetExcdevpercentsRespFields(int ret, int count, int size, float[] excdevPercents, int[] errors) throws UnsupportedEncodingException {
        // The floats are boxed with autoboxing and sent in order. NaN and infinities pass through
        // unchanged since nothing checks them.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_excdevpercents_prpperty_resp.Builder builderresp = datagram_get_excdevpercents_prpperty_resp.newBuilder();
        List<Float> excdevPercentslist = new ArrayList<>();
        if (excdevPercents.length != 0) {
            for (float ex : excdevPercents) {
                excdevPercentslist.add(ex);
            }
        }
        builderresp.addAllExcdevpercents(excdevPercentslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_excdevpercents_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_EXCDEVPERCENTS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取UserReal1点属性
     */
    @Override
    public List<GoldenField> msgGetUserReal1sPropFields(int count, int[] ids) {
        // Requests UserReal1 values for a list of ids, copied in order.
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userreal1s_prpperty.Builder builder = datagram_get_userreal1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userreal1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_USERREAL1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取UserReal1点属性返回
     */
    @Override
    public List<GoldenField> msgGetUserReal1sPropRespFields(int ret, int count, int size, float[] userReal1s, int[] errors) {
        // UserReal1 response. Floats and errors are copied in array order, and ret and count fill
        // the header.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userreal1s_prpperty_resp.Builder builderresp = datagram_get_userreal1s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<>();
        if (userReal1s.length != 0) {
            for (float user : userReal1s) {
                userReal1slist.add(user);
            }
        }
        builderresp.addAllUserreal1S(userReal1slist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_userreal1s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_USERREAL1S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests UserReal2 values; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetUserReal2sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userreal2s_prpperty.Builder builder = datagram_get_userreal2s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userreal2s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * The list named userReal1slist holds the userReal2s values and is passed to addAllUserreal2S,
     * so the name does not change what is sent.
     */
    @Override
    public List<GoldenField> msgGetUserReal2sPropRespFields(int ret, int count, int size, float[] userReal2s,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userreal2s_prpperty_resp.Builder builderresp = datagram_get_userreal2s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<>();
        if(userReal2s.length != 0) {
            for (float user : userReal2s) {
                userReal1slist.add(user);
            }
        }
        builderresp.addAllUserreal2S(userReal1slist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_userreal2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests UserInt1 values; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetUserInt1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userint1s_prpperty.Builder builder = datagram_get_userint1s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userint1s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * UserInt1 response. Ints and errors are copied in array order, and ret and count fill the
     * header.
     */
    @Override
    public List<GoldenField> msgGetUserInt1sPropRespFields(int ret, int count, int size, int[] userInt1s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userint1s_prpperty_resp.Builder builderresp = datagram_get_userint1s_prpperty_resp.newBuilder();
        List<Integer> userInt1slist = new ArrayList<>();
        if(userInt1s.length != 0) {
            for (int user : userInt1s) {
                userInt1slist.add(user);
            }
        }
        builderresp.addAllUserint1S(userInt1slist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_userint1s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests UserInt2 values under the UserInt2 property ID; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetUserInt2sFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userint2s_prpperty.Builder builder = datagram_get_userint2s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userint2s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * UserInt2 response. Ints and errors are copied in order, and the header carries ret and
     * count.
     */
    @Override
    public List<GoldenField> msgGetUserInt2sPropRespFields(int ret, int count, int size, int[] userInt2s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userint2s_prpperty_resp.Builder builderresp = datagram_get_userint2s_prpperty_resp.newBuilder();
        List<Integer> userInt2slist = new ArrayList<>();
        if(userInt2s.length != 0) {
            for (int user : userInt2s) {
                userInt2slist.add(user);
            }
        }
        builderresp.addAllUserint2S(userInt2slist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_userint2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests Location1 values. ids keep their order, and count goes to the header.
     */
    @Override
    public List<GoldenField> msgGetLocation1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location1s_prpperty.Builder builder = datagram_get_location1s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location1s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * Location1 response. The locations and errors lists are copied in array order for index
     * matching.
     */
    @Override
    public List<GoldenField> msgGetLocation1sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location1s_prpperty_resp.Builder builderresp = datagram_get_location1s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation1S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location1s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests Location2 values with the same id-list layout.
     */
    @Override
    public List<GoldenField> msgGetLocation2sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location2s_prpperty.Builder builder = datagram_get_location2s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location2s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * Location2 response. The values are copied in order, and ret and count fill the header.
     */
    @Override
    public List<GoldenField> msgGetLocation2sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location2s_prpperty_resp.Builder builderresp = datagram_get_location2s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation2S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests Location3 values with the same id-list layout.
     */
    @Override
    public List<GoldenField> msgGetLocation3sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location3s_prpperty.Builder builder = datagram_get_location3s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location3s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * Location3 response. The values and errors are copied in order.
     */
    @Override
    public List<GoldenField> msgGetLocation3sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location3s_prpperty_resp.Builder builderresp = datagram_get_location3s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation3S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location3s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests Location4 values with the same id-list layout.
     */
    @Override
    public List<GoldenField> msgGetLocation4sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location4s_prpperty.Builder builder = datagram_get_location4s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location4s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * Location4 response. The values and errors are copied in order.
     */
    @Override
    public List<GoldenField> msgGetLocation4sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location4s_prpperty_resp.Builder builderresp = datagram_get_location4s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation4S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location4s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests Location5 values with the same id-list layout.
     */
    @Override
    public List<GoldenField> msgGetLocation5sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location5s_prpperty.Builder builder = datagram_get_location5s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location5s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * Location5 response. The values and errors are copied in order.
     */
    @Override
    public List<GoldenField> msgGetLocation5sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location5s_prpperty_resp.Builder builderresp = datagram_get_location5s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation5S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location5s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Requests scan flags for a list of ids, copied in order.
     */
    @Override
    public List<GoldenField> msgGetScansPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_scans_prpperty.Builder builder = datagram_get_scans_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_scans_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }
	
	/**
	 * Scan response. The byte flags are widened to Integer and sent with errors in array order.
	 */
	@Override
	public List<GoldenField> msgGetScansPropRespFields(
			int ret,
			int count,
			int size, 
			byte[] scans, 
			int[] errors) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
		
		List<Integer> scanslist = new ArrayList<Integer>();
		if(scans.length != 0)
		{
		   // Widening keeps the sign, so byte 1 stays 1 and byte -1 stays -1.
		   for(int value : scans) { 
					scanslist.add(Integer.valueOf(value));
		     }
		}
		
		builderresp.addAllScans(scanslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{

		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);
		
		DatagramBaseLoad.datagram_get_scans_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, ret, count, 1, bts.length));	
	
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	
	/**
	 * Requests instrument strings; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetInstrumentsPropFields( int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_instruments_prpperty.Builder builder = DatagramBaseLoad.datagram_get_instruments_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_instruments_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);

		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Instrument response. Each name is GBK encoded, and ret and count fill the header.
	 */
	@Override
	public List<GoldenField> msgGetInstrumentsPropRespFields(
			int ret,
			int count,
			int size, 
			short[] lens,
			String[] instruments, 
			int[] errors) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
		
		List<ByteString> instrumentslist = new ArrayList<ByteString>();
		if(instruments.length != 0)
		{
		   for(String value : instruments) { 
			   // Null and empty names are sent as empty entries, so the instruments list keeps
			   // the length of errors and positions match by index.
			   if (value != null && value.length()>0)
			   {
				   instrumentslist.add(ByteString.copyFrom(value,"GBK"));
			   }
			   else
			   {
				   instrumentslist.add(ByteString.EMPTY);
			   }
		     }
		}
		
		builderresp.addAllInstruments(instrumentslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{

		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);
		
		DatagramBaseLoad.datagram_get_instruments_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, ret, count, 1, bts.length));	
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Requests source strings; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetSourcesPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_sources_prpperty.Builder builder = DatagramBaseLoad.datagram_get_sources_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_sources_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Source response. Each source is GBK encoded, so "src" is 3 bytes, and ret and count fill the
	 * header.
	 */
	@Override
	public List<GoldenField> msgGetSourcesPropRespFields(
			int ret,
			int count,
			int size, 
			short[] lens,
			String[] sources, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();


		List<ByteString> sourceslist = new ArrayList<ByteString>();
		if(sources.length != 0)
		{
		   for(String value : sources) { 
			   // Null or empty source strings are sent as empty entries, so sources keeps the
			   // length of errors.
			   if (value != null && value.length()>0)
			   {
				   sourceslist.add(ByteString.copyFrom(value,"GBK"));
			   }
			   else
			   {
				   sourceslist.add(ByteString.EMPTY);
			   }
		     }
		}
		builderresp.addAllSources(sourceslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{

		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);
		
		DatagramBaseLoad.datagram_get_sources_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, ret, count, 1, bts.length));	
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Requests compression-deviation percents; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetCompdevPercentsFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevpercents_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * The percents are boxed floats sent in array order, followed by errors.
	 */
	@Override
	public List<GoldenField> msgGetCompdevPercentsPropRespFields(
			int ret,
			int count,
			int size, 
			float[] compdevPercents,
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();
		
		List<Float> compdevPercentslist = new ArrayList<Float>();
		if(compdevPercents.length != 0)
		{
		   for(float value : compdevPercents) { 
					compdevPercentslist.add(Float.valueOf(value));
		     }
		}
		builderresp.addAllCompdevpercents(compdevPercentslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		   }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, ret, count, 1, bts.length));		
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Requests digit counts; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetDigitsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_digits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_digits_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_digits_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Digits response. Each short is widened to int before it is added, and errors are copied in
	 * order.
	 */
	@Override
	public List<GoldenField> msgGetDigitsPropRespFields(
			int ret,
			int count,
			int size, 
			short[] digits,
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
		
		List<Integer> digitslist = new ArrayList<Integer>();
		if(digits.length != 0)
		{
			// Widening a short keeps its value, so -1 stays -1 and 300 stays 300.
			for(int value : digits) { 
				digitslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllDigits(digitslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
			for(int value : errors) { 
				errorslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_digits_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}	
	
	/**
	 * Requests change dates; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetChangeDatesPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_changedates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changedates_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_changedates_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, 0, count, 1, bts.length);
		
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Change-date response. The int values and errors are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetChangeDatesPropRespFields(
			int ret,
			int count,
			int size, 
			int[] changeDates, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_changedates_prpperty_resp.newBuilder();
		
		List<Integer> changeDateslist = new ArrayList<Integer>();
		if(changeDates.length != 0)
		{
		   for(int value : changeDates) { 
					changeDateslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllChangedates(changeDateslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_changedates_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}	

	/**
	 * Requests typical values; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetTypicalsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_typicals_prpperty.Builder builder = DatagramBaseLoad.datagram_get_typicals_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_typicals_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Typical-value response. The floats and errors are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetTypicalsPropRespFields(
			int ret,
			int count,
			int size, 
			float[] typicals, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();
		
		List<Float> typicalslist = new ArrayList<Float>();
		if(typicals.length != 0)
		{
		   for(float value : typicals) { 
					typicalslist.add(Float.valueOf(value));
			}
		}
		builderresp.addAllTypicals(typicalslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_typicals_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}		

	/**
	 * Requests creation dates; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetCreatedatesPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_createdates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_createdates_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_createdates_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Creation-date response. The ints and errors are copied in order, and ret and count fill the
	 * header.
	 */
	@Override
	public List<GoldenField> msgGetCreateDatesPropRespFields(
			int ret,
			int count,
			int size, 
			int[] createDates, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_createdates_prpperty_resp.newBuilder();
		
		List<Integer> createDateslist = new ArrayList<Integer>();
		if(createDates.length != 0)
		{
		   for(int value : createDates) { 
					createDateslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllCreatedates(createDateslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_createdates_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}	
	
	/**
	 * Requests high limits; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetHighlimitsPropLimits(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_highlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_highlimits_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_highlimits_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}



    /**
     * High-limit response. The floats and errors are copied in order.
     */
    @Override
    public List<GoldenField> msgGetHighLimitsRespFields(int ret, int count, int size, float[] highlimits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();

        List<Float> highlimitslist = new ArrayList<Float> ();
        if(highlimits.length != 0){
            for (float er : highlimits){
                highlimitslist.add(er);
            }
        }
        builderresp.addAllHighlimits(highlimitslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests low limits; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetLowLimitsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_lowlimits_prpperty.Builder builder =DatagramBaseLoad.datagram_get_lowlimits_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_lowlimits_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }


    /**
     * Low-limit response. The floats and errors are copied in order.
     */
    @Override
    public List<GoldenField> msgGetLowLimitsPropRespFields(int ret, int count, int size, float[] lowlimits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();

        List<Float> lowlimitslist = new ArrayList<Float> ();
        if(lowlimits.length != 0){
            for (float er : lowlimits){
                lowlimitslist.add(er);
            }
        }
        builderresp.addAllLowlimits(lowlimitslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests creator names; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetCreatorsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_creators_prpperty.Builder builder =DatagramBaseLoad.datagram_get_creators_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_creators_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Creator response. Each name is GBK encoded, and ret and count fill the header.
     */
    @Override
    public List<GoldenField> msgGetCreatorsPropRespFields(int ret, int count, int size, short[] lens, String[] creators, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp.newBuilder();

        List<ByteString> creatorslist = new ArrayList<ByteString> ();
        if(creators.length != 0){
            for (String er : creators){
                // Null and empty names are sent as empty entries. The creators list then keeps
                // the length of errors. For example, {"a", null, "b"} with three errors gives
                // three creators and three errors.
                if(er != null && er.length() > 0) {
                    creatorslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    creatorslist.add(ByteString.EMPTY);
                }
            }
        }
        builderresp.addAllCreators(creatorslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_creators_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests changer names. Here the id list is not presized, which affects only its growth.
     */
    @Override
    public List<GoldenField> msgGetChangersPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changers_prpperty.Builder builder =DatagramBaseLoad.datagram_get_changers_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_changers_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }


    /**
     * Changer response. Unlike most responses, neither loop has a length guard, but an empty array
     * still yields an empty list.
     */
    @Override
    public List<GoldenField> msgGetChangersPropRespFields(int ret, int count, int size, short[] lens, String[] changers, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp.newBuilder();

        List<ByteString> listchangers= new ArrayList<ByteString>();
        for(String changer:changers){
            // Null and empty names are sent as empty entries, so changer positions line up with
            // error positions.
            if(changer != null && changer.length() > 0) {
                listchangers.add(ByteString.copyFrom(changer, "GBK"));
            } else {
                listchangers.add(ByteString.EMPTY);
            }
        }
        builderresp.addAllChangers(listchangers);
        List<Integer> listErrors = new ArrayList<Integer>();

        for( int error:errors){
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);

        DatagramBaseLoad.datagram_get_changers_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests unit strings; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetUnitsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_units_prpperty.Builder builder =DatagramBaseLoad.datagram_get_units_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_units_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Unit response. Each unit is GBK encoded, so "℃" takes 2 bytes, and ret and count fill the
     * header.
     */
    @Override
    public List<GoldenField> msgGetUnitsPropRespFields(int ret, int count, int size, short[] lens, String[] units, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp.newBuilder();

        List<ByteString> unitslist = new ArrayList<ByteString> ();
        if(units.length != 0){
            for (String er : units){
                // Null and empty units are sent as empty entries, so every unit keeps its
                // index.
                if(er != null && er.length() > 0) {
                    unitslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    unitslist.add(ByteString.EMPTY);
                }
            }
        }
        builderresp.addAllUnits(unitslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_units_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests descriptions; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetDescsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_descs_prpperty.Builder builder =DatagramBaseLoad.datagram_get_descs_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_descs_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Description response. Descriptions are GBK encoded, and ret and count fill the header.
     */
    @Override
    public List<GoldenField> msgGetDescsPropRespFields(int ret, int count, int size, short[] lens, String[] descs, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp.newBuilder();

        List<ByteString> descslist = new ArrayList<ByteString> ();
        if(descs.length != 0){
            for (String er : descs){
                // Null and empty descriptions are sent as empty entries, so every description
                // keeps its index. A description with a character GBK cannot map is still
                // encoded, but the bytes it produces depend on the library's replacement rule.
                if(er != null && er.length() > 0) {
                    descslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    descslist.add(ByteString.EMPTY);
                }
            }
        }
        builderresp.addAllDescs(descslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_descs_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests table.tag names; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetTableDotTagsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_dot_tags_prpperty.Builder builder =DatagramBaseLoad.datagram_get_dot_tags_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_dot_tags_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Table-dot-tag response. Tags are GBK encoded and sent as dotTags with their errors.
     */
    @Override
    public List<GoldenField> msgGetTableDotTagsPropRespFields(int ret, int count, int size, short[] lens, String[] tableDotTags, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.newBuilder();

        List<ByteString> tableDotTagslist = new ArrayList<ByteString> ();
        if(tableDotTags.length != 0){
            for (String er : tableDotTags){
                // Null and empty tags are sent as empty entries, so the tag list keeps the
                // length of the error list.
                if(er != null && er.length() > 0) {
                    tableDotTagslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    tableDotTagslist.add(ByteString.EMPTY);
                }
            }
        }
        builderresp.addAllDotTags(tableDotTagslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests archive flags; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetArchivesPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_archives_prpperty.Builder builder =DatagramBaseLoad.datagram_get_archives_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_archives_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;

    }


    /**
     * Archive response. Bytes are widened with their sign, so 0 and 1 pass through as 0 and 1.
     */
    @Override
    public List<GoldenField> msgGetArchivesPropRespFields(int ret, int count, int size, byte[] archives,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();

        List<Integer> archiveslist = new ArrayList<Integer>();
        if(archives.length != 0) {
            for (int er : archives) {
                archiveslist.add(er);
            }
        }
        builderresp.addAllArchives(archiveslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_archives_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests shutdown flags; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetShutDownsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_shutdowns_prpperty.Builder builder =DatagramBaseLoad.datagram_get_shutdowns_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_shutdowns_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Shutdown response. Bytes are widened to ints and sent with errors in order.
     */
    @Override
    public List<GoldenField> msgGetShutDownsPropRespFields(int ret, int count, int size, byte[] shutdowns, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();

        List<Integer> shutdownslist = new ArrayList<>();
        if (shutdowns.length != 0) {
            for (int elem : shutdowns) {
                shutdownslist.add(elem);
            }
        }
        builderresp.addAllShutdowns(shutdownslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests step flags; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetStepsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_steps_prpperty.Builder builder = DatagramBaseLoad.datagram_get_steps_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_steps_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Step response. Bytes are widened to ints and sent with errors in order.
     */
    @Override
    public List<GoldenField> msgGetStepsPropRespFields(int ret, int count, int size, byte[] steps, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();

        List<Integer> stepslist = new ArrayList<>();
        if (steps.length != 0) {
            for (int elem : steps) {
                stepslist.add(elem);
            }
        }
        builderresp.addAllSteps(stepslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_steps_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests compression flags; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetCompressPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compress_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compress_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_compress_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Compression response. Bytes are widened and added through addAllCompress.
     */
    @Override
    public List<GoldenField> msgGetCompressPropRespFields(int ret, int count, int size, byte[] compresses, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_compress_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compress_prpperty_resp.newBuilder();

        List<Integer> compresseslist = new ArrayList<>();
        if (compresses.length != 0) {
            for (int elem : compresses) {
                compresseslist.add(elem);
            }
        }
        builderresp.addAllCompress(compresseslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_compress_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests mirror flags; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetMirrorsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_mirrors_prpperty.Builder builder = DatagramBaseLoad.datagram_get_mirrors_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_mirrors_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Mirror response. Bytes are widened and sent with errors in order.
     */
    @Override
    public List<GoldenField> msgGetMirrorsPropRespFields(int ret, int count, int size, byte[] mirrors, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();

        List<Integer> mirrorslist = new ArrayList<>();
        if (mirrors.length != 0) {
            for (int elem : mirrors) {
                mirrorslist.add(elem);
            }
        }
        builderresp.addAllMirrors(mirrorslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests summary flags; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetSummarysPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_summarys_prpperty.Builder builder = DatagramBaseLoad.datagram_get_summarys_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_summarys_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Summary response. Bytes are widened and sent through addAllSummarys with errors.
     */
    @Override
    public List<GoldenField> msgGetSummaysPropRespFields(int ret, int count, int size, byte[] summarys, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();

        List<Integer> summaryslist = new ArrayList<>();
        if (summarys.length != 0) {
            for (int elem : summarys) {
                summaryslist.add(elem);
            }
        }
        builderresp.addAllSummarys(summaryslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_summarys_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests table ids of points; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetTablesPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_tables_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tables_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_tables_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Table response. The shorts are widened to ints and sent with errors in order.
     */
    @Override
    public List<GoldenField> msgGetTablesPropRespFields(int ret, int count, int size, short[] tables, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();

        List<Integer> tableslist = new ArrayList<>();
        if (tables.length != 0) {
            // A short such as 12 becomes the int 12; negative shorts keep their sign.
            for (int elem : tables) {
                tableslist.add(elem);
            }
        }
        builderresp.addAllTables(tableslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_tables_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests class values; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetClassofsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_classofs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_classofs_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_classofs_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Class response. Bytes are widened to ints and sent with errors in order.
     */
    @Override
    public List<GoldenField> msgGetClassofsPropRespFields(int ret, int count, int size, byte[] classofs, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();

        List<Integer> classofslist = new ArrayList<>();
        if (classofs.length != 0) {
            for (int elem : classofs) {
                classofslist.add(elem);
            }
        }
        builderresp.addAllClassofs(classofslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_classofs_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests exception minimums; the ids are copied in order.
     */
    @Override
    public List<GoldenField> msgGetExcminsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_excmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmins_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_excmins_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Exception-minimum response. The ints and errors are copied in order.
     */
    @Override
    public List<GoldenField> msgGetExcminsPropRespFields(int ret, int count, int size, int[] excmins, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();

        List<Integer> excminslist = new ArrayList<>();
        if (excmins.length != 0) {
            for (int elem : excmins) {
                excminslist.add(elem);
            }
        }
        builderresp.addAllExcmins(excminslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_excmins_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The only builder here that passes 4 as the second header argument. ret fills the ret
     * position, and the body is an empty message.
     */
    @Override
    public List<GoldenField> msgSubscribeNamedTypeRemoveCallBackFields(int ret, String name)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBase.datagram_subscribe_named_type_remove_callback.Builder builderresp = DatagramBase.datagram_subscribe_named_type_remove_callback.newBuilder();

        DatagramBase.datagram_subscribe_named_type_remove_callback _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK, 4, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Creates a named type. GBK name and description go in with their byte lengths, then one bytes
     * entry per field definition in array order. The caller's count goes to the header.
     */
    @Override
    public List<GoldenField> msgCreateNamedTypeFields(String name, String desc, int count, NamedDataTypeField[] fields)
            throws UnsupportedEncodingException, Exception {

        List<GoldenField> wFields = new ArrayList<>();

        DatagramBase.datagram_create_named_type.Builder builder = DatagramBase.datagram_create_named_type.newBuilder();

        // The result list is named wFields because a local variable cannot reuse the parameter
        // name fields.
        ByteString names = ByteString.copyFrom(name, "GBK");
        ByteString descs = ByteString.copyFrom(desc, "GBK");
        builder.setName(names);
        builder.setLen1(names.size());
        builder.setDesc(descs);
        builder.setLen2(descs.size());
        List<ByteString> bsFdsList = new ArrayList<>();
        // Any exception from namedDataTypeFieldToByte stops the loop and propagates, so no partial
        // list is returned.
        for (int i = 0; i < fields.length; i++) {
            ByteString fd = ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fields[i]));
            bsFdsList.add(fd);
        }

        builder.addAllFields(bsFdsList);

        DatagramBase.datagram_create_named_type _packet = builder.build();

        byte[] bts = _packet.toByteArray();

        // The second header argument is 0 here, unlike the 3 used by the insert and get named-type
        // requests.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

	/**
	 * The creation response carries ret in the header, with an empty body and count 0.
	 */
	@Override
	public List<GoldenField> msgCreateNamedTypeRespFields(int ret, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_create_named_type_resp.Builder builderresp = DatagramBase.datagram_create_named_type_resp
				.newBuilder();
		DatagramBase.datagram_create_named_type_resp _packet = builderresp
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0,
				ret, 0, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Fetches an equation by file name. The name is GBK encoded, and its byte length goes into
	 * len.
	 */
	@Override
	public List<GoldenField> msgGetEquationByFileName(String filename)
			throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_equation_by_file_name.Builder build = DatagramBase.datagram_get_equation_by_file_name
				.newBuilder();
		// The fully qualified ByteString name refers to the same class as the import.
		com.google.protobuf.ByteString names = com.google.protobuf.ByteString
				.copyFrom(filename, "GBK");

		build.setFilename(names);
		build.setLen(names.size());
		DatagramBase.datagram_get_equation_by_file_name _packet = build
				.build();

		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(
				GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1,
				bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * The response body is an empty message; the filename parameter is not placed in the frame.
	 */
	@Override
	public List<GoldenField> msgGetEquationByFileNameResp(String filename) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_equation_by_file_name_resp.Builder builder = DatagramBase.datagram_get_equation_by_file_name_resp
				.newBuilder();
		DatagramBase.datagram_get_equation_by_file_name_resp build = builder
				.build();
		byte[] byteArray = build.toByteArray();

		fields.addAll(this.getMsgHeader2(
				GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1,
				byteArray.length));
		this.msgAddBytes(fields, byteArray, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Fetches an equation by id; the body holds only the id.
	 */
	@Override
	public List<GoldenField> msgGetEquationById(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBase.datagram_get_equation_by_id.Builder builder = DatagramBase.datagram_get_equation_by_id
				.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_get_equation_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_ID, 0,
				0, 0, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * The response body is an empty message, and the header carries zeros apart from the ID, the
	 * fifth argument and the length.
	 */
	@Override
	public List<GoldenField> msgGetEquationByIdResp(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_equation_by_id_resp.Builder builder = DatagramBase.datagram_get_equation_by_id_resp
				.newBuilder();
		DatagramBase.datagram_get_equation_by_id_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_ID, 0,
				0, 0, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;

	}

	/**
	 * Takes ids before count, unlike the other property requests. The ids are copied in order and
	 * count goes to the header.
	 */
	@Override
	public List<GoldenField> msgGetTagsPropFields(int[] ids, int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tags_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_tags_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = this.getMsgHeader2(
				GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, bts.length);

		fields.addAll(headerFields);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Tag response with no ret parameter, so the header ret position is always 0; count comes from
	 * the caller.
	 */
	@Override
	public List<GoldenField> msgGetTagsPropRespFields(int count, short[] lens,
			String[] tags, int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp
				.newBuilder();

		// Null and empty tags are sent as empty entries, so the tags list keeps the length of the
		// errors list and its position match with it.
		List<ByteString> listtags = new ArrayList<ByteString>();
		for (String tag : tags) {
			if (tag != null && tag.length() > 0) {
				ByteString tagsbs = com.google.protobuf.ByteString.copyFrom(tag,
						"GBK");
				listtags.add(tagsbs);
			} else {
				listtags.add(ByteString.EMPTY);
			}
		}
		builderresp.addAllTags(listtags);

		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_tags_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}
	
	/**
	 * Requests millisecond flags; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetMsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_ms_prpperty.Builder builder = DatagramBaseLoad.datagram_get_ms_prpperty.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_ms_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = this.getMsgHeader2(
				GoldenMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, bts.length);

		fields.addAll(headerFields);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Millisecond response. Bytes are widened to ints, with no ret parameter, so ret is 0 in the
	 * header.
	 */
	@Override
	public List<GoldenField> msgGetMsPropRespFields(int count, byte[] ms,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_ms_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_ms_prpperty_resp
				.newBuilder();

		List<Integer> mslist = new ArrayList<Integer>();
		if (ms.length != 0) {
			// The (int) cast is redundant after widening, so byte 1 becomes 1 either way.
			for (int data : ms) {
				mslist.add((int) data);
			}
		}
		builderresp.addAllMiiliseconds(mslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int data : errors) {
				errorslist.add((int) data);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_ms_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_MS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Requests point types; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetTypesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_types_prpperty.Builder builder = DatagramBaseLoad.datagram_get_types_prpperty.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_types_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0,
				count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Type response. The ints and errors are copied in order, and ret is fixed at 0.
	 */
	@Override
	public List<GoldenField> msgGetTypesPropRespFields(int count, int[] types,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_types_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_types_prpperty_resp
				.newBuilder();

		List<Integer> typeslist = new ArrayList<Integer>();
		if (types.length != 0) {
			for (int data : types) {
				typeslist.add((int) data);
			}
		}
		builderresp.addAllTypes(typeslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int data : errors) {
				errorslist.add((int) data);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_types_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Requests compression deviations; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetCompdevsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compdevs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0,
				0, count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Compression-deviation response. It has no ret parameter, so ret is 0 and count fills the
	 * header.
	 */
	@Override
	public List<GoldenField> msgGetCompdevsPropRespFields(int count,
			float[] compdevs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevs_prpperty_resp
				.newBuilder();

		// The compdevs values are copied in order, followed by the errors.
		List<Float> compdevslist = new ArrayList<Float>();
		for (float compdev : compdevs) {
			compdevslist.add(compdev);
		}
		builderresp.addAllCompdevs(compdevslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		for (int error : errors) {
			errorslist.add(error);
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_compdevs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0,
				0, count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Requests compression maximums; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetCompmaxsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmaxs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compmaxs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0,
				0, count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Compression-maximum response. The header ret is 0 and count comes from the caller.
	 */
	@Override
	public List<GoldenField> msgGetCompmaxsPropRespFields(int count,
			int[] compmaxs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp
				.newBuilder();

		// The compmaxs values are copied in order, followed by the errors.
		List<Integer> compmaxslist = new ArrayList<Integer>();
		for (int compmax : compmaxs) {
			compmaxslist.add(compmax);
		}
		builderresp.addAllCompmaxs(compmaxslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		for (int error : errors) {
			errorslist.add(error);
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0,
				0, count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Requests compression minimums; the ids are copied in order.
	 */
	@Override
	public List<GoldenField> msgGetCompminsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmins_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compmins_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0,
				0, count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	/**
	 * Compression-minimum response. The header ret is 0, and a null errors array throws at
	 * errors.length.
	 */
	@Override
	public List<GoldenField> msgGetCompminsPropRespFields(int count,
			int[] compmins, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmins_prpperty_resp
				.newBuilder();
		// The compmins values are copied in order, followed by the errors.
		List<Integer> compminslist = new ArrayList<Integer>();
		for (int compmin : compmins) {
			compminslist.add(compmin);
		}
		builderresp.addAllCompmins(compminslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int data : errors) {
				errorslist.add((int) data);
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_compmins_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0,
				0, count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	// excdevs
	@Override
	public List<GoldenField> msgGetExcdevsPropFields(int count, int[] ids) {
		// Requests exception deviations; the ids are copied in order.
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excdevs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_excdevs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0,
				count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Exception-deviation response. The floats are sent under a list named listPeriod, with ret 0
	 * in the header.
	 */
	@Override
	public List<GoldenField> msgGetExcdevsPropRespFields(int count,
			float[] excdevs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevs_prpperty_resp
				.newBuilder();

		// The excdevs values are copied in order, followed by the errors.
		List<Float> listPeriod = new ArrayList<Float>();
		for (float excdev : excdevs) {
			listPeriod.add(excdev);
		}
		builderresp.addAllExcdevs(listPeriod);

		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);

		DatagramBaseLoad.datagram_get_excdevs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	// excmaxs
	@Override
	public List<GoldenField> msgGetExcmaxsPropFields(int count, int[] ids) {
		// Requests exception maximums; the ids are copied in order.
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmaxs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_excmaxs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0,
				count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Exception-maximum response. The ints and errors are copied in order, with ret 0 and count
	 * from the caller.
	 */
	@Override
	public List<GoldenField> msgGetExcmaxsPropRespFields(int count,
			int[] excmaxs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp
				.newBuilder();

		// The excmaxs values are copied in order, followed by the errors.
		List<Integer> listPeriod = new ArrayList<Integer>();
		for (int excmax : excmaxs) {
			listPeriod.add(excmax);
		}
		builderresp.addAllExcmaxs(listPeriod);

		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);

		DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;

	}
	
	

}
