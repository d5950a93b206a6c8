/*
 * Adapts a snapshot service onto the lower-level real-time database API. Most methods follow the
 * same pattern: they unpack ids or model objects into parallel arrays, make one call on the
 * ISnapshot delegate, and then pack the filled arrays back into model objects or an Entity holding
 * a success count and a message. Tag-name overloads first resolve names to ids through the IBase
 * delegate and then reuse the id-based methods. Blob reads check a two-byte marker in the
 * snapshot; when it is set on a created point, the real bytes are fetched through the IHistorian
 * delegate. All three delegates are built on the one ServerImpl given to the constructor, and
 * close() shuts that server down.
 */
package com.fenmevex.service.impl;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbQuality;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.impl.RtdbBaseImpl;
import com.fenmevex.api.impl.RtdbHistorianImpl;
import com.fenmevex.api.impl.RtdbSnapshotImpl;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IHistorian;
import com.fenmevex.api.inter.ISnapshot;
import com.fenmevex.api.model.DateTimeNS;
import com.fenmevex.api.model.RtdbBlobData;
import com.fenmevex.api.model.RtdbDatetimeData;
import com.fenmevex.api.model.RtdbEntity;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.model.ValueData;
import com.fenmevex.enums.Quality;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.service.inter.Snapshot;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 实现Snapshot接口中的方法
 *
 */
public class SnapshotImpl implements Snapshot {
	/**
	 * Connection the three delegates below are built on. close() flags it and closes it.
	 */
	private ServerImpl server;
	/**
	 * Carries out every snapshot read, write, fix and subscription in this class.
	 */
	private ISnapshot snapshot;
	/**
	 * Used only to fetch blob contents when the snapshot carries the marker saying they are held
	 * in history.
	 */
	private IHistorian historian;
	/**
	 * Used only to resolve tag names to ids in getIdsByTagNames.
	 */
	private IBase base;
	/**
	 * Builds all three delegates on the same server. When server is null they remain null, and the
	 * methods below use them without a check, so a usable instance needs a non-null server.
	 */
	public SnapshotImpl(ServerImpl server) throws UnknownHostException, IOException, Exception{
		this.server=server;
		if(null!=this.server){
			this.snapshot = new RtdbSnapshotImpl(server);	
			this.historian = new RtdbHistorianImpl(server);	
			this.base = new RtdbBaseImpl(server);	
		}
	}		
	
