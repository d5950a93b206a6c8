package com.fenmevex.api.inter.msg;

import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Field-list builders for server-level messages: login and connection, users and privileges,
 * authorization and blacklist entries, file and path access, database info, timeouts, subscription
 * callbacks, and segment layouts. Each request builder has a matching response builder whose name
 * adds "Resp", and both return the ordered GoldenField list that forms the message. Builders that
 * take String parameters declare UnsupportedEncodingException because they turn text into bytes
 * with a named charset. Builders that take only numbers and arrays declare nothing.
 */
public interface ServerMessage {

	/* Login 数据结构辅助类 */
	List<GoldenField> msgLoginField(Login login) throws UnsupportedEncodingException;

	/* 登陆认证操作 */
	List<GoldenField> msgLoginRespFields(int result, int connectId);

	/**
	 * @param dir
	 * @return
	 * @throws UnsupportedEncodingException
	 * @desc 创建文件夹
	 */
	List<GoldenField> msgMakeDirFields(String dir) throws UnsupportedEncodingException;

	/**
	 * @desc 创建文件夹 resp
	 * 
	 * @param result
	 * @return
	 */
	List<GoldenField> msgMakeDirRespFields(int result);

	/**
	 * @param path
	 * @return
	 * @throws UnsupportedEncodingException
	 * @desc open 文件路径
	 */

	List<GoldenField> msgOpenPathFields(String path) throws UnsupportedEncodingException;

	/**
	 * @param result
	 * @return
	 * @desc 打开路径 resp
	 */
	List<GoldenField> msgOpenPathRespFields(int result);

	/**
	 * @param fullFileName
	 * @param start
	 * @param length
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgReadFileFields(String fullFileName, int start, int length)
			throws UnsupportedEncodingException;

	/**
	 * @param result
	 * @param length
	 * @param data
	 * @return
	 */
	List<GoldenField> msgReadFileRespFields(int result, int length, byte[] data);

	/**
	 * Request for reading the path opened by msgOpenPathFields. It takes no arguments, so the path
	 * comes from that earlier call rather than from this message.
	 */
	List<GoldenField> msgReadPathFields();

	/**
	 * @param result
	 * @param path
	 * @param isDirectory
	 * @param accessTime
	 * @param createTime
	 * @param modifyTime
	 * @param size
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgReadPathRespFields(int result, String path, int isDirectory, int accessTime, int createTime,
			int modifyTime, long size) throws UnsupportedEncodingException;

	/**
	 * Removes one authorization entry. The connection id comes first and the auth id second, and
	 * callers must keep that order because both are plain ints and the compiler cannot catch a
	 * swap.
	 */
	List<GoldenField> msgRemoveAuthFields(int connectID, int authID);

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgRemoveAuthRespFields(int result);

	/**
	 * Removes one blacklist entry, with the connection id before the entry id. Both are ints, so
	 * swapping them still compiles.
	 */
	List<GoldenField> msgRemoveBlacklistFields(int connectId, int entryId);

	/**
	 * Response for blacklist removal. It carries only the result code.
	 */
	List<GoldenField> msgRemoveBlacklistRespRields(int result);

	/**
	 * Removes a user by name. The name is encoded to bytes, which is why the encoding exception is
	 * declared.
	 */
	List<GoldenField> msgRemoveUserFields(String name) throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgRemoveUserRespFields(int result);

	/**
	 * @param tagId
	 * @param value
	 * @return
	 */
	List<GoldenField> msgSetDBInfoIntFields(int tagId, int value);

	/**
	 * Response for the integer database-info update. It carries only the result code.
	 */
	List<GoldenField> msgSetDBInfoIntRespFields(int result);

	/**
	 * String form of the database-info update. The value is encoded, hence the declared exception.
	 */
	List<GoldenField> msgSetDBInfoStrFields(int tagId, String value) throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgSetDBInfoStrRespFields(int result);

	/**
	 * Sets a timeout of the given type. Both parameters are ints, so argument order matters.
	 */
	List<GoldenField> msgSetTimeoutFields(int type, int timeout);

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgSetTimeoutRespFields(int result);

	/**
	 * Callback message for snapshot subscriptions. The arrays from readIndex through timeStamps
	 * are parallel, one entry per delivered tag. statCount and allCount are passed beside the
	 * arrays and must agree with their lengths.
	 */
	List<GoldenField> msgSubscribeSnapshotsCallbackFields(int statCount, int allCount, int[] readIndex, int[] tagIds,
			short[] types, double[] values, long[] txValues, short[] qtProp, int[] timeStamps);

	/**
	 * @param statCount
	 * @param allCount
	 * @param tagIds
	 * @param flag
	 * @return
	 */
	List<GoldenField> msgSubscribeTagsCallbackFields(int statCount, int allCount, int[] tagIds, int flag);

