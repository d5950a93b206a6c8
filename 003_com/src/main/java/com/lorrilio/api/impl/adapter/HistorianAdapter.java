/*
 * Answers each HistorianMessage call with null and holds no fields, so the calls share no state
 * and need no order. Most methods come in pairs whose names differ by Resp. Neither member of any
 * pair turns its arrays, times or values into GoldenField entries. Several methods declare
 * ParseException, UnsupportedEncodingException or Exception, which obliges callers to handle them
 * even though these bodies throw nothing. A caller must test each returned list for null before
 * reading it.
 */
package com.lorrilio.api.impl.adapter;

import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.inter.msg.HistorianMessage;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 实时历史库接口(API)的继承实现类
 */
public class HistorianAdapter extends Golden implements HistorianMessage {
    /**
     * beginTime and endTime are not formatted or compared. A begin after the end, or a null, still
     * returns null, and the declared ParseException never arises.
     */
    @Override
    public List<GoldenField> msgArchivedValuesCountFields(int id, Date beginTime, Date endTime) throws ParseException {
        return null;
    }

    /**
     * For ret 0 and count 250 the result is null, not a list carrying 250.
     */
    @Override
    public List<GoldenField> msgArchivedValuesCountRespFields(int ret, int count) {
        return null;
    }

    @Override
    public List<GoldenField> msgArchivedValuesRealCountFields(int id, Date beginTime, Date endTime) throws ParseException {
        return null;
    }

