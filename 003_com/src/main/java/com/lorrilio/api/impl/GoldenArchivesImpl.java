/*
 * Implements the IArchive archive operations, each as one request and reply exchange with the
 * server reached through an IServerable connection. The constructor reads the connection's API
 * version once and picks the message builder: ArchivesProtocol30 when the major version is "3",
 * ArchivesProtocol21 otherwise. That same version string later decides, method by method, whether
 * a call is allowed and how its reply is decoded. Every exchange holds the connection object's
 * monitor, checks permission with apiPre, sends fields built by proto and receives into a reply
 * field list; most methods then turn a non-OK result into an Exception. For version 3, reply data
 * is a byte block in the FIELD_NEXT field decoded by a DatagramArchive builder; for other versions
 * values are read from fixed positions in the field list.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.msg.ArchivesProtocol21;
import com.lorrilio.api.msg.ArchivesProtocol30;
import com.lorrilio.api.protocol.DatagramArchive;
import com.fenmevex.api.enums.GoldenArchiveState;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IArchive;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.ArchiveMessage;
import com.fenmevex.api.model.GoldenArchiveData;
import com.fenmevex.api.model.GoldenArchivePerfData;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenHeaderPage;
import com.fenmevex.api.model.RtdbBigJob;
import com.fenmevex.api.model.RtdbBigJobName;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 实时存档相关接口方法
 * @see IArchive
 */
public class GoldenArchivesImpl extends Golden implements IArchive{

