/*
 * Provides a concrete BaseMessage implementation in which each method ignores its arguments and
 * returns null instead of a list of GoldenField values. The class declares no fields, and no
 * method reads or writes shared state, so results never depend on call order or on earlier calls.
 * Because the class extends Golden and is not abstract, it can be created directly, and a subclass
 * can override just the methods whose field lists it needs to build while the rest keep returning
 * null. Callers must check each result for null before iterating or calling size(), or they get a
 * NullPointerException.
 */
package com.lorrilio.api.impl.adapter;

import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * The class is concrete, so it compiles only while it and Golden together implement every abstract
 * method of BaseMessage. An abstract method added to that interface therefore needs a matching
 * override here. No fields are declared, so any instance state comes from Golden alone.
 */
public class BaseAdapter extends Golden implements BaseMessage {


    /**
     * Returns null rather than an empty list, so callers cannot iterate the result without a null
     * check. No throws clause is declared, so a subclass override of this method cannot throw a
     * checked exception such as UnsupportedEncodingException.
     */
    @Override
    public List<GoldenField> msgGetNamedTypesCountFields() {
        return null;
    }

    /**
     * Both this method and msgGetNamedTypesCountFields above return null. Code that combines the
     * two lists must therefore handle both being null at once.
     */
    @Override
    public List<GoldenField> msgGetNamedTypesCountRespFields() {
        return null;
    }


    /**
     * All thirteen parameters, including the sort order and count, are ignored, so a null tag or a
     * negative count is accepted without error. The body never throws
     * UnsupportedEncodingException, but callers must still catch or declare it because it is a
     * checked exception in the signature.
     */
    @Override
    public List<GoldenField> msgSearchExFields(String tag, String table, String desc, String unit, String src, String instr, String typemask, int classof, int timeMask, int ohtermask_d, String othermask, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The size array is never read, so its length need not match count. For example, count 3 with
     * a size array of length 1 returns null without an ArrayIndexOutOfBoundsException.
     */
    @Override
    public List<GoldenField> msgSearchExRespFields(int ret, int count, int[] size) {
        return null;
    }

    /**
     * Takes the same filter arguments as msgSearchExFields except sort and count. It returns null
     * whichever filters are set or left null.
     */
    @Override
    public List<GoldenField> msgSearchPointCountFields(String tag, String table, String desc, String unit, String src, String instr, String typemask, int classof, int timeMask, int othermask_d, String othermask) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchPointCountRespFields() {
        return null;
    }

    /**
     * onSend and both point arrays are ignored, so null arrays, or base and scan arrays of
     * different lengths, raise nothing. Since the signature declares Exception, an override here
     * may throw any checked exception, unlike the overrides of methods with narrower throws
     * clauses.
     */
    @Override
    public List<GoldenField> msginsertNamedTypePointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, String name) throws Exception {
        return null;
    }

