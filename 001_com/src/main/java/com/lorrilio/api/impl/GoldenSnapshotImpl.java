/*
 * Implements the snapshot operations of a client API over one server connection: reading and
 * writing the latest values of points as numbers, x/y coordinates, blobs, datetimes and named-type
 * bytes, and subscribing to or cancelling change notifications. Each public operation follows the
 * same path: check arguments, take the monitor of the shared IServer, ask apiPre whether the
 * logged-in session may send that message ID, build a request field list of header, protobuf
 * payload and tail, send it, receive into a template field list, read the return code with getRet,
 * and decode any protobuf payload held in the FIELD_NEXT field. The private msg...Fields helpers
 * build the request and template lists, while the inherited helpers supply headers, tails, counts
 * and return codes. The constructor connects and logs in before any operation can run, and every
 * operation on one instance shares that single connection.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramSnapshots;
import com.google.protobuf.ByteString;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.inter.ISnapshot;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenEntity;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every operation except close serialises on the goldenServer monitor, so a request and its reply
 * are never interleaved with another thread's exchange through the same server object. Results
 * come back either through caller-supplied parallel arrays, indexed like ids, or through
 * GoldenEntity objects that carry a list and a success count.
 */
public class GoldenSnapshotImpl extends Golden implements ISnapshot {

	
	/**
	 * The one connection used for every request; it is also the monitor all operations lock on,
	 * and it owns the subscription thread and the lock that subscriptions hold.
	 */
	private IServer goldenServer;
	
	/**
	 * Connects and then logs in, in that order, since login needs an open connection; if either
	 * call throws, the exception propagates and no instance is created, so every object of this
	 * class starts with a logged-in connection.
	 */
	public GoldenSnapshotImpl(IServer server) throws UnknownHostException, IOException, Exception {
		this.goldenServer = server;
		this.goldenServer.connect();
		this.goldenServer.login();
	}
	


	/**
	 * Delegates to the server's close without taking the monitor, so it does not wait for an
	 * exchange that another thread may have in progress on the same connection.
	 */
	@Override
	public void close() throws IOException, InterruptedException {
		goldenServer.close();
	}


	/**
	 * Reads the current numeric snapshot of each id into the caller's arrays. Only ids is checked:
	 * datetimes, values, states, qualities and errors must be non-null and at least count long,
	 * and the reply must carry at least count entries, because the decode loop indexes all of them
	 * up to count. Returns the count read from the reply header, which need not equal the count
	 * requested.
	 */
	@Override
	public int getSnapshots(int count, int[] ids, Date[] datetimes,
			double[] values, long[] states, short[] qualities, int[] errors)
			throws UnexpectedMethodException, InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		
		// A null or empty ids array is rejected before any lock is taken or packet sent; count
		// itself is not checked here, so a count of 0 sends a request and decodes nothing.
		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		
		// Stays 0 unless the whole exchange succeeds; any failure inside the lock throws instead
		// of returning it.
		int outCount = 0;
		
