/*
 * Builds ordered RtdbField lists for request and response messages of a historian protocol, mostly
 * in request/response pairs that share a message id, as overrides of HistorianAdapter. Each
 * builder creates a fresh list and appends a header from getMsgHeader or msgCommonRespFields. It
 * then adds body fields through the inherited msgAdd helpers or direct RtdbField constructions,
 * and ends with getMsgTail where that is used. Request builders take ids, time bounds, counts and
 * parallel arrays. Response builders take a return code and result arrays, or write zero-valued
 * fields of the expected widths. Fields appear in the returned list in append order, header first
 * and tail last.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.HistorianAdapter;
import com.fenmevex.api.model.DateTimeNS;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Construction is private, so instances are obtained only through getInstance.
 */
public class HistorianProtocol21 extends HistorianAdapter {

	/**
	 * Used only by msgGetSummaryFiltInBatchesFields, to record an encoding failure.
	 */
	private Log log = LogFactory.getLog(HistorianProtocol21.class);
	
	private HistorianProtocol21(){
	}
	/**
	 * Holds the single instance; it stays null until the first getInstance call.
	 */
	private static HistorianProtocol21 historianProtocol;
	
	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static HistorianProtocol21 getInstance(){
		if(historianProtocol == null){
			historianProtocol = new HistorianProtocol21();
		}
		return historianProtocol;
	}
	
