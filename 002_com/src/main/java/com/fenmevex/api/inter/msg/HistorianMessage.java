package com.fenmevex.api.inter.msg;

import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.RtdbData;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 
 * @desc 所有的历史数据msg
 *
 */
public interface HistorianMessage {
	/**
	 * 获取指定测点某时间段的样本数
	 * 
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgArchivedValuesCountFields(int tagId, Date startTime, Date endTime) throws ParseException;
		
	/**
	 * netty:GoldenTagHistorianMessage-msgArchivedValuesCountRespFields
	 * @param result
	 * @param archivedCount
	 * @return
	 */
	List<GoldenField> msgArchivedValuesCountRespFields(int result, int archivedCount);
	
	/**
	 * 获取指定测点某时间段的流数据（blob）值
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param types
	 * @param quality
	 * @param backward
	 * @param count --1 拿所有
	 * @param flags
	 * @return
	 */
	List<GoldenField> msgGetArchivedBlobValuesFields(int tagId, int startTime, int endTime, short[] types, int quality, short backward, int count, short flags);
	
	/**
	 * 获取指定测点某时间段的流数据（blob）值 -resp
	 * @param count
	 * @param blobFields
	 * @param times
	 * @param qualities
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedBlobValuesRespFields(int count, byte[][] blobFields, int[] times, short[] qualities, short[] types);

	/**
	 * 向后/向前获取指定时间段内的坐标值
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @return
	 */
	List<GoldenField> msgGetArchivedCoorValuesBackwardFields(int tagId, int startTime, int endTime, short requesedCount, int flags, short skipCount);
	
	/**
	 * 向后/向前获取指定时间段内的坐标值--resp
	 * @param count
	 * @param times
	 * @param qualities
	 * @param xValues
	 * @param yValues
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedCoorValuesBackwardRespFields(int count, int[] times, short[] qualities, float[] xValues, float[] yValues,short[] types);
	
	/**
	 * 获取指定时间段内的坐标值
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @return
	 */
	List<GoldenField> msgGetArchivedCoorValuesFields(int tagId, int startTime, int endTime, short requesedCount, int flags, short skipCount);
	
	/**
	 * 获取指定时间段内的坐标值--resp
	 * @param times
	 * @param qualities
	 * @param xValues
	 * @param yValues
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedCoorValuesRespFields(int[] times, short[] qualities, float[] xValues, float[] yValues,short[] types);
	
	/**
	 * 向后获取指定时间段内的DateTime值
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @return
	 */
	List<GoldenField> msgGetArchivedDatetimeValuesFields(int tagId, int startTime, int endTime, short requesedCount, int flags, short skipCount);
	
	/**
	  * 向后获取指定时间段内的DateTime值 -resp
	 * @param times
	 * @param qualities
	 * @param dtValues
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedDatetimeValuesRespFields(int[] times, short[] qualities, double[] dtValues, long[] timestamps,short[] types);
	
	/**
	 * 获取指定时间段内的Named Type型数据
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @return
	 * @throws Exception 
	 */
	List<GoldenField> msgGetArchivedNamedTypeValuesField(int tagId, Date startTime, Date endTime, int requesedCount,short flags) throws Exception;
	
	/**
	 *  获取指定时间段内的Named Type型数据 -resp
	 * @param result
	 * @return
	 */
	List<GoldenField> msgGetArchivedNamedTypeValuesRespField(int result);

