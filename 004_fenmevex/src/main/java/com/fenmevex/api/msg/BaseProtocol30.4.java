/*
 * Builds the field lists for request and response messages about tables, points, the recycle bin,
 * tag subscriptions and period properties. Each result is an ordered list of RtdbField values.
 * Most methods fill a protobuf message from DatagramBase or DatagramBaseLoad and serialize it.
 * They then call getMsgHeader2 with the message ID, ret, a count and the serialized length, append
 * the bytes with msgAddBytes under the names "len" and "buf_data", and close with getMsgTail.
 * Messages without a body go through msgCommonFields or msgCommonRespFields; where a body exists,
 * it is serialized before the header is built because the header needs its length.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbTagFieldIndex;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.protocol.DatagramBase;
import com.fenmevex.api.protocol.DatagramBaseLoad;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseProtocol30 extends BaseAdapter {


    @Override
    public List<RtdbField> msgSearchRecycledInBatchesRespFields(int ret, int count, int[] ids) throws UnsupportedEncodingException {
        DatagramBase.datagram_search_recycled_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_recycled_in_batches_resp.newBuilder();
        // addAllIds takes an Iterable, so the int[] is boxed into a list pre-sized to ids.length;
        // a null ids fails here with NullPointerException.
        List<Integer> idslist = new ArrayList<>(ids.length);
        for (int id : ids) {
            idslist.add(id);
        }
        builderresp.addAllIds(idslist);
        DatagramBase.datagram_search_recycled_in_batches_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // count is passed both as the count and as the following header argument. For example,
        // count 3 with ids {4, 9, 12} gives a body of three ids and the header values 3 and 3.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 0, ret, count, count, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgRemoveTableByIdFields(int id) {

        // The body holds only the table id, and the header carries no count and no ret.
        DatagramBase.datagram_remove_table_by_id.Builder builder = DatagramBase.datagram_remove_table_by_id.newBuilder();
        builder.setId(id);
        DatagramBase.datagram_remove_table_by_id _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_REMOVE_TABLE_BY_ID, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgRemoveTableByIdRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_REMOVE_TABLE_BY_ID, 0, ret);
    }

    @Override
    public List<RtdbField> msgRemoveTableByNameFields(String name) throws UnsupportedEncodingException {
        DatagramBase.datagram_remove_table_by_name.Builder builder = DatagramBase.datagram_remove_table_by_name.newBuilder();
        // getBytes() uses the platform default charset and appends no terminator, so the len field
        // set below is the byte count rather than the character count. For example, a 4-character
        // ASCII name gives len 4.
        byte[] bytes = name.getBytes();
        ByteString names = ByteString.copyFrom(bytes);
        builder.setName(names);
        builder.setLen(names.size());
        DatagramBase.datagram_remove_table_by_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_REMOVE_TABLE_BY_NAME, 1, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgRemoveTableByNameRespFields(int ret) throws UnsupportedEncodingException {
        // The response body is an empty message, so bts is normally zero bytes and only the header
        // and tail carry information. ret is written into the header here, as in the other
        // response builders that use msgCommonRespFields.
        DatagramBase.datagram_remove_table_by_name_resp.Builder builderresp = DatagramBase.datagram_remove_table_by_name_resp.newBuilder();
        DatagramBase.datagram_remove_table_by_name_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The header is built with the caller's ret and a zero second count, so a failure code
        // from the caller is reported by this message.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_REMOVE_TABLE_BY_NAME, 0, ret, 0, 0, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgUpdatePointPropFields(boolean onsend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception {
        DatagramBase.datagram_update_point_property.Builder builder = DatagramBase.datagram_update_point_property.newBuilder();
        ByteString b = null;
        ByteString s = null;
        ByteString c = null;
        // Only element 0 of each array is serialized, and further elements are ignored. A null
        // array or null first element leaves that section unset, so the body may carry any subset
        // of the three sections. A non-null empty array fails at index 0 with
        // ArrayIndexOutOfBoundsException.
        if (base != null && base[0] != null) {
            b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
            builder.setBase(b);
        }
        if (scan != null && scan[0] != null) {
            s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
            builder.setScan(s);
        }
        if (calc != null && calc[0] != null) {
            c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc[0]));
            builder.setCalc(c);
        }
        DatagramBase.datagram_update_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The second header argument is 3 here and in the two recycled-property responses, the
        // three builders that carry base, scan and calc sections; elsewhere in this class it is 0
        // or 1.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_UPDATE_POINT_PROP, 3, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgUpdatePointPropRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_UPDATE_POINT_PROP, 0, ret);
    }

    @Override
    public List<RtdbField> msgFindPointsFields(int count, String[] names) throws UnsupportedEncodingException {
        DatagramBase.datagram_find_points.Builder builder = DatagramBase.datagram_find_points.newBuilder();
        List<ByteString> nameslist = new ArrayList<>();
        List<Integer> lens = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // A NUL char is appended before GBK encoding, so each length includes the terminator.
            // For example, "AB" becomes 3 bytes and len 3. An unsupported charset name would
            // surface as the UnsupportedEncodingException the method declares.
            ByteString str = ByteString.copyFrom(names[i] + (char) 0, "GBK");
            nameslist.add(str);
            lens.add(str.size());
        }
        builder.addAllLens(lens);
        builder.addAllNames(nameslist);
        DatagramBase.datagram_find_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // count is taken as given and is not checked against names.length, so the caller keeps the
        // two consistent.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_FIND_POINTS, 1, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgFindPointsRespFields(int ret, int count, int size, int[] ids, int[] types, int[] classofs, short[] ms) {
        // The four result arrays, one entry per name, go into the body; ret, count and size go
        // into the header.
        DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp.newBuilder();
        // The loop is bounded by ids.length, so types, classofs and ms must each hold at least
        // that many entries or an ArrayIndexOutOfBoundsException is thrown. Entry i of each array
        // describes the same point; the short values in ms widen implicitly when added.
        for (int i = 0; i < ids.length; i++) {
            builderresp.addIds(ids[i]);
            builderresp.addTypes(types[i]);
            builderresp.addClassof(classofs[i]);
            builderresp.addMs(ms[i]);
        }
        DatagramBase.datagram_find_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_FIND_POINTS, 0, ret, count, size, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgSortPointsFields(int count, int[] ids, RtdbTagFieldIndex index, int flag) {
        DatagramBase.datagram_sort_points.Builder builder = DatagramBase.datagram_sort_points.newBuilder();
        for (int i = 0; i < ids.length; i++) {
            builder.addIds(ids[i]);
        }
        // The body carries the number returned by getNum for the chosen field index.
        builder.setIndex(index.getNum());
        builder.setFlag(flag);
        DatagramBase.datagram_sort_points _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SORT_POINTS, 1, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgSortPointsRespFields(int ret, int count, int[] ids) {
        DatagramBase.datagram_sort_points_resp.Builder builderresp = DatagramBase.datagram_sort_points_resp.newBuilder();
        for (int i = 0; i < ids.length; i++) {
            builderresp.addIds(ids[i]);
        }
        DatagramBase.datagram_sort_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The response reuses the request's second header argument of 1 and carries ret and count
        // in the header, with the reordered ids in the body.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SORT_POINTS, 1, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgUpdateTableNameFields(int id, String name) throws UnsupportedEncodingException {
        DatagramBase.datagram_update_table_name.Builder builder = DatagramBase.datagram_update_table_name.newBuilder();
        // copyFromUtf8 encodes as UTF-8 and needs no charset lookup, so len is the UTF-8 byte
        // count. For example, "é" counts as 2 bytes.
        ByteString names = ByteString.copyFromUtf8(name);
        builder.setTabid(id);
        builder.setName(names);
        builder.setLen(names.size());
        DatagramBase.datagram_update_table_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_UPDATE_TABLE_NAME, 1, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgUpdateTableNameRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_UPDATE_TABLE_NAME, 0, ret);
    }

    @Override
    public List<RtdbField> msgUpdateTableDescByIdFields(int id, String desc) throws UnsupportedEncodingException {
        DatagramBase.datagram_update_table_desc_by_id.Builder builder = DatagramBase.datagram_update_table_desc_by_id.newBuilder();
        // The description is encoded with the platform default charset, and len holds its byte
        // count, not its character count.
        byte[] bytes = desc.getBytes();
        ByteString copyFrom = ByteString.copyFrom(bytes);
        builder.setTabid(id);
        builder.setDesc(copyFrom);
        builder.setLen(copyFrom.size());
        DatagramBase.datagram_update_table_desc_by_id _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 1, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgUpdateTableDescByIdRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 0, ret);
    }

    @Override
    public List<RtdbField> msgUpdateTableDescByNameFields(String name, String desc) throws UnsupportedEncodingException {
        DatagramBase.datagram_update_table_desc_by_name.Builder builder = DatagramBase.datagram_update_table_desc_by_name.newBuilder();
        // Both strings use the platform default charset. Each gets its own length field, len1 for
        // the name and len2 for the description, so either may be empty with a length of 0.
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
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 1, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgUpdateTableDescByNameRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 0, ret);
    }

    @Override
    public List<RtdbField> msgRecoverPointFields(int tabid, int tagid) {

        DatagramBase.datagram_recover_point.Builder builder = DatagramBase.datagram_recover_point.newBuilder();
        builder.setTabid(tabid);
        // The tagid argument is stored in the message's pointid field; tabid names the table it
        // returns to.
        builder.setPointid(tagid);
        DatagramBase.datagram_recover_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_RECOVER_POINT, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgRecoverPointRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_RECOVER_POINT, 0, ret);
    }

    @Override
    public List<RtdbField> msgPurgePointFields(int id) {
        // The body holds only the point id, with no table id, unlike msgRecoverPointFields.
        DatagramBase.datagram_purge_point.Builder builder = DatagramBase.datagram_purge_point.newBuilder();
        builder.setId(id);
        DatagramBase.datagram_purge_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PURGE_POINT, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;

    }

    @Override
    public List<RtdbField> msgPurgePointRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_PURGE_POINT, 0, ret);
    }

    @Override
    public List<RtdbField> msgGetRecycledPointsCountFields() {
        // Sends a header and tail only, with no body.
        return msgCommonFields(RtdbMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0);

    }

    @Override
    public List<RtdbField> msgGetRecycledPointsCountRespFields(int ret, int count) {
        return msgCommonRespFields(RtdbMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0, ret);
    }

    @Override
    public List<RtdbField> msgGetRecycledPointsFields(int count) {
        // Sends no body: the header gets a length of 0 and msgAddBytes is not called, so no "len"
        // or "buf_data" fields appear. Only count is passed, in the header's count slot.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_POINTS, 0, 0, count, 1, 0);
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetRecycledPointsRespFields(int ret, int count, int[] ids) {
        DatagramBase.datagram_get_recycled_points_resp.Builder builderresp = DatagramBase.datagram_get_recycled_points_resp.newBuilder();
        // As in the batched search response, count fills two header slots and the ids travel boxed
        // in the body.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builderresp.addAllIds(listIds);
        DatagramBase.datagram_get_recycled_points_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_POINTS, 0, ret, count, count, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetRecycledPointPropFields(int id) {
        // Asks for the stored properties of one recycled point by id; the reply is built by
        // msgGetRecycledPointPropRespFields.
        DatagramBase.datagram_get_recycled_point_property.Builder builder = DatagramBase.datagram_get_recycled_point_property.newBuilder();
        builder.setId(id);
        DatagramBase.datagram_get_recycled_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_POINT_PROP, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetRecycledMaxPointPropFields(int id) {
        // Differs from msgGetRecycledPointPropFields only in message ID and protobuf type; the
        // reply is built by msgGetRecycledMaxPointPropRespFields.
        DatagramBase.datagram_get_recycled_max_point_property.Builder builder = DatagramBase.datagram_get_recycled_max_point_property.newBuilder();
        builder.setId(id);
        DatagramBase.datagram_get_recycled_max_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetRecycledMaxPointPropRespFields(boolean onsend, int ret, RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbMaxCalcPoint calc) throws Exception {
        // Takes single point objects rather than arrays, and a null argument leaves that section
        // unset. The calc section is serialized with calcMaxPointToByte from RtdbMaxCalcPoint.
        DatagramBase.datagram_get_recycled_max_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_max_point_property_resp.newBuilder();
        ByteString b = null;
        ByteString s = null;
        ByteString c = null;
        if (basePoint != null) {
            b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePoint));
            builderresp.setBase(b);
        }

        if (scanPoint != null) {
            s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPoint));
            builderresp.setScan(s);
        }

        if (calc != null) {
            c = ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc));
            builderresp.setCalc(c);
        }
        DatagramBase.datagram_get_recycled_max_point_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // ret goes into the header, and count is 0 because the body describes a single point.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP, 3, ret, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetRecycledPointPropRespFields(boolean onsend, int ret, RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) throws Exception {
        // Same layout as the max-point variant, but calc is an RtdbCalcPoint serialized with
        // calcPointToByte.
        DatagramBase.datagram_get_recycled_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_point_property_resp.newBuilder();
        ByteString b = null;
        ByteString s = null;
        ByteString c = null;
        if (base != null) {
            b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base));
            builderresp.setBase(b);
        }
        if (scan != null) {
            s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan));
            builderresp.setScan(s);
        }
        if (calc != null) {
            c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc));
            builderresp.setCalc(c);
        }
        DatagramBase.datagram_get_recycled_point_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_POINT_PROP, 3, ret, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgClearRecyclerFields() {
        // Sends a header and tail only; the server's result comes back through
        // msgClearRecyclerRespFields.
        return msgCommonFields(RtdbMsgID.MSG_CLEAR_RECYCLER, 0);
    }

    @Override
    public List<RtdbField> msgClearRecyclerRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_CLEAR_RECYCLER, 0, ret);
    }

    @Override
    public List<RtdbField> msgSubscribeTagsFields() {
        // Both the subscribe request and its response pass 1 as the second argument to the shared
        // builders.
        return msgCommonFields(RtdbMsgID.MSG_SUBSCRIBE_TAGS, 1);
    }

    @Override
    public List<RtdbField> msgSubscribeTagsRespFields(int ret) {
        return msgCommonRespFields(RtdbMsgID.MSG_SUBSCRIBE_TAGS, 1, ret);
    }

    @Override
    public List<RtdbField> msgCancelSubscribeTagsFields() {
        // Passes 0 as the second argument, unlike the subscribe request's 1.
        return msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
    }

    @Override
    public List<RtdbField> msgGetPeriodsPropFields(int count, int[] ids) {
        // Uses DatagramBaseLoad rather than DatagramBase for the body. The ids list is pre-sized
        // to ids.length, and count is written to the header as given.
        DatagramBaseLoad.datagram_get_periods_prpperty.Builder builder = DatagramBaseLoad.datagram_get_periods_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_periods_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_PERIODS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


}
