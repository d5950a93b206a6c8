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

//Interface representing Server API
public abstract interface IServer {
	/**
	 * 描述：通用发送包方法，该方法是各种操作的基础
	 * @param srcFileds 输入参数
	 * @param isCoded 是否对包体加密
	 * @exception IOException ~ EncodePacketErrorException
	 *            ParseException Exception
	 */
	abstract void sendPacket(List<GoldenField> srcFileds, boolean isCoded) throws IOException, EncodePacketErrorException, ParseException, Exception;
	/**
	 * 描述：通用发送包方法，该方法是各种操作的基础
	 * @param srcFileds 输入参数
	 * @exception IOException ~ EncodePacketErrorException
	 *            ParseException Exception
	 */
	abstract void sendPacket(List<GoldenField> srcFileds) throws IOException, EncodePacketErrorException, ParseException, Exception;
	/**
	 * 描述：通用接收包方法，该方法是各种操作的基础
	 * @param dstFileds 输出参数
	 * @param isCoded 是否对包体解密
	 * @exception IOException UnexpectedMethodException Exception
	 */
	abstract void receivePacket(List<GoldenField> dstFileds, boolean isCoded) throws IOException, UnexpectedMethodException, Exception;
	/**
	 * 描述：通用接收包方法，该方法是各种操作的基础
	 * @param dstFileds 输出参数
	 * @exception IOException UnexpectedMethodException Exception
	 */
	abstract void receivePacket(List<GoldenField> dstFileds) throws IOException, UnexpectedMethodException, Exception;
	
	/**
	 * 描述：接收包的头部
	 * @param dstFileds 目标字段列表
	 * @exception UnsupportedEncodingException IOException CrcErrorException 
	 *            InvalidHeaderException DecodePacketErrorException 
	 *            UnexpectedMethodException Exception
	 */
    abstract void receivePacketHeader(List<GoldenField> dstFileds) throws UnsupportedEncodingException, IOException, CrcErrorException, InvalidHeaderException,
    															  DecodePacketErrorException, UnexpectedMethodException, Exception;
    /**
	 * 描述：接收包的包体
	 * @param dstFileds 目标字段列表
	 * @exception IOException InvalidMarkException DecodePacketErrorException CrcErrorException ParseException
	 */
    abstract void receivePacketBody(List<GoldenField> dstFileds) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, ParseException;
    /**
     * 将srcFields中的值复制到dstFields中
     * @param srcFields
     * @param dstFields
     * @param needDeepCopy
     */
    abstract void copyFields(List<GoldenField> srcFields, List<GoldenField> dstFields, boolean needDeepCopy);
    /**订阅snap数据推送
	 * @param callback 回调方法（由用户定义）
	 */
	abstract void subscribeSnaps(RSDataChange callback); 
	/**
	 * Variant of subscribeSnaps that also takes a userParam object. Only the signature is declared
	 * here, so nothing in this interface says how userParam is used. Going by the Ex pairing, it
	 * is presumably handed back to the RSDataChangeEx callback, so one callback type can serve
	 * several subscriptions told apart by that object.
	 */
	abstract void subscribeSnapsEx(Object userParam, RSDataChangeEx callback);
	/**snap数据推送的回调
	 * @param callback 用户回调方法
	 * @exception IOException UnexpectedMethodException Exception 
	 */
	abstract void snapsCallback(RSDataChange callback) throws IOException, UnexpectedMethodException, Exception;
	/**
	 * Ex counterpart of snapsCallback, with the same declared exceptions. It takes the same
	 * userParam as subscribeSnapsEx, so a caller driving this directly should pass the object used
	 * when subscribing. Nothing declared here states what a differing value would do.
	 */
	abstract void snapsCallbackEx(Object userParam, RSDataChangeEx callback) throws IOException, UnexpectedMethodException, Exception;
	/**订阅tag数据推送
	 * @param callback 回调方法（由用户定义）
	 */
	abstract void subscribeTags(RBTagsChange callback);
	/**
	 * Ex counterpart of subscribeTags. It takes an opaque userParam next to an RBTagsChangeEx
	 * callback. It shares the subscription model with the snap variants, and cancelSubscribe is
	 * documented as cancelling all snap or tag subscriptions, so this one goes too.
	 */
	abstract void subscribeTagsEx(Object userParam, RBTagsChangeEx callback);
	/**tag数据推送的回调
	 * @param callback 用户回调方法
	 * @exception IOException InvalidMarkException DecodePacketErrorException CrcErrorException Exception 
	 */
	abstract void tagsCallback(RBTagsChange callback) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception;
	/**
	 * Ex counterpart of tagsCallback. It declares the same packet-level failures:
	 * InvalidMarkException, DecodePacketErrorException and CrcErrorException. Callers should
	 * expect a malformed or corrupted push packet to surface here as one of these rather than be
	 * silently skipped.
	 */
	abstract void tagsCallbackEx(Object userParam, RBTagsChangeEx callback) throws IOException, InvalidMarkException, DecodePacketErrorException, CrcErrorException, Exception;
	
