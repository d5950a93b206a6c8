package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Property readers for points, one call per property, each taking an array of ids and returning
 * one value per id in the same order. Every method follows the same request, response, status,
 * count and protobuf-decode sequence.
 */
public class GoldenBaseImpl extends Golden implements IBase {
	private IServerable goldenServer = null;
	private BaseMessage proto = null;
	private String version = "3";

	@Override
	public String[] getDescs(int[] hids) throws Exception {
		// A null or empty id array is rejected before the lock is taken or anything is sent.
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		// All calls on one connection are serialized here so that a request and its matching
		// response are never interleaved with another thread's packets; sendPacket and
		// receivePacket must stay inside this block.
		synchronized (this.goldenServer.getConnection()) {

			// apiPre must succeed before anything is sent; a false result is reported as an
			// invalid argument, not as a server error.
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_DESCS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;

			List<GoldenField> msgreq = proto.msgGetDescsPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			String[] descs = new String[len];
			int[] errs = new int[len];
			// The lens, descs and errs arrays are sized to the request so the response fields can
			// be bound to them before receiving.
			short[] lens = new short[len];
			msgreq = proto.msgGetDescsPropRespFields(0, len, 0, lens, descs,
					errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			// A non-OK status aborts the call with the server's message, so the arrays below are
			// only read on success.
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// Field 6 of the response holds the count of returned items; zero or negative means
			// the server returned nothing, and the caller gets null rather than an array of nulls.
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			// Only the protocol version "3" fills the result from the protobuf body; with any
			// other version the array is returned as allocated, holding nulls.
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				// The payload is parsed from offset 4 with length data.length - 8, so 4 leading
				// and 4 trailing bytes are skipped; a buffer shorter than 8 bytes gives a negative
				// length and mergeFrom throws.
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getDescsList();
				// The loop runs over the request length, so the server must return at least one
				// entry per hid; fewer entries make list.get throw IndexOutOfBoundsException.
				for (int i = 0; i < descs.length; i++) {
					// Strings arrive GBK-encoded and may carry padding, which trim removes.
					descs[i] = list.get(i).toString("GBK").trim();
				}

			}
			return descs;
		}
	}

