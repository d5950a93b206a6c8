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

/**
 * Rtdb的连接类。
 */
public interface IServer
{
	/*
	 * 关闭连接。
	 */
	public void close() throws InterruptedException;

	/**
	 * 进行登录操作。
	 * 
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void login() throws IOException,EncodePacketErrorException, UnexpectedMethodException,Exception;

	/**
	 * 发送RTDB报文。
	 * 
	 * @param fields
	 *            发送数据报文字段数据列表。
	 * @param isMultiField
	 *            发送报文字段数据是否使用多段方式。
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public void sendPacket(List<GoldenField> fields, boolean isMultiField)
			throws IOException, EncodePacketErrorException, ParseException,
			Exception;

	/**
	 * 接收Header以外，并解析后放入报文字段列表。
	 * 
	 * @param fields
	 *            报文字段列表OUT引用类型。
	 * @param isMultiField
	 *            是否多段读取。
	 * @throws IOException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void receivePacket(List<GoldenField> fields, boolean isMultiField)
			throws IOException, UnexpectedMethodException,Exception;

	/**
	 * 接收Header以外，并解析后放入报文字段列表。
	 * 
	 * @param fields
	 *            报文字段列表OUT引用类型。
	 * @throws IOException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void receivePacket(List<GoldenField> fields) throws IOException,UnexpectedMethodException,Exception;

	/**
	 * 解析连接内部的数据填充到List中，且只与Header.MessageID的字段对应。
	 * 
	 * @param fields
	 *            OUT引用参数。
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws CrcErrorException
	 * @throws InvalidHeaderException
	 * @throws DecodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void receivePacketHeader(List<GoldenField> fields)
			throws UnsupportedEncodingException, IOException,
			CrcErrorException, InvalidHeaderException,
			DecodePacketErrorException, UnexpectedMethodException,Exception;

	/**
	 * 解析连接内部的数据填充到List中，只与Body的字段对应。
	 * 
	 * @param fields
	 *            OUT引用参数。
	 * @throws IOException
	 * @throws InvalidMarkException
	 * @throws DecodePacketErrorException
	 * @throws CrcErrorException
	 * @throws ParseException
	 */
	public void receivePacketBody(List<GoldenField> fields) throws IOException,
			InvalidMarkException, DecodePacketErrorException,
			CrcErrorException, ParseException;

	/**
	 * 从List中对象拷贝fields，然后放入到另一个fields中。
	 * 
	 * @param fieldsFrom
	 *            原字段容器。
	 * @param fieldsTo
	 *            目标字段容器。
	 * @param isCopyValue
	 *            是否拷贝数据部分。
	 */
	public void copyFields(List<GoldenField> fieldsFrom,
			List<GoldenField> fieldsTo, boolean isCopyValue);

	/**
	 * 订阅位号快照，开启新的线程实时获取位号数值变化，需传入回调函数。
	 * 
	 * @param aFuncName
	 *            回调函数,IRTBackCall的实现bolCall回调过程方法直接在主线程中执行。
	 */
	public void subscribeSnaps(RSDataChange aFuncName);

	/**
	 * 开启子线程订阅点位列表中的所有点位快照。
	 * 
	 * @param aFuncName
	 *            回调函数。
	 * @throws IOException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void snapsCallback(RSDataChange aFuncName)
			throws IOException, UnexpectedMethodException,Exception;

	/**
	 * 订阅位号快照，开启新的线程实时获取位号数值变化，需传入回调函数。
	 * 
	 * @param state
	 *            保持数据的对象。
	 * @param cb
	 *            回调函数IRTBackCallBool回调过程方法直接在主线程中执行。
	 */
	public void subscribeSnapsEx(Object state, RSDataChangeEx cb);

	/**
	 * 子线程回调接收的函数方法。
	 * 
	 * @param sender
	 *            回调事件。
	 * @throws IOException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void snapsCallbackEx(Object sender, RSDataChangeEx aRtdbDataChange) throws IOException,UnexpectedMethodException,Exception;

	/**
	 * 订阅位号快照，开启新的线程实时获取位号数值变化，需传入回调函数。
	 * 
	 * @param cb
	 *            回调函数IRTBackCallBool回调过程方法直接在主线程中执行。
	 */
	public void subscribeTags(RBTagsChange cb);

