package com.fenmevex.api.impl.adapter;

import com.fenmevex.api.impl.Rtdb;
import com.fenmevex.api.inter.msg.HistorianMessage;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbNamedTypeData;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 实时历史库接口(API)的继承实现类
 */
public class HistorianAdapter extends Rtdb implements HistorianMessage {
    /**
     * Every method in this class returns null for any argument, so a caller must check for null
     * before using the list.
     */
    @Override
    public List<RtdbField> msgArchivedValuesCountFields(int id, Object beginTime, Object endTime) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgArchivedValuesCountRespFields(int ret, int count) {
        return null;
    }

    @Override
    public List<RtdbField> msgArchivedValuesRealCountFields(int id, Object beginTime, Object endTime) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgFlushArchivedValuesFields(int id) {
        return null;
    }

    @Override
    public List<RtdbField> msgFlushArchivedValuesRespFields() {
        return null;
    }

    /**
     * Returns null, and the lens array is not checked against count or singleBlobCount.
     */
    @Override
    public List<RtdbField> msgGetArchivedBlobValuesFields(int count, int id, int singleBlobCount, short[] lens, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    /**
     * The parallel arrays are not read, so their lengths need not agree with count or with each
     * other.
     */
    @Override
    public List<RtdbField> msgGetArchivedBlobValuesRespFields(int count, byte[][] blobs, int[] datetimes, short[] ms, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedCoorValuesBackwardFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedCoorValuesBackwardRespFields(int count, int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedCoorValuesFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedCoorValuesRespFields(int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedDatetimeValuesFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedDatetimeValuesRespFields(int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * This declares Exception but cannot throw it; it returns null for any times, count or len.
     */
    @Override
    public List<RtdbField> msgGetArchivedNamedTypeValuesField(int id, Object starttime, Object endtime, int count, short len) throws Exception {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedNamedTypeValuesRespField(int count) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesBackwardFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesBackwardRespFields(int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesBatchCountFields(int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesBatchCountRespFields(int bach) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesFields(int id, int count, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesFiltFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2, String filter) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesFiltRespFields(int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivedValuesRespFields(int counts, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * Returns null, and the ids, datetimes and ms arrays are not checked to be count long.
     */
    @Override
    public List<RtdbField> msgGetCrossSectionValuesFields(int mode, int count, int[] ids, int[] datetimes, int[] ms) {
        return null;
    }

    /**
     * None of the eight parallel arrays is read, so a null array does not fail here.
     */
    @Override
    public List<RtdbField> msgGetCrossSectionValuesRespFields(int ret, int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities, int[] errors) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetInterPoValuesFields(int count, int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetInterPoValuesRespFields(int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * A zero or negative interval is not rejected; the result is null either way.
     */
    @Override
    public List<RtdbField> msgGetIntervalValuesFields(int count, int id, long interval, int datetime, int ms) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetIntervalValuesRespFields(int count, int[] datetimes, int[] mss, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetNextArchivedValuesFields(int count, int id) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetNextArchivedValuesRespFields(int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetPlotValuesFields(int id, int interval, int count, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetPlotValuesRespFields(int ret, int count, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    /**
     * The date is never parsed, so the declared ParseException does not occur.
     */
    @Override
    public List<RtdbField> msgGetRemoveValuePorpField(int id, Date date) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetRemoveValueRespPorpField() {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleBlobValueFields(short len, int id, int model, int datetimes, int ms) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleBlobValueRespFields(byte[] blob) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleCoorValueFields(int id, int mode, int datetime, int ms) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleCoorValueRespFields() {
        return null;
    }

    /**
     * The date is typed as Object and is never read, so any type or a null gives null.
     */
    @Override
    public List<RtdbField> msgGetSingleDatetimeValueFields(int id, Object date, int mode) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleDatetimeValueRESPFields(int ret, int datetime, int ms, int value, int state, int quality, int type) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleNamedTypeValueField(int id, int mode, int datetimes, int ms, short len) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleNamedTypeValueRespField() {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleValueFields(int id, Object date, int mode) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSingleValueRespFields(int ret, int datetime, int ms, int value, int state, int quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSummaryFiltFields(int id, int datetime1, int ms1, int datetime2, int ms2, String filter) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSummaryFiltExFields(int id, int datetime1, short ms1, int datetime2, short ms2, String filter) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSummaryFiltExRespFields() {
        return null;
    }

    /**
     * The filter string is not read or encoded here, so null or empty filters are accepted.
     */
    @Override
    public List<RtdbField> msgGetSummaryFiltInBatchesFields(int count, int id, long interval, int datetime1, int ms1, int datetime2, int ms2, String filter) {
        return null;
    }

    /**
     * Returns null, and none of the eleven arrays is read or checked against count.
     */
    @Override
    public List<RtdbField> msgGetSummaryFiltInBatchesRespFields(int count, int[] datetimes1, int[] ms1_ret, int[] datetimes2, int[] ms2_ret, double[] max_values, double[] min_values, double[] total_values, double[] calc_avgs, double[] power_avgs, int[] errors) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetSummaryFiltRespFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgGetTimedCoorValuesFields(int count, int id, int[] datetime, int[] ms) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetTimedCoorValuesRespFields(int count, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetTimedValuesFields(int count, int id, int[] datetime, int[] ms) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetTimedValuesRespFields(double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgUpdateCoorValueFields(int id, int datetime, int ms, float x, float y, short quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgUpdateCoorValueRespFields() {
        return null;
    }

    /**
     * This overload takes an id and int milliseconds. The one below takes an RtdbData and short
     * milliseconds, and both return null.
     */
    @Override
    public List<RtdbField> msgUpdateValueFields(int id, int datetime, int ms, double value, long state, short quality) {
        return null;
    }

    /**
     * The rtdbData argument is not read, so a null value does not fail here.
     */
    @Override
    public List<RtdbField> msgUpdateValueFields(RtdbData rtdbData, int datetime, short ms, double value, long state, short quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgUpdateValueRespFields() {
        return null;
    }

    /**
     * Returns null, and totalCount, count and the lengths of the arrays are not compared.
     */
    @Override
    public List<RtdbField> msgPutArchivedBlobValuesFields(int totalCount, int count, int[] ids, int[] datetimesVal, int[] msVal, byte[][] blobs, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedBlobValuesRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedCoorValuesFields(int count, int[] ids, int[] datetimes, int[] ms, float[] x, float[] y, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedCoorValuesRespFields(int[] errors) {
        return null;
    }

    /**
     * This declares Exception but returns null without reading any argument.
     */
    @Override
    public List<RtdbField> msgPutArchivedDatetimeValuesFields(int count, int[] ids, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) throws Exception {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedDatetimeValuesRespFields(int count, int[] errors) {
        return null;
    }

    /**
     * The named type array is not read, so a null or empty array gives null.
     */
    @Override
    public List<RtdbField> msgPutArchivedNamedTypeValuesFields(RtdbNamedTypeData[] rtdbNamedTypeDatas) throws Exception {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedNamedTypeValuesRespFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedValuesFields(int count, int[] ids, int[] datetimes, int[] ms, double[] values, long[] states, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutArchivedValuesRespFields(int count, int[] errors) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleBlobValueFields(short len, int id, int datetime, int ms, byte[] blob, short quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleBlobValueRespFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleCoorValueFields(int id, int datetime, int ms, float x, float y, short quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleCoorValueRespFields() {
        return null;
    }

    /**
     * The date is not parsed, so ParseException is never thrown; the long value is ignored.
     */
    @Override
    public List<RtdbField> msgPutSingleDatetimeValueFields(int id, Date date, int ms, long state, short quality, long value) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleDatetimeValueRespFilds() {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleNamedTypeRepoValueField() {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleValueFields(int id, int datetime, int ms, double value, long state, short quality) throws ParseException {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleNamedTypeValueField(int id, int len, int datetimes, int ms, byte[] obj, short quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutSingleValueRespFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgRemoveValueFields(int id, int datetime, short ms) {
        return null;
    }

    @Override
    public List<RtdbField> msgRemoveValueRespFields() {
        return null;
    }

    /**
     * Returns null, and a start time later than the end time is not rejected.
     */
    @Override
    public List<RtdbField> msgRemoveValuesFields(int id, int date1_temp, int ms1_temp, int date2_temp, int ms2_temp) {
        return null;
    }

    @Override
    public List<RtdbField> msgRemoveValuesRespFields(int count) {
        return null;
    }

    @Override
    public List<RtdbField> msgSummaryExFields(int id, int datetime1, short ms1, int datetime2, short ms2) {
        return null;
    }

    /**
     * The long count and all other reply values are ignored.
     */
    @Override
    public List<RtdbField> msgSummaryExRespFields(int ret, int datetime1, short ms1, int datetime2, short ms2, double max, double min, double total, double calc, double power, long count) {
        return null;
    }

    @Override
    public List<RtdbField> msgSummaryFields(int id, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgSummaryInBatchField(int id, int count, long interval, int datetime1, int ms1, int datetime2, int ms2) {
        return null;
    }

    @Override
    public List<RtdbField> msgSummaryInBatchRespFields(int ret, int count, int[] datetime1, int[] ms1, int[] datetime2, int[] ms2, double[] max, double[] min, double[] total, double[] calc, double[] power, int[] errors) {
        return null;
    }

    @Override
    public List<RtdbField> msgSummaryRespFields(int ret, int datetime1, short ms1, int datetime2, short ms2, double max, double min, double total, double calc, double power) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetUpdateValuePorpFields(int id, int datetime, short ms, double value, long state, short quality) {
        return null;
    }

    @Override
    public List<RtdbField> msgArchivedValuesRealCountRespFields(int result, int count) {
        return null;
    }

    /**
     * Like msgPutArchivedBlobValuesFields, this returns null, but it takes short millisecond
     * values; neither reads its arrays.
     */
    @Override
    public List<RtdbField> msgPutBlobArchivedFields(int totalCount, int count, int[] ids, int[] datetimesVal, short[] msVal, byte[][] blobs, short[] qualities) {
        return null;
    }

    @Override
    public List<RtdbField> msgPutBlobArchivedRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }
}