		synchronized (goldenServer) {
			// The login is fetched through a cast to GoldenServerImpl, unlike the other
			// operations, so this method needs that concrete server type and throws
			// ClassCastException for any other IServer.
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_SNAPSHOTS, ((GoldenServerImpl)goldenServer).getLogin())){
				throw new NoAuthorityException();
			}
			
			// Only ids is encoded into the request payload; the other arrays are passed along to
			// the builder but act purely as outputs of this method.
			List<GoldenField> sendFields = this.msgGetSnapshotsFields(count, ids, datetimes, values, states, qualities, errors);
			
			// The request is sent while the monitor is held, so the next packet received on this
			// connection belongs to this exchange.
			goldenServer.sendPacket(sendFields);
		
			// The reply template carries the same message ID and count but no payload;
			// receivePacket fills it with what the server actually sends.
			List<GoldenField> receiveFields = this.msgGetSnapshotsRespFields(count);
			
			goldenServer.receivePacket(receiveFields, false);
			
			// getRet reads the server's return code from the filled template, and it decides
			// whether the payload is decoded at all.
			GoldenError ret = this.getRet(receiveFields);
			
			// GoE_FALSE is accepted alongside GoE_OK, so a reply that reports failure for some ids
			// is still decoded; each id's own outcome lands in errors.
			if (ret != GoldenError.GoE_OK && ret !=GoldenError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			
			DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();
			
			// The FIELD_NEXT field holds the raw payload bytes; the first 4 and last 4 bytes are
			// left out of the protobuf parse, so a 60-byte buffer parses bytes 4 through 55, 52
			// bytes in all.
			GoldenField p = receiveFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf= (byte[]) p.getData();
			build.mergeFrom(buf, 4, buf.length-8);
			
			
			// Copies entry i of each repeated reply field into slot i of the caller's arrays; a
			// reply with fewer than count entries makes the builder getter throw
			// IndexOutOfBoundsException partway, leaving earlier slots already written.
			for (int i=0; i<count;i++){
				
				// Milliseconds are passed as 0, so the returned dates carry whole seconds only,
				// unlike the coordinate and blob readers that apply the reply's ms field.
				datetimes[i] = DateUtil.getDate(build.getDatetimes(i), (short) 0);
				values[i] = build.getValues(i);
				states[i] = build.getStates(i);
				// Qualities travel as ints in the message and are narrowed to short for the
				// caller's array.
				qualities[i] = (short)build.getQualities(i);
				errors[i] = build.getErrors(i);
			}

			// getCount reads the count from the received header, not the number of decoded
			// entries, so the two can differ.
			outCount = getCount(receiveFields);
		}
		return outCount;
	}

	/**
	 * Writes current numeric snapshots and returns the count from the reply header. A return code
	 * other than GoE_OK or GoE_FALSE does not throw here: the method returns 0 instead, so callers
	 * must treat 0 as failure.
	 */
	@Override
	public int putSnapshots(int count, int[] ids, Date[] datetimes,
			double[] values, long[] states, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		
		// errors may be null here, and count is only compared with zero, so a negative count
		// passes; array lengths are not compared with count or with each other.
		if (count == 0 || ids == null || datetimes == null || values == null
				|| states == null || qualities == null) 
			throw new InvalidParameterException();
			
		// Remains 0 on any return code other than GoE_OK or GoE_FALSE, which is how such a failure
		// is reported.
		int outCount=0;
		
		synchronized (goldenServer) {
			if(!apiPre(goldenServer, GoldenMsgID.MSG_PUT_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// Every entry of each input array is encoded, not just the first count; count goes
			// only into the header.
			List<GoldenField> fields = msgPutSnapshotsFields(count, ids,
					datetimes, values, states, qualities, errors);

			// Sending before the template is built is harmless here because the template is built
			// locally and does not touch the connection.
			goldenServer.sendPacket(fields);
			
			// The reply template is seeded with the caller's errors array and the same count
			// before receivePacket fills it.
			fields = msgPutSnapshotsRespFields(count, errors);
			
			goldenServer.receivePacket(fields, false);
			
			GoldenError ret= this.getRet(fields);
			
			if (ret.equals(GoldenError.GoE_OK) || 
					ret.equals(GoldenError.GoE_FALSE))
			{
				outCount= this.getCount(fields);
			}
		}
		return outCount;
	
	}

	/**
	 * Sends corrected numeric snapshots for the given ids, splitting each Date into seconds and
	 * milliseconds first, and returns the count from the reply header. Throws with the server's
	 * message on any code other than GoE_OK or GoE_FALSE.
	 */
	@Override
	public int fixSnapshots(int count, int[] ids, Date[] datetimes,
			double[] values, long[] states, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		
		// count must be positive and all seven arrays non-null; their lengths are not compared
		// with count or with each other.
		if (count <= 0 || ids == null || datetimes == null || values == null
				|| states == null || states == null || qualities == null
				|| errors == null)
			throw new InvalidParameterException();
			
		int outCount=0;
		
		synchronized (goldenServer) {
			if(!apiPre(goldenServer, GoldenMsgID.MSG_FIX_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// DateUtil splits the dates into parallel seconds and milliseconds arrays, which the
			// request carries as separate repeated fields; a null Date in the array reaches
			// DateUtil as is.
			int[] datetimesVal= DateUtil.getSecond(datetimes);
			short[] msVal = DateUtil.getMilSecond(datetimes);
			
			List<GoldenField> fields= msgFixSnapshotsFields(count, ids, datetimesVal, msVal,
					values, states, qualities);

			// The template is built before sending, with ret 0, count passed twice, and the
			// caller's errors as its payload.
			List<GoldenField> rFields= msgFixSnapshotsRespFields(0, count, count, errors);
			
			goldenServer.sendPacket(fields);
			goldenServer.receivePacket(rFields,true);
			
			// The return code is read from the filled template; only GoE_OK and GoE_FALSE let the
			// method reach getCount.
			GoldenError ret= this.getRet(rFields);
			if (ret != GoldenError.GoE_OK && ret !=GoldenError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			
			outCount= this.getCount(rFields);
		}
		return outCount;
	
	}

	/**
	 * Reads the current x/y coordinate snapshots of the ids. The request carries only ids; the
	 * reply's repeated fields are copied into the caller's arrays, which must each have at least
	 * as many slots as the reply has datetimes. Returns the count from the reply header.
	 */
	@Override
	public int getCoorSnapshots(int count, int[] ids, Date[] datetimes, float[] x,
			float[] y, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, 
			Exception {
		// All six arrays must be non-null and count positive; as elsewhere, array lengths are not
		// checked against count.
		if( count <=0 ||ids == null || datetimes == null || x == null 
			|| y == null|| qualities == null || errors == null)
			throw new InvalidParameterException();
		
		int outCount= 0 ;
		
		synchronized (goldenServer) {
			if(!apiPre(goldenServer, GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// Only ids are sent; datetimes, x, y, qualities and errors are outputs filled from the
			// reply.
			List<GoldenField> fields= msgGetCoorSnapshotsFields(count, ids);
			
			goldenServer.sendPacket(fields);
			
			// The reply template carries count 0 and no payload, since the reply itself decides
			// how many entries come back.
			fields= msgGetCoorSnapshotsRespFields();
			
			goldenServer.receivePacket(fields);
			
			// GoE_FALSE still counts as success, so partly failed replies are decoded and per-id
			// codes appear in errors.
			GoldenError ret= this.getRet(fields);
			
			if (ret != GoldenError.GoE_OK && ret !=GoldenError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			
			DatagramSnapshots.datagram_get_coor_snapshots_resp.Builder builder=
					DatagramSnapshots.datagram_get_coor_snapshots_resp.newBuilder();
			
			// The payload sits in the FIELD_NEXT field of the filled template; as in the other
			// readers, 4 bytes at each end are excluded from the parse.
			GoldenField p= fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) p.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
		
			// The loop is bounded by the number of datetimes in the reply, not by count, so a
			// reply with 3 entries fills slots 0 to 2 even when count is 5 and leaves the later
			// slots untouched.
			int resultCount= builder.getDatetimesCount();
			if (builder.getDatetimesCount() > 0 ){
				for (int i=0; i< resultCount ;i++){
					// The reply's millisecond field is applied here, so these dates keep
					// sub-second precision.
					datetimes[i]= DateUtil.getDate(builder.getDatetimes(i),
													(short) builder.getMs(i));
					x[i] = builder.getX(i);
					y[i] = builder.getY(i);
					qualities[i] = (short)builder.getQualities(i);
					errors[i] = builder.getErrors(i);
				}
			}
			
			// The return value comes from the reply header, not from resultCount.
			outCount= this.getCount(fields);
		}
		return outCount;
	}

	/**
	 * Writes current coordinate snapshots for the ids and returns the count from the reply header;
	 * throws with the server's message on any code other than GoE_OK or GoE_FALSE.
	 */
	@Override
	public int putCoorSnapshots(int count, int[] ids, Date[] datetimes,
			float[] x, float[] y, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		
		if(count <=0 || ids == null || datetimes == null || x== null
			|| y==null || qualities == null || errors==null)
			throw new InvalidParameterException();
		
		int outCount= 0;
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// Dates are split by DateUtil into parallel seconds and milliseconds arrays before
			// encoding, because the message carries them as two repeated fields.
			int[] datetimesVal= DateUtil.getSecond(datetimes);
			
			short[] msVal= DateUtil.getMilSecond(datetimes);
			
			List<GoldenField> fields = msgPutCoorSnapshotsFields(count, ids,
					datetimesVal, msVal, x, y, qualities);

			goldenServer.sendPacket(fields);
			
			
			// Reply template with ret, count and size all 0, seeded with the caller's errors array
			// as payload.
			List<GoldenField> rFields = msgPutCoorSnapshotsRespFields(0, 0, 0, errors);
			
			goldenServer.receivePacket(rFields);
			
			GoldenError ret = this.getRet(rFields);
			
			if (ret != GoldenError.GoE_OK && ret !=GoldenError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			
			// Success returns the count the server reported, which need not equal the count sent.
			outCount= this.getCount(rFields);			
			
		}
		return outCount;
	
	}

	
	/**
	 * Same exchange as putCoorSnapshots under the fix message ID and the fix protobuf layout;
	 * throws on any code other than GoE_OK or GoE_FALSE and returns the reply count.
	 */
	@Override
	public int fixCoorSnapshots(int count, int[] ids, Date[] datetimes,
			float[] x, float[] y, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		
		if(count <=0 || ids == null || datetimes ==null || x==null
		    || y==null || qualities == null || errors == null)
			throw new InvalidParameterException();
		
		int outCount= 0;
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			int[] datetimesVal= DateUtil.getSecond(datetimes);
			
			short[] msVal= DateUtil.getMilSecond(datetimes);
			
			List<GoldenField> fields = msgFixCoorSnapshotsFields(count, ids,
								datetimesVal, msVal, x, y, qualities);

			goldenServer.sendPacket(fields);
			
			// Reply template with ret 0, count 0 and size 0 plus the caller's errors; the fix
			// template puts size into the header, here 0.
			List<GoldenField> rFields = msgFixCoorSnapshotsRespFields(0, 0, 0, errors);
			
			goldenServer.receivePacket(rFields);
			GoldenError ret = this.getRet(rFields);
			
			if (ret!= GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			
			outCount= this.getCount(rFields);
		}
		
		return outCount;
	}

	
	/**
	 * Reads one point's blob snapshot through a fixed 2048-byte buffer and returns it with its
	 * datetime and quality. The blob length comes from the reply header count, and the returned
	 * array holds exactly that many bytes.
	 */
	@Override
	public GoldenBlobData getBlobSnapshot(int id) 
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		
		// An id of 0 or less is rejected before locking or sending.
		if (id <= 0 )
			throw new InvalidParameterException();
			
		GoldenBlobData data;
		synchronized (goldenServer) {
			if(!apiPre(goldenServer, GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// The buffer length, 2048, is sent as the request header count, and the same buffer
			// seeds the reply template.
			byte[] blob= new byte[2048];
				
			List<GoldenField> fields= msgGetBlobSnapshotFields(id,blob.length);
			goldenServer.sendPacket(fields);	
			
			// The template is seeded with zero datetime, milliseconds, length and quality and the
			// still-empty buffer.
			fields= msgGetBlobSnapshotRespFields(0, 0, (short)0, (short)0, blob, (short) 0);
			
			goldenServer.receivePacket(fields);
			
			GoldenError ret= this.getRet(fields);
			// Only GoE_OK is accepted; GoE_FALSE throws here, unlike the batch readers.
			if (ret != GoldenError.GoE_OK ){
				throw new Exception(ret.getErrmsg());
			}
			
			DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder=
					DatagramSnapshots.datagram_get_blob_snapshot_resp.newBuilder();
			
			GoldenField p= fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf= (byte[])p.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
			byte[] received= builder.getBlob().toByteArray();
			// The received blob is copied into the buffer clipped to 2048 bytes, so a 3000-byte
			// blob keeps only its first 2048.
			System.arraycopy(received, 0, blob, 0, Math.min(received.length, blob.length));
			
			// Datetime, milliseconds and quality are read from these fixed positions in the
			// received field list rather than from the protobuf payload, so the indexes must match
			// the order of fields in that list.
			int field_dt= 16;
			int field_ms= 17;
			int field_q= 7;
			
			int dateVal = (int)fields.get(field_dt).getIvalue();
			int msVal = (int)fields.get(field_ms).getIvalue();
			short quality = (short)fields.get(field_q).getIvalue();
			// Seconds and milliseconds from the header fields are combined into one Date.
			Date datetime = DateUtil.getDate(dateVal, (short)msVal);
			// The reply count sizes the result and bounds the copy out of the buffer, so it must
			// lie between 0 and 2048; for example a count of 10 returns the first 10 bytes of the
			// buffer.
			int count = this.getCount(fields);
			
			data= new GoldenBlobData();
			byte[] tempBlob= new byte[count];
			System.arraycopy(blob, 0, tempBlob, 0, count);
			data.setBlob(tempBlob);
			data.setDatetime(datetime);
			data.setId(id);
			data.setQuality(quality);
		}
		
		return data;
	}

	
	/**
	 * Reads blob snapshots for several ids. The caller's blobs array supplies one pre-sized array
	 * per id, whose lengths are sent as the requested sizes; on reply each slot is replaced with a
	 * new array holding exactly the bytes received. Returns the count from the reply header.
	 */
	@Override
	public int getBlobSnapshots(int count, int[] ids, Date[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		
		if(count <=0 || ids == null || datetimes ==null || blobs == null
			|| qualities == null || errors == null)
			throw new InvalidParameterException();
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			
			// Every blobs element must be non-null because its length is read, and each length is
			// narrowed to short, so it must stay within 32767; for example 40000 becomes -25536
			// after the cast.
			short[] lens= new short[blobs.length]; 
			for (int i=0; i<lens.length; i++){
				lens[i]=(short)blobs[i].length;
			}
			
			// Ids and the requested lengths travel as parallel repeated fields; count goes into
			// the header.
			List<GoldenField> fields= msgGetBolbSnapshotsFields(count, ids, lens);
			
			goldenServer.sendPacket(fields);
			fields= msgGetBlobSnapshotsRespFields();
			goldenServer.receivePacket(fields);
			GoldenError ret= this.getRet(fields);
			// GoE_FALSE still lets the reply be decoded, so individual failures show up in errors.
			if ( ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE){
				throw new Exception(ret.getErrmsg());
			}
			// count is overwritten with the reply's count before decoding, and that value is what
			// the method returns.
			count = this.getCount(fields);
			
			DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder builder=
					DatagramSnapshots.datagram_get_blob_snapshots_resp.newBuilder();
			
			GoldenField p= fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf= (byte[])p.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
			
			// The decode loop follows the reply's datetime count; slots past it keep the caller's
			// original arrays and values.
			int resultCount= builder.getDatetimesCount();
			 
			if (resultCount >0 ){
				for (int i=0; i<resultCount; i++){
					datetimes[i] = DateUtil.getDate(builder.getDatetimes(i), (short)builder.getMs(i));
					// Each slot receives a new array sized to the received blob, so the caller's
					// buffers are replaced rather than filled in place.
					blobs[i] = builder.getBlobs(i).toByteArray();
					qualities[i]= (short)builder.getQualities(i);
					errors[i] = builder.getErrors(i);
				}
			}
		}
		return count;
	}

	/**
	 * Writes one blob snapshot and returns true; every failure is reported by throwing, so there
	 * is no path that returns false.
	 */
	@Override
	public boolean putBlobSnapshot(int id, Date datetime, byte[] blob,
			short quality) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		
		boolean f= false;
		
		synchronized (goldenServer) {
			// The argument checks run inside the synchronized block here, so a bad call still
			// waits for the monitor before failing; a negative quality is rejected as well.
			if(id <= 0 || datetime == null || blob == null || quality<0){
				throw new InvalidParameterException();
			}
			
			if (!apiPre(goldenServer, GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// The single Date is split into seconds and milliseconds for the request's separate
			// fields.
			int dateVal= DateUtil.getSecond(datetime);
			short msVal= DateUtil.getMilSecond(datetime);
			
			
			// The blob length is narrowed to short before it goes into the request payload and the
			// header count.
			List<GoldenField> fields= msgPutBlobSnapshotFields(id, dateVal, msVal,
					(short)blob.length, blob, quality);
			goldenServer.sendPacket(fields);
			
			// The reply uses the shared common response layout with ret 0; only GoE_OK counts as
			// success.
			fields= msgPutBlobSnapshotRespFields(0);
			
			goldenServer.receivePacket(fields);
			
			GoldenError ret= this.getRet(fields);
			
			if (ret != GoldenError.GoE_OK ){
				throw new Exception(ret.getErrmsg());
			}
			
			// Reached only after a GoE_OK reply, so the flag is true whenever the method returns.
			f= true;
		}
		
		return f;
	}

	/**
	 * Writes several blob snapshots and returns the reply's count. The blob lengths are summed
	 * into totalCount, which the reply template uses as its count.
	 */
	@Override
	public int putBlobSnapshots(int count, int[] ids, Date[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		 
		synchronized (goldenServer) {
			// Unlike most operations, these checks run while the monitor is held.
			if (count <= 0 || ids == null || datetimes == null || 
					blobs == null || qualities == null || errors == null){
				throw new InvalidParameterException();
			}
			
			if (!apiPre(goldenServer, GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			int totalCount= 0;
			// Every blobs element must be non-null because its length is read; for example lengths
			// 3 and 5 give lens {3, 5} and totalCount 8.
			short[] lens= new short[blobs.length];
			for (int i=0; i<lens.length; i++){
				lens[i]= (short)blobs[i].length;
				// totalCount adds the narrowed short values, so a length that wrapped in the cast
				// is added in its wrapped form.
				totalCount+= lens[i];
			}
			
			// Dates are split into parallel seconds and milliseconds arrays, one pair per entry.
			int[] datetimesVal= DateUtil.getSecond(datetimes);
			short[] msVal= DateUtil.getMilSecond(datetimes);
			
			List<GoldenField> fields= msgPutBlobSnapshotsFields(true, totalCount, count, ids, datetimesVal,  msVal, 
						lens, blobs, qualities);

			goldenServer.sendPacket(fields);
			// Reply template with ret 0, count totalCount, size 0 and the caller's errors as
			// payload.
			fields= msgPutBlobSnapshotsRespFields(0, totalCount, 0, errors);
			
			goldenServer.receivePacket(fields);
			
			GoldenError ret= this.getRet(fields);
			
			if (ret != GoldenError.GoE_OK  && 
					ret != GoldenError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}
			// The return value is the reply count, which replaces the caller's count.
			count= this.getCount(fields);
			
		}
		
		return count;
	}

	/**
	 * Subscribes to snapshot changes for the ids and hands the callback to the server, which
	 * delivers changes on its subscription thread. Returns the caller's count rather than one from
	 * the reply, and only GoE_OK counts as success.
	 */
	@Override
	public int subscribeSnapshots(int count, int[] ids, RSDataChange callback,
			int[] errors) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		
		// count must be positive and ids, callback and errors non-null before anything is locked
		// or sent.
		if (count <=0 || ids == null || callback == null || errors ==null){
			throw new InvalidParameterException();
		}
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// lock() is called after the permission check and before the subscribe request; the
			// callback thread unlocks when it ends, and the error path that throws unlocks here.
			goldenServer.lock();
			try {
				List<GoldenField> fields= msgSubscribeSnapshotsFields(count, ids);
				goldenServer.sendPacket(fields);
			
				fields= msgSubscribeSnapshotsRespFields(0, 0, 0, errors);
				goldenServer.receivePacket(fields);
			
				GoldenError ret= this.getRet(fields);
				if (ret != GoldenError.GoE_OK){
					throw new Exception(ret.getErrmsg());
				}
			} catch (Exception e) {
				goldenServer.unlock();
				throw e;
			}
			
			// Registration happens only after a GoE_OK reply, while the monitor and the server
			// lock are both still held.
			goldenServer.subscribeSnaps(callback);
		}
		// The count returned is the caller's own, unchanged by the reply.
		return count;
	}
	
	/**
	 * Same exchange, message ID and lock handling as subscribeSnapshots, but registers an
	 * RSDataChangeEx callback together with param through subscribeSnapsEx.
	 */
	@Override
	public int subscribeSnapshotsEx(Object param, int count, int[] ids,
			RSDataChangeEx callback, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		
		if (count <=0 || ids == null || callback == null || errors ==null){
			throw new InvalidParameterException();
		}
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// Taken after the permission check, as in subscribeSnapshots; a failing exchange
			// releases it in the catch before rethrowing.
			goldenServer.lock();
			try {
				List<GoldenField> fields= msgSubscribeSnapshotsFields(count, ids);
				goldenServer.sendPacket(fields);
			
				fields= msgSubscribeSnapshotsRespFields(0, 0, 0, errors);
				goldenServer.receivePacket(fields);
			
				GoldenError ret= this.getRet(fields);
				if (ret != GoldenError.GoE_OK){
					throw new Exception(ret.getErrmsg());
				}
			} catch (Exception e) {
				goldenServer.unlock();
				throw e;
			}
			
			// param is passed through as given; this class never reads it.
			goldenServer.subscribeSnapsEx(param ,callback);
		}
		return count;
	}

	

	/**
	 * Cancels the active subscription. When the server has no subscription thread it returns at
	 * once, without checking permission or sending anything.
	 */
	@Override
	public void cancelSubscribeSnapshots() throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		
		// This check is made outside the monitor, before any permission check.
		if (goldenServer.getThread() == null){
			return;
		}
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			List<GoldenField> sfields = msgCancelSnapshotsSubscribeFields();
			// The cancel request is sent without waiting for a reply in this method, and
			// cancelSubscribe is then called on the server while the monitor is still held.
			goldenServer.sendPacket(sfields);
			
			goldenServer.cancelSubscribe();
		}
	}

	
	/**
	 * Reads snapshots of datetime-typed points and returns only the entries whose error is 0, with
	 * sucCount set to how many that is. The reply must carry at least ids.length entries, since
	 * the decode loop reads that many.
	 */
	@Override
	public GoldenEntity<GoldenDatetimeData> getDateTimeSnapshots(int[] ids)
			throws Exception {
		// A null or empty ids array is rejected before locking; count is then taken from
		// ids.length, so every id is requested.
		if (ids ==null || ids.length == 0){
			throw new InvalidParameterException();
		}
		
		int count= ids.length;
		GoldenEntity<GoldenDatetimeData> result= new GoldenEntity<GoldenDatetimeData>();
		
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			List<GoldenField> fields= msgGetDateTimeSnapshotsFields(ids, count);
			goldenServer.sendPacket(fields);
			
			fields= msgGetDateTimeSnapshotsRespFields(count);
			// The template carries the same count and no payload; receivePacket fills in the
			// reply.
			goldenServer.receivePacket(fields);
			
			GoldenError ret= this.getRet(fields);
			// Only GoE_OK is accepted here; GoE_FALSE throws.
			if (ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			DatagramSnapshots.datagram_get_datetime_snapshots_resp.Builder builder=
					DatagramSnapshots.datagram_get_datetime_snapshots_resp.newBuilder();
			
			GoldenField p= fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf= (byte[])p.getData();
			// As in the other readers, the payload is parsed without its first and last 4 bytes.
			builder.mergeFrom(buf, 4, buf.length-8);
			
			// Parallel arrays collect the decoded fields so makeGoldenDateTimeData can pair them
			// with ids by position.
			int[] dateTimes= new int[count];
			short[] ms= new short[count];
			long[] states= new long[count];
			short[] qualities= new short[count];
			int[] errors= new int[count];
			
			for (int i=0; i<count; i++){
				dateTimes[i]= builder.getDatetimes(i);
				ms[i]= (short)builder.getMs(i);
				states[i]= builder.getStates(i);
				qualities[i]= (short)builder.getQualities(i); 
				errors[i]= builder.getErrors(i);
			}
			
			// Replaces the empty result created before the lock; an exception means no result is
			// returned at all.
			result= this.makeGoldenDateTimeData(ids, dateTimes, ms, states, qualities, errors);
		}
		
		return result;
	}

	/**
	 * Writes snapshots of datetime-typed points from a list and returns the items that failed,
	 * each with its error code set, plus the number that succeeded. The caller's items are
	 * mutated: failed ones have setError called on them.
	 */
	@Override
	public GoldenEntity<GoldenDatetimeData> putDatetimeSnapshots(
			List<GoldenDatetimeData> list) throws NoAuthorityException, Exception {
		// A null or empty list is rejected before locking.
		if (list == null || list.size() == 0){
			throw new InvalidParameterException();
		}
		
		// This method takes the lock on goldenServer, so its send and receive cannot interleave
		// with another thread's request on the same connection.
		synchronized (goldenServer) {
		if(!apiPre(goldenServer, GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, goldenServer.getLogin()))
			throw new NoAuthorityException();

		// The list is flattened into parallel arrays, one slot per item, in list order.
		int count= list.size();
		int[] ids= new int[count];
		int[] datetimes= new int[count];
		short[] ms= new short[count];
		double[] values= new double[count];
		long[] states= new long[count];
		short[] qualities= new short[count];
		int[] errors= new int[count];
		
		GoldenDatetimeData temp;
		for (int i=0; i<count; i++){
			temp= list.get(i);
			ids[i]= temp.getId();
			Date date= temp.getDate();
			// Each item's timestamp is split into seconds and milliseconds for the datetimes and
			// ms fields; getDate must not return null.
			datetimes[i]= DateUtil.getSecond(date);
			ms[i]= (short)DateUtil.getMilSecond(date);
			
			// the datetime value travels as milliseconds in the state field
			date= temp.getValue();
			// values is sent as 0 for every entry, because the datetime value travels in states.
			values[i]= 0 ;
			// Seconds 1000 and milliseconds 250 give a state of 1000250; the 1000L literal makes
			// the product long, so seconds above about 2147483 do not overflow int.
			states[i]= DateUtil.getSecond(date)*1000L + DateUtil.getMilSecond(date);
			// The quality enum is sent by its numeric code, narrowed to short.
			qualities[i]= (short)temp.getQuality().getNum();
		}
		
		// The payload is built with the fix-snapshots protobuf layout but sent under the
		// put-datetime message ID.
		List<GoldenField> fields= msgPutDateTimeSnapsHotsFields(ids, datetimes, ms, values, states, qualities);
		goldenServer.sendPacket(fields);
		
		// The template is seeded with a zero-filled errors array of the list's size.
		fields= msgPutDateTimeSnapsHotsRespFields(errors);
		goldenServer.receivePacket(fields);
		
		GoldenError ret= this.getRet(fields);
		// Only GoE_OK is accepted; GoE_FALSE throws here.
		if (ret != GoldenError.GoE_OK){
			throw new Exception(ret.getErrmsg());
		}
		
		List<GoldenDatetimeData> errorList= new ArrayList<GoldenDatetimeData>();
		int sucCount= 0;
		// Failed items are collected in list order; a list of 4 with errors {0, 5, 0, 0} yields
		// one failed item, carrying error 5, and sucCount 3.
		for (int i=0; i<count; i++){
			if (errors[i] != 0){
				list.get(i).setError(errors[i]);
				errorList.add(list.get(i));
			}
			else{
				sucCount++;
			}
		}
		GoldenEntity<GoldenDatetimeData> result= new GoldenEntity<GoldenDatetimeData>();
		result.setList(errorList);
		result.setSucCount(sucCount);
		
		return result;
		}
	}

	/**
	 * Reads one named-type snapshot, passing len as the requested length. Only GoE_OK is accepted,
	 * and the returned model has error 0.
	 */
	@Override
	public GoldenNamedTypeData getNamedTypeSnapshot(int id, int len) 
			throws InvalidParameterException, NoAuthorityException,
			Exception {
		
		// An id of 0 or less is rejected; len is not checked and is narrowed to short for the
		// request and the template.
		if(id <= 0)
			throw new InvalidParameterException();
		
		GoldenNamedTypeData result= null;
		synchronized (goldenServer) {
			
			if(!apiPre(goldenServer, GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			// The request carries only the id; len goes into the header with count 1.
			List<GoldenField> fields= msgGetNamedTypeSnapshotFields(id,(short)len);
			goldenServer.sendPacket(fields);
			
			byte[] obj= new byte[len];		
			fields= msgGetNamedTypeSnapshotRespFields((short)len);
			goldenServer.receivePacket(fields);
			
			GoldenError ret= this.getRet(fields);
			// GoE_FALSE throws here as well.
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			DatagramSnapshots.datagram_get_named_type_snapshot_resp.Builder builder=
					DatagramSnapshots.datagram_get_named_type_snapshot_resp.newBuilder();
			
			GoldenField p= fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf= (byte[])p.getData();
			// The payload is parsed without its first and last 4 bytes, as in the other readers.
			builder.mergeFrom(buf, 4, buf.length-8);
			
		
			
			GoldenNamedTypeData model= new GoldenNamedTypeData();
			model.setError(0);
			// The reply's milliseconds are applied to the date and also stored separately on the
			// model.
			model.setDatetime(DateUtil.getDate(
					builder.getDatetime(), 
					(short)builder.getMs()));

			model.setId(id);
			model.setMs((short)builder.getMs());
			model.setQuality((short)builder.getQuality());
			
			// The value bytes come from the decoded object field, so their length follows the
			// reply, not len.
			model.setValue(builder.getObject().toByteArray());
			
			result= model;
		}
		
		return result;
	}

	/**
	 * Reads named-type snapshots for several ids, each with its own requested length, and returns
	 * one model per decoded reply entry, each carrying that entry's error code.
	 */
	@Override
	public GoldenEntity<GoldenNamedTypeData> getNamedTypeSnapshots(int[] ids,
			short[] lengths) throws NoAuthorityException,
			Exception {
		// ids and lengths must be non-empty and equally long, since they are sent as parallel
		// repeated fields.
		if (ids == null || ids.length ==0 || lengths == null || lengths.length == 0 ||
				ids.length != lengths.length){
			throw new InvalidParameterException();
		}
		
		int count= ids.length;
		GoldenEntity<GoldenNamedTypeData> result= null;
		
		 synchronized (goldenServer) {
			 if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, goldenServer.getLogin()))
				 throw new NoAuthorityException();
			 
			 List<GoldenField> fields= msgGetNamedTypeSnapshotsFields(ids, lengths);
			 goldenServer.sendPacket(fields);
			 
			 fields= msgGetNamedTypeSnapshotsRespFields();
			 // The reply template has no real payload; receivePacket fills it with the server's
			 // reply.
			 goldenServer.receivePacket(fields);
			 
			 GoldenError ret= this.getRet(fields);
			 // GoE_FALSE still lets the reply be decoded, so entries with their own errors are
			 // returned too.
			 if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE){
				 throw new Exception(ret.getErrmsg());
			 }
			 
			 DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder builder=
					 DatagramSnapshots.datagram_get_named_type_snapshots_resp.newBuilder();
			 
			 GoldenField p= fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			 byte[] buf= (byte[])p.getData();
			 builder.mergeFrom(buf, 4, buf.length-8);
			 
			 int sucCount= 0;
			 List<GoldenNamedTypeData> namedTypeDatas= new ArrayList<GoldenNamedTypeData>(); 
			 // Entries are matched to ids by position, so the reply must list them in request
			 // order and have no more entries than ids, or ids[i] indexes past the array.
			 int countResult= builder.getDatetimesCount();
			 for (int i=0; i<countResult; i++){
				GoldenNamedTypeData model= new GoldenNamedTypeData();
				model.setError(builder.getErrors(i));
				model.setDatetime(DateUtil.getDate(
						builder.getDatetimes(i), 
						(short)builder.getMs(i)));
				
				model.setId( ids[i]);
				model.setMs((short)builder.getMs(i));
				model.setQuality((short)builder.getQualities(i));
				model.setValue(builder.getObjects(i).toByteArray());
				 
				namedTypeDatas.add(model);
				// sucCount counts every decoded entry, whatever its error code, so it always
				// equals the list size.
				sucCount++;
			 }
			 
			 GoldenEntity<GoldenNamedTypeData> entity= new GoldenEntity<GoldenNamedTypeData>();
			 entity.setList(namedTypeDatas);
			 entity.setSucCount(sucCount);
			 
			 return entity;
			 
		}
	}

	/**
	 * Writes one named-type snapshot from the model and returns true, or throws. The model's
	 * datetime, value and quality must be non-null, and the value length must fit in a short.
	 */
	@Override
	public boolean putNamedTypeSnapshot(GoldenNamedTypeData named)
			throws NoAuthorityException, Exception {
		
		// Only the model reference is checked here; its fields are read inside the lock.
		if (named == null){
			throw new InvalidParameterException();
		}
		
		 synchronized (goldenServer) {
			 
			 if (!apiPre(goldenServer, GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, goldenServer.getLogin()))
				 throw new NoAuthorityException();
			 
			 int id= named.getId();
			 Date date= named.getDatetime();
			 int datetime= DateUtil.getSecond(date);
			 short ms= DateUtil.getMilSecond(date);
			 // The value length is narrowed to short and sent alongside the bytes.
			 short length= (short)named.getValue().length;
			 byte[] bytes= named.getValue();
			 short quality= (short)named.getQuality().getNum();
			 
			 List<GoldenField> fields= msgPutNamedTypeSnapshotFields(id,datetime,ms,length,bytes,quality);
			 goldenServer.sendPacket(fields);
			 
			 fields= msgPutNamedTypeSnapshotRespFields();
			 goldenServer.receivePacket(fields);
			 
			 GoldenError ret= this.getRet(fields);
			 // Only GoE_OK counts as success; any other code throws with the server's message.
			 if(ret != GoldenError.GoE_OK)
				 throw new Exception(ret.getErrmsg());
		}
		 
		return true;
	}

	/**
	 * Writes several named-type snapshots and returns the failed models, each with setError
	 * applied, together with the number that succeeded.
	 */
	@Override
	public GoldenEntity<GoldenNamedTypeData> putNamedTypeSnapshots(
			List<GoldenNamedTypeData> list) throws NoAuthorityException, Exception{
		
		// A null or empty list is rejected before locking.
		if(list == null || list.size() == 0){
			throw new InvalidParameterException();
		}
		
		int count= list.size();
		GoldenEntity<GoldenNamedTypeData> result= null;
		
		synchronized(goldenServer) {
			if(!apiPre(goldenServer, GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, goldenServer.getLogin()))
				throw new NoAuthorityException();
			
			List<GoldenField> fields= msgPutNamedTypeSnapshotsFields(list);
			goldenServer.sendPacket(fields);
			
			// errors is local and zero-filled; it seeds the reply template and is then scanned for
			// nonzero codes.
			int[] errors= new int[count];
			fields= msgPutNamedTypeSnapshotsRespFields(errors);
			goldenServer.receivePacket(fields);
			
			GoldenError ret= this.getRet(fields);
			// GoE_FALSE is accepted, so failures reported per entry come back through the result
			// list instead of an exception.
			if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE)
				throw new Exception(ret.getErrmsg());
				
			List<GoldenNamedTypeData> errorList= new ArrayList<GoldenNamedTypeData>();
			int sucCount= 0;
			// A list of 3 with errors {0, 0, 7} returns the third model with error 7 and sucCount
			// 2; the models in the result are the caller's own objects.
			for (int i=0; i<count; i++){
				if (errors[i] != 0){
					GoldenNamedTypeData model= list.get(i);
					model.setError(errors[i]);
					errorList.add(model);
				}
				else{
					sucCount++;
				}
			}
			
			result= new GoldenEntity<GoldenNamedTypeData>();
			result.setList(errorList);
			result.setSucCount(sucCount);
			
			return result;
		}
	}

	public int getStringSnapshots(int count, int[] ids, Date[] datetimes,
			byte[][] blobs, short[] qualities, int[] errors)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, 
			Exception {
		return count;
	}
	
	

	@SuppressWarnings("unused")
	private GoldenEntity<GoldenNamedTypeData> makeGoldenNamedTypeData(int[] ids,	int[] datetimes, short[] ms, 
			short[] lens, byte[][] objects, short[] qualities, int[] errors){
		int count= ids.length;
		int sucCount= 0;
		List<GoldenNamedTypeData> list= new ArrayList<GoldenNamedTypeData>();
		for(int i=0; i<count; i++){
			if (errors[i] == 0){
				GoldenNamedTypeData model= new GoldenNamedTypeData();
				model.setError(0);
				model.setDatetime(DateUtil.getDate(
								datetimes[i],
								(short) ms[i]));
				model.setId(ids[i]);
				model.setMs(ms[i]);
				model.setQuality(qualities[i]);
				model.setValue(objects[i]);
				list.add(model);
				sucCount++;
			}
		}
		GoldenEntity<GoldenNamedTypeData> entity= new GoldenEntity<GoldenNamedTypeData>();
		entity.setList(list);
		entity.setSucCount(sucCount);
		return entity;
	}
	
	
	/**
	 * Builds the get-snapshots request: the ids go into a protobuf message, and its byte length
	 * goes into the header. The other arrays are accepted but not encoded, and ids must be
	 * non-null because its length is read before the null check.
	 */
	private List<GoldenField> msgGetSnapshotsFields(int count, int[] ids,
			Date[] datetimes, double[] values, long[] states, short[] qualities,
			int[] errors) {
		
		List<GoldenField> field = new ArrayList<GoldenField>();

		DatagramSnapshots.datagram_get_snapshots.Builder sendBuilder= DatagramSnapshots.datagram_get_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>(ids.length);
		
		if( ids!= null && ids.length > 0 ){
			listIds= new ArrayList<Integer>(ids.length);	
			for( int id : ids){
				listIds.add(id);
			} 
		}
		sendBuilder.addAllIds(listIds);
		
		// The message is built and serialised first, because the header needs its byte length.
		DatagramSnapshots.datagram_get_snapshots _packet= sendBuilder.build();
		
		byte[] bts=_packet.toByteArray();
		
		// The header gets the message ID, count in the fourth argument and the payload length
		// last.
		List<GoldenField> headerFields= getMsgHeader2(GoldenMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, 1, bts.length);
		
		field.addAll(headerFields);
		
		// The encoded payload is passed to msgAddBytes with the field names len and buf_data, and
		// the tail field ends the list.
		msgAddBytes(field, bts, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * Reply template for getSnapshots: a header with the same ID and count and a zero payload
	 * length, then the tail; receivePacket fills it in.
	 */
	private List<GoldenField> msgGetSnapshotsRespFields(int count) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, 1, 0));
		field.add(getMsgTail());
		return field;
	}
	
	
	/**
	 * Encodes every entry of the input arrays into the put-snapshots message; count appears only
	 * in the header, and errors is not encoded.
	 */
	private List<GoldenField> msgPutSnapshotsFields(int count, int[] ids,
			Date[] datetimes, double[] values, long[] states, short[] qualities,
			int[] errors) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		
		List<GoldenField> fields = new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_snapshots.Builder builder= DatagramSnapshots.datagram_put_snapshots.newBuilder();
		
		List<Integer> listId= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listms= new ArrayList<Integer>();
		List<Double> listValues= new ArrayList<Double>();
		List<Long> listStates= new ArrayList<Long>();
		List<Integer> listQualitie= new ArrayList<Integer>();
		
		if(ids != null && ids.length > 0){
			for( int id : ids){
				listId.add(id);
			}
		}
		
		if(datetimes != null && datetimes.length > 0){
			for( Date datetime : datetimes){
				// A null Date adds no datetime or milliseconds entry, so those two lists hold one
				// entry fewer than ids for each null.
				if (datetime == null ){
					continue;
				}
				
				int seconds= DateUtil.getSecond(datetime);
				int millis= DateUtil.getMilSecond(datetime);

				listDatetime.add(seconds);
				listms.add(millis);
			}
		}
		
		if ( values != null && values.length > 0){
			for ( double value :  values){
				listValues.add(value);
			}
		}
		
		if ( states != null && states.length > 0){
			for (long state : states){
				listStates.add(state);
			}
		}
		
		if (qualities != null && qualities.length > 0){
			// Each short quality widens to int for the protobuf field.
			for (int qualityVal : qualities){
				listQualitie.add(qualityVal);
			}
		}
		
		builder.addAllIds(listId);
		builder.addAllDatetimes(listDatetime);
		builder.addAllMs(listms);
		
		builder.addAllValues(listValues);
		builder.addAllStates(listStates);
		builder.addAllQualities(listQualitie);
		
		// Serialisation comes before the header because the header carries the payload's byte
		// length.
		DatagramSnapshots.datagram_put_snapshots _package= builder.build();
		byte[] myByte= _package.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		
		msgAddBytes(fields, myByte, "len", "buf_data");
		
		fields.add(getMsgTail());
	
		return fields;
	}
	
	/**
	 * Builds the reply template for putSnapshots with the caller's errors encoded as its payload;
	 * a null or empty errors array encodes an empty list.
	 */
	private List<GoldenField> msgPutSnapshotsRespFields(int count, int[] errors) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		List<Integer> resperrors = new ArrayList<Integer>();
		
		if (errors != null && errors.length > 0){
			for (int error : errors){
				resperrors.add(error);
			} 
		}
		
		DatagramSnapshots.datagram_put_snapshots_resp.Builder respBuilder= DatagramSnapshots.datagram_put_snapshots_resp.newBuilder();
		respBuilder.addAllErrors(resperrors);
		
		DatagramSnapshots.datagram_put_snapshots_resp _packet= respBuilder.build();
		byte[] respBytes= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, 1, respBytes.length));
		msgAddBytes(fields, respBytes, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Copies each parallel array into a repeated field of the fix-snapshots message; a null or
	 * empty array contributes an empty field, and lengths are not checked against count or each
	 * other.
	 */
	private List<GoldenField> msgFixSnapshotsFields(int count, int[] ids,
			int[] datetimes, short[] ms, double[] values, long[] states,
			short[] qualities) {
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_fix_snapshots.Builder build= DatagramSnapshots.datagram_fix_snapshots.newBuilder();
			
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listMs= new ArrayList<Integer>();
		List<Double> listValues= new ArrayList<Double>();
		List<Long> listStates= new ArrayList<Long>();
		List<Integer> listQualites= new ArrayList<Integer>();
		
		if ( ids != null && ids.length > 0){
			for( int id : ids){
				listIds.add(id);
			}
		}
		
		if (datetimes != null && datetimes.length > 0){
			for( int dateTimeVal : datetimes){
				listDatetime.add(dateTimeVal);
			}
		}
		
		if ( ms != null && ms.length >0){
			// Each short millisecond value widens to int for the protobuf field.
			for (int msVal : ms){
				listMs.add(msVal);
			}
		}	
		
		if (values != null && values.length > 0){
			for (double value : values){
				listValues.add(value);
			}
		}
		
		if (states != null && states.length > 0){
			for (long state : states){
				listStates.add(state);
			}
		}
		
		if( qualities!= null && qualities.length > 0){
			for( int qualityVal : qualities){
				listQualites.add(qualityVal);
			}
		}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		
		DatagramSnapshots.datagram_fix_snapshots _packet= build.build();
		byte[] myByte = _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * Reply template for fixSnapshots; ret goes into the third header argument and the caller's
	 * errors become the payload.
	 */
	private List<GoldenField> msgFixSnapshotsRespFields(int ret, int count,
			int size, int[] errors) {
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_fix_snapshots_resp.Builder build= DatagramSnapshots.datagram_fix_snapshots_resp.newBuilder();
		
		List<Integer> listErrors= new ArrayList<Integer>();
		if (errors != null && errors.length > 0){
			for (int errorVal : errors){
				listErrors.add(errorVal);
			}
		}
		
		build.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_fix_snapshots_resp _packet= build.build();
		byte[] myByte =_packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * Only the ids are encoded; count goes into the header.
	 */
	private List<GoldenField> msgGetCoorSnapshotsFields(int count, int[] ids) {
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_coor_snapshots.Builder build= DatagramSnapshots.datagram_get_coor_snapshots.newBuilder();
	
		List<Integer> listIds= new ArrayList<Integer>();
		if(ids != null && ids.length > 0){
			for(int id : ids){
				listIds.add(id);
			}
		}
		
		build.addAllIds(listIds);
		
		DatagramSnapshots.datagram_get_coor_snapshots _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	} 
	
	/**
	 * Reply template with count 0 and no payload, filled by receivePacket.
	 */
	private List<GoldenField> msgGetCoorSnapshotsRespFields() {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, 0, 0, 0, 1, 0));
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Same pattern as the numeric writers, with float x and y fields in place of values and
	 * states; each array's entries are copied in order.
	 */
	private List<GoldenField> msgPutCoorSnapshotsFields( int count,int[] ids,
			int[] datetimes, short[] ms, float[] x,float[] y,short[] qualities){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_coor_snapshots.Builder build= DatagramSnapshots.datagram_put_coor_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listMs= new ArrayList<Integer>();
		List<Float> listX= new ArrayList<Float>();
		List<Float> listY= new ArrayList<Float>();
		List<Integer> listQualities= new ArrayList<Integer>();
		
		if (ids != null && ids.length > 0){
			for (int id : ids){
				listIds.add(id);
			}
		}
		
		if (datetimes != null && datetimes.length > 0){
			for (int dateTimeVal : datetimes){
				listDatetime.add(dateTimeVal);
			}
		}
		
		if ( ms != null && ms.length > 0){
			for (int msVal : ms){
				listMs.add(msVal);
			}
		}
		
		if ( x != null && x.length > 0){
			for (float xVal :x){
				listX.add(xVal);
			}
		}
		
		if ( y != null && y.length > 0){
			for (float yVal : y){
				listY.add(yVal);
			}
		}
		
		if ( qualities != null && qualities.length > 0){
			for ( int qualityVal : qualities){
				listQualities.add(qualityVal);
			}
		}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllX(listX);
		build.addAllY(listY);
		build.addAllQualities(listQualities);
		
		DatagramSnapshots.datagram_put_coor_snapshots _packet = build.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
		
	}

	/**
	 * Reply template for putCoorSnapshots with ret in the third header argument and the caller's
	 * errors as payload.
	 */
	private List<GoldenField> msgPutCoorSnapshotsRespFields(int ret, int count,
			int size, int[] errors) {
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_coor_snapshots_resp.Builder build= DatagramSnapshots.datagram_put_coor_snapshots_resp.newBuilder();
		List<Integer> listErrors= new ArrayList<Integer>();
		
		if (errors != null && errors.length > 0){
			for (int errorVal : errors){
				listErrors.add(errorVal);
			}
		}
		
		build.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_put_coor_snapshots_resp _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}
	
	/**
	 * Same encoding as msgPutCoorSnapshotsFields apart from the message type and ID; count is
	 * passed both as count and as the fifth header argument.
	 */
	private List<GoldenField> msgFixCoorSnapshotsFields(int count, int[] ids,
			int[] datetimes, short[] ms, float[] x, float[] y, short[] qualities) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_fix_coor_snapshots.Builder build= DatagramSnapshots.datagram_fix_coor_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listMs= new ArrayList<Integer>();
		List<Float> listX= new ArrayList<Float>();
		List<Float> listY= new ArrayList<Float>();
		List<Integer> listQualities= new ArrayList<Integer>();
		
		if (ids != null && ids.length > 0){
			for (int id : ids){
				listIds.add(id);
			}
		}
		
		if (datetimes != null && datetimes.length > 0){
			for (int dateTimeVal : datetimes){
				listDatetime.add(dateTimeVal);
			}
		}
		
		
		if (ms != null && ms.length > 0){
			for (int msVal : ms){
				listMs.add(msVal);
			}
		}
		
		if (x != null && x.length > 0){
			for (float xVal : x){
				listX.add(xVal);
			}
		}
		
		if ( y != null && y.length > 0){
			for (float yVal : y){
				listY.add(yVal);
			}
		}
			
		if( qualities != null && qualities.length > 0){
			for(int qualityVal: qualities){
				listQualities.add(qualityVal);
			}
		}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllX(listX);
		build.addAllY(listY);
		build.addAllQualities(listQualities);
		
		DatagramSnapshots.datagram_fix_coor_snapshots _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, 0, count, count, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Unlike the put variant, size is passed into the header; fixCoorSnapshots passes 0.
	 */
	private List<GoldenField> msgFixCoorSnapshotsRespFields(int ret, int count,
			int size, int[] errors) {
		
		List<GoldenField> fields = new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_fix_coor_snapshots_resp.Builder builder= DatagramSnapshots.datagram_fix_coor_snapshots_resp.newBuilder();
		
		List<Integer> listErrors= new ArrayList<Integer>();
		if(errors != null && errors.length > 0){
			for (int errorVal : errors){
				listErrors.add(errorVal);
			}
		}
		
		builder.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_fix_coor_snapshots_resp _packet= builder.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS, 0, ret, count, size, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * The payload carries only the id; count, the caller's buffer length, goes into the header.
	 */
	private List<GoldenField> msgGetBlobSnapshotFields(int id, int count) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_blob_snapshot.Builder builder= DatagramSnapshots.datagram_get_blob_snapshot.newBuilder();
		
		builder.setId(id);
		
		DatagramSnapshots.datagram_get_blob_snapshot myBuilder= builder.build();
		byte[] myBytes= myBuilder.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, 0, 0, count, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Template for the single-blob reply: the given datetime, ms, length, blob and quality are
	 * encoded as placeholder payload, so blob must be non-null for ByteString.copyFrom, and the
	 * header count is 1.
	 */
	private List<GoldenField> msgGetBlobSnapshotRespFields(int ret,
			int datetime, short ms, short len, byte[] blob, short quality) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder= 
							DatagramSnapshots.datagram_get_blob_snapshot_resp.newBuilder();
		
		builder.setDatetime(datetime);
		builder.setMs(ms);
		builder.setLen(len);
		builder.setBlob(ByteString.copyFrom(blob));
		builder.setQuality(quality);
		
		DatagramSnapshots.datagram_get_blob_snapshot_resp _package= builder.build();
		byte[] myBytes= _package.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT, 0, ret, 1, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());

		
		return fields;
	}

	/**
	 * Ids and requested lengths become parallel repeated fields, each short length widened to int.
	 */
	private List<GoldenField> msgGetBolbSnapshotsFields(int count, int[] ids,
			short[] lens) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_blob_snapshots.Builder builder= 
				DatagramSnapshots.datagram_get_blob_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listLens= new ArrayList<Integer>();
		
		if (ids != null && ids.length > 0){
			for (int id : ids){
				listIds.add(id);
			}
		}
		
		if (lens != null && lens.length > 0){
			for (int len : lens){
				listLens.add(len);
			}
		}
		
		builder.addAllIds(listIds);
		builder.addAllLens(listLens);
		
		DatagramSnapshots.datagram_get_blob_snapshots myBuilder= builder.build();
		byte[] myBytes= myBuilder.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS,0,0,count, 1, myBytes.length));
		msgAddBytes(fields, myBytes, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
		
	}

	/**
	 * Reply template with count 0 and no payload; the reply decides how many blobs come back.
	 */
	private List<GoldenField> msgGetBlobSnapshotsRespFields() {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS, 0, 0, 0, 1, 0));
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * The header passes 1 in its second argument and the blob length as its count, unlike most
	 * requests, which pass 0 and an item count.
	 */
	private List<GoldenField> msgPutBlobSnapshotFields(int id, int datetime,
			short ms, short len, byte[] blob, short quality) {
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_blob_snapshot.Builder build= 
					DatagramSnapshots.datagram_put_blob_snapshot.newBuilder();
		
		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(len);
	
		if (blob != null && blob.length >0){
			build.setBlob(ByteString.copyFrom(blob));
		}else{
			build.setBlob(null);
		}
		build.setQuality(quality);
		
		DatagramSnapshots.datagram_put_blob_snapshot _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, 1, 0, 
					len, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;	
	}

	/**
	 * Single-blob put replies use the shared common response layout with the given ret.
	 */
	private List<GoldenField> msgPutBlobSnapshotRespFields( int ret) {	
		return msgCommonRespFields(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, 0, ret);
	}

	/**
	 * Encodes the blob batch into parallel repeated fields; a null or empty blob adds no entry to
	 * the blob list while its length entry remains, so the blob and length lists can differ in
	 * size.
	 */
	private List<GoldenField> msgPutBlobSnapshotsFields(boolean onsend,
			int totalCount, int count, int[] ids, int[] datetimes, short[] ms,
			short[] lens, byte[][] blobs, short[] qualities) {
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_blob_snapshots.Builder build= 
				DatagramSnapshots.datagram_put_blob_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listMs= new ArrayList<Integer>();
		List<Integer> listLens= new ArrayList<Integer>();
		List<ByteString> listByteString= new ArrayList<ByteString>();
		List<Integer> listQualites= new ArrayList<Integer>();
		
		if( ids!= null && ids.length > 0){
			for(int id : ids){
				listIds.add(id);
			}
		}
		
		if(datetimes != null && datetimes.length >0){
			for (int dateTimeVal : datetimes){
				listDatetime.add(dateTimeVal);
			}
		}
		
		if (ms != null && ms.length > 0){
			for (int msVal : ms){
				listMs.add(msVal);
			}
		}
		
		if(lens != null && lens.length > 0){
			for (int lenVal : lens){
				listLens.add(lenVal);
			}
		}
		
		if (qualities != null && qualities.length > 0){
			for (int qualityVal : qualities){
				listQualites.add(qualityVal);
			}
		}
		
		if (blobs != null && blobs.length > 0){
			for (byte[] blobVal: blobs){
				if (blobVal != null && blobVal.length > 0){
					listByteString.add(ByteString.copyFrom(blobVal));
				}
			}
		}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllLens(listLens);
		build.addAllBlobs(listByteString);
		build.addAllQualities(listQualites);
		
		DatagramSnapshots.datagram_put_blob_snapshots _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;	
	}

	/**
	 * Reply template for putBlobSnapshots; its count argument, which putBlobSnapshots sets to the
	 * summed blob length, goes into the header with the caller's errors as payload.
	 */
	private List<GoldenField> msgPutBlobSnapshotsRespFields(int ret, int count, int size, int[] errors) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_blob_snapshots_resp.Builder build= 
				DatagramSnapshots.datagram_put_blob_snapshots_resp.newBuilder();
		
		List<Integer> listErrors= new ArrayList<Integer>();
		if ( errors != null && errors.length > 0){
			for (int errorVal: errors){
				listErrors.add(errorVal);
			}
		}
		build.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_put_blob_snapshots_resp _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}

	/**
	 * Subscribe request carrying only the ids; count goes into the header.
	 */
	private List<GoldenField> msgSubscribeSnapshotsFields(int count, int[] ids) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_subscribe_snapshots.Builder build= DatagramSnapshots.datagram_subscribe_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		
		if( ids != null && ids.length > 0){
			for ( int id : ids){
				listIds.add(id);
			}
		}
		
		build.addAllIds(listIds);
		
		DatagramSnapshots.datagram_subscribe_snapshots _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}

	/**
	 * Reply template for a subscription, with ret in the third header argument and the caller's
	 * errors as payload.
	 */
	private List<GoldenField> msgSubscribeSnapshotsRespFields(int ret,
			int count, int size, int[] errors) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_subscribe_snapshots_resp.Builder build= 
				DatagramSnapshots.datagram_subscribe_snapshots_resp.newBuilder();
		List<Integer> listErrors= new ArrayList<Integer>();
		
		if( errors!= null && errors .length > 0){
			for (int errorVal : errors){ 
				listErrors.add(errorVal);
			}
		}
		
		build.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_subscribe_snapshots_resp _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS, 0, ret, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}

	/**
	 * The cancel request has no payload and uses the common field layout with 0.
	 */
	private List<GoldenField> msgCancelSnapshotsSubscribeFields() {
		return  msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
	}
	
	/**
	 * listIds is filled only when ids is non-empty, which getDateTimeSnapshots checks before
	 * calling.
	 */
	private List<GoldenField> msgGetDateTimeSnapshotsFields(int[] ids, int count) {
		
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_datetime_snapshots.Builder builder= 
				DatagramSnapshots.datagram_get_datetime_snapshots.newBuilder();
		
		List<Integer> listIds= null;
		
		if( ids != null && ids.length > 0){
			listIds= new ArrayList<Integer>(ids.length);	
			for( int id : ids){
				listIds.add(id);
			} 
		}
		builder.addAllIds(listIds);
		
		DatagramSnapshots.datagram_get_datetime_snapshots mybuilder= builder.build();
		byte[] bytes= mybuilder.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, 1, bytes.length));
		msgAddBytes(fields, bytes, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}

	/**
	 * Reply template with the same count and no payload.
	 */
	private List<GoldenField> msgGetDateTimeSnapshotsRespFields(int count) {		
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, 1, 0));
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Uses the fix-snapshots protobuf layout with the put-datetime message ID in the header; count
	 * comes from ids.length, so ids must be non-null.
	 */
	private List<GoldenField> msgPutDateTimeSnapsHotsFields(int[] ids,
			int[] datetimes, short[] ms, double[] values, long[] states,
			short[] qualities) {
		
		int count= ids.length;
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_fix_snapshots.Builder build= DatagramSnapshots.datagram_fix_snapshots.newBuilder();
			
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listMs= new ArrayList<Integer>();
		List<Double> listValues= new ArrayList<Double>();
		List<Long> listStates= new ArrayList<Long>();
		List<Integer> listQualites= new ArrayList<Integer>();
		
		if ( ids != null && ids.length > 0){
			for( int id : ids){
				listIds.add(id);
			}
		}
		
		if (datetimes != null && datetimes.length > 0){
			for( int dateTimeVal : datetimes){
				listDatetime.add(dateTimeVal);
			}
		}
		
		if ( ms != null && ms.length >0){
			for (int msVal : ms){
				listMs.add(msVal);
			}
		}	
		
		if (values != null && values.length > 0){
			for (double value : values){
				listValues.add(value);
			}
		}
		
		if (states != null && states.length > 0){
			for (long state : states){
				listStates.add(state);
			}
		}
		
		if( qualities!= null && qualities.length > 0){
			for( int qualityVal : qualities){
				listQualites.add(qualityVal);
			}
		}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllValues(listValues);
		build.addAllStates(listStates);
		build.addAllQualities(listQualites);
		
		DatagramSnapshots.datagram_fix_snapshots _packet= build.build();
		byte[] myByte = _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * count is errors.length, read before the null check, so errors must be non-null.
	 */
	private List<GoldenField> msgPutDateTimeSnapsHotsRespFields(int[] errors) {
		int count= errors.length;
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_datetime_snapshots_resp.Builder build= 
				DatagramSnapshots.datagram_put_datetime_snapshots_resp.newBuilder();
		
		List<Integer> listErrors= new ArrayList<Integer>();
		
		if (errors != null && errors.length > 0){
			for (int errorVal : errors){
				listErrors.add(errorVal);
			}
		}
		build.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_put_datetime_snapshots_resp _packet = build.build();
		byte[] myByte= _packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}

	/**
	 * The request holds only the id; the header carries count 1 and len in its fifth argument.
	 */
	private List<GoldenField> msgGetNamedTypeSnapshotFields(int id,short len) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_get_named_type_snapshot.Builder build = DatagramSnapshots.datagram_get_named_type_snapshot.newBuilder();
		build.setId(id);
		
		DatagramSnapshots.datagram_get_named_type_snapshot _packet = build.build();
		
		byte[] myByte = _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 1, len, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * len is accepted, but the template passes 0 for count and the fifth argument and carries no
	 * payload.
	 */
	private List<GoldenField> msgGetNamedTypeSnapshotRespFields(short len) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT, 0, 0, 0, 0, 0));
		field.add(getMsgTail());
		
		return field;
	}
	
	/**
	 * Ids and lengths become parallel repeated fields, and count comes from ids.length.
	 */
	private List<GoldenField> msgGetNamedTypeSnapshotsFields(int[] ids,
			short[] lengths) {
		int count= ids.length;
		List<GoldenField> field= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_named_type_snapshots.Builder build= DatagramSnapshots.datagram_get_named_type_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listLens= new ArrayList<Integer>();
		
		if (ids != null && ids.length > 0){
			for (int id: ids){
				listIds.add(id);
			}
		}
		
		if (lengths != null && lengths.length > 0){
			for( int lenVal :  lengths){
				listLens.add(lenVal);
			}
		}
		
		build.addAllIds(listIds);
		build.addAllLens(listLens);
		
		DatagramSnapshots.datagram_get_named_type_snapshots _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * Encodes an empty response message and appends it under a header whose payload length is 0;
	 * receivePacket fills in the real reply.
	 */
	private List<GoldenField> msgGetNamedTypeSnapshotsRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder build= 
				DatagramSnapshots.datagram_get_named_type_snapshots_resp.newBuilder();
		
		DatagramSnapshots.datagram_get_named_type_snapshots_resp _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS, 0, 0, 0, 0, 0));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}
	
	/**
	 * Encodes one named-type value; bytes must be non-null for ByteString.copyFrom, and length is
	 * sent as given, already narrowed by the caller.
	 */
	private List<GoldenField> msgPutNamedTypeSnapshotFields(
			int id,
			int datetime,
			short ms,
			short length,
			byte[] bytes,
			short quality) {
		List<GoldenField> field = new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_named_type_snapshot.Builder build= 
				DatagramSnapshots.datagram_put_named_type_snapshot.newBuilder();
		
		List<ByteString> byteString = new ArrayList<ByteString>();
		
		build.setId(id);
		build.setDatetime(datetime);
		build.setMs(ms);
		build.setLen(length);
		
		build.setObject(ByteString.copyFrom(bytes));
		
		build.setQuality(quality);
		
		DatagramSnapshots.datagram_put_named_type_snapshot _packet= build.build();
		byte[] myByte = _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, 0, 0, 1, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}
	
	/**
	 * Template built from an empty response message with count 1.
	 */
	private List<GoldenField> msgPutNamedTypeSnapshotRespFields() {
		List<GoldenField> field = new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_named_type_snapshot_resp.Builder build= 
				DatagramSnapshots.datagram_put_named_type_snapshot_resp.newBuilder();
		
		DatagramSnapshots.datagram_put_named_type_snapshot_resp _packet= build.build();
		byte[] myByte = _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT, 0, 0, 1, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}

	/**
	 * Flattens the model list into parallel arrays, then into repeated fields; each model's
	 * datetime, value and quality must be non-null.
	 */
	private List<GoldenField> msgPutNamedTypeSnapshotsFields(
			List<GoldenNamedTypeData> list) throws ParseException {
		int count= list.size();
		int totalLen= 0;
		int[] ids= new int[count];
		int[] datetimes= new int[count];
		short[] ms= new short[count];
		short[] lens= new short[count];
		byte[][] objects= new byte[count][];
		short[] qualities= new short[count];
		
		for (int i=0; i<count; i++){
			GoldenNamedTypeData model= list.get(i);
			ids[i]= model.getId();
			Date date= model.getDatetime();
			datetimes[i]= DateUtil.getSecond(date);
			ms[i]= DateUtil.getMilSecond(date);
			byte[] bytes= model.getValue();
			// Each value length is narrowed to short, so lengths must stay within 32767.
			lens[i]= (short)(bytes.length);
			objects[i]= bytes;
			qualities[i]= (short)model.getQuality().getNum();
			
			totalLen+= lens[i];
		}
		
		List<GoldenField> field= new ArrayList<GoldenField>();
		DatagramSnapshots.datagram_put_named_type_snapshots.Builder build= DatagramSnapshots.datagram_put_named_type_snapshots.newBuilder();
		
		List<Integer> listIds= new ArrayList<Integer>();
		List<Integer> listDatetime= new ArrayList<Integer>();
		List<Integer> listMs= new ArrayList<Integer>();
		List<Integer> listLens= new ArrayList<Integer>();
		List<Integer> listQualites= new ArrayList<Integer>();
		List<ByteString> listBytes= new ArrayList<ByteString>();
		
		if( ids != null && ids.length >0 ){
			for( int id : ids){
				listIds.add(id); 
			}
		}
		
		if (  datetimes != null && datetimes.length > 0){
			for( int dateTimeVal : datetimes ){
				listDatetime.add(dateTimeVal);
			}
		}
		
		if (ms != null && ms.length >0){
			for( int msVal : ms){
				listMs.add(msVal);
			}
		}
		
		if (lens != null && lens.length > 0){
			for (int lenVal : lens){
				listLens.add(lenVal);
			}
		}
		
		if (qualities != null && qualities.length > 0){
			for (int qualityVal : qualities){
				listQualites.add(qualityVal);
			}
		}
		
		// An empty value adds no object entry while its zero length stays in the lens list.
		if (objects != null && objects.length > 0){
			for (byte[] blobVal : objects){
				if (blobVal != null && blobVal.length > 0){
					listBytes.add(ByteString.copyFrom(blobVal));
				}
			}
		}
		
		build.addAllIds(listIds);
		build.addAllDatetimes(listDatetime);
		build.addAllMs(listMs);
		build.addAllLens(listLens);
		build.addAllObjects(listBytes);
		build.addAllQualities(listQualites);
		
		DatagramSnapshots.datagram_put_named_type_snapshots _packet= build.build();
		byte[] myByte= _packet.toByteArray();
		
		field.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, count, 1, myByte.length));
		msgAddBytes(field, myByte, "len", "buf_data");
		field.add(getMsgTail());
		
		return field;
	}
	
	/**
	 * The header count is 1 here, however many errors are encoded.
	 */
	private List<GoldenField> msgPutNamedTypeSnapshotsRespFields(int[] errors) {
		List<GoldenField> fields= new ArrayList<GoldenField>();
		
		DatagramSnapshots.datagram_put_named_type_snapshots_resp.Builder build= 
				DatagramSnapshots.datagram_put_named_type_snapshots_resp.newBuilder();
		
		List<Integer> listErrors= new ArrayList<Integer>();
		if (errors != null && errors.length > 0){
			for (int errorVal : errors){
				listErrors.add(errorVal);
			}
		}
		
		build.addAllErrors(listErrors);
		
		DatagramSnapshots.datagram_put_named_type_snapshots_resp _packet= build.build();
		byte[] myByte=_packet.toByteArray();
		
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS, 0, 0, 1, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		
		return fields;
	}
	
	/**
	 * Pairs ids with the decoded reply arrays by position and keeps only entries whose error is 0;
	 * sucCount is the number kept, so errors {0, 3, 0} keep entries 0 and 2 and give sucCount 2.
	 */
	private GoldenEntity<GoldenDatetimeData> makeGoldenDateTimeData(int[] ids,
			int[] dateTimes, short[] ms, long[] states, short[] qualities,
			int[] errors) {
		// count comes from ids.length, so every other array must be at least that long.
		int count= ids.length;
		int sucCount= 0;
		List<GoldenDatetimeData> list= new ArrayList<GoldenDatetimeData>(count);
		
		for (int i=0; i<count; i++){
			if( errors[i] == 0){
				GoldenDatetimeData model= new GoldenDatetimeData();
				// The model is added before its fields are set; the list holds the same reference,
				// so the later setters are visible through it.
				list.add(model);
				model.setError(0);
				model.setDate(DateUtil.getDate(dateTimes[i], ms[i]));
				model.setId(ids[i]);
				model.setQuality(qualities[i]);
				model.setMs(ms[i]);
				
				// the state field carries the datetime value in milliseconds
				long temp= states[i];
				// A state of 1000250 gives 1000 seconds and 250 milliseconds; a negative state
				// gives a negative remainder, since Java's % keeps the sign of the dividend.
				model.setValue(DateUtil.getDate((int)(temp/1000), (short)(temp%1000) ));
				
				sucCount++;
			}
		}
		GoldenEntity<GoldenDatetimeData> result= new GoldenEntity<GoldenDatetimeData>();
		
		result.setList(list);
		result.setSucCount(sucCount);
		return result;
	}

}
