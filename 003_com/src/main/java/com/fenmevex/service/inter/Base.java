/*
 * Declares the operations a client offers against a real-time point database. Tables can be
 * created, counted, read, renamed and removed by id or name. Points can be inserted, updated,
 * searched, sorted, removed, recycled and purged. Many getters take an array of point or table ids
 * and return an array holding one kind of property, such as limits, units, deviations or dates.
 * The remaining operations cover change subscriptions with two kinds of callback, named types with
 * their fields, memory-load flags and equation text.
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
import com.fenmevex.api.model.RtdbFullPoint;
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
 * Every method declares Exception among its thrown types, so callers must catch or rethrow a
 * checked Exception whatever narrower types are listed beside it. Several names are overloaded by
 * parameter type: search, getPointsProperties, getTypes and insertMinPoint. InsertMinPoint and
 * GetBaseTypePointsCount differ from insertMinPoint and getBaseTypePointsCount only in the case of
 * the first letter.
 */
public interface Base {

    //关闭
    void close() throws IOException, InterruptedException;

    //添加表.
    //同步添加表.

    int appendTable(String tableName, String tableDesc)
     throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //获得表的数量
    //同步获得表的数量.

    int getTableCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //获取所有表ID，从0-Max，依次调用.
    //同步获取所有表ID，从0-Max，依次调用.

    int[] getTableIds() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //获得最大的回收的点的完整属性.
    //同步获得最大的回收的点的完整属性.

    RtdbFullPoint getRecycledMaxPointProperty(int tableId)
     throws NoAuthorityException, Exception;

    //根据ID获取一个表中点的数量.
    //同步根据ID获取一个表中点的数量.

    int getTableSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //获取指定类型的点数量.
    //获取指定类型的点数量.

    int getNamedTypePointsCount(String typeName)
     throws NoAuthorityException, Exception;

    //报警周期.(批量获取)
    //报警周期.(批量获取)

    int[] getPeriodsProperties(int[] pointIds)  throws Exception;


    //根据名称获取一个表中点的数量.
    //同步根据名称获取一个表中点的数量.

    int getTableSizeByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据ID获取一个表的完整属性.
    //同步根据ID获取一个表的完整属性.

    Table getTablePropertiesById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据名称获取一个表的完整属性.
    //同步根据名称获取一个表的完整属性.

    Table getTablePropertiesByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //插入点（数据更新）.
    //同步插入点（数据更新）.