	/**
	 * 订阅位号快照，需传入回调函数。
	 * 
	 * @param callBackFunc
	 *            回调函数IRTBackCall回调过程方法直接在主线程中执行。
	 * @throws IOException
	 * @throws InvalidMarkException
	 * @throws DecodePacketErrorException
	 * @throws CrcErrorException
	 * @throws Exception
	 */
	public void tagsCallback(RBTagsChange callBackFunc)throws IOException,InvalidMarkException,DecodePacketErrorException,CrcErrorException,Exception;

	/**
	 * 订阅位号快照，开启新的线程实时获取位号数值变化，需传入回调函数。
	 * 
	 * @param state
	 *            执行异步回调操作的对象。
	 * @param cb
	 *            回调函数IRTBackCall回调过程方法直接在主线程中执行。
	 */
	public void subscribeTagsEx(Object state, RBTagsChangeEx cb);

	/**
	 * 订阅位号快照，需传入回调函数。
	 * 
	 * @param state
	 *            执行异步回调操作的对象。
	 * @param aFuncName
	 *            回调函数IRTBackCall回调过程方法直接在主线程中执行。
	 * @throws IOException
	 * @throws InvalidMarkException
	 * @throws DecodePacketErrorException
	 * @throws CrcErrorException
	 * @throws Exception
	 */
	public void tagsCallbackEx(Object state, RBTagsChangeEx aFuncName)throws IOException,InvalidMarkException,DecodePacketErrorException,CrcErrorException,Exception;
	
	/**
	 * 取消所有订阅操作。
	 * @throws InterruptedException 
	 * @throws SocketException 
	 */
	void cancelSubscribe() throws InterruptedException, SocketException;

	/**
	 * 获取当前服务器方式。
	 * @return
	 */
	GoldenMsgID getMethod();

	/**
	 * 设置当前服务器方式。
	 * @param aMethod
	 */
	void setMethod(GoldenMsgID aMethod);

	/**
	 * 获取执行异步服务器操作的线程。
	 * @return
	 */
	Thread getThread();

	/**
	 * 设置执行异步服务器操作的线程。
	 * @param thread
	 */
	void setThread(Thread thread);

	/**
	 * 获取锁。
	 * @return
	 */
	int getLock();

	/**
	 * 解锁。
	 */
	void unlock();

	/**
	 * 加锁。
	 */
	void lock();

	/**
	 * 存档查询操作的线程是否正在执行。
	 * @return
	 */
	boolean isSnapThreadRun();

	/**
	 * 获取连接配置信息。
	 * @return
	 */
	Login getLogin();

	/**
	 * 服务器连接服务器。
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	void connect()throws UnknownHostException,IOException, Exception;

	/**
	 * 设置连接方式。
	 * @param isReconnection 是否再连接。
	 * @param seconds 第次读取失败时的超时时长。
	 * @throws SocketException 
	 * @throws Exception 
	 */
	void setOption(IsReConnection isReconnection,int seconds)throws SocketException, Exception;

	/*
	 * 强制重新连接。
	 */
	void reConnect()throws Exception;

	/**
	 * 是否重连。
	 * @param reconnection
	 */
	void setReconnection(boolean reconnection);

	/**
	 * 获取权限等级。
	 * @return
	 * @throws NoAuthorityException 
	 * @throws Exception 
	 */
	GoldenPrivGroup getPriv()throws NoAuthorityException, Exception;

	/**
	 * 获取连接初始化。
	 * @return 是否初始化成功。
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	int getConnectionCount()throws IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取连接ID。
	 * @param count
	 * @return 是否初始化成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	int[] getConnections(int count)throws InvalidParameterException,NoAuthorityException,  IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取连接信息，ConnectioID直接忽略，使用本连接ID.
	 * @param count
	 * @return 是否初始化成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	GoldenHostConnectInfo getConnectionInfo(int count)throws InvalidParameterException,NoAuthorityException,  IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取所有终端连接的信息。
	 * @return
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 */
	List<GoldenHostConnectInfo> getConnectInfos()throws IOException, EncodePacketErrorException, Exception;

	/**
	 * 杀掉连接，并关闭连接，回收服务器资源，若连接不可用，请使用ReConnect。
	 * 
	 * @return
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws Exception 
	 */
	void disconnect()throws NoAuthorityException, IOException, Exception;

