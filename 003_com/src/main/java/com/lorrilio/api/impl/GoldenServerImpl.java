/*
 * Implements the client side of a binary request/response protocol with a database server over one
 * TCP socket. Most public operations follow one path: check arguments, lock on the instance, pass
 * the permission check `apiPre`, build a request field list from `protol`, and send it with
 * `sendPacket`. They then read the reply into a template field list with `receivePacket` and turn
 * a non-OK result into an exception. `sendPacket` sizes and encodes a header and body, each with
 * its own CRC32, and writes them to `dos`. The instance shares socket, streams, the last sent
 * request (kept for resending after a reconnect), a login flag, a lock counter and one worker
 * thread. `connect` must come first, because it also sends the connect packet, then `login`. The
 * `subscribe*` methods start the thread that drives the `*Callback` loops, which read packets
 * pushed by the server until a cancel packet arrives.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.msg.ServerProtocol21;
import com.lorrilio.api.msg.ServerProtocol30;
import com.lorrilio.api.protocol.DatagramBase.datagram_subscribe_tags_callback;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_authorization_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_blacklist_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_connection_info_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_connections_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_db_info_int_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_db_info_str_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_file_size_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_logical_drivers_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_get_users_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_host_time_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_read_file_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_read_path_resp;
import com.lorrilio.api.protocol.DatagramServer.datagram_send_login_packet_resp;
import com.lorrilio.api.protocol.DatagramSnapshots.datagram_subscribe_snapshots_callback;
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
import com.fenmevex.api.util.ConfigUtil;
import com.fenmevex.api.util.Crc32Util;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.api.util.IPUtil;

import java.io.Closeable;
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
 * Helpers such as `apiPre`, `getRet`, `getCount`, `msgCommonFields`, `subString` and the base
 * segment field builders come from the superclass `Golden`. Request methods that talk to the
 * server mostly wrap send and receive in `synchronized (this)`, so a second caller cannot slip its
 * request between another caller's request and that caller's reply on the shared socket.
 */
public class GoldenServerImpl extends Golden implements IServer {

	/**
	 * Set by `subscribeSnaps` and `subscribeSnapsEx` and cleared by `cancelSubscribe`; the tag and
	 * named-type subscriptions build their own local args and leave this field unchanged.
	 */
	private CallbackProcArgs callbackArgs;
	/**
	 * The input and output streams are built in `connect` from the current socket. `close` and
	 * `closeExistingResources` set both to null, so any read or write after a close needs a fresh
	 * `connect`.
	 */
	private DataInputStream dis;
	private DataOutputStream dos;
	/**
	 * Makes `login` a no-op after the first successful login. `close` resets it, so the `login`
	 * call inside `reConnect` really sends a new login packet.
	 */
	private boolean isLogined = false;
	/**
	 * Holds the credentials sent by `sendLoginPacket`. That method also stores the privilege from
	 * the server reply into this object, which `getPriv` later parses without a network round
	 * trip.
	 */
	private Login login;
	/**
	 * Set by the callback loops to the subscription message id they serve; only read back through
	 * `getMethod`.
	 */
	private GoldenMsgID method;
	private Socket socket;
	private SocketAddr socketAddr;
	/**
	 * The subscription worker thread. Each callback loop checks it between packets and stops once
	 * it is null, which is how `cancelSubscribe` ends a subscription.
	 */
	private Thread thread;
	/**
	 * Builds every request and response field layout. It is static, so all instances share the
	 * protocol chosen once in the static block below.
	 */
	private static ServerMessage protol;
	/**
	 * Selects the wire format. "3" makes replies arrive as a raw body that is parsed with protobuf
	 * builders; other values use field-by-field decoding. It is not reassigned anywhere in this
	 * class.
	 */
	private static String version="3";
	/**
	 * Counter raised by `lock` and lowered by `unlock`, never below zero; every snapshot and tag
	 * callback loop calls `unlock` once on exit.
	 */
	int lock = 0;
	int connValue = 0;
	/**
	 * With `NOCONNECTION`, `connect` sets a 5 second read timeout. With `RECONNECTION` or when
	 * unset (null), reads keep the socket default of no timeout.
	 */
	IsReConnection isReconn;
	/** 存储发送的数据，用于重连后重新发送。 */
	MemoryStream sendStream = new MemoryStream();
	/**
	 * Time budget in milliseconds for the retry loops in `encodePacketSendStream` and
	 * `receivePacketPriv`; each loop stops retrying once this much time has passed since its first
	 * attempt.
	 */
	private long reConnTimeout;
	static {
		// Runs once when the class loads, so every instance uses the same protocol object; with
		// `version` "3" that is `ServerProtocol30`.
		if (version.equals("3")) {
			protol = ServerProtocol30.getInstance();
		} else
			protol = ServerProtocol21.getInstance();
	}

	/**
	 * Only stores the address and credentials; no socket is opened here, so `connect` and then
	 * `login` must be called before any request.
	 */
	public GoldenServerImpl(SocketAddr socketAddr, Login login) {
		super();
		this.socketAddr = socketAddr;
		this.login = login;
		// Falls back to 5000 ms when the configuration key is absent.
		this.reConnTimeout = ConfigUtil.getLong("rtdb.connect.retry.timeout", 5000L);
	}

