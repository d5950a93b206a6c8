/*
 * register binds each message id it handles to a job in the server's jobs map, which
 * Session.answer looks up and runs while holding the lock on server.data, so the jobs read and
 * change the shared users, authorizations, blacklists and parameters without taking a lock of
 * their own. Most jobs parse the request payload with the matching DatagramServer message, check
 * it, and reply with a ServerProtocol30 field list plus, where there is one, a count and a
 * protobuf body. A failed check throws the Refused that refuse builds, and Session turns it into
 * an error reply for the request's method. Listing a folder takes calls in order on one session:
 * open path fills pathList and resets pathPos, each read path returns the next entry until
 * GoE_BATCH_END, and close path drops the list.
 */
package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenDbParamIndex;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.CodeUtils;
import com.fenmevex.api.util.IPUtil;
import com.google.protobuf.ByteString;
import com.lorrilio.api.msg.ServerProtocol30;
import com.lorrilio.api.protocol.DatagramServer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's jobs of the server API: session (connect, login, host time, disconnect),
 * users and their passwords, privileges and locks, authorizations, blacklists, connections
 * (count, list, info, kill, timeouts), db parameters, and paths and files, which are served
 * from the folder the stand-in runs in (a client's "E:\data\" is that folder's data/).
 * Each reply is laid out by the client's own ServerProtocol30 reply list.
 */
class ServerJobs {

	static final Charset GBK = Charset.forName("GBK");
	private static final ServerProtocol30 SP = ServerProtocol30.getInstance();

	static void register(GoldenServerStub s) {
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		j.put(GoldenMsgID.MSG_CONNECT, ServerJobs::connect);
		j.put(GoldenMsgID.MSG_LOGIN, ServerJobs::login);
		j.put(GoldenMsgID.MSG_DISCONNECT, (se, r) -> null);
		j.put(GoldenMsgID.MSG_HOST_TIME, (se, r) -> new Wire.Reply(SP.msgHostTimeRespFields(0, 0, 0))
				.body(DatagramServer.datagram_host_time_resp.newBuilder().setMillseconds(seconds(System.currentTimeMillis())).build()));
		j.put(GoldenMsgID.MSG_ADD_USER, ServerJobs::addUser);
		j.put(GoldenMsgID.MSG_REMOVE_USER, ServerJobs::removeUser);
		j.put(GoldenMsgID.MSG_CHANGE_PASSWORD, ServerJobs::changePassword);
		j.put(GoldenMsgID.MSG_CHANGE_MY_PASSWORD, ServerJobs::changeMyPassword);
		j.put(GoldenMsgID.MSG_CHANGE_PRIV, ServerJobs::changePriv);
		j.put(GoldenMsgID.MSG_LOCK_USER, ServerJobs::lockUser);
		j.put(GoldenMsgID.MSG_GET_USERS, ServerJobs::getUsers);
		j.put(GoldenMsgID.MSG_ADD_AUTHORIZATION, ServerJobs::addAuth);
		j.put(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, ServerJobs::updateAuth);
		j.put(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, ServerJobs::removeAuth);
		j.put(GoldenMsgID.MSG_GET_AUTHORIZATIONS, ServerJobs::getAuths);
		j.put(GoldenMsgID.MSG_ADD_BLACKLIST, ServerJobs::addBlacklist);
		j.put(GoldenMsgID.MSG_UPDATE_BLACKLIST, ServerJobs::updateBlacklist);
		j.put(GoldenMsgID.MSG_REMOVE_BLACKLIST, ServerJobs::removeBlacklist);
		j.put(GoldenMsgID.MSG_GET_BLACKLIST, ServerJobs::getBlacklists);
		j.put(GoldenMsgID.MSG_GET_OWN_CONNECTION, (se, r) -> new Wire.Reply(SP.msgGetOWNConnectRespFields()).cnt(se.handle));
		j.put(GoldenMsgID.MSG_CONNECT_COUNT, (se, r) -> new Wire.Reply(SP.msgConnectCountRespFields(0, 0)).cnt(se.server.sessions.size()));
		j.put(GoldenMsgID.MSG_GET_CONNECTIONS, ServerJobs::getConnections);
		j.put(GoldenMsgID.MSG_GET_CONNECTION_INFO, ServerJobs::getConnectionInfo);
		j.put(GoldenMsgID.MSG_KILL_CONNECTION, ServerJobs::killConnection);
		j.put(GoldenMsgID.MSG_SET_TIMEOUT, ServerJobs::setTimeout);
		j.put(GoldenMsgID.MSG_GET_TIMEOUT, ServerJobs::getTimeout);
		j.put(GoldenMsgID.MSG_GET_DB_INFO_STR, ServerJobs::getDbInfoStr);
		j.put(GoldenMsgID.MSG_GET_DB_INFO_INT, ServerJobs::getDbInfoInt);
		j.put(GoldenMsgID.MSG_SET_DB_INFO_STR, ServerJobs::setDbInfoStr);
		j.put(GoldenMsgID.MSG_SET_DB_INFO_INT, ServerJobs::setDbInfoInt);
		j.put(GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, ServerJobs::getLogicalDrivers);
		j.put(GoldenMsgID.MSG_OPEN_PATH, ServerJobs::openPath);
		j.put(GoldenMsgID.MSG_READ_PATH, ServerJobs::readPath);
		j.put(GoldenMsgID.MSG_CLOSE_PATH, (se, r) -> {
			se.pathList = null;
			return new Wire.Reply(SP.msgClosePathRespFields(0));
		});
		j.put(GoldenMsgID.MSG_MKDIR, ServerJobs::mkDir);
		j.put(GoldenMsgID.MSG_GET_FILE_SIZE, ServerJobs::getFileSize);
		j.put(GoldenMsgID.MSG_READ_FILE, ServerJobs::readFile);
	}