	/**
	 * isRemoveFromPool is set before close() runs, so the flag is already true while the server
	 * closes. After this call every delegate shares a closed server.
	 */
	@Override
	public void close() throws IOException, InterruptedException{
		this.server.isRemoveFromPool=true;
		this.server.close();
	}
	/**
	 * Reads the snapshots of all ids in one call. Each index of the filled arrays becomes one
	 * IntData, failed points included, so the list always has ids.length entries in input order.
	 */
	@Override
	public Entity<IntData> getIntSnapshots(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException,
			UnexpectedMethodException, Exception {
		Entity<IntData> entity=new Entity<IntData>();
		List<IntData> list = new ArrayList<IntData>(ids.length);
		// Collects one message per failed point, numbered from 1, or a single success message when
		// nothing failed.
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		IntData ie = null;
		int length = ids.length;
		Date[] datetime = new Date[length];
		double[] values = new double[length];
		long[] states = new long[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		// The output arrays must already be sized to length, because the delegate writes into them
		// instead of returning values.
		snapshot.getSnapshots(length, ids, datetime, values, states, qualities, errors);
		for (int i = 0; i < length; i++) {
			//注意 RtdbIntData value 为 double 类型
			ie=new IntData(ids[i],  datetime[i], values[i], states[i], qualities[i], errors[i]);
			list.add(ie);
			// A non-zero error code marks a failed point. The item is still added to the list and
			// carries that code.
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		// Example: 5 ids with errors at indexes 1 and 3 give sucCount 3 and messages for points
		// [2] and [4].
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	/**
	 * Same flow as getIntSnapshots(int[]), but it calls the nanosecond read and stores each
	 * point's nanosecond part on its item.
	 */
	@Override
	public Entity<IntData> getIntSnapshots_ns(int[] ids) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException,
			UnexpectedMethodException, Exception {
		Entity<IntData> entity=new Entity<IntData>();
		List<IntData> list = new ArrayList<IntData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		IntData ie = null;
		int length = ids.length;
		Date[] datetime = new Date[length];
		int[] nanosecond = new int[length];
		double[] values = new double[length];
		long[] states = new long[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		// In this call the nanosecond array comes last, after errors.
		snapshot.getSnapshots_ns(length, ids, datetime, values, states, qualities, errors, nanosecond);
		for (int i = 0; i < length; i++) {
			//注意 RtdbIntData value 为 double 类型
			ie=new IntData(ids[i],  datetime[i], values[i], states[i], qualities[i], errors[i],nanosecond[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	/**
	 * Makes the same getSnapshots call as the integer read. The states array is filled but not
	 * passed on, because DoubleData takes only time, value, quality and error.
	 */
	@Override
	public Entity<DoubleData> getDoubleSnapshots(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException,
			UnexpectedMethodException, Exception {
		Entity<DoubleData> entity=new Entity<DoubleData>();
		List<DoubleData> list = new ArrayList<DoubleData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		DoubleData ie = null;
		int length = ids.length;
		Date[] datetime = new Date[length];
		double[] values = new double[length];
		long[] states = new long[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		snapshot.getSnapshots(length, ids, datetime, values, states, qualities, errors);
		for (int i = 0; i < length; i++) {
			ie=new DoubleData(ids[i],  datetime[i], values[i],  qualities[i], errors[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	/**
	 * Nanosecond form of getDoubleSnapshots(int[]). The counting of failures and the message
	 * building are unchanged.
	 */
	@Override
	public Entity<DoubleData> getDoubleSnapshots_ns(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException,
			UnexpectedMethodException, Exception {
		Entity<DoubleData> entity=new Entity<DoubleData>();
		List<DoubleData> list = new ArrayList<DoubleData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		DoubleData ie = null;
		int length = ids.length;
		Date[] datetime = new Date[length];
		int[] nanosecond = new int[length];
		double[] values = new double[length];
		long[] states = new long[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		snapshot.getSnapshots_ns(length, ids, datetime, values, states, qualities, errors, nanosecond);
		for (int i = 0; i < length; i++) {
			ie=new DoubleData(ids[i],  datetime[i], values[i],  qualities[i], errors[i],nanosecond[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	
	/**
	 * Writes integer snapshots in one call. Afterwards it copies the ids and per-item error codes
	 * from the arrays back into the caller's list objects, so the list itself holds each item's
	 * result.
	 */
	@SuppressWarnings("unused")
	@Override
	public int putIntSnapshots(List<IntData> intDataList)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		int count = intDataList.size();
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		for(int i = 0;i < count ; i++){
			ids[i] = intDataList.get(i).getId();
			// The time is kept as Object, so a Date or a DateTimeNS can be passed to the delegate
			// as it is.
			dateTimes[i] = intDataList.get(i).dateTimeObj();
			values[i] = intDataList.get(i).getValue();
			states[i] = intDataList.get(i).getState();
			qualities[i] = intDataList.get(i).getQuality();
		}
		// errors starts all zero and is filled by the delegate. The returned count of successful
		// writes comes straight from the delegate.
		int sucCount = snapshot.putSnapshots(count, ids, dateTimes, values, states, qualities, errors);
		
		// ids.length equals count, so this loop visits the same items in the same order as the one
		// above.
		for(int i = 0;i < ids.length ; i++){
			intDataList.get(i).setId(ids[i]);
			intDataList.get(i).setError(errors[i]);
		}
		
		return sucCount;
	}

	/**
	 * Writes double snapshots. Afterwards it copies time, nanosecond, error, id, quality and value
	 * from the arrays back into each list item.
	 */
	@SuppressWarnings("unused")
	@Override
	public int putDoubleSnapshots(List<DoubleData> doubleDataList)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		int count = doubleDataList.size();
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		double[] values = new double[count];
		// For doubles states is never filled, so it is sent as all zeros.
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		for(int i = 0;i < count ; i++){
			ids[i] = doubleDataList.get(i).getId();
			dateTimes[i] = doubleDataList.get(i).dateTimeObj();
			values[i] = doubleDataList.get(i).getValue();
			qualities[i] = doubleDataList.get(i).getQuality();
			// The item's current error code seeds the errors array before the delegate overwrites
			// it.
			errors[i] = doubleDataList.get(i).getError();
		}
		int sucCount = snapshot.putSnapshots(count, ids, dateTimes, values, states, qualities, errors);
		for(int i = 0;i < count ; i++){
			
			// The item's own time object decides how dateTimes[i] is read back. A Date resets
			// nanosecond to 0, a DateTimeNS is split into date and nanosecond, and any other class
			// leaves the item's time untouched.
			if(doubleDataList.get(i).dateTimeObj().getClass().equals(Date.class)){
				doubleDataList.get(i).setDateTime((Date)dateTimes[i]);
				doubleDataList.get(i).setNanosecond(0);
			}else if(doubleDataList.get(i).dateTimeObj().getClass().equals(DateTimeNS.class)){
				doubleDataList.get(i).setDateTime(((DateTimeNS)dateTimes[i]).getDatetime());
				doubleDataList.get(i).setNanosecond(((DateTimeNS)dateTimes[i]).getNanosecond());
			}
			doubleDataList.get(i).setError(errors[i]);
			doubleDataList.get(i).setId(ids[i]);
			doubleDataList.get(i).setQuality(qualities[i]);
			doubleDataList.get(i).setValue(values[i]);
		}
		return sucCount;
	}

	/**
	 * Corrects existing integer snapshots through fixSnapshots. Unlike the put path, only the
	 * error codes are copied back to the items.
	 */
	@SuppressWarnings("unused")
	@Override
	public int fixIntSnapshot(List<IntData> intDataList)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		int count = intDataList.size();
		
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		
		for(int i = 0;i < count ; i++){
			ids[i] = intDataList.get(i).getId();
			dateTimes[i] = intDataList.get(i).dateTimeObj();
			// The integer travels in the states array. The double value is cast to long, which
			// drops any fraction (7.9 becomes 7), and values is sent as 0.
			double value = intDataList.get(i).getValue();
			values[i] = 0;
			states[i] = (long) value;
			qualities[i] = intDataList.get(i).getQuality();
		}
		
		int sucCount = snapshot.fixSnapshots(count, ids, dateTimes, values, states, qualities, errors);
		// errors.length equals the list size, so every item receives its own code.
		for(int i = 0;i < errors.length ; i++){
			intDataList.get(i).setError(errors[i]);
		}
		
		return sucCount;
	}

	/**
	 * Corrects double snapshots. The value goes into values and also, cast to long, into states:
	 * 12.6 is sent as 12.6 and 12.
	 */
	@SuppressWarnings("unused")
	@Override
	public int fixDoubleSnapshot(List<DoubleData> doubleDataList)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		int count = doubleDataList.size();
		
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		
		for(int i = 0;i < count ; i++){
			ids[i] = doubleDataList.get(i).getId();
			dateTimes[i] = doubleDataList.get(i).dateTimeObj();
			values[i] = doubleDataList.get(i).getValue();
			qualities[i] = doubleDataList.get(i).getQuality();
			states[i] = (long) doubleDataList.get(i).getValue();
		}
		
		int sucCount = snapshot.fixSnapshots(count, ids, dateTimes, values, states, qualities, errors);
		for(int i = 0;i < errors.length ; i++){
			doubleDataList.get(i).setError(errors[i]);
		}
		
		return sucCount;
	}

	
	/**
	 * Reads coordinate snapshots as an x and a y float per id. Failures are counted and the
	 * message is built the same way as in the numeric reads.
	 */
	@Override
	public Entity<CoorData> getCoorSnapshots(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		
		Entity<CoorData> entity=new Entity<CoorData>();
		List<CoorData> list = new ArrayList<CoorData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		CoorData ie = null;
		int length = ids.length;
		Date[] datetime = new Date[length];
		float[] x = new float[length];
		float[] y = new float[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		snapshot.getCoorSnapshots(length, ids, datetime, x, y, qualities, errors);
		for (int i = 0; i < length; i++) {
			ie=new CoorData(ids[i],  datetime[i], x[i], y[i], qualities[i], errors[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	/**
	 * Nanosecond form of getCoorSnapshots(int[]). The nanosecond array is passed last and stored
	 * on each CoorData.
	 */
	@Override
	public Entity<CoorData> getCoorSnapshots_ns(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		Entity<CoorData> entity=new Entity<CoorData>();
		List<CoorData> list = new ArrayList<CoorData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		CoorData ie = null;
		int length = ids.length;
		Date[] datetime = new Date[length];
		int[] nanosecond = new int[length];
		float[] x = new float[length];
		float[] y = new float[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		snapshot.getCoorSnapshots_ns(length, ids, datetime, x, y, qualities, errors, nanosecond);
		for (int i = 0; i < length; i++) {
			ie=new CoorData(ids[i],  datetime[i], x[i], y[i], qualities[i], errors[i],nanosecond[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}

	/**
	 * Writes coordinate pairs in one call. Each item then receives its id and error code from the
	 * arrays.
	 */
	@SuppressWarnings("unused")
	@Override
	public int putCoorSnapshots(List<CoorData> coorDataList)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		int count = coorDataList.size();
		
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		float[] x = new float[count];
		float[] y = new float[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		
		for(int i = 0;i < count ; i++){
			ids[i] = coorDataList.get(i).getId();
			dateTimes[i] = coorDataList.get(i).dateTimeObj();
			x[i] = coorDataList.get(i).getX();
			y[i] = coorDataList.get(i).getY();
			qualities[i] = coorDataList.get(i).getQuality();
		}
		
		int sucCount = snapshot.putCoorSnapshots(count, ids, dateTimes, x, y, qualities, errors);
		for(int i = 0;i < errors.length ; i++){
			coorDataList.get(i).setId(ids[i]);
			coorDataList.get(i).setError(errors[i]);
		}
		
		return sucCount;
	}

	
	/**
	 * Corrects coordinate snapshots. Only the error codes come back to the items; ids are not
	 * copied.
	 */
	@SuppressWarnings("unused")
	@Override
	public int fixCoorSnapshots(List<CoorData> coorDataList)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		int count = coorDataList.size();
		
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		float[] x = new float[count];
		float[] y = new float[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		
		for(int i = 0;i < count ; i++){
			ids[i] = coorDataList.get(i).getId();
			dateTimes[i] = coorDataList.get(i).dateTimeObj();
			x[i] = coorDataList.get(i).getX();
			y[i] = coorDataList.get(i).getY();
			qualities[i] = coorDataList.get(i).getQuality();
		}
		
		int sucCount = snapshot.fixCoorSnapshots(count, ids, dateTimes, x, y, qualities, errors);
		for(int i = 0;i < errors.length ; i++){
			coorDataList.get(i).setError(errors[i]);
		}
		
		return sucCount;
	}
	
	/**
	 * Reads blob snapshots for all ids. When a snapshot carries the history marker, the blob is
	 * taken from the history store instead of the snapshot buffer.
	 */
	@Override
	public Entity<BlobData> getBlobSnapshots(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		Entity<BlobData> entity=new Entity<BlobData>();
		List<BlobData> list = new ArrayList<BlobData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		
		int length = ids.length;
		Date[] datetime = new Date[length];
		byte[][] blobs = new byte[length][] ;
		short[] lens = new short[length];
		// Each id gets its own 512-byte buffer for the delegate to fill. lens receives one length
		// per id, which is later passed to the history read.
		for(int i = 0;i < blobs.length;i++){
			blobs[i] = new byte[512];
		}
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		snapshot.getBlobSnapshots(length, ids, datetime, blobs, qualities, errors, lens);
		BlobData ie = null;
		RtdbBlobData data;
		for (int i = 0; i < length; i++) {
			ie=new BlobData();
			ie.setId(ids[i]);
			ie.setDatetime(datetime[i]);
			//首字节为空格且第二字节为0时，从历史库中取blob
			if(blobs[i][0] == ' ' && blobs[i][1] == 0){
				
				// Only a point read without error and with quality RTDB_Q_CREATED is fetched from
				// history. Any other marked point keeps no blob on its item.
				if(errors[i]==RtdbError.GoE_OK.getErrcode() && qualities[i]==RtdbQuality.RTDB_Q_CREATED.getNum()){
					
					// The history read looks for the exact snapshot time (HisMode.EXACT) and asks
					// for the length that came back in lens[i].
					data = historian.getSingleBlobValue(ids[i], datetime[i],HisMode.EXACT, lens[i]);
					ie.setBlob(data.getBlob());
				}
			}else{
				// An unmarked buffer is handed over as the delegate left it; lens[i] is not
				// applied to it here.
				ie.setBlob(blobs[i]);
			}
			// The numeric quality code is mapped to this layer's Quality enum.
			ie.setQuality(Quality.getQuality(qualities[i]));
			ie.setError(errors[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}
	/**
	 * Same as getBlobSnapshots(int[]), but it also reads nanoseconds. The history lookup is keyed
	 * by a DateTimeNS built from the date and nanosecond, so the exact-time match includes the
	 * sub-second part.
	 */
	@Override
	public Entity<BlobData> getBlobSnapshots_ns(int[] ids)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		Entity<BlobData> entity=new Entity<BlobData>();
		List<BlobData> list = new ArrayList<BlobData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		
		int length = ids.length;
		Date[] datetime = new Date[length];
		int[] nanosecond = new int[length];
		byte[][] blobs = new byte[length][] ;
		short[] lens = new short[length];
		for(int i = 0;i < blobs.length;i++){
			blobs[i] = new byte[512];
		}
		short[] qualities = new short[length];
		int[] errors = new int[length];//错误码
		snapshot.getBlobSnapshots_ns(length, ids, datetime, blobs, qualities, errors, lens, nanosecond);
		BlobData ie = null;
		RtdbBlobData data;
		for (int i = 0; i < length; i++) {
			ie=new BlobData();
			ie.setId(ids[i]);
			ie.setDatetime(datetime[i]);
			ie.setNanosecond(nanosecond[i]);
			//首字节为空格且第二字节为0时，从历史库中取blob
			if(blobs[i][0] == ' ' && blobs[i][1] == 0){
				
				if(errors[i]==RtdbError.GoE_OK.getErrcode() && qualities[i]==RtdbQuality.RTDB_Q_CREATED.getNum()){
					
					DateTimeNS timeNS=new DateTimeNS(datetime[i],nanosecond[i]);
					data = historian.getSingleBlobValue(ids[i], timeNS,HisMode.EXACT, lens[i]);
					ie.setBlob(data.getBlob());
				}
			}else{
				ie.setBlob(blobs[i]);
			}
			ie.setQuality(Quality.getQuality(qualities[i]));
			ie.setError(errors[i]);
			list.add(ie);
			if (errors[i]!=0) {
				errCount++;
				sb.append("第 ["+(i+1)+"] 个标签点id操作失败");
			}
		}
		if (errCount==0) {
			sb.append("操作成功！");
		}
		entity.setList(list);
		entity.setSucCount(length-errCount);
		entity.setRetInfo(sb);
		return entity;
	}

	/**
	 * Writes several blobs in one call. Each quality is sent as the numeric code of the item's
	 * Quality.
	 */
	@SuppressWarnings("unused")
	@Override
	public int putBlobSnapshots(List<BlobData> blobDataList)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		int count = blobDataList.size();
		
		int[] ids = new int[count];
		Object[] dateTimes = new Object[count];
		byte[][] blobs = new byte[count][];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		
		for(int i = 0;i < count;i++){
			ids[i] = blobDataList.get(i).getId();
			dateTimes[i] = blobDataList.get(i).datetimeObj();
			blobs[i] = blobDataList.get(i).getBlob();
			qualities[i] = blobDataList.get(i).getQuality().getNum();
		}
		
		int sucCount = snapshot.putBlobSnapshots(count, ids, dateTimes, blobs, qualities, errors);
		
		// Every entry gets its id, time and error copied back, so each item holds its own
		// result wherever the failures are in the list.
		for(int i = 0;i < count;i++){
			blobDataList.get(i).setId(ids[i]);
			// The class of the time object read back decides how the item's time is restored. A
			// plain Date resets nanosecond to 0, and a DateTimeNS restores both parts.
			if(dateTimes[i].getClass().equals(Date.class)){
				blobDataList.get(i).setDatetime(((Date)dateTimes[i]));
				blobDataList.get(i).setNanosecond(0);
			}else if(dateTimes[i].getClass().equals(DateTimeNS.class)){
				blobDataList.get(i).setDatetime(((DateTimeNS)dateTimes[i]).getDatetime());
				blobDataList.get(i).setNanosecond(((DateTimeNS)dateTimes[i]).getNanosecond());
			}
			blobDataList.get(i).setError(errors[i]);
		}
		return sucCount;
	}

	/**
	 * A null item returns false without contacting the server. Otherwise the boolean result of the
	 * single write is returned.
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean putBlobSnapshot(BlobData blobData)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		 if(blobData==null){
			 return false;
		 }
		 return this.snapshot.putBlobSnapshot(blobData.getId(), blobData.datetimeObj(), blobData.getBlob(), blobData.getQuality().getNum());
	}
	/**
	 * Reads one blob snapshot. A null snapshot gives null, and a marked blob on a created point is
	 * read from history.
	 */
	@Override
	public BlobData getBlobSnapshot(int id) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		BlobData data = new BlobData();
		//1 从实时库中获取快照
		RtdbBlobData blobRtdb = this.snapshot.getBlobSnapshot(id);
		if(blobRtdb==null){
			return null;
		}
		int pointId = blobRtdb.getId();
		Object time = blobRtdb.getDatetime();
		data.setId(pointId);
		data.setDatetime(time);
		
		byte[] blobs = blobRtdb.getBlob();
		//2 判断首字节是否为空格且第二字节为0
		if(blobs[0]==' ' && blobs[1]==0){
			//3 调用历史库接口取blob
			if(blobRtdb.getQuality()==RtdbQuality.RTDB_Q_CREATED){
				// No per-point length is available here, unlike in the batch read, so 2048 is
				// passed as the read length.
				RtdbBlobData blobdata = this.historian.getSingleBlobValue(pointId, time, HisMode.EXACT, (short)2048);
				data.setBlob(blobdata.getBlob());
			}
		}else{
			data.setBlob(blobs);
		}
		// The API quality enum is converted to this layer's Quality through its numeric code.
		data.setQuality(Quality.getQuality(blobRtdb.getQuality().getNum()));
		return data;
	}
	/**
	 * Nanosecond form of getBlobSnapshot(int). It needs the snapshot time to be a Date, because it
	 * is cast to build the DateTimeNS used for the exact history lookup.
	 */
	@Override
	public BlobData getBlobSnapshot_ns(int id) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {
		BlobData data = new BlobData();
		//1 从实时库中获取快照
		RtdbBlobData blobRtdb = this.snapshot.getBlobSnapshot_ns(id);
		if(blobRtdb==null){
			return null;
		}
		int pointId = blobRtdb.getId();
		Object time = blobRtdb.getDatetime();
		data.setId(pointId);
		data.setDatetime(time);
		
		DateTimeNS timeNS = new DateTimeNS((Date)time,blobRtdb.getNanosecond());
		
		byte[] blobs = blobRtdb.getBlob();
		//2 判断首字节是否为空格且第二字节为0
		if(blobs[0]==' ' && blobs[1]==0){
			//3 调用历史库接口取blob
			if(blobRtdb.getQuality()==RtdbQuality.RTDB_Q_CREATED){
				RtdbBlobData blobdata = this.historian.getSingleBlobValue(pointId, timeNS, HisMode.EXACT, (short)2048);
				data.setBlob(blobdata.getBlob());
			}
		}else{
			data.setBlob(blobs);
		}
		// The nanosecond part is set whether or not the blob came from history.
		data.setNanosecond(blobRtdb.getNanosecond());
		data.setQuality(Quality.getQuality(blobRtdb.getQuality().getNum()));
		return data;
	}
	
	/**
	 * Subscribes the callback to changes on every id. The per-id error codes go to a local array
	 * and are dropped, so the caller only gets the success count.
	 */
	@SuppressWarnings("unused")
	@Override
	public int subscribeSnapshots(int[] ids,RSDataChange callback)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		int count = ids.length;
		int[] error = new int[count];
		int sucCount = snapshot.subscribeSnapshots(count, ids, callback, error);
		return sucCount;
	}

	/**
	 * The caller supplies the errors array, which the delegate fills, so per-id results stay
	 * available. param is passed straight to the delegate.
	 */
	@SuppressWarnings("unused")
	@Override
	public int subscribeSnapshotsEx(Object param, int[] ids,
			RSDataChangeEx callback, int[] errors) throws NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		int sucCount = snapshot.subscribeSnapshotsEx(param, ids, callback, errors);
		
		return sucCount;
	}
	
	/**
	 * Ends the snapshot subscriptions by a single call on the delegate.
	 */
	@Override
	public void cancelSubscribeSnapshots() throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		snapshot.cancelSubscribeSnapshots();
		
	}

	/**
	 * Converts the API's datetime snapshot entity into DatetimeData items, appending them to the
	 * list the new Entity already holds. No success count or message is set.
	 */
	@Override
	public Entity<DatetimeData> getDateTimeSnapshots(int[] ids)
			throws InvalidParameterException, Exception {
		RtdbEntity<RtdbDatetimeData> dateTimeSnapshots = this.snapshot.getDateTimeSnapshots(ids);
		List<RtdbDatetimeData> list2 = dateTimeSnapshots.getList();
		Entity<DatetimeData> data = new Entity<DatetimeData>();
		List<DatetimeData> list = data.getList();
		for (RtdbDatetimeData reData : list2) {
			DatetimeData d = new DatetimeData();
			d.setDateTime(reData.getDate());
			d.setError(reData.getError());
			d.setId(reData.getId());
			d.setMs(reData.getMs());
			// Quality is stored on the item as the enum's numeric code.
			RtdbQuality quality =reData.getQuality();
			d.setQuality(quality.getNum());
			d.setValue(reData.getValue());
			list.add(d);
		}
		data.setList(list);
		return data;
	}

	/**
	 * Same conversion as getDateTimeSnapshots(int[]), plus the nanosecond part of each item.
	 */
	@Override
	public Entity<DatetimeData> getDateTimeSnapshots_ns(int[] ids)
			throws InvalidParameterException, Exception {
		RtdbEntity<RtdbDatetimeData> dateTimeSnapshots = this.snapshot.getDateTimeSnapshots_ns(ids);
		List<RtdbDatetimeData> list2 = dateTimeSnapshots.getList();
		Entity<DatetimeData> data = new Entity<DatetimeData>();
		List<DatetimeData> list = data.getList();
		for (RtdbDatetimeData reData : list2) {
			DatetimeData d = new DatetimeData();
			d.setDateTime(reData.getDate());
			d.setError(reData.getError());
			d.setId(reData.getId());
			d.setMs(reData.getMs());
			RtdbQuality quality =reData.getQuality();
			d.setQuality(quality.getNum());
			d.setValue(reData.getValue());
			d.setNanosecond(reData.getNanosecond());
			list.add(d);
		}
		data.setList(list);
		return data;
	}

	/**
	 * Rejects a null or empty list with InvalidParameterException. Otherwise it converts each item
	 * to the API type, writes them all in one call, and builds result items from what the API
	 * returns.
	 */
	@Override
	public Entity<DatetimeData> putDatetimeSnapshots(List<DatetimeData> list)
			throws InvalidParameterException, NoAuthorityException, Exception {
		if(list==null||list.size()==0){
			throw new InvalidParameterException();
		}
		List<RtdbDatetimeData> listRtdb  = new ArrayList<RtdbDatetimeData>(list.size());
		for(int i = 0;i < list.size();i++){
			DatetimeData date = list.get(i);
			RtdbDatetimeData rtdb = new RtdbDatetimeData();
			rtdb.setDate(date.dateTimeObj());
			rtdb.setError(date.getError());
			rtdb.setId(date.getId());
			rtdb.setMs(date.getMs());
			rtdb.setQuality(date.getQuality());
			rtdb.setValue(date.getValue());
			listRtdb.add(rtdb);
		}
		RtdbEntity<RtdbDatetimeData> putDatetimeSnapshots = this.snapshot
				.putDatetimeSnapshots(listRtdb);
		Entity<DatetimeData> results = new Entity<DatetimeData>();
		List<DatetimeData> datas =new ArrayList<DatetimeData>();
		// The result items are new objects, so the caller's list is not updated, unlike in the
		// array-based put methods.
		for (RtdbDatetimeData rtdbDatetimeData : putDatetimeSnapshots.getList()) {
			DatetimeData data = new DatetimeData();
			data.setDateTime(rtdbDatetimeData.getDate());
			data.setError(rtdbDatetimeData.getError());
			data.setId(rtdbDatetimeData.getId());
			data.setMs(rtdbDatetimeData.getMs());
			data.setValue(rtdbDatetimeData.getValue());
			datas.add(data);
			results.setList(datas);
		}
		return results;
	}
	
	/**
	 * Null or empty names give null instead of an exception. Otherwise the names are resolved to
	 * ids and the id-based read does the work.
	 */
	@Override
	public Entity<IntData> getIntSnapshots(String[] tagNames)   throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception	{
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getIntSnapshots(ids);
	}
	/**
	 * Same name handling as the integer read above, leading to the nanosecond form.
	 */
	@Override
	public Entity<IntData> getIntSnapshots_ns(String[] tagNames)  throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getIntSnapshots_ns(ids);
	}

	/**
	 * Resolves the names and then reads doubles by id. Null or empty input gives null.
	 */
	@Override
	public Entity<DoubleData> getDoubleSnapshots(String[] tagNames)  throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getDoubleSnapshots(ids);
	}
	/**
	 * Resolves the names and then calls the nanosecond double read by id.
	 */
	@Override
	public Entity<DoubleData> getDoubleSnapshots_ns(String[] tagNames)  throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getDoubleSnapshots_ns(ids);
	}
	/**
	 * Resolves the names and then reads coordinates by id.
	 */
	@Override
	public Entity<CoorData> getCoorSnapshots(String[] tagNames)  throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getCoorSnapshots(ids);
	}
	
	/**
	 * Resolves the names and then calls the nanosecond coordinate read by id.
	 */
	@Override
	public Entity<CoorData> getCoorSnapshots_ns(String[] tagNames)  throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getCoorSnapshots_ns(ids);
	}

	/**
	 * A single name goes through the batch lookup. Only a positive id leads to a read; any other
	 * id gives null.
	 */
	@Override
	public BlobData getBlobSnapshot(String tagName) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception{
		if(tagName==null||tagName.isEmpty()){
			return null;
		}
		
		int[] ids=getIdsByTagNames(new String []{tagName});
		if(ids[0]>0){
			return getBlobSnapshot(ids[0]);
		}
		
		return null;
		
	}
	
	/**
	 * Same positive-id check as getBlobSnapshot(String), leading to the nanosecond read.
	 */
	@Override
	public BlobData getBlobSnapshot_ns(String tagName) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception{
		if(tagName==null||tagName.isEmpty()){
			return null;
		}
		
		int[] ids=getIdsByTagNames(new String []{tagName});
		if(ids[0]>0){
			return getBlobSnapshot_ns(ids[0]);
		}
		
		return null;
		
	}

	/**
	 * Resolves the names, then reads the blobs by id with the same history fallback.
	 */
	@Override
	public Entity<BlobData> getBlobSnapshots(String[] tagNames) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getBlobSnapshots(ids);
	}
	/**
	 * Resolves the names, then calls the nanosecond blob read by id.
	 */
	@Override
	public Entity<BlobData> getBlobSnapshots_ns(String[] tagNames) throws InvalidParameterException, NoAuthorityException,
	IOException, EncodePacketErrorException, ParseException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getBlobSnapshots_ns(ids);
	}
	

	
	/**
	 * With no names given this returns 0 rather than null, which matches the int return of the
	 * id-based form.
	 */
	@Override
	public int subscribeSnapshots(String[] tagNames,RSDataChange callback)throws InvalidParameterException, NoAuthorityException,
	ParseException, IOException, EncodePacketErrorException, Exception {
		if(tagNames==null||tagNames.length==0){
			return 0;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return subscribeSnapshots(ids, callback);
	}
	/**
	 * Resolves the names, then reads datetime snapshots by id.
	 */
	@Override
	public Entity<DatetimeData> getDateTimeSnapshots(String[] tagNames)
			throws InvalidParameterException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getDateTimeSnapshots(ids);
	}
	/**
	 * Resolves the names, then calls the nanosecond datetime read by id.
	 */
	@Override
	public Entity<DatetimeData> getDateTimeSnapshots_ns(String[] tagNames)
			throws InvalidParameterException, Exception {
		if(tagNames==null||tagNames.length==0){
			return null;
		}
		int[] ids=getIdsByTagNames(tagNames);
		return getDateTimeSnapshots_ns(ids);
	}
	/**
	 * Resolves names to ids with one findPoints call. The type, class and millisecond arrays are
	 * outputs that call needs but are discarded, and ids keeps the order of the input names.
	 */
	private int[] getIdsByTagNames(String[] tableTags) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		int count = tableTags.length;
		
		int[] ids = new int[count];
		RtdbType[] types = new RtdbType[count];
		RTDBClass[] classof = new RTDBClass[count];
		boolean[] useMs = new boolean[count];
		base.findPoints(count, tableTags, ids, types, classof, useMs);
		return ids;
	}
	
	/**
	 * Reads one named-type snapshot of the given length. A null result from the API gives null;
	 * otherwise the fields are copied and the time is cast to Date.
	 */
	@Override
	public NamedTypeData getNamedTypeSnapshot(int id,int length) throws InvalidParameterException, NoAuthorityException, Exception {
		
		RtdbNamedTypeData namedType = this.snapshot.getNamedTypeSnapshot(id, length);
		NamedTypeData result =null;
		if(namedType==null){
			return result;
		}
		result = new NamedTypeData(namedType.getId(), namedType.getValue(),
				(Date)namedType.getDatetime(), namedType.getMs(), namedType.getLen(), namedType.getQuality());
		return result;
	}

	/**
	 * The time object is passed on uncast, together with its nanosecond part.
	 */
	@Override
	public NamedTypeData getNamedTypeSnapshot_ns(int id, int length) throws InvalidParameterException, NoAuthorityException, Exception {
		
		RtdbNamedTypeData namedType = this.snapshot.getNamedTypeSnapshot_ns(id, length);
		NamedTypeData result =null;
		if(namedType==null){
			return result;
		}
		result = new NamedTypeData(namedType.getId(), namedType.getValue(),
				namedType.getDatetime(), namedType.getMs(), namedType.getLen(), namedType.getQuality(),namedType.getNanosecond());
		return result;
	}
	
	/**
	 * A null entity from the API gives null. The success count is used only as the list's initial
	 * capacity; every returned entry is converted.
	 */
	@Override
	public Entity<NamedTypeData> getNamedTypeSnapshots(int[] ids,
			short[] lengths) throws InvalidParameterException, NoAuthorityException, Exception {
				
				RtdbEntity<RtdbNamedTypeData> entity = this.snapshot.getNamedTypeSnapshots(ids, lengths);
				Entity<NamedTypeData> result = null;
				if(entity==null){
					return result;
				}
				result = new Entity<NamedTypeData>();
				List<RtdbNamedTypeData> listRtdb = entity.getList();
				List<NamedTypeData> listData = new ArrayList<NamedTypeData>(entity.getSucCount());
				for(int i = 0;i < listRtdb.size();i++){
					RtdbNamedTypeData rtdb = listRtdb.get(i);
					NamedTypeData date = new NamedTypeData(rtdb.getId(), rtdb.getValue(),
							(Date)rtdb.getDatetime(), rtdb.getMs(), rtdb.getLen(), rtdb.getQuality());
					listData.add(date);
				}
				result.setSucCount(entity.getSucCount());
				result.setList(listData);
				return result;
			}

	/**
	 * Nanosecond form of getNamedTypeSnapshots. Times are passed on uncast and the nanosecond part
	 * is added.
	 */
	@Override
	public Entity<NamedTypeData> getNamedTypeSnapshots_ns(  int[] ids,   short[] lengths)   throws InvalidParameterException, NoAuthorityException, Exception    {
		
		RtdbEntity<RtdbNamedTypeData> entity = this.snapshot.getNamedTypeSnapshots_ns(ids, lengths);
		Entity<NamedTypeData> result =null;
		if(entity==null){
			return result;
		}
		result = new Entity<NamedTypeData>();
		List<RtdbNamedTypeData> listRtdb = entity.getList();
		List<NamedTypeData> listData = new ArrayList<NamedTypeData>(entity.getSucCount());
		for(int i = 0;i < listRtdb.size();i++){
			RtdbNamedTypeData rtdb = listRtdb.get(i);
			NamedTypeData date = new NamedTypeData(rtdb.getId(), rtdb.getValue(),
					rtdb.getDatetime(), rtdb.getMs(), rtdb.getLen(), rtdb.getQuality(),rtdb.getNanosecond());
			listData.add(date);
		}
		result.setSucCount(entity.getSucCount());
		result.setList(listData);
		return result;
	}

	/**
	 * Unlike putBlobSnapshot, a null item throws InvalidParameterException instead of returning
	 * false.
	 */
	@Override
	public boolean putNamedTypeSnapshot(NamedTypeData named) throws NoAuthorityException, Exception {
		if(named==null){
			throw new InvalidParameterException();
		}
		RtdbNamedTypeData  model=new RtdbNamedTypeData(named.getId(), named.getValue(), named.datetimeObj(), named.getMs(), named.getLen(), named.getQuality());
		return this.snapshot.putNamedTypeSnapshot(model);
	}

	/**
	 * A null or empty list is rejected. A null result from the API gives null; otherwise each
	 * returned entry is rebuilt with its error code, and the success count is copied.
	 */
	@Override
	public Entity<NamedTypeData> putNamedTypeSnapshots(List<NamedTypeData> list)
			throws InvalidParameterException, NoAuthorityException, Exception {
		if(list==null||list.size()==0){
			throw new InvalidParameterException();
		}
		List<RtdbNamedTypeData> listRtdb  = new ArrayList<RtdbNamedTypeData>(list.size());
		for(int i = 0;i < list.size();i++){
			NamedTypeData data = list.get(i);
			RtdbNamedTypeData rtdb = new RtdbNamedTypeData(data.getId(), data.getValue(),
					data.datetimeObj(), data.getMs(), data.getLen(),data.getQuality());
			listRtdb.add(rtdb);
		}
		
		RtdbEntity<RtdbNamedTypeData> entity = this.snapshot.putNamedTypeSnapshots(listRtdb);
		Entity<NamedTypeData> result =null;
		if(entity==null){
			return result;
		}
		result = new Entity<NamedTypeData>();
		listRtdb = entity.getList();
		// The parameter is reassigned to a fresh list, so the caller's items are not updated.
		list = new ArrayList<NamedTypeData>(listRtdb.size());
		for(int i = 0;i < listRtdb.size();i++){
			RtdbNamedTypeData rtdb = listRtdb.get(i);
			NamedTypeData date = new NamedTypeData(rtdb.getId(), rtdb.getValue(),
					(Date)rtdb.getDatetime(), rtdb.getMs(), rtdb.getLen(), rtdb.getQuality());
			date.setError(rtdb.getError());
			list.add(date);
		}
		result.setSucCount(entity.getSucCount());
		result.setList(list);
		return result;
	}
	
	/**
	 * An empty id array is rejected before any call is made. The returned int array comes straight
	 * from the delegate.
	 */
	@Override
	public int[] flushCachedValues(int[] ids) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if(0==ids.length){
			throw new InvalidParameterException();
		}
		return this.snapshot.flushCachedValues(ids);
	}
	/**
	 * Passes straight through to the delegate's getSnapshot with no conversion.
	 */
	@Override
	public List<ValueData> getSnapshots(int[] ids) throws InvalidParameterException,
			NoAuthorityException, Exception {
		return this.snapshot.getSnapshot(ids);
	}

	/**
	 * Passes straight through to the delegate's nanosecond snapshot read.
	 */
	@Override
	public List<ValueData> getSnapshots_ns(int[] ids)  throws InvalidParameterException, 
			NoAuthorityException, Exception {
		return this.snapshot.getSnapshot_ns(ids);
	}

}
