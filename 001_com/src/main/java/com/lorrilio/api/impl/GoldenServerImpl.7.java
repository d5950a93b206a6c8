/*
 * Client calls that run administrative requests against a database server over one socket
 * connection: file and path reads, removal of users, authorizations and blacklist entries, and
 * setting database parameters and timeouts. Each request checks its arguments, then inside the
 * instance lock checks permission with apiPre, sends a request field list with sendPacket, has
 * receivePacket fill a matching response list, and turns a non-OK return code into an exception.
 * receivePacket decodes a generic header first, reads the body of the declared size, and either
 * fills the caller's list or raises the server's error. The input and output streams, login,
 * resend buffer and reconnect counters are shared instance state that these calls read and change.
 * Snapshot subscriptions start a thread whose callback arguments point back to this server.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.protocol.DatagramServer;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.callbackInter.SnapsCallbackProc;
import com.fenmevex.api.callbackInter.SnapsCallbackProcEX;
import com.fenmevex.api.enums.GoldenDbParamIndex;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.CrcErrorException;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidHeaderException;
import com.fenmevex.api.exception.InvalidMarkException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.CallbackProcArgs;
import com.fenmevex.api.model.FieldSize;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.api.model.SocketAddr;
import com.fenmevex.api.util.IPUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The field-list builders, encodePacket, the decodePacket methods, getRet, apiPre and subString
 * come from Golden. Every request and reply pair runs under the instance lock, so two threads
 * cannot read each other's replies from the shared stream.
 */
public class GoldenServerImpl extends Golden implements IServer
{

	/**
	 * sendLoginPacket copies the username and password into this object after a successful login,
	 * and sendConnectPacket reads its username, so it must be set before either runs.
	 */
	private Login login;//记录登录状态
	// 用来接收数据流，作为缓冲区
	private DataInputStream dis;
	// 用来发送数据流
	private DataOutputStream dos;
	// 按照顺序在不同条件下调用不同方法，得到相应结果
	private GoldenMsgID method;
	/**
	 * Its local host name is sent as the client name in the connect handshake.
	 */
	private Socket socket;
	// 服务器ip地址
	private SocketAddr socketAddr;
	/**
	 * Holds the thread started most recently by a subscribe call. A new subscription replaces this
	 * reference and does not stop the earlier thread.
	 */
	private Thread thread;
	/**
	 * Rebuilt on each subscribe call and handed to the callback proc, which gets this server
	 * through it.
	 */
	private CallbackProcArgs callbackArgs;
	/**
	 * receivePacket writes these bytes to dos again after a reconnect and then sets the field to
	 * null.
	 */
	MemoryStream sendStream = new MemoryStream();
	/**
	 * Counts failed reads within one receivePacket call. Zero marks the first failure, which is
	 * when the caller's list is saved, and the count goes back to zero after a successful resend.
	 */
	int reReceiveCount=0;
	/**
	 * Keeps the response list from the first failed read so the header size after reconnecting
	 * comes from that list. It is cleared once the resend succeeds.
	 */
	List<GoldenField> receiveFieldList = null;
	
