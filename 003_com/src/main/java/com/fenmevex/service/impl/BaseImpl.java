/*
 * Adapts the program's own point, table and search models to the database client API in IBase, so
 * callers work with FullPoint, MinPoint, Table and Entity instead of the Rtdb* wire types. The
 * constructor builds a GoldenBaseImpl on the given ServerImpl, and every later call goes through
 * that one IBase; close shuts the shared server connection, so no call should follow it. Going
 * out, objects pass through RTDBConvert, and coming back they are converted the other way or
 * copied with BeanUtils. Batch methods size their arrays from the input and trim them to the count
 * the server reports. Many write methods turn a thrown exception into a false return, while others
 * let it propagate.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenBaseImpl;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbFullPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.RtdbTable;
import com.fenmevex.enums.DataSort;
import com.fenmevex.enums.TagSortFlag;
import com.fenmevex.enums.TagType;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.BasePoint;
import com.fenmevex.model.Entity;
import com.fenmevex.model.Equation;
import com.fenmevex.model.FullPoint;
import com.fenmevex.model.MinPoint;
import com.fenmevex.model.PointType;
import com.fenmevex.model.SearchCondition;
import com.fenmevex.model.SearchConditionTotal;
import com.fenmevex.model.Table;
import com.fenmevex.service.inter.Base;
import com.fenmevex.until.RTDBConvert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

import org.apache.commons.beanutils.BeanUtils;

public class BaseImpl implements Base {
	/**
	 * Connection handed in at construction; kept only so close can shut it.
	 */
	private ServerImpl server;
	/**
	 * Client through which every database request in this class is made; it is built on the same
	 * server object, so closing the server ends its use too.
	 */
	private IBase base;
	/**初始化连接
	 * 
	 * @param server
	 * @throws UnknownHostException
	 * @throws IOException
	 * @throws Exception
	 */
	public BaseImpl(ServerImpl server) throws UnknownHostException, IOException, Exception {
		// The server is stored before the client is created, and both refer to the same
		// connection; a failure inside GoldenBaseImpl propagates out of the constructor.
		this.server = server;
		base=new GoldenBaseImpl(server);
	}
	
	/**关闭连接
	 * 
	 * @throws IOException
	 * @throws InterruptedException
	 */
	@Override
	public void close() throws IOException, InterruptedException{
		// Only the server is closed; the IBase client has no separate close here, so after this
		// every method on this object depends on a closed connection.
		server.close();
	}
	
	/**添加一个表
	 * 
	 */
	@Override
	public int appendTable(String tableName,String tableDesc)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The new table is described by name and description, with zeros for the other two
		// constructor arguments; the result is the id read from the table object the call returns,
		// not from the one passed in.
		RtdbTable table =base.appendTable(new RtdbTable(0,0,tableName,tableDesc));
		return table.getId();
	}
	
	/**获取表个数
	 * 
	 */
	@Override
	public int getTableCount() throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		return base.getTablesCount();
	}
	
	/**得到所有的表ID
	 * 
	 */
	@Override
	public int[] getTableIds() throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		
		// The count is fetched in its own request first and sizes the array that getTables then
		// fills, so the result length always equals this count.
		int count=getTableCount();
		int[] ids=new int[count];
		base.getTables(ids);
		return ids;
	}

	/**根据ID得到表中标签数
	 * 
	 */
	@Override
	public int getTableSizeById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
					EncodePacketErrorException, Exception {
		return base.getTableSizeById(id);
	}
	
	/**通过ID得到表中真实标签数
	 * 
	 */
	@Override
	public int getTableRealSizeById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
				   EncodePacketErrorException, Exception {
		return base.getTableRealSizeById(id);
	}
	
	/**通过名字得到表中标签数
	 * 
	 */
	@Override
	public int getTableSizeByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException,
				 EncodePacketErrorException, Exception {
		return base.getTableSizeByName(name);
	}
	
	/**通过表ID得到表属性
	 * 
	 */
	@Override
	public Table getTablePropertiesById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
					EncodePacketErrorException, Exception {
		 RtdbTable gt = base.getTablePropertyById(id);
		 Table table = new Table();
		 // BeanUtils.copyProperties takes the destination first: properties with matching names
		 // are copied from the database table gt into the new Table, and properties with no
		 // counterpart are left at their defaults.
		 BeanUtils.copyProperties(table, gt);
		return table;
	}
	
	/**通过名字得到表属性
	 * 
	 */
	@Override
	public Table getTablePropertiesByName(String name) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		RtdbTable gt =base.getTablePropertyByName(name);
		Table table = new Table();
		 // Same name-matched property copy as the lookup by id, from the table found by name.
		 BeanUtils.copyProperties(table, gt);
		return table;
	}

	/**插入点
	 * 
	 */
	@Override
	public boolean insertPoint(FullPoint fullPoint) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		BasePoint bp = fullPoint.getBasePoint();

		// Points whose value type is the named type are refused before any conversion or network
		// call; this class inserts those points only through insertNamedTypePoint, which takes a
		// NamedTypePoint.
		if(bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()){
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");
		}
		
		// Base, scan and calc parts are converted separately and sent together. Success is then
		// judged from the id on this converted basePoint, so the result depends on the insert call
		// setting that id on the object it was given.
		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbCalcPoint rtdbCalcPoint =RTDBConvert.convertToRtCalcPoint(fullPoint.getCalcPoint());
		base.insertPoint(basePoint,rtdbScanPoint,rtdbCalcPoint);
		//插入成功的点ID大于0
		if(basePoint.getId()>0){
			return true;
		}
		return false;
	}


	/**插入点，并返回点ID
	 * 
	 */
	@Override
	public int insertPointReturnId(FullPoint fullPoint) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		BasePoint bp = fullPoint.getBasePoint();
		// Same named-type refusal as insertPoint; the caller gets a DatatypeConfigurationException
		// rather than a 0 return.
		if (bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()) {
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");
		}

		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbCalcPoint rtdbCalcPoint =RTDBConvert.convertToRtCalcPoint(fullPoint.getCalcPoint());
		// Unlike insertPoint, the id itself is returned: for example, an insert that assigns id
		// 1207 returns 1207, while an id left at 0 or below returns 0.
		base.insertPoint(basePoint, rtdbScanPoint, rtdbCalcPoint);
		// 插入成功的点ID大于0
		if (basePoint.getId() > 0) {
			return basePoint.getId();
		}

		return 0;
	}
	
	/**插入Max类型点
	 * 
	 */
	@Override
	public boolean insertMaxPoint(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		BasePoint bp = fullPoint.getBasePoint();
		// Same flow as insertPoint, except the third part is the max-calc record taken from
		// getMaxCalcPoint, not the ordinary calc point.
		if (bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()) {
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");
		}

		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbMaxCalcPoint maxcalcPoint = RTDBConvert.convertToRtMaxCalcPoint(fullPoint.getMaxCalcPoint());
		base.insertMaxPoint(basePoint,rtdbScanPoint,maxcalcPoint);
		 if(basePoint.getId()>0){
			return true;
		}
		return false;
	}



	/** 旧方法
	 * @deprecated
	 */
	@Override
	@Deprecated
	public int InsertMinPoint(MinPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Identical to insertMinPoint(MinPoint): only name, value type, table id and the
		// millisecond flag are sent, and a useMs of exactly 1 becomes true while any other value,
		// such as 0 or 2, becomes false.
		return base.insertBasePoint(minPoint.getTagName(),
				ValueType.parseToGoldenType(minPoint.getValueType().getNum()), minPoint.getTableId(),
				minPoint.getUseMs() == 1);
	}

	/**插入点，并返回点ID
	 * 
	 */
	@Override
	public int insertMinPoint(MinPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// The value type number is mapped to the client's type through
		// ValueType.parseToGoldenType; the int the client returns is passed back unchanged.
		return base.insertBasePoint(minPoint.getTagName(),
				ValueType.parseToGoldenType(minPoint.getValueType().getNum()), minPoint.getTableId(),
				minPoint.getUseMs() == 1);
	}

	/**通过ID删除点
	 * 
	 */
	@Override
	public boolean removePointById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		// Any failure during removal is printed and reported as false rather than thrown, so
		// callers can't tell a missing point from a connection error.
		boolean b=false;
		try {
			 base.removePointById(id);
			 b=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**通过标签名删除点
	 * 
	 */
	@Override
	public boolean removePointByName(String name) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Same false-on-exception handling as removal by id, keyed by tag name.
		boolean b=false;
		try {
			base.removePointByName(name);
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**通过点ID数组得到点的属性
	 * 
	 */
	@Override
	public Entity<FullPoint> getPointsProperties(int[] ids) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Four parallel arrays are built, one slot per id; each base point is pre-filled with its
		// id so the batch call knows what to fetch, and the scan and calc slots start as empty
		// objects for it to fill.
		int length = ids.length;
		RtdbBasePoint[] basePoint = new RtdbBasePoint[length];
		RtdbScanPoint[] scanPoint = new RtdbScanPoint[length];
		RtdbCalcPoint[] calcPoint = new RtdbCalcPoint[length];
		for(int i=0;i<ids.length;i++){
			basePoint[i]= new RtdbBasePoint();
			scanPoint[i]= new RtdbScanPoint();
			calcPoint[i]= new RtdbCalcPoint();
			basePoint[i].setId(ids[i]);
		}
		int[] errors = new int[length];
		// Per-point failures arrive in errors rather than as an exception; each is copied onto its
		// FullPoint, so a caller must check getError on every entry.
		base.getPointsProperty(length, basePoint, scanPoint, calcPoint, errors);
		Entity<FullPoint> entity = new Entity<FullPoint>();
		List<FullPoint> list = new ArrayList<FullPoint>(length);
		FullPoint fullPoint = null;

		// Names come from a second request and are written into each base point before conversion,
		// so every FullPoint carries its table.tag name.
		String[] nameStrings=getTableTagNames(ids);
		for(int i=0;i<length;i++){
			basePoint[i].setTable_dot_tag(nameStrings[i]);
			
			fullPoint= new FullPoint();
			fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(basePoint[i]));;
			fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(scanPoint[i]));
			fullPoint.setCalcPoint(RTDBConvert.convertToCalcPoint(calcPoint[i]));
			fullPoint.setError(errors[i]);
			list.add(fullPoint);
		}

		entity.setList(list);
		// sucCount is set to the number of ids asked for, not the number without errors; with
		// three ids and one error code it is still 3.
		entity.setSucCount(length);
		return entity;
	}

	/**通过点ID数组得到点的Max类型属性
	 * 
	 */
	@Override
    public Entity<FullPoint> getMaxPointProperty(int[] ids)
            throws Exception {
        // Same two-request flow as getPointsProperties, except the calc array holds max-calc
        // records and each result is stored through setMaxCalcPoint.
        int length = ids.length;
        RtdbBasePoint[] basePoint = new RtdbBasePoint[length];
        RtdbScanPoint[] scanPoint = new RtdbScanPoint[length];
        RtdbMaxCalcPoint[] calcPoint = new RtdbMaxCalcPoint[length];
        for(int i=0;i<ids.length;i++){
            basePoint[i]= new RtdbBasePoint();
            scanPoint[i]= new RtdbScanPoint();
            calcPoint[i]= new RtdbMaxCalcPoint();
            basePoint[i].setId(ids[i]);
        }
        int[] errors = new int[length];
        base.getMaxPointProperty(length, basePoint, scanPoint, calcPoint, errors);
        Entity<FullPoint> entity = new Entity<FullPoint>();
        List<FullPoint> list = new ArrayList<FullPoint>(length);
        FullPoint fullPoint = null;

        String[] nameStrings=getTableTagNames(ids);
        for(int i=0;i<length;i++){
            basePoint[i].setTable_dot_tag(nameStrings[i]);

            fullPoint= new FullPoint();
            fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(basePoint[i]));;
            fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(scanPoint[i]));
            fullPoint.setMaxCalcPoint(RTDBConvert.convertToMaxCalcPoint(calcPoint[i]));
            fullPoint.setError(errors[i]);
            list.add(fullPoint);
        }

        entity.setList(list);
        // As in getPointsProperties, sucCount equals the number of ids requested whatever the
        // error codes say.
        entity.setSucCount(length);
        return entity;
    }
	/**根据标签名数组查找点
	 * 
	 */
	@Override
	public Entity<MinPoint> getPointsProperties(String[] tagName) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		Entity<MinPoint> entity = new Entity<MinPoint>();
		List<MinPoint> list = new ArrayList<MinPoint>();
		
		int length = tagName.length;
		int[] ids = new int[length];
		RtdbType[] types = new RtdbType[length];
		RTDBClass[] classof = new RTDBClass[length];
		boolean[] useMs = new boolean[length];
		// findPoints fills ids, types, classes and millisecond flags position by position for the
		// given names and returns a count; a count of 0 or less ends the method early with an
		// empty list.
		int resultCount = base.findPoints(length, tagName, ids, types, classof, useMs);

		if (resultCount <= 0) {
			entity.setSucCount(0);
			entity.setList(list);
			return entity;
		}

		MinPoint minPoint = null; 
		// Descriptions are fetched for every id in one request, including the ids of names that
		// were not found.
		String[] descs = base.getDescs(ids);
		int found = 0;
		for (int i = 0; i < length; i++) {
				minPoint = new MinPoint();
				String tag = tagName[i];
				minPoint.setTagName(tag);
				// String.split takes a regular expression, so the dot must be escaped; an
				// unescaped "." would match every character. For "T1.P1", fields[0] is "T1"; a
				// name with no dot gives the whole name as the table name.
				String[] fields = tag.split("\\.");
				String tableName = fields[0];
				minPoint.setId(ids[i]);
				// Each entry makes its own table lookup by name, so n names cost n extra requests
				// even when they share a table.
				minPoint.setTableId(base.getTablePropertyByName(tableName).getId());
				minPoint.setTagType(TagType.parse(classof[i].getNum()));
				minPoint.setValueType(ValueType.parse(types[i].getNum()));
				// The boolean millisecond flag is stored as 1 or 0 to match the int field used by
				// insertMinPoint.
				minPoint.setUseMs(useMs[i] ? 1 : 0); 
				minPoint.setDesc(descs[i]);
				list.add(minPoint);
				if (ids[i] != 0)
					found++;
		}

		entity.setList(list);
		// sucCount counts the names found; a name not found keeps its entry with id 0.
		entity.setSucCount(found);
		
		return entity;
	}
	
	/** 根据条件查找点
	 * 
	 */
	@Override
	public int[] search(SearchCondition condition, int count,DataSort sort)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The id buffer is sized by the caller's count, which caps how many matches come back; the
		// server's result count then picks how much of it is kept.
		int[] ids = new int[count];
		int resultCount = base.search(condition.getTagmask(), condition.getTablemask(), condition.getSource(),
				condition.getUnit(), condition.getDesc(), condition.getInstrument(),GoldenSearchSort.parse(sort.getNum()), ids, count);
		int[] resultIds = new int[resultCount];
		if (resultCount > 0) {
			// Only the filled part is copied out: with count 100 and 3 matches the caller gets a
			// 3-element array, and with 0 matches an empty one.
			System.arraycopy(ids, 0, resultIds, 0, resultCount);
		}
		return resultIds;
	}
	
	/** 根据条件批量查找点
	 * 
	 */
	@Override
	public Entity<Integer> searchInBatches(int start, SearchCondition condition, int count,DataSort sort)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// start and count page through the matches; ids is sized by count, and only the first
		// dataCount entries are used.
		int[] ids = new int[count];
		int dataCount = base.searchInBatches(start, condition.getTagmask(), condition.getTablemask(), condition.getSource(),
				condition.getUnit(), condition.getDesc(), condition.getInstrument(),GoldenSearchSort.parse(sort.getNum()), ids, count);
		List<Integer> list = new ArrayList<Integer>();
		// The buffer holds the status message placed into the entity's retInfo.
		StringBuffer sb = new StringBuffer("");
		for(int i=0;i<dataCount;i++){
			list.add(ids[i]);
		}

		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(dataCount);
		// A page is reported as fully successful only when it filled the buffer: with count 50 and
		// 50 ids returned the message is the full-success text, with 12 returned it is the partial
		// one.
		entity.setRetInfo(dataCount == ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));

		return entity;
	}

	/**根据Id删除表
	 * 
	 */
	@Override
	public boolean removeTableById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		// Unlike the point removals, a failure here is rethrown wrapped in a plain Exception, so
		// callers see the original only as its cause; true is returned only if no exception
		// occurred.
		boolean b = false;
		try {
			base.removeTableById(id);
			b=true;
		} catch (Exception e) {
			throw new Exception(e);
		}
		return b;
	}

	/**根据名字删除表
	 * 
	 */
	@Override
	public boolean removeTableByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {
			// The one-second pause comes before the request, so every call takes at least a
			// second; an interruption during the pause is wrapped and rethrown like a failed
			// removal.
			Thread.sleep(1000);
			base.removeTableByName(tableName);
			b=true;
		} catch (Exception e) {
			throw new Exception(e);
		}
		return b;
	}

	/** 更新标签
	 * 
	 */
	@Override
	public boolean updatePointProperty(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {
			// Base, scan and calc parts are converted and sent in one update; any exception,
			// including one from a conversion, is printed and turned into false.
			base.updatePointProperty(RTDBConvert.convertToRtBasePoint(fullPoint.getBasePoint()), RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint()),
					RTDBConvert.convertToRtCalcPoint(fullPoint.getCalcPoint()));
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
			b=false;
		}
		return b;
	}

	/** 批量根据  表名.标签名  查找
	 * @param tableTags
	 * @return  List<MinPoint>
	 */
	@Override
	public List<MinPoint> findPoints(String[] tableTags) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		int count = tableTags.length;
		int[] ids = new int[count];
		RtdbType[] types = new RtdbType[count];
		RTDBClass[] classof = new RTDBClass[count];
		boolean[] useMs = new boolean[count];
		// The lookup fills the parallel arrays by position, so entry i of the result always
		// belongs to tableTags[i], found or not.
		int num = base.findPoints(count, tableTags, ids, types, classof, useMs);
		
		List<MinPoint> list = new ArrayList<MinPoint>(count);
		MinPoint minPoint = null;
		// When the lookup reports matches, each entry also gets its value type and tag type parsed
		// from the returned arrays.
		if(0!=num){
			for (int i = 0; i < count; i++) {
				minPoint = new MinPoint();
				minPoint.setId(ids[i]);
				minPoint.setTagName(tableTags[i]);
				minPoint.setValueType(ValueType.parse(types[i].getNum()));
				minPoint.setTagType(TagType.parse(classof[i].getNum()));
				minPoint.setUseMs(useMs[i]?1:0);
				list.add(minPoint);
			}
		}else{
			// When it reports none, entries carry only id, name and millisecond flag; value type
			// and tag type are left unset.
			for (int i = 0; i < count; i++) {
				minPoint = new MinPoint();
				minPoint.setId(ids[i]);
				minPoint.setTagName(tableTags[i]);
				minPoint.setUseMs(useMs[i]?1:0);;
				list.add(minPoint);
			}
			
		}
		return list;
	}

	/**排序
	 * 
	 */
	@Override
	public void sortPoints(int[] ids, GoldenTagFieldIndex index, TagSortFlag flag)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The whole ids array is passed with its length; the call works on the caller's array, and
		// the method returns nothing.
		base.sortPoints(ids.length, ids, index, flag.getNum());
	}

	/**更新表名
	 * 
	 */
	@Override
	public boolean updateTableName(int tableId, String tableName) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		boolean b=false;
		try {
			// Renaming, like the description updates, reports failure as false after printing the
			// exception.
			base.updateTableName(tableId,tableName);
			b=true;
		}catch (Exception e) {
			e.printStackTrace();
			b=false;
		}

		return b;
	}

	/**根据Id更新表描述
	 * 
	 */
	@Override
	public boolean updateTableDescById(int tableId, String desc)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b=false;
		try {
			base.updateTableDescById(tableId,desc);
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
			b=false;
		}

		return b;
	}

	/**根据名字更新表描述
	 * 
	 */
	@Override
	public boolean updateTableDescByName(String tableName, String desc)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b=false;
		try {
			base.updateTableDescByName(tableName,desc);
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
			b=false;
		}
		return b;
	}

	/**恢复回收站数据
	 * 
	 */
	@Override
	public boolean recoverPoint(int tableId, int pointId) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b=false;
		try {
			// The exception-to-false pattern applies to restoring a recycled point by table and
			// point id as well.
			base.recoverPoint(tableId,pointId);
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
			b=false;
		}
		return b;
	}

	/**清除指定点
	 * 
	 */
	@Override
	public boolean purgePoint(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		boolean b=false;
		try {
			// Same exception-to-false handling when a point is removed from the recycle bin.
			base.purgePoint(pointId);
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
			b=false;
		}
		return b;
	}

	/**获取回收站中能用的点数
	 * 
	 */
	@Override
	public int getRecycledPointsCount() throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		return base.getRecycledPointsCount();
	}

	

	/**获取回收站中的点ID
	 * 
	 */
	@Override
	public Entity<Integer> getRecycledPoints(int count) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// count is reused: it first sizes the buffer, then holds how many ids the server actually
		// returned, which sets both the list size and sucCount.
		int[] ids=new int[count];
		count=base.getRecycledPoints(ids,count);
		List<Integer> list =new ArrayList<Integer>(count);
		StringBuffer sb = new StringBuffer("");
		for(int i=0;i<count;i++){
			list.add(ids[i]);
		}

		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(count);
		// ids.length keeps the size originally asked for, so asking for 50 and receiving 20 yields
		// the partial-success message.
		entity.setRetInfo(count == ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));

		return entity;
	}

	/**搜索回收站的点
	 * 
	 */
	@Override
	public Entity<Integer> searchRecycledPoints(SearchCondition condition,DataSort sort,int count)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		int[] ids = new int[count];
		// Same reuse of count as getRecycledPoints: the buffer keeps the requested size and count
		// becomes the number of matches filled in.
		count = base.searchRecycledPoints(condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(),
				condition.getDesc(), condition.getInstrument(),GoldenSearchSort.parse(sort.getNum()), ids, count);
		List<Integer> list = new ArrayList<Integer>(count);
		StringBuffer sb = new StringBuffer("");
		for(int i=0;i<count;i++){
			list.add(ids[i]);
		}
		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(count);
		entity.setRetInfo(count == ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));

		return entity;
	}

	/** 分批搜索回收站的点
	 * 
	 */
	@Override
	public Entity<Integer> searchRecycledPointsInBatches(int start, SearchCondition condition,DataSort sort,int count)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		int[] ids = new int[count];
		// Paged form of searchRecycledPoints: start selects where the page begins, and the
		// full-or-partial message compares the page filled against the requested page size.
		count = base.searchRecycledPointsInBatches(start, condition.getTagmask(),condition.getTablemask(), condition.getSource(), condition.getUnit(),
				condition.getDesc(), condition.getInstrument(),GoldenSearchSort.parse(sort.getNum()), ids, count);
		List<Integer> list = new ArrayList<Integer>();
		StringBuffer sb = new StringBuffer("");
		for(int i=0;i<count;i++){
			list.add(ids[i]);
		}
		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(count);
		entity.setRetInfo(count == ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));

		return entity;
	}
	
	/**获取回收站的点属性
	 * 
	 * @param id
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public FullPoint getRecycledPointProperty(int id)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		RtdbBasePoint basePoint = new RtdbBasePoint();
		RtdbScanPoint scanPoint = new RtdbScanPoint();
		RtdbCalcPoint calcPoint = new RtdbCalcPoint();
		basePoint.setId(id);
		// The request point carries the id and the base class; the three parts are then read from
		// the RtdbFullPoint the call returns, not from the objects passed in.
		basePoint.setClassof(RTDBClass.RTDB_BASE);
		RtdbFullPoint rp=base.getRecycledPointProperty(basePoint, scanPoint, calcPoint);
		FullPoint fullPoint = new FullPoint();
		fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(rp.getBasePoint()));
		fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(rp.getScanPoint()));
		fullPoint.setCalcPoint(RTDBConvert.convertToCalcPoint(rp.getCalcPoint()));
		return fullPoint;
	}

	/**
	 * 获取回收站中Max类型点的属性
	 * @param id
	 * @return
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	@Override
    public RtdbFullPoint getRecycledMaxPointProperty(int id) throws NoAuthorityException, Exception {
        RtdbFullPoint f = new RtdbFullPoint();
        // Unlike getRecycledPointProperty, the result is returned in the client's own
        // RtdbFullPoint form with no conversion.
        RtdbFullPoint fullpoint=base.getRecycledMaxPointProperty(id,f);
        return fullpoint;

    }

	/**
	 * 清空回收站
	 * 
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public boolean clearRecycler() throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		boolean b=false;
		try {
			// Emptying the recycle bin reports failure as false after printing the exception.
			base.clearRecycler();
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 订阅数据变化通知的消息流通道
	 * 
	 * @param callback
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public void subscribeTags(RBTagsChange callback) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		// The callback is handed straight to the client; how and on which thread it is invoked is
		// decided there.
		base.subscribeTags(callback);
	}
	
	/**
	 * 订阅数据变化通知的消息流通道
	 * 
	 * @param param
	 * @param callback
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public void subscribeTagsEx(Object param, RBTagsChangeEx callback) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// param is passed through unchanged alongside the callback.
		base.subscribeTagsEx(param,callback);

	}
	
	/**
	 * 取消订阅数据变化通知的消息流通道
	 * 
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public boolean cancelSubscribeTags()
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b=false;
		try {
			// Cancelling reports failure as false; it takes no argument, so it applies to whatever
			// subscription the client holds.
			base.cancelSubscribeTags();
			b=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}


	@Override
	public int getNamedTypesCount() throws Exception {
		return base.getNamedTypesCount();
	}


	@Override
	public int[] search(SearchConditionTotal condition, int count, DataSort sort) throws Exception {
			// A null point type means no class filter and becomes PointType.Every's number;
			// otherwise the chosen type's number is sent.
			int classofMask=condition.get_PointType()==null?PointType.Every.getNum():condition.get_PointType().getNum();

			// The search condition is sent as its enum ordinal, so the value depends on the
			// declaration order of its constants; the client returns the id array directly.
			return base.search(
					condition.getTagmask(),
					condition.getTablemask(),
					condition.getSource(),
					condition.getUnit(),
					condition.getDesc(), 
					condition.getInstrument(),
					condition.get_ValueTypeString(),
					classofMask,
					condition.get_TimeAccuracy(),
					condition.get_SearchCondition().ordinal(), 
					condition.getSearchMaskValue(),
					GoldenSearchSort.parse(sort.getNum()),
					count);

	}


	@Override
	public int searchPointCount(SearchConditionTotal condition, DataSort sort) throws Exception {
			// Same argument mapping as search(SearchConditionTotal, ...), but only the number of
			// matches is requested.
			int classofMask=condition.get_PointType()==null?PointType.Every.getNum():condition.get_PointType().getNum();
			
			return base.searchPointCount(
					condition.getTagmask(), 
					condition.getTablemask(), 
					condition.getSource(),
					condition.getUnit(), 
					condition.getDesc(),
					condition.getInstrument(), 
					condition.get_ValueTypeString(), 
					classofMask,
					condition.get_TimeAccuracy(),
					condition.get_SearchCondition().ordinal(), 
					condition.getSearchMaskValue(),
					GoldenSearchSort.parse(sort.getNum()));

	}


	@Override
	public int insertNamedTypePoint(NamedTypePoint point) throws NoAuthorityException, Exception {
		// The insert is skipped, returning 0, when the point is null, its tag is the empty string,
		// or its table id is not above 0.
		if(null!=point && !"".equals(point.getBasePoint().getTag()) && point.getBasePoint().getTable()>0){
			return base.insertNamedTypePoint(point);
		}
		return 0;
	}

	@Override
	public String[] getAllNamedTypes() throws Exception {
			return base.getAllNamedTypes();
	}

	@Override
	public List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount() throws NoAuthorityException, Exception {
			return base.getAllNamedTypesAndFieldsCount();
	}

	@Override
	public NamedType getNamedType(String name) throws NoAuthorityException, Exception {
		// A null or empty name returns null without a request.
		if(name != null && name.length()>0){
			return base.getNamedType(name);
		}
		return null;
	}

	@Override
	public boolean removeNamedType(String name) throws NoAuthorityException, Exception {
		// A null or empty name returns false without a request.
		if(name != null && name.length()>0){
			return base.removeNamedType(name);
		}
		return false;
	}

	@Override
	public TagLoadMemoryFlag[] queryLoadMemory() throws NoAuthorityException, Exception {
			return base.queryLoadMemory();
	}


	@Override
	public int setLoadMemory(TagLoadMemoryFlag[] loadMemoryFlag) throws NoAuthorityException, Exception {
		// A null or empty flag array returns 0 without contacting the server.
		if(loadMemoryFlag !=null && loadMemoryFlag.length>0){
			return base.setLoadMemory(loadMemoryFlag);
		}
		return 0;
	}


	@Override
	public long queryNeedMemorySize(TagLoadMemoryFlag[] loadMemoryFlag) throws NoAuthorityException, Exception {
		// Same guard as setLoadMemory: no flags means a size of 0.
		if(loadMemoryFlag !=null && loadMemoryFlag.length>0){
			return base.queryNeedMemorySize(loadMemoryFlag);
		}
		return 0;
	}

	@Override
	public List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int[] ids) throws NoAuthorityException, Exception {
		// A null or empty id array returns null rather than an empty list.
		if(ids != null && ids.length>0){
			return base.getNamedTypeNamesProperty(ids);
		}
		return null;
	}

	@Override
	public List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int[] ids)
			throws NoAuthorityException, Exception {
		// Same null return for a missing or empty id array, for points in the recycle bin.
		if(ids != null && ids.length>0){
			return base.getRecycledNamedTypeNamesProperty(ids);
		}
		return null;
	}

	/**获取指定数据类型的点数
	 * @deprecated
	 */
	@Override
	@Deprecated
	public int GetBaseTypePointsCount(RtdbType dateType) throws NoAuthorityException, Exception {
		// Deprecated capitalised name kept alongside getBaseTypePointsCount; both send the same
		// request.
		return base.getBaseTypePointsCount(dateType);
	}

	/**获取指定数据类型的点数
	 * 
	 */
	@Override
	public int getBaseTypePointsCount(RtdbType dateType) throws NoAuthorityException, Exception {
		return base.getBaseTypePointsCount(dateType);
	}

	@Override
	public boolean modifyNamedType(String name, String modifyName, String modifyDesc,
			String[] modifyFieldName, String[] modifyFieldDesc) throws NoAuthorityException, Exception {

		// Only name is checked; the new name, description and field arrays are passed through as
		// given.
		if(name != null && name.length()>0){
			return  base.modifyNamedType(name,modifyName,modifyDesc,modifyFieldName,modifyFieldDesc);
		}
		return false;
	}

	/**通过ID数组得到标签名
	 * 
	 */
	@Override
	public String[] getTags(int[] ids) throws Exception {
		return base.getTags(ids);
	}


	@Override
	public boolean[] getMs(int[] ids) throws Exception {
		// The server returns one byte per id; only a byte equal to 1 maps to true, so 0, 2 or any
		// other value maps to false.
		byte[] bytes=base.getMs(ids);
		boolean[] result = new boolean[bytes.length];
		byte by = 1;
		for(int i =0;i<bytes.length;i++){
			result[i]= by==bytes[i];
		}
		
		return result;
	}


	@Override
	public RtdbType[] getTypes(int[] ids) throws Exception {
		// The per-id error array is filled by the call but dropped; use the two-argument getTypes
		// when errors matter.
		int[] errors = new int[ids.length];
		int[] ints=base.getTypes(ids,errors);
		RtdbType[] types = new RtdbType[ints.length];
		for(int i=0;i<ints.length;i++){
			// Each returned int is mapped to its RtdbType through RtdbType.parse.
			types[i]=RtdbType.parse(ints[i]);
		}
		return types;
	}
	


	@Override
	public RtdbType[] getTypes(int[] ids, int[] errors) throws Exception {
		// Same mapping, but errors belongs to the caller, so it must be at least as long as ids
		// for the call to fill it.
		int[] ints=base.getTypes(ids,errors);
		RtdbType[] types = new RtdbType[ints.length];
		for(int i=0;i<ints.length;i++){
			types[i]=RtdbType.parse(ints[i]);
		}
		return types;
	}


	@Override
	public float[] getCompdevs(int[] ids) throws Exception {
		
		return base.getCompdevs(ids);
	}


	@Override
	public int[] getCompmaxs(int[] ids, int[] errors) throws Exception {
		return base.getCompmaxs(ids, errors);
	}


	@Override
	public int[] getCompmins(int[] ids) throws Exception {
		return base.getCompmins(ids);
	}

	@Override
	public float[] getExcdevs(int[] ids) throws Exception {
		return base.getExcdevs(ids);
	}


	@Override
	public int[] getExcmaxs(int[] ids) throws Exception {
		return base.getExcmaxs(ids);
	}

	@Override
	public int[] getPeriodsProperties(int[] ids) throws Exception {
		return base.getPeriodsProperties(ids);
	}


	@Override
	public int[] getTimecopysProperties(int[] ids) throws Exception {
		// Each byte is widened to int with sign extension, so a byte of -1 becomes -1, not 255.
		byte[] timecopys = base.getTimecopysProperties(ids);
		
		int[] timecopy = new int[timecopys.length];
		for(int i=0; i<timecopys.length; i++) {
			timecopy[i]=timecopys[i];
		}
		return timecopy;
	}


	@Override
	public int[] getTriggersProperties(int[] ids) throws Exception {
		// Same byte-to-int widening as getTimecopysProperties.
		byte[] tiggers = base.getTriggersProperties(ids);
		int[] trigger = new int[tiggers.length];
		
		 for (int i = 0; i < tiggers.length; i++) {
			 trigger[i]=tiggers[i];
			 
	    	  // For each value a label is printed to standard output with no separator: 0 to 3
	    	  // each have their own text, and any other value falls to the default text; the
	    	  // values returned are unchanged.
	    	  switch (trigger[i]) {
			case 0:
				System.out.print("无事件触发");
				break;
			case 1:
				System.out.print("事件触发");
				break;
			case 2:
				System.out.print("周期触发");
				break;
			case 3:
				System.out.print("定时触发");
				break;

			default:
				System.out.print("没有触发事件");
				break;
			}
	      }
	        // The printed labels are flushed once after the loop, not after each entry.
	        System.out.flush();
	        
		return trigger;
	}


	@Override
	public List<Equation> getEquationsProperties(int[] ids) throws Exception {
		// Equation text and error codes come back in parallel arrays; each Equation pairs them
		// with the id at the same position.
		int[] errors =new int[ids.length];
		String[] equations = base.getEquationsProperties(ids, errors);
		List<Equation> list = new ArrayList<Equation>(ids.length);
		// The loop runs over the returned equations, so ids beyond that length get no entry.
		for(int i=0;i<equations.length;i++){
			Equation e = new Equation();
			e.setId(ids[i]);
			e.setEquation(equations[i]);
			e.setError(errors[i]);
			list.add(e);
		}
		return list;
	}


	@Override
	public float[] getExcdevpercentsProperties(int[] ids) throws Exception {
		return base.getExcdevpercentsProperties(ids);
	}


	@Override
	public float[] getUserRealProperties(int[] ids, UserRealValue userRealValues) throws Exception {
		return base.getUserRealProperties(ids,userRealValues);
	}


	@Override
	public int[] getUserInts(int[] ids, UserIntValue userIntValue) throws Exception {
		return base.getUserInts(ids,userIntValue);
	}


	@Override
	public int[] getLocationsProperties(int[] ids, Location location) throws Exception {
		return base.getLocationsProperties(ids,location);
	}


	@Override
	public String[] getInstrumentsProperties(int[] ids) throws Exception {
		return base.getInstrumentsProperties(ids);
	}


	/**
	 * Boolean flags come back boxed, as in the other Boolean[] getters here.
	 */
	@Override
	public Boolean[] getIsScans(int[] ids) throws Exception {

		return base.getIsScans(ids);
	}


	@Override
	public String[] getSources(int[] ids) throws Exception {
		return base.getSources(ids);
	}


	@Override
	public short[] getDigits(int[] ids) throws Exception {
		return base.getDigits(ids);
	}


	@Override
	public String[] getCreateDates(int[] ids) throws Exception {
		return base.getCreateDates(ids);
	}


	@Override
	public String[] getChangeDates(int[] ids) throws Exception {
		return base.getChangeDates(ids);
	}


	@Override
	public float[] getTypicals(int[] ids) throws UnexpectedMethodException, Exception {
		return base.getTypicals(ids);
	}

	@Override
	public float[] getHighLimits(int[] ids) throws Exception {
		return base.getHighLimits(ids);
	}

	@Override
	public float[] getLowLimits(int[] ids) throws Exception {
		return base.getLowLimits(ids);
	}

	@Override
	public String[] getCreators(int[] ids) throws Exception {
		return base.getCreators(ids);
	}

	@Override
	public String[] getChangers(int[] ids) throws Exception {
		return base.getChangers(ids);
	}

	@Override
	public String[] getUnits(int[] ids) throws Exception {
		return base.getUnits(ids);
	}

	@Override
	public String[] getDescs(int[] ids) throws Exception {
		return base.getDescs(ids);
	}

	@Override
	public String[] getTableTagNames(int[] ids) throws Exception {
		// Besides serving callers, this supplies the table.tag names that getPointsProperties and
		// getMaxPointProperty write into each point.
		return base.getTableTagNames(ids);
	}

	@Override
	public Boolean[] getArchives(int[] ids) throws Exception {
		return base.getArchives(ids);
	}

	@Override
	public Boolean[] getShutDowns(int[] ids) throws IOException, UnexpectedMethodException, Exception {
		return base.getShutDowns(ids);
	}

	@Override
	public Boolean[] getSteps(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {

		return base.getSteps(ids);
	}

	@Override
	public Boolean[] getMirrors(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getMirrors(ids);
	}

	@Override
	public Boolean[] getSummarys(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getSummarys(ids);
	}

	@Override
	public short[] getTablesIds(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getTablesIds(ids);
	}

	@Override
	public int[] getClassofs(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		int[] errors =new int[ids.length];
		// Classes come back as bytes and are widened to int as in getTimecopysProperties; the
		// error array is filled by the call and then dropped.
		byte[] classofs=base.getClassofs(ids, errors);
		
		int[] classof = new int[classofs.length]; 
		for(int i =0; i<classofs.length; i++) {
			classof[i]=classofs[i];
		}
		return classof;
	}

	/**获取越下下限
	 * 
	 */
	@Override
	public int[] getExcMins(int[] ids) throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getExcMins(ids);
	}

	@Override
	public boolean createNamedType(String createName, String createDesc, NamedDataTypeField[] fds)
			throws Exception {
		return base.createNamedType(createName,createDesc,fds);
	}

	@Override
	public float[] getCompdevpercentsProperties(int[] ids) throws Exception {
		return base.getCompdevpercentsProperties(ids);
	}

	@Override
	public String getEquationsByFileName(String filename) throws Exception {

		return base.getEquationsByFileName(filename);
	}

	@Override
	public String getEquationById(int id) throws Exception {
		return base.getEquationById(id);
	}

	@Override
	public boolean insertMinPoint(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		BasePoint bp = fullPoint.getBasePoint();
		// Overload for full points: same named-type refusal and id-based success test as
		// insertPoint, but the third part is the min-calc record.
		if (bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()) {
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");
		}

		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbMinCalcPoint mincalcPoint = RTDBConvert.convertToRtMinCalcPoint(fullPoint.getMinCalcPoint());
		
		// Unlike insertMinPoint(MinPoint), which sends only name, type, table and millisecond
		// flag, this sends the converted base, scan and min-calc parts and returns a boolean
		// rather than the id.
		base.insertMinPoint(basePoint, rtdbScanPoint,mincalcPoint);
		if (basePoint.getId() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取指定自定义类型的点数
	 */
	@Override
	public int getNamedTypePointsCount(String name) throws NoAuthorityException, Exception {
		// A null or empty type name returns 0 without a request.
		if(name != null && name.length()>0){
			return base.getNamedTypePointsCount(name);
		}
		return 0;
	}
}
