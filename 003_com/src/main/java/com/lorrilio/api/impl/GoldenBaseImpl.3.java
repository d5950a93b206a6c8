package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbFullPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Each public call takes the connection's monitor, checks rights with apiPre for its message id,
 * sends one request, reads one reply and throws with the server's message when the result is not
 * GoE_OK.
 */
public class GoldenBaseImpl extends Golden implements IBase{

	private IServerable goldenServer;
	private BaseMessage proto;  
	/**
	 * Always "3" in the shown code, so every version check takes the reply-parsing branch.
	 */
	private String version = "3";
	
	@Override
	public int sortPoints(int count, int[] ids,
			GoldenTagFieldIndex index, int flag)
					throws UnsupportedEncodingException, NoAuthorityException,
					IOException, EncodePacketErrorException, Exception {
		// Count and flag must be positive, and ids and index must be non-null; anything else is
		// refused before the connection is touched.
		if(count<=0||ids==null || index==null || flag<=0)
		{
			throw new InvalidParameterException();
		}
		
		// Holding the connection monitor keeps the send and receive of one call from interleaving
		// with another call on the same connection.
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SORT_POINTS, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgSortPointsFields(count, ids, index, flag);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgSortPointsRespFields(0,0,ids);
			goldenServer.getConnection().receivePacket(fields,true);		
			GoldenError ret = getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			else
			{
				// Only the version "3" path copies ids from the reply into the caller's array; the
				// other path only reads the count from the fields.
				if(version.equals("3")){
				    DatagramBase.datagram_sort_points_resp.Builder builderresp = DatagramBase.datagram_sort_points_resp.newBuilder();
					
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[])p.getData();
					//代4字节
					builderresp.mergeFrom(buf,4,buf.length-8);
				 
				    List<Integer> idslist = builderresp.getIdsList();
				    // Ids are written from index 0 in reply order, so the caller's array must hold
				    // at least as many entries as the reply returns.
				    for (int i = 0; i < idslist.size(); i++) {
				    	ids[i] = (int)idslist.get(i);
					}
					// The returned count is the number of ids in the reply, which can differ from
					// the count that was requested.
					count = builderresp.getIdsCount();
				}else{
					count = this.getCount(fields);
				}
			}
		}
		return count;
	}
	
	@Override
	public void updateTableName(int tabId, String name)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Table ids start at 1, so zero or negative ids are refused locally.
		if(tabId<=0||name==null)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_TABLE_NAME, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgUpdateTableNameFields(tabId, name);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgUpdateTableNameRespFields(0);	
			goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
		}
	}
	
	@Override
	public void updateTableDescById(int tabId, String desc)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(tabId<=0||desc==null)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgUpdateTableDescByIdFields(tabId, desc);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgUpdateTableDescByIdRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
		}
	}
	
	@Override
	public void updateTableDescByName(String name,String desc)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(name==null || desc==null)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgUpdateTableDescByNameFields(name, desc);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgUpdateTableDescByNameRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);		
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
		}
	}
	
	@Override
	public void recoverPoint(int tableId, int pointId)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Both ids must be positive.
		if(tableId<=0 || pointId<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_RECOVER_POINT, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgRecoverPointFields(tableId,pointId);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgRecoverPointRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);	
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	@Override
	public void purgePoint(int id) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if(id<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_PURGE_POINT, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgPurgePointFields(id);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgPurgePointRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	@Override
	public int getRecycledPointsCount()
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgGetRecycledPointsCountFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetRecycledPointsCountRespFields(0,0);
			goldenServer.getConnection().receivePacket(fields,true);	
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			// The recycled count is read from field 6 of the reply list.
			int FIELD_CNT = 6;
			
			return (int)fields.get(FIELD_CNT).getIvalue();
		}
	}
	
	@Override
	public int getRecycledPoints(int[] ids, int count)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		
		// Count must be positive and ids non-null; count is the number of ids requested.
		if(ids==null || count<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_RECYCLED_POINTS, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgGetRecycledPointsFields(count);
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetRecycledPointsRespFields(0, 0, ids);
			goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			
			// Only the version "3" path fills ids from the reply; the other path only takes the
			// count from the fields.
			if(version.equals("3")){
				DatagramBase.datagram_get_recycled_points_resp.Builder builderresp = DatagramBase.datagram_get_recycled_points_resp.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				//代4字节
				builderresp.mergeFrom(buf,4,buf.length-8);
		 
			    List<Integer> idslist = builderresp.getIdsList();
			    for (int i = 0; i < idslist.size(); i++) {
			    	ids[i] = (int)idslist.get(i);
				}
			    count = builderresp.getIdsCount();
			}else{
				count = this.getCount(fields);
			}
		}
		return count;
	}
	
	@Override
	public int searchRecycledPoints(String tagmask, String tablemask, String source,
			String unit, String desc, String instrument,
			GoldenSearchSort mode, int[] ids, int count)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(mode==null || ids==null || count<=0)
		{
			throw new InvalidParameterException();
		}
		// Null masks are sent as empty strings. Any value of 79 or more characters is cut to its
		// first 78, so the sent length never exceeds 78; a 78-character value passes unchanged.
		if(tagmask==null)
			tagmask = "";
		else if (tagmask.length()>=79)
		{
			tagmask = tagmask.substring(0, 78);
		}
		
		if(tablemask==null)
			tablemask = "";
		else if (tablemask.length()>=79)
		{
			tablemask = tablemask.substring(0, 78);
		}
		
		// Source is capped at 254 characters, e.g. a 300-character value keeps its first 254.
		if(source==null)
			source = "";
		else if (source.length()>=255)
		{
			source = source.substring(0, 254);
		}
		
		// Unit is capped at 18 characters.
		if(unit==null)
			unit = "";
		else if (unit.length()>=19)
		{
			unit = unit.substring(0, 18);
		}
		
		// Description is capped at 98 characters.
		if(desc==null)
			desc = "";
		else if (desc.length()>=99)
		{
			desc = desc.substring(0, 98);
		}
		
		// Instrument is capped at 49 characters.
		if(instrument==null)
			instrument = "";
		else if (instrument.length()>=50)
		{
			instrument = instrument.substring(0, 49);
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH_RECYCLED, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The argument order here is tagmask, tablemask, desc, unit, source, instrument, which
			// differs from this method's own parameter order.
			List<GoldenField> fields = proto.msgSearchRecycledFields(tagmask,tablemask,desc,unit,source,instrument,mode,count);
			goldenServer.getConnection().sendPacket(fields, false);
			fields = proto.msgSearchRecycledRespFields(0, 0, ids);
			goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			 
			int result = 0;
			
			if(version.equals("3")){
				DatagramBase.datagram_search_recycled_points_resp.Builder builderresp = DatagramBase.datagram_search_recycled_points_resp.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				//代4字节
				builderresp.mergeFrom(buf,4,buf.length-8);
		 
			    List<Integer> idslist = builderresp.getIdsList();
			    for (int i = 0; i < idslist.size(); i++) {
			    	ids[i] = (int)idslist.get(i);
				}
			    result = builderresp.getIdsCount();
			}else{
				// The total is read from field 6 of the reply list in this path.
				int FIELD_CNT = 6;
				result = (int)fields.get(FIELD_CNT).getIvalue();
			}		
			return result;
		}
	}
	
	@Override
	public int searchRecycledPointsInBatches(int start, String tagmask, String tablemask,
			String source, String unit, String desc, String instrument,
			GoldenSearchSort mode, int[] ids, int count)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Start may be 0; only negative offsets are refused.
		if(start<0||mode==null || ids==null || count<=0)
		{
			throw new InvalidParameterException();
		}
		// Same limits as searchRecycledPoints: masks 78, source 254, unit 18, desc 98, instrument
		// 49 characters; null becomes empty.
		if(tagmask==null)
			tagmask = "";
		else if (tagmask.length()>=79)
		{
			tagmask = tagmask.substring(0, 78);
		}
		
		if(tablemask==null)
			tablemask = "";
		else if (tablemask.length()>=79)
		{
			tablemask = tablemask.substring(0, 78);
		}
		
		if(source==null)
			source = "";
		else if (source.length()>=255)
		{
			source = source.substring(0, 254);
		}
		
		if(unit==null)
			unit = "";
		else if (unit.length()>=19)
		{
			unit = unit.substring(0, 18);
		}
		
		if(desc==null)
			desc = "";
		else if (desc.length()>=99)
		{
			desc = desc.substring(0, 98);
		}
		
		if(instrument==null)
			instrument = "";
		else if (instrument.length()>=50)
		{
			instrument = instrument.substring(0, 49);
		}
		
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgSearchRecycledInBatchesFields(start, tagmask, tablemask, desc, unit,
					source, instrument, mode, count);
			goldenServer.getConnection().sendPacket(fields, false);
			fields = proto.msgSearchRecycledInBatchesRespFields(0, 0, ids);
			goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			 
			int result=0;
			if(version.equals("3")){
				DatagramBase.datagram_search_recycled_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_recycled_in_batches_resp.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				//代4字节
				builderresp.mergeFrom(buf,4,buf.length-8);
		 
			    List<Integer> idslist = builderresp.getIdsList();
			    for (int i = 0; i < idslist.size(); i++) {
			    	ids[i] = (int)idslist.get(i);
				}
			    result = builderresp.getIdsCount();
			}else{
				int FIELD_CNT = 6;
				result = (int)fields.get(FIELD_CNT).getIvalue();
			}
			
			return result;
		}
	}

	@Override
	public RtdbFullPoint getRecycledPointProperty(RtdbBasePoint base, RtdbScanPoint scan,
			RtdbCalcPoint calc) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The point id comes from base, so base must be non-null with a positive id, while scan
		// and calc may be null.
		if(base==null || base.getId()<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The flag has the scan bit only when scan is non-null and the calc bit only when calc
			// is non-null, so both null gives 0.
			int flag = 0;
			if(scan!=null) flag |= RTDBClass.RTDB_SCAN.getNum();
			if(calc!=null) flag |= RTDBClass.RTDB_CALC.getNum();
			// The request carries only the point id; the flag is never sent and is applied to the
			// reply fields instead.
			List<GoldenField> fields = proto.msgGetRecycledPointPropFields(base.getId());
			int fieldIndex = 11;
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetRecycledPointPropRespFields(false, 0, base, scan, calc);
			goldenServer.getConnection().receivePacket(fields,true);
				// Field 11 of the reply list is overwritten with the locally built scan/calc flag
				// after the reply is read and before the result code is checked.
				fields.get(fieldIndex).setIvalue(flag);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			RtdbFullPoint fr=null;
			if(version.equals("3")){
				DatagramBase.datagram_get_recycled_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_point_property_resp.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				//代4字节
				builderresp.mergeFrom(buf,4,buf.length-8);
		 
				// In the version "3" path the returned point objects are built from the reply, not
				// from the base, scan and calc arguments passed in.
				RtdbBasePoint basePoint = RtdbBasePoint.bytesToBasePoint(builderresp.getBase().toByteArray());
				 
				RtdbScanPoint scanPoint= RtdbScanPoint.bytesToScanPoint(builderresp.getScan().toByteArray());
				RtdbCalcPoint calcPoint = RtdbCalcPoint.bytesToCalcPoint(builderresp.getCalc().toByteArray());
				 
				fr = new RtdbFullPoint();
				fr.setBasePoint( basePoint );
				fr.setCalcPoint( calcPoint);
				fr.setScanPoint( scanPoint);
				 
				return fr;
			}else{
				 // In the other path the caller's own objects are wrapped unchanged, so their
				 // contents are whatever the receive step filled in.
				 fr = new RtdbFullPoint();
				fr.setBasePoint( base );
				fr.setCalcPoint( calc);
				fr.setScanPoint( scan);
				return fr;
			}
			
			 
		}
	}

	@Override
	public void clearRecycler() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CLEAR_RECYCLER, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = proto.msgClearRecyclerFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgClearRecyclerRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	@Override
	public void subscribeTags(RBTagsChange callback)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(callback==null)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SUBSCRIBE_TAGS, 
					goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			
			// The connection lock is taken only around the subscribe request and reply; the
			// callback is registered after it is released.
			goldenServer.getConnection().lock();
			List<GoldenField> fields = proto.msgSubscribeTagsFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgSubscribeTagsRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
		    GoldenError ret = this.getRet(fields);
		    if(ret!=GoldenError.GoE_OK)
		    {
		    	throw new Exception(ret.getErrmsg());
		    }
		    goldenServer.getConnection().unlock();
		    // The callback is registered only after the server has answered OK, so a refused
		    // subscription leaves no callback behind.
		    goldenServer.getConnection().subscribeTags(callback);
		}
	}
	
	@Override
	public void subscribeTagsEx(Object param,RBTagsChangeEx callback)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(callback==null)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SUBSCRIBE_TAGS, 
					goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			
			goldenServer.getConnection().lock();
			List<GoldenField> fields = proto.msgSubscribeTagsFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgSubscribeTagsRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
		    GoldenError ret = this.getRet(fields);
		    if(ret!=GoldenError.GoE_OK)
		    {
		    	throw new Exception(ret.getErrmsg());
		    }
		    goldenServer.getConnection().unlock();
		    // The callback is registered with its param only after an OK reply, as in
		    // subscribeTags.
		    goldenServer.getConnection().subscribeTagsEx(param,callback);
		}
	}

	 
}
