package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.BytesConvertUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.util.List;

/**
 * Each getter follows the same order under the connection lock: apiPre, send the request fields,
 * build response fields sized to ids.length, receive, check the error, check the result count,
 * then decode the reply.
 */
public class GoldenBaseImpl extends Golden implements IBase {
    private IServerable goldenServer;
    private BaseMessage proto;
    /**
     * version is fixed at "3" here, and every getter decodes its packed reply only when it equals
     * "3".
     */
    private String version = "3";

    // Get point exception maximum
    @Override
    public int[] getExcmaxs(int[] ids) throws Exception {
        // A null or empty ids array is rejected before the lock is taken, so nothing is sent to
        // the server.
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }

        int count = ids.length;
        // All traffic for one call holds the connection's monitor from apiPre through
        // receivePacket, so a request and its reply are never interleaved with another thread's
        // request on the same connection.
        synchronized (goldenServer.getConnection()) {
            // apiPre must succeed before anything is sent; a false result is reported as
            // InvalidParameterException, the same type used for bad ids.
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EXCMAXS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = proto.msgGetExcmaxsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);

            int[] excmaxs = new int[count];
            int[] errors = new int[count];
            fields = proto.msgGetExcmaxsPropRespFields(count, excmaxs, errors);
            goldenServer.getConnection().receivePacket(fields, true);