	/**
	 * 向后获取指定时间段内的数据值
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesBackwardFields(int tagId, int startTime, int endTime, int requesedCount, int flags, int skipCount);

	/**
	 * 向后获取指定时间段内的数据值 - resp
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesBackwardRespFields(int[] times, short[] qualities, double[] values, long[] timestamps, short[] types);

	/**
	 * 批量获取指定时间段内的样本数
	 * @param tagId
	 * @param startTime
	 * @param backward
	 * @param endTime
	 * @param qtProp
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesBatchCountFields(int tagId, int startTime, short backward, int endTime, short qtProp);

	/**
	 * 批量获取指定时间段内的样本数 - resp
	 * @param count
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesBatchCountRespFields(int count);
	
	/**
	 * 获取某时间段内的数据，并利用过滤器进行筛选，返回过滤后的结果
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @param filter
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetArchivedValuesFiltFields(int tagId, int startTime, int endTime, short requesedCount, int flags, short skipCount, String filter) throws UnsupportedEncodingException;
	
	/**
	 * 获取某时间段内的数据，并利用过滤器进行筛选，返回过滤后的结果 - resp
	 * @param count
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesFiltRespFields(int count, int[] times, short[] qualities, double[] values, long[] timestamps,short[] types);
	
	/**
	 * 向后/向前获取指定时间段内的数据值
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesFields(int tagId, int startTime, int endTime, short requesedCount, int flags, short skipCount);

	/**
	 * 获取指定时间段内的数据值 - resp
	 * @param count
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetArchivedValuesRespFields(int count, int[] times, short[] qualities, double[] values, long[] timestamps,short[] types);
	
	/**
	 * 获取指定时刻的多个测点的数据值
	 * @param count
	 * @param time
	 * @param tagIds
	 * @param timeStrings
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetCrossSectionValuesFields(int count, int time, int[] tagIds, int[] timeStrings, short[] types);

	/**
	 * 获取指定时刻的多个测点的数据值 - resp
	 * @param result
	 * @param count
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @param flags
	 * @return
	 */
	List<GoldenField> msgGetCrossSectionValuesRespFields(int result, int count, int[] times, short[] qualities, double[] values, long[] timestamps,short[] types,int[] flags);
	
	/**
	 * 获取某时间段内的某个最小数据间隔的值，对于其它的数据值以线性插值方式计算
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param requesedCount
	 * @param flags
	 * @param skipCount
	 * @return
	 */
	List<GoldenField> msgGetInterPoValuesFields(int tagId, int startTime, int endTime, short requesedCount, int flags, short skipCount);

	/**
	 * 获取某时间段内的某个最小数据间隔的值，对于其它的数据值以线性插值方式计算 - resp
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetInterPoValuesRespFields(int[] times, short[] qualities, double[] values, long[] timestamps,short[] types);
	
	/**
	 * 获取某时间段内的某个最小数据间隔的值，对于其它的数据值以线性插值方式计算
	 * @param tagId
	 * @param startTime
	 * @param interval
	 * @param requesedCount
	 * @param flags
	 * @return
	 */
	List<GoldenField> msgGetIntervalValuesFields(int tagId, int startTime, long interval, int requesedCount, short flags);

	/**
	 * 获取某时间段内的某个最小数据间隔的值，对于其它的数据值以线性插值方式计算 - resp
	 * @param count
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetIntervalValuesRespFields(int count, int[] times, short[] qualities, double[] values, long[] timestamps,short[] types);
	
	/**
	 * 作用同"GetArchivedValuesBackward，仅用于循环取数， Client 需要上次的相关的返回参数。"
	 * @param tagId
	 * @param count
	 * @return
	 */
	List<GoldenField> msgGetNextArchivedValuesFields(int tagId, int count);

	/**
	 * 作用同"GetArchivedValuesBackward，仅用于循环取数， Client 需要上次的相关的返回参数。" - resp
	 * @param count
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetNextArchivedValuesRespFields(int count, int[] times, short[] qualities, double[] values, long[] timestamps,short[] types);

	/**
	 * 获取指定（最多4个）tagId 几个时间段的 plotValues
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @param count
	 * @param backward
	 * @param flags
	 * @param points
	 * @return
	 */
	List<GoldenField> msgGetPlotValuesFields(int tagId, int startTime, int endTime, int count, short backward, int flags, short points);

	/**
	 * 获取指定（最多4个）tagId 几个时间段的 plotValues -resp
	 * @param result
	 * @param count
	 * @param times
	 * @param qualities
	 * @param values
	 * @param timestamps
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetPlotValuesRespFields(int result, int count, int[] times, short[] qualities, double[] values, long[] timestamps,short[] types);

	/**
	 * 删除指定测点某一时间的数值
	 * @param tagId
	 * @param time
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgGetRemoveValuePorpField(int tagId, Date time) throws ParseException;

	/**
	 * 删除指定测点某一时间的数值 - resp
	 * @return
	 */
	List<GoldenField> msgGetRemoveValueRespPorpField();

	/**
	 * 获取指定测点某一时间的流数据（blob）值
	 * @param qtProp
	 * @param tagId
	 * @param time
	 * @param retrievalMode
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgGetSingleBlobValueFields(short qtProp, int tagId, int time, int retrievalMode, short quality);

	/**
	 * 获取指定测点某一时间的流数据（blob）值 - resp
	 * @param blobValue
	 * @return
	 */
	List<GoldenField> msgGetSingleBlobValueRespFields(byte[] blobValue);

