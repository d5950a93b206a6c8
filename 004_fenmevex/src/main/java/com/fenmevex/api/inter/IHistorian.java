/*
 * Declares the archived-value operations a client runs against the database, addressed by integer
 * tag id. They read and write plain values typed by RtdbType, plus coordinate, blob, datetime and
 * named-type values. They also cover summaries and filtered, interval, interpolated, plot and
 * cross-section reads. Time bounds are mostly typed as Object, so the signatures do not fix the
 * time form a caller passes, while removeValue, getSummaryEx and getSummaryFiltEx demand
 * java.util.Date. Many reads come as overload pairs, one taking an RtdbType and one without, so
 * the chosen overload decides the return shape, and most methods declare Exception, which callers
 * must catch or rethrow.
 */
package com.fenmevex.api.inter;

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
import com.fenmevex.api.model.RtdbDatetimeData;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.model.RtdbSummaryData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public interface IHistorian {
	/**
	 * Returns an int count for one tag between two Object bounds; getArchivedValuesBatchCount,
	 * archivedValuesRealCount and archivedValuesCount share this exact parameter shape, so only
	 * the method name tells them apart, and of the four only this one declares
	 * UnexpectedMethodException.
	 */
	public int getArchivedValuesCount(int tagId, Object startTime,Object endTime) 
			throws IOException, ParseException,EncodePacketErrorException, UnexpectedMethodException, Exception;
	/**
	 * Needs an RtdbType because RtdbData is a general value model, whereas the coordinate and blob
	 * variants below return a fixed model type and take no type argument.
	 */
	public RtdbData getSingleValue(int tagId,RtdbType seekDataType,Object timeOrOffset,HisMode seekMode)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	public RtdbCoorData getSingleCoorValue(int tagId,Object timeOrOffset,HisMode seekMode)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Blob reads add a short uIndex, which the named-type reads also take; the coordinate and
	 * datetime single reads have no such index.
	 */
	public RtdbBlobData getSingleBlobValue(int tagId,Object timeOrOffset,HisMode seekMode,short uIndex)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * The count comes before the time bounds here, and getArchivedValuesBackward has the identical
	 * parameter list, so swapping the two calls still compiles and only the method name picks the
	 * direction.
	 */
	public RtdbData[] getArchivedValues(int tagId, int count,RtdbType type,Object startTime,Object endTime) 
			throws InvalidParameterException,NoAuthorityException, ParseException,IOException, EncodePacketErrorException, Exception;
	public RtdbData[] getArchivedValuesBackward(int tagId, int count,RtdbType type,Object startTime,Object endTime)
			throws InvalidParameterException,NoAuthorityException, ParseException,IOException, EncodePacketErrorException, Exception;
	/**
	 * Same parameter order as the plain archived reads but without an RtdbType, since RtdbCoorData
	 * is already the fixed result type.
	 */
	public RtdbCoorData[] getArchivedCoorValues( int tagId, int count,Object startTime,Object endTime)
			throws InvalidParameterException,NoAuthorityException, ParseException,IOException, EncodePacketErrorException, Exception;
	public RtdbCoorData[] getArchivedCoorValuesBackward( int tagId, int count,Object startTime,Object endTime)
			throws InvalidParameterException,NoAuthorityException, ParseException,IOException, EncodePacketErrorException, Exception;
	public int getArchivedValuesBatchCount(int tagId,Object startTime, Object endTime)
			throws InvalidParameterException,NoAuthorityException, ParseException,IOException, EncodePacketErrorException, Exception;
	/**
	 * The inputs are an int handle, a count and a type, with no tag id or time range, so which tag
	 * and period are read must be carried by the handle; the two-argument overload below returns a
	 * List instead of an array.
	 */
	public RtdbData[] getNextArchivedValues(int handle,int count,RtdbType type) 
			throws InvalidParameterException,NoAuthorityException, ParseException,IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Neither count nor tagCount is tied to timeOffsets.length by the signature, so a caller
	 * passes all three explicitly; the overload without RtdbType keeps the same other arguments.
	 */
	public RtdbData[] getTimedValues(int count,RtdbType type, int tagCount,Object[] timeOffsets)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	public RtdbCoorData[] getTimedCoorValues( int count,Object[] timeOffsets)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	public RtdbSummaryData getSummary(int tagid, Object startTime,Object endTime) 
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Returns an array of summaries split by a long intervalMs and bounded by count, against the
	 * single RtdbSummaryData from getSummary over the same kind of range.
	 */
	public RtdbSummaryData[] getSummaryInBatches(int id, int count,long intervalMs,Object startTime, Object endTime) 
			throws UnsupportedEncodingException, NoAuthorityException, IOException, 
			EncodePacketErrorException, ParseException, Exception;
	/**
	 * duration is an int here while interval arguments elsewhere in this interface are long
	 * milliseconds, so very long spans must fit in an int.
	 */
	public RtdbData[] getPlotValues( int id, RtdbType type,int maxCount,int duration,Object startTime, Object endTime)	
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;
	/**
	 * Takes no tag ids and no time argument of its own, so the tags and times to seek must be
	 * carried by the caller-allocated dataBuffer elements; the result comes back as an int, and
	 * the List overload instead takes an id array, Offset and a time.
	 */
	public int getCrossSectionValues(RtdbData[] dataBuffer,HisMode seekmode,RtdbType type)
			throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;
	
	/**
	 * The filter is passed as a plain String; getSummaryFilt and getSummaryFiltInBatches take the
	 * same kind of filter string, so one expression can drive both value and summary reads.
	 */
	public RtdbData[] getArchivedValuesFilt(int tagId, RtdbType type, String filter,int count,Object startTime,Object endTime) 
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	public RtdbSummaryData getSummaryFilt(int tagId, String filter,Object startTime,Object endTime) 
			throws InvalidParameterException, NoAuthorityException, ParseException, UnsupportedEncodingException,IOException, EncodePacketErrorException, Exception;
	public RtdbSummaryData[] getSummaryFiltInBatches(int id,String filter, int count,long intervalMs,Object startTime, Object endTime) 
			throws InvalidParameterException, NoAuthorityException, UnsupportedEncodingException, ParseException,IOException, EncodePacketErrorException, Exception;
	/*************************************************************************************************************************
	 *
	 *
	 * 写接口
	 */

	public int updateValue(int tagid, RtdbType type, RtdbData newValue) 
			throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Takes only the tag id and the coordinate value, with no RtdbType, unlike the three-argument
	 * updateValue.
	 */
	public int updateCoorValue( int id, RtdbCoorData newValue) 
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
 	/**
	 * @param id
	 * @param timeOrOffset
	 */
	public int removeValue( int id,  Date timeOrOffset) 
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;
 	/**
 	 * Accepts Object bounds, whereas removeValue above requires a Date, so a caller holding an
 	 * Object time must use this form or convert first.
 	 */
 	public int removeValues( int startId,Object startTimeOrOffset,Object endTimeOrOffset) 
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * The value comes first and the RtdbType second, the reverse of the order in the
	 * three-argument updateValue (tagid, type, newValue).
	 */
	public int putSingleValue( RtdbData newValue ,RtdbType type)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * The only argument is the coordinate value, so its target tag and time must be carried inside
	 * the RtdbCoorData object.
	 */
	public int putSingleCoorValue(RtdbCoorData newData)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	public int putSingleBlobValue(RtdbBlobData newData)
			throws ParseException, InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Takes no RtdbType, unlike putSingleValue, and is the one method here that declares
	 * DataTypeNotMatchException, so a caller can catch type mismatches across the batch
	 * separately.
	 */
	public int putArchivedValues( RtdbData[] seedData)
			throws UnknownHostException, IOException, DataTypeNotMatchException,InvalidParameterException, 
			NoAuthorityException, ParseException, UnknownHostException, IOException, 
			DataTypeNotMatchException, EncodePacketErrorException, Exception;
	
	public int putArchivedCoorValues( RtdbCoorData[] seedData)
			throws ParseException, InvalidParameterException,NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	// 把历史值缓存落盘
	public int flushArchivedValues( int startId)
			throws InvalidParameterException,NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	
	/**
	 * Takes a single start bound with intervalMs and maxCount and no end bound, while
	 * getInterpoValues below takes both bounds and maxCount but no interval.
	 */
	public RtdbData[] getIntervalValues( int id, RtdbType type ,long intervalMs,int maxCount,Object startTimeOrOffset)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	public RtdbData[] getInterpoValues(int id, RtdbType type, int maxCount, Object startTimeOrOffset, Object endTimeOffset)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	// blob
	public int getArchivedBlobValues(int id, int historyCount,Object startTime, Object endTime,
			byte[][] seedData,Date[] seekTime,int[] blobLengths,short[] uIndex,short[] readStorageFlag  ) 
			throws InvalidParameterException,NoAuthorityException, ParseException, Exception;

	// 以下为DateTime接口
	public RtdbDatetimeData getSingleDatetimeValue(int id, Object timeOrOffset,HisMode mode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Its sole parameter is the datetime value, so tag and time travel inside RtdbDatetimeData,
	 * and the int result is all the caller gets back.
	 */
	public int putSingleDatetimeValue(RtdbDatetimeData seedData)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * The count comes after the time bounds here, the reverse of getArchivedValues and
	 * getArchivedCoorValues, so arguments copied between these calls need reordering.
	 */
	public RtdbDatetimeData[] getArchivedDatetimeValues( int id,Object startTime, Object endTime,int count)
			throws InvalidParameterException,NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	public int putArchivedDatetimeValues( RtdbDatetimeData[] seedData) 
			throws InvalidParameterException,NoAuthorityException, ParseException, Exception;
	
	/**
	 * Same parameters as archivedValuesCount further down; only the name distinguishes the two
	 * counts.
	 */
	public int archivedValuesRealCount( int tagid,Object startTimeOrOffset,Object endTimeOrOffset) 
			throws NoAuthorityException, Exception;
	

	/**
	 * The Ex summary variants demand Date bounds, whereas getSummary and getSummaryFilt accept
	 * Object.
	 */
	public RtdbSummaryData getSummaryEx( int id,  Date startTime,  Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	public RtdbSummaryData getSummaryFiltEx( int id,String filter, Date startTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	public List<RtdbData>  getNextArchivedValues(int handle,int count) 
			throws InvalidParameterException,NoAuthorityException, Exception ;
	/**
	 * Same parameters and List return as the overload above; only the _ns suffix separates them.
	 */
	public List<RtdbData>  getNextArchivedValues_ns(int handle,int count) 
			throws InvalidParameterException,NoAuthorityException, Exception;;

	/**
	 * Has the same (id, start, end) shape as removeValues but returns an int result from a read
	 * request.
	 */
	public int getArchivedValuesInBatch( int startId,Object startTimeOrOffset,Object endTimeOrOffset)
			throws NoAuthorityException, Exception ;
	public RtdbData[] getTimedValues(int count,int tagCount,Object[] timeOffsets)
			throws NoAuthorityException, Exception;
	public RtdbData[] getPlotValues(int id, int maxCount,int duration,Object startTimeOrOffset, Object endTimeOrOffset)
			throws NoAuthorityException, Exception;
	/**
	 * Returns a List built from an explicit id array, taking an int Offset alongside an Object
	 * time.
	 */
	public List<RtdbData> getCrossSectionValues(int[] ids,HisMode seekmode,int Offset,Object timeOrOffset)
			throws NoAuthorityException, Exception;
	public List<RtdbData> getArchivedValuesFilt(int tagId, String filter,int count,Object startTimeOrOffset,Object endTimeOrOffset) 
			throws InvalidParameterException,NoAuthorityException, Exception ;
	public List<RtdbData> getArchivedValues(int tagId, int count,Object startTimeOrOffset,Object endTimeOrOffset) 
			throws NoAuthorityException, Exception ;
	
	/**
	 * uIndex is a short, matching getSingleBlobValue and getArchivedNamedTypeValues.
	 */
	public RtdbNamedTypeData getSingleNamedTypeValue(int id, Object timeOrOffset,HisMode mode,short uIndex)
			throws NoAuthorityException, Exception;
	public int putSingleNamedTypeValue(RtdbNamedTypeData seedData)
			throws NoAuthorityException, Exception;
	public RtdbNamedTypeData[] getArchivedNamedTypeValues( int id,Object startTime, Object endTime,int count,short uIndex)
			throws NoAuthorityException, Exception;
	public int putArchivedNamedTypeValues( RtdbNamedTypeData[] seedData) 
			throws NoAuthorityException, Exception;;
	public int archivedValuesCount( int tagid,Object startTimeOrOffset,Object endTimeOrOffset) 
			throws NoAuthorityException, Exception;;
	
	/**
	 * With only the RtdbData argument, tag and type must come from that object, unlike the
	 * three-argument updateValue above.
	 */
	public int updateValue( RtdbData newValue) 
			throws NoAuthorityException, Exception;; 
	
	/**
	 * Writes blobs for one id through parallel arrays indexed alike; lengths come from sDataLens
	 * instead of sData[i].length, so each entry of sDataLens and the matching byte array have to
	 * agree.
	 */
	public int putArchivedBlobValues( int id, int[] indexes,Object[] seedtime,byte[][] sData,short[] flags,int[] sDataLens) 
			throws InvalidParameterException,NoAuthorityException, Exception;
}
