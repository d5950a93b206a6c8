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

/**
 * Table and point administration over one shared server connection; every request holds the
 * connection's monitor from the permission check through the reply, so concurrent callers cannot
 * interleave packets.
 */
public class GoldenBaseImpl extends Golden implements IBase  {

	/**
	 * goldenServer连接信息
	 */
	private IServerable goldenServer;

	private String version = "3";

	private BaseMessage proto; //对应不同版本协议实现类
	
    /**
     * The protocol layout is chosen once here from the connection's API version and is not re-read
     * later, so it must not change for the lifetime of this object.
     */
    public GoldenBaseImpl(IServerable useServer) throws UnknownHostException, IOException, Exception {	
		this.goldenServer = useServer;		
		this.init();
	}
    	
    /**
     * 功能：初始化
     */
    private void init(){
    	String apiversion = this.goldenServer.getConnection().getApiVersion();		 
		// Only the text before the first dot is kept, so "3.0" selects the version 3 layout and
		// every other major number falls back to the 2.1 layout; a version string with no dot
		// makes indexOf return -1 and substring throw.
		version = apiversion.substring(0, apiversion.indexOf("."));
		if(version.equals("3")){ //根据不同版本,采用不同版本消息包结构
			proto = BaseProtocol30.getInstance();
		}
		else{
			proto = BaseProtocol21.getInstance();
		}		
    }

