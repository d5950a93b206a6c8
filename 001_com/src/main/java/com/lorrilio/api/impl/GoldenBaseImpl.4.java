/*
 * Fetches per-point attribute arrays from a remote server, one batched request per call, and turns
 * each reply into a plain Java array. Every method except getLocationsProperties runs the same
 * sequence on the shared goldenServer connection while holding its monitor. It calls apiPre,
 * builds and sends request fields from BaseProtocol, receives into a matching response field list,
 * checks the status with getRet, then decodes a protobuf message carried in the FIELD_NEXT field.
 * getLocationsProperties picks one of the five location getters by the Location constant's
 * position. Six of the getters also read a count from field 6 and return null when it is zero or
 * negative.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.BytesConvertUtil;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Point-attribute reader exposed through IBase; every getter dereferences goldenServer, so it must
 * be set before any call, or the synchronized blocks throw NullPointerException.
 */
public class GoldenBaseImpl extends Golden implements IBase{

	/**
	 * Used both as the transport for sendPacket and receivePacket and as the lock that keeps each
	 * request paired with its reply.
	 */
	private IServer goldenServer;
	private static int[] $SWITCH_TABLE$com$rtdb$api$enums$Location;

	/**
	 * 获取指定点所属TIMECOPYS信息,通常不建议在循环中调用此函数，批量获取可提高效率
	 * @param ids 点id
	 * @return 点所属TIMECOPYS
	 * @throws Exception 服务端返回错误
	 */
	@Override
	public byte[] getTimecopysProperties(int[] ids) throws Exception {
		// A null or empty id array is rejected before the lock is taken, so no zero-length batch
		// is ever sent from here.
		if((ids==null)||!(ids.length>0))
			throw new InvalidParameterException();
		// Holding the server's monitor from send through receive stops another thread from
		// interleaving its own request on the same connection and consuming this reply.
		synchronized(goldenServer) {
			// If apiPre returns false for this message id and the current login, the call ends
			// with InvalidParameterException before any packet is written.
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_TIMECOPYS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			// The request carries the batch size and the ids; len is reused further down to hold
			// the count the server reports.
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetTimecopysPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			byte[] values = new byte[len];
			int[] errcode = new int[len];
			// The response field list is sized by the same len so receivePacket has a slot per
			// point; the values array passed here is the one later overwritten from the protobuf
			// payload and returned.
			rt_fields = BaseProtocol.getInstance().msgGetTimecopysPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			// Any status other than GoE_OK surfaces as a plain Exception carrying that error's
			// message text.
			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 第6个字段为返回数量
			final int FIELD_CNT=6;
			len = (int) rt_fields.get(FIELD_CNT).getIvalue();
			// A zero or negative reported count yields null rather than an empty array, so callers
			// must test for null.
			if(len<=0){
				return null;
			}
			// 解析响应数据包
			DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.newBuilder();
			// The payload field's data is cast to a byte array; any other type there throws
			// ClassCastException.
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// The protobuf message is parsed from between a 4-byte prefix and a 4-byte suffix: for
			// a 20-byte buffer, offset 4 and length 12 cover bytes 4 through 15.
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> timeCopyslist = builderresp.getTimecopysList();
			// One entry is copied per requested id, not per reported count, so the decoded list
			// must hold at least ids.length entries or get throws IndexOutOfBoundsException.
			for(int i=0;i<values.length;i++) {
				// byteValue keeps only the low 8 bits, so a server value of 300 comes back as 44
				// and 200 as -56.
				values[i] = timeCopyslist.get(i).byteValue();
			}
			return values;
		}
	}

	/**
	 * 获取指定点所属LOCATION1信息,通常不建议在循环中调用此函数，批量获取可提高效率
	 * @param ids 点id
	 * @return 点所属LOCATION1
	 * @throws Exception 服务端返回错误
	 */
	public int[] getLocation1sProperties(int[] ids) throws Exception {
		// Called directly, a null ids throws NullPointerException at ids.length; reached through
		// getLocationsProperties, that method's null and empty check has already run.
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_LOCATION1S_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetLocation1sPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			int[] values = new int[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetLocation1sPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// No reported-count check is made in the location getters, so an empty reply list
			// fails at get instead of returning null.
			DatagramBaseLoad.datagram_get_location1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location1s_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> location1slist = builderresp.getLocation1SList();
			// Values are unboxed one per requested id, in request order, so index i of the result
			// matches ids[i] only if the server answers in the same order.
			for(int i=0;i<values.length;i++) {
				values[i] = location1slist.get(i);
			}
			return values;
		}
	}

