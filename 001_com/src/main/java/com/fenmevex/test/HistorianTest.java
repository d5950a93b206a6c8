package com.fenmevex.test;

import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.Quality;
import com.fenmevex.enums.RtdbHisMode;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.model.SearchConditionTotal;
import com.fenmevex.model.StringData;
import com.fenmevex.model.SummaryEntity;
import com.fenmevex.service.impl.BaseImpl;
import com.fenmevex.service.impl.HistorianImpl;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.inter.Base;
import com.fenmevex.service.inter.Historian;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistorianTest {

	/**
	 * Shared client used by every test method. It stays null if construction in `main` throws,
	 * because that exception is only printed.
	 */
	static Historian his;
	/**
	 * Second client, built in `main` on its own ServerImpl connection, separate from the one
	 * behind `his`.
	 */
	static Base bse;

	/**
	 * Only initialises the two static clients and then returns. No test method runs from here.
	 */
	public static void main(String[] args) {
		try {
			// Each implementation gets a fresh ServerImpl with the same arguments. The host can be
			// changed with -Dgolden.host=..., but the port is fixed at 6327.
			his = new HistorianImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "<password>"));
			bse = new BaseImpl(new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "<password>"));
		} catch (Exception e) {
			// Catching every exception means a failed connection leaves `his` and/or `bse` null
			// and `main` still returns normally. Later test calls then fail with
			// NullPointerException, not with the original connection error.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取字符串归档值
	 */
	public static void getArchivedStringValuesTest() throws Exception {
		int count=10;
		Date dateStart=DateUtil.stringToDate("2016-02-18 9:00:00");
		Date dateEnd=DateUtil.stringToDate("2016-02-18 14:30:00");
		List<StringData> datas=his.getArchivedStringValues(4596,count,dateStart,dateEnd);
		// Prints only whether a list was returned, not its size or contents.
		System.out.println(datas!=null);
	}
	
	
	/**
	 * Writes two blob samples in a single batch, each stamped with the current time and GOOD
	 * quality.
	 */
	public static void PutBlobArchivedValues() throws InvalidParameterException, NoAuthorityException, Exception{
		String str="Hello World! 嗨嗽， 沃德!";
		List<BlobData> datas=new ArrayList<BlobData>(10);
		BlobData d1=new BlobData();
		d1.setId(1134);
		d1.setQuality(Quality.GOOD);
		d1.setDatetime(new Date());
		// getBytes() encodes with the platform default charset, so the length depends on that
		// charset. Under UTF-8 the 20 characters become 30 bytes, because the five CJK and
		// full-width characters take three bytes each.
		byte[] blob=str.getBytes();
		// The length must be the byte count of the encoded array, not str.length(), since
		// multibyte characters make the two differ.
		d1.setLen(blob.length);
		d1.setBlob(blob);
		
		BlobData d2=new BlobData();
		// The same `str` variable is reused for the second record's text, encoded afterwards into
		// its own array `b2`.
		str="Hard Work！ 哈达沃克 !";
		d2.setId(991);
		d2.setQuality(Quality.GOOD);
		d2.setDatetime(new Date());
		byte[] b2=str.getBytes();
		d2.setLen(b2.length);
		d2.setBlob(b2);
		
		datas.add(d1);
		datas.add(d2);
		// Both records go in one call with different point ids, 1134 and 991, so a single batch
		// carries samples for two points.
		his.putArchivedBlobValues(datas);
	}
	
	
	/**
	 * 获取二进制归档值
	 */
	public static void getBlobValues() throws Exception {
		int count=10;
		Date dateStart=DateUtil.stringToDate("2016-01-21 14:56:00");
		Date dateEnd=DateUtil.stringToDate("2016-01-21 15:00:00");
		SearchConditionTotal condition = new SearchConditionTotal();
		condition.set_ValueTypeString("blob");
		System.currentTimeMillis();
		List<BlobData> datas=null;
		// Reads blob samples of point 138 over a four-minute window, with `count` passed as the
		// second argument.
		datas=his.getArchivedBlobValues(138,count,dateStart,dateEnd);
		System.out.println(datas!=null);
		// Closes the shared `his` client after the read. No other test method here calls close.
		his.close();
	}

	
	
	/**
	 * 将数据写入历史库
	 */
	public static void putArchivedValues() throws IOException, EncodePacketErrorException, UnexpectedMethodException, Exception{
		int count=4;
		int id=135;
		RtdbData[] rtdbDatas= new RtdbData[count];
    	RtdbData r = null ;
    	// Builds four identical records: id 135, value 122, quality 0, the same timestamp, and
    	// type RTDB_INT32.
    	for (int i = 0; i < count; i++) {
			r = new RtdbData();
			r.setValue(122);
	    	r.setId(id);
	    	r.setQuality((short)0);
	    	// Every record gets the same timestamp, so the batch holds four samples for one
	    	// instant.
	    	r.setDate(DateUtil.stringToDate("2016-01-21 12:42:00"));
	    	r.setGoldenType(RtdbType.RTDB_INT32);
	    	rtdbDatas[i]=r;
		}
    	// `n` is what putArchivedValues returns for the four-record array. The flush call that
    	// follows targets the same point id 135.
    	int n=his.putArchivedValues(rtdbDatas);
    	int c=his.flushArchivedValues(id);
		// Prints the flush result first and then the put result, separated by two spaces.
		System.out.println(c+"  "+n);
	}
	
	/**
	 * 获取归档数据的记录总数。
	 */
	public static void getArchivedValuesCount() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2013-01-20 09:10:55");
		Date endTime   = DateUtil.stringToDate("2016-01-22 15:10:55");
		// The window runs about three years, from 2013-01-20 to 2016-01-22, for point 15.
		int count = his.getArchivedValuesCount(15,startTime,endTime);
		System.out.println(count);
	}
	
	
	/**
	 * 获取范围内归档整型数据 
	 */
	public static void getIntArchivedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 13:10:55");
		Date endTime   = DateUtil.stringToDate("2016-01-22 15:10:55");
		List<IntData> list = his.getIntArchivedValues(135,100,startTime,endTime);
		// size() is called on the result directly, so a null return would throw
		// NullPointerException here.
		System.out.println(list.size());
	}
	
	/**
	 * 获取范围内归档浮点数据 
	 */
	public static void getDoubleArchivedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 09:10:55");
		Date endTime   = DateUtil.stringToDate("2016-01-22 15:10:55");
		List<DoubleData> list = his.getDoubleArchivedValues(16,50,startTime,endTime);
		System.out.println(list.size());
	}
	
	/**
	 * 获取范围归档坐标值
	 */
	public static void getCoorArchivedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 09:10:55");
		Date endTime   = DateUtil.stringToDate("2016-01-22 15:10:55");
		// Same argument shape as the int and double range reads: id, count, start, end.
		List<CoorData> list = his.getCoorArchivedValues(136,5,startTime,endTime);
		System.out.println(list.size());
	}
	
	
	/**
	 * 获取单个归档整型数据
	 */
	public static void getIntSingleValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 14:31:38");
		// Looks up one value of point 135 from a single timestamp in RTDB_NEXT mode, and prints it
		// without a null check.
		IntData data = his.getIntSingleValue(135, startTime, RtdbHisMode.RTDB_NEXT);
		System.out.println(data.getValue());
	}
	/**
	 * 获取单个归档浮点型数据
	 */
	public static void getFloatSingleValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 14:37:42");
		// Same RTDB_NEXT lookup as the int case, applied to point 17 and returning a DoubleData.
		DoubleData data = his.getFloatSingleValue(17, startTime, RtdbHisMode.RTDB_NEXT);
		System.out.println(data.getValue());
	}
	/**
	 * 获取单个归档坐标值
	 */
	public static void getCoorSingleValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 14:42:45");
		CoorData data = his.getCoorSingleValue(136, startTime, RtdbHisMode.RTDB_NEXT);
		// Only the X component of the returned coordinate is printed.
		System.out.println(data.getX());
	}
	
	/**
	 * 获取单个归档二进制值
	 */
	public static void getBlobSingleValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 14:20:00");
		BlobData data = his.getBlobSingleValue(139, startTime, RtdbHisMode.RTDB_NEXT);
		// toString() on a byte array gives its type tag and hash code, not the bytes, so this
		// shows which array came back rather than what it holds.
		System.out.println(data.getBlob().toString());
	}
	
	
	/**
	 * 获取范围内整型数据 Next
	 */
	public static void getIntNextArchivedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-25 10:30:00");
		Date endTime = DateUtil.stringToDate("2016-01-25 12:30:00");
		// Point 135, with 20000 as the second argument, over a two-hour window on 2016-01-25.
		List<IntData> list = his.getIntNextArchivedValues(135, 20000, startTime, endTime);
		System.out.println(list);
	}
	/**
	 * 获取范围内浮点数据 Next
	 */
	public static void getFloatNextArchivedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		// Unlike the int variant, this call takes only a point id and a number, with no time
		// window.
		List<DoubleData> list = his.getFloatNextArchivedValues(18, 300);
		System.out.println(list);
	}
	
	/**
	 * 按照时间点获取历史归档整型数值
	 */
	public static void getIntTimedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 18:30:55");
		Date endTime   = DateUtil.stringToDate("2016-01-22 19:30:55");
		Date[] times = new Date[2];
		times[0] = startTime;
		times[1] = endTime;
		// The count argument 2 equals times.length. The two timestamps are 25 hours apart, from
		// 18:30:55 on the 21st to 19:30:55 on the 22nd.
		List<IntData> list = his.getIntTimedValues(135, 2, times);
		System.out.println(list);
	}
	
	/**
	 * 获取一些时间点的浮点数据
	 */
	public static void getFloatTimedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 17:30:55");
		Date endTime   = DateUtil.stringToDate("2016-01-20 18:30:55");
		Date[] times = new Date[2];
		times[0] = startTime;
		times[1] = endTime;
		// Two timestamps exactly one hour apart. The count 2 again matches the array length.
		List<DoubleData> list = his.getFloatTimedValues(140, 2, times);
		System.out.println(list);
	}
	
	/**
	 * 获取一些时间点的坐标值
	 */
	public static void getCoorTimedValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		// Five timestamps one second apart, 19:59:25 through 19:59:29.
		Date[] times = new Date[5];
		times[0] = DateUtil.stringToDate("2016-01-25 19:59:25");
		times[1] = DateUtil.stringToDate("2016-01-25 19:59:26");
		times[2] = DateUtil.stringToDate("2016-01-25 19:59:27");
		times[3] = DateUtil.stringToDate("2016-01-25 19:59:28");
		times[4] = DateUtil.stringToDate("2016-01-25 19:59:29");
		// The count argument 5 equals times.length, the same pairing used by the other timed
		// reads.
		List<CoorData> list = his.getCoorTimedValues(4, 5, times);
		System.out.println(list);
	}
	
	/**
	 * 获取一段时间内的多个整型插值数据
	 */
	public static void getIntInterpoValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 15:30:55");
		Date endTime   = DateUtil.stringToDate("2016-01-21 10:30:55");
		// Interpolated int values for point 135 over about 19 hours, with 100 as the second
		// argument.
		List<IntData> list = his.getIntInterpoValues(135, 100, startTime, endTime);
		System.out.println(list);
	}
	/**
	 * 获取一段时间内的多个浮点型插值数据
	 */
	public static void getFloatInterpoValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 19:20:55");
		Date endTime   = DateUtil.stringToDate("2016-01-21 10:30:55");
		List<DoubleData> list = his.getFloatInterpoValues(134, 100, startTime, endTime);
		System.out.println(list);
	}
	
	
	/**
	 * 获取按时间间隔划分的多个整型数据
	 */
	public static void getIntIntervalValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 9:10:55");
		Date endTime   = DateUtil.stringToDate("2016-01-21 10:50:55");
		// Only startTime is passed to getIntIntervalValues. endTime is printed separately
		// afterwards and does not take part in the call.
		List<IntData> list = his.getIntIntervalValues(134, 100L, 10, startTime);
		System.out.println(list);
		System.out.println(endTime);
	}
	
	
	/**
	 * 获取按时间间隔划分的多个浮点型数据
	 */
	public static void getFloatIntervalValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 9:30:55");
		DateUtil.stringToDate("2016-01-21 10:33:55");
		// Like the int interval read, the request takes a single start time together with 100L and
		// 20.
		List<DoubleData> list = his.getFloatIntervalValues(124, 100L, 20, startTime);
		System.out.println(list);
	}
	
	
	/**
	 * 获取一段时间间隔内的数字摘要统计数据
	 */
	public static void getNumberSummary() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-20 9:39:55");
		Date endTime   = DateUtil.stringToDate("2016-01-21 10:33:55");
		SummaryEntity result = his.getNumberSummary(126, startTime, endTime);
		// Of the returned summary, only the maximum value is printed.
		System.out.println(result.getMaxValue());
	}
	
	
	/**
	 * 获取给定时间间隔内多个数字数据的各种统计数值
	 */
	public static void getNumberSummaryInBatches() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 9:50:55");
		Date endTime   = DateUtil.stringToDate("2016-01-21 10:33:55");
		// Point 16, with 100 and 4000L passed between the id and the time bounds.
		List<SummaryEntity> result = his.getNumberSummaryInBatches(16, 100, 4000L, startTime, endTime);
		System.out.println(result);
	}
	
	
	/**
	 * 获取整型数据历史数据的离散绘图数据
	 */
	public static void getIntPlotValues() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 10:37:24");
		Date endTime   = DateUtil.stringToDate("2016-01-21 11:07:24");
		List<IntData> result = his.getIntPlotValues(135, 5000, 100, startTime, endTime);
		System.out.println(result);
	}
	
	/**
	 * 获取浮点型数据历史数据的离散绘图数据
	 */
	public static void getFloatPlotValues() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 10:37:24");
		Date endTime   = DateUtil.stringToDate("2016-01-21 11:37:24");
		List<DoubleData> result = his.getFloatPlotValues(120, 20, 100, startTime, endTime);
		System.out.println(result);
	}
	
	/**
	 * 获取多个整型离散点在指定时间点上的值
	 */
	public static void getIntCrossSectionValues() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		int[] ids = {993};
		Date datetime1 = DateUtil.stringToDate("2016-01-21 10:07:24");
		Date datetime2=datetime1;
		Date datetime3 = DateUtil.stringToDate("2016-01-21 17:28:13");
		// One point id with two timestamps, read in RTDB_EXACT mode.
		List<IntData> result = his.getIntCrossSectionValues(ids,new Date[]{datetime1,datetime3},RtdbHisMode.RTDB_EXACT);
		System.out.println(result);
	}
	
	/**
	 * 获取多个浮点型离散点在指定时间点上的值
	 */
	public static void getFloatCrossSectionValues() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		int[] ids = {120, 124, 127};
		Date datetime1 = DateUtil.stringToDate("2016-01-21 10:07:24");
		Date datetime2=datetime1;
		Date datetime3 = DateUtil.stringToDate("2016-01-21 11:37:24");
		// Three ids and three timestamps in RTDB_EXACT mode. The first two timestamps are the same
		// Date object.
		List<DoubleData> result = his.getFloatCrossSectionValues(ids,new Date[]{datetime1,datetime2,datetime3},RtdbHisMode.RTDB_EXACT);
		System.out.println(result);
	}
	
	/**
	 * 过滤获得归档数据(整型)
	 */
	public static void getArchivedIntValuesFilt() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 09:30:24");
		Date endTime   = DateUtil.stringToDate("2016-01-21 11:42:24");
		// The filter is an expression string, a quoted tag name compared with a number, passed as
		// text along with point 117.
		String  filter = "'demo.demo_di078' > 10";
		List<IntData> result  = his.getArchivedIntValuesFilt(117, filter, 100, startTime, endTime);
		System.out.println(result);
	}
	
	/**
	 * 过滤获得归档数据(浮点)
	 */
	public static void getFloatArchivedValuesFilt() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 9:30:24");
		Date endTime   = DateUtil.stringToDate("2016-01-21 11:30:24");
		// Same filter form as the int case but with a decimal threshold, 50.08, and 10 as the
		// count argument.
		String  filter = "'demo.demo_di079' > 50.08";
		List<DoubleData> result  = his.getFloatArchivedValuesFilt(118, filter, 10, startTime, endTime);
		System.out.println(result);
	}
	
	
	/**
	 * 获取过滤出的符合条件的数字摘要统计数据
	 */
	public static void getNumberSummaryFit() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-22 9:30:24");
		Date endTime   = DateUtil.stringToDate("2016-01-25 17:36:24");
		// The filter string keeps a trailing space and is sent exactly as written.
		String  filter = "'demo.hw001' > 1 ";
		SummaryEntity result  = his.getNumberSummaryFit(135, filter, startTime, endTime);
		System.out.println(result);
	}
	
	/**
	 * 获取过滤出的符合条件的多个数字摘要统计数据
	 */
	public static void getNumberSummaryFiltInBatches() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-21 9:30:24");
		Date endTime   = DateUtil.stringToDate("2016-01-21 11:38:24");
		String  filter = "'demo.demo_di077' > 0";
		// Filtered batch summary for point 116, with the filter followed by 100 and 10000L and
		// then the time window.
		List<SummaryEntity> result  = his.getNumberSummaryFiltInBatches(116, filter, 100, 10000L, startTime, endTime);
		System.out.println(result);
	}
	
	
	/**
	 * 加入历史数据(int)
	 */
	public static void  putIntSingleValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		IntData data = new IntData();
		data.setId(135);
		data.setDateTime(DateUtil.stringToDate("2016-01-22 14:00:00"));
		// The value is set as a double literal, 334.0, on an IntData record for point 135.
		data.setValue(334.0);
		data.setQuality((short)0);
		// Prints the boolean returned by the write.
		boolean result = his.putIntSingleValue(data);
		System.out.println(result);
	}
	
	/**
	 * 加入历史数据(float)
	 */
	public static void putFloatSingleValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		DoubleData data = new DoubleData();
		data.setId(120);
		// The date string contains two spaces between the date and the time, and is handed to
		// DateUtil as it is.
		data.setDateTime(DateUtil.stringToDate("2016-01-22  17:10:00"));
		data.setValue(23.3);
		data.setQuality((short)0);
		boolean result = his.putFloatSingleValue(data);
		System.out.println(result);
	}
	
	
	/**
	 * 反向获取归档数据(Int)
	 */
	public static void getIntArchivedValuesBackward() throws  Exception{
		Date beginTime = DateUtil.stringToDate("2016-01-22  9:18:00");
		Date endTime   = DateUtil.stringToDate("2016-01-25  12:18:00");
		// Reads point 135 backward over a roughly three-day window, with 100 as the count
		// argument.
		List<IntData> entity =  his.getIntArchivedValuesBackward(135,100, beginTime, endTime);
		System.out.println(entity.size());
	}
	
	/**
	 * 反向获取归档数据(Double)
	 */
	public static void getDoubleArchivedValuesBackward() throws  Exception{
		Date beginTime = DateUtil.stringToDate("2016-01-21  9:14:00");
		Date endTime   = DateUtil.stringToDate("2016-01-21  17:18:00");
		// Same backward read for doubles: point 41, 1000 as the count argument, and a window of
		// about eight hours.
		List<DoubleData> entity =  his.getDoubleArchivedValuesBackward(41,1000, beginTime, endTime);
		System.out.println(entity.size());
	}
	
	/**
	 * 反向获取归档数据(Coor)
	 */
	public static void getCoorArchivedValuesBackward() throws  Exception{
		Date beginTime = DateUtil.stringToDate("2016-01-25 8:55:10");
		Date endTime   = DateUtil.stringToDate("2016-01-25 15:10:00");
		// Backward coordinate read for point 136, with 20 as the count argument.
		List<CoorData> entity =  his.getCoorArchivedValuesBackward(136,20, beginTime, endTime);
		System.out.println(entity.size());
	}
	
	/**
	 * 获取归档的单个时间型数据
	 */
	public static void getSingleDatetimeValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date startTime = DateUtil.stringToDate("2016-01-25 9:41:00");
		// This read takes HisMode.NEXT from the api enums package, whereas the earlier
		// single-value reads take RtdbHisMode.
		DatetimeData data = his.getSingleDatetimeValue(144, startTime, HisMode.NEXT);
		System.out.println(data.getDateTime());
		// The value is itself a Date, and getTime() prints it as milliseconds since the epoch.
		System.out.println(data.getValue().getTime());
	}
	
	
	/**
	 * 插入归档的单个时间型数据
	 */
	public static void putSingleDatetimeValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		DatetimeData data = new DatetimeData();
		data.setId(144);
		data.setDateTime(DateUtil.stringToDate("2016-01-26 9:29:00"));
		// The stored value is a separate date from the record timestamp set on the line above.
		data.setValue(DateUtil.stringToDate("1988-12-11 7:32:33"));
		data.setQuality((short)0);
		his.putSingleDatetimeValue(data);
	}
	
	
	/**
	 * 读取归档的多个扩展类型数据值
	 */
	public static void getArchivedNamedTypeValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		
		int id=1133;    
		Date starttime  = DateUtil.stringToDate("2016-01-21 14:33:58"); 
		Date endtime    = DateUtil.stringToDate("2016-01-22 15:35:11");
		int count       = 3;
		// Argument order here is id, start, end, count, then a short. The range reads above put
		// the count before the times instead.
		List<NamedTypeData> data = his.getArchivedNamedTypeValues(id, starttime, endtime, count, (short)13);
		System.out.print(data.size());
	}
	
	
	/**
	 * 获取单个扩展类型值
	 */
	public static void getSingleNamedTypeValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		int id=142;
		Date datetime = DateUtil.stringToDate("2016-01-25 10:00:00");
		// Reads point 142 at 10:00 in EXACT mode, the same point and instant that
		// putSingleNamedTypeValue writes.
		NamedTypeData data = his.getSingleNamedTypeValue(id, datetime, HisMode.EXACT, (short)20);
		System.out.print(data.getId());
		// The value comes back as a byte array, so its length is printed.
		System.out.print(data.getValue().length);
	}
	
	/**
	 * 读取归档的多个时间型数据值
	 */
	public static void getArchivedDatetimeValues() throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception{
		int id=144;
		Date starttime = DateUtil.stringToDate("2016-01-25 11:00:00"); 
		Date endtime = DateUtil.stringToDate("2016-01-25 12:00:00");
		int  count = 20;
		// Like the named-type range read, the count comes after the two times.
		List<DatetimeData> data = his.getArchivedDatetimeValues(id, starttime, endtime, count);
		System.out.print(data.size());
	}
	
	
	/**
	 * 单个点归档扩展类型写入
	 */
	public static void  putSingleNamedTypeValue() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		Date datetime = DateUtil.stringToDate("2016-01-25 10:00:00");
		int id = 142;
		NamedTypeData data = new NamedTypeData();
		// Twelve bytes, each set explicitly. setLen(12) below matches value.length.
		byte[] value = new byte[12];
		value[0] = 124;
		value[1] = 86;
		value[2] = 2;
		value[3] = 0;
		value[4] = 0;
		value[5] = 103;
		value[6] = 102;
		value[7] = 102;
		value[8] = 102;
		value[9] = 102;
		value[10] = 49;
		value[11] = -112;
		data.setValue(value);
		data.setId(id);
		data.setLen(12);
		data.setDatetime(datetime);
		short quality=0;
		data.setQuality(quality);
		// Writes point 142 at 10:00 on 2016-01-25, the same key that getSingleNamedTypeValue
		// reads, and prints the boolean result.
		boolean result = his.putSingleNamedTypeValue(data);
		System.out.print(result);
	}
	
	
	/**
	 * 写入归档的多个时间型数据值
	 */
	public static void  putArchivedDatetimeValues() throws InvalidParameterException, NoAuthorityException, ParseException, Exception{
		List<DatetimeData> dataList = new ArrayList<>(10);
		DatetimeData data = new DatetimeData();
		// Two records for points 1138 and 1139 share one timestamp but carry different date
		// values.
		data.setId(1138);
		data.setDateTime(DateUtil.stringToDate("2016-01-22 13:54:00"));
		data.setValue(DateUtil.stringToDate("1999-04-01 08:00:00"));
		data.setQuality((short)0);
		dataList.add(data);
		DatetimeData data2 = new DatetimeData();
		data2.setId(1139);
		data2.setDateTime(DateUtil.stringToDate("2016-01-22 13:54:00"));
		data2.setValue(DateUtil.stringToDate("1998-07-01 08:00:00"));
		data2.setQuality((short)0);
		dataList.add(data2);
		// Both records go in one call, and the int it returns is printed.
		int result = his.putArchivedDatetimeValues(dataList);
		
		
		System.out.print(result);
	}
	
	
	/**
	 * 向归档写入扩展类型数据
	 */
	public static void  putArchivedNamedTypeValues() throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception{
		List<NamedTypeData> namedTypeDataList = new ArrayList<>();  
		Date datetime = DateUtil.stringToDate("2016-01-25 14:50:00");
		NamedTypeData data = new NamedTypeData();
		// The array holds 20 bytes but only indices 0 to 12 are assigned. Java zero-fills the
		// rest, and setLen(20) covers the whole array, trailing zeros included.
		byte[] value = new byte[20];
		value[0] = 124;
		value[1] = 86;
		value[2] = 2;
		value[3] = 0;
		value[4] = 0;
		value[5] = 103;
		value[6] = 102;
		value[7] = 102;
		value[8] = 102;
		value[9] = 102;
		value[10] = 49;
		value[11] = -112;
		value[12] = 64;
		data.setValue(value);
		data.setLen(20);
		data.setId(145);
		data.setDatetime(datetime);
		short quality=0;
		data.setQuality(quality);
		namedTypeDataList.add(data);
		
		NamedTypeData d = new NamedTypeData();
		BytesConvertUtil.intToBytes(214124);
		// The second record reuses the same array object as the first, so both carry identical
		// bytes and length 20.
		d.setValue(value);
		d.setLen(20);
		// 7<<24 | 4 puts 7 in the top byte and 4 in the low bits: 117440512 | 4 = 117440516.
		d.setId(7<<24 | 4);
		d.setDatetime(datetime);
		d.setQuality((short)0);
		namedTypeDataList.add(d);
		// Both records go in one call, and the int it returns is printed.
		int result = his.putArchivedNamedTypeValues(namedTypeDataList);
		System.out.print(result);
	}
}
