/*
 * Builds the request and reply messages for point insert, remove, property lookup and search as
 * ordered lists of fields. Every method follows the same steps: it fills a protobuf builder,
 * serializes it with toByteArray, asks getMsgHeader2 for header fields using the message id and a
 * length argument, appends the body through msgAddBytes, and ends with getMsgTail. The class
 * declares no fields, so calls share no state and each call returns a new list. Header arguments
 * must come from the finished body, so serialization always happens before the header is built.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase.*;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the inherited message builders one message type at a time; the removal replies reuse
 * the inherited msgCommonRespFields instead of building a body here.
 */
public class BaseProtocol30 extends BaseAdapter {
  
    /**
     * The reply body carries only id, while ret goes to the header as its third argument, so the
     * status travels outside the protobuf body.
     */
    @Override
    public List<GoldenField> msgInsetMinPointRespFields(int ret,int id){
    
    List<GoldenField> list = new ArrayList<GoldenField>();
    datagram_insert_min_point_resp.Builder builder = datagram_insert_min_point_resp.newBuilder();
    builder.setId(id);
    datagram_insert_min_point_resp _packet = builder.build();
    byte[] bts = _packet.toByteArray();
    // The last argument is bts.length, which is why the body has to be serialized before the
    // header is made; requests in this class pass 0 where replies pass ret.
    List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MIN_POINT, 0, ret, 0,1, bts.length);
    list.addAll(headerFields);
    // The body goes under the names len and buf_data between the header fields and the tail, and
    // every builder below keeps this header, body, tail order.
    msgAddBytes(list, bts, "len", "buf_data");
    list.add(getMsgTail());
    return list;
  }
    
    /**
     * Only element 0 of each array is read, so any later points are not sent; a null array or a
     * null first element leaves that part of the message unset, but an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public List<GoldenField> msgInsertMaxPointFields(boolean onsend,RtdbBasePoint[] basePtr, RtdbScanPoint[] scanPtr, RtdbMaxCalcPoint[] calc) throws Exception{
 
        List<GoldenField> list = new ArrayList<GoldenField>();
        datagram_insert_max_point.Builder builder = datagram_insert_max_point.newBuilder();
        
        if(basePtr != null && basePtr[0] != null){
          // Each part is turned into raw bytes by its type's static encoder, and
          // ByteString.copyFrom copies them, so later changes to the point object do not reach the
          // message.
          ByteString b =ByteString.copyFrom(RtdbBasePoint.basePointToByte(basePtr[0]));
          builder.setBase(b);	/*!< 基本属性点数据*/
        }
       
        if(scanPtr != null && scanPtr[0] != null){    
          ByteString s = ByteString.copyFrom(RtdbScanPoint.scanPointToByte(scanPtr[0]));
          builder.setScan(s); /*!< 扫描属性点数据*/
        }
        
        if(calc != null && calc[0] != null){
          ByteString c =  ByteString.copyFrom(RtdbMaxCalcPoint.calcMaxPointToByte(calc[0]));
          builder.setCalc(c); /*!< 最大计算属性点数据*/  
        
        }
        // Parts not set above are simply absent from the built message, so a call with all three
        // arrays null still sends a header and tail.
        datagram_insert_max_point _packet = builder.build();

        byte[] bts = _packet.toByteArray();
        List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MAX_POINT, 3, 0, 1, 1, bts.length);
        list.addAll(headerFields);
        msgAddBytes(list, bts, "len", "buf_data");
        list.add(getMsgTail());
        return list;

    }
    
 /**
  * Same layout as the min-point reply; only the builder type and the message id differ.
  */
 @Override
 public List<GoldenField> msgInsetMaxPointRespFields(int ret,int id)
 {
    List<GoldenField> list = new ArrayList<GoldenField>();
    datagram_insert_max_point_resp.Builder builder = datagram_insert_max_point_resp.newBuilder();
    builder.setId(id);
    datagram_insert_max_point_resp _packet = builder.build();
    byte[] bts = _packet.toByteArray();
    List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_MAX_POINT, 0, ret, 0,1, bts.length);
    list.addAll(headerFields);
    msgAddBytes(list, bts, "len", "buf_data");
    list.add(getMsgTail());
    return list;
 }
 
 /**
  * Reply for a plain point insert; the body holds id and the header carries ret.
  */
 @Override
 public List<GoldenField> msgInsertPointRespFields(int ret,int id){
    List<GoldenField> list = new ArrayList<GoldenField>();
    datagram_insert_point_resp.Builder builder =  datagram_insert_point_resp.newBuilder();
    builder.setId(id);
    datagram_insert_point_resp _packet = builder.build();
    byte[] bts = _packet.toByteArray();
    List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_POINT, 0, ret, 0,1, bts.length);
    list.addAll(headerFields);
    msgAddBytes(list, bts, "len", "buf_data");
    list.add(getMsgTail());
    return list;
 }
 /**
  * The tag is encoded in GBK, and a charset the JVM does not support raises
  * UnsupportedEncodingException from ByteString.copyFrom.
  */
 @Override
 public List<GoldenField> msgInsertBasePointFields(String tag, RtdbType type,
      int table, boolean ms) throws UnsupportedEncodingException {
		
   List<GoldenField> wFields = new ArrayList<GoldenField>();
   datagram_insert_base_point.Builder builder = datagram_insert_base_point.newBuilder();
   ByteString tags = ByteString.copyFrom(tag ,"GBK");
   builder.setTag(tags);
   builder.setType(type.getNum());
   // len is the byte count, not the character count: an ASCII tag such as T1 gives 2, while a tag
   // of two Chinese characters gives 4 in GBK.
   builder.setLen(tags.size());
   // The boolean goes into the message as a short: true becomes 1 and false becomes 0.
   builder.setMs((short)(ms?1:0));
   builder.setTabid(table);
   datagram_insert_base_point _packet = builder.build();
   byte[] bts = _packet.toByteArray();
   List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 1, 0, 0,1, bts.length);
   wFields.addAll(headerFields);
   msgAddBytes(wFields, bts, "len", "buf_data");
   wFields.add(getMsgTail());
   return wFields;
}

