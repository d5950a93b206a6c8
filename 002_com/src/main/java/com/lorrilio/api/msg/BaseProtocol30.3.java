package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds wire frames for point insert, remove, property and search messages. Each frame is the
 * header, then the serialized protobuf body as a "len"/"buf_data" pair, then the tail. The header
 * is given the body length, so the body must be serialized before the header is built.
 */
public class BaseProtocol30 extends BaseAdapter {

	@Override
	public List<GoldenField> msgInsertPointFields(boolean onsend, RtdbBasePoint[] base, RtdbScanPoint[] scan,
			RtdbCalcPoint[] calc) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_point.Builder builder = DatagramBase.datagram_insert_point.newBuilder();
		
		// Only the first element of each array is encoded; any further entries are ignored. A null
		// array or a null first element leaves that field unset. A non-null empty array throws
		// ArrayIndexOutOfBoundsException here.
		if(base!=null && base[0]!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		
		// Scan data is optional and is only set when the first element is present.
		if(scan!=null && scan[0]!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
		// Calc data is optional and is only set when the first element is present.
		if(calc!=null && calc[0]!=null) {
			ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc[0]));
			builder.setCalc(c);
		}

		DatagramBase.datagram_insert_point _packet = builder.build();
		// The header below needs the body's byte length, so serialization has to happen first.
		byte[] bts = _packet.toByteArray();
		// The last argument must equal bts.length, or the receiver will split header and body at
		// the wrong offset.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		// The body is written as a length field followed by the raw bytes. The tail is appended
		// after it and closes the frame.
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	@Override
	public List<GoldenField> msgInsertMinPointFields(boolean onsend, RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr,
			RtdbMinCalcPoint[] calcPtr) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_min_point.Builder builder = DatagramBase.datagram_insert_min_point.newBuilder();
		
