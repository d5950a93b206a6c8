/*
 * Runs equation requests over a shared server connection: recomputing history for a set of ids
 * and, on API major version "3" only, counting or listing the graph records of a tag. The
 * constructor reads the connection's API version and keeps the text before the first dot. It then
 * picks the version-3 message builder or, for any other version, the 2.1 one. Each call holds the
 * connection's monitor for the whole exchange: it checks rights through apiPre, builds and sends
 * request fields, receives into a response template, reads the status and then decodes a protobuf
 * body taken from the FIELD_NEXT field. A status other than GoE_OK or GoE_FALSE becomes an
 * Exception carrying the status text.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.msg.EquationProtocol21;
import com.lorrilio.api.msg.EquationProtocol30;
import com.lorrilio.api.protocol.DatagramEquation;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IEquation;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.EquationMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbGraphData;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoldenEquationImpl extends Golden implements IEquation{
	
	/**
	 * Supplies the connection for every call; that connection object is also the lock each request
	 * holds.
	 */
	private IServerable goldenServer;
	/**
	 * Major API version as text; the default "3" is replaced by init, which the constructor runs.
	 */
	private String version="3";
	private EquationMessage proto;
	public GoldenEquationImpl(IServerable goldenIntServer)
			throws UnknownHostException, IOException, Exception {
		this.goldenServer=goldenIntServer;
		this.init();
	}
	
	private void init() {
		String s = this.goldenServer.getConnection().getApiVersion();
		// For "3.0" this yields "3"; a version string with no dot makes indexOf return -1, and
		// substring then throws.
		this.version = s.substring(0, s.indexOf("."));
		if (version.equals("3")){
			this.proto = EquationProtocol30.getInstance();
		}else{
			this.proto = EquationProtocol21.getInstance();
		}
	}
	
	/**
	 * count must be non-zero and equal to both array lengths; errors is an output array filled
	 * from the response. On versions other than "2" the result is the count field of the response,
	 * and on "2" it is 0.
	 */
	@Override
	public int ComputeHistory(int count, short mode, Date ts, Date te,
			int[] ids, int[] errors) throws Exception {
		if (count == 0 || ids.length != count || errors.length != count)
			throw new InvalidParameterException();
		// Locks the connection, as the graph methods do.
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_COMPUTE_HISTORY, this.goldenServer
							.getConnection().getLogin()))
				throw new NoAuthorityException();
			// Each date is split into whole seconds and a millisecond part; when te is null, both
			// end fields stay 0.
			int time1 = 0;
			short time2 = 0;
			int time3 = 0;
			short time4 = 0;
			time1 = DateUtil.getSecond(ts);
			time2 = DateUtil.getMilSecond(ts);
			if (te != null) {
				time3 = DateUtil.getSecond(te);
				time4 = DateUtil.getMilSecond(te);
			}
			List<GoldenField> fields = this.proto.msgComputeHistoryFields(
					mode, time1, time2, time3, time4, ids, count);
			this.goldenServer.getConnection().sendPacket(fields, true);
			// The response template is built around the caller's errors array.
			List<GoldenField> rfields = this.proto
					.msgComputeHistoryRespFields(errors);
			this.goldenServer.getConnection().receivePacket(rfields);
			GoldenError ret = getRet(rfields);
			int iret = 0;
			// Only non-"2" versions parse a protobuf body. On version "2" the result stays 0.
			if (!version.equals("2")) {
			DatagramEquation.datagram_compute_history_resp.Builder builderresp = DatagramEquation.datagram_compute_history_resp.newBuilder();
			GoldenField p = rfields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// the protobuf message lies between a 4-byte prefix and a 4-byte suffix
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			builderresp.getErrorsList();
			if (builderresp.getErrorsCount() > 0) {
				// Codes are copied in response order into errors starting at index 0.
				for (int i = 0; i < builderresp.getErrorsCount(); i++) {
					errors[i] = builderresp.getErrorsList().get(i);
				}
			}
			iret=getCount(rfields);
			}
			// The status is checked after decoding, so on a failing status errors may already hold
			// the decoded codes before the Exception is thrown.
			if (!ret.equals(GoldenError.GoE_OK)
					&& !ret.equals(GoldenError.GoE_FALSE))
				throw new Exception(ret.toString());
			return iret;
	}
	
	}

	/**
	 * Rejects any version but "3" before validating arguments, then rejects a tag_id of 0 or a
	 * null flag.
	 */
	@Override
	public int getEquationGraphCount(int tag_id,RtdbGraphFlag flag) throws NoAuthorityException,Exception {
		int iret = 0;
		if (!version.equals("3")) 
			throw new Exception("此数据不支持此方法");
		if (tag_id == 0 || flag==null)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EQUATION_GRAPH_COUNT, this.goldenServer
							.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = this.proto.msgEquationGraphCountFields(tag_id,flag);
			this.goldenServer.getConnection().sendPacket(fields, false);
			List<GoldenField> rfields = this.proto
					.msgEquationGraphCountRespFields();
			this.goldenServer.getConnection().receivePacket(rfields,true);
			GoldenError ret = getRet(rfields);
			DatagramEquation.datagram_get_equation_graph_count_resp.Builder builderresp = DatagramEquation.datagram_get_equation_graph_count_resp.newBuilder();
			GoldenField p = rfields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			// The returned number comes from the count field of the response fields, not from the
			// decoded protobuf body.
			iret=getCount(rfields);
			if (!ret.equals(GoldenError.GoE_OK)
					&& !ret.equals(GoldenError.GoE_FALSE))
				throw new Exception(ret.toString());
		}
		return iret;
	}

	/**
	 * Same guards as the count call; the result is a new list of records decoded from the
	 * graphDatas bytes of the response.
	 */
	@Override
	public List<RtdbGraphData> getEquationGraphDatas(int tag_id, RtdbGraphFlag flag)
			throws NoAuthorityException,Exception{
		List<RtdbGraphData> list = null;
		if (!version.equals("3")) 
			throw new Exception("此数据库不支持此方法");
		if (tag_id == 0 || flag == null)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EQUATION_GRAPH_COUNT, this.goldenServer
							.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = this.proto.msgEquationGraphDatasFields(tag_id,flag);
			this.goldenServer.getConnection().sendPacket(fields, false);
			List<GoldenField> rfields = this.proto
					.msgEquationGraphDatasRespFields();
			this.goldenServer.getConnection().receivePacket(rfields,true);
			GoldenError ret = getRet(rfields);
			DatagramEquation.datagram_get_equation_graph_datas_resp.Builder builderresp = DatagramEquation.datagram_get_equation_graph_datas_resp.newBuilder();
			GoldenField p = rfields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			ByteString graphDatas = builderresp.getGraphDatas();
			byte[] byteArray = graphDatas.toByteArray();
			// The response is decoded as a run of fixed-width records.
			list = new ArrayList<RtdbGraphData>();
			MemoryStream s=new MemoryStream(byteArray);
			// Each record is 188 bytes: a 4-byte id, a 4-byte parent id, an 80-byte tag and a
			// 100-byte error message, both text fields read as GBK and not trimmed. For example,
			// 376 bytes give 2 records, and any trailing remainder shorter than 188 bytes is
			// skipped.
			for (int i = 0; i < byteArray.length / (4 + 4 + 80 + 100); i++) {
				RtdbGraphData f = new RtdbGraphData();
				f.setId(s.readInt());
				f.setParent_id(s.readInt());
				byte[] readBytes = s.readBytes(80);
				f.setTag(new String(readBytes,"gbk"));
				f.setError_msg(new String (s.readBytes(100),"gbk"));
				list.add(f);
			}
			// A body that fails to parse throws before this status check is reached.
			if (!ret.equals(GoldenError.GoE_OK)
					&& !ret.equals(GoldenError.GoE_FALSE))
				throw new Exception(ret.toString());
		}
		return list;
	}

}
