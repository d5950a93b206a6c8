/*
 * Declares the client contract for a point store: tables, points, a recycler that holds removed
 * points, tag-change subscriptions, named data types, memory-load flags and per-point attribute
 * lookups. The methods share one vocabulary of keys: the search methods turn a SearchCondition or
 * SearchConditionTotal plus a DataSort order into int point ids, and int ids are what the removal,
 * recovery, sorting and attribute getters take. Every method except close declares Exception in
 * its throws clause, so each of those calls needs a catch or throws of Exception in the caller.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.enums.DataSort;
import com.fenmevex.enums.TagSortFlag;
import com.fenmevex.model.Entity;
import com.fenmevex.model.FullPoint;
import com.fenmevex.model.MinPoint;
import com.fenmevex.model.SearchCondition;
import com.fenmevex.model.SearchConditionTotal;
import com.fenmevex.model.Table;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.List;

/**
 * No method takes a connection or session argument, so any such state lives in the implementing
 * object rather than being passed per call.
 */
public interface Base {

	/**
	 * 断开API
	 */
	public void close() throws IOException, InterruptedException;

	/**
	 * appendTable returns an int, whereas the table removal and update methods below return
	 * boolean.
	 */
	public int appendTable(String tablename, String ptTag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public int getTableCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * The int ids from getTableIds match the int tableId parameter of the ById methods; size,
	 * properties, removal and description lookups also have a ByName form, while updateTableName
	 * exists only in the id form.
	 */
	public int[] getTableIds() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public int getTableSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public int getTableSizeByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public Table getTablePropertiesById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public Table getTablePropertiesByName(String tablename) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean insertPoint(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
	
	public int InsertMinPoint(MinPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean removePointById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean removePointByName(String tagName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * The two overloads differ in result, not only in key: lookup by int ids yields
	 * Entity<FullPoint>, lookup by tag names yields Entity<MinPoint>, and findPoints by names also
	 * gives MinPoint data.
	 */
	public Entity<FullPoint> getPointsProperties(int[] pointIds) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public Entity<MinPoint> getPointsProperties(String[] pointNames) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * search takes a total and returns every id in one int[], while searchInBatches takes
	 * startIndex and bufferSize and returns its ids wrapped in Entity<Integer>.
	 */
	public int[] search(SearchCondition conds, int total, DataSort sortField) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,Exception;

	public Entity<Integer> searchInBatches(int startIndex, SearchCondition conds, int bufferSize, DataSort sortField) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean removeTableById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean removeTableByName(String tablename) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean updatePointProperty(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public List<MinPoint> findPoints(String[] pointNames) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * sortPoints returns void, so any ordering it produces can reach the caller only through the
	 * pointIds array it is given or through the implementation's own state.
	 */
	public void sortPoints(int[] pointIds, GoldenTagFieldIndex fieldId, TagSortFlag sortType) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean updateTableName(int tableId, String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean updateTableDescById(int tableId, String tableDesc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean updateTableDescByName(String tableName, String tableDesc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * recoverPoint needs the target tableId as well as the point id, while purgePoint takes only
	 * the point id.
	 */
	public boolean recoverPoint(int pointId, int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean purgePoint(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public int getRecycledPointsCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * getRecycledPoints takes only a buffer size and no condition; searchRecycledPoints is the
	 * filtered form.
	 */
	public Entity<Integer> getRecycledPoints(int bufferSize) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * Parameter order differs from the live-point search methods: search is (conds, total,
     * sortField) but this is (conds, sortField, total), and searchRecycledPointsInBatches puts
     * bufferSize first and startIndex last, the reverse of searchInBatches. Both ints are
     * positional, so searchInBatches(0, c, 100, s) corresponds to
     * searchRecycledPointsInBatches(100, c, s, 0); swapping them still compiles.
     */
    public Entity<Integer> searchRecycledPoints(SearchCondition conds, DataSort sortField, int total) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Search recycled points in batches 
	 * @param bufferSize
	 * @param conds
	 * @param sortField
	 * @param startIndex
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public Entity<Integer> searchRecycledPointsInBatches(int bufferSize, SearchCondition conds, DataSort sortField, int startIndex) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Returns one FullPoint for one recycled id, the same point type the by-id live lookup uses.
	 */
	public FullPoint getRecycledPointProperty(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	public boolean clearRecycler() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Subscribe tags changed
	 * @param callBackInter
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public void subscribeTags(RBTagsChange callBackInter) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Subscribe tags change with a params
	 * @param obj
	 * @param callBackInterEx
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public void subscribeTagsEx(Object obj, RBTagsChangeEx callBackInterEx) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * Cancel subscribeTags
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public boolean cancelSubscribeTags() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * getNamedTypesCount gives only the number of named types, while getAllNamedTypes returns
	 * their names as a String[].
	 */
	public int getNamedTypesCount() throws Exception;

	/**
	 * Search with SearchConditionTotal extend
	 * @param conds
	 * @param bufferSize
	 * @param sortField
	 * @return
	 * @throws Exception
	 */
	public int[] search(SearchConditionTotal conds, int bufferSize, DataSort sortField) throws Exception;

	/**
	 * Get points count with SearchConditionTotal extend
	 * @param conds
	 * @param sortField
	 * @return
	 * @throws Exception
	 */
	public int searchPointCount(SearchConditionTotal conds, DataSort sortField) throws Exception;

	/**
	 * insertNamedTypePoint returns an int rather than the boolean that insertPoint returns.
	 */
	public int insertNamedTypePoint(NamedTypePoint command) throws NoAuthorityException, Exception;

	public String[] getAllNamedTypes() throws Exception;

	/**
	 * This returns the Base variant of the name-to-fields-count type, while
	 * GetNamedTypeNamesProperty and GetRecycledNamedTypeNamesProperty return
	 * NamedTypeNameToFieldsCount for given typeIds.
	 */
	public List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount() throws NoAuthorityException, Exception;

	/**
	 * From here the named-type and load-memory methods start with a capital letter; calls must use
	 * that exact casing.
	 */
	public NamedType GetNamedType(String typeName) throws NoAuthorityException, Exception;

	public boolean RemoveNamedType(String typeName) throws NoAuthorityException, Exception;

	public TagLoadMemoryFlag[] QueryLoadMemory() throws NoAuthorityException, Exception;

	/**
	 * The same TagLoadMemoryFlag[] shape is read by QueryLoadMemory, written by SetLoadMemory and
	 * costed by QueryNeedMemorySize, so a caller can query, adjust and check the size before
	 * setting.
	 */
	public int SetLoadMemory(TagLoadMemoryFlag[] flags) throws NoAuthorityException, Exception;

	/**
	 * Returns long, so the reported size is not capped at the int range that SetLoadMemory
	 * returns.
	 */
	public long QueryNeedMemorySize(TagLoadMemoryFlag[] flags) throws NoAuthorityException, Exception;

	public List<NamedTypeNameToFieldsCount> GetNamedTypeNamesProperty(int[] typeIds) throws NoAuthorityException, Exception;

	/**
	 * Same shape as the previous method, but for named types in the recycler.
	 */
	public List<NamedTypeNameToFieldsCount> GetRecycledNamedTypeNamesProperty(int[] typeIds) throws NoAuthorityException, Exception;

	public int GetNamedTypePointsCount(String typeName) throws NoAuthorityException, Exception;

	/**
	 * Counts points by a base RtdbType, where GetNamedTypePointsCount counts by named-type name.
	 */
	public int GetBaseTypePointsCount(RtdbType rtdbType) throws NoAuthorityException, Exception;

	/**
	 * Field names and descriptions go in as two separate String arrays, whereas CreateNamedType
	 * takes NamedDataTypeField objects.
	 */
	public boolean ModifyNamedType(String typeName, String typeDesc, String newTypeName, String[] fieldNames, String[] fieldDescs) throws NoAuthorityException, Exception;
	
	public boolean CreateNamedType(String typeName, String typeDesc, NamedDataTypeField[] namedTypeFields) throws Exception;
	
	/**
	 * Each getter from here on takes an int[] of point ids and returns one array holding a single
	 * attribute of those points.
	 */
	public String[] getTags(int[] pointIds) throws Exception;

	/**
	 * getMs returns primitive boolean[], whose elements cannot be null, unlike the Boolean[]
	 * getters further down.
	 */
	public boolean[] getMs(int[] pointIds) throws Exception;

	public RtdbType[] getTypes(int[] pointIds) throws Exception;
	
	public float[] getCompdevs(int[] pointIds) throws Exception;
	
	public int[] getCompmaxs(int[] pointIds) throws Exception;
	
	public int[] getCompmins(int[] pointIds) throws Exception;
	
	public float[] getExcdevs(int[] pointIds) throws Exception;
	
	public int[] getExcmaxs(int[] pointIds) throws Exception;
	
	public int[] getPeriodsProperties(int[] pointIds) throws Exception;
	
	public int[] getTimecopysProperties(int[] pointIds) throws Exception;

	public int[] getTriggersProperties(int[] pointIds) throws Exception;
	
	public String[] getEquationsProperties(int[] pointIds) throws Exception;
	
	public float[] getExcdevpercentsProperties(int[] pointIds) throws Exception;
	
	/**
	 * Get user real
	 * @param pointIds
	 * @param realValue
	 * @return
	 * @throws Exception
	 */
	public float[] getUserRealProperties(int[] pointIds, UserRealValue realValue) throws Exception;

	/**
	 * Get user int
	 * @param pointIds
	 * @param intValue
	 * @return
	 * @throws Exception
	 */
	public int[] getUserInts(int[] pointIds, UserIntValue intValue) throws Exception;

	/**
	 * Get location to dimension
	 * @param pointIds
	 * @param location
	 * @return
	 * @throws Exception
	 */
	public int[] getLocationsProperties(int[] pointIds, Location location) throws Exception;

	public String[] getInstrumentsProperties(int[] pointIds) throws Exception;
	
	/**
	 * Boolean[] is a wrapper array, so its elements may be null, unlike boolean[]; callers that
	 * unbox without a check risk a NullPointerException.
	 */
	public Boolean[] getIsScans(int[] pointIds) throws Exception; 

	public String[] getSources(int[] pointIds) throws Exception;

	public short[] getDigits(int[] pointIds) throws Exception; 
	
	/**
	 * Creation and change dates come back as String[] rather than Date, so any date arithmetic
	 * needs a parse step by the caller.
	 */
	public String[] getCreateDates(int[] pointIds) throws Exception;
	
	public String[] getChangeDates(int[] pointIds)throws Exception;
	
	public float[] getTypicals(int[] pointIds)throws UnexpectedMethodException, Exception;
	
	public float[] getHighLimits(int[] pointIds)throws Exception;
	
	public float[] getLowLimits(int[] pointIds)throws Exception;
	
	public String[] getCreators(int[] pointIds)throws Exception;
	
	public String[] getChangers(int[] pointIds)throws Exception;
	
	public String[] getUnits(int[] pointIds)throws Exception;
	
	public String[] getDescs(int[] pointIds)throws Exception;
	
	public String[] getTableTagNames(int[] pointIds)throws Exception;
	
	public Boolean[] getArchives(int[] pointIds)throws Exception;
	
	/**
	 * Since Exception is also declared, the extra listed types add no compile-time obligation;
	 * they only let a caller catch, say, UnexpectedMethodException ahead of a general Exception
	 * handler.
	 */
	public Boolean[] getShutDowns(int[] pointIds)throws  IOException, UnexpectedMethodException, Exception;
	
	public Boolean[] getSteps(int[] pointIds)throws  UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
	
	public Boolean[] getMirrors(int[] pointIds)throws  UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
	
	public Boolean[] getSummarys(int[] pointIds)throws  UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
	
	/**
	 * Table ids come back as short[] here but are int elsewhere; short widens to int implicitly,
	 * so a value can be passed to getTableSizeById without a cast.
	 */
	public short[] getTablesIds(int[] pointIds)throws  UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
	
	public int[] getClassofs(int[] pointIds)throws  UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

	/**
	 * excdev minus
	 * @param pointIds
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws ParseException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public int[] getExcMins(int[] pointIds)throws  UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;


}
