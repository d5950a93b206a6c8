/*
 * Declares the builders for snapshot message field lists: each method returns a List<GoldenField>
 * for one request, or for its reply when the name ends in RespFields. The request and reply pairs
 * cover plain value snapshots, coordinate snapshots with float x and y values, blob snapshots,
 * subscription and its cancel, date-time snapshots with separate nanoseconds, flushing cached
 * values, and named-type snapshots. Per-tag data is passed as separate arrays beside tagIds rather
 * than as objects. Only msgPutSnapshotsFields and msgPutNamedTypeSnapshotsFields declare checked
 * exceptions, so implementations of every other method cannot throw checked exceptions.
 */
package com.fenmevex.api.inter.msg;

import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public interface SnapshotMessage {
    public List<GoldenField> msgGetSnapshotsFields(int clientId, int[] tagIds);

    /**
     * Lists Exception itself besides the narrower types, so every caller must catch or rethrow
     * Exception whatever the specific types are.
     */
    public List<GoldenField> msgPutSnapshotsFields(int clientID, int[] tagIds, int[] types, short[] flags, double[] values,
                                                 long[] timestamps, short[] qualities) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    public List<GoldenField> msgPutSnapshotsRespFields(int clientId, int[] tagIds);

    public List<GoldenField> msgFixSnapshotsFields(int clientId, int[] tagIds, int[] types, short[] flags, double[] values,
                                                 long[] timestamps, short[] qualities);

    public List<GoldenField> msgFixSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<GoldenField> msgGetCoorSnapshotsFields(int clientId, int[] tagIds);

    /**
     * The reply takes types as short[] and timestamps as int[], while the coordinate put and fix
     * requests take types as int[] and no timestamps at all.
     */
    public List<GoldenField> msgGetCoorSnapshotsRespFields(int clientId, int status, int[] tagIds, short[] types, float[] xValues,
                                                         float[] yValues, short[] qualities, int[] timestamps);

    public List<GoldenField> msgPutCoorSnapshotsFields(int clientId, int[] tagIds, int[] types, short[] flags, float[] xValues,
                                                     float[] yValues, short[] qualities);

    public List<GoldenField> msgPutCoorSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<GoldenField> msgFixCoorSnapshotsFields(int clientId, int[] tagIds, int[] types, short[] flags, float[] xValues,
                                                     float[] yValues, short[] qualities);

    public List<GoldenField> msgFixCoorSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<GoldenField> msgGetBlobSnapshotFields(int clientId, int tagId);

    /**
     * The blob comes with an explicit short length, so the length and the array size are two
     * separate values that the caller supplies.
     */
    public List<GoldenField> msgGetBlobSnapshotRespFields(int clientId, int status, short type, short quality, byte[] blob,
                                                        short blobLength);

    public List<GoldenField> msgGetBolbSnapshotsFields(int clientId, int[] tagIds, short[] types);

    /**
     * Timestamps here are short[], unlike the long[] timestamps of the plain put and fix requests.
     */
    public List<GoldenField> msgGetBlobSnapshotsRespFields(int clientId, int status, int count, int[] tagIds, short[] timestamps,
                                                         short[] types, byte[][] blobs, short[] blobLengths, int[] flags);

    public List<GoldenField> msgPutBlobSnapshotFields(int clientId, int tagId, short flags, short type, byte[] blob,
                                                    short blobLength);

    public List<GoldenField> msgPutBlobSnapshotRespFields(int status);

    /**
     * The count is passed beside the arrays, and the leading sync flag appears on no other blob
     * method.
     */
    public List<GoldenField> msgPutBlobSnapshotsFields(boolean sync, int clientId, int count, int[] tagIds, int[] types,
                                                     short[] flags, short[] qualities, byte[][] blobs, short[] blobLengths);

    public List<GoldenField> msgPutBlobSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    public List<GoldenField> msgSubscribeSnapshotsFields(int clientId, int[] tagIds);
    public List<GoldenField> msgSubscribeSnapshotsRespFields(int clientId, int status, int count, int[] tagIds);

    /**
     * Takes no arguments, so the cancel request carries no client or tag ids in its signature.
     */
    public List<GoldenField> msgCancelSnapshotsSubscribeFields();

    public List<GoldenField> msgGetDateTimeSnapshotsFields(int[] tagIds, int count);
    /**
     * Timestamps and nanoseconds come as two separate arrays, with a status array as the last
     * parameter.
     */
    public List<GoldenField> msgGetDateTimeSnapshotsRespFields(int count, int[] tagIds, short[] types, double[] values,
                                                             long[] timestamps, short[] qualities, int[] nanoseconds, int[] status);
    public List<GoldenField> msgPutDateTimeSnapsHotsFields(int[] tagIds, int[] types, short[] flags, double[] values,
                                                         long[] timestamps, short[] qualities);

    public List<GoldenField> msgPutDateTimeSnapsHotsRespFields(int[] status);

    public List<GoldenField> msgFlushCachedValuesRespFields(int[] status);

    public List<GoldenField> msgFlushCachedValuesFields(int[] tagIds);

    public List<GoldenField> msgGetNamedTypeSnapshotFields(int clientID, short typeId);

    public List<GoldenField> msgGetNamedTypeSnapshotRespFields(short typeId);

    public List<GoldenField> msgGetNamedTypeSnapshotsFields(int[] tagIds, short[] typeIds);

    public List<GoldenField> msgGetNamedTypeSnapshotsRespFields();

    /**
     * isMulticast is an int, not a boolean like the sync flag of msgPutBlobSnapshotsFields.
     */
    public List<GoldenField> msgPutNamedTypeSnapshotFields(int isMulticast, int clientID, short flags, short type, byte[] data, short dataLength);

    public List<GoldenField> msgPutNamedTypeSnapshotRespFields();

    /**
     * Takes a list of GoldenNamedTypeData instead of arrays and is the only method here that
     * declares ParseException.
     */
    public List<GoldenField> msgPutNamedTypeSnapshotsFields(List<GoldenNamedTypeData> list) throws ParseException;

    public List<GoldenField> msgPutNamedTypeSnapshotsRespFields(int[] clientIds);

    /**
     * Times come as Date[] with nanoseconds in a separate long[] named nanotime, while the
     * date-time reply uses long[] timestamps and int[] nanoseconds.
     */
    public List<GoldenField> msgGetSnapshotsRespFields(int status, int[] tagIds, Date[] times, double[] values, long[] nanotime, short[] qualities, int[] flags);
}
