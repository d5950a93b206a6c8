/*
 * Declares builders for the field lists of historian messages, the calls that read, write, remove
 * and flush archived data. Reads cover counts, raw, backward, filtered, interpolated, interval,
 * plot, summary and cross-section values; writes cover numeric, coordinate, blob, datetime and
 * named-type values. Most operations come as a pair: a ...Fields method builds the request from
 * query arguments and a matching ...RespFields method builds the reply from result values. Every
 * method returns a List<RtdbField>, and no state is shared between calls through this interface.
 * Replies mostly take results as parallel arrays such as ids, timestamps, values, extras and
 * qualities, and some also take an explicit count.
 */
package com.fenmevex.api.inter.msg;

import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbNamedTypeData;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 历史消息接口
 */
public interface HistorianMessage {


    /**
     * 获取时间段内历史数值计数
     * @param tag 测点ID
     * @param from 起始时间,长整型或Date
     * @param to   终止时间,长整型或Date
     * @return
     */
    List<RtdbField> msgArchivedValuesCountFields(int tag, Object from,Object to) throws ParseException;

    /**
     * 返回时间段内历史数值计数数据
     * @param timestamp
     * @param counts
     * @return
     */
    List<RtdbField> msgArchivedValuesCountRespFields(int timestamp, int counts);

    //获取时间段内历史数值实际计数Fields
    List<RtdbField> msgArchivedValuesRealCountFields(int tag, Object from,Object to) throws ParseException;

    //返回时间段内历史数值实际计数数据
    List<RtdbField> msgArchivedValuesRealCountRespFields(int timestamp, int counts);

    //清空时间段内历史数值
    List<RtdbField> msgFlushArchivedValuesFields(int tag);

    //清空时间段内历史数值Resp
    List<RtdbField> msgFlushArchivedValuesRespFields();

    //获取时间段内历史Blob值
    List<RtdbField> msgGetArchivedBlobValuesFields(int tag, int from,int to, short[] masks,int maxValues, int flags, int count, int direction);

    //返回时间段内历史Blob值
    List<RtdbField> msgGetArchivedBlobValuesRespFields(int count, byte[][] bytes, int[] timestamp, short[] qualities, short[] types);

    //获取时间段内历史坐标点值
    List<RtdbField> msgGetArchivedCoorValuesFields( int tag,int from, int to, int maxValues,int flags,int direction);

    //获取时间段内历史倒序坐标点值
    List<RtdbField> msgGetArchivedCoorValuesBackwardFields( int tag,int from, int to, int maxValues,int flags,int direction);

    //返回倒序时间段内历史坐标点值
    List<RtdbField> msgGetArchivedCoorValuesBackwardRespFields(int count, int[] ids, int[] timestamp, float[] xs, float[] ys, short[] qualities);

    //返回时间段内历史坐标点值
    List<RtdbField> msgGetArchivedCoorValuesRespFields(int[] id, int[] timestamp, float[] xs, float[] ys, short[] qualities);

    //获取日期时间段内历史数值
    List<RtdbField> msgGetArchivedDatetimeValuesFields(int tag, int from, int to, int maxValues,int flags,int direction);

    //返回日期时间段内历史数值
    List<RtdbField> msgGetArchivedDatetimeValuesRespFields(int[] ids,int[] timestamp,double[] values,long[] extras,short[] qualities);

    //获取获取命名类型数据
    List<RtdbField> msgGetArchivedNamedTypeValuesField(int tag, Object from,Object to, int maxValues, short options) throws Exception;

    //返回命名类型数据
    List<RtdbField> msgGetArchivedNamedTypeValuesRespField(int count);

    //获取时间段内倒序历史数值
    List<RtdbField> msgGetArchivedValuesBackwardFields(int tag, int from , int to, int maxValues,int flags,int direction);

    //返回时间段内倒序历史数值
    List<RtdbField> msgGetArchivedValuesBackwardRespFields(int[] ids,int[] timestamp,double[] values,long[] extras,short[] qualities);

    //获取时间段内历史数值批次计数
    List<RtdbField> msgGetArchivedValuesBatchCountFields(int itag,int ibatch, int ibagc,int ims,int ivalues);

    //返回时间段内历史数值批次计数
    List<RtdbField> msgGetArchivedValuesBatchCountRespFields(int count);

    //获取时间段内历史数值
    List<RtdbField> msgGetArchivedValuesFields(int tag,int from , int to, int maxValues,int flags,int direction);

