/*
 * Client for a database server's admin protocol over one TCP socket: user, password,
 * authorization, blacklist, connection, path, file and parameter calls become request packets and
 * decoded replies. A request field list from the static ServerProtocol30 builder is sized by
 * getFieldsSize, encoded with header and body CRCs by encodePacketToStream and written by
 * encodePacketSendStream. receivePacketPriv reads the reply, checks mark, CRC and method id, then
 * keeps the body raw for protobuf parsing or fills positional fields. Send and receive share
 * synchronized(this). connect() precedes login(), and reConnect() repeats close, connect and login
 * after failed writes or empty reads. Subscribe methods start one thread whose callback loop reads
 * pushed packets until cancelled or interrupted.
 */
package com.fenmevex.api.impl;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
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
import com.fenmevex.api.common.RtdbErrorParse;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.enums.RtdbDbParamIndex;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbGlobalEnum;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbPrivGroup;
import com.fenmevex.api.enums.RtdbTagChangeReason;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.CrcErrorException;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidHeaderException;
import com.fenmevex.api.exception.InvalidMarkException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.RtdbExecuteErrorException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.inter.msg.ServerMessage;
import com.fenmevex.api.model.CallbackProcArgs;
import com.fenmevex.api.model.FieldSize;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbHostConnectInfo;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.api.model.SocketAddr;
import com.fenmevex.api.msg.ServerProtocol21;
import com.fenmevex.api.msg.ServerProtocol30;
import com.fenmevex.api.protocol.DatagramBase;
import com.fenmevex.api.protocol.DatagramServer;
import com.fenmevex.api.protocol.DatagramSnapshots;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.CodeUtils;
import com.fenmevex.api.util.ConfigUtil;
import com.fenmevex.api.util.Crc32Util;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.api.util.IPUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One instance owns one socket, one login and at most one live subscription thread reference.
 * Unqualified helpers such as apiPre, getRet, getCount, msgCommonFields, subString and the
 * base-point segment builders are not declared in this class, so they come from its supertypes.
 */
public class RtdbServerImpl extends Rtdb implements IServer {

	/**
	 * Argument bundle for the snapshot subscription thread, set by subscribeSnaps and
	 * subscribeSnapsEx and cleared by cancelSubscribe. The tag and named-type subscriptions build
	 * their own local bundles, so this field does not reference them.
	 */
	private CallbackProcArgs callbackArgs;
	/**
	 * Reply stream and request stream on the socket. Both are created in connect() and set to null
	 * by close() and by the reconnect branch of receivePacketHeader; connect() treats socket, dos
	 * and dis all being non-null as already connected.
	 */
	private BufferedInputStream dis;
	private DataOutputStream dos;
	/**
	 * Makes login() send credentials at most once per connection; close() sets it back to false so
	 * reConnect() logs in again.
	 */
	private boolean isLogined = false;
	/**
	 * Credentials for the login packet. sendLoginPacket writes the privilege returned by the
	 * server into this object, and getPriv reads it back without a round trip.
	 */
	private Login login;
	/**
	 * Message id set by the callback loops when they start, exposed through getMethod.
	 */
	private RtdbMsgID method;
	private Socket socket;
	private SocketAddr socketAddr;
	/**
	 * The one subscription thread. Each subscribe call overwrites it, so cancelSubscribe, close
	 * and isSnapThreadRun act on the most recently started thread only, and the callback loops
	 * stop once it is null or interrupted.
	 */
	private Thread thread;

	/**
	 * Protocol generation. As the constant "3" it selects ServerProtocol30 in the static block,
	 * and each version test below resolves to the "3" behaviour: reply bodies kept raw for
	 * protobuf parsing, and fixed base-type arrays sized by their count alone, without the header
	 * dimension.
	 */
	private static final String version = "3";
	/**
	 * Static message builder shared by all instances; it produces the request and reply field
	 * lists used by every call.
	 */
	private static ServerMessage protol;
	static {
		if (version.equals("3")) {
			protol = ServerProtocol30.getInstance();
		} else {
			protol = ServerProtocol21.getInstance();
		}
	}
	
	/**
	 * Read timeout in milliseconds handed to setSoTimeout on the next connect(); the default 0
	 * lets socket reads block with no timeout. setOption changes it.
	 */
	int connValue = 0;
	/**
	 * Counter behind lock(), unlock() and getLock(). The snapshot and tag callback loops call
	 * unlock() when they leave their loop normally, and unlock() does not take it below zero.
	 */
	AtomicInteger lock = new AtomicInteger(0);

	/**
	 * Reconnection choice stored by setOption and setReconnection.
	 */
	IsReConnection isReconn;

	private static Log log = LogFactory.getLog(RtdbServerImpl.class);
	private  int connectDelayTime = 50;
	/**
	 * Retry window in milliseconds for encodePacketSendStream, receivePacketPriv and
	 * receivePacketHeader, read once in the constructor.
	 */
	private  long reConnectTimeOut;
	/**
	 * Stores the address and credentials only; no socket is opened until connect(). The retry
	 * window comes from the configuration key rtdb.connect.retry.timeout, 5000 ms when the key is
	 * absent.
	 */
	public RtdbServerImpl(SocketAddr socketAddr, Login login) {
		this.socketAddr = socketAddr;
		this.login = login;
		reConnectTimeOut = ConfigUtil.getLong("rtdb.connect.retry.timeout", 5000L);
	}

