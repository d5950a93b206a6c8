/*
 * Builds outgoing message field lists for creating a named data type, for fetching an equation by
 * file name or by id, and for several property lookups keyed by integer ids (tags, ms, types,
 * compdevs, compmaxs, compmins, excdevs, excmaxs). Every method works in the same order. It fills
 * a protobuf builder from its arguments and serializes that builder to a byte array. It then wraps
 * the bytes between the header fields from getMsgHeader2 and the field from getMsgTail, with
 * msgAddBytes placing the payload under the names "len" and "buf_data". The header, payload and
 * tail helpers are inherited from BaseAdapter, and this class declares no fields of its own, so
 * each call fills and returns its own new list.
 */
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
 * Each override returns a new ArrayList laid out as header fields, then the fields msgAddBytes
 * appends, then the tail field; any behavior shared between calls lives in the inherited helpers,
 * not here.
 */
public class BaseProtocol30 extends BaseAdapter {

    /**
     * Sends the type's name and description with their byte lengths, plus one serialized entry per
     * field definition, under MSG_CREATE_NAMED_TYPE with count carried in the header.
     */
    @Override
    public List<GoldenField> msgCreateNamedTypeFields(String name,
                                                      String desc, int count, NamedDataTypeField[] fds) throws Exception {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_create_named_type.Builder builder = DatagramBase.datagram_create_named_type
                .newBuilder();
        // The lengths stored next to these strings are GBK byte counts, not character counts: "ab"
        // gives 2, while two common Chinese characters give 4, because GBK uses two bytes for each
        // of them; an unsupported charset name raises UnsupportedEncodingException, which leaves
        // through throws Exception.
        ByteString names = ByteString.copyFrom(name, "GBK");
        ByteString descs = ByteString.copyFrom(desc, "GBK");

        builder.setName(names);
        builder.setLen1(names.size());
        builder.setDesc(descs);
        builder.setLen2(descs.size());

        List<com.google.protobuf.ByteString> bsFdsList = new ArrayList<com.google.protobuf.ByteString>();
        // One ByteString per definition, kept in array order; an empty fds array leaves the
        // repeated fields list empty, and a null array throws at fds.length.
        for (int i = 0; i < fds.length; i++) {
            ByteString fd = ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fds[i]));
            bsFdsList.add(fd);
        }
        builder.addAllFields(bsFdsList);

        DatagramBase.datagram_create_named_type _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // count is passed as given and is not taken from fds.length here; the last argument is the
        // serialized payload size, so the header's length agrees with the bytes msgAddBytes
        // appends next.
        List<GoldenField> headerFields = getMsgHeader2(
                GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        // The tail goes on only after the payload, so the list always ends header, payload, tail.
        wFields.add(getMsgTail());

        return wFields;
    }

    /**
     * Reply frame under the same message id as the create request; here ret fills the header's
     * third slot, and the fourth slot is 0 where the request puts count.
     */
    @Override
    public List<GoldenField> msgCreateNamedTypeRespFields(int ret, int count)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBase.datagram_create_named_type_resp.Builder builderresp = DatagramBase.datagram_create_named_type_resp
                .newBuilder();
        DatagramBase.datagram_create_named_type_resp _packet = builderresp
                .build();
        byte[] bts = _packet.toByteArray();

        // Because the payload message is built without setting any field, ret in the header is the
        // only argument-dependent value in this frame.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0, ret, 0, 1, bts.length));

        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Encodes filename as GBK and records its encoded byte size next to it, as the create-type
     * request does; a five-letter ASCII name yields len 5.
     */
    @Override
    public List<GoldenField> msgGetEquationByFileName(String filename) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        // UnsupportedEncodingException from the GBK conversion is the only checked exception
        // declared, and it propagates to the caller unchanged.
        DatagramBase.datagram_get_equation_by_file_name.Builder build = DatagramBase.datagram_get_equation_by_file_name.newBuilder();
        com.google.protobuf.ByteString names = ByteString.copyFrom(filename, "GBK");
        build.setFilename(names);
        build.setLen(names.size());
        DatagramBase.datagram_get_equation_by_file_name _packet = build.build();
        byte[] bts = _packet.toByteArray();
        // The header is built only after serialization, since its last argument must be the final
        // payload size.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Uses the same message id and framing as the file-name request, with a payload message built
     * without setting any field.
     */
    @Override
    public List<GoldenField> msgGetEquationByFileNameResp(String filename) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBase.datagram_get_equation_by_file_name_resp.Builder builder = DatagramBase.datagram_get_equation_by_file_name_resp.newBuilder();
        DatagramBase.datagram_get_equation_by_file_name_resp build = builder.build();
        byte[] byteArray = build.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1, byteArray.length));
        msgAddBytes(fields, byteArray, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The id travels inside the payload as an integer field; apart from the payload length, the
     * header arguments are the same for every id.
     */
    @Override
    public List<GoldenField> msgGetEquationById(int id) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBase.datagram_get_equation_by_id.Builder builder = DatagramBase.datagram_get_equation_by_id.newBuilder();
        builder.setId(id);
        DatagramBase.datagram_get_equation_by_id _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_ID, 0, 0, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Framed under MSG_GET_EQUATION_BY_ID like the request, with a payload message built without
     * setting any field.
     */
    @Override
    public List<GoldenField> msgGetEquationByIdResp(int id) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBase.datagram_get_equation_by_id_resp.Builder builder = DatagramBase.datagram_get_equation_by_id_resp.newBuilder();
        DatagramBase.datagram_get_equation_by_id_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_ID, 0, 0, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Requests tag properties for a list of ids, with count written to the header separately from
     * ids.length.
     */
    @Override
    public List<GoldenField> msgGetTagsPropFields(int[] ids, int count) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tags_prpperty
                .newBuilder();
        // The ints are boxed into a List<Integer> because the generated addAllIds takes an
        // Iterable of Integer; the order of ids is kept.
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_tags_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1,
                bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Builds the tags-property reply from two parallel arrays: GBK-encoded tags and integer error
     * codes, each added in input order so entry i of tags pairs with entry i of errors.
     */
    @Override
    public List<GoldenField> msgGetTagsPropRespFields(int count,
                                                      short[] lens, String[] tags, int[] errors)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp
                .newBuilder();
        List<com.google.protobuf.ByteString> listtags = new ArrayList<com.google.protobuf.ByteString>();
        for (String tag : tags) {
            // Null and empty tags go in as empty entries, so each tag keeps its position next to
            // its error and id.
            if (tag != null && tag.length() > 0) {
                // Non-empty tags are GBK-encoded here, so a multi-byte tag takes more payload
                // bytes than its character count.
                listtags.add(ByteString.copyFrom(tag, "GBK"));
            } else {
                listtags.add(ByteString.EMPTY);
            }
        }
        builderresp.addAllTags(listtags);
        List<Integer> listErrors = new ArrayList<Integer>();
        for (int error : errors) {
            listErrors.add(error);
        }
        // Nothing here checks that errors has as many entries as tags; each array becomes its own
        // repeated list.
        builderresp.addAllErrors(listErrors);
        DatagramBaseLoad.datagram_get_tags_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        // The header's count comes from the argument, while the number of payload entries comes
        // from the arrays themselves.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    @Override
    public List<GoldenField> msgGetMsPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_ms_prpperty.Builder builder = DatagramBaseLoad.datagram_get_ms_prpperty
                .newBuilder();
        // Presized to ids.length, so copying the ids never grows the list.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_ms_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MS_PROP, 0, 0, count, 1,
                bts.length);
        fields.addAll(headerFields);
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Builds the MSG_GET_MS_PROP reply from a byte array ms and an int array errors, each turned
     * into its own repeated list.
     */
    @Override
    public List<GoldenField> msgGetMsPropRespFields(int count, byte[] ms, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_ms_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_ms_prpperty_resp
                .newBuilder();
        List<Integer> mslist = new ArrayList<Integer>();
        // The length check only skips the loop; an empty array gives an empty list either way, and
        // a null array throws at ms.length.
        if (ms.length != 0) {
            // Each byte widens to int with its sign kept: 0x7F becomes 127 and 0xFF becomes -1, so
            // values above 127 arrive as negatives.
            for (int er : ms) {
                mslist.add(er);
            }
        }
        builderresp.addAllMiiliseconds(mslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        // Same guard as above: zero errors give an empty list, and the order of errors is
        // preserved.
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_ms_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Id-list request under MSG_GET_TYPES_PROP, with count in the header and the ids copied in
     * order into the payload.
     */
    @Override
    public List<GoldenField> msgGetTypesPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_types_prpperty.Builder builder = DatagramBaseLoad.datagram_get_types_prpperty
                .newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_types_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0, count, 1,
                bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Reply for the types lookup: types and errors become two repeated integer lists in their own
     * array order.
     */
    @Override
    public List<GoldenField> msgGetTypesPropRespFields(int count,
                                                       int[] types, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_types_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_types_prpperty_resp
                .newBuilder();
        List<Integer> typeslist = new ArrayList<Integer>();
        // The guard only avoids an empty loop; an empty types array still leaves an empty repeated
        // list in the payload.
        if (types.length != 0) {
            for (int er : types) {
                typeslist.add(er);
            }
        }
        builderresp.addAllTypes(typeslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_types_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        // As in every reply here, the header's third argument is 0 and count fills the fourth.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Id-list request under MSG_GET_COMPDEVS_PROP; ids are boxed and kept in order, and count is
     * sent in the header.
     */
    @Override
    public List<GoldenField> msgGetCompdevsPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_compdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevs_prpperty
                .newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_compdevs_prpperty _packet = builder
                .build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0, 0, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Frames a MSG_GET_COMPDEVS_PROP reply whose payload comes from the lists passed to
     * addAllCompdevs and addAllErrors, with count in the header.
     */
    @Override
    public List<GoldenField> msgGetCompdevsPropRespFields(int count,
                                                          float[] compdevs, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevs_prpperty_resp
                .newBuilder();
        List<Float> compdevslist = new ArrayList<Float>();
        builderresp.addAllCompdevs(compdevslist);

        List<Integer> errorslist = new ArrayList<Integer>();
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_compdevs_prpperty_resp _packets = builderresp
                .build();
        // The header length is taken from this serialized array, so it follows whatever the
        // builder holds.
        byte[] btss = _packets.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());

        return fields;
    }

    /**
     * Id-list request under MSG_GET_COMPMAXS_PROP, built the same way as the other property
     * requests.
     */
    @Override
    public List<GoldenField> msgGetCompmaxsPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_compmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmaxs_prpperty
                .newBuilder();
        // Presized to ids.length; a zero-length ids array yields an empty repeated list.
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);

        DatagramBaseLoad.datagram_get_compmaxs_prpperty _packet = builder
                .build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0, 0, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Frames a MSG_GET_COMPMAXS_PROP reply from the list given to addAllCompmaxs, with count in
     * the header.
     */
    @Override
    public List<GoldenField> msgGetCompmaxsPropRespFields(int count,
                                                          int[] compmaxs, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp
                .newBuilder();
        List<Integer> compmaxslist = new ArrayList<Integer>();
        builderresp.addAllCompmaxs(compmaxslist);
        DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Id-list request under MSG_GET_COMPMINS_PROP; ids are boxed and kept in input order.
     */
    @Override
    public List<GoldenField> msgGetCompminsPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_compmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmins_prpperty
                .newBuilder();
        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_compmins_prpperty _packet = builder
                .build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0, 0, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Frames a MSG_GET_COMPMINS_PROP reply; errors are copied in array order into the payload's
     * repeated errors list.
     */
    @Override
    public List<GoldenField> msgGetCompminsPropRespFields(int count,
                                                          int[] compmins, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_compmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmins_prpperty_resp
                .newBuilder();
        List<Integer> compminslist = new ArrayList<Integer>();
        builderresp.addAllCompmins(compminslist);
        List<Integer> errorslist = new ArrayList<Integer>();
        // An empty errors array skips the loop and leaves the repeated errors list empty; a null
        // array throws at errors.length.
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        DatagramBaseLoad.datagram_get_compmins_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Id-list request under MSG_GET_EXCDEVS_PROP; this copy uses a list without a presized
     * capacity, which changes nothing in the result.
     */
    @Override
    public List<GoldenField> msgGetExcdevsPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_excdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excdevs_prpperty
                .newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_excdevs_prpperty _packet = builder
                .build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Frames a MSG_GET_EXCDEVS_PROP reply; errors are boxed and added in array order, with count
     * carried in the header.
     */
    @Override
    public List<GoldenField> msgGetExcdevsPropRespFields(int count,
                                                         float[] excdevs, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevs_prpperty_resp
                .newBuilder();
        List<Float> listPeriod = new ArrayList<>();
        builderresp.addAllExcdevs(listPeriod);
        List<Integer> listErrors = new ArrayList<>();
        // Iterating errors directly means a null array throws NullPointerException, while an empty
        // one adds no entries.
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);
        DatagramBaseLoad.datagram_get_excdevs_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Id-list request under MSG_GET_EXCMAXS_PROP, with count in the header and the ids in order in
     * the payload.
     */
    @Override
    public List<GoldenField> msgGetExcmaxsPropFields(int count, int[] ids) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_excmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmaxs_prpperty
                .newBuilder();
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_excmaxs_prpperty _packet = builder
                .build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Frames a MSG_GET_EXCMAXS_PROP reply; errors are copied in array order, and the header length
     * follows the serialized size.
     */
    @Override
    public List<GoldenField> msgGetExcmaxsPropRespFields(int count,
                                                         int[] excmaxs, int[] errors) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp
                .newBuilder();
        List<Integer> listPeriod = new ArrayList<>();
        builderresp.addAllExcmaxs(listPeriod);
        List<Integer> listErrors = new ArrayList<>();
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);

        DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp _packets = builderresp
                .build();
        byte[] btss = _packets.toByteArray();
        // The header is built after serialization, so the length passed here matches the bytes
        // msgAddBytes writes under "len" and "buf_data".
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0, count, 1, btss.length));
        msgAddBytes(fields, btss, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }
}
