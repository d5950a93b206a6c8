package com.fenmevex.api.inter;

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
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.RtdbTable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.List;

/**
 * 数据库管理接口
 * <p>
 * 提供数据库结构管理功能，包括表、点位、类型、订阅等基础操作。
 * </p>
 *
 */
public interface IBase {

    /**
     * 关闭连接
     *
     * @throws IOException 当关闭连接失败时抛出
     * @throws InterruptedException 当线程被中断时抛出
     */
    void close() throws IOException, InterruptedException;

    // 表

    /**
     * 追加表(根据给定的表属性, 向数据库中插入一个表)
     *
     * @param tableProperty 表属性
     * @return 表属性
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbTable appendTable(RtdbTable tableProperty) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取表总数
     */
    int getTablesCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取所有表的表ID
     *
     * @param tableIds 表ID列表
     * @return 表数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int getTables(int[] tableIds) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 根据表ID查找表中的点数
     *
     * @param tableId 表ID
     * @return 标签数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int getTableSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 根据表名查找表中的点数
     *
     * @param tableName 表格名称
     * @return 标签数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int getTableSizeByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取指定表的属性
     *
     * @param tableId 表ID
     * @return 表属性
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbTable getTablePropertyById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取指定表的属性
     *
     * @param tableName 表名
     * @return 表属性
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbTable getTablePropertyByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 追加一个点
     *
     * @param basePoint 基本点
     * @param scanPoint 扫描点
     * @param calcPoint 计算点
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void insertPoint(RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 追加基类型点
     *
     * @param pointName 点名称
     * @param rtdbType 内容类型
     * @param desrc 点描述
     * @param isScan 是否扫描点
     * @return 点ID
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int insertBasePoint(String pointName, RtdbType rtdbType, int desrc, boolean isScan) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 移除点
     *
     * @param pointID 点ID
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void removePointById(int pointID) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 移除点
     *
     * @param PointName 点名称
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void removePointByName(String PointName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取指定点的属性
     *
     * @param iMaxCount 最大返回数量
     * @param basePoints 基本点数组
     * @param scanPoints 扫描点数组
     * @param calcPoints 计算点数组
     * @param pointIDs 点ID数组
     * @return 实际返回的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int getPointsProperty(int iMaxCount, RtdbBasePoint[] basePoints, RtdbScanPoint[] scanPoints, RtdbCalcPoint[] calcPoints, int[] pointIDs) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 点搜索
     *
     * @param tagpattern 点名模式
     * @param tablePattern 表名模式
     * @param dscPattern 描述模式
     * @param unitPattern 单位模式
     * @param creatorPattern 创建人模式
     * @param changerPattern 修改人模式
     * @param iSortingMask 排序方式
     * @param pointIds 返回的点ID数组
     * @param iMaxCount 最大返回数量
     * @return 实际返回的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int search(String tagpattern, String tablePattern, String dscPattern, String unitPattern, String creatorPattern, String changerPattern, GoldenSearchSort iSortingMask, int[] pointIds, int iMaxCount) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 分批次获取点属性表(包括查询，排序)
     *
     * @param iBatchCount 总批次
     * @param tagpattern 点名模式
     * @param tablePattern 表名模式
     * @param dscPattern 描述模式
     * @param unitPattern 单位模式
     * @param creatorPattern 创建人模式
     * @param changerPattern 修改人模式
     * @param iSortingMask 排序方式
     * @param pointIds 返回的点ID数组
     * @param iMaxCount 最大返回数量
     * @return 实际返回的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int searchInBatches(int iBatchCount, String tagpattern, String tablePattern, String dscPattern, String unitPattern, String creatorPattern, String changerPattern, GoldenSearchSort iSortingMask, int[] pointIds, int iMaxCount) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 移除指定表 Id(把指定的表中的点彻底删除，不进入回收站)
     *
     * @param tableId 表ID
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void removeTableById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 移除指定表 Name(把指定的表中的点彻底删除，不进入回收站)
     *
     * @param tableName 表名
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void removeTableByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 根据点ID修改属性
     *
     * @param basePoint 基本点
     * @param scanPoint 扫描点
     * @param calcPoint 计算点
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void updatePointProperty(RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 根据条件寻找测点
     *
     * @param tableID 表ID
     * @param tagNames 点名数组
     * @param tagIDs 点ID数组
     * @param tagTypes 类型数组
     * @param tagClass 标签类别数组
     * @param selectMask 选择掩码
     * @return 找到的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int findPoints(int tableID, String[] tagNames, int[] tagIDs, RtdbType[] tagTypes, RTDBClass[] tagClass, boolean[] selectMask) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 点排序
     *
     * @param iTableID 表ID
     * @param iPointIDs 点ID数组
     * @param fieldIndex 排序字段
     * @param iPointIdAmount 点ID数量
     * @return 排序后的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int sortPoints(int iTableID, int[] iPointIDs, GoldenTagFieldIndex fieldIndex, int iPointIdAmount) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 更新表名
     *
     * @param nTableId 表ID
     * @param szTableTag 新表名
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void updateTableName(int nTableId, String szTableTag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 更新表描述
     * 根据表ID, 修改表描述
     *
     * @param nTableID 表ID
     * @param tableDesc 表描述
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void updateTableDescById(int nTableID, String tableDesc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 更新表描述
     * 根据表名称, 修改表描述
     *
     * @param szTableTag 表名称
     * @param tableDesc 描述
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void updateTableDescByName(String szTableTag, String tableDesc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    // 标签回收站
    /**
     * 恢复点
     *
     * @param pointID 点ID
     * @param nTableID 表ID
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void recoverPoint(int pointID, int nTableID) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    // 从回收站中彻底删除点
    void purgePoint(int pointID) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    // 返回回收站中包含点ID的数量。
    int getRecycledPointsCount() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    // 获取回收站中的点ID
    int getRecycledPoints(int[] recycledPointsIds, int maxRecycledPointSize) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 点查询
     *
     * @param tagName 点名模式
     * @param tableName 表名模式
     * @param desc 描述模式
     * @param unit 单位模式
     * @param creator 创建人模式
     * @param changer 修改人模式
     * @param sortingMask 排序方式
     * @param pointIds 返回的点ID数组
     * @param count 最大返回数量
     * @return 实际返回的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int searchRecycledPoints(String tagName, String tableName, String desc, String unit, String creator, String changer, GoldenSearchSort sortingMask, int[] pointIds, int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 在回收站中，根据条件获取点的信息
     *
     * @param batchSize 批处理大小
     * @param tagName 点名
     * @param tableName 表名
     * @param desc 描述
     * @param unit 单位
     * @param creator 创建人
     * @param changer 修改人
     * @param sortingMask 排序方式
     * @param pointIds 返回的点ID数组
     * @param count 最大返回数量
     * @return 实际返回的点数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int searchRecycledPointsInBatches(int batchSize, String tagName, String tableName, String desc, String unit, String creator, String changer, GoldenSearchSort sortingMask, int[] pointIds, int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取回收站点的属性
     *
     * @param basePoint 基本点
     * @param scanPoint 扫描点
     * @param calcPoint 计算点
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void getRecycledPointProperty(RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 清空回收站
     *
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void clearRecycler() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    // 点订阅

    /**
     * 点订阅
     *
     * @param cb 实时点状态更改回调
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void subscribeTags(RBTagsChange cb) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * (扩展)点订阅
     *
     * @param arg 附加参数
     * @param cbEx 实时点状态更改(扩展)回调
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    void subscribeTagsEx(Object arg, RBTagsChangeEx cbEx) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 移除点订阅
     *
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws InterruptedException 当线程被中断时抛出
     * @throws Exception 其他异常
     */
    void cancelSubscribeTags() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, InterruptedException, Exception;


    // 命名类型
    // 返回Named Type的数量
    int getNamedTypesCount() throws Exception;


    // 按点ID批量获取属性
    // 获取周期(秒)属性
    int[] getPeriodsProperties(int[] ids) throws Exception;

    // 获取时间复制属性
    byte[] getTimecopysProperties(int[] ids) throws Exception;

    // 获取触发器属性
    byte[] getTriggersProperties(int[] ids) throws Exception;

    // 获取公式属性
    String[] getEquationsProperties(int[] ids) throws Exception;

    // 获取超差率(百分比)
    float[] getExcdevpercentsProperties(int[] ids) throws Exception;

    // 获取实数扩展属性
    float[] getUserRealProperties(int[] ids, UserRealValue userRealValue) throws Exception;

    // 获取整数扩展属性
    int[] getUserInts(int[] ids, UserIntValue userIntValue) throws Exception;

    // 获取位置属性
    int[] getLocationsProperties(int[] ids, Location location) throws Exception;

    // 获取设备标签属性
    String[] getInstrumentsProperties(int[] ids) throws Exception;

    // 获取是否为扫描点
    Boolean[] getIsScans(int[] ids) throws Exception;

    // 获取数据源
    String[] getSources(int[] ids) throws Exception;

    // 获取有效位数
    short[] getDigits(int[] ids) throws Exception;

    // 获取点创建日期
    String[] getCreateDates(int[] ids) throws Exception;

    // 获取最近修改日期
    String[] getChangeDates(int[] ids) throws Exception;

    // 获取正常值
    float[] getTypicals(int[] ids) throws UnexpectedMethodException, Exception;

    // 获取高限
    float[] getHighLimits(int[] ids) throws Exception;

    // 获取低限
    float[] getLowLimits(int[] ids) throws Exception;

    // 获取创建人(一般为用户名)
    String[] getCreators(int[] ids) throws Exception;

    // 获取最新修改人(一般为用户名)
    String[] getChangers(int[] ids) throws Exception;

    // 获取单位
    String[] getUnits(int[] ids) throws Exception;

    // 获取描述
    String[] getDescs(int[] ids) throws Exception;

    // 获取表名称
    String[] getTableTagNames(int[] ids) throws Exception;

    // 获取是否支持归档
    Boolean[] getArchives(int[] ids) throws Exception;

    // 获取是否关机模式
    Boolean[] getShutDowns(int[] ids) throws IOException, UnexpectedMethodException, Exception;

    // 获取是否阶跃数据
    Boolean[] getSteps(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    // 获取是否支持镜像
    Boolean[] getMirrors(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    // 获取是否支持统计
    Boolean[] getSummarys(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    // 获取所属的表ID
    short[] getTablesIds(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    // 获取点类别
    byte[] getClassofs(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    // 条件搜索
    int[] search(String tagName, String tableName, String instrument, String unit,
                        String creator, String changer, String source,
                        int minValue, int maxValue, int searchType,
                        String tagId, GoldenSearchSort returns, int limit) throws Exception;

    // 条件搜索的点数
    int searchPointCount(String tagName, String tableName, String instrument, String unit,
                         String creator, String changer, String source,
                         int minValue, int maxValue, int searchType,
                         String tagId, GoldenSearchSort returns) throws Exception;

    // 插入命名类型点
    int insertNamedTypePoint(NamedTypePoint namedTypePoint) throws NoAuthorityException, Exception;

    // 获取所有命名类型名称
    String[] getAllNamedTypes() throws Exception;

    // 获取所有命名类型名称和字段数
    List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount() throws NoAuthorityException, Exception;

    // 根据点ID获取标签名称
    String[] getTags(int[] ids) throws Exception;

    // 根据点ID获取ms
    byte[] getMs(int[] ids) throws Exception;

    // 根据点ID获取Type
    int[] getTypes(int[] ids) throws Exception;

    // 根据点ID获取压缩偏差
    float[] getCompdevs(int[] ids) throws Exception;

    // 根据点ID获取压缩上界
    int[] getCompmaxs(int[] ids) throws Exception;

    // 根据点ID获取压缩下界
    int[] getCompmins(int[] ids) throws Exception;

    // 根据点ID获取超差
    float[] getExcdevs(int[] ids) throws Exception;

    // 根据点ID获取排除上限
    int[] getExcmaxs(int[] ids) throws Exception;

    // 根据点ID获取排除下限
    int[] getExcMins(int[] ids) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    /**
     * 获取命名类型
     *
     * @param NTName 命名类型名
     * @return 命名类型
     * @throws NoAuthorityException 当没有权限执行该操作时
     * @throws Exception 其他异常
     */

    NamedType GetNamedType(String NTName) throws NoAuthorityException, Exception;

    /**
     * 移除命名类型
     * 程序从服务器上删除指定名称的命名类型, 该命名类型必须存在并且不能被任何点使用
     *
     * @param typeName 一个要删除的命名类型的名称
     * @return true 当删除命名类型成功;否则,false
     * @throws NoAuthorityException 当没有权限执行该操作时
     * @throws Exception 其他异常
     */
    boolean RemoveNamedType(String typeName) throws NoAuthorityException, Exception;

    /**
     * 获取常规类型的内存加载状态
     *
     * @return Point Load Memory Flag
     * @throws NoAuthorityException 当没有权限执行该操作时
     * @throws Exception 其他异常
     */
    TagLoadMemoryFlag[] QueryLoadMemory() throws NoAuthorityException, Exception;

    /**
     * 设置常规类型的内存加载状态
     *
     * @param PointLoadFlag 转载类型
     * @return 设置结果
     * @throws NoAuthorityException 当没有权限执行该操作时
     * @throws Exception 其他异常
     */
    int SetLoadMemory(TagLoadMemoryFlag[] PointLoadFlag) throws NoAuthorityException, Exception;

    /**
     * 查询需要内存总大小
     *
     * @param TagMemoryFlag 内存标识
     * @return 需要的内存大小
     * @throws NoAuthorityException 当没有权限执行该操作时
     * @throws Exception 其他异常
     */
    long QueryNeedMemorySize(TagLoadMemoryFlag[] TagMemoryFlag) throws NoAuthorityException, Exception;

    /**
     * 获取所有NamePointType 名称，和字段数目
     *
     * @param JustNamedTypeName 指定NamedType ID数组
     * @return 命名类型名称和字段数目列表
     */
    List<NamedTypeNameToFieldsCount> GetNamedTypeNamesProperty(int[] JustNamedTypeName) throws NoAuthorityException, Exception;

    /**
     * 获取回收站的所有NamePointType 名称，和字段数目
     *
     * @param JustNamedTypeName 指定NamedType ID数组
     * @return 命名类型名称和字段数目列表
     */
    List<NamedTypeNameToFieldsCount> GetRecycledNamedTypeNamesProperty(int[] JustNamedTypeName) throws NoAuthorityException, Exception;

    /**
     * 获取指定命名类型的点数
     *
     * @param namedTypeName 命名类型名称
     * @return 点数
     */
    int GetNamedTypePointsCount(String namedTypeName) throws NoAuthorityException, Exception;

    /**
     * 获取指定基本类型的点数
     *
     * @param baseType 基本类型
     * @return 点数
     */
    int GetBaseTypePointsCount(RtdbType baseType) throws NoAuthorityException, Exception;

    /**
     * 修改命名类型
     *
     * @param OldNamedTypeName    指定的命名类型名称
     * @param NewNamedTypeName    指定该命名类型的新名称
     * @param NewNamedTypeDesc    指定该命名类型的新描述
     * @param FieldName           指定个该命名类型字段名称的数组
     * @param FieldDesc           指定个该命名类型字段描述的数组
     * @return true 当修改命名类型成功;否则,false
     * @throws NoAuthorityException 当没有权限执行该操作时
     * @throws Exception 其他异常
     */
    boolean ModifyNamedType(String OldNamedTypeName, String NewNamedTypeName, String NewNamedTypeDesc, String[] FieldName, String[] FieldDesc) throws NoAuthorityException, Exception;


    /**
     * 创建命名类型
     *
     * @param NamedTypeName 命名类型名称
     * @param NamedTypeDesc 命名类型描述
     * @param FieldsData    字段定义数组
     * @return 创建成功
     */
    boolean CreateNamedType(String NamedTypeName, String NamedTypeDesc, NamedDataTypeField[] FieldsData) throws Exception;

}