	/**
	 * 获取指定测点某一时间的坐标值
	 * @param tagId
	 * @param time
	 * @param retrievalMode
	 * @param qtProp
	 * @return
	 */
	List<GoldenField> msgGetSingleCoorValueFields(int tagId, int time, int retrievalMode, short qtProp);

	/**
	 * 获取指定测点某一时间的坐标值 - resp
	 * @return
	 */
	List<GoldenField> msgGetSingleCoorValueRespFields();

	/**
	 * 获取指定测点某一时间最靠近的DateTime值
	 * @param tagId
	 * @param time
	 * @param retrievalMode
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgGetSingleDatetimeValueFields(int tagId, Date time, int retrievalMode) throws ParseException;

	/**
	 * 获取指定测点某一时间最靠近的DateTime值 - resp
	 * @param result
	 * @param count
	 * @param time
	 * @param value
	 * @param quality
	 * @param type
	 * @param timestamp
	 * @return
	 */
	List<GoldenField> msgGetSingleDatetimeValueRESPFields(int result, int count, int time, int value, int quality, int type, int timestamp);

	/**
	 * 获取指定测点某一时间的Named Type型数据
	 * @param tagId
	 * @param time
	 * @param retrievalMode
	 * @param length
	 * @param qtProp
	 * @return
	 */
	List<GoldenField> msgGetSingleNamedTypeValueField(int tagId, int time, int retrievalMode, short length, short qtProp);

	/**
	 * 获取指定测点某一时间的Named Type型数据 - resp
	 * @return
	 */
	List<GoldenField> msgGetSingleNamedTypeValueRespField();

	/**
	 * 获取指定测点某一时间最靠近的数据值
	 * @param tagId
	 * @param time
	 * @param retrievalMode
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgGetSingleValueFields(int tagId, Date time, int retrievalMode) throws ParseException;
	
	/**
	 * 获取指定测点某一时间最靠近的数据值 - resp
	 * @param result
	 * @param count --数据个数
	 * @param time
	 * @param value
	 * @param quality
	 * @param type
	 * @return
	 */
	List<GoldenField> msgGetSingleValueRespFields(int result, int count, int time, int value, int quality, int type);
	

	/**
	 * 获取指定测点参数的批量摘要
	 * @param tagId
	 * @param startTime
	 * @param backward
	 * @param count
	 * @param samples
	 * @param filterExpression
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetSummaryFiltFields(int tagId, int startTime, short backward, int count, short samples, String filterExpression) throws UnsupportedEncodingException;
	
	/**
	 * 获取指定测点参数的批量摘要
	 * @param tagId
	 * @param startTime
	 * @param backward
	 * @param count
	 * @param samples
	 * @param filterExpression
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetSummaryFiltExFields(int tagId, int startTime, short backward, int count, short samples, String filterExpression) throws UnsupportedEncodingException;

	/**
	 * 获取指定测点参数的批量摘要 - ex resp
	 * @return
	 */
	List<GoldenField> msgGetSummaryFiltExRespFields();

	/**
	 * 获取指定测点参数的批量摘要 - resp
	 * @return
	 */
	List<GoldenField> msgGetSummaryFiltRespFields();
	
	/**
	 * 获取分时间段内的统计值
	 * @param tagId
	 * @param startTime
	 * @param interval
	 * @param backward
	 * @param count
	 * @param samples
	 * @param queryType
	 * @param filterExpression
	 * @return
	 */
	List<GoldenField> msgGetSummaryFiltInBatchesFields(int tagId, int startTime, long interval, int backward, short count, int samples, short queryType, String filterExpression);
	
	/**
	 * 获取分时间段内的统计值 -resp
	 * @param count
	 * @param times
	 * @param qualities
	 * @param counts
	 * @param types
	 * @param minValues
	 * @param maxValues
	 * @param sums
	 * @param avgValues
	 * @param dtTimeStamps
	 * @param flags
	 * @return
	 */
	List<GoldenField> msgGetSummaryFiltInBatchesRespFields(int count, int[] times, short[] qualities, int[] counts,short[] types, double[] minValues, double[] maxValues, double[] sums, double[] avgValues, double[] dtTimeStamps,int[] flags);

