/*
 * Implements the ServerMessage operations on top of Golden, with one method for each request
 * message and one for each response message, each typed to return a list of GoldenField entries.
 * Every method ignores its arguments and returns null. No fields are built, no argument is read or
 * checked, and no state is shared between calls. The methods can therefore be called in any order
 * without affecting each other, and any caller that uses a result must test it for null before
 * iterating.
 */
package com.lorrilio.api.impl.adapter;

import com.lorrilio.api.impl.Golden;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.inter.msg.ServerMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * None of the overrides below call into the inherited Golden members, so their results never
 * depend on inherited state.
 */
public class ServerAdapter extends Golden implements ServerMessage {
    /**
     * The UnsupportedEncodingException in the signature is never raised by this body because no
     * string is encoded. Callers holding a ServerAdapter reference must still catch or declare it,
     * since the compiler goes by the signature.
     */
    @Override
    public List<GoldenField> msgAddAuthFields(int addr, int mask, GoldenPrivGroup priv, String reason) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgAddAuthRespFields(int ret) {
        // The ret code is discarded, so zero, negative and positive codes all give the same null
        // result; the other single-ret response builders behave the same way.
        return null;
    }

    @Override
    public List<GoldenField> msgAddBlacklistFields(int addr, int mask, String reason) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgAddBlacklistRespFields(int ret) {
        return null;
    }

    /**
     * Neither user nor admin is dereferenced, so passing null for either raises no
     * NullPointerException and still returns null.
     */
    @Override
    public List<GoldenField> msgAddUserFields(String user, int password, GoldenPrivGroup admin) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgAddUserRespFields(int ret) {
        return null;
    }

    /**
     * oldPwd and newPwd are not compared with each other, so equal values are accepted without
     * complaint.
     */
    @Override
    public List<GoldenField> msgChangeMyPwdFields(int oldPwd, int newPwd) {
        return null;
    }

    @Override
    public List<GoldenField> msgChangeMyPwdRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgChangePrivFields(String user, GoldenPrivGroup admin) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgChangePrivRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgChangePwdFields(String user, int password) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgChangePwdRespFields(int ret) {
        return null;
    }

    /**
     * With no parameters and a null result, repeated calls return identical values and leave
     * nothing behind.
     */
    @Override
    public List<GoldenField> msgClosePathFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgClosePathRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgConnectCountFields() {
        return null;
    }

    /**
     * count is not range-checked against ret, so a negative count is accepted the same as a
     * positive one.
     */
    @Override
    public List<GoldenField> msgConnectCountRespFields(int ret, int count) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetAuthsFields(int flag) {
        return null;
    }

    /**
     * count is not compared with the lengths of addrs, masks, privs, lens or reasons. For example,
     * count 3 with two-element arrays raises no ArrayIndexOutOfBoundsException, because no array
     * is indexed.
     */
    @Override
    public List<GoldenField> msgGetAuthsRespFields(int ret, int count, int[] addrs, int[] masks, int[] privs, short[] lens, String[] reasons) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetBlacklistFields(int flag) {
        return null;
    }

    /**
     * As in the auth list response, the parallel arrays are never indexed, so null or mismatched
     * arrays pass through silently.
     */
    @Override
    public List<GoldenField> msgGetBlacklistRespFields(int ret, int count, int[] addrs, int[] masks, short[] reasonLens, String[] reasons) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetConnectInfoFields(int socket) {
        return null;
    }

    /**
     * port is a Java short, so it spans -32768 to 32767; this body reads neither it nor any of the
     * other connection details.
     */
    @Override
    public List<GoldenField> msgGetConnectInfoRespFields(int ret, int address, short port, int pid, int timeoutSeconds, int connectTime, String clientName, String processName, String user) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetConnectsFields(int flag) {
        return null;
    }

    /**
     * socketid is not walked, so its length need not equal count.
     */
    @Override
    public List<GoldenField> msgGetConnectsRespFields(int ret, int count, int[] socketid) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDBInfoIntFields(int commend) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDBInfoIntRespFields(int ret, int data) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDBInfoStrFields(int flag, int actionCmd) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDBInfoStrRespFields(int ret, String data) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDriversFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgGetDriversRespFields(int ret, String drivers) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetFileSizeFields(String fileName) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetFileSizeRespFields(int ret, long size) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTimeoutFields(int socket) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetTimeOutRespFields(int ret, int timeout) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUsersFields(int flag) {
        return null;
    }

    @Override
    public List<GoldenField> msgGetUsersRespFields(int ret, int count, String[] users, int[] privs) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgHostTimeFields() {
        return null;
    }

    /**
     * datetime and millisecond are not combined or validated; a millisecond outside 0 to 999
     * yields the same null.
     */
    @Override
    public List<GoldenField> msgHostTimeRespFields(int ret, int datetime, int millisecond) {
        return null;
    }

    @Override
    public List<GoldenField> msgKillConnFields(int socket) {
        return null;
    }

