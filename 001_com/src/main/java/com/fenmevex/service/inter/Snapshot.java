package com.fenmevex.service.inter;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

/**
 * 快照服务
 *
 */
public interface Snapshot {
    
    /**
     * 关闭服务器的连接
     * 
     * @throws IOException
     * @throws InterruptedException
     */
    void close() throws IOException, InterruptedException;
    
    /**
     * 按测量点ID读取多个点的多个整型类型快照
     * 
     * @param id
     *            点ID数组
     * @return 多个点的多个整型类型快照实体
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    Entity<IntData> getIntSnapshots(int[] id) throws InvalidParameterException,
    		NoAuthorityException, IOException,EncodePacketErrorException, ParseException, UnexpectedMethodException,Exception;
    
    /**
     * 批量写入点的多个整型类型快照
     * 
     * @param datas
     *            多个点的多个整型快照列表
     * @return 写入成功的点数
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     */
    int putIntSnapshots(List<IntData> datas) throws InvalidParameterException,
    		NoAuthorityException, IOException,EncodePacketErrorException,Exception;
    
    /**
     * 按测量点ID读取多个点的多个浮点类型快照
     * 
     * @param id
     *            点ID数组
     * @return 多个点的多个浮点类型快照实体
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    Entity<DoubleData> getDoubleSnapshots(int[] id)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException, UnexpectedMethodException,Exception;
    
    /**
     * 批量写入点的多个浮点类型快照
     * 
     * @param datas
     *            多个点的多个浮点类型快照实体列表
     * @return 写入成功的快照数
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     */
    int putDoubleSnapshots(List<DoubleData> datas)
    		throws InvalidParameterException, NoAuthorityException, IOException,EncodePacketErrorException,Exception;
    
    /**
     * 批量修复多个点的多个整型快照
     * 
     * @param datas
     *            多个点的多个整型快照实体列表
     * @return 需要修复数据的个数
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws ParseException
     * @throws IOException
     */
    int fixIntSnapshot(List<IntData> datas) throws InvalidParameterException,
    		NoAuthorityException, ParseException, IOException,EncodePacketErrorException,Exception;
    
    /**
     * 批量修复多个点的多个浮点类型快照
     * 
     * @param datas
     *            多个点的多个浮点类型快照实体列表
     * @return 需要修复数据的个数
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws ParseException
     * @throws IOException
     */
    int fixDoubleSnapshot(List<DoubleData> datas)
    		throws InvalidParameterException, NoAuthorityException,
    		ParseException, IOException,EncodePacketErrorException,Exception;
    
    /**
     * 按测量点ID读取多个点的经纬度快照
     * 
     * @param id
     *            点ID数组
     * @return 多个点的经纬度类型实体
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    Entity<CoorData> getCoorSnapshots(int[] id)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException,Exception;
    
    /**
     * 批量写入点的多个经纬度快照
     * 
     * @param datas
     *            多个点的经纬度快照实体列表
     * @return 写入成功的快照数
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    int putCoorSnapshots(List<CoorData> datas)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException,Exception;
    
    /**
     * 批量修复多个点的多个经纬度快照
     * 
     * @param datas
     *            多个点的多个经纬度快照实体列表
     * @return 需要修复数据的个数
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    int fixCoorSnapshots(List<CoorData> datas)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException,Exception;
    
    /**
     * 读取单个点的blob类型快照
     * 
     * @param id
     *            点ID
     * @return 快照实体
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    BlobData getBlobSnapshot(int id) throws InvalidParameterException,
    		NoAuthorityException, IOException,EncodePacketErrorException, ParseException,Exception;
    
    /**
     * 按测量点ID读取多个点的blob类型快照
     * 
     * @param id
     *            点ID数组
     * @return 多个blob类型实体列表
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    Entity<BlobData> getBlobSnapshots(int[] id)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException,Exception;

    /**
     * 写入单个点的blob类型快照
     * 
     * @param blob blob类型快照
     * @return true - success, or false
     * 
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws ParseException
     * @throws Exception
     */
    boolean putBlobSnapshot(BlobData blob)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException,Exception;
    
