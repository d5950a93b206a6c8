package com.fenmevex.api.inter.msg;

import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 消息报文接口
 */
public interface BaseMessage {
    /**
     * 消息扩展点搜索
     * @param tableName  值源名称掩码
     * @param tagName  点名称掩码
     * @param description    描述掩码
     * @param sourceName       源从设备掩码
     * @param unitName       工程单位掩码
     * @param creatorName      创建者掩码
     * @param changerName      修改者掩码
     * @param startIndex   搜索开始索引
     * @param maxCount     搜索数量
     * @param searchFlags  搜索选项
     * @param filter       附加搜索条件
     * @param sort         排序方式
     * @param searchId   透传ID
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchExFields(String tableName, String tagName, String description, String sourceName, String unitName, String creatorName, String changerName,int startIndex, int maxCount, int searchFlags, String filter, GoldenSearchSort sort, int searchId)  throws UnsupportedEncodingException;

    /**
     * 消息扩展点搜索
     * @param status  搜索状态
     * @param count  数量
     * @param pointIds  点id
     * @return
     */
    List<GoldenField> msgSearchExRespFields(int status, int count, int[] pointIds);

    /**
     * 消息扩展点搜索
     * @param tableName  值源名称掩码
     * @param tagName  点名称掩码
     * @param description    描述掩码
     * @param sourceName       源从设备掩码
     * @param unitName       工程单位掩码
     * @param creatorName      创建者掩码
     * @param changerName      修改者掩码
     * @param min   最小点id
     * @param max   最大点id
     * @param searchFlags 查询标志
     * @param filter      附加搜索条件
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchPointCountFields(String tableName, String tagName, String description, String sourceName, String unitName, String creatorName, String changerName, int min, int max, int searchFlags, String filter)  throws UnsupportedEncodingException;

    /**
     * 消息查询点位数量
     * @return
     */
    List<GoldenField> msgSearchPointCountRespFields();

    /**
     * 消息查询历史加载内存
     * @return
     */
    List<GoldenField> msgQueryLoadMemoryFields();

    /**
     * 消息查询历史加载内存
     * @return
     */
    List<GoldenField> msgQueryLoadMemoryRespFields();

    /**
     * 消息设置加载内存
     * @param size 大小
     * @return
     */
    List<GoldenField>  msgSetLoadMemoryFields(int size);

    /**
     * 消息设置加载内存
     * @param status 状态
     * @return
     */
    List<GoldenField>  msgSetLoadMemoryRespFields(int status);

    /**
     * 历史查询点历史必要的内存
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgQueryNeedMemorySizeFields(int pointId);

    /**
     * 历史查询点历史必要的内存
     * @param size 大小
     * @return
     */
    List<GoldenField>  msgQueryNeedMemorySizeRespFields(int size);

    /**
     * 获取基本类型点数量
     * @param baseType 基本类型
     * @return
     */
    List<GoldenField>  msgGetBaseTypePointsCountFields(short baseType);

    /**
     * 获取基本类型点数量
     * @return
     */
    List<GoldenField>  msgGetBaseTypePointsCountRespFields();

    /**
     * 添加表
     * @param tableName 表名
     * @param tableDesc 描述
     * @param tableType 点类型
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgAppendTableFields(String tableName, String tableDesc, int tableType)  throws UnsupportedEncodingException;

    /**
     * 添加表
     * @param status 状态
     * @param value 表id
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgAppendTableRespFields(int status, int value)  throws UnsupportedEncodingException;

    /**
     * 消息获取表个数
     * @return
     */
    List<GoldenField>  msgTablesCountFields();

    /**
     * 消息获取表个数
     * @param status 状态
     * @param value 表数
     * @return
     */
    List<GoldenField>  msgTablesCountRespFields(int status, int value);

    /**
     * 消息获取表
     * @param startIndex 表id
     * @return
     */
    List<GoldenField>  msgGetTablesFields(int startIndex);

    /**
     * 消息获取表
     * @param status 状态
     * @param count 数量
     * @param ids 表id数组
     * @return
     */
    List<GoldenField>  msgGetTablesRespFields(int status, int count, int[] ids);

    /**
     * 获取表大小
     * @param id 表id
     * @return
     */
    List<GoldenField>  msgGetTableSizeByIdFields(int id);

    /**
     * 获取表大小
     * @param status 状态
     * @param value 大小
     * @return
     */
    List<GoldenField>  msgGetTableSizeByIdRespFields(int status, int value);

