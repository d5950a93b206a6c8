/*
 * Adapts a historian interface to service-level model objects. Most methods convert their
 * arguments, make one call on the IHistorian held in gh, and copy each returned record into an
 * IntData, DoubleData, CoorData, BlobData, StringData, DatetimeData, NamedTypeData or
 * SummaryEntity. Numeric reads pass RtdbType.RTDB_INT32 or RTDB_REAL64 so that one gh method
 * serves both value kinds, and RtdbHisMode arguments are mapped to HisMode by their numeric code.
 * Writes go the other way: model fields are packed into RtdbData, GoldenDatetimeData,
 * GoldenNamedTypeData or parallel arrays, and gh's result is returned or turned into a boolean.
 * The constructor builds gh from the ServerImpl, and close() goes to that same server object.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenHistorianImpl;
import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IHistorian;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenCoorData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.GoldenSummaryData;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.BytesConvertUtil;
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
 * 历史数据接口
 *
 */
public class HistorianImpl implements Historian {
	
	/**关联的服务对象*/
	private ServerImpl server;
	
	/**
	 * Set once in the constructor; every read and write below goes through this single instance,
	 * so all calls share whatever connection it was built on.
	 */
	private IHistorian gh;
	
	/**
	 * 构造函数
	 * @param server
	 * @throws Exception
	 * @throws IOException
	 * @throws UnknownHostException
	 */
	public HistorianImpl(ServerImpl server) throws UnknownHostException,IOException,Exception {
		super();
		this.server= server;
		// gh is built from whatever server.getGoldenServer() returns, so the ServerImpl must be
		// able to supply it at construction time. Any exception from building it propagates out of
		// this constructor, leaving no usable object.
		gh=new GoldenHistorianImpl(server.getGoldenServer());
	}
	

	/**
	 * Closing is forwarded to the ServerImpl given to the constructor; this class does nothing
	 * further with gh here.
	 */
	@Override
	public void close() throws IOException, InterruptedException {
		this.server.close();

	}

	/**
	 * The count comes straight from gh with no conversion or checking of the date range.
	 */
	@Override
	public int getArchivedValuesCount(int id, Date dateStart, Date dateEnd)
			throws IOException, ParseException, EncodePacketErrorException,
			UnexpectedMethodException, Exception {
		return gh.getArchivedValuesCount(id, dateStart, dateEnd);
	}