    @Override
    public List<GoldenField> msgKillConnRespFields(int ret) {
        return null;
    }

    /**
     * login is not dereferenced, so a null Login returns null rather than throwing.
     */
    @Override
    public List<GoldenField> msgLoginField(Login login) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgLoginRespFields(int ret, int priv) {
        return null;
    }

    @Override
    public List<GoldenField> msgMakeDirFields(String dirName) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgMakeDirRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgOpenPathFields(String dirName) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgOpenPathRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgReadFileFields(String fileName, int pos, int maxReadLen) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * charDataLen is not checked against charDataBuffer.length, and a null buffer is accepted.
     */
    @Override
    public List<GoldenField> msgReadFileRespFields(int ret, int charDataLen, byte[] charDataBuffer) {
        return null;
    }

    @Override
    public List<GoldenField> msgReadPathFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgReadPathRespFields(int ret, String name, int isDir, int accessTime, int writeTime, int curTime, long size) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveAuthFields(int addr, int mask) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveAuthRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveBlacklistFields(int addr, int mask) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveBlacklistRespRields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveUserFields(String user) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgRemoveUserRespFields(int ret) {
        return null;
    }

    /**
     * type and value are not interpreted, so unknown type codes behave the same as known ones.
     */
    @Override
    public List<GoldenField> msgSetDBInfoIntFields(int type, int value) {
        return null;
    }

    @Override
    public List<GoldenField> msgSetDBInfoIntRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgSetDBInfoStrFields(int type, String data) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgSetDBInfoStrRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgSetTimeoutFields(int socket, int timeout) {
        return null;
    }

    @Override
    public List<GoldenField> msgSetTimeoutRespFields(int ret) {
        return null;
    }

    /**
     * None of the seven parallel arrays is read, so their lengths need not agree with count or
     * with each other.
     */
    @Override
    public List<GoldenField> msgSubscribeSnapshotsCallbackFields(int ret, int count, int[] ids, int[] dateTime, short[] dateTimeMS, double[] values, long[] status, short[] quality, int[] errorsCode) {
        return null;
    }

    @Override
    public List<GoldenField> msgSubscribeTagsCallbackFields(int ret, int count, int[] ids, int destroyed) {
        return null;
    }

    /**
     * The old and new address and mask pairs are not compared; identical pairs give the same null
     * as differing ones.
     */
    @Override
    public List<GoldenField> msgUpdateAuthFields(int oldAddress, int oldMask, int newAddress, int newMask, GoldenPrivGroup admin, String reason) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateAuthRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateBlacklistFields(int oldAddr, int oldMask, int newAddr, int newMask, String reason) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgUpdateBlacklistRespFields(int ret) {
        return null;
    }

    @Override
    public List<GoldenField> msgConnectFields(String clientType, String connectName, String clientUser) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgConnectRespFields(int ret, int socket, int privilege) {
        return null;
    }

    /**
     * Like msgGetOWNConnectRespFields, this response builder takes no ret parameter, unlike the
     * other response builders here.
     */
    @Override
    public List<GoldenField> msgGetMaxBlobLenRespFields() {
        return null;
    }

    @Override
    public List<GoldenField> msgGetMaxBlobLenFields() {
        return null;
    }

    /**
     * namedTypeSegmentFields and namedDataTypeSegmentFields take the same NamedDataTypeField
     * argument and both return null, so either can be called with the same result.
     */
    @Override
    public List<GoldenField> namedTypeSegmentFields(NamedDataTypeField point) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * isLogIn does not affect the outcome; true and false both return null.
     */
    @Override
    public List<GoldenField> msgChangeUSerStata(String user, boolean isLogIn) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgChangeUSerStataRespFields(int ret) {
        return null;
    }

    /**
     * point is not dereferenced, so a null RtdbCalcPoint is accepted without an exception.
     */
    @Override
    public List<GoldenField> calcSegmentFields(RtdbCalcPoint point) throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> namedDataTypeSegmentFields(NamedDataTypeField point) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * As with calcSegmentFields, a null RtdbScanPoint causes no exception because no field of it
     * is read.
     */
    @Override
    public List<GoldenField> scanSegmentFields(RtdbScanPoint point) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * count is not compared with pointsAttrs.length, and type may be null or empty without effect.
     */
    @Override
    public List<GoldenField> msgSubscribeNamedTypeCreateCallBackFields(int ret, String type, int count, NamedDataTypeField[] pointsAttrs) throws UnsupportedEncodingException {
        return null;
    }

    /**
     * The declared UnsupportedEncodingException can never occur here, since there is no string
     * parameter and nothing is encoded.
     */
    @Override
    public List<GoldenField> msgGetOWNConnectFields() throws UnsupportedEncodingException {
        return null;
    }

    @Override
    public List<GoldenField> msgGetOWNConnectRespFields() {
        return null;
    }
}