            // A server-side error is raised as a plain Exception carrying the message of the
            // returned GoldenError, after the reply has been fully received.
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            // The field at index 6 of the response is read as the result count; zero or a negative
            // value makes the method return null instead of an array, so callers must check for
            // null.
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }

            // The array is filled from the packed reply only when version is "3"; with any other
            // value, the zero-filled excmaxs array is returned as allocated.
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.newBuilder();
                // The packed reply is read from the field at the FIELD_NEXT position of the list
                // filled by receivePacket, not from the excmaxs array passed when the response
                // layout was built.
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                // Start deserializing from index 4, length buf.length - 8
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> excmaxslist = builderresp.getExcmaxsList();
                // This loop runs over the decoded list size, not over count, so if the reply holds
                // fewer values than ids, the remaining excmaxs slots stay 0.
                for (int i = 0; i < excmaxslist.size(); i++) {
                    excmaxs[i] = excmaxslist.get(i);
                }
            }

            return excmaxs;
        }
    }

    // Get point exception minimum
    @Override
    public int[] getExcMins(int[] ids) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        // Unlike getExcmaxs, there is no null or empty check on ids here; a null ids throws
        // NullPointerException at ids.length after apiPre has already run under the lock.
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EXCMINS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetExcminsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);

            int[] excmins = new int[count];
            int[] errors = new int[count];
            // The response layout for excmins takes extra leading and middle arguments, both
            // passed as 0 here, around count.
            fields = proto.msgGetExcminsPropRespFields(0, count, 0, excmins, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }

            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> excminslist = builderresp.getExcminsList();
                // This loop runs over excmins.length, so the decoded list must hold at least count
                // entries, or get(i) throws IndexOutOfBoundsException.
                for (int i = 0; i < excmins.length; i++) {
                    excmins[i] = excminslist.get(i);
                }
            }
            return excmins;
        }
    }

    // Get point class type
    @Override
    public byte[] getClassofs(int[] ids, int[] errors) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        // The caller supplies errors; after a successful version "3" reply, each slot is
        // overwritten with the per-point code at the same index.
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_CLASSOFS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            // A null ids throws NullPointerException here, since there is no earlier check.
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetClassofsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] classofs = new byte[count];
            fields = proto.msgGetClassofsPropRespFields(0, count, 0, classofs, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> classofslist = builderresp.getClassofsList();
                // Each decoded Integer is narrowed with byteValue, so only its low 8 bits are
                // kept; for example, 300 becomes 44.
                for (int i = 0; i < classofs.length; i++) {
                    classofs[i] = classofslist.get(i).byteValue();
                    // getErrors(i) requires the reply to carry at least count error entries,
                    // matching the classofs list.
                    errors[i] = builderresp.getErrors(i);
                }
            }
            // The caller's errors array must be at least count long, because it is both handed to
            // the response layout and indexed up to count - 1.
            return classofs;
        }
    }

    // Get point table ID
    @Override
    public short[] getTablesIds(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TABLES_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            // A null ids throws NullPointerException here; an empty ids sends a request for zero
            // points.
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetTablesPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            short[] tablesIds = new short[count];
            int[] errors = new int[count];
            fields = proto.msgGetTablesPropRespFields(0, count, 0, tablesIds, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> tablesIdslist = builderresp.getTablesList();
                for (int i = 0; i < tablesIds.length; i++) {
                    // shortValue keeps only the low 16 bits; a decoded 70000 becomes 4464.
                    tablesIds[i] = tablesIdslist.get(i).shortValue();
                }
            }
            return tablesIds;
        }
    }

    // Get point digital summary
    @Override
    public Boolean[] getSummarys(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SUMMARYS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetSummarysPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] summarys = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetSummaysPropRespFields(0, count, 0, summarys, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            // bools is sized from the server's result count, while summarys is sized from
            // ids.length; both arrays are handed to bytesToBoolean.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                // Start deserializing from index 4, length buf.length - 8
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> summaryslist = builderresp.getSummarysList();
                for (int i = 0; i < summarys.length; i++) {
                    // Summary flags are narrowed to bytes, then turned into Boolean values by
                    // bytesToBoolean below.
                    summarys[i] = summaryslist.get(i).byteValue();
                }
            }

            // This conversion also runs when version is not "3"; in that case it converts the
            // zero-filled summarys array.
            BytesConvertUtil.bytesToBoolean(summarys, bools);
            return bools;
        }
    }

    // Get point mirroring
    @Override
    public Boolean[] getMirrors(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            // The request message id passed to apiPre is MSG_GET_STEPS_PROP, while the fields are
            // built by msgGetMirrorsPropFields.
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_STEPS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetMirrorsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] mirrors = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetMirrorsPropRespFields(0, count, 0, mirrors, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            // bools has result entries, while mirrors has count entries.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> mirrorslist = builderresp.getMirrorsList();
                for (int i = 0; i < mirrors.length; i++) {
                    mirrors[i] = mirrorslist.get(i).byteValue();
                }
            }
            // When version is not "3", mirrors is still all zeros when it is converted.
            BytesConvertUtil.bytesToBoolean(mirrors, bools);
            return bools;
        }
    }

    // Get point step retrieval
    @Override
    public Boolean[] getSteps(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_STEPS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetStepsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] steps = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetStepsPropRespFields(0, count, 0, steps, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            // bools is sized from the server's result count, not from ids.length.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> stepslist = builderresp.getStepsList();
                for (int i = 0; i < steps.length; i++) {
                    steps[i] = stepslist.get(i).byteValue();
                }
            }

            // When version is not "3", steps is still all zeros when it is converted.
            BytesConvertUtil.bytesToBoolean(steps, bools);
            return bools;
        }
    }

    // Get point shutdown flag
    @Override
    public Boolean[] getShutDowns(int[] ids) throws IOException, UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetShutDownsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] shutdowns = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetShutDownsPropRespFields(0, count, 0, shutdowns, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }

            // bools is sized from the server's result count, not from ids.length.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> shutdownslist = builderresp.getShutdownsList();
                for (int i = 0; i < shutdowns.length; i++) {
                    shutdowns[i] = shutdownslist.get(i).byteValue();
                }
            }
            // When version is not "3", shutdowns is still all zeros when it is converted.
            BytesConvertUtil.bytesToBoolean(shutdowns, bools);
            return bools;
        }
    }

    // Get whether point is archived
    @Override
    public Boolean[] getArchives(int[] ids) throws Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetArchivesPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] archives = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetArchivesPropRespFields(0, count, 0, archives, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            // bools is sized from the server's result count, not from ids.length.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> archiveslist = builderresp.getArchivesList();
                for (int i = 0; i < archives.length; i++) {
                    archives[i] = archiveslist.get(i).byteValue();
                }
            }
            // When version is not "3", archives is still all zeros when it is converted.
            BytesConvertUtil.bytesToBoolean(archives, bools);
            return bools;
        }
    }

    // Get point lower bound
    @Override
    public float[] getLowLimits(int[] ids) throws Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_LOWLIMITS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetLowLimitsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            float[] lowlimits = new float[count];
            int[] errors = new int[count];
            fields = proto.msgGetLowLimitsPropRespFields(0, count, 0, lowlimits, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Float> lowlimitslist = builderresp.getLowlimitsList();
                for (int i = 0; i < lowlimits.length; i++) {
                    // The decoded Float values are unboxed one by one; the list must hold at least
                    // count entries.
                    lowlimits[i] = lowlimitslist.get(i).floatValue();
                }
            }
            // When version is not "3", every lower bound in the returned array is 0.0f.
            return lowlimits;
        }
    }

    // Get point upper bound
    @Override
    public float[] getHighLimits(int[] ids) throws Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            // The request builder for high limits is msgGetHighlimitsPropLimits, and its response
            // counterpart is msgGetHighLimitsRespFields, with names that differ from the other
            // getters.
            List<GoldenField> fields = proto.msgGetHighlimitsPropLimits(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            float[] highlimits = new float[count];
            int[] errors = new int[count];
            fields = proto.msgGetHighLimitsRespFields(0, count, 0, highlimits, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = (int) fields.get(6).getIvalue();
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Float> highlimitslist = builderresp.getHighlimitsList();
                for (int i = 0; i < highlimits.length; i++) {
                    // The list must hold at least count entries, or get(i) throws.
                    highlimits[i] = highlimitslist.get(i).floatValue();
                }
            }
            // When version is not "3", every upper bound in the returned array is 0.0f.
            return highlimits;
        }
    }
}
