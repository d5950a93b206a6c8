package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase.*;
import com.lorrilio.api.protocol.DatagramBaseLoad.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import static com.fenmevex.api.enums.GoldenMsgID.*;

public class BaseProtocol30 extends BaseAdapter {

    /**
     * 11.回收池
     */
    /**
     * 获取基本点属性
     */
    @Override
    public List<GoldenField> msgGetRecycledPointPropFields(int id) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_recycled_point_property.Builder builder = datagram_get_recycled_point_property.newBuilder();
        builder.setId(id);
        datagram_get_recycled_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The header comes first, then the length-prefixed payload, then the tail, and this order
        // must not change. The last header argument is bts.length, so the payload must be fully
        // built before the header is created.
        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_RECYCLED_POINT_PROP, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取基本点MAX属性
     */
    @Override
    public List<GoldenField> msgGetRecycledMaxPointPropFields(int id) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_recycled_max_point_property.Builder builder = datagram_get_recycled_max_point_property.newBuilder();
        builder.setId(id);
        datagram_get_recycled_max_point_property _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_RECYCLED_MAX_POINT_PROP, 0, 0, 0, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取基本点MAX属性返回
     */
    @Override
    public List<GoldenField> msgGetRecycledMaxPointPropRespFields(boolean onsend, int ret, RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbMaxCalcPoint calc) throws Exception {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        datagram_get_recycled_max_point_property_resp.Builder builderresp = datagram_get_recycled_max_point_property_resp.newBuilder();
        // Each of the three parts is optional. A null part is skipped instead of being serialized,
        // so a receiver cannot tell it apart from a part that was never sent.
        if (basePoint != null) {
            ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePoint));
            builderresp.setBase(b);
        }
        if (scanPoint != null) {
            ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPoint));
            builderresp.setScan(s);

        }
        if (calc != null) {
            ByteString c = ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc));
            builderresp.setCalc(c);

        }
        datagram_get_recycled_max_point_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // Only the parts that are non-null were set above, and unset fields are simply left out of
        // the serialized message. The second header argument is 3 here, as in the other property
        // response, while requests pass 0.
        fields.addAll(getMsgHeader2(MSG_GET_RECYCLED_MAX_POINT_PROP, 3, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取基本点属性返回
     */
    @Override
    public List<GoldenField> msgGetRecycledPointPropRespFields(boolean onsend, int ret, RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) throws Exception {
        List<GoldenField> fields = new ArrayList<GoldenField>();
        datagram_get_recycled_point_property_resp.Builder builderresp = datagram_get_recycled_point_property_resp.newBuilder();
        if (base != null) {
            ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base));
            builderresp.setBase(b);

        }
        if (scan != null) {
            ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan));
            builderresp.setScan(s);

        }
        if (calc != null) {
            ByteString c = ByteString.copyFrom(RtdbCalcPoint.calcPointToByte(calc));
            builderresp.setCalc(c);
        }

        datagram_get_recycled_point_property_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The header length argument is taken from the bytes already serialized. Because of this,
        // build() and toByteArray() must come before the header is made.
        fields.addAll(getMsgHeader2(MSG_GET_RECYCLED_POINT_PROP, 3, ret, 0, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 清空回收池
     */
    @Override
    public List<GoldenField> msgClearRecyclerFields() {
        // The second argument to msgCommonFields is 0 here but 1 for the subscribe request. Keep
        // each value paired with its message ID when editing.
        return msgCommonFields(MSG_CLEAR_RECYCLER, 0);
    }

    /**
     * 清空回收池返回
     */
    @Override
    public List<GoldenField> msgClearRecyclerRespFields(int ret) {
        return msgCommonRespFields(MSG_CLEAR_RECYCLER, 0, ret);
    }

    /**
     * 12.其他
     */
    /**
     * 订阅/加入编辑点表
     */
    @Override
    public List<GoldenField> msgSubscribeTagsFields() {
        return msgCommonFields(MSG_SUBSCRIBE_TAGS, 1);
    }

    /**
     * 订阅/加入编辑点表返回
     */
    @Override
    public List<GoldenField> msgSubscribeTagsRespFields(int ret) {
        // This reply passes 1, the same second argument as the matching subscribe request.
        return msgCommonRespFields(MSG_SUBSCRIBE_TAGS, 1, ret);
    }

    /**
     * 取消订阅/取消编辑点表
     */
    @Override
    public List<GoldenField> msgCancelSubscribeTagsFields() {
        return msgCommonFields(MSG_CANCEL_SUBSCRIBE_TAGS, 0);
    }

    /**
     * 获取采样周期属性
     */
    @Override
    public List<GoldenField> msgGetPeriodsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_periods_prpperty.Builder builder = datagram_get_periods_prpperty.newBuilder();
        // The int[] is boxed into a List because the generated builder's addAllIds takes an
        // Iterable of Integer. A null ids array throws NullPointerException here.
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_periods_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The count argument is sent exactly as the caller gives it. Nothing checks it against
        // ids.length, so the caller must keep the two equal.
        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_PERIODS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取采样周期属性返回
     */
    @Override
    public List<GoldenField> msgGetPeriodsPropRespFields(int[] periods, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_periods_prpperty_resp.Builder builderresp = datagram_get_periods_prpperty_resp.newBuilder();
        List<Integer> listPeriod = new ArrayList<>(periods.length);
        for (int period : periods) {
            listPeriod.add(period);
        }
        builderresp.addAllPeriods(listPeriod);
        List<Integer> listErrors = new ArrayList<>(errors.length);
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);
        datagram_get_periods_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The count in the header comes from periods.length rather than from a caller-supplied
        // count, unlike the other responses in this class.
        fields.addAll(getMsgHeader2(MSG_GET_PERIODS_PROP, 0, 0, periods.length, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取时间同步点属性
     */
    @Override
    public List<GoldenField> msgGetTimecopysPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_timecopys_prpperty.Builder builder = datagram_get_timecopys_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_timecopys_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_TIMECOPYS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取时间同步点属性返回
     */
    @Override
    public List<GoldenField> msgGetTimecopysPropRespFields(int ret, int count, int size, byte[] timecopys, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_timecopys_prpperty_resp.Builder builderresp = datagram_get_timecopys_prpperty_resp.newBuilder();
        // The timecopys field is filled from an empty list, so the payload holds only the errors.
        List<Integer> listPeriod = new ArrayList<>();
        builderresp.addAllTimecopys(listPeriod);
        List<Integer> listErrors = new ArrayList<>(errors.length);
        for (int error : errors) {
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);
        datagram_get_timecopys_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_TIMECOPYS_PROP, 0, 0, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取触发器记录属性
     */
    @Override
    public List<GoldenField> msgGetTriggersPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_triggers_prpperty.Builder builder = datagram_get_triggers_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_triggers_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_TRIGGERS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取触发器记录属性返回
     */
    @Override
    public List<GoldenField> msgGetTriggersPropRespFields(int ret, int count, int size, byte[] triggers, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_triggers_prpperty_resp.Builder builderresp = datagram_get_triggers_prpperty_resp.newBuilder();
        List<Integer> triggerslist = new ArrayList<>();
        // The length check only skips an empty loop, so an empty array still adds an empty list. A
        // null array throws NullPointerException here.
        if (triggers.length != 0) {
            // Each byte is widened to int with sign extension. For example, a byte of 0xF0 is
            // added as -16, not 240.
            for (int er : triggers) {
                triggerslist.add(er);
            }
        }
        builderresp.addAllTriggers(triggerslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_triggers_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        // The ret code is carried in the header rather than in the protobuf payload.
        fields.addAll(getMsgHeader2(MSG_GET_TRIGGERS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取方程式记录属性
     */
    @Override
    public List<GoldenField> msgGetEquationsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_equations_prpperty.Builder builder = datagram_get_equations_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_equations_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_EQUATIONS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取方程式记录属性返回
     */
    @Override
    public List<GoldenField> msgGetEquationsPropRespFields(int ret, int count, int size, short[] lens, String[] equations, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_equations_prpperty_resp.Builder builderresp = datagram_get_equations_prpperty_resp.newBuilder();
        if (equations.length != 0) {
            for (int i = 0; i < equations.length; i++) {
                if (equations[i] != null && equations[i].length() > 0) {
                    // Each non-empty equation is encoded as GBK bytes, so the byte length can
                    // differ from the character count. The charset is looked up by name, which is
                    // why this method declares UnsupportedEncodingException.
                    ByteString eq = ByteString.copyFrom(equations[i], "GBK");
                    builderresp.addEquations(eq);
                } else {
                    // keep positions aligned with the errors list
                    builderresp.addEquations(ByteString.EMPTY);
                }
            }
        }

        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_equations_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_EQUATIONS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取死区记录属性
     */
    @Override
    public List<GoldenField> msgGetExcdevpercentsFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_excdevpercents_prpperty.Builder builder = datagram_get_excdevpercents_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_excdevpercents_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_EXCDEVPERCENTS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取死区记录属性返回
     */
    @Override
    public List<GoldenField> msgGetExcdevpercentsRespFields(int ret, int count, int size, float[] excdevPercents, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_excdevpercents_prpperty_resp.Builder builderresp = datagram_get_excdevpercents_prpperty_resp.newBuilder();
        List<Float> excdevPercentslist = new ArrayList<>();
        // Float values are boxed one by one, and NaN and infinities pass through unchanged.
        if (excdevPercents.length != 0) {
            for (float ex : excdevPercents) {
                excdevPercentslist.add(ex);
            }
        }
        builderresp.addAllExcdevpercents(excdevPercentslist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_excdevpercents_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_EXCDEVPERCENTS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * 获取UserReal1点属性
     */
    @Override
    public List<GoldenField> msgGetUserReal1sPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        datagram_get_userreal1s_prpperty.Builder builder = datagram_get_userreal1s_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<>(ids.length);
        for (int id : ids) {
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        datagram_get_userreal1s_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(MSG_GET_USERREAL1S_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * 获取UserReal1点属性返回
     */
    @Override
    public List<GoldenField> msgGetUserReal1sPropRespFields(int ret, int count, int size, float[] userReal1s, int[] errors) {
        List<GoldenField> fields = new ArrayList<>();
        datagram_get_userreal1s_prpperty_resp.Builder builderresp = datagram_get_userreal1s_prpperty_resp.newBuilder();
        List<Float> userReal1slist = new ArrayList<>();
        // Like the errors list below, the values are copied in input order. Position i in the
        // response corresponds to position i in the request ids.
        if (userReal1s.length != 0) {
            for (float user : userReal1s) {
                userReal1slist.add(user);
            }
        }
        builderresp.addAllUserreal1S(userReal1slist);
        List<Integer> errorslist = new ArrayList<>();
        if (errors.length != 0) {
            for (int er : errors) {
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);
        datagram_get_userreal1s_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();
        fields.addAll(getMsgHeader2(MSG_GET_USERREAL1S_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

}
