/*
 * Builds ordered GoldenField lists that describe archive-management requests and responses for the
 * historical store, one builder method per message. Most builders fill a protobuf datagram from
 * the DatagramArchive types, serialize it with toByteArray, and place those bytes between a header
 * from the inherited getMsgHeader2, keyed by a GoldenMsgID, and a closing field from getMsgTail;
 * msgAddBytes adds the payload under the names "len" and "buf_data". A request and its response
 * use the same message id. Text arguments are encoded as GBK before they go into ByteString
 * fields. Messages that carry no datagram are built by the inherited msgCommonFields or
 * msgCommonRespFields. Callers get the one shared instance through getInstance, and each call
 * returns a new list.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.ArchivedAdapter;
import com.lorrilio.api.protocol.DatagramArchive.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史库协议封装
 * 
 *
 */
public class ArchivesProtocol30 extends ArchivedAdapter {
	/**
	 * Private, so the only instance is the one getInstance creates.
	 */
	private ArchivesProtocol30() {
	}

	/**
	 * Holds the shared instance. It stays null until the first getInstance call and then keeps the
	 * same object.
	 */
	private static ArchivesProtocol30 archivesProtocol = null;

	/**
	 * Synchronized on the class, so two threads that both see null on the first call cannot each
	 * construct an instance. Later calls pay for the lock but always return the object created
	 * first.
	 */
	public synchronized static ArchivesProtocol30 getInstance() {
		if (archivesProtocol == null) {
			archivesProtocol = new ArchivesProtocol30();
		}
		return archivesProtocol;
	}

