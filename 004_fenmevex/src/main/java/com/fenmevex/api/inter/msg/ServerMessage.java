/*
 * Declares builders for the field lists of server and administration messages: login and connect,
 * file and path access, users and passwords, authorisations, blacklist entries, database settings,
 * timeouts, connection lists, host time and subscription callbacks. Nearly every operation is a
 * request and reply pair, and most replies take an int code first. Methods that take String
 * arguments, or String results in a reply, declare UnsupportedEncodingException so that
 * implementations can report a character-set failure. The last group adds ByteString overloads for
 * authorisation and blacklist messages and segment builders that take whole model objects.
 */
package com.fenmevex.api.inter.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbPrivGroup;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Each method returns its message layout as a List<RtdbField>. The caller keeps the request and
 * reply methods of one operation matched, since the interface itself does not link them.
 */
public interface ServerMessage {

    //    连接Field
    List<RtdbField> msgLoginField(Login loginInfo) throws UnsupportedEncodingException;

    /**
     * Login reply carrying a privilege value next to the result code, the only reply besides
     * msgConnectCountRespFields, msgGetDBInfoIntRespFields and msgGetTimeOutRespFields that pairs
     * the code with a single int.
     */
    List<RtdbField> msgLoginRespFields(int code, int priv);

    //创建路径
    List<RtdbField> msgMakeDirFields(String path) throws UnsupportedEncodingException;

    List<RtdbField> msgMakeDirRespFields(int code);

    //    打开路径文件
    List<RtdbField> msgOpenPathFields(String path) throws UnsupportedEncodingException;

    List<RtdbField> msgOpenPathRespFields(int code);

    /**
     * File read request that names the path together with a handler and the number of bytes to
     * read. msgReadFileRespFields returns the code, a length and the content bytes.
     */
    List<RtdbField> msgReadFileFields(String path, int handler, int length) throws UnsupportedEncodingException;

    List<RtdbField> msgReadFileRespFields(int code, int length, byte[] content);

    List<RtdbField> msgReadPathFields();

    /**
     * Path reading reply describing one entry: path, handler, len, timestamp and int size, plus a
     * long newSize. The String path is why it can throw UnsupportedEncodingException.
     */
    List<RtdbField> msgReadPathRespFields(int code, String path, int handler, int len, int timestamp, int size, long newSize) throws UnsupportedEncodingException;

    //    删除授权Fields
    List<RtdbField> msgRemoveAuthFields(int tag, int flags);

    List<RtdbField> msgRemoveAuthRespFields(int code);

    //    删除黑名单
    List<RtdbField> msgRemoveBlacklistFields(int userId, int groupId);

    List<RtdbField> msgRemoveBlacklistRespRields(int code);

    //    删除用户
    List<RtdbField> msgRemoveUserFields(String user) throws UnsupportedEncodingException;

    List<RtdbField> msgRemoveUserRespFields(int code);

    //    设置数据库整型信息
    List<RtdbField> msgSetDBInfoIntFields(int op, int value);

    List<RtdbField> msgSetDBInfoIntRespFields(int code);

    //    设置数据库字符串信息
    List<RtdbField> msgSetDBInfoStrFields(int op, String value) throws UnsupportedEncodingException;

    List<RtdbField> msgSetDBInfoStrRespFields(int code);

    //    设置超时服务
    List<RtdbField> msgSetTimeoutFields(int tag, int tags);

    List<RtdbField> msgSetTimeoutRespFields(int code);

    /**
     * Snapshot subscription callback with no Resp partner. It takes parallel arrays of ids,
     * datetimes, ms, values, states, qualities and errors for the pushed snapshot values.
     */
    List<RtdbField> msgSubscribeSnapshotsCallbackFields(int tag, int tags, int[] ids, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities, int[] errors);

    List<RtdbField> msgSubscribeTagsCallbackFields(int tag, int tagc, int[] desc, int tags);

