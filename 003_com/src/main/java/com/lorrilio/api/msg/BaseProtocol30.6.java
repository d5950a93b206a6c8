/*
 * Builds the outgoing field lists for a family of property queries keyed by integer ids, for both
 * the request and the response side. Each method boxes its input arrays into a protobuf message
 * generated in DatagramBaseLoad, serializes it, and wraps the bytes as a GoldenField list. The
 * list holds the header fields from the inherited getMsgHeader2, then the payload through
 * msgAddBytes under the names len and buf_data, then the single field from getMsgTail. The header
 * is made only after serialization because it needs the payload byte length. No state is kept
 * between calls, and every call returns a fresh list.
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
 * Overrides the per-message builders of BaseAdapter and relies on three helpers from that parent:
 * getMsgHeader2, msgAddBytes and getMsgTail. The methods share nothing but those helpers, so each
 * request or response pair can be changed without touching the others. A new message type follows
 * the same shape with its own message id and protobuf type.
 */
public class BaseProtocol30 extends BaseAdapter {



    // ------------------------------------MSG_GET_LOCATION2S_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetLocation2sPropFields(int count, int[] lotIds) {
        // Builds the request asking for location2s properties of the given ids. count goes into
        // the header exactly as passed and is never compared with lotIds.length, so count 3 with
        // two ids gives a header saying 3 over a payload of 2 ids. A null lotIds throws
        // NullPointerException when the list below is sized.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location2s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location2s_prpperty.newBuilder();

