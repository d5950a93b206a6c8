/*
 * Adapts a historian client to the service-level Historian interface. Reads are forwarded to gh,
 * and the client's raw records (RtdbData and the Golden* types) are copied into the service's
 * model objects such as IntData, DoubleData, CoorData, BlobData and SummaryEntity. Writes go the
 * other way: model objects are turned into client records before the put call. Overloads that take
 * a tag name first turn it into a point id through bs in getIdsByTagNames and then call the
 * id-based overload. Both clients are built over the one ServerImpl passed to the constructor, and
 * close shuts that server.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenBaseImpl;
import com.lorrilio.api.impl.GoldenHistorianImpl;
import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IHistorian;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenCoorData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.GoldenSummaryData;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.Quality;
import com.fenmevex.enums.RtdbHisMode;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.model.StringData;
import com.fenmevex.model.SummaryEntity;
import com.fenmevex.service.inter.Historian;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Delegating implementation whose only state is the server and the two clients set in the
 * constructor; no method here caches results between calls.
 */
public class HistorianImpl implements Historian{

	/**
	 * Kept only so that close can shut it; the two clients below are constructed from this same
	 * object.
	 */
	private ServerImpl server;
	/**
	 * Historian client that carries out the archive reads, writes, counts, flushes and removals
	 * this class exposes.
	 */
	private IHistorian gh;
	/**
	 * Base client used only by getIdsByTagNames to look up point ids for tag names.
	 */
	private IBase bs;
	/**
	 * Both clients receive the same server object. Any exception thrown while building them
	 * propagates out of the constructor, so no half-built instance is returned.
	 */
	public HistorianImpl(ServerImpl server) throws UnknownHostException, IOException, Exception {
		this.server = server;
		this.gh = new GoldenHistorianImpl(server);
		this.bs = new GoldenBaseImpl(server);
	}
	
	
	
	/**
	 * Only the server is closed here. gh and bs were built over it and are not closed separately.
	 */
	@Override
	public void close()throws IOException,InterruptedException{
		this.server.close();
	}

	/**
	 * Plain pass-through to the client. The tag-name overload further down resolves a name to an
	 * id and then calls this method.
	 */
	@Override
	public int getArchivedValuesCount(int id, Date startTime, Date endTime)
			throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception {
		return gh.getArchivedValuesCount(id, startTime, endTime);
	}

	/**
	 * Reads archived values of point id between startTime and endTime as RTDB_INT32 and copies
	 * each record into an IntData, keeping the client's order. count is both the limit sent to the
	 * client and the list's initial capacity, so a negative count throws IllegalArgumentException
	 * before the server is contacted.
	 */
	@Override
	public List<IntData> getIntArchivedValues(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);

		// The loop below casts each value with (long), which unboxes through Long. A record whose
		// value is null or another boxed type therefore fails with an exception instead of being
		// converted.
		RtdbData[] data = gh.getArchivedValues(id, count, RtdbType.RTDB_INT32, startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			// Unlike most sibling readers, this one takes the id from each returned record rather
			// than from the argument.
			intData.setId(data[i].getId());
			intData.setValue((long)data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Same flow as the int reader, but the values are requested as RTDB_REAL64 and cast to Double.
	 * Each DoubleData gets the argument id, and a value that is not a boxed Double throws
	 * ClassCastException.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValues(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getArchivedValues(id, count, RtdbType.RTDB_REAL64, startTime, endTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Reads archived coordinate records for one point. Their x and y are copied directly, and the
	 * date comes from each record, so the output has one CoorData per returned record.
	 */
	@Override
	public List<CoorData> getCoorArchivedValues(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<CoorData> list = new ArrayList<CoorData>(count);
		GoldenCoorData[] data = gh.getArchivedCoorValues(id, count, startTime, endTime);
		CoorData coorData = null;
		for (int i = 0; i < data.length; i++) {
			coorData = new CoorData();
			coorData.setId(id);
			coorData.setX(data[i].getX());
			coorData.setY(data[i].getY());
			coorData.setDateTime(data[i].getDate());
			// CoorData stores quality as the numeric code of the client's quality object, not as
			// the object itself.
			coorData.setQuality(data[i].getQuality().getNum());
			list.add(coorData);
		}
		return list;
	}

	/**
	 * Reads one historical value of point id at dateTime as RTDB_INT32, using the given mode to
	 * choose which stored value answers that time.
	 */
	@Override
	public IntData getIntSingleValue(int id, Date dateTime, RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		// RtdbHisMode is mapped to the client's HisMode through its numeric code, so the two enums
		// must keep matching numbers. A code that HisMode.parse cannot match fails here.
		RtdbData data = gh.getSingleValue(id, RtdbType.RTDB_INT32, dateTime, HisMode.parse(rtdbHisMode.getNum()));
		// The IntData constructor receives the date, value, quality and error but no id. The value
		// is unboxed as a Long, as in the list readers.
		return new IntData(data.getDate(), (long)data.getValue(), data.getQuality(), data.getError());
	}

	/**
	 * Single-value read as RTDB_REAL64. Unlike the int variant, this fills the DoubleData through
	 * setters and includes both the argument id and the client's error code.
	 */
	@Override
	public DoubleData getFloatSingleValue(int id, Date dateTime, RtdbHisMode rtdbHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		RtdbData data = gh.getSingleValue(id, RtdbType.RTDB_REAL64, dateTime, HisMode.parse(rtdbHisMode.getNum()));
		DoubleData doubleData = new DoubleData();
		doubleData.setDateTime(data.getDate());
		doubleData.setId(id);
		doubleData.setQuality(data.getQuality());
		doubleData.setError(data.getError());
		doubleData.setValue((Double)data.getValue());

		return doubleData;
	}

	/**
	 * Reads one blob value at dateTime with the mapped mode. The short literal is passed straight
	 * to the client, and the returned length and bytes are copied unchanged.
	 */
	@Override
	public BlobData getBlobSingleValue(int id, Date dateTime, RtdbHisMode rtdbHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenBlobData data = gh.getSingleBlobValue(id, dateTime, HisMode.parse(rtdbHisMode.getNum()),
				(short) 4096);
		BlobData blobData = new BlobData();
		blobData.setId(id);
		blobData.setLen(data.getLen());
		blobData.setBlob(data.getBlob());
		blobData.setDatetime(data.getDatetime());
		// The client's quality object is turned back into the service Quality enum through its
		// numeric code, so both must share the same codes.
		blobData.setQuality(Quality.getQuality(data.getQuality().getNum()));
		return blobData;
	}

	/**
	 * Fetches the next count values of an already started batch read as RTDB_INT64. This list is
	 * not pre-sized, so a negative count reaches the client instead of failing in ArrayList.
	 */
	@Override
	public List<IntData> getIntNextArchivedValues(int id, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>();
		RtdbData[] data = gh.getNextArchivedValues(id, count, RtdbType.RTDB_INT64);
		IntData intData = null;
		for (RtdbData rtdbData : data) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)rtdbData.getValue());
			intData.setDateTime(rtdbData.getDate());
			intData.setQuality(rtdbData.getQuality());
			list.add(intData);
		}

		return list;
	}

	/**
	 * Starts the client's batch read for point id between the two dates and returns its result.
	 * The id, count and date-range overload of getIntNextArchivedValues at the end of the class
	 * calls this on the client before fetching values.
	 */
	@Override
	public int getArchivedValuesInBatch(int id, Date datetime1, Date datetime2)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return gh.getArchivedValuesInBatch(id, datetime1, datetime2);
	}