	static int seconds(long ms) {
		return (int) Math.floorDiv(ms, 1000L);
	}

	/** The milliseconds within the second of a time in ms. */
	static int ms(long ms) {
		return (int) Math.floorMod(ms, 1000L);
	}

	/** A time in ms from its seconds and milliseconds, as requests send it. */
	static long time(int sec, int ms) {
		return 1000L * sec + ms;
	}

	static GoldenServerStub.Refused refuse(GoldenError e) {
		return new GoldenServerStub.Refused(e);
	}

	// ------------------------------------------------------------------ session

	private static Wire.Reply connect(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_send_connect_packet p = DatagramServer.datagram_send_connect_packet.parseFrom(r.payload);
		s.client = text(p.getClient());
		s.process = text(p.getProccess());
		s.userName = text(p.getUserName());
		int ip = IPUtil.ipToInt(s.socket.getInetAddress().getHostAddress());
		for (StubData.Net b : s.server.data.blacklists)
			if ((ip & b.mask) == (b.addr & b.mask))
				throw refuse(GoldenError.GoE_IN_BLACKLIST);
		return new Wire.Reply(SP.msgConnectRespFields(0, 0, 0));
	}

	private static Wire.Reply login(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_send_login_packet p = DatagramServer.datagram_send_login_packet.parseFrom(r.payload);
		StubData.User u = s.server.data.users.get(decodeName(p.getUserName()));
		if (u == null || u.pwd != p.getPassword())
			throw refuse(GoldenError.GoE_WRONG_USERPW);
		if (u.locked)
			throw refuse(GoldenError.GoE_USER_IS_DISABLED);
		s.user = u;
		return new Wire.Reply(SP.msgLoginRespFields(0, u.priv));
	}

	// ------------------------------------------------------------------ users

	private static StubData.User user(Session s, ByteString name) {
		StubData.User u = s.server.data.users.get(decodeName(name));
		if (u == null)
			throw refuse(GoldenError.GoE_USER_NOT_EXIST);
		return u;
	}

