/*
 * Builds ordered lists of GoldenField values for request and reply messages, keyed by GoldenMsgID.
 * Most message methods start a fresh list with the fields from the inherited getMsgHeader, append
 * body fields through inherited msgAdd helpers in a fixed order, and end with getMsgTail. The
 * simplest ones hand the whole job to msgCommonFields, msgCommonRespFields or
 * msgCommonRespFields1. The three segment methods at the end build fragments with no header or
 * tail, and write placeholder fields when their input is null. One shared instance sits in a
 * static field and is handed out by getInstance; the class declares no other fields, so each call
 * returns a new list of its own.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.ServerAdapter;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.util.Crc32Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The header and tail getters, the msgAdd helpers and the msgCommon builders called here are
 * inherited from ServerAdapter; the methods in this class only choose the message ID, the header
 * arguments and the order of the body fields.
 */
public class ServerProtocol21 extends ServerAdapter {

	/**
	 * Holds the instance that getInstance returns; it stays null until the first call.
	 */
	private static ServerProtocol21 serverProtocol;
	
	/**
	 * Private, so the only instance the shown code creates is the one made in getInstance.
	 */
	private ServerProtocol21() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one builder.
	 */
	public static final ServerProtocol21 getInstance() {
		if( serverProtocol == null) {
			serverProtocol = new ServerProtocol21();
		}
		return serverProtocol;
	}

	/**
	 * Writes the address, the mask and the privilege group's numeric code as ints, then the
	 * description as a string labelled len and desc. The privilege goes in as priv.getNum(), so a
	 * null priv throws NullPointerException and no list is returned.
	 */
	public List<GoldenField> msgAddAuthFields(int addr, int mask,
			GoldenPrivGroup priv, String desc) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		// The header arguments are passed as literals and are not derived from the body; the
		// blacklist add, for example, passes 0 where this passes 3.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_ADD_AUTHORIZATION, 3, 0, 0, 1));
		msgAddInt(list, addr, "address");
		msgAddInt(list, mask, "mask");
		msgAddInt(list, priv.getNum(), "priv");
		msgAddString(list, desc, "len", "desc");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * Uses msgCommonRespFields1 rather than msgCommonRespFields; the set-int-info reply is the
	 * only other method here that does.
	 */
	public List<GoldenField> msgAddAuthRespFields(int ret) {
		return msgCommonRespFields1(GoldenMsgID.MSG_ADD_AUTHORIZATION, 0, ret);
	}