    /**
     * 获取表大小
     * @param tableName 表名
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgGetTableSizeByNameFields(String tableName) throws UnsupportedEncodingException;

    /**
     * 获取表大小
     * @param status 状态
     * @param value 大小
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgGetTableSizeByNameRespFields(int status, int value) throws UnsupportedEncodingException;

    /**
     * 获取表属性
     * @param id 表id
     * @return
     */
    List<GoldenField> msgGetTablePropByIdFields(int id);

    /**
     * 获取表属性响应
     * @param status 状态
     * @param tableName 表名
     * @param tableDesc 描述
     * @param tableType 类型
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetTablePropByIdRespFields(int status, String tableName, String tableDesc, int tableType) throws UnsupportedEncodingException;

    /**
     * 获取表属性
     * @param tableName  表名
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgGetTablePropByNameFields(String tableName) throws UnsupportedEncodingException;

    /**
     * 获取表属性类型
     * @param status  状态
     * @param tableId 表id
     * @param tableType 点类型
     * @param tableDesc 描述
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetTablePropByNameRespFields(int status, int tableId, int tableType, String tableDesc)  throws UnsupportedEncodingException;

    /**
     * 消息扩展点添加
     * @param isBatch   是否批量
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param calcPoints 计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgInsertPointFields(boolean isBatch, RtdbBasePoint[] basePoint, RtdbScanPoint[] scanPoint, RtdbCalcPoint[] calcPoints)throws Exception;

    /**
     * 消息扩展点添加
     * @param pointId 点id
     * @param errorCode 状态码
     * @return
     */
    List<GoldenField> msgInsertPointRespFields(int pointId, int errorCode);

    /**
     * 消息基本点添加
     * @param tagName  点名称
     * @param pointType 点类型
     * @param tableId 表id
     * @param shouldSkipIfExists 点是否存在跳过
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgInsertBasePointFields(String tagName, RtdbType pointType, int tableId, boolean shouldSkipIfExists)  throws UnsupportedEncodingException;

    /**
     * 消息基本点添加
     * @param errorCode 错误码
     * @param pointId 点id
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgInsertBasePointRespFields(int errorCode, int pointId)  throws UnsupportedEncodingException;

    /**
     * 按点id移除
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgRemovePointByIdFields(int pointId);

    /**
     * 按点id移除
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgRemovePointByIdRespFields(int pointId);

    /**
     * 按点名移除
     * @param tagName 点名
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgRemovePointByNameFields(String tagName) throws UnsupportedEncodingException;
    /**
     * 按点名移除
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgRemovePointByNameRespFields(int pointId)  throws UnsupportedEncodingException;
    /**
     *消息搜索
     * @param tableName  值源名称掩码
     * @param tagName  点名称掩码
     * @param description    描述掩码
     * @param sourceName       源从设备掩码
     * @param unitName       工程单位掩码
     * @param filter      附加搜索条件
     * @param sort        排序方式
     * @param maxCount    搜索数量
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchFields(String tableName, String tagName, String description, String sourceName, String unitName, String filter, GoldenSearchSort sort, int maxCount)  throws UnsupportedEncodingException;

    /**
     *消息搜索
     * @param status 状态
     * @param count 数量
     * @param pointIds 点id数组
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchRespFields(int status, int count, int[] pointIds)  throws UnsupportedEncodingException;

    /**
     * 批量搜索点
     * @param isAsc   是否升序
     * @param tableName  值源名称掩码
     * @param tagName  点名称掩码
     * @param description    描述掩码
     * @param sourceName       源从设备掩码
     * @param unitName       工程单位掩码
     * @param filter      附加搜索条件
     * @param sort        排序方式
     * @param maxCount    搜索数量
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchInBatchesFields(int isAsc, String tableName, String tagName, String description, String sourceName, String unitName, String filter, GoldenSearchSort sort, int maxCount)  throws UnsupportedEncodingException;

    /**
     * 批量搜索点
     * @param status 状态
     * @param count 数量
     * @param pointIds 点id数组
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchInBatchesRespFields(int status, int count, int[] pointIds)  throws UnsupportedEncodingException;

    /**
     * 回收站批量搜索点
     * @param tableName  值源名称掩码
     * @param tagName  点名称掩码
     * @param description    描述掩码
     * @param sourceName       源从设备掩码
     * @param unitName       工程单位掩码
     * @param filter      附加搜索条件
     * @param sort        排序方式
     * @param maxCount    搜索数量
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchRecycledFields(String tableName , String tagName , String description , String sourceName , String unitName , String filter ,GoldenSearchSort sort , int maxCount)throws UnsupportedEncodingException;
    /**
     * 回收站批量搜索点
     * @param status 状态
     * @param pointCount 数量
     * @param pointIds 点id数组
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgSearchRecycledRespFields(int status, int pointCount, int[] pointIds)  throws UnsupportedEncodingException;

    /**
     * 回收站批量搜索点
     * @param isAsc   是否升序
     * @param tableName  值源名称掩码
     * @param tagName  点名称掩码
     * @param description    描述掩码
     * @param sourceName       源从设备掩码
     * @param unitName       工程单位掩码
     * @param filter      附加搜索条件
     * @param sort        排序方式
     * @param maxCount    搜索数量
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSearchRecycledInBatchesFields(int isAsc, String tableName , String tagName , String description , String sourceName , String unitName , String filter ,GoldenSearchSort sort , int maxCount)throws UnsupportedEncodingException;

    /**
     * 回收站批量搜索点
     * @param status 状态
     * @param count 数量
     * @param pointIds 点id数组
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField>  msgSearchRecycledInBatchesRespFields(int status, int count, int[] pointIds)  throws UnsupportedEncodingException;

    /**
     * 按表id删除
     * @param tableId 表id
     * @return
     */
    List<GoldenField> msgRemoveTableByIdFields(int tableId);

