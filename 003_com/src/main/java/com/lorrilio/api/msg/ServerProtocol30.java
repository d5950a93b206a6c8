/*
 * Turns server-protocol requests and replies into ordered lists of GoldenField entries, one
 * ServerAdapter override per message kind, which the caller then encodes and sends. Most builders
 * fill a generated protobuf message and serialize it with toByteArray. They then emit three parts
 * in a fixed order: the header list from getMsgHeader2 (or the five-argument getMsgHeader) with
 * the serialized length as its last argument, the bytes through msgAddBytes under "len" and
 * "buf_data", and the tail from getMsgTail. Simple replies delegate to the inherited
 * msgCommonFields or msgCommonRespFields. The segment builders append typed fields one at a time
 * and write named placeholders when their input is null. Apart from the static singleton, the
 * shown code keeps no state, so each call returns a new list.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.ServerAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramServer;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.util.CodeUtils;
import com.fenmevex.api.util.Crc32Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is shared through getInstance; the private constructor stops other classes from
 * creating more.
 */
public class ServerProtocol30 extends ServerAdapter {

	private ServerProtocol30() {
	}

	/**
	 * Stays null until the first getInstance call creates the instance, and is never reset
	 * afterwards.
	 */
	private static ServerProtocol30 serverProtocol = null;

	/**
	 * synchronized turns the null check and the assignment into one step, so two threads calling
	 * at the same time cannot each create an instance; later calls all return the same object.
	 */
	public synchronized static ServerProtocol30 getInstance() {
		if (serverProtocol == null) {
			serverProtocol = new ServerProtocol30();
		}
		return serverProtocol;
	}

	/**
	 * The password never enters the packet: only the int returned by Crc32Util.getCRC32 is set,
	 * while the user name goes through CodeUtils.encodeString. A null login throws
	 * NullPointerException at getUsername before anything is added to the list.
	 */
	@Override
	public List<GoldenField> msgLoginField(Login login) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();
		DatagramServer.datagram_send_login_packet.Builder builder = DatagramServer.datagram_send_login_packet.newBuilder();
		byte[] encodeString = CodeUtils.encodeString(login.getUsername());
		int crc32 = Crc32Util.getCRC32(login.getPassword());
		builder.setPassword(crc32);
		builder.setUserName(ByteString.copyFrom(encodeString));
		DatagramServer.datagram_send_login_packet _packet = builder.build();