	/**
	 * Same body layout as the authorization add, minus the privilege, and with the address
	 * labelled addr instead of address.
	 */
	public List<GoldenField> msgAddBlacklistFields(int addr, int mask,
			String desc) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_ADD_BLACKLIST, 0, 0, 0, 1));
		msgAddInt(list, addr, "addr");
		msgAddInt(list, mask, "mask");
		msgAddString(list, desc, "len", "desc");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgAddBlacklistRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_BLACKLIST, 0, ret);
	}

	/**
	 * The password arrives already as an int and is written unchanged; nothing here hashes text,
	 * unlike msgLoginField. The int fields come before the user name string, so the body order
	 * differs from the parameter order.
	 */
	public List<GoldenField> msgAddUserFields(String user, int pwd,
			GoldenPrivGroup priv) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_ADD_USER, 1, 0, 0, 1));
		msgAddInt(list, pwd, "password");
		msgAddInt(list, priv.getNum(), "priv");
		msgAddString(list, user, "len", "user");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgAddUserRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_USER, 0, ret);
	}

	/**
	 * Writes both passwords as ints, old first and then new. No user name is sent, so the body is
	 * fixed-size.
	 */
	public List<GoldenField> msgChangeMyPwdFields(int oldPwd, int newPwd) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_CHANGE_MY_PASSWORD, 1, 0, 0, 1));
		msgAddInt(list, oldPwd, "old password");
		msgAddInt(list, newPwd, "new password");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgChangeMyPwdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CHANGE_MY_PASSWORD, 0, ret);
	}

	
	/**
	 * The privilege code precedes the user name. A null priv throws NullPointerException at
	 * getNum().
	 */
	public List<GoldenField> msgChangePrivFields(String user,
			GoldenPrivGroup priv) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_CHANGE_PRIV, 1, 0, 0, 1));
		msgAddInt(list, priv.getNum(), "priv");
		msgAddString(list, user, "len", "user");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgChangePrivRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CHANGE_PRIV, 0, ret);
	}

	/**
	 * The password int comes before the user name string, which is the reverse of the parameter
	 * order.
	 */
	public List<GoldenField> msgChangePwdFields(String user, int password) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_CHANGE_PASSWORD, 2, 0, 0, 1));
		msgAddInt(list, password, "password");
		msgAddString(list, user, "len", "user");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgChangePwdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CHANGE_PASSWORD, 0, ret);
	}

	/**
	 * Requests with no body delegate to msgCommonFields with the message ID and a zero argument.
	 */
	public List<GoldenField> msgClosePathFields() {
		return msgCommonFields(GoldenMsgID.MSG_CLOSE_PATH, 0);
	}

	public List<GoldenField> msgClosePathRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_CLOSE_PATH, 0, ret);
	}

	public List<GoldenField> msgConnectCountFields() {
		return msgCommonFields(GoldenMsgID.MSG_CONNECT_COUNT, 0);
	}

	/**
	 * Result and count travel only as header arguments; nothing sits between header and tail.
	 */
	public List<GoldenField> msgConnectCountRespFields(int ret, int count) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_CONNECT_COUNT, 0, ret, count, 1));
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The requested count is carried as the fourth header argument, and the body is empty.
	 */
	public List<GoldenField> msgGetAuthsFields(int count) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_AUTHORIZATIONS, 0, 0, count, 1));
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * Writes the reply as whole arrays one after another: addresses, masks, privileges, then the
	 * descriptions through msgAddStringArray under the labels lens and descs. Count goes to the
	 * header twice. Because the calls run in this order, reordering them reorders the returned
	 * list.
	 */
	public List<GoldenField> msgGetAuthsRespFields(int ret, int count,
			int[] addrs, int[] masks, int[] privs, short[] lens, String[] descs) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_AUTHORIZATIONS, 3, ret, count, count));
		msgAddIntArray(list, addrs, "addresses");
		msgAddIntArray(list, masks, "masks");
		msgAddIntArray(list, privs, "privs");
		msgAddStringArray(list, descs, "lens", "descs");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgGetBlacklistFields(int count) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLACKLIST, 0, 0, count, 1));
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * Same layout as the authorization list reply, minus the privilege array.
	 */
	public List<GoldenField> msgGetBlacklistRespFields(int ret, int count,
			int[] addrs, int[] masks, short[] lens, String[] descs) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLACKLIST, 0, ret, count, count));
		msgAddIntArray(list, addrs, "addresses");
		msgAddIntArray(list, masks, "masks");
		msgAddStringArray(list, descs, "lens", "descs");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The socket is the only body field. The timeout query and the kill request use the same
	 * one-int layout under their own IDs.
	 */
	public List<GoldenField> msgGetConnectInfoFields(int socket) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CONNECTION_INFO, 0, 0, 0, 1));
		msgAddInt(list, socket, "socket");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The port is a short. Java shorts are signed, so a port above 32767 must arrive already
	 * wrapped; for example, 50000 is held as -15536. The three strings use distinct length labels
	 * len1, len2 and len3, written in the order client, process, user.
	 */
	public List<GoldenField> msgGetConnectInfoRespFields(int ret, int ip,
			short port, int job, int job_time, int conn_time, String client,
			String process, String user) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CONNECTION_INFO, 2, ret, 0, 1));
		msgAddInt(list, ip, "ip");
		msgAddShort(list, port, "port");
		msgAddInt(list, job, "job");
		msgAddInt(list, job_time, "job_time");
		msgAddInt(list, conn_time, "connect_time");
		msgAddString(list, client, "len1", "client");
		msgAddString(list, process, "len2", "process");
		msgAddString(list, user, "len3", "user");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgGetConnectsFields(int count) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CONNECTIONS, 0, 0, count, 1));
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * Count fills both the third and fourth header arguments and ids the fifth; the body is only
	 * the socket array.
	 */
	public List<GoldenField> msgGetConnectsRespFields(int count, int ids,
			int[] sockets) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_CONNECTIONS, 0, count, count, ids));
		msgAddIntArray(list, sockets, "sockets");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The info type is the only body field; the matching reply carries the value in the same
	 * single int slot.
	 */
	public List<GoldenField> msgGetDBInfoIntFields(int type) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_DB_INFO_INT, 0, 0, 0, 1));
		msgAddInt(list, type, "type");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgGetDBInfoIntRespFields(int ret, int value) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_DB_INFO_INT, 0, ret, 0, 1));
		msgAddInt(list, value, "value");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * Size goes into the header and type into the body, so the two parameters end up in different
	 * parts of the list.
	 */
	public List<GoldenField> msgGetDBInfoStrFields(int size, int type) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_DB_INFO_STR, 1, 0, size, 1));
		msgAddInt(list, type, "type");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The string is the only body field, written with a len label ahead of it.
	 */
	public List<GoldenField> msgGetDBInfoStrRespFields(int ret, String str) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_DB_INFO_STR, 1, ret, 0, 1));
		msgAddString(list, str, "len", "str");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgGetDriversFields() {
		return msgCommonFields(GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, 0);
	}

	/**
	 * The drivers value is one string rather than an array, so the body holds a single
	 * length-labelled string.
	 */
	public List<GoldenField> msgGetDriversRespFields(int ret, String drivers) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, 1, ret, 0, 1));
		msgAddString(list, drivers, "len", "drivers");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The file name is the only body field, written as a length-labelled string.
	 */
	public List<GoldenField> msgGetFileSizeFields(String file) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_FILE_SIZE, 1, 0, 0, 1));
		msgAddString(list, file, "len", "file");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * File size is written with msgAddLong, so sizes beyond 2147483647 bytes still fit.
	 */
	public List<GoldenField> msgGetFileSizeRespFields(int ret, long filesize) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_FILE_SIZE, 0, ret, 0, 1));
		msgAddLong(list, filesize, "file size");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgGetTimeoutFields(int socket) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_TIMEOUT, 0, 0, 0, 1));
		msgAddInt(list, socket, "socket");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The timeout value is the only body field.
	 */
	public List<GoldenField> msgGetTimeOutRespFields(int ret, int timeout) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_TIMEOUT, 0, ret, 0, 1));
		msgAddInt(list, timeout, "timeout");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The body is empty; the requested count travels in the header.
	 */
	public List<GoldenField> msgGetUsersFields(int count) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_USERS, 0, 0, count, 0));
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The privilege array is written before the user names, which is the reverse of the parameter
	 * order.
	 */
	public List<GoldenField> msgGetUsersRespFields(int ret, int count,
			String[] users, int[] privs) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_USERS, 1, ret, count, count));
		msgAddIntArray(list, privs, "privs");
		msgAddStringArray(list, users, "lens", "users");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgHostTimeFields() {
		return msgCommonFields(GoldenMsgID.MSG_HOST_TIME, 0);
	}

	/**
	 * Writes datetime and then ms as two ints; the second is labelled microsec.
	 */
	public List<GoldenField> msgHostTimeRespFields(int ret, int datetime, int ms) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_HOST_TIME, 0, ret, 0, 1));
		msgAddInt(list, datetime, "datetime");
		msgAddInt(list, ms, "microsec");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgKillConnFields(int socket) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_KILL_CONNECTION, 0, 0, 0, 1));
		msgAddInt(list, socket, "socket");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgKillConnRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_KILL_CONNECTION, 0, ret);
	}

	/**
	 * Trims the password, computes its CRC32 through Crc32Util and writes that number in the
	 * password slot, so the password text itself is not in the list. The user name is trimmed as
	 * well and follows as a length-labelled string. Because of the trimming, " admin " and "admin"
	 * produce the same fields. A null password or user name makes trim() throw
	 * NullPointerException.
	 */
	public List<GoldenField> msgLoginField(Login login) throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		List<GoldenField> headerFields = getMsgHeader(GoldenMsgID.MSG_LOGIN, 1, 0, 0, 1);
		wFields.addAll(headerFields);
		
		msgAddInt(wFields,Crc32Util.getCRC32(login.getPassword().trim()), "password");

		String strUserName = login.getUsername().trim();
		msgAddString(wFields,strUserName, "len", "user");

		wFields.add(this.getMsgTail());
		return wFields;
	}

	/**
	 * The privilege int is the only body field of the login reply.
	 */
	public List<GoldenField> msgLoginRespFields(int ret, int priv) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_LOGIN, 0, ret, 0, 1));
		msgAddInt(fields, priv, "priv");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The directory path is the only body field.
	 */
	public List<GoldenField> msgMakeDirFields(String dir) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_MKDIR, 1, 0, 0, 1));
		msgAddString(list, dir, "len", "dir");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgMakeDirRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_MKDIR, 0, ret);
	}

	/**
	 * Same single-string layout as the directory request, under the open-path ID.
	 */
	public List<GoldenField> msgOpenPathFields(String path) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_OPEN_PATH, 1, 0, 0, 1));
		msgAddString(list, path, "len", "path");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgOpenPathRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_OPEN_PATH, 0, ret);
	}

	/**
	 * Position and size are ints widened to longs, so the values written are exact: a position of
	 * 1024 becomes 1024L and -1 stays -1L. Both longs come before the file name string.
	 */
	public List<GoldenField> msgReadFileFields(String file, int pos, int size) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_READ_FILE, 1, 0, 0, 1));
		msgAddLong(list, pos, "read pos");
		msgAddLong(list, size, "read size");
		msgAddString(list, file, "len", "file");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The content goes through msgAddBytesLong under the labels len and content.
	 */
	public List<GoldenField> msgReadFileRespFields(int ret, int len,
			byte[] content) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_READ_FILE, 1, ret, 0, 1));
		msgAddBytesLong(list, content, "len", "content");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgReadPathFields() {
		return msgCommonFields(GoldenMsgID.MSG_READ_PATH, 0);
	}

	/**
	 * The four ints and the long size are written first and the path string last, although path is
	 * the second parameter.
	 */
	public List<GoldenField> msgReadPathRespFields(int ret, String path,
			int isdir, int at, int ct, int mt, long fieldsize) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_READ_PATH, 1, ret, 0, 1));
		msgAddInt(list, isdir, "isdir");
		msgAddInt(list, at, "at");
		msgAddInt(list, ct, "create");
		msgAddInt(list, mt, "modify");
		msgAddLong(list, fieldsize, "file size");
		msgAddString(list, path, "len", "path");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The body is address then mask, two ints.
	 */
	public List<GoldenField> msgRemoveAuthFields(int addr, int mask) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, 1, 0, 0, 1));
		msgAddInt(list, addr, "address");
		msgAddInt(list, mask, "mask");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgRemoveAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, 0, ret);
	}

	/**
	 * Same two-int body as the authorization removal, with the address labelled addr.
	 */
	public List<GoldenField> msgRemoveBlacklistFields(int addr, int mask) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_BLACKLIST, 0, 0, 0, 1));
		msgAddInt(list, addr, "addr");
		msgAddInt(list, mask, "mask");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgRemoveBlacklistRespRields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_BLACKLIST, 0, ret);
	}

	/**
	 * The user name is the only body field.
	 */
	public List<GoldenField> msgRemoveUserFields(String user) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_REMOVE_USER, 1, 0, 0, 1));
		msgAddString(list, user, "len", "user");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgRemoveUserRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_USER, 0, ret);
	}

	/**
	 * Type is written before value, both as ints.
	 */
	public List<GoldenField> msgSetDBInfoIntFields(int type, int value) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SET_DB_INFO_INT, 0, 0, 0, 1));
		msgAddInt(list, type, "type");
		msgAddInt(list, value, "value");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgSetDBInfoIntRespFields(int ret) {
		return msgCommonRespFields1(GoldenMsgID.MSG_SET_DB_INFO_INT, 0, ret);
	}

	/**
	 * The type int comes before the string.
	 */
	public List<GoldenField> msgSetDBInfoStrFields(int type, String str) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SET_DB_INFO_STR, 1, 0, 0, 1));
		msgAddInt(list, type, "type");
		msgAddString(list, str, "len", "str");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgSetDBInfoStrRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_DB_INFO_STR, 0, ret);
	}

	/**
	 * The socket comes first and then the timeout, both as ints.
	 */
	public List<GoldenField> msgSetTimeoutFields(int socket, int timeout) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SET_TIMEOUT, 0, 0, 0, 1));
		msgAddInt(list, socket, "socket");
		msgAddInt(list, timeout, "timeout");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgSetTimeoutRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_TIMEOUT, 0, ret);
	}

	/**
	 * Writes seven whole arrays in the order ids, datetimes, ms, values, states, qualities,
	 * errors, with count passed twice to the header. Each helper is chosen by element type (int,
	 * short, double, long), so changing a parameter's array type means changing its helper call
	 * too.
	 */
	public List<GoldenField> msgSubscribeSnapshotsCallbackFields(int ret,
			int count, int[] ids, int[] datetimes, short[] ms, double[] values,
			long[] states, short[] qualities, int[] errors) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK, 1, ret, count, count));
		msgAddIntArray(list, ids, "ids");
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list, ms, "ms");
		msgAddDoubleArray(list, values, "values");
		msgAddLongArray(list, states, "states");
		msgAddShortArray(list, qualities, "qualities");
		msgAddIntArray(list, errors, "errors");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * The single reason int is written before the id array.
	 */
	public List<GoldenField> msgSubscribeTagsCallbackFields(int ret, int count,
			int[] ids, int what) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK, 1, ret, count, count));
		msgAddInt(list, what, "reason");
		msgAddIntArray(list, ids, "ids");
		list.add(this.getMsgTail());
		return list;
	}

	/**
	 * Writes the old address and mask first, then the new pair, then the privilege code and the
	 * description. The old mask is labelled mark.
	 */
	public List<GoldenField> msgUpdateAuthFields(int addr, int mask,
			int newAddr, int newMask, GoldenPrivGroup priv,
			String desc) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, 1, 0, 0, 1));
		msgAddInt(list, addr, "address");
		msgAddInt(list, mask, "mark");
		msgAddInt(list, newAddr, "address_new");
		msgAddInt(list, newMask, "mask_new");
		msgAddInt(list, priv.getNum(), "priv");
		msgAddString(list, desc, "len", "desc");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgUpdateAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, 0, ret);
	}

	/**
	 * Same layout as the authorization update without the privilege code.
	 */
	public List<GoldenField> msgUpdateBlacklistFields(int addr, int mask,
			int newAddr, int newMask, String desc) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_UPDATE_BLACKLIST, 0, 0, 0, 1));
		msgAddInt(list, addr, "addr");
		msgAddInt(list, mask, "mask");
		msgAddInt(list, newAddr, "address_new");
		msgAddInt(list, newMask, "mask_new");
		msgAddString(list, desc, "len", "desc");
		list.add(this.getMsgTail());
		return list;
	}

	public List<GoldenField> msgUpdateBlacklistRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_BLACKLIST, 0, ret);
	}
	
	/**
	 * The body is three length-labelled strings in the order client, process, user, with no
	 * fixed-size field.
	 */
	public List<GoldenField> msgConnectFields(String client,
			String process, String user) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		List<GoldenField> headerFields = getMsgHeader(GoldenMsgID.MSG_CONNECT, 0, 0, 0, 1);
		fields.addAll(headerFields);

		msgAddString(fields, client, "len1", "client");
		msgAddString(fields, process, "len2", "process");
		msgAddString(fields, user, "len3", "user");
		fields.add(this.getMsgTail());
		return fields;
	}
	
	/**
	 * The authorized flag is narrowed to a short and then priv is written as an int. Values
	 * outside -32768..32767 wrap; for example, 65537 becomes 1.
	 */
	public List<GoldenField> msgConnectRespFields(int ret, int authorized,int priv) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		List<GoldenField> headerFields = getMsgHeader(GoldenMsgID.MSG_CONNECT, 0, ret, 0, 1);
		fields.addAll(headerFields);
		msgAddShort(fields, (short)authorized, "authorized");
		msgAddInt(fields, priv, "priv");
		fields.add(this.getMsgTail());
		return fields;
	}
	

	/**
	 * Uses the same header arguments as the request, followed by a single int labelled len with
	 * the value 0.
	 */
	public List<GoldenField> msgGetMaxBlobLenRespFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		List<GoldenField> headerFields = getMsgHeader(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, 0, 0, 0, 1);
		fields.addAll(headerFields);
		msgAddInt(fields, 0, "len");
		fields.add(this.getMsgTail());
		return fields;
	}
	
	/**
	 * Header and tail only; the request has no body.
	 */
	public List<GoldenField> msgGetMaxBlobLenFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		List<GoldenField> headerFields = getMsgHeader(GoldenMsgID.MSG_GET_MAX_BLOB_LEN, 0, 0, 0, 1);
		fields.addAll(headerFields);
		fields.add(this.getMsgTail());
		return fields;
	}
	
	/**
	 * Builds a fragment with no header or tail, meant to be placed inside a larger field list.
	 * With a point it writes the equation, the trigger and timecopy codes as shorts, and the
	 * period as an int. With null it writes an empty string and three empty pointers in the same
	 * four positions, so the fragment's slot order stays the same.
	 */
	public List<GoldenField> calcSegmentFields(RtdbCalcPoint calc) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		
		if(calc!=null){
			msgAddString(list,calc.getEquation(),"len","equation");
			// getNum() is narrowed to short, so a code such as 70000 would wrap to 4464. The same
			// applies to timecopy below.
			msgAddShort(list,(short)calc.getTrigger().getNum(),"trigger");
			msgAddShort(list,(short)calc.getTimecopy().getNum(),"timecopy");
			msgAddInt(list,calc.getPeriod(),"period");
		}else{
			// Each placeholder stands in for one field of the branch above, in the same order. The
			// 2 and 3 passed here are the same values the scan segment passes for its short slot
			// and its int array slot.
			msgAddEmptyString(list,"len","equation");
			msgAddEmptyPointer(list,2,"trigger");
			msgAddEmptyPointer(list,2,"timecopy");
			msgAddEmptyPointer(list,3,"period");
		}
		
		return list;
	}

	/**
	 * With a field it writes the name, the type code and the length as ints, then the description.
	 * With null it writes only the two empty strings, so the null fragment has no type or length
	 * entries.
	 */
	public List<GoldenField> namedDataTypeSegmentFields(NamedDataTypeField namedDataTypeField)
			throws UnsupportedEncodingException {

		List<GoldenField> list = new ArrayList<GoldenField>();
		
		if(namedDataTypeField!=null) {
			msgAddString(list, namedDataTypeField.getFieldName(), "len1", "fieldName");
			msgAddInt(list,namedDataTypeField.getType().getNum(),"fieldType");
			msgAddInt(list,namedDataTypeField.getLength(),"fieldLength");
			msgAddString(list, namedDataTypeField.getDesc(), "len2", "fieldDesc");
		}else {
			msgAddEmptyString(list, "len1", "fieldName");
			msgAddEmptyString(list, "len2", "fieldDesc");
		}
		
		return list;
	}

	/**
	 * The source and instrument strings surround the scan value, which is narrowed to a short. The
	 * three arrays are added as GoldenField objects built directly with the array, a count and a
	 * label.
	 */
	public List<GoldenField> scanSegmentFields(RtdbScanPoint scan) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		
		if(scan!=null){
			msgAddString(list,scan.getSource(),"len1","source");
			msgAddShort(list,(short)scan.getScan(),"scan");
			msgAddString(list,scan.getInstrument(),"len2","instrument");
			list.add(new GoldenField(3,0L,0d,scan.getLocation(),5,"locations"));
			list.add(new GoldenField(3,0L,0d,scan.getUserints(),2,"userints"));
			list.add(new GoldenField(5,0L,0d,scan.getUserreals(),2,"userreals"));
		}else{
			msgAddEmptyString(list,"len1","source");
			msgAddEmptyPointer(list,2,"scan");
			msgAddEmptyString(list,"len2","instrument");
			// These calls pass the same first and count arguments as the constructors above (3 and
			// 5, 3 and 2, 5 and 2), so the empty slots line up with the filled ones.
			msgAddEmptyPointer(list,3,5,"locations");
			msgAddEmptyPointer(list,3,2,"userints");
			msgAddEmptyPointer(list,5,2,"userreals");
		}
		
		return list;
	}
	
}