    //获取时间段内历史数值 数据处理Fields
    List<RtdbField> msgGetArchivedValuesFiltFields(int intag, int from ,int to, int count,int direction,int flags, String filter) throws UnsupportedEncodingException;

    //返回时间段内历史数值 数据处理
    List<RtdbField> msgGetArchivedValuesFiltRespFields(int count, int[] ids, int[] timestamp, double[] values, long[] extras, short[] qualities);

    //返回时间段内历史峰值
    List<RtdbField> msgGetArchivedValuesRespFields(int count, int[] ids,int[] timestamp,double[] values,long[] extras, short[] qualities);

    //获取断面值
    List<RtdbField> msgGetCrossSectionValuesFields(int tag,int count,int[] timestamp,int[] extras,int[] flags);

    //返回断面值Resp
    List<RtdbField> msgGetCrossSectionValuesRespFields(int count, int flags, int[] ids, int[] timestamps, double[] values, long[] extras, short[] qualities, int[] errors);

    //获取时间段内历史插值
    List<RtdbField> msgGetInterPoValuesFields(int tag,int from, int to, int ims,int count,int direction);

    //获取时间段内历史插值Resp
    List<RtdbField> msgGetInterPoValuesRespFields(int[] ids,int[] timestamps,double[] values,long[] extras,short[] qualities);


    //获取时间范围内插值值
    List<RtdbField> msgGetIntervalValuesFields(int id, int begin, long interval, int count, int direction);

    //获取时间范围内插值值Resp
    List<RtdbField> msgGetIntervalValuesRespFields(int count, int[] ids, int[] times, double[] values, long[] virtuals, short[] property);

    //获取历史下一个峰值
    List<RtdbField> msgGetNextArchivedValuesFields(int tag, int timestamp);

    //返回历史下一个峰值Resp
    List<RtdbField> msgGetNextArchivedValuesRespFields(int count, int[] ids,int[] timestamps, double[] values, long[] extras,short[] qualities);

    //获取时间段内历史数值用于绘图
    List<RtdbField> msgGetPlotValuesFields(int id ,int begin,int end,int options,int interval,int width,int height);


    //返回时间段内历史数值用于绘图
    List<RtdbField> msgGetPlotValuesRespFields(int count, int flags, int[] ids, int[] timestamps, double[] values, long[] extras, short[] qualities);

    //删除单个值属性
    List<RtdbField> msgGetRemoveValuePorpField(int timestamp, Date date) throws ParseException;

    //删除单个值属性Resp
    List<RtdbField> msgGetRemoveValueRespPorpField();

    //获取单个Blob值属性
    List<RtdbField> msgGetSingleBlobValueFields(short tag, int from, int to, int flags, int count);

    //获取单个Blob值
    List<RtdbField> msgGetSingleBlobValueRespFields(byte[] bytes);

    //获取单个坐标点值属性
    List<RtdbField> msgGetSingleCoorValueFields(int tag, int timestamp, int options, int maxValues);

    //获取时间点单个坐标值
    List<RtdbField> msgGetSingleCoorValueRespFields();

    //获取时间点单个日期时间值
    List<RtdbField> msgGetSingleDatetimeValueFields(int timestamp, Object date, int maxValues) throws ParseException;

    //获取时间点单个日期时间值RESP
    List<RtdbField> msgGetSingleDatetimeValueRESPFields(int tag, int maxValues, int flags, int count, int direction, int qualities, int descriptions);

    //获取所有单个命名类型值
    List<RtdbField> msgGetSingleNamedTypeValueField(int timestamp, int id, int time, int maxValues, short qualities);

    //获取时间点单个命名类型值Resp
    List<RtdbField> msgGetSingleNamedTypeValueRespField();

    //获取所有单个值
    List<RtdbField> msgGetSingleValueFields(int timestamp, Object date, int maxValues) throws ParseException;

    //返回所有单个值
    List<RtdbField> msgGetSingleValueRespFields(int tag, int maxValues, int flags, int count, int direction, int qualities);

    //获取时间段内历史统计数值 数据处理 input fields
    List<RtdbField> msgGetSummaryFiltFields(int timestamp, int maxValues, int from, int to, int flags, String qualities) throws UnsupportedEncodingException;

    // Ex input fields
    List<RtdbField> msgGetSummaryFiltExFields(int timestamp, int maxValues, short tag, int from, short to, String qualities) throws UnsupportedEncodingException;

    //解析 Ex output fields
    List<RtdbField> msgGetSummaryFiltExRespFields();

