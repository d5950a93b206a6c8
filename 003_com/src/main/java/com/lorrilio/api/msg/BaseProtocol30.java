/*
 * Builds the ordered GoldenField lists for the request and response messages that cover named data
 * types, point search and counting, named-type point insertion and load-memory settings. Most
 * methods follow one path: fill a generated protobuf builder from the arguments and serialize it.
 * They then emit the header fields from getMsgHeader2 with that byte count, the bytes under the
 * names "len" and "buf_data" via msgAddBytes, and last getMsgTail. Messages with no body skip the
 * protobuf step and pass 0 as the length, or hand the whole job to msgCommonFields. Text is
 * encoded as GBK, and every protobuf length field holds the encoded byte count rather than the
 * character count; the class is a lazily created singleton that declares no instance fields.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that builds the message field lists of the named-type, search and
 * load-memory protocol messages.
 */
public class BaseProtocol30 extends BaseAdapter {
	
	/**
	 * Private so that instances come only from getInstance; since the class declares no instance
	 * fields, the one shared object can serve every caller.
	 */
	private BaseProtocol30(){
	}
	
	//单例模式
	private static BaseProtocol30 baseProtocol = null;
	/**
	 * Created on the first call; synchronized on the class so that two threads making the first
	 * call at the same time cannot both see null and each build an instance.
	 */
	public static synchronized BaseProtocol30 getInstance(){
		if(baseProtocol == null){
			baseProtocol = new BaseProtocol30();
		}
		return baseProtocol;
	}


	//获取命名数据类型数量
	@Override
	public List<GoldenField> msgGetNamedTypesCountFields(){
		// The whole request comes from the inherited msgCommonFields helper, with 0 as its second
		// argument.
		return msgCommonFields(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT,0);
	}
	
	@Override
	public List<GoldenField> msgGetNamedTypesCountRespFields(){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		// No protobuf body here: the header gets 0 as its final length argument and is followed
		// straight by the tail, with no len/buf_data fields between them.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT,3, 0, 0, 1, 0));
		fields.add(getMsgTail());
		return fields;	
	}

