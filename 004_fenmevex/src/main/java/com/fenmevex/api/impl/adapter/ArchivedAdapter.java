package com.fenmevex.api.impl.adapter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.impl.Rtdb;
import com.fenmevex.api.inter.msg.ArchiveMessage;
import com.fenmevex.api.model.RtdbField;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 实时历史库接口(API)的继承实现类
 */
public class ArchivedAdapter extends Rtdb implements ArchiveMessage {

    /**
     * Every method in this class returns null for any argument, so a caller must check for null
     * before iterating the list or reading its size.
     */
    @Override
    public List<RtdbField> msgArchivesCountFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgArchivesCountRespFields(int ret, int count) {
        return null;
    }

    /**
     * This declares UnsupportedEncodingException, but the body never throws it and returns null
     * whatever path, file or size is given.
     */
    @Override
    public List<RtdbField> msgCreateArchiveFields(String path, String file, int size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgCreateArchiveRespFields(int ret) {
        return null;
    }

    /**
     * Returns null for any begin and end, including a begin later than end.
     */
    @Override
    public List<RtdbField> msgCreateRangedArchiveFields(int begin, int end, String path, String file, int size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgCreateRangedArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<RtdbField> msgAppendArchiveFields(String path, String file, int state) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgAppendArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<RtdbField> msgRemoveArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgRemoveArchiveRespFields(int ret) {
        return null;
    }

    /**
     * This takes no arguments and returns null, the same as the reply-side method below.
     */
    @Override
    public List<RtdbField> msgShiftActivedFields() throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgShiftActivedRespFields(int ret) {
        return null;
    }

    @Override
    public List<RtdbField> msgReactiveArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgReactiveArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetFirstArchiveFields() throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Returns null even though a path, file and state are passed in; none of the arguments reach
     * the result.
     */
    @Override
    public List<RtdbField> msgGetFirstArchiveRespFields(int ret, String path, String file, int state) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Returns null, so a loop that expects each reply to name the next archive gets nothing to
     * advance with.
     */
    @Override
    public List<RtdbField> msgGetNextArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetNextArchiveRespFields(int ret, String path, String file, int state) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchiveInfoFields(String path, String file, int file_id) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The ids array is not read, so a null or empty array gives the same null result as a full
     * one.
     */
    @Override
    public List<RtdbField> msgGetArchiveInfoRespFields(String fileName, byte[] ids) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Returns null for any capacity and flag values; the short flags are not range-checked here.
     */
    @Override
    public List<RtdbField> msgUpdateArchiveFields(int RatedCapacity, int ExCapacity, short AutoMerge, short AutoArrange, String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgUpdateArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgMergeArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgMergeArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgArrangeArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgArrangeArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgReindexArchiveFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgReindexArchiveRespFields(int ret) {
        return null;
    }

    @Override
    public List<RtdbField> msgBackupArchiveFields(String path, String file, String dest) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgBackupArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Returns null for every process value, including zero and negative values.
     */
    @Override
    public List<RtdbField> msgQueryBigJobFields(int process) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Returns null, and the float progress value and the other arguments are ignored.
     */
    @Override
    public List<RtdbField> msgQueryBigJobRespFields(int ret, int job, int state, int endtime, float progress, String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The path and file arrays are not read, so their lengths need not match and either may be
     * null.
     */
    @Override
    public List<RtdbField> msgGetArchivesInfoFields(String[] path, String[] file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivesInfoRespFields() throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgArchivesStatusFields() {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivesRespFields(int count) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivesFields(int count) {
        return null;
    }

    @Override
    public List<RtdbField> msgGetArchivesPerfDataRespFields(int counts) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * This declares NoAuthorityException and the general Exception, but the body throws neither
     * and returns null.
     */
    @Override
    public List<RtdbField> msgGetArchivesPerfDataFields(String[] paths, String[] files, int count) throws NoAuthorityException, Exception {
        return null;
    }

    @Override
    public List<RtdbField> msgConvertIndexFields(String path, String file) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgConvertIndexRespFields(int ret) {
        return null;
    }

    /**
     * Returns null for any process value, the same as the query method above.
     */
    @Override
    public List<RtdbField> msgCanceBigJobFields(int process) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<RtdbField> msgMoveArchiveRespFields() throws UnsupportedEncodingException {
        return null;
    }

    /**
     * Returns null, and none of the file name, path or destination is checked.
     */
    @Override
    public List<RtdbField> msgMoveArchiveFields(String fileName, String path, String dest) throws UnsupportedEncodingException {
        return null;
    }
}
