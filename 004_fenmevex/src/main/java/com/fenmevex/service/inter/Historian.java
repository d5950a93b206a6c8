/*
 * Defines the operations for reading, writing, updating and deleting archived tag history. Each
 * tag is addressed by an int id, and many reads also have a String-name overload. Reads are split
 * by value kind (int, double, coordinate, blob, datetime, string, named type, or generic RtdbData)
 * and by access style: range scans, backward scans, next scans, single values, explicit time
 * lists, interpolation, intervals, plots, cross sections, filters and summaries. Time arguments
 * are mostly typed Object, so each implementation decides which forms it accepts. Every method
 * except close declares Exception, so callers must handle the general case whatever narrower types
 * are also listed.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.RtdbBlobData;
import com.fenmevex.api.model.RtdbCoorData;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.enums.RtdbHisMode;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.model.StringData;
import com.fenmevex.model.SummaryEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Declares no fields or default methods, so all behaviour lives in implementations, including how
 * Object times, filters and names are resolved.
 */
public interface Historian {
	
	/**
	 * Declares only IOException and InterruptedException, unlike every other member, so closing
	 * code needs no catch for Exception; this interface does not say whether other calls still
	 * work after close.
	 */
	public void close() throws IOException, InterruptedException;

	/**
	 * Returns an int count for the id over from..to; the same throws list, with
	 * UnexpectedMethodException, is repeated on the name-keyed twin and otherwise appears only on
	 * removeValue.
	 */
	public int getArchivedValuesCount(int id, Object from, Object to)
			throws IOException, ParseException, EncodePacketErrorException,
			UnexpectedMethodException, Exception;

