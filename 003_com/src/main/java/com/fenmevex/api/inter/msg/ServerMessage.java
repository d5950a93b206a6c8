/*
 * Declares builders that turn call arguments into lists of GoldenField, mostly in pairs: a "消息域"
 * method for the request and a "回执" method for the reply to the same operation. The operations
 * cover connections, users, permissions, blacklists, timeouts, database settings, files and paths,
 * subscription callbacks and point segments. Reply methods usually take the server's error code
 * first, followed by the returned values. Readers such as GoldenHeaderPage.read21Fields pick
 * values out of a reply list by fixed position, so an implementation must keep its field order
 * stable. Methods that take text declare UnsupportedEncodingException, so implementations may
 * encode strings with a named charset.
 */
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
 * Every method is abstract and has no default body, so an implementation must supply each builder.
 * A request method and its reply method share a name stem, except msgGetTimeOutRespFields,
 * msgRemoveBlacklistRespRields and msgChangeUSerStataRespFields, so search by meaning as well as
 * by name.
 */
public interface ServerMessage {

	// 获取连接服务器消息域
	public List<GoldenField> msgGetConnectsFields(int type);

	// 获取连接服务器回执消息
	public List<GoldenField> msgGetConnectsRespFields(int error, int i1,
			int[] i2);

	// 获取当前连接信息
	public List<GoldenField> msgGetConnectInfoFields(int rtdbHconnect);

	// 获取当前连接回执消息
	public List<GoldenField> msgGetConnectInfoRespFields(int error, int i1,
			short s1, int i2, int i3, int i4, String string, String string2,
			String string3) throws UnsupportedEncodingException;

	// 杀死连接消息域
	public List<GoldenField> msgKillConnFields(int rtdbHconnect);

	// 杀死连接回执消息
	public List<GoldenField> msgKillConnRespFields(int error);

	// 添加用户消息域
	public List<GoldenField> msgAddUserFields(String user, int i1,
			GoldenPrivGroup privGroup) throws UnsupportedEncodingException;

	// 添加用户回执消息
	public List<GoldenField> msgAddUserRespFields(int error);

	// 删除用户消息域
	public List<GoldenField> msgRemoveUserFields(String user)
			throws UnsupportedEncodingException;

	// 删除用户回执消息
	public List<GoldenField> msgRemoveUserRespFields(int error);

	// 获取用户消息域
	public List<GoldenField> msgGetUsersFields(int use_type);

	// 获取用户回执消息
	public List<GoldenField> msgGetUsersRespFields(int error, int i1,
			String[] s1, int[] i2) throws UnsupportedEncodingException;

	// 修改密码消息域
	public List<GoldenField> msgChangePwdFields(String user, int i1)
			throws UnsupportedEncodingException;

	// 修改密码回执消息
	public List<GoldenField> msgChangePwdRespFields(int error);

	// 修改用户权限消息域
	public List<GoldenField> msgChangePrivFields(String user,
			GoldenPrivGroup privGroup) throws UnsupportedEncodingException;

	// 修改用户权限回执消息
	public List<GoldenField> msgChangePrivRespFields(int error);

	// 修改当前用户密码消息域
	public List<GoldenField> msgChangeMyPwdFields(int i1, int i2);

	// 修改当前用户密码回执消息
	public List<GoldenField> msgChangeMyPwdRespFields(int error);

	// 获取权限消息域
	public List<GoldenField> msgGetAuthsFields(int uid);

	// 获取权限回执消息
	public List<GoldenField> msgGetAuthsRespFields(int error, int uid,
			int[] i1, int[] i2, int[] i3, short[] s1, String[] str)
			throws UnsupportedEncodingException;

	// 修改权限消息域
	public List<GoldenField> msgUpdateAuthFields(int uid, int i1, int aid,
			int type, GoldenPrivGroup privGroup, String remark)
			throws UnsupportedEncodingException;

	// 修改权限回执消息
	public List<GoldenField> msgUpdateAuthRespFields(int error);

	// 添加权限消息域
	public List<GoldenField> msgAddAuthFields(int uid, int aid,
			GoldenPrivGroup privGroup, String remark)
			throws UnsupportedEncodingException;