	/**
	 * 请求获取指定的坐标值
	 * @param tagId
	 * @param count
	 * @param timeStrings
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetTimedCoorValuesFields(int tagId, int count, int[] timeStrings, short[] types);
	
	/**
	 * 请求获取指定的坐标值 - resp
	 * @param count
	 * @param xValues
	 * @param yValues
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetTimedCoorValuesRespFields(int count, float[] xValues, float[] yValues, short[] types);
	
	/**
	 * 请求获取指定的数值
	 * @param tagId
	 * @param count
	 * @param timeStrings
	 * @param types
	 * @return
	 */
	List<GoldenField> msgGetTimedValuesFields(int tagId, int count, int[] timeStrings, short[] types);
	
	/**
	 * 请求获取指定的数值 - resp
	 * @param values 
	 * @param timestamps 
	 * @param types 
	 * @return
	 */
	List<GoldenField> msgGetTimedValuesRespFields(double[] values, long[] timestamps,short[] types);

	/**
	 * 更新某一时间点的坐标值
	 * @param tagId
	 * @param time
	 * @param type
	 * @param xValue
	 * @param yValue
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgUpdateCoorValueFields(int tagId, int time, short type, float xValue, float yValue, short quality);
	
	/**
	 * 更新某一时间点的坐标值 -resp
	 * @return
	 */
	List<GoldenField> msgUpdateCoorValueRespFields();

	/**
	 * 更新某一时间点的数值
	 * @param tagId
	 * @param time
	 * @param qtPorp
	 * @param value
	 * @param timestamp
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgUpdateValueFields(int tagId, int time, short qtPorp, double value, long timestamp, short quality);

	/**
	 * 更新某一时间点的数值
	 * @param data
	 * @param time
	 * @param qtPorp
	 * @param value
	 * @param timestamp
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgUpdateValueFields(RtdbData data, int time, short qtPorp, double value, long timestamp, short quality);

	/**
	 * 更新某一时间点的数值 - resp
	 * @return
	 */
	List<GoldenField> msgUpdateValueRespFields();

	/**
	 * 更新某一时间点的数值
	 * @param tagId
	 * @param time
	 * @param qtPorp
	 * @param value
	 * @param timestamp
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgGetUpdateValuePorpFields(int tagId, int time, short qtPorp, double value, long timestamp, short quality);
	
	/**
	 * 获取指定测点某时间段的实际样本数
	 * @param tagId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgArchivedValuesRealCountFields(int tagId, Date startTime, Date endTime) throws ParseException;
	
	/**
	 * msgArchivedValuesRealCountRespFields-netty
	 * @param result
	 * @param count
	 * @return
	 */
	List<GoldenField> msgArchivedValuesRealCountRespFields(int result, int count);
	
	/**
	 * 作用：flush 数据至磁盘
	 * @param tagId
	 * @return
	 */
	List<GoldenField> msgFlushArchivedValuesFields(int tagId);

	/**
	 * 作用：flush 数据至磁盘
	 * @return
	 */
	List<GoldenField> msgFlushArchivedValuesRespFields();

	/**
	 *  一次插入多条流数据（blob）值
	 * @param tagId
	 * @param valuesCount
	 * @param times
	 * @param flags
	 * @param types
	 * @param blobValues
	 * @param qualities
	 * @return
	 */
	List<GoldenField> msgPutArchivedBlobValuesFields(int tagId, int valuesCount, int[] times, int[] flags, short[] types, byte[][] blobValues, short[] qualities);

	/**
	 * 一次插入多条流数据（blob）值 - resp
	 * @param result  结果
	 * @param tagId  测点ID
	 * @param values_count  流数据个数
	 * @param value_times --属于某些测点的时间数组，没有成功则不显示
	 * @return
	 */
	List<GoldenField> msgPutArchivedBlobValuesRespFields(int result, int tagId, int values_count, int[] value_times);

	/**
	 * 请求插入坐标值
	 * @param requesetCount
	 * @param tagIds
	 * @param times
	 * @param types
	 * @param xValues
	 * @param yValues
	 * @param qualities
	 * @return
	 */
	List<GoldenField> msgPutArchivedCoorValuesFields(int requesetCount, int[] tagIds, int[] times, short[] types, float[] xValues, float[] yValues, short[] qualities);
	
