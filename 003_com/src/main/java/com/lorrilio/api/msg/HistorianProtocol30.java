/*
 * Builds the field lists for historian requests and replies. Most methods copy their arguments
 * into a generated DatagramHistorian protobuf builder and serialize the packet to bytes. They then
 * return header fields from getMsgHeader2 or getMsgHeader, the bytes handed to msgAddBytes under
 * the names len and buf_data, and a closing field from getMsgTail. Where getMsgHeader2 is given a
 * payload, the packet is serialized first, because its byte length is that call's last argument.
 * Date arguments are split into seconds and milliseconds by DateUtil, whose ParseException passes
 * to the caller; the lazily created singleton is the only shared state, and every call fills a
 * fresh list.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.HistorianAdapter;
import com.lorrilio.api.protocol.DatagramHistorian;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Overrides the HistorianAdapter builders with versions whose payload is a serialized
 * DatagramHistorian packet. Code outside the class reaches it through getInstance, since the
 * constructor is private.
 */
public class HistorianProtocol30 extends HistorianAdapter{

	
	/**
	 * Private so that instances come only from getInstance. The class declares no instance fields,
	 * so each builder works from its arguments alone.
	 */
	private HistorianProtocol30() {
	}
	
	/**
	 * Lazily created shared instance. It is null until the first getInstance call, and nothing in
	 * this class resets it afterwards.
	 */
	private  static HistorianProtocol30 historianProtocol=null;
	/**
	 * synchronized makes the null check and the assignment a single step. Two threads calling at
	 * once therefore get the same object. Later calls still take the lock but only return the
	 * stored instance.
	 */
	public  static synchronized HistorianProtocol30 getInstance() {
        if (historianProtocol == null) {
        	historianProtocol = new HistorianProtocol30();
        }
        return historianProtocol;
	}
	
	/**
	 * Builds a put-single-datetime-value request. It is framed with MSG_PUT_SINGLE_DATETIME_VALUE
	 * and header arguments 0, 0, 0, 1 plus the payload length.
	 */
	@Override
	public  List<GoldenField> msgPutSingleDatetimeValueFields(int id, Date date,  short ms, long state, short quality,long value) throws ParseException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_put_single_datetime_value.Builder builder=DatagramHistorian.datagram_put_single_datetime_value.newBuilder();
		// Only the seconds part is taken from date. The millisecond field comes from the separate
		// ms argument, not from date. A ParseException from DateUtil ends the call before any
		// field is added to the list.
		int datetimes=DateUtil.getSecond(date);
		builder.setId(id);
		builder.setDatetime(datetimes);
		builder.setMillisecond(ms);
		builder.setValue(state);
		builder.setState(value*1000);
		builder.setQuality(quality);
		DatagramHistorian.datagram_put_single_datetime_value _packet=builder.build();
		// Serialization must happen before the header call, because getMsgHeader2 takes bts.length
		// as its last argument.
		byte[] bts = _packet.toByteArray();

