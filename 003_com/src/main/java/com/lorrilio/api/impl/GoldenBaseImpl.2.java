package com.lorrilio.api.impl;

import com.lorrilio.api.common.DataCache;
import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Each call locks the connection, runs apiPre, sends one request and reads its reply. The version
 * "3" branches decode a protobuf body carried in the FIELD_NEXT field.
 */
public class GoldenBaseImpl extends Golden implements IBase {

	private IServerable goldenServer;

	private BaseMessage proto;
	private String version = "3";
	
	@Override
	public int getPointsProperty(int count, RtdbBasePoint[] bases, RtdbScanPoint[] scans, RtdbCalcPoint[] calcs,
			int[] errors) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {

		// scans and calcs may be null. A null array leaves its flag bit clear, and that array is
		// never read or filled.
		if (count <= 0 || bases == null || errors == null) {
			throw new InvalidParameterException();
		}
		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_GET_POINTS_PROP,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// 需要获取的点属性标记
			int flag = 0;
			if (scans != null) {
				flag |= RTDBClass.RTDB_SCAN.getNum();
			}
			if (calcs != null) {
				flag |= RTDBClass.RTDB_CALC.getNum();
			}

			// 获取位号id
			int[] ids = new int[bases.length];
			// ids come from bases.length, not count, so every element of bases must be non-null
			// even past count.
			for (int i = 0; i < bases.length; i++) {
				ids[i] = bases[i].getId();
			}

			List<GoldenField> fields = this.proto.msgGetPointsPropFields(count, ids);

			// 属性标记所在字段
			int fieldInt4 = 11;
			fields.get(fieldInt4).setIvalue(flag);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgGetPointsPropRespFields(true, 0, 0, 0, bases, scans, calcs, errors);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			// GoE_FALSE is treated as success here, so results are decoded and returned for it
			// too.
			if (ret == GoldenError.GoE_OK || ret == GoldenError.GoE_FALSE) {
				// 成功
				if (this.version.equals("3")) {

					DatagramBase.datagram_get_points_property_resp.Builder builderresp = DatagramBase.datagram_get_points_property_resp.newBuilder();

					// The body from FIELD_NEXT is a framed buffer. It carries 4 bytes before and 4
					// bytes after the protobuf message.
					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();

					// 去掉首尾各4字节
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					List<ByteString> listbase = builderresp.getBaseList();
					List<ByteString> listcalc = builderresp.getCalcList();
					List<ByteString> listscan = builderresp.getScanList();

					// Each reply list is read by position up to count. A reply list shorter than
					// count throws IndexOutOfBoundsException.
					for (int i = 0; i < count; i++) {
						byte[] baseBytes = listbase.get(i).toByteArray();
						bases[i] = RtdbBasePoint.bytesToBasePoint(baseBytes);

						// The scan and calc lists are read only when the caller passed that array,
						// which matches the flag sent above.
						if (scans != null) {
							byte[] scanBytes = listscan.get(i).toByteArray();
							scans[i] = RtdbScanPoint.bytesToScanPoint(scanBytes);
						}

						if (calcs != null) {
							byte[] calcBytes = listcalc.get(i).toByteArray();
							calcs[i] = RtdbCalcPoint.bytesToCalcPoint(calcBytes);
						}
					}

					// errors is filled only as far as the reply list goes. The rest of the
					// caller's array keeps its earlier values.
					List<Integer> listerror = builderresp.getErrorsList();
					for (int i = 0; i < listerror.size(); i++) {
						errors[i] = listerror.get(i);
					}
					return this.getCount(fields);
				} else {
					return this.getCount(fields);
				}
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}

	}