        // Boxes each int so the ids can go to addAllIds. The capacity is preset to the array
        // length, and an empty array gives an empty ids field rather than an error.
        List<Integer> list = new ArrayList<>(lotIds.length);
        for (int lotId : lotIds) {
            list.add(lotId);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_location2s_prpperty _packet = builder.build();

        // Serialization has to come before the header because the header carries bts.length as the
        // payload size; a 12-byte payload makes the last header argument 12.
        byte[] bts = _packet.toByteArray();
        // Requests pass 0 in the third argument, where responses pass the ret code. The fixed 0
        // and 1 around it are the same in every builder of this class.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, 0, count, 1, bts.length);

        // The order of the returned list is the message layout: all header fields first, then the
        // payload fields, then the tail last.
        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    /**
     * Builds the reply with one location2 value and one error code per requested id, and ret in
     * the header. Both arrays are copied as given; nothing checks that they have equal length or
     * that either matches count.
     */
    @Override
    public List<GoldenField> msgGetLocation2sPropRespFields(int ret, int count, int size, int[] location2s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location2s_prpperty_resp.newBuilder();
        List<Integer> location2sList = new ArrayList<>();
        // The length guard only skips an empty loop, so an empty array still gives an empty
        // repeated field, the same result as without it. A null array throws NullPointerException
        // here.
        if (location2s.length != 0) {
            for (int er : location2s) {
                location2sList.add(er);
            }
        }
        builderresp.addAllLocation2S(location2sList);
        // errors is copied in its own order, so errors[i] stays next to location2s[i] only if the
        // caller filled both arrays by the same index.
        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_location2s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();

        // With ret 0 the header arguments are the same as the request's, and only bts.length can
        // differ. A nonzero ret is the one header value that sets a reply apart.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        // The serialized reply goes to msgAddBytes together with the list and the names len and
        // buf_data, which are the same names the request side uses.
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    // ------------------------------------MSG_GET_LOCATION3S_PROP--------------------------------------------------

    @Override
    public List<GoldenField> msgGetLocation3sPropFields(int count, int[] location3s) {
        // Same steps as the location2s request, with the location3s message type and
        // MSG_GET_LOCATION3S_PROP. count is again taken as given and not checked against
        // location3s.length.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location3s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location3s_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(location3s.length);
        for (int location3 : location3s) {
            list.add(location3);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_location3s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The header is built after toByteArray so that bts.length is the real payload size.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation3sPropRespFields(int ret, int count, int size, int[] location3s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location3s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location3s_prpperty_resp.newBuilder();
        List<Integer> location3sList = new ArrayList<>();
        if (location3s.length != 0) {
            for (int er : location3s) {
                location3sList.add(er);
            }
        }
        builderresp.addAllLocation3S(location3sList);
        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_location3s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();

        // The message id has to match the one used by msgGetLocation3sPropFields so that the reply
        // carries the same id as its request.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    // ------------------------------------MSG_GET_LOCATION4S_PROP--------------------------------------------------

    @Override
    public List<GoldenField> msgGetLocation4sPropFields(int count, int[] location4s) {
        // Location4s request. It follows the location2s request step for step, and only the
        // message type and id differ.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location4s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location4s_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(location4s.length);
        for (int location4 : location4s) {
            list.add(location4);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_location4s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The third argument stays 0 on the request side; ret appears only in the matching reply
        // below.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation4sPropRespFields(int ret, int count, int size, int[] location4s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location4s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location4s_prpperty_resp.newBuilder();
        List<Integer> location4sList = new ArrayList<>();
        if (location4s.length != 0) {
            for (int er : location4s) {
                location4sList.add(er);
            }
        }
        builderresp.addAllLocation4S(location4sList);
        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_location4s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();

        // Same header shape as the request, with ret in the third slot and the reply payload size
        // last.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    // ------------------------------------MSG_GET_LOCATION5S_PROP--------------------------------------------------

    @Override
    public List<GoldenField> msgGetLocation5sPropFields(int count, int[] location5s) {
        // Location5s request, built with the same box, serialize, header, payload and tail
        // sequence as the other requests.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location5s_prpperty.Builder builder = DatagramBaseLoad.datagram_get_location5s_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(location5s.length);
        for (int location5 : location5s) {
            list.add(location5);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_location5s_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // bts.length here is the size of the serialized ids only, not of the whole field list.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetLocation5sPropRespFields(int ret, int count, int size, int[] location5s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_location5s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location5s_prpperty_resp.newBuilder();
        List<Integer> location5sList = new ArrayList<>();
        if (location5s.length != 0) {
            for (int er : location5s) {
                location5sList.add(er);
            }
        }
        builderresp.addAllLocation5S(location5sList);
        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_location5s_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();

        // The message id matches the location5s request so that the two share one id.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    // ------------------------------------MSG_GET_SCANS_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetScansPropFields(int count, int[] scans) {
        // Scans request, the same shape as the location requests with its own protobuf type and
        // MSG_GET_SCANS_PROP.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_scans_prpperty.Builder builder = DatagramBaseLoad.datagram_get_scans_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(scans.length);
        for (int scan : scans) {
            list.add(scan);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_scans_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // count is passed through unchecked, as in every request builder here.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetScansPropRespFields(int ret, int count, int size, byte[] scans, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
        List<Integer> scansList = new ArrayList<>();
        if (scans.length != 0) {
            // Assigning a byte to int widens it with sign extension: byte 0x7F gives 127, while
            // byte 0xFF gives -1. That signed value is the one written into the scans field.
            for (int er : scans) {
                scansList.add(er);
            }
        }
        builderresp.addAllScans(scansList);
        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_scans_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The header gets ret and the reply payload length, just as in the other replies.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    // ------------------------------------MSG_GET_INSTRUMENTS_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetInstrumentsPropFields(int count, int[] instruments) {
        // Instruments request. The ids are ints like in every other request, even though the reply
        // carries names.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_instruments_prpperty.Builder builder = DatagramBaseLoad.datagram_get_instruments_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(instruments.length);
        for (int instrument : instruments) {
            list.add(instrument);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_instruments_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The same fixed header arguments as the other requests, with MSG_GET_INSTRUMENTS_PROP.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetInstrumentsPropRespFields(int ret, int count, int size, short[] lens, String[] instruments, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();

        List<ByteString> instrumentsstringList = new ArrayList<>();

        if (instruments.length != 0) {
            for (String str : instruments) {
                // Null and empty names are sent as empty entries, so the instruments list keeps
                // one entry per name and stays in line by index with the errors list.
                if (str != null && str.length() > 0) {
                    // ByteString.copyFrom with a charset name throws UnsupportedEncodingException
                    // if the JVM lacks GBK, which is why the method declares it. GBK keeps ASCII
                    // as single bytes, so a name like A1 encodes to two bytes.
                    instrumentsstringList.add(ByteString.copyFrom(str, "GBK"));
                } else {
                    instrumentsstringList.add(ByteString.EMPTY);
                }
            }
        }
        builderresp.addAllInstruments(instrumentsstringList);

        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        // Errors are copied in index order so that they line up with the instruments entries built
        // above.
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_instruments_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The header length counts the encoded name bytes, so multi-byte GBK characters make
        // bts.length grow faster than the character count.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    // ------------------------------------MSG_GET_SOURCES_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetSourcesPropFields(int count, int[] sources) {
        // Sources request, built with the shared request sequence and MSG_GET_SOURCES_PROP.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_sources_prpperty.Builder builder = DatagramBaseLoad.datagram_get_sources_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(sources.length);
        for (int source : sources) {
            list.add(source);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_sources_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // Request header with 0 in the ret slot and the size of the serialized ids as its last
        // argument.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }


    @Override
    public List<GoldenField> msgGetSourcesPropRespFields(int ret, int count, int size, short[] lens, String[] sources, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();

        List<ByteString> sourcesstringList = new ArrayList<>();


        if (sources.length != 0) {
            for (String str : sources) {
                // Null and empty names are sent as empty entries, so the sources list keeps one
                // entry per source and index pairing with the errors list is kept.
                if (str != null && str.length() > 0) {
                    // Throws UnsupportedEncodingException on a JVM without GBK. Otherwise the
                    // encoded bytes are copied into an immutable ByteString.
                    sourcesstringList.add(ByteString.copyFrom(str, "GBK"));
                } else {
                    sourcesstringList.add(ByteString.EMPTY);
                }
            }
        }
        builderresp.addAllSources(sourcesstringList);

        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);


        DatagramBaseLoad.datagram_get_sources_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // ret and the encoded payload size go into the header, as in the instruments reply.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    // ------------------------------------MSG_GET_COMPDEVPERCENTS_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetCompdevPercentsFields(int count, int[] compdevPercents) {
        // Compdev percents request. Despite the parameter name, the values are int ids sent
        // through addAllIds, like the other requests.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevpercents_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(compdevPercents.length);
        for (int compdevPercent : compdevPercents) {
            list.add(compdevPercent);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_compdevpercents_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // The id is MSG_GET_COMPDEVPERCENTS_PROP, and the matching reply below uses the same one.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }


    @Override
    public List<GoldenField> msgGetCompdevPercentsPropRespFields(int ret, int count, int size, float[] compdevPercents, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();

        List<Float> compdevpercentsList = new ArrayList<>();


        if (compdevPercents.length != 0) {
            for (float er : compdevPercents) {
                compdevpercentsList.add(er);
            }
        }
        builderresp.addAllCompdevpercents(compdevpercentsList);

        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);


        DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The header follows the same pattern as the other replies, with ret third and the payload
        // length last.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    // ------------------------------------MSG_GET_DIGITS_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetDigitsPropFields(int count, int[] digits) {
        // Digits request, using the shared sequence with MSG_GET_DIGITS_PROP.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_digits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_digits_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(digits.length);
        for (int digit : digits) {
            list.add(digit);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_digits_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // count is written to the header unchecked against digits.length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetDigitsPropRespFields(int ret, int count, int size, short[] digits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
        List<Integer> digitsList = new ArrayList<>();
        if (digits.length != 0) {
            // Widening short to int keeps the sign, so -5 stays -5 and 32767 stays 32767; no value
            // changes in this loop.
            for (int er : digits) {
                digitsList.add(er);
            }
        }
        builderresp.addAllDigits(digitsList);
        List<Integer> errorsList = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorsList.add(er);
            }
        }
        builderresp.addAllErrors(errorsList);

        DatagramBaseLoad.datagram_get_digits_prpperty_resp _packet = builderresp.build();

        byte[] bts = _packet.toByteArray();
        // The reply header uses the same id as the digits request, with ret and the payload
        // length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, ret, count, 1, bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    // ------------------------------------MSG_GET_CHANGEDATES_PROP--------------------------------------------------


    @Override
    public List<GoldenField> msgGetChangeDatesPropFields(int count, int[] ids) {
        // Change-dates request, the last builder in the class, built with the same box, serialize,
        // header, payload and tail sequence.
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changedates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changedates_prpperty.newBuilder();

        List<Integer> list = new ArrayList<>(ids.length);
        for (int id : ids) {
            list.add(id);
        }

        builder.addAllIds(list);

        DatagramBaseLoad.datagram_get_changedates_prpperty _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        // This header uses MSG_GET_CHANGEDATES_PROP with 0 in the ret slot and the serialized ids
        // length last.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, 0, count, 1, bts.length);

        wFields.addAll(headerFields);

        msgAddBytes(wFields, bts, "len", "buf_data");

        wFields.add(getMsgTail());

        return wFields;
    }

}
