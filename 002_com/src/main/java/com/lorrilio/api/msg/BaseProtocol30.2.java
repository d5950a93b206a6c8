package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method here builds one message as a field list in a fixed order: header fields, then the
 * serialized protobuf body as a length plus bytes, then the tail field. Keep that order; the
 * header's last argument is always the body's byte length, so the body must be built before the
 * header.
 */
public class BaseProtocol30 extends BaseAdapter{

    /**
     * Request for the named-type properties of the given ids. A null array throws
     * NullPointerException at proc.length. An empty array sends an empty id list and a header
     * count of 0.
     */
    @Override
    public List<GoldenField> msgGetNamedTypeNamesPropertyFields(int proc[]) {
        // The id count goes into the header as well as the body, so the two always agree. For
        // example, {4, 9, 12} gives a count of 3 and three ids in the body.
        int length = proc.length;
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_names_property.Builder builder = DatagramBase.datagram_get_named_type_names_property.newBuilder();
        List<Integer> listProc = new ArrayList<Integer>();

        // Each primitive int is boxed one by one because addAllIds takes an Iterable of Integer,
        // not an int[].
        for (int temp : proc) {
            listProc.add(temp);
        }
        builder.addAllIds(listProc);

        DatagramBase.datagram_get_named_type_names_property packet = builder.build();
        // v.length is the serialized size, not the id count. Protobuf encodes repeated ints at
        // variable length, so this size changes with the id values as well as with how many there
        // are.
        byte[] v = packet.toByteArray();

        // The header's last argument must be the byte length of v. The length that msgAddBytes
        // writes is taken from the same array.
        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0,0, length, 1,v.length);
        wFields.addAll(list);
        // "len" and "buf_data" name the length field and the payload field. Other methods use the
        // same pair, so the two names stay paired across every message type.
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetNamedTypeNamesPropertyRespFields(int proc) throws UnsupportedEncodingException {

        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp.newBuilder();

        List<ByteString> listNames = new ArrayList<ByteString>(proc);
        List<Integer> listFieldCounts = new ArrayList<Integer>(proc);
        List<Integer> listErrors = new ArrayList<Integer>(proc);

        for(ByteString temp : listNames)
        {
            builderresp.addLens(temp.size());
            builderresp.addNames(temp);
        }
        builderresp.addAllErrors(listErrors);
        builderresp.addAllFieldcounts(listFieldCounts);

        DatagramBase.datagram_get_named_type_names_property_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0,0, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyFields(int proc[]) {

        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_recycled_named_type_names_property.Builder builder = DatagramBase.datagram_get_recycled_named_type_names_property.newBuilder();
        int length = proc.length;
        List<Integer> listProc = new ArrayList<Integer>();

        for (int temp : proc) {
            listProc.add(temp);
        }

        builder.addAllIds(listProc);

        DatagramBase.datagram_get_recycled_named_type_names_property packet = builder.build();

        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0,0, length, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());

        return wFields;
    }

    @Override
    public List<GoldenField> msgGetRecycledNamedTypeNamesPropertyRespFields(int proc)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_recycled_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_named_type_names_property_resp.newBuilder();

        List<ByteString> listNames = new ArrayList<ByteString>(proc);
        List<Integer> listLens = new ArrayList<Integer>(proc);
        List<Integer> listFieldCounts = new ArrayList<Integer>(proc);
        List<Integer> listErrors = new ArrayList<Integer>(proc);

        builderresp.addAllNames(listNames);
        builderresp.addAllLens(listLens);
        builderresp.addAllErrors(listErrors);
        builderresp.addAllFieldcounts(listFieldCounts);

        DatagramBase.datagram_get_recycled_named_type_names_property_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0,0, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The name's length is its UTF-8 byte count, not its character count. For example, "温度" has 2
     * characters and encodes to 6 bytes, so len is 6.
     */
    @Override
    public List<GoldenField> msgGetNamedTypePointsCountFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_types_points_count.Builder builder = DatagramBase.datagram_get_named_types_points_count.newBuilder();
        // A null name fails here, before any field has been added to the list.
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        builder.setName(bs1);
        builder.setLen(bs1.size());

