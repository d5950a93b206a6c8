/*
 * Client-side operations over one server connection, in two styles. The subscribe methods wrap
 * this object and a user callback in CallbackProcArgs, store a new non-daemon thread and start it.
 * The receive loops (snapsCallback, snapsCallbackEx, tagsCallback, tagsCallbackEx) read a packet
 * header, then its body, decode a protobuf payload and pass the result to the callback; they stop
 * when a cancel message arrives or the stored thread is cleared. Request/response methods validate
 * arguments, check permission with apiPre, then send one packet and read its reply inside
 * synchronized(this), so two such calls never interleave their traffic. Shared state is the stored
 * thread, the expected message id and a lock counter released through unlock.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.fenmevex.api.callbackInter.NamedTypeCallbackProc;
import com.fenmevex.api.callbackInter.RBNamedTypeCreate;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.callbackInter.TagsCallbackProc;
import com.fenmevex.api.callbackInter.TagsCallbackProcEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.RtdbTagChangeReason;
import com.fenmevex.api.exception.CrcErrorException;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidHeaderException;
import com.fenmevex.api.exception.InvalidMarkException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.CallbackProcArgs;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.api.util.IPUtil;
import java.io.IOException;
import java.net.Socket;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server-facing API built on the packet and field helpers inherited from Golden; the receive loops
 * are blocking and are meant to run on the thread stored by the subscribe methods.
 */
public class GoldenServerImpl extends Golden implements IServer {
	
	/** 遥信循环订阅线程锁. */
	int lock = 0;

	/**
	 * Set through setMethod at the start of each receive loop; the int locals named method inside
	 * the loops are message ids read from headers and are separate from this field.
	 */
	private GoldenMsgID method;

	private Socket socket;
	
	/**
	 * 订阅标签变化
	 * @param callback 回调处理函数
	 */
	@Override
	public void subscribeTags(RBTagsChange callback) {
		// The thread is stored with setThread before it starts; every receive loop here keeps
		// running only while getThread() is non-null. Being non-daemon, the thread keeps the JVM
		// alive until it ends.
		CallbackProcArgs args = new CallbackProcArgs();
		args.setGoldenServer(this);
		args.setTagCallback(callback);
		TagsCallbackProc tagsCallbackProc = new TagsCallbackProc(args);
		Thread thread = new Thread(tagsCallbackProc);
		this.setThread(thread);
		thread.setDaemon(false);
		thread.start();	
	}
	
	/**
	 * 订阅标签变化并传递参数
	 * @param param 用户定义参数
	 * @param callback 回调处理函数
	 */
	@Override
	public void subscribeTagsEx(Object param, RBTagsChangeEx callback) {
		// Same as subscribeTags, but the user parameter is handed to the proc so it can be passed
		// on to the callback.
		CallbackProcArgs args = new CallbackProcArgs();
		args.setGoldenServer(this);
		args.setTagCallbackEx(callback);
		TagsCallbackProcEx tagsCallbackProc = new TagsCallbackProcEx(param,args);
		Thread thread = new Thread(tagsCallbackProc);
		this.setThread(thread);
		thread.setDaemon(false);
		thread.start();
	}

