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
import java.util.List;

/**
 * Reads, writes and removes historical values by tag ID. Several method names are overloaded with
 * a different argument list and return type, such as an array result next to a List result. Pick
 * the overload by its parameters. Several int-returning methods also take exactly (int, Date,
 * Date). Among those, only the name selects the operation.
 */
public interface IHistorian {
	/**
	 * 获取存档值数量。
	 * 
	 * @param tagid
	 * @param starttime
	 * @param endtime
	 * @return aReturn 获取存档值数量。
	 * @throws IOException
	 * @throws ParseException
	 * @throws EncodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public int getArchivedValuesCount(int tagid, Date starttime, Date endtime)
			throws IOException, ParseException,
			EncodePacketErrorException, UnexpectedMethodException, Exception;

	/**
	 * 根据指定时间获取时间点或时间段值。
	 * 
	 * @param tagid 位号ID。
	 * @param ordtype 位号值的类型，1为读取比指定时刻更早的值，2为读取相同的值，3为读取比指定时刻更晚的值。
	 * @param time 指定的时间。
	 * @param mode 读取值的方式。
	 * @return 返回是否获取成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData getSingleValue(int tagid, RtdbType ordtype, Date time,
			HisMode mode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * 根据指定时间获取时间点二维点位值。
	 * @param tagid 位号ID。
	 * @param time 指定的时间。
	 * @param mode 读取值的方式。
	 * @return 点位值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenCoorData getSingleCoorValue(int tagid, Date time, HisMode mode) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 根据指定时间获取时间点Blob值。
	 * @param tagid 位号ID。
	 * @param time 指定时间。
	 * @param mode 读取值的方式。
	 * @param index 二进制大对象子类型。
	 * @return Blob值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenBlobData getSingleBlobValue(int tagid, Date time ,HisMode mode,short index)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取指定时间段内的一组正序存档值。
	 * 
	 * @param tagid 位号ID。
	 * @param maxNumToRead 最多读取值的个数。
	 * @param ordtype 返回状态类型。
	 * @param starttime 开始时间。
	 * @param endtime 结束时间。
	 * @return  是否成功获取。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getArchivedValues(int tagid, int maxNumToRead,
			RtdbType ordtype, Date starttime, Date endtime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取指定时间段内的一组逆序存档值。
	 * 
	 * @param tagid 位号ID。
	 * @param maxNumToRead 最多读取值的个数。
	 * @param ordtype 返回状态类型。
	 * @param starttime 开始时间。
	 * @param endtime 结束时间。
	 * @return  是否成功获取。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getArchivedValuesBackward(int tagid, int maxNumToRead,
			RtdbType ordtype, Date starttime, Date endtime)
			throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取指定时间段内的二维点位正序存档值。
	 * @param tagid 位号ID。
	 * @param maxNum 每批个数。
	 * @param startTime 开始时间。
	 * @param endTime 结束时间。
	 * @return 正序二维点位存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenCoorData[] getArchivedCoorValues(int tagid,int maxNum,Date startTime,Date endTime)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取指定时间段二维点位逆序存档值。
	 * @param tagid 位号ID。
	 * @param maxNumToRead 最大个数。
	 * @param startTime开始时间。
	 * @param endTime 结束时间。
	 * @return 逆序二维点位存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenCoorData[] getArchivedCoorValuesBackward(int tagid, int maxNumToRead, Date startTime,Date endTime)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 取出存档值数量。
	 * @param tagid 位号ID。
	 * @param startTime  开始时间。
	 * @param endTime  结束时间。
	 * @return 返回存档值数量。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int getArchivedValuesBatchCount(int tagid, Date startTime,
			Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * 接着上一次批量读，连续取得一组存档。
	 * 
	 * @param tagid 位号ID。
	 * @param fetchNum 每批个数。
	 * @param ordtype 数据状态。
	 * @return obj 是否成功取得存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getNextArchivedValues(int tagid, int fetchNum,
			RtdbType ordtype) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * 获取指定位号ID在指定时刻点的存档值。
	 * @param tagid 点位ID。
	 * @param ordtype 数据状态。
	 * @param numToRead 个数。
	 * @param times 指定时刻点的时间。
	 * @return 是否成功取得存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getTimedValues(int tagid, RtdbType ordtype, int numToRead,
			Date[] times) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception;

	/**
	 * 获取指定时刻点二维点位存档值。
	 * @param tagid 位号ID。
	 * @param times 指定时刻点时间。
	 * @return 指定时刻点二维点位存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenCoorData[] getTimedCoorValues(int tagid, Date[] times)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * 获取概要统计值。
	 * 
	 * @param tagid 位号ID。
	 * @param starttime 统计开始时间。
	 * @param endtime 统计结束时间。
	 * @return 是否成功获取。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenSummaryData getSummary(int tagid, Date starttime, Date endtime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 分批获取概要统计值。
	 * @param tagid 位号ID。
	 * @param BatchCount 每批个数。
	 * @param minInterval 最小统计值间隔。
	 * @param startTime 统计开始时间。
	 * @param endTime 统计结束时间。
	 * @return 获取统计数据结果。
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public GoldenSummaryData[] getSummaryInBatches(int tagid, int BatchCount,long minInterval, Date startTime, Date endTime) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * 获取指定位号ID指定时间段内的绘图曲线值。
	 * @param tagid 位号ID。
	 * @param ordtype 数据状态。
	 * @param points 曲线点数。
	 * @param fCount 用于存储返回查询点个数。
	 * @param starttime 开始时间。
	 * @param endtime 结束时间。
	 * @return 获取数据是否成功。
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws ParseException
	 * @throws Exception
	 */
	public RtdbData[] getPlotValues(int tagid, RtdbType ordtype, int points,int fCount, Date starttime, Date endtime)throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, ParseException, Exception;

