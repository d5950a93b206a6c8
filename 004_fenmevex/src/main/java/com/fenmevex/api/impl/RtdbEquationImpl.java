/*
 * Implements the equation calls of the client API over a shared server connection. The constructor
 * picks an EquationMessage protocol from the connection's API version. Each call then uses that
 * protocol to build request fields, sends them, receives the response fields and checks the
 * returned error code. Every exchange runs while holding the connection's monitor, after apiPre
 * grants the message ID, so each request and its response stay paired. The two graph calls work
 * only when the version string is empty; ComputeHistory works with either protocol but decodes
 * per-item errors only in that case.
 */
package com.fenmevex.api.impl;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbGlobalEnum;
import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IEquation;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.EquationMessage;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbGraphData;
import com.fenmevex.api.msg.EquationProtocol21;
import com.fenmevex.api.msg.EquationProtocol30;
import com.fenmevex.api.protocol.DatagramEquation;
import com.fenmevex.api.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RtdbEquationImpl extends Rtdb implements IEquation {

	/**
	 * Source of the connection, which is fetched again for each use rather than kept in a field.
	 */
	private IServerable  rtdbServer;
	/**
	 * Set once in init; an empty value selects EquationProtocol30 and enables the
	 * protobuf-decoding paths further down.
	 */
	private String   version = ""; 
	private EquationMessage proto;
	
	public RtdbEquationImpl(IServerable  rtdbServer){
		this.rtdbServer=rtdbServer;
		init();
	}
	
	/**
	 * Runs from the constructor, so the connection must already report its API version; the chosen
	 * protocol stays fixed for the object's lifetime.
	 */
	private void init(){
		version=rtdbServer.getConnection().getApiVersion();
		if(version.equals("")){
			proto=EquationProtocol30.getInstance();
		}else{
			proto=EquationProtocol21.getInstance();
		}
	}
	
	@Override
	public int ComputeHistory(
			int count,short flag,Date dBegin,Date dEnd,int[] relateIDs,int[] error) throws Exception{
		// All three sizes must agree: for a count of 3, relateIDs and error each need length 3; a
		// zero count is rejected before any traffic.
		if(count==0||relateIDs.length != count|| error.length!=count){
			throw new InvalidParameterException();
		}
		int datetime1=0;
		short ms1=0;
		int datetime2=0;
		short ms2=0;
		 
		// Locking the connection keeps another thread's request from slipping in between this send
		// and the matching receive.
		synchronized ((rtdbServer.getConnection())) {
			if(!this.apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_COMPUTE_HISTORY, 
					rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//通信
			datetime1 = DateUtil.getSecond(dBegin);
			ms1 = DateUtil.getMilSecond(dBegin);
			// A null end time leaves the end seconds and milliseconds at zero in the request.
			if(dEnd != null){
				datetime2 = DateUtil.getSecond(dEnd);
				ms2 = DateUtil.getMilSecond(dEnd);
			}
			List<RtdbField> fields=proto.msgComputeHistoryFields(flag,datetime1,ms1,datetime2,ms2,relateIDs,count);
			rtdbServer.getConnection().sendPacket(fields, false);

			// The response fields are built around the caller's error array; the return code and
			// count are read from them after receipt.
			fields = proto.msgComputeHistoryRespFields(error);
			rtdbServer.getConnection().receivePacket(fields, true);
			
			RtdbError ret = getRet(fields);
			int retCount=getCount(fields);
			// The count is read before this check, but a non-OK code still throws, so the caller
			// never gets it.
			if (!ret.equals(RtdbError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			
			// Only with the empty-version protocol is the FIELD_NEXT payload parsed as protobuf;
			// mergeFrom skips its first 4 bytes and stops 4 before the end, so a 20-byte buffer
			// parses bytes 4 to 15. Each reported error is copied into error by position.
			if(version.equals("")){
				DatagramEquation.datagram_compute_history_resp.Builder builderresp = DatagramEquation.datagram_compute_history_resp.newBuilder();
				RtdbField nextField = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) nextField.getData();
				builderresp.mergeFrom(buf, 4, buf.length-8);
				builderresp.getErrorsList();
				if(builderresp.getErrorsCount()>0){
					for(int i=0;i<builderresp.getErrorsCount();i++){
						error[i]=builderresp.getErrorsList().get(i);
					}
				}
			}
			return retCount;
		}
	}
	
	@Override
	public int getEquationGraphCount(int nodeid,RtdbGraphFlag graphFlag) throws NoAuthorityException, Exception {
		// Graph queries are served only by the empty-version protocol; any other version fails
		// before the connection is touched.
		if(!version.equals("")){
			throw new Exception("");
		}
		// A zero node ID or a missing flag is rejected before the lock is taken.
		if(nodeid==0||graphFlag==null){
			throw new InvalidParameterException();
		}
		synchronized ((rtdbServer.getConnection())) {
			if(!this.apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_EQUATION_GRAPH_COUNT, 
					rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//通信
			List<RtdbField>	fields=proto.msgEquationGraphCountFields(nodeid, graphFlag);
			
			rtdbServer.getConnection().sendPacket(fields, false);
			
			List<RtdbField>	rfields=proto.msgEquationGraphCountRespFields();
			rtdbServer.getConnection().receivePacket(rfields, true);

			RtdbError ret = getRet(rfields);
			DatagramEquation.datagram_get_equation_graph_count_resp.Builder builderresp= DatagramEquation.datagram_get_equation_graph_count_resp.newBuilder();
			RtdbField nextField = rfields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) nextField.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);
			int count = getCount(rfields);
			// GoE_FALSE is accepted as well as GoE_OK, so the count from the response is returned
			// in both cases.
			if (!ret.equals(RtdbError.GoE_OK) && !ret.equals(RtdbError.GoE_FALSE)) {
				throw new Exception(ret.toString());
			}
			return count;
		}
	}
	
	@Override
	public List<RtdbGraphData> getEquationGraphDatas(int nodeid, RtdbGraphFlag graphFlag) throws NoAuthorityException, Exception {
		if(!version.equals("")){
			throw new Exception("");
		}
		if(nodeid==0||graphFlag==null){
			throw new InvalidParameterException();
		}
		
		synchronized ((rtdbServer.getConnection())) {
			if(!this.apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_EQUATION_GRAPH_COUNT, 
					rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//通信
			List<RtdbField>	fields=proto.msgEquationGraphDatasFields(nodeid, graphFlag);
			rtdbServer.getConnection().sendPacket(fields, false);
			
			List<RtdbField>	rfields=proto.msgEquationGraphDatasRespFields();
			rtdbServer.getConnection().receivePacket(rfields, true);

			RtdbError ret = getRet(rfields);
			DatagramEquation.datagram_get_equation_graph_datas_resp.Builder builderresp= DatagramEquation.datagram_get_equation_graph_datas_resp.newBuilder();
			RtdbField nextField = rfields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) nextField.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);
			// The graph_datas bytes are packed fixed-size records: 4-byte ID, 4-byte parent ID,
			// 80-byte tag, 100-byte error message, 188 bytes each.
			ByteString graphDatas = builderresp.getGraphDatas();
			
			byte[] byteArray = graphDatas.toByteArray();
			MemoryStream stream;
			List<RtdbGraphData> list = new ArrayList<RtdbGraphData>();
			stream=new MemoryStream(byteArray);
			// The record count is the byte length divided by 188, so 376 bytes give two entries
			// and a trailing partial record is dropped.
			for (int i = 0; i < byteArray.length / (4 + 4 + 80 + 100); i++) {
				RtdbGraphData graphData=new RtdbGraphData();
				graphData.setId(stream.readInt());
				graphData.setParent_id(stream.readInt());
				byte[] readBytes = stream.readBytes(80);
				graphData.setTag(new String(readBytes,""));
				 readBytes = stream.readBytes(100);
				graphData.setError_msg(new String(readBytes,""));
				list.add(graphData);
			}
			// Records are decoded before the return code is checked, so a failing code throws and
			// the built list is discarded.
			if (!ret.equals(RtdbError.GoE_OK) && !ret.equals(RtdbError.GoE_FALSE)) {
				throw new Exception(ret.toString());
			}
			return list;
		}
		
	}
}
