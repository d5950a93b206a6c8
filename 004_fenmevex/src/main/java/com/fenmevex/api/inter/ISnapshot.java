package com.fenmevex.api.inter;

import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.RtdbBlobData;
import com.fenmevex.api.model.RtdbDatetimeData;
import com.fenmevex.api.model.RtdbEntity;
import com.fenmevex.api.model.RtdbNamedTypeData;
import com.fenmevex.api.model.ValueData;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public interface ISnapshot {
			  

    /**
     * 以同步方式获取一批RTDB 快照值
	 * Get RTDB snapshots by the designated tagIds
	 * @param flag:快照值来源
	 * @param tagIds:需要获取快照值的标签
	 * @param timestamp:返回的快照值的时间戳
	 * @param values:返回的快照值
	 * @param nanoSeconds:返回的快照值时间戳的纳秒值
	 * @param quality:返回的快照值的质量戳
	 * @param error:返回的快照值的错误码
	 * @throws InvalidParameterException:tagIds为空、非法等
	 * @return 实际快照值数目
	 
	 */
	public int getSnapshots(int flag, int[] tagIds, Date[] timestamp, double[] values,
			long[] nanoSeconds, short[] quality, int[] error)  throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception;
	
	
	 /**
     * 以同步方式获取一批RTDB 快照值
	 * Get RTDB snapshots by the designated tagIds
	 * @param flag:快照值来源
	 * @param tagIds:需要获取快照值的标签
	 * @param timestamp:返回的快照值的时间戳
	 * @param values:返回的快照值
	 * @param nanoSeconds:返回的快照值时间戳的纳秒值
	 * @param quality:返回的快照值的质量戳
	 * @param error:返回的快照值的错误码
	 * @param nanOffsets：返回的快照值时间戳的纳秒偏移
	 * @throws InvalidParameterException:tagIds为空、非法等
	 * @return 实际快照值数目
	 
	 */
	public int getSnapshots_ns(int flag, int[] tagIds, Date[] timestamp, double[] values,
			long[] nanoSeconds, short[] quality, int[] error,int[] nanOffsets)  throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception;
	
	
	 /**
     * 以同步方式设置一批标签快照值
	 * set RTDB snapshots by the designated tags
	 * @param tagIds:需要设置快照值的标签ID,可以为NULL。为NULL忽略
	 * @param tags:需要设置快照值的标签
	 * @param values:需要设置的快照值
	 * @param nanoSeconds:需要设置的快照值时间戳的纳秒值
	 * @param quality:需要设置的快照值的质量戳
	 * @param error:返回的快照值的错误码,为NULL忽略
	 * @throws InvalidParameterException:tags为空、非法等
	 * @return 实际设置快照值数目
	 
	 */
	public int putSnapshots(int flag, int[] tagIds, Object[] tags, double[] values,
			long[] nanoSeconds, short[] quality, int[] error)  throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	
	 /**
     * 以同步方式补齐一批RTDB 快照值
	 * @param tagIds:需要补齐快照值的标签ID,可以为NULL。为NULL忽略
	 * @param tags:需要补齐快照值的标签,点名或点ID
	 * @param values:需要补齐的快照值
	 * @param nanoSeconds:需要补齐的快照值时间戳的纳秒值
	 * @param quality:需要补齐的快照值的质量戳
	 * @param error:返回的快照值的错误码,为NULL忽略
	 * @throws InvalidParameterException:tags为空、非法等
	 * @return 实际补齐快照值数目
	 
	 */
	public int fixSnapshots(int flag, int[] tagIds, Object[] tags, double[] values,
			long[] nanoSeconds, short[] quality, int[] error)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	 /**
     * 以同步方式获取一批RTDB 坐标快照值
	 * @param flag:快照值来源
	 * @param tagIds:需要获取快照值的标签
	 * @param timestamp:返回的快照值的时间戳
	 * @param xValues:返回的x值
	 * @param yValues:返回的y值
	 * @param quality:返回的快照值的质量戳
	 * @param error:返回的快照值的错误码
	 * @throws InvalidParameterException:tagIds为空、非法等
	 * @return 实际快照值数目
	 
	 */
	public int getCoorSnapshots(int flag, int[] tagIds, Date[] timestamp, float[] xValues, float[] yValues,
			 short[] quality, int[] error)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	 /**
     * 以同步方式获取一批RTDB 快照值
	 * @param flag:快照值来源
	 * @param tagIds:需要获取快照值的标签
	 * @param timestamp:返回的快照值的时间戳
	 * @param xValues:返回的x值
	 * @param yValues:返回的y值
	 * @param quality:返回的快照值的质量戳
	 * @param error:返回的快照值的错误码
	 * @param nanSeconds:返回的快照值时间戳的纳秒偏移
	 * @throws InvalidParameterException:tagIds为空、非法等
	 * @return 实际快照值数目
	 
	 */
	public int getCoorSnapshots_ns(int flag, int[] tagIds, Date[] timestamp, float[] xValues, float[] yValues,
			short[] quality, int[] error,int[] nanSeconds)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	
	
	 /**
     * 以同步方式设置一批标签快照值
	 * @param tagIds:需要设置快照值的标签id,可以为NULL。为NULL忽略
	 * @param tags:需要设置快照值的标签
	 * @param xValues:需要设置的快照值x;
	 * @param yValues:需要设置的快照值y
	 * @param quality:需要设置的快照值的质量戳
	 * @param error:返回的快照值的错误码,为NULL忽略
	 * @throws InvalidParameterException:tags为空、非法等
	 * @return 实际设置快照值数目
	 
	 */
	public int putCoorSnapshots(int flag, int[] tagIds, Object[] tags, float[] xValues, float[] yValues,
		    short[] quality, int[] error)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
		
	
	 /**
     * 以同步方式补齐 RTDB 多坐标快照
	 * @param tagIds:需要补齐快照值的标签id,可以为NULL。为NULL忽略
	 * @param tags:需要补齐快照值的标签,点名或点id
	 * @param xValues:需要补齐的快照值x
	 * @param yValues:需要补齐的快照值y
	 * @param quality:需要设置的快照值的质量戳
	 * @param error:返回的快照值的错误码,为NULL忽略
	 * @throws InvalidParameterException:tags为空、非法等
	 * @return 实际补齐快照值数目
	 
	 */
	public int fixCoorSnapshots(int flag, int[] tagIds, Object[] tags, float[] xValues, float[] yValues,
		    short[] quality, int[] error)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	  /**
     * 获取二进制快照
	 * @param tagId:需要获取的快照值的点ID
	 * @return 二进制快照
	 
	 */
	public RtdbBlobData getBlobSnapshot(int tagId)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	  /**
     *  获取二进制快照
	 * @param tagId:需要获取的快照值的点ID
	 * @return 二进制快照
	 
	 */
	public RtdbBlobData getBlobSnapshot_ns(int tagId)  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	  /**
     *  批量获取点二进制快照,
	 * @param tagIds:需要获取的快照值的点ID数组
	 * @param timestamps:返回的实际快照时间戳
	 * @param blobDatas:存储快照值的二进制数组
	 * @param qualities:快照值质量戳
	 * @param errors：快照值错误码
	 * @param blobLens：快照值数据长度
	 
	 */
	public int getBlobSnapshots(int flag, int[] tagIds, Date[] timestamps,  byte[][] blobDatas, short[] qualities, int[] errors, short[] blobLens )  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	  /**
     *  批量获取点二进制快照,
	 * @param tagIds:需要获取的快照值的点ID数组
	 * @param timestamps:返回的实际快照时间戳
	 * @param blobDatas:存储快照值的二进制数组
	 * @param qualities:快照值质量戳
	 * @param errors：快照值错误码
	 * @param blobLens：快照值数据长度
	 * @param nanos：快照值纳秒偏移
	 
	 */
	public int getBlobSnapshots_ns(int flag, int[] tagIds, Date[] timestamps,  byte[][] blobDatas, short[] qualities, int[] errors, short[] blobLens, int[] nanos )  throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	  /**
     *  重置点二进制快照
	 * @param tagId: 需要重置的快照值的点ID
	 * @param blobId:需要重置的点的BlobID
	 * @param blobData:需要重置的快照数据
	 * @param quality:需要重置的快照值的品质字
	 * @return 操作成功返回true,失败返回false
	 
	 */
	public boolean putBlobSnapshot( int tagId, Object blobId, byte[] blobData, short quality) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
     *  批量重置点二进制快照
	 * @param tagIds: 需要重置的快照值的点ID
	 * @param blobIds:需要重置的点的BlobID
	 * @param blobDatas:需要重置的快照数据
	 * @param blobLens:导入数据的长度
	 * @param qualities:需要重置的快照值的品质字
	 * @return 实际重置的快照值个数
	 
	 */
	public int putBlobSnapshots( int flag, int[] tagIds, Object[] blobIds, byte[][] blobDatas, short[] blobLens,int[] qualities) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	 /**
     *  订阅一批快照
	 * @param num: 收集典型数量
	 * @param typicals:需要订阅的收集典型
	 * @param dataInter:快照变化回调
	 * @param typicalNums:收集典型的点数
	 
	 */
	public int subscribeSnapshots(int num, int[] typicals, RSDataChange dataInter, int[] typicalNums)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
     *  订阅一批快照
	 * @param dataInterObj: 回调附带的对象
	 * @param typicals:需要订阅的收集典型
	 * @param dataInter:快照变化回调
	 * @param typicalNums:收集典型的点数
	 
	 */
	public int subscribeSnapshotsEx(Object dataInterObj, int[] typicals, RSDataChangeEx dataInter, int[] typicalNums) throws NoAuthorityException, IOException, EncodePacketErrorException, Exception;


	/**
     *  取消订阅快照
	 
	 */
	public void cancelSubscribeSnapshots()throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	
	 /**
     *  批量获取点的时间类型快照
	 * @param tagIds:点ID
	 
	 */
	public RtdbEntity<RtdbDatetimeData> getDateTimeSnapshots(int[] tagIds)throws InvalidParameterException,  Exception;
	
	
	/**
     *  批量获取点的时间类型快照
	 * @param tagIds:点ID
	 
	 */
	public RtdbEntity<RtdbDatetimeData> getDateTimeSnapshots_ns(int[] tagIds)throws InvalidParameterException,  Exception;
	
	/**
     *  批量更新Datetime快照
	 * @param values:需要更新的快照
	 
	 */
	public RtdbEntity<RtdbDatetimeData> putDatetimeSnapshots( List<RtdbDatetimeData> values)throws InvalidParameterException, NoAuthorityException,  Exception;
	

	
	/**
     *  缓冲发送完成通知
	 * @param tagIds 点ID
	 
	 */
	public int[] flushCachedValues( int[] tagIds)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException,  Exception;

	
	/**
     *  获取指定数据流类型下某个点的快照
	 * @param tagId:点id。用户必须对该点域拥有可读权限
	 * @param type:数据流类型
	 * return RtdbNamedTypeData 

	 
	 */
	public RtdbNamedTypeData getNamedTypeSnapshot(int tagId, int type)throws NoAuthorityException,  Exception;
	
	
	/**
     *  获取指定数据流类型下的某个点的快照
	 * @param tagId:点id。用户必须对该点域拥有可读权限
	 * @param type:数据流类型
	 * return RtdbNamedTypeData 

	 
	 */
	public RtdbNamedTypeData getNamedTypeSnapshot_ns(int tagId, int type)throws NoAuthorityException,  Exception;
	
	
	/**
     *  批量获取点指定数据流类型快照
	 * @param tagId 点ID。用户对域拥有可读权限
	 * @param type 数据流类型
	 * return RtdbNamedTypeData 
	 
	 */
	public RtdbEntity<RtdbNamedTypeData> getNamedTypeSnapshots(int[] tagId, short[] type)throws NoAuthorityException, Exception;
	
	/**
     *  批量获取点指定数据流类型快照
	 * @param tagId 点ID。用户对域拥有可读权限
	 * @param type 数据流类型
	 * return RtdbNamedTypeData 
	 
	 */
	public RtdbEntity<RtdbNamedTypeData> getNamedTypeSnapshots_ns(int[] tagId, short[] type)throws NoAuthorityException, Exception;
	
	
	/**
     *  重置点指定数据流类型快照
	 * @param namedTypeSnapshots 需要重置的快照
	 * return 操作成功返回true,失败返回false
	 
	 */
	public boolean putNamedTypeSnapshot(RtdbNamedTypeData namedTypeSnapshots)throws NoAuthorityException, Exception;
	
	/**
     *  批量重置点指定数据流类型快照
	 * @param namedTypeSnapshots 需要重置的快照
	 * return RtdbNamedTypeData 
	 
	 */
	public RtdbEntity<RtdbNamedTypeData> putNamedTypeSnapshots(List<RtdbNamedTypeData> namedTypeSnapshots)throws NoAuthorityException, Exception;
	
	/**
     *  批量获取点的字符串快照
	 * @param batchCount 点个数
	 * @param tagIds 点ID。用户对域拥有可读权限
	 * @param timeStamps 返回的快照值的时间戳
	 * @param values 返回的快照值
	 * @param qualities 返回的快照值的质量戳
	 * @param results 返回的快照值的错误码
	 
	 */
	public int getStringSnapshots(int batchCount, int[] tagIds, Date[] timeStamps, byte[][] values,
		    short[] qualities, int[] results) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	

	/**
     *  批量获取点的快照值
	 * @param tagIds 点ID。用户对域拥有可读权限
	 * return List<ValueData> 
	 
	 */
	List<ValueData> getSnapshot(int[] tagIds) throws InvalidParameterException, NoAuthorityException,  Exception;
	
	/**
     *  批量获取点的快照值
	 * @param tagIds 点ID。用户对域拥有可读权限
	 * return List<ValueData> 
	 
	 */
	List<ValueData> getSnapshot_ns(int[] tagIds) throws InvalidParameterException, NoAuthorityException,  Exception;

}