	/**
	 * Adds an address/mask entry with a privilege group. The description is rejected above 511
	 * characters instead of being cut, unlike addBlacklist and updateAuthorization, which cut
	 * theirs with subString.
	 */
	@Override
	public void addAuthorization(String addr, String mask, RtdbPrivGroup priv, String desc) throws Exception {
		if (addr == null || mask == null || priv == null || desc == null || desc.length() > 511) {
			throw new InvalidParameterException();
		}

		// The lock spans the permission check, the send and the receive so that no other thread
		// writes a request or reads a reply between this request and its answer on the shared
		// streams. The other request methods below follow the same pattern.
		synchronized (this) {
			// A false result from apiPre stops the call with NoAuthorityException before anything
			// is written to the socket.
			if (!apiPre(this, RtdbMsgID.MSG_ADD_AUTHORIZATION, getLogin())) {
				throw new NoAuthorityException();
			}
			// Address and mask are converted to 16-byte arrays and wrapped as ByteStrings, the
			// form the request fields carry.
			byte[] addrByte16 = IPUtil.ipOrMaskToByte16(addr);
			byte[] maskByte16 = IPUtil.ipOrMaskToByte16(mask);

			List<RtdbField> fields = protol.msgAddAuthFields(ByteString.copyFrom(addrByte16), ByteString.copyFrom(maskByte16), priv, desc);
			// sendPacket stores the body size in the header, encodes with both CRCs and writes the
			// packet.
			sendPacket(fields, false);
			// The reply field list is built before reading so receivePacket can decode into it;
			// the server's result code is then taken from it by getRet.
			List<RtdbField> rFields = protol.msgAddAuthRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			// Any result other than GoE_OK becomes RtdbExecuteErrorException carrying the error
			// code in hex and its message; a code of 255, for example, is passed as "ff".
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Adds an address/mask to the blacklist; the description is cut by subString to 512 before
	 * sending rather than rejected.
	 */
	@Override
	public void addBlacklist(String addr, String mask, String desc) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (addr == null || mask == null || desc == null) {
			throw new InvalidParameterException();
		}

		desc = subString(desc, 512);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_ADD_BLACKLIST, getLogin())) {
				throw new NoAuthorityException();
			}
			byte[] addrBytes16 = IPUtil.ipOrMaskToByte16(addr);
			byte[] maskBytes16 = IPUtil.ipOrMaskToByte16(mask);
			List<RtdbField> fields = protol.msgAddBlacklistFields(ByteString.copyFrom(addrBytes16), ByteString.copyFrom(maskBytes16), desc);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgAddBlacklistRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Creates a user. The name is cut by subString to 19 before the lock is taken.
	 */
	@Override
	public void addUser(String user, String pwd, RtdbPrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (user == null || pwd == null) {
			throw new InvalidParameterException();
		}

		user = subString(user, 19);

		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_ADD_USER, getLogin())) {
				throw new NoAuthorityException();
			}
			// The password goes out as its CRC32 value; the plain text is not placed in any field.
			int crcPwd = Crc32Util.getCRC32(pwd);
			List<RtdbField> fields = protol.msgAddUserFields(user, crcPwd, priv);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgAddUserRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Only sets the interrupt flag and drops callbackArgs. The callback loops test the flag at the
	 * top of each pass, so a thread waiting in a blocking socket read keeps waiting until the next
	 * packet arrives or the read fails.
	 */
	@Override
	public void cancelSubscribe() {
		if (thread != null) {
			if (!thread.isInterrupted()) {
				thread.interrupt();
			}
		}
		if (null != callbackArgs) {
			callbackArgs = null;
		}
	}

	/**
	 * Changes the logged-in user's password; both the old and the new password are sent as CRC32
	 * values only.
	 */
	@Override
	public void changeMyPassword(String oldPwd, String newPwd) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (oldPwd == null || newPwd == null) {
			throw new InvalidParameterException();
		}

		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_CHANGE_MY_PASSWORD, getLogin())) {
				throw new NoAuthorityException();
			}
			int oPwd = Crc32Util.getCRC32(oldPwd);
			int nPwd = Crc32Util.getCRC32(newPwd);
			List<RtdbField> fields = protol.msgChangeMyPwdFields(oPwd, nPwd);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgChangeMyPwdRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	@Override
	public void changePassword(String user, String password) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (user == null || password == null) {
			throw new InvalidParameterException();
		}
		// The name is measured as ASCII bytes; when longer than 19 bytes, its first 19 bytes are
		// decoded back with the platform default charset, and characters ASCII cannot encode
		// appear as replacement bytes in that result. A name of 25 ASCII letters keeps its first
		// 19.
		if ((user.getBytes("ASCII")).length > 19) {
			user = new String(user.getBytes("ASCII"), 0, 19);
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_CHANGE_PASSWORD, getLogin())) {
				throw new NoAuthorityException();
			}
			int pwd = Crc32Util.getCRC32(password);
			List<RtdbField> fields = protol.msgChangePwdFields(user, pwd);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgChangePwdRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Changes another user's privilege group; the name is cut by subString to 19.
	 */
	@Override
	public void changePriv(String user, RtdbPrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (user == null) {
			throw new InvalidParameterException();
		}

		user = subString(user, 19);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_CHANGE_PRIV, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgChangePrivFields(user, priv);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgChangePrivRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	@Override
	public void close() {
		try {
			if (null != socket) {
				socket.close();
			}
			if (null != dis) {
				dis.close();
			}
			if (null != dos) {
				dos.close();
			}
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.error("", e);
			}
		}
		// Clearing the references makes the next connect() build a new socket, and clearing
		// isLogined makes the next login() send credentials again.
		socket = null;
		dis = null;
		dos = null;
		isLogined = false;
		// 关闭订阅
		if (thread != null) {
			// A close made while a subscription thread exists and is not interrupted also cancels
			// it, including the close at the start of reConnect().
			if (!thread.isInterrupted()) {
				cancelSubscribe();
			}
		}
	}


	/**
	 * Sends MSG_CLOSE_PATH with no parameters and checks the result code.
	 */
	@Override
	public void closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_CLOSE_PATH, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgClosePathFields();
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgClosePathRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Opens the TCP connection and sends the connect packet; login() is a separate step that
	 * follows.
	 */
	@Override
	public void connect() throws IOException, InvalidParameterException, InvalidMarkException, ParseException, EncodePacketErrorException, DecodePacketErrorException,
			UnexpectedMethodException, InvalidHeaderException, InterruptedException, CrcErrorException, RtdbExecuteErrorException {
		// Returns at once when all three are present, so a second call does nothing; close() has
		// to run first to force a new connection.
		if (socket != null && dos != null && dis != null) {
			return;
		}

		String ip = socketAddr.getHostName();
		int port = socketAddr.getPort();
		// An empty host or a port of 0 is rejected before any socket work.
		if (ip.isEmpty() || port == 0) {
			throw new InvalidParameterException();
		}

		// An existing socket object is kept, and connect is attempted only when it is not yet
		// connected or is closed.
		if (null == socket) {
			socket = new Socket();

			socket.setKeepAlive(true);
		}
		SocketAddress serverAddress = new InetSocketAddress(ip, port);
		// connValue becomes the read timeout; 0 means reads wait without limit.
		socket.setSoTimeout(connValue);
		if (!socket.isConnected() || socket.isClosed()) {
			socket.connect(serverAddress);
		}
		if (log.isDebugEnabled()) {
			log.debug("");
		}
		socket.setKeepAlive(true);// 启用/禁用TCP SO_KEEPALIVE
		// 655360 bytes, that is 640 KiB, for both kernel buffers. TCP_NODELAY sends small packets
		// without batching delay, and a linger of 2 seconds lets close wait up to two seconds for
		// unsent data.
		int bufferSize = 655360;
		socket.setReceiveBufferSize(bufferSize);// 接收缓存
		socket.setSendBufferSize(bufferSize);// 发送缓存,单位：字节
		socket.setTcpNoDelay(true);
		socket.setSoLinger(true, 2);
		// New stream wrappers are made on each pass that gets here, so they wrap the current
		// socket.
		dos = new DataOutputStream(socket.getOutputStream());
		dis = new BufferedInputStream(socket.getInputStream());

		// The connect packet is sent and its reply checked before returning; a non-OK result
		// throws RtdbExecuteErrorException.
		sendConnectPacket();

	}


	/**
	 * Order matters: close() clears isLogined and the streams, so connect() does not take its
	 * early return and login() resends the credentials. It is called from the write and read retry
	 * loops, so it can recurse through sendConnectPacket and sendLoginPacket.
	 */
	@Override
	public void reConnect() throws InterruptedException, DecodePacketErrorException, InvalidMarkException, IOException, InvalidParameterException,
			EncodePacketErrorException, ParseException, UnexpectedMethodException, InvalidHeaderException, CrcErrorException, RtdbExecuteErrorException {
		close();
		connect();
		login();
	}


	/**
	 * Records the reconnection mode and stores value as the read timeout applied by the next
	 * connect(); both cases store value the same way.
	 */
	@Override
	public void setOption(IsReConnection conn, int value) {
		switch (conn) {
		case RECONNECTION:
			isReconn = IsReConnection.RECONNECTION;
			connValue = value;
			break;
		case NOCONNECTION:
			isReconn = IsReConnection.NOCONNECTION;
			connValue = value;
			break;
		}
	}

	@Override
	public void setReconnection(boolean _isReconnection) {
		if (_isReconnection) {
			isReconn = IsReConnection.RECONNECTION;
		} else {
			isReconn = IsReConnection.NOCONNECTION;
		}
	}


	/**
	 * Answers from the privilege stored at the last login; no packet is exchanged after the
	 * permission check.
	 */
	@Override
	public RtdbPrivGroup getPriv() throws NoAuthorityException, Exception {
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_PRIV, getLogin())) {
				throw new NoAuthorityException();
			}
			return RtdbPrivGroup.parse(login.getPriv());
		}
	}


	/**
	 * Puts the source field objects themselves into the destination by index, so both lists then
	 * share those RtdbField instances. With onlyHeader the copy stops after the FIELD_HCRC index
	 * and body entries in the destination stay as they were. The destination must already hold at
	 * least that many entries, because List.set does not grow a list.
	 */
	@Override
	public void copyFields(List<RtdbField> dstFields, List<RtdbField> srcFields, boolean onlyHeader) {
		RtdbField field = null;
		for (int i = 0; i < srcFields.size(); i++) {
			field = srcFields.get(i);
			dstFields.set(i, field);
			if (onlyHeader) {
				if (i == RtdbGlobalEnum.FIELD_HCRC.getNum()) {
					break;
				}
			}
		}
	}

	/**
	 * 解码基本类型
	 *
	 * @param stream
	 * @param field
	 * @throws UnsupportedEncodingException
	 * @throws DecodePacketErrorException
	 */
	private void decodeBaseType(MemoryStream stream, RtdbField field) throws UnsupportedEncodingException, DecodePacketErrorException {

		// Reads one scalar at the stream position: types 0 to 4 go into the integer value, 5 and 6
		// into the floating value, and any other type code is a decode error.
		switch (field.getType()) {
		case 0: // RTDB_CHAR:
			field.setIvalue(stream.readChar());
			break;
		case 1: // RTDB_BYTE:
			field.setIvalue(stream.readByte());
			break;
		case 2: // RTDB_SINT:
			field.setIvalue(stream.readShort());
			break;
		case 3: // RTDB_INTEGER:
			field.setIvalue(stream.readInt());
			break;
		case 4: // RTDB_LINT:
			field.setIvalue(stream.readLong());
			break;
		case 5: // RTDB_REAL:
			field.setFvalue(stream.readFloat());
			break;
		case 6: // RTDB_DREAL:
			field.setFvalue(stream.readDouble());
			break;
		default:
			throw new DecodePacketErrorException();
		}
	}

	/**
	 * 解码基本类型数组
	 *
	 * @param input
	 * @param field
	 * @param count
	 * @throws UnsupportedEncodingException
	 */
	private RtdbError decodeBaseTypeArray(MemoryStream input, RtdbField field, int count) throws UnsupportedEncodingException {
		// Reads count elements into the field's preallocated array, or replaces the string for
		// type 0. An unknown type returns GoE_DECODE_PACKET_ERROR instead of throwing;
		// decodePacketBody takes that as the cue to decode the field as point segments.
		switch (field.getType()) {
		case 0: // RTDB_CHAR:
			field.setData(input.readString(count));
			break;
		case 1: // RTDB_BYTE:
			input.readBytes(field.getData(), count);
			break;
		case 2: // RTDB_SINT:
			input.readShortArray(field.getData(), count);
			break;
		case 3: // RTDB_INTEGER:
			input.readIntArray(field.getData(), count);
			break;
		case 4: // RTDB_LINT:
			input.readLongArray(field.getData(), count);
			break;
		case 5: // RTDB_REAL:
			input.readFloatArray(field.getData(), count);
			break;
		case 6: // RTDB_DREAL:
			input.readDoubleArray(field.getData(), count);
			break;
		default:
			return RtdbError.GoE_DECODE_PACKET_ERROR;
		}
		return RtdbError.GoE_OK;
	}

	/**
	 * 解码基本类型的二维数组
	 *
	 * @param input
	 * @param field
	 * @param counts
	 * @throws UnsupportedEncodingException
	 * @throws DecodePacketErrorException
	 */
	private void decodeBaseTypeArrays(MemoryStream input, RtdbField field, int[] counts) throws UnsupportedEncodingException, DecodePacketErrorException {
		// Slot i of the preallocated outer array receives a new inner array of counts[i] elements,
		// so the outer array needs at least counts.length slots. Example: counts {2, 3} with type
		// 3 reads five ints, two into slot 0 and three into slot 1.
		switch (field.getType()) {
		case 0: // RTDB_CHAR:
			String[] tempStrs = ((String[]) field.getData());
			for (int i = 0; i < counts.length; i++) {
				tempStrs[i] = input.readString(counts[i]);
			}
			break;
		case 1: // RTDB_BYTE:
			byte[][] tempBuffer = ((byte[][]) field.getData());
			for (int i = 0; i < counts.length; i++) {
				tempBuffer[i] = input.readBytes(counts[i]);
			}
			break;
		case 2: // RTDB_SINT:
			short[][] buffer = (short[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				buffer[i] = input.readShortArray(counts[i]);
			}
			break;
		case 3: // RTDB_INTEGER:
			int[][] intBuffer = (int[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				intBuffer[i] = input.readIntArray(counts[i]);
			}
			break;
		case 4: // RTDB_LINT:
			long[][] longBuffer = (long[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				longBuffer[i] = input.readLongArray(counts[i]);
			}
			break;
		case 5: // RTDB_REAL:
			float[][] floatBuffer = (float[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				floatBuffer[i] = input.readFloatArray(counts[i]);
			}
			break;
		case 6: // RTDB_DREAL:
			double[][] doubleBuffer = (double[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				doubleBuffer[i] = input.readDoubleArray(counts[i]);
			}
			break;
		default:
			throw new DecodePacketErrorException();
		}
	}

	/**
	 * Positional body decoder: walks fields from FIELD_BMARK to the last one, which holds the body
	 * CRC, reading each from the stream in order. Array counts are multiplied by the header's
	 * FIELD_DIM, and a negative dimension counts as 0.
	 */
	private synchronized void decodePacketBody(byte[] buffer, int length, List<RtdbField> fields, boolean compareCrc) throws IOException, InvalidMarkException,
			DecodePacketErrorException, ParseException {

		long crc = 0;
		int baseAddr = 0;
		int bufferIndex = 0;
		MemoryStream stream = new MemoryStream(buffer);
		int dimension = 0;
		long fieldDim = fields.get(RtdbGlobalEnum.FIELD_DIM.getNum()).getIvalue();
		if (fieldDim >= 0) {
			dimension = (int) fieldDim;
		}
		RtdbField p = null;
		// 从包体标识字段开始解
		for (int n = RtdbGlobalEnum.FIELD_BMARK.getNum(); n < fields.size(); n++) {
			p = fields.get(n);

			// Before the last field is read, the CRC is taken over every byte consumed so far, so
			// it covers the whole body except the CRC itself.
			if (n == fields.size() - 1) {
				// this is the crc field
				bufferIndex = stream.getBufferIndex();
				crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex, 0);
			}

			// Fields without a data holder are scalars.
			if (p.getData() == null) {
				// 解码非指针变量
				decodeBaseType(stream, p);
			} else {
				int count = 0;
				// Fixed arrays hold count × dimension elements; a count of 4 with dimension 3
				// reads 12.
				if (p.getCount() > 0) {
					count = p.getCount() * dimension;
					if ((p.getData() != null) && (count > 0)) {
						// A base-type array decodes directly. For point types the array reader
						// reports an error and, unless the data is the marker value 0xAAAAAAAA
						// (the 回传 mode of the existing comments), the elements are decoded as
						// segments, with ivalue -4 meaning the data is an array of points rather
						// than one point.
						RtdbError ret = decodeBaseTypeArray(stream, p, count);
						if (ret != RtdbError.GoE_OK) {
							if (!p.getData().equals(0xAAAAAAAA)) {
								// 不是回传方式
								decodeSegment(stream, p.getType(), p.getData(), count, (p.getIvalue() == -4));
							}
						}
					}
				} else {
					// A non-positive count means a variable length taken from the field just
					// before, which must be a short or int (types 2 or 3).
					RtdbField prev = fields.get(n - 1);
					if ((prev.getType() != 2) && (prev.getType() != 3)) {
						throw new DecodePacketErrorException();
					}
					switch (p.getCount()) {
					// -3: prev holds one length per element, prev.count × dimension of them, and
					// each length sizes one inner array. Example: a prev short array {2, 5} reads
					// two inner arrays of 2 and 5 elements.
					case -3:
						if ((prev.getData() == null) || prev.getData().equals(0xAAAAAAAA)) {
							throw new DecodePacketErrorException();
						}

						int sum = 0;
						int len = 0;
						int[] ivec = new int[prev.getCount() * dimension];
						for (int i = 0; i < prev.getCount() * dimension; i++) {
							if (prev.getType() == 2) {
								len = ((short[]) prev.getData())[i];
							} else {
								len = ((int[]) prev.getData())[i];
							}

							ivec[i] = len;
							sum += len;
						}
						count = sum * dimension;

						if (!p.getData().equals(0xAAAAAAAA)) {
							// 不是回传方式
							decodeBaseTypeArrays(stream, p, ivec);
						}
						break;
					// -2: the lengths are summed and one flat array of that many elements is read;
					// {2, 5} with dimension 1 gives 7.
					case -2:
						if ((prev.getData() == null) || prev.getData().equals(0xAAAAAAAA)) {
							throw new DecodePacketErrorException();
						}

						sum = 0;
						len = 0;
						for (int i = 0; i < prev.getCount() * dimension; i++) {
							if (prev.getType() == 2) {
								len = ((short[]) prev.getData())[i];
							} else {
								len = ((int[]) prev.getData())[i];
							}

							sum += len;
						}
						count = sum * dimension;

						if (!p.getData().equals(0xAAAAAAAA)) {
							// 不是回传方式
							decodeBaseTypeArray(stream, p, count);
						}
						break;
					// -1: the previous field is a scalar whose value is the element count; 0 or
					// less reads nothing.
					case -1:
						if (!(prev.getData() == null)) {
							throw new DecodePacketErrorException();
						}

						count = (int) prev.getIvalue();

						if (!p.getData().equals(0xAAAAAAAA)) {
							// 不是回传方式
							if (count > 0) {
								decodeBaseTypeArray(stream, p, count);
							}
						}
						break;
					default:
						throw new DecodePacketErrorException();
					}
				}

				// For the marker value the bytes are skipped instead of decoded: count × element
				// size for base types, so 10 ints skip 40 bytes, while point types are skipped
				// record by record through their 2-byte length prefixes.
				if (p.getData().equals(0xAAAAAAAA)) {
					// 回传方式不需要解
					int size = 0;
					switch (p.getType()) {
					case 0: // RTDB_CHAR
					case 1: // RTDB_BYTE
						size = 1;
						break;
					case 2: // RTDB_SINT
						size = 2;
						break;
					case 3: // RTDB_INTEGER
					case 5: // RTDB_REAL
						size = 4;
						break;
					case 4: // RTDB_LINT
					case 6: // RTDB_DREAL
						size = 8;
						break;
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
						skipSegment(stream, count);
						size = 0;
						break;
					default:
						throw new DecodePacketErrorException();
					}

					if (count * size > 0) {
						stream.skip(count * size);
					}
				}
			}

			// Once the body mark is decoded it must equal one of the two accepted constants,
			// otherwise InvalidMarkException stops decoding.
			if (n == RtdbGlobalEnum.FIELD_BMARK.getNum()) {
				if ((p.getIvalue() != -858993460L) && (p.getIvalue() != 858993459L)) {
					throw new InvalidMarkException();
				}
			} else if (n == fields.size() - 1) {
				// A body CRC mismatch is only logged, unlike the header CRC which throws; decoding
				// ends at the CRC field in either case.
				if (compareCrc) {
					if (crc != p.getIvalue()) {
						log.error("");
					}
				}
				return;
			}
		}
	}

	/**
	 * Decodes the header fields of commonFields in order from a copy of the received bytes,
	 * checking the header mark after FIELD_HMARK and the header CRC at FIELD_HCRC, then stops so
	 * later fields are left for the body.
	 */
	private void decodePacketHeader(byte[] buffers, int length, List<RtdbField> commonFields, boolean compareCrc) throws IOException, InvalidHeaderException,
			DecodePacketErrorException, CrcErrorException {

		byte[] buffer = new byte[buffers.length];
		for (int i = 0; i < buffers.length; i++) {
			buffer[i] = buffers[i];
		}
		long crc = 0;
		int baseAddr = 0;
		int bufferIndex = 0;
		MemoryStream stream = new MemoryStream(buffer);
		// 最后一个是crc
		for (int n = 0; n < commonFields.size(); n++) {
			RtdbField p = commonFields.get(n);
			// The header CRC covers the bytes before the CRC field; it is computed before that
			// field is read.
			if (n == RtdbGlobalEnum.FIELD_HCRC.getNum()) {
				bufferIndex = stream.getBufferIndex();
				crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex, 0);
			}
			if (p.getData() == null) {
				decodeBaseType(stream, p);
			}
			if (n == RtdbGlobalEnum.FIELD_HMARK.getNum()) {
				// 该字段为包头标识字段，解码完后判断标识是否正确
				if ((p.getIvalue() != -1431655766L) && (p.getIvalue() != 1431655765L)) {
					throw new InvalidHeaderException();
				}
			} else if (n == RtdbGlobalEnum.FIELD_HCRC.getNum()) {
				// 此字段包头的crc字段，解完后该包就不再解了
				if (compareCrc) {
					// With compareCrc set, a mismatch throws CrcErrorException, so the caller does
					// not go on to read a body.
					if (crc != p.getIvalue()) {
						throw new CrcErrorException();
					}
				}
				return;
			}
		}
	}

	/**
	 * Decodes count point records of segment types 7 to 11 into the caller's objects: each record
	 * is read through a field list built for its target, then copied into the object by the
	 * matching fieldsTo* helper. ptrArray chooses element i of an array over one shared object.
	 * When data is the marker value the target stays null, so scan and calc records are consumed
	 * without being stored. Type 12 has no case here.
	 */
	private void decodeSegment(MemoryStream input, int type, Object data, int count, boolean ptrArray) throws UnsupportedEncodingException, DecodePacketErrorException,
			ParseException {
		switch (type) {
		case 7: {
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (!data.equals(0xAAAAAAAA)) {
					if (ptrArray) {
						base = ((RtdbBasePoint[]) data)[i];
					} else {
						base = (RtdbBasePoint) data;
					}
				}
				List<RtdbField> baseFields = baseISegmentFields(base);
				decodeSegment(input, baseFields);
				fieldsToBaseSegmentI(baseFields, base);
			}
			break;
		}
		case 8: {
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (!data.equals(0xAAAAAAAA)) {
					if (ptrArray) {
						base = ((RtdbBasePoint[]) data)[i];
					} else {
						base = (RtdbBasePoint) data;
					}
				}
				List<RtdbField> baseFields = baseUSegmentFields(base);
				decodeSegment(input, baseFields);
				fieldsToBaseSegmentU(baseFields, base);
			}
			break;
		}
		case 9: {
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (!data.equals(0xAAAAAAAA)) {
					if (ptrArray) {
						base = ((RtdbBasePoint[]) data)[i];
					} else {
						base = (RtdbBasePoint) data;
					}
				}
				List<RtdbField> baseFields = baseGSegmentFields(base);
				decodeSegment(input, baseFields);
				fieldsToBaseSegmentG(baseFields, base);
			}
			break;
		}
		case 10: {
			for (int i = 0; i < count; i++) {
				RtdbScanPoint scan = null;
				if (!data.equals(0xAAAAAAAA)) {
					if (ptrArray) {
						scan = ((RtdbScanPoint[]) data)[i];
					} else {
						scan = (RtdbScanPoint) data;
					}
				}
				List<RtdbField> scanFields = protol.scanSegmentFields(scan);
				decodeSegment(input, scanFields);
				fieldsToScanPoint(scanFields, scan);
			}
			break;
		}
		case 11: {
			for (int i = 0; i < count; i++) {
				RtdbCalcPoint calc = null;
				if (!data.equals(0xAAAAAAAA)) {
					if (ptrArray) {
						calc = ((RtdbCalcPoint[]) data)[i];
					} else {
						calc = (RtdbCalcPoint) data;
					}
				}
				List<RtdbField> calcFields = protol.calcSegmentFields(calc);
				decodeSegment(input, calcFields);
				fieldsToCalcPoint(calcFields, calc);
			}
			break;
		}
		default: {
			// 暂不解析新数据类型
			throw new DecodePacketErrorException();

		}
		}
	}

	/**
	 * Reads one record. The 2-byte length prefix comes first, and 0 marks an empty record, as
	 * encodeSegment writes for a null point, leaving the fields as built.
	 */
	private void decodeSegment(MemoryStream input, List<RtdbField> segment) throws UnsupportedEncodingException, DecodePacketErrorException {

		if (input.readShort() == 0) {
			// 该组成员为空
			return;
		}
		for (int i = 0; i < segment.size(); i++) {
			RtdbField field = ((RtdbField) segment.get(i));
			// A negative type code ends the record early.
			if (field.getType() < 0) {
				break;
			}
			// Scalars are read directly, the marker value is refused inside a segment, fixed
			// arrays read their declared count, and a -1 field takes its count from the preceding
			// scalar field.
			if (field.getData() == null) {
				// 基本类型
				decodeBaseType(input, field);
			} else if (field.getData().equals(0xAAAAAAAA)) {
				// 段内字段不支持回传方式
				throw new DecodePacketErrorException();
			} else if (field.getCount() >= 0) {
				// 固定长度数组
				int count = field.getCount();

				if (count > 0) {
					decodeBaseTypeArray(input, field, count);
				}
			}
			// count值为负数，表示可变长数组
			else {
				RtdbField prevField = segment.get(i - 1);
				if ((prevField.getType() != 2) && (prevField.getType() != 3)) {
					throw new DecodePacketErrorException();
				}

				int count = 0;
				switch (field.getCount()) {
				case -1:
					if (!(prevField.getData() == null)) {
						throw new DecodePacketErrorException();
					}

					count = (int) prevField.getIvalue();
					if (count > 0) {
						decodeBaseTypeArray(input, field, count);
					}
					break;
				default:
					throw new DecodePacketErrorException();
				}
			}
		}
	}


	/**
	 * Sends MSG_DISCONNECT without reading a reply, then stops the subscription thread and closes
	 * the socket, leaving the object ready for a later connect().
	 */
	@Override
	public void disconnect() throws NoAuthorityException, IOException, Exception {
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_DISCONNECT, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = msgCommonFields(RtdbMsgID.MSG_DISCONNECT, 0);

			// The body size has to be in FIELD_BSIZE before encoding, because that header field is
			// covered by the header CRC.
			FieldSize fieldSize = getFieldsSize(fields);
			fields.get(RtdbGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

			MemoryStream curStream = encodePacketToStream(fields);
			encodePacketSendStream(curStream);

			cancelSubscribe();
			close();
		}
	}

	/**
	 * 编码基本类型
	 *
	 * @param output
	 * @param field
	 * @throws UnsupportedEncodingException
	 * @throws EncodePacketErrorException
	 */
	private void encodeBaseType(MemoryStream output, RtdbField field) throws UnsupportedEncodingException, EncodePacketErrorException {

		// Writes one scalar at its wire width. The stored value is narrowed with a Java cast, so
		// out-of-range values wrap: 70000 written as type 2 becomes 4464.
		switch (field.getType()) {
		case 0: // RTDB_CHAR
			output.writeChar((char) field.getIvalue());
			break;
		case 1: // RTDB_BYTE
			output.writeByte((byte) field.getIvalue());
			break;
		case 2: // RTDB_SINT
			output.writeShort((short) field.getIvalue());
			break;
		case 3: // RTDB_INTEGER
			output.writeInt((int) field.getIvalue());
			break;
		case 4: // RTDB_LINT
			output.writeLong((long) field.getIvalue());
			break;
		case 5: // RTDB_REAL
			output.writeFloat((float) field.getFvalue());
			break;
		case 6: // RTDB_DREAL
			output.writeDouble((double) field.getFvalue());
			break;
		default:
			throw new EncodePacketErrorException();
		}
	}

	/**
	 * 编码基本类型数组
	 *
	 * @param output
	 * @param field
	 * @throws IOException
	 */
	private RtdbError encodeBaseTypeArray(MemoryStream output, RtdbField field) throws IOException {
		// Writes the whole array or string held by the field. An unknown type returns
		// GoE_ENCODE_PACKET_ERROR rather than throwing, so callers can treat the field as a
		// segment.
		switch (field.getType()) {
		case 0: // RTDB_CHAR
			output.writeString((String) field.getData());
			break;
		case 1: // RTDB_BYTE
			byte[] bytes = (byte[]) field.getData();
			output.writeBytes(bytes);
			break;
		case 2: // RTDB_SINT
			output.writeShortArray((short[]) field.getData());
			break;
		case 3: // RTDB_INTEGER
			output.writeIntArray((int[]) field.getData());
			break;
		case 4: // RTDB_LINT
			output.writeLongArray((long[]) field.getData());
			break;
		case 5: // RTDB_REAL
			output.writeFloatArray((float[]) field.getData());
			break;
		case 6: // RTDB_DREAL
			output.writeDoubleArray((double[]) field.getData());
			break;
		default:
			return RtdbError.GoE_ENCODE_PACKET_ERROR;
		}
		return RtdbError.GoE_OK;
	}

	/**
	 * count is used only for type 0 strings; other array types write the whole array, so its
	 * length must match the declared count for the computed body size to hold.
	 */
	private RtdbError encodeBaseTypeArray(MemoryStream output, RtdbField field, int count) throws IOException {
		switch (field.getType()) {
		case 0: // RTDB_CHAR
			output.writeString((String) field.getData(), count);
			break;
		case 1: // RTDB_BYTE
			byte[] bytes = (byte[]) field.getData();
			output.writeBytes(bytes);
			break;
		case 2: // RTDB_SINT
			output.writeShortArray((short[]) field.getData());
			break;
		case 3: // RTDB_INTEGER
			output.writeIntArray((int[]) field.getData());
			break;
		case 4: // RTDB_LINT
			output.writeLongArray((long[]) field.getData());
			break;
		case 5: // RTDB_REAL
			output.writeFloatArray((float[]) field.getData());
			break;
		case 6: // RTDB_DREAL
			output.writeDoubleArray((double[]) field.getData());
			break;
		default:
			return RtdbError.GoE_ENCODE_PACKET_ERROR;
		}
		return RtdbError.GoE_OK;
	}

	/**
	 * 编码基本类型的二维数组
	 *
	 * @param output
	 * @param field
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	private void encodeBaseTypeArrays(MemoryStream output, RtdbField field) throws IOException, EncodePacketErrorException {
		// Writes each inner array in turn with no length of its own; the receiver takes the
		// lengths from the preceding field.
		switch (field.getType()) {
		case 0: // RTDB_CHAR
			String[] strBuffer = (String[]) field.getData();
			for (String array : strBuffer) {
				output.writeString(array);
			}
			break;
		case 1: // RTDB_BYTE
			byte[][] byteBuffer = (byte[][]) field.getData();
			for (byte[] array : byteBuffer) {
				output.writeBytes(array);
			}
			break;
		case 2: // RTDB_SINT
			short[][] shortBuffer = (short[][]) field.getData();
			for (short[] array : shortBuffer) {
				output.writeShortArray(array);
			}
			break;
		case 3: // RTDB_INTEGER
			int[][] intBuffer = (int[][]) field.getData();
			for (int[] array : intBuffer) {
				output.writeIntArray(array);
			}
			break;
		case 4: // RTDB_LINT
			long[][] longBuffer = (long[][]) field.getData();
			for (long[] array : longBuffer) {
				output.writeLongArray(array);
			}
			break;
		case 5: // RTDB_REAL
			float[][] floatBuffer = (float[][]) field.getData();
			for (float[] array : floatBuffer) {
				output.writeFloatArray(array);
			}
			break;
		case 6: // RTDB_DREAL
			double[][] doubleBuffer = (double[][]) field.getData();
			for (double[] array : doubleBuffer) {
				output.writeDoubleArray(array);
			}
			break;
		default:
			throw new EncodePacketErrorException();
		}
	}

	/**
	 * 编码包的body和header
	 *
	 * @param fields
	 * @return
	 * @throws EncodePacketErrorException
	 * @throws IOException
	 * @throws ParseException
	 */
	private synchronized MemoryStream encodePacketToStream(List<RtdbField> fields) throws EncodePacketErrorException, IOException, ParseException {
		int baseAddr = 0;
		int n = 0;
		MemoryStream stream = new MemoryStream();
		int dimension = 0;
		long ivalue = fields.get(RtdbGlobalEnum.FIELD_DIM.getNum()).getIvalue();
		if (ivalue >= 0) {
			dimension = (int) ivalue;
		}
		for (n = 0; n < fields.size(); n++) {
			RtdbField field = fields.get(n);
			// The header CRC covers everything written so far; on an empty stream the field keeps
			// its value.
			if (n == RtdbGlobalEnum.FIELD_HCRC.getNum()) {
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				if (length > 0) {
					field.setIvalue(Crc32Util.getCRC32(buffer, 0, length, 0));
				}
			} else if (n == fields.size() - 1) {
				// The body CRC is taken from baseAddr, the offset just past the header CRC field,
				// over the bytes written before the last field.
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				field.setIvalue(Crc32Util.getCRC32(buffer, baseAddr, length, 0));
			}

			if (field.getData() == null) {
				encodeBaseType(stream, field);
			} else {
				int count = 0;
				if (field.getCount() >= 0) {
					// Generation "3" writes the count as declared; otherwise it is multiplied by
					// the dimension, so count 4 with dimension 3 gives 4 or 12.
					if (version.equals("3")) {
						count = field.getCount();
					} else {
						count = dimension * field.getCount();
					}
				}
				// If the base-type writer refuses the type, point types 7 to 12 are written as
				// segments, with ivalue -4 meaning an array of points; any other type is an encode
				// error.
				if (count > 0) {
					RtdbError ret = encodeBaseTypeArray(stream, field, count);
					if (!ret.equals(RtdbError.GoE_OK)) {
						switch (field.getType()) {
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
							encodeSegment(stream, field.getType(), field.getData(), count, (field.getIvalue() == -4));
							break;
						default:
							throw new EncodePacketErrorException();
						}
					}
				} else {
					// Fields whose computed count is not positive are variable-length: the
					// previous field must be a short or int, and the field's own count picks the
					// layout; any count other than -3, -2 or -1 is an encode error.
					RtdbField prevField = fields.get(n - 1);
					if ((prevField.getType() != 2) && (prevField.getType() != 3)) {
						throw new EncodePacketErrorException();
					}
					switch (field.getCount()) {
					// 可变长变成数组(除去字符串)
					case -3:
						// -3 and -2 need an array of lengths in the previous field; -3 writes one
						// inner array per length, -2 one flat array.
						if (prevField.getData() == null) {
							throw new EncodePacketErrorException();
						}
						encodeBaseTypeArrays(stream, field);
						break;
					case -2:
						if (prevField.getData() == null) {
							throw new EncodePacketErrorException();
						}
						encodeBaseTypeArray(stream, field);
						break;
					case -1:
						// 单变长字符串
						if (!(prevField.getData() == null)) {
							throw new EncodePacketErrorException();
						}
						// -1 takes its length from the previous scalar; a zero or negative length
						// writes nothing.
						count = (int) prevField.getIvalue();
						if (count > 0) {
							encodeBaseTypeArray(stream, field, count);
						}
						break;
					default:
						throw new EncodePacketErrorException();
					}
				}
			}
			// baseAddr marks where the body begins, so the body CRC excludes the header.
			if (n == RtdbGlobalEnum.FIELD_HCRC.getNum()) {
				// this is the header crc field
				baseAddr = stream.size();
			}
		}
		return stream;
	}

	/**
	 * Writes the encoded stream, reconnecting and rewriting while writeTo reports failure, for at
	 * most reConnectTimeOut ms. When the window runs out without a successful write the loop
	 * simply ends; no exception is raised here. The stream is closed in finally on every path.
	 */
	private synchronized void encodePacketSendStream(MemoryStream stream) throws IOException, UnexpectedMethodException, EncodePacketErrorException, InvalidMarkException,
			InterruptedException, InvalidHeaderException, DecodePacketErrorException, CrcErrorException, InvalidParameterException, ParseException,
			RtdbExecuteErrorException {

		try {
			Boolean isWriteSuccess = false;
			long startTime = System.currentTimeMillis();

			do {
				isWriteSuccess = stream.writeTo(dos);

				if (!isWriteSuccess) {
					if (log.isDebugEnabled()) {
						log.debug("");
					}
					// reConnect() itself sends the connect and login packets through this method,
					// so it runs re-entrantly on the same lock.
					reConnect();
					if (log.isDebugEnabled()) {
						log.debug("");
					}
				}

			} while (!isWriteSuccess && ((System.currentTimeMillis() - startTime) < reConnectTimeOut));
		} finally {
			stream.close();
		}
	}

	/**
	 * Writes count point records of types 7 to 12 from either one object or, with ptrArray,
	 * element i of an array. A null point is written as a 0 length prefix, which decodeSegment
	 * reads back as an empty record. Type 12 records are laid out by
	 * protol.namedDataTypeSegmentFields.
	 */
	private void encodeSegment(MemoryStream output, int type, Object data, int count, boolean ptrArray) throws IOException, EncodePacketErrorException, ParseException {
		switch (type) {
		case 7: {
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (ptrArray) {
					base = ((RtdbBasePoint[]) data)[i];
				} else {
					base = (RtdbBasePoint) data;
				}
				if (base != null) {
					List<RtdbField> baseFields = baseISegmentFields(base);
					encodeSegment(output, baseFields);
				} else {
					// 空点用两个字节表示
					output.writeShort((short) 0);
				}
			}
			break;
		}
		case 8: {
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (ptrArray) {
					base = ((RtdbBasePoint[]) data)[i];
				} else {
					base = (RtdbBasePoint) data;
				}
				if (base != null) {
					List<RtdbField> baseFields = baseUSegmentFields(base);
					encodeSegment(output, baseFields);
				} else {
					// 空点用两个字节表示
					output.writeShort((short) 0);
				}
			}
			break;
		}
		case 9: {
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (ptrArray) {
					base = ((RtdbBasePoint[]) data)[i];
				} else {
					base = (RtdbBasePoint) data;
				}
				if (base != null) {
					List<RtdbField> baseFields = baseGSegmentFields(base);
					encodeSegment(output, baseFields);
				} else {
					// 空点用两个字节表示
					output.writeShort((short) 0);
				}
			}
			break;
		}
		case 10: {
			for (int i = 0; i < count; i++) {
				RtdbScanPoint scan = null;
				if (ptrArray) {
					scan = ((RtdbScanPoint[]) data)[i];
				} else {
					scan = (RtdbScanPoint) data;
				}
				if (scan != null) {
					List<RtdbField> scanFields = protol.scanSegmentFields(scan);
					encodeSegment(output, scanFields);
				} else {
					// 空点用两个字节表示
					output.writeShort((short) 0);
				}
			}
			break;
		}
		case 11: {
			for (int i = 0; i < count; i++) {
				RtdbCalcPoint calc = null;
				if (ptrArray) {
					calc = ((RtdbCalcPoint[]) data)[i];
				} else {
					calc = (RtdbCalcPoint) data;
				}
				if (calc != null) {
					List<RtdbField> calcFields = protol.calcSegmentFields(calc);
					encodeSegment(output, calcFields);
				} else {
					// 空点用两个字节表示
					output.writeShort((short) 0);
				}
			}
			break;
		}
		case 12: {
			for (int i = 0; i < count; i++) {
				NamedDataTypeField namedDataTypeField = null;
				if (ptrArray) {
					namedDataTypeField = ((NamedDataTypeField[]) data)[i];
				} else {
					namedDataTypeField = (NamedDataTypeField) data;
				}
				if (namedDataTypeField != null) {
					List<RtdbField> namedFields = protol.namedDataTypeSegmentFields(namedDataTypeField);
					encodeSegment(output, namedFields);
				} else {
					// 空点用两个字节表示
					output.writeShort((short) 0);
				}
			}
			break;
		}
		default: {
			// 暂不解析新数据类型
			throw new EncodePacketErrorException();
		}
		}
	}

	/**
	 * Writes one record: a 2-byte length excluding itself, then each field. Example: an int
	 * followed by a 5-byte -1 string gives 2 + 4 + 5 = 11 from getSegmentSize, so 9 is written as
	 * the prefix.
	 */
	public void encodeSegment(MemoryStream output, List<RtdbField> fields) throws IOException, EncodePacketErrorException {
		int size = getSegmentSize(fields);
		// 段长度（不含长度字段本身）
		output.writeShort((short) (size - 2));
		for (int i = 0; i < fields.size(); i++) {
			RtdbField field = fields.get(i);
			if (field.getData() == null) {
				// RtdbBaseType
				encodeBaseType(output, field);
			} else {
				// Segments cannot carry the marker value.
				if (field.getData().equals(0xAAAAAAAA)) {
					throw new EncodePacketErrorException();
				}
				// Fixed arrays with a positive count are written whole; a count of 0 writes
				// nothing.
				if (field.getCount() >= 0) {
					// 固定长度数组
					int count = field.getCount();
					if (count > 0) {
						encodeBaseTypeArray(output, field);
					}
				} else {
					RtdbField prevField = fields.get(i - 1);
					if ((prevField.getType() != 2) && (prevField.getType() != 3)) {
						throw new EncodePacketErrorException();
					}
					switch (field.getCount()) {
					// -1 needs a scalar length in the previous field; the data is written whole,
					// so its length must equal that value.
					case -1:
						if (!(prevField.getData() == null)) {
							throw new EncodePacketErrorException();
						}
						encodeBaseTypeArray(output, field);
						break;
					default:
						throw new EncodePacketErrorException();
					}
				}
			}
		}
	}

	/**
	 * Copies a decoded calc record into calc. Index 0 is skipped, then equation, trigger,
	 * time-copy mode and period are read from indexes 1 to 4, so their order must match
	 * protol.calcSegmentFields. A null target leaves the decoded values unused.
	 */
	private void fieldsToCalcPoint(List<RtdbField> fields, RtdbCalcPoint calc) {
		if (calc == null) {
			return;
		}

		int index = 1;
		calc.setEquation((String) fields.get(index).getData());
		index++;
		calc.setTrigger(RTDBTrigger.parse((int) (fields.get(index).getIvalue())));
		index++;
		calc.setTimecopy(RTDBTimeCopy.parse((int) (fields.get(index).getIvalue())));
		index++;
		calc.setPeriod((int) (fields.get(index).getIvalue()));
	}

	/**
	 * Copies a decoded scan record into scan from indexes 1 and 2, then 4 to 7, passing over index
	 * 3. The order must match protol.scanSegmentFields, and a null target is ignored.
	 */
	private void fieldsToScanPoint(List<RtdbField> fields, RtdbScanPoint scan) {
		if (scan == null) {
			return;
		}

		int index = 1;
		scan.setSource((String) fields.get(index).getData());
		index++;
		scan.setScan((byte) fields.get(index).getIvalue());
		// 跳过一个字段
		index += 2;
		scan.setInstrument((String) fields.get(index).getData());
		index++;
		scan.setLocation((int[]) fields.get(index).getData());
		index++;
		scan.setUserints((int[]) fields.get(index).getData());
		index++;
		scan.setUserreals((float[]) fields.get(index).getData());
	}


	/**
	 * Returns the error's own string form; no server call.
	 */
	@Override
	public String formatMessage(RtdbError error) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return error.toString();
	}


	/**
	 * Splits a positive number of seconds into years of 365 days, months of 30 days, days, hours,
	 * minutes and seconds, then appends each non-zero part in that order. Example: 90061 gives 1
	 * day, 1 hour, 1 minute and 1 second, as 90061 − 86400 = 3661 = 3600 + 60 + 1.
	 */
	@Override
	public String formatTimespan(int timeSpan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException {
		// Zero and negative spans are rejected.
		if (timeSpan <= 0) {
			throw new InvalidParameterException();
		}
		int y = 0;
		int m = 0;
		int d = 0;
		int h = 0;
		int n = 0;
		int s = 0;
		y = (timeSpan / (365 * 24 * 60 * 60));
		timeSpan %= (365 * 24 * 60 * 60);
		m = (timeSpan / (30 * 24 * 60 * 60));
		timeSpan %= (30 * 24 * 60 * 60);
		d = (timeSpan / (24 * 60 * 60));
		timeSpan %= (24 * 60 * 60);
		h = (timeSpan / (60 * 60));
		timeSpan %= (60 * 60);
		n = (timeSpan / 60);
		timeSpan %= 60;
		s = timeSpan;
		String result = "";

		if (y != 0) {
			result += y + "";
		}
		if (m != 0) {
			result += m + "";
		}
		if (d != 0) {
			result += d + "";
		}
		if (h != 0) {
			result += h + "";
		}
		if (n != 0) {
			result += n + "";
		}
		if (s != 0) {
			result += s + "";
		}
		if (result.length() <= 0) {
			result = "";
		}
		return result;
	}


	/**
	 * Reads authorization entries into the caller's arrays, which need room for as many entries as
	 * the server returns. count is capped at 100, so a request for 250 asks for 100. GoE_FALSE is
	 * accepted along with GoE_OK.
	 */
	@Override
	public int getAuthorizations(String[] addrs, String[] masks, RtdbPrivGroup[] privs, String[] descs, int count) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((addrs == null) || (masks == null) || (privs == null) || (descs == null) || (count <= 0)) {
			throw new InvalidParameterException();
		}

		if (count >= 100) {
			count = 100;
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_AUTHORIZATIONS, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetAuthsFields(count);
			sendPacket(fields, false);
			int[] intAddrs = new int[count];
			int[] intMasks = new int[count];
			int[] intPrivs = new int[count];
			short[] intCount = new short[count];
			List<RtdbField> rFields = protol.msgGetAuthsRespFields(0, 0, intAddrs, intMasks, intPrivs, intCount, descs);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if ((ret != RtdbError.GoE_OK) && (ret != RtdbError.GoE_FALSE)) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}

			// count is first taken from the reply header; generation 3 then replaces it with the
			// number of addresses parsed.
			count = getCount(rFields);

			if (version.equals("3")) {
				DatagramServer.datagram_get_authorization_ipv6_resp.Builder builder = DatagramServer.datagram_get_authorization_ipv6_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				// The raw body holds four leading bytes, the protobuf message and a four-byte CRC
				// at the end, so a 40-byte body yields 32 bytes for mergeFrom from offset 4. The
				// other protobuf replies in this class are unpacked the same way.
				builder.mergeFrom(buf, 4, buf.length - 8);
				count = builder.getAddressesCount();
				if (count >= 0) {
					for (int i = 0; i < count; i++) {

						String[] strArr = IPUtil.getIpOrMaskFromByte16(builder.getAddresses(i), builder.getMasks(i));
						addrs[i] = strArr[0];
						masks[i] = strArr[1];
						descs[i] = new String(builder.getDescriptions(i).toByteArray(), "");
						privs[i] = RtdbPrivGroup.parse(builder.getPrivileges(i));
					}
				}
			} else {
				// Older layout: the int arrays handed to the reply field list are turned into
				// dotted strings by IPUtil; descs was handed to that list too and is filled there.
				for (int i = 0; i < count; i++) {
					addrs[i] = IPUtil.intToIp1(intAddrs[i]);
					masks[i] = IPUtil.intToIp1(intMasks[i]);
					privs[i] = RtdbPrivGroup.parse(intPrivs[i]);
				}
			}
		}
		return count;
	}


	/**
	 * Reads blacklist entries into the caller's arrays, capped at 100 like getAuthorizations. The
	 * generation-3 path fills addresses and masks for each address in the reply and descriptions
	 * for each description, then returns the count from the reply header.
	 */
	@Override
	public int getBlacklists(String[] addrs, String[] masks, String[] descs, int count) throws UnexpectedMethodException, InvalidParameterException, NoAuthorityException,
			Exception {
		if ((addrs == null) || (masks == null) || (descs == null) || (count <= 0)) {
			throw new InvalidParameterException();
		}

		if (count >= 100) {
			count = 100;
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_USERS, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetBlacklistFields(count);
			sendPacket(fields, false);
			int[] intAddrs = new int[count];
			int[] intMasks = new int[count];
			short[] intCount = new short[count];
			List<RtdbField> rFields = protol.msgGetBlacklistRespFields(0, 0, intAddrs, intMasks, intCount, descs);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if ((ret != RtdbError.GoE_OK) && (ret != RtdbError.GoE_FALSE)) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}

			count = getCount(rFields);

			if (version.equals("3")) {
				DatagramServer.datagram_get_blacklist_ipv6_resp.Builder builder = DatagramServer.datagram_get_blacklist_ipv6_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				for (int i = 0; i < builder.getAddressList().size(); i++) {
					String[] strArr = IPUtil.getIpOrMaskFromByte16(builder.getAddress(i), builder.getMasks(i));
					addrs[i] = strArr[0];
					masks[i] = strArr[1];

				}

				int ds = builder.getDescriptionCount();
				if (ds > 0) {
					for (int i = 0; i < ds; i++) {
						byte[] bt = builder.getDescription(i).toByteArray();

						descs[i] = new String(bt, "");
					}
				}
			} else {
				for (int i = 0; i < count; i++) {
					addrs[i] = IPUtil.intToIp1(intAddrs[i]);
					masks[i] = IPUtil.intToIp1(intMasks[i]);
				}
			}
		}
		return count;
	}



	/**
	 * Asks the server for this connection's own handle, read from FIELD_CNT of the reply. Declared
	 * synchronized and without a permission check; setTimeout calls it while already holding the
	 * lock.
	 */
	@Override
	public synchronized int getOWNconnect() throws Exception {

		List<RtdbField> wFields = protol.msgGetOWNConnectFields();
		sendPacket(wFields, false);

		List<RtdbField> rFields = protol.msgGetOWNConnectRespFields();
		receivePacket(rFields, true);

		int handle = (int) rFields.get(RtdbGlobalEnum.FIELD_CNT.getNum()).getIvalue();
		return handle;
	}


	/**
	 * Builds connection details for each socket reported by getConnections(). The permission check
	 * runs outside the lock, and each socket's request and reply are paired under their own lock,
	 * so other threads can interleave between sockets but not within one exchange.
	 */
	@Override
	public List<RtdbHostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception {
		if (!apiPre(this, RtdbMsgID.MSG_GET_CONNECTION_INFO_IPV6, getLogin())) {
			throw new NoAuthorityException();
		}

		int[] sockets = getConnections();
		List<RtdbHostConnectInfo> list = new ArrayList<RtdbHostConnectInfo>(500);
		for (int socket : sockets) {
			List<RtdbField> fields = protol.msgGetConnectInfoFields(socket);
			RtdbHostConnectInfo info = new RtdbHostConnectInfo();
			List<RtdbField> rFields = protol.msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, info.getClient(), info.getProcess(), info.getUser());
			synchronized (this) {
				sendPacket(fields, false);
				receivePacket(rFields, false);
			}
			// The result code is read raw from FIELD_RET; any failure aborts the whole listing
			// with a plain Exception.
			long longRet = rFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
			RtdbError ret = RtdbErrorParse.getRtdbError(longRet);
			if (!ret.equals(RtdbError.GoE_OK)) {
				throw new Exception(ret.getErrmsg());
			}

			if (version.equals("3")) {
				DatagramServer.datagram_get_connection_info_ipv6_resp.Builder builder = DatagramServer.datagram_get_connection_info_ipv6_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);

				int ip = builder.getIpAddress();
				String strIp = null;
				// A non-zero IPv4 value wins; otherwise the 16-byte IPv6 field is used when
				// present, and the address stays null when neither is set.
				if (ip != 0) {
					strIp = IPUtil.intToIp(ip);
				} else if (builder.getIpv6Address().size() > 0) {
					strIp = IPUtil.getIpFromByte16(builder.getIpv6Address());
				}

				info.setIpaddr(strIp);
				info.setPort(builder.getPort());
				info.setJob(getJobMessage(builder.getJob()));
				info.setJob_time(DateUtil.getDate(builder.getJobTime(), 0));
				info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), 0));
				info.setClient(builder.getClient().toStringUtf8());
				info.setProcess(new String(builder.getProccess().toByteArray(), ""));
				info.setUser(CodeUtils.DecodeStringFromBytes(builder.getUser().toByteArray()));
			} else {
				// Older layout: values sit at fixed offsets from FIELD_NEXT, +0 address, +1 port,
				// +2 job, +3 job time, +4 connect time, and the strings at +6, +8 and +10.
				info.setIpaddr(IPUtil.intToIp((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getIvalue()));
				info.setPort((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 1).getIvalue());
				info.setJob(getJobMessage((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 2).getIvalue()));
				info.setJob_time(DateUtil.getDate((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 3).getIvalue(), 0));
				info.setConnect_time(DateUtil.getDate((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 4).getIvalue(), 0));
				info.setClient((String) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 6).getData());
				info.setProcess((String) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 8).getData());
				info.setUser((String) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 10).getData());
			}
			list.add(info);
		}
		return list;
	}


	/**
	 * Returns the number of connections from the reply's count field after checking the result
	 * code.
	 */
	@Override
	public int getConnectionCount() throws IOException, EncodePacketErrorException, Exception {
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_CONNECT_COUNT, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgConnectCountFields();
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgConnectCountRespFields(0, 0);
			receivePacket(rFields, false);

			int count = 0;
			RtdbError ret = getRet(rFields);
			if (!ret.equals(RtdbError.GoE_OK)) {
				throw new Exception(ret.getErrmsg());
			}
			count = getCount(rFields);
			ret.setObj(count);
			return count;
		}
	}

	/**
	 * Socket 0 is rejected. The returned info is never null: both branches create it, and failures
	 * throw instead.
	 */
	@Override
	public RtdbHostConnectInfo getConnectionInfo(int socket) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		if (socket == 0) {
			throw new InvalidParameterException();
		}

		RtdbHostConnectInfo info = null;
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_CONNECTION_INFO_IPV6, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetConnectInfoFields(socket);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, "", "", "");
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}

			if (version.equals("3")) {
				info = new RtdbHostConnectInfo();
				DatagramServer.datagram_get_connection_info_ipv6_resp.Builder builder = DatagramServer.datagram_get_connection_info_ipv6_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				// IPv4 when non-zero, else the IPv6 bytes.
				if (builder.getIpAddress() != 0) {
					info.setIpaddr(IPUtil.intToIp(builder.getIpAddress()));
				} else {
					info.setIpaddr(IPUtil.getIpFromByte16(builder.getIpv6Address()));
				}
				info.setPort(builder.getPort());
				info.setJob(getJobMessage(builder.getJob()));
				info.setJob_time(DateUtil.getDate(builder.getJobTime(), 0));
				info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), 0));
				info.setClient(builder.getClient().toStringUtf8());
				info.setProcess(builder.getProccess().toStringUtf8());
				info.setUser(CodeUtils.DecodeStringFromBytes(builder.getUser().toByteArray()));
			} else {
				info = new RtdbHostConnectInfo();
				info.setIpaddr(IPUtil.intToIp((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getIvalue()));
				info.setPort((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 1).getIvalue());
				info.setJob(getJobMessage((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 2).getIvalue()));
				info.setJob_time(DateUtil.getDate((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 3).getIvalue(), 0));
				info.setConnect_time(DateUtil.getDate((int) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 4).getIvalue(), 0));
				info.setClient((String) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 6).getData());
				info.setProcess((String) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 8).getData());
				info.setUser((String) rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum() + 10).getData());
			}
			return info;
		}
	}

	/**
	 * Sizes the socket array from getConnectionCount(), a separate round trip made inside the same
	 * re-entrant lock, then requests that many handles. For generation 3 the handles come from the
	 * protobuf list and are copied into the array.
	 */
	public int[] getConnections() throws IOException, EncodePacketErrorException, Exception {
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_CONNECTIONS, getLogin())) {
				throw new NoAuthorityException();
			}
			int count = getConnectionCount();

			List<RtdbField> fields = protol.msgGetConnectsFields(count);
			sendPacket(fields, false);

			int[] sockets = new int[count];
			List<RtdbField> rFields = protol.msgGetConnectsRespFields(0, 0, sockets);
			receivePacket(rFields, false);

			RtdbError ret = getRet(rFields);

			if (!ret.equals(RtdbError.GoE_OK)) {
				throw new Exception(ret.getErrmsg());
			}
			count = getCount(rFields);
			ret.setObj(count);

			if (version.equals("3")) {
				DatagramServer.datagram_get_connections_resp.Builder builder = DatagramServer.datagram_get_connections_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> socketsList = builder.getSocketsList();

				for (int i = 0; i < socketsList.size(); i++) {
					sockets[i] = socketsList.get(i);
				}
			}

			return sockets;
		}
	}


	/**
	 * Requests up to count socket handles; a non-positive count is rejected. For generation 3 the
	 * array is filled from the reply's list, so slots past the returned handles keep 0.
	 */
	@Override
	public int[] getConnections(int count) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		if (count <= 0) {
			throw new InvalidParameterException();
		}

		int[] sockets;
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_CONNECTIONS, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetConnectsFields(count);
			sendPacket(fields, false);

			sockets = new int[count];
			List<RtdbField> rFields = protol.msgGetConnectsRespFields(0, 0, sockets);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			if (version.equals("3")) {
				DatagramServer.datagram_get_connections_resp.Builder builder = DatagramServer.datagram_get_connections_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> socketsList = builder.getSocketsList();
				if (socketsList.size() > 0) {
					for (int i = 0; i < socketsList.size(); i++) {
						sockets[i] = socketsList.get(i);
					}
				}
			}
		}
		return sockets;
	}


	/**
	 * Reads a string database parameter. index must lie in the string range of RtdbDbParamIndex
	 * and size must be non-zero; generation 3 reads the UTF-8 bytes of the reply, the older layout
	 * field 17.
	 */
	@Override
	public String getDbInfo1(int index, int size) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		String str = "";
		if ((size == 0) || (index < RtdbDbParamIndex.RTDB_PARAM_STR_FIRST.getNum()) || (index > RtdbDbParamIndex.RTDB_PARAM_STR_LAST.getNum())) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_DB_INFO_STR, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetDBInfoStrFields(size, index);
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgGetDBInfoStrRespFields(0, str);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
			if (version.equals("3")) {
				DatagramServer.datagram_get_db_info_str_resp.Builder builder = DatagramServer.datagram_get_db_info_str_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);

				ByteString dbInfoStr = builder.getStringParam();
				str = dbInfoStr.toStringUtf8();

			} else {
				int field_str = 17;
				str = (String) rFields.get(field_str).getData();
			}

		}
		return str;
	}


	/**
	 * Reads an integer database parameter; index must lie in the integer range of
	 * RtdbDbParamIndex. Generation 3 takes the protobuf value, the older layout field 16.
	 */
	@Override
	public int getDbInfo2(int index) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		if ((index < RtdbDbParamIndex.RTDB_PARAM_INT_FIRST.getNum()) || (index > RtdbDbParamIndex.RTDB_PARAM_INT_LAST.getNum())) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_DB_INFO_INT, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetDBInfoIntFields(index);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgGetDBInfoIntRespFields(0, 0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}

			int value = 0;
			if (version.equals("3")) {
				DatagramServer.datagram_get_db_info_int_resp.Builder builder = DatagramServer.datagram_get_db_info_int_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				value = builder.getValue();
			} else {
				int field_str = 16;
				value = (int) rFields.get(field_str).getIvalue();
			}
			return value;
		}
	}

	/**
	 * Computes header, body and total byte counts for a field list without encoding it. Element
	 * sizes follow the base types: 1 byte for char and byte, 2 for short, 4 for int and float, 8
	 * for long and double; fields up to and including FIELD_HCRC count as header, the rest as
	 * body.
	 */
	private FieldSize getFieldsSize(List<RtdbField> fields) throws UnsupportedEncodingException, ParseException {
		FieldSize fieldSize = new FieldSize();
		int totalSize = 0;
		int headerSize = 0;
		int bodySize = 0;
		int dimension = 0;
		long ivalue = fields.get(RtdbGlobalEnum.FIELD_DIM.getNum()).getIvalue();
		if (ivalue >= 0) {
			dimension = (int) ivalue;
		}
		for (int i = 0; i < fields.size(); i++) {
			RtdbField field = fields.get(i);
			int size = 0;
			switch (field.getType()) {
			case 0: // RTDB_CHAR
			case 1: // RTDB_BYTE
				size = 1;
				break;
			case 2: // RTDB_SINT
				size = 2;
				break;
			case 3: // RTDB_INTEGER
			case 5: // RTDB_REAL
				size = 4;
				break;
			case 4: // RTDB_LINT
			case 6: // RTDB_DREAL
				size = 8;
				break;
			}

			// Scalars keep the element size; arrays and segments multiply or sum as below.
			if (field.getData() == null) {
				// RtdbBase Type, keep default size
			} else if (field.getCount() >= 0) {
				// 定长数组或段
				switch (field.getType()) {

				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					// Fixed base arrays: generation 3 uses the count alone, so 10 ints take 40
					// bytes; generation 2 also multiplies by the dimension.
					if (version.equals("2")) {
						size *= (field.getCount() * dimension);
					} else if (version.equals("3")) {
						size *= field.getCount();
					}
					break;

				case 7:
				case 8:
				case 9:
					// Point segments holding the marker value count as one 2-byte prefix;
					// otherwise each of count × dimension records adds its own size, and a null
					// point adds 2.
					if (field.getData().equals(0xAAAAAAAA)) {
						size = 2;
					} else {
						int sum = 0;
						RtdbBasePoint base = null;
						for (int j = 0; j < field.getCount() * dimension; j++) {
							if (field.getIvalue() == -4) {
								base = ((RtdbBasePoint[]) field.getData())[j];
							} else {
								base = (RtdbBasePoint) field.getData();
							}
							if (base == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), base);
							}
						}
						size = sum;
					}
					break;

				case 10:
					if (field.getData().equals(0xAAAAAAAA)) {
						size = 2;
					} else {
						int sum = 0;
						RtdbScanPoint scan = null;
						for (int j = 0; j < field.getCount() * dimension; j++) {
							if (field.getIvalue() == -4) {
								scan = ((RtdbScanPoint[]) field.getData())[j];
							} else {
								scan = (RtdbScanPoint) field.getData();
							}
							if (scan == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), scan);
							}
						}
						size = sum;
					}
					break;
				case 11:
					if (field.getData().equals(0xAAAAAAAA)) {
						size = 2;
					} else {
						int sum = 0;
						RtdbCalcPoint calc = null;
						for (int j = 0; j < field.getCount() * dimension; j++) {
							if (field.getIvalue() == -4) {
								calc = ((RtdbCalcPoint[]) field.getData())[j];
							} else {
								calc = (RtdbCalcPoint) field.getData();
							}
							if (calc == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), calc);
							}
						}
						size = sum;
					}
					break;
				case 12: {
					if (field.getData().equals(0xAAAAAAAA)) {
						size = 2;
					} else {
						int sum = 0;
						NamedDataTypeField namedTF = null;
						for (int j = 0; j < field.getCount() * dimension; j++) {
							if (field.getIvalue() == -4) {
								namedTF = ((NamedDataTypeField[]) field.getData())[j];
							} else {
								namedTF = (NamedDataTypeField) field.getData();
							}
							if (namedTF == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), namedTF);
							}
						}
						size = sum;
					}
					break;
				}
				}
			} else {
				// 变长字段，长度由前一字段决定
				RtdbField prePield = fields.get(i - 1);
				if (prePield.getData() == null) {
					size *= (int) prePield.getIvalue();
				} else {
					int sum = 0;
					switch (prePield.getType()) {
					case 2: // RTDB_SINT
						for (int j = 0; j < prePield.getCount() * dimension; j++) {
							sum += ((short[]) prePield.getData())[j];
						}
						break;
					case 3: // RTDB_INTEGER
						for (int j = 0; j < prePield.getCount() * dimension; j++) {
							sum += ((int[]) prePield.getData())[j];
						}
						break;
					}
					size *= sum;
				}
			}
			totalSize += size;
			// This split decides the header read size used by the receive methods.
			if (i <= RtdbGlobalEnum.FIELD_HCRC.getNum()) {
				headerSize += size;
			} else {
				bodySize += size;
			}
		}
		fieldSize.setBodySize(bodySize);
		fieldSize.setHeaderSize(headerSize);
		fieldSize.setTotalSize(totalSize);
		return fieldSize;
	}


	/**
	 * Returns the size of a server-side file; the path is cut by subString to 2047. Generation 3
	 * reads the protobuf file size, the older layout field 16.
	 */
	@Override
	public long getFileSize(String file) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((file == null) || (file == "")) {
			throw new InvalidParameterException();
		}

		file = subString(file, 2047);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_FILE_SIZE, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetFileSizeFields(file);
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgGetFileSizeRespFields(0, 0L);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			long size = 0;
			if (version.equals("3")) {
				DatagramServer.datagram_get_file_size_resp.Builder builder = DatagramServer.datagram_get_file_size_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				size = builder.getFileSize();
			} else {
				int field_filesize = 16;
				size = rFields.get(field_filesize).getIvalue();
			}
			return size;
		}
	}


	/**
	 * Reads the server clock. The value is passed to DateUtil.getDate with 0 as the second
	 * argument, the slot that carries the ms arrays in the snapshot callbacks.
	 */
	@Override
	public Date getHostTime() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_HOST_TIME, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgHostTimeFields();
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgHostTimeRespFields(0, 0, 0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}

			int datetime = 0;
			if (version.equals("3")) {
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				DatagramServer.datagram_host_time_resp.Builder builder = DatagramServer.datagram_host_time_resp.newBuilder();
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				datetime = builder.getMillseconds();
			} else {
				int field_datetime = 16;
				datetime = (int) rFields.get(field_datetime).getIvalue();
			}
			return DateUtil.getDate(datetime, 0);
		}
	}


	/**
	 * Maps a job id onto the message id's text locally, with no server call.
	 */
	@Override
	public String getJobMessage(int jobId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return RtdbMsgID.getByNum(jobId).getMsg();
	}


	/**
	 * Returns the server's logical driver names as one string; generation 3 reads them as UTF-8
	 * from the protobuf body, the older layout from field 17.
	 */
	@Override
	public String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		String drivers = "";
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_LOGICAL_DRIVERS, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetDriversFields();
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgGetDriversRespFields(0, drivers);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			if (version.equals("3")) {
				DatagramServer.datagram_get_logical_drivers_resp.Builder builder = DatagramServer.datagram_get_logical_drivers_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				drivers = builder.getDriverNames().toStringUtf8();
			} else {
				int field_drivers = 17;
				drivers = (String) rFields.get(field_drivers).getData();
			}
			return drivers;
		}
	}


	@Override
	public Login getLogin() {
		return login;
	}


	@Override
	public RtdbMsgID getMethod() {
		return method;
	}

	/**
	 * 获取指定段的长度
	 *
	 * @param type
	 * @param data
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws ParseException
	 */
	private int getSegmentSize(int type, Object data) throws UnsupportedEncodingException, ParseException {
		int size = 0;
		if (data.equals(0xAAAAAAAA)) {
			data = null;
		}
		switch (type) {
		case 7:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;

				List<RtdbField> baseFields = baseISegmentFields(base);
				size = getSegmentSize(baseFields);
			} else {
				// 空点
				size = 2;
			}
			break;

		case 8:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;

				List<RtdbField> baseFields = baseUSegmentFields(base);
				size = getSegmentSize(baseFields);
			} else {
				// 空点
				size = 2;
			}
			break;

		case 9:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;

				List<RtdbField> baseFields = baseGSegmentFields(base);
				size = getSegmentSize(baseFields);
			} else {
				// 空点
				size = 2;
			}
			break;

		case 10:
			if (data != null) {
				RtdbScanPoint scan = (RtdbScanPoint) data;

				List<RtdbField> scanFields = protol.scanSegmentFields(scan);
				size = getSegmentSize(scanFields);
			} else {
				// 空点
				size = 2;
			}
			break;

		case 11:
			if (data != null) {
				RtdbCalcPoint calc = (RtdbCalcPoint) data;

				List<RtdbField> calcFields = protol.calcSegmentFields(calc);
				size = getSegmentSize(calcFields);
			} else {
				// 空点
				size = 2;
			}
			break;
		case 12:
			if (data != null) {
				NamedDataTypeField namedDataTypeField = (NamedDataTypeField) data;

				List<RtdbField> namedFields = protol.namedDataTypeSegmentFields(namedDataTypeField);
				size = getSegmentSize(namedFields);
			} else {
				// 空点
				size = 2;
			}
			break;
		}
		return size;
	}

	/**
	 * 计算segment的长度
	 *
	 * @param fields
	 * @return
	 */
	private int getSegmentSize(List<RtdbField> fields) {

		int size = 0;
		int total = 2;
		for (int i = 0; i < fields.size(); i++) {
			RtdbField p = (RtdbField) fields.get(i);

			switch (p.getType()) {
			case 0: // RTDB_CHAR
			case 1: // RTDB_BYTE
				size = 1;
				break;
			case 2: // RTDB_SINT
				size = 2;
				break;
			case 3: // RTDB_INTEGER
			case 5: // RTDB_REAL
				size = 4;
				break;
			case 4: // RTDB_LINT
			case 6: // RTDB_DREAL
				size = 8;
				break;
			}

			if (p.getData() != null) {
				if (p.getCount() >= 0) {
					size *= p.getCount();
				} else if (p.getCount() == -1) {
					RtdbField prev = fields.get(i - 1);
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


	@Override
	public Thread getThread() {
		return thread;
	}


	/**
	 * Reads the timeout of a server connection; socket 0 is rejected. Generation 3 reads
	 * FIELD_INT1 of the reply fields rather than a protobuf body, the older layout field 16.
	 */
	@Override
	public int getTimeout(int socket) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		if (socket == 0) {
			throw new InvalidParameterException();
		}

		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_TIMEOUT, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetTimeoutFields(socket);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgGetTimeOutRespFields(0, 0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			int timeout = 0;
			if (version.equals("3")) {
				timeout = (int) rFields.get(RtdbGlobalEnum.FIELD_INT1.getNum()).getIvalue();
			} else {
				int field_timeout = 16;
				timeout = (int) rFields.get(field_timeout).getIvalue();
			}
			return timeout;
		}
	}


	/**
	 * Lists users and their privilege groups into the caller's arrays, count capped at 100. Each
	 * generation-3 entry is one byte string decoded twice by CodeUtils: once with its length for
	 * the trimmed name, once for the privilege.
	 */
	@Override
	public void getUsers(int count, String[] users, RtdbPrivGroup[] privs) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if ((count <= 0) || (users == null) || (privs == null)) {
			throw new InvalidParameterException();
		}

		if (count >= 100) {
			count = 100;
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_USERS, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetUsersFields(count);
			sendPacket(fields, false);
			int[] intPrivs = new int[count];

			List<RtdbField> rFields = protol.msgGetUsersRespFields(0, 0, users, intPrivs);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			if (version.equals("3")) {
				DatagramServer.datagram_get_users_resp.Builder builder = DatagramServer.datagram_get_users_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);

				if (builder.getUserInfosCount() >= 0) {
					List<ByteString> listUsers = builder.getUserInfosList();
					for (int i = 0; i < listUsers.size(); i++) {
						byte[] cs = listUsers.get(i).toByteArray();
						String userName = CodeUtils.decodeByte(cs, cs.length);
						users[i] = userName.trim();
						privs[i] = RtdbPrivGroup.parse(CodeUtils.decodeByte(cs));
					}
				}
			} else {
				for (int i = 0; i < intPrivs.length; i++) {
					privs[i] = RtdbPrivGroup.parse(intPrivs[i]);
				}
			}
		}
	}


	/**
	 * True while a thread is set and not interrupted. A loop that ended on a cancel packet does
	 * not interrupt its thread, so this stays true after such an exit.
	 */
	@Override
	public boolean isSnapThreadRun() {
		return null != thread && !thread.isInterrupted();
	}


	/**
	 * Asks the server to drop another connection; socket 0 is rejected.
	 */
	@Override
	public void killConnection(int socket) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (socket == 0) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_KILL_CONNECTION, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgKillConnFields(socket);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgKillConnRespFields(0);
			receivePacket(rFields, true);
			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}
		}
	}


	/**
	 * Sends the login packet once per connection; isLogined turns true only after sendLoginPacket
	 * returns, so a failed login can be retried.
	 */
	@Override
	public void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, ParseException, DecodePacketErrorException, InvalidMarkException,
			InterruptedException, InvalidParameterException, InvalidHeaderException, CrcErrorException, RtdbExecuteErrorException {
		if (isLogined) {
			return;
		}

		sendLoginPacket(login); // 发送登录包

		isLogined = true;
	}


	/**
	 * Creates a server-side directory; the path is cut by subString to 2047.
	 */
	@Override
	public void mkDir(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((dir == null) || (dir == "")) {
			throw new InvalidParameterException();
		}

		dir = subString(dir, 2047);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_MKDIR, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgMakeDirFields(dir);
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgMakeDirRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Sends MSG_OPEN_PATH for dir, cut by subString to 2047, and checks the result code.
	 */
	@Override
	public void openPath(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((dir == null) || (dir == "")) {
			throw new InvalidParameterException();
		}

		dir = subString(dir, 2047);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_OPEN_PATH, getLogin())) {
				throw new NoAuthorityException();
			}

			List<RtdbField> fields = protol.msgOpenPathFields(dir);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgOpenPathRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}


	/**
	 * Parses a time expression into a Date. Text starting with '*' or a lowercase letter is a
	 * keyword base plus an optional signed offset; text starting with 1 to 9 is a date parsed by
	 * DateUtil with an optional signed offset after it; anything else is
	 * InvalidTimeFormatException.
	 */
	@Override
	public Date parseTime(String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception {

		String stroff = "";
		if (str == null) {
			throw new InvalidParameterException();
		}

		str = str.trim();
		// 所有的字符只能包含:0-9、小写字母a-z、空格、加号【+】、减号【-】、星号【*】、冒号【:】
		for (char c : str.toCharArray()) {
			// Uppercase letters and any character outside the listed set are rejected before
			// parsing.
			if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c - '*' == 0) || (c - '+' == 0) || (c - '-' == 0) || (c - ' ' == 0) || (c - ':' == 0))) {
				throw new InvalidTimeFormatException();
			}
		}

		String[] basekeywords = new String[] { "*", "", "", "", "", "", "", "", "", "", "" };
		long base = 0;
		long offset = 0;
		long offsetms = 0;
		long result = 0;

		// 以*或小写字母开头：[基准][+/-][偏移量]，偏移量后可带毫秒偏移
		if (str.charAt(0) == '*' || (str.charAt(0) >= 'a' && str.charAt(0) <= 'z')) {

			// 过滤空格
			str = str.replaceAll(" ", "");

			// 查找正负号
			String sign = "";
			// The first '+' or '-' splits the text into base and offset. If there is none, sign
			// ends as the last character scanned, so neither offset branch below applies.
			for (char c : str.toCharArray()) {
				sign = c + "";
				if (c - '+' == 0 || c - '-' == 0) {
					String[] strs = str.split("\\" + sign);
					// 得到基准
					str = strs[0];
					// 得到偏移量
					stroff = strs[1];
					break;
				}
			}

			// The base defaults to local midnight of today, built from the deprecated Date fields.
			Date date = new Date();
			int year = date.getYear();
			int month = date.getMonth();
			int day = date.getDate();
			Date today = new Date(year, month, day, 0, 0, 0);
			base = today.getTime();

			if (str.equals(basekeywords[0])) {
				base = date.getTime();
			} else if (str.equals(basekeywords[1])) {
				base = today.getTime();
			} else if (str.equals(basekeywords[2])) { // 昨天
				base -= (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[3])) { // 明天
				base += (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[4])) { // 周一
				// Weekday keywords move to that day of the current week, counting Sunday as 7.
				// Example: on a Wednesday (getDay 3) the Monday keyword gives 1 − 3 = −2, two days
				// back from midnight.
				int d = (1 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[5])) { // 周二
				int d = (2 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[6])) { // 周三
				int d = (3 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[7])) { // 周四
				int d = (4 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[8])) { // 周五
				int d = (5 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[9])) { // 周六
				int d = (6 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else if (str.equals(basekeywords[10])) { // 周日
				int d = (7 - (today.getDay() == 0 ? 7 : today.getDay()));
				base += d * (24 * 60 * 60 * 1000);
			} else {
				throw new InvalidTimeFormatException();
			}

			result = base;

			// 判断后面有没有偏移
			if (stroff != "") {
				String stroffms = "";
				int index_s = stroff.indexOf('s');
				if (index_s != -1) {
					String[] strms = stroff.split("");
					if (strms[0] == null || strms[0].equals("")) {
						throw new InvalidTimeFormatException();
					}
					stroff = strms[0] + "";
					stroffms = strms[1];
				}
				// 毫秒

				offset = parseTimespan(stroff);
				if (stroffms != "") {
					int index_ms = stroffms.indexOf('m');
					if (index_ms != -1) {
						String[] strsms = stroffms.split("");
						if (strsms[0] == null || strsms[0].equals("")) {
							throw new InvalidTimeFormatException();
						}
						stroffms = strsms[0];
						offsetms = Integer.parseInt(stroffms);
					}
				}
			}

			// The offset is in seconds and is added or subtracted as milliseconds together with
			// offsetms; 90 seconds moves the result by 90000 ms.
			if (sign.equals("+")) {
				result += (offset * 1000) + offsetms;
			}
			if (sign.equals("-")) {
				result -= (offset * 1000) + offsetms;
			}

		} else {
			if (str.charAt(0) >= '1' && str.charAt(0) <= '9') {
				int index = 0;
				Date temp = null;
				// A sign after index 8 splits date and offset, so hyphens early in the date text
				// stay with the date; the last '+' is tried before the last '-'. A trailing sign
				// with nothing after it is rejected.
				if (str.lastIndexOf('+') > 8) {
					index = str.lastIndexOf('+');// 日期长度大于8
					if ((index + 1) == str.length()) {
						throw new InvalidTimeFormatException();
					}
					String baseStr = str.substring(0, index);
					temp = DateUtil.stringToDate(baseStr);
					String offsetStr = str.substring(index + 1);
					offset = parseTimespan(offsetStr);

				} else if (str.lastIndexOf('-') > 8) {
					index = str.lastIndexOf('-');// 日期长度大于8
					if ((index + 1) == str.length()) {
						throw new InvalidTimeFormatException();
					}
					String baseStr = str.substring(0, index);
					temp = DateUtil.stringToDate(baseStr);
					String offsetStr = str.substring(index + 1);
					offset = -parseTimespan(offsetStr);
				} else {
					// Without an offset the parsed date is returned directly.
					temp = DateUtil.stringToDate(str);
					return temp;
				}

				// 偏移量单位为秒
				result = DateUtil.getSecond(temp) * 1000 + offset * 1000;

			} else {
				throw new InvalidTimeFormatException();
			}
		}
		return new Date(result);
	}


	/**
	 * Converts a span text into seconds. Spaces and signs are removed first; each unit letter
	 * present in the original text (y, m, d, h, n, s) adds its number times 365 days, 30 days, one
	 * day, 3600 s, 60 s or 1 s, and the method returns early when that letter is the last
	 * character. The sum is an int, so 69 or more years exceed its range: 69 × 31536000 =
	 * 2175984000.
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

		String format = "";
		int index = -1;

		for (char c : str.toCharArray()) {
			index = format.indexOf(c);
			if (index == -1) {
				throw new InvalidTimeFormatException();
			}
		}

		int n = 0;
		// y:year,456y表示456年
		int index_y = strTemp.indexOf('y');
		// A count of 2 under y adds 2 × 365 × 86400 = 63072000 seconds.
		if (index_y != -1) {
			String[] strs = str.split("");
			if (strs[0] == null || strs[0].equals("")) {
				throw new InvalidTimeFormatException();
			}
			int year = Integer.parseInt(strs[0]);
			n += year * 365 * 86400;
			if (index_y == strTemp.length() - 1) {
				return n;
			}
			str = strs[1];
		}

		// m：month,45m表示45月
		int index_m = strTemp.indexOf('m');
		if (index_m != -1) {
			String[] strs = str.split("");
			if (strs[0] == null || strs[0].equals("")) {
				throw new InvalidTimeFormatException();
			}
			// A count of 2 under m adds 2 × 30 × 86400 = 5184000 seconds.
			int m = Integer.parseInt(strs[0]);
			// m 当做30天
			n += m * 30 * 86400;
			if (index_m == strTemp.length() - 1) {
				return n;
			}
			str = strs[1];
		}

		// d：day,526d表示526天
		int index_d = strTemp.indexOf('d');
		if (index_d != -1) {
			String[] strs = str.split("");
			if (strs[0] == null || strs[0].equals("")) {
				throw new InvalidTimeFormatException();
			}
			int d = Integer.parseInt(strs[0]);
			n += d * 86400;
			if (index_d == strTemp.length() - 1) {
				return n;
			}
			str = strs[1];
		}

		// h：hour,698h表示698小时
		int index_h = strTemp.indexOf('h');
		if (index_h != -1) {
			String[] strs = str.split("");
			if (strs[0] == null || strs[0].equals("")) {
				throw new InvalidTimeFormatException();
			}
			int h = Integer.parseInt(strs[0]);
			n += h * 3600;
			if (index_h == strTemp.length() - 1) {
				return n;
			}
			str = strs[1];

		}

		// n:minute,869n表示869分钟
		int index_min = strTemp.indexOf('n');
		if (index_min != -1) {
			String[] strs = str.split("");
			if (strs[0] == null || strs[0].equals("")) {
				throw new InvalidTimeFormatException();
			}
			int min = Integer.parseInt(strs[0]);
			n += min * 60;
			if (index_min == strTemp.length() - 1) {
				return n;
			}
			str = strs[1];

		}

		// s：second，858s表示858秒
		int index_s = strTemp.indexOf('s');
		if (index_s != -1) {
			String[] strs = str.split("");
			if (strs[0] == null || strs[0].equals("")) {
				throw new InvalidTimeFormatException();
			}
			int s = Integer.parseInt(strs[0]);
			n += s;

		}
		return n;
	}


	/**
	 * Reads size bytes from pos of a server-side file; the path is cut to 2047 and size 0 is
	 * rejected. Generation 3 returns the protobuf contents, whose length is whatever the reply
	 * holds rather than size.
	 */
	@Override
	public byte[] readFile(String filePath, int pos, int size) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((filePath == null) || (filePath == "") || (size == 0)) {
			throw new InvalidParameterException();
		}

		byte[] content = new byte[size];

		filePath = subString(filePath, 2047);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_READ_FILE, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgReadFileFields(filePath, pos, size);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgReadFileRespFields(0, 0, content);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}

			if (version.equals("3")) {
				DatagramServer.datagram_read_file_resp.Builder builder = DatagramServer.datagram_read_file_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				content = builder.getReadContents().toByteArray();
			}
			return content;
		}
	}


	/**
	 * Reads one entry of the opened path: directory flag, access, create and modify times, size
	 * and name. The older layout reads fixed positions 16 to 20 and 22.
	 */
	@Override
	public Rtdb_Path readPath() throws Exception {

		String path = "";
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_READ_PATH, getLogin())) {
				throw new NoAuthorityException();
			}

			List<RtdbField> fields = protol.msgReadPathFields();
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgReadPathRespFields(0, path, 0, 0, 0, 0, 0L);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
			if (ret == RtdbError.GoE_BATCH_END) {
				throw new Exception(ret.toString());
			}
			Rtdb_Path Info = null;
			if (version.equals("3")) {
				DatagramServer.datagram_read_path_resp.Builder builder = DatagramServer.datagram_read_path_resp.newBuilder();
				RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				short isDir = (short) builder.getIsDir();
				int atime = builder.getAccessTime();
				int ctime = builder.getCreateTime();
				int mtime = builder.getMofidyTime();
				long size = builder.getFileSize();
				path = builder.getReadPath().toString("").trim();// 去除空格
				Info = new Rtdb_Path(path, isDir, atime, ctime, mtime, size);
			} else {
				int field_isdir = 16;
				short isDir = (short) ((int) rFields.get(field_isdir).getIvalue());
				int field_access = 17;
				int atime = (int) rFields.get(field_access).getIvalue();
				int field_create = 18;
				int ctime = (int) rFields.get(field_create).getIvalue();
				int field_modify = 19;
				int mtime = (int) rFields.get(field_modify).getIvalue();
				int field_size = 20;
				long size = rFields.get(field_size).getIvalue();
				int field_path = 22;
				path = (String) rFields.get(field_path).getData();
				Info = new Rtdb_Path(path, isDir, atime, ctime, mtime, size);
			}
			return Info;
		}
	}



	/**
	 * Reads a reply into fields through receivePacketPriv.
	 */
	@Override
	public void receivePacket(List<RtdbField> fields) throws IOException, UnexpectedMethodException, InterruptedException, ParseException, InvalidHeaderException,
			InvalidMarkException, InvalidParameterException, EncodePacketErrorException, DecodePacketErrorException, CrcErrorException {
		receivePacket(fields, false);
	}


	/**
	 * Delegates to receivePacketPriv with fixed flags.
	 */
	@Override
	public void receivePacket(List<RtdbField> fields, boolean reconn) throws IOException, UnexpectedMethodException,
			EncodePacketErrorException, InvalidMarkException, InvalidHeaderException, DecodePacketErrorException, InvalidParameterException, ParseException, InterruptedException, CrcErrorException {
		receivePacketPriv(fields, true, false);
	}


	/**
	 * Reads one reply: the header first, sized from fields, then the whole body, then decodes into
	 * fields. Header reads that return nothing trigger reConnect() and a fresh read, with I/O and
	 * execute errors logged and retried, until data arrives or reConnectTimeOut passes.
	 */
	private void receivePacketPriv(List<RtdbField> fields, boolean reconn, boolean isConnFlag) throws IOException, UnexpectedMethodException, InvalidMarkException,
			DecodePacketErrorException, ParseException, InvalidHeaderException, InterruptedException, InvalidParameterException, EncodePacketErrorException, CrcErrorException {
		FieldSize fieldSize = getFieldsSize(fields);
		byte[] buffer = new byte[fieldSize.getHeaderSize()];

		int length = 0;
		long startTime = System.currentTimeMillis();

		do {

			try {
				// One read fills as many header bytes as are available.
				length = dis.read(buffer);

				if (log.isDebugEnabled()) {
					log.debug("buffer length=" + length + "" + (System.currentTimeMillis() - startTime) + "");
				}
				// A read of 0 or fewer bytes, end of stream included, triggers reConnect(), after
				// which the header size is recomputed and read again.
				if (length <= 0) {
					if (log.isDebugEnabled()) {
						log.debug("");
					}
					reConnect();
					if (log.isDebugEnabled()) {
						log.debug("");
					}
					fieldSize = getFieldsSize(fields);
					buffer = new byte[fieldSize.getHeaderSize()];
					length = dis.read(buffer);
				}

			} catch (IOException | RtdbExecuteErrorException e) {

				// Errors are logged and the loop retries while length is still not positive and
				// the window is open.
				log.error("error:", e);

			}

		} while ((length <= 0) && ((System.currentTimeMillis() - startTime) < reConnectTimeOut));

		if (log.isDebugEnabled()) {
			log.debug("\u93ba\u30e6\u6579\u93b6\u30e6\u6783\u9470\u6941\u6902: " + (System.currentTimeMillis() - startTime) + "");
		}
		// The header is decoded into a fresh common field list so it can be checked before the
		// caller's list is touched.
		List<RtdbField> commonFields = msgCommonFields(RtdbMsgID.MSG_COMMON, 0);

		decodePacketHeader(buffer, length, commonFields, true);

		boolean parse = true;
		// Body size and method id come from the received header, the expected method id from the
		// caller's request-side field list.
		int body = (int) commonFields.get(RtdbGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		int method_got = (int) commonFields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		int method_expected = (int) fields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();

		if (body < 0) {
			throw new DecodePacketErrorException();
		}
		int offset = 0;
		// The body is read in chunks of at most 1024 bytes, the last one shortened: a 2500-byte
		// body takes 1024, 1024 and 452. A read of 0 or less before the body is complete ends with
		// IOException.
		int receiveBufferSize = 0x400;// 每次最大接收大小1024
		int readBytes = 0;
		byte[] chunk = new byte[receiveBufferSize];
		ByteArrayOutputStream bodyStream = new ByteArrayOutputStream(Math.min(body, receiveBufferSize));
		while ((body - offset) > 0) {
			if ((body - offset) < receiveBufferSize) {
				receiveBufferSize = body - offset;
			}
			readBytes = dis.read(chunk, 0, receiveBufferSize);
			if (readBytes > 0) {
				bodyStream.write(chunk, 0, readBytes);
				offset += readBytes;
			} else {
				log.info("");
				throw new IOException();// 连接已断开，包体未读完
			}
		}
		// A new array sized to exactly the body replaces the header buffer.
		buffer = bodyStream.toByteArray();// 防止buffer被重复利用，导致上次读取的脏数据存在于新的buffer中

		// Matching method: the header fields are copied into the caller's list and the body is
		// decoded. A different method other than MSG_COMMON is UnexpectedMethodException.
		// MSG_COMMON is a bare status reply: a non-zero code becomes IOException with message and
		// hex code, and zero skips body decoding.
		if (method_got == method_expected) {
			copyFields(fields, commonFields, true);
		} else if (method_got != RtdbMsgID.MSG_COMMON.getNum()) {
			if (log.isDebugEnabled()) {
				log.debug("\u93ba\u30e6\u6579\u93b6\u30e6\u6783\u5a11\u581f\u4f05 method \u7f02\u6827\u5f7f: " + method_got + "  throw UnexpectedMethodException.");
			}
			throw new UnexpectedMethodException();
		} else {
			long retValue = commonFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue != 0) {

				if (log.isDebugEnabled()) {
					log.debug("retValue: " + retValue);
				}
				RtdbError ret = RtdbErrorParse.getRtdbError(retValue);

				if (null != ret) {
					throw new IOException(ret.getErrmsg() + "->error:0x" + Integer.toHexString(ret.getErrcode()));
				}
			}
			parse = false;
		}
		length = body; // 包体长度
		// Generation 3 only checks the body CRC and stores the raw bytes; otherwise fields are
		// decoded one by one.
		if (parse) {
			if (!version.equals("3")) {
				decodePacketBody(buffer, length, fields, true);
			} else {
				decodePacketBody1(buffer, length, fields, true);
			}
		}
	}

	/**
	 * Reads the body whose length the header put in FIELD_BSIZE, in 1024-byte chunks; a read of 0
	 * or less stops early without an exception, and decoding then works on the shorter buffer.
	 */
	@Override
	public synchronized void receivePacketBody(List<RtdbField> fields) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException {
		int bodyLength = (int) fields.get(RtdbGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		if (bodyLength < 0) {
			throw new DecodePacketErrorException();
		}
		byte[] chunk = new byte[0x400];
		ByteArrayOutputStream bodyStream = new ByteArrayOutputStream(Math.min(bodyLength, chunk.length));
		int nTotalLen = bodyLength;
		int nReadLen = 0;
		for (int nidx = 0; nidx < nTotalLen;) {
			nReadLen = dis.read(chunk, 0, Math.min(chunk.length, nTotalLen - nidx));
			if (nReadLen <= 0) {
				break;
			}
			bodyStream.write(chunk, 0, nReadLen);
			nidx += nReadLen;
		}
		byte[] buffer = bodyStream.toByteArray();
		if (!version.equals("3")) {
			decodePacketBody(buffer, bodyLength, fields, true);
		} else {
			decodePacketBody1(buffer, bodyLength, fields, true);
		}
	}

	/**
	 * api3只做crc校验，包体原样交给后续protobuf解析
	 *
	 * @throws CrcErrorException
	 */
	private void decodePacketBody1(byte[] buffer, int body, List<RtdbField> fields, boolean compareCrc) throws CrcErrorException {
		int crc = 0;
		// CRC over all but the last four bytes, compared with the int stored in those four; a
		// mismatch throws CrcErrorException when compareCrc is set.
		crc = (int) Crc32Util.getCRC32(buffer, 0, buffer.length - 4, 0);
		int dest_crc = BytesConvertUtil.bytesToInt(buffer, buffer.length - 4);
		if ((compareCrc) && (crc != dest_crc)) {
			throw new CrcErrorException();
		}
		// The whole body, CRC included, is stored in FIELD_NEXT for the callers' protobuf parsing.
		RtdbField p = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
		p.setData((byte[]) buffer);
	}


	/**
	 * Reads only a header for pushed packets and copies it into fields without checking the method
	 * id, which the callback loops test themselves.
	 */
	@Override
	public synchronized void receivePacketHeader(List<RtdbField> fields) throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException,
			UnexpectedMethodException, Exception {

		FieldSize fieldSize = getFieldsSize(fields);
		byte[] buffer = new byte[fieldSize.getHeaderSize()];
		int length = 0;
		long start = System.currentTimeMillis();
		boolean isConnected = true;
		try {

			// Only SocketException counts as a lost connection; other I/O errors leave length at 0
			// and decoding proceeds on the unfilled buffer.
			length = dis.read(buffer);
		} catch (IOException e) {
			if (e instanceof SocketException) {
				isConnected = false;
			}
		}
		// After a socket failure, reads are retried within reConnectTimeOut; each further
		// SocketException closes everything and calls connect() without login().
		while ((!isConnected) && ((System.currentTimeMillis() - start) < reConnectTimeOut)) {
			try {

				length = dis.read(buffer);
				isConnected = true;
			} catch (IOException e) {
				if (e instanceof SocketException) {
					try {
						if (null != socket) {
							socket.close();
						}
						if (null != dis) {
							dis.close();
						}
						if (null != dos) {
							dos.close();
						}
					} catch (Exception ex) {
						if (log.isDebugEnabled()) {
							log.error("", ex);
						}
					}
					socket = null;
					dis = null;
					dos = null;
					connect();

				}
			}
		}

		// End of stream means the connection closed before any header byte.
		if (length == -1) {
			throw new IOException();// 连接已断开，包头未读到
		}
		List<RtdbField> commonFields = msgCommonFields(RtdbMsgID.MSG_COMMON, 0);
		decodePacketHeader(buffer, length, commonFields, true);
		int method_got = (int) commonFields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();

		// A MSG_COMMON header with a non-zero code is turned into IOException before anything is
		// copied.
		if (method_got == RtdbMsgID.MSG_COMMON.getNum()) {
			long retValue = commonFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue != 0) {
				RtdbError ret = RtdbErrorParse.getRtdbError(retValue);
				throw new IOException(ret.getErrmsg());
			}
		}
		copyFields(fields, commonFields, true);
	}


	/**
	 * Removes an authorization entry identified by address and mask, both converted to 16-byte
	 * form.
	 */
	@Override
	public void removeAuthorization(String addr, String mask) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null)) {
			throw new InvalidParameterException();
		}

		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_REMOVE_AUTHORIZATION, getLogin())) {
				throw new NoAuthorityException();
			}
			byte[] addrBytes16 = IPUtil.ipOrMaskToByte16(addr);
			byte[] maskBytes16 = IPUtil.ipOrMaskToByte16(mask);
			List<RtdbField> fields = protol.msgRemoveAuthFields(ByteString.copyFrom(addrBytes16), ByteString.copyFrom(maskBytes16));
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgRemoveAuthRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}
		}
	}


	/**
	 * Removes a blacklist entry identified by address and mask, both converted to 16-byte form.
	 */
	@Override
	public void removeBlacklist(String addr, String mask) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null)) {
			throw new InvalidParameterException();
		}

		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_REMOVE_BLACKLIST, getLogin())) {
				throw new NoAuthorityException();
			}
			byte[] addrBytes16 = IPUtil.ipOrMaskToByte16(addr);
			byte[] maskBytes16 = IPUtil.ipOrMaskToByte16(mask);
			List<RtdbField> fields = protol.msgRemoveBlacklistFields(ByteString.copyFrom(addrBytes16), ByteString.copyFrom(maskBytes16));
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgRemoveBlacklistRespRields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}
		}
	}


	/**
	 * Removes a user; the name is cut by subString to 19.
	 */
	@Override
	public void removeUser(String user) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (user == null) {
			throw new InvalidParameterException();
		}
		user = subString(user, 19);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_REMOVE_USER, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgRemoveUserFields(user);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgRemoveUserRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}
		}
	}

	/**
	 * Sends the connect packet with the local host name and the login user name, then reads the
	 * reply with receivePacketPriv. The field lists are built outside the lock; only sizing,
	 * encoding, sending and receiving are locked.
	 */
	private void sendConnectPacket() throws IOException, ParseException, DecodePacketErrorException, InvalidMarkException, UnexpectedMethodException, EncodePacketErrorException,
			InterruptedException, InvalidParameterException, InvalidHeaderException, CrcErrorException, RtdbExecuteErrorException {

		String client = socket.getLocalAddress().getHostName();
		String process = "";
		List<RtdbField> wFields = protol.msgConnectFields(client, process, login.getUsername());
		List<RtdbField> rFields = protol.msgConnectRespFields(0, 0, 0);

		synchronized (this) {

			FieldSize fieldSize = getFieldsSize(wFields);
			wFields.get(RtdbGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

			MemoryStream curStream = encodePacketToStream(wFields);
			encodePacketSendStream(curStream);
			receivePacketPriv(rFields, false, true);
		}

		// Any code other than GoE_OK throws RtdbExecuteErrorException, so connect() returns
		// normally only when the reply's result field holds GoE_OK.
		RtdbError ret = RtdbErrorParse.getRtdbError(rFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue());
		if (!ret.equals(RtdbError.GoE_OK)) {
			throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

		}
	}

	/**
	 * 发送登录包并读取返回的权限
	 */
	private void sendLoginPacket(Login login) throws IOException, ParseException, EncodePacketErrorException, InvalidMarkException, UnexpectedMethodException,
			DecodePacketErrorException, InterruptedException, InvalidParameterException, InvalidHeaderException, CrcErrorException, RtdbExecuteErrorException {
		// Request and reply lists are built before locking; send and receive then run as one
		// locked exchange.
		List<RtdbField> wFields = protol.msgLoginField(login);
		List<RtdbField> rFields = protol.msgLoginRespFields(0, 0);

		synchronized (this) {

			FieldSize fieldSize = getFieldsSize(wFields);
			wFields.get(RtdbGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

			MemoryStream curStream = encodePacketToStream(wFields);
			encodePacketSendStream(curStream);
			receivePacketPriv(rFields, false, true);
		}

		long ret = 0;
		// A non-zero result becomes IOException with the server's message.
		ret = rFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
		if (ret != 0) {

			RtdbError retError = RtdbErrorParse.getRtdbError(ret);
			throw new IOException(retError.getErrmsg());
		}

		if (version.equals("3")) {
			DatagramServer.datagram_send_login_packet_resp.Builder builder = DatagramServer.datagram_send_login_packet_resp.newBuilder();
			RtdbField p = rFields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builder.mergeFrom(buf, 4, buf.length - 8);
			// The privilege granted by the server is stored in the login object that getPriv
			// reads.
			int fieldPrivbuf = builder.getPrivilege();

			login.setPriv(fieldPrivbuf);
		} else {
			int fieldPriv = RtdbGlobalEnum.FIELD_NEXT.getNum();
			login.setPriv((int) rFields.get(fieldPriv).getIvalue());
		}

		// When called from login() the argument is this.login, so these copies leave it unchanged.
		this.login.setPassword(login.getPassword());
		this.login.setUsername(login.getUsername());
	}


	/**
	 * Stores the body size in FIELD_BSIZE before encoding, because that header field is covered by
	 * the header CRC, then encodes and writes. Nothing is read here; the caller reads the reply
	 * while still holding the lock.
	 */
	@Override
	public synchronized void sendPacket(List<RtdbField> fields, boolean reconn) throws Exception {

		FieldSize fieldSize = getFieldsSize(fields);
		fields.get(RtdbGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());

		MemoryStream curStream = encodePacketToStream(fields);
		encodePacketSendStream(curStream);
	}

	/**
	 * Replaces the snapshot thread's argument bundle; cancelSubscribe clears it.
	 */
	public void setCallbackArgs(CallbackProcArgs callbackArgs) {
		this.callbackArgs = callbackArgs;
	}


	/**
	 * Writes a string database parameter and returns the raw result code from FIELD_RET without
	 * throwing on failure; str must be non-null and index in the string range.
	 */
	@Override
	public long setDbInfo1(int index, String str) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((str == null) || (str == "") || (index < RtdbDbParamIndex.RTDB_PARAM_STR_FIRST.getNum()) || (index > RtdbDbParamIndex.RTDB_PARAM_STR_LAST.getNum())) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_SET_DB_INFO_STR, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgSetDBInfoStrFields(index, str);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgSetDBInfoStrRespFields(0);
			receivePacket(rFields, true);

			long ivalue = rFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
			return ivalue;
		}
	}


	/**
	 * Writes an integer database parameter and returns the raw result code without throwing on
	 * failure; index must be in the integer range.
	 */
	@Override
	public long setDbInfo2(int index, int value) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((index < RtdbDbParamIndex.RTDB_PARAM_INT_FIRST.getNum()) || (index > RtdbDbParamIndex.RTDB_PARAM_INT_LAST.getNum())) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_SET_DB_INFO_INT, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgSetDBInfoIntFields(index, value);
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgSetDBInfoIntRespFields(0);
			receivePacket(rFields, true);

			long ivalue = rFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
			return ivalue;
		}
	}

	public void setLogin(Login login) {
		this.login = login;
	}


	@Override
	public void setMethod(RtdbMsgID method) {
		this.method = method;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}


	@Override
	public void setThread(Thread thread) {
		this.thread = thread;
	}


	/**
	 * Sets the server-side timeout of this connection. A null socket is rejected; the own handle
	 * comes from getOWNconnect() in a separate round trip inside the same re-entrant lock.
	 */
	@Override
	public void setTimeout(int timeout) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		if (socket == null) {
			throw new InvalidParameterException();
		}
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_SET_TIMEOUT, getLogin())) {
				throw new NoAuthorityException();
			}

			int owNconnect = getOWNconnect();

			List<RtdbField> fields = protol.msgSetTimeoutFields(owNconnect, timeout);
			sendPacket(fields, false);
			List<RtdbField> rFields = protol.msgSetTimeoutRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}

	/**
	 * Skips count point records by their 2-byte length prefixes, as written by encodeSegment. A
	 * prefix of 9 skips 9 more bytes, 11 in all; 0 or a negative prefix skips nothing further.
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
	 * Snapshot subscription loop run by the thread from subscribeSnaps. Each pass reads one pushed
	 * packet with a fresh field list and passes decoded values to callback.run(data, null); the
	 * loop leaves when a cancel packet arrives or the thread reference is cleared or interrupted,
	 * then calls unlock().
	 */
	@Override
	public void snapsCallback(RSDataChange callback) {
		setMethod(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);

		boolean canExit = false;
		while ((getThread() != null) && (!canExit) && (!getThread().isInterrupted())) {
			try {
				int count = 0;
				int[] ids = null;
				int[] datetimes = null;
				short[] ms = null;
				double[] values = null;
				long[] states = null;
				short[] qualities = null;
				int[] errors = null;
				List<RtdbField> fields = protol.msgSubscribeSnapshotsCallbackFields(0, count, ids, datetimes, ms, values, states, qualities, errors);

				receivePacketHeader(fields);
				RtdbError ret = getRet(fields);
				// A non-OK header still has its body read and dropped, keeping the stream aligned
				// on the next packet.
				if (ret != RtdbError.GoE_OK) {
					receivePacketBody(fields);
					continue;
				}

				int method = (int) fields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
				if (method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum()) {

					if (version.equals("3")) {

						receivePacketBody(fields);

						// The count comes from the header; an empty batch is skipped after its
						// body was read.
						count = getCount(fields);
						if (count == 0) {
							continue;
						}

						RtdbData[] rtdbDatas = new RtdbData[count];

						DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
						RtdbField p = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
						byte[] buf = (byte[]) p.getData();

						builder.mergeFrom(buf, 4, buf.length - 8);
						long temp_state = 0;
						for (int i = 0; i < rtdbDatas.length; i++) {
							RtdbData data = new RtdbData();
							data.setId(builder.getIds(i));
							data.setDate(DateUtil.getDate(builder.getDatetimes(i), (short) builder.getMs(i)));

							temp_state = builder.getStates(i);
							RtdbType dataType = RtdbType.RTDB_UNKNOWTYPE;// 回调消息不带数据类型
							data.setRtdbType(dataType);

							data.setState(temp_state);
							// A non-zero state replaces the value, so the callback sees the state
							// for such points and the numeric value otherwise.
							if (temp_state != 0) {
								data.setValue(temp_state);
							} else {
								data.setValue(builder.getValues(i));
							}
							data.setQuality((short) builder.getQualities(i));
							data.setError(builder.getErrors(i));

							rtdbDatas[i] = data;
						}

						callback.run(rtdbDatas, null);
					} else {
						// Older layout: arrays of count entries are hooked into fixed positions 16
						// to 22 before the body is read, so decodePacketBody fills them in place.
						// A count of 0 or less just drains the body.
						count = getCount(fields);
						if (count <= 0) {
							receivePacketBody(fields);
							continue;
						}

						ids = new int[count];
						datetimes = new int[count];
						ms = new short[count];
						values = new double[count];
						states = new long[count];
						qualities = new short[count];
						errors = new int[count];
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
						if ((ret != RtdbError.GoE_OK) && (ret != RtdbError.GoE_FALSE)) {
							continue;
						}

						count = getCount(fields);
						RtdbData[] rtdbDatas = new RtdbData[count];
						for (int i = 0; i < rtdbDatas.length; i++) {
							RtdbData data = new RtdbData();
							rtdbDatas[i] = data;
							data.setId(ids[i]);
							data.setDate(DateUtil.getDate(datetimes[i], ms[i]));

							if (states[i] != 0) {
								data.setValue(states[i]);
							} else {
								data.setValue(values[i]);
							}
							// A point still without a value gets 0.
							if (null == data.getValue()) {
								data.setValue(0);
							}
							data.setQuality(qualities[i]);
							data.setError(errors[i]);
						}

						callback.run(rtdbDatas, null);

					}
				} else {
					// On the cancel packet its body is read into a separate common field list, so
					// the stream stays aligned, and the loop ends.
					List<RtdbField> sfields = msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
					copyFields(sfields, fields, true);
					receivePacketBody(sfields);
					canExit = true;
				}

			} catch (Exception e) {
				// I/O failures and bad headers are reported to the callback with null data; every
				// caught exception is logged and the loop goes on to its next pass.
				if ((e instanceof SocketException) || (e instanceof IOException) || (e instanceof ConnectException) || (e instanceof InvalidHeaderException)) {
					callback.run(null, e);
				}
				log.error(e);
			}
		}
		// Reached only after the loop condition fails or a cancel packet is handled, since
		// exceptions inside are caught.
		unlock();
	}


	/**
	 * Same loop as snapsCallback but passes param through to the callback and logs non-OK headers.
	 * In generation 3 a GoE_FALSE body result or a protobuf parse failure drops the batch and
	 * continues.
	 */
	@Override
	public void snapsCallbackEx(Object param, RSDataChangeEx callback) {

		setMethod(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);

		boolean canExit = false;
		while ((getThread() != null) && (!canExit) && (!getThread().isInterrupted())) {
			try {
				int count = 0;
				int[] ids = null;
				int[] datetimes = null;
				short[] ms = null;
				double[] values = null;
				long[] states = null;
				short[] qualities = null;
				int[] errors = null;
				List<RtdbField> fields = protol.msgSubscribeSnapshotsCallbackFields(0, count, ids, datetimes, ms, values, states, qualities, errors);
				receivePacketHeader(fields);

				RtdbError ret = getRet(fields);
				if (ret != RtdbError.GoE_OK) {
					log.error("receivePacketHeader error: " + ret);
					receivePacketBody(fields);
					continue;
				}

				int method = (int) fields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
				if (method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum()) {

					if (version.equals("3")) {

						receivePacketBody(fields);

						ret = getRet(fields);
						if (ret != RtdbError.GoE_OK) {
							if (ret == RtdbError.GoE_FALSE) {
								continue;
							}
						}

						count = getCount(fields);
						RtdbData[] rtdbDatas = new RtdbData[count];

						DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();
						byte[] buf = (byte[]) fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getData();
						try {
							builder.mergeFrom(buf, 4, buf.length - 8);
						} catch (InvalidProtocolBufferException e) {
							continue;
						}

						long temp_state = 0;
						for (int i = 0; i < rtdbDatas.length; i++) {
							RtdbData data = new RtdbData();
							data.setId(builder.getIds(i));

							data.setDate(DateUtil.getDate(builder.getDatetimes(i), (short) builder.getMs(i)));

							temp_state = builder.getStates(i);
							if (temp_state != 0) {
								data.setValue(temp_state);
							} else {
								data.setValue(builder.getValues(i));
							}
							data.setQuality((short) builder.getQualities(i));
							data.setError(builder.getErrors(i));
							rtdbDatas[i] = data;
						}
						callback.run(param, rtdbDatas, null);
					} else {

						count = getCount(fields);
						if (count <= 0) {
							receivePacketBody(fields);
							continue;
						}

						ids = new int[count];
						datetimes = new int[count];
						ms = new short[count];
						values = new double[count];
						states = new long[count];
						qualities = new short[count];
						errors = new int[count];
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
						if ((ret != RtdbError.GoE_OK) && (ret != RtdbError.GoE_FALSE)) {
							continue;
						}

						count = getCount(fields);
						RtdbData[] rtdbDatas = new RtdbData[count];
						for (int i = 0; i < rtdbDatas.length; i++) {
							RtdbData data = new RtdbData();
							rtdbDatas[i] = data;
							data.setId(ids[i]);
							data.setDate(DateUtil.getDate(datetimes[i], ms[i]));
							if (states[i] != 0) {
								data.setValue(states[i]);
							} else {
								data.setValue(values[i]);
							}

							if (null == data.getValue()) {
								data.setValue(0);
							}

							data.setQuality(qualities[i]);
							data.setError(errors[i]);
						}
						callback.run(param, rtdbDatas, null);
					}
				} else {
					List<RtdbField> sfields = msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
					copyFields(sfields, fields, true);
					receivePacketBody(sfields);
					canExit = true;
				}
			} catch (Exception e) {
				if ((e instanceof SocketException) || (e instanceof IOException) || (e instanceof ConnectException) || (e instanceof InvalidHeaderException)) {
					callback.run(param, null, e);
				}
				log.error(e);
			}
		}

		unlock();
	}


	@Override
	public void subscribeSnaps(RSDataChange callback) {
		callbackArgs = new CallbackProcArgs();
		callbackArgs.setRtdbServer(this);
		callbackArgs.setSnapCallback(callback);
		SnapsCallbackProc snapsCallbackProc = new SnapsCallbackProc(callbackArgs);
		Thread tempThread = new Thread(snapsCallbackProc);
		setThread(tempThread);
		// 此线程设置为非守护，当前服务退出，回调线程继续提供服务
		thread.setDaemon(false);
		thread.start();
	}


	/**
	 * Same as subscribeSnaps, with a caller parameter passed to each callback.
	 */
	@Override
	public void subscribeSnapsEx(Object param, RSDataChangeEx callback) {
		callbackArgs = new CallbackProcArgs();
		callbackArgs.setRtdbServer(this);
		callbackArgs.setSnapCallbackEx(callback);
		SnapsCallbackProcEx snapsCallbackProc = new SnapsCallbackProcEx(callbackArgs, param);
		Thread tempThread = new Thread(snapsCallbackProc);
		setThread(tempThread);
		// 此线程设置为非守护，当前服务退出，回调线程继续提供服务
		thread.setDaemon(false);
		thread.start();

	}


	/**
	 * Starts the tag-change thread; it shares the thread field with the snapshot subscription, so
	 * only one of them is reachable by cancelSubscribe at a time.
	 */
	@Override
	public void subscribeTags(RBTagsChange callback) {
		CallbackProcArgs args = new CallbackProcArgs();
		args.setRtdbServer(this);
		args.setTagCallback(callback);
		TagsCallbackProc tagsCallbackProc = new TagsCallbackProc(args);
		Thread thread = new Thread(tagsCallbackProc);
		this.setThread(thread);
		// 此线程设置为非守护，当前服务退出，回调线程继续提供服务
		this.thread.setDaemon(false);
		this.thread.start();
	}


	/**
	 * Starts the tag-change thread with a caller parameter passed to each callback.
	 */
	@Override
	public void subscribeTagsEx(Object param, RBTagsChangeEx callback) {
		CallbackProcArgs args = new CallbackProcArgs();
		args.setRtdbServer(this);
		args.setTagCallbackEx(callback);
		TagsCallbackProcEx tagsCallbackProc = new TagsCallbackProcEx(args, param);
		Thread thread = new Thread(tagsCallbackProc);
		this.setThread(thread);
		// 此线程设置为非守护，当前服务退出，回调线程继续提供服务
		this.thread.setDaemon(false);
		this.thread.start();
	}


	/**
	 * Tag subscription loop. Unlike the snapshot loops, a non-OK result throws out of the loop
	 * instead of being skipped. The older layout hooks an ids array after FIELD_NEXT before
	 * reading the body and takes the change reason from FIELD_NEXT; generation 3 reads reason and
	 * ids from the protobuf body.
	 */
	@Override
	public void tagsCallback(RBTagsChange callback) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception {
		setMethod(RtdbMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
		boolean canExit = false;
		while ((getThread() != null) && (!canExit) && (!getThread().isInterrupted())) {

			int count = 0;
			int[] ids = null;

			List<RtdbField> fields = protol.msgSubscribeTagsCallbackFields(0, 0, ids, 0);
			receivePacketHeader(fields);

			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			int method = (int) fields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if (method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
				count = getCount(fields);

				// An empty batch drains its body and continues.
				if (count <= 0) {
					receivePacketBody(fields);
					continue;
				}
				ids = new int[count];
				int field_what = RtdbGlobalEnum.FIELD_NEXT.getNum();
				int field_ids = field_what + 1;
				fields.get(field_ids).setData(ids);

				receivePacketBody(fields);
				ret = getRet(fields);
				if (ret != RtdbError.GoE_OK) {
					throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

				}
				// If the thread reference was cleared while the body was read, the batch is
				// dropped and the loop condition ends the loop.
				if (getThread() == null) {
					continue;
				}

				if (version.equals("3")) {

					DatagramBase.datagram_subscribe_tags_callback.Builder builder = DatagramBase.datagram_subscribe_tags_callback.newBuilder();
					RtdbField p = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);

					int reason_ = builder.getReason();
					List<Integer> idsList = builder.getIdsList();
					ids = new int[idsList.size()];
					for (int i = 0; i < idsList.size(); i++) {
						ids[i] = idsList.get(i);
					}
					callback.run(ids, RtdbTagChangeReason.parse(reason_));
				} else {

					int what = (int) fields.get(field_what).getIvalue();
					callback.run(ids, RtdbTagChangeReason.parse(what));
				}
			} else {
				// A cancel packet's body is drained into a separate field list before leaving.
				List<RtdbField> sfields = msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
				copyFields(sfields, fields, true);
				receivePacketBody(sfields);
				canExit = true;
				break;
			}
		}
		unlock();
	}


	/**
	 * Same as tagsCallback, passing param to the callback.
	 */
	@Override
	public void tagsCallbackEx(Object param, RBTagsChangeEx callback) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception {
		setMethod(RtdbMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
		boolean canExit = false;
		while ((getThread() != null) && (!canExit) && (!getThread().isInterrupted())) {
			int count = 0;
			int[] ids = null;
			List<RtdbField> fields = protol.msgSubscribeTagsCallbackFields(0, 0, ids, 0);
			receivePacketHeader(fields);

			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

			int method = (int) fields.get(RtdbGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if (method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
				count = getCount(fields);

				if (count <= 0) {
					receivePacketBody(fields);
					continue;
				}
				ids = new int[count];
				int field_what = RtdbGlobalEnum.FIELD_NEXT.getNum();
				int field_ids = field_what + 1;
				fields.get(field_ids).setData(ids);

				receivePacketBody(fields);
				ret = getRet(fields);
				if (ret != RtdbError.GoE_OK) {
					throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

				}
				if (getThread() == null) {
					continue;
				}

				if (version.equals("3")) {

					DatagramBase.datagram_subscribe_tags_callback.Builder builder = DatagramBase.datagram_subscribe_tags_callback.newBuilder();
					RtdbField p = fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length - 8);

					int reason_ = builder.getReason();
					List<Integer> idsList = builder.getIdsList();
					ids = new int[idsList.size()];
					for (int i = 0; i < idsList.size(); i++) {
						ids[i] = idsList.get(i);
					}
					callback.run(param, ids, RtdbTagChangeReason.parse(reason_));
				} else {

					int what = (int) fields.get(field_what).getIvalue();
					callback.run(param, ids, RtdbTagChangeReason.parse(what));
				}
			} else {
				List<RtdbField> sfields = msgCommonFields(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
				copyFields(sfields, fields, true);
				receivePacketBody(sfields);
				canExit = true;
				break;
			}

		}
		unlock();
	}


	/**
	 * Replaces an authorization entry: the old address and mask identify it, and the new ones,
	 * priv and desc replace it; desc is cut by subString to 512.
	 */
	@Override
	public void updateAuthorization(String addr, String mask, String newAddr, String newMask, RtdbPrivGroup priv, String desc) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null) || (newAddr == null) || (newMask == null) || (priv == null) || (desc == null)) {
			throw new InvalidParameterException();
		}
		desc = subString(desc, 512);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_UPDATE_AUTHORIZATION, getLogin())) {
				throw new NoAuthorityException();
			}
			byte[] addrBytes16 = IPUtil.ipOrMaskToByte16(addr);
			byte[] maskBytes16 = IPUtil.ipOrMaskToByte16(mask);
			byte[] addrNewBytes16 = IPUtil.ipOrMaskToByte16(newAddr);
			byte[] maskNewBytes16 = IPUtil.ipOrMaskToByte16(newMask);
			List<RtdbField> fields = protol.msgUpdateAuthFields(ByteString.copyFrom(addrBytes16), ByteString.copyFrom(maskBytes16), ByteString.copyFrom(addrNewBytes16),
					ByteString.copyFrom(maskNewBytes16), priv, desc);
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgUpdateAuthRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}

	}


	/**
	 * Replaces a blacklist entry identified by the old address and mask; desc is cut to 512.
	 */
	@Override
	public void updateBlacklist(String addr, String mask, String newAddr, String newMask, String desc) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null) || (newAddr == null) || (newMask == null) || (desc == null)) {
			throw new InvalidParameterException();
		}
		desc = subString(desc, 512);
		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_UPDATE_BLACKLIST, getLogin())) {
				throw new NoAuthorityException();
			}
			byte[] addrBytes16 = IPUtil.ipOrMaskToByte16(addr);
			byte[] maskBytes16 = IPUtil.ipOrMaskToByte16(mask);
			byte[] addrNewBytes16 = IPUtil.ipOrMaskToByte16(newAddr);
			byte[] maskNewBytes16 = IPUtil.ipOrMaskToByte16(newMask);
			List<RtdbField> fields = protol.msgUpdateBlacklistFields(ByteString.copyFrom(addrBytes16), ByteString.copyFrom(maskBytes16), ByteString.copyFrom(addrNewBytes16),
					ByteString.copyFrom(maskNewBytes16), desc);
			sendPacket(fields, false);

			List<RtdbField> rFields = protol.msgUpdateBlacklistRespFields(0);
			receivePacket(rFields, true);

			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
		}
	}

	/**
	 * Returns true whenever getConnectionInfo returns, since that method never yields null; a
	 * failed lookup arrives as an exception instead.
	 */
	@Override
	public boolean judgeConnectStatus(int socket) throws InvalidParameterException, IOException, EncodePacketErrorException, Exception {

		if (socket <= 0) {
			throw new InvalidParameterException();
		}
		RtdbHostConnectInfo info = getConnectionInfo(socket);
		return null != info;

	}


	/**
	 * Reads the maximum blob length; generation 3 takes it from FIELD_CNT of the reply, generation
	 * 2 from FIELD_NEXT.
	 */
	@Override
	public int getMaxBlobLen() throws NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {


		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_GET_MAX_BLOB_LEN, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> fields = protol.msgGetMaxBlobLenFields();
			sendPacket(fields, false);
			
			fields = protol.msgGetMaxBlobLenRespFields();
			receivePacket(fields, true);
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
			if (version.equals("2")) {
				int len = (int) fields.get(RtdbGlobalEnum.FIELD_NEXT.getNum()).getIvalue();
				return len;
			} else {
				int len = (int) fields.get(RtdbGlobalEnum.FIELD_CNT.getNum()).getIvalue();
				return len;
			}
		}
	}


	/**
	 * False when the socket is closed or was never created, the latter through the caught
	 * exception.
	 */
	@Override
	public boolean isOpen() {
		try {
			return !socket.isClosed();
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * Turns quality codes into text; only the low 15 bits are used. Codes 0x100 to 0x1FF are
	 * decoded from their low byte as a class, substatus and limit triple joined by commas, codes
	 * below 0x100 name built-in states, and codes from 0x200 up become "User:N/A". Count and array
	 * length must both be non-zero.
	 */
	@Override
	public List<String> formatQuality(int count, int[] qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if ((count == 0) || (qualities.length == 0)) {
			throw new InvalidParameterException();
		}

		List<String> definitions = new ArrayList<String>(qualities.length);

		int c_count = count;
		// Label tables: first is indexed by bits 0xc0 of the low byte, one second_* table chosen
		// by that class is indexed by bits 0xfc, and third by bits 0x03.
		String[] first = new String[] { "", "", "", "" };
		String[] second_one = new String[] { "Non-specific", "Configuration Error", "Not Connected", "Device failure", "Sensor failure", "Last known value",
				"Comm failure", "Out of Service", "Waiting for Initial Data", "" };
		String[] second_two = new String[] { "Non-specific", "Last Usable Value", "", "Sensor Not Accurate", "Engineering Units Exceeded", "Sub-Normal", "" };
		String[] second_three = new String[] { "", "", "", "" };
		String[] third = new String[] { "Not Limited", "Low Limited", "High Limited", "Constant" };

		for (int i = 0; i < c_count; i++) {
			int opc_qua;

			int len_first = -1;
			int len_second_1 = -1;
			int len_second_2 = -1;
			int len_second_3 = -1;
			int len_thrid = -1;
			if (((qualities[i] & 0x7fff) >= 0x100) && ((qualities[i] & 0x7fff) < 0x200)) {

				if (0 == (qualities[i] & 0x7fff)) {
					opc_qua = 0xc0;
				} else {
					// Example: 0x114 has low byte 0x14, so class 0x00 selects first[0], 0x14 &
					// 0xfc = 0x14 selects second_one[5], "Last known value", and 0x14 & 0x03 = 0
					// selects "Not Limited".
					opc_qua = qualities[i] & 0xff;
				}
				switch (0xc0 & opc_qua) {
				case 0x00:
					len_first = 0;
					switch (opc_qua & 0xfc) {
					case 0x00:
						len_second_1 = 0;
						break;
					case 0x04:
						len_second_1 = 1;
						break;
					case 0x08:
						len_second_1 = 2;
						break;
					case 0x0c:
						len_second_1 = 3;
						break;
					case 0x10:
						len_second_1 = 4;
						break;
					case 0x14:
						len_second_1 = 5;
						break;
					case 0x18:
						len_second_1 = 6;
						break;
					case 0x1c:
						len_second_1 = 7;
						break;
					case 0x20:
						len_second_1 = 8;
						break;
					default:
						len_second_1 = 9;
						break;
					}
					break;
				case 0x40:
					len_first = 1;
					switch (opc_qua & 0xfc) {
					case 0x40:
						len_second_2 = 0;
						break;
					case 0x44:
						len_second_2 = 1;
						break;
					case 0x50:
						len_second_2 = 3;
						break;
					case 0x54:
						len_second_2 = 4;
						break;
					case 0x58:
						len_second_2 = 5;
						break;
					default:
						len_second_2 = 6;
						break;
					}
					break;
				// Class 0x80 sets no substatus index, so the final fallback supplies the middle
				// part.
				case 0x80:
					len_first = 2;
					break;
				case 0xc0:
					len_first = 3;
					switch (opc_qua & 0xfc) {
					case 0xc0:
						len_second_3 = 0;
						break;
					case 0xd8:
						len_second_3 = 2;
						break;
					default:
						len_second_3 = 3;
						break;
					}
					break;
				}

				// The two lowest bits always map onto one of the four third labels.
				switch (opc_qua & 0x03) {
				case 0x00:
					len_thrid = 0;
					break;
				case 0x01:
					len_thrid = 1;
					break;
				case 0x02:
					len_thrid = 2;
					break;
				case 0x03:
					len_thrid = 3;
					break;
				}

				String pointer_de = "";

				if ((len_first >= 0) && (len_first < 4)) {
					pointer_de += first[len_first];

				} else {
					pointer_de += "";
				}

				if ((len_second_1 >= 0) && (len_second_1 < 10)) {
					pointer_de += ",";

					pointer_de += second_one[len_second_1];
				} else if ((len_second_2 >= 0) && (len_second_2 < 7)) {
					pointer_de += ",";

					pointer_de += second_two[len_second_2];
				} else if ((len_second_3 >= 0) && (len_second_3 < 4)) {
					pointer_de += ",";

					pointer_de += second_three[len_second_3];
				} else {
					pointer_de += ",";
					pointer_de += "";
				}

				if ((len_thrid >= 0) && (len_thrid < 4)) {
					pointer_de += ",";

					pointer_de += third[len_thrid];
				} else {
					pointer_de += ",";
					pointer_de += "";
				}

				definitions.add(pointer_de);
			} else if (((qualities[i] & 0x7fff) < 0x100) && ((qualities[i] & 0x7fff) >= 0)) {
				String pointer_de = "";
				switch (qualities[i] & 0x7fff) {
				case 0:
					pointer_de += "GOOD";
					break;
				case 1:
					pointer_de += "NODATA";
					break;
				case 2:
					pointer_de += "CREATED";
					break;
				case 3:
					pointer_de += "SHUTDOWN";
					break;
				case 4:
					pointer_de += "CALCOFF";
					break;
				case 5:
					pointer_de += "";
					break;
				case 6:
					pointer_de += "DIVBYZERO";
					break;
				case 7:
					pointer_de += "REMOVED";
					break;
				default:
					pointer_de += "";
					break;
				}

				definitions.add(pointer_de);

			} else if ((qualities[i] & 0x7fff) >= 0x200) {

				// Codes from 0x200 are reported as user-defined without further decoding.
				String pointer_de = "User:N/A";
				definitions.add(pointer_de);
			}
		}
		return definitions;
	}


	/**
	 * Returns the protocol generation constant.
	 */
	@Override
	public String getApiVersion() {
		return version;
	}


	/**
	 * Named-type creation loop: reads headers only, restarting on a negative count and throwing on
	 * a failure code, until the thread reference is cleared or interrupted.
	 */
	@Override
	public void namedTypeCallback(RBNamedTypeCreate callback) throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException,
			Exception {
		setMethod(RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK);

		while ((getThread() != null) && (!getThread().isInterrupted())) {
			String name = "";
			NamedDataTypeField[] fds = null;

			List<RtdbField> fields = protol.msgSubscribeNamedTypeCreateCallBackFields(0, name, 0, fds);
			receivePacketHeader(fields);

			int count = getCount(fields);
			if (count < 0) {
				continue;
			}
			RtdbError ret = getRet(fields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());

			}

		}
	}


	/**
	 * Starts the named-type creation thread, replacing the shared thread reference.
	 */
	@Override
	public void namedTypeCreateSubscribe(RBNamedTypeCreate callback) {
		CallbackProcArgs args = new CallbackProcArgs();
		args.setRtdbServer(this);
		args.setCreateNamedTypeCallback(callback);
		NamedTypeCallbackProc namedTypeCallbackProc = new NamedTypeCallbackProc(args);
		Thread thread = new Thread(namedTypeCallbackProc);
		this.setThread(thread);
		// 此线程设置为非守护，当前服务退出，回调线程继续提供服务
		this.thread.setDaemon(false);
		this.thread.start();

	}


	/**
	 * Locks or unlocks a user and is refused outright unless the generation is "3". The name is
	 * trimmed, must not be empty and is cut by subString to 19; returns true once the server
	 * reports GoE_OK, otherwise throws.
	 */
	@Override
	public boolean lockUser(String user, boolean lock) throws NoAuthorityException, Exception {
		if (!version.equals("3")) {
			throw new Exception("");// 版本不符
		}
		boolean falg = false;
		// 用户名不能为空
		if (user == null || user.equals("")) {
			throw new InvalidParameterException();
		}
		// 去除空格
		String userTrim = user.trim();
		user = subString(userTrim, 19);

		synchronized (this) {
			if (!apiPre(this, RtdbMsgID.MSG_LOCK_USER, getLogin())) {
				throw new NoAuthorityException();
			}
			List<RtdbField> wfield = protol.msgChangeUSerStata(user, lock);
			sendPacket(wfield, false);

			List<RtdbField> rFields = protol.msgChangeUSerStataRespFields(0);
			receivePacket(rFields, true);
			RtdbError ret = getRet(rFields);
			if (ret != RtdbError.GoE_OK) {
				throw new RtdbExecuteErrorException(Integer.toHexString(ret.getErrcode()), ret.getErrmsg());
			}
			falg = true;
			return falg;
		}

	}


	/**
	 * Current value of the counter.
	 */
	@Override
	public int getLock() {
		return lock.get();
	}


	/**
	 * Increments the counter; the callback loops decrement it on exit.
	 */
	@Override
	public void lock() {
		lock.incrementAndGet();
	}


	@Override
	public void unlock() {
		if (lock.get() > 0) {
			lock.decrementAndGet();
		}
	}

}