    //    创建编辑权限 UTF8
    List<RtdbField> msgUpdateAuthFields(int id, int userId, int groupId, int flag, RtdbPrivGroup privGroup, String name) throws UnsupportedEncodingException;

    List<RtdbField> msgUpdateAuthRespFields(int code);

    //    创建编辑黑名单 UTF8
    List<RtdbField> msgUpdateBlacklistFields(int id, int userId, int groupId, int flag, String name) throws UnsupportedEncodingException;

    List<RtdbField> msgUpdateBlacklistRespFields(int code);

    //    创建编辑用户 UTF8
    List<RtdbField> msgAddUserFields(String name, int pwd, RtdbPrivGroup priv) throws UnsupportedEncodingException;

    List<RtdbField> msgAddUserRespFields(int code);

    //    修改个人密码
    List<RtdbField> msgChangeMyPwdFields(int oldPwd, int newPwd);

    List<RtdbField> msgChangeMyPwdRespFields(int code);

    //    修改用户权限
    List<RtdbField> msgChangePrivFields(String name, RtdbPrivGroup privs) throws UnsupportedEncodingException;

    List<RtdbField> msgChangePrivRespFields(int code);

    //    修改用户密码
    List<RtdbField> msgChangePwdFields(String name, int pwd) throws UnsupportedEncodingException;

    List<RtdbField> msgChangePwdRespFields(int code);


    //    CLOSE_PATH
    List<RtdbField> msgClosePathFields();

    List<RtdbField> msgClosePathRespFields(int code);


    //    CONNECT_COUNT
    List<RtdbField> msgConnectCountFields();

    List<RtdbField> msgConnectCountRespFields(int code, int count);

    //    连接
    List<RtdbField> msgConnectFields(String host, String user, String passwd) throws UnsupportedEncodingException;

    /**
     * Connect reply without a leading result code; it takes connectType, id and label instead.
     */
    List<RtdbField> msgConnectRespFields(int connectType, int id, int label);

    //    获取授权
    List<RtdbField> msgGetAuthsFields(int tags);

    /**
     * Authorisation list reply with count and parallel arrays. Its String[] descriptions are the
     * reason for the encoding exception.
     */
    List<RtdbField> msgGetAuthsRespFields(int code, int count, int[] ids, int[] addrs, int[] masks, short[] privs, String[] descriptions) throws UnsupportedEncodingException;

    //    获取黑名单
    List<RtdbField> msgGetBlacklistFields(int count);

    List<RtdbField> msgGetBlacklistRespFields(int code, int count, int[] ids, int[] masks, short[] flags, String[] descriptions) throws UnsupportedEncodingException;

    //    获取单个连接信息
    List<RtdbField> msgGetConnectInfoFields(int type);

    List<RtdbField> msgGetConnectInfoRespFields(int connectType, int txc, short tag, int ids, int interval, int horizon, String hosts, String users, String descriptions) throws UnsupportedEncodingException;

    //    获取连接列表
    List<RtdbField> msgGetConnectsFields(int count);

    List<RtdbField> msgGetConnectsRespFields(int code, int count, int[] sockets);

    //    获取当前数据配置信息
    List<RtdbField> msgGetDBInfoIntFields(int index);

    List<RtdbField> msgGetDBInfoIntRespFields(int code, int value);

    //    获取用户配置信息
    List<RtdbField> msgGetDBInfoStrFields(int description, int flags);

    List<RtdbField> msgGetDBInfoStrRespFields(int code, String value) throws UnsupportedEncodingException;

    //    获取驱动
    List<RtdbField> msgGetDriversFields();

    List<RtdbField> msgGetDriversRespFields(int count, String drivers) throws UnsupportedEncodingException;

    //    获取文件大小
    List<RtdbField> msgGetFileSizeFields(String path) throws UnsupportedEncodingException;

    List<RtdbField> msgGetFileSizeRespFields(int code, long size);

    //    获取超时服务
    List<RtdbField> msgGetTimeoutFields(int socket);