	/**
	 * Reads archived integer records between startTime and endTime. Each record becomes an IntData
	 * that carries the requested id, because the id is never read back from the returned record.
	 */
	@Override
	public List<IntData> getIntArchivedValues(int id, int count,
			Date startTime, Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// count only sets the initial capacity; the list's real length follows data.length. A
		// negative count makes the ArrayList constructor throw IllegalArgumentException before any
		// query is made.
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getArchivedValues(id, count, RtdbType.RTDB_INT32,
				startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			// The cast requires the value to be boxed as Long even though RTDB_INT32 is requested.
			// A value of any other boxed type throws ClassCastException.
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			// Quality is stored as its numeric code from getNum(), not as an enum.
			intData.setQuality(data[i].getQuality().getNum());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Same copy loop as the integer read, but RTDB_REAL64 is requested and each value must be
	 * boxed as Double.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValues(int id, int count,
			Date startTime, Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getArchivedValues(id, count, RtdbType.RTDB_REAL64,
				startTime, endTime);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Coordinate records come from a separate gh method that takes no RtdbType. Each one carries
	 * an X and Y pair instead of a single value.
	 */
	@Override
	public List<CoorData> getCoorArchivedValues(int id, int count,
			Date startTime, Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<CoorData> list = new ArrayList<CoorData>(count);
		// count and the date range are passed through to gh unchanged.
		GoldenCoorData[] data = gh.getArchivedCoorValues(id, count, startTime,
				endTime);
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
	 * Reads one integer at date. HisMode.parse receives rtdbHisMode's number, so the two mode
	 * enums are matched only by that numeric code.
	 */
	@Override
	public IntData getIntSingleValue(int id, Date date, RtdbHisMode rtdbHisMode)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		RtdbData data = gh.getSingleValue(id, RtdbType.RTDB_INT32, date,
				HisMode.parse(rtdbHisMode.getNum()));
		// Unlike the list reads, this builds the result through the constructor and carries the
		// error code over. No id is passed to the constructor.
		return new IntData(data.getDate(), (Long) data.getValue(), data
				.getQuality().getNum(), data.getError());
	}

	@Override
	public DoubleData getFloatSingleValue(int id, Date date,
			RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		RtdbData data = gh.getSingleValue(id, RtdbType.RTDB_REAL64, date,
				HisMode.parse(rtdbHisMode.getNum()));
		return new DoubleData(data.getDate(), (Double) data.getValue(), data
				.getQuality().getNum(), data.getError());
	}

	/**
	 * Fetches one blob at date. The literal 4096 is passed as a short length argument on every
	 * call; callers cannot change it.
	 */
	@Override
	public BlobData getBlobSingleValue(int id, Date date,
			RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// A null rtdbHisMode throws NullPointerException at getNum() before gh is called.
		GoldenBlobData data = gh.getSingleBlobValue(id, date,
				HisMode.parse(rtdbHisMode.getNum()), (short) 4096);
		BlobData blobData = new BlobData();
		blobData.setId(id);
		blobData.setBlob(data.getBlob());
		blobData.setDatetime(data.getDatetime());
		// BlobData holds a Quality enum, so the numeric code is mapped back through
		// Quality.getQuality. The numeric types instead store the raw number.
		blobData.setQuality(Quality.getQuality(data.getQuality().getNum()));
		return blobData;
	}

	/**
	 * Same mapping as getIntArchivedValues, but the records come from getNextArchivedValues.
	 */
	@Override
	public List<IntData> getIntNextArchivedValues(int id, int count,
			Date dateStart, Date dateEnd) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getNextArchivedValues(id, count,
				RtdbType.RTDB_INT32, dateStart, dateEnd);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			list.add(intData);
		}
		return list;
	}

	/**
	 * The setter order differs from the other loops, but the same four fields are set, so the
	 * resulting DoubleData is identical in shape.
	 */
	@Override
	public List<DoubleData> getFloatNextArchivedValues(int id, int count,
			Date dateStart, Date dateEnd) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getNextArchivedValues(id, count,
				RtdbType.RTDB_REAL64, dateStart, dateEnd);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setId(id);
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * count and datetimes are both sent to gh. The list is still filled from data.length, not from
	 * either argument.
	 */
	@Override
	public List<IntData> getIntTimedValues(int id, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// count sizes the list only; a negative value throws IllegalArgumentException here.
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getTimedValues(id, RtdbType.RTDB_INT32, count,
				datetimes);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			list.add(intData);
		}
		return list;
	}

	@Override
	public List<DoubleData> getFloatTimedValues(int id, int count,
			Date[] datetimes) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getTimedValues(id, RtdbType.RTDB_REAL64, count,
				datetimes);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * gh receives only datetimes here. count is used solely as the list's starting capacity.
	 */
	@Override
	public List<CoorData> getCoorTimedValues(int id, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// Coordinate timed reads have their own gh method, with no RtdbType and no count.
		List<CoorData> list = new ArrayList<CoorData>(count);
		GoldenCoorData[] data = gh.getTimedCoorValues(id, datetimes);
		CoorData coorData = null;
		for (int i = 0; i < data.length; i++) {
			coorData = new CoorData();
			coorData.setId(id);
			coorData.setX(data[i].getX());
			coorData.setY(data[i].getY());
			// The timestamp comes from the requested datetimes, paired by index with the returned
			// records, not from the record itself. Example: datetimes {t0, t1} with two results
			// gives CoorData stamped t0 and t1. data must not be longer than datetimes, or the
			// index throws ArrayIndexOutOfBoundsException.
			coorData.setDateTime(datetimes[i]);
			coorData.setQuality(data[i].getQuality().getNum());
			list.add(coorData);
		}
		return list;
	}

