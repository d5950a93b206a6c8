package com.fenmevex.api.impl;

import com.fenmevex.api.common.RtdbErrorParse;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbError;
import com.fenmevex.api.enums.RtdbGlobalEnum;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.enums.RtdbNumType;
import com.fenmevex.api.enums.RtdbPrivGroup;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.JobField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.util.DataTypeUtil;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//rtdb信息类
public class Rtdb {
    //返回值
    protected RtdbError getRet(List<RtdbField> returnFields) {
        // Reads the header field at the slot RtdbGlobalEnum.FIELD_RET names, so the list must
        // start with the header layout built below. The integer value is widened to long and
        // mapped to an RtdbError by RtdbErrorParse.
        long longRet = (long) returnFields.get(RtdbGlobalEnum.FIELD_RET.getNum()).getIvalue();
        RtdbError ret = RtdbErrorParse.getRtdbError(longRet);
        return ret;
    }

    //返回值
    protected int getCount(List<RtdbField> returnFields) {
        // Takes the count from the header slot RtdbGlobalEnum.FIELD_CNT names and narrows it to
        // int, which drops any bits above 32.
        int count = (int) returnFields.get(RtdbGlobalEnum.FIELD_CNT.getNum()).getIvalue();
        return count;
    }

    //公用方法 上下包顶头
    protected List<RtdbField> msgCommonFields(RtdbMsgID msgCommon, int subver) {
        // Builds a request that has no payload: the header with ret 0, cnt 0 and dim 1, and with
        // the bsize field's length slot set to 1, followed at once by the tail. The result has 17
        // fields.
        List<RtdbField> wFields = getMsgHeader2(msgCommon, subver, 0, 0, 1, 0);
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Builds a reply with no payload that carries the given ret code. It uses getMsgHeader2 with
     * bsize 1, so its header matches the one msgCommonFields builds except for the ret field.
     */
    protected List<RtdbField> msgCommonRespFields(RtdbMsgID method, int subver, int ret) {
        List<RtdbField> fields = getMsgHeader2(method, subver, ret, 0, 1, 1);
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Does the same as msgCommonRespFields but builds the header with getMsgHeader. That builder
     * always puts 1 in the bsize field's length slot, so for these arguments the two lists come
     * out the same.
     */
    protected List<RtdbField> msgCommonRespFields1(RtdbMsgID method, int subver, int ret) {
        List<RtdbField> list = getMsgHeader(method, subver, ret, 0, 1);
        list.add(getMsgTail());
        return list;
    }

    //公用方法init包头用的
    protected void msgAddString(List<RtdbField> list, String value, String lenName, String name) throws UnsupportedEncodingException {
        // Adds a length-prefixed string as two fields. First comes a short field (code 2, the code
        // msgAddShort uses) holding the encoded byte length plus one. Then comes the string, whose
        // length slot is -1 rather than a fixed width. For example, a value that encodes to 5
        // bytes records 6. The parsers below skip the prefix with index += 2, so the pair must
        // stay adjacent.
        list.add(new RtdbField(2, value.getBytes("").length  + 1, 0.0, null, 1, lenName));
        list.add(new RtdbField(0, 0, 0.0, value, -1, name));
    }

    /**
     * Adds a string of a fixed width given by the caller, with no length prefix field. Unlike the
     * two-field overload, this does not change the position count the parsers use.
     */
    protected void msgAddString(List<RtdbField> list, String value, int length, String name) {
        list.add(new RtdbField(0, 0, 0.0, value, length, name));
    }

    /**
     * Encodes a boolean as a code-1 field whose integer value is 1 for true and 0 for false. The
     * parsers treat any nonzero value as true.
     */
    protected void msgAddBoolean(List<RtdbField> list, boolean value, String name) {
        list.add(new RtdbField(1, value ? 1 : 0, 0.0, null, 1, name));
    }

    /**
     * Adds a scalar short. Like the other scalar helpers, it stores the value in the integer slot,
     * leaves the data slot null and uses a length slot of 1.
     */
    protected void msgAddShort(List<RtdbField> list, short value, String name) {
        list.add(new RtdbField(2, value, 0.0, null, 1, name));
    }

    protected void msgAddInt(List<RtdbField> list, int value, String name) {
        list.add(new RtdbField(3, value, 0.0, null, 1, name));
    }

    /**
     * Uses code 4 for longs. The header's int1 to int4 fields use the same code.
     */
    protected void msgAddLong(List<RtdbField> list, long value, String name) {
        list.add(new RtdbField(4, value, 0.0, null, 1, name));
    }

    /**
     * Floats and doubles go in the floating-point slot instead of the integer slot; code 5 is used
     * for float and code 6 for double.
     */
    protected void msgAddFloat(List<RtdbField> list, float value, String name) {
        list.add(new RtdbField(5, 0, value, null, 1, name));
    }

    protected void msgAddDouble(List<RtdbField> list, double value, String name) {
        list.add(new RtdbField(6, 0, value, null, 1, name));
    }

    /**
     * Fills a position with a placeholder when no value is present. The data slot holds a fixed
     * Integer constant in place of a real value, and the type code is the caller's. This keeps the
     * field count equal to the count a filled segment would have.
     */
    protected void msgAddEmptyPointer(List<RtdbField> list, int type, String name) {
        list.add(new RtdbField(type, 0, 0.0, Integer.valueOf(-1431655766), 1, name));
    }

    /**
     * Adds the same kind of placeholder as the overload above, but with a caller-chosen length
     * slot instead of 1.
     */
    protected void msgAddEmptyPointer(List<RtdbField> list, int type, int length, String name) {
        list.add(new RtdbField(type, 0, 0.0, Integer.valueOf(-1431655766), length, name));
    }

    /**
     * Adds a placeholder with the same two-field shape as msgAddString, so the positions stay the
     * same. The length prefix is 1, the value an empty string would record, and the string
     * position holds the placeholder constant.
     */
    protected void msgAddEmptyString(List<RtdbField> list, String lenName, String name) {
        list.add(new RtdbField(2, 1, 0.0, null, 1, lenName));
        list.add(new RtdbField(0, 0, 0.0, Integer.valueOf(-1431655766), -1, name));
    }


    /**
     * Adds a byte array as one code-1 field whose length slot is the array's length, or 0 when the
     * array is null. No length prefix field is added.
     */
    protected void msgAddBytes(List<RtdbField> list, byte[] array, String lenName, String name) {
        list.add(new RtdbField(1, 0, 0.0, array, (array != null ? array.length : 0), name));
    }

    //放入byte数组和字符串时用
    protected void msgAddBytes1(List<RtdbField> list, byte[] array, String lenName, String name) {
        // Adds a byte array as two fields, like msgAddString: a short length field and then the
        // bytes with length slot -1. The recorded length is the raw array length with no extra
        // one, and a null array throws because array.length is read.
        list.add(new RtdbField(2, array.length, 0.0, null, 1, lenName));
        list.add(new RtdbField(1, 0, 0.0, array, -1, name));
    }

    //放入byte数组时用byte是有符号数据类型
    protected void msgAddBytesLong(List<RtdbField> list, byte[] array, String lenName, String name) {
        // Works like msgAddBytes1, but the length prefix is an int field (code 3) instead of a
        // short. The receiver can therefore read lengths beyond the short range.
        list.add(new RtdbField(3, array.length, 0.0, null, 1, lenName));
        list.add(new RtdbField(1, 0, 0.0, array, -1, name));
    }

    /**
     * Adds a byte array with a length slot of -1 and no length field before it. The caller must
     * already have added any length the receiver needs.
     */
    protected void msgAddByteArray(List<RtdbField> list, byte[] array, String name) {
        list.add(new RtdbField(1, 0, 0.0, array, -1, name));
    }

    /**
     * The numeric array helpers put the whole array in the data slot under the element type's
     * scalar code, with a length slot of 1. No element count is written here.
     */
    protected void msgAddShortArray(List<RtdbField> list, short[] array, String name) {
        list.add(new RtdbField(2, 0, 0.0, array, 1, name));
    }

    protected void msgAddIntArray(List<RtdbField> list, int[] array, String name) {
        list.add(new RtdbField(3, 0, 0.0, array, 1, name));
    }

    protected void msgAddLongArray(List<RtdbField> list, long[] array, String name) {
        list.add(new RtdbField(4, 0, 0.0, array, 1, name));
    }

    protected void msgAddFloatArray(List<RtdbField> list, float[] array, String name) {
        list.add(new RtdbField(5, 0, 0.0, array, 1, name));
    }

    protected void msgAddDoubleArray(List<RtdbField> list, double[] array, String name) {
        list.add(new RtdbField(6, 0, 0.0, array, 1, name));
    }

    /**
     * Adds a string array as a short[] of per-element lengths followed by the array with length
     * slot -3. The array must be non-empty, because array[0] is read. If the first element is
     * null, every length stays 0. Otherwise every element must be non-null.
     */
    protected void msgAddStringArray(List<RtdbField> list, String[] array, String lenName, String name) throws UnsupportedEncodingException {
        short[] lens = new short[array.length];
        if (array[0] != null) {
            for (int i = 0; i < array.length; i++) {
                // Each length is the encoded byte count plus one, so {"ab", "xyz"} with one byte
                // per character gives {3, 4}. The cast to short truncates any count above 32767.
                lens[i] = (short) (array[i].getBytes("").length + 1);
            }
        }
        list.add(new RtdbField(2, 0, 0.0, lens, 1, lenName));
        list.add(new RtdbField(0, 0, 0.0, array, -3, name));
    }

    /**
     * Adds a string array in which each element has the same fixed width given by length, so no
     * per-element length field is needed.
     */
    protected void msgAddStringArrayFixedLength(List<RtdbField> list, String[] array, int length, String name) {
        list.add(new RtdbField(0, 0, 0.0, array, length, name));
    }

    /**
     * Works like msgAddStringArray for byte arrays, but each recorded length is the raw array
     * length with no extra one. The same rules hold: the array must be non-empty, and a null first
     * element leaves every length at 0.
     */
    protected void msgAddBytesArray(List<RtdbField> list, byte[][] array, String lenName, String name) {
        short[] lens = new short[array.length];
        if (array[0] != null) {
            for (int i = 0; i < array.length; i++) {
                lens[i] = (short) array[i].length;
            }
        }
        list.add(new RtdbField(2, 0, 0.0, lens, 1, lenName));
        list.add(new RtdbField(1, 0, 0.0, array, -3, name));
    }

    //指针添加rtdb结构体
    //basePoint结构体
    protected void msgAddBasePointI(List<RtdbField> list, RtdbBasePoint base, boolean onsend) {
        // Every struct helper puts -4 in the integer slot when onsend is true and 0 otherwise. The
        // field's type code, not this value, selects which struct layout the object uses.
        int value = 0;
        if(onsend)
            value = -4;
        list.add(new RtdbField(7, value, 0.0, base, 1, "base"));
    }

    //basePoint数组
    protected void msgAddBasePointI(List<RtdbField> list, RtdbBasePoint[] base, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        list.add(new RtdbField(7, value, 0.0, base, 1, "base"));
    }

    //basePointG结构体
    protected void msgAddBasePointG(List<RtdbField> list, RtdbBasePoint base, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        // Code 9 marks the G layout, the one with the most fields; see baseGSegmentFields.
        list.add(new RtdbField(9, value, 0.0, base, 1, "base"));
    }

    //basePointG数组
    protected void msgAddBasePointG(List<RtdbField> list, RtdbBasePoint[] base, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        list.add(new RtdbField(9, value, 0.0, base, 1, "base"));
    }

    //basePointU结构体
    protected void msgAddBasePointU(List<RtdbField> list, RtdbBasePoint base, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        // Code 8 marks the U layout, which has no type or table id; see baseUSegmentFields.
        list.add(new RtdbField(8, value, 0.0, base, 1, "base"));
    }

    //basePointU数组
    protected void msgAddBasePointU(List<RtdbField> list, RtdbBasePoint[] base, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        list.add(new RtdbField(8, value, 0.0, base, 1, "base"));
    }

    //scan结构体
    protected void msgAddScanPoint(List<RtdbField> list, RtdbScanPoint scan, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        // A null scan point still takes up one field, using the placeholder constant. This keeps
        // the field count fixed whether or not a point is passed.
        if (scan == null) {
            //添加空参数
            list.add(new RtdbField(10, value, 0.0, Integer.valueOf(-1431655766), 1, "scan"));
        } else {
            // The scan object goes in the data slot with length slot 1, even when the array
            // overload passes several points.
            list.add(new RtdbField(10, value, 0.0, scan, 1, "scan"));
        }
    }

    //scan数组
    protected void msgAddScanPoint(List<RtdbField> list, RtdbScanPoint[] scan, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        // Does the same null handling for the array overload: a null array becomes one placeholder
        // field.
        if (scan == null) {
            //添加空参数
            list.add(new RtdbField(10, value, 0.0, Integer.valueOf(-1431655766), 1, "scan"));
        } else {
            list.add(new RtdbField(10, value, 0.0, scan, 1, "scan"));
        }
    }


    //calc结构体
    protected void msgAddCalcPoint(List<RtdbField> list, RtdbCalcPoint calc, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        // A missing calc point still adds one placeholder field, so the positions of any fields
        // after it do not change.
        if (calc == null) {
            //添加空参数
            list.add(new RtdbField(10, value, 0.0, Integer.valueOf(-1431655766), 1, "calc"));
        } else {
            // Code 11 marks a calc point that is present.
            list.add(new RtdbField(11, value, 0.0, calc, 1, "calc"));
        }
    }

    //calc数组
    protected void msgAddCalcPoint(List<RtdbField> list, RtdbCalcPoint[] calc, boolean onsend) {
        int value = 0;
        if(onsend)
            value = -4;
        if (calc == null) {
            //添加空参数
            list.add(new RtdbField(10, value, 0.0, Integer.valueOf(-1431655766), 1, "calc"));
        } else {
            list.add(new RtdbField(11, value, 0.0, calc, 1, "calc"));
        }
    }

    /**
     * Returns a synchronized list that starts with 16 header fields. In order they are: hmark,
     * method id, bsize, a version word built by DataTypeUtil.makeLong(3, subver), ret, stamp, cnt,
     * dim, four long fields, two double fields, one unnamed int and bmark. The payload and then
     * getMsgTail are appended after these.
     */
    protected List<RtdbField> getMsgHeader(RtdbMsgID method, int subver, int ret, int cnt, int dim) {
        List<RtdbField> list = new ArrayList<>(32);
        // Wraps the list with Collections.synchronizedList, so each add or get runs under the
        // wrapper's lock. A thread that iterates over the list must still hold that lock itself.
        List<RtdbField> fields = Collections.synchronizedList(list);
        // hmark and bmark (the first and last header fields) hold fixed constants that are the
        // same in every header. Only method, the version word, ret, cnt and dim depend on the
        // arguments.
        fields.add(new RtdbField(3, -1431655766L, 0.0, null, 1, "hmark"));
        fields.add(new RtdbField(3, method.getNum(), 0.0, null, 1, "method"));
        // bsize is sent as 0 here. This overload always puts 1 in its length slot; getMsgHeader2
        // lets the caller choose that value.
        fields.add(new RtdbField(3, 0, 0.0, null, 1, "bsize"));
        fields.add(new RtdbField(3, DataTypeUtil.makeLong(3, subver), 0.0, null, 1, ""));
        fields.add(new RtdbField(3, ret, 0.0, null, 1, ""));
        fields.add(new RtdbField(3, 1445581701, 0.0, null, 1, "stamp"));
        // cnt and dim come from the caller. getCount reads the count back from the slot
        // RtdbGlobalEnum.FIELD_CNT names.
        fields.add(new RtdbField(3, cnt, 0.0, null, 1, "cnt"));
        fields.add(new RtdbField(3, dim, 0.0, null, 1, ""));
        // int1 to int4 and real1 to real2 are always zero in a new header.
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int1"));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int2"));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int3"));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int4"));
        fields.add(new RtdbField(6, 0, 0.0, null, 1, "real1"));
        fields.add(new RtdbField(6, 0, 0.0, null, 1, "real2"));
        fields.add(new RtdbField(3, 0, 0.0, null, 1, ""));
        fields.add(new RtdbField(3, -858993460L, 0.0, null, 1, "bmark"));
        return fields;
    }

    /**
     * Builds the same 16 fields as getMsgHeader. The only difference is that the bsize field's
     * length slot is set to the bsize argument instead of 1.
     */
    protected List<RtdbField> getMsgHeader2(RtdbMsgID method, int subver, int ret, int cnt, int dim, int bsize) {
        List<RtdbField> list = new ArrayList<>(32);
        List<RtdbField> fields = Collections.synchronizedList(list);
        fields.add(new RtdbField(3, -1431655766L, 0.0, null, 1, "hmark"));
        fields.add(new RtdbField(3, method.getNum(), 0.0, null, 1, "method"));
        // Unlike getMsgHeader, the caller's bsize goes in the length slot, while the field's
        // integer value stays 0.
        fields.add(new RtdbField(3, 0, 0.0, null, bsize, "bsize"));
        fields.add(new RtdbField(3, DataTypeUtil.makeLong(3, subver), 0.0, null, 1, ""));
        fields.add(new RtdbField(3, ret, 0.0, null, 1, ""));
        fields.add(new RtdbField(3, 1445581701, 0.0, null, 1, "stamp"));
        fields.add(new RtdbField(3, cnt, 0.0, null, 1, "cnt"));
        fields.add(new RtdbField(3, dim, 0.0, null, 1, ""));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int1"));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int2"));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int3"));
        fields.add(new RtdbField(4, 0, 0.0, null, 1, "int4"));
        fields.add(new RtdbField(6, 0, 0.0, null, 1, "real1"));
        fields.add(new RtdbField(6, 0, 0.0, null, 1, "real2"));
        fields.add(new RtdbField(3, 0, 0.0, null, 1, ""));
        fields.add(new RtdbField(3, -858993460L, 0.0, null, 1, "bmark"));
        return fields;
    }

    /**
     * Returns one unnamed int field with value 0, which each builder appends after the payload. A
     * new instance is made on every call, so lists never share it.
     */
    protected RtdbField getMsgTail() {
        return new RtdbField(3, 0, 0.0, null, 1, "");
    }

    /**
     * Turns a base point into the 26-field U layout. Fields 0 to 1 are the tag's length and text,
     * 2 is the id, 3 to 4 are desc and 5 to 6 are unit. Fields 7 to 25 follow in order: archive,
     * digits, shutdown, low and high limit, step, typical, compress, compdev, compdevpercent,
     * compmax, compmin, excdev, excdevpercent, excmax, excmin, classof, mirror and summary.
     */
    protected List<RtdbField> baseUSegmentFields(RtdbBasePoint base) throws UnsupportedEncodingException {
        List<RtdbField> list1 = new ArrayList<>(32);
        List<RtdbField> list = Collections.synchronizedList(list1);

        // A null point produces the same 26 positions filled with placeholders that keep each
        // field's type code. The receiver therefore sees the same shape in both cases.
        if (base != null) {
            msgAddString(list, base.getTag(), "len1", "tag");
            msgAddInt(list, base.getId(), "");
            msgAddString(list, base.getDesc(), "len2", "desc");
            msgAddString(list, base.getUnit(), "len3", "unit");
            msgAddBoolean(list, base.getArchive(), "archive");
            msgAddShort(list, base.getDigits(), "digits");
            msgAddBoolean(list, base.getShutdown(), "shutdown");
            // The limits, typical and the deviation values are narrowed to float before sending,
            // so any precision beyond float is lost.
            msgAddFloat(list, (float) base.getLowlimit(), "");
            msgAddFloat(list, (float) base.getHighlimit(), "high");
            msgAddBoolean(list, base.getStep(), "step");
            msgAddFloat(list, (float) base.getTypical(), "typical");
            msgAddBoolean(list, base.getCompress(), "compress");
            msgAddFloat(list, (float) base.getCompdev(), "compdev");
            msgAddFloat(list, (float) base.getCompdevpercent(), "compdevpercent");
            // The compression and exception time limits are cast to int before encoding.
            msgAddInt(list, (int) base.getComptimemax(), "compmax");
            msgAddInt(list, (int) base.getComptimemin(), "compmin");
            msgAddFloat(list, (float) base.getExcdev(), "excdev");
            msgAddFloat(list, (float) base.getExcdevpercent(), "excdevpercent");
            msgAddInt(list, base.getExctimemax(), "excmax");
            msgAddInt(list, base.getExctimemin(), "excmin");
            // classof is sent as its enum number. A null classof throws here, unlike the G
            // builder, which sends 0.
            msgAddInt(list, base.getClassof().getNum(), "classof");
            msgAddBoolean(list, base.getMirror(), "mirror");
            msgAddBoolean(list, base.getSummary(), "summary");
        } else {
            // The null branch must keep the non-null branch's order, so a new field has to be
            // added in both branches at the same position.
            msgAddEmptyString(list, "len1", "tag");
            msgAddEmptyPointer(list, 3, "");
            msgAddEmptyString(list, "len2", "desc");
            msgAddEmptyString(list, "len3", "unit");
            msgAddEmptyPointer(list, 1, "archive");
            msgAddEmptyPointer(list, 2, "digits");
            msgAddEmptyPointer(list, 1, "shutdown");
            msgAddEmptyPointer(list, 5, "");
            msgAddEmptyPointer(list, 5, "high");
            msgAddEmptyPointer(list, 1, "step");
            msgAddEmptyPointer(list, 5, "typical");
            msgAddEmptyPointer(list, 1, "compress");
            msgAddEmptyPointer(list, 5, "compdev");
            msgAddEmptyPointer(list, 5, "comdevpercent");
            msgAddEmptyPointer(list, 3, "compmax");
            msgAddEmptyPointer(list, 3, "compmin");
            msgAddEmptyPointer(list, 5, "excdev");
            msgAddEmptyPointer(list, 5, "excdevpercent");
            msgAddEmptyPointer(list, 3, "excmax");
            msgAddEmptyPointer(list, 3, "excmin");
            msgAddEmptyPointer(list, 3, "classof");
            msgAddEmptyPointer(list, 1, "mirror");
            msgAddEmptyPointer(list, 1, "summary");
        }
        return list;
    }

    //index += 2 跳过字符串前的长度字段
    protected void fieldsToBaseSegmentU(List<RtdbField> fields, RtdbBasePoint base) {
        // A null target is ignored without error. The fields list must start at the segment's
        // first field (len1), not at the message header.
        if (base == null) return;
        // The index starts at 1 because position 0 holds the tag's length, which the parser does
        // not use.
        int index = 1;
        base.setTag((String) fields.get(index).getData());
        base.setId((int) fields.get(++index).getIvalue());
        // index += 2 skips the length field in front of desc: desc sits at 4 after the id at 2 and
        // len2 at 3. unit sits at 6 in the same way. Each later ++ then moves one position, so
        // summary ends at 25.
        base.setDesc((String) fields.get(index += 2).getData());
        base.setUnit((String) fields.get(index += 2).getData());
        // archive counts as true for any nonzero integer value. For step, compress and mirror,
        // only the low byte is tested after a byte cast, so a value of 256 reads as false while 1
        // reads as true.
        base.setArchive((fields.get(++index).getIvalue() != 0) ? true : false);
        base.setDigits((short) fields.get(++index).getIvalue());
        base.setShutdown((fields.get(++index).getIvalue() != 0) ? true : false);
        // The limits come back through a float cast, which matches the narrowing the builder
        // applies. typical and the deviations are passed on as returned.
        base.setLowlimit((float) fields.get(++index).getFvalue());
        base.setHighlimit((float) fields.get(++index).getFvalue());
        base.setStep(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setTypical(fields.get(++index).getFvalue());
        base.setCompress(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setCompdev(fields.get(++index).getFvalue());
        base.setCompdevpercent(fields.get(++index).getFvalue());
        base.setComptimemax((int) fields.get(++index).getIvalue());
        base.setComptimemin((int) fields.get(++index).getIvalue());
        base.setExcdev(fields.get(++index).getFvalue());
        base.setExcdevpercent(fields.get(++index).getFvalue());
        base.setExctimemax((int) fields.get(++index).getIvalue());
        base.setExctimemin((int) fields.get(++index).getIvalue());
        // classof is rebuilt by RTDBClass.parse from its number, the reverse of the getNum call
        // the builder makes.
        base.setClassof(RTDBClass.parse((int) fields.get(++index).getIvalue()));
        base.setMirror(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setSummary((fields.get(++index).getIvalue() != 0) ? true : false);
    }

    protected List<RtdbField> baseISegmentFields(RtdbBasePoint base) throws UnsupportedEncodingException {
        List<RtdbField> list1 = new ArrayList<>(32);
        List<RtdbField> list = Collections.synchronizedList(list1);
        if (base != null) {
            msgAddString(list, (base.getTag()), "len1", "tag");
            // Sends the point's RtdbType as its number. fieldsToBaseSegmentI turns it back with
            // RtdbType.parse.
            msgAddInt(list, (int) base.getType().getNum(), "type");
            msgAddInt(list, base.getTable(), "tabid");
            msgAddString(list, (base.getDesc()), "len2", "desc");
            msgAddString(list, (base.getUnit()), "len3", "unit");
            msgAddBoolean(list, base.getArchive(), "archive");
            msgAddShort(list, (short) base.getDigits(), "digits");
            msgAddBoolean(list, base.getShutdown(), "shutdown");
            msgAddFloat(list, (float) base.getLowlimit(), "");
            msgAddFloat(list, (float) base.getHighlimit(), "high");
            msgAddBoolean(list, base.getStep(), "step");
            msgAddFloat(list, (float) base.getTypical(), "typical");
            msgAddBoolean(list, base.getCompress(), "compress");
            msgAddFloat(list, (float) base.getCompdev(), "compdev");
            msgAddFloat(list, (float) base.getCompdevpercent(), "compdevpercent");
            msgAddInt(list, (int) base.getComptimemax(), "compmax");
            msgAddInt(list, (int) base.getComptimemin(), "compmin");
            msgAddFloat(list, (float) base.getExcdev(), "excdev");
            msgAddFloat(list, (float) base.getExcdevpercent(), "excdevpercent");
            msgAddInt(list, (int) base.getExctimemax(), "excmax");
            msgAddInt(list, (int) base.getExctimemin(), "excmin");
            msgAddInt(list, (int) base.getClassof().getNum(), "classof");
            msgAddBoolean(list, base.getMirror(), "mirror");
            // The unnamed boolean after mirror carries the microsecond flag. The parser reads it
            // at position 26, just before summary at 27.
            msgAddBoolean(list, base.getMicrosecond(), "");
            msgAddBoolean(list, base.getSummary(), "summary");
        } else {
            // These placeholders mirror the 28 positions above. Each keeps the type code the
            // filled field would have, for example 3 for type and tabid.
            msgAddEmptyString(list, "len1", "tag");
            msgAddEmptyPointer(list, 3, "type");
            msgAddEmptyPointer(list, 3, "tabid");
            msgAddEmptyString(list, "len2", "desc");
            msgAddEmptyString(list, "len3", "unit");
            msgAddEmptyPointer(list, 1, "archive");
            msgAddEmptyPointer(list, 2, "digits");
            msgAddEmptyPointer(list, 1, "shutdown");
            msgAddEmptyPointer(list, 5, "");
            msgAddEmptyPointer(list, 5, "high");
            msgAddEmptyPointer(list, 1, "step");
            msgAddEmptyPointer(list, 5, "typical");
            msgAddEmptyPointer(list, 1, "compress");
            msgAddEmptyPointer(list, 5, "compdev");
            msgAddEmptyPointer(list, 5, "comdevpercent");
            msgAddEmptyPointer(list, 3, "compmax");
            msgAddEmptyPointer(list, 3, "compmin");
            msgAddEmptyPointer(list, 5, "excdev");
            msgAddEmptyPointer(list, 5, "excdevpercent");
            msgAddEmptyPointer(list, 3, "excmax");
            msgAddEmptyPointer(list, 3, "excmin");
            msgAddEmptyPointer(list, 3, "classof");
            msgAddEmptyPointer(list, 1, "mirror");
            msgAddEmptyPointer(list, 1, "");
            msgAddEmptyPointer(list, 1, "summary");
        }
        return list;
    }

    protected void fieldsToBaseSegmentI(List<RtdbField> fields, RtdbBasePoint base) {
        if (base == null) return;
        int index = 1;
        base.setTag((String) fields.get(index).getData());
        // The type number is turned back into an RtdbType with RtdbType.parse.
        base.setType(RtdbType.parse((int) fields.get(++index).getIvalue()));
        base.setTable((int) fields.get(++index).getIvalue());
        base.setDesc((String) fields.get(index += 2).getData());
        base.setUnit((String) fields.get(index += 2).getData());
        base.setArchive(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setDigits((short) fields.get(++index).getIvalue());
        base.setShutdown(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setLowlimit((float) fields.get(++index).getFvalue());
        base.setHighlimit((float) fields.get(++index).getFvalue());
        base.setStep(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setTypical(fields.get(++index).getFvalue());
        base.setCompress(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setCompdev(fields.get(++index).getFvalue());
        base.setCompdevpercent(fields.get(++index).getFvalue());
        base.setComptimemax((int) fields.get(++index).getIvalue());
        base.setComptimemin((int) fields.get(++index).getIvalue());
        base.setExcdev(fields.get(++index).getFvalue());
        base.setExcdevpercent(fields.get(++index).getFvalue());
        base.setExctimemax((int) fields.get(++index).getIvalue());
        base.setExctimemin((int) fields.get(++index).getIvalue());
        base.setClassof(RTDBClass.parse((int) fields.get(++index).getIvalue()));
        base.setMirror(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        // microsecond comes from the low byte of the unnamed field between mirror and summary.
        base.setMicrosecond(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setSummary((fields.get(++index).getIvalue() != 0) ? true : false);
    }

    /**
     * Turns a base point into the 37-field G layout. It has id, type and tabid after the tag.
     * After classof come changedate, changer with its length, createdate and creator with its
     * length. Then come mirror, microsecond and tab.tag with its length, and summary is last.
     */
    protected List<RtdbField> baseGSegmentFields(RtdbBasePoint base) throws UnsupportedEncodingException {
        List<RtdbField> list1 = new ArrayList<>(36);
        List<RtdbField> list = Collections.synchronizedList(list1);

        if (base != null) {
            msgAddString(list, (base.getTag()), "len1", "tag");
            msgAddInt(list, base.getId(), "");
            // type is always sent as 0 in this layout, whatever the point's own type is.
            msgAddInt(list, 0, "type");
            msgAddInt(list, base.getTable(), "tabid");
            msgAddString(list, (base.getDesc()), "len2", "desc");
            msgAddString(list, (base.getUnit()), "len3", "unit");
            msgAddBoolean(list, base.getArchive(), "archive");
            msgAddShort(list, (short) base.getDigits(), "digits");
            msgAddBoolean(list, base.getShutdown(), "shutdown");
            msgAddFloat(list, (float) base.getLowlimit(), "");
            msgAddFloat(list, (float) base.getHighlimit(), "high");
            msgAddBoolean(list, base.getStep(), "step");
            msgAddFloat(list, (float) base.getTypical(), "typical");
            msgAddBoolean(list, base.getCompress(), "compress");
            msgAddFloat(list, (float) base.getCompdev(), "compdev");
            msgAddFloat(list, (float) base.getCompdevpercent(), "compdevpercent");
            msgAddInt(list, (int) base.getComptimemax(), "compmax");
            msgAddInt(list, (int) base.getComptimemin(), "compmin");
            msgAddFloat(list, (float) base.getExcdev(), "excdev");
            msgAddFloat(list, (float) base.getExcdevpercent(), "excdevpercent");
            msgAddInt(list, (int) base.getExctimemax(), "excmax");
            msgAddInt(list, (int) base.getExctimemin(), "excmin");
            // This is the only builder that checks classof for null; a null classof is sent as 0
            // instead of throwing.
            msgAddInt(list, base.getClassof() == null ? 0 : base.getClassof().getNum(), "classof");
            // changedate and createdate are always sent as 0; the point's own dates are not
            // encoded.
            msgAddInt(list, 0, "changedate");
            // changer, creator and tab.tag are length-prefixed strings, so each adds two
            // positions. Any change to them moves every later index the parser uses.
            msgAddString(list, base.getChanger(), "len4", "changer");
            msgAddInt(list, 0, "createdate");
            msgAddString(list, base.getCreator(), "len5", "creater");
            msgAddBoolean(list, base.getMirror(), "mirror");
            msgAddBoolean(list, base.getMicrosecond(), "");
            msgAddString(list, base.getTable_dot_tag(), "len6", "tab.tag");
            msgAddBoolean(list, base.getSummary(), "summary");
        } else {
            // Placeholders for the G layout. Its four string pairs keep the two-field shape
            // through msgAddEmptyString.
            msgAddEmptyString(list, "len1", "tag");
            msgAddEmptyPointer(list, 3, "");
            msgAddEmptyPointer(list, 3, "type");
            msgAddEmptyPointer(list, 3, "tabid");
            msgAddEmptyString(list, "len2", "desc");
            msgAddEmptyString(list, "len3", "unit");
            msgAddEmptyPointer(list, 1, "archive");
            msgAddEmptyPointer(list, 2, "digits");
            msgAddEmptyPointer(list, 1, "shutdown");
            msgAddEmptyPointer(list, 5, "");
            msgAddEmptyPointer(list, 5, "high");
            msgAddEmptyPointer(list, 1, "step");
            msgAddEmptyPointer(list, 5, "typical");
            msgAddEmptyPointer(list, 1, "compress");
            msgAddEmptyPointer(list, 5, "compdev");
            msgAddEmptyPointer(list, 5, "comdevpercent");
            msgAddEmptyPointer(list, 3, "compmax");
            msgAddEmptyPointer(list, 3, "compmin");
            msgAddEmptyPointer(list, 5, "excdev");
            msgAddEmptyPointer(list, 5, "excdevpercent");
            msgAddEmptyPointer(list, 3, "excmax");
            msgAddEmptyPointer(list, 3, "excmin");
            msgAddEmptyPointer(list, 3, "classof");
            msgAddEmptyPointer(list, 3, "changedate");
            msgAddEmptyString(list, "len4", "changer");
            msgAddEmptyPointer(list, 3, "createdate");
            msgAddEmptyString(list, "len5", "creater");
            msgAddEmptyPointer(list, 1, "mirror");
            msgAddEmptyPointer(list, 1, "");
            msgAddEmptyString(list, "len6", "tab.tag");
            msgAddEmptyPointer(list, 1, "summary");
        }
        return list;
    }



    /**
     * Reads the G layout. It skips a length field with index += 2 before desc (6), unit (8),
     * changer (28), creator (31) and tab.tag (35). The final index is 36, for summary.
     */
    protected void fieldsToBaseSegmentG(List<RtdbField> fields, RtdbBasePoint base) {
        if (base == null) return;
        int index = 1;
        base.setTag((String) fields.get(index).getData());
        base.setId((int) fields.get(++index).getIvalue());
        // The sent type is always 0, but the type is still parsed from the reply, so the reply's
        // value is what the point ends up with.
        base.setType(RtdbType.parse((int) fields.get(++index).getIvalue()));
        base.setTable((int) fields.get(++index).getIvalue());
        base.setDesc((String) fields.get(index += 2).getData());
        base.setUnit((String) fields.get(index += 2).getData());
        base.setArchive(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setDigits((short) fields.get(++index).getIvalue());
        base.setShutdown(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setLowlimit((float) fields.get(++index).getFvalue());
        base.setHighlimit((float) fields.get(++index).getFvalue());
        base.setStep(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setTypical(fields.get(++index).getFvalue());
        base.setCompress(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        base.setCompdev(fields.get(++index).getFvalue());
        base.setCompdevpercent(fields.get(++index).getFvalue());
        base.setComptimemax((int) fields.get(++index).getIvalue());
        base.setComptimemin((int) fields.get(++index).getIvalue());
        base.setExcdev(fields.get(++index).getFvalue());
        base.setExcdevpercent(fields.get(++index).getFvalue());
        base.setExctimemax((int) fields.get(++index).getIvalue());
        base.setExctimemin((int) fields.get(++index).getIvalue());
        base.setClassof(RTDBClass.parse((int) fields.get(++index).getIvalue()));
        // The two dates are rebuilt by DateUtil.getDate from the integer at their positions, with
        // 0 as the second argument.
        base.setChangedate(DateUtil.getDate((int) fields.get(++index).getIvalue(), 0));
        base.setChanger((String) fields.get(index += 2).getData());
        base.setCreatedate(DateUtil.getDate((int) fields.get(++index).getIvalue(), 0));
        base.setCreator((String) fields.get(index += 2).getData());
        base.setMirror(((byte) fields.get(++index).getIvalue() != 0) ? true : false);
        // After microsecond at 33, index += 2 jumps over len6 at 34 to the tab.tag text at 35.
        base.setMicrosecond(((byte) fields.get(++index).getIvalue() != 0) ? true : false);

        base.setTable_dot_tag((String) fields.get(index += 2).getData());
        // summary is tested on the full integer value, not the low byte, so 256 reads as true
        // here.
        base.setSummary((fields.get(++index).getIvalue() != 0) ? true : false);
    }


    //消息权限表 用于接口权限判断
    private static Map<String, JobField> mapJobField = new HashMap<>(270);
    /**
     * Gives access to the class-wide table of message privileges. The same static map is returned
     * every time, so an entry changed through it is seen by every instance and by apiPre.
     */
    protected static Map<String, JobField> initJobField(){
        return mapJobField;
    }
    static {
        // Each key is a message name and is looked up with method.toString(). A key therefore
        // matches only if it is spelled exactly as that toString returns for its RtdbMsgID
        // constant. Each JobField holds the message number, a privilege-group number and a text.
        mapJobField.put("MSG_NULL", new JobField(RtdbMsgID.MSG_NULL.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_COMMON", new JobField(RtdbMsgID.MSG_COMMON.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        //用户相关
        mapJobField.put("MSG_CONNECT", new JobField(RtdbMsgID.MSG_CONNECT.getNum(), -1, ""));
        // Listing, inspecting and killing connections, and managing users and authorizations, are
        // tied to RTDB_SA. apiPre admits only an SA login for the group that literal case 3
        // checks.
        mapJobField.put("MSG_CONNECT_COUNT", new JobField(RtdbMsgID.MSG_CONNECT_COUNT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_CONNECTIONS", new JobField(RtdbMsgID.MSG_GET_CONNECTIONS.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_CONNECTION_INFO", new JobField(RtdbMsgID.MSG_GET_CONNECTION_INFO.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_CONNECTION_INFO_IPV6", new JobField(RtdbMsgID.MSG_GET_CONNECTION_INFO_IPV6.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_DISCONNECT", new JobField(RtdbMsgID.MSG_DISCONNECT.getNum(), -1, ""));
        // A group of -1 makes apiPre skip the privilege check, which lets MSG_CONNECT,
        // MSG_DISCONNECT and MSG_LOGIN run whatever the login's privilege is.
        mapJobField.put("MSG_LOGIN", new JobField(RtdbMsgID.MSG_LOGIN.getNum(), -1, ""));
        mapJobField.put("MSG_CHANGE_PASSWORD", new JobField(RtdbMsgID.MSG_CHANGE_PASSWORD.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_CHANGE_PRIV", new JobField(RtdbMsgID.MSG_CHANGE_PRIV.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_ADD_USER", new JobField(RtdbMsgID.MSG_ADD_USER.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_USER", new JobField(RtdbMsgID.MSG_REMOVE_USER.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_USERS", new JobField(RtdbMsgID.MSG_GET_USERS.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_ADD_AUTHORIZATION", new JobField(RtdbMsgID.MSG_ADD_AUTHORIZATION.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_AUTHORIZATION", new JobField(RtdbMsgID.MSG_REMOVE_AUTHORIZATION.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_AUTHORIZATIONS", new JobField(RtdbMsgID.MSG_GET_AUTHORIZATIONS.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_HOST_TIME", new JobField(RtdbMsgID.MSG_HOST_TIME.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SET_TIMEOUT", new JobField(RtdbMsgID.MSG_SET_TIMEOUT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_OWN_CONNECTION", new JobField(RtdbMsgID.MSG_GET_OWN_CONNECTION.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_TIMEOUT", new JobField(RtdbMsgID.MSG_GET_TIMEOUT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_KILL_CONNECTION", new JobField(RtdbMsgID.MSG_KILL_CONNECTION.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_LOGICAL_DRIVERS", new JobField(RtdbMsgID.MSG_GET_LOGICAL_DRIVERS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_OPEN_PATH", new JobField(RtdbMsgID.MSG_OPEN_PATH.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_READ_PATH", new JobField(RtdbMsgID.MSG_READ_PATH.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_CLOSE_PATH", new JobField(RtdbMsgID.MSG_CLOSE_PATH.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_MKDIR.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_FILE_SIZE", new JobField(RtdbMsgID.MSG_GET_FILE_SIZE.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_READ_FILE", new JobField(RtdbMsgID.MSG_READ_FILE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        // A user may change their own password with the read-only group, while MSG_CHANGE_PASSWORD
        // for others needs RTDB_SA.
        mapJobField.put("MSG_CHANGE_MY_PASSWORD", new JobField(RtdbMsgID.MSG_CHANGE_MY_PASSWORD.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_UPDATE_AUTHORIZATION", new JobField(RtdbMsgID.MSG_UPDATE_AUTHORIZATION.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_DB_INFO_STR", new JobField(RtdbMsgID.MSG_GET_DB_INFO_STR.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_DB_INFO_INT", new JobField(RtdbMsgID.MSG_GET_DB_INFO_INT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SET_DB_INFO_STR", new JobField(RtdbMsgID.MSG_SET_DB_INFO_STR.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SET_DB_INFO_INT", new JobField(RtdbMsgID.MSG_SET_DB_INFO_INT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_ADD_BLACKLIST", new JobField(RtdbMsgID.MSG_ADD_BLACKLIST.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_UPDATE_BLACKLIST", new JobField(RtdbMsgID.MSG_UPDATE_BLACKLIST.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_BLACKLIST", new JobField(RtdbMsgID.MSG_REMOVE_BLACKLIST.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_BLACKLIST", new JobField(RtdbMsgID.MSG_GET_BLACKLIST.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        // apiPre refuses any entry whose group number is not -1 or one of the four numbers its
        // switch tests. Which branch MSG_GET_PRIV takes depends on the number RTDB_NO has.
        mapJobField.put("MSG_GET_PRIV", new JobField(RtdbMsgID.MSG_GET_PRIV.getNum(), RtdbPrivGroup.RTDB_NO.getNum(), ""));

        //表相关
        mapJobField.put("MSG_APPEND_TABLE", new JobField(RtdbMsgID.MSG_APPEND_TABLE.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_TABLES_COUNT", new JobField(RtdbMsgID.MSG_TABLES_COUNT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLES", new JobField(RtdbMsgID.MSG_GET_TABLES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLE_SIZE_BY_ID", new JobField(RtdbMsgID.MSG_GET_TABLE_SIZE_BY_ID.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLE_REAL_SIZE_BY_ID", new JobField(RtdbMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLE_SIZE_BY_NAME", new JobField(RtdbMsgID.MSG_GET_TABLE_SIZE_BY_NAME.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLE_PROP_BY_ID", new JobField(RtdbMsgID.MSG_GET_TABLE_PROP_BY_ID.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLE_PROP_BY_NAME", new JobField(RtdbMsgID.MSG_GET_TABLE_PROP_BY_NAME.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));

        //标签相关
        mapJobField.put("MSG_INSERT_POINT", new JobField(RtdbMsgID.MSG_INSERT_POINT.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_INSERT_MAX_POINT", new JobField(RtdbMsgID.MSG_INSERT_MAX_POINT.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_INSERT_MIN_POINT", new JobField(RtdbMsgID.MSG_INSERT_MIN_POINT.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_INSERT_BASE_POINT", new JobField(RtdbMsgID.MSG_INSERT_BASE_POINT.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_POINT_BY_ID", new JobField(RtdbMsgID.MSG_REMOVE_POINT_BY_ID.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_POINT_BY_NAME", new JobField(RtdbMsgID.MSG_REMOVE_POINT_BY_NAME.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_GET_POINTS_PROP", new JobField(RtdbMsgID.MSG_GET_POINTS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_MAX_POINTS_PROP", new JobField(RtdbMsgID.MSG_GET_MAX_POINTS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SEARCH", new JobField(RtdbMsgID.MSG_SEARCH.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_REMOVE_TABLE_BY_ID", new JobField(RtdbMsgID.MSG_REMOVE_TABLE_BY_ID.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_TABLE_BY_NAME", new JobField(RtdbMsgID.MSG_REMOVE_TABLE_BY_NAME.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_UPDATE_POINT_PROP", new JobField(RtdbMsgID.MSG_UPDATE_POINT_PROP.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_FIND_POINTS", new JobField(RtdbMsgID.MSG_FIND_POINTS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));

        mapJobField.put("MSG_RECOVER_POINT", new JobField(RtdbMsgID.MSG_RECOVER_POINT.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_PURGE_POINT", new JobField(RtdbMsgID.MSG_PURGE_POINT.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_GET_RECYCLED_POINTS_COUNT", new JobField(RtdbMsgID.MSG_GET_RECYCLED_POINTS_COUNT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_RECYCLED_POINTS", new JobField(RtdbMsgID.MSG_GET_RECYCLED_POINTS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_RECYCLED_POINT_PROP", new JobField(RtdbMsgID.MSG_GET_RECYCLED_POINT_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_TAGS", new JobField(RtdbMsgID.MSG_SUBSCRIBE_TAGS.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_CANCEL_SUBSCRIBE_TAGS", new JobField(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        // The callback messages are listed with the read-only group. apiPre also uses them to
        // block other calls while a subscription callback is active.
        mapJobField.put("MSG_SUBSCRIBE_TAGS_CALLBACK", new JobField(RtdbMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SEARCH_RECYCLED", new JobField(RtdbMsgID.MSG_SEARCH_RECYCLED.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_CLEAR_RECYCLER", new JobField(RtdbMsgID.MSG_CLEAR_RECYCLER.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_SEARCH_IN_BATCHES", new JobField(RtdbMsgID.MSG_SEARCH_IN_BATCHES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SEARCH_RECYCLED_IN_BATCHES", new JobField(RtdbMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SORT_POINTS", new JobField(RtdbMsgID.MSG_SORT_POINTS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_UPDATE_TABLE_NAME", new JobField(RtdbMsgID.MSG_UPDATE_TABLE_NAME.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_UPDATE_TABLE_DESC_BY_ID", new JobField(RtdbMsgID.MSG_UPDATE_TABLE_DESC_BY_ID.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        mapJobField.put("MSG_UPDATE_TABLE_DESC_BY_NAME", new JobField(RtdbMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME.getNum(), RtdbPrivGroup.RTDB_TA.getNum(), ""));
        //Named Type相关
        mapJobField.put("MSG_CREATE_NAMED_TYPE", new JobField(RtdbMsgID.MSG_CREATE_NAMED_TYPE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_NAMED_TYPE", new JobField(RtdbMsgID.MSG_GET_NAMED_TYPE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_NAMED_TYPE", new JobField(RtdbMsgID.MSG_REMOVE_NAMED_TYPE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_CREATE", new JobField(RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP", new JobField(RtdbMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_NAMED_TYPE_NAMES_PROP", new JobField(RtdbMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));

        mapJobField.put("MSG_QUERY_NEED_MEMORY_SIZE", new JobField(RtdbMsgID.MSG_QUERY_NEED_MEMORY_SIZE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SET_LOAD_MEMORY", new JobField(RtdbMsgID.MSG_SET_LOAD_MEMORY.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_QUERY_LOAD_MEMORY", new JobField(RtdbMsgID.MSG_QUERY_LOAD_MEMORY.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_NAMED_TYPES_COUNT", new JobField(RtdbMsgID.MSG_GET_NAMED_TYPES_COUNT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_PERIODS_PROP", new JobField(RtdbMsgID.MSG_GET_PERIODS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TIMECOPYS_PROP", new JobField(RtdbMsgID.MSG_GET_TIMECOPYS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SEARCH_EX", new JobField(RtdbMsgID.MSG_SEARCH_EX.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_TRIGGERS_PROP", new JobField(RtdbMsgID.MSG_GET_TRIGGERS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_EQUATIONS_PROP", new JobField(RtdbMsgID.MSG_GET_EQUATIONS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_EQUATION_GRAPH_COUNT", new JobField(RtdbMsgID.MSG_GET_EQUATION_GRAPH_COUNT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_EQUATION_GRAPH_DATAS", new JobField(RtdbMsgID.MSG_GET_EQUATION_GRAPH_DATAS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SEARCH_POINTS_COUNT", new JobField(RtdbMsgID.MSG_SEARCH_POINTS_COUNT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_INSERT_NAMED_TYPE_POINT", new JobField(RtdbMsgID.MSG_INSERT_NAMED_TYPE_POINT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_ALL_NAMED_TYPES", new JobField(RtdbMsgID.MSG_GET_ALL_NAMED_TYPES.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_EXCDEVPERCENTS_PROP", new JobField(RtdbMsgID.MSG_GET_EXCDEVPERCENTS_PROP.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_NAMED_TYPES_POINTS_COUNT", new JobField(RtdbMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));

        //修改类型
        mapJobField.put("MSG_MODIFY_NAMED_TYPE", new JobField(RtdbMsgID.MSG_MODIFY_NAMED_TYPE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_BASE_TYPE_POINTS_COUNT", new JobField(RtdbMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK", new JobField(RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_CREATE", new JobField(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_CREATE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_REMOVE", new JobField(RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_REMOVE", new JobField(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_REMOVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK", new JobField(RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_USERREAL1S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_USERREAL2S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_USERINT1S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_USERINT2S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_LOCATION1S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_LOCATION2S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_LOCATION3S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_LOCATION4S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("", new JobField(RtdbMsgID.MSG_GET_LOCATION5S_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_INSTRUMENTS_PROP", new JobField(RtdbMsgID.MSG_GET_INSTRUMENTS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SCANS_PROP", new JobField(RtdbMsgID.MSG_GET_SCANS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SOURCES_PROP", new JobField(RtdbMsgID.MSG_GET_SOURCES_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_COMPDEVPERCENTS_PROP", new JobField(RtdbMsgID.MSG_GET_COMPDEVPERCENTS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_DIGITS_PROP", new JobField(RtdbMsgID.MSG_GET_DIGITS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_CREATEDATES_PROP", new JobField(RtdbMsgID.MSG_GET_CREATEDATES_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_CHANGEDATES_PROP", new JobField(RtdbMsgID.MSG_GET_CHANGEDATES_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_LOWLIMITS_PROP", new JobField(RtdbMsgID.MSG_GET_LOWLIMITS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_HIGHLIMITS_PROP", new JobField(RtdbMsgID.MSG_GET_HIGHLIMITS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TYPICALS_PROP", new JobField(RtdbMsgID.MSG_GET_TYPICALS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLE_DOT_TAGS_PROP", new JobField(RtdbMsgID.MSG_GET_TABLE_DOT_TAGS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_DESCS_PROP", new JobField(RtdbMsgID.MSG_GET_DESCS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_UNITS_PROP", new JobField(RtdbMsgID.MSG_GET_UNITS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_CHANGERS_PROP", new JobField(RtdbMsgID.MSG_GET_CHANGERS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_CREATORS_PROP", new JobField(RtdbMsgID.MSG_GET_CREATORS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_MIRRORS_PROP", new JobField(RtdbMsgID.MSG_GET_MIRRORS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_COMPRESS_PROP", new JobField(RtdbMsgID.MSG_GET_COMPRESS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_STEPS_PROP", new JobField(RtdbMsgID.MSG_GET_STEPS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SHUTDOWNS_PROP", new JobField(RtdbMsgID.MSG_GET_SHUTDOWNS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVES_PROP", new JobField(RtdbMsgID.MSG_GET_ARCHIVES_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TAGS_PROP", new JobField(RtdbMsgID.MSG_GET_TAGS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_MS_PROP", new JobField(RtdbMsgID.MSG_GET_MS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TYPES_PROP", new JobField(RtdbMsgID.MSG_GET_TYPES_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_COMPDEVS_PROP", new JobField(RtdbMsgID.MSG_GET_COMPDEVS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_COMPMAXS_PROP", new JobField(RtdbMsgID.MSG_GET_COMPMAXS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_COMPMINS_PROP", new JobField(RtdbMsgID.MSG_GET_COMPMINS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_EXCDEVS_PROP", new JobField(RtdbMsgID.MSG_GET_EXCDEVS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_EXCMAXS_PROP", new JobField(RtdbMsgID.MSG_GET_EXCMAXS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_EXCMINS_PROP", new JobField(RtdbMsgID.MSG_GET_EXCMINS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_CLASSOFS_PROP", new JobField(RtdbMsgID.MSG_GET_CLASSOFS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TABLES_PROP", new JobField(RtdbMsgID.MSG_GET_TABLES_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SUMMARYS_PROP", new JobField(RtdbMsgID.MSG_GET_SUMMARYS_PROP.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));


        mapJobField.put("MSG_GET_SNAPSHOTS", new JobField(RtdbMsgID.MSG_GET_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        // Writing or fixing snapshots and subscribing to them is tied to RTDB_DW, while reading
        // them needs only RTDB_RO.
        mapJobField.put("MSG_PUT_SNAPSHOTS", new JobField(RtdbMsgID.MSG_PUT_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_COOR_SNAPSHOTS", new JobField(RtdbMsgID.MSG_GET_COOR_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_PUT_COOR_SNAPSHOTS", new JobField(RtdbMsgID.MSG_PUT_COOR_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_BLOB_SNAPSHOT", new JobField(RtdbMsgID.MSG_GET_BLOB_SNAPSHOT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_PUT_BLOB_SNAPSHOT", new JobField(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOT.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_SNAPSHOTS", new JobField(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_CANCEL_SUBSCRIBE_SNAPSHOTS", new JobField(RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK", new JobField(RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_MIRROR_PUT_SNAPSHOTS", new JobField(RtdbMsgID.MSG_MIRROR_PUT_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_FIX_SNAPSHOTS", new JobField(RtdbMsgID.MSG_FIX_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_FIX_COOR_SNAPSHOTS", new JobField(RtdbMsgID.MSG_FIX_COOR_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_BLOB_SNAPSHOTS", new JobField(RtdbMsgID.MSG_GET_BLOB_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_PUT_BLOB_SNAPSHOTS", new JobField(RtdbMsgID.MSG_PUT_BLOB_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));

        mapJobField.put("MSG_GET_ARCHIVES_COUNT", new JobField(RtdbMsgID.MSG_GET_ARCHIVES_COUNT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        // Creating, removing, merging, backing up and reactivating archives are tied to RTDB_SA,
        // while listing and reading archive info use RTDB_RO.
        mapJobField.put("MSG_CREATE_ARCHIVE", new JobField(RtdbMsgID.MSG_CREATE_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_CREATE_RANGED_ARCHIVE", new JobField(RtdbMsgID.MSG_CREATE_RANGED_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_APPEND_ARCHIVE", new JobField(RtdbMsgID.MSG_APPEND_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REMOVE_ARCHIVE", new JobField(RtdbMsgID.MSG_REMOVE_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_SHIFT_ACTIVED", new JobField(RtdbMsgID.MSG_SHIFT_ACTIVED.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_GET_FIRST_ARCHIVE", new JobField(RtdbMsgID.MSG_GET_FIRST_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_NEXT_ARCHIVE", new JobField(RtdbMsgID.MSG_GET_NEXT_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVE_INFO", new JobField(RtdbMsgID.MSG_GET_ARCHIVE_INFO.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_MERGE_ARCHIVE", new JobField(RtdbMsgID.MSG_MERGE_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_ARRANGE_ARCHIVE", new JobField(RtdbMsgID.MSG_ARRANGE_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REINDEX_ARCHIVE", new JobField(RtdbMsgID.MSG_REINDEX_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_QUERY_BIG_JOB", new JobField(RtdbMsgID.MSG_QUERY_BIG_JOB.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_CANCEL_BIG_JOB", new JobField(RtdbMsgID.MSG_CANCEL_BIG_JOB.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_BACKUP_ARCHIVE", new JobField(RtdbMsgID.MSG_BACKUP_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_UPDATE_ARCHIVE", new JobField(RtdbMsgID.MSG_UPDATE_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_REACTIVE_ARCHIVE", new JobField(RtdbMsgID.MSG_REACTIVE_ARCHIVE.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));


        mapJobField.put("MSG_ARCHIVED_VALUES_COUNT", new JobField(RtdbMsgID.MSG_ARCHIVED_VALUES_COUNT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_VALUES", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_COOR_VALUES", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_VALUES_IN_BATCHES", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_NEXT_ARCHIVED_VALUES", new JobField(RtdbMsgID.MSG_GET_NEXT_ARCHIVED_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TIMED_VALUES", new JobField(RtdbMsgID.MSG_GET_TIMED_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_TIMED_COOR_VALUES", new JobField(RtdbMsgID.MSG_GET_TIMED_COOR_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_INTERPO_VALUES", new JobField(RtdbMsgID.MSG_GET_INTERPO_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_INTERVAL_VALUES", new JobField(RtdbMsgID.MSG_GET_INTERVAL_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SINGLE_VALUE", new JobField(RtdbMsgID.MSG_GET_SINGLE_VALUE.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SINGLE_COOR_VALUE", new JobField(RtdbMsgID.MSG_GET_SINGLE_COOR_VALUE.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_SINGLE_BLOB_VALUE", new JobField(RtdbMsgID.MSG_GET_SINGLE_BLOB_VALUE.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));

        mapJobField.put("MSG_SUMMARY", new JobField(RtdbMsgID.MSG_SUMMARY.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_PLOT_VALUES", new JobField(RtdbMsgID.MSG_GET_PLOT_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_CROSS_SECTION_VALUES", new JobField(RtdbMsgID.MSG_GET_CROSS_SECTION_VALUES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SUBSCRIBE_PLAYBACK", new JobField(RtdbMsgID.MSG_SUBSCRIBE_PLAYBACK.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_STOP_PLAYBACK", new JobField(RtdbMsgID.MSG_STOP_PLAYBACK.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_VALUES_FILT", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_FILT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_INTERVAL_VALUES_FILT", new JobField(RtdbMsgID.MSG_GET_INTERVAL_VALUES_FILT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_INTERPO_VALUES_FILT", new JobField(RtdbMsgID.MSG_GET_INTERPO_VALUES_FILT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SUMMARY_FILT", new JobField(RtdbMsgID.MSG_SUMMARY_FILT.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_SUMMARY_FILT_IN_BATCHES", new JobField(RtdbMsgID.MSG_SUMMARY_FILT_IN_BATCHES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));


        // Messages that change history data, such as update, remove and put of single or archived
        // values, are tied to RTDB_DW.
        mapJobField.put("MSG_UPDATE_VALUE", new JobField(RtdbMsgID.MSG_UPDATE_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_UPDATE_COOR_VALUE", new JobField(RtdbMsgID.MSG_UPDATE_COOR_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_REMOVE_VALUE", new JobField(RtdbMsgID.MSG_REMOVE_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_REMOVE_VALUES", new JobField(RtdbMsgID.MSG_REMOVE_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_SINGLE_VALUE", new JobField(RtdbMsgID.MSG_PUT_SINGLE_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_SINGLE_COOR_VALUE", new JobField(RtdbMsgID.MSG_PUT_SINGLE_COOR_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_ARCHIVED_VALUES", new JobField(RtdbMsgID.MSG_PUT_ARCHIVED_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_ARCHIVED_COOR_VALUES", new JobField(RtdbMsgID.MSG_PUT_ARCHIVED_COOR_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_SUMMARY_IN_BATCHES", new JobField(RtdbMsgID.MSG_SUMMARY_IN_BATCHES.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_VALUES_BACKWARD", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_PUT_SINGLE_BLOB_VALUE", new JobField(RtdbMsgID.MSG_PUT_SINGLE_BLOB_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        //刷新历史库
        mapJobField.put("MSG_FLUSH_ARCHIVED_VALUES", new JobField(RtdbMsgID.MSG_FLUSH_ARCHIVED_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        //重新计算历史库
        mapJobField.put("MSG_COMPUTE_HISTORY", new JobField(RtdbMsgID.MSG_COMPUTE_HISTORY.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        //blob值
        mapJobField.put("MSG_GET_ARCHIVED_BLOB_VALUES", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_BLOB_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_MAX_BLOB_LEN", new JobField(RtdbMsgID.MSG_GET_MAX_BLOB_LEN.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVES_STATUS", new JobField(RtdbMsgID.MSG_GET_ARCHIVES_STATUS.getNum(), RtdbPrivGroup.RTDB_RO.getNum(), ""));
        mapJobField.put("MSG_LOCK_USER", new JobField(RtdbMsgID.MSG_LOCK_USER.getNum(), RtdbPrivGroup.RTDB_SA.getNum(), ""));
        mapJobField.put("MSG_PUT_ARCHIVED_BLOB_VALUES", new JobField(RtdbMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));

        //datetime值
        mapJobField.put("MSG_GET_SINGLE_DATETIME_VALUE", new JobField(RtdbMsgID.MSG_GET_SINGLE_DATETIME_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        // All datetime, named-type-value and performance messages from here on, including the
        // reads, are tied to RTDB_DW rather than RTDB_RO.
        mapJobField.put("MSG_GET_ARCHIVED_DATETIME_VALUES", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_SINGLE_DATETIME_VALUE", new JobField(RtdbMsgID.MSG_PUT_SINGLE_DATETIME_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_ARCHIVED_DATETIME_VALUES", new JobField(RtdbMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));

        //named值
        mapJobField.put("MSG_GET_SINGLE_NAMED_TYPE_VALUE", new JobField(RtdbMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_SINGLE_NAMED_TYPE_VALUE", new JobField(RtdbMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVED_NAMED_TYPE_VALUES", new JobField(RtdbMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES", new JobField(RtdbMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_RECYCLED_MAX_POINT_PROP", new JobField(RtdbMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_DATETIME_SNAPSHOTS", new JobField(RtdbMsgID.MSG_GET_DATETIME_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_DATETIME_SNAPSHOTS", new JobField(RtdbMsgID.MSG_PUT_DATETIME_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_NAMED_TYPE_SNAPSHOT", new JobField(RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_NAMED_TYPE_SNAPSHOT", new JobField(RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_NAMED_TYPE_SNAPSHOTS", new JobField(RtdbMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_PUT_NAMED_TYPE_SNAPSHOTS", new JobField(RtdbMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_ARCHIVED_VALUES_REAL_COUNT", new JobField(RtdbMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVES", new JobField(RtdbMsgID.MSG_GET_ARCHIVES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_ARCHIVES_PERF_DATA", new JobField(RtdbMsgID.MSG_GET_ARCHIVES_PERF_DATA.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_EQUATION_BY_FILE_NAME", new JobField(RtdbMsgID.MSG_GET_EQUATION_BY_FILE_NAME.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_EQUATION_BY_ID", new JobField(RtdbMsgID.MSG_GET_EQUATION_BY_ID.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_CONVERT_INDEX", new JobField(RtdbMsgID.MSG_CONVERT_INDEX.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        //归档信息
        mapJobField.put("MSG_GET_ARCHIVES_INFO", new JobField(RtdbMsgID.MSG_GET_ARCHIVES_INFO.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        //性能点消息
        mapJobField.put("MSG_GET_PERF_TAGS_COUNT", new JobField(RtdbMsgID.MSG_GET_PERF_TAGS_COUNT.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_PERF_TAGS_INFO", new JobField(RtdbMsgID.MSG_GET_PERF_TAGS_INFO.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));
        mapJobField.put("MSG_GET_PERF_VALUES", new JobField(RtdbMsgID.MSG_GET_PERF_VALUES.getNum(), RtdbPrivGroup.RTDB_DW.getNum(), ""));

        mapJobField.put("", new JobField(-1, RtdbPrivGroup.RTDB_RO.getNum(), "job list end"));
    }

    /**
     * Each Rtdb instance has its own lock, so apiPre serializes checks only among calls made on
     * the same instance.
     */
    protected Object object_lock = new Object();

    //检查权限并设置当前方法
    protected boolean apiPre(IServer server, RtdbMsgID method, Login login) throws Exception {
        // The privilege check, the callback check and setMethod run under one lock. Without it,
        // two calls on this instance could both pass the check before either records its method.
        synchronized (object_lock) {
            // The login's privilege number is compared against the literal group numbers the
            // switch below uses.
            int loginPriv = login.getPriv();
            boolean satisfy = true;
            // Looks up the entry by the enum's string form. The method must be in the table for
            // its privilege to be read.
            JobField jobField = initJobField().get(method.toString());
            int priv = jobField.getPriv();
            switch (priv) {
                // Entries with group -1 are admitted for any login.
                case -1:
                    satisfy = true;
                    break;
                case 0:
                    // For case 0, any login whose number lies between RTDB_RO and RTDB_SA
                    // inclusive is admitted. This relies on the group numbers being ordered that
                    // way.
                    satisfy = loginPriv >= RtdbPrivGroup.RTDB_RO.getNum() && loginPriv <= RtdbPrivGroup.RTDB_SA.getNum();
                    break;
                case 1:
                    // Case 1 admits only a DW or SA login; a TA login is refused.
                    satisfy = loginPriv == RtdbPrivGroup.RTDB_DW.getNum() || loginPriv == RtdbPrivGroup.RTDB_SA.getNum();
                    break;
                case 2:
                    // Case 2 admits only a TA or SA login; a DW login is refused.
                    satisfy = loginPriv == RtdbPrivGroup.RTDB_TA.getNum() || loginPriv == RtdbPrivGroup.RTDB_SA.getNum();
                    break;
                case 3:
                    // Case 3 admits only SA.
                    satisfy = loginPriv == RtdbPrivGroup.RTDB_SA.getNum();
                    break;
                default:
                    // Any other group number refuses the call.
                    satisfy = false;
                    break;
            }
            // A refused call returns false without throwing, and without changing the server's
            // recorded method.
            if (!satisfy) {
                //权限不足
                return satisfy;
            }
            //订阅回调进行中时只允许取消对应订阅
            if ((server.getMethod() == RtdbMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK && method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS)
                    || (server.getMethod() == RtdbMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK && method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_TAGS)
                    || (server.getMethod() == RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK && method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_CREATE)
                    || (server.getMethod() == RtdbMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK && method != RtdbMsgID.MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_REMOVE)) {
                // This runs only when the server's current method is a subscription callback and
                // the new call is not the matching cancel. In that case, a lock count above zero
                // throws with the GoE_OTHER_SDK_DOING message; at zero, the call goes on.
                if (server.getLock() > 0) {
                    throw new Exception(RtdbError.GoE_OTHER_SDK_DOING.getErrmsg());
                }
            }
            //设置方法
            server.setMethod(method);
            return true;
        }
    }

    //获取消息对应的提示信息
    protected String getJobMsg(RtdbMsgID method) {
        // Returns the text stored with the method's JobField entry. The method must be in the
        // table.
        return initJobField().get(method.toString()).getMsg();
    }

    /**
     * Cuts a string to at most length bytes of its encoded form. A string that already fits is
     * returned as the same instance. A longer one is rebuilt from its first length bytes, so 7
     * bytes with length 5 keeps the first 5.
     */
    protected String subString(String str, int length) throws UnsupportedEncodingException {
        byte[] bytes = str.getBytes("");
        if (bytes.length > length) {
            return new String(bytes, 0, length, "");
        }
        return str;
    }

    //默认抛出异常的
    protected void ensureRetSuccess(RtdbError ret) throws Exception {
        // Any code other than GoE_OK becomes a plain Exception with that code's message, so
        // callers cannot tell error codes apart by the exception's type.
        if (ret != RtdbError.GoE_OK)
            throw new Exception(ret.getErrmsg());
    }

    /**
     * Sorts a data type into integer-valued or floating-valued by its number; any number not
     * listed throws DataTypeNotMatchException.
     */
    protected RtdbNumType getNumberType(RtdbType rtdbType) throws UnknownHostException, IOException, DataTypeNotMatchException, Exception {
        switch (rtdbType.getNum()) {
            // Codes 0, 1, 2 and 4 to 8 are integer-valued. Code 3 is not in this list, so it falls
            // through to the exception below.
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return RtdbNumType.LongNumber;
            // Codes 9, 10 and 11 are floating-valued.
            case 9:
            case 10:
            case 11:
                return RtdbNumType.DoubleNumber;
            default:
                throw new DataTypeNotMatchException();
        }
    }
    //自定义 named加入
    protected void msgAddNamedTypeField(List<RtdbField> list, NamedDataTypeField[] namedFields, boolean onsend){
        // Like the struct helpers, this puts -4 in the integer slot when sending, and uses code 12
        // for named-type fields.
        int value = 0;
        if(onsend)
            value = -4;
        // A null array is sent as one placeholder field with length 1.
        if (namedFields == null) {
            list.add(new RtdbField(12, value, 0.0, Integer.valueOf(-1431655766), 1, "namedFields"));
        } else {
            // A non-null array records its element count in the length slot, so an empty array is
            // sent with length 0.
            list.add(new RtdbField(12, value, 0.0, namedFields, namedFields.length, "namedFields"));
        }
    }

    //这是单个
    protected void msgAddNamedTypeField(List<RtdbField> list, NamedDataTypeField namedField, boolean onsend){
        int value = 0;
        if(onsend)
            value = -4;
        // Handles a null single field the same way as the array overload: one placeholder with
        // length 1.
        if (namedField == null) {
            list.add(new RtdbField(12, value, 0.0, Integer.valueOf(-1431655766), 1, "namedFields"));
        } else {
            // A single field always records length 1.
            list.add(new RtdbField(12, value, 0.0, namedField, 1, "namedFields"));
        }
    }
}