    //按几个批次获取时间段内聚合数值
    List<RtdbField> msgGetSummaryFiltInBatchesFields(int timestamp, int maxValues, long count, int from, int to, int batchsStize, int tags, String times);

    //获取时间段内聚合数值 数据处理 output fields
    List<RtdbField> msgGetSummaryFiltInBatchesRespFields(int batchesCount, int[] batchesRespIds, int[] flags, int[] qualities, int[] times, double[] Mins, double[] Max, double[] Sum, double[] Avg, double[] Lasts, int[] counts);

    //解析 output fields
    List<RtdbField> msgGetSummaryFiltRespFields();

    //获取给定时间戳的坐标值
    List<RtdbField> msgGetTimedCoorValuesFields(int timestamp, int maxValues, int[] ids, int[] qualities);

    //解析 output Fields
    List<RtdbField> msgGetTimedCoorValuesRespFields(int count, float[] qualities, float[] times, short[] extras);

    //获取给定时间戳的数值
    List<RtdbField> msgGetTimedValuesFields(int timestamp, int maxValues, int[] ids, int[] types);

    //解析 output Fields
    List<RtdbField> msgGetTimedValuesRespFields(double[] ids, long[] times, short[] qualities);

    //更新数值
    List<RtdbField> msgUpdateCoorValueFields(int timestamp, int maxValues, int from, float tags, float descriptions, short qualities);

    //解析 output Fields
    List<RtdbField> msgUpdateCoorValueRespFields();

    /**
     * One of two msgUpdateValueFields overloads; this one takes only primitive arguments. Java
     * picks between the two by the first argument's type, int here and RtdbData in the next one. A
     * null first argument can only match the RtdbData form, since null cannot convert to int.
     */
    List<RtdbField> msgUpdateValueFields(int id, int from, int maxValues, double qualities, long times, short sizes);

    /**
     * Overload that takes an RtdbData ahead of the primitive arguments, so a caller holding a data
     * object passes it directly; the following parameters are int, short, double, long and short,
     * a different order from the overload above.
     */
    List<RtdbField> msgUpdateValueFields(RtdbData data, int id, short times, double descriptions, long qualities, short sizes);

    //更新值Resp
    List<RtdbField> msgUpdateValueRespFields();

    //添加BLOB历史峰值
    List<RtdbField> msgPutArchivedBlobValuesFields(int count, int flags, int[] ids, int[] timestamps, int[] ms, byte[][] values, short[] qualities);

    /**
     * Reply paired with msgPutArchivedBlobValuesFields. Besides count and flags it takes a total
     * and an errors array, so a caller has the overall figures and the error codes in one reply.
     */
    List<RtdbField> msgPutArchivedBlobValuesRespFields(int count, int flags, int total, int[] errors);

    //添加历史坐标点值
    List<RtdbField> msgPutArchivedCoorValuesFields(int count, int[] ids, int[] timestamps, int[] ms, float[] xs, float[] ys, short[] qualities);

    //添加历史坐标Resp
    List<RtdbField> msgPutArchivedCoorValuesRespFields(int[] errors);

    //添加历史日期时间值
    List<RtdbField> msgPutArchivedDatetimeValuesFields(int count, int[] ids, int[] timestamps, int[] ms, double[] values, long[] extras, short[] qualities) throws Exception;

    /**
     * Reply for msgPutArchivedDatetimeValuesFields. It takes a count with the errors array, the
     * same shape as msgPutArchivedValuesRespFields, while the coordinate reply
     * msgPutArchivedCoorValuesRespFields takes the errors array alone.
     */
    List<RtdbField> msgPutArchivedDatetimeValuesRespFields(int count, int[] errors);

    //添加命名类型数据
    List<RtdbField> msgPutArchivedNamedTypeValuesFields(RtdbNamedTypeData[] values) throws Exception;

    /**
     * Reply for msgPutArchivedNamedTypeValuesFields. It takes no arguments, so the caller supplies
     * nothing and its field layout is fixed entirely by the implementation.
     */
    List<RtdbField> msgPutArchivedNamedTypeValuesRespFields();

    //添加峰值
    List<RtdbField> msgPutArchivedValuesFields(int count, int[] ids, int[] timestamps, int[] ms, double[] values, long[] extras, short[] qualities);

    /**
     * Reply for msgPutArchivedValuesFields, with the same count-plus-errors shape as the datetime
     * put reply, so code handling both can treat them alike.
     */
    List<RtdbField> msgPutArchivedValuesRespFields(int count, int[] errors);