	/**
	 * 获取指定时刻的截面值。
	 * @param tagids 位号ID数组。
	 * @param mode 获取值的方式。
	 * @param time 时刻。
	 * @return  获取到的数据的数量。
	 * @throws UnsupportedEncodingException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int getCrossSectionValues(RtdbData[] tagids,HisMode mode,RtdbType time)throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 根据过滤条件获取限定时段的一组存档值。
	 * @param tagid 位号ID。
	 * @param maxCount 最大个数。
	 * @param filterCriteria 过滤条件。
	 * @param startTime 起始时间。
	 * @param endTime 结束时间。
	 * @param dataType 数据状态。
	 * @return 获取数据是否成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getArchivedValuesFilt(int tagid, RtdbType dataType,String filterCriteria,int maxCount,Date startTime ,Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 根据过滤条件获取限定时段内的一组概要统计值。
	 * @param tagid 位号ID。
	 * @param filterCriteria 过滤条件。
	 * @param startTime 起始时间。
	 * @param endTime 结束时间。
	 * @return 获取统计数据的概要统计值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenSummaryData getSummaryFilt(int tagid,String filterCriteria,Date startTime ,Date endTime) throws InvalidParameterException, NoAuthorityException, ParseException, UnsupportedEncodingException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 根据过滤条件分批获取一组存档的概要统计值。
	 * @param tagid 位号ID。
	 * @param filterCriteria 过滤条件。
	 * @param maxCount 最大个数。
	 * @param minStamp 最小间隔时间。
	 * @param startTime 起始时间。
	 * @param endTime 结束时间。
	 * @return 获取统计数据的概要统计值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws UnsupportedEncodingException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenSummaryData[] getSummaryFiltInBatches(int tagid,String filterCriteria,int maxCount,long minStamp,Date startTime, Date endTime)throws InvalidParameterException, NoAuthorityException, UnsupportedEncodingException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 将多个点位值的批量插入实时库，使用UTC时。
	 * @param values 值对象。
	 * @param mode 插入模式。
	 * @return 是否更新成功。
	 * @throws ParseException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int updateValue(int tagid,RtdbType mode,RtdbData values)throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 更新位号数值。
	 * @param tagid  位号号。
	 * @param coor 二维点位值。
	 * @return 是否更新成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int updateCoorValue(int tagid,GoldenCoorData coor)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * 删除实时库值。
	 * @param id 位号ID。
	 * @param time 删除点的时间。
	 * @return 是否删除成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws UnexpectedMethodException
	 * @throws Exception
	 */
	public int removeValue(int id,Date time)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, UnexpectedMethodException, Exception;

