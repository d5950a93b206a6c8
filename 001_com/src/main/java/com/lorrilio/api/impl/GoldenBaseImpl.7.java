/*
 * Reads per-point configuration columns from a remote server for an array of point ids, using one
 * request and one response per call. Each method locks the shared server object and checks access
 * through apiPre. It then sends a field list made of a header, a protobuf-encoded body and a tail,
 * and hands a response template of the same shape to receivePacket to be filled. After the status
 * check, the received payload is merged into a protobuf response builder and copied into an array
 * in request order. getExcmaxs builds its messages inline; the others get them from the
 * BaseProtocol singleton.
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.BytesConvertUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every getter here returns null rather than an empty array when the server's result count is zero
 * or negative, so callers must check for null before indexing.
 */
public class GoldenBaseImpl extends Golden implements IBase {

    /**
     * Shared connection that each method both locks on and talks through. It must be set before
     * any call, because synchronizing on a null reference throws NullPointerException.
     */
    private IServer goldenServer;

    /**
     * Returns one excmax value per id in request order. Both the request and the response template
     * are built here with the protobuf builders rather than through BaseProtocol.
     */
    @Override
    public int[] getExcmaxs(int[] ids) throws Exception {
        // A null or empty array is rejected before the lock is taken, so nothing is sent for it.
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }
        int count = ids.length;
        // Holding this lock across both send and receive stops another thread sharing the same
        // server object from interleaving its own request or reading this call's reply.
        synchronized (goldenServer) {

            // apiPre gets the server, the message id and the login state. A false answer aborts
            // with InvalidParameterException before anything goes on the wire.
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_EXCMAXS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            //send msg
            List<GoldenField> fields = new ArrayList<>();
            DatagramBaseLoad.datagram_get_excmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmaxs_prpperty.newBuilder();
            // The builder takes boxed Integers, so the int array is copied into a list first.
            // Order is kept, so response entry i matches ids[i].
            List<Integer> listIds = new ArrayList<>();
            for(int id:ids){
                listIds.add(id);
            }
            builder.addAllIds(listIds);

            DatagramBaseLoad.datagram_get_excmaxs_prpperty _packet = builder.build();
            byte[] bts = _packet.toByteArray();
            // The header carries the message id, the id count and the body length. For example,
            // three ids give count 3 and bts.length bytes of body; the other arguments are the
            // fixed values shown.
            List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0,  0, count, 1, bts.length);
            fields.addAll(headerFields);
            // The body sits after the header and before the tail, and the response template below
            // is laid out in the same order.
            msgAddBytes(fields, bts, "len", "buf_data");
            fields.add(getMsgTail());

            goldenServer.sendPacket(fields);

            int i;
            int[] errors = new int[count];
            //recv msg
            fields = new ArrayList<>();
            // The response template is built like the request: an empty excmax list plus one zero
            // error per id are encoded, giving a body of the right shape for receivePacket to
            // fill.
            DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.newBuilder();
            List<Integer> listPeriod = new ArrayList<>();
            builderresp.addAllExcmaxs(listPeriod);
            List<Integer> listErrors = new ArrayList<>();
            for(int error:errors){
                listErrors.add(error);
            }
            builderresp.addAllErrors(listErrors);
            DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp _packets = builderresp.build();
            byte[] btss = _packets.toByteArray();

            fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0,  0, count, 1, btss.length));
            msgAddBytes(fields, btss, "len", "buf_data");
            fields.add(getMsgTail());

            // receivePacket fills the template fields in place, so this same list is read below
            // for the status, the result count and the payload.
            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            // Any status other than GoE_OK becomes a plain Exception carrying the server's
            // message, so a failed call never returns a partial array.
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            // Index 6 is the seventh field of the filled list and holds the result count the
            // server reported; zero or a negative count ends the call with null.
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;

            //get excmaxs array
            int[] excmaxs = new int[count];
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();
            // mergeFrom parses buf.length - 8 bytes starting at offset 4, skipping four bytes at
            // each end. A 20-byte payload yields 12 parsed bytes, positions 4 through 15.
            builderresp.mergeFrom(buf, 4, buf.length - 8);
            // Merging appends repeated values, and the builder's excmax list was encoded empty, so
            // this list holds only received values. The template's zero errors get appended to but
            // are not read.
            List<Integer> excmaxslist = builderresp.getExcmaxsList();
            // The copy runs to the received list's size. With fewer values than ids, the tail of
            // excmaxs stays 0; with more than count, it throws ArrayIndexOutOfBoundsException.
            for (i = 0; i < excmaxslist.size(); i++) {
                excmaxs[i] = excmaxslist.get(i);
            }
            return excmaxs;
        }
    }

    /**
     * get excmins column values for points which specified by ids
     */
    @Override
    public int[] getExcMins(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        //require login
        synchronized (goldenServer) {
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_EXCMINS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count, i;
            // ids is not checked before the lock here, so a null array throws NullPointerException
            // at ids.length, while an empty one is sent with a count of 0.
            count = ids.length;

            //send msg
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetExcminsPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            int[] excmins = new int[count];
            int[] errors = new int[count];
            // The template gets the count plus the zero-filled excmins and errors arrays. excmins
            // is overwritten from the decoded body before it is returned.
            fields = BaseProtocol.getInstance().msgGetExcminsPropRespFields(0, count, 0, excmins, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;

            DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            // This uses the same framing as getExcmaxs: four bytes at each end of the payload are
            // left out of the parse.
            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> excminslist = builderresp.getExcminsList();
            // This loop runs to the requested count and reads by index. A reply with fewer values
            // than ids throws IndexOutOfBoundsException, and extra values are ignored.
            for (i = 0; i < excmins.length; i++) {
                excmins[i] = excminslist.get(i);
            }
            return excmins;
        }
    }

    /**
     * get classofs column values for points which specified by ids
     */
    @Override
    public byte[] getClassofs(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        synchronized (goldenServer) {
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_CLASSOFS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // The BaseProtocol singleton builds the request fields from the count and ids; like
            // getExcMins, this method does no up-front check of ids.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetClassofsPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            byte[] classofs = new byte[count];
            int[] errors = new int[count];
            // The response template reuses the classofs byte array, which the loop below later
            // overwrites with the decoded values.
            fields = BaseProtocol.getInstance().msgGetClassofsPropRespFields(0, count, 0, classofs, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;

            DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> classofslist = builderresp.getClassofsList();
            for (int i = 0; i < classofs.length; i++) {
                // byteValue keeps only the low eight bits of each received int, so 5 stays 5 while
                // 300 becomes 44.
                classofs[i] = classofslist.get(i).byteValue();
            }
            return classofs;
        }
    }

    /**
     * get tables column values for points which specified by ids
     */
    @Override
    public short[] getTablesIds(int[] ids) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        synchronized (goldenServer) {
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_TABLES_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // The request and response templates come from BaseProtocol's table builders; the
            // shape is the same as getClassofs, with a short array instead of bytes.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetTablesPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            short[] tablesIds = new short[count];
            int[] errors = new int[count];
            fields = BaseProtocol.getInstance().msgGetTablesPropRespFields(0, count, 0,
                    tablesIds, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;

            DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> tablesIdslist = builderresp.getTablesList();
            for (int i = 0; i < tablesIds.length; i++) {
                // shortValue keeps the low sixteen bits, so values up to 32767 pass unchanged and
                // a received 70000 becomes 4464 (70000 - 65536).
                tablesIds[i] = tablesIdslist.get(i).shortValue();
            }
            return tablesIds;
        }
    }

    /**
     * get summary values for points that is specified by ids
     */
    @Override
    public Boolean[] getSummarys(int[] ids) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        // Null and empty arrays are rejected before locking, as in getExcmaxs; each Boolean and
        // float getter below starts with the same check.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_SUMMARYS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetSummarysPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            byte[] summarys = new byte[count];
            int[] errors = new int[count];
            // The template is built by msgGetSummaysPropRespFields with the zeroed summarys and
            // errors arrays; summarys is refilled from the decoded body below.
            fields = BaseProtocol.getInstance().msgGetSummaysPropRespFields(0, count, 0,
                    summarys, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;
            // The Boolean array is sized by the server's result count, while summarys is sized by
            // the requested count and filled index by index.
            Boolean[] bools = new Boolean[result];

            DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> summaryslist = builderresp.getSummarysList();
            for (int i = 0; i < summarys.length; i++) {
                // Each received int is narrowed to its low byte before conversion, so 1 stays 1
                // and 256 becomes 0.
                summarys[i] = summaryslist.get(i).byteValue();
            }
            // bytesToBoolean is given the byte values and the Boolean array, and bools is returned
            // exactly as that call leaves it.
            BytesConvertUtil.bytesToBoolean(summarys, bools);
            return bools;
        }
    }

    /**
     * get mirrors values for points that is specified by ids
     */
    @Override
    public Boolean[] getMirrors(int[] ids) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_MIRRORS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // The request goes through BaseProtocol's mirror builder; the lock, access check, send
            // and receive follow the same order as every getter here.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetMirrorsPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            byte[] mirrors = new byte[count];
            int[] errors = new int[count];
            fields = BaseProtocol.getInstance().msgGetMirrorsPropRespFields(0, count, 0, mirrors, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;
            // The returned length follows the server's result count, not ids.length, though
            // mirrors itself holds count entries.
            Boolean[] bools = new Boolean[result];

            DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> mirrorslist = builderresp.getMirrorsList();
            for (int i = 0; i < mirrors.length; i++) {
                // The loop reads count entries by index, so a shorter reply throws
                // IndexOutOfBoundsException before any conversion happens.
                mirrors[i] = mirrorslist.get(i).byteValue();
            }
            // The narrowed bytes are handed with bools to bytesToBoolean, and bools is what the
            // caller receives.
            BytesConvertUtil.bytesToBoolean(mirrors, bools);
            return bools;
        }
    }

    /**
     * get steps values for points that is specified by ids
     */
    @Override
    public Boolean[] getSteps(int[] ids) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_STEPS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // BaseProtocol supplies the step request fields; the ids reach the server in the order
            // given.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetStepsPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            byte[] steps = new byte[count];
            int[] errors = new int[count];
            fields = BaseProtocol.getInstance().msgGetStepsPropRespFields(0, count, 0, steps, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;
            // As with the other Boolean getters, the reported result count sets the returned
            // length.
            Boolean[] bools = new Boolean[result];

            DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> stepslist = builderresp.getStepsList();
            for (int i = 0; i < steps.length; i++) {
                // Each value is cut to its low byte with byteValue before the Boolean conversion.
                steps[i] = stepslist.get(i).byteValue();
            }
            BytesConvertUtil.bytesToBoolean(steps, bools);
            return bools;
        }
    }


    /**
     * get shutDowns column values for points which specified by ids
     */
    @Override
    public Boolean[] getShutDowns(int[] ids) throws IOException, UnexpectedMethodException, Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // The shutdown message follows the same exchange, with its own message id and
            // BaseProtocol builders.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetShutDownsPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            byte[] shutdowns = new byte[count];
            int[] errors = new int[count];
            fields = BaseProtocol.getInstance().msgGetShutDownsPropRespFields(0, count, 0,
                    shutdowns, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;
            // bools takes its size from the result count at index 6 of the filled fields.
            Boolean[] bools = new Boolean[result];

            DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> shutdownslist = builderresp.getShutdownsList();
            for (int i = 0; i < shutdowns.length; i++) {
                // Received ints are narrowed to bytes here, in request order, before conversion.
                shutdowns[i] = shutdownslist.get(i).byteValue();
            }
            BytesConvertUtil.bytesToBoolean(shutdowns, bools);
            return bools;
        }
    }

    /**
     * get archive values for points that is specified by ids
     */
    @Override
    public Boolean[] getArchives(int[] ids) throws Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_ARCHIVES_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // The archive request is built by BaseProtocol from the count and ids and sent under
            // the lock.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetArchivesPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            byte[] archives = new byte[count];
            int[] errors = new int[count];
            fields = BaseProtocol.getInstance().msgGetArchivesPropRespFields(0, count, 0,
                    archives, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;
            // The archive result array is also sized by the server's count, not by the number of
            // ids.
            Boolean[] bools = new Boolean[result];

            DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Integer> archiveslist = builderresp.getArchivesList();
            for (int i = 0; i < archives.length; i++) {
                // A reply shorter than count throws on get(i); longer replies have their extra
                // entries ignored.
                archives[i] = archiveslist.get(i).byteValue();
            }
            BytesConvertUtil.bytesToBoolean(archives, bools);
            return bools;
        }
    }

    /**
     * Returns each point's low limit as a float, one per id in request order. It is built like the
     * Boolean getters, but the values need no narrowing or conversion.
     */
    @Override
    public float[] getLowLimits(int[] ids) throws Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_LOWLIMITS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetLowLimitsPropFields(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            float[] lowlimits = new float[count];
            int[] errors = new int[count];
            // The response template is filled from the zeroed lowlimits and errors arrays, and
            // lowlimits is overwritten below.
            fields = BaseProtocol.getInstance().msgGetLowLimitsPropRespFields(0, count, 0, lowlimits, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            if (result <= 0) return null;

            DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            // The decoded region again skips four bytes at each end of the payload.
            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Float> lowlimitslist = builderresp.getLowlimitsList();
            for (int i = 0; i < lowlimits.length; i++) {
                // Each Float from the protobuf list is unboxed into the primitive array; a list
                // shorter than count throws IndexOutOfBoundsException.
                lowlimits[i] = lowlimitslist.get(i);
            }
            return lowlimits;
        }
    }

    /**
     * Does the same as getLowLimits for the high limit, using its own message id and
     * BaseProtocol's high-limit builders.
     */
    @Override
    public float[] getHighLimits(int[] ids) throws Exception {
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer) {
            //require login
            if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, goldenServer.getLogin())) {
                throw new InvalidParameterException();
            }

            int count = ids.length;
            // The request fields come from msgGetHighlimitsPropLimits, and the response template
            // from msgGetHighLimitsRespFields below.
            List<GoldenField> fields = BaseProtocol.getInstance().msgGetHighlimitsPropLimits(count, ids);

            goldenServer.sendPacket(fields);

            //recv msg
            float[] highlimits = new float[count];
            int[] errors = new int[count];
            fields = BaseProtocol.getInstance().msgGetHighLimitsRespFields(0, count, 0, highlimits, errors);

            goldenServer.receivePacket(fields);

            //get ret_values
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            final int FIELD_CNT = 6;     //the count of ret field
            int result = (int) fields.get(FIELD_CNT).getIvalue();
            // A non-positive count ends the call with null, as in every getter here, rather than
            // returning an empty array.
            if (result <= 0) return null;

            DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();
            GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
            byte[] buf = (byte[]) p.getData();

            builderresp.mergeFrom(buf, 4, buf.length - 8);
            List<Float> highlimitslist = builderresp.getHighlimitsList();
            for (int i = 0; i < highlimits.length; i++) {
                // Floats are unboxed by index up to count, so the result keeps the request order
                // of ids.
                highlimits[i] = highlimitslist.get(i);
            }
            return highlimits;
        }
    }
}
