/*
 * Implements the client side of the server API over one TCP socket. Each public request follows
 * the same path: validate the arguments, take this object's monitor, ask apiPre for permission,
 * build a request field list from the shared protocol object protol, send it with sendPacket,
 * decode the reply with receivePacket, then check the result code. A packet is a flat GoldenField
 * list: entries up to FIELD_HCRC form the header and the rest form the body, and getFieldsSize,
 * encodePacketToStream and the decode methods walk these lists by type code and count. The static
 * version string, set from the jar name, picks the protocol builder and decides whether a reply
 * body is decoded field by field or handed whole to a protobuf builder. In ordinary requests, a
 * failed write or an empty header read triggers reConnect and a resend of the saved request, while
 * subscriptions run receive loops on a separate thread that cancelSubscribe stops.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.msg.ServerProtocol21;
import com.lorrilio.api.msg.ServerProtocol30;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramServer;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.google.protobuf.ByteString;
import com.fenmevex.api.callbackInter.NamedTypeCallbackProc;
import com.fenmevex.api.callbackInter.RBNamedTypeCreate;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.callbackInter.SnapsCallbackProc;
import com.fenmevex.api.callbackInter.SnapsCallbackProcEx;
import com.fenmevex.api.callbackInter.TagsCallbackProc;
import com.fenmevex.api.callbackInter.TagsCallbackProcEx;
import com.fenmevex.api.enums.GoldenDbParamIndex;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.enums.RtdbTagChangeReason;
import com.fenmevex.api.exception.CrcErrorException;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidHeaderException;
import com.fenmevex.api.exception.InvalidMarkException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.inter.msg.ServerMessage;
import com.fenmevex.api.model.CallbackProcArgs;
import com.fenmevex.api.model.FieldSize;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenHostConnectInfo;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.api.model.SocketAddr;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.CodeUtils;
import com.fenmevex.api.util.Crc32Util;
import com.fenmevex.api.util.DateUtil;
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
import java.util.Date;
import java.util.List;

/**
 * 实现IServer接口,接口方法的实现
 */

public class GoldenServerImpl extends Golden implements IServer {
	private SocketAddr socketAddr;
	/**
	 * Set by connect and cleared by close; connect treats a non-null socket with both streams
	 * present as already connected and returns at once.
	 */
	private Socket socket;
	private DataInputStream dis;
	private DataOutputStream dos;
	/**
	 * Guards login: set only after a login packet succeeds and reset by close, so a reConnect
	 * always sends the login again.
	 */
	private boolean isLogined = false;
	private Login login;
	/**
	 * Message id of the running subscription loop; each callback loop sets it through setMethod
	 * before it starts reading.
	 */
	private GoldenMsgID method;
	/**
	 * Set by subscribeSnaps and subscribeSnapsEx and cleared by cancelSubscribe; the tag and
	 * named-type subscriptions build local argument objects instead and leave this field as it
	 * was.
	 */
	private CallbackProcArgs callbackArgs;
	/**
	 * Subscription worker. The callback loops keep running while getThread() returns non-null, so
	 * clearing this field is how cancelSubscribe tells a loop to stop.
	 */
	private Thread thread;
	/**
	 * Static, so the most recently constructed instance decides the protocol builder that every
	 * instance in the process uses.
	 */
	private static ServerMessage protol;
	/**
	 * Static protocol major version. It is "3" unless the jar name carries another valid version,
	 * and every version branch in this class compares against this value.
	 */
	private static String version = "3";
	//用来标识服务器的状态,线程安全问题
	int lock = 0;

	//标识连接时间
	int connValue=0;
	//标识使用什么策略
	IsReConnection isReconn;
	//重新连接的次数
	int reSendCount = 0;
	//存放发送流数据
	MemoryStream sendStream = new MemoryStream();
	//形成流数据在接收阶段发生错误，重新发送请求
	int reReceiveCount = 0;
	//存放要接收的字段
	List<GoldenField> receiveFieldList = null;

	/**
	 * Stores the address and login, then derives the protocol version from the name of the jar
	 * this class was loaded from. When the class is not loaded from a jar, version keeps its
	 * current value, which picks ServerProtocol30 when that value is "3".
	 */
	public GoldenServerImpl(SocketAddr socketAddr, Login login) {
		this.socketAddr = socketAddr;
		this.login = login;
		//判断是否是jar的启动方式
		String file = GoldenServerImpl.class.getProtectionDomain().getCodeSource().getLocation().getFile();
		// For a path ending in "-<major>.<minor>.<patch>.jar", the text between the last '-' and
		// the last '.' is "<major>.<minor>.<patch>", which is what the regex below checks.
		if (file.contains(".jar")) {
			//从路径中截取版本号
			int idx1 = file.lastIndexOf("-")+1;
			int idx2 = file.lastIndexOf(".");
			String value = file.substring(idx1, idx2);
			// Accepts a single nonzero digit, a dot, one to nine digits, a dot, then at least one
			// more digit. Any other text, such as a jar name with no version suffix, is replaced
			// by ";".
			String rgx = "^[1-9][.]\\d{1,9}[.]\\d{1,10000}$";
			if(!value.matches(rgx)) {
				value = ";";
			}
			// getApiVersion returns this property, so it reads ";" when the jar name did not match
			// the pattern.
			System.setProperty("java.golden.sdk.version", value);
			// ";" contains no dot, so an unmatched name leaves version unchanged. A match keeps
			// only the text before the first dot, which is the single major digit.
			if (value.indexOf(".") > 0) {
				version = value.substring(0, value.indexOf("."));
			}
		}
		// Only "3" selects ServerProtocol30; every other major version falls back to
		// ServerProtocol21.
		if(version.equals("3")) {
			protol = ServerProtocol30.getInstance();
		}else {
			protol = ServerProtocol21.getInstance();
		}
	}

