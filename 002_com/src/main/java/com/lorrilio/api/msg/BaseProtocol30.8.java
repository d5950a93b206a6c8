package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;
import lombok.extern.slf4j.Slf4j;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：
 * 1、消息解析、打包。
 */

@Slf4j
public class BaseProtocol30 extends BaseAdapter {



    /**
     * Packs the high-limit values and per-point error codes into one response. If either array is
     * null, a NullPointerException is thrown. Empty arrays become empty repeated fields.
     */
    @Override
    public List<GoldenField> msgGetHighLimitsRespFields(int ret, int count, int size, float[] highlimits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();

        List<Float> highlimitslist = new ArrayList<Float> ();
        if(highlimits.length != 0){
            for (float er : highlimits){
                highlimitslist.add(er);
            }
        }
        builderresp.addAllHighlimits(highlimitslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp _packet = builderresp.build();
        // The payload is serialized before the header is built, because the header carries its
        // byte length.
        byte[] bts = _packet.toByteArray();


        // The response reuses the request's message id and passes ret into the header. The fields
        // must stay in the order header, length plus bytes, tail.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids into the request. count goes into the header as given and is not
     * checked against ids.length.
     */
    @Override
    public List<GoldenField> msgGetLowLimitsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_lowlimits_prpperty.Builder builder =DatagramBaseLoad.datagram_get_lowlimits_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_lowlimits_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        // The header is built only after toByteArray, since bts.length is written into it.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }


    /**
     * Packs the low-limit values and per-point error codes into one response, in the same layout
     * as the high-limit response.
     */
    @Override
    public List<GoldenField> msgGetLowLimitsPropRespFields(int ret, int count, int size, float[] lowlimits, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();

        List<Float> lowlimitslist = new ArrayList<Float> ();
        if(lowlimits.length != 0){
            for (float er : lowlimits){
                lowlimitslist.add(er);
            }
        }
        builderresp.addAllLowlimits(lowlimitslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        // The response reuses the request's message id and passes ret into the header.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the creators query.
     */
    @Override
    public List<GoldenField> msgGetCreatorsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_creators_prpperty.Builder builder =DatagramBaseLoad.datagram_get_creators_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>(ids.length);
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_creators_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Encodes each creator name as GBK bytes. The GBK step can throw UnsupportedEncodingException.
     */
    @Override
    public List<GoldenField> msgGetCreatorsPropRespFields(int ret, int count, int size, short[] lens, String[] creators, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp.newBuilder();

        List<ByteString> creatorslist = new ArrayList<ByteString> ();
        if(creators.length != 0){
            for (String er : creators){
                // Null and empty names are skipped rather than sent as empty entries. The creators
                // list can then be shorter than errors. For example, {"a", null, "b"} with three
                // errors gives two creators and three errors.
                if(er != null && er.length() > 0) {
                    creatorslist.add(ByteString.copyFrom(er, "GBK"));
                }
            }
        }
        builderresp.addAllCreators(creatorslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_creators_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        // The header takes bts.length, the length after GBK encoding, not the number of
        // characters.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the changers query.
     */
    @Override
    public List<GoldenField> msgGetChangersPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changers_prpperty.Builder builder =DatagramBaseLoad.datagram_get_changers_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_changers_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }


    /**
     * Encodes each changer name as GBK bytes. There is no length check on changers or errors, so a
     * null array throws NullPointerException in the loop.
     */
    @Override
    public List<GoldenField> msgGetChangersPropRespFields(int ret, int count, int size, short[] lens, String[] changers, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp.newBuilder();

        List<ByteString> listchangers= new ArrayList<ByteString>();
        for(String changer:changers){
            // Null and empty names are dropped, so changer positions can stop lining up with error
            // positions.
            if(changer != null && changer.length() > 0) {
                listchangers.add(ByteString.copyFrom(changer, "GBK"));
            }
        }
        builderresp.addAllChangers(listchangers);
        List<Integer> listErrors = new ArrayList<Integer>();

        for( int error:errors){
            listErrors.add(error);
        }
        builderresp.addAllErrors(listErrors);

        DatagramBaseLoad.datagram_get_changers_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the units query.
     */
    @Override
    public List<GoldenField> msgGetUnitsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_units_prpperty.Builder builder =DatagramBaseLoad.datagram_get_units_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_units_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        // The header is built after serialization because it needs the payload length.
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Encodes each unit string as GBK bytes and adds the error codes.
     */
    @Override
    public List<GoldenField> msgGetUnitsPropRespFields(int ret, int count, int size, short[] lens, String[] units, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp.newBuilder();

        List<ByteString> unitslist = new ArrayList<ByteString> ();
        if(units.length != 0){
            for (String er : units){
                // Null and empty units are left out of the list, so later units move down one
                // index each.
                if(er != null && er.length() > 0) {
                    unitslist.add(ByteString.copyFrom(er, "GBK"));

                }
            }
        }
        builderresp.addAllUnits(unitslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_units_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();

        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_UNITS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the descriptions query.
     */
    @Override
    public List<GoldenField> msgGetDescsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_descs_prpperty.Builder builder =DatagramBaseLoad.datagram_get_descs_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_descs_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Encodes each description as GBK bytes and adds the error codes.
     */
    @Override
    public List<GoldenField> msgGetDescsPropRespFields(int ret, int count, int size, short[] lens, String[] descs, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp.newBuilder();

        List<ByteString> descslist = new ArrayList<ByteString> ();
        if(descs.length != 0){
            for (String er : descs){
                // Null and empty descriptions are left out. A description with a character GBK
                // cannot map is still encoded, but the bytes it produces depend on the library's
                // replacement rule.
                if(er != null && er.length() > 0) {
                    descslist.add(ByteString.copyFrom(er, "GBK"));
                }
            }
        }
        builderresp.addAllDescs(descslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_descs_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_DESCS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the table-dot-tag query.
     */
    @Override
    public List<GoldenField> msgGetTableDotTagsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_dot_tags_prpperty.Builder builder =DatagramBaseLoad.datagram_get_dot_tags_prpperty.newBuilder();
        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_dot_tags_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

    /**
     * Encodes each table-dot-tag string as GBK bytes and adds the error codes.
     */
    @Override
    public List<GoldenField> msgGetTableDotTagsPropRespFields(int ret, int count, int size, short[] lens, String[] tableDotTags, int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.newBuilder();

        List<ByteString> tableDotTagslist = new ArrayList<ByteString> ();
        if(tableDotTags.length != 0){
            for (String er : tableDotTags){
                // Null and empty tags are skipped, so the tag list and the error list may differ
                // in length.
                if(er != null && er.length() > 0) {
                    tableDotTagslist.add(ByteString.copyFrom(er, "GBK"));
                }
            }
        }
        builderresp.addAllDotTags(tableDotTagslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the archives query.
     */
    @Override
    public List<GoldenField> msgGetArchivesPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_archives_prpperty.Builder builder =DatagramBaseLoad.datagram_get_archives_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_archives_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;

    }


    /**
     * Each archive flag arrives as a byte and is widened to int before it is added to the list.
     */
    @Override
    public List<GoldenField> msgGetArchivesPropRespFields(int ret, int count, int size, byte[] archives,int[] errors) throws UnsupportedEncodingException {
        List<GoldenField> fields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();

        List<Integer> archiveslist = new ArrayList<Integer>();
        if(archives.length != 0) {
            // The widening keeps the sign. A byte of 0x01 becomes 1, but 0xFF becomes -1, not 255.
            for (int er : archives) {
                archiveslist.add(er);
            }
        }
        builderresp.addAllArchives(archiveslist);

        List<Integer> errorslist = new ArrayList<Integer> ();
        if(errors.length != 0){
            for ( int er : errors){
                errorslist.add(er);
            }
        }
        builderresp.addAllErrors(errorslist);

        DatagramBaseLoad.datagram_get_archives_prpperty_resp _packet = builderresp.build();
        byte[] bts = _packet.toByteArray();


        // The header's payload length is the size of the serialized message, not the archives
        // count.
        fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, ret, count, 1, bts.length));
        msgAddBytes(fields, bts, "len", "buf_data");
        fields.add(getMsgTail());
        return fields;
    }

    /**
     * Packs the requested ids for the shutdowns query. As in the other requests, the ret slot in
     * the header is fixed at 0.
     */
    @Override
    public List<GoldenField> msgGetShutDownsPropFields(int count, int[] ids) {
        List<GoldenField> wFields = new ArrayList<>();
        DatagramBaseLoad.datagram_get_shutdowns_prpperty.Builder builder =DatagramBaseLoad.datagram_get_shutdowns_prpperty.newBuilder();

        List<Integer> listIds = new ArrayList<Integer>();
        for(int id:ids){
            listIds.add(id);
        }
        builder.addAllIds(listIds);
        DatagramBaseLoad.datagram_get_shutdowns_prpperty _packet = builder.build();
        byte[] bts = _packet.toByteArray();

        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, 0, count, 1, bts.length);
        wFields.addAll(headerFields);
        msgAddBytes(wFields, bts, "len", "buf_data");
        wFields.add(getMsgTail());
        return wFields;
    }

}
