/*
 * Builds the field lists for the request and reply messages of point, table and search operations.
 * Each request method encodes its arguments into a protobuf datagram and serializes it to bytes.
 * It then returns a new list: the fields from getMsgHeader2, then the bytes passed through
 * msgAddBytes, then the field from getMsgTail. The header is given the message id, ret, count and
 * the byte length of the payload. The search and sort replies follow the same path with the ids
 * they report, while the plain acknowledgements delegate to msgCommonRespFields with only ret, and
 * the methods keep no state of their own.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds point, table and search message builders on top of the header, payload and tail helpers
 * inherited from Golden.
 */
public class BaseProtocol extends Golden {

	/**
	 * Like the other remove and update acknowledgements here, this passes 0 as the middle argument
	 * to msgCommonRespFields and attaches no datagram of its own.
	 */
	public List<GoldenField> msgRemovePointByNameRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 0, ret);
	}
	
	public List<GoldenField> msgGetPointsPropField(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_get_points_property.Builder builder = datagram_get_points_property.newBuilder();
		// The ids are boxed into a list because addAllIds takes an Iterable, and the capacity is
		// preset to ids.length; a null ids array throws NullPointerException here.
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for (int i = 0; i < ids.length; i++) {
			idslist.add(ids[i]);
		}
		builder.addAllIds(idslist);
		datagram_get_points_property packet = builder.build();
		byte[] bts = packet.toByteArray();
		// count is passed as given and is not checked against ids.length; the last argument is the
		// serialized payload length, so an empty ids array yields whatever length the empty
		// datagram serializes to.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP,1,0 , count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	

	public List<GoldenField> msgGetPointsPropRespField(boolean onsend,int ret, int count, int size, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc, int[] errors) throws Exception{
		List<GoldenField> fields = new ArrayList<GoldenField>();
		// Only a header and a tail are produced: the payload length argument is 0 and no
		// msgAddBytes call follows, so ret, count and size travel in the header alone.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP,3, ret, count, size, 0));
		fields.add(getMsgTail());
		return fields;
	}
	
	public List<GoldenField> msgSearchFields(String tag, String table, String desc,String unit, String src,String instr, GoldenSearchSort sort,  int count) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search.Builder builder = datagram_search.newBuilder();
		// Each filter string becomes UTF-8 bytes and is paired below with its byte length rather
		// than its char count; for example "café" gives 5 bytes, so the matching setLen receives
		// 5. A null string throws NullPointerException.
		ByteString tagbts = ByteString.copyFromUtf8(tag);
		ByteString tablebts = ByteString.copyFromUtf8(table);
		ByteString descbts = ByteString.copyFromUtf8(desc);
		ByteString unitbts = ByteString.copyFromUtf8(unit);
		ByteString srcbts = ByteString.copyFromUtf8(src);
		ByteString instrbts = ByteString.copyFromUtf8(instr);
		builder.setTag(tagbts);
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
		// sort.getNum() supplies the numeric sort code written into the datagram; a null sort
		// throws NullPointerException.
		builder.setSort(sort.getNum());
		datagram_search packet = builder.build();
		byte[] bts = packet.toByteArray();
		// A request header carries 0 for ret, the caller's count, 1, and the byte length of the
		// payload that msgAddBytes appends next.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH,1,0 , count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgSearchRespFields(int ret, int count,int[] ids) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search_resp.Builder builderresp = datagram_search_resp.newBuilder();
		// The ids are copied in array order, so the reply lists them in the same order the caller
		// supplied.
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		datagram_search_resp packet = builderresp.build();
		byte[] bts = packet.toByteArray();
		// Unlike the batch and recycled search replies, this header passes 1 as the second
		// argument and 1 for the fifth, not count.
		wFields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH,1, ret, count, 1, bts.length));
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgSearchInBatchesFields(int start, String tag,String table,String desc,String unit, String src,String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search_in_batches.Builder builder = datagram_search_in_batches.newBuilder();
		ByteString tags = ByteString.copyFromUtf8(tag);
		ByteString tables = ByteString.copyFromUtf8(table);
		ByteString descs = ByteString.copyFromUtf8(desc);
		ByteString units = ByteString.copyFromUtf8(unit);
		ByteString srcs = ByteString.copyFromUtf8(src);
		ByteString instrs = ByteString.copyFromUtf8(instr);
		// Apart from start and the datagram type, the fields match msgSearchFields, each string
		// again paired with its UTF-8 byte length.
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
		datagram_search_in_batches packet = builder.build();
		byte[] bts = packet.toByteArray();
		// The header differs from the plain search only in its message id.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_IN_BATCHES,1,0 , count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgSearchInBatchesRespFields(int ret, int count,int[] ids) throws UnsupportedEncodingException{
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_search_in_batches_resp.Builder builderresp = datagram_search_in_batches_resp.newBuilder();
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		datagram_search_in_batches_resp packet = builderresp.build();
		byte[] bts = packet.toByteArray();
		// The ids are copied into the list in array order, so the payload carries them.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_IN_BATCHES,0, ret, count, count, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	public List<GoldenField> msgSearchRecycledFields(String tag,  String full,String desc, String unit,String src, String instr,GoldenSearchSort sort, int count) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		// The field layout follows the search request, but full takes the place of table in the
		// second slot and its length goes to setLen2.
		datagram_search_recycled_points.Builder builder = datagram_search_recycled_points.newBuilder();
		ByteString tags = ByteString.copyFromUtf8(tag);
		ByteString fulls = ByteString.copyFromUtf8(full);
		ByteString descs = ByteString.copyFromUtf8(desc);
		ByteString units = ByteString.copyFromUtf8(unit);
		ByteString instrs = ByteString.copyFromUtf8(instr);
		ByteString srcs = ByteString.copyFromUtf8(src);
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
		datagram_search_recycled_points packet = builder.build();
		byte[] bts = packet.toByteArray();
		// The header uses the recycled-search message id, with ret 0, the caller's count and the
		// payload length.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED,1, 0,count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgSearchRecycledRespFields(int ret, int count,int[] ids) throws UnsupportedEncodingException{
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_search_recycled_points_resp.Builder builderresp = datagram_search_recycled_points_resp.newBuilder();
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		datagram_search_recycled_points_resp packet = builderresp.build();
		byte[] bts = packet.toByteArray();
		// Same layout as the batch search response: the id list, with count passed for both
		// count fields of the header.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED,0, ret, count, count, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}


	public List<GoldenField> msgSearchRecycledInBatchesFields(int start, String tag,  String full,String desc, String unit,String src, String instr,GoldenSearchSort sort, int count) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search_recycled_in_batches.Builder builder = datagram_search_recycled_in_batches.newBuilder();
		ByteString tags = ByteString.copyFromUtf8(tag);
		ByteString fulls = ByteString.copyFromUtf8(full);
		ByteString descs = ByteString.copyFromUtf8(desc);
		ByteString units = ByteString.copyFromUtf8(unit);
		ByteString instrs = ByteString.copyFromUtf8(instr);
		ByteString srcs = ByteString.copyFromUtf8(src);
		// start comes first, followed by the six strings and their byte lengths in the same order
		// as the non-batch recycled search, plus the sort code.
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
		datagram_search_recycled_in_batches packet = builder.build();
		byte[] bts = packet.toByteArray();
		// The header has the same shape as the other search requests, keyed to the recycled batch
		// message id.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES,1,0 , count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgSearchRecycledInBatchesRespFields(int ret, int count,int[] ids) throws UnsupportedEncodingException{
		List<GoldenField> fields = new ArrayList<GoldenField>();
	// The reply builder is filled with every id from the array, with capacity preset to
	// ids.length.
	datagram_search_recycled_in_batches_resp.Builder builderresp = datagram_search_recycled_in_batches_resp.newBuilder();
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		datagram_search_recycled_in_batches_resp packet = builderresp.build();
		byte[] bts = packet.toByteArray();
		// The payload holds the ids. Only ret and count reach the receiver through the header.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES,0, ret, count, count, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	

	public List<GoldenField> msgRemoveTableByIdFields(int id){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_table_by_id.Builder builder = datagram_remove_table_by_id.newBuilder();
		// Only the numeric id is encoded; no length field goes with it, unlike the name-based
		// removal, which pairs the name with its byte count.
		builder.setId(id);
		datagram_remove_table_by_id packet = builder.build();
		byte[] bts = packet.toByteArray();
		// ret and count are both 0 here, and the second argument is 0, whereas the name-based
		// removal passes 1.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID,0,0 , 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgRemoveTableByIdRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, 0, ret);
	}
	
	public List<GoldenField> msgRemoveTableByNameFields(String name) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_table_by_name.Builder builder = datagram_remove_table_by_name.newBuilder();
		// The name is sent as UTF-8 without a terminator, and setLen receives its byte count, so
		// "pump" gives 4.
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		builder.setLen(names.size());
		datagram_remove_table_by_name packet = builder.build();
		byte[] bts = packet.toByteArray();
		// The header passes 0 for count, since the only payload is the single name.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,1,0 ,0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	public List<GoldenField> msgRemoveTableByNameRespFields(int ret) throws UnsupportedEncodingException{
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, 0, ret);
	}
	
	
	public List<GoldenField> msgUpdatePointPropFields(boolean onsend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_update_point_property.Builder builder = datagram_update_point_property.newBuilder();
		// Only the first element of each array is serialized; a null array or a null first element
		// leaves that part unset, so any subset of base, scan and calc may be sent. A non-null
		// empty array throws ArrayIndexOutOfBoundsException because index 0 is read once the null
		// check passes.
		if(base!=null&&base[0]!=null){
			// basePointToByte fixes the byte layout of the point, and ByteString.copyFrom copies
			// those bytes, so later changes to the point object do not alter this datagram.
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		if(scan!=null&&scan[0]!=null){
			ByteString s =ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);	
		}
		if(calc!=null&&calc[0]!=null){
			ByteString c= ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc[0]));
			builder.setCalc(c);
		}
		datagram_update_point_property packet = builder.build();
		byte[] bts = packet.toByteArray();
		// The second header argument is 3, as in msgGetPointsPropRespField, and count is 0.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_UPDATE_POINT_PROP,3,0 ,0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgUpdatePointPropRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_POINT_PROP, 0, ret);
	}
	
	
	public List<GoldenField> msgFindPointsFields(int count,  String[] names) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_find_points.Builder builder = datagram_find_points.newBuilder();
		List<ByteString> nameslist = new ArrayList<ByteString>();
		List<Integer> lens= new ArrayList<Integer>();
		// A null element in names does not throw here; string concatenation turns it into the text
		// "null" before encoding.
		for (int i = 0; i < names.length; i++) {
			// Names are encoded as GBK, not UTF-8 as elsewhere, with a trailing NUL, and lens
			// records the size including that byte: "ab" becomes 3 bytes, and a two-character name
			// in GBK's double-byte range becomes 5. copyFrom throws UnsupportedEncodingException
			// if the GBK charset is not available.
			ByteString nameBytes = ByteString.copyFrom(names[i]+"\0", "GBK");
			nameslist.add(nameBytes);
			lens.add(nameBytes.size());
		}
		// lens and names are filled in the same loop, so index i of one always describes index i
		// of the other.
		builder.addAllLens(lens);
		builder.addAllNames(nameslist);
		datagram_find_points packet = builder.build();
		byte[] bts = packet.toByteArray();
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS,1,0 ,count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * All four lists are empty, so the serialized payload has length 0; the header carries ret,
	 * count and size.
	 */
	public List<GoldenField> msgFindPointsRespFields(int ret, int count, int size) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_find_points_resp.Builder builderresp = datagram_find_points_resp.newBuilder();
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listTypes= new ArrayList<Integer>();
		List<Integer> listClassofs= new ArrayList<Integer>();
		List<Integer> mses= new ArrayList<Integer>();
		builderresp.addAllIds(listIds);
		builderresp.addAllTypes(listTypes);
		builderresp.addAllClassof(listClassofs);
		builderresp.addAllMs(mses);
		datagram_find_points_resp packet = builderresp.build();
		byte[] bts = packet.toByteArray();
		// size is taken as given from the caller; nothing here derives it from the payload.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS,0, ret, count, size, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	
	public List<GoldenField> msgSortPointsFields(int count, int[] ids, GoldenTagFieldIndex index, int flag) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_sort_points.Builder builder = datagram_sort_points.newBuilder();
		// Ids are appended one at a time in array order; a null array throws NullPointerException.
		for (int i = 0; i < ids.length; i++) {
			builder.addIds(ids[i]);
		}
		// index.getNum() supplies the numeric field index; flag is written unchanged.
		builder.setIndex(index.getNum());
		builder.setFlag(flag);
		datagram_sort_points packet = builder.build();
		byte[] bts = packet.toByteArray();
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS,1,0 ,count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());	
		return wFields;
	}
	
	public List<GoldenField> msgSortPointsRespFields(int ret, int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_sort_points_resp.Builder builderresp = datagram_sort_points_resp.newBuilder();
		for (int i = 0; i < ids.length; i++) {
			builderresp.addIds(ids[i]);
		}
		datagram_sort_points_resp packet = builderresp.build();
		byte[] bts = packet.toByteArray();
		// The reply passes 1 as the second header argument, unlike the batch search replies, which
		// pass 0.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS, 1, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	public List<GoldenField> msgUpdateTableNameFields(int id, String name) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_update_table_name.Builder builder = datagram_update_table_name.newBuilder();
		ByteString names = ByteString.copyFromUtf8(name);
		// The table id and the new name go into the same datagram, with len set to the name's
		// UTF-8 byte count.
		builder.setTabid(id);
		builder.setName(names);
		builder.setLen(names.size());
		datagram_update_table_name packet = builder.build();
		byte[] bts = packet.toByteArray();
		// count is 0 because the datagram already names the single table to change.
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_NAME,1,0 ,0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * A rename acknowledgement carries only ret through msgCommonRespFields.
	 */
	public List<GoldenField> msgUpdateTableNameRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_NAME, 0, ret);
	}
	
	public List<GoldenField> msgUpdateTableDescByIdFields(int id, String desc) throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_update_table_desc_by_id.Builder builder = datagram_update_table_desc_by_id.newBuilder();
		// The description is UTF-8 encoded, and len receives its byte count, so an empty
		// description sends length 0.
		ByteString descs = ByteString.copyFromUtf8(desc);
		builder.setTabid(id);
		builder.setDesc(descs);
		builder.setLen(descs.size());
		datagram_update_table_desc_by_id packet = builder.build();
		byte[] bts = packet.toByteArray();
		List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID,1,0 ,0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * As with the other update acknowledgements, only ret reaches the reply, with 0 as the middle
	 * argument.
	 */
	public List<GoldenField> msgUpdateTableDescByIdRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 0, ret);
	}
}
