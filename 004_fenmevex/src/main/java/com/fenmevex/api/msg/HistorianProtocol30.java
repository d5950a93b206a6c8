/*
 * Builds the field lists for historian (archive) messages in the 3.0 protocol, one method per
 * request or response type. Most methods fill a DatagramHistorian protobuf builder, serialize it
 * with toByteArray, take a header from the inherited getMsgHeader2 (which also receives the body
 * length) or getMsgHeader, append the body through msgAddBytes under the names "len" and
 * "buf_data", and close with getMsgTail. A few responses instead delegate to msgCommonRespFields,
 * msgCommonFields or msgAddIntArray. Times arrive either as seconds/millisecond integer pairs or
 * as Date or DateTimeNS objects that are split with DateUtil. The only shared state is the lazily
 * created singleton returned by getInstance.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.HistorianAdapter;
import com.fenmevex.api.model.DateTimeNS;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.protocol.DatagramHistorian;
import com.fenmevex.api.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * @Description: 3.0协议
 */
public class HistorianProtocol30 extends HistorianAdapter {
    /**
     * Private so the only way to obtain an instance is getInstance, which keeps a single shared
     * object.
     */
    private HistorianProtocol30() {

    }

    /**
     * Holds the singleton; it stays null until the first getInstance call creates it, and is never
     * reset afterwards.
     */
    private static HistorianProtocol30 historianProtocol = null;

    /**
     * Synchronized so two threads making the first call at the same moment cannot both see null
     * and create two separate instances.
     */
    public static synchronized HistorianProtocol30 getInstance() {
        // Lazy creation: the object is built on first use rather than at class load.
        if (historianProtocol == null) {
            historianProtocol = new HistorianProtocol30();
        }
        return historianProtocol;
    }


    /**
     * 功能描述: <br>向归档服务器写入单个数据点
     *   请求包（包体部分）
     * struct  datagram_put_single_datetime_value
     * {
     *     int id;           // 数据点ID
     *     int datetime;     // 日期
     *     int millisecond;  // 毫秒
     *     int64 value;          // 值
     *     int64 state;          // 状态
     *     short quality;    // 质量
     * };
     * @Param: [id, date, ms, state, quality, value]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleDatetimeValueFields(int id, Date date, int ms, long state, short quality, long value) throws ParseException {
        // Builds the body for a single timed write whose date arrives as a Date and is turned into
        // a seconds value here.
        DatagramHistorian.datagram_put_single_datetime_value.Builder builder = DatagramHistorian.datagram_put_single_datetime_value.newBuilder();
        // DateUtil.getSecond reduces the Date to an integer seconds value; its milliseconds are
        // not taken from the Date, since ms is supplied separately by the caller. It may throw
        // ParseException, which this method passes on.
        int datetimes = DateUtil.getSecond(date);
        builder.setId(id);
        builder.setDatetime(datetimes);
        // The millisecond part comes straight from the ms argument with no range check.
        builder.setMillisecond(ms);
        builder.setValue(state);
        builder.setState(value*1000);
        // quality is a short and is widened when stored in the protobuf field.
        builder.setQuality(quality);

        // build() freezes the builder's values into an immutable message before serialization.
        DatagramHistorian.datagram_put_single_datetime_value _packet = builder.build();
        // The serialized byte array is both the body content and the source of the length handed
        // to the header, so serialization must happen before the header is built.
        byte[] bts = _packet.toByteArray();

        // Header arguments here are the message id, two zeros, a 1 in the fourth slot, a 1 in the
        // fifth slot, and the body length; for a 12-byte body the last argument is 12.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SINGLE_DATETIME_VALUE, 0, 0, 0, 1, bts.length);
        // The body is appended after the header fields, using "len" and "buf_data" as the names of
        // the length and data fields.
        msgAddBytes(fields, bts, "len", "buf_data");
        // The tail goes last, after header and body, so the list ends in header, body, tail order.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 向归档服务器写入单个数据点的返回信息    字段总长度 == head +内部长度+ tail
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleDatetimeValueRespFilds(){
        // The header is given a body length of 0 and no msgAddBytes call follows, so this response
        // is only header plus tail.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SINGLE_DATETIME_VALUE, 0, 0, 0, 1, 0);
        // Appending the tail right after the header is what makes the list a complete, body-less
        // message.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 向归档服务器写入单个数据点
     *
     * @Param: [id, datetime, ms, value, state, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleValueFields(int id, int datetime, int ms, double value, long state, short quality) {
        // Unlike the Date-based variant above, the time here is already split by the caller into a
        // seconds value and a millisecond part.
        DatagramHistorian.datagram_put_single_value.Builder builder = DatagramHistorian.datagram_put_single_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        // value is a double here, written into the protobuf value field as-is.
        builder.setValue(value);
        // state is a long and goes into its own field, separate from the value.
        builder.setState(state);
        builder.setQuality(quality);
        DatagramHistorian.datagram_put_single_value _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The third header argument is 1 in this request, while most requests in this class pass 0
        // there; the body length again comes from the serialized bytes.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SINGLE_VALUE, 0, 0, 1, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 向写入单个数据点返回信息
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleValueRespFields() {
        // Builds the response body from a fresh response builder with no setter calls, so the body
        // is the serialization of the message's default values.
        DatagramHistorian.datagram_put_single_value_resp.Builder builder = DatagramHistorian.datagram_put_single_value_resp.newBuilder();
        DatagramHistorian.datagram_put_single_value_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The header mirrors the request's arguments for the same message id, with 1 in both the
        // third and fourth slots.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SINGLE_VALUE, 0, 0, 1, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 读取一段时间内的坐标值记录（方向，后） 请求相关字段
     *
     * @Param: [count, id, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedCoorValuesBackwardFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        // Query for coordinate records across a time window; the request body carries the point id
        // plus begin and end times.
        DatagramHistorian.datagram_get_archived_coor_values_backward.Builder build = DatagramHistorian.datagram_get_archived_coor_values_backward.newBuilder();

        // count is not written into the protobuf body; it reaches the server only through the
        // header's fourth argument.
        build.setId(id);
        // The window start is given as a seconds value plus a millisecond part, and the end
        // follows the same pair layout.
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_coor_values_backward _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count is placed in the header's fourth argument, e.g. a request for 100 records passes
        // 100 there, with the body length last.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>读取一段时间内的坐标值记录（方向，后） 返回相关字段
     *
     * @Param: [count, datetimes, ms, x, y, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedCoorValuesBackwardRespFields(int count, int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        // The response is built from a fresh builder with no fields set.
        DatagramHistorian.datagram_get_archived_coor_values_backward_resp.Builder build = DatagramHistorian.datagram_get_archived_coor_values_backward_resp.newBuilder();

        DatagramHistorian.datagram_get_archived_coor_values_backward_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count is copied into the header's fourth slot, the same slot the matching request uses.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 统计历史数据库中的归档数据个数
     *
     * @Param: [id, beginTime, endTime]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     * beginTime、endTime 可以是 Date 或 DateTimeNS
     */
    @Override
    public List<RtdbField> msgArchivedValuesCountFields(int id, Object beginTime, Object endTime) throws ParseException {
        // All four time parts start at 0, so a null beginTime or endTime leaves its half of the
        // window as zeros.
        int datetime1 = 0;
        int ms1 = 0;
        int datetime2 = 0;
        int ms2 = 0;
        // A null beginTime skips conversion entirely instead of failing.
        if (beginTime != null) {
            // Only the exact class Date takes this branch; any other object is cast to DateTimeNS
            // and throws ClassCastException if it is not one.
            if (beginTime.getClass().equals(Date.class)) {
                datetime1 = DateUtil.getSecond((Date) beginTime);
                // For a Date the millisecond part comes from DateUtil.getMilSecond, alongside the
                // seconds value from getSecond.
                ms1 = DateUtil.getMilSecond((Date) beginTime);
            } else {
                // A DateTimeNS carries a Date in getDatetime, which is reduced to seconds the same
                // way.
                datetime1 = DateUtil.getSecond(((DateTimeNS) beginTime).getDatetime());
                // For a DateTimeNS the value of getNanosecond is placed into the millisecond slot
                // unchanged.
                ms1 = ((DateTimeNS) beginTime).getNanosecond();
            }
        }
        // endTime is handled independently of beginTime, so one may be a Date and the other a
        // DateTimeNS, or either may be null.
        if (endTime != null) {
            if (endTime.getClass().equals(Date.class)) {
                datetime2 = DateUtil.getSecond((Date) endTime);
                ms2 = DateUtil.getMilSecond((Date) endTime);
            } else {
                datetime2 = DateUtil.getSecond(((DateTimeNS) endTime).getDatetime());
                ms2 = ((DateTimeNS) endTime).getNanosecond();
            }
        }
        // Starts from a new list and copies the header fields into it before body and tail are
        // appended.
        List<RtdbField> list = new ArrayList<>();
        DatagramHistorian.datagram_archived_values_count.Builder builder = DatagramHistorian.datagram_archived_values_count.newBuilder();
        builder.setId(id);
        builder.setBeginDatetime(datetime1);
        builder.setBeginMillisecond(ms1);
        builder.setEndDatetime(datetime2);
        builder.setEndMillisecond(ms2);
        DatagramHistorian.datagram_archived_values_count _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The header gets the count message id, zeros in the second to fourth slots, 1 in the
        // fifth, and the body length.
        list.addAll(getMsgHeader2(RtdbMsgID.MSG_ARCHIVED_VALUES_COUNT, 0, 0, 0, 1, bts.length));
        // The serialized count request is appended after the copied header fields.
        msgAddBytes(list, bts, "len", "buf_data");
        list.add(getMsgTail());
        return list;
    }