	private static int priv(int priv) {
		if (GoldenPrivGroup.parse(priv) == null)
			throw refuse(GoldenError.GoE_INVALID_PRIV);
		return priv;
	}

	private static Wire.Reply addUser(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_add_user p = DatagramServer.datagram_add_user.parseFrom(r.payload);
		String name = decodeName(p.getUserName());
		if (name.isEmpty())
			throw refuse(GoldenError.GoE_INVALID_USERNAME);
		if (s.server.data.users.containsKey(name))
			throw refuse(GoldenError.GoE_USER_ALREADY_EXIST);
		s.server.data.addUser(name, p.getPassword(), priv(p.getPrivilege()));
		return new Wire.Reply(SP.msgAddUserRespFields(0));
	}

	private static Wire.Reply removeUser(Session s, Wire.Request r) throws Exception {
		StubData.User u = user(s, DatagramServer.datagram_remove_user.parseFrom(r.payload).getUserName());
		if (u == s.user)
			throw refuse(GoldenError.GoE_ACCESS_IS_DENIED);
		s.server.data.users.remove(u.name);
		return new Wire.Reply(SP.msgRemoveUserRespFields(0));
	}

	private static Wire.Reply changePassword(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_change_password p = DatagramServer.datagram_change_password.parseFrom(r.payload);
		user(s, p.getUserName()).pwd = p.getPassword();
		return new Wire.Reply(SP.msgChangePwdRespFields(0));
	}

	private static Wire.Reply changeMyPassword(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_change_my_password p = DatagramServer.datagram_change_my_password.parseFrom(r.payload);
		if (p.getOldPassword() != s.user.pwd)
			throw refuse(GoldenError.GoE_WRONG_PASSWORD);
		s.user.pwd = p.getNewPassword();
		return new Wire.Reply(SP.msgChangeMyPwdRespFields(0));
	}

	private static Wire.Reply changePriv(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_change_priv p = DatagramServer.datagram_change_priv.parseFrom(r.payload);
		user(s, p.getUserName()).priv = priv(p.getPrivilege());
		return new Wire.Reply(SP.msgChangePrivRespFields(0));
	}

	private static Wire.Reply lockUser(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_lock_user p = DatagramServer.datagram_lock_user.parseFrom(r.payload);
		StubData.User u = user(s, p.getUserName());
		if (u == s.user)
			throw refuse(GoldenError.GoE_ACCESS_IS_DENIED);
		u.locked = p.getBLock();
		return new Wire.Reply(SP.msgChangeUSerStataRespFields(0));
	}

	/** Each user is a 28-byte record: the encoded name ended by 0 in 24 bytes, then the int priv. */
	private static Wire.Reply getUsers(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_get_users_resp.Builder b = DatagramServer.datagram_get_users_resp.newBuilder();
		for (StubData.User u : s.server.data.users.values()) {
			if (b.getUserInfosCount() >= r.cnt)
				break;
			byte[] rec = new byte[28];
			byte[] name = CodeUtils.encodeString(u.name);
			System.arraycopy(name, 0, rec, 0, Math.min(name.length, 23));
			System.arraycopy(BytesConvertUtil.intToBytes(u.priv), 0, rec, 24, 4);
			b.addUserInfos(ByteString.copyFrom(rec));
		}
		return new Wire.Reply(SP.msgGetUsersRespFields(0, 0, null, null)).cnt(b.getUserInfosCount()).body(b.build());
	}

	// ------------------------------------------------------------------ authorizations, blacklists

	private static StubData.Net find(List<StubData.Net> list, int addr, int mask, GoldenError missing) {
		for (StubData.Net n : list)
			if (n.addr == addr && n.mask == mask)
				return n;
		if (missing != null)
			throw refuse(missing);
		return null;
	}

	private static StubData.Net add(List<StubData.Net> list, int addr, int mask, GoldenError exists) {
		if (find(list, addr, mask, null) != null)
			throw refuse(exists);
		StubData.Net n = new StubData.Net();
		n.addr = addr;
		n.mask = mask;
		list.add(n);
		return n;
	}