	@Override
	public int search(String tagmask, String tablemask, String source, String unit, String desc, String instrument,
			GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		if (mode == null || ids == null || count <= 0) {
			throw new InvalidParameterException();
		}

		// Null masks become empty strings, and long ones are cut. A value of length 79 or more
		// keeps its first 78 characters, so a 100-character tagmask is sent as 78.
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

		// Each field has its own limit: source is kept to 254 characters, unit to 18, desc to 98
		// and instrument to 49.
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

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.proto.msgSearchFields(tagmask, tablemask, desc, unit, source, instrument,
					mode, count);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgSearchRespFields(0, 0, ids);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			if (ret == GoldenError.GoE_OK) {
				// 成功
				int result = 0;
				if (this.version.equals("3")) {

					DatagramBase.datagram_search_resp.Builder builderresp = DatagramBase.datagram_search_resp.newBuilder();

					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();

					// 去掉首尾各4字节
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					// ids is filled in reply order and the count returned is the list size. A
					// reply longer than ids throws ArrayIndexOutOfBoundsException.
					List<Integer> idslist = builderresp.getIdsList();

					for (int i = 0; i < idslist.size(); i++) {
						ids[i] = idslist.get(i);
					}
					result = idslist.size();
				} else {

					// Outside version "3" the result count is read from field index 6 of the
					// reply.
					final int FIELD_CNT = 6;
					result = (int) fields.get(FIELD_CNT).getIvalue();
				}

				return result;
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	@Override
	public int searchInBatches(int start, String tagmask, String tablemask, String source, String unit, String desc,
			String instrument, GoldenSearchSort mode, int[] ids, int count) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException, Exception {
		// 分批次搜索，从start位置开始获取
		if (start < 0 || mode == null || ids == null || count <= 0) {
			throw new InvalidParameterException();
		}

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

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_SEARCH,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.proto.msgSearchInBatchesFields(start, tagmask, tablemask, desc, unit,
					source, instrument, mode, count);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgSearchInBatchesRespFields(0, 0, ids);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			if (ret == GoldenError.GoE_OK) {
				// 成功
				int result = 0;
				if (this.version.equals("3")) {

					DatagramBase.datagram_search_in_batches_resp.Builder builderresp = DatagramBase.datagram_search_in_batches_resp.newBuilder();

					GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
					byte[] buf = (byte[]) p.getData();

					// 去掉首尾各4字节
					builderresp.mergeFrom(buf, 4, buf.length - 8);

					// The returned count is the number of ids in this batch, not the total number
					// of matches.
					result = builderresp.getIdsCount();

					List<Integer> idsList = builderresp.getIdsList();
					for (int i = 0; i < idsList.size(); i++) {
						ids[i] = idsList.get(i);
					}
				} else {
					final int FIELD_CNT = 6;
					result = (int) fields.get(FIELD_CNT).getIvalue();

				}

				return result;
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}

	}

	@Override
	public void removeTableById(int id) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		if (id <= 0) {
			throw new InvalidParameterException();
		}

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_TABLE_BY_ID,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.proto.msgRemoveTableByIdFields(id);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgRemoveTableByIdRespFields(0);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
		}

		// ret is checked after the lock is released. It stays null only if the block exits by an
		// exception, and then this check is never reached.
		if (ret != null && ret != GoldenError.GoE_OK) {
			// 异常处理
			throw new Exception(ret.getErrmsg());
		}
	}

