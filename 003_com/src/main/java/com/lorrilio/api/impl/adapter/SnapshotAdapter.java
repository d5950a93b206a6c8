/*
 * Implements the SnapshotMessage operations on top of Golden, pairing each request builder with a
 * #resp builder, each typed to return a list of GoldenField entries. Every override returns null
 * without reading its arguments, so it builds no field list, keeps no state between calls and
 * imposes no call order. Callers must check for null before using any result.
 */
package com.lorrilio.api.impl.adapter;

import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.msg.SnapshotMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 描述： 快照
 */
public class SnapshotAdapter extends Golden implements SnapshotMessage {

     //FixSnapshots消息转换
    @Override
    public List<GoldenField> msgFixSnapshotsFields(int count, int[] ids, int[] dateTimes, short[] dateTimeMS, double[] values, long[] status, short[] quality) {

        // The six parallel arrays are not checked against count or against each other. For
        // example, count 2 with a one-element ids array still returns null instead of throwing.
        return null;
    }

    //FixSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgFixSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        // size is not compared with errors.length, and all four arguments are dropped.
        return null;
    }


    //GetCoorSnapshots消息转换
    @Override
    public List<GoldenField> msgGetCoorSnapshotsFields(int count, int[] ids) {
        return null;
    }

    //GetCoorSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgGetCoorSnapshotsRespFields(int ret, int count, int[] dateTimes, short[] dateTimeMS, float[] x, float[] y, short[] quality, int[] errors) {
        // x and y are float arrays, unlike the double values used by the numeric builders, but
        // neither is read.
        return null;
    }

    //PutCoorSnapshots消息转换
    @Override
    public List<GoldenField> msgPutCoorSnapshotsFields(int count, int[] ids, int[] dateTimes, short[] dateTimeMS, float[] x, float[] y, short[] quality) {
        return null;
    }

    //PutCoorSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgPutCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }


    //FixCoorSnapshots消息转换
    @Override
    public List<GoldenField> msgFixCoorSnapshotsFields(int count, int[] ids, int[] dateTimes, short[] dateTimeMS, float[] x, float[] y, short[] quality) {
        return null;
    }

    //FixCoorSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgFixCoorSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }


    //GetBlobSnapshot消息转换
    @Override
    public List<GoldenField> msgGetBlobSnapshotFields(int pointId, int maxReadLen) {
        // maxReadLen is not bounded, so zero or negative lengths return the same null.
        return null;
    }

    //GetBolbSnapshot#resp消息转换
    @Override
    public List<GoldenField> msgGetBlobSnapshotRespFields(int ret, int dateTimes, short dateTimeMS, short charDataLen, byte[] charDataBuffer, short quality) {
        // charDataLen is a short, so its largest positive value is 32767; it is not compared with
        // charDataBuffer.length here.
        return null;
    }

    //GetBolbSnapshots消息转换
    @Override
    public List<GoldenField> msgGetBolbSnapshotsFields(int count, int[] ids, short[] maxReadLens) {
        return null;
    }

    //GetBolbSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgGetBlobSnapshotsRespFields(int ret, int count, int size, int[] dateTimes, short[] dateTimeMS, short[] charDataLens, byte[][] charDataBuffers, short[] quality, int[] errors) {
        // The byte[][] buffers are not walked, so null inner arrays raise nothing.
        return null;
    }

    //PutBolbSnapshot消息转换
    @Override
    public List<GoldenField> msgPutBlobSnapshotFields(int pointId, int dateTimes, short dateTimeMS, short charDataLen, byte[] charDataBuffer, short quality) {
        return null;
    }

    //PutBolbSnapshot#resp消息转换
    @Override
    public List<GoldenField> msgPutBlobSnapshotRespFields(int ret) {
        return null;
    }

    //PutBolbSnapshots消息转换
    @Override
    public List<GoldenField> msgPutBlobSnapshotsFields(boolean state, int count, int size, int[] ids, int[] dateTimes, short[] dateTimeMS, short[] charDataLens, byte[][] charDataBuffers, short[] quality) {
        // state does not change the outcome; true and false both yield null.
        return null;
    }

    //PutBolbSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgPutBlobSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }

    //SubscribeSnapshots消息转换
    @Override
    public List<GoldenField> msgSubscribeSnapshotsFields(int count, int[] ids) {
        return null;
    }

    //SubscribeSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgSubscribeSnapshotsRespFields(int ret, int count, int size, int[] errors) {
        return null;
    }

    //CancelSnapshotsSubscribe消息转换
    @Override
    public List<GoldenField> msgCancelSnapshotsSubscribeFields() {
        // No subscription is recorded by msgSubscribeSnapshotsFields, so cancelling without a
        // prior subscribe call behaves the same as cancelling after one.
        return null;
    }

    //GetDateTimeSnapshots消息转换
    @Override
    public List<GoldenField> msgGetDateTimeSnapshotsFields(int[] ids, int dataTime) {
        // An empty or null ids array returns null just like a populated one, because the array is
        // never read.
        return null;
    }


    //GetDateTimeSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgGetDateTimeSnapshotsRespFields(int s_size, int[] dateTime, short[] dateTimeMS, double[] values, long[] status, short[] quality, int[] flag, int[] ids) {
        return null;
    }

    //PutDateTimeSnapsHots消息转换
    @Override
    public List<GoldenField> msgPutDateTimeSnapsHotsFields(int[] ids, int[] dateTime, short[] dateTimeMS, double[] values, long[] status, short[] quality) {
        return null;
    }

    //PutDateTimeSnapsHots#resp消息转换
    @Override
    public List<GoldenField> msgPutDateTimeSnapsHotsRespFields(int[] flag) {
        return null;
    }


    //GetSnapshots消息转换
    @Override
    public List<GoldenField> msgGetSnapshotsFields(int s_size, int[] ids) {
        return null;
    }

    //GetSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgGetSnapshotsRespFields(int s_size, int[] ids, Date[] dateTime, double[] values, long[] status, short[] quality, int[] flag) {
        // dateTime is a Date array here while the other builders take int arrays, but no
        // conversion happens in this body.
        return null;
    }

    //PutSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgPutSnapshotsRespFields(int s_size, int[] ids) {
        return null;
    }

    //PutSnapshots消息转换
    @Override
    public List<GoldenField> msgPutSnapshotsFields(int s_size, int[] ids, int[] dateTime, short[] timeMs, double[] values, long[] status, short[] quality) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
        // Because Exception itself is in the throws clause, a caller using this type must catch or
        // declare Exception, even though this body throws nothing.
        return null;
    }

    //FlushCachedValues#resp消息转换
    @Override
    public List<GoldenField> msgFlushCachedValuesRespFields(int[] flag) {
        return null;
    }

    //FlushCachedValues消息转换
    @Override
    public List<GoldenField> msgFlushCachedValuesFields(int[] ids) {
        return null;
    }

    //GetNamedTypeSnapshot消息转换
    @Override
    public List<GoldenField> msgGetNamedTypeSnapshotFields(int id, short flag) {
        // flag is not interpreted, so every short value gives the same result.
        return null;
    }

    //GetNamedTypeSnapshot#resp消息转换
    @Override
    public List<GoldenField> msgGetNamedTypeSnapshotRespFields(short flag) {
        return null;
    }

    //GetNamedTypeSnapshots消息转换
    @Override
    public List<GoldenField> msgGetNamedTypeSnapshotsFields(int[] ids, short[] types) {
        return null;
    }

    //GetNamedTypeSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgGetNamedTypeSnapshotsRespFields() {
        return null;
    }

    //PutNamedTypeSnapshot#消息转换
    @Override
    public List<GoldenField> msgPutNamedTypeSnapshotFields(int pointId, int datetimes, short ms, short charDataLen, byte[] charDataBuffer, short quality) {
        return null;
    }

    //PutNamedTypeSnapshot#resp消息转换
    @Override
    public List<GoldenField> msgPutNamedTypeSnapshotRespFields() {
        return null;
    }

    //PutNamedTypeSnapshots消息转换
    @Override
    public List<GoldenField> msgPutNamedTypeSnapshotsFields(List<GoldenNamedTypeData> dataList) throws ParseException {
        // dataList is not iterated, so a null or empty list returns null and the declared
        // ParseException is never thrown.
        return null;
    }

    //PutNamedTypeSnapshots#resp消息转换
    @Override
    public List<GoldenField> msgPutNamedTypeSnapshotsRespFields(int[] flag) {
        // flag may be null or any length, because it is never indexed.
        return null;
    }
}
