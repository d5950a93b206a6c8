/*
 * Runs archive-file administration for a real-time database by exchanging request and response
 * packets over the connection of the given server: counting, listing, creating, appending,
 * removing, merging, backing up and moving archives, reading header pages and performance data,
 * and querying or cancelling long-running jobs. Each operation locks the shared connection and
 * passes the inherited apiPre permission check. It then builds request fields from the selected
 * protocol object, sends them, receives into a prebuilt response field list and turns a non-OK
 * return code into an exception. The protocol is fixed once at construction: 3.0 when the API
 * version string is empty, 2.1 otherwise. Several methods refuse to run under one of the two
 * protocols.
 */
package com.fenmevex.api.impl;

import com.fenmevex.api.common.RtdbErrorParse;
import com.fenmevex.api.enums.RtdbArchiveState;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbGlobalEnum;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbProcessName;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IArchive;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.ArchiveMessage;
import com.fenmevex.api.model.RtdbArchiveData;
import com.fenmevex.api.model.RtdbArchivePerfData;
import com.fenmevex.api.model.RtdbBigJob;
import com.fenmevex.api.model.RtdbBigJobName;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbHeaderPage;
import com.fenmevex.api.msg.ArchivesProtocol21;
import com.fenmevex.api.msg.ArchivesProtocol30;
import com.fenmevex.api.protocol.DatagramArchive;
import com.fenmevex.api.util.DateUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RtdbArchivesImpl extends Rtdb implements IArchive {
	
	/**
	 * 版本信息
	 */
	private String version = "";
	/**
	 * 报文协议
	 */
	private ArchiveMessage proto = ArchivesProtocol21.getInstance();
	
	/**
	 * server
	 */
	private IServerable rtdbServer;
	
	/**
	 * The connection must already report its API version here, because init reads it once and
	 * nothing later revisits the protocol choice; a version change on the connection afterwards
	 * does not switch this instance.
	 */
	public RtdbArchivesImpl(IServerable rtdbServer){
		this.rtdbServer = rtdbServer;
		init();
	}
	
	private void init(){
		// An empty version string is the only marker for the 3.0 protocol, and every later
		// version.equals("") test in this class relies on the value stored here.
		version = rtdbServer.getConnection().getApiVersion();
		//版本为空时使用3.0协议
		if(version.equals("")){
			// The non-empty branch keeps 2.1, which is also the field's initial value, so proto is
			// never left unset after construction.
			this.proto = ArchivesProtocol30.getInstance();
		}else{
			this.proto = ArchivesProtocol21.getInstance();
		}
	}

	/**
	 * Unlike the other operations, a non-OK return code does not throw here: the count simply
	 * stays 0, so a caller cannot tell a failed request from an empty archive set. getArchives
	 * calls this while already holding the connection lock, which works because Java monitors are
	 * reentrant.
	 */
	@Override
	public int getArchivesCount() throws NoAuthorityException, Exception {

		int count = 0;
		// Locking the connection keeps the send and the receive together, so another thread using
		// the same connection cannot slip its own packets between them.
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_ARCHIVES_COUNT, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgArchivesCountFields();
			rtdbServer.getConnection().sendPacket(fields, true);
			//接收返回报文
			fields = proto.msgArchivesCountRespFields(0, 0);
			// The response list is prebuilt with zero placeholders and receivePacket fills it in
			// place, which is why the return code and count are read from this same list
			// afterwards.
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			long longRet = fields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
			RtdbError ret = RtdbErrorParse.getRtdbError(longRet);
			if(ret.equals(RtdbError.GoE_OK)){
				// The count arrives as a long and is narrowed to int.
				count = (int)fields.get(RtdbGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			}
			
		}
		
		return count;
	}

	/**
	 * Validation runs before the lock is taken, so bad input throws InvalidParameterException
	 * without touching the connection; an mb_size of 0 or below is rejected.
	 */
	@Override
	public void createArchive(String path, String file, int mb_size)
			throws NoAuthorityException, Exception {
		//参数校验
		if(path == null || path == null || mb_size <= 0){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_CREATE_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgCreateArchiveFields(path, file, mb_size);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgCreateArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	
	}

	/**
	 * A null begin or end is sent as 0 seconds instead of being rejected, and the date conversion
	 * happens before the parameter checks.
	 */
	@Override
	public void createRangedArchive(Date begin, Date end, String path,
			String file, int mb_size) throws UnexpectedMethodException, Exception {
		
		int datetime1 = 0;
		int datetime2 = 0;
		
		if(begin != null){
			datetime1 = DateUtil.getSecond(begin);
		}
		if(end != null){
			datetime2 = DateUtil.getSecond(end);
		}
		
		//参数校验
		if(path == null || path == null || mb_size <= 0){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_CREATE_RANGED_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgCreateRangedArchiveFields(datetime1, datetime2, path, file, mb_size);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgCreateRangedArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * A state whose number is 0 is rejected along with a null path; the state's number is what
	 * goes into the request.
	 */
	@Override
	public void appendArchive(String path, String file, RtdbArchiveState state)
			throws NoAuthorityException, Exception {
		//参数校验
		if(path == null || path == null || state.getNum() == 0.0){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_APPEND_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgAppendArchiveFields(path, file, state.getNum());
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgAppendArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Same lock, permission, send and receive sequence as createArchive, with only path and file
	 * in the request.
	 */
	@Override
	public void removeArchive(String path, String file)
			throws NoAuthorityException, Exception {
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_REMOVE_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgRemoveArchiveFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgRemoveArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Takes no parameters, so only the permission check or the server's return code can stop it.
	 */
	@Override
	public void shiftActived() throws NoAuthorityException, Exception {		
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_SHIFT_ACTIVED, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//发送请求报文
			List<RtdbField> fields = proto.msgShiftActivedFields();
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgShiftActivedRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Supported only under 2.1: with the empty version marker (3.0) it throws a plain Exception
	 * with an empty message before any validation or locking.
	 */
	@Override
	public void reactiveArchive(String path, String file)
			throws NoAuthorityException, Exception {
		
		if(version.equals("")){
			throw new Exception("");
		}
		
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_REACTIVE_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgReactiveArchiveFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgReactiveArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Under 3.0 the archive is decoded from a protobuf message carried in the FIELD_NEXT field;
	 * under 2.1 it is read from fixed positions in the response field list. The path and file
	 * returned are the inputs that getNextArchive takes.
	 */
	@Override
	public RtdbArchiveData getFirstArchive() throws NoAuthorityException,
			Exception {

		RtdbArchiveData archive;
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_FIRST_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//发送请求报文
			List<RtdbField> fields = proto.msgGetFirstArchiveFields();
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgGetFirstArchiveRespFields(0, "", "", 0);
			rtdbServer.getConnection().receivePacket(fields, false);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			archive = new RtdbArchiveData();
			
			if(version.equals("")){
				DatagramArchive.datagram_get_first_archive_resp.Builder build = DatagramArchive.datagram_get_first_archive_resp.newBuilder();
				RtdbField rfield = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts = (byte[])rfield.getData();
				// The message is parsed starting at offset 4 for length minus 8 bytes, skipping
				// four leading and four trailing bytes of the raw field; a 100-byte field is
				// parsed from byte 4 through byte 95, 92 bytes in all.
				build.mergeFrom(bts, 4, bts.length - 8);

				archive.setFile(build.getFileName().toStringUtf8());
				archive.setPath(build.getPath().toStringUtf8());
				archive.setState(RtdbArchiveState.parse(build.getFileState()));
			}else{
				// Fixed 2.1 offsets: state at index 16, path at 18 and file at 20, with each
				// string taken by toString() on the field's data object.
				final int FIELD_STATE = 16;
				final int FIELD_PATH = FIELD_STATE+2;
				final int FIELD_FILE = FIELD_PATH+2;
							
				int state = (int)fields.get(FIELD_STATE).getIvalue();
				String path = fields.get(FIELD_PATH).getData().toString();
				String file = fields.get(FIELD_FILE).getData().toString();
				
				
				archive.setFile(file);
				archive.setPath(path);
				archive.setState(RtdbArchiveState.parse(state));
			}
		}
		
		return archive;
	}

	/**
	 * Decodes the reply the same way as getFirstArchive. In the 2.1 branch the path and file
	 * parameters are overwritten with the returned values, so after that point they describe the
	 * next archive, not the requested one.
	 */
	@Override
	public RtdbArchiveData getNextArchive(String path, String file)
			throws NoAuthorityException, Exception {
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
		
		RtdbArchiveData archive;
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_NEXT_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//发送请求报文
			List<RtdbField> fields = proto.msgGetNextArchiveFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgGetNextArchiveRespFields(0, "", "", 0);
			rtdbServer.getConnection().receivePacket(fields, false);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			archive = new RtdbArchiveData();
			
			if(version.equals("")){
				DatagramArchive.datagram_get_next_archive_resp.Builder build = DatagramArchive.datagram_get_next_archive_resp.newBuilder();
				RtdbField rfield = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts = (byte[])rfield.getData();
				// Same framing as getFirstArchive: skip 4 bytes at each end of the raw field
				// before parsing.
				build.mergeFrom(bts, 4, bts.length - 8);

				archive.setFile(build.getFileName().toStringUtf8());
				archive.setPath(build.getPath().toStringUtf8());
				archive.setState(RtdbArchiveState.parse(build.getFileState()));
			}else{
				// Same offsets as the 2.1 branch of getFirstArchive: 16, 18 and 20.
				final int FIELD_STATE = 16;
				final int FIELD_PATH = FIELD_STATE+2;
				final int FIELD_FILE = FIELD_PATH+2;
							
				int state = (int)fields.get(FIELD_STATE).getIvalue();
				path = fields.get(FIELD_PATH).getData().toString();
				file = fields.get(FIELD_FILE).getData().toString();
				
				
				archive.setFile(file);
				archive.setPath(path);
				archive.setState(RtdbArchiveState.parse(state));
			}
		}
		
		return archive;
	}

	/**
	 * A negative file_id is rejected. The RtdbHeaderPage created below only supplies its id flags
	 * to the response layout; both branches replace it with the page parsed from the reply.
	 */
	@Override
	public RtdbHeaderPage getArchiveInfo(String path, String file, int file_id)
			throws NoAuthorityException, Exception {

		//参数校验
		if(path == null || path == null || file_id < 0){
			throw new InvalidParameterException();
		}
				
		RtdbHeaderPage headerPage;
		
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_ARCHIVE_INFO, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgGetArchiveInfoFields(path, file, file_id);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			headerPage = new RtdbHeaderPage();
			boolean[] headerPageFlag = headerPage.getIds();
			// The page's id flags are passed to the response builder to shape the expected 2.1
			// field list before anything is received.
			fields = proto.msgGetArchiveInfoRespFields(file, headerPageFlag);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			if(version.equals("")){
				DatagramArchive.datagram_get_archive_info_resp.Builder build = DatagramArchive.datagram_get_archive_info_resp.newBuilder();
				RtdbField rfield = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts = (byte[])rfield.getData();
				build.mergeFrom(bts, 4, bts.length - 8);
				
				byte[] myByte = build.getArchivedInfo().toByteArray();
				// Under 3.0 the header page is built from the archived-info bytes nested inside
				// the protobuf message; under 2.1 read21Fields reads it straight from the received
				// field list.
				headerPage = RtdbHeaderPage.read30Fields(myByte,file);
				
			}else{
				headerPage = RtdbHeaderPage.read21Fields(fields, file);
			}
		}
		
		return headerPage;
	}

	/**
	 * All four numeric settings must be non-negative.
	 */
	@Override
	public void updateArchive(String path, String file, int RatedCapacity,
			int ExCapacity, int AutoMerge, int AutoArrange)
			throws NoAuthorityException, Exception {
		
		//参数校验
		if(path == null || path == null || RatedCapacity < 0 || ExCapacity < 0 
				|| AutoMerge < 0 || AutoArrange < 0){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_UPDATE_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgUpdateArchiveFields(RatedCapacity, ExCapacity, (short)AutoMerge, (short)AutoArrange, path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgUpdateArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}	
		
	}

	/**
	 * Supported only under 2.1, like reactiveArchive; under 3.0 it throws an empty-message
	 * Exception first.
	 */
	@Override
	public void mergeArchive(String path, String file)
			throws NoAuthorityException, Exception {
		
		if(version.equals("")){
			throw new Exception("");
		}
		
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_MERGE_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgMergeArchiveFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgMergeArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}	
	}

	/**
	 * Supported only under 3.0: any non-empty version throws a plain Exception with an empty
	 * message before validation.
	 */
	@Override
	public void arrangeArchive(String path, String file)
			throws NoAuthorityException, Exception {
		
		if(!version.equals("")){
			throw new Exception("");
		}
		
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_ARRANGE_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgArrangeArchiveFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgArrangeArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}	

	}

	/**
	 * Supported only under 3.0. Returns true on every path that does not throw, so the boolean
	 * carries no information beyond success.
	 */
	@Override
	public boolean reindexArchive(String path, String file)
			throws NoAuthorityException, Exception {
		
		if(!version.equals("")){
			throw new Exception("");
		}
		
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_REINDEX_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgReindexArchiveFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgReindexArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		return true;	
	
	}

	/**
	 * Only path is checked; dest goes into the request as given, including null.
	 */
	@Override
	public void backupArchive(String path, String file,
			String dest) throws NoAuthorityException, Exception {
		//参数校验
		if(path == null || path == null){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_BACKUP_ARCHIVE, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgBackupArchiveFields(path, file, dest);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgBackupArchiveRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Negative process numbers are rejected. The result's process is the argument passed in, not a
	 * value read back from the reply.
	 */
	@Override
	public RtdbBigJob queryBigJob(RtdbProcessName process)
			throws NoAuthorityException, Exception {
		if(process.getNum() < 0){
			throw new InvalidParameterException();
		}
				
		RtdbBigJob bigJob;
		
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_QUERY_BIG_JOB, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgQueryBigJobFields(process.getNum());
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgQueryBigJobRespFields(0, 0, 0, 0, 0.0F, "", "");
			rtdbServer.getConnection().receivePacket(fields, false);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			bigJob = new RtdbBigJob();
			
			if(version.equals("")){
				DatagramArchive.datagram_query_big_job_resp.Builder build = DatagramArchive.datagram_query_big_job_resp.newBuilder();
				RtdbField rfield = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts = (byte[])rfield.getData();
				build.mergeFrom(bts, 4, bts.length - 8);

				bigJob.setProcess(process);
				bigJob.setPath(build.getPath().toStringUtf8());
				bigJob.setFile(build.getFileName().toStringUtf8());
				bigJob.setJob(RtdbBigJobName.parse(build.getJobId()));
				bigJob.setState(build.getJobState());
				// The job finish time arrives as a count of seconds and is converted with
				// DateUtil.getDate(value, 0), the same as in the 2.1 branch.
				bigJob.setEnd_time(DateUtil.getDate(build.getJobFinishedTime(),0));
				bigJob.setProgress(build.getJobProgress());

			}else{
				// Worked 2.1 offsets: job at 16, state at 17, end time at 18, progress at 19, path
				// at 21 (progress plus 2) and file at 23 (progress plus 4).
				final int FIELD_JOB = 16;
				final int FIELD_STATE = FIELD_JOB + 1;
				final int FIELD_ENDT = FIELD_STATE + 1;
				final int FIELD_PROG = FIELD_ENDT + 1;
				
				int job = (int)fields.get(FIELD_JOB).getIvalue();
				int state = (int)fields.get(FIELD_STATE).getIvalue();
				int endTime = (int)fields.get(FIELD_ENDT).getIvalue();
				// Progress is the only value read through getFvalue; the others are integer
				// fields.
				float pro = (float)fields.get(FIELD_PROG).getFvalue();
				String path = fields.get(FIELD_PROG + 2).getData().toString();
				String file = fields.get(FIELD_PROG + 4).getData().toString();
				
				bigJob.setProcess(process);
				bigJob.setPath(path);
				bigJob.setFile(file);
				bigJob.setJob(RtdbBigJobName.parse(job));
				bigJob.setState(state);
				bigJob.setEnd_time(DateUtil.getDate(endTime,0));
				bigJob.setProgress(pro);
			}
		}
		return bigJob;
	}

	/**
	 * Supported only under 3.0. Takes parallel arrays of paths and files and returns one header
	 * page per entry in file.
	 */
	@Override
	public RtdbHeaderPage[] getArchivesInfo(String[] path, String[] file)
			throws NoAuthorityException, Exception {
		
		if(!version.equals("")){
			throw new Exception("");
		}
		
		//参数校验
		if(path == null || file == null){
			throw new InvalidParameterException();
		}
		
		RtdbHeaderPage[] headerPages;
		
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_ARCHIVES_INFO, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//发送请求报文
			List<RtdbField> fields = proto.msgGetArchivesInfoFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			List<RtdbField> respFields = proto.msgGetArchivesInfoRespFields();
			rtdbServer.getConnection().receivePacket(respFields, false);
			//取得变量
			RtdbError ret = getRet(respFields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			// The result is sized by file.length, so the reply must hold at least that many
			// archived-info and error entries for the loop below.
			headerPages = new RtdbHeaderPage[file.length];
			
			DatagramArchive.datagram_get_archives_info_resp.Builder build = DatagramArchive.datagram_get_archives_info_resp.newBuilder();
			RtdbField rfield = respFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] bts = (byte[])rfield.getData();
			build.mergeFrom(bts, 4, bts.length - 8);
			
			for(int i = 0; i < file.length; i++){
				// Index i pairs the i-th archived-info bytes and the i-th error code with file[i];
				// with two files, entries 0 and 1 are read.
				byte[] myByte = build.getArchivedInfos(i).toByteArray();
				RtdbHeaderPage headerPage = RtdbHeaderPage.read30Fields(myByte,file[i]);
				int errors = build.getErrors(i);
				headerPage.setError(errors);
				
				headerPages[i] = headerPage;
			}
			
		}
		
		return headerPages;
	}

	/**
	 * Supported only under 3.0; a negative process number is rejected after the version check.
	 */
	@Override
	public boolean cancelBigJob(RtdbProcessName process)
			throws NoAuthorityException, Exception {
		
		if(!version.equals("")){
			throw new Exception("");
		}
		
		if(process.getNum() < 0){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){

			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_CANCEL_BIG_JOB, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgCanceBigJobFields(process.getNum());
			// The request field list is reused as the receive buffer, so the return code is read
			// from the same list that was sent.
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			rtdbServer.getConnection().receivePacket(fields,true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
		return true;
	}
	
	/**
	 * Supported only under 3.0. It calls getArchivesCount inside the already-held lock, so the
	 * count and the listing run back to back on this connection. A failed count yields 0 and
	 * therefore an empty list.
	 */
	@Override
	public List<RtdbArchiveData> getArchives() throws NoAuthorityException,
			Exception {
		
		if(!version.equals("")){
			throw new Exception("");
		}
		
		synchronized(rtdbServer.getConnection()){
			//历史存档个数
			int count = getArchivesCount();
			
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_ARCHIVES, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			//发送请求报文
			List<RtdbField> fields = proto.msgGetArchivesFields(count == 0 ? 1 : count);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			List<RtdbField> respFields = proto.msgGetArchivesRespFields(count);
			rtdbServer.getConnection().receivePacket(respFields, false);
			//取得变量
			RtdbError ret = getRet(respFields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			
			DatagramArchive.datagram_get_archives_resp.Builder builder = DatagramArchive.datagram_get_archives_resp.newBuilder();
			RtdbField rfield = respFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] bts = (byte[])rfield.getData();
			builder.mergeFrom(bts, 4, bts.length - 8);
			
			List<RtdbArchiveData> list = new ArrayList<RtdbArchiveData>(count > 0 ? count : 10);
			
			for(int i = 0; i < count; i++){
				RtdbArchiveData archive = new RtdbArchiveData();
				// Files, paths and states are parallel repeated entries read at the same index;
				// with count 3, entries 0, 1 and 2 are read.
				archive.setFile(builder.getFiles(i).toStringUtf8());
				archive.setPath(builder.getPaths(i).toStringUtf8());
				archive.setState(RtdbArchiveState.parse(builder.getStates(i)));
				list.add(archive);
			}
			return list;
		}		
	}
	
	/**
	 * Supported only under 3.0; a null path or file is rejected before the lock is taken.
	 */
	@Override
	public boolean convertIndex(String path, String file)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){
			throw new Exception("");
		}
		
		//参数校验
		if(path == null || file == null || path == "" || file == ""){
			throw new InvalidParameterException();
		}
				
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_CONVERT_INDEX, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgConvertIndexFields(path, file);
			rtdbServer.getConnection().sendPacket(fields, false);
			//接收返回报文
			fields = proto.msgConvertIndexRespFields(0);
			rtdbServer.getConnection().receivePacket(fields, true);
			//取得变量
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
		return true;
	}
	
	/**
	 * Supported only under 3.0. The request list doubles as the receive buffer. The value at field
	 * index 6 is read before the return code is checked, but it is returned only when the code is
	 * GoE_OK.
	 */
	@Override
	public long getArchivesStatus() throws NoAuthorityException, Exception {
		if(!version.equals("")){
			throw new Exception("");
		}
		
		synchronized(rtdbServer.getConnection()){

			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_ARCHIVES_STATUS, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgArchivesStatusFields();
			rtdbServer.getConnection().sendPacket(fields, true);
			//接收返回报文
			rtdbServer.getConnection().receivePacket(fields,true);
			//取得变量
			long size = fields.get(6).getIvalue();
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			return size;
		}
	}
	
	/**
	 * Supported only under 3.0. A single request carries all paths and files, and paths.length is
	 * passed as the entry count.
	 */
	@Override
	public List<RtdbArchivePerfData> getArchivesPerfData(String[] paths,
			String[] files) throws NoAuthorityException, Exception {
		if(!version.equals("")){
			throw new Exception("");
		}
		
		synchronized(rtdbServer.getConnection()){
			
			if(!apiPre(rtdbServer.getConnection(), RtdbMsgID.MSG_GET_ARCHIVES_PERF_DATA, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			
			//发送请求报文
			List<RtdbField> fields = proto.msgGetArchivesPerfDataFields(paths,files,paths.length);
			rtdbServer.getConnection().sendPacket(fields, false);
			// The expected count is read back from the request fields just built, so the response
			// list is sized to match exactly what was asked for.
			int counts = (int)fields.get(RtdbGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			//构造接收报文
			List<RtdbField> respFields = proto.msgGetArchivesPerfDataRespFields(counts);
			rtdbServer.getConnection().receivePacket(respFields, false);
			//取得返回值
			RtdbError ret = getRet(respFields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			DatagramArchive.datagram_get_archives_perf_data_resp.Builder 
				builder = DatagramArchive.datagram_get_archives_perf_data_resp.newBuilder();
			RtdbField rfield = respFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])rfield.getData();
			builder.mergeFrom(buf, 4, buf.length - 8);
			List<RtdbArchivePerfData> lists = 
				new ArrayList<RtdbArchivePerfData>(counts > 0 ? counts : 10);
			//按照个数解析数据
			for(int i = 0; i < counts; i++ ){
				// Each total-data entry is decoded by bytesToRtdbArchivePerfData; a count of 0
				// skips the loop and returns an empty list with capacity 10.
				byte[] totaldata = builder.getTotalDatas(i).toByteArray();	
				RtdbArchivePerfData perdatatotaldata = RtdbArchivePerfData.bytesToRtdbArchivePerfData(totaldata);
				lists.add(perdatatotaldata);
			}
			return lists;
		}	
	}

	/**
	 * Supported only under 3.0. The parameter check rejects the call only when fileName, path and
	 * dest are all null.
	 */
	@Override
	public boolean moveArchive(String fileName, String path,String dest)
			throws NoAuthorityException, Exception {
		if(!version.equals("")){
			throw new Exception("");
		}
		if(fileName == null && path == null && dest == null){
			throw new InvalidParameterException();
		}
		synchronized(rtdbServer.getConnection()){
			if(!apiPre(rtdbServer.getConnection(), 
					RtdbMsgID.MSG_GET_ARCHIVES_PERF_DATA, rtdbServer.getConnection().getLogin())){
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = proto.msgMoveArchiveFields(fileName, path, dest);
			rtdbServer.getConnection().sendPacket(fields, false);
			fields = proto.msgMoveArchiveRespFields();
			// The reply is received with the single-argument receivePacket overload, into a
			// response list built with no placeholder values.
			rtdbServer.getConnection().receivePacket(fields);
			RtdbError ret = getRet(fields);
			if(ret != RtdbError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}	
	
		// Returns true on every path that does not throw.
		return true;
	}

}
