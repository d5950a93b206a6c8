package com.fenmevex.service.inter;

import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.enums.RtdbHisMode;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.model.StringData;
import com.fenmevex.model.SummaryEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Time ranges are java.util.Date. Interval parameters are long milliseconds, so 5 minutes is
 * 300000L. In getIntIntervalValues the interval comes before count, while in
 * getNumberSummaryInBatches count comes first. If both are int variables, passing them in the
 * wrong order still compiles. The single-value methods for int, float, coor and blob take
 * RtdbHisMode, while the Datetime and NamedType ones take HisMode; the two enum types cannot be
 * used in place of each other. getArchivedDatetimeValues and getArchivedNamedTypeValues put
 * maxCount after the time range, while the other range readers put count before it.
 */
public interface Historian {
	
	
	/**
	 * 断开API
	 */
	public void close() throws IOException, InterruptedException; 
	
	/**
	 * Get archived values count
	 * @param pointId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws IOException
	 * @throws ParseException
	 * @throws EncodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public int getArchivedValuesCount(int pointId, Date startTime, Date endTime) throws IOException, ParseException, EncodePacketErrorException, UnexpectedMethodException, Exception; 

	/**
	 * Get int archived value 
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<IntData> getIntArchivedValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
			
	/**
	 * Get float archived value 
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getDoubleArchivedValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * Get coor archived value 
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<CoorData> getCoorArchivedValues(int pointId,int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get int single value
	 * @param pointId
	 * @param timestamp
	 * @param searchFlag
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public IntData getIntSingleValue(int pointId, Date timestamp, RtdbHisMode searchFlag) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * Get float single value
	 * @param pointId
	 * @param timestamp
	 * @param searchFlag
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public DoubleData getFloatSingleValue(int pointId, Date timestamp, RtdbHisMode searchFlag) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * Get coor single value
	 * @param pointId
	 * @param timestamp
	 * @param searchFlag
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public CoorData getCoorSingleValue(int pointId, Date timestamp, RtdbHisMode searchFlag) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * This takes the same RtdbHisMode search flag as the int, float and coor single-value readers.
	 * The Datetime and NamedType single-value readers use HisMode instead.
	 */
	public BlobData getBlobSingleValue(int pointId, Date timestamp, RtdbHisMode searchFlag) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 


