/*
 * Declares the operations that implementations supply for tag history: reads, writes, counts,
 * summaries, removals and updates. No state or call order is fixed here. Most reads come in pairs,
 * one keyed by an int tag id and one keyed by a String tag name, with the same remaining
 * arguments. Put, remove and update methods, and the reads that return RtdbData, take only an int
 * id or a data object. Every method except close declares Exception, so callers must handle it
 * whatever narrower types are listed beside it.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenCoorData;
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
 * The paired overloads differ only in their first parameter. An int argument selects the id-keyed
 * form and a String selects the name-keyed form, chosen at compile time.
 */
public interface Historian {
    /**
     * Declares only IOException and InterruptedException, so a caller can close without catching
     * Exception, unlike every other method here.
     */
    void close() throws IOException, InterruptedException;

    /**
     * Has the same (int, Date, Date) shape and int result as archivedValuesRealCount,
     * archivedValuesCount, getArchivedValuesBatchCount and getArchivedValuesInBatch. The compiler
     * cannot catch a call to the wrong one, so choose by name. This one and removeValue are the
     * only methods that list UnexpectedMethodException.
     */
    int getArchivedValuesCount(int tagId, Date startTime, Date endTime) throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    /**
     * Here and in most range reads, maxCount comes before the time range.
     * getArchivedDatetimeValues and getArchivedNamedTypeValues put it after endTime instead.
     */
    List<IntData> getIntArchivedValues(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * The element type is DoubleData. The Float-named methods below return the same type, so
     * Double and Float in these names both map to DoubleData.
     */
    List<DoubleData> getDoubleArchivedValues(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Coor reads here return CoorData from com.fenmevex.model. The put and update coor methods
     * take GoldenCoorData from com.fenmevex.api.model instead.
     */
    List<CoorData> getCoorArchivedValues(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes RtdbHisMode. getSingleDatetimeValue, getSingleCoorValue and getSingleNamedTypeValue
     * take HisMode from com.fenmevex.api.enums. These are separate enum types, so a value of one
     * cannot be passed where the other is expected.
     */
    IntData getIntSingleValue(int tagId, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    DoubleData getFloatSingleValue(int tagId, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Blob writes go through putSingleBlobValue with GoldenBlobData or through
     * putArchivedBlobValues with a List of BlobData. Neither takes the BlobData type returned here
     * as a single value.
     */
    BlobData getBlobSingleValue(int tagId, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * This two-argument form has no time bounds among its parameters. The overload below adds
     * startTime and endTime after maxCnt.
     */
    List<IntData> getIntNextArchivedValues(int tagId, int maxCnt) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<IntData> getIntNextArchivedValues(int tagId, int maxCnt, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * The Float next read has only the two-argument forms, by name and by id. It has no
     * time-bounded overload, unlike getIntNextArchivedValues.
     */
    List<DoubleData> getFloatNextArchivedValues(String tagName, int maxCnt) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatNextArchivedValues(int tagId, int maxCnt) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * dataCount and aTime are passed separately, and nothing in the signature ties dataCount to
     * aTime.length. getTimedValues takes only the array and returns an array rather than a List.
     */
    List<IntData> getIntTimedValues(int tagId, int dataCount, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatTimedValues(int tagId, int dataCount, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<CoorData> getCoorTimedValues(int tagId, int dataCount, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Has the same argument shape as getIntArchivedValues: id, count, start, end. The compiler
     * accepts either in place of the other, so only the name selects the operation.
     */
    List<IntData> getIntInterpoValues(int tagId, int maxCnt, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatInterpoValues(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes a long interval and a start time but no end time, unlike the range reads. Here
     * interval comes before maxCount, while getNumberSummaryInBatches puts maxCount first. Two int
     * arguments passed in swapped order still compile here, because int widens to long.
     */
    List<IntData> getIntIntervalValues(int tagId, long interval, int maxCount, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatIntervalValues(int tagId, long interval, int maxCount, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Returns one SummaryEntity for the whole range. getNumberSummaryEx has the identical
     * parameter list, so the two differ only by name.
     */
    SummaryEntity getNumberSummary(int tagId, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Returns a List of SummaryEntity, with maxCount before interval and both start and end times.
     * It lists UnsupportedEncodingException, and unlike getNumberSummary it does not list
     * InvalidParameterException.
     */
    List<SummaryEntity> getNumberSummaryInBatches(int tagId,  int maxCount, long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * option precedes dataCount, and both are int. getPlotValues takes them in the reverse order,
     * so moving a call between the two without reordering arguments still compiles.
     */
    List<IntData> getIntPlotValues(int tagId, int option, int dataCount, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<DoubleData> getFloatPlotValues(int tagId, int aOption, int dataCount, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * Takes an array of ids and an array of times, and the signature does not tie their lengths.
     * getCrossSectionValues takes a single Date and returns RtdbData elements instead.
     */
    List<IntData> getIntCrossSectionValues(int[] tagIds, Date[] aTime, RtdbHisMode aHisMode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<DoubleData> getFloatCrossSectionValues(int[] tagIds, Date[] aTime, RtdbHisMode aHisMode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * The filter String comes directly after the id and before dataCount. The Float counterpart is
     * named getFloatArchivedValuesFilt, with a different word order in its name.
     */
    List<IntData> getArchivedIntValuesFilt(int tagId, String aFilter, int dataCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatArchivedValuesFilt(int tagId, String aFilter, int dataCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes the same filter String as the Filt reads, but returns one SummaryEntity.
     * getNumberSummaryFitEx has the identical parameter list.
     */
    SummaryEntity getNumberSummaryFit(int tagId, String aFilter, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Combines a filter with the batched summary arguments, in the same maxCount then interval
     * order as getNumberSummaryInBatches.
     */
    List<SummaryEntity> getNumberSummaryFiltInBatches(int tagId, String aFilter,  int maxCount, long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * Returns boolean, as do putFloatSingleValue, putSingleDatetimeValue and
     * putSingleNamedTypeValue. putSingleCoorValue, putSingleBlobValue and the batch puts return
     * int. No tag id parameter is passed, so the tag travels inside the data object.
     */
    boolean putIntSingleValue(IntData intData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    boolean putFloatSingleValue(DoubleData doubleData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Has the same argument list as getIntArchivedValues. Only the method name distinguishes the
     * two, and each has a String overload further down.
     */
    List<IntData> getIntArchivedValuesBackward(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getDoubleArchivedValuesBackward(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<CoorData> getCoorArchivedValuesBackward(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes an array of RtdbData. It is the only method here that lists DataTypeNotMatchException
     * or UnknownHostException.
     */
    int putArchivedValues(RtdbData[] aCurveData) throws UnknownHostException, IOException, DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException, EncodePacketErrorException, Exception;

    /**
     * Takes only the tag id and returns an int. The String overload appears further down.
     */
    int flushArchivedValues(int tagId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * Declares only Exception, with no narrower types for callers to match on. The String overload
     * does the same.
     */
    List<BlobData> getArchivedBlobValues(int tagId, int maxCnt, Date startTime, Date endTime) throws Exception;

    DatetimeData getSingleDatetimeValue(int tagId, Date time, HisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * The DatetimeData argument is named intData. The tag is carried by the data object, since no
     * id is passed.
     */
    boolean putSingleDatetimeValue(DatetimeData intData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Its order is startTime, endTime, then maxCount. Because maxCount is an int and the times are
     * Dates, arguments copied from getIntArchivedValues in its order will not compile here.
     */
    List<DatetimeData> getArchivedDatetimeValues(int tagId, Date startTime, Date endTime, int maxCount) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes a List. putArchivedValues and putArchivedCoorValues take arrays, and this method does
     * not list IOException.
     */
    int putArchivedDatetimeValues(List<DatetimeData> values) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

    /**
     * String values have only this range read and its String overload. The interface declares no
     * single-value read or put for StringData.
     */
    List<StringData> getArchivedStringValues(int tagId, int maxCnt, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

    /**
     * From here through getArchivedStringValues(String, ...), each method mirrors an id-keyed
     * method above, with a String tag name as the first parameter and the other arguments
     * unchanged.
     */
    int getArchivedValuesCount(String tagName, Date startTime, Date endTime) throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    List<IntData> getIntArchivedValues(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getDoubleArchivedValues(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<CoorData> getCoorArchivedValues(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    IntData getIntSingleValue(String tagName, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    DoubleData getFloatSingleValue(String tagName, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    BlobData getBlobSingleValue(String tagName, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<IntData> getIntNextArchivedValues(String tagName, int maxCnt) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<IntData> getIntTimedValues(String tagName, int dataCount, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatTimedValues(String tagName, int dataCount, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<CoorData> getCoorTimedValues(String tagName, int dataCount, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<IntData> getIntInterpoValues(String tagName, int maxCnt, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatInterpoValues(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<IntData> getIntIntervalValues(String tagName, long interval, int maxCount, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatIntervalValues(String tagName, long interval, int maxCount, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    SummaryEntity getNumberSummary(String tagName, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<SummaryEntity> getNumberSummaryInBatches(String tagName,  int maxCount, long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<IntData> getIntPlotValues(String tagName, int option, int dataCount, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<DoubleData> getFloatPlotValues(String tagName, int aOption, int dataCount, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * The parameter is named tagIds but holds Strings. Passing an int[] selects the id-keyed
     * overload instead.
     */
    List<IntData> getIntCrossSectionValues(String[] tagIds, Date[] aTime, RtdbHisMode aHisMode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<DoubleData> getFloatCrossSectionValues(String[] tagIds, Date[] aTime, RtdbHisMode aHisMode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<IntData> getArchivedIntValuesFilt(String tagName, String aFilter, int dataCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getFloatArchivedValuesFilt(String tagName, String aFilter, int dataCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    SummaryEntity getNumberSummaryFit(String tagName, String aFilter, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<SummaryEntity> getNumberSummaryFiltInBatches(String tagName, String aFilter,  int maxCount, long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    List<IntData> getIntArchivedValuesBackward(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DoubleData> getDoubleArchivedValuesBackward(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<CoorData> getCoorArchivedValuesBackward(String tagName, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    int flushArchivedValues(String tagName) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    List<BlobData> getArchivedBlobValues(String tagName, int maxCnt, Date startTime, Date endTime) throws Exception;

    DatetimeData getSingleDatetimeValue(String tagName, Date time, HisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<DatetimeData> getArchivedDatetimeValues(String tagName, Date startTime, Date endTime, int maxCount) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<StringData> getArchivedStringValues(String tagName, int maxCnt, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

    /**
     * Removes at one time, while removeValues takes a range. Both return int, and only this one
     * lists UnexpectedMethodException.
     */
    int removeValue(int tagId, Date time) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    int removeValues(int tagId, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Returns GoldenCoorData and takes HisMode. getCoorSingleValue has the same id and time
     * arguments but returns CoorData and takes RtdbHisMode, so pick by the model and enum types
     * needed.
     */
    GoldenCoorData getSingleCoorValue(int tagId, Date time, HisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes an RtdbType alongside the RtdbData value. The one-argument updateValue takes neither
     * an id nor a type.
     */
    int updateValue(int tagId, RtdbType type, RtdbData value) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes the tag id separately from a GoldenCoorData value, unlike putSingleCoorValue, which
     * takes only the value.
     */
    int updateCoorValue(int tagId, GoldenCoorData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    int putSingleCoorValue(GoldenCoorData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    int putSingleBlobValue(GoldenBlobData value) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * The batch coor write takes an array of GoldenCoorData, while the coor reads return CoorData.
     */
    int putArchivedCoorValues(GoldenCoorData[] arguments) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * Lists only NoAuthorityException besides Exception. It has the same parameters as
     * archivedValuesCount.
     */
    int archivedValuesRealCount(int tagId, Date startTime, Date endTime) throws NoAuthorityException, Exception;

    SummaryEntity getNumberSummaryEx(int tagId, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    SummaryEntity getNumberSummaryFitEx(int tagId, String aFilter, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    int getArchivedValuesBatchCount(int tagId, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    CoorData getCoorSingleValue(int tagId, Date time, RtdbHisMode hisMode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Takes an int array named mixedArray and a single Date, and returns RtdbData. Callers must
     * check and cast each element's runtime type to reach subtype fields.
     */
    List<RtdbData> getCrossSectionValues(int[] mixedArray, Date time, RtdbHisMode aHisMode) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * Generic form of the Filt reads. It has the same argument order as getArchivedIntValuesFilt
     * but returns RtdbData elements.
     */
    List<RtdbData> getArchivedValuesFilt(int tagId, String filter, int dataCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Generic form of the range reads. Its arguments are in the same order as
     * getIntArchivedValues, and it returns RtdbData elements.
     */
    List<RtdbData> getArchivedValues(int tagId, int maxCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * RuntimeException is unchecked, so listing it adds no compile-time obligation beyond
     * Exception.
     */
    int putArchivedBlobValues(List<BlobData> values) throws InvalidParameterException, NoAuthorityException, RuntimeException, Exception;

    /**
     * Adds a short typeCode after the mode. getArchivedNamedTypeValues also takes typeCode last,
     * while the named-type puts take only NamedTypeData.
     */
    NamedTypeData getSingleNamedTypeValue(int tagId, Date time, HisMode hisMode, short typeCode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    boolean putSingleNamedTypeValue(NamedTypeData data) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    List<NamedTypeData> getArchivedNamedTypeValues(int tagId, Date startTime, Date endTime, int maxCount, short typeCode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    int putArchivedNamedTypeValues(List<NamedTypeData> values) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

    int archivedValuesCount(int tagId, Date startTime, Date endTime) throws NoAuthorityException, Exception;

    /**
     * Takes no tag id or RtdbType, unlike the three-argument overload, so whatever identifies the
     * target must come from the RtdbData value.
     */
    int updateValue(RtdbData value) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * Has the same shape and int result as the count methods above, so only the name tells them
     * apart.
     */
    int getArchivedValuesInBatch(int tagId, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Generic form of the next reads. It has no time bounds and returns RtdbData elements.
     */
    List<RtdbData> getNextArchivedValues(int tagId, int maxCnt) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * Returns an array rather than a List, and takes no dataCount, unlike getIntTimedValues.
     */
    RtdbData[] getTimedValues(int tagId, Date[] aTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * dataCount comes before option, the reverse of getIntPlotValues and getFloatPlotValues. Both
     * are int, so swapped arguments compile.
     */
    RtdbData[] getPlotValues(int tagId, int dataCount, int option, Date startTime, Date endTime)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            ParseException, Exception;
}