	/**
	 * @param authId
	 * @param connId
	 * @param authType
	 * @param boolFlag
	 * @param privilege
	 * @param serviceName
	 * @return
	 * @throws UnsupportedEncodingException 
	 */
	List<GoldenField> msgUpdateAuthFields(int authId, int connId, int authType, int boolFlag, GoldenPrivGroup privilege,
			String serviceName) throws UnsupportedEncodingException;

	/**
	 * Response for the authorization update. It carries only the result code.
	 */
	List<GoldenField> msgUpdateAuthRespFields(int result);

	/**
	 * @param entryId
	 * @param connId
	 * @param authType
	 * @param flags
	 * @param address
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgUpdateBlacklistFields(int entryId, int connId, int authType, int flags, String address)
			throws UnsupportedEncodingException;

	/**
	 * Response for the blacklist update. It carries only the result code.
	 */
	List<GoldenField> msgUpdateBlacklistRespFields(int result);

	/**
	 * @param userName
	 * @param authType
	 * @param privilege
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgAddUserFields(String userName, int authType, GoldenPrivGroup privilege)
			throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgAddUserRespFields(int result);

	/**
	 * @param oldPassword
	 * @param newPassword
	 * @return
	 */
	List<GoldenField> msgChangeMyPwdFields(int oldPassword, int newPassword);

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgChangeMyPwdRespFields(int result);

	/**
	 * Changes a user's privilege group. The user name is encoded to bytes, so the encoding
	 * exception is declared.
	 */
	List<GoldenField> msgChangePrivFields(String userName, GoldenPrivGroup privilege)
			throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgChangePrivRespFields(int result);

	/**
	 * Sets the password for the named user. The password is an int here, and only the name needs
	 * encoding.
	 */
	List<GoldenField> msgChangePwdFields(String userName, int password) throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgChangePwdRespFields(int result);

	/**
	 * Closes the path opened by msgOpenPathFields. It takes no arguments.
	 */
	List<GoldenField> msgClosePathFields();

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgClosePathRespFields(int result);

	/**
	 * Asks for the number of connections. It takes no arguments.
	 */
	List<GoldenField> msgConnectCountFields();

	/**
	 * The result code comes before the connection count.
	 */
	List<GoldenField> msgConnectCountRespFields(int result, int connCount);

	/**
	 * @param host
	 * @param username
	 * @param password
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgConnectFields(String host, String username, String password) throws UnsupportedEncodingException;

	/**
	 * @param result
	 * @param connectId
	 * @param version
	 * @return
	 */
	List<GoldenField> msgConnectRespFields(int result, int connectId, int version);

	/**
	 * Requests the authorization entries for one user id.
	 */
	List<GoldenField> msgGetAuthsFields(int userId);

	/**
	 * @param result
	 * @param count
	 * @param authIds
	 * @param userIds
	 * @param types
	 * @param values
	 * @param names
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetAuthsRespFields(int result, int count, int[] authIds, int[] userIds, int[] types,
			short[] values, String[] names) throws UnsupportedEncodingException;

	/**
	 * Requests the blacklist entries for one user id.
	 */
	List<GoldenField> msgGetBlacklistFields(int userId);

	/**
	 * @param result
	 * @param count
	 * @param entryId
	 * @param userIds
	 * @param authTypes
	 * @param addresslist
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetBlacklistRespFields(int result, int count, int[] entryId, int[] userIds, short[] authTypes,
			String[] addresslist) throws UnsupportedEncodingException;

	/**
	 * Requests details for one connection. The parameter named tagId is passed where a connection
	 * identifier goes.
	 */
	List<GoldenField> msgGetConnectInfoFields(int tagId);

	/**
	 * @param result
	 * @param connectId
	 * @param flags
	 * @param startTime
	 * @param userId
	 * @param longFlags
	 * @param userName
	 * @param hostName
	 * @param appName
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetConnectInfoRespFields(int result, int connectId, short flags, int startTime, int userId,
			int longFlags, String userName, String hostName, String appName) throws UnsupportedEncodingException;

	/**
	 * @param tagId
	 * @return
	 */
	List<GoldenField> msgGetConnectsFields(int tagId);

	/**
	 * @param result
	 * @param connectCount
	 * @param ids
	 * @return
	 */
	List<GoldenField> msgGetConnectsRespFields(int result, int connectCount, int[] ids);

	/**
	 * Reads an integer database-info item selected by type.
	 */
	List<GoldenField> msgGetDBInfoIntFields(int type);

	/**
	 * @param result
	 * @param value
	 * @return
	 */
	List<GoldenField> msgGetDBInfoIntRespFields(int result, int value);

	/**
	 * Reads a string database-info item. The second int picks the index.
	 */
	List<GoldenField> msgGetDBInfoStrFields(int tagId, int index);

