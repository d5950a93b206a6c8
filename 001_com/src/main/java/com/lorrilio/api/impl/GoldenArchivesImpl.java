/*
 * Sends archive administration requests to a server over one IServer connection and turns the
 * replies into return values or exceptions. Most public operations follow the same path: check
 * arguments, lock the shared connection, ask apiPre for permission, build a request field list,
 * send it, then build a response template of matching shape and receive into it. The request list
 * is a header from getMsgHeader2, the payload bytes and a tail. The operation then reads the
 * return code and either throws or decodes the reply. Paths and file names mostly travel as GBK
 * bytes inside protobuf messages. Replies that carry data are decoded from the FIELD_NEXT field of
 * the received list.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.protocol.DatagramArchive.datagram_append_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_arrange_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_backup_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_create_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_create_ranged_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_get_archive_info;
import com.lorrilio.api.protocol.DatagramArchive.datagram_get_archive_info_resp;
import com.lorrilio.api.protocol.DatagramArchive.datagram_get_first_archive_resp;
import com.lorrilio.api.protocol.DatagramArchive.datagram_get_next_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_get_next_archive_resp;
import com.lorrilio.api.protocol.DatagramArchive.datagram_merge_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_query_big_job;
import com.lorrilio.api.protocol.DatagramArchive.datagram_query_big_job_resp;
import com.lorrilio.api.protocol.DatagramArchive.datagram_reactive_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_reindex_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_remove_archive;
import com.lorrilio.api.protocol.DatagramArchive.datagram_update_archive;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.BigJobName;
import com.fenmevex.api.enums.GoldenArchiveState;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.ProcessName;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IArchive;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.BigJob;
import com.fenmevex.api.model.GoldenArchiveData;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenHeaderPage;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements IArchive with the message helpers inherited from Golden (apiPre, getMsgHeader2,
 * msgAddBytes, getMsgTail, getRet, msgCommonFields, msgCommonRespFields). It declares no field
 * besides the server connection.
 */
public class GoldenArchivesImpl extends Golden implements IArchive {

	/**
	 * Connection used for every request and also the lock object. Every operation here, and any
	 * other code locking the same IServer, runs one at a time, so each send stays paired with its
	 * own reply.
	 */
	private IServer goldenServer;

