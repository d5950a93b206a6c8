/*
 * Reads per-point properties from a server over one shared connection, one request and one reply
 * per call. Each getter rejects a null or empty id array, then locks goldenServer and runs apiPre
 * with its message id and the login. It sends a request field list, receives into a response field
 * list, and checks the status through getRet. The reply count sits at field index 6, and a count
 * of zero or less returns null. Otherwise the getter parses a protobuf message from the FIELD_NEXT
 * payload and copies its values into an array sized by the id count.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.DateUtil;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Property getters that look up values for a set of point ids over the server
 * connection, decode the replies and return them as typed arrays.
 */
public class GoldenBaseImpl extends Golden implements IBase {

	/**
	 * Shared connection, and the monitor every getter holds from its send to the end of decoding.
	 * Because all methods lock this same object, a second caller cannot send or receive on it
	 * while one request and reply pair is in progress.
	 */
	private IServer goldenServer;

	/**
	 * Fetches one float per id, in id order, from the repeated typicals field of the reply.
	 */
	@Override
	public float[] getTypicals(int[] ids) throws UnexpectedMethodException, Exception {
		// Null and zero-length arrays are both rejected up front with an unchecked
		// InvalidParameterException, so no packet is sent for them.
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		// Request and reply must come from the same thread in sequence, since the reply is read
		// into a field list built right after the send.
		synchronized (goldenServer) {

			// When apiPre returns false, the same InvalidParameterException type is thrown as for
			// bad input, so callers cannot tell the two apart by exception type.
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TYPICALS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetTypicalsPropFields(count, ids);
			goldenServer.sendPacket(fields);

			float[] typicals = new float[count];
			int[] errors = new int[count];

			// Response template with zero placeholders and fresh output arrays; receivePacket is
			// given this list, and every later read (status, count, payload) comes from it.
			fields = BaseProtocol.getInstance().msgGetTypicalsPropRespFields(0, count, 0, typicals, errors);
			goldenServer.receivePacket(fields);

			// A non-OK status becomes a plain Exception carrying that error's message, and nothing
			// is decoded.
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			// Index 6 of the received list holds the result count; it is only tested for being
			// positive, and the copy below is bounded by the id count instead.
			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_typicals_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// The protobuf bytes are framed by 4 leading and 4 trailing bytes; for a 20-byte
			// buffer, parsing starts at offset 4 and reads 12 bytes.
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Float> typicalslist = builderresp.getTypicalsList();

			// Expects at least ids.length entries in the decoded list; List.get throws
			// IndexOutOfBoundsException if the reply carries fewer.
			for (int i = 0; i < typicals.length; i++) {
				typicals[i] = typicalslist.get(i);
			}

			return typicals;
		}

	}

