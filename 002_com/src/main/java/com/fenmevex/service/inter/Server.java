/*
 * Declares, without any implementation, the operations of one server session: connecting, logging
 * in and reconnecting; managing users, blacklist and authorization entries; time and message
 * formatting; database parameters; path and file reading; and timeouts. Callers pass plain values
 * or model objects from com.fenmevex.model. They get back booleans, counts, arrays, Entity
 * wrappers or model objects. Most methods also declare the broad Exception next to narrower ones
 * such as NoAuthorityException, so callers must catch or rethrow Exception whatever the narrower
 * list says. The interface holds no state and enforces no call order; both belong to
 * implementations.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.enums.PrivGroup;
import com.fenmevex.enums.RtdbDbParamIndex;
import com.fenmevex.model.AuthorizationInfo;
import com.fenmevex.model.BlackListInfo;
import com.fenmevex.model.Entity;
import com.fenmevex.model.HostConnectInfo;
import com.fenmevex.model.JobMessage;
import com.fenmevex.model.UsersInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

/**
 * Every member is an abstract method, with no constants or default methods, so each implementing
 * class has to supply all of them.
 */
public interface Server {

    /**
     * Unlike most members, close declares only InterruptedException, so an implementation must
     * handle or wrap any IOException itself.
     */
    public void close()throws InterruptedException;

    /**
     * IOException in this list is already covered by the trailing Exception as far as the compiler
     * is concerned; the narrower names only document intent to callers.
     */
    public void login() throws IOException,
            EncodePacketErrorException,
            UnexpectedMethodException,
            Exception;


    /**
     * No checked exceptions are declared, so any checked failure inside an implementation has to
     * be handled or wrapped there.
     */
    public Login getLogin() ;


    public void connect() throws UnknownHostException, IOException, Exception;

    /**
     * The interface puts no range on times, so implementations decide how zero or negative counts
     * are treated.
     */
    public void reConnection(IsReConnection isReconnect, int times) throws Exception;

    public void setReconnection(boolean autoConnection);

    /**
     * Java treats this and getPriv as separate methods because names are case-sensitive, so
     * implementations must provide both; only this one declares exceptions.
     */
    public PrivGroup GetPriv() throws NoAuthorityException, Exception;

    public int getConnectionCount() throws IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Returns a primitive int array; the signature does not say whether an empty array or null
     * stands for no result.
     */
    public int[] getConnections(int host) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;


    /**
     * Takes an int hSoc, the same parameter shape used by KillConnection and judgeConnectStatus.
     */
    public HostConnectInfo getConnectionInfo(int hSoc)
            throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Takes no argument, unlike getConnections, and returns a List of the same HostConnectInfo
     * type that getConnectionInfo returns for a single hSoc.
     */
    public List<HostConnectInfo> getConnectInfos()
            throws IOException,
            EncodePacketErrorException,
            Exception;

    public void disconnect() throws NoAuthorityException, IOException, Exception;

    /**
     * The only method here that declares UnsupportedEncodingException, which java.io raises for an
     * unknown charset name; a catch of Exception covers it as well.
     */
    public boolean changePassword(String userName, String password) throws InvalidParameterException,
            UnsupportedEncodingException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Takes no user name, unlike changePassword, so which account it acts on is left to the
     * implementation's session state.
     */
    public boolean changeMyPassword(String oldPassword, String newPassword)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean changePriv(String userName, PrivGroup priv) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean addUser(String user, String password, PrivGroup priv) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean removeUser(String user) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Follows the same shape as getBlacklists and getAuthorizations: an int maxCount goes in and
     * an Entity wrapper comes out; no bound on maxCount is set here.
     */
    public Entity<UsersInfo> getUsers(int maxCount) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Takes a whole BlackListInfo object, whereas the update and remove methods below pick an
     * entry by an ip and netmask string pair.
     */
    public boolean addBlacklist(BlackListInfo blackList) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Combines the ip and netmask pair used by removeBlacklist with a full BlackListInfo like the
     * one addBlacklist takes.
     */
    public boolean updateBlacklist(String ip, String netmask, BlackListInfo blackList) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean removeBlacklist(String ip, String netmask) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Of the three maxCount listing methods, only this one also declares
     * UnexpectedMethodException.
     */
    public Entity<BlackListInfo> getBlacklists(int maxCount) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            UnexpectedMethodException,
            Exception;

    /**
     * Takes its fields as separate arguments, unlike addBlacklist and updateAuthorization, which
     * receive model objects.
     */
    public boolean addAuthorization(String ip, String netmask, PrivGroup priv, String description) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean updateAuthorization(String ip, String netmask, AuthorizationInfo authorization) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean removeAuthorization(String ip, String netmask) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public Entity<AuthorizationInfo> getAuthorizations(int maxCount) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public Date getHostTime()throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Converts an int to a String; parseTimespan has the opposite signature, String to int.
     */
    public String formatTimespan(int timespan) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public JobMessage getJobMessage(int jobID) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public int parseTimespan(String timespan) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * The only method in this interface that declares InvalidTimeFormatException.
     */
    public Date parseTime(String time) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            InvalidTimeFormatException,
            Exception;

    public String formatMessage(GoldenError error) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Uses the same int hSoc parameter as getConnectionInfo and judgeConnectStatus.
     */
    public boolean KillConnection(int hSoc)
            throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * The two getDbInfo variants differ in result type: this one returns a String and takes an
     * extra int reserved argument, while getDbInfo2 returns an int.
     */
    public String getDbInfo1(RtdbDbParamIndex index, int reserved)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public int getDbInfo2(RtdbDbParamIndex index)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Both setDbInfo variants return a long, whatever value type they take: String here and int in
     * setDbInfo2.
     */
    public long setDbInfo1(RtdbDbParamIndex index, String value)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public long setDbInfo2(RtdbDbParamIndex index, int value)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public String getLogicalDrivers()throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * openPath, readPath and closePath exchange no handle, so any link between them can only come
     * from state an implementation keeps between calls.
     */
    public boolean openPath(String path)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Takes no path argument and returns an Rtdb_Path model from the api package.
     */
    public Rtdb_Path readPath()throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean mkDir(String path) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public boolean closePath()throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public long getFileSize(String path)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * offset and length are plain ints, so a single call can address at most Integer.MAX_VALUE
     * positions; the result comes back as a String.
     */
    public String readFile(String path, int offset, int length)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    public PrivGroup getPriv();

    public int getMaxBlobLen()throws  Exception;

    public boolean isOpen() throws Exception;

    /**
     * The same int mode argument is what getTimeOut takes on its own; this interface gives no
     * meaning to its values.
     */
    public void setTimeOut(int timeOut, int mode) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;


    public int getTimeOut(int mode)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * The count is passed apart from the array, and nothing here ties iCount to pQualities.length.
     */
    public List<String> formatQuality(int iCount, int[] pQualities)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            Exception;

    /**
     * Unlike KillConnection, this method does not declare NoAuthorityException.
     */
    public boolean judgeConnectStatus(int hSoc) throws InvalidParameterException,
            IOException,
            EncodePacketErrorException,
            Exception;


    public String getApiVersion() throws Exception;

    /**
     * Declares only NoAuthorityException and Exception, a shorter list than the other
     * user-management methods.
     */
    public boolean lockUser(String userName, boolean locked) throws NoAuthorityException, Exception;

}
