/*
 * Implements the base-point calls against a server: searching deleted (recycled) points, reading a
 * recycled point's properties, clearing the recycler, subscribing to and cancelling tag-change
 * notifications, and batch reads of extension fields and archive periods. Each call checks its
 * arguments and then works inside a synchronized block on goldenServer. There it asks apiPre for
 * permission for its message ID, builds request fields from the BaseProtocol singleton, sends
 * them, builds a response template and lets receivePacket fill it. getRet then checks the reply
 * status. List results come back as bytes in the FIELD_NEXT field and are parsed with a generated
 * protocol-buffer builder.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * A non-OK status from getRet is rethrown as a plain Exception that carries the error's message
 * text, so callers lose the GoldenError value itself.
 */
public class GoldenBaseImpl extends Golden implements IBase {

	/**
	 * Server object shared by every call here; each request and its reply run while holding its
	 * monitor, so no other call in this class can slip its own send or receive in between.
	 */
	private IServer goldenServer;

	/**
	 * 查询已删除的点
	 * 
	 * @throws Exception
	 */
	@Override
	public int searchRecycledPoints(String tagmask, String tablemask, String source, String unit, String desc,
            String instrument, GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Checked before anything is sent: mode and ids must be non-null and count positive,
		// otherwise InvalidParameterException is thrown.
		if (null == mode || ids == null || count <= 0) {
			throw new InvalidParameterException();
		}
		// Null masks become empty strings; a string at or above its limit is cut to one character
		// less than that limit: tagmask and tablemask at 79 to 78, source at 255 to 254, unit at
		// 19 to 18, desc at 99 to 98, instrument at 50 to 49. For example, an 80-character tagmask
		// keeps its first 78 characters, while a 78-character one passes unchanged.
		if (tagmask == null) {
			tagmask = "";
		} else if (tagmask.length() >= 79) {
			tagmask = tagmask.substring(0, 78);
		}
		if (tablemask == null) {
			tablemask = "";
		} else if (tablemask.length() >= 79) {
			tablemask = tablemask.substring(0, 78);
		}
		if (source == null) {
			source = "";
		} else if (source.length() >= 255) {
			source = source.substring(0, 254);
		}
		if (unit == null) {
			unit = "";
		} else if (unit.length() >= 19) {
			unit = unit.substring(0, 18);
		}
		if (desc == null) {
			desc = "";
		} else if (desc.length() >= 99) {
			desc = desc.substring(0, 98);
		}
		if (instrument == null) {
			instrument = "";
		} else if (instrument.length() >= 50) {
			instrument = instrument.substring(0, 49);
		}

		synchronized (goldenServer) {
			// The permission check comes before any packet is built, so a refused call sends
			// nothing to the server.
			if (!apiPre(goldenServer, GoldenMsgID.MSG_SEARCH_RECYCLED, goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}
			// 发数据包
			List<GoldenField> fields = BaseProtocol.getInstance().msgSearchRecycledFields(tagmask, tablemask, desc,
					unit, source, instrument, mode, count);
			goldenServer.sendPacket(fields);
			// 接收数据包
			fields = BaseProtocol.getInstance().msgSearchRecycledRespFields(0, 0, ids);
			goldenServer.receivePacket(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBase.datagram_search_recycled_points_resp.Builder builderresp = DatagramBase.datagram_search_recycled_points_resp
					.newBuilder();
			// The FIELD_NEXT entry carries the reply body as raw bytes. mergeFrom parses
			// buf.length - 8 bytes starting at offset 4, so the first and last four bytes are not
			// parsed: a 20-byte buffer parses bytes 4 through 15.
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> idslist = builderresp.getIdsList();
			// Copies the reply's ids into the caller's array, so ids must have room for every id
			// the reply holds; slots past the reply's count keep their old contents.
			for (int i = 0; i < idslist.size(); i++) {
				ids[i] = idslist.get(i);
			}

			// The return value is the number of ids in the reply, which is also how many leading
			// slots of ids were just written.
			int result = builderresp.getIdsCount();
			return result;

		}
	}

	/**
	 * 批量查询已删除的点
	 * 
	 * @throws Exception
	 */
	@Override
	public int searchRecycledPointsInBatches(int start, String tagmask, String tablemask, String source, String unit,
            String desc, String instrument, GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Same checks as searchRecycledPoints, plus start must not be negative; start is passed to
		// the request fields together with count.
		if (start < 0 || null == mode || ids == null || count <= 0) {
			throw new InvalidParameterException();
		}
		// Same null-to-empty and truncation limits as in searchRecycledPoints.
		if (tagmask == null) {
			tagmask = "";
		} else if (tagmask.length() >= 79) {
			tagmask = tagmask.substring(0, 78);
		}
		if (tablemask == null) {
			tablemask = "";
		} else if (tablemask.length() >= 79) {
			tablemask = tablemask.substring(0, 78);
		}
		if (source == null) {
			source = "";
		} else if (source.length() >= 255) {
			source = source.substring(0, 254);
		}
		if (unit == null) {
			unit = "";
		} else if (unit.length() >= 19) {
			unit = unit.substring(0, 18);
		}
		if (desc == null) {
			desc = "";
		} else if (desc.length() >= 99) {
			desc = desc.substring(0, 98);
		}
		if (instrument == null) {
			instrument = "";
		} else if (instrument.length() >= 50) {
			instrument = instrument.substring(0, 49);
		}

		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}
			// 发数据包
			List<GoldenField> fields = BaseProtocol.getInstance().msgSearchRecycledInBatchesFields(start, tagmask,
					tablemask, desc, unit, source, instrument, mode, count);
			goldenServer.sendPacket(fields);
			// 接收数据包
			fields = BaseProtocol.getInstance().msgSearchRecycledInBatchesRespFields(0, 0, ids);
			goldenServer.receivePacket(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBase.datagram_search_recycled_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_recycled_in_batches_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// Same byte window as in searchRecycledPoints: the first and last four bytes of the
			// body are skipped.
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> idslist = builderresp.getIdsList();
			for (int i = 0; i < idslist.size(); i++) {
				ids[i] = idslist.get(i);
			}

			int result = builderresp.getIdsCount();
			return result;

		}
	}

	/**
	 * 获取已删除的数据点的属性
	 * 
	 * @throws Exception
	 */
	@Override
	public void getRecycledPointProperty(RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// A point is picked by base's id, so base must be present with a positive id; scan and
		// calc may each be null.
		if (base == null || base.getId() <= 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}
			// Builds a bit mask from the optional parts the caller supplied: scan alone gives
			// RTDB_SCAN's bit, scan and calc together give both bits ORed, and with neither the
			// flag stays 0.
			int flag = 0;
			if (scan != null) {
				flag |= RTDBClass.RTDB_SCAN.getNum();
			}
			if (calc != null) {
				flag |= RTDBClass.RTDB_CALC.getNum();
			}

			// 发数据包
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetRecycledPointPropFields(base.getId());
			// The flag is written into position 11 of the response template before receivePacket
			// runs, so it is already in place when the reply is read.
			int field_int4 = 11;
			goldenServer.sendPacket(fields);
			// 接收数据包，按要取的扫描/计算属性设置标志
			fields = BaseProtocol.getInstance().msgGetRecycledPointPropRespFields(false, 0, base, scan, calc);
			fields.get(field_int4).setIvalue(flag);
			goldenServer.receivePacket(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

		}

	}

	/**
	 * 清理回收站
	 * 
	 * @throws Exception
	 */
	@Override
	public void clearRecycler() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// Takes no arguments and returns nothing; the only outcome is the status check on the
		// reply.
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_CLEAR_RECYCLER, goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}
			// 发数据包
			List<GoldenField> fields = BaseProtocol.getInstance().msgClearRecyclerFields();
			goldenServer.sendPacket(fields);
			// 接收数据包
			fields = BaseProtocol.getInstance().msgClearRecyclerRespFields(0);
			goldenServer.receivePacket(fields);
			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	/**
	 * 订阅点值修改
	 * 
	 * @throws Exception
	 */
	@Override
	public void subscribeTags(RBTagsChange callback) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// The callback is required and is checked before the server monitor is taken.
		if (callback == null) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_SUBSCRIBE_TAGS, goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}
			// The server is locked before the subscribe request is sent and stays locked after
			// this method returns, because subscribeTags registers the callback here; if the
			// request fails, the lock is released before the exception is passed on.
			goldenServer.lock();
			try {
				// 发数据包
				List<GoldenField> fields = BaseProtocol.getInstance().msgSubscribeTagsFields();
				goldenServer.sendPacket(fields);
				// 接收数据包
				fields = BaseProtocol.getInstance().msgSubscribeTagsRespFields(0);
				goldenServer.receivePacket(fields);
				GoldenError ret = getRet(fields);
				if (ret != GoldenError.GoE_OK) {
					throw new Exception(ret.getErrmsg());
				}
			} catch (Exception e) {
				goldenServer.unlock();
				throw e;
			}
			goldenServer.subscribeTags(callback);
		}

	}

	/**
	 * Same exchange as subscribeTags, with the same message ID and request fields. The only
	 * difference is the registration call at the end, which also passes param through to the
	 * server object.
	 */
	@Override
	public void subscribeTagsEx(Object param, RBTagsChangeEx callback) throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		if (callback == null) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_SUBSCRIBE_TAGS, goldenServer.getLogin())) {
				throw new NoAuthorityException();
			}
			goldenServer.lock();
			try {
				// 发数据包
				List<GoldenField> fields = BaseProtocol.getInstance().msgSubscribeTagsFields();
				goldenServer.sendPacket(fields);
				// 接收数据包
				fields = BaseProtocol.getInstance().msgSubscribeTagsRespFields(0);
				goldenServer.receivePacket(fields);
				GoldenError ret = getRet(fields);
				if (ret != GoldenError.GoE_OK) {
					throw new Exception(ret.getErrmsg());
				}
			} catch (Exception e) {
				goldenServer.unlock();
				throw e;
			}
			goldenServer.subscribeTagsEx(param, callback);
		}

	}

	/**
	 * 取消订阅
	 * 
	 * @throws Exception
	 */
	@Override
	public void cancelSubscribeTags() throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException, InterruptedException, Exception {
		// When the server reports no thread, the method returns at once without taking the monitor
		// or sending anything.
		if (goldenServer.getThread() == null) {
			return;
		}
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, goldenServer.getLogin())) {
				// In this method, getNamedTypesCount and the batch reads below, a refused
				// permission check throws InvalidParameterException rather than
				// NoAuthorityException.
				throw new InvalidParameterException();
			}
			// 发数据包
			List<GoldenField> fields = BaseProtocol.getInstance().msgCancelSubscribeTagsFields();
			// No reply is read for the cancel request; right after sending it, cancelSubscribe is
			// called on the server object.
			goldenServer.sendPacket(fields);
			goldenServer.cancelSubscribe();
		}

	}

	/**
	 * 获取命名类型数量
	 * 
	 * @return
	 * @throws Exception
	 */
	@Override
	public int getNamedTypesCount() throws Exception {
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT, goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			BaseProtocol protocl = BaseProtocol.getInstance();
			List<GoldenField> fields = protocl.msgGetNamedTypesCountFields();
			goldenServer.sendPacket(fields);

			fields = protocl.msgGetNamedTypesCountRespFields();
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			int count = 0;
			// The count is read as the integer value at position 6 of the response fields rather
			// than from a protocol-buffer body.
			int FIELD_CNT = 6;
			count = (int) fields.get(FIELD_CNT).getIvalue();
			return count;
		}
	}

	/**
	 * 批量获取扩展字段1的属性
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public float[] getUserReal1sProperties(int[] ids) throws Exception {
		// ids must be non-null and non-empty; its length sets both the request count and the size
		// of the returned array.
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_USERREAL1S_PROP, goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetUserReal1sPropFields(count, ids);
			goldenServer.sendPacket(fields);

			// The result and error arrays are sized to the request and handed to the response
			// template before the reply is received.
			float[] userReal1s = new float[count];
			int[] errors = new int[count];
			fields = BaseProtocol.getInstance().msgGetUserReal1sPropRespFields(0, 0, 0, userReal1s, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal1s_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Float> userReal1slist = builderresp.getUserreal1SList();
			// The loop runs over the full request length, so the reply list must hold at least
			// ids.length values; a shorter list makes List.get throw IndexOutOfBoundsException.
			for (int i = 0; i < userReal1s.length; i++) {
				userReal1s[i] = userReal1slist.get(i);
			}

			return userReal1s;
		}
	}

	/**
	 * 批量获取扩展字段2的属性
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public float[] getUserReal2sProperties(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		// Same flow as getUserReal1sProperties, but for the second real extension field with its
		// own message ID and reply type.
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_USERREAL2S_PROP, goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetUserReal2sPropFields(count, ids);
			goldenServer.sendPacket(fields);

			float[] userReal2s = new float[count];
			int[] errors = new int[count];
			fields = BaseProtocol.getInstance().msgGetUserReal2sPropRespFields(0, 0, 0, userReal2s, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userreal2s_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Float> userReal2slist = builderresp.getUserreal2SList();
			for (int i = 0; i < userReal2s.length; i++) {
				userReal2s[i] = userReal2slist.get(i);
			}

			return userReal2s;
		}
	}

	/**
	 * 批量获取扩展字段的属性
	 * 
	 * @throws Exception
	 */
	@Override
	public float[] getUserRealProperties(int[] ids, UserRealValue userRealValues)  throws Exception{
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		// Locks the caller's ids array, not the server. The server monitor is taken inside the
		// delegated call, so a thread here holds both monitors in the order ids, then
		// goldenServer.
		synchronized (ids) {
			float[] userRealsValue = new float[ids.length];
			// A null selector makes the switch throw NullPointerException. Any value other than
			// the two handled ones falls to default and returns a zero-filled array of ids.length.
			switch (userRealValues) {
			case userReal1:
				userRealsValue = this.getUserReal1sProperties(ids);
				break;
			case userReal2:
				userRealsValue = this.getUserReal2sProperties(ids);
				break;
			default:
				break;
			}
			return userRealsValue;
		}
	}

	/**
	 * 批量获取扩展字段1的属性
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public int[] getUserInt1s(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		// Same flow as the real-valued batch reads, returning ints for the first integer extension
		// field.
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_USERINT1S_PROP, goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetUserInt1sPropFields(count, ids);
			goldenServer.sendPacket(fields);

			int[] userInt1s = new int[count];
			int[] errors = new int[count];
			fields = BaseProtocol.getInstance().msgGetUserInt1sPropRespFields(0, 0, 0, userInt1s, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBaseLoad.datagram_get_userint1s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint1s_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> userInt1slist = builderresp.getUserint1SList();
			// As with the real reads, the reply must hold at least ids.length values or List.get
			// throws.
			for (int i = 0; i < userInt1s.length; i++) {
				userInt1s[i] = userInt1slist.get(i);
			}

			return userInt1s;
		}
	}

	/**
	 * 批量获取扩展字段2的属性
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public int[] getUserInt2s(int[] ids) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		// Same flow for the second integer extension field; its request builder is
		// msgGetUserInt2sFields, without the Prop suffix used by the other batch reads.
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_USERINT2S_PROP, goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetUserInt2sFields(count, ids);
			goldenServer.sendPacket(fields);

			int[] userInt2s = new int[count];
			int[] errors = new int[count];
			fields = BaseProtocol.getInstance().msgGetUserInt2sPropRespFields(0, 0, 0, userInt2s, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBaseLoad.datagram_get_userint2s_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_userint2s_prpperty_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> userInt2slist = builderresp.getUserint2SList();
			for (int i = 0; i < userInt2s.length; i++) {
				userInt2s[i] = userInt2slist.get(i);
			}

			return userInt2s;
		}
	}

	/**
	 * 批量获取扩展字段的属性
	 * 
	 * @throws Exception
	 */
	@Override
	public int[] getUserInts(int[] ids, UserIntValue userIntValue) throws Exception {
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		// Locks the caller's array, then the delegated call locks goldenServer; a null selector
		// throws NullPointerException and any other unhandled value returns zeros.
		synchronized (ids) {
			int[] userIntValues = new int[ids.length];
			switch (userIntValue) {
			case userint1:
				userIntValues = this.getUserInt1s(ids);
				break;
			case userint2:
				userIntValues = this.getUserInt2s(ids);
				break;
			default:
				break;
			}
			return userIntValues;
		}
	}

	/**
	 * 批量获取归档周期的属性
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	@Override
	public int[] getPeriodsProperties(int[] ids) throws Exception {
		// Reads one archive period per id, with the same argument rule and permission handling as
		// the other batch reads.
		if (ids == null || ids.length <= 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (!apiPre(goldenServer, GoldenMsgID.MSG_GET_PERIODS_PROP, goldenServer.getLogin())) {
				throw new InvalidParameterException();
			}
			int count = ids.length;
			List<GoldenField> fields = BaseProtocol.getInstance().msgGetPeriodsPropFields(count, ids);
			goldenServer.sendPacket(fields);

			int[] periods = new int[count];
			int[] errors = new int[count];
			fields = BaseProtocol.getInstance().msgGetPeriodsPropRespFields(periods, errors);
			goldenServer.receivePacket(fields);

			GoldenError ret = getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			DatagramBaseLoad.datagram_get_periods_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_periods_prpperty_resp.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> periodsList = builderresp.getPeriodsList();
			// Unlike the extension-field reads, the loop bound is the reply's own count. With 5
			// ids and a reply of 3 periods, the last two entries stay 0; a reply longer than ids
			// would overrun the periods array.
			for (int i = 0; i < builderresp.getPeriodsCount(); i++) {
				periods[i] = periodsList.get(i);
			}

			return periods;
		}
	}

}
