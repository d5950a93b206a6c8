/*
 * Reads performance tags from a server connection: how many exist, the descriptive info of one
 * tag, and current values for a list of tag ids. All of it works only when the connection's API
 * major version, taken as the text before the first dot, is "3". Only that version assigns the
 * message builder, so each method first rejects other versions with a plain Exception before using
 * proto. Each call holds the connection's monitor across the whole exchange: it checks rights
 * through apiPre, sends request fields and receives into a response template. It requires GoE_OK
 * and otherwise throws with the status's error message, then reads a count field or decodes a
 * protobuf body sliced from the FIELD_NEXT field.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.msg.PerfProtocol30;
import com.lorrilio.api.protocol.DatagramPerf;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IPerf;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.PerfMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenPerfTagInfo;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class GoldenPerfImpl extends Golden implements IPerf{
	
	private IServerable goldenServer;
	private String version="3";
	private PerfMessage proto;
	public GoldenPerfImpl(IServerable goldenIntServer)
			throws UnknownHostException, IOException, Exception {
		this.goldenServer=goldenIntServer;
		this.init();
	}
	
	/**
	 * For any version but "3" proto is left unassigned; the version checks in the public methods
	 * keep it from being used.
	 */
	private void init() {
		String s = this.goldenServer.getConnection().getApiVersion();
		this.version = s.substring(0, s.indexOf("."));
		if (version.equals("3")){
			this.proto = PerfProtocol30.getInstance();
		}
	}

	@Override
	public int getPerfTagsCount() throws NoAuthorityException, Exception {
		if (!version.equals("3")) 
			throw new Exception("此数据库不支持此方法");
		int iret = 0;
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_PERF_TAGS_COUNT, this.goldenServer
							.getConnection().getLogin()))
				throw new NoAuthorityException();

			List<GoldenField> fields = proto.msgGetPerfTagsCountFields();
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = proto.msgGetPerfTagsCountRespFields();
			this.goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
			  throw new Exception(ret.getErrmsg());
			// The count field's integer value is narrowed to int.
			iret = (int) fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
		}
		return iret;
	}

	@Override
	public GoldenPerfTagInfo getPerfTagsInfo(int perf_id)
			throws NoAuthorityException, Exception {
		if (!version.equals("3")) 
			throw new Exception("此数据库不支持此方法");
		// perf_id must be positive; the InvalidParameterException thrown here is the unchecked one
		// from java.security.
		if(perf_id == 0 || perf_id <0)
			throw new InvalidParameterException();
		GoldenPerfTagInfo goldenPerfTagInfo = null;
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_PERF_TAGS_INFO, this.goldenServer
							.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = proto.msgGetPerfTagsInfoFields(perf_id);
			this.goldenServer.getConnection().sendPacket(fields, false);
			// The response template is sized for a single entry.
			fields = proto.msgGetPerfTagsInfoRespFields(1);
			this.goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
			  throw new Exception(ret.getErrmsg());
			DatagramPerf.datagram_get_perf_tags_info_resp.Builder build = DatagramPerf.datagram_get_perf_tags_info_resp.newBuilder();
			byte[] bts = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
			// the protobuf message lies between a 4-byte prefix and a 4-byte suffix
			build.mergeFrom(bts, 4, bts.length-8);
			ByteString tagsInfo = build.getTagsInfo();
			byte[] byteArray = tagsInfo.toByteArray();
			goldenPerfTagInfo=new GoldenPerfTagInfo();
			MemoryStream s=new MemoryStream(byteArray);
			goldenPerfTagInfo.setPerf_id(s.readInt());
			String tagname=s.readString(50).trim();
			goldenPerfTagInfo.setTag_name(tagname);
			String desc=s.readString(60).trim();
			goldenPerfTagInfo.setDesc(desc);
			goldenPerfTagInfo.setUnit(s.readString(90).trim());
			goldenPerfTagInfo.setType(s.readInt());
		}
		return goldenPerfTagInfo;
	}

	@Override
	public List<RtdbData> getPerfValues(int count, int[] perf_ids)
			throws NoAuthorityException, Exception {
		// count must be positive and perf_ids non-empty; count is not compared with
		// perf_ids.length.
		if (!version.equals("3")) 
			throw new Exception("此数据库不支持此方法");
		if (count == 0 || count <0 || perf_ids.length<=0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_PERF_VALUES, this.goldenServer
							.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = proto.msgGetPerfValuesFields(count,perf_ids);
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = proto.msgGetPerfValuesRespFields(count);
			this.goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
			  throw new Exception(ret.getErrmsg());
			// From here the loop uses the count the server returned, not the requested one. For
			// example, a request for 3 ids answered with a count of 2 yields records for
			// perf_ids[0] and perf_ids[1] only.
			count = getCount(fields);
			DatagramPerf.datagram_get_perf_values_resp.Builder build = DatagramPerf.datagram_get_perf_values_resp.newBuilder();
			byte[] bts = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
			build.mergeFrom(bts, 4, bts.length-8);
			List<Integer> datetimesList = build.getDatetimesList();
			List<Long> statesList = build.getStatesList();
			List<Integer> qualitiesList = build.getQualitiesList();
			List<Double> valuesList = build.getValuesList();
			List<Integer> errorsList = build.getErrorsList();
			List<Integer> millisecondsList = build.getMillisecondsList();
			List<RtdbData> lists=new ArrayList<RtdbData>();
			RtdbData goldenData=null;
			for(int i=0;i<count;i++){
				goldenData=new RtdbData();
				goldenData.setId(perf_ids[i]);
				goldenData.setState(statesList.get(i));
				goldenData.setValue(valuesList.get(i));
				// Seconds and milliseconds are joined into one Date; the millisecond and quality
				// values are narrowed to short.
				goldenData.setDate(DateUtil.getDate(datetimesList.get(i),millisecondsList.get(i).shortValue()));
				goldenData.setQuality(qualitiesList.get(i).shortValue());
				goldenData.setError(errorsList.get(i));
				lists.add(goldenData);
			}
			// Returning from inside the synchronized block releases the connection's monitor.
			return lists;
		}
	}
}
