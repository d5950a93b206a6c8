/*
 * Builds the field lists for table, named-type and point-insertion requests and their replies by
 * filling a protobuf datagram, serializing it and framing the bytes. Each method that builds a
 * datagram follows the same order: a header from the inherited getMsgHeader2 with the message ID
 * first and the serialized length last, then msgAddBytes to append the bytes under the "len" and
 * "buf_data" names, then the tail from getMsgTail. Request methods carry their inputs inside the
 * datagram, while some reply methods pass result codes or counts as header arguments instead.
 * Names and descriptions become bytes as either UTF-8 or GBK, and each length field holds the byte
 * count, not the character count.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.protocol.DatagramBase.datagram_append_table;
import com.fenmevex.api.protocol.DatagramBase.datagram_append_table_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_base_type_points_count;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_base_type_points_count_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_named_type_names_property_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_named_types_points_count;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_named_types_points_count_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_recycled_named_type_names_property;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_recycled_named_type_names_property_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_property_by_id;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_property_by_id_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_property_by_name;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_property_by_name_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_real_size_by_id;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_real_size_by_id_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_size_by_id;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_size_by_id_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_size_by_name;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_table_size_by_name_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_get_tables_resp;
import com.fenmevex.api.protocol.DatagramBase.datagram_insert_min_point;
import com.fenmevex.api.protocol.DatagramBase.datagram_insert_point;
import com.fenmevex.api.protocol.DatagramBase.datagram_tables_count_resp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Protocol adapter that builds request and response messages, each packing a protobuf
 * datagram into message fields.
 */
public class BaseProtocol30 extends BaseAdapter {