	/**
	 * Returns change dates as strings, one per id, converted from the integer times in the reply.
	 */
	@Override
	public String[] getChangeDates(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_CHANGEDATES_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetChangeDatesPropFields(count, ids);
			goldenServer.sendPacket(fields);

			// Integer times are gathered into this buffer and turned into strings only after
			// decoding.
			int[] dateTimes = new int[count];
			int[] errors = new int[count];

			fields = BaseProtocol.getInstance().msgGetChangeDatesPropRespFields(0, count, 0, dateTimes, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}
			// Unlike the integer buffer, the string array is sized by the reply count at index 6,
			// not by the number of ids.
			String[] dates = new String[result];

			DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changedates_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> dateslist = builderresp.getChangedatesList();

			// Copies ids.length integers, so the decoded changedates list must hold at least that
			// many.
			for (int i = 0; i < dateTimes.length; i++) {
				dateTimes[i] = dateslist.get(i);
			}

			// The returned array is filled only by this call; with no conversion, every entry
			// would stay null.
			DateUtil.getDate(dates, dateTimes);

			return dates;
		}

	}

	/**
	 * Same request, reply and conversion steps as getChangeDates, but for creation dates and the
	 * createdates list.
	 */
	@Override
	public String[] getCreateDates(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_CREATEDATES_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetCreatedatesPropFields(count, ids);
			goldenServer.sendPacket(fields);

			int[] dateTimes = new int[count];
			int[] errors = new int[count];

			fields = BaseProtocol.getInstance().msgGetCreateDatesPropRespFields(0, count, 0, dateTimes, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			// Sized by the result count, while dateTimes below is sized by ids.length; the
			// conversion receives both arrays.
			String[] dates = new String[result];

			DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_createdates_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> dateslist = builderresp.getCreatedatesList();

			for (int i = 0; i < dateTimes.length; i++) {
				dateTimes[i] = dateslist.get(i);
			}

			// Converts the integer times into dates before they are returned.
			DateUtil.getDate(dates, dateTimes);

			return dates;
		}
	}

	/**
	 * Returns one short per id, narrowed from the int values in the digits list.
	 */
	@Override
	public short[] getDigits(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_DIGITS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetDigitsPropFields(count, ids);
			goldenServer.sendPacket(fields);

			short[] digits = new short[count];
			int[] errors = new int[count];

			fields = BaseProtocol.getInstance().msgGetDigitsPropRespFields(0, count, 0, digits, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_digits_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> digitslist = builderresp.getDigitsList();

			for (int i = 0; i < digits.length; i++) {
				// Unboxes and then casts, keeping the low 16 bits: 70000 becomes 4464 (70000 minus
				// 65536).
				digits[i] = (short) ((int) digitslist.get(i));
			}

			return digits;
		}

	}

	/**
	 * Returns table-dot-tag names as strings, decoded as UTF-8 from the dot_tags byte strings.
	 */
	@Override
	public String[] getTableTagNames(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;

			List<GoldenField> fields = BaseProtocol.getInstance().msgGetTableDotTagsPropFields(count, ids);
			goldenServer.sendPacket(fields);

			String[] tableTagNames = new String[count];
			int[] errors = new int[count];
			// Length buffer that the response template needs; the strings returned are taken from
			// the protobuf list, not from this array.
			short[] lens = new short[count];

			fields = BaseProtocol.getInstance().msgGetTableDotTagsPropRespFields(0, count, 0, lens, tableTagNames,
					errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<ByteString> tableTagNameslist = builderresp.getDotTagsList();

			// Each ByteString is decoded as UTF-8; the list must hold at least ids.length entries.
			for (int i = 0; i < tableTagNames.length; i++) {
				tableTagNames[i] = tableTagNameslist.get(i).toStringUtf8();
			}

			return tableTagNames;
		}
	}

	/**
	 * Returns descriptions, one per id, by the same string-reply steps as getTableTagNames.
	 */
	@Override
	public String[] getDescs(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_DESCS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;

			List<GoldenField> fields = BaseProtocol.getInstance().msgGetDescsPropFields(count, ids);
			goldenServer.sendPacket(fields);

			// Output slots for the response template, which are filled again from the decoded
			// descs list.
			String[] descs = new String[count];
			int[] errors = new int[count];
			short[] lens = new short[count];

			fields = BaseProtocol.getInstance().msgGetDescsPropRespFields(0, count, 0, lens, descs, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<ByteString> descslist = builderresp.getDescsList();

			// Overwrites each slot with the UTF-8 text of the matching protobuf entry.
			for (int i = 0; i < descs.length; i++) {
				descs[i] = descslist.get(i).toStringUtf8();
			}

			return descs;
		}
	}

	/**
	 * Returns unit strings, one per id, from the units list of the reply.
	 */
	@Override
	public String[] getUnits(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_UNITS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;

			List<GoldenField> fields = BaseProtocol.getInstance().msgGetUnitsPropFields(count, ids);

			goldenServer.sendPacket(fields);
			String[] units = new String[count];
			int[] errors = new int[count];
			short[] lens = new short[count];

			// Template carries count, lens, units and errors so receivePacket has the layout of
			// the expected reply.
			fields = BaseProtocol.getInstance().msgGetUnitsPropRespFields(0, count, 0, lens, units, errors);

			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<ByteString> unitslist = builderresp.getUnitsList();

			// One UTF-8 string per id; a shorter units list raises IndexOutOfBoundsException.
			for (int i = 0; i < units.length; i++) {
				units[i] = unitslist.get(i).toStringUtf8();
			}
			return units;
		}

	}

	/**
	 * Returns the changer string of each id by the same send, receive and decode steps.
	 */
	@Override
	public String[] getChangers(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_CHANGERS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetChangersPropFields(count, ids);
			goldenServer.sendPacket(fields);

			String[] changers = new String[count];
			int[] errors = new int[count];
			short[] lens = new short[count];

			fields = BaseProtocol.getInstance().msgGetChangersPropRespFields(0, count, 0, lens, changers, errors);

			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<ByteString> changerslist = builderresp.getChangersList();

			// Index i of the result matches ids[i], assuming the reply lists entries in request
			// order.
			for (int i = 0; i < changers.length; i++) {
				changers[i] = changerslist.get(i).toStringUtf8();
			}
			return changers;

		}
	}

	/**
	 * Returns the creator string of each id from the creators list of the reply.
	 */
	@Override
	public String[] getCreators(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_CREATORS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetCreatorsPropFields(count, ids);

			goldenServer.sendPacket(fields);

			String[] creators = new String[count];
			int[] errors = new int[count];
			short[] lens = new short[count];

			fields = BaseProtocol.getInstance().msgGetCreatorsPropRespFields(0, count, 0, lens, creators, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<ByteString> creatorslist = builderresp.getCreatorsList();

			// UTF-8 decoding per entry, bounded by the number of ids.
			for (int i = 0; i < creators.length; i++) {
				creators[i] = creatorslist.get(i).toStringUtf8();
			}

			return creators;
		}
	}

	/**
	 * Fetches tag names, but builds both the request and the response template inline rather than
	 * through BaseProtocol.
	 */
	@Override
	public String[] getTags(int[] ids) throws Exception {
		// Testing length == 0 has the same effect as the <= 0 checks in the other getters, since
		// array lengths are never negative.
		if (ids == null || ids.length == 0) {
			throw new InvalidParameterException();
		}

		int count = ids.length;

		synchronized (goldenServer) {

			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TAGS_PROP, this.goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}

			// Request layout: header fields, then the encoded ids as a length plus buffer pair
			// named len and buf_data, then the tail field.
			List<GoldenField> fields = new ArrayList<GoldenField>();
			DatagramBaseLoad.datagram_get_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tags_prpperty
					.newBuilder();
			List<Integer> listIds = new ArrayList<Integer>();
			for (int id : ids) {
				listIds.add(id);
			}
			builder.addAllIds(listIds);
			DatagramBaseLoad.datagram_get_tags_prpperty _packet = builder.build();
			byte[] bts = _packet.toByteArray();

			// The header carries the message id, the id count and the byte length of the encoded
			// request body.
			List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, bts.length);
			fields.addAll(headerFields);
			msgAddBytes(fields, bts, "len", "buf_data");
			fields.add(getMsgTail());

			goldenServer.sendPacket(fields);

			String[] tags = new String[count];
			int[] errors = new int[count];

			// The response template is built by encoding a response message, so its payload length
			// matches a reply of count zero errors and no tags.
			fields = new ArrayList<GoldenField>();

			DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp
					.newBuilder();
			List<ByteString> listtags = new ArrayList<ByteString>();
			// tags was just allocated, so every entry is null and no tag is added here; the GBK
			// branch only runs for non-empty strings.
			for (String tag : tags) {
				if (tag != null && tag.length() > 0) {
					listtags.add(ByteString.copyFrom(tag, "GBK"));
				}
			}
			builderresp.addAllTags(listtags);
			List<Integer> listErrors = new ArrayList<Integer>();
			// Adds count zero values to the errors field, and these stay in builderresp when the
			// reply is merged later.
			for (int error : errors) {
				listErrors.add(error);
			}
			builderresp.addAllErrors(listErrors);
			DatagramBaseLoad.datagram_get_tags_prpperty_resp _packets = builderresp.build();
			byte[] btss = _packets.toByteArray();

			fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, btss.length));
			msgAddBytes(fields, btss, "len", "buf_data");
			fields.add(getMsgTail());

			// The same list, now refilled by the reply, is read for the status, the count and the
			// payload.
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			final int FIELD_CNT = 6;
			int result = (int) fields.get(FIELD_CNT).getIvalue();
			if (result <= 0) {
				return null;
			}

			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// mergeFrom appends repeated fields, so the errors list now holds the count template
			// zeros followed by the received values; tags starts empty and holds only received
			// names.
			builderresp.mergeFrom(buf, 4, buf.length - 8);

			List<ByteString> taglist = builderresp.getTagsList();
			// Bounded by the number of received tags, not by ids.length: fewer tags leave trailing
			// nulls, and more than ids.length would throw ArrayIndexOutOfBoundsException.
			for (int i = 0; i < builderresp.getTagsCount(); i++) {
				tags[i] = taglist.get(i).toStringUtf8();
			}

			return tags;
		}
	}
}
