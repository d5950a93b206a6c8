/*
 * Declares the contract for a client-side server session: connecting and logging in, sending and
 * receiving packets described as lists of GoldenField, subscribing to snapshot, tag and named-type
 * change callbacks, and issuing security, miscellaneous and file-system requests. Beside the
 * requests sit accessors for a current GoldenMsgID, a Thread and an int-valued lock, which the
 * packet and callback methods of an implementation can share. Most requests declare broad checked
 * exceptions, ending in Exception itself, so callers must catch or rethrow Exception.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.callbackInter.RBNamedTypeCreate;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.CrcErrorException;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidHeaderException;
import com.fenmevex.api.exception.InvalidMarkException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenHostConnectInfo;
import com.fenmevex.api.model.Login;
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
	 * Declares InterruptedException, so any caller closing the session has to handle interruption.
	 */
	void close() throws InterruptedException;

	// *************************************************Base Operate**********************************************
	void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

	/**
	 * The header fields go out as a list; the release flag is an extra boolean whose effect the
	 * signature leaves to the implementation.
	 */
	void sendPacket(List<GoldenField> pHdrFields, boolean release) throws IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * The checkMethod flag is the only difference from the one-argument overload below.
	 */
	void receivePacket(List<GoldenField> pHdrFields, boolean checkMethod) throws IOException, UnexpectedMethodException, Exception;

	void receivePacket(List<GoldenField> pHdrFields) throws IOException, UnexpectedMethodException, Exception;

	/**
	 * Receiving is also exposed in two stages; the header stage alone declares
	 * InvalidHeaderException and UnsupportedEncodingException.
	 */
	void receivePacketHeader(List<GoldenField> pHdrFields) throws UnsupportedEncodingException, IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception ;

	/**
	 * The body stage is the one that declares InvalidMarkException and ParseException, and it does
	 * not declare plain Exception.
	 */
	void receivePacketBody(List<GoldenField> pHdrFields) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException;

	/**
	 * Moves or merges fields between two lists, with isClear as a flag that the signature leaves
	 * unexplained.
	 */
	void copyFields(List<GoldenField> head, List<GoldenField> body, boolean isClear) ;

	/**
	 * The subscribe methods declare no checked exceptions, so I/O and decoding failures can
	 * surface only from the matching callback methods.
	 */
	void subscribeSnaps(RSDataChange callBack);

	void snapsCallback(RSDataChange callBack) throws IOException, UnexpectedMethodException, Exception;

	/**
	 * The Ex variants carry an extra Object tag next to the callback, typed loosely so any caller
	 * value fits.
	 */
	void subscribeSnapsEx(Object tag, RSDataChangeEx callBackEx);

	void snapsCallbackEx(Object tag, RSDataChangeEx callBackEx) throws IOException, UnexpectedMethodException, Exception;

	void subscribeTags(RBTagsChange callBack);

	/**
	 * The tag callback declares the body-decoding exceptions, unlike the snapshot callback, which
	 * declares UnexpectedMethodException.
	 */
	void tagsCallback(RBTagsChange callBack) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception;

	void subscribeTagsEx(Object tag, RBTagsChangeEx callBackEx);

	void tagsCallbackEx(Object tag, RBTagsChangeEx callBackEx) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception;

	/**
	 * Declares both InterruptedException and SocketException, so cancelling a subscription can
	 * fail on either.
	 */
	void cancelSubscribe() throws InterruptedException, SocketException ;

	// *****************************************Base Operate For GoldenConnection method********************************
	GoldenMsgID getMethod();

	/**
	 * Together with getMethod, this forms the current GoldenMsgID slot that implementations can
	 * read back.
	 */
	void setMethod(GoldenMsgID method);

	Thread getThread();

	/**
	 * Paired with getThread, this holds the Thread object a caller assigns.
	 */
	void setThread(Thread thread) ;

	/**
	 * The lock is exposed as an int rather than a Java lock object, and lock and unlock take no
	 * arguments and declare no exceptions.
	 */
	public int getLock();

	void unlock();

	void lock();

	/**
	 * Reports a running state as a boolean without throwing.
	 */
	public boolean isSnapThreadRun();

	/**
	 * For internal use only
	 */
	Login getLogin();

	/**
	 * Declares UnknownHostException, so a name that cannot be resolved shows up as that exception.
	 */
	void connect() throws UnknownHostException, IOException, Exception;

	/**
	 * One method serves both locking and unlocking a user through the boolean argument and returns
	 * a boolean result.
	 */
	boolean lockUser(String userName, boolean lock) throws UnsupportedEncodingException, NoAuthorityException, Exception;

	/**
	 * The option is chosen from the IsReConnection enum and given an int value.
	 */
	void setOption(IsReConnection option, int value) throws SocketException, Exception;

	void reConnect();

	/**
	 * Sets a boolean flag and declares no exceptions, unlike reConnect and setOption.
	 */
	void setReconnection(boolean isReconnection);

	// **********************************************Security************************************************
	GoldenPrivGroup getPriv() throws NoAuthorityException, Exception;

	int getConnectionCount() throws IOException, EncodePacketErrorException, Exception;

	/**
	 * Takes a host id and returns an int array.
	 */
	int[] getConnections(int hostId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Takes one connection id, and an invalid one is declared to raise InvalidParameterException.
	 */
	GoldenHostConnectInfo getConnectionInfo(int connId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	List<GoldenHostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception;

	void disconnect() throws NoAuthorityException, IOException, Exception;

	void changePassword(String name, String newpassword) throws InvalidParameterException, UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	void changeMyPassword(String oldpassword, String newpassword) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	void changePriv(String name, GoldenPrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	void addUser(String userName, String password, GoldenPrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	void removeUser(String name) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception ;

	/**
	 * Being void, this call can hand results back only through the names and privs arrays passed
	 * in, so callers pass arrays of a suitable length together with count.
	 */
	void getUsers(int count, String[] names, GoldenPrivGroup[] privs) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	void addBlacklist(String ipAddress, String mask,String reason) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	void updateBlacklist(String ipAddress, String mask, String ipAddressNew, String maskNew,String reason) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	void removeBlacklist(String ipAddress, String mask) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Here the caller passes three parallel output arrays with a total and receives an int back.
	 */
	int getBlacklists(String[] ipAddress, String[] mask, String[] reason, int total) throws InvalidParameterException,  NoAuthorityException, IOException, EncodePacketErrorException,  UnexpectedMethodException, Exception;
	
	void addAuthorization(String name, String ipwildcard, GoldenPrivGroup priv,String reason)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	void updateAuthorization(String name, String ipwildcard, String nameNew, String ipwildcardNew,GoldenPrivGroup priv,String reason)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	void removeAuthorization(String name, String ipwildcard) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Follows the same pattern as getBlacklists, with four parallel arrays, one of them typed
	 * GoldenPrivGroup.
	 */
	int getAuthorizations(String[] name, String[] ipwildcard,GoldenPrivGroup[] priv, String[] reason, int total) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	// ***************************************************MISC***********************************************
	Date getHostTime() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * formatTimespan and parseTimespan are mirror signatures, one taking an int and returning a
	 * String, the other the reverse.
	 */
	String formatTimespan(int timespan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	int parseTimespan(String timespan) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * This is the only time call that declares InvalidTimeFormatException.
	 */
	Date parseTime(String time) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException,Exception;

	String formatMessage(GoldenError result) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	String getJobMessage(int jobID) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Deprecated two-argument form taking a direction and a number of seconds; the single-argument
	 * setTimeout below is not deprecated.
	 */
	@Deprecated
	void setTimeout(int direction, int seconds) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * Reads a timeout back per direction as an int.
	 */
	int getTimeout(int direction) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	void killConnection(int connectionID) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	// *****************************************FileSystem****************************************************
	String getDbInfo1(int queryType, int queryParam) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	int getDbInfo2(int value) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * The setters return long while the matching getters return String or int.
	 */
	long setDbInfo1(int queryType, String queryInfo) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	long setDbInfo2(int arg1, int arg2) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * Declared as a separate open, read and close trio, with readPath returning one Rtdb_Path per
	 * call.
	 */
	void openPath(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	void closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception ;

	void mkDir(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	long getFileSize(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * Reads size bytes of the file at path starting from index and returns them as a byte array.
	 */
	byte[] readFile(String path, int index, int size) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * Unlike most requests, this one declares ParseException and no InvalidParameterException, as
	 * it takes no arguments.
	 */
	int getMaxBlobLen() throws NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;
	
	boolean isOpen() throws Exception;
	
	/**
	 * Takes a flags int plus an array of quality codes and returns their text forms as a list of
	 * strings.
	 */
	List<String> formatQuality(int flags, int[] qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean judgeConnectStatus(int id) throws InvalidParameterException, IOException, EncodePacketErrorException, Exception;
	
    /**
     * Declares no exceptions, so it can be called without a try block.
     */
    String getApiVersion();
    
	/**
	 * The single-argument, non-deprecated form of setTimeout.
	 */
	void setTimeout(int timeout)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;
	
	// ***************************************************NamedType***********************************************
    void namedTypeCallback(RBNamedTypeCreate callBack) throws IOException,CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException, Exception;
    
    /**
     * Registers the named-type creation callback and declares no exceptions, while
     * namedTypeCallback above declares the header and decoding failures.
     */
    void namedTypeCreateSubscribe(RBNamedTypeCreate callBack);

}
