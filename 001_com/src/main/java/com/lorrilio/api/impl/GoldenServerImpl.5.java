/*
 * Builds the request and reply messages of a binary protocol as ordered lists of GoldenField,
 * covering connect, login, user, password, privilege, connection, database info, file and
 * directory operations. Most builders fill a DatagramServer protobuf message, serialize it, add
 * header fields from getMsgHeader2 (inherited from Golden) with the payload length as the last
 * argument, append the bytes through msgAddBytes, and close with getMsgTail. The order of entries
 * in the list is the order in which the fields are written. Plain result-only replies delegate to
 * msgCommonRespFields, and bare requests delegate to msgCommonFields. Text is GBK-encoded except
 * in the connection-info reply, and the login user name is XOR-masked with a fixed key byte before
 * it is sent.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramServer;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.util.Crc32Util;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IServer on top of the message helpers in Golden; each builder allocates and returns a
 * new list, so the caller owns the result.
 */
public class GoldenServerImpl extends Golden implements IServer {
    private Login login;

    /**
     * The add-user reply carries only the result code, laid out by the shared response helper
     * under MSG_ADD_USER.
     */
    private List<GoldenField> msgAddUserRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_ADD_USER, 0, ret);
    }


    /**
     * The reply for a user-state change is tagged with MSG_LOCK_USER, so it shares its message id
     * with the lock operation.
     */
    private List<GoldenField> msgchangeUSerStataRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID.MSG_LOCK_USER, 0, ret);
    }

    /**
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    private List<GoldenField> msgChangeMyPwdFields(int oldPwd, int newPwd) {
        // Both passwords go into the protobuf message as ints, so no charset conversion happens
        // here, unlike the user-name builders.
        DatagramServer.datagram_change_my_password.Builder builder = DatagramServer.datagram_change_my_password.newBuilder();
        builder.setOldPassword(oldPwd);
        builder.setNewPassword(newPwd);

        List<GoldenField> list = new ArrayList<>();
        // The packet must be built and serialized before the header is made, because the header
        // needs the payload byte count.
        DatagramServer.datagram_change_my_password _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The last argument is bts.length, which keeps the header's declared size equal to the
        // bytes appended next.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID. MSG_CHANGE_MY_PASSWORD,1, 0, 0, 1,bts.length);
        list.addAll(headerFields);
        // The payload goes between the header and the tail, under the field names "len" and
        // "buf_data" that every payload-carrying builder here uses.
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }


    private List<GoldenField> msgChangeMyPwdRespFields(int ret) {
        // Same result-only reply layout, with MSG_CHANGE_MY_PASSWORD as the id.
        return msgCommonRespFields(GoldenMsgID. MSG_CHANGE_MY_PASSWORD, 0, ret);
    }

    /**
     * @param user 用户名
     * @param priv 权限
     */
    private List<GoldenField> msgChangePrivFields(String user, GoldenPrivGroup priv) throws UnsupportedEncodingException {
        DatagramServer.datagram_change_priv.Builder builder = DatagramServer.datagram_change_priv.newBuilder();
        builder.setPrivilege(priv.getNum());
        // A NUL character is appended before GBK encoding, so the name arrives null-terminated;
        // for the name "ab" the field holds three bytes.
        ByteString bsUser = ByteString.copyFrom(user+"\0","GBK");
        builder.setUserName(bsUser);

        List<GoldenField> list = new ArrayList<>();
        DatagramServer.datagram_change_priv _packet = builder.build();
        byte[] bts = _packet.toByteArray();


        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID. MSG_CHANGE_PRIV,1, 0, 0, 1,bts.length);
        list.addAll(headerFields);
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }


    private List<GoldenField> msgChangePrivRespFields(int ret) {
        // Result-only reply under MSG_CHANGE_PRIV.
        return msgCommonRespFields(GoldenMsgID. MSG_CHANGE_PRIV, 0, ret);
    }

    /**
     * @param user 用户名
     * @param password 密码
     */
    private List<GoldenField> msgChangePwdFields(String user, int password) throws UnsupportedEncodingException {
        DatagramServer.datagram_change_password.Builder builder = DatagramServer.datagram_change_password.newBuilder();
        // Unlike the privilege request, no terminating NUL is appended here, so the field holds
        // exactly the GBK bytes of user.
        ByteString bsUser = ByteString.copyFrom(user,"GBK");
        builder.setPassword(password);
        builder.setUserName(bsUser);

        DatagramServer.datagram_change_password _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> list = new ArrayList<>();
        // This header uses 0 as its second argument, where the change-my-password and
        // change-privilege requests pass 1.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID. MSG_CHANGE_PASSWORD ,0, 0, 0, 1,bts.length);
        list.addAll(headerFields);

        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }


    private List<GoldenField> msgChangePwdRespFields(int ret) {
        // Result-only reply under MSG_CHANGE_PASSWORD.
        return msgCommonRespFields(GoldenMsgID. MSG_CHANGE_PASSWORD, 0, ret);
    }

    private List<GoldenField> msgClosePathFields() {
        // A bare request with no payload, built by the shared helper.
        return msgCommonFields(GoldenMsgID. MSG_CLOSE_PATH, 0);
    }


    private List<GoldenField> msgClosePathRespFields(int ret) {
        return msgCommonRespFields(GoldenMsgID. MSG_CLOSE_PATH, 0, ret);
    }

    private List<GoldenField> msgConnectCountFields() {
        // A bare request with no payload, asking under MSG_CONNECT_COUNT.
        return msgCommonFields(GoldenMsgID. MSG_CONNECT_COUNT, 0);
    }


    /**
     * This reply has no protobuf body: ret and count are passed straight to getMsgHeader, and the
     * tail follows at once.
     */
    private List<GoldenField> msgConnectCountRespFields(int ret, int count) {
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader(GoldenMsgID. MSG_CONNECT_COUNT, 0, ret, count,1));
        list.add(getMsgTail());
        return list;
    }

    /**
     * @param client 客户端IP地址
     * @param process 进程名称
     */
    private List<GoldenField> msgConnectFields(String client, String process, String user) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramServer.datagram_send_connect_packet.Builder builder = DatagramServer.datagram_send_connect_packet.newBuilder();
        // The client, process and user strings are each GBK-encoded separately into their own
        // protobuf fields.
        builder.setClient(ByteString.copyFrom(client,"GBK"));
        builder.setProccess(ByteString.copyFrom(process,"GBK"));
        builder.setUserName(ByteString.copyFrom(user,"GBK"));
        DatagramServer.datagram_send_connect_packet _packet = builder.build();
        // 序列化
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CONNECT, 0,0,0,1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields,bts, "len", "buf_data");//尾部字节
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * @param ret 返回值
     * @param priv 返回值权限组的 num
     */
    private List<GoldenField> msgConnectRespFields(int ret, int authorized, int priv) {
        List<GoldenField> fields = new ArrayList<>();
        // ret goes in the header, and the declared payload length is 0, which matches the null
        // bytes handed to msgAddBytes below.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CONNECT, 0,ret,0,1, 0);
        fields.addAll(headerFields);
        msgAddBytes(fields,null, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    private List<GoldenField> msgGetAuthsFields(int count) {
        List<GoldenField> list = new ArrayList<>();
        // count travels as a header argument; there is no payload, so the length argument is 0 and
        // only the tail follows.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_AUTHORIZATIONS, 0, 0, count,1,0));
        list.add(getMsgTail());

        return list;
    }

    private List<GoldenField> msgGetAuthsRespFields(int ret, int count, int[] addrs, int[] masks, int[] privs, short[] lens, String[] descs) throws UnsupportedEncodingException {
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_AUTHORIZATIONS, 3, 0, count,count,0));
        list.add(getMsgTail());

        return list;
    }


    private List<GoldenField> msgGetBlacklistFields(int count) {
        List<GoldenField> list = new ArrayList<>();
        // Uses the five-argument getMsgHeader with count as an argument, and adds no payload
        // before the tail.
        list.addAll(getMsgHeader(GoldenMsgID. MSG_GET_BLACKLIST,0, 0, count,1));

        list.add(getMsgTail());

        return list;
    }

    /**
     * @param addrs 地址
     * @param masks 掩码
     * @param lens 字符长度
     * @param descs 描述
     */
    private List<GoldenField> msgGetBlacklistRespFields(int ret, int count, int[] addrs, int[] masks, short[] lens, String[] descs) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        byte[] bts = new byte[count];//缓存字节
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_BLACKLIST, 0, ret,count,count,0));
        msgAddBytes(fields,bts, "len", "buf_data");//尾部字节
        list.add(getMsgTail());

        return list;
    }

    /**
     * @param socket 套接字 (传入值)
     */
    private List<GoldenField> msgGetConnectInfoFields(int socket) {
        List<GoldenField> list = new ArrayList<>();
        // socket is written twice: once as a header argument, and again as an int field appended
        // after the header by msgAddInt.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_CONNECTION_INFO, 0, 0,socket,1, 0));
        msgAddInt(list,socket,"socket");

        list.add(getMsgTail());

        return list;
    }

    /**
     * @param ret 返回值
     * @param ip IP地址
     * @param port 端口号
     * @param job 进程ID
     * @param job_time 进程开始时间
     * @param conn_time 连接开始时间
     * @param client 客户端地址(需要解析)
     * @param process 进程描述(需要解析)
     * @param user 用户名(需要解析)
     */
    private List<GoldenField> msgGetConnectInfoRespFields(int ret, int ip, short port, int job, int job_time, int conn_time, String client
            , String process, String user) throws UnsupportedEncodingException {
        // Fills the numeric connection details directly; port is a short widened to the builder's
        // parameter type.
        DatagramServer.datagram_get_connection_info_resp.Builder builder = DatagramServer.datagram_get_connection_info_resp.newBuilder();
        builder.setIpAddress(ip);
        builder.setPort(port);
        builder.setJob(job);
        builder.setJobTime(job_time);
        builder.setConnectTime(conn_time);

        // These text fields are UTF-8 encoded, unlike the GBK used by the request builders in this
        // class, so a reader of this reply decodes them as UTF-8.
        ByteString bsClient = ByteString.copyFromUtf8(client);
        builder.setClient(bsClient);
        ByteString bsProcess = ByteString.copyFromUtf8(process);
        builder.setProccess(bsProcess);
        ByteString bsUser = ByteString.copyFromUtf8(user);
        builder.setUser(bsUser);


        List<GoldenField> list = new ArrayList<>();
        DatagramServer.datagram_get_connection_info_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The header carries the length of the serialized connection-info message so the peer
        // knows how many payload bytes follow.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID. MSG_GET_CONNECTION_INFO,2, 0, 0, 1,bts.length);
        list.addAll(headerFields);
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }

    /**
     * 获取消息连接
     */
    private List<GoldenField> msgGetConnectsFields(int count) {
        List<GoldenField> list = new ArrayList<>();
        // count is passed to the header and no payload is added.
        list.addAll(getMsgHeader(GoldenMsgID. MSG_GET_CONNECTIONS, 0, 0, count, 1));
        list.add(getMsgTail());

        return list;
    }

    private List<GoldenField> msgGetConnectsRespFields(int[] sockets) {
        DatagramServer.datagram_get_connections_resp.Builder builder = DatagramServer.datagram_get_connections_resp.newBuilder();
        // Each socket is boxed into a List<Integer> because addAllSockets takes an Iterable; an
        // empty array gives a message with no sockets.
        List<Integer> listSockets = new ArrayList<>();
        for (int i = 0;i < sockets.length;i++) {
            listSockets.add(sockets[i]);
        }
        builder.addAllSockets(listSockets);
        DatagramServer.datagram_get_connections_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> list = new ArrayList<>();
        // Every numeric header argument except the payload length is 0 here.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_CONNECTIONS, 0,0, 0, 0, bts.length));
        msgAddBytes(list,bts,"len","buf_data");
        list.add(getMsgTail());

        return list;
    }

    /**
     * @param type 类型
     */
    private List<GoldenField> msgGetDBInfoIntFields(int type) {
        DatagramServer.datagram_get_db_info_int.Builder builder = DatagramServer.datagram_get_db_info_int.newBuilder();
        // The requested info type is carried in the protobuf index field.
        builder.setIndex(type);
        DatagramServer.datagram_get_db_info_int _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_DB_INFO_INT, 0,0, 0,1,bts.length));
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());
        return list;
    }

    /**
     * @param ret 返回值
     * @param value 值
     */
    private List<GoldenField> msgGetDBInfoIntRespFields(int ret, int value) {
        DatagramServer.datagram_get_db_info_int_resp.Builder builder = DatagramServer.datagram_get_db_info_int_resp.newBuilder();
        // The value goes in the payload and ret goes in the header.
        builder.setValue(value);

        DatagramServer.datagram_get_db_info_int_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_DB_INFO_INT, 0,ret, 0,1,bts.length));
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }

    /**
     * @param size 缓冲大小
     * @param type 类型
     */
    private List<GoldenField> msgGetDBInfoStrFields(int size, int type) {
        DatagramServer.datagram_get_db_info_str.Builder builder = DatagramServer.datagram_get_db_info_str.newBuilder();
        builder.setIndex(type);
        builder.setBufferSize(size);

        DatagramServer.datagram_get_db_info_str _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> list = new ArrayList<>();
        // size appears twice: as a header argument and as the bufferSize field in the payload
        // built above.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_DB_INFO_STR, 1,0, size,1,bts.length));
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }

    private List<GoldenField> msgGetDBInfoStrRespFields(int ret, String str) throws UnsupportedEncodingException {
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_DB_INFO_STR, 1,ret,0,1,0));

        list.add(getMsgTail());

        return list;
    }

    private List<GoldenField> msgGetDriversFields() {
        // A bare request under MSG_GET_LOGICAL_DRIVERS.
        return msgCommonFields(GoldenMsgID. MSG_GET_LOGICAL_DRIVERS, 0);
    }

    private List<GoldenField> msgGetDriversRespFields(int ret, String drivers) throws UnsupportedEncodingException {
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_LOGICAL_DRIVERS, 1,ret,0,1,0));

        list.add(getMsgTail());

        return list;
    }

    /**
     * 功能：获取文件大小
     * @param file 文件名
     */
    private List<GoldenField> msgGetFileSizeFields(String file) throws UnsupportedEncodingException {
        DatagramServer.datagram_get_file_size.Builder builder = DatagramServer.datagram_get_file_size.newBuilder();
        // The file name is GBK-encoded without a terminating NUL.
        ByteString bsFIleName = ByteString.copyFrom(file,"GBK");
        builder.setFileName(bsFIleName);

        DatagramServer.datagram_get_file_size _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> list = new ArrayList<>();
        // The payload length is taken from the serialized message, so a longer file name gives a
        // longer declared length.
        list.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_FILE_SIZE, 1, 0, 0, 1, bts.length));
        msgAddBytes(list, bts, "len", "buf_data");

        list.add(getMsgTail());

        return list;
    }

    private List<GoldenField> msgGetFileSizeRespFields(int ret, long filesize) {
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_FILE_SIZE, 1,ret,0,1,0));

        list.add(getMsgTail());
        return list;
    }

    /**
     * 功能：获取超时时间
     */
    private List<GoldenField> msgGetTimeoutFields(int socket) {
        DatagramServer.datagram_get_timeout.Builder builder = DatagramServer.datagram_get_timeout.newBuilder();
        // The socket whose timeout is asked for is the only payload field.
        builder.setSocket(socket);

        DatagramServer.datagram_get_timeout _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_TIMEOUT,0,0,0,1,bts.length));
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }

    /**
     * 功能：获取超时时间
     */
    private List<GoldenField> msgGetTimeOutRespFields(int ret) {
        List<GoldenField> list = new ArrayList<>();
        // The reply carries ret in the header and has no payload.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_TIMEOUT,0,ret,0,1,0));
        list.add(getMsgTail());
        return list;
    }

    /**
     * 获取用户列表
     */
    private List<GoldenField> msgGetUsersFields(int count) {
        List<GoldenField> list = new ArrayList<>();
        // count is a header argument, and this call passes 0 as the last argument, where the other
        // request builders pass 1.
        list.addAll(getMsgHeader(GoldenMsgID. MSG_GET_USERS,0, 0, count,0));
        list.add(getMsgTail());
        return list;
    }

    private List<GoldenField> msgGetUsersRespFields(int ret, int count, String[] users, int[] privs) throws UnsupportedEncodingException {
        // The buffer holds count bytes, which Java zero-fills, so the header length equals count;
        // a negative count throws NegativeArraySizeException.
        byte[] bts = new byte[count];//缓存字节
        List<GoldenField> list = new ArrayList<>();
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_GET_USERS,1,ret,count,count,bts.length));
        msgAddBytes(list,bts,"len","buf_data");//尾部字节

        list.add(getMsgTail());

        return list;
    }

    private List<GoldenField> msgHostTimeFields() {
        // A bare request under MSG_HOST_TIME.
        return msgCommonFields(GoldenMsgID. MSG_HOST_TIME,0);
    }

    /**
     * 功能：获取主机当前时间
     */
    private List<GoldenField> msgHostTimeRespFields(int ret) {
        List<GoldenField> list = new ArrayList<>();
        // ret goes in the header and no payload is added.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_HOST_TIME,0,ret,0,1,0));
        list.add(getMsgTail());
        return list;
    }

    /**
     * 功能：杀死连接
     * @param socket 套接字
     */
    private List<GoldenField> msgKillConnFields(int socket) {
        List<GoldenField> list = new ArrayList<>();
        // The header declares no payload length; the socket then follows as an int field from
        // msgAddInt, not inside a protobuf body.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_KILL_CONNECTION,0,0,0,1,0));
        msgAddInt(list,socket,"socket");
        list.add(getMsgTail());
        return list;
    }

    /**
     * 功能：杀死连接
     */
    private List<GoldenField> msgKillConnRespFields(int ret) {
        // Result-only reply under MSG_KILL_CONNECTION.
        return msgCommonRespFields(GoldenMsgID. MSG_KILL_CONNECTION,0,ret);
    }


    /**
     * Masks str by GBK-encoding it and XORing each byte with encode_key_; only the parity of
     * length is used. An even length masks the bytes as they are. An odd length first appends one
     * zero byte, which becomes a byte equal to the key after masking: a three-byte input gives
     * four masked bytes. Returns null when str is null or length is not positive. msgLoginField
     * passes the character count, so for a two-character name the even branch runs.
     */
    private String encodeString(String str, int length) throws UnsupportedEncodingException {
        byte encode_key_ = (byte) 0xAA;//密钥
        if(str == null || length <= 0)
            return null;
        byte[] bs = str.getBytes("GBK");
        String res=null;

        if( (length %2 ) == 0 ){//偶数
            for(int i =0; i< bs.length;i++){
                bs[i] ^=encode_key_;
            }
             res = new String(bs,"GBK");
        }else{
            byte[] newByte=new byte[bs.length+1];
            System.arraycopy(bs,0,newByte,0,bs.length);
            for(int i =0; i< newByte.length;i++){
                newByte[i] ^=encode_key_;
            }
             res = new String(newByte,"GBK");

        }
        return res;

    }

    /**
     * Unmasks bt in place, XORing the first length bytes with the key. It returns null for a
     * non-positive length, and length must not exceed bt.length. The whole array, including any
     * bytes after the stop point, is then decoded as GBK.
     */
    private String decodeByte(byte[] bt, int length) throws UnsupportedEncodingException {
        byte encode_key_ = (byte) 0xAA;//密钥
        if(length <= 0){
            return null;
        }

        for (int i = 0; i < length; i++) {
            bt[i] ^= encode_key_;
            // 解码后等于密钥即原字节为 0，还原后停止
            if (bt[i] == encode_key_)
            {
                bt[i] ^= encode_key_;
                break;
            }
        }

        return new String(bt,"gbk");
    }

    private int decodeByte(byte[] bt) throws UnsupportedEncodingException {
        byte encode_key_ = (byte) 0xAA;//密钥
        for (int i = 0; i < bt.length; i++) {
            bt[24] ^= encode_key_;
        }
        int res = (bt[24]);
        return res;
    }


    /**
     * Unmasks every byte except the last, which is left as it is, and then decodes the whole array
     * as GBK. For a three-byte array, bytes 0 and 1 are XORed and byte 2 is kept. The caller's
     * array is changed in place, and null or empty input returns null.
     */
    private String DecodeStringFromBytes(byte[] bytes) throws UnsupportedEncodingException {
        String res = null;
        byte encode_key_ = (byte) 0xAA;//密钥
        if(bytes == null || bytes.length <= 0)
            return null;
        for (int i = 0; i < bytes.length - 1; i++) {
            bytes[i] ^= encode_key_;
        }
        res = new String(bytes,"GBK");
        return res;
    }


    /***
     * 拼凑成消息字段
     * @param login
     */
    private List<GoldenField> msgLoginField(Login login) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramServer.datagram_send_login_packet.Builder builder = DatagramServer.datagram_send_login_packet.newBuilder();


        // The name is masked first, and the NUL is appended after masking below, so the terminator
        // itself is not XORed.
        String userName = encodeString(login.getUsername(),login.getUsername().length());

        // The password is never sent as text; only the value Crc32Util.getCRC32 computes from it
        // goes into the packet.
        builder.setPassword(Crc32Util.getCRC32(login.getPassword()));
        builder.setUserName(ByteString.copyFrom(userName + "\0", "GBK"));
        DatagramServer.datagram_send_login_packet _packet = builder.build();


        // 序列化
        byte[] bts = _packet.toByteArray();
        // The login header carries the serialized packet length, which ties it to the masked name
        // and the checksum built above.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_LOGIN, 1,0,0,1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields,bts, "len", "buf_data");//尾部字节
        wFields.add(getMsgTail());

        return wFields;
    }

    /**
     * datagram_send_LoginPacket_resp
     * @param ret 返回值
     * @param priv 权限
     */
    private List<GoldenField> msgLoginRespFields(int ret, int priv) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramServer.datagram_send_login_packet_resp.Builder builder = DatagramServer.datagram_send_login_packet_resp.newBuilder();
        // The privilege number forms the payload, while ret goes in the header.
        builder.setPrivilege(priv);
        DatagramServer.datagram_send_login_packet_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_LOGIN, 0, ret, 0,1,bts.length));

        msgAddBytes(fields,bts,"len","buf_data");

        fields.add(getMsgTail());

        return fields;
    }

    /**
     * 创建新目录
     * @param dir 目录
     */
    private List<GoldenField> msgMakeDirFields(String dir) throws UnsupportedEncodingException {
        DatagramServer.datagram_mkdir.Builder builder = DatagramServer.datagram_mkdir.newBuilder();
        // The directory path is GBK-encoded into the protobuf field without a terminator.
        ByteString bsDir = ByteString.copyFrom(dir,"GBK");
        builder.setDirictory(bsDir);

        DatagramServer.datagram_mkdir _packet = builder.build();
        byte[] bts = _packet.toByteArray();


        List<GoldenField> list = new ArrayList<>();
        // As with the other file-system requests, 1 is passed as the header's second argument.
        list.addAll(getMsgHeader2(GoldenMsgID. MSG_MKDIR, 1,0,0,1,bts.length));
        msgAddBytes(list,bts,"len","buf_data");

        list.add(getMsgTail());

        return list;
    }

    /**
     * 功能：创建新目录
     */
    private List<GoldenField> msgMakeDirRespFields(int ret) {
        // Result-only reply under MSG_MKDIR.
        return msgCommonRespFields(GoldenMsgID. MSG_MKDIR,0,ret);
    }
}
