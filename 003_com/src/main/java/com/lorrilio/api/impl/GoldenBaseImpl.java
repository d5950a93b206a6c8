/*
 * Implements the IBase operations for tables, points, recycled points, named types and load-memory
 * settings, using the helpers inherited from Golden: apiPre, getRet, getCount and subString. init
 * reads the connection's API version once and binds proto to the matching protocol singleton. Each
 * method asks proto for a request field list and a reply template, and receivePacket fills that
 * template in place. Replies from a version "3" server are decoded by handing the FIELD_NEXT byte
 * array, minus four bytes at each end, to a generated DatagramBase or DatagramBaseLoad builder.
 * Other versions read fixed field indexes or return the arrays that were passed into the template.
 * findPoints also reads and refreshes the shared DataCache, and the max-point, min-point and
 * named-type operations throw unless version is "3".
 */
package com.lorrilio.api.impl;
import com.lorrilio.api.msg.BaseProtocol21;
import com.lorrilio.api.msg.BaseProtocol30;
import com.lorrilio.api.protocol.DatagramBase;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.RtdbTable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.List;
import com.lorrilio.api.common.DataCache;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.model.RtdbFullPoint;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.DateUtil;
import java.text.ParseException;
import com.fenmevex.api.enums.SearchMask;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import java.util.ArrayList;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.enums.ModifyNamedTypeEntity;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Table and point administration over one shared server connection; every request holds the
 * connection's monitor from the permission check through the reply, so concurrent callers cannot
 * interleave packets.
 *
 * Each call locks the connection, runs apiPre, sends one request and reads its reply. The version
 * "3" branches decode a protobuf body carried in the FIELD_NEXT field.
 *
 * Each public call takes the connection's monitor, checks rights with apiPre for its message id,
 * sends one request, reads one reply and throws with the server's message when the result is not
 * GoE_OK.
 *
 * Client-side access to per-point base properties; every getter sends one request of ids to the
 * server and reads one response on the same connection.
 *
 * Property readers for points, one call per property, each taking an array of ids and returning
 * one value per id in the same order. Every method follows the same request, response, status,
 * count and protobuf-decode sequence.
 *
 * Each getter follows the same order under the connection lock: apiPre, send the request fields,
 * build response fields sized to ids.length, receive, check the error, check the result count,
 * then decode the reply.
 */
public class GoldenBaseImpl extends Golden implements IBase  {

	/**
	 * goldenServer连接信息
	 */
	private IServerable goldenServer;

	/**
	 * Major version text: the connection's API version up to its first dot, so "3.0.1" becomes
	 * "3". init overwrites this default before any request, and every branching method compares it
	 * with "3" to pick a decode path.
	 */
	private String version = "3";

	/**
	 * Chosen once in init and used for every request and reply field list, so its field layout has
	 * to agree with the version string above.
	 */
	private BaseMessage proto; //对应不同版本协议实现类
	
    /**
     * Keeps the server handle and binds the protocol at once, so the connection must already
     * report its API version when this object is built. Nothing is sent to the server here.
     */
    public GoldenBaseImpl(IServerable useServer) throws UnknownHostException, IOException, Exception {	
		this.goldenServer = useServer;		
		this.init();
	}
    	
    /**
     * 功能：初始化
     */
    private void init(){
    	// The version text must contain a dot. For a text with no dot, indexOf returns -1 and
    	// substring(0, -1) throws StringIndexOutOfBoundsException.
    	String apiversion = this.goldenServer.getConnection().getApiVersion();		 
		// Keeps everything before the first dot: "2.1.5" gives "2" and "10.0" gives "10".
		version = apiversion.substring(0, apiversion.indexOf("."));
		// Only an exact "3" selects the 3.0 message layout.
		if(version.equals("3")){ //根据不同版本,采用不同版本消息包结构
			proto = BaseProtocol30.getInstance();
		}
		else{
			// Any other major number, such as "2" or "10", gets the 2.1 field layout.
			proto = BaseProtocol21.getInstance();
		}		
    }

