/*
 * Declares the client connection to the database server and the requests sent over it. It covers
 * connecting, logging in, reconnecting and closing, and packet exchange as lists of RtdbField. It
 * registers callbacks for snapshot, tag-configuration and named-type pushes. It also covers
 * administration of users, blacklists, authorizations, time parsing, database info and remote
 * files. getMethod/setMethod, getThread/setThread and lock/unlock/getLock expose state held on the
 * connection object. Most methods declare Exception, while close, copyFields, the subscribe
 * methods, cancelSubscribe, the accessors and getApiVersion declare no checked exceptions at all.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.callbackInter.RBNamedTypeCreate;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbPrivGroup;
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
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbHostConnectInfo;
import com.fenmevex.api.model.Rtdb_Path;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public interface IServer {
	/**
	 * Declares no checked exceptions, unlike disconnect, so it can sit in a cleanup path without a
	 * try block.
	 */
	public void close();

	// 逻辑包
	public void login() 
			throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;
	/**
	 * Fields travel as an ordered List of RtdbField, and destroyOnEnd is a per-call flag chosen by
	 * the sender.
	 */
	public void sendPacket(List<RtdbField> packet,boolean destroyOnEnd) 
			throws IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * Lists each checked exception by name, including InterruptedException and CrcErrorException,
	 * and omits Exception, so callers can catch exact failures; the one-argument overload below
	 * declares Exception instead.
	 */
	public void receivePacket(List<RtdbField> packetOut,boolean hasReceiveReq) 
			throws IOException, UnexpectedMethodException, EncodePacketErrorException, InvalidMarkException, 
			InvalidHeaderException, DecodePacketErrorException, InvalidParameterException, ParseException, InterruptedException, CrcErrorException;
	public void receivePacket(List<RtdbField> packetOut) 
			throws IOException, UnexpectedMethodException, Exception;
	/**
	 * Header and body are read into separate field lists; receivePacketBody declares only specific
	 * exceptions and not Exception.
	 */
	public void receivePacketHeader(List<RtdbField> header) 
			throws UnsupportedEncodingException, IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception;
	public void receivePacketBody(List<RtdbField> packetIn) 
			throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException;
	/**
	 * The boolean appendToLast is the only way to steer how src lands in dest, and the method
	 * declares no exceptions.
	 */
	public void copyFields(List<RtdbField> dest,List<RtdbField> src,boolean appendToLast);

	// 测点快照推送
	public void subscribeSnaps(RSDataChange value);
	/**
	 * subscribeSnaps and snapsCallback take the same RSDataChange, and neither declares
	 * exceptions, so a read failure inside cannot surface here as a checked exception.
	 */
	public void snapsCallback(RSDataChange value);
	
	/**
	 * The Ex variants add an Object argument beside the callback; being typed Object, its expected
	 * contents are not fixed by the signature.
	 */
	public void subscribeSnapsEx(Object Value,RSDataChangeEx value);
	public void snapsCallbackEx(Object Value,RSDataChangeEx value);
	
	// 测点配置推送
	public void subscribeTags(RBTagsChange callback);
	/**
	 * Declares I/O, mark, decode and CRC exceptions while subscribeTags declares none, so such
	 * failures can surface only from this method.
	 */
	public void tagsCallback(RBTagsChange callback) 
			throws IOException, InvalidMarkException, 
			DecodePacketErrorException, CrcErrorException, Exception;
	
	public void subscribeTagsEx(Object value,RBTagsChangeEx callback);
	/**
	 * The tag request is passed as a plain Object named requestTagArray.
	 */
	public void tagsCallbackEx(Object requestTagArray,RBTagsChangeEx callback) 
			throws IOException, InvalidMarkException, 
			DecodePacketErrorException, CrcErrorException, Exception;
	
	/**
	 * Takes no argument, so it cannot single out one registered callback by parameter.
	 */
	public void cancelSubscribe();
	

	public RtdbMsgID getMethod();

	public void setMethod(RtdbMsgID method);

    public Thread getThread();

	public void setThread(Thread thread);

	/**
	 * getLock returns an int while lock and unlock return nothing, so the lock's state is read
	 * only through getLock.
	 */
	public int getLock();
	public void unlock();
	public void lock();
	// 快照推送线程是否在运行
	public boolean isSnapThreadRun();

	public Login getLogin();
	
	public void connect() 
			throws UnknownHostException, IOException, Exception;
	/**
	 * Takes an IsReConnection enum plus an int timeout and declares SocketException;
	 * setReconnection offers a plain boolean form with no timeout.
	 */
	public void setOption(IsReConnection enable, int timeout)
					throws SocketException, Exception;
	/**
	 * Lists InterruptedException and RtdbExecuteErrorException among its explicit types and does
	 * not declare Exception.
	 */
	public void reConnect() 
			throws InterruptedException, DecodePacketErrorException, InvalidMarkException, 
			IOException, InvalidParameterException, EncodePacketErrorException, 
			ParseException, UnexpectedMethodException, InvalidHeaderException, CrcErrorException, RtdbExecuteErrorException;

	public void setReconnection(boolean enable);

	public RtdbPrivGroup getPriv() 
			throws NoAuthorityException, Exception;
	public int getConnectionCount() 
			throws IOException, EncodePacketErrorException, Exception;
	/**
	 * Returns ids for one chunkIndex at a time, while getConnectInfos returns a whole List in one
	 * call.
	 */
	public int[] getConnections(int chunkIndex) 
			throws InvalidParameterException, NoAuthorityException, 
			IOException, EncodePacketErrorException, Exception;
	public RtdbHostConnectInfo getConnectionInfo(int connectionId) 
			throws InvalidParameterException, NoAuthorityException, 
			IOException, EncodePacketErrorException, Exception;
	public List<RtdbHostConnectInfo> getConnectInfos() 
			throws IOException, EncodePacketErrorException, Exception;
	public void disconnect() 
			throws NoAuthorityException, IOException, Exception;
	
	public void changePassword(String username, String password) 
			throws InvalidParameterException, UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void changeMyPassword(String oldPassword, String newPassword) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void changePriv(String username, RtdbPrivGroup priv) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void addUser(String username, String password, RtdbPrivGroup priv) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void removeUser(String username) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Returns void, so the page selected by pageIndex can only come back through the
	 * caller-allocated usernames and privs arrays.
	 */
	public void getUsers(int pageIndex, String[] usernames, RtdbPrivGroup[] privs)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public void addBlacklist(String host, String username, String remark) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void updateBlacklist(String oldHost, String oldUsername, String host, String username, String remark) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void removeBlacklist(String host, String username) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Fills the three caller-allocated string arrays for one batchIndex and returns an int.
	 */
	public int getBlacklists(String[] OriginHosts, String[] OriginUserNames, String[] OriginRemarks, int batchIndex) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

	public void addAuthorization(String username, String tagName, RtdbPrivGroup priv, String remark)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void updateAuthorization(String oldUsername, String oldTagName, String username, String tagName, RtdbPrivGroup priv, String remark) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void removeAuthorization(String username, String tagName) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Works like getBlacklists, with four parallel output arrays and an int result per batchIndex.
	 */
	public int getAuthorizations(String[] usernames, String[] tagnames, RtdbPrivGroup[] privs, String[] remarks, int batchIndex) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public Date getHostTime() 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * formatTimespan maps an int duration to a String, and parseTimespan below maps a String back
	 * to an int.
	 */
	public String formatTimespan(int duration) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public int parseTimespan(String durationStr) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * The only method here that declares InvalidTimeFormatException, so bad time text can be
	 * caught apart from other failures.
	 */
	public Date parseTime(String time) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception;
	public String formatMessage(RtdbError errorCode) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public String getJobMessage(int jobHandle) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public int getTimeout(int timeoutType) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void killConnection(int connectionId)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * The 1 and 2 variants differ by value type: getDbInfo1 returns a String and takes an offset,
	 * getDbInfo2 returns an int, and both setters return a long.
	 */
	public String getDbInfo1(int infoType, int offset) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public int getDbInfo2(int infoType) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public long setDbInfo1(int infoType, String value) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public long setDbInfo2(int infoType, int value) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public String getLogicalDrivers() 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void openPath(String path)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Takes no path, so what it reads must come from state set earlier, such as by openPath, with
	 * closePath ending that use.
	 */
	public Rtdb_Path readPath()
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void closePath()
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public void mkDir(String path)
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public long getFileSize(String path) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	/**
	 * offset and len are ints, so one call reads a range bounded by int, while getFileSize reports
	 * a long.
	 */
	public byte[] readFile(String path, int offset, int len) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	public int getMaxBlobLen() 
			throws NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;
	
	public boolean isOpen() throws Exception ;
	/**
	 * count is passed separately from qualities.length, so the caller keeps both in step.
	 */
	public List<String> formatQuality(int count,int[] qualities) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public boolean judgeConnectStatus(int status) 
			throws InvalidParameterException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Declares no exceptions, unlike the other getters that query the server.
	 */
	public String getApiVersion();

	
	/**
	 * Takes a boolean to lock or unlock the user and returns a boolean result.
	 */
	public boolean lockUser(String username, boolean lock)
			throws UnsupportedEncodingException, NoAuthorityException, Exception;
	
	/**
	 * Declares header, decode and CRC exceptions, while namedTypeCreateSubscribe with the same
	 * RBNamedTypeCreate declares none.
	 */
	public void namedTypeCallback(RBNamedTypeCreate callback) 
			throws IOException,CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception;	
	public void namedTypeCreateSubscribe(RBNamedTypeCreate callback);
	/**
	 * Sets a single int timeout, while getTimeout reads one by timeoutType.
	 */
	public void setTimeout(int timeout) 
			throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	public int getOWNconnect() throws Exception;
	
}
