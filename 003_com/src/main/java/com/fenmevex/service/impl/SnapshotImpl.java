/*
 * Adapts a point-snapshot service to the GoldenSnapshotImpl, GoldenHistorianImpl and
 * GoldenBaseImpl helpers, all built over one shared ServerImpl connection. Read methods split a
 * list of point ids into parallel arrays, make one batched snapshot call that fills result arrays
 * at the same indexes, then rebuild model objects and count the failures. Write and fix methods go
 * the other way: they flatten model lists into arrays, send them, and copy the per-item error
 * codes (sometimes ids and other fields too) back into the caller's objects. Overloads that take
 * tag names first resolve them to ids through the base helper. Blob reads may make a second call
 * to the historian when the snapshot returns a history marker instead of the data.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenBaseImpl;
import com.lorrilio.api.impl.GoldenHistorianImpl;
import com.lorrilio.api.impl.GoldenSnapshotImpl;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenQuality;
import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IHistorian;
import com.fenmevex.api.inter.ISnapshot;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenEntity;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.ValueData;
import com.fenmevex.enums.Quality;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.service.inter.Snapshot;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SnapshotImpl implements Snapshot {
    /**
     * Connection shared by the three helpers below; close() passes straight to it, so closing this
     * object also closes any other user of the same server.
     */
    private ServerImpl server;
    /**
     * Handles every snapshot read, write, fix and subscription call in this class.
     */
    private ISnapshot snapshot;
    /**
     * Used only by the two blob readers, to fetch the real blob from history when the snapshot
     * holds the 0x20 0x00 marker.
     */
    private IHistorian historian;
    /**
     * Used only by getIdsByTagNames, to turn tag names into point ids.
     */
    private IBase base;

    /**
     * Builds the helpers only when a server is given; with a null server all three stay null, and
     * every later method that touches them will throw a NullPointerException.
     */
    public SnapshotImpl(ServerImpl server) throws UnknownHostException, IOException, Exception {
        this.server = server;
        if (null != this.server) {
            snapshot = new GoldenSnapshotImpl(server);
            historian = new GoldenHistorianImpl(server);
            base = new GoldenBaseImpl(server);
        }
    }

    @Override
    public void close() throws IOException, InterruptedException {
        server.close();
    }

    /**
     * Results keep the order of ids and include one IntData per id, failed ones too. Example: ids
     * {5,7,9} with returned errors {0,3,0} gives three items, sucCount 2, and retInfo holding a
     * single failure note for position 2. Only an error-free batch gets the success text.
     */
    @Override
    public Entity<IntData> getIntSnapshots(int[] ids) throws InvalidParameterException, NoAuthorityException,
            IOException, EncodePacketErrorException,
            ParseException, UnexpectedMethodException, Exception {
        Entity<IntData> entity = new Entity<IntData>();
        List<IntData> list = new ArrayList<IntData>();

        StringBuffer sb = new StringBuffer();
        int errCount = 0;

        IntData ie = null;
        // Each output array is indexed like ids; getSnapshots fills all of them in one call.
        int length = ids.length;
        Date[] datetime = new Date[length];
        double[] values = new double[length];
        long[] states = new long[length];
        short[] qualities = new short[length];
        int[] errors = new int[length];

        snapshot.getSnapshots(length, ids, datetime, values, states, qualities, errors);

        for (int i = 0; i < length; i++) {
            // Integer items keep the state slot as well as the double value, while
            // getDoubleSnapshots leaves the state out.
            ie = new IntData(ids[i], datetime[i], values[i], states[i], qualities[i], errors[i]);
            list.add(ie);
            if (errors[i] != 0) {
                errCount++;
                // Positions in the failure note start at 1, so ids[0] is reported as position 1.
                sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
            }
        }

        if (errCount == 0) {
            sb.append("操作成功！");
        }

        entity.setList(list);
        entity.setSucCount(length - errCount);
        entity.setRetInfo(sb);

        return entity;
    }

    /**
     * Uses the same batched read as getIntSnapshots but builds DoubleData without the state slot;
     * results, success count and message follow the same rules.
     */
    @Override
    public Entity<DoubleData> getDoubleSnapshots(int[] ids) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException,
            ParseException, UnexpectedMethodException, Exception {
        Entity<DoubleData> entity = new Entity<DoubleData>();
        List<DoubleData> list = new ArrayList<DoubleData>();

        StringBuffer sb = new StringBuffer();
        int errCount = 0;

        DoubleData ie = null;
        int length = ids.length;
        Date[] datetime = new Date[length];
        double[] values = new double[length];
        long[] states = new long[length];
        short[] qualities = new short[length];
        int[] errors = new int[length];

        snapshot.getSnapshots(length, ids, datetime, values, states, qualities, errors);

        for (int i = 0; i < length; i++) {
            ie = new DoubleData(ids[i], datetime[i], values[i], qualities[i], errors[i]);
            list.add(ie);
            if (errors[i] != 0) {
                errCount++;
                sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
            }
        }

        if (errCount == 0) {
            sb.append("操作成功！");
        }

        entity.setList(list);
        entity.setSucCount(length - errCount);
        entity.setRetInfo(sb);

        return entity;
    }

    /**
     * Writes the caller's list in list order and returns the success count reported by
     * putSnapshots. The input objects are changed: after the call each item gets the id and error
     * code that came back at its index.
     */
    @Override
    public int putIntSnapshots(List<IntData> intDataList) throws InvalidParameterException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        int count = intDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        double[] values = new double[count];
        long[] states = new long[count];
        short qualities[] = new short[count];
        // Error slots start at zero and are filled by putSnapshots.
        int errors[] = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = intDataList.get(i).getId();
            dateTimes[i] = intDataList.get(i).getDateTime();
            values[i] = intDataList.get(i).getValue();
            states[i] = intDataList.get(i).getState();
            qualities[i] = intDataList.get(i).getQuality();
        }

        int sucCount = snapshot.putSnapshots(count, ids, dateTimes, values, states, qualities, errors);

        // Copy-back depends on the arrays having the same length and order as the list, which
        // holds because both loops index by i over count.
        for (int i = 0; i < ids.length; i++) {
            intDataList.get(i).setId(ids[i]);
            intDataList.get(i).setError(errors[i]);
        }

        return sucCount;
    }

    /**
     * Unlike putIntSnapshots, this sends each item's current error code and leaves every state
     * slot at its default zero. After the call, all five fields of each item are overwritten from
     * the arrays at its index.
     */
    @Override
    public int putDoubleSnapshots(List<DoubleData> doubleDataList)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception {

        int count = doubleDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        double[] values = new double[count];
        long[] states = new long[count];
        short qualities[] = new short[count];
        int errors[] = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = doubleDataList.get(i).getId();
            dateTimes[i] = doubleDataList.get(i).getDateTime();
            values[i] = doubleDataList.get(i).getValue();
            qualities[i] = doubleDataList.get(i).getQuality();
            // The existing error code of each item goes into the call instead of starting at zero.
            errors[i] = doubleDataList.get(i).getError();
        }

        int sucCount = snapshot.putSnapshots(count, ids, dateTimes, values, states, qualities, errors);

        // Every field is written back, so any change the call makes to the arrays shows up in the
        // caller's objects.
        for (int i = 0; i < count; i++) {
            doubleDataList.get(i).setDateTime(dateTimes[i]);
            doubleDataList.get(i).setError(errors[i]);
            doubleDataList.get(i).setId(ids[i]);
            doubleDataList.get(i).setQuality(qualities[i]);
            doubleDataList.get(i).setValue(values[i]);
        }
        return sucCount;
    }

    /**
     * Sends corrections through fixSnapshots and returns its success count; only the error code of
     * each item is written back.
     */
    @Override
    public int fixIntSnapshot(List<IntData> intDataList)
            throws InvalidParameterException, NoAuthorityException, ParseException,
            IOException, EncodePacketErrorException, Exception {
        int count = intDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        double[] values = new double[count];
        long[] states = new long[count];
        short qualities[] = new short[count];
        int errors[] = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = intDataList.get(i).getId();
            dateTimes[i] = intDataList.get(i).getDateTime();
            // integer values travel in the state slot
            double value = intDataList.get(i).getValue();
            // The double slot is cleared so that only the state slot carries the value.
            values[i] = 0;
            // The cast truncates toward zero: 3.9 becomes 3 and -2.7 becomes -2; values outside
            // the long range saturate at Long.MIN_VALUE or Long.MAX_VALUE.
            states[i] = (long) value;
            qualities[i] = intDataList.get(i).getQuality();
        }

        int sucCount = snapshot.fixSnapshots(count, ids, dateTimes, values, states, qualities, errors);

        for (int i = 0; i < errors.length; i++) {
            intDataList.get(i).setError(errors[i]);
        }

        return sucCount;
    }

    /**
     * Sends each value twice, as a double and as a long in the state slot, then copies back only
     * the error codes.
     */
    @Override
    public int fixDoubleSnapshot(List<DoubleData> doubleDataList)
            throws InvalidParameterException, NoAuthorityException, ParseException,
            IOException, EncodePacketErrorException, Exception {

        int count = doubleDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        double[] values = new double[count];
        long[] states = new long[count];
        short qualities[] = new short[count];
        int errors[] = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = doubleDataList.get(i).getId();
            dateTimes[i] = doubleDataList.get(i).getDateTime();
            values[i] = doubleDataList.get(i).getValue();
            qualities[i] = doubleDataList.get(i).getQuality();
            // Same truncating cast as fixIntSnapshot, e.g. 12.75 goes into the state slot as 12
            // while the double slot keeps 12.75.
            states[i] = (long) doubleDataList.get(i).getValue();
        }

        int sucCount = snapshot.fixSnapshots(count, ids, dateTimes, values, states, qualities, errors);

        for (int i = 0; i < errors.length; i++) {
            doubleDataList.get(i).setError(errors[i]);
        }

        return sucCount;
    }

    /**
     * Reads coordinate snapshots as float x and y pairs in one batched call. Results, success
     * count and message follow the same rules as getIntSnapshots.
     */
    @Override
    public Entity<CoorData> getCoorSnapshots(int ids[])
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {

        Entity<CoorData> entity = new Entity<CoorData>();
        // Initial capacity is ids.length because exactly one item is added per id.
        List<CoorData> list = new ArrayList<CoorData>(ids.length);

        StringBuffer sb = new StringBuffer();
        int errCount = 0;

        CoorData ie = null;
        int length = ids.length;
        Date[] datetime = new Date[length];
        float[] x = new float[length];
        float[] y = new float[length];
        short[] qualities = new short[length];
        int[] errors = new int[length];

        snapshot.getCoorSnapshots(length, ids, datetime, x, y, qualities, errors);

        for (int i = 0; i < length; i++) {
            ie = new CoorData(ids[i], datetime[i], x[i], y[i], qualities[i], errors[i]);
            list.add(ie);
            if (errors[i] != 0) {
                errCount++;
                sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
            }
        }

        if (errCount == 0) {
            sb.append("操作成功！");
        }

        entity.setList(list);
        entity.setSucCount(length - errCount);
        entity.setRetInfo(sb);
        return entity;
    }

    /**
     * Writes coordinate pairs in list order and returns the reported success count. Each item then
     * gets back the id and error code found at its index.
     */
    @Override
    public int putCoorSnapshots(List<CoorData> coorDataList)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {
        int count = coorDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        float[] x = new float[count];
        float[] y = new float[count];
        short qualities[] = new short[count];
        int errors[] = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = coorDataList.get(i).getId();
            dateTimes[i] = coorDataList.get(i).getDateTime();
            x[i] = coorDataList.get(i).getX();
            y[i] = coorDataList.get(i).getY();
            qualities[i] = coorDataList.get(i).getQuality();
        }

        int sucCount = snapshot.putCoorSnapshots(count, ids, dateTimes, x, y, qualities, errors);

        for (int i = 0; i < errors.length; i++) {
            coorDataList.get(i).setId(ids[i]);
            coorDataList.get(i).setError(errors[i]);
        }

        return sucCount;
    }

    /**
     * Sends coordinate corrections and returns the success count; only error codes go back to the
     * items.
     */
    @Override
    public int fixCoorSnapshots(List<CoorData> coorDataList)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {
        int count = coorDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        float[] x = new float[count];
        float[] y = new float[count];
        short qualities[] = new short[count];
        int errors[] = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = coorDataList.get(i).getId();
            dateTimes[i] = coorDataList.get(i).getDateTime();
            x[i] = coorDataList.get(i).getX();
            y[i] = coorDataList.get(i).getY();
            qualities[i] = coorDataList.get(i).getQuality();
        }

        int sucCount = snapshot.fixCoorSnapshots(count, ids, dateTimes, x, y, qualities, errors);

        for (int i = 0; i < errors.length; i++) {
            coorDataList.get(i).setError(errors[i]);
        }

        return sucCount;
    }

    /**
     * Reads blob snapshots for all ids at once. A slot whose data starts with the history marker
     * is re-read from the historian. Results, success count and message follow the same rules as
     * the other batch readers.
     */
    @Override
    public Entity<BlobData> getBlobSnapshots(int[] ids)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {

        Entity<BlobData> entity = new Entity<BlobData>();
        List<BlobData> list = new ArrayList<BlobData>(ids.length);

        StringBuffer sb = new StringBuffer();
        int errCount = 0;

        int length = ids.length;
        Date[] datetime = new Date[length];
        // The outer array gets one row per id, and each row is given a buffer before the call.
        byte[][] blobs = new byte[length][];
        // Filled by the call with a length for each blob, which the history lookup below uses as
        // its size.
        short[] lens = new short[length];
        for (int i = 0; i < blobs.length; i++) {
            blobs[i] = new byte[512];
        }

        short[] qualities = new short[length];
        int[] errors = new int[length];

        snapshot.getBlobSnapshots(length, ids, datetime, blobs, qualities, errors, lens);
        BlobData ie = null;
        for (int i = 0; i < length; i++) {
            ie = new BlobData();
            ie.setId(ids[i]);
            ie.setDatetime(datetime[i]);
            // a leading 0x20 0x00 means the blob has to be read from history
            if (blobs[i][0] == 32 && blobs[i][1] == 0) {
                // History is queried only when the snapshot read succeeded and its quality is
                // GOLDEN_Q_CREATED; in any other case the marker slot keeps no blob.
                if (errors[i] == GoldenError.GoE_OK.getErrcode() &&
                        qualities[i] == GoldenQuality.GOLDEN_Q_CREATED.getNum()) {
                    // EXACT mode asks for the value stamped with this snapshot's own time, at the
                    // length reported in lens.
                    GoldenBlobData data = this.historian.getSingleBlobValue(ids[i], datetime[i], HisMode.EXACT, lens[i]);
                    ie.setBlob(data.getBlob());
                }
            } else {
                ie.setBlob(blobs[i]);
            }
            // Turns the raw quality number into the Quality enum used by BlobData.
            ie.setQuality(Quality.getQuality(qualities[i]));
            ie.setError(errors[i]);
            list.add(ie);

            if (errors[i] != 0) {
                errCount++;
                sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
            }
        }

        if (errCount == 0) {
            sb.append("操作成功！");
        }

        entity.setList(list);
        entity.setSucCount(length - errCount);
        entity.setRetInfo(sb);
        return entity;
    }

    /**
     * Writes blobs in list order and returns the reported success count. Afterwards each item's
     * id, datetime and error code are replaced with the values at its index.
     */
    @Override
    public int putBlobSnapshots(List<BlobData> blobDataList)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {
        int count = blobDataList.size();
        int[] ids = new int[count];
        Date[] dateTimes = new Date[count];
        byte[][] blobs = new byte[count][];
        short[] qualities = new short[count];
        int[] errors = new int[count];

        for (int i = 0; i < count; i++) {
            ids[i] = blobDataList.get(i).getId();
            dateTimes[i] = blobDataList.get(i).getDatetime();
            blobs[i] = blobDataList.get(i).getBlob();
            // getQuality() is dereferenced, so each item must have a quality set.
            qualities[i] = blobDataList.get(i).getQuality().getNum();
        }

        int sucCount = snapshot.putBlobSnapshots(count, ids, dateTimes, blobs, qualities, errors);

        for (int i = 0; i < count; i++) {
            blobDataList.get(i).setId(ids[i]);
            blobDataList.get(i).setDatetime(dateTimes[i]);
            blobDataList.get(i).setError(errors[i]);
        }

        return sucCount;
    }

    /**
     * A null argument returns false without contacting the server; in any other case the snapshot
     * helper's boolean result is returned.
     */
    @Override
    public boolean putBlobSnapshot(BlobData blobData)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {
        if (blobData == null) {
            return false;
        }
        return snapshot.putBlobSnapshot(blobData.getId(), blobData.getDatetime(),
                blobData.getBlob(), blobData.getQuality().getNum());
    }

    /**
     * Returns null when the snapshot helper returns no blob. When the data starts with the history
     * marker and the quality is GOLDEN_Q_CREATED, the blob comes from history; with the marker and
     * any other quality, no blob is set.
     */
    @Override
    public BlobData getBlobSnapshot(int id)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {
        BlobData data = new BlobData();

        GoldenBlobData blobGolden = snapshot.getBlobSnapshot(id);
        if (blobGolden == null) {
            return null;
        }
        int pointId = blobGolden.getId();
        Date time = blobGolden.getDatetime();
        data.setId(pointId);
        data.setDatetime(time);
        byte[] blobs = blobGolden.getBlob();
        // a leading 0x20 0x00 means the blob has to be read from history
        if (blobs[0] == 32 && blobs[1] == 0) {
            if (blobGolden.getQuality() == GoldenQuality.GOLDEN_Q_CREATED) {
                // The single-blob path asks history for a fixed length of 2048 instead of a length
                // reported by the snapshot.
                GoldenBlobData blobdata = this.historian.getSingleBlobValue(pointId, time, HisMode.EXACT, (short) 2048);
                data.setBlob(blobdata.getBlob());
            }
        } else {
            data.setBlob(blobs);
        }
        data.setQuality(Quality.getQuality(blobGolden.getQuality().getNum()));
        return data;
    }

    /**
     * Subscribes a callback for the given ids and returns the success count; per-id error codes
     * are gathered in a local array and then dropped, so callers cannot see which ids failed.
     */
    @Override
    public int subscribeSnapshots(int[] ids, RSDataChange callback)
            throws InvalidParameterException, NoAuthorityException, ParseException,
            IOException, EncodePacketErrorException, Exception {
        int count = ids.length;
        int[] error = new int[count];
        int sucCount = snapshot.subscribeSnapshots(count, ids, callback, error);
        return sucCount;
    }

    /**
     * Passes straight through; the caller provides errors, which the helper can fill with per-id
     * results, and param is handed on unchanged.
     */
    @Override
    public int subscribeSnapshotsEx(Object param, int[] ids, RSDataChangeEx callback,
            int[] errors)
            throws NoAuthorityException, IOException, EncodePacketErrorException,
            Exception {
        int sucCount = snapshot.subscribeSnapshotsEx(param, ids, callback, errors);
        return sucCount;
    }

    /**
     * Takes no ids, so every subscription on this snapshot helper is cancelled together.
     */
    @Override
    public void cancelSubscribeSnapshots()
            throws InvalidParameterException, NoAuthorityException, ParseException,
            IOException, EncodePacketErrorException, Exception {
        snapshot.cancelSubscribeSnapshots();
    }

    /**
     * Copies each returned datetime entry into a DatetimeData, turning the quality enum into its
     * number. The list added to is the one the new Entity already holds.
     */
    @Override
    public Entity<DatetimeData> getDateTimeSnapshots(int[] ids)
            throws InvalidParameterException, Exception {
        GoldenEntity<GoldenDatetimeData> dateTimeSnapshots = this.snapshot.getDateTimeSnapshots(ids);
        List<GoldenDatetimeData> goldenList = dateTimeSnapshots.getList();
        Entity<DatetimeData> data = new Entity<DatetimeData>();
        List<DatetimeData> list = data.getList();
        for (GoldenDatetimeData reData : goldenList) {
            DatetimeData d = new DatetimeData();
            d.setDateTime(reData.getDate());
            d.setError(reData.getError());
            d.setId(reData.getId());
            d.setMs(reData.getMs());
            GoldenQuality quality = reData.getQuality();
            d.setQuality(quality.getNum());
            d.setValue(reData.getValue());
            list.add(d);
        }
        data.setList(list);
        return data;
    }

    /**
     * An empty or null list throws InvalidParameterException before anything is sent. Each item is
     * converted to the helper's model in order, and the returned entries are converted back with
     * date, error, id, ms and value.
     */
    @Override
    public Entity<DatetimeData> putDatetimeSnapshots(
            List<DatetimeData> list) throws InvalidParameterException,
            NoAuthorityException, Exception {
        if (list == null || list.size() == 0) {
            throw new InvalidParameterException();
        }
        List<GoldenDatetimeData> listGolden = new ArrayList<GoldenDatetimeData>(list.size());
        for (int i = 0; i < list.size(); i++) {
            DatetimeData date = list.get(i);
            GoldenDatetimeData golden = new GoldenDatetimeData();
            golden.setDate(date.getDateTime());
            golden.setError(date.getError());
            golden.setId(date.getId());
            golden.setMs(date.getMs());
            golden.setQuality(date.getQuality());
            golden.setValue(date.getValue());
            listGolden.add(golden);
        }

        GoldenEntity<GoldenDatetimeData> putDatetimeSnapshots = this.snapshot.putDatetimeSnapshots(listGolden);
        Entity<DatetimeData> results = new Entity<DatetimeData>();

        List<DatetimeData> datas = new ArrayList<DatetimeData>();
        for (GoldenDatetimeData goldenDatetimeData : putDatetimeSnapshots.getList()) {
            DatetimeData data = new DatetimeData();
            data.setDateTime(goldenDatetimeData.getDate());
            data.setError(goldenDatetimeData.getError());
            data.setId(goldenDatetimeData.getId());
            data.setMs(goldenDatetimeData.getMs());
            data.setValue(goldenDatetimeData.getValue());
            datas.add(data);
            // The list is attached from inside the loop, so it is attached only when the response
            // contains at least one entry.
            results.setList(datas);
        }
        return results;
    }

    /**
     * A null or empty tag array returns null rather than an empty Entity. Names are resolved to
     * ids in order, then the id overload does the read.
     */
    @Override
    public Entity<IntData> getIntSnapshots(String[] tagNames)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, UnexpectedMethodException,
            Exception {
        if (tagNames == null || tagNames.length == 0) {
            return null;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(tagNames);
        return this.getIntSnapshots(ids);
    }

    /**
     * Same name-to-id path as the integer overload, then reads double snapshots.
     */
    @Override
    public Entity<DoubleData> getDoubleSnapshots(String[] tagNames)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, UnexpectedMethodException,
            Exception {
        if (tagNames == null || tagNames.length == 0) {
            return null;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(tagNames);
        return this.getDoubleSnapshots(ids);
    }

    /**
     * Resolves tag names to ids, then reads coordinate snapshots; a null or empty array returns
     * null.
     */
    @Override
    public Entity<CoorData> getCoorSnapshots(String[] tagNames)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {

        if (tagNames == null || tagNames.length == 0) {
            return null;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(tagNames);
        return this.getCoorSnapshots(ids);
    }

    /**
     * Looks up one name; the blob is read only when the resolved id is positive, and otherwise
     * null is returned.
     */
    @Override
    public BlobData getBlobSnapshot(String tagName)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {

        if (tagName == null || tagName.isEmpty()) {
            return null;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(new String[] { tagName });
        if (ids[0] > 0)
            return this.getBlobSnapshot(ids[0]);
        return null;
    }

    /**
     * Resolves all names, then uses the batch blob reader, including its history fallback.
     */
    @Override
    public Entity<BlobData> getBlobSnapshots(String[] tagNames)
            throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, ParseException, Exception {
        if (tagNames == null || tagNames.length == 0) {
            return null;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(tagNames);
        return this.getBlobSnapshots(ids);
    }

    /**
     * A null or empty array returns 0 rather than throwing, matching a result where no point was
     * subscribed.
     */
    @Override
    public int subscribeSnapshots(String[] tagNames, RSDataChange callback)
            throws InvalidParameterException, NoAuthorityException, ParseException,
            IOException, EncodePacketErrorException, Exception {
        if (tagNames == null || tagNames.length == 0) {
            return 0;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(tagNames);
        return this.subscribeSnapshots(ids, callback);
    }

    /**
     * Resolves names, then reads datetime snapshots; a null or empty array returns null.
     */
    @Override
    public Entity<DatetimeData> getDateTimeSnapshots(String[] tagNames)
            throws InvalidParameterException, Exception {

        if (tagNames == null || tagNames.length == 0) {
            return null;
        }
        int ids[] = null;
        ids = this.getIdsByTagNames(tagNames);
        return this.getDateTimeSnapshots(ids);
    }

    /**
     * Returns ids at the same indexes as the names given. findPoints also fills the type, class
     * and millisecond arrays, but only ids are kept.
     */
    private int[] getIdsByTagNames(String tableTags[])
            throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception {

        int count = tableTags.length;
        int[] ids = new int[count];
        RtdbType[] types = new RtdbType[count];
        RTDBClass[] classof = new RTDBClass[count];
        boolean[] useMs = new boolean[count];
        this.base.findPoints(count, tableTags, ids, types, classof, useMs);

        return ids;
    }

    /**
     * Returns null when the helper returns nothing; in any other case copies id, value, datetime,
     * ms, length and quality into a NamedTypeData.
     */
    @Override
    public NamedTypeData getNamedTypeSnapshot(int id, int length)
            throws InvalidParameterException, NoAuthorityException, Exception {
        GoldenNamedTypeData namedType = this.snapshot.getNamedTypeSnapshot(id, length);
        NamedTypeData result = null;
        if (namedType == null) {
            return result;
        }
        result = new NamedTypeData(namedType.getId(), namedType.getValue(), namedType.getDatetime(),
                namedType.getMs(), namedType.getLen(), namedType.getQuality());
        return result;
    }

    /**
     * lengths is passed on unchanged next to ids. A null response gives null; in any other case
     * every returned item is converted, and the helper's success count is kept.
     */
    @Override
    public Entity<NamedTypeData> getNamedTypeSnapshots(int[] ids, short[] lengths)
            throws InvalidParameterException, NoAuthorityException, Exception {
        GoldenEntity<GoldenNamedTypeData> entity = this.snapshot.getNamedTypeSnapshots(ids, lengths);
        Entity<NamedTypeData> result = null;
        if (entity == null) {
            return result;
        }
        result = new Entity<NamedTypeData>();
        List<GoldenNamedTypeData> listGolden = entity.getList();
        // The success count is only the starting capacity; the list still grows to hold every
        // returned item.
        List<NamedTypeData> listData = new ArrayList<NamedTypeData>(entity.getSucCount());
        for (int i = 0; i < listGolden.size(); i++) {
            GoldenNamedTypeData golden = listGolden.get(i);
            NamedTypeData date = new NamedTypeData(golden.getId(),
                    golden.getValue(), golden.getDatetime(), golden.getMs(),
                    golden.getLen(), golden.getQuality());
            listData.add(date);
        }
        result.setSucCount(entity.getSucCount());
        result.setList(listData);
        return result;
    }

    /**
     * A null argument throws InvalidParameterException; in any other case the item is converted
     * and the helper's boolean result is returned.
     */
    @Override
    public boolean putNamedTypeSnapshot(NamedTypeData named)
            throws NoAuthorityException, Exception {
        if (named == null) {
            throw new InvalidParameterException();
        }
        GoldenNamedTypeData model = new GoldenNamedTypeData(named.getId(), named.getValue(), named.getDatetime(),
                named.getMs(), named.getLen(), named.getQuality());
        return this.snapshot.putNamedTypeSnapshot(model);
    }

    /**
     * An empty or null list throws before sending. Returned items are converted back with their
     * error codes, and null is returned if the helper returns nothing.
     */
    @Override
    public Entity<NamedTypeData> putNamedTypeSnapshots(List<NamedTypeData> list)
            throws InvalidParameterException, NoAuthorityException, Exception {
        if (list == null || list.size() == 0) {
            throw new InvalidParameterException();
        }
        List<GoldenNamedTypeData> listGolden = new ArrayList<GoldenNamedTypeData>(list.size());
        for (int i = 0; i < list.size(); i++) {
            NamedTypeData data = list.get(i);
            GoldenNamedTypeData golden = new GoldenNamedTypeData(data.getId(), data.getValue(),
                    data.getDatetime(), data.getMs(), data.getLen(), data.getQuality());
            listGolden.add(golden);
        }
        GoldenEntity<GoldenNamedTypeData> entity = this.snapshot.putNamedTypeSnapshots(listGolden);
        Entity<NamedTypeData> result = null;
        if (entity == null) {
            return result;
        }
        result = new Entity<NamedTypeData>();
        listGolden = entity.getList();
        // The parameter is reused for the result list, so the caller's own list is left as it was.
        list = new ArrayList<NamedTypeData>(listGolden.size());
        for (int i = 0; i < listGolden.size(); i++) {
            GoldenNamedTypeData golden = listGolden.get(i);
            NamedTypeData date = new NamedTypeData(golden.getId(),
                    golden.getValue(), golden.getDatetime(), golden.getMs(),
                    golden.getLen(), golden.getQuality());
            date.setError(golden.getError());
            list.add(date);
        }
        result.setSucCount(entity.getSucCount());
        result.setList(list);
        return result;
    }

    /**
     * An empty array throws InvalidParameterException, and a null array throws
     * NullPointerException when its length is read; in all other cases the helper's int array is
     * returned as is.
     */
    @Override
    public int[] flushCachedValues(int[] ids) throws InvalidParameterException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception {
        if (0 == ids.length) {
            throw new InvalidParameterException();
        }
        return snapshot.flushCachedValues(ids);
    }

    /**
     * Passes straight to the helper's getSnapshot with no argument checks or conversion.
     */
    @Override
    public List<ValueData> getSnapshots(int[] ids) throws InvalidParameterException,
            NoAuthorityException, Exception {
        return snapshot.getSnapshot(ids);
    }

}
