/*
 * Builds the field lists for get-property request and response messages covering periods,
 * timecopys, triggers, equations, excdevpercents, userreal1s/2s, userint1s/2s and location1s.
 * Every method follows one pipeline: it copies the primitive input arrays into boxed lists, fills
 * the matching DatagramBaseLoad protobuf message, and serializes it to bytes. It then returns a
 * list made of the getMsgHeader2 header, the payload added by msgAddBytes, and getMsgTail. Request
 * builders carry only the ids and pass 0 as the third header argument. Response builders add a
 * value list plus an errors list and pass the caller's ret there instead.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the message builders inherited from BaseAdapter and declares no fields of its own.
 * Each call therefore works only on its arguments and a fresh local list, so the methods can be
 * called in any order.
 */
public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Response to a periods request. Unlike the other builders it takes no count argument: the
	 * header count is derived from periods.length and the third header argument is fixed at 0. For
	 * example, periods {5, 9} with errors {0, 0} gives a header count of 2.
	 */
	@Override
	public List<GoldenField> msgGetPeriodsPropRespFields(int[] periods, int[] errors) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_periods_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_periods_prpperty_resp.newBuilder();
		// Presized to the array length so the boxing loop never regrows the list. A null periods
		// array throws NullPointerException here, before anything is built.
		List<Integer> listPeriod = new ArrayList<Integer>(periods.length);
		for (int period : periods) {
			listPeriod.add(period);
		}
		// addAllPeriods keeps the array order, and errors are appended separately below in their
		// own order. The two array lengths are never compared.
		builderresp.addAllPeriods(listPeriod);
		List<Integer> listErrors = new ArrayList<Integer>(errors.length);
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_periods_prpperty_resp _packet = builderresp.build();
		// Serialization must come before the header because getMsgHeader2 receives bts.length. If
		// both arrays are empty, the repeated fields are omitted from the encoding and bts has
		// length 0.
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_PERIODS_PROP, 0,0, periods.length, 1, bts.length));
		// Every method in this class appends its payload the same way, passing the field names
		// "len" and "buf_data" to msgAddBytes.
		msgAddBytes(fields, bts, "len", "buf_data");
		// The tail is appended last, after the header fields and the payload fields, in every
		// builder here.
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Request for timecopys of the given ids. The count argument goes into the header as passed
	 * and is not checked against ids.length; only the ids reach the payload.
	 */
	@Override
	public List<GoldenField> msgGetTimecopysPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_timecopys_prpperty.Builder builder = DatagramBaseLoad.datagram_get_timecopys_prpperty.newBuilder();
		// A null ids array throws NullPointerException when its length is read.
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_timecopys_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Response variant of the timecopys message. It reuses MSG_GET_TIMECOPYS_PROP and differs from
	 * the request by putting ret in the third header argument.
	 */
	@Override
	public List<GoldenField> msgGetTimecopysPropRespFields(int ret, int count, int size, byte[] timecopys, int[] errors) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.newBuilder();
		List<Integer> listPeriod = new ArrayList<Integer>();
		// Each byte widens to int with sign extension, so stored values 0..127 pass through
		// unchanged while a byte holding 0x80 becomes -128 in the list.
		for (int tc : timecopys) {
			listPeriod.add(Integer.valueOf(tc));
		}
		builderresp.addAllTimecopys(listPeriod);
		List<Integer> listErrors = new ArrayList<Integer>(errors.length);
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_timecopys_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, 0,ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Request for triggers. It has the same shape as the timecopys request: ids go into the
	 * payload, while the caller's count and a 0 result go into the header.
	 */
	@Override
	public List<GoldenField> msgGetTriggersPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_triggers_prpperty.Builder builder = DatagramBaseLoad.datagram_get_triggers_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_triggers_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TRIGGERS_PROP, 0,0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Response for triggers. The byte array is widened to Integers element by element before being
	 * added as the repeated triggers field.
	 */
	@Override
	public List<GoldenField> msgGetTriggersPropRespFields(int ret, int count, int size, byte[] triggers, int[] errors) {
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_triggers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_triggers_prpperty_resp.newBuilder();

		List<Integer> triggerslist = new ArrayList<Integer>();
		// An empty triggers array leaves the list empty, so addAllTriggers adds nothing and the
		// field is absent from the serialized bytes.
		if (triggers.length != 0) {
			for (int er : triggers) {
				// Sign extension applies here as well: a byte holding 0xFF is added as -1.
				triggerslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllTriggers(triggerslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_triggers_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// ret travels only in the header, not in the protobuf payload.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TRIGGERS_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Request for equations. It follows the common request pattern under MSG_GET_EQUATIONS_PROP.
	 */
	@Override
	public List<GoldenField> msgGetEquationsPropFields(int count, int[] ids){
	List<GoldenField> wFields = new ArrayList<GoldenField>();
	
	DatagramBaseLoad.datagram_get_equations_prpperty.Builder builder = DatagramBaseLoad.datagram_get_equations_prpperty.newBuilder();
	
	List<Integer> listIds = new ArrayList<Integer>((ids.length));
	for (int id : ids) {
		listIds.add(id);
	}
	builder.addAllIds(listIds);
	DatagramBaseLoad.datagram_get_equations_prpperty _packet = builder.build();
	
	byte[] bts = _packet.toByteArray();

	List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EQUATIONS_PROP, 0, 0, count, 1, bts.length);
	wFields.addAll(headerFields);
	msgAddBytes(wFields, bts, "len", "buf_data");
	wFields.add(getMsgTail());
	return wFields;
	}
	/**
	 * Response for equations. It declares UnsupportedEncodingException because
	 * ByteString.copyFrom(String, String) throws it when the named charset is not available in the
	 * running JVM.
	 */
	@Override
	public List<GoldenField> msgGetEquationsPropRespFields(int ret, int count, int size, short[] lens, String[] equations, int[] errors) throws UnsupportedEncodingException{
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_equations_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_equations_prpperty_resp.newBuilder();
		

		// Exactly one equations entry is added per array element, so the repeated field's size
		// equals equations.length.
		if (equations.length != 0) {
			for (int i = 0; i < equations.length; i++) {
				if (equations[i] != null && equations[i].length() > 0) {
					// Text is encoded as GBK rather than UTF-8. For example, "a+b" becomes 3
					// bytes, since ASCII characters take one byte each, while a Chinese character
					// takes two bytes.
					ByteString eq =ByteString.copyFrom(equations[i],"GBK");
					builderresp.addEquations(eq);
				} else {
					// keep positions aligned with the errors list
					builderresp.addEquations(ByteString.EMPTY);
				}
			}
		}
		// Errors are copied independently of the equations, and their count is not compared with
		// equations.length.
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_equations_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The header's payload length is the GBK-encoded size of the whole message, not the
		// character count of the equations.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATIONS_PROP, 0,ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Request for excdevpercents. The ids are serialized as the payload under
	 * MSG_GET_EXCDEVPERCENTS_PROP, with a 0 result in the header.
	 */
	@Override
	public List<GoldenField> msgGetExcdevpercentsFields(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		
		DatagramBaseLoad.datagram_get_excdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excdevpercents_prpperty.newBuilder();
		
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_excdevpercents_prpperty _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	/**
	 * Response carrying one float per requested point together with the errors list.
	 */
	@Override
	public List<GoldenField> msgGetExcdevpercentsRespFields(int ret, int count, int size, float[] excdevPercents, int[] errors) throws UnsupportedEncodingException{
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.newBuilder();

		List<Float> excdevPercentslist = new ArrayList<Float>();
		if (excdevPercents.length != 0) {
			for (float ex : excdevPercents) {
				// Float.valueOf boxes the exact float bit value, so NaN and negative zero reach
				// the protobuf field as they are.
				excdevPercentslist.add(Float.valueOf(ex));
			}
		}
		builderresp.addAllExcdevpercents(excdevPercentslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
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
	 * Request for userreal1s, following the common request pattern.
	 */
	@Override
	public List<GoldenField> msgGetUserReal1sPropFields(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		
		DatagramBaseLoad.datagram_get_userreal1s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userreal1s_prpperty.newBuilder();
		
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_userreal1s_prpperty _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL1S_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	/**
	 * Response for userreal1s. Floats are boxed into the repeated userreal1s field, errors into
	 * the errors field, and ret into the header.
	 */
	@Override
	public List<GoldenField> msgGetUserReal1sPropRespFields(int ret, int count, int size, float[] userReal1s, int[] errors){
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.newBuilder();

		List<Float> userReal1slist = new ArrayList<Float>();
		if (userReal1s.length != 0) {
			for (float user : userReal1s) {
				userReal1slist.add(Float.valueOf(user));
			}
		}
		builderresp.addAllUserreal1S(userReal1slist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL1S_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
		
	}
	/**
	 * Request for userreal2s, following the common request pattern.
	 */
	@Override
	public List<GoldenField> msgGetUserReal2sPropFields(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		
		DatagramBaseLoad.datagram_get_userreal2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userreal2s_prpperty.newBuilder();
		
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_userreal2s_prpperty _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
		
	}
	
	/**
	 * Response for userreal2s. The local list named userReal1slist holds the userReal2s values and
	 * fills the userreal2s field.
	 */
	@Override
	public List<GoldenField> msgGetUserReal2sPropRespFields(int ret, int count, int size, float[] userReal2s, int[] errors){
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.newBuilder();

		List<Float> userReal1slist = new ArrayList<Float>();
		if (userReal2s.length != 0) {
			for (float user : userReal2s) {
				userReal1slist.add(Float.valueOf(user));
			}
		}
		builderresp.addAllUserreal2S(userReal1slist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Request for userint1s, following the common request pattern.
	 */
	@Override
	public List<GoldenField> msgGetUserInt1sPropFields(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		
		DatagramBaseLoad.datagram_get_userint1s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userint1s_prpperty.newBuilder();
		
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_userint1s_prpperty _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	/**
	 * Response for userint1s. The ints are boxed unchanged, so their full 32-bit range is kept.
	 */
	@Override
	public List<GoldenField> msgGetUserInt1sPropRespFields(int ret, int count, int size, int[] userInt1s, int[] errors){
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.newBuilder();

		List<Integer> userInt1slist = new ArrayList<Integer>();
		if (userInt1s.length != 0) {
			for (int user : userInt1s) {
				userInt1slist.add(Integer.valueOf(user));
			}
		}
		builderresp.addAllUserint1S(userInt1slist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_userint1s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Request builder without "Prop" in its name. It still uses MSG_GET_USERINT2S_PROP, the same
	 * ID as its response builder.
	 */
	@Override
	public List<GoldenField> msgGetUserInt2sFields(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		
		DatagramBaseLoad.datagram_get_userint2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userint2s_prpperty.newBuilder();
		
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_userint2s_prpperty _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Response for userint2s. Values and errors go into separate repeated fields, and ret goes
	 * into the header.
	 */
	@Override
	public List<GoldenField> msgGetUserInt2sPropRespFields(int ret, int count, int size, int[] userInt2s, int[] errors){
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.newBuilder();

		List<Integer> userInt2slist = new ArrayList<Integer>();
		if (userInt2s.length != 0) {
			for (int user : userInt2s) {
				userInt2slist.add(Integer.valueOf(user));
			}
		}
		builderresp.addAllUserint2S(userInt2slist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_userint2s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Request for location1s, following the common request pattern.
	 */
	@Override
	public List<GoldenField> msgGetLocation1sPropFields(int count, int[] ids){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		
		DatagramBaseLoad.datagram_get_location1s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location1s_prpperty.newBuilder();
		
		List<Integer> listIds = new ArrayList<Integer>((ids.length));
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_location1s_prpperty _packet = builder.build();
		
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * Response for location1s. The loop variable er holds location values here, not errors.
	 */
	@Override
	public List<GoldenField> msgGetLocation1sPropRespFields(int ret, int count, int size, int[] locations, int[] errors){
		List<GoldenField> fields = new ArrayList<>();
		DatagramBaseLoad.datagram_get_location1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location1s_prpperty_resp.newBuilder();

		List<Integer> locationslist = new ArrayList<Integer>();
		if (locations.length != 0) {
			for (int er : locations) {
				locationslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllLocation1S(locationslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(Integer.valueOf(er));
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_location1s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The header uses the same message ID as the location1s request, with ret and the caller's
		// count.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, ret, count, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

}
