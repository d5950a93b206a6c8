/*
 * Historian calls for a time-series database: most public methods check their arguments, ask the
 * inherited apiPre check whether the current login may use a given message ID, and then, while
 * holding the monitor of the connection object, build request fields through the protocol object,
 * send them, build a response template, receive into it and check the return code. The protocol
 * object and the way replies are decoded are chosen once, from the major number of the
 * connection's API version. For "3", the payload is a protobuf message carried in the FIELD_NEXT
 * field. For any other version (the non-3 path), values are read from fixed field positions or
 * from arrays handed to the response template. Results come back as value, coordinate, blob,
 * datetime, named-type or summary objects, or as per-item error codes written into the caller's
 * own input objects. A non-OK return code usually becomes an Exception carrying the error's text;
 * three of the counting calls report 0 instead.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.msg.HistorianProtocol21;
import com.lorrilio.api.msg.HistorianProtocol30;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_blob_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_coor_values_backward_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_coor_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_datetime_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_named_type_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_values_backward_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_values_filt_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_values_in_batches_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_archived_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_cross_section_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_interpo_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_interval_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_next_archived_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_plot_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_single_blob_value_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_single_coor_value_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_single_datetime_value_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_single_named_type_value_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_single_value_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_timed_coor_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_get_timed_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_put_archived_blob_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_put_archived_datetime_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_put_archived_values_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_summary_filt_in_batches_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_summary_filt_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_summary_in_batches_resp;
import com.lorrilio.api.protocol.DatagramHistorian.datagram_summary_resp;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenNumType;
import com.fenmevex.api.enums.GoldenSingleValueEnum;
import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IHistorian;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.HistorianMessage;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenCoorData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.api.model.GoldenSummaryData;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements IHistorian on top of Golden, which supplies apiPre, getRet, getCount, getNumberType
 * and msgCommonFields. An instance holds only the server handle, the protocol object and the
 * version string, all set during construction, so concurrent callers are kept apart only by the
 * connection lock that each call takes.
 */
public class GoldenHistorianImpl extends Golden implements IHistorian {
	/**
	 * Source of the connection for every call. Each method calls getConnection() again and
	 * synchronizes on the object it returns, so calls share one lock only while that method keeps
	 * returning the same object.
	 */
	private IServerable goldenServer;

	/**
	 * Message builder chosen in init: HistorianProtocol30 when the major version is exactly "3",
	 * HistorianProtocol21 otherwise. Every request and response template in this class comes from
	 * it, apart from the one named-type reply built by msgCommonFields.
	 */
	private HistorianMessage proto;
	/**
	 * Major API version as text. The initial "3" is overwritten by init before any call can run.
	 * Every version branch in the class compares this string with "3", and several methods refuse
	 * to run unless it is, or is not, "3".
	 */
	private String version = "3";

	/**
	 * Stores the server and then picks the protocol at once, so the server must already expose a
	 * connection with an API version when this constructor runs.
	 */
	public GoldenHistorianImpl(IServerable goldenServer) throws UnknownHostException, IOException, Exception {
		this.goldenServer = goldenServer;
		this.init();
	}

	/**
	 * Keeps the text before the first dot of the API version: "3.0.1" gives "3" and "2.1" gives
	 * "2". A version string with no dot makes indexOf return -1, and substring(0, -1) throws
	 * StringIndexOutOfBoundsException, which fails construction.
	 */
	private void init() {
		String apiVersion = this.goldenServer.getConnection().getApiVersion();
		this.version = apiVersion.substring(0, apiVersion.indexOf("."));
		// Only the exact string "3" selects the newer protocol. A major version such as "30" or
		// "4" gets the other protocol object and also takes the non-3 branch in every method,
		// because version still holds that string.
		if (this.version.equals("3")) {
			this.proto = HistorianProtocol30.getInstance();
		} else {
			this.proto = HistorianProtocol21.getInstance();
		}
	}

	/************************** 历史数据方法 : 与网络部分有关代码 ************************************/

	/**
	 * 获取指定时间段数据个数
	 */
	@Override
	public int getArchivedValuesCount(int id, Date beginTime, Date endTime)
			throws UnexpectedMethodException, Exception {
		// 参数检验
		if (id == 0) {
			// Only 0 is refused; a negative id passes this check and is sent to the server. Dates
			// are not checked here and go to the field builder as they are.
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT,
				this.goldenServer.getConnection().getLogin())) {
			// The authority check runs before the lock is taken, so a caller without the right
			// never waits on the connection.
			throw new NoAuthorityException();
		}

		// Holds the connection monitor from send through receive, so another thread that locks the
		// same object cannot slip its own request in between this request and its reply and read
		// the wrong answer.
		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgArchivedValuesCountFields(id, beginTime, endTime);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回包
			List<GoldenField> rFields = this.proto.msgArchivedValuesCountRespFields(0, 0);

			// 接收包
			this.goldenServer.getConnection().receivePacket(rFields, false);

			// 判断返回码
			long longRet = rFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();

			// The raw return code is mapped to a GoldenError without throwing. A non-OK code
			// leaves count at 0, so a failed call and an empty range both return 0 to the caller.
			GoldenError ret = GoldenErrorParse.getGoldenError(longRet);
			int count = 0;
			if (ret.equals(GoldenError.GoE_OK)) {

				// 获取值
				count = (int) rFields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			}

