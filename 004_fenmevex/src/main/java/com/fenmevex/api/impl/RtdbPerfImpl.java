/*
 * Implements the performance-tag calls of the client API. These read how many process-data tags
 * are configured, one tag's configuration, and the current values for a set of tags. Each call
 * holds the connection's monitor and passes apiPre for its message ID. It then sends request
 * fields built by the PerfMessage protocol and receives the response fields, throwing with the
 * error text when the return code is not GoE_OK. A protocol is set only when the connection's API
 * version is empty, and every call checks that same condition first, so proto is never used while
 * unset.
 */
package com.fenmevex.api.impl;

import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbGlobalEnum;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IPerf;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.PerfMessage;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbPerfTagInfo;
import com.fenmevex.api.msg.PerfProtocol30;
import com.fenmevex.api.protocol.DatagramPerf;
import com.fenmevex.api.util.DateUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class RtdbPerfImpl extends Rtdb implements IPerf {

	private IServerable  rtdbServer;
	/**
	 * Read once in init; when it is not empty, proto stays null and every call throws before
	 * reaching it.
	 */
	private String   version = ""; 
	private PerfMessage proto;
	
	public RtdbPerfImpl(IServerable  rtdbServer){
		this.rtdbServer=rtdbServer;
		init();
	}
	
	/**
	 * Called from the constructor; no protocol is assigned for a non-empty version.
	 */
	private void init(){
		version = rtdbServer.getConnection().getApiVersion();
		if(version.equals("")){
			proto=PerfProtocol30.getInstance();
		}
	}
	
	/**
	 * 数据库中进程数据配置的测点个数
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	@Override
	public int getPerfTagsCount() throws NoAuthorityException, Exception {
		if(!version.equals("")){
			throw new Exception("");
		}
		synchronized ((rtdbServer.getConnection())) {
			if (!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_PERF_TAGS_COUNT,
					rtdbServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetPerfTagsCountFields();
			rtdbServer.getConnection().sendPacket(fields, false);

			fields = proto.msgGetPerfTagsCountRespFields();
			rtdbServer.getConnection().receivePacket(fields, true);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// The tag count comes from the integer value of the FIELD_CNT response field, cast to
			// int.
			int counts = (int) fields.get(RtdbGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			return counts;
		}
	}

	/**
	 * 获取进程测点数据配置
	 * @param perfId
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	@Override
	public RtdbPerfTagInfo getPerfTagsInfo(int perfId) throws NoAuthorityException, Exception {
		if (!version.equals("")) {
			throw new Exception("");
		}
		RtdbPerfTagInfo rtdbPerfTagInfo = null;
		// Only positive IDs pass; zero and negatives throw
		// java.security.InvalidParameterException, not the API's own exception type.
		if (perfId == 0 || perfId < 0) {
			throw new InvalidParameterException();
		}
		synchronized ((rtdbServer.getConnection())) {
			if (!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_PERF_TAGS_INFO,
					rtdbServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetPerfTagsInfoFields(perfId);
			rtdbServer.getConnection().sendPacket(fields, false);

			// The response fields are sized for a single tag-info record.
			fields = proto.msgGetPerfTagsInfoRespFields(1);
			rtdbServer.getConnection().receivePacket(fields, true);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramPerf.datagram_get_perf_tags_info_resp.Builder build = DatagramPerf.datagram_get_perf_tags_info_resp
					.newBuilder();

			RtdbField next = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] bts = (byte[]) next.getData();
			// The payload is parsed as protobuf from offset 4, with its last 4 bytes left out, the
			// same framing the other calls use.
			build.mergeFrom(bts, 4, bts.length - 8);
			byte[] byteArray = build.getTagsInfo().toByteArray();

			rtdbPerfTagInfo = new RtdbPerfTagInfo();
			// tags_info is one fixed-layout record read in order: 4-byte perf ID, 50-byte name,
			// 60-byte description, 90-byte unit, 4-byte type, 208 bytes in all. Each text field is
			// trimmed of padding.
			MemoryStream stream = new MemoryStream(byteArray);

			rtdbPerfTagInfo.setPerf_id(stream.readInt());
			String tagname = stream.readString(50).trim();
			rtdbPerfTagInfo.setTag_name(tagname);
			String desc = stream.readString(60).trim();
			rtdbPerfTagInfo.setDesc(desc);
			rtdbPerfTagInfo.setUnit(stream.readString(90).trim());
			rtdbPerfTagInfo.setType(stream.readInt());
			return rtdbPerfTagInfo;
		}
	}

	/**
	 * 获取进程数据值
	 * @param count
	 * @param tags
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	@Override
	public List<RtdbData> getPerfValues(int count, int[] tags) throws NoAuthorityException, Exception {
		if (!version.equals("")) {
			throw new Exception("");
		}
		// count must be positive and tags must be non-empty, otherwise nothing is sent.
		if (count == 0 || count < 0 || tags.length<=0) {
			throw new InvalidParameterException();
		}
		synchronized ((rtdbServer.getConnection())) {
			if (!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_PERF_VALUES,
					rtdbServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetPerfValuesFields(count, tags);
			rtdbServer.getConnection().sendPacket(fields, false);

			// The response fields are sized from the requested count.
			fields = proto.msgGetPerfValuesRespFields(count);
			rtdbServer.getConnection().receivePacket(fields, true);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// count is replaced with the count the server returned, which bounds the loop below.
			// Each row takes its ID from tags at the same index, so rows follow the order of the
			// requested tags.
			count=getCount(fields);
			DatagramPerf.datagram_get_perf_values_resp.Builder build = DatagramPerf.datagram_get_perf_values_resp
					.newBuilder();

			RtdbField next = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] bts = (byte[]) next.getData();
			build.mergeFrom(bts, 4, bts.length - 8);

			List<Integer> datetimesList = build.getDatetimesList();
			List<Long> statesList = build.getStatesList();
			List<Integer> qualitiesList = build.getQualitiesList();
			List<Double> valuesList = build.getValuesList();
			List<Integer> errorsList = build.getErrorsList();
			List<Integer> millisecondsList = build.getMillisecondsList();
			
			// Initial capacity is the returned count, or 10 when the server reports none.
			List<RtdbData>lists= new ArrayList<RtdbData>(count>0?count:10);
			RtdbData rtdbData=null;
			// Each row combines the parallel lists at index i; for example, the seconds from
			// datetimes and the matching milliseconds entry are joined by DateUtil.getDate into
			// one Date.
			for(int i=0;i<count;i++){
				rtdbData=new RtdbData();
				rtdbData.setId(tags[i]);
				rtdbData.setState(statesList.get(i));
				rtdbData.setValue(valuesList.get(i));
				rtdbData.setDate(DateUtil.getDate(datetimesList.get(i), millisecondsList.get(i).shortValue()));
				rtdbData.setQuality(qualitiesList.get(i).shortValue());
				rtdbData.setError(errorsList.get(i));
				lists.add(rtdbData);
			}
			return lists;
		}
	}

}
