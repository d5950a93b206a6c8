/*
 * Client-side administration and connection handling for a server reached over one socket. Each
 * admin call checks its arguments, then locks the instance so that its request and response stay
 * paired on the shared streams. It calls apiPre, builds request fields, sends them with
 * sendPacket, fills a response template through receivePacket, and turns a non-OK return code from
 * getRet into an exception. connect takes a socket from a per-address connection provider, opening
 * a direct socket when the pooled one is closed, then wraps the streams and sends a connect
 * packet; close undoes this. The private decoders read typed values from a MemoryStream by numeric
 * type code and check the header mark and CRC values.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.socketpool.ConnectionManager;
import com.lorrilio.api.socketpool.ConnectionProvider;
import com.lorrilio.api.socketpool.ConnectionProviderImpl;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.CrcErrorException;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidHeaderException;
import com.fenmevex.api.exception.InvalidMarkException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.CallbackProcArgs;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.SocketAddr;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.Crc32Util;
import com.fenmevex.api.util.IPUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The admin methods below lock on this object around both the send and the receive, so two threads
 * sharing one instance cannot read each other's responses.
 */
public class GoldenServerImpl extends Golden implements IServer {   
	private Socket socket;  	//用户和后台通信的通道
	private DataInputStream dis;
	private DataOutputStream dos;
	private SocketAddr socketAddr; //服务器地址和端口
	private Login login;
	/**
	 * Reset to false by close together with the socket and streams.
	 */
	private boolean isLogined = false;
	private CallbackProcArgs callbackArgs;
	/**
	 * Assigned in connect from ConnectionManager for the configured host and port.
	 */
	private ConnectionProvider connectionProveder = null;
	private GoldenMsgID method;
	/**
	 * cancelSubscribe clears this field, drops callbackArgs and joins the thread; when it is null,
	 * there is nothing to stop.
	 */
	private Thread thread;
	int lock = 0;
	/**
	 * Set only by setOption: with NOCONNECTION, connect uses connValue as the socket read timeout;
	 * with RECONNECTION, reConnect acts only when connValue is positive.
	 */
	IsReConnection isReconn;
	int connValue = 0;
	int reSendCount = 0;
	int reReceiveCount = 0;
	List<GoldenField> receiveFieldList = null;
	
	MemoryStream sendStream = new MemoryStream(); //发送数据缓存
	
