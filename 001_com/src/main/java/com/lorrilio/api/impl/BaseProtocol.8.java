/*
 * Builds ordered wire field lists for property-lookup requests and responses, for named-type
 * creation and for named-type subscription callbacks. Every method fills a protobuf message and
 * serializes it with toByteArray. It then asks the inherited getMsgHeader2 for header fields keyed
 * by a GoldenMsgID and the payload byte length, appends the bytes through msgAddBytes under "len"
 * and "buf_data", and closes with getMsgTail. A request and its response share one message ID;
 * responses put ret in the header's third argument, where requests pass 0. No fields are declared
 * here, and each call returns a freshly allocated list.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase.datagram_create_named_type;
import com.lorrilio.api.protocol.DatagramBase.datagram_create_named_type_resp;
import com.lorrilio.api.protocol.DatagramBase.datagram_subscribe_named_type_create_callback;
import com.lorrilio.api.protocol.DatagramBase.datagram_subscribe_named_type_remove_callback;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_classofs_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_classofs_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compress_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_compress_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_excmins_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_excmins_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_mirrors_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_mirrors_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_steps_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_steps_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_summarys_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_summarys_prpperty_resp;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_tables_prpperty;
import com.lorrilio.api.protocol.DatagramBaseLoad.datagram_get_tables_prpperty_resp;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds request and response field lists for the property, named type and related messages.
 */
public class BaseProtocol extends Golden {

