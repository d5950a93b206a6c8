/*
 * Builds ordered GoldenField lists for request and response messages about table descriptions,
 * point recovery and purging, the recycler, tag subscription and per-point properties (periods,
 * timecopys, triggers, equations, excdevpercents, userreal1s). A method that carries a payload
 * fills a protobuf builder from DatagramBase or DatagramBaseLoad and serializes it. It then
 * assembles the fields in a fixed order: the header from getMsgHeader2 with the payload byte
 * length as its last argument, the bytes appended by msgAddBytes under "len" and "buf_data", and
 * getMsgTail last. Messages without a payload delegate to msgCommonFields or msgCommonRespFields,
 * or are built from a header and tail alone. Each call creates and returns its own list.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits getMsgHeader2, msgAddBytes, getMsgTail and the common-message helpers from Golden. Each
 * method here only chooses the message ID, the numbers passed to the header and the protobuf
 * payload.
 */
public class BaseProtocol extends Golden {

	/**
	 * Encodes both strings as UTF-8 and records their encoded sizes alongside them in the payload.
	 * Unlike most requests here, it passes 1 as the header's second argument.
	 */
	public List<GoldenField> msgUpdateTableDescByNameFields(String name,String desc) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();		

		DatagramBase.datagram_update_table_desc_by_name.Builder builder = DatagramBase.datagram_update_table_desc_by_name.newBuilder();
		ByteString names =  ByteString.copyFromUtf8(name); 
		ByteString descs =  ByteString.copyFromUtf8(desc); 
		builder.setName(names);
		builder.setDesc(descs);
		// len1 and len2 are byte counts of the UTF-8 encoding, not character counts. For example,
		// a two-character Chinese name such as "温度" gives len1 = 6, while "abc" gives 3.
		builder.setLen1(names.size());
		builder.setLen2(descs.size());
		DatagramBase.datagram_update_table_desc_by_name _packet = builder.build();			
    	byte[] bts = _packet.toByteArray();
    	