	/**
	 * 订阅数据推送线程
	 * @param snapCallback
	 * @throws IOException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	@Override
	public void snapsCallback(RSDataChange snapCallback) throws IOException,
			UnexpectedMethodException, Exception {
		// Records which message this loop expects before the first header is read.
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);
		boolean canExit = false;
		// Each pass reads exactly one packet; the loop ends on a cancel message, on a cleared
		// thread, or by an exception that also skips unlock.
		while (this.getThread()!=null && !canExit) {			
			int count = 0;
			int[] ids = null;
			int[] datetimes = null;
			short[] ms = null;
			double[] values = null;
			long[] states = null;
			short[] qualities = null;
			int[] errors = null;
			// The field list is built with count 0 and null arrays because only the header is read
			// first; the arrays are sized once the header gives the count.
			List<GoldenField> fields = this.msgSubscribeSnapshotsCallbackFields(
					0, count, ids, datetimes, ms, values, states,
					qualities, errors);
			this.receivePacketHeader(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				// A header error aborts the whole loop with the server's error message.
				throw new Exception(ret.getErrmsg());
			}
			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum())
					.getIvalue();
			// The header's method id tells a cancel packet from a data packet; a cancel is read
			// into its own common field list so its body is fully consumed before the loop exits.
			if (method == GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum()) {
				List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS,0);
				// Header values already received are carried over into the cancel field list
				// before its body is read.
				copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
			count = getCount(fields);
			// An empty batch still has its body read, so the stream stays aligned and the next
			// header read starts at the following packet.
			if (count <= 0) {
				this.receivePacketBody(fields);
				continue;
			}
			ids = new int[count];
			datetimes = new int[count];
			ms = new short[count];
			values = new double[count];
			states = new long[count];
			qualities = new short[count];
			errors = new int[count];
			// Indices into the list from msgSubscribeSnapshotsCallbackFields where the receive
			// arrays go; each array gets count slots before the body is read into it.
			final int fields_ids =16;
			final int fields_dt=17;
			final int  fields_ms=18;
			final int  fields_vals=19;
			final int  fields_stas=20;
			final int  fields_qs=21;
			final int  fields_errs=22;
			fields.get(fields_ids).setData(ids);
			fields.get(fields_dt).setData(datetimes);
			fields.get(fields_ms).setData(ms);
			fields.get(fields_vals).setData(values);
			fields.get(fields_stas).setData(states);
			fields.get(fields_qs).setData(qualities);
			fields.get(fields_errs).setData(errors);
			this.receivePacketBody(fields);
			ret = getRet(fields);
			// After the body, GoE_FALSE is accepted as well as GoE_OK; any other code throws.
			if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			boolean v = this.getThread().isDaemon();
			System.out.println(v);
			// Checked again after the blocking read, so a thread cleared meanwhile skips decoding
			// and the callback.
			if(this.getThread()!=null){
				// Count is read again from the fields after the body, and this value sizes the
				// result array.
				count = getCount(fields);
				RtdbData[] goldenDatas = new RtdbData[count];
				DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				// Only the middle of the buffer is parsed: from offset 4, length total minus 8,
				// leaving 4 bytes at each end; a 20-byte buffer parses bytes 4 through 15 (12
				// bytes).
				builder.mergeFrom(buf,4,buf.length-8);
				RtdbData data = null;
				long temp_state = 0l;
				
				// Values come from the protobuf, not the arrays filled above; if the message holds
				// fewer than count entries, the indexed getters throw IndexOutOfBoundsException.
				for (int i = 0; i < goldenDatas.length; i++) {
					data = new RtdbData();
					data.setId(builder.getIds(i));
					// The date combines the datetime and millisecond parts of the same entry.
					data.setDate(DateUtil.getDate(builder.getDatetimes(i),(short)builder.getMs(i)));
					temp_state = builder.getStates(i);

					// A non-zero state takes the value slot, otherwise the double is used: state 5
					// gives value 5, while state 0 with value 3.2 gives 3.2, so a genuine state of
					// 0 can't be told from a double reading.
					if(temp_state!=0){
						data.setValue(temp_state);
					}else{
						data.setValue(builder.getValues(i));
					}
					data.setQuality((short)builder.getQualities(i));
					data.setError(builder.getErrors(i));

					goldenDatas[i] = data;
				}
				snapCallback.run(goldenDatas);
			}
		}
		// Runs only after a normal exit, that is a cancel packet or a cleared thread.
		this.unlock();
	}	
	
	/**
	 * 订阅数据推送线程(带参数)
	 * @param param
	 * @param snapCallback
	 * @throws IOException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	@Override
	public void snapsCallbackEx(Object param,  RSDataChangeEx snapCallback) throws IOException,
	UnexpectedMethodException, Exception {
		// Same read and decode cycle as snapsCallback, but the caller's param is passed to the
		// callback alongside the batch.
		boolean canExit = false;
		while (this.getThread()!=null && !canExit) {			
			int count = 0;
			int[] ids = null;
			int[] datetimes = null;
			short[] ms = null;
			double[] values = null;
			long[] states = null;
			short[] qualities = null;
			int[] errors = null;
			List<GoldenField> fields = this.msgSubscribeSnapshotsCallbackFields(
					0, count, ids, datetimes, ms, values, states,
					qualities, errors);
			this.receivePacketHeader(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum())
					.getIvalue();
			if (method == GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum()) {
				List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS,0);
				copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
			count = getCount(fields);
			if (count <= 0) {
				this.receivePacketBody(fields);
				continue;
			}
			ids = new int[count];
			datetimes = new int[count];
			ms = new short[count];
			values = new double[count];
			states = new long[count];
			qualities = new short[count];
			errors = new int[count];
			final int fields_ids =16;
			final int fields_dt=17;
			final int  fields_ms=18;
			final int  fields_vals=19;
			final int  fields_stas=20;
			final int  fields_qs=21;
			final int  fields_errs=22;
			fields.get(fields_ids).setData(ids);
			fields.get(fields_dt).setData(datetimes);
			fields.get(fields_ms).setData(ms);
			fields.get(fields_vals).setData(values);
			fields.get(fields_stas).setData(states);
			fields.get(fields_qs).setData(qualities);
			fields.get(fields_errs).setData(errors);
			this.receivePacketBody(fields);
			ret = getRet(fields);
			if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			
			// Rechecked after the blocking body read so a cleared thread produces no callback.
			if(this.getThread()!=null){
				count = getCount(fields);
				RtdbData[] goldenDatas = new RtdbData[count];
				DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				// Same 4-byte offset and minus-8 length as in snapsCallback.
				builder.mergeFrom(buf,4,buf.length-8);
				RtdbData data = null;
				long temp_state = 0l;
				
				for (int i = 0; i < goldenDatas.length; i++) {
					data = new RtdbData();
					data.setId(builder.getIds(i));
					data.setDate(DateUtil.getDate(builder.getDatetimes(i),(short)builder.getMs(i)));
					temp_state = builder.getStates(i);

					if(temp_state!=0){
						data.setValue(temp_state);
					}else{
						data.setValue(builder.getValues(i));
					}
					data.setQuality((short)builder.getQualities(i));
					data.setError(builder.getErrors(i));

					goldenDatas[i] = data;
				}
				// The batch size is the count from the fields after the body read.
				snapCallback.run(param,goldenDatas);
			}
		}
		this.unlock();
	}
	
	/**
	 * 订阅遥信线程.
	 *
	 * @param callback the callback
	 * @throws IOException the IO exception
	 * @throws InvalidMarkException the invalid mark exception
	 * @throws DecodePacketErrorException the decode packet error exception
	 * @throws CrcErrorException the crc error exception
	 */
	@Override
	public void tagsCallback(RBTagsChange callback) throws IOException, InvalidMarkException,
			DecodePacketErrorException, CrcErrorException, Exception {
		// Tag-change loop: header, cancel check, body, then the decoded ids and reason go to the
		// callback.
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
		boolean canExit =false;
		while(this.getThread()!=null && !canExit){
			int count = 0;
			int[] ids = null;
			List<GoldenField> fields = this.msgSubscribeTagsCallbackFields(
					0, count, ids, 0);
			this.receivePacketHeader(fields);			
			GoldenError ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum())
					.getIvalue();
			// A cancel packet is drained into its own field list, then the loop ends.
			if (method == GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
				List<GoldenField> sfields = this.msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,0);
				copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
			count = getCount(fields);
			// Empty notifications still have their body consumed to keep the stream aligned.
			if (count <= 0) {
				this.receivePacketBody(fields);
				continue;
			}
			ids = new int[count];
			int field_what = GoldenGlobalEnum.FIELD_NEXT.getNum();
			// The id array sits in the slot right after FIELD_NEXT.
			int field_ids = field_what + 1;
			fields.get(field_ids).setData(ids);
			
			this.receivePacketBody(fields);
			int reason_ = 0;
			ret = this.getRet(fields);
			// Unlike the snapshot loops, GoE_FALSE is not accepted here; any non-OK code throws.
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			if(this.getThread()!=null){
				DatagramBase.datagram_subscribe_tags_callback.Builder builder = DatagramBase.datagram_subscribe_tags_callback.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				
				byte[] buf = (byte[])p.getData();
				
				// The payload is parsed without its first 4 and last 4 bytes, as in the snapshot
				// loops.
				builder.mergeFrom(buf,4,buf.length-8);
				reason_ = builder.getReason();

				List<Integer> idsList = builder.getIdsList();
				// The array passed on is rebuilt from the protobuf list, so its length is the
				// decoded id count, not the header count.
				ids = new int[idsList.size()];

				for (int i = 0; i < idsList.size(); i++) {
					ids[i] = idsList.get(i);
				}
				// The raw reason integer is converted with RtdbTagChangeReason.parse before the
				// callback sees it.
				callback.run(ids,RtdbTagChangeReason.parse(reason_));
			}

		}
		this.unlock();
	}
	
	
	/**
	 * 订阅遥信线程(带参数)
	 * @param param
	 * @param callback
	 * @throws IOException
	 * @throws InvalidMarkException
	 * @throws DecodePacketErrorException
	 * @throws CrcErrorException
	 * @throws Exception
	 */
	@Override
	public void tagsCallbackEx(Object param,  RBTagsChangeEx callback) throws IOException, InvalidMarkException,
			DecodePacketErrorException, CrcErrorException, Exception {
		// Same cycle as tagsCallback; the only difference is that param is passed through to the
		// callback.
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
		boolean canExit =false;
		while(this.getThread()!=null && !canExit){

			int count = 0;
			int[] ids = null;
			List<GoldenField> fields = this.msgSubscribeTagsCallbackFields(
					0, count, ids, 0);
			this.receivePacketHeader(fields);			
			GoldenError ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum())
					.getIvalue();
			if (method == GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
				List<GoldenField> sfields = this.msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,0);
				copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
			count = getCount(fields);
			if (count <= 0) {
				this.receivePacketBody(fields);
				continue;
			}
			ids = new int[count];
			int field_what = GoldenGlobalEnum.FIELD_NEXT.getNum();
			int field_ids = field_what + 1;
			fields.get(field_ids).setData(ids);
			
			this.receivePacketBody(fields);
			int reason_ = 0;
			ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			if(this.getThread()!=null){
				DatagramBase.datagram_subscribe_tags_callback.Builder builder = DatagramBase.datagram_subscribe_tags_callback.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				
				byte[] buf = (byte[])p.getData();
				
				builder.mergeFrom(buf,4,buf.length-8);
				reason_ = builder.getReason();

				List<Integer> idsList = builder.getIdsList();
				ids = new int[idsList.size()];

				for (int i = 0; i < idsList.size(); i++) {
					ids[i] = idsList.get(i);
				}
				// Reason and ids are decoded exactly as in tagsCallback.
				callback.run(param,ids,RtdbTagChangeReason.parse(reason_));
			}

		}
		this.unlock();
	}
	
	/**
	 * 线程解锁.
	 */
	@Override
	public void unlock() {
		// Decrements only while positive, so repeated calls never take the counter below zero.
		if (lock > 0) {
			lock--;
		}

	}
	
	/**
	 * 更新授权.
	 *
	 * @param addr the addr
	 * @param mask the mask
	 * @param newAddr the new addr
	 * @param newMask the new mask
	 * @param priv the priv
	 * @param desc the desc
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws NoAuthorityException the no authority exception
	 * @throws IOException the IO exception
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws InvalidHeaderException the invalid header exception
	 * @throws DecodePacketErrorException the decode packet error exception
	 * @throws CrcErrorException the crc error exception
	 * @throws UnexpectedMethodException the unexpected method exception
	 */
	@Override
	public void updateAuthorization(String addr, String mask,
			String newAddr, String newMask, GoldenPrivGroup priv, String desc)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Every argument must be non-null before any address is converted.
		if (addr == null || mask == null || newAddr == null || newMask == null
				|| priv == null || desc == null) {
			throw new InvalidParameterException();
		}
		// The description is cut to at most 512 by subString before encoding.
		desc = subString(desc, 512);		
		synchronized (this) {
			// Permission is checked inside the lock, right before the request goes out.
			if (apiPre(this,GoldenMsgID.MSG_UPDATE_AUTHORIZATION,this.getLogin()) == false) {
				throw new NoAuthorityException();
			}
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			int newAddrVal = IPUtil.ipToInt(newAddr);
			int newMaskVal = IPUtil.ipToInt(newMask);
			// An address that converts to -1 or a mask that converts to 0 is rejected, for both
			// the old and the new pair.
			if (addrVal == -1 || maskVal == 0
					|| newAddrVal == -1 || newMaskVal == 0) {
				throw new InvalidParameterException();
			}
			List<GoldenField> fields = this.msgUpdateAuthFields(
					addrVal, maskVal, newAddrVal, newMaskVal, priv, desc);
			// Request and reply happen in the same synchronized block, so the reply read is the
			// one for this request.
			this.sendPacket(fields);
			List<GoldenField> rFields = this.msgUpdateAuthRespFields(0);
			
			// The reply goes into a separate response field list built with a zero placeholder.
			this.receivePacket(rFields,true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
		}
	}
	
	/**
	 * 更新黑名单.
	 *
	 * @param addr the addr
	 * @param mask the mask
	 * @param newAddr the new addr
	 * @param newMask the new mask
	 * @param desc the desc
	 * @throws InvalidParameterException the invalid parameter exception
	 * @throws NoAuthorityException the no authority exception
	 * @throws IOException the IO exception
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws InvalidHeaderException the invalid header exception
	 * @throws DecodePacketErrorException the decode packet error exception
	 * @throws CrcErrorException the crc error exception
	 * @throws UnexpectedMethodException the unexpected method exception
	 */
	@Override
	public void updateBlacklist(String addr, String mask,
			String newAddr, String newMask, String desc)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Same shape as updateAuthorization without a privilege group: null check, 512 cut on
		// desc, permission, address conversion, then one request and its reply.
		if (addr == null || mask == null || newAddr == null || newMask == null
				|| desc == null) {
			throw new InvalidParameterException();
		}
		desc = subString(desc, 512);		
		synchronized (this) {
			if (apiPre(this,GoldenMsgID.MSG_UPDATE_BLACKLIST,this.getLogin()) == false) {
				throw new NoAuthorityException();
			}
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			int newAddrVal = IPUtil.ipToInt(newAddr);
			int newMaskVal = IPUtil.ipToInt(newMask);
			// -1 for an address or 0 for a mask makes the request invalid.
			if (addrVal == -1 || maskVal == 0
					|| newAddrVal == -1 || newMaskVal == 0) {
				throw new InvalidParameterException();
			}
			List<GoldenField> fields = this.msgUpdateBlacklistFields(
					addrVal, maskVal, newAddrVal, newMaskVal, desc);
			this.sendPacket(fields);
			// The response field list is built separately from the request fields.
			List<GoldenField> rFields = this.msgUpdateBlacklistRespFields(0);			
			this.receivePacket(rFields,true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
		}		
	}
	
	/**
	 * 获取数据库中blob的最大存储
	 * @return 最大blob值
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws InvalidHeaderException
	 * @throws DecodePacketErrorException
	 * @throws CrcErrorException
	 * @throws Exception
	 * @throws ParseException 
	 * @throws UnexpectedMethodException 
	 */
	
	@Override
	public int getMaxBlobLen() throws NoAuthorityException,
			IOException, EncodePacketErrorException,ParseException, Exception {
		// Stays 0 only if the method throws before assignment, since any error reply throws
		// instead of returning.
		int len = 0;
		
		synchronized (this){
			if (apiPre(this,GoldenMsgID.MSG_GET_MAX_BLOB_LEN,this.getLogin()) == false) {
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = new ArrayList<GoldenField>();
			// The request is only a header and a tail with no body fields.
			fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, 0, 0, 0, 1, 0));
			fields.add(this.getMsgTail());
			
			this.sendPacket(fields);
			
			fields = new ArrayList<GoldenField>();
		
			// A fresh list with the same layout receives the reply, so the request fields are not
			// overwritten.
			fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, 0, 0, 0, 1, 0));
			
			fields.add(this.getMsgTail());
			this.receivePacket(fields);
			
			GoldenError ret = this.getRet(fields);
			
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
	
			// The result arrives in the header's count slot; its long value is cast to int.
			len = (int)fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
		}
		return len;
	}

	// Only the arguments are validated; nothing is written.
	@Override
	 public void writeNamedTypeFiledByPos(String typeName, int filedPos,int filedType, byte[] object,int objectLength, byte[] filed,int filedLength) throws InvalidParameterException {
		// Rejects a null typeName, object or filed, and lengths below 1; filedPos and filedType
		// are not checked.
		if(typeName==null || object == null || filed == null || object == null
				|| objectLength < 1 || filedLength < 1){
			throw new InvalidParameterException();
		}
	}

	@Override
	public void readNamedTypeFiledByPos(String typeName, int filedPos,int filedType, byte[] object,int objectLength, byte[] filed,int filedLength) {
	}
	
	/**
	 * 订阅新创构造
	 * @param callback
	 */
	@Override
	public void namedTypeCreateSubscribe(RBNamedTypeCreate callback) {
		// Same pattern as subscribeTags, but the stored thread runs a NamedTypeCallbackProc with
		// the create callback.
		CallbackProcArgs args = new CallbackProcArgs();
		args.setGoldenServer(this);
		args.setCreateNamedTypeCallback(callback);
		NamedTypeCallbackProc namedTypeCallbackProc = new NamedTypeCallbackProc(args);
		Thread thread = new Thread(namedTypeCallbackProc);
		this.setThread(thread);
		thread.setDaemon(false);
		thread.start();
		
	}
	
	/**
	 * 构造名称校验
	 * @param checkName 构造名称
	 * @return 校验合法性
	 * @throws InvalidParameterException
	 */
	@Override
	public boolean namedTypeNameFieldCheck(String checkName) throws InvalidParameterException {
		// Null is rejected with an exception rather than returning false.
		if (checkName == null) {
			throw new InvalidParameterException();
		}
		// A letter followed by one or more word characters, so at least two characters: "a1" and
		// "a_b" match, "a" and "1a" don't. The pattern is compiled again on every call.
		Pattern pattern=Pattern.compile("^[a-zA-Z]\\w+$");
		Matcher m=pattern.matcher(checkName);
		return m.matches();
	}
	
	/**
	 * 构造订阅数据监听
	 *
	 * @param callback the callback
	 * @throws IOException            Signals that an I/O exception has occurred.
	 * @throws DecodePacketErrorException the decode packet error exception
	 * @throws CrcErrorException the crc error exception
	 * @throws InvalidHeaderException 
	 * @throws UnexpectedMethodException 
	 */
	public void namedTypeCallback(RBNamedTypeCreate callback) throws IOException,
			CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception {
		// Reads named-type headers while the stored thread is non-null; the list comes from the
		// BaseProtocol singleton, not from this object's own field builders.
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK);
		boolean canExit =false;
		while(this.getThread()!=null && !canExit){
			String name = "";
			NamedDataTypeField[] fds = null;
			List<GoldenField> fields = BaseProtocol.getInstance().msgSubscribeNamedTypeCreateCallBackFields(0,name,0,fds);
			this.receivePacketHeader(fields);
			int count = getCount(fields);
			// A negative count skips straight to the next header read without checking the return
			// code.
			if(count<0){
				continue;
			}
			GoldenError ret = this.getRet(fields);
			// Any non-OK return code ends the loop with an exception.
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
		}
		
		
	}
	
	@Override
	public boolean isOpen() throws Exception{
		boolean flag = false;
		try{
			// Sends one urgent byte on the socket; only its low 8 bits go out.
			socket.sendUrgentData(0xFF);
			flag = true;
		} catch (Exception e){
			// Any exception from the send gives false, including one from a closed or null socket.
			flag = false;
		}
		return flag;
	}
}
