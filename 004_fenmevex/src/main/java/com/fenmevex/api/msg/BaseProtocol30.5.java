/*
 * Builds outgoing message field lists for property requests and their replies, in one fixed
 * pattern. Each method copies its primitive arrays into boxed lists, hands them to a generated
 * protobuf builder, and serializes the built packet to bytes. It then asks the inherited
 * getMsgHeader2 for header fields keyed by a message id, appends the serialized bytes through
 * msgAddBytes, and ends with getMsgTail. Request builders carry only ids and pass 0 where replies
 * pass ret. Reply builders carry values plus a parallel errors list. No state is kept between
 * calls; every call builds fresh lists and packets.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.protocol.DatagramBaseLoad.*;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

// Overrides that build response and request field lists for the periods, timecopys,
// triggers, equations, excdevpercents, userreal1s, userreal2s, userint1s, userint2s
// and location1s message types, serializing each protobuf packet into the message fields.
public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Builds the reply for MSG_GET_PERIODS_PROP, which has no ret parameter, so the header's third
	 * argument is fixed at 0. The header count comes from periods.length rather than from a
	 * separate count argument.
	 */
	@Override
    public List<RtdbField> msgGetPeriodsPropRespFields(int periods[], int errors[]) {
        datagram_get_periods_prpperty_resp.Builder builderresp = datagram_get_periods_prpperty_resp.newBuilder();
        // Presizing to periods.length avoids regrowth; for periods {5, 10} the list becomes [5,
        // 10] in input order, and the header count below is 2.
        List<Integer> listPeriod = new ArrayList<>(periods.length);
        for (int period : periods) listPeriod.add(period);
        builderresp.addAllPeriods(listPeriod);
        List<Integer> listErrors = new ArrayList<>(errors.length);
        // errors is copied in full and independently of periods, so the two repeated fields keep
        // whatever lengths the caller gave them.
        for (int error : errors) listErrors.add(Integer.valueOf(error));
        builderresp.addAllErrors(listErrors);
        datagram_get_periods_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The last argument is the serialized payload length, so the header must be built after
        // toByteArray and must describe the same bytes passed to msgAddBytes.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_PERIODS_PROP, 0, 0, periods.length, 1, bts.length);
        // The payload goes in after the header fields under the names "len" and "buf_data"; the
        // tail must come after it, as the next line does.
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for timecopy properties of the given ids; the header takes count as passed, while
     * the packet holds every element of ids.
     */
    @Override
    public List<RtdbField> msgGetTimecopysPropFields(int count, int ids[]) {
        datagram_get_timecopys_prpperty.Builder builder = datagram_get_timecopys_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_timecopys_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The third argument is 0 here; the matching reply builder puts ret in this position.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TIMECOPYS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<RtdbField> msgGetTimecopysPropRespFields(int ret, int count, int size, byte timecopys[], int[] errors) {
        // Response for MSG_GET_TIMECOPYS_PROP. The size argument is ignored.
        datagram_get_timecopys_prpperty_resp.Builder builderresp = datagram_get_timecopys_prpperty_resp.newBuilder();
        // Each timecopys byte is widened to int in input order, as for the triggers response.
        // The errors are sent alongside them as a parallel list.
        List<Integer> listPeriod = new ArrayList<>();
        // Widening a byte to int keeps its sign, so a byte 0xFF is sent as -1, not 255; values 0
        // to 127 pass through unchanged.
        for (byte timecopy : timecopys) listPeriod.add(Integer.valueOf(timecopy));
        builderresp.addAllTimecopys(listPeriod);
        // A null errors array throws NullPointerException here at errors.length before anything is
        // serialized.
        List<Integer> listErrors = new ArrayList<>(errors.length);
        for (int error : errors) listErrors.add(Integer.valueOf(error));
        builderresp.addAllErrors(listErrors);
        datagram_get_timecopys_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // As in the other response builders, ret is placed in the header's result slot.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TIMECOPYS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for trigger properties; same shape as the other id-only requests, differing only in
     * packet type and message id.
     */
    @Override
    public List<RtdbField> msgGetTriggersPropFields(int count, int ids[]) {
        datagram_get_triggers_prpperty.Builder builder = datagram_get_triggers_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_triggers_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TRIGGERS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_TRIGGERS_PROP, with triggers and errors each carried as a repeated integer
     * field.
     */
    @Override
    public List<RtdbField> msgGetTriggersPropRespFields(int ret, int count, int size, byte triggers[], int errors[]) {
        datagram_get_triggers_prpperty_resp.Builder builderresp = datagram_get_triggers_prpperty_resp.newBuilder();
        List<Integer> triggerslist = new ArrayList<>();
        // An empty triggers array skips the copy and leaves the repeated field empty; a null array
        // throws at the length check.
        if (triggers.length != 0) {
            int er[] = new int[triggers.length];
            // The intermediate int array sign-extends each byte, so a byte 0x80 becomes -128 in
            // the packet.
            for (int i = 0; i < triggers.length; i++) {
                er[i] = triggers[i];
            }
            for (int item : er) {
                triggerslist.add(item);
            }
        }
        builderresp.addAllTriggers(triggerslist);
        List<Integer> errorslist = new ArrayList<>();
        // The length guard only skips an empty loop; the result for an empty errors array is still
        // an empty list passed to addAllErrors.
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_triggers_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // ret goes in the third argument and count in the fourth; neither is checked against the
        // array lengths.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TRIGGERS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for equation properties of the given ids, with 0 in the header's third argument.
     */
    @Override
    public List<RtdbField> msgGetEquationsPropFields(int count, int ids[]) {
        datagram_get_equations_prpperty.Builder builder = datagram_get_equations_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_equations_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATIONS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_EQUATIONS_PROP, with each equation sent as raw bytes instead of a Java
     * string; the checked exception comes from the charset lookup below.
     */
    @Override
    public List<RtdbField> msgGetEquationsPropRespFields(int ret, int count, int size, short lens[], String equations[], int[] errors) throws UnsupportedEncodingException {
        datagram_get_equations_prpperty_resp.Builder builderresp = datagram_get_equations_prpperty_resp.newBuilder();
        // With an empty equations array no entries are added, so the repeated field stays empty
        // while errors may still hold entries.
        if (equations.length != 0) {
            ByteString eq;
            for (int i = 0; i < equations.length; i++) {
                // Null and zero-length strings share one branch; for {"a+b", null, ""} the packet
                // gets three entries, the last two empty.
                if (equations[i] != null && equations[i].length() > 0) {
                    // ByteString.copyFrom(String, String) encodes in the named charset, GBK here,
                    // and throws UnsupportedEncodingException if the runtime lacks it.
                    eq = ByteString.copyFrom(equations[i], "GBK");
                    builderresp.addEquations(eq);
                } else {
                    // keep positions aligned with the input array
                    builderresp.addEquations(ByteString.EMPTY);
                }
            }
        }
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_equations_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The payload length passed here is taken after encoding, so multibyte characters are
        // counted in bytes rather than chars.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATIONS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for excdevpercent properties; same pattern as the other id requests, with
     * MSG_GET_EXCDEVPERCENTS_PROP as the id.
     */
    @Override
    public List<RtdbField> msgGetExcdevpercentsFields(int count, int ids[]) {
        datagram_get_excdevpercents_prpperty.Builder builder = datagram_get_excdevpercents_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_excdevpercents_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply carrying one float per point plus a parallel errors list, with ret placed in the
     * header.
     */
    @Override
    public List<RtdbField> msgGetExcdevpercentsRespFields(int ret, int count, int size, float excdevPercents[], int[] errors) throws UnsupportedEncodingException {
        datagram_get_excdevpercents_prpperty_resp.Builder builderresp = datagram_get_excdevpercents_prpperty_resp.newBuilder();
        List<Float> excdevPercentslist = new ArrayList<>();
        if (excdevPercents.length != 0) {
            // Each float is autoboxed into a Float; NaN and infinities are copied as they are,
            // since no value is checked.
            for (float item : excdevPercents) {
                excdevPercentslist.add(item);
            }
        }
        builderresp.addAllExcdevpercents(excdevPercentslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_excdevpercents_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The header count is the count argument, not the length of excdevPercents or errors.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for userreal1 properties of the given ids, with 0 in the header's third argument.
     */
    @Override
    public List<RtdbField> msgGetUserReal1sPropFields(int count, int ids[]) {
        datagram_get_userreal1s_prpperty.Builder builder = datagram_get_userreal1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_userreal1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERREAL1S_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_USERREAL1S_PROP; floats are boxed into a list and added to the userreal1
     * repeated field.
     */
    @Override
    public List<RtdbField> msgGetUserReal1sPropRespFields(int ret, int count, int size, float userReal1s[], int[] errors) {
        datagram_get_userreal1s_prpperty_resp.Builder builderresp = datagram_get_userreal1s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<>();
        if (userReal1s.length != 0) {
            for (float item : userReal1s) {
                userReal1slist.add(item);
            }
        }
        // The generated setter name ends in a capital S, following protobuf naming for a field
        // name that ends in a digit and an s.
        builderresp.addAllUserreal1S(userReal1slist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_userreal1s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERREAL1S_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for userreal2 properties; identical in shape to the userreal1 request apart from
     * packet type and message id.
     */
    @Override
    public List<RtdbField> msgGetUserReal2sPropFields(int count, int ids[]) {
        datagram_get_userreal2s_prpperty.Builder builder = datagram_get_userreal2s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_userreal2s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERREAL2S_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_USERREAL2S_PROP, filled from userReal2s through the list declared below
     * and sent with the errors list.
     */
    @Override
    public List<RtdbField> msgGetUserReal2sPropRespFields(int ret, int count, int size, float userReal2s[], int[] errors) {
        datagram_get_userreal2s_prpperty_resp.Builder builderresp = datagram_get_userreal2s_prpperty_resp.newBuilder();
        // Despite its name, this list holds the userReal2s values and feeds addAllUserreal2S.
        List<Float> userReal1slist = new ArrayList<>();
        if (userReal2s.length != 0) {
            for (float item : userReal2s) {
                userReal1slist.add(Float.valueOf(item));
            }
        }
        builderresp.addAllUserreal2S(userReal1slist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_userreal2s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERREAL2S_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for userint1 properties of the given ids, with 0 in the header's third argument.
     */
    @Override
    public List<RtdbField> msgGetUserInt1sPropFields(int count, int ids[]) {
        datagram_get_userint1s_prpperty.Builder builder = datagram_get_userint1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_userint1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERINT1S_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_USERINT1S_PROP; integer values and errors are each copied in input order
     * into their own repeated field.
     */
    @Override
    public List<RtdbField> msgGetUserInt1sPropRespFields(int ret, int count, int size, int userInt1s[], int[] errors) {
        datagram_get_userint1s_prpperty_resp.Builder builderresp = datagram_get_userint1s_prpperty_resp.newBuilder();
        List<Integer> userInt1slist = new ArrayList<>();
        if (userInt1s.length != 0) {
            for (int item : userInt1s) {
                userInt1slist.add(item);
            }
        }
        builderresp.addAllUserint1S(userInt1slist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_userint1s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERINT1S_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for userint2 properties; it uses MSG_GET_USERINT2S_PROP like the reply builder
     * below.
     */
    @Override
    public List<RtdbField> msgGetUserInt2sFields(int count, int ids[]) {
        datagram_get_userint2s_prpperty.Builder builder = datagram_get_userint2s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_userint2s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERINT2S_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_USERINT2S_PROP, built the same way as the userint1 reply.
     */
    @Override
    public List<RtdbField> msgGetUserInt2sPropRespFields(int ret, int count, int size, int userInt2s[], int[] errors) {
        datagram_get_userint2s_prpperty_resp.Builder builderresp = datagram_get_userint2s_prpperty_resp.newBuilder();
        List<Integer> userInt2slist = new ArrayList<>();
        if (userInt2s.length != 0) {
            for (int item : userInt2s) {
                userInt2slist.add(item);
            }
        }
        builderresp.addAllUserint2S(userInt2slist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_userint2s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_USERINT2S_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for location1 properties of the given ids, with 0 in the header's third argument.
     */
    @Override
    public List<RtdbField> msgGetLocation1sPropFields(int count, int ids[]) {
        datagram_get_location1s_prpperty.Builder builder = datagram_get_location1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) listIds.add(Integer.valueOf(id));
        builder.addAllIds(listIds);
        datagram_get_location1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION1S_PROP, 0, 0, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for MSG_GET_LOCATION1S_PROP; locations and errors are copied as integers, and empty
     * arrays give empty repeated fields.
     */
    @Override
    public List<RtdbField> msgGetLocation1sPropRespFields(int ret, int count, int size, int[] locations, int[] errors) {
        datagram_get_location1s_prpperty_resp.Builder builderresp = datagram_get_location1s_prpperty_resp.newBuilder();
        List<Integer> locationslist = new ArrayList<>();
        if (locations.length != 0) {
            for (int item : locations) {
                locationslist.add(item);
            }
        }
        builderresp.addAllLocation1S(locationslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int item : errors) {
                errorslist.add(item);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_location1s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // As in every builder here, the header, then the payload bytes, then the tail are added in
        // this order to one list, which is returned to the caller.
        List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_LOCATION1S_PROP, 0, ret, count, 1, bts.length);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

}
