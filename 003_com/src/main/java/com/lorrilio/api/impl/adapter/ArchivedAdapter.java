/*
 * Answers each ArchiveMessage call with null, whatever arguments it is given. It extends Golden
 * and declares no fields of its own, so the calls share no state and may come in any order. Most
 * methods come in pairs whose names differ only by Resp, and both members of each pair return the
 * same null. Code that reads a returned list, by iterating it or asking its size, must test for
 * null first or it will throw NullPointerException.
 */
package com.lorrilio.api.impl.adapter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.inter.msg.ArchiveMessage;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 实时历史库接口(API)的继承实现类
 */
public class ArchivedAdapter extends Golden implements ArchiveMessage {

    @Override
    public List<GoldenField> msgArchivesCountFields() {
        return null;
    }

    /**
     * Neither ret nor count reaches a result. msgArchivesCountRespFields(0, 12) returns null, just
     * as (-1, 0) does.
     */
    @Override
    public List<GoldenField> msgArchivesCountRespFields(int ret, int count) {
        return null;
    }

    /**
     * The throws clause lets a body that encodes path or file with a named charset pass
     * UnsupportedEncodingException on. This body throws nothing, so a null path, an empty file or
     * a negative size all give null.
     */
    @Override
    public List<GoldenField> msgCreateArchiveFields(String path, String file, int size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgCreateArchiveRespFields(int ret) {
        return null;
    }

    /**
     * begin and end are not compared, so a reversed range such as begin 100 and end 50 is not
     * rejected and returns null like any other input.
     */
    @Override
    public List<GoldenField> msgCreateRangedArchiveFields(int begin, int end, String path, String file, int size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgCreateRangedArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgAppendArchiveFields(String path, String file, int state) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgAppendArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgShiftActivedFields() throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgShiftActivedRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgReactiveArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgReactiveArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetFirstArchiveFields() throws UnsupportedEncodingException {
        return null;
    }

    /**
     * msgGetFirstArchiveRespFields and msgGetNextArchiveRespFields take the same four parameters,
     * ret, path, file and state, and both return null.
     */
    @Override
    public List<GoldenField> msgGetFirstArchiveRespFields(int ret, String path, String file, int state) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetNextArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetNextArchiveRespFields(int ret, String path, String file, int state) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchiveInfoFields(String path, String file, int file_id) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The ids byte array is never indexed, so a null or zero-length array causes no exception
     * here.
     */
    @Override
    public List<GoldenField> msgGetArchiveInfoRespFields(String fileName, byte[] ids) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The two int capacities and the short AutoMerge and AutoArrange values are not range-checked.
     * A negative RatedCapacity still returns null.
     */
    @Override
    public List<GoldenField> msgUpdateArchiveFields(int RatedCapacity, int ExCapacity, short AutoMerge, short AutoArrange, String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgMergeArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgMergeArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgArrangeArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgArrangeArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgReindexArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgReindexArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgBackupArchiveFields(String path, String file, String dest) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgBackupArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgQueryBigJobFields(int process) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * This response takes seven inputs, the most of any method in this class, including a float
     * progress. None of them shapes the result, which is null.
     */
    @Override
    public List<GoldenField> msgQueryBigJobRespFields(int ret, int job, int state, int endtime, float progress, String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The path and file arrays are not compared in length. Arrays of 3 and 2 entries, or null
     * arrays, return null with no ArrayIndexOutOfBoundsException.
     */
    @Override
    public List<GoldenField> msgGetArchivesInfoFields(String[] path, String[] file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivesInfoRespFields() throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgArchivesStatusFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivesRespFields(int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivesFields(int count) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetArchivesPerfDataRespFields(int counts) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * This is the only method in this class whose clause names NoAuthorityException, and it also
     * declares the broad Exception. Any caller going through this type must therefore catch or
     * declare Exception, even though the body never throws.
     */
    @Override
    public List<GoldenField> msgGetArchivesPerfDataFields(String[] paths, String[] files, int count) throws NoAuthorityException, Exception {
        return null;
    }

    @Override
    public List<GoldenField> msgConvertIndexFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgConvertIndexRespFields(int ret) {
        return null;
    }

    /**
     * Unlike most methods here, msgCanceBigJobFields has no Resp partner in this class. Like
     * msgQueryBigJobFields, it returns null for any process value.
     */
    @Override
    public List<GoldenField> msgCanceBigJobFields(int process) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgMoveArchiveRespFields() throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The parameter order here is fileName, path, dest, whereas the other methods in this class
     * put path before file. Positional callers must follow this signature, even though every
     * argument currently yields the same null.
     */
    @Override
    public List<GoldenField> msgMoveArchiveFields(String fileName, String path, String dest) throws UnsupportedEncodingException {
        return null;
    }
}