		// The header is built only after serialization because its last argument is bts.length. It
		// must be added before the bytes from msgAddBytes, and the tail must come last; every
		// payload method below keeps this order.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Response without a payload: the caller's ret is passed through to msgCommonRespFields for
	 * this message ID.
	 */
	public List<GoldenField> msgUpdateTableDescByNameRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 0, ret);
	}

	/**
	 * The caller's tagid is written into the protobuf pointid field, next to the table id.
	 */
	public List<GoldenField> msgRecoverPointFields(int tabid, int tagid) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();		

		DatagramBase.datagram_recover_point.Builder builder = DatagramBase.datagram_recover_point.newBuilder();
		builder.setTabid(tabid);
		builder.setPointid(tagid);
		DatagramBase.datagram_recover_point _packet = builder.build();			
    	byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_RECOVER_POINT, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgRecoverPointRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_RECOVER_POINT, 0, ret);
	}
	
	/**
	 * Identifies the point by a single id. An id of 0 is still set on the builder, although
	 * proto3-style serialization may omit a zero field, which gives a shorter payload.
	 */
	public List<GoldenField> msgPurgePointFields(int id) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();		

		DatagramBase.datagram_purge_point.Builder builder = DatagramBase.datagram_purge_point.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_purge_point _packet = builder.build();			
    	byte[] bts = _packet.toByteArray();
    	

		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_PURGE_POINT, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	public List<GoldenField> msgPurgePointRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_PURGE_POINT, 0, ret);
	}
	
	/**
	 * Request with no payload, delegated to msgCommonFields.
	 */
	public List<GoldenField> msgGetRecycledPointsCountFields(){
		return msgCommonFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0);
	}
	
	/**
	 * Carries ret and count in the header slots only. No bytes are appended between the header and
	 * the tail.
	 */
	public List<GoldenField> msgGetRecycledPointsCountRespFields(int ret,int count){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0, ret, count, 1, 1));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The count travels in the header and the length argument is 0. No protobuf message is built,
	 * so the list holds only the header and tail fields.
	 */
	public List<GoldenField> msgGetRecycledPointsFields(int count){	

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0, 0, count, 1, 0);
		wFields.addAll(headerFields);		
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Returns the ids as a repeated field. The count argument goes into both the fourth and fifth
	 * header slots and is not compared with ids.length. A null ids array throws
	 * NullPointerException in the loop.
	 */
	public List<GoldenField> msgGetRecycledPointsRespFields(int ret,int count, int[] ids){

		List<GoldenField> fields = new ArrayList<>();
		DatagramBase.datagram_get_recycled_points_resp.Builder builderresp = DatagramBase.datagram_get_recycled_points_resp.newBuilder();	
		List<Integer> listIds = new ArrayList<>();
		// Each int is boxed into a List because addAllIds takes an Iterable. An empty array gives
		// an empty repeated field and, when nothing else is set, a zero-length payload.
		for (int id : ids) {
			listIds.add(id);
		}
		builderresp.addAllIds(listIds);
		DatagramBase.datagram_get_recycled_points_resp _packet = builderresp.build();			
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0, ret, count,count, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());		
		return fields;

	}
	
	public List<GoldenField> msgGetRecycledPointPropFields(int id) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();		

		DatagramBase.datagram_get_recycled_point_property.Builder builder = DatagramBase.datagram_get_recycled_point_property.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_get_recycled_point_property _packet = builder.build();			
    	byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, 0, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Each of base, scan and calc is serialized by its own static to-byte method only when
	 * non-null. Null parts are left unset, so with all three null the payload is empty and
	 * bts.length is 0. Exceptions from the conversions propagate through the declared throws
	 * Exception.
	 */
	public List<GoldenField> msgGetRecycledPointPropRespFields(boolean onsend,int ret,RtdbBasePoint base,RtdbScanPoint scan,RtdbCalcPoint calc) throws Exception{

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
		// Uses 3 as the header's second argument, the caller's ret and a count slot of 0.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, 3, ret, 0,1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());
				
		return fields;

	}
	
	/**
	 * Request with no payload, delegated to msgCommonFields.
	 */
	public List<GoldenField> msgClearRecyclerFields(){
		return msgCommonFields(GoldenMsgID.MSG_CLEAR_RECYCLER, 0);
	}
	
	/**
	 * Response with no payload, carrying ret.
	 */
	public List<GoldenField> msgClearRecyclerRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_CLEAR_RECYCLER, 0, ret);
	}
	
	/**
	 * Subscription request and response pass 1 as the second argument to the common helpers, while
	 * the cancel request passes 0.
	 */
	public List<GoldenField> msgSubscribeTagsFields(){
		return msgCommonFields(GoldenMsgID.MSG_SUBSCRIBE_TAGS, 1);
	}
	
	public List<GoldenField> msgSubscribeTagsRespFields(int ret){
		return msgCommonRespFields(GoldenMsgID.MSG_SUBSCRIBE_TAGS, 1, ret);
	}
	
	public List<GoldenField> msgCancelSubscribeTagsFields(){
		return msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
	}
	
	
	/**
	 * The count written to the header comes from the caller and is not derived from ids.length, so
	 * the two can differ. The ret slot is 0.
	 */
	public List<GoldenField> msgGetPeriodsPropFields(int count,int[] ids){

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_periods_prpperty.Builder builder = DatagramBaseLoad.datagram_get_periods_prpperty.newBuilder();
		// The list is presized to ids.length because every id is added.
		List<Integer> listIds = new ArrayList<>(ids.length);
		for(int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_periods_prpperty _packet = builder.build();			
		byte[] bts = _packet.toByteArray();


		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_PERIODS_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * There is no ret parameter, so the header's ret slot is always 0. Its count slot is
	 * periods.length; errors may have a different length and is encoded as given.
	 */
	public List<GoldenField> msgGetPeriodsPropRespFields(int[] periods,int[] errors){

		List<GoldenField> fields = new ArrayList<>();	
		DatagramBaseLoad.datagram_get_periods_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_periods_prpperty_resp.newBuilder();
		// For periods {10, 20} and errors {0}, the header count is 2 while the errors repeated
		// field holds one entry.
		List<Integer> listPeriod = new ArrayList<>(periods.length);
		for (int period : periods) {
			listPeriod.add(period);
		}
		builderresp.addAllPeriods(listPeriod);
		
		List<Integer> listErrors = new ArrayList<>(errors.length);
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		
		DatagramBaseLoad.datagram_get_periods_prpperty_resp _packet = builderresp.build();			
		byte[] bts = _packet.toByteArray();	    	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_PERIODS_PROP, 0, 0, periods.length, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());				
		return fields;

	}
	
	/**
	 * Same layout as the periods request, with the timecopys message ID and builder.
	 */
	public List<GoldenField> msgGetTimecopysPropFields(int count,int[] ids){

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_timecopys_prpperty.Builder builder = DatagramBaseLoad.datagram_get_timecopys_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for(int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_timecopys_prpperty _packet = builder.build();			
		byte[] bts = _packet.toByteArray();


		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * The header's ret slot carries the caller's ret.
	 */
	public List<GoldenField> msgGetTimecopysPropRespFields(int ret,int count,int size,byte[] timecopys,int[] errors){

		List<GoldenField> fields = new ArrayList<>();	
		DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.newBuilder();
		// Each timecopys byte is widened to int, as for triggers.
		List<Integer> listPeriod = new ArrayList<>();
		// Widening a byte to int keeps its sign, so a byte holding 0xFF is sent as -1, not 255.
		for (int tc : timecopys) {
			listPeriod.add(tc);
		}
		builderresp.addAllTimecopys(listPeriod);
		
		// count comes from the caller and is not compared with errors.length.
		List<Integer> listErrors = new ArrayList<>(errors.length);
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		
		DatagramBaseLoad.datagram_get_timecopys_prpperty_resp _packet = builderresp.build();			
		byte[] bts = _packet.toByteArray();	    	
		// The header count is the caller's count rather than timecopys.length or errors.length.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());				
		return fields;

	}
	
	/**
	 * Same layout as the periods request, with the triggers message ID and builder.
	 */
	public List<GoldenField> msgGetTriggersPropFields(int count,int[] ids){

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_triggers_prpperty.Builder builder = DatagramBaseLoad.datagram_get_triggers_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for(int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_triggers_prpperty _packet = builder.build();			
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TRIGGERS_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Encodes triggers and errors as two independent repeated fields. The header carries ret and
	 * the caller's count.
	 */
	public List<GoldenField> msgGetTriggersPropRespFields(int ret,int count,int size,byte[] triggers,int[] errors){

		List<GoldenField> fields = new ArrayList<>();	
		DatagramBaseLoad.datagram_get_triggers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_triggers_prpperty_resp.newBuilder();
		List<Integer> triggerslist = new ArrayList<>();
		if(triggers.length!=0) {
			// Each trigger byte is sign-extended to int. For example, (byte) 0x80 is sent as -128.
			for (int er : triggers) {
				triggerslist.add(er);
			}
		}
		
		builderresp.addAllTriggers(triggerslist);


		List<Integer> errorslist   = new ArrayList<>();

		// An empty errors array leaves the repeated field empty. A null array throws
		// NullPointerException when its length is read.
		if(errors.length!=0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}		
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_triggers_prpperty_resp _packet = builderresp.build();			
		byte[] bts = _packet.toByteArray();	    	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TRIGGERS_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());				
		return fields;

	}
	
	public List<GoldenField> msgGetEquationsPropFields(int count,int[] ids){

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_equations_prpperty.Builder builder = DatagramBaseLoad.datagram_get_equations_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for(int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_equations_prpperty _packet = builder.build();			
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EQUATIONS_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Equations are encoded as GBK, which is why UnsupportedEncodingException is declared. Null or
	 * empty entries are skipped entirely, so the equations field can be shorter than errors. For
	 * {"x=1", null, "y"}, two equations are sent while errors may still hold three values.
	 */
	public List<GoldenField> msgGetEquationsPropRespFields(int ret,int count,int size,short[] lens,String[] equations,int[] errors) throws UnsupportedEncodingException{

		List<GoldenField> fields = new ArrayList<>();	
		DatagramBaseLoad.datagram_get_equations_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_equations_prpperty_resp.newBuilder();
		
		if(equations.length!=0) {
			for (int i=0;i<equations.length;i++) {
				if(equations[i]!=null&&equations[i].length()>0) {
					
					// ByteString.copyFrom(String, charsetName) looks the charset up by name, and
					// the exception is thrown if the runtime does not support GBK.
					ByteString eq = ByteString.copyFrom(equations[i],"GBK");
					builderresp.addEquations(eq);
					
				}
			}
		}


		List<Integer> errorslist   = new ArrayList<>();
		if(errors.length!=0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}		
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_equations_prpperty_resp _packet = builderresp.build();			
		byte[] bts = _packet.toByteArray();	    	
		// The header count is the caller's count, not the number of equations actually added after
		// skipping.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATIONS_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());				
		return fields;

	}
	
	/**
	 * Same layout as the periods request, with the excdevpercents message ID and builder.
	 */
	public List<GoldenField> msgGetExcdevpercentsFields(int count,int[] ids){

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excdevpercents_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for(int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_excdevpercents_prpperty _packet = builder.build();			
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Encodes the float percents and the error codes as separate repeated fields. The header
	 * carries ret and the caller's count.
	 */
	public List<GoldenField> msgGetExcdevpercentsRespFields(int ret,int count,int size,float[] excdevPercents,int[] errors) throws UnsupportedEncodingException{

		List<GoldenField> fields = new ArrayList<>();	
		DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.newBuilder();
		List<Float> excdevPercentslist = new ArrayList<>();
		
		if(excdevPercents.length!=0) {
			// Each float is boxed to Float for addAllExcdevpercents; NaN and infinities are passed
			// through unchanged.
			for (float ex : excdevPercents) {
				excdevPercentslist.add(ex);
			}
		}
		builderresp.addAllExcdevpercents(excdevPercentslist);


		List<Integer> errorslist   = new ArrayList<>();
		if(errors.length!=0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}		
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp _packet = builderresp.build();			
		byte[] bts = _packet.toByteArray();	    	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");			
		fields.add(getMsgTail());				
		return fields;

	}
	
	/**
	 * Same layout as the other property requests, with the userreal1s message ID and builder; the
	 * count comes from the caller and the ret slot is 0.
	 */
	public List<GoldenField> msgGetUserReal1sPropFields(int count,int[] ids){

		List<GoldenField> wFields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_userreal1s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userreal1s_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		// Every id is boxed in order, so the repeated field keeps the order of the caller's array.
		for(int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_userreal1s_prpperty _packet = builder.build();			
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL1S_PROP, 0, 0,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");			
		wFields.add(getMsgTail());
		return wFields;
	}
	
}