    /**
     * 按表id删除
     * @param tableId 表id
     * @return
     */
    List<GoldenField> msgRemoveTableByIdRespFields(int tableId);

    /**
     * 按表名删除
     * @param tableName  表名
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgRemoveTableByNameFields(String tableName)  throws UnsupportedEncodingException;

    /**
     * 按表名删除
     * @param tableId 表id
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgRemoveTableByNameRespFields(int tableId)  throws UnsupportedEncodingException;

    /**
     * 修改点属性
     * @param isBatch   是否批量
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param calcPoints 计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgUpdatePointPropFields(boolean isBatch,  RtdbBasePoint[] basePoint, RtdbScanPoint[] scanPoint, RtdbCalcPoint[] calcPoints) throws Exception;

    /**
     * 修改点属性
     * @param errorCode 状态码
     * @return
     */
    List<GoldenField> msgUpdatePointPropRespFields(int errorCode);

    /**
     * 消息查询点信息
     * @param tableId  表id
     * @param tagNames 点名数组
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgFindPointsFields(int tableId, String[] tagNames) throws UnsupportedEncodingException;

    /**
     * 消息查询点信息
     * @param status 状态
     * @param count 数量
     * @param minimumPointId 起始点id
     * @return
     */
    List<GoldenField> msgFindPointsRespFields(int status, int count, int minimumPointId, int[] pointIds, int[] totals, int[] ids, short[] lengths);

    /**
     * 消息点排序
     * @param tableId  表id
     * @param pointIds 点id数组
     * @param searchKey  搜索依据
     * @param searchtype 搜索类别
     * @return
     */
    List<GoldenField>  msgSortPointsFields(int tableId, int[] pointIds, GoldenTagFieldIndex searchKey, int searchtype);

    /**
     * 消息点排序
     * @param status 状态
     * @param totalCount 计数
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField>  msgSortPointsRespFields(int status, int totalCount, int[] pointIds);

    /**
     * 修改表名称
     * @param tableId     表id
     * @param newTableName   新表名称
     * @return
     */
    List<GoldenField> msgUpdateTableNameFields(int tableId, String newTableName) throws UnsupportedEncodingException;

    /**
     * 修改表名称
     * @param status 状态
     * @return
     */
    List<GoldenField> msgUpdateTableNameRespFields(int status);

    /**
     * 修改表描述
     * @param tableId    表id
     * @param newTableDesc   表描述
     * @return
     */
    List<GoldenField> msgUpdateTableDescByIdFields(int tableId, String newTableDesc) throws UnsupportedEncodingException;

    /**
     * 修改表描述
     * @param status 状态
     * @return
     */
    List<GoldenField> msgUpdateTableDescByIdRespFields(int status);

    /**
     * 根据表名修改表描述
     * @param tableName    表名
     * @param newTableDesc   表描述
     * @return
     */
    List<GoldenField> msgUpdateTableDescByNameFields(String tableName, String newTableDesc) throws UnsupportedEncodingException;

    /**
     * 根据表名修改表描述
     * @param status 状态
     * @return
     */
    List<GoldenField> msgUpdateTableDescByNameRespFields(int status);

    /**
     * 恢复删除点
     * @param tableId  表id
     * @param pointId  点id
     * @return
     */
    List<GoldenField> msgRecoverPointFields(int tableId, int pointId);

    /**
     * 恢复删除点
     * @param status 状态
     * @return
     */
    List<GoldenField> msgRecoverPointRespFields(int status);

    /**
     * 彻底删除
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgPurgePointFields(int pointId);

    /**
     * 彻底删除
     * @param status 状态
     * @return
     */
    List<GoldenField> msgPurgePointRespFields(int status);

