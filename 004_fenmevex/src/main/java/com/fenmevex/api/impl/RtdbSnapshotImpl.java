/*
 * Carries out snapshot reads and writes for points on the server reached through an IServerable
 * connection. Scalar, coordinate, blob, datetime and named-type values are covered, along with
 * subscriptions and cache flushes. Most methods follow the same sequence: validate the arguments,
 * call apiPre for the message id, encode a request with the protocol object, then send and receive
 * while synchronized on the connection. Each then checks the error code from getRet and either
 * fills the caller's arrays or builds result objects. The protocol is chosen once from the
 * connection's API version. An empty version selects SnapshotProtocol30 and a protobuf payload
 * decoded from the FIELD_NEXT response field; any other version selects SnapshotProtocol21.
 * Outgoing times, given as Date or DateTimeNS, are split into whole seconds plus a sub-second part
 * before encoding.
 */
package com.fenmevex.api.impl;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbGlobalEnum;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.ISnapshot;
import com.fenmevex.api.inter.msg.SnapshotMessage;
import com.fenmevex.api.model.DateTimeNS;
import com.fenmevex.api.model.RtdbBlobData;
import com.fenmevex.api.model.RtdbDatetimeData;
import com.fenmevex.api.model.RtdbEntity;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.model.ValueData;
import com.fenmevex.api.msg.SnapshotProtocol21;
import com.fenmevex.api.msg.SnapshotProtocol30;
import com.fenmevex.api.protocol.DatagramSnapshots;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps one connection provider and one protocol encoder for its whole lifetime. The protocol is
 * picked only in the constructor, so a later change to the connection's API version does not
 * switch encoders or decode branches.
 */
public class RtdbSnapshotImpl extends Rtdb implements ISnapshot{
	/**
	 * Every call goes through getConnection(). The object it returns is used both to send and
	 * receive packets and as the monitor for the synchronized blocks, so requests from the methods
	 * here do not interleave on one connection.
	 */
	private IServerable 	rtdbServer;
	/**
	 * Holds the API version read at construction. The empty string selects the protobuf decode
	 * branches throughout, and getSnapshot, getSnapshot_ns and all named-type methods refuse to
	 * run unless it is empty.
	 */
	private String version	="";
	/**
	 * Builds the request field lists that are sent, and the response field lists that are handed
	 * to receivePacket and then read by getRet, getCount and the decode code.
	 */
	private SnapshotMessage proto;
	
	/**
	 * The connection must already exist when this runs. init calls getConnection().getApiVersion()
	 * at once, so a null connection throws NullPointerException here.
	 */
	public RtdbSnapshotImpl(IServerable rtdbServer){
		this.rtdbServer=rtdbServer;
		init();
	}
	
	/**
	 * 初始化函数
	 */
	private void init() {
		// If getApiVersion returns null, the equals call on the next line throws
		// NullPointerException, so the version must be a string, possibly empty.
		version=rtdbServer.getConnection().getApiVersion();
		if(version.equals("")){
			// An empty version means SnapshotProtocol30, whose responses carry a protobuf message
			// that the methods below parse out of the FIELD_NEXT field.
			proto = SnapshotProtocol30.getInstance();
		}else{
			// Any non-empty version, whatever its value, selects SnapshotProtocol21; the methods
			// then skip their protobuf branches.
			proto = SnapshotProtocol21.getInstance();
		}
	}

	@Override
	public int getSnapshots_ns(int count, int[] ids, Date[] dates, double[] values, long[] states,
			short[] qualities, int[] errors, int[] nanoseconds) throws UnexpectedMethodException,
			InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, ParseException, Exception {
		// count is not compared with ids.length or with the output array sizes. The decode loop
		// writes count entries into dates, values, states, qualities, errors and nanoseconds, so
		// each must hold at least count elements.
		if (null == ids || ids.length<=0) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_GET_SNAPSHOTS,
				rtdbServer.getConnection().getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		// Send and receive happen under the same monitor, so another thread using this connection
		// cannot slip its packet between this request and its reply.
		synchronized (rtdbServer.getConnection()) {
			List<RtdbField> wFields =  proto.msgGetSnapshotsFields(count, ids);
			rtdbServer.getConnection().sendPacket(wFields,false);
			// The response field list is built around the caller's arrays. In the
			// non-empty-version path this method returns without touching them, so the caller sees
			// whatever they hold after receivePacket.
			List<RtdbField> rFields =  proto.msgGetSnapshotsRespFields(count,ids,dates,values,states,
					qualities, errors);
			rtdbServer.getConnection().receivePacket(rFields,false);
			RtdbError ret = getRet(rFields);
			// GoE_FALSE is accepted along with GoE_OK, so a reply with per-point failures still
			// returns normally. Any other code is thrown as a plain Exception carrying its error
			// message.
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			
			if(version.equals("")){
				DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();
		        RtdbField field = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
		        byte [] buf = (byte[])field.getData();
				// The protobuf is parsed from offset 4 for buf.length-8 bytes, skipping four bytes
				// at each end. For a 108-byte field, bytes 4 through 103 (100 bytes) are parsed.
				build.mergeFrom(buf,4,buf.length-8);
				// The protobuf repeated getters throw IndexOutOfBoundsException if the reply holds
				// fewer than count entries.
				for(int j=0;j<count;j++){
					// The Date gets a sub-second part of 0, and the server's ms value is copied
					// unchanged into nanoseconds[j]. Example: datetimes 5 and ms 250 give a Date
					// at second 5 and nanoseconds[j] = 250.
					dates[j]=DateUtil.getDate(build.getDatetimes(j),0);
					values[j]=build.getValues(j);
					states[j]=build.getStates(j);
					qualities[j]=(short)build.getQualities(j);
					errors[j]=build.getErrors(j);
					nanoseconds[j]=build.getMs(j);
				}
			
			}
			// The return value is the count reported in the response fields, not the number of
			// entries decoded above.
			return getCount(rFields);
		}  
	}
		
	@Override
	public int getSnapshots(int count, int[] ids, Date[] dates, double[] values,
			long[] states, short[] qualities, int[] errors) throws UnexpectedMethodException,
			InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, ParseException, Exception {
		// Same validation as getSnapshots_ns. count must not exceed the length of any output
		// array, because the decode loop indexes them up to count.
		if (null == ids || ids.length<=0) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_GET_SNAPSHOTS,
				rtdbServer.getConnection().getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		synchronized (rtdbServer.getConnection()) {
			List<RtdbField> wFields =  proto.msgGetSnapshotsFields(count, ids);
			rtdbServer.getConnection().sendPacket(wFields,false);
			List<RtdbField> rFields =  proto.msgGetSnapshotsRespFields(count,ids,dates,values,states,
					qualities, errors);
			rtdbServer.getConnection().receivePacket(rFields,false);
			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			
			if(version.equals("")){
			    DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();
		        RtdbField field = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
		        byte [] buf = (byte[])field.getData();
				build.mergeFrom(buf,4,buf.length-8);
				for(int j=0;j<count;j++){
					// Unlike the _ns variant, the server's ms value is narrowed to short and
					// folded into the Date as its sub-second part. Example: datetimes 5 and ms 250
					// give a Date 5.250 seconds after the epoch.
					dates[j]=DateUtil.getDate(build.getDatetimes(j),(short)build.getMs(j));
					values[j]=build.getValues(j);
					states[j]=build.getStates(j);
					qualities[j]=(short)build.getQualities(j);
					errors[j]=build.getErrors(j);
				}
			
			}
			return getCount(rFields);
		}  
	}