    /**
     * 功能描述: <br> 统计历史归档的数据个数（精确）
     *
     * @Param: [id, beginTime, endTime]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgArchivedValuesRealCountFields(int id, Object beginTime, Object endTime) throws ParseException {
        // Same time handling as msgArchivedValuesCountFields: zeros for null bounds, Date or
        // DateTimeNS for the rest.
        int datetime1 = 0;
        int ms1 = 0;
        int datetime2 = 0;
        int ms2 = 0;
        // A null beginTime leaves the begin seconds and millisecond values at 0.
        if (beginTime != null) {
            // Exact-class test: only a Date itself takes this branch; any other non-null object
            // must be a DateTimeNS or the cast fails.
            if (beginTime.getClass().equals(Date.class)) {
                datetime1 = DateUtil.getSecond((Date) beginTime);
                ms1 = DateUtil.getMilSecond((Date) beginTime);
            } else {
                datetime1 = DateUtil.getSecond(((DateTimeNS) beginTime).getDatetime());
                // The DateTimeNS nanosecond value fills the begin millisecond slot directly.
                ms1 = ((DateTimeNS) beginTime).getNanosecond();
            }
        }
        // The end bound is converted on its own, with the same rules as the begin bound.
        if (endTime != null) {
            if (endTime.getClass().equals(Date.class)) {
                datetime2 = DateUtil.getSecond((Date) endTime);
                ms2 = DateUtil.getMilSecond((Date) endTime);
            } else {
                datetime2 = DateUtil.getSecond(((DateTimeNS) endTime).getDatetime());
                ms2 = ((DateTimeNS) endTime).getNanosecond();
            }
        }
        // A new list receives the header copy, the body, then the tail.
        List<RtdbField> list = new ArrayList<>();
        DatagramHistorian.datagram_archived_values_real_count.Builder builder = DatagramHistorian.datagram_archived_values_real_count.newBuilder();
        builder.setId(id);
        builder.setBeginDatetime(datetime1);
        builder.setBeginMillisecond(ms1);
        builder.setEndDatetime(datetime2);
        builder.setEndMillisecond(ms2);
        DatagramHistorian.datagram_archived_values_real_count _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Same header layout as the non-exact count request, differing only in the message id.
        list.addAll(getMsgHeader2(RtdbMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT, 0, 0, 0, 1, bts.length));
        msgAddBytes(list, bts, "len", "buf_data");
        list.add(getMsgTail());
        return list;
    }

    /**
     * 功能描述: <br>一次读取多个点的多个值   请求包
     *
     * @Param: [id, count, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesFields(int id, int count, int datetime1, int ms1, int datetime2, int ms2) {
        // Request for archived values in a window for one point id.
        DatagramHistorian.datagram_get_archived_values.Builder build = DatagramHistorian.datagram_get_archived_values.newBuilder();
        // 得到 datagram_get_archived_values
        build.setId(id);
        // Begin and end are each a seconds value plus a millisecond part, passed through
        // unchanged.
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count travels in the header's fourth slot and is not part of the body.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>一次读取多个点的多个值   返回包
     *
     * @Param: [count, datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesRespFields(int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The response builder gets no setter calls before build.
        DatagramHistorian.datagram_get_archived_values_resp.Builder builder = DatagramHistorian.datagram_get_archived_values_resp.newBuilder();
        DatagramHistorian.datagram_get_archived_values_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // Header with zeros in the second to fourth slots and 1 in the fifth, followed by the
        // serialized body length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br>一次读取多个点的多个值（更精确，分两次取）   请求包
     *
     * @Param: [count, id, datetimes, ms]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetTimedValuesFields(int count, int id, int[] datetimes, int[] ms) {
        // Converts the int arrays into boxed lists because the protobuf builder's addAll methods
        // take Iterables.
        List<Integer> listDate = new ArrayList<>();
        List<Integer> listMs = new ArrayList<>();
        // datetimes and ms must be non-null here; unlike several other methods, this one has no
        // null guard before the loops.
        for (int dt : datetimes) {
            listDate.add(dt);
        }
        // The two lists are filled independently, so arrays of different lengths produce repeated
        // fields of different lengths, e.g. 3 datetimes with 2 ms values gives lists of sizes 3
        // and 2.
        for (int m : ms) {
            listMs.add(m);
        }
        DatagramHistorian.datagram_get_timed_values.Builder builder = DatagramHistorian.datagram_get_timed_values.newBuilder();
        builder.setId(id);
        // Repeated fields keep the arrays' order, so the i-th datetime pairs with the i-th
        // millisecond entry.
        builder.addAllDatetimes(listDate);
        builder.addAllMilliseconds(listMs);

        DatagramHistorian.datagram_get_timed_values _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // count goes into the header's fourth slot, separate from the number of timestamps in the
        // body.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TIMED_VALUES, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 一次读取多个点的多个值（更精确，分两次取） 返回包
     *
     * @Param: [values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetTimedValuesRespFields(double[] values, long[] states, short[] qualities) {
        // The response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_timed_values_resp.Builder builder = DatagramHistorian.datagram_get_timed_values_resp.newBuilder();
        DatagramHistorian.datagram_get_timed_values_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // Header with the timed-values message id, zeros in the second to fourth slots, then 1 and
        // the body length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TIMED_VALUES, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br>读取单个数据点的值 (MSG_GET_SINGLE_VALUE)请求数据
     *
     * @Param: [id, date, mode]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleValueFields(int id, Object date, int mode) throws ParseException {
        // Both parts start at 0 but are overwritten in every path, because date has no null branch
        // here.
        int datetimes = 0;
        int ms = 0;
        // date must be non-null since getClass is called on it; only the exact Date class takes
        // this branch.
        if (date.getClass().equals(Date.class)) {
            datetimes = DateUtil.getSecond((Date) date);
            ms = DateUtil.getMilSecond((Date) date);
        } else {
            datetimes = DateUtil.getSecond(((DateTimeNS) date).getDatetime());
            // The nanosecond value from DateTimeNS goes into the millisecond slot unchanged.
            ms = ((DateTimeNS) date).getNanosecond();
        }
        DatagramHistorian.datagram_get_single_value.Builder build = DatagramHistorian.datagram_get_single_value.newBuilder();
        // 得到 datagram_get_single_value
        build.setId(id);
        // mode is passed through untouched; its meaning is decided by the server side.
        build.setMode(mode);
        build.setDatetime(datetimes);
        build.setMillisecond(ms);
        DatagramHistorian.datagram_get_single_value _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // A single-value read puts 0 in the count slot and 1 in the fifth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_VALUE, 0, 0, 0,1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>读取单个数据点的值的返回数据
     *
     * @Param: [ret, datetime, ms, value, state, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleValueRespFields(int ret, int datetime, int ms, int value, int state, int quality) {
        // The response body comes from a builder with no setter calls.
        DatagramHistorian.datagram_get_single_value_resp.Builder build = DatagramHistorian.datagram_get_single_value_resp.newBuilder();

        DatagramHistorian.datagram_get_single_value_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // ret is placed in the header's third slot, the slot most requests fill with 0.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_VALUE, 0, ret, 0,1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>总结
     *
     * @Param: [ret, datetime1, ms1, datetime2, ms2, max, min, total, calc, power]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgSummaryRespFields(int ret, int datetime1, short ms1, int datetime2, short ms2, double max, double min, double total, double calc, double power) {
        // Response carrying summary statistics for one time window.
        DatagramHistorian.datagram_summary_resp.Builder build = DatagramHistorian.datagram_summary_resp.newBuilder();
        // 得到 datagram
        build.setBeginDatetime(datetime1);
        // ms1 and ms2 are shorts here and are widened when stored in the protobuf fields.
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        // The five statistics are copied in field order: maximum, minimum, total, then the two
        // averages.
        build.setMaxValue(max);
        build.setMinValue(min);
        build.setTotolValue(total);
        build.setCalcAvg(calc);
        build.setPowerAvg(power);

        DatagramHistorian.datagram_summary_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // ret goes into the header's third slot; the count slot stays 0 because a summary covers
        // one window.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY, 0, ret, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 分段统计
     *
     * @Param: [id, count, interval, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgSummaryInBatchField(int id, int count, long interval, int datetime1, int ms1, int datetime2, int ms2) {
        // Request to split a time window into batches by interval and get statistics for each.
        DatagramHistorian.datagram_summary_in_batches.Builder build = DatagramHistorian.datagram_summary_in_batches.newBuilder();
        // 得到 datagram
        build.setId(id);
        // interval is a long and is stored as given; no check is made that it is positive or fits
        // the window.
        build.setInterval(interval);
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);

        DatagramHistorian.datagram_summary_in_batches _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count reaches the header's fourth slot and is not stored in the body.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY_IN_BATCHES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 分段统计的返回字节数据
     *
     * @Param: [ret, count, datetime1, ms1, datetime2, ms2, max, min, total, calc, power, errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgSummaryInBatchRespFields(int ret, int count, int[] datetime1, int[] ms1, int[] datetime2, int[] ms2, double[] max, double[] min, double[] total, double[] calc, double[] power, int[] errors) {
        // The batched-summary response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_summary_in_batches_resp.Builder build = DatagramHistorian.datagram_summary_in_batches_resp.newBuilder();

        DatagramHistorian.datagram_summary_in_batches_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // ret sits in the third slot and count in the fourth, matching the layout of the other
        // responses that carry both.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY_IN_BATCHES, 0, ret, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 曲线绘制用的抽样数据
     *
     * @Param: [id, interval, count, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetPlotValuesFields(int id, int interval, int count, int datetime1, int ms1, int datetime2, int ms2) {
        // Request for sampled values over a window, with interval setting the sampling step.
        DatagramHistorian.datagram_get_plot_values.Builder build = DatagramHistorian.datagram_get_plot_values.newBuilder();
        build.setId(id);
        // interval is an int here, unlike the long intervals of the batch requests.
        build.setInterval(interval);
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_plot_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count lands in the header's fourth slot, e.g. asking for 500 plot points passes 500
        // there.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_PLOT_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 曲线绘制用的抽样数据的返回
     *
     * @Param: [ret, count, datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetPlotValuesRespFields(int ret, int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The plot response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_plot_values_resp.Builder build = DatagramHistorian.datagram_get_plot_values_resp.newBuilder();

        DatagramHistorian.datagram_get_plot_values_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // This response passes count in both the fourth and fifth slots, where most others put 1
        // in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_PLOT_VALUES, 0, ret, count, count, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 返回某一时刻所有数据点的值
     *
     * @Param: [mode, count, ids, datetimes, ms]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetCrossSectionValuesFields(int mode, int count, int[] ids, int[] datetimes, int[] ms) {
        // Request for values of several points at given moments; ids, datetimes and ms are
        // parallel lists.
        DatagramHistorian.datagram_get_cross_section_values.Builder build = DatagramHistorian.datagram_get_cross_section_values.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        List<Integer> listDatetime = new ArrayList<>();
        List<Integer> listMs = new ArrayList<>();

        // A null or empty ids array leaves the ids repeated field empty rather than throwing.
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                listIds.add(id);
            }
        }
        // Each array is checked and copied on its own, so one null array does not affect the
        // others.
        if (datetimes != null && datetimes.length > 0) {
            for (int dt : datetimes) {
                listDatetime.add(dt);
            }
        }
        if (ms != null && ms.length > 0) {
            for (int m : ms) {
                listMs.add(m);
            }
        }
        // mode is written as given and decides how the server picks a value at each moment.
        build.setMode(mode);
        build.addAllIds(listIds);
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);

        DatagramHistorian.datagram_get_cross_section_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count goes into the header's fourth slot independently of the array lengths.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_CROSS_SECTION_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 返回某一时刻所有数据点的值
     *
     * @Param: [ret, count, datetimes, ms, values, states, qualities, errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetCrossSectionValuesRespFields(int ret, int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities, int[] errors) {
        // Response for the cross-section read, built from boxed lists handed to the builder.
        DatagramHistorian.datagram_get_cross_section_values_resp.Builder build = DatagramHistorian.datagram_get_cross_section_values_resp.newBuilder();

        List<Integer> listErrors = new ArrayList<>();
        List<Integer> listDatetime = new ArrayList<>();
        List<Integer> listMs = new ArrayList<>();
        List<Double> listValues = new ArrayList<>();
        List<Long> listStates = new ArrayList<>();
        List<Integer> listQualites = new ArrayList<>();
        // Null or empty datetimes leave the datetimes field empty.
        if (datetimes != null && datetimes.length > 0) {
            for (int dt : datetimes) {
                listDatetime.add(dt);
            }
        }
        // Milliseconds are copied in the same order as datetimes, keeping the two parallel.
        if (ms != null && ms.length > 0) {
            for (int m : ms) {
                listMs.add(m);
            }
        }
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);
        build.addAllValues(listValues);
        build.addAllStates(listStates);
        build.addAllQualities(listQualites);
        build.addAllErrors(listErrors);

        DatagramHistorian.datagram_get_cross_section_values_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // ret in the third slot and count in the fourth, as in the other responses that carry
        // both.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_CROSS_SECTION_VALUES, 0, ret, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 概要统计
     *
     * @Param: [id, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgSummaryFields(int id, int datetime1, int ms1, int datetime2, int ms2) {
        // Request for summary statistics of one point over one time window.
        DatagramHistorian.datagram_summary.Builder build = DatagramHistorian.datagram_summary.newBuilder();
        // 得到 datagram
        build.setId(id);
        // The window is two seconds/millisecond pairs, start first and end second.
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);

        DatagramHistorian.datagram_summary _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // A single-window summary puts 0 in the count slot and 1 in the fifth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>写入多个数据点
     *
     * @Param: [count, ids, datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedValuesFields(int count, int[] ids, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // Each array is copied into a boxed list because the builder's addAll methods take
        // Iterables.
        List<Integer> listIds = new ArrayList<>();

        DatagramHistorian.datagram_put_archived_values.Builder build = DatagramHistorian.datagram_put_archived_values.newBuilder();
        List<Integer> listDatetime = new ArrayList<>();
        List<Integer> listMs = new ArrayList<>();
        List<Double> listValues = new ArrayList<>();
        List<Long> listStates = new ArrayList<>();
        List<Integer> listQualites = new ArrayList<>();
        // A null or empty ids array gives an empty ids field rather than an exception.
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                listIds.add(id);
            }
        }
        if (datetimes != null && datetimes.length > 0) {
            for (int dt : datetimes) {
                listDatetime.add(dt);
            }
        }
        if (ms != null && ms.length > 0) {
            for (int m : ms) {
                listMs.add(m);
            }
        }
        // dim counts the values and is then passed to the header.
        int dim = 0;
        // dim counts only the entries of values, so a null or empty values array gives 0; with
        // values of length 3, dim is 3.
        if (values != null && values.length > 0) {
            for (double vl : values) {
                listValues.add(vl);
                dim++;
            }
        }
        // states, like the other arrays, is copied only when non-null and non-empty, with no check
        // against the other lengths.
        if (states != null && states.length > 0) {

            for (long st : states) {
                listStates.add(st);
            }
        }
        if (qualities != null && qualities.length > 0) {
            // Iterating a short array with an int loop variable widens each quality to int before
            // boxing.
            for (int qa : qualities) {
                listQualites.add(qa);
            }
        }
        // The six repeated fields are set in the same order as the parallel arrays, so index i
        // across them describes one sample.
        build.addAllIds(listIds);
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);
        build.addAllValues(listValues);
        build.addAllStates(listStates);
        build.addAllQualities(listQualites);

        DatagramHistorian.datagram_put_archived_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count and dim are passed separately, so the caller's count is not checked against the
        // array sizes; values of length 3 and count 3 give 3 and 3.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_VALUES, 0, 0, count, dim, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 写入多个数据点的返回字节数据
     *
     * @Param: [count, errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedValuesRespFields(int count, int[] errors) {
        // The write response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_put_archived_values_resp.Builder build = DatagramHistorian.datagram_put_archived_values_resp.newBuilder();

        DatagramHistorian.datagram_put_archived_values_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count goes into the header's fourth slot, matching the request's layout.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>按照时间点读取数据  最新的值 ->前面的值
     * struct datagram_get_archived_values_backward
     * {
     * int id;                 // 数据点ID
     * int begin_datetime;     // 起始时间点
     * int begin_millisecond;  // 起始时间点毫秒
     * int end_datetime;       // 结束时间点
     * int end_millisecond;    // 结束时间点毫秒
     * };
     *
     * @Param: [count, id, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesBackwardFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        // Backward read, from the newest value toward earlier ones, over one window for one point.
        DatagramHistorian.datagram_get_archived_values_backward.Builder build = DatagramHistorian.datagram_get_archived_values_backward.newBuilder();
        // 得到 datagram_get_archived_values_backward
        build.setId(id);
        // Begin and end pairs are passed through without ordering checks; the server decides what
        // a reversed window means.
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_values_backward _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count is sent only in the header's fourth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 按照时间点读取数据 字节返回参数
     *
     * @Param: [datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesBackwardRespFields(int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The backward-read response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_archived_values_backward_resp.Builder build = DatagramHistorian.datagram_get_archived_values_backward_resp.newBuilder();

        DatagramHistorian.datagram_get_archived_values_backward_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // No count is passed here; the fourth slot is 0.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 总结 过滤信息
     *
     * @Param: [id, beginDate, beginMs, endDate, endMs, filter]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSummaryFiltFields(int id, int beginDate, int beginMs, int endDate, int endMs, String filter) {
        // Summary request restricted by a filter expression supplied as text.
        DatagramHistorian.datagram_summary_filt.Builder build = DatagramHistorian.datagram_summary_filt.newBuilder();
        // 得到 datagram
        build.setId(id);
        build.setBeginDatetime(beginDate);
        build.setBeginMillisecond(beginMs);
        build.setEndDatetime(endDate);
        build.setEndMillisecond(endMs);
        // The filter string is encoded as UTF-8 bytes; a null filter would fail in copyFromUtf8.
        build.setFilter(ByteString.copyFromUtf8(filter));
        DatagramHistorian.datagram_summary_filt _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // The header uses MSG_SUMMARY_FILT_EX, while the matching response below uses
        // MSG_SUMMARY_FILT.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY_FILT_EX, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 获取自由过滤总结信息
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSummaryFiltRespFields() {
        // The filtered-summary response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_summary_filt_resp.Builder build = DatagramHistorian.datagram_summary_filt_resp.newBuilder();

        DatagramHistorian.datagram_summary_filt_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // Header with MSG_SUMMARY_FILT and 1 in both the fourth and fifth slots.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY_FILT, 0, 0, 1, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 按条件读取多点数值
     *
     * @Param: [count, id, datetime1, ms1, datetime2, ms2, filter]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesFiltFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2, String filter) {
        // Filtered read of archived values over one window for one point.
        DatagramHistorian.datagram_get_archived_values_filt.Builder build = DatagramHistorian.datagram_get_archived_values_filt.newBuilder();
        // 得到 datagram
        build.setId(id);
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        // The filter text is sent as UTF-8 bytes in the body.
        build.setFilter(ByteString.copyFromUtf8(filter));
        DatagramHistorian.datagram_get_archived_values_filt _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();

        // count travels in the header's fourth slot, as in the unfiltered read.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_FILT, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 按条件读取多点数值的序列化返回
     *
     * @Param: [count, datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesFiltRespFields(int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The filtered-read response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_archived_values_filt_resp.Builder build = DatagramHistorian.datagram_get_archived_values_filt_resp.newBuilder();

        DatagramHistorian.datagram_get_archived_values_filt_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // Header with the filtered-read id, 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_FILT, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 读取数组数据
     *
     * @Param: [count, id, singleBlobCount, lens, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedBlobValuesFields(int count, int id, int singleBlobCount, short[] lens, int datetime1, int ms1, int datetime2, int ms2) {
        // Request for archived blob values; the body carries one length entry per element of lens.
        DatagramHistorian.datagram_get_archived_blob_values.Builder builder = DatagramHistorian.datagram_get_archived_blob_values.newBuilder();
        List<Integer> sendLens = new ArrayList<>();
        // lens provides only its length: each entry sent is singleBlobCount, so lens of length 4
        // with singleBlobCount 8 sends 8, 8, 8, 8. lens must be non-null.
        for (int i = 0; i < lens.length; i++) {
            sendLens.add(singleBlobCount);
        }
        builder.addAllLens(sendLens);
        // The id and the two time pairs follow the same layout as the other window reads.
        builder.setId(id);
        builder.setBeginDatetime(datetime1);
        builder.setBeginMillisecond(ms1);
        builder.setEndDatetime(datetime2);
        builder.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_blob_values _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The fifth slot receives count times singleBlobCount, e.g. 10 blobs of 8 gives 80; this
        // int product wraps on overflow.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_BLOB_VALUES, 0, 0, count, count * singleBlobCount, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 读取数组数据的返回
     *
     * @Param: [count, blobs, datetimes, ms, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedBlobValuesRespFields(int count, byte[][] blobs, int[] datetimes, short[] ms, short[] qualities) {
        // The blob-read response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_archived_blob_values_resp.Builder respBuilder = DatagramHistorian.datagram_get_archived_blob_values_resp.newBuilder();
        DatagramHistorian.datagram_get_archived_blob_values_resp _respPacket = respBuilder.build();
        byte[] respBts = _respPacket.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth, then the body length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_BLOB_VALUES, 0, 0, 0, 1, respBts.length);
        msgAddBytes(fields, respBts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 按时间段读取一定数量的数据
     *
     * @Param: [count, id, interval, datetimes, ms]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetIntervalValuesFields(int count, int id, long interval, int datetimes, int ms) {
        // Request for values at fixed intervals starting from one moment.
        DatagramHistorian.datagram_get_interval_values.Builder build = DatagramHistorian.datagram_get_interval_values.newBuilder();
        // 得到 datagram  请求数据
        build.setId(id);
        // interval is a long and is stored without validation.
        build.setInterval(interval);
        // The start moment is one seconds value plus a millisecond part, not a window.
        build.setDatetime(datetimes);
        build.setMillisecond(ms);
        DatagramHistorian.datagram_get_interval_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count goes into the header's fourth slot and sets how many intervals are requested.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_INTERVAL_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 按时间段读取每段时间最后一条数据的结果  // 返回字节数据
     *
     * @Param: [count, datetimes, mss, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetIntervalValuesRespFields(int count, int[] datetimes, int[] mss, double[] values, long[] states, short[] qualities) {
        // The interval response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_interval_values_resp.Builder build = DatagramHistorian.datagram_get_interval_values_resp.newBuilder();
        DatagramHistorian.datagram_get_interval_values_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count is echoed into the fourth slot, matching the request.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_INTERVAL_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 查询插值
     *
     * @Param: [count, id, beginDate, beginMs, endDate, endMs]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetInterPoValuesFields(int count, int id, int beginDate, int beginMs, int endDate, int endMs) {
        // Request for interpolated values between two moments.
        DatagramHistorian.datagram_get_interpo_values.Builder build = DatagramHistorian.datagram_get_interpo_values.newBuilder();
        // 得到 数据包
        build.setId(id);
        // beginDate and endDate are seconds values and beginMs and endMs their millisecond parts.
        build.setBeginDatetime(beginDate);
        build.setBeginMillisecond(beginMs);
        build.setEndDatetime(endDate);
        build.setEndMillisecond(endMs);
        DatagramHistorian.datagram_get_interpo_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count goes into the header's fourth slot only.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_INTERPO_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>查询插值序列化
     *
     * @Param: [datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetInterPoValuesRespFields(int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The interpolation response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_interpo_values_resp.Builder build = DatagramHistorian.datagram_get_interpo_values_resp.newBuilder();

        DatagramHistorian.datagram_get_interpo_values_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_INTERPO_VALUES, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 查询固定时间的坐标数据
     *
     * @Param: [count, id, datetimes, ms]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetTimedCoorValuesFields(int count, int id, int[] datetimes, int[] ms) {
        // Request for coordinate values of one point at a list of moments.
        DatagramHistorian.datagram_get_timed_coor_values.Builder build = DatagramHistorian.datagram_get_timed_coor_values.newBuilder();

        List<Integer> listDatetime = new ArrayList<>();
        List<Integer> listMs = new ArrayList<>();

        // Null or empty datetimes give an empty repeated field instead of an exception.
        if (datetimes != null && datetimes.length > 0) {
            for (int dt : datetimes) {
                listDatetime.add(dt);
            }
        }
        // Milliseconds are copied separately, so arrays of unequal length lead to repeated fields
        // of unequal length.
        if (ms != null && ms.length > 0) {
            for (int m : ms) {
                listMs.add(m);
            }
        }
        // The point id is a single scalar, while times are repeated, pairing index by index.
        build.setId(id);
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);

        DatagramHistorian.datagram_get_timed_coor_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count goes into the fourth slot, independent of how many timestamps are in the body.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_TIMED_COOR_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>查询固定时间的坐标序列化数据
     *
     * @Param: [count, x, y, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetTimedCoorValuesRespFields(int count, float[] x, float[] y, short[] qualities) {
        // The coordinate response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_timed_coor_values_resp.Builder build = DatagramHistorian.datagram_get_timed_coor_values_resp.newBuilder();

        DatagramHistorian.datagram_get_timed_coor_values_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count is echoed into the fourth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_TIMED_COOR_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 插入归档数据
     *
     * @Param: [totalCount, count, ids, datetimesVal, msVal, blobs, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedBlobValuesFields(int totalCount, int count, int[] ids, int[] datetimesVal, int[] msVal, byte[][] blobs, short[] qualities) {
        // Request to write blob values for several points in one message.
        DatagramHistorian.datagram_put_archived_blob_values.Builder build = DatagramHistorian.datagram_put_archived_blob_values.newBuilder();
        // 得到 数据包
        List<Integer> listIds = new ArrayList<>(ids.length);
        List<Integer> listDatetime = new ArrayList<>(ids.length);
        List<Integer> listMs = new ArrayList<>(ids.length);
        List<ByteString> listByteString = new ArrayList<>(blobs.length);
        List<Integer> listQualites = new ArrayList<>();
        if (ids != null && ids.length > 0) {
            for (int id : ids) {
                listIds.add(id);
            }
        }
        // Null or empty datetime arrays leave that repeated field empty.
        if (datetimesVal != null && datetimesVal.length > 0) {
            for (int dt : datetimesVal) {
                listDatetime.add(dt);
            }
        }
        if (msVal != null && msVal.length > 0) {
            for (int m : msVal) {
                listMs.add(m);
            }
        }
        // The int loop variable widens each short quality before boxing.
        if (qualities != null && qualities.length > 0) {
            for (int qa : qualities) {
                listQualites.add(qa);
            }
        }
        // dim 为所有非空 blob 的总字节数
        int dim = 0;
        if (blobs != null && blobs.length > 0) {
            for (byte[] bt : blobs) {
                // Null or empty blobs are skipped entirely, so the blob list can be shorter than
                // ids; blobs of 3 bytes, 0 bytes and 5 bytes give two entries and dim 8.
                if (bt != null && bt.length > 0) {
                    // copyFrom copies the bytes, so later changes to the caller's array do not
                    // alter the message.
                    listByteString.add(ByteString.copyFrom(bt));
                    dim += bt.length;
                }
            }
        }
        build.addAllIds(listIds);
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);
        build.addAllBlobs(listByteString);
        build.addAllQualities(listQualites);
        DatagramHistorian.datagram_put_archived_blob_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // The fifth slot carries dim, the summed blob bytes, while count is the caller's value;
        // totalCount is not used in building this message.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, 0, 0, count, dim, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 插入归档数据字节返回数据
     *
     * @Param: [ret, count, size, errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedBlobValuesRespFields(int ret, int count, int size, int[] errors) {
        // Write-blob response that carries a per-item error list.
        DatagramHistorian.datagram_put_archived_blob_values_resp.Builder build = DatagramHistorian.datagram_put_archived_blob_values_resp.newBuilder();
        // 得到 数据包
        List<Integer> listErrors = new ArrayList<>();
        // A null or empty errors array gives an empty errors field.
        if (errors != null && errors.length > 0) {
            for (int er : errors) {
                listErrors.add(er);
            }
        }
        // Errors keep the order of the input array, so index i matches the i-th written item.
        build.addAllErrors(listErrors);

        DatagramHistorian.datagram_put_archived_blob_values_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count goes into the fourth slot; ret and size do not reach the header.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 刷新数据点的缓存
     *
     * @Param: [id]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgFlushArchivedValuesFields(int id) {
        // Request to flush cached values of one point.
        DatagramHistorian.datagram_flush_archived_values.Builder build = DatagramHistorian.datagram_flush_archived_values.newBuilder();
        build.clear();
        // The body carries only the point id.
        build.setId(id);
        DatagramHistorian.datagram_flush_archived_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // Header with 1 in the fourth and fifth slots and the serialized body length.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_FLUSH_ARCHIVED_VALUES, 0, 0, 1, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 刷新数据点缓存的返回
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgFlushArchivedValuesRespFields() {
        // Header with a body length of 0 for the flush response.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_FLUSH_ARCHIVED_VALUES, 0, 0, 1, 1, 0);
        // A one-byte body holding 0 is added under the usual length and data names.
        msgAddBytes(field, new byte[]{0}, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 自由分段统计 请求数据
     *
     * @Param: [count, id, interval, beginDate, beginMs, endDate, endMs, filter]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSummaryFiltInBatchesFields(int count, int id, long interval, int beginDate, int beginMs, int endDate, int endMs, String filter) {
        // Batched summary request with a filter, splitting the window by interval.
        DatagramHistorian.datagram_summary_filt_in_batches.Builder build = DatagramHistorian.datagram_summary_filt_in_batches.newBuilder();
        // 得到 datagram
        build.setId(id);
        // interval is a long stored as given.
        build.setInterval(interval);
        build.setBeginDatetime(beginDate);
        build.setBeginMillisecond(beginMs);
        build.setEndDatetime(endDate);
        build.setEndMillisecond(endMs);
        // The filter is encoded as UTF-8 bytes; a null filter fails in copyFromUtf8.
        build.setFilter(ByteString.copyFromUtf8(filter));

        DatagramHistorian.datagram_summary_filt_in_batches _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count goes into the header's fourth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY_FILT_IN_BATCHES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 自由分段统计 获得返回数据
     *
     * @Param: [count, datetimes1, ms1_ret, datetimes2, ms2_ret, max_values, min_values, total_values, calc_avgs, power_avgs, errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSummaryFiltInBatchesRespFields(int count, int[] datetimes1, int[] ms1_ret, int[] datetimes2, int[] ms2_ret, double[] max_values, double[] min_values, double[] total_values, double[] calc_avgs, double[] power_avgs, int[] errors) {
        // The filtered batch response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_summary_filt_in_batches_resp.Builder build = DatagramHistorian.datagram_summary_filt_in_batches_resp.newBuilder();

        DatagramHistorian.datagram_summary_filt_in_batches_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count is echoed into the fourth slot, matching the request.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_SUMMARY_FILT_IN_BATCHES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>   按批次统计历史归档的数据个数
     *
     * @Param: [id, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesBatchCountFields(int id, int datetime1, int ms1, int datetime2, int ms2) {
        // Request for the number of batches of archived values in one window.
        DatagramHistorian.datagram_get_archived_values_in_batches.Builder build = DatagramHistorian.datagram_get_archived_values_in_batches.newBuilder();
        // 得到 数据包
        build.setId(id);
        build.setBeginDatetime(datetime1);
        build.setBeginMillisecond(ms1);
        build.setEndDatetime(datetime2);
        build.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_values_in_batches _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // Header with 1 in both the fourth and fifth slots.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES, 0, 0, 1, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br>   获取 按批次统计历史归档的数据个数 的结果
     *
     * @Param: [bach]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedValuesBatchCountRespFields(int bach) {
        // The batch-count response starts from a fresh builder.
        DatagramHistorian.datagram_get_archived_values_in_batches_resp.Builder build = DatagramHistorian.datagram_get_archived_values_in_batches_resp.newBuilder();
        // 得到 数据包
        build.getBatchesCount();
        DatagramHistorian.datagram_get_archived_values_in_batches_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // Header with 1 in both the fourth and fifth slots, then the body length.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES, 0, 0, 1, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 从当前点读取多个点的多个值，随着调用++，下一个就是原来的下一个值
     *
     * @Param: [count, id]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetNextArchivedValuesFields(int count, int id) {
        // Request for the next archived values of a point, continuing from the server's current
        // position.
        DatagramHistorian.datagram_get_next_archived_values.Builder build = DatagramHistorian.datagram_get_next_archived_values.newBuilder();
        // 得到 datagram
        build.setId(id);
        DatagramHistorian.datagram_get_next_archived_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count goes into the fourth slot and sets how many values to fetch next.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_NEXT_ARCHIVED_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 从当前点读取多个点的多个值
     *
     * @Param: [count, datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetNextArchivedValuesRespFields(int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // The next-values response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_next_archived_values_resp.Builder build = DatagramHistorian.datagram_get_next_archived_values_resp.newBuilder();
        DatagramHistorian.datagram_get_next_archived_values_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // This response puts 0 in the fifth slot, where most others put 1.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_NEXT_ARCHIVED_VALUES, 0, 0, count, 0, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 获取单点的数据
     * int id;           // 数据点ID
     * int mode;         // 模式
     * int datetime;     // 时间
     * int millisecond;  // 毫秒
     *
     * @Param: [len, id, model, datetimes, ms]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleBlobValueFields(short len, int id, int model, int datetimes, int ms) {
        // Request for one blob value of a point at a moment, chosen by mode.
        DatagramHistorian.datagram_get_single_blob_value.Builder build = DatagramHistorian.datagram_get_single_blob_value.newBuilder();
        // 得到 数据包    /ID  模式 日期 毫秒
        build.setId(id);
        // The model argument is stored in the mode field.
        build.setMode(model);
        build.setDatetime(datetimes);
        build.setMillisecond(ms);
        DatagramHistorian.datagram_get_single_blob_value _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // len, a short, is widened and placed in the fourth slot that other requests use for
        // count.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_BLOB_VALUE, 0, 0, len, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 获取单点 blob 数据的返回
     *
     * @Param: [blob]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleBlobValueRespFields(byte[] blob) {
        // The single-blob response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_single_blob_value_resp.Builder build = DatagramHistorian.datagram_get_single_blob_value_resp.newBuilder();

        DatagramHistorian.datagram_get_single_blob_value_resp _packet = build.build();
        //序列化字节转数组
        byte[] myByte = _packet.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_BLOB_VALUE, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 获取自定义类型的历史数据
     *
     * @Param: [id, starttime, endtime, count, len]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedNamedTypeValuesField(int id, Object starttime, Object endtime, int count, short len) throws Exception {
        // Request for archived values of a named type over a window given as Date or DateTimeNS
        // objects.
        DatagramHistorian.datagram_get_archived_named_type_values.Builder build = DatagramHistorian.datagram_get_archived_named_type_values.newBuilder();
        int beginDate = 0;
        int beginMs = 0;
        int endDate = 0;
        int endMs = 0;
        // 时间可以是 Date 或 DateTimeNS
        if (starttime.getClass().equals(Date.class)) {
            beginDate = DateUtil.getSecond((Date) starttime);
            // Date bounds are split into seconds and a millisecond part through DateUtil.
            beginMs = DateUtil.getMilSecond((Date) starttime);
            endDate = DateUtil.getSecond((Date) endtime);
            endMs = DateUtil.getMilSecond((Date) endtime);
        } else {
            // DateTimeNS bounds are reduced through their wrapped Date, with the nanosecond value
            // going into the millisecond slot.
            beginDate = DateUtil.getSecond(((DateTimeNS) starttime).getDatetime());
            beginMs = ((DateTimeNS) starttime).getNanosecond();
            endDate = DateUtil.getSecond(((DateTimeNS) endtime).getDatetime());
            endMs = ((DateTimeNS) endtime).getNanosecond();
        }
        // 得到 数据包    /ID  开始时间 结束时间 对象属性长度
        build.setId(id);
        build.setBeginDatetime(beginDate);
        build.setBeginMillisecond(beginMs);
        build.setEndDatetime(endDate);
        build.setEndMillisecond(endMs);
        // len, the object length, is stored in the body so the server knows each object's size.
        build.setObjectLen(len);
        DatagramHistorian.datagram_get_archived_named_type_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count travels in the header's fourth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 自定义类型历史数据的返回
     *
     * @Param: [count]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedNamedTypeValuesRespField(int count) {
        // The named-type response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_archived_named_type_values_resp.Builder build = DatagramHistorian.datagram_get_archived_named_type_values_resp.newBuilder();

        DatagramHistorian.datagram_get_archived_named_type_values_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 读取一段时间内的坐标值记录   请求
     *
     * @Param: [count, id, beginDate, beginMs, endDate, endMs]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedCoorValuesFields(int count, int id, int beginDate, int beginMs, int endDate, int endMs) {
        // Request for coordinate records over one window.
        DatagramHistorian.datagram_get_archived_coor_values.Builder build = DatagramHistorian.datagram_get_archived_coor_values.newBuilder();
        // 得到 数据包    /ID  开始时间 结束时间
        build.setId(id);
        // Begin and end are each a seconds value plus a millisecond part.
        build.setBeginDatetime(beginDate);
        build.setBeginMillisecond(beginMs);
        build.setEndDatetime(endDate);
        build.setEndMillisecond(endMs);

        DatagramHistorian.datagram_get_archived_coor_values _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // count goes into the header's fourth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES, 0, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 读取一段时间内的坐标值记录   //返回
     * //数据时间
     * //精确到毫秒
     * //坐标值
     * //质量
     *
     * @Param: [datetimes, ms, x, y, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedCoorValuesRespFields(int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        // The coordinate-range response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_archived_coor_values_resp.Builder build = DatagramHistorian.datagram_get_archived_coor_values_resp.newBuilder();

        DatagramHistorian.datagram_get_archived_coor_values_resp _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 写入多个数据点的历史数据
     *
     * @Param: [rtdbNamedTypeDatas]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedNamedTypeValuesFields(RtdbNamedTypeData[] rtdbNamedTypeDatas) throws Exception {
        // Collects each item's fields into parallel lists for one batched named-type write.
        List<Integer> listIds = new ArrayList<>();
        List<Integer> listDatetime = new ArrayList<>();
        List<Integer> listMs = new ArrayList<>();
        List<ByteString> listObj = new ArrayList<>();

        List<Integer> listQualites = new ArrayList<>();
        // The array length becomes the header count, so the caller does not supply a separate
        // count; the array must be non-null.
        int dataLength = rtdbNamedTypeDatas.length;
        for (int i = 0; i < rtdbNamedTypeDatas.length; i++) {
            listIds.add(rtdbNamedTypeDatas[i].getId());

            // Each item's datetime must be non-null; an exact Date is split through DateUtil.
            if (rtdbNamedTypeDatas[i].getDatetime().getClass().equals(Date.class)) {
                listDatetime.add(DateUtil.getSecond(((Date) rtdbNamedTypeDatas[i].getDatetime())));
                listMs.add(DateUtil.getMilSecond(((Date) rtdbNamedTypeDatas[i].getDatetime())));
            } else if (rtdbNamedTypeDatas[i].getDatetime().getClass().equals(DateTimeNS.class)) {
                listDatetime.add(DateUtil.getSecond(((DateTimeNS) rtdbNamedTypeDatas[i].getDatetime()).getDatetime()));
                listMs.add(((DateTimeNS) rtdbNamedTypeDatas[i].getDatetime()).getNanosecond());
            }
            // The quality object's getNum value is narrowed or widened to int for the repeated
            // field.
            listQualites.add((int) rtdbNamedTypeDatas[i].getQuality().getNum());
            // copyFrom copies each value's bytes into the message; a null value fails here.
            listObj.add(ByteString.copyFrom(rtdbNamedTypeDatas[i].getValue()));
        }

        DatagramHistorian.datagram_put_archived_named_type_values.Builder build = DatagramHistorian.datagram_put_archived_named_type_values.newBuilder();
        build.addAllIds(listIds);
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);
        build.addAllObjects(listObj);
        build.addAllQualities(listQualites);

        DatagramHistorian.datagram_put_archived_named_type_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // dataLength is the number of items, e.g. 5 for a 5-element array.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES, 0, 0, dataLength, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 写入多个数据点的历史数据状态
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedNamedTypeValuesRespFields() {
        // The named-type write response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_put_archived_named_type_values_resp.Builder build = DatagramHistorian.datagram_put_archived_named_type_values_resp.newBuilder();
        DatagramHistorian.datagram_put_archived_named_type_values_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 写入多个数据点的历史数据状态
     *
     * @Param: [count, ids, datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedDatetimeValuesFields(int count, int[] ids, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // Capacities use count because exactly count items are copied from each array.
        List<Integer> listIds = new ArrayList<>(count);
        List<Integer> listDatetime = new ArrayList<>(count);
        List<Integer> listMs = new ArrayList<>(count);
        List<Double> listValues = new ArrayList<>(count);
        List<Long> listStates = new ArrayList<>(count);
        List<Integer> listQualites = new ArrayList<>(count);

        // Copies exactly count entries: each array needs at least count elements or the index
        // throws ArrayIndexOutOfBoundsException, and extra elements are ignored.
        for (int i = 0; i < count; i++) {
            listIds.add(ids[i]);
            listDatetime.add(datetimes[i]);
            listMs.add(ms[i]);
            listValues.add(values[i]);
            listStates.add(states[i]);
            // Each short quality is cast to int before boxing.
            listQualites.add((int) qualities[i]);
        }

        DatagramHistorian.datagram_put_archived_datetime_values.Builder build = DatagramHistorian.datagram_put_archived_datetime_values.newBuilder();
        build.addAllIds(listIds);
        build.addAllDatetimes(listDatetime);
        build.addAllMilliseconds(listMs);
        build.addAllValues(listValues);
        build.addAllStates(listStates);
        build.addAllQualities(listQualites);

        DatagramHistorian.datagram_put_archived_datetime_values _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // The second header argument is 1 here, where most requests pass 0; count goes into the
        // fourth slot.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES, 1, 0, count, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 写入多个数据点的历史数据状态
     *
     * @Param: [count, errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedDatetimeValuesRespFields(int count, int[] errors) {
        // The response for the datetime-values write starts from a fresh builder.
        DatagramHistorian.datagram_put_archived_datetime_values_resp.Builder build = DatagramHistorian.datagram_put_archived_datetime_values_resp.newBuilder();
        // The capacity count only sizes the list; the list itself stays empty.
        List<Integer> errorsInt = new ArrayList<Integer>(count);
        build.addAllErrors(errorsInt);
        DatagramHistorian.datagram_put_archived_datetime_values_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // count goes into the fourth slot and the fifth slot is 0.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES, 0, 0, count, 0, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 获取 单点状态信息
     *
     * @Param: [ret, datetime, ms, value, state, quality, type]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleDatetimeValueRESPFields(int ret, int datetime, int ms, int value, int state, int quality, int type) {
        // 包体长度为0
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, 0, 0, 1, 0);
        // No body is appended before the tail, matching the zero body length given to the header.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 获取 单点状态信息的请求
     *
     * @Param: [id, date, mode]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleDatetimeValueFields(int id, Object date, int mode) throws ParseException {
        // Request for one value with datetime of a point, chosen by mode.
        DatagramHistorian.datagram_get_single_datetime_value.Builder builder = DatagramHistorian.datagram_get_single_datetime_value.newBuilder();
        builder.setId(id);
        builder.setMode(mode);
        // 时间可以是 Date 或 DateTimeNS
        if (date.getClass().equals(Date.class)) {
            builder.setDatetime(DateUtil.getSecond((Date) date));
            // The Date's millisecond part comes from DateUtil.getMilSecond.
            builder.setMillisecond(DateUtil.getMilSecond((Date) date));
        } else {
            builder.setDatetime(DateUtil.getSecond((((DateTimeNS) date).getDatetime())));
            // For DateTimeNS the nanosecond value goes into the millisecond field unchanged.
            builder.setMillisecond(((DateTimeNS) date).getNanosecond());
        }
        DatagramHistorian.datagram_get_single_datetime_value _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Header with 0 in the count slot, 1 in the fifth and the body length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, 0, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 获取 named_type_value  的请求
     * struct  datagram_get_single_named_type_value
     * {
     * int id;           		// 数据点ID
     * int mode;         			// 模式
     * int datetime;     			// 时间
     * int millisecond;  			// 毫秒
     * };
     *
     * @Param: [id, mode, datetimes, ms, len]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleNamedTypeValueField(int id, int mode, int datetimes, int ms, short len) {
        // Request for one named-type value of a point at a moment, selected by mode.
        DatagramHistorian.datagram_get_single_named_type_value.Builder builder = DatagramHistorian.datagram_get_single_named_type_value.newBuilder();
        builder.setId(id);
        builder.setMode(mode);
        builder.setDatetime(datetimes);
        builder.setMillisecond(ms);
        DatagramHistorian.datagram_get_single_named_type_value _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // len, a short, is widened and sent in the fourth slot rather than in the body.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE, 0, 0, len, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 获取 named_type_value 的返回
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     * 返回的字段head+tail
     */
    @Override
    public List<RtdbField> msgGetSingleNamedTypeValueRespField() {
        // 包体长度为0
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE, 0, 0, 0, 1, 0);
        // Only the header and the tail are returned, consistent with the zero body length.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 读取多个数据点的历史数据状态
     *
     * @Param: [count, id, datetime1, ms1, datetime2, ms2]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedDatetimeValuesFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        // Request for archived datetime values over a window for one point.
        DatagramHistorian.datagram_get_archived_datetime_values.Builder sendBuilder = DatagramHistorian.datagram_get_archived_datetime_values.newBuilder();
        sendBuilder.setId(id);
        sendBuilder.setBeginDatetime(datetime1);
        sendBuilder.setBeginMillisecond(ms1);
        sendBuilder.setEndDatetime(datetime2);
        sendBuilder.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_datetime_values _sendPacket = sendBuilder.build();
        byte[] bts = _sendPacket.toByteArray();
        // count goes into the header's fourth slot.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 获取多个数据点的历史数据状态
     *
     * @Param: [datetimes, ms, values, states, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetArchivedDatetimeValuesRespFields(int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        // Response assembled from empty lists plus a type field.
        DatagramHistorian.datagram_get_archived_datetime_values_resp.Builder receiveBuilder = DatagramHistorian.datagram_get_archived_datetime_values_resp.newBuilder();
        List<Integer> msList = new ArrayList<>();
        List<Integer> datetimesList = new ArrayList<>();
        List<Double> valuesList = new ArrayList<>();
        List<Long> statesList = new ArrayList<>();
        List<Integer> qualitiesList = new ArrayList<>();
        receiveBuilder.addAllDatetimes(datetimesList);
        receiveBuilder.addAllMilliseconds(msList);
        receiveBuilder.addAllValues(valuesList);
        receiveBuilder.addAllStates(statesList);
        receiveBuilder.addAllQualities(qualitiesList);
        // type is set to 0 explicitly.
        receiveBuilder.setType(0);
        DatagramHistorian.datagram_get_archived_datetime_values_resp _receivePacket = receiveBuilder.build();
        byte[] receiveBts = _receivePacket.toByteArray();

        // This response puts 0 in both the fourth and fifth slots.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES, 0, 0, 0, 0, receiveBts.length);
        msgAddBytes(fields, receiveBts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 获取单点当前的坐标数据
     *
     * @Param: [id, model, datetimes, ms]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleCoorValueFields(int id, int model, int datetimes, int ms) {
        // Request for one coordinate value of a point at a moment, chosen by mode.
        DatagramHistorian.datagram_get_single_coor_value.Builder build = DatagramHistorian.datagram_get_single_coor_value.newBuilder();
        // 得到 datagram    /ID  模式 日期 毫秒
        build.setId(id);
        // The model argument fills the mode field.
        build.setMode(model);
        build.setDatetime(datetimes);
        build.setMillisecond(ms);

        DatagramHistorian.datagram_get_single_coor_value _packet = build.build();
        // 字节序列化
        byte[] myByte = _packet.toByteArray();
        // Header with 0 in the count slot and 1 in the fifth.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_COOR_VALUE, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 获取单点当前的坐标数据
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetSingleCoorValueRespFields() {
        // The single-coordinate response is built from a fresh builder with no setter calls.
        DatagramHistorian.datagram_get_single_coor_value_resp.Builder build = DatagramHistorian.datagram_get_single_coor_value_resp.newBuilder();
        DatagramHistorian.datagram_get_single_coor_value_resp _packet = build.build();
        byte[] myByte = _packet.toByteArray();
        // Header with the same slot values as the matching request.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_GET_SINGLE_COOR_VALUE, 0, 0, 0, 1, myByte.length);
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * 功能描述: <br> 写入单个数据点的自定义类型值
     *
     * @Param: [id, len, datetimes, ms, obj, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleNamedTypeValueField(int id, int len, int datetimes, int ms, byte[] obj, short quality) {
        // Request to write one named-type value for a point.
        DatagramHistorian.datagram_put_single_named_type_value.Builder builder = DatagramHistorian.datagram_put_single_named_type_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetimes);
        builder.setMillisecond(ms);
        // obj must be non-null; copyFrom copies its bytes so later changes to the array do not
        // alter the message.
        builder.setObject(ByteString.copyFrom(obj));
        // quality is a short widened for the protobuf field.
        builder.setQuality(quality);
        DatagramHistorian.datagram_put_single_named_type_value _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The caller's len, not obj.length, goes into the fourth slot, so the two can differ.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE, 0, 0, len, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;

    }

    /**
     * 功能描述: <br> 修改一个点的数据
     *
     * @Param: [id, datetime, ms, value, state, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetUpdateValuePorpFields(int id, int datetime, short ms, double value, long state, short quality) {
        // Builds an update-value message with the same body layout as msgUpdateValueFields.
        DatagramHistorian.datagram_update_value.Builder builder = DatagramHistorian.datagram_update_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setQuality(quality);
        // ms is a short here, widened when stored.
        builder.setMillisecond(ms);
        builder.setState(state);
        builder.setValue(value);
        DatagramHistorian.datagram_update_value build = builder.build();
        byte[] bs = build.toByteArray();
        // Uses the five-argument getMsgHeader, which is not given the body length, unlike the
        // getMsgHeader2 calls elsewhere.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_UPDATE_VALUE, 0, 0, 0, 1);
        // The body is still appended with the usual names after the header.
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 写(修改)入单个数据点
     *
     * @Param: [id, datetime, ms, value, state, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgUpdateValueFields(int id, int datetime, int ms, double value, long state, short quality) {
        // Update request for one value; the body layout matches msgGetUpdateValuePorpFields.
        DatagramHistorian.datagram_update_value.Builder builder = DatagramHistorian.datagram_update_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setQuality(quality);
        builder.setMillisecond(ms);
        builder.setState(state);
        builder.setValue(value);
        DatagramHistorian.datagram_update_value build = builder.build();
        byte[] bs = build.toByteArray();
        // Header from getMsgHeader without a body-length argument, with 1 in the fifth slot.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_UPDATE_VALUE, 0, 0, 0, 1);
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 修改一个点的坐标值
     *
     * @Param: [id, datetime, ms, x, y, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgUpdateCoorValueFields(int id, int datetime, int ms, float x, float y, short quality) {
        // Update request for one coordinate value, carrying x and y as floats.
        DatagramHistorian.datagram_update_coor_value.Builder builder = DatagramHistorian.datagram_update_coor_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        builder.setQuality(quality);
        // x and y go into separate fields, paired by the shared datetime.
        builder.setXValue(x);
        builder.setYValue(y);
        DatagramHistorian.datagram_update_coor_value build = builder.build();
        byte[] bs = build.toByteArray();
        // getMsgHeader is used here, so no body length is passed to the header.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_UPDATE_COOR_VALUE, 0, 0, 0, 1);
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 修改一个点的坐标值的返回
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgUpdateCoorValueRespFields() {
        // The response is header plus tail with no body appended.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_UPDATE_COOR_VALUE, 0, 0, 0, 1);
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 删除数据
     *
     * @Param: [id, date]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetRemoveValuePorpField(int id, Date date) throws ParseException {
        // Request to remove the value of a point at one moment given as a Date.
        DatagramHistorian.datagram_remove_value.Builder builder = DatagramHistorian.datagram_remove_value.newBuilder();
        builder.setId(id);
        // date must be a non-null Date; it is split into seconds and milliseconds through
        // DateUtil, which may throw ParseException.
        builder.setDatetime(DateUtil.getSecond(date));
        builder.setMillisecond(DateUtil.getMilSecond(date));
        DatagramHistorian.datagram_remove_value build = builder.build();
        byte[] bt = build.toByteArray();
        // Header from getMsgHeader2 with the serialized body length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_REMOVE_VALUE, 0, 0, 0, 1, bt.length);
        msgAddBytes(fields, bt, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 删除数据的数据值(状态)
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgGetRemoveValueRespPorpField() {
        // msgCommonRespFields builds the whole response; no header, body or tail is added here.
        List<RtdbField> fields = msgCommonRespFields(RtdbMsgID.MSG_REMOVE_VALUE, 0, 0);
        return fields;
    }

    /**
     * 功能描述: <br> 修改点的数据的返回
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgUpdateValueRespFields() {
        // The update response is also built entirely by msgCommonRespFields.
        List<RtdbField> fields = msgCommonRespFields(RtdbMsgID.MSG_UPDATE_VALUE, 0, 0);
        return fields;
    }

    /**
     * 功能描述: <br> 删除一个范围的数据
     *
     * @Param: [id, date1_temp, ms1_temp, date2_temp, ms2_temp]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgRemoveValuesFields(int id, int date1_temp, int ms1_temp, int date2_temp, int ms2_temp) {
        // Request to remove all values of a point within one window.
        DatagramHistorian.datagram_remove_values.Builder builder = DatagramHistorian.datagram_remove_values.newBuilder();
        builder.setId(id);
        // The date1_temp/ms1_temp pair is the start and date2_temp/ms2_temp the end.
        builder.setBeginDatetime(date1_temp);
        builder.setBeginMillisecond(ms1_temp);
        builder.setEndDatetime(date2_temp);
        builder.setEndMillisecond(ms2_temp);
        DatagramHistorian.datagram_remove_values build = builder.build();
        byte[] bs = build.toByteArray();
        // getMsgHeader is used, so the body length is not passed to the header.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_REMOVE_VALUES, 0, 0, 0, 1);
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 删除一个范围的数据的返回
     *
     * @Param: [count]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgRemoveValuesRespFields(int count) {
        // The response comes from msgCommonRespFields with the remove-values id.
        List<RtdbField> fields = super.msgCommonRespFields(RtdbMsgID.MSG_REMOVE_VALUES, 0, 0);
        return fields;
    }

    /**
     * 功能描述: <br> 写入单个点的坐标值
     *
     * @Param: [id, datetime, ms, x, y, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleCoorValueFields(int id, int datetime, int ms, float x, float y, short quality) {
        // Request to write one coordinate value for a point.
        DatagramHistorian.datagram_put_single_coor_value.Builder builder = DatagramHistorian.datagram_put_single_coor_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        builder.setQuality(quality);
        // x and y are stored as separate float fields.
        builder.setXValue(x);
        builder.setYValue(y);
        DatagramHistorian.datagram_put_single_coor_value build = builder.build();
        byte[] bs = build.toByteArray();
        // The second header argument is 1 for this write.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_COOR_VALUE, 1, 0, 0, 1);
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 写入单个点的坐标值的返回
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleCoorValueRespFields() {
        // The response is built entirely by msgCommonRespFields.
        List<RtdbField> fields = super.msgCommonRespFields(RtdbMsgID.MSG_PUT_SINGLE_COOR_VALUE, 0, 0);
        return fields;
    }

    /**
     * 功能描述: <br> 写入单个点的 blob 值
     *
     * @Param: [len, id, datetime, ms, blob, quality]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleBlobValueFields(short len, int id, int datetime, int ms, byte[] blob, short quality) {
        // Request to write one blob value for a point.
        DatagramHistorian.datagram_put_single_blob_value.Builder builder = DatagramHistorian.datagram_put_single_blob_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        // copyFrom copies the blob, so blob must be non-null and later changes do not alter the
        // message.
        ByteString from = ByteString.copyFrom(blob);
        builder.setBlob(from);
        // The body's length field is the actual blob length, e.g. 16 for a 16-byte blob.
        builder.setLen(blob.length);
        builder.setQuality(quality);
        DatagramHistorian.datagram_put_single_blob_value build = builder.build();
        byte[] bs = build.toByteArray();
        // The caller's len, not blob.length, goes into the fourth slot, and the second argument is
        // 1.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_BLOB_VALUE, 1, 0, len, 1);
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 写入单个点的 blob 值 结果数据
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleBlobValueRespFields() {
        // The response is built entirely by msgCommonRespFields.
        List<RtdbField> fields = super.msgCommonRespFields(RtdbMsgID.MSG_PUT_SINGLE_BLOB_VALUE, 0, 0);
        return fields;
    }

    /**
     * 功能描述: <br> 写入多个点的多个值 ,坐标使用 id
     *
     * @Param: [count, ids, datetimes, ms, x, y, qualities]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedCoorValuesFields(int count, int[] ids, int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        // Adds count entries one index at a time to each repeated field.
        DatagramHistorian.datagram_put_archived_coor_values.Builder builder = DatagramHistorian.datagram_put_archived_coor_values.newBuilder();
        // Each array needs at least count elements or indexing throws
        // ArrayIndexOutOfBoundsException; extra elements are ignored.
        for (int i = 0; i < count; i++) {
            builder.addIds(ids[i]);
            builder.addDatetimes(datetimes[i]);
            builder.addMilliseconds(ms[i]);
            builder.addXValues(x[i]);
            builder.addYValues(y[i]);
            // Each short quality is widened when added.
            builder.addQualities(qualities[i]);
        }
        DatagramHistorian.datagram_put_archived_coor_values build = builder.build();
        byte[] bs = build.toByteArray();
        // count goes into both the fourth and fifth slots, and the second argument is 1.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_COOR_VALUES, 1, 0, count, count);
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 写入多个点的多个值,坐标 status
     *
     * @Param: [errors]
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutArchivedCoorValuesRespFields(int[] errors) {
        // Header with zeros in all count slots from getMsgHeader.
        List<RtdbField> fields = super.getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_COOR_VALUES, 0, 0, 0, 0);
        // The errors array is added as an int-array field named "errors" rather than as a
        // serialized protobuf body.
        super.msgAddIntArray(fields, errors, "errors");
        // The tail follows the errors field.
        fields.add(super.getMsgTail());
        return fields;
    }

    /**
     * 功能描述: <br> 写入单个自定义类型值的返回
     *
     * @Param: []
     * @Return: java.util.List<com.fenmevex.api.model.RtdbField>
     */
    @Override
    public List<RtdbField> msgPutSingleNamedTypeRepoValueField() {
        // msgCommonFields builds the full response with the given message id.
        List<RtdbField> fields = super.msgCommonFields(RtdbMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE, 0);
        return fields;
    }

    /**
     * Exact-count response; ret and count do not reach the header or body.
     */
    @Override
    public List<RtdbField> msgArchivedValuesRealCountRespFields(int ret, int count) {
        // Header with a body length of 0.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT, 0, 0, 0, 1, 0);
        // A one-byte zero body is appended before the tail.
        msgAddBytes(field, new byte[]{0}, "len", "buf_data");
        field.add(getMsgTail());
        return field;

    }

    /**
     * Count response with the same shape as the exact-count response, differing only in message
     * id.
     */
    @Override
    public List<RtdbField> msgArchivedValuesCountRespFields(int ret, int count) {
        // Header with a body length of 0, as in the exact-count response.
        List<RtdbField> field = getMsgHeader2(RtdbMsgID.MSG_ARCHIVED_VALUES_COUNT, 0, 0, 0, 1, 0);
        // A one-byte zero body follows, then the tail.
        msgAddBytes(field, new byte[]{0}, "len", "buf_data");
        field.add(getMsgTail());
        return field;


    }


}