	/**
	 * Reads size bytes from filePath at offset pos on the server. The path is cut to 2047
	 * characters. content is allocated only to build the response list, and on success it is
	 * replaced by the reply's contents, so the returned length is whatever the server sent.
	 */
	@Override
	public byte[] readFile(String filePath, int pos, int size)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (filePath==null||filePath == ""||size==0) {//判断是否提供正确的参数信息
			throw new InvalidParameterException();			
		}		
		byte[] content = new byte[size];
		filePath=subString(filePath,2047);
		synchronized (this) //对象锁
		{
			if(!apiPre(this, GoldenMsgID.MSG_READ_FILE,getLogin()))//权限验证
				throw new NoAuthorityException();
			List<GoldenField> fields = this.msgReadFileFields(filePath,pos,size);
			sendPacket(fields);
			List<GoldenField> rFields = this.msgReadFileRespFields(0,0, content);
			receivePacket(rFields,true);
			DatagramServer.datagram_read_file_resp.Builder builder = DatagramServer.datagram_read_file_resp.newBuilder();
			// FIELD_NEXT carries the encoded reply as raw bytes. Parsing starts at offset 4 and
			// covers length minus 8 bytes, so a 20-byte field parses bytes 4 through 15.
			GoldenField p=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[])p.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			// The return code is checked only after parsing, so a payload that fails to parse
			// throws from mergeFrom before any server error is reported.
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
			throw new Exception( ret.toString());
			content = builder.getReadContents().toByteArray();
		}
		return content;
	}

	/**
	 * Sends a MSG_READ_PATH request with no arguments. It builds an Rtdb_Path from the reply's
	 * directory flag, its access, create and modify times, its file size and its path name.
	 */
	@Override
	public Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		Rtdb_Path Info=null;
		String InfoPath="";
		synchronized (this) {
			if(!apiPre(this, GoldenMsgID.MSG_READ_PATH,getLogin()))//权限验证
				throw new NoAuthorityException();
			List<GoldenField> fields = this.msgReadPathFields();
			sendPacket(fields);
			List<GoldenField> rFields = this.msgReadPathRespFields(0);
			receivePacket(rFields,true);
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
			throw new Exception(ret.toString());
			if(ret==GoldenError.GoE_BATCH_END)
			throw new Exception(ret.toString());
			DatagramServer.datagram_read_path_resp.Builder builder = DatagramServer.datagram_read_path_resp.newBuilder();
			GoldenField p=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[])p.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			// The directory flag is narrowed to short to fit the Rtdb_Path constructor. The times
			// stay int and the size stays long.
			short isDir=(short)builder.getIsDir();
			int atime=builder.getAccessTime();
			int ctime=builder.getCreateTime(); 
			int mtime=builder.getMofidyTime();
			long size=builder.getFileSize();
			// The path bytes are decoded with the GBK charset, not the platform default.
			InfoPath = builder.getReadPath().toString("GBK");
			Info= new Rtdb_Path(InfoPath,isDir,atime,ctime,mtime,size);
		}
		return Info;
	}


	/**
	 * The one-argument form always allows a reconnect.
	 */
	@Override
	public void receivePacket(List<GoldenField> fields)
			throws IOException, UnexpectedMethodException, Exception {
		this.receivePacket(fields, true);
	}

	/**
	 * Reads one reply into fields: first a header of fixed size, then a body of the length that
	 * header declares, and then it acts on the method id in the header.
	 */
	@Override
	public void receivePacket(List<GoldenField> fields, boolean reconn)
			throws IOException, UnexpectedMethodException, Exception {
		// The header buffer size comes from fields, so the list must already describe the expected
		// reply when the call starts.
		FieldSize fieldSize = this.getFieldsSize(fields); 
		byte[] buffer = new byte[fieldSize.getHeaderSize()];
		//针对错误信息进行失败重连
		int length = 0;
		// Loops until the header read returns bytes. A read of zero or less counts as a dropped
		// connection; without reconn it is thrown as an IOException. The first field list seen is
		// kept in receiveFieldList, a reconnect is tried, and after a 2 second wait the packet that
		// was sent last (sendStream when the call began) is written again. The header is then read
		// using the size taken from the kept list. Any exception is printed and thrown on to the
		// caller.
		MemoryStream pending = sendStream;
		do {
			try {
			length = dis.read(buffer);
			if (length <= 0) {
				if (!reconn)
					throw new IOException("connection closed");
				System.out.println("连接断开，正在尝试新的连接......");
				if(reReceiveCount==0)
					this.receiveFieldList = fields;
				reReceiveCount++;
				//尝试开启一个新的连接
				this.reConnect();
				
				// The fixed two-second pause comes before the connection count is checked. If the
				// count is zero, length stays at or below zero and the loop reads from dis again.
				Thread.sleep(2000);
				//连接成功后的方法处理
				int aa=this.getConnectionCount();
				if(aa>0) {
					System.out.println("连接成功......");
					pending.writeTo(dos);
					fieldSize = this.getFieldsSize(receiveFieldList); 
					buffer = new byte[fieldSize.getHeaderSize()];
					// This read's result becomes length. If it is still zero or less, the loop
					// goes round again.
					length = dis.read(buffer);
					this.receiveFieldList = null;
					sendStream = null;
					reReceiveCount =0;
				}
			}
			}catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
		}while(length<=0);
		// The header is decoded into a generic MSG_COMMON list so its body size, method id and
		// return code can be read whatever kind of reply arrived.
		List<GoldenField> commonFields = this.msgCommonFields(GoldenMsgID.MSG_COMMON, 0x00);
		this.decodePacketHeader(buffer, length, commonFields,true);
		
		int body_got,method_got,method_expected;
		boolean parse=true;
		body_got = (int) commonFields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		method_got = (int) commonFields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		method_expected = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		// The body is read before the method id is checked, so the stream stays lined up with the
		// next packet even when this reply ends in an exception.
		buffer = readPacketBody(body_got);
		
		// There are three outcomes. A matching id copies the header values into fields and decodes
		// the body. MSG_COMMON with a nonzero return throws with the code in hex, so errcode 26
		// shows as 0x1a, while a zero return skips body decoding. Any other id throws
		// UnexpectedMethodException.
		if (method_got == method_expected) {
			this.copyFields(fields, commonFields, true);
		} else if (method_got == GoldenMsgID.MSG_COMMON.getNum()) {
			long retValue = commonFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue!=0) {
				GoldenError ret = GoldenErrorParse.getGoldenError(retValue);
				throw new Exception(ret.getErrmsg()+"->error:0x"+Integer.toHexString(ret.getErrcode()));
			}else parse=false;
		} else throw new UnexpectedMethodException();
		// The length used for decoding is the number of bytes actually read, which is less than
		// body_got if the stream ended early.
		length=buffer.length;
		if(parse) decodePacketBody(buffer, length, fields, true);
	}

	/**
	 * Reads size bytes in chunks of at most 40960 and stops early at end of stream. For size
	 * 100000 with full reads, the chunks are 40960, 40960 and 18080. A size of 0 returns an empty
	 * array without reading, and a negative size is rejected before any buffer is allocated.
	 */
	private byte[] readPacketBody(int size) throws IOException {
		if (size < 0)
			throw new IOException("invalid packet body size: " + size);
		int recv_buf_size = Math.min(size, 40960);
		ByteArrayOutputStream out = new ByteArrayOutputStream(recv_buf_size);
		byte[] chunk = new byte[recv_buf_size];
		int remaining = size;
		while (remaining > 0) {
			int rd = dis.read(chunk, 0, Math.min(chunk.length, remaining));
			//流已结束，停止读取
			if (rd <= 0)
				break;
			out.write(chunk, 0, rd);
			remaining -= rd;
		}
		return out.toByteArray();
	}

	/**
	 * Takes the body length from FIELD_BSIZE already present in fields, then reads and decodes it.
	 * There is no reconnect and no method check here.
	 */
	@Override
	public void receivePacketBody(List<GoldenField> fields)
			throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException {
		int length = (int) fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		byte[] buffer = readPacketBody(length);
		length = buffer.length;
		this.decodePacketBody(buffer, length, fields, true);
	}

	/**
	 * A single header read with no retry, for callers that read the body separately. A MSG_COMMON
	 * header with a nonzero return throws. Otherwise the header values are copied into fields
	 * whatever the method id is.
	 */
	@Override
	public void receivePacketHeader(List<GoldenField> fields) throws IOException, CrcErrorException,
			InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception {
		FieldSize fieldSize = this.getFieldsSize(fields);
		int length;
		byte[] buffer = new byte[fieldSize.getHeaderSize()];
		length = dis.read(buffer);
		List<GoldenField> commonFields = this.msgCommonFields(GoldenMsgID.MSG_COMMON, 0x00);
		this.decodePacketHeader(buffer, length, commonFields,true);
		
		int method_got;
		method_got = (int) commonFields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		if (method_got == GoldenMsgID.MSG_COMMON.getNum()) {
			long retValue = commonFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue!=0) {
				GoldenError ret = GoldenErrorParse.getGoldenError(retValue);
				throw new Exception(ret.getErrmsg());
			}
		}
		this.copyFields(fields, commonFields, true);
	}

	/**
	 * Removes an address and mask pair from the server's authorization list. After the permission
	 * check, both strings are converted with IPUtil.ipToInt, and an address value of -1 or a mask
	 * value of 0 is rejected.
	 */
	@Override
	public void removeAuthorization(String addr, String mask)
			throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception {
		if (addr==null||mask==null) {//判断是否提供正确的参数信息
			throw new InvalidParameterException();			
		}	
		synchronized (this) //对象锁
		{
			if(!apiPre(this, GoldenMsgID.MSG_REMOVE_AUTHORIZATION,getLogin()))//权限验证
				throw new NoAuthorityException();
			
			// The conversion runs after apiPre, so a session without authority gets
			// NoAuthorityException before any address error.
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if(addrVal==-1||maskVal==0)
				throw new InvalidParameterException();
			List<GoldenField> fields = this.msgRemoveAuthFields(addrVal,maskVal);
			sendPacket(fields);
			List<GoldenField> rFields = this.msgRemoveAuthRespFields(0);
			receivePacket(rFields,true);
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
			throw new Exception( ret.getErrmsg());
		}
	}

	/**
	 * Same checks and flow as removeAuthorization, but it sends the MSG_REMOVE_BLACKLIST request.
	 */
	@Override
	public void removeBlacklist(String addr, String mask)
			throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception {
		if (addr==null||mask==null) {//判断是否提供正确的参数信息
			throw new InvalidParameterException();			
		}	
		synchronized (this) //对象锁
		{
			if(!apiPre(this, GoldenMsgID.MSG_REMOVE_BLACKLIST,getLogin()))//权限验证
				throw new NoAuthorityException();
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if(addrVal==-1||maskVal==0)
				throw new InvalidParameterException();
			List<GoldenField> fields = this.msgRemoveBlacklistFields(addrVal,maskVal);
			sendPacket(fields);
			List<GoldenField> rFields = this.msgRemoveBlacklistRespRields(0);
			receivePacket(rFields,true);
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
			throw new Exception(ret.getErrmsg());
		}
	}

	/**
	 * A null or empty name is rejected before it is cut to 19 characters, and the shortened name
	 * is what gets sent.
	 */
	@Override
	public void removeUser(String user) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (user==null||user.equals("")) {//判断是否提供正确的参数信息
			throw new InvalidParameterException();			
		}	
		//用户名最多保留19个字符
		user=subString(user,19);
		synchronized (this) //对象锁
		{
			if(!apiPre(this, GoldenMsgID.MSG_REMOVE_USER,getLogin()))//权限验证
				throw new NoAuthorityException();
			List<GoldenField> fields = this.msgRemoveUserFields(user);
			sendPacket(fields);
			List<GoldenField> rFields = this.msgRemoveUserRespFields(0);
			receivePacket(rFields,true);
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
			throw new Exception( ret.getErrmsg());
		}
	}
	/**
	 * Builds scan fields in a fixed order: source, scan, instrument, 5 locations, 2 userints and 2
	 * userreals. Type codes 2, 3 and 5 mark short, int and float, as the inline notes say. A null
	 * scan gives the same names and counts with empty values, so the layout does not change.
	 */
	private List<GoldenField> scanSegmentFields(RtdbScanPoint scan) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<>();
		if(scan!=null) {
			this.msgAddString(list,scan.getSource(),"len1","source");
			this.msgAddShort(list,scan.getScan(),"scan");
			this.msgAddString(list,scan.getInstrument(),"len2","instrument");
			list.add(new GoldenField(3,0L,0.0,scan.getLocation(),5,"locations"));
			list.add(new GoldenField(3,0L,0.0,scan.getUserints(),2,"userints"));
			list.add(new GoldenField(5,0L,0.0,scan.getUserreals(),2,"userreals"));
		}else {
			this.msgAddEmptyString(list,"len1","source");
			this.msgAddEmptyPointer(list,2,"scan");//short
			this.msgAddEmptyString(list,"len2","instrument");
			this.msgAddEmptyPointer(list,3,5,"locations");//int
			this.msgAddEmptyPointer(list,3,2,"userints");//int
			this.msgAddEmptyPointer(list,5,2,"userreals");//float
		}
		return list;
	}
	/**
	 * The field type is sent as its enum ordinal, so reordering that enum changes the value on the
	 * wire. A null argument adds only the two empty strings and no type or length entries.
	 */
	private List<GoldenField> namedTypeSegmentFields(NamedDataTypeField namedField) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<>();
		if(namedField!=null) {
			this.msgAddString(list, namedField.getFieldName(), "len1", "fieldName");
			this.msgAddInt(list, namedField.getType().ordinal(), "fieldType");
			this.msgAddInt(list, namedField.getLength(), "fieldLength");
			this.msgAddString(list, namedField.getDesc(), "len2", "fieldDesc");
		}else {
			this.msgAddEmptyString(list,"len1","fieldName");
			this.msgAddEmptyString(list,"len2","fieldDesc");	
		}
		return list;		
	}
	/**
	 * Sends the connect handshake with the local host name, the fixed process name and the login
	 * username. The reply is read with reconnect off, so a dropped connection throws IOException
	 * here rather than retrying.
	 */
	private void sendConnectPacket() throws Exception  {
		String client = socket.getLocalAddress().getHostName(),process="GoldenApi4Java";
		List<GoldenField> wFields = this.msgConnectFields(client,process,login.getUsername());
		List<GoldenField> rFields = this.msgConnectRespFields(0,0,0);
		synchronized (this) //对象锁
		{
			sendPacket(wFields,false);
			receivePacket(rFields,false);
		}
		// The return code is read outside the lock, which is fine because rFields is local to this
		// call.
		long n =  rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
		GoldenError ret=GoldenErrorParse.getGoldenError(n);
		if(!ret.equals(GoldenError.GoE_OK))
			throw new Exception( ret.getErrmsg());
		ret=GoldenErrorParse.getGoldenError(rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue());
		if(!ret.equals(GoldenError.GoE_OK))
			throw new Exception( ret.getErrmsg());
	}
	/**
	 * On success, the reply's privilege is stored in the login passed in, and its username and
	 * password are copied into this.login, which must already be non-null.
	 */
	private void sendLoginPacket(Login login) throws Exception {
		List<GoldenField> wFields = this.msgLoginField(login);
		List<GoldenField> rFields = this.msgLoginRespFields(0,0);
		synchronized (this) //对象锁
		{
			sendPacket(wFields);
			receivePacket(rFields,false);
		}
		long ret = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
		if (ret!=0) {
			GoldenError retError=GoldenErrorParse.getGoldenError(ret);
			throw new Exception( retError.getErrmsg());
		}
		else {
			DatagramServer.datagram_send_login_packet_resp.Builder builder = DatagramServer.datagram_send_login_packet_resp.newBuilder();
			GoldenField p=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[])p.getData();
			builder.mergeFrom(buf,4,buf.length-8);
			int fieldPriv=builder.getPrivilege();
			login.setPriv(fieldPriv);
			this.login.setPassword(login.getPassword());
			this.login.setUsername(login.getUsername());
		}
	}
	/**
	 * Delegates with reconn set to false.
	 */
	@Override
	public void sendPacket(List<GoldenField> wFields) throws Exception {
		this.sendPacket(wFields, false);
	}

	/**
	 * Writes the computed body size into FIELD_BSIZE before encoding so the header carries it, and
	 * gives encodePacket an array of exactly the total packet size.
	 */
	@Override
	public void sendPacket(List<GoldenField> fields, boolean reconn) throws Exception {
		FieldSize fieldSize = getFieldsSize(fields);
		fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());
		byte[] array = new byte[fieldSize.getTotalSize()];
		this.encodePacket(fields, array); //对数据结构进行编码
	}
	
	// 接收快照数据线程接口
	public void setCallbackArgs(CallbackProcArgs callbackArgs) {
		this.callbackArgs = callbackArgs;
	}
	
	/**
	 * Sets a string database parameter. index must fall in the inclusive STR_FIRST to STR_LAST
	 * range, and a failure is reported with the error enum's toString.
	 */
	@Override
	public void setDbInfo1(int index, String str) throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception {
	if (str==null||str=="") {//值不能为空串
		throw new InvalidParameterException();			
	}	
	//限定index取值范围
	if(index<GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST.getNum()||index>GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST.getNum())
	throw new InvalidParameterException();	
	synchronized (this) //对象锁
	{
		if(!apiPre(this, GoldenMsgID.MSG_SET_DB_INFO_STR,getLogin()))//权限验证
			throw new NoAuthorityException();
		List<GoldenField> fields = this.msgSetDBInfoStrFields(index,str);
		sendPacket(fields);
		List<GoldenField> rFields = this.msgSetDBInfoStrRespFields(0);
		receivePacket(rFields,true);
		GoldenError ret=this.getRet(rFields);
		if(ret!=GoldenError.GoE_OK)
		throw new Exception( ret.toString());
	}
	}
	
	/**
	 * Sets an integer database parameter. index must fall in the inclusive INT_FIRST to INT_LAST
	 * range, and value goes to the server unchecked.
	 */
	@Override
	public void setDbInfo2(int index, int value) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if(index<GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum()||index>GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST.getNum())
		throw new InvalidParameterException();	
		synchronized (this) //对象锁
		{
			if(!apiPre(this, GoldenMsgID.MSG_SET_DB_INFO_INT,getLogin()))//权限验证
				throw new NoAuthorityException();
			
			List<GoldenField> fields = this.msgSetDBInfoIntFields(index,value);
			sendPacket(fields);
			List<GoldenField> rFields = this.msgSetDBInfoIntRespFields(0);
			receivePacket(rFields,true);
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
				throw new Exception( ret.toString());
		}
	}

	/**
	 * receivePacket, receivePacketHeader and readPacketBody all read from this stream, so it must
	 * be set before any request.
	 */
	public void setDis(DataInputStream dis) {
		this.dis = dis;
	}

	/**
	 * receivePacket writes the saved packet to this stream when it resends after a reconnect.
	 */
	public void setDos(DataOutputStream dos) {
		this.dos = dos;
	}

	public void setLogin(Login login) {
		this.login = login;
	}

	@Override
	public void setMethod(GoldenMsgID method) {
		this.method = method;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public void setSocketAddr(SocketAddr socketAddr) {
		this.socketAddr = socketAddr;
	}

	@Override
	public void setThread(Thread thread) {
		this.thread = thread;
	}

	/**
	 * Here socket is an int sent to the server, not the socket field. Zero is rejected, and
	 * timeout is passed on unchecked.
	 */
	@Override
	public void setTimeout(int socket, int timeout) throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception {
		if (socket==0) {//索引不能为零
			throw new InvalidParameterException();			
		}	
		synchronized (this) //对象锁
		{
			if(!apiPre(this, GoldenMsgID.MSG_SET_TIMEOUT,getLogin()))//权限验证
				throw new NoAuthorityException();
			List<GoldenField> fields = this.msgSetTimeoutFields(socket,timeout);
			sendPacket(fields);
			List<GoldenField> rFields = this.msgSetTimeoutRespFields(0);
			receivePacket(rFields,true);
			GoldenError ret=this.getRet(rFields);
			if(ret!=GoldenError.GoE_OK)
			throw new Exception( ret.toString());
		}
	}

	/**
	 * Skips count length-prefixed segments, each a short length followed by that many bytes.
	 * Lengths of zero or less skip nothing, so lengths 3 and 0 use up 2+3+2 = 7 bytes.
	 */
	private void skipSegment(MemoryStream input, int count) {
		short value = 0;
		for (int i = 0; i < count; i++) {
			value = input.readShort();
			if (value > 0) {
				input.skip(value);
			}
		}
	}

	/**
	 * Starts a non-daemon thread running SnapsCallbackProc and returns at once. Because the thread
	 * is non-daemon, it keeps the JVM running while it is alive.
	 */
	@Override//返回快照数据
	public void subscribeSnaps(RSDataChange callback) {
		this.callbackArgs = new CallbackProcArgs();
		this.callbackArgs.setGoldenServer(this);
		this.callbackArgs.setSnapCallback(callback);
		SnapsCallbackProc snapsCallbackProc = new SnapsCallbackProc(this.callbackArgs);
		Thread tempThread = new Thread(snapsCallbackProc);
		this.setThread(tempThread);
		this.thread.setDaemon(false);
		this.thread.start();
	}
	
	/**
	 * Works like subscribeSnaps, except that it uses SnapsCallbackProcEX and passes param to its
	 * constructor along with the shared arguments.
	 */
	@Override
	public void subscribeSnapsEx(Object param , RSDataChangeEx callback) {
		this.callbackArgs = new CallbackProcArgs();
		this.callbackArgs.setGoldenServer(this);
		this.callbackArgs.setSnapCallbackEx(callback);
		SnapsCallbackProcEX snapsCallbackProc = new SnapsCallbackProcEX(param,this.callbackArgs);
		Thread tempThread = new Thread(snapsCallbackProc);
		this.setThread(tempThread);
		this.thread.setDaemon(false);
		this.thread.start();
	}
}
