/*
 * Snapshot reads and writes against a server connection: most public methods check their
 * arguments, ask the inherited apiPre whether the login may send the message, then, holding the
 * connection's monitor, send a request field list built by proto and receive into a matching
 * response field list. The inherited getRet yields the result code and getCount the number most
 * methods return; a rejected code becomes an Exception, mostly carrying its message. The
 * constructor's init must run before anything else, because it sets version and proto from the
 * connection's API version. Under version "3" each reply payload is parsed from the FIELD_NEXT
 * field with a generated builder; under the other protocol the caller's arrays go into the
 * response field list and no further decoding happens here.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.msg.SnapshotProtocol21;
import com.lorrilio.api.msg.SnapshotProtocol30;
import com.lorrilio.api.protocol.DatagramSnapshots;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.ISnapshot;
import com.fenmevex.api.inter.msg.SnapshotMessage;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenEntity;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.ValueData;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 快照的相关操作类
 * </p>
 */
public class GoldenSnapshotImpl extends Golden implements ISnapshot {
    /**
     * Supplies the connection; every call fetches getConnection() again and synchronizes on the
     * returned object, so requests and replies from threads using the same connection object do
     * not interleave.
     */
    private IServerable goldenServer;
    /**
     * Major part of the connection's API version, the text before the first dot; the default "3"
     * is replaced in init, and every method compares it with "3" to pick its decoding path.
     */
    private String version = "3";
    /**
     * Builds request and response field lists for every message; chosen once in init and never
     * changed afterwards.
     */
    private SnapshotMessage proto;

    /**
     * 构造方法
     */
    public GoldenSnapshotImpl(IServerable goldenServer) throws UnknownHostException, IOException, Exception {
        this.goldenServer = goldenServer;
        // init reads goldenServer.getConnection(), so the field must be assigned before this call.
        init();
    }

    /**
     * Picks the protocol once per instance from the connection's API version; every later method
     * relies on version and proto being set here.
     */
    private void init() {
        String apiVersion = goldenServer.getConnection().getApiVersion();
        // For "3.0.2" the text before the first dot is "3", giving SnapshotProtocol30; "2.1" gives
        // "2" and SnapshotProtocol21. A version string with no dot makes indexOf return -1 and
        // substring throw StringIndexOutOfBoundsException, so construction fails.
        this.version = apiVersion.substring(0, apiVersion.indexOf("."));
        if (version.equals("3")) {
            proto = SnapshotProtocol30.getInstance();
        } else
            proto = SnapshotProtocol21.getInstance();
    }