	@Override
	public void addAuthorization(String addr, String mask, GoldenPrivGroup priv,String desc)
			   throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception
	{
		// All four arguments are required. desc is then passed through subString with a limit of
		// 512 before it is encoded.
		if (addr == null || mask == null || priv == null || desc == null) {
			throw new InvalidParameterException();
		}
		// 长度控制
		desc=subString(desc,512);
		// The monitor spans both the send and the receive, so another thread cannot write its own
		// packet to the shared streams, or read this reply, between request and answer.
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_ADD_AUTHORIZATION, this.getLogin()))
				throw new NoAuthorityException();

			// Addresses and masks travel as int values. An address value of -1 or a mask value of
			// 0 from IPUtil.ipToInt is rejected before anything is sent.
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if(addrVal == -1 || maskVal == 0)
				throw new InvalidParameterException();

			List<GoldenField> fields = protol.msgAddAuthFields(addrVal,maskVal,priv,desc);
			sendPacket(fields, false);

			// The reply list starts with a zero result code and receivePacket fills it in; getRet
			// then reads the server's code from it, and any code other than GoE_OK becomes an
			// Exception carrying its message.
			List<GoldenField> rFields = protol.msgAddAuthRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
	}

	/**
	 * Same request shape as addAuthorization without a privilege: validate, limit desc to 512
	 * through subString, check permission, encode address and mask as ints, send, read the reply,
	 * and throw on a non-OK code.
	 */
	@Override
	public void addBlacklist(String addr, String mask, String desc) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (addr == null || mask == null || desc == null) {
		    throw new InvalidParameterException();
        }
		// 长度控制
		desc=subString(desc,512);
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_ADD_BLACKLIST, this.getLogin()))
			{
                throw new NoAuthorityException();
            }

			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if(addrVal == -1 || maskVal == 0) {
                throw new InvalidParameterException();
            }

			List<GoldenField> fields = protol.msgAddBlacklistFields(addrVal,maskVal,desc);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgAddBlacklistRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
		}
	}

	/**
	 * The user name is limited through subString(…, 19). The password is never sent as text:
	 * Crc32Util.getCRC32 turns it into an int checksum, and that checksum goes into the request.
	 */
	@Override
	public void addUser(String user, String pwd, GoldenPrivGroup priv)
			   throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception
	{
		if(user == null || pwd == null) {
		    throw new InvalidParameterException();
        }
		user=subString(user,19);
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_ADD_USER, this.getLogin()))
            {
                throw new NoAuthorityException();
            }

			// Only the CRC32 value travels. changeMyPassword and changePassword hash with the same
			// call, so all three requests carry checksums the server can compare.
			int crcPwd = Crc32Util.getCRC32(pwd);
			List<GoldenField> fields = protol.msgAddUserFields(user,crcPwd,priv);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgAddUserRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
			{
                throw new Exception(ret.getErrmsg());
            }
		}
	}

	/**
	 * Stops the subscription thread. It interrupts the thread, then clears thread and callbackArgs
	 * so the callback loops see getThread() == null, then joins the saved reference, so the call
	 * returns only after the worker has ended. Does nothing when no subscription thread is set.
	 */
	@Override
	public void cancelSubscribe() throws InterruptedException {
	    if(thread != null){
            // A local copy is needed because the field is set to null before join is called.
            Thread tempThread = thread;
            thread.interrupt();
            thread = null;
            callbackArgs = null;
            tempThread.join();
        }
	}

	/**
	 * Both the old and the new password are reduced to CRC32 ints; the server decides whether the
	 * old checksum matches.
	 */
	@Override
	public void changeMyPassword(String oldPwd, String newPwd)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if(oldPwd == null || newPwd == null){
		    throw new InvalidParameterException();
		}
		synchronized (this) {
			  if(!this.apiPre(this, GoldenMsgID.MSG_CHANGE_MY_PASSWORD, this.getLogin())){
			    throw new NoAuthorityException();
			  }

			  int oPwd = Crc32Util.getCRC32(oldPwd);
			  int nPwd = Crc32Util.getCRC32(newPwd);

			  List<GoldenField> fields = protol.msgChangeMyPwdFields(oPwd, nPwd);
			  sendPacket(fields, false);

			  List<GoldenField> rFields = protol.msgChangeMyPwdRespFields(0);
			  receivePacket(rFields, true);

			  GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK){
			    throw new Exception(ret.getErrmsg());
			  }
			}
    }

	@Override
	public void changePassword(String user, String password)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		    if(user == null ||password == null) {
                throw new InvalidParameterException();
            }
            // Truncation here counts ASCII bytes. A 25-character name is rebuilt from its first 19
            // bytes, and characters outside ASCII have already become '?' in the ASCII encoding
            // before the cut.
            if(user.getBytes("ASCII").length>19){
                user = new String(user.getBytes("ASCII"),0,19);
            }
			synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_CHANGE_PASSWORD, this.getLogin())){
                throw new NoAuthorityException();
            }

			int pwd = Crc32Util.getCRC32(password);

			List<GoldenField> fields = protol.msgChangePwdFields(user, pwd);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgChangePwdRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK){
			    throw new Exception(ret.getErrmsg());
            }
		}
	}

	@Override
	public void changePriv(String user, GoldenPrivGroup priv)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
	    // Only user is checked for null; priv goes to the protocol builder as given.
	    if(user == null){
	        throw new InvalidParameterException();
        }
        user=subString(user,19);
		synchronized (this){
			if(!this.apiPre(this, GoldenMsgID.MSG_CHANGE_PRIV, this.getLogin())){
                throw new NoAuthorityException();
            }

			List<GoldenField> fields = protol.msgChangePrivFields(user, priv);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgChangePrivRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK){
			    throw new Exception(ret.getErrmsg());
            }
		}
	}
	/**
	 * Tears down in a fixed order. It first stops the subscription so its loop no longer reads the
	 * socket, then closes the socket (printing a message on failure), then nulls the socket and
	 * streams and clears isLogined, so connect and login start from scratch.
	 */
	@Override
	public void close() throws InterruptedException {
	    cancelSubscribe();
	    try{
	        if(socket != null){
                socket.close();
            }
        }catch (Exception localException){
	        System.out.print("关闭数据库发生错误...");
        }
        this.socket = null;
        this.dis = null;
        this.dos = null;
        this.isLogined = false;
	}
	/**
	 * Unlike most requests, a failure here throws with the error's toString rather than getErrmsg.
	 */
	@Override
	public void closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_CLOSE_PATH, this.getLogin()))
				throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgClosePathFields();
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgClosePathRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
		}
	}
	/**
	 * Returns at once while a socket and both streams exist, so repeated calls open only one
	 * connection.
	 */
	@Override
	public void connect() throws Exception {
		if (socket != null && dos != null && dis != null) {
		    return;
        }

		String ip = socketAddr.getHostName();
		int port = socketAddr.getPort();

		// An empty host name or port 0 is rejected before any socket is opened.
		if (ip.isEmpty() || port == 0){
		    throw new InvalidParameterException();
        }

		System.out.flush();
		// The Socket constructor both resolves the host and connects, so at this point the
		// connection is open or an exception has already left the method.
		Socket curSocket=new Socket(ip, port);

		// 重新连接策略一:不连接,就设置一个超时时间
		if (isReconn == IsReConnection.NOCONNECTION) {
			// A read timeout is set only in NOCONNECTION mode. connValue is in milliseconds for
			// Socket.setSoTimeout, and 0 means reads block without limit.
			curSocket.setSoTimeout(connValue);
		}

		//套接字已关闭时重新连接
		if (curSocket.isClosed()) {
			 SocketAddress myAddress = new InetSocketAddress(ip, port);
			 curSocket.connect(myAddress);
		}

		DataOutputStream curDos=new DataOutputStream(curSocket.getOutputStream());
		DataInputStream curDis=new DataInputStream(curSocket.getInputStream());

		 // The fields are assigned only after both streams exist, so a failure above leaves the
		 // previous connection state untouched.
		 this.socket = curSocket;
		 this.dos = curDos;
		 this.dis = curDis;

		 // The connect handshake writes to dos and reads from dis, so it must run after the fields
		 // are set.
		 sendConnectPacket();

		 System.out.println("已连接!");
	}

	/**
	 * close clears isLogined, so login() sends a fresh login packet after the new connection's
	 * handshake instead of returning early.
	 */
	@Override
	public void reConnect() throws Exception{
		this.close();
		this.connect();
		this.login();
	}

	/**
	 * Both modes store value in connValue. Only connect reads it, and only in NOCONNECTION mode,
	 * where it becomes the socket read timeout.
	 */
	@Override
	public void setOption(IsReConnection conn, int value) throws Exception{
		switch (conn) {
		case RECONNECTION:// 重新连接
			this.isReconn = IsReConnection.RECONNECTION;
			this.connValue = value;// 设置尝试重新连接的时间
			break;
		case NOCONNECTION:// 不重新连接
			this.isReconn = IsReConnection.NOCONNECTION;
			this.connValue = value;// 不重新连接就直接设置超时时间
		}
	}

	/**
	 * Sets the mode without touching connValue, so a timeout set earlier through setOption stays
	 * in force.
	 */
	@Override
	public void setReconnection(boolean _isReconnection) {
		this.isReconn = IsReConnection.NOCONNECTION;
		if (_isReconnection) {
			this.isReconn = IsReConnection.RECONNECTION;
		}
	}

	/**
	 * No request is sent. The privilege comes from the value that the login reply stored on login,
	 * so it reflects the state at login time.
	 */
	@Override
	public GoldenPrivGroup getPriv() throws NoAuthorityException, Exception {
		synchronized (this){
			if(!this.apiPre(this, GoldenMsgID.MSG_GET_PRIV, this.getLogin())){
                throw new NoAuthorityException();
            }
			return GoldenPrivGroup.parse(this.login.getPriv());
		}
	}
	/**
	 * Places the source field objects at the same positions in dstFields, so both lists share
	 * those objects afterwards. With onlyHeader the loop stops after index FIELD_HCRC, copying
	 * just the header. dstFields must already have at least as many entries as the copied range.
	 */
	@Override
	public void copyFields(List<GoldenField> dstFields, List<GoldenField> srcFields, boolean onlyHeader) {
		GoldenField field = null;
		for(int i = 0; i < srcFields.size(); i++) {
			field = srcFields.get(i);
			dstFields.set(i, field);
			//当前数据帧是否只拷贝数据帧头
			if (onlyHeader && i == GoldenGlobalEnum.FIELD_HCRC.getNum()){
                break;
            }
		}
	}
	/**
	 * Reads one scalar by type code: 0 char, 1 byte, 2 short, 3 int and 4 long go into ivalue; 5
	 * float and 6 double go into fvalue; any other code is a decode error.
	 */
	private void decodeBaseType(MemoryStream stream, GoldenField field) throws UnsupportedEncodingException, DecodePacketErrorException {
		switch(field.getType()) {
			case  0:field.setIvalue(stream.readChar());break;
			case  1:field.setIvalue(stream.readByte());break;
			case  2:field.setIvalue(stream.readShort());break;
			case  3:field.setIvalue(stream.readInt());break;
			case  4:field.setIvalue(stream.readLong());break;
			case  5:field.setFvalue(stream.readFloat());break;
			case  6:field.setFvalue(stream.readDouble());break;
			default:throw new DecodePacketErrorException();
		}

	}
	/**
	 * Reads count elements of a primitive type into the field's data. A string replaces the data,
	 * while the other types fill the existing array. Types outside 0–6 return
	 * GoE_DECODE_PACKET_ERROR instead of throwing, so the body decoder can fall back to segment
	 * decoding for those codes.
	 */
	private GoldenError decodeBaseTypeArray(MemoryStream input, GoldenField field, int count) throws UnsupportedEncodingException, DecodePacketErrorException {

        switch (field.getType()) {
            case 0:
                field.setData(input.readString(count));
                break;
            case 1:
                input.readBytes(field.getData(), count);
                break;
            case 2:
                input.readShortArray(field.getData(), count);
                break;
            case 3:
                input.readIntArray(field.getData(), count);
                break;
            case 4:
                input.readLongArray(field.getData(), count);
                break;
            case 5:
                input.readFloatArray(field.getData(),count);
                break;
            case 6:
                input.readDoubleArray(field.getData(),count);
                break;
            default:
                return GoldenError.GoE_DECODE_PACKET_ERROR;
        }
        return GoldenError.GoE_OK;
    }

	/**
	 * Used for count code -3. counts holds one length per sub-array, and each slot of the field's
	 * outer array is replaced by a freshly read array of that length. For counts {3, 5} on an int
	 * field, an int array of 3 elements and then one of 5 are read in order. The outer array needs
	 * at least counts.length slots.
	 */
	private void decodeBaseTypeArrays(MemoryStream input, GoldenField field, int[] counts) throws UnsupportedEncodingException, DecodePacketErrorException {
		switch(field.getType()) {
			case  0:
			{
				String[] tempStrs = ((String[])field.getData());
				for(int i = 0; i < counts.length; i++) {
					tempStrs[i] = input.readString(counts[i]);
				}

			}	break;
			case  1: {
				byte[][] tempBuffer = ((byte[][])field.getData());

				for(int i = 0; i < counts.length; i++) {
					tempBuffer[i] = input.readBytes(counts[i]);
				}
			}	break;
			case  2:
			{
				short[][] buffer = ((short[][])field.getData());
				for(int i = 0; i < counts.length; i++) {
					buffer[i] = input.readShortArray(counts[i]);
				}
			}
			break;
			case  3:
			{
				int[][] intBuffer = ((int[][])field.getData());

				for(int i = 0; i < counts.length; i++) {
					intBuffer[i] = input.readIntArray(counts[i]);
				}
			}
			break;
			case  4:
			{
				long[][] longBuffer = ((long[][])field.getData());
				for(int i = 0; i < counts.length; i++) {
					longBuffer[i] = input.readLongArray(counts[i]);
				}
			}
			break;
			case  5:
			{
				float[][] floatBuffer = ((float[][])field.getData());
				for(int i = 0; i < counts.length; i++) {
					floatBuffer[i] = input.readFloatArray(counts[i]);
				}
			}
			break;
			case  6:
			{
				double[][] doubleBuffer = ((double[][])field.getData());
				for(int i = 0; i < counts.length; i++) {
					doubleBuffer[i] = input.readDoubleArray(counts[i]);
				}
			}
			break;
			default:throw new DecodePacketErrorException();
		}
	}

	/**
	 * Decodes a version-2 body into fields, starting at FIELD_BMARK. Each field is one of three
	 * kinds: a scalar, a fixed-count array (count times the dimension from FIELD_DIM), or an array
	 * whose length comes from the previous field. The last field is the body CRC; when compareCrc
	 * is set it is compared with a CRC32 over everything read before it.
	 */
	private void decodePacketBody(byte[] buffer, int length, List<GoldenField> fields, boolean compareCrc) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException {
		long crc = 0;                            //存储当前CRC值
		int baseAddr = 0;                        //记录开始偏移量
		int bufferIndex = 0;

		//创建对内存流的操作
		MemoryStream stream = new MemoryStream(buffer);

		GoldenField p = null;
		//判断DIM字段是否>=0,>=0就赋值给dimension
		int dimension = 0;
		long fieldDim = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum()).getIvalue();
		// A negative FIELD_DIM leaves dimension at 0, which makes every fixed-count array in this
		// body empty.
		if (fieldDim >= 0) {
            dimension = (int)fieldDim;
        }

		//遍历fields中数据(fields是数据帧)
		for(int n = GoldenGlobalEnum.FIELD_BMARK.getNum();n<fields.size();n++) {

			p = fields.get(n);

			// The CRC is taken before the last field is read, so it covers exactly the bytes that
			// precede the trailing checksum.
			if(n==fields.size()-1) {
				bufferIndex = stream.getBufferIndex();
				crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex, 0);
			}

			if(p.getData() == null){
			    decodeBaseType(stream, p);
            } else{
				int count = 0;
				if(p.getCount() > 0) {
					// Fixed counts scale by dimension: a field count of 4 with FIELD_DIM 3 reads
					// 12 elements.
					count = dimension * p.getCount();
					if(p.getData() != null && count > 0) {
						GoldenError ret = decodeBaseTypeArray(stream, p, count);
						// A non-OK result means a type code outside 0–6. Those fields are decoded
						// as length-prefixed point segments, unless the data equals -1431655766.
						if(ret != GoldenError.GoE_OK) {
							if(!p.getData().equals(-1431655766)) {
								decodeSegment(stream, p.getType(), p.getData(),
										count, p.getIvalue() == -4);
							}
						}
					}
				}else {
					// A negative count takes its length from the previous field, which must be a
					// short or int field; any other type is a decode error.
					GoldenField prev = fields.get(n - 1);
					if(prev.getType() != 2
							  && prev.getType() != 3)
						throw new DecodePacketErrorException();
					switch(p.getCount())
					{
						// Code -1: the previous field is a scalar whose value is the element
						// count. For example, a previous int of 10 makes this field read 10
						// elements.
						case -1:
						{
							if(prev.getData() == null)
							{
								count = (int)prev.getIvalue();
								if (!p.getData().equals(-1431655766) && count > 0)
									decodeBaseTypeArray(stream, p, count);
							}
							else
								throw new DecodePacketErrorException();
						}
						break;

						// Code -2: the previous field is a short or int array of lengths. The sum
						// of its count × dimension entries, multiplied by dimension, is read as
						// one flat array; lengths {3, 5} with dimension 1 give 8 elements.
						case -2:
							if (prev.getData() == null || prev.getData().equals(-1431655766))
								throw new DecodePacketErrorException();
							int sum = 0, len = 0;
							for (int i = 0; i < prev.getCount() * dimension; i++) {
								if (prev.getType() == 2)
									len = ((short[]) prev.getData())[i];
								else
									len = ((int[]) prev.getData())[i];
								sum += len;
							}
							count = dimension * sum;
						 if(!p.getData().equals(-1431655766))
							decodeBaseTypeArray(stream, p, count);
						break;

						// Code -3: same lengths as -2, but each one is kept in ivec, so
						// decodeBaseTypeArrays reads a separate sub-array per length.
						case -3:
							if(prev.getData() == null || prev.getData().equals(-1431655766))
								throw new DecodePacketErrorException();
							int[] ivec = new int[prev.getCount() * dimension];
							sum = 0;
							len = 0;
							for(int i = 0; i < prev.getCount() * dimension; i++) {
								if (prev.getType()== 2) {
									len =  ((short []) prev.getData())[i];
								} else {
									len =  ((int []) prev.getData())[i];
								}

								ivec[i] = len;
								sum += len;
							}
							count = dimension * sum;
							if(!p.getData().equals(-1431655766))
								decodeBaseTypeArrays(stream, p, ivec);
						break;

						default:
                            throw new DecodePacketErrorException();
					}
				}
				// When the data equals -1431655766 nothing is stored. The bytes are skipped by
				// element size times count, and segment types skip each length-prefixed segment in
				// turn, so the read position stays aligned with the next field.
				if(p.getData().equals(-1431655766)){
					int size = 0;
					switch(p.getType())
					{
						case 0:
						case 1:  size = 1;break;

						case 2: size = 2;break;

						case 3:
						case 5:  size = 4;break;

						case 4:
						case 6: size = 8;break;
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12: {
							skipSegment(stream, count);
							size = 0;
						}
							break;

						default:  throw new DecodePacketErrorException();
					}

					// Segment types set size to 0 because skipSegment has already moved past their
					// bytes.
					if(count*size>0)
						stream.skip(count*size);
				}
			}

			// The body mark must equal one of its two accepted values; otherwise
			// InvalidMarkException stops decoding before the remaining fields are read.
			if(n==GoldenGlobalEnum.FIELD_BMARK.getNum()) {
				if(p.getIvalue()!=0xCCCCCCCC && p.getIvalue()!=0x33333333)
					throw new InvalidMarkException();
			}else if(n==fields.size()-1) {
				if(compareCrc && (crc !=p.getIvalue()))
					throw new CrcErrorException();
				return;
			}
		}
	}

	/**
	 * Decodes the scalar header fields in order and checks FIELD_HMARK against its two accepted
	 * values. At FIELD_HCRC it compares the received checksum with a CRC32 over all header bytes
	 * before it. Decoding stops at FIELD_HCRC, so any fields after it are left untouched.
	 */
	private void decodePacketHeader(byte[] buffer, int length, List<GoldenField> commonFields, boolean compareCrc) throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException {
		long crc = 0;                            //存储当前CRC值
		int baseAddr = 0;                        //记录开始偏移量
		int bufferIndex = 0;

		//创建对内存流的操作
		MemoryStream stream = new MemoryStream(buffer);

		for(int n = 0; n < commonFields.size(); n++) {
			GoldenField p = commonFields.get(n);

			if(n==GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				bufferIndex = stream.getBufferIndex();
				crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex, 0);
			}

			// Header fields that carry data are not read here; only scalar fields advance the
			// stream.
			if(p.getData() ==null) {
				decodeBaseType(stream, p);
			}

			if(n == GoldenGlobalEnum.FIELD_HMARK.getNum()) {
				if(p.getIvalue()!=0xAAAAAAAA && p.getIvalue()!=0x55555555)
					throw new InvalidHeaderException();
			}else if(n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				if(compareCrc && (crc!=p.getIvalue())) {
					throw new CrcErrorException();
				}
				return;
			}
		}

	}

	/**
	 * Decodes count length-prefixed segments of point types 7–11 into the caller's objects. With
	 * ptrArray (the field's ivalue is -4), segment i goes into slot i of a point array; otherwise
	 * every segment is decoded into the same single object. When the data equals -1431655766, each
	 * segment is still read with a null target, so the stream advances while nothing is stored.
	 */
	private void decodeSegment(MemoryStream input, int type, Object data, int count, boolean ptrArray) throws UnsupportedEncodingException, DecodePacketErrorException, ParseException {
		List<GoldenField> fields ;
		switch (type) {
			case 11:
				for (int i = 0; i < count; i++) {
					RtdbCalcPoint calc = null;
					if (data.equals(-1431655766) == false) {
						if (ptrArray) {
							calc = ((RtdbCalcPoint[])data)[i];
						}else {
							calc = (RtdbCalcPoint)data;
						}
					}
					// The protocol builds the segment's field list from the target, the segment is
					// read into those fields, then fieldsToCalcPoint copies them back; with a null
					// target only the reading happens.
					fields = protol.calcSegmentFields(calc);
					decodeSegment(input, fields);
					fieldsToCalcPoint(fields,calc);
				}
			break;
			case 10:
				for(int i = 0; i < count; i++) {
					RtdbScanPoint scan = null;
					if (data.equals(-1431655766) == false) {
						if (ptrArray) {
							scan = ((RtdbScanPoint[])data)[i];
						}else {
							scan = (RtdbScanPoint)data;
						}
					}
					fields = protol.scanSegmentFields(scan);
					decodeSegment(input,fields);
					fieldsToScanPoint(fields,scan);
				}
			break;
			case 9:
				for(int i = 0; i < count; i++) {
					RtdbBasePoint base = null;
					if (data.equals(-1431655766) == false) {
						if (ptrArray) {
							base = ((RtdbBasePoint[])data)[i];
						} else {
							base = (RtdbBasePoint)data;
						}
					}
					fields = baseGSegmentFields(base);
					decodeSegment(input, fields);
					fieldsToBaseSegmentG(fields,base);
				}
			break;
			case 7:
				for(int i = 0; i < count; i++) {
					RtdbBasePoint base = null;
					if (data.equals(-1431655766) == false) {
						if (ptrArray) {
							base = ((RtdbBasePoint[])data)[i];
						} else {
							base = (RtdbBasePoint)data;
						}
					}
					fields = baseISegmentFields(base);
					decodeSegment(input,fields);
					fieldsToBaseSegmentI(fields,base);
				}
			break;
			case 8:
				for(int i = 0; i < count; i++) {
					RtdbBasePoint base = null;
					if (data.equals(-1431655766) == false) {
						if (ptrArray) {
							base = ((RtdbBasePoint[])data)[i];
						} else {
							base = (RtdbBasePoint)data;
						}
					}
					fields = baseUSegmentFields(base);
					decodeSegment(input,fields);
					fieldsToBaseSegmentU(fields,base);
				}
			break;
			default:    throw new DecodePacketErrorException();
		}
	}
	/**
	 * Reads one segment: a short length prefix, where 0 means an empty segment with no fields,
	 * followed by the fields in order. A field with a negative type ends the segment early. Array
	 * fields need either a fixed count or count -1 tied to a preceding scalar short or int field.
	 */
	private void decodeSegment(MemoryStream input, List<GoldenField> segment) throws UnsupportedEncodingException, DecodePacketErrorException {
		GoldenField field;
		if(((int)input.readShort()) == 0) {
			return;
		}
		for(int i = 0; i < segment.size(); i++) {
			field = segment.get(i);
			if(field.getType() < 0) {
				return;
			}
			if(field.getData()==null) {
				decodeBaseType(input,field);
			}else {
				if(field.getData().equals(-1431655766)) {
					throw new DecodePacketErrorException();
				}
				if(field.getCount() >= 0) {
					int count = field.getCount();
					if(count > 0) {
						decodeBaseTypeArray(input,field,count);
					}
				}else {
					GoldenField prevField = segment.get(i-1);
					if(prevField.getType() != 2
							  && prevField.getType() != 3){
						throw new DecodePacketErrorException();
					}
					int count = 0;
					switch(field.getCount()) {
						case -1:
							if (prevField.getData()==null) {
								count = (int)prevField.getIvalue();
								if(count > 0) {
									decodeBaseTypeArray(input,field,count);
								}
							}else{
								throw new DecodePacketErrorException();
							}
							break;
						default: throw new DecodePacketErrorException();
					}
				}
			}
		}
	}

	/**
	 * Sends MSG_DISCONNECT without waiting for any reply, through the writer that does not retry,
	 * so a broken link throws instead of reconnecting. It then stops the subscription and closes
	 * the socket.
	 */
	@Override
	public void disconnect() throws NoAuthorityException, IOException, Exception {
	  synchronized (this){
	    if(!this.apiPre(this, GoldenMsgID.MSG_DISCONNECT, this.getLogin())){
	      throw new NoAuthorityException();
	    }
	    //创建公共字段
	    List<GoldenField> fields = msgCommonFields(GoldenMsgID.MSG_DISCONNECT,0);

	    FieldSize fieldSize = getFieldsSize(fields);

	    // The header carries the body size, so FIELD_BSIZE must be set before encoding computes
	    // the header CRC over it.
	    fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

	   byte[] array = new byte[fieldSize.getTotalSize()];
	    MemoryStream curStream = encodePacketToStream(fields,array);

	    //先编码流数据,然后再发送流数据
		encodePacketSendStreamByConn(curStream);

	    cancelSubscribe();
	    this.close();
	  }
	}

	/**
	 * Writes one scalar by type code, narrowing ivalue to char, byte, short, int or long, or
	 * writing fvalue as float or double; any other code throws.
	 */
	private void encodeBaseType(MemoryStream output, GoldenField field) throws UnsupportedEncodingException,EncodePacketErrorException{
		switch(field.getType()) {
			case 0:output.writeChar((char)field.getIvalue());break;
			case 1:output.writeByte((byte)field.getIvalue());break;
			case 4:output.writeLong(field.getIvalue());break;
			case 3:output.writeInt((int)field.getIvalue());break;
			case 2:output.writeShort((short)field.getIvalue());break;
			case 5:output.writeFloat((float)field.getFvalue());break;
			case 6:output.writeDouble(field.getFvalue());break;
				default:throw new EncodePacketErrorException();
		}

	}

	/**
	 * Writes the whole data array of a primitive field; the length comes from the array itself,
	 * not from the field's count. Types outside 0–6 return GoE_ENCODE_PACKET_ERROR, so the caller
	 * can encode them as segments instead.
	 */
	private GoldenError encodeBaseTypeArray(MemoryStream output, GoldenField field) throws UnsupportedEncodingException, IOException,EncodePacketErrorException {
		switch(field.getType()) {
			case 0:
				output.writeString((String)field.getData());
				break;
			case 1:
				byte[] bytes = ((byte[]) field.getData());
				output.writeBytes(bytes);
				break;
			case 2:
				output.writeShortArray(((short[]) field.getData()));
				break;
			case 3:
				output.writeIntArray(((int[]) field.getData()));
				break;
			case 4:
				output.writeLongArray(((long[]) field.getData()));
				break;
			case 5:
				output.writeFloatArray(((float[]) field.getData()));
				break;
			case 6:
				output.writeDoubleArray(((double[]) field.getData()));
				break;
			default:
				return GoldenError.GoE_ENCODE_PACKET_ERROR;
		}
		return GoldenError.GoE_OK;
	}

	/**
	 * Same as the two-argument form, except that count is passed to writeString for type 0. For
	 * the other types the full array is written, whatever count says.
	 */
	private GoldenError encodeBaseTypeArray(MemoryStream output, GoldenField field, int count) throws UnsupportedEncodingException, IOException,EncodePacketErrorException {
		switch(field.getType()) {
			case 0:
				output.writeString((String)field.getData(), count);
				break;
			case 1:
			{
				byte[] bytes = ((byte[])field.getData());
				output.writeBytes(bytes);
			}	break;
			case 2:
				output.writeShortArray(((short[]) field.getData()));
				break;
			case 3:
				output.writeIntArray(((int[]) field.getData()));
				break;
			case 4:
				output.writeLongArray(((long[]) field.getData()));
				break;
			case 5:
				output.writeFloatArray(((float[]) field.getData()));
				break;
			case 6:
				output.writeDoubleArray(((double[]) field.getData()));
				break;
			default:
				return GoldenError.GoE_ENCODE_PACKET_ERROR;
		}
		return GoldenError.GoE_OK;
	}


	/**
	 * Writes every sub-array of a type -3 field one after another with no separators; the lengths
	 * the receiver needs travel in the preceding field.
	 */
	private void encodeBaseTypeArrays(MemoryStream output,GoldenField field) throws IOException, EncodePacketErrorException {
		switch (field.getType()) {
			case 0: {
				String[] strBuffer = ((String[]) field.getData());
				for(String array : strBuffer) {
					output.writeString(array);
				}
			}
				break;
			case 1: {
				byte[][] byteBuffer = ((byte[][]) field.getData());
				for(byte[] array : byteBuffer) {
					output.writeBytes(array);
				}
			}
				break;
			case 2: {
				short[][] shortBuffer = ((short[][]) field.getData());
				for(short[] array : shortBuffer) {
					output.writeShortArray(array);
				}
			}
				break;
			case 3: {
				int[][] intBuffer = ((int[][]) field.getData());
				for(int[] array : intBuffer) {
					output.writeIntArray(array);
				}
			}
				break;
			case 4: {
				long[][] longBuffer = ((long[][]) field.getData());
				for(long[] array : longBuffer) {
					output.writeLongArray(array);
				}
			}
				break;
			case 5: {
				float[][] floatBuffer = ((float[][]) field.getData());
				for(float[] array : floatBuffer) {
					output.writeFloatArray(array);
				}
			}
				break;
			case 6: {
				double[][] doubleBuffer = ((double[][]) field.getData());
				for(double[] array : doubleBuffer) {
					output.writeDoubleArray(array);
				}
			}
				break;
			default:
				throw new EncodePacketErrorException();
		}
	}
	/**
	 * Serialises fields in order into a new stream and returns it. Two checksums are filled in
	 * along the way. When the loop reaches FIELD_HCRC, that field becomes the CRC32 of the header
	 * bytes already written. When it reaches the last field, that field becomes the CRC32 computed
	 * from baseAddr, the offset just after the header CRC, so the body checksum starts at the
	 * first body byte.
	 */
	private MemoryStream encodePacketToStream(List<GoldenField> fields, byte[] array) throws Exception {
		GoldenError ret = GoldenError.GoE_OK;
		GoldenField field;
		int baseAddr=0;
		int n = 0;
 		//创建内存流
		MemoryStream stream = new MemoryStream();

		int dimension=0;
			// A negative FIELD_DIM means dimension 0, matching the decoder.
			long ivalue = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum()).getIvalue();
			if (ivalue >= 0) {
                dimension = (int)ivalue;
            }
		//遍历公共字段
		for(n=0;n<fields.size();n++) {
			field = fields.get(n);
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				// With nothing written yet, the header CRC field keeps whatever value it already
				// had.
				if (length > 0) {
                    field.setIvalue(Crc32Util.getCRC32(buffer, 0, length, 0));
                }
			}else if (n == fields.size() - 1) {
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				field.setIvalue(Crc32Util.getCRC32(buffer, baseAddr, length, 0));
			}

			if (field.getData() == null) {
                encodeBaseType(stream, field);
            } else {
				int count = 0;
				// Version 3 writes fixed counts as given; other versions scale them by dimension,
				// so count 2 with dimension 5 gives 10.
				if (field.getCount() >= 0) {
					if(version.equals("3")){
						count = field.getCount();
					}else{
						count = dimension * field.getCount();
					}
				}

				if (count > 0) {
					ret = encodeBaseTypeArray(stream, field, count);
					// A non-OK result marks a type code outside 0–6. Point and named-type codes
					// 7–12 are then encoded as segments; any other code is an error.
					if (!ret.equals(GoldenError.GoE_OK)) {
						switch (field.getType()) {
							//如果数据类型是以下情况
							case 11:
							case 10:
							case 7:
							case 9:
							case 8:
							case 12:

								encodeSegment(stream, field.getType(), field.getData(), count, field.getIvalue()==-4);
								break;
							default:

								throw new EncodePacketErrorException();
						}
					}
				} else {
					// Fields with data and no positive count arrive here, and the previous field
					// must be a short or int that describes their length. A fixed count of 0 has
					// no matching case below and raises EncodePacketErrorException.
					GoldenField prevField = fields.get(n - 1);
					//如果上一个数据类型不是以下的话要抛出异常
					if (prevField.getType() != 2
							  && prevField.getType() != 3) {
						throw new EncodePacketErrorException();
					}

					switch (field.getCount()) {
						// Code -1 needs a scalar previous field whose value is the element count.
						// Codes -2 and -3 need an array previous field and write the whole array,
						// or all sub-arrays, as they are.
						case -1:
							if (prevField.getData() != null) {
                                throw new EncodePacketErrorException();
                            }

							count = (int) prevField.getIvalue();
							if (count > 0) {
                                encodeBaseTypeArray(stream, field, count);
                            }
							break;

						case -2:
							if (prevField.getData() == null) {
                                throw new EncodePacketErrorException();
                            }
							encodeBaseTypeArray(stream, field);
							break;

						case -3: {
							if (prevField.getData() == null) {
                                throw new EncodePacketErrorException();
                            }
							encodeBaseTypeArrays(stream, field);
						}
						break;

						default:
                            throw new EncodePacketErrorException();
					}
				}
			}

			// baseAddr is taken after the header CRC has been written, so it marks the first body
			// byte for the final CRC.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
                baseAddr = stream.size();
            }
		}
		return stream;
	}

	/**
	 * Writes a request and keeps reconnecting until a write succeeds. The stream is saved in
	 * sendStream unless a receive retry is in progress, because receivePacketPriv writes
	 * sendStream again after it reconnects on an empty header read. Each failed write increments
	 * reSendCount and calls reConnect, which closes, connects and logs in before the next attempt.
	 * A successful write resets reSendCount, and an exception from reConnect ends the loop.
	 */
	private void encodePacketSendStream(MemoryStream stream) throws Exception {
		Boolean isWriteSuccess = false;

		//形成流数据在接收阶段发生错误，重新发送请求
		if(reReceiveCount <=0){
			this.sendStream = stream;
		}

		do{
			isWriteSuccess = stream.writeTo(dos);
			if (!isWriteSuccess){
				if(reSendCount == 0){
					this.sendStream = stream;
				}
				System.out.println("连接已经断开，正在为您创建连接......");
				reSendCount++;
				//重新连接 --->重新登陆
				this.reConnect();
				System.out.println("连接成功......");
			}else{
				reSendCount = 0;
			}
		}while(!isWriteSuccess);
	}

	/*
		该方法专门用来做连接和登录之用(断开连接也可以用)
	 */
	private void encodePacketSendStreamByConn(MemoryStream stream) throws Exception {
		// Makes a single write with no retry; the connect and login handshakes and disconnect use
		// it. Reconnecting from here would re-enter connect and login, which call this method. A
		// failed write throws RuntimeException.
		Boolean isWriteSuccess = false;

		isWriteSuccess = stream.writeTo(dos);
		if (!isWriteSuccess){
			throw new RuntimeException("网络连接已断开！");
		}
	}

	//层叠数据
	private void encodeSegment(MemoryStream output, int type, Object data, int count, boolean ptrArray) throws IOException, EncodePacketErrorException, ParseException {
		// Writes count segments for point types 7–11 or named-type fields (type 12). With ptrArray
		// each element comes from the array; otherwise the same object is written count times. A
		// null element is written as a bare zero length prefix, which decodeSegment reads as an
		// empty segment and skipSegment steps over.
		List<GoldenField> fields;

		switch (type) {

			case 11:
				for (int i = 0; i < count; i++) {
					RtdbCalcPoint calc = null;
					if (ptrArray) {
						calc = ((RtdbCalcPoint[]) data)[i];
					} else {
						calc = (RtdbCalcPoint) data;
					}
					if(calc != null){
						fields = protol.calcSegmentFields(calc);
						encodeSegment(output, fields);
					}
					else{
                        output.writeShort((short) 0);
                    }
				}
				break;

			case 10:
				for (int i = 0; i < count; i++) {
					RtdbScanPoint scan = null;
					if (ptrArray) {
						scan = ((RtdbScanPoint[])data)[i];
					}
					else {
                        scan = (RtdbScanPoint)data;
                    }
					if(scan != null) {
						//从RtdbScanPoint转化为相应的GoldenField
						fields = protol.scanSegmentFields(scan);
						encodeSegment(output, fields);
					}
					else{
                        output.writeShort((short) 0);
                    }
				}
				break;

			case 9:
				for (int i = 0; i < count; i++) {
					RtdbBasePoint base = null;
					if (ptrArray) {
						base = ((RtdbBasePoint[])data)[i];
					} else {
                        base = (RtdbBasePoint)data;
                    }
					if(base != null){
						fields = baseGSegmentFields(base);
						encodeSegment(output, fields);
					}
					else{
                        output.writeShort((short) 0);
                    }
				}
				break;

			case 7:
				for (int i = 0; i < count; i++) {
					RtdbBasePoint base = null;
					if (ptrArray) {
						base = ((RtdbBasePoint[])data)[i];
					} else {
                        base = (RtdbBasePoint)data;
                    }
					if(base != null){
						fields = baseISegmentFields(base);
						encodeSegment(output, fields);
					}
					else{
                        output.writeShort((short) 0);
                    }
				}
				break;

			case 8:
				for (int i = 0; i < count; i++) {
					RtdbBasePoint base = null;
					if (ptrArray) {
						base = ((RtdbBasePoint[])data)[i];
					} else {
                        base = (RtdbBasePoint)data;
                    }
					if(base != null){
						fields = baseUSegmentFields(base);
						encodeSegment(output, fields);
					}
					else{
                        output.writeShort((short) 0);
                    }
				}
				break;

			case 12:
				for(int i = 0; i < count; ++i) {
					NamedDataTypeField  namedDataTypeField  = null;
					if(ptrArray) {
						namedDataTypeField = ((NamedDataTypeField [])data)[i];
					}
					else {
                        namedDataTypeField = (NamedDataTypeField)data;
                    }
					if(namedDataTypeField  != null) {
						fields = protol.namedDataTypeSegmentFields(namedDataTypeField);
						encodeSegment(output, fields);
					}
					else{
                        output.writeShort((short) 0);
                    }
				}
				break;

			default:
                throw new EncodePacketErrorException();
		}
	}


	/**
	 * Writes a short length prefix, then the fields. getSegmentSize counts the 2-byte prefix
	 * itself, so size - 2 is the payload length: an int field plus a byte field gives 2 + 4 + 1 =
	 * 7, and the prefix written is 5.
	 */
	public void encodeSegment(MemoryStream output, List<GoldenField> fields) throws IOException, EncodePacketErrorException {
		GoldenField field;
		int size = getSegmentSize(fields);
		output.writeShort((short) (size-2));
		for (int i = 0; i < fields.size(); i++) {
			field = fields.get(i);
			if (field.getData() == null) {
				encodeBaseType(output, field);
			} else {
				// Segment fields must carry real data; data equal to -1431655766 here is an
				// encoding error.
				if (field.getData().equals(-1431655766)) {
					throw new EncodePacketErrorException();
				}

				if (field.getCount() >= 0) {
					int count = field.getCount();
					if (count > 0) {
						encodeBaseTypeArray(output,field);
					}
				} else {
					GoldenField prevField = fields.get(i - 1);
					if (prevField.getType() != 2
							  && prevField.getType() != 3){
						throw new EncodePacketErrorException();
					}

					switch (field.getCount()) {
						case -1:
							if (prevField.getData() == null) {
								encodeBaseTypeArray(output,field);
							} else {
								throw new EncodePacketErrorException();
							}
							break;
						default:
							throw new EncodePacketErrorException();
					}
				}
			}
		}
	}

	/**
	 * Copies decoded segment fields back into the point by position, starting at index 1:
	 * equation, trigger, time copy and period. With a null point there is nothing to fill, so it
	 * returns at once.
	 */
	private void fieldsToCalcPoint(List<GoldenField> fields, RtdbCalcPoint calc) {
		if(calc==null) {
			return;
		}
		int index = 1;
		calc.setEquation((String)fields.get(index).getData());index++;
		calc.setTrigger(RTDBTrigger.parse((int)fields.get(index).getIvalue()));index++;
		calc.setTimecopy(RTDBTimeCopy.parse((int)fields.get(index).getIvalue()));index++;
		calc.setPeriod((int)fields.get(index).getIvalue());
	}

	/**
	 * Same positional copy for scan points. The += 2 after the scan flag steps over index 3, so
	 * the instrument is read from index 4, followed by location, user ints and user reals.
	 */
	private void fieldsToScanPoint(List<GoldenField> fields, RtdbScanPoint scan) {
		if(scan==null) {
			return;
		}
		int index = 1;
		scan.setSource((String)fields.get(index).getData());index++;
		scan.setScan((byte)fields.get(index).getIvalue());index+=2;
		scan.setInstrument((String)fields.get(index).getData());index++;
		scan.setLocation((int[])fields.get(index).getData());index++;
		scan.setUserints((int[])fields.get(index).getData());index++;
		scan.setUserreals((float[])fields.get(index).getData());
	}


	@Override
	public String formatMessage(GoldenError error) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return error.toString();
	}

	/**
	 * Splits a positive number of seconds into years of 365 days, months of 30 days, days, hours,
	 * minutes (written n) and seconds, appending only the non-zero parts. 90061 gives 0 years and
	 * 0 months, then 1 day, 1 hour, 1 minute and 1 second, so "1d1h1n1s"; 3600 gives "1h".
	 * parseTimespan reads the same letters back.
	 */
	@Override
	public String formatTimespan(int timeSpan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException{
		if (timeSpan <= 0) {
            throw new InvalidParameterException();
        }
		int y = 0;/*年*/
		int m = 0;/*月*/
		int d = 0;/*日*/
		int h = 0;/*时*/
		int n = 0;/*分*/
		int s = 0;/*秒*/
		y = (int) timeSpan / 31536000;
		timeSpan = timeSpan % 31536000;
		m = (int) timeSpan / 2592000;
		timeSpan = timeSpan % 2592000;
		d = (int) timeSpan / 86400;
		timeSpan = timeSpan % 86400;
		h = (int) timeSpan / 3600;
		timeSpan = timeSpan % 3600;
		n = (int) timeSpan / 60;
		timeSpan = timeSpan % 60;
		s = timeSpan;
        String result = "";
		if (y != 0) {
            result += y + "y";
        }
		if (m != 0) {
            result += m + "m";
        }
		if (d != 0) {
            result += d + "d";
        }
		if (h != 0) {
            result += h + "h";
        }
		if (n != 0) {
            result += n + "n";
        }
		if (s != 0) {
            result += s + "s";
        }
		if (result.length() <= 0) {
            result = "0s";
        }
		return result;
	}

	/**
	 * Fills the caller's arrays with up to count authorization entries, capped at 100, and returns
	 * how many were filled; GoE_FALSE is accepted like GoE_OK. Version 2 decodes into int arrays
	 * wired into the reply fields, then converts them to dotted strings. Version 3 parses the
	 * protobuf reply, takes the count from its address list and reads descriptions as GBK.
	 */
	@Override
	public int getAuthorizations(String[] addrs, String[] masks,
			GoldenPrivGroup[] privs, String[] descs, int count)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (addrs == null || masks == null || privs == null || descs == null || count <=0)
		{
            throw new InvalidParameterException();
        }
		// The cap also sizes the int arrays below, so the caller's arrays need at least min(count,
		// 100) slots.
		if (count >= 100) {
            count = 100;
        }
		synchronized (this)
		{
			  if (!this.apiPre(this, GoldenMsgID.MSG_GET_AUTHORIZATIONS, this.getLogin())) {
                  throw new NoAuthorityException();
              }
			  List<GoldenField> fields = protol.msgGetAuthsFields(count);
			  sendPacket(fields, false);
			  int[] intAddrs = new int[count];
			  int[] intMasks = new int[count];
			  int[] intPrivs = new int[count];
			  short[] intCount = new short[count];
			  List<GoldenField> rFields = protol.msgGetAuthsRespFields(0, 0, intAddrs, intMasks, intPrivs, intCount, descs);
			  receivePacket(rFields, true);
			  GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) {
                  throw new Exception(ret.getErrmsg());
              }
			  count = getCount(rFields);
			  if(!version.equals("3")){
				  for (int k = 0; k < count; k++) {
					  addrs[k] = IPUtil.intToIp1(intAddrs[k]);
					  masks[k] = IPUtil.intToIp1(intMasks[k]);
					  privs[k] = GoldenPrivGroup.parse(intPrivs[k]);
				  }
			  }else{
				  DatagramServer.datagram_get_authorization_resp.Builder builder = DatagramServer.datagram_get_authorization_resp.newBuilder();
				  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				  byte[] buf = (byte[]) p.getData();
				  // The body buffer left in FIELD_NEXT by decodePacketBody1 still holds four
				  // leading bytes and the trailing four-byte CRC, so mergeFrom parses from offset
				  // 4 for length - 8 bytes.
				  builder.mergeFrom(buf, 4, buf.length - 8);
				  count = builder.getAddressesCount();
				  if(count >= 0){
					  for (int k = 0; k < count; k++) {
						  addrs[k] = IPUtil.intToIp1(builder.getAddresses(k));
						  masks[k] = IPUtil.intToIp1(builder.getMasks(k));
						  descs[k] = new String(builder.getDescriptions(k).toByteArray(), "GBK");
						  privs[k] = GoldenPrivGroup.parse(builder.getPrivileges(k));
					  }
				  }
			  }
			
			return count;
		}
	}
	
	/**
	 * Like getAuthorizations without privileges: count is capped at 100, GoE_FALSE is accepted,
	 * and version 3 fills addresses, masks and GBK descriptions from the protobuf lists. In both
	 * versions the returned value comes from getCount on the reply, not from the protobuf list
	 * sizes.
	 */
	@Override
	public int getBlacklists(String[] addrs, String[] masks, String[] descs,
			int count) throws UnexpectedMethodException, InvalidParameterException, NoAuthorityException, Exception {
		if (addrs == null || masks ==null || descs ==null || count <= 0) {
		    throw new InvalidParameterException();
        }
		//最大长度判断
		if (count >= 100) {
		    count = 100;
        }

		synchronized (this)
		{
		   if (!this.apiPre(this, GoldenMsgID.MSG_GET_USERS, this.getLogin()))
				throw new NoAuthorityException();

		   List<GoldenField> fields = protol.msgGetBlacklistFields(count);
		   sendPacket(fields, false);

		   int[] intAddrs = new int[count];
		   int[] intMasks = new int[count];
		   short[] intCount = new short[count];
		   List<GoldenField> rFields = protol.msgGetBlacklistRespFields(0, 0, intAddrs, intMasks, intCount, descs);
			  receivePacket(rFields, true);
			  GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) {
                  throw new Exception(ret.getErrmsg());
              }
			  count = getCount(rFields);
			  if(!version.equals("3")){
				  for (int k = 0; k < count; k++) {
					  addrs[k] = IPUtil.intToIp1(intAddrs[k]);
					  masks[k] = IPUtil.intToIp1(intMasks[k]);
				  }
			  }else{
				  DatagramServer.datagram_get_blacklist_resp.Builder builder = DatagramServer.datagram_get_blacklist_resp.newBuilder();
				  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				  byte[] buf = (byte[]) p.getData();
				  builder.mergeFrom(buf, 4, buf.length - 8);
				  if(builder.getAddressCount() >= 0){
					  List<Integer> listAddr = builder.getAddressList();
					  for (int k = 0; k < builder.getAddressCount(); k++) {
						  Integer integer = listAddr.get(k);
						  addrs[k] = IPUtil.intToIp1(integer);
					  }
				  }
				  if(builder.getMasksCount() >= 0){
					  List<Integer> listAddr = builder.getMasksList();
					  for (int k = 0; k < builder.getMasksCount(); k++) {
						  masks[k] = IPUtil.intToIp1(listAddr.get(k));
					  }
				  }
				  int ds = builder.getDescriptionCount();
				  if (ds > 0) {
					  for (int k=0;k<ds;k++){
						  byte[] bt = builder.getDescription(k).toByteArray();
						  descs[k] = new String(bt,"gbk");
					  }
				  }
			  }
			return count;
		}
	}
	public CallbackProcArgs getCallbackArgs() {
		return callbackArgs;
	}
	
	/**
	 * Lists every connection. getConnections supplies the socket ids, then one request per id is
	 * sent and read, each pair under the monitor so no other request lands between them. The first
	 * non-OK reply throws and the entries gathered so far are discarded. Version 2 reads fixed
	 * offsets from FIELD_NEXT; offsets +5, +7 and +9 are not read here.
	 */
	@Override
	public List<GoldenHostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception {
		if(!this.apiPre(this, GoldenMsgID.MSG_GET_CONNECTION_INFO, this.getLogin()))
			throw new NoAuthorityException();

		  int[] sockets = getConnections();

		  GoldenError ret = GoldenError.GoE_OK;
		  List<GoldenHostConnectInfo> list = new ArrayList<>();
		  for (int socket : sockets) {
			  List<GoldenField> fields = protol.msgGetConnectInfoFields(socket);

			  GoldenHostConnectInfo info = new GoldenHostConnectInfo();
			  List<GoldenField> rFields = protol.msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, info.getClient(), info.getProcess(), info.getUser());
			  // Only the send and receive are held under the monitor; building the fields and
			  // filling info happen outside it.
			  synchronized (this) {
				  sendPacket(fields, false);
				  receivePacket(rFields, false);
			  }
			  long longRet = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			  ret = GoldenErrorParse.getGoldenError(longRet);
			  if (ret.equals(GoldenError.GoE_OK)) {
				  if(version.equals("3")){
					  DatagramServer.datagram_get_connection_info_resp.Builder builder = DatagramServer.datagram_get_connection_info_resp.newBuilder();
					  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					  byte[] buf = (byte[]) p.getData();
					  builder.mergeFrom(buf, 4, buf.length - 8);
					  int ip = builder.getIpAddress();
                      info.setIpaddr(IPUtil.intToIp(ip));
					  info.setPort(builder.getPort());
					  info.setJob(getJobMessage(builder.getJob()));
					  info.setJob_time(DateUtil.getDate(builder.getJobTime(), (short) 0));
					  info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), (short) 0));
					  info.setClient(builder.getClient().toStringUtf8());
					  info.setProcess(new String(builder.getProccess().toByteArray(),"gbk"));
					  info.setUser(new String(CodeUtils.DecodeStringFromBytes(builder.getUser().toByteArray())));
				  }else{
					  info.setIpaddr(IPUtil.intToIp((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue()));
					  info.setPort((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 1).getIvalue());
					  info.setJob(getJobMessage((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 2).getIvalue()));
					  info.setJob_time(DateUtil.getDate((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 3).getIvalue(), (short) 0));
					  info.setConnect_time(DateUtil.getDate((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 4).getIvalue(), (short) 0));
					  info.setClient((String) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 6).getData());
					  info.setProcess((String) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 8).getData());
					  info.setUser((String) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 10).getData());
				  }
			  } else {
                  throw new Exception(ret.getErrmsg());
              }
			  list.add(info);
		  }
		  return list;
	}
	
	/**
	 * Returns the connection count from getCount on the reply; any non-OK code throws with its
	 * message.
	 */
	@Override
	public int getConnectionCount() throws IOException, EncodePacketErrorException , Exception{
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_CONNECT_COUNT, this.getLogin())) 
				throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgConnectCountFields();
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgConnectCountRespFields(0, 0);
			receivePacket(rFields, false);

			int count = 0;
			GoldenError ret = getRet(rFields);
			if (ret.equals(GoldenError.GoE_OK)) {
				count = getCount(rFields);
			}else{
                throw new Exception(ret.getErrmsg());
            }

			ret.setObj(count);
			return count;
		}
	}

	/**
	 * Single-socket form of getConnectInfos; socket 0 is rejected before anything is sent.
	 */
	@Override
	public GoldenHostConnectInfo getConnectionInfo(int socket)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (socket == 0) {
            throw new InvalidParameterException();
        }
		synchronized (this)
		{
			  if (!this.apiPre(this, GoldenMsgID.MSG_GET_CONNECTION_INFO, this.getLogin())) {
                  throw new NoAuthorityException();
              }
			  List<GoldenField> fields = protol.msgGetConnectInfoFields(socket);
			  sendPacket(fields, false);

			  GoldenHostConnectInfo info = new GoldenHostConnectInfo();
			  List<GoldenField> rFields = protol.msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, info.getClient(), info.getProcess(), info.getUser());
			  receivePacket(rFields, true);

			  GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK) {
                  throw new Exception(ret.getErrmsg());
              }
			  if(version.equals("3")){
				  DatagramServer.datagram_get_connection_info_resp.Builder builder = DatagramServer.datagram_get_connection_info_resp.newBuilder();
				  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				  byte[] buf = (byte[]) p.getData();
				  builder.mergeFrom(buf, 4, buf.length - 8);
				  info.setIpaddr(IPUtil.intToIp(builder.getIpAddress()));
				  info.setPort(builder.getPort());
				  info.setJob(getJobMessage(builder.getJob()));
				  info.setJob_time(DateUtil.getDate(builder.getJobTime(), (short) 0));
				  info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), (short) 0));
				  info.setClient(builder.getClient().toStringUtf8());
				  info.setProcess(builder.getProccess().toStringUtf8());
				  info.setUser(CodeUtils.DecodeStringFromBytes(builder.getUser().toByteArray()));
			  }else{
				  info.setIpaddr(IPUtil.intToIp((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue()));
				  info.setPort((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 1).getIvalue());
				  info.setJob(getJobMessage((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 2).getIvalue()));
				  info.setJob_time(DateUtil.getDate((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 3).getIvalue(), (short) 0));
				  info.setConnect_time(DateUtil.getDate((int) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 4).getIvalue(), (short) 0));
				  info.setClient((String) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 6).getData());
				  info.setProcess((String) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 8).getData());
				  info.setUser((String) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 10).getData());
			  }
			  return info;
		}
	}

	/**
	 * Asks for the count first and sizes the id array from it, so the array matches the count at
	 * that moment. The nested getConnectionCount takes the same monitor again, which Java allows
	 * because monitors are reentrant. Version 2 receives ids directly into the array wired into
	 * the reply fields; version 3 copies them out of the protobuf list.
	 */
	public int[] getConnections() throws  IOException, EncodePacketErrorException , Exception {
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_GET_CONNECTIONS, this.getLogin())) {
                throw new NoAuthorityException();
            }

			int count = getConnectionCount();
			List<GoldenField> fields = protol.msgGetConnectsFields(count);
			sendPacket(fields, false);

			int[] sockets = new int[count];
			List<GoldenField> rFields = protol.msgGetConnectsRespFields(0, 0, sockets);
			receivePacket(rFields, false);

			GoldenError ret = getRet(rFields);
			if (ret.equals(GoldenError.GoE_OK)) {
				count = getCount(rFields);
			}else{
                throw new Exception(ret.getErrmsg());
            }

			ret.setObj(count);
			if (version.equals("3")) {
				DatagramServer.datagram_get_connections_resp.Builder builder = DatagramServer.datagram_get_connections_resp.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> socketsList = builder.getSocketsList();
				for (int i=0; i<socketsList.size(); i++) {
					sockets[i] = socketsList.get(i);
				}
			}
			return sockets;
		}
	}
	/**
	 * Caller-sized variant: count must be positive and sizes the array, and slots the server does
	 * not fill stay 0.
	 */
	@Override
	public int[] getConnections(int count) throws InvalidParameterException, NoAuthorityException,  IOException, EncodePacketErrorException , Exception {
		if (count <= 0) {
            throw new InvalidParameterException();
        }
		synchronized (this)
		{
			 if (!this.apiPre(this, GoldenMsgID.MSG_GET_CONNECTIONS, this.getLogin())) {
                 throw new NoAuthorityException();
             }
			  List<GoldenField> fields = protol.msgGetConnectsFields(count);
			  sendPacket(fields, false);
			  
			  int[] sockets = new int[count];
			  List<GoldenField> rFields = protol.msgGetConnectsRespFields(0, 0, sockets);
			  receivePacket(rFields,true);
			  GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK) {
                  throw new Exception(ret.getErrmsg());
              }
			  if(version.equals("3")){
				  DatagramServer.datagram_get_connections_resp.Builder builder = DatagramServer.datagram_get_connections_resp.newBuilder();
				  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				  byte[] buf = (byte[]) p.getData();
				  builder.mergeFrom(buf, 4, buf.length - 8);
                  List<Integer> socketsList = builder.getSocketsList();
                  if( socketsList.size() >0){
					  for (int i=0; i<socketsList.size(); i++) {
						  sockets[i] = socketsList.get(i);
					  }
				  }
			  }
			  
			return sockets;
		}
	}

	/**
	 * Reads a string parameter by index, which must lie within the string-parameter range, with a
	 * non-zero size passed on in the request. Version 3 takes the text from the protobuf as UTF-8;
	 * version 2 reads reply field 17.
	 */
	@Override
	public String getDbInfo1(int index, int size)
			throws InvalidParameterException, NoAuthorityException,
				IOException, EncodePacketErrorException, Exception {
		String str = "";
		if(size==0||index<GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST.getNum()
				||index>GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST.getNum()) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
	       if (!this.apiPre(this, GoldenMsgID.MSG_GET_DB_INFO_STR, this.getLogin()))
		        throw new NoAuthorityException();
	       List<GoldenField> fields = protol.msgGetDBInfoStrFields(size, index);
	       sendPacket(fields, false);
	       
	       List<GoldenField> rFields = protol.msgGetDBInfoStrRespFields(0, str);
	       receivePacket(rFields, true);
	       
	       GoldenError ret = getRet(rFields);
	       if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.toString());
            }
	       if(version.equals("3")){
			   DatagramServer.datagram_get_db_info_str_resp.Builder builder = DatagramServer.datagram_get_db_info_str_resp.newBuilder();
			   GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			   byte[] buf = (byte[]) p.getData();
			   builder.mergeFrom(buf, 4, buf.length - 8);
			   ByteString dbInfoStr = builder.getStringParam();
			   str = dbInfoStr.toStringUtf8();
		   }else{
			   int field_str = 17;
			   str = (String) rFields.get(field_str).getData();
		   }
	       return str;
        }
	}

	/**
	 * Integer counterpart of getDbInfo1: index must lie in the integer-parameter range, and the
	 * value comes from the protobuf or from reply field 16.
	 */
	@Override
	public int getDbInfo2(int index)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		if (index < GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum()
				  || index > GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST.getNum())
		{
            throw new InvalidParameterException();
        }
		synchronized (this)
		{
		      if (!this.apiPre(this, GoldenMsgID.MSG_GET_DB_INFO_INT, this.getLogin()))
		        throw new NoAuthorityException();

		       List<GoldenField> fields = protol.msgGetDBInfoIntFields(index);
		       sendPacket(fields, false);

		       List<GoldenField> rFields = protol.msgGetDBInfoIntRespFields(0, 0);
		       receivePacket(rFields, true);

		       GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK) {
				  throw new Exception(ret.toString());
			  }
			  int value = 0 ;
			  if(version.equals("3")){
				  DatagramServer.datagram_get_db_info_int_resp.Builder builder = DatagramServer.datagram_get_db_info_int_resp.newBuilder();
				  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				  byte[] buf = (byte[]) p.getData();
				  builder.mergeFrom(buf, 4, buf.length - 8);
				  value = builder.getValue();
			  }else{
				  int field_str = 16;
				  value = (int) rFields.get(field_str).getIvalue();
			  }
		      return value;
		}
	}
	public DataInputStream getDis() {
		return dis;
	}

	public DataOutputStream getDos() {
		return dos;
	}
	/**
	 * Computes the byte sizes of a field list the way the encoders and decoders lay it out: the
	 * header is every field up to FIELD_HCRC, the body is the rest, and the total is both. Scalars
	 * use their type width, and arrays multiply that width by their count. Segment types sum each
	 * element's getSegmentSize, counting 2 bytes for a null element or for data equal to
	 * -1431655766. Negative counts use the previous field's value or the sum of its array.
	 */
	private FieldSize getFieldsSize(List<GoldenField> fields) throws UnsupportedEncodingException, ParseException {
		FieldSize fieldSize = new FieldSize();
		int totalSize = 0;
		int headerSize = 0;
		int bodySize = 0;
		int size = 0;
		//使用到批读文件中
		int dimension = 0;
			long ivalue = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum()).getIvalue();
			if (ivalue >= 0) {
                dimension = (int)ivalue;
            }
		
		GoldenField field;
		for(int i = 0; i < fields.size(); i++) {
			field = fields.get(i);
			size = 0;
			switch(field.getType()) {
			case 0:
			case 1: 	size = 1;break;
			case 2:  size = 2;break;
			case 3:
			case 5:   size = 4;break;
			case 4:
			case 6:  size = 8;break;
			default: break;
			}
			if (field.getData() != null ) {
				if(field.getCount() >= 0) {
					switch(field.getType()) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						// Under version "2", an int array with count 3 and dimension 2 is 4 × 3 ×
						// 2 = 24 bytes; under version "3" the same field is 12.
						if(version.equals("2")){
							size *= field.getCount()*dimension;
						}else if(version.equals("3")){
							size *= field.getCount();
						}
						break;
					case 10:
					{
						if(field.getData().equals(-1431655766))
						{
							size = 2;
						}
						else
						{
							int sum = 0;
							RtdbScanPoint scan = null;
							for(int j = 0; j < field.getCount() * dimension; j++)
							{
								if(field.getIvalue() == -4)
									scan = ((RtdbScanPoint[])field.getData())[j];
								else
									scan = (RtdbScanPoint)field.getData();
								if(scan == null)
									sum += 2;
								else
									sum += getSegmentSize(field.getType(), scan);
							}
							size = sum;
						}
					}
					break;
					case 7:
					case 8:
					case 9:
					{
						if(!field.getData().equals(-1431655766))
						{
							int sum = 0;
							RtdbBasePoint base = null;
							for(int j = 0; j < field.getCount() * dimension; j++)
							{
								if(field.getIvalue() == -4)
									base = ((RtdbBasePoint[])field.getData())[j];
								else
									base = (RtdbBasePoint)field.getData();
								if(base == null)
									sum += 2;
								else
									sum += getSegmentSize(field.getType(), base);
							}
							size = sum;
						}
						else
							size = 2;
					}
					break;
					case 11:
					{
						if(field.getData().equals(-1431655766))
						{
							size = 2;
						}
						else
						{
							int sum = 0;
							RtdbCalcPoint calc = null;
							for(int j = 0; j < field.getCount() * dimension; j++)
							{
								if(field.getIvalue() == -4)
									calc = ((RtdbCalcPoint[])field.getData())[j];
								else
									calc = (RtdbCalcPoint)field.getData();
								if(calc == null)
									sum += 2;							
								else
									sum += getSegmentSize(field.getType(), calc);
							}
							size = sum;
						}
					}
					break;
					
					case 12:
					{
						if(field.getData().equals(-1431655766))
						{
							size = 2;
						}
						else
						{
							int sum = 0;
							NamedDataTypeField namedTF = null;
							for(int j = 0; j < field.getCount() *dimension; j++)
							{
								if(field.getIvalue() == -4)
								{
									namedTF = ((NamedDataTypeField[])field.getData())[j];
								}
								else
									namedTF = (NamedDataTypeField)field.getData();
								if(namedTF == null)
									sum += 2;
								else
									sum += getSegmentSize(field.getType(), namedTF);
							}
							size = sum;
						}
					}
					break;
					default: break;
					}
				}else {
					// A scalar short field with value 10 before an int array with count -1 makes
					// that array 40 bytes. A previous int array {2, 3} with count 2 and dimension
					// 1 makes it 4 × 5 = 20 bytes.
					GoldenField preField = fields.get(i - 1);
					if(preField.getData()==null) {
						size *= (int)preField.getIvalue();
					}else {
						int sum=0;
						switch(preField.getType()) {
							case 2:
								for(int j=0;j<preField.getCount()*dimension;j++) {
									sum += ((short[])preField.getData())[j];
								}
								break;
							case 3:
								for(int j=0;j<preField.getCount()*dimension;j++) {
									sum += ((int[])preField.getData())[j];
								}
								break;
							default: break;
						}
						size *= sum; 
					}
				}
			}
			totalSize += size;
			// The split index is the same FIELD_HCRC the decoders use, so headerSize is exactly
			// the number of bytes readHeader must fill.
			if(i <= GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				headerSize += size;
			}else {
				bodySize += size;
			}
		}
		fieldSize.setBodySize(bodySize);
		fieldSize.setHeaderSize(headerSize);
		fieldSize.setTotalSize(totalSize);
		return fieldSize;
	}
	/**
	 * The path is passed through subString(…, 2047). The size comes from the protobuf reply under
	 * version 3, or from reply field 16.
	 */
	@Override
	public long getFileSize(String file)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if(file==null||file=="") {
			throw new InvalidParameterException();
		}
		//长度控制
		file=subString(file,2047);
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_GET_FILE_SIZE, this.getLogin()))
				throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgGetFileSizeFields(file);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgGetFileSizeRespFields(0, 0L);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
			long size = 0;
			if(version.equals("3")){
				DatagramServer.datagram_get_file_size_resp.Builder builder = DatagramServer.datagram_get_file_size_resp.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				size = builder.getFileSize();
			}else{
				int field_filesize = 16;
				size = rFields.get(field_filesize).getIvalue();
			}

			return size;
		}
	}
	/**
	 * The host time arrives as an int, taken from the protobuf or from reply field 16, and is
	 * passed to DateUtil.getDate with 0 milliseconds.
	 */
	@Override
	public Date getHostTime() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		synchronized (this)
		{
			if(!this.apiPre(this, GoldenMsgID.MSG_HOST_TIME, this.getLogin()))
					throw new NoAuthorityException();

		       List<GoldenField> fields = protol.msgHostTimeFields();
		       sendPacket(fields, false);
		       
		       List<GoldenField> rFields = protol.msgHostTimeRespFields(0, 0, 0);
		       receivePacket(rFields, true);

		       GoldenError ret = getRet(rFields);
		       if (ret != GoldenError.GoE_OK) {
                   throw new Exception(ret.getErrmsg());
               }
		       int datetime = 0 ;
		       if(version.equals("3")){
				   GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				   DatagramServer.datagram_host_time_resp.Builder builder = DatagramServer.datagram_host_time_resp.newBuilder();
				   byte[] buf = (byte[]) p.getData();
				   builder.mergeFrom(buf, 4, buf.length - 8);
				   datetime = builder.getMillseconds();
			   }else{
				   int field_datetime = 16;
				   datetime = (int)rFields.get(field_datetime).getIvalue();
			   }

		       return DateUtil.getDate(datetime, (short)0);
        }
	}
	
	/**
	 * Maps a job id to its message text through GoldenMsgID.getByNum, with no server round trip.
	 */
	@Override
	public String getJobMessage(int jobId)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return GoldenMsgID.getByNum(jobId).getMsg();
	}

	@Override
	public int getLock() {
		return lock;
	}
	/**
	 * Returns the server's drive list text: UTF-8 from the protobuf under version 3, reply field
	 * 17 under version 2.
	 */
	@Override
	public String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		String drivers="";
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetDriversFields();
			sendPacket(fields, false);
			
			List<GoldenField> rFields = protol.msgGetDriversRespFields(0,drivers);
			receivePacket(rFields, true);
			
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK){
                throw new Exception(ret.toString());
            }
			if(version.equals("3")){
				DatagramServer.datagram_get_logical_drivers_resp.Builder builder = DatagramServer.datagram_get_logical_drivers_resp.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				drivers = builder.getDriverNames().toStringUtf8();
			}else{
				int field_drivers = 17;
				drivers = (String)rFields.get(field_drivers).getData();
			}
			return drivers;
		}
	}
	@Override
	public Login getLogin() {
		return login;
	}

	@Override
	public GoldenMsgID getMethod() {
		return method;
	}

	/**
	 * Size of one segment for a point or named-type object, including the 2-byte prefix. A null
	 * object, or data equal to -1431655766, counts as an empty segment of 2 bytes; other type
	 * codes give 0.
	 */
	private int getSegmentSize(int type, Object data) throws UnsupportedEncodingException, ParseException {
		int size = 0;
		if(data.equals(-1431655766)) {
			data = null;
		}
		switch (type) {
			case 7:
				if(data!=null) {
					RtdbBasePoint base = (RtdbBasePoint)data;
					List<GoldenField> baseFields = baseISegmentFields(base);
					size = getSegmentSize(baseFields);
				}else {
					size = 2;
				}
				break;
			case 8:
				if(data!=null) {
					RtdbBasePoint base = (RtdbBasePoint)data;
					List<GoldenField> baseFields = baseUSegmentFields(base);
					size = getSegmentSize(baseFields);
				}else {
					size = 2;
				}
				break;
			case 9:
				if(data!=null) {
					RtdbBasePoint base = (RtdbBasePoint)data;
					List<GoldenField> baseFields = baseGSegmentFields(base);
					size = getSegmentSize(baseFields);
				}else {
					size = 2; 
				}
				break;
			case 11:
				if(data!=null) {
					RtdbCalcPoint calc = (RtdbCalcPoint)data;
					List<GoldenField> calcFields = protol.calcSegmentFields(calc);
					size = getSegmentSize(calcFields);
				}else {
					size = 2;
				}
				break;
			case 10:
				if(data!=null) {
					RtdbScanPoint scan = (RtdbScanPoint)data;
					List<GoldenField> scanFields = protol.scanSegmentFields(scan);
					size = getSegmentSize(scanFields);
				}else {
					size = 2;
				}
				break;
			case 12:
				if(data != null) {
					NamedDataTypeField namedDataTypeField = (NamedDataTypeField)data;
					List<GoldenField> namedFields = protol.namedDataTypeSegmentFields(namedDataTypeField);
					size = getSegmentSize(namedFields);
				}else {
					size = 2;
				}
					
		}
		return size;
	}

	/**
	 * Sums field widths after a 2-byte prefix, multiplying arrays by their fixed count or, for
	 * count -1, by the previous field's value. encodeSegment writes this total minus 2 as the
	 * segment's length prefix.
	 */
	private int getSegmentSize(List<GoldenField> fields) {
		GoldenField p;
		int size = 0,total = 2; 
		for(int i = 0; i < fields.size(); i++) {
			p = fields.get(i);
			switch(p.getType()) {
				case 0:
				case 1: 	size = 1;break;
				case 2:  size = 2;break;
				case 3:
				case 5:   size = 4;break;
				case 4:
				case 6:  size = 8;break;
			}
			if(p.getData()!=null) {
				if(p.getCount() >= 0) {
					size *= p.getCount();
				}else if(p.getCount() == -1) {
					GoldenField prev = fields.get(i - 1);
					size *= prev.getIvalue();
				}
			}
			total += size;
		}
		return total;
	}
	
	public Socket getSocket() {
		return socket;
	}
	
	public SocketAddr getSocketAddr() {
		return socketAddr;
	}

	@Override
	public Thread getThread() {
		return thread;
	}
	/**
	 * Reads one connection's timeout: version 3 takes it from FIELD_INT1, version 2 from reply
	 * field 16. Socket 0 is rejected.
	 */
	@Override
	public int getTimeout(int socket) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		if (socket == 0) {
            throw new InvalidParameterException();
        }
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_GET_TIMEOUT, this.getLogin()))
				throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgGetTimeoutFields(socket);
			sendPacket(fields, false);
			
			List<GoldenField> rFields = protol.msgGetTimeOutRespFields(0, 0);
			receivePacket(rFields, true);
			
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK){
                throw new Exception(ret.toString());
            }
			int timeout = 0;
			if(version.equals("3")){
				timeout = (int)rFields.get(GoldenGlobalEnum.FIELD_INT1.getNum()).getIvalue();
			}else{
				int field_timeout = 16;
				timeout = (int)rFields.get(field_timeout).getIvalue();
			}

			return timeout;
		}
	}
	/**
	 * Fills users and privs for up to count entries, capped at 100. The users array is handed to
	 * the reply fields, so under version 2 the decoder writes names into it and only privileges
	 * need converting. Under version 3, each protobuf entry yields both the trimmed name and the
	 * privilege through CodeUtils.decodeByte.
	 */
	@Override
	public void getUsers(int count, String[] users, GoldenPrivGroup[] privs)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (count <=0 || users == null || privs == null) {
            throw new InvalidParameterException();
        }
		if (count >= 100) {
            count = 100;
        }
		synchronized (this)
		{
			  if(!this.apiPre(this, GoldenMsgID.MSG_GET_USERS, this.getLogin())){
                  throw new NoAuthorityException();
              }
			  List<GoldenField> fields = protol.msgGetUsersFields(count);
			  sendPacket(fields, false);
			  int[] intPrivs = new int[count];
			  List<GoldenField> rFields = protol.msgGetUsersRespFields(0, 0, users, intPrivs);
			  receivePacket(rFields, true);
			  
			  GoldenError ret = getRet(rFields);
			  if (ret != GoldenError.GoE_OK) {
                  throw new Exception(ret.getErrmsg());
              }
			  if(version.equals("3")){
				  DatagramServer.datagram_get_users_resp.Builder builder = DatagramServer.datagram_get_users_resp.newBuilder();
				  GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				  byte[] buf = (byte[]) p.getData();
				  builder.mergeFrom(buf, 4, buf.length - 8);
				  List<ByteString> listUsers = new ArrayList<>();
				  if(builder.getUserInfosCount() >= 0){
					   listUsers = builder.getUserInfosList();
					  for (int i = 0; i < listUsers.size(); i++) {
						  byte[] cs = listUsers.get(i).toByteArray();
						  String userName = CodeUtils.decodeByte(cs, cs.length);
						  users[i] = userName.trim();
						  privs[i] = GoldenPrivGroup.parse(CodeUtils.decodeByte(cs));
					  }
				  }
			  }else{
				  // Converts every one of the count slots, including any the server left at 0.
				  for (int i = 0; i < intPrivs.length; i++) {
					  privs[i] = GoldenPrivGroup.parse(intPrivs[i]);
				  }
			  }
			
		}
	}
	
	@Override
	public boolean isSnapThreadRun() {
		 if(thread == null){
		        return false;
        }
		return true;
	}
	/**
	 * Socket id 0 is rejected; the server carries out the kill, and a non-OK reply throws.
	 */
	@Override
	public void killConnection(int socket)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		if(socket == 0) {
            throw new InvalidParameterException();
        }
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_KILL_CONNECTION, this.getLogin()))
					throw new NoAuthorityException();

		       List<GoldenField> fields = protol.msgKillConnFields(socket);
		       sendPacket(fields, false);
		       
		       List<GoldenField> rFields = protol.msgKillConnRespFields(0);
		       receivePacket(rFields, true);
		       
		       GoldenError ret = getRet(rFields);
		       if (ret != GoldenError.GoE_OK)
                   throw new Exception(ret.toString());

		}
	}

	/**
	 * A plain counter that never blocks. unlock never takes it below zero, and each snapshot or
	 * tag callback loop calls unlock once when it ends.
	 */
	@Override
	public void lock() {
		lock++;
	}

	/**
	 * Returns without sending after a successful login. isLogined is set only when sendLoginPacket
	 * returns without throwing.
	 */
	@Override
	public void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception {
		if (this.isLogined){
            return;
        }

		this.sendLoginPacket(this.login);
		isLogined=true;

	}
	
	/**
	 * The path is passed through subString(…, 2047), and the server's result code decides success.
	 */
	@Override
	public void mkDir(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (dir == null || dir == "") {
            throw new InvalidParameterException();
        }
		// 长度控制
		dir=subString(dir,2047);
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_MKDIR, this.getLogin())) {
                throw new NoAuthorityException();
            }

		  List<GoldenField> fields = protol.msgMakeDirFields(dir);
		  sendPacket(fields, false);

		  List<GoldenField> rFields = protol.msgMakeDirRespFields(0);
		  receivePacket(rFields, true);

		  GoldenError ret = getRet(rFields);
		  if (ret != GoldenError.GoE_OK) {
              throw new Exception(ret.toString());
          }
		}
	}

	
	/**
	 * The path is passed through subString(…, 2047); readPath then reads entries under it, and
	 * closePath ends it.
	 */
	@Override
	public void openPath(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (dir == null || dir == "") {
            throw new InvalidParameterException();
        }
		// 长度控制
		dir=subString(dir,2047);
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_OPEN_PATH, this.getLogin())) {
                throw new NoAuthorityException();
            }

		       List<GoldenField> fields = protol.msgOpenPathFields(dir);
		       sendPacket(fields, false);
		       
		       List<GoldenField> rFields = protol.msgOpenPathRespFields(0);
		       receivePacket(rFields, true);
		       
		       GoldenError ret = getRet(rFields);
		       if (ret != GoldenError.GoE_OK) {
                   throw new Exception(ret.toString());
               }
		}
	}
	/**
	 * Parses either a relative time (a keyword with an optional signed offset) or an absolute time
	 * text with an optional trailing offset. Allowed characters are digits, lower-case letters,
	 * '*', '+', '-', ':' and space; anything else throws InvalidTimeFormatException.
	 */
	@Override
	public Date parseTime(String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception {
		String stroff = "";
		if (str == null) {
            throw new InvalidParameterException();
        }
		str=str.trim();
		//判断字符串是否符合时间字符串的格式
		for(char c:str.toCharArray()){
		    if (!((c>='0'&&c<='9')||(c>='a'&&c<='z')||(c=='*'||c=='+'||c=='-'||c==' ')||c==':')) {
                throw new InvalidTimeFormatException();
            }
		}
		//定义的时间关键字符串
		String basekeywords [] = new String [11];
		basekeywords[0] = "*";
		basekeywords[1] = "td";
		basekeywords[2] = "yd";
		basekeywords[3] = "tm";
		basekeywords[4] = "mon";
		basekeywords[5] = "tue";
		basekeywords[6] = "wed";
		basekeywords[7] = "thu";
		basekeywords[8] = "fri";
		basekeywords[9] = "sat";
		basekeywords[10] = "sun";
		
		//*代表当前时间
		//td表示今天零时
		//yd表示昨天是今天零时前的24小时
		//tm 表示明天时今天零时后的24小时
		//mon,tue,wed,thu,fri,sat,sun 表示本周的星期几
		//背景：这里把一周定义为7天， 周一为该周的第一天，周日为该周的第七天。
		
		long base = 0;
		long offset = 0;
		long offsetms = 0;
		long result = 0;
		// Relative form: spaces are dropped and the text is split at the first '+' or '-' into a
		// base keyword and an offset. sign keeps the last character examined, so with no sign it
		// holds a letter and no offset is applied.
		if(str.charAt(0) == '*' || (str.charAt(0)>='a' && str.charAt(0) <='z')){
			str = str.replaceAll(" ", "");
			String sign="";
			//按第一个+或-号拆分出基准和偏移量
			for (char c: str.toCharArray()){
				sign = String.valueOf(c);
				if(c=='+'||c=='-'){
					String[] strs = str.split("\\"+sign);
					str = strs[0];
					stroff = strs[1];					
					break;
				}
			}
			Date date = new Date();
			int year = date.getYear();
			int month = date.getMonth();
			int day = date.getDate();
			// Midnight of today in local time, built from the current date's year, month and day.
			Date today = new Date(year, month, day, 0,0,0);
			
			//获得指定时间
			base = today.getTime();
			
			if(str.equals(basekeywords[0])) {
				base = date.getTime();
			}else if(str.equals(basekeywords[1])) {
				base = today.getTime();
			}else if(str.equals(basekeywords[2])) {
				base -= 24*60*60*1000;
			}else if(str.equals(basekeywords[3])) {
				base += 24*60*60*1000;
			}else if(str.equals(basekeywords[4])) {
				// getDay() returns 0 for Sunday, which is mapped to 7 so the week runs Monday to
				// Sunday. On a Wednesday (3), "mon" moves back 2 days and "sun" moves forward 4.
				base += ((1-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else if(str.equals(basekeywords[5])) {
				base += ((2-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else if(str.equals(basekeywords[6])) {
				base += ((3-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else if(str.equals(basekeywords[7])) {
				base += ((4-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else if(str.equals(basekeywords[8])) {
				base += ((5-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else if(str.equals(basekeywords[9])) {
				base += ((6-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else if(str.equals(basekeywords[10])) {
				base += ((7-(today.getDay()==0?7:today.getDay()))*24*60*60)*1000;
			}else {
				throw new InvalidTimeFormatException(); 
			}
			result = base;
			//解析时间偏移量
			if(stroff!="") {
				String stroffms = "";
				// An offset like "2s500ms" splits at 's' into "2" and "500m": stroff becomes "2s"
				// for parseTimespan, and "500m" later yields 500 extra milliseconds.
				int index_s = stroff.indexOf('s');
				if(index_s!=-1) {
					String[] strms=stroff.split("s");


					if(strms[0]==null||strms[0].equals(""))
					{
						throw new InvalidTimeFormatException();
					}
					stroff = strms[0]+"s";
					
					if(strms.length > 1) {
						stroffms=strms[1];
					}
				}
				offset = parseTimespan(stroff);
				if(stroffms!="") {
					int index_ms = stroffms.indexOf('m');
					if(index_ms!=-1) {
						String[] strsms=stroffms.split("m");
						if(strsms[0]==null||strsms[0].equals(""))
						{
							throw new InvalidTimeFormatException();
						}
						stroffms=strsms[0];
						offsetms=Integer.parseInt(stroffms);
					}				
				}
				
			}
			// Offset seconds become milliseconds before the sign is applied: "td+1h" is midnight
			// plus 3,600,000 ms, and "td+2s500ms" is midnight plus 2,500 ms.
			if(sign.equals("+")){
                result+=offset*1000+offsetms;
            }
			if(sign.equals("-")){
                result-=offset*1000+offsetms;
            }
		}else if(str.charAt(0) >='1' && str.charAt(0) <= '9') {
			//确定年 年后面的-,或者+号 都是1位数字的，偏移量大于1年的就会出错了
			int index = 0;
			Date temp = null;
			// Absolute form: only a sign after position 8 counts as the offset separator, so signs
			// inside the leading date text stay in the base passed to DateUtil.stringToDate. A
			// sign with nothing after it throws.
			if(str.lastIndexOf('+')>8) {
				index = str.lastIndexOf('+');
				if(index+1==str.length())
				{
					throw new InvalidTimeFormatException();
				}
				String baseStr = str.substring(0, index);
				temp = DateUtil.stringToDate(baseStr);
				String offsetStr = str.substring(index+1);
				offset = parseTimespan(offsetStr);
			}else if(str.lastIndexOf('-')>8) {
				index = str.lastIndexOf('-');
				if(index+1==str.length())
				{
					throw new InvalidTimeFormatException();
				}
				String baseStr = str.substring(0, index);
				temp = DateUtil.stringToDate(baseStr);	
				String offsetStr = str.substring(index+1);
				offset = parseTimespan(offsetStr);
			}else {
				temp = DateUtil.stringToDate(str);
				return temp;
			}
			// result is DateUtil.getSecond of the base, times 1000, plus the offset as returned by
			// parseTimespan.
			result = (DateUtil.getSecond(temp)*1000+offset);
		}else {
			throw new InvalidTimeFormatException();
		}
		return new Date(result);
	}

	/**
	 * Turns text such as "1d2h" into seconds, using 365-day years and 30-day months. '+', '-' and
	 * spaces are removed first, and only the letters y, m, d, h, n, s and digits may remain. Units
	 * are consumed in that fixed order by splitting on each letter. For "1d2h": there is no y or
	 * m; splitting on d gives "1" (86400 seconds) and "2h"; h is then the last character, so 7200
	 * is added and 93600 is returned.
	 */
	@Override
	public int parseTimespan(String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException {
		if (str == null) {
            throw new InvalidParameterException();
        }
		String strTemp = str;
		str = str.replaceAll(" ", "");
		str = str.replaceAll("\\+", "");
		str = str.replaceAll("-", "");
		//只能有这些符号出现， y为年，m为月，d为天，h为时，n为分，s为秒
		String format="ymdhns0123456789";
		int index = -1;
		for(char c:str.toCharArray()){
			index = format.indexOf(c);
			if(index==-1) {
                throw new InvalidTimeFormatException();
            }
		}
		int n = 0;//总时间跨度
		//解析出年
		int index_y = strTemp.indexOf('y');
		if(index_y!=-1) {
			String[] strs = str.split("y");
			if(strs[0]==null||strs[0].equals(""))
			{
				throw new InvalidTimeFormatException();
			}
			int year = Integer.parseInt(strs[0]);
			n += year*365*24*60*60;
			if(index_y==strTemp.length()-1) {
                return n;
            }
			str = strs[1];
		}
		//解析月
		int index_m = strTemp.indexOf('m');
		if(index_m!=-1) {
			String[] strs = str.split("m");
			if(strs[0]==null||strs[0].equals(""))
			{
				throw new InvalidTimeFormatException();
			}
			int m = Integer.parseInt(strs[0]);
			n += m*30*24*60*60;
			if(index_m==strTemp.length()-1) {
                return n;
            }
			str = strs[1];
		}
		//解析日
		int index_d = strTemp.indexOf('d');
		if(index_d!=-1) {
			String[] strs = str.split("d");
			if(strs[0]==null||strs[0].equals(""))
			{
				throw new InvalidTimeFormatException();
			}
			int d = Integer.parseInt(strs[0]);
			n += d*24*60*60;
			if(index_d==strTemp.length()-1) {
                return n;
            }
			str = strs[1];
		}
		//解析小时
		int index_h = strTemp.indexOf('h');
		if(index_h!=-1) {
			String[] strs = str.split("h");
			if(strs[0]==null||strs[0].equals(""))
			{
				throw new InvalidTimeFormatException();
			}
			int h = Integer.parseInt(strs[0]);
			n += h*60*60;
			if(index_h==strTemp.length()-1) {
                return n;
            }
			str = strs[1];
		}
		//解析分钟
		int index_min = strTemp.indexOf('n');
		if(index_min!=-1) {
			String[] strs = str.split("n");
			if(strs[0]==null||strs[0].equals(""))
			{
				throw new InvalidTimeFormatException();
			}
			int min = Integer.parseInt(strs[0]);
			n += min*60;
			if(index_min==strTemp.length()-1) {
                return n;
            }
			str = strs[1];
		}
		//最后解析秒钟
		int index_s = strTemp.indexOf('s');
		if(index_s!=-1){
		   String[] strs = str.split("s");
			if(strs[0]==null||strs[0].equals(""))
			{
				throw new InvalidTimeFormatException();
			}
		   int s = Integer.parseInt(strs[0]);
		   n += s;
		}

		return n;
	}
	/**
	 * Reads size bytes of a server file starting at pos. Version 2 decodes into the content array
	 * wired into the reply fields; version 3 replaces it with the protobuf bytes, whose length may
	 * differ from size.
	 */
	@Override
	public byte[] readFile(String filePath, int pos, int size)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		if(filePath == null || filePath == "" || size==0) {
            throw new InvalidParameterException();
        }
		byte[] content = new byte[size];
		//长度控制
		filePath=subString(filePath,2047);
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_READ_FILE, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgReadFileFields(filePath, pos, size);
			sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgReadFileRespFields(0,0, content);
			receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
			if(version.equals("3")){
				DatagramServer.datagram_read_file_resp.Builder builder = DatagramServer.datagram_read_file_resp.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				content = builder.getReadContents().toByteArray();
			}
			return content;
		}
	}

	/**
	 * Reads one entry of the path opened by openPath into an Rtdb_Path: directory flag, access,
	 * create and modify times, size and name. Version 3 decodes the name from GBK and trims it;
	 * version 2 reads fixed reply fields 16 through 22.
	 */
	@Override
	public Rtdb_Path readPath()
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		String path="";
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_READ_PATH, this.getLogin())) {
                throw new NoAuthorityException();
            }

		       List<GoldenField> fields = protol.msgReadPathFields();
		       sendPacket(fields, false);
		       
		       List<GoldenField> rFields = protol.msgReadPathRespFields(0, path, 0,0,0,0,0L);
		       receivePacket(rFields, true);
		       
		       GoldenError ret = getRet(rFields);
		       if (ret != GoldenError.GoE_OK) {
                   throw new Exception(ret.toString());
               }
		       if (ret == GoldenError.GoE_BATCH_END) {
                   throw new Exception(ret.toString());
               }
		       Rtdb_Path Info = null;
		       //将得到的数据封装为Rtdb_Path用于返回
				if(version.equals("3")){
					DatagramServer.datagram_read_path_resp.Builder builder = DatagramServer.datagram_read_path_resp.newBuilder();
					GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);
					short isDir = (short) builder.getIsDir();
					int atime = builder.getAccessTime();
					int ctime = builder.getCreateTime();
					int mtime = builder.getMofidyTime();
					long size = builder.getFileSize();
					path = builder.getReadPath().toString("GBK").trim();
					Info = new Rtdb_Path(path,isDir,atime,ctime,mtime,size);
				}else{
					int field_isdir = 16;
					short isDir = (short)( (int)rFields.get(field_isdir).getIvalue());
					int field_access = 17;
					int atime = (int)( rFields.get(field_access).getIvalue());
					int field_create = 18;
					int ctime = (int)rFields.get(field_create).getIvalue();
					int field_modify = 19;
					int mtime = (int)rFields.get(field_modify).getIvalue();
					int field_size = 20;
					long size = rFields.get(field_size).getIvalue();
					int field_path = 22;
					path = (String)rFields.get(field_path).getData();
					Info = new Rtdb_Path(path,isDir,atime,ctime,mtime,size);
				}
		       return Info;
		}
	}
	@Override
	public void receivePacket(List<GoldenField> fields) throws IOException,UnexpectedMethodException, Exception {
		receivePacket(fields,false);
	}

	/**
	 * Always calls receivePacketPriv with reconn true and isConnFlag false, so a lost connection
	 * is re-established and the saved request written again before the reply is read.
	 */
	@Override
	public void receivePacket(List<GoldenField> fields, boolean reconn) throws IOException,UnexpectedMethodException, Exception {
		receivePacketPriv(fields, true, false);
	}

	/**
	 * Fills buffer completely from dis, looping because a single read may return fewer bytes than
	 * asked. If the stream ends midway it returns the partial total; if nothing was read it
	 * returns read's own 0 or -1, which receivePacketPriv treats as a lost connection.
	 */
	private int readHeader(byte[] buffer) throws IOException {
		int total = 0;
		while (total < buffer.length) {
			int n = dis.read(buffer, total, buffer.length - total);
			if (n <= 0) {
				return total > 0 ? total : n;
			}
			total += n;
		}
		return total;
	}

	/**
	 * Reads one reply: first the header, sized from the expected field list, then a body of
	 * FIELD_BSIZE bytes. An empty header read means the link dropped. The expected list is then
	 * saved in receiveFieldList, the connection is rebuilt when reconn is set, and the saved
	 * sendStream is written again unless isConnFlag is set (the handshake paths pass true).
	 * Finally the header is read once more.
	 */
	private void receivePacketPriv(List<GoldenField> fields, boolean reconn, boolean isConnFlag) throws IOException, UnexpectedMethodException, Exception {
		byte[] buffer;
		int length=0;
		//获得需要接收数据域的大小
		FieldSize fieldSize = getFieldsSize(fields);
		buffer = new byte[fieldSize.getHeaderSize()];

		do{
			try{
				//然后根据返回值length
				length = readHeader(buffer);
				if( length <=0){
					System.out.println("连接断开，正在尝试新的连接......");
					// Only the first failure stores the list, so a retry keeps reading against the
					// fields of the original request.
					if(reReceiveCount == 0){
						this.receiveFieldList = fields;
					}
					reReceiveCount++;

					if(reconn) {
						this.reConnect();
					}

					System.out.println("连接成功......");
					if(!isConnFlag){
						sendStream.writeTo(dos);
						// sendStream is cleared after the resend; the next encodePacketSendStream
						// stores a new one once reReceiveCount is back at 0.
						sendStream = null;
					}
					//重新接收
					fieldSize = getFieldsSize(receiveFieldList);
					buffer = new byte[fieldSize.getHeaderSize()];
					length = readHeader(buffer);
					this.receiveFieldList = null;
					reReceiveCount = 0;
				}
			}catch (Exception e){
				throw e;
			}
		}while (length<=0);
		//用来解析包头的公共字段
		List<GoldenField> commonFields = msgCommonFields(GoldenMsgID.MSG_COMMON, 0);
		decodePacketHeader(buffer, length, commonFields, true);
		boolean parse = true;
		// Body size and method id come from the decoded header, not from the caller's list.
		int body = (int) commonFields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		int method_got = (int) commonFields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		int method_expected = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();

		//body是包头数据帧后的正文大小
		buffer = new byte[body];
		//循环接收正文内容
		int receiveBufferSize = 40960;
		int readBytes = 0;
		// Reads the body in chunks of at most 40960 bytes. Assuming each read returns in full, a
		// 100000-byte body reads 40960, 40960 and then 18080 once the remainder is smaller than
		// the chunk.
		for(int offset=0;buffer.length-offset>0;){
			if(buffer.length-offset<receiveBufferSize){
                receiveBufferSize = buffer.length-offset;
            }

			readBytes = this.dis.read(buffer,offset,receiveBufferSize);
			 // 缓存偏移量增加
			offset += readBytes;

		}
		// 如果返回的方法跟预期方法一致就赋值, 否则就是几种情况之一
		if(method_got==method_expected) {
			copyFields(fields, commonFields,true);
		}else {
            // 不一致的时候，判断返回的方法是否带有错误信息的
			if(method_got!=GoldenMsgID.MSG_COMMON.getNum()) {
                throw new UnexpectedMethodException();
            }
			long retValue = commonFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue != 0) {
				GoldenError ret = GoldenErrorParse.getGoldenError(retValue);
			    throw new Exception(ret.getErrmsg()+"->error:0x"+Integer.toHexString(ret.getErrcode()));
		    }
			parse = false;
		}
		//解析body就是那个 DATA 需要解析，header头不用解析
		length = body;
		if(parse){
			// Version 2 decodes the body field by field; version 3 keeps the raw body for a
			// protobuf builder.
			if(!version.equals("3")){
				decodePacketBody(buffer,length,fields,true);
			}else{
				decodePacketBody1(buffer,length,fields,true);
			}
		}
	}
	/**
	 * Second half of a split read. FIELD_BSIZE must already hold the body size, which
	 * receivePacketHeader copies in. It reads until the body is full or a read returns 0 or less,
	 * then decodes according to the version.
	 */
	@Override
	public void receivePacketBody(List<GoldenField> fields) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException {
		byte[] buffer;
		//获得接收数据域度的大小
		int body = (int) fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		//创建和body大小相同的数组
		buffer = new byte[body];
		//获取流数据的大小
		int nTotalLen = buffer.length;
		int nReadLen=0;
		int nidx=0;
		while(nidx<nTotalLen){
			nReadLen = dis.read(buffer,nidx,nTotalLen-nidx);
			nidx += nReadLen;
			if(nReadLen<=0) break;
		}

		if(!version.equals("3")){
			decodePacketBody(buffer, body, fields, true);
		}else{
			decodePacketBody1(buffer, body, fields, true);
		}
	}

	/**
	 * Checks a version-3 body: the last four bytes hold a CRC of everything before them, read with
	 * BytesConvertUtil.bytesToInt. On a match, the whole buffer, CRC included, becomes the data of
	 * FIELD_NEXT, which callers parse with mergeFrom(buf, 4, length - 8).
	 */
	private void decodePacketBody1(byte[] buffer, int body, List<GoldenField> fields, boolean compareCrc) throws CrcErrorException {
		int crc = 0;
		crc = (int) Crc32Util.getCRC32(buffer, 0, buffer.length - 4, 0);
		int dest_crc = BytesConvertUtil.bytesToInt(buffer,buffer.length-4);
		if (compareCrc && (crc != dest_crc)) {
            throw new CrcErrorException();
        }
		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
		p.setData(buffer);
	}

	/**
	 * First half of a split read, used by the callback loops. It reads and checks the header,
	 * throws on a MSG_COMMON reply with a non-zero result, and copies the header fields into the
	 * caller's list, leaving the body for receivePacketBody. It neither compares methods nor
	 * reconnects.
	 */
	@Override
	public void receivePacketHeader(List<GoldenField> fields) throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception {
		byte[] buffer;
		//遍历域,得到包头大小
		FieldSize fieldSize = getFieldsSize(fields);
		buffer = new byte[fieldSize.getHeaderSize()];
		//获取流数据的大小
		int length = readHeader(buffer);
		//取得公共字段
		List<GoldenField> commonFields = msgCommonFields(GoldenMsgID.MSG_COMMON, 0);

		decodePacketHeader(buffer, length, commonFields, true);
		
		int method_got = (int)commonFields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		// 返回的是公共消息时，判断是否带有错误信息
		if(method_got==GoldenMsgID.MSG_COMMON.getNum()) {
			long retValue = commonFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue != 0) {
				GoldenError ret = GoldenErrorParse.getGoldenError(retValue);
			    throw new Exception(ret.getErrmsg());
		    }
		}
		
		copyFields(fields, commonFields, true);
	}
	
	/**
	 * Same address and mask rules as addAuthorization: null arguments, an address value of -1 and
	 * a mask value of 0 are rejected before sending.
	 */
	@Override
	public void removeAuthorization(String addr, String mask)
			   throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception
	{
		if (addr == null || mask == null) {
            throw new InvalidParameterException();
        }

		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_REMOVE_AUTHORIZATION, this.getLogin()))
				throw new NoAuthorityException();

			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);

			if(addrVal == -1 || maskVal == 0) {
                throw new InvalidParameterException();
            }
			
			List<GoldenField> fields = protol.msgRemoveAuthFields(addrVal,maskVal);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgRemoveAuthRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
		}
	}
	@Override
	public void removeBlacklist(String addr, String mask)
			   throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception
	{
		if (addr == null || mask == null) {
            throw new InvalidParameterException();
        }

		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_REMOVE_BLACKLIST, this.getLogin())) {
                throw new NoAuthorityException();
            }

			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);

			if(addrVal == -1 || maskVal == 0) {
                throw new InvalidParameterException();
            }
			
			List<GoldenField> fields = protol.msgRemoveBlacklistFields(addrVal,maskVal);
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgRemoveBlacklistRespRields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
		}
	}
	@Override
	public void removeUser(String user) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if(user==null) {
            throw new InvalidParameterException();
        }
		//长度控制
		user=subString(user,19);
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_REMOVE_USER, this.getLogin()))
				throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgRemoveUserFields(user);
			sendPacket(fields, false);
			
			List<GoldenField> rFields = protol.msgRemoveUserRespFields(0);
			receivePacket(rFields, true);
			
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
		}
	}

	//注意数据帧使用GoldenField的setIvalue、setData、setFvalue
	private void sendConnectPacket() throws Exception {
		// Handshake after the socket opens: sends the local host name, a fixed process name and
		// the login user through the writer that does not retry. The reply is read with
		// reconnection off and isConnFlag set, so a dropped link fails instead of recursing into
		// connect. A non-OK result throws.
		String client = socket.getLocalAddress().getHostName();
		String process = "GoldenApi4Java";
		//公共字段
		List<GoldenField> wFields = protol.msgConnectFields(client, process, login.getUsername());
		//公共返回字段
		List<GoldenField> rFields = protol.msgConnectRespFields(0, 0, 0);

		//锁住
		synchronized (this) {
			//遍历数据帧获得大小
			FieldSize fieldSize = getFieldsSize(wFields);
			//将大小的内容包装为BSize
			wFields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

			byte[] array = new byte[fieldSize.getTotalSize()];
			//编码数据帧成流
			MemoryStream curStream = encodePacketToStream(wFields,array);
			//先编码流数据,然后再发送流数据
			encodePacketSendStreamByConn(curStream);
			receivePacketPriv(rFields, false, true);
		}
		//解析成功返回的码字
		GoldenError ret = GoldenErrorParse.getGoldenError(rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue());
		if (!ret.equals(GoldenError.GoE_OK)) {
            throw new Exception(ret.getErrmsg());
        }
	}

	/**
	 * Sends the login fields the same way as the handshake. On a zero result it stores the
	 * privilege from the reply on the given login, where getPriv reads it. login() passes
	 * this.login, so the final copies of name and password write that object onto itself.
	 */
	private void sendLoginPacket(Login login) throws Exception {

		List<GoldenField> wFields = protol.msgLoginField(login);

		//公共返回字段
		List<GoldenField> rFields = protol.msgLoginRespFields(0, 0);

		//锁住
		synchronized (this) {
			//遍历数据帧获得大小
			FieldSize fieldSize = getFieldsSize(wFields);
			//将大小的内容包装为BSize
			wFields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

			byte[] array = new byte[fieldSize.getTotalSize()];
			//编码数据帧成流
			MemoryStream curStream = encodePacketToStream(wFields,array);

			//先编码流数据,然后再发送流数据
			encodePacketSendStreamByConn(curStream);

			receivePacketPriv(rFields, false, true);
		}
		//解析成功返回的码字
		long ret = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
		// The raw result is tested against 0 first, and only a failure is mapped to a GoldenError
		// for its message.
		if(ret != 0){
			GoldenError retError = GoldenErrorParse.getGoldenError(ret);
			throw new Exception(retError.getErrmsg());
		}
		if(version.equals("3")){
			DatagramServer.datagram_send_login_packet_resp.Builder builder = DatagramServer.datagram_send_login_packet_resp.newBuilder();
			GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builder.mergeFrom(buf, 4, buf.length - 8);
			int fieldPrivbuf = builder.getPrivilege();
			login.setPriv(fieldPrivbuf);
		}else{
			int fieldPriv = GoldenGlobalEnum.FIELD_NEXT.getNum();
			login.setPriv((int) rFields.get(fieldPriv).getIvalue());
		}
		this.login.setPassword(login.getPassword());
		this.login.setUsername(login.getUsername());

	}

	/**
	 * Sizes the packet, writes the body size into FIELD_BSIZE before encoding so the header CRC
	 * covers it, encodes the fields, and writes them with reconnect-and-retry. The caller must
	 * read the reply itself while still holding the monitor.
	 */
	@Override
	public void sendPacket(List<GoldenField> fields, boolean reconn) throws Exception {
		//遍历数据帧获得大小
		FieldSize fieldSize = getFieldsSize(fields);
		//将大小的内容包装为BSize
		fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

		byte[] array = new byte[fieldSize.getTotalSize()];
		//编码数据帧成流
		MemoryStream curStream = encodePacketToStream(fields,array);
		//先编码流数据,然后再发送流数据
		encodePacketSendStream(curStream);
	}

	public void setCallbackArgs(CallbackProcArgs callbackArgs) {
		this.callbackArgs = callbackArgs;
	}
	/**
	 * Returns the raw result code instead of throwing on failure. str must be non-null and
	 * non-empty, and index must lie in the string-parameter range.
	 */
	@Override
	public long setDbInfo1(int index, String str)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		if (str == null || str == ""
				  || index<GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST.getNum()
				  || index>GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST.getNum())
		{
            throw new InvalidParameterException();
        }
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_SET_DB_INFO_STR, this.getLogin()))
					throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgSetDBInfoStrFields(index, str);
			sendPacket(fields, false);
			
			List<GoldenField> rFields = protol.msgSetDBInfoStrRespFields(0);
			receivePacket(rFields, true);
			
			long ret = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();

			return ret;
		}
	}
	/**
	 * Returns the raw result code instead of throwing on failure; index must lie in the
	 * integer-parameter range.
	 */
	@Override
	public long setDbInfo2(int index, int value)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		//传递参数判断
		if (index < GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum() || index > GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST.getNum()) {
            throw new InvalidParameterException();
        }
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_SET_DB_INFO_INT, this.getLogin()))
					throw new NoAuthorityException();

			List<GoldenField> fields = protol.msgSetDBInfoIntFields(index, value);
			sendPacket(fields, false);
			
			List<GoldenField> rFields = protol.msgSetDBInfoIntRespFields(0);
			receivePacket(rFields, true);

			//返回收到的参数数据
			long ret = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			
			return ret;
		}
	}

	public void setDis(DataInputStream dis) {
		this.dis = dis;
	}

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
	public void setThread(Thread thread){
		this.thread = thread;
	}
	@Override
	public void setTimeout(int socket, int timeout)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException , Exception {
		if(socket == 0) {
            throw new InvalidParameterException();
        }
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_SET_TIMEOUT, this.getLogin())) {
                throw new NoAuthorityException();
            }
			List<GoldenField> fields = protol.msgSetTimeoutFields(socket, timeout);
			sendPacket(fields, false);
			
			List<GoldenField> rFields = protol.msgSetTimeoutRespFields(0);
			receivePacket(rFields, true);
			
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.toString());
            }
		}
	}
	/**
	 * Moves past count length-prefixed segments; a prefix of 0 or less skips nothing beyond the
	 * prefix itself.
	 */
	private void skipSegment(MemoryStream input, int count) {
		short value = 0;
		for (int i=0;i<count;i++) {
			value = input.readShort();
			if(value > 0){
				input.skip(value);
			}
		}
	}
	/**
	 * Runs on the subscription thread until cancelSubscribe clears the thread or the server sends
	 * a cancellation. Each pass reads a header and throws on a non-OK result. For data messages it
	 * reads the body and passes an RtdbData batch to the callback. A
	 * MSG_CANCEL_SUBSCRIBE_SNAPSHOTS header ends the loop after its body is consumed, and unlock
	 * is called once on a normal exit.
	 */
	@Override
	public void snapsCallback(RSDataChange callback)
			  throws  IOException, UnexpectedMethodException,  Exception {
		
		setMethod(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);
		boolean canExit = false;
		GoldenError ret;
		while(getThread() != null && !canExit){
			int count = 0;
			int[] 		ids 		= null;
			int[]       datetimes 	= null;
			short[]     ms 			= null;
			double[]    values 		= null;
			long[]      states 		= null;
			short[]   	qualities 	= null;
			int[]      	errors 		= null;

			// A new field list is built for each message because the array sizes depend on that
			// message's count.
			List<GoldenField> fields = protol.msgSubscribeSnapshotsCallbackFields(0, count, ids,datetimes,ms,values,states,qualities,errors);
			receivePacketHeader(fields);

			// 检查结果码,判断方法
			ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			int method = (int)fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if(method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum()) {
				if(version.equals("3")){
					receivePacketBody(fields);
					count = getCount(fields);
					RtdbData[] goldenDatas = new RtdbData[count];
					DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);
					// A non-zero state is taken as the value, stored as a long; otherwise the
					// double value is used. The version-2 branch below makes the same choice.
					long temp_state = 0;
					for(int i=0;i<goldenDatas.length;i++) {
						RtdbData data = new RtdbData();
						data.setId(builder.getIds(i));
						data.setDate(DateUtil.getDate(builder.getDatetimes(i),(short)builder.getMs(i)));
						temp_state = builder.getStates(i);
						if(temp_state!=0) {
							data.setValue((long)temp_state);
						}else {
							data.setValue(builder.getValues((i)));
						}
						data.setQuality((short)builder.getQualities(i));
						data.setError(builder.getErrors(i));
						goldenDatas[i] = data;
					}
					callback.run(goldenDatas);
				}else{
					count = getCount(fields);
					// Even an empty batch has a body, which must be read so the next header starts
					// at the right byte.
					if(count <= 0) {
						receivePacketBody(fields);
						continue;
					}
					ids 		= new int[count];
					datetimes 	= new int[count];
					ms 			= new short[count];
					values 		= new double[count];
					states 		= new long[count];
					qualities 	= new short[count];
					errors 		= new int[count];
					int fields_ids = 16;
					int fields_dt = 17;
					int fields_ms = 18;
					int fields_vals = 19;
					int fields_stas = 20;
					int fields_qs = 21;
					int fields_errs = 22;
					// Attaching the arrays to reply fields 16–22 lets decodePacketBody fill them
					// in place.
					fields.get(fields_ids).setData(ids);
					fields.get(fields_dt).setData(datetimes);
					fields.get(fields_ms).setData(ms);
					fields.get(fields_vals).setData(values);
					fields.get(fields_stas).setData(states);
					fields.get(fields_qs).setData(qualities);
					fields.get(fields_errs).setData(errors);

					receivePacketBody(fields);

					ret = getRet(fields);
					if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE)
						throw new Exception(ret.getErrmsg());

					// This check comes after the body is read, so a cancellation between header
					// and body still leaves the stream aligned and only the callback is skipped.
					if(getThread() == null)
						continue;
					
					count = getCount(fields);
					RtdbData[] goldenDatas = new RtdbData[count];

					for(int i = 0; i < goldenDatas.length; i++) {
						RtdbData data = new RtdbData();
						goldenDatas[i] = data;
						data.setId(ids[i]);
						data.setDate(DateUtil.getDate(datetimes[i],ms[i]));
						if(states[i] != 0) {
							data.setValue(states[i]);
						}else {
							data.setValue(values[i]);
						}
						data.setQuality(qualities[i]);
						data.setError(errors[i]);
					}
					callback.run(goldenDatas);
				}
				continue;
			}
			//退出监听
			canExit = true;
			// The cancel reply's body is read through a common field list that carries the header
			// just received, because copyFields gives it the body size.
			List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
			copyFields(sfields, fields,true);
			receivePacketBody(sfields);  
			break;
		}
		unlock();
	}

	/**
	 * Same loop as snapsCallback, with the caller's param passed to every callback.
	 */
	@Override
	public void snapsCallbackEx(Object param,RSDataChangeEx callback)
													throws IOException, UnexpectedMethodException, Exception {

		setMethod(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);

		boolean canExit = false;
		GoldenError ret;
		while(getThread() != null && !canExit) {
			int count = 0;
			int[] 		ids 		= null;
			int[]       datetimes 	= null;
			short[]     ms			= null;
			double[]    values      = null;
			long[]      states      = null;
			short[]     qualities   = null;
			int[]       errors      = null;

			List<GoldenField> fields = protol.msgSubscribeSnapshotsCallbackFields(0, count, ids,datetimes,ms,values,states,qualities,errors);
			receivePacketHeader(fields);

			// 检查结果码,判断方法
			ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			int method = (int)fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if(method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum())
			{
				// Here getThread() is checked before the body is read, so a cleared thread ends
				// the loop without reading that body.
				if(getThread() == null)
					continue;
				if(version.equals("3")){
					receivePacketBody(fields);

					ret = getRet(fields);
					if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE)
					{
						throw new Exception(ret.getErrmsg());
					}

					count = getCount(fields);

					//此处代表创建了count个数据
					RtdbData[] goldenDatas = new RtdbData[count];
					DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);
					long temp_state = 0;
					for(int i=0;i<goldenDatas.length;i++) {
						RtdbData data = new RtdbData();
						data.setId(builder.getIds(i));
						data.setDate(DateUtil.getDate(builder.getDatetimes(i),(short)builder.getMs(i)));
						temp_state = builder.getStates(i);
						if(temp_state!=0) {
							data.setValue((long)temp_state);
						}else {
							data.setValue(builder.getValues((i)));
						}
						data.setQuality((short)builder.getQualities(i));
						data.setError(builder.getErrors(i));
						goldenDatas[i] = data;
					}
					callback.run(param, goldenDatas);
				}else{
					count = getCount(fields);
					if(count <= 0) {
						receivePacketBody(fields);
						continue;
					}

					ids 		= new int[count];
					datetimes 	= new int[count];
					ms 			= new short[count];
					values 		= new double[count];
					states 		= new long[count];
					qualities 	= new short[count];
					errors 		= new int[count];
					int fields_ids = 16;
					int fields_dt = 17;
					int fields_ms = 18;
					int fields_vals = 19;
					int fields_stas = 20;
					int fields_qs = 21;
					int fields_errs = 22;
					fields.get(fields_ids).setData(ids);
					fields.get(fields_dt).setData(datetimes);
					fields.get(fields_ms).setData(ms);
					fields.get(fields_vals).setData(values);
					fields.get(fields_stas).setData(states);
					fields.get(fields_qs).setData(qualities);
					fields.get(fields_errs).setData(errors);

					receivePacketBody(fields);

					ret = getRet(fields);
					if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) throw new Exception(ret.getErrmsg());
					count = getCount(fields);
					RtdbData[] goldenDatas = new RtdbData[count];


					for(int i = 0; i < goldenDatas.length; i++) {
						RtdbData data = new RtdbData();
						goldenDatas[i] = data;
						data.setId(ids[i]);
						data.setDate(DateUtil.getDate(datetimes[i],ms[i]));
						if(states[i] != 0){
							data.setValue(states[i]);
						}else {
							data.setValue(values[i]);
						}
						data.setQuality(qualities[i]);
						data.setError(errors[i]);
					}
					callback.run(param,goldenDatas);
				}


				continue;
			}
			//退出监听
			canExit = true;
			List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
			copyFields(sfields, fields, true);
			receivePacketBody(sfields);

			break;
		}

		unlock();
	}

	/**
	 * Starts the snapshot subscription on a new non-daemon thread, so the JVM keeps running while
	 * it is active. The runnable receives this object and the callback through callbackArgs.
	 * setThread runs before start, so getThread() is already non-null when the worker begins.
	 */
	@Override
	public void subscribeSnaps(RSDataChange callback){
		callbackArgs = new CallbackProcArgs();
		//将当前服务对象传递给回调参数
		callbackArgs.setGoldenServer(this);
		//将回调函数传递给回调参数
		callbackArgs.setSnapCallback(callback);

		//这里单独新启用一个线程用来做监听数据变化
		SnapsCallbackProc snapsCallbackProc = new SnapsCallbackProc(this.callbackArgs);
		Thread tempThread = new Thread(snapsCallbackProc);
		setThread(tempThread);
		thread.setDaemon(false);
		thread.start();
	}

	@Override
	public void subscribeSnapsEx(Object obj,RSDataChangeEx callback){
		callbackArgs = new CallbackProcArgs();
		//将当前服务对象传递给回调参数
		callbackArgs.setGoldenServer(this);
		//将回调函数传递给回调参数
		callbackArgs.setSnapCallbackEx(callback);

		//这里单独新启用一个线程用来做监听数据变化
		SnapsCallbackProcEx snapsCallbackProc = new SnapsCallbackProcEx(this.callbackArgs,obj);
		Thread tempThread = new Thread(snapsCallbackProc);
		setThread(tempThread);
		thread.setDaemon(false);
		thread.start();
	}

	/**
	 * Tag subscription: the arguments stay local, so getCallbackArgs does not return them, and
	 * only the thread field records the subscription.
	 */
	@Override
	public void subscribeTags(RBTagsChange callback){
		CallbackProcArgs args = new CallbackProcArgs();
		//将当前服务对象传递给回调参数
		args.setGoldenServer(this);
		//将点的回调函数传递给回调参数
		args.setTagCallback(callback);

		TagsCallbackProc tagsCallbackProc = new TagsCallbackProc(args);
		Thread thread = new Thread(tagsCallbackProc);
		setThread(thread);
		thread.setDaemon(false);
		thread.start();
	}
   
	@Override
	public void subscribeTagsEx(Object param,RBTagsChangeEx callback){
		CallbackProcArgs args = new CallbackProcArgs();
		//将当前服务对象传递给回调参数
		args.setGoldenServer(this);
		//将点的回调函数传递给回调参数
		args.setTagCallbackEx(callback);

		TagsCallbackProcEx tagsCallbackProc = new TagsCallbackProcEx(args,param);
		Thread thread = new Thread(tagsCallbackProc);
		setThread(thread);
		thread.setDaemon(false);
		thread.start();
	}

	/**
	 * Tag-change loop: each data message carries a count and a reason. Under version 2 the ids
	 * array is attached to the field after FIELD_NEXT and the reason is read from FIELD_NEXT;
	 * under version 3 both come from the protobuf. A count of 0 or less only consumes the body.
	 */
	@Override
	public void tagsCallback(RBTagsChange callback)
			  throws  IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception {
		
		setMethod(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
		boolean canExit = false;
		GoldenError ret;
		while(getThread() != null && !canExit) {
			int count = 0;
			int[] ids = null;
			List<GoldenField> fields = protol.msgSubscribeTagsCallbackFields(0, 0, ids, 0);
			receivePacketHeader(fields);

			// 检查结果码,判断方法
			ret = getRet(fields);
			if (ret != GoldenError.GoE_OK){
                throw new Exception(ret.getErrmsg());
            }

			int method = (int)fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if(method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
				count = getCount(fields);
				if(count <= 0){
                    receivePacketBody(fields);
                    continue;
                }

				ids = new int[count];
				int field_what = GoldenGlobalEnum.FIELD_NEXT.getNum();
				int field_ids = field_what+1;
				fields.get(field_ids).setData(ids);

				receivePacketBody(fields);
				// 检查结果码,判断方法
				ret = getRet(fields);
				if (ret != GoldenError.GoE_OK){
                    throw new Exception(ret.getErrmsg());
                }

				//getThread()==null初值是null，当你创建了该订阅号的时候，这时候就不为null
				if(getThread() == null){
                    continue;
                }
                if(version.equals("3")){
                	DatagramBase.datagram_subscribe_tags_callback.Builder builder = DatagramBase.datagram_subscribe_tags_callback.newBuilder();
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);
					int reason_ = builder.getReason();
					List<Integer> idsList = builder.getIdsList();
					ids = new int[idsList.size()];
					for (int i =0;i<idsList.size();i++){
						ids[i] = idsList.get(i);
					}
					callback.run(ids,RtdbTagChangeReason.parse(reason_));
				}else{
					int what = (int)fields.get(field_what).getIvalue();
					//回调函数的可以理解为外部的请求方法
					callback.run(ids, RtdbTagChangeReason.parse(what));
				}
				continue;
			}
			//退出监听,相当于清除这个订阅号
			canExit = true;
			List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,0);
			copyFields(sfields,fields,true);
			receivePacketBody(sfields);
			break;
		}

		unlock();
	}

	
	/**
	 * Same loop as tagsCallback, passing param to every callback.
	 */
	@Override
	public void tagsCallbackEx(Object param,RBTagsChangeEx callback)
			  throws  IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception {
		
		setMethod(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);

		boolean canExit = false;
		GoldenError ret;
		while(getThread() != null && !canExit) {
			int count = 0;
			int[] ids = null;
			List<GoldenField> fields = protol.msgSubscribeTagsCallbackFields(0, 0, ids, 0);
			receivePacketHeader(fields);

			// 检查结果码,判断方法
			ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}

			int method = (int)fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if(method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum())
			{
				count = getCount(fields);
				if(count <= 0) {
					receivePacketBody(fields);
					continue;
				}

				ids = new int[count];
				int field_what = GoldenGlobalEnum.FIELD_NEXT.getNum();
				int field_ids = field_what+1;
				fields.get(field_ids).setData(ids);

				receivePacketBody(fields);
				// 检查结果码,判断方法
				ret = getRet(fields);
				if (ret != GoldenError.GoE_OK)
				{
					throw new Exception(ret.getErrmsg());
				}

				if(getThread() == null)
					continue;
				if(version.equals("3")){
					DatagramBase.datagram_subscribe_tags_callback.Builder builder = DatagramBase.datagram_subscribe_tags_callback.newBuilder();
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);
					int reason_ = builder.getReason();
					List<Integer> idsList = builder.getIdsList();
					ids = new int[idsList.size()];
					for (int i =0;i<idsList.size();i++){
						ids[i] = idsList.get(i);
					}
					callback.run(param,ids,RtdbTagChangeReason.parse(reason_));
				}else{
					int what = (int)fields.get(field_what).getIvalue();
					//回调函数的可以理解为外部的请求方法
					callback.run(param, ids, RtdbTagChangeReason.parse(what));
				}

				continue;
			}
			//退出监听
			canExit = true;
			List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,0);
			copyFields(sfields,fields, true);

			receivePacketBody(sfields);

			break;
		}

		unlock();
	}

	@Override
	public void unlock() {
		if (lock > 0) lock--;
	}
	/**
	 * All four address and mask values pass the same -1 and 0 checks before the update is sent,
	 * and desc is passed through subString with a limit of 512.
	 */
	@Override
	public void updateAuthorization(String addr, String mask, String newAddr,
			String newMask, GoldenPrivGroup priv,String desc) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		if (addr == null || mask == null || newAddr == null || newMask == null || priv == null || desc == null)
		{
            throw new InvalidParameterException();
        }

		// 长度控制
		desc=subString(desc,512);

		synchronized (this)
		{
			  if (!this.apiPre(this, GoldenMsgID.MSG_UPDATE_AUTHORIZATION, this.getLogin()))
				    throw new NoAuthorityException();

				int addrVal = IPUtil.ipToInt(addr);
				int maskVal = IPUtil.ipToInt(mask);
				int newAddrVal = IPUtil.ipToInt(newAddr);
				int newMaskVal = IPUtil.ipToInt(newMask);

				if(addrVal == -1 || maskVal == 0 || newAddrVal == -1 || newMaskVal == 0)
					throw new InvalidParameterException();

				List<GoldenField> fields = protol.msgUpdateAuthFields(addrVal,maskVal,newAddrVal,newMaskVal,priv,desc);
				sendPacket(fields, false);

				List<GoldenField> rFields = protol.msgUpdateAuthRespFields(0);
				receivePacket(rFields, true);

				GoldenError ret = getRet(rFields);
				if (ret != GoldenError.GoE_OK)
				{
                    throw new Exception(ret.getErrmsg());
                }
		}
	}

	@Override
	public void updateBlacklist(String addr, String mask, String newAddr,
			String newMask,  String desc) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (addr == null || mask == null || newAddr == null || newMask == null || desc == null){
            throw new InvalidParameterException();
        }

		// 长度控制
		desc=subString(desc,512);

		synchronized (this)
		{
			  if (!this.apiPre(this, GoldenMsgID.MSG_UPDATE_BLACKLIST, this.getLogin()))
				   throw new NoAuthorityException();

			  int addrVal = IPUtil.ipToInt(addr);
				int maskVal = IPUtil.ipToInt(mask);
				int newAddrVal = IPUtil.ipToInt(newAddr);
				int newMaskVal = IPUtil.ipToInt(newMask);

				if(addrVal == -1 || maskVal == 0 || newAddrVal == -1 || newMaskVal == 0) {
                    throw new InvalidParameterException();
                }
				
				List<GoldenField> fields = protol.msgUpdateBlacklistFields(addrVal,maskVal,newAddrVal,newMaskVal,desc);
				sendPacket(fields, false);

				List<GoldenField> rFields = protol.msgUpdateBlacklistRespFields(0);
				receivePacket(rFields, true);

				GoldenError ret = getRet(rFields);
				if (ret != GoldenError.GoE_OK) {
                    throw new Exception(ret.getErrmsg());
                }
		}
	}

	/**
	 * Returns true when the socket id appears among the server's current connections; ids of 0 or
	 * less are rejected.
	 */
	@Override
	public boolean judgeConnectStatus(int socket) throws InvalidParameterException, IOException, EncodePacketErrorException, Exception {
		if(socket<=0) {
            throw new InvalidParameterException();
        }
		int[] sockets = getConnections();
		for (int socketId:sockets) {
			if(socketId==socket) {
                return true;
            }
		}
		return false;
	}

	/**
	 * Sends a request and returns the length from the reply; a non-OK code throws.
	 */
	@Override
	public int getMaxBlobLen() throws NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_GET_MAX_BLOB_LEN, this.getLogin())) {
                throw new NoAuthorityException();
            }
			
			int len = 0;
			
			List<GoldenField> fields = protol.msgGetMaxBlobLenFields();
			sendPacket(fields, false);
			
			fields = protol.msgGetMaxBlobLenRespFields();
			receivePacket(fields, true);
			
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

			// Version "2" reads the length from FIELD_NEXT; every other version reads it from
			// FIELD_CNT.
			if(version.equals("2")){
				 len = (int)fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue();
			}else{
				len = (int)fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			}
			return len;
		}
	}

	/**
	 * Probes the link by sending one urgent byte. Any exception, including the one thrown for a
	 * null socket before connect, reports the link as closed.
	 */
	@Override
	public boolean isOpen() throws Exception {
		try {
			socket.sendUrgentData(0xFF);;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 质量码转换显示
	 */
	@Override
	public List<String> formatQuality(int count,int []qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Turns each of the first count quality codes into text according to its low 15 bits:
		// 0x000–0x0FF is a database code, 0x100–0x1FF is an OPC code decoded from the low byte,
		// and 0x200 and above gives "User:N/A". count 0 or an empty array throws, a negative count
		// returns an empty list, and count must not exceed qualities.length.
		if(count == 0 || qualities.length == 0) {
			throw new InvalidParameterException();
		}else {
			List<String> definitions = new ArrayList<String>();
			int c_count = count;
			String[] first		   = {"Bad","Uncertain","N/A","Good"};
			String[] second_one = {"Non-specific","Configuration Error","Not Connected","Device failure","Sensor failure","Last known value","Comm failure","Out of Service","Waiting for Initial Data","N/A"};
			String[] second_two = {"Non-specific","Last Usable Value","N/A","Sensor Not Accurate","Engineering Units Exceeded","Sub-Normal","N/A"};
			String[] second_three = {"Non-specific","N/A","Local Override","N/A"};
			String[] third        = {"Not Limited","Low Limited","High Limited","Constant"};

			for(int i=0;i<c_count;i++) {
				int  len_first = -1; int len_second_1 = -1; int len_second_2 = -1; int len_second_3 = -1; int len_thrid = -1;
				if( ((((qualities[i])&0x7fff) >= 0x100) && (((qualities[i])&0x7fff) < 0x200)) ) //OPC
				{
					int opc_qua;
					if((qualities[i]&0x7fff) == 0)
						opc_qua = 0xc0;
					else
					{
						opc_qua = qualities[i]&0xff;
					}
												
					// Bits 6–7 of the OPC byte select the quality class, bits 2–7 the substatus
					// and bits 0–1 the limit. For 0x1C0, the low byte 0xC0 gives "Good", substatus
					// 0xC0 gives "Non-specific" and limit 0 gives "Not Limited", so the result is
					// "OPC:Good,Non-specific,Not Limited".
					switch(opc_qua&0xc0)
					{
						case 0x00:
						{
							len_first = 0;
							switch(opc_qua&0xfc)
							{
									case 0x00:len_second_1 = 0;break;
									case 0x04:len_second_1 = 1;break;
									case 0x08:len_second_1 = 2;break;
									case 0x0c:len_second_1 = 3;break;
									case 0x10:len_second_1 = 4;break;
									case 0x14:len_second_1 = 5;break;
									case 0x18:len_second_1 = 6;break;
									case 0x1c:len_second_1 = 7;break;
									case 0x20:len_second_1 = 8;break;
									default:len_second_1 = 9;break;        
							}
						}
						break;
					
						case 0x40:						
						{
							len_first = 1;
							switch(opc_qua&0xfc)
							{
									case 0x40:len_second_2 = 0;break;
									case 0x44:len_second_2 = 1;break;
									case 0x50:len_second_2 = 3;break;
									case 0x54:len_second_2 = 4;break;
									case 0x58:len_second_2 = 5;break;
									default:len_second_2=6;break; 
							}
						}
						break; 
					
						// The 0x80 class has no substatus table, so its second part prints N/A.
						case 0x80:len_first = 2;break;
					
						case 0xc0:
						{
							len_first = 3;
							switch(opc_qua&0xfc)
							{
									case 0xc0:len_second_3 = 0;break;
									case 0xd8:len_second_3 = 2;break;
									default:len_second_3=3;break;
							}        
						}
						break;
					}
					
					switch(opc_qua&0x03)
					{
						case 0x00: len_thrid = 0; break;                        
						case 0x01: len_thrid = 1; break;                        
						case 0x02: len_thrid = 2; break;                        
						case 0x03: len_thrid = 3; break;								
					}
					String pointer_de = "OPC:";
					
					if(len_first>=0 && len_first<4)
						pointer_de += first[len_first];
					else 
						pointer_de += "N/A";
					
					if(len_second_1>=0 && len_second_1<10) {
						pointer_de += ",";
						pointer_de += second_one[len_second_1];
					}else if(len_second_2>=0 && len_second_2<7) {
						pointer_de += ",";
						pointer_de += second_two[len_second_2];
					}else if(len_second_3>=0 && len_second_3<4) {
						pointer_de += ",";
						pointer_de += second_three[len_second_3];
					}else {
						pointer_de += ",";
						pointer_de += "N/A";
					}
					
					if(len_thrid>=0 && len_thrid<4) {
						pointer_de += ",";
						pointer_de += third[len_thrid];
					}else {
						pointer_de += ",";
						pointer_de += "N/A";					
					}	
					definitions.add(pointer_de);
				}		 
				else if((((qualities[i])&0x7fff) < 0x100) && ((qualities[i])&0x7fff) >= 0) //DB
				{
					String pointer_de = "DB:";
					
					// Database codes 0–7 have names, so 0x05 prints "DB:BAD"; any other value
					// below 0x100 prints N/A.
					switch(qualities[i]&0x7fff)
					{
							case 0x00: pointer_de += "GOOD"; break;                
							case 0x01: pointer_de += "NODATA"; break;                
							case 0x02: pointer_de += "CREATED"; break;                
							case 0x03: pointer_de += "SHUTDOWN"; break;                 
							case 0x04: pointer_de += "CALCOFF"; break;                
							case 0x05: pointer_de += "BAD"; break;                             
							case 0x06: pointer_de += "DIVBYZERO"; break;                
							case 0x07: pointer_de += "REMOVED"; break;               
							default:   pointer_de += "N/A"; break;
					}
					definitions.add(pointer_de);
				}
				else if(((qualities[i])&0x7fff) >= 0x200)
				{
					String pointer_de = "User:N/A"; 
					definitions.add(pointer_de);
				}
			}
			return definitions;
		}
	}

	/**
	 * Returns the property set by the constructor, which is null when the class was not loaded
	 * from a jar.
	 */
	@Override
	public String getApiVersion() {
		return System.getProperty("java.golden.sdk.version");
	}

	/**
	 * Loop for named-type creation messages: while the thread is set, it reads headers, skips
	 * messages with a negative count and throws on a non-OK result.
	 */
	@Override
	public void namedTypeCallback(RBNamedTypeCreate callback) throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception {
		setMethod(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK);
		boolean canExit = false;
		GoldenError ret = GoldenError.GoE_OK;
		int count = 0;
		while(getThread() != null && !canExit){
			String name ="";
			NamedDataTypeField[] fds = null;

			List<GoldenField> fields = protol.msgSubscribeNamedTypeCreateCallBackFields(0, name,0,fds);

			receivePacketHeader(fields);

			count = getCount(fields);
			if(count < 0){
                continue;
            }
			
			ret = getRet(fields);
			if(ret != GoldenError.GoE_OK){
                throw new Exception(ret.getErrmsg());
            }
			
		}
	}

	/**
	 * Starts the named-type subscription on a new non-daemon thread, with the arguments kept local
	 * and the thread recorded through setThread before start.
	 */
	@Override
	public void namedTypeCreateSubscribe(RBNamedTypeCreate callback) {
		//创建回调参数
		CallbackProcArgs args = new CallbackProcArgs();
		//将当前服务对象传递给回调参数
		args.setGoldenServer(this);
		args.setCreateNamedTypeCallback(callback);
		
		NamedTypeCallbackProc namedTypeCallbackProc = new NamedTypeCallbackProc(args);
		Thread thread = new Thread(namedTypeCallbackProc);
		setThread(thread);
		thread.setDaemon(false);
		thread.start();
		
	}

	 /**
     * <h3>功能:</h3>锁定或解锁指定用户
     * <p>
     * <p>
     * <h3>参数:</h3>
     * <li>user:用户名
     * <li>lock:是否锁定
     * @throws Exception 
     */
    @Override
    public boolean lockUser(String user,boolean lock) throws  NoAuthorityException, Exception{
    	// Supported only under version 3. The trimmed name is passed through subString(…, 19), and
    	// lock chooses between locking and unlocking. Every failure throws, so whenever the method
    	// returns, the value is true.
    	if(!(version.equals("3"))) {
    		throw new Exception("此数据库版本不支持此方法");
    	}
    	boolean falg = false;
    	
		if(user == null || user.equals("")){
             throw new InvalidParameterException();
        }
		String userTrim = user.trim();
        user = subString(userTrim,19);
		synchronized (this) {
			if (!this.apiPre(this, GoldenMsgID.MSG_LOCK_USER, this.getLogin()))
                throw new NoAuthorityException();
			
			List<GoldenField> wfield = protol.msgChangeUSerStata(user,lock);
			
			sendPacket(wfield, false);
			
		    List<GoldenField> rFields = protol.msgChangeUSerStataRespFields(0);
			receivePacket(rFields, true);
			
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
                throw new Exception(ret.getErrmsg());
			falg = true;
		}
    	return falg;
    }

	public String getLinkedOSType() {

		return "";
	}

	/**
	 * Returns the value carried in FIELD_INT1 of the MSG_GET_OWN_CONNECTION reply under version 3,
	 * or in reply field 16 under version 2; a non-OK code throws.
	 */
	@Override
	public int getOwnConnection() throws NoAuthorityException, Exception {
		synchronized (this) {
			if(!this.apiPre(this, GoldenMsgID.MSG_GET_OWN_CONNECTION, this.getLogin())){
                throw new NoAuthorityException();
            }

			List<GoldenField> fields = protol.msgGetOwnConnectionFields();
			sendPacket(fields, false);

			List<GoldenField> rFields = protol.msgGetOwnConnectionRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK){
                throw new Exception(ret.toString());
            }
			int timeout = 0;
			if(version.equals("3")){
				timeout = (int)rFields.get(GoldenGlobalEnum.FIELD_INT1.getNum()).getIvalue();
			}else{
				int field_timeout = 16;
				timeout = (int)rFields.get(field_timeout).getIvalue();
			}
			return timeout;
		}
	}

}