	/**
	 * Creates a table from goldenTable's name, description and type. Returns the same object with
	 * the server-assigned id set; the shortened name and description stay on the caller's object.
	 */
	@Override
	public RtdbTable appendTable(RtdbTable goldenTable) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {				
		 // Rejected before the monitor is taken, so a null table never reaches the connection.
		 if(goldenTable == null)
		 {
		     throw new InvalidParameterException();
		 }
        		 
		 synchronized(this.goldenServer.getConnection())
		 {			 
			 // A refused permission check throws before any string is shortened, so goldenTable is
			 // left exactly as passed.
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_APPEND_TABLE,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 // The description goes through subString with a limit of 99 and the name with 79.
			 // Both are written back to goldenTable before the request is built.
			 if(goldenTable.getDesc()!=null&&goldenTable.getDesc()!="")
            {
        		goldenTable.setDesc(this.subString(goldenTable.getDesc(),99));
            }

            // The name is shortened whenever it is non-null, so an empty name still passes through
            // subString.
            if(goldenTable.getName()!=null)
            {
            	goldenTable.setName(this.subString(goldenTable.getName(),79));
            }        		
			 
		     // The type travels unchanged; only the two strings were rewritten above.
		     List<GoldenField> fields = proto.msgAppendTableFields(goldenTable.getName(), goldenTable.getDesc(), goldenTable.getType());
		     //发送数据包
		     this.goldenServer.getConnection().sendPacket(fields,false);
		     // The reply template starts from zero values, and receivePacket fills the same list,
		     // which is why the variable is reused for the reply.
		     fields = proto.msgAppendTableRespFields(0,0);		     
		     this.goldenServer.getConnection().receivePacket(fields,true);
		    
             //处理消息错误信息
             GoldenError ret = this.getRet(fields);
             // Any status other than GoE_OK becomes a plain Exception carrying the server's
             // message, and no id is assigned.
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }	
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
           		// The generated builder for this message decodes the version 3 reply body carried
           		// in the FIELD_NEXT slot.
           		DatagramBase.datagram_append_table_resp.Builder builderresp = DatagramBase.datagram_append_table_resp.newBuilder();
           		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());           		
           		byte[] buf = (byte[])(byte[])p.getData();           				
           		// mergeFrom parses buf.length - 8 bytes starting at offset 4, leaving out four
           		// bytes at each end. A 20-byte field yields a 12-byte message.
           		builderresp.mergeFrom(buf, 4, buf.length-8);
           		// The new id comes from the protobuf tabid field.
           		goldenTable.setId(builderresp.getTabid());
            }
            else{
    			// In the 2.1 layout the new id sits at field index 16 as an integer value and is
    			// narrowed to int.
    			int field_id = 16;
				goldenTable.setId((int)fields.get(field_id).getIvalue());
            }			
		 }	
		 // The returned reference is the argument itself, now carrying the new id.
		 return goldenTable; 
	}

	/**
	 * Returns the number of tables the server reports. The request carries no arguments, and the
	 * answer is taken from the reply with getCount after the status check.
	 */
	@Override
	public int getTablesCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {		
		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_TABLES_COUNT,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 // The request has no parameters, so both protocol versions build it the same way.
			 List<GoldenField> fields = proto.msgTablesCountFields();
			 this.goldenServer.getConnection().sendPacket(fields,false);
			 
			 int count = 0;
			 // count is only a zero placeholder for the template; the real value comes from the
			 // reply.
			 fields = proto.msgTablesCountRespFields(0, count);
			 this.goldenServer.getConnection().receivePacket(fields,true);	
			 
			 GoldenError ret = this.getRet(fields);
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }  
          
             // The same reading path serves both versions, so this method has no version 3 branch.
             count=this.getCount(fields);
             
             return count;
		 }		 
	}

	/**
	 * Fills goldenTables with table ids and returns how many the server reported. The array length
	 * is sent as the requested capacity.
	 */
	@Override
	public int getTables(int [] goldenTables) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 // A null or empty buffer is rejected before locking, because its length becomes the count
		 // in the request.
		 if(goldenTables == null || goldenTables.length <= 0)
		 {
		     throw new InvalidParameterException();
		 } 
		 
		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_GET_TABLES,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 // With a 10-slot array the request asks for up to 10 ids.
			 int count = goldenTables.length;
			 List<GoldenField> fields = proto.msgGetTablesFields(count);			 
			 this.goldenServer.getConnection().sendPacket(fields,false);	

			 // goldenTables is also handed to the reply template, so the 2.1 path depends on
			 // receivePacket to populate it.
			 fields = proto.msgGetTablesRespFields(0, 0, goldenTables);
			 this.goldenServer.getConnection().receivePacket(fields,true);	
		     
			 GoldenError ret = this.getRet(fields);
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }  
           
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
            		DatagramBase.datagram_get_tables_resp.Builder builderresp = DatagramBase.datagram_get_tables_resp.newBuilder();
            		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());    		
            		byte[] buf = (byte[])(byte[])p.getData();            		
            		builderresp.mergeFrom(buf, 4, buf.length-8);

            		// Ids are copied in reply order from index 0. With a 10-slot array and 3 ids,
            		// slots 3 to 9 keep their previous contents. A reply listing more ids than the
            		// array holds ends in ArrayIndexOutOfBoundsException.
            		if(builderresp.getTabidsCount()>0){ //赋值
            			List<Integer> idList = builderresp.getTabidsList();
            			for(int index=0;index<idList.size();index++){            				
            				Integer id = idList.get(index);
            				goldenTables[index] = id.intValue();//赋值
            			}
            		}            		
            		// Version 3 returns the protobuf id count, which always equals the number of
            		// ids the loop copied.
            		count = builderresp.getTabidsCount();            		
             }
             else{           
            	 // 2.1 returns the value getCount reads from the reply.
            	 count = this.getCount(fields);	             
             }
             
             return count; 
		 }
	}

	/**
	 * Asks how many points table tableId holds. Ids of zero or below are rejected locally.
	 */
	@Override
	public int getTableSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 // Checked before the monitor is taken, so an invalid id costs no round trip.
		 if(tableId <= 0)
		 {
		     throw new InvalidParameterException();
		 } 
		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 List<GoldenField> fields = proto.msgGetTableSizeByIdFields(tableId);
			 this.goldenServer.getConnection().sendPacket(fields, false);			 
			 // Two zero placeholders size the template; receivePacket replaces them.
			 fields = proto.msgGetTableSizeByIdRespFields(0, 0);
		     this.goldenServer.getConnection().receivePacket(fields,true);
		    
		     GoldenError ret = this.getRet(fields);
	         if (ret != GoldenError.GoE_OK)
	         {
	             throw new Exception(ret.getErrmsg());
	         }
		     
	         /* 获取返回值 */  
	         int count = 0;//返回后赋值	      
	         if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
           		DatagramBase.datagram_get_table_size_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_size_by_id_resp.newBuilder();
           		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());    		
           		byte[] buf = (byte[])(byte[])p.getData();           		
           		builderresp.mergeFrom(buf, 4, buf.length-8);
           		// Version 3 reads the size from the protobuf tabsize field.
           		count = builderresp.getTabsize();           		
            }
            else{
           	 	// 2.1 keeps the size at field index 16 and narrows it to int.
           	 	final int FIELD_TABSIZE=16;
           	 	count = (int)(fields.get(FIELD_TABSIZE)).getIvalue();	             
            }	    
			 
            return count;
		 }		 
	}

	/**
	 * Same size query keyed by table name. Both protocol versions read the result through
	 * getCount, so no protobuf decoding happens here.
	 */
	@Override
	public int getTableSizeByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {		
		// Only null is rejected locally; an empty name reaches the server, which answers with its
		// own status.
		if(tableName == null)
		 {
		    throw new InvalidParameterException();
		 } 
		 synchronized(this.goldenServer.getConnection())
		 {
		     if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
		     
		     // The name is sent as given, with no length cap applied here.
		     List<GoldenField> fields = proto.msgGetTableSizeByNameFields(tableName);
		     this.goldenServer.getConnection().sendPacket(fields,false);
		     
		     fields = proto.msgGetTableSizeByNameRespFields(0, 0);
		     this.goldenServer.getConnection().receivePacket(fields,true);
		     
             GoldenError ret = this.getRet(fields);
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }
             
             /* 获取返回值 */      
             int count = getCount(fields);
             
             return count;
		 }
	}

	/**
	 * Builds a new RtdbTable for tableId from the server's name, description and type. The
	 * caller's id is reused instead of being read back.
	 */
	@Override
	public RtdbTable getTablePropertyById(int tableId)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 // Zero or negative ids are rejected before locking.
		 if(tableId <= 0)
		 {
		     throw new InvalidParameterException();
		 }
		     
		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 // The request carries only the id.
			 List<GoldenField> fields = proto.msgGetTablePropByIdFields(tableId);
		   
			 // Re-entering the monitor this thread already holds succeeds at once, because Java
			 // intrinsic locks are reentrant. This inner block adds no further exclusion.
			 synchronized(this.goldenServer.getConnection())
			 {
				 this.goldenServer.getConnection().sendPacket(fields, false);
				 
				 // Empty name and description placeholders size the template; receivePacket fills
				 // it.
				 fields = proto.msgGetTablePropByIdRespFields(0, "", "", 0);
				 this.goldenServer.getConnection().receivePacket(fields,true);	
			}		     
			    
		     GoldenError ret = this.getRet(fields);
	         if (ret != GoldenError.GoE_OK)
	         {
	             throw new Exception(ret.getErrmsg());
	         }		 
		    
	         RtdbTable table=null;		    
	         if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
           		DatagramBase.datagram_get_table_property_by_id_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_id_resp.newBuilder();
           		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());    		
           		byte[] buf = (byte[])(byte[])p.getData();           		
           		builderresp.mergeFrom(buf, 4, buf.length-8);
           	         		
           		// Name and description arrive as raw bytes and are decoded with the GBK charset.
           		// An unknown charset would surface as UnsupportedEncodingException.
           		String name =  new String(builderresp.getName().toByteArray(), "GBK");
           		String desc =  new String(builderresp.getDesc().toByteArray(), "GBK");
           		// Only the version 3 reply carries the table type.
           		int type = builderresp.getType();
           		
           		// The id in the result is the argument, not a value from the reply.
           		table = new RtdbTable(tableId,type,name,desc);
            }
            else{
            	// 2.1 carries the name at index 18 and the description at index 20, each read
            	// through toString on the field's data.
            	final int FIELD_NAME = 18;
            	final int FIELD_DESC = 20;
            	String name = fields.get(FIELD_NAME).getData().toString();
            	String desc = fields.get(FIELD_DESC).getData().toString();
            	
            	// The 2.1 reply has no type, so the table is built with type 0.
            	table = new RtdbTable(tableId,0,name,desc);
            }
	         
	         
		     return table;
		 }		 		 
	}

	/**
	 * Looks a table up by name. Returns a new RtdbTable with the server's id, type and
	 * description, and the name exactly as the caller passed it.
	 */
	@Override
	public RtdbTable getTablePropertyByName(String tableName)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Only null is rejected; the name is not shortened before sending.
		if (tableName == null)
        {
            throw new InvalidParameterException();
        }
		 
		synchronized(this.goldenServer.getConnection())
		{
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME, this.goldenServer.getConnection().getLogin()))
            {
                throw new NoAuthorityException();
            }
             
             // The request carries only the name.
             List<GoldenField> fields = proto.msgGetTablePropByNameFields(tableName);
             this.goldenServer.getConnection().sendPacket(fields,false);
             
             // Three zero values and an empty string size the reply template.
             fields = proto.msgGetTablePropByNameRespFields(0, 0, 0, "");
             this.goldenServer.getConnection().receivePacket(fields,true);
         
             GoldenError ret = this.getRet(fields);
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }
             
		     RtdbTable table=null;		    
	         if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
           		DatagramBase.datagram_get_table_property_by_name_resp.Builder builderresp = DatagramBase.datagram_get_table_property_by_name_resp.newBuilder();
           		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());    		
           		byte[] buf = (byte[])(byte[])p.getData();           			
           		builderresp.mergeFrom(buf, 4, buf.length-8);
           	         		
           		// ByteString.toString with a charset name decodes as GBK, giving the same text as
           		// the byte-array constructor used in the by-id lookup.
           		String desc = builderresp.getDesc().toString("GBK");
           		// The id comes from the reply; the caller supplied only the name.
           		int id = builderresp.getTabid();
           		int type = builderresp.getType();
           		
           		// The name is the caller's string, so any spacing or case it has is kept as
           		// passed.
           		table = new RtdbTable(id,type,tableName,desc);
            }
            else{
            	// 2.1 reads the id from index 16 and the description from index 19, one index
            	// earlier than in the by-id reply.
            	final int FIELD_ID = 16;
            	final int FIELD_DESC = 19;
            	
            	int id = (int)fields.get(FIELD_ID).getIvalue();	       	
            	String desc = fields.get(FIELD_DESC).getData().toString();	            	
            	
            	// As in the by-id path, 2.1 gives no type, so 0 is used.
            	table = new RtdbTable(id,0,tableName,desc);
            }		    
            
             return table;
        }	
	}

	/**
	 * Creates one point from basePoint and the scan or calc part its class needs. Writes the
	 * server-assigned id back into the caller's objects.
	 */
	@Override
	public void insertPoint(RtdbBasePoint basePoint,RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		//参数验证
		if((basePoint == null) ||
		   		   		(basePoint.getClassof() == RTDBClass.RTDB_SCAN && scanPoint == null)||
		   		   		(basePoint.getClassof() == RTDBClass.RTDB_CALC && calcPoint == null))
		{
		    // Thrown before any string is rewritten, so a rejected call leaves all three arguments
		    // unchanged. A scan-class base needs scanPoint and a calc-class base needs calcPoint;
		    // the other may be null.
		    throw new InvalidParameterException();
		}

        // 处理base数据中过长的字符串  	
		if(basePoint.getDesc()!=null&&basePoint.getDesc()!="")
        {
    		// Base limits, each applied through subString and written back into basePoint:
    		// description 99, unit 19, changer 19, tag 79, creator 19, table-dot-tag 158.
    		basePoint.setDesc(this.subString(basePoint.getDesc(),99));
        }

		if(basePoint.getUnit()!=null&&basePoint.getUnit()!="")
		{
			basePoint.setUnit(this.subString(basePoint.getUnit(),19));
		}

		if(basePoint.getChanger()!=null&&basePoint.getChanger()!="")
		{
			basePoint.setChanger(this.subString(basePoint.getChanger(),19));
		}			
		if(basePoint.getTag()!=null&&basePoint.getTag()!="")
		{
			basePoint.setTag(this.subString(basePoint.getTag(),79)); 
		}
		if(basePoint.getCreator()!=null&&basePoint.getCreator()!="")
        {
			basePoint.setCreator(this.subString(basePoint.getCreator(),19));
        }
		if(basePoint.getTable_dot_tag()!=null&&basePoint.getTable_dot_tag()!="")
		{
			basePoint.setTable_dot_tag(this.subString(basePoint.getTable_dot_tag(),158));
		}
       
        // 处理scan数据中过长的字符串 
        if(scanPoint != null)
        {
        	// The scan source is capped with 255 and the instrument with 50. This runs whenever
        	// scanPoint is non-null, even for a calc-class base whose scan part is not sent.
        	if(scanPoint.getSource()!=null&&scanPoint.getSource()!="")
            {
            	scanPoint.setSource(this.subString(scanPoint.getSource(),255));
            }
            
        	if(scanPoint.getInstrument()!=null&&scanPoint.getInstrument()!="")
            {
                scanPoint.setInstrument(this.subString(scanPoint.getInstrument(),50));
            }
        }	
        
        // 处理calc数据中过长的字符串       
        if(calcPoint != null)
        {
      		// The equation limit is 2036, and it applies to calcPoint whatever the base class is.
      		if(calcPoint.getEquation()!=null&&calcPoint.getEquation()!="")
            {
          		calcPoint.setEquation(this.subString(calcPoint.getEquation(),2036));
            } 
        }
         
		//锁同步进程
        synchronized(this.goldenServer.getConnection())
        {     	
	         //判断权限
	         if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_INSERT_POINT,this.goldenServer.getConnection().getLogin()))
	         {
	             // Reached only after all string shortening, so a permission failure still leaves
	             // the caller's objects shortened.
	             throw new NoAuthorityException();
	         }
	
	         //根据报文工具构建报文
	         RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
	         RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
	         RtdbCalcPoint[] calcPtr = new RtdbCalcPoint[1];
	         basePtr[0] = basePoint;
	         // A part is sent only when it matches the base class. A calc-class base with a
	         // non-null scanPoint sends a null scan slot.
	         scanPtr[0] = (basePoint.getClassof() == RTDBClass.RTDB_SCAN) ? scanPoint : null;
	         calcPtr[0] = (basePoint.getClassof() == RTDBClass.RTDB_CALC) ? calcPoint : null;
	  
	         // The leading true and the three arrays go to the builder unchanged.
	         List<GoldenField> fields = proto.msgInsertPointFields(true, basePtr, scanPtr, calcPtr);
	         // 发送插入点信息包
	         this.goldenServer.getConnection().sendPacket(fields, false);
	         // 接收插入点返回信息包
	         
	         fields = proto.msgInsertPointRespFields(0, 0);
	         // The reply template has two zero placeholders, filled here by receivePacket.
	         this.goldenServer.getConnection().receivePacket(fields,true);
	  
	         // 提取返回的错误信息信息
	         GoldenError ret = this.getRet(fields);  
	         
	         // 如果有错误发生，抛出异常到上层
	         if(ret != GoldenError.GoE_OK)
	         {
	             throw new Exception(ret.getErrmsg());
	         }	 
	         
             // Version 3 carries the new id in a protobuf body.
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
          		DatagramBase.datagram_insert_point_resp.Builder builder = DatagramBase.datagram_insert_point_resp.newBuilder();
          		GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());     		
          		byte[] buf = (byte[])(byte[])rfield.getData();         		
          		builder.mergeFrom(buf, 4, buf.length-8);

           		// The id comes from the protobuf id field of the insert reply.
           		int rid = builder.getId();  
           		
           		// Version 3 sets the id only on basePoint; scanPoint and calcPoint keep whatever
           		// id they had.
           		basePoint.setId(rid);
            }
            else{            
		         //处理结果，取得新插入的点ID
		    	final int field_id = 16;
		        // 2.1 reads the id from index 16 and copies it to every non-null part, including a
		        // scanPoint that was not sent.
		        int id = (int)fields.get(field_id).getIvalue();
		        //结果返回给PointBase对象
		        basePoint.setId(id);
		        //结果返回给PointScan对象
		        if(scanPoint != null)
		        {
		              scanPoint.setId(id);
		        }
		        //结果返回给PointCalc对象
		        if(calcPoint != null)
		        {
		              calcPoint.setId(id);
		        }
            }		        
        }
	}

	/**
	 * Creates a base-only point from a tag, data type and table id, and returns the new point id.
	 * useMs is passed to the request builder unchanged.
	 */
	@Override
	public int insertBasePoint(String tag, RtdbType type, int table_id, boolean useMs) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 // A null tag or type, or a table id of zero or below, is rejected before locking. The tag
		 // is not shortened here, unlike in insertPoint.
		 if(tag == null || type == null || table_id <= 0)
		 {
		     throw new InvalidParameterException();
		 }

		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_INSERT_BASE_POINT,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }	
			 
			 // The data type is passed as the enum; the builder turns it into whatever the wire
			 // layout needs.
			 List<GoldenField> fields = proto.msgInsertBasePointFields(tag, type, table_id, useMs);
		    
			 this.goldenServer.getConnection().sendPacket(fields,false);
			
			 // Two zero placeholders size the reply template.
			 fields = proto.msgInsertBasePointRespFields(0, 0);
			 this.goldenServer.getConnection().receivePacket(fields,true);		    		    

		     GoldenError ret = this.getRet(fields);
		     
		     if (ret != GoldenError.GoE_OK)
		     {
		         throw new Exception(ret.getErrmsg());
		     }

		     int id=0;
             // Version 3 decodes the id from the protobuf body.
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
          		DatagramBase.datagram_insert_base_point_resp.Builder builderresp= DatagramBase.datagram_insert_base_point_resp.newBuilder();
          		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());     		
          		byte[] buf = (byte[])(byte[])p.getData();          		
          		builderresp.mergeFrom(buf, 4, buf.length-8);
          		
          		id = builderresp.getId(); 
            }
            else{            
            	// The 2.1 reply carries the id as an integer value in the FIELD_NEXT slot, the
            	// same index where version 3 carries its protobuf body.
            	final int FIELD_ID = GoldenGlobalEnum.FIELD_NEXT.getNum();
            	id = (int)fields.get(FIELD_ID).getIvalue();		        
            }		    
		         
		    // id stays 0 only if a path above skipped the assignment; both paths assign it.
		    return id;
		 }
	}

	/**
	 * Removes one point by id. There is no result beyond success, and a failing status throws with
	 * the server's message.
	 */
	@Override
	public void removePointById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Ids of zero or below are rejected locally.
		if(id <= 0)
		{
			throw new InvalidParameterException();
		}

		synchronized(this.goldenServer.getConnection())
		{
			if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_REMOVE_POINT_BY_ID,this.goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			
		     // The request carries only the id.
		     List<GoldenField> fields = proto.msgRemovePointByIdFields(id);
		   
		     this.goldenServer.getConnection().sendPacket(fields,false);
		     
		     fields = proto.msgRemovePointByIdRespFields(0);
		     // The reply holds only a status, so no version branch is needed.
		     this.goldenServer.getConnection().receivePacket(fields,true);
		    
		     GoldenError ret = this.getRet(fields);
		     // Any status but GoE_OK is turned into an exception.
		     if (ret != GoldenError.GoE_OK)
		     {
		         throw new Exception(ret.getErrmsg());
		     }
		}
	}

	/**
	 * Removes a point by its combined table-dot-tag name.
	 */
	@Override
	public void removePointByName(String table_dot_tag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {		
		 // Only null is rejected locally, so an empty string reaches the server.
		 if(table_dot_tag == null )
		 {
		     throw new InvalidParameterException();
		 }

		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_REMOVE_POINT_BY_NAME,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
		     // The name is sent without shortening.
		     List<GoldenField> fields = proto.msgRemovePointByNameFields(table_dot_tag);
		     this.goldenServer.getConnection().sendPacket(fields,false);
		       
		     fields = proto.msgRemovePointByNameRespFields(0);
		     this.goldenServer.getConnection().receivePacket(fields,true);
		  
		     GoldenError ret = this.getRet(fields);
		     if (ret != GoldenError.GoE_OK)
		     {
		         throw new Exception(ret.getErrmsg());
		     }
		 }
	}

	
	/**
	 * Reads full properties for count points whose ids come from bases. Replaces the entries of
	 * bases, scans and calcs with decoded objects and fills errors with per-point codes.
	 */
	@Override
	public int getPointsProperty(int count, RtdbBasePoint[] bases, RtdbScanPoint[] scans, RtdbCalcPoint[] calcs,
			int[] errors) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {

		// scans and calcs may be null; they decide which optional parts are requested.
		if (count <= 0 || bases == null || errors == null) {
			throw new InvalidParameterException();
		}
		// Declared outside the monitor but only assigned inside it.
		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_POINTS_PROP,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// 需要获取的点属性标记
			int flag = 0;
			// flag tells the server which optional parts to return: the scan bits when scans is
			// non-null, the calc bits when calcs is non-null, OR-ed together when both are given.
			if (scans != null) {
				flag |= RTDBClass.RTDB_SCAN.getNum();
			}
			if (calcs != null) {
				flag |= RTDBClass.RTDB_CALC.getNum();
			}

			// 获取位号id
			int[] ids = new int[bases.length];
			// Ids come from every element of bases, not just the first count, so each element must
			// be non-null with a valid id even when count is smaller.
			for (int i = 0; i < bases.length; i++) {
				ids[i] = bases[i].getId();
			}

			// count is what the request announces; ids may be longer.
			List<GoldenField> fields = this.proto.msgGetPointsPropFields(count, ids);

			// 属性标记所在字段
			int fieldInt4 = 11;
			// Index 11 of the request list receives the flag after the builder runs and before
			// sendPacket. Setting it after the send would not change the packet already sent.
			fields.get(fieldInt4).setIvalue(flag);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgGetPointsPropRespFields(true, 0, 0, 0, bases, scans, calcs, errors);
			// The caller's arrays go into the reply template. Under 2.1 they are the only place
			// results can land, since that path just returns getCount.
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			// GoE_FALSE is accepted like GoE_OK, so a reply in which some points failed is still
			// decoded. Per-point failures then show up in errors.
			if (ret == GoldenError.GoE_OK || ret == GoldenError.GoE_FALSE) {
				// 成功
				if (this.version.equals("3")) {

					// Version 3 bundles base, scan and calc parts as byte strings in one message.
					DatagramBase.datagram_get_points_property_resp.Builder builderresp = DatagramBase.datagram_get_points_property_resp.newBuilder();

					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();

					// 去掉首尾各4字节
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					// All three lists are fetched even if scans or calcs is null; unused lists are
					// simply never read.
					List<ByteString> listbase = builderresp.getBaseList();
					List<ByteString> listcalc = builderresp.getCalcList();
					List<ByteString> listscan = builderresp.getScanList();

					// Each reply list must hold at least count entries. Entry i fills index i of
					// each output array, replacing the caller's object there.
					for (int i = 0; i < count; i++) {
						byte[] baseBytes = listbase.get(i).toByteArray();
						bases[i] = RtdbBasePoint.bytesToBasePoint(baseBytes);

						// Scan and calc parts are decoded only when the caller supplied arrays to
						// receive them.
						if (scans != null) {
							byte[] scanBytes = listscan.get(i).toByteArray();
							scans[i] = RtdbScanPoint.bytesToScanPoint(scanBytes);
						}

						if (calcs != null) {
							byte[] calcBytes = listcalc.get(i).toByteArray();
							calcs[i] = RtdbCalcPoint.bytesToCalcPoint(calcBytes);
						}
					}

					List<Integer> listerror = builderresp.getErrorsList();
					// errors gets one code per entry the reply lists, so it must be at least as
					// long as that list.
					for (int i = 0; i < listerror.size(); i++) {
						errors[i] = listerror.get(i);
					}
					// The return value is getCount's figure, not count or a list size.
					return this.getCount(fields);
				} else {
					// 2.1 returns the count without touching the arrays in this method.
					return this.getCount(fields);
				}
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}

	}

	/**
	 * Finds point ids matching six masks and writes them into ids, ordered by mode, returning how
	 * many were found. count is the upper limit sent to the server.
	 */
	@Override
	public int search(String tagmask, String tablemask, String source, String unit, String desc, String instrument,
			GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// mode and ids are required; the masks may be null.
		if (mode == null || ids == null || count <= 0) {
			throw new InvalidParameterException();
		}

		// A null mask becomes an empty string. A mask at or above its limit is cut to one less
		// than the limit, so an 80-character or a 79-character tag mask both keep their first 78
		// characters.
		if (tagmask == null) {
			tagmask = "";
		} else if (tagmask.length() >= 79) {
			tagmask = tagmask.substring(0, 78);
		}

		if (tablemask == null) {
			tablemask = "";
		} else if (tablemask.length() >= 79) {
			tablemask = tablemask.substring(0, 78);
		}

		// The same rule keeps at most 254 source characters.
		if (source == null) {
			source = "";
		} else if (source.length() >= 255) {
			source = source.substring(0, 254);
		}

		// Unit keeps at most 18 characters.
		if (unit == null) {
			unit = "";
		} else if (unit.length() >= 19) {
			unit = unit.substring(0, 18);
		}

		// Description keeps at most 98 characters.
		if (desc == null) {
			desc = "";
		} else if (desc.length() >= 99) {
			desc = desc.substring(0, 98);
		}

		// Instrument keeps at most 49 characters.
		if (instrument == null) {
			instrument = "";
		} else if (instrument.length() >= 50) {
			instrument = instrument.substring(0, 49);
		}

		// Holds the reply status once the exchange inside the monitor has run.
		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// The builder takes description, unit and source in that order, which differs from
			// this method's parameter order. Passing them in parameter order would put each mask
			// in another's slot.
			List<GoldenField> fields = this.proto.msgSearchFields(tagmask, tablemask, desc, unit, source, instrument,
					mode, count);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgSearchRespFields(0, 0, ids);
			// ids doubles as the template's result buffer.
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			// Only GoE_OK counts as success here; GoE_FALSE is not accepted as it is in
			// getPointsProperty.
			if (ret == GoldenError.GoE_OK) {
				// 成功
				int result = 0;
				if (this.version.equals("3")) {

					// Version 3 returns the matching ids as a repeated field.
					DatagramBase.datagram_search_resp.Builder builderresp = DatagramBase.datagram_search_resp.newBuilder();

					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();

					// 去掉首尾各4字节
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					// The list holds the ids in the order the server chose.
					List<Integer> idslist = builderresp.getIdsList();

					// Ids are copied from index 0, so ids must be at least as long as the returned
					// list.
					for (int i = 0; i < idslist.size(); i++) {
						ids[i] = idslist.get(i);
					}
					// The returned count is the list size, which matches the number of ids copied.
					result = idslist.size();
				} else {

					// Outside version "3" the result count is read from field FIELD_CNT of the
					// reply.
					result = getCount(fields);
				}

				// Returned while still holding the monitor; leaving the block releases it.
				return result;
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Paged form of search. start, which must be zero or more, is sent with the same masks, and up
	 * to count ids are written into ids.
	 */
	@Override
	public int searchInBatches(int start, String tagmask, String tablemask, String source, String unit, String desc,
			String instrument, GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// 分批次搜索，从start位置开始获取
		if (start < 0 || mode == null || ids == null || count <= 0) {
			// A negative start is rejected along with a null mode or ids and a count of zero or
			// below.
			throw new InvalidParameterException();
		}

		// Mask limits match search: tag and table masks keep 78 characters, source 254, unit 18,
		// description 98 and instrument 49; null becomes empty.
		if (tagmask == null) {
			tagmask = "";
		} else if (tagmask.length() >= 79) {
			tagmask = tagmask.substring(0, 78);
		}

		if (tablemask == null) {
			tablemask = "";
		} else if (tablemask.length() >= 79) {
			tablemask = tablemask.substring(0, 78);
		}

		if (source == null) {
			source = "";
		} else if (source.length() >= 255) {
			source = source.substring(0, 254);
		}

		if (unit == null) {
			unit = "";
		} else if (unit.length() >= 19) {
			unit = unit.substring(0, 18);
		}

		if (desc == null) {
			desc = "";
		} else if (desc.length() >= 99) {
			desc = desc.substring(0, 98);
		}

		if (instrument == null) {
			instrument = "";
		} else if (instrument.length() >= 50) {
			instrument = instrument.substring(0, 49);
		}

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// start comes first; the masks then follow the builder's description, unit, source
			// order.
			List<GoldenField> fields = this.proto.msgSearchInBatchesFields(start, tagmask, tablemask, desc, unit,
					source, instrument, mode, count);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgSearchInBatchesRespFields(0, 0, ids);
			// ids is handed to the reply template here as well.
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			if (ret == GoldenError.GoE_OK) {
				// 成功
				int result = 0;
				if (this.version.equals("3")) {

					DatagramBase.datagram_search_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_in_batches_resp.newBuilder();

					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();

					// 去掉首尾各4字节
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					// result comes from getIdsCount before the copy, and the copy loop uses the
					// list size. Both describe the same list.
					result = builderresp.getIdsCount();

					// Ids are copied from index 0 regardless of start, so each page fills ids from
					// its beginning.
					List<Integer> idsList = builderresp.getIdsList();
					for (int i = 0; i < idsList.size(); i++) {
						ids[i] = idsList.get(i);
					}
				} else {
					// 2.1 reports the page size through getCount.
					result = getCount(fields);

				}

				return result;
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}

	}

	/**
	 * Deletes a table by id. The status is kept in ret and checked after the monitor is released.
	 */
	@Override
	public void removeTableById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		// Zero and negative ids are rejected before locking.
		if (id <= 0) {
			throw new InvalidParameterException();
		}

		// Starts as null and is set only inside the monitor.
		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_TABLE_BY_ID,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// The request carries only the table id.
			List<GoldenField> fields = this.proto.msgRemoveTableByIdFields(id);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgRemoveTableByIdRespFields(0);
			// The reply carries only a status.
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
		}

		// This check reads only the local ret, so running it outside the monitor does not touch
		// the connection.
		if (ret != null && ret != GoldenError.GoE_OK) {
			// 异常处理
			throw new Exception(ret.getErrmsg());
		}
	}

	/**
	 * Deletes a table by name; the status is checked while the monitor is still held.
	 */
	@Override
	public void removeTableByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		// Only null is rejected; the name is sent without shortening.
		if (name == null) {
			throw new InvalidParameterException();
		}

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// The request carries only the name.
			List<GoldenField> fields = this.proto.msgRemoveTableByNameFields(name);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgRemoveTableByNameRespFields(0);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			// Success needs no further action; anything else throws with the server's message.
			if (ret == GoldenError.GoE_OK) {// 成功
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Sends new property values for an existing point. base must carry a positive id; its strings
	 * and those of scan and calc are shortened in place with the limits insertPoint uses.
	 */
	@Override
	public void updatePointProperty(RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Both checks run before any string is touched.
		if (base == null || base.getId() <= 0) {
			throw new InvalidParameterException();
		}

		// Description 99, unit 19, changer 19, tag 79, creator 19 and table-dot-tag 158, each
		// applied through subString.
		if (base.getDesc() != null && base.getDesc() != "") {
			base.setDesc((subString(base.getDesc(), 99)));
		}
		if (base.getUnit() != null && base.getUnit() != "") {
			base.setUnit((subString(base.getUnit(), 19)));
		}
		if (base.getChanger() != null && base.getChanger() != "") {
			base.setChanger((subString(base.getChanger(), 19)));
		}
		if (base.getTag() != null && base.getTag() != "") {
			base.setTag(subString(base.getTag(), 79));
		}
		if (base.getCreator() != null && base.getCreator() != "") {
			base.setCreator(subString(base.getCreator(), 19));
		}
		if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "") {
			base.setTable_dot_tag(
					subString(base.getTable_dot_tag(), 158));
		}
		// Scan strings are shortened whenever scan is non-null, even if it will not be sent.
		if (scan != null) {
			if (scan.getSource() != null && scan.getSource() != "") {
				scan.setSource(subString(scan.getSource(), 255));
			}
			if (scan.getInstrument() != null && scan.getInstrument() != "") {
				scan.setInstrument(subString(scan.getInstrument(), 50));
			}
		}
		// The equation is limited with 2036.
		if (calc != null) {
			if (calc.getEquation() != null && calc.getEquation() != "") {
				calc.setEquation(subString(calc.getEquation(), 2036));
			}
		}

		// Assigned after the reply arrives.
		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_POINT_PROP,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// Single-element arrays let the array-based builder encode one point.
			RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
			RtdbCalcPoint[] calcPtr = new RtdbCalcPoint[1];

			// 以数组形式传参，按点类别决定是否带采集/计算属性
			basePtr[0] = base;
			// As in insertPoint, only the part matching the base class is sent; the other slot is
			// null even when an object was passed.
			scanPtr[0] = base.getClassof() == RTDBClass.RTDB_SCAN ? scan : null;
			calcPtr[0] = base.getClassof() == RTDBClass.RTDB_CALC ? calc : null;

			// The leading true is forwarded to the builder as in insertPoint.
			List<GoldenField> fields = this.proto.msgUpdatePointPropFields(true, basePtr, scanPtr, calcPtr);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgUpdatePointPropRespFields(0);
			// The reply carries only a status.
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			// Nothing is read back on success; the caller's objects are not refreshed from the
			// server.
			if (ret == GoldenError.GoE_OK) {
				// 成功
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * Resolves table-dot-tag names to ids, data types, point classes and millisecond flags. Uses
	 * DataCache, and asks the server only when getCache reports names in countCache[1].
	 */
	@Override
	public int findPoints(int count, String[] tableDotTags, int[] ids, RtdbType[] types, RTDBClass[] classof,
			boolean[] useMs)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Every output array must be supplied. Their lengths are not checked; later loops index
		// them up to tableDotTags.length or the reply size.
		if (count <= 0 || tableDotTags == null || ids == null || types == null || classof == null || useMs == null) {
			throw new InvalidParameterException();
		}

		// Used only in the branches that contact the server.
		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_FIND_POINTS,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// Arrays of size count that getCache fills: per-name ids, types, classes and ms flags,
			// the names left for the server, their original positions, and two counters.
			int[] idsCache = new int[count];
			int[] typesCache = new int[count];
			int[] classofCache = new int[count];
			short[] useMsCache = new short[count];
			String[] tableDotTagstNoCache = new String[count];
			// Two counters: the branches below use element 1 as the number of names to send and
			// element 0 as the fallback return count.
			int[] countCache = new int[2];
			// indexNoCache[i] is the input position of the i-th name in tableDotTagstNoCache.
			int[] indexNoCache = new int[count];

			// All arrays are filled in place by getCache; nothing is returned.
			DataCache.getCache(tableDotTags, idsCache, typesCache, classofCache, useMsCache, tableDotTagstNoCache,
					countCache, indexNoCache);

			// Zero names to send means no packet is exchanged; that case is handled by the final
			// else.
			if (countCache[1] > 0) {
				// 非全查询可能存在数据不在cache中
				if (count == countCache[1]) { // 全部查询
					// When every name needs the server, the caller's full tableDotTags list is
					// sent.
					List<GoldenField> fields = this.proto.msgFindPointsFields(count, tableDotTags);
					// 发送包
					this.goldenServer.getConnection().sendPacket(fields, false);

					// The Val arrays receive the reply and are then written to DataCache. They are
					// sized to the number of names requested.
					int[] idsVal = new int[countCache[1]];
					int[] typesVal = new int[countCache[1]];
					int[] classofVal = new int[countCache[1]];
					short[] useMsVal = new short[countCache[1]];

					// 接收包
					fields = this.proto.msgFindPointsRespFields(0, 0, 0, idsVal, typesVal, classofVal, useMsVal);
					// The Val arrays are passed into the template, so under 2.1 receivePacket is
					// what would fill them.
					this.goldenServer.getConnection().receivePacket(fields, true);

					// 判断是否有返回异常
					ret = this.getRet(fields);
					if (ret == GoldenError.GoE_OK) {// 成功
						// count is replaced by the server's figure, so the method can return fewer
						// than the caller asked for.
						count = getCount(fields);

						// Outside version 3 this branch writes no output array; only count
						// changes.
						if (count > 0 && version.equals("3")) {
							DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp.newBuilder();

							GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
							byte[] buf = (byte[]) p.getData();

							// 去掉首尾各4字节
							builderresp.mergeFrom(buf, 4, buf.length - 8);

							// Always true here, since the enclosing condition already required
							// count above zero.
							if (count > 0) {
								List<Integer> typeList = builderresp.getTypesList();
								List<Integer> classofList = builderresp.getClassofList();
								List<Integer> useList = builderresp.getMsList();
								List<Integer> idsList = builderresp.getIdsList();
								// 返回查询结果
								for (int i = 0; i < idsList.size(); i++) {
									// Reply row i goes straight to output index i, because the
									// request listed the names in the caller's order.
									types[i] = RtdbType.parse(typeList.get(i));
									classof[i] = RTDBClass.parse(classofList.get(i));
									// Any ms value other than 1, such as 0 or 2, maps to false.
									useMs[i] = useList.get(i) == 1 ? true : false;
									ids[i] = idsList.get(i);

									// The same row is copied into the Val arrays so the cache can
									// be refreshed below.
									typesVal[i] = typeList.get(i);
									classofVal[i] = classofList.get(i);
									useMsVal[i] = useList.get(i).shortValue();
									idsVal[i] = idsList.get(i);
								}

								// 更新cache最新缓存数据
								DataCache.setCache(tableDotTags, idsVal, typesVal, classofVal, useMsVal, countCache[1]);

							}
						}
					} else {
						// 异常处理
						throw new Exception(ret.getErrmsg());
					}
				} else { // 部分查询
					// Only the names getCache left over are sent. With five names and two left
					// over, the request lists two names.
					List<GoldenField> fields = this.proto.msgFindPointsFields(countCache[1],
							tableDotTagstNoCache);
					// 发送包
					this.goldenServer.getConnection().sendPacket(fields, false);

					// Sized to the names sent, not to count.
					int[] idsVal = new int[countCache[1]];
					int[] typesVal = new int[countCache[1]];
					int[] classofVal = new int[countCache[1]];
					short[] useMsVal = new short[countCache[1]];

					// 接收包
					fields = this.proto.msgFindPointsRespFields(0, 0, 0, idsVal, typesVal, classofVal, useMsVal);
					this.goldenServer.getConnection().receivePacket(fields, true);

					// 判断是否有返回异常
					ret = this.getRet(fields);
					if (ret == GoldenError.GoE_OK) {// 成功
						// The server's count replaces the caller's count here too.
						count = getCount(fields);

						// Zero or fewer returned rows skips decoding and falls back to
						// countCache[0] as the return value.
						if (count > 0) {
							// Under 2.1 no reply rows are merged, so the outputs come only from
							// what getCache supplied.
							if (version.equals("3")) {
								DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp.newBuilder();

								GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
								byte[] buf = (byte[]) p.getData();

								// 去掉首尾各4字节
								builderresp.mergeFrom(buf, 4, buf.length - 8);

								if (count > 0) {
									List<Integer> typeList = builderresp.getTypesList();
									List<Integer> classofList = builderresp.getClassofList();
									List<Integer> useList = builderresp.getMsList();
									List<Integer> idsList = builderresp.getIdsList();

									// Row i of the reply belongs to input position
									// indexNoCache[i]. With indexNoCache {1, 3}, rows 0 and 1 fill
									// cache slots 1 and 3, and the other slots keep what getCache
									// put there. setCache then receives only the names that were
									// sent, each paired with its reply row.
									for (int i = 0; i < idsList.size(); i++) {
										// The Val arrays collect rows in request order for the
										// cache update.
										typesVal[i] = typeList.get(i);
										classofVal[i] = classofList.get(i);
										useMsVal[i] = useList.get(i).shortValue();
										idsVal[i] = idsList.get(i);

										// 部分更新
										typesCache[indexNoCache[i]] = typesVal[i];
										// Writing through indexNoCache merges server rows into the
										// cached rows, restoring the caller's order.
										classofCache[indexNoCache[i]] = classofVal[i];
										useMsCache[indexNoCache[i]] = useMsVal[i];
										idsCache[indexNoCache[i]] = idsVal[i];

									}

									// 更新cache最新缓存数据
									DataCache.setCache(tableDotTagstNoCache, idsVal, typesVal, classofVal, useMsVal,
											countCache[1]);
								}
							}
						} else {
							// 使用缓存中的计数
							count = countCache[0];
						}

						// 返回查询结果
						for (int i = 0; i < tableDotTags.length; i++) {
							// After a partial query every output comes from the merged cache
							// arrays. The outputs need tableDotTags.length entries, and the cache
							// arrays, sized by count, need as many.
							types[i] = RtdbType.parse(typesCache[i]);
							classof[i] = RTDBClass.parse(classofCache[i]);
							useMs[i] = useMsCache[i] == 1 ? true : false;
							ids[i] = idsCache[i];
						}
					} else {
						// 异常处理
						throw new Exception(ret.getErrmsg());
					}
				}
			} else {
				// 返回查询结果
				for (int i = 0; i < tableDotTags.length; i++) {
					// Full cache hit: no packet is exchanged and count is returned exactly as
					// passed in.
					types[i] = RtdbType.parse(typesCache[i]);
					classof[i] = RTDBClass.parse(classofCache[i]);
					useMs[i] = useMsCache[i] == 1 ? true : false;
					ids[i] = idsCache[i];
				}
			} // 全部命中缓存，直接返回
		}
		// The value depends on the branch: the caller's count, the server's count, or
		// countCache[0].
		return count;
	}
	
	/**
	 * Asks the server to reorder ids by the chosen tag field and flag. Writes the sorted ids back
	 * into the same array and returns how many were sorted.
	 */
	@Override
	public int sortPoints(int count, int[] ids,
			GoldenTagFieldIndex index, int flag)
					throws UnsupportedEncodingException, NoAuthorityException,
					IOException, EncodePacketErrorException, Exception {
		// flag must be positive; its meaning is decided by the request builder and the server.
		if(count<=0||ids==null || index==null || flag<=0)
		{
			throw new InvalidParameterException();
		}
		
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SORT_POINTS, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The current order of ids is the input to the sort.
			List<GoldenField> fields = proto.msgSortPointsFields(count, ids, index, flag);
			goldenServer.getConnection().sendPacket(fields,false);
			// ids is passed to the reply template, so under 2.1 receivePacket can write the sorted
			// order straight into it.
			fields = proto.msgSortPointsRespFields(0,0,ids);
			goldenServer.getConnection().receivePacket(fields,true);		
			GoldenError ret = getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			else
			{
				// Version 3 sends the sorted order back as a protobuf list.
				if(version.equals("3")){
				    DatagramBase.datagram_sort_points_resp.Builder builderresp = DatagramBase.datagram_sort_points_resp.newBuilder();
					
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[])p.getData();
					//代4字节
					builderresp.mergeFrom(buf,4,buf.length-8);
				 
				    // The list holds the ids in their new order.
				    List<Integer> idslist = builderresp.getIdsList();
				    for (int i = 0; i < idslist.size(); i++) {
				    	// The sorted order overwrites ids from index 0, so the caller's original
				    	// order is lost.
				    	ids[i] = (int)idslist.get(i);
					}
					// Version 3 returns the protobuf id count.
					count = builderresp.getIdsCount();
				}else{
					// 2.1 returns getCount and depends on the template having filled ids.
					count = this.getCount(fields);
				}
			}
		}
		// The returned value is the server's count, not necessarily the count passed in.
		return count;
	}
	
	/**
	 * Renames table tabId. The new name is sent as given, with no length cap applied here.
	 */
	@Override
	public void updateTableName(int tabId, String name)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// A non-positive id or a null name is rejected before locking.
		if(tabId<=0||name==null)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_TABLE_NAME, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// Both values go into one request; the reply carries only a status.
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
	
	/**
	 * Replaces a table's description by id. Unlike appendTable, no subString limit is applied
	 * before sending.
	 */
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
			// The description is sent exactly as passed.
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
	
	/**
	 * Same description update keyed by table name; both arguments must be non-null.
	 */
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
			// Neither string is shortened here.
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
	
	/**
	 * Asks the server to recover point pointId into table tableId. Both ids must be positive, and
	 * the reply carries only a status.
	 */
	@Override
	public void recoverPoint(int tableId, int pointId)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if(tableId<=0 || pointId<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_RECOVER_POINT, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// Table id comes first in the request, then the point id.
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

	/**
	 * Sends a purge request for one point id; only the status comes back.
	 */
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
			// The request carries just the id.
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

	/**
	 * Returns the number of recycled points, read from the reply after the status check.
	 */
	@Override
	public int getRecycledPointsCount()
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The request has no parameters.
			List<GoldenField> fields = proto.msgGetRecycledPointsCountFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgGetRecycledPointsCountRespFields(0,0);
			goldenServer.getConnection().receivePacket(fields,true);	
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			// The recycled count is read from field FIELD_CNT of the reply list.
			
			return getCount(fields);
		}
	}
	
	/**
	 * Fills ids with up to count recycled point ids and returns how many the reply held.
	 */
	@Override
	public int getRecycledPoints(int[] ids, int count)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		
		// count is the capacity sent to the server; it is not compared with ids.length.
		if(ids==null || count<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_RECYCLED_POINTS, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// Only count is sent; the ids come back in the reply.
			List<GoldenField> fields = proto.msgGetRecycledPointsFields(count);
			goldenServer.getConnection().sendPacket(fields,false);
			// ids is handed to the template, which under 2.1 is where the results land.
			fields = proto.msgGetRecycledPointsRespFields(0, 0, ids);
			goldenServer.getConnection().receivePacket(fields,true);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			
			if(version.equals("3")){
				DatagramBase.datagram_get_recycled_points_resp.Builder builderresp = DatagramBase.datagram_get_recycled_points_resp.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				//代4字节
				builderresp.mergeFrom(buf,4,buf.length-8);
		 
			    // Version 3 lists the ids in a repeated field.
			    List<Integer> idslist = builderresp.getIdsList();
			    for (int i = 0; i < idslist.size(); i++) {
			    	ids[i] = (int)idslist.get(i);
				}
			    // The returned count is the protobuf list size, matching what was copied.
			    count = builderresp.getIdsCount();
			}else{
				// 2.1 relies on getCount for the number of ids.
				count = this.getCount(fields);
			}
		}
		return count;
	}
	
	/**
	 * search over recycled points, with the same mask defaults and limits, the same description,
	 * unit, source order in the builder, and ids filled from index 0.
	 */
	@Override
	public int searchRecycledPoints(String tagmask, String tablemask, String source,
			String unit, String desc, String instrument,
			GoldenSearchSort mode, int[] ids, int count)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// mode and ids are required and count must be positive; the masks may be null.
		if(mode==null || ids==null || count<=0)
		{
			throw new InvalidParameterException();
		}
		// A null mask becomes an empty string, so the builder never receives null.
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
		
		// Source, unit, description and instrument keep at most 254, 18, 98 and 49 characters.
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
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH_RECYCLED, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The builder's argument order is description, unit, source, not the parameter order.
			List<GoldenField> fields = proto.msgSearchRecycledFields(tagmask,tablemask,desc,unit,source,instrument,mode,count);
			goldenServer.getConnection().sendPacket(fields, false);
			// ids is handed to the reply template.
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
		 
			    // Ids are copied from index 0; ids must be at least as long as the list.
			    List<Integer> idslist = builderresp.getIdsList();
			    for (int i = 0; i < idslist.size(); i++) {
			    	ids[i] = (int)idslist.get(i);
				}
			    // result equals the number of ids copied.
			    result = builderresp.getIdsCount();
			}else{
				// The total is read from field FIELD_CNT of the reply list in this path.
				result = getCount(fields);
			}		
			return result;
		}
	}
	
	/**
	 * Paged recycled search starting at offset start; masks, limits and decoding follow
	 * searchRecycledPoints.
	 */
	@Override
	public int searchRecycledPointsInBatches(int start, String tagmask, String tablemask,
			String source, String unit, String desc, String instrument,
			GoldenSearchSort mode, int[] ids, int count)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// start may be zero but not negative.
		if(start<0||mode==null || ids==null || count<=0)
		{
			throw new InvalidParameterException();
		}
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
			// start leads the argument list, followed by the masks in the builder's order.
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
		 
			    // Each page fills ids from index 0.
			    List<Integer> idslist = builderresp.getIdsList();
			    for (int i = 0; i < idslist.size(); i++) {
			    	ids[i] = (int)idslist.get(i);
				}
			    // The returned count is the size of this page, not of the whole match set.
			    result = builderresp.getIdsCount();
			}else{
				result = getCount(fields);
			}
			
			return result;
		}
	}

	/**
	 * Reads the base, scan and calc parts of a recycled point identified by base's id, and returns
	 * them wrapped in a new RtdbFullPoint.
	 */
	@Override
	public RtdbFullPoint getRecycledPointProperty(RtdbBasePoint base, RtdbScanPoint scan,
			RtdbCalcPoint calc) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Only base is required; scan and calc may be null.
		if(base==null || base.getId()<=0)
		{
			throw new InvalidParameterException();
		}
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The flag bits follow the rule of getPointsProperty: the scan and calc bits for each
			// non-null part.
			int flag = 0;
			if(scan!=null) flag |= RTDBClass.RTDB_SCAN.getNum();
			if(calc!=null) flag |= RTDBClass.RTDB_CALC.getNum();
			// The request carries only the point id.
			List<GoldenField> fields = proto.msgGetRecycledPointPropFields(base.getId());
			int fieldIndex = 11;
			goldenServer.getConnection().sendPacket(fields,false);
			// The caller's three objects are handed to the reply template, with false as the first
			// argument where getPointsProperty passes true.
			fields = proto.msgGetRecycledPointPropRespFields(false, 0, base, scan, calc);
			goldenServer.getConnection().receivePacket(fields,true);
				fields.get(fieldIndex).setIvalue(flag);
			GoldenError ret = this.getRet(fields);
			if(ret!=GoldenError.GoE_OK)
			{
				throw new Exception(ret.getErrmsg());
			}
			RtdbFullPoint fr=null;
			// Version 3 carries each part as a separate byte string.
			if(version.equals("3")){
				DatagramBase.datagram_get_recycled_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_point_property_resp.newBuilder();
				
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[])p.getData();
				//代4字节
				builderresp.mergeFrom(buf,4,buf.length-8);
		 
				// All three parts are decoded from the reply whichever arguments were null.
				RtdbBasePoint basePoint = RtdbBasePoint.bytesToBasePoint(builderresp.getBase().toByteArray());
				 
				RtdbScanPoint scanPoint= RtdbScanPoint.bytesToScanPoint(builderresp.getScan().toByteArray());
				RtdbCalcPoint calcPoint = RtdbCalcPoint.bytesToCalcPoint(builderresp.getCalc().toByteArray());
				 
				// A new wrapper is built; the caller's base, scan and calc objects are not
				// modified by this path.
				fr = new RtdbFullPoint();
				fr.setBasePoint( basePoint );
				fr.setCalcPoint( calcPoint);
				fr.setScanPoint( scanPoint);
				 
				return fr;
			}else{
				 // Other versions wrap the caller's own objects as the reply template left them.
				 fr = new RtdbFullPoint();
				fr.setBasePoint( base );
				fr.setCalcPoint( calc);
				fr.setScanPoint( scan);
				return fr;
			}
			
			 
		}
	}

	/**
	 * Sends a clear-recycler request; it takes no arguments and returns only a status.
	 */
	@Override
	public void clearRecycler() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		synchronized (goldenServer.getConnection()) {
			if(!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_CLEAR_RECYCLER, goldenServer.getConnection().getLogin()))
			{
				throw new NoAuthorityException();
			}
			// The request has no parameters.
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

	/**
	 * Registers callback for tag change notices. The server is told first, and the callback is
	 * attached to the connection only after that request succeeds.
	 */
	@Override
	public void subscribeTags(RBTagsChange callback)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// A null callback is rejected before any packet is sent.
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
			
			// The connection's own lock is taken in addition to its monitor.
			goldenServer.getConnection().lock();
			// The finally block releases that lock even when the status check throws.
			try {
			List<GoldenField> fields = proto.msgSubscribeTagsFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgSubscribeTagsRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
		    GoldenError ret = this.getRet(fields);
		    if(ret!=GoldenError.GoE_OK)
		    {
		    	throw new Exception(ret.getErrmsg());
		    }
			} finally {
		    // Unlocking happens before the callback is registered.
		    goldenServer.getConnection().unlock();
			}
		    // Reached only when the status was GoE_OK, since the throw above skips it.
		    goldenServer.getConnection().subscribeTags(callback);
		}
	}
	
	/**
	 * Same subscription as subscribeTags and the same request message, but the callback also
	 * receives param.
	 */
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
			
			// Locked and released in finally, as in subscribeTags.
			goldenServer.getConnection().lock();
			try {
			List<GoldenField> fields = proto.msgSubscribeTagsFields();
			goldenServer.getConnection().sendPacket(fields,false);
			fields = proto.msgSubscribeTagsRespFields(0);
			goldenServer.getConnection().receivePacket(fields,true);
		    GoldenError ret = this.getRet(fields);
		    if(ret!=GoldenError.GoE_OK)
		    {
		    	throw new Exception(ret.getErrmsg());
		    }
			} finally {
		    goldenServer.getConnection().unlock();
			}
		    // param is not part of the request; only the connection receives it, together with the
		    // callback.
		    goldenServer.getConnection().subscribeTagsEx(param,callback);
		}
	}

	/**
	 * Ends a tag subscription. When the connection has no subscription thread it returns at once
	 * without sending anything.
	 */
	@Override
	public void cancelSubscribeTags() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			InterruptedException, Exception {

		// This check runs before the monitor is taken.
		if (this.goldenServer.getConnection().getThread() == null)
			return;

		synchronized (this.goldenServer.getConnection()) {

			// A failed permission check here throws InvalidParameterException, not
			// NoAuthorityException.
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS,
					this.goldenServer.getConnection().getLogin()))

			{

				List<GoldenField> fields = proto.msgCancelSubscribeTagsFields();

				// Only the cancel request is sent; no reply is read before cancelSubscribe runs on
				// the connection.
				this.goldenServer.getConnection().sendPacket(fields, false);
				// The connection's own cancelSubscribe runs right after the send, still under the
				// monitor.
				this.goldenServer.getConnection().cancelSubscribe();

			} else
				throw new InvalidParameterException();

		}

	}

	/**
	 * Returns the first user real value for each id, in id order, as a float array with ids.length
	 * entries.
	 */
	@Override
	public float[] getUserReal1sProperties(int[] ids) throws Exception {

		// A null or empty ids array is rejected before locking.
		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		float[] userReal1s;

		synchronized (this.goldenServer.getConnection()) {
			// When apiPre refuses, the else branch throws InvalidParameterException, not
			// NoAuthorityException.
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERREAL1S_PROP,
					this.goldenServer.getConnection().getLogin())) {
				// Every id in the array is requested; there is no paging.
				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserReal1sPropFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				// userReal1s and errors are created before the reply is read and passed into the
				// template. Outside version 3 the returned array is whatever receivePacket left in
				// it.
				userReal1s = new float[count];
				int[] errors = new int[count];
				// Three zero placeholders precede the arrays in the template.
				fields = proto.msgGetUserReal1sPropRespFields(0, 0, 0,
						userReal1s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				// Only version 3 decodes the protobuf list.
				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					// the message is parsed without the first and the last 4 bytes of the field
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Float> userReal1slist = builderresp
							.getUserreal1SList();
					// The loop runs to ids.length, so the reply list must carry a value for every
					// id. Per-id error codes are not read here.
					for (int i = 0; i < userReal1s.length; i++)
						userReal1s[i] = userReal1slist.get(i).floatValue();
				}
			} else
				throw new InvalidParameterException();

		}

		// Returned after the monitor is released; the array is local to this call.
		return userReal1s;

	}

	/**
	 * Second user real value per id, with the same sequence as the first and the
	 * MSG_GET_USERREAL2S_PROP permission check.
	 */
	@Override
	public float[] getUserReal2sProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		float[] userReal2s;
		// The whole exchange runs under the connection monitor.
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERREAL2S_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserReal2sPropFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				// The result array is created after the request goes out and passed into the reply
				// template.
				userReal2s = new float[count];
				int[] errors = new int[count];
				fields = proto.msgGetUserReal2sPropRespFields(0, 0, 0,
						userReal2s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					// Four bytes at each end of the field are left out of the parse.
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Float> userReal2slist = builderresp
							.getUserreal2SList();
					// Values are unboxed in id order, one per requested id.
					for (int i = 0; i < userReal2s.length; i++)
						userReal2s[i] = userReal2slist.get(i).floatValue();
				}
			} else
				throw new InvalidParameterException();

		}
		// Outside version 3 this is the array as filled by the template.
		return userReal2s;

	}

	/**
	 * Dispatches to the first or second user real reader. A null selector throws
	 * NullPointerException from the switch.
	 */
	@Override
	public float[] getUserRealProperties(int[] ids,
			UserRealValue userRealValues) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		// This zero-filled array is returned only if the selector matches neither case; both cases
		// replace it.
		float[] userRealsValue = new float[ids.length];

		// Each branch repeats its own argument check and takes the monitor separately.
		switch (userRealValues) {
		case UserRealFirst:
			userRealsValue = getUserReal1sProperties(ids);
			break;

		case UserRealSecond:
			userRealsValue = getUserReal2sProperties(ids);
			break;

		}

		return userRealsValue;

	}

	/**
	 * First user integer value per id, returned in request order. The errors array goes to the
	 * template but is never returned.
	 */
	@Override
	public int[] getUserInt1s(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		int[] userInt1s;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERINT1S_PROP,
					this.goldenServer.getConnection().getLogin())) {

				int count = ids.length;

				List<GoldenField> fields = proto
						.msgGetUserInt1sPropFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				// Created after sending, sized to the request count.
				userInt1s = new int[count];
				int[] errors = new int[count];
				fields = proto.msgGetUserInt1sPropRespFields(0, 0, 0,
						userInt1s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				// Version 3 decodes the protobuf list; other versions return the template array.
				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint1s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> userInt1slist = builderresp.getUserint1SList();
					// Each Integer is auto-unboxed. A reply shorter than ids.length throws
					// IndexOutOfBoundsException.
					for (int i = 0; i < userInt1s.length; i++)
						userInt1s[i] = userInt1slist.get(i);
				}
			} else
				throw new InvalidParameterException();

		}
		return userInt1s;

	}

	/**
	 * Second user integer value per id, built and read like getUserInt1s.
	 */
	@Override
	public int[] getUserInt2s(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		int[] userInt2s;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_USERINT2S_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				// This request builder is msgGetUserInt2sFields, paired with the reply template
				// msgGetUserInt2sPropRespFields.
				List<GoldenField> fields = proto
						.msgGetUserInt2sFields(count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				// Passed into the template, then overwritten by the version 3 decode.
				userInt2s = new int[count];
				int[] errors = new int[count];
				fields = proto.msgGetUserInt2sPropRespFields(0, 0, 0,
						userInt2s, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint2s_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> userInt2slist = builderresp.getUserint2SList();

					// One value per requested id, copied in order.
					for (int i = 0; i < userInt2s.length; i++)
						userInt2s[i] = userInt2slist.get(i);
				}
			} else
				throw new InvalidParameterException();

		}
		return userInt2s;

	}

	/**
	 * Selects getUserInt1s or getUserInt2s. Any other selector value returns the zero array
	 * created here, and a null selector throws from the switch.
	 */
	@Override
	public int[] getUserInts(int[] ids, UserIntValue userIntValue)
			throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		// Replaced by whichever reader runs.
		int[] userIntValues = new int[ids.length];
		// Each case takes the connection monitor inside the reader it calls.
		switch (userIntValue) {
		case UserIntFirst:
			userIntValues = getUserInt1s(ids);
			break;

		case UserIntSecond:
			userIntValues = getUserInt2s(ids);
			break;

		}

		return userIntValues;
	}

	/**
	 * Returns one period value per id. The reply template here takes only the two arrays, without
	 * the leading counters other readers pass.
	 */
	@Override
	public int[] getPeriodsProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		int[] periods;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_PERIODS_PROP,
					this.goldenServer.getConnection().getLogin())) {
				int count = ids.length;

				List<GoldenField> fields = proto.msgGetPeriodsPropFields(count,
						ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				periods = new int[count];
				int[] errors = new int[count];
				// periods and errors are handed to the template before receiving.
				fields = proto.msgGetPeriodsPropRespFields(periods, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_periods_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_periods_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> periodsList = builderresp.getPeriodsList();

					// The copy bound is the reply's period count. A reply with fewer values leaves
					// the trailing slots at 0, and one with more than ids.length overflows the
					// array.
					for (int i = 0; i < builderresp.getPeriodsCount(); i++)
						periods[i] = periodsList.get(i).intValue();
				}
			} else
				throw new InvalidParameterException();

		}
		return periods;
	}

	/**
	 * Returns one time-copy setting per id as a byte array.
	 */
	@Override
	public byte[] getTimecopysProperties(int[] ids) throws Exception {

		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();

		byte[] timeCopys;
		synchronized (this.goldenServer.getConnection()) {
			if (apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_TIMECOPYS_PROP,
					this.goldenServer.getConnection().getLogin())) {

				int count = ids.length;

				List<GoldenField> fields = proto.msgGetTimecopysPropFields(
						count, ids);

				this.goldenServer.getConnection().sendPacket(fields, false);
				// One byte per id, filled by the template or the decode below.
				timeCopys = new byte[count];
				int[] errors = new int[count];
				// Unlike the user-value readers, the template receives count as its second
				// argument.
				fields = proto.msgGetTimecopysPropRespFields(0, count, 0,
						timeCopys, errors);
				this.goldenServer.getConnection().receivePacket(fields, true);

				GoldenError ret = getRet(fields);

				if (ret != GoldenError.GoE_OK)
					throw new Exception(ret.getErrmsg());

				if (this.version.equals("3")) {
					DatagramBaseLoad.datagram_get_timecopys_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_timecopys_prpperty_resp
							.newBuilder();
					GoldenField p = fields
							.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<Integer> timeCopyslist = builderresp.getTimecopysList();

					// byteValue keeps only the low eight bits: 1 stays 1, while 300 would become
					// 44.
					for (int i = 0; i < timeCopys.length; i++)
						timeCopys[i] = timeCopyslist.get(i).byteValue();

				}
			} else
				throw new InvalidParameterException();

		}

		return timeCopys;

	}

	/**
	 * Reads the first location value for each id and returns them as an int array in id order.
	 */
	@Override
	public int[] getLocation1sProperties(int[] ids) throws Exception {
		// The location readers do not check ids for null or empty;
		// getLocationsProperties does the argument check, and callers coming in directly get a
		// NullPointerException on a null array.
		synchronized (this.goldenServer.getConnection()) {
		// A failed apiPre ends in InvalidParameterException; the return sits inside the success
		// branch.
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION1S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation1sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			// Sized to the id count and passed into the reply template.
			int[] location1s = new int[count];
			int[] errors = new int[count];
			// count is passed as the template's second argument, as in the time-copy reader.
			fields = proto.msgGetLocation1sPropRespFields(0, count, 0,
					location1s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location1s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location1slist = builderresp.getLocation1SList();

				// Every requested id needs an entry in the reply list; the values are unboxed with
				// intValue.
				for (int i = 0; i < location1s.length; i++)
					location1s[i] = location1slist.get(i).intValue();

			}

			// Returned from inside the monitor; leaving the block releases it.
			return location1s;
		} else
			throw new InvalidParameterException();
		}

	}

	/**
	 * Second location value per id, with the same flow as getLocation1sProperties and no local ids
	 * check, so the argument checking comes from getLocationsProperties.
	 */
	@Override
	public int[] getLocation2sProperties(int[] ids) throws Exception {
		synchronized (this.goldenServer.getConnection()) {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION2S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			// ids.length is read inside the monitor, so a null array fails with
			// NullPointerException after the lock is taken.
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation2sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location2s = new int[count];
			int[] errors = new int[count];
			// The request count is reused as the template's second argument.
			fields = proto.msgGetLocation2sPropRespFields(0, count, 0,
					location2s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location2s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location2slist = builderresp.getLocation2SList();

				// Values are copied in request order from the repeated field.
				for (int i = 0; i < location2s.length; i++)
					location2s[i] = location2slist.get(i).intValue();

			}

			return location2s;
		} else
			throw new InvalidParameterException();
		}

	}

	/**
	 * Third location value per id, with the same exchange and decode as the other location
	 * readers.
	 */
	@Override
	public int[] getLocation3sProperties(int[] ids) throws Exception {
		synchronized (this.goldenServer.getConnection()) {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION3S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			// The whole ids array is requested in one packet.
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation3sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location3s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation3sPropRespFields(0, count, 0,
					location3s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location3s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location3s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location3slist = builderresp.getLocation3SList();

				// The reply must hold at least ids.length values, or get throws
				// IndexOutOfBoundsException.
				for (int i = 0; i < location3s.length; i++)
					location3s[i] = location3slist.get(i).intValue();

			}

			return location3s;
		} else
			throw new InvalidParameterException();
		}

	}

	/**
	 * Fourth location value per id; only the message id, builders and protobuf type differ from
	 * the other location readers.
	 */
	@Override
	public int[] getLocation4sProperties(int[] ids) throws Exception {
		synchronized (this.goldenServer.getConnection()) {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION4S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			// The request count comes straight from the array length.
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation4sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location4s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation4sPropRespFields(0, count, 0,
					location4s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location4s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location4s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location4slist = builderresp.getLocation4SList();

				// Each Integer is narrowed to int in id order.
				for (int i = 0; i < location4s.length; i++)
					location4s[i] = location4slist.get(i).intValue();

			}

			return location4s;
		} else
			throw new InvalidParameterException();
		}

	}

	/**
	 * Fifth location value per id, the last of the five location readers.
	 */
	@Override
	public int[] getLocation5sProperties(int[] ids) throws Exception {
		synchronized (this.goldenServer.getConnection()) {
		if (apiPre(this.goldenServer.getConnection(),
				GoldenMsgID.MSG_GET_LOCATION5S_PROP,
				this.goldenServer.getConnection().getLogin())) {
			// As in the other location readers, ids is not checked here before its length is read.
			int count = ids.length;

			List<GoldenField> fields = proto
					.msgGetLocation5sPropFields(count, ids);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] location5s = new int[count];
			int[] errors = new int[count];
			fields = proto.msgGetLocation5sPropRespFields(0, count, 0,
					location5s, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = getRet(fields);

			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			if (this.version.equals("3")) {
				DatagramBaseLoad.datagram_get_location5s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_location5s_prpperty_resp
						.newBuilder();
				GoldenField p = fields
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> location5slist = builderresp.getLocation5SList();

				// Copied slot by slot; under 2.1 the template has already filled location5s.
				for (int i = 0; i < location5s.length; i++)
					location5s[i] = location5slist.get(i).intValue();

			}

			return location5s;
		} else
			throw new InvalidParameterException();
		}

	}

	/**
	 * Checks ids once and routes to the reader for the chosen location slot, one through five.
	 */
	@Override
	public int[] getLocationsProperties(int[] ids, Location location)
			throws Exception {

		// This is the only null or empty check on the location path.
		if (ids == null || ids.length <= 0)
			throw new InvalidParameterException();
		// Returned as zeros only when no case matches.
		int[] locations = new int[ids.length];

		// A null location throws NullPointerException from the switch.
		switch (location) {
		case Location1:
			locations = getLocation1sProperties(ids);
			break;

		case Location2:
			locations = getLocation2sProperties(ids);
			break;
		case Location3:
			locations = getLocation3sProperties(ids);
			break;
		case Location4:
			locations = getLocation4sProperties(ids);
			break;
		case Location5:
			locations = getLocation5sProperties(ids);
			break;
		// A selector outside the five cases keeps the zero array allocated above.
		default:
			break;
		}
		return locations;
	}

  /**
   * Returns one excdevpercent value per id as floats. There is no local check on ids, so
   * ids.length sets the request size.
   */
  @Override
  public float[] getExcdevpercentsProperties(int[] ids) throws Exception {
    synchronized (goldenServer.getConnection()) {
    // A refused permission check throws InvalidParameterException.
    if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, goldenServer.getConnection().getLogin()))
      throw new InvalidParameterException();
    // A null ids array throws NullPointerException here, inside the monitor.
    int count = ids.length;
    List<GoldenField> fields = proto.msgGetExcdevpercentsFields(count, ids);
    goldenServer.getConnection().sendPacket(fields, false);

    float[] excdevPercents = new float[count];
    int[] errors = new int[count];
    // count is given to the template as its second argument.
    fields = proto.msgGetExcdevpercentsRespFields(0, count, 0, excdevPercents, errors);
    goldenServer.getConnection().receivePacket(fields, true);

    GoldenError ret = getRet(fields);
    if (ret == GoldenError.GoE_OK) {
      // version 3 carries the values as a protobuf message in the next field
      if (version.equals("3")) {
        DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.newBuilder();
        GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
        byte[] buf = (byte[])p.getData();
        builderresp.mergeFrom(buf, 4, buf.length-8);
        List<Float> excdevPercentslist = builderresp.getExcdevpercentsList();
        for(int i=0;i<excdevPercents.length;i++){
          // Float elements auto-unbox; the reply must list one value per id.
          excdevPercents[i] = excdevPercentslist.get(i);
        }
      }
    } else
      throw new Exception(ret.getErrmsg());
    // Under 2.1 this is the array as left by the template.
    return excdevPercents;
    }
  }

  /**
   * Returns each id's equation text and fills the caller's errors with per-id codes; errors must
   * hold at least ids.length entries.
   */
  @Override
  public String[] getEquationsProperties(int[] ids, int[] errors) throws Exception {
    synchronized (goldenServer.getConnection()) {
    // Failing permission is reported as InvalidParameterException.
    if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EQUATIONS_PROP, goldenServer.getConnection().getLogin()))
      throw new InvalidParameterException();
    // ids is not checked for null before its length is read.
    int count = ids.length;
    List<GoldenField> fields = proto.msgGetEquationsPropFields(count, ids);
    goldenServer.getConnection().sendPacket(fields, false);

    String[] equations = new String[count];
    // lens is used only by the template and is not returned.
    short[] lens = new short[count];
    // The caller's errors array is passed in directly, so the template can write codes into it.
    fields = proto.msgGetEquationsPropRespFields(0, count, 0, lens, equations, errors);
    goldenServer.getConnection().receivePacket(fields, true);

    GoldenError ret = getRet(fields);
    if (ret == GoldenError.GoE_OK) {
      if (version.equals("3")) {
        DatagramBaseLoad.datagram_get_equations_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_equations_prpperty_resp.newBuilder();
        GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
        byte[] buf = (byte[])p.getData();
        builderresp.mergeFrom(buf, 4, buf.length-8);
        List<ByteString> eqlist = builderresp.getEquationsList();
        List<Integer> erlist = builderresp.getErrorsList();
        for(int i=0;i<ids.length;i++){
          // Equations are decoded as UTF-8 here, while names and descriptions elsewhere in this
          // class use GBK.
          equations[i] = eqlist.get(i).toStringUtf8();
          // The error code for index i comes from the matching position in the reply's error list.
          errors[i] = erlist.get(i);
        }
      }
    } else
      throw new Exception(ret.getErrmsg());
    return equations;
    }
  }

  /**
   * Returns one trigger setting per id as a byte array.
   */
  @Override
  public byte[] getTriggersProperties(int[] ids) throws Exception {
    // A null or empty array is rejected before locking.
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      // A refused permission check throws InvalidParameterException.
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TRIGGERS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetTriggersPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      byte[] triggers = new byte[count];
      int[] errors = new int[count];
      // count is the template's second argument, and triggers and errors are filled by it.
      fields = proto.msgGetTriggersPropRespFields(0, count, 0, triggers, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // Field FIELD_CNT of the response holds the count the server reports as successful. When it is
        // zero or negative the method returns null rather than an array, so callers must check for
        // null.
        int successCount = getCount(fields);
        if (successCount <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_triggers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_triggers_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> triggerslist = builderresp.getTriggersList();
          for(int i=0;i<triggers.length;i++){
            // byteValue keeps the low eight bits of each value.
            triggers[i] = triggerslist.get(i).byteValue();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      // errors is local and is not returned to the caller.
      return triggers;
    }
  }


  /**
   * Returns the scan setting of each id as Boolean values converted from bytes.
   */
  @Override
  public Boolean[] getIsScans(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      // A refused permission check throws InvalidParameterException.
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SCANS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetScansPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      byte[] scans = new byte[count];
      int[] errors = new int[count];
      // scans and errors go to the template before receiving.
      fields = proto.msgGetScansPropRespFields(0, count, 0, scans, errors);
      goldenServer.getConnection().receivePacket(fields, true);


      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // bools has ids.length entries and is filled by BytesConvertUtil.bytesToBoolean from
        // scans.
        Boolean[] bools = new Boolean[count];
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> scanslist = builderresp.getScansList();
          for(int i=0;i<scans.length;i++){
            scans[i] = scanslist.get(i).byteValue();
            // Per-id codes go into the local errors array, which is not returned.
            errors[i] = builderresp.getErrors(i);
          }
        }
        // Under 2.1 the conversion uses scans as left by the reply template.
        BytesConvertUtil.bytesToBoolean(scans, bools);
        return bools;
      } else
        throw new Exception(ret.getErrmsg());
    }
  }

  /**
   * Returns the instrument string of each id, GBK-decoded and trimmed.
   */
  @Override
  public String[] getInstrumentsProperties(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetInstrumentsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      String[] instruments = new String[count];
      int[] errors = new int[count];
      short[] lens = new short[count];
      // The template here receives 0 where most readers pass count.
      fields = proto.msgGetInstrumentsPropRespFields(0, 0, 0, lens, instruments, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // Field FIELD_CNT holds the server's count. The response fields are built with 0 as their count
        // here, unlike the other getters, which pass the request count.
        int result = getCount(fields);
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<ByteString> instrumentslist = builderresp.getInstrumentsList();
          for(int i=0;i<instruments.length;i++){
            // trim strips every leading and trailing char up to U+0020, which includes NUL
            // padding.
            instruments[i] = new String(instrumentslist.get(i).toByteArray(),"GBK").trim();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return instruments;
    }
  }

  /**
   * Returns one compdevpercent value per id, or null when the reply count is zero or less.
   */
  @Override
  public float[] getCompdevpercentsProperties(int[] ids) throws Exception {
    synchronized (goldenServer.getConnection()) {
    if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, goldenServer.getConnection().getLogin()))
      throw new InvalidParameterException();
    // ids is not checked before use, so a null array throws NullPointerException here.
    int count = ids.length;
    List<GoldenField> fields = proto.msgGetCompdevPercentsFields(count, ids);
    goldenServer.getConnection().sendPacket(fields, false);

    float[] compdevPercents = new float[count];
    int[] errors = new int[count];
    fields = proto.msgGetCompdevPercentsPropRespFields(0, count, 0, compdevPercents, errors);
    goldenServer.getConnection().receivePacket(fields, true);

    GoldenError ret = getRet(fields);
    if (ret == GoldenError.GoE_OK) {
      // Checked before decoding, so a zero count skips the protobuf parse entirely.
      int result = getCount(fields);
      if (result <= 0)
        return null;
      if (version.equals("3")) {
        DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevpercents_prpperty_resp.newBuilder();
        GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
        byte[] buf = (byte[])p.getData();
        builderresp.mergeFrom(buf, 4, buf.length-8);
        List<Float> compdevPercentslist = builderresp.getCompdevpercentsList();
        for(int i=0;i<compdevPercents.length;i++){
          // One float per id, auto-unboxed from the reply list.
          compdevPercents[i] = compdevPercentslist.get(i);
        }
      }
    } else
      throw new Exception(ret.getErrmsg());
    return compdevPercents;
    }
  }

  /**
   * Returns each id's source string, GBK-decoded and trimmed, or null when the reply count is not
   * positive.
   */
  @Override
  public String[] getSources(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SOURCES_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetSourcesPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      String[] sources = new String[count];
      int[] errors = new int[count];
      short[] lens = new short[count];
      // lens is passed to the template but not returned.
      fields = proto.msgGetSourcesPropRespFields(0, count, 0, lens, sources, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // Zero or fewer reported entries returns null rather than an array of nulls.
        int result = getCount(fields);
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<ByteString> sourceslist = builderresp.getSourcesList();
          for(int i=0;i<sources.length;i++){
            // Bytes are decoded as GBK and trimmed of padding at both ends.
            sources[i] = new String(sourceslist.get(i).toByteArray(),"GBK").trim();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return sources;
    }
  }

  /**
   * Returns one typical value per id as floats, or null when the reply count is not positive.
   */
  @Override
  public float[] getTypicals(int[] ids) throws UnexpectedMethodException, Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TYPICALS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetTypicalsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      float[] typicals = new float[count];
      int[] errors = new int[count];
      // count is passed as the template's second argument.
      fields = proto.msgGetTypicalsPropRespFields(0, count, 0, typicals, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // The null return happens before any decoding.
        int result = getCount(fields);
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Float> typicalslist = builderresp.getTypicalsList();
          for(int i=0;i<typicals.length;i++){
            // Each Float is auto-unboxed in id order.
            typicals[i] = typicalslist.get(i);
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return typicals;
    }
  }

  /**
   * Returns each id's change date as text. The raw integer times from the reply are converted by
   * DateUtil.getDate.
   */
  @Override
  public String[] getChangeDates(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_CHANGEDATES_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetChangeDatesPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      // Holds the raw integer times before conversion.
      int[] dateTimes = new int[count];
      int[] errors = new int[count];
      fields = proto.msgGetChangeDatesPropRespFields(0, count, 0, dateTimes, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // A count of zero or less returns null before the dates array is built.
        int result = getCount(fields);
        if (result <= 0)
          return null;
        // dates is sized by the server's count while dateTimes has one slot per id, so the two
        // lengths can differ.
        String dates[] = new String[result];
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changedates_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> dateslist = builderresp.getChangedatesList();
          // Integer times are unboxed into dateTimes in id order.
          for(int i=0;i<dateTimes.length;i++){
            dateTimes[i] = dateslist.get(i);
          }
        }
        // The conversion runs for both protocol versions; under 2.1 dateTimes holds what the reply
        // template received.
        DateUtil.getDate(dates, dateTimes);
        return dates;
      } else
        throw new Exception(ret.getErrmsg());
    }
  }

  /**
   * Returns each id's creation date as text, converted from the reply's integer times by
   * DateUtil.getDate.
   */
  @Override
  public String[] getCreateDates(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_CREATEDATES_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetCreatedatesPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      // One raw time per id, filled by the template or the decode below.
      int[] dateTimes = new int[count];
      int[] errors = new int[count];
      fields = proto.msgGetCreateDatesPropRespFields(0, count, 0, dateTimes, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int result = getCount(fields);
        if (result <= 0)
          return null;
        // Sized by the server's count, as in getChangeDates.
        String dates[] = new String[result];
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_createdates_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> dateslist = builderresp.getCreatedatesList();
          for(int i=0;i<dateTimes.length;i++){
            dateTimes[i] = dateslist.get(i);
          }
        }
        // Formats whatever dateTimes holds into dates.
        DateUtil.getDate(dates, dateTimes);
        return dates;
      } else
        throw new Exception(ret.getErrmsg());
    }
  }

  /**
   * Returns one digits setting per id as shorts.
   */
  @Override
  public short[] getDigits(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_DIGITS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetDigitsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      // Passed to the template and overwritten by the version 3 decode.
      short[] digits = new short[count];
      int[] errors = new int[count];
      fields = proto.msgGetDigitsPropRespFields(0, count, 0, digits, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int result = getCount(fields);
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> digitslist = builderresp.getDigitsList();
          for(int i=0;i<digits.length;i++){
            // shortValue keeps the low sixteen bits of each value.
            digits[i] = digitslist.get(i).shortValue();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return digits;
    }
  }

  /**
   * Returns each id's table-dot-tag name, trimmed.
   */
  @Override
  public String[] getTableTagNames(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetTableDotTagsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      String[] tableTagNames = new String[count];
      int[] errors = new int[count];
      short[] lens = new short[count];
      // lens and errors are used only by the template.
      fields = proto.msgGetTableDotTagsPropRespFields(0, count, 0, lens, tableTagNames, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int result = getCount(fields);
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<ByteString> tableTagNameslist = builderresp.getDotTagsList();
          for(int i=0;i<tableTagNames.length;i++){
            // Decoded with the charset name "gbk"; Java charset lookup ignores case, so this
            // matches the "GBK" used elsewhere.
            tableTagNames[i] = tableTagNameslist.get(i).toString("gbk").trim();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return tableTagNames;
    }
  }

	/**
	 * Returns each id's description, GBK-decoded and trimmed, or null when the reply count is not
	 * positive.
	 */
	@Override
	public String[] getDescs(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_DESCS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			// The request count is the full hids length.
			int len = hids.length;

			// msgreq holds the request list and is then reused for the reply.
			List<GoldenField> msgreq = proto.msgGetDescsPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			String[] descs = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			// lens and errs go to the template but are not returned.
			msgreq = proto.msgGetDescsPropRespFields(0, len, 0, lens, descs,
					errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// Field FIELD_CNT of the response holds the count of returned items; zero or negative means
			// the server returned nothing, and the caller gets null rather than an array of nulls.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_descs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_descs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				// The field data is a byte array whose inner bytes form the protobuf message.
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getDescsList();
				for (int i = 0; i < descs.length; i++) {
					// Each entry is decoded as GBK and trimmed, in id order.
					descs[i] = list.get(i).toString("GBK").trim();
				}

			}
			return descs;
		}
	}

	/**
	 * Returns each id's unit string, GBK-decoded and trimmed.
	 */
	@Override
	public String[] getUnits(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_UNITS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;
			List<GoldenField> msgreq = proto.msgGetUnitsPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			// One string per id, filled by the template or the decode below.
			String[] units = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			msgreq = proto.msgGetUnitsPropRespFields(0, len, 0, lens, units,
					errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// Zero or fewer entries returns null before decoding.
			if (getCount(msgreq) <= 0)
				return null;

			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_units_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_units_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getUnitsList();
				for (int i = 0; i < units.length; i++) {
					// Uses the byte-array String constructor with GBK, then trim.
					units[i] = new String(list.get(i).toByteArray(), "GBK")
							.trim();
					if (units[i] == null)
						return null;
				}

				// Both branches return the same array.
				return units;
			} else {
				return units;
			}
		}
	}

	/**
	 * Returns each id's changer string, GBK-decoded and trimmed.
	 */
	@Override
	public String[] getChangers(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {
			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_CHANGERS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;
			// The request count is the full hids length.
			List<GoldenField> msgreq = proto
					.msgGetChangersPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			String[] changers = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			msgreq = proto.msgGetChangersPropRespFields(0, len, 0, lens,
					changers, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// A non-positive reply count returns null.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_changers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changers_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getChangersList();
				for (int i = 0; i < changers.length; i++) {
					// Decoded in id order; the reply must have one entry per id.
					changers[i] = new String(list.get(i).toByteArray(), "GBK")
							.trim();
				}

				// Outside version 3 the else branch returns the template-filled array.
				return changers;
			} else {
				return changers;
			}
		}
	}

	/**
	 * Returns each id's creator string, GBK-decoded and trimmed.
	 */
	@Override
	public String[] getCreators(int[] hids) throws Exception {
		if (hids == null || hids.length <= 0)
			throw new InvalidParameterException();
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_CREATORS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			int len = hids.length;
			List<GoldenField> msgreq = proto.msgGetCreatorsPropFields(len, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			// Filled by the template or by the decode below.
			String[] creators = new String[len];
			int[] errs = new int[len];
			short[] lens = new short[len];
			msgreq = proto.msgGetCreatorsPropRespFields(0, len, 0, lens,
					creators, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// A non-positive count returns null before decoding.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_creators_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_creators_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());

				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getCreatorsList();
				for (int i = 0; i < creators.length; i++) {
					// One GBK string per id, trimmed of padding.
					creators[i] = new String(list.get(i).toByteArray(), "GBK")
							.trim();
				}

			}
			return creators;
		}
	}

	/**
	 * Returns each id's tag name, GBK-decoded and trimmed.
	 */
	@Override
	public String[] getTags(int[] hids) throws Exception {
		// Only an exactly empty array is rejected here; hids.length cannot be negative, so this
		// matches the other readers.
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_TAGS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			// This builder takes the ids before the length, the reverse of its neighbours.
			List<GoldenField> msgreq = proto.msgGetTagsPropFields(hids, length);

			this.goldenServer.getConnection().sendPacket(msgreq, false);
			short[] lens = new short[length];
			String[] tags = new String[length];
			int[] errs = new int[length];
			// The template takes the length first, then lens, tags and errs.
			msgreq = proto.msgGetTagsPropRespFields(length, lens, tags, errs);

			this.goldenServer.getConnection().receivePacket(msgreq, true);

			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// A non-positive count returns null.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<ByteString> list = builderresp.getTagsList();
				// The copy bound is the reply's tag count rather than the array length.
				for (int i = 0; i < builderresp.getTagsCount(); i++) {
					tags[i] = list.get(i).toString("GBK").trim();
				}

				// Both branches return the same array.
				return tags;
			} else {
				return tags;
			}

		}
	}

	/**
	 * Returns one value per id from the reply's milliseconds list, narrowed to bytes.
	 */
	@Override
	public byte[] getMs(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_MS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetMsPropFields(length, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			// One byte per id.
			byte[] ms = new byte[length];
			int[] errs = new int[length];
			// The template takes the length and the two arrays only.
			msgreq = proto.msgGetMsPropRespFields(length, ms, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// A non-positive count returns null before decoding.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_ms_prpperty_resp.Builder builderresp1 = DatagramBaseLoad.datagram_get_ms_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp1.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresp1.getMiilisecondsList();
				for (int i = 0; i < ms.length; i++) {
					// byteValue keeps the low eight bits.
					ms[i] = list1.get(i).byteValue();
				}

			}
			return ms;
		}
	}

	/**
	 * Returns each id's data type number and writes per-id error codes into the caller's errs,
	 * which must hold hids.length entries.
	 */
	@Override
	public int[] getTypes(int[] hids, int[] errs) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_TYPES_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			// The request lists every id in hids.
			List<GoldenField> msgreq = proto.msgGetTypesPropFields(length, hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);
			int[] type = new int[length];
			// The caller's errs is handed to the template directly.
			msgreq = proto.msgGetTypesPropRespFields(length, type, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// A non-positive count returns null, leaving errs as the template left it.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_types_prpperty_resp.Builder builderresps = DatagramBaseLoad.datagram_get_types_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresps.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresps.getTypesList();
				// Both type and errs are filled for every requested index.
				for (int i = 0; i < type.length; i++) {
					// An id with a non-zero error code gets RtdbType.RTDB_UNKNOWTYPE's number
					// instead of the listed value, so every slot holds a defined type.
					if (builderresps.getErrors(i) == 0)
						type[i] = ((Integer) list1.get(i)).intValue();
					else {
						type[i] = RtdbType.RTDB_UNKNOWTYPE.getNum();
					}
					// The caller's errs receives the server's code at the same index.
					errs[i] = builderresps.getErrors(i);
				}
			}

			return type;
		}
	}

	/**
	 * Returns one compdev value per id as floats, or null when the reply count is not positive.
	 */
	@Override
	public float[] getCompdevs(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_COMPDEVS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetCompdevsPropFields(length,
					hids);

			this.goldenServer.getConnection().sendPacket(msgreq, false);

			float[] compdevs = new float[length];
			int[] errs = new int[length];
			// The template takes the length and the two arrays.
			msgreq = proto.msgGetCompdevsPropRespFields(length, compdevs, errs);

			this.goldenServer.getConnection().receivePacket(msgreq, true);

			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// Null is returned before any decoding.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Float> list = builderresp.getCompdevsList();
				for (int i = 0; i < compdevs.length; i++) {
					// Each Float is unboxed with floatValue.
					compdevs[i] = list.get(i).floatValue();
				}

			}

			return compdevs;
		}
	}

	/**
	 * Returns one compmax value per id and writes per-id codes into the caller's errs.
	 */
	@Override
	public int[] getCompmaxs(int[] hids, int[] errs) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_COMPMAXS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetCompmaxsPropFields(length,
					hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			int[] compmaxs = new int[length];
			// errs comes from the caller and goes straight into the template.
			msgreq = proto.msgGetCompmaxsPropRespFields(length, compmaxs, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// A non-positive count returns null.
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresp.getCompmaxsList();
				for (int i = 0; i < compmaxs.length; i++) {
					// Values are copied in id order.
					compmaxs[i] = ((Integer) list1.get(i)).intValue();
					// errs must hold at least hids.length entries, since each index is written.
					errs[i] = builderresp.getErrors(i);
				}

			}
			return compmaxs;
		}
	}

	/**
	 * Returns one compmin value per id, or null when the reply count is not positive.
	 */
	@Override
	public int[] getCompmins(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_COMPMINS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetCompminsPropFields(length,
					hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			int[] compmins = new int[length];
			int[] errs = new int[length];
			// errs is local and not returned.
			msgreq = proto.msgGetCompminsPropRespFields(length, compmins, errs);
			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_compmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmins_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Integer> list1 = builderresp.getCompminsList();
				for (int i = 0; i < compmins.length; i++) {
					// Each value is unboxed in id order.
					compmins[i] = ((Integer) list1.get(i)).intValue();
				}

			}
			return compmins;
		}
	}

	/**
	 * Returns one excdev value per id as floats, or null when the reply count is not positive.
	 */
	@Override
	public float[] getExcdevs(int[] hids) throws Exception {
		if (hids == null || hids.length == 0)
			throw new InvalidParameterException();
		int length = hids.length;
		synchronized (this.goldenServer.getConnection()) {

			if (!apiPre(this.goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EXCDEVS_PROP, this.goldenServer
							.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> msgreq = proto.msgGetExcdevsPropFields(length,
					hids);
			this.goldenServer.getConnection().sendPacket(msgreq, false);

			float[] excdevs = new float[length];
			int[] errs = new int[length];
			// The template takes the length and the two arrays.
			msgreq = proto.msgGetExcdevsPropRespFields(length, excdevs, errs);

			this.goldenServer.getConnection().receivePacket(msgreq, true);
			GoldenError ret = getRet(msgreq);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			if (getCount(msgreq) <= 0)
				return null;
			if (version.equals("3")) {
				DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevs_prpperty_resp
						.newBuilder();
				GoldenField f = msgreq
						.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) ((byte[]) f.getData());
				builderresp.mergeFrom(data, 4, data.length - 8);
				List<Float> list1 = builderresp.getExcdevsList();
				// Bounded by the reply list size, so a short reply leaves trailing slots at 0.0.
				for (int i = 0; i < list1.size(); i++) {
					excdevs[i] = list1.get(i).floatValue();
				}

			}
			return excdevs;
		}
	}

    // Get point exception maximum
    @Override
    public int[] getExcmaxs(int[] ids) throws Exception {
        // Returns one excmax value per id as ints; a null or empty array is rejected before
        // locking.
        if (ids == null || ids.length == 0) {
            throw new InvalidParameterException();
        }

        // The request count is the whole array length.
        int count = ids.length;
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EXCMAXS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            List<GoldenField> fields = proto.msgGetExcmaxsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);

            int[] excmaxs = new int[count];
            int[] errors = new int[count];
            // The template takes the count and the two arrays.
            fields = proto.msgGetExcmaxsPropRespFields(count, excmaxs, errors);
            goldenServer.getConnection().receivePacket(fields, true);

            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }

            // The field at index FIELD_CNT of the response is read as the result count; zero or a negative
            // value makes the method return null instead of an array, so callers must check for
            // null.
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }

            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                // Start deserializing from index 4, length buf.length - 8
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> excmaxslist = builderresp.getExcmaxsList();
                // Bounded by the reply list size; a longer list than ids overflows excmaxs.
                for (int i = 0; i < excmaxslist.size(); i++) {
                    excmaxs[i] = excmaxslist.get(i);
                }
            }

            return excmaxs;
        }
    }

    // Get point exception minimum
    @Override
    public int[] getExcMins(int[] ids) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        // Returns one excmin value per id, or null when the reply count is not positive. ids is
        // not checked before its length is read.
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EXCMINS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            // A null ids array throws NullPointerException here, inside the monitor.
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetExcminsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);

            int[] excmins = new int[count];
            int[] errors = new int[count];
            // count is the template's second argument.
            fields = proto.msgGetExcminsPropRespFields(0, count, 0, excmins, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }

            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> excminslist = builderresp.getExcminsList();
                // One value per requested id, unboxed in order.
                for (int i = 0; i < excmins.length; i++) {
                    excmins[i] = excminslist.get(i);
                }
            }
            return excmins;
        }
    }

    // Get point class type
    @Override
    public byte[] getClassofs(int[] ids, int[] errors) throws UnsupportedEncodingException, IOException,
            ParseException, UnexpectedMethodException, Exception {
        // Returns one point class code per id as bytes and writes per-id codes into the caller's
        // errors.
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_CLASSOFS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            // ids is read without a null check.
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetClassofsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] classofs = new byte[count];
            // The caller's errors goes to the template directly.
            fields = proto.msgGetClassofsPropRespFields(0, count, 0, classofs, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> classofslist = builderresp.getClassofsList();
                for (int i = 0; i < classofs.length; i++) {
                    // byteValue keeps the low eight bits of each class code.
                    classofs[i] = classofslist.get(i).byteValue();
                    // errors must hold at least ids.length entries.
                    errors[i] = builderresp.getErrors(i);
                }
            }
            return classofs;
        }
    }

    // Get point table ID
    @Override
    public short[] getTablesIds(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        // Returns the table id of each point as shorts, or null when the reply count is not
        // positive.
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TABLES_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetTablesPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            // One short per id, filled by the template or the decode below.
            short[] tablesIds = new short[count];
            int[] errors = new int[count];
            fields = proto.msgGetTablesPropRespFields(0, count, 0, tablesIds, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> tablesIdslist = builderresp.getTablesList();
                for (int i = 0; i < tablesIds.length; i++) {
                    // shortValue keeps the low sixteen bits: 70000 would become 4464.
                    tablesIds[i] = tablesIdslist.get(i).shortValue();
                }
            }
            return tablesIds;
        }
    }

    // Get point digital summary
    @Override
    public Boolean[] getSummarys(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        // Returns each id's summary setting as Boolean values converted from bytes.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SUMMARYS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetSummarysPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] summarys = new byte[count];
            int[] errors = new int[count];
            // The template fills summarys and errors under 2.1.
            fields = proto.msgGetSummaysPropRespFields(0, count, 0, summarys, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            // bools is sized by the server's count, not by ids.length.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                // Start deserializing from index 4, length buf.length - 8
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> summaryslist = builderresp.getSummarysList();
                for (int i = 0; i < summarys.length; i++) {
                    // Raw bytes are copied in id order before conversion.
                    summarys[i] = summaryslist.get(i).byteValue();
                }
            }

            // BytesConvertUtil.bytesToBoolean fills bools from summarys.
            BytesConvertUtil.bytesToBoolean(summarys, bools);
            return bools;
        }
    }

    // Get point mirroring
    @Override
    public Boolean[] getMirrors(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        // Returns each id's mirror setting as Boolean values converted from bytes.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_MIRRORS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetMirrorsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] mirrors = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetMirrorsPropRespFields(0, count, 0, mirrors, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            // Sized by the reply count.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> mirrorslist = builderresp.getMirrorsList();
                for (int i = 0; i < mirrors.length; i++) {
                    // byteValue keeps the low eight bits.
                    mirrors[i] = mirrorslist.get(i).byteValue();
                }
            }
            // Conversion runs for both versions on the byte array.
            BytesConvertUtil.bytesToBoolean(mirrors, bools);
            return bools;
        }
    }

    // Get point step retrieval
    @Override
    public Boolean[] getSteps(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
            UnexpectedMethodException, Exception {
        // Returns each id's step setting as Boolean values converted from bytes.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_STEPS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetStepsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] steps = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetStepsPropRespFields(0, count, 0, steps, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            // The array length comes from the reply count.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> stepslist = builderresp.getStepsList();
                for (int i = 0; i < steps.length; i++) {
                    steps[i] = stepslist.get(i).byteValue();
                }
            }

            // bytesToBoolean fills bools from steps.
            BytesConvertUtil.bytesToBoolean(steps, bools);
            return bools;
        }
    }

    // Get point shutdown flag
    @Override
    public Boolean[] getShutDowns(int[] ids) throws IOException, UnexpectedMethodException, Exception {
        // Returns each id's shutdown setting as Boolean values converted from bytes.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetShutDownsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] shutdowns = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetShutDownsPropRespFields(0, count, 0, shutdowns, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }

            // Sized by the server's count.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> shutdownslist = builderresp.getShutdownsList();
                for (int i = 0; i < shutdowns.length; i++) {
                    shutdowns[i] = shutdownslist.get(i).byteValue();
                }
            }
            // Converts shutdowns into bools for both versions.
            BytesConvertUtil.bytesToBoolean(shutdowns, bools);
            return bools;
        }
    }

    // Get whether point is archived
    @Override
    public Boolean[] getArchives(int[] ids) throws Exception {
        // Returns each id's archive setting as Boolean values converted from bytes.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVES_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetArchivesPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            byte[] archives = new byte[count];
            int[] errors = new int[count];
            fields = proto.msgGetArchivesPropRespFields(0, count, 0, archives, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            // Sized by the reply count rather than the request count.
            Boolean[] bools = new Boolean[result];
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Integer> archiveslist = builderresp.getArchivesList();
                for (int i = 0; i < archives.length; i++) {
                    archives[i] = archiveslist.get(i).byteValue();
                }
            }
            // bytesToBoolean fills bools from archives.
            BytesConvertUtil.bytesToBoolean(archives, bools);
            return bools;
        }
    }

    // Get point lower bound
    @Override
    public float[] getLowLimits(int[] ids) throws Exception {
        // Returns each id's low limit as floats, or null when the reply count is not positive.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_LOWLIMITS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            List<GoldenField> fields = proto.msgGetLowLimitsPropFields(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            float[] lowlimits = new float[count];
            int[] errors = new int[count];
            // lowlimits and errors go to the template.
            fields = proto.msgGetLowLimitsPropRespFields(0, count, 0, lowlimits, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_lowlimits_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Float> lowlimitslist = builderresp.getLowlimitsList();
                for (int i = 0; i < lowlimits.length; i++) {
                    // Unboxed with floatValue in id order.
                    lowlimits[i] = lowlimitslist.get(i).floatValue();
                }
            }
            return lowlimits;
        }
    }

    // Get point upper bound
    @Override
    public float[] getHighLimits(int[] ids) throws Exception {
        // Returns each id's high limit as floats, or null when the reply count is not positive.
        if (ids == null || ids.length <= 0) {
            throw new InvalidParameterException();
        }
        synchronized (goldenServer.getConnection()) {
            if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, goldenServer.getConnection().getLogin())) {
                throw new InvalidParameterException();
            }
            int count = ids.length;
            // The request builder here is msgGetHighlimitsPropLimits.
            List<GoldenField> fields = proto.msgGetHighlimitsPropLimits(count, ids);
            goldenServer.getConnection().sendPacket(fields, false);
            float[] highlimits = new float[count];
            int[] errors = new int[count];
            // The reply template here is msgGetHighLimitsRespFields.
            fields = proto.msgGetHighLimitsRespFields(0, count, 0, highlimits, errors);
            goldenServer.getConnection().receivePacket(fields, true);
            GoldenError ret = getRet(fields);
            if (ret != GoldenError.GoE_OK) {
                throw new Exception(ret.getErrmsg());
            }
            int result = getCount(fields);
            if (result <= 0) {
                return null;
            }
            if (version.equals("3")) {
                DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.Builder builderresp =
                        DatagramBaseLoad.datagram_get_highlimits_prpperty_resp.newBuilder();
                GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
                byte[] buf = (byte[]) p.getData();
                builderresp.mergeFrom(buf, 4, buf.length - 8);
                List<Float> highlimitslist = builderresp.getHighlimitsList();
                for (int i = 0; i < highlimits.length; i++) {
                    // One float per requested id.
                    highlimits[i] = highlimitslist.get(i).floatValue();
                }
            }
            return highlimits;
        }
    }

	/**
	 * Extended search that adds type, class, time-unit and other masks, and returns a new array of
	 * matching ids, or null when nothing matched.
	 */
	@Override
	public int[] search(String tagmask, String tablemask, String source, String unit,
			String desc, String instrument, String typeMaskString,
			int classOfMask, int timeUnitMask, int otherMaskNum,
			String otherTypeMaskValue, GoldenSearchSort mode, int count)
			throws Exception {
		// mode is required and count must be positive; every string mask may be null.
		if (mode == null || count <= 0)
			throw new  InvalidParameterException();

		// otherMaskNum must fall in [SEARCH_NULL, SEARCH_SCAN_BEGIN), (SEARCH_SCAN_BEGIN,
		// SEARCH_SCAN_END) or (SEARCH_CALC_BEGIN, SEARCH_CALC_END), compared by enum ordinal. The
		// BEGIN and END ordinals themselves are rejected.
		if (!((otherMaskNum >= SearchMask.SEARCH_NULL.ordinal() && otherMaskNum < SearchMask.SEARCH_SCAN_BEGIN.ordinal())
			|| (otherMaskNum > SearchMask.SEARCH_SCAN_BEGIN.ordinal() && otherMaskNum < SearchMask.SEARCH_SCAN_END.ordinal())
			|| (otherMaskNum > SearchMask.SEARCH_CALC_BEGIN.ordinal() && otherMaskNum < SearchMask.SEARCH_CALC_END.ordinal())))
		{
			// Rejection throws before any request is built, carrying the GoE_INVALID_SEARCH_MASK
			// message.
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

		// String limits are applied before locking: the type mask keeps at most 19 characters and
		// the other-type value 78, alongside the usual mask limits.
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgSearchExFields(tagmask,tablemask,desc,unit,source,instrument,typeMaskString,classOfMask,timeUnitMask,otherMaskNum,otherTypeMaskValue,mode,count);
			// The request carries all masks plus mode and count.
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			// Capacity buffer for the template; it is replaced once the real count is known.
			int[] ids = new int[count];
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgSearchExRespFields(0, 0, ids);
			// The template receives the provisional ids array.
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			GoldenError ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			// The count is read directly from the FIELD_CNT field's integer value.
			count = (int)fieldsResive.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			// A fresh array sized exactly to the server's count becomes the result.
			ids = new int[count];
			// Zero matches returns null instead of an empty array.
			if( count > 0 ){
				if(version.equals("3")){
					DatagramBase.datagram_search_ex_resp.Builder builderresp = DatagramBase.datagram_search_ex_resp.newBuilder();
					GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf=(byte[]) p.getData();
					builderresp.mergeFrom(buf, 4, buf.length-8);
					List<Integer> idslist=builderresp.getIdsList();
					for(int i=0;i<idslist.size();i++)
						ids[i]=idslist.get(i);
				}
				else{
					// Under 2.1 the FIELD_NEXT slot holds an int array directly, with no protobuf
					// wrapper.
					int[] ss = (int[])fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
					// Exactly count ids are copied; the source array must hold at least that many.
					System.arraycopy(ss,0,ids,0,count);
				}
			}
			else
				return null;
			// The returned array has exactly the server's count of entries.
			return ids;
		}
	}

	/**
	 * Counts points matching the same masks as the extended search, without returning ids.
	 */
	@Override
	public int searchPointCount(String tagmask, String tablemask, String source, String unit,
			String desc, String instrument, String typeMaskString,
			int classOfMask, int timeUnitMask, int otherMaskNum,
			String otherTypeMaskValue, GoldenSearchSort mode) throws Exception {
		// Only mode is required; there is no count argument to check.
		if (mode == null)
			throw new  InvalidParameterException();

		// The same ordinal ranges as the extended search apply to otherMaskNum.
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
			// mode is not sent; the builder receives only the masks.
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			// Replaced by the value read from the reply.
			int count=0;
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgSearchPointCountRespFields();
			// The template has no placeholders.
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			GoldenError ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			// The count is read from field FIELD_CNT of the response list.
			count = getCount(fieldsResive);

			return count; 			
		}
	}

	/**
	 * Returns the load-memory flags the server reports, as the enum values whose bits are set.
	 */
	@Override
	public TagLoadMemoryFlag[] queryLoadMemory() throws NoAuthorityException,
			Exception {
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_QUERY_LOAD_MEMORY, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgQueryLoadMemoryFields();
			// The request has no parameters.
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			// The status is read from the request list itself after sending, before any reply
			// arrives.
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgQueryLoadMemoryRespFields();
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			// Collects matching flags in enum declaration order.
			List<TagLoadMemoryFlag> result=new ArrayList<TagLoadMemoryFlag>();
			int flag;
			// Version 3 reports the flag bits inside a protobuf body.
			if(version.equals("3")){
				DatagramBase.datagram_query_load_memory_resp.Builder builderresp = DatagramBase.datagram_query_load_memory_resp.newBuilder();
				GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length-8);
				// The raw bit mask from the reply.
				flag=builderresp.getFlag();
				for(TagLoadMemoryFlag item:TagLoadMemoryFlag.values())
				{
					// Version 3 tests each item's ordinal: with flag 5, ordinal 1 passes (1 & 5 is
					// 1) and ordinal 2 fails (2 & 5 is 0). An item whose ordinal is 0 passes for
					// any flag.
					if((item.ordinal() & flag) == item.ordinal())
						result.add(item);
				}
			}
			else{
				int FIELD_FLAG = 16;
				// 2.1 reads the mask from field index 16.
				flag=(int) fieldsResive.get(FIELD_FLAG).getIvalue();
				for(TagLoadMemoryFlag item:TagLoadMemoryFlag.values())
				{
					// 2.1 tests each item's getNum value against the mask instead of its ordinal.
					if((item.getNum() & flag) == item.getNum())
						result.add(item);
				}
			}
			// The array is sized to the number of matching flags.
			TagLoadMemoryFlag[] tagLoad = result.toArray(new TagLoadMemoryFlag[result.size()]);
			return tagLoad; 			
		}

	}

	/**
	 * Sends the OR of the requested load-memory flags and returns how many of them, other than
	 * LOAD_EMPTY_POINT, the server's reply flag contains.
	 */
	@Override
	public int setLoadMemory(TagLoadMemoryFlag[] loadMemoryFlag)
			throws NoAuthorityException, Exception {
		//判断参数是否存在问题 
		if (loadMemoryFlag==null || loadMemoryFlag.length<=0)
			return 0;
		// Starts empty and collects the bits of every requested flag.
		int flag=0;
		// OR-ing nums 1 and 4 gives a mask of 5; a flag listed twice adds nothing to the mask.
		for(int i=0;i<loadMemoryFlag.length;i++)
			flag=flag|loadMemoryFlag[i].getNum();
		// A mask of 0 returns 0 without contacting the server.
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
			// The status is read from the sent list before the reply arrives.
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			//获取结果包
			List<GoldenField> fieldsResive=proto.msgSetLoadMemoryRespFields(flag);
			// The template receives the flag that was sent.
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			// Counts requested items whose bits all appear in the reply flag.
			int count=0;
			if(version.equals("3")){
				DatagramBase.datagram_set_load_memory_resp.Builder builderresp = DatagramBase.datagram_set_load_memory_resp.newBuilder();
				GoldenField p =  fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf=(byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length-8);
				// The reply flag replaces the sent mask in the same variable.
				flag=builderresp.getFlag();
				for(TagLoadMemoryFlag item:loadMemoryFlag)
				{
					// LOAD_EMPTY_POINT never adds to the count.
					if(item == TagLoadMemoryFlag.LOAD_EMPTY_POINT)
						continue;
					// With requests 1 and 4 and a reply flag of 1, only the first counts, giving
					// 1. A flag listed twice in the input counts twice.
					if((item.getNum() & flag) == item.getNum())
						count++;
				} 
			}
			else{
				// 2.1 reads the reply flag from the FIELD_NEXT slot as an integer.
				flag= (int) fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getIvalue();
				for(TagLoadMemoryFlag item:loadMemoryFlag)
				{
					if(item == TagLoadMemoryFlag.LOAD_EMPTY_POINT)
						continue;
					if((item.getNum() & flag) == item.getNum())
						count++;
				}
			}
			// The count is at most the number of requested items.
			return	count;		
		}
	}

	/**
	 * Asks the server how much memory loading the given flags needs, and returns the size as a
	 * long.
	 */
	@Override
	public long queryNeedMemorySize(TagLoadMemoryFlag[] loadMemoryFlag)
			throws NoAuthorityException, Exception {
		//判断参数是否存在问题 
		if (loadMemoryFlag==null || loadMemoryFlag.length<=0)
			return 0;
		// A null or empty array returns 0 before the monitor is taken.
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			int flag=0;
			// The mask is built inside the monitor, unlike setLoadMemory, which builds it first.
			for(int i=0;i<loadMemoryFlag.length;i++)
				flag=flag|loadMemoryFlag[i].getNum();
			// A mask of 0 is still sent here; there is no early return for it.
			List<GoldenField> fieldsSend = proto.msgQueryNeedMemorySizeFields(flag);
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			//获取结果包
			List<GoldenField> fieldsResive=proto.msgQueryNeedMemorySizeRespFields(0);
			// A zero placeholder sizes the template.
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());

			long size=0;
			// Version 3 reads the size from the protobuf body. 2.1 reads the FIELD_NEXT slot's
			// integer value as a long without narrowing.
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

	/**
	 * Returns how many points have the given base data type; a null type returns 0 without a
	 * request.
	 */
	@Override
	public int getBaseTypePointsCount(RtdbType dateType) throws NoAuthorityException,
			Exception {
		//判断参数是否存在问题 
		if (dateType==null)
			return 0;
		// The exchange runs under the connection monitor like the rest of the class.
		synchronized (goldenServer.getConnection()) {
			//预处理，校验权限
			if (!this.apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, goldenServer.getConnection().getLogin()) )
				throw new NoAuthorityException(); 

			//填写请求包
			List<GoldenField> fieldsSend = proto.msgGetBaseTypePointsCountFields((short) dateType.getNum());
			// The type number is narrowed to short for the request.
			goldenServer.getConnection().sendPacket(fieldsSend,false);

			//解析请求包
			GoldenError ret = super.getRet(fieldsSend);
			// The request list's status is checked right after sending.
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			//获取结果包
			List<GoldenField> fieldsResive=proto.msgGetBaseTypePointsCountRespFields();
			// The template has no placeholders; the count is read with getCount below.
			goldenServer.getConnection().receivePacket(fieldsResive, true);
			//解析结果包
			ret = super.getRet(fieldsResive);
			if( ret != GoldenError.GoE_OK )
				throw new Exception (ret.getErrmsg());
			// The point count is read from field FIELD_CNT of the response.
			int count = getCount(fieldsResive);		
			return	count;			
		}
	}

	/**
	 * Returns a table's real size by id; only version 3 servers support it.
	 */
	@Override
	public int getTableRealSizeById(int id) throws IOException,
			EncodePacketErrorException, ParseException, Exception {
		// The version check comes first, so other servers get this exception before any argument
		// check.
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		// Ids of zero or below are rejected before locking.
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
			// tabsize from the protobuf body is the result.
			int count=builderresp.getTabsize();
			return count;
		}
	}

	/**
	 * Creates a point whose calc part is an RtdbMaxCalcPoint and writes the new id into base;
	 * version 3 only.
	 */
	@Override
	public void insertMaxPoint(RtdbBasePoint base,RtdbScanPoint scan,RtdbMaxCalcPoint calc)
			throws IOException, UnexpectedMethodException,
			Exception {
		// Other versions get an exception before any validation.
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		// Same part rule as insertPoint: a scan-class base needs scan and a calc-class base needs
		// calc.
		if(base==null || (base.getClassof()==RTDBClass.RTDB_SCAN && scan==null) || (base.getClassof()==RTDBClass.RTDB_CALC && calc==null))
			throw new InvalidParameterException();
		//字段处理
		if(base.getDesc()!=null && base.getDesc()!="")
			base.setDesc(this.subString(base.getDesc(), 99));
		// Base limits match insertPoint: description 99, unit 19, changer 19, tag 79, creator 19,
		// table-dot-tag 158.
		if(base.getUnit()!=null && base.getUnit()!="")
			base.setUnit(this.subString(base.getUnit(), 19));
		if(base.getChanger()!=null && base.getChanger()!="")
			base.setChanger(this.subString(base.getChanger(), 19));
		if(base.getTag()!=null && base.getTag()!="")
			base.setTag(this.subString(base.getTag(), 79));
		if(base.getCreator()!=null && base.getCreator()!="")
			base.setCreator(this.subString(base.getCreator(), 19));
		if(base.getTable_dot_tag()!=null && base.getTable_dot_tag()!="")
			base.setTable_dot_tag(this.subString(base.getTable_dot_tag(), 158));
		// Source is limited with 255 and instrument with 50.
		if(scan!=null){
			if(scan.getSource()!=null && scan.getSource()!="")
				scan.setSource(this.subString(scan.getSource(), 255));
			if(scan.getInstrument()!=null && scan.getInstrument()!="")
				scan.setInstrument(this.subString(scan.getInstrument(), 50));
		}
		// The equation limit is 2036.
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
			// Parts not matching the base class are sent as null slots.
			scanPtr[0]=base.getClassof()==RTDBClass.RTDB_SCAN?scan:null;
			calcPtr[0]=base.getClassof()==RTDBClass.RTDB_CALC?calc:null;

			//填写请求包
			List<GoldenField> fields=proto.msgInsertMaxPointFields(true, basePtr, scanPtr, calcPtr);
			// The single-point arrays are encoded by msgInsertMaxPointFields.
			goldenServer.getConnection().sendPacket(fields, false);
			//获取结果包
			fields=proto.msgInsetMaxPointRespFields(0, 0);
			// The template comes from msgInsetMaxPointRespFields.
			goldenServer.getConnection().receivePacket(fields, true);
			//解析返回字段
			DatagramBase.datagram_insert_max_point_resp.Builder builder = DatagramBase.datagram_insert_max_point_resp.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])rfield.getData();
			builder.mergeFrom(buf,4, buf.length-8);
			// The id is decoded from the body before the status is read.
			int rid=builder.getId();

			// A failing status throws before base receives the id.
			GoldenError ret = super.getRet(fields);
			if( ret != GoldenError.GoE_OK )
				throw new Exception(ret.getErrmsg());

			// Only base gets the id; scan and calc keep theirs.
			base.setId(rid);
		}
	}
	
	
	/**
	 * Reads full properties for count points using the RtdbMaxCalcPoint calc form, and returns the
	 * server's count; version 3 only.
	 */
	@Override
	public int getMaxPointProperty(int count, RtdbBasePoint[] pBase,
			RtdbScanPoint[] scan, RtdbMaxCalcPoint[] calc, int[] errors)
			throws NoAuthorityException, Exception {
		// Other versions throw before the argument check.
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		// scan and calc are not checked here, but the loop below writes every index of both, so
		// each must be an array of at least count entries.
		if(count <= 0 || pBase == null || errors == null)
		{
			throw new InvalidParameterException();
		}
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_MAX_POINTS_PROP, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			// Ids come from every element of pBase, so none may be null.
			int ids[] = new int[pBase.length];
			for(int j = 0; j < pBase.length; j ++)
			{
				ids[j] = pBase[j].getId();
			}
			// count and the ids go into the request; no class flag is set, unlike
			// getPointsProperty.
			List<GoldenField> fields = proto.msgGetMaxPointsPropField(count, ids);
			goldenServer.getConnection().sendPacket(fields, false);
			
			// The caller's arrays are handed to the template with true as the first argument.
			fields = proto.msgGetMaxPointsPropRespField(true, 0,0, 0, pBase, scan, calc, errors);
			goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = getRet(fields);
			// GoE_FALSE is accepted like GoE_OK, so partly failed batches are still decoded.
			if(ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_get_max_points_property_resp.Builder builderresp= DatagramBase.datagram_get_max_points_property_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			List<ByteString> listbase = builderresp.getBaseList();
			List<ByteString> listcalc = builderresp.getCalcList();
			List<ByteString> listscan = builderresp.getScanList();
			// Each reply list must hold at least count entries.
			for(int j = 0; j < count; j ++)
			{
				byte[] baseBytes = listbase.get(j).toByteArray();
				pBase[j] = RtdbBasePoint.bytesToBasePoint(baseBytes);
				
				byte[] scanBytes = listscan.get(j).toByteArray();
				// Scan parts are decoded for every index, whatever the base class.
				scan[j] = RtdbScanPoint.bytesToScanPoint(scanBytes);
				
				byte[] calcBytes = listcalc.get(j).toByteArray();
				// Calc bytes are decoded with bytesToMaxCalcPoint.
				calc[j] = RtdbMaxCalcPoint.bytesToMaxCalcPoint(calcBytes);
			}
			
			List<Integer> listerror = builderresp.getErrorsList();
			// errors must be at least as long as the reply's error list.
			for(int j = 0; j < listerror.size(); j ++)
			{
				errors[j] = listerror.get(j);
			}
			// The returned value is getCount's, not the count passed in.
			count = getCount(fields);
		}
		return count;
	}
	
	/**
	 * Reads the parts of a recycled point in the max-calc form into fpoint and returns it; version
	 * 3 only.
	 */
	@Override
	public RtdbFullPoint getRecycledMaxPointProperty(int id,
			RtdbFullPoint fpoint) throws NoAuthorityException, Exception {
		// Other versions throw before the id check.
		if(!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		if(id <= 0)
			throw new  InvalidParameterException();
		
		synchronized(goldenServer.getConnection())
		{
			// The permission check uses MSG_GET_MAX_POINTS_PROP.
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_MAX_POINTS_PROP, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			List<GoldenField> fields = proto.msgGetRecycledMaxPointPropFields(id);
			goldenServer.getConnection().sendPacket(fields, false);
			
			// fpoint must be non-null; its current parts are passed to the template.
			fields = proto.msgGetRecycledMaxPointPropRespFields(false,0,fpoint.getBasePoint(),fpoint.getScanPoint(),fpoint.getMaxCalcPoint());
			goldenServer.getConnection().receivePacket(fields, true);
			
			GoldenField fil = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) fil.getData();	
			DatagramBase.datagram_get_recycled_max_point_property_resp.Builder builderresp = DatagramBase.datagram_get_recycled_max_point_property_resp.newBuilder();
			// The body is decoded before the status is read.
			builderresp.mergeFrom(buf, 4, buf.length -8);
			
			ByteString base2 =  builderresp.getBase();
			ByteString calc =  builderresp.getCalc();
			ByteString scan2 =  builderresp.getScan();
			
			// Each part of fpoint is replaced by a newly decoded object.
			fpoint.setBasePoint(RtdbBasePoint.bytesToBasePoint(base2.toByteArray()));
			fpoint.setMaxCalcPoint(RtdbMaxCalcPoint.bytesToMaxCalcPoint(calc.toByteArray()));
			fpoint.setScanPoint(RtdbScanPoint.bytesToScanPoint(scan2.toByteArray()));
			
			// A failing status throws after fpoint has already been updated.
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
		// The same fpoint instance is returned.
		return fpoint;
	}

	/**
	 * Returns how many named types the server defines; version 3 only.
	 */
	@Override
	public int getNamedTypesCount() throws Exception {
		// Other versions throw before any request.
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		int count = 0;
		synchronized(goldenServer.getConnection())
		{
			// A refused permission check throws InvalidParameterException here.
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, goldenServer.getConnection().getLogin()))
				throw new InvalidParameterException();
			List<GoldenField> fields = proto.msgGetNamedTypesCountFields();
			goldenServer.getConnection().sendPacket(fields, false);
			
			// The template has no placeholders.
			fields = proto.msgGetNamedTypesCountRespFields();
			goldenServer.getConnection().receivePacket(fields, true);
			
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			// Field FIELD_CNT holds the server's count value in this response layout.
			count = getCount(fields);
		}
		return count;
	}

	/**
	 * Inserts a point of a named type from point's base and scan parts, writes the new id into
	 * them, and returns it.
	 */
	@Override
	public int insertNamedTypePoint(NamedTypePoint point)
			throws NoAuthorityException, Exception {
		// A null point or a null or empty type name is rejected before any change.
		if(point == null || point.getNamedTypeName() == null || point.getNamedTypeName().length() <= 0)
			throw new InvalidParameterException();
		// Names of 20 characters or more are cut to 19: a 25-character name keeps its first 19.
		if(point.getNamedTypeName().length() >= 20)
		{
			point.setNamedTypeName(point.getNamedTypeName().substring(0,19));
		}
		// Base strings are shortened with the insertPoint limits; the base part must be non-null.
		JudgeBaseFields(point.getBasePoint());
		JudgeScanFields(point.getScanPoint());
		// Assigned inside the monitor and returned after it is released.
		int id;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
			basePtr[0] = point.getBasePoint();
			// The scan part is sent only for a scan-class base.
			scanPtr[0] = (point.getBasePoint().getClassof() == RTDBClass.RTDB_SCAN ? point.getScanPoint() : null );
			// The type name travels with the point arrays.
			List<GoldenField> fieldsSend = proto.msginsertNamedTypePointFields(true, basePtr, scanPtr, point.getNamedTypeName());
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			// The sent list's status is checked before the reply is read.
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			// Two zero placeholders size the reply template.
			List<GoldenField> fieldsResive = proto.msginsertNamedTypePointRespFields(0, 0);
			// This exchange reads the reply with false as the second argument, where most methods
			// pass true.
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_insert_named_type_point_resp.Builder builderresp = DatagramBase.datagram_insert_named_type_point_resp.newBuilder();
			GoldenField respField = (GoldenField)fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			// The id comes from the protobuf body.
			id = builderresp.getId();
			point.getBasePoint().setId(id);
			// The scan part, when present, receives the new id as well.
			if(point.getScanPoint() != null)
				point.getScanPoint().setId(id);
		}
		return id;
	}

	/**
	 * Returns the names of all named types, GBK-decoded and trimmed.
	 */
	@Override
	public String[] getAllNamedTypes() throws IOException,
			UnexpectedMethodException, Exception {
		// The count comes from its own locked exchange before this method takes the monitor, so
		// the two requests are not atomic together.
		int count = this.getNamedTypesCount();
		// No named types makes this method throw rather than return an empty array.
		if(count <= 0)
			throw new InvalidParameterException();
		String[] resultName;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			// Sized by the count fetched above.
			int[] fieldsCounts = new int[count];
			String[] names = new String[count];
			//发送
			List<GoldenField> fields = proto.msgGetAllNamedTypesFields(count);
			goldenServer.getConnection().sendPacket(fields, false);
			// The sent list's status is checked before the reply arrives.
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			//接收
			fields = proto.msgGetAllNamedTypesRespFields(0, fieldsCounts, names, 0);
			// The template receives 0 as its last argument here; getAllNamedTypesAndFieldsCount
			// passes count.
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
			// Copies exactly count names; the reply must hold at least that many.
			for(int i = 0; i < count; ++i)
			{
				// The names list is fetched again on each pass; each entry is a byte string.
				byte[] byt = builderresp.getNamesList().get(i).toByteArray();
				String ss = new String(byt, "gbk");
				str = ss;
				// GBK-decoded, then trimmed of padding.
				resultName[i] = str.trim();
			}
		}
		return resultName;
	}

	/**
	 * Returns each named type's name with its field count, or null when the reply count is zero or
	 * less.
	 */
	@Override
	public List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount()
			throws NoAuthorityException, Exception {
		// The count comes from a separate locked exchange, and non-version-3 servers throw from
		// that call.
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
			// The template here receives count as its last argument.
			goldenServer.getConnection().receivePacket(fields, true);
			
			GoldenError ret = getRet(fields);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			int cnt = 0;
			// The reply's count bounds the loop below, not the count fetched earlier.
			cnt = getCount(fields);
			// A non-positive reply count returns null before decoding.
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
			// One model per reported type, in reply order.
			for(int i = 0; i < cnt; ++i)
			{
				model = new NamedTypeNameToFieldsCountBase();
				// The field count at index i pairs with the name at the same index.
				model.setCount(builderresp.getFieldcounts(i));
				
				// Names are decoded as UTF-8 here, while getAllNamedTypes decodes them as GBK.
				model.setName(builderresp.getNames(i).toStringUtf8().trim());//trim
				list.add(model);
			}
			return list;
		}
	}
	
	/**
	 * Builds a NamedType for name from its description and field definitions. Returns null when
	 * the name is empty or unknown, or when the type has no fields.
	 */
	@Override
	public NamedType getNamedType(String name) throws NoAuthorityException, Exception
	{
		// Other versions throw before any lookup.
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		// A null or empty name returns null without contacting the server.
		if(name == null || name.length() <= 0)
			return null;
		
		// The field count is looked up with a separate locked exchange before this method takes
		// the monitor. With no named types at all that call throws InvalidParameterException.
		List<NamedTypeNameToFieldsCountBase> nameFieldsCount = getAllNamedTypesAndFieldsCount();
		// A null or empty list from that call returns null here.
		if(nameFieldsCount == null || nameFieldsCount.size() <= 0)
			return null;
		int count = 0;
		// Scans all entries; when a name appears twice, the last match's count wins.
		for(int i = 0; i < nameFieldsCount.size(); i ++)
		{
			NamedTypeNameToFieldsCountBase item = nameFieldsCount.get(i);
			// Names are compared after trimming both sides, and case must match exactly.
			if(name.trim().equals(item.getName().trim()))
			{
				count = item.getCount();
			}
		}
		// No match, or a type with zero fields, returns null without a request.
		if(count <= 0)
			return null;
		// Names of 20 characters or more are cut with min(length, 254), so only names longer than
		// 254 characters actually shrink.
		if(name.length() >= 20)
		{
			// A 30-character name stays 30 characters long.
			name = name.substring(0, Math.min(name.length(), 254));
		}
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPE, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			
			// The request carries the field count found above and the name.
			List<GoldenField> fieldsSend = proto.msgGetNamedTypeFields(count, name);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			// The status of the sent list is checked before reading the reply.
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			String desc = "";
			
			// count empty field objects are prepared for the template.
			NamedDataTypeField[] namedFields = new NamedDataTypeField[count];
			for(int i = 0; i < count; i ++)
			{
				namedFields[i] = new NamedDataTypeField();
			}
			
			// An empty description placeholder sizes the reply template.
			List<GoldenField> fieldsResive = proto.msgGetNamedTypeRespFields(count, desc, namedFields);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			DatagramBase.datagram_get_named_type_resp.Builder builderresp = DatagramBase.datagram_get_named_type_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			
			// The description is GBK-decoded and, unlike the name, not trimmed.
			String desc_result = (String)builderresp.getDesc().toString("GBK");//trim
			List<ByteString> list = builderresp.getFieldsList();
			List<NamedDataTypeField> nameList = new ArrayList<NamedDataTypeField>();
			// Exactly count field definitions are decoded, so the reply must carry that many.
			for(int i = 0; i < count; i ++)
			{
				byte[] baseBytes = list.get(i).toByteArray();
				nameList.add(NamedDataTypeField.bytesToNamedDataTypeField(baseBytes));
			}
			NamedType result = new NamedType();
			// The result name is the trimmed request name, not text from the reply.
			result.setName(name.trim());//trim
			result.setTypeFields(nameList);
			result.setDesc(desc_result);
			return result;
		}
	}
	
	/**
	 * Asks the server to remove the named type name. Returns false for a null or empty name
	 * without contacting the server.
	 */
	@Override
	public boolean removeNamedType(String name) throws NoAuthorityException, Exception
	{
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		// An empty name is answered locally with false.
		if(name == null || name.length() <= 0)
			return false;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_NAMED_TYPE, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			// As in getNamedType, only names longer than 254 characters are shortened.
			if(name.length() >= 20)
			{
				name = name.substring(0, Math.min(name.length(), 254));
			}
			List<GoldenField> fieldsSend = proto.msgRemoveNamedTypeFields(name);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			// The sent list's status is checked first.
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			List<GoldenField> fieldsResive = proto.msgRemoveNamedTypeRespFields();
			// The reply carries only a status.
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
		// true means the server answered GoE_OK; every failure throws instead.
		return true;
	}
	
	/**
	 * Returns the named type name, field count and length for each id the server resolved,
	 * skipping ids with a non-zero error code; version 3 only.
	 */
	@Override
	public List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int[] ids) throws NoAuthorityException, Exception
	{
		if(!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		// A null or empty array returns null without a request.
		if(ids == null || ids.length <= 0)
			return null;
		synchronized(goldenServer.getConnection())
		{
			if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP, goldenServer.getConnection().getLogin()))
				throw new NoAuthorityException();
			// The ids go into one request.
			List<GoldenField> fieldsSend = proto.msgGetNamedTypeNamesPropertyFields(ids);
			goldenServer.getConnection().sendPacket(fieldsSend, false);
			GoldenError ret = getRet(fieldsSend);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			
			// The template is sized to the number of ids.
			int count = ids.length;
			List<GoldenField> fieldsResive = proto.msgGetNamedTypeNamesPropertyRespFields(count);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			ret = getRet(fieldsResive);
			if(ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
			// FIELD_CNT carries how many ids resolved; zero returns null.
			int successCount = getCount(fieldsResive);
			// A non-positive success count returns null before decoding.
			if(successCount <= 0)
				return null;
			DatagramBase.datagram_get_named_type_names_property_resp.Builder builderresp = DatagramBase.datagram_get_named_type_names_property_resp.newBuilder();
			
			GoldenField respField = (GoldenField)fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])respField.getData();
			builderresp.mergeFrom(buf,4,buf.length-8);
			
			// These four calls only read lists from the builder; their results are not kept, and
			// the loop below fetches them again.
			builderresp.getErrorsList();
			builderresp.getFieldcountsList();
			builderresp.getLensList();
			builderresp.getNamesList();
			
			List<NamedTypeNameToFieldsCount> result = new ArrayList<NamedTypeNameToFieldsCount>();
			// Entry i of each reply list belongs to ids[i], so every list must hold ids.length
			// entries.
			for(int i = 0; i < ids.length; ++i)
			{
				// Only entries with error code 0 are turned into results, so the result can be
				// shorter than ids.
				if(builderresp.getErrorsList().get(i) == 0)
				{					
					NamedTypeNameToFieldsCount model = new NamedTypeNameToFieldsCount();
					model.setID(ids[i]);
					// Names are decoded as UTF-8 and trimmed.
					model.setName(builderresp.getNamesList().get(i).toStringUtf8().trim());
					model.setCount(builderresp.getFieldcountsList().get(i));
					// The length comes from the reply's lens list.
					model.setLen(builderresp.getLensList().get(i));
					result.add(model);
				}
			}
			return result;
		}
	}

	
	/**
	 * Recycled counterpart of getNamedTypeNamesProperty, returning entries only for ids with error
	 * code 0; there is no version check here.
	 */
	@Override
	public List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int[] ids)
			throws NoAuthorityException, Exception{
		
		// A null or empty array returns null before locking.
		if(ids == null || ids.length <= 0) return null;
		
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
			// The reply template is sized to the request count.
			List<GoldenField> fieldsResive = proto.msgGetRecycledNamedTypeNamesPropertyRespFields(count);
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			
			//验证包返回值
			GoldenError ret = getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		
			//字段数量
			// Field FIELD_CNT of the reply holds the success count; zero or less returns null before the
			// body is parsed.
			int successCount =getCount(fieldsResive);
			
			if (successCount <= 0)
				return null;
			
			// Per-index copies of the reply lists, filled before the results are assembled.
			String[] resultNames =new String[count];
	        int[] resultFieldCount=new int[count];
	        int[] error=new int[count];
	        int[] lens = new int[count];
			
	        //解包
	        DatagramBase.datagram_get_recycled_named_type_names_property_resp.Builder builderresp =
	                           DatagramBase.datagram_get_recycled_named_type_names_property_resp.newBuilder();
	        GoldenField pkt = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
		    byte[] buf = (byte[])pkt.getData();
		    builderresp.mergeFrom(buf, 4, buf.length-8);
		    
		    //数据
		    List<Integer> lensList = builderresp.getLensList();
		    // Each reply list must hold count entries.
		    for (int i=0; i<count; ++i) {
		    	lens[i] = lensList.get(i);
		        // Names are UTF-8 decoded and, unlike the non-recycled lookup, not trimmed.
		        resultNames[i] = builderresp.getNamesList().get(i).toStringUtf8();
		        error[i] = builderresp.getErrorsList().get(i);
		        resultFieldCount[i]=builderresp.getFieldcountsList().get(i);
		    }
		    
		    //数据组装
		    List<NamedTypeNameToFieldsCount> result=new ArrayList<NamedTypeNameToFieldsCount>();
		    // Results keep the order of ids, omitting failed entries.
		    for (int i =0; i<ids.length; i++ )
		    {
		        // A zero code marks a successful entry.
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


	/**
	 * Returns how many points use the named type name, or 0 for a null or empty name; version 3
	 * only.
	 */
	@Override
	public int getNamedTypePointsCount(String name) throws NoAuthorityException,
			Exception {
		// Also the value returned when the name is empty.
		int count = 0;
		
		if (!version.equals("3")) throw new Exception("此数据库版本不支持该方法");
		
		// An empty name returns 0 without contacting the server.
		if (name == null || name.length() <= 0)
			return count;
		
		// Names of 20 characters or more keep their first 20 characters, so a 25-character name is
		// sent as 20.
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
			// The sent list's status is checked before reading the reply.
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 收包
			List<GoldenField> fieldsResive = proto.msgGetNamedTypePointsCountRespFields();
			// This reply is read with false as the second argument.
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			// 验证包返回值
			ret = getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 点个数
			count = getCount(fieldsResive);
		}

		return count;
	}


	/**
	 * Renames a named type or changes its description, field names or field descriptions, and
	 * returns false when a new field name fails checkName; version 3 only.
	 */
	@Override
	public boolean modifyNamedType(String name, String modifyName,
			String modifyDesc, String[] modifyFieldName, String[] modifyFieldDesc)
			throws IOException, UnexpectedMethodException, Exception {
		
		// Other versions throw before any argument check.
		if (!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		
		// name must be 1 to 20 characters long; a 21-character name throws.
		if (name == null || name.length() <= 0 || name.length() > 20)
			throw new InvalidParameterException();
		
		// At least one change must be supplied; all four empty or null throws.
		if ((modifyName == null || modifyName.length() <= 0)
				&& (modifyDesc == null || modifyDesc.length() <= 0)
				&& (modifyFieldName == null || modifyFieldName.length <= 0)
				&& (modifyFieldDesc == null || modifyFieldDesc.length <= 0)) {
			throw new InvalidParameterException();
		}
		
		// The type's field count comes from a separate locked exchange before this method takes
		// the monitor.
		List<NamedTypeNameToFieldsCountBase> nameFieldsCount = this.getAllNamedTypesAndFieldsCount();
        // No named types at all returns false.
        if (nameFieldsCount == null || nameFieldsCount.size() <= 0) return false;
        
        int count = 0;
        // The last matching entry wins.
        for (int i = 0; i < nameFieldsCount.size(); i++) {
        	NamedTypeNameToFieldsCountBase item = nameFieldsCount.get(i);
        	// Names are compared case-insensitively here, unlike the exact match in getNamedType.
        	if (item.getName().toLowerCase().compareTo(
        			name.toLowerCase()) == 0) {
        		count = item.getCount();
        	}
        }
		
		//属性标记
        int flag = 0;
        // Bit 1 is set only when the new name passes checkName, so an invalid new name is left out
        // while the other changes still go out.
        if (modifyName != null && this.checkName(modifyName))
        	flag |= 1;
        
        // Bit 2 marks a non-empty new description.
        if (modifyDesc != null && modifyDesc.length() > 0)
        	flag |= 2 ;
        
        // Packed buffers for field names and descriptions; they stay null when there is nothing to
        // send.
        char[] mf_names = null;
		char[] mf_descs = null;
		
		// Field names are packed only when the type has fields and names were supplied;
		// modifyFieldName must hold at least count entries.
		if(count > 0 && modifyFieldName != null && modifyFieldName.length > 0) {
			// Each field name gets a fixed 21-char slot.
			int name_size = 21;
			flag |= 4;

			// With count 2 the buffer holds 42 chars, and the second name starts at index 21.
			mf_names = new char[count * name_size];
			for (int i = 0; i < count; i++) {
				// Any field name that fails checkName returns false before anything is sent.
				if (!this.checkName(modifyFieldName[i].trim()))
					return false;
				
				// At most 20 chars are copied, so the 21st char of each slot stays zero.
				int length = modifyFieldName[i].length() < 20 ? modifyFieldName[i]
						.length()
						: 20;
				
				// The slot offset is i times 21.
				System.arraycopy(modifyFieldName[i].toCharArray(), 0, mf_names,
						(int) (i * name_size), length);
			}
		}
		
		// Field descriptions follow the same packing with 100-char slots; modifyFieldDesc must
		// hold at least count entries.
		if (count > 0 && modifyFieldDesc != null && modifyFieldDesc.length > 0) {
			int desc_size = 100;
			flag |= 8;

			// With count 2 the buffer holds 200 chars.
			mf_descs = new char[count * desc_size];
			for (int i = 0; i < count; i++) {
				// At most 99 chars per slot, so the last char of every slot stays zero.
				int length = modifyFieldDesc[i].length() < 99 ? modifyFieldDesc[i]
						.length()
						: 99;
				System.arraycopy(modifyFieldDesc[i].toCharArray(), 0, mf_descs,
						(int) (i * desc_size), length);
			}
		}
		
		// Empty strings are sent when a buffer was not built.
		String mfNames = "";
		String mfDesc = "";
		// The last char is dropped: 42 chars become 41. That char is always a zero, since names
		// fill at most 20 of each 21-char slot.
		if (mf_names != null)
			mfNames = new String(mf_names, 0, mf_names.length - 1);
		// Likewise for descriptions: 200 chars become 199, losing only a zero.
		if (mf_descs != null)
			mfDesc = new String(mf_descs, 0, mf_descs.length - 1);

		// Everything above runs before the lock is taken.
		synchronized (goldenServer.getConnection()) {
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_MODIFY_NAMED_TYPE,
					goldenServer.getConnection().getLogin()))
				throw new InvalidParameterException();
			
			// 发包
			List<GoldenField> fields = proto.msgModifyNamedTypeFields(name,
					modifyName, modifyDesc, mfNames, mfDesc, count);
			// Index 8 of the request carries the change bits.
			final int FIELD_INT1 = 8;
			// Set after the builder runs and before sendPacket, so the bits reach the server.
			fields.get(FIELD_INT1).setIvalue(flag);
	        // The 2.1 layout carries the four values as fields 18-21; the version 3 body holds them all.
	        if (!version.equals("3")) {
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
	        }
	        // The request is sent only after the flag and field adjustments above.
	        goldenServer.getConnection().sendPacket(fields, false);
	        
			// 收包
			fields = proto.msgModifyNamedTypeRespFields(0);
			goldenServer.getConnection().receivePacket(fields, true);
			// 验证包返回值
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}
		// true is returned only after a GoE_OK reply.
		return true;
	}


	/**
	 * Creates a named type from a name, a description and field definitions; version 3 only.
	 */
	@Override
	public boolean createNamedType(String createName, String createDesc,
			NamedDataTypeField[] fds) throws NoAuthorityException, Exception {
		if (!version.equals("3"))
			throw new Exception("此数据库版本不支持该方法");
		// fds must be non-null; its length is the field count sent.
		int count = fds.length;
		
		// A null or empty name, or an empty field array, returns false without a request.
		if (createName == null || createName.length() <= 0
				|| fds.length <= 0 || fds == null)
			return false;
		
		// Names of 20 characters or more go through subString with a limit of 20.
		if (createName.length() >= 20)
			createName = subString(createName, 20);
		
		// createDesc must be non-null, since its length is read; descriptions of 99 or more go
		// through subString with 99.
		if (createDesc.length() >= 99)
			createDesc = subString(createDesc, 99);

		// Each field definition must be non-null with a non-null name.
		for (int i = 0; i < fds.length; i++) {
			String fieldName = fds[i].getFieldName();
			
			// Any empty field name returns false before sending; earlier fields may already have
			// been shortened.
			if (fieldName.length() <= 0)
				return false;
			
			// Field names of 20 or more go through subString with 20, written back into fds.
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
			// The request carries the count taken from fds before any shortening.
			goldenServer.getConnection().sendPacket(field, false);
			// 获取回复的错误码
			GoldenError ret = getRet(field);
			// The status of the sent list is checked first.
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 收包
			List<GoldenField> fieldsResive = proto.msgCreateNamedTypeRespFields(0,
					count);
			// The reply template takes 0 and the field count.
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			// 验证包返回值
			ret = getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());
		}

		// true means the server answered GoE_OK.
		return true;
	}


	/**
	 * Returns the equation text of point id, or null when the reply count is zero or less; version
	 * 3 only.
	 */
	@Override
	public String getEquationById(int id) throws Exception {
		
		// Other versions throw before the id check.
		if (!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		
		// Ids of zero or below are rejected before locking.
		if (id <= 0)
			throw new InvalidParameterException();
		
		synchronized (goldenServer.getConnection()) {
			// A refused permission check throws InvalidParameterException.
			if (!apiPre(goldenServer.getConnection(),
					GoldenMsgID.MSG_GET_EQUATION_BY_ID, goldenServer.getConnection().getLogin()))
				throw new InvalidParameterException();

			// 发包
			List<GoldenField> fields = proto.msgGetEquationById(id);
			goldenServer.getConnection().sendPacket(fields, false);

			// 收包
			fields = proto.msgGetEquationByIdResp(id);
			// The reply template is built with the id.
			goldenServer.getConnection().receivePacket(fields, true);

			//验证回传包
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			//字段数量
			int result =getCount(fields);

			// Field FIELD_CNT is the result count; zero or less means no equation and returns null.
			if (result <= 0)
            {
                return null;
            }

			//解包
			DatagramBase.datagram_get_equation_by_id_resp.Builder builderresp =
					DatagramBase.datagram_get_equation_by_id_resp.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[])p.getData();
			// The equation is decoded as UTF-8.
			builderresp.mergeFrom(buf, 4, buf.length-8);

			//数值返回
			String str = builderresp.getEquation().toStringUtf8();
			return str;
		}
		
	}


	/**
	 * Returns the equation text the server gives for filename, or null when nothing is returned;
	 * version 3 only.
	 */
	@Override
	public String getEquationsByFileName(String filename)
			throws NoAuthorityException, Exception {
		
		if (!version.equals("3"))
			throw new Exception("此数据库不支持此方法");
		
		// A null filename returns null without a request.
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
			// The sent list's status is checked before the reply is read.
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 收包
			List<GoldenField> fieldsResive = proto.msgGetEquationByFileNameResp(filename);
			// The reply template is built with the file name.
			goldenServer.getConnection().receivePacket(fieldsResive, false);
			// 验证包返回值
			ret = getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 字段数量
			int successCount = getCount(fieldsResive);

			// A non-positive count returns null before decoding.
			if (successCount <= 0)
				return null;

			DatagramBase.datagram_get_equation_by_file_name_resp.Builder builderresp =
					DatagramBase.datagram_get_equation_by_file_name_resp.newBuilder();
			GoldenField p = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);

			// UTF-8 decoding, as in getEquationById.
			String str = builderresp.getEquation().toStringUtf8();
			
			return str;
		}
	}


	/**
	 * Creates a point whose calc part is an RtdbMinCalcPoint and writes the new id into base;
	 * version 3 only.
	 */
	@Override
	public void insertMinPoint(RtdbBasePoint base, RtdbScanPoint scan,
			RtdbMinCalcPoint calc) throws IOException,
			UnexpectedMethodException, Exception {
		// Other versions throw before any validation.
		if (!version.equals("3"))
			throw new Exception("此数据不支持此方法");
		
		// Same part rule as insertPoint for scan-class and calc-class bases.
		if (base == null
				|| (base.getClassof() == RTDBClass.RTDB_SCAN && scan == null)
				|| (base.getClassof() == RTDBClass.RTDB_CALC && calc == null))
			throw new InvalidParameterException();

		// 判断基本信息合法性
		if (base.getDesc() != null && base.getDesc() != "")
			base.setDesc(this.subString(base.getDesc(), 99));

		// Base limits match insertPoint: description 99, unit 19, changer 19, tag 79, creator 19,
		// table-dot-tag 158.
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
			// Source is limited with 255 and instrument with 50.
			if (scan.getSource() != null && scan.getSource() != "")
				scan.setSource(this.subString(scan.getSource(), 255));

			if (scan.getInstrument() != null && scan.getInstrument() != "")
				scan.setInstrument(this.subString(scan.getInstrument(), 50));

		}

		// The equation limit is 2036.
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
			// Parts not matching the base class are sent as null slots.
			scanPtr[0] = (base.getClassof() == RTDBClass.RTDB_SCAN ? scan : null);
			calcPtr[0] = (base.getClassof() == RTDBClass.RTDB_CALC ? calc : null);
			// The single-point arrays are encoded by msgInsertMinPointFields.
			List<GoldenField> fields = proto.msgInsertMinPointFields(true, basePtr, scanPtr, calcPtr);
			goldenServer.getConnection().sendPacket(fields, false);

			// 收包
			List<GoldenField> msgInsetMinPointRespFields = proto
					.msgInsetMinPointRespFields(0, 0);
			// The template from msgInsetMinPointRespFields receives the reply.
			goldenServer.getConnection().receivePacket(
					msgInsetMinPointRespFields, true);

			//响应
			DatagramBase.datagram_insert_min_point_resp.Builder builder =
					      DatagramBase.datagram_insert_min_point_resp.newBuilder();

			GoldenField rfield = msgInsetMinPointRespFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());

			byte[] buf = (byte[])rfield.getData();
			builder.mergeFrom(buf, 4, buf.length-8);
			// The id is decoded before the status is checked.
			final int rid = builder.getId();

			// A failing status throws before base receives the id.
			GoldenError ret = this.getRet(msgInsetMinPointRespFields);
			if (ret != GoldenError.GoE_OK)
				throw new Exception(ret.getErrmsg());

			// 插点成功，修改调用方id
			base.setId(rid);

		}
	}


	/**
	 * Shortens base's strings in place with the limits the insert methods use. base must be
	 * non-null.
	 */
	@Override
	public void JudgeBaseFields(RtdbBasePoint base)
			throws UnsupportedEncodingException {
		// Description 99, unit 19, changer 19, tag 79 and creator 19, each through subString.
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

		// The table-dot-tag limit is 158.
		if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "")
			base.setTable_dot_tag(this.subString(base.getTable_dot_tag(), 158));
	}


	/**
	 * Shortens a scan part's strings in place; a null scan is accepted and left alone.
	 */
	@Override
	public void JudgeScanFields(RtdbScanPoint scan)
			throws UnsupportedEncodingException {
		
		// Source is limited with 255 and instrument with 50.
		if(scan != null){
			if(scan.getSource() != null && scan.getSource() != "" )
				scan.setSource(this.subString(scan.getSource(), 255));
			
			if(scan.getInstrument() != null && scan.getInstrument() != "" )
				scan.setInstrument(this.subString(scan.getInstrument(), 50));
		}
	}


	/**
	 * Shortens a calc part's equation in place; a null calc is ignored.
	 */
	@Override
	public void JudgeCalcFields(RtdbCalcPoint calc) throws UnsupportedEncodingException {
		if(calc != null){
			// The equation limit is 2036.
			if(calc.getEquation() != null && calc.getEquation() != "" )
				calc.setEquation(this.subString(calc.getEquation(), 2036));
		}
	}


	/**
	 * Accepts names that start with an ASCII letter followed by at least one letter, digit or
	 * underscore. "Tag_1" passes, while "a", "1tag" and "ab-c" fail.
	 */
	@Override
	public boolean checkName(String checkName) {
		/*
	      ^[a-zA-Z]      字母开头
	      \w+            后面由至少一个字母/数字/下划线组成
	      $              结束符
	    */
	    Pattern pattern = Pattern.compile("^[a-zA-Z]\\w+$");
	    // The pattern is compiled on every call. A null checkName throws NullPointerException from
	    // matcher.
	    Matcher m = pattern.matcher(checkName);
	    // matches needs the whole string to fit the pattern, so trailing spaces make it fail.
	    return m.matches();
	}
}