			return count;
		}
	}

	/**
	 * Reads one archived sample at a time point; the mode number tells the server how to pick it.
	 * The point type decides whether the result holds the floating value or the integer state. For
	 * a type that getNumberType maps to neither DoubleNumber nor LongNumber, the value is left
	 * unset.
	 */
	@Override
	public RtdbData getSingleValue(int id, RtdbType goldenType, Date time, HisMode goldenHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		int mode = goldenHisMode.getNum();
		// mode comes from the enum's number, so a null goldenHisMode throws NullPointerException
		// at getNum before this test. A negative or zero id and a null time are rejected.
		if (id <= 0 || time == null || mode < 0) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_SINGLE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetSingleValueFields(id, time, mode);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgGetSingleValueRespFields(0, 0, 0, 0, 0, 0);

			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, false);

			// 获取返回
			GoldenError ret = this.getRet(fields);
			// fields now points at the reply list, so getRet reads the server's return code, not
			// the request's. Any code other than GoE_OK throws with the error's toString as its
			// message.
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			RtdbData goldenData = new RtdbData();
			// For version 3 the whole reply body is one protobuf message stored as a byte array in
			// the FIELD_NEXT field, and the fixed single-value positions are not read.
			if (this.version.equals("3")) {
				datagram_get_single_value_resp.Builder build = datagram_get_single_value_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				// Parses from offset 4 for the total length minus 8 bytes, skipping 4 bytes at
				// each end. For a 40-byte array that is bytes 4 through 35, 32 bytes in all. Every
				// version-3 branch in this class slices its payload the same way.
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				goldenData.setId(id);
				goldenData.setGoldenType(goldenType);
				// Server times arrive as whole seconds plus a millisecond part. getDate joins them
				// back into a Date, with the protobuf int millisecond narrowed to short.
				goldenData.setDate(DateUtil.getDate(build.getDatetime(), (short) build.getMillisecond()));
				goldenData.setQuality((short) build.getQuality());
				GoldenNumType numType = this.getNumberType(goldenType);
				if (numType == GoldenNumType.DoubleNumber) {
					goldenData.setValue(build.getValue());
				} else if (numType == GoldenNumType.LongNumber) {
					// Integer-type points get their state, as a long, in the value slot, so
					// callers read one field whatever the type.
					goldenData.setValue((long) build.getState());
				}
			} else {
				// 解析返回包
				int datetime_second = (int) fields.get(GoldenSingleValueEnum.FIELD_DT.getNum()).getIvalue();// 日期
				short mil_second = (short) fields.get(GoldenSingleValueEnum.FIELD_MS.getNum()).getIvalue(); // 毫秒

				// 转换为date
				Date date = DateUtil.getDate(datetime_second, mil_second);
				goldenData.setDate(date);

				// 数值/浮点数
				double fvalue = fields.get(GoldenSingleValueEnum.FIELD_VAL.getNum()).getFvalue();

				// 长整型值
				long ivalue = fields.get(GoldenSingleValueEnum.FIELD_STA.getNum()).getIvalue();

				// 根据点位类型，返回数值/整型数值
				GoldenNumType numType = this.getNumberType(goldenType);
				if (numType == GoldenNumType.DoubleNumber) {
					goldenData.setValue(fvalue);
				} else if (numType == GoldenNumType.LongNumber) {
					goldenData.setValue(ivalue);
				}

				short quality = (short) fields.get(GoldenSingleValueEnum.FIELD_Q.getNum()).getIvalue();

				goldenData.setQuality(quality);
			}

			return goldenData;
		}
	}

	/**
	 * Writes one sample for the point whose id is read from goldenData. The type argument, not the
	 * object's own type, chooses whether getValue or getState is sent; the other slot goes out as
	 * 0. The method returns 1 on success and throws on any other return code.
	 */
	@Override
	public int putSingleValue(RtdbData goldenData, RtdbType goldenType) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

		// 参数检验
		int id = goldenData.getId();
		// The id is read before the check, so a null goldenData throws NullPointerException here
		// rather than InvalidParameterException.
		if (id <= 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_SINGLE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 提取数据
			Date date = goldenData.getDate();
			// The date is split into whole seconds and a millisecond part, the two fields in which
			// every time travels in this protocol.
			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);

			double value = 0;
			long state = 0;

			// 获取质量码
			short quality = goldenData.getQuality();

			GoldenNumType numType = this.getNumberType(goldenType);
			if (numType == GoldenNumType.DoubleNumber) {
				value = (double) goldenData.getValue();
			} else if (numType == GoldenNumType.LongNumber) {
				state = (long) goldenData.getState();
			}

			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutSingleValueFields(id, datetime, ms, value, state, quality);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回包
			fields = this.proto.msgPutSingleValueRespFields();

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, false);

			// 获取返回
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		// A fixed success marker of 1, not a count reported by the server.
		return 1;
	}

	/**
	 * Reads up to count archived samples from dateStart onward, with dateEnd optional. The
	 * server's reported count sizes the result, so the array can be shorter than count.
	 */
	@Override
	public RtdbData[] getArchivedValues(int id, int count, RtdbType goldenType, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id <= 0 || count <= 0 || dateStart == null) {
			// count also sizes the five receive arrays below, so it must be positive. A very large
			// count allocates all five arrays at that length before the reply arrives.
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime1 = 0; // 起始
		int datetime2 = 0; // 结束
		short ms1 = 0;
		short ms2 = 0;

		datetime1 = DateUtil.getSecond(dateStart);
		ms1 = DateUtil.getMilSecond(dateStart);

		// A null end is sent as 0 seconds and 0 milliseconds; what that means is decided by the
		// server.
		if (dateEnd != null) {
			datetime2 = DateUtil.getSecond(dateEnd);
			ms2 = DateUtil.getMilSecond(dateEnd);
		}

		synchronized (this.goldenServer.getConnection()) {

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetArchivedValuesFields(id, count, datetime1, ms1, datetime2, ms2);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// Receive buffers handed to the response template. The non-3 branch reads its results
			// straight from them after receivePacket; the version-3 branch does not use them.
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回包
			fields = this.proto.msgGetArchivedValuesRespFields(count, datetimes, ms, values, states, qualities);

			// 接收包
			this.goldenServer.getConnection().receivePacket(fields, false);

			// 获取返回包返回码
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			// From here count is the number the server reported, not the one requested.
			count = this.getCount(fields);

			RtdbData[] goldenDatas = new RtdbData[count];
			if (this.version.equals("3")) {
				datagram_get_archived_values_resp.Builder builder = datagram_get_archived_values_resp.newBuilder();

				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();

				builder.mergeFrom(buf, 4, buf.length - 8);

				GoldenNumType numType = this.getNumberType(goldenType);

				// The reply holds parallel repeated fields. Element i of datetimes, milliseconds,
				// values or states, and qualities together make up sample i.
				List<Integer> datetimesl = builder.getDatetimesList();
				List<Double> valuesl = builder.getValuesList();
				List<Long> statesl = builder.getStatesList();
				List<Integer> qualitiesl = builder.getQualitiesList();
				List<Integer> msl = builder.getMillisecondsList();

				RtdbData goldenData = null;
				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < valuesl.size(); i++) {
						goldenData = new RtdbData();
						goldenData.setId(id);
						goldenData.setGoldenType(goldenType);
						goldenData.setValue(valuesl.get(i));
						goldenData.setDate(DateUtil.getDate(datetimesl.get(i), msl.get(i).shortValue()));
						goldenData.setQuality(qualitiesl.get(i).shortValue());
						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					// count is the reply header's count, so each list read here must hold at least
					// count elements, or get throws IndexOutOfBoundsException.
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setId(id);
						goldenData.setGoldenType(goldenType);
						goldenData.setValue(statesl.get(i));
						goldenData.setDate(DateUtil.getDate(datetimesl.get(i), msl.get(i).shortValue()));
						goldenData.setQuality(qualitiesl.get(i).shortValue());
						goldenDatas[i] = goldenData;
					}
				}

			} else {

				GoldenNumType numType = this.getNumberType(goldenType);

				count = this.getCount(fields);

				Date[] dates = new Date[count];
				// Turns the parallel seconds and millisecond buffers into Date objects in one
				// pass, writing into the count-long dates array.
				DateUtil.getDate(dates, datetimes, ms);

				RtdbData goldenData = null;
				if (numType == GoldenNumType.DoubleNumber) {
					// Non-3 results carry only date, value and quality. Id and type are not set on
					// them, unlike the version-3 results.
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(dates[i]);
						goldenData.setValue(values[i]);
						goldenData.setQuality(qualities[i]);
						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(dates[i]);
						goldenData.setValue(states[i]);
						goldenData.setQuality(qualities[i]);
						goldenDatas[i] = goldenData;
					}
				}

			}

			return goldenDatas;
		}
	}

	/**
	 * Same request shape as getArchivedValues, sent under the backward message ID. Note that this
	 * field builder takes count before id, while msgGetArchivedValuesFields takes id first;
	 * swapping them would send a wrong point or count.
	 */
	@Override
	public RtdbData[] getArchivedValuesBackward(int id, int count, RtdbType goldenType, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id <= 0 || count <= 0 || dateStart == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime1 = 0; // 起始
		int datetime2 = 0; // 结束
		short ms1 = 0;
		short ms2 = 0;

		datetime1 = DateUtil.getSecond(dateStart);
		ms1 = DateUtil.getMilSecond(dateStart);

		if (dateEnd != null) {
			datetime2 = DateUtil.getSecond(dateEnd);
			ms2 = DateUtil.getMilSecond(dateEnd);
		}

		synchronized (this.goldenServer.getConnection()) {

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetArchivedValuesBackwardFields(count, id, datetime1, ms1,
					datetime2, ms2);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// Buffers for the non-3 reply, sized by the requested count.
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回包
			fields = this.proto.msgGetArchivedValuesBackwardRespFields(datetimes, ms, values, states, qualities);

			// 接收包
			this.goldenServer.getConnection().receivePacket(fields, false);

			// 获取返回包返回码
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			// Type and server count are worked out once, before the version branch, and both
			// branches use them.
			GoldenNumType numType = this.getNumberType(goldenType);
			count = this.getCount(fields);

			RtdbData[] goldenDatas = new RtdbData[count];
			if (this.version.equals("3")) {
				datagram_get_archived_values_backward_resp.Builder build = datagram_get_archived_values_backward_resp
						.newBuilder();

				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						RtdbData gd = new RtdbData();
						// Each iteration reads element i of four parallel protobuf lists. Results
						// here carry no id or type, in either branch.
						gd.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						gd.setValue(build.getValuesList().get(i));
						gd.setQuality((short) build.getQualitiesList().get(i).shortValue());
						goldenDatas[i] = gd;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						RtdbData gd = new RtdbData();
						gd.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						gd.setValue(build.getStatesList().get(i));
						gd.setQuality((short) build.getQualitiesList().get(i).shortValue());
						goldenDatas[i] = gd;
					}
				}

			} else {
				// The non-3 path converts all buffered times at once and then picks values or
				// states by the point's number type.
				Date[] dates = new Date[count];
				DateUtil.getDate(dates, datetimes, ms);

				RtdbData goldenData = null;
				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(dates[i]);
						goldenData.setValue(values[i]);
						goldenData.setQuality(qualities[i]);
						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(dates[i]);
						goldenData.setValue(states[i]);
						goldenData.setQuality(qualities[i]);
						goldenDatas[i] = goldenData;
					}
				}
			}

			return goldenDatas;
		}
	}

	/**
	 * Reads archived coordinate samples (float x and y, with quality) for one point, up to count
	 * items from dateStart, with dateEnd optional. The server's count sizes the result.
	 */
	@Override
	public GoldenCoorData[] getArchivedCoorValues(int id, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (id <= 0 || count <= 0 || dateStart == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		// Here the date conversion happens inside the lock, whereas getArchivedValues does it
		// before locking. Either order sends the same request.
		synchronized (this.goldenServer.getConnection()) {
			int datetime1 = 0; // 起始
			int datetime2 = 0; // 结束
			short ms1 = 0;
			short ms2 = 0;

			datetime1 = DateUtil.getSecond(dateStart);
			ms1 = DateUtil.getMilSecond(dateStart);

			if (dateEnd != null) {
				datetime2 = DateUtil.getSecond(dateEnd);
				ms2 = DateUtil.getMilSecond(dateEnd);
			}
			// As in the backward value call, this builder takes count before id.
			List<GoldenField> fields = this.proto.msgGetArchivedCoorValuesFields(count, id, datetime1, ms1, datetime2,
					ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			float[] x = new float[count];
			float[] y = new float[count];
			short[] qualities = new short[count];

			// Float buffers for the non-3 reply; the template takes no count argument.
			fields = this.proto.msgGetArchivedCoorValuesRespFields(datetimes, ms, x, y, qualities);
			this.goldenServer.getConnection().receivePacket(fields, false);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			count = this.getCount(fields);
			GoldenCoorData[] goldenCoorDatas = new GoldenCoorData[count];
			GoldenCoorData goldenCoorData = null;
			if (this.version.equals("3")) {
				datagram_get_archived_coor_values_resp.Builder build = datagram_get_archived_coor_values_resp
						.newBuilder();

				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				for (int i = 0; i < count; i++) {

					goldenCoorData = new GoldenCoorData();
					// Version 3 reads x and y from separate repeated float fields, index for index
					// with the times and qualities.
					goldenCoorData.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
					goldenCoorData.setX(build.getXValuesList().get(i));
					goldenCoorData.setY(build.getYValuesList().get(i));
					goldenCoorData.setQuality(build.getQualitiesList().get(i).shortValue());
					goldenCoorDatas[i] = goldenCoorData;

				}
			} else {
				Date[] dates = new Date[count];
				DateUtil.getDate(dates, datetimes, ms);

				for (int i = 0; i < count; i++) {

					goldenCoorData = new GoldenCoorData();
					goldenCoorData.setDate(dates[i]);
					goldenCoorData.setX(x[i]);
					goldenCoorData.setY(y[i]);
					goldenCoorData.setQuality(qualities[i]);
					goldenCoorDatas[i] = goldenCoorData;

				}
			}
			return goldenCoorDatas;
		}
	}

	/**
	 * Backward coordinate read; unlike the forward call, both ends of the range are required here.
	 */
	@Override
	@Deprecated
	public GoldenCoorData[] getArchivedCoorValuesBackward(int id, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		if (id <= 0 || count <= 0 || dateStart == null || dateEnd == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// Both ends are converted unconditionally, which is safe only because nulls were
			// rejected above.
			int datetime1 = DateUtil.getSecond(dateStart); // 起始
			short ms1 = DateUtil.getMilSecond(dateStart);
			int datetime2 = DateUtil.getSecond(dateEnd); // 结束
			short ms2 = DateUtil.getMilSecond(dateEnd);

			List<GoldenField> fields = this.proto.msgGetArchivedCoorValuesBackwardFields(count, id, datetime1, ms1,
					datetime2, ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			float[] x = new float[count];
			float[] y = new float[count];
			short[] qualities = new short[count];

			// This response template, unlike the forward coordinate one, also receives count.
			fields = this.proto.msgGetArchivedCoorValuesBackwardRespFields(count, datetimes, ms, x, y, qualities);
			this.goldenServer.getConnection().receivePacket(fields, false);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			count = this.getCount(fields);
			GoldenCoorData[] goldenCoorDatas = new GoldenCoorData[count];
			GoldenCoorData goldenCoorData = null;
			if (this.version.equals("3")) {
				datagram_get_archived_coor_values_backward_resp.Builder build = datagram_get_archived_coor_values_backward_resp
						.newBuilder();

				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				for (int i = 0; i < count; i++) {

					goldenCoorData = new GoldenCoorData();
					// Uses the indexed protobuf accessors such as getDatetimes(i), which return
					// the same element as getDatetimesList().get(i).
					goldenCoorData.setDate(DateUtil.getDate(build.getDatetimes(i), (short) build.getMilliseconds(i)));
					goldenCoorData.setX(build.getXValues(i));
					goldenCoorData.setY(build.getYValues(i));
					goldenCoorData.setQuality((short) build.getQualities(i));
					goldenCoorDatas[i] = goldenCoorData;

				}
			} else {
				Date[] dates = new Date[count];
				DateUtil.getDate(dates, datetimes, ms);

				for (int i = 0; i < count; i++) {

					goldenCoorData = new GoldenCoorData();
					goldenCoorData.setDate(dates[i]);
					goldenCoorData.setX(x[i]);
					goldenCoorData.setY(y[i]);
					goldenCoorData.setQuality(qualities[i]);
					goldenCoorDatas[i] = goldenCoorData;

				}
			}
			return goldenCoorDatas;
		}
	}

	/**
	 * Asks for the number of samples in the range under the batch message ID. Either bound may be
	 * null and is then sent as 0 seconds and 0 milliseconds. Unlike getArchivedValuesCount, a
	 * non-OK reply throws here instead of giving 0.
	 */
	@Override
	public int getArchivedValuesBatchCount(int id, Date datetime1, Date datetime2)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		if (id == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 参数准备
			int datetime1_temp = 0;
			short ms1_temp = 0;
			int datetime2_temp = 0;
			short ms2_temp = 0;

			// 起始日期
			if (datetime1 != null) {
				datetime1_temp = DateUtil.getSecond(datetime1);
				ms1_temp = DateUtil.getMilSecond(datetime1);
			}

			// 终止日期
			if (datetime2 != null) {
				datetime2_temp = DateUtil.getSecond(datetime2);
				ms2_temp = DateUtil.getMilSecond(datetime2);
			}

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetArchivedValuesBatchCountFields(id, datetime1_temp,
					ms1_temp, datetime2_temp, ms2_temp);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgGetArchivedValuesBatchCountRespFields(0);

			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 获取返回，检查状态
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());

			}

			// 返回字段，数据数量
			return (int) fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
		}
	}

	/**
	 * Fetches the next block of up to count samples for the point; the request is built from count
	 * and id only. The authority check here runs inside the lock. Both GoE_OK and GoE_BATCH_END
	 * count as success, so a final block still returns its samples, and the caller cannot tell
	 * from the result which of the two came back.
	 */
	@Override
	public RtdbData[] getNextArchivedValues(int id, int count, RtdbType goldenType) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || count == 0) {
			// Only zeros are refused; a negative count passes and fails at the array allocation
			// below with NegativeArraySizeException.
			throw new InvalidParameterException();
		}

		synchronized (this.goldenServer.getConnection()) {
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetNextArchivedValuesFields(count, id);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes = new int[count];
			short[] ms = new short[count];

			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回
			fields = this.proto.msgGetNextArchivedValuesRespFields(count, datetimes, ms, values, states, qualities);

			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, false);

			GoldenError ret = this.getRet(fields);
			if (!(ret.equals(GoldenError.GoE_OK) || ret.equals(GoldenError.GoE_BATCH_END))) {
				throw new Exception(ret.toString());
			}

			// 创建RtdbData
			count = this.getCount(fields);
			// For version 3 the protobuf lists are copied into the same arrays the non-3 reply
			// fills, so one conversion and one building loop below serve both versions.
			if (this.version.equals("3")) {
				datagram_get_next_archived_values_resp.Builder build = datagram_get_next_archived_values_resp.newBuilder();
				byte[] buf = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
				build.mergeFrom(buf, 4, buf.length - 8);
				// The copy depends on the server count being no larger than the requested count,
				// because that is the length of these arrays.
				for (int i = 0; i < count; i++) {
					datetimes[i] = build.getDatetimes(i);
					ms[i] = (short) build.getMilliseconds(i);
					values[i] = build.getValues(i);
					states[i] = build.getStates(i);
					qualities[i] = (short) build.getQualities(i);
				}
			}
			Date[] dates = new Date[count];
			DateUtil.getDate(dates, datetimes, ms);

			RtdbData[] goldenDatas = new RtdbData[count];
			RtdbData goldenData = null;
			GoldenNumType numType = this.getNumberType(goldenType);
			// Results carry date, value and quality only; id is not set in either version.
			if (numType == GoldenNumType.DoubleNumber) {
				for (int i = 0; i < count; i++) {
					goldenData = new RtdbData();
					goldenData.setValue(values[i]);
					goldenData.setQuality(qualities[i]);
					goldenData.setDate(dates[i]);

					goldenDatas[i] = goldenData;
				}
			} else if (numType == GoldenNumType.LongNumber) {
				for (int i = 0; i < count; i++) {
					goldenData = new RtdbData();
					goldenData.setValue(states[i]);
					goldenData.setQuality(qualities[i]);
					goldenData.setDate(dates[i]);
					goldenDatas[i] = goldenData;
				}
			}

			return goldenDatas;
		}
	}

	/**
	 * Reads one coordinate sample at a time point. The mode number must lie between HisMode.NEXT
	 * and HisMode.INTER inclusive, id must not be 0, and date must not be null.
	 */
	@Override
	public GoldenCoorData getSingleCoorValue(int id, Date date, HisMode goldenHisMode) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

		// 参数检验
		int mode = goldenHisMode.getNum();
		if (id == 0 || mode < HisMode.NEXT.getNum() || mode > HisMode.INTER.getNum() || date == null) {
			throw new InvalidParameterException();
		}

		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);
			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetSingleCoorValueFields(id, mode, datetime, ms);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgGetSingleCoorValueRespFields();

			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, true);
			// The non-3 reply lays out date, milliseconds, x, y and quality in consecutive fields
			// starting at FIELD_NEXT. With FIELD_NEXT at n, quality sits at n + 4.
			int field_dt = GoldenGlobalEnum.FIELD_NEXT.getNum();
			int field_ms = field_dt + 1;
			int field_x = field_ms + 1;
			int field_y = field_x + 1;
			int field_q = field_y + 1;

			// 获取返回，检查状态

			GoldenError ret = this.getRet(fields);

			GoldenCoorData goldenCoorData = new GoldenCoorData();
			// The return code is checked only after the position arithmetic, but before any field
			// is read, so an error reply is never parsed.
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			if (this.version.equals("3")) {
				datagram_get_single_coor_value_resp.Builder build = datagram_get_single_coor_value_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				// Version 3 takes all five parts from the protobuf message and does not read the
				// fixed positions.
				goldenCoorData.setDate(DateUtil.getDate(build.getDatetime(), (short) build.getMillisecond()));
				goldenCoorData.setX(build.getXValue());
				goldenCoorData.setY(build.getYValue());
				goldenCoorData.setQuality((short) build.getQuality());

			} else {

				int datetime_second = (int) fields.get(field_dt).getIvalue(); // 日期
				short mil_sencond = (short) fields.get(field_ms).getIvalue(); // 毫秒

				// 转换为date
				date = DateUtil.getDate(datetime_second, mil_sencond);
				goldenCoorData.setDate(date);

				// Values come through getFvalue and are narrowed to float, so anything beyond
				// float precision is dropped.
				goldenCoorData.setX((float) fields.get(field_x).getFvalue());
				goldenCoorData.setY((float) fields.get(field_y).getFvalue());

				goldenCoorData.setQuality((short) fields.get(field_q).getIvalue());
			}

			return goldenCoorData;
		}

	}

	/**
	 * Reads one blob sample at a time point. len is the buffer size the caller expects: it goes
	 * into the request and also sizes the receive buffer. The mode number must lie between NEXT
	 * and EXACT, and id, date and len are checked as well.
	 */
	@Override
	public GoldenBlobData getSingleBlobValue(int id, Date date, HisMode goldenHisMode, short len)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		int mode = goldenHisMode.getNum();
		// len is a short, so a buffer holds at most 32767 bytes. A negative len passes this test
		// and fails at new byte[len] with NegativeArraySizeException.
		if (id == 0 || date == null || mode < HisMode.NEXT.getNum() || mode > HisMode.EXACT.getNum() || date == null
				|| len == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {

			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetSingleBlobValueFields(len, id, mode, datetime, ms);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// Receive buffer of the requested size. The non-3 path copies only the reported length
			// out of it.
			byte[] blob = new byte[len];

			// 创建返回
			fields = this.proto.msgGetSingleBlobValueRespFields(blob);
			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			GoldenBlobData goldenGoldenBlobData;
			if (this.version.equals("3")) {
				datagram_get_single_blob_value_resp.Builder build = datagram_get_single_blob_value_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				// For version 3 the object's length comes from getCount, while its bytes come from
				// the protobuf blob field; the two are set independently.
				goldenGoldenBlobData = new GoldenBlobData(this.getCount(fields));
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				goldenGoldenBlobData.setBlob(build.getBlob().toByteArray());
				goldenGoldenBlobData.setId(id);
				goldenGoldenBlobData
						.setDatetime(DateUtil.getDate(build.getDatetime(), (short) build.getMillisecond()));
				goldenGoldenBlobData.setQuality((short) build.getQuality());

			} else {
				int field_dt = GoldenGlobalEnum.FIELD_NEXT.getNum();
				int field_ms = field_dt + 1;
				int field_blob = field_ms + 1;
				int field_q = field_blob + 1;

				// The reported length is narrowed to short. For example, len 256 and a reported 10
				// give a 10-byte blob copied from the front of the 256-byte buffer. A reported
				// length above len makes arraycopy throw IndexOutOfBoundsException.
				short len_ret = (short) this.getCount(fields);

				goldenGoldenBlobData = new GoldenBlobData(len_ret);
				byte[] blob_ret = new byte[len_ret];
				System.arraycopy(blob, 0, blob_ret, 0, len_ret);

				goldenGoldenBlobData.setBlob(blob_ret);
				goldenGoldenBlobData.setId(id);

				int datetime_second = (int) fields.get(field_dt).getIvalue(); // 日期
				short mil_second = (short) fields.get(field_ms).getIvalue(); // 毫秒

				// 转换为date
				date = DateUtil.getDate(datetime_second, mil_second);
				goldenGoldenBlobData.setDatetime(date);
				goldenGoldenBlobData.setQuality((short) fields.get(field_q).getIvalue());
				goldenGoldenBlobData.setLen(len_ret);
			}

			return goldenGoldenBlobData;
		}
	}

	/**
	 * Reads the values at each of the caller's exact times. datetimes must hold exactly count
	 * entries, and a null array throws NullPointerException at .length. Each result's time is the
	 * caller's own Date object, not a time echoed by the server.
	 */
	@Override
	public RtdbData[] getTimedValues(int id, RtdbType goldenType, int count, Date[] datetimes)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		if (id == 0 || count == 0 || datetimes.length != count) {
			throw new InvalidParameterException();
		}

		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_TIMED_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {

			// Seconds and milliseconds come from the same Date array, index for index, so the
			// request pairs stay aligned.
			int[] datetime = DateUtil.getSecond(datetimes);
			short[] ms = DateUtil.getMilSecond(datetimes);

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetTimedValuesFields(count, id, datetime, ms);

			this.goldenServer.getConnection().sendPacket(fields, false);

			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回
			fields = this.proto.msgGetTimedValuesRespFields(values, states, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			RtdbData[] goldenDatas;
			// Version 3 sets both value and state on every result, whatever the point type; the
			// non-3 branch picks one of them by number type.
			if (this.version.equals("3")) {
				datagram_get_timed_values_resp.Builder build = datagram_get_timed_values_resp.newBuilder();
				GoldenField rField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rField.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				goldenDatas = new RtdbData[count];
				RtdbData goldenData = null;
				// The loop runs to the requested count, not to a count read from the reply.
				for (int i = 0; i < count; i++) {
					goldenData = new RtdbData();
					goldenData.setId(id);
					goldenData.setDate(datetimes[i]);
					goldenData.setQuality(build.getQualitiesList().get(i).shortValue());
					goldenData.setValue(build.getValuesList().get(i));
					goldenData.setState(build.getStatesList().get(i));

					goldenDatas[i] = goldenData;
				}
			} else {
				goldenDatas = new RtdbData[count];
				RtdbData goldenData = null;
				GoldenNumType numType = this.getNumberType(goldenType);
				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(datetimes[i]);
						goldenData.setQuality(qualities[i]);
						goldenData.setValue(values[i]);

						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(datetimes[i]);
						goldenData.setQuality(qualities[i]);
						goldenData.setValue(states[i]);
						goldenDatas[i] = goldenData;
					}
				}
			}
			return goldenDatas;
		}
	}

	/**
	 * Reads coordinate samples at the caller's exact times. The count is taken from the array
	 * length, so there is no separate count argument that could disagree with it.
	 */
	@Override
	public GoldenCoorData[] getTimedCoorValues(int id, Date[] datetimes) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || datetimes == null) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_TIMED_COOR_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int count = datetimes.length;

		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			int[] datetime = DateUtil.getSecond(datetimes);
			short[] ms = DateUtil.getMilSecond(datetimes);

			List<GoldenField> fields = this.proto.msgGetTimedCoorValuesFields(count, id, datetime, ms);

			this.goldenServer.getConnection().sendPacket(fields, false);

			float[] x = new float[count];
			float[] y = new float[count];
			short[] qualities = new short[count];

			// 创建返回包
			fields = this.proto.msgGetTimedCoorValuesRespFields(count, x, y, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			GoldenCoorData[] datas;
			if (this.version.equals("3")) {
				datagram_get_timed_coor_values_resp.Builder build = datagram_get_timed_coor_values_resp.newBuilder();
				GoldenField rField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rField.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);

				datas = new GoldenCoorData[count];
				GoldenCoorData data = null;
				for (int i = 0; i < count; i++) {
					data = new GoldenCoorData();
					// Only version-3 results carry the point id; both branches reuse the caller's
					// Date objects as result times.
					data.setId(id);
					data.setDate(datetimes[i]);
					data.setX(build.getXValues(i));
					data.setY(build.getYValues(i));
					data.setQuality((short) build.getQualities(i));
					datas[i] = data;
				}
			} else {
				datas = new GoldenCoorData[count];

				GoldenCoorData data = null;
				for (int i = 0; i < count; i++) {
					data = new GoldenCoorData();
					data.setDate(datetimes[i]);
					data.setX(x[i]);
					data.setY(y[i]);
					data.setQuality(qualities[i]);
					datas[i] = data;
				}
			}
			return datas;
		}

	}

	/**
	 * Asks the server for count interpolated samples between dateStart and an optional dateEnd.
	 * The reported count then sizes the result array. A null type is refused here, because the
	 * number type picks the output slot.
	 */
	@Override
	public RtdbData[] getInterpoValues(int id, RtdbType goldenType, int count, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数验证
		if (id == 0 || goldenType == null || count == 0 || dateStart == null) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_INTERPO_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			int datetime1 = DateUtil.getSecond(dateStart);
			short ms1 = DateUtil.getMilSecond(dateStart);

			int datetime2 = 0;
			short ms2 = 0;
			if (dateEnd != null) {
				datetime2 = DateUtil.getSecond(dateEnd);
				ms2 = DateUtil.getMilSecond(dateEnd);
			}
			List<GoldenField> fields = this.proto.msgGetInterPoValuesFields(count, id, datetime1, ms1, datetime2,
					ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回
			fields = this.proto.msgGetInterPoValuesRespFields(datetimes, ms, values, states, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			RtdbData[] datas;
			RtdbData data = null;
			
			// count now holds the server's reply count, which sizes both branches.
			count = this.getCount(fields);

			datas = new RtdbData[count];
			if (this.version.equals("3")) {
				datagram_get_interpo_values_resp.Builder build = datagram_get_interpo_values_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);

				GoldenNumType goldenNumType = this.getNumberType(goldenType);

				if (goldenNumType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						data = new RtdbData();
						data.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						data.setQuality((short) build.getQualitiesList().get(i).shortValue());
						data.setValue(build.getValuesList().get(i));
						datas[i] = data;
					}
				} else if (goldenNumType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						data = new RtdbData();
						data.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						data.setQuality(build.getQualitiesList().get(i).shortValue());
						// For integer points version 3 stores the state in both the state and the
						// value slot.
						data.setState(build.getStatesList().get(i));
						data.setValue(build.getStatesList().get(i));
						datas[i] = data;
					}
				}
			} else {
				// 创建返回
				Date[] dates = new Date[count];
				DateUtil.getDate(dates, datetimes, ms);

				// The non-3 branch copies the first count entries into arrays of exactly that
				// length. The loops read values and states from these copies and qualities from
				// the original buffer, which holds the same numbers at those indexes.
				double[] values_ret = new double[count];
				long[] states_ret = new long[count];
				short[] qualities_ret = new short[count];

				System.arraycopy(values, 0, values_ret, 0, count);
				System.arraycopy(states, 0, states_ret, 0, count);
				System.arraycopy(qualities, 0, qualities_ret, 0, count);

				GoldenNumType goldenNumType = this.getNumberType(goldenType);

				if (goldenNumType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {

						data = new RtdbData();
						data.setDate(dates[i]);
						data.setQuality(qualities[i]);
						data.setValue(values_ret[i]);

						datas[i] = data;
					}
				} else if (goldenNumType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {

						data = new RtdbData();
						data.setDate(dates[i]);
						data.setQuality(qualities[i]);
						data.setValue(states_ret[i]);
						datas[i] = data;
					}
				}
			}
			return datas;
		}
	}

	/**
	 * Requests count samples at a fixed step of interval from date. interval is a long and only 0
	 * is refused, so a negative step is passed to the server unchanged.
	 */
	@Override
	public RtdbData[] getIntervalValues(int id, RtdbType goldenType, long interval, int count, Date date)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || goldenType == null || interval == 0 || count == 0 || date == null) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_INTERVAL_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);
			// Only the start time is sent; the span covered follows from count and interval
			// together.
			List<GoldenField> fields = this.proto.msgGetIntervalValuesFields(count, id, interval, datetime, ms);

			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes = new int[count];
			short[] ms_temp = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回
			fields = this.proto.msgGetIntervalValuesRespFields(count, datetimes, ms_temp, values, states, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			RtdbData[] datas;
			RtdbData data = null;

			// The result length follows the server's count, which can differ from the requested
			// count.
			count = this.getCount(fields);

			datas = new RtdbData[count];
			if (this.version.equals("3")) {
				datagram_get_interval_values_resp.Builder build = datagram_get_interval_values_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				GoldenNumType goldenNumType = this.getNumberType(goldenType);
				if (goldenNumType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						data = new RtdbData();
						data.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						data.setQuality(build.getQualitiesList().get(i).shortValue());
						data.setValue(build.getValuesList().get(i));

						datas[i] = data;
					}
				} else if (goldenNumType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						data = new RtdbData();
						data.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						data.setQuality(build.getQualitiesList().get(i).shortValue());
						data.setValue(build.getStatesList().get(i));
						datas[i] = data;
					}
				}
			} else {
				// 创建返回
				Date[] dates = new Date[count];
				// The buffer of milliseconds is named ms_temp because ms already holds the
				// request's start milliseconds.
				DateUtil.getDate(dates, datetimes, ms_temp);

				double[] values_ret = new double[count];
				long[] states_ret = new long[count];
				short[] qualities_ret = new short[count];

				System.arraycopy(values, 0, values_ret, 0, count);
				System.arraycopy(states, 0, states_ret, 0, count);
				System.arraycopy(qualities, 0, qualities_ret, 0, count);
				GoldenNumType goldenNumType = this.getNumberType(goldenType);
				if (goldenNumType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {

						data = new RtdbData();
						data.setDate(dates[i]);
						data.setQuality(qualities[i]);
						data.setValue(values_ret[i]);

						datas[i] = data;
					}
				} else if (goldenNumType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						data = new RtdbData();
						data.setDate(dates[i]);
						data.setQuality(qualities[i]);
						data.setValue(states_ret[i]);

						datas[i] = data;
					}
				}
			}
			return datas;
		}
	}

	/**
	 * Fetches one statistics record for the range: maximum and minimum with their times, the
	 * total, a calculated average and a power average. Either bound may be null and is then sent
	 * as zero; id must be positive.
	 */
	@Override
	public GoldenSummaryData getSummary(int id, Date beginTime, Date endTime) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		// 参数检验
		if (id <= 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SUMMARY,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime1 = 0;
		short ms1 = 0;

		int datetime2 = 0;
		short ms2 = 0;

		if (beginTime != null) {
			datetime1 = DateUtil.getSecond(beginTime);
			ms1 = DateUtil.getMilSecond(beginTime);
		}

		if (endTime != null) {
			datetime2 = DateUtil.getSecond(endTime);
			ms2 = DateUtil.getMilSecond(endTime);
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgSummaryFields(id, datetime1, ms1, datetime2, ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);

			// The zeros are only initial values for the response template; receivePacket replaces
			// what the server sends.
			fields = this.proto.msgSummaryRespFields(0, 0, (short) 0, 0, (short) 0, 0, 0, 0, 0, 0);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			GoldenSummaryData data;
			data = new GoldenSummaryData();
			if (this.version.equals("3")) {

				datagram_summary_resp.Builder build = datagram_summary_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				// Version 3 fills the max-value time from the reply's begin fields and the
				// min-value time from its end fields.
				data.setMaxValueTime(DateUtil.getDate(build.getBeginDatetime(), (short) build.getBeginMillisecond()));
				data.setMinValueTime(DateUtil.getDate(build.getEndDatetime(), (short) build.getEndMillisecond()));

				data.setMaxValue(build.getMaxValue());
				data.setMinValue(build.getMinValue());
				data.setTotalValue(build.getTotolValue());
				data.setCalcAvg(build.getCalcAvg());
				data.setPowerAvg(build.getPowerAvg());

			} else {
				// 解析返回包
				int field_dt1 = 16;
				int field_ms1 = field_dt1 + 1;
				int field_dt2 = field_ms1 + 1;
				int field_ms2 = field_dt2 + 1;
				int field_max = field_ms2 + 1;
				int field_min = field_max + 1;
				int field_total = field_min + 1;
				int field_calc = field_total + 1;
				int field_power = field_calc + 1;

				datetime1 = (int) fields.get(field_dt1).getIvalue();
				ms1 = (short) fields.get(field_ms1).getIvalue();
				datetime2 = (int) fields.get(field_dt2).getIvalue();
				ms2 = (short) fields.get(field_ms2).getIvalue();

				data.setMaxValueTime(DateUtil.getDate(datetime1, ms1));
				data.setMinValueTime(DateUtil.getDate(datetime2, ms2));

				data.setMaxValue(fields.get(field_max).getFvalue());
				data.setMinValue(fields.get(field_min).getFvalue());
				data.setTotalValue(fields.get(field_total).getFvalue());
				data.setCalcAvg(fields.get(field_calc).getFvalue());
				data.setPowerAvg(fields.get(field_power).getFvalue());
			}
			return data;
		}
	}

	/**
	 * Same range statistics under the extended message ID, but with no version branch: both
	 * versions read fixed positions 16 through 24, even when the server speaks version 3.
	 */
	@Override
	public GoldenSummaryData getSummaryEx(int id, Date beginTime, Date endTime)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		if (id <= 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SUMMARY_EX,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime1 = 0;
		short ms1 = 0;

		int datetime2 = 0;
		short ms2 = 0;

		if (beginTime != null) {
			datetime1 = DateUtil.getSecond(beginTime);
			ms1 = DateUtil.getMilSecond(beginTime);
		}

		if (endTime != null) {
			datetime2 = DateUtil.getSecond(endTime);
			ms2 = DateUtil.getMilSecond(endTime);
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgSummaryExFields(id, datetime1, ms1, datetime2, ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);

			// The extended template takes one more initial value than the plain summary template.
			fields = this.proto.msgSummaryExRespFields(0, 0, (short) 0, 0, (short) 0, 0, 0, 0, 0, 0, 0);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			GoldenSummaryData data;
			// Positions are dt1 16, ms1 17, dt2 18, ms2 19, max 20, min 21, total 22, calc 23,
			// power 24.
			int field_dt1 = 16;
			int field_ms1 = field_dt1 + 1;
			int field_dt2 = field_ms1 + 1;
			int field_ms2 = field_dt2 + 1;
			int field_max = field_ms2 + 1;
			int field_min = field_max + 1;
			int field_total = field_min + 1;
			int field_calc = field_total + 1;
			int field_power = field_calc + 1;

			datetime1 = (int) fields.get(field_dt1).getIvalue();
			ms1 = (short) fields.get(field_ms1).getIvalue();
			datetime2 = (int) fields.get(field_dt2).getIvalue();
			ms2 = (short) fields.get(field_ms2).getIvalue();

			data = new GoldenSummaryData();

			data.setMaxValueTime(DateUtil.getDate(datetime1, ms1));
			data.setMinValueTime(DateUtil.getDate(datetime2, ms2));

			data.setMaxValue(fields.get(field_max).getFvalue());
			data.setMinValue(fields.get(field_min).getFvalue());
			data.setTotalValue(fields.get(field_total).getFvalue());
			data.setCalcAvg(fields.get(field_calc).getFvalue());
			data.setPowerAvg(fields.get(field_power).getFvalue());

			return data;
		}
	}

	/**
	 * Requests up to count summary records for the range, with interval as a further request
	 * parameter. id, count and interval must be positive, and either bound may be null.
	 */
	@Override
	public GoldenSummaryData[] getSummaryInBatches(int id, int count, long interval, Date dateStart, Date dateEnd)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {
		// 参数检验
		if (id <= 0 || count <= 0 || interval <= 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SUMMARY_IN_BATCHES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime1 = 0;
		short ms1 = 0;

		int datetime2 = 0;
		short ms2 = 0;

		if (dateStart != null) {
			datetime1 = DateUtil.getSecond(dateStart);
			ms1 = DateUtil.getMilSecond(dateStart);
		}

		if (dateEnd != null) {
			datetime2 = DateUtil.getSecond(dateEnd);
			ms2 = DateUtil.getMilSecond(dateEnd);
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgSummaryInBatchField(id, count, interval, datetime1, ms1,
					datetime2, ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);

			// Twelve receive buffers, all sized by the requested count, are passed to the template
			// for the non-3 reply.
			int[] datetimes1 = new int[count];
			short[] ms1_ret = new short[count];

			int[] datetimes2 = new int[count];
			short[] ms2_ret = new short[count];

			double[] max_values = new double[count];
			double[] min_values = new double[count];
			double[] total_values = new double[count];
			double[] calc_avgs = new double[count];
			double[] power_avgs = new double[count];
			// Per-record error codes are buffered for the non-3 reply, but only the version-3 path
			// stores an error on each record.
			int[] errors = new int[count];

			fields = this.proto.msgSummaryInBatchRespFields(0, 0, datetimes1, ms1_ret, datetimes2, ms2_ret,
					max_values, min_values, total_values, calc_avgs, power_avgs, errors);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			GoldenSummaryData[] goldenSummaryDatas;
			count = this.getCount(fields);

			// The array length follows the server count; the records are then filled index by
			// index.
			goldenSummaryDatas = new GoldenSummaryData[count];
			if (this.version.equals("3")) {
				datagram_summary_in_batches_resp.Builder build = datagram_summary_in_batches_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				GoldenSummaryData goldenSummaryData = null;
				for (int i = 0; i < count; i++) {
					goldenSummaryData = new GoldenSummaryData();
					goldenSummaryData.setMaxValueTime(DateUtil.getDate(build.getBeginDatetimes(i), (short) build.getBeginMilliseconds(i)));
					goldenSummaryData.setMinValueTime(DateUtil.getDate(build.getBeginDatetimes(i), (short) build.getBeginMilliseconds(i)));
					goldenSummaryData.setMaxValue(build.getMaxValues(i));
					goldenSummaryData.setMinValue(build.getMinValues(i));
					goldenSummaryData.setTotalValue(build.getTotalValues(i));
					goldenSummaryData.setCalcAvg(build.getCalcAvgs(i));
					goldenSummaryData.setPowerAvg(build.getPowerAvgs(i));
					goldenSummaryData.setErrors(build.getErrors(i));
					goldenSummaryDatas[i] = goldenSummaryData;
				}
			} else {
				Date[] dates1 = new Date[count];
				DateUtil.getDate(dates1, datetimes1, ms1_ret);

				Date[] dates2 = new Date[count];
				DateUtil.getDate(dates2, datetimes2, ms2_ret);

				GoldenSummaryData goldenSummaryData = null;
				for (int i = 0; i < count; i++) {
					goldenSummaryData = new GoldenSummaryData();
					// Non-3 records take their max-value time from the first time buffers and
					// their min-value time from the second.
					goldenSummaryData.setMaxValueTime(dates1[i]);
					goldenSummaryData.setMinValueTime(dates2[i]);

					goldenSummaryData.setMaxValue(max_values[i]);
					goldenSummaryData.setMinValue(min_values[i]);
					goldenSummaryData.setTotalValue(total_values[i]);
					goldenSummaryData.setCalcAvg(calc_avgs[i]);
					goldenSummaryData.setPowerAvg(power_avgs[i]);

					goldenSummaryDatas[i] = goldenSummaryData;
				}
			}
			return goldenSummaryDatas;
		}
	}

	/**
	 * Requests plot samples for the range with the given interval and count. The reply count is
	 * used only when it is smaller, so the result never exceeds the request: asking for 100 with a
	 * reply of 40 gives 40, and with a reply of 120 still gives 100.
	 */
	@Override
	public RtdbData[] getPlotValues(int id, RtdbType goldenType, int interval, int count, Date dateStart, Date dateEnd)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			ParseException, Exception {

		// 参数检验
		if (id <= 0 || interval <= 0 || count <= 0 || dateStart == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_PLOT_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		// These three buffers are allocated before the lock is taken; the time buffers are
		// allocated inside it.
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];

		int datetime1 = 0; // 起始
		short ms1 = 0;

		datetime1 = DateUtil.getSecond(dateStart);
		ms1 = DateUtil.getMilSecond(dateStart);

		int datetime2 = 0; // 结束
		short ms2 = 0;

		if (dateEnd != null) {
			datetime2 = DateUtil.getSecond(dateEnd);
			ms2 = DateUtil.getMilSecond(dateEnd);
		}
		synchronized (this.goldenServer.getConnection()) {

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetPlotValuesFields(id, interval, count, datetime1, ms1,
					datetime2, ms2);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes_ret = new int[count];
			short[] ms_ret = new short[count];

			// 创建返回
			fields = this.proto.msgGetPlotValuesRespFields(0, 0, datetimes_ret, ms_ret, values, states, qualities);
			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);
			// 检测返回码
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			int tempCount = this.getCount(fields);
			// Clamps to the smaller of the requested and reported counts, which keeps the loops
			// within the count-sized buffers.
			if (tempCount < count) {
				count = tempCount;
			}

			// 将返回包构造成RtdbData,读取数据
			RtdbData[] goldenDatas;
			if (this.version.equals("3")) {
				datagram_get_plot_values_resp.Builder build = datagram_get_plot_values_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				GoldenNumType numType = this.getNumberType(goldenType);
				RtdbData goldenData = null;
				goldenDatas = new RtdbData[count];
				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						goldenData.setQuality((short) build.getQualitiesList().get(i).shortValue());
						goldenData.setValue(build.getValuesList().get(i));
						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
						goldenData.setQuality(build.getQualitiesList().get(i).shortValue());
						goldenData.setValue(build.getStatesList().get(i));
						goldenDatas[i] = goldenData;
					}
				}
			} else {
				GoldenNumType numType = this.getNumberType(goldenType);
				RtdbData goldenData = null;
				goldenDatas = new RtdbData[count];
				Date[] dates = null;
				dates = new Date[count];
				DateUtil.getDate(dates, datetimes_ret, ms_ret);

				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(dates[i]);
						goldenData.setValue(values[i]);
						goldenData.setQuality(qualities[i]);
						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setDate(dates[i]);
						goldenData.setValue(states[i]);
						goldenData.setQuality(qualities[i]);
						goldenDatas[i] = goldenData;
					}
				}
			}

			return goldenDatas;

		}
	}

	/**
	 * Reads one sample for each entry of goldenDatas, each with its own id and time, in a single
	 * request. Returns how many entries came back with error code 0: errors 0, 7, 0 give 2. There
	 * is no argument check, so a null array throws NullPointerException and an empty one sends a
	 * zero-count request.
	 */
	@Override
	public int getCrossSectionValues(RtdbData[] goldenDatas, HisMode goldenMode, RtdbType goldenType)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			int count = goldenDatas.length;

			int[] ids = new int[count];
			Date[] datetimes = new Date[count];

			for (int i = 0; i < count; i++) {
				ids[i] = goldenDatas[i].getId();
				datetimes[i] = goldenDatas[i].getDate();
			}

			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];
			int[] errors = new int[count];

			// Seconds and milliseconds are derived from the entries' dates, one pair per entry.
			int[] dateVal = DateUtil.getSecond(datetimes); // 秒
			short[] msVal = DateUtil.getMilSecond(datetimes); // 毫秒

			int mode = goldenMode.getNum();
			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetCrossSectionValuesFields(mode, count, ids, dateVal, msVal);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgGetCrossSectionValuesRespFields(0, 0, dateVal, msVal, values, states, qualities,
					errors);

			// 接收包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 获取返回
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			int successCount = 0;
			if (this.version.equals("3")) {
				datagram_get_cross_section_values_resp.Builder build = datagram_get_cross_section_values_resp
						.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				RtdbData goldenData = null;
				GoldenNumType numType = this.getNumberType(goldenType);
				if (numType == GoldenNumType.DoubleNumber) {
					// Version 3 puts a new RtdbData into each slot of the caller's array, so
					// references the caller kept to the old elements do not see the results.
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setId(ids[i]);
						goldenData.setDate(DateUtil.getDate(build.getDatetimes(i), (short) build.getMilliseconds(i)));
						goldenData.setQuality((short) build.getQualities(i));
						goldenData.setValue(build.getValues(i));
						goldenData.setError(build.getErrors(i));
						if (build.getErrors(i) == 0) {
							successCount++;
						}
						goldenDatas[i] = goldenData;
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = new RtdbData();
						goldenData.setId(ids[i]);
						goldenData.setDate(DateUtil.getDate(build.getDatetimes(i), (short) build.getMilliseconds(i)));
						goldenData.setQuality((short) build.getQualities(i));
						goldenData.setValue(build.getStates(i));
						goldenData.setError(build.getErrors(i));
						if (build.getErrors(i) == 0) {
							successCount++;
						}
						goldenDatas[i] = goldenData;
					}
				}
			} else {
				RtdbData goldenData = null;
				GoldenNumType numType = this.getNumberType(goldenType);

				Date date = null;
				if (numType == GoldenNumType.DoubleNumber) {
					for (int i = 0; i < count; i++) {
						// The non-3 path updates the caller's own objects in place, overwriting
						// their id, value, date, quality and error.
						goldenData = goldenDatas[i];
						goldenData.setId(ids[i]);
						goldenData.setValue(values[i]);

						date = DateUtil.getDate(dateVal[i], msVal[i]);

						goldenData.setDate(date);
						goldenData.setQuality(qualities[i]);
						goldenData.setError(errors[i]);

						if (errors[i] == 0) {
							successCount++;
						}
					}
				} else if (numType == GoldenNumType.LongNumber) {
					for (int i = 0; i < count; i++) {
						goldenData = goldenDatas[i];
						goldenData.setId(ids[i]);
						goldenData.setValue(states[i]);

						date = DateUtil.getDate(dateVal[i], msVal[i]);
						goldenData.setDate(date);
						goldenData.setQuality(qualities[i]);
						goldenData.setError(errors[i]);

						if (errors[i] == 0) {
							successCount++;
						}
					}
				}
			}
			return successCount;
		}

	}

	/**
	 * Reads archived samples that match a filter expression. filter must be non-empty and at most
	 * 2035 characters, and a null filter throws NullPointerException at isEmpty. Both range ends
	 * may be null, and are then sent as zero.
	 */
	@Override
	public RtdbData[] getArchivedValuesFilt(int id, RtdbType goldenType, String filter, int count, Date dateStart,
			Date dateEnd) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || count == 0 || filter.isEmpty() || filter.length() > 2035) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime1 = 0;
			int datetime2 = 0;
			short ms1 = 0;
			short ms2 = 0;

			// 起始与结束时间
			if (dateStart != null) {
				datetime1 = DateUtil.getSecond(dateStart);
				ms1 = DateUtil.getMilSecond(dateStart);
			}

			if (dateEnd != null) {
				datetime2 = DateUtil.getSecond(dateEnd);
				ms2 = DateUtil.getMilSecond(dateEnd);
			}

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetArchivedValuesFiltFields(count, id, datetime1, ms1, datetime2,
					ms2, filter);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回
			fields = this.proto.msgGetArchivedValuesFiltRespFields(count, datetimes, ms, values, states, qualities);

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 获取返回码与个数
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			count = this.getCount(fields);

			// 构建RtdbData
			RtdbData[] goldenDatas = new RtdbData[count];
			if (this.version.equals("3")) {
				datagram_get_archived_values_filt_resp.Builder build = datagram_get_archived_values_filt_resp
						.newBuilder();
				GoldenField rField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rField.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				for (int i = 0; i < count; i++) {
					RtdbData goldenData = new RtdbData();
					// Each sample takes value or state by the point's number type; quality and
					// time come from the parallel lists.
					goldenData.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
					GoldenNumType numType = this.getNumberType(goldenType);
					if (numType == GoldenNumType.DoubleNumber) {
						goldenData.setValue(build.getValuesList().get(i));
					} else if (numType == GoldenNumType.LongNumber) {
						goldenData.setValue(build.getStatesList().get(i));
					}
					goldenData.setQuality((short) build.getQualitiesList().get(i).shortValue());
					goldenDatas[i] = goldenData;
				}
			} else {
				RtdbData goldenData = null;
				Date date = null;
				GoldenNumType numType = null;
				for (int i = 0; i < count; i++) {
					goldenData = new RtdbData();
					// Non-3 times are converted one sample at a time rather than through the array
					// form of getDate.
					date = DateUtil.getDate(datetimes[i], ms[i]);
					goldenData.setDate(date);

					numType = this.getNumberType(goldenType);
					if (numType == GoldenNumType.DoubleNumber) {
						goldenData.setValue(values[i]);
					} else if (numType == GoldenNumType.LongNumber) {
						goldenData.setValue(states[i]);
					}

					goldenData.setQuality(qualities[i]);
					goldenDatas[i] = goldenData;
				}
			}
			return goldenDatas;
		}
	}

	/**
	 * Range statistics restricted to samples that match filter, under the same filter rules. The
	 * non-3 path reads its layout starting at FIELD_NEXT, not at the fixed 16 used by getSummary.
	 */
	@Override
	public GoldenSummaryData getSummaryFilt(int id, String filter, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || filter.isEmpty() || filter.length() > 2035) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SUMMARY_FILT,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime1 = 0;
			int datetime2 = 0;
			short ms1 = 0;
			short ms2 = 0;

			// 起始与结束时间
			if (dateStart != null) {
				datetime1 = DateUtil.getSecond(dateStart);
				ms1 = DateUtil.getMilSecond(dateStart);
			}

			if (dateEnd != null) {
				datetime2 = DateUtil.getSecond(dateEnd);
				ms2 = DateUtil.getMilSecond(dateEnd);
			}
			List<GoldenField> fields = this.proto.msgGetSummaryFiltFields(id, datetime1, ms1, datetime2, ms2, filter);

			this.goldenServer.getConnection().sendPacket(fields, false);

			fields = this.proto.msgGetSummaryFiltRespFields();

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			GoldenSummaryData goldenSummaryData;
			// Version 3 maps begin fields to the max-value time and end fields to the min-value
			// time, as getSummary does.
			if (this.version.equals("3")) {
				datagram_summary_filt_resp.Builder build = datagram_summary_filt_resp.newBuilder();
				GoldenField rField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rField.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				goldenSummaryData = new GoldenSummaryData();
				goldenSummaryData.setMaxValueTime(DateUtil.getDate(build.getBeginDatetime(), (short) build.getBeginMillisecond()));
				goldenSummaryData.setMinValueTime(DateUtil.getDate(build.getEndDatetime(), (short) build.getEndMillisecond()));

				goldenSummaryData.setMaxValue(build.getMaxValue());
				goldenSummaryData.setMinValue(build.getMinValue());
				goldenSummaryData.setTotalValue(build.getTotolValue());
				goldenSummaryData.setCalcAvg(build.getCalcAvg());
				goldenSummaryData.setPowerAvg(build.getPowerAvg());
			} else {
				// Same nine-field order as getSummary, but offset from FIELD_NEXT: with FIELD_NEXT
				// at n, the power average is at n + 8.
				int field_dt1 = GoldenGlobalEnum.FIELD_NEXT.getNum();
				int field_ms1 = field_dt1 + 1;
				int field_dt2 = field_ms1 + 1;
				int field_ms2 = field_dt2 + 1;
				int field_max = field_ms2 + 1;
				int field_min = field_max + 1;
				int field_total = field_min + 1;
				int field_calc = field_total + 1;
				int field_power = field_calc + 1;

				int datetime_second = (int) fields.get(field_dt1).getIvalue(); // 日期
				short mil_second = (short) fields.get(field_ms1).getIvalue(); // 毫秒
				Date maxValueTime = DateUtil.getDate(datetime_second, mil_second); // 最大值时间

				datetime_second = (int) fields.get(field_dt2).getIvalue(); // 日期
				mil_second = (short) fields.get(field_ms2).getIvalue(); // 毫秒

				Date minValueTime = DateUtil.getDate(datetime_second, mil_second); // 最小值时间

				double maxValue = fields.get(field_max).getFvalue();
				double minValue = fields.get(field_min).getFvalue();
				double totalValue = fields.get(field_total).getFvalue();
				double calcValue = fields.get(field_calc).getFvalue();
				double powerValue = fields.get(field_power).getFvalue();

				goldenSummaryData = new GoldenSummaryData();
				goldenSummaryData.setMaxValueTime(maxValueTime);
				goldenSummaryData.setMinValueTime(minValueTime);
				goldenSummaryData.setMaxValue(maxValue);
				goldenSummaryData.setMinValue(minValue);
				goldenSummaryData.setTotalValue(totalValue);
				goldenSummaryData.setCalcAvg(calcValue);
				goldenSummaryData.setPowerAvg(powerValue);
			}

			return goldenSummaryData;
		}
	}

	/**
	 * Extended filtered statistics with no version branch. Both versions read the nine consecutive
	 * fields from FIELD_NEXT onward in the reply.
	 */
	@Override
	public GoldenSummaryData getSummaryFiltEx(int id, String filter, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || filter.isEmpty() || filter.length() > 2035) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SUMMARY_FILT_EX,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime1 = 0;
			int datetime2 = 0;
			short ms1 = 0;
			short ms2 = 0;

			// 起始与结束时间
			if (dateStart != null) {
				datetime1 = DateUtil.getSecond(dateStart);
				ms1 = DateUtil.getMilSecond(dateStart);
			}

			if (dateEnd != null) {
				datetime2 = DateUtil.getSecond(dateEnd);
				ms2 = DateUtil.getMilSecond(dateEnd);
			}

			List<GoldenField> fields = this.proto.msgGetSummaryFiltExFields(id, datetime1, ms1, datetime2, ms2, filter);

			this.goldenServer.getConnection().sendPacket(fields, false);

			fields = this.proto.msgGetSummaryFiltExRespFields();

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			// The layout is computed after the return-code check, so an error reply throws before
			// any position is read.
			int field_dt1 = GoldenGlobalEnum.FIELD_NEXT.getNum();
			int field_ms1 = field_dt1 + 1;
			int field_dt2 = field_ms1 + 1;
			int field_ms2 = field_dt2 + 1;
			int field_max = field_ms2 + 1;
			int field_min = field_max + 1;
			int field_total = field_min + 1;
			int field_calc = field_total + 1;
			int field_power = field_calc + 1;

			GoldenSummaryData goldenSummaryData = new GoldenSummaryData();
			int datetime_second = (int) fields.get(field_dt1).getIvalue(); // 日期
			short mil_second = (short) fields.get(field_ms1).getIvalue(); // 毫秒
			Date maxValueTime = DateUtil.getDate(datetime_second, mil_second); // 最大值时间
			datetime_second = (int) fields.get(field_dt2).getIvalue(); // 日期
			mil_second = (short) fields.get(field_ms2).getIvalue(); // 毫秒
			Date minValueTime = DateUtil.getDate(datetime_second, mil_second); // 最小值时间
			double maxValue = fields.get(field_max).getFvalue();
			double minValue = fields.get(field_min).getFvalue();
			double totalValue = fields.get(field_total).getFvalue();
			double calcValue = fields.get(field_calc).getFvalue();
			double powerValue = fields.get(field_power).getFvalue();

			goldenSummaryData.setMaxValueTime(maxValueTime);
			goldenSummaryData.setMinValueTime(minValueTime);
			goldenSummaryData.setMaxValue(maxValue);
			goldenSummaryData.setMinValue(minValue);
			goldenSummaryData.setTotalValue(totalValue);
			goldenSummaryData.setCalcAvg(calcValue);
			goldenSummaryData.setPowerAvg(powerValue);

			return goldenSummaryData;
		}
	}

	/**
	 * Requests up to count filtered summary records for the range, with interval as a parameter.
	 * Zero id, count or interval is refused, and filter must be non-empty and at most 2035
	 * characters.
	 */
	@Override
	public GoldenSummaryData[] getSummaryFiltInBatches(int id, String filter, int count, long interval, Date dateStart,
			Date dateEnd) throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || count == 0 || interval == 0 || filter.isEmpty() || filter.length() > 2035) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime1 = 0;
		int datetime2 = 0;
		short ms1 = 0;
		short ms2 = 0;

		// 起始与结束时间
		if (dateStart != null) {
			datetime1 = DateUtil.getSecond(dateStart);
			ms1 = DateUtil.getMilSecond(dateStart);
		}

		if (dateEnd != null) {
			datetime2 = DateUtil.getSecond(dateEnd);
			ms2 = DateUtil.getMilSecond(dateEnd);
		}
		synchronized (this.goldenServer.getConnection()) {

			List<GoldenField> fields = this.proto.msgGetSummaryFiltInBatchesFields(count, id, interval, datetime1, ms1,
					datetime2, ms2, filter);

			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes1 = new int[count];
			short[] ms1_ret = new short[count];
			int[] datetimes2 = new int[count];
			short[] ms2_ret = new short[count];

			double[] max_values = new double[count];
			double[] min_values = new double[count];
			double[] total_values = new double[count];
			double[] calc_avgs = new double[count];
			double[] power_avgs = new double[count];
			int[] errors = new int[count];

			fields = this.proto.msgGetSummaryFiltInBatchesRespFields(count, datetimes1, ms1_ret, datetimes2, ms2_ret,
					max_values, min_values, total_values, calc_avgs, power_avgs, errors);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			// GoE_FALSE is treated like GoE_OK, so its records are still read and returned instead
			// of an exception being thrown.
			if (!ret.equals(GoldenError.GoE_OK) && ret != GoldenError.GoE_FALSE) {
				throw new Exception(ret.toString());
			}
			GoldenSummaryData[] goldenSummaryDatas;
			count = this.getCount(fields);
			goldenSummaryDatas = new GoldenSummaryData[count];
			if (this.version.equals("3")) {

				datagram_summary_filt_in_batches_resp.Builder build = datagram_summary_filt_in_batches_resp
						.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				count = this.getCount(fields);
				GoldenSummaryData goldenSummaryData = null;
				for (int i = 0; i < count; i++) {

					goldenSummaryData = new GoldenSummaryData();
					// Version 3 records carry whole seconds only, with milliseconds set to 0. The
					// max-value time comes from the end datetimes and the min-value time from the
					// begin datetimes.
					goldenSummaryData.setMaxValueTime(DateUtil.getDate(build.getEndDatetimes(i), (short) 0));
					goldenSummaryData.setMinValueTime(DateUtil.getDate(build.getBeginDatetimes(i), (short) 0));

					goldenSummaryData.setMaxValue(build.getMaxValues(i));
					goldenSummaryData.setMinValue(build.getMinValues(i));
					goldenSummaryData.setTotalValue(build.getTotalValues(i));
					goldenSummaryData.setCalcAvg(build.getCalcAvgs(i));
					goldenSummaryData.setPowerAvg(build.getPowerAvgs(i));
					goldenSummaryDatas[i] = goldenSummaryData;
				}
			} else {
				Date[] dates1 = new Date[count];
				// The non-3 path converts both time buffers into dates and pairs them with the
				// value buffers by index.
				DateUtil.getDate(dates1, datetimes1, ms1_ret);

				Date[] dates2 = new Date[count];
				DateUtil.getDate(dates2, datetimes2, ms2_ret);

				GoldenSummaryData goldenSummaryData = null;
				for (int i = 0; i < count; i++) {
					goldenSummaryData = new GoldenSummaryData();
					goldenSummaryData.setMaxValueTime(dates1[i]);
					goldenSummaryData.setMinValueTime(dates2[i]);

					goldenSummaryData.setMaxValue(max_values[i]);
					goldenSummaryData.setMinValue(min_values[i]);
					goldenSummaryData.setTotalValue(total_values[i]);
					goldenSummaryData.setCalcAvg(calc_avgs[i]);
					goldenSummaryData.setPowerAvg(power_avgs[i]);

					goldenSummaryDatas[i] = goldenSummaryData;
				}
			}
			return goldenSummaryDatas;
		}
	}

	/**
	 * Replaces a stored sample. The id argument, not goldenData's own id, is what gets sent. For
	 * double types getValue must hold a Number; for every other type getState must, or the cast
	 * throws ClassCastException. A null Number throws NullPointerException at the conversion.
	 */
	@Override
	public int updateValue(int id, RtdbType goldenType, RtdbData goldenData)
			throws ParseException, InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		if (id == 0 || goldenType == null || goldenData == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		// 提取数据
		int datetime = DateUtil.getSecond(goldenData.getDate());
		short ms = DateUtil.getMilSecond(goldenData.getDate());

		double value = 0;
		long state = 0;

		// 获取点位类型
		GoldenNumType goldenNumType = this.getNumberType(goldenType);

		// 判断整型浮点型
		if (goldenNumType == GoldenNumType.DoubleNumber) {
			Object object = goldenData.getValue();
			Number value2 = (Number) object;
			value = value2.doubleValue();
		} else {
			Object state2 = goldenData.getState();
			Number i = (Number) state2;
			state = i.longValue();
		}

		// 获取质量码
		short quality = goldenData.getQuality();

		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgUpdateValueFields(id, datetime, ms, value, state, quality);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgUpdateValueRespFields();

			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, false);

			// 获取返回码
			GoldenError ret = this.getRet(fields);

			// 进行处理
			if (!ret.equals(GoldenError.GoE_OK)) {
				// Returns 1 only after GoE_OK; any other code throws.
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Replaces a stored coordinate sample for the given id. The object's date gives seconds and
	 * milliseconds, and its quality is sent as the quality enum's number.
	 */
	@Override
	public int updateCoorValue(int id, GoldenCoorData goldenCoorData) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

		// 参数检验
		if (id == 0 || goldenCoorData == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_COOR_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 提取数据
			Date date = goldenCoorData.getDate();
			int datetime = DateUtil.getSecond(date);

			float x = goldenCoorData.getX();
			float y = goldenCoorData.getY();

			// Coordinate quality is an object exposing getNum(), whereas RtdbData quality is read
			// as a plain short.
			short quality = goldenCoorData.getQuality().getNum();

			short ms = DateUtil.getMilSecond(date);

			// 创建发送包
			List<GoldenField> fields = this.proto.msgUpdateCoorValueFields(id, datetime, ms, x, y, quality);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgUpdateCoorValueRespFields();

			// 接收包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 检验结果
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Removes one stored sample at an exact time, on the non-3 protocol only. Returns 1 on
	 * success.
	 */
	@Override
	public int removeValue(int id, Date date) throws UnexpectedMethodException, Exception {
		// Version 3 is refused at once with an exception, before argument checks or any packet is
		// sent.
		if (this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u8fbe\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
		}
		// 参数检验
		if (id == 0 || date == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);

			// 创建发送包
			List<GoldenField> fields = this.proto.msgRemoveValueFields(id, datetime, ms);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回包
			fields = this.proto.msgRemoveValueRespFields();

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 检验结果
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Removes the samples in a range. Either bound may be null and is then sent as zero. Returns 1
	 * on success, not the number of samples removed.
	 */
	@Override
	public int removeValues(int id, Date dateStart, Date dateEnd)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		if (id == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		// 参数准备
		int date1_temp = 0;
		int date2_temp = 0;
		short ms1_temp = 0;
		short ms2_temp = 0;

		// 起始日期
		if (dateStart != null) {
			date1_temp = DateUtil.getSecond(dateStart);
			ms1_temp = DateUtil.getMilSecond(dateStart);
		}

		// 终止日期
		if (dateEnd != null) {
			date2_temp = DateUtil.getSecond(dateEnd);
			ms2_temp = DateUtil.getMilSecond(dateEnd);
		}

		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgRemoveValuesFields(id, date1_temp, ms1_temp, date2_temp,
					ms2_temp);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);
			// count only seeds the response template and is not read after the reply.
			int count = 0;
			// 创建返回包
			fields = this.proto.msgRemoveValuesRespFields(count);

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 检验结果
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Writes one coordinate sample. There is no argument check, so a null object throws
	 * NullPointerException when its date is read. The id comes from the object.
	 */
	@Override
	public int putSingleCoorValue(GoldenCoorData goldenCoorData) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 提取数据
			Date date = goldenCoorData.getDate();
			int id = goldenCoorData.getId();

			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);
			float x = goldenCoorData.getX();
			float y = goldenCoorData.getY();
			short quality = goldenCoorData.getQuality().getNum();

			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutSingleCoorValueFields(id, datetime, ms, x, y, quality);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回包
			fields = this.proto.msgPutSingleCoorValueRespFields();

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 返回码检验
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Writes one blob sample. len comes from the object and is sent next to the blob; whether it
	 * matches the blob's length is not checked here. A null quality or date fails before anything
	 * is sent.
	 */
	@Override
	public int putSingleBlobValue(GoldenBlobData goldenGoldenBlobData) throws ParseException,
			InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			Date date = goldenGoldenBlobData.getDatetime();
			int id = goldenGoldenBlobData.getId();

			int datetime = DateUtil.getSecond(date);
			short ms = DateUtil.getMilSecond(date);
			byte[] blob = goldenGoldenBlobData.getBlob();
			short quality = goldenGoldenBlobData.getQuality().getNum();
			short len = goldenGoldenBlobData.getLen();

			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutSingleBlobValueFields(len, id, datetime, ms, blob, quality);
			// 发送包

			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回包

			fields = this.proto.msgPutSingleBlobValueRespFields();

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 返回码检验
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

		}
		return 1;
	}

	/**
	 * Writes a batch of samples, each with its own id, time, type and quality. Per-item error
	 * codes are written back into the input objects, and the server's count is returned.
	 */
	@Override
	public int putArchivedValues(RtdbData[] goldenDatas) throws UnknownHostException, IOException,
			DataTypeNotMatchException, InvalidParameterException, NoAuthorityException, ParseException,
			UnknownHostException, IOException, DataTypeNotMatchException, EncodePacketErrorException, Exception {

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_ARCHIVED_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		// The array is read before the lock, so a null array throws NullPointerException before
		// any packet is sent.
		int count = goldenDatas.length;
		synchronized (this.goldenServer.getConnection()) {
			int[] ids = new int[count];
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];
			GoldenNumType numType = null;
			for (int i = 0; i < count; i++) {
				ids[i] = goldenDatas[i].getId();
				datetimes[i] = DateUtil.getSecond(goldenDatas[i].getDate());
				ms[i] = DateUtil.getMilSecond(goldenDatas[i].getDate());

				numType = this.getNumberType(goldenDatas[i].getGoldenType());
				if (numType == GoldenNumType.DoubleNumber) {
					// Going through toString and parseDouble accepts any value whose text parses
					// as a number, so an Integer 5 is sent as 5.0. A null value throws
					// NullPointerException, and a non-numeric text throws NumberFormatException.
					values[i] = Double.parseDouble(goldenDatas[i].getValue().toString());
				} else if (numType == GoldenNumType.LongNumber) {
					states[i] = Long.parseLong(goldenDatas[i].getState().toString());
				}
				qualities[i] = goldenDatas[i].getQuality();
			}

			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutArchivedValuesFields(count, ids, datetimes, ms, values, states,
					qualities);
			// 发送包

			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回包
			int[] errors = new int[count];
			fields = this.proto.msgPutArchivedValuesRespFields(count, errors);

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 返回码检验
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			count = this.getCount(fields);
			if (this.version.equals("3")) {
				datagram_put_archived_values_resp.Builder build = datagram_put_archived_values_resp.newBuilder();
				GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				Object bts = rfield.getData();
				build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
				// Version 3 reads one error per input item, looping over the input length rather
				// than the reply count.
				for (int i = 0; i < goldenDatas.length; i++) {
					goldenDatas[i].setError(build.getErrors(i));
				}
			} else {
				// The non-3 path copies errors only for the first count items the server reported;
				// later items keep their previous error value.
				for (int i = 0; i < count; i++) {
					goldenDatas[i].setError(errors[i]);
				}
			}
		}

		return count;
	}

	/**
	 * Writes a batch of coordinate samples. Per-item errors come back through the errors buffer
	 * given to the response template and are copied onto the first count input objects.
	 */
	@Override
	public int putArchivedCoorValues(GoldenCoorData[] goldenCoordatas) throws ParseException,
			InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int count = goldenCoordatas.length;
		int ids[] = new int[count];
		synchronized (this.goldenServer.getConnection()) {
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			float[] x = new float[count];
			float[] y = new float[count];
			short[] qualities = new short[count];
			for (int i = 0; i < count; i++) {
				ids[i] = goldenCoordatas[i].getId();
				datetimes[i] = DateUtil.getSecond(goldenCoordatas[i].getDate());
				ms[i] = DateUtil.getMilSecond(goldenCoordatas[i].getDate());
				x[i] = goldenCoordatas[i].getX();
				y[i] = goldenCoordatas[i].getY();
				// Each quality is sent as its enum number.
				qualities[i] = goldenCoordatas[i].getQuality().getNum();
			}

			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutArchivedCoorValuesFields(count, ids, datetimes, ms, x, y,
					qualities);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] errors = new int[count];
			// 创建返回
			fields = this.proto.msgPutArchivedCoorValuesRespFields(errors);

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			count = this.getCount(fields);
			for (int i = 0; i < count; i++) {
				goldenCoordatas[i].setError(errors[i]);
			}

		}

		return count;
	}

	/**
	 * Asks the server to flush the archive for one point, on the non-3 protocol only; version 3 is
	 * refused before any check. Returns the count from the reply.
	 */
	@Override
	public int flushArchivedValues(int id) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		if (this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
		}
		// 参数检验
		if (id == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_FLUSH_ARCHIVED_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgFlushArchivedValuesFields(id);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgFlushArchivedValuesRespFields();

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			int count = this.getCount(fields);
			return count;
		}
	}

	/**
	 * Fills the caller's blobs, dateTimes, lens and qualities arrays and returns the number of
	 * items. Both dates are required: a null one throws NullPointerException at getTime, and a
	 * start after the end is rejected. The output arrays must be at least as long as the returned
	 * count.
	 */
	@Override
	public int getArchivedBlobValues(int id, int count, Date dateStart, Date dateEnd, byte[][] blobs, Date[] dateTimes,
			short[] lens, short[] qualities) throws InvalidParameterException, NoAuthorityException, ParseException,
			Exception {
		if (id <= 0 || count <= 0 || dateStart.getTime() > dateEnd.getTime()) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {

			// The connection's maximum blob length is sent in the request and also sizes each
			// receive buffer.
			int singleBlobCount = this.goldenServer.getConnection().getMaxBlobLen();

			int datetime1 = DateUtil.getSecond(dateStart); // 起始
			short ms1 = DateUtil.getMilSecond(dateStart);
			int datetime2 = DateUtil.getSecond(dateEnd); // 结束
			short ms2 = DateUtil.getMilSecond(dateEnd);

			List<GoldenField> fields = this.proto.msgGetArchivedBlobValuesFields(count, id, singleBlobCount, lens,
					datetime1, ms1, datetime2, ms2);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes = new int[count];
			short[] ms = new short[count];
			// Every slot of blobs gets a fresh buffer, replacing whatever the caller put there.
			// The loop is bounded by blobs.length, not by count.
			for (int i = 0; i < blobs.length; i++) {
				blobs[i] = new byte[singleBlobCount];
			}

			// 创建返回
			fields = this.proto.msgGetArchivedBlobValuesRespFields(count, blobs, datetimes, ms, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			// 检测返回
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			count = this.getCount(fields);
			if (this.version.equals("3")) {
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				datagram_get_archived_blob_values_resp.Builder respBuilder = datagram_get_archived_blob_values_resp
						.newBuilder();
				respBuilder.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> respDateTimes = respBuilder.getDatetimesList();
				List<Integer> respMs = respBuilder.getMillisecondsList();
				List<ByteString> blobsList = respBuilder.getBlobsList();
				List<Integer> qualityList = respBuilder.getQualitiesList();
				List<Integer> lenList = respBuilder.getBlobLensList();

				// Version 3 takes the item count from the size of the datetimes list, overriding
				// the value from getCount.
				count = respBuilder.getDatetimesCount();
				for (int i = 0; i < count; i++) {
					dateTimes[i] = DateUtil.getDate(respDateTimes.get(i), respMs.get(i).shortValue());
					// Version 3 replaces each buffer with an array of exactly the received blob's
					// size and fills lens from the reply.
					blobs[i] = blobsList.get(i).toByteArray();
					qualities[i] = qualityList.get(i).shortValue();
					lens[i] = lenList.get(i).shortValue();
				}

			} else {
				// The non-3 path fills only the dates here. Blobs and qualities went to the
				// response template, and lens was handed to the request builder.
				for (int i = 0; i < count; i++) {
					dateTimes[i] = DateUtil.getDate(datetimes[i], ms[i]);
				}
			}

			return count;

		}

	}

	/**
	 * Writes a batch of blobs from parallel arrays; errors receives one code per item. The
	 * authority check runs inside the lock here. The count from the reply is returned.
	 */
	@Override
	public int putArchivedBlobValues(int count, int[] ids, Date[] datetimes, byte[][] blobs, short[] qualities,
			int[] errors) throws InvalidParameterException, NoAuthorityException, Exception {
		if (count <= 0 || ids == null || datetimes == null || blobs == null || qualities == null || errors == null) {
			throw new InvalidParameterException();
		}
		synchronized (this.goldenServer.getConnection()) {
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}
			int totalCount = 0;

			for (int i = 0; i < count; i++) {
				// Sums the blob lengths into the total size sent with the request: blobs of 4, 10
				// and 2 bytes give 16. A null blob among the first count entries throws
				// NullPointerException.
				totalCount += blobs[i].length;
			}

			int[] datetimesVal = DateUtil.getSecond(datetimes);
			short[] msVal = DateUtil.getMilSecond(datetimes);
			List<GoldenField> fields = this.proto.msgPutArchivedBlobValuesFields(totalCount, count, ids, datetimesVal,
					msVal, blobs, qualities);

			this.goldenServer.getConnection().sendPacket(fields, false);

			fields = this.proto.msgPutArchivedBlobValuesRespFields(0, 0, 0, errors);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			// GoE_FALSE is accepted as well as GoE_OK, so partial results still reach errors. The
			// exception message uses getErrmsg rather than toString.
			if (ret != GoldenError.GoE_OK && ret != GoldenError.GoE_FALSE) {
				throw new Exception(ret.getErrmsg());
			}

			if (this.version.equals("3")) {
				datagram_put_archived_blob_values_resp.Builder builder = datagram_put_archived_blob_values_resp
						.newBuilder();
				byte[] bufData = (byte[]) fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum()).getData();
				builder.mergeFrom(bufData, 4, bufData.length - 8);
				// Version 3 copies errors for every id, so ids, errors and the reply's error list
				// must be at least as long as ids.
				for (int i = 0; i < ids.length; i++) {
					errors[i] = builder.getErrors(i);
				}
			}

			count = this.getCount(fields);

			return count;

		}
	}

	/**
	 * Reads one datetime-typed sample at a time point. The stored state is a long that becomes the
	 * value through new Date(long), which reads it as milliseconds since the epoch.
	 */
	@Override
	public GoldenDatetimeData getSingleDatetimeValue(int id, Date time, HisMode goldenHisMode)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {
		// 参数检验
		int mode = goldenHisMode.getNum();
		if (id <= 0 || time == null || mode < 0) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> sendMessage = this.proto.msgGetSingleDatetimeValueFields(id, time, mode);
			// 发送包
			this.goldenServer.getConnection().sendPacket(sendMessage, false);

			GoldenError ret = this.getRet(sendMessage);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			// 创建返回
			List<GoldenField> receieveMessage = this.proto.msgGetSingleDatetimeValueRESPFields(0, 0, 0, 0, 0, 0, 0);

			// 接收返回
			this.goldenServer.getConnection().receivePacket(receieveMessage, false);

			// 获取返回
			ret = this.getRet(receieveMessage);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
			if (this.version.equals("3")) {
				datagram_get_single_datetime_value_resp.Builder builderresp = datagram_get_single_datetime_value_resp
						.newBuilder();
				GoldenField p = receieveMessage.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				builderresp.mergeFrom(buf, 4, buf.length - 8);
				goldenDatetimeData.setId(id);
				// The sample's own time is rebuilt from seconds and milliseconds, separately from
				// the value.
				goldenDatetimeData.setDate(DateUtil.getDate(builderresp.getDatetime(),
						(short) builderresp.getMillisecond()));
				goldenDatetimeData.setValue(new Date(builderresp.getState()));
				goldenDatetimeData.setQuality((short) builderresp.getQuality());
			} else {
				goldenDatetimeData.setId(id);
				int datetime_second = (int) receieveMessage.get(GoldenSingleValueEnum.FIELD_DT.getNum()).getIvalue(); // 日期
				short mil_second = (short) receieveMessage.get(GoldenSingleValueEnum.FIELD_MS.getNum()).getIvalue(); // 毫秒
				// 转换为date
				Date date = DateUtil.getDate(datetime_second, mil_second);
				goldenDatetimeData.setDate(date);
				long state = receieveMessage.get(GoldenSingleValueEnum.FIELD_STA.getNum()).getIvalue();

				// The non-3 reply takes the state from GoldenSingleValueEnum's state position and
				// turns it into a Date the same way.
				goldenDatetimeData.setValue(new Date(state));

				short quality = (short) receieveMessage.get(GoldenSingleValueEnum.FIELD_Q.getNum()).getIvalue();
				goldenDatetimeData.setQuality(quality);
			}
			return goldenDatetimeData;
		}
	}

	/**
	 * Writes one datetime-typed sample. The value Date goes out both as epoch milliseconds through
	 * getTime and as seconds through getSecond; the sample's date and milliseconds come from the
	 * object. A null object is refused; a null value throws NullPointerException while the request
	 * is built.
	 */
	@Override
	public int putSingleDatetimeValue(GoldenDatetimeData goldenDatetimeData) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {

		if (goldenDatetimeData == null) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> sendMessage = this.proto.msgPutSingleDatetimeValueFields(goldenDatetimeData.getId(),
					goldenDatetimeData.getDate(), goldenDatetimeData.getMs(), goldenDatetimeData.getValue().getTime(),
					goldenDatetimeData.getQuality().getNum(), DateUtil.getSecond(goldenDatetimeData.getValue()));

			this.goldenServer.getConnection().sendPacket(sendMessage, false);

			// 获取返回
			GoldenError ret = this.getRet(sendMessage);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			List<GoldenField> fields;
			fields = this.proto.msgPutSingleDatetimeValueRespFilds();

			this.goldenServer.getConnection().receivePacket(fields, true);

			ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Reads archived datetime-typed samples between two required times. count 0 is refused; a
	 * negative count passes and fails at allocation with NegativeArraySizeException. Each result
	 * also records its millisecond part through setMs.
	 */
	@Override
	public GoldenDatetimeData[] getArchivedDatetimeValues(int id, Date starttime, Date endtime, int count)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException,
			EncodePacketErrorException, Exception {

		// 参数检验
		if (id <= 0 || starttime == null || endtime == null || count == 0) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime1 = 0; // 起始
			int datetime2 = 0; // 结束

			short ms1 = 0;
			short ms2 = 0;

			datetime1 = DateUtil.getSecond(starttime);
			ms1 = DateUtil.getMilSecond(starttime);

			datetime2 = DateUtil.getSecond(endtime);
			ms2 = DateUtil.getMilSecond(endtime);

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetArchivedDatetimeValuesFields(count, id, datetime1, ms1,
					datetime2, ms2);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回包
			fields = this.proto.msgGetArchivedDatetimeValuesRespFields(datetimes, ms, values, states, qualities);

			// 接收包
			this.goldenServer.getConnection().receivePacket(fields, false);

			// 获取返回包返回码
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			count = this.getCount(fields);
			GoldenDatetimeData[] goldenDatas = new GoldenDatetimeData[count];
			if (this.version.equals("3")) {
				datagram_get_archived_datetime_values_resp.Builder receiveBuilder = datagram_get_archived_datetime_values_resp
						.newBuilder();
				GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] buf = (byte[]) p.getData();
				receiveBuilder.mergeFrom(buf, 4, buf.length - 8);

				List<Integer> msList = receiveBuilder.getMillisecondsList();
				List<Integer> datetimesList = receiveBuilder.getDatetimesList();
				List<Long> statesList = receiveBuilder.getStatesList();
				List<Integer> qualitiesList = receiveBuilder.getQualitiesList();
				for (int i = 0; i < count; i++) {

					GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
					goldenDatetimeData.setId(id);

					Date date = DateUtil.getDate(datetimesList.get(i), msList.get(i).shortValue());

					goldenDatetimeData.setDate(date);
					// Each state long becomes the value Date through new Date(long), as epoch
					// milliseconds.
					goldenDatetimeData.setValue(new Date(statesList.get(i)));
					goldenDatetimeData.setQuality(qualitiesList.get(i).shortValue());
					goldenDatetimeData.setMs(msList.get(i).shortValue());

					goldenDatas[i] = goldenDatetimeData;
				}
			} else {
				count = this.getCount(fields);
				Date[] dates = new Date[count];
				DateUtil.getDate(dates, datetimes, ms);

				for (int i = 0; i < count; i++) {
					GoldenDatetimeData goldenDatetimeData = new GoldenDatetimeData();
					goldenDatetimeData.setId(id);

					goldenDatetimeData.setDate(dates[i]);
					goldenDatetimeData.setValue(new Date(states[i]));
					goldenDatetimeData.setQuality(qualities[i]);
					goldenDatetimeData.setMs(ms[i]);

					goldenDatas[i] = goldenDatetimeData;
				}
			}
			return goldenDatas;

		}
	}

	/**
	 * Writes a batch of datetime-typed samples. Each value's epoch milliseconds go in the states
	 * array, while values stays at zeros. The milliseconds come from the object's getMs, not from
	 * its date.
	 */
	@Override
	public int putArchivedDatetimeValues(GoldenDatetimeData[] goldenDatetimeDatas)
			throws InvalidParameterException, NoAuthorityException, ParseException, Exception {
		// 参数检验
		if (goldenDatetimeDatas == null || goldenDatetimeDatas.length <= 0) {
			throw new InvalidParameterException();
		}
		// 权限验证
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		int count = goldenDatetimeDatas.length;
		synchronized (this.goldenServer.getConnection()) {
			int[] ids = new int[count];
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];
			for (int i = 0; i < count; i++) {
				ids[i] = goldenDatetimeDatas[i].getId();
				datetimes[i] = DateUtil.getSecond(goldenDatetimeDatas[i].getDate());
				ms[i] = goldenDatetimeDatas[i].getMs();
				states[i] = goldenDatetimeDatas[i].getValue().getTime();
				qualities[i] = goldenDatetimeDatas[i].getQuality().getNum();
			}
			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutArchivedDatetimeValuesFields(count, ids, datetimes, ms, values,
					states, qualities);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);
			int[] errors = new int[count];
			// 创建返回包
			fields = this.proto.msgPutArchivedDatetimeValuesRespFields(count, errors);
			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			// Version 3 sets one error per input item from the reply; the non-3 path copies from
			// the errors buffer for all count items.
			if (this.version.equals("3")) {
				datagram_put_archived_datetime_values_resp.Builder build = datagram_put_archived_datetime_values_resp
						.newBuilder();
				GoldenField field = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
				byte[] data = (byte[]) field.getData();
				build.mergeFrom(data, 4, data.length - 8);
				for (int i = 0; i < goldenDatetimeDatas.length; i++) {
					goldenDatetimeDatas[i].setError(build.getErrors(i));
				}
			} else {
				for (int i = 0; i < count; i++) {
					goldenDatetimeDatas[i].setError(errors[i]);
				}
			}
			// The returned count is the server's, read after the errors are stored.
			count = this.getCount(fields);
		}
		return count;
	}

	/**
	 * Counts samples in the range under the real-count message ID. As with getArchivedValuesCount,
	 * a non-OK code yields 0 instead of an exception, and only an id of 0 is refused.
	 */
	@Override
	public int archivedValuesRealCount(int id, Date startTime, Date endTime)
			throws NoAuthorityException, Exception {
		// 参数检验
		if (id == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgArchivedValuesRealCountFields(id, startTime, endTime);
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = this.proto.msgArchivedValuesRealCountRespFields(0, 0);
			this.goldenServer.getConnection().receivePacket(fields, true);
			// The return code is read from FIELD_RET directly and mapped with GoldenErrorParse
			// instead of getRet.
			long longRet = fields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			GoldenError ret = GoldenErrorParse.getGoldenError(longRet);
			int count = 0;
			if (ret.equals(GoldenError.GoE_OK)) {
				count = (int) fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			}
			return count;
		}

	}

	/**
	 * List form of getNextArchivedValues, for version 3 only. Every result carries the point id
	 * and both value and state. GoE_BATCH_END counts as success, so the last block is returned
	 * normally.
	 */
	@Override
	public List<RtdbData> getNextArchivedValues(int id, int count) throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
		}
		if (id == 0 || count == 0) {
			throw new InvalidParameterException();
		}
		List<RtdbData> list = null;
		synchronized (this.goldenServer.getConnection()) {
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}
			int[] datetimes = new int[count];
			short[] ms = new short[count];

			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];
			List<GoldenField> fields = this.proto.msgGetNextArchivedValuesFields(count, id);

			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = this.proto.msgGetNextArchivedValuesRespFields(count, datetimes, ms, values, states, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!(ret.equals(GoldenError.GoE_OK) || ret.equals(GoldenError.GoE_BATCH_END))) {
				throw new Exception(ret.toString());
			}

			datagram_get_next_archived_values_resp.Builder builder = datagram_get_next_archived_values_resp
					.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rfield.getData();
			builder.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);

			// getCount here only sets the list's initial capacity. The loop runs over the protobuf
			// values list, so the list length follows the reply body.
			count = this.getCount(fields);
			List<Double> valuesList = builder.getValuesList();
			List<Integer> datetimesList = builder.getDatetimesList();
			List<Integer> millisecondsList = builder.getMillisecondsList();
			RtdbData r;
			list = new ArrayList<RtdbData>(count);
			for (int i = 0; i < valuesList.size(); i++) {
				r = new RtdbData();
				r.setDate(DateUtil.getDate(datetimesList.get(i), millisecondsList.get(i).shortValue()));
				r.setId(id);
				r.setState(builder.getStates(i));
				r.setValue(builder.getValues(i));
				r.setQuality((short) builder.getQualities(i));

				list.add(r);
			}
			return list;
		}

	}

	/**
	 * Batch count for version 3 only. It sends the same request as getArchivedValuesBatchCount and
	 * parses the protobuf payload, so a malformed body throws from mergeFrom, but the number
	 * returned still comes from FIELD_CNT.
	 */
	@Override
	public int getArchivedValuesInBatch(int id, Date datetime1, Date datetime2) throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7!");
		}
		if (id == 0) {
			throw new InvalidParameterException();
		}
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int beginDate = 0;
		short beginMs = 0;

		int endDate = 0;
		short endMs = 0;

		if (datetime1 != null) {
			beginDate = DateUtil.getSecond(datetime1);
			beginMs = DateUtil.getMilSecond(datetime1);
		}

		if (datetime2 != null) {
			endDate = DateUtil.getSecond(datetime2);
			endMs = DateUtil.getMilSecond(datetime2);
		}
		synchronized (this.goldenServer.getConnection()) {

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetArchivedValuesBatchCountFields(id, beginDate, beginMs, endDate, endMs);
			this.goldenServer.getConnection().sendPacket(fields, false);
			// 创建返回
			fields = this.proto.msgGetArchivedValuesBatchCountRespFields(0);
			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, true);
			// 获取返回，检查状态

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			datagram_get_archived_values_in_batches_resp.Builder builder = datagram_get_archived_values_in_batches_resp
					.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rfield.getData();
			builder.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);

			// 返回字段，数据数量
			return (int) fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();

		}

	}

	/**
	 * Untyped timed read, for version 3 only. Each result gets the point id, the caller's Date,
	 * quality, value and state. datetimes must hold exactly count entries.
	 */
	@Override
	public RtdbData[] getTimedValues(int id, int count, Date[] datetimes) throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
		}

		if (id == 0 || count == 0 || datetimes.length != count) {
			throw new InvalidParameterException();
		}

		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_TIMED_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		RtdbData[] goldenDatas;
		synchronized (this.goldenServer.getConnection()) {

			int[] dtm = DateUtil.getSecond(datetimes);
			short[] ms = DateUtil.getMilSecond(datetimes);

			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetTimedValuesFields(count, id, dtm, ms);

			this.goldenServer.getConnection().sendPacket(fields, false);

			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];

			// 创建返回
			fields = this.proto.msgGetTimedValuesRespFields(values, states, qualities);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			datagram_get_timed_values_resp.Builder build = datagram_get_timed_values_resp.newBuilder();
			GoldenField rField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rField.getData();
			build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
			goldenDatas = new RtdbData[count];
			RtdbData goldenData = null;
			for (int i = 0; i < count; i++) {
				goldenData = new RtdbData();
				goldenData.setId(id);
				goldenData.setDate(datetimes[i]);
				goldenData.setQuality(build.getQualitiesList().get(i).shortValue());
				goldenData.setValue(build.getValuesList().get(i));
				goldenData.setState(build.getStatesList().get(i));

				goldenDatas[i] = goldenData;
			}
		}
		return goldenDatas;
	}

	/**
	 * Untyped plot read, for version 3 only. The template gets null buffers because only the
	 * protobuf body is read; the count clamp works as in the typed overload. Each result carries
	 * both value and state.
	 */
	@Override
	public RtdbData[] getPlotValues(int id, int interval, int count, Date dateStart, Date dateEnd)
			throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7!");
		}
		// 参数检验
		if (id <= 0 || interval <= 0 || count <= 0 || dateStart == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_PLOT_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			int datetime1 = DateUtil.getSecond(dateStart); // 起始
			short ms1 = DateUtil.getMilSecond(dateStart);

			int datetime2 = 0;
			short ms2 = 0;

			if (dateEnd != null) {
				datetime2 = DateUtil.getSecond(dateEnd); // 结束
				ms2 = DateUtil.getMilSecond(dateEnd);
			}
			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetPlotValuesFields(id, interval, count, datetime1, ms1, datetime2, ms2);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgGetPlotValuesRespFields(0, count, null, null, null, null, null);

			// 接收返回包
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 检测返回码
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			// 将返回包构造成RtdbData,读取数据
			int tempCount = this.getCount(fields);
			// Uses the smaller of the requested and reported counts, as the typed getPlotValues
			// does.
			if (tempCount < count) {
				count = tempCount;
			}

			datagram_get_plot_values_resp.Builder build = datagram_get_plot_values_resp.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rfield.getData();
			build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
			RtdbData goldenData = null;

			RtdbData[] goldenDatas = new RtdbData[count];
			for (int i = 0; i < count; i++) {

				goldenData = new RtdbData();
				goldenData.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
				goldenData.setQuality(build.getQualitiesList().get(i).shortValue());
				goldenData.setValue(build.getValues(i));
				goldenData.setState(build.getStates(i));
				goldenDatas[i] = goldenData;

			}
			return goldenDatas;
		}
	}

	/**
	 * Reads one sample for each of the first count ids, all at the same date, for version 3 only.
	 * There is no argument check, so ids must hold at least count entries. Each result carries the
	 * per-item error, and all of them are returned whether or not the error is 0.
	 */
	@Override
	public List<RtdbData> getCrossSectionValues(int[] ids, HisMode mode, int count, Date date) throws NoAuthorityException, Exception {

		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7");
		}
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		int[] second = new int[count];
		short[] milSecond = new short[count];
		// The same seconds and milliseconds go into every slot, because all ids are queried at the
		// one date.
		for (int i = 0; i < count; i++) {
			second[i] = DateUtil.getSecond(date);
			milSecond[i] = DateUtil.getMilSecond(date);
		}
		int modeNum = mode.getNum();
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgGetCrossSectionValuesFields(modeNum, count, ids, second, milSecond);
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = this.proto.msgGetCrossSectionValuesRespFields(0, 0, second, milSecond, null, null, null, null);
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			datagram_get_cross_section_values_resp.Builder build = datagram_get_cross_section_values_resp.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rfield.getData();
			build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
			RtdbData rd;
			List<RtdbData> list = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				rd = new RtdbData();
				rd.setDate(DateUtil.getDate(build.getDatetimes(i), (short) build.getMilliseconds(i)));
				rd.setError(build.getErrors(i));
				rd.setId(ids[i]);
				rd.setQuality((short) build.getQualities(i));
				rd.setState(build.getStates(i));
				rd.setValue(build.getValues(i));
				list.add(rd);
			}
			return list;
		}

	}

	/**
	 * List form of the filtered read, for version 3 only. Each result gets the point id, value,
	 * state and quality. The filter rules match the typed overload.
	 */
	@Override
	public List<RtdbData> getArchivedValuesFilt(int id, String filter, int count, Date dateStart, Date dateEnd)
			throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
		}
		// 参数检验
		if (id == 0 || count == 0 || filter.isEmpty() || filter.length() > 2035) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		List<RtdbData> list;
		synchronized (this.goldenServer.getConnection()) {
			int beginDate = 0;
			int endDate = 0;
			short beginMs = 0;
			short endMs = 0;

			// 起始与结束时间
			if (dateStart != null) {
				beginDate = DateUtil.getSecond(dateStart);
				beginMs = DateUtil.getMilSecond(dateStart);
			}

			if (dateEnd != null) {
				endDate = DateUtil.getSecond(dateEnd);
				endMs = DateUtil.getMilSecond(dateEnd);
			}
			List<GoldenField> fields = this.proto.msgGetArchivedValuesFiltFields(count, id, beginDate, beginMs, endDate, endMs, filter);

			this.goldenServer.getConnection().sendPacket(fields, false);

			fields = this.proto.msgGetArchivedValuesFiltRespFields(count, null, null, null, null, null);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			// Compares the code by identity with GoE_OK and throws with getErrmsg as the message.
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			count = this.getCount(fields);
			list = new ArrayList<>(count);
			datagram_get_archived_values_filt_resp.Builder build = datagram_get_archived_values_filt_resp.newBuilder();
			GoldenField rField = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rField.getData();
			build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
			for (int i = 0; i < count; i++) {
				RtdbData goldenData = new RtdbData();
				goldenData.setId(id);
				goldenData.setDate(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
				goldenData.setValue(build.getValuesList().get(i));
				goldenData.setState(build.getStatesList().get(i));
				goldenData.setQuality(build.getQualitiesList().get(i).shortValue());
				list.add(goldenData);
			}
		}
		return list;
	}

	/**
	 * List form of getArchivedValues, for version 3 only. Each result carries the point id, value,
	 * state, quality and date. The list length follows the reply's values list; getCount only sets
	 * the initial capacity.
	 */
	@Override
	public List<RtdbData> getArchivedValues(int id, int count, Date dateStart, Date dateEnd)
			throws NoAuthorityException, Exception {
		List<RtdbData> list;
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
		}
		// 参数检验
		if (id <= 0 || count <= 0 || dateStart == null) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime2 = 0;
		short ms2 = 0;

		int datetime1 = DateUtil.getSecond(dateStart);
		short ms1 = DateUtil.getMilSecond(dateStart);

		if (dateEnd != null) {
			datetime2 = DateUtil.getSecond(dateEnd);
			ms2 = DateUtil.getMilSecond(dateEnd);
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgGetArchivedValuesFields(id, count, datetime1, ms1, datetime2, ms2);

			this.goldenServer.getConnection().sendPacket(fields, false);

			RtdbData goldenData;
			int[] datetimes = new int[count];
			short[] ms = new short[count];
			double[] values = new double[count];
			long[] states = new long[count];
			short[] qualities = new short[count];
			fields = this.proto.msgGetArchivedValuesRespFields(count, datetimes, ms, values, states, qualities);
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			datagram_get_archived_values_resp.Builder builder = datagram_get_archived_values_resp.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builder.mergeFrom(buf, 4, buf.length - 8);

			count = this.getCount(fields);

			List<Integer> datetimes1 = builder.getDatetimesList();
			List<Double> values1 = builder.getValuesList();
			List<Long> states1 = builder.getStatesList();
			List<Integer> qualities1 = builder.getQualitiesList();
			List<Integer> msList1 = builder.getMillisecondsList();
			list = new ArrayList<RtdbData>(count);
			for (int i = 0; i < values1.size(); i++) {
				goldenData = new RtdbData();
				goldenData.setId(id);
				goldenData.setValue(values1.get(i));
				// Rebuilds each sample's time from its whole seconds and millisecond part.
				goldenData.setDate(DateUtil.getDate(datetimes1.get(i), msList1.get(i).shortValue())); // 将秒和毫秒转换为date
				goldenData.setState(states1.get(i));
				goldenData.setQuality(qualities1.get(i).shortValue());
				list.add(goldenData);
			}
		}
		return list;
	}

	/**
	 * Reads one named-type sample at a time point, for either version, parsing the protobuf body.
	 * len is sent as the size the caller expects; the mode number must lie between NEXT and EXACT.
	 */
	@Override
	public GoldenNamedTypeData getSingleNamedTypeValue(int id, Date date, HisMode goldenHisMode, short len)
			throws NoAuthorityException, Exception {
		int mode = goldenHisMode.getNum();
		// 参数检验
		if (id == 0 || date == null || mode < HisMode.NEXT.getNum() || mode > HisMode.EXACT.getNum() || date == null
				|| len == 0) {
			throw new InvalidParameterException();
		}
		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		int datetimes = DateUtil.getSecond(date);
		short ms = DateUtil.getMilSecond(date);
		GoldenNamedTypeData goldenNamedTypeData;
		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgGetSingleNamedTypeValueField(id, mode, datetimes, ms, len);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);
			// 创建返回
			fields = this.proto.msgGetSingleNamedTypeValueRespField();
			// 接收返回
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}

			datagram_get_single_named_type_value_resp.Builder builderresp = datagram_get_single_named_type_value_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();

			builderresp.mergeFrom(buf, 4, buf.length - 8);

			// The reply length is narrowed to short and fixes the size of the returned value
			// array.
			short len_ret = (short) this.getCount(fields);

			goldenNamedTypeData = new GoldenNamedTypeData(len_ret);
			byte[] blob_ret = new byte[len_ret];

			byte[] blob = builderresp.getObjects().toByteArray();
			// Copies the first len_ret bytes of the protobuf objects field. If that field is
			// shorter than the reported length, arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(blob, 0, blob_ret, 0, len_ret);
			goldenNamedTypeData.setValue(blob_ret);
			goldenNamedTypeData.setId(id);
			goldenNamedTypeData.setDatetime(
					DateUtil.getDate(builderresp.getDatetime(), (short) builderresp.getMillisecond()));
			goldenNamedTypeData.setQuality((short) builderresp.getQuality());
		}
		return goldenNamedTypeData;
	}

	/**
	 * Writes one named-type sample. Id, len, value bytes, quality number and time all come from
	 * the object. Returns 1 on success.
	 */
	@Override
	public int putSingleNamedTypeValue(GoldenNamedTypeData goldenNamedTypeData) throws NoAuthorityException, Exception {
		if (goldenNamedTypeData == null) {
			throw new InvalidParameterException();
		}
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		int datetime = DateUtil.getSecond(goldenNamedTypeData.getDatetime());
		short ms = DateUtil.getMilSecond(goldenNamedTypeData.getDatetime());

		byte[] myByte = goldenNamedTypeData.getValue();
		int id = goldenNamedTypeData.getId();
		short quality = goldenNamedTypeData.getQuality().getNum();
		int len = goldenNamedTypeData.getLen();
		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgPutSingleNamedTypeValueField(id, len, datetime, ms, myByte, quality);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// The reply template comes from the inherited msgCommonFields for this message ID
			// instead of the protocol object.
			fields = this.msgCommonFields(GoldenMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE, 0);

			this.goldenServer.getConnection().receivePacket(fields, true);

			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}

		return 1;
	}

	/**
	 * Reads archived named-type samples, for version 3 only. Both times are required, and zero
	 * count or len is refused. Each result's len is set to the requested len, not to its own byte
	 * length.
	 */
	@Override
	public GoldenNamedTypeData[] getArchivedNamedTypeValues(int id, Date startTime, Date endTime, int count, short len)
			throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7!");
		}
		if (id <= 0 || startTime == null || endTime == null || count == 0 || len == 0) {
			throw new InvalidParameterException();
		}
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgGetArchivedNamedTypeValuesField(id, startTime, endTime, count, len);
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = this.proto.msgGetArchivedNamedTypeValuesRespField(count);
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
			// The success count is read from the fixed field position 6. A count of 0 or less
			// returns null, not an empty array, so callers must check for null.
			int FIELD_CNT = 6;
			int successCount = (int) fields.get(FIELD_CNT).getIvalue();
			if (successCount <= 0) {
				return null;
			}

			datagram_get_archived_named_type_values_resp.Builder build = datagram_get_archived_named_type_values_resp
					.newBuilder();
			GoldenField rfield = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			Object bts = rfield.getData();
			build.mergeFrom((byte[]) bts, 4, ((byte[]) bts).length - 8);
			GoldenNamedTypeData[] goldenNamedTypeDataCollection = new GoldenNamedTypeData[successCount];
			GoldenNamedTypeData data;
			for (int i = 0; i < successCount; i++) {
				data = new GoldenNamedTypeData();
				data.setId(id);
				data.setLen(len);
				data.setValue(build.getObjectsList().get(i).toByteArray());
				data.setQuality(build.getQualitiesList().get(i).shortValue());
				data.setDatetime(DateUtil.getDate(build.getDatetimesList().get(i), build.getMillisecondsList().get(i).shortValue()));
				goldenNamedTypeDataCollection[i] = data;
			}
			return goldenNamedTypeDataCollection;
		}
	}

	/**
	 * Writes a batch of named-type samples; the protocol object builds the whole request from the
	 * array. Returns the server's count, and no per-item errors are stored.
	 */
	@Override
	public int putArchivedNamedTypeValues(GoldenNamedTypeData[] goldenNamedTypeDatas) throws NoAuthorityException, Exception {
		if (goldenNamedTypeDatas == null || goldenNamedTypeDatas.length <= 0) {
		    throw new InvalidParameterException();
		}
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES,
			this.goldenServer.getConnection().getLogin())) {
		    throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgPutArchivedNamedTypeValuesFields(goldenNamedTypeDatas);
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = this.proto.msgPutArchivedNamedTypeValuesRespFields();
			this.goldenServer.getConnection().receivePacket(fields, true);
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
			    throw new Exception(ret.toString());
			}
			final int count = this.getCount(fields);
			return count;
		}
	}

	/**
	 * Another range count under MSG_ARCHIVED_VALUES_COUNT. Like getArchivedValuesCount it returns
	 * 0 for a non-OK code, but it passes true to receivePacket where that method passes false.
	 */
	@Override
	public int archivedValuesCount(int id, Date startTime, Date endTime) throws NoAuthorityException, Exception {
		// 参数检验
		if (id == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}
		synchronized (this.goldenServer.getConnection()) {
			List<GoldenField> fields = this.proto.msgArchivedValuesCountFields(id, startTime, endTime);
			this.goldenServer.getConnection().sendPacket(fields, false);
			fields = this.proto.msgArchivedValuesCountRespFields(0, 0);
			this.goldenServer.getConnection().receivePacket(fields, true);
			long longRet = fields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
			GoldenError ret = GoldenErrorParse.getGoldenError(longRet);
			int count = 0;
			if (ret.equals(GoldenError.GoE_OK)) {
				count = (int) fields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
			}
			return count;
		}
	}

	/**
	 * Single-argument update for version 3 only. Id, type, date, value or state, and quality all
	 * come from the object.
	 */
	@Override
	public int updateValue(RtdbData goldenData) throws NoAuthorityException, Exception {
		if (!this.version.equals("3")) {
			throw new Exception("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u6377\u5e93\u4e0d\u652f\u951f\u8857\u6b64\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
		}
		// 参数检验
		if (goldenData == null || goldenData.getId() == 0) {
			throw new InvalidParameterException();
		}

		// 权限检查
		if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_VALUE,
				this.goldenServer.getConnection().getLogin())) {
			throw new NoAuthorityException();
		}

		// 提取数据
		int id = goldenData.getId();
		int datetime = DateUtil.getSecond(goldenData.getDate());
		short ms = DateUtil.getMilSecond(goldenData.getDate());

		double value = 0;
		long state = 0;

		// 获取点位类型
		GoldenNumType goldenNumType = this.getNumberType(goldenData.getGoldenType());

		// 判断整型浮点型
		if (goldenNumType == GoldenNumType.DoubleNumber) {
			// A double type needs getValue to unbox to double; other types send the state parsed
			// from its text with Long.parseLong, so a non-integer text throws
			// NumberFormatException.
			value = (double) goldenData.getValue();
		} else {
			state = Long.parseLong(goldenData.getState().toString());
		}

		// 获取质量码
		short quality = goldenData.getQuality();
		synchronized (this.goldenServer.getConnection()) {
			// 创建发送包
			List<GoldenField> fields = this.proto.msgUpdateValueFields(id, datetime, ms, value, state, quality);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 创建返回
			fields = this.proto.msgUpdateValueRespFields();

			this.goldenServer.getConnection().receivePacket(fields, true);
			// 获取返回码
			GoldenError ret = this.getRet(fields);
			if (!ret.equals(GoldenError.GoE_OK)) {
				throw new Exception(ret.toString());
			}
		}
		return 1;

	}

	public void getIntervalValuesFilt(int id, String filter, int interval, int count, Date dateTime) {
	}

	public void getInterpoValuesFilt(int id, String filter, int count, Date dateTime) {
	}
}