	/**取消订阅<br>
	 * 取消所有订阅消息(snap或tag)
	 */
	abstract void cancelSubscribe() throws InterruptedException, SocketException;
	
	/**正常登录
	 * @exception IOException EncodePacketErrorException UnexpectedMethodException Exception
	 */
	void login() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;
	
	/**
	 * 获取当前消息ID
	 * @return 消息ID
	 */
	GoldenMsgID getMethod();
	/**
	 * 设置当前消息ID
	 * @param method
	 */
	void setMethod(GoldenMsgID method);
	/**
	 * 推送阻塞线程使用的Thread
	 * @return thread 返回值
	 */
	Thread getThread();
	/**
	 * 推送阻塞线程使用的Thread
	 * @param thread
	 */
	void setThread(Thread thread);
	/**
	 * 锁状态变量，表示目前是否处于阻塞状态
	 * @return 锁状态
	 */
	int getLock();
	/**
	 * 解除推送线程的阻塞
	 */
	void unlock();
	/**
	 * 阻塞推送线程
	 */
	void lock();
	/**snap推送线程是否在运行
	 * @return 返回值
	 */
	boolean isSnapThreadRun();
	/**获取用户登录获取的属性对象
	 * @return login 返回值
	 */
	Login getLogin();
	/**
	 * 设定登录选项,主要是设置是否重连？多少次？间隔多少?
	 * is_ReConnection：是否自动重连
	 * ReConnecttionCount：多少次
	 * ReConnectionInterval：时间间隔
	 * @param isReConnection
	 * @param value
	 */
	void setOption(IsReConnection isReConnection,int value);
	/**
	 * 一般通信
	 */
	void connect() throws UnknownHostException, IOException, Exception;
	/**
	 * 会话断开重新连接<br>
	 * @exception Exception   
	 */
	void reConnect() throws Exception;
	
	/**
	 * 获取登录用户权限(GetPriv)
	 * @exception NoAuthorityException Exception
	 */
	GoldenPrivGroup GetPriv() throws NoAuthorityException, Exception;
	
	/**
	 * 获取当前会话数量（GetConnectionCount）
	 * 
	 * @exception IOException EncodePacketErrorException Exception
	 */
	int getConnectionCount() throws IOException, EncodePacketErrorException, Exception;
	
