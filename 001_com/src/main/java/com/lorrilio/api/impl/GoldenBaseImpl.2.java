package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.List;

public class GoldenBaseImpl extends Golden implements IBase{
	
	private IServer goldenServer;


	/**
	 * 搜索数据库点
	 *
	 * @param tagmask  the tagmask
	 * @param tablemask             the tablemask
	 * @param source             the source
	 * @param unit             the unit
	 * @param desc             the desc
	 * @param instrument             the instrument
	 * @param mode       the mode
	 * @param ids       the ids
	 * @param count       the count
	 * @return 返回搜索到的点数
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public int search(String tagmask, String tablemask, String source, String unit, String desc, String instrument, GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Checks run before the lock is taken, so bad arguments never touch the connection.
		if(mode==null||ids==null||count<=0){
			throw new InvalidParameterException();
		}
		
		// A null filter is sent as an empty string, so null and "" search the same way.
		if(tagmask==null){
			tagmask="";
		}else if (tagmask.length()>=79) {
			tagmask=tagmask.substring(0,78);
		}
		
		if(tablemask==null){
			tablemask="";
		}else if (tablemask.length()>=79) {
			tablemask=tablemask.substring(0,78);
		}
		
		if(source==null){
			source="";
		}else if(source.length()>=255){
			source=source.substring(0,254);
		}
		
		if(unit==null){
			unit="";
		}else if (unit.length()>=19) {
			unit=unit.substring(0,18);
		}
		
		if(desc==null){
			desc="";
		}else if (desc.length()>=99) {
			desc=desc.substring(0,98);
		}
		
		if(instrument==null){
			instrument="";
		}else if (instrument.length()>=50) {
			instrument=instrument.substring(0,49);
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_SEARCH, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgSearchFields(tagmask, tablemask, desc, unit, source, instrument, mode, count);
			goldenServer.sendPacket(fields);
			//响应
			List<GoldenField> fieldsRsp=BaseProtocol.getInstance().msgSearchRespFields(0, count, ids);
			goldenServer.receivePacket(fieldsRsp);
			GoldenError ret=getRet(fieldsRsp);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			 
			// 更新
			DatagramBase.datagram_search_resp.Builder builderresp = DatagramBase.datagram_search_resp
					.newBuilder();
			GoldenField p = fieldsRsp.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// The payload is read from byte 4 and spans buf.length-8 bytes, so the first 4 and
			// last 4 bytes are left out; a 20-byte buffer parses bytes 4 to 15, 12 bytes in all.
			// The buffer must hold at least 8 bytes.
			builderresp.mergeFrom(buf, 4, buf.length-8);
			List<Integer> idslist = builderresp.getIdsList();
			// ids must be at least as long as the list the server returns, or this loop throws
			// ArrayIndexOutOfBoundsException after the first entries are already written.
			for (int i = 0; i < idslist.size(); i++) {
				ids[i] = idslist.get(i);
			}
			// Returns the number of ids actually received, which may be less than count; entries
			// of ids past that number keep their old values.
			return idslist.size();
		}
	}
	
	/**
	 * 分批搜索数据库点
	 *
	 * @param start the start
	 * @param tagmask  the tagmask
	 * @param tablemask             the tablemask
	 * @param source             the source
	 * @param unit             the unit
	 * @param desc             the desc
	 * @param instrument             the instrument
	 * @param mode       the mode
	 * @param ids       the ids
	 * @param count       the count
	 * @return 返回count
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public int searchInBatches(int start, String tagmask, String tablemask, String source, String unit, String desc,
		String instrument, GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception
	{
		// start may be 0; negative starts and a non-positive count are rejected before any packet
		// is built.
		if(start<0||mode==null||ids==null||count<=0){
			throw new InvalidParameterException();
		}
		
		if(tagmask==null){
			tagmask="";
		}else if (tagmask.length()>=79) {
			tagmask=tagmask.substring(0,78);
		}
		
		if(tablemask==null){
			tablemask="";
		}else if (tablemask.length()>=79) {
			tablemask=tablemask.substring(0,78);
		}
		
		if(source==null){
			source="";
		}else if(source.length()>=255){
			source=source.substring(0,254);
		}
		
		if(unit==null){
			unit="";
		}else if (unit.length()>=19) {
			unit=unit.substring(0,18);
		}
		
		if(desc==null){
			desc="";
		}else if (desc.length()>=99) {
			desc=desc.substring(0,98);
		}
		
		if(instrument==null){
			instrument="";
		}else if (instrument.length()>=50) {
			instrument=instrument.substring(0,49);
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_SEARCH_IN_BATCHES, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgSearchInBatchesFields(start, tagmask, tablemask, desc, unit, source, instrument, mode, count);
			goldenServer.sendPacket(fields);
			//响应
			List<GoldenField> fieldsRsp=BaseProtocol.getInstance().msgSearchInBatchesRespFields(0, 0, ids);
			goldenServer.receivePacket(fieldsRsp);
			GoldenError ret=getRet(fieldsRsp);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			 
			// 更新
			DatagramBase.datagram_search_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_in_batches_resp
					.newBuilder();
			GoldenField p = fieldsRsp.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// Same framing as search: the first 4 and last 4 bytes of the buffer are excluded from
			// the parse.
			builderresp.mergeFrom(buf, 4, buf.length-8);
			int result = builderresp.getIdsCount();
			List<Integer> idsList = builderresp.getIdsList();
			for (int i = 0; i < idsList.size(); i++) {
				ids[i] = idsList.get(i);
			}
			// getIdsCount equals the size of the id list just copied, so the return value matches
			// the number of ids filled.
			return result;
		}
	}
	
	/**
	 * 根据表id删除表
	 *
	 * @param id the id
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void removeTableById(int id) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if(id<=0){
			throw new InvalidParameterException();
		}
		GoldenError ret=null;
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgRemoveTableByIdFields(id);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgRemoveTableByIdRespFields(0);
			goldenServer.receivePacket(fields);
			 ret=getRet(fields);
		}
		// The result is checked after the lock is released; a null result is not treated as an
		// error here.
		if(ret!=null&&ret!=GoldenError.GoE_OK){
			throw new Exception(ret.getErrmsg());
		}
		
	}
	
	/**
	 * 根据表名删除表
	 *
	 * @param name the name
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void removeTableByName(String name) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if(name==null){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgRemoveTableByNameFields(name);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgRemoveTableByNameRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}
	
	/**
	 * 从点ID更新点
	 *
	 * @param base             the base point
	 * @param scan             the scan point
	 * @param calc             the calc point
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException the IO exception
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void updatePointProperty(RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Only the base point must be present and have a positive id; scan and calc may be null.
		if(base==null||base.getId()<=0){
			throw new InvalidParameterException();
		}
		//描述
		if(base.getDesc()!=null&&base.getDesc()!=""){
			base.setDesc(subString(base.getDesc(), 99));
		}
		
		//单位
		if(base.getUnit()!=null&&base.getUnit()!=""){
			base.setUnit(subString(base.getUnit(), 19));
		}
		
		//变更者
		if(base.getChanger()!=null&&base.getChanger()!=""){
			base.setChanger(subString(base.getChanger(), 19));
		}
		
		//点名
		if(base.getTag()!=null&&base.getTag()!=""){
			base.setTag(subString(base.getTag(), 79));
		}
		
		//创建者
		if(base.getCreator()!=null&&base.getCreator()!=""){
			base.setCreator(subString(base.getCreator(), 19));
		}
		
		//表名.点名
		if(base.getTable_dot_tag()!=null&&base.getTable_dot_tag()!=""){
			// Table-dot-tag allows 158 characters, room for a table name and a tag name joined by
			// a dot.
			base.setTable_dot_tag(subString(base.getTable_dot_tag(), 158));
		}
		
		//点源
		if(scan!=null){
			if(scan.getSource()!=null&&scan.getSource()!=""){
				scan.setSource(subString(scan.getSource(), 255));
			}
			//仪表名
			if(scan.getInstrument()!=null&&scan.getInstrument()!=""){
				scan.setInstrument(subString(scan.getInstrument(), 50));
			}
		}
		
		//表达式
		if(calc!=null&&(calc.getEquation()!=null&&calc.getEquation()!="")){
			// The equation gets the largest limit here, 2036 characters.
			calc.setEquation(subString(calc.getEquation(), 2036));
		}
		
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_UPDATE_POINT_PROP, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			RtdbBasePoint[] basePtr=new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr=new RtdbScanPoint[1];
			RtdbCalcPoint[] calcPtr=new RtdbCalcPoint[1];
			basePtr[0]=base;
			// A scan part is sent only for scan-class points and a calc part only for calc-class
			// points; for any other class both go out as null even if the caller passed them.
			scanPtr[0]=base.getClassof()==RTDBClass.RTDB_SCAN?scan:null;//采集点
			calcPtr[0]=base.getClassof()==RTDBClass.RTDB_CALC?calc:null;//计算量
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgUpdatePointPropFields(true, basePtr, scanPtr, calcPtr);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgUpdatePointPropRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}

	/**
	 * 根据"表名.点名"查找点
	 *
	 * @param count             the count
	 * @param tableDotTags             the table dot tags
	 * @param ids             the ids
	 * @param types             the types
	 * @param classof             the classof
	 * @param useMs             the use ms
	 * @return 返回搜索到的点数
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public int findPoints(int count, String[] tableDotTags, int[] ids, RtdbType[] types, RTDBClass[] classof, boolean[] useMs) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// All the output arrays must be non-null. Each must hold as many entries as the server
		// returns, which is at most the number of names asked for.
		if(count<=0||tableDotTags==null||ids==null||types==null||classof==null||useMs==null){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_FIND_POINTS, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgFindPointsFields(count, tableDotTags);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgFindPointsRespFields(0, count, 0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			//更新
			int FIELD_CNT=6;
			// count is overwritten with the number the server reports in field 6, and that value,
			// not the requested count, is returned.
			count=(int) fields.get(FIELD_CNT).getIvalue();
			DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);
			// When the server reports no matches, the output arrays are left untouched.
			if (count > 0) {
				List<Integer> typeList = builderresp.getTypesList();
				List<Integer> classofList = builderresp.getClassofList();
				List<Integer> useList = builderresp.getMsList();
				List<Integer> idsList = builderresp.getIdsList();
				for (int i = 0; i < idsList.size(); i++) {
					// The four lists are read at the same index, so the server must return them
					// with equal lengths; the loop length follows the id list.
					types[i] = RtdbType.parse(typeList.get(i));
					classof[i] = RTDBClass.parse(classofList.get(i));
					// A ms flag of 1 maps to true; any other value maps to false.
					useMs[i] = useList.get(i) == 1;
					ids[i] = idsList.get(i);
				}
			}
			return count;
		}
	}

	/**
	 * 排序点
	 *
	 * @param count             the count
	 * @param ids             the ids
	 * @param index             the index
	 * @param flag             the flag
	 * @return 返回排序后的点数
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public int sortPoints(int count, int[] ids, GoldenTagFieldIndex index,
			int flag) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// flag must be positive; zero or negative values are rejected before sending.
		if(count<=0||ids==null||index==null||flag<=0){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_SORT_POINTS, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgSortPointsFields(count, ids, index, flag);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgSortPointsRespFields(0, 0, ids);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			//更新
			DatagramBase.datagram_sort_points_resp.Builder builderresp = DatagramBase.datagram_sort_points_resp.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);
			List<Integer> idslist = builderresp.getIdsList();
			for (int i = 0; i < idslist.size(); i++) {
				ids[i] = idslist.get(i);
			}
			// The returned count is the number of ids the server sent back, not the count that was
			// asked for.
			int retcount=builderresp.getIdsCount();
			return retcount;
		}
	}
	
	/**
	 * 更新表名
	 *
	 * @param tabId the id
	 * @param name the name
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void updateTableName(int tabId, String name) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The name is sent without the truncation that the search and update-property calls apply.
		if(tabId<=0||name==null){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_UPDATE_TABLE_NAME, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgUpdateTableNameFields(tabId, name);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgUpdateTableNameRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}
	
	
	/**
	 * 根据表ID更新表描述
	 *
	 * @param tabId the id
	 * @param desc the desc
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void updateTableDescById(int tabId, String desc) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// A null description is rejected, but an empty one is sent.
		if(tabId<=0||desc==null){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgUpdateTableDescByIdFields(tabId, desc);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgUpdateTableDescByIdRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}

	/**
	 * 根据表名更新表描述
	 *
	 * @param name the name
	 * @param desc the desc
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void updateTableDescByName(String name, String desc) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if(name==null||desc==null){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgUpdateTableDescByNameFields(name, desc);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgUpdateTableDescByNameRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}

	/**
	 * 恢复点
	 *
	 * @param tableId             the table id
	 * @param pointId             the point id
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void recoverPoint(int tableId, int pointId) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Both the table id and the point id must be positive.
		if(tableId<=0||pointId<=0){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_RECOVER_POINT, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgRecoverPointFields(tableId, pointId);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgRecoverPointRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}

	/**
	 * 清除点
	 *
	 * @param id             the id
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public void purgePoint(int id) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Only positive ids are accepted.
		if(id<=0){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_PURGE_POINT, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgPurgePointFields(id);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgPurgePointRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
		}
		
	}

	/**
	 * 获取回收点数
	 *
	 * @return 返回回收点数
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public int getRecycledPointsCount() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The value comes from response field 6, the same slot findPoints reads its count from.
		int count;
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgGetRecycledPointsCountFields();
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgGetRecycledPointsCountRespFields(0, 0);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			//更新
			int FIELD_CNT=6;
			count=(int) fields.get(FIELD_CNT).getIvalue();
			return count;
		}
	}

	/**
	 * 获取回收点表
	 *
	 * @param ids             the ids
	 * @param count             the count
	 * @return 返回回收点数
	 * @throws UnsupportedEncodingException the unsupported encoding exception
	 * @throws NoAuthorityException the noauthority exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws EncodePacketErrorException the encode packet error exception
	 * @throws Exception Signals that an  exception has occurred.
	 */
	@Override
	public int getRecycledPoints(int[] ids, int count) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// ids must have room for every id the server returns; count only limits how many are asked
		// for.
		if(ids==null||count<=0){
			throw new InvalidParameterException();
		}
		//外层同步打包
		synchronized(goldenServer){
			//判断权限
			if(!apiPre(goldenServer, GoldenMsgID.MSG_GET_RECYCLED_POINTS, goldenServer.getLogin())){
				throw new NoAuthorityException();
			}
			//请求
			List<GoldenField> fields=BaseProtocol.getInstance().msgGetRecycledPointsFields(count);
			goldenServer.sendPacket(fields);
			//响应
			fields=BaseProtocol.getInstance().msgGetRecycledPointsRespFields(0, 0, ids);
			goldenServer.receivePacket(fields);
			GoldenError ret=getRet(fields);
			if(ret!=GoldenError.GoE_OK){
				throw new Exception(ret.getErrmsg());
			}
			//更新
			DatagramBase.datagram_get_recycled_points_resp.Builder builderresp = DatagramBase.datagram_get_recycled_points_resp.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);
			List<Integer> idslist = builderresp.getIdsList();
			for (int i = 0; i < idslist.size(); i++) {
				ids[i] = idslist.get(i);
			}
			// count is replaced by the number of ids actually received, so callers learn how many
			// entries of ids are valid.
			count=builderresp.getIdsCount();
			return count;
		}
	}
}