    /**
     * 回收站点数量
     * @return
     */
    List<GoldenField>  msgGetRecycledPointsCountFields();
    /**
     * 回收站点数量
     * @param status 状态
     * @param totalPoints 总点数
     * @return
     */
    List<GoldenField>  msgGetRecycledPointsCountRespFields(int status, int totalPoints);

    /**
     * 获取回收站点信息
     * @param requestCount  Id
     * @return
     */
    List<GoldenField>  msgGetRecycledPointsFields(int requestCount);

    /**
     * 获取回收站点信息
     * @param errorCode 状态
     * @param ids 点id数组
     * @return
     */
    List<GoldenField>  msgGetRecycledPointsRespFields(int errorCode, int count, int[] ids);

    /**
     * 获取回收站点属性
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgGetRecycledPointPropFields(int pointId);

    /**
     * 获取回收站点属性
     * @param isBatch   是否批量
     * @param errorCode 状态码
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param calcPoint 计算点信息
     * @return
     */
    List<GoldenField>  msgGetRecycledPointPropRespFields(boolean isBatch, int errorCode, RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbCalcPoint calcPoint) throws Exception;

    /**
     * 清空回收站
     * @return
     */
    List<GoldenField> msgClearRecyclerFields();

    /**
     * 清空回收站
     * @param status 状态
     * @return
     */
    List<GoldenField> msgClearRecyclerRespFields(int status);

    /**
     * 订阅标签
     * @return
     */
    List<GoldenField> msgSubscribeTagsFields();

    /**
     * 订阅标签
     * @param status 状态
     * @return
     */
    List<GoldenField> msgSubscribeTagsRespFields(int status);

    /**
     * 取消订阅标签
     * @return
     */
    List<GoldenField> msgCancelSubscribeTagsFields();

    /**
     * 访问采样周期
     * @param tableId  表id
     * @param pointIds  点id数组
     * @return
     */
    List<GoldenField> msgGetPeriodsPropFields(int tableId, int[] pointIds);

    /**
     * 访问采样周期
     * @param pointIds  点id数组
     * @param periodValues 采样周期数组
     * @return
     */
    List<GoldenField> msgGetPeriodsPropRespFields(int[] pointIds, int[] periodValues);

    /**
     * 获取校时
     * @param tableId 表id
     * @param pointIds 点id
     * @return
     */
    List<GoldenField> msgGetTimecopysPropFields(int tableId, int[] pointIds);

    /**
     * 获取校时
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param timeCorrectionValues 校时
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetTimecopysPropRespFields(int status, int tableId, int pointId, byte[] timeCorrectionValues, int[] totalCounts);

    /**
     * 获取触发器
     * @param tableId 表
     * @param pointIds 点id
     * @return
     */
    List<GoldenField> msgGetTriggersPropFields(int tableId, int[] pointIds);

    /**
     * 获取触发器
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param triggerValues 触发器值
     * @param totalCounts 长度
     * @return
     */
    List<GoldenField> msgGetTriggersPropRespFields(int status, int tableId, int pointId, byte[] triggerValues, int[] totalCounts);