	/**
	 * Supplies the connection that every method both locks on and sends through; getConnection is
	 * called again at each step rather than cached.
	 */
	private IServerable goldenServer;
	/**
	 * Major API version. It starts as "3", but init overwrites it in the constructor. Methods
	 * compare it with equals("3") to pick their decoding path or to refuse the call.
	 */
	private String version="3";
	/**
	 * Message builder for requests and reply templates. The initial ArchivesProtocol21 is replaced
	 * by init, so the constructor's choice is what every method uses.
	 */
	private ArchiveMessage proto=ArchivesProtocol21.getInstance();
	/**
	 * init runs here, so version and proto already match the server before any method is called;
	 * the server's connection must therefore be usable at construction time.
	 */
	public GoldenArchivesImpl(IServerable goldenServer) throws UnknownHostException, IOException, Exception{
		this.goldenServer=goldenServer;
		init();
	}
	private void init() {
		String apiVersion= this.goldenServer.getConnection().getApiVersion();
		// Keeps the text before the first dot: "3.0.2" gives "3" and "2.1" gives "2". The version
		// string must contain a dot, since indexOf returns -1 otherwise and substring then throws.
		version=apiVersion.substring(0, apiVersion.indexOf("."));
		// Only an exact "3" selects the 3.0 builder; "4.0" gives "4", which falls to
		// ArchivesProtocol21 just like "2".
		if(version.equals("3")){
			proto=ArchivesProtocol30.getInstance();
		}else{
			proto=ArchivesProtocol21.getInstance();
		}
	}
	/**
	 * Returns the archive count the server reports. Unlike the other methods, a non-OK result does
	 * not throw here: it yields 0.
	 */
	@Override
	public int getArchivesCount() throws NoAuthorityException,Exception {
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_COUNT, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgArchivesCountFields();
			goldenServer.getConnection().sendPacket(fields, true);
			// Zero-filled reply template that receivePacket fills in place; values are read back
			// from it by field position.
			List<GoldenField> rFields = proto.msgArchivesCountRespFields(0, 0);
			goldenServer.getConnection().receivePacket(rFields, true);
			// The raw result code is read from the FIELD_RET position and mapped by
			// GoldenErrorParse rather than getRet.
			long longRet = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			GoldenError ret = GoldenErrorParse.getGoldenError(longRet);
			int count=0;
			if(ret.equals(GoldenError.GoE_OK)){
				count=(int) rFields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			}
			return count;
		}
	}

	/**
	 * Asks the server to create an archive of mb_size at path and file.
	 */
	@Override
	public void createArchive(String path, String file, int mb_size)
			throws NoAuthorityException,Exception {
		// A size of 0 or less is rejected before the lock is taken, so no packet is sent; for
		// example mb_size 0 throws InvalidParameterException at once.
		if(path == null || path == null || mb_size <= 0)
			throw new InvalidParameterException();
		// Holding the connection's monitor from send to receive stops any other call in this class
		// from sending between this request and its reply, provided getConnection returns the same
		// object each time.
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CREATE_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgCreateArchiveFields(path, file, mb_size);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields = proto.msgCreateArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			// Any result other than GoE_OK becomes a plain Exception carrying that error's message
			// text.
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}	
	}

	/**
	 * Like createArchive, but also sends a time range as seconds converted by DateUtil.getSecond.
	 */
	@Override
	public void createRangedArchive(Date begin, Date end, String path, String file, int mb_size)
			throws UnexpectedMethodException, Exception {
		// A null begin or end is sent as 0 seconds; for example begin null with end set sends
		// datetime1 = 0 and datetime2 = getSecond(end).
		int datetime1=0;
		int datetime2=0;
		if(begin != null){
			datetime1=DateUtil.getSecond(begin);
		}
		if(end != null){
			datetime2=DateUtil.getSecond(end);
		}
		if(path == null || path == null || mb_size <= 0){
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgCreateRangedArchiveFields(datetime1, datetime2, path, file, mb_size);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields = proto.msgCreateRangedArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}
	
	/**
	 * Sends path, file and the archive state's number.
	 */
	@Override
	public void appendArchive(String path, String file, GoldenArchiveState state)
			throws NoAuthorityException,Exception {
		// A state whose number is 0 is rejected; a null state fails earlier with a
		// NullPointerException from getNum.
		if(path == null || path == null || state.getNum() == 0){
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_APPEND_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 
			}	
			List<GoldenField> fields = proto.msgAppendArchiveFields(path, file,state.getNum());
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields = proto.msgAppendArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Sends path and file to remove an archive; success is signalled only by the absence of an
	 * exception.
	 */
	@Override
	public void removeArchive(String path, String file)
			throws NoAuthorityException,Exception {
		if(path == null || path == null){
			throw new InvalidParameterException();
		}		
		synchronized(goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgRemoveArchiveFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields = proto.msgRemoveArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}			
		}
	}
	
	/**
	 * Fetches one archive's path, file and state. The reply decoding depends on version.
	 */
	@Override
	public GoldenArchiveData getFirstArchive() throws NoAuthorityException,Exception {
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_FIRST_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgGetFirstArchiveFields();
			goldenServer.getConnection().sendPacket(fields,false);
			// Template seeded with 0 and empty strings so the reply has slots for the result, text
			// fields and state.
			List<GoldenField> rFields = proto.msgGetFirstArchiveRespFields(0, "", "", 0);
			goldenServer.getConnection().receivePacket(rFields, false);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			GoldenArchiveData archive=new GoldenArchiveData();
			// Version 3 carries the reply as an encoded message inside the FIELD_NEXT field's byte
			// array.
			if(version.equals("3")){
				DatagramArchive.datagram_get_first_archive_resp.Builder build =DatagramArchive.datagram_get_first_archive_resp.newBuilder();
				GoldenField rfield=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts=(byte[])rfield.getData();
				// Skips 4 leading bytes and decodes length minus 8, dropping 4 bytes at each end;
				// a 100-byte field decodes bytes 4 through 95, which is 92 bytes.
				build.mergeFrom(bts,4,bts.length-8);
				// File and path come back as bytes and are decoded with the GBK charset; the state
				// number is mapped through GoldenArchiveState.parse.
				archive.setFile(build.getFileName().toString("GBK"));
				archive.setPath(build.getPath().toString("GBK"));
				archive.setState(GoldenArchiveState.parse(build.getFileState()));
			}else{
				// Older replies use fixed positions: state at 16, path at 16+2=18 and file at
				// 18+2=20.
				int FIELD_STATE=16;
				int FIELD_PATH=FIELD_STATE+2;
				int FIELD_FILE=FIELD_PATH +2;
				int state=(int)rFields.get(FIELD_STATE).getIvalue();
				// Text values come from each field's getData().toString().
				String  path=rFields.get(FIELD_PATH).getData().toString();
				String  file=rFields.get(FIELD_FILE).getData().toString();
				archive.setFile(file);
				archive.setPath(path);
				archive.setState(GoldenArchiveState.parse(state));
			}
			return archive;					
		}
	}

	/**
	 * Same exchange and decoding as getFirstArchive, but the request carries the given path and
	 * file. The returned archive holds the server's values, not the arguments.
	 */
	@Override
	public GoldenArchiveData getNextArchive(String path, String file)
			throws NoAuthorityException,Exception {
		if(path == null || path == null){
			throw new InvalidParameterException();
		}		
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NEXT_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgGetNextArchiveFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields = proto.msgGetNextArchiveRespFields(0, "", "", 0);
			goldenServer.getConnection().receivePacket(rFields, false);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			GoldenArchiveData archive=new GoldenArchiveData();
			if(version.equals("3")){
				DatagramArchive.datagram_get_next_archive_resp.Builder build =DatagramArchive.datagram_get_next_archive_resp.newBuilder();
				GoldenField rfield=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts=(byte[])rfield.getData();
				build.mergeFrom(bts,4,bts.length-8);
				archive.setFile(build.getFileName().toString("GBK"));
				archive.setPath(build.getPath().toString("GBK"));
				archive.setState(GoldenArchiveState.parse(build.getFileState()));
			}else{
				int FIELD_STATE=16;
				int FIELD_PATH=FIELD_STATE+2;
				int FIELD_FILE=FIELD_PATH +2;
				int state=(int)rFields.get(FIELD_STATE).getIvalue();
				// In this branch the parameters are reused to hold the reply's path and file; the
				// arguments are not used after the request was built.
				path=rFields.get(FIELD_PATH).getData().toString();
				file=rFields.get(FIELD_FILE).getData().toString();
				archive.setFile(file);
				archive.setPath(path);
				archive.setState(GoldenArchiveState.parse(state));
			}
			return archive;					
		}
	}

	/**
	 * Allowed only when the version is not "3".
	 */
	@Override
	public void reactiveArchive(String path, String file)
			throws NoAuthorityException,Exception {
		
		// The version test comes before the argument check, so on version 3 the unsupported-method
		// exception is thrown even for a null path.
		if(version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		
		if(path == null || path == null){
			throw new InvalidParameterException();
		}					
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_REACTIVE_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgReactiveArchiveFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields =proto.msgReactiveArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}			
		}
	}

	/**
	 * Returns the header page of one archive. A file_id of 0 is accepted, but a negative one is
	 * rejected.
	 */
	@Override
	public GoldenHeaderPage getArchiveInfo(String path, String file, int file_id)
			throws NoAuthorityException,Exception {
		if(path == null || path == null || file_id < 0){
			throw new InvalidParameterException();
		}				
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVE_INFO, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 		 	
			}
			List<GoldenField> fields = proto.msgGetArchiveInfoFields(path, file, file_id);
			goldenServer.getConnection().sendPacket(fields,false);
			// This page is only a source of getIds() for building the reply template; the returned
			// page is read fresh from the reply.
			GoldenHeaderPage gdp = new GoldenHeaderPage();
			List<GoldenField> rFields = proto.msgGetArchiveInfoRespFields(file, gdp.getIds());
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}			
			GoldenHeaderPage headerPage;
			if(version.equals("3")){
				DatagramArchive.datagram_get_archive_info_resp.Builder build =DatagramArchive.datagram_get_archive_info_resp.newBuilder();
				GoldenField rfield=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts=(byte[])rfield.getData();
				build.mergeFrom(bts,4,bts.length-8);
				// For version 3, the archived-info bytes inside the decoded message are parsed by
				// read30Fields together with the requested file name.
				byte[] myByte = build.getArchivedInfo().toByteArray();
				headerPage=GoldenHeaderPage.read30Fields(myByte, file);
			}else{
				// Other versions parse the header directly from the reply field list.
				headerPage=GoldenHeaderPage.read21Fields(rFields, file);
			}
			return headerPage;								
		}
		
	}

	/**
	 * Sends new capacity and auto-merge or auto-arrange settings for one archive; each of the four
	 * numbers must be 0 or more.
	 */
	@Override
	public void updateArchive(String path, String file, int RatedCapacity,
			int ExCapacity, int AutoMerge, int AutoArrange)
			throws NoAuthorityException,Exception {
		if(path == null || path == null || RatedCapacity < 0 ||
				ExCapacity < 0 || AutoMerge < 0 || AutoArrange < 0){
			throw new InvalidParameterException();
		}			
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 		 	
			}
			// AutoMerge and AutoArrange are narrowed to short. Values above 32767 wrap around, so
			// 40000 is sent as 40000 - 65536 = -25536.
			List<GoldenField> fields = proto.msgUpdateArchiveFields(RatedCapacity, ExCapacity, (short)AutoMerge, (short)AutoArrange, path, file);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> rFields =proto.msgUpdateArchiveRespFields(0 );
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}			
		}
		
	}

	/**
	 * Allowed only when the version is not "3"; this is checked before the arguments.
	 */
	@Override
	public void mergeArchive(String path, String file)
			throws NoAuthorityException,Exception {
		if(version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		if(path == null || path == null){
			throw new InvalidParameterException();
		}					
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_MERGE_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();  	
			}
			List<GoldenField> fields = proto.msgMergeArchiveFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);

			List<GoldenField> rFields =proto.msgMergeArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}	
		}
		
	}

	/**
	 * Allowed only on version "3"; otherwise it throws before any argument check or lock.
	 */
	@Override
	public void arrangeArchive(String path, String file)
		throws NoAuthorityException,Exception {
		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法!");
		}
		if(path == null || path == null){
			throw new InvalidParameterException();
		}					
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_ARRANGE_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();  	
			}
			List<GoldenField> fields = proto.msgArrangeArchiveFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);

			List<GoldenField> rFields =proto.msgArrangeArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}	
		}
		
	}

	/**
	 * Allowed only on version "3". Returns true on success; a failure throws, so false is never
	 * returned.
	 */
	@Override
	public boolean reindexArchive(String path, String file)
			throws NoAuthorityException,Exception {
		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		if(path == null || path == null){
			throw new InvalidParameterException();
		}					
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_REINDEX_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	  	
			}
			List<GoldenField> fields = proto.msgReindexArchiveFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);

			List<GoldenField> rFields =proto.msgReindexArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}	
			return true;
		}
		
	}

	/**
	 * Sends path, file and dest to proto. dest is passed as given, with no check here.
	 */
	@Override
	public void backupArchive(String path, String file, String dest) 
		throws NoAuthorityException,Exception {
		if(path == null || path == null){
			throw new InvalidParameterException();
		}					
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_BACKUP_ARCHIVE, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgBackupArchiveFields(path, file, dest);
			goldenServer.getConnection().sendPacket(fields,false);

			List<GoldenField> rFields =proto.msgBackupArchiveRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}	
		}
		
	}
	
	/**
	 * Takes no arguments. It runs the same guarded exchange and throws on any non-OK result.
	 */
	@Override
	public void shiftActived() throws NoAuthorityException,Exception {
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SHIFT_ACTIVED, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 		
			}
			List<GoldenField> fields = proto.msgShiftActivedFields();
			goldenServer.getConnection().sendPacket(fields,false);

			List<GoldenField> rFields =proto.msgShiftActivedRespFields(0);
			goldenServer.getConnection().receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				
		}
		
	}

	/**
	 * Reports the big job of the given process: its job, state, end time, progress, path and file.
	 */
	@Override
	public RtdbBigJob queryBigJob(RtdbProcessName process)
			throws NoAuthorityException,Exception {
		// A negative process number is rejected; a null process fails with a NullPointerException
		// from getNum.
		if(process.getNum() < 0){
			throw new InvalidParameterException();
		}				
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_QUERY_BIG_JOB, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 		 		
			}
			List<GoldenField> fields = proto.msgQueryBigJobFields(process.getNum());
			goldenServer.getConnection().sendPacket(fields,false);
			// Template seeded with zeros, 0.0f and empty strings for the job, state, time,
			// progress and two text slots.
			List<GoldenField> rFields = proto.msgQueryBigJobRespFields(0, 0, 0, 0, 0.0f, "", "");
			goldenServer.getConnection().receivePacket(rFields, false);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				
			RtdbBigJob bigJob=new RtdbBigJob();
			if(version.equals("3")){
				DatagramArchive.datagram_query_big_job_resp.Builder build =DatagramArchive.datagram_query_big_job_resp.newBuilder();
				GoldenField rfield=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] bts=(byte[])rfield.getData();
				build.mergeFrom(bts,4,bts.length-8);				
	            // The process in the result is the caller's argument; it is not read from the
	            // reply.
	            bigJob.setProcess(process);
	            bigJob.setPath(build.getPath().toString("GBK"));
	            bigJob.setFile(build.getFileName().toString("GBK"));
	            bigJob.setJob(RtdbBigJobName.parse(build.getJobId()));
	            bigJob.setState(build.getJobState());
	            // The finished time arrives in seconds and is turned into a Date by
	            // DateUtil.getDate, with 0 as its second argument.
	            bigJob.setEnd_time(DateUtil.getDate(build.getJobFinishedTime(),(short)0));
	            bigJob.setProgress(build.getJobProgress());
			}else{
	            // Older replies hold job, state, end time and progress at positions 16 to 19. Path
	            // and file are read from positions 21 and 23.
	            int FIELD_JOB=16;
	            int FIELD_STATE=17;
	            int FIELD_ENDT=18;
	            int FIELD_PROG=19;
				int job=(int) rFields.get(FIELD_JOB).getIvalue();
				int state=(int) rFields.get(FIELD_STATE).getIvalue();
				int endTime=(int)rFields.get(FIELD_ENDT).getIvalue();
				// Progress is read through getFvalue and narrowed to float.
				float pro=(float) rFields.get(FIELD_PROG).getFvalue();
				String path=rFields.get(21).getData().toString();
				String file=rFields.get(23).getData().toString();				
	            bigJob.setProcess(process);
	            bigJob.setPath(path);
	            bigJob.setFile(file);
	            bigJob.setJob(RtdbBigJobName.parse(job));
	            bigJob.setState(state);
	            bigJob.setEnd_time(DateUtil.getDate(endTime,(short)0));
	            bigJob.setProgress(pro);			}
			return bigJob;			
		}
		
	}

	/**
	 * Batch form of getArchiveInfo, allowed only on version "3". It returns one header page per
	 * entry of file.
	 */
	@Override
	public GoldenHeaderPage[] getArchivesInfo(String[] path, String[] file)
			throws NoAuthorityException,Exception {
		
		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		
		if(path == null || file == null){
			throw new InvalidParameterException();
		}					
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_INFO, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	 	
			}
			List<GoldenField> fields = proto.msgGetArchivesInfoFields(path, file);
			goldenServer.getConnection().sendPacket(fields,false);
			List<GoldenField> respFields = proto.msgGetArchivesInfoRespFields();
			goldenServer.getConnection().receivePacket(respFields, false);
			GoldenError ret = getRet(respFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				
			// The result length is taken from file, so the reply must hold one info entry and one
			// error entry for each requested file.
			GoldenHeaderPage[] headerPages=new GoldenHeaderPage[file.length];
			DatagramArchive.datagram_get_archives_info_resp.Builder build =DatagramArchive.datagram_get_archives_info_resp.newBuilder();
			byte[] bts;
			GoldenField rfield=respFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			bts=(byte[])rfield.getData();
			build.mergeFrom(bts,4,bts.length-8);
			// Entry i is paired with file[i]; for two files, entries 0 and 1 build pages 0 and 1.
			for(int i=0;i<file.length;i++){
				byte[] myByte = build.getArchivedInfos(i).toByteArray();
				GoldenHeaderPage headerPage=GoldenHeaderPage.read30Fields(myByte, file[i]);
				// Each page keeps its own error code from the reply, so an OK overall result can
				// still hold a per-file error.
				int errors=build.getErrors(i);
				headerPage.setError(errors);					
				headerPages[i]=headerPage;
			}
			return headerPages;					
		}
		
	}

	/**
	 * Allowed only on version "3". Returns true on success and throws otherwise.
	 */
	@Override
	public boolean cancelBigJob(RtdbProcessName process)
			throws NoAuthorityException,Exception {
		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		if(process.getNum() < 0){
			throw new InvalidParameterException();
		}			
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CANCEL_BIG_JOB, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgCanceBigJobFields(process.getNum());
			goldenServer.getConnection().sendPacket(fields,false);
			// The request field list is reused as the reply template, and getRet reads the result
			// from it.
			goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				
			return true;			
		}
		
	}

	/**
	 * Lists all archives, allowed only on version "3". The count is fetched first with
	 * getArchivesCount.
	 */
	@Override
	public List<GoldenArchiveData> getArchives() throws NoAuthorityException, Exception {
		
		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法");
		}
		synchronized (goldenServer.getConnection()) {
			// getArchivesCount locks the same connection again. Java monitors are reentrant, so
			// this nested lock does not block the thread that already holds it.
			int count=this.getArchivesCount();
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	
			}
			// A count of 0 still asks for 1 entry in the request, while the reply template is
			// sized with the real count.
			List<GoldenField> fields = proto.msgGetArchivesFields(count==0?1:count);				
			goldenServer.getConnection().sendPacket(fields,false);			
			List<GoldenField> respFields = proto.msgGetArchivesRespFields(count);
			goldenServer.getConnection().receivePacket(respFields, false);
			GoldenError ret = getRet(respFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				

			DatagramArchive.datagram_get_archives_resp.Builder builder=DatagramArchive.datagram_get_archives_resp.newBuilder();
			
			GoldenField rfield=respFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] bts=(byte[])rfield.getData();
			builder.mergeFrom(bts,4,bts.length-8);
			
			List<GoldenArchiveData> list=new ArrayList<GoldenArchiveData>();
			// The loop runs count times, so 0 gives an empty list. Since getArchivesCount returns
			// 0 on its own error, that case also gives an empty list. With count 5, entries 0 to 4
			// are read.
			for(int i=0;i<count;i++){
				GoldenArchiveData archive=new GoldenArchiveData();
				// Files and paths are decoded with GBK; states are mapped with
				// GoldenArchiveState.parse.
				archive.setFile(builder.getFiles(i).toString("GBK"));
				archive.setPath(builder.getPaths(i).toString("GBK"));
				archive.setState(GoldenArchiveState.parse(builder.getStates(i)));
				list.add(archive);
			}
			return list;					
		}
		
	}

	/**
	 * Allowed only on version "3". Returns true on success; a failure throws.
	 */
	@Override
	public boolean convertIndex(String path, String file)throws NoAuthorityException, Exception {

		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		// Rejects a null path or file before taking the lock.
		if(path == null || file == null || path == "" || file == ""){
			throw new InvalidParameterException();
		}				
		synchronized (goldenServer.getConnection()) {
		    if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CONVERT_INDEX, this.goldenServer.getConnection().getLogin())){
		    	throw  new NoAuthorityException();	
		    }
		    List<GoldenField> fields = proto.msgConvertIndexFields(path, file);		
		    goldenServer.getConnection().sendPacket(fields,false);
		    List<GoldenField> rFields =proto.msgConvertIndexRespFields(0);
		    goldenServer.getConnection().receivePacket(rFields, true);
		    GoldenError ret = getRet(rFields);
		    if(ret != GoldenError.GoE_OK){
		    	throw new Exception(ret.getErrmsg());
		    }				
		    return true;			
		}
	}

	/**
	 * Allowed only on version "3". Returns the status as the long held in FIELD_CNT.
	 */
	@Override
	public long getArchivesStatus() throws NoAuthorityException, Exception {

		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_STATUS, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	
			}
			List<GoldenField> fields = proto.msgArchivesStatusFields();
			goldenServer.getConnection().sendPacket(fields, true);
			// The request list is also used for the reply. The status is read from FIELD_CNT before
			// the result is checked, and it is returned only when the result is OK.
			goldenServer.getConnection().receivePacket(fields, true);
			long status=fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				
			return status;					
		}
		
	}

	/**
	 * Returns performance data for the given archives, allowed only on version "3".
	 */
	@Override
	public List<GoldenArchivePerfData> getArchivesPerfData(String[] paths,
			String[] files) throws NoAuthorityException, Exception {

		if(!version.equals("3")){
			throw new Exception("此数据库不支持此方法！");
		}
		synchronized (goldenServer.getConnection()) {
			if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_PERF_DATA, this.goldenServer.getConnection().getLogin())){
				throw  new NoAuthorityException();	
			}
			// paths.length is read here, after the permission check, so a null paths array throws
			// a NullPointerException inside the lock before anything is sent.
			List<GoldenField> fields = proto.msgGetArchivesPerfDataFields(paths, files, paths.length);
			goldenServer.getConnection().sendPacket(fields,false);
			// The count is read back from the request fields proto built, not from paths.length.
			// The reply template and the loop below both use that count.
			int counts = (int)fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			List<GoldenField> respFields = proto.msgGetArchivesPerfDataRespFields(counts);
			goldenServer.getConnection().receivePacket(respFields, false);
			GoldenError ret = getRet(respFields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}			
			DatagramArchive.datagram_get_archives_perf_data_resp.Builder builder =
					DatagramArchive.datagram_get_archives_perf_data_resp.newBuilder();
		    GoldenField rfield=respFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
		    byte[] buf=(byte[])rfield.getData();
			// Same framing as the other version-3 replies: 4 bytes are skipped at the front and
			// the block is decoded for its length minus 8.
			builder.mergeFrom(buf,4,buf.length-8);
		    List<GoldenArchivePerfData> lists = new ArrayList<GoldenArchivePerfData>();
            for(int i = 0; i < counts; i++)
            {
            	// Each total-data entry is converted from its bytes by
            	// GoldenArchivePerfData.bytesToGoldenArchivePerfData, in reply order.
            	byte[] totaldata = builder.getTotalDatas(i).toByteArray();
            	GoldenArchivePerfData perdatatotaldata = GoldenArchivePerfData.bytesToGoldenArchivePerfData(totaldata);
            	lists.add(perdatatotaldata);
            }
            return lists;
		}
		
	}

	/**
	 * Allowed only on version "3". Returns true once the server answers OK; otherwise it throws.
	 */
	@Override
	public boolean moveArchive(String fileName, String path, String dest)
			throws NoAuthorityException, Exception {

		if(!version.equals("3")){
		    throw new Exception("此数据库不支持此方法");
		}
		
		// Rejected only when all three arguments are null; if any one of them is set, the request
		// is sent.
		if(fileName == null && path == null && dest == null){
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
		    if(!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_PERF_DATA, this.goldenServer.getConnection().getLogin())){
		        throw  new NoAuthorityException();	
		    }
		    List<GoldenField> fields = proto.msgMoveArchiveFields(fileName, path, dest);
			goldenServer.getConnection().sendPacket(fields, false);
			fields=proto.msgMoveArchiveRespFields();
			// Uses the one-argument receivePacket overload, unlike the other methods, which all
			// pass a boolean.
			goldenServer.getConnection().receivePacket(fields);
			GoldenError ret =getRet(fields);
			if(ret != GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}				
		}
		// Reached only after the lock is released and the result was OK.
		return true;
	}

}
