/*
 * Sends database administration requests over a shared IServer connection and turns the protobuf
 * replies into Java values: load-memory flags, memory size, named type properties, point counts,
 * and named type changes or creation. Each public method first validates its input and may return
 * early, then locks goldenServer, checks permission with apiPre, and builds request fields from
 * the BaseProtocol singleton. It then sends them, checks getRet, builds matching response fields,
 * receives into them and checks getRet again. Results come either from a numeric field at index 6
 * or from a protobuf message parsed out of the FIELD_NEXT field's byte payload. ModifyNamedType
 * first calls getAllNamedTypesAndFieldsCount to learn how many fields the target type has.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.ModifyNamedTypeEntity;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoldenBaseImpl extends Golden implements IBase 
{  
	/**
	 * Connection shared by every request; each method holds its monitor across send and receive so
	 * one thread's reply cannot be read by another thread's exchange.
	 */
	private IServer goldenServer;
	
	@Override
	public int SetLoadMemory(TagLoadMemoryFlag[] loadMemoryFlag)throws NoAuthorityException, Exception
	{
		// A null or empty flag array returns 0 without contacting the server.
		if (loadMemoryFlag == null || loadMemoryFlag.length <= 0)
		{
			return 0;
		}
		int flag = 0;
		for (int i = 0; i < loadMemoryFlag.length; i++)
		{
			// Flags are ORed into one bitmask; two flags numbered 1 and 4 would give 5.
			flag |= loadMemoryFlag[i].getNum();
		}
		// If every flag contributes no bits there is nothing to set, so 0 is returned.
		if (flag == 0)
		{
			return 0;
		}
		synchronized(goldenServer){
			// apiPre decides whether this login may send this message; false becomes
			// NoAuthorityException.
			if (!apiPre(goldenServer,GoldenMsgID.MSG_SET_LOAD_MEMORY,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgSetLoadMemoryFields(flag);
			goldenServer.sendPacket(fieldsSend);
			
			// getRet on the sent fields reports whether sending succeeded; a non-OK code aborts
			// before waiting for a reply.
			GoldenError ret = getRet(fieldsSend);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgSetLoadMemoryRespFields(flag);
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			DatagramBase.datagram_set_load_memory_resp.Builder builderresp = DatagramBase.datagram_set_load_memory_resp.newBuilder();
			GoldenField respField = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf =(byte[]) respField.getData();
			// Parses buf.length - 8 bytes starting at offset 4, so the first and last 4 bytes are
			// excluded; a 20-byte payload parses bytes 4 to 15.
			builderresp.mergeFrom(buf,4,buf.length - 8);
			// flag is reused to hold the bitmask the server reports as now set.
			flag = builderresp.getFlag();
			int count = 0;
			for (TagLoadMemoryFlag item  : loadMemoryFlag) {
				// Counts requested flags whose bits are all present in the returned mask, skipping
				// LOAD_EMPTY_POINT; item 4 against mask 5 counts since 4 & 5 == 4. A flag repeated
				// in the input is counted once per occurrence.
				if(item!=TagLoadMemoryFlag.LOAD_EMPTY_POINT && (item.getNum() & flag) == item.getNum())
				{
					count++;
				}
			}
			return count;
		}
	}

	@Override
	public long QueryNeedMemorySize(TagLoadMemoryFlag[] loadMemoryFlag)throws NoAuthorityException, Exception
	{
		if (loadMemoryFlag == null || loadMemoryFlag.length <= 0)
		{
			return 0;
		}
		synchronized(goldenServer){
			if (!apiPre(goldenServer,GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			int flag = 0;
			for (int i = 0; i < loadMemoryFlag.length; i++)
			{
				// Unlike SetLoadMemory, a mask of 0 is not caught here and is still sent.
				flag |= loadMemoryFlag[i].getNum();
			}
			
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgQueryNeedMemorySizeFields(flag);
			goldenServer.sendPacket(fieldsSend);
			
			GoldenError ret = getRet(fieldsSend);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			
			// The response fields are built with 0; the size comes only from the protobuf payload.
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgQueryNeedMemorySizeRespFields(0);
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			DatagramBase.datagram_query_need_memory_size_resp.Builder builderresp = DatagramBase.datagram_query_need_memory_size_resp.newBuilder();
			GoldenField respField = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf =(byte[]) respField.getData();
			builderresp.mergeFrom(buf,4,buf.length - 8);
			long size = builderresp.getSize();
			return size;
		}
	}

	@Override
	public List<NamedTypeNameToFieldsCount> GetNamedTypeNamesProperty(int[] ids)throws NoAuthorityException, Exception
	{
		if (ids == null || ids.length <= 0)
		{
			// A null or empty id array returns null, not an empty list.
			return null;
		}
		synchronized(goldenServer){
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgGetNamedTypeNamesPropertyFields(ids);
			goldenServer.sendPacket(fieldsSend);
			
			GoldenError ret = getRet(fieldsSend);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			int count = ids.length;
			// The response layout is sized by the number of ids requested.
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgGetNamedTypeNamesPropertyRespFields(count);
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			final int FIELD_CNT=6;
			// Index 6 holds how many ids the server resolved; 0 or less returns null instead of an
			// empty list.
			int successCount = (int)fieldsResive.get(FIELD_CNT).getIvalue();
			if (successCount <= 0)
			{
				return null;
			}
			DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp.newBuilder();
			GoldenField respField = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf =(byte[]) respField.getData();
			builderresp.mergeFrom(buf,4,buf.length - 8);
			List<Integer> errors =builderresp.getErrorsList();
			List<Integer> fieldcounts = builderresp.getFieldcountsList();
			List<Integer> lens =builderresp.getLensList();
			List<ByteString> names =builderresp.getNamesList();
			List<NamedTypeNameToFieldsCount> result = new ArrayList<NamedTypeNameToFieldsCount>();
			// errors, names and fieldcounts are read by the same position as ids, so each list
			// must hold at least ids.length entries or get(i) throws. Ids with a non-zero error
			// are skipped, so the result can be shorter than ids and its positions need not match
			// them.
			for (int i = 0; i < ids.length; i++)
			{
				if (builderresp.getErrorsList().get(i) == 0)
				{
					NamedTypeNameToFieldsCount model = new NamedTypeNameToFieldsCount();
					// The id comes from the caller's array, not from the reply.
					model.setID(ids[i]);
					model.setName(builderresp.getNamesList().get(i).toStringUtf8());
					model.setCount(builderresp.getFieldcountsList().get(i));
					result.add(model);
				}
			}
			return result;
		}
	}

	@Override
	public List<NamedTypeNameToFieldsCount> GetRecycledNamedTypeNamesProperty(int[] ids)throws NoAuthorityException, Exception
	{
		if (ids == null || ids.length <= 0)
		{
			return null;
		}
		synchronized(goldenServer){
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgGetRecycledNamedTypeNamesPropertyFields(ids);
			goldenServer.sendPacket(fieldsSend);
			
			GoldenError ret = getRet(fieldsSend);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			int count = ids.length;
			// Sized by the number of ids, as for the non-recycled query.
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgGetRecycledNamedTypeNamesPropertyRespFields(count);
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			final int FIELD_CNT=6;
			// Zero or negative success count yields null.
			int successCount = (int)fieldsResive.get(FIELD_CNT).getIvalue();
			if (successCount <= 0)
			{
				return null;
			}
			
			String[] resultNames=new String[count];
			int[] resultFieldCount = new int[count];
			int[] error = new int[count];
			
			DatagramBase.datagram_get_recycled_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_named_type_names_property_resp.newBuilder();
			GoldenField respField = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf =(byte[]) respField.getData();
			builderresp.mergeFrom(buf,4,buf.length - 8);
			// Copies names, errors and field counts into parallel arrays first; every reply list
			// must have at least count entries, even for failed ids.
			for (int i = 0; i < count; i++)
			{
				resultNames[i] = builderresp.getNamesList().get(i).toStringUtf8();
				error[i] = builderresp.getErrorsList().get(i);
				resultFieldCount[i] = builderresp.getFieldcountsList().get(i);
			}
			
			List<NamedTypeNameToFieldsCount> result = new ArrayList<NamedTypeNameToFieldsCount>();
			for (int i = 0; i < ids.length; i++)
			{
				// Only entries with error 0 become results, keeping the caller's id.
				if (error[i] == 0)
				{
					NamedTypeNameToFieldsCount model = new NamedTypeNameToFieldsCount();
					model.setID(ids[i]);
					model.setName(resultNames[i]);
					model.setCount(resultFieldCount[i]);
					result.add(model);
				}
			}
			return result;
		}
	}

	@Override
	public int GetNamedTypePointsCount(String name)throws NoAuthorityException,Exception
	{
		if (name == null || name.length() <= 0)
		{
			// Null or empty name returns 0 without a request.
			return 0;
		}
		if (name.length() >= 20)
		{
			// Names of 20 to 254 characters pass unchanged; only longer names are cut to 254, so a
			// 300-character name becomes 254 characters.
			name =  name.substring(0, Math.min(name.length(), 254));
		}
		synchronized(goldenServer){
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgGetNamedTypePointsCountFields(name);
			goldenServer.sendPacket(fieldsSend);
			
			GoldenError ret = getRet(fieldsSend);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgGetNamedTypePointsCountRespFields();
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			final int FIELD_RET=6;
			// Index 6 carries the point count returned by the server.
			int count = (int)fieldsResive.get(FIELD_RET).getIvalue();
			return count;
		}
	}

	@Override
	public int GetBaseTypePointsCount(RtdbType dateType)throws NoAuthorityException, Exception
	{
		if (dateType == null)
		{
			// Null type returns 0 without a request.
			return 0;
		}
		synchronized(goldenServer){
			if (!apiPre(goldenServer,GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The type number is narrowed to short for the request.
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgGetBaseTypePointsCountFields((short)dateType.getNum());
			goldenServer.sendPacket(fieldsSend);
			
			GoldenError ret = getRet(fieldsSend);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgGetBaseTypePointsCountRespFields();
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			final int FIELD_RET=6;
			int count = (int)fieldsResive.get(FIELD_RET).getIvalue();
			return count;
		}
	}

	@Override
	public boolean ModifyNamedType(String name,
			String modifyName,
			String modifyDesc,
			String[] modifyFieldName,
			String[] modifyFieldDesc)throws NoAuthorityException,Exception
	{
		// The type name must be 1 to 20 characters.
		if (name == null || name.length() <= 0 || name.length() > 20)
		{
			throw new InvalidParameterException();
		}
		// At least one of the four modifications must be non-empty, otherwise there is nothing to
		// send.
		if ((modifyName == null || modifyName.length() <= 0) &&
		(modifyDesc == null || modifyDesc.length() <= 0) &&
		(modifyFieldName == null || modifyFieldName.length <= 0) &&
		(modifyFieldDesc == null || modifyFieldDesc.length <= 0))
		{
			throw new InvalidParameterException();
		}
		// Looks up the type's field count case-insensitively; the last match wins. If no type
		// matches, count stays 0 and both field-level modifications are left out.
		List<NamedTypeNameToFieldsCountBase> nameFieldsCount = GoldenBaseImpl.this.getAllNamedTypesAndFieldsCount();
		if (nameFieldsCount == null || nameFieldsCount.size() <= 0)
		{
			return false;
		}
		int count = 0;
		for(int i=0;i<nameFieldsCount.size();i++){
			NamedTypeNameToFieldsCountBase item = nameFieldsCount.get(i);
			if(item.getName().toLowerCase().compareTo(name.toLowerCase()) == 0)
			{
				count = item.getCount();
			}
		}
		// Bits 1, 2, 4 and 8 mark name, description, field names and field descriptions; later
		// tests use ModifyNamedTypeEntity values against this mask.
		int flag = 0;
		// A new name that fails checkName is silently dropped rather than rejected.
		if (modifyName != null && checkName(modifyName))
		{
			flag |= 1;
		}
		if (modifyDesc != null && modifyDesc.length() > 0)
		{
			flag |= 2;
		}
		char[] mf_names = null ;
		{
			char[] mf_descs = null ;
			if (count > 0 && modifyFieldName != null && modifyFieldName.length > 0)
			{
				final int name_size = 21;
				flag |= 4;
				// Each field name gets a fixed 21-char slot holding at most 20 chars, with the
				// rest left as '\0'; 3 fields give 63 chars and field 2 starts at 42.
				mf_names = new char[count * name_size];
				// Loops over the type's field count, so modifyFieldName needs at least count
				// entries; any invalid field name returns false before anything is sent.
				for(int i=0;i<count;i++){
					if (!checkName(modifyFieldName[i]))
						return false;
					int length = modifyFieldName[i].length() < 20 ? modifyFieldName[i].length() : 20;
					java.lang.System.arraycopy(modifyFieldName[i].toCharArray(), 0, mf_names, i * name_size, length);
				}
			}

			if (count > 0 && modifyFieldDesc != null && modifyFieldDesc.length > 0)
			{
				final int desc_size = 100;
				flag |= 8;
				// Field descriptions use 100-char slots holding at most 99 chars.
				mf_descs = new char[count * desc_size];
				for(int i=0;i<count;i++){
					int length = modifyFieldDesc[i].length() < 99 ? modifyFieldDesc[i].length() : 99;
					java.lang.System.arraycopy(modifyFieldDesc[i].toCharArray(), 0, mf_descs, i * desc_size, length);
				}
			}
			String mfNames = "";
			String mfDesc = "";
			if(mf_names!=null){
				// Dropping the last char removes the final slot's trailing '\0'; 3 name slots give
				// a 62-char string.
				mfNames = new String(mf_names,0,mf_names.length-1);
			}
			if(mf_descs!=null){
				mfDesc = new String(mf_descs,0,mf_descs.length-1);
			}
			synchronized(goldenServer){
				// A failed apiPre check here surfaces as InvalidParameterException.
				if (!apiPre(goldenServer,GoldenMsgID.MSG_MODIFY_NAMED_TYPE,goldenServer.getLogin()))
				{
					throw new InvalidParameterException();
				}
				List<GoldenField> fields = BaseProtocol.getInstance().msgModifyNamedTypeFields(name, modifyName, modifyDesc, mfNames, mfDesc, count);
				final int FIELD_INT1=8;
				// Index 8 carries the modification bitmask.
				fields.get(FIELD_INT1).setIvalue(flag);//int1=flag
				// For each modification not flagged, the matching field (indices 18 to 21) is
				// cleared to null data and count 0, so the server receives an empty value.
				if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_NAME.getNum()) == 0)
				{
					final int Field_MODIFYNAME=18;
					//未修改时字段值为空
					fields.get(Field_MODIFYNAME).setData(null);
					fields.get(Field_MODIFYNAME).setCount(0);
				}
				if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_DESC.getNum()) == 0)
				{
					final int FIELD_MODIFYDESC=19;
					fields.get(FIELD_MODIFYDESC).setData(null);
					fields.get(FIELD_MODIFYDESC).setCount(0);
				}
				if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_FIELD_NAME.getNum()) == 0)
				{
					final int FIELD_MODIFYFIELDNAME=20;
					fields.get(FIELD_MODIFYFIELDNAME).setData(null);
					fields.get(FIELD_MODIFYFIELDNAME).setCount(0);
				}
				if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_FIELD_DESC.getNum()) == 0)
				{
					final int FIELD_MODIFYFIELESC=21;
					fields.get(FIELD_MODIFYFIELESC).setData(null);
					fields.get(FIELD_MODIFYFIELESC).setCount(0);
				}
				goldenServer.sendPacket(fields);
				fields = BaseProtocol.getInstance().msgModifyNamedTypeRespFields(0);
				goldenServer.receivePacket(fields);
				GoldenError ret = getRet(fields);
				if (ret!=GoldenError.GoE_OK)
				{
					throw new Exception(ret.getErrmsg());
				}
				// True means the server's reply reported GoE_OK.
				return true;
			}
		}
	}

	@Override
	public boolean CreateNamedType(String createName, String createDesc, NamedDataTypeField[] fds)throws Exception
	{
		int count = fds.length;
		if (createName == null || createName.length() <= 0 || fds.length <= 0 || fds == null)
		{
			return false;
		}
		if (createName.length() >= 20)
		{
			// Names of 20 or more characters are passed to subString with a limit of 20, as are
			// descriptions of 99 or more with a limit of 99.
			createName = subString(createName, 20);
		}
		if (createDesc.length() >= 99)
		{
			createDesc = subString(createDesc, 99);
		}
		for(int i=0;i<fds.length;i++){
			String fieldName = fds[i].getFieldName();
			// An empty field name aborts with false before any request.
			if (fieldName.length() <= 0)
			{
				return false;
			}
			if (fieldName.length() >= 20)
			{
				// Long field names are shortened in place, so the caller's array is changed.
				fds[i].setFieldName(subString(fieldName, 20));
			}
		}
		synchronized(goldenServer){
			if (!apiPre(goldenServer,GoldenMsgID.MSG_CREATE_NAMED_TYPE,goldenServer.getLogin()))
			{
				throw new NoAuthorityException();
			}
			List<GoldenField> field = BaseProtocol.getInstance().msgCreateNamedTypeFields(createName,createDesc,count,fds);
			goldenServer.sendPacket(field);
			GoldenError ret = getRet(field);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			
			// The reply layout is sized by the number of fields sent.
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgCreateNamedTypeRespFields(0, count);
			goldenServer.receivePacket(fieldsResive);
			ret = getRet(fieldsResive);
			if (ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			return true;
		}
	}
	
	// A valid name starts with a letter, followed by at least one word character
	private boolean checkName(String checkName)
	{
		// Needs at least two characters, and \w allows digits and underscores after the first
		// letter: "a1" and "a_" match, "a" and "1a" do not.
		Pattern pattern = Pattern .compile("^[a-zA-Z]\\w+$");
		Matcher m = pattern.matcher(checkName);
		return m.matches();
	}
}
