package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBaseLoad.*;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds field lists for the "get property" request/response messages. Every method yields the
 * same layout: header fields, then the serialized protobuf payload added as a "len"/"buf_data"
 * pair, then the tail field. Only the header's message ID and the payload type differ between
 * methods.
 */
public class BaseProtocol30 extends BaseAdapter {

    @Override
    public List<GoldenField> msgGetUserReal2sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userreal2s_prpperty.Builder builder = datagram_get_userreal2s_prpperty.newBuilder();
        // Boxing into a List is needed because the generated builder's addAll methods take an
        // Iterable of boxed values, not a primitive array. Element order is preserved, so the
        // server sees ids in the caller's order.
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userreal2s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The header is built after serialization because its last argument is the payload length
        // in bytes. For example, three small positive ids encode to a few bytes, not 12, since
        // protobuf varint-encodes them. Any later change to the payload must re-serialize before
        // building the header, or the declared length will not match the bytes sent.
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        // Must follow the header and precede the tail, since the returned list order is the order
        // the fields are written.
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetUserReal2sPropRespFields(int ret, int count, int size, float[] userReal2s,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userreal2s_prpperty_resp.Builder builderresp = datagram_get_userreal2s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<>();
        // The length check only skips an empty loop; an empty array still yields an empty repeated
        // field. A null array throws a NullPointerException here.
        if(userReal2s.length != 0) {
            for (float user : userReal2s) {
                userReal1slist.add(user);
            }
        }
        builderresp.addAllUserreal2S(userReal1slist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_userreal2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The response reuses the request's message ID. The receiver must therefore distinguish
        // request from response by direction or context, not by ID.
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetUserInt1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userint1s_prpperty.Builder builder = datagram_get_userint1s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userint1s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetUserInt1sPropRespFields(int ret, int count, int size, int[] userInt1s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userint1s_prpperty_resp.Builder builderresp = datagram_get_userint1s_prpperty_resp.newBuilder();
        List<Integer> userInt1slist = new ArrayList<>();
        if(userInt1s.length != 0) {
            for (int user : userInt1s) {
                userInt1slist.add(user);
            }
        }
        builderresp.addAllUserint1S(userInt1slist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_userint1s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetUserInt2sFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userint2s_prpperty.Builder builder = datagram_get_userint2s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userint2s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetUserInt2sPropRespFields(int ret, int count, int size, int[] userInt2s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userint2s_prpperty_resp.Builder builderresp = datagram_get_userint2s_prpperty_resp.newBuilder();
        List<Integer> userInt2slist = new ArrayList<>();
        if(userInt2s.length != 0) {
            for (int user : userInt2s) {
                userInt2slist.add(user);
            }
        }
        builderresp.addAllUserint2S(userInt2slist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_userint2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetLocation1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location1s_prpperty.Builder builder = datagram_get_location1s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location1s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation1sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location1s_prpperty_resp.Builder builderresp = datagram_get_location1s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation1S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location1s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetLocation2sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location2s_prpperty.Builder builder = datagram_get_location2s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location2s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation2sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location2s_prpperty_resp.Builder builderresp = datagram_get_location2s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation2S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetLocation3sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location3s_prpperty.Builder builder = datagram_get_location3s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location3s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation3sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location3s_prpperty_resp.Builder builderresp = datagram_get_location3s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation3S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location3s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetLocation4sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location4s_prpperty.Builder builder = datagram_get_location4s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location4s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation4sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location4s_prpperty_resp.Builder builderresp = datagram_get_location4s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation4S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location4s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetLocation5sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_location5s_prpperty.Builder builder = datagram_get_location5s_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_location5s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation5sPropRespFields(int ret, int count, int size, int[] locations,
            int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_location5s_prpperty_resp.Builder builderresp = datagram_get_location5s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if(locations.length != 0) {
            for (int er : locations) {
                locationslist.add(er);
            }
        }
        builderresp.addAllLocation5S(locationslist);

        List<Integer> errorslist = new ArrayList<>();
        if(errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        datagram_get_location5s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, ret, count, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetScansPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_scans_prpperty.Builder builder = datagram_get_scans_prpperty.newBuilder();
        List<Integer> listIds  = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_scans_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

}