		// Header fields come first, then the payload fields, then the tail; most builders below
		// keep this order.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE, 0, 0, 0, 1, bts.length);
		fields.addAll(headerFields);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	@Override
	public  List<GoldenField> msgPutSingleDatetimeValueRespFilds() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE, 0, 0, 0, 1,0));
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Unlike the datetime variant, this one takes the datetime already as an int and the value as
	 * a double. All six arguments are copied unchanged into the packet. The fourth header argument
	 * is 1 here, where the datetime variant passes 0.
	 */
	@Override
	public  List<GoldenField> msgPutSingleValueFields(int id, int datetime, short ms, double value, long state, short quality) throws ParseException {
		List<GoldenField> fields = new ArrayList<GoldenField>();		
		DatagramHistorian.datagram_put_single_value.Builder builder=DatagramHistorian.datagram_put_single_value.newBuilder();
		builder.setId(id);
		builder.setDatetime(datetime);
		builder.setMillisecond(ms);
		builder.setValue(value);
		builder.setState(state);
		builder.setQuality(quality);
		DatagramHistorian.datagram_put_single_value _packet=builder.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SINGLE_VALUE, 0, 0, 1, 1,bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Serializes a response packet on which no setter is called. It is framed under
	 * MSG_PUT_SINGLE_VALUE with the same header arguments as the request built above.
	 */
	@Override
	public  List<GoldenField> msgPutSingleValueRespFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_put_single_value_resp.Builder builder=DatagramHistorian.datagram_put_single_value_resp.newBuilder();
		DatagramHistorian.datagram_put_single_value_resp _packet=builder.build();
		byte[] bts = _packet.toByteArray();	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SINGLE_VALUE, 0, 0, 1, 1,bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * count does not enter the packet; it becomes the fourth header argument. Each end of the
	 * range goes in as a separate seconds field and millisecond field, e.g. begin 1000 s and 250
	 * ms set two fields.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedCoorValuesBackwardFields(int count,int id, int datetime1, short ms1, int datetime2, short ms2) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_coor_values_backward.Builder build=DatagramHistorian.datagram_get_archived_coor_values_backward.newBuilder();
		  
		build.setId(id);
		build.setBeginDatetime(datetime1);
		build.setBeginMillisecond(ms1);
		build.setEndDatetime(datetime2);
		build.setEndMillisecond(ms2);
		DatagramHistorian.datagram_get_archived_coor_values_backward _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Coordinate reply framed under the request's message id, with count again in the fourth
	 * header argument.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedCoorValuesBackwardRespFields(int count,int[] datetimes, short[] ms, float[] x, float[] y, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_coor_values_backward_resp.Builder build=DatagramHistorian.datagram_get_archived_coor_values_backward_resp.newBuilder();
		
		DatagramHistorian.datagram_get_archived_coor_values_backward_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * A null beginTime or endTime leaves that bound at 0 seconds and 0 milliseconds, so the packet
	 * carries zeros for it. Example: a null beginTime with a non-null endTime gives begin 0/0 and
	 * an end taken from DateUtil.
	 */
	@Override
	public  List<GoldenField> msgArchivedValuesCountFields(int id, Date beginTime,Date endTime ) throws ParseException {
		// Defaults kept when the matching Date is null.
		int  datetime1 = 0;
		short ms1  = 0;
		int datetime2 = 0;
		short ms2 = 0;
		if(beginTime!=null)
		{
			 datetime1 =DateUtil.getSecond(beginTime);
			 ms1 =DateUtil.getMilSecond(beginTime);
		}
		if(endTime!=null)
    	{
    		 datetime2 = DateUtil.getSecond(endTime);
    		 ms2 = DateUtil.getMilSecond(endTime);
    	}
		List<GoldenField> list=new ArrayList<GoldenField>();
		DatagramHistorian.datagram_archived_values_count.Builder builder=DatagramHistorian.datagram_archived_values_count.newBuilder();
		builder.setId(id);
		builder.setBeginDatetime(datetime1);
		builder.setBeginMillisecond(ms1);
		builder.setEndDatetime(datetime2);
		builder.setEndMillisecond(ms2);
		DatagramHistorian.datagram_archived_values_count _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		// The count-style header arguments here are 0, 0, 0, 1; only the message id and the
		// payload length vary.
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT, 0, 0, 0, 1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
  	 	list.add(getMsgTail());
  	 	return list;
	}
	
	/**
	 * Same null handling and layout as msgArchivedValuesCountFields. Only the packet type and the
	 * MSG_ARCHIVED_VALUES_REAL_COUNT id differ.
	 */
	@Override
	public  List<GoldenField> msgArchivedValuesRealCountFields(int id, Date beginTime,Date endTime ) throws ParseException {
		int  datetime1 = 0;
		short ms1  = 0;
		int datetime2 = 0;
		short ms2 = 0;
		// Each bound is converted only when present; DateUtil is never called with a null Date
		// here.
		if(beginTime!=null)
		{
			 datetime1 =DateUtil.getSecond(beginTime);
			 ms1 =DateUtil.getMilSecond(beginTime);
		}
		if(endTime!=null)
    	{
    		 datetime2 = DateUtil.getSecond(endTime);
    		 ms2 = DateUtil.getMilSecond(endTime);
    	}
		List<GoldenField> list=new ArrayList<GoldenField>();
		DatagramHistorian.datagram_archived_values_real_count.Builder builder=DatagramHistorian.datagram_archived_values_real_count.newBuilder();
		builder.setId(id);
		builder.setBeginDatetime(datetime1);
		builder.setBeginMillisecond(ms1);
		builder.setEndDatetime(datetime2);
		builder.setEndMillisecond(ms2);
		DatagramHistorian.datagram_archived_values_real_count _packet=builder.build();
		byte[] bts=_packet.toByteArray();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT, 0, 0, 0, 1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
  	 	list.add(getMsgTail());
  	 	return list;
	}
	/**
	 * The parameter order is id then count, the reverse of the backward and filtered variants.
	 * Callers must match it, because both are ints and the compiler cannot catch a swap. count
	 * reaches only the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedValuesFields(int id, int count, int  begin_datetime, short begin_ms,  int end_datetime, short end_ms) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values.Builder build=DatagramHistorian.datagram_get_archived_values.newBuilder();
		build.setId(id);
		build.setBeginDatetime(begin_datetime);
		build.setBeginMillisecond(begin_ms);
		build.setEndDatetime(end_datetime);
		build.setEndMillisecond(end_ms);
		DatagramHistorian.datagram_get_archived_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES, 0, 0, count, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Reply framed with 0 as the fourth header argument, not count.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedValuesRespFields(int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_resp.Builder build=DatagramHistorian.datagram_get_archived_values_resp.newBuilder();
		DatagramHistorian.datagram_get_archived_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES, 0, 0, 0, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Copies the timestamps into boxed lists for the repeated fields. Neither array is
	 * null-checked, so both must be non-null, or the for-each loops throw NullPointerException.
	 * The array lengths are not compared with each other or with count.
	 */
	@Override
	public  List<GoldenField> msgGetTimedValuesFields(int count,int id,  int[] datetimes,  short[] ms) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		List<Integer> listDate=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		for (int dt: datetimes) {
			listDate.add(dt);
		}
		for (int m: ms) {
			// The cast widens each short to int, keeping its sign, since the repeated millisecond
			// field takes Integer values.
			listMs.add((int) m);
		}
		
		DatagramHistorian.datagram_get_timed_values.Builder builder=DatagramHistorian.datagram_get_timed_values.newBuilder();
		builder.setId(id);
		builder.addAllDatetimes(listDate);
		builder.addAllMilliseconds(listMs);
		DatagramHistorian.datagram_get_timed_values _packet=builder.build();
		byte[] bts = _packet.toByteArray();
		// count appears only here, as the fourth header argument; the packet itself carries just
		// the id and the two lists.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMED_VALUES, 0, 0, count, 1,bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Reply framed with 0 as the fourth header argument and the length of a packet on which no
	 * setter is called.
	 */
	@Override
	public  List<GoldenField> msgGetTimedValuesRespFields(double[] values, long[] states, short[] qualities) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_timed_values_resp.Builder builder=DatagramHistorian.datagram_get_timed_values_resp.newBuilder();
		DatagramHistorian.datagram_get_timed_values_resp _packet=builder.build();
		byte[] bts = _packet.toByteArray();	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMED_VALUES, 0, 0, 0, 1,bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * ret becomes the third header argument, the slot the request builders fill with 0.
	 */
	@Override
	public List<GoldenField> msgGetSingleValueRespFields(int ret ,int datetime, int ms, int value, int state, int quality) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_single_value_resp.Builder build=DatagramHistorian.datagram_get_single_value_resp.newBuilder();
	
	
			
		DatagramHistorian.datagram_get_single_value_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_VALUE, 0, ret, 0, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * date is split by DateUtil before anything else is built. A ParseException therefore leaves
	 * no partly built list. mode is copied as given.
	 */
	@Override
	public  List<GoldenField> msgGetSingleValueFields(int id, Date date, int mode) throws ParseException {
		int  datetimes=DateUtil.getSecond(date);
		short  ms=DateUtil.getMilSecond(date);
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_single_value.Builder build=DatagramHistorian.datagram_get_single_value.newBuilder();
		build.setId(id);
		build.setMode(mode);
		build.setDatetime(datetimes);
		build.setMillisecond(ms);
		DatagramHistorian.datagram_get_single_value _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_VALUE, 0, 0, 0, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Copies the range bounds and the five summary figures into the reply packet. ret goes into
	 * the third header argument.
	 */
	@Override
	public List<GoldenField> msgSummaryRespFields(int ret,int datetime1,  short ms1,  int datetime2, short ms2, double max, double min, double total,  double calc, double power) {
		
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_resp.Builder build=DatagramHistorian.datagram_summary_resp.newBuilder();
		build.setBeginDatetime(datetime1);
		build.setBeginMillisecond(ms1);
		build.setEndDatetime(datetime2);
		build.setEndMillisecond(ms2);
		build.setMaxValue(max);
		build.setMinValue(min);
		build.setTotolValue(total);
		build.setCalcAvg(calc);	
		build.setPowerAvg(power);
		DatagramHistorian.datagram_summary_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY, 0, ret, 0, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * interval is a long here and goes straight into the packet. count is used only as the fourth
	 * header argument.
	 */
	@Override
	public List<GoldenField> msgSummaryInBatchField(int id, int count, long interval, int beginDateTime, short beginMS, int endDateTime, short endMS)  {
		
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_in_batches.Builder build=DatagramHistorian.datagram_summary_in_batches.newBuilder();
		build.setId(id);
		build.setInterval(interval);
		build.setBeginDatetime(beginDateTime);
		build.setBeginMillisecond(beginMS);
		build.setEndDatetime(endDateTime);
		build.setEndMillisecond(endMS);
		DatagramHistorian.datagram_summary_in_batches _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY_IN_BATCHES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * ret and count go into the third and fourth header arguments of a reply packet on which no
	 * setter is called.
	 */
	@Override
	public List<GoldenField> msgSummaryInBatchRespFields(int ret,int count,int[] datetimes1, short[] ms1_ret, int[] datetimes2, short[] ms2_ret, double[] max_values, double[] min_values, double[] total_values, double[] calc_avgs, double[] power_avgs, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_in_batches_resp.Builder build=DatagramHistorian.datagram_summary_in_batches_resp.newBuilder();
		DatagramHistorian.datagram_summary_in_batches_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY_IN_BATCHES, 0, ret, count, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * The id, interval and range go into the packet; count only into the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetPlotValuesFields(int id, int interval, int count, int  beginDatetime, short beginMS, int  endDatetime, short endMS) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_plot_values.Builder build=DatagramHistorian.datagram_get_plot_values.newBuilder();
		build.setId(id);
		build.setInterval(interval);
		build.setBeginDatetime(beginDatetime);
		build.setBeginMillisecond(beginMS);
		build.setEndDatetime(endDatetime);
		build.setEndMillisecond(endMS);
		DatagramHistorian.datagram_get_plot_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_PLOT_VALUES, 0, 0, count, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * count is passed as both the fourth and the fifth header argument; most builders pass 1 in
	 * the fifth.
	 */
	@Override
	public  List<GoldenField> msgGetPlotValuesRespFields(int ret,int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_plot_values_resp.Builder build=DatagramHistorian.datagram_get_plot_values_resp.newBuilder();
		DatagramHistorian.datagram_get_plot_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_PLOT_VALUES, 0, ret, count, count,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Builds a cross-section request from parallel id and timestamp arrays. A null or empty array
	 * leaves its repeated field empty instead of throwing.
	 */
	@Override
	public List<GoldenField> msgGetCrossSectionValuesFields(int mode, int count, int[] ids, int[] datetimes, short[] ms) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_cross_section_values.Builder build=DatagramHistorian.datagram_get_cross_section_values.newBuilder();
		List<Integer> listIds=new ArrayList<Integer>();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		// The if guards only the loop that follows it. Skipping the loop leaves listIds empty, and
		// addAllIds then adds nothing.
		if(ids!=null &&ids.length>0)
		for (int id : ids) {
			listIds.add(id);
		}
		if(datetimes!=null &&datetimes.length>0)
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		if(ms!=null &&ms.length>0)
			for (int m : ms) {
				listMs.add((int) m);
			}
		build.setMode(mode);
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		DatagramHistorian.datagram_get_cross_section_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		// count is not checked against the array lengths; it goes only to the fourth header
		// argument.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Only datetimes and ms are copied here, each behind the same null-or-empty guard as the
	 * request. ret and count fill the third and fourth header arguments.
	 */
	@Override
	public  List<GoldenField> msgGetCrossSectionValuesRespFields(int ret,int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_cross_section_values_resp.Builder build=DatagramHistorian.datagram_get_cross_section_values_resp.newBuilder();
		List<Integer> listErrors=new ArrayList<Integer>();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		List<Double> listValues=new ArrayList<Double>();
		List<Long> listStates=new ArrayList<Long>();
		List<Integer> listQualites=new ArrayList<Integer>();
		
		if( datetimes!=null &&datetimes.length>0)
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		if( ms!=null &&ms.length>0)
			for (int m : ms) {
				listMs.add((int) m);
			}

		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		build.addAllErrors(listErrors);
		DatagramHistorian.datagram_get_cross_section_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES, 0, ret, count, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Single-range summary request: id and both bounds into the packet, with header arguments 0,
	 * 0, 0, 1.
	 */
	@Override
	public List<GoldenField> msgSummaryFields(int id, int datetime1,  short ms1,  int datetime2, short ms2) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary.Builder build=DatagramHistorian.datagram_summary.newBuilder();
		build.setId(id);
		build.setBeginDatetime(datetime1);
		build.setBeginMillisecond(ms1);
		build.setEndDatetime(datetime2);
		build.setEndMillisecond(ms2);
		DatagramHistorian.datagram_summary _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY, 0, 0, 0, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Each input array is copied independently behind its own null-or-empty guard, so a missing
	 * array yields an empty repeated field. Lengths are not compared with each other or with
	 * count.
	 */
	@Override
	public  List<GoldenField> msgPutArchivedValuesFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		List<Integer> listIds=new ArrayList<Integer>();
		DatagramHistorian.datagram_put_archived_values.Builder build=DatagramHistorian.datagram_put_archived_values.newBuilder();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		List<Double> listValues=new ArrayList<Double>();
		List<Long> listStates=new ArrayList<Long>();
		List<Integer> listQualites=new ArrayList<Integer>();
		if(ids!=null &&ids.length>0)
			for (int id : ids) {
				listIds.add(id);
			}
		
		if(datetimes!=null &&datetimes.length>0)
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		
		if(ms!=null &&ms.length>0)
			for (int m : ms) {
				listMs.add((int) m);
			}
		// dim ends up as values.length, or 0 when values is null or empty. It replaces the usual 1
		// as the fifth header argument. Example: three values give dim 3.
		int dim=0;
		if(values!=null &&values.length>0)
			for (double vl : values) {
				listValues.add(vl);
				dim++;
			}
		
		if(states!=null &&states.length>0)
			for (long st : states) {
				listStates.add(st);
			}
		
		if(qualities!=null &&qualities.length>0)
			for (int qa : qualities) {
				listQualites.add((int) qa);
			}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		
				
		DatagramHistorian.datagram_put_archived_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		// count comes from the caller unchanged; the header does not derive it from ids.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_VALUES, 0, 0, count, dim,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with count as the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgPutArchivedValuesRespFields(int count, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_put_archived_values_resp.Builder build=DatagramHistorian.datagram_put_archived_values_resp.newBuilder();
		
		DatagramHistorian.datagram_put_archived_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_VALUES, 0, 0, count, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * ms1 and ms2 are ints here, unlike the short millisecond parameters of most range requests.
	 * They go straight into the millisecond setters.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedValuesBackwardFields(int count, int id, int  datetime1, int ms1, int datetime2, int ms2) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_backward.Builder build=DatagramHistorian.datagram_get_archived_values_backward.newBuilder();
		build.setId(id);
		build.setBeginDatetime(datetime1);
		build.setBeginMillisecond(ms1);
		build.setEndDatetime(datetime2);
		build.setEndMillisecond(ms2);
		DatagramHistorian.datagram_get_archived_values_backward _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with header arguments 0, 0, 0, 1.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedValuesBackwardRespFields(int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_backward_resp.Builder build=DatagramHistorian.datagram_get_archived_values_backward_resp.newBuilder();
		DatagramHistorian.datagram_get_archived_values_backward_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD, 0, 0, 0, 1,myByte.length));		
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * The filter text is sent as its GBK-encoded bytes. The charset-name overload of
	 * ByteString.copyFrom declares UnsupportedEncodingException, which this method passes on.
	 */
	@Override
	public  List<GoldenField> msgGetSummaryFiltFields(int id, int beginDate, short beginMs, int endDate, short endMs, String filter) throws UnsupportedEncodingException {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_filt.Builder build=DatagramHistorian.datagram_summary_filt.newBuilder();
		build.setId(id);
		build.setBeginDatetime(beginDate);
		build.setBeginMillisecond(beginMs);
		build.setEndDatetime(endDate);
		build.setEndMillisecond(endMs);
		// Encoding happens here, so a changed charset alters the bytes in the payload and
		// therefore its length.
		build.setFilter(ByteString.copyFrom(filter,"GBK"));	
		DatagramHistorian.datagram_summary_filt _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY_FILT, 0, 0, 0, 1,myByte.length));		
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with 1 as the fourth header argument, where most replies pass 0.
	 */
	@Override
	public  List<GoldenField> msgGetSummaryFiltRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_filt_resp.Builder build=DatagramHistorian.datagram_summary_filt_resp.newBuilder();
		DatagramHistorian.datagram_summary_filt_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY_FILT, 0, 0, 1, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Same GBK filter encoding as msgGetSummaryFiltFields, with count in the fourth header
	 * argument.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedValuesFiltFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2,String filter) throws UnsupportedEncodingException {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_filt.Builder build=DatagramHistorian.datagram_get_archived_values_filt.newBuilder();
		build.setId(id);
		build.setBeginDatetime(datetime1);
		build.setBeginMillisecond(ms1);
		build.setEndDatetime(datetime2);
		build.setEndMillisecond(ms2);
		build.setFilter(ByteString.copyFrom(filter,"GBK"));
		DatagramHistorian.datagram_get_archived_values_filt _packet=build.build();		
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT, 0, 0, count, 1,myByte.length));		
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with 0 as the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedValuesFiltRespFields(int count,int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_filt_resp.Builder build=DatagramHistorian.datagram_get_archived_values_filt_resp.newBuilder();
		DatagramHistorian.datagram_get_archived_values_filt_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT, 0, 0, 0, 1,myByte.length));		
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Builds a blob range request whose lens field is filled from singleBlobCount. The header's
	 * fifth argument is the total count times that size.
	 */
	@Override
	public List<GoldenField> msgGetArchivedBlobValuesFields(int count, int id, int singleBlobCount, short[] lens, int datetime1, short ms1, int datetime2, short ms2) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_blob_values.Builder builder=DatagramHistorian.datagram_get_archived_blob_values.newBuilder();
		List<Integer> sendLens=new ArrayList<Integer>();
		// Only lens.length is read, so lens must be non-null. Each position adds one copy of
		// singleBlobCount. Example: lens {5, 9} with singleBlobCount 16 puts [16, 16] into the
		// packet.
		for (int i = 0; i < lens.length; i++) {
			sendLens.add(singleBlobCount);
		}
		builder.addAllLens(sendLens);
		builder.setId(id);
		builder.setBeginDatetime(datetime1);
		builder.setBeginMillisecond(ms1);
		builder.setEndDatetime(datetime2);
		builder.setEndMillisecond(ms2);		
		DatagramHistorian.datagram_get_archived_blob_values _packet=builder.build();
		byte[] bts = _packet.toByteArray();
		
		// The fifth argument is count * singleBlobCount, e.g. 4 * 16 = 64. The int product wraps
		// if it goes past Integer.MAX_VALUE.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES, 0, 0, count, count*singleBlobCount,bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Reply framed with header arguments 0, 0, 0, 1.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedBlobValuesRespFields(int count,byte[][] blobs, int[] datetimes, short[] ms, short[] qualities) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_blob_values_resp.Builder respBuilder=DatagramHistorian.datagram_get_archived_blob_values_resp.newBuilder();
		
		DatagramHistorian.datagram_get_archived_blob_values_resp _respPacket=respBuilder.build();
		byte[] respBts = _respPacket.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES, 0, 0, 0, 1,respBts.length));
		msgAddBytes(fields, respBts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * The packet takes one start point (datetime and ms) and a long interval. count goes only to
	 * the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetIntervalValuesFields(int count, int id, long interval, int datetimes, short ms) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_interval_values.Builder build=DatagramHistorian.datagram_get_interval_values.newBuilder();
		build.setId(id);
		build.setInterval(interval);
		build.setDatetime(datetimes);
		build.setMillisecond(ms);
		DatagramHistorian.datagram_get_interval_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INTERVAL_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with count as the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetIntervalValuesRespFields(int count,int[] datetimes, short[] mss, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_interval_values_resp.Builder build=DatagramHistorian.datagram_get_interval_values_resp.newBuilder();
		DatagramHistorian.datagram_get_interval_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INTERVAL_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * The range bounds go into the packet and count into the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetInterPoValuesFields(int count, int id, int beginDate, short beginMs, int endDate, short endMs) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_interpo_values.Builder build=DatagramHistorian.datagram_get_interpo_values.newBuilder();
		build.setId(id);
		build.setBeginDatetime(beginDate);
		build.setBeginMillisecond(beginMs);
		build.setEndDatetime(endDate);
		build.setEndMillisecond(endMs);
		DatagramHistorian.datagram_get_interpo_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INTERPO_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with header arguments 0, 0, 0, 1.
	 */
	@Override
	public  List<GoldenField> msgGetInterPoValuesRespFields(int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_interpo_values_resp.Builder build=DatagramHistorian.datagram_get_interpo_values_resp.newBuilder();
		DatagramHistorian.datagram_get_interpo_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INTERPO_VALUES,0,0,0,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Unlike msgGetTimedValuesFields, the arrays are guarded here. A null or empty datetimes or ms
	 * yields an empty repeated field instead of a NullPointerException.
	 */
	@Override
	public  List<GoldenField> msgGetTimedCoorValuesFields(int count, int id, int[] datetimes, short[] ms) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_timed_coor_values.Builder build=DatagramHistorian.datagram_get_timed_coor_values.newBuilder();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		
		if( datetimes!=null &&datetimes.length>0)
			for (int dt : datetimes) {
				listDatetime.add(dt);
			}
		if(ms!=null &&ms.length>0)
			for (int m : ms) {
				listMs.add((int) m);
			}

		build.setId(id);
		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		DatagramHistorian.datagram_get_timed_coor_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMED_COOR_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with count as the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetTimedCoorValuesRespFields(int count, float[] x, float[] y, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_timed_coor_values_resp.Builder build=DatagramHistorian.datagram_get_timed_coor_values_resp.newBuilder();
		DatagramHistorian.datagram_get_timed_coor_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMED_COOR_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Builds a blob write request from parallel arrays. Nulls in ids, times and qualities are
	 * tolerated, while blobs contribute both the payload entries and the header size.
	 */
	@Override
	public List<GoldenField> msgPutArchivedBlobValuesFields(int totalCount, int count, int[] ids, int[] datetimesVal, short[] msVal, byte[][] blobs, short[] qualities) {
		// A capacity of 18 only sizes the backing array; the list still starts empty.
		List<GoldenField> field = new ArrayList<GoldenField>(18);
		DatagramHistorian.datagram_put_archived_blob_values.Builder build=DatagramHistorian.datagram_put_archived_blob_values.newBuilder();
		List<Integer> listIds=new ArrayList<Integer>();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		// blobs.length is read here, so blobs must be non-null when this method is called.
		List<ByteString> listByteString=new ArrayList<ByteString>(blobs.length);
		List<Integer> listQualites=new ArrayList<Integer>();
		
		if(ids!=null &&ids.length>0)
			for (int id : ids) {
				listIds.add(id);
			}
		
		if( datetimesVal!=null &&datetimesVal.length>0)
			for (int dt : datetimesVal) {
				listDatetime.add(dt);
			}
		
		if( msVal!=null &&msVal.length>0)
			for (int m : msVal) {
				listMs.add((int) m);
			}
		
		if( qualities!=null &&qualities.length>0)
			for (int qa : qualities) {
				listQualites.add((int) qa);
			}
		// dim sums the byte lengths of the blobs that are kept. Null or empty blobs are skipped
		// entirely, so the blobs field can hold fewer entries than ids. Example: blobs {3 bytes,
		// null, 5 bytes} give two ByteStrings and dim 8.
		int dim=0;
		if(blobs!=null && blobs.length > 0)
		for(byte[] bt:blobs){
			if(bt!=null && bt.length>0){
				// copyFrom copies the array, so changes to bt after this point do not reach the
				// packet.
				listByteString.add(ByteString.copyFrom(bt));
				dim+=bt.length;
			}
		}
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		build.addAllBlobs(listByteString);
		build.addAllQualities(listQualites);

		DatagramHistorian.datagram_put_archived_blob_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		// count goes to the fourth header argument and dim to the fifth, in place of the usual 1.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,0,0,count,dim,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * errors is copied entry by entry when it is non-null and non-empty; otherwise the errors
	 * field stays empty. count fills the fourth header argument.
	 */
	@Override
	public List<GoldenField> msgPutArchivedBlobValuesRespFields(int ret, int count,int size,int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_put_archived_blob_values_resp.Builder build=DatagramHistorian.datagram_put_archived_blob_values_resp.newBuilder();
		List<Integer> listErrors=new ArrayList<Integer>();
		
		if( errors!=null &&errors.length>0)
			for (int er : errors) {
				listErrors.add(er);
			}
		build.addAllErrors(listErrors);
		DatagramHistorian.datagram_put_archived_blob_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Only the id goes into the packet; the fourth and fifth header arguments are both 1.
	 */
	@Override
	public  List<GoldenField> msgFlushArchivedValuesFields(int id) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_flush_archived_values.Builder build=DatagramHistorian.datagram_flush_archived_values.newBuilder();
		build.setId(id);
		DatagramHistorian.datagram_flush_archived_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FLUSH_ARCHIVED_VALUES,0,0,1,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * The header gets length 0 and a one-byte buffer holding 0x00 stands in for a serialized
	 * packet in the payload fields.
	 */
	@Override
	public List<GoldenField> msgFlushArchivedValuesRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FLUSH_ARCHIVED_VALUES,0,0,1,1,0));
		msgAddBytes(field, new byte[]{0x00}, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Charset.forName reports an unknown charset with an unchecked exception rather than
	 * UnsupportedEncodingException, so this variant needs no throws clause, unlike
	 * msgGetSummaryFiltFields.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltInBatchesFields(int count, int id, long interval, int beginDate, short beginMs, int endDate, short endMs, String filter) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_filt_in_batches.Builder build=DatagramHistorian.datagram_summary_filt_in_batches.newBuilder();
		
		build.setId(id);
		build.setInterval(interval);
		build.setBeginDatetime(beginDate);
		build.setBeginMillisecond(beginMs);
		build.setEndDatetime(endDate);
		build.setEndMillisecond(endMs);
		build.setFilter(ByteString.copyFrom(filter, Charset.forName("GBK")));
		
		DatagramHistorian.datagram_summary_filt_in_batches _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Reply framed with count as the fourth header argument.
	 */
	@Override
	public List<GoldenField> msgGetSummaryFiltInBatchesRespFields(int count, int[] datetimes1, short[] ms1_ret, int[] datetimes2,
			short[] ms2_ret, double[] max_values, double[] min_values, double[] total_values, double[] calc_avgs, double[] power_avgs, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_summary_filt_in_batches_resp.Builder build=DatagramHistorian.datagram_summary_filt_in_batches_resp.newBuilder();
		DatagramHistorian.datagram_summary_filt_in_batches_resp _packet=build.build();
		
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * Sends a range under MSG_GET_ARCHIVED_VALUES_IN_BATCHES, with 1 as both the fourth and the
	 * fifth header argument.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesBatchCountFields(int id, int datetime1, short ms1, int datetime2, short ms2) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_in_batches.Builder build=DatagramHistorian.datagram_get_archived_values_in_batches.newBuilder();
		build.setId(id);
		build.setBeginDatetime(datetime1);
		build.setBeginMillisecond(ms1);
		build.setEndDatetime(datetime2);
		build.setEndMillisecond(ms2);
		DatagramHistorian.datagram_get_archived_values_in_batches _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,0,0,1,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with the same message id and header arguments as the request above.
	 */
	@Override
	public List<GoldenField> msgGetArchivedValuesBatchCountRespFields(int bach) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_values_in_batches_resp.Builder build=DatagramHistorian.datagram_get_archived_values_in_batches_resp.newBuilder();
		build.getBatchesCount();
		DatagramHistorian.datagram_get_archived_values_in_batches_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,0,0,1,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Only the id goes into the packet; count fills the fourth header argument.
	 */
	@Override
	public List<GoldenField> msgGetNextArchivedValuesFields(int count, int id) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_next_archived_values.Builder build=DatagramHistorian.datagram_get_next_archived_values.newBuilder();
		build.setId(id);
		DatagramHistorian.datagram_get_next_archived_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with count as the fourth header argument and 0 as the fifth.
	 */
	@Override
	public  List<GoldenField> msgGetNextArchivedValuesRespFields(int count,int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_next_archived_values_resp.Builder build=DatagramHistorian.datagram_get_next_archived_values_resp.newBuilder();
		DatagramHistorian.datagram_get_next_archived_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,0,0,count,0,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * model feeds the packet's mode field. The short len widens to int as the fourth header
	 * argument and is not stored in the packet.
	 */
	@Override
	public List<GoldenField> msgGetSingleBlobValueFields(short len, int id, int model, int datetimes, short ms) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_single_blob_value.Builder build=DatagramHistorian.datagram_get_single_blob_value.newBuilder();
		build.setId(id);
		build.setMode(model);
		build.setDatetime(datetimes);
		build.setMillisecond(ms);		
		DatagramHistorian.datagram_get_single_blob_value _packet=build.build();
		byte[] myByte=_packet.toByteArray();	
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE, 0, 0, len, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with header arguments 0, 0, 0, 1.
	 */
	@Override
	public List<GoldenField> msgGetSingleBlobValueRespFields(byte[] blob) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_single_blob_value_resp.Builder build=DatagramHistorian.datagram_get_single_blob_value_resp.newBuilder();
		DatagramHistorian.datagram_get_single_blob_value_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE, 0, 0, 0, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * Unlike msgArchivedValuesCountFields, there is no null fallback here: both dates go straight
	 * to DateUtil. len sets the packet's object length, while count goes only to the fourth header
	 * argument.
	 */
	@Override
	public List<GoldenField> msgGetArchivedNamedTypeValuesField(int id, Date starttime, Date endtime, int count, short len) throws Exception {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_named_type_values.Builder build=DatagramHistorian.datagram_get_archived_named_type_values.newBuilder();
		int beginDate=DateUtil.getSecond(starttime);
		short beginMs=DateUtil.getMilSecond(starttime);
		int endDate=DateUtil.getSecond(endtime);
		short endMs=DateUtil.getMilSecond(endtime);
		build.setId(id);
		build.setBeginDatetime(beginDate);
		build.setBeginMillisecond(beginMs);
		build.setEndDatetime(endDate);
		build.setEndMillisecond(endMs);
		build.setObjectLen(len);
		DatagramHistorian.datagram_get_archived_named_type_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES, 0, 0, count, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with 0 as the fourth header argument.
	 */
	@Override
	public List<GoldenField> msgGetArchivedNamedTypeValuesRespField(int count) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_named_type_values_resp.Builder build=DatagramHistorian.datagram_get_archived_named_type_values_resp.newBuilder();
		DatagramHistorian.datagram_get_archived_named_type_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES, 0, 0, 0, 1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}

	/**
	 * The range bounds go into the packet and count into the fourth header argument.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedCoorValuesFields(int count, int id, int beginDate, short beginMs, int endDate, short endMs) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_coor_values.Builder build=DatagramHistorian.datagram_get_archived_coor_values.newBuilder();
		build.setId(id);
		build.setBeginDatetime(beginDate);
		build.setBeginMillisecond(beginMs);
		build.setEndDatetime(endDate);
		build.setEndMillisecond(endMs);
		DatagramHistorian.datagram_get_archived_coor_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES,0,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with header arguments 0, 0, 0, 1.
	 */
	@Override
	public  List<GoldenField> msgGetArchivedCoorValuesRespFields(int[] datetimes, short[] ms, float[] x, float[] y, short[] qualities) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_get_archived_coor_values_resp.Builder build=DatagramHistorian.datagram_get_archived_coor_values_resp.newBuilder();
		DatagramHistorian.datagram_get_archived_coor_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES,0,0,0,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Builds a named-type write request from model objects rather than parallel arrays. Each
	 * element's id, time, quality and value bytes are pulled into five lists.
	 */
	@Override
	public List<GoldenField> msgPutArchivedNamedTypeValuesFields(GoldenNamedTypeData[] goldenNamedTypeDatas) throws Exception {
		List<GoldenField> field = new ArrayList<GoldenField>();
		List<Integer> listIds=new ArrayList<Integer>();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		List<ByteString> listObj=new ArrayList<ByteString>();
		List<Integer> listQualites=new ArrayList<Integer>();
		// dataLength becomes the fourth header argument. Each loop pass adds to all five lists, so
		// the header count equals every list's size. Example: two elements give five lists of two
		// and a header count of 2.
		int dataLength = goldenNamedTypeDatas.length;
		// Each element is dereferenced, and its quality too through getNum(). An exception from
		// any element or from DateUtil ends the method before the header is built.
		for(int i=0;i<goldenNamedTypeDatas.length;i++) {
			listIds.add(goldenNamedTypeDatas[i].getId());
			listDatetime.add(DateUtil.getSecond(goldenNamedTypeDatas[i].getDatetime()));
			listMs.add((int) DateUtil.getMilSecond(goldenNamedTypeDatas[i].getDatetime()));
			listQualites.add((int) goldenNamedTypeDatas[i].getQuality().getNum());
			listObj.add(ByteString.copyFrom(goldenNamedTypeDatas[i].getValue()));
		}
		DatagramHistorian.datagram_put_archived_named_type_values.Builder build=DatagramHistorian.datagram_put_archived_named_type_values.newBuilder();
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		build.addAllObjects(listObj);
		build.addAllQualities(listQualites);
		
		
		DatagramHistorian.datagram_put_archived_named_type_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES,0,0,dataLength,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Reply framed with header arguments 0, 0, 0, 1.
	 */
	@Override
	public List<GoldenField> msgPutArchivedNamedTypeValuesRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_put_archived_named_type_values_resp.Builder build=DatagramHistorian.datagram_put_archived_named_type_values_resp.newBuilder();
		DatagramHistorian.datagram_put_archived_named_type_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES,0,0,0,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Copies exactly count entries from each array. Every array needs at least count elements, or
	 * an ArrayIndexOutOfBoundsException is thrown. Elements past count are ignored, e.g. count 2
	 * with arrays of length 3 drops the third.
	 */
	@Override
	public  List<GoldenField> msgPutArchivedDatetimeValuesFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) throws Exception {
		List<Integer> listIds=new ArrayList<Integer>();
		List<Integer> listDatetime=new ArrayList<Integer>();
		List<Integer> listMs=new ArrayList<Integer>();
		List<Double> listValues=new ArrayList<Double>();
		List<Long> listStates=new ArrayList<Long>();
		List<Integer> listQualites=new ArrayList<Integer>();
	
		List<GoldenField> field = new ArrayList<GoldenField>();
		for(int i=0;i<count;i++) {
			listIds.add(ids[i]);
			listDatetime.add(datetimes[i]);
			listMs.add((int) ms[i]);
			listValues.add(values[i]);
			listStates.add(states[i]);
			listQualites.add((int) qualities[i]);
		}
		DatagramHistorian.datagram_put_archived_datetime_values.Builder build=DatagramHistorian.datagram_put_archived_datetime_values.newBuilder();
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMilliseconds(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		
		DatagramHistorian.datagram_put_archived_datetime_values _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		// The second header argument is 1 here, where most builders pass 0.
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,1,0,count,1,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	/**
	 * Reply framed with count as the fourth header argument and 0 as the fifth.
	 */
	@Override
	public  List<GoldenField> msgPutArchivedDatetimeValuesRespFields(int count, int[] errors) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramHistorian.datagram_put_archived_datetime_values_resp.Builder build=DatagramHistorian.datagram_put_archived_datetime_values_resp.newBuilder();
		// new ArrayList(count) sets only the capacity, so the list is empty and adds no error
		// entries. A negative count throws IllegalArgumentException.
		build.addAllErrors(new ArrayList<Integer>(count));
		DatagramHistorian.datagram_put_archived_datetime_values_resp _packet=build.build();
		byte[] myByte=_packet.toByteArray();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,0,0,count,0,myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		return field;
	}
	
	/**
	 * Header and tail only: msgAddBytes is not called, so the list has no len or buf_data fields.
	 */
	@Override
    public List<GoldenField> msgGetSingleDatetimeValueRESPFields(int ret,int datetime,
    		int ms, int value, int state, int quality,int type) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, 0, 0, 1,0));
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * DateUtil converts date inside the setter calls. A ParseException stops the build before the
     * header exists.
     */
    @Override
    public List<GoldenField> msgGetSingleDatetimeValueFields(int id, Date date, int mode) throws ParseException {
         List<GoldenField> fields = new ArrayList<GoldenField>();

         DatagramHistorian.datagram_get_single_datetime_value.Builder builder =
                      DatagramHistorian.datagram_get_single_datetime_value.newBuilder();
         builder.setId(id);
         builder.setMode(mode);
         builder.setDatetime(DateUtil.getSecond(date));
         builder.setMillisecond(DateUtil.getMilSecond(date));
         DatagramHistorian.datagram_get_single_datetime_value _packet=builder.build();
         byte[] bts = _packet.toByteArray();

         List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE, 0, 0, 0, 1, bts.length);
         fields.addAll(headerFields);
         msgAddBytes(fields, bts, "len", "buf_data");
         fields.add(getMsgTail());
         return fields;
    }

    /**
     * len widens to the fourth header argument and is not stored in the packet. mode and the point
     * in time are copied as given.
     */
    @Override
    public List<GoldenField> msgGetSingleNamedTypeValueField(int id, int mode, int datetimes, short ms, short len) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_get_single_named_type_value.Builder builder =
                     DatagramHistorian.datagram_get_single_named_type_value.newBuilder();
        builder.setId(id);
        builder.setMode(mode);
        builder.setDatetime(datetimes);
        builder.setMillisecond(ms);
        DatagramHistorian.datagram_get_single_named_type_value _packet=builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE, 0, 0, len, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Header with length 0 and the tail; no payload fields.
     */
    @Override
    public List<GoldenField> msgGetSingleNamedTypeValueRespField() {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE, 0, 0, 0, 1,0));
        fields.add(getMsgTail());
        return fields;
    }
    
    /**
     * The range bounds go into the packet and count into the fourth header argument.
     */
    @Override
    public List<GoldenField> msgGetArchivedDatetimeValuesFields(int count, int id, int datetime1, short ms1, int datetime2,
            short ms2) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_get_archived_datetime_values.Builder sendBuilder =
                DatagramHistorian.datagram_get_archived_datetime_values.newBuilder();
        sendBuilder.setId(id);
        sendBuilder.setBeginDatetime(datetime1);
        sendBuilder.setBeginMillisecond(ms1);
        sendBuilder.setEndDatetime(datetime2);
        sendBuilder.setEndMillisecond(ms2);
        DatagramHistorian.datagram_get_archived_datetime_values _sendPacket=sendBuilder.build();
        byte[] bts = _sendPacket.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES, 0, 0,count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * type is set to 0 in the packet. The header passes 0 as its fifth argument rather than 1.
     */
    @Override
    public List<GoldenField> msgGetArchivedDatetimeValuesRespFields(int[] datetimes, short[] ms, double[] values, long[] states,
            short[] qualities) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_get_archived_datetime_values_resp.Builder receiveBuilder =
                     DatagramHistorian.datagram_get_archived_datetime_values_resp.newBuilder();

        List<Integer> msList=new ArrayList<Integer>();
        List<Integer> datetimesList=new ArrayList<Integer>();
        List<Double> valuesList=new ArrayList<Double>();
        List<Long> statesList=new ArrayList<Long>();
        List<Integer> qualitiesList=new ArrayList<Integer>();

        receiveBuilder.addAllDatetimes(datetimesList);
        receiveBuilder.addAllMilliseconds(msList);
        receiveBuilder.addAllValues(valuesList);
        receiveBuilder.addAllStates(statesList);
        receiveBuilder.addAllQualities(qualitiesList);
        receiveBuilder.setType(0);

        DatagramHistorian.datagram_get_archived_datetime_values_resp _receivePacket=receiveBuilder.build();
        byte[] receiveBts = _receivePacket.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES, 0, 0, 0, 0, receiveBts.length));
        msgAddBytes(fields, receiveBts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    
    /**
     * model feeds the packet's mode field. The header arguments are 0, 0, 0, 1.
     */
    @Override
    public List<GoldenField> msgGetSingleCoorValueFields(int id, int model, int datetimes, short ms) {
        List<GoldenField> field = new ArrayList<GoldenField>();
        DatagramHistorian.datagram_get_single_coor_value.Builder build=DatagramHistorian.datagram_get_single_coor_value.newBuilder();
        build.setId(id);
        build.setMode(model);
        build.setDatetime(datetimes);
        build.setMillisecond(ms);
        DatagramHistorian.datagram_get_single_coor_value _packet=build.build();
        byte[] myByte=_packet.toByteArray();
        field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE, 0, 0, 0, 1,myByte.length));
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }

    /**
     * Reply framed under the same id and header arguments as the request.
     */
    @Override
    public List<GoldenField> msgGetSingleCoorValueRespFields() {
        List<GoldenField> field = new ArrayList<GoldenField>();
        DatagramHistorian.datagram_get_single_coor_value_resp.Builder build=DatagramHistorian.datagram_get_single_coor_value_resp.newBuilder();
        
        DatagramHistorian.datagram_get_single_coor_value_resp _packet=build.build();
        byte[] myByte=_packet.toByteArray();
        field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE, 0, 0, 0, 1,myByte.length));
        msgAddBytes(field, myByte, "len", "buf_data");
        field.add(getMsgTail());
        return field;
    }
    /**
     * obj is copied into a ByteString, so later changes to the array do not reach the packet. len
     * goes only to the fourth header argument.
     */
    @Override
    public List<GoldenField> msgPutSingleNamedTypeValueField(int id, int len, int datetimes, short ms, byte[] obj,short quality) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_put_single_named_type_value.Builder builder =
                     DatagramHistorian.datagram_put_single_named_type_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetimes);
        builder.setMillisecond(ms);
        builder.setObject(ByteString.copyFrom(obj));
        builder.setQuality(quality);
        DatagramHistorian.datagram_put_single_named_type_value _packet=builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE, 0, 0, len, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

	/**
	 * Builds the same update packet as msgUpdateValueFields under MSG_UPDATE_VALUE. It uses
	 * getMsgHeader, which takes no payload length, unlike getMsgHeader2.
	 */
	@Override
    public List<GoldenField> msgGetUpdateValuePorpFields(int id, int datetime, short ms, double value, long state, short quality) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_update_value.Builder builder =
                DatagramHistorian.datagram_update_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setQuality(quality);
        builder.setMillisecond(ms);
        builder.setState(state);
        builder.setValue(value);

        DatagramHistorian.datagram_update_value build = builder.build();
        byte[] bs = build.toByteArray();
        fields.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_VALUE, 0, 0, 0, 1));
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The setters are called in a different order from the parameters. This has no effect on the
     * bytes, since protobuf writes fields in field-number order. The header comes from
     * getMsgHeader without a payload length.
     */
    @Override
    public List<GoldenField> msgUpdateValueFields(int id, int datetime, short ms, double value, long state, short quality) {

        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_update_value.Builder builder =
                    DatagramHistorian.datagram_update_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setQuality(quality);
        builder.setMillisecond(ms);
        builder.setState(state);
        builder.setValue(value);
        
        DatagramHistorian.datagram_update_value build = builder.build();
        byte[] bs = build.toByteArray();
        fields.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_VALUE, 0, 0, 0, 1));
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(getMsgTail());
        
        return fields;
    }

    
	/**
	 * The x and y floats go into separate packet fields. The header comes from getMsgHeader with
	 * arguments 0, 0, 0, 1.
	 */
	@Override
    public  List<GoldenField> msgUpdateCoorValueFields(int id, int datetime, short ms, float x, float y,
            short quality) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_update_coor_value.Builder builder =
                     DatagramHistorian.datagram_update_coor_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        builder.setQuality(quality);
        builder.setXValue(x);
        builder.setYValue(y);

        DatagramHistorian.datagram_update_coor_value build = builder.build();
        byte[] bs = build.toByteArray();
        fields.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_COOR_VALUE, 0, 0, 0, 1));
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

	/**
	 * Header and tail only, with no payload fields.
	 */
	@Override
    public List<GoldenField> msgUpdateCoorValueRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        fields.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_COOR_VALUE, 0, 0, 0, 1));
        fields.add(getMsgTail());

        return fields;
    }
	
	/**
	 * date is split into seconds and milliseconds by DateUtil. The header is built by
	 * getMsgHeader2 with the packet length.
	 */
	@Override
	public List<GoldenField> msgGetRemoveValuePorpField(int id, Date date) throws ParseException {
		 List<GoldenField> fields = new ArrayList<GoldenField>();
         DatagramHistorian.datagram_remove_value.Builder builder = DatagramHistorian.datagram_remove_value.newBuilder();
         builder.setId(id);
         builder.setDatetime(DateUtil.getSecond(date));
         builder.setMillisecond(DateUtil.getMilSecond(date));

         DatagramHistorian.datagram_remove_value build =  builder.build();
         byte[] bt = build.toByteArray();

         fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_VALUE, 0, 0, 0, 1, bt.length));
         msgAddBytes(fields, bt, "len", "buf_data");
         fields.add(getMsgTail());

         return fields;
	}

	/**
	 * Copies the list from msgCommonRespFields into a new ArrayList. The caller therefore gets a
	 * separate list from the one that helper returned.
	 */
	@Override
    public List<GoldenField> msgGetRemoveValueRespPorpField() {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_REMOVE_VALUE, 0, 0));

        return fields;
    }
    /**
     * Same wrapping of msgCommonRespFields as the remove-value reply, under MSG_UPDATE_VALUE.
     */
    @Override
    public List<GoldenField> msgUpdateValueRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_UPDATE_VALUE, 0, 0));

        return fields;
    }

    /**
     * The range goes into the packet. The header comes from getMsgHeader, which is not given the
     * payload length.
     */
    @Override
    public List<GoldenField> msgRemoveValuesFields(int id, int date1_temp, short ms1_temp, int date2_temp, short ms2_temp) {
         List<GoldenField> fields = new ArrayList<GoldenField>();

         DatagramHistorian.datagram_remove_values.Builder builder =
                      DatagramHistorian.datagram_remove_values.newBuilder();
         builder.setId(id);
         builder.setBeginDatetime(date1_temp);
         builder.setBeginMillisecond(ms1_temp);
         builder.setEndDatetime(date2_temp);
         builder.setEndMillisecond(ms2_temp);

         DatagramHistorian.datagram_remove_values build = builder.build();
         byte[] bs = build.toByteArray();
         fields.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_VALUES, 0, 0, 0, 1));
         msgAddBytes(fields, bs, "len", "buf_data");
         fields.add(getMsgTail());

         return fields;
    }

    /**
     * Reply built from msgCommonRespFields under MSG_REMOVE_VALUES and copied into a new list.
     */
    @Override
    public List<GoldenField> msgRemoveValuesRespFields(int count) {
         List<GoldenField> fields = new ArrayList<GoldenField>();

         fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_REMOVE_VALUES, 0, 0));

         return fields;
    }

    /**
     * The second header argument is 1 here, where most builders pass 0. x and y are copied into
     * separate fields.
     */
    @Override
    public List<GoldenField> msgPutSingleCoorValueFields(int id, int datetime, short ms, float x, float y,
            short quality) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

         DatagramHistorian.datagram_put_single_coor_value.Builder builder =
                     DatagramHistorian.datagram_put_single_coor_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        builder.setQuality(quality);
        builder.setXValue(x);
        builder.setYValue(y);

        DatagramHistorian.datagram_put_single_coor_value build = builder.build();
        byte[] bs = build.toByteArray();

        fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE, 1, 0, 0, 1));
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }
    /**
     * Reply built from msgCommonRespFields and copied into a new list.
     */
    @Override
    public  List<GoldenField> msgPutSingleCoorValueRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE, 0, 0));

        return fields;

    }
    /**
     * The packet's len field is taken from blob.length, while the len parameter reaches only the
     * fourth header argument. Example: a 10-byte blob with len 12 yields a packet len of 10 and a
     * header argument of 12. blob must be non-null, since its length is read.
     */
    @Override
    public List<GoldenField> msgPutSingleBlobValueFields(short len, int id, int datetime, short ms, byte[] blob, short quality) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        DatagramHistorian.datagram_put_single_blob_value.Builder builder =
                     DatagramHistorian.datagram_put_single_blob_value.newBuilder();
        builder.setId(id);
        builder.setDatetime(datetime);
        builder.setMillisecond(ms);
        ByteString from = ByteString.copyFrom(blob);
        builder.setBlob(from);
        builder.setLen(blob.length);
        builder.setQuality(quality);

        DatagramHistorian.datagram_put_single_blob_value build = builder.build();
        byte[] bs = build.toByteArray();
        fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE, 1, 0, len, 1));
        msgAddBytes(fields, bs, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

	/**
	 * Reply built from msgCommonRespFields under MSG_PUT_SINGLE_BLOB_VALUE.
	 */
	@Override
    public List<GoldenField> msgPutSingleBlobValueRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        fields.addAll(msgCommonRespFields(GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE, 0, 0));

        return fields;

    }
	
	/**
	 * Adds count entries straight into the builder's repeated fields, so every array needs at
	 * least count elements. count fills both the fourth and the fifth header argument, and the
	 * second argument is 1. Example: count 0 gives an empty packet.
	 */
	@Override
	public List<GoldenField> msgPutArchivedCoorValuesFields(int count, int[] ids, int[] datetimes, short[] ms, float[] x,
			float[] y, short[] qualities) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramHistorian.datagram_put_archived_coor_values.Builder builder = DatagramHistorian.datagram_put_archived_coor_values
				.newBuilder();

		for (int i = 0; i < count; i++) {
			builder.addIds(ids[i]);
			builder.addDatetimes(datetimes[i]);
			builder.addMilliseconds((int) ms[i]);
			builder.addXValues(x[i]);
			builder.addYValues(y[i]);
			builder.addQualities((int) qualities[i]);
		}

		DatagramHistorian.datagram_put_archived_coor_values build = builder.build();
		byte[] bs = build.toByteArray();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES, 1, 0, count, count));
		msgAddBytes(fields, bs, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * The only builder here that skips protobuf. It passes errors to msgAddIntArray under the name
	 * errors, after a header with arguments 0, 0, 0, 0.
	 */
	@Override
	public List<GoldenField> msgPutArchivedCoorValuesRespFields(int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES, 0, 0,0, 0));
		msgAddIntArray(fields, errors, "errors");
		fields.add(getMsgTail());

		return fields;
	}
	/**
	 * Returns the list from msgCommonFields itself rather than a copy, so the caller works on the
	 * helper's own list.
	 */
	@Override
	public List<GoldenField> msgPutSingleNamedTypeRepoValueField() {
		List<GoldenField> fields = msgCommonFields(GoldenMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE, 0);
		return fields;
	}
	/**
	 * The header gets length 0 and a one-byte 0x00 buffer fills the payload fields, as in the
	 * flush reply.
	 */
	@Override
	public List<GoldenField> msgArchivedValuesRealCountRespFields(int ret, int count) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT, 0, 0, 0, 1,0));
		msgAddBytes(field,new byte[]{0x00},"len","buf_data");
  	 	field.add(getMsgTail());
  	 	return field;
	}
	/**
	 * Same framing as msgArchivedValuesRealCountRespFields, under MSG_ARCHIVED_VALUES_COUNT.
	 */
	@Override
	public List<GoldenField> msgArchivedValuesCountRespFields(int ret, int count) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT, 0, 0, 0, 1,0));
		msgAddBytes(field,new byte[]{0x00},"len","buf_data");
  	 	field.add(getMsgTail());
  	 	return field;
	}

}
