package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBase;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.SearchMask;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GoldenBaseImpl extends Golden implements IBase {
	private IServerable goldenServer;
	private BaseMessage proto;
	private String version="3";

	@Override
	public int[] search(String tagmask, String tablemask, String source, String unit,
			String desc, String instrument, String typeMaskString,
			int classOfMask, int timeUnitMask, int otherMaskNum,
			String otherTypeMaskValue, GoldenSearchSort mode, int count)
			throws Exception {
		if (mode == null || count <= 0)
			throw new  InvalidParameterException();

		// otherMaskNum must fall in one of three open ranges: from SEARCH_NULL up to but not
		// including SEARCH_SCAN_BEGIN, strictly between the scan markers, or strictly between the
		// calc markers; the marker ordinals themselves are rejected.
		if (!((otherMaskNum >= SearchMask.SEARCH_NULL.ordinal() && otherMaskNum < SearchMask.SEARCH_SCAN_BEGIN.ordinal())
			|| (otherMaskNum > SearchMask.SEARCH_SCAN_BEGIN.ordinal() && otherMaskNum < SearchMask.SEARCH_SCAN_END.ordinal())
			|| (otherMaskNum > SearchMask.SEARCH_CALC_BEGIN.ordinal() && otherMaskNum < SearchMask.SEARCH_CALC_END.ordinal())))
		{
			throw new Exception(GoldenError.GoE_INVALID_SEARCH_MASK.getErrmsg());
		}
		//判断tagmask
		if(tagmask ==null)
			tagmask="";
		else if (tagmask.length() >= 79)
			tagmask = tagmask.substring(0, 78);
		//判断tablemask
		if(tablemask ==null)
			tablemask="";
		else if (tablemask.length() >= 79)
			tablemask = tablemask.substring(0, 78);
		//判断source
		if(source ==null)
			source="";
		else if (source.length() >= 255)
			source = source.substring(0, 254);
		//判断unit
		if(unit ==null)
			unit="";
		else if (unit.length() >= 19)
			unit = unit.substring(0, 18);
		//判断desc
		if(desc ==null)
			desc="";
		else if (desc.length() >= 99)
			desc = desc.substring(0, 98);
		//判断instrument
		if(instrument ==null)
			instrument="";
		else if (instrument.length() >= 50)
			instrument = instrument.substring(0, 49);
		//判断typeMaskString
		if(typeMaskString ==null)
			typeMaskString="";
		else if (typeMaskString.length() >= 20)
			typeMaskString = typeMaskString.substring(0, 19);
		//判断otherTypeMaskValue
		if(otherTypeMaskValue ==null)
			otherTypeMaskValue="";
		else if (otherTypeMaskValue.length() >= 79)
			otherTypeMaskValue = otherTypeMaskValue.substring(0, 78);

		// All traffic on the shared connection is serialized by locking the connection object, so
		// the send and the matching receive cannot interleave with another call's packets.
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgSearchExFields(tagmask,tablemask,desc,unit,source,instrument,typeMaskString,classOfMask,timeUnitMask,otherMaskNum,otherTypeMaskValue,mode,count);
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			// This buffer only sizes the response template for the receive; its contents are
			// discarded once the real count is known.
			int[] ids = new int[count];
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgSearchExRespFields(0, 0, ids);
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			GoldenError ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			// The count from the server replaces the requested count, and ids is reallocated to
			// that size; if the server sends more ids than FIELD_CNT says, the loop below overruns
			// the array.
			count = (int)fieldsResive.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			ids = new int[count];
			if( count > 0 ){
				if(version.equals("3")){
					DatagramBase.datagram_search_ex_resp.Builder builderresp = DatagramBase.datagram_search_ex_resp.newBuilder();
					GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf=(byte[]) p.getData();
					// The payload is parsed from offset 4 with length buf.length-8, so the first 4
					// and last 4 bytes of the field are not part of the message; every protobuf
					// response in this class is read the same way, and a field shorter than 8
					// bytes makes the length negative.
					builderresp.mergeFrom(buf, 4, buf.length-8);
					List<Integer> idslist=builderresp.getIdsList();
					for(int i=0;i<idslist.size();i++)
						ids[i]=idslist.get(i);
				}
				else{
					// Older protocol versions deliver the ids as an int array; count entries are
					// copied, so the array must hold at least count values.
					int[] ss = (int[])fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
					System.arraycopy(ss,0,ids,0,count);
				}
			}
			else
				return null;
			return ids;
		}
	}

	@Override
	public int searchPointCount(String tagmask, String tablemask, String source, String unit,
			String desc, String instrument, String typeMaskString,
			int classOfMask, int timeUnitMask, int otherMaskNum,
			String otherTypeMaskValue, GoldenSearchSort mode) throws Exception {
		if (mode == null)
			throw new  InvalidParameterException();

		if (!((otherMaskNum >= SearchMask.SEARCH_NULL.ordinal() && otherMaskNum < SearchMask.SEARCH_SCAN_BEGIN.ordinal())
			|| (otherMaskNum > SearchMask.SEARCH_SCAN_BEGIN.ordinal() && otherMaskNum < SearchMask.SEARCH_SCAN_END.ordinal())
			|| (otherMaskNum > SearchMask.SEARCH_CALC_BEGIN.ordinal() && otherMaskNum < SearchMask.SEARCH_CALC_END.ordinal())))
		{
			throw new Exception(GoldenError.GoE_INVALID_SEARCH_MASK.getErrmsg());
		}
		//判断tagmask
		if(tagmask ==null)
			tagmask="";
		else if (tagmask.length() >= 79)
			tagmask = tagmask.substring(0, 78);
		//判断tablemask
		if(tablemask ==null)
			tablemask="";
		else if (tablemask.length() >= 79)
			tablemask = tablemask.substring(0, 78);
		//判断source
		if(source ==null)
			source="";
		else if (source.length() >= 255)
			source = source.substring(0, 254);
		//判断unit
		if(unit ==null)
			unit="";
		else if (unit.length() >= 19)
			unit = unit.substring(0, 18);
		//判断desc
		if(desc ==null)
			desc="";
		else if (desc.length() >= 99)
			desc = desc.substring(0, 98);
		//判断instrument
		if(instrument ==null)
			instrument="";
		else if (instrument.length() >= 50)
			instrument = instrument.substring(0, 49);
		//判断typeMaskString
		if(typeMaskString ==null)
			typeMaskString="";
		else if (typeMaskString.length() >= 20)
			typeMaskString = typeMaskString.substring(0, 19);
		//判断otherTypeMaskValue
		if(otherTypeMaskValue ==null)
			otherTypeMaskValue="";
		else if (otherTypeMaskValue.length() >= 79)
			otherTypeMaskValue = otherTypeMaskValue.substring(0, 78);

		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH_POINTS_COUNT, goldenServer.getConnection().getLogin())  )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgSearchPointCountFields(tagmask,tablemask,desc,unit,source,instrument,typeMaskString,classOfMask,timeUnitMask,otherMaskNum,otherTypeMaskValue);
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			int count=0;
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgSearchPointCountRespFields();
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			GoldenError ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			// The count is read from field index 6 of the response list.
			int FIELD_CNT = 6;
			count = (int)fieldsResive.get(FIELD_CNT).getIvalue();

			return count; 			
		}
	}

	@Override
	public TagLoadMemoryFlag[] queryLoadMemory() throws NoAuthorityException,
			Exception {
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_QUERY_LOAD_MEMORY, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgQueryLoadMemoryFields();
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgQueryLoadMemoryRespFields();
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			List<TagLoadMemoryFlag> result=new ArrayList<TagLoadMemoryFlag>();
			int flag;
			if(version.equals("3")){
				DatagramBase.datagram_query_load_memory_resp.Builder builderresp = DatagramBase.datagram_query_load_memory_resp.newBuilder();
				GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length-8);
				flag=builderresp.getFlag();
				for(TagLoadMemoryFlag item:TagLoadMemoryFlag.values())
				{
					// In version 3 each flag is matched by its ordinal, while the older branch
					// matches by getNum; an item with ordinal 0 always matches.
					if((item.ordinal() & flag) == item.ordinal())
						result.add(item);
				}
			}
			else{
				// For older versions the flag word is read from field index 16.
				int FIELD_FLAG = 16;
				flag=(int) fieldsResive.get(FIELD_FLAG).getIvalue();
				for(TagLoadMemoryFlag item:TagLoadMemoryFlag.values())
				{
					if((item.getNum() & flag) == item.getNum())
						result.add(item);
				}
			}
			TagLoadMemoryFlag[] tagLoad = result.toArray(new TagLoadMemoryFlag[result.size()]);
			return tagLoad; 			
		}

	}

	@Override
	public int setLoadMemory(TagLoadMemoryFlag[] loadMemoryFlag)
			throws NoAuthorityException, Exception {
		//判断参数是否存在问题 
		if (loadMemoryFlag==null || loadMemoryFlag.length<=0)
			return 0;
		// The flags are ORed into one bit mask; if no item contributes a bit nothing is sent and 0
		// is returned.
		int flag=0;
		for(int i=0;i<loadMemoryFlag.length;i++)
			flag=flag|loadMemoryFlag[i].getNum();
		if(flag==0)
			return 0;
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SET_LOAD_MEMORY, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgSetLoadMemoryFields(flag);
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			//获取结果包
			List<GoldenField> fieldsResive=proto.msgSetLoadMemoryRespFields(flag);
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			int count=0;
			if(version.equals("3")){
				DatagramBase.datagram_set_load_memory_resp.Builder builderresp = DatagramBase.datagram_set_load_memory_resp.newBuilder();
				GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length-8);
				// flag is overwritten with the mask the server reports, and count tallies how many
				// requested flags, other than LOAD_EMPTY_POINT, have all their bits set in it;
				// duplicates in the input are counted more than once.
				flag=builderresp.getFlag();
				for(TagLoadMemoryFlag item:loadMemoryFlag)
				{
					// LOAD_EMPTY_POINT is never counted toward the result.
					if(item == TagLoadMemoryFlag.LOAD_EMPTY_POINT)
						continue;
					if((item.getNum() & flag) == item.getNum())
						count++;
				} 
			}
			else{
				flag= (int) fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue();
				for(TagLoadMemoryFlag item:loadMemoryFlag)
				{
					if(item == TagLoadMemoryFlag.LOAD_EMPTY_POINT)
						continue;
					if((item.getNum() & flag) == item.getNum())
						count++;
				}
			}
			return	count;		
		}
	}

	@Override
	public long queryNeedMemorySize(TagLoadMemoryFlag[] loadMemoryFlag)
			throws NoAuthorityException, Exception {
		//判断参数是否存在问题 
		if (loadMemoryFlag==null || loadMemoryFlag.length<=0)
			return 0;
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			int flag=0;
			for(int i=0;i<loadMemoryFlag.length;i++)
				flag=flag|loadMemoryFlag[i].getNum();
			List<GoldenField> fieldsSend = proto.msgQueryNeedMemorySizeFields(flag);
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			//获取结果包
			List<GoldenField> fieldsResive=proto.msgQueryNeedMemorySizeRespFields(0);
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			long size=0;
			if(version.equals("3")){
				DatagramBase.datagram_query_need_memory_size_resp.Builder builderresp = DatagramBase.datagram_query_need_memory_size_resp.newBuilder();
				GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length-8);
				size=builderresp.getSize();
			}
			else
				size= fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue();
			return	size;			
		}
	}

	@Override
	public int getBaseTypePointsCount(RtdbType dateType) throws NoAuthorityException,
			Exception {
		//判断参数是否存在问题 
		if (dateType==null)
			return 0;
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgGetBaseTypePointsCountFields((short) dateType.getNum());
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgGetBaseTypePointsCountRespFields();
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			// The point count is read from field index 6 of the response.
			int FIELD_RET = 6;
			int count = (int)fieldsResive.get(FIELD_RET).getIvalue();		
			return	count;			
		}
	}

	@Override
	public int getTableRealSizeById(int id) throws IOException,
			EncodePacketErrorException, ParseException, Exception {
		// This call exists only for protocol version 3 and fails before any validation for other
		// versions.
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		// Table ids start at 1; zero and negative ids are rejected.
		if(id<=0)
			throw new InvalidParameterException();
		synchronized(goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 
			//填写请求包
			List<GoldenField> fields = proto.msgGetTableRealSizeByIdFields(id);
			goldenServer.getConnection().sendPacket(fields,false);
			//获取结果包
			fields= proto.msgGetTableRealSizeByIdRespFields(0, 0);
			goldenServer.getConnection().receivePacket(fields, true);
			//解析结果包
			GoldenError ret = super.getRet(fields);
			if( ret != GoldenError.GoE_OK )
				throw new Exception(ret.getErrmsg());
			//解析返回字段
			DatagramBase.datagram_get_table_real_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_real_size_by_id_resp.newBuilder();
			GoldenField p =  fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf=(byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);
			int count=builderresp.getTabsize();
			return count;
		}
	}

	@Override
	public void insertMaxPoint(RtdbBasePoint base,RtdbScanPoint scan,RtdbMaxCalcPoint calc)
			throws IOException, UnexpectedMethodException,
			Exception {
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		// A scan point needs scan data and a calc point needs calc data; other classes may pass
		// null for both.
		if(base==null || (base.getClassof()==RTDBClass.RTDB_SCAN && scan==null) || (base.getClassof()==RTDBClass.RTDB_CALC && calc==null))
			throw new InvalidParameterException();
		//字段处理
		if(base.getDesc()!=null && base.getDesc()!="")
			base.setDesc(this.subString(base.getDesc(), 99));
		if(base.getUnit()!=null && base.getUnit()!="")
			base.setUnit(this.subString(base.getUnit(), 19));
		if(base.getChanger()!=null && base.getChanger()!="")
			base.setChanger(this.subString(base.getChanger(), 19));
		// Each text field is cut to a fixed length before sending, for example the tag to 79 and
		// the equation to 2036.
		if(base.getTag()!=null && base.getTag()!="")
			base.setTag(this.subString(base.getTag(), 79));
		if(base.getCreator()!=null && base.getCreator()!="")
			base.setCreator(this.subString(base.getCreator(), 19));
		if(base.getTable_dot_tag()!=null && base.getTable_dot_tag()!="")
			base.setTable_dot_tag(this.subString(base.getTable_dot_tag(), 158));
		if(scan!=null){
			if(scan.getSource()!=null && scan.getSource()!="")
				scan.setSource(this.subString(scan.getSource(), 255));
			if(scan.getInstrument()!=null && scan.getInstrument()!="")
				scan.setInstrument(this.subString(scan.getInstrument(), 50));
		}
		if(calc!=null && calc.getEquation()!=null && calc.getEquation()!="")
			calc.setEquation(this.subString(calc.getEquation(), 2036));
		synchronized(goldenServer.getConnection()){
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_INSERT_MAX_POINT, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 
			RtdbBasePoint[] basePtr=new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr=new RtdbScanPoint[1];
			RtdbMaxCalcPoint[] calcPtr=new RtdbMaxCalcPoint[1];
			basePtr[0]=base;
			// Only the part matching the point's class is sent; a scan or calc object passed for a
			// different class is replaced by null.
			scanPtr[0]=base.getClassof()==RTDBClass.RTDB_SCAN?scan:null;
			calcPtr[0]=base.getClassof()==RTDBClass.RTDB_CALC?calc:null;

			//填写请求包
			List<GoldenField> fields=proto.msgInsertMaxPointFields(true, basePtr, scanPtr, calcPtr);
			goldenServer.getConnection().sendPacket(fields, false);
			//获取结果包
			fields=proto.msgInsetMaxPointRespFields(0, 0);
			goldenServer.getConnection().receivePacket(fields, true);
			//解析返回字段
			DatagramBase.datagram_insert_max_point_resp.Builder builder = DatagramBase.datagram_insert_max_point_resp.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])rfield.getData();
			// The id is decoded before the return code is checked, so a failed insert must still
			// carry a parseable payload.
			builder.mergeFrom(buf,4, buf.length-8);
			int rid=builder.getId();

			GoldenError ret = super.getRet(fields);
			if( ret != GoldenError.GoE_OK )
				throw new Exception(ret.getErrmsg());

			// The id assigned by the server is written back into the caller's base point, only
			// after a successful return code.
			base.setId(rid);
		}
	}
}
