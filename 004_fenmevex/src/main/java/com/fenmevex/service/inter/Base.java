package com.fenmevex.service.inter;

import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RtdbTagFieldIndex;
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
 *  操作RTDB数据服务层
 *  
 *  ===============================================
 *  @说明1 以下加以异常为执行操作都会存在的，避免描述的冗余，所以抛出的方法不做详细说明；
 *  @异常 UnsupportedEncodingException 不支持的编码格式
 *  @异常 NoAuthorityException 无权限操作
 *  @异常 IOException IO异常
 *  @异常 EncodePacketErrorException 封包异常
 *  @异常 Exception 其它异常
 *  
 *  说明1结束
 *  ===============================================
 */
public interface Base {

    /**
     * 关闭网络连接
     * 
     * @exception IOException 关闭网络连接异常
     * @exception InterruptedException 线程睡眠异常
     */
    void close() throws IOException, InterruptedException;

    /**
     * 添加指定的Table
     * 
     * @param tableName Table名称
     * @param description Table的描述信息
     * @return 返回添加后的Table Id
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int appendTable(String tableName, String description) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;
    /**
     * 获取Table数量
     * 
     * @return Table的数量
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int getTableCount() throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 获取所有的TableId
     * 
     * @return TableId集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int[] getTableIds() throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 查询实时库中最大的代号在指定代号内的回收站点的属性
     *
     * @param pointId 指定点的Id
     * @return 回收站点的属性
     * @exception NoAuthorityException 无权限异常
     * @exception Exception 抛出的其它异常
     */
    RtdbFullPoint getRecycledMaxPointProperty(int pointId) throws NoAuthorityException, Exception;

    /**
     * 根据TableId获取Table中点的数量
     * 
     * @param tableId TableId
     * @return 返回Table中点的数量
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int getTableSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据类型获取类型点的数量
     *
     * @param typeName 类型名称
     * @return 返回类型数量
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    int getNamedTypePointsCount(String typeName) throws NoAuthorityException, Exception;

    /**
     * 获取存档属性的数值
     *
     * @param pointIds 点Id
     * @return 存档属性的数值
     * @exception Exception 抛出的其它异常
     */
    int[] getPeriodsProperties(int[] pointIds) throws Exception;