    /**
     * ret and id are discarded, so the result is null for ret 0 and for any other value alike. A
     * caller cannot tell outcomes apart from this return.
     */
    @Override
    public List<GoldenField> msginsertNamedTypePointRespFields(int ret, int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetAllNamedTypesFields(int count) {
        return null;
    }

    /**
     * fieldCounts, names and count are not checked against each other. For example, count 2 with a
     * names array of length 5 still yields null, and so does a null fieldCounts.
     */
    @Override
    public List<GoldenField> msgGetAllNamedTypesRespFields(int ret, int[] fieldCounts, String[] names, int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetNamedTypeFields(int count, String body) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * fdb is never read, so a null array, or null entries in it, are accepted. The throws
     * Exception clause still forces every caller to handle Exception, even though this body throws
     * nothing.
     */
    @Override
    public List<GoldenField> msgGetNamedTypeRespFields(int count, String desc, NamedDataTypeField[] fdb) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveNamedTypeFields(String body) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveNamedTypeRespFields() {
        return null;
    }

    /**
     * None of the five name and description strings is read, and fieldCount is not validated.
     * Zero, a negative value and a large value all behave the same.
     */
    @Override
    public List<GoldenField> msgModifyNamedTypeFields(String ntname, String modifyName, String modifyDesc, String mfname, String mfdesc, int fieldCount) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgModifyNamedTypeRespFields(int status) {
        return null;
    }

    @Override
    public List<GoldenField> msgQueryLoadMemoryFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgQueryLoadMemoryRespFields() {
        return null;
    }

    /**
     * flag is ignored, so 0, 1 or any other int returns null, and nothing checks that the value is
     * in a valid range.
     */
    @Override
    public List<GoldenField> msgSetLoadMemoryFields(int flag) {
        return null;
    }

    @Override
    public List<GoldenField> msgSetLoadMemoryRespFields(int flag) {
        return null;
    }

    /**
     * ms is unused here and in the response form below, so any value, including zero or a negative
     * number, gives the same null result.
     */
    @Override
    public List<GoldenField> msgQueryNeedMemorySizeFields(int ms) {
        return null;
    }

    @Override
    public List<GoldenField> msgQueryNeedMemorySizeRespFields(int ms) {
        return null;
    }

    /**
     * idlist is not dereferenced, so passing null does not throw. An empty array gives the same
     * result as a full one.
     */
    @Override
    public List<GoldenField> msgGetNamedTypeNamesPropertyFields(int[] idlist) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetNamedTypeNamesPropertyRespFields(int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyFields(int[] idlist) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyRespFields(int count) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * ntname is not encoded or looked up, so an unknown or empty name produces no error. The
     * declared UnsupportedEncodingException cannot come from this body.
     */
    @Override
    public List<GoldenField> msgGetNamedTypePointsCountFields(String ntname) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetNamedTypePointsCountRespFields() throws UnsupportedEncodingException {
        return null;
    }

    /**
     * type is a short and is not range-checked, so negative values and values outside any defined
     * type set all return null.
     */
    @Override
    public List<GoldenField> msgGetBaseTypePointsCountFields(short type) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetBaseTypePointsCountRespFields() {
        return null;
    }

    /**
     * name, desc and num are ignored. A duplicate table name or a num of zero is not detected
     * here.
     */
    @Override
    public List<GoldenField> msgAppendTableFields(String name, String desc, int num) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgAppendTableRespFields(int status, int num) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgTablesCountFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgTablesCountRespFields(int ret, int count) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTablesFields(int count) {
        return null;
    }

    /**
     * count_d and ids are independent inputs that are never compared. A null ids array is
     * accepted, and so is an array shorter than count_d.
     */
    @Override
    public List<GoldenField> msgGetTablesRespFields(int ret, int count_d, int[] ids) {
        return null;
    }

    /**
     * This method and msgGetTableRealSizeByIdFields below have the same shape and both return
     * null. While this class handles the call, choosing one over the other changes nothing.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByIdFields(int ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableRealSizeByIdFields(int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableRealSizeByIdRespFields(int ret, int size) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableSizeByIdRespFields(int ret, int size) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableSizeByNameFields(String table) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableSizeByNameRespFields(int ret, int size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTablePropByIdFields(int id) {
        return null;
    }

    /**
     * desc_s and name are not encoded, so the UnsupportedEncodingException in the signature is
     * only a contract for overrides. data_size is not compared with the string lengths.
     */
    @Override
    public List<GoldenField> msgGetTablePropByIdRespFields(int ret, String name, String desc_s, int data_size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTablePropByNameFields(String name) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTablePropByNameRespFields(int ret, int id, int num, String desc_s) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The three insert variants here differ only in the calc array type: plain, Min or Max. Each
     * ignores onSend and every array, returns null, and declares Exception, so overrides may throw
     * broadly.
     */
    @Override
    public List<GoldenField> msgInsertPointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgInsertMinPointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbMinCalcPoint[] calc) throws Exception {
        return null;
    }

    /**
     * ret and id are unused, so this response form returns null for any pair of values, including
     * a negative id.
     */
    @Override
    public List<GoldenField> msgInsetMinPointRespFields(int ret, int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgInsertMaxPointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgInsetMaxPointRespFields(int ret, int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgInsertPointRespFields(int ret, int id) {
        return null;
    }

    /**
     * tag, type, table and match are all ignored. A null RtdbType is accepted because it is never
     * dereferenced.
     */
    @Override
    public List<GoldenField> msgInsertBasePointFields(String tag, RtdbType type, int table, boolean match) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgInsertBasePointRespFields(int ret, int id) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * id is not checked, so zero or a negative id returns null just as a valid one would. The
     * blank line before the closing brace has no effect.
     */
    @Override
    public List<GoldenField> msgRemovePointByIdFields(int id) {
        return null;

    }

    @Override
    public List<GoldenField> msgRemovePointByIdRespFields(int ret) {
        return null;
    }

    /**
     * name is not encoded and not looked up, so a null name does not raise a NullPointerException
     * here.
     */
    @Override
    public List<GoldenField> msgRemovePointByNameFields(String name) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgRemovePointByNameRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * count and ids are not compared. For example, msgGetPointsPropFields(2, new int[]{5}) returns
     * null without reading past the end of the array.
     */
    @Override
    public List<GoldenField> msgGetPointsPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * Nothing is written into error or into the point arrays. Any codes or objects the caller put
     * there before the call are still there afterwards.
     */
    @Override
    public List<GoldenField> msgGetPointsPropRespFields(boolean onSend, int ret, int count, int size, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc, int[] error) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgGetMaxPointsPropField(int count, int[] ids) {
        return null;
    }

    /**
     * The Max-calc counterpart of msgGetPointsPropRespFields has the same behavior: its arrays are
     * left untouched, and any checked exception an override declares must fit under Exception.
     */
    @Override
    public List<GoldenField> msgGetMaxPointsPropRespField(boolean onSend, int ret, int count, int size, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc, int[] error) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchFields(String tag, String table, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchRespFields(int ret, int count, int[] size) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * idx is ignored along with the filters, so requesting batch 0 and batch 7 both return null.
     * Batching state is not tracked anywhere in this class.
     */
    @Override
    public List<GoldenField> msgSearchInBatchesFields(int idx, String tag, String table, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchInBatchesRespFields(int ret, int count, int[] size) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The recycled search takes the same argument list as msgSearchFields and likewise ignores all
     * of it, including sort and count.
     */
    @Override
    public List<GoldenField> msgSearchRecycledFields(String tag, String table, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchRecycledRespFields(int ret, int count, int[] size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchRecycledInBatchesFields(int idx, String tag, String table, String desc, String unit, String src, String instr, GoldenSearchSort sort, int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSearchRecycledInBatchesRespFields(int ret, int count, int[] size) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * id is not validated, so removing table id 0 or -1 returns null rather than signaling an
     * error.
     */
    @Override
    public List<GoldenField> msgRemoveTableByIdFields(int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveTableByIdRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveTableByNameFields(String body) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveTableByNameRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * None of the update arrays is read or modified. Passing base, scan and calc arrays of
     * different lengths goes unnoticed.
     */
    @Override
    public List<GoldenField> msgUpdatePointPropFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdatePointPropRespFields(int ret) {
        return null;
    }

    /**
     * The name array is never indexed, so a count larger than name.length is not detected. For
     * example, count 4 with two names still returns null.
     */
    @Override
    public List<GoldenField> msgFindPointsFields(int count, String[] name) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * None of the types, id, data or length arrays is written. Their contents after the call are
     * whatever the caller supplied.
     */
    @Override
    public List<GoldenField> msgFindPointsRespFields(int ret, int count, int size, int[] types, int[] id, int[] data, short[] length) {
        return null;
    }

    /**
     * index and size are ignored, so a null GoldenTagFieldIndex is accepted. The id array is not
     * reordered.
     */
    @Override
    public List<GoldenField> msgSortPointsFields(int count, int[] id, GoldenTagFieldIndex index, int size) {
        return null;
    }

    /**
     * The id array passed in is left in its original order, because this body returns null without
     * touching it.
     */
    @Override
    public List<GoldenField> msgSortPointsRespFields(int ret, int count, int[] id) {
        return null;
    }

    /**
     * The id and new name are not applied or encoded. An empty name or a name that duplicates
     * another table's name is not rejected.
     */
    @Override
    public List<GoldenField> msgUpdateTableNameFields(int id, String name) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateTableNameRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateTableDescByIdFields(int id, String desc) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateTableDescByIdRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateTableDescByNameFields(String name, String desc) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateTableDescByNameRespFields(int ret) {
        return null;
    }

    /**
     * tabid and tagid are discarded, so no check ties the point to the table before null is
     * returned.
     */
    @Override
    public List<GoldenField> msgRecoverPointFields(int tabid, int tagid) {
        return null;
    }

    @Override
    public List<GoldenField> msgRecoverPointRespFields(int ret) {
        return null;
    }

    /**
     * id is not checked against the recycled set. Purging an id that was never recycled returns
     * the same null.
     */
    @Override
    public List<GoldenField> msgPurgePointFields(int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgPurgePointRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsCountFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsCountRespFields(int ret, int count) {
        return null;
    }

    /**
     * count is not compared with anything, so a count of zero and a count of ten thousand behave
     * the same.
     */
    @Override
    public List<GoldenField> msgGetRecycledPointsFields(int count) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledPointsRespFields(int ret, int count, int[] id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledPointPropFields(int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledMaxPointPropFields(int id) {
        return null;
    }

    /**
     * This method takes single base, scan and calc objects rather than arrays. None is
     * dereferenced, so null for any of them is accepted.
     */
    @Override
    public List<GoldenField> msgGetRecycledMaxPointPropRespFields(boolean onSend, int ret, RtdbBasePoint base, RtdbScanPoint scan, RtdbMaxCalcPoint calc) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgGetRecycledPointPropRespFields(boolean onSend, int ret, RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) throws Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgClearRecyclerFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgClearRecyclerRespFields(int ret) {
        return null;
    }

    /**
     * Takes no arguments and returns null. The cancel counterpart below behaves the same way, so
     * calling them in any order or repeatedly has no effect here.
     */
    @Override
    public List<GoldenField> msgSubscribeTagsFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgSubscribeTagsRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgCancelSubscribeTagsFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgGetPeriodsPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * data and result are not compared in length, and neither array is written. Null for either
     * one is accepted.
     */
    @Override
    public List<GoldenField> msgGetPeriodsPropRespFields(int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTimecopysPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * The byte array data is not parsed, so an empty array, a null array and a large array all
     * yield null. size is not checked against data.length.
     */
    @Override
    public List<GoldenField> msgGetTimecopysPropRespFields(int ret, int count, int size, byte[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTriggersPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTriggersPropRespFields(int ret, int count, int size, byte[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetEquationsPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * data_s and data are parallel inputs of short and String type that are never paired up. A
     * length mismatch between them, or with count, raises nothing.
     */
    @Override
    public List<GoldenField> msgGetEquationsPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result_i) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Like each count-and-ids request method from here to the end of the class, count is not
     * compared with ids.length. Count 0 with a non-empty array and count 4 with an empty one both
     * return null.
     */
    @Override
    public List<GoldenField> msgGetExcdevpercentsFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetExcdevpercentsRespFields(int ret, int count, int size, float[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserReal1sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserReal1sPropRespFields(int ret, int count, int size, float[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserReal2sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserReal2sPropRespFields(int ret, int count, int size, float[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserInt1sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserInt1sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserInt2sFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUserInt2sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation1sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation1sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation2sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation2sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation3sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation3sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation4sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation4sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation5sPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLocation5sPropRespFields(int ret, int count, int size, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetScansPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * Declares UnsupportedEncodingException although the byte data is never decoded, so the
     * checked exception comes only from the signature.
     */
    @Override
    public List<GoldenField> msgGetScansPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetInstrumentsPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * data is a short array and data_s a String array; neither is read. result is left as the
     * caller passed it.
     */
    @Override
    public List<GoldenField> msgGetInstrumentsPropRespFields(int ret, int count, int size, short[] data, String[] data_s, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSourcesPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSourcesPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompdevPercentsFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompdevPercentsPropRespFields(int ret, int count, int size, float[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDigitsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDigitsPropRespFields(int ret, int count, int size, short[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetChangeDatesPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetChangeDatesPropRespFields(int ret, int count, int size, int[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTypicalsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTypicalsPropRespFields(int ret, int count, int size, float[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCreatedatesPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCreateDatesPropRespFields(int ret, int count, int size, int[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Follows the same count-and-ids pattern as the other property requests. Its response
     * counterpart is msgGetHighLimitsRespFields, not a name ending in PropRespFields.
     */
    @Override
    public List<GoldenField> msgGetHighlimitsPropLimits(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetHighLimitsRespFields(int ret, int count, int size, float[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLowLimitsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetLowLimitsPropRespFields(int ret, int count, int size, float[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCreatorsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCreatorsPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetChangersPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetChangersPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUnitsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUnitsPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDescsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDescsPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableDotTagsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTableDotTagsPropRespFields(int ret, int count, int size, short[] data_s, String[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivesPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * The blank line before the closing brace does not change anything: the method returns null
     * and leaves data and result untouched.
     */
    @Override
    public List<GoldenField> msgGetArchivesPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;

    }

    @Override
    public List<GoldenField> msgGetShutDownsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetShutDownsPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetStepsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetStepsPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompressPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompressPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetMirrorsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetMirrorsPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetSummarysPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * Its request partner is msgGetSummarysPropFields above. Both return null, so callers pairing
     * the two must still check each result separately.
     */
    @Override
    public List<GoldenField> msgGetSummaysPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTablesPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTablesPropRespFields(int ret, int count, int size, short[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetClassofsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetClassofsPropRespFields(int ret, int count, int size, byte[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetExcminsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetExcminsPropRespFields(int ret, int count, int size, int[] data, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Takes a ret code and a name but reads neither, so a null name is accepted.
     */
    @Override
    public List<GoldenField> msgSubscribeNamedTypeRemoveCallBackFields(int ret, String name) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Because Exception is declared, callers need only catch Exception. The
     * UnsupportedEncodingException listed beside it is a subclass and is covered by that catch.
     * table, desc, count and fds are all ignored.
     */
    @Override
    public List<GoldenField> msgCreateNamedTypeFields(String table, String desc, int count, NamedDataTypeField[] fds) throws UnsupportedEncodingException, Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgCreateNamedTypeRespFields(int ret, int count) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * filename is not opened or encoded, so a missing or empty name returns null. The response
     * form below declares no checked exception even though it takes the same String.
     */
    @Override
    public List<GoldenField> msgGetEquationByFileName(String filename) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetEquationByFileNameResp(String filename) {
        return null;
    }

    /**
     * id here and eqb in the response form are plain ints that are never range-checked.
     */
    @Override
    public List<GoldenField> msgGetEquationById(int id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetEquationByIdResp(int eqb) {
        return null;
    }

    /**
     * The parameter order is ids then count, the reverse of most methods here. Because int[] and
     * int differ in type, swapping the arguments at a call site fails to compile.
     */
    @Override
    public List<GoldenField> msgGetTagsPropFields(int[] ids, int count) {
        return null;
    }

    /**
     * This response form has no ret parameter, unlike most here. data, data_s and result are
     * neither read nor written.
     */
    @Override
    public List<GoldenField> msgGetTagsPropRespFields(int count, short[] data, String[] data_s, int[] result) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The array parameter is named id rather than ids but is handled the same way: it is ignored,
     * and a null array is accepted.
     */
    @Override
    public List<GoldenField> msgGetMsPropFields(int count, int[] id) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetMsPropRespFields(int count, byte[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTypesPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTypesPropRespFields(int count, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompdevsPropFields(int count, int[] ids) {
        return null;
    }

    /**
     * count is not compared with data.length or result.length, so count 3 with a single-element
     * data array returns null without an index error.
     */
    @Override
    public List<GoldenField> msgGetCompdevsPropRespFields(int count, float[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompmaxsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompmaxsPropRespFields(int count, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompminsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetCompminsPropRespFields(int count, int[] data, int[] result) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetExcdevsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetExcdevsPropRespFields(int count, float[] data, int[] result) {
        return null;
    }

    /**
     * This is the last count-and-ids request pair in the class, and it behaves like the rest:
     * count and ids are ignored, and the response form below leaves data and result untouched.
     */
    @Override
    public List<GoldenField> msgGetExcmaxsPropFields(int count, int[] ids) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetExcmaxsPropRespFields(int count, int[] data, int[] result) {
        return null;
    }
}
