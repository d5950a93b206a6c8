package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds request and response frames for property queries, named-type creation and callback
 * removal. Every frame follows one order: header from getMsgHeader2, then the serialized protobuf
 * body added by msgAddBytes as "len" and "buf_data", then getMsgTail. The body length passed to
 * the header is always bts.length of that same body, so the body must be fully built and
 * serialized before the header is made.
 */
public class BaseProtocol30 extends BaseAdapter {

    @Override
    public List<GoldenField> msgGetShutDownsPropRespFields(int ret, int count, int size, byte[] shutdowns, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();

        List<Integer> shutdownslist = new ArrayList<>();
        // The length check only skips an empty loop; an empty array still leads to addAllShutdowns
        // with an empty list. A null array throws NullPointerException here.
        if (shutdowns.length != 0) {
            // Each byte is widened to int with its sign kept: a byte 0xFF becomes -1 in the list,
            // not 255. A receiver that reads these values as unsigned has to mask them with 0xFF.
            for (int elem : shutdowns) {
                shutdownslist.add(elem);
            }
        }
        builderresp.addAllShutdowns(shutdownslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The second header argument is 0 here, while the callback-removal frame passes 4.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetStepsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_steps_prpperty.Builder builder = DatagramBaseLoad.datagram_get_steps_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_steps_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // In a request the result slot is always 0.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetStepsPropRespFields(int ret, int count, int size, byte[] steps, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();

        List<Integer> stepslist = new ArrayList<>();
        if (steps.length != 0) {
            for (int elem : steps) {
                stepslist.add(elem);
            }
        }
        builderresp.addAllSteps(stepslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_steps_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetCompressPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compress_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compress_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_compress_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetCompressPropRespFields(int ret, int count, int size, byte[] compresses, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_compress_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compress_prpperty_resp.newBuilder();

        List<Integer> compresseslist = new ArrayList<>();
        if (compresses.length != 0) {
            for (int elem : compresses) {
                compresseslist.add(elem);
            }
        }
        builderresp.addAllCompress(compresseslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_compress_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetMirrorsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_mirrors_prpperty.Builder builder = DatagramBaseLoad.datagram_get_mirrors_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_mirrors_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetMirrorsPropRespFields(int ret, int count, int size, byte[] mirrors, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();

        List<Integer> mirrorslist = new ArrayList<>();
        if (mirrors.length != 0) {
            for (int elem : mirrors) {
                mirrorslist.add(elem);
            }
        }
        builderresp.addAllMirrors(mirrorslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetSummarysPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_summarys_prpperty.Builder builder = DatagramBaseLoad.datagram_get_summarys_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_summarys_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetSummaysPropRespFields(int ret, int count, int size, byte[] summarys, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();

        List<Integer> summaryslist = new ArrayList<>();
        if (summarys.length != 0) {
            for (int elem : summarys) {
                summaryslist.add(elem);
            }
        }
        builderresp.addAllSummarys(summaryslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_summarys_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetTablesPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_tables_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tables_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_tables_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetTablesPropRespFields(int ret, int count, int size, short[] tables, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();

        // Unlike the other response builders, tables arrive as short[] rather than byte[], but
        // they go into the same List<Integer> shape.
        List<Integer> tableslist = new ArrayList<>();
        if (tables.length != 0) {
            // Each short is widened to int with its sign kept, so a table value of -1 goes into
            // the list as -1, not 65535.
            for (int elem : tables) {
                tableslist.add(elem);
            }
        }
        builderresp.addAllTables(tableslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_tables_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetClassofsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_classofs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_classofs_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_classofs_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetClassofsPropRespFields(int ret, int count, int size, byte[] classofs, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();

        List<Integer> classofslist = new ArrayList<>();
        if (classofs.length != 0) {
            for (int elem : classofs) {
                classofslist.add(elem);
            }
        }
        builderresp.addAllClassofs(classofslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_classofs_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetExcminsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_excmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmins_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_excmins_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetExcminsPropRespFields(int ret, int count, int size, int[] excmins, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();

        List<Integer> excminslist = new ArrayList<>();
        if (excmins.length != 0) {
            for (int elem : excmins) {
                excminslist.add(elem);
            }
        }
        builderresp.addAllExcmins(excminslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int elem : errors) {
                errorslist.add(elem);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_excmins_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgSubscribeNamedTypeRemoveCallBackFields(int ret, String name)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBase.datagram_subscribe_named_type_remove_callback.Builder builderresp = DatagramBase.datagram_subscribe_named_type_remove_callback.newBuilder();

        DatagramBase.datagram_subscribe_named_type_remove_callback _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK, 4, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgCreateNamedTypeFields(String name, String desc, int count, NamedDataTypeField[] fields)
            throws UnsupportedEncodingException, Exception {

        List<GoldenField> wFields = new ArrayList<>();

        DatagramBase.datagram_create_named_type.Builder builder = DatagramBase.datagram_create_named_type.newBuilder();

        // ByteString.copyFrom(String, charsetName) throws UnsupportedEncodingException if the JVM
        // has no GBK charset. A null name or desc throws before any frame is built.
        ByteString names = ByteString.copyFrom(name, "GBK");
        ByteString descs = ByteString.copyFrom(desc, "GBK");
        builder.setName(names);
        builder.setLen1(names.size());
        builder.setDesc(descs);
        builder.setLen2(descs.size());
        List<ByteString> bsFdsList = new ArrayList<>();
        // Each field is serialized one by one, in array order, by
        // NamedDataTypeField.namedDataTypeFieldToByte. This loop uses fields.length, while the
        // header gets the caller's count, and the two are not checked against each other.
        for (int i = 0; i < fields.length; i++) {
            ByteString fd = ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fields[i]));
            bsFdsList.add(fd);
        }

        builder.addAllFields(bsFdsList);

        DatagramBase.datagram_create_named_type _packet = builder.build();

        byte[] bts = _packet.toByteArray();

        // count here is the caller's field count, not the number of serialized fields.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

}