	@Override
	public void removeTableByName(String name) throws UnsupportedEncodingException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		if (name == null) {
			throw new InvalidParameterException();
		}

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = this.proto.msgRemoveTableByNameFields(name);
			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgRemoveTableByNameRespFields(0);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			if (ret == GoldenError.GoE_OK) {// 成功
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	@Override
	public void updatePointProperty(RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (base == null || base.getId() <= 0) {
			throw new InvalidParameterException();
		}

		// Text properties are cut before sending and written back into the caller's objects, so
		// the caller sees the shortened values afterward.
		if (base.getDesc() != null && base.getDesc() != "") {
			base.setDesc((subString(base.getDesc(), 99)));
		}
		if (base.getUnit() != null && base.getUnit() != "") {
			base.setUnit((subString(base.getUnit(), 19)));
		}
		if (base.getChanger() != null && base.getChanger() != "") {
			base.setChanger((subString(base.getChanger(), 19)));
		}
		if (base.getTag() != null && base.getTag() != "") {
			base.setTag(subString(base.getTag(), 79));
		}
		if (base.getCreator() != null && base.getCreator() != "") {
			base.setCreator(subString(base.getCreator(), 19));
		}
		if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "") {
			base.setTable_dot_tag(
					subString(base.getTable_dot_tag(), 158));
		}
		if (scan != null) {
			if (scan.getSource() != null && scan.getSource() != "") {
				scan.setSource(subString(scan.getSource(), 255));
			}
			if (scan.getInstrument() != null && scan.getInstrument() != "") {
				scan.setInstrument(subString(scan.getInstrument(), 50));
			}
		}
		if (calc != null) {
			if (calc.getEquation() != null && calc.getEquation() != "") {
				calc.setEquation(subString(calc.getEquation(), 2036));
			}
		}

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_UPDATE_POINT_PROP,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
			RtdbCalcPoint[] calcPtr = new RtdbCalcPoint[1];

			// 以数组形式传参，按点类别决定是否带采集/计算属性
			basePtr[0] = base;
			// Scan properties are sent only for a scan-class point and calc properties only for a
			// calc-class point. Any other object passed is ignored.
			scanPtr[0] = base.getClassof() == RTDBClass.RTDB_SCAN ? scan : null;
			calcPtr[0] = base.getClassof() == RTDBClass.RTDB_CALC ? calc : null;

			List<GoldenField> fields = this.proto.msgUpdatePointPropFields(true, basePtr, scanPtr, calcPtr);

			// 发送包
			this.goldenServer.getConnection().sendPacket(fields, false);

			// 接收包
			fields = this.proto.msgUpdatePointPropRespFields(0);
			this.goldenServer.getConnection().receivePacket(fields, true);

			// 判断是否有返回异常
			ret = this.getRet(fields);
			if (ret == GoldenError.GoE_OK) {
				// 成功
			} else {
				// 异常处理
				throw new Exception(ret.getErrmsg());
			}
		}
	}

	@Override
	public int findPoints(int count, String[] tableDotTags, int[] ids, RtdbType[] types, RTDBClass[] classof,
			boolean[] useMs)
			throws UnsupportedEncodingException, NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (count <= 0 || tableDotTags == null || ids == null || types == null || classof == null || useMs == null) {
			throw new InvalidParameterException();
		}

		GoldenError ret = null;
		// 加锁
		synchronized (this.goldenServer.getConnection()) {
			// 前置条件：连接、登录状态及用户权限判断
			if (!this.apiPre(this.goldenServer.getConnection(), GoldenMsgID.MSG_FIND_POINTS,
					this.goldenServer.getConnection().getLogin())) {
				throw new NoAuthorityException();
			}

			// These arrays are sized by count, while the loops that return results run over
			// tableDotTags.length. The two must match.
			int[] idsCache = new int[count];
			int[] typesCache = new int[count];
			int[] classofCache = new int[count];
			short[] useMsCache = new short[count];
			String[] tableDotTagstNoCache = new String[count];
			int[] countCache = new int[2];
			int[] indexNoCache = new int[count];

			// getCache fills the cached rows by position. countCache[1] is the number of tags not
			// found in the cache. tableDotTagstNoCache lists those tags, and indexNoCache gives
			// each one's position in tableDotTags.
			DataCache.getCache(tableDotTags, idsCache, typesCache, classofCache, useMsCache, tableDotTagstNoCache,
					countCache, indexNoCache);

			// When countCache[1] is 0, every tag was found in the cache and no packet is sent.
			if (countCache[1] > 0) {
				// 非全查询可能存在数据不在cache中
				if (count == countCache[1]) { // 全部查询
					List<GoldenField> fields = this.proto.msgFindPointsFields(count, tableDotTags);
					// 发送包
					this.goldenServer.getConnection().sendPacket(fields, false);

					int[] idsVal = new int[countCache[1]];
					int[] typesVal = new int[countCache[1]];
					int[] classofVal = new int[countCache[1]];
					short[] useMsVal = new short[countCache[1]];

					// 接收包
					fields = this.proto.msgFindPointsRespFields(0, 0, 0, idsVal, typesVal, classofVal, useMsVal);
					this.goldenServer.getConnection().receivePacket(fields, true);

					// 判断是否有返回异常
					ret = this.getRet(fields);
					if (ret == GoldenError.GoE_OK) {// 成功
						final int FIELD_CNT = 6;
						// count is replaced by the number the server reports, and that is what the
						// method returns.
						count = (int) fields.get(FIELD_CNT).getIvalue();

						if (count > 0 && version.equals("3")) {
							DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp.newBuilder();

							GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
							byte[] buf = (byte[]) p.getData();

							// 去掉首尾各4字节
							builderresp.mergeFrom(buf, 4, buf.length - 8);

							if (count > 0) {
								List<Integer> typeList = builderresp.getTypesList();
								List<Integer> classofList = builderresp.getClassofList();
								List<Integer> useList = builderresp.getMsList();
								List<Integer> idsList = builderresp.getIdsList();
								// 返回查询结果
								for (int i = 0; i < idsList.size(); i++) {
									types[i] = RtdbType.parse(typeList.get(i));
									classof[i] = RTDBClass.parse(classofList.get(i));
									useMs[i] = useList.get(i) == 1 ? true : false;
									ids[i] = idsList.get(i);

									typesVal[i] = typeList.get(i);
									classofVal[i] = classofList.get(i);
									useMsVal[i] = useList.get(i).shortValue();
									idsVal[i] = idsList.get(i);
								}

								// 更新cache最新缓存数据
								DataCache.setCache(tableDotTags, idsVal, typesVal, classofVal, useMsVal, countCache[1]);

							}
						}
					} else {
						// 异常处理
						throw new Exception(ret.getErrmsg());
					}
				} else { // 部分查询
					// Only the missing tags are requested. The i-th reply row belongs to the tag
					// at position indexNoCache[i] in the caller's list.
					List<GoldenField> fields = this.proto.msgFindPointsFields(countCache[1],
							tableDotTagstNoCache);
					// 发送包
					this.goldenServer.getConnection().sendPacket(fields, false);

					int[] idsVal = new int[countCache[1]];
					int[] typesVal = new int[countCache[1]];
					int[] classofVal = new int[countCache[1]];
					short[] useMsVal = new short[countCache[1]];

					// 接收包
					fields = this.proto.msgFindPointsRespFields(0, 0, 0, idsVal, typesVal, classofVal, useMsVal);
					this.goldenServer.getConnection().receivePacket(fields, true);

					// 判断是否有返回异常
					ret = this.getRet(fields);
					if (ret == GoldenError.GoE_OK) {// 成功
						final int FIELD_CNT = 6;
						count = (int) fields.get(FIELD_CNT).getIvalue();

						if (count > 0) {
							if (version.equals("3")) {
								DatagramBase.datagram_find_points_resp.Builder builderresp = DatagramBase.datagram_find_points_resp.newBuilder();

								GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
								byte[] buf = (byte[]) p.getData();

								// 去掉首尾各4字节
								builderresp.mergeFrom(buf, 4, buf.length - 8);

								if (count > 0) {
									List<Integer> typeList = builderresp.getTypesList();
									List<Integer> classofList = builderresp.getClassofList();
									List<Integer> useList = builderresp.getMsList();
									List<Integer> idsList = builderresp.getIdsList();

									for (int i = 0; i < idsList.size(); i++) {
										typesVal[i] = typeList.get(i);
										classofVal[i] = classofList.get(i);
										useMsVal[i] = useList.get(i).shortValue();
										idsVal[i] = idsList.get(i);

										// 部分更新
										typesCache[indexNoCache[i]] = typesVal[i];
										classofCache[indexNoCache[i]] = classofVal[i];
										useMsCache[indexNoCache[i]] = useMsVal[i];
										idsCache[indexNoCache[i]] = idsVal[i];

									}

									// 更新cache最新缓存数据
									DataCache.setCache(tableDotTagstNoCache, idsVal, typesVal, classofVal, useMsVal,
											countCache[1]);
								}
							}
						} else {
							// 使用缓存中的计数
							count = countCache[0];
						}

						// 返回查询结果
						for (int i = 0; i < tableDotTags.length; i++) {
							types[i] = RtdbType.parse(typesCache[i]);
							classof[i] = RTDBClass.parse(classofCache[i]);
							useMs[i] = useMsCache[i] == 1 ? true : false;
							ids[i] = idsCache[i];
						}
					} else {
						// 异常处理
						throw new Exception(ret.getErrmsg());
					}
				}
			} else {
				// 返回查询结果
				for (int i = 0; i < tableDotTags.length; i++) {
					types[i] = RtdbType.parse(typesCache[i]);
					classof[i] = RTDBClass.parse(classofCache[i]);
					useMs[i] = useMsCache[i] == 1 ? true : false;
					ids[i] = idsCache[i];
				}
			} // 全部命中缓存，直接返回
		}
		// When every tag was found in the cache, count is returned unchanged as the caller passed
		// it.
		return count;
	}

}
