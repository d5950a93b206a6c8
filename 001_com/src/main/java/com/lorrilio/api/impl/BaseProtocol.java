/*
 * Builds the ordered list of GoldenField entries for each request and reply used to search tag
 * points, manage user-defined types and control in-memory loading of point data. Methods that
 * carry a body fill a DatagramBase protobuf message and serialize it with toByteArray. They then
 * add the inherited getMsgHeader2 fields for the matching GoldenMsgID, hand the bytes to
 * msgAddBytes under the names len and buf_data, and finish with getMsgTail, so the order is
 * header, body, tail. Messages without a body either call msgCommonFields or add only header and
 * tail. Callers reach the single shared instance through getInstance.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends Golden to reuse its header, tail and byte-field helpers. Each method that assembles its
 * own list starts from a new ArrayList, so the caller may change a returned list without affecting
 * later calls.
 */
public class BaseProtocol extends Golden {


    /**
     * Private so that getInstance is the only way to obtain an object of this class.
     */
    private BaseProtocol() {
    }

    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static BaseProtocol baseProtocol = null;

    /**
     * Because the method is synchronized, the null check and the assignment run as one step, so
     * two threads calling at once cannot each create an instance. Every later call returns the
     * same object.
     */
    public static synchronized BaseProtocol getInstance() {
        if (baseProtocol == null) {
            baseProtocol = new BaseProtocol();
        }
        return baseProtocol;
    }


    /**
     * 获得用户自定义类型的个数
     */
    public List<GoldenField> msgGetNamedTypesCountFields() {
        // No datagram is built; the list comes entirely from the inherited msgCommonFields for
        // this message ID.
        return msgCommonFields(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, 0);
    }