	/**
	 * Takes count before the time range; the datetime and named-type range readers put count after
	 * to, so positional arguments do not line up across these families.
	 */
	public List<IntData> getIntArchivedValues(int id, int count, Object from,
			Object to) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Uses the getDouble prefix, while the matching single, next, timed, interpolated, interval,
	 * plot and filtered readers use getFloat; all of them return DoubleData.
	 */
	public List<DoubleData> getDoubleArchivedValues(int id, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	/**
	 * Returns the model CoorData, whereas getSingleCoorValue, the coordinate put methods and
	 * updateCoorValue use the api RtdbCoorData type.
	 */
	public List<CoorData> getCoorArchivedValues(int id, int count, Object from, Object to) throws InvalidParameterException,
		NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * hisMode here is RtdbHisMode from com.fenmevex.enums; the datetime, getSingleCoorValue and
	 * named-type single reads take HisMode from com.fenmevex.api.enums instead, so each method
	 * needs its own enum.
	 */
	public IntData getIntSingleValue(int id, Object time, RtdbHisMode hisMode)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public DoubleData getFloatSingleValue(int id, Object time,
			RtdbHisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	/**
	 * Follows the same id, time and RtdbHisMode shape as the int and double single reads, but
	 * returns BlobData.
	 */
	public BlobData getBlobSingleValue(int id, Object time,
			RtdbHisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * Takes only an id and count, with no time bound, so where the scan starts is decided by the
	 * implementation rather than by this signature.
	 */
	public List<IntData> getIntNextArchivedValues(int id, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * This name-keyed overload comes before its id-keyed twin; both return DoubleData and share
	 * one throws list.
	 */
	public List<DoubleData> getFloatNextArchivedValues(String name, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatNextArchivedValues(int id, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * count is passed next to the times array, so the signature does not tie count to
	 * times.length; handling a mismatch is left to the implementation.
	 */
	public List<IntData> getIntTimedValues(int id, int count, Object[] times)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatTimedValues(int id, int count,
			Object[] times) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	/**
	 * The coordinate timed read shares the int and float parameter list and returns model
	 * CoorData.
	 */
	public List<CoorData> getCoorTimedValues(int id, int count,
			Object[] times) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * steps and the from..to range are passed as separate arguments with no declared relation
	 * between them; this interface does not constrain zero or negative steps.
	 */
	public List<IntData> getIntInterpoValues(int id, int steps, Object from,
			Object to) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatInterpoValues(int id, int steps,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * Interval readers take a start, a long interval and an int count, but no end time, unlike the
	 * range readers that take both from and to.
	 */
	public List<IntData> getIntIntervalValues(int id, long interval,
			int count, Object from) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatIntervalValues(int id, long interval,
			int count, Object from) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * Returns one SummaryEntity for the whole range, whereas getNumberSummaryInBatches returns a
	 * list and also takes count and interval.
	 */
	public SummaryEntity getNumberSummary(int id, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Lists UnsupportedEncodingException instead of InvalidParameterException, as the plot and
	 * cross-section readers also do.
	 */
	public List<SummaryEntity> getNumberSummaryInBatches(int id, int count,
			long interval, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * Plot readers take int intervals and int tagIndex in front of the range; getPlotValues
	 * repeats this shape but returns an RtdbData array instead of a typed list.
	 */
	public List<IntData> getIntPlotValues(int id, int intervals,
			int tagIndex, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<DoubleData> getFloatPlotValues(int id, int intervals,
			int tagIndex, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * Takes an array of ids and a separate array of times with one RtdbHisMode;
	 * getCrossSectionValues instead takes a single time Object for all ids and returns generic
	 * RtdbData.
	 */
	public List<IntData> getIntCrossSectionValues(int[] ids,
			Object[] times, RtdbHisMode hisMode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<DoubleData> getFloatCrossSectionValues(int[] ids,
			Object[] times, RtdbHisMode hisMode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * The filter is a plain String whose syntax is set by the implementation; here Int follows
	 * Archived in the name, unlike getIntArchivedValues.
	 */
	public List<IntData> getArchivedIntValuesFilt(int id, String filter,
			int count, Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * The float filtered read keeps the filter right after the key and count before the range, the
	 * same as the int variant.
	 */
	public List<DoubleData> getFloatArchivedValuesFilt(int id, String filter,
			int count, Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * The filtered counterpart of getNumberSummary, with filter inserted after the key;
	 * getNumberSummaryFitEx repeats this signature for ids only.
	 */
	public SummaryEntity getNumberSummaryFit(int id, String filter,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * The filtered batch summary inserts filter after the key and otherwise keeps the count,
	 * interval, from, to order of getNumberSummaryInBatches.
	 */
	public List<SummaryEntity> getNumberSummaryFiltInBatches(int id,
			String filter, int count, long interval, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * Single int and float writes report their outcome as boolean, while the coordinate and blob
	 * single writes return int.
	 */
	public boolean putIntSingleValue(IntData value)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Takes DoubleData, the same type the float readers return, so a read value can be passed back
	 * in without conversion.
	 */
	public boolean putFloatSingleValue(DoubleData value)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Backward readers have exactly the parameter list of the forward range readers, so only the
	 * method name tells the calls apart.
	 */
	public List<IntData> getIntArchivedValuesBackward(int id, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getDoubleArchivedValuesBackward(int id, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<CoorData> getCoorArchivedValuesBackward(int id, int count,
			Object from, Object to) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Takes an RtdbData array, returns int, and is the only member that declares
	 * UnknownHostException and DataTypeNotMatchException.
	 */
	public int putArchivedValues(RtdbData[] arr)
			throws UnknownHostException, IOException,
			DataTypeNotMatchException, InvalidParameterException,
			NoAuthorityException, ParseException, EncodePacketErrorException, Exception;

	/**
	 * Takes only a key and returns int; nothing in this interface requires calling it after a put.
	 */
	public int flushArchivedValues(int id)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Declares only Exception, so no narrower failure types are listed for blob range reads.
	 */
	public List<BlobData> getArchivedBlobValues(int id, int count, Object from,
					Object to) throws Exception;

	/**
	 * Takes HisMode rather than the RtdbHisMode used by the int, float and blob single reads.
	 */
	public DatetimeData getSingleDatetimeValue(int id, Object time,
			HisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * The datetime single write returns boolean, like the int and float single writes.
	 */
	public boolean putSingleDatetimeValue(DatetimeData value)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * count is the last parameter, after to, which is the reverse of the int, double and string
	 * range readers.
	 */
	public List<DatetimeData> getArchivedDatetimeValues(int id, Object from,
			Object to, int count) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * Takes a List rather than an array, unlike putArchivedValues and putArchivedCoorValues;
	 * IOException is not listed, but Exception still covers it.
	 */
	public int putArchivedDatetimeValues(List<DatetimeData> values)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, Exception;

	/**
	 * The string range read puts count before the range, like the int and double readers.
	 */
	public List<StringData> getArchivedStringValues(int id, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, Exception;

	/**
	 * From here through getArchivedStringValues(String...), each method mirrors an id-keyed one
	 * above, with a String name in place of the int id; implementations have to keep each pair
	 * consistent.
	 */
	public int getArchivedValuesCount(String name, Object from, Object to)
			throws IOException, ParseException, EncodePacketErrorException,
			UnexpectedMethodException, Exception;

	public List<IntData> getIntArchivedValues(String name, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getDoubleArchivedValues(String name, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	public List<CoorData> getCoorArchivedValues(String name, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public IntData getIntSingleValue(String name, Object time,
			RtdbHisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public DoubleData getFloatSingleValue(String name, Object time,
			RtdbHisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	public BlobData getBlobSingleValue(String name, Object time,
			RtdbHisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<IntData> getIntNextArchivedValues(String name, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public List<IntData> getIntTimedValues(String name, int count,
			Object[] times) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatTimedValues(String name, int count,
			Object[] times) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	public List<CoorData> getCoorTimedValues(String name, int count,
			Object[] times) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<IntData> getIntInterpoValues(String name, int steps,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatInterpoValues(String name, int steps,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<IntData> getIntIntervalValues(String name, long interval,
			int count, Object from) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatIntervalValues(String name,
			long interval, int count, Object from)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public SummaryEntity getNumberSummary(String name, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public List<SummaryEntity> getNumberSummaryInBatches(String name,
			int count, long interval, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<IntData> getIntPlotValues(String name, int intervals,
			int tagIndex, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<DoubleData> getFloatPlotValues(String name, int intervals,
			int tagIndex, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * The name-keyed cross section takes a String array in place of the id array and keeps the
	 * times array and RtdbHisMode.
	 */
	public List<IntData> getIntCrossSectionValues(String[] names,
			Object[] times, RtdbHisMode hisMode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<DoubleData> getFloatCrossSectionValues(String[] names,
			Object[] times, RtdbHisMode hisMode)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<IntData> getArchivedIntValuesFilt(String name, String filter,
			int count, Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getFloatArchivedValuesFilt(String name,
			String filter, int count, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public SummaryEntity getNumberSummaryFit(String name, String filter,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<SummaryEntity> getNumberSummaryFiltInBatches(String name,
			String filter, int count, long interval, Object from, Object to)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception;

	public List<IntData> getIntArchivedValuesBackward(String name, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DoubleData> getDoubleArchivedValuesBackward(String name,
			int count, Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<CoorData> getCoorArchivedValuesBackward(String name,
			int count, Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * The name-keyed flush returns int like its id twin.
	 */
	public int flushArchivedValues(String name)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception;
	
	public List<BlobData> getArchivedBlobValues(String name, int count, Object from,
			Object to) throws Exception;

	public DatetimeData getSingleDatetimeValue(String name, Object time,
			HisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public List<DatetimeData> getArchivedDatetimeValues(String name,
			Object from, Object to, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public List<StringData> getArchivedStringValues(String name, int count,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, Exception;

	/**
	 * 删除某时刻的值
	 */
	public int removeValue(int id, Date time)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException,
			UnexpectedMethodException, Exception;

	/**
	 * 删除多个时刻的值
	 */
	public int removeValues(int id, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Sits beside getCoorSingleValue, which takes the same id and time but uses RtdbHisMode and
	 * returns model CoorData; the two are not interchangeable at compile time.
	 */
	public RtdbCoorData getSingleCoorValue(int id, Object time, HisMode hisMode)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Takes the id and RtdbType apart from the RtdbData payload; the one-argument updateValue
	 * overload takes only the data.
	 */
	public int updateValue(int id, RtdbType type, RtdbData data)
			throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Updates by id with an api RtdbCoorData and returns int.
	 */
	public int updateCoorValue(int id, RtdbCoorData data)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Returns int, unlike the boolean of putIntSingleValue and putFloatSingleValue.
	 */
	public int putSingleCoorValue(RtdbCoorData value)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Takes the api RtdbBlobData, whereas putArchivedBlobValues takes a List of model BlobData.
	 */
	public int putSingleBlobValue(RtdbBlobData value)
			throws ParseException, InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception;
			
	/**
	 * The coordinate batch write takes an array of RtdbCoorData and returns int.
	 */
	public int putArchivedCoorValues(RtdbCoorData[] coor)
			throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * archivedValuesRealCount, archivedValuesCount, getArchivedValuesCount and
	 * getArchivedValuesBatchCount each return an int for an id and range; here they differ only in
	 * name and throws list, so the distinction lives in the implementation.
	 */
	public int archivedValuesRealCount(int id, Object from, Object to) throws NoAuthorityException, Exception;

	/**
	 * The Ex variants take the same arguments and return the same type as getNumberSummary and
	 * getNumberSummaryFit, and exist only for ids.
	 */
	public SummaryEntity getNumberSummaryEx(int id, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public SummaryEntity getNumberSummaryFitEx(int id, String filter,
			Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	public int getArchivedValuesBatchCount(int id, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	public CoorData getCoorSingleValue(int id, Object time,
			RtdbHisMode hisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * A single time Object and one RtdbHisMode apply to the whole ids array.
	 */
	public List<RtdbData> getCrossSectionValues(int[] ids, Object time,
			RtdbHisMode hisMode) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception;

	/**
	 * Returns a generic RtdbData list instead of a typed one, with the same parameters as the
	 * typed filtered readers.
	 */
	public List<RtdbData> getArchivedValuesFilt(int id, String filter,
			int count, Object from, Object to) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * 获取某个位号的时间范围内的所有相关数据
	 */
	public List<RtdbData> getArchivedValues(int id, int count,
			Object from, Object to) throws NoAuthorityException, Exception;

	/**
	 * Listing RuntimeException has no compile-time effect, since it is unchecked.
	 */
	public int putArchivedBlobValues(List<BlobData> values)
			throws InvalidParameterException, NoAuthorityException,
			RuntimeException, Exception;
	
	/**
	 * The read takes an explicit short typeCode, while the named-type write methods take no
	 * separate typeCode.
	 */
	public NamedTypeData getSingleNamedTypeValue(int id, Object time, 
			HisMode hisMode, short typeCode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;
	
	public boolean putSingleNamedTypeValue(NamedTypeData value)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Puts count and then typeCode after the range.
	 */
	public List<NamedTypeData> getArchivedNamedTypeValues(int id, Object from,
			Object to, int count, short typeCode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * The List-based named-type write returns int and lists no IOException, which Exception still
	 * covers.
	 */
	public int putArchivedNamedTypeValues(List<NamedTypeData> values)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, Exception;
	
	

	/**
	 * 获取指定位号某一时间段的实际数据记录数
	 */
	public int archivedValuesCount(int id, Object from, Object to)
			throws NoAuthorityException, Exception;
	
	
	/**
	 * 更新某时刻数据
	 */
	public int updateValue(RtdbData data) 
			throws ParseException, InvalidParameterException,
			NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;
	
	/**
	 * 时间范围内以批量数值返回数据包并获取数据总条数
	 */
	public int getArchivedValuesInBatch(int id, Object from, Object to)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	/**
	 * 获取正向缓存原始数据
	 */
	public List<RtdbData> getNextArchivedValues(int id, int steps)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	
	/**
	 * ns类型，获取指定位号的原始数据
	 */
	public List<RtdbData> getNextArchivedValues_ns(int id, int count)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	/**
	 * 根据指定多个时间点获取数据
	 */
	public RtdbData[] getTimedValues(int id, Object[] times)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	/**
	 * 根据指定时间点，分段获取数据
	 */
	public RtdbData[] getPlotValues(int id, int intervals, int tagIndex,
			Object from, Object to) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception;

}