    boolean insertPoint(FullPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * @param minPoint 创建点的参数FullPoint
     * @return 创建的点的id
     */
    int insertPointReturnId(FullPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * @param minPoint 创建点的参数MinPoint
     * @return 创建的点的id
     * @deprecated
     */
    @Deprecated
    int InsertMinPoint(MinPoint minPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据ID删除点
    //同步根据ID删除点

    boolean removePointById(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //通过名字删除点.
    //同步通过名字删除点.
    boolean removePointByName(String pointName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据ID数组数据获取点，数据不足不纳入.
    //根据ID数组数据获取

    Entity<FullPoint> getPointsProperties(
            int[] pointIds) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据名称数组数据获取点，数据不足不纳入.

    Entity<MinPoint> getPointsProperties(
            String[] pointNames) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //搜索得到ID数组.
    //搜索得到ID数组.

    int[] search(SearchCondition searchCondition, int maxCount, DataSort top) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //分批搜索.
    //分批搜索.

    Entity<Integer> searchInBatches(int batchSize, SearchCondition searchCondition, int maxCount, DataSort top) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据ID删除表
    //同步根据ID删除表.

    boolean removeTableById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据名称删除表.
    //同步根据名称删除表.

    boolean removeTableByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //点更新属性
    //修改点属性.

    boolean updatePointProperty(FullPoint fullPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * @param tagNames 一组点名
     * @return 点的属性List<MinPoint>
     */
    List<MinPoint> findPoints(String[] tagNames) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * @param scanIds           要排序的点的标识ID
     * @param goldenTagProperty golden数据库字段索引
     * @param tagSortFlag       排序属性
     */
    void sortPoints(int[] scanIds, GoldenTagFieldIndex goldenTagProperty, TagSortFlag tagSortFlag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    //根据ID修改表名.
    //同步根据ID修改表名.

    boolean updateTableName(int tableId, String newName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //根据ID修改表描述
    //同步根据ID修改表描述

    boolean updateTableDescById(int tableId, String newDescription) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //根据名称修改表描述.
    //同步根据名称修改表描述.

    boolean updateTableDescByName(String tableName, String newDescription) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //根据点ID和表ID回收点
    //同步根据点ID和表ID回收点.
    boolean recoverPoint(int pointId, int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //根据点ID清除点数据（根据回收站）
    //同步根据点ID清除点数据（根据回收站）.

    boolean purgePoint(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //获得回收点的数量
    //获得回收点的数量.

    int getRecycledPointsCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //根据表ID搜索回收点
    //同步根据表ID搜索回收点.

    Entity<Integer> getRecycledPoints(int tableId)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //搜索回收点
    //同步搜索回收点.

    Entity<Integer> searchRecycledPoints(SearchCondition cond, DataSort top, int count)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //分批搜索回收点
    //分批搜索回收点.

    Entity<Integer> searchRecycledPointsInBatches(int batchSize, SearchCondition cond, DataSort top, int count)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //根据指定回收点ID获取回收点的完整属性.
    //同步根据指定回收点ID获取回收点的完整属性.

    FullPoint getRecycledPointProperty(int pointId)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //清除回收站.
    //同步清除回收站.

    boolean clearRecycler()
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //订阅测点.
    /**
     * @param callBack 点变化时的回调
     */
    void subscribeTags(RBTagsChange callBack)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * @param tagsQueue 用户自定义的测点信息队列
     * @param callBack  点的参数变化时的回调
     */
    void subscribeTagsEx(Object tagsQueue, RBTagsChangeEx callBack)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 描述：取消点的订阅（无论是subscribeTagsEx还是subscribeTags）
     */
    boolean cancelSubscribeTags()
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;


    //综合搜索（带有表名，表描述等等的属性）

    int[] search(SearchConditionTotal searchConditionTotal, int maxCount, DataSort top)
            throws Exception;


    //综合搜索总数
    //综合搜索总数

    int searchPointCount(SearchConditionTotal searchConditionTotal, DataSort top) throws Exception;


    //根据类型获取点数量.
    //根据类型获取点数量.

    int GetBaseTypePointsCount(RtdbType rtdbType)
     throws NoAuthorityException, Exception;


    //获得点的名称.--（批量）
    //获得点的名称.--（批量）

    String[] getTags(int[] pointIds)  throws Exception;

    //获取是否有效.--（批量）
    //获取是否有效.--（批量）

    boolean[] getMs(int[] pointIds)  throws Exception;

    //获得类型.--（批量）
    //获得类型.--（批量）

    RtdbType[] getTypes(int[] pointIds)  throws Exception;

    //压缩偏差--（批量）
    //压缩偏差--（批量）

    float[] getCompdevs(int[] pointIds)  throws Exception;

    //压缩最小值--（批量）
    //压缩最小值--（批量）

    int[] getCompmins(int[] pointIds)  throws Exception;


    //例外偏差--（批量）
    //例外偏差--（批量）

    float[] getExcdevs(int[] pointIds)  throws Exception;

    //最大例外--（批量）
    //最大例外--（批量）

    int[] getExcmaxs(int[] pointIds)  throws Exception;

    //时间点复制属性--（批量）
    //时间点复制属性--（批量）

    int[] getTimecopysProperties(int[] pointIds)  throws Exception;

    //是否触发--（批量）
    //是否触发--（批量）

    int[] getTriggersProperties(int[] pointIds)  throws Exception;

    //公式属性--（批量）
    //公式属性--（批量）

    List<com.fenmevex.model.Equation> getEquationsProperties(int[] pointIds)  throws Exception;


    //例外偏差百分比--（批量）
    //例外偏差百分比--（批量）

    float[] getExcdevpercentsProperties(int[] pointIds)  throws Exception;

    //用户实时值属性--（批量）
    //用户实时值属性--（批量）

    float[] getUserRealProperties(int[] pointIds, UserRealValue userRealPoint)  throws Exception;

    //用户整型属性--（批量）
    //用户整型属性--（批量）

    int[] getUserInts(int[] pointIds, UserIntValue userIntPoint)  throws Exception;

    //定位--（批量）
    //定位--（批量）

    int[] getLocationsProperties(int[] pointIds, Location location)  throws Exception;

    //仪器部件--（批量）
    //仪器部件--（批量）

    String[] getInstrumentsProperties(int[] pointIds)  throws Exception;

    //是否扫描--（批量）
    //是否扫描--（批量）

    Boolean[] getIsScans(int[] pointIds)  throws Exception;

    //获取数据源--（批量）
    //获取数据源--（批量）

    String[] getSources(int[] pointIds)  throws Exception;

    //数据位数--（批量）
    //数据位数--（批量）

    short[] getDigits(int[] pointIds)  throws Exception;

    //获得创建时间--（批量）
    //获得创建时间--（批量）

    String[] getCreateDates(int[] pointIds)  throws Exception;

    //获得更改时间--（批量）
    //获得更改时间--（批量）

    String[] getChangeDates(int[] pointIds)  throws Exception;

    //获取点的经常使用的值--（批量）
    //获取点的经常使用的值--（批量）

    float[] getTypicals(int[] pointIds)  throws UnexpectedMethodException, Exception;

    //获取点的高限值--（批量）
    //获取点的高限值--（批量）

    float[] getHighLimits(int[] pointIds)  throws Exception;

    //获取点的低限值--（批量）
    //获取点的低限值--（批量）

    float[] getLowLimits(int[] pointIds)  throws Exception;

    //创建者--（批量）
    //创建者--（批量）

    String[] getCreators(int[] pointIds) throws Exception;

    //获取更改者.--（批量）
    //获取更改者.--（批量）

    String[] getChangers(int[] pointIds)  throws Exception;

    //获取单位--（批量）
    //获取单位--（批量）

    String[] getUnits(int[] pointIds)  throws Exception;


    //获取描述--（批量）
    //获取描述--（批量）

    String[] getDescs(int[] pointIds)  throws Exception;


    //获取表名--（批量）
    //获取表名--（批量）

    String[] getTableTagNames(int[] tableIds)  throws Exception;

    //是否归档
    Boolean[] getArchives(int[] pointIds)  throws Exception;
    //关机点
    Boolean[] getShutDowns(int[] pointIds)  throws IOException, UnexpectedMethodException, Exception;
    //阶梯显示:
    Boolean[] getSteps(int[] pointIds)  throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    //镜像点:
    Boolean[] getMirrors(int[] pointIds)  throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    //是否总貌:
    Boolean[] getSummarys(int[] pointIds)  throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    //点所在表的信息:
    short[] getTablesIds(int[] tableIds)  throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    //压缩类型:
    int[] getClassofs(int[] pointIds)  throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;
    //例外最小值:
    int[] getExcMins(int[] pointIds)  throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    //压缩偏差百分比
   float[] getCompdevpercentsProperties(int[] minPointIds)  throws Exception;

    //插入点
    int insertMinPoint(MinPoint minPoint)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
   //点的实际数量
    int getTableRealSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
    //插入完整属性点
    boolean insertMaxPoint(FullPoint updatePoint)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
//完整的属性单独传id
    Entity<FullPoint> getMaxPointProperty(int[] pointIds)  throws Exception;
    //获取指定类型的点的数量.
    int getBaseTypePointsCount(RtdbType rtdbType) throws NoAuthorityException, Exception;
    //获取命名类型个数
    int getNamedTypesCount()  throws Exception;
    //添加类型点
    int insertNamedTypePoint(NamedTypePoint namedTypePoint)
     throws NoAuthorityException, Exception;
    //获取类型名称
    String[] getAllNamedTypes()  throws Exception;
    //获取所有命名类型及其字段个数
    List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount()
     throws NoAuthorityException, Exception;
    //获取命名类型
    NamedType getNamedType(String typeName)
     throws NoAuthorityException, Exception;
    //删除命名类型
    boolean	removeNamedType(String typeName)
     throws NoAuthorityException, Exception;
    //查询测点加载内存标志
    TagLoadMemoryFlag[] queryLoadMemory()
     throws NoAuthorityException, Exception;
    //设置测点加载内存标志
    int setLoadMemory(TagLoadMemoryFlag[] queryLoadMemory)
     throws NoAuthorityException, Exception;
    //查询内存信息
    long queryNeedMemorySize(TagLoadMemoryFlag[] queryLoadMemory)
     throws NoAuthorityException, Exception;
    //根据ID获取类型名的属性
    List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int[] typeIds)
     throws NoAuthorityException, Exception;
    //获取回收站内容
    List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int[] typeIds)
     throws NoAuthorityException, Exception;
    //修改命名类型
    boolean modifyNamedType(String oldName,String typeName,String newName,
                                   String[] sourcename,String[] sourcedesc)  throws NoAuthorityException, Exception;
    //获取类型
    RtdbType[] getTypes(int[] pointIds, int[] startTime)  throws Exception;
    //最大压缩时间
    int[] getCompmaxs(int[] pointIds, int[] startTime)  throws Exception;
    //创建命名类型
    boolean createNamedType(String name, String desc, NamedDataTypeField[] dataTypefield)  throws Exception;

//公式路径
    String getEquationsByFileName(String path)  throws Exception;
    //公式内容
    String getEquationById(int equationId)  throws Exception;
    //插入最小点
    boolean insertMinPoint(FullPoint minPoint)  throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;
}