    /**
     * Returns null for any id, including 0 or a negative id.
     */
    @Override
    public List<GoldenField> msgFlushArchivedValuesFields(int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgFlushArchivedValuesRespFields() {
        return null;
    }

    /**
     * lens is not checked against singleBlobCount or count. With count 4 and a two-element lens
     * array, the call still returns null.
     */
    @Override
    public List<GoldenField> msgGetArchivedBlobValuesFields(int count, int id, int singleBlobCount, short[] lens, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * The byte[][] blobs and the datetimes, ms and qualities arrays are neither read nor
     * length-checked, so null rows cause no exception.
     */
    @Override
    public List<GoldenField> msgGetArchivedBlobValuesRespFields(int count, byte[][] blobs, int[] datetimes, short[] ms, short[] qualities) {
        return null;
    }

    /**
     * Each bound arrives as an int plus a short, such as datetime1 with ms1. The pairs are not
     * combined or compared, so a datetime1 greater than datetime2 returns null like any other
     * range.
     */
    @Override
    public List<GoldenField> msgGetArchivedCoorValuesBackwardFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * x and y are float arrays here, while most value responses in this class take double values
     * and long states. None of them is read.
     */
    @Override
    public List<GoldenField> msgGetArchivedCoorValuesBackwardRespFields(int count, int[] datetimes, short[] ms, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedCoorValuesFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedCoorValuesRespFields(int[] datetimes, short[] ms, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedDatetimeValuesFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedDatetimeValuesRespFields(int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * This reader takes Date bounds plus a short len, unlike the int-and-short bounds used by most
     * readers here. It declares Exception, so callers must catch or declare it.
     */
    @Override
    public List<GoldenField> msgGetArchivedNamedTypeValuesField(int id, Date starttime, Date endtime, int count, short len) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedNamedTypeValuesRespField(int count) {
        return null;
    }

    /**
     * ms1 and ms2 are int here rather than short, unlike in the neighbouring readers. A value
     * above 32767 is accepted, since nothing narrows it.
     */
    @Override
    public List<GoldenField> msgGetArchivedValuesBackwardFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedValuesBackwardRespFields(int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedValuesBatchCountFields(int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * The single bach argument has no effect; any value returns null.
     */
    @Override
    public List<GoldenField> msgGetArchivedValuesBatchCountRespFields(int bach) {
        return null;
    }

    /**
     * id comes before count here, the reverse of the order in msgGetArchivedValuesFiltFields and
     * several other readers, so positional calls must follow each signature.
     */
    @Override
    public List<GoldenField> msgGetArchivedValuesFields(int id, int count, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * The filter string is neither encoded nor parsed, so an empty or null filter returns the same
     * null as any expression.
     */
    @Override
    public List<GoldenField> msgGetArchivedValuesFiltFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedValuesFiltRespFields(int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivedValuesRespFields(int counts, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * The lengths of ids, datetimes and ms are not compared with count, and mode is not examined.
     * A count of 5 with empty arrays returns null.
     */
    @Override
    public List<GoldenField> msgGetCrossSectionValuesFields(int mode, int count, int[] ids, int[] datetimes, short[] ms) {
        return null;
    }

    /**
     * This response takes eight parameters, including an errors array, and still returns null.
     */
    @Override
    public List<GoldenField> msgGetCrossSectionValuesRespFields(int ret, int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities, int[] errors) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetInterPoValuesFields(int count, int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetInterPoValuesRespFields(int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * interval is a long, not an int. msgGetIntervalValuesFields(10, 1, 0L, 0, (short) 0) returns
     * null, so a zero interval raises no error.
     */
    @Override
    public List<GoldenField> msgGetIntervalValuesFields(int count, int id, long interval, int datetime, short ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetIntervalValuesRespFields(int count, int[] datetimes, short[] mss, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * Takes only count and id, with no time bounds, and returns null for any pair.
     */
    @Override
    public List<GoldenField> msgGetNextArchivedValuesFields(int count, int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetNextArchivedValuesRespFields(int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * interval, count and both bounds are not used in any arithmetic, so an interval of 0 raises
     * no ArithmeticException.
     */
    @Override
    public List<GoldenField> msgGetPlotValuesFields(int id, int interval, int count, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetPlotValuesRespFields(int ret, int count, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * The Date is neither formatted nor parsed, so despite the ParseException clause any date, or
     * null, returns null.
     */
    @Override
    public List<GoldenField> msgGetRemoveValuePorpField(int id, Date date) throws ParseException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRemoveValueRespPorpField() {
        return null;
    }

    /**
     * This method names its parameter model where the coordinate and named-type readers use mode.
     * Its value, like len's, has no effect on the null result.
     */
    @Override
    public List<GoldenField> msgGetSingleBlobValueFields(short len, int id, int model, int datetimes, short ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSingleBlobValueRespFields(byte[] blob) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSingleCoorValueFields(int id, int mode, int datetime, short ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSingleCoorValueRespFields() {
        return null;
    }

    /**
     * The date is never read, so any date or a null gives null.
     */
    @Override
    public List<GoldenField> msgGetSingleDatetimeValueFields(int id, Date date, int mode) throws ParseException {
        return null;
    }

    /**
     * Every argument here is an int, including ret and type, and none of them reaches a list.
     */
    @Override
    public List<GoldenField> msgGetSingleDatetimeValueRESPFields(int ret, int datetime, int ms, int value, int state, int quality, int type) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSingleNamedTypeValueField(int id, int mode, int datetimes, short ms, short len) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSingleNamedTypeValueRespField() {
        return null;
    }

    /**
     * Mirrors the datetime variant above: id, the Date and mode are not read, and the result is
     * null.
     */
    @Override
    public List<GoldenField> msgGetSingleValueFields(int id, Date date, int mode) throws ParseException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSingleValueRespFields(int ret, int datetime, int ms, int value, int state, int quality) {
        return null;
    }

    /**
     * This method and msgGetSummaryFiltExFields below take the same six parameters and both return
     * null, so their results cannot be told apart.
     */
    @Override
    public List<GoldenField> msgGetSummaryFiltFields(int id, int datetime1, short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSummaryFiltExFields(int id, int datetime1, short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSummaryFiltExRespFields() {
        return null;
    }

    /**
     * Unlike the two filtered summaries above, this batch variant declares no
     * UnsupportedEncodingException. A body that encoded filter with a named charset would have to
     * catch that exception internally.
     */
    @Override
    public List<GoldenField> msgGetSummaryFiltInBatchesFields(int count, int id, long interval, int datetime1, short ms1, int datetime2, short ms2, String filter) {
        return null;
    }

    /**
     * count and the ten arrays are not checked for matching lengths. A count of 2 with one-element
     * arrays returns null.
     */
    @Override
    public List<GoldenField> msgGetSummaryFiltInBatchesRespFields(int count, int[] datetimes1, short[] ms1_ret, int[] datetimes2, short[] ms2_ret, double[] max_values, double[] min_values, double[] total_values, double[] calc_avgs, double[] power_avgs, int[] errors) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSummaryFiltRespFields() {
        return null;
    }

    /**
     * datetime and ms are arrays here, but their lengths are not compared with count. The result
     * is null.
     */
    @Override
    public List<GoldenField> msgGetTimedCoorValuesFields(int count, int id, int[] datetime, short[] ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTimedCoorValuesRespFields(int count, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTimedValuesFields(int count, int id, int[] datetime, short[] ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTimedValuesRespFields(double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * x, y and quality are not range-checked. NaN coordinates are accepted and return null.
     */
    @Override
    public List<GoldenField> msgUpdateCoorValueFields(int id, int datetime, short ms, float x, float y, short quality) {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateCoorValueRespFields() {
        return null;
    }

    /**
     * This overload takes an id. The one below takes an RtdbData, and both return null.
     */
    @Override
    public List<GoldenField> msgUpdateValueFields(int id, int datetime, short ms, double value, long state, short quality) {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateValueFields(RtdbData rtdbData, int datetime, short ms, double value, long state, short quality) {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateValueRespFields() {
        return null;
    }

    /**
     * totalCount and count are not compared with each other or with the array lengths. A
     * totalCount of 10 with a count of 3 returns null.
     */
    @Override
    public List<GoldenField> msgPutArchivedBlobValuesFields(int totalCount, int count, int[] ids, int[] datetimesVal, short[] msVal, byte[][] blobs, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedBlobValuesRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedCoorValuesFields(int count, int[] ids, int[] datetimes, short[] ms, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedCoorValuesRespFields(int[] errors) {
        return null;
    }

    /**
     * This is one of two put methods declaring Exception, yet it returns null without throwing.
     */
    @Override
    public List<GoldenField> msgPutArchivedDatetimeValuesFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedDatetimeValuesRespFields(int count, int[] errors) {
        return null;
    }

    /**
     * The array is not iterated, so a null array, or one holding null GoldenNamedTypeData
     * elements, causes no NullPointerException.
     */
    @Override
    public List<GoldenField> msgPutArchivedNamedTypeValuesFields(GoldenNamedTypeData[] rtdbNamedTypeDatas) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedNamedTypeValuesRespFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedValuesFields(int count, int[] ids, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutArchivedValuesRespFields(int count, int[] errors) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleBlobValueFields(short len, int id, int datetime, short ms, byte[] blob, short quality) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleBlobValueRespFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleCoorValueFields(int id, int datetime, short ms, float x, float y, short quality) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleCoorValueRespFields() {
        return null;
    }

    /**
     * Here the value is a long and the time is a Date plus a short ms. msgPutSingleValueFields
     * below instead takes an int time and a double value.
     */
    @Override
    public List<GoldenField> msgPutSingleDatetimeValueFields(int id, Date date, short ms, long state, short quality, long value) throws ParseException {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleDatetimeValueRespFilds() {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleNamedTypeRepoValueField() {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleValueFields(int id, int datetime, short ms, double value, long state, short quality) throws ParseException {
        return null;
    }

    /**
     * len is an int here but a short in msgPutSingleBlobValueFields. obj is not measured against
     * len.
     */
    @Override
    public List<GoldenField> msgPutSingleNamedTypeValueField(int id, int len, int datetimes, short ms, byte[] obj, short quality) {
        return null;
    }

    @Override
    public List<GoldenField> msgPutSingleValueRespFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveValueFields(int id, int datetime, short ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveValueRespFields() {
        return null;
    }

    /**
     * The range is given as two int-and-short pairs that are not compared. Reversing them still
     * returns null.
     */
    @Override
    public List<GoldenField> msgRemoveValuesFields(int id, int date1_temp, short ms1_temp, int date2_temp, short ms2_temp) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveValuesRespFields(int count) {
        return null;
    }

    @Override
    public List<GoldenField> msgSummaryExFields(int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * count is a long in this response, while the batch responses use int counts. No narrowing
     * takes place, since nothing is read.
     */
    @Override
    public List<GoldenField> msgSummaryExRespFields(int ret, int datetime1, short ms1, int datetime2, short ms2, double max, double min, double total, double calc, double power, long count) {
        return null;
    }

    @Override
    public List<GoldenField> msgSummaryFields(int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * Takes id before count, and its interval is a long, as in msgGetIntervalValuesFields.
     */
    @Override
    public List<GoldenField> msgSummaryInBatchField(int id, int count, long interval, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    @Override
    public List<GoldenField> msgSummaryInBatchRespFields(int ret, int count, int[] datetime1, short[] ms1, int[] datetime2, short[] ms2, double[] max, double[] min, double[] total, double[] calc, double[] power, int[] errors) {
        return null;
    }

    @Override
    public List<GoldenField> msgSummaryRespFields(int ret, int datetime1, short ms1, int datetime2, short ms2, double max, double min, double total, double calc, double power) {
        return null;
    }

    /**
     * Has the same six parameters as the id overload of msgUpdateValueFields, and both return
     * null.
     */
    @Override
    public List<GoldenField> msgGetUpdateValuePorpFields(int id, int datetime, short ms, double value, long state, short quality) {
        return null;
    }

    /**
     * The parameters match msgArchivedValuesCountRespFields, except that ret is named result. Both
     * return null.
     */
    @Override
    public List<GoldenField> msgArchivedValuesRealCountRespFields(int result, int count) {
        return null;
    }

    /**
     * Like msgPutArchivedBlobValuesFields, this returns null; neither reads its arrays.
     */
    @Override
    public List<GoldenField> msgPutBlobArchivedFields(int totalCount, int count, int[] ids, int[] datetimesVal, short[] msVal, byte[][] blobs, short[] qualities) {
        return null;
    }

    /**
     * Takes the same four parameters as msgPutArchivedBlobValuesRespFields, and both return null.
     */
    @Override
    public List<GoldenField> msgPutBlobArchivedRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }
}
