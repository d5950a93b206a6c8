package com.lorrilio.api.impl;
import com.lorrilio.api.protocol.DatagramBase;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.ModifyNamedTypeEntity;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoldenBaseImpl extends Golden implements IBase {

	private IServerable goldenServer;
	private BaseMessage proto;
	private String version = "3";

	
	@Override
	public List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int[] ids)
			throws NoAuthorityException, Exception{
		
		// A null or empty id array returns null rather than an empty list, with no call to the
		// server.
		if(ids == null || ids.length <= 0) return null;
		
		// All work on the shared connection is done under its monitor so that one request and its
		// reply are never interleaved with another thread's packets.
		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP,
					goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
		
			// 发包
			List<GoldenField> fieldsSend = proto.msgGetRecycledNamedTypeNamesPropertyFields(ids);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			
			// 收包
			int count = ids.length;
			List<GoldenField> fieldsResive = proto.msgGetRecycledNamedTypeNamesPropertyRespFields(count);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			
			//验证包返回值
			GoldenError ret = getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		
			//字段数量
			final int FIELD_CNT = 6;
			// Field 6 of the reply holds the success count; zero or less returns null before the
			// body is parsed.
			int successCount =(int)fieldsResive.get(FIELD_CNT).getIvalue();
			
			if (successCount <= 0)
				return null;
			
			String[] resultNames =new String[count];
	        int[] resultFieldCount=new int[count];
	        int[] error=new int[count];
	        int[] lens = new int[count];
			
	        //解包
	        DatagramBase.datagram_get_recycled_named_type_names_property_resp.Builder builderresp =
	                           DatagramBase.datagram_get_recycled_named_type_names_property_resp.newBuilder();
	        // The reply is a fixed set of header fields followed by a serialized body at
	        // FIELD_NEXT; only the body carries names, lengths, errors and field counts.
	        GoldenField pkt = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
		    byte[] buf = (byte[])pkt.getData();
		    // The payload is parsed from offset 4 with length buf.length-8, so the first 4 and
		    // last 4 bytes of the field are skipped as framing; a buffer shorter than 8 bytes
		    // makes the length negative.
		    builderresp.mergeFrom(buf, 4, buf.length-8);
		    
		    //数据
		    List<Integer> lensList = builderresp.getLensList();
		    // Each reply list is read at index i up to ids.length, so the server must return one
		    // entry per requested id in the same order; a shorter list throws
		    // IndexOutOfBoundsException.
		    for (int i=0; i<count; ++i) {
		    	lens[i] = lensList.get(i);
		        resultNames[i] = builderresp.getNamesList().get(i).toStringUtf8();
		        error[i] = builderresp.getErrorsList().get(i);
		        resultFieldCount[i]=builderresp.getFieldcountsList().get(i);
		    }
		    
		    //数据组装
		    List<NamedTypeNameToFieldsCount> result=new ArrayList<NamedTypeNameToFieldsCount>();
		    // Entries with a non-zero error code are dropped, so the result can be shorter than
		    // ids and positions no longer line up with the input array.
		    for (int i =0; i<ids.length; i++ )
		    {
		        if (error[i]==0) //成功执行
		        {
		            NamedTypeNameToFieldsCount model=new NamedTypeNameToFieldsCount();
		            model.setID(ids[i]);
		            model.setLen(lens[i]);
		            model.setName(resultNames[i]);
		            model.setCount(resultFieldCount[i]);
		            result.add(model);
		        }
		    }
		   return result;
		}
		
	}


	@Override
	public int getNamedTypePointsCount(String name) throws NoAuthorityException,
			Exception {
		int count = 0;
		
		// Only protocol version "3" supports this call; any other value fails before the name is
		// checked.
		if (!version.equals("3")) throw new Exception("此数据库版本不支持该方法");
		
		if (name == null || name.length() <= 0)
			return count;
		
		// Names of 20 characters or more are cut to the first 20, so two names sharing that prefix
		// query the same type.
		if (name.length() >= 20)
			name = name.substring(0, 20);
		
		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT,
					goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			
			// 发包
			List<GoldenField> fieldsSend = proto.msgGetNamedTypePointsCountFields(name);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			// 验证包返回值
			GoldenError ret = getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 收包
			List<GoldenField> fieldsResive = proto.msgGetNamedTypePointsCountRespFields();
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			// 验证包返回值
			ret = getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 点个数
			final int FIELD_RET = 6;
			count = (int) fieldsResive.get(FIELD_RET).getIvalue();
		}

		return count;
	}


	@Override
	public boolean modifyNamedType(String name, String modifyName,
			String modifyDesc, String[] modifyFieldName, String[] modifyFieldDesc)
			throws IOException, UnexpectedMethodException, Exception {
		
		if (!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		
		// Unlike the lookup methods, an over-length name is rejected here instead of being
		// truncated.
		if (name == null || name.length() <= 0 || name.length() > 20)
			throw new InvalidParameterException();
		
		// At least one of new name, new description, new field names or new field descriptions
		// must be given.
		if ((modifyName == null || modifyName.length() <= 0)
				&& (modifyDesc == null || modifyDesc.length() <= 0)
				&& (modifyFieldName == null || modifyFieldName.length <= 0)
				&& (modifyFieldDesc == null || modifyFieldDesc.length <= 0)) {
			throw new InvalidParameterException();
		}
		
		List<NamedTypeNameToFieldsCountBase> nameFieldsCount = this.getAllNamedTypesAndFieldsCount();
        if (nameFieldsCount == null || nameFieldsCount.size() <= 0) return false;
        
        int count = 0;
        // The current field count of the type is taken from a case-insensitive match on its name;
        // if no type matches, count stays 0 and no field names or descriptions are sent.
        for (int i = 0; i < nameFieldsCount.size(); i++) {
        	NamedTypeNameToFieldsCountBase item = nameFieldsCount.get(i);
        	if (item.getName().toLowerCase().compareTo(
        			name.toLowerCase()) == 0) {
        		count = item.getCount();
        	}
        }
		
		//属性标记
        int flag = 0;
        // A new name that fails checkName leaves bit 1 clear, so it is silently not applied
        // instead of raising an error.
        if (modifyName != null && this.checkName(modifyName))
        	flag |= 1;
        
        if (modifyDesc != null && modifyDesc.length() > 0)
        	flag |= 2 ;
        
        char[] mf_names = null;
		char[] mf_descs = null;
		
		// Field names are packed into fixed 21-char slots, one per existing field, each holding at
		// most 20 chars and the rest zero; e.g. 3 fields give a 63-char buffer.
		if(count > 0 && modifyFieldName != null && modifyFieldName.length > 0) {
			int name_size = 21;
			flag |= 4;

			mf_names = new char[count * name_size];
			// The loop runs over the type's field count, not over modifyFieldName, so the caller
			// must pass at least that many names.
			for (int i = 0; i < count; i++) {
				// One invalid field name aborts the whole call with false before anything is sent.
				if (!this.checkName(modifyFieldName[i].trim()))
					return false;
				
				int length = modifyFieldName[i].length() < 20 ? modifyFieldName[i]
						.length()
						: 20;
				
				System.arraycopy(modifyFieldName[i].toCharArray(), 0, mf_names,
						(int) (i * name_size), length);
			}
		}
		
		// Field descriptions use 100-char slots holding at most 99 chars each; 3 fields give a
		// 300-char buffer.
		if (count > 0 && modifyFieldDesc != null && modifyFieldDesc.length > 0) {
			int desc_size = 100;
			flag |= 8;

			mf_descs = new char[count * desc_size];
			for (int i = 0; i < count; i++) {
				int length = modifyFieldDesc[i].length() < 99 ? modifyFieldDesc[i]
						.length()
						: 99;
				System.arraycopy(modifyFieldDesc[i].toCharArray(), 0, mf_descs,
						(int) (i * desc_size), length);
			}
		}
		
		String mfNames = "";
		String mfDesc = "";
		if (mf_names != null)
			mfNames = new String(mf_names, 0, mf_names.length - 1);
		if (mf_descs != null)
			mfDesc = new String(mf_descs, 0, mf_descs.length - 1);

		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_MODIFY_NAMED_TYPE,
					goldenServer.getConnection().getLogin()))
				throw new InvalidParameterException();
			
			// 发包
			List<GoldenField> fields = proto.msgModifyNamedTypeFields(name,
					modifyName, modifyDesc, mfNames, mfDesc, count);
			// Field 8 of the request carries the flag word; it is written after the packet is
			// built so the server sees the bits computed above.
			final int FIELD_INT1 = 8;
			fields.get(FIELD_INT1).setIvalue(flag);
	        //modify name
	        if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_NAME.getNum())==0)
	        {
	            final int Field_MODIFYNAME=18;
	            fields.get(Field_MODIFYNAME).setData(null);
	            fields.get(Field_MODIFYNAME).setCount(0);
	        }

	        //modify desc
	        if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_DESC.getNum()) == 0)
	        {
	        	final int FIELD_MODIFYDESC=19;
	        	fields.get(FIELD_MODIFYDESC).setData(null);
	        	fields.get(FIELD_MODIFYDESC).setCount(0);
	        }

	        //modify field name
	        if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_FIELD_NAME.getNum())==0)
	        {
	        	final int FIELD_MODIFYFIELDNAME=20;
	        	fields.get(FIELD_MODIFYFIELDNAME).setData(null);
	        	fields.get(FIELD_MODIFYFIELDNAME).setCount(0);
	        }

	        //modify field desc
	        if ((flag & ModifyNamedTypeEntity.MODIFY_NAMED_TYPE_FIELD_DESC.getNum())==0)
	        {
	        	final int FIELD_MODIFYFIELESC=21;
	        	fields.get(FIELD_MODIFYFIELESC).setData(null);
	        	fields.get(FIELD_MODIFYFIELESC).setCount(0);
	        }
	        goldenServer.getConnection().sendPacket(fields, false);
	        
			// 收包
			fields = proto.msgModifyNamedTypeRespFields(0);
			goldenServer.getConnection().receivePacket(fields, true);
			// 验证包返回值
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
		return true;
	}


	@Override
	public boolean createNamedType(String createName, String createDesc,
			NamedDataTypeField[] fds) throws NoAuthorityException, Exception {
		if (!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		// fds.length is read before the null check below, so a null fds throws
		// NullPointerException here.
		int count = fds.length;
		
		if (createName == null || createName.length() <= 0
				|| fds.length <= 0 || fds == null)
			return false;
		
		// Names and descriptions are cut to 20 and 99 characters, matching the limits used when
		// modifying a type.
		if (createName.length() >= 20)
			createName = subString(createName, 20);
		
		// createDesc is used without a null check, so a null description throws.
		if (createDesc.length() >= 99)
			createDesc = subString(createDesc, 99);

		for (int i = 0; i < fds.length; i++) {
			String fieldName = fds[i].getFieldName();
			
			// An empty field name stops the whole call with false; nothing is sent.
			if (fieldName.length() <= 0)
				return false;
			
			if (fieldName.length() >= 20)
				fds[i].setFieldName(subString(fieldName, 20));
		}
		
		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_CREATE_NAMED_TYPE,
					goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();

			// 发包
			List<GoldenField> field = proto.msgCreateNamedTypeFields(createName,
					createDesc, count, fds);
			goldenServer.getConnection().sendPacket(field, false);
			// 获取回复的错误码
			GoldenError ret = getRet(field);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 收包
			List<GoldenField> fieldsResive = proto.msgCreateNamedTypeRespFields(0,
					count);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			// 验证包返回值
			ret = getRet(field);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

		return true;
	}


	@Override
	public String getEquationById(int id) throws Exception {
		
		if (!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		
		// Ids must be positive.
		if (id <= 0)
			throw new InvalidParameterException();
		
		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EQUATION_BY_ID, goldenServer.getConnection().getLogin()))
				throw new InvalidParameterException();

			// 发包
			List<GoldenField> fields = proto.msgGetEquationById(id);
			goldenServer.getConnection().sendPacket(fields, false);

			// 收包
			fields = proto.msgGetEquationByIdResp(id);
			goldenServer.getConnection().receivePacket(fields, true);

			//验证回传包
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			//字段数量
			final int FIELD_CNT = 6;
			int result =(int)fields.get(FIELD_CNT).getIvalue();

			// Field 6 is the result count; zero or less means no equation and returns null.
			if (result <= 0)
            {
                return null;
            }

			//解包
			DatagramBase.datagram_get_equation_by_id_resp.Builder builderresp =
					DatagramBase.datagram_get_equation_by_id_resp.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])p.getData();
			builderresp.mergeFrom(buf, 4, buf.length-8);

			//数值返回
			String str = builderresp.getEquation().toStringUtf8();
			return str;
		}
		
	}


	@Override
	public String getEquationsByFileName(String filename)
			throws NoAuthorityException, Exception {
		
		if (!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		
		if (filename == null)
			return null;
		
		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME,
					goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();

			// 发包
			List<GoldenField> fieldsSend = proto.msgGetEquationByFileName(filename);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			// 验证包返回值
			GoldenError ret = getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 收包
			List<GoldenField> fieldsResive = proto.msgGetEquationByFileNameResp(filename);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			// 验证包返回值
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 字段数量
			final int FIELD_RET = 6;
			int successCount = (int) fieldsResive.get(FIELD_RET).getIvalue();

			if (successCount <= 0)
				return null;

			DatagramBase.datagram_get_equation_by_file_name_resp.Builder builderresp =
					DatagramBase.datagram_get_equation_by_file_name_resp.newBuilder();
			GoldenField p = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);

			String str = builderresp.getEquation().toStringUtf8();
			
			return str;
		}
	}


	@Override
	public void insertMinPoint(RtdbBasePoint base, RtdbScanPoint scan,
			RtdbMinCalcPoint calc) throws IOException,
			UnexpectedMethodException, Exception {
		if (!version.equals("3"))
			throw new Exception("此数据不支持此方法");
		
		// A scan point needs scan data and a calc point needs calc data; the other part may be
		// null.
		if (base == null
				|| (base.getClassof() == RTDBClass.RTDB_SCAN && scan == null)
				|| (base.getClassof() == RTDBClass.RTDB_CALC && calc == null))
			throw new InvalidParameterException();

		// 判断基本信息合法性
		if (base.getDesc() != null && base.getDesc() != "")
			base.setDesc(this.subString(base.getDesc(), 99));

		if (base.getUnit() != null && base.getUnit() != "")
			base.setUnit(this.subString(base.getUnit(), 19));

		if (base.getChanger() != null && base.getChanger() != "")
			base.setChanger(this.subString(base.getChanger(), 19));

		if (base.getTag() != null && base.getTag() != "")
			base.setTag(this.subString(base.getTag(), 79));

		if (base.getCreator() != null && base.getCreator() != "")
			base.setCreator(this.subString(base.getCreator(), 19));

		if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "")
			base.setTable_dot_tag(this.subString(base.getTable_dot_tag(), 158));

		// 判断扫描亦或者计算信息合法性
		if (scan != null) {
			if (scan.getSource() != null && scan.getSource() != "")
				scan.setSource(this.subString(scan.getSource(), 255));

			if (scan.getInstrument() != null && scan.getInstrument() != "")
				scan.setInstrument(this.subString(scan.getInstrument(), 50));

		}

		if (calc != null) {
			if (calc.getEquation() != null && calc.getEquation() != "")
				calc.setEquation(this.subString(calc.getEquation(), 2036));
		}

		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_INSERT_MIN_POINT,
					goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();

			// 发包
			RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
			RtdbMinCalcPoint[] calcPtr = new RtdbMinCalcPoint[1];
			basePtr[0] = base;
			// Only the part matching the point class is sent; any other part is replaced by null.
			scanPtr[0] = (base.getClassof() == RTDBClass.RTDB_SCAN ? scan : null);
			calcPtr[0] = (base.getClassof() == RTDBClass.RTDB_CALC ? calc : null);
			List<GoldenField> fields = proto.msgInsertMinPointFields(true, basePtr, scanPtr, calcPtr);
			goldenServer.getConnection().sendPacket(fields, false);

			// 收包
			List<GoldenField> msgInsetMinPointRespFields = proto
					.msgInsetMinPointRespFields(0, 0);
			goldenServer.getConnection().receivePacket(
					msgInsetMinPointRespFields, true);

			//响应
			DatagramBase.datagram_insert_min_point_resp.Builder builder =
					      DatagramBase.datagram_insert_min_point_resp.newBuilder();

			GoldenField rfield = msgInsetMinPointRespFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());

			byte[] buf = (byte[])rfield.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
			// The new point id is read from the reply body and written back into base only after
			// the return code check passes.
			final int rid = builder.getId();

			GoldenError ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 插点成功，修改调用方id
			base.setId(rid);

		}
	}


	/**
	 * Applies the same length limits as insertMinPoint to a base point, modifying it in place.
	 */
	@Override
	public void JudgeBaseFields(RtdbBasePoint base)
			throws UnsupportedEncodingException {
		if (base.getDesc() != null && base.getDesc() != "")
			base.setDesc(this.subString(base.getDesc(), 99));

		if (base.getUnit() != null && base.getUnit() != "")
			base.setUnit(this.subString(base.getUnit(), 19));

		if (base.getChanger() != null && base.getChanger() != "")
			base.setChanger(this.subString(base.getChanger(), 19));

		if (base.getTag() != null && base.getTag() != "")
			base.setTag(this.subString(base.getTag(), 79));

		if (base.getCreator() != null && base.getCreator() != "")
			base.setCreator(this.subString(base.getCreator(), 19));

		if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "")
			base.setTable_dot_tag(this.subString(base.getTable_dot_tag(), 158));
	}


	/**
	 * A null scan point is ignored.
	 */
	@Override
	public void JudgeScanFields(RtdbScanPoint scan)
			throws UnsupportedEncodingException {
		
		if(scan != null){
			if(scan.getSource() != null && scan.getSource() != "" )
				scan.setSource(this.subString(scan.getSource(), 255));
			
			if(scan.getInstrument() != null && scan.getInstrument() != "" )
				scan.setInstrument(this.subString(scan.getInstrument(), 50));
		}
	}


	@Override
	public void JudgeCalcFields(RtdbCalcPoint calc) throws UnsupportedEncodingException {
		if(calc != null){
			if(calc.getEquation() != null && calc.getEquation() != "" )
				calc.setEquation(this.subString(calc.getEquation(), 2036));
		}
	}


	/**
	 * Accepts a letter followed by at least one letter, digit or underscore, so one-character
	 * names such as "a" are rejected. A null argument throws.
	 */
	@Override
	public boolean checkName(String checkName) {
		/*
	      ^[a-zA-Z]      字母开头
	      \w+            后面由至少一个字母/数字/下划线组成
	      $              结束符
	    */
	    Pattern pattern = Pattern.compile("^[a-zA-Z]\\w+$");
	    Matcher m = pattern.matcher(checkName);
	    return m.matches();
	}




}