    /**
     * 获取计算公式文件或字符名
     * @param tableId 表
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetEquationsPropFields(int tableId, int[] pointIds);

    /**
     * 获取计算公式文件或字符名
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param equationIndexes 公式index
     * @param equationNames 公式名
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetEquationsPropRespFields(int status, int tableId, int pointId, short[] equationIndexes, String[] equationNames, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问相对例外偏差比例（%）
     * @param tableId 表
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetExcdevpercentsFields(int tableId, int[] pointIds);

    /**
     * 访问相对例外偏差比例（%）
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果值
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetExcdevpercentsRespFields(int status, int tableId, int pointId, float[] resultValues, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 用户标志浮点1
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetUserReal1sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志浮点1
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果值
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetUserReal1sPropRespFields(int status, int tableId, int pointId, float[] resultValues, int[] totalCounts);

    /**
     * 用户标志浮点2
     * @param tableId 表
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetUserReal2sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志浮点2
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果值
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetUserReal2sPropRespFields(int status, int tableId, int pointId, float[] resultValues, int[] totalCounts);

    /**
     * 用户标志整数1
     * @param tableId 表名
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetUserInt1sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数1
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetUserInt1sPropRespFields(int status, int tableId, int pointId, int[] resultValues, int[] totalCounts);

    /**
     * 用户标志整数2
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetUserInt2sFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数2
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetUserInt2sPropRespFields(int status, int tableId, int pointId, int[] resultValues, int[] totalCounts);

    /**
     * 用户标志整数3
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetLocation1sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数3
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetLocation1sPropRespFields(int status, int tableId, int pointId, int[] results, int[] totalCounts);

    /**
     * 用户标志整数4
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetLocation2sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数4
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetLocation2sPropRespFields(int status, int tableId, int pointId, int[] results, int[] totalCounts);

    /**
     * 用户标志整数5
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetLocation3sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数5
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果数组
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetLocation3sPropRespFields(int status, int tableId, int pointId, int[] results, int[] totalCounts);

    /**
     * 用户标志整数6
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetLocation4sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数6
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果数组
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetLocation4sPropRespFields(int status, int tableId, int pointId, int[] results, int[] totalCounts);

    /**
     * 用户标志整数7
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetLocation5sPropFields(int tableId, int[] pointIds);

    /**
     * 用户标志整数7
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果数组
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetLocation5sPropRespFields(int status, int tableId, int pointId, int[] results, int[] totalCounts);

    /**
     * 访问扫描状态
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetScansPropFields(int tableId, int[] pointIds);

    /**
     * 访问扫描状态
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetScansPropRespFields(int status, int tableId, int pointId, byte[] results, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问测试仪表
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetInstrumentsPropFields(int tableId, int[] pointIds);

    /**
     * 访问测试仪表
     * @param status 状态
     * @param pointId 点id
     * @param subPointId 仪表点id
     * @param sizeIndexes 点数组
     * @param totalCounts 点总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetInstrumentsPropRespFields(int status, int pointId, int subPointId, short[] sizeIndexes, String[] sizeNames, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问源从设备
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetSourcesPropFields(int tableId, int[] pointIds);

    /**
     * 访问源从设备
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param sizeIndexes 源从设备下标
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetSourcesPropRespFields(int status, int tableId, int pointId, short[] sizeIndexes, String[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问压缩偏差比例（%）
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetCompdevPercentsFields(int tableId, int[] pointIds);

    /**
     * 访问压缩偏差比例（%）
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param results 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetCompdevPercentsPropRespFields(int status, int tableId, int pointId, float[] results, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问数字状态数量
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetDigitsPropFields(int tableId, int[] pointIds);

    /**
     * 访问数字状态数量
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultIndexes 结果index
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetDigitsPropRespFields(int status, int tableId, int pointId, short[] resultIndexes, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问组态修改日期
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetChangeDatesPropFields(int tableId, int[] pointIds);

    /**
     * 访问组态修改日期
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param dates 日期
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetChangeDatesPropRespFields(int status, int tableId, int pointId, int[] dates, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问典型数值
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetTypicalsPropFields(int tableId, int[] pointIds);

    /**
     * 访问典型数值
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果值
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetTypicalsPropRespFields(int status, int tableId, int pointId, float[] resultValues, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 创建日期
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetCreatedatesPropFields(int tableId, int[] pointIds);

    /**
     * 创建日期
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetCreateDatesPropRespFields(int status, int tableId, int pointId, int[] resultValues, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问高报警限值
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetHighlimitsPropLimits(int tableId, int[] pointIds);

    /**
     * 访问高报警限值
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果值
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetHighLimitsRespFields(int status, int tableId, int pointId, float[] resultValues, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问低报警限值
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetLowLimitsPropFields(int tableId, int[] pointIds);

    /**
     * 访问低报警限值
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param resultValues 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetLowLimitsPropRespFields(int status, int tableId, int pointId, float[] resultValues, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 创建者
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetCreatorsPropFields(int tableId, int[] pointIds);

    /**
     * 创建者
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param sizeIndexes 结果index数组
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetCreatorsPropRespFields(int status, int tableId, int pointId, short[] sizeIndexes, String[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 修改者
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetChangersPropFields(int tableId, int[] pointIds);

    /**
     * 修改者
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param sizeIndexes 结果index
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetChangersPropRespFields(int status, int tableId, int pointId, short[] sizeIndexes, String[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 工程单位
     * @param tableId 表id
     * @param pointIds 点数组
     * @return
     */
    List<GoldenField> msgGetUnitsPropFields(int tableId, int[] pointIds);

    /**
     * 工程单位
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param sizeIndexes 结果index
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetUnitsPropRespFields(int status, int tableId, int pointId, short[] sizeIndexes, String[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 描述
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetDescsPropFields(int tableId, int[] pointIds);

    /**
     * 描述
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param sizeIndexes 结果index数组
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetDescsPropRespFields(int status, int tableId, int pointId, short[] sizeIndexes, String[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 除了.以外的标签名
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetTableDotTagsPropFields(int tableId, int[] pointIds);

    /**
     * 除了.以外的标签名
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param sizeIndexes 结果index
     * @param values 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetTableDotTagsPropRespFields(int status, int tableId, int pointId, short[] sizeIndexes, String[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问自定义存盘间隔
     * @param tableId 表id号
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetArchivesPropFields(int tableId, int[] pointIds);

    /**
     * 访问自定义存盘间隔
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetArchivesPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问停机存档
     * @param tableId 表id
     * @param pointIds 点数组
     * @return
     */
    List<GoldenField> msgGetShutDownsPropFields(int tableId, int[] pointIds);

