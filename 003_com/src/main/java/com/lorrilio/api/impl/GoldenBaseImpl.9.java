package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbFullPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class GoldenBaseImpl extends Golden implements IBase {

	private IServerable goldenServer;
	private BaseMessage proto;
	private String version = "3";
	
	
	@Override
	public int getMaxPointProperty(int count, RtdbBasePoint[] pBase,
			RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc, int[] errors)
			throws NoAuthorityException, Exception {
		// Only version "3" is supported; any other value rejects the call before any network
		// traffic.
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		// Count must be positive and pBase and errors present; scan and calc are not checked here.
		if(count <= 0 || pBase == null || errors == null)
		{
			throw new InvalidParameterException();
		}
		// Every call holds the connection's monitor across the request and its reply so that
		// concurrent callers cannot interleave packets on the shared connection.
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_MAX_POINTS_PROP, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			// Ids are taken from every element of pBase, not just the first count, so every
			// element must be non-null.
			int ids[] = new int[pBase.length];
			for(int j = 0; j < pBase.length; j ++)
			{
				ids[j] = pBase[j].getId();
			}
			List<GoldenField> fields = proto.msgGetMaxPointsPropField(count, ids);
			goldenServer.getConnection().sendPacket(fields, false);
			
			fields = proto.msgGetMaxPointsPropRespField(true, 0,0, 0, pBase, scan, calc, errors);
			goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = getRet(fields);
			// GoE_FALSE is accepted as well as GoE_OK, so a partly failed batch still decodes and
			// reports per-point codes through errors rather than throwing.
			if(ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_get_max_points_property_resp.Builder builderresp= DatagramBase.datagram_get_max_points_property_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			// The payload is decoded from offset 4 with length buf.length - 8, skipping 4 bytes at
			// each end; a 100-byte buffer yields 92 bytes of protobuf, and a buffer shorter than 8
			// bytes gives a negative length.
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			List<ByteString> listbase = builderresp.getBaseList();
			List<ByteString> listcalc = builderresp.getCalcList();
			List<ByteString> listscan = builderresp.getScanList();
			// Reads exactly count entries from each list, so scan and calc must be non-null and at
			// least count long, and the response must carry count entries of each kind, or this
			// throws.
			for(int j = 0; j < count; j ++)
			{
				byte[] baseBytes = listbase.get(j).toByteArray();
				pBase[j] = RtdbBasePoint.bytesToBasePoint(baseBytes);
				
				byte[] scanBytes = listscan.get(j).toByteArray();
				scan[j] = RtdbScanPoint.bytesToScanPoint(scanBytes);
				
				byte[] calcBytes = listcalc.get(j).toByteArray();
				calc[j] = RtdbMaxCalcPoint.bytesToMaxCalcPoint(calcBytes);
			}
			
			List<Integer> listerror = builderresp.getErrorsList();
			// Errors are copied for as many entries as the server returned, so errors must be at
			// least that long.
			for(int j = 0; j < listerror.size(); j ++)
			{
				errors[j] = listerror.get(j);
			}
			// The returned count is the one reported in the response, which may differ from the
			// count passed in.
			count = getCount(fields);
		}
		return count;
	}
	
	@Override
	public RtdbFullPoint getRecycledMaxPointProperty(int id,
			RtdbFullPoint fpoint) throws NoAuthorityException, Exception {
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		if(id <= 0)
			throw new  InvalidParameterException();
		
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_MAX_POINTS_PROP, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = proto.msgGetRecycledMaxPointPropFields(id);
			goldenServer.getConnection().sendPacket(fields, false);
			
			// The response fields are seeded from fpoint's current parts, so fpoint must be
			// non-null.
			fields = proto.msgGetRecycledMaxPointPropRespFields(false,0,fpoint.getBasePoint(),fpoint.getScanPoint(),RtdbFullPoint.getMaxCalcPoint());
			goldenServer.getConnection().receivePacket(fields, true);
			
			GoldenField fil = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) fil.getData();	
			DatagramBase.datagram_get_recycled_max_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_max_point_property_resp.newBuilder();
			builderresp.mergeFrom(buf, 4, buf.length -8);
			
			ByteString base2 =  builderresp.getBase();
			ByteString calc =  builderresp.getCalc();
			ByteString scan2 =  builderresp.getScan();
			
			fpoint.setBasePoint(RtdbBasePoint.bytesToBasePoint(base2.toByteArray()));
			fpoint.setMaxCalcPoint(RtdbMaxCalcPoint.bytesToMaxCalcPoint(calc.toByteArray()));
			fpoint.setScanPoint(RtdbScanPoint.bytesToScanPoint(scan2.toByteArray()));
			
			// The status is checked only after fpoint has been overwritten, so on failure fpoint
			// may already hold decoded data.
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
		return fpoint;
	}

	@Override
	public int getNamedTypesCount() throws Exception {
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		int count = 0;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, goldenServer.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> fields = proto.msgGetNamedTypesCountFields();
			goldenServer.getConnection().sendPacket(fields, false);
			
			fields = proto.msgGetNamedTypesCountRespFields();
			goldenServer.getConnection().receivePacket(fields, true);
			
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			// Field index 6 holds the server's count value in this response layout.
			final int FIELD_CNT = 6;
			count = (int)fields.get(FIELD_CNT).getIvalue();
		}
		return count;
	}

	@Override
	public int insertNamedTypePoint(NamedTypePoint point)
			throws NoAuthorityException, Exception {
		if(point == null || point.getNamedTypeName() == null || point.getNamedTypeName().length() <= 0)
			throw new InvalidParameterException();
		// Names of 20 characters or more are cut to 19, and the change is written back into the
		// caller's point.
		if(point.getNamedTypeName().length() >= 20)
		{
			point.setNamedTypeName(point.getNamedTypeName().substring(0,19));
		}
		JudgeBaseFields(point.getBasePoint());
		JudgeScanFields(point.getScanPoint());
		int id;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
			basePtr[0] = point.getBasePoint();
			// A scan part is sent only for scan-class points; other classes send null in its
			// place.
			scanPtr[0] = (point.getBasePoint().getClassof() == RTDBClass.RTDB_SCAN ? point.getScanPoint() : null );
			List<GoldenField> fieldsSend = proto.msginsertNamedTypePointFields(true, basePtr, scanPtr, point.getNamedTypeName());
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			List<GoldenField> fieldsResive = proto.msginsertNamedTypePointRespFields(0, 0);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_insert_named_type_point_resp.Builder builderresp = DatagramBase.datagram_insert_named_type_point_resp.newBuilder();
			GoldenField respField = (GoldenField)fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			id = builderresp.getId();
			point.getBasePoint().setId(id);
			// Both parts receive the new id, so getScanPoint must be non-null even for non-scan
			// points.
			point.getScanPoint().setId(id);
		}
		return id;
	}

	@Override
	public String[] getAllNamedTypes() throws IOException,
			UnexpectedMethodException, Exception {
		// Fetching the count first takes the connection lock separately, so the number of types
		// may change before the list request runs.
		int count = this.getNamedTypesCount();
		// Having no named types is reported as an invalid parameter rather than an empty array.
		if(count <= 0)
			throw new InvalidParameterException();
		String[] resultName;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			int[] fieldsCounts = new int[count];
			String[] names = new String[count];
			//发送
			List<GoldenField> fields = proto.msgGetAllNamedTypesFields(count);
			goldenServer.getConnection().sendPacket(fields, false);
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			//接收
			fields = proto.msgGetAllNamedTypesRespFields(0, fieldsCounts, names, 0);
			goldenServer.getConnection().receivePacket(fields, true);
			
			ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_get_all_named_types_resp.Builder  builderresp = DatagramBase.datagram_get_all_named_types_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			String str = "";
			resultName = new String[count];
			for(int i = 0; i < count; ++i)
			{
				byte[] byt = builderresp.getNamesList().get(i).toByteArray();
				// Names are decoded as GBK and trimmed of padding.
				String ss = new String(byt, "gbk");
				str = ss;
				resultName[i] = str.trim();
			}
		}
		return resultName;
	}

	@Override
	public List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount()
			throws NoAuthorityException, Exception {
		int count = this.getNamedTypesCount();
		if(count <= 0)
		{
			throw new InvalidParameterException();
		}
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			int[] fieldsCounts = new int[count];
			String[] names = new String[count];
			//发送
			List<GoldenField> fields = proto.msgGetAllNamedTypesFields(count);
			goldenServer.getConnection().sendPacket(fields, false);
			
			//接收
			fields = proto.msgGetAllNamedTypesRespFields(0, fieldsCounts, names, count);
			goldenServer.getConnection().receivePacket(fields, true);
			
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			final int FIELD_CNT = 6;
			int field_id = FIELD_CNT;
			int cnt = 0;
			cnt = (int)fields.get(field_id).getIvalue();
			// A zero count from the server returns null instead of an empty list.
			if(cnt <= 0)
			{
				return null;
			}
			
			DatagramBase.datagram_get_all_named_types_resp.Builder builderresp = DatagramBase.datagram_get_all_named_types_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			List<NamedTypeNameToFieldsCountBase> list = new ArrayList<NamedTypeNameToFieldsCountBase>();
			NamedTypeNameToFieldsCountBase model = null;
			for(int i = 0; i < cnt; ++i)
			{
				model = new NamedTypeNameToFieldsCountBase();
				model.setCount(builderresp.getFieldcounts(i));
				
				// Here names are decoded as UTF-8, unlike the GBK decoding in getAllNamedTypes.
				model.setName(builderresp.getNames(i).toStringUtf8().trim());//trim
				list.add(model);
			}
			return list;
		}
	}
	
	@Override
	public NamedType getNamedType(String name) throws NoAuthorityException, Exception
	{
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		if(name == null || name.length() <= 0)
			return null;
		
		List<NamedTypeNameToFieldsCountBase> nameFieldsCount = getAllNamedTypesAndFieldsCount();
		if(nameFieldsCount == null || nameFieldsCount.size() <= 0)
			return null;
		int count = 0;
		for(int i = 0; i < nameFieldsCount.size(); i ++)
		{
			NamedTypeNameToFieldsCountBase item = nameFieldsCount.get(i);
			// If several entries match, the last one's field count wins; no match returns null.
			if(name.trim().equals(item.getName().trim()))
			{
				count = item.getCount();
			}
		}
		if(count <= 0)
			return null;
		// Names of 20 characters or more are capped at 254 characters; shorter names are sent
		// unchanged.
		if(name.length() >= 20)
		{
			name = name.substring(0, Math.min(name.length(), 254));
		}
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPE, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			
			List<GoldenField> fieldsSend = proto.msgGetNamedTypeFields(count, name);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			String desc = "";
			
			// The receive buffers are sized from the field count found in the listing, and exactly
			// that many field entries are decoded below.
			NamedDataTypeField[] namedFields = new NamedDataTypeField[count];
			for(int i = 0; i < count; i ++)
			{
				namedFields[i] = new NamedDataTypeField();
			}
			
			List<GoldenField> fieldsResive = proto.msgGetNamedTypeRespFields(count, desc, namedFields);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_get_named_type_resp.Builder builderresp = DatagramBase.datagram_get_named_type_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			// The description is decoded as GBK.
			String desc_result = (String)builderresp.getDesc().toString("GBK");//trim
			List<ByteString> list = builderresp.getFieldsList();
			List<NamedDataTypeField> nameList = new ArrayList<NamedDataTypeField>();
			for(int i = 0; i < count; i ++)
			{
				byte[] baseBytes = list.get(i).toByteArray();
				nameList.add(NamedDataTypeField.bytesToNamedDataTypeField(baseBytes));
			}
			NamedType result = new NamedType();
			result.setName(name.trim());//trim
			result.setTypeFields(nameList);
			result.setDesc(desc_result);
			return result;
		}
	}
	
	@Override
	public boolean removeNamedType(String name) throws NoAuthorityException, Exception
	{
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		if(name == null || name.length() <= 0)
			return false;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_NAMED_TYPE, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			if(name.length() >= 20)
			{
				name = name.substring(0, Math.min(name.length(), 254));
			}
			List<GoldenField> fieldsSend = proto.msgRemoveNamedTypeFields(name);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			List<GoldenField> fieldsResive = proto.msgRemoveNamedTypeRespFields();
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
		return true;
	}
	
	@Override
	public List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int[] ids) throws NoAuthorityException, Exception
	{
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		if(ids == null || ids.length <= 0)
			return null;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fieldsSend = proto.msgGetNamedTypeNamesPropertyFields(ids);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			int count = ids.length;
			List<GoldenField> fieldsResive = proto.msgGetNamedTypeNamesPropertyRespFields(count);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			final int FIELD_CNT = 6;
			// Index 6 carries how many ids resolved; zero returns null.
			int successCount = (int)fieldsResive.get(FIELD_CNT).getIvalue();
			if(successCount <= 0)
				return null;
			DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			
			builderresp.getErrorsList();
			builderresp.getFieldcountsList();
			builderresp.getLensList();
			builderresp.getNamesList();
			
			List<NamedTypeNameToFieldsCount> result = new ArrayList<NamedTypeNameToFieldsCount>();
			// Only ids whose error code is 0 appear in the result, so result positions do not
			// match ids positions.
			for(int i = 0; i < ids.length; ++i)
			{
				if(builderresp.getErrorsList().get(i) == 0)
				{					
					NamedTypeNameToFieldsCount model = new NamedTypeNameToFieldsCount();
					model.setID(ids[i]);
					model.setName(builderresp.getNamesList().get(i).toStringUtf8().trim());
					model.setCount(builderresp.getFieldcountsList().get(i));
					model.setLen(builderresp.getLensList().get(i));
					result.add(model);
				}
			}
			return result;
		}
	}

}