	/**
	 * Count request: the payload is one byte, which is 0 because new byte[] is zero-filled, so
	 * myByte.length passes 1 to the header. The order header, then payload, then tail is the same
	 * layout that every builder in this class produces.
	 */
	@Override
	public List<GoldenField> msgArchivesCountFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, 0, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Status request with the same single zero byte as the count request. The local count is fixed
	 * at 0 and fills the fourth header argument.
	 */
	@Override
	public List<GoldenField> msgArchivesStatusFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];
		int count=0;
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_STATUS, 0, 0, count, 0, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Get-archives response holding count placeholder entries. For count=2 it builds states [0,0]
	 * plus two empty-string paths and two empty-string files. When count is 0 or negative the loop
	 * does not run, so all three repeated fields stay empty. UnsupportedEncodingException can only
	 * come from the GBK lookup.
	 */
	@Override
	public List<GoldenField> msgGetArchivesRespFields(int count) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archives_resp.Builder build = datagram_get_archives_resp.newBuilder();
		List<Integer> listS=new ArrayList<Integer>();
		List<ByteString> listP=new ArrayList<ByteString>();
		List<ByteString> listF=new ArrayList<ByteString>();
		for(int j=0;j<count;j++){ 
			listS.add(0);
			listP.add(com.google.protobuf.ByteString.copyFrom("", "GBK"));
			listF.add(com.google.protobuf.ByteString.copyFrom("", "GBK"));
		}		
		// The three lists are filled in the same loop, so they have equal length and index i in
		// states, paths and files describes one entry.
		build.addAllStates(listS);
		build.addAllPaths(listP);
		build.addAllFiles(listF);
		datagram_get_archives_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES, 0, 0,count, 1, 0));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * Get-archives request with no payload between header and tail. The count travels only in the
	 * header.
	 */
	@Override
	public List<GoldenField> msgGetArchivesFields(int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES, 0, 0, count, 1, 0));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Count response: ret is the second header argument and count the fourth, followed by the same
	 * one-zero-byte payload as the request.
	 */
	@Override
	public List<GoldenField> msgArchivesCountRespFields(int ret, int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, ret, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Create request: path and file name are GBK-encoded into the datagram. size is not part of
	 * the datagram and goes into the header's fourth argument.
	 */
	@Override
	public List<GoldenField> msgCreateArchiveFields(String path, String file, int size)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_create_archive.Builder build = datagram_create_archive.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_create_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_ARCHIVE, 0, 0, size, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Create response: ret fills the header's third argument and the payload is one zero byte. No
	 * archive data is returned.
	 */
	@Override
	public List<GoldenField> msgCreateArchiveRespFields(int ret) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_ARCHIVE, 0, ret, 0, 1, 0));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Perf-data response: no field is set on the builder, so the datagram has only default values.
	 * counts is carried in the header alone.
	 */
	@Override
	public List<GoldenField> msgGetArchivesPerfDataRespFields(int counts) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archives_perf_data_resp.Builder build = datagram_get_archives_perf_data_resp.newBuilder();	
		datagram_get_archives_perf_data_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PERF_DATA, 0, 0, counts, 1, 0));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Perf-data request built from parallel arrays read by index up to paths.length. files must be
	 * at least as long as paths or indexing throws ArrayIndexOutOfBoundsException. count is passed
	 * as given and is not derived from the arrays.
	 */
	@Override
	public List<GoldenField> msgGetArchivesPerfDataFields(String[] paths, String[] files, int count)
			throws NoAuthorityException, Exception {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archives_perf_data.Builder build = datagram_get_archives_perf_data.newBuilder();
		List<com.google.protobuf.ByteString> fileByteString = new ArrayList<com.google.protobuf.ByteString>();
		List<com.google.protobuf.ByteString> pathByteString = new ArrayList<com.google.protobuf.ByteString>();
		for (int i = 0; i < paths.length; i++) {
			// Writes back into the caller's array, so after the call the caller sees forward-slash
			// paths. For example, "D:\\hist\\a" becomes "D:/hist/a". File names are not rewritten.
			paths[i] = paths[i].replace("\\", "/");
			com.google.protobuf.ByteString f = com.google.protobuf.ByteString.copyFrom(files[i], "GBK");
			com.google.protobuf.ByteString p = com.google.protobuf.ByteString.copyFrom(paths[i], "GBK");
			fileByteString.add(f);
			pathByteString.add(p);
		}
		// Files and paths are appended in the same loop order, so position i in each repeated
		// field still refers to the same archive.
		build.addAllFiles(fileByteString);
		build.addAllPaths(pathByteString);
		datagram_get_archives_perf_data _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PERF_DATA, 1, 0, count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ranged create: begin and end are stored as the datagram's begin and end datetimes next to
	 * the path and file name. As in the plain create request, size goes only into the header.
	 */
	@Override
	public List<GoldenField> msgCreateRangedArchiveFields(int begin, int end, String path, String file, int size)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_create_ranged_archive.Builder build = datagram_create_ranged_archive.newBuilder();
		build.setBeginDatetime(begin);
		build.setEndDatetime(end);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_create_ranged_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, 0, size, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Only the id and ret vary here. The inherited msgCommonRespFields builds the message, with 0
	 * in its second argument, and no datagram is created in this class.
	 */
	@Override
	public List<GoldenField> msgCreateRangedArchiveRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, ret);
	}

	/**
	 * Append request: state becomes the datagram's file state. The header's fourth argument is
	 * fixed at 1.
	 */
	@Override
	public List<GoldenField> msgAppendArchiveFields(String path, String file, int state)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_append_archive.Builder build = datagram_append_archive.newBuilder();
		build.setFileState(state);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_append_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_APPEND_ARCHIVE, 0, 0, 1, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Acknowledgement for append, built the same way as the other ret-only responses.
	 */
	@Override
	public List<GoldenField> msgAppendArchiveRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_APPEND_ARCHIVE, 0, ret);
	}

	/**
	 * Remove request names the archive by path and file name only.
	 */
	@Override
	public List<GoldenField> msgRemoveArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_remove_archive.Builder build = datagram_remove_archive.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_remove_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_ARCHIVE, 0, 0, 1, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for remove.
	 */
	@Override
	public List<GoldenField> msgRemoveArchiveRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_ARCHIVE, 0, ret);
	}

	/**
	 * The shift-actived request has no arguments and no datagram of its own, so the inherited
	 * msgCommonFields builds it.
	 */
	@Override
	public List<GoldenField> msgShiftActivedFields() throws UnsupportedEncodingException {
		return msgCommonFields(GoldenMsgID.MSG_SHIFT_ACTIVED, 0);
	}

	/**
	 * Ret-only acknowledgement for shift-actived.
	 */
	@Override
	public List<GoldenField> msgShiftActivedRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SHIFT_ACTIVED, 0, ret);
	}

	/**
	 * The file name is set before the path here, the reverse of the other builders. This does not
	 * change the bytes, because generated protobuf code serializes fields in field-number order,
	 * not in the order the setters were called.
	 */
	@Override
	public List<GoldenField> msgReactiveArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_reactive_archive.Builder build = datagram_reactive_archive.newBuilder();
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		datagram_reactive_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REACTIVE_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for reactivate.
	 */
	@Override
	public List<GoldenField> msgReactiveArchiveRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REACTIVE_ARCHIVE, 0, ret);
	}

	/**
	 * The first-archive request carries nothing beyond the message id.
	 */
	@Override
	public List<GoldenField> msgGetFirstArchiveFields() throws UnsupportedEncodingException {
		return msgCommonFields(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, 0);
	}

	/**
	 * First-archive response: ret is the second header argument. The archive's path, file name and
	 * state go into the datagram.
	 */
	@Override
	public List<GoldenField> msgGetFirstArchiveRespFields(int ret, String path, String file, int state)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_first_archive_resp.Builder build = datagram_get_first_archive_resp.newBuilder();
		build.setFileState(state);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_get_first_archive_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, ret, 0, 1, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Next-archive request: the path and file name identify the archive the caller currently
	 * holds, and the header's second argument is 1.
	 */
	@Override
	public List<GoldenField> msgGetNextArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_next_archive.Builder build = datagram_get_next_archive.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_get_next_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Next-archive response fills the same three datagram fields as the first-archive response,
	 * under MSG_GET_NEXT_ARCHIVE.
	 */
	@Override
	public List<GoldenField> msgGetNextArchiveRespFields(int ret, String path, String file, int state)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_next_archive_resp.Builder build = datagram_get_next_archive_resp.newBuilder();
		build.setFileState(state);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_get_next_archive_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Archive-info request: file_id becomes the attached file id, next to the path and file name.
	 */
	@Override
	public List<GoldenField> msgGetArchiveInfoFields(String path, String file, int file_id)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archive_info.Builder build = datagram_get_archive_info.newBuilder();
		build.setAttachedFileId(file_id);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_get_archive_info _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVE_INFO, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Archive-info response: the ids bytes are copied into the archived-info field.
	 * ByteString.copyFrom copies the array, so later changes to ids do not alter the message.
	 */
	@Override
	public List<GoldenField> msgGetArchiveInfoRespFields(String filename, byte[] ids)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archive_info_resp.Builder build = datagram_get_archive_info_resp.newBuilder();
		build.setArchivedInfo(com.google.protobuf.ByteString.copyFrom(ids));
		datagram_get_archive_info_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVE_INFO, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Multi-archive info request from parallel arrays. file must be at least path.length long.
	 * Unlike the perf-data request, backslashes are left as they are, and the header count comes
	 * from path.length. For example, three paths give 3 in the fourth argument.
	 */
	@Override
	public List<GoldenField> msgGetArchivesInfoFields(String[] path, String[] file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archives_info.Builder build = datagram_get_archives_info.newBuilder();
		for (int i = 0; i < path.length; i++) {
			com.google.protobuf.ByteString f = com.google.protobuf.ByteString.copyFrom(file[i], "GBK");
			com.google.protobuf.ByteString p = com.google.protobuf.ByteString.copyFrom(path[i], "GBK");
			build.addFiles(f);
			build.addPaths(p);
		}
		datagram_get_archives_info _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_INFO, 1, 0, path.length, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Multi-archive info response built from an empty builder. Only the header distinguishes it.
	 */
	@Override
	public List<GoldenField> msgGetArchivesInfoRespFields() throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_archives_info_resp.Builder build = datagram_get_archives_info_resp.newBuilder();
		datagram_get_archives_info_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_INFO, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Update request, with arguments mapped as follows: RatedCapacity to rated capacity,
	 * ExCapacity to attached capacity, AutoMerge to auto-merge-attaches, and AutoArrange to
	 * setAutoArragne. The short values widen to int, since protobuf has no 16-bit field type. Path
	 * and file name identify the archive.
	 */
	@Override
	public List<GoldenField> msgUpdateArchiveFields(int RatedCapacity, int ExCapacity, short AutoMerge,
			short AutoArrange, String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_update_archive.Builder build = datagram_update_archive.newBuilder();
		build.setRatedCapacity(RatedCapacity);
		build.setAttachedCapacity(ExCapacity);
		build.setAutoMergeAttaches(AutoMerge);
		build.setAutoArragne(AutoArrange);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_update_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_UPDATE_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for update.
	 */
	@Override
	public List<GoldenField> msgUpdateArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_ARCHIVE, 0, ret);
	}

	/**
	 * Merge request: the datagram holds only the archive's path and file name, and the header's
	 * second argument is 1. The reindex, convert-index and arrange requests below follow the same
	 * shape.
	 */
	@Override
	public List<GoldenField> msgMergeArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_merge_archive.Builder build = datagram_merge_archive.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_merge_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_MERGE_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for merge.
	 */
	@Override
	public List<GoldenField> msgMergeArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_MERGE_ARCHIVE, 0, ret);
	}

	/**
	 * Reindex request for the archive named by path and file.
	 */
	@Override
	public List<GoldenField> msgReindexArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_reindex_archive.Builder build = datagram_reindex_archive.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_reindex_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REINDEX_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for reindex.
	 */
	@Override
	public List<GoldenField> msgReindexArchiveRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REINDEX_ARCHIVE, 0, ret);
	}

	/**
	 * Convert-index request for the archive named by path and file.
	 */
	@Override
	public List<GoldenField> msgConvertIndexFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_convert_index.Builder build = datagram_convert_index.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_convert_index _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CONVERT_INDEX, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for convert-index.
	 */
	@Override
	public List<GoldenField> msgConvertIndexRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CONVERT_INDEX, 0, ret);
	}

	/**
	 * Arrange request for the archive named by path and file.
	 */
	@Override
	public List<GoldenField> msgArrangeArchiveFields(String path, String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_arrange_archive.Builder build = datagram_arrange_archive.newBuilder();
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_arrange_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_ARRANGE_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for arrange.
	 */
	@Override
	public List<GoldenField> msgArrangeArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_ARRANGE_ARCHIVE, 0, ret);
	}

	/**
	 * Backup request: path and file name fill the source fields, and dest fills the destination
	 * path.
	 */
	@Override
	public List<GoldenField> msgBackupArchiveFields(String path, String file, String dest)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_backup_archive.Builder build = datagram_backup_archive.newBuilder();
		build.setSrcPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setDestPath(com.google.protobuf.ByteString.copyFrom(dest, "GBK"));
		build.setSrcFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_backup_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_BACKUP_ARCHIVE, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Ret-only acknowledgement for backup.
	 */
	@Override
	public List<GoldenField> msgBackupArchiveRespFields(int ret) throws UnsupportedEncodingException {
		return msgCommonRespFields(GoldenMsgID.MSG_BACKUP_ARCHIVE, 0, ret);
	}

	/**
	 * Cancel request: process is stored through setProccessId and is the only datagram field.
	 */
	@Override
	public List<GoldenField> msgCanceBigJobFields(int process) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_cancel_big_job.Builder build = datagram_cancel_big_job.newBuilder();
		build.setProccessId(process);
		datagram_cancel_big_job _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CANCEL_BIG_JOB, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Query request: the same single process id as the cancel request, under MSG_QUERY_BIG_JOB.
	 */
	@Override
	public List<GoldenField> msgQueryBigJobFields(int process) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_query_big_job.Builder build = datagram_query_big_job.newBuilder();
		build.setProccessId(process);
		datagram_query_big_job _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_BIG_JOB, 1, 0, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	/**
	 * Query response: job id, state, finish time and float progress go into the datagram with the
	 * path and file name. ret fills the header's third argument.
	 */
	@Override
	public List<GoldenField> msgQueryBigJobRespFields(int ret,int job,int state,int endtime,float progress,String path,String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_query_big_job_resp.Builder build = datagram_query_big_job_resp.newBuilder();
		build.setJobId(job);
		build.setJobState(state);
		build.setJobFinishedTime(endtime);
		build.setJobProgress(progress);
		build.setPath(com.google.protobuf.ByteString.copyFrom(path, "GBK"));
		build.setFileName(com.google.protobuf.ByteString.copyFrom(file, "GBK"));
		datagram_query_big_job_resp _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_BIG_JOB, 1, ret, 0, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Move response: the datagram is built empty, and the header's fourth argument is 1.
	 */
	@Override
	public List<GoldenField> msgMoveArchiveRespFields() throws UnsupportedEncodingException {
		List<GoldenField> fileds = new ArrayList<GoldenField>();
		datagram_move_archive.Builder builder = datagram_move_archive.newBuilder();
		datagram_move_archive build = builder.build();
		byte[] byteArray = build.toByteArray();
		fileds.addAll(getMsgHeader2(GoldenMsgID.MSG_MOVE_ARCHIVE, 0, 0, 1, 1, 0));
		msgAddBytes(fileds, byteArray, "len", "buf_data");
		fileds.add(getMsgTail());
		return fileds;
	}

	/**
	 * The parameter order is fileName, path, dest. This differs from the (path, file) order the
	 * other builders use, so callers must pass the file name first.
	 */
	@Override
	public List<GoldenField> msgMoveArchiveFields(String fileName, String path,String dest) throws UnsupportedEncodingException {
		List<GoldenField> fileds = new ArrayList<GoldenField>();
		datagram_move_archive.Builder builder = datagram_move_archive.newBuilder();
		// These bytes are GBK-encoded, like the values in the other builders.
		byte[] fileNameBytes = fileName.getBytes("GBK");
		// A null path, fileName or dest throws NullPointerException at getBytes before any field
		// is added.
		byte[] pathBytes = path.getBytes("GBK");
		byte[] destBytes = dest.getBytes("GBK");
		builder.setSrcFileName(com.google.protobuf.ByteString.copyFrom(fileNameBytes));
		builder.setSrcPath(com.google.protobuf.ByteString.copyFrom(pathBytes));
		builder.setDestPath(com.google.protobuf.ByteString.copyFrom(destBytes));
		datagram_move_archive build = builder.build();
		byte[] buf = build.toByteArray();
		// The header takes buf.length, so the length agrees with the bytes msgAddBytes appends
		// next.
		fileds.addAll(getMsgHeader2(GoldenMsgID.MSG_MOVE_ARCHIVE, 0, 0, 1, 1, buf.length));
		msgAddBytes(fileds, buf, "len", "buf_data");
		fileds.add(getMsgTail());
		return fileds;
	}

}
