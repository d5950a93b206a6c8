/*
 * Adapts the lower-level IHistorian and IBase APIs to the service-level Historian interface. Read
 * methods call rtdbHistorian and copy each returned RtdbData, RtdbCoorData, RtdbBlobData,
 * RtdbDatetimeData, RtdbNamedTypeData or RtdbSummaryData into the matching service model. Write
 * methods build the API records from those models in the other direction. Overloads that take a
 * tag name first resolve it to a point id through getIdsByTagNames, which calls
 * rtdbBase.findPoints, and then delegate to the id-based method. Both API objects are built over
 * the one ServerImpl given to the constructor, and several range readers drop records whose
 * timestamp falls in the year held by unValidateYear.
 */
package com.fenmevex.service.impl;

import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.impl.RtdbBaseImpl;
import com.fenmevex.api.impl.RtdbHistorianImpl;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IHistorian;
import com.fenmevex.api.model.DateTimeNS;
import com.fenmevex.api.model.RtdbBlobData;
import com.fenmevex.api.model.RtdbCoorData;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbDatetimeData;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.model.RtdbSummaryData;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 归档操作实体类
 * 
 */
public class HistorianImpl implements Historian {
	
	/**
	 * Connection supplied by the caller and handed to both API objects in the constructor; close
	 * closes it, which affects every other holder of the same ServerImpl as well.
	 */
	private ServerImpl server;
	/**
	 * Every archive read, write, removal, update and count in this class goes through this object;
	 * only the tag-name lookup uses rtdbBase instead.
	 */
	private IHistorian rtdbHistorian;
	/**
	 * Used only by getIdsByTagNames, to turn tag names into point ids before an id-based method is
	 * called.
	 */
	private IBase rtdbBase;
	/**
	 * Compared with each record's calendar year by getIntArchivedValues, getDoubleArchivedValues,
	 * getCoorArchivedValues, getArchivedValues, getArchivedDatetimeValues,
	 * getArchivedNamedTypeValues and getArchivedStringValues; a match drops the record. The next,
	 * timed, interval, plot, cross-section, filtered and single-value readers never apply it.
	 */
	private int unValidateYear = 1970;
	
	/**
	 * Builds rtdbHistorian first and rtdbBase second, both over the same server; an exception from
	 * either constructor propagates unchanged and no instance is returned.
	 */
	public HistorianImpl(ServerImpl server) throws UnknownHostException, IOException, Exception{
		this.server = server;
		rtdbHistorian = new RtdbHistorianImpl(server);
		rtdbBase = new RtdbBaseImpl(server);
	}
	
	/**
	 * Closes the shared ServerImpl; afterwards rtdbHistorian and rtdbBase both work over a closed
	 * server, so no further call on this instance is expected to succeed.
	 */
	@Override
	public void close() throws IOException, InterruptedException{
		this.server.close();
	}
	
	/**
	 * Passes the range straight through; startTime and endTime are plain Objects here and in most
	 * methods, and which forms are accepted is decided by the API layer, not checked in this
	 * method.
	 */
	@Override
	public int getArchivedValuesCount(int id, Object startTime, Object endTime) 
			throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception {
		return rtdbHistorian.getArchivedValuesCount(id, startTime, endTime);
	}
	
	/**
	 * Asks for up to count records of type RTDB_INT32 in the range and converts each to IntData,
	 * widening the value to long and carrying id, date, quality and nanosecond across. Records
	 * dated in unValidateYear are left out, so the list can be shorter than what the server
	 * returned.
	 */
	@Override
	public List<IntData> getIntArchivedValues(int id, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		// Capacity is count, so a negative count makes the ArrayList constructor throw
		// IllegalArgumentException before the server is asked; zero is accepted.
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getArchivedValues(id, count, RtdbType.RTDB_INT32, startTime, endTime);
		IntData intData = null;
		// One Calendar is reused for every record. Calendar.getInstance uses the JVM default time
		// zone, so the year is judged in local time: a Date at epoch 0 reads as 1970 in UTC or
		// east of it, but as 1969 in a zone west of UTC, where it is kept.
		Calendar cld =  Calendar.getInstance();
        for(int i = 0; i < data.length; i++){
        	cld.setTime(data[i].getDate());
        	// Skipped records never reach the list, so a range holding only such records yields an
        	// empty list rather than null.
        	if(unValidateYear == cld.get(Calendar.YEAR)){
        		continue;
        	}
        	intData = new IntData();
        	// The id comes from each returned record here, while the double and coordinate range
        	// readers stamp every item with the requested id instead.
        	intData.setId(data[i].getId());
        	intData.setValue((long)data[i].getValue());
        	intData.setDateTime(data[i].getDate());
        	intData.setQuality(data[i].getQuality());
        	intData.setNanosecond(data[i].getNanosecond());
        	list.add(intData);
        }
		return list;
	}
	
	/**
	 * Same flow as getIntArchivedValues for RTDB_REAL64 records, converting each to DoubleData
	 * with the value cast to double and the same year filter.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValues(int id, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		List<DoubleData> list = null;
		RtdbData[] data = rtdbHistorian.getArchivedValues(id, count, RtdbType.RTDB_REAL64,startTime,endTime);
		DoubleData doubleData = null;
		Calendar cld =  Calendar.getInstance();
		// The list is created only when the server returns at least one record, so an empty read
		// returns null; if records arrive but every one is skipped for its year, an empty list is
		// returned instead. Callers have to handle both outcomes.
		if(data.length > 0){
			list = new ArrayList<DoubleData>(count);
		}
		for(int i = 0; i < data.length; i++){
			cld.setTime(data[i].getDate());
        	if(unValidateYear == cld.get(Calendar.YEAR)){
        		continue;
        	}
			doubleData = new DoubleData();
			// Every item carries the requested id, whatever id the returned record holds.
			doubleData.setId(id);
			doubleData.setValue((double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			doubleData.setNanosecond(data[i].getNanosecond());
			list.add(doubleData);
        }
		return list;
	}
	
	/**
	 * Reads coordinate records through getArchivedCoorValues and copies x, y, date and nanosecond
	 * into CoorData, dropping those dated in unValidateYear exactly as the scalar readers do.
	 */
	@Override
	public List<CoorData> getCoorArchivedValues(int id, int count, Object startTime,Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<CoorData> list = new ArrayList<CoorData>(count);
		RtdbCoorData[] data = rtdbHistorian.getArchivedCoorValues(id, count, startTime, endTime);
		CoorData coorData = null;
		Calendar cld =  Calendar.getInstance();
        for(int i = 0; i < data.length; i++){
        	cld.setTime(data[i].getDate());
        	if(unValidateYear == cld.get(Calendar.YEAR)){
        		continue;
        	}
        	coorData = new CoorData();
        	coorData.setId(id);
        	coorData.setX(data[i].getX());
        	coorData.setY(data[i].getY());
        	coorData.setDateTime(data[i].getDate());
        	// CoorData keeps quality as its numeric code, so the enum carried by RtdbCoorData is
        	// reduced with getNum; a null quality on a record throws NullPointerException here.
        	coorData.setQuality(data[i].getQuality().getNum());
        	coorData.setNanosecond(data[i].getNanosecond());
        	list.add(coorData);
		}
		return list;
	}
	
