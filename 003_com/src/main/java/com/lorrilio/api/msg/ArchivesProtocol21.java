/*
 * Assembles, as ordered lists of GoldenField entries, the request and response messages for
 * archive operations: counting, creating, appending, removing, activating, iterating, inspecting,
 * updating, merging, arranging, reindexing and backing up archives, plus querying a long-running
 * job. Each hand-built list follows the same path: getMsgHeader with a GoldenMsgID and four
 * numbers, then body fields added in order through the inherited msgAdd helpers, then getMsgTail.
 * Shorter replies and body-less requests hand the same work to msgCommonRespFields or
 * msgCommonFields. List order is the field order, so the sequence of msgAdd calls defines the
 * message layout. One shared instance is created lazily by getInstance.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.ArchivedAdapter;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * RTDB2.1 数据库协议
 */
public class ArchivesProtocol21 extends ArchivedAdapter {

    /**
     * Private so that instances come only from getInstance.
     */
    private ArchivesProtocol21() {
    }
    /**
     * Shared instance; stays null until the first getInstance call creates it, and nothing here
     * resets it afterwards.
     */
    private static ArchivesProtocol21 archivesProtocol = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ArchivesProtocol21 getInstance() {
        if (archivesProtocol == null) {
            archivesProtocol = new ArchivesProtocol21();
        }
        return archivesProtocol;
    }

