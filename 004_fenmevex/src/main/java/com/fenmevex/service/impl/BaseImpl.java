/*
 * Adapts a real-time database client API to this service's own model types. Each call goes to one
 * IBase instance built over the ServerImpl connection, which is shared by all methods and closed
 * through close(). Results come back either directly or after conversion: points through
 * RTDBConvert, tables through BeanUtils property copying. Batch reads pre-size parallel arrays,
 * let the IBase call fill them, then build a result object per index, often wrapped in an Entity
 * with a list, a success count and a status text. Methods that report a boolean status mostly
 * return a fixed value, so failures reach the caller only as exceptions.
 */
package com.fenmevex.service.impl;

import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbSearchSort;
import com.fenmevex.api.enums.RtdbTagFieldIndex;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.impl.RtdbBaseImpl;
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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base 接口实现
 * */
public class BaseImpl implements Base {
	/**
	 * Connection handed in at construction; it is used only to build the IBase delegate and is
	 * closed by close(), so it must outlive every other call on this object.
	 */
	private ServerImpl server;
	/**
	 * Delegate that performs every database operation; it is created once in the constructor over
	 * the same server connection and never replaced.
	 */
	private IBase base;
	/**
	 * Used only by getTriggersProperties, and only when debug logging is enabled.
	 */
	private Log log = LogFactory.getLog(BaseImpl.class);
	