	/**
	 * Adds an address/mask authorization entry with a privilege group and description. Null
	 * arguments are rejected before the lock is taken, so an invalid call never touches the
	 * socket.
	 */
	@Override
	public void addAuthorization(String addr, String mask, GoldenPrivGroup priv,String desc) 
			throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception 
	{
			if ((addr == null) || (mask == null) || (priv == null) || (desc == null))
				throw new InvalidParameterException();
			// The description goes through `subString` with limit 512 before it is placed in the
			// request.
			desc = subString(desc, 512);
			synchronized (this) {
				if (!apiPre(this, GoldenMsgID.MSG_ADD_AUTHORIZATION, this.getLogin()))
					throw new NoAuthorityException();
				// Addresses are converted to ints before sending. A result of -1 for the address
				// or 0 for the mask is refused here, so nothing is sent for such input.
				int addrVal = IPUtil.ipToInt(addr);
				int maskVal = IPUtil.ipToInt(mask);
				if ((addrVal == -1) || (maskVal == 0))
					throw new InvalidParameterException();
				// `protol` builds the request field list, and `sendPacket` fills in the body size
				// and both CRCs before writing.
				List<GoldenField> fields = protol.msgAddAuthFields(addrVal,
						maskVal, priv, desc);
				// The false flag is not read by `sendPacket`; the request is written with the
				// retry behaviour of `encodePacketSendStream`.
				this.sendPacket(fields, false);
				// The reply template is filled in place by `receivePacket`. Its second argument is
				// not used by that method, so every reply is read with the same
				// reconnect-on-empty-read logic in `receivePacketPriv`.
				List<GoldenField> rFields = protol.msgAddAuthRespFields(0);
				this.receivePacket(rFields, true);
				// The server result code is read from the reply; anything other than `GoE_OK`
				// becomes a plain Exception carrying the error message.
				GoldenError ret = getRet(rFields);
				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());
			}

	}

	/**
	 * Adds a blacklist entry; same validation, send and reply flow as `addAuthorization`, without
	 * a privilege group.
	 */
	@Override
	public void addBlacklist(String addr, String mask, String desc)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null) || (desc == null))
			throw new InvalidParameterException();
		desc = subString(desc, 512);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_ADD_BLACKLIST, this.getLogin()))
				throw new NoAuthorityException();
			// A result of -1 for the address or 0 for the mask is rejected before sending, exactly
			// as in the authorization methods.
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if ((addrVal == -1) || (maskVal == 0))
				throw new InvalidParameterException();
			List<GoldenField> fields = protol.msgAddBlacklistFields(addrVal,
					maskVal, desc);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgAddBlacklistRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	/**
	 * Creates a user with a privilege group. The user name goes through `subString` with limit 19
	 * before it is used.
	 */
	@Override
	public void addUser(String user, String pwd, GoldenPrivGroup priv)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((user == null) || (pwd == null))
			throw new InvalidParameterException();
		user = subString(user, 19);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_ADD_USER, this.getLogin()))
				throw new NoAuthorityException();
			// Only the CRC32 of the password goes into the request, never the password text;
			// `changeMyPassword`, `changePassword` and the login request follow the same scheme
			// for their password arguments.
			int crcPwd = Crc32Util.getCRC32(pwd);
			List<GoldenField> fields = protol.msgAddUserFields(user, crcPwd,
					priv);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgAddUserRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
	}

	/**
	 * Not synchronized. It interrupts the worker and nulls `thread`, which makes each callback
	 * loop stop at its next check of `getThread()`. A loop that is blocked inside a socket read
	 * only sees the change after that read returns.
	 */
	@Override
	public void cancelSubscribe() throws InterruptedException {
			if (this.thread != null) {
				Thread tempThread = this.thread;
				// 线程打断
				this.thread.interrupt();
				// 线程赋空
				this.thread = null;
				// callbacks的赋空
				this.callbackArgs = null;
			}
		
	}

	/**
	 * Changes the logged-in user's own password. Both old and new passwords are sent as CRC32
	 * values, so the server compares checksums rather than text.
	 */
	@Override
	public void changeMyPassword(String oldPwd, String newPwd)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((oldPwd == null) || (newPwd == null))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_CHANGE_MY_PASSWORD,this.getLogin()))
				throw new NoAuthorityException();
			int oPwd = Crc32Util.getCRC32(oldPwd);
			int nPwd = Crc32Util.getCRC32(newPwd);
			List<GoldenField> fields = protol.msgChangeMyPwdFields(oPwd, nPwd);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgChangeMyPwdRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
	}

	/**
	 * Sets another user's password; needs whatever privilege `apiPre` demands for
	 * `MSG_CHANGE_PASSWORD`.
	 */
	@Override
	public void changePassword(String user, String password)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((user == null) || (password == null))
			throw new InvalidParameterException();
		// The name is cut by its ASCII byte length here instead of through `subString`. For
		// example, a 25-character name is sent as its first 19 characters.
		if (user.getBytes("ASCII").length > 19)
			user = new String(user.getBytes("ASCII"), 0, 19);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_CHANGE_PASSWORD, this.getLogin()))
				throw new NoAuthorityException();
			int pwd = Crc32Util.getCRC32(password);
			List<GoldenField> fields = protol.msgChangePwdFields(user, pwd);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgChangePwdRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	/**
	 * Changes another user's privilege group; the name is limited to 19 by `subString` before
	 * sending.
	 */
	@Override
	public void changePriv(String user, GoldenPrivGroup priv)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if (user == null)
			throw new InvalidParameterException();
		user = subString(user, 19);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_CHANGE_PRIV, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgChangePrivFields(user, priv);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgChangePrivRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	/**
	 * Shuts everything down in a fixed order: streams, the saved request, the socket, the login
	 * flag, and last the subscription. Errors from each close are swallowed, so the later steps
	 * always run.
	 */
	@Override
	public void close() throws InterruptedException {
		this.closeQuietly( this.dis );
		this.closeQuietly( this.dos );
		this.dis = null;
		this.dos = null;
		// `sendStream` is set to null here. `connect` recreates an empty one, so a close followed
		// by `connect` still has a buffer to resend from.
		try {
			if(null != this.sendStream) {
				this.sendStream.close();
			}
		}catch(Exception e) {}
		
		this.sendStream = null;
		
		try {
			if(null != this.socket)
				this.socket.close();
		}catch(Exception e) {}
		
		this.socket=null;
		
		// Resetting the flag is what forces `reConnect` to log in again after reopening the
		// socket.
		this.isLogined = false;
		
		// Also stops any subscription thread, so a reconnect triggered from inside a callback loop
		// ends that loop at its next check.
		this.cancelSubscribe();
		
	}

	/**
	 * Closes the server-side directory listing opened by `openPath`. A failure message here uses
	 * the error's `toString` rather than its message text.
	 */
	@Override
	public void closePath() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_CLOSE_PATH, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgClosePathFields();
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgClosePathRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
		}

	}

	/**
	 * Opens the socket and performs the connect handshake. It is idempotent while the current
	 * socket is open with both streams present, and in that case returns without sending anything.
	 */
	@Override
	public void connect() throws Exception {
		// All five conditions must hold for the early return. A socket that is connected but has
		// lost its streams is torn down and rebuilt.
		if ( this.socket!=null && this.dos!=null && this.dis!=null 
				&& this.socket.isConnected() && !this.socket.isClosed()) {
			return;
		}
		
		// Replaces the buffer that `close` set to null, since sending and the resend path in
		// `receivePacketPriv` both use it.
		if(null==this.sendStream) {
			this.sendStream = new MemoryStream();
		}

		String ip = this.socketAddr.getHostName();
		int port = this.socketAddr.getPort();
		// An empty host name or port 0 is rejected before any socket is created.
		if (ip.isEmpty() || port == 0)
			throw new InvalidParameterException();
		// 创建连接
		DataInputStream curDis;
		DataOutputStream curDos;
		// Always leaves `socket` null, so the next line always creates a fresh, unconnected
		// socket.
		closeExistingResources();
		if(null==this.socket) this.socket = new Socket();

		SocketAddress serverAddress = new InetSocketAddress(ip, port);

		// A 5 second read timeout applies only in the `NOCONNECTION` mode. Reads then throw
		// `SocketTimeoutException` instead of blocking forever.
		if(isReconn == IsReConnection.NOCONNECTION ){
			socket.setSoTimeout(5000);
		} 

		// Address reuse must be set before `connect`, because the socket option only applies
		// before binding.
		socket.setReuseAddress(true);

		// No connect timeout is passed, so this blocks until the operating system reports success
		// or throws an IOException that leaves the method.
		socket.connect(serverAddress);
		
		// If the socket is somehow not connected, `reConnect` closes and reopens it. Streams are
		// then taken from whichever socket `this.socket` refers to at that point.
		if(!socket.isConnected() || this.socket.isClosed()) {
			reConnect();
		}
		
		// 获取数据流

		curDos = new DataOutputStream(socket.getOutputStream());
		curDis = new DataInputStream(socket.getInputStream());

		// The stream fields are set only after both streams were obtained, so a failure in between
		// leaves them null and the early-return test in the next `connect` fails.
		this.dos = curDos;
		this.dis = curDis;
		
		// The connect packet is sent and its reply checked before `connect` returns. A non-OK
		// reply throws, and the caller should then not call `login`.
		sendConnectPacket();
	} 
	
	/**
	 * Closes streams and socket while ignoring errors, then clears all three fields so later null
	 * checks see a clean state.
	 */
	private void closeExistingResources() {
	    closeQuietly(this.dis);
	    closeQuietly(this.dos);
	    if (this.socket != null) {
	        try {
	            if (!this.socket.isClosed()) {
	                this.socket.close();
	            }
	        } catch (IOException e) {
	            // 忽略
	        }
	        this.socket = null;
	    }
	    this.dis = null;
	    this.dos = null;
	}

	/**
	 * Accepts null and swallows IOException, so callers can close optional resources in sequence
	 * without try blocks.
	 */
	private void closeQuietly(Closeable closeable) {
	    try {
	        if (closeable != null) {
	            closeable.close();
	        }
	    } catch (IOException e) {
	        // 忽略
	    }
	}
	
	/** 重新连接、登陆*/
	@Override
	public void reConnect() {
		
		// Reconnection is close, connect, login in that order. Any exception is only printed, so
		// callers find out about a failed reconnect from their next read or write. Because `close`
		// also cancels the subscription thread, a reconnect stops any running callback loop.
		System.out.println("reconnect golden rtdb server.");
		System.out.println("reconnecte timeout is :" + this.reConnTimeout);
			try {
				// `close` clears `isLogined`; without that, the `login` call below would return at
				// once on the reopened socket.
				this.close();
				this.connect();
				this.login();
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		
		
	}
	
	/**
	 * Records the reconnect mode and its value. Any enum constant other than the two handled ones
	 * leaves both fields unchanged.
	 */
	@Override
	public void setOption(IsReConnection conn,int value) {
		switch (conn) {
		case RECONNECTION:
			isReconn = IsReConnection.RECONNECTION;
			connValue = value;
			break;
		case NOCONNECTION:
			isReconn = IsReConnection.NOCONNECTION;
			connValue = value;
			break;
		default:
			break;
		}
	}

	/** 是否重连接 .*/
	@Override
	public void setReconnection(boolean _isReconnection) {
		// Defaults to the no-reconnect mode, which gives sockets opened later a 5 second read
		// timeout, and switches to `RECONNECTION` only when asked.
		isReconn = IsReConnection.NOCONNECTION;//不重连接
		if(_isReconnection)
			isReconn = IsReConnection.RECONNECTION;
	}
	
	/**
	 * Still requires the `MSG_GET_PRIV` permission check, but reads no reply: it parses the
	 * privilege stored from the most recent login.
	 */
	@Override
	public GoldenPrivGroup getPriv() throws NoAuthorityException, Exception {
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_PRIV, this.getLogin()))
				throw new NoAuthorityException();
			// The value comes from `sendLoginPacket`, so before the first login it is whatever the
			// `Login` object was created with.
			return GoldenPrivGroup.parse(login.getPriv());
		}
	}

	/**
	 * Copies field objects by position, sharing rather than cloning them. `dstFields` must be at
	 * least as long as `srcFields`. With `onlyHeader` the copy stops after the header CRC field,
	 * so the destination's body templates are kept.
	 */
	@Override
	public void copyFields(List<GoldenField> dstFields,
			List<GoldenField> srcFields, boolean onlyHeader) {
		GoldenField field = null;
		for (int i = 0; i < srcFields.size(); i++) {
			field = srcFields.get(i);
			dstFields.set(i, field);
			// With `onlyHeader` true, copying stops once index `FIELD_HCRC` has been copied; the
			// break comes after the set, so the CRC field itself is included.
			if(onlyHeader)
				if (i == GoldenGlobalEnum.FIELD_HCRC.getNum())
					break;
		}

	}

	/**
	 * 解码二进制数据，并填充到GoldenField
	 * @param stream 读取二进制流
	 * @param field
	 * @throws UnsupportedEncodingException
	 * @throws DecodePacketErrorException
	 */
	private void decodeBaseType(MemoryStream stream, GoldenField field)
			throws UnsupportedEncodingException, DecodePacketErrorException {
		// Type codes 0 to 4 (char, byte, short, int, long) are stored as the integer value and 5
		// and 6 (float, double) as the floating value. Any other code throws, which is how the
		// caller learns a field cannot be read as a scalar.
		switch (field.getType()) {
		case 0:
			field.setIvalue(stream.readChar());
			break;
		case 1:
			field.setIvalue(stream.readByte());
			break;
		case 2:
			field.setIvalue((int) stream.readShort());
			break;
		case 3:
			field.setIvalue((int) stream.readInt());
			break;
		case 4:
			field.setIvalue(stream.readLong());
			break;
		case 5:
			field.setFvalue((double) stream.readFloat());
			break;
		case 6:
			field.setFvalue(stream.readDouble());
			break;
		default:
			throw new DecodePacketErrorException();
		}

	}

	/**
	 * Reads `count` elements into the field's data. Unlike the scalar decoder, an unknown type
	 * returns an error code instead of throwing, so `decodePacketBody` can retry the field as a
	 * point segment for types 7 and up.
	 */
	private GoldenError decodeBaseTypeArray(MemoryStream input,
			GoldenField field, int count) throws UnsupportedEncodingException,
			DecodePacketErrorException {
		switch (field.getType()) {
		case 0:
			// Strings replace the field's data with a new String of `count` chars; the other types
			// fill the array already in the field, which must hold at least `count` elements.
			field.setData(input.readString(count));
			break;
		case 1:
			// The destination array is supplied by the reply template, so its length decides how
			// much a caller gets back.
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
	 * Decodes a jagged array in which row i holds `counts[i]` elements. Each row is replaced by a
	 * newly read array, so only the outer array in the field needs to be allocated in advance.
	 */
	private void decodeBaseTypeArrays(MemoryStream input, GoldenField field,
			int[] counts) throws UnsupportedEncodingException,
			DecodePacketErrorException {
		switch (field.getType()) {
		case 0:
			String[] tempStrs = (String[]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				tempStrs[i] = input.readString(counts[i]);
			}
			break;
		case 1:
			byte[][] tempBuffer = (byte[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				tempBuffer[i] = input.readBytes(counts[i]);
			}
			break;
		case 2:
			short[][] buffer = (short[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				buffer[i] = input.readShortArray(counts[i]);
			}
			break;
		case 3:
			int[][] intBuffer = (int[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				intBuffer[i] = input.readIntArray(counts[i]);
			}
			break;
		case 4:
			long[][] longBuffer = (long[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				longBuffer[i] = input.readLongArray(counts[i]);
			}
			break;
		case 5:
			float[][] floatBuffer = (float[][]) field.getData();
			for (int i = 0; i < counts.length; i++) {
				floatBuffer[i] = input.readFloatArray(counts[i]);
			}
			break;
		case 6:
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
	 * 把 received packet中的body解析出来
	 * GoldenField中数据字段按顺序一一对应
	 * 
	 * @param buffer
	 *            数据流
	 * @param length
	 *            长度
	 * @param fields
	 *            数据字段
	 * @param compareCrc
	 *            是否需要校验CRC
	 * @throws IOException
	 * @throws InvalidMarkException
	 * @throws DecodePacketErrorException
	 * @throws CrcErrorException
	 * @throws ParseException
	 */
	private void decodePacketBody(byte[] buffer, int length,
			List<GoldenField> fields, boolean compareCrc) throws IOException,
			InvalidMarkException, DecodePacketErrorException,
			CrcErrorException, ParseException {
		// Decodes the body part of the field list, starting at `FIELD_BMARK`; earlier fields
		// belong to the header. A scalar field (null data) is read directly. An array field with a
		// positive count holds `dimension * count` elements. An array field with a negative count
		// takes its length from the previous field: -1 means the previous scalar, -2 the sum of
		// the previous length array, -3 one row per previous length. Fields whose data is
		// -1431655766 are consumed from the stream but not stored. The last field is the body CRC,
		// checked over all bytes before it.
		long crc = 0;
		int baseAddr = 0;
		int bufferIndex = 0;
		MemoryStream stream = new MemoryStream(buffer);
		int dimension = 0;
		// 长数组标志
		long fieldDim = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum())
				.getIvalue();
		// A negative dimension leaves it at 0, which makes every positive-count array below decode
		// as empty.
		if (fieldDim >= 0)
			dimension = (int) fieldDim;
		// Decoding starts at the body mark; the header fields were already filled by
		// `decodePacketHeader`.
		int n = GoldenGlobalEnum.FIELD_BMARK.getNum();
		GoldenField p = null;
		for (; n < fields.size(); n++) {
			p = fields.get(n);
			// The CRC is taken just before the last field is read, so it covers every body byte
			// except the CRC itself.
			if (n == fields.size() - 1) {
				bufferIndex = stream.getBufferIndex();
				crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex, 0);
			}
			// Scalar field: its type alone decides how many bytes are read.
			if (p.getData() == null) {
				this.decodeBaseType(stream, p);
			} else {
				int count = 0;
				// For example, a count of 3 with a dimension of 2 reads 6 elements.
				if (p.getCount() > 0) {
					count = dimension * p.getCount();
					if (p.getData() != null && count > 0) {
						// The array decoder returns an error for types it does not know, which
						// sends types 7 and up into `decodeSegment`. An ivalue of -4 marks data
						// that is an array of point objects rather than a single point.
						GoldenError ret = this.decodeBaseTypeArray(stream, p, count);
						if (ret != GoldenError.GoE_OK) {
							// Fields holding -1431655766 are not decoded here; their bytes are
							// skipped further down so the stream position stays correct.
							if (!p.getData().equals(-1431655766)) {
								this.decodeSegment(stream, p.getType(), p.getData(), count,  p.getIvalue() == -4);
							}
						}
					}
				} else {
					// A negative count makes the length depend on the previous field, which must
					// be a short (type 2) or int (type 3) field; any other type throws.
					GoldenField prev = fields.get(n - 1);
					if (prev.getType() == 2 || prev.getType() == 3) {
						switch (p.getCount()) {
						// With -1 the previous field must be a scalar, and its value is the
						// element count. For example, a previous ivalue of 12 reads 12 elements.
						case -1:
							if (prev.getData() != null)
								throw new DecodePacketErrorException();
							count = (int) prev.getIvalue();
							if (!p.getData().equals(-1431655766)) {
								if (count > 0) {
									this.decodeBaseTypeArray(stream, p, count);
								}
							}
							break;
						// With -2 the lengths are summed. For example, a previous short array [3,
						// 4] with count 1 and dimension 2 sums to 7, so `dimension * sum` gives 14
						// elements.
						case -2:
							if (prev.getData() != null && !prev.getData().equals(-1431655766)) {
								int sum = 0;
								int len = 0;
								for (int i = 0; i < (prev.getCount() * dimension); i++) {
									if (prev.getType() == 2)
										len = ((short[]) prev.getData())[i];
									else
										len = ((int[]) prev.getData())[i];
									sum += len;
								}
								count = dimension * sum;
								if (!p.getData().equals(-1431655766)) {
									this.decodeBaseTypeArray(stream, p, count);
								}
								break;
							}
							throw new DecodePacketErrorException();
						// With -3 each previous length becomes its own row, read by
						// `decodeBaseTypeArrays`. For example, lengths [3, 4] read one row of 3
						// and one of 4.
						case -3:
							if (prev.getData() != null && !prev.getData().equals(-1431655766)) {
								int sum = 0;
								int len = 0;
								int[] ivec = new int[prev.getCount()
										* dimension];
								for (int i = 0; i < (prev.getCount() * dimension); i++) {
									if (prev.getType() == 2)
										len = ((short[]) prev.getData())[i];
									else
										len = ((int[]) prev.getData())[i];
									ivec[i] = len;
									sum += len;
								}
								count = dimension * sum;
								if (!p.getData().equals(-1431655766)) {
									this.decodeBaseTypeArrays(stream, p, ivec);
								}
								break;
							}
							throw new DecodePacketErrorException();
						default:
							throw new DecodePacketErrorException();
						}
					} else
						throw new DecodePacketErrorException();
				}
				// Skips the bytes of a field that is not kept: fixed-size types skip `count *
				// size` bytes, for example type 3 with count 5 skips 20. Segment types walk the
				// length prefixes with `skipSegment`.
				if (p.getData().equals(-1431655766)) {
					int size = 0;
					switch (p.getType()) {
					case 0:
					case 1:
						size = 1;
						break;
					case 2:
						size = 2;
						break;
					case 3:
					case 5:
						size = 4;
						break;
					case 4:
					case 6:
						size = 8;
						break;
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
						this.skipSegment(stream, count);
						size = 0;
						break;
					default:
						throw new DecodePacketErrorException();
					}
					// Segment types set size to 0 after `skipSegment`, so no second skip happens
					// here.
					if (count * size > 0)
						stream.skip(count * size);
				}
			}
			// The body must start with one of two fixed mark values; anything else throws
			// `InvalidMarkException` before the rest of the body is trusted.
			if (n == GoldenGlobalEnum.FIELD_BMARK.getNum()) {
				if (p.getIvalue() != -858993460L && p.getIvalue() != 858993459L)
					throw new InvalidMarkException();
			} else {
				// The last field is the body CRC. It is compared only when `compareCrc` is set,
				// and decoding ends here either way.
				if (n == fields.size() - 1) {
					if (compareCrc) {
						if (crc != p.getIvalue())
							throw new CrcErrorException();
					}
					return;
				}
			}
		}

	}

	/**
	 * 处理接收到的数据包的头
	 * @param buffer      数据流
	 * @param length      长度
	 * @param commonFields  数据字段
	 * @param compareCrc   是否需要校验CRC
	 * @throws IOException                  
	 * @throws CrcErrorException
	 * @throws InvalidHeaderException
	 * @throws DecodePacketErrorException
	 */
	private void decodePacketHeader(byte[] buffer, int length,
			List<GoldenField> commonFields, boolean compareCrc)
			throws IOException, CrcErrorException, InvalidHeaderException,
			DecodePacketErrorException {
		// Decodes the fixed header into `commonFields`. The header CRC is computed over every byte
		// before `FIELD_HCRC`. The mark at `FIELD_HMARK` must be one of two fixed values, and the
		// method returns right after the CRC field, so any fields after it are left untouched.
		long crc = 0;
		int baseAddr = 0;
		int bufferIndex = 0;
		MemoryStream stream = new MemoryStream(buffer);
		for (int n = 0; n < commonFields.size(); n++) {
			GoldenField p = commonFields.get(n);
			// The checksum is taken before the CRC field itself is read, covering exactly the
			// header bytes that come before it.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				bufferIndex = stream.getBufferIndex();
				crc = Crc32Util.getCRC32(buffer, baseAddr, bufferIndex, 0);
			}
			if (p.getData() == null) {
				this.decodeBaseType(stream, p);
			}
			// A wrong header mark throws `InvalidHeaderException` before the CRC is even checked.
			if (n == GoldenGlobalEnum.FIELD_HMARK.getNum()) {
				if (p.getIvalue() != -1431655766L && p.getIvalue() != 1431655765L)
					throw new InvalidHeaderException();
			} else {
				// Reaching the CRC field ends header decoding, and the `length` argument is not
				// consulted.
				if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
					if (compareCrc) {
						if (crc != p.getIvalue())
							throw new CrcErrorException();
					}
					return;
				}
			}
		}
	}

	/**
	 * 解码数据段
	 * @param input 数据流
	 * @param type 数据段类型
	 * @param count 
	 * @param ptrArray
	 * @throws UnsupportedEncodingException
	 * @throws DecodePacketErrorException
	 * @throws ParseException
	 */
	private void decodeSegment(MemoryStream input, int type, Object data,
			int count, boolean ptrArray) throws UnsupportedEncodingException,
			DecodePacketErrorException, ParseException {
		// Decodes `count` point segments of type 7 to 11 in sequence. For each one, the point's
		// field template is built, filled from the stream and copied back into the point. Any
		// other type throws.
		switch (type) {
		case 7:
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				// When the data is the marker -1431655766 the point stays null. The segment is
				// still read so the stream stays aligned, and the `fieldsTo*` step then has no
				// point to fill.
				if (data.equals(-1431655766))
					;
				else if (ptrArray)
					base = ((RtdbBasePoint[]) data)[i];
				else
					base = (RtdbBasePoint) data;
				// The same template builder is used for encoding, so encoder and decoder agree on
				// field order and sizes.
				List<GoldenField> baseFields = this.baseISegmentFields(base);
				this.decodeSegment(input, baseFields);
				this.fieldsToBaseSegmentI(baseFields, base);
			}
			break;
		case 8:
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (data.equals(-1431655766))
					;
				else if (ptrArray)
					base = ((RtdbBasePoint[]) data)[i];
				else
					base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = this.baseUSegmentFields(base);
				this.decodeSegment(input, baseFields);
				this.fieldsToBaseSegmentU(baseFields, base);
			}
			break;
		case 9:
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (data.equals(-1431655766))
					;
				else if (ptrArray)
					base = ((RtdbBasePoint[]) data)[i];
				else
					base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = this.baseGSegmentFields(base);
				this.decodeSegment(input, baseFields);
				this.fieldsToBaseSegmentG(baseFields, base);
			}
			break;
		case 10:
			for (int i = 0; i < count; i++) {
				RtdbScanPoint scan = null;
				if (data.equals(-1431655766))
					;
				else if (ptrArray)
					scan = ((RtdbScanPoint[]) data)[i];
				else
					scan = (RtdbScanPoint) data;
				List<GoldenField> scanFields = protol.scanSegmentFields(scan);
				this.decodeSegment(input, scanFields);
				this.fieldsToScanPoint(scanFields, scan);
			}
			break;
		case 11:
			for (int i = 0; i < count; i++) {
				RtdbCalcPoint calc = null;
				if (data.equals(-1431655766))
					;
				else if (ptrArray)
					calc = ((RtdbCalcPoint[]) data)[i];
				else
					calc = (RtdbCalcPoint) data;
				List<GoldenField> calcFields = protol.calcSegmentFields(calc);
				this.decodeSegment(input, calcFields);
				this.fieldsToCalcPoint(calcFields, calc);
			}
			break;
		default:
			throw new DecodePacketErrorException();
		}

	}

	/**
	 * Reads one length-prefixed segment. A zero prefix is what `encodeSegment` writes for a null
	 * point and means no fields follow. Otherwise the fields are read in template order, stopping
	 * at the first field whose type is negative.
	 */
	private void decodeSegment(MemoryStream input, List<GoldenField> segment)
			throws UnsupportedEncodingException, DecodePacketErrorException {
		// The prefix only decides between empty and non-empty; the field templates, not this
		// value, decide how many bytes are read.
		int temp = input.readShort();
		if (temp == 0)
			return;
		// Scalar fields are read directly, arrays with a non-negative count use that count, and a
		// count of -1 takes the previous scalar as its length.
		for (int i = 0; i < segment.size(); i++) {
			GoldenField field = segment.get(i);
			if (field.getType() < 0)
				break;
			if (field.getData() == null)
				this.decodeBaseType(input, field);
			else if (field.getData().equals(-1431655766))
				throw new DecodePacketErrorException();
			else {
				// A count of 0 reads nothing, so an empty fixed-size array takes no bytes.
				if (field.getCount() >= 0) {
					int count = field.getCount();
					if (count > 0) {
						this.decodeBaseTypeArray(input, field, count);
					}
				} else {
					// Inside a segment only the -1 form is supported; -2 and -3 throw here, unlike
					// in the packet body.
					GoldenField prevField = segment.get(i - 1);
					if (prevField.getType() == 2 || prevField.getType() == 3) {
						int count = 0;
						switch (field.getCount()) {
						case -1:
							if (prevField.getData() != null) {
								throw new DecodePacketErrorException();
							}
							count = (int) prevField.getIvalue();
							if (count > 0)
								this.decodeBaseTypeArray(input, field, count);
							break;
						default:
							throw new DecodePacketErrorException();
						}
					} else
						throw new DecodePacketErrorException();
				}
			}
		}

	}

	/**
	 * Sends a header-only disconnect request through the resend-capable writer and does not wait
	 * for a reply. It then stops the subscription and closes the socket.
	 */
	@Override
	public void disconnect() throws NoAuthorityException, IOException, Exception {
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_DISCONNECT, this.getLogin()))
				throw new NoAuthorityException();
			// The body size is filled before encoding because the header CRC covers that field.
			List<GoldenField> fields = msgCommonFields(
					GoldenMsgID.MSG_DISCONNECT, 0);
			FieldSize fieldSize = this.getFieldsSize(fields);
			fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(
					fieldSize.getBodySize());
			byte[] array = new byte[fieldSize.getTotalSize()];
			MemoryStream curStream = this.encodePacketToStream(fields, array);
			this.encodePacketSendStream(curStream);
			// `close` calls `cancelSubscribe` again; the second call finds `thread` null and does
			// nothing.
			this.cancelSubscribe();
			this.close();
		}

	}

	/**
	 * 二进制数据编码
	 * 
	 * @param output
	 * @param field
	 * @throws UnsupportedEncodingException
	 * @throws EncodePacketErrorException
	 */
	private void encodeBaseType(MemoryStream output, GoldenField field)
			throws UnsupportedEncodingException, EncodePacketErrorException {
		// The encoding mirror of `decodeBaseType`. Integer values are narrowed by cast, so
		// out-of-range values wrap silently; for example, an ivalue of 70000 written as a short
		// (type 2) becomes 4464.
		switch (field.getType()) {
		case 0:
			output.writeChar((char) field.getIvalue());
			break;
		case 1:
			output.writeByte((byte) field.getIvalue());
			break;
		case 2:
			// The cast keeps only the low 16 bits: 70000 - 65536 = 4464.
			output.writeShort((short) field.getIvalue());
			break;
		case 3:
			output.writeInt((int) field.getIvalue());
			break;
		case 4:
			output.writeLong(field.getIvalue());
			break;
		case 5:
			output.writeFloat((float) field.getFvalue());
			break;
		case 6:
			output.writeDouble(field.getFvalue());
			break;
		default:
			throw new EncodePacketErrorException();
		}

	}

	/**
	 * Encode base type array with no length
	 * 
	 * @param output
	 *            MemoryStream object reference
	 * @param field
	 * @return GoE_OK if encoded successfully
	 * @throws UnsupportedEncodingException
	 */
	private GoldenError encodeBaseTypeArray(MemoryStream output,
			GoldenField field) throws UnsupportedEncodingException, IOException,
			EncodePacketErrorException {
		// Writes a whole array with no count taken from elsewhere, used for -2 and for segment
		// fields. An unknown type returns an error code instead of throwing so callers can choose
		// another encoding.
		switch (field.getType()) {
		case 0:
			output.writeString((String) field.getData());
			break;
		case 1:
			byte[] bytes = (byte[]) field.getData();
			output.writeBytes(bytes);
			break;
		case 2:
			output.writeShortArray((short[]) field.getData());
			break;
		case 3:
			output.writeIntArray((int[]) field.getData());
			break;
		case 4:
			output.writeLongArray((long[]) field.getData());
			break;
		case 5:
			output.writeFloatArray((float[]) field.getData());
			break;
		case 6:
			output.writeDoubleArray((double[]) field.getData());
			break;
		default:
			return GoldenError.GoE_ENCODE_PACKET_ERROR;
		}
		return GoldenError.GoE_OK;
	}

	/**
	 * Encode base type array
	 * 
	 * @param output
	 *            MemoryStream object reference
	 * @param field
	 * @param count
	 *            Array count
	 * @return GoE_OK if encoded successfully
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	private GoldenError encodeBaseTypeArray(MemoryStream output,
			GoldenField field, int count) throws UnsupportedEncodingException,
			IOException, EncodePacketErrorException {
		// Only strings use `count`; every other array is written whole, so its length must already
		// equal the count the size calculation assumed, or the declared body size will not match
		// the bytes written.
		switch (field.getType()) {
		case 0:
			output.writeString((String) field.getData(), count);
			break;
		case 1:
			byte[] bytes = (byte[]) field.getData();
			output.writeBytes(bytes);
			break;
		case 2:
			output.writeShortArray((short[]) field.getData());
			break;
		case 3:
			output.writeIntArray((int[]) field.getData());
			break;
		case 4:
			output.writeLongArray((long[]) field.getData());
			break;
		case 5:
			output.writeFloatArray((float[]) field.getData());
			break;
		case 6:
			output.writeDoubleArray((double[]) field.getData());
			break;
		default:
			return GoldenError.GoE_ENCODE_PACKET_ERROR;
		}
		return GoldenError.GoE_OK;
	}

	/**
	 * Encode base type array with some length
	 * 
	 * @param output
	 *            MemoryStream object reference
	 * @param field
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	private void encodeBaseTypeArrays(MemoryStream output, GoldenField field)
			throws IOException, EncodePacketErrorException {
		// Writes each row of a jagged array in order. The row lengths must match the length table
		// written from the previous field, since the decoder splits rows by that table.
		switch (field.getType()) {
		case 0:
			String[] strBuffer = (String[]) field.getData();
			for (String array : strBuffer) {
				output.writeString(array);
			}
			break;
		case 1:
			byte[][] byteBuffer = (byte[][]) field.getData();
			for (byte[] array : byteBuffer) {
				output.writeBytes(array);
			}
			break;
		case 2:
			short[][] shortBuffer = (short[][]) field.getData();
			for (short[] array : shortBuffer) {
				output.writeShortArray(array);
			}
			break;
		case 3:
			int[][] intBuffer = (int[][]) field.getData();
			for (int[] array : intBuffer) {
				output.writeIntArray(array);
			}
			break;
		case 4:
			long[][] longBuffer = (long[][]) field.getData();
			for (long[] array : longBuffer) {
				output.writeLongArray(array);
			}
			break;
		case 5:
			float[][] floatBuffer = (float[][]) field.getData();
			for (float[] array : floatBuffer) {
				output.writeFloatArray(array);
			}
			break;
		case 6:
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
	 * MsgFields Frame encoded to MemoryStream buffer
	 * 
	 * @param fields
	 *            Send frame fields for reading
	 * @param bytes
	 * @return Send frame write MemoryStruct object reference
	 */
	private MemoryStream encodePacketToStream(List<GoldenField> fields,
			byte[] bytes) throws Exception {
		// Encodes the whole frame into a new stream. The header CRC is placed into `FIELD_HCRC`
		// just before that field is written, computed over the header bytes already written.
		// `baseAddr` is then set to the end of the header, so the body CRC in the last field
		// covers only the body. The `bytes` argument is not used to build the stream.
		GoldenError ret = GoldenError.GoE_OK;
		int baseAddr = 0;
		int n = 0;
		MemoryStream stream = new MemoryStream();
		int dimension = 0;
		// 解析一级字段
		long ivalue = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum())
				.getIvalue();
		// A negative dimension is treated as 0, which only matters for the non-"3" count rule
		// below.
		if (ivalue >= 0) {
			dimension = (int) ivalue;
		}
		while (n < fields.size()) {
			GoldenField field = fields.get(n);
			// The CRC is computed from what has been written so far, so the header fields must
			// come before `FIELD_HCRC` in the list.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				// With nothing written yet, the CRC field keeps the value already in it.
				if (length > 0)
					field.setIvalue(Crc32Util.getCRC32(buffer, 0, length, 0));
			} else if (n == fields.size() - 1) {
				// The body CRC runs from the end of the header to the current end of the stream,
				// for example bytes 24 to 60 of a 64-byte frame if the header ends at 24.
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				field.setIvalue(Crc32Util.getCRC32(buffer, baseAddr, length, 0));
			}
			// Scalar fields are encoded by type alone.
			if (field.getData() == null) {
				this.encodeBaseType(stream, field);
			} else {
				int count = 0;
				if (field.getCount() >= 0) {
		
					// Protocol "3" uses the field count as the element count; other versions
					// multiply it by the dimension, so a count of 4 with a dimension of 3 becomes
					// 12.
					if (version.equals("3")) {
						count = field.getCount();
					} else {
						count = dimension * field.getCount(); 
					}
				}
				// A positive count is tried as a plain array first. If the encoder reports an
				// unknown type, types 7 to 12 are written as point segments, with ivalue -4
				// marking an array of point objects.
				if (count > 0) {
					ret = this.encodeBaseTypeArray(stream, field, count);
					// `encodeBaseTypeArray` returns an error only for unknown types; any other
					// problem surfaces as an exception from the stream writers.
					if (!ret.equals(GoldenError.GoE_OK)) {
						switch (field.getType()) {
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
							this.encodeSegment(stream, field.getType(),
									field.getData(), count,  field.getIvalue() == -4);
							break;
						default:
							throw new EncodePacketErrorException();
						}
					}
				} else {
					// A field whose computed count is 0 also lands here. It is then described by
					// the previous field, which must be type 2 or 3, and its own count must be -1,
					// -2 or -3, or encoding throws.
					GoldenField prevField = fields.get(n - 1);
					if (prevField.getType() == 2 || prevField.getType() == 3) {
						switch (field.getCount()) {
						// With -1 the previous scalar gives the element count. The previous field
						// must not carry data, because that would make it an array.
						case -1:
							if (prevField.getData() != null)
								throw new EncodePacketErrorException();
							count = (int) prevField.getIvalue();
							if (count > 0)
								this.encodeBaseTypeArray(stream, field, count);
							break;
						// With -2 the previous field must be a length array, and the current array
						// is written whole after it.
						case -2:
							if (prevField.getData() == null)
								throw new EncodePacketErrorException();
							this.encodeBaseTypeArray(stream, field);
							break;
						// With -3 the previous field's lengths describe the rows, and each row is
						// written whole.
						case -3:
							if (prevField.getData() == null)
								throw new EncodePacketErrorException();
							this.encodeBaseTypeArrays(stream, field);
							break;
						default:
							throw new EncodePacketErrorException();
						}
					} else
						throw new EncodePacketErrorException();
				}
			}
			// The body starts right after the header CRC, so this offset is where the body
			// checksum begins.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				baseAddr = stream.size();
			}
			n++;
		}
		return stream;
	
	}
	/**对于重连，设置重连超时时间，循环发送，超过设置，重连失败*/
	private void encodePacketSendStream(MemoryStream stream) throws Exception {
		// Writes the encoded frame, reconnecting and retrying while the write reports failure and
		// the time budget lasts. With a 5000 ms budget and reconnects that take 2000 ms each, the
		// write is tried at 0, 2000 and 4000 ms; after the third failure the clock reads 6000 and
		// the method returns without an error.
		Boolean isWriteSuccess = false;
		// The frame is saved before writing so `receivePacketPriv` can resend it after a
		// reconnect. `reConnect` sends its own connect and login frames through this method and
		// overwrites the field, but this loop keeps retrying its own local `stream`.
		this.sendStream = stream;
		long start = System.currentTimeMillis();
		// `writeTo` reports failure by returning false rather than throwing, which is what drives
		// the reconnect.
		do {
			isWriteSuccess = stream.writeTo(dos);
			if(!isWriteSuccess) {
				reConnect();
			}
		}while(!isWriteSuccess && (System.currentTimeMillis()-start)<this.reConnTimeout);
	}

	/**
	 *  @param output
	 *            字节序列化缓存对象
	 * @param type
	 *            数据的类型
	 * @param data
	 *            数据字段
	 * @param count
	 *            数据长度
	 * @param ptrArray
	 *            判断数据是否为数组
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 */
	private void encodeSegment(MemoryStream output, int type, Object data,
			int count, boolean ptrArray) throws IOException,
			EncodePacketErrorException, ParseException {
		// Writes `count` point segments of types 7 to 12. Each non-null point is encoded from the
		// same field template the size calculation used, and a null point becomes a 2-byte zero
		// length that the decoder reads back as empty.
		switch (type) {
		case 7:
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (ptrArray)
					base = ((RtdbBasePoint[]) data)[i];
				else
					base = (RtdbBasePoint) data;
				// Keeping the null case to exactly 2 bytes matches the 2 that `getFieldsSize` and
				// `getSegmentSize` count for null points.
				if (base != null) {
					List<GoldenField> baseFields = this.baseISegmentFields(base);
					this.encodeSegment(output, baseFields);
				} else {
					// The zero length is what `decodeSegment(MemoryStream, List)` tests for to
					// skip the point.
					output.writeShort((short) 0);
				}
			}
			break;
		case 8:
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (ptrArray)
					base = ((RtdbBasePoint[]) data)[i];
				else
					base = (RtdbBasePoint) data;
				if (base != null) {
					List<GoldenField> baseFields = this.baseUSegmentFields(base);
					this.encodeSegment(output, baseFields);
				} else {
					output.writeShort((short) 0);
				}
			}
			break;
		case 9:
			for (int i = 0; i < count; i++) {
				RtdbBasePoint base = null;
				if (ptrArray)
					base = ((RtdbBasePoint[]) data)[i];
				else
					base = (RtdbBasePoint) data;
				if (base != null) {
					List<GoldenField> baseFields = this.baseGSegmentFields(base);
					this.encodeSegment(output, baseFields);
				} else {
					output.writeShort((short) 0);
				}
			}
			break;
		case 10:
			for (int i = 0; i < count; i++) {
				RtdbScanPoint scan = null;
				if (ptrArray)
					scan = ((RtdbScanPoint[]) data)[i];
				else
					scan = (RtdbScanPoint) data;
				if (scan != null) {
					List<GoldenField> scanFields = protol
							.scanSegmentFields(scan);
					this.encodeSegment(output, scanFields);
				} else {
					output.writeShort((short) 0);
				}
			}
			break;
		case 11:
			for (int i = 0; i < count; i++) {
				RtdbCalcPoint calc = null;
				if (ptrArray)
					calc = ((RtdbCalcPoint[]) data)[i];
				else
					calc = (RtdbCalcPoint) data;
				if (calc != null) {
					List<GoldenField> calcFields = protol
							.calcSegmentFields(calc);
					this.encodeSegment(output, calcFields);
				} else {
					output.writeShort((short) 0);
				}
			}
			break;
		case 12:
			for (int i = 0; i < count; i++) {
				NamedDataTypeField namedDataTypeField = null;
				if (ptrArray)
					namedDataTypeField = ((NamedDataTypeField[]) data)[i];
				else
					namedDataTypeField = (NamedDataTypeField) data;
				if (namedDataTypeField != null) {
					List<GoldenField> namedFields = protol
							.namedDataTypeSegmentFields(namedDataTypeField);
					this.encodeSegment(output, namedFields);
				} else {
					output.writeShort((short) 0);
				}
			}
			break;
		default:
			throw new EncodePacketErrorException();
		}

	}

	/**
	 * 编码单个数据段
	 * 
	 * @param output
	 *            字节序列化缓存对象
	 * @param segment
	 *            一个数据段
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	public void encodeSegment(MemoryStream output, List<GoldenField> segment)
			throws IOException, EncodePacketErrorException {
		// Writes one segment as a length prefix followed by its fields. The prefix excludes its
		// own 2 bytes: a segment with one int and one double sizes to 2 + 4 + 8 = 14, so the
		// prefix is 12.
		int size = getSegmentSize(segment);
		// The prefix is computed from the template before anything is written, so arrays must
		// already hold exactly the sizes the template describes.
		output.writeShort((short) (size - 2));
		for (int i = 0; i < segment.size(); i++) {
			GoldenField field = segment.get(i);
			// Segment fields are scalars or whole arrays; a field holding the marker -1431655766
			// cannot be encoded inside a segment and throws.
			if (field.getData() == null)
				this.encodeBaseType(output, field);
			else if (field.getData().equals(-1431655766))
				throw new EncodePacketErrorException();
			else {
				if (field.getCount() >= 0) {
					int count = field.getCount();
					if (count > 0)
						this.encodeBaseTypeArray(output, field);
				} else {
					// A count of -1 needs a preceding scalar short or int field. That scalar was
					// written just before, giving the reader the element count.
					GoldenField prevField = segment.get(i - 1);
					if (prevField.getType() == 2 || prevField.getType() == 3) {
						switch (field.getCount()) {
						case -1:
							if (prevField.getData() != null)
								throw new EncodePacketErrorException();
							this.encodeBaseTypeArray(output, field);
							break;
						default:
							throw new EncodePacketErrorException();
						}
					} else
						throw new EncodePacketErrorException();
				}
			}
		}

	}

	/**
	 * 服务器返回重新处理数据，为calcpoint赋值
	 * 
	 * @param fields
	 * @param calc
	 */
	private void fieldsToCalcPoint(List<GoldenField> fields, RtdbCalcPoint calc) {
		// Copies a decoded calc segment into the point by position: index 0 is skipped and indices
		// 1 to 4 are equation, trigger, time-copy mode and period. The order must match
		// `protol.calcSegmentFields`.
		if (calc == null)
			return;
		// Index 0 of the segment is not copied into the point.
		int index = 1;
		calc.setEquation((String) fields.get(index).getData());
		index++;
		calc.setTrigger(RTDBTrigger.parse((int) fields.get(index).getIvalue()));
		index++;
		calc.setTimecopy(RTDBTimeCopy.parse((int) fields.get(index).getIvalue()));
		index++;
		calc.setPeriod((int) fields.get(index).getIvalue());
	}

	/**
	 * 服务器返回重新处理数据，为scanpoint赋值
	 * 
	 * @param fields
	 * @param scan
	 */
	private void fieldsToScanPoint(List<GoldenField> fields, RtdbScanPoint scan) {
		// Copies a decoded scan segment into the point by position: 1 is source, 2 is scan, 4 is
		// instrument, 5 and 6 are the int arrays and 7 is the float array. Index 3 is not copied.
		if (scan == null)
			return;
		int index = 1;
		scan.setSource((String) fields.get(index).getData());
		index++;
		scan.setScan((byte) fields.get(index).getIvalue());
		// Moves past index 3, which is not copied, straight to instrument.
		index += 2;
		scan.setInstrument((String) fields.get(index).getData());
		index++;
		scan.setLocation((int[]) fields.get(index).getData());
		index++;
		scan.setUserints((int[]) fields.get(index).getData());
		index++;
		scan.setUserreals((float[]) fields.get(index).getData());
	}

	@Override
	public String formatMessage(GoldenError error)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Runs locally with no server call; the text is the error's `toString`.
		return error.toString();
	}

	@Override
	public String formatTimespan(int timeSpan)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException {
		
			// Breaks seconds into units with a 365-day year and a 30-day month and joins the
			// non-zero parts as y, m, d, h, n (minutes) and s. For example, 90061 gives 1 day
			// (remainder 3661), 1 hour (remainder 61), 1 minute and 1 second, so "1d1h1n1s". Zero
			// or negative input throws.
			if (timeSpan <= 0)
				throw new InvalidParameterException();

			// `n` holds minutes, so the minute suffix "n" does not clash with "m" for months.
			int y = 0, m = 0, d = 0, h = 0, n = 0, s = 0;
			y = timeSpan / (365 * 24 * 60 * 60);
			timeSpan %= 365 * 24 * 60 * 60;

			m = timeSpan / (30 * 24 * 60 * 60);
			timeSpan %= 30 * 24 * 60 * 60;

			d = timeSpan / (24 * 60 * 60);
			timeSpan %= 24 * 60 * 60;

			h = timeSpan / (60 * 60);
			timeSpan %= 60 * 60;

			n = timeSpan / 60;
			timeSpan %= 60;

			s = timeSpan;

			// Units equal to zero are left out, so 3600 gives "1h" rather than "0y0m0d1h0n0s".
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

			// "0s" covers the case where every unit comes out zero.
			if (result.length() <= 0)
				result = "0s";
			return result;
	
	}

	@Override
	public int getAuthorizations(String[] addrs, String[] masks,
			GoldenPrivGroup[] privs, String[] descs, int count)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		
			// Lists authorization entries into caller arrays, each of which must hold at least the
			// count the method returns. The requested count is capped at 100, and `GoE_FALSE` is
			// accepted as a non-error result.
			if ((addrs == null) || (masks == null) || (privs == null)
					|| (descs == null) || (count <= 0))
				throw new InvalidParameterException();
			// For example, a request for 250 entries asks the server for 100.
			if (count >= 100)
				count = 100;
			synchronized (this) {
				if (!apiPre(this, GoldenMsgID.MSG_GET_AUTHORIZATIONS,
						this.getLogin()))
					throw new NoAuthorityException();
				List<GoldenField> fields = protol.msgGetAuthsFields(count);
				this.sendPacket(fields, false);
				int[] intAddrs = new int[count];
				int[] intMasks = new int[count];
				int[] intPrivs = new int[count];
				short[] intCount = new short[count];
				List<GoldenField> rFields = protol.msgGetAuthsRespFields(0, 0,
						intAddrs, intMasks, intPrivs, intCount, descs);
				this.receivePacket(rFields, true);
				GoldenError ret = getRet(rFields);
				// `GoE_FALSE` passes through, so the method can return normally with fewer entries
				// than asked for.
				if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE))
					throw new Exception(ret.getErrmsg());
				// This count is replaced below by the length of the protobuf address list when the
				// version is "3".
				count = getCount(rFields);
				//version==3时，从流中读取
				if(version.equals("3")) {
					datagram_get_authorization_resp.Builder builder=datagram_get_authorization_resp.newBuilder();
				// The raw body stored by `decodePacketBody1` holds the protobuf message after its
				// first four bytes and before its trailing 4-byte CRC, hence offset 4 and length
				// minus 8.
				GoldenField p =rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());	
				byte [] buf=(byte[])p.getData();
				// A body shorter than 8 bytes would give a negative length; the server reply is
				// expected to carry at least the prefix and the CRC.
				builder.mergeFrom(buf, 4, buf.length-8);
				count = builder.getAddressesCount();//获得count
					if(count>=0) {
					for(int k=0; k<count;k++){
					addrs[k]=IPUtil.intToIp1(builder.getAddresses(k)); 
					masks[k]=IPUtil.intToIp1(builder.getMasks(k));
					// Descriptions are decoded from GBK bytes.
					descs[k]=new String((byte[])builder.getDescriptions(k).toByteArray(),"GBK");
					privs[k]=GoldenPrivGroup.parse(builder.getPrivileges(k));
				}
				}
				}else{//version==2,原有版本处理方式不变
					// The old layout fills addresses, masks and privileges from the int arrays
					// that the field decoder wrote into the template.
					for (int k = 0; k < count; k++) {
					addrs[k] = IPUtil.intToIp1(intAddrs[k]);
					masks[k] = IPUtil.intToIp1(intMasks[k]);
					privs[k] = GoldenPrivGroup.parse(intPrivs[k]);
					}
				}
				return count;
			}
	
	}

	@Override
	public int getBlacklists(String[] addrs, String[] masks, String[] descs,
			int count) throws UnexpectedMethodException, InvalidParameterException,
			NoAuthorityException, Exception {
		
			// Lists blacklist entries into caller arrays, capping the request at 100. The arrays
			// must be large enough for every address, mask and description the server returns.
			if ((addrs == null) || (masks == null) || (descs == null) || (count <= 0))
				throw new InvalidParameterException();
			if (count >= 100)
				count = 100;
			synchronized (this) {
				if (!apiPre(this, GoldenMsgID.MSG_GET_USERS, this.getLogin()))
					throw new NoAuthorityException();
				List<GoldenField> fields = protol.msgGetBlacklistFields(count);
				this.sendPacket(fields, false);
				int[] intAddrs = new int[count];
				int[] intMasks = new int[count];
				short[] intCount = new short[count];
				List<GoldenField> rFields = protol.msgGetBlacklistRespFields(0, 0,
						intAddrs, intMasks, intCount, descs);
				this.receivePacket(rFields, true);
				GoldenError ret = getRet(rFields);
				if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE))
					throw new Exception(ret.getErrmsg());
				// The returned count comes from the reply header, not from the protobuf lists, so
				// the lists are copied by their own lengths.
				count = getCount(rFields);
				if(version.equals("3")) {//增加兼容3.0 从流中读取数据
					datagram_get_blacklist_resp.Builder builder=datagram_get_blacklist_resp.newBuilder();
				GoldenField p =rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());	
				byte [] buf=(byte[])p.getData();
				// Same 4-byte prefix and 4-byte CRC trim as the other version "3" replies.
				builder.mergeFrom(buf, 4, buf.length-8);
				// Addresses, masks and descriptions are each copied up to their own list length,
				// so a reply with fewer descriptions than addresses leaves the remaining `descs`
				// entries as the caller left them.
				if(builder.getAddressCount()>=0) {
					List<Integer> listAddr=builder.getAddressList();
					for(int k=0; k<builder.getAddressCount();k++){
						Integer integer=listAddr.get(k);
						addrs[k]=IPUtil.intToIp1(integer);
					}
				}
				if(builder.getMasksCount()>=0) {
					List<Integer> listAddr=builder.getMasksList();
					for(int k=0; k<builder.getMasksCount();k++){
						masks[k]=IPUtil.intToIp1(listAddr.get(k).intValue());
					}
				}
				// Descriptions are decoded from GBK bytes.
				int ds=builder.getDescriptionCount();
				if(ds>0) {
					for(int k=0;k<ds;k++){
					byte[] bt=builder.getDescription(k).toByteArray();
					descs[k]= new String(bt,"gbk");						 
					}
				}
				} else {
					// The old layout gives only addresses and masks here.
					for (int k = 0; k < count; k++) {
						addrs[k] = IPUtil.intToIp1(intAddrs[k]);
						masks[k] = IPUtil.intToIp1(intMasks[k]);
						}
				}
				
				return count;
			}
		
	}

	public CallbackProcArgs getCallbackArgs() {
		return callbackArgs;
	}

	// 获取当前连接的ID
	public int getOWNconnect() throws Exception {
		// Asks the server for this connection's own socket handle, which is returned in
		// `FIELD_CNT` of the reply. The permission check happens before the lock is taken; only
		// send and receive are locked.
		if (!apiPre(this, GoldenMsgID.MSG_GET_OWN_CONNECTION, this.getLogin()))
			throw new NoAuthorityException();
		int handle = -1;
		synchronized (this) {
			List<GoldenField> wFields = protol.msgGetOWNConnectFields();
			sendPacket(wFields, false);
			List<GoldenField> rFields = protol.msgGetOWNConnectRespFields();
			this.receivePacket(rFields, true);
			// The handle is taken without checking the reply's result code.
			handle = (int) rFields.get(GoldenGlobalEnum.FIELD_CNT.getNum())
					.getIvalue();
		}
		return handle;
	}

	@Override
	public List<GoldenHostConnectInfo> getConnectInfos() throws IOException,
			EncodePacketErrorException, Exception {
		// Fetches the handle list with `getConnections`, then one info request per handle. Each
		// send/receive pair is locked on its own, so other callers may interleave between handles.
		if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTION_INFO, this.getLogin()))
			throw new NoAuthorityException();
		// This call makes its own two round trips: one for the count and one for the handle list.
		int[] sockets = this.getConnections();
		GoldenError ret = GoldenError.GoE_OK;
		List<GoldenHostConnectInfo> list = new ArrayList<GoldenHostConnectInfo>();
		for (int socket : sockets) {
			List<GoldenField> fields = protol.msgGetConnectInfoFields(socket);
			GoldenHostConnectInfo info = new GoldenHostConnectInfo();
			List<GoldenField> rFields = protol.msgGetConnectInfoRespFields(0, 0, (short) 0,
					0, 0, 0, info.getClient(), info.getProcess(), info.getUser());

			// Only this pair is locked, so the reply read here is guaranteed to belong to this
			// request.
			synchronized (this) {
				this.sendPacket(fields, false);
				this.receivePacket(rFields, false);
			}
			// The result is read from `FIELD_RET` directly, and the first failing handle aborts
			// the whole list.
			long longRet = (long) rFields
					.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			ret = GoldenErrorParse.getGoldenError(longRet);
			if (!ret.equals(GoldenError.GoE_OK))
				throw new Exception(ret.getErrmsg());
			
			if(version.equals("3")) {

				datagram_get_connection_info_resp.Builder builder=datagram_get_connection_info_resp.newBuilder();
				GoldenField p =rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());	
				byte [] buf=(byte[])p.getData();
				// Same 4-byte prefix and trailing CRC trim as the other version "3" replies.
				builder.mergeFrom(buf, 4, buf.length-8);
				
					int ip=builder.getIpAddress();
					info.setIpaddr(IPUtil.intToIp(ip));
					info.setPort(builder.getPort());
					info.setJob(getJobMessage(builder.getJob()));
					info.setJob_time(DateUtil.getDate(builder.getJobTime(),(short)0));
					info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), (short)0));
					info.setClient(builder.getClient().toStringUtf8());
					// Here the process name is decoded as GBK, while `getConnectionInfo` decodes
					// the same field as UTF-8.
					info.setProcess(new String(builder.getProccess().toByteArray(),"gbk")); 
					info.setUser(new String(CodeUtils.DecodeStringFromBytes(builder.getUser().toByteArray())));
			} else {
					// The old layout reads fixed offsets from `FIELD_NEXT`: 0 to 4 for address,
					// port, job, job time and connect time, then 6, 8 and 10 for the three
					// strings; offsets 5, 7 and 9 are not read.
					info.setIpaddr(IPUtil.intToIp((int) rFields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue()));
					info.setPort((int) rFields.get(
							GoldenGlobalEnum.FIELD_NEXT.getNum() + 1).getIvalue());
					info.setJob(this.getJobMessage((int) rFields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 2).getIvalue()));
					info.setJob_time(DateUtil.getDate((int) rFields.get(
							GoldenGlobalEnum.FIELD_NEXT.getNum() + 3).getIvalue(),
							(short) 0));
					info.setConnect_time(DateUtil.getDate(
							(int) rFields.get(
									GoldenGlobalEnum.FIELD_NEXT.getNum() + 4).getIvalue(),(short) 0));
					info.setClient((String) rFields.get(
							GoldenGlobalEnum.FIELD_NEXT.getNum() + 6).getData());
					info.setProcess((String) rFields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 8).getData());
					info.setUser((String) rFields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum() + 10).getData());
			}
			list.add(info);
		}
		return list;
	}

	@Override
	public int getConnectionCount() throws IOException,
			EncodePacketErrorException, Exception {
		// Returns the number of connections on the server; a non-OK result throws instead of
		// returning 0.
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_CONNECT_COUNT, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgConnectCountFields();
			sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgConnectCountRespFields(0, 0);
			this.receivePacket(rFields, false);
			int count = 0;
			GoldenError ret = getRet(rFields);
			if (!ret.equals(GoldenError.GoE_OK))
				throw new Exception(ret.getErrmsg());
			count = getCount(rFields);
			ret.setObj(count);
			return count;
		}
	}

	@Override
	public GoldenHostConnectInfo getConnectionInfo(int socket)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Handle 0 is rejected before any request.
		if (socket == 0)
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTION_INFO,this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetConnectInfoFields(socket);
			this.sendPacket(fields, false);
			GoldenHostConnectInfo info = new GoldenHostConnectInfo();
			List<GoldenField> rFields = protol.msgGetConnectInfoRespFields(0, 0,
					(short) 0, 0, 0, 0, info.getClient(), info.getProcess(),
					info.getUser());
			// Fills the template in place; version "3" then parses the raw body stored in
			// `FIELD_NEXT`.
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// 解析一条数据
			if (version.equals("3")) {
				datagram_get_connection_info_resp.Builder builder = datagram_get_connection_info_resp
						.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT
						.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				info.setIpaddr(IPUtil.intToIp(builder.getIpAddress()));
				info.setPort(builder.getPort());
				info.setJob(this.getJobMessage(builder.getJob()));
				info.setJob_time(DateUtil.getDate(builder.getJobTime(),
						(short) 0));
				info.setConnect_time(DateUtil.getDate(builder.getConnectTime(),
						(short) 0));
				info.setClient(builder.getClient().toStringUtf8());
				// Process and client are both decoded as UTF-8 here, and the user goes through
				// `CodeUtils`.
				info.setProcess(builder.getProccess().toStringUtf8());
				info.setUser(CodeUtils.DecodeStringFromBytes(builder.getUser()
						.toByteArray()));
			} else {
				// Same fixed offsets from `FIELD_NEXT` as in `getConnectInfos`.
				info.setIpaddr(IPUtil.intToIp((int) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue()));
				info.setPort((int) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 1).getIvalue());
				info.setJob(this.getJobMessage((int) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 2).getIvalue()));
				info.setJob_time(DateUtil.getDate((int) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 3).getIvalue(),
						(short) 0));
				info.setConnect_time(DateUtil.getDate((int) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 4).getIvalue(),
						(short) 0));
				// Offsets 6, 8 and 10 hold the string fields, which the field decoder has already
				// turned into Strings.
				info.setClient((String) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 6).getData());
				info.setProcess((String) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 8).getData());
				info.setUser((String) rFields.get(
						GoldenGlobalEnum.FIELD_NEXT.getNum() + 10).getData());
			}

			return info;
		}
	}

	public int[] getConnections() throws IOException,
			EncodePacketErrorException, Exception {
		// Returns all connection handles using two round trips. The permission check runs first,
		// then `getConnectionCount`, which re-enters this lock because Java monitors are
		// reentrant.
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTIONS, this.getLogin()))
				throw new NoAuthorityException();
			// The array below is sized from this first answer, so the handle list must not grow
			// between the two requests.
			int count = this.getConnectionCount();
			List<GoldenField> fields = protol.msgGetConnectsFields(count);
			this.sendPacket(fields, false);
			// The template decodes into this array on the old layout; version "3" fills it from
			// the protobuf list below.
			int sockets[] = new int[count];
			List<GoldenField> rFields = protol
					.msgGetConnectsRespFields(0, 0, sockets);
			this.receivePacket(rFields, false);
			GoldenError ret = getRet(rFields);
			if (!ret.equals(GoldenError.GoE_OK))
				throw new Exception(ret.getErrmsg());
			count = getCount(rFields);
			ret.setObj(count);
			if (version.equals("3")) {
				datagram_get_connections_resp.Builder builder = datagram_get_connections_resp
						.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT
						.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				// Handles are copied in server order from index 0.
				List<Integer> socketsList = builder.getSocketsList();
				for (int i = 0; i < socketsList.size(); i++) {
					sockets[i] = socketsList.get(i);
				}
			}
			return sockets;
		}
	}

	@Override
	public int[] getConnections(int count) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Caller-sized variant: the array has exactly `count` entries, and positions the server
		// does not fill stay 0.
		if (count <= 0)
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTIONS, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetConnectsFields(count);
			sendPacket(fields, false);
			int sockets[] = new int[count];
			List<GoldenField> rFields = protol
					.msgGetConnectsRespFields(0, 0, sockets);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (version.equals("3")) {
				datagram_get_connections_resp.Builder builder = datagram_get_connections_resp
						.newBuilder();
				GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT
						.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				List<Integer> socketsList = builder.getSocketsList();
				// An empty list leaves the array all zero.
				if (socketsList.size() > 0) {
					for (int i = 0; i < socketsList.size(); i++) {
						sockets[i] = socketsList.get(i);
					}
				}
			}
			return sockets;
		}
	}

	@Override
	public String getDbInfo1(int index, int size)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		String str = "";
		// A string parameter index must lie between the first and last string index constants, and
		// a zero size is rejected.
		if ((size == 0)
				|| (index < GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST.getNum())
				|| (index > GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST.getNum()))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_DB_INFO_STR, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetDBInfoStrFields(size, index);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgGetDBInfoStrRespFields(0, str);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());

			// Version "3" decodes the string parameter from UTF-8 bytes in the protobuf body.
			if (version.equals("3")) {
				datagram_get_db_info_str_resp.Builder builder = datagram_get_db_info_str_resp
						.newBuilder();
				GoldenField p = rFields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				ByteString dbInfoStr = builder.getStringParam();
				str = dbInfoStr.toStringUtf8();
			} else {
				// The old layout puts the string at position 17 of the reply field list.
				int field_str = 17;
				str = (String) rFields.get(field_str).getData();
			}
			return str;
		}
	}

	@Override
	public int getDbInfo2(int index) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// An integer parameter index must lie between the first and last integer index constants.
		if ((index < GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum())
				|| (index > GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST.getNum()))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_DB_INFO_INT, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetDBInfoIntFields(index);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgGetDBInfoIntRespFields(0, 0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
			int value=0;
			if(version.equals("3")) {
				datagram_get_db_info_int_resp.Builder builder = datagram_get_db_info_int_resp
						.newBuilder();
				GoldenField p = rFields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				
				  value = builder.getValue();
			} else {
				// The old layout puts the value at position 16.
				int field_str = 16;
				value=(int) rFields.get(field_str).getIvalue();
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
	 * Computes header, body and total byte sizes from a field list; the header is every field up
	 * to and including `FIELD_HCRC`. Element sizes are 1 for types 0 and 1, 2 for type 2, 4 for
	 * types 3 and 5, 8 for types 4 and 6, and 0 otherwise. Arrays multiply by count (version "3")
	 * or count times dimension (version "2"). Point segments add up their encoded segment sizes,
	 * and negative counts take their length from the previous field.
	 */
	private FieldSize getFieldsSize(List<GoldenField> fields)
			throws UnsupportedEncodingException, ParseException {
		FieldSize fieldSize = new FieldSize();
		int totalSize = 0;
		int headerSize = 0;
		int bodySize = 0;
		int dimension = 0;
		// A negative dimension counts as 0, so on version "2" every fixed array then sizes to 0
		// bytes.
		long ivalue = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum())
				.getIvalue();
		if (ivalue >= 0)
			dimension = (int) ivalue;
		for (int i = 0; i < fields.size(); i++) {
			GoldenField field = fields.get(i);
			int size = 0;
			// Gives the element size; segment types 7 to 12 get 0 here and are summed separately.
			switch (field.getType()) {
			case 0:
			case 1:
				size = 1;
				break;
			case 2:
				size = 2;
				break;
			case 3:
			case 5:
				size = 4;
				break;
			// Types 4 and 6 fall into `default`, which only breaks, so their size stays 8.
			case 4:
			case 6:
				size = 8;
			default:
				break;
			}
			// `break sizeCalc` leaves the whole block and keeps `size` as computed; the plain
			// `break` only leaves the inner switch.
			sizeCalc: {
			// Fields with null data are scalars and keep their element size.
			if (field.getData() != null) {
				if (field.getCount() >= 0) {
					switch (field.getType()) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						//当服务器版本是2.0的时候，当数字数组的时候，字节大小呀乘上数组大小和维度
						if(version.equals("2")) {
							// For example, on version "2" a short array with count 5 and dimension
							// 2 sizes to 2 × 5 × 2 = 20 bytes.
							size = size * field.getCount() * dimension;
							break sizeCalc;
						}
						//当服务器版本是3的时候，数组中存字节数
						if(version.equals("3")) {
							// For example, on version "3" an int array with count 10 sizes to 40
							// bytes regardless of dimension.
							size = size * field.getCount();
							break sizeCalc;
						}
						break;
					case 7:
					case 8:
					case 9:
						// 基本点段在switch之后计算
						break;
					// Scan segments sum the size of each encoded point; ivalue -4 means the data
					// is an array with one point per element, and null entries count 2 bytes.
					case 10:
						// A field holding the marker -1431655766 counts as a single 2-byte empty
						// segment.
						if (field.getData().equals(-1431655766)) {
							size = 2;
						} else {
							int sum = 0;
							RtdbScanPoint scan = null;
							for (int j = 0; j < field.getCount() * dimension; j++) {
								// Without -4 the same single point is counted for every element.
								if (field.getIvalue() == -4)
									scan = ((RtdbScanPoint[]) field.getData())[j];
								else
									scan = (RtdbScanPoint) field.getData();
								if (scan == null) {
									sum += 2;
								} else
									sum += this.getSegmentSize(field.getType(),
											scan);
							}
							size = sum;
						}
						break sizeCalc;
					case 11:
						if (field.getData().equals(-1431655766)) {
							size = 2;
						} else {
							int sum = 0;
							RtdbCalcPoint calc = null;
							for (int j = 0; j < field.getCount() * dimension; j++) {
								if (field.getIvalue() == -4)
									calc = ((RtdbCalcPoint[]) field.getData())[j];
								else
									calc = (RtdbCalcPoint) field.getData();
								if (calc == null) {
									sum += 2;
								} else
									sum += this.getSegmentSize(field.getType(),
											calc);
							}
							size = sum;
						}
						break sizeCalc;
					case 12:
						if (field.getData().equals(-1431655766)) {
							size = 2;
						} else {
							int sum = 0;
							NamedDataTypeField namedTF = null;
							for (int j = 0; j < field.getCount() * dimension; j++) {
								if (field.getIvalue() == -4)
									namedTF = ((NamedDataTypeField[]) field
											.getData())[j];
								else
									namedTF = (NamedDataTypeField) field
											.getData();
								if (namedTF == null) {
									sum += 2;
								} else
									sum += this.getSegmentSize(field.getType(),
											namedTF);
							}
							size = sum;
						}
						break sizeCalc;
					default:
						break sizeCalc;
					}
					// Base point types 7 to 9 reach this code after the switch and are summed the
					// same way as scan and calc points.
					if (field.getData().equals(-1431655766)) {
						size = 2;
					} else {
						int sum = 0;
						RtdbBasePoint base = null;
						for (int j = 0; j < field.getCount() * dimension; j++) {
							// Ivalue -4 selects an array of points, one per element; otherwise the
							// single point is counted each time.
							if (field.getIvalue() == -4)
								base = ((RtdbBasePoint[]) field.getData())[j];
							else
								base = (RtdbBasePoint) field.getData();
							// Each null point adds 2 bytes, matching the zero length prefix
							// written by `encodeSegment`.
							if (base == null)
								sum += 2;
							else
								sum += this.getSegmentSize(field.getType(),
										base);
						}
						size = sum;
					}

				} else {
					// A negative count takes its length from the previous field.
					GoldenField preField = fields.get(i - 1);
					if (preField.getData() == null) {
						// A scalar previous field gives the element count directly: a short count
						// of 12 with 4-byte ints sizes to 48 bytes.
						size = size * (int) preField.getIvalue();
					} else {
						// An array previous field gives lengths that are summed: lengths [3, 4]
						// with 2-byte shorts size to 14 bytes.
						int sum = 0;
						switch (preField.getType()) {
						case 2:
							for (int j = 0; j < preField.getCount() * dimension; j++) {
								sum += ((short[]) preField.getData())[j];
							}
							break;
						case 3:
							for (int j = 0; j < preField.getCount() * dimension; j++) {
								sum += ((int[]) preField.getData())[j];
							}
							break;
						default:
							break;
						}
						size = size * sum;
					}
				}
			}
			}
			// 累计大小
			totalSize += size;
			// The field at `FIELD_HCRC` still counts as header, so the body size starts with the
			// field after it.
			if (i <= GoldenGlobalEnum.FIELD_HCRC.getNum())
				headerSize += size;
			else
				bodySize += size;
		}
		fieldSize.setBodySize(bodySize);
		fieldSize.setHeaderSize(headerSize);
		fieldSize.setTotalSize(totalSize);
		return fieldSize;
	}

	/**
	 * Returns the size of a server-side file. The path goes through `subString` with limit 2047.
	 */
	@Override
	public long getFileSize(String file) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if ((file == null) || (file == ""))
			throw new InvalidParameterException();
		// A path of up to 2047 characters is kept whole.
		file = subString(file, 2047);
		  synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_FILE_SIZE, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetFileSizeFields(file);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgGetFileSizeRespFields(0, 0L);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
			long size=0l;
			// Version "3" reads the size as a long from the protobuf body; the old layout reads
			// position 16.
			if(version.equals("3")){
				datagram_get_file_size_resp.Builder builder = datagram_get_file_size_resp
						.newBuilder();
				GoldenField p = rFields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length - 8);
				 size=builder.getFileSize();
			}else{
				int field_filesize=16;
				size=rFields.get(field_filesize).getIvalue();
			
			}
			return size;
		}
	}

	/**
	 * Returns the server's clock as a `Date`, converted by `DateUtil.getDate` with a millisecond
	 * part of 0.
	 */
	@Override
	public Date getHostTime() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_HOST_TIME, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgHostTimeFields();
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgHostTimeRespFields(0, 0, 0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			int datetime=0;
			if(version.equals("3")){
				GoldenField p =rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				datagram_host_time_resp.Builder builder=datagram_host_time_resp.newBuilder();
				byte [] buf=(byte[])p.getData();
				builder.mergeFrom(buf, 4, buf.length-8);
				// The protobuf value is held in an int before conversion.
				datetime=builder.getMillseconds();
			}else{
				int field_datetime=16;
				datetime=(int) rFields.get(field_datetime).getIvalue();
			}
			// The old layout reads the time from position 16.
			return DateUtil.getDate(datetime, (short) 0);
		}
	}

	@Override
	public String getJobMessage(int jobId) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Runs locally: the job id is looked up among the message ids and its description
		// returned.
		return GoldenMsgID.getByNum(jobId).getMsg();
	}

	@Override
	public int getLock() {
		return lock;
	}

	/**
	 * Returns the server's logical drive names as one string.
	 */
	@Override
	public String getLogicalDrivers() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		String drivers = "";
		synchronized (this) {
		if (!apiPre(this, GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, this.getLogin()))
			throw new NoAuthorityException();
		List<GoldenField> fields = protol.msgGetDriversFields();
		this.sendPacket(fields, false);
		List<GoldenField> rFields = protol.msgGetDriversRespFields(0, drivers);
		this.receivePacket(rFields, true);
		GoldenError ret = getRet(rFields);
		if (ret != GoldenError.GoE_OK)
			throw new Exception(ret.toString());
		
		if(version.equals("3")){
			datagram_get_logical_drivers_resp.Builder builder=datagram_get_logical_drivers_resp.newBuilder();
			GoldenField p=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte [] buf=(byte[])p.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
			
			drivers=builder.getDriverNames().toStringUtf8();
		}else{
			int field_drivers=17;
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
	public GoldenMsgID getMethod() {
		return method;
	}

	/**
	 * Sizes one point segment by building the same field template the encoder uses, so the value
	 * always equals what `encodeSegment` writes for that point. Null or marker data gives 2, the
	 * bare length prefix; an unknown type gives 0.
	 */
	private int getSegmentSize(int type, Object data)
			throws UnsupportedEncodingException, ParseException {
		int size = 0;
		// The marker -1431655766 is sized the same as a null point.
		if (data.equals(-1431655766))
			data = null;
		switch (type) {
		case 7:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = this.baseISegmentFields(base);
				size = this.getSegmentSize(baseFields);
			} else {
				size = 2;
			}
			break;
		case 8:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = this.baseUSegmentFields(base);
				size = this.getSegmentSize(baseFields);
			} else {
				size = 2;
			}
			break;
		case 9:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = this.baseGSegmentFields(base);
				size = this.getSegmentSize(baseFields);
			} else {
				size = 2;
			}
			break;
		case 10:
			if (data != null) {
				RtdbScanPoint scan = (RtdbScanPoint) data;
				List<GoldenField> scanFields = protol.scanSegmentFields(scan);
				size = this.getSegmentSize(scanFields);
			} else {
				size = 2;
			}
			break;
		case 11:
			if (data != null) {
				RtdbCalcPoint calc = (RtdbCalcPoint) data;
				List<GoldenField> calcFields = protol.calcSegmentFields(calc);
				size = this.getSegmentSize(calcFields);
			} else {
				size = 2;
			}
			break;
		case 12:
			if (data != null) {
				NamedDataTypeField namedDataTypeField = (NamedDataTypeField) data;
				List<GoldenField> namedFields = protol
						.namedDataTypeSegmentFields(namedDataTypeField);
				size = this.getSegmentSize(namedFields);
			} else {
				size = 2;
			}
			break;
		default:
			break;
		}

		return size;
	}

	/**
	 * Sums one segment's field sizes plus the 2-byte prefix. For example, a short with ivalue 5
	 * followed by a char field with count -1 gives 2 + 2 + 5 = 9.
	 */
	private int getSegmentSize(List<GoldenField> fields) {
		int size = 0;
		// Starts at 2 to count the length prefix that `encodeSegment` writes first.
		int total = 2;
		for (int i = 0; i < fields.size(); i++) {
			GoldenField p = fields.get(i);
			switch (p.getType()) {
			case 0:
			case 1:
				size = 1;
				break;
			case 2:
				size = 2;
				break;
			case 3:
			case 5:
				size = 4;
				break;
			case 4:
			case 6:
				size = 8;
				break;
			default:
				break;
			}
			// Arrays multiply the element size by their count; count -1 multiplies by the previous
			// field's scalar value; other negative counts keep the bare element size.
			if (p.getData() != null) {
				if (p.getCount() >= 0) {
					size = size * p.getCount();
				} else if (p.getCount() == -1) {
					// The previous field is expected to be the scalar count written just before
					// the array.
					GoldenField prev = fields.get(i - 1);
					size = (int) (size * prev.getIvalue());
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
	 * Reads the timeout of the connection with the given handle; handle 0 is rejected.
	 */
	@Override
	public int getTimeout(int socket) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (socket == 0)
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_TIMEOUT, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetTimeoutFields(socket);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgGetTimeOutRespFields(0, 0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
			int timeout=0;
			if(version.equals("3")){
				// Version "3" reads the timeout from `FIELD_INT1` instead of a protobuf body; the
				// old layout reads position 16.
				timeout = (int) rFields.get(GoldenGlobalEnum.FIELD_INT1.getNum()).getIvalue();
			}else{
			int field_timeout=16;
			timeout= (int) rFields.get(field_timeout).getIvalue();
			}
			return timeout;
		}
	}

	/**
	 * Fills caller arrays with user names and privilege groups. The requested count is capped at
	 * 100, and the arrays must hold as many entries as the server returns.
	 */
	@Override
	public void getUsers(int count, String[] users, GoldenPrivGroup[] privs)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((count <= 0) || (users == null) || (privs == null))
			throw new InvalidParameterException();
		// For example, a request for 150 users asks the server for 100.
		if (count >= 100)
			count = 100;
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_USERS, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetUsersFields(count);
			this.sendPacket(fields, false);
			int[] intPrivs = new int[count];
			List<GoldenField> rFields = protol.msgGetUsersRespFields(0, 0,
					users, intPrivs);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			if(version.equals("3")){
				datagram_get_users_resp.Builder builder=datagram_get_users_resp.newBuilder();
				GoldenField p =rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte [] buf=(byte[])p.getData();
				builder.mergeFrom(buf, 4, buf.length-8);
				List<ByteString> listUsers =new ArrayList<ByteString>();
				// Each protobuf entry holds one user's bytes; the name and the privilege are both
				// decoded from those bytes through `CodeUtils`, and the name is trimmed.
				if(builder.getUserInfosCount()>=0) {
					listUsers =builder.getUserInfosList();
					for(int i=0;i<listUsers.size();i++) {
						byte[] cs =listUsers.get(i).toByteArray();
						String userName ="";
						// The name is decoded from the full length of the entry.
						userName = CodeUtils.decodeByte(cs, cs.length);
						users[i]=userName.trim();
						privs[i]=GoldenPrivGroup.parse(CodeUtils.decodeByte(cs));	
					}
				}
			}else{
				// The old layout fills all `count` privilege slots from the int array, with unused
				// trailing entries left as 0 before parsing.
				for (int i = 0; i < intPrivs.length; i++) {
					privs[i] = GoldenPrivGroup.parse(intPrivs[i]);
				}
			}

		}
	
	}

	/**
	 * True whenever any subscription thread is set, including tag and named-type subscriptions,
	 * not only snapshot ones.
	 */
	@Override
	public boolean isSnapThreadRun() {
		if (this.thread == null) {
			return false;
		}
		return true;
	}

	/**
	 * 结束某个连接 connection：要结束的连接的Socket handle.
	 * 
	 * @param socket
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public void killConnection(int socket) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Handle 0 is rejected; any other handle is passed to the server, which decides whether it
		// exists.
		if (socket == 0)
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_KILL_CONNECTION, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgKillConnFields(socket);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgKillConnRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
		}

	}

	@Override
	public void lock() {
		// Not synchronized; the counter is only lowered by `unlock`.
		lock++;

	}

	/*******************************************************************************
	 * 连接登录过程与会话模块，核对用户名称与口令
	 ******************************************************************************/
	@Override
	public void login() throws IOException, EncodePacketErrorException,
			UnexpectedMethodException, Exception {
		// Returns at once once logged in; `close` clears the flag, so each new socket needs one
		// login.
		if (isLogined) {
			return;
		}
		// The flag is set only after `sendLoginPacket` returns, so a rejected login leaves it
		// false and a later call tries again.
		sendLoginPacket(login);
		isLogined = true;
	}

	@Override
	public void mkDir(String dir) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Creates a directory on the server; the path goes through `subString` with limit 2047.
		if ((dir == null) || (dir == ""))
			throw new InvalidParameterException();
		dir = subString(dir, 2047);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_MKDIR, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgMakeDirFields(dir);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgMakeDirRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());

		}
	}

	/**
	 * Opens a server directory for listing; `readPath` then returns entries and `closePath` ends
	 * the listing.
	 */
	@Override
	public void openPath(String dir) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if ((dir == null) || (dir == ""))
			throw new InvalidParameterException();
		dir = subString(dir, 2047);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_OPEN_PATH, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgOpenPathFields(dir);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgOpenPathRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
		}

	}

	/**
	 * Parses a time expression into a `Date`. Keyword form: a base of "*" (now), "td", "yd", "tm"
	 * or a weekday name of the current week, optionally followed by +/- and a timespan with an
	 * optional millisecond part. Date form: text starting with a digit 1 to 9, optionally followed
	 * by +/- and a timespan. For example, "*-10s500ms" gives the current time minus 10500 ms.
	 */
	@Override
	public Date parseTime(String str) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			InvalidTimeFormatException, Exception {
		String stroff="";
		if (str == null)
			throw new InvalidParameterException();
		str = str.trim();//去掉首尾空白

		// Only digits, lowercase letters, '*', '+', '-', space and ':' may appear; anything else,
		// such as an uppercase letter, throws before parsing.
		for (char c : str.toCharArray()) {
			if (((c < '0') || (c > '9')) && ((c < 'a') || (c > 'z'))
					&& ((c - '*' != 0) && (c - '+' != 0) && (c - '-' != 0))
					&& ((c - ' ' != 0) && (c - ':' != 0)))
				throw new InvalidTimeFormatException();
		}
		// Position in this array decides the meaning: index 0 is now, 1 to 3 are today, yesterday
		// and tomorrow, and 4 to 10 are Monday to Sunday.
		String[] basekeywords = { "*", "td", "yd", "tm", "mon", "tue", "wed",
				"thu", "fri", "sat", "sun" };
		long base = 0, offset = 0, offsetms = 0, result = 0;
		// The first character picks the form: '*' or a lowercase letter gives the keyword form,
		// and a digit from 1 to 9 gives the date form.
		if ((str.charAt(0) == '*')
				|| ((str.charAt(0) >= 'a') && (str.charAt(0) <= 'z'))) {
			// Spaces are removed, so "td + 1h" parses the same as "td+1h".
			str = str.replaceAll(" ", "");
			String sign = "";
			// Splits at the first '+' or '-', for example "td+1h30n" into base "td" and offset
			// "1h30n". If there is no sign, `sign` ends as the last character, which matches
			// neither sign, so no offset is applied.
			for (char c : str.toCharArray()) {
				sign = c + "";
				if (c - '+' == 0 || c - '-' == 0) {
					String[] strs = str.split("\\" + sign);//转义写法
					str = strs[0];
					stroff = strs[1];
					break;
				}
			}

			// Calculate base
			Date date = new Date();
			// Midnight of the current day is built with the deprecated local-time `Date`
			// constructor, so all bases follow the JVM's default time zone.
			int year = date.getYear();
			int month = date.getMonth();
			int day = date.getDate();
			// Every keyword except "*" and "td" adjusts this midnight value.
			Date today = new Date(year, month, day, 0, 0, 0);
			base = today.getTime();
			// Weekdays count from Monday, with Sunday (`getDay` 0) treated as 7. For example,
			// "mon" on a Wednesday moves back 2 days, and on a Sunday moves back 6 days.
			if (str.equals(basekeywords[0]))
				base = date.getTime();
			else if (str.equals(basekeywords[1])) // Today
				base = today.getTime();
			else if (str.equals(basekeywords[2])) // Yesterday
				base -= 24 * 60 * 60 * 1000L;
			else if (str.equals(basekeywords[3])) // Tomorrow
				base += 24 * 60 * 60 * 1000L;
			else if (str.equals(basekeywords[4])) // Monday of this week
				base += (1 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000L;
			else if (str.equals(basekeywords[5])) // Tuesday of this week
				base += (2 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000;
			else if (str.equals(basekeywords[6])) // Wednesday of this week
				base += (3 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000;
			else if (str.equals(basekeywords[7])) // Thursday of this week
				base += (4 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000;
			else if (str.equals(basekeywords[8])) // Friday of this week
				base += (5 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000;
			else if (str.equals(basekeywords[9])) // Saturday of this week
				base += (6 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000;
			else if (str.equals(basekeywords[10])) // Sunday of this week
				base += (7 - (today.getDay() == 0 ? 7 : today.getDay()))
						* 24 * 60 * 60 * 1000;
			else
				throw new InvalidTimeFormatException();
			// The base alone is the result unless an offset follows.
			result = base;

			// Splits off a millisecond part after the seconds. For "10s500ms", splitting on 's'
			// gives "10" and "500m", so the offset is 10 s and the millisecond part is 500.
			if (stroff != "") {
				// Calculate offset
				int index_s = stroff.indexOf('s');// 查找's'在stroff中第一次出现的位置
				String stroffms = "";
				// An 's' with no number before it, as in "s500ms", throws.
				if (index_s != -1) {
					String[] strms = stroff.split("s", -1);
					// strms[0]为空表示输入非法
					if (strms[0] == null || strms[0].equals(""))
						throw new InvalidTimeFormatException();
					stroff = strms[0] + "s";
					stroffms = strms[1];
				}
				// The span before the millisecond part is parsed in seconds by `parseTimespan`.
				offset = parseTimespan(stroff);
				// Calculate offsetms
				if (stroffms != "") {
					// The millisecond number is the text before the first 'm'; without an 'm' the
					// millisecond part stays 0.
					int index_ms = stroffms.indexOf('m');
					if (index_ms != -1) {
						String[] strsms = stroffms.split("m");
						if (strsms[0] == null || strsms[0].equals(""))
							throw new InvalidTimeFormatException();
						stroffms = strsms[0];
						offsetms = Integer.parseInt(stroffms);//String 转为int
					}
				}
			}
			// Seconds are scaled to milliseconds before the millisecond part is added. For
			// example, "+10s500ms" adds 10 × 1000 + 500 = 10500.
			if (sign.equals("+")){
				result += offset * 1000 + offsetms;
			}
			if (sign.equals("-")) {
				result -= offset * 1000 + offsetms;
			}
				

		} else if (str.charAt(0) >= '1' && str.charAt(0) <= '9') {
			int index = 0;
			String baseStr, offsetStr;
			Date temp = null;
			// Only a sign after index 8 splits off an offset, so signs inside the leading date
			// text are kept as part of the date.
			if (str.lastIndexOf('+') > 8) {
				index = str.lastIndexOf('+');
				if (index + 1 != str.length()) {
					baseStr = str.substring(0, index);
					temp = DateUtil.stringToDate(baseStr);
					offsetStr = str.substring(index + 1);
					offset = parseTimespan(offsetStr);
				} else
					throw new InvalidTimeFormatException();
			} else if (str.lastIndexOf('-') > 8) {
				index = str.lastIndexOf('-');
				if (index + 1 != str.length()) {
					baseStr = str.substring(0, index);
					temp = DateUtil.stringToDate(baseStr);
					offsetStr = str.substring(index + 1);
					offset = -parseTimespan(offsetStr);
				} else
					throw new InvalidTimeFormatException();
			} else {
				// Without an offset the parsed date is returned directly, keeping whatever
				// precision `DateUtil.stringToDate` produced.
				temp = DateUtil.stringToDate(str);
				return temp;
			}

			// With an offset the base is reduced to whole seconds and the offset is added in
			// seconds.
			result = DateUtil.getSecond(temp) * 1000L + offset * 1000;
		} else
			throw new InvalidTimeFormatException();

		Date date = new Date(result);
		return date;
	}

	/**
	 * 0y 0m 0d 0h 0n 0s求出n的值总sec
	 * 
	 * @param str
	 * @return int
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws InvalidTimeFormatException
	 */
	@Override
	public int parseTimespan(String str) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			InvalidTimeFormatException {
		// Converts a span such as "1d2h" into seconds, using a 365-day year and a 30-day month.
		// Units must appear in the order y, m, d, h, n, s, each preceded by its number; spaces and
		// signs are removed first. For example, "1d2h" gives 86400 + 7200 = 93600.
		if (str == null)
			throw new InvalidParameterException();
		// The original text is kept because unit positions are looked up in it to detect when a
		// unit is the last character.
		String strTemp = str;
		// Format check
		str = str.replaceAll(" ", "");// 去掉空格
		// Signs are dropped, so the caller applies direction; "-1h" and "1h" both give 3600.
		str = str.replaceAll("\\+", "");
		str = str.replaceAll("-", "");


		// Only unit letters and digits remain valid after the removals.
		String format = "ymdhns0123456789";
		int index = -1;

		for (char c : str.toCharArray()) {
			index = format.indexOf(c);// 未找到时返回 -1
			if (index == -1)
				throw new InvalidTimeFormatException();
		}
		// Calculate
		int n = 0;
		// Each unit takes the number before its letter in the remaining text and continues with
		// what follows. An empty number, as in "d2h", throws.
		int index_y = strTemp.indexOf('y');// 一年365天，一个月30天
		if (index_y != -1) {
			String[] strs = str.split("y");
			if (strs[0] == null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int year = Integer.parseInt(strs[0]);
			n += year * 365 * 24 * 60 * 60;
			// When the unit letter is the last character of the original text, parsing stops early
			// because nothing remains to split.
			if (index_y == strTemp.length() - 1)
				return n;
			// Totals are int seconds, so 69 years (2,175,984,000) already exceeds
			// `Integer.MAX_VALUE` and wraps.
			str = strs[1];
		}
		int index_m = strTemp.indexOf('m');
		if (index_m != -1) {
			String[] strs = str.split("m");
			if (strs[0] == null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int m = Integer.parseInt(strs[0]);
			n += m * 30 * 24 * 60 * 60;

			if (index_m == strTemp.length() - 1)
				return n;
			str = strs[1];
		}
		int index_d = strTemp.indexOf('d');
		if (index_d != -1) {
			String[] strs = str.split("d");
			if (strs[0] == null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int d = Integer.parseInt(strs[0]);
			n += d * 24 * 60 * 60;
			if (index_d == strTemp.length() - 1)
				return n;
			str = strs[1];
		}
		int index_h = strTemp.indexOf('h');
		if (index_h != -1) {
			String[] strs = str.split("h");
			if (strs[0] == null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int h = Integer.parseInt(strs[0]);
			n += h * 60 * 60;
			if (index_h == strTemp.length() - 1)
				return n;
			str = strs[1];
		}
		int index_min = strTemp.indexOf('n');
		if (index_min != -1) {
			String[] strs = str.split("n");
			if (strs[0] == null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int min = Integer.parseInt(strs[0]);
			n += min * 60;
			if (index_min == strTemp.length() - 1)
				return n;
			str = strs[1];
		}
		// Seconds are the last unit, so no early return is needed.
		int index_s = strTemp.indexOf('s');
		if (index_s != -1) {
			String[] strs = str.split("s");
			if (strs[0] == null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int s = Integer.parseInt(strs[0]);
			n += s;
		}

		// Text made only of digits, with no unit letter, gives 0.
		return n;
	}

	/**
	 * Reads `size` bytes starting at `pos` from a server file. The path goes through `subString`
	 * with limit 2047, and size 0 is rejected.
	 */
	@Override
	public byte[] readFile(String filePath, int pos, int size)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((filePath == null) || (filePath == "") || (size == 0)) {
			throw new InvalidParameterException();
		}
		// This buffer is given to the reply template for the old layout; version "3" replaces it,
		// so the returned length then follows the server's data.
		byte[] content = new byte[size];
		filePath = subString(filePath, 2047);

		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_READ_FILE, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgReadFileFields(filePath, pos,
					size);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgReadFileRespFields(0, 0,
					content);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
			
			// The protobuf body carries the bytes read, which may be fewer than requested.
			if(version.equals("3")){
				datagram_read_file_resp.Builder builder=datagram_read_file_resp.newBuilder();
				
				GoldenField p=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				
				byte [] buf= (byte[]) p.getData();
				builder.mergeFrom(buf, 4, buf.length-8);
				// The returned array is a fresh copy from the protobuf body, not the preallocated
				// buffer.
				content=builder.getReadContents().toByteArray();
			}
			
			return content;
		}

	}

	/**
	 * Returns the next entry of the listing opened by `openPath`. Any result other than `GoE_OK`
	 * throws, including the end-of-batch result.
	 */
	@Override
	public Rtdb_Path readPath() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		String path = "";
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_READ_PATH, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgReadPathFields();
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgReadPathRespFields(0, path, 0,
					0, 0, 0, 0L);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.toString());
			}
			// Any result other than `GoE_OK` has already thrown above, so this check never fires.
			if (ret == GoldenError.GoE_BATCH_END) {
				throw new Exception(ret.toString());
			}
			Rtdb_Path Info = null;
			if(version.equals("3")){
				
				datagram_read_path_resp.Builder builder = datagram_read_path_resp.newBuilder();
				GoldenField p=rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte [] buf=(byte[])p.getData();
				builder.mergeFrom(buf, 4, buf.length-8);
				
					short isDir = (short) builder.getIsDir();
					int atime=builder.getAccessTime();
					int ctime=builder.getCreateTime();
					int mtime=builder.getMofidyTime();
					long size=builder.getFileSize();
					path=builder.getReadPath().toString("GBK").trim();
					Info = new Rtdb_Path(path, isDir, atime, ctime, mtime, size);
			
			} else{
				// The old layout reads positions 16 to 20 and the path at 22; position 21 is not
				// read.
				int field_isdir = 16;
				short isDir = (short) rFields.get(field_isdir)
						.getIvalue();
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

	/*********************************************************************
	 * 接收数据模块，接收服务器发送来的数据
	 ********************************************************************/
	@Override
	public void receivePacket(List<GoldenField> fields)
			throws IOException, UnexpectedMethodException, Exception {
		// Both overloads end in `receivePacketPriv`.
		this.receivePacket(fields,false);
	}
	
	/**
	 * The `reconn` flag is not used; every reply is read with the same retry logic.
	 */
	@Override
	public void receivePacket(List<GoldenField> fields, boolean reconn)
			throws IOException, UnexpectedMethodException, Exception {
		//当前方法主要实现了接收数据，并且校验数据；
		this.receivePacketPriv(fields);
	}

	/**
	 * Fills the buffer with repeated reads until it is full or the stream ends. For example, a
	 * 16-byte header that arrives as 10 bytes followed by end of stream returns 10. Only when
	 * nothing at all arrives does it pass on read's 0 or -1.
	 */
	private int readHeader(byte[] buffer) throws IOException {
		int total = 0;
		while (total < buffer.length) {
			int n = dis.read(buffer, total, buffer.length - total);
			if (n <= 0) {
				// A partial header is returned as a positive length, so only a completely empty
				// read triggers a reconnect in `receivePacketPriv`.
				return total > 0 ? total : n;
			}
			total += n;
		}
		return total;
	}

	/**
	 * Reads one reply into `fields`. It reads the header (reconnecting and resending the saved
	 * request if nothing arrives), checks it, and reads the whole body. It then copies the header
	 * into `fields` and decodes the body, or throws for a server error reply. The body is always
	 * read before the method check, so the stream stays aligned for the next reply.
	 */
	private void receivePacketPriv(List<GoldenField> fields) throws Exception {

		// The header size comes from the template, so every reply template must start with the
		// same header fields as the common message.
		FieldSize fieldSize = this.getFieldsSize(fields);
		byte[] buffer = new byte[fieldSize.getHeaderSize()];
		int length = 0;
		// The retry budget starts here and is shared by all reconnect attempts for this reply.
		long start = System.currentTimeMillis();
		List<GoldenField> tmpField = new ArrayList<GoldenField>(fields.size());
		do {
			try {
				length = readHeader(buffer);
				// Nothing read means the connection is gone: reconnect, resend the last request
				// and retry the header read.
				if(length <= 0) {
					tmpField.addAll(fields);
					// The request is captured before `reConnect`, because reconnecting sends
					// connect and login frames that overwrite `sendStream`.
					MemoryStream request = this.sendStream;
					this.reConnect();
					// If `reConnect` failed and left `dos` or `request` null, this throws, and the
					// exception is printed by the catch below.
					request.writeTo(this.dos);
					fieldSize = this.getFieldsSize(tmpField);
					buffer = new byte[fieldSize.getHeaderSize()];
				}
			}catch(Exception e) {
				// Exceptions inside the loop are printed, not thrown; the loop keeps going while
				// the length is 0 or less and time remains.
				e.printStackTrace();
			}finally {
				tmpField.clear();
			}
		}while(length <= 0 && (System.currentTimeMillis()-start)<this.reConnTimeout);


		// 把 received packet 包中的MSG_Common 解析出来
		List<GoldenField> commonFields = msgCommonFields(GoldenMsgID.MSG_COMMON,
				0);
		//解析流，数据装入commonFields中
		this.decodePacketHeader(buffer, length, commonFields, true);
		
		// Set to false for a common error reply that carries a zero result, so there is no body to
		// decode.
		boolean parse = true;
		int body = (int) commonFields
				.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		int method_got = (int) commonFields.get(
				GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		int method_expected = (int) fields.get(
				GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		// The body size comes from the received header, not from the template.
		buffer = new byte[body];
		// The body is read in chunks of at most 40960 bytes. For example, a 100000-byte body is
		// read as 40960, 40960 and 18080 when each read returns a full chunk.
		int receiveBufferSize = 40960;
		int readBytes = 0;
		// The loop moves on by however many bytes each read actually returned.
		for (int offset = 0; buffer.length - offset > 0; offset += readBytes) {
			if (buffer.length - offset < receiveBufferSize)
				receiveBufferSize = buffer.length - offset;
			readBytes = dis.read(buffer, offset, receiveBufferSize);
		}

		// A matching method id copies the received header into the caller's fields, so `getRet`
		// and `getCount` then see the server's values.
		if (method_got == method_expected) {
			this.copyFields(fields, commonFields, true);
		} else if (method_got == GoldenMsgID.MSG_COMMON.getNum()) {
			// A common reply in place of the expected one carries an error code. A non-zero code
			// throws with the message and the code in hex; zero just skips body decoding.
			long retValue = commonFields.get(
					GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue != 0) {
				GoldenError ret = GoldenErrorParse.getGoldenError(retValue);
				if (null != ret) {
					throw new Exception(ret.getErrmsg() + "->error:0x"
							+ Integer.toHexString(ret.getErrcode()));
				}
			}
			// For a zero-result common reply the caller's fields keep their template values.
			parse = false;
		} else
			throw new UnexpectedMethodException();
		
		// The body is decoded only for the expected method; the version decides between
		// field-by-field decoding and storing the raw bytes.
		length = body;
		//如果没有发送错误,就求出crc的值，并与要比较的值进行比对
		if (parse) {
			// Version "3" stores the raw body in `FIELD_NEXT` for protobuf parsing by the caller;
			// other versions decode each field.
			if(!version.equals("3"))
			this.decodePacketBody(buffer, length, fields, true);
			else
			this.decodePacketBody1(buffer, length, fields, true);

		}

	}

	@Override
	public void receivePacketBody(List<GoldenField> fields) throws IOException,
			InvalidMarkException, DecodePacketErrorException,
			CrcErrorException, ParseException {

		// Reads the body whose size was copied into `fields` by `receivePacketHeader`, so that
		// method must run first. Reading stops early at end of stream.
		int body = (int) fields
				.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).getIvalue();
		byte[] buffer = new byte[body];
		//读出一行数据的个数，包含头尾
		int nTotalLen = buffer.length;
		int nReadLen =0;
		// Loops because one read may return fewer bytes than asked for.
		for(int nidx=0; nidx<nTotalLen; nidx += nReadLen)
		{
			nReadLen = dis.read(buffer, nidx, nTotalLen-nidx);
			// On end of stream the rest of the buffer stays zero, and the CRC check below would
			// then normally fail.
			if(nReadLen <= 0) break;
		}
		if(!version.equals("3"))
		this.decodePacketBody(buffer, body, fields, true);
		else
		this.decodePacketBody1(buffer, body, fields, true);

	}

	/**
	 * Checks the body CRC and stores the raw body in `FIELD_NEXT`. The last 4 bytes hold the
	 * checksum of everything before them, which is why callers parse from offset 4 with length
	 * minus 8.
	 */
	private void decodePacketBody1(byte[] buffer, int body,
			List<GoldenField> fields, boolean compareCrc) throws CrcErrorException {

		int crc=0;
		// The long checksum is narrowed to int before comparing, matching the 4-byte value stored
		// in the body.
		crc=(int) Crc32Util.getCRC32(buffer, 0, buffer.length-4, 0);
		
		// The stored CRC is read from the last 4 bytes, so the body must be at least 4 bytes long.
		int dest_crc=BytesConvertUtil.bytesToInt(buffer, buffer.length-4);
		if(compareCrc){
			if(crc!=dest_crc)
				throw new CrcErrorException();
		}
	
		// Storing the whole buffer, prefix and CRC included, leaves the trimming to each caller's
		// `mergeFrom`.
		GoldenField p=fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
		
		p.setData(buffer);
	}

	/**
	 * Reads and checks one header for the callback loops, which then must call `receivePacketBody`
	 * to consume the body. There is no reconnect logic here: a short read goes straight into
	 * header decoding.
	 */
	@Override
	public void receivePacketHeader(List<GoldenField> fields)
			throws IOException, CrcErrorException, InvalidHeaderException,
			DecodePacketErrorException, UnexpectedMethodException, Exception {
		FieldSize fieldSize = this.getFieldsSize(fields);
		byte[] buffer = new byte[fieldSize.getHeaderSize()];
		// The header size again comes from the template's leading fields.
		int length = readHeader(buffer);
		// 把 received packet 包中的MSG_Common 解析出来
		List<GoldenField> commonFields = msgCommonFields(GoldenMsgID.MSG_COMMON,
				0);
		this.decodePacketHeader(buffer, length, commonFields, true);
		int method_got = (int) commonFields.get(
				GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
		// A common reply with a non-zero result throws before any body is read.
		if (method_got == GoldenMsgID.MSG_COMMON.getNum()) {
			long retValue = commonFields.get(
					GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			if (retValue != 0) {
				GoldenError ret = GoldenErrorParse.getGoldenError(retValue);
				throw new Exception(ret.getErrmsg());
			}
		}
		// The header is copied into the template, so the caller reads method, count and body size
		// from `fields`.
		this.copyFields(fields, commonFields, true);
	}

	/**
	 * Removes an authorization entry; the same address and mask checks as when adding.
	 */
	@Override
	public void removeAuthorization(String addr, String mask)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_REMOVE_AUTHORIZATION,
					this.getLogin()))
				throw new NoAuthorityException();
			// A result of -1 for the address or 0 for the mask is rejected before sending.
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if ((addrVal == -1) || (maskVal == 0))
				throw new InvalidParameterException();
			List<GoldenField> fields = protol.msgRemoveAuthFields(addrVal,
					maskVal);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgRemoveAuthRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	/**
	 * Removes a blacklist entry; same checks as `addBlacklist`, without a description.
	 */
	@Override
	public void removeBlacklist(String addr, String mask)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_REMOVE_BLACKLIST, this.getLogin()))
				throw new NoAuthorityException();
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			if ((addrVal == -1) || (maskVal == 0))
				throw new InvalidParameterException();
			List<GoldenField> fields = protol.msgRemoveBlacklistFields(addrVal,
					maskVal);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgRemoveBlacklistRespRields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	/**
	 * Removes a user; the name goes through `subString` with limit 19.
	 */
	@Override
	public void removeUser(String user) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (user == null)
			throw new InvalidParameterException();
		user = subString(user, 19);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_REMOVE_USER, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgRemoveUserFields(user);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgRemoveUserRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}
	/**发送链接包*/
	private void sendConnectPacket() throws Exception{
		// Sends the connect packet, which identifies the local host name, a fixed process name and
		// the login user name. The reply must be OK before `connect` returns.
		String client = this.socket.getLocalAddress().getHostName();
		String process = "GoldenApi4Java";
		List<GoldenField> wFields = protol.msgConnectFields(client,process,login.getUsername());
		List<GoldenField> rFields = protol.msgConnectRespFields(0, 0, 0);
		// Send and receive are locked together so no other request can take this reply.
		synchronized (this) {
			FieldSize fieldSize = this.getFieldsSize(wFields);
			wFields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(fieldSize.getBodySize());
			byte[] array = new byte[fieldSize.getTotalSize()];
			MemoryStream curStream = this.encodePacketToStream(wFields, array);
			this.encodePacketSendStream(curStream);
			// This goes through the same reconnect path as any reply. A missing reply during
			// `connect` can lead to a nested reconnect.
			this.receivePacketPriv(rFields);
		}
		GoldenError ret = GoldenErrorParse.getGoldenError((long) rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue());
		if(!ret.equals(GoldenError.GoE_OK))
			throw new Exception(ret.getErrmsg());
		
	}

	/************************************************************************************************
	 * 构造并发送登录包
	 ***********************************************************************************************/
	private void sendLoginPacket(Login login) throws Exception {
		
		// Sends the login request and stores the privilege from the reply into the `Login` passed
		// in. A non-zero result throws, so `login` does not mark the session as logged in.
		List<GoldenField> wFields = protol.msgLoginField(login);
		// 登录响应字段
		List<GoldenField> rFields = protol.msgLoginRespFields(0, 0);
		// 发送请求登录包给服务器并接收响应
		synchronized (this) {
			// The body size must be set before encoding because the header CRC covers it.
			FieldSize fieldSize = getFieldsSize(wFields);
			wFields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(
					fieldSize.getBodySize());
			byte[] array = new byte[fieldSize.getTotalSize()];
			MemoryStream curStream = this.encodePacketToStream(wFields, array);
			this.encodePacketSendStream(curStream);
			this.receivePacketPriv(rFields);

		}

		// The result is read directly from `FIELD_RET`; any non-zero value is turned into an
		// exception.
		long ret = (long) rFields.get(GoldenGlobalEnum.FIELD_RET.getNum())
				.getIvalue();
		// 判断返回结果
		if (ret != 0) {
			// check error code
			GoldenError retError = GoldenErrorParse.getGoldenError(ret);
			throw new Exception(retError.getErrmsg());
		}
		// Version "3" takes the privilege from the protobuf body; the old layout reads it at
		// `FIELD_NEXT`.
		if(version.equals("3")) {
			datagram_send_login_packet_resp.Builder builder=datagram_send_login_packet_resp.newBuilder();
			GoldenField p =rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte [] buf=(byte[])p.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
			int fieldPrivbuf=builder.getPrivilege();
			// `login()` passes `this.login`, so the privilege lands on the instance's own
			// credentials, which `getPriv` reads.
			login.setPriv(fieldPrivbuf);
		}else {
			int fieldPriv= GoldenGlobalEnum.FIELD_NEXT.getNum();
			login.setPriv((int)rFields.get(fieldPriv).getIvalue());
		}
		// When the argument is `this.login`, these two lines assign the values to themselves.
		this.login.setPassword(login.getPassword());
		this.login.setUsername(login.getUsername());
	}

	/**
	 * Sets the body size, encodes the header and body with their CRCs, and writes the frame
	 * through the retrying writer. `reconn` is not read.
	 */
	@Override
	public void sendPacket(List<GoldenField> fields, boolean reconn) throws Exception {
		// Sizing comes first, because the body size is part of the header and its CRC.
		FieldSize fieldSize = this.getFieldsSize(fields);
		fields.get(GoldenGlobalEnum.FIELD_BSIZE.getNum()).setIvalue(
				fieldSize.getBodySize());
		byte[] array = new byte[fieldSize.getTotalSize()];
		MemoryStream curStream = this.encodePacketToStream(fields, array);
		this.encodePacketSendStream(curStream);
	}

	public void setCallbackArgs(CallbackProcArgs callbackArgs) {
		this.callbackArgs = callbackArgs;
	}

	/**
	 * Sets a string parameter. Unlike most methods, it returns the raw result code instead of
	 * throwing on a server error.
	 */
	@Override
	public long setDbInfo1(int index, String str)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((str == null) || (str == "")
				|| (index < GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST.getNum())
				|| (index > GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST.getNum()))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_SET_DB_INFO_STR, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgSetDBInfoStrFields(index, str);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgSetDBInfoStrRespFields(0x0);
			this.receivePacket(rFields, true);
			// The caller must check this value; a non-zero code means the server rejected the
			// change.
			long ivalue = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum())
					.getIvalue();
			return ivalue;
		}

	}

	/**
	 * Sets an integer parameter and returns the raw result code, as `setDbInfo1` does.
	 */
	@Override
	public long setDbInfo2(int index, int value)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {

		if ((index < GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum())
				|| (index > GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST.getNum()))
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_SET_DB_INFO_INT, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgSetDBInfoIntFields(index,
					value);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgSetDBInfoIntRespFields(0x0);
			this.receivePacket(rFields, true);
			long ivalue = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum())
					.getIvalue();
			return ivalue;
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
	public void setThread(Thread thread) {
		this.thread = thread;
	}

	/**
	 * Sets the timeout of the connection with the given handle; handle 0 is rejected.
	 */
	@Override
	@Deprecated
	public void setTimeout(int socket, int timeout)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if (socket == 0)
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_SET_TIMEOUT, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgSetTimeoutFields(socket,
					timeout);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgSetTimeoutRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());
		}

	}

	/**
	 * Sets this connection's own timeout. It needs an open socket, then looks up its own handle
	 * with a separate round trip.
	 */
	@Override
	public void setTimeout(int timeout) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (this.socket==null)
			throw new InvalidParameterException();
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_SET_TIMEOUT, this.getLogin()))
				throw new NoAuthorityException();
			// `getOWNconnect` runs its own locked send and receive; the lock is reentrant, so
			// calling it while holding the lock is allowed.
			int owNconnect = this.getOWNconnect();
			List<GoldenField> fields = protol.msgSetTimeoutFields(owNconnect,
					timeout);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgSetTimeoutRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.toString());

		}
	}

	/**
	 * Skips `count` length-prefixed segments. For example, prefixes 6 and 0 read 2 bytes, skip 6,
	 * then read 2 more, 10 bytes in all.
	 */
	private void skipSegment(MemoryStream input, int count) {
		short value = 0;
		for (int i = 0; i < count; i++) {
			value = input.readShort();
			// A zero or negative prefix skips nothing beyond the prefix itself.
			if (value > 0)
				input.skip(value);
		}
	}

	/**
	 * Runs on the subscription thread and turns each pushed snapshot packet into an `RtdbData`
	 * array for the callback, until a cancel packet arrives or `thread` becomes null. A non-OK
	 * header result throws and ends the subscription.
	 */
	@Override
	public void snapsCallback(RSDataChange callback) throws IOException,
			UnexpectedMethodException, Exception {
		// Recorded so `getMethod` shows what this connection is serving.
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);
		boolean canExit = false;
		// The thread check runs only between packets, so a cancel takes effect after the current
		// packet.
		while ((this.getThread() != null) && (canExit == false)) {
			int count = 0;
			int[] ids = null;
			int[] datetimes = null;
			short[] ms = null;
			double[] values = null;
			long[] states = null;
			short[] qualities = null;
			int[] errors = null;

			List<GoldenField> fields = protol
					.msgSubscribeSnapshotsCallbackFields(0, count, ids,datetimes, ms, values, states, qualities, errors);
			// Reads only the header; the body must be read on every path below to keep the stream
			// aligned.
			this.receivePacketHeader(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			// The pushed method id tells a data packet from a cancel acknowledgement.
			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if (method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum() ) {
				if(version.equals("3")){//V3响应方法
					// Version "3" reads the body as raw bytes first, then parses the protobuf.
					this.receivePacketBody(fields);
					count = getCount(fields);
					RtdbData[] goldenDatas = new RtdbData[count];

					datagram_subscribe_snapshots_callback.Builder builder = datagram_subscribe_snapshots_callback.newBuilder();
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					// Same 4-byte prefix and trailing CRC trim as the request replies.
					builder.mergeFrom(buf, 4, buf.length - 8);
					long temp_state = 0l;
					for (int i = 0; i < goldenDatas.length; i++) {
						RtdbData data = new RtdbData();
						data.setId(builder.getIds(i));
						data.setDate(DateUtil.getDate(
								builder.getDatetimes(i),
								(short) builder.getMs(i)));

						temp_state = builder.getStates(i);
						// A non-zero state is used as the value and the double is ignored; a zero
						// state takes the double.
						if (temp_state != 0) {
							data.setValue(temp_state);
						} else {
							data.setValue(builder.getValues(i));
						}
						data.setQuality((short) builder.getQualities(i));
						data.setError(builder.getErrors(i));
						goldenDatas[i] = data;
					}
					callback.run(goldenDatas);
				} else{//V2响应方法
					// The old layout allocates arrays from the header count before the body is
					// read.
					count = getCount(fields);
					if (count <= 0) {
						// A zero count still consumes the body before moving to the next packet.
						this.receivePacketBody(fields);
						continue;
					}
					ids = new int[count];
					datetimes = new int[count];
					ms = new short[count];
					values = new double[count];
					states = new long[count];
					qualities = new short[count];
					errors = new int[count];

					// ids
					int fields_ids = 16;
					// datatimes
					int fields_dt = 17;
					// ms
					int fields_ms = 18;
					// values
					int fields_vals = 19;
					// states
					int fields_stas = 20;
					// qualities
					int fields_qs = 21;
					// errors
					int fields_errs = 22;

					// The arrays are attached at positions 16 to 22, so the field decoder writes
					// straight into them.
					fields.get(fields_ids).setData(ids);
					fields.get(fields_dt).setData(datetimes);
					fields.get(fields_ms).setData(ms);
					fields.get(fields_vals).setData(values);
					fields.get(fields_stas).setData(states);
					fields.get(fields_qs).setData(qualities);
					fields.get(fields_errs).setData(errors);
					this.receivePacketBody(fields);
					ret = getRet(fields);
					if (ret != GoldenError.GoE_OK
							&& ret != GoldenError.GoE_FALSE) {
						throw new Exception(ret.getErrmsg());
					}
					// If the thread was cleared while the body was read, the packet is dropped and
					// the loop exits on its next check.
					if (this.getThread() == null)
						continue;
					// state不为零时取state作为值
					count = getCount(fields);
					RtdbData[] goldenDatas = new RtdbData[count];
					for (int i = 0; i < goldenDatas.length; i++) {
						RtdbData data = new RtdbData();
						goldenDatas[i] = data;
						data.setId(ids[i]);
						data.setDate(DateUtil.getDate(datetimes[i], ms[i]));
						if(states[i] != 0){
							data.setValue(states[i]);
						} else {
							data.setValue(values[i]);
						}
						data.setQuality(qualities[i]);
						data.setError(errors[i]);
					}
					callback.run(goldenDatas);
				}
			} else {//取消订阅
				// The cancel acknowledgement's body is read into a common template with the
				// received header, leaving the stream empty for later requests.
				List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
				this.copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
		}
		// Called on every normal exit; an exception thrown in the loop skips it.
		this.unlock();
	}

	/**
	 * Same loop as `snapsCallback`, but passes `param` with each batch to the extended callback.
	 */
	@Override
	public void snapsCallbackEx(Object param, RSDataChangeEx callback)
			throws IOException, UnexpectedMethodException, Exception {
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK);
		boolean canExit = false;
		while ((this.getThread() != null) && (canExit == false)) {
			int count = 0;
			int[] ids = null;
			int[] datetimes = null;
			short[] ms = null;
			double[] values = null;
			long[] states = null;
			short[] qualities = null;
			int[] errors = null;

			List<GoldenField> fields = protol
					.msgSubscribeSnapshotsCallbackFields(0, count, ids,
							datetimes, ms, values, states, qualities, errors);
			this.receivePacketHeader(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
			if (method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum()) {
				// The thread is checked again after the header; if it was cleared, the body is not
				// read in this pass.
				if(this.getThread() != null){
				
					if(version.equals("3")){//V3响应方法
							this.receivePacketBody(fields);
							ret = getRet(fields);
							if (ret != GoldenError.GoE_OK && ret == GoldenError.GoE_FALSE) {
								throw new Exception(ret.getErrmsg());
							}
							count = getCount(fields);
							RtdbData[] goldenDatas = new RtdbData[count];

							datagram_subscribe_snapshots_callback.Builder builder = datagram_subscribe_snapshots_callback.newBuilder();
							GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
							byte[] buf = (byte[]) p.getData();
							builder.mergeFrom(buf, 4, buf.length - 8);
							long temp_state = 0l;
							for (int i = 0; i < goldenDatas.length; i++) {
								RtdbData data = new RtdbData();
								data.setId(builder.getIds(i));
								data.setDate(DateUtil.getDate(builder.getDatetimes(i),(short) builder.getMs(i)));
								
								temp_state = builder.getStates(i);
								if (temp_state != 0) {
									data.setValue(temp_state);
								} else {
									data.setValue(builder.getValues(i));
								}
								data.setQuality((short) builder.getQualities(i));
								data.setError(builder.getErrors(i));
								goldenDatas[i] = data;
							}
							callback.run(param, goldenDatas);
							} else {//V2响应方法
							
							// The old layout follows the same array setup as in `snapsCallback`.
							count = getCount(fields);
							if (count <= 0) {
								this.receivePacketBody(fields);
								continue;
							}
							ids = new int[count];
							datetimes = new int[count];
							ms = new short[count];
							values = new double[count];
							states = new long[count];
							qualities = new short[count];
							errors = new int[count];
							// ids
							int fields_ids = 16;
							// datatimes
							int fields_dt = 17;
							// ms
							int fields_ms = 18;
							// values
							int fields_vals = 19;
							// states
							int fields_stas = 20;
							// qualities
							int fields_qs = 21;
							// errors
							int fields_errs = 22;

							fields.get(fields_ids).setData(ids);
							fields.get(fields_dt).setData(datetimes);
							fields.get(fields_ms).setData(ms);
							fields.get(fields_vals).setData(values);
							fields.get(fields_stas).setData(states);
							fields.get(fields_qs).setData(qualities);
							fields.get(fields_errs).setData(errors);
							this.receivePacketBody(fields);
							ret = getRet(fields);
							if (ret != GoldenError.GoE_OK
									&& ret != GoldenError.GoE_FALSE) {
								throw new Exception(ret.getErrmsg());
							}
							// state不为零时取state作为值
							count = getCount(fields);
							RtdbData[] goldenDatas = new RtdbData[count];
							for (int i = 0; i < goldenDatas.length; i++) {
								RtdbData data = new RtdbData();
								goldenDatas[i] = data;
								data.setId(ids[i]);
								data.setDate(DateUtil.getDate(datetimes[i], ms[i]));
								if(states[i] != 0){
									data.setValue(states[i]);
								} else {
									data.setValue(values[i]);
								}
								data.setQuality(qualities[i]);
								data.setError(errors[i]);
							}
							callback.run(param, goldenDatas);
					}
				}
			} else {
				List<GoldenField> sfields = msgCommonFields(
						GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS, 0);
				// The cancel body is read into a common template, so the loop ends with the stream
				// aligned.
				this.copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
		}
		this.unlock();
	}

	/**
	 * Starts a new subscription thread and stores the callback in `callbackArgs`. The thread is
	 * not a daemon, so the JVM keeps running until the subscription ends or is cancelled.
	 */
	@Override
	public void subscribeSnaps(RSDataChange callback) {
		this.callbackArgs = new CallbackProcArgs();
		this.callbackArgs.setGoldenServer(this);
		this.callbackArgs.setSnapCallback(callback);
		SnapsCallbackProc snapsCallbackProc = new SnapsCallbackProc(
				this.callbackArgs);
		// 开启负责生产数据回调的线程
		Thread tempThread = new Thread(snapsCallbackProc);
		// The previous `thread` reference is replaced without being interrupted.
		this.setThread(tempThread);
		// Non-daemon: the process does not exit while this thread is alive.
		this.thread.setDaemon(false);
		this.thread.start();
	}

	@Override
	public void subscribeSnapsEx(Object param, RSDataChangeEx callback) {
		this.callbackArgs = new CallbackProcArgs();
		this.callbackArgs.setGoldenServer(this);
		this.callbackArgs.setSnapCallbackEx(callback);
		SnapsCallbackProcEx snapsCallbackProc = new SnapsCallbackProcEx(
				this.callbackArgs, param);
		Thread tempThread = new Thread(snapsCallbackProc);
		this.setThread(tempThread);
		this.thread.setDaemon(false);
		this.thread.start();
	}

	/**
	 * Tag subscription: the args stay local to the worker, so `callbackArgs` is left unchanged.
	 */
	@Override
	public void subscribeTags(RBTagsChange callback) {
		// Each call builds fresh args bound to this instance.
		CallbackProcArgs args = new CallbackProcArgs();
		args.setGoldenServer(this);
		args.setTagCallback(callback);
		TagsCallbackProc tagsCallbackProc = new TagsCallbackProc(args);
		Thread thread = new Thread(tagsCallbackProc);
		this.setThread(thread);
		thread.setDaemon(false);
		thread.start();
	}

	@Override
	public void subscribeTagsEx(Object param, RBTagsChangeEx callback) {
		CallbackProcArgs args = new CallbackProcArgs();
		args.setGoldenServer(this);
		args.setTagCallbackEx(callback);
		TagsCallbackProcEx tagsCallbackProc = new TagsCallbackProcEx(args,param);
		Thread thread = new Thread(tagsCallbackProc);
		this.setThread(thread);
		thread.setDaemon(false);
		thread.start();
	}

	/**
	 * Runs on the subscription thread. For each pushed tag-change packet it reads the header and
	 * body and calls the callback with the id array and the change reason, until a cancel packet
	 * arrives or `thread` becomes null.
	 */
	@Override
	public void tagsCallback(RBTagsChange callback) throws IOException,
			InvalidMarkException, DecodePacketErrorException,
			CrcErrorException, Exception {
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
		boolean canExit = false;
		while ((this.getThread() != null) && (canExit == false)) {
			int count = 0;
			int[] datetimes = null;
			List<GoldenField> fields = protol.msgSubscribeTagsCallbackFields(0,
					0, datetimes, 0);
			this.receivePacketHeader(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum())
					.getIvalue();
			// Any method other than the tag cancel is treated as a data packet.
			if (method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
				count = getCount(fields);
				// A zero count still reads the body so the next header starts at the right place.
				if (count <= 0) {
					this.receivePacketBody(fields);
					continue;
				}
				datetimes = new int[count];
				int field_what = GoldenGlobalEnum.FIELD_NEXT.getNum();
				// On the old layout the ids land in the array at `FIELD_NEXT + 1`, and the reason
				// is read from `FIELD_NEXT`.
				int field_ids = field_what + 1;
				fields.get(field_ids).setData(datetimes);
				this.receivePacketBody(fields);
				ret = getRet(fields);

				if (ret != GoldenError.GoE_OK) {
					throw new Exception(ret.getErrmsg());
				}
				if (this.getThread() == null)
					continue;
				
				// Version "3" replaces the array with the protobuf id list, so its length follows
				// the body rather than the header count.
				if(version.equals("3")){//V3响应方法
					datagram_subscribe_tags_callback.Builder builder=datagram_subscribe_tags_callback.newBuilder();
					GoldenField p=fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte [] buf= (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length-8);
					int reason_=builder.getReason();
					List<Integer> idsList = builder.getIdsList();
					// The `datetimes` array receives the ids in server order.
					datetimes=new int[idsList.size()];
					for(int i=0;i<idsList.size();i++){
						datetimes[i]=idsList.get(i);
					}
					callback.run(datetimes,RtdbTagChangeReason.parse(reason_));
				    
				}else{//V2响应方法
					// The old-layout reason value is parsed into an `RtdbTagChangeReason`.
					int what = (int) fields.get(field_what).getIvalue();
					callback.run(datetimes,RtdbTagChangeReason.parse(what));	
				}
			
			} else {//取消订阅
				List<GoldenField> sfields = msgCommonFields(
						GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
				this.copyFields(sfields, fields, true);
				this.receivePacketBody(sfields);
				canExit = true;
				break;
			}
		}
		this.unlock();
	}

	/**
	 * Same loop as `tagsCallback`, but passes `param` with each batch to the extended callback.
	 */
	@Override
	public void tagsCallbackEx(Object param, RBTagsChangeEx callback) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception {
        this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK);
        boolean canExit = false;
        while(this.getThread() != null && canExit == false) {
            int count = 0;
            int[] datetimes = null;
            List<GoldenField> fields = protol.msgSubscribeTagsCallbackFields(0, 0, datetimes, 0);
            this.receivePacketHeader(fields);
            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            
            final int method = (int) fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).getIvalue();
            if (method != GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum()) {
                // A zero count still consumes the body.
                count = getCount(fields);
                if (count <= 0) {
                    this.receivePacketBody(fields);
                    continue;
                }
                datetimes = new int[count];
                int field_what = GoldenGlobalEnum.FIELD_NEXT.getNum();
                int field_ids = field_what + 1;
                fields.get(field_ids).setData(datetimes);
                this.receivePacketBody(fields);
                ret = this.getRet(fields);
                if (ret != GoldenError.GoE_OK) {
                    throw new Exception(ret.getErrmsg());
                }
                
                // A thread cleared during the body read drops this packet.
                if (this.getThread() == null) {
                    continue;
                }
                
                if(version.equals("3")){//V3响应方法
					datagram_subscribe_tags_callback.Builder builder=datagram_subscribe_tags_callback.newBuilder();
					GoldenField p=fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte [] buf= (byte[]) p.getData();
					builder.mergeFrom(buf, 4, buf.length-8);
					int reason_=builder.getReason();
					List<Integer> idsList = builder.getIdsList();
					datetimes=new int[idsList.size()];
					for(int i=0;i<idsList.size();i++){
						datetimes[i]=idsList.get(i);
					}
					callback.run(param, datetimes,RtdbTagChangeReason.parse(reason_));
				    
				}else{//V2响应方法
	                final int what = (int) fields.get(field_what).getIvalue();
	                callback.run(param, datetimes, RtdbTagChangeReason.parse(what));
				}
            				
            }
            else {//取消订阅
                // The cancel acknowledgement's body is read so the stream stays aligned.
                final List<GoldenField> sfields = msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
                this.copyFields(sfields, fields, true);
                this.receivePacketBody(sfields);
                canExit = true;
                break;
            }
        }
        this.unlock();
    }

	/**
	 * Never goes below zero, so extra calls are harmless.
	 */
	@Override
	public void unlock() {
		if (lock > 0)
			lock--;

	}

	/**
	 * Replaces an authorization entry. The old and new addresses and masks are each checked the
	 * same way as in `addAuthorization`.
	 */
	@Override
	public void updateAuthorization(String addr, String mask, String newAddr,
			String newMask, GoldenPrivGroup priv, String desc)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if ((addr == null) || (mask == null) || (newAddr == null)
				|| (newMask == null) || (priv == null) || (desc == null))
			throw new InvalidParameterException();
		desc = subString(desc, 512);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_UPDATE_AUTHORIZATION, this.getLogin()))
				throw new NoAuthorityException();
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			int newAddrVal = IPUtil.ipToInt(newAddr);
			int newMaskVal = IPUtil.ipToInt(newMask);
			// A result of -1 for either address or 0 for either mask is rejected before sending.
			if ((addrVal == -1) || (maskVal == 0) || (newAddrVal == -1)
					|| (newMaskVal == 0))
				throw new InvalidParameterException();
			List<GoldenField> fields = protol.msgUpdateAuthFields(addrVal,
					maskVal, newAddrVal, newMaskVal, priv, desc);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgUpdateAuthRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	/**
	 * Replaces a blacklist entry with the same checks as `updateAuthorization`, without a
	 * privilege group.
	 */
	@Override
	public void updateBlacklist(String addr, String mask, String newAddr,
			String newMask, String desc) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if ((addr == null) || (mask == null) || (newAddr == null)
				|| (newMask == null) || (desc == null))
			throw new InvalidParameterException();
		desc = subString(desc, 512);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_UPDATE_BLACKLIST, this.getLogin()))
				throw new NoAuthorityException();
			int addrVal = IPUtil.ipToInt(addr);
			int maskVal = IPUtil.ipToInt(mask);
			int newAddrVal = IPUtil.ipToInt(newAddr);
			int newMaskVal = IPUtil.ipToInt(newMask);
			if ((addrVal == -1) || (maskVal == 0) || (newAddrVal == -1)
					|| (newMaskVal == 0))
				throw new InvalidParameterException();
			List<GoldenField> fields = protol.msgUpdateBlacklistFields(addrVal,
					maskVal, newAddrVal, newMaskVal, desc);
			this.sendPacket(fields, false);
			List<GoldenField> rFields = protol.msgUpdateBlacklistRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

	}

	// 判断指定连接是否仍存在
	@Override
	public boolean judgeConnectStatus(int socket) throws InvalidParameterException, IOException, EncodePacketErrorException, Exception{
		// Handles of zero or less are rejected.
		if(socket <=0){
			throw new InvalidParameterException();
		}
		// The whole handle list is fetched (two round trips) and searched for the handle.
		int sockets[] = this.getConnections();
		for(int i : sockets){
			if(i == socket){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the largest blob length the server allows; "2" reads it from `FIELD_NEXT`, any other
	 * version from `FIELD_CNT`.
	 */
	@Override
	public int getMaxBlobLen() throws NoAuthorityException, IOException,
			EncodePacketErrorException, ParseException, Exception {
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_GET_MAX_BLOB_LEN, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = protol.msgGetMaxBlobLenFields();
			this.sendPacket(fields, false);
			fields = protol.msgGetMaxBlobLenRespFields();
			this.receivePacket(fields, true);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// Only the exact string "2" takes the old position.
			if(version.equals("2")){
				int len = (int) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue();
				return len;
			}else{
				int len = (int) fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
				return len;
			}
		}
	}
	
	/**
	 * Returns false when sending fails, including when `socket` is null, since the exception is
	 * caught.
	 */
	@Override
	public boolean isOpen() throws Exception {
		try {
			// Sends one byte of TCP urgent data; success only means the local send did not fail.
			this.socket.sendUrgentData(0xFF);//发送一个字节的紧急数据以检测连接
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Turns quality codes into text without contacting the server. Values are masked with 0x7fff:
	 * 0 to 255 map to "DB:" names, 256 to 511 to an "OPC:" description built from the low byte,
	 * and 512 and up to "User:N/A". For example, 5 gives "DB:BAD".
	 */
	@Override
	public List<String> formatQuality(int count, int[] qualities)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// A zero count or an empty array is rejected; `qualities` must have at least `count`
		// entries.
		if(count == 0 || qualities.length == 0)
			throw new InvalidParameterException();
		List<String> definitions = new ArrayList<String>(); 
		int c_count = count;
		String[] first ={"Bad","Uncertain","N/A","Good"};
		String[] second_one={"Non-specific","Configuration Error","Not Connected" ,"Device failure",
				"Sensor failure", "Last known value", "Comm failure", "Out of Service",
				"Waiting for Initial Data", "N/A"};
		String[] second_two={"Non-specific","Last Usable Value","N/A","Sensor Not Accurate",
				"Engineering Units Exceeded","Sub-Normal", "N/A"};
		String[] second_three={"Non-specific","N/A","Local Override","N/A"};
		String[] third ={"Not Limited","Low Limited","High Limited","Constant"};
		// A negative count runs no iterations and returns an empty list.
		for (int i=0;i<c_count;i++){
			int len_first = -1 ,len_second_1 = -1,len_second_2 = -1,len_second_3 = -1,len_thrid = -1;
			// The OPC range keeps only the low byte. For example, 448 (0x1C0) has low byte 0xC0,
			// giving "OPC:Good,Non-specific,Not Limited".
			if((qualities[i] & 0x7fff) >=256 && (qualities[i] & 0x7fff) < 512){
				int opc_qua;
				if(0 == (qualities[i] & 0x7fff))
					opc_qua = 0xc0;
				else opc_qua = qualities[i] & 0xff;//低8位
				// Bits 7 and 6 choose Bad, Uncertain, N/A or Good.
				switch (0xc0 & opc_qua){
				case 0x00:
					len_first = 0;
					// Bits 5 to 2 choose the detail text; unmatched values use the last entry of
					// the table, "N/A".
					switch (opc_qua & 0xfc){
					case 0x00:
						len_second_1 = 0;break;
					case 0x04:
						len_second_1 = 1;break;
					case 0x08 :
						len_second_1 = 2;break;
					case 0x0c :
						len_second_1 = 3;break;
					case 0x10 :
						len_second_1 = 4;break;
					case 0x14 :
						len_second_1 = 5;break;
					case 0x18 :
						len_second_1 = 6;break;
					case 0x1c :
						len_second_1 = 7;break;
					case 0x20 :
						len_second_1 = 8;break;
					default:len_second_1 = 9;break;
					}
					break;
				case 0x40:
					len_first = 1;
					// Uncertain detail: a pattern such as 0x48 is not listed and falls to index 6,
					// "N/A".
					switch (opc_qua & 0xfc){
					case 0x40:
						len_second_2 = 0;break;
					case 0x44 :
						len_second_2 = 1;break;
					case 0x50 :
						len_second_2 = 3;break;
					case 0x54 :
						len_second_2 = 4;break;
					case 0x58:
						len_second_2 = 5;break;
					default:len_second_2 = 6;break;
					}
					break;
				case 0x80:len_first = 2;break;
				case 0xc0:
					len_first = 3;
					// Good detail: only 0xC0 and 0xD8 have their own text.
					switch (opc_qua&0xfc){
					case 0xc0:
						len_second_3 = 0;break;
					case 0xd8: //Local Override
						len_second_3 = 2;break;
					default:len_second_3 = 3;break;
					}
					break;
					default:break;
				}
				// The low 2 bits choose the limit text; all four values are covered.
				switch ( opc_qua & 0x03){//低2位
				case 0x00: len_thrid = 0;break;
				case 0x01: len_thrid = 1;break;
				case 0x02: len_thrid = 2;break;
				case 0x03: len_thrid = 3;break;
				default:break;
				}
				// Parts are joined with commas, and an unset detail index becomes "N/A".
				String pointer_de = "OPC:";
				if(len_first >= 0 && len_first < 4)
					pointer_de += first[len_first];
				else 
					pointer_de += "N/A";
				// At most one detail table is used, the one whose index was set for the chosen
				// status.
				if(len_second_1 >= 0 && len_second_1 < 10){
					pointer_de += ",";
					pointer_de +=second_one[len_second_1];
				}else if (len_second_2 >= 0 && len_second_2 < 7){
					pointer_de += ",";
					pointer_de +=second_two[len_second_2];
				}
				else if (len_second_3 >= 0 && len_second_3 < 4){
					pointer_de += ",";
					pointer_de +=second_three[len_second_3];
				}
				else {pointer_de += ",";pointer_de += "N/A";}
				if(len_thrid >= 0 && len_thrid <4){
					pointer_de += ",";
					pointer_de += third[len_thrid];
				}else {
					pointer_de += ",";
					pointer_de += "N/A";
				}
				definitions.add(pointer_de);
			}
			else if((qualities[i] & 0x7fff) < 256 && (qualities[i] & 0x7fff) >= 0) {
				// Codes 0 to 7 have names; 8 to 255 give "DB:N/A".
				String pointer_de = "DB:";
				switch (qualities[i] & 0x7fff) {
				case 0x00:
					pointer_de += "GOOD";
					break;
				case 0x01:
					pointer_de += "NODATA";
					break;
				case 0x02:
					pointer_de += "CREATED";
					break;
				case 0x03:
					pointer_de += "SHUTDOWN";
					break;
				case 0x04:
					pointer_de += "CALCOFF";
					break;
				case 0x05:
					pointer_de += "BAD";
					break;
				case 0x06:
					pointer_de += "DIVBYZERO";
					break;
				case 0x07:
					pointer_de += "REMOVED";
					break;
				default:pointer_de += "N/A";break;
				}
				definitions.add(pointer_de);
			}
			else if((qualities[i] & 0x7fff) >= 512){
				// Values from 512 up get no further breakdown.
				String pointer_de = "User:N/A";
				definitions.add(pointer_de);
			}
		}
		return definitions;
	}
	
	/**
	 * Returns a fixed string, with no server call.
	 */
	@Override
	public String getApiVersion() {
		return "3.0.27";
	}
	
	/**
	 * Runs on the named-type subscription thread and reads headers while `thread` is set. A
	 * negative count goes on to the next header, and a non-OK result ends the loop with an
	 * exception.
	 */
	@Override
	public void namedTypeCallback(RBNamedTypeCreate callback)
			throws IOException, CrcErrorException, InvalidHeaderException,
			DecodePacketErrorException, UnexpectedMethodException, Exception {
		this.setMethod(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK);
		boolean canExit = false;
		// Only the thread check ends the loop on its own.
		while ((this.getThread() != null) && (canExit == false)) {
			String name = "";
			NamedDataTypeField[] fds = null;
			List<GoldenField> fields = protol.msgSubscribeNamedTypeCreateCallBackFields(0, name, 0, fds);
			this.receivePacketHeader(fields);
			int count = getCount(fields);
			// A negative count skips to the next header without checking the result.
			if(count < 0) continue;
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		
		}
	}
	
	/**
	 * Starts a named-type subscription thread with local args, as the tag subscriptions do.
	 */
	@Override
	public void namedTypeCreateSubscribe(RBNamedTypeCreate callback) {
		CallbackProcArgs args = new CallbackProcArgs();
		args.setGoldenServer(this);
		args.setCreateNamedTypeCallback(callback);
		NamedTypeCallbackProc namedTypeCallbackProc = new NamedTypeCallbackProc(args);
		Thread thread = new Thread(namedTypeCallbackProc);
		this.setThread(thread);
		thread.setDaemon(false);
		thread.start();
	}
	
	/**
	 * Locks or unlocks a user account. It works only when `version` is "3", otherwise it throws.
	 * It returns true on success and throws on any failure.
	 */
	@Override
	public boolean lockUser(String user,boolean lock)
			throws NoAuthorityException, Exception {
		boolean falg=false;
		// Any version other than "3" fails before arguments are checked.
		if(!this.version.equals("3")) throw new Exception("此数据库版本不支持此方法");
		if(user==null||user.equals(""))
			throw new InvalidParameterException();
		// The name is trimmed before `subString` with limit 19, so surrounding spaces do not count
		// toward the limit.
		String userTrim=user.trim();//把字符串首尾的空格去掉
		user=subString(userTrim, 19);
		
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_LOCK_USER, this.getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> wfield= protol.msgChangeUSerStata(user, lock);
			this.sendPacket(wfield, false);
			List<GoldenField> rFields=protol.msgChangeUSerStataRespFields(0);
			this.receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// Reached only when the server answered OK.
			falg=true;
		}
		return falg;
		
	}
	
	public String getLinkedOSType() {
		
		return "";
	}


}
