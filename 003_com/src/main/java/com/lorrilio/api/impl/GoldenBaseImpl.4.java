package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.List;

public class GoldenBaseImpl extends Golden implements IBase {

	private IServerable goldenServer;
	private BaseMessage proto;

	/**
	 * Every reader compares against this value to decide whether to decode the serialized payload;
	 * it is fixed at "3" in this class.
	 */
	private String version = "3";

	@Override
	public void cancelSubscribeTags() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			InterruptedException, Exception {

		// With no connection thread there is nothing to cancel, so the call returns quietly
		// instead of throwing.
		if (this.goldenServer.getConnection().getThread() == null)
			return;

		// Send and the local cancel share the connection lock so no other request can interleave
		// its packets with this one.
		synchronized (this.goldenServer.getConnection()) {

			// apiPre returning false, such as for a missing login or right, surfaces as
			// InvalidParameterException rather than NoAuthorityException.
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,
					this.goldenServer.getConnection().getLogin()))

			{

				List<GoldenField> fields = proto.msgCancelSubscribeTagsFields();

				// No reply is read for the cancel request; the local subscription state is dropped
				// right after the send.
				this.goldenServer.getConnection().sendPacket(fields, false);
				this.goldenServer.getConnection().cancelSubscribe();

			} else
				throw new InvalidParameterException();

		}

	}

	@Override
	public float[] getUserReal1sProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		float[] userReal1s;

		// The lock spans the whole send and receive so the reply read belongs to this request and
		// not to another thread's call on the same connection.
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERREAL1S_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserReal1sPropFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				userReal1s = new float[count];
				int[] errors = new int[count];
				// The response layout is bound to the result and errors arrays, so receivePacket
				// fills them in place; per-id error codes in errors are not returned to the
				// caller.
				fields = proto.msgGetUserReal1sPropRespFields(0, 0, 0,
						userReal1s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				// Only the overall status is checked; a failure throws with the server's message
				// and discards any partial values.
				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				// Only version "3" replies are re-read from the serialized payload; with any other
				// version the values filled by receivePacket are returned as they are.
				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp
							.newBuilder();
					// FIELD_NEXT holds the version-3 payload; its raw bytes carry a 4-byte prefix
					// and a 4-byte suffix around the serialized message, so only the middle
					// length-8 bytes are parsed.
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					// the message is parsed without the first and the last 4 bytes of the field
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Float> userReal1slist = builderresp
							.getUserreal1SList();
					// The loop runs over the requested count, not the list size, so a reply with
					// fewer entries than ids throws IndexOutOfBoundsException instead of leaving
					// zeros.
					for (int i = 0; i < userReal1s.length; i++)
						userReal1s[i] = userReal1slist.get(i).floatValue();
				}
			} else
				throw new InvalidParameterException();

		}

		return userReal1s;

	}

	@Override
	public float[] getUserReal2sProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		float[] userReal2s;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERREAL2S_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserReal2sPropFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				userReal2s = new float[count];
				int[] errors = new int[count];
				fields = proto.msgGetUserReal2sPropRespFields(0, 0, 0,
						userReal2s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					// Same framing as the other property reads: skip the leading 4 bytes and leave
					// off the trailing 4, so the parsed length is buf.length minus 8.
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Float> userReal2slist = builderresp
							.getUserreal2SList();
					for (int i = 0; i < userReal2s.length; i++)
						userReal2s[i] = userReal2slist.get(i).floatValue();
				}
			} else
				throw new InvalidParameterException();

		}
		return userReal2s;

	}

	@Override
	public float[] getUserRealProperties(int[] ids,
			UserRealValue userRealValues) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		// The preset array is returned only when the enum value matches no case; the value is then
		// an array of zeros of the same length as ids.
		float[] userRealsValue = new float[ids.length];

		// A null userRealValues makes the switch throw NullPointerException.
		switch (userRealValues) {
		case UserRealFirst:
			userRealsValue = getUserReal1sProperties(ids);
			break;

		case UserRealSecond:
			userRealsValue = getUserReal2sProperties(ids);
			break;

		}

		return userRealsValue;

	}

	@Override
	public int[] getUserInt1s(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		int[] userInt1s;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERINT1S_PROP,
					this.goldenServer.getConnection().getLogin())) {

				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserInt1sPropFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				userInt1s = new int[count];
				int[] errors = new int[count];
				fields = proto.msgGetUserInt1sPropRespFields(0, 0, 0,
						userInt1s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint1s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> userInt1slist = builderresp.getUserint1SList();
					for (int i = 0; i < userInt1s.length; i++)
						userInt1s[i] = userInt1slist.get(i);
				}
			} else
				throw new InvalidParameterException();

		}
		return userInt1s;

	}

	@Override
	public int[] getUserInt2s(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		int[] userInt2s;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERINT2S_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserInt2sFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				userInt2s = new int[count];
				int[] errors = new int[count];
				fields = proto.msgGetUserInt2sPropRespFields(0, 0, 0,
						userInt2s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint2s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> userInt2slist = builderresp.getUserint2SList();

					for (int i = 0; i < userInt2s.length; i++)
						userInt2s[i] = userInt2slist.get(i);
				}
			} else
				throw new InvalidParameterException();

		}
		return userInt2s;

	}

	@Override
	public int[] getUserInts(int[] ids, UserIntValue userIntValue)
			throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		// As with the real properties, a value matching no case yields an all-zero array of
		// ids.length, and a null userIntValue throws NullPointerException.
		int[] userIntValues = new int[ids.length];
		switch (userIntValue) {
		case UserIntFirst:
			userIntValues = getUserInt1s(ids);
			break;

		case UserIntSecond:
			userIntValues = getUserInt2s(ids);
			break;

		}

		return userIntValues;
	}

	@Override
	public int[] getPeriodsProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		int[] periods;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_PERIODS_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				List<GoldenField> fields = proto.msgGetPeriodsPropFields(count,
						ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				periods = new int[count];
				int[] errors = new int[count];
				// This response layout takes no count arguments, unlike the other property reads.
				fields = proto.msgGetPeriodsPropRespFields(periods, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_periods_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_periods_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> periodsList = builderresp.getPeriodsList();

					// Unlike the other readers this loop is bounded by the reply's count, so a
					// short reply leaves trailing periods at 0 and a longer one than ids would
					// overrun the array.
					for (int i = 0; i < builderresp.getPeriodsCount(); i++)
						periods[i] = periodsList.get(i).intValue();
				}
			} else
				throw new InvalidParameterException();

		}
		return periods;
	}

	@Override
	public byte[] getTimecopysProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();

		byte[] timeCopys;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_TIMECOPYS_PROP,
					this.goldenServer.getConnection().getLogin())) {

				int count = ids.length;

				List<GoldenField> fields = proto.msgGetTimecopysPropFields(
						count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				timeCopys = new byte[count];
				int[] errors = new int[count];
				// The id count is passed as the second argument here, where the user real and int
				// reads pass 0.
				fields = proto.msgGetTimecopysPropRespFields(0, count, 0,
						timeCopys, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_timecopys_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> timeCopyslist = builderresp.getTimecopysList();

					// Each timecopy arrives as an int and is narrowed with byteValue, keeping only
					// the low 8 bits; 300, for example, becomes 44.
					for (int i = 0; i < timeCopys.length; i++)
						timeCopys[i] = timeCopyslist.get(i).byteValue();

				}
			} else
				throw new InvalidParameterException();

		}

		return timeCopys;

	}

	@Override
	public int[] getLocation1sProperties(int[] ids) throws Exception {
		// The location readers neither check ids for null or empty nor lock the connection;
		// getLocationsProperties does the argument check, and callers coming in directly get a
		// NullPointerException on a null array.
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION1S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation1sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location1s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation1sPropRespFields(0, count, 0,
					location1s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location1s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location1slist = builderresp.getLocation1SList();

				for (int i = 0; i < location1s.length; i++)
					location1s[i] = location1slist.get(i).intValue();

			}

			return location1s;
		} else
			throw new InvalidParameterException();

	}

	@Override
	public int[] getLocation2sProperties(int[] ids) throws Exception {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION2S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation2sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location2s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation2sPropRespFields(0, count, 0,
					location2s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location2s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location2slist = builderresp.getLocation2SList();

				for (int i = 0; i < location2s.length; i++)
					location2s[i] = location2slist.get(i).intValue();

			}

			return location2s;
		} else
			throw new InvalidParameterException();

	}

	@Override
	public int[] getLocation3sProperties(int[] ids) throws Exception {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION3S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation3sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location3s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation3sPropRespFields(0, count, 0,
					location3s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location3s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location3s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location3slist = builderresp.getLocation3SList();

				for (int i = 0; i < location3s.length; i++)
					location3s[i] = location3slist.get(i).intValue();

			}

			return location3s;
		} else
			throw new InvalidParameterException();

	}

	@Override
	public int[] getLocation4sProperties(int[] ids) throws Exception {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION4S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation4sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location4s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation4sPropRespFields(0, count, 0,
					location4s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location4s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location4s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location4slist = builderresp.getLocation4SList();

				for (int i = 0; i < location4s.length; i++)
					location4s[i] = location4slist.get(i).intValue();

			}

			return location4s;
		} else
			throw new InvalidParameterException();

	}

	@Override
	public int[] getLocation5sProperties(int[] ids) throws Exception {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION5S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation5sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location5s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation5sPropRespFields(0, count, 0,
					location5s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location5s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location5s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location5slist = builderresp.getLocation5SList();

				for (int i = 0; i < location5s.length; i++)
					location5s[i] = location5slist.get(i).intValue();

			}

			return location5s;
		} else
			throw new InvalidParameterException();

	}

	@Override
	public int[] getLocationsProperties(int[] ids, Location location)
			throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		// The default branch returns this zero-filled array, one entry per id, and a null location
		// throws NullPointerException at the switch.
		int[] locations = new int[ids.length];

		switch (location) {
		case Location1:
			locations = getLocation1sProperties(ids);
			break;

		case Location2:
			locations = getLocation2sProperties(ids);
			break;
		case Location3:
			locations = getLocation3sProperties(ids);
			break;
		case Location4:
			locations = getLocation4sProperties(ids);
			break;
		case Location5:
			locations = getLocation5sProperties(ids);
			break;
		default:
			break;
		}
		return locations;
	}
}
