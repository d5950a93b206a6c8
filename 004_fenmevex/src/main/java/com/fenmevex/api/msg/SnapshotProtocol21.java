/*
 * Builds the ordered lists of RtdbField values that make up request and response messages for
 * snapshot operations: plain values, coordinate (x/y) values, blobs, subscriptions, date-time
 * snapshots and cache flushes. Every builder follows the same three steps: header fields from
 * getMsgHeader for a given RtdbMsgID, then the payload fields in a fixed order, then getMsgTail as
 * the last element. The field order in each list is exactly the order of the append calls. The
 * builders keep no instance state, so one shared instance from getInstance serves every caller.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.SnapshotAdapter;
import com.fenmevex.api.model.RtdbField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Snapshot相关business消息协议2.1实现类
 */
public class SnapshotProtocol21 extends SnapshotAdapter {

    /**
     * Holds the one instance, created lazily on the first getInstance call and reused after that.
     */
    private static SnapshotProtocol21 snapshotProtocol;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private SnapshotProtocol21() {
    }

    /**
     * 获取Snapshot消息协议实例
     */
    public static SnapshotProtocol21 getInstance() {
        // On the first call the field is null, so a new instance is stored and returned in the
        // same expression. Each later call returns that stored object.
        return snapshotProtocol == null ? snapshotProtocol = new SnapshotProtocol21() : snapshotProtocol;
    }