	/**
	 * Same send, receive and decode sequence as getLocation1sProperties, using the LOCATION2S
	 * message id and the location2s list of the response.
	 */
	public int[] getLocation2sProperties(int[] ids) throws Exception {
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_LOCATION2S_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetLocation2sPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			int[] values = new int[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetLocation2sPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBaseLoad.datagram_get_location2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location2s_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> location2slist = builderresp.getLocation2SList();
			for(int i=0;i<values.length;i++) {
				values[i] = location2slist.get(i);
			}
			return values;
		}
	}

	/**
	 * Same sequence as the other location getters, using the LOCATION3S message id and the
	 * location3s list.
	 */
	public int[] getLocation3sProperties(int[] ids) throws Exception {
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_LOCATION3S_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetLocation3sPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			int[] values = new int[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetLocation3sPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBaseLoad.datagram_get_location3s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location3s_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> location3slist = builderresp.getLocation3SList();
			for(int i=0;i<values.length;i++) {
				values[i] = location3slist.get(i);
			}
			return values;
		}
	}

	/**
	 * Same sequence as the other location getters, using the LOCATION4S message id and the
	 * location4s list.
	 */
	public int[] getLocation4sProperties(int[] ids) throws Exception {
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_LOCATION4S_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetLocation4sPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			int[] values = new int[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetLocation4sPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBaseLoad.datagram_get_location4s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location4s_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> location4slist = builderresp.getLocation4SList();
			for(int i=0;i<values.length;i++) {
				values[i] = location4slist.get(i);
			}
			return values;
		}
	}

	/**
	 * Same sequence as the other location getters, using the LOCATION5S message id and the
	 * location5s list.
	 */
	public int[] getLocation5sProperties(int[] ids) throws Exception {
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_LOCATION5S_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetLocation5sPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			int[] values = new int[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetLocation5sPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBaseLoad.datagram_get_location5s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location5s_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> location5slist = builderresp.getLocation5SList();
			for(int i=0;i<values.length;i++) {
				values[i] = location5slist.get(i);
			}
			return values;
		}
	}

	@Override
	public int[] getLocationsProperties(int[] ids, Location location) throws Exception {
		// Validation happens here once, before the switch, so none of the five location getters is
		// entered with a null or empty array.
		if((ids==null)||!(ids.length>0) )
			throw new InvalidParameterException();
		// Zero-filled array of ids.length, returned unchanged when the switch takes the default
		// branch.
		int[] location2s = new int[ids.length];
		// 按位置编号选择对应的读取方法
		switch (location.ordinal() + 1) {
			// ordinal() + 1 maps the first Location constant to case 1, the second to case 2, and
			// so on; for example ordinal 2 gives case 3 and calls getLocation3sProperties. A null
			// location throws NullPointerException at ordinal().
			case 1:
				location2s = getLocation1sProperties(ids);
				break;
			case 2:
				location2s = getLocation2sProperties(ids);
				break;
			case 3:
				location2s = getLocation3sProperties(ids);
				break;
			case 4:
				location2s = getLocation4sProperties(ids);
				break;
			case 5:
				location2s = getLocation5sProperties(ids);
				break;
			// A constant with ordinal 5 or higher sends no request and yields the all-zero array.
			default:
				break;
		}

		return location2s;
	}

	/**
	 * 获取指定点EXCDEV百分比,通常不建议在循环中调用此函数，批量获取可提高效率
	 * @param ids 点id
	 * @return 点的EXCDEV百分比
	 * @throws Exception 服务端返回错误
	 */
	@Override
	public float[] getExcdevpercentsProperties(int[] ids) throws Exception {
		// Here a null ids throws NullPointerException at ids.length, and an empty array goes
		// through as a zero-length request.
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetExcdevpercentsFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			float[] values = new float[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetExcdevpercentsRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Float> excdevPercentslist = builderresp.getExcdevpercentsList();
			for(int i=0;i<values.length;i++) {
				// No count field is consulted, so the decoded float list must have at least
				// ids.length entries; each Float is unboxed into the primitive result.
				values[i] = excdevPercentslist.get(i);
			}
			return values;
		}
	}