	/**
	 * Returns the number of archives. The count comes back in the header's FIELD_CNT position, not
	 * in a protobuf payload. A non-OK return code yields 0 instead of an exception, unlike the
	 * other operations here.
	 */
	@Override
	public int getArchivesCount() throws NoAuthorityException, Exception {
		
		// The monitor is held from the permission check through the reply. Without it, another
		// thread could send between this request and its reply, and each caller could read the
		// other's response.
		synchronized (goldenServer) {
			// apiPre decides from the message id and the current login whether the call may go
			// ahead. A false result stops the call before anything is sent.
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_ARCHIVES_COUNT,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgArchivesCountFields();

			goldenServer.sendPacket(fields);

			// Response template with zero return code and count. The values read below are looked
			// up by their position in this list after receivePacket has filled it.
			List<GoldenField> rFields = this.msgArchivesCountRespFields(0, 0);

			goldenServer.receivePacket(rFields, false);

			// The raw code is read as a long and mapped with GoldenErrorParse, whereas the other
			// methods use the inherited getRet.
			long longRet = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum())
					.getIvalue();

			GoldenError ret = GoldenErrorParse.getGoldenError(longRet);
			int count = 0;

			if (ret.equals(GoldenError.GoE_OK)) {
				// Narrowed to int, so a count above Integer.MAX_VALUE would wrap.
				count = (int) rFields.get(GoldenGlobalEnum.FIELD_CNT.getNum())
						.getIvalue();
			}
			return count;
		}
	}

	/**
	 * Creates an archive named by path and file with the given size. The size is not part of the
	 * protobuf payload: msgCreateArchiveFields hands it to getMsgHeader2 instead.
	 */
	@Override
	public void createArchive(String path, String file, int mb_size)
			throws NoAuthorityException, Exception {
		// Null path or file, or a size of zero or less, is rejected with InvalidParameterException
		// before the lock is taken or anything is sent.
		if (path == null || file == null || mb_size <= 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_CREATE_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgCreateArchiveFields(path, file,
					mb_size);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgCreateArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			// getRet reads the return code from the received fields. Any code other than GoE_OK
			// becomes a plain Exception carrying the error's message, so callers can tell server
			// errors apart only by that text.
			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}

	}

	/**
	 * Like createArchive, but also sends a begin and an end time, each converted with
	 * DateUtil.getSecond. A null date is sent as 0 rather than rejected.
	 */
	@Override
	public void createRangedArchive(Date begin, Date end, String path,
			String file, int mb_size) throws UnexpectedMethodException,
			Exception {
		// 0 is the value sent for an absent date. For example, begin set and end null sends
		// getSecond(begin) and 0.
		int datetime1 = 0;
		int datetime2 = 0;
		if (begin != null) {
			datetime1 = DateUtil.getSecond(begin);
		}

		if (end != null) {
			datetime2 = DateUtil.getSecond(end);
		}

		if (path == null || file == null || mb_size <= 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer,
					GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgCreateRangedArchiveFields(
					datetime1, datetime2, path, file, mb_size);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this
					.msgCreateRangedArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}

	}

	/**
	 * Attaches the archive at path and file with the given state, whose number goes into the
	 * protobuf payload next to the GBK names.
	 */
	@Override
	public void AppendArchive(String path, String file,
			GoldenArchiveState state) throws NoAuthorityException, Exception {
		// The state must have a nonzero number. state is dereferenced here, so a null state ends
		// in NullPointerException rather than InvalidParameterException.
		if (path == null || file == null || state.getNum() == 0) {
			throw new InvalidParameterException();
		}

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_APPEND_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgAppendArchiveFields(path, file,
					state.getNum());

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgAppendArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Removes the archive identified by path and file. Only the return code of the reply is
	 * examined.
	 */
	@Override
	public void RemoveArchive(String path, String file)
			throws NoAuthorityException, Exception {

		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_REMOVE_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgRemoveArchiveFields(path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgRemoveArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Sends an argument-free request built by msgCommonFields and checks only the return code.
	 */
	@Override
	public void ShiftActived() throws NoAuthorityException, Exception {
		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_SHIFT_ACTIVED,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgShiftActivedFields();

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgShiftActivedRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Deprecated operation. Its request encodes path and file with UTF-8 in
	 * msgReactiveArchiveFields, unlike the GBK used by the other requests.
	 */
	@Deprecated
	@Override
	public void ReactiveArchive(String path, String file)
			throws NoAuthorityException, Exception {
		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_REACTIVE_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgReactiveArchiveFields(path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgReactiveArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Fetches the first archive's path, file name and state. The reply's protobuf sits inside the
	 * bytes of the FIELD_NEXT field and is decoded into a new GoldenArchiveData.
	 */
	@Override
	public GoldenArchiveData GetFirstArchive() throws NoAuthorityException,
			Exception {

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_FIRST_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgGetFirstArchiveFields();

			goldenServer.sendPacket(fields);

			// Template built from an empty protobuf message so its shape matches the reply. The
			// content read afterwards comes from receivePacket, not from these empty arguments.
			List<GoldenField> respFields = this.msgGetFirstArchiveRespFields(0,
					"", "", 0);

			goldenServer.receivePacket(respFields);

			GoldenError ret = this.getRet(respFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			datagram_get_first_archive_resp.Builder build = datagram_get_first_archive_resp
					.newBuilder();

			// FIELD_NEXT gives the position of the payload field within the received list.
			GoldenField rfield = respFields.get(GoldenGlobalEnum.FIELD_NEXT
					.getNum());
			byte[] bts = (byte[]) rfield.getData();
			// Parses only the middle of the field's bytes, skipping the first 4 and the last 4.
			// For example, a 30-byte array is parsed from offset 4 for 22 bytes.
			build.mergeFrom(bts, 4, bts.length - 8);
			GoldenArchiveData archive = new GoldenArchiveData();
			// Names are decoded as GBK, matching how the requests encode them.
			archive.setFile(build.getFileName().toString("GBK"));
			archive.setPath(build.getPath().toString("GBK"));
			// GoldenArchiveState.parse maps the numeric state from the reply to the enum.
			archive.setState(GoldenArchiveState.parse(build.getFileState()));

			return archive;
		}

	}

	/**
	 * Sends path and file and decodes the reply exactly as GetFirstArchive does, including the
	 * 4-byte skip at each end of the FIELD_NEXT bytes.
	 */
	@Override
	public GoldenArchiveData GetNextArchive(String path, String file)
			throws NoAuthorityException, Exception {

		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_NEXT_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgGetNextArchiveFields(path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> respFields = this.msgGetNextArchiveRespFields(0,
					"", "", 0);

			goldenServer.receivePacket(respFields);

			GoldenError ret = this.getRet(respFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			datagram_get_next_archive_resp.Builder build = datagram_get_next_archive_resp
					.newBuilder();

			GoldenField rfield = respFields.get(GoldenGlobalEnum.FIELD_NEXT
					.getNum());
			byte[] bts = (byte[]) rfield.getData();
			build.mergeFrom(bts, 4, bts.length - 8);

			GoldenArchiveData archive = new GoldenArchiveData();
			archive.setFile(build.getFileName().toString("GBK"));
			archive.setPath(build.getPath().toString("GBK"));
			archive.setState(GoldenArchiveState.parse(build.getFileState()));

			return archive;

		}

	}

	/**
	 * Reads an archive's header page, with file_id sent as the attached file id. The page is
	 * decoded value by value from a raw byte block carried inside the protobuf reply.
	 */
	@Override
	public GoldenHeaderPage GetArchiveInfo(String path, String file,
			int file_id) throws NoAuthorityException, Exception {

		// A file_id of 0 is accepted; only negative ids are rejected.
		if (path == null || file == null || file_id < 0)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_ARCHIVE_INFO,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgGetArchiveInfoFields(path, file,
					file_id);

			goldenServer.sendPacket(fields);

			// This page only supplies the getIds bytes placed in the response template. The page
			// returned is a separate object built after the reply is checked.
			GoldenHeaderPage goldenHeaderPage = new GoldenHeaderPage();

			List<GoldenField> respFields = this.msgGetArchiveInfoRespFields(
					file, goldenHeaderPage.getIds());

			goldenServer.receivePacket(respFields);

			GoldenError ret = this.getRet(respFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			GoldenHeaderPage headerPage = null;

			headerPage = new GoldenHeaderPage();

			datagram_get_archive_info_resp.Builder build = datagram_get_archive_info_resp
					.newBuilder();
			GoldenField rfield = respFields.get(GoldenGlobalEnum.FIELD_NEXT
					.getNum());
			byte[] bts = (byte[]) rfield.getData();
			build.mergeFrom(bts, 4, bts.length - 8);

			// The file name comes from the argument, not from the reply.
			headerPage.setFile_name(file);

			// archived_info is read as a raw byte block, not as a nested protobuf message, and
			// MemoryStream walks it from the start.
			byte[] myByte = build.getArchivedInfo().toByteArray();

			// Each readInt and readByte advances the stream, so the order of the calls below is
			// the layout: seventeen int reads followed by seven byte reads. Adding, removing or
			// reordering one read shifts every value after it.
			MemoryStream stream = new MemoryStream(myByte);
			headerPage.setDb_ver(stream.readInt());

			headerPage.setDb_ver(stream.readInt());

			headerPage.setBegin(stream.readInt());

			headerPage.setBegin(stream.readInt());

			headerPage.setEnd(stream.readInt());

			headerPage.setBegin_ms(stream.readInt());

			headerPage.setEnd_ms(stream.readInt());

			headerPage.setCreate_time(stream.readInt());

			headerPage.setModify_time(stream.readInt());

			headerPage.setMerge_time(stream.readInt());

			headerPage.setArrange_time(stream.readInt());

			headerPage.setReindex_time(stream.readInt());

			headerPage.setBackup_time(stream.readInt());

			headerPage.setRated_capacity(stream.readInt());

			headerPage.setCapacity(stream.readInt());

			headerPage.setSize(stream.readInt());

			headerPage.setEx_capacity(stream.readInt());

			// The remaining header values are read one byte each.
			headerPage.setIs_main(stream.readByte());
			headerPage.setPage_size(stream.readByte());
			headerPage.setId_or_count(stream.readByte());
			headerPage.setAuto_merge(stream.readByte());
			headerPage.setAuto_arrange(stream.readByte());
			headerPage.setMerged(stream.readByte());
			headerPage.setArranged(stream.readByte());

			return headerPage;
		}
	}

	/**
	 * Changes the rated capacity, attached capacity and auto-merge and auto-arrange settings of
	 * the named archive. All four numbers must be zero or more, and path and file must be
	 * non-null.
	 */
	@Override
	public void UpdateArchive(String path, String file, int RatedCapacity,
			int ExCapacity, int AutoMerge, int AutoArrange)
			throws NoAuthorityException, Exception {
		if (path == null || file == null || RatedCapacity < 0 || ExCapacity < 0
				|| AutoMerge < 0 || AutoArrange < 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_UPDATE_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			// AutoMerge and AutoArrange are narrowed to short, so a value above 32767 wraps. For
			// example, 40000 becomes -25536.
			List<GoldenField> fields = this.msgUpdateArchiveFields(
					RatedCapacity, ExCapacity, (short) AutoMerge,
					(short) AutoArrange, path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgUpdateArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Sends a merge request for the named archive and checks only the return code.
	 */
	@Override
	public void MergeArchive(String path, String file)
			throws NoAuthorityException, Exception {
		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_MERGE_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgMergeArchiveFields(path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgMergeArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Sends an arrange request for the named archive and checks only the return code.
	 */
	@Override
	public void ArrangeArchive(String path, String file)
			throws NoAuthorityException, Exception {
		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_ARRANGE_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgArrangeArchiveFields(path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgArrangeArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Sends a reindex request for the named archive and checks only the return code.
	 */
	@Override
	public void ReindexArchive(String path, String file)
			throws NoAuthorityException, Exception {
		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_REINDEX_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgReindexArchiveFields(path, file);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgReindexArchiveRespFields(0);

			goldenServer.receivePacket(rFields);
			GoldenError ret = this.getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Sends a backup request with path and file as the source and dest as the destination, then
	 * checks only the return code.
	 */
	@Override
	public void BackupArchive(String path, String file, String dest)
			throws NoAuthorityException, Exception {
		if (path == null || file == null)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_BACKUP_ARCHIVE,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgBackupArchiveFields(path, file,
					dest);

			goldenServer.sendPacket(fields);

			List<GoldenField> rFields = this.msgBackupArchiveRespFields(0);

			goldenServer.receivePacket(rFields);

			GoldenError ret = this.getRet(rFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}
	}

	/**
	 * Reports a long-running job for the given process: job name, state, path, file, finish time
	 * and progress, all decoded from the FIELD_NEXT payload.
	 */
	@Override
	public BigJob QueryBigJob(ProcessName process) throws NoAuthorityException,
			Exception {
		// Processes with a negative number are rejected. A null process ends in
		// NullPointerException here.
		if (process.getNum() < 0)
			throw new InvalidParameterException();

		synchronized (goldenServer) {
			if (!this.apiPre(goldenServer, GoldenMsgID.MSG_QUERY_BIG_JOB,
					goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.msgQueryBigJobFields(process
					.getNum());

			goldenServer.sendPacket(fields);

			// Template from an all-default protobuf message. The decoded values come from the
			// received bytes, not from these zeros and empty strings.
			List<GoldenField> respFields = this
					.msgQueryBigJobRespFields(0, 0, 0, 0, 0.0F, "", "");

			goldenServer.receivePacket(respFields);

			GoldenError ret = this.getRet(respFields);

			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			datagram_query_big_job_resp.Builder build = datagram_query_big_job_resp
					.newBuilder();

			GoldenField rfield = respFields.get(GoldenGlobalEnum.FIELD_NEXT
					.getNum());
			byte[] bts = (byte[]) rfield.getData();
			build.mergeFrom(bts, 4, bts.length - 8);

			BigJob bigJob = new BigJob();
			// The process is copied from the argument, not from the reply.
			bigJob.setProcess(process);
			bigJob.setPath(build.getPath().toString("GBK"));
			bigJob.setFile(build.getFileName().toString("GBK"));
			// BigJobName.parse maps the numeric job id to the enum.
			bigJob.setJob(BigJobName.parse(build.getJobId()));
			bigJob.setState(build.getJobState());
			// The finish time is converted with DateUtil.getDate and a zero second argument.
			bigJob.setEnd_time(DateUtil.getDate(build.getJobFinishedTime(),
					(short) 0));
			bigJob.setProgress(build.getJobProgress());

			return bigJob;
		}
	}

	/**
	 * Binds to the given connection and connects at once. Login runs only when the login's
	 * username is not empty, so a blank username leaves the connection open but not logged in.
	 * Failures from connect or login propagate out of the constructor.
	 */
	public GoldenArchivesImpl(IServer goldenServer)
			throws UnknownHostException, IOException, Exception {
		this.goldenServer = goldenServer;
		this.goldenServer.connect();
		if (!this.goldenServer.getLogin().getUsername().equals("")) {
			this.goldenServer.login();
		}
	}

	/**
	 * Closes the underlying connection. It is the only method here that does not lock on the
	 * connection.
	 */
	@Override
	public void close() throws IOException, InterruptedException {
		this.goldenServer.close();
	}

	/**
	 * Request with no data of its own: a one-byte buffer is appended as payload and its length is
	 * passed to the header builder.
	 */
	private List<GoldenField> msgArchivesCountFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, 0, 0,
				0,1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}

	/**
	 * Response template. ret and count are passed to the header builder only to give the list its
	 * shape; the values used afterwards are the ones the server sent.
	 */
	private List<GoldenField> msgArchivesCountRespFields(int ret, int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, ret, 0,
				count, 1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Builds the create request. Path and file become GBK bytes in the protobuf payload, size is
	 * passed to getMsgHeader2, and the payload length is its last argument.
	 */
	private List<GoldenField> msgCreateArchiveFields(String path, String file,
			int size) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_create_archive.Builder build = datagram_create_archive
				.newBuilder();
		// Encoding by charset name is why these builders declare UnsupportedEncodingException.
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_create_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_ARCHIVE, 0, 0, size,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Template for the create reply. It is built inline rather than through msgCommonRespFields,
	 * as most plain-code reply templates here are.
	 */
	private List<GoldenField> msgCreateArchiveRespFields(int ret) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		byte[] myByte = new byte[1];
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_ARCHIVE, 0, ret, 0,1,
				0));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgCreateRangedArchiveFields(int begin, int end,
			String path, String file, int size)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_create_ranged_archive.Builder build = datagram_create_ranged_archive
				.newBuilder();

		build.setBeginDatetime(begin);
		build.setEndDatetime(end);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_create_ranged_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, 0,
				0, size, 1,myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Reply templates that carry only a return code are produced by the inherited
	 * msgCommonRespFields.
	 */
	private List<GoldenField> msgCreateRangedArchiveRespFields(int ret) {

		return this.msgCommonRespFields(
				GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, 0, ret);
	}

	/**
	 * The state number travels in the payload together with the GBK path and file.
	 */
	private List<GoldenField> msgAppendArchiveFields(String path, String file,
			int state) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_append_archive.Builder build = datagram_append_archive
				.newBuilder();

		build.setFileState(state);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));
		datagram_append_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_APPEND_ARCHIVE, 0, 0, 1,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgAppendArchiveRespFields(int ret) {

		return this.msgCommonRespFields(GoldenMsgID.MSG_APPEND_ARCHIVE, 0, ret);
	}

	/**
	 * Payload holds only the GBK path and file of the archive to remove.
	 */
	private List<GoldenField> msgRemoveArchiveFields(String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_remove_archive.Builder build = datagram_remove_archive
				.newBuilder();
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));
		datagram_remove_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_ARCHIVE, 0, 0, 1,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgRemoveArchiveRespFields(int ret) {

		return this.msgCommonRespFields(GoldenMsgID.MSG_REMOVE_ARCHIVE, 0, ret);
	}

	/**
	 * Argument-free requests come from the inherited msgCommonFields.
	 */
	private List<GoldenField> msgShiftActivedFields()
			throws UnsupportedEncodingException {

		return this.msgCommonFields(GoldenMsgID.MSG_SHIFT_ACTIVED, 0);
	}

	private List<GoldenField> msgShiftActivedRespFields(int ret) {

		return this.msgCommonRespFields(GoldenMsgID.MSG_SHIFT_ACTIVED, 0, ret);
	}

	/**
	 * copyFromUtf8 is used for both names, so any non-ASCII name is sent as different bytes than
	 * the GBK builders would produce.
	 */
	private List<GoldenField> msgReactiveArchiveFields(String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_reactive_archive.Builder build = datagram_reactive_archive
				.newBuilder();
		build.setFileName(ByteString.copyFromUtf8(file));
		build.setPath(ByteString.copyFromUtf8(path));
		datagram_reactive_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REACTIVE_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgReactiveArchiveRespFields(int ret) {
		return this
				.msgCommonRespFields(GoldenMsgID.MSG_REACTIVE_ARCHIVE, 0, ret);
	}

	private List<GoldenField> msgGetFirstArchiveFields()
			throws UnsupportedEncodingException {

		return this.msgCommonFields(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, 0);
	}

	/**
	 * Reply template for GetFirstArchive. The caller passes empty values, so only the message
	 * shape matters.
	 */
	private List<GoldenField> msgGetFirstArchiveRespFields(int ret, String path,
			String file, int state) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_first_archive_resp.Builder build = datagram_get_first_archive_resp
				.newBuilder();
		build.setFileState(state);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_get_first_archive_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, ret, 0,
				1,1, myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Payload holds the GBK path and file sent by GetNextArchive.
	 */
	private List<GoldenField> msgGetNextArchiveFields(String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_next_archive.Builder build = datagram_get_next_archive
				.newBuilder();
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_get_next_archive _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Reply template for GetNextArchive, built the same way as the GetFirstArchive template.
	 */
	private List<GoldenField> msgGetNextArchiveRespFields(int ret, String path,
			String file, int state) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_next_archive_resp.Builder build = datagram_get_next_archive_resp
				.newBuilder();
		build.setFileState(state);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_get_next_archive_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * file_id goes into the attached-file-id field of the payload, next to the GBK names.
	 */
	private List<GoldenField> msgGetArchiveInfoFields(String path, String file,
			int file_id) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_archive_info.Builder build = datagram_get_archive_info
				.newBuilder();
		build.setAttachedFileId(file_id);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_get_archive_info _packet = build.build();
		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVE_INFO, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Reply template for GetArchiveInfo. ids is copied as the archived-info bytes of the message.
	 */
	private List<GoldenField> msgGetArchiveInfoRespFields(String fileName,
			byte[] ids) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_get_archive_info_resp.Builder build = datagram_get_archive_info_resp
				.newBuilder();
		build.setArchivedInfo(ByteString.copyFrom(ids));

		datagram_get_archive_info_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVE_INFO, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Maps the arguments onto payload fields: ExCapacity becomes the attached capacity and
	 * AutoMerge the auto-merge-attaches setting.
	 */
	private List<GoldenField> msgUpdateArchiveFields(int RatedCapacity,
			int ExCapacity, short AutoMerge, short AutoArrange, String path,
			String file) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_update_archive.Builder build = datagram_update_archive
				.newBuilder();
		build.setRatedCapacity(RatedCapacity);
		build.setAttachedCapacity(ExCapacity);
		build.setAutoMergeAttaches(AutoMerge);
		build.setAutoArragne(AutoArrange);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_update_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_UPDATE_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgUpdateArchiveRespFields(int ret)
			throws UnsupportedEncodingException {

		return this.msgCommonRespFields(GoldenMsgID.MSG_UPDATE_ARCHIVE, 0, ret);
	}

	/**
	 * Payload holds the GBK path and file of the archive to merge.
	 */
	private List<GoldenField> msgMergeArchiveFields(String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_merge_archive.Builder build = datagram_merge_archive
				.newBuilder();
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_merge_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_MERGE_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgMergeArchiveRespFields(int ret)
			throws UnsupportedEncodingException {

		return this.msgCommonRespFields(GoldenMsgID.MSG_MERGE_ARCHIVE, 0, ret);
	}

	/**
	 * Payload holds the GBK path and file of the archive to arrange.
	 */
	private List<GoldenField> msgArrangeArchiveFields(String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_arrange_archive.Builder build = datagram_arrange_archive
				.newBuilder();
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_arrange_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_ARRANGE_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgArrangeArchiveRespFields(int ret)
			throws UnsupportedEncodingException {

		return this
				.msgCommonRespFields(GoldenMsgID.MSG_ARRANGE_ARCHIVE, 0, ret);
	}

	/**
	 * Payload holds the GBK path and file of the archive to reindex.
	 */
	private List<GoldenField> msgReindexArchiveFields(String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_reindex_archive.Builder build = datagram_reindex_archive
				.newBuilder();
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_reindex_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REINDEX_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgReindexArchiveRespFields(int ret)
			throws UnsupportedEncodingException {

		return this
				.msgCommonRespFields(GoldenMsgID.MSG_REINDEX_ARCHIVE, 0, ret);
	}

	/**
	 * Source path, destination path and source file name are each GBK-encoded into their own
	 * payload fields.
	 */
	private List<GoldenField> msgBackupArchiveFields(String path, String file,
			String dest) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_backup_archive.Builder build = datagram_backup_archive
				.newBuilder();
		build.setSrcPath(ByteString.copyFrom(path, "GBK"));
		build.setDestPath(ByteString.copyFrom(dest, "GBK"));
		build.setSrcFileName(ByteString.copyFrom(file, "GBK"));

		datagram_backup_archive _packet = build.build();

		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_BACKUP_ARCHIVE, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	private List<GoldenField> msgBackupArchiveRespFields(int ret)
			throws UnsupportedEncodingException {

		return this.msgCommonRespFields(GoldenMsgID.MSG_BACKUP_ARCHIVE, 0, ret);
	}

	/**
	 * Only the process number is sent in the payload.
	 */
	private List<GoldenField> msgQueryBigJobFields(int process)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_query_big_job.Builder build = datagram_query_big_job
				.newBuilder();
		build.setProccessId(process);

		datagram_query_big_job _packet = build.build();

		byte[] myByte = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_BIG_JOB, 1, 0, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

	/**
	 * Reply template for QueryBigJob. QueryBigJob passes zeros and empty strings, and the values
	 * it returns come from the received bytes.
	 */
	private List<GoldenField> msgQueryBigJobRespFields(int ret, int job,
			int state, int endtime, float progress, String path, String file)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		datagram_query_big_job_resp.Builder build = datagram_query_big_job_resp
				.newBuilder();
		build.setJobId(job);
		build.setJobState(state);
		build.setJobFinishedTime(endtime);
		build.setJobProgress(progress);
		build.setPath(ByteString.copyFrom(path, "GBK"));
		build.setFileName(ByteString.copyFrom(file, "GBK"));

		datagram_query_big_job_resp _packet = build.build();

		byte[] myByte = _packet.toByteArray();

		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_BIG_JOB, 1, ret, 0,1,
				myByte.length));
		msgAddBytes(fields, myByte, "len", "buf_data");
		fields.add(getMsgTail());

		return fields;
	}

}