    /**
     * The header gets count in both of its count positions. The six arrays follow in the order
     * ids, datetimes, ms, values, states, qualities. Their lengths are not checked against count
     * here.
     */
    @Override
    public List<RtdbField> msgFixSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms, double[] values,
                                                 long[] states, short[] qualities) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_FIX_SNAPSHOTS, 0, 0, count, count));
        msgAddIntArray(list, ids, "ids");
        msgAddIntArray(list, datetimes, "datetimes");
        msgAddIntArray(list, ms, "ms");
        msgAddDoubleArray(list, values, "values");
        msgAddLongArray(list, states, "states");
        msgAddShortArray(list, qualities, "qualities");
        list.add(getMsgTail());
        return list;
    }

    /**
     * Unlike the request, the header gets count and size as separate values, and ret is passed
     * through. The only payload is the errors array.
     */
    @Override
    public List<RtdbField> msgFixSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_FIX_SNAPSHOTS, 0, ret, count, size));
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgGetCoorSnapshotsFields(int count, int[] ids) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, count, count));
        msgAddIntArray(list, ids, "ids");
        list.add(getMsgTail());
        return list;
    }

    /**
     * Has no ids array. After the header come time fields, float x and y coordinates, qualities
     * and errors, with count in both header positions.
     */
    @Override
    public List<RtdbField> msgGetCoorSnapshotsRespFields(int ret, int count, int[] datetimes, int[] ms, float[] x,
                                                                   float[] y, short[] qualities, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_COOR_SNAPSHOTS, 0, ret, count, count));
        msgAddIntArray(list, datetimes, "datetimes");
        msgAddIntArray(list, ms, "ms");
        msgAddFloatArray(list, x, "x");
        msgAddFloatArray(list, y, "y");
        msgAddShortArray(list, qualities, "qualities");
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    /**
     * Same layout as msgFixCoorSnapshotsFields; only the message ID differs.
     */
    @Override
    public List<RtdbField> msgPutCoorSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, 0, count, count));
        msgAddIntArray(list, ids, "ids");
        msgAddIntArray(list, datetimes, "datetimes");
        msgAddIntArray(list, ms, "ms");
        msgAddFloatArray(list, x, "x");
        msgAddFloatArray(list, y, "y");
        msgAddShortArray(list, qualities, "qualities");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgPutCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, ret, count, size));
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgFixCoorSnapshotsFields(int count, int[] ids, int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, 0, count, count));
        msgAddIntArray(list, ids, "ids");
        msgAddIntArray(list, datetimes, "datetimes");
        msgAddIntArray(list, ms, "ms");
        msgAddFloatArray(list, x, "x");
        msgAddFloatArray(list, y, "y");
        msgAddShortArray(list, qualities, "qualities");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgFixCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, ret, count, size));
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    /**
     * The header gets count and the constant 1, not count twice. The payload is the single id,
     * added with msgAddInt rather than as an array.
     */
    @Override
    public List<RtdbField> msgGetBlobSnapshotFields(int id, int count) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_BLOB_SNAPSHOT, 0, 0, count, 1));
        msgAddInt(list, id, "id");
        list.add(getMsgTail());
        return list;
    }

    /**
     * The len argument goes only into the header's count position. The blob itself is passed to
     * msgAddBytes1 under the two names "len" and "blob", between ms and quality.
     */
    @Override
    public List<RtdbField> msgGetBlobSnapshotRespFields(int ret, int datetime, short ms, short len,
                                                                 byte[] blob, short quality) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_BLOB_SNAPSHOT, 0, ret, len, 1));
        msgAddInt(list, datetime, "datetime");
        msgAddShort(list, ms, "ms");
        msgAddBytes1(list, blob, "len", "blob");
        msgAddShort(list, quality, "quality");
        list.add(getMsgTail());
        return list;
    }

    /**
     * The ids and lens arrays are appended in that order after a header that carries count twice.
     */
    @Override
    public List<RtdbField> msgGetBolbSnapshotsFields(int count, int[] ids, short[] lens) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, 0, count, count));
        msgAddIntArray(list, ids, "ids");
        msgAddShortArray(list, lens, "lens");
        list.add(getMsgTail());
        return list;
    }

    /**
     * The blobs are passed to msgAddBytesArray under the names "lens" and "blobs", placed between
     * ms and qualities. The header carries both count and size.
     */
    @Override
    public List<RtdbField> msgGetBlobSnapshotsRespFields(int ret, int count, int size, int[] datetimes, int[] ms,
                                                                   short[] lens, byte[][] blobs, short[] qualities, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, ret, count, size));
        msgAddIntArray(list, datetimes, "datetimes");
        msgAddIntArray(list, ms, "ms");
        msgAddBytesArray(list, blobs, "lens", "blobs");
        msgAddShortArray(list, qualities, "qualities");
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    /**
     * The second header argument is 1 here, as in msgPutBlobSnapshotsFields, while most other
     * builders pass 0. ms is added as an int, whereas the blob read response adds it as a short.
     */
    @Override
    public List<RtdbField> msgPutBlobSnapshotFields(int id, int datetime, int ms, short len, byte[] blob,
                                                             short quality) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOT, 1, 0, len, 1));
        msgAddInt(list, id, "id");
        msgAddInt(list, datetime, "datetime");
        msgAddInt(list, ms, "ms");
        msgAddBytes1(list, blob, "len", "blob");
        msgAddShort(list, quality, "quality");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgPutBlobSnapshotRespFields(int ret) {
        // Uses the shared common response builder with this message ID, 0 and ret, so no payload
        // fields are added beyond what that helper produces.
        return msgCommonRespFields(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOT, 0, ret);
    }

    @Override
    public List<RtdbField> msgPutBlobSnapshotsFields(boolean onsend, int totalCount, int count, int[] ids, int[] datetimes, int[] ms,
                                                              short[] lens, byte[][] blobs, short[] qualities) {
        List<RtdbField> list = new ArrayList<>();
        // The header carries totalCount and count as two separate values. For example, a batch of
        // 3 blobs taken from a total of 10 gives the values 10 and 3.
        list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOTS, 1, 0, totalCount, count));
        msgAddIntArray(list, ids, "ids");
        msgAddIntArray(list, datetimes, "datetimes");
        msgAddIntArray(list, ms, "ms");
        msgAddBytesArray(list, blobs, "lens", "blobs");
        msgAddShortArray(list, qualities, "qualities");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgPutBlobSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, ret, count, size));
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    /**
     * The request carries the ids to subscribe, with count in both header positions.
     */
    @Override
    public List<RtdbField> msgSubscribeSnapshotsFields(int count, int[] ids) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, 0, count, count));
        msgAddIntArray(list, ids, "ids");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgSubscribeSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        List<RtdbField> list = new ArrayList<>();
        list.addAll(getMsgHeader(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, ret, count, size));
        msgAddIntArray(list, errors, "errors");
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<RtdbField> msgCancelSnapshotsSubscribeFields() {
        // Takes no arguments; the whole list comes from msgCommonFields with this message ID and
        // 0.
        return msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
    }

    /**
     * The parameter order (ids, count) is the reverse of the other batch builders, so callers must
     * pass ids first.
     */
    @Override
    public List<RtdbField> msgGetDateTimeSnapshotsFields(int[] ids, int count) {
        List<RtdbField> fields=new ArrayList<>();
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS,0, 0, count, count));
        msgAddIntArray(fields,ids,"ids");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Has no ret parameter, so the header always carries 0 in that position. An extra "type" array
     * is appended after errors.
     */
    @Override
    public List<RtdbField> msgGetDateTimeSnapshotsRespFields(int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities, int[] errors, int[] type) {
        List<RtdbField> fields=new ArrayList<>();
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS,0,0,count,count));
        msgAddIntArray(fields,datetimes,"datetimes");
        msgAddIntArray(fields,ms,"ms");
        msgAddDoubleArray(fields,values,"values");
        msgAddLongArray(fields,states,"states");
        msgAddShortArray(fields,qualities,"qualities");
        msgAddIntArray(fields,errors,"errors");
        msgAddIntArray(fields,type,"type");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgPutDateTimeSnapsHotsFields(int[] ids, int[] dattimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The count comes from the array itself, so a null ids throws NullPointerException before
        // any list is built. For example, 5 ids give header counts of 5 and 5.
        int count=ids.length;
        List<RtdbField> fields=new ArrayList<>();
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_DATETIME_SNAPSHOTS,0,0,count,count));
        msgAddIntArray(fields,ids,"ids");
        msgAddIntArray(fields,dattimes,"ids");
        msgAddIntArray(fields,ms,"ms");
        msgAddDoubleArray(fields,values,"values");
        msgAddLongArray(fields,states,"states");
        msgAddShortArray(fields,qualities,"qualities");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgPutDateTimeSnapsHotsRespFields(int[] errors) {
        List<RtdbField> fields=new ArrayList<>();
        // The count comes from errors.length, so errors must not be null. An empty array gives
        // header counts of 0 and 0.
        int count=errors.length;
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_DATETIME_SNAPSHOTS,0,0,count,count));
        msgAddIntArray(fields,errors,"errors");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the ids field directly with the RtdbField constructor instead of msgAddIntArray,
     * using tag 3 with an int array, as the other direct builders below do.
     */
    @Override
    public List<RtdbField> msgGetSnapshotsFields(int count, int[] ids) {
        List<RtdbField> wFields = new ArrayList<>();
        wFields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, count));
        wFields.add(new RtdbField(3, 0L, 0.0, ids, 1, "ids"));
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The header carries count twice. The payload fields are constructed directly in the order
     * datetimes, ms, values, states, qualities, errors.
     */
    @Override
    public List<RtdbField> msgGetSnapshotsRespFields(int count, int[] ids, Date[] datetimes, double[] values, long[] states, short[] qualities, int[] errors) {
        List<RtdbField> rFields = new ArrayList<>();
        int[] datetimes_r = new int[count];
        int[] ms_r = new int[count];
        rFields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, count));
        //TODO datetimes类型要转换
        rFields.add(new RtdbField(3, 0L, 0.0, datetimes_r, 1, "datetimes"));
        rFields.add(new RtdbField(3, 0L, 0.0, ms_r, 1, "ms"));
        // The leading tags are paired with array types the same way as in msgPutSnapshotsFields: 6
        // with double[], 4 with long[], 2 with short[].
        rFields.add(new RtdbField(6, 0L, 0.0, values, 1, "values"));
        rFields.add(new RtdbField(4, 0L, 0.0, states, 1, "states"));
        rFields.add(new RtdbField(2, 0L, 0.0, qualities, 1, "qualities"));
        rFields.add(new RtdbField(3, 0L, 0.0, errors, 1, "errors"));
        rFields.add(getMsgTail());
        return rFields;
    }

    @Override
    public List<RtdbField> msgPutSnapshotsRespFields(int count, int[] errors) {
        List<RtdbField> fields = new ArrayList<>();
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SNAPSHOTS, 0, 0, 0, 0));
        // errors is wrapped directly in one RtdbField with tag 3, the tag this class pairs with
        // int arrays.
        fields.add(new RtdbField(3, 0L, 0.0, errors,
                1, "errors"));
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The datetimes_temp and ms_temp arrays are stored under the field names "datetimes" and "ms".
     * Values, states and qualities follow with the same tags as in msgGetSnapshotsRespFields.
     */
    @Override
    public List<RtdbField> msgPutSnapshotsFields(int count, int[] ids, int[] datetimes_temp, int[] ms_temp,
                                                 double[] values, long[] states, short[] qualities) {
        List<RtdbField> fields = new ArrayList<>();
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, count));
        fields.add(new RtdbField(3, 0L, 0.0, ids, 1, "ids"));
        fields.add(new RtdbField(3, 0L, 0.0, datetimes_temp, 1, "datetimes"));
        // ms is an int array and is tagged with code 3, the code used elsewhere for int arrays.
        fields.add(new RtdbField(3, 0L, 0.0, ms_temp, 1, "ms"));
        fields.add(new RtdbField(6, 0L, 0.0, values, 1, "values"));
        fields.add(new RtdbField(4, 0L, 0.0, states, 1, "states"));
        fields.add(new RtdbField(2, 0L, 0.0, qualities, 1, "qualities"));
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgFlushCachedValuesRespFields(int[] counts) {
        List<RtdbField> fields = new ArrayList<>();
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_FLUSH_SNAPSHOT_VALUES, 0, 0, 0, 0));
        msgAddIntArray(fields, counts, "counts");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgFlushCachedValuesFields(int[] ids) {
        List<RtdbField> fields = new ArrayList<>();
        // ids.length fills both header count positions, so a null ids throws NullPointerException
        // here.
        fields.addAll(getMsgHeader(RtdbMsgID.MSG_FLUSH_SNAPSHOT_VALUES, 0, 0, ids.length, ids.length));
        msgAddIntArray(fields, ids, "ids");
        fields.add(getMsgTail());
        // sets the value of the header field at index 8 to 1
        fields.get(8).setIvalue(1L);
        return fields;
    }
}