	/**
	 * Converts each optional time bound into a seconds value and a sub-second value, then emits
	 * the id and both bounds after the header. A null bound leaves both of its fields at 0, so it
	 * is sent as 0 seconds and 0. Only an object whose class is exactly java.util.Date takes the
	 * Date branch. Anything else, including a Date subclass such as java.sql.Timestamp, is cast to
	 * DateTimeNS and fails with ClassCastException if it is not one.
	 */
	@Override
	public List<RtdbField> msgArchivedValuesCountFields(int id, Object time1,
			Object time2) throws ParseException {
		int datetime1 = 0;
		int ms1 = 0;
		int datetime2 = 0;
		int ms2 = 0;
		if (time1 != null) {
			if (time1.getClass().equals(Date.class)) {
				datetime1 = DateUtil.getSecond((Date) time1);
				ms1 = DateUtil.getMilSecond((Date) time1);
			} else {
				datetime1 = DateUtil.getSecond(((DateTimeNS) time1).getDatetime());
				// For DateTimeNS the sub-second slot takes getNanosecond() as is, while the Date
				// branch uses DateUtil.getMilSecond, so the number placed in ms1 depends on which
				// type was passed.
				ms1 =  ((DateTimeNS) time1).getNanosecond();
			}
		}
		if (time2 != null) {
			if (time2.getClass().equals(Date.class)) {
				datetime2 = DateUtil.getSecond((Date) time2);
				ms2 = DateUtil.getMilSecond((Date) time2);
			} else {
				datetime2 = DateUtil.getSecond(((DateTimeNS) time2).getDatetime());
				ms2 = ((DateTimeNS) time2).getNanosecond();
			}
		}
		List<RtdbField> list = new ArrayList<RtdbField>();
		// The response builder below places ret and count in the third and fourth header
		// positions, which this request leaves at 0.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_ARCHIVED_VALUES_COUNT,
				0, 0, 0,
				1));
		list.add(new RtdbField(3, id, 0, null, 1, "id"));
		list.add(new RtdbField(3, datetime1, 0, null, 1,
				"datetime1"));
		list.add(new RtdbField(2, ms1, 0, null, 1, "ms1"));
		list.add(new RtdbField(3, datetime2, 0, null, 1,
				"datetime2"));
		list.add(new RtdbField(2, ms2, 0, null, 1, "ms2"));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The reply has no body: the return code and the count travel only in the header's third and
	 * fourth arguments.
	 */
	@Override
	public List<RtdbField> msgArchivedValuesCountRespFields(int ret, int count) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_ARCHIVED_VALUES_COUNT,
				0, ret, count, 1));
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Single-value response body in the order datetime, ms, value, state, quality. The int value
	 * goes in the RtdbField's second argument, while msgPutSingleValueFields puts its double in
	 * the third.
	 */
	@Override
	public List<RtdbField> msgGetSingleValueRespFields(int ret, int datetime, int ms, int value, int state, int quality){
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_VALUE, 0, ret, 0, 1));
		list.add(new RtdbField(3, datetime, 0, null, 1, "datetime"));
		list.add(new RtdbField(2, ms, 0, null, 1, "ms"));
		list.add(new RtdbField(6, value, 0, null, 1, "value"));
		list.add(new RtdbField(4, state, 0, null, 1, "state"));
		list.add(new RtdbField(2, quality, 0, null, 1, "quality"));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Uses the same type-based time conversion as msgArchivedValuesCountFields, but without a null
	 * check, so a null datetime throws NullPointerException at getClass(). The order argument is
	 * emitted under the label "mode", and all four body fields share one RtdbField code.
	 */
	@Override
	public List<RtdbField> msgGetSingleValueFields(int tagId, Object datetime,
			int order) throws ParseException {
		List<RtdbField> list = new ArrayList<RtdbField>();
		int datetimeInt = 0;
		int ms = 0;
		if (datetime.getClass().equals(Date.class)) {
			datetimeInt = DateUtil.getSecond((Date) datetime);
			ms = DateUtil.getMilSecond((Date) datetime);
		} else {
			datetimeInt = DateUtil.getSecond(((DateTimeNS) datetime).getDatetime());
			ms = ((DateTimeNS) datetime).getNanosecond();
		}
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_VALUE,
				0, 0, 0,
				1));
		list.add(new RtdbField(3, tagId, 0, null, 1, "id"));
		list.add(new RtdbField(3, order, 0, null, 1, "mode"));
		list.add(new RtdbField(3, datetimeInt, 0, null, 1, "datetime"));
		list.add(new RtdbField(3, ms, 0, null, 1, "ms"));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Has the same layout as msgGetSingleValueFields apart from the message id; a null datetime
	 * likewise fails at getClass().
	 */
	@Override
	public List<RtdbField> msgGetSingleDatetimeValueFields(int tagId,
			Object datetime, int mode) throws ParseException {
		List<RtdbField> list = new ArrayList<RtdbField>();
		int datetimeInt = 0;
		int ms = 0;
		if (datetime.getClass().equals(Date.class)) {
			datetimeInt = DateUtil.getSecond((Date) datetime);
			ms = DateUtil.getMilSecond((Date) datetime);
		} else {
			datetimeInt = DateUtil.getSecond(((DateTimeNS) datetime).getDatetime());
			ms = ((DateTimeNS) datetime).getNanosecond();
		}
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_DATETIME_VALUE,
				0, 0, 0,
				1));
		list.add(new RtdbField(3, tagId, 0, null, 1, "id"));
		list.add(new RtdbField(3, mode, 0, null, 1, "mode"));
		list.add(new RtdbField(3, datetimeInt, 0, null, 1, "datetime"));
		list.add(new RtdbField(3, ms, 0, null, 1, "ms"));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Extends the single-value response layout with a trailing int type field after quality, and
	 * carries ret in the header's third position.
	 */
	@Override
	public List<RtdbField> msgGetSingleDatetimeValueRESPFields(int ret,
			int datetime, int ms, int value, int state, int quality, int type) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, ret, 0, 1));
		list.add(new RtdbField(3, datetime, 0, null, 1, "datetime"));
		list.add(new RtdbField(2, ms, 0, null, 1, "ms"));
		list.add(new RtdbField(6, value, 0, null, 1, "value"));
		list.add(new RtdbField(4, state, 0, null, 1, "state"));
		list.add(new RtdbField(2, quality, 0, null, 1, "quality"));
		list.add(new RtdbField(3, type, 0, null, 1, "type"));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Only the seconds are derived from the Date here. The sub-second part comes from the ms
	 * argument, not from the Date, so the caller must supply both consistently.
	 */
	@Override
	public List<RtdbField> msgPutSingleDatetimeValueFields(int tagId, Date date,
			int ms, long state, short quality, long value) throws ParseException {
		List<RtdbField> list = new ArrayList<>();
		int datetime = DateUtil.getSecond(date);
		// The header's second argument is 1 for this write request, as in several other write and
		// filter requests; the matching empty response uses 0.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_DATETIME_VALUE,
				1, 0, 0,
				1));
		msgAddInt(list, tagId, "id");
		msgAddInt(list, datetime, "datetime");
		msgAddInt(list, ms, "ms");
		// The long value is widened to double by Java, which is exact only up to 2^53 in
		// magnitude; for example 9007199254740993 is sent as 9007199254740992.
		msgAddDouble(list, value, "value");
		msgAddLong(list, state, "state");
		msgAddShort(list, quality, "quality");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Acknowledgement only: header and tail with no body fields.
	 */
	@Override
	public List<RtdbField> msgPutSingleDatetimeValueRespFilds() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_DATETIME_VALUE,
				0, 0,
				0, 1));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Sends parallel arrays for a batch of blob writes, with totalCount and struct_count in the
	 * fourth and fifth header positions. Blob data is added with a "lens" label and a "blobs"
	 * label. Unlike msgPutArchivedBlobValuesFields, the ms array here is short[] and is added with
	 * msgAddShortArray.
	 */
	@Override
	public List<RtdbField> msgPutBlobArchivedFields(int totalCount, int struct_count,
			int[] ids, int[] datetimes, short[] ms, byte[][] blobs,
			short[] qualities) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,
				0, 0,
				totalCount, struct_count));
		msgAddIntArray(list, ids, "ids");
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list, ms, "ms");
		msgAddBytesArray(list, blobs, "lens", "blobs");
		msgAddShortArray(list, qualities, "qualities");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Reply for the same message id: ret, count and struct_count go into the header, and the
	 * per-item errors array forms the whole body.
	 */
	@Override
	public List<RtdbField> msgPutBlobArchivedRespFields(int ret, int count, int struct_count, int[] errors) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,
				0, ret,
				count, struct_count));
		msgAddIntArray(list, errors, "errors");
	    list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Single summary request over the range given by two seconds/sub-second pairs; all five body
	 * fields, including both ms values, are ints.
	 */
	@Override
	public List<RtdbField> msgSummaryFields(int tagid, int datetime1, int ms1,
			int datetime2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY,
				0, 0,
				0, 1));
		msgAddInt(fields, tagid, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddInt(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddInt(fields, ms2, "ms2");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * The response repeats the range with ms values as shorts, followed by five doubles in the
	 * fixed order max, min, total, calc, power; ret sits in the header's third position.
	 */
	@Override
	public List<RtdbField> msgSummaryRespFields(int ret, int datetime1,
			short ms1, int datetime2, short ms2, double max_value,
			double min_value, double total_value, double calc_avg,
			double power_avg) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY,
				0, ret,
				0, 1));
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2, "ms2");
		msgAddDouble(fields, max_value, "max");
		msgAddDouble(fields, min_value, "min");
		msgAddDouble(fields, total_value, "total");
		msgAddDouble(fields, calc_avg, "calc");
		msgAddDouble(fields, power_avg, "power");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Matches msgSummaryFields except for the MSG_SUMMARY_EX id and the ms1 and ms2 values, which
	 * are taken and sent as shorts.
	 */
	@Override
	public List<RtdbField> msgSummaryExFields(int tagid, int datetime1,
			short ms1, int datetime2, short ms2){
		List<RtdbField>   fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_EX,
				0, 0,
				0, 1));
		msgAddInt(fields, tagid, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2, "ms2");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Adds a long sample count, labeled "count", after the five doubles of the plain summary
	 * response.
	 */
	@Override
	public List<RtdbField> msgSummaryExRespFields(int ret, int datetime1,
			short ms1, int datetime2, short ms2, double max_value,
			double min_value, double total_value, double calc_avg,
			double power_avg, long sample_count){
		List<RtdbField>   fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_EX,
				0, ret,
				0, 1));
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2, "ms2");
		msgAddDouble(fields, max_value, "max");
		msgAddDouble(fields, min_value, "min");
		msgAddDouble(fields, total_value, "total");
		msgAddDouble(fields, calc_avg, "calc");
		msgAddDouble(fields, power_avg, "power");
	    msgAddLong(fields, sample_count, "count");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Batched summary request: struct_count goes in the header's fourth position, and a long
	 * interval sits between the id and the range.
	 */
	@Override
	public List<RtdbField> msgSummaryInBatchField(int tagid, int struct_count,
			long interval, int datetime1, int ms1, int datetime2, int ms2) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_IN_BATCHES,
				0, 0,
				struct_count, 1));
		msgAddInt(list, tagid, "id");
		msgAddLong(list, interval, "interval");
		msgAddInt(list, datetime1, "datetime1");
		msgAddInt(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddInt(list, ms2, "ms2");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * struct_count fills both the fourth and fifth header positions. Each array is appended whole
	 * under its own label, ten arrays in all, ending with per-entry errors.
	 */
	@Override
	public List<RtdbField> msgSummaryInBatchRespFields(int ret,
			int struct_count, int[] datetime1, int[] ms1, int[] datetime2,
			int[] ms2, double[] max, double[] min, double[] total,
			double[] calc, double[] power, int[] errors) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_IN_BATCHES,
				0, ret,
				struct_count, struct_count));
		msgAddIntArray(list, datetime1, "datetime1");
		msgAddIntArray(list, ms1, "ms1");
		msgAddIntArray(list, datetime2, "datetime2");
		msgAddIntArray(list, ms2, "ms2");
		msgAddDoubleArray(list, max, "maxs");
		msgAddDoubleArray(list, min, "mins");
		msgAddDoubleArray(list, total, "totals");
		msgAddDoubleArray(list, calc, "calcs");
		msgAddDoubleArray(list, power, "powers");
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * The step argument is emitted under the label "interval", and struct_count goes in the
	 * header's fourth position with 1 in the fifth.
	 */
	@Override
	public List<RtdbField> msgGetPlotValuesFields(int tagid, int step,
			int struct_count, int datetime1, int ms1, int datetime2, int ms2){
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_PLOT_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(list, tagid, "id");
		msgAddInt(list, step, "interval");
		msgAddInt(list, datetime1, "datetime1");
		msgAddInt(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddInt(list, ms2, "ms2");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Plot response: five parallel arrays in the order datetimes, ms, values, states, qualities,
	 * with struct_count in both count positions and ret in the third header position.
	 */
	@Override
	public List<RtdbField> msgGetPlotValuesRespFields(int ret,
			int struct_count, int[] datetimes, int[] mss, double[] values,
			long[] states, short[] qualities) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_PLOT_VALUES,
				0, ret,
				struct_count, struct_count));
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddIntArray(list,mss,"ms");
		msgAddDoubleArray(list,values,"values");
		msgAddLongArray(list,states,"states");
		msgAddShortArray(list, qualities, "qualities");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Cross-section request: one mode int, then the per-tag ids, datetimes and ms arrays, with
	 * count in both header count positions.
	 */
	@Override
	public List<RtdbField> msgGetCrossSectionValuesFields(int mode,
			int count, int[] tagids, int[] datetimes, int[] mss) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_CROSS_SECTION_VALUES,
				0, 0,
				count, count));
		msgAddInt(list,mode,"mode");
		msgAddIntArray(list,tagids,"ids");
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddIntArray(list,mss,"ms");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Passes 1 as the header's second argument, as do a few other response builders here, and ends
	 * with a per-entry errors array after the five value arrays.
	 */
	@Override
	public List<RtdbField> msgGetCrossSectionValuesRespFields(int ret,
			int count, int[] datetimes, int[] mss, double[] values,
			long[] states, short[] qualities, int[] errors) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_CROSS_SECTION_VALUES,
				1, ret,
				count, count));
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddIntArray(list,mss,"ms");
		msgAddDoubleArray(list,values,"values");
		msgAddLongArray(list,states,"states");
		msgAddShortArray(list, qualities, "qualities");
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Empty acknowledgement for a single-value write: header with all zero arguments, then the
	 * tail.
	 */
	@Override
	public List<RtdbField> msgPutSingleValueRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_VALUE,
				0, 0,
				0, 1));
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Writes one value with direct RtdbField constructions rather than the msgAdd helpers, and
	 * uses 1 as the header's second argument.
	 */
	@Override
	public List<RtdbField> msgPutSingleValueFields(int tagId, int time,
			int ms, double value, long state, short quality){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_VALUE,
				1, 0,
				0, 1));
		fields.add(new RtdbField(3, tagId, 0, null, 1, "id"));
		fields.add(new RtdbField(3, time, 0, null, 1, "datetime"));
		fields.add(new RtdbField(3, ms, 0, null, 1, "ms"));
		// The double value goes in the third constructor argument with 0L in the second, the
		// reverse of how the int value is passed in msgGetSingleValueRespFields.
		fields.add(new RtdbField(6, 0L, value, null, 1,
				"value"));
		fields.add(new RtdbField(4, state, 0, null, 1, "state"));
		fields.add(new RtdbField(2, quality, 0, null, 1, "quality"));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * All header arguments after the id are 0, including both count positions; the five parallel
	 * arrays form the body.
	 */
	@Override
	public  List<RtdbField>  msgGetArchivedValuesRespFields(int struct_count, int[] datetimes, int[] mss, double[] values, long[] states,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes, "datetimes");
		msgAddIntArray(fields, mss, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states, "states");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Forward archived read: struct_count goes in the header's fourth position, then the id and
	 * two int seconds/sub-second bounds.
	 */
	@Override
	public List<RtdbField> msgGetArchivedValuesFields(int tag_id, int struct_count, int time1,
			int ms1, int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields, time1,"datetime1");
		msgAddInt(fields, ms1,"ms1");
		msgAddInt(fields, time2,"datetime2");
		msgAddInt(fields, ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Uses the same five-array layout as the forward archived response, under the backward message
	 * id.
	 */
	@Override
	public List<RtdbField> msgGetArchivedValuesBackwardRespFields(
			int[] datetimes, int[] mss, double[] values, long[] states,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields, mss,"ms");
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states, "states");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The parameter order differs from the forward request, because struct_count comes before
	 * tag_id, so callers switching between the two must swap arguments.
	 */
	@Override
	public List<RtdbField> msgGetArchivedValuesBackwardFields(int struct_count,
			int tag_id, int time1, int ms1, int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD,
				0, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id,"id");
		msgAddInt(fields, time1,"datetime1");
		// ms1 and ms2 are narrowed to short, and values outside -32768..32767 wrap; for example
		// 40000 becomes 40000 - 65536 = -25536.
		msgAddShort(fields, (short) ms1,"ms1");
		msgAddInt(fields, time2,"datetime2");
		msgAddShort(fields, (short) ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Coordinate response: x and y float arrays sit between the ms and qualities arrays, and every
	 * header count is 0.
	 */
	@Override
	public List<RtdbField>  msgGetArchivedCoorValuesRespFields(
			int[] datetimes, int[] mss, float[] x_values, float[] y_values,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields, mss,"ms");
		msgAddFloatArray(fields, x_values,"x");
		msgAddFloatArray(fields, y_values,"y");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Coordinate read request with the same body as msgGetArchivedValuesFields: id followed by int
	 * bounds, and struct_count in the fourth header position.
	 */
	@Override
	public List<RtdbField> msgGetArchivedCoorValuesFields(int struct_count, int tag_id, int time1, int ms1,
			int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields, time1,"datetime1");
		msgAddInt(fields, ms1,"ms1");
		msgAddInt(fields, time2,"datetime2");
		msgAddInt(fields, ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Passes struct_count in the fourth header position but 0 in the fifth, whereas the plain
	 * backward response leaves both at 0.
	 */
	@Override
	public List<RtdbField> msgGetArchivedCoorValuesBackwardRespFields(
			int struct_count, int[] datetimes, int[] mss, float[] x_values,
			float[] y_values, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,
				0, 0,
				struct_count, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields, mss,"ms");
		msgAddFloatArray(fields, x_values,"x");
		msgAddFloatArray(fields, y_values,"y");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Also sets the fifth header argument to 0, where the forward coordinate request uses 1; the
	 * body keeps all four bound fields as ints.
	 */
	@Override
	public List<RtdbField> msgGetArchivedCoorValuesBackwardFields(int struct_count,
			int tag_id, int time1, int ms1, int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,
				0, 0,
				struct_count, 0));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields, time1,"datetime1");
		msgAddInt(fields, ms1,"ms1");
		msgAddInt(fields, time2,"datetime2");
		msgAddInt(fields, ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The body is a single int labeled "batch", always written as 0 here, with no count in the
	 * header.
	 */
	@Override
	public List<RtdbField> msgGetArchivedValuesBatchCountRespFields(
			int count) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,
				0, 0,
				0, 1));
		msgAddInt(fields,0,"batch");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Batch-count request: id and range only, with zero header counts.
	 */
	@Override
	public  List<RtdbField>  msgGetArchivedValuesBatchCountFields(int tag_id,
			int time1, int ms1, int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,
				0, 0,
				0, 1));
		msgAddInt(fields,tag_id,"id");
		msgAddInt(fields,time1, "datetime1");
		msgAddInt(fields,ms1, "ms1");
		msgAddInt(fields,time2, "datetime2");
		msgAddInt(fields,ms2, "ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Requests the next portion of archived values for tagid; only the id travels in the body, and
	 * struct_count goes in the header's fourth position.
	 */
	@Override
	public List<RtdbField>  msgGetNextArchivedValuesFields(int struct_count, int tagid) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(fields,tagid,"id");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Passes 1 as the header's second argument and leaves both counts at 0, followed by the usual
	 * five parallel arrays.
	 */
	@Override
	public  List<RtdbField>  msgGetNextArchivedValuesRespFields(int struct_count, int[] datetimes, int[] mss, double[] values,
			long[] states, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,
				1, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields, mss,"ms");
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Single coordinate response with every field at zero: int datetime, short ms, two floats x
	 * and y, and a short quality.
	 */
	@Override
	public  List<RtdbField> msgGetSingleCoorValueRespFields(){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_COOR_VALUE,
				0, 0,
				0, 1));
		msgAddInt(fields, 0, "datetime");
		msgAddShort(fields, (short)0, "ms");
		msgAddFloat(fields, (float)0,"x");
		msgAddFloat(fields, (float)0,"y");
		msgAddShort(fields, (short)0, "quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Single-coordinate request made of four ints: id, mode, datetime and ms.
	 */
	@Override
	public  List<RtdbField> msgGetSingleCoorValueFields(int tag_id, int mode, int time1, int ms1){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_COOR_VALUE,
				0, 0,
				0, 1));
		msgAddInt(fields, tag_id,"id");
		msgAddInt(fields, mode,"mode");
		msgAddInt(fields, time1,"datetime");
		msgAddInt(fields, ms1, "ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The blob is added with separate "len" and "blob" labels between ms and quality; the
	 * datetime, ms and quality fields are written as zero.
	 */
	@Override
	public  List<RtdbField>  msgGetSingleBlobValueRespFields(byte[] blob){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_BLOB_VALUE,
				1, 0,
				0, 1));
		msgAddInt(fields, 0, "datetime");
		msgAddShort(fields, (short)0, "ms");
		msgAddBytes1(fields, blob, "len", "blob");
		msgAddShort(fields, (short)0, "quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The short len is placed in the header's fourth position rather than in the body; the body
	 * holds id, mode, datetime and ms as ints.
	 */
	@Override
	public  List<RtdbField>  msgGetSingleBlobValueFields(short len, int tag_id, int mode, int time1, int ms1){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_SINGLE_BLOB_VALUE,
				0, 0,
				len, 1));
		msgAddInt(fields, tag_id,"id");
		msgAddInt(fields, mode,"mode");
		msgAddInt(fields, time1,"datetime");
		msgAddInt(fields, ms1, "ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Timed-values response carrying only values, states and qualities arrays; the requested
	 * instants are not repeated in it.
	 */
	@Override
	public List<RtdbField> msgGetTimedValuesRespFields(double[] values, long[] states, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_TIMED_VALUES,
				0, 0,
				0, 0));
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<RtdbField> msgGetTimedValuesFields(int count, int tag_id, int[] datetime, int[] ms) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_TIMED_VALUES,
				0, 0,
				count, count));
		msgAddInt(fields, tag_id,"id");
		msgAddIntArray(fields, datetime,"datetimes");
		msgAddIntArray(fields,ms,"ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Only the fourth header argument receives count, and the fifth stays 0; the body is x, y and
	 * qualities.
	 */
	@Override
	public List<RtdbField> msgGetTimedCoorValuesRespFields(int count,
			float[] x_values, float[] y_values, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_TIMED_COOR_VALUES,
				0, 0,
				count, 0));
		msgAddFloatArray(fields, x_values,"x");
		msgAddFloatArray(fields, y_values,"y");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same layout as msgGetTimedValuesFields under the coordinate message id.
	 */
	@Override
	public List<RtdbField> msgGetTimedCoorValuesFields(int count, int tag_id,
			int[] datetime, int[] ms) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_TIMED_COOR_VALUES,
				0, 0,
				count, count));
		msgAddInt(fields, tag_id,"id");
	    msgAddIntArray(fields, datetime,"datetimes");
		msgAddIntArray(fields,ms,"ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Interpolated-values response: five parallel arrays with header counts of 0.
	 */
	@Override
	public List<RtdbField> msgGetInterPoValuesRespFields(int[] datetimes,
			int[] mss, double[] values, long[] states, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_INTERPO_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields,mss,"ms");
		msgAddDoubleArray(fields,values,"values");
		msgAddLongArray(fields,states,"values");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * struct_count goes in the header's fourth position, followed by the id and the two int
	 * seconds/sub-second bounds.
	 */
	@Override
	public List<RtdbField> msgGetInterPoValuesFields(int struct_count,
			int tag_id, int datetime1, int ms1, int datetime2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_INTERPO_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id,"id");
		msgAddInt(fields, datetime1,"datetime1");
		msgAddInt(fields,ms1,"ms1");
		msgAddInt(fields,datetime2,"datetime2");
		msgAddInt(fields,ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same array layout as the interpolated response under MSG_GET_INTERVAL_VALUES, with header
	 * counts of 0.
	 */
	@Override
	public List<RtdbField> msgGetIntervalValuesRespFields(int struct_count,
			int[] datetimes, int[] mss, double[] values, long[] states,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_INTERVAL_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields,mss,"ms");
		msgAddDoubleArray(fields,values,"values");
		msgAddLongArray(fields,states,"values");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The interval request has a start point only: id, a long interval, then one datetime and ms
	 * pair.
	 */
	@Override
	public List<RtdbField> msgGetIntervalValuesFields(int struct_count,
			int tag_id, long interval, int datetime1, int ms1) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_INTERVAL_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id,"id");
		msgAddLong(fields, interval,"interval");
		msgAddInt(fields,datetime1,"datetime");
		msgAddInt(fields,ms1,"ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Filtered archived response with the same five-array layout and zero header counts.
	 */
	@Override
	public List<RtdbField> msgGetArchivedValuesFiltRespFields(
			int struct_count, int[] datetimes, int[] mss, double[] values,
			long[] states, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_FILT,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields,mss,"ms");
		msgAddDoubleArray(fields,values,"values");
		msgAddLongArray(fields,states,"states");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The filter string is appended last with a length label and a data label. Any
	 * UnsupportedEncodingException propagates to the caller, unlike the in-batches variant, which
	 * catches it.
	 */
	@Override
	public List<RtdbField> msgGetArchivedValuesFiltFields(int struct_count,
			int tag_id, int datetime1, int ms1, int datetime2, int ms2,
			String filter) throws UnsupportedEncodingException {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_FILT,
				1, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields,datetime1,"datetime1");
		msgAddInt(fields,ms1,"ms1");
		msgAddInt(fields,datetime2,"datetime2");
		msgAddInt(fields,ms2,"m2");
		msgAddString(fields, filter, "len", "filter");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Zero-valued filtered summary response: int datetimes, short ms values, then five doubles in
	 * the same order as the unfiltered summary.
	 */
	@Override
	public List<RtdbField> msgGetSummaryFiltRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_FILT,
				0, 0,
				0, 1));
		msgAddInt(fields,0,"datetime1");
		msgAddShort(fields,(short)0,"ms1");
		msgAddInt(fields,0,"datetime2");
		msgAddShort(fields,(short)0,"ms2");
		msgAddDouble(fields,(double)0,"max");
		msgAddDouble(fields,(double)0,"min");
		msgAddDouble(fields,(double)0,"total");
		msgAddDouble(fields,(double)0,"calc");
		msgAddDouble(fields,(double)0,"power");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Filtered summary request: the header's second argument is 1, the range is sent as four ints,
	 * and the filter string comes last.
	 */
	@Override
	public List<RtdbField> msgGetSummaryFiltFields(int tag_id,
			int datetime1, int ms1, int datetime2, int ms2,
			String filter) throws UnsupportedEncodingException {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_FILT,
				1, 0,
				0, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields,datetime1,"datetime1");
		msgAddInt(fields,ms1,"ms1");
		msgAddInt(fields,datetime2,"datetime2");
		msgAddInt(fields,ms2,"m2");
		msgAddString(fields, filter, "len", "filter");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Adds a long count field, written as 0, at the end of the filtered summary response layout.
	 */
	@Override
	public List<RtdbField> msgGetSummaryFiltExRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_FILT_EX,
				0, 0,
				0, 1));
		msgAddInt(fields,0,"datetime1");
		msgAddShort(fields,(short) 0,"ms1");
		msgAddInt(fields,0,"datetime2");
		msgAddShort(fields,(short) 0,"ms2");
		msgAddDouble(fields,(double) 0,"max");
		msgAddDouble(fields,(double) 0,"min");
		msgAddDouble(fields,(double) 0,"total");
		msgAddDouble(fields,(double)0,"calc");
		msgAddDouble(fields,(double) 0,"power");
		msgAddLong(fields,0L,"count");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Takes ms1 and ms2 as shorts and sends them with msgAddShort, whereas msgGetSummaryFiltFields
	 * takes and sends ints.
	 */
	@Override
	public List<RtdbField> msgGetSummaryFiltExFields(int tag_id,
			int datetime1, short ms1, int datetime2, short ms2,
			String filter) throws UnsupportedEncodingException {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_FILT_EX,
				1, 0,
				0, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields,datetime1,"datetime1");
		msgAddShort(fields,ms1,"ms1");
		msgAddInt(fields,datetime2,"datetime2");
		msgAddShort(fields,ms2,"m2");
		msgAddString(fields, filter, "len", "filter");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ten parallel arrays ending with errors; both header counts are 0.
	 */
	@Override
	public List<RtdbField> msgGetSummaryFiltInBatchesRespFields(
			int struct_count, int[] datetimes1, int[] ms1_ret,
			int[] datetimes2, int[] ms2_ret, double[] max_values,
			double[] min_values, double[] total_values, double[] calc_avgs,
			double[] power_avgs, int[] errors) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_SUMMARY_FILT_IN_BATCHES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes1,"datetimes1");
		msgAddIntArray(fields,ms1_ret,"ms1");
		msgAddIntArray(fields,datetimes2,"datetimes2");
		msgAddIntArray(fields,ms2_ret,"ms2");
		msgAddDoubleArray(fields,max_values,"maxs");
		msgAddDoubleArray(fields,min_values,"mins");
		msgAddDoubleArray(fields,total_values,"totals");
		msgAddDoubleArray(fields,calc_avgs,"calcs");
		msgAddDoubleArray(fields,power_avgs,"powers");
		msgAddIntArray(fields,errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Unlike the other filter builders, catches UnsupportedEncodingException instead of declaring
	 * it, so callers get a list back either way.
	 */
	@Override
	public  List<RtdbField> msgGetSummaryFiltInBatchesFields(int struct_count,
			int tag_id, long interval, int datetime1, int ms1, int datetime2,
			int ms2, String filter) {
		// Reassigned as the first statement inside the try, so a list is always returned. If the
		// exception is raised, the list holds only what was appended before the failure and lacks
		// the tail.
		List<RtdbField> fields = null;
		try {
			fields = new ArrayList<RtdbField>();
			fields.addAll(getMsgHeader(
					RtdbMsgID.MSG_SUMMARY_FILT_IN_BATCHES,
					1,
					0, struct_count, 1));
			msgAddInt(fields, tag_id, "id");
			msgAddLong(fields, interval, "interval");
			msgAddInt(fields, datetime1, "datetime1");
			msgAddInt(fields, ms1, "ms1");
			msgAddInt(fields, datetime2, "datetime2");
			msgAddInt(fields, ms2, "m2");
			msgAddString(fields, filter, "len", "filter");
			fields.add(getMsgTail());
		} catch (UnsupportedEncodingException e) {
			// The exception is logged at error level, but only when debug logging is enabled.
			if (log.isDebugEnabled()) {
				log.error(e);
			}
		}
		return fields;
	}

	/**
	 * The acknowledgement comes entirely from the inherited msgCommonRespFields; no separate tail
	 * is appended here.
	 */
	@Override
	public List<RtdbField> msgUpdateValueRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(msgCommonRespFields(RtdbMsgID.MSG_UPDATE_VALUE, 0, 0));
		return fields;
	}

	/**
	 * Update request: the header's second argument is 0, unlike the put request
	 * msgPutSingleValueFields, and the body is written with the msgAdd helpers.
	 */
	@Override
	public  List<RtdbField> msgUpdateValueFields(int tag_id, int datetime, int ms, double value, long state, short quality){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_UPDATE_VALUE,
				0, 0,
				0, 1));
		msgAddInt(fields,tag_id,"id");
		msgAddInt(fields,datetime,"datetime");
		msgAddInt(fields,ms,"ms");
		msgAddDouble(fields,value,"value");
		msgAddLong(fields,state,"state");
		msgAddShort(fields,quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same pattern as msgUpdateValueRespFields for the coordinate update id.
	 */
	@Override
	public List<RtdbField> msgUpdateCoorValueRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(msgCommonRespFields(RtdbMsgID.MSG_UPDATE_COOR_VALUE, 0, 0));
		return fields;
	}

	/**
	 * Coordinate update: x and y as floats take the place of the double value and long state of
	 * msgUpdateValueFields.
	 */
	@Override
	public List<RtdbField> msgUpdateCoorValueFields(int tag_id, int datetime, int ms, float x, float y, short quality) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_UPDATE_COOR_VALUE,
				0, 0,
				0, 1));
		msgAddInt(fields,tag_id,"id");
		msgAddInt(fields,datetime,"datetime");
		msgAddInt(fields,ms,"ms");
		msgAddFloat(fields,x,"x");
		msgAddFloat(fields,y,"y");
		msgAddShort(fields,quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Removal acknowledgement built by msgCommonRespFields.
	 */
	@Override
	public List<RtdbField> msgRemoveValueRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(msgCommonRespFields(RtdbMsgID.MSG_REMOVE_VALUE, 0, 0));
		return fields;
	}

	/**
	 * Removes one value identified by id, int datetime and a short ms.
	 */
	@Override
	public List<RtdbField> msgRemoveValueFields(int tag_id, int datetime, short ms){
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_REMOVE_VALUE,
				0, 0,
				0, 1));
		msgAddInt(fields,tag_id,"id");
		msgAddInt(fields,datetime,"datetime");
		msgAddShort(fields,ms,"ms");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * The response body is the count as a single field, built directly with RtdbField rather than
	 * msgAddInt.
	 */
	@Override
	public List<RtdbField> msgRemoveValuesRespFields(int count){
		List<RtdbField> rfields = new ArrayList<RtdbField>();
		rfields.addAll(getMsgHeader(RtdbMsgID.MSG_REMOVE_VALUES,
				0, 0,
				0, 1));
		rfields.add(new RtdbField(3, count, 0, null,
				1, "count"));
		rfields.add(getMsgTail());
		return rfields;
	}
	
	/**
	 * Range removal request: id followed by two int seconds/sub-second pairs.
	 */
	@Override
	public  List<RtdbField> msgRemoveValuesFields(int tagid, int date1_temp,
			int ms1_temp, int date2_temp, int ms2_temp) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_REMOVE_VALUES,
				0, 0,
				0, 1));
		msgAddInt(fields,tagid,"id");
		msgAddInt(fields,date1_temp,"datetime1");
		msgAddInt(fields,ms1_temp,"ms1");
		msgAddInt(fields,date2_temp,"datetime2");
		msgAddInt(fields,ms2_temp,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Coordinate put acknowledgement built by msgCommonRespFields.
	 */
	@Override
	public List<RtdbField> msgPutSingleCoorValueRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(msgCommonRespFields(RtdbMsgID.MSG_PUT_SINGLE_COOR_VALUE, 0, 0));
		return fields;
	}

	/**
	 * Same body as msgUpdateCoorValueFields, but with 1 as the header's second argument.
	 */
	@Override
	public List<RtdbField> msgPutSingleCoorValueFields(int tag_id, int datetime, int ms, float x, float y, short quality) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_COOR_VALUE,
				1, 0,
				0, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields,datetime,"datetime");
		msgAddInt(fields,ms,"ms");
		msgAddFloat(fields,x,"x");
		msgAddFloat(fields,y,"y");
		msgAddShort(fields,quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Blob put acknowledgement built by msgCommonRespFields.
	 */
	@Override
	public List<RtdbField> msgPutSingleBlobValueRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(msgCommonRespFields(RtdbMsgID.MSG_PUT_SINGLE_BLOB_VALUE, 0, 0));
		return fields;
	}

	/**
	 * len goes into the header's fourth position, while the blob itself is added in the body with
	 * its own length label, so the two are supplied independently by the caller.
	 */
	@Override
	public  List<RtdbField> msgPutSingleBlobValueFields(short len, int tag_id, int datetime, int ms, byte[] blob, short quality) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_SINGLE_BLOB_VALUE,
				1, 0,
				len, 1));
		msgAddInt(fields,tag_id,"id");
		msgAddInt(fields,datetime,"datetime");
		msgAddInt(fields,ms,"ms");
		msgAddBytes1(fields,blob,"len","blob");
		msgAddShort(fields,quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The errors array is the whole body, and both header counts are 0.
	 */
	@Override
	public List<RtdbField> msgPutArchivedValuesRespFields(int errCount, int[] errors) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * struct_count fills both header count positions. Six parallel arrays follow in the order ids,
	 * datetimes, ms, values, states, qualities.
	 */
	@Override
	public List<RtdbField> msgPutArchivedValuesFields(int struct_count, int[] tagids, int[] datetimes, int[] mss, double[] values, long[] states,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_VALUES,
				1, 0,
				struct_count, struct_count));
		msgAddIntArray(fields,tagids,"ids");
		msgAddIntArray(fields,datetimes,"datetimes");
		msgAddIntArray(fields,mss,"ms");
		msgAddDoubleArray(fields,values,"values");
		msgAddLongArray(fields,states,"states");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * The errors array is the whole body for the coordinate batch put reply.
	 */
	@Override
	public List<RtdbField> msgPutArchivedCoorValuesRespFields(int[] errors) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_COOR_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields,errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The x and y float arrays take the positions of values and states in
	 * msgPutArchivedValuesFields and reuse those same labels.
	 */
	@Override
	public List<RtdbField> msgPutArchivedCoorValuesFields(int struct_count, int[] tagids, int[] datetimes, int[] mss, float[] x_values, float[] y_values,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_COOR_VALUES,
				1, 0,
				struct_count, struct_count));
		msgAddIntArray(fields,tagids,"ids");
		msgAddIntArray(fields,datetimes,"datetimes");
		msgAddIntArray(fields,mss,"ms");
		msgAddFloatArray(fields,x_values,"values");
		msgAddFloatArray(fields,y_values,"states");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Flush response: the header's second argument is 1, and the body is a single int count field
	 * written as 0.
	 */
	@Override
	public List<RtdbField> msgFlushArchivedValuesRespFields() {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_FLUSH_ARCHIVED_VALUES,
				1, 0,
				0, 1));
		msgAddInt(fields,0,"count");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Flush request for one tag id, with zero header counts.
	 */
	@Override
	public  List<RtdbField> msgFlushArchivedValuesFields(int tagid) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_FLUSH_ARCHIVED_VALUES,
				0, 0,
				0, 1));
		msgAddInt(fields,tagid,"id");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Blob read response: ms is a short array, and the blobs are added with a "lens" label and a
	 * "blobs" label.
	 */
	@Override
	public List<RtdbField> msgGetArchivedBlobValuesRespFields(int struct_count, byte[][] blobs, int[] datetimes, short[] mss, short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_BLOB_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, mss,"ms");
		msgAddBytesArray(fields, blobs,"lens", "blobs");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The fourth header argument is singleBlobCount * struct_count in int arithmetic, for example
	 * 1024 * 10 = 10240, and a product past Integer.MAX_VALUE wraps negative. The caller's lens
	 * array is overwritten in place, and its length, not struct_count, decides how many entries
	 * are sent.
	 */
	@Override
	public List<RtdbField> msgGetArchivedBlobValuesFields(int struct_count,
			int tag_id, int singleBlobCount, short[] lens,
			int time1, int ms1, int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_BLOB_VALUES,
				0, 0,
				singleBlobCount * struct_count, struct_count));
		msgAddInt(fields,tag_id,"id");
		msgAddInt(fields,time1,"datetime1");
		msgAddInt(fields,ms1,"ms1");
		msgAddInt(fields,time2,"datetime2");
		msgAddInt(fields,ms2,"ms2");
		// every requested blob slot gets the same buffer length
		for(int i=0; i < lens.length; i++){
			// The cast keeps only the low 16 bits, so for example 70000 becomes 4464.
			lens[i] = (short)singleBlobCount;
		}
		msgAddShortArray(fields, lens, "lens");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Datetime-values response: five arrays followed by a single int type field written as 0.
	 */
	@Override
	public  List<RtdbField> msgGetArchivedDatetimeValuesRespFields(int[] datetimes, int[] mss, double[] values, long[] states,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddIntArray(fields, mss,"ms");
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities,"qualities");
		msgAddInt(fields, 0, "type");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Same layout as msgGetArchivedValuesFields under the datetime message id.
	 */
	@Override
	public List<RtdbField> msgGetArchivedDatetimeValuesFields(int struct_count, int tag_id, int time1, int ms1,
			int time2, int ms2) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES,
				0, 0,
				struct_count, 1));
		msgAddInt(fields, tag_id, "id");
		msgAddInt(fields, time1,"datetime1");
		msgAddInt(fields, ms1,"ms1");
		msgAddInt(fields, time2,"datetime2");
		msgAddInt(fields, ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The errors array is the whole body, and both header counts are 0.
	 */
	@Override
	public List<RtdbField> msgPutArchivedDatetimeValuesRespFields(int total_count, int[] errors) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,
				0, 0,
				0, 0));
		msgAddIntArray(fields, errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same six-array layout as msgPutArchivedValuesFields under the datetime message id, with
	 * struct_count in both count positions.
	 */
	@Override
	public List<RtdbField> msgPutArchivedDatetimeValuesFields(int struct_count, int[] ids, int[] datetimes, int[] mss, double[] values, long[] states,
			short[] qualities) {
		List<RtdbField> fields = new ArrayList<RtdbField>();
		fields.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,
				1, 0,
				struct_count, struct_count));
		msgAddIntArray(fields, ids,"ids");
		msgAddIntArray(fields,datetimes,"datetimes");
		msgAddIntArray(fields,mss,"ms");
		msgAddDoubleArray(fields,values,"values");
		msgAddLongArray(fields,states,"states");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * A second builder for MSG_PUT_ARCHIVED_BLOB_VALUES. It differs from msgPutBlobArchivedFields
	 * by taking int[] ms, sent with msgAddIntArray, so the two produce different ms field widths.
	 */
	@Override
	public List<RtdbField> msgPutArchivedBlobValuesFields(int total_count, int struct_count, 
			int[] tagids, int[] datetimes, int[] mss, 
			byte[][] blobs,	short[] qualities)
	{
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,
				0, 0,
				total_count, struct_count));
		msgAddIntArray(list, tagids, "ids");
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddIntArray(list, mss, "ms");
		msgAddBytesArray(list, blobs, "lens",
				"blobs");
		msgAddShortArray(list, qualities, "qualities");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Built the same way as msgPutBlobArchivedRespFields: ret, count and struct_count in the
	 * header, with errors as the body.
	 */
	@Override
	public List<RtdbField> msgPutArchivedBlobValuesRespFields(int ret, int count, int struct_count,
			int[] errors) {
		List<RtdbField> list = new ArrayList<RtdbField>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,
				0, ret, count, struct_count));
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail());
		return list;
	}
}
