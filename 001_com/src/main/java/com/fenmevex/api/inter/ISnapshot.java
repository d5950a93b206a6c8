/*
 * Declares the client-side snapshot operations, grouped by value kind: numeric, coordinate, blob,
 * datetime, named-type and string values, plus push subscription and cache flushing. The numeric,
 * coordinate, blob and string batch methods take parallel arrays whose positions line up, usually
 * with a count and an int[] named IndicesOfValues. The datetime and named-type methods take or
 * return model objects, wrapped in GoldenEntity for batches. Subscriptions take a caller-supplied
 * RSDataChange or RSDataChangeEx callback, and every method declares Exception, so callers must
 * handle checked failures.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenEntity;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.ValueData;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

//Interface representing Snapshot API
public abstract interface ISnapshot {
    /**
	 * 获取快照数据接口<br>
	 * @exception InvalidParameterException NoAuthorityException IOException EncodePacketErrorException ParseException UnexpectedMethodException Exception
	 */
	int getSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, double[] ArrDSR,
			long[] ArrLSR, short[] ArrStatus, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception;
	
	/**
	 * Takes exactly the same parameter list as getSnapshots, so one set of arrays can be used with
	 * either; unlike getSnapshots it does not declare ParseException or UnexpectedMethodException.
	 */
	int putSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, double[] ArrDSR,
			long[] ArrLSR, short[] ArrStatus, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Same parallel-array shape as putSnapshots, but it declares ParseException as well.
	 */
	int fixSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, double[] ArrDSR,
			long[] ArrLSR, short[] ArrStatus, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	//coordinate
	int getCoorSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, float[] ArrFirst, float[] ArrSecond, 
					      short[] ArrStatus, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Coordinate form: the double and long value arrays are replaced by two float arrays, ArrFirst
	 * and ArrSecond, that line up with ArrTagID by position.
	 */
	int putCoorSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, float[] ArrFirst, float[] ArrSecond, 
					      short[] ArrStatus, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Shares putCoorSnapshots' parameter list, so the same arrays fit both calls.
	 */
	int fixCoorSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, float[] ArrFirst, float[] ArrSecond, 
					      short[] ArrStatus, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;


	//blob 
	GoldenBlobData getBlobSnapshot(int tagID) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Each position of ArrParam is its own byte array, so blob values can differ in size; ArrLen
	 * is a short array carried alongside them.
	 */
	int getBlobSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, byte[][] ArrParam, short[] ArrStatus, int[] IndicesOfValues, short[] ArrLen) 
																	throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Single-tag blob write that returns a boolean instead of the int returned by the batch form
	 * below.
	 */
	boolean putBlobSnapshot(int tagID, Date datetime, byte[] param, short status) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Unlike getBlobSnapshots, there is no ArrLen parameter, so the lengths come only from the
	 * byte arrays themselves.
	 */
	int putBlobSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, byte[][] ArrParam, short[] ArrStatus, int[] IndicesOfValues) 
																	throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	//推送
	int subscribeSnapshots(int count, int[] ArrTagID, RSDataChange callback, int[] IndicesOfValues) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Takes an Object userParam in addition to the callback, has no count argument, and names its
	 * trailing int array Arrval rather than IndicesOfValues.
	 */
	int subscribeSnapshotsEx(Object userParam, int[] ArrTagID, RSDataChangeEx callback, int[] Arrval) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Takes no arguments, so it cannot target a subset of the subscribed tags.
	 */
	void cancelSubscribeSnapshots() throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	//datetime type
	GoldenEntity<GoldenDatetimeData> getDateTimeSnapshots(int[] ArrTagID) throws InvalidParameterException, Exception;
	/**
	 * List-based rather than array-based; the batch result comes back in a GoldenEntity.
	 */
	GoldenEntity<GoldenDatetimeData> putDatetimeSnapshots(List<GoldenDatetimeData> list) throws InvalidParameterException, NoAuthorityException, Exception;

    /**
     * Single-tag read that selects one field by fieldIdx.
     */
    GoldenNamedTypeData getNamedTypeSnapshot(int tagID, int fieldIdx) throws InvalidParameterException, NoAuthorityException, Exception;
    /**
     * Batch read that takes a short status array alongside the tag IDs.
     */
    GoldenEntity<GoldenNamedTypeData> getNamedTypeSnapshots(int[] ArrTagID, short[] status) throws InvalidParameterException, NoAuthorityException, Exception;
    /**
     * Single-entity write that returns a boolean; the list form below returns a GoldenEntity
     * instead.
     */
    boolean putNamedTypeSnapshot(GoldenNamedTypeData entity) throws InvalidParameterException, NoAuthorityException, Exception;
    GoldenEntity<GoldenNamedTypeData> putNamedTypeSnapshots(List<GoldenNamedTypeData> list) throws InvalidParameterException, NoAuthorityException, Exception;

	//批量刷新缓存的快照值
	int[] flushCachedValues(int[] ArrTagID) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	//按ID取快照值（协议3）
	List<ValueData> getSnapshot(int[] ArrTagID) throws InvalidParameterException, NoAuthorityException, Exception;

	//字符串快照
	int getStringSnapshots(int count, int[] ArrTagID, Date[] ArrDatetime, byte[][] ArrParam, short[] ArrStatus, int[] IndicesOfValues)
																	throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
}
