/*
 * Builds the field lists for the request and reply messages that insert, remove, describe and
 * search points, with one override of BaseAdapter per message kind. Most methods follow one path:
 * fill a DatagramBase protobuf builder from the arguments, serialize it to bytes, ask
 * getMsgHeader2 for header fields keyed by an RtdbMsgID, append the bytes through msgAddBytes
 * under "len" and "buf_data", and end with getMsgTail. Requests pass 0 as the header's result
 * value, and replies pass the caller's ret there. The two remove replies carry no payload and
 * delegate to msgCommonRespFields. The methods shown keep no state between calls, and each call
 * returns a new list.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbSearchSort;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.protocol.DatagramBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Reply to an insert-min-point request under MSG_INSERT_MIN_POINT: the payload carries only
	 * the new point id, and ret goes into the header.
	 */
	@Override
	public List<RtdbField> msgInsetMinPointRespFields(int ret, int id) {

		List<RtdbField> ret2 = new ArrayList<>();

		DatagramBase.datagram_insert_min_point_resp.Builder builder = DatagramBase.datagram_insert_min_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_min_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The header takes bts.length as its last value, so the header can only be built after the
		// message has been serialized.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_MIN_POINT, 0, ret, 0, 1, bts.length);
		ret2.addAll(fields);
		msgAddBytes(ret2, bts, "len", "buf_data");
		ret2.add(getMsgTail());
		return ret2;
	}

	/**
	 * Builds the insert-max-point request from the first element of each array and never reads any
	 * later element; onsend is not read.
	 */
	@Override
	public List<RtdbField> msgInsertMaxPointFields(boolean onsend, RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr,
			RtdbMaxCalcPoint[] calc) throws Exception {
		List<RtdbField> list = new ArrayList<>();
		DatagramBase.datagram_insert_max_point.Builder builder = DatagramBase.datagram_insert_max_point.newBuilder();
		// A null array or a null first element leaves that field unset, and the message is still
		// sent; a non-null empty array throws ArrayIndexOutOfBoundsException at this index check.
		if (basePtr != null && basePtr[0] != null) {
			// The model class turns the point into bytes, and copyFrom copies them into an
			// immutable ByteString, so later changes to that array do not reach the message.
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePtr[0]));
			builder.setBase(b);
		}
		if (scanPtr != null && scanPtr[0] != null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPtr[0]));
			builder.setScan(s);
		}
		if (calc != null && calc[0] != null) {
			ByteString c = ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc[0]));
			builder.setCalc(c);
		}

		DatagramBase.datagram_insert_max_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// Ret is 0 because this is a request; the last header value is the serialized payload
		// size.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_MAX_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(fields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Reply counterpart of msgInsertMaxPointFields, built the same way as the min-point reply but
	 * under MSG_INSERT_MAX_POINT.
	 */
	@Override
	public List<RtdbField> msgInsetMaxPointRespFields(int ret, int id) {
		List<RtdbField> ret2 = new ArrayList<>();
		DatagramBase.datagram_insert_max_point_resp.Builder builder = DatagramBase.datagram_insert_max_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_max_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_MAX_POINT, 0, ret, 0, 1, bts.length);
		ret2.addAll(fields);
		msgAddBytes(ret2, bts, "len", "buf_data");
		ret2.add(getMsgTail());
		return ret2;
	}

	/**
	 * Reply to an insert-point request: the new id goes in the payload and ret in the header,
	 * under MSG_INSERT_POINT.
	 */
	@Override
	public List<RtdbField> msgInsertPointRespFields(int ret, int id) {
		List<RtdbField> ret2 = new ArrayList<>();
		DatagramBase.datagram_insert_point_resp.Builder builder = DatagramBase.datagram_insert_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_POINT, 0, ret, 0, 1, bts.length);
		ret2.addAll(fields);
		msgAddBytes(ret2, bts, "len", "buf_data");
		ret2.add(getMsgTail());
		return ret2;
	}

	/**
	 * Request to create a base point with the given tag and type in the given table; ms is sent as
	 * a short flag.
	 */
	@Override
	public List<RtdbField> msgInsertBasePointFields(String tag, RtdbType type, int table, boolean ms)
			throws UnsupportedEncodingException {
		DatagramBase.datagram_insert_base_point.Builder build= DatagramBase.datagram_insert_base_point.newBuilder();
		// copyFromUtf8 encodes the tag as UTF-8, so len below holds a byte count rather than a
		// character count; a tag of two CJK characters gives len 6, not 2.
		ByteString tags=ByteString.copyFromUtf8(tag);
		build.setTag(tags);
		build.setType(type.getNum());
		build.setLen(tags.size());
		// true is sent as 1 and false as 0.
		build.setMs((short)(ms?1:0));
		build.setTabid(table);
		DatagramBase.datagram_insert_base_point _packet=build.build();
		byte[] bts=_packet.toByteArray();
		// Here the list returned by getMsgHeader2 is used directly, and the payload and tail are
		// appended to it in place.
		List<RtdbField> fields=this.getMsgHeader2(RtdbMsgID.MSG_INSERT_BASE_POINT, 1,0, 0, 1,bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Reply to a base-point insert, carrying the assigned id in the payload and ret in the header.
	 */
	@Override
	public List<RtdbField> msgInsertBasePointRespFields(int ret, int id) throws UnsupportedEncodingException {
		DatagramBase.datagram_insert_base_point_resp.Builder builderresp=DatagramBase.datagram_insert_base_point_resp.newBuilder();
		builderresp.setId(id);
		DatagramBase.datagram_insert_base_point_resp _packet=builderresp.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_INSERT_BASE_POINT, 0, ret, 0, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Asks for the point with this id to be removed; the id travels in the payload, not in the
	 * header.
	 */
	@Override
	public List<RtdbField> msgRemovePointByIdFields(int id) {
		DatagramBase.datagram_remove_point_by_id.Builder build=DatagramBase.datagram_remove_point_by_id.newBuilder();
		build.setId(id);
		DatagramBase.datagram_remove_point_by_id _packet=build.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_REMOVE_POINT_BY_ID, 0, 0, 0, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The reply has no payload; it is only the shared common response for MSG_REMOVE_POINT_BY_ID
	 * with the given ret.
	 */
	@Override
	public List<RtdbField> msgRemovePointByIdRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_REMOVE_POINT_BY_ID, 0, ret);
	}

	/**
	 * Asks for a point to be removed by name; the name is sent as UTF-8 bytes along with its byte
	 * length.
	 */
	@Override
	public List<RtdbField> msgRemovePointByNameFields(String name) throws UnsupportedEncodingException {
		
		DatagramBase.datagram_remove_point_by_name.Builder builder=DatagramBase.datagram_remove_point_by_name.newBuilder();
		ByteString names=ByteString.copyFromUtf8(name);
		builder.setName(names);
		// len is the UTF-8 byte count of the name, so a name with multi-byte characters gets a len
		// larger than name.length().
		builder.setLen(names.size());
		DatagramBase.datagram_remove_point_by_name _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields=this.getMsgHeader2(RtdbMsgID.MSG_REMOVE_POINT_BY_NAME, 1, 0, 0, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Like msgRemovePointByIdRespFields: no payload, just the common response for
	 * MSG_REMOVE_POINT_BY_NAME.
	 */
	@Override
	public List<RtdbField> msgRemovePointByNameRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(RtdbMsgID.MSG_REMOVE_POINT_BY_NAME, 0, ret);
	}

	/**
	 * Asks for the properties of the points in ids. count goes into the header on its own and is
	 * not checked against ids.length. A null ids throws NullPointerException at ids.length.
	 */
	@Override
	public List<RtdbField> msgGetPointsPropFields(int count, int[] ids) {
		
		DatagramBase.datagram_get_points_property.Builder builder=DatagramBase.datagram_get_points_property.newBuilder();
		// Protobuf repeated-field setters take boxed Integer values, so the int array is first
		// copied into a list of the same size.
		List<Integer> idslist=new ArrayList<Integer>(ids.length);
		for(int i=0;i<ids.length;i++){
			idslist.add(ids[i]);
			
		}
		builder.addAllIds(idslist);		
		DatagramBase.datagram_get_points_property _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields=this.getMsgHeader2(RtdbMsgID.MSG_GET_POINTS_PROP, 1,0,count, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Reply under MSG_GET_POINTS_PROP. ret, count and size are passed into the header, and 3 is
	 * passed as the second header value.
	 */
	@Override
	public List<RtdbField> msgGetPointsPropRespFields(boolean onsend, int ret, int count, int size, RtdbBasePoint[] base,
			RtdbScanPoint[] scan, RtdbCalcPoint[] calc, int[] errors) throws Exception {
		
		DatagramBase.datagram_get_points_property_resp.Builder buider=DatagramBase.datagram_get_points_property_resp.newBuilder();
		DatagramBase.datagram_get_points_property_resp build=buider.build();
		byte[] bts=build.toByteArray();
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_POINTS_PROP, 3, ret, count, size, 0);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same request shape as msgGetPointsPropFields, but under MSG_GET_MAX_POINTS_PROP for max-calc
	 * points.
	 */
	@Override
	public List<RtdbField> msgGetMaxPointsPropField(int count, int[] ids) {
		DatagramBase.datagram_get_max_points_property.Builder builder=DatagramBase.datagram_get_max_points_property.newBuilder();
		List<Integer> idslist=new ArrayList<Integer>(ids.length);
		for(int i=0;i<ids.length;i++){
			idslist.add(ids[i]);
		}
		builder.addAllIds(idslist);
		DatagramBase.datagram_get_max_points_property _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_MAX_POINTS_PROP, 1, 0, count, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Reply under MSG_GET_MAX_POINTS_PROP, with ret, count and size placed in the header as in
	 * msgGetPointsPropRespFields.
	 */
	@Override
	public List<RtdbField> msgGetMaxPointsPropRespField(boolean onsend, int ret, int count, int size,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc, int[] errors) throws Exception {
		
		DatagramBase.datagram_get_max_points_property_resp.Builder buider=DatagramBase.datagram_get_max_points_property_resp.newBuilder();
		DatagramBase.datagram_get_max_points_property_resp build=buider.build();
		byte[] bts=build.toByteArray();
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_MAX_POINTS_PROP, 3, ret, count, size, 0);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Search request. Each filter string is sent with its own byte length, the sort order is sent
	 * as a numeric code, and count goes into the header.
	 */
	@Override
	public List<RtdbField> msgSearchFields(String tag, String table, String desc, String unit, String src,
			String instr, RtdbSearchSort sort, int count) throws UnsupportedEncodingException {
		
		DatagramBase.datagram_search.Builder builder=DatagramBase.datagram_search.newBuilder();
		// String.getBytes() uses the platform default charset, so each len field counts bytes in
		// that charset, not characters. Any null filter string throws NullPointerException here,
		// before anything is built.
		byte[] tags=tag.getBytes();
		byte[] tables=table.getBytes();
		byte[] descs=desc.getBytes();
		byte[] units=unit.getBytes();
		byte[] srcs=src.getBytes();
		byte[] instrs=instr.getBytes();
		ByteString ctag=ByteString.copyFrom(tags);
		ByteString ctable=ByteString.copyFrom(tables);
		ByteString cdesc=ByteString.copyFrom(descs);
		ByteString cunit=ByteString.copyFrom(units);
		ByteString csrc=ByteString.copyFrom(srcs);
		ByteString cinstr=ByteString.copyFrom(instrs);
		// Each string field is paired with a length field, len1 for tag through len6 for
		// instrument, in the same order as the method's parameters.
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
		// A null sort throws NullPointerException at getNum().
		builder.setSort(sort.getNum());
		DatagramBase.datagram_search _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_SEARCH, 1, 0, count, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Search reply: the matched ids travel in the payload, and ret and count go in the header. A
	 * null ids throws NullPointerException at ids.length.
	 */
	@Override
	public List<RtdbField> msgSearchRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException {
		DatagramBase.datagram_search_resp.Builder builderresp=DatagramBase.datagram_search_resp.newBuilder();
		List<Integer> idslist=new ArrayList<Integer>(ids.length);
		// Boxes the ids into a list for addAllIds, the same copy as in msgGetPointsPropFields.
		for(int id:ids){
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_resp _packet=builderresp.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_SEARCH, 1, ret, count, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same as msgSearchFields, with a start value added to the payload, under
	 * MSG_SEARCH_IN_BATCHES.
	 */
	@Override
	public List<RtdbField> msgSearchInBatchesFields(int start, String tag, String table, String desc, String unit,
			String src, String instr, RtdbSearchSort sort, int count) throws UnsupportedEncodingException {
		
		DatagramBase.datagram_search_in_batches.Builder builder=DatagramBase.datagram_search_in_batches.newBuilder();
		 // Default-charset bytes as in msgSearchFields, so each len below is a byte count in that
		 // charset.
		 byte[] ta=tag.getBytes();
		 byte[] tab=table.getBytes();
		 byte[] de=desc.getBytes();
		 byte[] un=unit.getBytes();
		 byte[] sr=src.getBytes();
		 byte[] in=instr.getBytes();
		 ByteString tags=ByteString.copyFrom(ta);
		 ByteString tables=ByteString.copyFrom(tab);
		 ByteString descs=ByteString.copyFrom(de);
		 ByteString units=ByteString.copyFrom(un);
		 ByteString srcs=ByteString.copyFrom(sr);
		 ByteString instrs=ByteString.copyFrom(in);
		 
		 // start is sent in the payload, not in the header; the header gets only count.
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
		
		 DatagramBase.datagram_search_in_batches _packet=builder.build();
		 byte[] bts=_packet.toByteArray();
		 List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_SEARCH_IN_BATCHES, 1, 0, count, 1, bts.length);
		 this.msgAddBytes(fields, bts, "len", "buf_data");
		 fields.add(this.getMsgTail());
				
		 return fields;
	}

	/**
	 * Reply to a batched search. Unlike msgSearchRespFields, it passes 0 as the second header
	 * value and count as both the fourth and fifth.
	 */
	@Override
	public List<RtdbField> msgSearchInBatchesRespFields(int ret, int count, int[] ids)
			throws UnsupportedEncodingException {
		 
		DatagramBase.datagram_search_in_batches_resp.Builder builderresp=DatagramBase.datagram_search_in_batches_resp.newBuilder();
		List<Integer> idslist=new ArrayList<Integer>(ids.length);
		for(int id:ids){
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_in_batches_resp _packet=builderresp.build();
		byte[] bts=_packet.toByteArray();
		// count fills both count positions of the header; the last value is the serialized size of
		// the id list.
		List<RtdbField> fields =this.getMsgHeader2( RtdbMsgID.MSG_SEARCH_IN_BATCHES, 0, ret, count, count,bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Search among recycled points. The second filter is full rather than table, and len2 holds
	 * its byte length.
	 */
	@Override
	public List<RtdbField> msgSearchRecycledFields(String tag, String full, String desc, String unit, String src,
			String instr, RtdbSearchSort sort, int count) throws UnsupportedEncodingException {
		 
		DatagramBase.datagram_search_recycled_points.Builder builder=DatagramBase.datagram_search_recycled_points.newBuilder();
		// Default-charset bytes again; a null argument throws NullPointerException here.
		byte[] ta=tag.getBytes();
		byte[] fu=full.getBytes();
		byte[] de=desc.getBytes();
		byte[] un=unit.getBytes();
		byte[] in=instr.getBytes();
		byte[] sr=src.getBytes();
		ByteString tags=ByteString.copyFrom(ta);
		ByteString fulls=ByteString.copyFrom(fu);
		ByteString descs=ByteString.copyFrom(de);
		ByteString units=ByteString.copyFrom(un);
		ByteString instrs=ByteString.copyFrom(in);
		ByteString srcs=ByteString.copyFrom(sr);
		// The fields are set in the same tag-to-instrument order, with len1 to len6, as in
		// msgSearchFields.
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
		
		DatagramBase.datagram_search_recycled_points _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		// The header is keyed by MSG_SEARCH_RECYCLED, with 1 as the second value, 0 as ret and
		// count in the fourth position.
		List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_SEARCH_RECYCLED, 1, 0, count, 1, bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
				
		return fields;
	}

	/**
	 * Reply for the recycled search. It uses the same header pattern as the batched search reply:
	 * 0, ret, and count twice.
	 */
	@Override
	public List<RtdbField> msgSearchRecycledRespFields(int ret, int count, int[] ids)
			throws UnsupportedEncodingException {
		DatagramBase.datagram_search_recycled_points_resp.Builder builderresp=DatagramBase.datagram_search_recycled_points_resp.newBuilder();
		List<Integer> idslist=new ArrayList<Integer>(ids.length);
		for(int id:ids){
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_recycled_points_resp _packet=builderresp.build();
		byte[] bts=_packet.toByteArray();
		List<RtdbField> fields =this.getMsgHeader2( RtdbMsgID.MSG_SEARCH_RECYCLED, 0, ret, count, count,bts.length);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		
		return fields;
	}

	/**
	 * Batched recycled search: the recycled-search filters plus start and the numeric sort code,
	 * under MSG_SEARCH_RECYCLED_IN_BATCHES.
	 */
	@Override
	public List<RtdbField> msgSearchRecycledInBatchesFields(int start, String tag, String full, String desc, String unit,
			String src, String instr, RtdbSearchSort sort, int count) throws UnsupportedEncodingException {
		 
		DatagramBase.datagram_search_recycled_in_batches.Builder builder=DatagramBase.datagram_search_recycled_in_batches.newBuilder();
		 byte[] ta=tag.getBytes();
		 byte[] fu=full.getBytes();
		 byte[] de=desc.getBytes();
		 byte[] un=unit.getBytes();
		 byte[] in=instr.getBytes();
		 byte[] sr=src.getBytes();
		 ByteString tags=ByteString.copyFrom(ta);
		 ByteString fulls=ByteString.copyFrom(fu);
		 ByteString descs=ByteString.copyFrom(de);
		 ByteString units=ByteString.copyFrom(un);
		 ByteString instrs=ByteString.copyFrom(in);
		 ByteString srcs=ByteString.copyFrom(sr);
		 
		 // start goes into the payload ahead of the filters; its place in the encoded message
		 // comes from the schema, not from this call order.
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
		
		 DatagramBase.datagram_search_recycled_in_batches _packet=builder.build();
		 byte[] bts=_packet.toByteArray();
		 // Request header: ret is 0, count is in the fourth position, and the last value is the
		 // serialized payload size.
		 List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 1, 0, count, 1, bts.length);
		 this.msgAddBytes(fields, bts, "len", "buf_data");
		 fields.add(this.getMsgTail());
				
		 return fields;
	}

}