	/**
	 * 获取指定点EQUATION信息,通常不建议在循环中调用此函数，批量获取可提高效率
	 * @param ids 点id
	 * @return 点所属EQUATION
	 * @throws Exception 服务端返回错误
	 */
	@Override
	public String[] getEquationsProperties(int[] ids) throws Exception {
		// A null ids throws NullPointerException at ids.length; an empty array is still sent.
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_EQUATIONS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetEquationsPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			String[] equations = new String[len];
			int[] errcode = new int[len];
			short[] lens = new short[len];
			rt_fields = BaseProtocol.getInstance().msgGetEquationsPropRespFields(0,len,0, lens,equations,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBaseLoad.datagram_get_equations_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_equations_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<ByteString> eqlist = builderresp.getEquationsList();
			// The loop is bounded by the decoded count, not by ids.length: with fewer equations
			// than ids the trailing slots stay null, and with more, the write past
			// equations.length throws ArrayIndexOutOfBoundsException.
			for(int i=0;i<builderresp.getEquationsCount();i++) {
				// Each ByteString is decoded as UTF-8 text.
				equations[i] = eqlist.get(i).toStringUtf8();
			}
			List<Integer> erlist = builderresp.getErrorsList();
			for(int i=0;i<builderresp.getErrorsCount();i++) {
				errcode[i] = erlist.get(i);
			}
			return equations;
		}
	}

