/*
 * Declares the client-side contract for one server connection: connecting, logging in and closing,
 * reconnection settings, user and privilege administration, address blacklists, path
 * authorizations, inspecting and killing connections, server time, job and database parameters, a
 * directory and file browsing sequence, and reads and writes of named-type fields. The interface
 * holds no state and imposes no call order of its own, so any order such as connect before login
 * is left to implementations. Nearly every method also declares plain Exception, so a caller must
 * handle Exception whatever narrower types are listed beside it.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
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
 * GetPriv and getPriv differ only in letter case, so they are two separate methods that an
 * implementation must both supply: GetPriv may throw checked exceptions, while getPriv declares
 * none.
 */
public interface Server {

	/**
	 * 关闭服务器连接
	 */
	void close() throws InterruptedException;
	
	/**
	 * 登录到服务器
	 */
	void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException,Exception;
	
	/**
	 * 获取登录信息
	 */
	Login getLogin();
	
	/**
	 * 和服务器建立连接
	 */
	void connect() throws UnknownHostException, IOException, Exception;
	
	/**
	 * 设置是否断线重连
	 * @param isReConnection 是否断线重连
	 * @param interval 断线重连的时间间隔，单位毫秒
	 */
	void ReConnection(IsReConnection  isReConnection,int interval);
	
	/**
	 * 当前用户的权限（读写，写，读）
	 */
	PrivGroup GetPriv() throws NoAuthorityException,Exception;
	
	/**
	 * 得到连接数
	 */
	int getConnectionCount() throws IOException, EncodePacketErrorException,Exception;
	
	/**
	 * Takes an int index and returns an int array. The declared InvalidParameterException and
	 * NoAuthorityException are separate from IOException, so a caller can tell a rejected index or
	 * a missing privilege apart from a transport or encoding failure.
	 */
	int[] getConnections(int index) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * Looks up a single entry by index. getConnectInfos below takes no argument and declares
	 * neither InvalidParameterException nor NoAuthorityException.
	 */
	HostConnectInfo getConnectionInfo(int index) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	List<HostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException,Exception;

	/**
	 * Unlike close, which declares only InterruptedException, disconnect declares
	 * NoAuthorityException and IOException, so callers of the two must handle different checked
	 * exceptions.
	 */
	void disconnect() throws NoAuthorityException, IOException,Exception;

	/**
	 * This is the only method in the interface that declares UnsupportedEncodingException, so
	 * callers must also handle a character-encoding failure here.
	 */
	boolean changePassword(String user, String password) throws InvalidParameterException, UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * Takes the old and new password with no user argument, unlike changePassword, which names its
	 * target user.
	 */
	boolean changeMyPassword(String oldPassword, String newPassword) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean changePriv(String user, PrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean addUser(String user, String password, PrivGroup priv) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean removeUser(String user) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * getUsers, getBlacklists and getAuthorizations each take an int maxInfoEntryNum and return an
	 * Entity of the matching info type. Of the three, only getBlacklists also declares
	 * UnexpectedMethodException.
	 */
	Entity<UsersInfo> getUsers(int maxInfoEntryNum) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean addBlacklist(BlackListInfo blackListInfo) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * The entry to replace is located by its original address and mask strings, and the
	 * replacement is passed as a whole BlackListInfo. removeBlacklist below uses the same address
	 * and mask pair as its key.
	 */
	boolean updateBlacklist(String originalAddress, String originalMask, BlackListInfo newBlackListInfo) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean removeBlacklist(String address, String addressMask) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	Entity<BlackListInfo> getBlacklists(int maxInfoEntryNum) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, UnexpectedMethodException,Exception;

	/**
	 * The privilege is passed as a PrivGroup and the day as a String. updateAuthorization instead
	 * takes a complete AuthorizationInfo and locates the old entry by user and path, the same pair
	 * that removeAuthorization uses.
	 */
	boolean addAuthorization(String user, String path, PrivGroup priv, String day) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean updateAuthorization(String originalUser, String originalPath, AuthorizationInfo newAuthInfo) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean removeAuthorization(String user, String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	Entity<AuthorizationInfo> getAuthorizations(int maxInfoEntryNum) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	Date getHostTime() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	JobMessage getJobMessage(int jobId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean KillConnection(int connId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * getDbInfo1 returns a String for a parameter index plus an item number, while getDbInfo2
	 * returns an int for an index alone. Both select the parameter through RtdbDbParamIndex.
	 */
	String getDbInfo1(RtdbDbParamIndex index, int itemNumber) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	int getDbInfo2(RtdbDbParamIndex index) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * openPath, readPath and closePath pass no path handle between them, and readPath takes no
	 * argument at all, so an implementation has to keep the opened path as state across these
	 * calls.
	 */
	boolean openPath(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean mkDir(String dir) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	boolean closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	/**
	 * The file size comes back as a long, but ReadFile's offset and len are int and it returns the
	 * content as a String.
	 */
	long getFileSize(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	String ReadFile(String filePath, int offset, int len) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

    /**
     * 当前登录用户权限
     * 
     * @return 用户权限
     */
    PrivGroup getPriv();

    /**
     * BLOB 字段最大长度
     * 
     * @return Blob 字段最大长度
     * @throws Exception
     */
    int getMaxBlobLen() throws Exception;

    /**
     * 检查命名类型名称，字段名称是否合法
     * 
     * @param name 命名类型名称
     * @return true if valid, otherwise false
     */
    boolean namedTypeNameFieldCheck(String name);

    /**
     * 写命名类型数据，由type_name指定类型名称，由record_name指定记录名称，由field_name指定记录字段名称，由data指定数据值
     * 
     * @param type_name 命名类型名称
     * @param record_name 记录名称
     * @param field_name 记录字段名称
     * @param data 数据值
     * @return true - success, or false
     * @throws InvalidParameterException 命名类型名称或记录名称或记录字段名称不合法时
     */
    boolean writeNamedTypeFieldByName(String type_name, String record_name,
            byte[] field_name, byte[] data) throws InvalidParameterException, Exception;

    /**
     * 读取命名类型数据
     * 
     * @param type_name 命名类型名称
     * @param record_name 记录名称
     * @param field_name 记录字段名称
     * @return 命名类型数据
     * @throws InvalidParameterException 命名类型名称或记录名称或记录字段名称不合法时
     */
    byte[] readNamedTypeFieldByName(String type_name, String record_name,
            byte[] field_name) throws InvalidParameterException, Exception;

    /**
     * 写命名类型数据，由type_name指定类型名称，由rec_index指定记录序号，由data指定数据值
     * 
     * @param type_name 命名类型名称
     * @param rec_index 记录序号
     * @param data 数据值
     * @return true - success, or false
     * @throws InvalidParameterException 命名类型名称或记录序号不合法时
     */
    boolean writeNamedTypeFieldByPos(byte[] type_name, int rec_index,
            byte[] data) throws InvalidParameterException, Exception;

    /**
     * 读取命名类型数据
     * 
     * @param rec_index 记录序号
     * @param field_index 记录字段序号
     * @param type_name 命名类型名称
     * @return 命名类型数据
     * @throws InvalidParameterException 命名类型名称或记录序号或记录字段序号不合法时
     */
    byte[] readNamedTypeFieldByPos(int rec_index, int field_index,
            byte[] type_name) throws InvalidParameterException, Exception;

    /**
     * 检查当前是否处于打开状态
     * 
     * @return true - open, or false
     */
    boolean isOpen() throws Exception;

}
