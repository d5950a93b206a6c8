/*
 * Declares, without any implementation, reads and writes of snapshot values typed as int, double,
 * coordinate, blob, datetime and named record data, plus change subscriptions delivered through
 * callbacks. Each read is offered twice: keyed by an int array or by a String array of names.
 * Reads return an Entity wrapper or a single model object; writes take a List of model objects and
 * return an int, a boolean or an Entity. Subscriptions register an RSDataChange or RSDataChangeEx
 * callback. The cancel call takes no arguments, so any link between subscribing and cancelling
 * lives in implementation state.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.ValueData;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

/**
 * Each overloaded pair differs only in its array parameter type, int[] versus String[], which Java
 * accepts as distinct signatures.
 */
public interface Snapshot {


    /**
     * Declares IOException as well as InterruptedException, a wider list than Server.close.
     */
    public void close() throws IOException, InterruptedException;

    public Entity<IntData> getIntSnapshots(int[] ptIdContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException, UnexpectedMethodException,Exception;


    /**
     * The only read that returns a plain List, built from api.model.ValueData rather than an
     * Entity wrapper.
     */
    public List<ValueData> getSnapshots(int[] idContainer)throws InvalidParameterException,
            NoAuthorityException,Exception;


    /**
     * Returns an int rather than an Entity, so per-item results are not part of the signature.
     */
    public int putIntSnapshots(List<IntData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,Exception;


    public Entity<DoubleData> getDoubleSnapshots(int[] ptIdContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException, UnexpectedMethodException , Exception;


    public int putDoubleSnapshots(List<DoubleData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,Exception;


    /**
     * Takes the same List<IntData> as putIntSnapshots but also declares ParseException, which the
     * put method does not.
     */
    public int fixIntSnapshot(List<IntData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            ParseException,
            IOException,
            EncodePacketErrorException,Exception;


    public int fixDoubleSnapshot(List<DoubleData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            ParseException,
            IOException,
            EncodePacketErrorException,Exception;


    public Entity<CoorData> getCoorSnapshots(int[] ptIdContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    public int putCoorSnapshots(List<CoorData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException, Exception;


    /**
     * Named in the plural, unlike fixIntSnapshot and fixDoubleSnapshot, although all three take a
     * List.
     */
    public int fixCoorSnapshots(List<CoorData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    /**
     * Single-value read returning one BlobData directly rather than an Entity.
     */
    public BlobData getBlobSnapshot(int ptId)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    public Entity<BlobData> getBlobSnapshots(int[] ptIdContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    /**
     * Single-item write returning a boolean; the List form below returns an int instead.
     */
    public boolean putBlobSnapshot(BlobData ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    public int putBlobSnapshots(List<BlobData> ptIdValueContainer)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    /**
     * The String[] overload below takes the same RSDataChange callback and also returns an int.
     */
    public int subscribeSnapshots(int[] ptIdContainer, RSDataChange
            dataChange) throws InvalidParameterException,
            NoAuthorityException,
            ParseException,
            IOException,
            EncodePacketErrorException,Exception;


    public int subscribeSnapshots(String[] values, RSDataChange
            dataChange) throws InvalidParameterException,
            NoAuthorityException,
            ParseException,
            IOException,
            EncodePacketErrorException,Exception;


    /**
     * para is typed Object, so the compiler checks nothing about it. What implementations do with
     * it and with initMins is not fixed here. Unlike the two subscribeSnapshots overloads, this
     * method does not declare InvalidParameterException or ParseException.
     */
    public int subscribeSnapshotsEx( Object para, int[] ptIdContainer, RSDataChangeEx dataChangeEx, int[] initMins) throws NoAuthorityException, IOException, EncodePacketErrorException,Exception;


    /**
     * Takes no subscription identifier, so one call cannot name which of several subscriptions it
     * cancels.
     */
    public void cancelSubscribeSnapshots() throws InvalidParameterException,
            NoAuthorityException,
            ParseException,
            IOException,
            EncodePacketErrorException,Exception;


    /**
     * Declares only InvalidParameterException and Exception, a shorter list than the other typed
     * reads.
     */
    public Entity<DatetimeData> getDateTimeSnapshots(int[] ptIdContainer) throws InvalidParameterException,Exception;


    /**
     * Returns an Entity rather than the int that the int, double, coordinate and blob List writes
     * return.
     */
    public Entity<DatetimeData> putDatetimeSnapshots(List<DatetimeData> ptIdValueContainer)
            throws InvalidParameterException,
            NoAuthorityException,Exception;


    public Entity<IntData> getIntSnapshots(String[] names)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException, UnexpectedMethodException,Exception;


    public Entity<DoubleData> getDoubleSnapshots(String[] names)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException, UnexpectedMethodException, Exception;


    public Entity<CoorData> getCoorSnapshots(String[] names)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    public BlobData getBlobSnapshot(String name)throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,
            ParseException,Exception;


    public Entity<BlobData> getBlobSnapshots(String[] names)throws InvalidParameterException,
                                                                   NoAuthorityException,
                                                                   IOException,
                                                                   EncodePacketErrorException,
                                                                   ParseException,Exception;


    public Entity<DatetimeData> getDateTimeSnapshots(String[] names) throws InvalidParameterException,Exception;


    /**
     * Takes and returns an int array; nothing in the signature ties the length of the result to
     * the input.
     */
    public int[] flushCachedValues(int[] ptIdContainer) throws InvalidParameterException,
            NoAuthorityException,
            IOException,
            EncodePacketErrorException,Exception;


    /**
     * recTypeId is an int here, while the batch form below takes a short[] for the same role.
     */
    public NamedTypeData getNamedTypeSnapshot(int ptId, int recTypeId) throws InvalidParameterException,
            NoAuthorityException,Exception;


    /**
     * Takes two parallel arrays; this interface does not require their lengths to match.
     */
    public Entity<NamedTypeData>  getNamedTypeSnapshots(int[] ptIdContainer, short[] recTypeIdContainer)throws InvalidParameterException,
            NoAuthorityException,Exception;


    /**
     * Single-item write returning a boolean; the List form below returns an Entity.
     */
    public boolean putNamedTypeSnapshot(NamedTypeData namedTypeData)throws NoAuthorityException,
            Exception;


    public Entity<NamedTypeData> putNamedTypeSnapshots(List<NamedTypeData> namedTypeSnapshots)throws InvalidParameterException,
            NoAuthorityException,Exception;
}