    /**
     * Builds the reply for the named-type names property message, packing names, their lengths,
     * error codes and field counts as repeated datagram fields under
     * MSG_GET_NAMED_TYPE_NAMES_PROP.
     */
    @Override
    public List<RtdbField> msgGetNamedTypeNamesPropertyRespFields(int count) throws UnsupportedEncodingException {
        datagram_get_named_type_names_property_resp.Builder builderresp = datagram_get_named_type_names_property_resp.newBuilder();
        List<ByteString> names = new ArrayList<>(count);
        List<Integer> fieldscounts = new ArrayList<>(count);
        List<Integer> errors = new ArrayList<>(count);

        // Lengths and names are added in pairs, so the i-th lens entry is always the byte size of
        // the i-th name.
        for (ByteString name : names) {
            builderresp.addLens(name.size());
            builderresp.addNames(name);
        }
        builderresp.addAllErrors(errors);
        builderresp.addAllFieldcounts(fieldscounts);
        datagram_get_named_type_names_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The last header argument is the serialized datagram length and must match the bytes
        // msgAddBytes appends next, which is why the packet is serialized before the header is
        // built; the tail is added only after the body.
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Request for the properties of recycled named types given by IDs. The ints are boxed into a
     * list because the generated addAllIds takes an Iterable, and the array length goes in the
     * fourth header argument. A null IDs array throws NullPointerException when its length is
     * read.
     */
    @Override
    public List<RtdbField> msgGetRecycledNamedTypeNamesPropertyFields(int[] IDs) {
        datagram_get_recycled_named_type_names_property.Builder builder = datagram_get_recycled_named_type_names_property.newBuilder();
        int count = IDs.length;
        List<Integer> ids = new ArrayList();
        for (int id : IDs) {
            ids.add(id);
        }
        builder.addAllIds(ids);
        datagram_get_recycled_named_type_names_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0, 0, count, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Reply counterpart of the recycled named-type request, packing names, lens, errors and field
     * counts as four repeated fields; unlike the request, the fourth header argument here is 0
     * rather than a count.
     */
    @Override
    public List<RtdbField> msgGetRecycledNamedTypeNamesPropertyRespFields(int count) throws UnsupportedEncodingException {
        datagram_get_recycled_named_type_names_property_resp.Builder builderresp = datagram_get_recycled_named_type_names_property_resp.newBuilder();

        List<ByteString> names = new ArrayList<>(count);
        List<Integer> lens = new ArrayList<>(count);
        List<Integer> errors = new ArrayList<>(count);
        List<Integer> fieldscount = new ArrayList<>(count);
        builderresp.addAllNames(names);
        builderresp.addAllLens(lens);
        builderresp.addAllErrors(errors);
        builderresp.addAllFieldcounts(fieldscount);
        datagram_get_recycled_named_type_names_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP, 0, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Request for the number of points of a named type. The name is encoded as UTF-8 and len is
     * its byte count, so "pump" gives len 4 while a name of two three-byte characters gives 6. The
     * second header argument is 3, as in the base-type count and point-insertion requests.
     */
    @Override
    public List<RtdbField> msgGetNamedTypePointsCountFields(String namedtype) throws UnsupportedEncodingException {
        datagram_get_named_types_points_count.Builder builder = datagram_get_named_types_points_count.newBuilder();
        ByteString names = ByteString.copyFromUtf8(namedtype);
        builder.setName(names);
        builder.setLen(names.size());
        datagram_get_named_types_points_count _packet = builder.build();
        byte[] bts = _packet.toByteArray(); 
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 3, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Reply for the named-type point count; it takes no parameters and sets no datagram fields, so
     * the message carries only the ID, constant header arguments and the serialized length.
     */
    @Override
    public List<RtdbField> msgGetNamedTypePointsCountRespFields() throws UnsupportedEncodingException {
        datagram_get_named_types_points_count_resp.Builder builderresp = datagram_get_named_types_points_count_resp.newBuilder();
        datagram_get_named_types_points_count_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT, 0, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    
    /**
     * Request for the number of points of a base type. The short is widened to int with sign
     * extension before setType, so every short value, negatives such as -2 included, carries over
     * unchanged.
     */
    @Override
    public List<RtdbField> msgGetBaseTypePointsCountFields(short basetype) {
        datagram_get_base_type_points_count.Builder builder = datagram_get_base_type_points_count.newBuilder();
        int types = basetype;
        builder.setType(types);
        datagram_get_base_type_points_count _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 3, 0, 0, 1,bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Reply for the base-type point count, framed like the named-type count reply, with no
     * datagram fields set and only constant header arguments.
     */
    @Override
    public List<RtdbField> msgGetBaseTypePointsCountRespFields() {
        datagram_get_base_type_points_count_resp.Builder builderresp = datagram_get_base_type_points_count_resp.newBuilder();
        datagram_get_base_type_points_count_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 0, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Request to append a table with a name, description and type. Both strings are encoded as
     * GBK, so len1 and len2 are byte counts: the ASCII name "ai" gives len1 2, and each Chinese
     * character adds 2 bytes where UTF-8 would add 3. getBytes throws UnsupportedEncodingException
     * if the runtime lacks GBK.
     */
    @Override
    public List<RtdbField> msgAppendTableFields(String name, String desc, int type) throws UnsupportedEncodingException {
        datagram_append_table.Builder builder = datagram_append_table.newBuilder();
        byte[] names = name.getBytes("GBK");
        byte[] descs = desc.getBytes("GBK");
        ByteString copyName = ByteString.copyFrom(names);
        ByteString copyDesc = ByteString.copyFrom(descs);
        int len1 = copyName.size();
        int len2 = copyDesc.size();
        builder.setType(type);
        builder.setName(copyName);
        builder.setLen1(len1);
        builder.setDesc(copyDesc);
        builder.setLen2(len2);
        datagram_append_table _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_APPEND_TABLE, 1, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Reply to a table append: the new table ID goes into the datagram, while result is passed as
     * the third header argument, the position the other replies use for their res code.
     */
    @Override
    public List<RtdbField> msgAppendTableRespFields(int result, int tabid) throws UnsupportedEncodingException {
        datagram_append_table_resp.Builder builderresp = datagram_append_table_resp.newBuilder();
        builderresp.setTabid(tabid);
        datagram_append_table_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_APPEND_TABLE, 1, result, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * The table-count request has no parameters and no datagram, so it delegates to the inherited
     * msgCommonFields with argument 0.
     */
    @Override
    public List<RtdbField> msgTablesCountFields() {
        return this.msgCommonFields(RtdbMsgID.MSG_TABLES_COUNT, 0);
    }

    /**
     * Reply for the table count: res and count travel as the third and fourth header arguments,
     * and the datagram has no fields set.
     */
    @Override
    public List<RtdbField> msgTablesCountRespFields(int res, int count) {
        datagram_tables_count_resp.Builder builder = datagram_tables_count_resp.newBuilder();
        datagram_tables_count_resp _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_TABLES_COUNT, 0, res, count, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Request for the table list: no datagram is built, so the length argument is 0, count goes in
     * the fourth header argument, and the message is only header plus tail with no msgAddBytes
     * call.
     */
    @Override
    public List<RtdbField> msgGetTablesFields(int count) {
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLES, 0, 0, count, 1, 0);
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Reply carrying table IDs as a repeated field; count is passed as both the fourth and fifth
     * header arguments, where most messages here pass 1 in the fifth. For tabids {3, 7} the list
     * holds two entries in that order; a null array throws at tabids.length.
     */
    @Override
    public List<RtdbField> msgGetTablesRespFields(int res, int count, int[] tabids) {
        datagram_get_tables_resp.Builder builderresp = datagram_get_tables_resp.newBuilder();
        List<Integer> idslist = new ArrayList<>(tabids.length);
        for (int tabid : tabids) {
            idslist.add(tabid);
        }
        builderresp.addAllTabids(idslist);
        datagram_get_tables_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLES, 0, res, count, count, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Request for a table's size by ID; only the ID is serialized into the datagram.
     */
    @Override
    public List<RtdbField> msgGetTableSizeByIdFields(int tabid) {
            datagram_get_table_size_by_id.Builder builder = datagram_get_table_size_by_id.newBuilder();
            builder.setTabid(tabid);
            datagram_get_table_size_by_id _packet = builder.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0, 0, 0, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }
    
    /**
     * Same shape as the size-by-ID request, but with MSG_GET_TABLE_REAL_SIZE_BY_ID and its own
     * datagram type.
     */
    @Override
    public List<RtdbField> msgGetTableRealSizeByIdFields(int tabid) {
            datagram_get_table_real_size_by_id.Builder builder = datagram_get_table_real_size_by_id.newBuilder();
            builder.setTabid(tabid);
            datagram_get_table_real_size_by_id _packet = builder.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0, 0, 0, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }
    
    /**
     * Reply for the real size: size goes into the datagram's tabsize field and res into the third
     * header argument.
     */
    @Override
    public List<RtdbField> msgGetTableRealSizeByIdRespFields(int res, int size) {
            datagram_get_table_real_size_by_id_resp.Builder builderresp = datagram_get_table_real_size_by_id_resp.newBuilder();
            builderresp.setTabsize(size);
            datagram_get_table_real_size_by_id_resp _packet = builderresp.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, 0, res, 0, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }
    
    /**
     * Reply for the size by ID, matching the real-size reply except for the message ID and
     * datagram type.
     */
    @Override
    public List<RtdbField> msgGetTableSizeByIdRespFields(int res, int size) {
            datagram_get_table_size_by_id_resp.Builder builderresp = datagram_get_table_size_by_id_resp.newBuilder();
            builderresp.setTabsize(size);
            datagram_get_table_size_by_id_resp _packet = builderresp.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_SIZE_BY_ID, 0, res, 0, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }

    /**
     * Request for a table's size by name. The name is encoded as GBK, like the append request, so
     * for non-ASCII names len differs from the UTF-8 byte count used by the property-by-name
     * request.
     */
    @Override
    public List<RtdbField> msgGetTableSizeByNameFields(String tablename) throws UnsupportedEncodingException {
            datagram_get_table_size_by_name.Builder builder = datagram_get_table_size_by_name.newBuilder();
            // The lowercase "gbk" resolves to the same charset as "GBK", since Java charset lookup
            // ignores case.
            ByteString names = ByteString.copyFrom(tablename.getBytes("gbk"));
            int len =  names.size();
            builder.setName(names);
            builder.setLen(len);
            datagram_get_table_size_by_name _packet = builder.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1, 0, 0, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }

    /**
     * Reply for the size by name: unlike the by-ID replies, size is not set in the datagram but
     * passed as the fourth header argument after res, and the datagram has no fields set.
     */
    @Override
    public List<RtdbField> msgGetTableSizeByNameRespFields(int res, int size) throws UnsupportedEncodingException {
            datagram_get_table_size_by_name_resp.Builder builderresp = datagram_get_table_size_by_name_resp.newBuilder();
            datagram_get_table_size_by_name_resp _packet = builderresp.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_SIZE_BY_NAME, 1, res, size, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }
    
    
    /**
     * Request for a table's property by ID, carrying only the ID in the datagram.
     */
    @Override
    public List<RtdbField> msgGetTablePropByIdFields(int id) {
            datagram_get_table_property_by_id.Builder builder = datagram_get_table_property_by_id.newBuilder();
            builder.setTabid(id);
            datagram_get_table_property_by_id _packet = builder.build();
            byte[] bts = _packet.toByteArray();
            List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_PROP_BY_ID, 0, 0, 0, 1, bts.length);
            this.msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(this.getMsgTail());
            return fields;
    }

    /**
     * Reply with a table's name, description and type, both strings encoded as UTF-8; its header
     * passes 0 as the fifth argument, where most messages here pass 1.
     */
    @Override
    public List<RtdbField> msgGetTablePropByIdRespFields(int res, String name, String desc, int type) throws UnsupportedEncodingException {
        datagram_get_table_property_by_id_resp.Builder builderresp = datagram_get_table_property_by_id_resp.newBuilder();
        ByteString names = ByteString.copyFromUtf8(name);
        ByteString descs = ByteString.copyFromUtf8(desc);
        builderresp.setName(names);
        builderresp.setDesc(descs);
        builderresp.setType(type);
        builderresp.setLen1(names.size());
        builderresp.setLen1(descs.size());
        datagram_get_table_property_by_id_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_PROP_BY_ID, 0, res, 0, 0, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Request for a table's property by name; the name is UTF-8 encoded and len is its byte count,
     * so a two-character Chinese name gives 6.
     */
    @Override
    public List<RtdbField> msgGetTablePropByNameFields(String tablename) throws UnsupportedEncodingException {
        datagram_get_table_property_by_name.Builder builder = datagram_get_table_property_by_name.newBuilder();
        ByteString names = ByteString.copyFromUtf8(tablename);
        int len =  names.size();
        builder.setName(names);
        builder.setLen(len);
        datagram_get_table_property_by_name _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1, 0, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * Reply for the property by name: the table ID, type and UTF-8 description with its byte
     * length go in the datagram, and res goes into the third header argument.
     */
    @Override
    public List<RtdbField> msgGetTablePropByNameRespFields(int res, int tabid, int type, String desc) throws UnsupportedEncodingException {
        datagram_get_table_property_by_name_resp.Builder builderresp = datagram_get_table_property_by_name_resp.newBuilder();
        ByteString descs = ByteString.copyFromUtf8(desc);
        builderresp.setTabid(tabid);
        builderresp.setType(type);
        builderresp.setDesc(descs);
        builderresp.setLen(descs.size());
        datagram_get_table_property_by_name_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_GET_TABLE_PROP_BY_NAME, 1, res, 0, 1, bts.length);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }
    

    /**
     * Request to insert a point. Each array is optional: when the array and its first element are
     * non-null, that element is converted to bytes and set as the base, scan or calc field, and
     * any later elements are ignored. A non-null empty array throws ArrayIndexOutOfBoundsException
     * at index 0.
     */
    @Override
    public List<RtdbField> msgInsertPointFields(boolean bOnHst, RtdbBasePoint[] ptrSt, RtdbScanPoint[] ptrScan,
            RtdbCalcPoint[] ptrCal) throws Exception {
        // The header fields are copied into this list and the byte fields and tail are appended to
        // it, so this list, not the header list, is returned.
        List<RtdbField> list = new ArrayList<>(500);
        ByteString _basedata = null;
        ByteString _scandata = null;
        ByteString _calcdata = null;
        datagram_insert_point.Builder builder = datagram_insert_point.newBuilder();
        // The && short-circuits, so ptrSt[0] is read only when the array is non-null; a missing
        // part leaves its field unset in the datagram.
        if (ptrSt != null && ptrSt[0] != null) {
            _basedata = ByteString.copyFrom(RtdbBasePoint.basePointToByte(ptrSt[0]));
            builder.setBase(_basedata);
        }
        if (ptrScan != null && ptrScan[0] != null) {
            _scandata = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(ptrScan[0]));
            builder.setScan(_scandata);
        }

        if (ptrCal != null && ptrCal[0] != null) {
            _calcdata = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(ptrCal[0]));
            builder.setCalc(_calcdata);
        }
        datagram_insert_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        
        // The fourth header argument is 1, matching the single element taken from each array.
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_INSERT_POINT, 3, 0, 1, 1, bts.length);
        list.addAll(fields);
        this.msgAddBytes(list, bts, "len", "buf_data");
        list.add(this.getMsgTail());
        return list;
    }
    
    /**
     * Same steps as msgInsertPointFields, but with the min datagram and MSG_INSERT_MIN_POINT; the
     * calc part is converted by RtdbMinCalcPoint.calcMinPointToByte, while base and scan use the
     * same converters as the full insert.
     */
    @Override
    public List<RtdbField> msgInsertMinPointFields(boolean bOnHst, RtdbBasePoint[] ptrSt, 
                                                    RtdbScanPoint[] ptrScan, RtdbMinCalcPoint[] ptrCal) throws Exception {
        List<RtdbField> list = new ArrayList();
        ByteString _basedata = null;
        ByteString _scandata = null;
        ByteString _calcdata = null;
        datagram_insert_min_point.Builder builder = datagram_insert_min_point.newBuilder();
        if (ptrSt != null && ptrSt[0] != null) {
            _basedata = ByteString.copyFrom(RtdbBasePoint.basePointToByte(ptrSt[0]));
            builder.setBase(_basedata);
        }
        if (ptrScan != null && ptrScan[0] != null) {
            _scandata = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(ptrScan[0]));
            builder.setScan(_scandata);
        }

        if (ptrCal != null && ptrCal[0] != null) {
            _calcdata = ByteString.copyFrom(RtdbMinCalcPoint.calcMinPointToByte(ptrCal[0]));
            builder.setCalc(_calcdata);
        }
        datagram_insert_min_point _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<RtdbField> fields = this.getMsgHeader2(RtdbMsgID.MSG_INSERT_MIN_POINT, 3, 0, 1, 1, bts.length);
        list.addAll(fields);
        this.msgAddBytes(list, bts, "len", "buf_data");
        list.add(this.getMsgTail());
        return list;
    }
}