    //添加一个BLOB值
    List<RtdbField> msgPutSingleBlobValueFields(short type, int tag, int timestamp, int ms, byte[] value, short quality);

    /**
     * Reply for msgPutSingleBlobValueFields; it has no parameters, like the other single-value put
     * replies.
     */
    List<RtdbField> msgPutSingleBlobValueRespFields();

    //添加一个单坐标点
    List<RtdbField> msgPutSingleCoorValueFields(int tag, int timestamp, int ms, float x, float y, short quality);

    /**
     * Reply for msgPutSingleCoorValueFields; it has no parameters, so nothing from the request
     * carries into it through this call.
     */
    List<RtdbField> msgPutSingleCoorValueRespFields();

    //添加一个日期时间值
    List<RtdbField> msgPutSingleDatetimeValueFields(int id, Date date, int times, long tag, short type, long extra) throws ParseException;

    /**
     * Reply for msgPutSingleDatetimeValueFields. It takes no parameters, and callers must use the
     * method name exactly as declared here.
     */
    List<RtdbField> msgPutSingleDatetimeValueRespFilds();

    //添加命名类型点数据
    List<RtdbField> msgPutSingleNamedTypeRepoValueField();

    //添加值
    List<RtdbField> msgPutSingleValueFields(int tag, int timestamp, int ms, double value, long extra, short quality) throws ParseException;

    //添加值
    List<RtdbField> msgPutSingleNamedTypeValueField(int timestamp, int date, int times, int length, byte[] values, short qualities);

    //添加值Resp
    List<RtdbField> msgPutSingleValueRespFields();

    //删除历史值
    List<RtdbField> msgRemoveValueFields(int tag, int timestamp, short ms);

    /**
     * Reply for msgRemoveValueFields. It takes no arguments, unlike msgRemoveValuesRespFields
     * below, which takes a count for the multi-value removal.
     */
    List<RtdbField> msgRemoveValueRespFields();

    //删除历史统计值Fields
    List<RtdbField> msgRemoveValuesFields(int id, int tag, int type, int tag1, int tag2);

    //删除历史统计值Resp Fields
    List<RtdbField> msgRemoveValuesRespFields(int count);

    /**
     * Request for an extended summary over one tag. Each range bound is an int plus a short
     * millisecond part, fromMs and toMs. msgSummaryExRespFields repeats these five arguments and
     * adds max, min, total, calcAvg, powerAvg and count, so the reply restates the range it
     * describes.
     */
    List<RtdbField> msgSummaryExFields(int tag, int from, short fromMs, int to, short toMs);

    //获取历史统计Ex Resp Fields
    List<RtdbField> msgSummaryExRespFields(int tag, int from, short fromMs, int to, short toMs, double max, double min, double total, double calcAvg, double powerAvg, long count);

    //获取历史统计Fields
    List<RtdbField> msgSummaryFields(int tag, int from, int to, int maxValues, int flags);

    //按批次获取历史统计
    List<RtdbField> msgSummaryInBatchField(int timestamp, int maxValues, long interval,int from ,int to ,int flags,int batchSize);

    //解析按几个批次获取时间段内聚合数值output fields
    List<RtdbField> msgSummaryInBatchRespFields(int timestamp, int maxValues, int[] tagsRespIds, int[] flags, int[] descriptions, int[] qualities, double[] Mins, double[] Max, double[] Sum, double[] Avg, double[] Lasts, int[] counts);

    //获取历史统计Resp Fields
    List<RtdbField> msgSummaryRespFields(int tag, int from, short fromMs, int to, short toMs, double max, double min, double total, double calcAvg, double powerAvg);

    //更新一个数值属性
    List<RtdbField> msgGetUpdateValuePorpFields(int tag, int timestamp, short quality, double value, long extras, short ms);

    /**
     * Blob archive request with a separate signature from msgPutArchivedBlobValuesFields. It takes
     * tagTotal and Flags, int tagFlags and timestamps, short offsets, the byte[][] values and a
     * short returns array, so the two methods cannot stand in for each other.
     */
    List<RtdbField> msgPutBlobArchivedFields(int tagTotal,int Flags,int[] tagFlags,int[] timestamps,short[] offsets,byte[][] values, short[] returns);

    /**
     * Reply for msgPutBlobArchivedFields. It takes Flags, total, an offset and a timestamps array,
     * and no per-value error array as msgPutArchivedBlobValuesRespFields has.
     */
    List<RtdbField> msgPutBlobArchivedRespFields(int  Flags,int total, int offset,int[] timestamps);
}