    /**
     * 批量写入多个点的blob类型快照
     * 
     * @param blobs blob类型快照列表
     * 
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws EncodePacketErrorException
     * @throws ParseException
     * @throws Exception
     */
    int putBlobSnapshots(List<BlobData> blobs)
    		throws InvalidParameterException, NoAuthorityException, IOException,
    		EncodePacketErrorException, ParseException,Exception;
    
    /**
     * 订阅多个点的快照数据，并为改变的快照安装回调函数
     * 
     * @param id
     *            测量点的id
     * @param ifc
     *            执行回调函数安装对象
     * @return 订阅成功的数量
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws IOException
     * @throws ParseException
     */
    int subscribeSnapshots(int[] id, RSDataChange ifc)
    		throws InvalidParameterException, NoAuthorityException,
    		ParseException, IOException,EncodePacketErrorException,Exception;

    /**
     * 订阅多个点的快照数据，回调时带上context
     */
    int subscribeSnapshotsEx(Object context, int[] id, RSDataChangeEx ifc)
    		throws InvalidParameterException, NoAuthorityException,
    		ParseException, IOException,EncodePacketErrorException,Exception;    

    /**
     * 取消订阅快照数据
     * 
     * @throws InvalidParameterException
     * @throws NoAuthorityException
     * @throws ParseException
     * @throws IOException
     */
    void cancelSubscribeSnapshots()
    		throws InvalidParameterException, NoAuthorityException,
    		ParseException, IOException,EncodePacketErrorException,Exception;
    
    /**
     * 读取多个测点的日期型快照
     * 
     * @param ids 测点ID数组
     * @return 日期型快照实体
     * @throws InvalidParameterException
     */
    Entity<DatetimeData> getDateTimeSnapshots(int[] ids) throws InvalidParameterException,Exception;
    
    /**
     * 写日期型快照数据
     * 
     * @param snapshots 日期型快照列表
     * @return 日期型快照实体
     * @throws InvalidParameterException 命名类型ID无效时
     * @throws NoAuthorityException 写快照但无写权限
     */
    Entity<DatetimeData> putDatetimeSnapshots(List<DatetimeData> snapshots) throws InvalidParameterException, NoAuthorityException,Exception;
    
    /**
     * 读取测点的命名类型快照
     * 
     * @param id 命名类型ID
     * @param index 命名类型索引
     * @return 命名类型快照
     * @throws InvalidParameterException 命名类型ID与索引无效时
     * @throws NoAuthorityException 读快照但未读权限
     */
    NamedTypeData getNamedTypeSnapshot(int id, int index) throws InvalidParameterException, NoAuthorityException,Exception;
    
    /**
     * 读取多个测点的命名类型快照
     * 
     * @param ids 命名类型ID
     * @param indices 命名类型索引
     * @return 命名类型快照
     * @throws InvalidParameterException 命名类型ID与索引无效时
     * @throws NoAuthorityException 读快照但未读权限
     */
    Entity<NamedTypeData> getNamedTypeSnapshots(int[] ids, short[] indices) throws InvalidParameterException, NoAuthorityException,Exception;
    
    /**
     * 写命名类型快照数据
     * 
     * @param snapshot 命名类型快照
     * @return true - success, or false
     * @throws InvalidParameterException 命名类型ID无效时
     * @throws NoAuthorityException 写快照但无写权限
     */
    boolean putNamedTypeSnapshot(NamedTypeData snapshot) throws InvalidParameterException, NoAuthorityException,Exception;
    
    /**
     * 写命名类型快照数据
     * 
     * @param snapshots 命名类型快照列表
     * @return 命名类型快照实体
     * @throws InvalidParameterException 命名类型ID无效时
     * @throws NoAuthorityException 写快照但无写权限
     */
    Entity<NamedTypeData> putNamedTypeSnapshots(List<NamedTypeData> snapshots) throws InvalidParameterException, NoAuthorityException,Exception;
    
}