	/** Moves the entry at the old address and mask to the new ones, unless another entry has them. */
	private static StubData.Net update(List<StubData.Net> list, int oldAddr, int oldMask, int addr, int mask, GoldenError missing,
			GoldenError exists) {
		StubData.Net n = find(list, oldAddr, oldMask, missing);
		StubData.Net other = find(list, addr, mask, null);
		if (other != null && other != n)
			throw refuse(exists);
		n.addr = addr;
		n.mask = mask;
		return n;
	}

	private static Wire.Reply addAuth(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_add_authorization p = DatagramServer.datagram_add_authorization.parseFrom(r.payload);
		priv(p.getPrivilege());
		StubData.Net n = add(s.server.data.auths, p.getAddress(), p.getMask(), GoldenError.GoE_AUTH_EXIST);
		n.priv = p.getPrivilege();
		n.desc = text(p.getDescription());
		return new Wire.Reply(SP.msgAddAuthRespFields(0));
	}

	private static Wire.Reply updateAuth(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_update_authorization p = DatagramServer.datagram_update_authorization.parseFrom(r.payload);
		StubData.Net n = update(s.server.data.auths, p.getOldAddress(), p.getOldMask(), p.getNewAddress(), p.getNewMask(),
				GoldenError.GoE_AUTH_NOT_FOUND, GoldenError.GoE_AUTH_EXIST);
		n.priv = priv(p.getPrivilege());
		n.desc = text(p.getDescription());
		return new Wire.Reply(SP.msgUpdateAuthRespFields(0));
	}

	private static Wire.Reply removeAuth(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_remove_authorization p = DatagramServer.datagram_remove_authorization.parseFrom(r.payload);
		s.server.data.auths.remove(find(s.server.data.auths, p.getAddress(), p.getMask(), GoldenError.GoE_AUTH_NOT_FOUND));
		return new Wire.Reply(SP.msgRemoveAuthRespFields(0));
	}

	private static Wire.Reply getAuths(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_get_authorization_resp.Builder b = DatagramServer.datagram_get_authorization_resp.newBuilder();
		for (StubData.Net n : s.server.data.auths) {
			if (b.getAddressesCount() >= r.cnt)
				break;
			b.addAddresses(n.addr).addMasks(n.mask).addPrivileges(n.priv).addDescriptions(ByteString.copyFrom(n.desc, GBK));
		}
		return new Wire.Reply(SP.msgGetAuthsRespFields(0, 0, null, null, null, null, null)).cnt(b.getAddressesCount()).body(b.build());
	}

	private static Wire.Reply addBlacklist(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_add_blacklist p = DatagramServer.datagram_add_blacklist.parseFrom(r.payload);
		add(s.server.data.blacklists, p.getAddress(), p.getMask(), GoldenError.GoE_BLACKLIST_EXIST).desc = text(p.getDescription());
		return new Wire.Reply(SP.msgAddBlacklistRespFields(0));
	}

	private static Wire.Reply updateBlacklist(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_update_blacklist p = DatagramServer.datagram_update_blacklist.parseFrom(r.payload);
		StubData.Net n = update(s.server.data.blacklists, p.getOldAddress(), p.getOldMask(), p.getNewAddress(), p.getNewMask(),
				GoldenError.GoE_BLACKLIST_NOT_FOUND, GoldenError.GoE_BLACKLIST_EXIST);
		n.desc = decodeName(p.getDescription()); // this request sends the description encoded
		return new Wire.Reply(SP.msgUpdateBlacklistRespFields(0));
	}

	private static Wire.Reply removeBlacklist(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_remove_blacklist p = DatagramServer.datagram_remove_blacklist.parseFrom(r.payload);
		s.server.data.blacklists.remove(find(s.server.data.blacklists, p.getAddress(), p.getMask(), GoldenError.GoE_BLACKLIST_NOT_FOUND));
		return new Wire.Reply(SP.msgRemoveBlacklistRespRields(0));
	}