    /**
     * Fills the caller's parallel output arrays for count points and returns the server's count.
     * Only ids is checked; count is not compared with any array length, and the version 3 loop
     * writes indices 0 to count-1, so every output array needs at least count slots.
     */
    @Override
    public int getSnapshots(int count, int[] ids, Date[] datetimes, double[] values, long[] states, short[] qualities,
            int[] errors)
                    throws UnexpectedMethodException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {
        if (ids == null || ids.length <= 0)
            throw new InvalidParameterException();

        // The permission check runs before the lock, on the MSG_GET_SNAPSHOTS message id.
        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SNAPSHOTS, goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();

        // Send, receive and decode all run under the connection monitor, so another thread
        // synchronizing on the same connection cannot send between this request and its reply.
        synchronized (goldenServer.getConnection()) {
            List<GoldenField> wFields = proto.msgGetSnapshotsFields(count, ids);
            goldenServer.getConnection().sendPacket(wFields, false);
            // Under the other protocol these arrays are handed to the response field list and
            // nothing below writes them, so their contents after return come only through
            // receivePacket.
            List<GoldenField> rFields = proto.msgGetSnapshotsRespFields(count, ids, datetimes, values, states,
                    qualities, errors);
            goldenServer.getConnection().receivePacket(rFields, false);

            GoldenError ret = getRet(rFields);
            // GoE_OK and GoE_FALSE are both accepted here; any other code throws an Exception with
            // that code's message.
            if ((ret == GoldenError.GoE_OK) || (ret == GoldenError.GoE_FALSE)) {
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();

                    // The version 3 payload is the byte array of the FIELD_NEXT field; mergeFrom
                    // parses buf.length - 8 bytes from offset 4, skipping four bytes at each end,
                    // so a 40-byte field gives the builder bytes 4 through 35.
                    GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                    byte buf[] = (byte[]) p.getData();
                    build.mergeFrom(buf, 4, buf.length - 8);

                    for (int j = 0; j < count; j++) {
                        // Times arrive as whole seconds plus a separate millisecond list;
                        // DateUtil.getDate joins the pair, with the millisecond value narrowed to
                        // short.
                        datetimes[j] = DateUtil.getDate(build.getDatetimes(j), (short) build.getMs(j));
                        values[j] = build.getValues(j);
                        states[j] = build.getStates(j);
                        qualities[j] = (short) build.getQualities(j);
                        errors[j] = build.getErrors(j);
                    }
                }
            } else {
                throw new Exception(ret.getErrmsg());
            }
            // The returned value is the count read from the reply by getCount, not the count
            // argument.
            count = getCount(rFields); 
            return count;
        }
    }
    /**
     * Works only under version 3: any other protocol throws at once, before validation. Allocates
     * its own arrays of ids.length and returns one ValueData per id in the order of ids.
     */
    @Override    
    public List<ValueData> getSnapshot(int[] ids) throws InvalidParameterException, NoAuthorityException, Exception {
        if (!version.equals("3")) {
            throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
        }
        if (ids == null || ids.length <= 0)
            throw new InvalidParameterException();

        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SNAPSHOTS, goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();
        // count is taken from ids, so the caller cannot ask for fewer entries than it passes ids.
        int count = ids.length;

        Date[] datetimes = new Date[count];
        double[] values = new double[count];
        long[] states = new long[count];
        short[] qualities = new short[count];
        int[] errors = new int[count];
        List<ValueData> list = new ArrayList<ValueData>();
        synchronized (goldenServer.getConnection()) {
            List<GoldenField> wFields = proto.msgGetSnapshotsFields(count, ids);
            goldenServer.getConnection().sendPacket(wFields, false);
            List<GoldenField> rFields = proto.msgGetSnapshotsRespFields(count, ids, datetimes, values, states,
                    qualities, errors);
            goldenServer.getConnection().receivePacket(rFields, false);

            GoldenError ret = getRet(rFields);
            if ((ret == GoldenError.GoE_OK) || (ret == GoldenError.GoE_FALSE)) {
                DatagramSnapshots.datagram_get_snapshots_resp.Builder build = DatagramSnapshots.datagram_get_snapshots_resp.newBuilder();

                GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte buf[] = (byte[]) p.getData();
                build.mergeFrom(buf, 4, buf.length - 8);

                // Reply entry i is paired with ids[i]; the id comes from the request, not from the
                // reply.
                for (int i = 0; i < count; i++) {
                    ValueData r = new ValueData();
                    r.setId(ids[i]);
                    r.setDate(DateUtil.getDate(build.getDatetimes(i), (short) build.getMs(i)));
                    r.setQuality((short) build.getQualities(i));
                    r.setState(build.getStates(i));
                    r.setValue(build.getValues(i));
                    r.setError(build.getErrors(i));
                    list.add(r);
                }
            } else {
                throw new Exception(ret.getErrmsg());
            }
        }
        return list;
    }
    /**
     * Writes count values and returns the server's count. errors is not validated; under version 3
     * it receives one code per entry listed in the reply, starting at index 0.
     */
    @Override
    public int putSnapshots(int count, int[] ids, Date[] datetimes, double[] values, long[] states, short[] qualities,
            int[] errors)
                    throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // count is only checked against zero, so a negative count passes this check and goes to
        // proto.
        if ((count == 0) || (ids == null) || (datetimes == null) || (values == null) || (states == null)
                || (qualities == null))
            throw new InvalidParameterException();

        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_SNAPSHOTS, goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();

        synchronized (goldenServer.getConnection()) {
            // Each Date is split into whole seconds and a millisecond remainder, which the request
            // carries as two arrays.
            int datetimes_temp[] = DateUtil.getSecond(datetimes);
            short ms_temp[] = DateUtil.getMilSecond(datetimes);

            List<GoldenField> fields = proto.msgPutSnapshotsFields(count, ids, datetimes_temp, ms_temp, values, states,
                    qualities);
            goldenServer.getConnection().sendPacket(fields, false);
            // The request list is no longer needed once sent, so fields is reused for the response
            // list bound to errors.
            fields = proto.msgPutSnapshotsRespFields(count, errors);

            goldenServer.getConnection().receivePacket(fields, false);

            GoldenError ret = getRet(fields);
            int successCount = 0;
            // Only GoE_OK is accepted here; unlike the read methods, GoE_FALSE also throws.
            if (ret.equals(GoldenError.GoE_OK)) {
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_put_snapshots_resp.Builder rb = DatagramSnapshots.datagram_put_snapshots_resp.newBuilder();
                    byte[] data = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
                    rb.mergeFrom(data, 4, data.length - 8);
                    List<Integer> errorsList = rb.getErrorsList();
                    // The loop is bounded by the reply's error list, not by count, so errors must
                    // have room for every code the server returns.
                    for (int j = 0; j < errorsList.size(); j++) {
                        errors[j] = errorsList.get(j);
                    }
                }
                successCount = getCount(fields);
                return successCount;
            } else {
                throw new Exception(ret.getErrmsg());
            }
        }
    }
    /**
     * Sends the MSG_FIX_SNAPSHOTS request for count entries and returns the server's count; every
     * array, errors included, must be non-null and count positive.
     */
    @Override
    public int fixSnapshots(int count, int[] ids, Date[] datetimes, double[] values, long[] states, short[] qualities,
            int[] errors)
                    throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        if ((count <= 0) || (ids == null) || (datetimes == null) || (values == null) || (states == null)
                || (states == null) || (qualities == null) || (errors == null))
            throw new InvalidParameterException();

        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_FIX_SNAPSHOTS, goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();

        // Date conversion and both field lists are built before the lock; only the send and
        // receive pair is serialized on the connection.
        int[] datetimesVal = DateUtil.getSecond(datetimes);
        short[] msVal = DateUtil.getMilSecond(datetimes);

        List<GoldenField> fields = proto.msgFixSnapshotsFields(count, ids, datetimesVal, msVal, values, states,
                qualities);
        List<GoldenField> rFields = proto.msgFixSnapshotsRespFields(0, 0, 0, errors);

        synchronized (goldenServer.getConnection()) {
            goldenServer.getConnection().sendPacket(fields, false);
            goldenServer.getConnection().receivePacket(rFields, true);
        }

        // The result code is read and decoded after the monitor is released, which works because
        // rFields is local to this call.
        GoldenError ret = getRet(rFields);
        if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE)) {
            throw new Exception(ret.getErrmsg());
        }
        
        if (version.equals("3")) {

            DatagramSnapshots.datagram_fix_snapshots_resp.Builder builder = DatagramSnapshots.datagram_fix_snapshots_resp.newBuilder();

            byte[] data = (byte[]) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();

            builder.mergeFrom(data, 4, data.length - 8);
            // The number of codes copied comes from the reply, so errors must be at least that
            // long.
            int count_resp = builder.getErrorsCount();
            for (int i = 0; i < count_resp; i++) {
                errors[i] = builder.getErrors(i);
            }
        }
        count = getCount(rFields);
        return count;
    }
    /**
     * Reads a pair of float coordinates x and y per id, with time, quality and error, and returns
     * the server's count. All arrays must be non-null and count positive.
     */
    @Override
    public int getCoorSnapshots(int count, int[] ids, Date[] datetimes, float[] x, float[] y, short[] qualities,
            int[] errors)
                    throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception {
        if ((count <= 0) || (ids == null) || (datetimes == null) || (x == null) || (y == null) || (qualities == null)
                || (errors == null))
            throw new InvalidParameterException();

        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_COOR_SNAPSHOTS, goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();

        List<GoldenField> fields = proto.msgGetCoorSnapshotsFields(count, ids);

        // Scratch arrays used only by the non-3 path: the response list carries seconds and
        // milliseconds in them, and they are turned into Dates at the end.
        int[] datetimesVal = new int[count];
        short[] msVal = new short[count];

        synchronized (goldenServer.getConnection()) {
            goldenServer.getConnection().sendPacket(fields, false);
            fields = proto.msgGetCoorSnapshotsRespFields(0, 0, datetimesVal, msVal, x, y, qualities, errors);
            goldenServer.getConnection().receivePacket(fields, true);
        }
        GoldenError ret = getRet(fields);
        // GoE_OK and GoE_FALSE are accepted; any other code throws with its message.
        if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE)) {
            throw new Exception(ret.getErrmsg());
        }

        if (version.equals("3")) {
            DatagramSnapshots.datagram_get_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_coor_snapshots_resp.newBuilder();

            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte buf[] = (byte[]) p.getData();
            builder.mergeFrom(buf, 4, buf.length - 8);

            // The number of entries copied follows the reply's datetime list, which may hold fewer
            // than count; slots past it keep what the caller left there.
            int resultCount = builder.getDatetimesCount();
            if (builder.getDatetimesCount() > 0) {
                for (int i = 0; i < resultCount; i++) {
                    datetimes[i] = DateUtil.getDate(builder.getDatetimes(i), (short) builder.getMs(i));
                    x[i] = builder.getX(i);
                    y[i] = builder.getY(i);
                    qualities[i] = (short) builder.getQualities(i);
                    errors[i] = builder.getErrors(i);
                }
            }
        } else {
            // Converts each seconds and milliseconds pair into the caller's datetimes array for
            // the non-3 path.
            DateUtil.getDate(datetimes, datetimesVal, msVal);
        }
        count = getCount(fields);
        return count;
    }

    /**
     * <p>
     * 函数名：putCoorSnapshots 功能：写入二维快照值
     * </p>
     */
    @Override
    public int putCoorSnapshots(int count, int[] ids, Date[] datetimes, float[] x, float[] y, short[] qualities,
            int[] errors)
                    throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        // All arrays must be non-null and count positive; errors receives per-entry codes under
        // version 3.
        if ((count <= 0) || (ids == null) || (datetimes == null) || (x == null) || (y == null) || (qualities == null)
                || (errors == null))
            throw new InvalidParameterException();

        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS,
                goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();

        // The request is built from converted times before taking the lock; only sending,
        // receiving and decoding are serialized.
        int[] datetimesVal = DateUtil.getSecond(datetimes);
        short[] msVal = DateUtil.getMilSecond(datetimes);

        List<GoldenField> fields = proto.msgPutCoorSnapshotsFields(count, ids, datetimesVal, msVal, x, y, qualities);

        synchronized (goldenServer.getConnection()) {
            goldenServer.getConnection().sendPacket(fields, false);
            // Response list built with zeros and the caller's errors array, so under the other
            // protocol errors is filled only through receivePacket.
            List<GoldenField> rFields = proto.msgPutCoorSnapshotsRespFields(0, 0, 0, errors);
            goldenServer.getConnection().receivePacket(rFields, false);

            GoldenError ret = getRet(rFields);
            // GoE_OK and GoE_FALSE are accepted; any other code throws with its message.
            if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE)) {
                throw new Exception(ret.getErrmsg());
            } else {
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_put_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_put_coor_snapshots_resp.newBuilder();
                    byte[] data = (byte[]) rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();

                    builder.mergeFrom(data, 4, data.length - 8);
                    // The loop bound is the reply's error count, so errors needs that many slots.
                    int count_resp = builder.getErrorsCount();
                    for (int i = 0; i < count_resp; i++) {
                        errors[i] = builder.getErrors(i);
                    }
                }
                // Returns the count read from the reply, not the count argument.
                count = getCount(rFields);
                return count;
            }
        }
    }

    /**
     * <p>
     * 函数名：fixCoorSnapshots 功能：修改二维快照值
     * </p>
     */
    @Override
    public int fixCoorSnapshots(int count, int[] ids, Date[] datetimes, float[] x, float[] y, short[] qualities,
            int[] errors)
                    throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        if ((count <= 0) || (ids == null) || (datetimes == null) || (x == null) || (y == null) || (qualities == null)
                || (errors == null))
            throw new InvalidParameterException();
        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS,
                goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();
        // Unlike putCoorSnapshots, date conversion and request building happen inside the lock
        // here.
        synchronized (goldenServer.getConnection()) {
            int[] datetimesVal = DateUtil.getSecond(datetimes);
            short[] msVal = DateUtil.getMilSecond(datetimes);
            List<GoldenField> fields = proto.msgFixCoorSnapshotsFields(count, ids, datetimesVal, msVal, x, y,
                    qualities);
            goldenServer.getConnection().sendPacket(fields, false);
            List<GoldenField> rFields = proto.msgFixCoorSnapshotsRespFields(0, 0, 0, errors);
            goldenServer.getConnection().receivePacket(rFields, false);
            GoldenError ret = getRet(rFields);
            if ((ret != GoldenError.GoE_OK) && (ret != GoldenError.GoE_FALSE)) {
                throw new Exception(ret.getErrmsg());
            } else {
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_fix_coor_snapshots_resp.Builder builder = DatagramSnapshots.datagram_fix_coor_snapshots_resp.newBuilder();
                    GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                    byte buf[] = (byte[]) p.getData();
                    builder.mergeFrom(buf, 4, buf.length - 8);
                    // count is reused as the loop bound for copying error codes, then replaced by
                    // getCount below, so the method returns the server's count rather than the
                    // number of codes.
                    count = builder.getErrorsCount();
                    for (int i = 0; i < count; i++) {
                        errors[i] = builder.getErrors(i);
                    }
                }
                count = getCount(rFields);
            }
        }
        // The return sits outside the lock but only reads the local count set inside it.
        return count;
    }


    /**
     * <p>
     * 函数名：getBlobSnapshot 功能：根据id获取对象快照
     * </p>
     */
    @Override
    public GoldenBlobData getBlobSnapshot(int id)
            throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        // Only a positive id is accepted.
        if (id <= 0)
            throw new InvalidParameterException();

        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_BLOB_SNAPSHOT,
                goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();

        GoldenBlobData data;
        synchronized (goldenServer.getConnection()) {
            // Fixed 2048-byte buffer; its length goes into the request, and under the other
            // protocol the reply's bytes land here before the first getCount bytes are copied out.
            byte[] blob = new byte[2048];
            List<GoldenField> fields = proto.msgGetBlobSnapshotFields(id, blob.length);
            goldenServer.getConnection().sendPacket(fields, false);

            fields = proto.msgGetBlobSnapshotRespFields(0, 0, (short) 0, (short) 0, blob, (short) 0);
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            // Only GoE_OK is accepted; GoE_FALSE throws like any other code.
            if (ret == GoldenError.GoE_OK) {
                data = new GoldenBlobData();

                if (version.equals("3")) {
                    DatagramSnapshots.datagram_get_blob_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshot_resp.newBuilder();
                    GoldenField dataField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                    byte buf[] = (byte[]) dataField.getData();
                    builder.mergeFrom(buf, 4, buf.length - 8);

                    int dateVal = builder.getDatetime();
                    int msVal = builder.getMs();

                    Date datetime = DateUtil.getDate(dateVal, (short) msVal);
                    // Under version 3 the bytes come from the parsed reply, so the 2048-byte
                    // buffer plays no part in the result.
                    byte[] byteArray = builder.getBlob().toByteArray();

                    data.setBlob(byteArray);
                    data.setDatetime(datetime);
                    data.setId(id);
                    int quality = builder.getQuality();
                    data.setQuality((short) quality);
                } else {
                    // The other protocol's reply carries datetime, milliseconds and quality at
                    // fixed positions 16, 17 and 18 of the response list, read through getIvalue
                    // and narrowed.
                    int field_dt = 16;
                    int field_ms = 17;
                    int field_q = 18;
                    int dateVal = (int) fields.get(field_dt).getIvalue();
                    int msVal = (int) fields.get(field_ms).getIvalue();
                    short quality = (short) fields.get(field_q).getIvalue();
                    Date datetime = DateUtil.getDate(dateVal, (short) msVal);

                    // getCount gives the number of valid bytes; for 12 the result is a 12-byte
                    // copy of the buffer's start, and a count above 2048 would make arraycopy
                    // throw IndexOutOfBoundsException.
                    int count = getCount(fields);
                    byte[] tempBlob = new byte[count];
                    System.arraycopy(blob, 0, tempBlob, 0, count);

                    data.setBlob(tempBlob);
                    data.setDatetime(datetime);
                    data.setId(id);
                    data.setQuality(quality);

                }

            } else {
                throw new Exception(ret.getErrmsg());
            }
        }

        return data;
    }

    /**
     * <p>
     * 函数名：getBlobSnapshots 功能：批量获取二进制对象的快照
     * </p>
     */
    @Override
    public int getBlobSnapshots(int count, int[] ids, Date[] datetimes, byte[][] blobs, short[] qualities, int[] errors,
            short[] lens)
                    throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        // lens is not checked for null, although the loop below writes into it.
        if (count <= 0 || ids == null || datetimes == null || blobs == null || qualities == null || errors == null)
            throw new InvalidParameterException();

        // Here the permission check runs inside the lock.
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS,
                    goldenServer.getConnection().getLogin()))
                throw new NoAuthorityException();

            // Each lens slot is set to the current length of blobs[i], so the caller's
            // preallocated arrays set the per-entry sizes sent in the request; a 256-byte array
            // gives 256. The cast narrows to short, so a 40000-byte array gives -25536, and blobs
            // must have at least lens.length entries.
            for (int i = 0; i < lens.length; i++) {
                lens[i] = (short) blobs[i].length;
            }

            List<GoldenField> fields = proto.msgGetBolbSnapshotsFields(count, ids, lens);
            goldenServer.getConnection().sendPacket(fields, false);
            int[] datetimesVal = new int[count];
            short[] msVal = new short[count];
            fields = proto.msgGetBlobSnapshotsRespFields(0, 0, 0, datetimesVal, msVal, lens, blobs, qualities, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            // Conversion runs before the result code is checked, so datetimes is overwritten even
            // when the call then throws; under version 3 the loop below rewrites it from the
            // reply.
            DateUtil.getDate(datetimes, datetimesVal, msVal);

            GoldenError ret = getRet(fields);
            // GoE_OK and GoE_FALSE are accepted; any other code throws with its message.
            if ((ret == GoldenError.GoE_OK || ret == GoldenError.GoE_FALSE)) {
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_get_blob_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_blob_snapshots_resp.newBuilder();
                    GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                    byte buf[] = (byte[]) p.getData();
                    builder.mergeFrom(buf, 4, buf.length - 8);

                    int resultCount = builder.getDatetimesCount();
                    if (resultCount > 0) {
                        for (int i = 0; i < resultCount; i++) {
                            datetimes[i] = DateUtil.getDate(builder.getDatetimes(i), (short) builder.getMs(i));
                            // blobs[i] is replaced by a new array holding the reply's bytes, so
                            // the caller's original array is no longer in that slot.
                            blobs[i] = builder.getBlobs(i).toByteArray();
                            qualities[i] = (short) builder.getQualities(i);
                            errors[i] = builder.getErrors(i);
                        }
                    }
                }
                count = getCount(fields);
                return count;
            } else {
                throw new Exception(ret.getErrmsg());
            }
        }
    }

    /**
     * <p>
     * 函数名：putBlobSnapshot 功能：单个插入块值
     * </p>
     */
    @Override
    public boolean putBlobSnapshot(int id, Date datetime, byte[] blob, short quality)
            throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        // f turns true only on GoE_OK; every other code throws, so the method either returns true
        // or throws.
        boolean f = false;
        synchronized (goldenServer.getConnection()) {
            // Validation runs inside the lock here; a negative quality is rejected along with a
            // non-positive id or null arguments.
            if ((id <= 0) || (datetime == null) || (blob == null) || (quality < 0))
                throw new InvalidParameterException();

            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT,
                    goldenServer.getConnection().getLogin()))
                throw new NoAuthorityException();

            int dateVal = DateUtil.getSecond(datetime);
            short msVal = DateUtil.getMilSecond(datetime);

            // The blob length is narrowed to short before it is sent beside the bytes, so arrays
            // longer than 32767 bytes do not keep their real length.
            List<GoldenField> fields = proto.msgPutBlobSnapshotFields(id, dateVal, msVal, (short) blob.length, blob,
                    quality);
            goldenServer.getConnection().sendPacket(fields, false);
            fields = proto.msgPutBlobSnapshotRespFields(0);
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            if (ret == GoldenError.GoE_OK) {
                f = true;
            } else {
                throw new Exception(ret.getErrmsg());
            }
        }
        return f;
    }

    /**
     * <p>
     * 函数名：putBlobSnapshots 功能：批量插入
     * </p>
     */
    @Override
    public int putBlobSnapshots(int count, int[] ids, Date datetimes[], byte[][] blobs, short[] qualities, int[] errors)
            throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        synchronized (goldenServer.getConnection()) {
            if (count <= 0 || ids == null || datetimes == null || blobs == null || qualities == null || errors == null)
                throw new InvalidParameterException();

            // This batch write checks permission against the message ID for batch writes.
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS,
                    goldenServer.getConnection().getLogin()))
                throw new NoAuthorityException();

            // totalCount sums every blob's length, so blobs of 10 and 20 bytes give 30; lens is
            // sized by blobs.length, not by count.
            int totalCount = 0;
            short lens[] = new short[blobs.length];
            for (int j = 0; j < lens.length; j++) {
                lens[j] = (short) blobs[j].length;
                totalCount += lens[j];
            }

            // Times are split into whole seconds and milliseconds for the request.
            int[] datetimesVal = DateUtil.getSecond(datetimes);
            short[] msVal = DateUtil.getMilSecond(datetimes);

            List<GoldenField> fields = proto.msgPutBlobSnapshotsFields(true, totalCount, count, ids, datetimesVal, msVal,
                    lens, blobs, qualities);
            goldenServer.getConnection().sendPacket(fields, false);
            // The same totalCount goes into the response list, together with the caller's errors
            // array.
            fields = proto.msgPutBlobSnapshotsRespFields(0, totalCount, 0, errors);
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            if (ret == GoldenError.GoE_OK || ret == GoldenError.GoE_FALSE) {

            } else {
                throw new Exception(ret.getErrmsg());
            }
            // After GoE_OK or GoE_FALSE the method returns the count read from the reply.
            count = getCount(fields);
            return count;
        }
    }

    /**
     * Sends the subscribe request for count ids and, once the server answers GoE_OK, hands
     * callback to the connection's subscribeSnaps; returns the caller's count, not a server count.
     */
    @Override
    public int subscribeSnapshots(int count, int[] ids, RSDataChange callback, int[] errors)
            throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        if (count <= 0 || ids == null || callback == null || errors == null)
            throw new InvalidParameterException();

        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }

            // The connection is locked before the subscribe request is sent. It stays locked after
            // a successful return; a failed subscribe unlocks it again.
            goldenServer.getConnection().lock();
            // The catch covers sending, receiving, the result check and decoding, so
            // subscribeSnaps below runs only after a GoE_OK reply that parsed.
            try {
                List<GoldenField> fields = proto.msgSubscribeSnapshotsFields(count, ids);
                goldenServer.getConnection().sendPacket(fields, false);

                fields = proto.msgSubscribeSnapshotsRespFields(0, 0, 0, errors);
                goldenServer.getConnection().receivePacket(fields, true);

                GoldenError ret = getRet(fields);
                // Only GoE_OK is accepted; GoE_FALSE throws and so unlocks the connection.
                if (ret == GoldenError.GoE_OK) {

                } else {
                    throw new Exception(ret.getErrmsg());
                }
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_subscribe_snapshots_resp.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_resp.newBuilder();
                    byte[] data = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
                    builder.mergeFrom(data, 4, data.length - 8);
                    // errors must hold as many slots as the reply lists codes.
                    for (int i = 0; i < builder.getErrorsCount(); i++) {
                        errors[i] = builder.getErrors(i);
                    }
                }
            } catch (Exception e) {
                goldenServer.getConnection().unlock();
                throw e;
            }
            goldenServer.getConnection().subscribeSnaps(callback);
        }
        return count;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int subscribeSnapshotsEx(Object param, int[] ids, RSDataChangeEx callback, int[] errors)
            throws NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // count comes from ids.length; errors is not validated, and param is passed untouched to
        // subscribeSnapsEx along with callback.
        if (ids == null || callback == null)
            throw new InvalidParameterException();
        int count_ = ids.length;
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }
            // Same locking as subscribeSnapshots: locked before sending, unlocked only if some
            // step below throws.
            goldenServer.getConnection().lock();
            try {
                List<GoldenField> fields = proto.msgSubscribeSnapshotsFields(count_, ids);
                goldenServer.getConnection().sendPacket(fields, false);

                fields = proto.msgSubscribeSnapshotsRespFields(0, 0, 0, errors);
                goldenServer.getConnection().receivePacket(fields, true);

                GoldenError ret = getRet(fields);
                if (ret == GoldenError.GoE_OK) {

                } else {
                    throw new Exception(ret.getErrmsg());
                }
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_subscribe_snapshots_resp.Builder builder = DatagramSnapshots.datagram_subscribe_snapshots_resp.newBuilder();
                    byte[] data = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
                    builder.mergeFrom(data, 4, data.length - 8);
                    for (int i = 0; i < builder.getErrorsCount(); i++) {
                        errors[i] = builder.getErrors(i);
                    }
                }
            } catch (Exception e) {
                goldenServer.getConnection().unlock();
                throw e;
            }
            goldenServer.getConnection().subscribeSnapsEx(param, callback);
        }

        // Returns ids.length, not a count from the reply.
        return count_;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void cancelSubscribeSnapshots()
            throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
        // When the connection reports no thread the method returns without checking permission or
        // sending anything.
        if (goldenServer.getConnection().getThread() == null) {
            return;
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }

            List<GoldenField> sfields = proto.msgCancelSnapshotsSubscribeFields();
            // Only the cancel request is sent; no reply is read here before cancelSubscribe is
            // called on the connection.
            goldenServer.getConnection().sendPacket(sfields, false);

            goldenServer.getConnection().cancelSubscribe();
        }
    }

    /**
     * <p>
     * 函数名：getDateTimeSnapshots 功能：获取时间快照
     * </p>
     */
    @SuppressWarnings("unchecked")
    @Override
    public GoldenEntity<GoldenDatetimeData> getDateTimeSnapshots(int[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }

        // One slot per id in every output array.
        int count = ids.length;

        GoldenEntity<GoldenDatetimeData> result = null;
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = proto.msgGetDateTimeSnapshotsFields(ids, count);
            goldenServer.getConnection().sendPacket(fields, false);
            int[] dateTimes = new int[count];
            short[] ms = new short[count];
            double[] values = new double[count];
            long[] states = new long[count];
            short[] qualities = new short[count];
            int[] errors = new int[count];
            int[] types = new int[count];
            // Every type slot is set to 0 before the arrays are bound into the response list.
            for (int i = 0; i < count; i++) {
                types[i] = 0;
            }
            fields = proto.msgGetDateTimeSnapshotsRespFields(count, dateTimes, ms, values, states, qualities, errors,
                    types);

            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            // Only GoE_OK is accepted here.
            if (ret == GoldenError.GoE_OK) {
                if (version.equals("3")) {
                    DatagramSnapshots.datagram_get_datetime_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_datetime_snapshots_resp
                            .newBuilder();
                    GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                    byte buf[] = (byte[]) p.getData();
                    builder.mergeFrom(buf, 4, buf.length - 8);
                    result = new GoldenEntity<GoldenDatetimeData>();
                    List<GoldenDatetimeData> list = new ArrayList<GoldenDatetimeData>();
                    // The version 3 path builds one entry per id with no filtering on error codes,
                    // and does not set sucCount.
                    for (int i = 0; i < count; i++) {
                        GoldenDatetimeData date = new GoldenDatetimeData();
                        date.setDate(DateUtil.getDate(builder.getDatetimes(i), (short) builder.getMs(i)));
                        date.setId(ids[i]);
                        date.setQuality((short) builder.getQualities(i));
                        // The state value is taken as milliseconds since the epoch by new
                        // Date(long), so 1500 gives a Date 1.5 seconds after the epoch.
                        long states2 = builder.getStates(i);
                        date.setValue(new Date(states2));
                        date.setMs((short) builder.getMs(i));
                        date.setError(builder.getErrors(i));
                        list.add(date);
                    }
                    result.setList(list);
                } else {
                    // The other protocol reads the arrays filled through the response list.
                    result = makeGoldenDateTimeData(ids, dateTimes, ms, states, qualities, errors);
                }

            } else {
                throw new Exception(ret.getErrmsg());
            }
        }

        return result;

    }

    /**
     * Keeps only entries whose error code is 0, so the returned list can be shorter than ids and
     * sucCount always equals its size.
     */
    private GoldenEntity<GoldenDatetimeData> makeGoldenDateTimeData(int[] ids, int[] dateTimes, short[] ms,
            long[] states, short[] qualities, int[] errors) {
        int count = ids.length;
        int sucCount = 0;
        List<GoldenDatetimeData> list = new ArrayList<GoldenDatetimeData>(count);
        for (int i = 0; i < count; i++) {
            if (errors[i] == 0) {
                GoldenDatetimeData model = new GoldenDatetimeData();
                list.add(model);
                model.setError(0);
                model.setDate(DateUtil.getDate(dateTimes[i], ms[i]));
                model.setId(ids[i]);
                model.setQuality(qualities[i]);
                model.setMs(ms[i]);
                long temp = states[i];
                // The state value holds seconds times 1000 plus milliseconds, so 1234567 gives
                // 1234 seconds and 567 milliseconds; putDatetimeSnapshots packs values the same
                // way.
                model.setValue(DateUtil.getDate((int) (temp / 1000), (short) (temp % 1000)));
                sucCount++;
            }
        }
        GoldenEntity<GoldenDatetimeData> result = new GoldenEntity<GoldenDatetimeData>();
        result.setList(list);
        result.setSucCount(sucCount);

        return result;
    }

    /**
     * <p>
     * 函数名：putDatetimeSnapshots 功能：批量修改时间快照
     * </p>
     */
    @Override
    public GoldenEntity<GoldenDatetimeData> putDatetimeSnapshots(List<GoldenDatetimeData> list)
            throws NoAuthorityException, Exception {
        if (list == null || list.size() == 0) {
            throw new InvalidParameterException();
        }

        // This method checks permission before taking the connection lock; only its send and
        // receive are serialized with other calls on the same connection.
        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS,
                goldenServer.getConnection().getLogin())) {
            throw new NoAuthorityException();
        }

        // Unpacks the list into parallel arrays indexed like the list, as the request needs them.
        int count = list.size();
        int[] ids = new int[count];
        int[] datetimes = new int[count];
        short[] ms = new short[count];
        double[] values = new double[count];
        long[] states = new long[count];
        short[] qualities = new short[count];
        int[] errors = new int[count];
        for (int i = 0; i < count; i++) {
            GoldenDatetimeData temp = list.get(i);
            ids[i] = temp.getId();

            Date date = temp.getDate();

            // The entry's own timestamp is split into seconds and milliseconds.
            datetimes[i] = DateUtil.getSecond(date);
            ms[i] = DateUtil.getMilSecond(date);

            date = temp.getValue();
            errors[i] = temp.getError();
            // Numeric values are always 0; the datetime value travels in states instead.
            values[i] = 0;

            // Packs the value as its whole seconds times 1000 plus the entry's getMs, not the
            // value Date's own milliseconds: a value at 100 s with getMs 250 gives 100250, and the
            // 1000L keeps the product in long.
            states[i] = DateUtil.getSecond(date) * 1000L + temp.getMs();
            // Quality is sent as the number behind the entry's quality object.
            qualities[i] = temp.getQuality().getNum();
        }
        List<GoldenField> fields = proto.msgPutDateTimeSnapsHotsFields(ids, datetimes, ms, values, states, qualities);
        synchronized (goldenServer.getConnection()) {
            goldenServer.getConnection().sendPacket(fields, false);
            fields = proto.msgPutDateTimeSnapsHotsRespFields(errors);

            goldenServer.getConnection().receivePacket(fields, true);
        }

        GoldenError ret = getRet(fields);
        // Only GoE_OK is accepted; any other code throws with its message.
        if (ret == GoldenError.GoE_OK) {

        } else {
            throw new Exception(ret.getErrmsg());
        }

        GoldenEntity<GoldenDatetimeData> result = new GoldenEntity<GoldenDatetimeData>();
        if (version.equals("3")) {

            DatagramSnapshots.datagram_put_datetime_snapshots_resp.Builder builder = DatagramSnapshots.datagram_put_datetime_snapshots_resp.newBuilder();
            byte[] data = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();

            builder.mergeFrom(data, 4, data.length - 8);
            builder.build();
            List<GoldenDatetimeData> li = new ArrayList<GoldenDatetimeData>();
            // Version 3 result: one entry per code in the reply, paired with ids by position and
            // including zero codes; sucCount is not set.
            int count_resp = builder.getErrorsCount();
            for (int i = 0; i < count_resp; i++) {
                GoldenDatetimeData d = new GoldenDatetimeData();
                d.setId(ids[i]);
                d.setError(builder.getErrors(i));
                li.add(d);
            }
            result.setList(li);
        } else {
            // Other protocol result: the list holds the caller's own failing entries with their
            // error codes set, and sucCount counts the zeros.
            List<GoldenDatetimeData> errorList = new ArrayList<GoldenDatetimeData>();
            int sucCount = 0;
            for (int i = 0; i < count; i++) {
                if (errors[i] != 0) {
                    list.get(i).setError(errors[i]);
                    errorList.add(list.get(i));
                } else {
                    sucCount++;
                }
            }
            result.setList(errorList);
            result.setSucCount(sucCount);
        }

        return result;
    }

    @Override
    public int[] flushCachedValues(int[] ids)
            throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // An empty ids array is rejected.
        if (0 == ids.length)
            throw new com.fenmevex.api.exception.InvalidParameterException();
        if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_FLUSH_SNAPSHOT_VALUES,
                goldenServer.getConnection().getLogin()))
            throw new NoAuthorityException();
        synchronized (goldenServer.getConnection()) {
            List<GoldenField> fields = proto.msgFlushCachedValuesFields(ids);
            goldenServer.getConnection().sendPacket(fields, false);
            // One counts slot per id, bound into the response list; the array is returned as
            // filled through receivePacket.
            int counts[] = new int[ids.length];
            fields = proto.msgFlushCachedValuesRespFields(counts);
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            if (!ret.equals(GoldenError.GoE_OK)) {
                // Unlike the other methods, the message is ret.toString() rather than getErrmsg().
                throw new Exception(ret.toString());
            }
            return counts;
        }
    }

    /**
     * 获取单个自定义类型快照，值以字节数组返回
     */
    @SuppressWarnings("deprecation")
    @Override
    public GoldenNamedTypeData getNamedTypeSnapshot(int id, int length) throws NoAuthorityException, Exception {
        // Only version 3 is supported; any other protocol throws an Exception with a fixed message
        // before any argument is checked.
        if (!version.equals("3")) {
            throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
        }
        if (id <= 0)
            throw new InvalidParameterException();
        GoldenNamedTypeData result = null;
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }
            // The caller supplies the expected value length, narrowed to short for both request
            // and response lists.
            List<GoldenField> fields = proto.msgGetNamedTypeSnapshotFields(id, (short) length);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] obj = new byte[length];
            List<GoldenField> respField = proto.msgGetNamedTypeSnapshotRespFields((short) length);
            goldenServer.getConnection().receivePacket(respField, true);

            GoldenError ret = getRet(respField);
            // Only GoE_OK is accepted; the single result always carries error 0.
            if (ret == GoldenError.GoE_OK) {
                DatagramSnapshots.datagram_get_named_type_snapshot_resp.Builder builder = DatagramSnapshots.datagram_get_named_type_snapshot_resp
                        .newBuilder();
                GoldenField p = respField.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte buf[] = (byte[]) p.getData();
                builder.mergeFrom(buf, 4, buf.length - 8);
                GoldenNamedTypeData model = new GoldenNamedTypeData();
                model.setError(0);
                // The reply's milliseconds are used both inside the Date and as a separate ms
                // field.
                model.setDatetime(DateUtil.getDate(builder.getDatetime(), (short) builder.getMs()));
                model.setId(id);
                model.setMs((short) builder.getMs());
                model.setQuality((short) builder.getQuality());
                model.setValue(builder.getObject().toByteArray());
                result = model;
            } else
                throw new Exception(ret.getErrmsg());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public GoldenEntity<GoldenNamedTypeData> getNamedTypeSnapshots(int[] ids, short[] lengths)
            throws NoAuthorityException, Exception {
        // Only version 3 is supported; any other protocol throws at once.
        if (!version.equals("3")) {
            throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
        }
        // ids and lengths are parallel: both non-empty and of equal length.
        if (ids == null || ids.length == 0 || lengths == null || lengths.length == 0 || ids.length != lengths.length)
            throw new InvalidParameterException();
        int count = ids.length;
        GoldenEntity<GoldenNamedTypeData> result = null;
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = proto.msgGetNamedTypeSnapshotsFields(ids, lengths);
            goldenServer.getConnection().sendPacket(fields, false);
            fields = proto.msgGetNamedTypeSnapshotsRespFields();
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            // GoE_OK and GoE_FALSE are accepted; any other code throws with its message.
            if (ret == GoldenError.GoE_OK || ret == GoldenError.GoE_FALSE) {
                DatagramSnapshots.datagram_get_named_type_snapshots_resp.Builder builder = DatagramSnapshots.datagram_get_named_type_snapshots_resp
                        .newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte buf[] = (byte[]) p.getData();
                builder.mergeFrom(buf, 4, buf.length - 8);
                int sucCount = 0;
                List<GoldenNamedTypeData> namedTypeDatas = new ArrayList<GoldenNamedTypeData>();
                // The number of entries follows the reply's datetime list, with ids[i] paired by
                // position; sucCount ends equal to the number of decoded entries, whatever their
                // error codes.
                int countResult = builder.getDatetimesCount();
                for (int i = 0; i < countResult; i++) {
                    GoldenNamedTypeData model = new GoldenNamedTypeData();
                    model.setError(builder.getErrors(i));
                    model.setDatetime(DateUtil.getDate(builder.getDatetimes(i), (short) builder.getMs(i)));
                    model.setId(ids[i]);
                    model.setMs((short) builder.getMs(i));
                    model.setQuality((short) builder.getQualities(i));
                    model.setValue(builder.getObjects(i).toByteArray());
                    namedTypeDatas.add(model);
                    sucCount++;
                }
                result = new GoldenEntity<GoldenNamedTypeData>();
                result.setList(namedTypeDatas);
                result.setSucCount(sucCount);
            } else
                throw new Exception(ret.getErrmsg());
        }
        return result;
    }

    @Override
    public boolean putNamedTypeSnapshot(GoldenNamedTypeData named) throws NoAuthorityException, Exception {
        // Only version 3 is supported; any other protocol throws at once.
        if (!version.equals("3")) {
            throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
        }
        if (named == null)
            throw new InvalidParameterException();
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }
            int id = named.getId();
            Date date = named.getDatetime();
            int datetime = DateUtil.getSecond(date);
            short ms = DateUtil.getMilSecond(date);
            // The value length is narrowed to short for the request, and quality is sent as its
            // number.
            short length = (short) named.getValue().length;
            byte[] bytes = named.getValue();
            short quality = named.getQuality().getNum();
            List<GoldenField> fields = proto.msgPutNamedTypeSnapshotFields(id, datetime, ms, length, bytes, quality);
            goldenServer.getConnection().sendPacket(fields, false);

            fields = proto.msgPutNamedTypeSnapshotRespFields();
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            // Only GoE_OK is accepted; the method returns true or throws.
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public GoldenEntity<GoldenNamedTypeData> putNamedTypeSnapshots(List<GoldenNamedTypeData> list)
            throws NoAuthorityException, Exception {
        // Only version 3 is supported; any other protocol throws at once.
        if (!version.equals("3")) {
            throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
        }
        if (list == null || list.size() == 0)
            throw new InvalidParameterException();
        int count = list.size();
        GoldenEntity<GoldenNamedTypeData> result = null;
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS,
                    goldenServer.getConnection().getLogin())) {
                throw new NoAuthorityException();
            }
            // The request is built straight from the list, so its order fixes the order of the
            // error codes.
            List<GoldenField> fields = proto.msgPutNamedTypeSnapshotsFields(list);
            goldenServer.getConnection().sendPacket(fields, false);

            // errors is bound into the response list and read after receivePacket, so its codes
            // arrive through that call.
            int errors[] = new int[count];
            fields = proto.msgPutNamedTypeSnapshotsRespFields(errors);
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            // GoE_OK and GoE_FALSE are accepted; any other code throws with its message.
            if (ret == GoldenError.GoE_OK || ret == GoldenError.GoE_FALSE) {
                List<GoldenNamedTypeData> errorList = new ArrayList<GoldenNamedTypeData>();
                int sucCount = 0;
                for (int i = 0; i < count; i++) {
                    // Failing entries are the caller's own objects with their error set, and
                    // sucCount counts entries whose code is 0.
                    if (errors[i] != 0) {
                        GoldenNamedTypeData model = list.get(i);
                        model.setError(errors[i]);
                        errorList.add(model);
                    } else {
                        sucCount++;
                    }
                }
                result = new GoldenEntity<GoldenNamedTypeData>();
                result.setList(errorList);
                result.setSucCount(sucCount);
            } else
                throw new Exception(ret.getErrmsg());
        }
        return result;
    }

    // 未实现，直接返回count
    @Override
    public int getStringSnapshots(int count, int[] ids, Date[] datetimes, byte[][] blobs, short[] qualities,
            int[] errors)
                    throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

        return count;
    }
}
