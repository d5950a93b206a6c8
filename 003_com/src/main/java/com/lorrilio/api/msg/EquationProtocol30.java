/*
 * Builds equation-related requests and replies for this protocol: graph data, graph vertex count
 * and history computation. Each request fills a protocol buffer message from DatagramEquation,
 * serializes it to bytes, writes a getMsgHeader2 header whose last argument is that byte length,
 * then adds the bytes through msgAddBytes and closes with getMsgTail. Replies are a header with
 * length 0 followed by the tail, with no body. A single instance is created lazily under a
 * synchronized getInstance.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.EquationAdapter;
import com.lorrilio.api.protocol.DatagramEquation;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class EquationProtocol30 extends EquationAdapter {

    private EquationProtocol30() {
    }
    private static EquationProtocol30 equationProtocol = null;

    /**
     * 获取对象实例
     *
     * @return 对象实例
     */
    public static synchronized EquationProtocol30 getInstance() {
        // Synchronization makes the null check and creation one step, so concurrent first calls
        // yield a single instance.
        if (equationProtocol == null) {
            equationProtocol = new EquationProtocol30();
        }
        return equationProtocol;
    }

    /**
     * 获取趋势、周期流向数据
     *
     * @param id 趋势id，或者是周期流向方程id
     * @param flag 方程type
     */
    @Override
    public List<GoldenField> msgEquationGraphDatasFields(int id, RtdbGraphFlag flag) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();

        DatagramEquation.datagram_get_equation_graph_datas.Builder builder = DatagramEquation.datagram_get_equation_graph_datas.newBuilder();

        // The enum is sent by its getNum value.
        builder.setFlag(flag.getNum());
        builder.setId(id);

        DatagramEquation.datagram_get_equation_graph_datas _packet = builder.build();
        // Serialization has to come before the header because the header's last argument is the
        // byte length; a 6-byte payload gives getMsgHeader2(..., 0, 0, 1, 0, 6).
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_GRAPH_DATAS,
                0, 0, 1, 0, bts.length);
        wFields.addAll(headerFields);

        // The serialized bytes form the whole body, added under the labels len and buf_data.
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());

        return wFields;
    }

    /**
     * 获取趋势、周期流向数据 返回
     */
    @Override
    public List<GoldenField> msgEquationGraphDatasRespFields() {

        List<GoldenField> rfields = new ArrayList<GoldenField>();

        // Reply uses the same leading header arguments as the request but 0 for the length, and no
        // body follows.
        rfields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_GRAPH_DATAS,
                0, 0, 1, 0, 0));

        rfields.add(getMsgTail());

        return rfields;
    }

    /**
     * 获取趋势、周期流向顶点数
     *
     * @param id 趋势id，或者是周期流向方程id
     * @param flag 方程type
     */
    @Override
    public List<GoldenField> msgEquationGraphCountFields(int id, RtdbGraphFlag flag) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();

        DatagramEquation.datagram_get_equation_graph_count.Builder builder = DatagramEquation.datagram_get_equation_graph_count.newBuilder();

        builder.setFlag(flag.getNum());
        builder.setId(id);

        DatagramEquation.datagram_get_equation_graph_count _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // Unlike the graph-data request, the fifth header argument is 1 here; the rest of the
        // layout matches.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_GRAPH_COUNT,
                0, 0, 1, 1, bts.length);
        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());

        return wFields;
    }

    /**
     * 获取趋势、周期流向顶点数 返回
     */
    @Override
    public List<GoldenField> msgEquationGraphCountRespFields() {

        List<GoldenField> rfields = new ArrayList<GoldenField>();

        rfields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_GRAPH_COUNT,
                0, 0, 1, 1, 0));

        rfields.add(getMsgTail());

        return rfields;
    }

    /**
     * 主动计算方程
     *
     * @param flag entry_interpolation,entry_non_interpolation(不插值)
     * @param datetime1 start time
     * @param ms1 start ms
     * @param datetime2 end time
     * @param ms2 end ms
     */
    @Override
    public List<GoldenField> msgComputeHistoryFields(short flag,
                                                     int datetime1, short ms1,
                                                     int datetime2, short ms2,
                                                     int[] ids, int count) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();

        DatagramEquation.datagram_compute_history.Builder builder = DatagramEquation.datagram_compute_history.newBuilder();

        // The repeated ids field takes an Iterable, so the primitive array is boxed into a list
        // first; an empty array yields an empty repeated field.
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

        DatagramEquation.datagram_compute_history _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The fourth header argument is the caller's count, not derived from ids, while the last
        // is the serialized length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_COMPUTE_HISTORY,
                0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgComputeHistoryRespFields(int[] errors) throws UnsupportedEncodingException {

        List<GoldenField> rfields = new ArrayList<GoldenField>();

        // Reply is header and tail only, with length 0.
        rfields.addAll(getMsgHeader2(GoldenMsgID.MSG_COMPUTE_HISTORY,
                0, 0, 0, 1, 0));

        rfields.add(getMsgTail());

        return rfields;
    }
}