	/**
	 *  请求插入坐标值 -resp
	 * @param time
	 * @return
	 */
	List<GoldenField> msgPutArchivedCoorValuesRespFields(int[] time);
	
	/**
	 * 请求插入DateTime 型的数据
	 * @param requesetCount
	 * @param tagIds
	 * @param times
	 * @param types
	 * @param dtValues
	 * @param txValues
	 * @param qualities
	 * @return
	 * @throws Exception 
	 */
	List<GoldenField> msgPutArchivedDatetimeValuesFields(int requesetCount, int[] tagIds, int[] times, short[] types, double[] dtValues,  long[] txValues, short[] qualities) throws Exception;
	

	/**
	 * 请求插入DateTime 型的数据 - resp
	 * @param values_count
	 * @param time
	 * @return
	 */
	List<GoldenField> msgPutArchivedDatetimeValuesRespFields(int values_count, int[] time);
	
	/**
	 * 请求插入NamedType型的数据
	 * @param namedTypeDatas
	 * @return
	 */
	List<GoldenField> msgPutArchivedNamedTypeValuesFields(GoldenNamedTypeData[] namedTypeDatas) throws Exception;
	
	/**
	 * 请求插入NamedType型的数据 - resp
	 * @return
	 */
	List<GoldenField> msgPutArchivedNamedTypeValuesRespFields();

	/**
	 * 请求插入数值
	 * @param requesetCount
	 * @param tagIds
	 * @param times
	 * @param types
	 * @param dtValues
	 * @param txValues
	 * @param qualities
	 * @return
	 */
	List<GoldenField> msgPutArchivedValuesFields(int requesetCount, int[] tagIds, int[] times, short[] types, double[] dtValues, long[] txValues, short[] qualities);
	
	/**
	 *  请求插入数值 -resp
	 * @param count
	 * @param time
	 * @return
	 */
	List<GoldenField> msgPutArchivedValuesRespFields(int count, int[] time);

	/**
	 * 请求插入流数据（blob）值
	 * @param qtProp
	 * @param tagId
	 * @param time
	 * @param length
	 * @param blobField
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgPutSingleBlobValueFields(short qtProp, int tagId,int time, short length, byte[] blobField,short quality);

	/**
	 * 请求插入流数据（blob）值 - resp
	 * @return
	 */
	List<GoldenField> msgPutSingleBlobValueRespFields();

	/**
	 *  请求插入坐标值
	 * @param tagId
	 * @param time
	 * @param type
	 * @param xValue
	 * @param yValue
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgPutSingleCoorValueFields(int tagId,int time,short type, float xValue, float yValue, short quality);

	/**
	 * 请求插入坐标值 - resp
	 * @return
	 */
	List<GoldenField> msgPutSingleCoorValueRespFields();

	/**
	 *  请求插入DateTime数据
	 * @param tagId
	 * @param time
	 * @param type
	 * @param value
	 * @param quality
	 * @param timestamp
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgPutSingleDatetimeValueFields(int tagId, Date time, short type, long value, short quality, long timestamp) throws ParseException;

	/**
	 *  请求插入DateTime数据 - resp
	 * @return
	 */
	List<GoldenField> msgPutSingleDatetimeValueRespFilds();

	/**
	 * 请求插入指定的Named型数据
	 * @param tagId
	 * @param time
	 * @param count
	 * @param type
	 * @param namedTypeData
	 * @param quality
	 * @return
	 */
	List<GoldenField> msgPutSingleNamedTypeValueField(int tagId, int time, int count, short type, byte[] namedTypeData, short quality);

	/**
	 *  请求插入指定的Named型数据 - resp
	 * @return
	 */
	List<GoldenField> msgPutSingleNamedTypeRepoValueField();

	/**
	 * 请求插入数值
	 * @param tagId
	 * @param time
	 * @param type
	 * @param value
	 * @param timestamp
	 * @param quality
	 * @return
	 * @throws ParseException
	 */
	List<GoldenField> msgPutSingleValueFields(int tagId, int time, short type, double value, long timestamp, short quality) throws ParseException;

	/**
	 *  请求插入数值 - resp
	 * @return
	 */
	List<GoldenField> msgPutSingleValueRespFields();

	/**
	 * 删除指定测点某一时间的数值
	 * @param tagId
	 * @param time
	 * @param qtProp 当前时间的Quality
	 * @return
	 */
	List<GoldenField> msgRemoveValueFields(int tagId,int time,short qtProp);

