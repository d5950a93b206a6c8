/*
 * Builds outgoing message field lists for history-scheme property queries and their replies, plus
 * one subscription callback reply. Every method follows the same path: it fills a message builder
 * from DatagramBase or DatagramBaseLoad, serializes it with toByteArray, and wraps the bytes in a
 * field list. That list is a header from getMsgHeader2, then a length-prefixed payload from
 * msgAddBytes under "len" and "buf_data", then a closing field from getMsgTail. Request methods
 * put 0 in the header's third argument, and reply methods put the caller's ret there. Each call
 * returns a new list.
 */
package com.fenmevex.api.msg;

import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.protocol.DatagramBase;
import com.fenmevex.api.protocol.DatagramBaseLoad;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own and only overrides BaseAdapter message builders, so its methods
 * depend only on their arguments and the inherited helpers and can be called in any order.
 */
public class BaseProtocol30 extends BaseAdapter {
    //region 数据库-历史方案-事件表操作
    @Override
    public List<RtdbField> msgGetArchivesPropFields(int count, int[] ids) {
        // Builds the archives property request: one repeated id field in the body, and the message
        // id plus count in the header.
        DatagramBaseLoad.datagram_get_archives_prpperty.Builder builder = DatagramBaseLoad.datagram_get_archives_prpperty.newBuilder();
        // The builder's addAll takes boxed values, so each int is copied into a list first; the
        // order of ids is kept as given.
        List<Integer> listIds = new ArrayList<Integer>();
        // A null ids array throws NullPointerException here, while an empty one gives a body with
        // no ids.
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_archives_prpperty _packet = builder.build();
        // Serialization must come after every field is set, because bts.length is passed to the
        // header as the payload size.
        byte[] bts = _packet.toByteArray();
        // count comes from the caller and is not checked against ids.length, so count 5 with three
        // ids still writes 5 into the header.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVES_PROP, 0,0, count, 1, bts.length);
        // Field order is header, then payload, then tail; msgAddBytes appends the byte length
        // under "len" and the bytes under "buf_data".
        msgAddBytes(fields, bts, "len", "buf_data");
        // The tail is added last, so nothing may be appended to the list after this.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the archives property reply: ret goes into the header's third argument, where
     * requests put 0, and the body carries the archive values and per-item errors.
     */
    @Override
    public List<RtdbField> msgGetArchivesPropRespFields(int ret, int count, int size, byte[] archives, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();
        List<Integer> archiveslist = new ArrayList<Integer>();
        // The length check only skips an empty loop, and an empty array adds nothing either way; a
        // null array still throws on .length.
        if (archives.length != 0) {
            // Each byte is sign-extended to int, so 0x7F becomes 127 but 0xFF becomes -1 in the
            // serialized list.
            for (int er : archives) {
                archiveslist.add(er);
            }
        }
        builderresp.addAllArchives(archiveslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        // errors are copied unchanged, one int per entry, in array order.
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_archives_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Uses the same message id as the request, so request and reply are told apart by header
        // content, not by id.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_ARCHIVES_PROP, 0,ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion

    //region 数据库-历史方案-启停机参数表操作
    @Override
    public List<RtdbField> msgGetShutDownsPropFields(int count, int[] ids) {
        // Shutdown property request; same layout as the archives request, with
        // MSG_GET_SHUTDOWNS_PROP as the message id.
        DatagramBaseLoad.datagram_get_shutdowns_prpperty.Builder builder = DatagramBaseLoad.datagram_get_shutdowns_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_shutdowns_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Header: message id, 0, ret 0, caller's count, 1, payload length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SHUTDOWNS_PROP, 0,0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetShutDownsPropRespFields(int ret, int count, int size, byte[] shutdowns, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();
        List<Integer> shutdownslist = new ArrayList<Integer>();
        // As with archives, each shutdown byte is sign-extended, so a byte of 0x80 becomes -128.
        if (shutdowns.length != 0) {
            for (int er : shutdowns) {
                shutdownslist.add(er);
            }
        }
        builderresp.addAllShutdowns(shutdownslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The caller's ret value is placed in the header so the receiver sees the outcome next to
        // the count.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SHUTDOWNS_PROP, 0,ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion


    //region 数据库-历史方案-阶梯参数表操作
    @Override
    public List<RtdbField> msgGetStepsPropFields(int count, int[] ids) {
        // Step property request, built the same way with MSG_GET_STEPS_PROP.
        DatagramBaseLoad.datagram_get_steps_prpperty.Builder builder = DatagramBaseLoad.datagram_get_steps_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_steps_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The payload length must match bts exactly, because msgAddBytes writes those same bytes
        // next.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_STEPS_PROP, 0,0,count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetStepsPropRespFields(int ret, int count, int size, byte[] steps, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();
        List<Integer> stepslist = new ArrayList<Integer>();
        // Step values arrive as bytes and are widened with sign extension before boxing.
        if (steps.length != 0) {
            for (int er : steps) {
                stepslist.add(er);
            }
        }
        builderresp.addAllSteps(stepslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_steps_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Reply header reuses MSG_GET_STEPS_PROP with ret in the third argument.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_STEPS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion


    //region 数据库-历史方案-压缩参数表操作
    @Override
    public List<RtdbField> msgGetCompressPropFields(int count, int[] ids) {
        // Compress property request; same id-list body, with MSG_GET_COMPRESS_PROP.
        DatagramBaseLoad.datagram_get_compress_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compress_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_compress_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Header count again comes straight from the caller rather than from ids.length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPRESS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetCompressPropRespFields(int ret, int count, int size, byte[] compresses, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_compress_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compress_prpperty_resp.newBuilder();
        List<Integer> compresseslist = new ArrayList<Integer>();
        // Compress bytes are sign-extended to int, so values above 0x7F come out negative.
        if (compresses.length != 0) {
            for (int er : compresses) {
                compresseslist.add(er);
            }
        }
        // The builder's repeated field for this message is added through addAllCompress.
        builderresp.addAllCompress(compresseslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_compress_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // ret reaches the receiver only through this header argument.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPRESS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion



    //region 数据库-历史方案-镜像参数表操作
    @Override
    public List<RtdbField> msgGetMirrorsPropFields(int count, int[] ids) {
        // Mirror property request, identical in shape to the other table requests, with
        // MSG_GET_MIRRORS_PROP.
        DatagramBaseLoad.datagram_get_mirrors_prpperty.Builder builder = DatagramBaseLoad.datagram_get_mirrors_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_mirrors_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The second and fifth header arguments are fixed at 0 and 1 for every history property
        // message here.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_MIRRORS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetMirrorsPropRespFields(int ret, int count, int size, byte[] mirrors, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();
        List<Integer> mirrorslist = new ArrayList<Integer>();
        // Mirror bytes are widened with sign extension in array order.
        if (mirrors.length != 0) {
            for (int er : mirrors) {
                mirrorslist.add(er);
            }
        }
        builderresp.addAllMirrors(mirrorslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The reply shares MSG_GET_MIRRORS_PROP with the request.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_MIRRORS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion


    //region 数据库-历史方案-汇总参数表操作
    @Override
    public List<RtdbField> msgGetSummarysPropFields(int count, int[] ids) {
        // Summary property request built with MSG_GET_SUMMARYS_PROP.
        DatagramBaseLoad.datagram_get_summarys_prpperty.Builder builder = DatagramBaseLoad.datagram_get_summarys_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_summarys_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Request header: ret is fixed at 0 and count is taken as given.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SUMMARYS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    /**
     * Summary reply: the body holds the summary bytes widened to int plus the errors, and the
     * header uses MSG_GET_SUMMARYS_PROP.
     */
    @Override
    public List<RtdbField> msgGetSummaysPropRespFields(int ret, int count, int size, byte[] summarys, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();
        List<Integer> summaryslist = new ArrayList<Integer>();
        if (summarys.length != 0) {
            for (int er : summarys) {
                summaryslist.add(er);
            }
        }
        // Summary values are added through addAllSummarys after sign extension, so 0xFE becomes
        // -2.
        builderresp.addAllSummarys(summaryslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_summarys_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Reply header with the caller's ret and count and the serialized length.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_SUMMARYS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion


    //region 数据库-历史方案-表记录操作
    @Override
    public List<RtdbField> msgGetTablesPropFields(int count, int[] ids) {
        // Table property request built with MSG_GET_TABLES_PROP.
        DatagramBaseLoad.datagram_get_tables_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tables_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_tables_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The payload is the serialized id list; its byte count goes into the header.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TABLES_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    @Override
    public List<RtdbField> msgGetTablesPropRespFields(int ret, int count, int size, short[] tablesIds, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();
        List<Integer> tablesIdslist = new ArrayList<Integer>();
        if (tablesIds.length != 0) {
            // Table ids are shorts and are sign-extended to int, so -2 stays -2 and 0x7FFF becomes
            // 32767.
            for (int er : tablesIds) {
                tablesIdslist.add(er);
            }
        }
        // The table ids go into the repeated tables field in the order given.
        builderresp.addAllTables(tablesIdslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_tables_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Reply header for tables carries ret in the third argument.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TABLES_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion


    //region 数据库-历史方案-计算分类表操作
    @Override
    public List<RtdbField> msgGetClassofsPropFields(int count, int[] ids) {
        // Class-of property request built with MSG_GET_CLASSOFS_PROP.
        DatagramBaseLoad.datagram_get_classofs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_classofs_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_classofs_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Same fixed 0 and 1 header arguments as the other history requests.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CLASSOFS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    @Override
    public List<RtdbField> msgGetClassofsPropRespFields(int ret, int count, int size, byte[] classofs, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();
        List<Integer> classofslist = new ArrayList<Integer>();
        if (classofs.length != 0) {
            // Class-of bytes are widened with sign extension before boxing.
            for (int er : classofs) {
                classofslist.add(er);
            }
        }
        builderresp.addAllClassofs(classofslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_classofs_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Reply header uses the same message id as the request, with ret set.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_CLASSOFS_PROP, 0,ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion

    //region 数据库-历史方案-计算执行周期表操作
    @Override
    public List<RtdbField> msgGetExcminsPropFields(int count, int[] ids) {
        // Excmin property request built with MSG_GET_EXCMINS_PROP.
        DatagramBaseLoad.datagram_get_excmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmins_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_excmins_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // count goes to the header unchanged, and the payload length follows from serialization.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCMINS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    @Override
    public List<RtdbField> msgGetExcminsPropRespFields(int ret, int count, int size, int[] excmins, int[] errors) throws UnsupportedEncodingException {
        DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();
        List<Integer> excminslist = new ArrayList<Integer>();
        if (excmins.length != 0) {
            // The excmins values are already ints, so they are copied with no widening, unlike the
            // byte-based replies.
            for (int er : excmins) {
                excminslist.add(er);
            }
        }
        // The ints are added in array order to the excmins repeated field.
        builderresp.addAllExcmins(excminslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_excmins_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Reply header for excmins with the caller's ret and count.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCMINS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion



    //region 订阅-取消订阅-项类型变化
    @Override
    public List<RtdbField> msgSubscribeNamedTypeRemoveCallBackFields(int ret, String name) throws UnsupportedEncodingException {
        // Builds the subscription callback reply for removing a named type.
        DatagramBase.datagram_subscribe_named_type_remove_callback.Builder builderresp = DatagramBase.datagram_subscribe_named_type_remove_callback.newBuilder();
        // No builder fields are set before build, so the message body carries nothing from the
        // arguments.
        DatagramBase.datagram_subscribe_named_type_remove_callback _packet = builderresp.build();
        // A message with no fields set serializes to zero bytes, so bts.length is 0 here.
        byte[] bts = _packet.toByteArray();
        // Unlike the history messages, the second header argument is 4 and count is fixed at 0;
        // ret is passed through as given.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK, 4, ret, 0, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
    //endregion
}