    /**
     * Count request: a header with only its trailing argument set, followed straight by the tail,
     * so the message carries no body fields.
     */
    @Override
    public List<GoldenField> msgArchivesCountFields() {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, 0, 0, 0, 1));

        list.add(getMsgTail());

        return list;

    }

    /**
     * 获取档案总数 返回
     */
    @Override
    public List<GoldenField> msgArchivesCountRespFields(int ret, int count) {

        // The result code and count travel in the header itself rather than as body fields; for
        // ret 0 and count 12 the header is built from (0, 0, 12, 1) and the tail follows
        // immediately.
        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, 0, ret, count, 1));

        list.add(getMsgTail());

        return list;

    }

    /**
     * 创建档案
     *
     * @throws UnsupportedEncodingException
     */
    @Override
    public List<GoldenField> msgCreateArchiveFields(String path, String file, int size) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_CREATE_ARCHIVE, 1, 0, 0, 1));

        // Body order is size, then path, then file; each string is added with its own length
        // label, len1 for path and len2 for file, and swapping these calls would swap the fields
        // in the message.
        msgAddInt(list, size, "size");
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;

    }

    @Override
    public List<GoldenField> msgCreateArchiveRespFields(int ret) {

        // Reply carries only the result code in the header; no body fields sit between header and
        // tail.
        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_CREATE_ARCHIVE, 0, ret, 0, 1));

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgCreateRangedArchiveFields(int begin, int end, String path, String file, int size) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, 0, 0, 1));

        // Three ints come first in the order size, begin, end, followed by the path and file
        // strings, unlike the plain create request where size is the only int.
        msgAddInt(list, size, "size");
        msgAddInt(list, begin, "begin");
        msgAddInt(list, end, "end");
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgCreateRangedArchiveRespFields(int ret) {
        // Reply built by the shared helper from the message id, 0 and the result code.
        return msgCommonRespFields(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgAppendArchiveFields(String path, String file, int state) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_APPEND_ARCHIVE, 1, 0, 0, 1));

        // The state int is placed before the two strings.
        msgAddInt(list, state, "state");

        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgAppendArchiveRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_APPEND_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgRemoveArchiveFields(String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_ARCHIVE, 1, 0, 0, 1));

        // Only the path and file identify the archive to remove; no numeric body fields are added.
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgRemoveArchiveRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgShiftActivedFields() throws UnsupportedEncodingException {
        // Takes no arguments, so the message is produced entirely by msgCommonFields from the
        // message id and 0.
        return msgCommonFields(GoldenMsgID.MSG_SHIFT_ACTIVED, 0);
    }

    @Override
    public List<GoldenField> msgShiftActivedRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_SHIFT_ACTIVED, 0, ret);
    }

    @Override
    public List<GoldenField> msgReactiveArchiveFields(String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_REACTIVE_ARCHIVE, 1, 0, 0, 1));

        // Same body as the remove request, path then file; only the message id differs.
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;

    }

    @Override
    public List<GoldenField> msgReactiveArchiveRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_REACTIVE_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgGetFirstArchiveFields() throws UnsupportedEncodingException {
        // Like the shift request, built wholly by msgCommonFields from the message id and 0.
        return msgCommonFields(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, 0);
    }

    @Override
    public List<GoldenField> msgGetFirstArchiveRespFields(int ret, String path, String file, int state) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        // Data-carrying reply: the header gets 2 in its second argument and the result code in the
        // third, then state, path and file follow; msgGetNextArchiveRespFields below produces the
        // identical layout under a different message id.
        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, 2, ret, 0, 1));

        msgAddInt(list, state, "state");
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgGetNextArchiveFields(String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, 1, 0, 0, 1));

        // Request body holds a path and file pair, the same shape the first- and next-archive
        // replies carry after their state field.
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgGetNextArchiveRespFields(int ret, String path, String file, int state) throws UnsupportedEncodingException {
        List<GoldenField> list = new ArrayList<GoldenField>();

        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, 2, ret, 0, 1));

        msgAddInt(list, state, "state");

        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgGetArchiveInfoFields(String path, String file, int file_id) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVE_INFO, 1, 0, 0, 1));
        // file_id precedes the path and file strings.
        msgAddInt(list, file_id, "file_id");
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);
        list.add(getMsgTail());
        return list;
    }

    @Override
    public List<GoldenField> msgGetArchiveInfoRespFields(String fileName, byte[] ids) throws UnsupportedEncodingException {
        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVE_INFO, 2, 0, 0, 1));

        // Every numeric field is written as zero regardless of input; the sequence is two version
        // ints, begin and end ints, two millisecond shorts, six time ints, four longs and seven
        // shorts, and the casts pick the width each field occupies.
        msgAddInt(list, 0, "db version");
        msgAddInt(list, 0, "data version");
        msgAddInt(list, 0, "begin");
        msgAddInt(list, 0, "end");
        msgAddShort(list, (short) 0, "begin ms");
        msgAddShort(list, (short) 0, "end ms");
        msgAddInt(list, 0, "create time");
        msgAddInt(list, 0, "modify time");
        msgAddInt(list, 0, "merge time");
        msgAddInt(list, 0, "arrange time");
        msgAddInt(list, 0, "reindex time");
        msgAddInt(list, 0, "backup time");
        msgAddLong(list, (long) 0, "rated capacity");
        msgAddLong(list, (long) 0, "capacity");
        msgAddLong(list, (long) 0, "size");
        msgAddLong(list, (long) 0, "excapacity");

        msgAddShort(list, (short) 0, "is main");
        msgAddShort(list, (short) 0, "page size");
        msgAddShort(list, (short) 0, "id/count");
        msgAddShort(list, (short) 0, "auto merge");
        msgAddShort(list, (short) 0, "auto arrange");
        msgAddShort(list, (short) 0, "merged");
        msgAddShort(list, (short) 0, "arranged");

        // Only the file name and the id bytes come from the caller; the ids are appended as a
        // directly constructed GoldenField rather than through a msgAdd helper, after the name and
        // before the tail.
        msgAddString(list, fileName, "len", fileName);
        list.add(new GoldenField(1, (long) 0, 0.0, ids, 99, "file ids"));

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgUpdateArchiveFields(int RatedCapacity,
                                                    int ExCapacity,
                                                    short AutoMerge,
                                                    short AutoArrange,
                                                    String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_ARCHIVE, 1, 0, 0, 1));

        // Two ints then two shorts precede path and file, so capacities and flags must be passed
        // in this order for the layout to hold.
        msgAddInt(list, RatedCapacity, "rated capacity");
        msgAddInt(list, ExCapacity, "ex capacity");
        msgAddShort(list, AutoMerge, "auto merge");
        msgAddShort(list, AutoArrange, "auto arrange");

        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgUpdateArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgMergeArchiveFields(String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_MERGE_ARCHIVE, 1, 0, 0, 1));

        // Merge, arrange and reindex requests share this path-then-file body and differ only in
        // message id.
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgMergeArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return msgCommonRespFields(GoldenMsgID.MSG_MERGE_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgArrangeArchiveFields(String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_ARRANGE_ARCHIVE, 1, 0, 0, 1));

        // Same body as merge; only MSG_ARRANGE_ARCHIVE differs.
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgArrangeArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return msgCommonRespFields(GoldenMsgID.MSG_ARRANGE_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgReindexArchiveFields(String path, String file) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_REINDEX_ARCHIVE, 1, 0, 0, 1));

        // Same path and file body under the reindex message id.
        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgReindexArchiveRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_REINDEX_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgBackupArchiveFields(String path, String file, String dest) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_BACKUP_ARCHIVE, 1, 0, 0, 1));

        // Three strings, with dest placed between path and file; dest takes label len2 and file
        // moves to len3, so the file name is last in the body.
        msgAddString(list, path, "len1", path);
        msgAddString(list, dest, "len2", dest);
        msgAddString(list, file, "len3", file);

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgBackupArchiveRespFields(int ret) throws UnsupportedEncodingException {
        return msgCommonRespFields(GoldenMsgID.MSG_BACKUP_ARCHIVE, 0, ret);
    }

    @Override
    public List<GoldenField> msgQueryBigJobFields(int process) throws UnsupportedEncodingException {

        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_QUERY_BIG_JOB, 1, 0, 0, 1));

        // The single body field is the process number.
        msgAddInt(list, process, "process");

        list.add(getMsgTail());

        return list;
    }

    @Override
    public List<GoldenField> msgQueryBigJobRespFields(int ret, int job, int state, int endtime, float progress, String path, String file) throws UnsupportedEncodingException {
        List<GoldenField> list = new ArrayList<GoldenField>();
        list.addAll(getMsgHeader(GoldenMsgID.MSG_QUERY_BIG_JOB, 2, ret, 0, 1));

        // Three ints (job, state, endtime) then the progress float, then path and file; the result
        // code sits in the header as in the other data-carrying replies.
        msgAddInt(list, job, "job");
        msgAddInt(list, state, "state");
        msgAddInt(list, endtime, "endtime");
        msgAddFloat(list, progress, "progress");

        msgAddString(list, path, "len1", path);
        msgAddString(list, file, "len2", file);

        list.add(getMsgTail());

        return list;
    }
}