    List<RtdbField> msgGetTimeOutRespFields(int code, int timeout);

    //    GET_USERS
    List<RtdbField> msgGetUsersFields(int count);

    List<RtdbField> msgGetUsersRespFields(int code, int count, String[] users, int[] privs) throws UnsupportedEncodingException;

    //    HOST_TIME
    List<RtdbField> msgHostTimeFields();

    /**
     * Host time reply that splits the server time into whole seconds and a separate ms part.
     */
    List<RtdbField> msgHostTimeRespFields(int code, int seconds, int ms);

    //    断开连接
    List<RtdbField> msgKillConnFields(int socket);

    List<RtdbField> msgKillConnRespFields(int code);

    //    创建编辑权限 UTF8
    List<RtdbField> msgAddAuthFields(int info, int code, RtdbPrivGroup privGroup, String description) throws UnsupportedEncodingException;

    List<RtdbField> msgAddAuthRespFields(int code);


    //    添加排除 UTF8
    List<RtdbField> msgAddBlacklistFields(int addr, int mask, String descriptions) throws UnsupportedEncodingException;

    List<RtdbField> msgAddBlacklistRespFields(int code);


    /**
     * Maximum blob length reply, declared before its request msgGetMaxBlobLenFields; neither
     * method takes arguments.
     */
    List<RtdbField> msgGetMaxBlobLenRespFields();

    List<RtdbField> msgGetMaxBlobLenFields();

    /**
     * Segment builder that takes a whole RtdbScanPoint. Like calcSegmentFields and the two
     * named-type segment builders, it has no reply partner.
     */
    List<RtdbField> scanSegmentFields(RtdbScanPoint point) throws UnsupportedEncodingException;

    List<RtdbField> namedTypeSegmentFields(NamedDataTypeField id) throws UnsupportedEncodingException;

    List<RtdbField> namedDataTypeSegmentFields(NamedDataTypeField id) throws UnsupportedEncodingException;

    List<RtdbField> msgChangeUSerStata(String name, boolean enables) throws UnsupportedEncodingException;

    List<RtdbField> msgChangeUSerStataRespFields(int code);

    List<RtdbField> calcSegmentFields(RtdbCalcPoint point) throws UnsupportedEncodingException;


    /**
     * Named-type creation callback carrying the name, size and a NamedDataTypeField array that
     * lists the type's fields.
     */
    List<RtdbField> msgSubscribeNamedTypeCreateCallBackFields(int code, String name, int size, NamedDataTypeField[] fields) throws UnsupportedEncodingException;

    List<RtdbField> msgGetOWNConnectFields() throws UnsupportedEncodingException;


    List<RtdbField> msgGetOWNConnectRespFields();

    /**
     * ByteString overload of msgAddAuthFields; Java resolves between the two forms by argument
     * types. The blacklist, update and remove overloads that follow work the same way.
     */
    List<RtdbField> msgAddAuthFields(ByteString userId, ByteString groupId, RtdbPrivGroup privGroup, String name) throws UnsupportedEncodingException;

    List<RtdbField> msgAddBlacklistFields(ByteString userId, ByteString groupId, String name) throws UnsupportedEncodingException;

    List<RtdbField> msgUpdateBlacklistFields(ByteString id, ByteString userId, ByteString groupId, ByteString flag, String name) throws UnsupportedEncodingException;

    List<RtdbField> msgUpdateAuthFields(ByteString id, ByteString userId, ByteString groupId, ByteString flag, RtdbPrivGroup privGroup, String name) throws UnsupportedEncodingException;

    List<RtdbField> msgRemoveBlacklistFields(ByteString userId, ByteString groupId);

    /**
     * The ByteString form of msgRemoveAuthFields. A call such as msgRemoveAuthFields(null, null)
     * resolves here, because null cannot bind to the int parameters of the other overload.
     */
    List<RtdbField> msgRemoveAuthFields(ByteString userId, ByteString groupId);
}