	@Override
	public List<ValueData> getSnapshot(int[] ids) throws 
			InvalidParameterException, NoAuthorityException, Exception {
		// The version check runs before any argument check, so with a non-empty version even null
		// ids yields the empty-message Exception, not InvalidParameterException.
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		if (null == ids || ids.length<=0) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_GET_SNAPSHOTS,
				rtdbServer.getConnection().getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		// These arrays exist only to satisfy the msgGetSnapshotsRespFields signature. The returned
		// list is built from the protobuf reply, not from them.
		int count = ids.length;
		Date[] dates = new Date[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		List<ValueData> list=new ArrayList<ValueData>(ids.length);
		synchronized (rtdbServer.getConnection()) {
			List<RtdbField> wFields =  proto.msgGetSnapshotsFields(count, ids);
			rtdbServer.getConnection().sendPacket(wFields,false);
			List<RtdbField> rFields =  proto.msgGetSnapshotsRespFields(count,ids,dates,values,states,
					qualities, errors);
			rtdbServer.getConnection().receivePacket(rFields,false);
			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();
	        RtdbField field = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
	        byte [] buf = (byte[])field.getData();
			build.mergeFrom(buf,4,buf.length-8);
			// One ValueData is produced per requested id, in ids order. ids[i] is paired with the
			// i-th reply entry, so the reply is expected to keep request order.
			for(int i=0;i<count;i++){
				ValueData r=new ValueData();
				r.setId(ids[i]);
				// The ms value is passed to getDate as an int here, while getSnapshots narrows it
				// to short first.
				r.setDate(DateUtil.getDate(build.getDatetimes(i),build.getMs(i)));
				r.setQuality((short)build.getQualities(i));
				r.setState(build.getStates(i));
				r.setValue(build.getValues(i));
				r.setError(build.getErrors(i));
				list.add(r);
			}
			return list;
		}  
		
	}
	
	@Override
	public List<ValueData> getSnapshot_ns(int[] ids) throws 
			InvalidParameterException, NoAuthorityException, Exception {
		// Only the empty-version protocol is supported. With any other version, a plain Exception
		// with an empty message is thrown before validation.
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		if (null == ids || ids.length<=0) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_GET_SNAPSHOTS,
				rtdbServer.getConnection().getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		int count = ids.length;
		Date[] dates = new Date[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		List<ValueData> list=new ArrayList<ValueData>(ids.length);
		synchronized (rtdbServer.getConnection()) {
			List<RtdbField> wFields =  proto.msgGetSnapshotsFields(count, ids);
			rtdbServer.getConnection().sendPacket(wFields,false);
			List<RtdbField> rFields =  proto.msgGetSnapshotsRespFields(count,ids,dates,values,states,
					qualities, errors);
			rtdbServer.getConnection().receivePacket(rFields,false);
			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();
	        RtdbField field = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
	        byte [] buf = (byte[])field.getData();
			build.mergeFrom(buf,4,buf.length-8);
			for(int i=0;i<count;i++){
				ValueData r=new ValueData();
				r.setId(ids[i]);
				// Sub-second time is kept out of the Date: it is set to 0 and the raw ms value
				// goes into the nanosecond property below.
				r.setDate(DateUtil.getDate(build.getDatetimes(i),0));
				r.setQuality((short)build.getQualities(i));
				r.setState(build.getStates(i));
				r.setValue(build.getValues(i));
				r.setError(build.getErrors(i));
				// For example, a reply entry with ms 250 gives a Date at a whole second and
				// nanosecond 250.
				r.setNanosecond(build.getMs(i));
				list.add(r);
			}
			return list;
		}  
		
	}
	
	@Override
	public int putSnapshots(int count, int[] ids, Object[] datetimes,
			double[] values, long[] states, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Only count 0 is rejected; a negative count passes this check. errors is not checked, yet
		// the empty-version branch below writes into it.
		if (0 == count || null == ids || null == datetimes || null == values
				|| null == states || null == qualities) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_PUT_SNAPSHOTS,
				rtdbServer.getConnection().getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		synchronized (rtdbServer.getConnection()) {
			// Sized by datetimes.length, not count, so every element of datetimes is converted
			// even if count is smaller.
			int[] datetimes_temp = new int[datetimes.length];
			int[] ms_temp=new int[datetimes.length];
			for(int j=0;j<datetimes.length;j++){
				// Matching is by exact class, so a subclass of Date matches neither branch and
				// leaves both seconds and sub-second at 0. A null element throws
				// NullPointerException at getClass. For Date the second slot holds milliseconds;
				// for DateTimeNS it holds nanoseconds, so the same array carries different units
				// depending on input type.
				if(datetimes[j].getClass().equals(Date.class)){
					datetimes_temp[j] = DateUtil.getSecond((Date) datetimes[j]);//取秒数
					ms_temp[j]=DateUtil.getMilSecond((Date) datetimes[j]);//取毫秒数
				}else if(datetimes[j].getClass().equals(DateTimeNS.class)){
					datetimes_temp[j] = DateUtil.getSecond((
							(DateTimeNS) datetimes[j]).getDatetime());//取秒数
					ms_temp[j] = ((DateTimeNS)datetimes[j]).getNanosecond();//取纳秒数
				}
			}
			List<RtdbField> fields = proto.msgPutSnapshotsFields(count, ids,
					datetimes_temp, ms_temp, values, states, qualities);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgPutSnapshotsRespFields(count, errors);
			rtdbServer.getConnection().receivePacket(fields,false);

			RtdbError ret = getRet(fields);
			int successCount=0;
			// Unlike the read methods, only GoE_OK is accepted; a GoE_FALSE reply is thrown as an
			// Exception.
			if (!ret.equals(RtdbError.GoE_OK)) {
				throw new Exception(ret.getErrmsg());
			}
			if(version.equals("")){
			    DatagramSnapshots.datagram_put_snapshots_resp.Builder rb = DatagramSnapshots.datagram_put_snapshots_resp.newBuilder();
			    byte [] data = (byte[])fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getData();
			    rb.mergeFrom(data,4,data.length-8);
			    // The reply's error list length bounds the copy, so errors must be at least as
			    // long as that list or an ArrayIndexOutOfBoundsException follows.
			    List<Integer> errorsList = rb.getErrorsList();
			    for(int j=0;j<errorsList.size();j++){
			    	errors[j]=errorsList.get(j);
			    }
			}
			// Returns the count taken from the response fields after any per-point error codes
			// have been copied.
			return successCount=getCount(fields);
		}
	}

	@Override
	public int fixSnapshots(int count, int[] ids, Object[] datetimes, double[] values,
			long[] states, short[] qualities,int[] errors) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (count <= 0 || null == ids || null == datetimes || null == values
				|| null == states || null == states || null == qualities
				|| null == errors) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_FIX_SNAPSHOTS,
				rtdbServer.getConnection().getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		// Conversion runs outside the lock because it touches only local arrays and the caller's
		// inputs.
		int[] datetimesVal = new int[datetimes.length];
		int[] msVal = new int[datetimes.length];
		for(int i=0;i<datetimes.length;i++){
			if(datetimes[i].getClass().equals(Date.class)){
				datetimesVal[i] = DateUtil.getSecond((Date) datetimes[i]);//取秒数
				msVal[i]=DateUtil.getMilSecond((Date) datetimes[i]);//取毫秒数
			}else if(datetimes[i].getClass().equals(DateTimeNS.class)){
				datetimesVal[i] = DateUtil.getSecond((
						(DateTimeNS) datetimes[i]).getDatetime());//取秒数
				msVal[i] = ((DateTimeNS)datetimes[i]).getNanosecond();//取纳秒数
			}
		}

		// Both field lists are built before the lock is taken. Only the send and receive are
		// synchronized, and the decoding after the block works on the local rFields.
		List<RtdbField> fields = proto.msgFixSnapshotsFields(count, ids, 
				datetimesVal, msVal, values, states, qualities);
		
		List<RtdbField> rFields = proto.msgFixSnapshotsRespFields(0, 0, 0, errors);
		synchronized (rtdbServer.getConnection()) {
			rtdbServer.getConnection().sendPacket(fields,false);
			rtdbServer.getConnection().receivePacket(rFields,true);
		}
		
		// The status is read after the lock is released, which is acceptable because rFields is
		// not shared with other calls.
		RtdbError ret = getRet(rFields);
		if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
			throw new Exception(ret.getErrmsg());
		}
		if(version.equals("")){
			DatagramSnapshots.datagram_fix_snapshots_resp.Builder builder = DatagramSnapshots.datagram_fix_snapshots_resp
					.newBuilder();
			byte[] data = (byte[]) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getData();
			builder.mergeFrom(data, 4, data.length-8);
			// Copies as many error codes as the reply contains, which may differ from count;
			// errors must be large enough for that number.
			int count_resp = builder.getErrorsCount();
			for (int i = 0; i < count_resp; i++) {
				errors[i] = builder.getErrors(i);
			}
		}
		// The count parameter is reused to hold the value from getCount, which is what the method
		// returns.
		return count=getCount(rFields);
	}
	