		// Only element 0 is encoded, as in msgInsertPointFields. A non-null empty array throws
		// here.
		if(basePtr!=null && basePtr[0]!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePtr[0]));
			builder.setBase(b);
			
		}
		
		if(scanPtr!=null && scanPtr[0]!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPtr[0]));
			builder.setScan(s);
		}
		if(calcPtr!=null && calcPtr[0]!=null) {
			// Min points use their own calc serializer; the base and scan parts are shared with
			// the plain insert.
			ByteString c = ByteString.copyFrom(RtdbMinCalcPoint.calcMinPointToByte(calcPtr[0]));
			builder.setCalc(c);
		}
		DatagramBase.datagram_insert_min_point _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		// Same frame layout as the plain insert; only the message ID differs.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MIN_POINT, 3, 0, 1, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	@Override
	public List<GoldenField> msgInsetMinPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_min_point_resp.Builder builder = DatagramBase.datagram_insert_min_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_min_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The response reuses the request's message ID and carries the result code in the header.
		// The body holds only the new point id.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MIN_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	@Override
	public List<GoldenField> msgInsertMaxPointFields(boolean onsend, RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr,
			RtdbMaxCalcPoint[] calc) throws Exception {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_max_point.Builder builder = DatagramBase.datagram_insert_max_point.newBuilder();
		// Only element 0 is encoded. A non-null empty array throws here.
		if(basePtr!=null && basePtr[0]!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePtr[0]));
			builder.setBase(b);
			
		}
		
		if(scanPtr!=null && scanPtr[0]!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPtr[0]));
			builder.setScan(s);
		}
		if(calc!=null && calc[0]!=null) {
			// Max points use their own calc serializer; the base and scan parts are shared with
			// the plain insert.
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

	@Override
	public List<GoldenField> msgInsetMaxPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_max_point_resp.Builder builder = DatagramBase.datagram_insert_max_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_max_point_resp _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		// The response reuses MSG_INSERT_MAX_POINT and puts the result code in the header.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MAX_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		return list;
	}

	@Override
	public List<GoldenField> msgInsertPointRespFields(int ret, int id) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		DatagramBase.datagram_insert_point_resp.Builder builder = DatagramBase.datagram_insert_point_resp.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_insert_point_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The response reuses MSG_INSERT_POINT and puts the result code in the header.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 0, ret, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();
		list.add(tail);
		
		return list;
	}
	
	@Override
	public List<GoldenField> msgInsertBasePointFields(String tag, RtdbType type, int table, boolean ms)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		
		DatagramBase.datagram_insert_base_point.Builder builder = DatagramBase.datagram_insert_base_point.newBuilder();
		// The tag is sent as UTF-8, so a null tag fails here.
		ByteString tags = ByteString.copyFromUtf8(tag);
		builder.setTag(tags);
		builder.setType(type.getNum());
		// The length is the UTF-8 byte count, not the character count. For example, a 2-character
		// CJK tag is 6 bytes, so len is 6.
		builder.setLen(tags.size());
		// The boolean is sent as 1 for true and 0 for false.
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
	
	@Override
	public List<GoldenField> msgInsertBasePointRespFields(int ret, int id) throws UnsupportedEncodingException {
	    List<GoldenField> fields = new ArrayList<>();
	    DatagramBase.datagram_insert_base_point_resp.Builder builderresp = DatagramBase.datagram_insert_base_point_resp.newBuilder();
	    builderresp.setId(id);
	    DatagramBase.datagram_insert_base_point_resp _packet = builderresp.build();
	    byte[] bts = _packet.toByteArray();
	    // The result code goes in the header; the body carries only the created id.
	    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 0, ret, 0, 1, bts.length));
	    msgAddBytes(fields, bts, "len", "buf_data");
	    fields.add(getMsgTail());
	    return fields;
	}
	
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
	@Override
	public List<GoldenField> msgRemovePointByIdRespFields(int ret) {
		// Removal responses carry only a result code, so the shared response builder is used.
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, ret);
	}
	
	@Override
	public List<GoldenField> msgRemovePointByNameFields(String name) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_remove_point_by_name.Builder builder = DatagramBase.datagram_remove_point_by_name.newBuilder();
		ByteString names = ByteString.copyFromUtf8(name);
		builder.setName(names);
		// As with the insert, the length is the UTF-8 byte count of the name.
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
	@Override
	public List<GoldenField> msgRemovePointByNameRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 0, ret);
	}
	
	@Override
	public List<GoldenField> msgGetPointsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBase.datagram_get_points_property.Builder builder = DatagramBase.datagram_get_points_property.newBuilder();
		// A null ids array throws NullPointerException. An empty array produces an empty repeated
		// field.
		List<Integer> idslist = new ArrayList<>(ids.length);
		for (int i = 0; i < ids.length; i++) {
			idslist.add(ids[i]);
		}
		builder.addAllIds(idslist);
		DatagramBase.datagram_get_points_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// count is passed separately from ids and is not checked against ids.length.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP, 1, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		wFields.add(tail);
		return wFields;
	}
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
	@Override
	public List<GoldenField> msgGetMaxPointsPropField(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_get_max_points_property.Builder builder= DatagramBase.datagram_get_max_points_property.newBuilder();
		// A null ids array throws NullPointerException. An empty array produces an empty repeated
		// field.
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
	
	@Override
	public List<GoldenField> msgSearchFields(String tag, String table, String desc, String unit, String src,
			String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_search.Builder builder = DatagramBase.datagram_search.newBuilder();
		// String.getBytes() uses the platform default charset, so the byte counts in the lenN
		// fields depend on the JVM's configured encoding. Every filter string must be non-null.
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
		
		// Each filter is paired with its own byte length (len1 to len6) in a fixed order: tag,
		// table, desc, unit, source, instrument. Keep each value and its length together when
		// editing.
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
		// The sort order is sent as its numeric code from GoldenSearchSort.
		builder.setSort(sort.getNum());
		
		DatagramBase.datagram_search _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// count goes into the header, not the body.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH, 1, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}
	
	@Override
	public List<GoldenField> msgSearchRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_search_resp.Builder builderresp = DatagramBase.datagram_search_resp.newBuilder();
		// A null ids array throws NullPointerException. Each id is boxed into the repeated field
		// in array order.
		List<Integer> idslist = new ArrayList<>(ids.length);
		for(int id:ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The result code and count go in the header; the body holds the matching ids.
		wFields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH, 1, ret, count, 1, bts.length));
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;
	}
	
	@Override
	public List<GoldenField> msgSearchInBatchesFields(int start, String tag, String table, String desc, String unit,
			String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBase.datagram_search_in_batches.Builder builder = DatagramBase.datagram_search_in_batches.newBuilder();
		// String.getBytes() uses the platform default charset, and the lengths below are byte
		// counts in that encoding. Every filter string must be non-null.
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
		// start is sent in the body, while count goes in the header.
		builder.setStart(start);
		// The field order and value/length pairing match msgSearchFields. The only addition is the
		// start offset.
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
	
	@Override
	public List<GoldenField> msgSearchInBatchesRespFields(int ret, int count, int[] ids)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBase.datagram_search_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_in_batches_resp.newBuilder();
		// A null ids array throws NullPointerException. The ids are kept in array order.
		List<Integer> idslist = new ArrayList<>(ids.length);
		for(int id:ids) {
			idslist.add(id);
		}
		builderresp.addAllIds(idslist);
		DatagramBase.datagram_search_in_batches_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		
		// The result code and count are carried in the header; the body holds only the ids.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_IN_BATCHES, 0, ret, count, count, bts.length));
		
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tail = getMsgTail();		
		fields.add(tail);

		return fields;
	}
	
	
	
}
