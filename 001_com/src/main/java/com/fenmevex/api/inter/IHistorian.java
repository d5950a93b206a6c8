package com.fenmevex.api.inter;

import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenCoorData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.GoldenSummaryData;
import com.fenmevex.api.model.RtdbData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;

/**
 * 历史数据归档接口
 * <p>
 * 提供历史数据获取、更新和管理功能，包括各种类型的历史数据查询、插入和计算。
 * </p>
 *
 */
public interface IHistorian {
    /**
     * 关闭连接
     *
     * @throws IOException 当关闭连接失败时抛出
     * @throws InterruptedException 当线程被中断时抛出
     */
    void close() throws IOException, InterruptedException;

    // 数据获取
    /**
     * 获取历史值的数量
     *
     * @param tagID 标签ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数量
     * @throws IOException 当网络通信错误时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws UnexpectedMethodException 当方法调用错误时抛出
     * @throws Exception 其他异常
     */
    int getArchivedValuesCount(int tagID, Date startTime, Date endTime) throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    /**
     * 获取历史值(单个)
     *
     * @param tagID 标签ID
     * @param type 数据类型
     * @param time 时间
     * @param returnMODE 返回模式
     * @return 单个历史值对象
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData getSingleValue(int tagID, RtdbType type, Date time, HisMode returnMODE) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取历史值(单个)
     *
     * @param tagID 标签ID
     * @param time 时间
     * @param returnMODE 返回模式
     * @return 单个COOR对
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenCoorData getSingleCoorValue(int tagID, Date time, HisMode returnMODE) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取Blob历史值(单个)
     *
     * @param tagID 标签ID
     * @param time 时间
     * @param returnMODE 返回模式
     * @param index 索引
     * @return 单个Blob值
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenBlobData getSingleBlobValue(int tagID, Date time, HisMode returnMODE, short index) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取单类型指定范围内历史归档数据
     *
     * @param tagID 标签ID
     * @param allowedCount 允许的最大数量
     * @param type 数据类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getArchivedValues(int tagID, int allowedCount, RtdbType type, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取单类型指定范围内历史归档数据(反向取值)
     *
     * @param tagID 标签ID
     * @param allowedCount 允许的最大数量
     * @param type 数据类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getArchivedValuesBackward(int tagID, int allowedCount, RtdbType type, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取单类型指定范围内历史归档数据
     *
     * @param tagID 标签ID
     * @param allowedCount 允许的最大数量
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenCoorData[] getArchivedCoorValues(int tagID, int allowedCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取单类型指定范围内历史归档数据(反向取值)
     *
     * @param tagID 标签ID
     * @param allowedCount 允许的最大数量
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenCoorData[] getArchivedCoorValuesBackward(int tagID, int allowedCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 分批获取历史值批次数量
     *
     * @param tagID 标签ID
     * @param windowStart 窗口开始时间
     * @param windowEnd 窗口结束时间
     * @return 批次数量
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int getArchivedValuesBatchCount(int tagID, Date windowStart, Date windowEnd) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 上次获取的归档值之后获取下一批归档值（批量获取）
     *
     * @param tagID 标签ID
     * @param allowedCount 允许的最大数量
     * @param type 数据类型
     * @param windowStart 窗口开始时间
     * @param windowEnd 窗口结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getNextArchivedValues(int tagID, int allowedCount, RtdbType type, Date windowStart, Date windowEnd) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取所有类型指定时间的历史值
     *
     * @param tagID 标签ID
     * @param type 数据类型
     * @param count 时间数量
     * @param times 时间数组
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getTimedValues(int tagID, RtdbType type, int count, Date[] times) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取指定时间的历史值
     *
     * @param tagID 标签ID
     * @param times 时间数组
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenCoorData[] getTimedCoorValues(int tagID, Date[] times) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 综合汇总计算
     *
     * @param tagID 标签ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 汇总数据
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenSummaryData getSummary(int tagID, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 综合汇总计算（批量展示）
     *
     * @param tagID 标签ID
     * @param count 数量
     * @param interval 间隔
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 汇总数据数组
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws Exception 其他异常
     */
    GoldenSummaryData[] getSummaryInBatches(int tagID, int count, long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * 画线取值
     *
     * @param tagID 标签ID
     * @param type 数据类型
     * @param pointsRequested 请求的点数量
     * @param maxCount 最大数量
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数组
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getPlotValues(int tagID, RtdbType type, int pointsRequested, int maxCount, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

    /**
     * 所有点横断面时刻取值
     *
     * @param results 结果数组
     * @param returnMODE 返回模式
     * @param type 数据类型
     * @return 结果数量
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int getCrossSectionValues(RtdbData[] results, HisMode returnMODE, RtdbType type) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 特定值筛选获取历史值
     *
     * @param tagID 标签ID
     * @param type 数据类型
     * @param condition 条件表达式
     * @param allowedCount 允许的最大数量
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getArchivedValuesFilt(int tagID, RtdbType type, String condition, int allowedCount, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 综合汇总计算筛选
     *
     * @param tagID 标签ID
     * @param maskExpr 筛选表达式
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 汇总数据
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenSummaryData getSummaryFilt(int tagID, String maskExpr, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, UnsupportedEncodingException, IOException, EncodePacketErrorException, Exception;

    /**
     * 综合汇总计算筛选
     *
     * @param tagID 标签ID
     * @param maskExpr 筛选表达式
     * @param count 数量
     * @param interval 间隔
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 汇总数据数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws UnsupportedEncodingException 当编码不支持时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenSummaryData[] getSummaryFiltInBatches(int tagID, String maskExpr, int count, long interval, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, UnsupportedEncodingException, ParseException, IOException, EncodePacketErrorException, Exception;

    // 历史值更新与删除
    /**
     * 更新单个值
     *
     * @param tagID 标签ID
     * @param type 数据类型
     * @param value 历史值
     * @return 更新结果
     * @throws ParseException 当时间解析错误时抛出
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int updateValue(int tagID, RtdbType type, RtdbData value) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 更新单个coor值
     *
     * @param tagID 标签ID
     * @param value 历史值
     * @return 更新结果
     * @throws ParseException 当时间解析错误时抛出
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int updateCoorValue(int tagID, GoldenCoorData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 删除单个值
     *
     * @param tagID 标签ID
     * @param time 时间
     * @return 删除结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws UnexpectedMethodException 当方法调用错误时抛出
     * @throws Exception 其他异常
     */
    int removeValue(int tagID, Date time) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

    /**
     * 删除指定时间范围内的数据
     *
     * @param tagID 标签ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 删除的数据数量
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int removeValues(int tagID, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    // 历史值插入
    /**
     * 插入单个值
     *
     * @param value 历史值
     * @param type 数据类型
     * @return 插入结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putSingleValue(RtdbData value, RtdbType type) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 插入单个coor对
     *
     * @param value COOR值
     * @return 插入结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putSingleCoorValue(GoldenCoorData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 插入单个Blob值
     *
     * @param value Blob值
     * @return 插入结果
     * @throws ParseException 当时间解析错误时抛出
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putSingleBlobValue(GoldenBlobData value) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 插入多值
     *
     * @param values 历史值数组
     * @return 插入成功数量
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws UnknownHostException 当主机未知时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws DataTypeNotMatchException 当数据类型不匹配时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putArchivedValues(RtdbData[] values) throws UnknownHostException, IOException, DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException, UnknownHostException, IOException, DataTypeNotMatchException, EncodePacketErrorException, Exception;

    /**
     * 插入多coor对
     *
     * @param values 历史值数组
     * @return 插入成功数量
     * @throws ParseException 当时间解析错误时抛出
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putArchivedCoorValues(GoldenCoorData[] values) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    /**
     * 归档点刷新(保存到硬盘)
     *
     * @param tagID 标签ID
     * @return 刷新结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int flushArchivedValues(int tagID) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

    // 间隔与插值取值
    /**
     * 获取固定间隔历史数据
     *
     * @param tagID 标签ID
     * @param type 数据类型
     * @param interval 间隔时间
     * @param allowedCount 允许的最大数量
     * @param startTime 开始时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getIntervalValues(int tagID, RtdbType type, long interval, int allowedCount, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取间隔插值数据
     *
     * @param nPointID 点ID
     * @param type 数据类型
     * @param nAllowedDataCount 允许的数据数量
     * @param nIntervalStart 间隔开始时间
     * @param nIntervalEnd 间隔结束时间
     * @return 历史值数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    RtdbData[] getInterpoValues(int nPointID, RtdbType type, int nAllowedDataCount, Date nIntervalStart, Date nIntervalEnd) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    // 获取指定范围内的Blob历史值
    int getArchivedBlobValues(int tagID, int count, Date startTime, Date endTime, byte[][] blobs, Date[] times, short[] lengths, short[] qualities) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

    /**
     * 插入Blob型值
     *
     * @param nAmount 值数量
     * @param nPointIDs 点ID数组
     * @param pTimeStamps 时间戳数组
     * @param pData 数据
     * @param pDataSize 数据大小数组
     * @param pErrors 错误数组
     * @return 插入结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws Exception 其他异常
     */
    int PutArchivedBlobValues(int nAmount, int[] nPointIDs, Date[] pTimeStamps, byte[][] pData, short[] pDataSize, int[] pErrors) throws InvalidParameterException, NoAuthorityException, Exception;

    // Datetime类型历史值
    /**
     * 获取单个datetime值
     *
     * @param tagID 标签ID
     * @param time 时间
     * @param returnMODE 返回模式
     * @return 单个datetime值
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenDatetimeData getSingleDatetimeValue(int tagID, Date time, HisMode returnMODE) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 插入单个datetime值
     *
     * @param value datetime值
     * @return 插入结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putSingleDatetimeValue(GoldenDatetimeData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取时间范围内的datetime数据
     *
     * @param tagID 标签ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param maxCount 最大数量
     * @return datetime数据数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenDatetimeData[] getArchivedDatetimeValues(int tagID, Date startTime, Date endTime, int maxCount) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    // 命名类型历史值
    /**
     * 获取单个命名类型值
     *
     * @param tagID 标签ID
     * @param time 时间
     * @param returnMODE 返回模式
     * @param index 索引
     * @return 单个命名类型值
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenNamedTypeData getSingleNamedTypeValue(int tagID, Date time, HisMode returnMODE, short index) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 获取时间范围内的命名类型数据
     *
     * @param tagID 标签ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param maxCount 最大数量
     * @param index 索引
     * @return 命名类型数据数组
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    GoldenNamedTypeData[] getArchivedNamedTypeValues(int tagID, Date startTime, Date endTime, int maxCount, short index) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 插入单个命名类型值
     *
     * @param value 命名类型值
     * @return 插入结果
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws IOException 当网络通信错误时抛出
     * @throws EncodePacketErrorException 当编码打包错误时抛出
     * @throws Exception 其他异常
     */
    int putSingleNamedTypeValue(GoldenNamedTypeData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

    /**
     * 批量插入Datetime数据
     *
     * @param values datetime数据数组
     * @return 插入成功数量
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws Exception 其他异常
     */
    int putArchivedDatetimeValues(GoldenDatetimeData[] values) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

    /**
     * 批量插入命名类型数据
     *
     * @param values 命名类型数据数组
     * @return 插入成功数量
     * @throws InvalidParameterException 当参数无效时抛出
     * @throws NoAuthorityException 当无权限时抛出
     * @throws ParseException 当时间解析错误时抛出
     * @throws Exception 其他异常
     */
    int putArchivedNamedTypeValues(GoldenNamedTypeData[] values) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

}
