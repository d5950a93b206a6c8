/*
 * Manages tables and points on a remote real-time database server through blocking
 * request/response exchanges over one shared IServer connection. Each operation follows the same
 * path. It validates its arguments and locks the server. It asks the inherited apiPre whether the
 * current login may send the message, builds request fields with the BaseProtocol singleton and
 * sends them. It then builds a response template that receivePacket fills in place, and checks the
 * status via getRet. Structured results are then parsed as a protobuf message from the FIELD_NEXT
 * payload. The constructor connects and logs in, so an instance is ready for calls as soon as it
 * exists.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.RtdbTable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Implements IBase on top of the inherited helpers apiPre, getRet, getCount and subString; its
 * only state of its own is the server reference.
 */
public class GoldenBaseImpl extends Golden implements IBase {

    /**
     * Connection shared by every call and also the lock object that serializes them; it is
     * supplied by the caller, so its lifetime is shared with whoever else holds it.
     */
    private IServer goldenServer;

    @Override
    public void close() throws IOException, InterruptedException {
        // Closes the injected server itself, not just this wrapper, so any other user of the same
        // IServer is affected too.
        this.goldenServer.close();
    }

    /**
     * Connects first and then logs in, in that order; an exception from either step propagates out
     * of the constructor, so no half-initialized instance is handed back.
     */
    public GoldenBaseImpl(IServer goldenServer)
            throws UnknownHostException, IOException, Exception {
        this.goldenServer = goldenServer;

        this.goldenServer.connect();

        this.goldenServer.login();
    }

    @Override
    public RtdbTable appendTable(RtdbTable goldenTable)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        // Only a null table is rejected; a null name or desc is passed on to the protocol builder
        // as it is.
        if (goldenTable == null) {
            throw new InvalidParameterException();
        }

        // Holding the server lock across the send and the receive keeps each request paired with
        // its own reply when several threads share the server.
        synchronized (goldenServer) {

            // When apiPre returns false for this message and login, NoAuthorityException is thrown
            // before anything is written to the connection.
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_APPEND_TABLE, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }

            // Desc and name go through subString with limits 99 and 79 and are written back, so
            // the caller's RtdbTable is changed even if the request later fails.
            if (goldenTable.getDesc() != null && goldenTable.getDesc() != "") {
                goldenTable.setDesc(this.subString(goldenTable.getDesc(), 99));
            }
            if (goldenTable.getName() != null) {
                goldenTable.setName(this.subString(goldenTable.getName(), 79));
            }

            // The request carries only name, desc and type; the table id comes back from the
            // server.
            List<GoldenField> fields = BaseProtocol.getInstance().msgAppendTableFields(goldenTable.getName(), goldenTable.getDesc(), goldenTable.getType());

            goldenServer.sendPacket(fields);

            // Template fields with placeholder zeros; receivePacket fills this list in place, and
            // the same list is then read by getRet and for the payload.
            fields = BaseProtocol.getInstance().msgAppendTableRespFields(0, 0);

            goldenServer.receivePacket(fields);