	/**
	 * Get integer next archived values
	 * @param pointId 
	 * @param count 
	 * @param startTime 
	 * @param endTime 
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException 
	 * @throws ParseException 
	 * @throws IOException 
	 * @throws EncodePacketErrorException 
	 * @throws Exception 
	 */
	public List<IntData> getIntNextArchivedValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get float next archived value 
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatNextArchivedValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get timed type integer values
	 * @param pointId
	 * @param count
	 * @param timestamps
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<IntData> getIntTimedValues(int pointId, int count, Date[] timestamps) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get timed type float values
	 * @param pointId
	 * @param count
	 * @param timestamps Date[]
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatTimedValues(int pointId,int count, Date[] timestamps) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get timed type coor values
	 * @param pointId
	 * @param count
	 * @param timestamps 
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<CoorData> getCoorTimedValues(int pointId, int count, Date[] timestamps) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get integer interpolated values
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<IntData> getIntInterpoValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get float interpolated values
	 * @param pointId
	 * @param count
	 * @param startTime 
	 * @param endTime 
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatInterpoValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get integer intervalized values
	 * @param pointId
	 * @param interval milliseconds
	 * @param count
	 * @param startTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<IntData> getIntIntervalValues(int pointId, long interval, int count, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get float intervalized values
	 * @param pointId
	 * @param interval milliseconds
	 * @param count
	 * @param startTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatIntervalValues(int pointId, long interval, int count, Date startTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get number statistic 
	 * @param pointId
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public SummaryEntity getNumberSummary(int pointId, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * Get numberSummary in batches
	 * @param pointId
	 * @param count
	 * @param interval milliseconds
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public List<SummaryEntity> getNumberSummaryInBatches(int pointId, int count, long interval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception; 

	/**
	 * Get plot values integer
	 * @param flag 
	 * @param pointId 
	 * @param count 
	 * @param startTime 
	 * @param endTime 
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public List<IntData> getIntPlotValues(int flag, int pointId, int count, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception; 

	/**
	 * Get plot values float
	 * @param flag
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime 
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatPlotValues(int flag, int pointId, int count, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception; 

	/**
	 * Get integer cross section values
	 * @param pointIds 
	 * @param times
	 * @param searchFlag
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException 
	 * @throws Exception
	 */
	public List<IntData> getIntCrossSectionValues(int[] pointIds, Date[] times, RtdbHisMode searchFlag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception; 

	/**
	 * Get float cross section values
	 * @param pointIds
	 * @param times
	 * @param searchFlag
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatCrossSectionValues(int[] pointIds, Date[] times, RtdbHisMode searchFlag) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception; 
	
	/**
	 * Get integer filtered archived value
	 * @param pointId
	 * @param exp
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<IntData> getArchivedIntValuesFilt(int pointId, String exp, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 


	/**
	 * Get Archived float values with expression  
	 * @param pointId
	 * @param exp
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getFloatArchivedValuesFilt(int pointId, String exp,int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * Get summary extend value
	 * @param pointId
	 * @param exp
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public SummaryEntity getNumberSummaryFit(int pointId, String exp, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * Get extend number statistic  batches
	 * @param pointId
	 * @param exp
	 * @param count
	 * @param interval
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public List<SummaryEntity> getNumberSummaryFiltInBatches(int pointId, String exp, int count, long interval,Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception; 

	/**
	 * Put single int value
	 * @param intData
	 * @return
	 * @throws InvalidParameterException 
	 * @throws NoAuthorityException 
	 * @throws ParseException 
	 * @throws IOException 
	 * @throws EncodePacketErrorException 
	 * @throws Exception 
	 */
	public boolean putIntSingleValue(IntData intData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * 写入一个单精度浮点数值到指定的测点
	 * 
	 * @param doubleData
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public boolean putFloatSingleValue(DoubleData doubleData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * 取指定测点的反向历史数据（整形点）
	 * 
	 * @param pointId
	 * @param count
	 * @param startTimestamp
	 * @param endTimestamp
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<IntData> getIntArchivedValuesBackward(int pointId, int count, Date startTimestamp, Date endTimestamp)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * 取指定测点的反向历史数据（单精度浮点点）
	 * 
	 * @param pointId
	 * @param count
	 * @param startTimestamp
	 * @param endTimestamp
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DoubleData> getDoubleArchivedValuesBackward(int pointId, int count, Date startTimestamp, Date endTimestamp)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception; 

	/**
	 * 取指定测点的反向历史数据（COOR点）
	 * 
	 * @param pointId
	 * @param count
	 * @param startTimestamp
	 * @param endTimestamp
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<CoorData> getCoorArchivedValuesBackward(int pointId, int count, Date startTimestamp, Date endTimestamp)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception; 

	/**
	 * 追加与实时值不同时标的历史数据---不局限于数字点
	 * 
	 * @param data
	 * @return
	 * @throws UnknownHostException
	 * @throws IOException
	 * @throws DataTypeNotMatchException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putArchivedValues(RtdbData[] data) throws UnknownHostException, IOException, DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException, EncodePacketErrorException, Exception; 
	
	/**
	 * 用于在将数据读取至内存后,刷写文件
	 * @param pointID
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int flushArchivedValues(int pointID) throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * 查询指定时间段的测点历史数据（BLOB点）
	 * 
	 * @param pointId
	 * @param count
	 * @param startTimestamp
	 * @param endTimestamp
	 * @return BlobData
	 * @throws Exception
	 */
	public List<BlobData> getArchivedBlobValues(int pointId, int count, Date startTimestamp, Date endTimestamp) throws Exception; 

	/**
	 * 批量追加BLOB类型历史值
	 * @param data
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws Exception
	 */
	public int PutArchivedBlobValues(List<BlobData> data) throws InvalidParameterException, NoAuthorityException, Exception; 

	/**
	 * 获取指定测点及特定时间的单值
	 * @param pointID
	 * @param timestamp
	 * @param searchFlag
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public DatetimeData getSingleDatetimeValue(int pointID, Date timestamp, HisMode searchFlag) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * 写入一个时间类型数值到指定的测点
	 * 
	 * @param pFloatData
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public boolean putSingleDatetimeValue(DatetimeData pFloatData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * 获取指定时间段的数据
	 * @param pointId
	 * @param startTime
	 * @param endTime
	 * @param maxCount
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<DatetimeData> getArchivedDatetimeValues(int pointId, Date startTime, Date endTime, int maxCount) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 
	
	/**
	 * 获取指定测点及特定时间及特定字段的单值
	 * @param pointId
	 * @param timestamp
	 * @param searchFlag
	 * @param selectField
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public NamedTypeData getSingleNamedTypeValue(int pointId, Date timestamp, HisMode searchFlag, short selectField) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception; 

	/**
	 * 写入一个自定义类型数值到指定的测点
	 * 
	 * @param pNamedTypeData
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public boolean putSingleNamedTypeValue(NamedTypeData pNamedTypeData) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	
	/**
	 * 批量追加时间类型历史值
	 * 
	 * @param list
	 * @return 实际写入数
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws Exception
	 */
	public int putArchivedDatetimeValues(List<DatetimeData> list) throws InvalidParameterException, NoAuthorityException, ParseException, Exception; 
	
	/**
	 * 获取指定测点的 maxCount 个指定时间段的历史数据
	 * 
	 * @param pointId
	 * @param startTime
	 * @param endTime
	 * @param maxCount
	 * @param selectField
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public List<NamedTypeData> getArchivedNamedTypeValues(int pointId, Date startTime, Date endTime, int maxCount, short selectField) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 批量追加自定义类型历史值
	 * 
	 * @param list
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws Exception
	 */
	public int putArchivedNamedTypeValues(List<NamedTypeData> list) throws InvalidParameterException, NoAuthorityException, ParseException, Exception; 

	
	/**
	 * 取指定测点的历史数据（字符点）
	 * 
	 * @param pointId
	 * @param count
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws Exception
	 */
	public List<StringData> getArchivedStringValues(int pointId, int count, Date startTime, Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;


}