	/**
	 * 删除实时库值。
	 * @param id 位号ID。
	 * @param startTime 开始时间。
	 * @param endTime 结束时间。
	 * @return 是否删除成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int removeValues(int id,Date startTime,Date endTime)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 插入一个值到压缩库中。
	 * @param tag 返回的tag对象列表。
	 * @param ordtype 插入点的类型。
	 * @return 是否插入成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putSingleValue(RtdbData tag, RtdbType ordtype) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 插入一个值到压缩库中。
	 * @param value 二维点位值。
	 * @return是否插入成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putSingleCoorValue(GoldenCoorData value) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 插入一个Blob值到压缩库中。
	 * @param blobData Blob值。
	 * @return是否插入成功。
	 * @throws ParseException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putSingleBlobValue(GoldenBlobData blobData) throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 将多个点位值的批量插入实时库，使用UTC时。
	 * @param value 位号ID与存档值对应。
	 * @return 是否插入成功。
	 * @throws UnknownHostException
	 * @throws IOException
	 * @throws DataTypeNotMatchException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putArchivedValues(RtdbData[] value) throws UnknownHostException, IOException, DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException,UnknownHostException, IOException, DataTypeNotMatchException, EncodePacketErrorException, Exception;

	/**
	 * 将多个点位值的批量插入实时库，使用UTC时。
	 * @param coor 位号ID与存档值对应。
	 * @return 是否插入成功。
	 * @throws ParseException
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putArchivedCoorValues(GoldenCoorData[] coor)throws ParseException, InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 将单个点位值插入实时库，使用UTC时。
	 * @param tagid 位号ID与IRTDBTagCollection类型对应。
	 * @return是否插入成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int flushArchivedValues(int tagid)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取一组以间隔方式读取的存档。
	 * @param tagid 位号ID，点位Name。
	 * @param ordtype 数据状态。
	 * @param interval 时间间隔。
	 * @param numToRead 最大个数。
	 * @param starttime 起始时间。
	 * @return 返回获取的存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getIntervalValues(int tagid,RtdbType ordtype,long interval,int numToRead,Date starttime) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取点位值的插值的存档值。
	 * @param themes 位号ID，点位Name。
	 * @param ordtype数据状态。
	 * @param numToRead 最大个数。
	 * @param starttime 起始时间。
	 * @return 返回获取的存档值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public RtdbData[] getInterpoValues(int themes,RtdbType ordtype,int numToRead,Date starttime,Date endtime)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 获取Blob数据值。
	 * @param tagid 位号ID。
	 * @param startTime 起始时间。
	 * @param endTime 结束时间。
	 * @return 返回获取到存档值的数量。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws Exception
	 */
	public int getArchivedBlobValues(int tagid,int filter,Date startTime,Date endTime,byte[][] blodata,Date[] rets,short[] tagIndexs,short[] lengths) throws InvalidParameterException, NoAuthorityException, ParseException, Exception;

	/**
	 * 获取非Float,Double插值外的数值型的单点存档值。
	 * @param tagid 位号ID，点位号。
	 * @param time 查询时间。
	 * @param mode 查询模式。
	 * @return 返回获取的点位值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenDatetimeData getSingleDatetimeValue(int tagid,Date time,HisMode mode)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 插入非Float,Double插值外的数值型的单点存档值。
	 * @param value 需要插入的值。
	 * @return 返回获取的点位值。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int putSingleDatetimeValue(GoldenDatetimeData value)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 取出非Float,Double外的存档值。
	 * @param tagid 位号的ID，点位Name。
	 * @param startTime 起始时间。
	 * @param endTime 结束时间。
	 * @return 返回查找到查询结束，如果没有找到他的结束时间，则进行预测。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public GoldenDatetimeData[] getArchivedDatetimeValues(int tagid,Date startTime, Date endTime, int numfetch) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

	/**
	 * 将非Float,Double外的批量插入实时库，使用UTC时。
	 * @param value 值对象。
	 * @return 是否插入成功。
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws Exception
	 */
	public int putArchivedDatetimeValues(GoldenDatetimeData[] value)throws InvalidParameterException, NoAuthorityException, ParseException, Exception;
	
	/**
	 * List-returning overload of getNextArchivedValues. The fetch count comes first and the tag ID
	 * second, the reverse of the array overload. Both are int, so swapped arguments still compile.
	 */
	public List<RtdbData> getNextArchivedValues(int fetchNum,int tatid) throws InvalidParameterException, NoAuthorityException, Exception;
	
