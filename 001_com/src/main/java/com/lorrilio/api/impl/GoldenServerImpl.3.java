/*
 * Answers server-administration queries by sending request field lists over the connection
 * inherited from Golden and decoding protobuf replies, plus one purely local time formatter.
 * Nearly every query follows the same path: validate the arguments, take this object's monitor,
 * ask apiPre whether the login may send the message ID, sendPacket, receivePacket into a prepared
 * response list, check the return code, then parse the FIELD_NEXT payload with a DatagramServer
 * builder. The monitor is held from sendPacket through receivePacket, so two threads sharing the
 * instance cannot interleave their requests and replies on the connection. getConnectInfos chains
 * getConnectionCount, the private getConnections and one info request per socket.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.protocol.DatagramServer;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenDbParamIndex;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.CallbackProcArgs;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenHostConnectInfo;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.api.util.IPUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class GoldenServerImpl extends Golden implements IServer {
    /**
     * Within this class this is only initialized to null and handed out by getCallbackArgs; no
     * method here assigns it.
     */
    private CallbackProcArgs callbackArgs = null;
    /**
     * Read only through getDis; the query methods here talk through sendPacket and receivePacket
     * rather than through this field.
     */
    private DataInputStream dis = null;
    private DataOutputStream dos = null;
    private Socket socket = null;

    /**
     * Splits a positive number of seconds into calendar-style units, with a year as 365 days and a
     * month as 30 days, and drops every zero unit. For example 90061 gives 0 years, 0 months, 1
     * day (86400), 1 hour (3600), 1 minute (60) and 1 second, so the result is "1d1h1n1s". No
     * server call is made despite the declared exceptions.
     */
    @Override
    public String formatTimespan(int timeSpan)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException {
        // Zero and negative spans are rejected, so the "0s" fallback below is never reached
        // through this method.
        if (timeSpan <= 0) {
            throw new InvalidParameterException();
        }
        int years = 0, months = 0, days = 0, hours = 0, minutes = 0, seconds = 0;
        // Each unit takes the quotient and leaves the remainder for the next smaller unit;
        // 365*3600*24 is 31,536,000, which fits in an int, so the divisors cannot overflow.
        years = timeSpan / (365 * 3600 * 24);
        timeSpan = timeSpan % (365 * 3600 * 24);
        months = timeSpan / (30 * 3600 * 24);
        timeSpan = timeSpan % (30 * 3600 * 24);
        days = timeSpan / (3600 * 24);
        timeSpan = timeSpan % (3600 * 24);
        hours = timeSpan / (3600);
        timeSpan = timeSpan % (3600);
        minutes = timeSpan / (60);
        timeSpan = timeSpan % (60);
        seconds = timeSpan;
        String result = "";
        if (years != 0) {
            result = result + years + "y";
        }
        if (months != 0) {
            result = result + months + "m";
        }
        if (days != 0) {
            result = result + days + "d";
        }
        if (hours != 0) {
            result = result + hours + "h";
        }
        // Minutes use the letter "n" because "m" is already taken by months above.
        if (minutes != 0) {
            result = result + minutes + "n";
        }
        if (seconds != 0) {
            result = result + seconds + "s";
        }
        if (result.length() <= 0) {
            result = "0s";
        }
        return result;
    }

    /**
     * Fills the caller's four arrays in place with allowed address/mask pairs, their privilege
     * groups and descriptions, and returns how many entries the reply held. The arrays must have
     * room for every entry the server returns, since the loop indexes them by the reply's count.
     */
    @Override
    public int getAuthorizations(String[] addrs, String[] masks, GoldenPrivGroup[] privs,
                                 String[] descs, int count)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        if ((addrs == null) || (masks == null) || (privs == null) || (descs == null) || (count <= 0)) {
            throw new InvalidParameterException();
        }
        int resultCount = 0;
        // Requests are capped at 100 entries; the capped value sizes both the request and the
        // scratch arrays below.
        if (count >= 100) {
            count = 100;
        }
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_AUTHORIZATIONS, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgGetAuthsFields(count);
            sendPacket(fields);
            // These arrays only give msgGetAuthsRespFields its expected shapes; the results are
            // read from the protobuf payload, not from them.
            int[] intAddrs = new int[count];
            int[] intMasks = new int[count];
            int[] intPrivs = new int[count];
            short[] intCount = new short[count];
            List<GoldenField> rFields =
                    msgGetAuthsRespFields(0, 0, intAddrs, intMasks, intPrivs, intCount, descs);
            receivePacket(rFields, true);
            GoldenError ret = getRet(rFields);
            // GoE_FALSE is accepted alongside GoE_OK as a non-error reply; any other code becomes
            // a plain Exception carrying the code's message.
            if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE)) {
                throw new Exception(ret.getErrmsg());
            }
            count = getCount(rFields);
            DatagramServer.datagram_get_authorization_resp.Builder builder =
                    DatagramServer.datagram_get_authorization_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();

            // The message is parsed from offset 4 for buf.length - 8 bytes, skipping four bytes at
            // each end of the payload, so the payload has to be at least eight bytes long.
            builder.mergeFrom(buf, 4, buf.length - 8);
            resultCount = builder.getAddressesCount();
            if (resultCount >= 0) {
                for (int i = 0; i < resultCount; i++) {
                    // Addresses and masks arrive as ints and are turned into dotted strings by
                    // IPUtil; descriptions are decoded as GBK.
                    addrs[i] = IPUtil.intToIp(builder.getAddresses(i));
                    masks[i] = IPUtil.intToIp(builder.getMasks(i));
                    descs[i] = new String(builder.getDescriptions(i).toByteArray(), "GBK");
                    privs[i] = GoldenPrivGroup.parse(builder.getPrivileges(i));
                }
            }
        }
        return resultCount;
    }

    /**
     * Fills the caller's address, mask and description arrays in place with blacklist entries and
     * returns the count reported in the reply's count field rather than the number of decoded
     * entries.
     */
    @Override
    public int getBlacklists(String[] addrs, String[] masks, String[] descs, int count)
            throws UnexpectedMethodException, InvalidParameterException, NoAuthorityException, Exception {
        if ((addrs == null) || (masks == null) || (descs == null) || (count <= 0)) {
            throw new InvalidParameterException();
        }
        // Same 100-entry cap and same non-error handling of GoE_FALSE as getAuthorizations.
        if (count >= 100) {
            count = 100;
        }
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_USERS, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgGetBlacklistFields(count);
            sendPacket(fields);
            int[] intAddrs = new int[count];
            int[] intMasks = new int[count];
            short[] intCount = new short[count];
            List<GoldenField> rFields = msgGetBlacklistRespFields(0, 0, intAddrs, intMasks, intCount, descs);
            receivePacket(rFields, true);
            GoldenError ret = getRet(rFields);
            if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE)) {
                throw new Exception(ret.getErrmsg());
            }
            count = getCount(rFields);
            DatagramServer.datagram_get_blacklist_resp.Builder builder =
                    DatagramServer.datagram_get_blacklist_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();

            builder.mergeFrom(buf, 4, buf.length - 8);
            // Addresses, masks and descriptions are copied by three separate loops, each bounded
            // by its own list length, so lists of unequal length fill the arrays unevenly.
            if (builder.getAddressCount() >= 0) {
                List<Integer> listAddr = builder.getAddressList();
                for (int i = 0; i < builder.getAddressCount(); i++) {
                    addrs[i] = IPUtil.intToIp(listAddr.get(i));
                }
            }
            if (builder.getMasksCount() >= 0) {
                List<Integer> listAddr = builder.getMasksList();
                for (int i = 0; i < builder.getMasksCount(); i++) {
                    masks[i] = IPUtil.intToIp(listAddr.get(i));
                }
            }
            for (int i = 0; i < builder.getDescriptionCount(); i++) {
                descs[i] = new String(builder.getDescription(i).toByteArray(), "GBK");
            }
        }
        return count;
    }

    public CallbackProcArgs getCallbackArgs() {
        return callbackArgs;
    }

    /**
     * Builds one GoldenHostConnectInfo per live connection. It first fetches the socket list,
     * which itself asks for the connection count, and then sends one info request per socket.
     */
    @Override
    public List<GoldenHostConnectInfo> getConnectInfos()
            throws IOException, EncodePacketErrorException, Exception {
        if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTION_INFO, getLogin())) {
            throw new NoAuthorityException();
        }
        // The private overload below takes the lock and calls getConnectionCount, which takes it
        // again; Java monitors are reentrant, so the nested synchronized blocks do not deadlock.
        int[] sockets = getConnections();
        GoldenError ret = GoldenError.GoE_OK;
        List<GoldenHostConnectInfo> list = new ArrayList<GoldenHostConnectInfo>();
        for (int socket : sockets) {
            List<GoldenField> fields = msgGetConnectInfoFields(socket);
            GoldenHostConnectInfo info = new GoldenHostConnectInfo();
            List<GoldenField> rFields =
                    msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, info.getClient(), info.getProcess(), info.getUser());
            // The lock covers only one send/receive pair, so other threads may use the connection
            // between sockets but never in the middle of an exchange.
            synchronized (this) {
                sendPacket(fields);
                receivePacket(rFields, false);
            }
            // The return code is read straight from FIELD_RET and mapped by GoldenErrorParse;
            // anything other than GoE_OK aborts the whole list, and entries gathered so far are
            // discarded.
            long longRet = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
            ret = GoldenErrorParse.getGoldenError(longRet);
            if (!ret.equals(GoldenError.GoE_OK)) {
                throw new Exception(ret.getErrmsg());
            }
            DatagramServer.datagram_get_connection_info_resp.Builder builder =
                    DatagramServer.datagram_get_connection_info_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();

            builder.mergeFrom(buf, 4, buf.length - 8);
            info.setIpaddr(IPUtil.intToIp(builder.getIpAddress()));
            info.setPort(builder.getPort());
            info.setJob(getJobMessage(builder.getJob()));
            info.setJob_time(DateUtil.getDate(builder.getJobTime(), (short) 0));
            info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), (short) 0));
            info.setClient(builder.getClient().toStringUtf8());
            // The process name is decoded as GBK here, while getConnectionInfo decodes the same
            // field as UTF-8.
            info.setProcess(new String(builder.getProccess().toByteArray(), "gbk"));
            info.setUser(new String(DecodeStringFromBytes(builder.getUser().toByteArray())));
            list.add(info);
        }
        return list;
    }

    /**
     * Returns the number of connections the server reports; only GoE_OK counts as success.
     */
    @Override
    public int getConnectionCount()
            throws IOException, EncodePacketErrorException, Exception {
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_CONNECT_COUNT, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgConnectCountFields();
            sendPacket(fields);
            List<GoldenField> rFields = msgConnectCountRespFields(0, 0);
            receivePacket(rFields, false);
            int count = 0;
            GoldenError ret = getRet(rFields);
            if (!ret.equals(GoldenError.GoE_OK)) {
                throw new Exception(ret.getErrmsg());
            }
            count = getCount(rFields);
            ret.setObj(count);
            return count;
        }
    }

    /**
     * Fetches details for one connection; socket 0 is rejected before any request is sent.
     */
    @Override
    public GoldenHostConnectInfo getConnectionInfo(int socket)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        if (socket == 0) {
            throw new InvalidParameterException();
        }
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTION_INFO, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgGetConnectInfoFields(socket);
            sendPacket(fields);
            GoldenHostConnectInfo info = new GoldenHostConnectInfo();
            List<GoldenField> rFields =
                    msgGetConnectInfoRespFields(0, 0, (short) 0, 0, 0, 0, info.getClient(), info.getProcess(), info.getUser());
            receivePacket(rFields, true);
            GoldenError ret = getRet(rFields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            DatagramServer.datagram_get_connection_info_resp.Builder builder =
                    DatagramServer.datagram_get_connection_info_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();

            builder.mergeFrom(buf, 4, buf.length - 8);
            info.setIpaddr(IPUtil.intToIp(builder.getIpAddress()));
            info.setPort(builder.getPort());
            info.setJob(getJobMessage(builder.getJob()));

            // Job and connect times are converted through DateUtil.getDate with 0 as its second
            // argument, the same call getConnectInfos uses.
            info.setJob_time(DateUtil.getDate(builder.getJobTime(), (short) 0));

            info.setConnect_time(DateUtil.getDate(builder.getConnectTime(), (short) 0));

            info.setClient(builder.getClient().toStringUtf8());
            info.setProcess(builder.getProccess().toStringUtf8());
            info.setUser(DecodeStringFromBytes(builder.getUser().toByteArray()));
            return info;
        }
    }

    /**
     * Lists every socket by asking for the current connection count and then requesting that many
     * entries. Unlike the public overload, it checks no return code, and the array it returns is
     * sized by the decoded list rather than by the count.
     */
    private int[] getConnections()
            throws IOException, EncodePacketErrorException, Exception {
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTIONS, getLogin())) {
                throw new NoAuthorityException();
            }
            // The count is fetched inside the same lock, so no other request from this instance
            // can slip between the count and the list request.
            int count = getConnectionCount();
            List<GoldenField> fields = msgGetConnectsFields(count);
            sendPacket(fields);
            int[] sockets = new int[count];
            List<GoldenField> rFields = msgGetConnectsRespFields(sockets);
            receivePacket(rFields, false);
            DatagramServer.datagram_get_connections_resp.Builder builder =
                    DatagramServer.datagram_get_connections_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();

            builder.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> socketsList = builder.getSocketsList();
            int[] respsockets = new int[socketsList.size()];
            if (socketsList.size() > 0) {
                for (int i = 0; i < socketsList.size(); i++) {
                    respsockets[i] = socketsList.get(i);
                }
            }
            return respsockets;
        }
    }

    /**
     * Requests up to count socket handles, with count chosen by the caller and required to be
     * positive.
     */
    @Override
    public int[] getConnections(int count)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        if (count <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_CONNECTIONS, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgGetConnectsFields(count);
            sendPacket(fields);
            int[] sockets = new int[count];
            List<GoldenField> rFields = msgGetConnectsRespFields(sockets);
            receivePacket(rFields, true);
            GoldenError ret = getRet(rFields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            DatagramServer.datagram_get_connections_resp.Builder builder =
                    DatagramServer.datagram_get_connections_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();
            builder.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> socketsList = builder.getSocketsList();
            // The result length follows the decoded list, so it can be shorter than count; an
            // empty list gives an empty array rather than null.
            int[] respsockets = new int[socketsList.size()];
            if (socketsList.size() > 0) {
                for (int i = 0; i < socketsList.size(); i++) {
                    respsockets[i] = socketsList.get(i);
                }
            }
            return respsockets;
        }
    }

    /**
     * Reads one string-valued database parameter. index must lie between GOLDEN_PARAM_STR_FIRST
     * and GOLDEN_PARAM_STR_LAST inclusive and size must be non-zero; negative sizes pass this
     * check.
     */
    @Override
    public String getDbInfo1(int index, int size)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        String dbInfoValue = "";
        if ((size == 0) ||
                (index < GoldenDbParamIndex.GOLDEN_PARAM_STR_FIRST.getNum()) ||
                (index > GoldenDbParamIndex.GOLDEN_PARAM_STR_LAST.getNum())) {
            throw new InvalidParameterException();
        }
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_DB_INFO_STR, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgGetDBInfoStrFields(size, index);
            sendPacket(fields);
            List<GoldenField> rFields = msgGetDBInfoStrRespFields(0, dbInfoValue);
            receivePacket(rFields, true);
            GoldenError ret = getRet(rFields);
            if (ret != GoldenError.GoE_OK) {
                // The failure message here is the error's toString rather than getErrmsg as in the
                // other queries.
                throw new Exception(ret.toString());
            }
            DatagramServer.datagram_get_db_info_str_resp.Builder builder =
                    DatagramServer.datagram_get_db_info_str_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();
            builder.mergeFrom(buf, 4, buf.length - 8);
            ByteString dbInfoStr = builder.getStringParam();
            // The string parameter is decoded as UTF-8.
            dbInfoValue = dbInfoStr.toStringUtf8();
            return dbInfoValue;
        }
    }

    /**
     * Reads one integer-valued database parameter; index must lie between GOLDEN_PARAM_INT_FIRST
     * and GOLDEN_PARAM_INT_LAST inclusive.
     */
    @Override
    public int getDbInfo2(int index)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        if ((index < GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum()) ||
                (index > GoldenDbParamIndex.GOLDEN_PARAM_INT_LAST.getNum())) {
            throw new InvalidParameterException();
        }
        synchronized (this) {
            if (!apiPre(this, GoldenMsgID.MSG_GET_DB_INFO_INT, getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = msgGetDBInfoIntFields(index);
            sendPacket(fields);
            int value = 0;
            List<GoldenField> rFields = msgGetDBInfoIntRespFields(0, 0);
            receivePacket(rFields, true);
            GoldenError ret = getRet(rFields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.toString());
            }
            DatagramServer.datagram_get_db_info_int_resp.Builder builder =
                    DatagramServer.datagram_get_db_info_int_resp.newBuilder();
            GoldenField field = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) field.getData();
            builder.mergeFrom(buf, 4, buf.length - 8);
            // The value comes only from the protobuf payload; the 0 arguments given to
            // msgGetDBInfoIntRespFields above do not affect it.
            value = builder.getValue();
            return value;
        }
    }

    public DataInputStream getDis() {
        return dis;
    }

    /**
     * Like getDis, this returns the field as initialized here, since no method in this class
     * assigns it.
     */
    public DataOutputStream getDos() {
        return dos;
    }
}