	/**
	 * 删除指定测点某一时间的数值
	 * @return
	 */
	List<GoldenField> msgRemoveValueRespFields();
	
	/**
	 * 删除指定测点某一时间段的数值
	 * @param tagId
	 * @param startTime
	 * @param backward
	 * @param endTime
	 * @param qtProp 当前时间的quality
	 * @return
	 */
	List<GoldenField> msgRemoveValuesFields(int tagId, int startTime, short backward, int endTime, short qtProp);
	
	/**
	 * 删除指定测点某一时间段的数值
	 * @param count  删除的点个数
	 * @return
	 */
	List<GoldenField> msgRemoveValuesRespFields(int count);
	
	/**
	 * 获取指定测点参数的摘要
	 * @param tagId
	 * @param startTime
	 * @param backward
	 * @param endTime
	 * @param qtProp 
	 * @return
	 */
	List<GoldenField> msgSummaryFields(int tagId, int startTime, short backward, int endTime, short qtProp);
	
	/**
	 * 获取指定测点参数的摘要
	 * @param tagId
	 * @param startTime
	 * @param backward
	 * @param endTime
	 * @param qtProp 
	 * @return
	 */
	List<GoldenField> msgSummaryExFields(int tagId, int startTime, short backward, int endTime, short qtProp);
	
	/**
	 * 获取指定测点参数的摘要-ex resp
	 * @param result
	 * @param flag
	 * @param quality
	 * @param resultTime
	 * @param value_type
	 * @param min_min
	 * @param min_max
	 * @param sum_value
	 * @param avg_value
	 * @param avg_std
	 * @param dt_timestamp
	 * @return
	 */
	List<GoldenField> msgSummaryExRespFields(int result, int flag, short quality, int resultTime, short value_type, double min_min, double min_max, double sum_value, double avg_value, double avg_std, long dt_timestamp);

	/**
	 * 获取指定测点参数的摘要
	 * @param result
	 * @param flag
	 * @param quality
	 * @param resultTime
	 * @param value_type
	 * @param min_min
	 * @param min_max
	 * @param sum_value
	 * @param avg_value
	 * @param avg_std
	 * @return
	 */
	List<GoldenField> msgSummaryRespFields(int result, int flag, short quality, int resultTime, short value_type, double min_min, double min_max, double sum_value, double avg_value, double avg_std);
	
	/**
	 * 获取分时间段内的统计值
	 * @param tagId
	 * @param startTime
	 * @param interval
	 * @param backward
	 * @param qtProp
	 * @param endTime
	 * @param type
	 * @return
	 */
	List<GoldenField> msgSummaryInBatchField(int tagId, int startTime, long interval, int backward, short qtProp, int endTime, short type);

	/**
	 * 获取分时间段内的统计值 - resp
	 * @param result 
	 * @param count
	 * @param times
	 * @param quality
	 * @param value_count
	 * @param type
	 * @param min_min
	 * @param min_max
	 * @param total
	 * @param avg_avg
	 * @param avg_std
	 * @param value_times
	 * @return
	 */
	List<GoldenField> msgSummaryInBatchRespFields(int result, int count, int[] times, short[] quality, int[] value_count, short[] type, double[] min_min, double[] min_max, double[] total, double[] avg_avg, double[] avg_std, int[] value_times);

	/**
	 * Builds the request field list for inserting several blob values into one tag. It takes the
	 * same parameters, in the same order, as msgPutArchivedBlobValuesFields: tag id, value count,
	 * then parallel arrays of times, flags, types, blob payloads and qualities. The arrays are
	 * expected to line up index by index, so entry i of each array describes the same value. The
	 * count is passed separately from the arrays, so a caller changing one must keep the other
	 * consistent. No checked exception is declared, unlike the string-based builders, because no
	 * text is encoded here.
	 */
	List<GoldenField> msgPutBlobArchivedFields(int tagId, int valuesCount, int[] times, int[] flags, short[] types, byte[][] blobValues, short[] qualities);

	/**
	 * Builds the response field list for the blob insert above. Result, tag id and value count
	 * lead, followed by the per-value times array. The order and types match
	 * msgPutArchivedBlobValuesRespFields, so the two response shapes can be filled from the same
	 * data.
	 */
	List<GoldenField> msgPutBlobArchivedRespFields(int result, int tagId, int values_count, int[] value_times);

}