	/**
	 * 修改用户密码，密码不允许为空。
	 * 
	 * @param userName 用户名。
	 * @param password 密码。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void changePassword(String userName, String password)throws InvalidParameterException, UnsupportedEncodingException,NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 修改当前用户自身的密码，密码不允许为空。
	 * 
	 * @param oldPassword 旧密码。
	 * @param newPassword 新密码。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void changeMyPassword(String oldPassword, String newPassword)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 修改用户对应的权限等级。
	 * 
	 * @param userName 用户名。
	 * @param privilege 权限等级。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void changePriv(String userName, GoldenPrivGroup privilege)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 添加新用户。
	 * 
	 * @param userName 用户名。
	 * @param password 密码。
	 * @param privilege 权限等级。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void addUser(String userName, String password, GoldenPrivGroup privilege)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 删除用户。
	 * 
	 * @param userName 用户名。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void removeUser(String userName)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取用户列表。
	 * 
	 * @param count 返回用户数量。
	 * @param userName 用户名列表。
	 * @param privilege 权限等级列表。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void getUsers(int count, String[] userName, GoldenPrivGroup[] privilege)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 添加一条黑名单IP地址限制，IP地址支持部分匹配。
	 * 
	 * @param hostId IP地址。
	 * @param userName 用户名。
	 * @param remark 备注。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void addBlacklist(String hostId, String userName, String remark)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 更新一条黑名单IP地址限制，IP地址支持部分匹配。
	 * 
	 * @param oldHostID 旧的IP地址。
	 * @param oldUserName旧的用户名。
	 * @param newHostID 新的IP地址。
	 * @param newUserName 新的用户名。
	 * @param remark 备注。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void updateBlacklist(String oldHostID, String oldUserName, String newHostID, String newUserName, String remark)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 删除一条黑名单IP地址限制。
	 * 
	 * @param dstHostID IP地址。
	 * @param dstUserName 用户名。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void removeBlacklist(String dstHostID, String dstUserName)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取黑名单组。
	 * 
	 * @param hostIDs IP地址列表。
	 * @param userNames 用户列表。
	 * @param remarks 备注列表。
	 * @param count 黑名单组个数。
	 * @return 是否获取成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	int getBlacklists(String[] hostIDs, String[] userNames, String[] remarks, int count)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException,UnexpectedMethodException, Exception;

	/**
	 * 添加一条授权。
	 * 
	 * @param userName 用户名。
	 * @param tagName 点位名称。
	 * @param privilege 权限等级。
	 * @param filter 过滤条件。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void addAuthorization(String userName, String tagName, GoldenPrivGroup privilege, String filter)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 更新一条授权。
	 * 
	 * @param oldUserName 旧的用户名。
	 * @param oldTagName 旧的位号名。
	 * @param newUserName 新的用户名。
	 * @param newTagName 新的位号名。
	 * @param privilege 新的权限等级。
	 * @param filter 新的过滤条件。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void updateAuthorization(String oldUserName, String oldTagName, String newUserName, String newTagName, GoldenPrivGroup privilege, String filter)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 删除一条授权。
	 * 
	 * @param dstUserName 要删除的用户名。
	 * @param dstTagName 要删除的位号名。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void removeAuthorization(String dstUserName, String dstTagName)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取指定权限组。
	 * 
	 * @param userNames 用户名列表。
	 * @param tagNames 位号名列表。
	 * @param privileges 权限等级列表。
	 * @param filters 过滤条件列表。
	 * @param count 授权组个数。
	 * @return 是否成功获取。
	 * @throws InvalidParameterException
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	int getAuthorizations(String[] userNames, String[] tagNames,GoldenPrivGroup[] privileges, String[] filters, int count)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取主机时间。
	 * 
	 * @return 获取主机时间。
	 * @throws NoAuthorityException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	Date getHostTime()throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取格式化的时间。
	 * 
	 * @param span 时间长度。
	 * @return获取时间。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	String formatTimespan(int span)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取日期表示的时间。
	 * 
	 * @param time 时间表示。
	 * @return获取时间。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	int parseTimespan(String time)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 由字符串表示的日期，解析为真正的日期时间。
	 * 
	 * @param time 时间的字符串表示。
	 * @return获取时间。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws InvalidTimeFormatException
	 * @throws Exception
	 */
	Date parseTime(String time)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception;