	private static Wire.Reply getBlacklists(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_get_blacklist_resp.Builder b = DatagramServer.datagram_get_blacklist_resp.newBuilder();
		for (StubData.Net n : s.server.data.blacklists) {
			if (b.getAddressCount() >= r.cnt)
				break;
			b.addAddress(n.addr).addMasks(n.mask).addDescription(ByteString.copyFrom(n.desc, GBK));
		}
		return new Wire.Reply(SP.msgGetBlacklistRespFields(0, 0, null, null, null, null)).cnt(b.getAddressCount()).body(b.build());
	}

	// ------------------------------------------------------------------ connections

	private static Wire.Reply getConnections(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_get_connections_resp.Builder b = DatagramServer.datagram_get_connections_resp.newBuilder();
		for (Session c : s.server.sessions)
			if (b.getSocketsCount() < r.cnt)
				b.addSockets(c.handle);
		return new Wire.Reply(SP.msgGetConnectsRespFields(0, 0, new int[0])).cnt(b.getSocketsCount()).body(b.build());
	}

	private static Wire.Reply getConnectionInfo(Session s, Wire.Request r) throws Exception {
		Session c = s.server.session(r.rawInt());
		DatagramServer.datagram_get_connection_info_resp p = DatagramServer.datagram_get_connection_info_resp.newBuilder()
				.setIpAddress(Integer.reverseBytes(IPUtil.ipToInt(c.socket.getInetAddress().getHostAddress()))) // the first part in the lowest byte
				.setPort(c.socket.getPort()).setJob(c.job).setJobTime(seconds(c.jobTime))
				.setConnectTime(seconds(c.connectTime)).setClient(ByteString.copyFrom(c.client, GBK))
				.setProccess(ByteString.copyFrom(c.process, GBK))
				.setUser(ByteString.copyFrom(CodeUtils.encodeString(c.user == null ? c.userName : c.user.name))).build();
		return new Wire.Reply(SP.msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, "", "", "")).body(p);
	}

	private static Wire.Reply killConnection(Session s, Wire.Request r) throws Exception {
		Session c = s.server.session(r.rawInt());
		if (c == s)
			throw refuse(GoldenError.GoE_INVALID_SOCKET_HANDLE);
		c.close();
		return new Wire.Reply(SP.msgKillConnRespFields(0));
	}

	private static Wire.Reply setTimeout(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_set_timeout p = DatagramServer.datagram_set_timeout.parseFrom(r.payload);
		Session c = s.server.session(p.getSocket());
		if (p.getTimeout() < 0)
			throw refuse(GoldenError.GoE_INVALID_PARAMETER);
		c.timeout = p.getTimeout();
		c.socket.setSoTimeout(c.timeout * 1000);
		return new Wire.Reply(SP.msgSetTimeoutRespFields(0));
	}

	private static Wire.Reply getTimeout(Session s, Wire.Request r) throws Exception {
		Session c = s.server.session(DatagramServer.datagram_get_timeout.parseFrom(r.payload).getSocket());
		List<GoldenField> fields = SP.msgGetTimeOutRespFields(0, 0);
		fields.get(GoldenGlobalEnum.FIELD_INT1.getNum()).setIvalue(c.timeout);
		return new Wire.Reply(fields);
	}

	// ------------------------------------------------------------------ db parameters

	/** A string parameter: what was set, else the stand-in's own files where the name says a file. */
	private static String strParam(Session s, int index) {
		String v = s.server.data.strParams.get(index);
		if (v != null)
			return v;
		GoldenDbParamIndex i = GoldenDbParamIndex.parse(index);
		if (i == GoldenDbParamIndex.GOLDEN_PARAM_LOG_DIR || i == GoldenDbParamIndex.GOLDEN_PARAM_AUTO_BACKUP_PATH)
			return s.server.home.getPath();
		if (i != null && i.name().endsWith("_FILE") && s.server.data.dataFile != null)
			return s.server.data.dataFile.getAbsolutePath();
		if (i == GoldenDbParamIndex.GOLDEN_PARAM_SERVER_SENDER_IP)
			return s.socket.getLocalAddress().getHostAddress();
		return "";
	}

	private static int intParam(Session s, int index) {
		GoldenDbParamIndex i = GoldenDbParamIndex.parse(index);
		if (i == GoldenDbParamIndex.GOLDEN_PARAM_SERVER_PORT)
			return s.server.port;
		if (i == GoldenDbParamIndex.GOLDEN_PARAM_SERVER_CONNECTION_COUNT)
			return s.server.sessions.size();
		Integer v = s.server.data.intParams.get(index);
		return v == null ? 0 : v;
	}

	private static void paramIndex(int index, GoldenDbParamIndex first, GoldenDbParamIndex last) {
		if (index < first.getNum() || index >= last.getNum())
			throw refuse(GoldenError.GoE_INVALID_PARAM_INDEX);
	}

	private static Wire.Reply getDbInfoStr(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_get_db_info_str p = DatagramServer.datagram_get_db_info_str.parseFrom(r.payload);
		paramIndex(p.getIndex(), GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST, GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST);
		byte[] v = strParam(s, p.getIndex()).getBytes(StandardCharsets.UTF_8);
		if (p.getBufferSize() > 0 && v.length > p.getBufferSize())
			v = Arrays.copyOf(v, p.getBufferSize());
		return new Wire.Reply(SP.msgGetDBInfoStrRespFields(0, ""))
				.body(DatagramServer.datagram_get_db_info_str_resp.newBuilder().setStringParam(ByteString.copyFrom(v)).build());
	}

	private static Wire.Reply getDbInfoInt(Session s, Wire.Request r) throws Exception {
		int index = DatagramServer.datagram_get_db_info_int.parseFrom(r.payload).getIndex();
		paramIndex(index, GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST, GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST);
		return new Wire.Reply(SP.msgGetDBInfoIntRespFields(0, intParam(s, index)));
	}

	private static Wire.Reply setDbInfoStr(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_set_db_info_str p = DatagramServer.datagram_set_db_info_str.parseFrom(r.payload);
		paramIndex(p.getIndex(), GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST, GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST);
		s.server.data.strParams.put(p.getIndex(), p.getStringParam().toStringUtf8());
		return new Wire.Reply(SP.msgSetDBInfoStrRespFields(0));
	}

	private static Wire.Reply setDbInfoInt(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_set_db_info_int p = DatagramServer.datagram_set_db_info_int.parseFrom(r.payload);
		paramIndex(p.getIndex(), GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST, GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST);
		s.server.data.intParams.put(p.getIndex(), p.getValue());
		return new Wire.Reply(SP.msgSetDBInfoIntRespFields(0));
	}

	// ------------------------------------------------------------------ paths and files

	/** A client path inside the stand-in's folder: a drive ("E:") and leading slashes are dropped. */
	static File file(Session s, String path) throws IOException {
		String p = path.replace('\\', '/').replaceFirst("^[A-Za-z]:", "").replaceFirst("^/+", "");
		File f = new File(s.server.home, p).getCanonicalFile();
		if (!f.getPath().startsWith(s.server.home.getCanonicalPath()))
			throw refuse(GoldenError.GoE_ACCESS_IS_DENIED);
		return f;
	}

	private static Wire.Reply getLogicalDrivers(Session s, Wire.Request r) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (File root : File.listRoots())
			sb.append(sb.length() > 0 ? "," : "").append(root.getPath());
		return new Wire.Reply(SP.msgGetDriversRespFields(0, ""))
				.body(DatagramServer.datagram_get_logical_drivers_resp.newBuilder().setDriverNames(ByteString.copyFromUtf8(sb.toString())).build());
	}

	private static Wire.Reply openPath(Session s, Wire.Request r) throws Exception {
		String dir = text(DatagramServer.datagram_open_path.parseFrom(r.payload).getOpenDir());
		File[] list = file(s, dir).listFiles();
		if (list == null)
			throw refuse(GoldenError.GoE_FILE_INEXISTENCE);
		Arrays.sort(list);
		s.pathList = list;
		s.pathPos = 0;
		return new Wire.Reply(SP.msgOpenPathRespFields(0));
	}

	private static Wire.Reply readPath(Session s, Wire.Request r) throws Exception {
		if (s.pathList == null)
			throw refuse(GoldenError.GoE_INVALID_HANDLE);
		if (s.pathPos >= s.pathList.length)
			throw refuse(GoldenError.GoE_BATCH_END);
		File f = s.pathList[s.pathPos++];
		int mtime = seconds(f.lastModified());
		BasicFileAttributes a = Files.readAttributes(f.toPath(), BasicFileAttributes.class);
		DatagramServer.datagram_read_path_resp p = DatagramServer.datagram_read_path_resp.newBuilder()
				.setIsDir(f.isDirectory() ? 1 : 0).setAccessTime(seconds(a.lastAccessTime().toMillis()))
				.setCreateTime(seconds(a.creationTime().toMillis())).setMofidyTime(mtime)
				.setFileSize(f.isDirectory() ? 0 : f.length()).setReadPath(ByteString.copyFrom(f.getName(), GBK)).build();
		return new Wire.Reply(SP.msgReadPathRespFields(0, "", 0, 0, 0, 0, 0L)).body(p);
	}

	private static Wire.Reply mkDir(Session s, Wire.Request r) throws Exception {
		File f = file(s, text(DatagramServer.datagram_mkdir.parseFrom(r.payload).getDirictory()));
		if (!f.isDirectory() && !f.mkdirs())
			throw refuse(GoldenError.GoE_ACCESS_IS_DENIED);
		return new Wire.Reply(SP.msgMakeDirRespFields(0));
	}

	private static Wire.Reply getFileSize(Session s, Wire.Request r) throws Exception {
		File f = file(s, text(DatagramServer.datagram_get_file_size.parseFrom(r.payload).getFileName()));
		if (!f.isFile())
			throw refuse(GoldenError.GoE_FILE_INEXISTENCE);
		return new Wire.Reply(SP.msgGetFileSizeRespFields(0, 0L))
				.body(DatagramServer.datagram_get_file_size_resp.newBuilder().setFileSize(f.length()).build());
	}

	private static Wire.Reply readFile(Session s, Wire.Request r) throws Exception {
		DatagramServer.datagram_read_file p = DatagramServer.datagram_read_file.parseFrom(r.payload);
		File f = file(s, text(p.getFileName()));
		if (!f.isFile())
			throw refuse(GoldenError.GoE_FILE_INEXISTENCE);
		if (p.getBeginPostion() < 0 || p.getReadBytesSize() <= 0)
			throw refuse(GoldenError.GoE_INVALID_PARAMETER);
		byte[] buf;
		try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
			long pos = Math.min(p.getBeginPostion(), in.length());
			buf = new byte[(int) Math.min(p.getReadBytesSize(), in.length() - pos)];
			in.seek(pos);
			in.readFully(buf);
		}
		return new Wire.Reply(SP.msgReadFileRespFields(0, 0, null)).cnt(buf.length)
				.body(DatagramServer.datagram_read_file_resp.newBuilder().setReadContents(ByteString.copyFrom(buf)).build());
	}

	// ------------------------------------------------------------------ helpers

	static String text(ByteString b) {
		byte[] a = b.toByteArray();
		int n = a.length;
		while (n > 0 && a[n - 1] == 0)
			n--;
		return new String(a, 0, n, GBK);
	}

	/** Names and some texts travel XOR 0xAA coded and ended by a 0 byte (as CodeUtils codes them). */
	static String decodeName(ByteString b) {
		byte[] a = b.toByteArray();
		int n = 0;
		while (n < a.length && a[n] != 0)
			a[n] = (byte) (a[n++] ^ 0xAA);
		return new String(a, 0, n, GBK);
	}
}