    /**
     * 访问停机存档
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetShutDownsPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问阶跃返回
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetStepsPropFields(int tableId, int[] pointIds);

    /**
     * 访问阶跃返回
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetStepsPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问数据压缩技术
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetCompressPropFields(int tableId, int[] pointIds);

    /**
     * 访问数据压缩技术
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetCompressPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问镜像点标签
     * @param tableId 表id
     * @param pointIds  点id数组
     * @return
     */
    List<GoldenField> msgGetMirrorsPropFields(int tableId, int[] pointIds);

    /**
     * 访问镜像点标签
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetMirrorsPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问计算公式（字节数）
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetSummarysPropFields(int tableId, int[] pointIds);

    /**
     * 访问计算公式（字节数）
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetSummaysPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问值源名称
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetTablesPropFields(int tableId, int[] pointIds);

    /**
     * 访问值源名称
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param tables 表
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetTablesPropRespFields(int status, int tableId, int pointId, short[] tables, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问输出显示格式
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetClassofsPropFields(int tableId, int[] pointIds);

    /**
     * 访问输出显示格式
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetClassofsPropRespFields(int status, int tableId, int pointId, byte[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 访问最小例外值
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetExcminsPropFields(int tableId, int[] pointIds);

    /**
     * 访问最小例外值
     * @param status 状态
     * @param tableId 表
     * @param pointId 点id
     * @param values 结果数组
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetExcminsPropRespFields(int status, int tableId, int pointId, int[] values, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 扩展版本获取标签
     * @param status 状态
     * @param resultIndexs 结果index
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetTagsPropRespFields(int status, short[] resultIndexs, String[] resultValues, int[] totalCounts) throws UnsupportedEncodingException;

    /**
     * 扩展版本获取标签
     * @param pointIds 点id数组
     * @param fieldIndex
     * @return
     *
     */
    List<GoldenField> msgGetTagsPropFields(int[] pointIds, int fieldIndex);

    /**
     * 访问后缀
     * @param status 状态
     * @param resultValues 结果 values
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetMsPropRespFields(int status, byte[] resultValues, int[] totalCounts);

    /**
     * 访问后缀
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetMsPropFields(int tableId, int[] pointIds);

    /**
     * 访问数据点类型
     * @param status 状态
     * @param resultValues 返回值
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetTypesPropRespFields(int status, int[] resultValues, int[] totalCounts);

    /**
     * 访问数据点类型
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetTypesPropFields(int tableId, int[] pointIds);

    /**
     * 访问压缩偏差
     * @param status 状态
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetCompdevsPropRespFields(int status, float[] resultValues, int[] totalCounts);

    /**
     * 访问压缩偏差
     * @param tableId 表id
     * @param pointIds  点id数组
     * @return
     */
    List<GoldenField> msgGetCompdevsPropFields(int tableId, int[] pointIds);

    /**
     * 访问强制归档间隔
     * @param status 状态
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetCompmaxsPropRespFields(int status, int[] resultValues, int[] totalCounts);

    /**
     * 访问强制归档间隔
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetCompmaxsPropFields(int tableId, int[] pointIds);

    /**
     * 访问最小归档间隔
     * @param status 状态
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetCompminsPropRespFields(int status, int[] resultValues, int[] totalCounts);

    /**
     * 访问最小归档间隔
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetCompminsPropFields(int tableId, int[] pointIds);

    /**
     * 访问例外偏差
     * @param status 状态
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetExcdevsPropRespFields(int status, float[] resultValues, int[] totalCounts);

    /**
     * 访问例外偏差
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetExcdevsPropFields(int tableId, int[] pointIds);

    /**
     * 访问最大例外间隔
     * @param status 状态
     * @param resultValues 结果
     * @param totalCounts 总数
     * @return
     */
    List<GoldenField> msgGetExcmaxsPropRespFields(int status, int[] resultValues, int[] totalCounts);

    /**
     * 访问最大例外间隔
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetExcmaxsPropFields(int tableId, int[] pointIds);

    /**
     * 获取已定义类型计数
     * @return
     */
    List<GoldenField> msgGetNamedTypesCountFields();

    /**
     * 获取已定义类型计数
     * @return
     */
    List<GoldenField> msgGetNamedTypesCountRespFields();

