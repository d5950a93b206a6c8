package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/*
 * Builders that pack property requests and responses (scans, instruments, sources,
 * compdev percents, digits, dates, typicals and limits) into protocol fields.
 */
public class BaseProtocol30 extends BaseAdapter{
	
	/**
	 * Builds the scans-property response: scans and errors go into one protobuf body, framed by a
	 * header, a length-prefixed byte block and a tail. The size argument is not read; the header
	 * takes the body length from the serialized bytes instead.
	 */
	@Override
	public List<GoldenField> msgGetScansPropRespFields(
			int ret,
			int count,
			int size, 
			byte[] scans, 
			int[] errors) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
		
		// Each scan byte widens to an Integer before it goes into the repeated field, so a byte of
		// -1 travels as the int -1, not as 255.
		List<Integer> scanslist = new ArrayList<Integer>();
		// This empty check only skips the loop; an empty array still sets an empty repeated field,
		// and a null array throws before any field is built.
		if(scans.length != 0)
		{
		   for(int value : scans) { 
					scanslist.add(Integer.valueOf(value));
		     }
		}
		
		// Scans and errors stay in caller order and are not checked against count or against each
		// other, so the receiver must pair them by index.
		builderresp.addAllScans(scanslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{

		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);
		
		// The packet is built once and serialized once, so the length in the header and the bytes
		// written by msgAddBytes come from the same array.
		DatagramBaseLoad.datagram_get_scans_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		// Header fields come first, then the body, then the tail; receivers read in that order.
		// The field passed here as 1 is the same constant in every message of this class, and
		// bts.length is the body size, for example 12 for a body of 12 bytes.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, ret, count, 1, bts.length));	
	
		// The body goes in under the names "len" and "buf_data", which must match the header
		// length just written.
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	
	/**
	 * Request side for instrument properties: only the point ids are packed. The return code in
	 * the header is fixed at 0 because a request has no result yet.
	 */
	@Override
	public List<GoldenField> msgGetInstrumentsPropFields( int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_instruments_prpperty.Builder builder = DatagramBaseLoad.datagram_get_instruments_prpperty.newBuilder();
		// The list is sized to ids.length up front; a null ids array throws here before any field
		// is built.
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_instruments_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);

		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Instrument response. The lens and size arguments are not read; string lengths come from the
	 * protobuf encoding of each GBK byte string.
	 */
	@Override
	public List<GoldenField> msgGetInstrumentsPropRespFields(
			int ret,
			int count,
			int size, 
			short[] lens,
			String[] instruments, 
			int[] errors) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
		
		List<ByteString> instrumentslist = new ArrayList<ByteString>();
		if(instruments.length != 0)
		{
		   for(String value : instruments) { 
			   // Null and empty names are dropped, not sent as blanks. When that happens the
			   // instruments list gets shorter than errors, so positions no longer match by index.
			   if (value != null && value.length()>0)
			   {
				   // Names are encoded as GBK. A JVM without that charset makes this throw
				   // UnsupportedEncodingException, which the method passes on to its caller.
				   instrumentslist.add(ByteString.copyFrom(value,"GBK"));
			   }
		     }
		}
		
		builderresp.addAllInstruments(instrumentslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{

		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);
		
		DatagramBaseLoad.datagram_get_instruments_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		// The message id is the same one the request uses; the caller's ret goes into the header's
		// return-code slot.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, ret, count, 1, bts.length));	
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Request for source properties, built the same way as the instruments request: ids only,
	 * return code 0.
	 */
	@Override
	public List<GoldenField> msgGetSourcesPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_sources_prpperty.Builder builder = DatagramBaseLoad.datagram_get_sources_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_sources_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Source response. Like the instrument response, it ignores lens and size and encodes strings
	 * as GBK.
	 */
	@Override
	public List<GoldenField> msgGetSourcesPropRespFields(
			int ret,
			int count,
			int size, 
			short[] lens,
			String[] sources, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();


		List<ByteString> sourceslist = new ArrayList<ByteString>();
		if(sources.length != 0)
		{
		   for(String value : sources) { 
			   // Null or empty source strings are skipped, which can leave sources shorter than
			   // errors.
			   if (value != null && value.length()>0)
			   {
				   sourceslist.add(ByteString.copyFrom(value,"GBK"));
			   }
		     }
		}
		builderresp.addAllSources(sourceslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{

		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);
		
		DatagramBaseLoad.datagram_get_sources_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, ret, count, 1, bts.length));	
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Request for compdev percent properties; ids are boxed in order and sent with return code 0.
	 */
	@Override
	public List<GoldenField> msgGetCompdevPercentsFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevpercents_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Compdev percent response. The floats are boxed unchanged, so NaN and infinity pass through
	 * as they are.
	 */
	@Override
	public List<GoldenField> msgGetCompdevPercentsPropRespFields(
			int ret,
			int count,
			int size, 
			float[] compdevPercents,
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();
		
		List<Float> compdevPercentslist = new ArrayList<Float>();
		if(compdevPercents.length != 0)
		{
		   for(float value : compdevPercents) { 
					compdevPercentslist.add(Float.valueOf(value));
		     }
		}
		builderresp.addAllCompdevpercents(compdevPercentslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		   }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, ret, count, 1, bts.length));		
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Request for digits properties.
	 */
	@Override
	public List<GoldenField> msgGetDigitsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_digits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_digits_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_digits_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Digits response. The digits arrive as shorts and are widened to int for the repeated field,
	 * keeping their sign: -2 stays -2.
	 */
	@Override
	public List<GoldenField> msgGetDigitsPropRespFields(
			int ret,
			int count,
			int size, 
			short[] digits,
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
		
		List<Integer> digitslist = new ArrayList<Integer>();
		if(digits.length != 0)
		{
			for(int value : digits) { 
				digitslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllDigits(digitslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
			for(int value : errors) { 
				errorslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_digits_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}	
	
	/**
	 * Request for change-date properties.
	 */
	@Override
	public List<GoldenField> msgGetChangeDatesPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_changedates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changedates_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_changedates_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, 0, count, 1, bts.length);
		
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Change-date response. The dates are ints passed through unchanged; this method does no
	 * conversion or range check on them.
	 */
	@Override
	public List<GoldenField> msgGetChangeDatesPropRespFields(
			int ret,
			int count,
			int size, 
			int[] changeDates, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_changedates_prpperty_resp.newBuilder();
		
		List<Integer> changeDateslist = new ArrayList<Integer>();
		if(changeDates.length != 0)
		{
		   for(int value : changeDates) { 
					changeDateslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllChangedates(changeDateslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_changedates_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}	

	/**
	 * Request for typical-value properties.
	 */
	@Override
	public List<GoldenField> msgGetTypicalsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_typicals_prpperty.Builder builder = DatagramBaseLoad.datagram_get_typicals_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_typicals_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Typical-value response. The floats are copied in order next to their per-point errors.
	 */
	@Override
	public List<GoldenField> msgGetTypicalsPropRespFields(
			int ret,
			int count,
			int size, 
			float[] typicals, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();
		
		List<Float> typicalslist = new ArrayList<Float>();
		if(typicals.length != 0)
		{
		   for(float value : typicals) { 
					typicalslist.add(Float.valueOf(value));
			}
		}
		builderresp.addAllTypicals(typicalslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_typicals_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}		

	/**
	 * Request for create-date properties.
	 */
	@Override
	public List<GoldenField> msgGetCreatedatesPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_createdates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_createdates_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_createdates_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}

	/**
	 * Create-date response. Dates and errors are copied as given, and the lengths of the two lists
	 * can differ.
	 */
	@Override
	public List<GoldenField> msgGetCreateDatesPropRespFields(
			int ret,
			int count,
			int size, 
			int[] createDates, 
			int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp =  
				DatagramBaseLoad.datagram_get_createdates_prpperty_resp.newBuilder();
		
		List<Integer> createDateslist = new ArrayList<Integer>();
		if(createDates.length != 0)
		{
		   for(int value : createDates) { 
					createDateslist.add(Integer.valueOf(value));
			}
		}
		builderresp.addAllCreatedates(createDateslist);
		
		List<Integer> errorslist = new ArrayList<Integer>();
		if(errors.length != 0)
		{
		   for(int value : errors) { 
					errorslist.add(Integer.valueOf(value));
		     }
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_createdates_prpperty_resp _packet = builderresp.build();

		byte[] bts = _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, ret, count, 1, bts.length));
		
		msgAddBytes(fields, bts, "len","buf_data");

		fields.add(getMsgTail());
		
		return fields;
	}	
	
	/**
	 * High-limit request. Despite the Limits suffix in its name, it builds the same ids-only
	 * request as the other property getters, under MSG_GET_HIGHLIMITS_PROP.
	 */
	@Override
	public List<GoldenField> msgGetHighlimitsPropLimits(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_highlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_highlimits_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		
		DatagramBaseLoad.datagram_get_highlimits_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, 0, count, 1, bts.length);
		wFields.addAll(headerFields);
		
		msgAddBytes(wFields, bts,"len","buf_data");
		
		wFields.add(getMsgTail());
		
		return wFields;
	}
	
}
