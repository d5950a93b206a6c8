package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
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
 * Builds request and response field lists for the point and table protocol messages. Every builder
 * follows the same layout: header from getMsgHeader2, then the serialized protobuf body added
 * under "len" and "buf_data", then the tail. The last argument to getMsgHeader2 is always the body
 * length, so it must be taken from the final byte array.
 */
public class BaseProtocol30 extends BaseAdapter{

    @Override
    public List<GoldenField> msgSearchRecycledFields(String tag, String full, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_search_recycled_points.Builder builder = datagram_search_recycled_points.newBuilder();
        // getBytes() uses the platform default charset, so byte lengths, and what the server
        // receives, depend on the JVM's default encoding. Any null argument here throws
        // NullPointerException before the packet is built.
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
        // Each lenN field carries the byte size of the matching ByteString, not the string length.
        // Multibyte characters make these differ.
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
        datagram_search_recycled_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The sort argument is not written into this request, unlike the batched variant, which
        // sets it. The header carries count, and the body length is the serialized size.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED, 1, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgSearchRecycledRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_search_recycled_points_resp.Builder builderresp = datagram_search_recycled_points_resp.newBuilder();
        // The int array is boxed into a list because the protobuf builder takes an Iterable. A
        // null ids array throws NullPointerException.
        List<Integer> idslist = new ArrayList<>(ids.length);
        for(int id : ids) {
            idslist.add(id);
        }
        builderresp.addAllIds(idslist);
        datagram_search_recycled_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The response header uses count in both count positions and carries the caller's ret,
        // unlike the table-removal response, which always sends ret 0.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED, 0, ret, count, count, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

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
        // start is the batch offset for the server; it is sent as given, without range checks.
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
        // Sort is sent as its numeric code from getNum(), so a null sort throws here.
        builder.setSort(sort.getNum());
        datagram_search_recycled_in_batches _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 1, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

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

    @Override
    public List<GoldenField> msgRemoveTableByIdRespFields(int ret) {
        // Responses that carry only a status reuse the common layout, with no protobuf body.
        return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, 0, ret);
    }