	/**
	 * 描述：查询点数据
	 * @param tag
	 * @param table
	 * @param desc
	 * @param unit
	 * @param src
	 * @param instr
	 * @param typeMask
	 * @param classof
	 * @param timeMask
	 * @param othermask
	 * @param otherMaskValue
	 * @param sort
	 * @param count
	 * @return
	 */
	@Override
	public List<GoldenField> msgSearchExFields(String tag, String table, String desc,
			String unit, String src, String instr, String typeMask, 
			int classof, int timeMask, int othermask, String otherMaskValue,
			GoldenSearchSort sort,int count)
							throws UnsupportedEncodingException{
		// Every string argument must be non-null, since each goes straight to ByteString.copyFrom,
		// which throws NullPointerException on null; an empty string encodes to zero bytes, so its
		// length field is 0.
		List<GoldenField> fields = new ArrayList<GoldenField>();
	
		//创建protobuf协议对象
		datagram_search_ex.Builder builder = datagram_search_ex.newBuilder();
		
		//将字符串转为字节流
		ByteString tagbts = ByteString.copyFrom(tag,"GBK");
		ByteString tablebts = ByteString.copyFrom(table,"GBK");
		ByteString descbts = ByteString.copyFrom(desc,"GBK");
		ByteString unitbts = ByteString.copyFrom(unit,"GBK"); 
		ByteString srcbts = ByteString.copyFrom(src,"GBK"); 
		ByteString instrbts = ByteString.copyFrom(instr,"GBK"); 
		ByteString typeMaskbts = ByteString.copyFrom(typeMask,"GBK"); 
		ByteString otherMaskValuebts = ByteString.copyFrom(otherMaskValue,"GBK"); 
		
		builder.setTag(tagbts);
		// Each LenN is the count of the GBK bytes set beside it; "中文" gives 4 GBK bytes.
		builder.setLen1(tagbts.size());
		builder.setTable(tablebts);
		builder.setLen2(tablebts.size());
		builder.setDesc(descbts);
		builder.setLen3(descbts.size());
		builder.setUnit(unitbts);
		builder.setLen4(unitbts.size());
		builder.setSource(srcbts);
		builder.setLen5(srcbts.size());
		builder.setInstrument(instrbts);
		builder.setLen6(instrbts.size());
		builder.setType(typeMaskbts);
		builder.setLen7(typeMaskbts.size());
		// The integer masks are stored unchanged; protobuf serializes by field number, so the
		// order of these setter calls does not change the bytes.
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		builder.setOthervalue(otherMaskValuebts);
		// sort must be non-null, because only its getNum code is stored.
		builder.setSort(sort.getNum());
		//由构造器（builder）生成数据包
		datagram_search_ex _packet = builder.build();
		
		// The body is serialized before the header is built because the header needs the body's
		// byte count as the last argument of getMsgHeader2.
		byte[] bts = _packet.toByteArray();
		// count is carried in the header, not in the protobuf body.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX,1,0,count,1,bts.length);
		fields.addAll(headerFields);
		// The serialized body goes after all header fields and before the tail, the same order
		// used by every method here.
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * 描述：获取msg搜索
	 * @param ret
	 * @param count
	 * @param ids
	 * @return
	 */
	@Override
	public List<GoldenField> msgSearchExRespFields(int ret, int count,int[] ids){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		// ret and count go into the header; the body holds the found ids.
		datagram_search_ex_resp.Builder builder = datagram_search_ex_resp.newBuilder();
		// The primitive ids are boxed into a list because the generated addAllIds takes an
		// Iterable; an empty array gives an empty repeated field, and a null array throws
		// NullPointerException at ids.length.
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		for(int id : ids){
			idslist.add(id);
		}
		builder.addAllIds(idslist);
		datagram_search_ex_resp _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		// ret fills the header slot where the request passes 0, so the result code travels outside
		// the protobuf body.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_EX,1,ret,count,1,bts.length);
		fields.addAll(headerFields);
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * 描述：获取msg点数查询
	 * @param tag
	 * @param table
	 * @param desc
	 * @param unit
	 * @param src
	 * @param instr
	 * @param typeMask
	 * @param classof
	 * @param timeMask
	 * @param othermask
	 * @param otherMaskValue
	 * @return
	 */
	@Override
	public List<GoldenField> msgSearchPointCountFields(String tag, String table,
			String desc, String unit, String src, String instr, String typeMask,
			int classof, int timeMask, int othermask, String otherMaskValue)
			throws UnsupportedEncodingException {
		// All eight strings must be non-null, since getBytes is called on each; encoding to a byte
		// array first and then calling ByteString.copyFrom(byte[]) yields the same bytes as the
		// String overload used in the other methods.
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search_points_count.Builder builder = datagram_search_points_count.newBuilder();
		
		// The strings are encoded in GBK, as elsewhere in this class.
		byte[] ta = tag.getBytes("GBK");
		ByteString tags = ByteString.copyFrom(ta);
		builder.setTag(tags);
		// Here each length is the encoded byte count (tags.size()), as in msgSearchExFields.
		builder.setLen1(tags.size());
		byte[] tab = table.getBytes("GBK");
		ByteString tables = ByteString.copyFrom(tab);
		builder.setTable(tables);
		builder.setLen2(tables.size());
		byte[] de = desc.getBytes("GBK");
		ByteString descs = ByteString.copyFrom(de);
		builder.setDesc(descs);
		builder.setLen3(descs.size());
		byte[] un = unit.getBytes("GBK");
		ByteString units = ByteString.copyFrom(un);
		builder.setUnit(units);
		builder.setLen4(units.size());
		byte[] sr = src.getBytes("GBK");
		ByteString srcs = ByteString.copyFrom(sr);
		builder.setSource(srcs);
		builder.setLen5(srcs.size());
		byte[] in = instr.getBytes("GBK");
		ByteString instrs = ByteString.copyFrom(in);
		builder.setInstrument(instrs);
		builder.setLen6(instrs.size());
		byte[] ty = typeMask.getBytes("GBK");
		ByteString typeMasks = ByteString.copyFrom(ty);
		builder.setType(typeMasks);
		builder.setLen7(typeMasks.size());
		// otherMaskValue gets its own length, Len8; for example "1.5" encodes to 3 GBK bytes, so
		// Len8 is 3.
		byte[] ot = otherMaskValue.getBytes("GBK");
		ByteString otherMaskValues = ByteString.copyFrom(ot);
		builder.setOthervalue(otherMaskValues);
		builder.setLen8(otherMaskValues.size());
		builder.setClassof(classof);
		builder.setTimeunit(timeMask);
		builder.setOther(othermask);
		datagram_search_points_count _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		// No count is sent for this request: the header's count argument is 0 and only the body
		// length varies.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT,1,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * 描述：获取msg返回的点
	 * @return
	 */
	@Override
	public List<GoldenField> msgSearchPointCountRespFields(){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		// No field is set on the builder before build, so the body is whatever an untouched
		// message serializes to, and its length still goes through the header and the len field.
		datagram_search_points_count_resp.Builder builderresp = datagram_search_points_count_resp.newBuilder();
		datagram_search_points_count_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_POINTS_COUNT,1,0,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * 描述：插入命名点
	 * @param onSend
	 * @param base
	 * @param scan
	 * @param name
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<GoldenField> msginsertNamedTypePointFields(boolean onSend,RtdbBasePoint [] base,RtdbScanPoint [] scan,String name)
																throws Exception{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_insert_named_type_point.Builder builder = datagram_insert_named_type_point.newBuilder();
		
		// Only the first element of each array is sent; a null array or a null first element
		// leaves that field unset, while an empty array throws ArrayIndexOutOfBoundsException at
		// index 0.
		if(base!=null&&base[0]!=null){
			// basePointToByte turns the point into raw bytes, which are copied as they are into
			// the base field; scan is handled the same way with scanPointToByte.
			ByteString b = ByteString.copyFrom(RtdbBasePoint.basePointToByte(base[0]));
			builder.setBase(b);
		}
		if(scan!=null&&scan[0]!=null){
			ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scan[0]));
			builder.setScan(s);
		}
		// A null name leaves both name and len unset; otherwise len is the GBK byte count, so
		// "pump01" gives 6.
		if(name!=null){
			ByteString names = ByteString.copyFrom(name,"GBK");
			builder.setName(names);
			builder.setLen(names.size());
		}
		datagram_insert_named_type_point _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT,3,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * 描述：返回插入的点的id
	 * @param ret
	 * @param id
	 * @return
	 */
	@Override
	public List<GoldenField> msginsertNamedTypePointRespFields(int ret, int id){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_insert_named_type_point_resp.Builder builderresp = datagram_insert_named_type_point_resp.newBuilder();
		builderresp.setId(id);
		datagram_insert_named_type_point_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		// ret goes into the header and the new point id into the body, so a caller reads both from
		// different places.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT,3,ret,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * 描述：获取命名数据所有类型
	 * @param count
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetAllNamedTypesFields(int count){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		// Request with no body: count travels in the header and the length argument is 0.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES,3,0,count,1,0);
		wFields.addAll(headerFields);
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * 描述：返回所有命名数据类型
	 * @param ret
	 * @param fieldCounts
	 * @param names
	 * @param count
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public List<GoldenField> msgGetAllNamedTypesRespFields(int ret,int[] fieldCounts,
														   String[] names,int count)
														throws UnsupportedEncodingException{
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_all_named_types_resp.Builder builderresp = datagram_get_all_named_types_resp.newBuilder();
		
		//域个数
		List<Integer> fieldCountslist = new ArrayList<Integer>(fieldCounts.length);
		for(int field : fieldCounts){
			fieldCountslist.add(field);
		}
		//数据类型名称
		List<ByteString> nameslist = new ArrayList<ByteString>(names.length);
		for(String name : names){
			// Null names are dropped: names {"a", null, "b"} with three field counts yields three
			// counts but only two names.
			if(name != null){
				nameslist.add(ByteString.copyFrom(name,"GBK"));
			}
		}
		builderresp.addAllFieldcounts(fieldCountslist);
		builderresp.addAllNames(nameslist);
		datagram_get_all_named_types_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		// count is passed in two header slots here, where the request passes count and 1.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES,0,ret,count,count,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 描述：获取命名数据类型
	 * @param count
	 * @param name
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeFields(int count,String name)
														throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_get_named_type.Builder builder = datagram_get_named_type.newBuilder();
		// name must be non-null; len is its GBK byte count, not its length in characters.
		ByteString names = ByteString.copyFrom(name,"GBK");
		builder.setName(names);
		builder.setLen(names.size());
		datagram_get_named_type _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE,3,0,count,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * 描述：获取命名数据类型信息，被字节数组解析
	 * @param count
	 * @param desc
	 * @param fdb
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeRespFields(int count,String desc,
														NamedDataTypeField[] fdb)
														throws Exception{
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_get_named_type_resp.Builder builderresp = datagram_get_named_type_resp.newBuilder();
		// desc must be non-null; its GBK byte count becomes len.
		ByteString descs = ByteString.copyFrom(desc,"GBK");
		builderresp.setDesc(descs);
		builderresp.setLen(descs.size());
		
		// Each descriptor is turned into bytes by namedDataTypeFieldToByte and appended as one
		// repeated entry, keeping array order; an empty array sends no entries, and any exception
		// from the conversion propagates out of this method.
		for (int i = 0; i < fdb.length; i++) {
			builderresp.addFields(ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fdb[i])));
		}
		
		datagram_get_named_type_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		// No result code is taken here; 0 fills the header slot where other responses pass ret.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE,0,0,count,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 描述：删除命名数据类型
	 * @param name
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public List<GoldenField> msgRemoveNamedTypeFields(String name)
													throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_named_type.Builder builder = datagram_remove_named_type.newBuilder();
		// name must be non-null; as in the other named-type requests, len is its encoded byte
		// count.
		ByteString names = ByteString.copyFrom(name,"GBK");
		builder.setName(names);
		builder.setLen(names.size());
		datagram_remove_named_type _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_NAMED_TYPE,3,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * 描述：删除命名数据类型返回
	 * @return
	 */
	@Override
	public List<GoldenField> msgRemoveNamedTypeRespFields(){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_remove_named_type_resp.Builder builderresp = datagram_remove_named_type_resp.newBuilder();
		datagram_remove_named_type_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		// The body is an untouched message, like the point-count and modify responses.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_NAMED_TYPE,3,0,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 描述：修改命名数据类型
	 * @param name
	 * @param modifyName
	 * @param modifyDesc
	 * @param mfName
	 * @param mfDesc
	 * @param field_count
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	@Override
	public List<GoldenField> msgModifyNamedTypeFields(String name,String modifyName,
														String modifyDesc,String mfName,
														String mfDesc,int field_count)
															throws UnsupportedEncodingException{
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_modify_named_type.Builder builder = datagram_modify_named_type.newBuilder();
		// All five strings must be non-null; only name gets a length field, and the other four are
		// sent as bare bytes.
		ByteString names = ByteString.copyFrom(name,"GBK");
		ByteString modifyNames = ByteString.copyFrom(modifyName,"GBK");
		ByteString modifyDescs = ByteString.copyFrom(modifyDesc,"GBK");
		ByteString mfNames = ByteString.copyFrom(mfName,"GBK");
		ByteString mfDescs = ByteString.copyFrom(mfDesc,"GBK");
		builder.setName(names);
		builder.setLen(names.size());
		builder.setModifyName(modifyNames);
		builder.setModifyDesc(modifyDescs);
		// One field name and one field description are each added as a single entry of a repeated
		// field.
		builder.addModifyFieldNames(mfNames);
		builder.addModifyFieldDescs(mfDescs);
		// The four null-marker flags are set false on every call, whatever the strings hold, empty
		// ones included.
		builder.setIsmodifyNamenull(false);
		builder.setIsmodifyFieldNamenull(false);
		builder.setIsmodifyDescnull(false);
		builder.setIsmodifyFieldDescnull(false);
		datagram_modify_named_type _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE,1,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}

	/**
	 * 描述：修改命名数据类型返回
	 * @param ret
	 * @return
	 */
	@Override
	public List<GoldenField> msgModifyNamedTypeRespFields(int ret){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_modify_named_type_resp.Builder builderresp = datagram_modify_named_type_resp.newBuilder();
		datagram_modify_named_type_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		// ret goes into the header; the body is an untouched message.
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_MODIFY_NAMED_TYPE,1,ret,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * 描述：查询加载内存
	 * @return
	 */
	@Override
	public List<GoldenField> msgQueryLoadMemoryFields(){
		// The whole request comes from msgCommonFields, the same as for the named-types count
		// request.
		return msgCommonFields(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 0);
	}
	
	/**
	 * 描述：获取查询加载内存的flag
	 * @return
	 */
	@Override
	public List<GoldenField> msgQueryLoadMemoryRespFields(){
		// The flag written to the body is always 0; nothing passed in can change it.
		int flag=0;
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_query_load_memory_resp.Builder builderresp = datagram_query_load_memory_resp.newBuilder();
		builderresp.setFlag(flag);
		datagram_query_load_memory_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_LOAD_MEMORY,1,0,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 描述：设置加载内存标志
	 * @param flag
	 * @return
	 */
	@Override
	public List<GoldenField> msgSetLoadMemoryFields(int flag){		
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_set_load_memory.Builder builder = datagram_set_load_memory.newBuilder();
		// flag goes into the body unchanged; the matching response method writes its flag the same
		// way.
		builder.setFlag(flag);
		datagram_set_load_memory _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY,0,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * 描述：设置加载内存返回标志
	 * @param flag
	 * @return
	 */
	@Override
	public List<GoldenField> msgSetLoadMemoryRespFields(int flag){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_set_load_memory_resp.Builder builderresp = datagram_set_load_memory_resp.newBuilder();
		builderresp.setFlag(flag);
		datagram_set_load_memory_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();	
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_LOAD_MEMORY,0,0,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * 描述：查询所需内存大小
	 * @param flag
	 * @return
	 */
	@Override
	public List<GoldenField> msgQueryNeedMemorySizeFields(int flag){
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_query_need_memory_size.Builder builder = datagram_query_need_memory_size.newBuilder();
		builder.setFlag(flag);
		datagram_query_need_memory_size _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE,0,0,0,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * 描述：查询所需内存大小返回数据
	 * @param size
	 * @return
	 */
	@Override
	public List<GoldenField> msgQueryNeedMemorySizeRespFields(int size){
		List<GoldenField> fields = new ArrayList<GoldenField>();
		datagram_query_need_memory_size_resp.Builder builderresp = datagram_query_need_memory_size_resp.newBuilder();
		// size goes into the body, and the header gets 0 in both the result and count slots.
		builderresp.setSize(size);
		datagram_query_need_memory_size_resp _packet = builderresp.build();
 		byte[] bts = _packet.toByteArray();
		fields.addAll(getMsgHeader2(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE,0,0,0,1,bts.length));
		msgAddBytes(fields,bts,"len","buf_data");
		fields.add(getMsgTail());
		return fields;
	}
	
	/**
	 * 描述：获取命名数据类型属性名称
	 * @param ids
	 * @return
	 */
	@Override
	public List<GoldenField> msgGetNamedTypeNamesPropertyFields(int[] ids){
		// count is taken from ids.length, so the header count always matches the number of ids in
		// the body; a null array throws NullPointerException here.
		int count=ids.length;
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_get_named_type_names_property.Builder builder = 	datagram_get_named_type_names_property.newBuilder();
		// The ids are boxed one by one for addAllIds; an empty array sends an empty list with
		// count 0.
		List<Integer> listIds = new ArrayList<Integer>();
		for(int id: ids){
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		datagram_get_named_type_names_property _packet = builder.build();
 		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP,0,0,count,1,bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields,bts,"len","buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
}