	/**
	 * 构造方法，创建一个Base对象，后续操作就依赖于此对象
	 * 
	 */
	public BaseImpl(ServerImpl server) throws UnknownHostException, IOException, Exception{
		// The server is stored before the delegate is built because close() later reaches the
		// connection through this field rather than through the delegate.
		this.server = server;
		base = new RtdbBaseImpl(server);
	}
	@Override
	public void close() throws IOException, InterruptedException {
		// Closes the shared connection itself, so the delegate built on it cannot be used
		// afterwards.
		server.close();
	}
	@Override
	public int appendTable(String tableName, String tableDesc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Builds a table object with zeros for its first two constructor arguments, then returns
		// the id read from the table object the delegate hands back, not from the one passed in.
		RtdbTable table = base.appendTable(new RtdbTable(0, 0, tableName, tableDesc));
		return table.getId();
	}
	@Override
	public int getTableCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return base.getTablesCount();
	}
	@Override
	public int[] getTableIds() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Takes two round trips: the count is read first and fixes the array length, then the
		// delegate fills that array in place, so a table added between the calls cannot appear in
		// the result.
		int count = getTableCount();
		int[] ids = new int[count];
		
		base.getTables(ids);
		return ids;
	}
	@Override
	public int getTableSizeById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return base.getTableSizeById(id);
	}
	@Override
	public int getTableRealSizeById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return base.getTableRealSizeById(id);
	}
	@Override
	public int getTableSizeByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return base.getTableSizeByName(name);
	}
	@Override
	public Table getTablePropertiesById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Reads the delegate's table model and copies its same-named properties into a new Table;
		// BeanUtils takes the destination first and the source second.
		RtdbTable rtdbTable = base.getTablePropertyById(id);
		Table table = new Table();
		BeanUtils.copyProperties(table, rtdbTable);
		return table;
	}
	@Override
	public Table getTablePropertiesByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Same copy as the id-based lookup, keyed by table name instead.
		RtdbTable rtdbTable = base.getTablePropertyByName(name);
		Table table = new Table();
		BeanUtils.copyProperties(table, rtdbTable);
		return table;
	}
	@Override
	public boolean insertPoint(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		//将BasePoint、ScanPoint和CalcPoint转换为对应的RtdbBasePoint、RtdbScanPoint和RtdbCalcPoint
		BasePoint bp = fullPoint.getBasePoint();
		// Points whose value type is the named-type variant are refused with an exception before
		// any conversion or server call; those points go through insertNamedTypePoint instead.
		if(bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()){
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");//不支持NamedType类型
		}
		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbCalcPoint rtdbCalcPoint = RTDBConvert.convertToRtCalcPoint(fullPoint.getCalcPoint());
		
		// The three converted parts are sent together; the id assigned by the insert is read back
		// from the basePoint object passed in, which is why that object is kept in a local
		// variable.
		base.insertPoint(basePoint, rtdbScanPoint, rtdbCalcPoint);
		
		// A positive id after the insert means success; zero or a negative id gives false without
		// an exception.
		if(basePoint.getId()>0){
			return true;
		}else{
			return false;
		}
		
	}
	/**
	 * Same flow as insertPoint, except that it returns the new id, or 0 when the id read back is
	 * not positive, instead of a boolean.
	 */
	@Override
	public int insertPointReturnId(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		//将BasePoint、ScanPoint和CalcPoint转换为对应的RtdbBasePoint、RtdbScanPoint和RtdbCalcPoint
		BasePoint bp = fullPoint.getBasePoint();
		if(bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()){
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");//不支持NamedType类型
		}
		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbCalcPoint rtdbCalcPoint = RTDBConvert.convertToRtCalcPoint(fullPoint.getCalcPoint());
		
		base.insertPoint(basePoint, rtdbScanPoint, rtdbCalcPoint);
		
		if(basePoint.getId()>0){
			// 返回添加之后的ID号
			return basePoint.getId();
		}else{
			return 0;
		}
		
	}
	/**
	 * Same checks and success test as insertPoint, but the calculation part is the max variant,
	 * taken from getMaxCalcPoint and sent through insertMaxPoint.
	 */
	@Override
	public boolean insertMaxPoint(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// 将BasePoint、ScanPoint和MaxCalcPoint转换为对应的RtdbBasePoint、RtdbScanPoint和RtdbMaxCalcPoint
		BasePoint bp = fullPoint.getBasePoint();
		if(bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()){
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");//不支持NamedType类型
		}
		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbMaxCalcPoint maxcalcPoint = RTDBConvert.convertToRtMaxCalcPoint(fullPoint.getMaxCalcPoint());
		
		base.insertMaxPoint(basePoint, rtdbScanPoint, maxcalcPoint);
		
		if(basePoint.getId()>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * @Deprecated
	 * 本方法已经过期，请改用insertMinPoint
	 * 将MinPoint模型转换为相应的RtdbBasePoint进行服务器端的调用
	 * @param minPoint MinPoint：模型类
	 * @return int 添加点号成功后的点号
	 */
	@Override
	@Deprecated
	public int InsertMinPoint(MinPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Only a useMs value of exactly 1 enables millisecond timestamps; 0, 2 or any other value
		// sends false. The value type is mapped by its number into the API enum.
		return base.insertBasePoint(minPoint.getTagName(), ValueType.parseToRtdbType(minPoint.getValueType().getNum()), minPoint.getTableId(), minPoint.getUseMs() == 1);
	}
	
	/**
	 * 将MinPoint模型转换为相应的RtdbBasePoint进行服务器端的调用
	 * @param minPoint MinPoint：模型类
	 * @return 添加点号成功后的点号
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	@Override
	public int insertMinPoint(MinPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Behaves exactly like the deprecated InsertMinPoint: it returns the point id produced by
		// the delegate, with the same useMs rule.
		return base.insertBasePoint(minPoint.getTagName(), ValueType.parseToRtdbType(minPoint.getValueType().getNum()), minPoint.getTableId(), minPoint.getUseMs() == 1);
	}
	
	@Override
	public boolean removePointById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Returns true whenever the delegate call returns; a failed removal surfaces only as an
		// exception, and the same holds for the other remove, update and recover methods below.
		base.removePointById(id);
		return true;
	}
	@Override
	public boolean removePointByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.removePointByName(name);
		return true;
	}
	
	// 获取点属性
	@Override
	public Entity<FullPoint> getPointsProperties(int[] ids) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// For each requested id a placeholder base, scan and calc object is created and only the
		// base gets the id; the delegate fills all three arrays in place at the same index.
		int length = ids.length;
		RtdbBasePoint[] basePoint = new RtdbBasePoint[length];
		RtdbScanPoint[] scanPoint = new RtdbScanPoint[length];
		RtdbCalcPoint[] calcPoint = new RtdbCalcPoint[length];
		for (int i = 0; i < ids.length; i++) {
			basePoint[i] = new RtdbBasePoint();
			scanPoint[i] = new RtdbScanPoint();
			calcPoint[i] = new RtdbCalcPoint();
			basePoint[i].setId(ids[i]);
		}
		// One error code per input index; it is copied into each FullPoint, so callers must check
		// it per point rather than relying on the success count.
		int[] errors = new int[length];
		base.getPointsProperty(length, basePoint, scanPoint, calcPoint, errors);
		
		Entity<FullPoint> entity = new Entity<FullPoint>();
		
		List<FullPoint> list = new ArrayList<FullPoint>(length);
		FullPoint fullPoint = null;
		
		// Table-qualified names come from a separate call through this class's getTableTagNames,
		// one more round trip, and are set on each base point before conversion so the converted
		// point carries the name.
		String[] nameStrings = getTableTagNames(ids);
		
		for (int i = 0; i < length; i++) {
			basePoint[i].setTable_dot_tag(nameStrings[i]);
			fullPoint = new FullPoint();
			fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(basePoint[i]));
			fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(scanPoint[i]));
			fullPoint.setCalcPoint(RTDBConvert.convertToCalcPoint(calcPoint[i]));
			fullPoint.setError(errors[i]);
			list.add(fullPoint);
		}
		
		entity.setList(list);
		// The success count is the number of requested ids, even when some entries carry a nonzero
		// error code.
		entity.setSucCount(length);
		return entity;
	}
	
	/**
	 * 获取千里眼点全属性
	 * @param ids 点id数组
	 * @return Entity<FullPoint>：里面包含FullPoint的List和点数量
	 * @throws Exception
	 */
	@Override
	public Entity<FullPoint> getMaxPointProperty(int[] ids) throws Exception {
		// Mirrors the int[] overload of getPointsProperties, but fetches and converts the max
		// calculation part and stores it with setMaxCalcPoint.
		int length = ids.length;
		RtdbBasePoint[] basePoint = new RtdbBasePoint[length];
		RtdbScanPoint[] scanPoint = new RtdbScanPoint[length];
		RtdbMaxCalcPoint[] calcPoint = new RtdbMaxCalcPoint[length];
		for (int i = 0; i < ids.length; i++) {
			basePoint[i] = new RtdbBasePoint();
			scanPoint[i] = new RtdbScanPoint();
			calcPoint[i] = new RtdbMaxCalcPoint();
			basePoint[i].setId(ids[i]);
		}
		int[] errors = new int[length];
		base.getMaxPointProperty(length, basePoint, scanPoint, calcPoint, errors);
		
		Entity<FullPoint> entity = new Entity<FullPoint>();
		
		List<FullPoint> list = new ArrayList<FullPoint>(length);
		FullPoint fullPoint = null;
		
		String[] nameStrings = getTableTagNames(ids);
		
		for (int i = 0; i < length; i++) {
			basePoint[i].setTable_dot_tag(nameStrings[i]);
			fullPoint = new FullPoint();
			fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(basePoint[i]));
			fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(scanPoint[i]));
			fullPoint.setMaxCalcPoint(RTDBConvert.convertToMaxCalcPoint(calcPoint[i]));
			fullPoint.setError(errors[i]);
			list.add(fullPoint);
		}
		
		entity.setList(list);
		entity.setSucCount(length);
		return entity;
	}
	
	/**
	 * 批量获取点属性
	 * @param tagName String[]： 表.点名信息
	 * @return Entity<MinPoint>：里面包含MinPoint的List和操作成功的点数量
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 * 
	 */
	@Override
	public Entity<MinPoint> getPointsProperties(String[] tagName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		
		// 输入检查
		if(null != tagName && tagName.length>0){
			// Each name must contain a dot, as in "demo.tag1"; the first name without one aborts
			// the whole batch with an exception before any server call.
			for (int i = 0; i < tagName.length; i++) {
				if(tagName[i].indexOf(".")<0){
					throw new Exception("标签点名称格式不正确，正确格式： 表名。标签点名");
				}
			}			
		}
		Entity<MinPoint> entity = new Entity<MinPoint>();
		List<MinPoint> list = new ArrayList<MinPoint>(tagName.length);
		int length = tagName.length;
		int[] ids = new int[length];
		RtdbType[] types = new RtdbType[length];
		RTDBClass[] classof = new RTDBClass[length];
		boolean[] useMs = new boolean[length];

		// 上面为点添加属性参数
		int ret = base.findPoints(length, tagName, ids, types, classof, useMs);
		
		// 返回成功的条数
		if(ret <= 0){
			// When the lookup reports no matches (ret zero or negative) an empty list with count 0
			// is returned and no descriptions or table properties are fetched.
			entity.setSucCount(0);
			entity.setList(list);
			return entity;
		}
		MinPoint minPoint = null;
		// Descriptions are fetched for the whole id array, including ids left at zero for names
		// that were not found; only positive ids are turned into results below.
		String[] descs = base.getDescs(ids);
		
		for (int i = 0; i < length; i++) {
			if(ids[i]>0){
				minPoint = new MinPoint();
				String tag = tagName[i];
				minPoint.setTagName(tag);
				// Splitting on a literal dot and taking the first field yields the table name,
				// e.g. "demo.tag1" gives "demo"; a name with more dots still uses only the text
				// before the first one.
				String[] fields = tag.split("\\.");
				String tableName = fields[0];
				minPoint.setId(ids[i]);
				// Each found point costs one extra table lookup by name to get its table id, so a
				// batch of n found points makes n such round trips.
				minPoint.setTableId(base.getTablePropertyByName(tableName).getId());
				minPoint.setTagType(TagType.parse(classof[i].getNum()));
				minPoint.setValueType(ValueType.parse(types[i].getNum()));
				minPoint.setUseMs(useMs[i]?1:0);
				minPoint.setDesc(descs[i]);
				
				list.add(minPoint);
			}
		}
		
		entity.setList(list);
		// Unlike the int[] overload, the count here is the number of names actually found, so it
		// can be smaller than the input length.
		entity.setSucCount(list.size());
		return entity;
	}
	
	/**
	 * 提供条件查询，并返回找到的点号
	 * @param condition SearchCondition 搜索条件实体类
	 * @param count int 需要搜索出来的结果集的最大长度
	 * @param sort DataSort 排序方式
	 * @return 找到的点id数组
	 */
	@Override
	public int[] search(SearchCondition condition, int count, DataSort sort) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The buffer is sized to the caller's maximum; the delegate writes found ids from index 0
		// and returns how many it wrote.
		int[] ids = new int[count];
		int resultCount = base.search(condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(), condition.getDesc(), condition.getInstrument(), RtdbSearchSort.parse(sort.getNum()), ids, count);

		// The result is trimmed to the number found, e.g. count 100 with 7 matches yields a
		// 7-element array; with no matches the array is empty.
		int[] resultIds = new int[resultCount];
		if(resultCount > 0){
			System.arraycopy(ids, 0, resultIds, 0, resultCount);
		}
		
		return resultIds;
	}
	
	@Override
	public Entity<Integer> searchInBatches(int start, SearchCondition condition, int count, DataSort sort) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int[] ids = new int[count];
		int dataCount = base.searchInBatches(start, condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(), condition.getDesc(), condition.getInstrument(), RtdbSearchSort.parse(sort.getNum()), ids, count);
		
		// List capacity falls back to 10 when nothing was found, because a zero or negative count
		// is not a useful capacity.
		List<Integer> list = new ArrayList<Integer>(dataCount>0?dataCount:10);
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < dataCount; i++) {
			list.add(ids[i]);
		}
		
		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(dataCount);
		// The status text reports full success only when the number found equals the requested
		// count, e.g. 50 requested and 30 found reports partial success even if 30 is every
		// matching point.
		entity.setRetInfo(dataCount==ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));
		return entity;
	}
	
	/**
	 * 根据表id删除表
	 * @param id int 表id
	 * @return boolean 删除表是否成功的标识
	 */
	@Override
	public boolean removeTableById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.removeTableById(id);
		return true;
	}
	
	/**
	 * 根据表名称删除表
	 */
	@Override
	public boolean removeTableByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// 删除前延迟1秒
		Thread.sleep(1000);
		// A one-second sleep precedes this call, so every removal by name takes at least that
		// long, and an interrupt during the wait ends the method before anything is removed.
		base.removeTableByName(tableName);
		return true;
	}
	
	@Override
	public boolean updatePointProperty(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Uses the plain calc part, so max or min calculation settings on the FullPoint are not
		// sent by this update.
		base.updatePointProperty(RTDBConvert.convertToRtBasePoint(fullPoint.getBasePoint()), RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint()), RTDBConvert.convertToRtCalcPoint(fullPoint.getCalcPoint()));
		return true;
	}
	
	@Override
	public List<MinPoint> findPoints(String[] tableTags) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int count = tableTags.length;
		int[] ids = new int[count];
		RtdbType[] types = new RtdbType[count];
		RTDBClass[] classof = new RTDBClass[count];
		boolean[] useMs = new boolean[count];
		// The delegate fills ids, types, classes and ms flags in parallel arrays for each name and
		// returns how many it found; an id of zero or less at an index means that name was not
		// found.
		int num = base.findPoints(count, tableTags,ids,types,classof,useMs);
		
		List<MinPoint> list = new ArrayList<MinPoint>(count > 0 ? count : 10);
		MinPoint minPoint = null;
		// With a nonzero result, each found point gets its value type and tag type mapped by
		// number from the filled arrays.
		if(0 != num){
			for (int i = 0; i < count; i++) {
				if(ids[i] > 0){
					minPoint = new MinPoint();
					minPoint.setId(ids[i]);
					minPoint.setTagName(tableTags[i]);
					minPoint.setValueType(ValueType.parse(types[i].getNum()));
					minPoint.setTagType(TagType.parse(classof[i].getNum()));
					minPoint.setUseMs(useMs[i]?1:0);
					list.add(minPoint);
				}
			}
		}else{
			// With a zero result, any positive ids are still listed, but only id, name and ms flag
			// are set; the type arrays are not read.
			for (int i = 0; i < count; i++) {
				if(ids[i] > 0){
					minPoint = new MinPoint();
					minPoint.setId(ids[i]);
					minPoint.setTagName(tableTags[i]);
					minPoint.setUseMs(useMs[i]?1:0);
					list.add(minPoint);
				}
			}
		}
		return list;
	}
	
	@Override
	public void sortPoints(int[] ids, RtdbTagFieldIndex index, TagSortFlag flag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The array length is passed as the count, so all given ids are sorted by the chosen
		// field, with the flag sent as its number.
		base.sortPoints(ids.length, ids, index, flag.getNum());
	}
	
	/**
	 * 根据表id修改表名称
	 * @param tableId: 表id
	 * @param tableName: 新表名
	 * @return: boolean 修改表名称是否成功的标识
	 * */
	@Override
	public boolean updateTableName(int tableId,String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.updateTableName(tableId, tableName);
		return true;
	}
	
	/**
	 * 修改表描述（根据表id）
	 * @param tableId int : 表id
	 * @param desc String：新的表描述
	 * @return boolean 修改表描述是否成功
	 */
	@Override
	public boolean updateTableDescById(int tableId, String desc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.updateTableDescById(tableId, desc);
		return true;
	}
	
	/**
	 * 修改表描述（根据表名称）
	 * @param tableName：表名称
	 * @param desc String：修改后的表描述
	 * @return boolean 修改表描述是否成功
	 */
	@Override
	public boolean updateTableDescByName(String tableName, String desc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.updateTableDescByName(tableName, desc);
		return true;
	}
	
	@Override
	public boolean recoverPoint(int tableId, int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.recoverPoint(tableId, pointId);
		return true;
	}
	
	@Override
	public boolean purgePoint(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		base.purgePoint(pointId);
		return true;
	}
	
	@Override
	public int getRecycledPointsCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		return base.getRecycledPointsCount();
	}
	
	@Override
	public Entity<Integer> getRecycledPoints(int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int[] ids = new int[count];
		// The requested size is overwritten with the number of ids returned; only that many
		// leading entries of the buffer are copied.
		count = base.getRecycledPoints(ids,count);
		
		List<Integer> list = new ArrayList<Integer>(count>0?count:10);
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < count; i++) {
			list.add(ids[i]);
		}
		
		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(count);
		// Compared against the buffer length, which is the originally requested count, so fewer
		// recycled points than requested reports partial success.
		entity.setRetInfo(count==ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));
		return entity;
	}
	
	@Override
	public Entity<Integer> searchRecycledPoints(SearchCondition condition, DataSort sort, int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int[] ids = new int[count];
		// Same pattern as getRecycledPoints, with the search filters and sort order passed
		// through; the returned count replaces the requested one.
		count = base.searchRecycledPoints(condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(), condition.getDesc(), condition.getInstrument(), RtdbSearchSort.parse(sort.getNum()), ids, count);
		
		List<Integer> list = new ArrayList<Integer>(count>0?count:10);
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < count; i++) {
			list.add(ids[i]);
		}
		
		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(count);
		entity.setRetInfo(count==ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));
		return entity;
	}
	
	@Override
	public Entity<Integer> searchRecycledPointsInBatches(int start, SearchCondition condition, DataSort sort, int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		int[] ids = new int[count];
		// Paged version of the recycled search: start is passed to the delegate together with the
		// filters, and the status text compares the returned count with the page size asked for.
		count = base.searchRecycledPointsInBatches(start, condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(), condition.getDesc(), condition.getInstrument(), RtdbSearchSort.parse(sort.getNum()), ids, count);
		
		List<Integer> list = new ArrayList<Integer>(count>0?count:10);
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < count; i++) {
			list.add(ids[i]);
		}
		
		Entity<Integer> entity = new Entity<Integer>();
		entity.setList(list);
		entity.setSucCount(count);
		entity.setRetInfo(count==ids.length ? sb.append("操作完全成功！") : sb.append("操作部分成功！"));
		return entity;
	}
	
	/**
	 * 得到回收站里点的属性
	 * @return FullPoint 全属性实体
	 */
	@Override
	public FullPoint getRecycledPointProperty(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Fresh buffers are passed in and only the base part carries the id, marked as a
		// base-class point before the call.
		RtdbBasePoint basePoint = new RtdbBasePoint();
		RtdbScanPoint scanPoint = new RtdbScanPoint();
		RtdbCalcPoint calcPoint = new RtdbCalcPoint();
		
		basePoint.setId(id);
		basePoint.setClassof(RTDBClass.RTDB_BASE); 
		
		// The converted parts come from the RtdbFullPoint the delegate returns, not from the
		// buffers passed in.
		RtdbFullPoint rp = base.getRecycledPointProperty(basePoint, scanPoint, calcPoint);
		FullPoint fullPoint = new FullPoint();
		fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(rp.getBasePoint()));
		fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(rp.getScanPoint()));
		fullPoint.setCalcPoint(RTDBConvert.convertToCalcPoint(rp.getCalcPoint()));
		return fullPoint;
	}
	
	// 得到回收站里的千里眼点属性
	@Override
	public RtdbFullPoint getRecycledMaxPointProperty(int id) throws NoAuthorityException, Exception {
		// Unlike getRecycledPointProperty, the API model object is returned unconverted, so
		// callers receive RtdbFullPoint rather than FullPoint.
		RtdbFullPoint fullPointBuffer = new RtdbFullPoint();
		RtdbFullPoint fullpoint = base.getRecycledMaxPointProperty(id, fullPointBuffer);
		return fullpoint;
	}
	// 清空回收站
	@Override
	public boolean clearRecycler() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Returns true whenever the delegate call returns without throwing.
		base.clearRecycler();
		return true;
	}
	
	@Override
	public void subscribeTags(RBTagsChange callback) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The callback is handed straight to the delegate; this class keeps no reference to it.
		base.subscribeTags(callback);
	}
	@Override
	public void subscribeTagsEx(Object param, RBTagsChangeEx callback) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The param object is passed with the callback so the delegate can supply it back on
		// change notifications.
		base.subscribeTagsEx(param, callback);
	}
	
	/**
	 * 取消订阅点事件
	 * @return boolean 是否取消成功
	 */
	@Override
	public boolean cancelSubscribeTags() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Returns true whenever the delegate call returns; failures reach the caller as
		// exceptions.
		base.cancelSubscribeTags();
		return true;
	}
	
	@Override
	public int getNamedTypesCount() throws Exception {
		return base.getNamedTypesCount();
	}
	
	/**
	 * 提供条件查询，并返回找到的点号
	 * @param condition SearchConditionTotal 搜索条件实体类
	 * @param count int 需要搜索出来的结果集的最大长度
	 * @param sort DataSort 排序方式
	 * @return 返回点id[]数组
	 */
	@Override
	public int[] search(SearchConditionTotal condition, int count,DataSort sort) throws Exception {
		// 未指定点类型时使用Every
		int classofMask = condition.get_PointType()==null ? PointType.Every.getNum() : condition.get_PointType().getNum();
		// The search-condition enum is sent by ordinal, so reordering its constants changes the
		// value the server receives. Here the delegate returns the id array directly, without
		// trimming to a found count.
		return base.search(condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(), condition.getDesc(), condition.getInstrument(), condition.get_ValueTypeString(), classofMask, condition.get_TimeAccuracy(), condition.get_SearchCondition().ordinal(), condition.getSearchMaskValue(), RtdbSearchSort.parse(sort.getNum()), count);
	}
	/**
	 * 提供条件查询，并返回找到的点数
	 * @param condition SearchConditionTotal 搜索条件实体类
	 * @param sort DataSort 排序方式
	 * @return 返回找到的点数
	 * @throws Exception
	 */
	@Override
	public int searchPointCount(SearchConditionTotal condition,DataSort sort) throws Exception {
		// 未指定点类型时使用Every
		int classofMask = condition.get_PointType()==null ? PointType.Every.getNum() : condition.get_PointType().getNum();
		// Uses the same filters and the same defaulted class mask as the SearchConditionTotal
		// search, but asks only for the number of matches.
		return base.searchPointCount(condition.getTagmask(), condition.getTablemask(), condition.getSource(), condition.getUnit(), condition.getDesc(), condition.getInstrument(), condition.get_ValueTypeString(), classofMask, condition.get_TimeAccuracy(), condition.get_SearchCondition().ordinal(), condition.getSearchMaskValue(), RtdbSearchSort.parse(sort.getNum()));
	}
	
	@Override
	public int insertNamedTypePoint(NamedTypePoint point) throws NoAuthorityException, Exception {
		// The delegate is called only for a non-null point whose tag is not the empty string and
		// whose table id is positive; otherwise 0 is returned and nothing is sent.
		if(point != null && !"".equals(point.getBasePoint().getTag()) && point.getBasePoint().getTable() > 0){
			return base.insertNamedTypePoint(point);
		}else{
			return 0;
		}
	}
	
	@Override
	public int getNamedTypePointsCount(String namedTypeName) throws NoAuthorityException, Exception {
		// A null or empty type name returns 0 without a server call.
		if(namedTypeName != null && namedTypeName.length() > 0){
			return base.getNamedTypePointsCount(namedTypeName);
		}else{
			return 0;
		}
	}
	
	/**
	 * 获取所有的Type名称
	 * */
	@Override
	public String[] getAllNamedTypes() throws Exception {
		return base.getAllNamedTypes();
	}
	/**
	 * 获取所有的Type名称 和 Type名称的域内个数
	 * */
	@Override
	public List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount() throws NoAuthorityException, Exception {
		return base.getAllNamedTypesAndFieldsCount();
	}
	/**
	 * 获取Type
	 * @param  typeName ：Type的名称
	 * */
	@Override
	public NamedType getNamedType(String typeName) throws NoAuthorityException, Exception {
		// A null or empty name returns null instead of asking the server, so callers must handle a
		// null result.
		if(typeName!=null && typeName.length()>0){
			return base.getNamedType(typeName);
		}else{
			return null;
		}
	}
	/**
	 * 删除Type
	 * @param  typeName ：Type的名称
	 * */
	@Override
	public boolean removeNamedType(String typeName) throws NoAuthorityException, Exception {
		// A null or empty name returns false without a server call.
		if(typeName!=null && typeName.length()>0){
			return base.removeNamedType(typeName);
		}else{
			return false;
		}
	}
	
	@Override
	public TagLoadMemoryFlag[] queryLoadMemory() throws NoAuthorityException, Exception {
		return base.queryLoadMemory();
	}
	
	@Override
	public int setLoadMemory(TagLoadMemoryFlag[] loadMemoryFlag) throws NoAuthorityException, Exception {
		// A null or empty flag array returns 0 without calling the delegate.
		if(loadMemoryFlag!=null && loadMemoryFlag.length>0){
			return base.setLoadMemory(loadMemoryFlag);
		}else{
			return 0;
		}
	}
	
	@Override
	public long queryNeedMemorySize(TagLoadMemoryFlag[] loadMemoryFlag) throws NoAuthorityException, Exception {
		// As with setLoadMemory, a null or empty array gives 0 with no server call.
		if(loadMemoryFlag!=null && loadMemoryFlag.length>0){
			return base.queryNeedMemorySize(loadMemoryFlag);
		}else{
			return 0;
		}
	}
	
	@Override
	public List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int[] tagIds) throws NoAuthorityException, Exception {
		// A null or empty id array returns null rather than an empty list.
		if(tagIds!=null && tagIds.length>0){
			return base.getNamedTypeNamesProperty(tagIds);
		}else{
			return null;
		}
	}
	
	// 获取回收站NamedType点属性(tagIds为点id数组)
	@Override
	public List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int[] tagIds) throws NoAuthorityException, Exception {
		// Same guard as the non-recycled variant: null or empty input returns null.
		if(tagIds!=null && tagIds.length>0){
			return base.getRecycledNamedTypeNamesProperty(tagIds);
		}else{
			return null;
		}
	}
	
	// 获取基类型点个数
	@Override
	@Deprecated
	public int GetBaseTypePointsCount(RtdbType dateType)throws NoAuthorityException, Exception{
		// Identical to getBaseTypePointsCount; the capitalised name is kept as a deprecated alias.
		return base.getBaseTypePointsCount(dateType);
	}
	
	// 获取基类型点个数
	@Override
	public int getBaseTypePointsCount(RtdbType dateType)throws NoAuthorityException, Exception{
		return base.getBaseTypePointsCount(dateType);
	}
	
	// 修改复合结构类型
	// @param：typeName 待修改的复合结构名称 toModifyName 修改后的复合结构名称 toModifyDesc 修改后的复合结构描述 Name 复合结构中的各个字段名称 Desc 复合结构中的各个字段描述
	@Override
	public boolean modifyNamedType(String typeName,String toModifyName,String toModifyDesc,String[] Name,String[] Desc) throws NoAuthorityException, Exception{
		// Only the original type name is checked; the new name, description and field arrays are
		// passed through as given.
		if(typeName!=null && typeName.length()>0){
			return base.modifyNamedType(typeName, toModifyName, toModifyDesc, Name, Desc);
		}else{
			return false;
		}
	}
	
	/**
	 * 获取点名称
	 * @param pointTag  int[] 待获取的点数组identifier
	 * @return String[] 所要获取的点名称字符串数组
	 * */
	@Override
	public String[] getTags(int[] pointTag) throws Exception{
		return base.getTags(pointTag);
	}
	/**
	 * 获取该点对应的数据是否使用毫秒
	 * @param pointTag  int[] 待获取的点数组identifier
	 * @return boolean[] 所要获取的点是否使用毫秒的数组（true:使用毫秒 false:不使用毫秒）
	 * */
	@Override
	public boolean[] getMs(int[] pointTag) throws Exception{
		// The delegate returns one byte flag per point; only a byte equal to 1 maps to true, and
		// any other value, including 2, maps to false.
		byte[] flags = base.getMs(pointTag);
		boolean[] ms = new boolean[flags.length];
		byte one = (byte) 1;
		for(int count = 0;count<flags.length;count++){
			ms[count] = (one == flags[count]) ? true:false;
		}
		return ms;
	}
	/**
	 * 获取点对应的数据类型
	 * @param pointTag  int[] 待获取的点数组
	 * @return 类型数组
	 * */
	@Override
	public RtdbType[] getTypes(int[] pointTag) throws Exception{
		// Error codes go into a local array that is not returned; the two-argument overload
		// exposes them. Each numeric type is mapped to the enum through RtdbType.parse.
		int[] error = new int[pointTag.length];
		int[] b_number = base.getTypes(pointTag,error);
		RtdbType[] b = new RtdbType[b_number.length];
		for(int i=0;i<b_number.length;i++){
			b[i] = RtdbType.parse(b_number[i]);
		}
		return b; 
	}
	/**
	 * 获取点对应的数据类型
	 * @param pointTag  int[] 待获取的点数组
	 * @param error	错误码数组
	 * @return 类型数组
	 * */
	@Override
	public RtdbType[] getTypes(int[] pointTag,int[] error) throws Exception{
		// The caller's error array is passed through and filled by the delegate, so it should be
		// at least as long as pointTag.
		int[] b_number = base.getTypes(pointTag,error);
		RtdbType[] b = new RtdbType[b_number.length];
		for(int i=0;i<b_number.length;i++){
			b[i] = RtdbType.parse(b_number[i]);
		}
		return b; 
	}
	
	/**
	 * 获取该点对应的compdev数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return float[] compdev数组
	 * */
	@Override
	public float[] getCompdevs(int[] pointTag) throws Exception{
		return base.getCompdevs(pointTag);
	}
	/**
	 * 获取该点对应的compmax数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return int[] compmax数组
	 * */
	@Override
	public int[] getCompmaxs(int[] pointTag,int[] errors) throws Exception{
		// The caller's errors array is passed through to the delegate along with the ids.
		return base.getCompmaxs(pointTag,errors);
	}
	/**
	 * 获取该点对应的compmin数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return int[] compmin数组
	 * */
	@Override
	public int[] getCompmins(int[] pointTag) throws Exception{
		return base.getCompmins(pointTag);
	}
	/**
	 * 获取该点对应的excdev数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return float[] excdev数组
	 * */
	@Override
	public float[] getExcdevs(int[] pointTag) throws Exception{
		return base.getExcdevs(pointTag);
	}
	/**
	 * 获取该点对应的excmax数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return int[] excmax数组
	 * */
	@Override
	public int[] getExcmaxs(int[] pointTag) throws Exception{
		return base.getExcmaxs(pointTag);
	}
	/**
	 * 获取该点对应的周期
	 * @param pointTag  int[] 待获取的点数组
	 * @return int[] 周期数组
	 * */
	@Override
	public int[] getPeriodsProperties(int[] pointTag) throws Exception{
		return base.getPeriodsProperties(pointTag);
	}
	/**
	 * 获取该点对应的时钟同步方式数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return int[] 时钟同步方式数组
	 * */
	@Override
	public int[] getTimecopysProperties(int[] pointTag) throws Exception{
		// Each byte is widened to int with sign extension, so a byte of -1 becomes -1, not 255.
		byte[] timecopys = base.getTimecopysProperties(pointTag);
		int[] timecopy = new int[timecopys.length];
		for(int count = 0;count<timecopys.length;count++){
			timecopy[count] = (int) timecopys[count];
		}
		return timecopy;
	}
	/**
	 * 获取该点对应的触发方式数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return int[] 数组（0:无事件触发 1:事件触发 2:周期触发 3:定时触发）
	 * */
	@Override
	public int[] getTriggersProperties(int[] pointTag) throws Exception{
		// Bytes are widened to int as in getTimecopysProperties; the switch below only writes
		// debug log lines and never changes the stored value.
		byte[] tiggers = base.getTriggersProperties(pointTag);
		int[] trigger = new int[tiggers.length];
		for(int count = 0;count<tiggers.length;count++){
			trigger[count] = (int) tiggers[count];
			switch (trigger[count]) {
			case 0:
				if (log.isDebugEnabled()) {
					log.debug("无事件触发");
				}
				break;
			case 1:
				if (log.isDebugEnabled()) {
					log.debug("事件触发");
				}
				break;
			case 2:
				if (log.isDebugEnabled()) {
					log.debug("周期触发");
				}
				break;
			case 3:
				if (log.isDebugEnabled()) {
					log.debug("定时触发");
				}
				break;
			// Values outside 0 to 3 are still returned unchanged; only the debug message differs.
			default:
				if (log.isDebugEnabled()) {
					log.debug("没有触发事件");
				}
				break;
			}
		}
		return trigger;
	}
	/**
	 * 获取该点对应的公式属性数组
	 * @param pointTag  int[] 待获取的点数组
	 * @return	List<Equation> 点ID与公式的映射
	 */
	@Override
	public List<Equation> getEquationsProperties(int[] pointTag) throws Exception {
		// The loop runs over the equations returned and pairs each with the id and error at the
		// same index, so the three arrays must line up index by index.
		int[] errors = new int[pointTag.length];
		String [] equations = base.getEquationsProperties(pointTag,errors);
		List<Equation> list = new ArrayList<Equation>(pointTag.length);
		for(int i=0;i<equations.length;i++){
			Equation e = new Equation();
			e.setId(pointTag[i]);
			e.setEquation(equations[i]);
			e.setError(errors[i]);
			list.add(e);
		}
		return list;
	}
	/**
	 * 获取该点对应的excdev百分比
	 * @param pointTag  int[] 待获取的点数组
	 * @return	float[] excdev百分比数组
	 * */
	@Override
	public float[] getExcdevpercentsProperties(int[] pointTag) throws Exception{
		return base.getExcdevpercentsProperties(pointTag);
	}
	/**
	 * Like most of the property getters below, this passes the id array straight to the delegate
	 * and returns its array unchanged.
	 */
	@Override
	public float[] getUserRealProperties(int[] pointTag,UserRealValue userRealValues) throws Exception{
		return base.getUserRealProperties(pointTag,userRealValues);
	}
	@Override
	public int[] getUserInts(int[] pointTag,UserIntValue userIntValue) throws Exception{
		return base.getUserInts(pointTag,userIntValue);
	}
	@Override
	public int[] getLocationsProperties(int[] pointTag,Location location) throws Exception{
		return base.getLocationsProperties(pointTag,location);
	}
	@Override
	public String[] getInstrumentsProperties(int[] pointTag) throws Exception{
		return base.getInstrumentsProperties(pointTag);
	}
	@Override
	public Boolean[] getIsScans(int[] pointTag) throws Exception{
		return base.getIsScans(pointTag);
	}
	@Override
	public String[] getSources(int[] pointTag) throws Exception{
		return base.getSources(pointTag);
	}
	@Override
	public short[] getDigits(int[] pointTag) throws Exception{
		return base.getDigits(pointTag);
	}
	/**
	 * 获取该点创建日期
	 * @param pointTags  int[] 待获取的点数组
	 * @return String[] 创建时间字符串
	 * */
	@Override
	public String[] getCreateDates(int[] pointTags) throws Exception{
		return base.getCreateDates(pointTags);
	}
	@Override
	public String[] getChangeDates(int[] pointTags) throws Exception{
		return base.getChangeDates(pointTags);
	}
	@Override
	public float[] getTypicals(int[] pointTags) throws UnexpectedMethodException, Exception {
		return base.getTypicals(pointTags);
	}
	@Override
	public float[] getHighLimits(int[] pointTags) throws Exception {
		return base.getHighLimits(pointTags);
	}
	@Override
	public float[] getLowLimits(int[] pointTags) throws Exception {
		return base.getLowLimits(pointTags);
	}
	@Override
	public String[] getCreators(int[] pointTags) throws Exception {
		return base.getCreators(pointTags);
	}
	@Override
	public String[] getChangers(int[] pointTags) throws Exception {
		return base.getChangers(pointTags);
	}
	@Override
	public String[] getUnits( int[] pointTags ) throws Exception {
		return base.getUnits( pointTags );
	}
	@Override
	public String[] getDescs( int[] pointTags) throws Exception {
		return base.getDescs( pointTags );
	}
	@Override
	public String[] getTableTagNames( int[] pointTags) throws Exception {
		// Also used internally by both getPointsProperties(int[]) and getMaxPointProperty to
		// attach table-qualified names.
		return base.getTableTagNames( pointTags );
	}
	@Override
	public Boolean[] getArchives( int[] pointTags) throws Exception {
		return base.getArchives( pointTags );
	}
	@Override
	public Boolean[] getShutDowns( int[] pointTags) throws IOException, UnexpectedMethodException, Exception {
		return base.getShutDowns( pointTags );
	}
	@Override
	public Boolean[] getSteps( int[] pointTags) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception {
		return base.getSteps( pointTags );
	}
	@Override
	public Boolean[] getMirrors( int[] pointTags) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception {
		return base.getMirrors( pointTags );
	}
	@Override
	public Boolean[] getSummarys( int[] pointTags) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception {
		return base.getSummarys( pointTags );
	}
	@Override
	public short[] getTablesIds( int[] pointTags) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception {
		return base.getTablesIds( pointTags );
	}
	@Override
	public int[] getClassofs( int[] pointTags) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception {
		// Error codes are collected into a local array and not returned; each class byte is
		// widened to int with sign extension.
		int[] errors = new int[pointTags.length];
		byte[] classofs = base.getClassofs( pointTags,errors );
		int[] classof = new int[classofs.length];
		for(int count=0; count<classofs.length; count++){
			classof[count] = (int)classofs[count];
		}
		return classof;
	}
	@Override
	public int[] getExcMins( int[] pointTags) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception {
		return base.getExcMins( pointTags );
	}
	@Override
	public boolean createNamedType(String typeName,String typeDesc,NamedDataTypeField[] namedDataTypeFields) throws Exception {
		// Passes the field definitions through unchanged; unlike the other named-type methods, no
		// input is checked here.
		return base.createNamedType(typeName,typeDesc,namedDataTypeFields);
	}
	@Override
	public float[] getCompdevpercentsProperties(int[] pointTag) throws Exception {
		return base.getCompdevpercentsProperties(pointTag);
	}
	@Override
	public String getEquationsByFileName(String fileName) throws Exception{
		return base.getEquationsByFileName(fileName);
	}
	@Override
	public String getEquationById(int Id) throws Exception{
		return base.getEquationById(Id);
	}
	@Override
	public boolean insertMinPoint(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		//将BasePoint、ScanPoint和MinCalcPoint转换为对应的RtdbBasePoint、RtdbScanPoint和RtdbMinCalcPoint
		BasePoint bp = fullPoint.getBasePoint();
		// Same named-type rejection and positive-id success test as insertPoint, but the
		// calculation part is the min variant from getMinCalcPoint.
		if(bp.getType().getNum() == ValueType.RTDB_NamedTypeT.getNum()){
			throw new DatatypeConfigurationException("Unsupported tag_type ! -->  \" ValueType.RTDB_NamedTypeT \"");//不支持NamedType类型
		}
		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(bp);
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(fullPoint.getScanPoint());
		RtdbMinCalcPoint mincalcPoint = RTDBConvert.convertToRtMinCalcPoint(fullPoint.getMinCalcPoint());
		
		// The new id is read back from basePoint after this call, as in the other FullPoint
		// inserts.
		base.insertMinPoint(basePoint, rtdbScanPoint, mincalcPoint);
		
		if(basePoint.getId()>0){
			return true;
		}else{
			return false;
		}
	}
}