	// 添加权限回执消息
	public List<GoldenField> msgAddAuthRespFields(int error);

	// 删除权限消息域
	public List<GoldenField> msgRemoveAuthFields(int uid, int aid);

	// 删除权限回执消息
	public List<GoldenField> msgRemoveAuthRespFields(int error);

	// 获取主机时间消息域
	public List<GoldenField> msgHostTimeFields();

	// 获取主机时间回执消息
	public List<GoldenField> msgHostTimeRespFields(int error, int stime,
			int mtime);

	// 设置超时消息域
	public List<GoldenField> msgSetTimeoutFields(int type, int timeout);

	// 设置超时回执消息
	public List<GoldenField> msgSetTimeoutRespFields(int error);

	// 获取超时消息域
	public List<GoldenField> msgGetTimeoutFields(int type);

	// 获取超时回执消息
	public List<GoldenField> msgGetTimeOutRespFields(int error, int timeout);

	// 连接回执消息
	public List<GoldenField> msgConnectRespFields(int error, int rtdbHconnect,
			int ipaddr);

	// 连接消息域
	public List<GoldenField> msgConnectFields(String hostname, String user,
			String pwd) throws UnsupportedEncodingException;

	// 登录消息域
	public List<GoldenField> msgLoginField(Login login)
			throws UnsupportedEncodingException;

	// 登录回执消息
	public List<GoldenField> msgLoginRespFields(int error, int hconn);

	// 黑名单相关
	// 获取黑名单消息域
	public List<GoldenField> msgGetBlacklistFields(int type);

	// 获取黑名单回执消息
	public List<GoldenField> msgGetBlacklistRespFields(int error, int i1,
			int[] i2, int[] i3, short[] s1, String[] str)
			throws UnsupportedEncodingException;

	// 添加黑名单消息域
	public List<GoldenField> msgAddBlacklistFields(int bstart, int bend,
			String reason) throws UnsupportedEncodingException;

	// 添加黑名单回执消息
	public List<GoldenField> msgAddBlacklistRespFields(int error);

	// 更新黑名单消息域
	public List<GoldenField> msgUpdateBlacklistFields(int ip, int type,
			int bstart, int bend, String reason)
			throws UnsupportedEncodingException;

	// 更新黑名单回执消息
	public List<GoldenField> msgUpdateBlacklistRespFields(int error);

	// 删除黑名单消息域
	public List<GoldenField> msgRemoveBlacklistFields(int ip, int ipend);

	// 删除黑名单回执消息
	public List<GoldenField> msgRemoveBlacklistRespRields(int error);

	// 获取当前连接数消息域
	public List<GoldenField> msgConnectCountFields();

	// 获取当前连接数回执消息
	public List<GoldenField> msgConnectCountRespFields(int user, int max);

	// 设置数据库消息域
	public List<GoldenField> msgSetDBInfoStrFields(int what, String value)
			throws UnsupportedEncodingException;

	// 设置数据库回执消息
	public List<GoldenField> msgSetDBInfoStrRespFields(int error);

	// 获取数据库信息消息域
	public List<GoldenField> msgGetDBInfoStrFields(int what, int maxlen);

	// 获取数据库信息回执消息
	public List<GoldenField> msgGetDBInfoStrRespFields(int error, String str)
			throws UnsupportedEncodingException;

	// 设置数据库整型消息域
	public List<GoldenField> msgSetDBInfoIntFields(int what, int val);

	// 设置数据库整型回执消息
	public List<GoldenField> msgSetDBInfoIntRespFields(int error);

	// 获取数据库整型信息消息域
	public List<GoldenField> msgGetDBInfoIntFields(int what);

	// 获取数据库整型信息回执消息
	public List<GoldenField> msgGetDBInfoIntRespFields(int error, int val);

	// 获取DATASERVER驱动消息域
	public List<GoldenField> msgGetDriversFields();

	// 获取DATASERVER驱动回执消息
	public List<GoldenField> msgGetDriversRespFields(int error, String str)
			throws UnsupportedEncodingException;

	// 获取文件大小消息域
	public List<GoldenField> msgGetFileSizeFields(String file)
			throws UnsupportedEncodingException;

	// 获取文件大小回执消息
	public List<GoldenField> msgGetFileSizeRespFields(int error, long l1);