	/**
	 * Returns the client's list as it is, with no copying, so the caller receives the client's own
	 * RtdbData objects.
	 */
	@Override
	public List<RtdbData> getNextArchivedValues(int id, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return gh.getNextArchivedValues(id, count);
	}

	/**
	 * Float counterpart of the next-values reader. It requests RTDB_REAL64, pre-sizes the list
	 * with count and casts each value to Double.
	 */
	@Override
	public List<DoubleData> getFloatNextArchivedValues(int id, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		RtdbData[] data = gh.getNextArchivedValues(id, count, RtdbType.RTDB_REAL64);
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		DoubleData doubleData = null;
		for (RtdbData rtdbData : data) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)rtdbData.getValue());
			doubleData.setDateTime(rtdbData.getDate());
			doubleData.setQuality(rtdbData.getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Reads the values of point id at each of the given times as RTDB_INT64. count is sent to the
	 * client together with datetimes, and it also sizes the result list.
	 */
	@Override
	public List<IntData> getIntTimedValues(int id, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getTimedValues(id, RtdbType.RTDB_INT64, count, datetimes);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			Object value = data[i].getValue();
			// The raw value is cast to Double before being stored, so this method needs the client
			// to hand back boxed Doubles. Any other type throws ClassCastException.
			intData.setValue((Double)value);
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Float counterpart of the timed reader, requesting RTDB_REAL64. count and datetimes go to the
	 * client unchanged.
	 */
	@Override
	public List<DoubleData> getFloatTimedValues(int id, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getTimedValues(id, RtdbType.RTDB_REAL64, count, datetimes);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * count is taken from the array itself, so callers cannot pass a mismatched count. A null
	 * array throws NullPointerException here, before any call to the server.
	 */
	@Override
	public RtdbData[] getTimedValues(int id, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		int count = datetimes.length;
		return gh.getTimedValues(id, count, datetimes);
	}

	/**
	 * Only datetimes is sent to the client. count does no more than size the list.
	 */
	@Override
	public List<CoorData> getCoorTimedValues(int id, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<CoorData> list = new ArrayList<CoorData>(count);
		GoldenCoorData[] data = gh.getTimedCoorValues(id, datetimes);
		CoorData coorData = null;
		for (int i = 0; i < data.length; i++) {
			coorData = new CoorData();
			coorData.setId(id);
			coorData.setX(data[i].getX());
			coorData.setY(data[i].getY());
			// The date comes from the requested time rather than from the record. datetimes must
			// therefore hold at least as many entries as the client returns, or the loop throws
			// ArrayIndexOutOfBoundsException.
			coorData.setDateTime(datetimes[i]);
			coorData.setQuality(data[i].getQuality().getNum());
			list.add(coorData);
		}
		return list;
	}

	/**
	 * Single coordinate read at dateTime. The RtdbHisMode code is mapped to HisMode in the same
	 * way as in the scalar single-value readers.
	 */
	@Override
	public CoorData getCoorSingleValue(int id, Date dateTime, RtdbHisMode rtdbHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenCoorData data = gh.getSingleCoorValue(id, dateTime, HisMode.parse(rtdbHisMode.getNum()));
		CoorData coorData = new CoorData();
		coorData.setId(id);
		coorData.setX(data.getX());
		coorData.setY(data.getY());
		coorData.setDateTime(data.getDate());
		coorData.setQuality(data.getQuality().getNum());
		return coorData;
	}

	/**
	 * Interpolated int values over startTime..endTime. count is passed to the client as the number
	 * of points wanted and also sizes the list, and each value must unbox as a Long.
	 */
	@Override
	public List<IntData> getIntInterpoValues(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getInterpoValues(id, RtdbType.RTDB_INT32, count, startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Float counterpart of the interpolation read, using RTDB_REAL64 and Double casts.
	 */
	@Override
	public List<DoubleData> getFloatInterpoValues(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getInterpoValues(id, RtdbType.RTDB_REAL64, count, startTime, endTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Reads count int values spaced interval apart, starting from dateTime. The client receives
	 * interval unchanged, so its unit is whatever the client expects.
	 */
	@Override
	public List<IntData> getIntIntervalValues(int id, long interval, int count, Date dateTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getIntervalValues(id, RtdbType.RTDB_INT32, interval, count, dateTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Float counterpart of the interval read, using RTDB_REAL64. Each output record carries the
	 * argument id.
	 */
	@Override
	public List<DoubleData> getFloatIntervalValues(int id, long interval, int count, Date dateTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getIntervalValues(id, RtdbType.RTDB_REAL64, interval, count, dateTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Copies a summary of point id over the range, including the sample count. getNumberSummary
	 * below does the same but leaves the count unset.
	 */
	@Override
	public SummaryEntity getNumberSummaryEx(int id, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		GoldenSummaryData data = gh.getSummary(id, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		se.setCount(data.getCount());
		return se;
	}

	/**
	 * Same client call as the Ex variant. The only difference is that setCount is not called, so
	 * the SummaryEntity count stays at its default.
	 */
	@Override
	public SummaryEntity getNumberSummary(int id, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		GoldenSummaryData data = gh.getSummary(id, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		return se;
	}

	/**
	 * Requests count summaries, each spanning interval, over startTime..endTime. Each
	 * GoldenSummaryData becomes a SummaryEntity with the per-batch error codes but without a
	 * sample count.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryInBatches(int id, int count,
			long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		List<SummaryEntity> list = new ArrayList<SummaryEntity>(count);
		GoldenSummaryData[] data = gh.getSummaryInBatches(id, count, interval, startTime, endTime);
		SummaryEntity se = null;
		for (int i = 0; i < data.length; i++) {
			se = new SummaryEntity();
			se.setMaxValueTime(data[i].getMaxValueTime());
			se.setMinValueTime(data[i].getMinValueTime());
			se.setMaxValue(data[i].getMaxValue());
			se.setMinValue(data[i].getMinValue());
			se.setTotalValue(data[i].getTotalValue());
			se.setCalcAvg(data[i].getCalcAvg());
			se.setPowerAvg(data[i].getPowerAvg());
			// The batch errors are carried across so callers can tell which interval failed.
			se.setErrors(data[i].getErrors());
			list.add(se);
		}
		return list;
	}

	/**
	 * Reads plot-ready int values over the range, using interval and count as the client defines
	 * them. The list is pre-sized with count, so a negative count throws IllegalArgumentException.
	 */
	@Override
	public List<IntData> getIntPlotValues(int id, int interval, int count, Date startTime, Date endTime)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getPlotValues(id, RtdbType.RTDB_INT32, interval, count, startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Float plot read. Unlike the int variant, this list is not pre-sized, so a negative count is
	 * not rejected here.
	 */
	@Override
	public List<DoubleData> getFloatPlotValues(int id, int interval, int count, Date startTime, Date endTime)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>();
		RtdbData[] data = gh.getPlotValues(id, RtdbType.RTDB_REAL64, interval, count, startTime, endTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Returns the client's RtdbData array unchanged, with no type argument.
	 */
	@Override
	public RtdbData[] getPlotValues(int id, int interval, int count, Date startTime, Date endTime)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		return gh.getPlotValues(id, interval, count, startTime, endTime);
	}

	/**
	 * Reads one value per point, each at its own time, as RTDB_INT32. ids and dateTimes are paired
	 * by index, so dateTimes must be at least as long as ids. For example, ids {5, 7} with times
	 * {t1, t2} asks for point 5 at t1 and point 7 at t2, and the result keeps that order.
	 */
	@Override
	public List<IntData> getIntCrossSectionValues(int[] ids, Date[] dateTimes, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<IntData> list = new ArrayList<>(ids.length);
		RtdbData[] dataArr = new RtdbData[ids.length];
		// Builds one request record per id that carries only the id and its time; the client is
		// expected to fill in the value, quality and error.
		for (int i = 0; i < ids.length; i++) {
			RtdbData data = new RtdbData();
			data.setId(ids[i]);
			data.setDate(dateTimes[i]);
			dataArr[i] = data;
		}
		// The client's return value is ignored. The results are read back from dataArr below, so
		// this method relies on the client filling each request record in place.
		gh.getCrossSectionValues(dataArr, HisMode.parse(mode.getNum()), RtdbType.RTDB_INT32);
		IntData intData = null;
		for (int i = 0; i < dataArr.length; i++) {
			intData = new IntData();
			// Here the id comes from the input array at the same index, not from the filled
			// record.
			intData.setId(ids[i]);
			intData.setValue((long)dataArr[i].getValue());
			intData.setDateTime(dataArr[i].getDate());
			intData.setQuality(dataArr[i].getQuality());
			intData.setError(dataArr[i].getError());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Cross-section with one shared time: every id is read at dateTime, and count is taken from
	 * ids.length.
	 */
	@Override
	public List<RtdbData> getCrossSectionValues(int[] ids, Date dateTime, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		int count = ids.length;
		return gh.getCrossSectionValues(ids, HisMode.parse(mode.getNum()), count, dateTime);
	}

	/**
	 * Float counterpart of the paired cross-section read. It uses RTDB_REAL64 and fills dataArr in
	 * place, in the same way as the int version.
	 */
	@Override
	public List<DoubleData> getFloatCrossSectionValues(int[] ids, Date[] dateTimes, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<DoubleData> list = new ArrayList<>(ids.length);
		RtdbData[] dataArr = new RtdbData[ids.length];
		for (int i = 0; i < ids.length; i++) {
			RtdbData data = new RtdbData();
			data.setId(ids[i]);
			data.setDate(dateTimes[i]);
			dataArr[i] = data;
		}
		gh.getCrossSectionValues(dataArr, HisMode.parse(mode.getNum()), RtdbType.RTDB_REAL64);
		DoubleData doubleData = null;
		for (int i = 0; i < dataArr.length; i++) {
			doubleData = new DoubleData();
			// The id is read back from the filled record here, whereas the int version copies
			// ids[i].
			doubleData.setId(dataArr[i].getId());
			doubleData.setValue((Double)dataArr[i].getValue());
			doubleData.setDateTime(dataArr[i].getDate());
			doubleData.setQuality(dataArr[i].getQuality());
			doubleData.setError(dataArr[i].getError());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Archived int values of point id over the range, limited by count and passed through the
	 * client's filter expression, which is sent as text unchanged. Each record's error code is
	 * copied too.
	 */
	@Override
	public List<IntData> getArchivedIntValuesFilt(int id, String filter, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getArchivedValuesFilt(id, RtdbType.RTDB_INT32, filter, count, startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			intData.setError(data[i].getError());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Untyped filtered read, returning the client's list directly.
	 */
	@Override
	public List<RtdbData> getArchivedValuesFilt(int id, String filter, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return gh.getArchivedValuesFilt(id, filter, count, startTime, endTime);
	}

	/**
	 * Float filtered read. Unlike the int variant, the per-record error code is not copied.
	 */
	@Override
	public List<DoubleData> getFloatArchivedValuesFilt(int id, String filter, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getArchivedValuesFilt(id, RtdbType.RTDB_REAL64, filter, count, startTime, endTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Filtered summary including the sample count. getNumberSummaryFit is the same call without
	 * the count.
	 */
	@Override
	public SummaryEntity getNumberSummaryFitEx(int id, String filter, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		GoldenSummaryData data = gh.getSummaryFilt(id, filter, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		se.setCount(data.getCount());
		return se;
	}

	/**
	 * Same filtered summary as the Ex variant, with setCount not called.
	 */
	@Override
	public SummaryEntity getNumberSummaryFit(int id, String filter, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		GoldenSummaryData data = gh.getSummaryFilt(id, filter, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		return se;
	}

	/**
	 * Filtered batch summaries. Unlike getNumberSummaryInBatches, neither the error codes nor the
	 * counts are copied into the entities.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryFiltInBatches(int id, String filter, int count,
			long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		List<SummaryEntity> list = new ArrayList<SummaryEntity>(count);
		GoldenSummaryData[] data = gh.getSummaryFiltInBatches(id, filter, count, interval, startTime, endTime);
		SummaryEntity se = null;
		for (int i = 0; i < data.length; i++) {
			se = new SummaryEntity();
			se.setMaxValueTime(data[i].getMaxValueTime());
			se.setMinValueTime(data[i].getMinValueTime());
			se.setMaxValue(data[i].getMaxValue());
			se.setMinValue(data[i].getMinValue());
			se.setTotalValue(data[i].getTotalValue());
			se.setCalcAvg(data[i].getCalcAvg());
			se.setPowerAvg(data[i].getPowerAvg());
			list.add(se);
		}
		return list;
	}

	/**
	 * Writes one int value, including its state, as RTDB_INT32. The method reports success only
	 * when the client says exactly one value was stored.
	 */
	@Override
	public boolean putIntSingleValue(IntData intData) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		RtdbData data = new RtdbData();
		data.setId(intData.getId());
		data.setValue(intData.getValue());
		data.setDate(intData.getDateTime());
		data.setQuality(intData.getQuality());
		data.setState(intData.getState());

		// Any count other than 1, including 0 or a larger number, is treated as failure.
		int count = gh.putSingleValue(data, RtdbType.RTDB_INT32);
		if (count == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Pass-through that returns the client's count for the coordinate write.
	 */
	@Override
	public int putSingleCoorValue(GoldenCoorData goldenCoorData) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		return gh.putSingleCoorValue(goldenCoorData);
	}

	/**
	 * Pass-through that returns the client's count for the blob write.
	 */
	@Override
	public int putSingleBlobValue(GoldenBlobData goldenGoldenBlobData) throws ParseException,
			InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return gh.putSingleBlobValue(goldenGoldenBlobData);
	}

	/**
	 * Writes one float value as RTDB_REAL64. The state field is not copied, unlike the int writer,
	 * and success again means a result of exactly 1.
	 */
	@Override
	public boolean putFloatSingleValue(DoubleData doubleData)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		RtdbData data = new RtdbData();
		data.setId(doubleData.getId());
		data.setValue(doubleData.getValue());
		data.setDate(doubleData.getDateTime());
		short quality = doubleData.getQuality();
		data.setQuality(quality);
		int result = gh.putSingleValue(data, RtdbType.RTDB_REAL64);
		return result == 1;
	}

	/**
	 * Reads archived int values going backward through startTime..endTime as RTDB_INT32.
	 * Conversion and id handling match the forward reader, except that the id comes from the
	 * argument.
	 */
	@Override
	public List<IntData> getIntArchivedValuesBackward(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException,
			       NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> entitys = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getArchivedValuesBackward(id, count, RtdbType.RTDB_INT32, startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality());
			entitys.add(intData);
		}

		return entitys;
	}

	/**
	 * Backward float read. It requests RTDB_REAL32 but still casts each value to Double, so the
	 * client must return boxed Doubles for that type.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValuesBackward(int id, int count, Date startTime,
			Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getArchivedValuesBackward(id, count, RtdbType.RTDB_REAL32, startTime, endTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Backward coordinate read. The fields are copied in the same way as in the forward coordinate
	 * reader.
	 */
	@Override
	public List<CoorData> getCoorArchivedValuesBackward(int id, int count, Date startTime,
			Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<CoorData> list = new ArrayList<CoorData>(count);
		GoldenCoorData[] data = gh.getArchivedCoorValuesBackward(id, count, startTime, endTime);
		CoorData coorData = null;
		for (int i = 0; i < data.length; i++) {
			coorData = new CoorData();
			coorData.setId(id);
			coorData.setX(data[i].getX());
			coorData.setY(data[i].getY());
			coorData.setDateTime(data[i].getDate());
			coorData.setQuality(data[i].getQuality().getNum());
			list.add(coorData);
		}

		return list;
	}

	/**
	 * Batch write of raw records. The number the client reports is returned without further
	 * checks.
	 */
	@Override
	public int putArchivedValues(RtdbData[] rtdbDatas) throws UnknownHostException, IOException,
			DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException,
			EncodePacketErrorException, Exception {
		int count = gh.putArchivedValues(rtdbDatas);
		return count;
	}

	/**
	 * Batch coordinate write, passed straight through.
	 */
	@Override
	public int putArchivedCoorValues(GoldenCoorData[] goldenCoordatas) throws ParseException,
			InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		return gh.putArchivedCoorValues(goldenCoordatas);
	}

	/**
	 * Asks the client to flush the archived values of point id and returns its result.
	 */
	@Override
	public int flushArchivedValues(int id) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		return gh.flushArchivedValues(id);
	}

	/**
	 * Returns copies of the client's records rather than the originals. Only id, quality, value,
	 * state and date are copied, so fields such as error keep the new object's defaults.
	 */
	@Override
	public List<RtdbData> getArchivedValues(int id, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<RtdbData> archivedValues = gh.getArchivedValues(id, count, startTime, endTime);
		// This list is not pre-sized, unlike most of the readers here.
		List<RtdbData> list = new ArrayList<>();
		for (RtdbData hisVal : archivedValues) {
			RtdbData is = new RtdbData();
			is.setId(hisVal.getId());
			is.setQuality(hisVal.getQuality());
			is.setValue(hisVal.getValue());
			is.setState(hisVal.getState());
			is.setDate(hisVal.getDate());
			list.add(is);
		}
		return list;
	}

	/**
	 * Reads up to count blob values into parallel arrays that the client fills. Only the first
	 * resultCount entries are read. When nothing is found the result is null rather than an empty
	 * list, and a negative count throws NegativeArraySizeException when the arrays are created.
	 */
	@Override
	public List<BlobData> getArchivedBlobValues(int id, int count, Date startTime, Date endTime) throws Exception {
		// The four arrays are filled by the client by index. Entry i of each array describes the
		// same stored blob.
		byte[][] blobs = new byte[count][];
		short[] lens = new short[count];
		short[] qualities = new short[count];
		Date[] dateTimes = new Date[count];
		int resultCount = gh.getArchivedBlobValues(id, count, startTime, endTime, blobs, dateTimes, lens, qualities);
		List<BlobData> newDatas = null;
		// For example, count 10 with resultCount 3 produces a list of three BlobData, and the last
		// seven array slots are ignored.
		if (resultCount > 0) {
			newDatas = new ArrayList<>(count);
			BlobData newData = null;
			for (int i = 0; i < resultCount; i++) {
				newData = new BlobData();
				newData.setId(id);
				newData.setBlob(blobs[i]);
				newData.setDatetime(dateTimes[i]);
				newData.setLen(lens[i]);
				newData.setQuality(Quality.getQuality(qualities[i]));
				newDatas.add(newData);
			}
		}
		return newDatas;
	}

	/**
	 * Splits the list into the parallel arrays the client expects, writes them, and then copies
	 * each element's error code and id back into the caller's BlobData objects. An empty list
	 * still calls the client with zero-length arrays.
	 */
	@Override
	public int putArchivedBlobValues(List<BlobData> blobDataList)
			throws InvalidParameterException, NoAuthorityException, RuntimeException, Exception {
		int count = blobDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		byte[][] blobs = new byte[count][];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		// Every element must have a non-null quality, because getNum is called on it. Otherwise a
		// NullPointerException is thrown before anything is written.
		for (int i = 0; i < count; i++) {
			ids[i] = blobDataList.get(i).getId();
			dateTimes[i] = blobDataList.get(i).getDatetime();
			blobs[i] = blobDataList.get(i).getBlob();
			qualities[i] = blobDataList.get(i).getQuality().getNum();
		}
		// errors is filled by the client, and ids may be rewritten by it. Both are read back in
		// the loop below.
		int sucCount = gh.putArchivedBlobValues(count, ids, dateTimes, blobs, qualities, errors);
		for (int i = 0; i < blobDataList.size(); i++) {// 把成功点和错误点的ids值继续包含
			blobDataList.get(i).setError(errors[i]);
			blobDataList.get(i).setId(ids[i]);
		}
		return sucCount;
	}

	/**
	 * Single datetime-typed value. The millisecond field of the result is computed from the
	 * returned date rather than copied from the client.
	 */
	@Override
	public DatetimeData getSingleDatetimeValue(int id, Date dateTime, HisMode goldenHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenDatetimeData data = gh.getSingleDatetimeValue(id, dateTime, goldenHisMode);
		// DateUtil.getMilSecond is called on the same date that is stored in the result, so the
		// two always agree.
		return new DatetimeData(data.getId(), data.getDate(), data.getValue(), data.getQuality().getNum(),
				data.getError(), DateUtil.getMilSecond(data.getDate()));
	}

	/**
	 * Writes one datetime value, copying its millisecond field as given.
	 */
	@Override
	public boolean putSingleDatetimeValue(DatetimeData datetimeData)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
		goldenDatetimeData.setId(datetimeData.getId());
		goldenDatetimeData.setDate(datetimeData.getDateTime());
		goldenDatetimeData.setValue(datetimeData.getValue());
		goldenDatetimeData.setQuality(datetimeData.getQuality());
		goldenDatetimeData.setMs(datetimeData.getMs());

		int count = gh.putSingleDatetimeValue(goldenDatetimeData);
		// Any positive count counts as success here, whereas the int and float writers require
		// exactly 1.
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Archived datetime values for point id. Note the argument order: times first, then count. The
	 * millisecond field is recomputed from each returned date.
	 */
	@Override
	public List<DatetimeData> getArchivedDatetimeValues(int id, Date startTime, Date endTime, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DatetimeData> list = new ArrayList<DatetimeData>(count);
		GoldenDatetimeData[] datas = gh.getArchivedDatetimeValues(id, startTime, endTime, count);
		for (int i = 0; i < datas.length; i++) {
			DatetimeData data = new DatetimeData();
			data.setId(id);
			data.setValue(datas[i].getValue());
			data.setDateTime(datas[i].getDate());
			data.setQuality(datas[i].getQuality().getNum());
			// ms is derived from the date instead of being taken from the client record.
			data.setMs(DateUtil.getMilSecond(datas[i].getDate()));
			data.setError(datas[i].getError());
			list.add(data);
		}
		return list;
	}

	/**
	 * Single named-type value. len is sent to the client and is also stored on the result as it
	 * was passed in, not read back from the client.
	 */
	@Override
	public NamedTypeData getSingleNamedTypeValue(int id, Date dateTime, HisMode goldenHisMode, short len)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenNamedTypeData goldenNamedTypeData = gh.getSingleNamedTypeValue(id, dateTime, goldenHisMode, len);
		NamedTypeData data = new NamedTypeData();
		data.setId(goldenNamedTypeData.getId());
		data.setValue(goldenNamedTypeData.getValue());
		data.setDatetime(goldenNamedTypeData.getDatetime());
		data.setQuality(goldenNamedTypeData.getQuality().getNum());
		// The stored length is the caller's len argument, so it may differ from the size of the
		// value actually returned.
		data.setLen(len);
		return data;
	}

	/**
	 * Writes one named-type value. The quality is reduced to its numeric code, so it must be
	 * non-null, and any positive client count means success.
	 */
	@Override
	public boolean putSingleNamedTypeValue(NamedTypeData namedTypeData)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenNamedTypeData data = new GoldenNamedTypeData();
		data.setId(namedTypeData.getId());
		data.setDatetime(namedTypeData.getDatetime());
		data.setValue(namedTypeData.getValue());
		data.setQuality(namedTypeData.getQuality().getNum());
		int count = gh.putSingleNamedTypeValue(data);
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Converts each DatetimeData into a client record, writes them all in one call, and then
	 * copies ids and error codes back onto the caller's objects by index.
	 */
	@Override
	public int putArchivedDatetimeValues(List<DatetimeData> datetimeDataList)
			throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		// A null or empty list skips the write and falls through to the InvalidParameterException
		// at the end.
		if (null != datetimeDataList && datetimeDataList.size() > 0) {
			GoldenDatetimeData[] goldenDatetimeDataCollection = new GoldenDatetimeData[datetimeDataList.size()];
			for (int i = 0; i < datetimeDataList.size(); i++) {
				GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
				goldenDatetimeData.setId(datetimeDataList.get(i).getId());
				goldenDatetimeData.setDate(datetimeDataList.get(i).getDateTime());
				goldenDatetimeData.setValue(datetimeDataList.get(i).getValue());
				goldenDatetimeData.setQuality(datetimeDataList.get(i).getQuality());
				goldenDatetimeData.setMs(datetimeDataList.get(i).getMs());
				goldenDatetimeData.setError(datetimeDataList.get(i).getError());
				goldenDatetimeDataCollection[i] = goldenDatetimeData;
			}

			int count = gh.putArchivedDatetimeValues(goldenDatetimeDataCollection);
			// Relies on the client having written ids and errors into the same array objects it
			// was given.
			for (int i = 0; i < goldenDatetimeDataCollection.length; i++) {
				datetimeDataList.get(i).setId(goldenDatetimeDataCollection[i].getId());
				datetimeDataList.get(i).setError(goldenDatetimeDataCollection[i].getError());
			}
			return count;
		}
		// Reached only for a null or empty input list.
		throw new InvalidParameterException();
	}

	/**
	 * Archived named-type values. Unlike the single read, the per-record len is not set on the
	 * results.
	 */
	@Override
	public List<NamedTypeData> getArchivedNamedTypeValues(int id, Date startTime, Date endTime, int count, short len)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<NamedTypeData> list = new ArrayList<NamedTypeData>(count);
		GoldenNamedTypeData[] datas = gh.getArchivedNamedTypeValues(id, startTime, endTime, count, len);
		for (int i = 0; i < datas.length; i++) {
			NamedTypeData data = new NamedTypeData();
			data.setId(datas[i].getId());
			data.setValue(datas[i].getValue());
			data.setQuality(datas[i].getQuality().getNum());
			data.setDatetime(datas[i].getDatetime());
			list.add(data);
		}
		return list;
	}

	/**
	 * Batch named-type write. A null list throws NullPointerException, and an empty list sends a
	 * zero-length array to the client.
	 */
	@Override
	public int putArchivedNamedTypeValues(List<NamedTypeData> namedTypeDataList)
			throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		GoldenNamedTypeData[] goldenNamedTypeDataArray = new GoldenNamedTypeData[namedTypeDataList.size()];
		for (int i = 0; i < namedTypeDataList.size(); i++) {
			GoldenNamedTypeData goldenNamedTypeData = new GoldenNamedTypeData();
			goldenNamedTypeData.setId(namedTypeDataList.get(i).getId());
			goldenNamedTypeData.setDatetime(namedTypeDataList.get(i).getDatetime());
			goldenNamedTypeData.setValue(namedTypeDataList.get(i).getValue());
			goldenNamedTypeData.setQuality(namedTypeDataList.get(i).getQuality().getNum());
			goldenNamedTypeDataArray[i] = goldenNamedTypeData;
		}
		return gh.putArchivedNamedTypeValues(goldenNamedTypeDataArray);
	}

	/**
	 * Reads the values through the client's blob read and decodes each byte array into a String.
	 * Like the blob reader, it returns null when nothing is found.
	 */
	@Override
	public List<StringData> getArchivedStringValues(int id, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		byte[][] blobs = new byte[count][];
		short[] lens = new short[count];
		short[] qualities = new short[count];
		Date[] dateTimes = new Date[count];
		int resultCount = gh.getArchivedBlobValues(id, count, dateStart, dateEnd, blobs, dateTimes, lens, qualities);
		List<StringData> newDatas = null;
		if (resultCount > 0) {
			newDatas = new ArrayList<>(count);
			StringData newData;
			for (int i = 0; i < resultCount; i++) {
				newData = new StringData();
				newData.setId(id);
				newData.setDatetime(dateTimes[i]);
				newData.setQuality(Quality.getQuality(qualities[i]));
				// bytesToCharArray starts at offset 0 of each blob. The blob lengths the client
				// returned are not used in this conversion.
				newData.setValue(String.valueOf(BytesConvertUtil.bytesToCharArray(blobs[i], 0)));
				newDatas.add(newData);
			}

		}
		return newDatas;
	}

	/**
	 * Count overload by tag name. Both a null or empty name and a name whose id is not positive
	 * give 0, so callers cannot tell "unknown tag" from "no values".
	 */
	@Override
	public int getArchivedValuesCount(String tagName, Date dateStart, Date dateEnd)
			throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception {
		// The name-based overloads below follow this guard: no lookup is made for a null or empty
		// name.
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			// A resolved id of 0 or below is taken as "tag not found".
			if (ids[0] > 0) {
				return getArchivedValuesCount(ids[0], dateStart, dateEnd);
			} else {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Resolves the tag name and reads int archived values. The result is null, not an empty list,
	 * when the name is blank or unresolved.
	 */
	@Override
	public List<IntData> getIntArchivedValues(String tagName, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntArchivedValues(ids[0], count, dateStart, dateEnd);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Double archived values by tag name. The result is null when the name is blank or its id is
	 * not positive.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValues(String tagName, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getDoubleArchivedValues(ids[0], count, dateStart, dateEnd);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Coordinate archived values by tag name. Unresolved or blank names give null.
	 */
	@Override
	public List<CoorData> getCoorArchivedValues(String tagName, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getCoorArchivedValues(ids[0], count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Single int value by tag name. The result is null when the tag does not resolve.
	 */
	@Override
	public IntData getIntSingleValue(String tagName, Date dateTime, RtdbHisMode rtdbHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntSingleValue(ids[0], dateTime, rtdbHisMode);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Single float value by tag name. A blank or unresolved name returns null without contacting
	 * the historian client.
	 */
	@Override
	public DoubleData getFloatSingleValue(String tagName, Date dateTime, RtdbHisMode rtdbHisMode) throws InvalidParameterException,
	      NoAuthorityException,
	      ParseException, IOException, EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatSingleValue(ids[0], dateTime, rtdbHisMode);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Single blob value by tag name, with the same null result for a blank or unknown name.
	 */
	@Override
	public BlobData getBlobSingleValue(String tagName, Date dateTime, RtdbHisMode rtdbHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getBlobSingleValue(ids[0], dateTime, rtdbHisMode);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Next int values of a batch by tag name. The batch must already have been started for the
	 * resolved id.
	 */
	@Override
	public List<IntData> getIntNextArchivedValues(String tagName, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntNextArchivedValues(ids[0], count);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Next float values of a batch by tag name, returning null when the name does not resolve.
	 */
	@Override
	public List<DoubleData> getFloatNextArchivedValues(String tagName, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatNextArchivedValues(ids[0], count);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Int values at given times by tag name. count and datetimes are forwarded unchanged.
	 */
	@Override
	public List<IntData> getIntTimedValues(String tagName, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntTimedValues(ids[0], count, datetimes);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Float values at given times by tag name, returning null for a blank or unresolved name.
	 */
	@Override
	public List<DoubleData> getFloatTimedValues(String tagName, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatTimedValues(ids[0], count, datetimes);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Coordinate values at given times by tag name. datetimes must still cover every returned
	 * record.
	 */
	@Override
	public List<CoorData> getCoorTimedValues(String tagName, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getCoorTimedValues(ids[0], count, datetimes);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Interpolated int values by tag name.
	 */
	@Override
	public List<IntData> getIntInterpoValues(String tagName, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntInterpoValues(ids[0], count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Interpolated float values by tag name. The null result for a blank or unresolved name comes
	 * from the same guard as above.
	 */
	@Override
	public List<DoubleData> getFloatInterpoValues(String tagName, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatInterpoValues(ids[0], count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Interval int values by tag name. interval and count are forwarded unchanged.
	 */
	@Override
	public List<IntData> getIntIntervalValues(String tagName, long interval, int count, Date dateTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntIntervalValues(ids[0], interval, count, dateTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Interval float values by tag name.
	 */
	@Override
	public List<DoubleData> getFloatIntervalValues(String tagName, long interval, int count, Date dateTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatIntervalValues(ids[0], interval, count, dateTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Summary by tag name. This uses the variant without a sample count.
	 */
	@Override
	public SummaryEntity getNumberSummary(String tagName, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getNumberSummary(ids[0], startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Batch summaries by tag name, forwarding count, interval and the range.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryInBatches(String tagName, int count, long interval,
			Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getNumberSummaryInBatches(ids[0], count, interval, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the client's coordinate record unconverted and takes the client's HisMode directly,
	 * without RtdbHisMode mapping.
	 */
	@Override
	public GoldenCoorData getSingleCoorValue(int id, Date dateTime, HisMode mode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenCoorData coorData = gh.getSingleCoorValue(id, dateTime, mode);
		return coorData;
	}

	/**
	 * Int plot values by tag name.
	 */
	@Override
	public List<IntData> getIntPlotValues(String tagName, int interval, int count, Date dateStart, Date dateEnd)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntPlotValues(ids[0], interval, count, dateStart, dateEnd);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Float plot values by tag name.
	 */
	@Override
	public List<DoubleData> getFloatPlotValues(String tagName, int interval, int count, Date startTime, Date endTime)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatPlotValues(ids[0], interval, count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Cross-section by tag names. Only a null or empty array returns null. Every resolved id,
	 * whatever its value, is then passed to the id overload in name order and paired with dateTime
	 * by index.
	 */
	@Override
	public List<IntData> getIntCrossSectionValues(String[] tagNames, Date[] dateTime, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		if (tagNames == null || tagNames.length == 0) {
			return null;
		}
		int[] ids = getIdsByTagNames(tagNames);
		return getIntCrossSectionValues(ids, dateTime, mode);
	}

	/**
	 * Float counterpart of the tag-name cross-section, with the same null check and the same index
	 * pairing.
	 */
	@Override
	public List<DoubleData> getFloatCrossSectionValues(String[] tagNames, Date[] dateTime, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		if (tagNames == null || tagNames.length == 0) {
			return null;
		}
		int[] ids = getIdsByTagNames(tagNames);
		return getFloatCrossSectionValues(ids, dateTime, mode);
	}

	/**
	 * Filtered int values by tag name.
	 */
	@Override
	public List<IntData> getArchivedIntValuesFilt(String tagName, String filter, int count, Date startTime,
			Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getArchivedIntValuesFilt(ids[0], filter, count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Filtered float values by tag name.
	 */
	@Override
	public List<DoubleData> getFloatArchivedValuesFilt(String tagName, String filter, int count, Date startTime,
			Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getFloatArchivedValuesFilt(ids[0], filter, count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Filtered summary by tag name. This uses the variant without a sample count.
	 */
	@Override
	public SummaryEntity getNumberSummaryFit(String tagName, String filter, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getNumberSummaryFit(ids[0], filter, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Filtered batch summaries by tag name.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryFiltInBatches(String tagName, String filter, int count,
			long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getNumberSummaryFiltInBatches(ids[0], filter, count, interval, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Backward int values by tag name.
	 */
	@Override
	public List<IntData> getIntArchivedValuesBackward(String tagName, int count, Date startTime,
			Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getIntArchivedValuesBackward(ids[0], count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Backward double values by tag name, which in turn requests RTDB_REAL32.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValuesBackward(String tagName, int count, Date dateStart,
			Date dateEnd) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getDoubleArchivedValuesBackward(ids[0], count, dateStart, dateEnd);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Backward coordinate values by tag name.
	 */
	@Override
	public List<CoorData> getCoorArchivedValuesBackward(String tagName, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getCoorArchivedValuesBackward(ids[0], count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Flush by tag name. It returns 0 without calling the client when the name is blank or does
	 * not resolve.
	 */
	@Override
	public int flushArchivedValues(String tagName) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return flushArchivedValues(ids[0]);
			} else {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Blob values by tag name. Null can mean a blank name, an unknown tag, or no stored values.
	 */
	@Override
	public List<BlobData> getArchivedBlobValues(String tagName, int count, Date dateStart, Date dateEnd)
			throws Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getArchivedBlobValues(ids[0], count, dateStart, dateEnd);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Datetime single value by tag name, using the client's HisMode directly.
	 */
	@Override
	public DatetimeData getSingleDatetimeValue(String tagName, Date dateTime, HisMode goldenHisMode)
	      throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
	      EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getSingleDatetimeValue(ids[0], dateTime, goldenHisMode);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Datetime archived values by tag name, keeping the times-then-count argument order.
	 */
	@Override
	public List<DatetimeData> getArchivedDatetimeValues(String tagName, Date startTime, Date endTime, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getArchivedDatetimeValues(ids[0], startTime, endTime, count);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * String values by tag name, decoded from the blob read as in the id overload.
	 */
	@Override
	public List<StringData> getArchivedStringValues(String tagName, int count, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		if (tagName != null && !tagName.isEmpty()) {
			int[] ids = getIdsByTagNames(new String[] { tagName });// 根据TagName取得Id集合
			if (ids[0] > 0) {// 读取成功
				return getArchivedStringValues(ids[0], count, startTime, endTime);
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Looks up the point ids for the given tag names with one findPoints call and returns them in
	 * the same order as the names. For example, names {"a"} give a one-element array whose ids[0]
	 * is the id found. The callers above treat a value of 0 or below as not found. A null array
	 * throws NullPointerException.
	 */
	private int[] getIdsByTagNames(String[] tableTags)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int count = tableTags.length;
		int[] ids = new int[count];
		RtdbType[] types = new RtdbType[count];
		RTDBClass[] classof = new RTDBClass[count];
		boolean[] useMs = new boolean[count];
		// findPoints fills all four output arrays by index, but only ids is returned. The types,
		// classes and useMs flags are discarded.
		bs.findPoints(count, tableTags, ids, types, classof, useMs);
		return ids;
	}



	/**
	 * Removes the value of point id at dateTime and returns the client's result.
	 */
	@Override
	public int removeValue(int id, Date dateTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, UnexpectedMethodException, Exception {
		return gh.removeValue(id, dateTime);
	}

	/**
	 * Removes the values of point id in startTime..endTime and returns the client's result.
	 */
	@Override
	public int removeValues(int id, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return gh.removeValues(id, startTime, endTime);
	}

	/**
	 * Pass-through to the client's real-count query for the range.
	 */
	@Override
	public int archivedValuesRealCount(int id, Date startTime, Date endTime)
			throws NoAuthorityException, Exception {
		return gh.archivedValuesRealCount(id, startTime, endTime);
	}

	/**
	 * Pass-through to the client's count query for the range. Compare archivedValuesRealCount
	 * above, which calls a different client method.
	 */
	@Override
	public int archivedValuesCount(int id, Date startTime, Date endTime)
			throws NoAuthorityException, Exception {
		return gh.archivedValuesCount(id, startTime, endTime);
	}

	/**
	 * Updates a value, with the data type given by the caller instead of being fixed as in the put
	 * methods.
	 */
	@Override
	public int updateValue(int id, RtdbType dataType, RtdbData data)
			throws ParseException, InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		return gh.updateValue(id, dataType, data);
	}

	/**
	 * Update overload that passes only the record, leaving the type to the client.
	 */
	@Override
	public int updateValue(RtdbData goldenData)
			throws ParseException, InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		return gh.updateValue(goldenData);
	}

	/**
	 * Coordinate update for point id, passed straight through.
	 */
	@Override
	public int updateCoorValue(int id, GoldenCoorData goldenCoorData)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return gh.updateCoorValue(id, goldenCoorData);
	}

	/**
	 * Pass-through to the client's batch count for the range between the two dates.
	 */
	@Override
	public int getArchivedValuesBatchCount(int id, Date datetime1, Date datetime2)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return gh.getArchivedValuesBatchCount(id, datetime1, datetime2);
	}

	/**
	 * Unlike the two-argument overload, this one starts the batch itself, so it needs no prior
	 * call to getArchivedValuesInBatch. The batch's result is not checked before values are
	 * requested.
	 */
	@Override
	public List<IntData> getIntNextArchivedValues(int id, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		// Opens the batch read on dateStart..dateEnd, then reads its first values by id and count,
		// taking each value from its state.
		gh.getArchivedValuesInBatch(id, dateStart, dateEnd);
		List<RtdbData> data = gh.getNextArchivedValues(id, count);
		IntData intData = null;
		// Every entry gets the argument id. The records' own ids are not read.
		for (int i = 0; i < data.size(); i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((long)data.get(i).getState());
			intData.setDateTime(data.get(i).getDate());
			intData.setQuality(data.get(i).getQuality());
			list.add(intData);
		}
		return list;
	}




}