	/**
	 * Takes a tag ID and a time range and returns an int. It has the same parameter types as
	 * getArchivedValuesCount, getArchivedValuesBatchCount, archivedValuesCount and
	 * archivedValuesRealCount. Only the method name tells them apart.
	 */
	public int getArchivedValuesInBatch(int tagid,Date start,Date end)throws NoAuthorityException, Exception;
	
	/**
	 * Overload of getTimedValues without the RtdbType argument. The count is passed as its own
	 * int, separate from the times array.
	 */
	public RtdbData[] getTimedValues(int tagid,int count,Date[] times)throws NoAuthorityException, Exception;
	
	/**
	 * Overload of getPlotValues without the RtdbType argument. The points and bounds arguments are
	 * adjacent ints, so their order is not checked by the compiler.
	 */
	public RtdbData[] getPlotValues(int tagid,int points,int bounds,Date start,Date end)throws NoAuthorityException, Exception;
	
	/**
	 * Overload of getCrossSectionValues that takes plain tag IDs and a Date and returns a List.
	 * The array overload takes RtdbData objects and returns only an int.
	 */
	public List<RtdbData> getCrossSectionValues(int[] tagids,HisMode mode,int onceCount,Date time)throws NoAuthorityException, Exception;
	
	/**
	 * List-returning overload of getArchivedValuesFilt without the RtdbType argument. The filter
	 * string comes before the buffer count, as in the array overload.
	 */
	public List<RtdbData> getArchivedValuesFilt(int tagid,String queryFilter,int bufferNum,Date startTime,Date endTime)throws InvalidParameterException, NoAuthorityException, Exception;
	
	/**
	 * List-returning overload of getArchivedValues without the RtdbType argument. bufferNum takes
	 * the place of maxNumToRead.
	 */
	public List<RtdbData> getArchivedValues(int tagid,int bufferNum, Date startTime, Date endTime)throws NoAuthorityException, Exception;
	
	/**
	 * Reads one named-type value at a time point. subCatalogID is a short, like the index argument
	 * of getSingleBlobValue.
	 */
	public GoldenNamedTypeData getSingleNamedTypeValue(int tagid,Date time,HisMode mode,short subCatalogID)throws NoAuthorityException, Exception;
	
	/**
	 * Writes one named-type value and returns an int. The tag and time travel inside the value
	 * object rather than as separate arguments.
	 */
	public int putSingleNamedTypeValue(GoldenNamedTypeData namedValue)throws NoAuthorityException, Exception;
	
	/**
	 * Reads named-type values for one tag over a time range. numFetch and subCatalogID play the
	 * same roles as in the single-value read.
	 */
	public GoldenNamedTypeData[] getArchivedNamedTypeValues(int tagid,Date startTime,Date endTime,int numFetch,short subCatalogID)throws NoAuthorityException, Exception;
	
	/**
	 * Writes an array of named-type values in one call and returns an int.
	 */
	public int putArchivedNamedTypeValues(GoldenNamedTypeData[] values) throws NoAuthorityException, Exception;
	
	/**
	 * Same parameters and return type as getSummary. Java cannot overload on these, so the Ex name
	 * is the only way to choose this variant.
	 */
	public GoldenSummaryData getSummaryEx(int tagid, Date startTime, Date endTime)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Same parameters and return type as getSummaryFilt, and it is chosen only by its Ex name.
	 */
	public GoldenSummaryData getSummaryFiltEx(int tagid, String queryFilter,Date startTime,Date endTime)throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	
	/**
	 * Same signature as getArchivedValuesCount and archivedValuesRealCount. Call sites must use
	 * the intended name, since the compiler cannot tell them apart.
	 */
	public int archivedValuesCount(int tagid,Date start,Date end)throws NoAuthorityException, Exception;
	
	/**
	 * Overload of updateValue that takes only the value object. The tag ID and RtdbType argument
	 * of the other overload are not passed here.
	 */
	public int updateValue(RtdbData value)throws NoAuthorityException, Exception;
	
	/**
	 * Writes blobs from five arrays passed side by side, plus a separate valuesCount. Keep the
	 * arrays and the count in step when changing a call.
	 */
	public int putArchivedBlobValues(int valuesCount, int[] tagids, Date[] dates, byte[][] datas, short[] tagIndexs, int[] datasizes)throws InvalidParameterException, NoAuthorityException, Exception;
	
	/**
	 * Same signature as archivedValuesCount. It is chosen only by name.
	 */
	public int archivedValuesRealCount(int tagid,Date start, Date end)throws NoAuthorityException, Exception;
}