    /**
     * 根据TableName获取Table中点的数量
     * 
     * @param tableName TableName
     * @return 返回Table中点的数量
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int getTableSizeByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据TableId获取Table的信息
     * 
     * @param tableId TableId
     * @return 返回Table信息
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Table getTablePropertiesById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据TableName获取Table的信息
     * 
     * @param tableName TableName
     * @return 返回Table信息
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Table getTablePropertiesByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 往实时库中添加指定的点数据
     * 
     * @param point 要添加的点数据信息
     * @return 返回添加的状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean insertPoint(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 往实时库中添加指定的FullPoint，并返回添加后的点Id
     * 
     * @param point 要添加的点的信息
     * @return 返回添加后的点Id
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int insertPointReturnId(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 往实时库中添加一些最基本数据
     *
     * @param point 要添加的MinPoint
     * @return 返回插入点的ID
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    @Deprecated
    int InsertMinPoint(MinPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 删除指定的点
     * 
     * @param pointId 指定的点Id
     * @return 删除是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean removePointById(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 删除指定的点
     * 
     * @param name 指定的点Name
     * @return 删除是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean removePointByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 获取点Id点的属性信息
     * 
     * @param pointIds PointId集合
     * @return 点集合属型信息
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Entity<FullPoint> getPointsProperties(int[] pointIds) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 获取点Name点的属性信息
     * 
     * @param names PointName集合
     * @return 返回点集合的属型信息
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Entity<MinPoint> getPointsProperties(String[] names) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 根据搜索条件搜索返回点的Ids
     * 
     * @param searchCondition 搜索条件
     * @param maximum 最大返回数量
     * @param dataSort 排序字段
     * @return 返回搜索到的点Id
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     *
     */
    int[] search(SearchCondition searchCondition, int maximum, DataSort dataSort)
            throws  UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 根据搜索条件分批返回点Ids
     * 
     * @param eachSize 批上限
     * @param searchCondition 搜索条件
     * @param maximumBatchCount 最大批数
     * @param dataSort 排序字段
     * @return 返回点Id集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     *
     */
    Entity<Integer> searchInBatches(int eachSize, SearchCondition searchCondition, int maximumBatchCount,
                                    DataSort dataSort) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     *  删除指定的Table
     * @param tableId TableId
     * @return 返回删除是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean removeTableById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 删除指定的Table
     * 
     * @param tableName TableName
     * @return 返回删除是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean removeTableByName(String tableName) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 修改点的信息
     * 
     * @param point 需要修改点的信息
     * @return 返回修改是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean updatePointProperty(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据点Name批量搜索指定点的属性
     * 
     * @param names 搜索的名称
     * @return 搜索到的点的属性
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    List<MinPoint> findPoints(String[] names) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 给定点集合按指定的属性进行排序
     * 
     * @param sortPoints 排序的点集合
     * @param sort 排序的属性
     * @param flag 排序后点位置的返回状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    void sortPoints(int[] sortPoints, RtdbTagFieldIndex sort, TagSortFlag flag) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 修改TableName
     * 
     * @param tableId TableId
     * @param name 新的tableName
     * @return 修改的状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean updateTableName(int tableId, String name) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 修改tableDesc
     * 
     * @param tableId TableId
     * @param tableDesc 新的tableDesc
     * @return 修改的状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean updateTableDescById(int tableId, String tableDesc) throws UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 修改tableDesc
     * 
     * @param tableName TableName
     * @param tableDesc 新的表的描述
     * @return 修改的状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean updateTableDescByName(String tableName, String tableDesc) throws UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 恢复已经删除的实时数据库的点(回收站的点)
     * 
     * @param pointId 点Id
     * @param tableId 移至的目标TableId
     * @return 修改的状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean recoverPoint(int pointId, int tableId) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 清除指定的实时库点(回收站的点)
     * 
     * @param pointId 点Id
     * @return 清除是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean purgePoint(int pointId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 获取回收站中已删的点数量
     * 
     * @return 返回回收站中已删的点数量
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int getRecycledPointsCount() throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 获取回收站中已删除的点
     * 
     * @param maximum 点数量的上限
     * @return 返回的点Id集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Entity<Integer> getRecycledPoints(int maximum) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 搜索已经删除的点
     * 
     * @param searchCondition 搜索条件
     * @param dataSort  数据排序方式
     * @param maximum 点数量的上限
     * @return 返回点Id集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Entity<Integer> searchRecycledPoints(SearchCondition searchCondition, DataSort dataSort, int maximum)
            throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
            Exception;

    /**
     * 在条件的基础上，搜索分批次的已删除的点
     * 
     * @param eachSize 每次返回的点数上限
     * @param searchCondition 搜索的条件
     * @param dataSort 排序参数
     * @param maximumBatchCount 最大的批数
     * @return 返回的点Id集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    Entity<Integer> searchRecycledPointsInBatches(int eachSize, SearchCondition searchCondition, DataSort dataSort,
                                                  int maximumBatchCount) throws UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取回收站中指定的FullPoint
     * 
     * @param pointId 已删除的点Id
     * @return 返回点信息
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    FullPoint getRecycledPointProperty(int pointId) throws UnsupportedEncodingException, NoAuthorityException,
            IOException, EncodePacketErrorException, Exception;

    /**
     * 清空回收站方法
     * 
     * @return 清空是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean clearRecycler() throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 订阅实时数据
     * 
     * @param callback 回调方法
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    void subscribeTags(RBTagsChange callback) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;


    /**
     * 订阅实时数据
     * @param userData 用户数据
     * @param callback 回调方法
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    void subscribeTagsEx(Object userData, RBTagsChangeEx callback) throws UnsupportedEncodingException,
            NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 取消订阅实时数据
     * 
     * @return 返回取消状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean cancelSubscribeTags() throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据搜索条件搜索返回点的Ids
     *
     * @param condition 搜索条件
     * @param max       最大返回数量
     * @param sort      排序字段
     * @return 返回搜索到的点Id
     * @exception Exception 抛出的其它异常
     *
     */
    int[] search(SearchConditionTotal condition, int max, DataSort sort)
            throws Exception;

    /**
     *根据搜索条件搜索点共有多少条
     *
     * @param condition 搜索条件
     * @param sort      排序字段
     * @return 返回数量
     * @exception Exception 抛出的其它异常
     *
     */
    int searchPointCount(SearchConditionTotal condition, DataSort sort) throws Exception;

    /**
     * 获取指定基本类型点的数量
     * @param type 基础类型
     * @return 点的数量
     * @exception NoAuthorityException 无权限异常
     * @exception Exception 抛出的其它异常
     */
    int GetBaseTypePointsCount(RtdbType type) throws NoAuthorityException, Exception;

    /**
     * 获取点Id集合的点名称
     *
     * @param pointIds 点Id集合
     * @return 点名称集合
     * @exception Exception 抛出的其它异常
     */
    String[] getTags(int[] pointIds) throws  Exception;

    /**
     * 获取点Id集合的是否手工更新
     *
     * @param pointIds 点Id集合
     * @return 是否手工更新属性
     * @exception Exception 抛出的其它异常
     */
    boolean[] getMs(int[] pointIds) throws  Exception;

    /**
     * 获取点Id集合的类型
     *
     * @param pointIds 点Id集合
     * @return  点数据类型集合
     * @exception Exception 抛出的其它异常
     */
    RtdbType[] getTypes(int[] pointIds)throws Exception;

    /**
     * 获取点Id集合的压缩偏差
     *
     * @param pointIds 点Id集合
     * @return 压缩偏差值的集合
     * @exception Exception 抛出的其它异常
     */
    float[] getCompdevs(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的压缩分钟值
     *
     * @param pointIds 点Id集合
     * @return 压缩分钟值集合
     * @exception Exception 抛出的其它异常
     */
    int[] getCompmins(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的例外偏差值
     *
     * @param pointIds 点Id集合
     * @return 例外偏差值集合
     * @exception Exception 抛出的其它异常
     */
    float[] getExcdevs(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的例外分钟值
     *
     * @param pointIds 点Id集合
     * @return 例外分钟值集合
     * @exception Exception 抛出的其它异常
     */
    int[] getExcmaxs(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的Time Copy值
     *
     * @param pointIds 点Id集合
     * @return Time Copy值集合
     * @exception Exception 抛出的其它异常
     */
    int[] getTimecopysProperties(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的触发属性
     *
     * @param pointIds 点Id集合
     * @return 触发属性集合
     * @exception Exception 抛出的其它异常
     */
    int[] getTriggersProperties(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的公式或来源点
     *
     * @param pointIds 点Id集合
     * @return 公式或来源点集合
     * @exception Exception 抛出的其它异常
     */
    List<com.fenmevex.model.Equation> getEquationsProperties(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的例外偏差百分比
     *
     * @param pointIds 点Id集合
     * @return 例外偏差百分比值集合
     * @exception Exception 抛出的其它异常
     */
    float[] getExcdevpercentsProperties(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的自定义实数域
     *
     * @param pointIds 点Id集合
     * @param userRealValue 自定义实数域
     * @return 自定义的实数域
     * @exception Exception 抛出的其它异常
     */
    float[] getUserRealProperties(int[] pointIds,UserRealValue userRealValue) throws Exception;

    /**
     * 获取点Id集合的自定义整数域
     *
     * @param pointIds 点Id集合
     * @param userIntValue 自定义整数域
     * @return 自定义的整数域
     * @exception Exception 抛出的其它异常
     */
    int[] getUserInts(int[] pointIds,UserIntValue userIntValue) throws Exception;

    /**
     * 获取点Id集合的位置信息
     *
     * @param pointIds 点Id集合
     * @param parameter 位置属性
     * @return 位置信息
     * @exception Exception 抛出的其它异常
     */
    int[] getLocationsProperties(int[] pointIds,Location parameter)throws Exception;

    /**
     * 获取点Id集合的仪表名称
     *
     * @param pointIds 点Id集合
     * @return 仪表名称集合
     * @exception Exception 抛出的其它异常
     */
    String[] getInstrumentsProperties(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的是否扫描
     *
     * @param pointIds 点Id集合
     * @return 是否扫描属性
     * @exception Exception 抛出的其它异常
     */
    Boolean[] getIsScans(int[] pointIds)throws Exception;

    /**
     * 获取点Id集合的点来源
     *
     * @param pointIds 点Id集合
     * @return 点来源属性
     * @exception Exception 抛出的其它异常
     */
    String[] getSources(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的小数位数
     *
     * @param pointIds 点Id集合
     * @return 小数位数集合
     * @exception Exception 抛出的其它异常
     */
    short[] getDigits(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的创建日期
     *
     * @param pointIds 点Id集合
     * @return 创建日期集合
     * @exception Exception 抛出的其它异常
     */
    String[] getCreateDates(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的最后一次修改的日期
     *
     * @param pointIds 点Id集合
     * @return 最后一次修改的日期集合
     * @exception Exception 抛出的其它异常
     */
    String[] getChangeDates(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的正常取值
     *
     * @param pointIds 点Id集合
     * @return 正常取值集合
     *@exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    float[] getTypicals(int[] pointIds) throws UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的高极限
     *
     * @param pointIds 点Id集合
     * @return 高极限集合
     * @exception Exception 抛出的其它异常
     */
    float[] getHighLimits(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的低极限
     *
     * @param pointIds 点Id集合
     * @return 低极限集合
     * @exception Exception 抛出的其它异常
     */
    float[] getLowLimits(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的创建人名称
     *
     * @param pointIds 点Id集合
     * @return 创建人名称集合
     * @exception Exception 抛出的其它异常
     */
    String[] getCreators(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的最后一次修改人名称
     *
     * @param pointIds 点Id集合
     * @return 最后一次修改人名称集合
     * @exception Exception 抛出的其它异常
     */
    String[] getChangers(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的计量单位
     *
     * @param pointIds 点Id集合
     * @return 计量单位集合
     * @exception Exception 抛出的其它异常
     */
    String[] getUnits(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的描述
     *
     * @param pointIds 点Id集合
     * @return 描述集合
     * @exception Exception 抛出的其它异常
     */
    String[] getDescs(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的表点名称
     *
     * @param pointIds 点Id集合
     * @return 表点名称集合
     * @exception Exception 抛出的其它异常
     */
    String[] getTableTagNames(int[] pointIds)throws Exception;

    /**
     * 获取点Id集合的是否归档
     *
     * @param pointIds 点Id集合
     * @return 是否归档属性
     * @exception Exception 抛出的其它异常
     */
    Boolean[] getArchives(int[] pointIds) throws Exception;

    /**
     * 获取点Id集合的是否关机存储
     *
     * @param pointIds 点Id集合
     * @return 是否关机存储属性
     * @exception IOException          解码异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    Boolean[] getShutDowns(int[] pointIds) throws IOException, UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的是否步长状态
     *
     * @param pointIds 点Id集合
     * @return 是否步长状态
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception IOException          解码异常
     * @exception ParseException       编码解码转换异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    Boolean[] getSteps(int[] pointIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的是否是镜像
     *
     * @param pointIds 点Id集合
     * @return 是否是镜像
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception IOException          解码异常
     * @exception ParseException       编码解码转换异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    Boolean[] getMirrors(int[] pointIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception ;

    /**
     * 获取点Id集合的是否总结
     *
     * @param pointIds 点Id集合
     * @return 是否总结
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception IOException          解码异常
     * @exception ParseException       编码解码转换异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    Boolean[] getSummarys(int[] pointIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的归属表的Id
     *
     * @param pointIds 点Id集合
     * @return 归属表的Id集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception IOException          解码异常
     * @exception ParseException       编码解码转换异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    short[] getTablesIds(int[] pointIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的应用领域值
     *
     * @param pointIds 点Id集合
     * @return 应用领域集合
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception IOException          解码异常
     * @exception ParseException       编码解码转换异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    int[] getClassofs(int[] pointIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的例外最小分钟值
     *
     * @param pointIds 点Id集合
     * @return 例外分钟值
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception IOException          解码异常
     * @exception ParseException       编码解码转换异常
     * @exception UnexpectedMethodException 获取ChangeDate或Creator时，未开启"开启实时点变化通知标志"
     * @exception Exception 抛出的其它异常
     */
    int[] getExcMins(int[] pointIds) throws UnsupportedEncodingException, IOException, ParseException, UnexpectedMethodException, Exception;

    /**
     * 获取点Id集合的压缩百分比
     *
     * @param pointIds 点Id集合
     * @return 压缩百分比集合
     * @exception Exception 抛出的其它异常
     */
    float[] getCompdevpercentsProperties(int[] pointIds)throws Exception;

    /**
     * 往实时库中添加指定的MinPoint，并返回添加后的点Id
     *
     * @param point 指定的MinPoint
     * @return 点Id
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException          IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int insertMinPoint(MinPoint point) throws UnsupportedEncodingException, NoAuthorityException,
            IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据TableId获取Table中点的数量（包括Table中的回收站）
     *
     * @param tableId TableId
     * @return 返回Table中点的数量
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    int getTableRealSizeById(int tableId) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 根据点信息新建实时库点
     *
     * @param point 新建的点信息
     * @return 创建点是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean insertMaxPoint(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException, IOException,
            EncodePacketErrorException, Exception;

    /**
     * 获取点Id等于或小于给定Id的点属性
     *
     * @param pointIds 最大点Id
     * @return 点属性
     * @exception Exception 抛出的其它异常
     */
    Entity<FullPoint> getMaxPointProperty(int[] pointIds) throws Exception;

    /**
     * 根据点类型搜索获取对应的点数量
     *
     * @param type 点类型
     * @return 点数量
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    int getBaseTypePointsCount(RtdbType type) throws NoAuthorityException, Exception;

    /**
     * 获取具名类型的数量
     *
     * @return 类型数量
     * @exception Exception 抛出的其它异常
     */
    int getNamedTypesCount() throws Exception;

    /**
     * 往实时库中新建具名类型点
     *
     * @param type 新建类型点的详细信息
     * @return 新建的类型Id
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    int insertNamedTypePoint(NamedTypePoint type) throws NoAuthorityException, Exception;

    /**
     * 获取所有的类型名称
     *
     * @return 所有的类型名称
     * @exception Exception 抛出的其它异常
     */
    String[] getAllNamedTypes() throws Exception;

    /**
     * 获取所有的类型名称和对应的值
     *
     * @return 所有的类型名称和对应值
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount() throws NoAuthorityException, Exception;

    /**
     * 根据类型名称获取具名类型
     *
     * @param name 类型名称
     * @return 类型的详细信息
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    NamedType getNamedType(String name) throws NoAuthorityException, Exception;

    /**
     * 删除指定名称的类型
     *
     * @param name 类型名称
     * @return 删除是否成功
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    boolean removeNamedType(String name) throws NoAuthorityException, Exception;

    /**
     * 查询锁定实时库内存
     * @return 内存占用信息集合
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    TagLoadMemoryFlag[] queryLoadMemory() throws NoAuthorityException, Exception;

    /**
     * 锁定实时库内存
     * @param flag 锁定标志
     * @return 操作状态
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    int setLoadMemory(TagLoadMemoryFlag[] flag) throws NoAuthorityException, Exception;

    /**
     * 预计锁定实时库内存占用的大小(字节单位)
     * @param flag 锁定标志
     * @return 内存大小
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    long queryNeedMemorySize(TagLoadMemoryFlag[] flag) throws NoAuthorityException, Exception;

    /**
     * 获取给定的具名类型Id的具名类型集合
     * @param namedTypeIds 具名类型Id
     * @return 具名类型名称/字段数量集合
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    List<NamedTypeNameToFieldsCount> getNamedTypeNamesProperty(int[] namedTypeIds) throws NoAuthorityException, Exception;

    /**
     * 获取给定的回收站已删具名类型Id的回收站已删具名类型集合
     *
     * @param namedTypeIds 具名类型Id
     * @return 具名类型名称/字段数量集合
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    List<NamedTypeNameToFieldsCount> getRecycledNamedTypeNamesProperty(int[] namedTypeIds) throws NoAuthorityException, Exception;

    /**
     * 修改具名类型
     *
     * @param oldName 原类型名称
     * @param newName 新类型名称
     * @param typeDesc 类型描述
     * @param fldName 字段名称
     * @param prompt 字段提示
     * @return 修改是否成功
     * @exception NoAuthorityException           无权限异常
     * @exception Exception 抛出的其它异常
     */
    boolean modifyNamedType(String oldName, String newName, String typeDesc, String[] fldName, String[] prompt) throws NoAuthorityException, Exception;

    /**
     * 获取指定具名类型里面点的数据类型
     *
     * @param pointIds 点Id集合
     * @param pointsIndexInType 点在具名类型中的索引
     * @return 点数据类型集合
     * @exception Exception 抛出的其它异常
     */
    RtdbType[] getTypes(int[] pointIds, int[] pointsIndexInType) throws Exception;

    /**
     * 获取各个具名类型点的压缩最大分钟值
     *
     * @param pointIds 点Id集合
     * @param pointsIndexInType 点在具名类型中的索引
     * @return 压缩最大分钟值集合
     * @exception Exception 抛出的其它异常
     */
    int[] getCompmaxs(int[] pointIds,int[] pointsIndexInType) throws Exception;

    /**
     * 新建一个包含指定名称、描述和字段的具名类型
     *
     * @param typeName 类型名称
     * @param typeDesc 类型描述
     * @param flds 字段集合
     * @return 新建是否成功
     * @exception Exception 抛出的其它异常
     */
    boolean createNamedType(String typeName, String typeDesc, NamedDataTypeField[] flds) throws Exception;
    /**
     * 根据指定数据库中的点属性字段取回点所绑定的文件名称
     *
     * @param filename 文件名
     * @return 点所绑定的文件名称
     * @exception Exception 抛出的其它异常
     */
    String getEquationsByFileName(String filename) throws Exception;

    /**
     * 根据指定数据库中的点Id取回点所绑定的文件名称
     *
     * @param id 点id
     * @return 点所绑定的文件名称
     * @exception Exception 抛出的其它异常
     */
    String getEquationById(int id) throws Exception;

    /**
     * 根据FullPoint中的基本信息往实时库中添加点
     *
     * @param point 要添加的点信息
     * @return 添加是否成功
     * @exception UnsupportedEncodingException 不支持的编码格式
     * @exception NoAuthorityException 无权限异常
     * @exception IOException IO异常
     * @exception EncodePacketErrorException 封包异常
     * @exception Exception 抛出的其它异常
     */
    boolean insertMinPoint(FullPoint point) throws UnsupportedEncodingException, NoAuthorityException,
            IOException,
            EncodePacketErrorException, Exception;
}