    @Override
    public List<GoldenField> msgRemoveTableByNameFields(String name) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_remove_table_by_name.Builder builder = datagram_remove_table_by_name.newBuilder();
        byte[] bytes = name.getBytes();
        ByteString names = ByteString.copyFrom(bytes);
        builder.setName(names);
        // The len field holds the name's byte count in the default charset.
        builder.setLen(names.size());
        datagram_remove_table_by_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgRemoveTableByNameRespFields(int ret) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_remove_table_by_name_resp.Builder builderresp = datagram_remove_table_by_name_resp.newBuilder();
        datagram_remove_table_by_name_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The body is an empty message, and ret is not placed in the header; the header always
        // reports 0.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, 0, 0, 0, 0, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgUpdatePointPropFields(boolean onsend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_point_property.Builder builder = datagram_update_point_property.newBuilder();
        // Only the first element of each array is sent; any further elements are ignored. A null
        // array, or a null first element, leaves that part out of the packet. An empty array
        // throws ArrayIndexOutOfBoundsException.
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
        // The header takes 3 here, where most other requests use 0 or 1 in this position.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_POINT_PROP, 3, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgUpdatePointPropRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_POINT_PROP, 0, ret);
    }

    @Override
    public List<GoldenField> msgFindPointsFields(int count, String[] names) throws UnsupportedEncodingException{
        List<GoldenField> fields = new ArrayList<>();
        datagram_find_points.Builder builder = datagram_find_points.newBuilder();
        List<ByteString> nameslist = new ArrayList<>();
        List<Integer> lens = new ArrayList<>();
        // A null names array throws before anything is built, and an empty array sends empty name
        // and length lists. The count argument goes only into the header and is not checked
        // against names.length.
        for(int i = 0; i < names.length; i ++){
            // Each name is encoded as GBK with a trailing NUL, and the recorded length includes
            // that terminator. For example, "ab" becomes 3 bytes and its length is 3. Names with
            // characters GBK cannot encode raise UnsupportedEncodingException here.
            ByteString str = ByteString.copyFrom(names[i] + "\0", "GBK");
            nameslist.add(str);
            lens.add(str.size());
        }
        builder.addAllLens(lens);
        builder.addAllNames(nameslist);
        datagram_find_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS, 1, 0, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgFindPointsRespFields(int ret, int count, int size, int[] ids, int[] types, int[] classofs, short[] ms) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_find_points_resp.Builder builderresp = datagram_find_points_resp.newBuilder();
        datagram_find_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIND_POINTS, 0, 0, 0, 0, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgSortPointsFields(int count, int[] ids, GoldenTagFieldIndex index, int flag) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_sort_points.Builder builder = datagram_sort_points.newBuilder();
        // Ids are added in array order, and the header count comes from the count argument, not
        // ids.length.
        for(int i = 0; i < ids.length; i++){
            builder.addIds(ids[i]);
        }
        // The field index is sent as its numeric code, so a null index throws here.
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

    @Override
    public List<GoldenField> msgSortPointsRespFields(int ret, int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_sort_points_resp.Builder builderresp = datagram_sort_points_resp.newBuilder();
        for(int i = 0; i < ids.length; i++){
            builderresp.addIds(ids[i]);
        }
        datagram_sort_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // This response puts 1 in the second header position and a single count slot, unlike the
        // other id-list responses here, which put 0 and repeat count.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SORT_POINTS, 1, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgUpdateTableNameFields(int id, String name) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_table_name.Builder builder = datagram_update_table_name.newBuilder();
        // This name is encoded as UTF-8, unlike the other string fields in this class, which use
        // getBytes() with the platform default charset. Length is the UTF-8 byte count, not the
        // character count.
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

    @Override
    public List<GoldenField> msgUpdateTableNameRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_NAME, 0, ret);
    }

    @Override
    public List<GoldenField> msgUpdateTableDescByIdFields(int id, String desc) throws UnsupportedEncodingException{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_update_table_desc_by_id.Builder builder = datagram_update_table_desc_by_id.newBuilder();
        // Description bytes use the platform default charset, and len is their byte count.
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

    @Override
    public List<GoldenField> msgUpdateTableDescByIdRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 0, ret);
    }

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
        // The two lengths are byte counts of name and desc respectively, so len1 must stay paired
        // with name and len2 with desc.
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

    @Override
    public List<GoldenField> msgUpdateTableDescByNameRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 0, ret);
    }

    @Override
    public List<GoldenField> msgRecoverPointFields(int tabid, int tagid) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_recover_point.Builder builder = datagram_recover_point.newBuilder();
        builder.setTabid(tabid);
        builder.setPointid(tagid);
        datagram_recover_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Recover and purge requests put 0, not 1, in the second header position, matching
        // remove-by-id.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_RECOVER_POINT, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgRecoverPointRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_RECOVER_POINT, 0, ret);
    }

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

    @Override
    public List<GoldenField> msgPurgePointRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_PURGE_POINT, 0, ret);
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsCountFields() {
        // This request uses the common layout with no body; only the message id is sent.
        return msgCommonFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0);
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsCountRespFields(int ret, int count) {
        // The count argument is not passed on; only ret reaches the common response.
        return msgCommonRespFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0, ret);
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsFields(int count) {
        List<GoldenField> wFields = new ArrayList<>();
        // This request has no body. The header carries the body length 0 and no "len"/"buf_data"
        // fields are added, so the header is followed directly by the tail.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0, 0, count, 1, 0);
        wFields.addAll(headerFields);
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsRespFields(int ret, int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_recycled_points_resp.Builder builderresp = datagram_get_recycled_points_resp.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        // A null ids array throws, and an empty one produces an empty id list with whatever count
        // was given.
        for(int id : ids) {
            listIds.add(id);
        }
        builderresp.addAllIds(listIds);
        datagram_get_recycled_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0, ret, count, count, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

}