    /**
     * Builds the step-property request. Each id is boxed into a list because the generated
     * addAllIds takes an Iterable of Integer; the order of ids is kept. An empty array gives an
     * empty repeated field, and a null array throws NullPointerException in the loop. Nothing here
     * checks that count equals ids.length; count goes into the header's fourth argument as given.
     */
    public List<GoldenField> msgGetStepsPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_steps_prpperty.Builder builder = datagram_get_steps_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // The message is serialized before the header is built, because getMsgHeader2 needs the
        // exact payload length as its last argument.
        datagram_get_steps_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, 0, count, 1, bts.length);
        // The order of the list is the wire order: header fields first, then the length-prefixed
        // payload, then the single tail field.
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the step-property response. Each byte of steps is widened to int with sign extension,
     * so a stored 0xFF becomes -1, not 255. The errors are copied in the same order, so position i
     * in steps pairs with position i in errors only if the caller keeps both arrays aligned.
     */
    public List<GoldenField> msgGetStepsPropRespFields(int ret, int count, int size,byte[] steps,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_steps_prpperty_resp.Builder builderresp=datagram_get_steps_prpperty_resp.newBuilder();
        List<Integer> stepslist=new ArrayList<>();
        // The length check only skips an empty loop and gives the same empty list either way; a
        // null array still throws here at .length.
        if(0 != steps.length){
            for (int value : steps){
                stepslist.add(value);
            }
        }
        builderresp.addAllSteps(stepslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_steps_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // The same MSG_GET_STEPS_PROP ID as the request, but ret goes into the third header slot,
        // so the peer can read the result code without decoding the payload.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the compress-property request in the same order as the step request: ids boxed in
     * order, serialize, header with the payload length, bytes, then tail.
     */
    public List<GoldenField> msgGetCompressPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_compress_prpperty.Builder builder = datagram_get_compress_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_compress_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the compress-property response. The compresses bytes are sign-extended to int before
     * addAllCompress, so 0x80 is sent as -128. An empty array leaves that repeated field empty.
     */
    public List<GoldenField> msgGetCompressPropRespFields(int ret, int count, int size,byte[] compresses,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_compress_prpperty_resp.Builder builderresp=datagram_get_compress_prpperty_resp.newBuilder();
        List<Integer> compresseslist=new ArrayList<>();
        if(0 != compresses.length){
            for (int value : compresses){
                compresseslist.add(value);
            }
        }
        builderresp.addAllCompress(compresseslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_compress_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    /**
     * Builds the mirrors-property request; the ids and count handling are the same as the step
     * request, under MSG_GET_MIRRORS_PROP.
     */
    public List<GoldenField> msgGetMirrorsPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_mirrors_prpperty.Builder builder = datagram_get_mirrors_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_mirrors_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the mirrors-property response. The mirrors bytes are widened with sign extension and
     * the error codes are copied unchanged, each list keeping the order of its input array.
     */
    public List<GoldenField> msgGetMirrorsPropRespFields(int ret, int count, int size,byte[] mirrors,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_mirrors_prpperty_resp.Builder builderresp=datagram_get_mirrors_prpperty_resp.newBuilder();
        List<Integer> mirrorslist=new ArrayList<>();
        if(0 != mirrors.length){
            for (int value : mirrors){
                mirrorslist.add(value);
            }
        }
        builderresp.addAllMirrors(mirrorslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_mirrors_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the summarys-property request under MSG_GET_SUMMARYS_PROP, with ids boxed in the
     * order given.
     */
    public List<GoldenField> msgGetSummarysPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_summarys_prpperty.Builder builder = datagram_get_summarys_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_summarys_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the summarys-property response. Each byte becomes a signed int: 1 stays 1, and 0xFE
     * becomes -2. The header reuses the request's message ID and carries ret.
     */
    public List<GoldenField> msgGetSummaysPropRespFields(int ret, int count, int size,byte[] summarys,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_summarys_prpperty_resp.Builder builderresp=datagram_get_summarys_prpperty_resp.newBuilder();
        List<Integer> summaryslist=new ArrayList<>();
        if(0 != summarys.length){
            for (int value : summarys){
                summaryslist.add(value);
            }
        }
        builderresp.addAllSummarys(summaryslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_summarys_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the tables-property request under MSG_GET_TABLES_PROP, with the same boxing and
     * header order as the other property requests.
     */
    public List<GoldenField> msgGetTablesPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_tables_prpperty.Builder builder = datagram_get_tables_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_tables_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the tables-property response. It takes a short array, so values from -32768 to 32767
     * pass through unchanged when widened to int for addAllTables. For example, a short of -1 is
     * sent as -1, not 65535.
     */
    public List<GoldenField> msgGetTablesPropRespFields(int ret, int count, int size,short[] tablesIds,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_tables_prpperty_resp.Builder builderresp=datagram_get_tables_prpperty_resp.newBuilder();
        List<Integer> tablesIdslist=new ArrayList<>();
        if(0 != tablesIds.length){
            // The enhanced for with an int loop variable widens each short implicitly, which is
            // why tablesIds can feed a List of Integer without a cast.
            for (int value : tablesIds){
                tablesIdslist.add(value);
            }
        }
        builderresp.addAllTables(tablesIdslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_tables_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the classofs-property request under MSG_GET_CLASSOFS_PROP. A null ids array throws
     * before any field is built.
     */
    public List<GoldenField> msgGetClassofsPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_classofs_prpperty.Builder builder = datagram_get_classofs_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_classofs_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the classofs-property response. The byte values are sign-extended into ints for
     * addAllClassofs, and errors follow in their own repeated field.
     */
    public List<GoldenField> msgGetClassofsPropRespFields(int ret, int count, int size,byte[] classofs,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_classofs_prpperty_resp.Builder builderresp=datagram_get_classofs_prpperty_resp.newBuilder();
        List<Integer> classofslist=new ArrayList<>();
        if(0 != classofs.length){
            for (int value : classofs){
                classofslist.add(value);
            }
        }
        builderresp.addAllClassofs(classofslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_classofs_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the excmins-property request under MSG_GET_EXCMINS_PROP, with ids copied in order.
     */
    public List<GoldenField> msgGetExcminsPropFields(int count, int[] ids){
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_excmins_prpperty.Builder builder = datagram_get_excmins_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for(int id :ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_excmins_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the excmins-property response. Unlike the byte and short variants, excmins is already
     * an int array, so the values are copied without any widening.
     */
    public List<GoldenField> msgGetExcminsPropRespFields(int ret, int count, int size,int[] excmins,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_excmins_prpperty_resp.Builder builderresp=datagram_get_excmins_prpperty_resp.newBuilder();
        List<Integer> excminslist=new ArrayList<>();
        if(0 != excmins.length){
            for (int value : excmins){
                excminslist.add(value);
            }
        }
        builderresp.addAllExcmins(excminslist);
        List<Integer> errorslist=new ArrayList<>();
        if(0 != errors.length){
            for (int value : errors){
                errorslist.add(value);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_excmins_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the named-type create-callback message. The protobuf body is built with no fields
     * set, so it serializes to zero bytes and the header's length argument is 0. The second header
     * argument is 4 here, where the property messages pass 0, and ret and count go into the third
     * and fourth slots.
     */
    public List<GoldenField> msgSubscribeNamedTypeCreateCallBackFields(int ret, String name, int count, NamedDataTypeField[] fds) throws UnsupportedEncodingException {
        List<GoldenField> wFields=new ArrayList<>();
        datagram_subscribe_named_type_create_callback.Builder builder = datagram_subscribe_named_type_create_callback.newBuilder();
        datagram_subscribe_named_type_create_callback packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK, 4, ret, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the named-type remove-callback message. The body is empty, like the create callback,
     * and the header also uses 4 in its second slot. The count slot is fixed at 0.
     */
    public List<GoldenField> msgSubscribeNamedTypeRemoveCallBackFields(int ret, String name) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_subscribe_named_type_remove_callback.Builder builderresp=datagram_subscribe_named_type_remove_callback.newBuilder();
        datagram_subscribe_named_type_remove_callback packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK, 4, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the create-named-type request. The name and description are encoded as GBK bytes;
     * ByteString.copyFrom throws UnsupportedEncodingException if the runtime lacks that charset.
     * Each field descriptor is converted to bytes and added in array order, so the position of a
     * field in fds is its position in the message.
     */
    public List<GoldenField> msgCreateNamedTypeFields(String name,String desc,int count, NamedDataTypeField[] fds) throws UnsupportedEncodingException,Exception{
        List<GoldenField> wFields = new ArrayList<>();
        datagram_create_named_type.Builder builder = datagram_create_named_type.newBuilder();
        // GBK uses one byte per ASCII character and two per common CJK character. So "abc" gives 3
        // bytes, and a two-character Chinese name gives 4.
        ByteString names=ByteString.copyFrom(name,"GBK");
        ByteString descs=ByteString.copyFrom(desc,"GBK");
        builder.setName(names);
        // len1 and len2 hold the byte counts of the encoded strings, not their character counts,
        // so they match what the receiver must read from name and desc.
        builder.setLen1(names.size());
        builder.setDesc(descs);
        builder.setLen2(descs.size());
        List<ByteString> bsFdsList = new ArrayList<ByteString>();
        // An empty fds array gives an empty repeated fields list, and a null array throws
        // NullPointerException at fds.length. Any exception from namedDataTypeFieldToByte
        // propagates through the method's throws Exception clause.
        for (int i = 0; i < fds.length; i++) {
            ByteString fd = ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fds[i]));
            bsFdsList.add(fd);
        }
        builder.addAllFields(bsFdsList);
        datagram_create_named_type packet = builder.build();
        byte[] bts = packet.toByteArray();
        // The header count comes from the caller's count argument, not from fds.length; ret is 0
        // because this is a request.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0,0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the create-named-type response. The body is empty, so the payload length is 0, and
     * the reply is marked only by ret in the header under MSG_CREATE_NAMED_TYPE. The header count
     * slot is fixed at 0.
     */
    public List<GoldenField> msgCreateNamedTypeRespFields(int ret,int count) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_create_named_type_resp.Builder builderresp=datagram_create_named_type_resp.newBuilder();
        datagram_create_named_type_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
}
