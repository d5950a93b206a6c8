/*
 * Fetches per-id tag properties from a real-time data server: a millisecond byte, a type code,
 * compression deviation, compression max and min, and exception deviation. Each public method
 * follows the same sequence while holding a lock on the shared goldenServer handle. It checks the
 * ids, calls apiPre, serializes a protobuf request holding the ids, and frames it with
 * getMsgHeader2, msgAddBytes and getMsgTail before sendPacket. It then builds a second framed
 * field list sized from a response message and hands it to receivePacket. Finally it checks getRet
 * and the count field, and unpacks the reply body into an array of ids.length entries.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compdevs_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compdevs_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compmaxs_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compmins_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compmins_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_excdevs_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_excdevs_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_ms_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_ms_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_types_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_types_prpperty_resp;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时数据tag点基础接口提供IBase
 */
public class GoldenBaseImpl extends Golden implements IBase {

    /**
     * 服务器句柄
     */
    private IServer goldenServer;

    /**
     * Returns one byte per requested id, or null when the server reports zero or fewer results.
     * Throws InvalidParameterException for a null or empty id array or a failed apiPre. Throws
     * Exception carrying the server's error message when getRet is not GoE_OK.
     */
    @Override
    public byte[] getMs(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            // The check runs before the lock is taken, so a bad argument never touches
            // goldenServer.
            throw new InvalidParameterException();
        }
        int count = ids.length;
        // The send and the matching receive both happen inside this block, and every method here
        // locks the same goldenServer object. Because of that, no other call from this class can
        // put its own packet between a request and its reply on that handle.
        synchronized (goldenServer) {
            // 消息预处理
            if (!apiPre(this.goldenServer, GoldenMsgID.MSG_GET_MS_PROP, this.goldenServer.getLogin())) {
                // apiPre is given the message id and the current login. A false result is reported
                // as an invalid parameter, not as a server error.
                throw new InvalidParameterException();
            }
            List<GoldenField> wFields = new ArrayList<>();
            //构造body
            datagram_get_ms_prpperty.Builder _builder = datagram_get_ms_prpperty.newBuilder();
            // The protobuf builder takes boxed integers, so the primitive ids are copied into a
            // list in request order.
            List<Integer> _idsList = new ArrayList<Integer>(ids.length);
            for (int id : ids) {
                _idsList.add(id);
            }
            _builder.addAllIds(_idsList);
            datagram_get_ms_prpperty _packet = _builder.build();
            byte[] bts = _packet.toByteArray();
            // The header carries the message id, the number of ids and the serialized body length.
            // For example, three ids produce a header with count 3 and the byte length of the
            // encoded id list.
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, bts.length);
            wFields.addAll(headerFields);
            // The body goes in as a length field named "len" followed by a data field named
            // "buf_data". The reply is later read back from the same kind of pair.
            msgAddBytes(wFields, bts, "len", "buf_data");
            wFields.add(getMsgTail());
            // 发送
            this.goldenServer.sendPacket(wFields);
            // These arrays only supply count zero entries to the receive template built below.
            // Only the Miiliseconds list is copied into ms at the end.
            byte[] ms = new byte[count];
            int[] errors = new int[count];
            // 接收响应
            wFields = new ArrayList<>();
            // The receive list is framed exactly like the request. Its body length comes from a
            // response message holding count zero millisecond values and count zero error codes.
            datagram_get_ms_prpperty_resp.Builder _builderresp = datagram_get_ms_prpperty_resp.newBuilder();
            List<Integer> mslist = new ArrayList<>();
            if (ms.length != 0) {
                for (int value : ms) {
                    mslist.add(value);
                }
            }
            _builderresp.addAllMiiliseconds(mslist);
            List<Integer> errorslist = new ArrayList<>();
            if (errors.length != 0) {
                for (int value : errors) {
                    errorslist.add(value);
                }
            }
            _builderresp.addAllErrors(errorslist);
            datagram_get_ms_prpperty_resp _packets = _builderresp.build();
            byte[] btss = _packets.toByteArray();
            wFields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, btss.length));
            msgAddBytes(wFields, btss, "len", "buf_data");
            wFields.add(getMsgTail());
            // receivePacket gets the freshly framed list, and the code below reads the return
            // code, the result count and the body bytes from it.
            this.goldenServer.receivePacket(wFields);
            // 数据解析
            GoldenError ret = getRet(wFields);
            // Any server status other than GoE_OK becomes a plain Exception with the enum's error
            // text. Nothing is parsed in that case.
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int FIELD_CNT = 6;
            // Field index 6, the seventh field, holds the result count. Zero or negative gives
            // null, not an empty array, so callers must check for null.
            int result = (int) wFields.get(FIELD_CNT).getIvalue();
            if (result <= 0) {
                return null;
            }
            datagram_get_ms_prpperty_resp.Builder builder = datagram_get_ms_prpperty_resp.newBuilder();
            GoldenField p = wFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // The first 4 and the last 4 bytes of the data field are excluded from parsing. A
            // 20-byte buffer, for example, parses bytes 4 through 15, which is 12 bytes.
            builder.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> mslist1 = builder.getMiilisecondsList();
            for (int i = 0; i < ms.length; i++) {
                // The loop runs count times and calls get(i), so the reply must hold at least as
                // many millisecond entries as ids were sent, or get throws. byteValue keeps only
                // the low 8 bits: 300 becomes 44, and 200 becomes -56.
                ms[i] = mslist1.get(i).byteValue();
            }
            return ms;
        }
    }

    /**
     * Returns one int type code per id, with the same argument checks, lock, null-on-zero-result
     * rule and exceptions as getMs.
     */
    @Override
    public int[] getTypes(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }
        int count = ids.length;
        synchronized (goldenServer) {
            // 消息预处理
            if (!apiPre(this.goldenServer, GoldenMsgID.MSG_GET_TYPES_PROP, this.goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = new ArrayList<>();
            //构造body
            datagram_get_types_prpperty.Builder _builder = datagram_get_types_prpperty.newBuilder();
            List<Integer> _idsList = new ArrayList<Integer>(ids.length);
            for (int id : ids) {
                _idsList.add(id);
            }
            _builder.addAllIds(_idsList);
            datagram_get_types_prpperty _packet = _builder.build();
            byte[] bts = _packet.toByteArray();
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0, count, 1, bts.length);
            fields.addAll(headerFields);
            msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(getMsgTail());
            // 发送
            this.goldenServer.sendPacket(fields);
            // types and errors serve only as count-long zero lists for the receive template. They
            // give the response body the same size as a full reply of count entries.
            int[] types = new int[count];
            int[] errors = new int[count];
            // 接收响应
            fields = new ArrayList<>();
            datagram_get_types_prpperty_resp.Builder _builderresp = datagram_get_types_prpperty_resp.newBuilder();
            List<Integer> typeslist = new ArrayList<>();
            if (types.length != 0) {
                for (int value : types) {
                    typeslist.add(value);
                }
            }
            _builderresp.addAllTypes(typeslist);
            List<Integer> errorslist = new ArrayList<>();
            if (errors.length != 0) {
                for (int value : errors) {
                    errorslist.add(value);
                }
            }
            _builderresp.addAllErrors(errorslist);
            datagram_get_types_prpperty_resp _packets = _builderresp.build();
            byte[] btss = _packets.toByteArray();
            fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0, count, 1, btss.length));
            msgAddBytes(fields, btss, "len", "buf_data");
            fields.add(getMsgTail());
            this.goldenServer.receivePacket(fields);
            // 数据解析
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int FIELD_CNT = 6;
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) {
                return null;
            }
            // A new builder is used for parsing, so the zero entries from the template builder do
            // not end up in the parsed lists.
            datagram_get_types_prpperty_resp.Builder builderresp = datagram_get_types_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // Same 4-byte leading and 4-byte trailing exclusion as in getMs.
            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> typeslist1 = builderresp.getTypesList();
            for (int i = 0; i < types.length; i++) {
                // Each Integer is unboxed into the result. The reply needs at least count type
                // entries, otherwise get(i) throws IndexOutOfBoundsException.
                types[i] = typeslist1.get(i);
            }
            return types;
        }
    }

    /**
     * Returns one float compression deviation per id, following the same request, lock and error
     * flow as getMs. The difference is that the receive template carries empty lists.
     */
    @Override
    public float[] getCompdevs(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }
        int count = ids.length;
        synchronized (goldenServer) {
            // 消息预处理
            if (!apiPre(this.goldenServer, GoldenMsgID.MSG_GET_COMPDEVS_PROP, this.goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = new ArrayList<>();
            //构造body
            datagram_get_compdevs_prpperty.Builder _builder = datagram_get_compdevs_prpperty.newBuilder();
            List<Integer> _idsList = new ArrayList<Integer>(ids.length);
            for (int id : ids) {
                _idsList.add(id);
            }
            _builder.addAllIds(_idsList);
            datagram_get_compdevs_prpperty _packet = _builder.build();
            byte[] bts = _packet.toByteArray();
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0, 0, count, 1, bts.length);
            fields.addAll(headerFields);
            msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(getMsgTail());
            // 发送
            this.goldenServer.sendPacket(fields);
            float[] compdevs = new float[count];
            // 接收响应
            fields = new ArrayList<>();
            // Both lists are empty here, so the template's body length is that of an empty
            // response, unlike getMs and getTypes, which pad with count zeros.
            datagram_get_compdevs_prpperty_resp.Builder _builderresp = datagram_get_compdevs_prpperty_resp.newBuilder();
            List<Float> compdevslist = new ArrayList<>();
            _builderresp.addAllCompdevs(compdevslist);
            List<Integer> errorslist = new ArrayList<>();
            _builderresp.addAllErrors(errorslist);
            datagram_get_compdevs_prpperty_resp _packets = _builderresp.build();
            byte[] btss = _packets.toByteArray();
            fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0, 0, count, 1, btss.length));
            msgAddBytes(fields, btss, "len", "buf_data");
            fields.add(getMsgTail());
            this.goldenServer.receivePacket(fields);
            // 数据解析
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            // FIELD_CNT = 6 字段位置（第7)
            int FIELD_CNT = 6;
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) {
                return null;
            }
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // The builder that made the template is reused for parsing. Protobuf merging appends
            // repeated fields, and since this builder's lists were empty, the compdevs list
            // afterwards holds only the reply's values.
            _builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Float> compdevslists = _builderresp.getCompdevsList();
            for (int i = 0; i < compdevs.length; i++) {
                // Copies exactly count floats. A reply with fewer compdevs entries than ids makes
                // get(i) throw.
                compdevs[i] = compdevslists.get(i);
            }
            return compdevs;
        }
    }

    /**
     * Returns one int compression maximum per id, with the same checks, lock, null result for a
     * count of zero or less, and exceptions as the other getters.
     */
    @Override
    public int[] getCompmaxs(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }
        int count = ids.length;
        synchronized (goldenServer) {
            // 消息预处理
            if (!apiPre(this.goldenServer, GoldenMsgID.MSG_GET_COMPMAXS_PROP, this.goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = new ArrayList<>();
            //构造body
            datagram_get_compmaxs_prpperty.Builder _builder = datagram_get_compmaxs_prpperty.newBuilder();
            List<Integer> _idsList = new ArrayList<Integer>(ids.length);
            for (int id : ids) {
                _idsList.add(id);
            }
            _builder.addAllIds(_idsList);
            datagram_get_compmaxs_prpperty _packet = _builder.build();
            byte[] bts = _packet.toByteArray();
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0, 0, count, 1, bts.length);
            fields.addAll(headerFields);
            msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(getMsgTail());
            // 发送
            this.goldenServer.sendPacket(fields);
            int[] errors = new int[count];
            // 接收响应
            fields = new ArrayList<>();
            datagram_get_compmaxs_prpperty_resp.Builder _builderresp = datagram_get_compmaxs_prpperty_resp.newBuilder();
            List<Integer> compmaxslist = new ArrayList<>();
            // The template has no compmaxs values but does have count zero error codes.
            _builderresp.addAllCompmaxs(compmaxslist);
            List<Integer> errorslist = new ArrayList<>();
            if (errors.length != 0) {
                for (int value : errors) {
                    errorslist.add(value);
                }
            }
            _builderresp.addAllErrors(errorslist);
            datagram_get_compmaxs_prpperty_resp _packets = _builderresp.build();
            byte[] btss = _packets.toByteArray();
            fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0, 0, count, 1, btss.length));
            msgAddBytes(fields, btss, "len", "buf_data");
            fields.add(getMsgTail());
            this.goldenServer.receivePacket(fields);
            // 数据解析
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            // FIELD_CNT = 6 字段位置（第7)
            int FIELD_CNT = 6;
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) {
                return null;
            }
            // The result array is allocated only after the status and count checks pass, so the
            // error and null paths allocate nothing for it.
            int[] compmaxs = new int[count];
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // Reusing the template builder is safe for compmaxs because that list started empty,
            // so the merge leaves it equal to the reply's list. The errors list, however, ends up
            // with count template zeros followed by the reply's codes.
            _builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> compmaxslist1 = _builderresp.getCompmaxsList();
            for (int i = 0; i < compmaxs.length; i++) {
                // Exactly count entries are read. The reply must contain at least that many
                // compmaxs values.
                compmaxs[i] = compmaxslist1.get(i);
            }
            return compmaxs;
        }
    }

    /**
     * Returns one int compression minimum per id, built and parsed exactly like getCompmaxs with
     * the compmins message types.
     */
    @Override
    public int[] getCompmins(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }
        int count = ids.length;
        synchronized (goldenServer) {
            // 消息预处理
            if (!apiPre(this.goldenServer, GoldenMsgID.MSG_GET_COMPMINS_PROP, this.goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = new ArrayList<>();
            //构造body
            datagram_get_compmins_prpperty.Builder _builder = datagram_get_compmins_prpperty.newBuilder();
            List<Integer> _idsList = new ArrayList<Integer>(ids.length);
            for (int id : ids) {
                _idsList.add(id);
            }
            _builder.addAllIds(_idsList);
            datagram_get_compmins_prpperty _packet = _builder.build();
            byte[] bts = _packet.toByteArray();
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0, 0, count, 1, bts.length);
            fields.addAll(headerFields);
            msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(getMsgTail());
            // 发送
            this.goldenServer.sendPacket(fields);
            int[] errors = new int[count];
            // 接收响应
            fields = new ArrayList<>();
            datagram_get_compmins_prpperty_resp.Builder _builderresp = datagram_get_compmins_prpperty_resp.newBuilder();
            List<Integer> compminslist = new ArrayList<>();
            // An empty compmins list plus count zero error codes make up the template body, which
            // matches getCompmaxs.
            _builderresp.addAllCompmins(compminslist);
            List<Integer> errorslist = new ArrayList<>();
            if (errors.length != 0) {
                for (int value : errors) {
                    errorslist.add(value);
                }
            }
            _builderresp.addAllErrors(errorslist);
            datagram_get_compmins_prpperty_resp _packets = _builderresp.build();
            byte[] btss = _packets.toByteArray();
            fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0, 0, count, 1, btss.length));
            msgAddBytes(fields, btss, "len", "buf_data");
            fields.add(getMsgTail());
            this.goldenServer.receivePacket(fields);
            // 数据解析
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            // FIELD_CNT = 6 字段位置（第7)
            int FIELD_CNT = 6;
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) {
                return null;
            }
            int[] compmins = new int[count];
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // As in getCompmaxs, the reused builder starts with an empty compmins list, so the
            // merged list holds only reply values, while the errors list is appended after the
            // template zeros.
            _builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> compminslist1 = _builderresp.getCompminsList();
            for (int i = 0; i < compmins.length; i++) {
                compmins[i] = compminslist1.get(i);
            }
            return compmins;
        }
    }

    /**
     * Returns one float exception deviation per id, with the same checks, lock,
     * null-on-zero-result rule and exceptions as the other getters. Its copy loop is bounded
     * differently, as described below.
     */
    @Override
    public float[] getExcdevs(int[] ids) throws Exception {
        //检查ids是否有效
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }
        int count = ids.length;
        synchronized (goldenServer) {
            // 消息预处理
            if (!apiPre(this.goldenServer, GoldenMsgID.MSG_GET_EXCDEVS_PROP, this.goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = new ArrayList<>();
            //构造body
           datagram_get_excdevs_prpperty.Builder _builder = datagram_get_excdevs_prpperty.newBuilder();
            List<Integer> _idsList = new ArrayList<Integer>();
            for (int id : ids) {
                _idsList.add(id);
            }
            _builder.addAllIds(_idsList);
            datagram_get_excdevs_prpperty _packet = _builder.build();
            byte[] bts = _packet.toByteArray();
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0, count, 1, bts.length);
            fields.addAll(headerFields);
            msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(getMsgTail());
            // 发送
            this.goldenServer.sendPacket(fields);
            int[] errors = new int[count];
            // 接收响应
            fields = new ArrayList<>();
            //构造body
            datagram_get_excdevs_prpperty_resp.Builder _builderresp = datagram_get_excdevs_prpperty_resp.newBuilder();
            // The template carries no excdevs values and count zero error codes, mirroring
            // getCompmaxs.
            List<Float> listPeriod = new ArrayList<>();
            _builderresp.addAllExcdevs(listPeriod);
            List<Integer> listErrors = new ArrayList<>();
            for (int error : errors) {
                listErrors.add(error);
            }
            _builderresp.addAllErrors(listErrors);
            datagram_get_excdevs_prpperty_resp _packets = _builderresp.build();
            byte[] btss = _packets.toByteArray();
            fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0, count, 1, btss.length));
            msgAddBytes(fields, btss, "len", "buf_data");
            fields.add(getMsgTail());
            this.goldenServer.receivePacket(fields);
            // 数据解析
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            // FIELD_CNT = 6 字段位置（第7)
            int FIELD_CNT = 6;
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) {
                return null;
            }
            // New float arrays start at 0.0f, so any position the reply does not fill stays zero.
            float[] excdevs = new float[count];
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            _builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Float> excdevslist = _builderresp.getExcdevsList();
            // This loop is bounded by the reply's list size, not by count. Two values for three
            // ids leave excdevs[2] at 0.0f, while four values for three ids throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < excdevslist.size(); i++) {
                excdevs[i] = excdevslist.get(i);
            }
            return excdevs;
        }
    }
}
