/*
 * Builds, for a historian protocol, the ordered lists of GoldenField objects that describe each
 * request message and its response message. Most builders follow the same path: create a new list,
 * add the header fields returned by the inherited getMsgHeader for one GoldenMsgID, add the body
 * fields in a fixed order, and end with the single field from getMsgTail. The order of calls is
 * the order of fields in the list, so swapping two calls changes the layout of the message. Body
 * fields are added either as GoldenField objects built here or through inherited msgAdd helpers
 * for scalars, arrays, strings and byte blocks. Builders share no per-message state; the only
 * field holds the one instance that getInstance hands out.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.HistorianAdapter;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistorianProtocol21 extends HistorianAdapter {
	/**
	 * Private, so instances come only through getInstance.
	 */
	private HistorianProtocol21() {
	}
   
    /**
     * Shared instance; it stays null until the first call to getInstance creates it.
     */
    private static HistorianProtocol21 historianProtocol ;
    
    /**
     * Creates the instance on the first call when the field is still null, then returns that same
     * object on every later call.
     */
    public static HistorianProtocol21 getInstance(){
        if(historianProtocol==null ){
        	historianProtocol = new HistorianProtocol21();
        }
        return historianProtocol ;
    }
    
    /**
     * Builds the request for the number of archived values of id between two times. DateUtil
     * splits each Date into whole seconds and a millisecond part. A null bound leaves both parts
     * at zero, so a null beginTime sends datetime1 0 and ms1 0. A ParseException from DateUtil
     * passes to the caller before the list is created.
     */
    @Override
	public List<GoldenField> msgArchivedValuesCountFields(int id, Date beginTime,Date endTime) throws ParseException{
		int datetime1 = 0;
		short ms1 = 0;
		int datetime2 = 0;
		short ms2 = 0;		
		
		if(beginTime != null){
			datetime1 = DateUtil.getSecond(beginTime);
			ms1 = DateUtil.getMilSecond(beginTime);
		}		
		if(endTime != null){
			datetime2 = DateUtil.getSecond(endTime);
			ms2 = DateUtil.getMilSecond(endTime);
		}
		
		// The header takes the message id and then 0, 0, 0, 1. The body follows in the order id,
		// begin seconds, begin ms, end seconds, end ms.
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT, 0, 0, 0, 1)) ;
		list.add(new GoldenField(3, id, 0.0, null, 1, "id"));
        list.add(new GoldenField(3, datetime1, 0.0, null, 1, "datetime1"));
        list.add(new GoldenField(2, ms1, 0.0, null, 1, "ms1"));
        list.add(new GoldenField(3, datetime2, 0.0, null, 1, "datetime2"));
        list.add(new GoldenField(2, ms2, 0.0, null, 1, "ms2"));       
        list.add(getMsgTail()) ;
        return list ;
	}

    /**
     * The response has no body fields. ret and count go into the header call as its third and
     * fourth numeric arguments, and the last argument is 1.
     */
    @Override
	public List<GoldenField> msgArchivedValuesCountRespFields(int ret, int count) {   	
    	final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT, 0, ret, count, 1)) ;
		list.add(getMsgTail()) ;
        return list ;
	}

	/**
	 * Response to a single-value read. The int value goes in the second GoldenField argument with
	 * 0.0 in the third, the same slots the id and time fields use. msgPutSingleValueFields instead
	 * puts its double value in the third slot.
	 */
	@Override
	public List<GoldenField> msgGetSingleValueRespFields(int ret,int datetime,int ms,int value,int state, int quality) {		
		final List<GoldenField> list = new ArrayList<GoldenField>() ;	
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_VALUE, 0, ret, 0, 1)) ;
		list.add(new GoldenField(3, datetime, 0.0, null, 1, "datetime"));
		list.add(new GoldenField(2, ms, 0.0, null, 1, "ms"));
		list.add(new GoldenField(6, value, 0.0, null, 1, "value"));
		list.add(new GoldenField(4, state, 0.0, null, 1, "state"));
		list.add(new GoldenField(2, quality, 0.0, null, 1, "quality"));	
        list.add(getMsgTail()) ;
        return list ;
	}
		
	/**
	 * Request for the value of id at one moment. The Date is split into seconds and milliseconds,
	 * and mode is written after id and before the time fields. ParseException from DateUtil passes
	 * to the caller.
	 */
	@Override
	public List<GoldenField> msgGetSingleValueFields(int id, Date datetime, int mode) throws ParseException {		
		final List<GoldenField> list = new ArrayList<GoldenField>() ;	
		int dateTime = DateUtil.getSecond(datetime);
		short ms = DateUtil.getMilSecond(datetime);
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_VALUE, 0, 0, 0, 1)) ;
		list.add(new GoldenField(3, id, 0.0, null, 1, "id"));
		list.add(new GoldenField(3, mode, 0.0, null, 1, "mode"));
		list.add(new GoldenField(3, dateTime, 0.0, null, 1, "datetime"));
		list.add(new GoldenField(2, ms, 0.0, null, 1, "ms"));		
        list.add(getMsgTail()) ;
        return list ;
	}

	/**
	 * Builds the same body as msgGetSingleValueFields, in the same order (id, mode, datetime, ms),
	 * and differs only in the message id MSG_GET_SINGLE_DATETIME_VALUE.
	 */
	@Override
	public List<GoldenField> msgGetSingleDatetimeValueFields(int id, Date datetime, int mode) throws ParseException {	
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		int dateTime = DateUtil.getSecond(datetime);
		short ms = DateUtil.getMilSecond(datetime);
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, 0, 0, 1)) ;
		list.add(new GoldenField(3, id, 0.0, null, 1, "id"));
		list.add(new GoldenField(3, mode, 0.0, null, 1, "mode"));
		list.add(new GoldenField(3, dateTime, 0.0, null, 1, "datetime"));
		list.add(new GoldenField(2, ms, 0.0, null, 1, "ms"));		
        list.add(getMsgTail()) ;
        return list ;
	}

    /**
     * The layout matches msgGetSingleValueRespFields, with one more field, type, after quality.
     * ret goes into the header as the third numeric argument.
     */
    @Override
	public List<GoldenField> msgGetSingleDatetimeValueRESPFields(int ret ,int datetime ,int ms ,int value ,int state ,
					int quality ,int type) {	
    	final List<GoldenField> list = new ArrayList<GoldenField>() ;	
    	list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, ret, 0, 1)) ;
		list.add(new GoldenField(3, datetime, 0.0, null, 1, "datetime"));
		list.add(new GoldenField(2, ms, 0.0, null, 1, "ms"));
		list.add(new GoldenField(6, value, 0.0, null, 1, "value"));
		list.add(new GoldenField(4, state, 0.0, null, 1, "state"));
		list.add(new GoldenField(2, quality, 0.0, null, 1, "quality"));
		list.add(new GoldenField(3, type, 0.0, null, 1, "type"));	
		list.add(getMsgTail()) ;
		return list ;
	}

	/**
	 * Put request. Only the whole seconds are taken from the datetime Date. The millisecond part
	 * comes from the separate ms argument, not from DateUtil.getMilSecond. The header's first
	 * numeric argument is 1 here, while the read requests above pass 0. The body order is id,
	 * datetime, ms, value, state, quality.
	 */
	@Override
	public List<GoldenField> msgPutSingleDatetimeValueFields(int id, Date datetime, short ms, long state, short quality, long value) throws ParseException {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		int dateTime = DateUtil.getSecond(datetime);		
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE, 1, 0, 0, 1)) ;
		this.msgAddInt(list, id, "id");
		this.msgAddInt(list, dateTime, "datetime");
		this.msgAddShort(list, ms, "ms");
		this.msgAddDouble(list, value, "value");
		this.msgAddLong(list, state, "state");
		this.msgAddShort(list, quality, "quality");
		list.add(getMsgTail()) ;
        return list ;	 
	}

	/**
	 * Empty acknowledgement for the put: a header whose numeric arguments are 0, 0, 0, 1, followed
	 * by the tail.
	 */
	@Override
	public  List<GoldenField> msgPutSingleDatetimeValueRespFilds() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE,0,0,0,1));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Batch put of blob values. totalCount and count go into the header. Each array is appended by
	 * a single helper call, in the order ids, datetimes, ms, blobs, qualities. msgAddBytesArray
	 * takes the blob arrays with the two labels "lens" and "blobs".
	 */
	@Override
	public List<GoldenField> msgPutBlobArchivedFields(int totalCount, int count,
			int[] ids, int[] datetimesVal, short[] msVal, byte[][] blobs,short[] qualities) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, 0, 0, totalCount, count)) ;	
		msgAddIntArray(list, ids, "ids");
		msgAddIntArray(list, datetimesVal, "datetimes");
		msgAddShortArray(list, msVal, "ms");
		msgAddBytesArray(list, blobs, "lens","blobs");	
		msgAddShortArray(list, qualities, "qualities");		
		list.add(getMsgTail()) ;
		return list ;
	}

	/**
	 * Response to the blob batch put. ret, count and size go into the header, and the errors array
	 * is the only body field.
	 */
	@Override
	public List<GoldenField> msgPutBlobArchivedRespFields(int ret, int count, int size, int[] errors) {	
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, 0, ret, count, size)) ;
		msgAddIntArray(list, errors, "errors");	
		list.add(getMsgTail()) ;
		return list ;
	}
	
	/**
	 * Summary request. Unlike the Date-based builders, it takes times already split into seconds
	 * and milliseconds, so no ParseException can arise here.
	 */
	@Override
	public List<GoldenField> msgSummaryFields(int id, int datetime1, short ms1,
			int datetime2, short ms2) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY, 0, 0, 0, 1)) ;	
		msgAddInt(list, id, "id");	
		msgAddInt(list, datetime1, "datetime1");
		msgAddShort(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddShort(list, ms2, "ms2");	
		list.add(getMsgTail()) ;
		return list ;
	}
	
	/**
	 * Summary response. It repeats the two time bounds and then adds five doubles in the fixed
	 * order max, min, total, calc, power. ret goes into the header.
	 */
	@Override
	public List<GoldenField> msgSummaryRespFields(int ret, int datetime1,short ms1,int datetime2,short ms2,
									double max, double min, double total, double calc, double power) {	
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY, 0, ret, 0, 1)) ;	
		msgAddInt(list, datetime1, "datetime1");
		msgAddShort(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddShort(list, ms2, "ms2");
		msgAddDouble(list, max, "max");
		msgAddDouble(list, min, "min");
		msgAddDouble(list, total, "total");
		msgAddDouble(list, calc, "calc");
		msgAddDouble(list, power, "power");	
		list.add(getMsgTail()) ;
		return list ;
	}

	/**
	 * The body is identical to msgSummaryFields. Only the message id, MSG_SUMMARY_EX, differs.
	 */
	@Override
	public List<GoldenField> msgSummaryExFields(int id, int datetime1, short ms1,
			int datetime2, short ms2) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_EX, 0, 0, 0, 1)) ;	
		msgAddInt(list, id, "id");	
		msgAddInt(list, datetime1, "datetime1");
		msgAddShort(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddShort(list, ms2, "ms2");
		list.add(getMsgTail()) ;
		return list ;	
	}

	/**
	 * The layout is msgSummaryRespFields with a long count added after power.
	 */
	@Override
	public List<GoldenField> msgSummaryExRespFields(int ret,  int datetime1, short ms1, int datetime2, short ms2,
		double max, double min, double total, double calc, double power,long count) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_EX, 0, ret, 0, 1)) ;	
		msgAddInt(list, datetime1, "datetime1");
		msgAddShort(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddShort(list, ms2, "ms2");
		msgAddDouble(list, max, "max");
		msgAddDouble(list, min, "min");
		msgAddDouble(list, total, "total");
		msgAddDouble(list, calc, "calc");
		msgAddDouble(list, power, "power");
		msgAddLong(list, count, "count");
		list.add(getMsgTail()) ;
		return list ;	
	}	
	
	/**
	 * Batch summary request. count goes into the header as its third numeric argument. interval is
	 * written as a long right after id, before the time range.
	 */
	@Override
	public List<GoldenField> msgSummaryInBatchField(int id, int count, long interval, int datetime1, short ms1, int datetime2, short ms2) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_IN_BATCHES, 0, 0, count, 1)) ;	
		msgAddInt(list, id, "id");	
		msgAddLong(list, interval, "interval");	
		msgAddInt(list, datetime1, "datetime1");
		msgAddShort(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddShort(list, ms2, "ms2");
		list.add(getMsgTail()) ;
		return list ;	
	}
	
	/**
	 * Batch summary response. count is passed to the header twice, as its third and fourth numeric
	 * arguments. Each result column is then appended as a whole array, under plural labels such as
	 * "maxs" and "mins", and per-entry errors come last.
	 */
	@Override
	public List<GoldenField> msgSummaryInBatchRespFields(int ret, int count,int[] datetime1,short[] ms1,int[] datetime2,short[] ms2,
			double[] max,double[] min,double[] total,double[] calc,double[] power, int[] errors) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_IN_BATCHES, 0, ret, count, count)) ;	
		msgAddIntArray(list, datetime1, "datetime1");
		msgAddShortArray(list, ms1, "ms1");
		msgAddIntArray(list, datetime2, "datetime2");
		msgAddShortArray(list, ms2, "ms2");
		msgAddDoubleArray(list, max, "maxs");
		msgAddDoubleArray(list, min, "mins");
		msgAddDoubleArray(list, total, "totals");
		msgAddDoubleArray(list, calc, "calcs");
		msgAddDoubleArray(list, power, "powers");
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail()) ;
		return list ;	
	}

	/**
	 * Plot values request. count goes into the header. interval is written as an int here, whereas
	 * the batch summary request writes it as a long.
	 */
	@Override
	public List<GoldenField> msgGetPlotValuesFields(int id, int interval, int count, int datetime1, short ms1, int datetime2, short ms2) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_PLOT_VALUES, 0, 0, count, 1)) ;	
		msgAddInt(list, id, "id");	
		msgAddInt(list, interval, "interval");
		msgAddInt(list, datetime1, "datetime1");
		msgAddShort(list, ms1, "ms1");
		msgAddInt(list, datetime2, "datetime2");
		msgAddShort(list, ms2, "ms2");
		list.add(getMsgTail()) ;
		return list ;	
	}

	/**
	 * Plot values response. ret and count (twice) go into the header, followed by the five result
	 * arrays: times, ms, values, states, qualities.
	 */
	@Override
	public List<GoldenField> msgGetPlotValuesRespFields(int ret, int count,int[] datetimes, 
							short[] ms, double[] values,long[] states, short[] qualities) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_PLOT_VALUES, 0, ret, count, count)) ;	
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list, ms, "ms");
		msgAddDoubleArray(list, values, "values");
		msgAddLongArray(list, states, "states");
		msgAddShortArray(list, qualities, "qualities");
		list.add(getMsgTail()) ;
		return list ;	
	}

	/**
	 * Cross-section request. One scalar mode comes first, then the ids, datetimes and ms arrays.
	 * count is passed to the header twice.
	 */
	@Override
	public List<GoldenField> msgGetCrossSectionValuesFields(int mode, int count,
			int[] ids, int[] datetimes, short[] ms) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES, 0, 0, count, count)) ;	
		msgAddInt(list, mode, "mode");	
		msgAddIntArray(list, ids, "ids");
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list, ms, "ms");
		list.add(getMsgTail()) ;
		return list ;	
	}

	/**
	 * Cross-section response. The header's first numeric argument is 1 here. The six arrays end
	 * with the per-entry errors.
	 */
	@Override
	public List<GoldenField> msgGetCrossSectionValuesRespFields(int ret,
			int count, int[] datetimes ,short[] ms, double[] values,
			long[] states, short[] qualities, int[] errors) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES, 1, ret, count, count)) ;	
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list, ms, "ms");
		msgAddDoubleArray(list, values, "values");
		msgAddLongArray(list, states, "states");
		msgAddShortArray(list, qualities, "qualities");
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail()) ;
		return list ;	
	}
	
	/**
	 * Empty acknowledgement for MSG_PUT_SINGLE_VALUE, with header arguments 0, 0, 0, 1.
	 */
	@Override
	public List<GoldenField> msgPutSingleValueRespFields(){
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_VALUE,0,0,0,1));
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Put request built from GoldenField objects directly rather than through the helpers. The
	 * double value goes in the third constructor argument, with 0L in the second. The id, time,
	 * state and quality fields carry their value in the second argument, with 0.0 in the third.
	 */
	@Override
	public List<GoldenField> msgPutSingleValueFields(int id,int datetime,short ms,double value,long state,short quality){
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_VALUE,1,0,0,1));
		fields.add(new GoldenField(3, id, 0.0, null, 1, "id"));
		fields.add(new GoldenField(3, datetime, 0.0, null, 1, "datetime"));
		fields.add(new GoldenField(2, ms, 0.0, null, 1, "ms"));
		fields.add(new GoldenField(6, 0L, value, null, 1, "value"));
		fields.add(new GoldenField(4, state, 0.0, null, 1, "state"));
		fields.add(new GoldenField(2, quality, 0.0, null, 1, "quality"));
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Response to an archived values read. All four numeric header arguments are 0, and the body
	 * is the five result arrays in the order datetimes, ms, values, states, qualities.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesRespFields(int counts,int[] datetimes,short[] ms,
					double[] values,long[] states,short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Archived values request. count goes into the header. The body is id followed by the begin
	 * and end time, each as seconds then ms.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesFields(int id,int count,int datetime1,
						short ms1,int datetime2,short ms2) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES,0,0,count,1));
		msgAddInt(fields, id, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The array layout is the same as msgGetArchivedValuesRespFields, under the backward message
	 * id.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesBackwardRespFields(
			int[] datetimes, short[] ms, double[] values, long[] states,
			short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();	
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());	
		return fields;
	}

	/**
	 * count comes before id in this parameter list. ms1 and ms2 arrive as int and are cast to
	 * short, which keeps only the low 16 bits: 999 stays 999, but 70000 becomes 4464 (70000 −
	 * 65536).
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesBackwardFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD,0,0,count,1));
		msgAddInt(fields, id, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, (short)ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, (short)ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Coordinate response. The x and y float arrays sit between the ms and qualities arrays.
	 */
	@Override
	public List<GoldenField> msgGetArchivedCoorValuesRespFields(int[] datetimes,short[] ms,float[] x,
										float[] y,short[] qualities){
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms,"ms");
		msgAddFloatArray(fields, x, "x");
		msgAddFloatArray(fields, y, "y");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
		
	}
	
	/**
	 * Coordinate request. count goes into the header, whose last argument is 1.
	 */
	@Override
	public List<GoldenField> msgGetArchivedCoorValuesFields(int count,int id,int datetime1,short ms1,
										int datetime2,short ms2){
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES,0,0,count,1));
		msgAddInt(fields, id, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2, "ms2");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Backward coordinate response. count goes into the header as its third numeric argument, and
	 * the last argument is 0.
	 */
	@Override
	public List<GoldenField> msgGetArchivedCoorValuesBackwardRespFields(int count ,int[] datetimes,short[] ms,
										float[] x,float[] y,short[] qualities){
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,0,0,count,0));
		msgAddIntArray(fields, datetimes, "datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddFloatArray(fields, x,"x");
		msgAddFloatArray(fields, y, "y");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Backward coordinate request. The last header argument is 0, while the forward request
	 * msgGetArchivedCoorValuesFields passes 1.
	 */
	@Override
	public List<GoldenField> msgGetArchivedCoorValuesBackwardFields(int count,int id,int datetime1,
									short ms1,int datetime2,short ms2){
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,0,0,count,0));
		msgAddInt(fields, id, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2, "ms2");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * The bath argument is written as one int under the label "batch". It is the only body field.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesBatchCountRespFields(int bath) {
		List<GoldenField> fields=new ArrayList<GoldenField>();	
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,0,0,0,1));		
		msgAddInt(fields, bath, "batch");
		fields.add(getMsgTail());	
		return fields;
	}

	/**
	 * Request covering a time range for id. The header's third numeric argument is 0 here; the
	 * range is carried in the body.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesBatchCountFields(int id, int datetime1, short ms1, int datetime2, short ms2) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,0,0,0,1));
		msgAddInt(fields, id, "id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1, "ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields, ms2,"ms2");
        fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The body holds only id. count goes into the header.
	 */
	@Override
	public List<GoldenField> msgGetNextArchivedValuesFields(int count, int id) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,0,0,count,1));
		msgAddInt(fields, id, "id");		
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * The header's first numeric argument is 1, the other three are 0. The body is the five result
	 * arrays.
	 */
	@Override
	public List<GoldenField> msgGetNextArchivedValuesRespFields(int count,int[] datetimes, short[] ms,
			double[] values, long[] states, short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,1,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Response template. Every body field is a zero placeholder, in the order datetime, ms, x, y,
	 * quality. The int 0 passed to msgAddFloat is widened to 0.0f.
	 */
	@Override
	public List<GoldenField> msgGetSingleCoorValueRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE,0,0,0,1));
		msgAddInt(fields, 0,"datetime");
		msgAddShort(fields, (short) 0,"ms");
		msgAddFloat(fields, 0,"x");
		msgAddFloat(fields, 0,"y");
		msgAddShort(fields, (short) 0,"quality");	
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Request for one coordinate value: id, mode, then the moment as seconds and ms.
	 */
	@Override
	public List<GoldenField> msgGetSingleCoorValueFields(int id, int mode, int datetime, short ms) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE,0,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, mode,"mode");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields, ms, "ms");
		fields.add(getMsgTail());	
		return fields;
	}
	
	/**
	 * Blob response template. Only blob comes from the caller, and the time and quality fields are
	 * zero. msgAddBytes1 writes the blob with the two labels "len" and "blob".
	 */
	@Override
	public List<GoldenField> msgGetSingleBlobValueRespFields(byte[] blob) {
		List<GoldenField> fields=new ArrayList<GoldenField>();	
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE,1,0,0,1));
		msgAddInt(fields, 0,"datetime");
		msgAddShort(fields, (short) 0,"ms");
		msgAddBytes1(fields, blob,"len","blob");
		msgAddShort(fields, (short) 0,"quality");	
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * len goes into the header as its third numeric argument, widened from short to int. The body
	 * is id, mode, datetime, ms.
	 */
	@Override
	public List<GoldenField> msgGetSingleBlobValueFields(short len,int id, int mode, int datetime, short ms) {		
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE,0,0,len,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, mode,"mode");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields, ms, "ms");	
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Timed values response. It has no time arrays, only values, states and qualities, with all
	 * header numbers 0.
	 */
	@Override
	public List<GoldenField> msgGetTimedValuesRespFields(double[] values,long[] states, short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_TIMED_VALUES,0,0,0,0));
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Timed values request. count is passed to the header twice, and id is followed by the arrays
	 * of requested times and ms.
	 */
	@Override
	public List<GoldenField> msgGetTimedValuesFields(int count,int id, int[] datetime, short[] ms) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_TIMED_VALUES,0,0,count,count));
		msgAddInt(fields, id,"id");
		msgAddIntArray(fields, datetime,"datetimes");
		msgAddShortArray(fields, ms, "ms");	
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Coordinate form of the timed response. count goes into the header, followed by the x, y and
	 * qualities arrays.
	 */
	@Override
	public List<GoldenField> msgGetTimedCoorValuesRespFields(int count, float[] x, float[] y,short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();	
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_TIMED_COOR_VALUES,0,0,count,0));
		msgAddFloatArray(fields, x, "x");
		msgAddFloatArray(fields, y, "y");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Coordinate form of msgGetTimedValuesFields, with the same order and the same count handling.
	 */
	@Override
	public List<GoldenField> msgGetTimedCoorValuesFields(int count, int id,int[] datetime, short[] ms) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_TIMED_COOR_VALUES,0,0,count,count));
		msgAddInt(fields, id,"id");
		msgAddIntArray(fields, datetime,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Interpolated values response. All header numbers are 0, followed by the five result arrays.
	 */
	@Override
	public List<GoldenField> msgGetInterPoValuesRespFields(int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_INTERPO_VALUES,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states,"values");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Interpolation request. count goes into the header, and the body is id and the time range.
	 */
	@Override
	public List<GoldenField> msgGetInterPoValuesFields(int count, int id, int datetime1, short ms1,int datetime2, short ms2) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_INTERPO_VALUES,0,0,count,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime1, "datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2, "datetime2");
		msgAddShort(fields,ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Interval values response. All header numbers are 0, followed by the five result arrays.
	 */
	@Override
	public List<GoldenField> msgGetIntervalValuesRespFields(int count,int[] datetimes, short[] mss, double[] values,
			long[] states, short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_INTERVAL_VALUES,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, mss, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states,"values");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Interval request. It has a single start time, sent after id and a long interval.
	 */
	@Override
	public List<GoldenField> msgGetIntervalValuesFields(int count, int id, long interval, int datetime, short ms) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_INTERVAL_VALUES,0,0,count,1));
		msgAddInt(fields, id,"id");
		msgAddLong(fields, interval,"interval");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields, ms,"ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Filtered archive response. All header numbers are 0, and the body is the five result arrays.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesFiltRespFields(int count, int[] datetimes,
			short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Filtered archive request. The header's first numeric argument is 1. The filter string is
	 * appended last by msgAddString under the labels "len" and "filter". Its
	 * UnsupportedEncodingException passes to the caller.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesFiltFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT,1,0,count,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime1,"datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2,"datetime2");
		msgAddShort(fields, ms2,"m2");
		msgAddString(fields, filter,"len", "filter");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Filtered summary response template. It has zero times and zero doubles in the same order as
	 * the summary response.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_FILT,0,0,0,1));
		msgAddInt(fields, 0,"datetime1");
		msgAddShort(fields, (short) 0,"ms1");
		msgAddInt(fields, 0,"datetime2");
		msgAddShort(fields, (short) 0,"ms2");
		msgAddDouble(fields, 0,"max");
		msgAddDouble(fields, 0,"min");
		msgAddDouble(fields, 0,"total");
		msgAddDouble(fields, 0,"calc");
		msgAddDouble(fields, 0,"power");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Filtered summary request. The layout is the summary request plus the filter string.
	 * UnsupportedEncodingException passes to the caller.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltFields(int id, int datetime1,short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_FILT,1,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime1,"datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2,"datetime2");
		msgAddShort(fields, ms2,"m2");
		msgAddString(fields, filter,"len", "filter");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same zero template as msgGetSummaryFiltRespFields, with a long count of 0 after power.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltExRespFields() {	
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_FILT_EX,0,0,0,1));
		msgAddInt(fields, 0,"datetime1");
		msgAddShort(fields, (short)0,"ms1");
		msgAddInt(fields, 0,"datetime2");
		msgAddShort(fields, (short)0,"ms2");
		msgAddDouble(fields, 0,"max");
		msgAddDouble(fields, 0,"min");
		msgAddDouble(fields, 0,"total");
		msgAddDouble(fields, 0,"calc");
		msgAddDouble(fields, 0,"power");
		msgAddLong(fields, 0,"count");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same layout as msgGetSummaryFiltFields, under MSG_SUMMARY_FILT_EX.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltExFields(int id, int datetime1,short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_FILT_EX,1,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime1,"datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2,"datetime2");
		msgAddShort(fields, ms2,"m2");
		msgAddString(fields, filter,"len", "filter");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Batch filtered summary response. All header numbers are 0, followed by ten arrays that end
	 * with errors.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltInBatchesRespFields(
			int count, int[] datetimes1,short[] ms1_ret, int[] datetimes2, 
			short[] ms2_ret, double[] max_values, double[] min_values, 
			double[] total_values, double[] calc_avgs, double[] power_avgs,int[] errors) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES,0,0,0,0));
		msgAddIntArray(fields, datetimes1,"datetimes1");
		msgAddShortArray(fields, ms1_ret,"ms1");
		msgAddIntArray(fields, datetimes2,"datetimes2");
		msgAddShortArray(fields, ms2_ret,"ms2");
		msgAddDoubleArray(fields, max_values, "maxs");
		msgAddDoubleArray(fields, min_values, "mins");
		msgAddDoubleArray(fields, total_values, "totals");
		msgAddDoubleArray(fields, calc_avgs, "calcs");
		msgAddDoubleArray(fields, power_avgs, "powers");
		msgAddIntArray(fields, errors,"errors");	
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Unlike the other filter builders, this method catches UnsupportedEncodingException itself.
	 * It prints the stack trace and returns the list as built before the exception, without the
	 * tail.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltInBatchesFields(
			int count, int id, long interval, int datetime1,
			short ms1, int datetime2, short ms2, String filter) {
		// fields is assigned before any call that can throw, so the method never returns null.
		List<GoldenField> fields=null;
		try {
			fields = new ArrayList<GoldenField>();
			fields.addAll(getMsgHeader(GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES,1,0,count,1));
			msgAddInt(fields, id,"id");
			msgAddLong(fields, interval,"interval");
			msgAddInt(fields,datetime1,"datetime1");
			msgAddShort(fields, ms1,"ms1");
			msgAddInt(fields, datetime2,"datetime2");
			msgAddShort(fields, ms2,"m2");
			msgAddString(fields, filter,"len", "filter");
			fields.add(getMsgTail());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return fields;
	}
	
	/**
	 * Built from the inherited msgCommonRespFields with the message id and two zeros, then copied
	 * into a new list. No header or tail is added here.
	 */
	@Override
	public List<GoldenField> msgUpdateValueRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_UPDATE_VALUE,0,0));
		return fields;
	}

	/**
	 * Update request. The header's first numeric argument is 0, unlike the put requests, which
	 * pass 1. The body is id, time, value, state, quality.
	 */
	@Override
	public List<GoldenField> msgUpdateValueFields(int id, int datetime, short ms, double value, long state, short quality ) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_VALUE,0,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields,ms,"ms");
		msgAddDouble(fields, value,"value");
		msgAddLong(fields, state,"state");
		msgAddShort(fields, quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Common response for a coordinate update, built through msgCommonRespFields.
	 */
	@Override
	public List<GoldenField> msgUpdateCoorValueRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_UPDATE_COOR_VALUE,0,0));
		return fields;
	}

	/**
	 * Coordinate update request. x and y are written as floats between ms and quality.
	 */
	@Override
	public List<GoldenField> msgUpdateCoorValueFields(int id, int datetime,short ms, float x, float y, short quality) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_COOR_VALUE,0,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields,ms,"ms");
		msgAddFloat(fields, x,"x");
		msgAddFloat(fields, y, "y");
		msgAddShort(fields,quality, "quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Common response for removing one value.
	 */
	@Override
	public List<GoldenField> msgRemoveValueRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_REMOVE_VALUE,0,0));
		return fields;
	}

	/**
	 * Remove request. id and one moment identify the value.
	 */
	@Override
	public List<GoldenField> msgRemoveValueFields(int id, int datetime, short ms) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_VALUE,0,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields,ms,"ms");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The count is added as a GoldenField directly after the header rather than through msgAddInt.
	 */
	@Override
	public List<GoldenField> msgRemoveValuesRespFields(int count) {
		List<GoldenField> rfields=new ArrayList<GoldenField>();
		rfields.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_VALUES,0,0,0,1));
		rfields.add(new GoldenField(3, count, 0.0, null, 1, "count"));
		rfields.add(getMsgTail());
		return rfields;
	}
	
	/**
	 * The *_temp arguments are written under the labels datetime1, ms1, datetime2 and ms2.
	 */
	@Override
	public List<GoldenField> msgRemoveValuesFields(int id, int date1_temp, short ms1_temp, int date2_temp, short ms2_temp ) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_VALUES,0,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, date1_temp,"datetime1");
		msgAddShort(fields,ms1_temp,"ms1");
		msgAddInt(fields, date2_temp,"datetime2");
		msgAddShort(fields, ms2_temp,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Common response for a single coordinate put.
	 */
	@Override
	public List<GoldenField> msgPutSingleCoorValueRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE,0,0));
		return fields;
	}

	/**
	 * Coordinate put. The header's first numeric argument is 1, the same as the other single puts.
	 */
	@Override
	public List<GoldenField> msgPutSingleCoorValueFields(int id, int datetime, short ms, float x, float y, short quality) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE,1,0,0,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields, ms,"ms");
		msgAddFloat(fields, x,"x");
		msgAddFloat(fields,y,"y");
		msgAddShort(fields, quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Common response for a single blob put.
	 */
	@Override
	public List<GoldenField> msgPutSingleBlobValueRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE,0,0));
		return fields;
	}

	/**
	 * Blob put. len goes into the header as its third numeric argument. msgAddBytes1 adds the blob
	 * between ms and quality.
	 */
	@Override
	public List<GoldenField> msgPutSingleBlobValueFields(short len,int id, int datetime, short ms, byte[] blob, short quality) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE,1,0,len,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime,"datetime");
		msgAddShort(fields,ms,"ms");
		msgAddBytes1(fields, blob,"len", "blob");
		msgAddShort(fields, quality,"quality");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Response to the batch put. All header numbers are 0, and only the errors array follows.
	 */
	@Override
	public List<GoldenField> msgPutArchivedValuesRespFields(int count,int[] errors) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_VALUES,0,0,0,0));
		msgAddIntArray(fields, errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Batch put. The header gets 1 and then count twice, and the six arrays follow, one helper
	 * call each.
	 */
	@Override
	public List<GoldenField> msgPutArchivedValuesFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values,long[] states,short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_VALUES, 1, 0, count, count)) ;
		msgAddIntArray(fields, ids,"ids");
		msgAddIntArray(fields,datetimes,"datetimes");
		msgAddShortArray(fields,ms,"ms");
		msgAddDoubleArray(fields,values,"values");
		msgAddLongArray(fields,states,"states");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Response to the coordinate batch put. Only the errors array follows the header.
	 */
	@Override
	public List<GoldenField> msgPutArchivedCoorValuesRespFields(int[] errors) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES,0,0,0,0));
		msgAddIntArray(fields, errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Coordinate batch put. count is passed to the header twice. The x and y float arrays are
	 * appended under the labels "values" and "states".
	 */
	@Override
	public List<GoldenField> msgPutArchivedCoorValuesFields(int count,
			int[] ids, int[] datetimes, short[] ms, float[] x, float[] y,
			short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES, 1, 0, count, count)) ;
		msgAddIntArray(fields, ids,"ids");
		msgAddIntArray(fields,datetimes,"datetimes");
		msgAddShortArray(fields,ms,"ms");
		msgAddFloatArray(fields,x,"values");
		msgAddFloatArray(fields,y,"states");
		msgAddShortArray(fields,qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Flush response template. The header's first numeric argument is 1, and the body is one int
	 * count of 0.
	 */
	@Override
	public List<GoldenField> msgFlushArchivedValuesRespFields() {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_FLUSH_ARCHIVED_VALUES,1,0,0,1));
		msgAddInt(fields,0,"count");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Flush request. id is the only body field.
	 */
	@Override
	public List<GoldenField> msgFlushArchivedValuesFields(int id) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_FLUSH_ARCHIVED_VALUES,0,0,0,1));
		msgAddInt(fields, id,"id");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Blob archive response. The datetimes and ms arrays come before the blobs, which
	 * msgAddBytesArray writes with the labels "lens" and "blobs", and qualities come last.
	 */
	@Override
	public List<GoldenField> msgGetArchivedBlobValuesRespFields(int count ,byte[][] blobs, int[] datetimes, short[] ms, short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES,0,0,0,0));
		msgAddIntArray(fields,datetimes,"datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddBytesArray(fields, blobs, "lens","blobs");
		msgAddShortArray(fields, qualities, "qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The header's third numeric argument is singleBlobCount multiplied by count, for example 256
	 * and 4 give 1024. count itself is the fourth argument.
	 */
	@Override
	public List<GoldenField> msgGetArchivedBlobValuesFields(int count ,int id, int singleBlobCount, short[] lens, int datetime1, short ms1, int datetime2, short ms2) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES,0,0,singleBlobCount*count,count));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime1,"datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2,"datetime2");
		msgAddShort(fields, ms2,"ms2");	
		// Overwrites every element of the caller's lens array with singleBlobCount cast to short,
		// so the caller sees the change. The array's length, not count, decides how many entries
		// are written.
		for(int i=0;i<lens.length;i++){
			lens[i]=(short)singleBlobCount;
		}
		msgAddShortArray(fields, lens,"lens");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Datetime values response. It ends with an int type of 0 after qualities.
	 */
	@Override
	public List<GoldenField> msgGetArchivedDatetimeValuesRespFields(int[] datetimes,short[] ms,double[] values,
									long[] states,short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES,0,0,0,0));
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms,"ms");
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities,"qualities");
		msgAddInt(fields, 0,"type");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Datetime values request. count goes into the header, and the body is id and the time range.
	 */
	@Override
	public List<GoldenField> msgGetArchivedDatetimeValuesFields(int count, int id,int datetime1,short ms1,int datetime2,short ms2) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES,0,0,count,1));
		msgAddInt(fields, id,"id");
		msgAddInt(fields, datetime1,"datetime1");
		msgAddShort(fields, ms1,"ms1");
		msgAddInt(fields, datetime2,"datetime2");
		msgAddShort(fields,ms2,"ms2");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Response to the datetime batch put. Only the errors array follows the header.
	 */
	@Override
	public List<GoldenField> msgPutArchivedDatetimeValuesRespFields(int count, int[] errors) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,0,0,0,0));
		msgAddIntArray(fields, errors,"errors");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Datetime batch put. The header gets 1 and then count twice, with the same array order as
	 * msgPutArchivedValuesFields.
	 */
	@Override
	public List<GoldenField> msgPutArchivedDatetimeValuesFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values,long[] states,short[] qualities) {
		List<GoldenField> fields=new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,1,0,count,count));
		msgAddIntArray(fields, ids,"ids");
		msgAddIntArray(fields, datetimes,"datetimes");
		msgAddShortArray(fields, ms,"ms");
		msgAddDoubleArray(fields, values,"values");
		msgAddLongArray(fields, states,"states");
		msgAddShortArray(fields, qualities,"qualities");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Produces the same fields in the same order as msgPutBlobArchivedFields for the same
	 * arguments.
	 */
	@Override
	public List<GoldenField> msgPutArchivedBlobValuesFields(int totalCount,
			int count, int[] ids, int[] datetimesVal, short[] msVal,
			byte[][] blobs, short[] qualities) {
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, 0, 0, totalCount, count)) ;	
		msgAddIntArray(list, ids, "ids");
		msgAddIntArray(list, datetimesVal, "datetimes");
		msgAddShortArray(list, msVal, "ms");
		msgAddBytesArray(list, blobs, "lens","blobs");	
		msgAddShortArray(list, qualities, "qualities");		
		list.add(getMsgTail()) ;
		return list ;
	}
	
	/**
	 * Produces the same fields as msgPutBlobArchivedRespFields: ret, count and size go into the
	 * header, followed by errors.
	 */
	@Override
	public List<GoldenField> msgPutArchivedBlobValuesRespFields(int ret,
			int count, int size, int[] errors) {	
		final List<GoldenField> list = new ArrayList<GoldenField>() ;
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES, 0, ret, count, size)) ;
		msgAddIntArray(list, errors, "errors");	
		list.add(getMsgTail()) ;
		return list ;
	}
}