	/**
	 * Reads one RTDB_INT32 value at dateTime with the mode forwarded to the API; single-value
	 * reads never apply the year filter.
	 */
	@Override
	public IntData getIntSingleValue(int id,Object dateTime,RtdbHisMode rtdbHisMode) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		// The service-level RtdbHisMode is mapped to the API's HisMode through its numeric code,
		// so the two enums have to share codes; a null mode throws NullPointerException at getNum.
		RtdbData data = rtdbHistorian.getSingleValue(id, RtdbType.RTDB_INT32, dateTime, HisMode.parse(rtdbHisMode.getNum()));
		// The IntData constructor receives date, value, quality, error and nanosecond; no id is
		// passed to it.
		return new IntData(data.getDate(), (long)data.getValue(), data.getQuality(), data.getError(), data.getNanosecond());
	}
	
	/**
	 * Floating counterpart of getIntSingleValue: requests RTDB_REAL64 and fills DoubleData with
	 * setters, including the requested id and the error code.
	 */
	@Override
	public DoubleData getFloatSingleValue(int id,Object dateTime,RtdbHisMode rtdbHisMode) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		RtdbData data = rtdbHistorian.getSingleValue(id, RtdbType.RTDB_REAL64, dateTime, HisMode.parse(rtdbHisMode.getNum()));
		DoubleData doubleData = new DoubleData();
		doubleData.setDateTime(data.getDate());
		doubleData.setId(id);
		doubleData.setQuality(data.getQuality());
		doubleData.setError(data.getError());
		doubleData.setValue((double)data.getValue());
		doubleData.setNanosecond(data.getNanosecond());
		return doubleData;
	}
	
	
	/**
	 * 获取BLOB数据段内的单个数值
	 * @param id				点id
	 * @param dateTime			时间
	 * @param rtdbHisMode		取值模式
	 * @return					返回BlobData
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public BlobData getBlobSingleValue(int id,Object dateTime,RtdbHisMode rtdbHisMode) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		// The last argument is fixed at 4096 for every call, so callers of this method cannot
		// change it; the returned length, bytes, time and nanosecond are then copied into
		// BlobData.
		RtdbBlobData data = rtdbHistorian.getSingleBlobValue(id, dateTime, HisMode.parse(rtdbHisMode.getNum()), (short) 4096);
		BlobData blobData = new BlobData();
		blobData.setId(id);
		blobData.setLen(data.getLen());
		blobData.setBlob(data.getBlob());
		blobData.setDatetime(data.getDatetime());
		// BlobData holds the service-level Quality enum, so the API quality is turned into its
		// numeric code and looked up again with Quality.getQuality.
		blobData.setQuality(Quality.getQuality(data.getQuality().getNum()));
	    blobData.setNanosecond(data.getNanosecond());
		return blobData;
	}
	
	/**
	 * Asks getNextArchivedValues for up to count records of type RTDB_INT64, whereas the range and
	 * single integer readers ask for RTDB_INT32; no year filter is applied and each item gets the
	 * requested id.
	 */
	@Override
	public List<IntData> getIntNextArchivedValues(int id, int count) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getNextArchivedValues(id, count, RtdbType.RTDB_INT64);
		IntData intData = null;
        for(RtdbData rtdbData : data){
        	intData = new IntData();
        	intData.setId(id);
        	intData.setValue((long)rtdbData.getValue());
        	intData.setDateTime(rtdbData.getDate());
        	intData.setQuality(rtdbData.getQuality());
        	intData.setNanosecond(rtdbData.getNanosecond());
        	list.add(intData);
        }
		return list;
	}
	
	/**
	 * Forwards the range to getArchivedValuesInBatch and returns its integer result unchanged.
	 */
	@Override
	public int getArchivedValuesInBatch(int id, Object datetime1, Object datetime2)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		return rtdbHistorian.getArchivedValuesInBatch(id, datetime1, datetime2);
	}
	
	/**
	 * Returns the API's RtdbData list as is, without model conversion or year filtering.
	 */
	@Override
	public List<RtdbData> getNextArchivedValues(int id, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		return rtdbHistorian.getNextArchivedValues(id, count);
	}
	
	/**
	 * Differs from getNextArchivedValues only in calling the API's _ns method; the list is
	 * returned unchanged.
	 */
	@Override
	public List<RtdbData> getNextArchivedValues_ns(int id, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		return rtdbHistorian.getNextArchivedValues_ns(id, count);
	}

	/**
	 * Floating counterpart of getIntNextArchivedValues, requesting RTDB_REAL64 and copying each
	 * record into DoubleData with the requested id.
	 */
	@Override
	public List<DoubleData> getFloatNextArchivedValues(int id, int count) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		RtdbData[] data = rtdbHistorian.getNextArchivedValues(id, count, RtdbType.RTDB_REAL64);
		// Capacity falls back to 10 when count is zero or negative, so a negative count does not
		// make the ArrayList constructor throw here, unlike most readers in this class.
		List<DoubleData> list = new ArrayList<DoubleData>(count>0?count:10);
		DoubleData doubleData = null;
		for(RtdbData rtdbData : data){
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((double)rtdbData.getValue());
			doubleData.setDateTime(rtdbData.getDate());
			doubleData.setQuality(rtdbData.getQuality());
			doubleData.setNanosecond(rtdbData.getNanosecond());
			list.add(doubleData);
		}
		return list;
	}
	
	/**
	 * Reads RTDB_INT64 records for the given times; count is forwarded alongside datetimes and
	 * also sets the list capacity, so a negative count throws before the call.
	 */
	@Override
	public List<IntData> getIntTimedValues(int id, int count, Object[] datetimes) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getTimedValues(id, RtdbType.RTDB_INT64, count, datetimes);
		IntData intData = null;
        for(int i = 0; i < data.length; i++){
        	intData = new IntData();
        	intData.setId(id);
        	Object value = data[i].getState();
        	intData.setValue((long)value);
        	intData.setDateTime(data[i].getDate());
        	intData.setQuality(data[i].getQuality());
			intData.setNanosecond(data[i].getNanosecond());
        	// State is stored on IntData here; among the integer readers this is the only one that
        	// fills it.
        	long state = (long) data[i].getState();
        	intData.setState(state);
        	list.add(intData);
        }
		return list;
	}
	
	/**
	 * Reads RTDB_REAL64 records for the given times and converts each to DoubleData with the
	 * requested id; count is forwarded to the API and sets the list capacity.
	 */
	@Override
	public List<DoubleData> getFloatTimedValues(int id, int count, Object[] datetimes) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = rtdbHistorian.getTimedValues(id, RtdbType.RTDB_REAL64, count, datetimes);
		DoubleData doubleData = null;
        for(int i = 0; i < data.length; i++){
        	doubleData = new DoubleData();
        	doubleData.setId(id);
        	doubleData.setValue((double)data[i].getValue());
        	doubleData.setDateTime(data[i].getDate());
        	doubleData.setQuality(data[i].getQuality());
			doubleData.setNanosecond(data[i].getNanosecond());
        	list.add(doubleData);
        }
		return list;
	}
	
	/**
	 * The count sent to the API is always datetimes.length, so callers cannot ask for a different
	 * count, and a null array throws NullPointerException before any request.
	 */
	@Override
	public RtdbData[] getTimedValues(int id, Object[] datetimes) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		int count = datetimes.length;
		return rtdbHistorian.getTimedValues(id, count, datetimes);
	}
	
	/**
	 * Reads coordinate records at the given times; count only sets the list capacity and is not
	 * passed to getTimedCoorValues.
	 */
	@Override
	public List<CoorData> getCoorTimedValues(int id, int count, Object[] datetimes) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		List<CoorData> list = new ArrayList<CoorData>(count);
		RtdbCoorData[] data = rtdbHistorian.getTimedCoorValues(id, datetimes);
		CoorData coorData = null;
        for(int i = 0; i < data.length; i++){
        	coorData = new CoorData();
        	coorData.setId(id);
        	coorData.setX(data[i].getX());
        	coorData.setY(data[i].getY());
        	// The timestamp comes from the requested time, not the returned record: a Date is used
        	// as is, a DateTimeNS gives its Date part, and any other class leaves it unset.
        	// getClass is compared exactly, so Date subclasses also leave it unset. datetimes is
        	// indexed by result position, so results must not outnumber the requested times.
        	if(datetimes[i].getClass().equals(Date.class)){
        		coorData.setDateTime((Date)datetimes[i]);
        	} else if(datetimes[i].getClass().equals(DateTimeNS.class)){
        		coorData.setDateTime(((DateTimeNS)datetimes[i]).getDatetime());
        	}
        	coorData.setQuality(data[i].getQuality().getNum());
        	coorData.setNanosecond(data[i].getNanosecond());
			list.add(coorData);
		}
		return list;
	}
	
	/**
	 * Reads one coordinate value at dateTime with the mode mapped to HisMode, copying x, y, date,
	 * numeric quality and nanosecond into CoorData with the requested id.
	 */
	@Override
	public CoorData getCoorSingleValue(int id,Object dateTime,RtdbHisMode rtdbHisMode) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		RtdbCoorData data = rtdbHistorian.getSingleCoorValue(id, dateTime, HisMode.parse(rtdbHisMode.getNum()));
		CoorData coorData = new CoorData();
		coorData.setId(id);
		coorData.setX(data.getX());
		coorData.setY(data.getY());
		coorData.setDateTime(data.getDate());
		coorData.setQuality(data.getQuality().getNum());
		coorData.setNanosecond(data.getNanosecond());
		return coorData;
	}

	/**
	 * Calls getInterpoValues with RTDB_INT32, count and the range, and converts each returned
	 * record to IntData; no record is skipped for its year.
	 */
	@Override
	public List<IntData> getIntInterpoValues(int id, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getInterpoValues(id, RtdbType.RTDB_INT32, count, startTime, endTime);
		IntData intData = null;
        for(int i = 0; i < data.length; i++){
        	intData = new IntData();
        	intData.setId(id);
        	intData.setValue((long)data[i].getValue());
        	intData.setDateTime(data[i].getDate());
        	intData.setQuality(data[i].getQuality());
			intData.setNanosecond(data[i].getNanosecond());
        	list.add(intData);
        }
		return list;
	}

	/**
	 * Floating counterpart of getIntInterpoValues, requesting RTDB_REAL64 and building DoubleData
	 * with the requested id.
	 */
	@Override
	public List<DoubleData> getFloatInterpoValues(int id, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = rtdbHistorian.getInterpoValues(id, RtdbType.RTDB_REAL64, count, startTime, endTime);
		DoubleData doubleData = null;
        for(int i = 0; i < data.length; i++){
        	doubleData = new DoubleData();
        	doubleData.setId(id);
        	doubleData.setValue((double)data[i].getValue());
        	doubleData.setDateTime(data[i].getDate());
        	doubleData.setQuality(data[i].getQuality());
			doubleData.setNanosecond(data[i].getNanosecond());
        	list.add(doubleData);
        }
		return list;
	}
	
	/**
	 * Calls getIntervalValues with RTDB_INT32, interval, count and dateTime; interval is passed as
	 * given, with no unit conversion in this class, and every record is converted.
	 */
	@Override
	public List<IntData> getIntIntervalValues(int id, long interval, int count, Object dateTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getIntervalValues(id, RtdbType.RTDB_INT32, interval, count, dateTime);
		IntData intData = null;
        for(int i = 0; i < data.length; i++){
        	intData = new IntData();
        	intData.setId(id);
        	intData.setValue((long)data[i].getValue());
        	intData.setDateTime(data[i].getDate());
        	intData.setQuality(data[i].getQuality());
			intData.setNanosecond(data[i].getNanosecond());
        	list.add(intData);
        }
		return list;
	}

	/**
	 * Floating counterpart of getIntIntervalValues, requesting RTDB_REAL64; records are converted
	 * without year filtering.
	 */
	@Override
	public List<DoubleData> getFloatIntervalValues(int id, long interval, int count, Object dateTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = rtdbHistorian.getIntervalValues(id, RtdbType.RTDB_REAL64, interval, count, dateTime);
		DoubleData doubleData = null;
        for(int i = 0; i < data.length; i++){
        	doubleData = new DoubleData();
        	doubleData.setId(id);
        	doubleData.setValue((double)data[i].getValue());
        	doubleData.setDateTime(data[i].getDate());
        	doubleData.setQuality(data[i].getQuality());
			doubleData.setNanosecond(data[i].getNanosecond());
        	list.add(doubleData);
        }
		return list;
	}
	
	/**
	 * Copies one summary for the range from getSummary into SummaryEntity: both extremes with
	 * their times and nanoseconds, the total, both averages and the record count.
	 */
	@Override
	public SummaryEntity getNumberSummaryEx(int id, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		RtdbSummaryData data = rtdbHistorian.getSummary(id, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		// Only this variant copies the count; getNumberSummary performs the same call but leaves
		// count unset.
		se.setCount(data.getCount());
		se.setMaxValueNanosecond(data.getMaxValueNanosecond());
        se.setMinValueNanosecond(data.getMinValueNanosecond());
		return se;
	}
	
	/**
	 * Same getSummary call and field copying as getNumberSummaryEx, except that the count is not
	 * copied onto the result.
	 */
	@Override
	public SummaryEntity getNumberSummary(int id, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {	
		SummaryEntity se = new SummaryEntity();
		RtdbSummaryData data = rtdbHistorian.getSummary(id, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
        se.setMaxValueNanosecond(data.getMaxValueNanosecond());
        se.setMinValueNanosecond(data.getMinValueNanosecond());
		return se;
	}

	/**
	 * Makes one getSummaryInBatches call and converts each returned summary in order; per-batch
	 * error codes are copied but counts are not. A negative count makes the ArrayList constructor
	 * throw before the call.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryInBatches(int id, int count, long interval, Object startTime, Object endTime) 
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {
		List<SummaryEntity> list = new ArrayList<SummaryEntity>(count);
		RtdbSummaryData[] data = rtdbHistorian.getSummaryInBatches(id, count, interval, startTime, endTime);
		SummaryEntity se = null;
        for(int i = 0; i < data.length; i++){
        	se = new SummaryEntity();
        	se.setMaxValueTime(data[i].getMaxValueTime());
        	se.setMinValueTime(data[i].getMinValueTime());
        	se.setMaxValue(data[i].getMaxValue());
        	se.setMinValue(data[i].getMinValue());
        	se.setTotalValue(data[i].getTotalValue());
        	se.setCalcAvg(data[i].getCalcAvg());
        	se.setPowerAvg(data[i].getPowerAvg());
        	se.setErrors(data[i].getErrors());
        	se.setMaxValueNanosecond(data[i].getMaxValueNanosecond());
        	se.setMinValueNanosecond(data[i].getMinValueNanosecond());
        	list.add(se);
        }
		return list;
	}
	
	/**
	 * Calls getPlotValues with RTDB_INT32, interval, count and the range, returning the records as
	 * IntData without year filtering.
	 */
	@Override
	public List<IntData> getIntPlotValues(int id, int interval, int count, 
			Object startTime, Object endTime) 
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception{
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getPlotValues(id, RtdbType.RTDB_INT32, interval, count, startTime, endTime);
		IntData intData = null;
        for(int i = 0; i < data.length; i++){
        	intData = new IntData();
        	intData.setId(id);
        	intData.setValue((long)data[i].getValue());
        	intData.setDateTime(data[i].getDate());
        	intData.setQuality(data[i].getQuality());
			intData.setNanosecond(data[i].getNanosecond());
        	list.add(intData);
        }
		return list;
	}

	@Override
	public List<DoubleData> getFloatPlotValues(int id, int interval, int count, 
			Object startTime, Object endTime) 
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception{
		// Capacity falls back to 10 when count is not positive, so a zero or negative count still
		// reaches the server.
		List<DoubleData> list = new ArrayList<DoubleData>(count>0?count:10);
		RtdbData[] data = rtdbHistorian.getPlotValues(id, RtdbType.RTDB_REAL64, interval, count, startTime, endTime);
		DoubleData doubleData = null;
		for(int i = 0; i < data.length; i++){
			doubleData = new DoubleData();
			doubleData.setId(id);
			doubleData.setValue((double)data[i].getValue());
			doubleData.setDateTime(data[i].getDate());
			doubleData.setQuality(data[i].getQuality());
			doubleData.setNanosecond(data[i].getNanosecond());
			list.add(doubleData);
		}
		return list;
	}
	
	/**
	 * Forwards to the untyped getPlotValues overload and returns its array without conversion.
	 */
	@Override
	public RtdbData[] getPlotValues(int id, int interval, int count, 
			Object startTime, Object endTime) 
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception{
		return rtdbHistorian.getPlotValues(id, interval, count, startTime, endTime);
	}
	
	/**
	 * Builds one request record per id, holding that id and its own time, lets
	 * getCrossSectionValues fill those same records for RTDB_INT32, then reads value, date,
	 * quality, error and nanosecond back out of them into IntData.
	 */
	@Override
	public List<IntData> getIntCrossSectionValues(int[] ids, Object[] dateTimes, RtdbHisMode mode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		List<IntData> list = new ArrayList<IntData>(ids.length);
		RtdbData[] dataArr = new RtdbData[ids.length];
		for(int i = 0; i < dateTimes.length; i++){
			RtdbData data = new RtdbData();
			data.setId(ids[i]);
			data.setDate(dateTimes[i]);
			dataArr[i] = data;
		}
		// The return value is ignored; results are read from dataArr afterwards, so this relies on
		// the call writing into the records it was given.
		rtdbHistorian.getCrossSectionValues(dataArr, HisMode.parse(mode.getNum()), RtdbType.RTDB_INT32);
		IntData intData = null;
		for(int i = 0; i < dataArr.length; i++){
			intData = new IntData();
			intData.setId(ids[i]);
			intData.setValue((long)dataArr[i].getValue());
	    	intData.setDateTime(dataArr[i].getDate());
	    	intData.setQuality(dataArr[i].getQuality());
	    	intData.setError(dataArr[i].getError());
	    	intData.setNanosecond(dataArr[i].getNanosecond());
	    	list.add(intData);
		}
		return list;
	}
	
	/**
	 * Requests every id at the single dateTime, with count taken from ids.length, and returns the
	 * API's list directly.
	 */
	@Override
	public List<RtdbData> getCrossSectionValues(int[] ids, Object dateTime, RtdbHisMode mode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception{
		int count = ids.length;
		return rtdbHistorian.getCrossSectionValues(ids, HisMode.parse(mode.getNum()), count, dateTime);
	}
	
	/**
	 * Floating counterpart of getIntCrossSectionValues; dateTimes needs at least ids.length
	 * entries, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public List<DoubleData> getFloatCrossSectionValues(int[] ids, Object[] dateTimes, RtdbHisMode mode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		List<DoubleData> list = new ArrayList<DoubleData>(ids.length);
		RtdbData[] dataArr = new RtdbData[ids.length];
		for(int i = 0; i < ids.length; i++){
			RtdbData data = new RtdbData();
			data.setId(ids[i]);
			data.setDate(dateTimes[i]);
			dataArr[i] = data;
		}
		rtdbHistorian.getCrossSectionValues(dataArr, HisMode.parse(mode.getNum()), RtdbType.RTDB_REAL64);
		DoubleData doubleData = null;
		for(int i = 0; i < dataArr.length; i++){
			doubleData = new DoubleData();
			// The id is read back from the filled record, whereas the integer variant uses ids[i].
			doubleData.setId(dataArr[i].getId());
			doubleData.setValue((double)dataArr[i].getValue());
	    	doubleData.setDateTime(dataArr[i].getDate());
	    	doubleData.setQuality(dataArr[i].getQuality());
	    	doubleData.setError(dataArr[i].getError());
	    	doubleData.setNanosecond(dataArr[i].getNanosecond());
	    	list.add(doubleData);
		}
		return list;
	}

	/**
	 * Calls getArchivedValuesFilt with RTDB_INT32 and the filter string, which is passed through
	 * unparsed, and converts each record, copying its error code as well.
	 */
	@Override
	public List<IntData> getArchivedIntValuesFilt(int id, String filter, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> list = new ArrayList<IntData>(count);
		RtdbData[] data = rtdbHistorian.getArchivedValuesFilt(id, RtdbType.RTDB_INT32, filter, count, startTime, endTime);
		IntData intData = null;
        for(int i = 0; i < data.length; i++){
        	intData = new IntData();
        	intData.setId(id);
        	intData.setValue((long)data[i].getValue());
        	intData.setDateTime(data[i].getDate());
        	intData.setQuality(data[i].getQuality());
            intData.setError(data[i].getError());
        	intData.setNanosecond(data[i].getNanosecond());
        	list.add(intData);
        }
		return list;
	}
	
	/**
	 * Untyped overload that returns the API's list directly, without conversion or year filtering.
	 */
	@Override
	public List<RtdbData> getArchivedValuesFilt(int id, String filter, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		return rtdbHistorian.getArchivedValuesFilt(id, filter, count, startTime, endTime);
	}
	
	/**
	 * Floating counterpart of getArchivedIntValuesFilt; error codes are not copied onto
	 * DoubleData.
	 */
	@Override
	public List<DoubleData> getFloatArchivedValuesFilt(int id, String filter, int count, 
			Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<DoubleData> list = new ArrayList<DoubleData>(count);
		RtdbData[] data = rtdbHistorian.getArchivedValuesFilt(id, RtdbType.RTDB_REAL64, filter, count, startTime, endTime);
		DoubleData doubleData = null;
        for(int i = 0; i < data.length; i++){
        	doubleData = new DoubleData();
        	doubleData.setId(id);
        	doubleData.setValue((double)data[i].getValue());
        	doubleData.setDateTime(data[i].getDate());
        	doubleData.setQuality(data[i].getQuality());
    		doubleData.setNanosecond(data[i].getNanosecond());
        	list.add(doubleData);
        }
		return list;
	}
	
	/**
	 * Copies a filtered summary from getSummaryFilt, field for field the same as
	 * getNumberSummaryFit; neither variant copies the count.
	 */
	@Override
	public SummaryEntity getNumberSummaryFitEx(int id, String filter, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		SummaryEntity se = new SummaryEntity();
		RtdbSummaryData data = rtdbHistorian.getSummaryFilt(id, filter, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		se.setMaxValueNanosecond(data.getMaxValueNanosecond());
        se.setMinValueNanosecond(data.getMinValueNanosecond());
		return se;
	}
	
	/**
	 * Same getSummaryFilt call and copying as getNumberSummaryFitEx.
	 */
	@Override
	public SummaryEntity getNumberSummaryFit(int id, String filter, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		SummaryEntity se = new SummaryEntity();
		RtdbSummaryData data = rtdbHistorian.getSummaryFilt(id, filter, startTime, endTime);
		se.setMaxValueTime(data.getMaxValueTime());
		se.setMinValueTime(data.getMinValueTime());
		se.setMaxValue(data.getMaxValue());
		se.setMinValue(data.getMinValue());
		se.setTotalValue(data.getTotalValue());
		se.setCalcAvg(data.getCalcAvg());
		se.setPowerAvg(data.getPowerAvg());
		se.setMaxValueNanosecond(data.getMaxValueNanosecond());
        se.setMinValueNanosecond(data.getMinValueNanosecond());
		return se;
	}
	
	/**
	 * Filtered counterpart of getNumberSummaryInBatches; neither counts nor per-batch error codes
	 * are copied onto the entities.
	 */
	@Override
	public List<SummaryEntity> getNumberSummaryFiltInBatches(int id, String filter, int count, long interval, Object startTime, Object endTime) 
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {
		List<SummaryEntity> list = new ArrayList<SummaryEntity>(count);
		RtdbSummaryData[] data = rtdbHistorian.getSummaryFiltInBatches(id, filter, count, interval, startTime, endTime);
		SummaryEntity se = null;
        for(int i = 0; i < data.length; i++){
        	se = new SummaryEntity();
        	se.setMaxValueTime(data[i].getMaxValueTime());
        	se.setMinValueTime(data[i].getMinValueTime());
        	se.setMaxValue(data[i].getMaxValue());
        	se.setMinValue(data[i].getMinValue());
        	se.setTotalValue(data[i].getTotalValue());
        	se.setCalcAvg(data[i].getCalcAvg());
        	se.setPowerAvg(data[i].getPowerAvg());
        	se.setMaxValueNanosecond(data[i].getMaxValueNanosecond());
            se.setMinValueNanosecond(data[i].getMinValueNanosecond());
        	list.add(se);
        }
		return list;
	}
	
	/**
	 * Builds an RtdbData from IntData with id, value, date object, quality and state, and writes
	 * it as RTDB_INT32; the date object is passed through without a class check.
	 */
	@Override
	public boolean putIntSingleValue(IntData intData)
		throws InvalidParameterException,
		NoAuthorityException, ParseException, IOException,
		EncodePacketErrorException, Exception {
		RtdbData data = new RtdbData();
		data.setId(intData.getId());
		data.setValue(intData.getValue());
		data.setDate(intData.dateTimeObj());
		data.setQuality(intData.getQuality());
		data.setState(intData.getState());
		// Success means exactly 1 from putSingleValue; 0, a negative code or any other number
		// gives false.
		if (rtdbHistorian.putSingleValue(data, RtdbType.RTDB_INT32) == 1) {
		return true;
	}else{
		return false;
	}
	}
		
	/**
	 * Writes the coordinate record as given and returns the API's result unchanged.
	 */
	@Override
	public int putSingleCoorValue(RtdbCoorData rtdbCoorData)
		throws InvalidParameterException, NoAuthorityException,
		ParseException, IOException, EncodePacketErrorException, Exception {
		return rtdbHistorian.putSingleCoorValue(rtdbCoorData);
	}
	
	/**
	 * Writes the blob record as given and returns the API's result unchanged.
	 */
	@Override
	public int putSingleBlobValue(RtdbBlobData rtdbRtdbBlobData)
	throws ParseException, InvalidParameterException,
	NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return rtdbHistorian.putSingleBlobValue(rtdbRtdbBlobData);
	}
	
	/**
	 * Builds an RtdbData from DoubleData without state and writes it as RTDB_REAL64; as in the
	 * integer variant, only a result of exactly 1 counts as success.
	 */
	@Override
	public boolean putFloatSingleValue(DoubleData doubleData) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		RtdbData data = new RtdbData();
		data.setId(doubleData.getId());
		data.setValue(doubleData.getValue());
		data.setDate(doubleData.dateTimeObj());
		short quality = doubleData.getQuality();
		data.setQuality(quality);
		int result = rtdbHistorian.putSingleValue(data, RtdbType.RTDB_REAL64);
		return result == 1;//put 操作成功返回1
	}
	
	/**
	 * Reads the range with getIntArchivedValues, including its year filter, and reorders the
	 * result newest first; a null or empty result is returned as it is.
	 */
	@Override
	public List<IntData> getIntArchivedValuesBackward(int id, int count, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<IntData> result = getIntArchivedValues(id, count, startTime, endTime);
		if(null != result && result.size() > 0){
			// Sorts descending by millisecond time: items at 1000, 3000 and 2000 become 3000,
			// 2000, 1000. Collections.sort is stable, so items with equal times keep the order the
			// server gave.
			Collections.sort(result, new Comparator<IntData>() {
				@Override
				public int compare(IntData o1, IntData o2) {
					// The difference of two long millisecond values is only tested for its sign;
					// every item needs a non-null date or the comparison throws
					// NullPointerException.
					if(o1.getDateTime().getTime() - o2.getDateTime().getTime() > 0){
						return -1;
					} else if(o1.getDateTime().getTime() - o2.getDateTime().getTime() == 0){
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return result;
	}
	
	/**
	 * Same newest-first reordering over getDoubleArchivedValues, whose null result for an empty
	 * read is passed on unchanged.
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValuesBackward(int id, int count, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<DoubleData> result = getDoubleArchivedValues(id, count, startTime, endTime);
		if(null != result && result.size() > 0){
			Collections.sort(result, new Comparator<DoubleData>() {
				@Override
				public int compare(DoubleData o1, DoubleData o2) {
					if(o1.getDateTime().getTime() - o2.getDateTime().getTime() > 0){
						return -1;
					} else if(o1.getDateTime().getTime() - o2.getDateTime().getTime() == 0){
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return result;
	}
	
	/**
	 * Same newest-first reordering over getCoorArchivedValues.
	 */
	@Override
	public List<CoorData> getCoorArchivedValuesBackward(int id, int count, Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		List<CoorData> result = getCoorArchivedValues(id, count, startTime, endTime);
		if(null != result && result.size() > 0){
			Collections.sort(result, new Comparator<CoorData>() {
				@Override
				public int compare(CoorData o1, CoorData o2) {
					if(o1.getDateTime().getTime() - o2.getDateTime().getTime() > 0){
						return -1;
					} else if(o1.getDateTime().getTime() - o2.getDateTime().getTime() == 0){
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return result;
	}
	
	/**
	 * Writes the array as given and returns rtdbHistorian's count; no conversion or type check
	 * happens in this method.
	 */
	@Override
	public int putArchivedValues(RtdbData[] rtdbDatas) throws UnknownHostException, IOException, DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException, EncodePacketErrorException, Exception {
		 int count = rtdbHistorian.putArchivedValues(rtdbDatas);
		 return count;
	}
		
	/**
	 * Writes the coordinate array as given and returns the API's count.
	 */
	@Override
	public int putArchivedCoorValues(RtdbCoorData[] rtdbCoordatas) 
		throws ParseException, InvalidParameterException,
		NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return rtdbHistorian.putArchivedCoorValues(rtdbCoordatas);
	}

	/**
	 * Forwards the flush for one id and returns the API's result.
	 */
	@Override
	public int flushArchivedValues(int id) 
		throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return rtdbHistorian.flushArchivedValues(id);
	}
	
	/**
	 * Untyped range read: takes the API's list, skips records dated in unValidateYear, and returns
	 * new RtdbData objects built field by field.
	 */
	@Override
	public List<RtdbData> getArchivedValues(int id, int count, 
			Object startTime, Object endTime) 
			throws NoAuthorityException, Exception {
		List<RtdbData> archivedValues = rtdbHistorian.getArchivedValues(id, count,  startTime, endTime);
		// Capacity falls back to 10 for a count that is not positive.
		List<RtdbData> list = new ArrayList<RtdbData>(count>0?count:10);
		Calendar cld =  Calendar.getInstance();
		RtdbData copy = null;
		for(RtdbData hisVal : archivedValues){
			cld.setTime(hisVal.getDate());
        	if(unValidateYear == cld.get(Calendar.YEAR)){
        		continue;
        	}
			// Only id, quality, value, state, date and nanosecond are carried into the new object;
			// fields not listed here are not copied.
			copy = new RtdbData();
			copy.setId(hisVal.getId());
			copy.setQuality(hisVal.getQuality());
			copy.setValue(hisVal.getValue());
			copy.setState(hisVal.getState());
			copy.setDate(hisVal.getDate());
			copy.setNanosecond(hisVal.getNanosecond());
			list.add(copy);
		}
		return list;
	}
	
	/**
	 * 根据BLOB标签点id，获取该点在指定时间范围的历史数据
	 * @param id				BLOB点id
	 * @param count				获取数据的条数
	 * @param startTime			开始时间
	 * @param endTime			结束时间
	 * @return					返回特指格式数据段或获取数据异常
	 * @throws Exception
	 */
	@Override
	public List<BlobData> getArchivedBlobValues(int id, int count, 
			Object startTime, Object endTime) 
			throws Exception {
		// Parallel output arrays of length count are filled by getArchivedBlobValues, index i of
		// each describing the same record; a negative count throws NegativeArraySizeException
		// here.
		byte[][] blobs = new byte[count][];
    	short[] lens = new short[count];
    	short[] qualities = new short[count];
    	Date[] dateTimes = new Date[count];
    	int [] nanosecond = new int[count];
    	// Only the first resultCount entries are read afterwards; later slots stay null or zero.
    	int resultCount = rtdbHistorian.getArchivedBlobValues(id, count, startTime, endTime, blobs, dateTimes, nanosecond, lens, qualities);
    	List<BlobData> newDatas = null;
    	// A resultCount of zero or less returns null rather than an empty list; blob records are
    	// not filtered by year.
    	if(resultCount > 0){
    		newDatas = new ArrayList<BlobData>(resultCount);
    		BlobData newData = null;
    		for(int i = 0; i < resultCount; i++){
    			newData = new BlobData();
    			newData.setId(id);
    			newData.setBlob(blobs[i]);
    			newData.setDatetime(dateTimes[i]);
    			newData.setLen(lens[i]);
    			newData.setQuality(Quality.getQuality(qualities[i]));
    			newData.setNanosecond(nanosecond[i]);
    			newDatas.add(newData);
    		}
    	}
	    return newDatas;
	}
	
	/**
	 * 将List<BlobData> 的BLOB类型数据放入RTDB
	 * @param blobDataList					BlobData数据列表
	 * @return								返回成功个数
	 * @throws InvalidParameterException	 无效参数异常
	 * @throws NoAuthorityException 		 未授权异常
	 * @throws RuntimeException 		 运行时异常
	 * @throws Exception
	 */
	@Override
	public int putArchivedBlobValues(List<BlobData> blobDataList)
		throws InvalidParameterException, NoAuthorityException, RuntimeException, Exception{
		// Splits the list into parallel arrays by index for one batch call, then writes each
		// element's error code and id back into the caller's BlobData objects, so the list is
		// changed in place.
		int count = blobDataList.size();
		int ids[] = new int[count];
		Object[] dateTimes = new Object[count];
		byte [][] blobs = new byte[count][];
		short [] qualities = new short[count];
		// Handed to the API for per-record error codes; every slot starts at 0 because Java
		// zero-fills new arrays.
		int[] errors = new int[count];
		for(int i = 0; i < count; i++){
			ids[i] = blobDataList.get(i).getId();
			dateTimes[i] = blobDataList.get(i).datetimeObj();
			blobs[i] = blobDataList.get(i).getBlob();
			// Each BlobData needs a non-null quality, or getNum throws before anything is sent.
			qualities[i] = blobDataList.get(i).getQuality().getNum();
		}
		// Only the success count is returned; per-record outcomes are visible through the error
		// codes copied back below.
		int sucCount = rtdbHistorian.putArchivedBlobValues(count, ids, dateTimes, blobs, qualities, errors);
		for(int i = 0; i < blobDataList.size(); i++){
			blobDataList.get(i).setError(errors[i]);
			// Ids are copied back as well, from the same array passed to the call.
			blobDataList.get(i).setId(ids[i]);
		}
		return sucCount;
	}
	
	/**
	 * 获取datetime类型单个数值.
	 * @param id             归档点的ID
	 * @param dateTime       查询的时间
	 * @param rtdbHisMode    取值模式
	 * @return               DatetimeData 历史值
	 * @throws               InvalidParameterException 
	 * @throws               NoAuthorityException 
	 * @throws               ParseException           
	 * @throws               IOException
	 * @throws               EncodePacketErrorException
	 * @throws               Exception
	 */
	@Override
	public DatetimeData getSingleDatetimeValue(int id,Object dateTime,HisMode rtdbHisMode) 
		throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		// Reads one datetime-typed value and builds DatetimeData from the record's own id, date,
		// value, numeric quality and error, the value DateUtil.getMilSecond derives from the date,
		// and the nanosecond.
		RtdbDatetimeData data = rtdbHistorian.getSingleDatetimeValue(id, dateTime, rtdbHisMode);
		// The date is cast to Date before DateUtil.getMilSecond, so a record whose date is some
		// other class throws ClassCastException.
		return new DatetimeData(data.getId(),data.getDate(),data.getValue(),data.getQuality().getNum(),data.getError(), DateUtil.getMilSecond((Date) data.getDate()), data.getNanosecond());
	}
	
	@Override
	public boolean putSingleDatetimeValue(DatetimeData datetimeData)
		throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		// Only an exact Date or DateTimeNS is accepted; getClass is compared, so a Date subclass
		// such as java.sql.Timestamp is rejected with InvalidParameterException, and a null date
		// object throws NullPointerException.
		if(!(datetimeData.dateTimeObj().getClass().equals(Date.class) || datetimeData.dateTimeObj().getClass().equals(DateTimeNS.class))){
			throw new InvalidParameterException();
		}
		else{
			RtdbDatetimeData rtdbDatetimeData = new RtdbDatetimeData();
			rtdbDatetimeData.setId(datetimeData.getId());
			rtdbDatetimeData.setValue(datetimeData.getValue());
			rtdbDatetimeData.setQuality(datetimeData.getQuality());
			if(datetimeData.dateTimeObj().getClass().equals(Date.class)){
				rtdbDatetimeData.setDate((Date)datetimeData.dateTimeObj());
				rtdbDatetimeData.setMs(datetimeData.getMs());
			}
			else if(datetimeData.dateTimeObj().getClass().equals(DateTimeNS.class)){
				rtdbDatetimeData.setDate(((DateTimeNS)datetimeData.dateTimeObj()).getDatetime());
				rtdbDatetimeData.setMs(((DateTimeNS)datetimeData.dateTimeObj()).getNanosecond());
			}
			// Any positive count from putSingleDatetimeValue is treated as success.
			int count = rtdbHistorian.putSingleDatetimeValue(rtdbDatetimeData);
			return count > 0;
		}
	}
	
	/**
	 * 在给定的时间段内读取Datetime类型的归档，跳过时间为1970年的记录.
	 * 
	 * @param   id                    归档点的ID
	 * @param   startTime             开始时间
	 * @param   endTime               结束时间
	 * @param   count                 取值个数
	 * @return  List<DatetimeData>    历史值列表
	 * @throws  InvalidParameterException 
	 * @throws  NoAuthorityException 
	 * @throws  ParseException
	 * @throws  IOException
	 * @throws  EncodePacketErrorException
	 * @throws  Exception
	 */
	@Override
	public List<DatetimeData> getArchivedDatetimeValues(int id, Object startTime, Object endTime,int count) 
	throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		// Reads datetime-typed records in the range and converts them, skipping those dated in
		// unValidateYear; each item gets the requested id rather than the record's.
		List<DatetimeData> list = new ArrayList<DatetimeData>(count);
		RtdbDatetimeData[] datas = rtdbHistorian.getArchivedDatetimeValues(id, startTime, endTime, count);
		DatetimeData data = null;
		Date dt;
		Calendar cld =  Calendar.getInstance();
		for(int i = 0; i < datas.length; i++){
			dt = (Date)datas[i].getDate();
			// A null date is not rejected here: it bypasses the year test and goes on to the copy.
			if(null != dt){
				cld.setTime((Date)datas[i].getDate());
	        	if(unValidateYear == cld.get(Calendar.YEAR)){
	        		continue;
	        	} else {
	        		data = new DatetimeData();
	        	}
			} else {
				data = new DatetimeData();
			}
			data.setId(id);
			data.setValue(datas[i].getValue());
			data.setDateTime(datas[i].getDate());
			// Quality is stored as its numeric code, taken from the record's enum with getNum.
			data.setQuality(datas[i].getQuality().getNum());
			data.setMs(DateUtil.getMilSecond((Date) datas[i].getDate()));
			data.setError(datas[i].getError());
			data.setNanosecond(datas[i].getNanosecond());
			list.add(data);
		}
		return list;
	}
	
	/**
	 * 获取NamedTypeData类型单个数值.
	 * @param id             归档点的ID
	 * @param dateTime       查询的时间
	 * @param rtdbHisMode    取值模式
	 * @param len            返回结果集中缓冲区的字节数
	 * @return               NamedTypeData 历史值
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public NamedTypeData getSingleNamedTypeValue(int id,Object dateTime,HisMode rtdbHisMode,short len) 
		throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		// Reads one named-type value using a buffer of len bytes and copies id, value, datetime,
		// numeric quality and nanosecond; the len argument itself is stored on the result, not a
		// length reported by the server.
		RtdbNamedTypeData rtdbNamedTypeData = rtdbHistorian.getSingleNamedTypeValue(id,dateTime, rtdbHisMode, len);
		NamedTypeData data = new NamedTypeData();
		data.setId(rtdbNamedTypeData.getId());
		data.setValue(rtdbNamedTypeData.getValue());
		data.setDatetime(rtdbNamedTypeData.getDatetime());
		data.setQuality(rtdbNamedTypeData.getQuality().getNum());
		data.setLen(len);
		data.setNanosecond(rtdbNamedTypeData.getNanosecond());
		return data;
	}
	
	@Override
	public boolean putSingleNamedTypeValue(NamedTypeData namedTypeData)
	throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		// A null data object or null datetime is rejected first; the exact class of the datetime
		// object then decides which nanosecond is sent.
		if(namedTypeData == null || namedTypeData.datetimeObj() == null) {
			throw new InvalidParameterException();
		} else {
			RtdbNamedTypeData data = new RtdbNamedTypeData();
			data.setId(namedTypeData.getId());
			data.setDatetime(namedTypeData.datetimeObj());
			// A Date sends nanosecond 0, a DateTimeNS sends its own nanosecond, and any other
			// class, Date subclasses included, throws InvalidParameterException.
			if(namedTypeData.datetimeObj().getClass().equals(Date.class)){
				data.setNanosecond(0);
			}else if(namedTypeData.datetimeObj().getClass().equals(DateTimeNS.class)){
				data.setNanosecond(((DateTimeNS)namedTypeData.datetimeObj()).getNanosecond());
			}else{
				throw new InvalidParameterException();
			}
		    data.setValue(namedTypeData.getValue());
		    data.setQuality(namedTypeData.getQuality().getNum());
			int count = rtdbHistorian.putSingleNamedTypeValue(data);
			// Any positive count from putSingleNamedTypeValue is treated as success.
			return count > 0;
		}
	}
	
	@Override
	public int putArchivedDatetimeValues(List<DatetimeData> datetimeDataList) throws InvalidParameterException, NoAuthorityException, ParseException,Exception {
		// A null or empty list throws InvalidParameterException rather than returning 0.
		if(datetimeDataList==null || datetimeDataList.size() <= 0){
			throw new InvalidParameterException();
		} else {
			RtdbDatetimeData rtdbDatetimeData = null;
			RtdbDatetimeData[] rtdbDatetimeDataCollection = new RtdbDatetimeData[datetimeDataList.size()];
			for(int i = 0 ; i <datetimeDataList.size() ; i++){
				rtdbDatetimeData = new RtdbDatetimeData();
				rtdbDatetimeData.setId(datetimeDataList.get(i).getId());
				rtdbDatetimeData.setValue(datetimeDataList.get(i).getValue());
				rtdbDatetimeData.setQuality(datetimeDataList.get(i).getQuality());
				rtdbDatetimeData.setError(datetimeDataList.get(i).getError());
			    // Same exact-class rule as putSingleDatetimeValue; one element with another class
			    // aborts the whole batch before anything is written.
			    if(datetimeDataList.get(i).dateTimeObj().getClass().equals(Date.class)){
			    	rtdbDatetimeData.setDate((Date)datetimeDataList.get(i).dateTimeObj());
			    	rtdbDatetimeData.setMs(datetimeDataList.get(i).getMs());
			    }else if(datetimeDataList.get(i).dateTimeObj().getClass().equals(DateTimeNS.class)){
			    	rtdbDatetimeData.setDate(((DateTimeNS)datetimeDataList.get(i).dateTimeObj()).getDatetime());
			    	rtdbDatetimeData.setMs(((DateTimeNS)datetimeDataList.get(i).dateTimeObj()).getNanosecond());
			    }else{
					throw new InvalidParameterException();
				}
			    rtdbDatetimeDataCollection[i] = rtdbDatetimeData;
			}
			// All records go out in one batch call, and its count is returned unchanged.
			int count = rtdbHistorian.putArchivedDatetimeValues(rtdbDatetimeDataCollection);
			// Ids and error codes are copied from the API records back into the caller's
			// DatetimeData list by index, changing that list in place.
			for(int i = 0 ; i <rtdbDatetimeDataCollection.length ; i++){
				datetimeDataList.get(i).setId(rtdbDatetimeDataCollection[i].getId());
				datetimeDataList.get(i).setError(rtdbDatetimeDataCollection[i].getError());
			}
			return count;
		}
	}
	
	/**
	 * 在给定的时间段内读取NamedType类型的归档，跳过时间为1970年的记录。
	 * 
	 * <pre>
	 * 		NamedType返回的value中包含命名的结构体
	 * </pre>
	 * @param id
	 * @param startTime
	 * @param endTime
	 * @param count
	 * @param len
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public List<NamedTypeData> getArchivedNamedTypeValues(int id, Object startTime, Object endTime,int count,short len)
	throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		// Reads named-type records in the range with a buffer of len bytes each, dropping those
		// dated in unValidateYear; ids are taken from each record.
		List<NamedTypeData> list = new ArrayList<NamedTypeData>(count);
		RtdbNamedTypeData[] datas = rtdbHistorian.getArchivedNamedTypeValues(id, startTime, endTime,count,len);
		NamedTypeData data = null;
		Date dt;
		Calendar cld =  Calendar.getInstance();
		for(int i = 0; i < datas.length; i++){
			dt = (Date)datas[i].getDatetime();
			// Records with a null datetime bypass the year test and are kept.
			if(null != dt){
				cld.setTime(dt);
	        	if(unValidateYear == cld.get(Calendar.YEAR)){
	        		continue;
	        	} else {
	        		data = new NamedTypeData();
	        	}
			} else {
				data = new NamedTypeData();
			}
			data.setId(datas[i].getId());
			data.setValue(datas[i].getValue());
			data.setQuality(datas[i].getQuality().getNum());
			data.setDatetime(datas[i].getDatetime());
			data.setNanosecond(datas[i].getNanosecond());
			list.add(data);
		}
		return list;
	}
	
	/**
	 * 分批次将命名结构体类型的数据放入RTDB
	 * 
	 * <pre>
	 * 		将一组数据插入到RTDB归档中，每条记录的时间戳(datetime)可以不同。
	 * </pre>
	 * @param namedTypeDataList
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws Exception
	 */
	@Override
	public int putArchivedNamedTypeValues(List<NamedTypeData> namedTypeDataList)
	throws InvalidParameterException, NoAuthorityException, ParseException,Exception {
		// Converts each NamedTypeData and writes all of them in one call; there is no empty-list
		// check and no id or error write-back, and a null list throws NullPointerException.
		RtdbNamedTypeData rtdbNamedTypeData = null;
		RtdbNamedTypeData[] rtdbNamedTypeDataArray = new RtdbNamedTypeData[namedTypeDataList.size()];
		for(int i = 0 ; i <namedTypeDataList.size() ; i++){
			rtdbNamedTypeData = new RtdbNamedTypeData();
			rtdbNamedTypeData.setId(namedTypeDataList.get(i).getId());
			rtdbNamedTypeData.setDatetime(namedTypeDataList.get(i).datetimeObj());
			rtdbNamedTypeData.setValue(namedTypeDataList.get(i).getValue());
			rtdbNamedTypeData.setQuality(namedTypeDataList.get(i).getQuality().getNum());
		    // Same exact-class rule as putSingleNamedTypeValue; an element with another class
		    // aborts the batch before anything is sent, and a null datetime throws
		    // NullPointerException.
		    if(namedTypeDataList.get(i).datetimeObj().getClass().equals(Date.class)){
		    	rtdbNamedTypeData.setNanosecond(0);
		    }else if(namedTypeDataList.get(i).datetimeObj().getClass().equals(DateTimeNS.class)){
		    	rtdbNamedTypeData.setNanosecond(((DateTimeNS)namedTypeDataList.get(i).datetimeObj()).getNanosecond());
		    }else{
				throw new InvalidParameterException();
			}
		    rtdbNamedTypeDataArray[i]=rtdbNamedTypeData;
		}
		return rtdbHistorian.putArchivedNamedTypeValues(rtdbNamedTypeDataArray);
	}
	
	@Override
	public List<StringData> getArchivedStringValues(int id, int count,
			Object dateStart, Object dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		// Reads the same blob archive as getArchivedBlobValues, but turns each record's bytes into
		// a String and skips records dated in unValidateYear.
		byte[][] blobs = new byte[count][];
    	short[] lens = new short[count];
    	short[] qualities = new short[count];
    	Date[] dateTimes = new Date[count];
    	int [] nanosecond = new int[count];
		int resultCount = rtdbHistorian.getArchivedBlobValues(id, count, dateStart, dateEnd, blobs, dateTimes, nanosecond, lens, qualities);
		List<StringData> newDatas = null;
    	// A resultCount of zero or less returns null; otherwise only the first resultCount slots
    	// are read.
    	if(resultCount > 0){
    		newDatas = new ArrayList<StringData>(resultCount);
    		StringData newData = null;
    		Calendar cld =  Calendar.getInstance();
    		for(int i = 0; i < resultCount; i++){
    			cld.setTime(dateTimes[i]);
    			if(unValidateYear == cld.get(Calendar.YEAR)){
    	    		continue;
    	    	}
    			newData = new StringData();
    			newData.setId(id);
    			newData.setDatetime(dateTimes[i]);
    			newData.setQuality(Quality.getQuality(qualities[i]));
    			// Bytes become chars through BytesConvertUtil.bytesToCharArray starting at offset
    			// 0, and String.valueOf builds the text from that array; the lens array is not
    			// consulted.
    			newData.setValue(String.valueOf(BytesConvertUtil.bytesToCharArray(blobs[i],0)));
    			newData.setNanosecond(nanosecond[i]);
    			newDatas.add(newData);
    		}
    	}
	    return newDatas;
	}
	
	/**
	 * 根据字符串形式的点名获取该点在指定时间范围的历史记录条数。
	 * @param tagName	点名
	 * @param dateStart	起始时间
	 * @param dateEnd	结束时间
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 * @throws EncodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	@Override
	public int getArchivedValuesCount(String tagName, Object dateStart,
			Object dateEnd) throws IOException, ParseException,
			EncodePacketErrorException, UnexpectedMethodException, Exception{
		// Tag-name overloads all follow one pattern: a null or empty name returns without a server
		// call, the name is resolved to an id, and only a positive id reaches the id-based method.
		// Here both failure cases give 0.
		if(tagName == null || tagName.isEmpty()){
			return 0;
		}
		// Each lookup is one findPoints call, made before the read itself.
		int[] ids = getIdsByTagNames(new String[]{tagName});
		// A slot findPoints does not write stays 0, because Java zero-fills new int arrays, and
		// fails this test; a negative id is treated the same way.
		if(ids[0] > 0){
			return getArchivedValuesCount(ids[0], dateStart, dateEnd);
		}
		return 0;
	}

	/**
	 * 根据字符串形式的点名获取该模拟量点在指定时间范围的count条归档记录
	 * @param tagName			点名
	 * @param count				获取历史条数
	 * @param dateStart			开始时间
	 * @param dateEnd			结束时间
	 * @return					历史归档记录
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public List<IntData> getIntArchivedValues(String tagName, int count,
			Object dateStart, Object dateEnd)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Returns null for an empty or unresolved name; a resolved name gives whatever
		// getIntArchivedValues returns, including an empty list.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntArchivedValues(ids[0], count, dateStart, dateEnd);
		}
		return null;
	}

	/**
	 * 根据字符串形式的点名获取该点在指定时间范围的count条数字类型点的历史记录.
	 * @param tagName			点名
	 * @param count				返回的数据个数
	 * @param dateStart			起始时间
	 * @param dateEnd			结束时间
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public List<DoubleData> getDoubleArchivedValues(String tagName, int count,
			Object dateStart, Object dateEnd)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// A null result can come from an empty name, an unresolved name, or an empty read inside
		// getDoubleArchivedValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getDoubleArchivedValues(ids[0], count, dateStart, dateEnd);
		}
		return null;
	}

	/**
	 * 根据字符串形式的点名获取2维坐标平面的历史记录.
	 * @param tagName 点名
	 * @param count  返回的坐标个数
	 * @param startTime 起始时间
	 * @param endTime  结束时间
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public List<CoorData> getCoorArchivedValues(String tagName, int count,
			Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag, then delegates to getCoorArchivedValues, so its year filter still
		// applies.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getCoorArchivedValues(ids[0], count, startTime, endTime);
		}
		return null;
	}

	/**
	 * 根据字符串形式的点名获取模拟点的数值.
	 * @param tagName			点名
	 * @param dateTime			取值时间
	 * @param rtdbHisMode		取值模式
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public IntData getIntSingleValue(String tagName, Object dateTime,
			RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Null for an empty or unresolved name; otherwise the id-based single read with the same
		// mode.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntSingleValue(ids[0], dateTime, rtdbHisMode);
		}
		return null;
	}

	/**
	 * 根据字符串形式的点名获取数字点的数值.
	 * @param tagName			点名
	 * @param dateTime			取值时间
	 * @param rtdbHisMode		取值模式
	 * @return					
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public DoubleData getFloatSingleValue(String tagName, Object dateTime,
			RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to the id-based floating single read.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatSingleValue(ids[0], dateTime, rtdbHisMode);
		}
		return null;
	}
	
	/**
	 * 根据字符串形式的点名获取BLOB点的数值.
	 * @param tagName			点名
	 * @param dateTime			取值时间
	 * @param rtdbHisMode		取值模式
	 * @return					
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public BlobData getBlobSingleValue(String tagName, Object dateTime,
			RtdbHisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to the id-based blob single read.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getBlobSingleValue(ids[0], dateTime, rtdbHisMode);
		}
		return null;
	}

	/**
	 * 根据字符串形式的点名获取该点的后续count条历史记录.
	 * @param tagName			点名
	 * @param count				返回数据个数
	 * @return					返回归档点记录
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public List<IntData> getIntNextArchivedValues(String tagName, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getIntNextArchivedValues with the same count.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntNextArchivedValues(ids[0], count);
		}
		return null;
	}
	
	@Override
	public List<DoubleData> getFloatNextArchivedValues(String tagName, int count) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getFloatNextArchivedValues with the same count.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatNextArchivedValues(ids[0], count);
		}
		return null;
	}

	@Override
	public List<IntData> getIntTimedValues(String tagName, int count,
			Object[] datetimes) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to the id-based integer timed read; datetimes is passed
		// on unchanged.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntTimedValues(ids[0], count, datetimes);
		}
		return null;
	}

	@Override
	public List<DoubleData> getFloatTimedValues(String tagName, int count,
			Object[] datetimes) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to the id-based floating timed read.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatTimedValues(ids[0], count, datetimes);
		}
		return null;
	}

	@Override
	public List<CoorData> getCoorTimedValues(String tagName, int count,
			Object[] datetimes) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to the id-based coordinate timed read, so its timestamps
		// still come from datetimes.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getCoorTimedValues(ids[0], count, datetimes);
		}
		return null;
	}

	@Override
	public List<IntData> getIntInterpoValues(String tagName, int count,
			Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getIntInterpoValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntInterpoValues(ids[0], count, startTime, endTime);
		}
		return null;
	}

	@Override
	public List<DoubleData> getFloatInterpoValues(String tagName, int count,
			Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getFloatInterpoValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatInterpoValues(ids[0], count, startTime, endTime);
		}
		return null;
	}

	@Override
	public List<IntData> getIntIntervalValues(String tagName, long interval,
			int count, Object dateTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getIntIntervalValues with the same interval and count.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntIntervalValues(ids[0], interval, count, dateTime);
		}
		return null;
	}

	@Override
	public List<DoubleData> getFloatIntervalValues(String tagName,
			long interval, int count, Object dateTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getFloatIntervalValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatIntervalValues(ids[0], interval, count, dateTime);
		}
		return null;
	}

	@Override
	public SummaryEntity getNumberSummary(String tagName, Object startTime,
			Object endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getNumberSummary, so the count is not copied onto the
		// result.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getNumberSummary(ids[0], startTime, endTime);
		}
		return null;
	}

	@Override
	public List<SummaryEntity> getNumberSummaryInBatches(String tagName,
			int count, long interval, Object startTime, Object endTime)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception{
		// Resolves the tag and delegates to getNumberSummaryInBatches.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getNumberSummaryInBatches(ids[0], count, interval, startTime, endTime);
		}
		return null;
	}

	/**
	 * Returns the API's RtdbCoorData directly and takes a HisMode already in API form, unlike
	 * getCoorSingleValue, which maps an RtdbHisMode and builds CoorData.
	 */
	@Override
	public RtdbCoorData getSingleCoorValue(int id, Object dateTime, HisMode mode) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		RtdbCoorData coorData = rtdbHistorian.getSingleCoorValue(id, dateTime, mode);
		return coorData;
	}

	@Override
	public List<IntData> getIntPlotValues(String tagName, int interval,
			int count, Object dateStart, Object dateEnd)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception{
		// Resolves the tag and delegates to getIntPlotValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getIntPlotValues(ids[0], interval, count, dateStart, dateEnd);
		}
		return null;
	}

	@Override
	public List<DoubleData> getFloatPlotValues(String tagName, int interval,
			int count, Object startTime, Object endTime)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception{
		// Resolves the tag and delegates to getFloatPlotValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatPlotValues(ids[0], interval, count, startTime, endTime);
		}
		return null;
	}

	@Override
	public List<IntData> getIntCrossSectionValues(String[] tagNames,
			Object[] dateTime, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception{
		// A null or empty name array returns null; otherwise all names are resolved in one
		// findPoints call and the ids are passed on unchecked, so an unresolved name reaches the
		// read as id 0.
		if(tagNames == null || tagNames.length == 0){
			return null;
		}
		int[] ids = getIdsByTagNames(tagNames);
		return getIntCrossSectionValues(ids, dateTime, mode);
	}

	@Override
	public List<DoubleData> getFloatCrossSectionValues(String[] tagNames,
			Object[] dateTime, RtdbHisMode mode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception{
		// Same as the integer variant: ids are not checked before getFloatCrossSectionValues is
		// called.
		if(tagNames == null || tagNames.length == 0){
			return null;
		}
		int[] ids = getIdsByTagNames(tagNames);
		return getFloatCrossSectionValues(ids, dateTime, mode);
	}

	@Override
	public List<IntData> getArchivedIntValuesFilt(String tagName,
			String filter, int count, Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getArchivedIntValuesFilt with the filter unchanged.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getArchivedIntValuesFilt(ids[0], filter, count, startTime, endTime);
		}
		return null;
	}

	@Override
	public List<DoubleData> getFloatArchivedValuesFilt(String tagName,
			String filter, int count, Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getFloatArchivedValuesFilt.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getFloatArchivedValuesFilt(ids[0], filter, count, startTime, endTime);
		}
		return null;
	}

	@Override
	public SummaryEntity getNumberSummaryFit(String tagName, String filter,
			Object startTime, Object endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getNumberSummaryFit.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getNumberSummaryFit(ids[0], filter, startTime, endTime);
		}
		return null;
	}

	@Override
	public List<SummaryEntity> getNumberSummaryFiltInBatches(String tagName,
			String filter, int count, long interval, Object startTime,
			Object endTime) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception{
		// Resolves the tag and delegates to getNumberSummaryFiltInBatches.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getNumberSummaryFiltInBatches(ids[0], filter, count, interval, startTime, endTime);
		}
		return null;
	}
	
	@Override
	public List<IntData> getIntArchivedValuesBackward(String tagName,
			int count, Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Builds on the tag-name getIntArchivedValues, so a null from an empty or unknown name is
		// returned without sorting.
		List<IntData> result = getIntArchivedValues(tagName,count,  startTime, endTime);
		if(null != result && result.size() > 0){
			Collections.sort(result, new Comparator<IntData>() {
				@Override
				public int compare(IntData o1, IntData o2) {
					if(o1.getDateTime().getTime() - o2.getDateTime().getTime() > 0){
						return -1;
					} else if(o1.getDateTime().getTime() - o2.getDateTime().getTime() == 0){
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return result;
	}
	
	@Override
	public List<DoubleData> getDoubleArchivedValuesBackward(String tagName,
			int count, Object dateStart, Object dateEnd)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Builds on the tag-name getDoubleArchivedValues; any of its null cases skips the sort.
		List<DoubleData> result = getDoubleArchivedValues(tagName, count, dateStart, dateEnd);
		if(null != result && result.size() > 0){
			Collections.sort(result, new Comparator<DoubleData>() {
				@Override
				public int compare(DoubleData o1, DoubleData o2) {
					if(o1.getDateTime().getTime() - o2.getDateTime().getTime() > 0){
						return -1;
					} else if(o1.getDateTime().getTime() - o2.getDateTime().getTime() == 0){
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return result;
	}
	
	@Override
	public List<CoorData> getCoorArchivedValuesBackward(String tagName,
			int count, Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Builds on the tag-name getCoorArchivedValues and sorts newest first when the result is
		// non-empty.
		List<CoorData> result = getCoorArchivedValues(tagName, count, startTime, endTime);
		if(null != result && result.size() > 0){
			Collections.sort(result, new Comparator<CoorData>() {
				@Override
				public int compare(CoorData o1, CoorData o2) {
					if(o1.getDateTime().getTime() - o2.getDateTime().getTime() > 0){
						return -1;
					} else if(o1.getDateTime().getTime() - o2.getDateTime().getTime() == 0){
						return 0;
					} else {
						return 1;
					}
				}
			});
		}
		return result;
	}
	
	@Override
	public int flushArchivedValues(String tagName) 
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception{
		// An empty or unresolved name returns 0 without calling flushArchivedValues.
		if(tagName == null || tagName.isEmpty()){
			return 0;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return flushArchivedValues(ids[0]);
		}
		return 0;
	}
	
	@Override
	public List<BlobData> getArchivedBlobValues(String tagName, int count,
			Object dateStart, Object dateEnd)
			throws Exception{
		// Resolves the tag and delegates to the id-based blob range read, which can itself return
		// null.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getArchivedBlobValues(ids[0],count,  dateStart, dateEnd);
		}
		return null;
	}
	
	@Override
	public DatetimeData getSingleDatetimeValue(String tagName, Object dateTime,
			HisMode rtdbHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getSingleDatetimeValue with the HisMode unchanged.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getSingleDatetimeValue(ids[0], dateTime, rtdbHisMode);
		}
		return null;
	}

	@Override
	public List<DatetimeData> getArchivedDatetimeValues(String tagName,
			Object startTime, Object endTime, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception{
		// Resolves the tag and delegates to getArchivedDatetimeValues, keeping its year filter.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getArchivedDatetimeValues(ids[0], startTime, endTime, count);
		}
		return null;
	}
	
	@Override
	public List<StringData> getArchivedStringValues(String tagName, int count,
			Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, Exception{
		// Resolves the tag and delegates to getArchivedStringValues.
		if(tagName == null || tagName.isEmpty()){
			return null;
		}
		int[] ids = getIdsByTagNames(new String[]{tagName});
		if(ids[0] > 0){
			return getArchivedStringValues(ids[0], count, startTime, endTime);
		}
		return null;
	}
	
	/**
	 * 根据点名获取点的id
	 * @param tableTags
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	private int[] getIdsByTagNames(String[] tableTags)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception{
		// Resolves every name in one findPoints call; ids, types, classof and useMs are output
		// arrays indexed like tableTags, and only ids is returned, so the other three are
		// discarded. A null array throws NullPointerException at length.
		int count = tableTags.length;
		int[] ids = new int[count];
		RtdbType[] types = new RtdbType[count];
		RTDBClass[] classof = new RTDBClass[count];
		boolean[] useMs = new boolean[count];
		rtdbBase.findPoints(count, tableTags, ids, types, classof, useMs);
		return ids;
	}

	/**
	 * Passes id and a java.util.Date, rather than the Object time used elsewhere, to removeValue
	 * and returns its result.
	 */
	@Override
	public int removeValue(int id, Date dateTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,
			UnexpectedMethodException, Exception {
		return rtdbHistorian.removeValue(id, dateTime);
	}

	/**
	 * Forwards the range removal and returns the API's result unchanged.
	 */
	@Override
	public int removeValues(int id, Object startTime, Object endTime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,
			Exception {
		return rtdbHistorian.removeValues(id, startTime, endTime);
    }

	/**
	 * Returns archivedValuesRealCount from the API unchanged.
	 */
	@Override
	public int archivedValuesRealCount(int id, Object startTime, Object endTime)
			throws NoAuthorityException, Exception {
		return rtdbHistorian.archivedValuesRealCount(id, startTime, endTime);
	}

	/**
	 * Returns archivedValuesCount from the API unchanged.
	 */
	@Override
	public int archivedValuesCount(int id, Object startTime, Object endTime)
			throws NoAuthorityException, Exception {
		return rtdbHistorian.archivedValuesCount(id, startTime, endTime);
	}

	/**
	 * Forwards id, type and record to updateValue without conversion.
	 */
	@Override
	public int updateValue(int id, RtdbType dataType, RtdbData data)
			throws ParseException, InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,Exception {
		return rtdbHistorian.updateValue(id, dataType, data);
	}
	
	/**
	 * Overload that forwards only the record, which therefore has to carry its own id.
	 */
	@Override
	public int updateValue(RtdbData rtdbData)
			throws ParseException, InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception{
		return rtdbHistorian.updateValue(rtdbData);
	}

	/**
	 * Forwards the coordinate update and returns the API's result.
	 */
	@Override
	public int updateCoorValue(int id, RtdbCoorData rtdbCoorData)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		return rtdbHistorian.updateCoorValue(id, rtdbCoorData);
	}

	/**
	 * Returns getArchivedValuesBatchCount from the API unchanged.
	 */
	@Override
	public int getArchivedValuesBatchCount(int id, Object datetime1,
			Object datetime2) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		return rtdbHistorian.getArchivedValuesBatchCount(id, datetime1, datetime2);
	}

}