	/**
	 * 获取格式化后的消息。
	 * 
	 * @param error错误码。
	 * @return获取时间。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	String formatMessage(GoldenError error)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 根据工作ID号获取工作消息。
	 * 
	 * @param jobID 工作ID。
	 * @return 工作的消息。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	String getJobMessage(int jobID)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 设置默认时间。
	 * 
	 * @param sOrAOrE 设置何种默认时间, 0-开始时间,1-结束时间,2-操作超时值。
	 * @param mins 分钟数。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void setTimeout(int sOrAOrE, int mins)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取默认的超时时间。
	 * 
	 * @param sOrAOrE sOrAOrE 获取何种默认时间,0-开始时间,1-结束时间,2-操作超时值。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	int getTimeout(int sOrAOrE)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 杀死一个连接。
	 * 
	 * @param aConnID 连接ID。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void killConnection(int aConnID)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException,Exception;

	/**
	 * 获取服务器配置信息。
	 * 
	 * @param configType 配置类型。
	 * @param minVer 最小版本。
	 * @return配置类型。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	String getDbInfo1(int configType, int minVer)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取服务器配置信息。
	 * 
	 * @param configType 配置类型。
	 * @return 配置信息。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	int getDbInfo2(int configType)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 设置服务器配置信息。
	 * 
	 * @param configType 配置类型。
	 * @param minVer 最小版本。
	 * @return配置类型。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	long setDbInfo1(int configType, String minVer)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 设置服务器配置信息。
	 * 
	 * @param configType 配置类型。
	 * @param ver 最小版本。
	 * @return 配置信息。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	long setDbInfo2(int configType, int ver)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取逻辑驱动器名称。
	 * 
	 * @return 逻辑驱动器名称。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	String getLogicalDrivers()throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 打开服务器目录 。
	 * 
	 * @param searchPath 查找路径。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void openPath(String searchPath)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 查找下一路径。
	 * 
	 * @return查找下一路径。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	Rtdb_Path readPath()throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 关闭服务器目录 。
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void closePath()throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 创建一个新的目录。
	 * 
	 * @param aPath 路径。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	void mkDir(String aPath)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取文件大小。
	 * 
	 * @return 文件大小。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	long getFileSize(String path)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取Blob值的内置文件对象。
	 * 
	 * @param index Blob的索引号。
	 * @param count Blob的文件大小。
	 * @param bytes Blob的二进制值。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	byte[] readFile(String index,int count,int bytes)throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取Blob的最大长度。
	 * 
	 * @return Blob的最大长度。
	 * @throws UnsupportedEncodingException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	int getMaxBlobLen()throws NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * 是否连接已打开。
	 * 
	 * @return连接否已打开。
	 * @throws Exception
	 */
	boolean isOpen() throws Exception;

	/**
	 * 格式化品质戳。
	 * @param count
	 * @param quality
	 * @return
	 * @throws InvalidParameterException 
	 * @throws IOException 
	 * @throws EncodePacketErrorException 
	 * @throws NoAuthorityException 
	 * @throws Exception 
	 */
	List<String> formatQuality(int count, int[] quality)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 判断连接是否断开
	 * @param connID
	 * @return 连接是否断开
	 * @throws InvalidParameterException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	boolean judgeConnectStatus(int connID)throws InvalidParameterException, IOException, EncodePacketErrorException, Exception;

	/*
	 * 获取API版本
	 * @return
	 */
	String getApiVersion();
	
	/**
	 * 设置用户锁
	 * @param name
	 * @param locked
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	boolean lockUser(String name, boolean locked)throws UnsupportedEncodingException,NoAuthorityException,Exception;
	
	/**
	 * 新变量订阅回调
	 * @param cb
	 * @throws IOException
	 * @throws CrcErrorException
	 * @throws InvalidHeaderException
	 * @throws DecodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public void namedTypeCallback(RBNamedTypeCreate cb)throws IOException, CrcErrorException, InvalidHeaderException, DecodePacketErrorException, UnexpectedMethodException,Exception;
	
	/**
	 * 订阅新变量
	 * @param cb
	 */
	public void namedTypeCreateSubscribe(RBNamedTypeCreate cb);
	
	/**
	 * Returns an int for this connection. It declares NoAuthorityException apart from the general
	 * Exception.
	 */
	public int getOwnConnection()throws NoAuthorityException,Exception;
}