	// 打开路径消息域
	public List<GoldenField> msgOpenPathFields(String openPath)
			throws UnsupportedEncodingException;

	// 打开路径回执消息
	public List<GoldenField> msgOpenPathRespFields(int hpath);

	// 读路径回执消息
	public List<GoldenField> msgReadPathRespFields(int error, String file,
			int i1, int i2, int i3, int i4, long l1)
			throws UnsupportedEncodingException;

	// 读路径消息域
	public List<GoldenField> msgReadPathFields();

	// 关闭路径消息域
	public List<GoldenField> msgClosePathFields();

	// 关闭路径回执消息
	public List<GoldenField> msgClosePathRespFields(int error);

	// 读文件消息域
	public List<GoldenField> msgReadFileFields(String file, int i1, int i2)
			throws UnsupportedEncodingException;

	// 读文件回执消息
	public List<GoldenField> msgReadFileRespFields(int error, int i1, byte[] b1);

	// 创建路径消息域
	public List<GoldenField> msgMakeDirFields(String path)
			throws UnsupportedEncodingException;;

	// 创建路径回执消息
	public List<GoldenField> msgMakeDirRespFields(int errcode);

	// 数据订阅返回消息
	public List<GoldenField> msgSubscribeSnapshotsCallbackFields(int subId,
			int count, int[] ids, int[] types, short[] qualities,
			double[] values, long[] times, short[] quality, int[] ffs);

	// 点订阅返回消息
	public List<GoldenField> msgSubscribeTagsCallbackFields(int subId,
			int count, int[] ids, int error);

	// 获取最大BLOB长度回执消息
	public List<GoldenField> msgGetMaxBlobLenRespFields();

	// 获取最大BLOB长度消息域
	public List<GoldenField> msgGetMaxBlobLenFields();

	// 取扫描点消息
	public List<GoldenField> scanSegmentFields(RtdbScanPoint scanPoint)
			throws UnsupportedEncodingException;

	/**
	 * The signature matches namedDataTypeSegmentFields, so the compiler cannot catch a call to the
	 * wrong one of the two. The segment layout each one builds is set by the implementation.
	 */
	public List<GoldenField> namedTypeSegmentFields(NamedDataTypeField field)
			throws UnsupportedEncodingException;

	/**
	 * Takes the same NamedDataTypeField as namedTypeSegmentFields. Check the implementation to see
	 * which list layout the receiving side expects before swapping one for the other.
	 */
	public List<GoldenField> namedDataTypeSegmentFields(NamedDataTypeField field)
			throws UnsupportedEncodingException;

	/**
	 * The request for msgChangeUSerStata, named as it stands. It pairs a user name with a boolean
	 * status. It declares UnsupportedEncodingException because the name string may be encoded to
	 * bytes.
	 */
	public List<GoldenField> msgChangeUSerStata(String user, boolean status)
			throws UnsupportedEncodingException;

	/**
	 * The reply to msgChangeUSerStata. Like the other single-int reply builders, it carries only
	 * the server's error code.
	 */
	public List<GoldenField> msgChangeUSerStataRespFields(int error);

	// 取计算点消息
	public List<GoldenField> calcSegmentFields(RtdbCalcPoint calcPoint)
			throws UnsupportedEncodingException;

	/**
	 * 创建命名类型事件[NamedtypesEvent]
	 * @param subId 订阅的句柄,由订阅接口返回
	 * @param error 函数返回码，如果订阅失败，还是会回调一次，在这里标识为订阅失败，此时后面的element_number 和 elements都没有数据
	 * @param element_number 命名类型数量
	 * @param elements 回调元素
	 * @throws UnsupportedEncodingException 
	 */
	public List<GoldenField> msgSubscribeNamedTypeCreateCallBackFields(int subId ,String error, int element_number,NamedDataTypeField[] elements) throws UnsupportedEncodingException;
	
	/**
	 * 获取数据库连接用户及地址
	 */
	public List<GoldenField> msgGetOWNConnectFields() throws UnsupportedEncodingException;
	
	/**
	 * 获取数据库连接用户及地址回执消息
	 */
	public List<GoldenField> msgGetOWNConnectRespFields();


}