/**
 * Reply to a base-point insert, built the same way as the other insert replies, with id in the
 * body and ret in the header.
 */
@Override
public List<GoldenField> msgInsertBasePointRespFields(int ret, int id)
      throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		
		datagram_insert_base_point_resp.  Builder builderresp =  datagram_insert_base_point_resp.newBuilder();
		builderresp.setId(id);
		datagram_insert_base_point_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		fields.addAll((getMsgHeader2(GoldenMsgID.MSG_INSERT_BASE_POINT, 0, ret,
				0,1, bts.length)));
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

/**
 * Removal by id sends only the id; a null or unknown id is not checked here.
 */
@Override
public List<GoldenField> msgRemovePointByIdFields(int id) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_point_by_id.Builder builder = datagram_remove_point_by_id.newBuilder();
		builder.setId(id);
		datagram_remove_point_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, 0, 0,1,
				bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
    
 /**
  * No body is built here; the inherited helper receives the message id, 0 and ret.
  */
 @Override
 public List<GoldenField> msgRemovePointByIdRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0, ret);
	}

 /**
  * The name is encoded in GBK, as the tag is for inserts, and its byte length is stored beside it
  * so the receiver gets an explicit size.
  */
 @Override
 public List<GoldenField> msgRemovePointByNameFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_remove_point_by_name.Builder builder = datagram_remove_point_by_name.newBuilder();
		ByteString names = ByteString.copyFrom(name ,"GBK");
		builder.setName(names);
		builder.setLen(names.size());
		datagram_remove_point_by_name _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 1, 0, 0,1,
				bts.length);
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
    
 /**
  * Works like the removal-by-id reply, but uses the removal-by-name message id.
  */
 @Override
 public List<GoldenField> msgRemovePointByNameRespFields(int ret)
 throws UnsupportedEncodingException {
  return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME, 0, ret);
 }
 
 /**
  * ids must not be null because ids.length is read; an empty array adds no ids, but the header and
  * tail are still sent.
  */
 @Override
 public List<GoldenField> msgGetPointsPropFields(int count, int[] ids) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_get_points_property.Builder builder = datagram_get_points_property.newBuilder();
		
		 // Each int is boxed into a list because addAllIds takes an Iterable; for ids {5, 7} the
		 // list becomes [5, 7] in the same order.
		 List<Integer> idslist = new ArrayList<Integer>(ids.length);
	        for(int i=0;i<ids.length;i++){
	            idslist.add(ids[i]);
	        }

	    builder.addAllIds(idslist);

		datagram_get_points_property _packet = builder.build();

		byte[] bts = _packet.toByteArray();

		// count goes to the header exactly as given and is not checked against ids.length.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP, 1, 0, count, 1,
				bts.length);
			
		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;

	}

 /**
  * Builds the property reply from a builder with nothing set; the header gets ret, count and size,
  * and 0 as its last argument.
  */
 @Override
 public List<GoldenField> msgGetPointsPropRespFields(boolean onsend, int ret, int count, int size,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc,
			int[] errors) throws Exception {
		List<GoldenField> fields = new ArrayList<GoldenField>();
        datagram_get_points_property_resp.Builder buider = datagram_get_points_property_resp.newBuilder();
        datagram_get_points_property_resp build = buider.build();
		byte[] bts = build.toByteArray();
		fields.addAll((getMsgHeader2(GoldenMsgID.MSG_GET_POINTS_PROP, 3, ret,
				count, size, 0)));
			
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}

 /**
  * Same steps as msgGetPointsPropFields, but uses the max-points builder and message id.
  */
 @Override
 public List<GoldenField> msgGetMaxPointsPropField(int count,int[] ids)
 {
  List<GoldenField> wFields = new ArrayList<GoldenField>();
  datagram_get_max_points_property.Builder builder = datagram_get_max_points_property.newBuilder();
  
  List<Integer> idslist = new ArrayList<Integer>(ids.length);
     for(int i=0;i<ids.length;i++){
         idslist.add(ids[i]);
     }

   builder.addAllIds(idslist);

   datagram_get_max_points_property _packet = builder.build();

   byte[] bts = _packet.toByteArray();

   List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_GET_MAX_POINTS_PROP, 1, 0, count, 1,
     bts.length);
    
   wFields.addAll(headerFields);
   msgAddBytes(wFields, bts, "len", "buf_data");
   wFields.add(getMsgTail());
   return wFields;
   
 }
 
 /**
  * Matches the plain property reply: the body comes from an unset builder, and count, size and ret
  * go only to the header.
  */
 @Override
 public List<GoldenField> msgGetMaxPointsPropRespField(boolean onsend, int ret, int count, int size,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc,
			int[] errors) throws Exception {
	    List<GoldenField> fields = new ArrayList<GoldenField>();
	    datagram_get_max_points_property_resp.Builder buider = datagram_get_max_points_property_resp.newBuilder();
	    datagram_get_max_points_property_resp build = buider.build();
		byte[] bts = build.toByteArray();
		fields.addAll((getMsgHeader2(GoldenMsgID.MSG_GET_MAX_POINTS_PROP, 3, ret,
				count, size, 0)));
			
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}
 
	/**
	 * Every string argument is read, so each must be non-null or getBytes throws
	 * NullPointerException.
	 */
	@Override
	public List<GoldenField> msgSearchFields(String tag, String table,
			String desc, String unit, String src, String instr,
			GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		datagram_search.Builder builder = datagram_search.newBuilder();
        // The strings are encoded as GBK, the same charset used for point names above.
        byte[] tags = tag.getBytes("GBK");
        byte[] tables = table.getBytes("GBK");
        byte[] descs = desc.getBytes("GBK");
        byte[] units = unit.getBytes("GBK");
        byte[] srcs = src.getBytes("GBK");
        byte[] instrs = instr.getBytes("GBK");
        ByteString ctag = ByteString.copyFrom(tags);
        ByteString ctable = ByteString.copyFrom(tables);
        ByteString cdesc = ByteString.copyFrom(descs);
        ByteString cunit = ByteString.copyFrom(units);
        ByteString csrc = ByteString.copyFrom(srcs);
        ByteString cinstr = ByteString.copyFrom(instrs);
        builder.setTag(ctag);
        // Each text field is paired with its GBK byte length, so len1 through len6 follow the six
        // strings in order; for example, an empty desc gives len3 = 0.
        builder.setLen1(ctag.size());
        builder.setTable(ctable);
        builder.setLen2(ctable.size());
        builder.setDesc(cdesc);
        builder.setLen3(cdesc.size());
        builder.setUnit(cunit);
        builder.setLen4(cunit.size());
        builder.setSource(csrc);
        builder.setLen5(csrc.size());
        builder.setInstrument(cinstr);
        builder.setLen6(cinstr.size());
        
        // The search order goes into the message as the number taken from the sort argument.
        builder.setSort(sort.getNum());
        datagram_search _packet = builder.build();

		byte[] bts = _packet.toByteArray();
		// count is passed to the header only and never enters the protobuf body.
		List<GoldenField> headerFields = getMsgHeader2(GoldenMsgID.MSG_SEARCH, 1, 0, count,1,
				bts.length);

		wFields.addAll(headerFields);
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * The ids become the reply body, while ret and count go to the header; ids must be non-null.
	 */
	@Override
	public List<GoldenField> msgSearchRespFields(int ret, int count,int[] ids)
			throws UnsupportedEncodingException {
		
        List<GoldenField> wFields = new ArrayList<GoldenField>();
        datagram_search_resp.Builder builderresp =datagram_search_resp.newBuilder();
		// Boxing keeps the order of ids, so the reply lists them in the same sequence the caller
		// gave.
		List<Integer> idslist = new ArrayList<Integer>(ids.length);
		        for(int id : ids){
		            idslist.add(id);
		        }
		builderresp.addAllIds(idslist);
		datagram_search_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		wFields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH, 1, ret,
				count,1, bts.length));
		msgAddBytes(wFields, bts, "len", "buf_data");
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/**
	 * start is written as the first body field; the other six strings and their lengths follow the
	 * same pairing as msgSearchFields.
	 */
	@Override
	public List<GoldenField> msgSearchInBatchesFields(int start, String tag,
			String table, String desc, String unit, String src, String instr,
			GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
			List<GoldenField> wFields = new ArrayList<GoldenField>();
			datagram_search_in_batches. Builder builder = 
               datagram_search_in_batches.newBuilder();
            // getBytes with no argument uses the platform default charset, so for non-ASCII text
            // the byte lengths stored in len1 to len6 depend on that setting.
            byte[] ta = tag.getBytes();
            byte[] tab = table.getBytes();
            byte[] de = desc.getBytes();
            byte[] un = unit.getBytes();
            byte[] sr = src.getBytes();
            byte[] in = instr.getBytes();
            ByteString tags = ByteString.copyFrom(ta);
            ByteString tables = ByteString.copyFrom(tab);
            ByteString descs = ByteString.copyFrom(de);
            ByteString units = ByteString.copyFrom(un);
            ByteString srcs = ByteString.copyFrom(sr);
            ByteString instrs = ByteString.copyFrom(in);
			builder.setStart(start);
			builder.setTag(tags);
			builder.setLen1(tags.size());
			builder.setTable(tables);
			builder.setLen2(tables.size());
			builder.setDesc(descs);
			builder.setLen3(descs.size());
			builder.setUnit(units);
			builder.setLen4(units.size());
			builder.setSource(srcs);
			builder.setLen5(srcs.size());
			builder.setInstrument(instrs);
			builder.setLen6(instrs.size());
			// sort is set after all six text fields; for protobuf the order of setter calls does
			// not change the encoded bytes.
			builder.setSort(sort.getNum());

			datagram_search_in_batches _packet = builder.build();

			byte[] bts = _packet.toByteArray();

			// As in msgSearchFields, count reaches only the header, and start travels inside the
			// body.
			List<GoldenField> headerFields = getMsgHeader2(
					GoldenMsgID.MSG_SEARCH_IN_BATCHES, 1, 0, count,1, bts.length);
			wFields.addAll(headerFields);
			msgAddBytes(wFields, bts, "len", "buf_data");
			wFields.add(getMsgTail());
			return wFields;
	}
		
  /**
   * Reply for a batched search; the body carries the ids, and ret and count go to the header.
   */
  @Override
  public List<GoldenField> msgSearchInBatchesRespFields(int ret, int count,
			int[] ids) throws UnsupportedEncodingException {
			List<GoldenField> fields = new ArrayList<GoldenField>();
			
			datagram_search_in_batches_resp. Builder builderresp =  datagram_search_in_batches_resp.newBuilder();
        List<Integer> idslist = new ArrayList<Integer>(ids.length);
        for(int id : ids){
            idslist.add(id);
        }

		// The list added here holds every id from the ids argument.
		builderresp.addAllIds( idslist);
				 datagram_search_in_batches_resp _packet = builderresp.build();

			byte[] bts = _packet.toByteArray();

			// count is passed in both count positions of the header.
			fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_IN_BATCHES, 0,
					ret, count,  count, bts.length));
			msgAddBytes(fields, bts, "len", "buf_data");
			fields.add(getMsgTail());

			return fields;
	}
	
	/**
	 * Same filters as msgSearchFields, except that the second string is full instead of table, and
	 * each string is encoded with the platform default charset.
	 */
	@Override
	public List<GoldenField> msgSearchRecycledFields(String tag, String full,
			String desc, String unit, String src, String instr,
			GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
			List<GoldenField> wFields = new ArrayList<GoldenField>();
			datagram_search_recycled_points. Builder builder = 
               datagram_search_recycled_points.newBuilder();
            // Each string needs its own array because the lengths stored below are measured on
            // these encoded bytes.
            byte[] ta = tag.getBytes();
            byte[] fu = full.getBytes();
            byte[] de = desc.getBytes();
            byte[] un = unit.getBytes();
            byte[] in = instr.getBytes();
            byte[] sr = src.getBytes();
            ByteString tags = ByteString.copyFrom(ta);
            ByteString fulls = ByteString.copyFrom(fu);
            ByteString descs = ByteString.copyFrom(de);
            ByteString units = ByteString.copyFrom(un);
            ByteString instrs = ByteString.copyFrom(in);
            ByteString srcs = ByteString.copyFrom(sr);
			// No setSort call appears here, so this message's body carries only the six strings
			// and their lengths.
			builder.setTag(tags);
			builder.setLen1(tags.size());
			builder.setFull(fulls);
			builder.setLen2(fulls.size());
			builder.setDesc(descs);
			builder.setLen3(descs.size());
			builder.setUnit(units);
			builder.setLen4(units.size());
			builder.setSource(srcs);
			builder.setLen5(srcs.size());
			builder.setInstrument(instrs);
			builder.setLen6(instrs.size());

			datagram_search_recycled_points _packet = builder.build();

			byte[] bts = _packet.toByteArray();

			// The header takes the recycled-search message id with count, and bts.length as its
			// length argument.
			List<GoldenField> headerFields = getMsgHeader2(
					GoldenMsgID.MSG_SEARCH_RECYCLED, 1, 0, count,1, bts.length);
			wFields.addAll(headerFields);
			msgAddBytes(wFields, bts, "len", "buf_data");
			wFields.add(getMsgTail());
			return wFields;
	}
		
  /**
   * Same layout as the batched search reply, but uses the recycled-search message id.
   */
  @Override
  public List<GoldenField> msgSearchRecycledRespFields(int ret, int count,
			int[] ids) throws UnsupportedEncodingException {
			List<GoldenField> fields = new ArrayList<GoldenField>();
			
			datagram_search_recycled_points_resp.Builder builderresp =  datagram_search_recycled_points_resp.newBuilder();
        // A null ids throws NullPointerException at ids.length, and an empty array gives a reply
        // with no ids.
        List<Integer> idslist = new ArrayList<Integer>(ids.length);
        for(int id : ids){
            idslist.add(id);
        }
       
		builderresp.addAllIds( idslist);
		
				datagram_search_recycled_points_resp  _packet = builderresp.build();

			byte[] bts = _packet.toByteArray();

			// As in the other batched replies, count is passed in both count positions and ret in
			// the third.
			fields.addAll(getMsgHeader2(GoldenMsgID.MSG_SEARCH_RECYCLED, 0,
					ret, count,  count, bts.length));
			msgAddBytes(fields, bts, "len", "buf_data");
			fields.add(getMsgTail());

			return fields;
	}
	
	/**
	 * Combines the recycled filters with a start offset and a sort value; every string must be
	 * non-null.
	 */
	@Override
	public List<GoldenField> msgSearchRecycledInBatchesFields(int start,
			String tag, String full, String desc, String unit, String src,
			String instr, GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
			List<GoldenField> wFields = new ArrayList<GoldenField>();
														   
			datagram_search_recycled_in_batches. Builder builder = 
               datagram_search_recycled_in_batches.newBuilder();
				byte[] ta = tag.getBytes();
                byte[] fu = full.getBytes();
                byte[] de = desc.getBytes();
                byte[] un = unit.getBytes();
                byte[] in = instr.getBytes();
                byte[] sr = src.getBytes();
				ByteString tags = ByteString.copyFrom(ta);
               ByteString fulls = ByteString.copyFrom(fu);
                ByteString descs = ByteString.copyFrom(de);
                ByteString units = ByteString.copyFrom(un);
                ByteString instrs = ByteString.copyFrom(in);
                ByteString srcs = ByteString.copyFrom(sr);
			// start is set before the text fields, as it is in msgSearchInBatchesFields.
			builder.setStart(start);
			builder.setTag(tags);
			builder.setLen1(tags.size());
			builder.setFull(fulls);
			builder.setLen2(fulls.size());
			builder.setDesc(descs);
			builder.setLen3(descs.size());
			builder.setUnit(units);
			builder.setLen4(units.size());
			builder.setSource(srcs);
			builder.setLen5(srcs.size());
			builder.setInstrument(instrs);
			builder.setLen6(instrs.size());
			// Unlike the plain recycled search, this batched version does write the sort number
			// into the body.
			builder.setSort(sort.getNum());															   
				datagram_search_recycled_in_batches _packet = builder.build();
			
			byte[] bts = _packet.toByteArray();

			// count and bts.length go to the header, and the offset travels only in the body.
			List<GoldenField> headerFields = getMsgHeader2(
					GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 1, 0, count,
					1, bts.length);
			wFields.addAll(headerFields);
			msgAddBytes(wFields, bts, "len", "buf_data");
			wFields.add(getMsgTail());
			return wFields;
	}
	
  /**
   * Builds the last reply type the same way as the other search replies: the ids go in the body,
   * and ret and count go in the header.
   */
  @Override
  public List<GoldenField> msgSearchRecycledInBatchesRespFields(int ret,
			int count, int[] ids) throws UnsupportedEncodingException {
			List<GoldenField> fields = new ArrayList<GoldenField>();
			
			datagram_search_recycled_in_batches_resp. Builder builderresp =  datagram_search_recycled_in_batches_resp.newBuilder();
        List<Integer> idslist = new ArrayList<Integer>(ids.length);
        for(int id : ids){
            idslist.add(id);
        }
       
		builderresp.addAllIds( idslist);
			 datagram_search_recycled_in_batches_resp  _packet = builderresp.build();

			byte[] bts = _packet.toByteArray();

			// count appears twice here too, matching the other batched replies, so a caller
			// passing 3 ids and count 3 gets 3 in both positions.
			fields.addAll(getMsgHeader2(
					GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 0, ret, count,
					count, bts.length));
			msgAddBytes(fields, bts, "len", "buf_data");
			fields.add(getMsgTail());

			return fields;
	}
	
}