    /**
     * 获取当前会话ID列表（GetConnections）
     * 
     * @param count
     * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
     *            Exception
     */
	int[] getConnections(int count) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * 获取当前会话信息（GetConnectionInfo）
	 * 
	 * @param connectId
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	GoldenHostConnectInfo getConnectionInfo(int connectId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * 获取所有活跃用户会话信息（GetConnectionInfo）
	 * 
	 * @exception IOException EncodePacketErrorException
	 *            Exception
	 */
	List<GoldenHostConnectInfo> getConnectInfos() throws IOException, EncodePacketErrorException, Exception;
	
	/**
	 * 注销（Disconnection）
	 * 
	 * @exception NoAuthorityException IOException
	 *            Exception
	 */
    void disconnect() throws NoAuthorityException, IOException, Exception;
    
	/**
	 * 修改用户密码（ChangePassword）
	 * 
	 * @param userName
	 * @param password
	 * @exception InvalidParameterException UnsupportedEncodingException NoAuthorityException IOException
	 *            EncodePacketErrorException Exception
	 */
	void changePassword(String userName, String password) throws InvalidParameterException, UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception;
	
    /**
     * 修改当前用户密码（ChangeMyPassword）
     * 
     * @param oldPassword
     * @param newPassword
     * @exception InvalidParameterException NoAuthorityException IOException
     *            EncodePacketErrorException Exception
     */
	void changeMyPassword(String oldPassword, String newPassword)
		throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**	
	 * 修改用户权限（ChangePriv）
	 * 
	 * @param username
	 * @param priv_group
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	void changePriv(String username, GoldenPrivGroup priv_group) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;
    
	/**	
	 * 添加用户（AddUser）
	 * 
	 * @param userName
	 * @param password
	 * @param priv_group
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	void addUser(String userName, String password, GoldenPrivGroup priv_group) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;
    
	/**	
	 * 锁定或解锁用户（LockUser）
	 * @param userName
	 * @param isLock
	 * @exception NoAuthorityException Exception
	 */
	String lockUser(String userName, boolean isLock) throws NoAuthorityException, Exception;

	/**		
	 * 删除用户（RemoveUser）
	 * 
	 * @param user_name
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	void removeUser(String user_name) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
    
	/**
	 * 获取用户信息（Users） 对用户名和用户权限进行了获取
	 * 
	 * @param count
	 * @param ArrUserName
	 * @param ArrPriv_group
	 * @exception InvalidParameterException  NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	void getUsers(int count, String[] ArrUserName, GoldenPrivGroup[] ArrPriv_group) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;
	
	/**	
	 * 添加黑名单（AddBlacklist）
	 * 
	 * @param Address
	 * @param Mask
	 * @param Description
	 * @exception InvalidParameterException  NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	void addBlacklist(String Address, String Mask, String Description) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;

	/**	
	 * 更新黑名单（UpdateBlacklist）
	 * 
	 * @param Address
     * @param Mask
     * @param new_Address
     * @param new_Mask
     * @param Description
	 * @exception InvalidParameterException  NoAuthorityException IOException  EncodePacketErrorException
	 *            Exception
	 */
	void updateBlacklist(String Address, String Mask, String new_Address, String new_Mask, String Description) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception;

	/**	
	 * 删除黑名单（RemoveBlacklist）
	 * 
	 * @param Address
	 * @param Mask
	 * @exception InvalidParameterException NoAuthorityException IOException
	 *             EncodePacketErrorException Exception
	 */
	void removeBlacklist(String Address, String Mask)
		throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**	
	 * 黑名单配置查询（Blacklists）
	 * 
	 * @param ArrAddress
     * @param ArrMask
     * @param ArrDescription
     * @param count
     */	
	int getBlacklists(String[] ArrAddress, String[] ArrMask, String[] ArrDescription, int count)
		throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;
	
	/**	
	 * 添加用户权限（AddAuthorization）
	 * 
	 * @param username
	 * @param tagMask
	 * @param priv_group
	 * @param token
	 * @exception InvalidParameterException NoAuthorityException IOException
	 *            EncodePacketErrorException Exception
	 */
	void addAuthorization(String username, String tagMask, GoldenPrivGroup priv_group, String token) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception;

	/**	
	 * 更新用户权限（UpdateAuthorization）
	 * 
	 * @param username
	 * @param tagMask
	 * @param newUsername
	 * @param new_tagMask
	 * @param priv_group
	 * @param token
	 * @exception InvalidParameterException NoAuthorityException IOException
	 *            EncodePacketErrorException Exception
	 */
	void updateAuthorization(String username, String tagMask, String newUsername, String new_tagMask, GoldenPrivGroup priv_group, String token) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**	
	 * 删除用户权限（RemoveAuthorization）
	 * 
	 * @param username
	 * @param tagmask
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
	 *            Exception
	 */
	void removeAuthorization(String username, String tagmask) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**	
	 * 用户权限配置查询（Authorizations）
	 * 
	 * @param ArrUserName
	 * @param ArrTagMask
	 * @param ArrPriv_group
	 * @param ArrToken
	 * @param count
	 * @exception InvalidParameterException NoAuthorityException IOException  EncodePacketErrorException
	 *            Exception
	 */
	int getAuthorizations(String[] ArrUserName, String[] ArrTagMask, GoldenPrivGroup[] ArrPriv_group, String[] ArrToken, int count) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取服务器当前时间（GetHostTime）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	Date getHostTime() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**	
	 * 格式化时间跨度（FormatTimespan）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */	
	String formatTimespan(int msec) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 时间转换（ParseTimespan）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	int parseTimespan(String strTime) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * 时间转换（ParseTime）
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException
	 *            InvalidTimeFormatException Exception
	 */
	Date parseTime (String strTime) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception;

	/**
	 * 消息编号转换（FormatMessage）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	String formatMessage(GoldenError errID) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
    
    /**
     * 查询后台任务进度（GetJobMessage）
     * 
     * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
     */
	String getJobMessage(int millsec) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
    /**
	 * 设置服务响应超时时间（SetTimeout）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	void setTimeout(int type, int secs) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	 /**
	 * 获取当前服务响应超时时间（GetTimeout）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	int getTimeout(int type) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	 /**
	 * 杀死与服务器的连接的点（KillConnection）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */	
	void killConnection(int connectId) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
	 * 获取数据库信息（GetDbInfo1）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	String getDbInfo1(int type, int id) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取数据库信息（GetDbInfo2）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */	
	int getDbInfo2(int type) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 设置数据库信息（SetDbInfo1）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */	
	void setDbInfo1(int type, String info) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 设置数据库信息（SetDbInfo2）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */	
	void setDbInfo2(int type, int info) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取磁盘信息（GetLogicalDrivers）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	String getLogicalDrivers() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Starts a directory listing on the server for the given path. The names suggest it pairs with
	 * readPath and closePath, but nothing declared here fixes an order or says what happens if
	 * they are called out of sequence. The exception list matches the other request/response
	 * calls, so a bad path or missing rights may come back as InvalidParameterException or
	 * NoAuthorityException.
	 */
	void openPath(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Returns one Rtdb_Path entry per call, going by the name. The signature gives no
	 * end-of-listing marker, so how the final entry is signalled depends on the implementation and
	 * on Rtdb_Path. Callers should not assume a null return.
	 */
	Rtdb_Path readPath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Ends a listing started by openPath, going by the names. It declares the same exceptions as
	 * the rest of the group, so it can fail on I/O like any other request.
	 */
	void closePath() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Creates a directory on the server at the given path. It returns nothing, so failures such as
	 * missing rights or an invalid path can only be reported through the declared exceptions.
	 */
	void mkDir(String path) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
	 * 获取文件的大小（GetFileSize）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	long getFileSize(String srcFilePath) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
	 * 读取文件内容（ReadFile）
	 * 
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException Exception
	 */
	byte[] readFile(String filePath, int start, int length) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Returns the maximum blob length as an int. Callers of putBlobSnapshot and putBlobSnapshots
	 * can use this value to check how long the byte payloads they send may be. ParseException is
	 * declared too, so decoding the reply can fail separately from I/O.
	 */
	int getMaxBlobLen() throws NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;
	
	/**
	 * 设定NamedType型数据
	 * @param type_name
	 * @param pos
	 * @param index
	 * @param value
	 * @param offset
	 * @param dest
	 * @param startIndex
	 */
	void writeNamedTypeFiledByPos(String type_name, int pos, int index, byte[] value, int offset, byte[] dest, int startIndex) throws InvalidParameterException;
	/** 
	 * 请求并获取NamedType型数据
	 * @param type_name
	 * @param pos
	 * @param index
	 * @param value
	 * @param offset
	 * @param dest
	 * @param startIndex
	 */ 
	void readNamedTypeFiledByPos(String type_name, int pos, int index, byte[] value, int offset, byte[] dest, int startIndex);
	
	/**
	 * 查看该名称是否存在于本地
	 * @param name
	 * @return
	 */
	boolean namedTypeNameFieldCheck(String name) throws InvalidParameterException;
	
	/**
	 * 订阅NamedType创建信息
	 * @param callback
	 */
	void namedTypeCreateSubscribe(RBNamedTypeCreate callback);
	
	/**
	 * Reports whether the connection is open. It declares a plain Exception, so the check itself
	 * may fail, and callers cannot treat it as a cheap local flag.
	 */
	boolean isOpen() throws Exception;
	/**本动态库的关闭函数<br>
	 * @exception InterruptedException 
	 */
	void close() throws InterruptedException;
}
