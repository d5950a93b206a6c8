/*
 * Builds the outgoing message field lists for a family of property queries, with request and
 * response builders for each property kind. Each method copies its Java arrays into boxed lists,
 * loads them into the matching DatagramBaseLoad protobuf builder, and serializes the built message
 * to bytes. The bytes are then wrapped in one common frame: header fields from getMsgHeader2
 * carrying the message ID and payload length, the payload appended by msgAddBytes, and a closing
 * field from getMsgTail. Request builders pass 0 where response builders pass ret, and each
 * request/response pair shares one GoldenMsgID. No state is kept between calls; every method
 * returns a new list.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; the header, byte and tail helpers used here come from Golden or
 * its ancestors, so the methods do not depend on each other and can be called in any order.
 */
public class BaseProtocol extends Golden {

    /**
     * Builds the response frame for a user-real1 property query. ret and count go into the header,
     * and the values and per-item error codes become two repeated payload fields. For example,
     * userReal1s {1.5f, 2.0f} with errors {0, 0} gives a payload holding both lists in that order,
     * and the header records that payload's byte length. A null array throws NullPointerException
     * at its length check.
     */
    public List<GoldenField> msgGetUserReal1sPropRespFields(int ret, int count, int size,  float[]  userReal1s, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<Float>();
        // An empty array skips the loop and leaves the repeated field empty, which is the same
        // result the loop alone would give; the empty list is still passed to the builder.
        if(userReal1s.length!=0){
            for (float user: userReal1s) {
                userReal1slist.add(user);
            }
        }
        // Protobuf addAll methods take an Iterable of boxed values, which is why the primitive
        // array is first copied element by element into a List.
        builderresp.addAllUserreal1S(userReal1slist); //必填repeat [ []float32　UserReal1s };

        List<Integer> errorslist = new ArrayList<Integer>();
        // The error list is filled independently of the value list, and nothing here checks that
        // the two arrays have matching lengths, so whatever lengths the caller passes are encoded
        // as given.
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        // The message must be built and serialized before the header is made, because the header
        // needs the payload's byte count.
        DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // The header arguments are the message ID, 0, ret, count, 1 and the payload length. With a
        // 12-byte payload the last argument is 12, and it comes from the same array passed to
        // msgAddBytes on the next line, so the two stay in step.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL1S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        // The tail is appended after the payload, so the returned list runs in the order header,
        // payload, tail.
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the request frame asking for the user-real2 property of the given ids. The ids are
     * copied in order, duplicates included, into the repeated ids field. count goes to the header
     * separately and is not compared with ids.length. For ids {7, 9} the payload lists 7 then 9.
     */
    public List<GoldenField> msgGetUserReal2sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_userreal2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userreal2s_prpperty.newBuilder();
        // Sizing the list to ids.length avoids regrowth. An empty ids array still produces a
        // framed message whose payload holds no ids; a null array throws NullPointerException
        // here.
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_userreal2s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, 0, count, 1, bts.length);
        // Header fields are added before the payload bytes, matching the header-payload-tail order
        // the response builders use.
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the user-real2 response in the same way as the user-real1 response, with
     * MSG_GET_USERREAL2S_PROP and the userreal2s builder types. The local list keeps the
     * userReal1slist name but holds the userReal2s values.
     */
    public List<GoldenField> msgGetUserReal2sPropRespFields(int ret, int count, int size,  float[]  userReal2s, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<Float>();
        if(userReal2s.length!=0){
            for (float user: userReal2s) {
                userReal1slist.add(user);
            }
        }
        // The values go through addAllUserreal2S, so they land only in the field of this response
        // type.
        builderresp.addAllUserreal2S(userReal1slist); //必填repeat [ []float32　UserReal2s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // This differs from the header call in msgGetUserReal2sPropFields only by passing ret
        // instead of 0; the message ID is the same.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the user-int1 request. The steps match the other request builders: ids are copied in
     * order, serialized, and framed under MSG_GET_USERINT1S_PROP with the payload length in the
     * header.
     */
    public List<GoldenField> msgGetUserInt1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_userint1s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userint1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_userint1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the user-int1 response from int values and int error codes. The existing note marks
     * the value field as uint32, while the Java side passes plain int values straight through
     * without conversion.
     */
    public List<GoldenField> msgGetUserInt1sPropRespFields(int ret, int count, int size,int[] userInt1s, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.newBuilder();
        List<Integer> userInt1slist = new ArrayList<Integer>();
        if(userInt1s.length!=0){
            for (int user: userInt1s) {
                userInt1slist.add(user);
            }
        }
        // Values keep the order of userInt1s, so position i in the value list lines up with
        // position i in the error list only if the caller built both arrays that way.
        builderresp.addAllUserint1S(userInt1slist); //必填repeat [ []uint32　UserInt1s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_userint1s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // ret goes in the third header slot. For example, ret 0 with count 2 gives the header
        // arguments (MSG_GET_USERINT1S_PROP, 0, 0, 2, 1, payload length).
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the user-int2 request. Unlike the other request builders, the method name has no Prop
     * suffix, but the message ID is MSG_GET_USERINT2S_PROP, the same one its response builder
     * uses.
     */
    public List<GoldenField> msgGetUserInt2sFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_userint2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_userint2s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_userint2s_prpperty _packet = builder.build();
        // The payload length used in the header comes from this array, so any change to the built
        // message must happen before this serialization.
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the user-int2 response. The int values and error codes become two repeated fields,
     * framed with ret and count in the header.
     */
    public List<GoldenField> msgGetUserInt2sPropRespFields(int ret, int count, int size,  int[]  userInt2s, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.newBuilder();
        List<Integer> userInt2slist = new ArrayList<Integer>();
        if(userInt2s.length!=0){
            for (int user: userInt2s) {
                userInt2slist.add(user);
            }
        }
        builderresp.addAllUserint2S(userInt2slist); //必填repeat [ []int32　UserInt2s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_userint2s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // The header is added only after serialization, because it needs bts.length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the location1 request with the same id-copy, serialize and frame steps, using
     * MSG_GET_LOCATION1S_PROP.
     */
    public List<GoldenField> msgGetLocation1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_location1s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_location1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the location1 response. Location values arrive as int[] named locations; apart from
     * the field name and message types, every step matches the user-value responses.
     */
    public List<GoldenField> msgGetLocation1sPropRespFields(int ret, int count, int size,  int[]  locations, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_location1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location1s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<Integer>();
        if(locations.length!=0){
            for (int er: locations) {
                locationslist.add(er);
            }
        }
        // Values are added before errors, but each list lands in its own repeated field, so the
        // order of these two addAll calls does not mix their contents.
        builderresp.addAllLocation1S(locationslist); //必填repeat [ []int32　Location1s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_location1s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // The response header uses the same ID as msgGetLocation1sPropFields; ret and count come
        // from the caller unchanged.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the location2 request. For ids {3, 3, 5}, all three entries are encoded, because
     * duplicates are not removed.
     */
    public List<GoldenField> msgGetLocation2sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_location2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location2s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_location2s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the location2 response. An empty locations or errors array yields an empty repeated
     * field, and the message is still framed.
     */
    public List<GoldenField> msgGetLocation2sPropRespFields(int ret, int count, int size,  int[]  locations, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_location2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location2s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<Integer>();
        if(locations.length!=0){
            for (int er: locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation2S(locationslist); //必填repeat [ []int32　Location2s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_location2s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // The header takes the payload length from this call's own serialized bytes, so the
        // lengths from different calls are never mixed.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the location3 request. The ids array is only read, never changed; the builder gets a
     * boxed copy.
     */
    public List<GoldenField> msgGetLocation3sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_location3s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location3s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_location3s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the location3 response with the location3s field and MSG_GET_LOCATION3S_PROP.
     */
    public List<GoldenField> msgGetLocation3sPropRespFields(int ret, int count, int size,  int[]  locations, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_location3s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location3s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<Integer>();
        if(locations.length!=0){
            for (int er: locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation3S(locationslist); //必填repeat [ []int32　Location3s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_location3s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // The header slots are the same as in every other response here: ID, 0, ret, count, 1,
        // payload length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the location4 request. count can differ from ids.length, because each value goes
     * where it is passed without any cross-check.
     */
    public List<GoldenField> msgGetLocation4sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_location4s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location4s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_location4s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the location4 response. A null locations or errors array throws NullPointerException
     * before anything is built.
     */
    public List<GoldenField> msgGetLocation4sPropRespFields(int ret, int count, int size,  int[]  locations, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_location4s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location4s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<Integer>();
        if(locations.length!=0){
            for (int er: locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation4S(locationslist); //必填repeat [ []int32　Location4s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_location4s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // Header, payload and tail are appended in that order to the list this call created, which
        // is then returned to the caller.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the location5 request, the last of the request builders, using
     * MSG_GET_LOCATION5S_PROP.
     */
    public List<GoldenField> msgGetLocation5sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_location5s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location5s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        // 封包
        DatagramBaseLoad.datagram_get_location5s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // 封装请求消息
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the location5 response. The location values and error codes are serialized together
     * as one message, and that message's length goes into the header.
     */
    public List<GoldenField> msgGetLocation5sPropRespFields(int ret, int count, int size,  int[]  locations, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // 定义响应消息并封装数据        
        DatagramBaseLoad.datagram_get_location5s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location5s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<Integer>();
        if(locations.length!=0){
            for (int er: locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation5S(locationslist); //必填repeat [ []int32　Location5s };

        List<Integer> errorslist = new ArrayList<Integer>();
        if(errors.length!=0){
            for (int er: errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist); //必填repeat [ []int32　Errors };
        DatagramBaseLoad.datagram_get_location5s_prpperty_resp _packet = builderresp.build();        

        byte[] bts = _packet.toByteArray();
        // The message ID matches msgGetLocation5sPropFields, so this request and response pair
        // differs in the header only by ret versus 0 and by the payload length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


}
