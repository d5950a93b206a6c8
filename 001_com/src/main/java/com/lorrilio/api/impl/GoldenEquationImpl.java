/*
 * Runs history computations on the server through an IServer connection that the constructor
 * connects and logs in. ComputeHistory validates its arguments and checks authority with apiPre.
 * It then encodes the times and ids into a protobuf datagram_compute_history and wraps it in
 * header, byte and tail fields. It sends the packet and receives into a response template, then
 * decodes the reply's protobuf body to copy per-id error codes into the caller's array. The whole
 * exchange holds the goldenServer monitor, so callers sharing one connection do not interleave
 * packets. close closes that connection.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramEquation;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IEquation;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 黄金点计算方法实现
 */
public class GoldenEquationImpl extends Golden implements IEquation {

    /**
     * Connection shared with the caller; also used as the lock around each request/response
     * exchange.
     */
    private IServer goldenServer;

    /**
     * 构造函数，连接并登录服务器
     * 
     * @param goldenServer 服务器连接
     * @throws UnknownHostException
     * @throws IOException
     * @throws Exception
     **/
    public GoldenEquationImpl(IServer goldenServer) throws UnknownHostException, IOException, Exception {
        this.goldenServer = goldenServer;
        // connect must come before login, and both run in the constructor, so a constructed object
        // is already logged in.
        this.goldenServer.connect();
        this.goldenServer.login();
    }

    /**
     * 计算语言 history
     * 
     * @param flag 维持
     * @param datetime1 开始时间
     * @param ms1 开始毫秒
     * @param datetime2 结束时间
     * @param ms2 结束毫秒
     * @param count 计算长度
     * @param ids 计算参数点ID
     * @return List<GoldenField> 消息数据集
     * @exception UnsupportedEncodingException 异常信息
     **/
    private List<GoldenField> msgComputeHistoryFields(short flag, int datetime1, short ms1, int datetime2, short ms2, int[] ids, int count)
            throws UnsupportedEncodingException {

        // The header records count and the body length bts.length; for example, 3 ids give a
        // header count of 3. The encoded bytes follow the header, and the tail comes last.
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramEquation.datagram_compute_history.Builder builder = DatagramEquation.datagram_compute_history.newBuilder();

        // Boxes the ids because addAllIds takes a collection of Integer.
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }

        builder.setFlag(flag);
        builder.setStartDatetime(datetime1);
        builder.setStartMillisecond(ms1);
        builder.setEndDatetime(datetime2);
        builder.setEndMillisecond(ms2);
        builder.addAllIds(listIds);

        DatagramEquation.datagram_compute_history packet = builder.build();

        byte[] bts = packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_COMPUTE_HISTORY, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());

        return wFields;
    }

    /**
     * 
     * 计算语言 history
     * 
     * @return List<GoldenField> 消息数据集
     * @exception UnsupportedEncodingException 异常信息
     */
    private List<GoldenField> msgComputeHistoryRespFields() throws UnsupportedEncodingException {
        // Response template with zero count and length in its header, handed to receivePacket to
        // be read into.
        List<GoldenField> rfields = new ArrayList<GoldenField>();
        rfields.addAll(getMsgHeader2(GoldenMsgID.MSG_COMPUTE_HISTORY, 0, 0, 0, 1, 0));
        rfields.add(getMsgTail());
        return rfields;
    }

    /**
     * 根据历史值计算结果
     * 
     * @param count 计算个数
     * @param flag 时间标志
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param ids 计算语言ID列表
     * @param errors 错误码
     * @return 结果值
     * @exception Exception 异常值
     **/
    @Override
    public int ComputeHistory(int count, short flag, Date beginTime, Date endTime, int[] ids, int[] errors) throws Exception {

        // Rejected before any network work: count 0, or count 2 with an ids array of length 3,
        // throws. A null ids or errors array throws NullPointerException here.
        if ((0 == count) || (ids.length != count) || (errors.length != count)) {
            throw new InvalidParameterException();
        }
        // Holding the connection's monitor keeps the authority check, send and receive of one call
        // together.
        synchronized (goldenServer) {
            if (!apiPre(goldenServer, GoldenMsgID.MSG_COMPUTE_HISTORY, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            int datetime1 = 0;
            short ms1 = 0;
            int datetime2 = 0;
            short ms2 = 0;
            datetime1 = DateUtil.getSecond(beginTime);
            ms1 = DateUtil.getMilSecond(beginTime);
            // A null endTime sends 0 for both the end seconds and end milliseconds.
            if (null != endTime) {
                datetime2 = DateUtil.getSecond(endTime);
                ms2 = DateUtil.getMilSecond(endTime);
            }

            List<GoldenField> fields = msgComputeHistoryFields(flag, datetime1, ms1, datetime2, ms2, ids, count);

            goldenServer.sendPacket(fields);
            List<GoldenField> rfields = msgComputeHistoryRespFields();
            goldenServer.receivePacket(rfields);
            GoldenError ret = getRet(rfields);

            // 处理错误信息
            int retCount = 0;
            DatagramEquation.datagram_compute_history_resp.Builder builderresp = DatagramEquation.datagram_compute_history_resp.newBuilder();
            // The reply body sits in the field at FIELD_NEXT's index; mergeFrom skips its first 4
            // bytes and parses length minus 8, so a 20-byte buffer parses bytes 4 through 15.
            GoldenField p = rfields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);

            builderresp.getErrorsList();
            // Errors are copied in order from index 0; slots past the returned list keep whatever
            // the caller put there.
            if (builderresp.getErrorsCount() > 0) {
                for (int i = 0; i < builderresp.getErrorsCount(); i++) {
                    errors[i] = builderresp.getErrorsList().get(i);
                }

            }
            // The errors array is written before the result code is checked, so it holds the
            // server's codes even when the call then throws.
            retCount = getCount(rfields);
            // GoE_FALSE is accepted like GoE_OK and returns the count; any other code is thrown as
            // an Exception carrying its text.
            if (ret.equals(GoldenError.GoE_OK) || ret.equals(GoldenError.GoE_FALSE)) {
                return retCount;
            }
            else {
                throw new Exception(ret.toString());
            }

        }
    }

    /**
     * 关闭服务连接
     **/
    @Override
    public void close() throws java.io.IOException, java.lang.InterruptedException {
        // Closes the shared connection, which also affects any other user of the same IServer.
        goldenServer.close();
    }

}