	@Override
	public int getCoorSnapshots(int count, int[] ids, Date[] datetimes,
			float[] x, float[] y, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		if (count <= 0 || null == ids || null == datetimes || null == x
				|| null == y || null == qualities || null == errors) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_GET_COOR_SNAPSHOTS, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		// The request is encoded outside the lock. datetimesVal and msVal receive the raw seconds
		// and sub-second values for the non-empty-version path.
		List<RtdbField> fields = proto.msgGetCoorSnapshotsFields(count, ids);
		int[] datetimesVal = new int[count];
		int[] msVal = new int[count];
		synchronized (rtdbServer.getConnection()) {
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetCoorSnapshotsRespFields(0, 0, datetimesVal, 
					msVal, x, y, qualities, errors);
			rtdbServer.getConnection().receivePacket(fields,true);
		}
		
		RtdbError ret = getRet(fields);
		if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
			throw new Exception(ret.getErrmsg());
		}
		if (version.equals("")) {
			DatagramSnapshots.datagram_get_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_coor_snapshots_resp
					.newBuilder();
			RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) field.getData();
			builder.mergeFrom(buf, 4, buf.length - 8);
			// The loop is bounded by the reply's entry count, not by count. If the reply has more
			// entries than the caller's arrays, an ArrayIndexOutOfBoundsException is thrown.
			int resultCount = builder.getDatetimesCount();
			if(builder.getDatetimesCount()>0){
				for (int i = 0; i < resultCount; i++) {
					// The reply's ms value becomes the Date's sub-second part, as in getSnapshots.
					datetimes[i] = DateUtil.getDate(builder.getDatetimes(i),
							builder.getMs(i));
					x[i] = (float) builder.getX(i);
					y[i] = (float) builder.getY(i);
					qualities[i] = (short) builder.getQualities(i);
					errors[i] = builder.getErrors(i);
				}
			}
			
		} else {
			// In this path the seconds and sub-second arrays are combined into Date objects
			// written into the caller's datetimes array.
			DateUtil.getDate(datetimes, datetimesVal,msVal);
		}
		return count=getCount(fields);
	}
	
	@Override
	public int getCoorSnapshots_ns(int count, int[] ids, Date[] datetimes,
			float[] x, float[] y, short[] qualities, int[] errors, int[] nanoseconds)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		if (count <= 0 || null == ids || null == datetimes || null == x
				|| null == y || null == qualities || null == errors) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_GET_COOR_SNAPSHOTS, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		List<RtdbField> fields = proto.msgGetCoorSnapshotsFields(count, ids);
		int[] datetimesVal = new int[count];
		int[] msVal = new int[count];
		synchronized (rtdbServer.getConnection()) {
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetCoorSnapshotsRespFields(0, 0, datetimesVal, 
					msVal, x, y, qualities, errors);
			rtdbServer.getConnection().receivePacket(fields,true);
		}
		
		RtdbError ret = getRet(fields);
		if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
			throw new Exception(ret.getErrmsg());
		}
		if (version.equals("")) {
			DatagramSnapshots.datagram_get_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_coor_snapshots_resp
					.newBuilder();
			RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) field.getData();
			builder.mergeFrom(buf, 4, buf.length - 8);
			int resultCount = builder.getDatetimesCount();
			if(builder.getDatetimesCount()>0){
				for (int i = 0; i < resultCount; i++) {
					// Sub-second time is moved out of the Date: the Date gets 0 and the raw ms
					// value goes into nanoseconds[i] below.
					datetimes[i] = DateUtil.getDate(builder.getDatetimes(i),0);
					x[i] = (float) builder.getX(i);
					y[i] = (float) builder.getY(i);
					qualities[i] = (short) builder.getQualities(i);
					errors[i] = builder.getErrors(i);
					nanoseconds[i]= builder.getMs(i);
				}
			}
			
		} else {
			// In the non-empty-version path nanoseconds is left untouched. The sub-second part is
			// folded into the Dates exactly as in getCoorSnapshots.
			DateUtil.getDate(datetimes, datetimesVal,msVal);
		}
		return count=getCount(fields);
	}
	
	@Override
	public int putCoorSnapshots(int count, int[] ids, Object[] datetimes,
			float[] x, float[] y, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException, ParseException,
			IOException, EncodePacketErrorException, Exception {
		if (count <= 0 || null == ids || null == datetimes || null == x
				|| null == y || null == qualities || null == errors) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_PUT_COOR_SNAPSHOTS, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		// Arrays are sized by datetimes.length. An element that is neither Date nor DateTimeNS is
		// sent with 0 seconds and 0 sub-second.
		int[] datetimesVal = new int[datetimes.length];
		int[] msVal = new int[datetimes.length];
		for(int i=0;i<datetimes.length;i++){
			if(datetimes[i].getClass().equals(Date.class)){
				datetimesVal[i] = DateUtil.getSecond((Date) datetimes[i]);//取秒数
				msVal[i]=DateUtil.getMilSecond((Date) datetimes[i]);//取毫秒数
			}else if(datetimes[i].getClass().equals(DateTimeNS.class)){
				datetimesVal[i] = DateUtil.getSecond((
						(DateTimeNS) datetimes[i]).getDatetime());//取秒数
				msVal[i] = ((DateTimeNS)datetimes[i]).getNanosecond();
			}
		}
		List<RtdbField> fields = proto.msgPutCoorSnapshotsFields(count, ids, 
				datetimesVal, msVal, x, y, qualities);
		
		// The request is built outside the lock. Receiving, status check and decoding all happen
		// inside it, and so does the return.
		synchronized (rtdbServer.getConnection()) {
			rtdbServer.getConnection().sendPacket(fields,false);
			List<RtdbField> rFields = proto.msgPutCoorSnapshotsRespFields(0, 0, 0,
					errors);
			rtdbServer.getConnection().receivePacket(rFields,false);
			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			// Per-point error codes come from the protobuf reply. errors must hold at least as
			// many entries as the reply's error list.
			if(version.equals("")){
				DatagramSnapshots.datagram_put_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_put_coor_snapshots_resp
						.newBuilder();
				byte[] data = (byte[]) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getData();
				builder.mergeFrom(data, 4, data.length-8);
				int count_resp = builder.getErrorsCount();
				for (int i = 0; i < count_resp; i++) {
					errors[i] = builder.getErrors(i);
				}
			}
			return count = getCount(rFields);
        }
		
		
	}

	@Override
	public int fixCoorSnapshots(int count, int[] ids, Object[] datetimes,
			float[] x, float[] y, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException, ParseException,
			IOException, EncodePacketErrorException, Exception {
		if (count <= 0 || null == ids || null == datetimes || null == x
				|| null == y || null == qualities || null == errors) {
			throw new InvalidParameterException();
		}
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_FIX_COOR_SNAPSHOTS, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		// Unlike putCoorSnapshots, the time conversion and request encoding run inside the lock,
		// so the lock is held for the whole call.
		synchronized (rtdbServer.getConnection()) {
			int[] datetimesVal = new int[datetimes.length];
			int[] msVal = new int[datetimes.length];
			for(int i=0;i<datetimes.length;i++){
				if(datetimes[i].getClass().equals(Date.class)){
					datetimesVal[i] = DateUtil.getSecond((Date) datetimes[i]);//取秒数
					msVal[i]=DateUtil.getMilSecond((Date) datetimes[i]);//取毫秒数
				}else if(datetimes[i].getClass().equals(DateTimeNS.class)){
					datetimesVal[i] = DateUtil.getSecond((
							(DateTimeNS) datetimes[i]).getDatetime());//取秒数
					msVal[i] = ((DateTimeNS)datetimes[i]).getNanosecond();
				}
			}
			List<RtdbField> fields = proto.msgFixCoorSnapshotsFields(count, ids, 
					datetimesVal, msVal, x, y, qualities);
			
			rtdbServer.getConnection().sendPacket(fields,false);
			List<RtdbField> rFields = proto.msgFixCoorSnapshotsRespFields(0, 0, 0,
					errors);
			rtdbServer.getConnection().receivePacket(rFields,false);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			if (version.equals("")) {
				DatagramSnapshots.datagram_fix_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_fix_coor_snapshots_resp
						.newBuilder();
				RtdbField field = rFields
						.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) field.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				// count temporarily holds the reply's error count to bound the copy loop. It is
				// then replaced by getCount on return.
				count = builder.getErrorsCount();
				for (int i = 0; i < count; i++) {
					errors[i] = builder.getErrors(i);
				}
			}
			return count = getCount(rFields);
        }
		
				
	}


	@Override
	public RtdbBlobData getBlobSnapshot(int id)
			throws InvalidParameterException, NoAuthorityException, ParseException,
			IOException, EncodePacketErrorException, Exception {
		// Ids of 0 or below are rejected before any connection access.
		if (id <= 0) {
			throw new InvalidParameterException();
		}
		// 检测用户是否有执行此命令的权限(登录是否过期)
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_GET_BLOB_SNAPSHOT, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		synchronized (rtdbServer.getConnection()) {
			// Serves as a fixed 2048-byte receive buffer; its length is sent as the requested
			// capacity. In the non-empty-version path the blob bytes are read back out of this
			// buffer.
			byte[] blob=new byte[2048];
			List<RtdbField> fields = proto.msgGetBlobSnapshotFields(id, 
					blob.length);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetBlobSnapshotRespFields(0, 0, (short)0, 
					(short)0, blob, (short)0);
			rtdbServer.getConnection().receivePacket(fields,true);
			RtdbError ret = getRet(fields);
			// Only GoE_OK is accepted here; GoE_FALSE is thrown like any other error.
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
   		 RtdbBlobData data=new RtdbBlobData();
   		 if(version.equals("")){
   			 DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot_resp.newBuilder();
   			 RtdbField dateTimeField = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
   			 byte[] buf=(byte[]) dateTimeField.getData();
   			 builder.mergeFrom(buf,4,buf.length-8);
   			 int dateVal=builder.getDatetime();
   			 int msVal=builder.getMs();
   			 // The reply's ms is narrowed to short and used as the Date's sub-second part. The
   			 // blob comes straight from the protobuf, so its length is the actual content length.
   			 Date datetime = DateUtil.getDate(dateVal,(short)msVal);
   			 byte[] byteArray = builder.getBlob().toByteArray();
   			 data.setBlob(byteArray);
   			 data.setDatetime(datetime);
   			 data.setId(id);
			 int quality = builder.getQuality();
   			 data.setQuality((short)quality);
   		 }else{
			 // These fixed positions in the response field list are read as seconds, sub-second
			 // value and quality. They depend on the layout produced by
			 // msgGetBlobSnapshotRespFields.
			 final int field_dt = 16;//取得日期、时间、毫秒、品质字段
			 final int field_ms = 17;
			 final int field_q = 18;
			int dateVal = (int) fields.get(field_dt).getIvalue(); 
			int msVal= (int) fields.get(field_ms).getIvalue();
			short quality= (short) (int) fields.get(field_q).getIvalue();
   			 Date datetime = DateUtil.getDate(dateVal,msVal);
   			 // getCount gives the number of blob bytes received, and only that prefix of the
   			 // 2048-byte buffer is copied. Example: a count of 10 yields a 10-byte array. A count
   			 // above 2048 makes arraycopy throw IndexOutOfBoundsException.
   			 int count = getCount(fields);
   			 byte[] tempBlob=new byte[count];
			 System.arraycopy(blob,0,tempBlob,0,count);
   			 data.setBlob(tempBlob);
   			 data.setDatetime(datetime);
   			 data.setId(id);
   			 data.setQuality(quality);
   		 }
   		 return data;
        }
		
	}
	
	@Override
	public RtdbBlobData getBlobSnapshot_ns(int id)
			throws InvalidParameterException, NoAuthorityException, ParseException,
			IOException, EncodePacketErrorException, Exception {
		if (id <= 0) {
			throw new InvalidParameterException();
		}
		// 检测用户是否有执行此命令的权限(登录是否过期)
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_GET_BLOB_SNAPSHOT, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		synchronized (rtdbServer.getConnection()) {
			byte[] blob=new byte[2048];
			List<RtdbField> fields = proto.msgGetBlobSnapshotFields(id, 
					blob.length);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetBlobSnapshotRespFields(0, 0, (short)0, 
					(short)0, blob, (short)0);
			rtdbServer.getConnection().receivePacket(fields,true);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			RtdbBlobData data=new RtdbBlobData();
   		 if(version.equals("")){
   			 DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot_resp.newBuilder();
   			 RtdbField dateTimeField = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
   			 byte[] buf=(byte[]) dateTimeField.getData();
   			 builder.mergeFrom(buf,4,buf.length-8);
   			 int dateVal=builder.getDatetime();
   			 int msVal=builder.getMs();
   			 // The Date gets a sub-second part of 0. The reply's ms value is stored separately as
   			 // the nanosecond property a few lines below.
   			 Date datetime = DateUtil.getDate(dateVal,0);
   			 byte[] byteArray = builder.getBlob().toByteArray();
   			 data.setBlob(byteArray);
   			 data.setDatetime(datetime);
   			 data.setId(id);
			 int quality = builder.getQuality();
   			 data.setQuality((short)quality);
			 data.setNanosecond(msVal);
   		 }else{
			 final int field_dt = 16;//取得日期、时间、毫秒、品质字段
			 final int field_ms = 17;
			 final int field_q = 18;
			int dateVal = (int) fields.get(field_dt).getIvalue(); 
			int msVal= (int) fields.get(field_ms).getIvalue();
			short quality= (short) (int) fields.get(field_q).getIvalue();
   			 // In the non-empty-version path the _ns variant behaves like getBlobSnapshot: msVal
   			 // is folded into the Date and no nanosecond is set.
   			 Date datetime = DateUtil.getDate(dateVal,msVal);
   			 int count = getCount(fields);
   			 byte[] tempBlob=new byte[count];
			 System.arraycopy(blob,0,tempBlob,0,count);
   			 data.setBlob(tempBlob);
   			 data.setDatetime(datetime);
   			 data.setId(id);
   			 data.setQuality(quality);
   		 }
   		 return data;
        }
		
	}

	@Override
	public int getBlobSnapshots(int count, int[] ids, Date[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors, short[] lengths)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,Exception {
		// lengths is not checked for null, though the loop below dereferences it. Each blobs[i] up
		// to lengths.length must be a non-null, preallocated array.
		if (count <= 0 || null == ids || null == datetimes || null == blobs
				|| null == qualities || null == errors) {
			throw new InvalidParameterException();
		}
		// Here apiPre runs inside the lock, unlike the single-point read methods, which check
		// before synchronizing.
		synchronized (rtdbServer.getConnection()) {
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			// The caller's lengths are overwritten with the capacities of the preallocated blobs
			// and sent as the request sizes. The short cast wraps beyond 32767; for example, a
			// 40000-byte buffer becomes -25536.
			for (int i = 0; i < lengths.length; i++) {
				lengths[i] = (short) blobs[i].length;
			}
			List<RtdbField> fields = proto.msgGetBolbSnapshotsFields(count, ids, 
					lengths);
			rtdbServer.getConnection().sendPacket(fields,false);
			
			int[] datetimesVal=new int[count];
			int[] msVal=new int[count];
			fields = proto.msgGetBlobSnapshotsRespFields(0, 0, 0, datetimesVal, msVal,
					lengths, blobs, qualities, errors);
			rtdbServer.getConnection().receivePacket(fields,true);
			// Dates are converted before the status check, so datetimes is overwritten even when
			// an exception follows.
			DateUtil.getDate(datetimes, datetimesVal, msVal);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			if (version.equals("")) {
				DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots_resp
						.newBuilder();
				RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) field.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				int resultCount = builder.getDatetimesCount();
				if (resultCount > 0) {
					for (int i = 0; i < resultCount; i++) {
						datetimes[i] = DateUtil.getDate(builder.getDatetimes(i),
								builder.getMs(i));
						// Each blobs[i] is replaced by a new array sized to the reply content, so
						// the caller's preallocated buffer is no longer the one at that index.
						blobs[i] = builder.getBlobs(i).toByteArray();
						qualities[i] = (short) builder.getQualities(i);
						errors[i] = builder.getErrors(i);
					}
				}

			}
			return count = getCount(fields);

		}
  
		
		
	}
	
	@Override
	public int getBlobSnapshots_ns(int count, int[] ids, Date[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors, short[] lengths, int[] nanoseconds)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,Exception {
		if (count <= 0 || null == ids || null == datetimes || null == blobs
				|| null == qualities || null == errors) {
			throw new InvalidParameterException();
		}
		synchronized (rtdbServer.getConnection()) {
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			for (int i = 0; i < lengths.length; i++) {
				lengths[i] = (short) blobs[i].length;
			}
			List<RtdbField> fields = proto.msgGetBolbSnapshotsFields(count, ids, 
					lengths);
			rtdbServer.getConnection().sendPacket(fields,false);
			
			int[] datetimesVal=new int[count];
			int[] msVal=new int[count];
			fields = proto.msgGetBlobSnapshotsRespFields(0, 0, 0, datetimesVal, msVal,
					lengths, blobs, qualities, errors);
			rtdbServer.getConnection().receivePacket(fields,true);
			// In the _ns variant this conversion ignores msVal, giving whole-second Dates. In the
			// non-empty-version path nanoseconds is never filled.
			DateUtil.getDate(datetimes, datetimesVal);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			if (version.equals("")) {
				DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots_resp
						.newBuilder();
				RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) field.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				int resultCount = builder.getDatetimesCount();
				if (resultCount > 0) {
					for (int i = 0; i < resultCount; i++) {
						datetimes[i] = DateUtil.getDate(builder.getDatetimes(i),0);
						blobs[i] = builder.getBlobs(i).toByteArray();
						qualities[i] = (short) builder.getQualities(i);
						errors[i] = builder.getErrors(i);
						// The raw reply ms value goes to nanoseconds[i], while the Date above
						// keeps only whole seconds.
						nanoseconds[i] = builder.getMs(i);
					}
				}

			}
			return count = getCount(fields);

		}
  
		
		
	}

	@Override
	public boolean putBlobSnapshot(int id, Object datetime, byte[] blob,
			short quality) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// Validation, authority check and request run inside the lock, so even invalid-argument
		// failures are raised while the connection's monitor is held.
		synchronized (rtdbServer.getConnection()) {
			boolean f=false;
			// A negative quality is rejected, and so is a null datetime or blob.
			if (id <= 0 || null == datetime || null == blob || quality < 0) {
				throw new InvalidParameterException();
			}
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_PUT_BLOB_SNAPSHOT, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			// Both stay 0 if datetime is neither exactly Date nor exactly DateTimeNS.
			int dateVal=0;
			int msVal=0;
			if (datetime.getClass().equals(Date.class)) {
				dateVal = DateUtil.getSecond((Date) datetime);//取秒数
				msVal=DateUtil.getMilSecond((Date) datetime);//取毫秒数
			} else if (datetime.getClass().equals(DateTimeNS.class)) {
				dateVal = DateUtil.getSecond((
						(DateTimeNS) datetime).getDatetime());//取秒数
				msVal = ((DateTimeNS)datetime).getNanosecond();//取纳秒数
			}
			List<RtdbField> fields = proto.msgPutBlobSnapshotFields(id, dateVal,
					msVal, (short) blob.length, blob, quality);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgPutBlobSnapshotRespFields(0);
			rtdbServer.getConnection().receivePacket(fields,true);
			
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// Every failure is thrown, so this method only ever returns true.
			f=true;
			return f;
        }
		
				
		
	}

	@Override
	public int putBlobSnapshots(int count, int[] ids, Object[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,Exception {
		synchronized (rtdbServer.getConnection()) {
			if (count <= 0 || null == ids||null == datetimes || null == blobs
					|| null == qualities || null == errors ) {
				throw new InvalidParameterException();
			}
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			// totalCount is the sum of all blob lengths. For blobs of 3 and 5 bytes, lens is {3,
			// 5} and totalCount is 8, which is passed to both the request and response encoders.
			int totalCount=0;
			// Sized by blobs.length rather than count, so every blob supplied is measured and
			// included in totalCount.
			short[] lens = new short[blobs.length];
			for (int j = 0; j < lens.length; j++) {
				lens[j] = (short) blobs[j].length;
				totalCount+=lens[j];
			}
			
			int[] datetimesVal = new int[datetimes.length];
			int[] msVal = new int[datetimes.length];
			for(int j=0;j<datetimes.length;j++){
				if(datetimes[j].getClass().equals(Date.class)){
					datetimesVal[j] = DateUtil.getSecond((Date) datetimes[j]);//取秒数
					msVal[j]=DateUtil.getMilSecond((Date) datetimes[j]);//取毫秒数
				}else if(datetimes[j].getClass().equals(DateTimeNS.class)){
					datetimesVal[j] = DateUtil.getSecond((
							(DateTimeNS) datetimes[j]).getDatetime());//取秒数
					msVal[j] = ((DateTimeNS)datetimes[j]).getNanosecond();
				}
			}
			
			List<RtdbField> fields = proto.msgPutBlobSnapshotsFields(
					true, totalCount, count, ids, datetimesVal, msVal,
					lens, blobs, qualities);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgPutBlobSnapshotsRespFields(0, totalCount, 0, errors);
			rtdbServer.getConnection().receivePacket(fields,true);
			
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			// Returns the count from the response fields. Per-point error codes are left to the
			// errors array handed to the response encoder.
			return count=getCount(fields);
        }
		
				
		
	}



	@Override
	public int subscribeSnapshots(int count, int[] ids, RSDataChange clientOut,
			int[] errors) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// The callback and errors array are required; ids is checked for null but not for length
		// against count.
		if (count <= 0 || null == ids || null == clientOut
				|| null == errors) {
			throw new InvalidParameterException();
		}
		synchronized (rtdbServer.getConnection()) {
			// 检测用户是否有执行此命令的权限(登录是否过期)
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			// 加锁
			rtdbServer.getConnection().lock();

			// 获取订阅点结构数组
			List<RtdbField> fields = proto.msgSubscribeSnapshotsFields(
					count, ids);
			// The connection's lock() has already been called before this send.
			rtdbServer.getConnection().sendPacket(fields,false);
			
			fields = proto.msgSubscribeSnapshotsRespFields(0, 0, 0, errors);
			rtdbServer.getConnection().receivePacket(fields,true);
			
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 注册订阅回调函数
			rtdbServer.getConnection().subscribeSnaps(clientOut);

			// clientOut is registered only after a GoE_OK reply. The requested count is returned
			// as is, not a count read from the reply.
			return count;
        }
		
	}
	
	@Override
	public int subscribeSnapshotsEx(Object param, int[] ids, RSDataChangeEx clientOut,
			int[] errors) throws NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		// errors is not checked here, and param may be null; param is passed unchanged to
		// subscribeSnapsEx.
		if (ids == null || clientOut == null ) {
			throw new InvalidParameterException();
		}
		// The point count always comes from ids.length, so there is no separate count argument to
		// get wrong.
		int count_ =  ids.length;
		synchronized (rtdbServer.getConnection()) {
			//检测用户是否有执行此命令的权限(登录是否过期)
			if (!apiPre(rtdbServer.getConnection(),RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 
					rtdbServer.getConnection().getLogin())) {
				//没有登录或登录已过期
				throw new NoAuthorityException();
			}
			//加锁
			rtdbServer.getConnection().lock();
			//获取订阅点结构数组
			List<RtdbField> fields = proto.msgSubscribeSnapshotsFields(count_,ids);
			rtdbServer.getConnection().sendPacket(fields,false);
			List<RtdbField> receiveField = proto.msgSubscribeSnapshotsRespFields(0, 0, 0, errors);
			rtdbServer.getConnection().receivePacket(receiveField,true);
			
			RtdbError ret = getRet(receiveField);
			// A null status from getRet is treated as success here, unlike subscribeSnapshots.
			if (null != ret && ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			//注册订阅回调函数
			rtdbServer.getConnection().subscribeSnapsEx(param, clientOut);
			return count_;
        }
		
	}

	@Override
	public void cancelSubscribeSnapshots() throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// With no connection or no thread on it, the method returns silently without sending
		// anything.
		if(null == rtdbServer.getConnection() ||
				 rtdbServer.getConnection().getThread()==null)return;
		//删除订阅
		rtdbServer.getConnection().cancelSubscribe();
		// The local subscription has already been cancelled at this point. If the authority check
		// fails below, the NoAuthorityException leaves it cancelled and no cancel request is sent.
		synchronized (rtdbServer.getConnection()) {
		//检测用户是否有执行此命令的权限(登录是否过期)
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		
		//发送取消订阅报文
		List<RtdbField> sfields =proto.msgCancelSnapshotsSubscribeFields();
		// The cancel request is sent without reading any reply, so no status from the server is
		// checked.
		rtdbServer.getConnection().sendPacket(sfields,false);
	}
		
	}

	@Override
	public RtdbEntity<RtdbDatetimeData> getDateTimeSnapshots(int[] ids)
			throws Exception {
		// count is taken from ids.length, so the request and every result array match the ids
		// given.
		if (null == ids || 0==ids.length) {
			throw new InvalidParameterException();
		}
		int count = ids.length;
		RtdbEntity<RtdbDatetimeData> result=null;
		synchronized (rtdbServer.getConnection()) {
			// 检测用户是否有执行此命令的权限(登录是否过期)
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			// The request is sent before the result arrays are allocated. Both steps are inside
			// the lock, so the reply cannot be consumed by another caller in between.
			List<RtdbField> fields = proto.msgGetDateTimeSnapshotsFields(ids, count);
			rtdbServer.getConnection().sendPacket(fields,false);
			int[] dateTimes=new int[count];
			int[] ms = new int[count];
			double[] values=new double[count];
			long[] states=new long[count];
			short[] qualities=new short[count];
			int[] errors=new int[count];
			int[] types=new int[count];
			for(int i=0;i<count;i++){
				types[i]=0;
			}
			fields=proto.msgGetDateTimeSnapshotsRespFields(count, dateTimes, ms, values, states, 
					qualities, errors, types);
			rtdbServer.getConnection().receivePacket(fields,true);
			RtdbError ret = getRet(fields);
			// Only GoE_OK is accepted; GoE_FALSE is thrown.
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			if(version.equals("")){
				DatagramSnapshots.datagram_get_datetime_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_datetime_snapshots_resp.newBuilder();
				RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) field.getData();
				builder.mergeFrom(buf,4,buf.length-8);
				result=new RtdbEntity<RtdbDatetimeData>();
				List<RtdbDatetimeData> list=new ArrayList<RtdbDatetimeData>(ids.length);
				// The list holds one entry per requested id, failed ones included, each carrying
				// its own error code.
				for(int i=0;i<count;i++){
					RtdbDatetimeData date=new RtdbDatetimeData();
					date.setDate(DateUtil.getDate(builder.getDatetimes(i),builder.getMs(i)));
					date.setId(ids[i]);
					date.setQuality((short)builder.getQualities(i));
					// In this path the state is used directly as milliseconds since the epoch for
					// the value Date. Example: 5250 gives a Date 5.25 seconds after the epoch.
					long states2 = builder.getStates(i);
					date.setValue(new Date(states2));
					date.setMs(builder.getMs(i));
					date.setError(builder.getErrors(i));
					list.add(date);
				}
				result.setList(list);
			}else{
				// The non-empty-version path keeps only the error-free entries and also sets a
				// success count, through makeRtdbDateTimeData.
				result=makeRtdbDateTimeData(ids, dateTimes, ms, states, qualities, errors);
			}
        }
		
		return result;
				
				
	}
	
	@Override
	public RtdbEntity<RtdbDatetimeData> getDateTimeSnapshots_ns(int[] ids)
			throws Exception {
		if (null == ids || 0==ids.length) {
			throw new InvalidParameterException();
		}
		int count = ids.length;
		RtdbEntity<RtdbDatetimeData> result=null;
		synchronized (rtdbServer.getConnection()) {
			// 检测用户是否有执行此命令的权限(登录是否过期)
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				// 没有登录或登录已过期
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetDateTimeSnapshotsFields(ids, count);
			rtdbServer.getConnection().sendPacket(fields,false);
			int[] dateTimes=new int[count];
			int[] ms = new int[count];
			double[] values=new double[count];
			long[] states=new long[count];
			short[] qualities=new short[count];
			int[] errors=new int[count];
			int[] types=new int[count];
			for(int i=0;i<count;i++){
				types[i]=0;
			}
			fields=proto.msgGetDateTimeSnapshotsRespFields(count, dateTimes, ms, values, states, 
					qualities, errors, types);
			rtdbServer.getConnection().receivePacket(fields,true);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			if(version.equals("")){
				DatagramSnapshots.datagram_get_datetime_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_datetime_snapshots_resp.newBuilder();
				RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) field.getData();
				builder.mergeFrom(buf,4,buf.length-8);
				result=new RtdbEntity<RtdbDatetimeData>();
				List<RtdbDatetimeData> list=new ArrayList<RtdbDatetimeData>(ids.length);
				for(int i=0;i<count;i++){
					RtdbDatetimeData date=new RtdbDatetimeData();
					// The timestamp Date keeps whole seconds only. The ms property is forced to 0,
					// and the reply's ms value goes into the nanosecond property.
					date.setDate(DateUtil.getDate(builder.getDatetimes(i),0));
					date.setId(ids[i]);
					date.setQuality((short)builder.getQualities(i));
					long states2 = builder.getStates(i);
					date.setValue(new Date(states2));
					date.setMs(0);
					date.setNanosecond(builder.getMs(i));
					date.setError(builder.getErrors(i));
					list.add(date);
				}
				result.setList(list);
			}else{
				// In the non-empty-version path the _ns variant produces exactly what
				// getDateTimeSnapshots does, with no nanosecond set.
				result=makeRtdbDateTimeData(ids, dateTimes, ms, states, qualities, errors);
			}
        }
		
		return result;
				
				
	}

	/**
	 * 封装datetime snapshot
	 */
	private RtdbEntity<RtdbDatetimeData> makeRtdbDateTimeData(int[] ids,
			int[] dateTimes, int[] ms, long[] states, short[] qualities,
			int[] errors) {
		// Points whose error code is non-zero are dropped from the list, so list positions do not
		// line up with ids when some points failed; each entry carries its own id.
		int count =ids.length;
		int sucCount=0;
		List<RtdbDatetimeData> list=new ArrayList<RtdbDatetimeData>(count);
		for(int i=0;i<count;i++){
			if(errors[i]==0){
				RtdbDatetimeData model=new RtdbDatetimeData();
				list.add(model);
				model.setError(0);
				model.setDate(DateUtil.getDate(dateTimes[i], ms[i]));
				model.setId(ids[i]);
				model.setQuality(qualities[i]);
				model.setMs(ms[i]);
				long temp=states[i];
				// The state is read as milliseconds and split into whole seconds and a remainder.
				// Example: 5123 gives getDate(5, 123). The int cast truncates quotients beyond the
				// int range.
				model.setValue(DateUtil.getDate((int)(temp/1000),(short)(temp%1000)));
				sucCount++;
			}
		}
		RtdbEntity<RtdbDatetimeData> result=new RtdbEntity<RtdbDatetimeData>();
		result.setList(list);
		// sucCount equals the list size, since only error-free entries are added.
		result.setSucCount(sucCount);
		return result;
	}

	@Override
	public RtdbEntity<RtdbDatetimeData> putDatetimeSnapshots(List<RtdbDatetimeData> list)
			throws NoAuthorityException, Exception {
		// The authority check below runs before the lock is taken; only the send and receive are
		// synchronized.
		if (null == list || list.size()==0) {
			throw new InvalidParameterException();
		}
		// 检测用户是否有执行此命令的权限(登录是否过期)
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_PUT_DATETIME_SNAPSHOTS, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		int count=list.size();
		int[] ids=new int[count];
		int[] datetimes=new int[count];
		int[] ms=new int[count];
		double[] values=new double[count];
		long[] states=new long[count];
		short[] qualities=new short[count];
		int[] errors=new int[count];
		for(int i=0;i<count;i++){
			RtdbDatetimeData temp=list.get(i);
			ids[i]=temp.getId();
			Date date = null;
			// A null getDate() throws NullPointerException here. Matching is by exact class, so
			// any other type leaves seconds and sub-second at 0.
			if(temp.getDate().getClass().equals(Date.class)){
				date=(Date) temp.getDate();
				datetimes[i]=DateUtil.getSecond(date);
				ms[i] = DateUtil.getMilSecond(date);
			}else if(temp.getDate().getClass().equals(DateTimeNS.class)){
				datetimes[i] = DateUtil.getSecond((
						(DateTimeNS) temp.getDate()).getDatetime());
				ms[i]=((DateTimeNS)temp.getDate()).getNanosecond();
			}
			
			// The value is cast straight to Date, so a DateTimeNS or other type stored as the
			// value throws ClassCastException.
			date=(Date) temp.getValue();
			errors[i]=temp.getError();
			values[i] = 0;
			// Packs the value Date into milliseconds, using the long multiply so large second
			// counts do not overflow int. Example: second 5 and getMs() 250 give 5250.
			states[i]=(long)1000*DateUtil.getSecond(date)+temp.getMs();
			// getQuality() must be non-null, because its getNum() supplies the short quality code.
			qualities[i]=temp.getQuality().getNum();
		}
		List<RtdbField> fields = proto.msgPutDateTimeSnapsHotsFields(ids, datetimes, ms, values, states, 
				qualities);
		synchronized (rtdbServer.getConnection()) {
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgPutDateTimeSnapsHotsRespFields(errors);
			rtdbServer.getConnection().receivePacket(fields,true);
		}
		
		RtdbError ret = getRet(fields);
		if (ret != RtdbError.GoE_OK) {
			throw new Exception(ret.getErrmsg());
		}
		RtdbEntity<RtdbDatetimeData> result = new RtdbEntity<RtdbDatetimeData>();
		if (version.equals("")) {
			DatagramSnapshots.datagram_put_datetime_snapshots_resp.Builder builder = DatagramSnapshots.datagram_put_datetime_snapshots_resp
					.newBuilder();
			byte[] data = (byte[]) fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getData();
			builder.mergeFrom(data, 4, data.length - 8);
			builder.build();
			// The result has one entry per error code in the reply, paired by index with ids and
			// carrying only id and error, failures and successes alike.
			int count_resp = builder.getErrorsCount();
			List<RtdbDatetimeData> li = new ArrayList<RtdbDatetimeData>(list.size());
			for (int i = 0; i < count_resp; i++) {
				RtdbDatetimeData d = new RtdbDatetimeData();
				d.setId(ids[i]);
				d.setError(builder.getErrors(i));
				li.add(d);
			}
			result.setList(li);
		}else{
			// In the non-empty-version path only the failed input objects are returned, each
			// updated in place with its error code; sucCount counts the rest.
			List<RtdbDatetimeData> errorList=new ArrayList<RtdbDatetimeData>(list.size());
			int sucCount=0;
			for(int i=0;i<count;i++){
				if(errors[i]!=0){
					list.get(i).setError(errors[i]);
					errorList.add(list.get(i));
				}else{
					sucCount++;
				}
			}
			result.setList(errorList);
			result.setSucCount(sucCount);
		}
		
		
		return result;
	}

	@Override
	public int[] flushCachedValues(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Empty ids is rejected, and a null ids throws NullPointerException at the length check.
		if (0 == ids.length) {
			throw new InvalidParameterException();
		}
		int[] counts;
		if (!apiPre(rtdbServer.getConnection(),
				RtdbMsgID.MSG_FLUSH_SNAPSHOT_VALUES, rtdbServer.getConnection()
						.getLogin())) {
			// 没有登录或登录已过期
			throw new NoAuthorityException();
		}
		synchronized (rtdbServer.getConnection()) {
			List<RtdbField> fields = proto.msgFlushCachedValuesFields(ids);
			rtdbServer.getConnection().sendPacket(fields,false);
			
			// counts holds one slot per id and is returned to the caller after a GoE_OK reply.
			counts = new int[ids.length];
			fields = proto.msgFlushCachedValuesRespFields(counts);
			rtdbServer.getConnection().receivePacket(fields,true);
			
			RtdbError ret = getRet(fields);
			if (!ret.equals(RtdbError.GoE_OK)) {
				// The exception text here is the enum's toString, not getErrmsg as elsewhere.
				throw new Exception(ret.toString());
			}
			
        }
		return counts;
		
	}

	@Override
	public RtdbNamedTypeData getNamedTypeSnapshot(int id, int length)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		// The version check above runs first, so a non-empty version wins over an invalid id.
		if(id<=0){throw new InvalidParameterException();}
		RtdbNamedTypeData result=null;
		synchronized (rtdbServer.getConnection()) {
			if(!apiPre(rtdbServer.getConnection(), 
					RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, rtdbServer.getConnection()
							.getLogin())){
				throw new NoAuthorityException();
			}
			// length is narrowed to short for both request and response. A value above 32767
			// wraps; for example, 70000 becomes 4464.
			List<RtdbField> fields = proto.msgGetNamedTypeSnapshotFields(id, (short)length);
			rtdbServer.getConnection().sendPacket(fields,false);
			byte[] obj=new byte[length];
			List<RtdbField> respField = proto.msgGetNamedTypeSnapshotRespFields((short)length);
			rtdbServer.getConnection().receivePacket(respField,true);
			RtdbError ret = getRet(respField);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			DatagramSnapshots.datagram_get_named_type_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_named_type_snapshot_resp.newBuilder();
			RtdbField field = respField.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) field.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			RtdbNamedTypeData model=new RtdbNamedTypeData();
			model.setError(0);
			// The reply's ms is narrowed to short and used both as the Date's sub-second part and
			// as the model's ms.
			model.setDatetime(DateUtil.getDate(builder.getDatetime(),(short)builder.getMs()));
			model.setId(id);
			model.setMs((short)builder.getMs());
			model.setQuality((short)builder.getQuality());
			// The value is the raw protobuf object bytes, whose length comes from the reply rather
			// than the requested length.
			model.setValue(builder.getObject().toByteArray());
			result=model;
        }
		return result;
	}
	
	@Override
	public RtdbNamedTypeData getNamedTypeSnapshot_ns(int id, int length)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		if(id<=0){throw new InvalidParameterException();}
		RtdbNamedTypeData result=null;
		synchronized (rtdbServer.getConnection()) {
			if(!apiPre(rtdbServer.getConnection(), 
					RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, rtdbServer.getConnection()
							.getLogin())){
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetNamedTypeSnapshotFields(id, (short)length);
			rtdbServer.getConnection().sendPacket(fields,false);
			byte[] obj=new byte[length];
			List<RtdbField> respField = proto.msgGetNamedTypeSnapshotRespFields((short)length);
			rtdbServer.getConnection().receivePacket(respField,true);
			RtdbError ret = getRet(respField);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			DatagramSnapshots.datagram_get_named_type_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_named_type_snapshot_resp.newBuilder();
			RtdbField field = respField.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) field.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			RtdbNamedTypeData model=new RtdbNamedTypeData();
			model.setError(0);
			// The Date keeps whole seconds, ms is 0 and the reply's ms value is stored as the
			// nanosecond property.
			model.setDatetime(DateUtil.getDate(builder.getDatetime(),0));
			model.setId(id);
			model.setMs((short)0);
			model.setNanosecond(builder.getMs());
			model.setQuality((short)builder.getQuality());
			model.setValue(builder.getObject().toByteArray());
			result=model;
        }
		return result;
	}


	@Override
	public RtdbEntity<RtdbNamedTypeData> getNamedTypeSnapshots(
			int[] ids, short[] lengths)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		// ids and lengths are parallel arrays and must be the same non-zero length.
		if(ids == null || ids.length == 0 || lengths == null || lengths.length == 0 ||
				ids.length!=lengths.length){throw new InvalidParameterException();}
		int count=ids.length;
		RtdbEntity<RtdbNamedTypeData> result=null;
		synchronized (rtdbServer.getConnection()) {
			if(!apiPre(rtdbServer.getConnection(), 
					RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())){
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetNamedTypeSnapshotsFields(ids, lengths);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetNamedTypeSnapshotsRespFields();
			rtdbServer.getConnection().receivePacket(fields,true);
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_named_type_snapshots_resp.newBuilder();
			RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) field.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			int sucCount =0;
			List<RtdbNamedTypeData> namedTypeDatas=new ArrayList<RtdbNamedTypeData>(ids.length);
			// The loop follows the reply's entry count, pairing entry i with ids[i]. A reply with
			// more entries than ids throws ArrayIndexOutOfBoundsException.
			int countResult = builder.getDatetimesCount();
			for(int i=0;i<countResult;i++){
				RtdbNamedTypeData model=new RtdbNamedTypeData();
				model.setError(builder.getErrors(i));
				model.setDatetime(DateUtil.getDate(builder.getDatetimes(i),(short)builder.getMs(i)));
				model.setId(ids[i]);
				model.setMs((short)builder.getMs(i));
				model.setQuality((short)builder.getQualities(i));
				model.setValue(builder.getObjects(i).toByteArray());
				namedTypeDatas.add(model);
				// Every returned entry is counted, whatever its error code, so sucCount always
				// equals the number of entries decoded.
				sucCount++;
			}
			result=new RtdbEntity<RtdbNamedTypeData>();
			result.setList(namedTypeDatas);
			result.setSucCount(sucCount);
        }
		return result;
	}
	
	@Override
	public RtdbEntity<RtdbNamedTypeData> getNamedTypeSnapshots_ns(
			int[] ids, short[] lengths)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		if(ids == null || ids.length == 0 || lengths == null || lengths.length == 0 ||
				ids.length!=lengths.length){throw new InvalidParameterException();}
		int count=ids.length;
		RtdbEntity<RtdbNamedTypeData> result=null;
		synchronized (rtdbServer.getConnection()) {
			if(!apiPre(rtdbServer.getConnection(), 
					RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())){
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgGetNamedTypeSnapshotsFields(ids, lengths);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetNamedTypeSnapshotsRespFields();
			rtdbServer.getConnection().receivePacket(fields,true);
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK&&ret != RtdbError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_named_type_snapshots_resp.newBuilder();
			RtdbField field = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) field.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			int sucCount =0;
			List<RtdbNamedTypeData> namedTypeDatas=new ArrayList<RtdbNamedTypeData>(ids.length);
			int countResult = builder.getDatetimesCount();
			for(int i=0;i<countResult;i++){
				RtdbNamedTypeData model=new RtdbNamedTypeData();
				model.setError(builder.getErrors(i));
				// As in getNamedTypeSnapshot_ns, the Date is whole seconds, ms is 0 and the raw ms
				// value is the nanosecond.
				model.setDatetime(DateUtil.getDate(builder.getDatetimes(i),0));
				model.setId(ids[i]);
				model.setMs((short)0);
				model.setNanosecond(builder.getMs(i));
				model.setQuality((short)builder.getQualities(i));
				model.setValue(builder.getObjects(i).toByteArray());
				namedTypeDatas.add(model);
				sucCount++;
			}
			result=new RtdbEntity<RtdbNamedTypeData>();
			result.setList(namedTypeDatas);
			result.setSucCount(sucCount);
        }
		return result;
	}

	@Override
	public boolean putNamedTypeSnapshot(RtdbNamedTypeData named)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		// The version check above precedes this one, so a non-empty version throws before a null
		// argument is detected.
		if(named == null){throw new InvalidParameterException();}
		synchronized (rtdbServer.getConnection()) {
			if(!apiPre(rtdbServer.getConnection(), 
					RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, rtdbServer.getConnection()
							.getLogin())){
				throw new NoAuthorityException();
			}
			int id=named.getId();
			Object date=named.getDatetime();
			int datetime=0;
			int ms=0;
			// A null datetime throws NullPointerException. A type other than Date or DateTimeNS is
			// sent as second 0 with sub-second 0.
			if(date.getClass().equals(Date.class)){
				datetime=DateUtil.getSecond((Date)date);//取秒数
				ms = DateUtil.getMilSecond((Date)date);//取毫秒数
			}else if(date.getClass().equals(DateTimeNS.class)){
				datetime = DateUtil.getSecond((
						(DateTimeNS) date).getDatetime());//取秒数
				ms = ((DateTimeNS)date).getNanosecond();
			}
			
			// getValue() must be non-null. Its length is narrowed to short, so more than 32767
			// bytes wraps to a negative length.
			short length =(short)named.getValue().length;
			byte[] bytes=named.getValue();
			short quality=named.getQuality().getNum();
			List<RtdbField> fields = proto.msgPutNamedTypeSnapshotFields(id, datetime, 
					ms, length, bytes, quality);
			rtdbServer.getConnection().sendPacket(fields,false);
			fields = proto.msgPutNamedTypeSnapshotRespFields();
			rtdbServer.getConnection().receivePacket(fields,true);
			
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
        }
		
				
		// Every failure is thrown, so the method returns true whenever it returns.
		return true;
	}

	@Override
	public RtdbEntity<RtdbNamedTypeData> putNamedTypeSnapshots(
			List<RtdbNamedTypeData> list) throws NoAuthorityException, Exception {
		if(!version.equals("")){throw new Exception("");}//仅在apiVersion为空时可用
		
		if (null == list || list.size() == 0) {
			throw new InvalidParameterException();
		}
		int count = list.size();
		RtdbEntity<RtdbNamedTypeData> result = null;
		synchronized (rtdbServer.getConnection()) {
			if (!apiPre(rtdbServer.getConnection(),
					RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, rtdbServer.getConnection()
							.getLogin())) {
				throw new NoAuthorityException();
			}
			// The whole list is handed to the encoder, which reads ids, times, values and
			// qualities from each element.
			List<RtdbField> fields = proto.msgPutNamedTypeSnapshotsFields(list);
			rtdbServer.getConnection().sendPacket(fields,false);
			
			// One error slot per list element; it is given to the response encoder and read after
			// the status check.
			int[] errors = new int[count];
			fields = proto.msgPutNamedTypeSnapshotsRespFields(errors);
			rtdbServer.getConnection().receivePacket(fields,true);

			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK && ret != RtdbError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			List<RtdbNamedTypeData> errorList = new ArrayList<RtdbNamedTypeData>(list.size());
			int sucCount = 0;
			// Failed elements are returned by reference with their error set, so the caller's list
			// objects are modified; successes are only counted.
			for (int i = 0; i < count; i++) {
				if (errors[i] != 0) {
					RtdbNamedTypeData model = list.get(i);
					model.setError(errors[i]);
					errorList.add(model);
				} else {
					sucCount++;
				}
			}
			result = new RtdbEntity<RtdbNamedTypeData>();
			result.setList(errorList);
			result.setSucCount(sucCount);
        }
		return result;
	}

	@Override
	public int getStringSnapshots(int count, int[] ids, Date[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		return count;
	}
}