	/**
	 * 获取指定点TRIGGER信息,通常不建议在循环中调用此函数，批量获取可提高效率
	 * @param ids 点id
	 * @return 点所属TRIGGER
	 * @throws Exception 服务端返回错误
	 */
	@Override
	public byte[] getTriggersProperties(int[] ids) throws Exception {
		// Same validation as the timecopys getter; nothing is sent for a null or empty array.
		if((ids==null)||!(ids.length>0) )
			throw new InvalidParameterException();
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_TRIGGERS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetTriggersPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			byte[] triggers = new byte[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetTriggersPropRespFields(0,len,0, triggers,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 第6个字段为返回数量
			final int field_id=6;
			// A zero or negative count returns null before the payload is parsed, as in the
			// timecopys getter.
			len =(int) rt_fields.get(field_id).getIvalue();
			if(len<=0){
				return null;
			}
			// 解析响应数据包
			DatagramBaseLoad.datagram_get_triggers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_triggers_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> triggerslist = builderresp.getTriggersList();
			for(int i=0;i<triggers.length;i++) {
				// byteValue truncation applies here too, so only values from -128 to 127 survive
				// unchanged.
				triggers[i] = triggerslist.get(i).byteValue();
			}
			return triggers;
		}
	}

	@Override
	public Boolean[] getIsScans(int[] ids) throws Exception {
		// Null or empty ids are rejected before the lock, matching the other byte-valued getters.
		if((ids==null)||!(ids.length>0) )
			throw new InvalidParameterException();
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_SCANS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetScansPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			byte[] scans = new byte[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetScansPropRespFields(0,len,0, scans,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			final int FIELD_CNT=6;
			// The count is read into ll so that len still holds the request size, which sizes rets
			// and bounds the copy loop.
			int ll = (int)rt_fields.get(FIELD_CNT).getIvalue();
			if(ll<=0){
				return null;
			}
			// Boxed Boolean array, one slot per requested id, filled in place by the conversion
			// below.
			Boolean[]  rets=new Boolean[len];
			DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Integer> scanslist = builderresp.getScansList();
			for(int i=0;i<scans.length;i++) {
				// Each decoded integer is narrowed to its low 8 bits before the Boolean
				// conversion.
				scans[i] = scanslist.get(i).byteValue();
			}
			// bytesToBoolean writes into rets from the scans bytes; how each byte value maps to
			// true or false is decided by that utility.
			BytesConvertUtil.bytesToBoolean(scans, rets);
			return rets;
		}
	}

	@Override
	public String[] getInstrumentsProperties(int[] ids) throws Exception {
		// Null or empty ids are rejected here, before any request is built.
		if((ids==null)||!(ids.length>0) )
			throw new InvalidParameterException();
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_INSTRUMENTS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetInstrumentsPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			String[] instruments = new String[len];
			int[] errcode = new int[len];
			short[] lens = new short[len];
			// As with the equations and sources getters, the string-valued response layout takes a
			// short length array alongside the target String array.
			rt_fields = BaseProtocol.getInstance().msgGetInstrumentsPropRespFields(0,len,0, lens,instruments,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 第6个字段为返回数量
			final int FIELD_CNT=6;
			// ll is kept separate from len, so len still sizes the result array.
			int ll = (int)rt_fields.get(FIELD_CNT).getIvalue();
			if(ll<=0){
				return null;
			}
			// 解析响应数据包
			DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<ByteString> instrumentslist = builderresp.getInstrumentsList();
			for(int i=0;i<instruments.length;i++) {
				// The loop runs over ids.length, not over the decoded list's size, so the list
				// must hold at least that many instruments or get throws
				// IndexOutOfBoundsException.
				instruments[i] = instrumentslist.get(i).toStringUtf8();
			}
			return instruments;
		}
	}

	/**
	 * 获取指定点COMPDEV百分比,通常不建议在循环中调用此函数，批量获取可提高效率
	 * @param ids 点id
	 * @return 点的COMPDEV百分比
	 * @throws Exception 服务端返回错误
	 */
	public float[] getCompdevpercentsProperties(int[] ids) throws Exception {
		// A null ids throws NullPointerException at ids.length; an empty array is sent as a
		// zero-length batch.
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetCompdevPercentsFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			float[] values = new float[len];
			int[] errcode = new int[len];
			rt_fields = BaseProtocol.getInstance().msgGetCompdevPercentsPropRespFields(0,len,0, values,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 第6个字段为返回数量
			final int FIELD_CNT=6;
			// Unlike getExcdevpercentsProperties, this float getter reads the count field and
			// returns null when it is zero or less.
			int ll = (int)rt_fields.get(FIELD_CNT).getIvalue();
			if(ll<=0){
				return null;
			}
			DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<Float> compdevPercentslist = builderresp.getCompdevpercentsList();
			for(int i=0;i<values.length;i++) {
				// One Float is unboxed per requested id, so the decoded list must be at least
				// ids.length long.
				values[i] = compdevPercentslist.get(i);
			}
			return values;
		}
	}

	// 获取指定点SOURCE信息,通常不建议在循环中调用此函数，批量获取可提高效率
	@Override
	public String[] getSources(int[] ids) throws Exception {
		// Null or empty ids are rejected here, before the lock is taken.
		if((ids==null)||!(ids.length>0) )
			throw new InvalidParameterException();
		synchronized(goldenServer) {
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_SOURCES_PROP,goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int len = ids.length;
			List<GoldenField> rt_fields = BaseProtocol.getInstance().msgGetSourcesPropFields(len, ids);
			goldenServer.sendPacket(rt_fields);

			String[] sources = new String[len];
			int[] errcode = new int[len];
			short[] lens = new short[len];
			// The sources reply uses the same length-plus-strings response layout as the equations
			// and instruments getters.
			rt_fields = BaseProtocol.getInstance().msgGetSourcesPropRespFields(0,len,0, lens,sources,errcode);
			goldenServer.receivePacket(rt_fields);
			GoldenError ret = getRet(rt_fields);

			if(ret!=GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 第6个字段为返回数量
			final int FIELD_CNT=6;
			// A zero or negative count returns null before any decoding.
			int ll = (int)rt_fields.get(FIELD_CNT).getIvalue();
			if(ll<=0){
				return null;
			}
			// 解析响应数据包
			DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();
			GoldenField p = rt_fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			List<ByteString> sourceslist = builderresp.getSourcesList();
			for(int i=0;i<sources.length;i++) {
				// Each source is decoded from its ByteString as UTF-8, one per requested id, so
				// the list must hold at least ids.length entries.
				sources[i] = sourceslist.get(i).toStringUtf8();
			}
			return sources;
		}
	}


}