	@Override
	public String[] getUnits(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_UNITS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;
			List<GoldenField> msgreq = proto.msgGetUnitsPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			String[] units = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			msgreq = proto.msgGetUnitsPropRespFields(0, len, 0, lens, units,
					errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;

			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getUnitsList();
				for (int i = 0; i < units.length; i++) {
					units[i] = new String(list.get(i).toByteArray(), "GBK")
							.trim();
					// new String never yields null, so this check does not end the loop; an empty
					// unit comes back as an empty string.
					if (units[i] == null)
						return null;
				}

				return units;
			} else {
				return units;
			}
		}
	}

	@Override
	public String[] getChangers(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_CHANGERS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;
			List<GoldenField> msgreq = proto
					.msgGetChangersPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			String[] changers = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			msgreq = proto.msgGetChangersPropRespFields(0, len, 0, lens,
					changers, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getChangersList();
				for (int i = 0; i < changers.length; i++) {
					changers[i] = new String(list.get(i).toByteArray(), "GBK")
							.trim();
				}

				return changers;
			} else {
				return changers;
			}
		}
	}

	@Override
	public String[] getCreators(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_CREATORS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;
			List<GoldenField> msgreq = proto.msgGetCreatorsPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			String[] creators = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			msgreq = proto.msgGetCreatorsPropRespFields(0, len, 0, lens,
					creators, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());

				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getCreatorsList();
				for (int i = 0; i < creators.length; i++) {
					creators[i] = new String(list.get(i).toByteArray(), "GBK")
							.trim();
				}

			}
			return creators;
		}
	}

	@Override
	public String[] getTags(int[] hids) throws Exception {
		// A null or empty id array is rejected before any traffic is sent.
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_TAGS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetTagsPropFields(hids, length);

			this.goldenServer.getConnection().sendPacket(msgreq, false);
			short[] lens = new short[length];
			String[] tags = new String[length];
			int[] errs = new int[length];
			msgreq = proto.msgGetTagsPropRespFields(length, lens, tags, errs);

			this.goldenServer.getConnection().receivePacket(msgreq, true);

			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getTagsList();
				// Unlike the other readers this loop runs over the count the server returned, so a
				// short reply leaves the remaining tags null instead of throwing.
				for (int i = 0; i < builderresp.getTagsCount(); i++) {
					tags[i] = list.get(i).toString("GBK").trim();
				}

				return tags;
			} else {
				return tags;
			}

		}
	}

	@Override
	public byte[] getMs(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_MS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetMsPropFields(length, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			// One byte per id, filled either through the response fields or from the decoded
			// protobuf list below.
			byte[] ms = new byte[length];
			int[] errs = new int[length];
			msgreq = proto.msgGetMsPropRespFields(length, ms, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_ms_prpperty_resp.Builder builderresp1 = DatagramBaseLoad.datagram_get_ms_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp1.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresp1.getMiilisecondsList();
				for (int i = 0; i < ms.length; i++) {
					// Each millisecond value is narrowed to a byte, so only its low 8 bits
					// survive; for example 300 becomes 44.
					ms[i] = list1.get(i).byteValue();
				}

			}
			return ms;
		}
	}

	@Override
	public int[] getTypes(int[] hids, int[] errs) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_TYPES_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetTypesPropFields(length, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			int[] type = new int[length];
			msgreq = proto.msgGetTypesPropRespFields(length, type, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_types_prpperty_resp.Builder builderresps = DatagramBaseLoad.datagram_get_types_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresps.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresps.getTypesList();
				for (int i = 0; i < type.length; i++) {
					// An id with a nonzero error code gets RTDB_UNKNOWTYPE instead of the server's
					// type value, so callers can check either the type or errs.
					if (builderresps.getErrors(i) == 0)
						type[i] = ((Integer) list1.get(i)).intValue();
					else {
						type[i] = RtdbType.RTDB_UNKNOWTYPE.getNum();
					}
					errs[i] = builderresps.getErrors(i);
				}
			}

			return type;
		}
	}

	@Override
	public float[] getCompdevs(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_COMPDEVS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetCompdevsPropFields(length,
					hids);

			this.goldenServer.getConnection().sendPacket(msgreq, false);

			float[] compdevs = new float[length];
			int[] errs = new int[length];
			msgreq = proto.msgGetCompdevsPropRespFields(length, compdevs, errs);

			this.goldenServer.getConnection().receivePacket(msgreq, true);

			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Float> list = builderresp.getCompdevsList();
				for (int i = 0; i < compdevs.length; i++) {
					compdevs[i] = list.get(i).floatValue();
				}

			}

			return compdevs;
		}
	}

	@Override
	public int[] getCompmaxs(int[] hids, int[] errs) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_COMPMAXS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetCompmaxsPropFields(length,
					hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			int[] compmaxs = new int[length];
			msgreq = proto.msgGetCompmaxsPropRespFields(length, compmaxs, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresp.getCompmaxsList();
				for (int i = 0; i < compmaxs.length; i++) {
					compmaxs[i] = ((Integer) list1.get(i)).intValue();
					errs[i] = builderresp.getErrors(i);
				}

			}
			return compmaxs;
		}
	}

	@Override
	public int[] getCompmins(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_COMPMINS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetCompminsPropFields(length,
					hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			int[] compmins = new int[length];
			int[] errs = new int[length];
			msgreq = proto.msgGetCompminsPropRespFields(length, compmins, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_compmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmins_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresp.getCompminsList();
				for (int i = 0; i < compmins.length; i++) {
					compmins[i] = ((Integer) list1.get(i)).intValue();
				}

			}
			return compmins;
		}
	}

	@Override
	public float[] getExcdevs(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EXCDEVS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetExcdevsPropFields(length,
					hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			float[] excdevs = new float[length];
			int[] errs = new int[length];
			msgreq = proto.msgGetExcdevsPropRespFields(length, excdevs, errs);

			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if ((int) msgreq.get(6).getIvalue() <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get((int) GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Float> list1 = builderresp.getExcdevsList();
				// This loop runs over the returned list size, so a list longer than hids would
				// overflow excdevs, and a shorter one leaves trailing zeros.
				for (int i = 0; i < list1.size(); i++) {
					excdevs[i] = list1.get(i).floatValue();
				}

			}
			return excdevs;
		}
	}

}
