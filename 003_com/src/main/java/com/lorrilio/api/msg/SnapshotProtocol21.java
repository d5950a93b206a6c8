/*
 * Builds the ordered GoldenField lists for snapshot messages: fixing, coordinate, blob,
 * subscription, date-time and plain snapshot reads and writes, each with a request and a response
 * variant. Each method that builds its own list starts with header fields from getMsgHeader for
 * the message id, appends one field per array or scalar in a fixed order, and ends with
 * getMsgTail. Response methods that take a ret argument pass it as the third header argument, and
 * requests pass 0 there. Most methods use the inherited msgAdd helpers, while the plain snapshot
 * get and put methods construct GoldenField objects directly. A single instance is shared through
 * getInstance.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.SnapshotAdapter;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.model.GoldenField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SnapshotProtocol21  extends SnapshotAdapter{
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static SnapshotProtocol21 snapshotProtocol;
	private SnapshotProtocol21() {};
	public static SnapshotProtocol21 getInstance(){
		if(snapshotProtocol==null){
			snapshotProtocol = new SnapshotProtocol21();
		}
		return snapshotProtocol;
	}
	
	
	@Override
	public List<GoldenField> msgFixSnapshotsFields(int count,int[] ids,int[] datetimes,short[] ms,double[] values,long[] states,short[] qualities){
		List<GoldenField> list = new ArrayList<>();
		// Both count arguments receive count, and each array is expected to hold count entries in
		// the same index order, so ids[i], datetimes[i], ms[i], values[i], states[i] and
		// qualities[i] describe one point.
		list.addAll(getMsgHeader(		GoldenMsgID.MSG_FIX_SNAPSHOTS	,0,0,	count,	count));
		msgAddIntArray(list,ids,"ids");
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddShortArray(list,ms,"ms");
		msgAddDoubleArray(list,values,"values");
		msgAddLongArray(list, states,"states");
		msgAddShortArray(list, qualities, "qualities");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public  List<GoldenField> msgFixSnapshotsRespFields(int ret,int count,int size,int[] errors){
		List<GoldenField> list = new ArrayList<>();
		// count and size are passed as separate header arguments here, unlike the request, where
		// both are count.
		list.addAll(getMsgHeader(		GoldenMsgID.MSG_FIX_SNAPSHOTS,0,ret,count,size));
		msgAddIntArray(list,errors,"errors");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgGetCoorSnapshotsFields(int count,int[] ids){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS,0,0,count,count));
		msgAddIntArray(list,ids,"ids");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgGetCoorSnapshotsRespFields(int ret,int count,int[] datetimes,short[] ms,float[] x,float[] y,short[] qualities,int[] errors){
		List<GoldenField> list  = new ArrayList<>();
		// No ids field is written in this response; datetimes through errors are parallel arrays
		// that are each expected to hold count entries.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS,0,ret,count,count));
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddShortArray(list,ms,"ms");
		msgAddFloatArray(list,x,"x");
		msgAddFloatArray(list,y,"y");
		msgAddShortArray(list, qualities, "qualities");
		msgAddIntArray(list,errors,"errors");
		list.add(getMsgTail());
	
		return list;
	}
	@Override
	public List<GoldenField> msgPutCoorSnapshotsFields(int count,int[] ids,int[] datetimes,short[] ms,float[] x,float[] y,short[] qualities){
		List<GoldenField> list  = new ArrayList<>();
		// Same body layout as msgFixCoorSnapshotsFields; only the message id in the header
		// differs.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS,0,0,count,count));
		msgAddIntArray(list,ids,"ids");
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddShortArray(list,ms,"ms");
		msgAddFloatArray(list,x,"x");
		msgAddFloatArray(list, y, "y");
		msgAddShortArray(list, qualities,"qualities");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgPutCoorSnapshotsRespFields(int ret,int count,int size,int[] errors){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS,0,ret,count,size));
		msgAddIntArray(list,errors,"errors");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgFixCoorSnapshotsFields(int count,int[] ids,int[] datetimes,short[] ms,float[] x,float[] y,short[] qualities){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS,0,0,count,count));
		msgAddIntArray(list,ids,"ids");
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddShortArray(list,ms,"ms");
		msgAddFloatArray(list,x,"x");
		msgAddFloatArray(list, y, "y");
		msgAddShortArray(list, qualities,"qualities");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgFixCoorSnapshotsRespFields(int ret,int count,int size,int[] errors){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS,0,ret,count,size));
		msgAddIntArray(list,errors,"errors");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgGetBlobSnapshotFields(int id,int count){
		List<GoldenField> list  = new ArrayList<>();
		// The header gets count and 1, and the point is named by a single int field called id
		// rather than by an array.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT,0,0,count,1));
		msgAddInt(list,id,"id");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgGetBlobSnapshotRespFields(int ret,int datetime,short ms,short len,byte[] blob,short quality){
		List<GoldenField> list  = new ArrayList<>();
		// The len parameter goes into the header's fourth argument where other methods put a
		// record count; msgAddBytes1 is handed the byte payload with the names len and blob.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT,0,ret,len,1));
		msgAddInt(list, datetime, "datetime");
		msgAddShort(list,ms,"ms");
		msgAddBytes1(list,blob,"len","blob");
		msgAddShort(list,quality,"quality");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgGetBolbSnapshotsFields(int count,int[] ids,short[] lens){
		List<GoldenField> list  = new ArrayList<>();
		// Asks for several blobs at once: ids and lens are parallel arrays that are each expected
		// to hold count entries.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS,0,0,count,count));
		msgAddIntArray(list,ids,"ids");
		msgAddShortArray(list,lens,"lens");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgGetBlobSnapshotsRespFields(int ret,int count,int size,int[] datetimes,short[] ms,short[] lens,byte[][] blobs,short[] qualities,int[] errors){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS,0,ret,count,size));
		msgAddIntArray(list,datetimes,"datetimes");
		msgAddShortArray(list,ms,"ms");
		// The lens parameter is not appended itself; msgAddBytesArray is handed blobs together
		// with the names lens and blobs.
		msgAddBytesArray(list,blobs,"lens","blobs");
		msgAddShortArray(list,qualities,"qualities");
		msgAddIntArray(list,errors,"errors");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgPutBlobSnapshotFields(int id,int datetime,short ms,short len,byte[] blob,short quality){
		List<GoldenField> list  = new ArrayList<>();
		// The second header argument is 1 here and in msgPutBlobSnapshotsFields, while every other
		// getMsgHeader call in this class passes 0.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT,1,0,len,1));
		msgAddInt(list,id,"id");
		msgAddInt(list, datetime, "datetime");
		msgAddShort(list,ms,"ms");
		msgAddBytes1(list,blob,"len","blob");
		msgAddShort(list,quality,"quality");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgPutBlobSnapshotRespFields( int ret){
		// No body arrays are appended here; the whole list comes from msgCommonRespFields, given
		// the message id, 0 and ret.
		return msgCommonRespFields(	GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT, 0, ret);
				
	}
	@Override
	public List<GoldenField> msgPutBlobSnapshotsFields(boolean onsend,int totalCount,int count,int[] ids,int[] datetimes,short[] ms,short[] lens,byte[][] blobs,short[] qualities){
		List<GoldenField> list  = new ArrayList<>();
		// totalCount and count fill the last two header arguments separately, so they may differ,
		// whereas most other requests here pass the same value twice.
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS,1,0,totalCount,count));
		msgAddIntArray(list,ids,"ids");
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list,ms,"ms");
		msgAddBytesArray(list, blobs, "lens","blobs");
		msgAddShortArray(list,qualities,"qualities");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgPutBlobSnapshotsRespFields(int ret,int count,int size,int[] errors){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS,0,ret,count,size));
		msgAddIntArray(list,errors,"errors");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgSubscribeSnapshotsFields(int count,int[] ids){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS,0,0,	count,	count));
		msgAddIntArray(list,ids,"ids");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgSubscribeSnapshotsRespFields(int ret,int count,int size,int[] errors){
		List<GoldenField> list  = new ArrayList<>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS	,0,ret,count,size));
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail());
		return list;
	}
	@Override
	public List<GoldenField> msgCancelSnapshotsSubscribeFields(){
		// Cancelling takes no ids; the whole list comes from msgCommonFields, given the message id
		// and 0.
		return msgCommonFields( GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS , 0);
	}
	@Override
	public  List<GoldenField> msgGetDateTimeSnapshotsFields(int[] ids , int count){
		List<GoldenField> fields = new ArrayList<>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, count));
		msgAddIntArray( fields , ids , "ids");
		fields.add(getMsgTail());
		return fields;
	}
	@Override
	public List<GoldenField>  msgGetDateTimeSnapshotsRespFields(int count , int[] dateTimes , short[] ms , double[] values , long[] states ,short[] qualities , int[] errors , int[] type){
		List<GoldenField> fields = new ArrayList<>();
		// This response takes no ret argument, so the header's third argument is 0, and a type
		// array is appended after errors as one more column of count entries.
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS, 0, 0, count, count));
		msgAddIntArray(fields, dateTimes, "datetimes");
		msgAddShortArray(fields, ms, "ms");
		msgAddDoubleArray(fields, values, "values");
		msgAddLongArray(fields, states, "states");
		msgAddShortArray(fields, qualities, "qualities");
		msgAddIntArray(fields, errors, "errors");
		msgAddIntArray(fields , type ,"type");
		fields.add(getMsgTail());
		return fields;
	}
	@Override
	public List<GoldenField> msgPutDateTimeSnapsHotsFields( int[] ids , int[] datetimes , short[] ms , double[] values , long[]states ,short[] qualities){
		// count is taken from ids.length, so ids must not be null, and the other arrays are
		// expected to have the same length; for three ids the header gets 3 and 3.
		int count = ids.length;
		List<GoldenField> fields = new ArrayList<>();
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count ,count));
		msgAddIntArray(fields , ids , "ids");
		msgAddIntArray(fields , datetimes , "ids");
		msgAddShortArray(fields , ms , "ms");
		msgAddDoubleArray(fields , values ,"values");
		msgAddLongArray(fields , states,"states" );
		msgAddShortArray(fields , qualities , "qualities");
		fields.add(getMsgTail());
		return fields;
	}
	@Override
	public List<GoldenField> msgPutDateTimeSnapsHotsRespFields(int[] errors){
		List<GoldenField> fields = new ArrayList<>();
		// count is derived from errors.length, so an empty array gives header counts of 0 and 0,
		// and a null array throws before the list is filled.
		int count = errors.length;
		
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS, 0, 0, count, count));
		msgAddIntArray(fields , errors ,"errors");
		fields.add(getMsgTail());
		return fields;
	
	}
	@Override
	public List<GoldenField> msgGetSnapshotsFields(int count,int[] ids){
		List<GoldenField> wFields = new ArrayList<>();
			
			// The header uses count for both arguments, and the body is built with the GoldenField
			// constructor instead of msgAddIntArray, passing 0L, 0.0, the ids array, 1 and the
			// name ids.
			wFields.addAll(  getMsgHeader(GoldenMsgID.MSG_GET_SNAPSHOTS, 0, 0, count, count));
			wFields.add(new GoldenField(3, 0L, 0.0,
					ids,1 ,"ids"));
			
			wFields.add( getMsgTail());
			
		return wFields;
	}
	@Override
	public List<GoldenField> msgGetSnapshotsRespFields(int count,int[] ids,Date[] datetimes,double[] values,long[] states,short[] qualities,int[] errors){
	
		List<GoldenField> rFields = new ArrayList<>();
		
		// Java fills these new arrays with zeros, so for count 4 the datetimes and ms fields each
		// carry four zeros; count must not be negative, or the allocation throws.
		int[] datetimes_r = new int[count];
		short[] ms_r = new short[count];
			rFields.addAll(getMsgHeader(GoldenMsgID.MSG_GET_SNAPSHOTS,0,0,count,count));
			rFields.add(new GoldenField(3, 0L, 0.0, datetimes_r, 1, "datetimes"));
			rFields.add(new GoldenField(2, 0L, 0.0, ms_r	, 1	,"ms"));
            rFields.add(new GoldenField(6, 0L, 0.0, values	, 1, "values"));
			rFields.add(new GoldenField(4, 0L, 0.0, states, 1,  "states"));
			rFields.add(new GoldenField(2, 0L, 0.0, qualities ,1, "qualities"));
			rFields.add(new GoldenField(3, 0L, 0.0, errors, 1, "errors"));
			rFields.add(getMsgTail());
			return rFields;
	}
	@Override
	public List<GoldenField> msgPutSnapshotsRespFields(int count,int[] errors){
	
		List<GoldenField> fields = new ArrayList<>();
		    // Both header counts are 0 here whatever count or errors.length is; the errors array
		    // is the only body field.
		    fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, 0, 0));
			 fields.add(new GoldenField(3, 0L, 0.0, errors, 1, "errors"));
		   
		    fields.add(getMsgTail());
		return fields;
	}
	
	@Override
	public List<GoldenField> msgPutSnapshotsFields(int count,int[] ids,int[] datetimes_temp,short[] ms_temp,double[] values,long[] states,short[] qualities){

		List<GoldenField> fields = new ArrayList<>();
		// The datetimes_temp and ms_temp arrays are written under the names datetimes and ms, so
		// anything reading the list by field name sees only those names.
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_PUT_SNAPSHOTS, 0, 0, count, count));

		fields.add(new GoldenField(3, 0L, 0.0, ids, 1, "ids"));
		fields.add(new GoldenField(3, 0L, 0.0, datetimes_temp, 1, "datetimes"));
		fields.add(new GoldenField(2, 0L, 0.0, ms_temp, 1, "ms"));
		fields.add(new GoldenField(6, 0L, 0.0, values, 1, "values"));
		fields.add(new GoldenField(4, 0L, 0.0, states, 1, "states"));
		fields.add(new GoldenField(2, 0L, 0.0, qualities,1, "qualities"));
		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public  List<GoldenField> msgFlushCachedValuesRespFields(int[] counts){
		List<GoldenField> fields = new ArrayList<>();
		// As in msgPutSnapshotsRespFields, both header counts are 0, and the counts array is the
		// only body field.
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_FLUSH_SNAPSHOT_VALUES, 0, 0, 0, 0));

		msgAddIntArray(fields,counts,"counts");

		fields.add(getMsgTail());
		return fields;
	}

	@Override
	public  List<GoldenField> msgFlushCachedValuesFields(int[] ids){
		List<GoldenField> fields = new ArrayList<>();
		// Both header counts take ids.length, so two ids give 2 and 2; a null ids array throws
		// here before any field is added.
		fields.addAll(getMsgHeader(GoldenMsgID.MSG_FLUSH_SNAPSHOT_VALUES,
				0, 0, ids.length,ids.length));

		msgAddIntArray(fields,ids,"ids");
		fields.add(getMsgTail());
		// Sets the value of the field at index FIELD_INT1 to 1 after the list is complete. That index
		// depends on the field count that getMsgHeader returns, so changing the header layout
		// moves the target.
		fields.get(GoldenGlobalEnum.FIELD_INT1.getNum()).setIvalue(1L);
		return fields;
	}

}