	/**
	 * Single coordinate read at date, with the mode mapped through HisMode.parse in the same way
	 * as the numeric single reads.
	 */
	@Override
	public CoorData getCoorSingleValue(int id, Date date,
			RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenCoorData data = gh.getSingleCoorValue(id, date,
				HisMode.parse(rtdbHisMode.getNum()));
		CoorData coorData = new CoorData();
		coorData.setId(id);
		coorData.setX(data.getX());
		coorData.setY(data.getY());
		coorData.setDateTime(data.getDate());
		// No error code is copied onto the result, unlike getIntSingleValue.
		coorData.setQuality(data.getQuality().getNum());
		return coorData;
	}

	/**
	 * Interpolated integer values between date1 and date2. The count is sent to gh, and the list
	 * holds whatever gh returns.
	 */
	@Override
	public List<IntData> getIntInterpoValues(int id, int count, Date date1,
			Date date2) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getInterpoValues(id, RtdbType.RTDB_INT32, count,
				date1, date2);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Floating-point form of getIntInterpoValues; every value must be boxed as Double.
	 */
	@Override
	public List<DoubleData> getFloatInterpoValues(int id, int count,
			Date date1, Date date2) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getInterpoValues(id, RtdbType.RTDB_REAL64, count,
				date1, date2);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * interval is passed as a long, together with count and one start date; no end date is given.
	 */
	@Override
	public List<IntData> getIntIntervalValues(int id, long interval, int count,
			Date date) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getIntervalValues(id, RtdbType.RTDB_INT32,
				interval, count, date);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Same call as the integer interval read, with RTDB_REAL64 and a Double cast.
	 */
	@Override
	public List<DoubleData> getFloatIntervalValues(int id, long interval,
			int count, Date date) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getIntervalValues(id, RtdbType.RTDB_REAL64,
				interval, count, date);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Copies seven summary fields one by one. No id or type is set on the SummaryEntity, so a
	 * caller must track which id it asked for.
	 */
	@Override
	public SummaryEntity getNumberSummary(int id, Date beginTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// The entity is created before the gh call, but it is only returned if that call succeeds.
		SummaryEntity se = new SummaryEntity();
		GoldenSummaryData data = gh.getSummary(id, beginTime, endTime);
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
	 * One SummaryEntity per returned GoldenSummaryData, in gh's order. The field copying matches
	 * getNumberSummary exactly.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryInBatches(int id, int count,
			long interval, Date dateStart, Date dateEnd)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		// count sizes the list and is also sent to gh along with interval.
		List<SummaryEntity> list = new ArrayList<SummaryEntity>(count);
		GoldenSummaryData[] data = gh.getSummaryInBatches(id, count, interval,
				dateStart, dateEnd);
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
	 * interval is an int here, whereas the interval and summary-batch reads take a long.
	 */
	@Override
	public List<IntData> getIntPlotValues(int id, int interval, int count,
			Date dateStart, Date dateEnd) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getPlotValues(id, RtdbType.RTDB_INT32, interval,
				count, dateStart, dateEnd);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Floating-point form of getIntPlotValues, with the same int interval parameter.
	 */
	@Override
	public List<DoubleData> getFloatPlotValues(int id, int interval, int count,
			Date dateStart, Date dateEnd) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getPlotValues(id, RtdbType.RTDB_REAL64, interval,
				count, dateStart, dateEnd);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Reads one value per id, each at its own time. Request records are filled in first and read
	 * back after the gh call.
	 */
	@Override
	public List<IntData> getIntCrossSectionValues(int[] ids, Date[] dateTime,
			RtdbHisMode mode) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		List<IntData> list = new ArrayList<IntData>(ids.length);
		// One request record per id pairs ids[i] with dateTime[i]. dateTime must be at least as
		// long as ids, or the loop throws ArrayIndexOutOfBoundsException. An empty ids array
		// yields an empty list.
		RtdbData[] dataArr = new RtdbData[ids.length];
		RtdbData data = null;
		for (int i = 0; i < ids.length; i++) {
			data = new RtdbData();
			data.setId(ids[i]);
			data.setDate(dateTime[i]);
			dataArr[i] = data;
		}
		// The call's return value is not used. The loop below reads value, quality and error from
		// the same RtdbData objects that were passed in, so the results are expected to be written
		// into them.
		gh.getCrossSectionValues(dataArr, HisMode.parse(mode.getNum()),
				RtdbType.RTDB_INT32);

		IntData intData = null;
		for (int i = 0; i < dataArr.length; i++) {
			intData = new IntData();
			// The id comes from the input array, so result order follows ids. Example: ids {7, 9}
			// with two dates gives two IntData with ids 7 and 9, in that order.
			intData.setId(ids[i]);
			intData.setValue((Long) dataArr[i].getValue());
			intData.setDateTime(dataArr[i].getDate());
			intData.setQuality(dataArr[i].getQuality().getNum());
			intData.setError(dataArr[i].getError());
			list.add(intData);
		}
		return list;
	}

