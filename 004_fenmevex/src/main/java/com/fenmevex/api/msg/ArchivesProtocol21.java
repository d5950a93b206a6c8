/*
 * Builds the field lists for archive-management messages: counting, creating, appending, removing,
 * activating, walking, inspecting, updating, merging, arranging, reindexing and backing up
 * archives, plus querying a long-running job. Each request method and its paired response method
 * start from the inherited getMsgHeader with a message ID. They then append payload fields through
 * the inherited add helpers and close with getMsgTail, so each list runs header first, payload in
 * add order, tail last. Replies that carry only a result code go through the inherited
 * msgCommonRespFields. The class holds no state beyond its single lazily created instance.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.ArchivedAdapter;
import com.fenmevex.api.model.RtdbField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ArchivesProtocol21 extends ArchivedAdapter {
	/**
	 * Single shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static ArchivesProtocol21 archivesProtocol;

	/**
	 * Private, so other classes obtain the object only through getInstance.
	 */
	private ArchivesProtocol21() {
	}

	/**
	 * Returns the shared instance, creating it the first time it is asked for.
	 */
	public static ArchivesProtocol21 getInstance() {
		if (archivesProtocol == null) {
			archivesProtocol = new ArchivesProtocol21();
		}
		return archivesProtocol;
	}

	@Override
	public List<RtdbField> msgArchivesCountFields() {
		// Request with no payload: only the MSG_GET_ARCHIVES_COUNT header followed by the tail.
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVES_COUNT, 0, 0, 0, 1));
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgArchivesCountRespFields(int ret, int count) {
		List<RtdbField> list = new ArrayList<>();
		// ret goes into the header's third argument and the archive count into its fourth, so the
		// reply has no payload fields between header and tail.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVES_COUNT, 0, ret, count, 1));
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgCreateArchiveFields(String path, String file, int size)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Payload order is size, then path, then file; each string is added under its own label
		// ("len1", "len2") so the two stay distinguishable in the list.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_CREATE_ARCHIVE, 1, 0, 0, 1));
		msgAddInt(list, size, "size");
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgCreateArchiveRespFields(int ret) {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_CREATE_ARCHIVE, 0, ret, 0, 1));
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgCreateRangedArchiveFields(int begin, int end, String path, String file, int size)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Unlike the other path-carrying requests here, this one passes 0 as the second header
		// argument; begin and end are added after size and before the two strings.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, 0, 0, 1));
		msgAddInt(list, size, "size");
		msgAddInt(list, begin, "begin");
		msgAddInt(list, end, "end");
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgCreateRangedArchiveRespFields(int ret) {
		// A reply carrying only a result code delegates to msgCommonRespFields with the same
		// message ID as its request.
		return msgCommonRespFields(RtdbMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgAppendArchiveFields(String path, String file, int state)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_APPEND_ARCHIVE, 1, 0, 0, 1));
		// state comes before the strings, matching the int-then-strings layout of the create
		// request.
		msgAddInt(list, state, "state");
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgAppendArchiveRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_APPEND_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgRemoveArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Only the two strings follow the header; the reactivate, next-archive, merge, arrange and
		// reindex requests use this same path-then-file layout with their own message IDs.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_REMOVE_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgRemoveArchiveRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_REMOVE_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgShiftActivedFields() throws UnsupportedEncodingException {
		// Request with no arguments, built by msgCommonFields with the shift message ID.
		return msgCommonFields(RtdbMsgID.MSG_SHIFT_ACTIVED, 0);
	}

	@Override
	public List<RtdbField> msgShiftActivedRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_SHIFT_ACTIVED, 0, ret);
	}

	@Override
	public List<RtdbField> msgReactiveArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_REACTIVE_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgReactiveArchiveRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_REACTIVE_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgGetFirstArchiveFields() throws UnsupportedEncodingException {
		return msgCommonFields(RtdbMsgID.MSG_GET_FIRST_ARCHIVE, 0);
	}

	@Override
	public List<RtdbField> msgGetFirstArchiveRespFields(int ret, String path, String file, int state)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Replies that return an archive entry pass 2 as the second header argument and ret as the
		// third, then state, path and file in the same order as the append request.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_FIRST_ARCHIVE, 2, ret, 0, 1));
		msgAddInt(list, state, "state");
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgGetNextArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// The current entry's path and file are sent to ask for the entry after it; the reply
		// mirrors the first-archive reply.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_NEXT_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgGetNextArchiveRespFields(int ret, String path, String file, int state)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_NEXT_ARCHIVE, 2, ret, 0, 1));
		msgAddInt(list, state, "state");
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgGetArchiveInfoFields(String path, String file, int file_id)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVE_INFO, 1, 0, 0, 1));
		// file_id precedes the strings in the payload.
		msgAddInt(list, file_id, "file_id");
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgGetArchiveInfoRespFields(String fileName, byte[] ids)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Every numeric field below is written as zero, so only fileName and ids come from the
		// arguments; each add appends at the end, so inserting or reordering one moves every later
		// field.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_GET_ARCHIVE_INFO, 2, 0, 0, 1));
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
		msgAddLong(list, 0L, "rated capacity");
		msgAddLong(list, 0L, "capacity");
		msgAddLong(list, 0L, "size");
		msgAddLong(list, 0L, "excapacity");
		msgAddShort(list, (short) 0, "is main");
		msgAddShort(list, (short) 0, "page size");
		msgAddShort(list, (short) 0, "id/count");
		msgAddShort(list, (short) 0, "auto merge");
		msgAddShort(list, (short) 0, "auto arrange");
		msgAddShort(list, (short) 0, "merged");
		msgAddShort(list, (short) 0, "arranged");
		msgAddString(list, fileName, "len", fileName);
		// The id bytes are wrapped in an RtdbField directly rather than through an add helper, and
		// sit after the file name and before the tail.
		list.add(new RtdbField(1, 0L, 0.0, ids, 99, "file ids"));
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgUpdateArchiveFields(int RatedCapacity, int ExCapacity, short AutoMerge, short AutoArrange,
			String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// RatedCapacity and ExCapacity are added as ints, then AutoMerge and AutoArrange as
		// shorts, all before path and file.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_UPDATE_ARCHIVE, 1, 0, 0, 1));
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
	public List<RtdbField> msgUpdateArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(RtdbMsgID.MSG_UPDATE_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgMergeArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_MERGE_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgMergeArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(RtdbMsgID.MSG_MERGE_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgArrangeArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_ARRANGE_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgArrangeArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(RtdbMsgID.MSG_ARRANGE_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgReindexArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		list.addAll(getMsgHeader(RtdbMsgID.MSG_REINDEX_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, file, "len2", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgReindexArchiveRespFields(int ret) {
		return msgCommonRespFields(RtdbMsgID.MSG_REINDEX_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgBackupArchiveFields(String path, String file, String dest)
			throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// dest is added between path and file under "len2", so the payload order differs from the
		// parameter order; file is the third string, under "len3".
		list.addAll(getMsgHeader(RtdbMsgID.MSG_BACKUP_ARCHIVE, 1, 0, 0, 1));
		msgAddString(list, path, "len1", path);
		msgAddString(list, dest, "len2", dest);
		msgAddString(list, file, "len3", file);
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgBackupArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(RtdbMsgID.MSG_BACKUP_ARCHIVE, 0, ret);
	}

	@Override
	public List<RtdbField> msgQueryBigJobFields(int process) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Only the process number follows the header.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_QUERY_BIG_JOB, 1, 0, 0, 1));
		msgAddInt(list, process, "process");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<RtdbField> msgQueryBigJobRespFields(int ret, int job, int state, int endtime, float progress,
			String path, String file) throws UnsupportedEncodingException {
		List<RtdbField> list = new ArrayList<>();
		// Reply payload: job, state and endtime as ints, progress as a float, then path and file.
		list.addAll(getMsgHeader(RtdbMsgID.MSG_QUERY_BIG_JOB, 2, ret, 0, 1));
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
