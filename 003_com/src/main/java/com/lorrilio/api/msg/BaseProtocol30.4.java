/*
 * Builds the field lists for table, point, recycler, subscription and period-property messages,
 * with request and response builders for most message ids. Most methods fill a generated protobuf
 * builder from their arguments and serialize it. They then append three parts in a fixed order: a
 * header from getMsgHeader2 that receives the message id and the serialized byte count, the
 * payload added by msgAddBytes under the names "len" and "buf_data", and one tail field. Replies
 * that carry only a return code, and some requests with no arguments, delegate instead to the
 * inherited msgCommonRespFields or msgCommonFields. The class has no fields, so calls share no
 * state and can run in any order.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides BaseAdapter's message builders; getMsgHeader2, msgAddBytes, getMsgTail,
 * msgCommonFields and msgCommonRespFields are not declared here and come from that superclass
 * chain.
 */
public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Puts the table id into the protobuf payload and wraps it between the header and the tail.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByIdFields(int id) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_remove_table_by_id.Builder builder = DatagramBase.datagram_remove_table_by_id.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_remove_table_by_id _packet = builder.build();
		
		// Serialization has to happen before the header is built, because getMsgHeader2 takes
		// bts.length as its last argument; building the header first would leave it without the
		// payload size.
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID,0,0,0,1,bts.length);
		wFields.addAll(headerFields);
		
		// The payload sits after the header and before the tail; every msgAddBytes call in this
		// class passes the same pair of names, "len" and "buf_data".
		msgAddBytes(wFields, bts, "len", "buf_data");
		
		// The tail is always appended last, after the payload.
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	/**
	 * Only a return code is sent back, so the inherited common response builder is used instead of
	 * a protobuf packet.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByIdRespFields(int ret) {
		return  msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID,0,ret);
	}

	/**
	 * String.getBytes() encodes with the JVM default charset, and len stores the encoded byte
	 * count rather than name.length(), so a name with multibyte characters gets a larger len; a
	 * null name throws NullPointerException at getBytes.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByNameFields(String name) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_remove_table_by_name.Builder builder = DatagramBase.datagram_remove_table_by_name.newBuilder();
		byte[] bytes = name.getBytes();
		ByteString names = ByteString.copyFrom(bytes);
		builder.setName(names);
		builder.setLen(names.size());
		DatagramBase.datagram_remove_table_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,1,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	/**
	 * No field is set on the response builder before build, and the header still takes its length
	 * from whatever that empty packet serializes to.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByNameRespFields(int ret) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_remove_table_by_name_resp.Builder builderresp = DatagramBase.datagram_remove_table_by_name_resp.newBuilder();
		DatagramBase.datagram_remove_table_by_name_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,0,0,0,0, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		fields.add(tailField);
		return fields;
	}

	/**
	 * Only element 0 of each array is serialized. A null array or a null first element leaves that
	 * part of the packet unset, but an empty non-null array throws ArrayIndexOutOfBoundsException
	 * when index 0 is read. Exceptions from the point encoders propagate through throws Exception.
	 */
	@Override
	public List<GoldenField> msgUpdatePointPropFields(boolean onsend,RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_update_point_property.Builder builder = DatagramBase.datagram_update_point_property.newBuilder();
		// The && short-circuit checks the array for null before reading base[0], so a null array
		// never causes an index read.
		if(base!=null && base[0]!=null) {
			// Each part is turned into raw bytes by its point class's static encoder and copied
			// into a ByteString, so later changes to that byte array do not reach the packet.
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
		DatagramBase.datagram_update_point_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_POINT_PROP,3,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	@Override
	public List<GoldenField> msgUpdatePointPropRespFields(int ret) {
		return  msgCommonRespFields(GoldenMsgID.MSG_UPDATE_POINT_PROP,0,ret);
	}

	/**
	 * Each name is encoded as GBK with a NUL byte appended, and its encoded size, NUL included, is
	 * stored in lens at the same index; for example "AB" becomes 3 bytes and lens gets 3. count
	 * goes only into the header, while the payload size follows names.length.
	 */
	@Override
	public List<GoldenField> msgFindPointsFields(int count, String[] names) throws UnsupportedEncodingException {
		List<GoldenField> Fields = new ArrayList<>();
		DatagramBase.datagram_find_points.Builder builder = DatagramBase.datagram_find_points.newBuilder();
		List<ByteString> nameslist = new ArrayList<>();
		List<Integer> lens = new ArrayList<>();
		// A null names array throws NullPointerException here; an empty array leaves both lens and
		// names empty.
		for (int i = 0; i < names.length; i++) {
		    // 注意：协议中的字符串需要以 "\0" 结尾
		    ByteString str = ByteString.copyFrom(names[i] + "\0", "GBK");
		    nameslist.add(str);
		    lens.add(str.size());
		}
		// lens and names are two parallel repeated fields filled in the same loop, so entry i of
		// lens is always the byte size of entry i of names.
		builder.addAllLens(lens);
		builder.addAllNames(nameslist);
		DatagramBase.datagram_find_points _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS,1,0,count,1,bts.length);
		Fields.addAll(headerFields);
		msgAddBytes(Fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		Fields.add(tailField);
		return Fields;
	}

	/**
	 * Writes the four arrays as parallel repeated fields in one pass indexed by ids. types,
	 * classofs and ms must each hold at least ids.length elements or the loop throws
	 * ArrayIndexOutOfBoundsException, and any extra elements are ignored. ret, count and size go
	 * only into the header.
	 */
	@Override
	public List<GoldenField> msgFindPointsRespFields(int ret, int count, int size, int[] ids, int[] types, int[] classofs, short[] ms) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp.newBuilder();
		for (int i = 0; i < ids.length; i++) {
			builderresp.addIds(ids[i]);
			builderresp.addTypes(types[i]);
			builderresp.addClassof(classofs[i]);
			// Protobuf has no 16-bit field type, so each short from ms is widened when it is
			// added.
			builderresp.addMs(ms[i]);
		}
		DatagramBase.datagram_find_points_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS,0,ret,count,size, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		fields.add(tailField);
		return fields;
	}
	
	/**
	 * Copies ids in order, duplicates included, and stores the sort key as index.getNum() along
	 * with the raw flag; a null index or ids array throws NullPointerException.
	 */
	@Override
	public List<GoldenField> msgSortPointsFields(int count, int[] ids, GoldenTagFieldIndex index, int flag) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_sort_points.Builder builder = DatagramBase.datagram_sort_points.newBuilder();
		for(int i=0;i<ids.length;i++) {
			builder.addIds(ids[i]);
		}
		
		builder.setIndex(index.getNum());
		builder.setFlag(flag);
		DatagramBase.datagram_sort_points _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS,1,0,count,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	/**
	 * The ids go into the payload in the order given; ret and count are passed only to the header.
	 */
	@Override
	public List<GoldenField> msgSortPointsRespFields(int ret, int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_sort_points_resp.Builder builderresp = DatagramBase.datagram_sort_points_resp.newBuilder();
		for(int i=0;i<ids.length;i++) {
			builderresp.addIds(ids[i]);
		}
		DatagramBase.datagram_sort_points_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS,1,ret,count,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		fields.add(tailField);
		return fields;
	}

	/**
	 * Encodes the name explicitly as GBK, so len is the GBK byte count; for example a
	 * two-character Chinese name gives len 4. An unsupported charset surfaces as
	 * UnsupportedEncodingException.
	 */
	@Override
	public List<GoldenField> msgUpdateTableNameFields(int id, String name) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_update_table_name.Builder builder = DatagramBase.datagram_update_table_name.newBuilder();
		ByteString names = ByteString.copyFrom(name,"GBK");
		builder.setTabid(id);
		builder.setName(names);
		builder.setLen(names.size());
		DatagramBase.datagram_update_table_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_NAME,1,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	@Override
	public List<GoldenField> msgUpdateTableNameRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_NAME,0,ret);
	}

	/**
	 * The description is encoded with the default charset and len holds its byte count; the table
	 * id goes into tabid.
	 */
	@Override
	public List<GoldenField> msgUpdateTableDescByIdFields(int id, String desc) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_update_table_desc_by_id.Builder builder = DatagramBase.datagram_update_table_desc_by_id.newBuilder();
		byte[] bytes = desc.getBytes();
		ByteString copyFrom = ByteString.copyFrom(bytes);
		builder.setTabid(id);
		builder.setDesc(copyFrom);
		builder.setLen(copyFrom.size());
		DatagramBase.datagram_update_table_desc_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID,1,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	@Override
	public List<GoldenField> msgUpdateTableDescByIdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID,0,ret);
	}

	/**
	 * Name and description each have their own length field, len1 for the name and len2 for the
	 * description, and both count encoded bytes rather than characters.
	 */
	@Override
	public List<GoldenField> msgUpdateTableDescByNameFields(String name, String desc) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_update_table_desc_by_name.Builder builder = DatagramBase.datagram_update_table_desc_by_name.newBuilder();
		byte[] names = name.getBytes();
		byte[] descs = desc.getBytes();
		ByteString copyName = ByteString.copyFrom(names);
		ByteString copyDesc = ByteString.copyFrom(descs);
		builder.setName(copyName);
		builder.setDesc(copyDesc);
		builder.setLen1(copyName.size());	
		builder.setLen2(copyDesc.size());	
		DatagramBase.datagram_update_table_desc_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME,1,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	@Override
	public List<GoldenField> msgUpdateTableDescByNameRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME,0,ret);
	}

	/**
	 * The tagid argument is written into the packet's pointid field.
	 */
	@Override
	public List<GoldenField> msgRecoverPointFields(int tabid, int tagid) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_recover_point.Builder builder = DatagramBase.datagram_recover_point.newBuilder();
		builder.setTabid(tabid);
		builder.setPointid(tagid);
		DatagramBase.datagram_recover_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_RECOVER_POINT,0,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	@Override
	public List<GoldenField> msgRecoverPointRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_RECOVER_POINT,0,ret);
	}

	/**
	 * Same shape as the table-removal-by-id request: one id in the packet, then header, payload
	 * and tail.
	 */
	@Override
	public List<GoldenField> msgPurgePointFields(int id) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_purge_point.Builder builder = DatagramBase.datagram_purge_point.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_purge_point _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_PURGE_POINT,0,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	@Override
	public List<GoldenField> msgPurgePointRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_PURGE_POINT,0,ret);
	}

	/**
	 * No packet is built; the inherited msgCommonFields produces the whole request from the
	 * message id.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT,0);
	}

	/**
	 * Builds the reply through msgCommonRespFields, forwarding the message id and ret.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsCountRespFields(int ret, int count) {
		return msgCommonRespFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT,0,ret);
	}
	
	/**
	 * Sends only a header and a tail. No protobuf packet is built, msgAddBytes is not called, and
	 * the header's length argument is 0, so count is the only value this request carries.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsFields(int count) {
		List<GoldenField> wFields = new ArrayList<>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS,0,0,count,1, 0);
		wFields.addAll(headerFields);
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	/**
	 * ids are boxed into a list and added in order, and count fills two header positions here.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsRespFields(int ret, int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_get_recycled_points_resp.Builder builderresp = DatagramBase.datagram_get_recycled_points_resp.newBuilder();
		List<Integer> listIds = new ArrayList<>();
		for (int id : ids) {
			listIds.add(id);
		}
		builderresp.addAllIds(listIds);
		DatagramBase.datagram_get_recycled_points_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS,0,ret,count,count, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		fields.add(tailField);
		return fields;
	}

	/**
	 * Same pattern as the purge request; only the packet type and the message id differ.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointPropFields(int id) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_get_recycled_point_property.Builder builder = DatagramBase.datagram_get_recycled_point_property.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_get_recycled_point_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP,0,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	/**
	 * Same as the recycled-point property request above, but with the max-point packet type and
	 * message id.
	 */
	@Override
	public List<GoldenField> msgGetRecycledMaxPointPropFields(int id) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBase.datagram_get_recycled_max_point_property.Builder builder = DatagramBase.datagram_get_recycled_max_point_property.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_get_recycled_max_point_property _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP,0,0,0,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

	/**
	 * base, scan and calc are each optional; a null argument leaves that field unset, so the reply
	 * can carry any subset of the three. calc is encoded with RtdbMaxCalcPoint.calcMaxPointToByte,
	 * which is the only encoding difference from the plain recycled-point reply below.
	 */
	@Override
	public List<GoldenField> msgGetRecycledMaxPointPropRespFields(boolean onsend, int ret, RtdbBasePoint basePoint,
			RtdbScanPoint scanPoint, RtdbMaxCalcPoint calc) throws Exception {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_get_recycled_max_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_max_point_property_resp.newBuilder();
		if(basePoint!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePoint));
			builderresp.setBase(b);
		}
		if(scanPoint!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPoint));
			builderresp.setScan(s);
		}
		if(calc!=null) {
			ByteString c = ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc));
			builderresp.setCalc(c);
		}
		DatagramBase.datagram_get_recycled_max_point_property_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP,3,ret,0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		fields.add(tailField);
		return fields;
	}

	/**
	 * Mirrors the max-point reply above but encodes calc with RtdbCalcPoint.calcPointToByte and
	 * uses the plain recycled-point message id.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointPropRespFields(boolean onsend, int ret, RtdbBasePoint base,
			RtdbScanPoint scan, RtdbCalcPoint calc) throws Exception {
		
		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_get_recycled_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_point_property_resp.newBuilder();
		if(base!=null) {
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base));
			builderresp.setBase(b);
		}
		if(scan!=null) {
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan));
			builderresp.setScan(s);
		}
		if(calc!=null) {
			ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc));
			builderresp.setCalc(c);
		}
		DatagramBase.datagram_get_recycled_point_property_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP,3,ret,0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		fields.add(tailField);
		return fields;
	}

	/**
	 * Delegates entirely to msgCommonFields; the request has no arguments.
	 */
	@Override
	public List<GoldenField> msgClearRecyclerFields() {
		return msgCommonFields(GoldenMsgID.MSG_CLEAR_RECYCLER,0);
	}

	@Override
	public List<GoldenField> msgClearRecyclerRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CLEAR_RECYCLER,0,ret);
	}

	/**
	 * Delegates to msgCommonFields, passing 1 as the second argument, where the other delegating
	 * requests here pass 0.
	 */
	@Override
	public List<GoldenField> msgSubscribeTagsFields() {
		return msgCommonFields(GoldenMsgID.MSG_SUBSCRIBE_TAGS,1);
	}

	/**
	 * Only the return code is sent back, through msgCommonRespFields.
	 */
	@Override
	public List<GoldenField> msgSubscribeTagsRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SUBSCRIBE_TAGS,1,ret);
	}

	/**
	 * Delegates to msgCommonFields with 0 as the second argument.
	 */
	@Override
	public List<GoldenField> msgCancelSubscribeTagsFields() {
		return msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,0);
	}

	/**
	 * Builds the packet from the DatagramBaseLoad schema rather than DatagramBase. ids are boxed
	 * into a list presized to ids.length and added in order, and count goes only into the header.
	 */
	@Override
	public List<GoldenField> msgGetPeriodsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_periods_prpperty.Builder builder = 
				DatagramBaseLoad.datagram_get_periods_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_periods_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_PERIODS_PROP,0,0,count,1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		GoldenField tailField = getMsgTail();
		wFields.add(tailField);
		return wFields;
	}

}