	@Override
	public List<DoubleData> getFloatCrossSectionValues(int[] ids,
			Date[] dateTime, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(ids.length);
		RtdbData[] dataArr = new RtdbData[ids.length];
		RtdbData data = null;
		for (int i = 0; i < ids.length; i++) {
			data = new RtdbData();
			data.setId(ids[i]);
			data.setDate(dateTime[i]);
			dataArr[i] = data;
		}
		gh.getCrossSectionValues(dataArr, HisMode.parse(mode.getNum()),
				RtdbType.RTDB_REAL64);

		DoubleData doubleData = null;
		for (int i = 0; i < dataArr.length; i++) {
			doubleData = new DoubleData();
			// Here the id is read back from the request record, which was set to ids[i] in the
			// first loop.
			doubleData.setId(dataArr[i].getId());
			doubleData.setValue((Double) dataArr[i].getValue());
			doubleData.setDateTime(dataArr[i].getDate());
			doubleData.setQuality(dataArr[i].getQuality().getNum());
			doubleData.setError(dataArr[i].getError());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * The filter string is passed to gh exactly as given. This variant also copies each record's
	 * error code.
	 */
	@Override
	public List<IntData> getArchivedIntValuesFilt(int id, String filter,
			int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getArchivedValuesFilt(id, RtdbType.RTDB_INT32,
				filter, count, dateStart, dateEnd);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			// The error is copied here, but not in the unfiltered archived reads.
			intData.setError(data[i].getError());
			list.add(intData);
		}
		return list;
	}

	/**
	 * Floating-point form of the filtered read, including the error code.
	 */
	@Override
	public List<DoubleData> getFloatArchivedValuesFilt(int id, String filter,
			int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getArchivedValuesFilt(id, RtdbType.RTDB_REAL64,
				filter, count, dateStart, dateEnd);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			doubleData.setError(data[i].getError());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Filtered form of getNumberSummary. filter is sent unchanged, and the same seven fields are
	 * copied.
	 */
	@Override
	public SummaryEntity getNumberSummaryFit(int id, String filter,
			Date beginTime, Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		GoldenSummaryData data = gh.getSummaryFilt(id, filter, beginTime,
				endTime);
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
	 * Filtered form of getNumberSummaryInBatches, taking count and a long interval.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryFiltInBatches(int id,
			String filter, int count, long interval, Date dateStart, Date dateEnd)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		List<SummaryEntity> list = new ArrayList<SummaryEntity>(count);
		GoldenSummaryData[] data = gh.getSummaryFiltInBatches(id, filter, count,
				interval, dateStart, dateEnd);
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
	 * Packs intData into an RtdbData and writes it as RTDB_INT32. The quality is passed as
	 * whatever intData.getQuality() holds.
	 */
	@Override
	public boolean putIntSingleValue(IntData intData)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		RtdbData data = new RtdbData();
		data.setId(intData.getId());
		data.setValue(intData.getValue());
		data.setDate(intData.getDateTime());
		data.setQuality(intData.getQuality());
		int result = gh.putSingleValue(data, RtdbType.RTDB_INT32);
		// Only a result of exactly 1 counts as success. Example: 1 gives true, while 0 or 2 give
		// false.
		if (result == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Floating-point write, written as RTDB_REAL64 with the same packing as putIntSingleValue.
	 */
	@Override
	public boolean putFloatSingleValue(DoubleData doubleData)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		RtdbData data = new RtdbData();
		data.setId(doubleData.getId());
		data.setValue(doubleData.getValue());
		data.setDate(doubleData.getDateTime());
		data.setQuality(doubleData.getQuality());
		int result = gh.putSingleValue(data, RtdbType.RTDB_REAL64);
		// Same rule as the integer write: true only when gh returns exactly 1.
		if (result == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same mapping as getIntArchivedValues, with the records coming from
	 * getArchivedValuesBackward.
	 */
	@Override
	public List<IntData> getIntArchivedValuesBackward(int id, int count,
			Date startTime, Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<IntData> entitys = new ArrayList<IntData>(count);
		RtdbData[] data = gh.getArchivedValuesBackward(id, count,
				RtdbType.RTDB_INT32, startTime, endTime);
		IntData intData = null;
		for (int i = 0; i < data.length; i++) {
			intData = new IntData();
			intData.setId(id);
			intData.setValue((Long) data[i].getValue());
			intData.setDateTime(data[i].getDate());
			intData.setQuality(data[i].getQuality().getNum());
			entitys.add(intData);
		}
		return entitys;
	}

	/**
	 * Floating-point backward read; each value must be boxed as Double.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValuesBackward(int id, int count,
			Date dateStart, Date dateEnd) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = gh.getArchivedValuesBackward(id, count,
				RtdbType.RTDB_REAL64, dateStart, dateEnd);
		DoubleData doubleData = null;
		for (int i = 0; i < data.length; i++) {
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((Double) data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality().getNum());
			list.add(doubleData);
		}
		return list;
	}

	/**
	 * Backward coordinate read through its own gh method, copying X and Y in the same way as
	 * getCoorArchivedValues.
	 */
	@Override
	public List<CoorData> getCoorArchivedValuesBackward(int id, int count,
			Date dateStart, Date dateEnd) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<CoorData> list = new ArrayList<CoorData>(count);
		GoldenCoorData[] data = gh.getArchivedCoorValuesBackward(id, count,
				dateStart, dateEnd);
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
	 * Caller-built RtdbData records go to gh unchanged, and gh's count is returned as is.
	 */
	@Override
	public int putArchivedValues(RtdbData[] rtdbDatas)
			throws UnknownHostException, IOException,
			DataTypeNotMatchException, InvalidParameterException,
			NoAuthorityException, ParseException,
			EncodePacketErrorException, Exception {
		int count = gh.putArchivedValues(rtdbDatas);
		return count;
	}

	
	/**
	 * Returns gh's result for id without interpreting it.
	 */
	@Override
	public int flushArchivedValues(int id) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		return gh.flushArchivedValues(id);
	}

	/**
	 * Blob values come back through output arrays rather than a return value. Four parallel arrays
	 * are sized to count and passed to gh, and only the first resultCount entries are read back.
	 */
	@Override
	public List<BlobData> getArchivedBlobValues(int id, int count,
			Date dateStart, Date dateEnd) throws Exception {
		// A negative count throws NegativeArraySizeException here, before gh is called.
		byte[][] blobs = new byte[count][];
		short[] lens = new short[count];
		short[] qualities = new short[count];
		Date[] dateTimes = new Date[count];
		// The arrays share one index: blobs[i], dateTimes[i], lens[i] and qualities[i] describe
		// the same record.
		int resultCount = gh.getArchivedBlobValues(id, count, dateStart,
				dateEnd, blobs, dateTimes, lens, qualities);
		List<BlobData> newDatas = null;
		// Returns null, not an empty list, when resultCount is zero or negative, so callers must
		// check for null. Example: count 10 and resultCount 3 give a list of three items built
		// from indices 0 to 2.
		if (resultCount > 0) {
			newDatas = new ArrayList<BlobData>(count);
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
			return newDatas;
		} else {
			return newDatas;
		}
	}

	/**
	 * Splits the list into parallel arrays indexed alike and makes one gh call. The return value
	 * is gh's count, passed back unchanged.
	 */
	@Override
	public int PutArchivedBlobValues(List<BlobData> blobDataList)
			throws InvalidParameterException,NoAuthorityException,Exception {
		int count = blobDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		byte[][] blobs = new byte[count][];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		// A null blobDataList throws NullPointerException at size() above; an empty list sends
		// zero-length arrays to gh.
		for (int i = 0; i < count; i++) {
			ids[i] = blobDataList.get(i).getId();
			dateTimes[i] = blobDataList.get(i).getDatetime();
			blobs[i] = blobDataList.get(i).getBlob();
			// Each element must have a non-null Quality, because getNum() is called on it.
			qualities[i] = blobDataList.get(i).getQuality().getNum();
		}
		// count is sent alongside the arrays, and all of them have exactly that length.
		int sucCount = gh.PutArchivedBlobValues(count, ids, dateTimes, blobs,
				qualities, errors);
		return sucCount;
	}

	/**
	 * Takes HisMode directly, unlike the numeric single reads, which take RtdbHisMode and convert
	 * it.
	 */
	@Override
	public DatetimeData getSingleDatetimeValue(int id, Date time,
			HisMode goldenHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		GoldenDatetimeData data = gh.getSingleDatetimeValue(id, time,
				goldenHisMode);
		return new DatetimeData(data.getId(), data.getDate(), data.getValue(),
				data.getQuality().getNum(), data.getError());
	}

	/**
	 * Packs datetimeData into a GoldenDatetimeData and makes one write call.
	 */
	@Override
	public boolean putSingleDatetimeValue(DatetimeData datetimeData)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
		goldenDatetimeData.setId(datetimeData.getId());
		goldenDatetimeData.setDate(datetimeData.getDateTime());
		goldenDatetimeData.setValue(datetimeData.getValue());
		goldenDatetimeData.setQuality(datetimeData.getQuality());
		int count = gh.putSingleDatetimeValue(goldenDatetimeData);
		// Any positive count is success here, unlike putIntSingleValue, which requires exactly 1.
		// Example: 2 gives true here but false there.
		if (count > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * count is the last parameter here. Each result's id is read from the returned record, not
	 * from the argument.
	 */
	@Override
	public List<DatetimeData> getArchivedDatetimeValues(int id, Date starttime,
			Date endtime, int count) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		List<DatetimeData> list = new ArrayList<DatetimeData>(count);
		GoldenDatetimeData[] datas = gh.getArchivedDatetimeValues(id, starttime, endtime, count);
		for(int i = 0; i < datas.length; i ++) {
			DatetimeData data = new DatetimeData();
			// The error code is carried over for every record.
			data.setId(datas[i].getId());
			data.setValue(datas[i].getValue());
			data.setQuality(datas[i].getQuality().getNum());
			data.setDateTime(datas[i].getDate());
			data.setError(datas[i].getError());
			list.add(data);
		}
		
		return list;
	}

	/**
	 * len is passed to gh and is also stored on the result as given, rather than taken from the
	 * returned record.
	 */
	@Override
	public NamedTypeData getSingleNamedTypeValue(int id, Date date,
			HisMode goldenHisMode, short len)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,Exception {
		GoldenNamedTypeData goldenNamedTypeData = gh.getSingleNamedTypeValue(id, date, goldenHisMode, len);
		NamedTypeData data = new NamedTypeData();
		data.setId(goldenNamedTypeData.getId());
		data.setValue(goldenNamedTypeData.getValue());
		data.setDatetime(goldenNamedTypeData.getDatetime());
		data.setQuality(goldenNamedTypeData.getQuality().getNum());
		// The caller's len is what the result reports, whatever gh returned.
		data.setLen(len);
		
		return data;
	}

	/**
	 * Converts the Quality enum to its number with getNum(), so a null quality throws
	 * NullPointerException.
	 */
	@Override
	public boolean putSingleNamedTypeValue(NamedTypeData namedTypeData)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		GoldenNamedTypeData data = new GoldenNamedTypeData();
		data.setId(namedTypeData.getId());
		data.setDatetime(namedTypeData.getDatetime());
		data.setValue(namedTypeData.getValue());
		data.setQuality(namedTypeData.getQuality().getNum());
		int count = gh.putSingleNamedTypeValue(data);
		// As with putSingleDatetimeValue, any positive count gives true.
		if(count>0) return true;
		return false;
	}

	/**
	 * Builds one GoldenDatetimeData per list element, at the same index, and returns gh's count.
	 */
	@Override
	public int putArchivedDatetimeValues(List<DatetimeData> datetimeDataList)
			throws InvalidParameterException, NoAuthorityException,
			ParseException,Exception {
		// A null or empty list is rejected with InvalidParameterException before any array is
		// built or gh is called.
		if(datetimeDataList!=null && datetimeDataList.size()>0){
			GoldenDatetimeData[] goldenDatetimeDataCollection = new GoldenDatetimeData[datetimeDataList.size()];
			for(int i=0;i<datetimeDataList.size();i++){
				GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
				goldenDatetimeData.setId(datetimeDataList.get(i).getId());
				goldenDatetimeData.setDate(datetimeDataList.get(i).getDateTime());
				goldenDatetimeData.setValue(datetimeDataList.get(i).getValue());
				goldenDatetimeData.setQuality(datetimeDataList.get(i).getQuality());
				goldenDatetimeDataCollection[i]=goldenDatetimeData;
			}
			return gh.putArchivedDatetimeValues(goldenDatetimeDataCollection);
		}else{
			throw new InvalidParameterException();
		}
	}

	/**
	 * len is sent to gh, but unlike getSingleNamedTypeValue it is not set on the returned items.
	 */
	@Override
	public List<NamedTypeData> getArchivedNamedTypeValues(int id,
			Date starttime, Date endtime, int count, short len)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		List<NamedTypeData> list = new ArrayList<NamedTypeData>(count);
		GoldenNamedTypeData[] datas = gh.getArchivedNamedTypeValues(id, starttime, endtime, count, len);
		for(int i = 0; i < datas.length; i ++) {
			NamedTypeData data = new NamedTypeData();
			data.setId(datas[i].getId());
			data.setValue(datas[i].getValue());
			data.setQuality(datas[i].getQuality().getNum());
			data.setDatetime(datas[i].getDatetime());
			// Results keep gh's order; id, value, quality and time are all taken from each
			// returned record.
			list.add(data);
		}
		return list;
	}

	/**
	 * Converts each element to a GoldenNamedTypeData in list order, then makes one write call.
	 */
	@Override
	public int putArchivedNamedTypeValues(List<NamedTypeData> namedTypeDataList)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, Exception {
		// An empty list is passed on as an empty array. A null list throws NullPointerException at
		// size().
		GoldenNamedTypeData[] goldenNamedTypeDataArray = new GoldenNamedTypeData[namedTypeDataList.size()];
		for(int i = 0; i < namedTypeDataList.size(); i ++) {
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
	 * Strings are read through the same blob call as getArchivedBlobValues. Each returned byte
	 * array is then turned into text.
	 */
	@Override
	public List<StringData> getArchivedStringValues(int id, int count,
			Date dateStart, Date dateEnd) throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		byte[][] blobs = new byte[count][];
		short[] lens = new short[count];
		short[] qualities = new short[count];
		Date[] dateTimes = new Date[count];
		// The output arrays are sized to count and passed to gh. Only the first resultCount
		// entries are used.
		int resultCount = gh.getArchivedBlobValues(id, count, dateStart, dateEnd, blobs, dateTimes, lens, qualities);
		List<StringData> newDatas = null;
		// As with getArchivedBlobValues, this returns null rather than an empty list when nothing
		// is returned.
		if (resultCount > 0) {
			newDatas = new ArrayList<StringData>(count);
			for (int i = 0; i < resultCount; i++) {
				StringData newData = new StringData();
				newData.setId(id);
				newData.setDatetime(dateTimes[i]);
				// Quality is mapped to the enum through Quality.getQuality, in the same way as for
				// BlobData.
				newData.setQuality(Quality.getQuality(qualities[i]));
				//将字节数组转换为字符串
				newData.setValue(String.valueOf(BytesConvertUtil.bytesToCharArray(blobs[i],0)));
				newDatas.add(newData);
			}
			return newDatas;
		} else {
			return newDatas;
		}
	}
}