    /**
     * 根据已定义数据类型插入
     * @param isBatch              是否批量
     * @param basePoints           基本点数组
     * @param scanPoints           扫描点数组
     * @param namedDataTypeTagFields 已定义数据类型
     * @return
     * @throws Exception
     */
    List<GoldenField> msginsertNamedTypePointFields(boolean isBatch, RtdbBasePoint[] basePoints, RtdbScanPoint[] scanPoints,
                                                    String namedDataTypeTagFields) throws Exception;

    /**
     * 根据已定义数据类型插入
     * @param count   点数
     * @param errName 错误码
     * @return
     */
    List<GoldenField> msginsertNamedTypePointRespFields(int count, int errName);

    /**
     * 获取所有已定义类型
     * @param startFirst id
     * @return
     */
    List<GoldenField> msgGetAllNamedTypesFields(int startFirst);

    /**
     * 获取所有已定义类型
     * @param count     返回值
     * @param typeInfos 图元
     * @param infoCount 图元数量
     * @param state     状态
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetAllNamedTypesRespFields(int count, int[] typeInfos, String[] infoCount, int state)
            throws UnsupportedEncodingException;

    /**
     * 获取已定义类型
     * @param itemId   图元
     * @param typeName 图元
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetNamedTypeFields(int itemId, String typeName)
            throws UnsupportedEncodingException;

    /**
     * 获取已定义类型
     * @param flag       是否获取到
     * @param typeName   类型名称
     * @param fieldInfos 图元
     * @return
     * @throws Exception
     */
    List<GoldenField> msgGetNamedTypeRespFields(int flag, String typeName, NamedDataTypeField[] fieldInfos)
            throws Exception;

    /**
     * 删除已定义类型
     * @param typeName 类型名称
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgRemoveNamedTypeFields(String typeName)
            throws UnsupportedEncodingException;

    /**
     * 删除已定义类型
     * @return
     */
    List<GoldenField> msgRemoveNamedTypeRespFields();


    /**
     * 修改已定义类型
     * @param typeName       类型名称
     * @param nameAttr name元素
     * @param descAttr description元素
     * @param user1Attr   userInt1元素
     * @param user2Attr userInt2元素
     * @param tagState   tagState元素
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgModifyNamedTypeFields(String typeName, String nameAttr, String descAttr, String user1Attr,
                                               String user2Attr, int tagState)
            throws UnsupportedEncodingException;

    /**
     * 修改已定义类型
     * @param successResp 消息返回
     * @return
     */
    List<GoldenField> msgModifyNamedTypeRespFields(int successResp);

    /**
     * 获取已定义类型名称属性信息
     * @param typeIds
     * @return
     */
    List<GoldenField> msgGetNamedTypeNamesPropertyFields(int[] typeIds);

    /**
     * 获取已定义类型名称属性信息
     * @param isExistFlag    如果当前已定义类型存活，该回调返回值为true，否则为false。
     * @return
     */
    List<GoldenField> msgGetNamedTypeNamesPropertyRespFields(int isExistFlag) throws UnsupportedEncodingException;

    /**
     * Builds the request fields for reading the name properties of deleted named types, given an
     * array of type ids. It is the recycle-bin counterpart of msgGetNamedTypeNamesPropertyFields,
     * and its reply is built by msgGetRecycledNamedTypeNamesPropertyRespFields.
     */
    List<GoldenField> msgGetRecycledNamedTypeNamesPropertyFields(int[] typeIds);

    /**
     * 获取已删除的已定义类型名称属性信息
     * @param isExistFlag    如果当前已定义类型存活，该回调返回值为true，否则为false。
     * @return
     */
    List<GoldenField> msgGetRecycledNamedTypeNamesPropertyRespFields(int isExistFlag) throws UnsupportedEncodingException;

    /**
     * 获取已定义类型点数量
     * @param typeName 图元
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetNamedTypePointsCountFields(String typeName)
            throws UnsupportedEncodingException;

    /**
     * 获取已定义类型点数量
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetNamedTypePointsCountRespFields()
            throws UnsupportedEncodingException;

    /**
     * 获取表大小
     * @param tableId 表id
     * @return
     */
    List<GoldenField> msgGetTableRealSizeByIdFields(int tableId);

    /**
     * 获取表大小
     * @param status 状态
     * @param tableSizeValue  表大小
     * @return
     */
    List<GoldenField> msgGetTableRealSizeByIdRespFields(int status, int tableSizeValue);


    /**
     * 最小点插入
     * @param isBatch   是否批量
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param minCalcPointS 最小计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgInsertMinPointFields(boolean isBatch, RtdbBasePoint[] basePoint,
                                              RtdbScanPoint[] scanPoint,RtdbMinCalcPoint[] minCalcPointS) throws Exception;

    /**
     * 最小点插入
     * @param minCalcPointError 最小点错误码
     * @param minCalcPointId    最小点id
     * @return
     */
    List<GoldenField> msgInsetMinPointRespFields(int minCalcPointError, int minCalcPointId);

