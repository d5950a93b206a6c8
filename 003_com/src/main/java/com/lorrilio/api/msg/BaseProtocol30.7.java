/*
 * Builds the field lists for property-query messages: one request and one response builder per
 * property. Each request copies the int ids into a protobuf message and serializes it. Each
 * response does the same with a per-id value array and a parallel errors array, where values are
 * ints, floats or strings encoded as GBK bytes. Every method then assembles a new list in the same
 * order: header fields from getMsgHeader2, the payload added through msgAddBytes, then getMsgTail.
 * The header takes the payload's byte length, so serialization must come first. A response uses
 * the same message id as its request and puts ret in the third header argument, where requests put
 * 0.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the BaseAdapter builders for these property messages. Each method starts from a new
 * ArrayList and a new protobuf builder, so no call sees values from an earlier call.
 */
public class BaseProtocol30 extends BaseAdapter {

    /**
     * Builds the change-dates response. For example, ret 0, count 2, changeDates {100, 200} and
     * errors {0, 0} give a message whose changedates and errors fields each hold two entries, and
     * the header is told the serialized size of that message.
     */
    @Override
    public List<GoldenField> msgGetChangeDatesPropRespFields(int ret, int count, int size,int[] changeDates,
                                                             int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changedates_prpperty_resp.newBuilder();

        List<Integer> changeDateslist = new ArrayList<Integer>();
        // Reading length throws NullPointerException for a null array. An empty array leaves the
        // repeated field empty, and protobuf writes no bytes for an empty repeated field.
        if (changeDates.length != 0) {
            for (int er : changeDates) {
                changeDateslist.add(er);
            }
        }
        // addAll appends to whatever the builder already holds, so the new builder from newBuilder
        // guarantees only this call's dates are present.
        builderresp.addAllChangedates(changeDateslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        // build() freezes the values, and toByteArray gives the payload whose length the header
        // needs next.
        DatagramBaseLoad.datagram_get_changedates_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The header goes first in the list but must be built after serialization because it takes
        // bts.length. Any later change to the builder after this point would not be reflected in
        // the sent length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, ret, count, 1, bts.length));
        // msgAddBytes gets the target list, the serialized bytes and the field names "len" and
        // "buf_data", and adds them after the header.
        msgAddBytes(fields, bts, "len", "buf_data");
        // The tail is appended last; moving it, or inserting fields after it, changes the layout a
        // reader of this list expects.
        fields.add(getMsgTail());
        return fields;
    }


    /**
     * Builds the typicals request from the ids in array order. count goes to the header on its own
     * and is not checked against ids.length. For example, count 3 with ids {4, 9, 12} gives an ids
     * field of 4, 9, 12 and a header count of 3.
     */
    @Override
    public List<GoldenField> msgGetTypicalsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_typicals_prpperty.Builder builder = DatagramBaseLoad.datagram_get_typicals_prpperty.newBuilder();
        // Presizing to ids.length only avoids growth. A null ids array throws NullPointerException
        // here, before any field is built.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_typicals_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // Requests pass 0 where responses pass ret, and the same 1 and payload length as the
        // responses.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the typicals response. The float values are boxed into Float one by one. Values and
     * errors are matched only by their order in the two repeated fields, so the caller must keep
     * typicals[i] and errors[i] for the same id.
     */
    @Override
    public List<GoldenField> msgGetTypicalsPropRespFields(int ret, int count, int size,float[] typicals,
                                                          int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp =DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();

        List<Float> typicalslist = new ArrayList<Float>();
        if (typicals.length != 0) {
            for (float er : typicals) {
                typicalslist.add(er);
            }
        }
        // An empty typicals array still lets errors be sent, because each repeated field is filled
        // independently.
        builderresp.addAllTypicals(typicalslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_typicals_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // MSG_GET_TYPICALS_PROP is the request's id too; only the ret argument tells this header
        // apart from the request's.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, ret, count, 1,bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the create-dates request the same way as the typicals one, with the ids copied into a
     * create-dates message instead.
     */
    @Override
    public List<GoldenField> msgGetCreatedatesPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_createdates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_createdates_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_createdates_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // For ids {7}, the payload holds one id and the header gets count and that payload's byte
        // length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the create-dates response. createDates and errors fill two independent repeated
     * fields. Mismatched lengths are serialized as given, with no error.
     */
    @Override
    public List<GoldenField> msgGetCreateDatesPropRespFields(int ret, int count, int size,int[] createDates,
                                                             int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_createdates_prpperty_resp.newBuilder();
        List<Integer> createDateslist = new ArrayList<Integer>();
        if (createDates.length != 0) {
            for (int er : createDates) {
                createDateslist.add(er);
            }
        }
        // addAllCreatedates accepts the boxed list. The builder only appends, so calling it twice
        // on the same builder would duplicate the dates.
        builderresp.addAllCreatedates(createDateslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_createdates_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The header uses MSG_GET_CREATEDATES_PROP with ret, and is built after toByteArray so the
        // length matches the payload just added.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Despite "Limits" in its name, this builds the high-limits request: the ids go into a
     * high-limits message under MSG_GET_HIGHLIMITS_PROP, with 0 in the ret slot.
     */
    @Override
    public List<GoldenField> msgGetHighlimitsPropLimits(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_highlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_highlimits_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_highlimits_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the high-limits response with float limits and int errors. For example, highlimits
     * {100.0f, 50.5f} and errors {0, 0} give two entries in each field.
     */
    @Override
    public List<GoldenField> msgGetHighLimitsRespFields(int ret, int count, int size, float[] highlimits,
                                                        int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();

        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();
        List<Float> highlimitslist = new ArrayList<Float>();
        if (highlimits.length != 0) {
            for (float er : highlimits) {
                highlimitslist.add(er);
            }
        }
        // The floats are copied in input order, which is the only link between a limit and the id
        // it answers.
        builderresp.addAllHighlimits(highlimitslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The response shares MSG_GET_HIGHLIMITS_PROP with the request; ret is carried only in the
        // header.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the low-limits request. The payload is the ids list, serialized before the header so
     * its length can be passed on.
     */
    @Override
    public List<GoldenField> msgGetLowLimitsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_lowlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_lowlimits_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_lowlimits_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // count is taken from the caller as is. For ids {1, 2} with count 2, both the header count
        // and the payload describe two ids.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the low-limits response. The steps match the high-limits response, with lowlimits
     * filling the low-limits field.
     */
    @Override
    public List<GoldenField> msgGetLowLimitsPropRespFields(int ret, int count, int size, float[] lowlimits,
                                                           int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();

        List<Float> lowlimitslist = new ArrayList<Float>();
        if (lowlimits.length != 0) {
            for (float er : lowlimits) {
                lowlimitslist.add(er);
            }
        }
        // An empty lowlimits array gives an empty field but does not stop the errors from being
        // added next.
        builderresp.addAllLowlimits(lowlimitslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The header gets the final serialized length, so it has to follow toByteArray.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");

        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the creators request. Only the ids go into the payload; the strings come back in the
     * response.
     */
    @Override
    public List<GoldenField> msgGetCreatorsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_creators_prpperty.Builder builder = DatagramBaseLoad.datagram_get_creators_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_creators_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The creators request header follows the same pattern, with 0 in the ret position.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the creators response with strings turned into GBK bytes. ByteString.copyFrom(String,
     * charset) is what can throw UnsupportedEncodingException here, if the runtime does not
     * support GBK.
     */
    @Override
    public List<GoldenField> msgGetCreatorsPropRespFields(int ret, int count, int size, short[] lens, String[] creators,
                                                          int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp.newBuilder();

        List<ByteString> creatorslist = new ArrayList<ByteString>();
        if (creators.length != 0) {
            for (String er : creators) {
                // A non-empty string such as "ab" becomes two GBK bytes. Both null and "" take the
                // EMPTY branch, so on the wire the two look the same.
                if (er != null && er.length() > 0) {
                    // Null and empty creator strings are sent as empty entries, so the encoded
                    // creator list keeps one entry per input element, like the errors list.
                    creatorslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    creatorslist.add(ByteString.EMPTY);
                }
            }
        }
        // The creators field holds raw bytes rather than text, so a reader must decode it as GBK
        // too.
        builderresp.addAllCreators(creatorslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_creators_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The length passed here counts encoded bytes, not Java characters, because the GBK
        // conversion happened before serialization.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the changers request. This list is not presized, which changes nothing in the output;
     * a null ids array throws NullPointerException at the loop.
     */
    @Override
    public List<GoldenField> msgGetChangersPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changers_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changers_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_changers_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // Same header layout as the other requests, under MSG_GET_CHANGERS_PROP.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the changers response. There is no length guard before the loops; an empty changers
     * or errors array simply yields an empty field, and a null array throws NullPointerException.
     */
    @Override
    public List<GoldenField> msgGetChangersPropRespFields(int ret, int count, int size, short[] lens, String[] changers,
                                                          int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp.newBuilder();

        List<ByteString> listchangers= new ArrayList<>();
        for (String changer : changers) {
            if (changer != null && changer.length() > 0) {
                // As with creators, null or empty changer strings are sent as empty entries, so the
                // changer and error lists keep the same length.
                listchangers.add(ByteString.copyFrom(changer,"GBK"));
            } else {
                listchangers.add(ByteString.EMPTY);
            }
        }

        // Entries are added in input order, so changers[i] and errors[i] end up at the same index
        // in their fields.
        builderresp.addAllChangers(listchangers);

        List<Integer> listErrors = new ArrayList<>();
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);

        DatagramBaseLoad.datagram_get_changers_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The serialized size is taken right after build(), so the header matches the payload
        // appended on the next line.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the units request from the ids in array order, under MSG_GET_UNITS_PROP.
     */
    @Override
    public List<GoldenField> msgGetUnitsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_units_prpperty.Builder builder = DatagramBaseLoad.datagram_get_units_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_units_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the units response. Unit strings are GBK-encoded one by one, and errors fill the
     * parallel field.
     */
    @Override
    public List<GoldenField> msgGetUnitsPropRespFields(int ret, int count, int size, short[] lens, String[] units,
                                                       int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp.newBuilder();

        List<ByteString> unitslist = new ArrayList<ByteString>();
        if (units.length != 0) {
            for (String er : units) {
                if (er != null && er.length() > 0) {
                    // Null and empty unit strings are sent as empty entries, so the unit count on
                    // the wire matches the errors count.
                    unitslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    unitslist.add(ByteString.EMPTY);
                }
            }
        }
        // The units field is filled before errors, but the two are separate repeated fields, so
        // their order in the builder does not pair them.
        builderresp.addAllUnits(unitslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_units_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // ret travels in the header under the request's message id, after the payload has been
        // serialized to get its length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the descriptions request; ids are copied in order into the descriptions message.
     */
    @Override
    public List<GoldenField> msgGetDescsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_descs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_descs_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_descs_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // Here the header is built straight after serialization, with 0 for ret and the payload's
        // byte length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the descriptions response with GBK-encoded text. Characters outside GBK cannot be
     * represented in it, and copyFrom does not throw for them.
     */
    @Override
    public List<GoldenField> msgGetDescsPropRespFields(int ret, int count, int size, short[] lens, String[] descs,
                                                       int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp.newBuilder();

        List<ByteString> descslist = new ArrayList<ByteString>();
        if (descs.length != 0) {
            for (String er : descs) {
                if (er != null && er.length() > 0) {
                    // Null and empty descriptions are sent as empty entries, so the description
                    // count on the wire matches the errors count.
                    descslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    descslist.add(ByteString.EMPTY);
                }
            }
        }
        // The descriptions field carries the encoded bytes in input order.
        builderresp.addAllDescs(descslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_descs_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The header length is the encoded size, which for GBK text with two-byte characters is
        // larger than the character count.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Builds the request for the table-dot-tag property under MSG_GET_TABLE_DOT_TAGS_PROP, using
     * the dot-tags message type.
     */
    @Override
    public List<GoldenField> msgGetTableDotTagsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_dot_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_dot_tags_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_dot_tags_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The request header comes from the same id the response uses, with 0 in the ret slot.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds the table-dot-tag response. The strings go into the dot-tags field as GBK bytes, and
     * the errors go into the parallel field.
     */
    @Override
    public List<GoldenField> msgGetTableDotTagsPropRespFields(int ret, int count, int size, short[] lens,
                                                              String[] tableDotTags, int[] errors) throws UnsupportedEncodingException {

        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.newBuilder();

        List<ByteString> tableDotTagslist = new ArrayList<ByteString>();
        if (tableDotTags.length != 0) {
            for (String er : tableDotTags) {
                if (er != null && er.length() > 0) {
                    // Null and empty tag strings are sent as empty entries, so the tag count on
                    // the wire matches the errors count.
                    tableDotTagslist.add(ByteString.copyFrom(er, "GBK"));
                } else {
                    tableDotTagslist.add(ByteString.EMPTY);
                }
            }
        }
        // addAllDotTags takes the list with one entry per input string, including EMPTY
        // placeholders.
        builderresp.addAllDotTags(tableDotTagslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // This is the final header in the class; as everywhere, it follows serialization and comes
        // before the payload and tail in the returned list.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
}