            // Any status other than GoE_OK becomes a plain Exception with the status message, and
            // the table's id is left as it was.
            GoldenError ret = this.getRet(fields);

            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            DatagramBase.datagram_append_table_resp.Builder builderresp = DatagramBase.datagram_append_table_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // Parses the protobuf body from offset 4 with length buf.length - 8, skipping four
            // bytes at each end; for a 24-byte payload that is bytes 4 through 19, 16 bytes in
            // all.
            builderresp.mergeFrom(buf, 4, buf.length - 8);
            // The same object passed in is returned, now carrying the server-assigned id.
            goldenTable.setId(builderresp.getTabid());
        }

        return goldenTable;
    }

    @Override
    public int getTablesCount()
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        int count;
        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_TABLES_COUNT, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            // The request needs no arguments beyond the message itself.
            List<GoldenField> fields = BaseProtocol.getInstance().msgTablesCountFields();

            goldenServer.sendPacket(fields);

            count = 0;
            // count is still zero here and only seeds the template; the real value is read back
            // from the reply after the status check.
            fields = BaseProtocol.getInstance().msgTablesCountRespFields(0, count);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            // The count comes from the response fields via getCount, not from a protobuf payload.
            count = this.getCount(fields);
        }

        return count;
    }

    @Override
    public int getTables(int[] ids)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        int count;
        // ids is both input and output: its length tells the server how many ids to return, and
        // the received ids are written into it from index 0.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLES, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }

            count = ids.length;
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetTablesFields(count);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgGetTablesRespFields(0, 0, ids);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            DatagramBase.datagram_get_tables_resp.Builder builderresp = DatagramBase.datagram_get_tables_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);

            if (builderresp.getTabidsCount() > 0) {
                List<Integer> idList = builderresp.getTabidsList();
                for (int i = 0; i < idList.size(); i++) {
                    ids[i] = idList.get(i);
                }
            }

            // Returns how many ids were actually received, which can be fewer than ids.length;
            // entries beyond that count keep whatever the caller left there.
            count = builderresp.getTabidsCount();
        }

        return count;

    }

    @Override
    public int getTableSizeById(int id)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        int count;
        // Zero and negative ids are rejected locally without contacting the server.
        if (id <= 0) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetTableSizeByIdFields(id);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgGetTableSizeByIdRespFields(0, 0);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            DatagramBase.datagram_get_table_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_id_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);

            // The size is the tabsize field of the protobuf reply.
            count = builderresp.getTabsize();
        }

        return count;
    }

    @Override
    public int getTableSizeByName(String name)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        int count;
        if (name == null) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetTableSizeByNameFields(name);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgGetTableSizeByNameRespFields(0, 0);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            // Unlike the by-id variant, the size is read as the integer value of response field
            // index 6 instead of from the FIELD_NEXT payload.
            int FIELD_CNT = 6;
            count = (int) fields.get(FIELD_CNT).getIvalue();

        }

        return count;
    }

    @Override
    public RtdbTable getTablePropertyById(int id)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        RtdbTable table;
        if (id <= 0) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }

            List<GoldenField> fields = BaseProtocol.getInstance().msgGetTablePropByIdFields(id);
            // Java monitors are reentrant, so this inner block on the lock already held is entered
            // at once and adds no further exclusion.
            synchronized (goldenServer) {
                goldenServer.sendPacket(fields);

                // The empty strings and zeros only shape the template; receivePacket replaces them
                // with the reply.
                fields = BaseProtocol.getInstance().msgGetTablePropByIdRespFields(0, "", "", 0);

                goldenServer.receivePacket(fields);
            }

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            DatagramBase.datagram_get_table_property_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_id_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);

            // Name and desc are decoded from the reply as UTF-8, while the id in the result is the
            // caller's argument.
            String name = builderresp.getName().toStringUtf8();
            String desc = builderresp.getDesc().toStringUtf8();
            int type = builderresp.getType();

            table = new RtdbTable(id, type, name, desc);

        }
        return table;
    }

    @Override
    public RtdbTable getTablePropertyByName(String name)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        RtdbTable table;
        if (name == null) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetTablePropByNameFields(name);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgGetTablePropByNameRespFields(0, 0, 0, "");

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            DatagramBase.datagram_get_table_property_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_name_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);
            // Here desc is decoded with the GBK charset. The returned table's name is the caller's
            // argument, while id and type come from the reply.
            String desc = builderresp.getDesc().toString("GBK");
            int id = builderresp.getTabid();
            int type = builderresp.getType();

            table = new RtdbTable(id, type, name, desc);
        }
        return table;

    }

    @Override
    public void insertPoint(RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        // A base point is always required. A scan companion is required only when base's class is
        // RTDB_SCAN, and a calc companion only when it is RTDB_CALC.
        if (base == null || (base.getClassof() == RTDBClass.RTDB_SCAN && scan == null)
                || (base.getClassof() == RTDBClass.RTDB_CALC && calc == null)) {
            throw new InvalidParameterException();
        }

        // Text fields go through subString with per-field limits: desc 99; unit, changer and
        // creator 19; tag 79; table_dot_tag 158; source 255; instrument 50; equation 2036. Each
        // result is written back into the caller's objects before the lock is taken, so they stay
        // altered even if the insert fails.
        if (base.getDesc() != null && base.getDesc() != "") {
            base.setDesc(this.subString(base.getDesc(), 99));
        }

        if (base.getUnit() != null && base.getUnit() != "") {
            base.setUnit(this.subString(base.getUnit(), 19));
        }

        if (base.getChanger() != null && base.getChanger() != "") {
            base.setChanger(this.subString(base.getChanger(), 19));
        }

        if (base.getTag() != null && base.getTag() != "") {
            base.setTag(this.subString(base.getTag(), 79));
        }

        if (base.getCreator() != null && base.getCreator() != "") {
            base.setCreator(this.subString(base.getCreator(), 19));
        }

        if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "") {
            base.setTable_dot_tag(this.subString(base.getTable_dot_tag(), 158));
        }

        if (scan != null) {
            if (scan.getSource() != null && scan.getSource() != "") {
                scan.setSource(this.subString(scan.getSource(), 255));
            }
            if (scan.getInstrument() != null && scan.getInstrument() != "") {
                scan.setInstrument(this.subString(scan.getInstrument(), 50));
            }
        }

        if (calc != null) {
            if (calc.getEquation() != null && calc.getEquation() != "") {
                calc.setEquation(this.subString(calc.getEquation(), 2036));
            }
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_INSERT_POINT, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }

            // The protocol builder works on arrays of points, so each point is wrapped in a
            // one-element array; a scan or calc object whose class does not match base's class is
            // sent as null.
            RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
            RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
            RtdbCalcPoint[] calcPtr = new RtdbCalcPoint[1];

            basePtr[0] = base;
            scanPtr[0] = base.getClassof() == RTDBClass.RTDB_SCAN ? scan : null;
            calcPtr[0] = base.getClassof() == RTDBClass.RTDB_CALC ? calc : null;

            List<GoldenField> fields = BaseProtocol.getInstance().msgInsertPointFields(true, basePtr, scanPtr, calcPtr);
            int rid;

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgInsetPointRespFields(0, 0);

            goldenServer.receivePacket(fields);

            // The new id is parsed from the payload before the status check; if the status is not
            // GoE_OK, the exception is thrown and none of the objects receives the id.
            DatagramBase.datagram_insert_point_resp.Builder builder = DatagramBase.datagram_insert_point_resp.newBuilder();
            GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) rfield.getData();
            builder.mergeFrom(buf, 4, buf.length - 8);
            rid = builder.getId();
            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            // The same server id is stamped on base and on each non-null companion, including one
            // that was sent as null because its class did not match.
            base.setId(rid);
            if (scan != null) {
                scan.setId(rid);
            }
            if (calc != null) {
                calc.setId(rid);
            }
        }
    }

    @Override
    public int insertBasePoint(String tag, RtdbType goldenType, int tableId, boolean useMs)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        int id;
        // Tag and type must be present and tableId positive; useMs is forwarded unchanged to the
        // request builder.
        if (tag == null || goldenType == null || tableId <= 0) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_INSERT_BASE_POINT, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = BaseProtocol.getInstance().msgInsertBasePointFields(tag, goldenType, tableId, useMs);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgInsertBasePointRespFields(0, 0);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            DatagramBase.datagram_insert_base_point_resp.Builder builderresp = DatagramBase.datagram_insert_base_point_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);

            // Returns the server-assigned point id; unlike insertPoint, no caller object is
            // updated.
            id = builderresp.getId();
        }

        return id;
    }

    @Override
    public void removePointById(int id)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        // Non-positive ids fail locally. The reply carries only a status, so success means getRet
        // returned GoE_OK.
        if (id <= 0) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_REMOVE_POINT_BY_ID, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = BaseProtocol.getInstance().msgRemovePointByIdFields(id);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgRemovePointByIdRespFields(0);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
        }
    }

    @Override
    public void removePointByName(String tableDotTag)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        // Only null is rejected; the name is sent as given, without the subString limiting applied
        // on insert.
        if (tableDotTag == null) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }
            List<GoldenField> fields = BaseProtocol.getInstance().msgRemovePointByNameFields(tableDotTag);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgRemovePointByNameRespFields(0);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
        }
    }

    @Override
    public int getPointsProperty(int count, RtdbBasePoint[] bases, RtdbScanPoint[] scans, RtdbCalcPoint[] calcs,
                                 int[] errors)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        // scans and calcs may be null, while bases and errors may not, and count must be positive.
        // Results are written by index up to count, so each array that is passed must hold at
        // least count entries.
        if (count <= 0 || bases == null || errors == null) {
            throw new InvalidParameterException();
        }

        synchronized (goldenServer) {
            if (!this.apiPre(goldenServer, GoldenMsgID.MSG_GET_POINTS_PROP, goldenServer.getLogin())) {
                throw new NoAuthorityException();
            }

            // flag is a bitmask made by OR-ing the RTDBClass numbers of the optional arrays
            // supplied; with scans given and calcs null, it equals RTDB_SCAN.getNum().
            int flag = 0;
            if (scans != null) {
                flag |= RTDBClass.RTDB_SCAN.getNum();
            }
            if (calcs != null) {
                flag |= RTDBClass.RTDB_CALC.getNum();
            }

            // Ids are taken from every element of bases, not only the first count, so each element
            // must be non-null and carry the id to look up.
            int[] ids = new int[bases.length];
            for (int i = 0; i < bases.length; i++) {
                ids[i] = bases[i].getId();
            }

            List<GoldenField> fields = BaseProtocol.getInstance().msgGetPointsPropField(count, ids);
            // The flag is patched into request field index 11 after the list is built, because
            // msgGetPointsPropField takes only count and ids.
            int flagIndex = 11;
            fields.get(flagIndex).setIvalue(flag);

            goldenServer.sendPacket(fields);

            fields = BaseProtocol.getInstance().msgGetPointsPropRespField(true, 0, 0, 0, bases, scans, calcs, errors);

            goldenServer.receivePacket(fields);

            GoldenError ret = this.getRet(fields);
            // GoE_FALSE is accepted alongside GoE_OK, so the points and the per-point errors are
            // still read back in that case.
            if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) {
                throw new Exception(ret.getErrmsg());
            }

            DatagramBase.datagram_get_points_property_resp.Builder builderresp = DatagramBase.datagram_get_points_property_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            builderresp.mergeFrom(buf, 4, buf.length - 8);

            List<ByteString> listbase = builderresp.getBaseList();
            List<ByteString> listcalc = builderresp.getCalcList();
            List<ByteString> listscan = builderresp.getScanList();
            byte[] baseBytes, scanBytes, calcBytes;
            // Each base entry is deserialized into a new RtdbBasePoint that replaces bases[i], so
            // the caller's original objects are not updated; the reply lists must hold at least
            // count entries.
            for (int i = 0; i < count; i++) {
                baseBytes = listbase.get(i).toByteArray();
                bases[i] = RtdbBasePoint.bytesToBasePoint(baseBytes);
                // scan and calc arrays are optional; only filled when requested
                if (scans != null) {
                    scanBytes = listscan.get(i).toByteArray();
                    scans[i] = RtdbScanPoint.bytesToScanPoint(scanBytes);
                }
                if (calcs != null) {
                    calcBytes = listcalc.get(i).toByteArray();
                    calcs[i] = RtdbCalcPoint.bytesToCalcPoint(calcBytes);
                }
            }

            // errors is filled from index 0 for as many entries as the reply lists.
            List<Integer> listerror = builderresp.getErrorsList();
            for (int i = 0; i < listerror.size(); i++) {
                errors[i] = listerror.get(i);
            }

            // The returned count comes from the response fields via getCount and can differ from
            // the count argument that was requested.
            count = this.getCount(fields);
        }

        return count;
    }
}