    /**
     * 消息最大点添加
     * @param isBatch   是否批量
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param maxCalcPointS 最大计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgInsertMaxPointFields(boolean isBatch, RtdbBasePoint[] basePoint, RtdbScanPoint[] scanPoint,RtdbMaxCalcPoint[] maxCalcPointS) throws Exception;

    /**
     * 消息最大点添加
     * @param errorCode    最大点错误码
     * @param pointId        最大点id
     * @return
     */
    List<GoldenField> msgInsetMaxPointRespFields(int errorCode,int pointId);

    /**
     * 获取点属性
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetPointsPropFields(int tableId, int[] pointIds);

    /**
     * 获取点属性
     * @param isBatch   是否批量
     * @param errorCode 状态码
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param calcPoints 计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgGetPointsPropRespFields(boolean isBatch, int errorCode, int pointId, int tableId, RtdbBasePoint[] basePoint, RtdbScanPoint[] scanPoint, RtdbCalcPoint[] calcPoints, int[] successpoint) throws Exception;

    /**
     * 获取最大点属性
     * @param tableId 表id
     * @param pointIds 点id数组
     * @return
     */
    List<GoldenField> msgGetMaxPointsPropField(int tableId, int[] pointIds);

    /**
     * 获取最大点属性
     * @param isBatch   是否批量
     * @param errorCode 状态码
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param maxCalcPointS 最大计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgGetMaxPointsPropRespField(boolean isBatch, int errorCode, int pointId, int tableId, RtdbBasePoint[] basePoint, RtdbScanPoint[] scanPoint, RtdbMaxCalcPoint[] maxCalcPointS, int[] count) throws Exception;
    /**
     * 获取回收站最大点属性
     * @param isBatch   是否批量
     * @param status 状态码
     * @param basePoint 基本点信息
     * @param scanPoint 扫描点信息
     * @param maxCalcPoint 最大计算点信息
     * @return
     * @throws Exception
     */
    List<GoldenField> msgGetRecycledMaxPointPropRespFields(boolean isBatch, int status, RtdbBasePoint basePoint, RtdbScanPoint scanPoint, RtdbMaxCalcPoint maxCalcPoint) throws Exception;
    /**
     * 获取回收站最大点属性
     * @param pointId 点id
     * @return
     */
    List<GoldenField> msgGetRecycledMaxPointPropFields(int pointId);

    /**
     * 消息订阅已定义类型移除回调
     * @param removeCallBackAsub 已定义类型移除回调
     * @param removeCallAsub     已定义类型移除回调
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgSubscribeNamedTypeRemoveCallBackFields(int removeCallBackAsub, String removeCallAsub)
            throws UnsupportedEncodingException;

    /**
     * 消息创建已定义类型
     * @param typeName               类型名称
     * @param nameFields             name元素
     * @param DataTypeTaglookupCount 数据库类型
     * @param userInt1Prop           userInt1Prop属性
     * @return
     * @throws UnsupportedEncodingException
     * @throws Exception
     */
    List<GoldenField> msgCreateNamedTypeFields(String typeName, String nameFields, int DataTypeTaglookupCount,
                                               NamedDataTypeField[] userInt1Prop) throws UnsupportedEncodingException, Exception;

    /**
     * 消息创建已定义类型
     * @param typeNameResult 类型名称结果
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgCreateNamedTypeRespFields(int typeNameResult, int descriptionRsp)
            throws UnsupportedEncodingException;

    /**
     * 消息获取计算公式
     * @param tagName
     * @return
     * @throws UnsupportedEncodingException
     */
    List<GoldenField> msgGetEquationByFileName(String tagName) throws UnsupportedEncodingException;

    /**
     * Response side of msgGetEquationByFileName, keyed by the same tag name string. Unlike the
     * request, it declares no UnsupportedEncodingException, so an implementation must handle any
     * string-encoding failure inside the method rather than throw that checked exception.
     */
    List<GoldenField> msgGetEquationByFileNameResp(String tagName);

    /**
     * Request fields for reading an equation by numeric point id instead of by name. No checked
     * exception is declared, which fits an id-only body with no string to encode.
     */
    List<GoldenField> msgGetEquationById(int tagId);

    /**
     * Response side of msgGetEquationById. It takes only the int id, so any equation text in the
     * reply has to be added by the implementation, not passed in by the caller.
     */
    List<GoldenField> msgGetEquationByIdResp(int tagId);
}
