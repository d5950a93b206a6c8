/*
 * Builds the field lists for request and response messages that read per-point properties: low and
 * high limits, creators, changers, units, descriptions, dot tags, archive flags and shutdown
 * flags. Each method copies its Java arrays into a generated protobuf builder and serializes the
 * built message to bytes. It then assembles a list of header fields from the inherited
 * getMsgHeader2, the bytes added by msgAddBytes under the names "len" and "buf_data", and the
 * inherited tail field. Request methods pass 0 as the header's third argument and carry only point
 * ids. Response methods pass the caller's ret there and carry values alongside error codes.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The methods read no fields of this class and use only getMsgHeader2, msgAddBytes and getMsgTail
 * from the parent. Each call builds and returns a new list, so calls need no particular order.
 */
public class BaseProtocol extends Golden {

    /**
     * 获取低报警限应答
     *
     * @param ret
     * @param count
     * @param lengthBuf
     * @param lowLimits
     * @param errors
     * @return
     * @throws UnsupportedEncodingException
     */
    public List<GoldenField> msgGetLowLimitsPropRespFields(int ret, int count, int lengthBuf, float[] lowLimits, int[] errors) throws UnsupportedEncodingException {

        // The list is filled strictly in wire order: header fields first, then the body added by
        // msgAddBytes, then the tail.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_lowlimits_prpperty_resp.Builder builderresp = datagram_get_lowlimits_prpperty_resp.newBuilder();
        List<Float> lowlimitslist = new ArrayList<>();
        // The length check only skips a loop that would not run anyway. A null lowLimits or errors
        // array still throws NullPointerException at .length. Each float is boxed as is, so NaN or
        // -0.0f go into the message unchanged.
        if (lowLimits.length != 0)
            for (float item : lowLimits)
                lowlimitslist.add(item);
        builderresp.addAllLowlimits(lowlimitslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        // The message is serialized once, and that same bts array supplies both the length passed
        // to the header and the body bytes, so the two come from one packet.
        datagram_get_lowlimits_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // Header arguments in order are the message id, 0, the caller's ret, count unchanged, 1,
        // and the body length. count is never compared with lowLimits.length or errors.length, so
        // the caller must keep them consistent.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        // The tail goes last, after the body, so any reader of this list meets it only after the
        // "buf_data" field.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取低报警限请求
     *
     * @param count
     * @param ids
     * @return
     */
    public List<GoldenField> msgGetLowLimitsPropFields(int count, int[] ids) {

        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_lowlimits_prpperty.Builder builder = datagram_get_lowlimits_prpperty.newBuilder();
        // Presized to ids.length because exactly one boxed entry is added per id. Order is
        // preserved and duplicate ids are kept, so ids {4, 4} sends two entries.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_lowlimits_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // A request puts 0 where a response puts ret. For ids {3, 8} the caller would pass count
        // 2, but the value goes out as given without any check.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取高报警限应答
     *
     * @param ret
     * @param count
     * @param lengthBuf
     * @param highlimits
     * @param errors
     * @return
     */
    public List<GoldenField> msgGetHighLimitsRespFields(int ret, int count, int lengthBuf, float[] highlimits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_highlimits_prpperty_resp.Builder builderresp = datagram_get_highlimits_prpperty_resp.newBuilder();
        List<Float> highlimitslist = new ArrayList<>();
        // Same copy as for the low limits, including the NullPointerException on a null highlimits
        // or errors array.
        if (highlimits.length != 0)
            for (float item : highlimits)
                highlimitslist.add(item);
        builderresp.addAllHighlimits(highlimitslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_highlimits_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // This follows the low-limit response framing exactly and differs only in the message id
        // MSG_GET_HIGHLIMITS_PROP.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取点创建者请求
     *
     * @param count
     * @param ids
     * @return
     */
    public List<GoldenField> msgGetCreatorsPropFields(int count, int[] ids) {

        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_creators_prpperty.Builder builder = datagram_get_creators_prpperty.newBuilder();
        // One entry is added per id, in order. An empty ids array yields a body with no ids, but
        // the header, body and tail are still produced.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_creators_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // Only the message id sets this request apart from the other id-only requests in this
        // class.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取点创建者响应
     *
     * @param ret
     * @param count
     * @param lengthBuf
     * @param lens
     * @param creators
     * @param errors
     * @return
     */
    public List<GoldenField> msgGetCreatorsPropRespFields(int ret, int count, int lengthBuf, short[] lens, String[] creators, int[] errors) throws UnsupportedEncodingException {

        List<GoldenField> fields = new ArrayList<>();
        datagram_get_creators_prpperty_resp.Builder builderresp = datagram_get_creators_prpperty_resp.newBuilder();
        List<ByteString> creatorslist = new ArrayList<>();
        // ByteString.copyFrom with a charset name is the call that can throw
        // UnsupportedEncodingException, which is why this method declares it.
        if (creators.length != 0)
            for (String item : creators) {
                // Only non-null, non-empty names are GBK-encoded and added. Other entries are left
                // out with no placeholder, so for creators {"a", null, "b"} the list holds two
                // entries while errors keeps all of its values.
                if (item != null && item.length() > 0)
                    creatorslist.add(ByteString.copyFrom(item, "GBK"));
            }
        builderresp.addAllCreators(creatorslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_creators_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // ret is carried only in the header. The protobuf body holds just the encoded creators and
        // the error codes.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取点更改者
     *
     * @param count
     * @param ids
     * @return
     */
    public List<GoldenField> msgGetChangersPropFields(int count, int[] ids) {

        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_changers_prpperty.Builder builder = datagram_get_changers_prpperty.newBuilder();
        // Unlike the creator request, this list is not presized. The resulting ids are the same:
        // one per input id, in order.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_changers_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The header is built from the serialized length of the ids-only body, with 0 in the ret
        // position.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取点更改者响应
     *
     * @param ret
     * @param count
     * @param lengthBuf
     * @param lens
     * @param changers
     * @param errors
     * @return
     */
    public List<GoldenField> msgGetChangersPropRespFields(int ret, int count, int lengthBuf, short[] lens, String[] changers, int[] errors) throws UnsupportedEncodingException {

        // Null or empty changer strings are sent as empty entries, so the changers list keeps
        // the same positions as the errors list and pairs up one to one. A null changers or
        // errors array throws NullPointerException, because no length check comes first.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_changers_prpperty_resp.Builder builderresp = datagram_get_changers_prpperty_resp.newBuilder();
        List<ByteString> listchangers = new ArrayList<>();
        for (String changer : changers) {
            if (changer != null && changer.length() > 0) {
                // Non-ASCII characters become multi-byte GBK sequences, so a changer's encoded
                // byte count can exceed its Java string length.
                listchangers.add(ByteString.copyFrom(changer, "GBK"));
            } else {
                listchangers.add(ByteString.EMPTY);
            }
        }
        builderresp.addAllChangers(listchangers);
        List<Integer> listErrors = new ArrayList<>();
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);
        datagram_get_changers_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // ret is carried in the header and not in the protobuf body, which holds only the changers
        // and the error codes.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取点单位请求
     *
     * @param count
     * @param ids
     * @return
     */
    public List<GoldenField> msgGetUnitsPropFields(int count, int[] ids) {

        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_units_prpperty.Builder builder = datagram_get_units_prpperty.newBuilder();
        // The ids are copied one to one in input order, and duplicates are kept.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_units_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // This uses the message id MSG_GET_UNITS_PROP. The body length comes from the serialized
        // ids packet built just above.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取点单位响应
     *
     * @param ret
     * @param count
     * @param lengthBuf
     * @param lens
     * @param units
     * @param errors
     * @return
     * @throws UnsupportedEncodingException
     */
    public List<GoldenField> msgGetUnitsPropRespFields(int ret, int count, int lengthBuf, short[] lens, String[] units, int[] errors) throws UnsupportedEncodingException {

        // Unit strings are encoded as GBK bytes, and null or empty units are sent as empty
        // entries. The units list therefore keeps the same positions as the errors list, so each
        // unit stays paired with its point.
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_units_prpperty_resp.Builder builderresp = datagram_get_units_prpperty_resp.newBuilder();
        List<ByteString> unitslist = new ArrayList<>();
        // A null units array throws at units.length before the loop starts. An empty array adds
        // nothing, leaving the units list empty.
        if (units.length != 0)
            for (String item : units) {
                if (item != null && item.length() > 0)
                    unitslist.add(ByteString.copyFrom(item, "GBK"));
                else
                    unitslist.add(ByteString.EMPTY);
            }
        builderresp.addAllUnits(unitslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_units_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The header carries ret and count. The body that follows holds the GBK unit bytes and the
        // error codes.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取描述请求
     *
     * @param count
     * @param ids
     * @return
     */
    public List<GoldenField> msgGetDescsPropFields(int count, int[] ids) {

        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_descs_prpperty.Builder builder = datagram_get_descs_prpperty.newBuilder();
        // Each id is boxed in order into the list that feeds the descriptions request.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_descs_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The same framing as the other id-only requests, keyed by MSG_GET_DESCS_PROP.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取描述响应
     *
     * @param ret
     * @param count
     * @param lengthBuf
     * @param lens
     * @param descs
     * @param errors
     * @return
     * @throws UnsupportedEncodingException
     */
    public List<GoldenField> msgGetDescsPropRespFields(int ret, int count, int lengthBuf, short[] lens, String[] descs, int[] errors) throws UnsupportedEncodingException {

        List<GoldenField> fields = new ArrayList<>();
        datagram_get_descs_prpperty_resp.Builder builderresp = datagram_get_descs_prpperty_resp.newBuilder();
        List<ByteString> descslist = new ArrayList<>();
        // Only non-null, non-empty descriptions are GBK-encoded and added, with no placeholder.
        // For descs of length 3 with one empty entry, two descriptions are added.
        if (descs.length != 0)
            for (String item : descs) {
                if (item != null && item.length() > 0)
                    descslist.add(ByteString.copyFrom(item, "GBK"));
            }
        builderresp.addAllDescs(descslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_descs_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // ret and count go into the header. The body carries only the encoded descriptions and the
        // error codes.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取历史表DotTag
     *
     * @param count
     * @param ids
     * @return request of MSG_GET_TABLE_DOT_TAGS_PROP
     */
    public List<GoldenField> msgGetTableDotTagsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_dot_tags_prpperty.Builder builder = datagram_get_dot_tags_prpperty.newBuilder();
        // The point ids whose dot tags are requested, copied in order.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_dot_tags_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // MSG_GET_TABLE_DOT_TAGS_PROP is used in both this request and its response, and the ret
        // position is 0 here.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取历史表DotTag
     *
     * @param ret     返回值 成功，失败
     * @param count   此消息包中包含的完整子消息数量
     * @param length  此消息包子消息包体长度
     * @param lens
     * @param tableDotTags
     * @param errors
     * @return response of MSG_GET_TABLE_DOT_TAGS_PROP
     * @throws UnsupportedEncodingException
     */
    public List<GoldenField> msgGetTableDotTagsPropRespFields(int ret, int count, int length, short[] lens, String[] tableDotTags, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_dot_tags_prpperty_resp.Builder builderresp = datagram_get_dot_tags_prpperty_resp.newBuilder();
        List<ByteString> tableDotTagslist = new ArrayList<>();
        // Null or empty tags are left out entirely, so tableDotTagslist holds only the tags that
        // encoded to at least one GBK byte.
        if (tableDotTags.length != 0) {
            for (String item : tableDotTags) {
                if (item != null && item.length() > 0) {
                    tableDotTagslist.add(ByteString.copyFrom(item, "GBK"));
                }
            }
        }
        builderresp.addAllDotTags(tableDotTagslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_dot_tags_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // This call uses the same message id as the request. The ret value passed here is what
        // separates the response's header.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取点的归档属性
     *
     * @param count
     * @param ids
     * @return request of MSG_GET_ARCHIVES_PROP
     */
    public List<GoldenField> msgGetArchivesPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_archives_prpperty.Builder builder = datagram_get_archives_prpperty.newBuilder();
        // Ids are added in input order, one entry per id, with duplicates kept.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_archives_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The archive request framing: the MSG_GET_ARCHIVES_PROP id, ret 0, count as given, and
        // the serialized body length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取点的归档属性
     *
     * @param ret     返回值 成功，失败
     * @param count   此消息包中包含的完整子消息数量
     * @param length  此消息包子消息包体长度
     * @param archives
     * @param errors
     * @return response of MSG_GET_ARCHIVES_PROP
     * @throws UnsupportedEncodingException
     */
    public List<GoldenField> msgGetArchivesPropRespFields(int ret, int count, int length, byte[] archives, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_archives_prpperty_resp.Builder builderresp = datagram_get_archives_prpperty_resp.newBuilder();
        List<Integer> archiveslist = new ArrayList<>();
        // The (int) cast sign-extends each byte. So (byte) 1 is added as 1, but a byte holding
        // 0xFF is added as -1 rather than 255.
        if (archives.length != 0)
            for (byte item : archives)
                archiveslist.add((int) item);
        builderresp.addAllArchives(archiveslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_archives_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // ret goes into the header, while the body holds the widened archive values and the error
        // codes.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取点状态
     *
     * @param count
     * @param ids
     * @return request of MSG_GET_SHUTDOWNS_PROP
     */
    public List<GoldenField> msgGetShutDownsPropFields(int count, int[] ids) {

        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_shutdowns_prpperty.Builder builder = datagram_get_shutdowns_prpperty.newBuilder();
        // The ids of the points whose shutdown flags are requested, boxed in order.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_shutdowns_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // This uses MSG_GET_SHUTDOWNS_PROP, with 0 in the ret position and the caller's count as
        // given.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取点状态
     *
     * @param ret         返回值 成功，失败
     * @param count       此消息包中包含的完整子消息数量
     * @param lengthstate
     * @param shutdowns
     * @param errors
     * @return response of MSG_GET_SHUTDOWNS_PROP
     * @throws UnsupportedEncodingException
     */
    public List<GoldenField> msgGetShutDownsPropRespFields(int ret, int count, int lengthstate, byte[] shutdowns, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_shutdowns_prpperty_resp.Builder builderresp = datagram_get_shutdowns_prpperty_resp.newBuilder();
        List<Integer> shutdownslist = new ArrayList<>();
        // As with archives, each byte is sign-extended to int. A byte holding 0x80 is added as
        // -128.
        if (shutdowns.length != 0)
            for (byte item : shutdowns)
                shutdownslist.add((int) item);
        builderresp.addAllShutdowns(shutdownslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0)
            for (int item : errors)
                errorslist.add(item);
        builderresp.addAllErrors(errorslist);
        datagram_get_shutdowns_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The final framing matches every other response here: header with ret and count, then the
        // body bytes, then the tail.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

}