	@Override
	public RtdbTable appendTable(RtdbTable goldenTable) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {				
		 if(goldenTable == null)
		 {
		     throw new InvalidParameterException();
		 }
        		 
		 // Send and receive must stay inside the same lock: the reply is read straight off the
		 // connection, and another thread's request in between would take this reply.
		 synchronized(this.goldenServer.getConnection())
		 {			 
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_APPEND_TABLE,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 // The != "" test compares references, not contents, so an empty string that is not
			 // the same literal still goes to subString.
			 if(goldenTable.getDesc()!=null&&goldenTable.getDesc()!="")
            {
        		// Descriptions are cut to 99 and names to 79, which keeps them within the fixed
        		// field widths of the request.
        		goldenTable.setDesc(this.subString(goldenTable.getDesc(),99));
            }

            if(goldenTable.getName()!=null)
            {
            	goldenTable.setName(this.subString(goldenTable.getName(),79));
            }        		
			 
		     List<GoldenField> fields = proto.msgAppendTableFields(goldenTable.getName(), goldenTable.getDesc(), goldenTable.getType());
		     //发送数据包
		     this.goldenServer.getConnection().sendPacket(fields,false);
		     // The response fields are a fresh template that receivePacket fills in; the zeros are
		     // only placeholders.
		     fields = proto.msgAppendTableRespFields(0,0);		     
		     this.goldenServer.getConnection().receivePacket(fields,true);
		    
             //处理消息错误信息
             GoldenError ret = this.getRet(fields);
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }	
             // In the version 3 layout the reply body is an encoded message carried in the field
             // at FIELD_NEXT; the older layout carries each value in its own numbered field, here
             // field 16.
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
           		DatagramBase.datagram_append_table_resp.Builder builderresp = DatagramBase.datagram_append_table_resp.newBuilder();
           		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());           		
           		byte[] buf = (byte[])(byte[])p.getData();           				
           		// The reply body is taken from byte 4 up to 8 bytes before the end, so the first 4
           		// and last 4 bytes of the field are not part of the message; a buffer shorter than
           		// 8 bytes gives a negative length.
           		builderresp.mergeFrom(buf, 4, buf.length-8);
           		goldenTable.setId(builderresp.getTabid());
            }
            else{
    			int field_id = 16;
				goldenTable.setId((int)fields.get(field_id).getIvalue());
            }			
		 }	
		 return goldenTable; 
	}

	@Override
	public int getTablesCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {		
		 synchronized(this.goldenServer.getConnection())
		 {
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_TABLES_COUNT,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 List<GoldenField> fields = proto.msgTablesCountFields();
			 this.goldenServer.getConnection().sendPacket(fields,false);
			 
			 int count = 0;
			 fields = proto.msgTablesCountRespFields(0, count);
			 this.goldenServer.getConnection().receivePacket(fields,true);	
			 
			 GoldenError ret = this.getRet(fields);
             if (ret != GoldenError.GoE_OK)
             {
                 throw new Exception(ret.getErrmsg());
             }  
          
             count=this.getCount(fields);
             
             return count;
		 }		 
	}

	@Override
	public int getTables(int [] goldenTables) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 // The array length sets how many ids are requested; an empty array would ask for nothing,
		 // so it is rejected.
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
			 
			 int count = goldenTables.length;
			 List<GoldenField> fields = proto.msgGetTablesFields(count);			 
			 this.goldenServer.getConnection().sendPacket(fields,false);	

			 // The caller's array is passed in as the destination for the older layout's reply.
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

            		if(builderresp.getTabidsCount()>0){ //赋值
            			List<Integer> idList = builderresp.getTabidsList();
            			// In the version 3 layout the ids are copied by hand, and a reply with
            			// more ids than the array holds throws ArrayIndexOutOfBoundsException.
            			for(int index=0;index<idList.size();index++){            				
            				Integer id = idList.get(index);
            				goldenTables[index] = id.intValue();//赋值
            			}
            		}            		
            		// The returned count is the number of ids in the reply, which can be less than
            		// the array length.
            		count = builderresp.getTabidsCount();            		
             }
             else{           
            	 count = this.getCount(fields);	             
             }
             
             return count; 
		 }
	}

	@Override
	public int getTableSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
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
           		count = builderresp.getTabsize();           		
            }
            else{
           	 	final int FIELD_TABSIZE=16;
           	 	count = (int)(fields.get(FIELD_TABSIZE)).getIvalue();	             
            }	    
			 
            return count;
		 }		 
	}

	@Override
	public int getTableSizeByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {		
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
             final int FIELD_CNT=6;
             int count = (int)(fields.get(FIELD_CNT)).getIvalue();
             
             return count;
		 }
	}

	@Override
	public RtdbTable getTablePropertyById(int tableId)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 if(tableId <= 0)
		 {
		     throw new InvalidParameterException();
		 }
		     
		 synchronized(this.goldenServer.getConnection())
		 {
			 // The permission check uses MSG_APPEND_TABLE, not a property-query id, so a login
			 // without append rights is refused here.
			 if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_APPEND_TABLE,this.goldenServer.getConnection().getLogin()))
			 {
				 throw new NoAuthorityException();
			 }
			 
			 List<GoldenField> fields = proto.msgGetTablePropByIdFields(tableId);
		   
			 // This inner lock is on the same object already held and is reentrant, so it adds no
			 // further exclusion.
			 synchronized(this.goldenServer.getConnection())
			 {
				 this.goldenServer.getConnection().sendPacket(fields, false);
				 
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
           	         		
           		// Name and description are decoded as GBK, so a change of server encoding changes
           		// what is read here.
           		String name =  new String(builderresp.getName().toByteArray(), "GBK");
           		String desc =  new String(builderresp.getDesc().toByteArray(), "GBK");
           		int type = builderresp.getType();
           		
           		table = new RtdbTable(tableId,type,name,desc);
            }
            else{
            	final int FIELD_NAME = 18;
            	final int FIELD_DESC = 20;
            	String name = fields.get(FIELD_NAME).getData().toString();
            	String desc = fields.get(FIELD_DESC).getData().toString();
            	
            	// The older layout carries no table type, so the type is always 0 on this path.
            	table = new RtdbTable(tableId,0,name,desc);
            }
	         
	         
		     return table;
		 }		 		 
	}

	@Override
	public RtdbTable getTablePropertyByName(String tableName)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (tableName == null)
        {
            throw new InvalidParameterException();
        }
		 
		synchronized(this.goldenServer.getConnection())
		{
			// This check also uses MSG_APPEND_TABLE.
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_APPEND_TABLE, this.goldenServer.getConnection().getLogin()))
            {
                throw new NoAuthorityException();
            }
             
             List<GoldenField> fields = proto.msgGetTablePropByNameFields(tableName);
             this.goldenServer.getConnection().sendPacket(fields,false);
             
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
           	         		
           		// toString("GBK") decodes the same way as the byte-array conversion in the lookup
           		// by id.
           		String desc = builderresp.getDesc().toString("GBK");
           		int id = builderresp.getTabid();
           		int type = builderresp.getType();
           		
           		table = new RtdbTable(id,type,tableName,desc);
            }
            else{
            	final int FIELD_ID = 16;
            	final int FIELD_DESC = 19;
            	
            	int id = (int)fields.get(FIELD_ID).getIvalue();	       	
            	String desc = fields.get(FIELD_DESC).getData().toString();	            	
            	
            	// The name passed in is used as the table name, because the reply does not echo it
            	// back.
            	table = new RtdbTable(id,0,tableName,desc);
            }		    
            
             return table;
        }	
	}

	@Override
	public void insertPoint(RtdbBasePoint basePoint,RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		//参数验证
		if((basePoint == null) ||
		   		   		(basePoint.getClassof() == RTDBClass.RTDB_SCAN && scanPoint == null)||
		   		   		(basePoint.getClassof() == RTDBClass.RTDB_CALC && calcPoint == null))
		{
		    throw new InvalidParameterException();
		}

        // 处理base数据中过长的字符串  	
		if(basePoint.getDesc()!=null&&basePoint.getDesc()!="")
        {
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
      		if(calcPoint.getEquation()!=null&&calcPoint.getEquation()!="")
            {
          		// Equations are cut to 2036 characters.
          		calcPoint.setEquation(this.subString(calcPoint.getEquation(),2036));
            } 
        }
         
		//锁同步进程
        synchronized(this.goldenServer.getConnection())
        {     	
	         //判断权限
	         if(!this.apiPre(this.goldenServer.getConnection(),GoldenMsgID.MSG_INSERT_POINT,this.goldenServer.getConnection().getLogin()))
	         {
	             throw new NoAuthorityException();
	         }
	
	         //根据报文工具构建报文
	         RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
	         RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
	         RtdbCalcPoint[] calcPtr = new RtdbCalcPoint[1];
	         basePtr[0] = basePoint;
	         scanPtr[0] = (basePoint.getClassof() == RTDBClass.RTDB_SCAN) ? scanPoint : null;
	         calcPtr[0] = (basePoint.getClassof() == RTDBClass.RTDB_CALC) ? calcPoint : null;
	  
	         List<GoldenField> fields = proto.msgInsertPointFields(true, basePtr, scanPtr, calcPtr);
	         // 发送插入点信息包
	         this.goldenServer.getConnection().sendPacket(fields, false);
	         // 接收插入点返回信息包
	         
	         fields = proto.msgInsertPointRespFields(0, 0);
	         this.goldenServer.getConnection().receivePacket(fields,true);
	  
	         // 提取返回的错误信息信息
	         GoldenError ret = this.getRet(fields);  
	         
	         // 如果有错误发生，抛出异常到上层
	         if(ret != GoldenError.GoE_OK)
	         {
	             throw new Exception(ret.getErrmsg());
	         }	 
	         
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
          		DatagramBase.datagram_insert_point_resp.Builder builder = DatagramBase.datagram_insert_point_resp.newBuilder();
          		GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());     		
          		byte[] buf = (byte[])(byte[])rfield.getData();         		
          		builder.mergeFrom(buf, 4, buf.length-8);

           		int rid = builder.getId();  
           		
           		// In the version 3 layout only the base point gets the new id; the scan and calc
           		// objects are left unchanged.
           		basePoint.setId(rid);
            }
            else{            
		         //处理结果，取得新插入的点ID
		    	final int field_id = 16;
		        int id = (int)fields.get(field_id).getIvalue();
		        //结果返回给PointBase对象
		        basePoint.setId(id);
		        //结果返回给PointScan对象
		        if(scanPoint != null)
		        {
		              // In the older layout the same id is copied to the scan and calc objects
		              // whenever they were passed in, even if their class did not send them.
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

	@Override
	public int insertBasePoint(String tag, RtdbType type, int table_id, boolean useMs) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		 // table_id must be positive and tag and type must be set.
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
			 
			 List<GoldenField> fields = proto.msgInsertBasePointFields(tag, type, table_id, useMs);
		    
			 this.goldenServer.getConnection().sendPacket(fields,false);
			
			 fields = proto.msgInsertBasePointRespFields(0, 0);
			 this.goldenServer.getConnection().receivePacket(fields,true);		    		    

		     GoldenError ret = this.getRet(fields);
		     
		     if (ret != GoldenError.GoE_OK)
		     {
		         throw new Exception(ret.getErrmsg());
		     }

		     int id=0;
             if(version.equals("3")){ //根据不同版本,处理不同版本消息包结构    		
          		DatagramBase.datagram_insert_base_point_resp.Builder builderresp= DatagramBase.datagram_insert_base_point_resp.newBuilder();
          		GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());     		
          		byte[] buf = (byte[])(byte[])p.getData();          		
          		builderresp.mergeFrom(buf, 4, buf.length-8);
          		
          		id = builderresp.getId(); 
            }
            else{            
            	// In the older layout the new id is read from the field at FIELD_NEXT as an
            	// integer, not parsed as an encoded body.
            	final int FIELD_ID = GoldenGlobalEnum.FIELD_NEXT.getNum();
            	id = (int)fields.get(FIELD_ID).getIvalue();		        
            }		    
		         
		    return id;
		 }
	}

	@Override
	public void removePointById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Ids start at 1, so zero and negative values are rejected before any traffic.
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
			
		     List<GoldenField> fields = proto.msgRemovePointByIdFields(id);
		   
		     this.goldenServer.getConnection().sendPacket(fields,false);
		     
		     fields = proto.msgRemovePointByIdRespFields(0);
		     this.goldenServer.getConnection().receivePacket(fields,true);
		    
		     GoldenError ret = this.getRet(fields);
		     if (ret != GoldenError.GoE_OK)
		     {
		         throw new Exception(ret.getErrmsg());
		     }
		}
	}

	@Override
	public void removePointByName(String table_dot_tag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {		
		 // The name is passed as given; an empty string is not rejected here.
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

}
