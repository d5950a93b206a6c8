/*
 * Turns property queries and their replies into ordered RtdbField lists. Each method copies its
 * arrays into a generated protobuf message, serializes it, and wraps the bytes between a header
 * from getMsgHeader2 and a tail from getMsgTail. Request methods carry only an id list and put 0
 * in the header slot where reply methods put ret; both sides of a pair use the same RtdbMsgID. The
 * serialized body is added through msgAddBytes under the names "len" and "buf_data", and the
 * header is built only after serialization because it needs the byte count. No fields are declared
 * here, so each call builds a fresh list from its arguments alone.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.protocol.DatagramBaseLoad;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

// Request and response builders for property queries on locations, scans, instruments,
// sources, compdev percentages, digits and change dates, each packing its protobuf message
// into RtdbField lists.
public class BaseProtocol30 extends BaseAdapter
{


	/**
	 * Builds the location2 property request. The ids go into the repeated ids field in input
	 * order, and duplicates are kept. count goes into the header as given and is not compared with
	 * ids.length, so a caller can send a count that disagrees with the list. A null ids array
	 * throws NullPointerException in the copy loop.
	 */
	@Override
	public List<RtdbField> msgGetLocation2sPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_location2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location2s_prpperty.newBuilder();
		// The list is sized to ids.length, so boxing never regrows it. An empty array leaves the
		// ids field empty; a protobuf message with no set fields serializes to zero bytes, so the
		// header then gets 0 as its body length.
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_location2s_prpperty _packet = builder.build();
		// Serialization must come before the header call, because bts.length is one of the
		// header's arguments.
		byte[] bts = _packet.toByteArray();
		// The arguments after the message id are 0, 0, count, 1 and the body length. For example,
		// three ids that each fit in one varint byte pack to 5 bytes (tag, length and three
		// values), so 5 is passed here.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION2S_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		// The list holds the header fields first, then the length and body fields from
		// msgAddBytes, then the tail field. Callers get them in that order.
		return fields;
	}

	/**
	 * Builds the reply to a location2 property query. ret is the only value that reaches the
	 * header's third slot. locations and errors become two separate repeated fields, and nothing
	 * checks their lengths against each other or against count.
	 */
	@Override
	public List<RtdbField> msgGetLocation2sPropRespFields(int ret, int count, int size, int[] locations, int[] errors)
	{
		//builder
		DatagramBaseLoad.datagram_get_location2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location2s_prpperty_resp.newBuilder();
		List<Integer> locationslist = new ArrayList<Integer>();
		// The length check only skips an empty loop. An empty array still reaches addAllLocation2S
		// as an empty list and leaves the field unset, while a null array throws
		// NullPointerException here.
		if (locations.length != 0)
		{
			for (int er : locations)
			{
				locationslist.add(er);
			}
		}
		builderresp.addAllLocation2S(locationslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_location2s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The reply reuses the request's message id, so the header tells the two apart only by the
		// ret value in the third slot.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION2S_PROP, 0, ret, count, 1, bts.length);

		// The body goes in under the same "len" and "buf_data" names as the request body, so both
		// directions share one payload layout.
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the location3 request with the same steps as the location2 one, but uses its own
	 * protobuf type and MSG_GET_LOCATION3S_PROP.
	 */
	@Override
	public List<RtdbField> msgGetLocation3sPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_location3s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location3s_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_location3s_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION3S_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the location3 reply. locations fills the location3s field and errors fills errors,
	 * each in input order.
	 */
	@Override
	public List<RtdbField> msgGetLocation3sPropRespFields(int ret, int count, int size, int[] locations, int[] errors)
	{
		//builder
		DatagramBaseLoad.datagram_get_location3s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location3s_prpperty_resp.newBuilder();
		List<Integer> locationslist = new ArrayList<Integer>();
		if (locations.length != 0)
		{
			for (int er : locations)
			{
				locationslist.add(er);
			}
		}
		builderresp.addAllLocation3S(locationslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_location3s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION3S_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the location4 request with the same id copy, serialize, header, body and tail
	 * sequence as the other requests.
	 */
	@Override
	public List<RtdbField> msgGetLocation4sPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_location4s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location4s_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_location4s_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION4S_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the location4 reply. Empty locations or errors arrays produce empty repeated fields,
	 * not an error.
	 */
	@Override
	public List<RtdbField> msgGetLocation4sPropRespFields(int ret, int count, int size, int[] locations, int[] errors)
	{
		//builder
		DatagramBaseLoad.datagram_get_location4s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location4s_prpperty_resp.newBuilder();
		List<Integer> locationslist = new ArrayList<Integer>();
		if (locations.length != 0)
		{
			for (int er : locations)
			{
				locationslist.add(er);
			}
		}
		builderresp.addAllLocation4S(locationslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_location4s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION4S_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the location5 request. Its header differs from the other location requests only in
	 * the message id.
	 */
	@Override
	public List<RtdbField> msgGetLocation5sPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_location5s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location5s_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_location5s_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION5S_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the location5 reply. The ret value passed here is placed in the header, not in the
	 * protobuf body.
	 */
	@Override
	public List<RtdbField> msgGetLocation5sPropRespFields(int ret, int count, int size, int[] locations, int[] errors)
	{
		//builder
		DatagramBaseLoad.datagram_get_location5s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location5s_prpperty_resp.newBuilder();
		List<Integer> locationslist = new ArrayList<Integer>();
		if (locations.length != 0)
		{
			for (int er : locations)
			{
				locationslist.add(er);
			}
		}
		builderresp.addAllLocation5S(locationslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_location5s_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION5S_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the scans property request. The ids handling matches the location requests, including
	 * the unchecked count.
	 */
	@Override
	public List<RtdbField> msgGetScansPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_scans_prpperty.Builder builder = DatagramBaseLoad.datagram_get_scans_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_scans_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SCANS_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the scans reply. Unlike the other numeric replies, the values arrive as a byte array
	 * but still fill an integer repeated field.
	 */
	@Override
	public List<RtdbField> msgGetScansPropRespFields(int ret, int count, int size, byte[] scans, int[] errors) throws UnsupportedEncodingException
	{
		//builder
		DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
		List<Integer> scanslist = new ArrayList<Integer>();
		if (scans.length != 0)
		{
			// Each byte widens to int with its sign kept, so a byte of 0x7F goes out as 127 and a
			// byte of 0x80 goes out as -128.
			for (int er : scans)
			{
				scanslist.add(er);
			}
		}
		builderresp.addAllScans(scanslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_scans_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SCANS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the instruments property request. Only ids are sent; the names come back in the
	 * reply.
	 */
	@Override
	public List<RtdbField> msgGetInstrumentsPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_instruments_prpperty.Builder builder = DatagramBaseLoad.datagram_get_instruments_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_instruments_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_INSTRUMENTS_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the instruments reply. Names become GBK byte strings, so ASCII characters take one
	 * byte each and a common CJK character takes two. The errors array is copied as plain
	 * integers.
	 */
	@Override
	public List<RtdbField> msgGetInstrumentsPropRespFields(int ret, int count, int size, short[] lens, String[] instruments, int[] errors) throws UnsupportedEncodingException
	{
		//builder
		DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
		List<ByteString> instrumentslist = new ArrayList<ByteString>();
		if (instruments.length != 0)
		{
			for (String er : instruments)
			{
				// Null and empty names are sent as empty entries, so this list keeps the same
				// length and order as errors.
				if (er != null && er.length() > 0)
				{
					// ByteString.copyFrom with a charset name throws UnsupportedEncodingException
					// if the JVM lacks GBK. That exception leaves the method before any header is
					// built.
					instrumentslist.add(ByteString.copyFrom(er, "GBK"));
				}
				else
				{
					instrumentslist.add(ByteString.EMPTY);
				}
			}
		}
		builderresp.addAllInstruments(instrumentslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_instruments_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// bts.length counts encoded bytes, not characters, so a two-character CJK name adds at
		// least four bytes of string data to the body.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_INSTRUMENTS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the sources property request. The header layout is the same as the instruments
	 * request, with MSG_GET_SOURCES_PROP.
	 */
	@Override
	public List<RtdbField> msgGetSourcesPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_sources_prpperty.Builder builder = DatagramBaseLoad.datagram_get_sources_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_sources_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SOURCES_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same rules as the instruments reply: lens and size are not read, and strings are GBK-encoded
	 * with empties sent as empty entries.
	 */
	@Override
	public List<RtdbField> msgGetSourcesPropRespFields(int ret, int count, int size, short[] lens, String[] sources, int[] errors) throws UnsupportedEncodingException
	{
		//builder
		DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();
		List<ByteString> sourceslist = new ArrayList<ByteString>();
		if (sources.length != 0)
		{
			for (String er : sources)
			{
				// Null and empty names are sent as empty entries as for instruments, so sources
				// and errors keep the same length and line up by position.
				if (er != null && er.length() > 0)
				{
					// A source name that GBK cannot represent is replaced during encoding rather
					// than rejected, so the reply still carries an entry at that position.
					sourceslist.add(ByteString.copyFrom(er, "GBK"));
				}
				else
				{
					sourceslist.add(ByteString.EMPTY);
				}
			}
		}
		builderresp.addAllSources(sourceslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_sources_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The sources reply header follows the same pattern as the other replies: 0, ret, count, 1
		// and the body length.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SOURCES_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the compdev percent request. It packs ids like the other requests and uses
	 * MSG_GET_COMPDEVPERCENTS_PROP.
	 */
	@Override
	public List<RtdbField> msgGetCompdevPercentsFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevpercents_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the compdev percent reply. Each float is boxed and copied unchanged, with no rounding
	 * or range check, so a value such as 0.5f or a NaN reaches the message as given.
	 */
	@Override
	public List<RtdbField> msgGetCompdevPercentsPropRespFields(int ret, int count, int size, float[] compdevPercents, int[] errors) throws UnsupportedEncodingException
	{
		//builder
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();
		List<Float> compdevPercentslist = new ArrayList<Float>();
		if (compdevPercents.length != 0)
		{
			for (float er : compdevPercents)
			{
				compdevPercentslist.add(er);
			}
		}
		// Floats are added to the message in input order, so the value at index i lines up with
		// the error at index i only if the caller supplies both arrays in the same order.
		builderresp.addAllCompdevpercents(compdevPercentslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the digits property request. The ids are sent in input order with the count as given.
	 */
	@Override
	public List<RtdbField> msgGetDigitsPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_digits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_digits_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_digits_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_DIGITS_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the digits reply. Shorts widen to int with their sign kept, so -1 stays -1 and 32767
	 * stays 32767 in the integer digits field.
	 */
	@Override
	public List<RtdbField> msgGetDigitsPropRespFields(int ret, int count, int size, short[] digits, int[] errors) throws UnsupportedEncodingException
	{
		//builder
		DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
		List<Integer> digitslist = new ArrayList<Integer>();
		if (digits.length != 0)
		{
			for (int er : digits)
			{
				digitslist.add(er);
			}
		}
		builderresp.addAllDigits(digitslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0)
		{
			for (int er : errors)
			{
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		//packet
		DatagramBaseLoad.datagram_get_digits_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The digits reply header carries ret and the serialized length like every other reply in
		// this class.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_DIGITS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the change-dates property request. Its id copy and framing are the same as the other
	 * requests.
	 */
	@Override
	public List<RtdbField> msgGetChangeDatesPropFields(int count, int[] ids)
	{
		//builder
		DatagramBaseLoad.datagram_get_changedates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changedates_prpperty.newBuilder();
		List<Integer> ids_ = new ArrayList<Integer>(ids.length);
		for (int id : ids)
		{
			ids_.add(id);
		}
		builder.addAllIds(ids_);

		//packet
		DatagramBaseLoad.datagram_get_changedates_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// Only the message id distinguishes this header from the other requests built above.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CHANGEDATES_PROP, 0, 0, count, 1, bts.length);

		//var
		msgAddBytes(fields, bts, "len", "buf_data");
		//tail
		fields.add(getMsgTail());
		// The caller receives the header, body and tail fields in order, ready to be written as
		// one change-dates request.
		return fields;
	}
}
