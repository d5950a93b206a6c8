/*
 * Builds outgoing frames for batch point-property queries as lists of RtdbField, with one method
 * per property and direction. Each method copies its arrays into a protobuf builder from
 * DatagramBaseLoad and serializes the message. It then asks getMsgHeader2 for a header that
 * carries the property's RtdbMsgID and the serialized byte length, passes the bytes to msgAddBytes
 * under the names "len" and "buf_data", and appends getMsgTail. Request variants carry only point
 * ids and pass 0 where responses pass ret. Response variants carry a value list plus an errors
 * list, and the string-valued ones encode text as GBK, which is why they declare
 * UnsupportedEncodingException.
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

/**
 * Overrides BaseAdapter's frame-building hooks for the property queries; the header, byte-field
 * and tail helpers it calls are inherited, and the class keeps no fields of its own.
 */
public class BaseProtocol30 extends BaseAdapter {

	/** 批量获取点的修改时间属性(有应答) */
	@Override
	public List<RtdbField> msgGetChangeDatesPropRespFields(int ret, int count, int size, int[] changeDates,
			int[] errors) throws UnsupportedEncodingException {
		// The two repeated fields are filled in array order, so changeDates[i] and errors[i] sit
		// at the same index whenever both arrays have the same length.
		DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changedates_prpperty_resp
				.newBuilder();
		List<Integer> changeDateslist = new ArrayList<>();
		// A null changeDates throws NullPointerException at this length check; an empty array
		// skips the loop and leaves the repeated field with no entries.
		if (changeDates.length != 0) {
			for (int er : changeDates) {
				changeDateslist.add(er);
			}
		}
		builderresp.addAllChangedates(changeDateslist);
		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		// The message must be built and serialized before the header is made, because the header
		// takes bts.length.
		DatagramBaseLoad.datagram_get_changedates_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// Uses the same message ID as the matching request; ret fills the slot that requests set
		// to 0, and count is passed through as given rather than taken from the array lengths.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CHANGEDATES_PROP, 0, ret, count, 1, bts.length);
		// The serialized body goes to msgAddBytes with the field names "len" and "buf_data", the
		// same pair every method here uses.
		msgAddBytes(fields, bts, "len", "buf_data");
		// The tail is appended last, after the header fields and the body fields.
		fields.add(getMsgTail());

		return fields;
	}

//批量获取点的典型值属性(无应答)
	@Override
	public List<RtdbField> msgGetTypicalsPropFields(int count, int[] ids) {
		// The request body holds only the point ids, copied in order; each int is boxed because
		// addAllIds takes a collection.
		DatagramBaseLoad.datagram_get_typicals_prpperty.Builder builder = DatagramBaseLoad.datagram_get_typicals_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_typicals_prpperty _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		// Requests pass 0 where a response passes ret. Example: ids {3, 7, 11} with count 3 give a
		// body listing 3, 7, 11 and a header carrying count 3 and the body's byte length.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TYPICALS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

//批量获取点的典型值属性(有应答)
	@Override
	public List<RtdbField> msgGetTypicalsPropRespFields(int ret, int count, int size, float[] typicals,
			int[] errors) throws UnsupportedEncodingException {
		// Typical values are floats, boxed one by one into Float so that addAllTypicals can take
		// them as a list.
		DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();

		List<Float> typicalslist = new ArrayList<>();
		// Empty typicals leave the repeated field without entries; a null array throws
		// NullPointerException here.
		if (typicals.length != 0) {
			for (float er : typicals) {
				typicalslist.add(er);
			}
		}
		builderresp.addAllTypicals(typicalslist);
		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_typicals_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// Shares MSG_GET_TYPICALS_PROP with the request builder above; only the ret slot and the
		// body differ.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TYPICALS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

//批量获取点的创建时间属性(无应答) 
	@Override
	public List<RtdbField> msgGetCreatedatesPropFields(int count, int[] ids) {
		// Follows the same flow as the other requests: ids are copied into a presized list, then
		// serialized and framed.
		DatagramBaseLoad.datagram_get_createdates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_createdates_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_createdates_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// An empty ids array serializes to a message with no fields, which is zero bytes, so the
		// header then carries length 0.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CREATEDATES_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

//批量获取点的创建时间属性(有应答)
	@Override
	public List<RtdbField> msgGetCreateDatesPropRespFields(int ret, int count, int size, int[] createDates,
			int[] errors) throws UnsupportedEncodingException {
		// Creation dates travel as ints and pair with errors index by index.
		DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_createdates_prpperty_resp
				.newBuilder();

		List<Integer> createDateslist = new ArrayList<>();
		if (createDates.length != 0) {
			for (int er : createDates) {
				createDateslist.add(er);
			}
		}
		builderresp.addAllCreatedates(createDateslist);
		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_createdates_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// ret goes into the header, while count is passed through unchanged.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CREATEDATES_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

//批量获取点的高报警属性(无应答)
	@Override
	public List<RtdbField> msgGetHighlimitsPropLimits(int count, int[] ids) {
		// Builds the high-limit request: the ids become the body and the header uses
		// MSG_GET_HIGHLIMITS_PROP.
		DatagramBaseLoad.datagram_get_highlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_highlimits_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_highlimits_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_HIGHLIMITS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

//批量获取点的高限报警属性(有应答)
	@Override
	public List<RtdbField> msgGetHighLimitsRespFields(int ret, int count, int size, float[] highlimits, int[] errors)
			throws UnsupportedEncodingException {
		// High limits are floats, boxed into Float in array order.
		DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();

		List<Float> highlimitslist = new ArrayList<>();
		if (highlimits.length != 0) {
			for (float er : highlimits) {
				highlimitslist.add(er);
			}
		}
		builderresp.addAllHighlimits(highlimitslist);
		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_highlimits_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The response header reuses MSG_GET_HIGHLIMITS_PROP, with ret in place of the request's
		// 0.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_HIGHLIMITS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

//批量获取点的低限报警属性(无应答)
	@Override
	public List<RtdbField> msgGetLowLimitsPropFields(int count, int[] ids) {
		// The low-limit request follows the same flow as the high-limit one; only the message type
		// and ID differ.
		DatagramBaseLoad.datagram_get_lowlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_lowlimits_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_lowlimits_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOWLIMITS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

//批量获取点的低限报警属性(有应答)
	@Override
	public List<RtdbField> msgGetLowLimitsPropRespFields(int ret, int count, int size, float[] lowlimits, int[] errors)
			throws UnsupportedEncodingException {
		DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();

		List<Float> lowlimitslist = new ArrayList<>();
		// An empty lowlimits array yields no entries rather than an error; the errors list is
		// built the same way below.
		if (lowlimits.length != 0) {
			for (float er : lowlimits) {
				lowlimitslist.add(er);
			}
		}
		builderresp.addAllLowlimits(lowlimitslist);
		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The message ID matches the low-limit request, so the ret slot is what distinguishes the
		// reply.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOWLIMITS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点创建者属性(无应答)
	@Override
	public List<RtdbField> msgGetCreatorsPropFields(int count, int[] ids) {
		// Requests the creator property for the given ids, using the creators message type.
		DatagramBaseLoad.datagram_get_creators_prpperty.Builder builder = DatagramBaseLoad.datagram_get_creators_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_creators_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CREATORS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点的创建者属性(有应答)
	@Override
	public List<RtdbField> msgGetCreatorsPropRespFields(int ret, int count, int size, short[] lens,
			String[] creators, int[] errors) throws UnsupportedEncodingException {
		// Creator names are turned into bytes first, since the creators field of this message
		// takes ByteString values.
		DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp.newBuilder();

		// Null and empty names are sent as empty entries, so each name keeps its position
		// relative to errors.
		List<ByteString> creatorslist = new ArrayList<>();
		if (creators.length != 0) {
			for (String er : creators) {
				// ByteString.copyFrom with "GBK" is the call that can throw
				// UnsupportedEncodingException. Example: {"op", null, ""} becomes three entries:
				// the two GBK bytes of "op", then two empty entries.
				creatorslist.add(er != null && er.length() > 0 ? ByteString.copyFrom(er, "GBK") : ByteString.EMPTY);
			}
		}
		builderresp.addAllCreators(creatorslist);

		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_creators_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The header carries MSG_GET_CREATORS_PROP, ret and the byte length of the body, which
		// includes the encoded names.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CREATORS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点修改者属性(无应答)
	@Override
	public List<RtdbField> msgGetChangersPropFields(int count, int[] ids) {
		// Unlike the earlier requests, this list is not presized; it grows as ids are added, which
		// gives the same result.
		DatagramBaseLoad.datagram_get_changers_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changers_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_changers_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// Changers requests use MSG_GET_CHANGERS_PROP and pass 0 in the slot the response fills
		// with ret.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CHANGERS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds the changers response. Null or empty names are sent as empty entries, and the rest are
	 * encoded as GBK.
	 */
	@Override
	public List<RtdbField> msgGetChangersPropRespFields(int ret, int count, int size, short[] lens,
			String[] changers, int[] errors) throws UnsupportedEncodingException {
		DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp.newBuilder();
		List<ByteString> listchangers = new ArrayList<>();
		// There are no length guards here: empty arrays simply skip the loops, and a null array
		// throws NullPointerException when the loop reads it.
		for (String changer : changers) {
			listchangers.add(changer != null && changer.length() > 0 ? ByteString.copyFrom(changer, "GBK") : ByteString.EMPTY);
		}
		builderresp.addAllChangers(listchangers);
		List<Integer> listErrors = new ArrayList<>();
		// Errors are copied in order, so a changer and its error code share an index when both
		// arrays have the same length.
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);

		DatagramBaseLoad.datagram_get_changers_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CHANGERS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点的单位属性(无应答)
	@Override
	public List<RtdbField> msgGetUnitsPropFields(int count, int[] ids) {
		// Units request: the ids are copied in order into the units message before serialization.
		DatagramBaseLoad.datagram_get_units_prpperty.Builder builder = DatagramBaseLoad.datagram_get_units_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_units_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_UNITS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds the units response: units are GBK-encoded into ByteString entries, errors are copied
	 * in order, and the header uses MSG_GET_UNITS_PROP with ret.
	 */
	@Override
	public List<RtdbField> msgGetUnitsPropRespFields(int ret, int count, int size, short[] lens, String[] units,
			int[] errors) throws UnsupportedEncodingException {
		DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp.newBuilder();
		// Null or empty unit strings are sent as empty entries, so this list keeps the length of
		// errors.
		List<ByteString> unitslist = new ArrayList<>();
		// A null units array throws NullPointerException here; an empty one produces no unit
		// entries.
		if (units.length != 0) {
			for (String er : units) {
				unitslist.add(er != null && er.length() > 0 ? ByteString.copyFrom(er, "GBK") : ByteString.EMPTY);
			}
		}
		builderresp.addAllUnits(unitslist);

		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_units_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The body length is read after serialization so that the header matches the encoded units
		// and errors.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_UNITS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点的描述属性(无应答)
	@Override
	public List<RtdbField> msgGetDescsPropFields(int count, int[] ids) {
		// Descriptions request: only ids go in the body, framed under MSG_GET_DESCS_PROP.
		DatagramBaseLoad.datagram_get_descs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_descs_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_descs_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_DESCS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点的描述属性(有应答)
	@Override
	public List<RtdbField> msgGetDescsPropRespFields(int ret, int count, int size, short[] lens, String[] descs,
			int[] errors) throws UnsupportedEncodingException {
		// Descriptions follow the same GBK-to-ByteString path as the other string properties.
		DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp.newBuilder();
		List<ByteString> descslist = new ArrayList<>();
		if (descs.length != 0) {
			for (String er : descs) {
				// Both null and zero-length descriptions are sent as empty entries.
				descslist.add(er != null && er.length() > 0 ? ByteString.copyFrom(er, "GBK") : ByteString.EMPTY);
			}
		}
		// The descs list keeps one entry per input element, empty ones included.
		builderresp.addAllDescs(descslist);

		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_descs_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// ret and count go into the header unchanged, alongside the serialized length.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_DESCS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	// 批量获取点的表点名属性(无应答)
	@Override
	public List<RtdbField> msgGetTableDotTagsPropFields(int count, int[] ids) {
		// The table dot tags request uses the dot_tags message type and
		// MSG_GET_TABLE_DOT_TAGS_PROP.
		DatagramBaseLoad.datagram_get_dot_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_dot_tags_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_dot_tags_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, 0, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds the table dot tags response: each tag is GBK-encoded or sent empty, errors are copied
	 * in order, and the header carries MSG_GET_TABLE_DOT_TAGS_PROP and ret.
	 */
	@Override
	public List<RtdbField> msgGetTableDotTagsPropRespFields(int ret, int count, int size, short[] lens,
			String[] tableDotTags, int[] errors) throws UnsupportedEncodingException {
		DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.newBuilder();
		// Null or empty tags are sent as empty entries, so each tag keeps its position relative to
		// errors.
		List<ByteString> tableDotTagslist = new ArrayList<>();
		// A null tableDotTags throws NullPointerException at this check; empty input leaves the
		// dot tags field without entries.
		if (tableDotTags.length != 0) {
			for (String er : tableDotTags) {
				tableDotTagslist.add(er != null && er.length() > 0 ? ByteString.copyFrom(er, "GBK") : ByteString.EMPTY);
			}
		}
		builderresp.addAllDotTags(tableDotTagslist);

		List<Integer> errorslist = new ArrayList<>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		// The same message ID as the request; the serialized length here covers both the tags and
		// the errors.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, ret, count, 1, bts.length);

		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

}