	public GoldenServerImpl(SocketAddr socketAddr, Login login){ //构造函数，传入服务器地址和登录信息
		this.socketAddr = socketAddr;
		this.login = login;
	}
	
	
	@SuppressWarnings("unused")
	@Override
	public void addAuthorization(String addr, String mask,
			GoldenPrivGroup priv, String desc) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// All four arguments are required, and the description is cut to at most 512 by subString
		// before sending.
		if(addr == null || mask == null || priv == null || desc == null) throw new InvalidParameterException();
		desc = subString(desc, 512);
		synchronized(this) {
			// When apiPre returns false, the call fails with NoAuthorityException before anything
			// is sent.
			if(apiPre(this, GoldenMsgID.MSG_ADD_AUTHORIZATION, getLogin())==false)
				throw new NoAuthorityException();
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			// A converted address of -1 or a mask of 0 is rejected after the privilege check but
			// before any packet is built.
			if(addrVal == -1 || (maskVal == 0)) throw new InvalidParameterException();
			List<GoldenField> fields = msgAddAuthFields(addrVal, maskVal, priv, desc);
			sendPacket(fields);
			// The response template is created empty and filled by receivePacket, with CRC
			// comparison turned on.
			List<GoldenField> rFields = msgAddAuthRespFields(0);
			receivePacket(rFields, true);
			
			// A non-OK code is raised as a plain Exception carrying that error's message, so
			// callers cannot tell it apart from other failures by type.
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK) throw new Exception(ret.getErrmsg());
		}	
	}

	@Override
	public void addBlacklist(String addr, String mask, String desc)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(addr == null || mask == null || desc == null) throw new InvalidParameterException();
		desc = subString(desc, 512);
		synchronized(this) {
			if(apiPre(this, GoldenMsgID.MSG_ADD_BLACKLIST, getLogin())==false)
				throw new NoAuthorityException();
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			// Same address and mask rules as addAuthorization: -1 for the address or 0 for the
			// mask is refused.
			if(addrVal == -1 || (maskVal == 0)) throw new InvalidParameterException();
			List<GoldenField> fields = msgAddBlacklistFields(addrVal, maskVal, desc);
			sendPacket(fields);
			List<GoldenField> rFields = msgAddBlacklistRespFields(0);
			receivePacket(rFields, true);
			
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK) throw new Exception(ret.getErrmsg());
		}			
	}

	@Override
	public void addUser(String user, String pwd, GoldenPrivGroup priv)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Empty strings are rejected as well as nulls; the name is trimmed first so surrounding
		// spaces do not count toward the 19-character limit.
		if(user == null || user.equals("") || pwd == null || pwd.equals("")) throw new InvalidParameterException();
		user = user.trim();
		user = subString(user, 19);			
		synchronized(this){
			if(apiPre(this, GoldenMsgID.MSG_ADD_USER, getLogin())==false)
				throw new NoAuthorityException();
			// Only the CRC32 of the password goes into the request; the plain text is never added
			// to the fields.
			int crcPwd = Crc32Util.getCRC32(pwd);	
			List<GoldenField> fields = msgAddUserFields(user, crcPwd, priv);	
			sendPacket(fields);			
			List<GoldenField> rFields = msgAddUserRespFields(0);
			receivePacket(rFields,true);			
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK) throw new Exception(ret.getErrmsg());
		}		
	}
	@Override
	public String lockUser(String user, boolean lock) throws NoAuthorityException, Exception{
		// Returns an empty string on every successful path; failures surface only as exceptions.
		// The lock parameter hides the int field of the same name.
		if(user == null || user.equals("") ) throw new InvalidParameterException();
		 user = user.trim();
		 user = subString(user, 19);
		 synchronized(this){
			if(apiPre(this, GoldenMsgID.MSG_LOCK_USER, getLogin())==false)
				throw new NoAuthorityException();
			List<GoldenField> wfield = msgchangeUSerStata(user, lock);
			sendPacket(wfield);			
			List<GoldenField> rFields = msgchangeUSerStataRespFields(0);
			receivePacket(rFields,true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK) throw new Exception(ret.getErrmsg());
		}		 
		return "";
						 
	}
	
	/**
	 * With a null calc, placeholder fields are still added for all four names, so the segment
	 * always carries equation, trigger, timecopy and period. The placeholder type codes 2 and 3
	 * match short and int in decodeBaseType, as used by msgAddShort and msgAddInt.
	 */
	private List<GoldenField> calcSegmentFields(RtdbCalcPoint calc) throws UnsupportedEncodingException{	
		List<GoldenField> list = new ArrayList<GoldenField>();
		if(calc != null){
			msgAddString(list, calc.getEquation(), "len", "equation");
			msgAddShort(list, (short)calc.getTrigger().getNum(), "trigger");
			msgAddShort(list, (short)calc.getTimecopy().getNum(), "timecopy");
			msgAddInt(list, calc.getPeriod(), "period");
		}
		else{
			msgAddEmptyString(list, "len", "equation");
			msgAddEmptyPointer(list, 2, "trigger");
			msgAddEmptyPointer(list, 2, "timecopy");
			msgAddEmptyPointer(list, 3, "period");
		}
		return list;
	}
	
	/**
	 * With a null argument, only the two string placeholders are added; fieldType and fieldLength
	 * are left out entirely.
	 */
	private List<GoldenField> namedDataTypeSegmentFields(NamedDataTypeField namedDataTypeField) throws UnsupportedEncodingException{	
		List<GoldenField> list = new ArrayList<GoldenField>();
		if(namedDataTypeField != null){
			msgAddString(list, namedDataTypeField.getFieldName(), "len1", "fieldName");
			msgAddInt(list, namedDataTypeField.getType().getNum(), "fieldType");
			msgAddInt(list, namedDataTypeField.getLength(), "fieldLength");
			msgAddString(list, namedDataTypeField.getDesc(), "len2", "fieldDesc");
		}
		else{
			msgAddEmptyString(list, "len1", "fieldName");
			msgAddEmptyString(list, "len2", "fieldDesc");
		}
		return list;
	}
	
	@Override
	public void cancelSubscribe() throws InterruptedException {
		// The field is nulled and the callback dropped before join, and join then blocks until the
		// subscription thread finishes.
		if (this.thread != null) {
			Thread tempThread = this.thread;
			this.thread = null;
			this.callbackArgs = null;
			tempThread.join();
		}		
	}
	
	@SuppressWarnings("unused")
	@Override
	public void changeMyPassword(String oldPwd, String newPwd)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Both passwords are hashed with CRC32 before sending, and empty strings are allowed here.
		if(oldPwd == null || newPwd ==null) throw new InvalidParameterException();
		synchronized(this) {			
			if(apiPre(this, GoldenMsgID.MSG_CHANGE_MY_PASSWORD, getLogin())==false)
				throw new NoAuthorityException();
			int oPwd = Crc32Util.getCRC32(oldPwd);
			int nPwd = Crc32Util.getCRC32(newPwd);
			List<GoldenField> fields = msgChangeMyPwdFields(oPwd, nPwd);
			sendPacket(fields);
			List<GoldenField> rFields = msgChangeMyPwdRespFields(0);
			receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK) throw new Exception(ret.getErrmsg());
		}
	}
	@Override
	public void changePassword(String user, String password)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if (user == null || password == null)
			throw new InvalidParameterException();
		// Truncates to the first 19 characters when the ASCII encoding is longer. Characters that
		// cannot be encoded become '?' in that conversion. Example: a 25-character name keeps
		// characters 0 to 18.
		if (user.getBytes("ASCII").length > 19) {
			user = new String(user.getBytes("ASCII"), 0, 19);
		}
		synchronized (this) {
			if (apiPre(this, GoldenMsgID.MSG_CHANGE_PASSWORD, getLogin()) == false)
				throw new NoAuthorityException();
			int pwd = Crc32Util.getCRC32(password);
			user = encodeString(user, user.length() - 1);
			List<GoldenField> fields = msgChangePwdFields(user, pwd);
			sendPacket(fields);
			List<GoldenField> rFields = msgChangePwdRespFields(0);
			receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	public void changePriv(String user, GoldenPrivGroup priv)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(user == null) throw new InvalidParameterException();
		// Unlike addUser, the name is not trimmed before being cut to 19.
		user = subString(user, 19);
		synchronized(this) {
			if(apiPre(this, GoldenMsgID.MSG_CHANGE_PRIV, getLogin())==false)
				throw new NoAuthorityException();
			user = encodeString(user, user.length());
			List<GoldenField> fields = msgChangePrivFields(user, priv);
			sendPacket(fields);
			List<GoldenField> rFields = msgChangePrivRespFields(0);
			receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if(ret != GoldenError.GoE_OK) throw new Exception(ret.getErrmsg());
		}
	}
	
	@Override
	public void close() throws InterruptedException{	
		// The subscription thread is stopped before the socket is closed; an IOException on close
		// is only printed and does not stop the cleanup.
		cancelSubscribe();
		try{
			if (socket != null)
				socket.close();
		}catch (IOException e) {
			System.err.print("关闭数据库发生错误...");
		}
		// Nulling socket and streams makes connect's early-return check fail, so the next connect
		// builds a fresh connection.
		socket = null;
		dis = null;
		dos = null;
		isLogined = false;
	}
	

	@SuppressWarnings("unused")
	@Override
	public void closePath() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		synchronized(this) {			
			if(apiPre(this, GoldenMsgID.MSG_CLOSE_PATH, getLogin())==false)
				throw new NoAuthorityException();
			List<GoldenField> fields = msgClosePathFields();
			sendPacket(fields);
			List<GoldenField> rFields = msgClosePathRespFields(0);
			receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			// Unlike the other calls, the message here comes from the error's toString rather than
			// getErrmsg.
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
		}
		
	}
	
	
	@Override
	public void connect() throws Exception{		
		// Already connected: all three of socket, input and output stream are present, so nothing
		// is done.
		if (this.socket != null && this.dos !=null && this.dis != null) return;
		String ip = this.socketAddr.getHostName();
		int port = this.socketAddr.getPort();
		// An empty host or port 0 is rejected before the pool is consulted.
		if (ip.isEmpty()|| socketAddr.getPort() == 0) throw new InvalidParameterException();			
		// The cast assumes ConnectionManager returns a ConnectionProviderImpl; any other provider
		// type would raise ClassCastException here.
		ConnectionProviderImpl provider = (ConnectionProviderImpl) ConnectionManager.getConnectionProvider(ip, port);
		this.connectionProveder = provider;
		Socket socket = provider.getConnection();
		// In NOCONNECTION mode, connValue becomes the read timeout in milliseconds; per
		// Socket.setSoTimeout, 0 means wait indefinitely.
		if(this.isReconn == IsReConnection.NOCONNECTION){
			socket.setSoTimeout(connValue);
		}
		setSocket(socket);
		// If the pooled socket is already closed, a new socket connects directly to the same host
		// and port, bypassing the provider.
		if(this.socket.isClosed()){
			this.socket = new Socket();
			SocketAddress myAddress = new InetSocketAddress(ip, port);
			this.socket.connect(myAddress);
		}
		this.dos = new DataOutputStream(this.socket.getOutputStream()); 
		this.dis = new DataInputStream(this.socket.getInputStream());
		// The connect packet can only be sent after both streams exist.
		sendConnectPacket();
		System.out.println("已连接!");
	}


	@Override
	public void reConnect() throws Exception {
		// Does nothing unless RECONNECTION was chosen with a positive value. Otherwise it performs
		// a full close, which also cancels any subscription, followed by connect.
		if(this.isReconn == IsReConnection.RECONNECTION && this.connValue > 0 ){
			close();
			connect();
		}		
	}
	
	@Override
	public void setOption(IsReConnection conn, int value) {
		// Any constant other than these two leaves the previous settings untouched; a null
		// argument throws NullPointerException from the switch.
		switch(conn){
		case NOCONNECTION:
			this.isReconn = IsReConnection.NOCONNECTION;
			this.connValue = value;
			break;
		case RECONNECTION:
			this.isReconn = IsReConnection.RECONNECTION;
			this.connValue = value;
			break;
		default:
			break;
		}
		
	}

	
	
	
	@SuppressWarnings("unused")
	@Override
	public GoldenPrivGroup GetPriv() throws NoAuthorityException, Exception {
		synchronized(this){
			if(apiPre(this, GoldenMsgID.MSG_GET_PRIV, getLogin())==false)
				throw new NoAuthorityException();	
			// The privilege comes from the locally held Login; no request is sent to the server in
			// this method.
			return GoldenPrivGroup.parse(login.getPriv());					
		}						
	}
	
	@Override
	public void copyFields(List<GoldenField> dstFields,List<GoldenField> srcFields, boolean onlyHeader){
		GoldenField field = null;
		for(int i = 0; i < srcFields.size(); i++){
			field = srcFields.get(i);
			dstFields.set(i, field);
			if(onlyHeader && i == GoldenGlobalEnum.FIELD_HCRC.getNum())
				break;
		}			
	}
	
	private void decodeBaseType(MemoryStream stream,GoldenField field) throws UnsupportedEncodingException, DecodePacketErrorException{
		// Type codes 0 to 6 read char, byte, short, int, long, float and double; integral kinds go
		// to ivalue, floating kinds to fvalue, and any other code throws.
		switch(field.getType()){		//基类型
		case 0:
			field.setIvalue(stream.readChar());
			break;
		case 1:
			field.setIvalue(stream.readByte());
			break;
		case 2:
			field.setIvalue(stream.readShort());
			break;
		case 3:
			field.setIvalue(stream.readInt());
			break;
		case 4:
			field.setIvalue(stream.readLong());
			break;
		case 5:
			field.setFvalue(stream.readFloat());
			break;
		case 6:
			field.setFvalue(stream.readDouble());
			break;
		default:
			throw new DecodePacketErrorException();
		}		
	}
	
	/**
	 * Array variant that reports an unknown type as an error code instead of throwing. Type 0
	 * replaces the data with a new string; the other types read into the array already held in
	 * data.
	 */
	private GoldenError decodeBaseTypeArray(MemoryStream input,GoldenField field,int count) throws UnsupportedEncodingException, DecodePacketErrorException{
		switch(field.getType()){
		case 0:
			field.setData(input.readString(count));
			break;
		case 1:
			input.readBytes(field.getData(),count);
			break;
		case 2:
			input.readShortArray(field.getData(), count);
			break;
		case 3:
			input.readIntArray(field.getData(), count);
			break;
		case 4:
			input.readLongArray(field.getData(),count);
			break;
		case 5:			
			input.readFloatArray(field.getData(), count);
			break;
		case 6:
			input.readDoubleArray(field.getData(), count);
			break;
		default:
			return GoldenError.GoE_DECODE_PACKET_ERROR;		
		}	
		return GoldenError.GoE_OK;
	}
		
	/**
	 * Each counts[i] is the length of element i. data must already hold a preallocated array of
	 * the matching kind with at least counts.length slots; a different kind raises
	 * ClassCastException.
	 */
	private void decodeBaseTypeArrays(MemoryStream input,GoldenField field,int[] counts) throws UnsupportedEncodingException, DecodePacketErrorException{
		switch(field.getType()){		//基类型
		case 0:	
			String[] tempStrs =  (String[])field.getData();
			for(int i =0; i < counts.length; i++){
				tempStrs[i] = input.readString(counts[i]);	
			}
			break;
		case 1:
			byte[][] tempBuffer =  (byte[][])field.getData();
			for(int i =0; i < counts.length; i++){
				tempBuffer[i] = input.readBytes(counts[i]);	
			}
			break;
		case 2:
			short[][] buffer = (short[][])field.getData();
			for(int i = 0; i < counts.length; i++){
				buffer[i] = input.readShortArray(counts[i]);
			}
			break;
		case 3:
			int[][] intBuffer = (int[][])field.getData();
			for(int i = 0; i < counts.length; i++){
				intBuffer[i] = input.readIntArray(counts[i]);				
			}
			break;
		case 4:
			long[][] longBuffer = (long[][])field.getData();
			for(int i = 0; i < counts.length; i++){
				longBuffer[i] = input.readLongArray(counts[i]);
			}
			break;
		case 5:
			float[][] floatBuffer = (float[][])field.getData();
			for(int i = 0; i < counts.length; i++){
				floatBuffer[i] = input.readFloatArray(counts[i]);
			}
			break;
		case 6:
			double[][] doubleBuffer = (double[][])field.getData();
			for(int i = 0; i < counts.length; i++){
				doubleBuffer[i] = input.readDoubleArray(counts[i]);
			}
			break;
		default:
			throw new DecodePacketErrorException();		}
	}
	
	
	
	
	private void decodePacketBody(byte[] buffer, int length,
			List<GoldenField> fields, boolean compareCrc) throws IOException,
			InvalidMarkException,DecodePacketErrorException, CrcErrorException,
			ParseException {
		int crc = 0;
		// The CRC covers every byte but the last four, and those four are read as the expected
		// value; buffer.length is used, not length. Example: with a 100-byte buffer, bytes 0–95
		// are hashed and compared against bytes 96–99.
		crc = (int) Crc32Util.getCRC32(buffer, 0, buffer.length - 4, 0);
		int dest_crc = BytesConvertUtil.bytesToInt(buffer, buffer.length - 4);
		if (compareCrc && crc != dest_crc)
			throw new CrcErrorException();
		// The whole raw buffer is kept in the FIELD_NEXT field for later decoding, and the body is
		// not parsed here.
		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
		p.setData(buffer);
	}	
	
	private void decodePacketHeader(byte[] buffer, int length,List<GoldenField> commonFields,boolean compareCrc) throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException{
		long crc = 0;
		int baseAddr = 0; //index
		int bufferIndex = 0;
		MemoryStream stream = new MemoryStream(buffer);
		for(int n = 0; n < commonFields.size(); n++){
			GoldenField p = commonFields.get(n);			
			// The header CRC is computed at the stream position reached before the CRC field
			// itself is read, so it covers only the header fields that precede it.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {				
				bufferIndex = stream.getBufferIndex();
			    crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex,0);
			}			
			// Fields that already hold data are skipped and consume no bytes from the stream.
			if(p.getData() == null){
				decodeBaseType(stream, p);
			}
			if(n == (GoldenGlobalEnum.FIELD_HMARK.getNum())){
				// The mark must equal one of the two accepted bit patterns; anything else is
				// reported as an invalid header.
				if(p.getIvalue() != 0xAAAAAAAA && p.getIvalue() != 0x55555555){
					throw new InvalidHeaderException();
				}					
			}
			else if(n == (GoldenGlobalEnum.FIELD_HCRC.getNum())){
				if(compareCrc && crc != p.getIvalue()){
					throw new CrcErrorException();
				}					
				// Decoding stops at the CRC field, so any fields listed after it stay untouched.
				return;
			}
		}
		
	}

}