        DatagramBase.datagram_get_named_types_points_count packet = builder.build();

        byte[] v = packet.toByteArray();

        // The second header argument differs between message types here (0, 1 or 3). It is copied
        // as-is for each message id, and the request and its response do not always use the same
        // value.
        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 3,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetNamedTypePointsCountRespFields() throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_types_points_count_resp.Builder builderresp = DatagramBase.datagram_get_named_types_points_count_resp.newBuilder();
        DatagramBase.datagram_get_named_types_points_count_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 0,0, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetBaseTypePointsCountFields(short type) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_base_type_points_count.Builder builder = DatagramBase.datagram_get_base_type_points_count.newBuilder();
        // The short is widened to int for the protobuf setter. Negative values keep their sign.
        int type_rttk = type;
        builder.setType(type_rttk);

        DatagramBase.datagram_get_base_type_points_count packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 3,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetBaseTypePointsCountRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_base_type_points_count_resp.Builder builderresp = DatagramBase.datagram_get_base_type_points_count_resp.newBuilder();

        DatagramBase.datagram_get_base_type_points_count_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT,0,0,0,1,v.length));
        msgAddBytes(fields,v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    /**
     * Unlike the other name-based requests, this one encodes name and desc with the platform
     * default charset through getBytes(), not with UTF-8. len1 and len2 count bytes in that
     * charset.
     */
    @Override
    public List<GoldenField> msgAppendTableFields(String name, String desc, int type) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_append_table.Builder builder = DatagramBase.datagram_append_table.newBuilder();
        // A null name or desc throws NullPointerException here, before the builder is used.
        byte[] ial_iii_name = name.getBytes();
        byte[] ial_iii_desc = desc.getBytes();
        ByteString bs1 = ByteString.copyFrom(ial_iii_name);
        ByteString bs2 = ByteString.copyFrom(ial_iii_desc);
        builder.setType(type);
        builder.setName(bs1);
        // Each length is set from the ByteString, so it always matches the bytes actually stored
        // in the body.
        builder.setLen1(bs1.size());
        builder.setDesc(bs2);
        builder.setLen2(bs2.size());

        DatagramBase.datagram_append_table packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The server result code ret goes into the header, while the new table id goes into the body.
     */
    @Override
    public List<GoldenField> msgAppendTableRespFields(int ret, int id) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_append_table_resp.Builder builderresp = DatagramBase.datagram_append_table_resp.newBuilder();
        builderresp.setTabid(id);
        DatagramBase.datagram_append_table_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_APPEND_TABLE, 1,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }


    /**
     * No body is needed, so the shared helper builds the whole message from the message id alone.
     */
    @Override
    public List<GoldenField> msgTablesCountFields() {
        return msgCommonFields(GoldenMsgID.MSG_TABLES_COUNT, 0);
    }

    /**
     * The table count n goes in the header's count position. The body is an empty message, so v is
     * usually zero bytes but is still framed as a payload.
     */
    @Override
    public List<GoldenField> msgTablesCountRespFields(int ret, int n) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_tables_count_resp.Builder builder = DatagramBase.datagram_tables_count_resp.newBuilder();

        DatagramBase.datagram_tables_count_resp packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_TABLES_COUNT, 0,ret, n, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;

    }

    /**
     * This request has no body: the header's size argument is 0 and no bytes are appended. The
     * tail follows the header directly. n is passed only through the header.
     */
    @Override
    public List<GoldenField> msgGetTablesFields(int n) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLES, 0,0, n, 1,0);
        wFields.addAll(list);
        wFields.add(getMsgTail());
        return wFields;

    }

    @Override
    public List<GoldenField> msgGetTablesRespFields(int ret, int n, int[] ids) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_tables_resp.Builder builderresp = DatagramBase.datagram_get_tables_resp.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        builderresp.addAllTabids(listIds);

        DatagramBase.datagram_get_tables_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        // Here n fills two header positions, where other messages pass 1 in the second one.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES,0, ret, n, n,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * The table id is the only body field.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByIdFields(int id) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_id.Builder builder = DatagramBase.datagram_get_table_size_by_id.newBuilder();
        builder.setTabid(id);

        DatagramBase.datagram_get_table_size_by_id packet = builder.build();

        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    @Override
    public List<GoldenField> msgGetTableRealSizeByIdFields(int id) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_real_size_by_id.Builder builder = DatagramBase.datagram_get_table_real_size_by_id.newBuilder();
        builder.setTabid(id);

        DatagramBase.datagram_get_table_real_size_by_id packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * The size goes in the body and the result code ret goes in the header.
     */
    @Override
    public List<GoldenField> msgGetTableRealSizeByIdRespFields(int ret, int size) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_real_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_real_size_by_id_resp.newBuilder();
        builderresp.setTabsize(size);
        DatagramBase.datagram_get_table_real_size_by_id_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetTableSizeByIdRespFields(int ret, int size) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_id_resp.newBuilder();
        builderresp.setTabsize(size);
        DatagramBase.datagram_get_table_size_by_id_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Same UTF-8 name encoding as msgGetNamedTypePointsCountFields, so len is the byte count.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByNameFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_name.Builder builder = DatagramBase.datagram_get_table_size_by_name.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        builder.setName(bs1);
        builder.setLen(bs1.size());

        DatagramBase.datagram_get_table_size_by_name packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * cnt goes in the header's count position. The body carries no fields.
     */
    @Override
    public List<GoldenField> msgGetTableSizeByNameRespFields(int ret, int cnt) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_size_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_name_resp.newBuilder();
        DatagramBase.datagram_get_table_size_by_name_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1,ret, cnt, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetTablePropByIdFields(int id) {
        // The initial capacity of 18 is only a sizing hint. The list still grows if more fields
        // are added.
        List<GoldenField> wFields = new ArrayList<GoldenField>(18);
        DatagramBase.datagram_get_table_property_by_id.Builder builder = DatagramBase.datagram_get_table_property_by_id.newBuilder();
        builder.setTabid(id);

        DatagramBase.datagram_get_table_property_by_id packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Name and desc are both encoded as UTF-8 before their lengths are taken.
     */
    @Override
    public List<GoldenField> msgGetTablePropByIdRespFields(int ret, String name, String desc, int type)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_property_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_id_resp.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        ByteString bs2 = ByteString.copyFromUtf8(desc) ;
        builderresp.setName(bs1);
        builderresp.setDesc(bs2);
        builderresp.setType(type);
        builderresp.setLen1(bs1.size());
        builderresp.setLen1(bs2.size());

        DatagramBase.datagram_get_table_property_by_id_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        // This response passes 0 in the position where most other messages here pass 1.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, 0,ret, 0, 0,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    @Override
    public List<GoldenField> msgGetTablePropByNameFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_property_by_name.Builder builder = DatagramBase.datagram_get_table_property_by_name.newBuilder();
        ByteString bs1 = ByteString.copyFromUtf8(name) ;
        builder.setName(bs1);
        builder.setLen(bs1.size());

        DatagramBase.datagram_get_table_property_by_name packet = builder.build();
        byte[] v = packet.toByteArray();

        List<GoldenField> list = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1,0, 0, 1,v.length);
        wFields.addAll(list);
        msgAddBytes(wFields,v,"len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * desc is encoded as UTF-8, and its byte count goes in len.
     */
    @Override
    public List<GoldenField> msgGetTablePropByNameRespFields(int ret, int id, int type, String desc)
            throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_table_property_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_name_resp.newBuilder();
        ByteString bs2 = ByteString.copyFromUtf8(desc) ;

        builderresp.setTabid(id);
        builderresp.setTabid(type);
        builderresp.setDesc(bs2);
        builderresp.setLen(bs2.size());

        DatagramBase.datagram_get_table_property_by_name_resp packet = builderresp.build();
        byte[] v = packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1,ret, 0, 1,v.length));
        msgAddBytes(fields, v, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

}
