/*
 * Builds the ordered field lists for request and response messages that carry per-id property
 * lookups: scans, instruments, sources, compdev percents, digits, change dates, typicals, create
 * dates and high limits. Each method copies its Java arrays into a DatagramBaseLoad protobuf
 * message, serializes it, and then appends three things in a fixed order: the fields from
 * getMsgHeader2, the payload added by msgAddBytes under the names len and buf_data, and the single
 * field from getMsgTail. The request and response builders for one property use the same
 * GoldenMsgID. Requests pass 0 in the third header slot, and responses pass their ret value there.
 * Every call builds and returns a fresh list and sets no field of this class.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the property message builders on top of Golden. Each returned list is newly allocated, so
 * the caller can append to it or reorder it without affecting later calls.
 */
public class BaseProtocol extends Golden {

    /**
     * Request for scan properties of the given ids. count goes into the header exactly as passed
     * and is never compared with ids.length. For example, count 3 with five ids gives a header
     * that says 3 and a payload that holds all five ids.
     */
    public List<GoldenField> msgGetScansPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_scans_prpperty.Builder builder = DatagramBaseLoad.datagram_get_scans_prpperty.newBuilder();
        // The list is pre-sized to ids.length. A null ids array throws NullPointerException here,
        // before any field is built.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_scans_prpperty packet = builder.build();
        // The serialized bytes are built before the header on purpose, because the header needs
        // their length as its last argument.
        byte[] bts = packet.toByteArray();
        // The trailing bts.length makes the header describe exactly the bytes handed to
        // msgAddBytes on the next lines. If the packet serializes to 12 bytes, the header receives
        // 12.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        // Header fields first, then payload, then tail. Swapping any of these adds changes the
        // order in which the fields appear in the message.
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response to the scan-property request. Each scan value is one byte, and each error is an
     * int.
     */
    public List<GoldenField> msgGetScansPropRespFields(int ret, int count, int size, byte[] scans, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
        List<Integer> scanslist = new ArrayList<>();
        // The length check only skips the loop. An empty array leaves the repeated field empty
        // either way, but a null array throws at .length.
        if (scans.length != 0) {
            for (byte e : scans) {
                // The cast widens with sign extension, so a byte of 0xFE is sent as -2, not 254.
                scanslist.add((int) e);
            }
        }
        // scans and errors go into separate repeated fields, and nothing here checks that the two
        // arrays have the same length.
        builderresp.addAllScans(scanslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_scans_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // Unlike the request, this passes ret in the third header slot. count is again passed
        // through unchecked.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SCANS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for instrument properties. It has the same shape as the scan request but is tagged
     * MSG_GET_INSTRUMENTS_PROP, and count is again not checked against ids.length.
     */
    public List<GoldenField> msgGetInstrumentsPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_instruments_prpperty.Builder builder = DatagramBaseLoad.datagram_get_instruments_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_instruments_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying one instrument name per entry, as raw bytes rather than protobuf strings.
     * The declared UnsupportedEncodingException comes from the charset-named copyFrom below.
     */
    public List<GoldenField> msgGetInstrumentsPropRespFields(int ret, int count, int size, short[] lens, String[] instruments, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
        List<ByteString> instrumentslist = new ArrayList<>();
        if (instruments.length != 0) {
            for (String e : instruments) {
                if (e != null && e.length() > 0) {
                    // Each non-empty name is encoded as GBK bytes, not UTF-8, so the receiver must
                    // decode with the same charset. Null and empty entries are sent as empty, so
                    // this list keeps position alignment with errors.
                    instrumentslist.add(ByteString.copyFrom(e, "GBK"));
                } else {
                    instrumentslist.add(ByteString.EMPTY);
                }
            }
        }
        // Names are added after the whole array has been converted. An encoding failure on any
        // entry therefore throws before the builder receives any instrument.
        builderresp.addAllInstruments(instrumentslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_instruments_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // ret and count go into the header unchanged, and the length is taken from the finished
        // serialized packet.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for source properties. It builds the same id list and header, tagged
     * MSG_GET_SOURCES_PROP.
     */
    public List<GoldenField> msgGetSourcesPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_sources_prpperty.Builder builder = DatagramBaseLoad.datagram_get_sources_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_sources_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying one source name per entry as GBK bytes, plus the per-entry errors.
     */
    public List<GoldenField> msgGetSourcesPropRespFields(int ret, int count, int size, short[] lens, String[] sources, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();
        List<ByteString> sourceslist = new ArrayList<>();
        if (sources.length != 0) {
            for (String e : sources) {
                if (e != null && e.length() > 0) {
                    // Same GBK encoding and handling of null or empty entries as for instruments:
                    // a null in sources is sent as empty, so later names keep their index.
                    sourceslist.add(ByteString.copyFrom(e, "GBK"));
                } else {
                    sourceslist.add(ByteString.EMPTY);
                }
            }
        }
        // All source entries, including the empty placeholders, are added in one call, so the
        // repeated field has exactly sources.length elements.
        builderresp.addAllSources(sourceslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_sources_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // The header uses the same message id as the sources request, so only the ret slot and the
        // payload tell a request from a response.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for compdev percents. Note the message id MSG_GET_COMPDEVPERCENTS_PROP, whose name
     * differs from the request-method naming pattern used elsewhere.
     */
    public List<GoldenField> msgGetCompdevPercentsFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevpercents_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying one float percent per entry. The values are boxed into a List<Float>
     * because the builder's addAll method takes an Iterable.
     */
    public List<GoldenField> msgGetCompdevPercentsPropRespFields(int ret, int count, int size, float[] compdevPercents, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();
        List<Float> compdevPercentslist = new ArrayList<>();
        if (compdevPercents.length != 0) {
            // Each float is copied unchanged, including NaN or infinite values; no range check is
            // applied.
            for (float e : compdevPercents) {
                compdevPercentslist.add(e);
            }
        }
        builderresp.addAllCompdevpercents(compdevPercentslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // ret and count go into the header, and the length comes from the serialized packet built
        // just above.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for digits properties, tagged MSG_GET_DIGITS_PROP.
     */
    public List<GoldenField> msgGetDigitsPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_digits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_digits_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_digits_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying digits as short values. The protobuf field takes Integers, so each short
     * is widened.
     */
    public List<GoldenField> msgGetDigitsPropRespFields(int ret, int count, int size, short[] digits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
        List<Integer> digitslist = new ArrayList<>();
        if (digits.length != 0) {
            // Iterating a short[] with an int loop variable widens each element and keeps its
            // sign, so a short of -1 is sent as -1.
            for (int e : digits) {
                digitslist.add(e);
            }
        }
        builderresp.addAllDigits(digitslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_digits_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // The header pairs ret and count with the digits message id and the serialized length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for change dates, tagged MSG_GET_CHANGEDATES_PROP. As in the other requests, the ids
     * go into the payload and count goes only into the header.
     */
    public List<GoldenField> msgGetChangeDatesPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changedates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_changedates_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_changedates_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying one int change date per entry. The values are copied unchanged, with no
     * date conversion done here.
     */
    public List<GoldenField> msgGetChangeDatesPropRespFields(int ret, int count, int size, int[] changeDates, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changedates_prpperty_resp.newBuilder();
        List<Integer> changeDateslist = new ArrayList<>();
        if (changeDates.length != 0) {
            for (int e : changeDates) {
                changeDateslist.add(e);
            }
        }
        // changedates and errors are filled from independent arrays, so their lengths can differ
        // in the packet.
        builderresp.addAllChangedates(changeDateslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_changedates_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // ret, count and the serialized length go into the header for MSG_GET_CHANGEDATES_PROP.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGEDATES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for typicals, tagged MSG_GET_TYPICALS_PROP.
     */
    public List<GoldenField> msgGetTypicalsPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_typicals_prpperty.Builder builder = DatagramBaseLoad.datagram_get_typicals_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_typicals_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying one float typical value per entry, boxed into a List<Float> for the
     * builder.
     */
    public List<GoldenField> msgGetTypicalsPropRespFields(int ret, int count, int size, float[] typicals, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();
        List<Float> typicalslist = new ArrayList<>();
        if (typicals.length != 0) {
            for (float e : typicals) {
                typicalslist.add(e);
            }
        }
        builderresp.addAllTypicals(typicalslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_typicals_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // The header takes ret and count as passed, with the length of the serialized packet.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for create dates, tagged MSG_GET_CREATEDATES_PROP. The method name uses a lowercase
     * d, while the matching response method is msgGetCreateDatesPropRespFields.
     */
    public List<GoldenField> msgGetCreatedatesPropFields(int count, int ids[]) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_createdates_prpperty.Builder builder = DatagramBaseLoad.datagram_get_createdates_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_createdates_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Response carrying one int create date per entry, copied unchanged alongside the per-entry
     * errors.
     */
    public List<GoldenField> msgGetCreateDatesPropRespFields(int ret, int count, int size, int[] createDates, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_createdates_prpperty_resp.newBuilder();
        List<Integer> createDateslist = new ArrayList<>();
        if (createDates.length != 0) {
            for (int e : createDates) {
                createDateslist.add(e);
            }
        }
        // createdates and errors are filled from independent arrays, so their lengths can differ
        // in the packet.
        builderresp.addAllCreatedates(createDateslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int e : errors) {
                errorslist.add(e);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_createdates_prpperty_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // The header pairs ret and count with the create-dates message id and the serialized
        // length.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATEDATES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Request for high limits. Despite its name ending in Limits, it returns the same field list
     * shape as the other requests, tagged MSG_GET_HIGHLIMITS_PROP.
     */
    public List<GoldenField> msgGetHighlimitsPropLimits(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_highlimits_prpperty.Builder builder = DatagramBaseLoad.datagram_get_highlimits_prpperty.newBuilder();
        // A null ids array throws NullPointerException at ids.length. An empty array produces a
        // packet with no ids.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_highlimits_prpperty packet = builder.build();
        byte[] bts = packet.toByteArray();
        // The header receives 0 in the ret slot and the serialized length, matching the other
        // request builders.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        // The tail is appended last, so it closes the list after the header and payload fields.
        wFields.add(getMsgTail());
        return wFields;
    }

}
