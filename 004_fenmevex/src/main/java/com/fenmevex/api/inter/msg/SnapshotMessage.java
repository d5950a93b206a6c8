package com.fenmevex.api.inter.msg;

import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.model.RtdbNamedTypeData;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Builds the field lists for snapshot requests and replies. Each method returns the fields of one
 * message, so parallel arrays passed in are expected to be index-aligned per tag.
 */
public interface SnapshotMessage {
    public List<RtdbField> msgGetSnapshotsFields(int clientId, int[] tagIds);

    /**
     * Writes plain snapshots. tagIds, types, flags, values, timestamps and qualities are read
     * position by position, so they should all have the same length.
     */
    public List<RtdbField> msgPutSnapshotsFields(int clientID, int[] tagIds, int[] types, int[] flags, double[] values,
                                                 long[] timestamps, short[] qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    public List<RtdbField> msgPutSnapshotsRespFields(int clientId, int[] tagIds);

    /**
     * Same arrays as the put message, index-aligned per tag. It is kept as a separate message from
     * put.
     */
    public List<RtdbField> msgFixSnapshotsFields(int clientId, int[] tagIds, int[] types, int[] flags, double[] values,
                                                 long[] timestamps, short[] qualities);

    public List<RtdbField> msgFixSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<RtdbField> msgGetCoorSnapshotsFields(int clientId, int[] tagIds);

    /**
     * Reply for coordinate snapshots. Each tag carries an x and a y float, and its timestamp is an
     * int here rather than the long used for plain snapshots.
     */
    public List<RtdbField> msgGetCoorSnapshotsRespFields(int clientId, int status, int[] tagIds, int[] types, float[] xValues,
                                                         float[] yValues, short[] qualities, int[] timestamps);

    public List<RtdbField> msgPutCoorSnapshotsFields(int clientId, int[] tagIds, int[] types, int[] flags, float[] xValues,
                                                     float[] yValues, short[] qualities);

    public List<RtdbField> msgPutCoorSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<RtdbField> msgFixCoorSnapshotsFields(int clientId, int[] tagIds, int[] types, int[] flags, float[] xValues,
                                                     float[] yValues, short[] qualities);

    public List<RtdbField> msgFixCoorSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<RtdbField> msgGetBlobSnapshotFields(int clientId, int tagId);

    /**
     * blobLength is a short, so one blob field can describe at most 32767 bytes.
     */
    public List<RtdbField> msgGetBlobSnapshotRespFields(int clientId, int status, short type, short quality, byte[] blob,
                                                        short blobLength);

    /**
     * The name is spelled "Bolb" and differs from the reply method's spelling. Callers must use it
     * exactly as written.
     */
    public List<RtdbField> msgGetBolbSnapshotsFields(int clientId, int[] tagIds, short[] types);

    /**
     * blobs is an array of byte arrays, one per tag. blobLengths gives the length that counts for
     * each of them.
     */
    public List<RtdbField> msgGetBlobSnapshotsRespFields(int clientId, int status, int count, int[] tagIds, int[] timestamps,
                                                         short[] types, byte[][] blobs, short[] blobLengths, int[] flags);

    public List<RtdbField> msgPutBlobSnapshotFields(int clientId, int tagId, int flags, short type, byte[] blob,
                                                    short blobLength);

    public List<RtdbField> msgPutBlobSnapshotRespFields(int status);

    /**
     * sync is the only boolean flag in this interface. count is passed separately from the array
     * lengths.
     */
    public List<RtdbField> msgPutBlobSnapshotsFields(boolean sync, int clientId, int count, int[] tagIds, int[] types,
                                                     int[] flags, short[] qualities, byte[][] blobs, short[] blobLengths);

    public List<RtdbField> msgPutBlobSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<RtdbField> msgSubscribeSnapshotsFields(int clientId, int[] tagIds);
    public List<RtdbField> msgSubscribeSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    /**
     * Takes no arguments, so the message carries no tag list of its own.
     */
    public List<RtdbField> msgCancelSnapshotsSubscribeFields();

    public List<RtdbField> msgGetDateTimeSnapshotsFields(int[] tagIds, int count);
    /**
     * Timestamps are split into a long time part plus separate nanoseconds, with one status entry
     * per tag.
     */
    public List<RtdbField> msgGetDateTimeSnapshotsRespFields(int count, int[] tagIds, int[] types, double[] values,
                                                             long[] timestamps, short[] qualities, int[] nanoseconds, int[] status);
    /**
     * "SnapsHots" is spelled this way in both the put method and its reply method.
     */
    public List<RtdbField> msgPutDateTimeSnapsHotsFields(int[] tagIds, int[] types, int[] flags, double[] values,
                                                         long[] timestamps, short[] qualities);

    public List<RtdbField> msgPutDateTimeSnapsHotsRespFields(int[] status);

    public List<RtdbField> msgFlushCachedValuesRespFields(int[] status);

    public List<RtdbField> msgFlushCachedValuesFields(int[] tagIds);

    public List<RtdbField> msgGetNamedTypeSnapshotFields(int clientID, short typeId);

    public List<RtdbField> msgGetNamedTypeSnapshotRespFields(short typeId);

    public List<RtdbField> msgGetNamedTypeSnapshotsFields(int[] tagIds, short[] typeIds);

    public List<RtdbField> msgGetNamedTypeSnapshotsRespFields();

    /**
     * isMulticast is an int, not a boolean.
     */
    public List<RtdbField> msgPutNamedTypeSnapshotFields(int isMulticast, int clientID, int flags, short type, byte[] data, short dataLength);

    public List<RtdbField> msgPutNamedTypeSnapshotRespFields();

    /**
     * Declares ParseException, so building these fields may parse text.
     */
    public List<RtdbField> msgPutNamedTypeSnapshotsFields(List<RtdbNamedTypeData> list) throws ParseException;

    public List<RtdbField> msgPutNamedTypeSnapshotsRespFields(int[] clientIds);

    /**
     * Times arrive as Date values, with nanotime kept alongside them for precision below the
     * millisecond.
     */
    public List<RtdbField> msgGetSnapshotsRespFields(int status, int[] tagIds, Date[] times, double[] values, long[] nanotime, short[] qualities, int[] flags);
}