		// The body is serialized once and its length is read from this same array, so the length
		// given to the header always matches the bytes appended after it.
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_LOGIN, 1, 0, 0, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * Only priv goes into the protobuf body; ret travels as the third argument of getMsgHeader2,
	 * where the request builders pass 0.
	 */
	@Override
	public List<GoldenField> msgLoginRespFields(int ret, int priv) {

		List<GoldenField> fields = new ArrayList<>();
		DatagramServer.datagram_send_login_packet_resp.Builder builder = DatagramServer.datagram_send_login_packet_resp.newBuilder();
		builder.setPrivilege(priv);

		DatagramServer.datagram_send_login_packet_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_LOGIN, 0, ret, 0, 1, bts.length));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * ByteString.copyFrom with a charset name encodes the directory as GBK bytes and throws
	 * UnsupportedEncodingException if the runtime lacks that charset.
	 */
	@Override
	public List<GoldenField> msgMakeDirFields(String dir) throws UnsupportedEncodingException {
		DatagramServer.datagram_mkdir.Builder builder = DatagramServer.datagram_mkdir.newBuilder();
		ByteString bsDir = ByteString.copyFrom(dir, "GBK");
		builder.setDirictory(bsDir);

		DatagramServer.datagram_mkdir _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_MKDIR, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	/**
	 * Like the other one-line reply builders, hands the message ID, a 0 and the result code
	 * unchanged to the shared msgCommonRespFields.
	 */
	@Override
	public List<GoldenField> msgMakeDirRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_MKDIR, 0, ret);
	}

	/**
	 * Same shape as msgMakeDirFields: the path becomes GBK bytes in the body, and the serialized
	 * length is passed to the header before the body is appended.
	 */
	@Override
	public List<GoldenField> msgOpenPathFields(String path) throws UnsupportedEncodingException {
		DatagramServer.datagram_open_path.Builder builder = DatagramServer.datagram_open_path.newBuilder();
		ByteString bsPath = ByteString.copyFrom(path, "GBK");
		builder.setOpenDir(bsPath);

		DatagramServer.datagram_open_path _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_OPEN_PATH, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	@Override
	public List<GoldenField> msgOpenPathRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_OPEN_PATH, 0, ret);
	}

	/**
	 * size is written twice, once as the read length inside the body and once as the fourth header
	 * argument, so the two must change together; pos appears only in the body. Example: file
	 * "a.txt", pos 100, size 4096 gives a body holding 100 and 4096 and a header whose fourth
	 * argument is 4096.
	 */
	@Override
	public List<GoldenField> msgReadFileFields(String file, int pos, int size) throws UnsupportedEncodingException {

		DatagramServer.datagram_read_file.Builder builder = DatagramServer.datagram_read_file.newBuilder();
		builder.setBeginPostion(pos);
		ByteString fileName = ByteString.copyFrom(file, "GBK");
		builder.setFileName(fileName);
		builder.setReadBytesSize(size);

		DatagramServer.datagram_read_file _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_READ_FILE, 1, 0, size, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	/**
	 * The list holds only the header and the tail, with ret and len passed in the header call and
	 * 0 as its final argument.
	 */
	@Override
	public List<GoldenField> msgReadFileRespFields(int ret, int len, byte[] content) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_READ_FILE, 1, ret, len, 1, 0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The request takes no arguments, so the shared msgCommonFields builds it from the message ID
	 * and 0 alone.
	 */
	@Override
	public List<GoldenField> msgReadPathFields() {
		return msgCommonFields(GoldenMsgID.MSG_READ_PATH, 0);
	}

	@Override
	public List<GoldenField> msgReadPathRespFields(int ret, String path, int isdir, int at, int ct, int mt,
			long fieldsize) throws UnsupportedEncodingException {

		DatagramServer.datagram_read_path_resp.Builder builder = DatagramServer.datagram_read_path_resp.newBuilder();

		DatagramServer.datagram_read_path_resp build = builder.build();
		byte[] bt = build.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_READ_PATH, 1, ret, 0, 1, 0));
		msgAddBytes(list, bt, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * addr and mask are copied into the body exactly as given; nothing here masks or checks them.
	 */
	@Override
	public List<GoldenField> msgRemoveAuthFields(int addr, int mask) {
		DatagramServer.datagram_remove_authorization.Builder builder = DatagramServer.datagram_remove_authorization.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		DatagramServer.datagram_remove_authorization _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgRemoveAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, 0, ret);
	}

	/**
	 * Built like msgRemoveAuthFields except that the second header argument is 0 rather than 1;
	 * that value varies between builders in this file, so copy it from the builder for the same
	 * message.
	 */
	@Override
	public List<GoldenField> msgRemoveBlacklistFields(int addr, int mask) {

		DatagramServer.datagram_remove_blacklist.Builder builder = DatagramServer.datagram_remove_blacklist.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		DatagramServer.datagram_remove_blacklist _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_BLACKLIST, 0, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgRemoveBlacklistRespRields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_BLACKLIST, 0, ret);
	}

	/**
	 * The user name goes through CodeUtils.encodeString, like the other user-management builders,
	 * rather than the direct GBK copy used for paths and descriptions.
	 */
	@Override
	public List<GoldenField> msgRemoveUserFields(String user) throws UnsupportedEncodingException {
		DatagramServer.datagram_remove_user.Builder builder = DatagramServer.datagram_remove_user.newBuilder();
		byte[] encodeString = CodeUtils.encodeString(user);
		builder.setUserName(ByteString.copyFrom(encodeString));
		DatagramServer.datagram_remove_user _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_USER, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgRemoveUserRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_USER, 0, ret);
	}

	/**
	 * type is stored in the body's index field with value beside it; both are plain ints copied as
	 * given.
	 */
	@Override
	public List<GoldenField> msgSetDBInfoIntFields(int type, int value) {

		DatagramServer.datagram_set_db_info_int.Builder builder = DatagramServer.datagram_set_db_info_int.newBuilder();
		builder.setIndex(type);
		builder.setValue(value);
		DatagramServer.datagram_set_db_info_int _packet = builder.build();

		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_DB_INFO_INT, 0, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgSetDBInfoIntRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_DB_INFO_INT, 0, ret);
	}

	/**
	 * Unlike the GBK strings elsewhere in this file, str is encoded with copyFromUtf8, which
	 * declares no checked exception. Non-ASCII text therefore becomes UTF-8 bytes here but GBK
	 * bytes in, for example, msgMakeDirFields.
	 */
	@Override
	public List<GoldenField> msgSetDBInfoStrFields(int type, String str) throws UnsupportedEncodingException {

		DatagramServer.datagram_set_db_info_str.Builder builder = DatagramServer.datagram_set_db_info_str.newBuilder();
		builder.setIndex(type);
		ByteString bsStr = ByteString.copyFromUtf8(str);
		builder.setStringParam(bsStr);
		DatagramServer.datagram_set_db_info_str _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_DB_INFO_STR, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgSetDBInfoStrRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_DB_INFO_STR, 0, ret);
	}

	/**
	 * socket and timeout are both carried only inside the body; the header gets 0 as its fourth
	 * argument.
	 */
	@Override
	public List<GoldenField> msgSetTimeoutFields(int socket, int timeout) {

		DatagramServer.datagram_set_timeout.Builder builder = DatagramServer.datagram_set_timeout.newBuilder();
		builder.setSocket(socket);
		builder.setTimeout(timeout);
		DatagramServer.datagram_set_timeout _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_TIMEOUT, 0, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgSetTimeoutRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_TIMEOUT, 0, ret);
	}

	/**
	 * Uses the five-argument getMsgHeader rather than getMsgHeader2, so the header call is given
	 * no body length even though serialized bytes follow it.
	 */
	@Override
	public List<GoldenField> msgSubscribeSnapshotsCallbackFields(int ret, int count, int[] ids, int[] datetimes,
			short[] ms, double[] values, long[] states, short[] qualities, int[] errors) {
		List<GoldenField> list = new ArrayList<>();
		DatagramSnapshots.datagram_subscribe_snapshots_callback.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_callback.newBuilder();

		DatagramSnapshots.datagram_subscribe_snapshots_callback build = builder.build();
		byte[] bts = build.toByteArray();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK, 0, 0, 0, 0));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * This message has no protobuf body. After the header come the int named "reason" and then the
	 * ids array through msgAddIntArray, in that order, with count passed twice to the header. For
	 * count 3 the list runs: header, reason, ids, tail.
	 */
	@Override
	public List<GoldenField> msgSubscribeTagsCallbackFields(int ret, int count, int[] ids, int what) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK, 1, ret, count, count));
		msgAddInt(list, what, "reason");
		msgAddIntArray(list, ids, "ids");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Sends the old and new address/mask pairs together with priv.getNum() and a GBK description;
	 * priv must be non-null because getNum is called on it.
	 */
	@Override
	public List<GoldenField> msgUpdateAuthFields(int addr, int mask, int newAddr, int newMask, GoldenPrivGroup priv,
			String desc) throws UnsupportedEncodingException {
		DatagramServer.datagram_update_authorization.Builder builder = DatagramServer.datagram_update_authorization.newBuilder();
		builder.setOldAddress(addr);
		builder.setOldMask(mask);
		builder.setNewAddress(newAddr);
		builder.setNewMask(newMask);
		builder.setPrivilege(priv.getNum());
		ByteString bsDesc = ByteString.copyFrom(desc, "GBK");
		builder.setDescription(bsDesc);

		DatagramServer.datagram_update_authorization _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	@Override
	public List<GoldenField> msgUpdateAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, 0, ret);
	}

	/**
	 * Uses the same old/new pairs as msgUpdateAuthFields, but the description goes through
	 * CodeUtils.encodeString instead of a GBK copy, and no privilege is set.
	 */
	@Override
	public List<GoldenField> msgUpdateBlacklistFields(int addr, int mask, int newAddr, int newMask, String desc)
			throws UnsupportedEncodingException {
		DatagramServer.datagram_update_blacklist.Builder builder = DatagramServer.datagram_update_blacklist.newBuilder();
		builder.setOldAddress(addr);
		builder.setOldMask(mask);
		builder.setNewAddress(newAddr);
		builder.setNewMask(newMask);
		byte[] encodeString = CodeUtils.encodeString(desc);
		ByteString bsDesc = ByteString.copyFrom(encodeString);
		builder.setDescription(bsDesc);

		DatagramServer.datagram_update_blacklist _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();

		list.addAll(getMsgHeader2(GoldenMsgID.MSG_UPDATE_BLACKLIST, 0, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	@Override
	public List<GoldenField> msgUpdateBlacklistRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_BLACKLIST, 0, ret);
	}

	/**
	 * Appends the scan-point segment field by field instead of through a protobuf body, and each
	 * string has its own length-field name (len1, len2) before its value name. The explicit
	 * (short) cast keeps only the low 16 bits, so a scan value of 70000 would be sent as 4464.
	 */
	@Override
	public List<GoldenField> scanSegmentFields(RtdbScanPoint scan) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<>();

		if (scan != null) {
			msgAddString(list, scan.getSource(), "len1", "source");
			msgAddShort(list, (short) scan.getScan(), "scan");
			msgAddString(list, scan.getInstrument(), "len2", "instrument");
			// The first and fifth constructor arguments of these three entries reappear as the two
			// numbers of the matching msgAddEmptyPointer calls in the null branch (3/5, 3/2, 5/2).
			list.add(new GoldenField(3, 0L, 0.0, scan.getLocation(), 5, "locations"));
			list.add(new GoldenField(3, 0L, 0.0, scan.getUserints(), 2, "userints"));
			list.add(new GoldenField(5, 0L, 0.0, scan.getUserreals(), 2, "userreals"));
		} else {
			// A null scan still yields the same six field names in the same order as the non-null
			// branch; the single-number placeholder 2 stands where msgAddShort writes above.
			msgAddEmptyString(list, "len1", "source");
			msgAddEmptyPointer(list, 2, "scan");
			msgAddEmptyString(list, "len2", "instrument");
			msgAddEmptyPointer(list, 3, 5, "locations");
			msgAddEmptyPointer(list, 3, 2, "userints");
			msgAddEmptyPointer(list, 5, 2, "userreals");
		}
		return list;
	}

	/**
	 * fieldType is the enum's ordinal, its position in the declaration, so reordering the enum's
	 * constants changes the number sent; namedDataTypeSegmentFields sends getNum() instead.
	 */
	@Override
	public List<GoldenField> namedTypeSegmentFields(NamedDataTypeField namedField)
			throws UnsupportedEncodingException {

		List<GoldenField> list = new ArrayList<>();

		if (namedField != null) {
			msgAddString(list, namedField.getFieldName(), "len1", "fieldName");
			msgAddInt(list, namedField.getType().ordinal(), "fieldType");
			msgAddInt(list, namedField.getLength(), "fieldLength");
			msgAddString(list, namedField.getDesc(), "len2", "fieldDesc");
		} else {
			// The null branch adds only the two string placeholders, with no fieldType or
			// fieldLength entries, so its list is shorter than the non-null one.
			msgAddEmptyString(list, "len1", "fieldName");
			msgAddEmptyString(list, "len2", "fieldDesc");
		}
		return list;
	}

	/**
	 * A null calc becomes one empty string and three placeholders: 2 marks the two positions
	 * written with msgAddShort above and 3 the one written with msgAddInt.
	 */
	@Override
	public List<GoldenField> calcSegmentFields(RtdbCalcPoint calc) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<>();

		if (calc != null) {
			msgAddString(list, calc.getEquation(), "len", "equation");
			// getNum() of trigger and timecopy is cast to short, keeping only its low 16 bits;
			// getTrigger() and getTimecopy() must both return non-null values.
			msgAddShort(list, (short) calc.getTrigger().getNum(), "trigger");
			msgAddShort(list, (short) calc.getTimecopy().getNum(), "timecopy");
			msgAddInt(list, calc.getPeriod(), "period");
		} else {
			msgAddEmptyString(list, "len", "equation");
			msgAddEmptyPointer(list, 2, "trigger");
			msgAddEmptyPointer(list, 2, "timecopy");
			msgAddEmptyPointer(list, 3, "period");
		}
		return list;
	}

	/**
	 * Uses the same layout as namedTypeSegmentFields, but fieldType carries getType().getNum()
	 * rather than the ordinal.
	 */
	@Override
	public List<GoldenField> namedDataTypeSegmentFields(NamedDataTypeField namedDataTypeField)
			throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<>();

		if (namedDataTypeField != null) {
			msgAddString(list, namedDataTypeField.getFieldName(), "len1", "fieldName");
			msgAddInt(list, namedDataTypeField.getType().getNum(), "fieldType");
			msgAddInt(list, namedDataTypeField.getLength(), "fieldLength");
			msgAddString(list, namedDataTypeField.getDesc(), "len2", "fieldDesc");
		} else {
			msgAddEmptyString(list, "len1", "fieldName");
			msgAddEmptyString(list, "len2", "fieldDesc");
		}
		return list;
	}

	/**
	 * pwd arrives as an int and is set unchanged, so unlike msgLoginField no Crc32Util step
	 * happens here and any conversion is the caller's job; priv must be non-null.
	 */
	@Override
	public List<GoldenField> msgAddUserFields(String user, int pwd, GoldenPrivGroup priv)
			throws UnsupportedEncodingException {

		DatagramServer.datagram_add_user.Builder builder = DatagramServer.datagram_add_user.newBuilder();
		builder.setPassword(pwd);
		builder.setPrivilege(priv.getNum());
		byte[] bytes = CodeUtils.encodeString(user);
		builder.setUserName(ByteString.copyFrom(bytes));
		DatagramServer.datagram_add_user _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ADD_USER, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * One builder covers both locking and unlocking; only the boolean passed in lock differs
	 * between the two.
	 */
	@Override
	public List<GoldenField> msgChangeUSerStata(String user, boolean lock) throws UnsupportedEncodingException {
		DatagramServer.datagram_lock_user.Builder builder = DatagramServer.datagram_lock_user.newBuilder();
		byte[] encodeString = CodeUtils.encodeString(user);
		builder.setUserName(ByteString.copyFrom(encodeString));
		builder.setBLock(lock);
		DatagramServer.datagram_lock_user lockUser = builder.build();
		byte[] bs = lockUser.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_LOCK_USER, 1, 0, 0, 1, bs.length));
		msgAddBytes(list, bs, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgAddUserRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_USER, 0, ret);
	}

	@Override
	public List<GoldenField> msgChangeUSerStataRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_LOCK_USER, 0, ret);
	}

	/**
	 * Both passwords are ints supplied by the caller and copied unchanged into the body, with no
	 * Crc32Util step as in msgLoginField.
	 */
	@Override
	public List<GoldenField> msgChangeMyPwdFields(int oldPwd, int newPwd) {
		DatagramServer.datagram_change_my_password.Builder builder = DatagramServer.datagram_change_my_password.newBuilder();
		builder.setOldPassword(oldPwd);
		builder.setNewPassword(newPwd);

		List<GoldenField> list = new ArrayList<>();

		DatagramServer.datagram_change_my_password _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CHANGE_MY_PASSWORD, 1, 0, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgChangeMyPwdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CHANGE_MY_PASSWORD, 0, ret);
	}

	/**
	 * priv.getNum() becomes the body's privilege value, so priv must be non-null; the user name
	 * uses CodeUtils.encodeString like the other user builders.
	 */
	@Override
	public List<GoldenField> msgChangePrivFields(String user, GoldenPrivGroup priv) throws UnsupportedEncodingException {
		DatagramServer.datagram_change_priv.Builder builder = DatagramServer.datagram_change_priv.newBuilder();
		builder.setPrivilege(priv.getNum());
		byte[] encodeString = CodeUtils.encodeString(user);
		ByteString bsUser = ByteString.copyFrom(encodeString);
		builder.setUserName(bsUser);

		List<GoldenField> list = new ArrayList<>();

		DatagramServer.datagram_change_priv _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CHANGE_PRIV, 1, 0, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgChangePrivRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CHANGE_PRIV, 0, ret);
	}

	/**
	 * The second header argument here is 0, while msgChangeMyPwdFields and msgChangePrivFields
	 * pass 1.
	 */
	@Override
	public List<GoldenField> msgChangePwdFields(String user, int password) throws UnsupportedEncodingException {

		DatagramServer.datagram_change_password.Builder builder = DatagramServer.datagram_change_password.newBuilder();
		byte[] encodeString = CodeUtils.encodeString(user);
		ByteString bsUser = ByteString.copyFrom(encodeString);
		builder.setPassword(password);
		builder.setUserName(bsUser);

		DatagramServer.datagram_change_password _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CHANGE_PASSWORD, 0, 0, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgChangePwdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CHANGE_PASSWORD, 0, ret);
	}

	@Override
	public List<GoldenField> msgClosePathFields() {
		return msgCommonFields(GoldenMsgID.MSG_CLOSE_PATH, 0);
	}

	@Override
	public List<GoldenField> msgClosePathRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CLOSE_PATH, 0, ret);
	}

	@Override
	public List<GoldenField> msgConnectCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_CONNECT_COUNT, 0);
	}

	/**
	 * count goes into the header call; no bytes field follows, so the list is just header and
	 * tail.
	 */
	@Override
	public List<GoldenField> msgConnectCountRespFields(int ret, int count) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_CONNECT_COUNT, 0, ret, count, 1));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * All three strings are GBK-encoded, so a charset failure throws UnsupportedEncodingException
	 * before anything is added to fields.
	 */
	@Override
	public List<GoldenField> msgConnectFields(String client, String process, String user)
			throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<>();
		DatagramServer.datagram_send_connect_packet.Builder builder = DatagramServer.datagram_send_connect_packet.newBuilder();
		builder.setClient(ByteString.copyFrom(client, "GBK"));
		builder.setProccess(ByteString.copyFrom(process, "GBK"));
		builder.setUserName(ByteString.copyFrom(user, "GBK"));
		DatagramServer.datagram_send_connect_packet _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CONNECT, 0, 0, 0, 1, bts.length);
		fields.addAll(headerFields);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * msgAddBytes receives null as the body and the header's final argument is 0; ret sits in the
	 * header's third argument.
	 */
	@Override
	public List<GoldenField> msgConnectRespFields(int ret, int authorized, int priv) {

		List<GoldenField> fields = new ArrayList<>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CONNECT, 0, ret, 0, 1, 0);
		fields.addAll(headerFields);
		msgAddBytes(fields, null, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The own-connection request and its reply below are built the same way: no arguments, header
	 * length 0 and a null body.
	 */
	@Override
	public List<GoldenField> msgGetOWNConnectFields() throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_OWN_CONNECTION, 0, 0, 0, 1, 0);
		fields.addAll(headerFields);
		msgAddBytes(fields, null, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetOWNConnectRespFields() {
		List<GoldenField> fields = new ArrayList<>();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_OWN_CONNECTION, 0, 0, 0, 1, 0);
		fields.addAll(headerFields);
		msgAddBytes(fields, null, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * count travels only as the header's fourth argument; the message has no body.
	 */
	@Override
	public List<GoldenField> msgGetAuthsFields(int count) {

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_AUTHORIZATIONS, 0, 0, count, 1, 0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The header receives 3 as its second argument and count in both the fourth and fifth
	 * positions; the list holds only header and tail.
	 */
	@Override
	public List<GoldenField> msgGetAuthsRespFields(int ret, int count, int[] addrs, int[] masks, int[] privs,
			short[] lens, String[] descs) throws UnsupportedEncodingException {

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_AUTHORIZATIONS, 3, ret, count, count, 0));
		list.add(getMsgTail());

		return list;
	}

	/**
	 * Uses the five-argument getMsgHeader with count in fourth position and no body.
	 */
	@Override
	public List<GoldenField> msgGetBlacklistFields(int count) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLACKLIST, 0, 0, count, 1));
		list.add(getMsgTail());

		return list;
	}

	@Override
	public List<GoldenField> msgGetBlacklistRespFields(int ret, int count, int[] addrs, int[] masks, short[] lens,
			String[] descs) throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<>();

		// new byte[count] is zero-filled and throws NegativeArraySizeException when count is
		// negative.
		byte[] bts = new byte[count];

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BLACKLIST, 0, ret, count, count, 0));
		msgAddBytes(fields, bts, "len", "buf_data");

		list.add(getMsgTail());

		return list;
	}

	/**
	 * socket appears twice: as the header's fourth argument and as an explicit int field named
	 * "socket" after the header.
	 */
	@Override
	public List<GoldenField> msgGetConnectInfoFields(int socket) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CONNECTION_INFO, 0, 0, socket, 1, 0));
		msgAddInt(list, socket, "socket");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Numeric connection details are set directly and the three strings are GBK-encoded; the
	 * header gets 2 as its second argument and the serialized length last.
	 */
	@Override
	public List<GoldenField> msgGetConnectInfoRespFields(int ret, int ip, short port, int job, int job_time,
			int conn_time, String client, String process, String user) throws UnsupportedEncodingException {
		DatagramServer.datagram_get_connection_info_resp.Builder builder = DatagramServer.datagram_get_connection_info_resp.newBuilder();
		builder.setIpAddress(ip);
		builder.setPort(port);
		builder.setJob(job);
		builder.setJobTime(job_time);
		builder.setConnectTime(conn_time);

		ByteString bsClient = ByteString.copyFrom(client, "GBK");
		builder.setClient(bsClient);
		ByteString bsProcess = ByteString.copyFrom(process, "GBK");
		builder.setProccess(bsProcess);
		ByteString bsUser = ByteString.copyFrom(user, "GBK");
		builder.setUser(bsUser);

		List<GoldenField> list = new ArrayList<>();
		DatagramServer.datagram_get_connection_info_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CONNECTION_INFO, 2, 0, 0, 1, bts.length);
		list.addAll(headerFields);
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;

	}

	@Override
	public List<GoldenField> msgGetConnectsFields(int count) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CONNECTIONS, 0, 0, count, 1));
		list.add(getMsgTail());

		return list;
	}

	/**
	 * sockets is copied element by element into a boxed List<Integer> for the generated
	 * addAllSockets. For {5, 7} the body lists 5 then 7; a null array throws NullPointerException
	 * at sockets.length.
	 */
	@Override
	public List<GoldenField> msgGetConnectsRespFields(int count, int ids, int[] sockets) {

		DatagramServer.datagram_get_connections_resp.Builder builder = DatagramServer.datagram_get_connections_resp.newBuilder();

		List<Integer> listSockets = new ArrayList<>();
		for (int i = 0; i < sockets.length; i++) {
			listSockets.add(sockets[i]);
		}
		builder.addAllSockets(listSockets);

		DatagramServer.datagram_get_connections_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CONNECTIONS, 0, 0, 0, 0, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * type becomes the body's index; the matching reply, msgGetDBInfoIntRespFields, carries the
	 * value in its own body.
	 */
	@Override
	public List<GoldenField> msgGetDBInfoIntFields(int type) {
		DatagramServer.datagram_get_db_info_int.Builder builder = DatagramServer.datagram_get_db_info_int.newBuilder();
		builder.setIndex(type);

		DatagramServer.datagram_get_db_info_int _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DB_INFO_INT, 0, 0, 0, 1, bts.length));

		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * value goes in the body while ret goes in the header's third argument, the same split as in
	 * msgLoginRespFields.
	 */
	@Override
	public List<GoldenField> msgGetDBInfoIntRespFields(int ret, int value) {

		DatagramServer.datagram_get_db_info_int_resp.Builder builder = DatagramServer.datagram_get_db_info_int_resp.newBuilder();
		builder.setValue(value);

		DatagramServer.datagram_get_db_info_int_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DB_INFO_INT, 0, ret, 0, 1, bts.length));

		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * size is set in the body as the buffer size and repeated as the header's fourth argument, as
	 * msgReadFileFields does with its read size.
	 */
	@Override
	public List<GoldenField> msgGetDBInfoStrFields(int size, int type) {

		DatagramServer.datagram_get_db_info_str.Builder builder = DatagramServer.datagram_get_db_info_str.newBuilder();
		builder.setIndex(type);
		builder.setBufferSize(size);
		DatagramServer.datagram_get_db_info_str _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DB_INFO_STR, 1, 0, size, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgGetDBInfoStrRespFields(int ret, String str) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DB_INFO_STR, 1, ret, 0, 1, 0));
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgGetDriversFields() {
		return msgCommonFields(GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, 0);
	}

	@Override
	public List<GoldenField> msgGetDriversRespFields(int ret, String drivers) throws UnsupportedEncodingException {

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, 1, ret, 0, 1, 0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The charset name here is lowercase "gbk"; Java charset lookup ignores case, so it behaves
	 * like "GBK" elsewhere.
	 */
	@Override
	public List<GoldenField> msgGetFileSizeFields(String file) throws UnsupportedEncodingException {
		DatagramServer.datagram_get_file_size.Builder builder = DatagramServer.datagram_get_file_size.newBuilder();
		ByteString bsFIleName = ByteString.copyFrom(file, "gbk");
		builder.setFileName(bsFIleName);

		DatagramServer.datagram_get_file_size _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_FILE_SIZE, 1, 0, 0, 1, bts.length));

		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgGetFileSizeRespFields(int ret, long filesize) {
		DatagramServer.datagram_get_file_size_resp.Builder builder = DatagramServer.datagram_get_file_size_resp.newBuilder();
		DatagramServer.datagram_get_file_size_resp build = builder.build();
		byte[] bts = build.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_FILE_SIZE, 1, ret, 0, 1, 0));

		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The request and reply for this ID are built identically: a header with 0 everywhere except
	 * the message ID and the fifth argument 1, then the tail.
	 */
	@Override
	public List<GoldenField> msgGetMaxBlobLenFields() {
		List<GoldenField> fields = new ArrayList<>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, 0, 0, 0, 1, 0));
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetMaxBlobLenRespFields() {
		List<GoldenField> fields = new ArrayList<>();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, 0, 0, 0, 1, 0));
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The header's fourth argument is fixed at 1 here rather than 0, while the socket itself goes
	 * only into the body.
	 */
	@Override
	public List<GoldenField> msgGetTimeoutFields(int socket) {
		DatagramServer.datagram_get_timeout.Builder builder = DatagramServer.datagram_get_timeout.newBuilder();
		builder.setSocket(socket);

		DatagramServer.datagram_get_timeout _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMEOUT, 0, 0, 1, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

	@Override
	public List<GoldenField> msgGetTimeOutRespFields(int ret, int count) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TIMEOUT, 0, ret, count, 1, 0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The five-argument header carries count and then 0 as its last two values; no body follows.
	 */
	@Override
	public List<GoldenField> msgGetUsersFields(int count) {

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_USERS, 0, 0, count, 0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The body is count zero bytes. For count 3 the header gets 3, 3 and length 3, and msgAddBytes
	 * receives {0, 0, 0}; a negative count throws NegativeArraySizeException.
	 */
	@Override
	public List<GoldenField> msgGetUsersRespFields(int ret, int count, String[] users, int[] privs)
			throws UnsupportedEncodingException {
		byte[] bts = new byte[count];

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERS, 1, ret, count, count, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgHostTimeFields() {
		return msgCommonFields(GoldenMsgID.MSG_HOST_TIME, 0);
	}

	@Override
	public List<GoldenField> msgHostTimeRespFields(int ret, int datatime, int ms) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_HOST_TIME, 0, ret, 0, 1, 0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The header's last argument is the literal 1, and the socket follows as a separate int field
	 * rather than a protobuf body.
	 */
	@Override
	public List<GoldenField> msgKillConnFields(int socket) {
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_KILL_CONNECTION, 0, 0, 0, 1, 1));
		msgAddInt(list, socket, "socket");
		list.add(getMsgTail());

		return list;
	}

	@Override
	public List<GoldenField> msgKillConnRespFields(int ret) {

		return msgCommonRespFields(GoldenMsgID.MSG_KILL_CONNECTION, 0, ret);
	}

	/**
	 * The second header argument is 3 here, whereas msgAddBlacklistFields passes 0; priv must be
	 * non-null for getNum.
	 */
	@Override
	public List<GoldenField> msgAddAuthFields(int addr, int mask, GoldenPrivGroup priv, String desc)
			throws UnsupportedEncodingException {

		DatagramServer.datagram_add_authorization.Builder builder = DatagramServer.datagram_add_authorization.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		builder.setPrivilege(priv.getNum());
		ByteString bsDesc = ByteString.copyFrom(desc, "GBK");
		builder.setDescription(bsDesc);

		DatagramServer.datagram_add_authorization _packet = builder.build();

		byte[] bts = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ADD_AUTHORIZATION, 3, 0, 0, 1, bts.length));

		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());

		return list;

	}

	@Override
	public List<GoldenField> msgAddAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_AUTHORIZATION, 0, ret);
	}

	/**
	 * Uses the same address, mask and GBK description as msgAddAuthFields, but without a
	 * privilege.
	 */
	@Override
	public List<GoldenField> msgAddBlacklistFields(int addr, int mask, String desc)
			throws UnsupportedEncodingException {
		DatagramServer.datagram_add_blacklist.Builder builder = DatagramServer.datagram_add_blacklist.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		ByteString bsDesc = ByteString.copyFrom(desc, "GBK");
		builder.setDescription(bsDesc);

		DatagramServer.datagram_add_blacklist _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> list = new ArrayList<>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ADD_BLACKLIST, 0, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	@Override
	public List<GoldenField> msgAddBlacklistRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_BLACKLIST, 0, ret);
	}

	/**
	 * The body comes from the DatagramBase callback message rather than a DatagramServer one; ret
	 * and count go into the header call with 4 as its second argument.
	 */
	@Override
	public List<GoldenField> msgSubscribeNamedTypeCreateCallBackFields(int ret, String name, int count,
			NamedDataTypeField[] fds) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<>();

		DatagramBase.datagram_subscribe_named_type_create_callback.Builder builder = DatagramBase.datagram_subscribe_named_type_create_callback
				.newBuilder();

		DatagramBase.datagram_subscribe_named_type_create_callback _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK, 4, ret,
				count, 1, bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());

		return wFields;

	}

}