	/**
	 * @param result
	 * @param value
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetDBInfoStrRespFields(int result, String value) throws UnsupportedEncodingException;

	/**
	 * Requests the driver list. It takes no arguments, and the response returns the drivers as one
	 * string.
	 */
	List<GoldenField> msgGetDriversFields();

	/**
	 * @param result
	 * @param driverStr
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetDriversRespFields(int result, String driverStr) throws UnsupportedEncodingException;

	/**
	 * Asks for the size of a file by its full name. The name is encoded, hence the exception.
	 */
	List<GoldenField> msgGetFileSizeFields(String fullFileName) throws UnsupportedEncodingException;

	/**
	 * The file size is a long, so sizes beyond the int range fit.
	 */
	List<GoldenField> msgGetFileSizeRespFields(int result, long fileSize);

	/**
	 * Reads the timeout of the given type, matching msgSetTimeoutFields.
	 */
	List<GoldenField> msgGetTimeoutFields(int type);

	/**
	 * The result code comes before the timeout value.
	 */
	List<GoldenField> msgGetTimeOutRespFields(int result, int timeout);

	/**
	 * Requests the user list for a connection.
	 */
	List<GoldenField> msgGetUsersFields(int connectId);

	/**
	 * @param result
	 * @param count
	 * @param name
	 * @param userIds
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgGetUsersRespFields(int result, int count, String[] name, int[] userIds)
			throws UnsupportedEncodingException;

	/**
	 * Asks for the server host time. It takes no arguments.
	 */
	List<GoldenField> msgHostTimeFields();

	/**
	 * @param result
	 * @param hosttime
	 * @param timezone
	 * @return
	 */
	List<GoldenField> msgHostTimeRespFields(int result, int hosttime, int timezone);

	/**
	 * Ends one connection, identified by the int argument.
	 */
	List<GoldenField> msgKillConnFields(int tagId);

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgKillConnRespFields(int result);

	/**
	 * @param authID
	 * @param authType
	 * @param privilege
	 * @param serviceName
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgAddAuthFields(int authID, int authType, GoldenPrivGroup privilege, String serviceName)
			throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgAddAuthRespFields(int result);

	/**
	 * @param userId
	 * @param authType
	 * @param address
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgAddBlacklistFields(int userId, int authType, String address)
			throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgAddBlacklistRespFields(int result);

	/**
	 * Response for the maximum blob length query. It takes no arguments, so it gets its content
	 * from elsewhere.
	 */
	List<GoldenField> msgGetMaxBlobLenRespFields();

	/**
	 * Asks for the maximum blob length. It takes no arguments.
	 */
	List<GoldenField> msgGetMaxBlobLenFields();

	/**
	 * scanSegmentFields.
	 * 
	 * @param scanPoint the scanPoint
	 * @return the scanSegmentFields
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> scanSegmentFields(RtdbScanPoint scanPoint) throws UnsupportedEncodingException;

	/**
	 * namedTypeSegmentFields方法.
	 * 
	 * @param dt the namedTypeSegment
	 * @return the namedTypeSegmentFields
	 * @throws UnsupportedEncodingException 
	 */
	List<GoldenField> namedTypeSegmentFields(NamedDataTypeField dt) throws UnsupportedEncodingException;

	/**
	 * Builds fields from a NamedDataTypeField, the same input type as namedTypeSegmentFields. It
	 * is declared as a separate builder.
	 */
	List<GoldenField> namedDataTypeSegmentFields(NamedDataTypeField fields) throws UnsupportedEncodingException;

	/**
	 * Method changeStateOfUser.
	 * 
	 * @param iptOrName the iptOrName
	 * @param write
	 * @return List<GoldenField>
	 * @throws UnsupportedEncodingException
	 */

	List<GoldenField> msgChangeUSerStata(String iptOrName, boolean write) throws UnsupportedEncodingException;

	/**
	 * Response carries only the result code.
	 */
	List<GoldenField> msgChangeUSerStataRespFields(int result);

	/**
	 * Method calcSegmentFields.
	 * 
	 * @param params 计算脚本对象
	 * @return List<GoldenField>
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> calcSegmentFields(RtdbCalcPoint params) throws UnsupportedEncodingException;

	/**
	 * Method msgSubscribeNamedTypeCreateCallBackFields.
	 * 
	 * @param createdFlag
	 * @param tmplNamedTypeName
	 * @param recordTagId
	 * @param fields
	 * @return List<GoldenField>
	 * @throws UnsupportedEncodingException
	 */

	List<GoldenField> msgSubscribeNamedTypeCreateCallBackFields(int createdFlag, String tmplNamedTypeName,
			int recordTagId, NamedDataTypeField[] fields) throws UnsupportedEncodingException;

	/**
	 * Asks for the caller's own connection. It takes no arguments.
	 */
	List<GoldenField> msgGetOwnConnectionFields();

	/**
	 * Response carries only the connection id and no result code.
	 */
	List<GoldenField> msgGetOwnConnectionRespFields(int connectId);

}