    /**
     * 获得用户自定义类型的个数（应答）
     */
    public List<GoldenField> msgGetNamedTypesCountRespFields() {
        // This reply has no body, so only header and tail are added. The last header argument is
        // 0, where body-bearing methods pass the serialized length.
        List<GoldenField> fields = new ArrayList<GoldenField>();
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, 3, 0, 0, 1, 0));
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 根据条件搜索标签点
     * tag,table,desc... 为点的限定条件
     */
    public List<GoldenField> msgSearchExFields(String tag, String table, String desc,
                                               String unit, String src, String instr,
                                               String typeMask, int classof,
                                               int timeMask, int othermask,
                                               String otherMaskValue, GoldenSearchSort sort,
                                               int count) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_search_ex.Builder builder = DatagramBase.datagram_search_ex.newBuilder();

        // Each filter string is UTF-8 encoded once, and the same ByteString supplies both the
        // field and its length. A len value therefore counts bytes, not characters: a tag of 温度 is
        // 2 characters but 6 UTF-8 bytes, giving len1 = 6. A null argument throws
        // NullPointerException here, before anything is built.
        ByteString tagbts = ByteString.copyFromUtf8(tag);
        ByteString tablebts = ByteString.copyFromUtf8(table);
        ByteString descbts = ByteString.copyFromUtf8(desc);
        ByteString unitbts = ByteString.copyFromUtf8(unit);
        ByteString srcbts = ByteString.copyFromUtf8(src);
        ByteString instrbts = ByteString.copyFromUtf8(instr);
        ByteString typeMaskbts = ByteString.copyFromUtf8(typeMask);
        ByteString otherMaskValuebts = ByteString.copyFromUtf8(otherMaskValue);

        // len1 to len7 pair with tag, table, desc, unit, source, instrument and type in that
        // order. No length is set for othervalue in this method.
        builder.setTag(tagbts);
        builder.setLen1(tagbts.size());
        builder.setTable(tablebts);
        builder.setLen2(tablebts.size());
        builder.setDesc(descbts);
        builder.setLen3(descbts.size());

        builder.setUnit(unitbts);
        builder.setLen4(unitbts.size());
        builder.setSource(srcbts);
        builder.setLen5(srcbts.size());
        builder.setInstrument(instrbts);
        builder.setLen6(instrbts.size());
        builder.setType(typeMaskbts);
        builder.setLen7(typeMaskbts.size());


        // The three integer masks go into the datagram unchanged, without any range check here.
        builder.setClassof(classof);
        builder.setTimeunit(timeMask);
        builder.setOther(othermask);
        builder.setOthervalue(otherMaskValuebts);
        // The sort order is sent as the number returned by GoldenSearchSort.getNum, so a null sort
        // throws NullPointerException at this point.
        builder.setSort(sort.getNum());

        DatagramBase.datagram_search_ex packet = builder.build();
        // The body must be serialized before the header is built, because its byte length is one
        // of the header arguments.
        byte[] bts = packet.toByteArray();

        // count is carried only in the header, not in the datagram. bts.length is passed so the
        // header describes exactly the bytes added next.
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX, 1, 0, count, 1, bts.length);
        fields.addAll(headerFields);

        // The body goes after the header and before the tail; moving this call would change the
        // field order of the message.
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 根据条件搜索标签点（应答）
     */
    public List<GoldenField> msgSearchExRespFields(int ret, int count) {
        List<GoldenField> fields = new ArrayList<GoldenField>();

        // No reply field is set, so the datagram is built from an empty builder. ret and count
        // reach the message only through the header.
        DatagramBase.datagram_search_ex_resp.Builder builder = DatagramBase.datagram_search_ex_resp.newBuilder();

        DatagramBase.datagram_search_ex_resp packet = builder.build();
        byte[] bts = packet.toByteArray();

        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX, 1, ret, count, 1, 0);
        fields.addAll(headerFields);
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 根据条件查询点的个数
     */
    public List<GoldenField> msgSearchPointCountFields(String tag, String table, String desc,
                                                       String unit, String src, String instr,
                                                       String typeMask, int classof,
                                                       int timeMask, int othermask,
                                                       String otherMaskValue) throws UnsupportedEncodingException {
        // Uses the same filters as msgSearchExFields, but sets no length fields and no sort. The
        // header gets 0 where msgSearchExFields passes count.
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_search_points_count.Builder builder = DatagramBase.datagram_search_points_count.newBuilder();
        // All strings are UTF-8 encoded; a null filter string throws NullPointerException.
        ByteString tags = ByteString.copyFromUtf8(tag);
        builder.setTag(tags);
        ByteString tables = ByteString.copyFromUtf8(table);
        builder.setTable(tables);
        ByteString descs = ByteString.copyFromUtf8(desc);
        builder.setDesc(descs);
        ByteString units = ByteString.copyFromUtf8(unit);
        builder.setUnit(units);
        ByteString srcs = ByteString.copyFromUtf8(src);
        builder.setSource(srcs);
        ByteString instrs = ByteString.copyFromUtf8(instr);
        builder.setInstrument(instrs);
        ByteString typeMasks = ByteString.copyFromUtf8(typeMask);
        builder.setType(typeMasks);
        ByteString otherMaskValues = ByteString.copyFromUtf8(otherMaskValue);
        builder.setOthervalue(otherMaskValues);
        builder.setClassof(classof);
        builder.setTimeunit(timeMask);
        builder.setOther(othermask);
        DatagramBase.datagram_search_points_count packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 根据条件查询点的个数（应答）
     */
    public List<GoldenField> msgSearchPointCountRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // The reply datagram is empty, but its serialized length is still passed to the header so
        // that header and body agree.
        DatagramBase.datagram_search_points_count_resp.Builder builderresp = DatagramBase.datagram_search_points_count_resp.newBuilder();
        DatagramBase.datagram_search_points_count_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 插入用户自定义类型的标签点，只使用 base、scan 的第一个元素
     */
    public List<GoldenField> msginsertNamedTypePointFields(boolean onSend, RtdbBasePoint[] base, RtdbScanPoint[] scan,
                                                           String name) throws Exception {
        // Only element 0 of base and of scan is read; any further elements are ignored.
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_insert_named_type_point.Builder builder = DatagramBase.datagram_insert_named_type_point.newBuilder();

        // A null array or a null first element leaves base unset. An empty array throws
        // ArrayIndexOutOfBoundsException, because base[0] is read after only the null check on the
        // array; the same holds for scan below.
        if (null != base && base[0] != null) {
            // basePointToByte produces the point's bytes, and ByteString.copyFrom copies them into
            // the datagram.
            ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
            builder.setBase(b);
        }
        if (null != scan && scan[0] != null) {
            ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
            builder.setScan(s);
        }

        // The name is optional. When present, len holds its UTF-8 byte count; a null name leaves
        // both name and len unset.
        if (null != name) {
            ByteString names = ByteString.copyFromUtf8(name);
            builder.setName(names);
            builder.setLen(names.size());
        }

        DatagramBase.datagram_insert_named_type_point packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);

        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 插入用户自定义类型的标签点（应答）
     */
    public List<GoldenField> msginsertNamedTypePointRespFields(int ret, int id) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_insert_named_type_point_resp.Builder builderresp = DatagramBase.datagram_insert_named_type_point_resp.newBuilder();
        // The new point's id is the only datagram field; ret goes into the header.
        builderresp.setId(id);
        DatagramBase.datagram_insert_named_type_point_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, 3, ret, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 查询所有用户自定义类型的名称和字段数
     */
    public List<GoldenField> msggetAllNamedTypesFields(int count) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        // A request with no body: count is placed in the header, and only header and tail follow.
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, 3, 0, count, 1, 0);
        wFields.addAll(headerFields);
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 查询所有用户自定义类型的名称和字段数（应答）
     */
    public List<GoldenField> msggetAllNamedTypesRespFields(int ret, int[] fieldCounts, String[] names, int count) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_all_named_types_resp.Builder builderresp = DatagramBase.datagram_get_all_named_types_resp.newBuilder();
        // fieldCounts and names become two separate repeated fields, and nothing checks that their
        // lengths match, so entries correspond only by position. Passing a null array throws
        // NullPointerException when its length is read.
        List<Integer> fieldCountslist = new ArrayList<Integer>(fieldCounts.length);
        for (int field : fieldCounts) {
            fieldCountslist.add(field);
        }
        List<ByteString> nameslist = new ArrayList<>(names.length);
        for (String name : names) {
            // Names are GBK encoded here, while the search and insert requests use UTF-8.
            // ByteString.copyFrom(String, String) throws UnsupportedEncodingException if the
            // runtime lacks that charset. A name of 温度 becomes 4 GBK bytes.
            nameslist.add(ByteString.copyFrom(name, "GBK"));
        }
        builderresp.addAllFieldcounts(fieldCountslist);
        builderresp.addAllNames(nameslist);

        DatagramBase.datagram_get_all_named_types_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // count is passed in two header positions here; every other getMsgHeader2 call in this
        // class passes 1 in the second of these positions.
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, 0, ret, count, count, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 根据名称查询用户自定义类型的定义
     */
    public List<GoldenField> msgGetNamedTypeFields(int count, String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type.Builder builder = DatagramBase.datagram_get_named_type.newBuilder();

        // The type name is GBK encoded, and len holds its GBK byte count rather than its character
        // count. count travels only in the header.
        ByteString names = ByteString.copyFrom(name, "GBK");
        builder.setName(names);
        builder.setLen(names.size());

        DatagramBase.datagram_get_named_type packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE, 3, 0, count, 1, bts.length);
        wFields.addAll(headerFields);

        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 根据名称查询用户自定义类型的定义（应答）
     */
    public List<GoldenField> msgGetNamedTypeRespFields(int count, String desc, NamedDataTypeField[] fdb) throws Exception {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_resp.Builder builderresp = DatagramBase.datagram_get_named_type_resp.newBuilder();
        // The description is GBK encoded, with its byte length in len.
        ByteString descs = ByteString.copyFrom(desc, "GBK");
        builderresp.setDesc(descs);
        builderresp.setLen(descs.size());
        // Each NamedDataTypeField is serialized by namedDataTypeFieldToByte and appended as one
        // repeated fields entry, keeping the array order. A null array throws NullPointerException
        // at fdb.length.
        for (int i = 0; i < fdb.length; i++) {
            builderresp.addFields(ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fdb[i])));
        }
        DatagramBase.datagram_get_named_type_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE, 0, 0, count, 1, 0));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 删除用户自定义类型
     */
    public List<GoldenField> msgRemoveNamedTypeFields(String name) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_remove_named_type.Builder builder = DatagramBase.datagram_remove_named_type.newBuilder();

        // Unlike the lookup and modify messages, the name here is UTF-8 encoded, and len holds its
        // UTF-8 byte count.
        ByteString names = ByteString.copyFromUtf8(name);
        builder.setName(names);
        builder.setLen(names.size());
        DatagramBase.datagram_remove_named_type packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_REMOVE_NAMED_TYPE, 3, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 删除用户自定义类型（应答）
     */
    public List<GoldenField> msgRemoveNamedTypeRespFields() {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // The reply datagram has no fields; its empty serialization still goes through
        // msgAddBytes, so the layout matches the other replies.
        DatagramBase.datagram_remove_named_type_resp.Builder builderresp = DatagramBase.datagram_remove_named_type_resp.newBuilder();
        DatagramBase.datagram_remove_named_type_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_REMOVE_NAMED_TYPE, 3, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 修改用户自定义类型的名称和字段描述
     */
    public List<GoldenField> msgModifyNamedTypeFields(String name, String modifyName,
                                                      String modifyDesc, String mfName,
                                                      String mfDesc, int field_count) throws UnsupportedEncodingException {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_modify_named_type.Builder builder = DatagramBase.datagram_modify_named_type.newBuilder();

        // All five strings are GBK encoded, and only name gets a length field. Any null string
        // throws NullPointerException before the builder is touched.
        ByteString names = ByteString.copyFrom(name, "GBK");
        ByteString modifyNames = ByteString.copyFrom(modifyName, "GBK");
        ByteString modifyDescs = ByteString.copyFrom(modifyDesc, "GBK");
        ByteString mfNames = ByteString.copyFrom(mfName, "GBK");
        ByteString mfDescs = ByteString.copyFrom(mfDesc, "GBK");

        builder.setName(names);
        builder.setLen(names.size());
        builder.setModifyName(modifyNames);
        builder.setModifyDesc(modifyDescs);
        // Exactly one field rename is sent: mfName and mfDesc each become the only entry of their
        // repeated lists.
        builder.addModifyFieldNames(mfNames);
        builder.addModifyFieldDescs(mfDescs);
        // All four is...null flags are set to false, so every value above is sent as present; this
        // method has no way to mark any of them absent.
        builder.setIsmodifyNamenull(false);
        builder.setIsmodifyFieldNamenull(false);
        builder.setIsmodifyDescnull(false);
        builder.setIsmodifyFieldDescnull(false);
        DatagramBase.datagram_modify_named_type packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, 1, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);

        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 修改用户自定义类型的名称和字段描述（应答）
     */
    public List<GoldenField> msgModifyNamedTypeRespFields(int ret) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        // The reply datagram has no fields, and the header arguments repeat those of the request.
        DatagramBase.datagram_modify_named_type_resp.Builder builderresp = DatagramBase.datagram_modify_named_type_resp.newBuilder();
        DatagramBase.datagram_modify_named_type_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE, 1, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }


    /**
     * 获取点数据加载内存状态
     */
    public List<GoldenField> msgQueryLoadMemoryFields() {
        // No datagram is built; the inherited msgCommonFields supplies the whole list for this
        // message ID.
        return msgCommonFields(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 0);
    }

    /**
     * 获取点数据加载内存状态（应答）
     */
    public List<GoldenField> msgQueryLoadMemoryRespFields() {
        // In this method the flag reported in the reply is always 0.
        int flag = 0;
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_query_load_memory_resp.Builder builderresp = DatagramBase.datagram_query_load_memory_resp.newBuilder();
        builderresp.setFlag(flag);
        DatagramBase.datagram_query_load_memory_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 1, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 设置点数据是否加载到内存
     */
    public List<GoldenField> msgSetLoadMemoryFields(int flag) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_set_load_memory.Builder builder = DatagramBase.datagram_set_load_memory.newBuilder();
        // flag is copied into the datagram unchanged. This request and its reply below use the
        // same message ID and the same header arguments apart from the body length.
        builder.setFlag(flag);
        DatagramBase.datagram_set_load_memory packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 设置点数据是否加载到内存（应答）
     */
    public List<GoldenField> msgSetLoadMemoryRespFields(int flag) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_set_load_memory_resp.Builder builderresp = DatagramBase.datagram_set_load_memory_resp.newBuilder();
        builderresp.setFlag(flag);
        DatagramBase.datagram_set_load_memory_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 获取点加载到内存所需要的大小
     */
    public List<GoldenField> msgQueryNeedMemorySizeFields(int flag) {
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_query_need_memory_size.Builder builder = DatagramBase.datagram_query_need_memory_size.newBuilder();
        // flag goes into the datagram unchanged, and the header count argument is 0.
        builder.setFlag(flag);
        DatagramBase.datagram_query_need_memory_size packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 获取点加载到内存所需要的大小（应答）
     */
    public List<GoldenField> msgQueryNeedMemorySizeRespFields(int size) {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_query_need_memory_size_resp.Builder builderresp = DatagramBase.datagram_query_need_memory_size_resp.newBuilder();
        // size is the only reply field; the header arguments mirror the request.
        builderresp.setSize(size);
        DatagramBase.datagram_query_need_memory_size_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, 0, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }

    /**
     * 根据 ID 数组获取用户自定义类型的名称和属性
     */
    public List<GoldenField> msgGetNamedTypeNamesPropertyFields(int[] ids) {
        // count is taken from ids.length, so the header count always equals the number of ids
        // sent. An empty array gives count 0 and an empty ids list, and a null array throws
        // NullPointerException.
        int count = ids.length;
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_names_property.Builder builder = DatagramBase.datagram_get_named_type_names_property.newBuilder();

        // The ints are boxed into a List because addAllIds takes a collection of Integer objects
        // rather than an int array.
        List<Integer> listIds = new ArrayList<>();
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBase.datagram_get_named_type_names_property packet = builder.build();
        byte[] bts = packet.toByteArray();
        List<GoldenField> headerFields = this.getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        this.msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(this.getMsgTail());
        return wFields;
    }

    /**
     * 根据 ID 数组获取用户自定义类型的名称和属性（应答）
     */
    public List<GoldenField> msgGetNamedTypeNamesPropertyRespFields(int count) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp.newBuilder();
        // count only sets the initial capacity of the three lists; each list starts empty.
        List<ByteString> names = new ArrayList<ByteString>(count);
        List<Integer> fieldsCount = new ArrayList<Integer>(count);
        List<Integer> errors = new ArrayList<Integer>(count);

        // For each name, its byte length is added to lens just before the name itself, so lens and
        // names stay paired by index.
        for (ByteString name : names) {
            builderresp.addLens(name.size());
            builderresp.addNames(name);
        }
        // errors and fieldcounts are added as whole lists after the name loop; they are
        // independent repeated fields, and the receiver matches their entries to names only by
        // position.
        builderresp.addAllErrors(errors);
        builderresp.addAllFieldcounts(fieldsCount);

        DatagramBase.datagram_get_named_type_names_property_resp packet = builderresp.build();
        byte[] bts = packet.toByteArray();
        // This reply sends 0 as the header count, whatever count the caller passes.
        fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, 0, 0, 0, 1, bts.length));
        this.msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(this.getMsgTail());
        return fields;
    }
}
