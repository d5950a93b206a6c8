/*
 * Carries point searches, point counts, named-type creation, listing, lookup and removal, and a
 * memory-load query over the connection held in goldenServer. Each public method first rejects bad
 * arguments and shortens over-long strings. Inside a block synchronized on goldenServer it then
 * checks permission with apiPre, builds request fields through the BaseProtocol singleton, sends
 * them, and receives the reply into a prepared field list. It reads the status with getRet and
 * decodes a protobuf message from the FIELD_NEXT field's bytes. GetNamedType depends on
 * getAllNamedTypesAndFieldsCount to learn how many fields to expect, and both listing methods
 * first ask getNamedTypesCount for a size.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBase;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.SearchMask;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses apiPre, getRet and subString, which are inherited through Golden, since this class does not
 * define them.
 */
public class GoldenBaseImpl extends Golden implements IBase {

	/**
	 * This is the connection every method sends and receives on, and also the lock each exchange
	 * holds, so it must be set before any call.
	 */
	private IServer	goldenServer;

	@Override
	public int[] search(String tagmask, String tablemask, String source, String unit, String desc,
			String instrument, String typeMaskString, int classOfMask, int timeUnitMask, int otherMaskNum,
			String otherTypeMaskValue, GoldenSearchSort mode, int count) throws Exception {

		// 参数检查
		if (mode == null || count <= 0) {
			// A null mode or a count of zero or below is rejected before any traffic, since count
			// sizes both the reply layout and the returned id array.
			throw new InvalidParameterException();
		}

		// 校验otherMaskNum
		if ((otherMaskNum < SearchMask.SEARCH_NULL.ordinal() || otherMaskNum >= SearchMask.SEARCH_SCAN_BEGIN.ordinal())
				&& (otherMaskNum <= SearchMask.SEARCH_SCAN_BEGIN.ordinal() || otherMaskNum >= SearchMask.SEARCH_SCAN_END
						.ordinal())
				&& (otherMaskNum <= SearchMask.SEARCH_CALC_BEGIN.ordinal() || otherMaskNum >= SearchMask.SEARCH_CALC_END
						.ordinal())) {
			// This is thrown only when otherMaskNum falls outside all three accepted ordinal
			// ranges: [SEARCH_NULL, SEARCH_SCAN_BEGIN), (SEARCH_SCAN_BEGIN, SEARCH_SCAN_END) and
			// (SEARCH_CALC_BEGIN, SEARCH_CALC_END); the scan and calc ranges exclude both of their
			// end markers.
			throw new Exception(GoldenError.GoE_INVALID_SEARCH_MASK.getErrmsg());
		}
		// Null masks become "" so the protocol builder never sees null, and each string at or
		// above its limit is cut one character short of that limit. For example, a 100-character
		// tag mask keeps its first 78 characters, while a 78-character mask passes unchanged.
		if (tagmask == null)
			tagmask = "";
		else if (tagmask.length() >= 79)
			tagmask = tagmask.substring(0, 78);
		if (tablemask == null)
			tablemask = "";
		else if (tablemask.length() >= 79)
			tablemask = tablemask.substring(0, 78);
		if (source == null)
			source = "";
		else if (source.length() >= 255)
			source = source.substring(0, 254);
		if (unit == null)
			unit = "";
		else if (unit.length() >= 19)
			unit = unit.substring(0, 18);
		if (desc == null)
			desc = "";
		else if (desc.length() >= 99)
			desc = desc.substring(0, 98);
		if (instrument == null)
			instrument = "";
		else if (instrument.length() >= 50)
			instrument = instrument.substring(0, 49);
		if (typeMaskString == null)
			typeMaskString = "";
		else if (typeMaskString.length() >= 20)
			typeMaskString = typeMaskString.substring(0, 19);
		if (otherTypeMaskValue == null)
			otherTypeMaskValue = "";
		else if (otherTypeMaskValue.length() >= 79)
			otherTypeMaskValue = otherTypeMaskValue.substring(0, 78);
		// Permission check, send and receive all run under one lock on goldenServer, so another
		// method of this class cannot put its own packet between this request and its reply.
		synchronized (goldenServer) {
			if (apiPre(goldenServer, GoldenMsgID.MSG_SEARCH, goldenServer.getLogin()) == false) {
				throw new NoAuthorityException();
			}
			// 请求
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgSearchExFields(tagmask, tablemask, desc, unit,
					source, instrument, typeMaskString, classOfMask, timeUnitMask, otherMaskNum, otherTypeMaskValue,
					mode, count);
			goldenServer.sendPacket(fieldsSend);
			// 应答
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgSearchExRespFields(0, count);
			goldenServer.receivePacket(fieldsResive);
			GoldenError ret = this.getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// The array is always count long; if the server returns fewer ids, the trailing
			// entries stay 0.
			int[] ids = new int[count];
			DatagramBase.datagram_search_ex_resp.Builder builderresp = DatagramBase.datagram_search_ex_resp.newBuilder();
			GoldenField p = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte[] buf = (byte[]) p.getData();
			// The protobuf body is parsed from offset 4 with length buf.length - 8, skipping a
			// 4-byte header and 4 trailing bytes. For example, a 108-byte buffer is parsed from
			// bytes 4 through 103.
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<Integer> idslist = builderresp.getIdsList();
			for (int i = 0; i < idslist.size(); i++) {
				ids[i] = idslist.get(i);
			}
			return ids;
		}
	}

	@Override
	public int searchPointCount(String tagmask, String tablemask, String source, String unit, String desc,
			String instrument, String typeMaskString, int classOfMask, int timeUnitMask, int otherMaskNum,
			String otherTypeMaskValue, GoldenSearchSort mode) throws Exception {
		// Unlike search, no count is needed, because the server returns the number of matches
		// instead of the ids.
		if (mode == null) {
			throw new InvalidParameterException();
		}

		// 校验otherMaskNum
		if ((otherMaskNum < SearchMask.SEARCH_NULL.ordinal() || otherMaskNum >= SearchMask.SEARCH_SCAN_BEGIN.ordinal())
				&& (otherMaskNum <= SearchMask.SEARCH_SCAN_BEGIN.ordinal() || otherMaskNum >= SearchMask.SEARCH_SCAN_END
						.ordinal())
				&& (otherMaskNum <= SearchMask.SEARCH_CALC_BEGIN.ordinal() || otherMaskNum >= SearchMask.SEARCH_CALC_END
						.ordinal())) {
			throw new Exception(GoldenError.GoE_INVALID_SEARCH_MASK.getErrmsg());
		}
		// The masks are normalized and shortened with the same limits as in search, so both calls
		// send the same filter for the same arguments.
		if (tagmask == null)
			tagmask = "";
		else if (tagmask.length() >= 79)
			tagmask = tagmask.substring(0, 78);
		if (tablemask == null)
			tablemask = "";
		else if (tablemask.length() >= 79)
			tablemask = tablemask.substring(0, 78);
		if (source == null)
			source = "";
		else if (source.length() >= 255)
			source = source.substring(0, 254);
		if (unit == null)
			unit = "";
		else if (unit.length() >= 19)
			unit = unit.substring(0, 18);
		if (desc == null)
			desc = "";
		else if (desc.length() >= 99)
			desc = desc.substring(0, 98);
		if (instrument == null)
			instrument = "";
		else if (instrument.length() >= 50)
			instrument = instrument.substring(0, 49);
		if (typeMaskString == null)
			typeMaskString = "";
		else if (typeMaskString.length() >= 20)
			typeMaskString = typeMaskString.substring(0, 19);
		if (otherTypeMaskValue == null)
			otherTypeMaskValue = "";
		else if (otherTypeMaskValue.length() >= 79)
			otherTypeMaskValue = otherTypeMaskValue.substring(0, 78);
		synchronized (goldenServer) {
			if (apiPre(goldenServer, GoldenMsgID.MSG_SEARCH_POINTS_COUNT, goldenServer.getLogin()) == false) {
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = BaseProtocol.getInstance().msgSearchPointCountFields(tagmask, tablemask, desc,
					unit, source, instrument, typeMaskString, classOfMask, timeUnitMask, otherMaskNum,
					otherTypeMaskValue);
			goldenServer.sendPacket(fields);
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgSearchPointCountRespFields();
			goldenServer.receivePacket(fieldsResive);
			GoldenError ret = this.getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// Field index 6 of the count reply holds the match total as a numeric value, read with
			// getIvalue and narrowed to int.
			final int FIELD_CNT = 6;
			return (int) fieldsResive.get(FIELD_CNT).getIvalue();
		}
	}

	/**
	 * 成功执行后，返回的点的ID将被填充。
	 **/
	@Override
	public int insertNamedTypePoint(NamedTypePoint point) throws NoAuthorityException, Exception {

		// 数据校验
		if (point == null || point.getNamedTypeName() == null || point.getNamedTypeName().length() <= 0) {
			// A null point and a null or empty type name are rejected; the base point itself is
			// not checked here, so it must be non-null for the field checks below.
			throw new InvalidParameterException();
		}
		// Type names of 20 or more characters are cut to 19, and this changes the caller's object.
		if (point.getNamedTypeName().length() >= 20) {
			point.setNamedTypeName(point.getNamedTypeName().substring(0, 19));
		}
		// Both checks shorten strings in the caller's base and scan objects in place before
		// anything is sent.
		JudgeBaseFields(point.getBasePoint());
		JudgeScanFields(point.getScanPoint());
		synchronized (goldenServer) {
			// 权限校验
			if (apiPre(goldenServer, GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT, goldenServer.getLogin()) == false) {
				throw new NoAuthorityException();
			}
			// The protocol builder takes arrays of points, so the single point is wrapped in
			// one-element arrays.
			RtdbBasePoint[] basePtr = new RtdbBasePoint[1];
			RtdbScanPoint[] scanPtr = new RtdbScanPoint[1];
			basePtr[0] = point.getBasePoint();
			// Scan data is sent only when the base point's class is RTDB_SCAN; for any other class
			// a null scan entry goes out even if the caller filled one.
			scanPtr[0] =
					point.getBasePoint().getClassof() == RTDBClass.RTDB_SCAN ? point.getScanPoint() : null;
			// 请求
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msginsertNamedTypePointFields(true, basePtr,
					scanPtr, point.getNamedTypeName());
			goldenServer.sendPacket(fieldsSend);
			// The status is checked on the request fields right after sending, before the reply is
			// read.
			GoldenError ret = this.getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 应答
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msginsertNamedTypePointRespFields(0, 0);
			goldenServer.receivePacket(fieldsResive);
			ret = this.getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			int id = 0;
			DatagramBase.datagram_insert_named_type_point_resp.Builder builderresp = DatagramBase.datagram_insert_named_type_point_resp
					.newBuilder();
			GoldenField p = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			id = builderresp.getId();
			// The new ID is written back into the base part and, when present, the scan part of
			// the caller's point.
			point.getBasePoint().setId(id);
			if (point.getScanPoint() != null) {
				point.getScanPoint().setId(id);
			}
			return id;
		}
	}

	/**
	 * Each non-null string is passed through subString with its own limit: 99 for desc, 19 for
	 * unit, changer and creator, 79 for tag, and 158 for table_dot_tag. The != "" test compares
	 * references, so only the interned empty literal is skipped and other empty strings still go
	 * through subString.
	 */
	private void JudgeBaseFields(RtdbBasePoint base) throws UnsupportedEncodingException {
		if (base.getDesc() != null && base.getDesc() != "") {
			base.setDesc(subString(base.getDesc(), 99));
		}
		if (base.getUnit() != null && base.getUnit() != "") {
			base.setUnit(subString(base.getUnit(), 19));
		}
		if (base.getChanger() != null && base.getChanger() != "") {
			base.setChanger(subString(base.getChanger(), 19));
		}
		if (base.getTag() != null && base.getTag() != "") {
			base.setTag(subString(base.getTag(), 79));
		}
		if (base.getCreator() != null && base.getCreator() != "") {
			base.setCreator(subString(base.getCreator(), 19));
		}
		if (base.getTable_dot_tag() != null && base.getTable_dot_tag() != "") {
			base.setTable_dot_tag(subString(base.getTable_dot_tag(), 158));
		}
	}

	/**
	 * A null scan part is accepted, since non-scan points carry none; otherwise source is limited
	 * to 255 and instrument to 50 through subString.
	 */
	private void JudgeScanFields(RtdbScanPoint scan) throws UnsupportedEncodingException {
		if (scan != null) {
			if (scan.getSource() != null && scan.getSource() != "") {
				scan.setSource(subString(scan.getSource(), 255));
			}
			if (scan.getInstrument() != null && scan.getInstrument() != "") {
				scan.setInstrument(subString(scan.getInstrument(), 50));
			}
		}
	}

	/**
	 * The equation is limited to 2036 through subString when present.
	 */
	private void JudgeCalcFields(RtdbCalcPoint calc) throws UnsupportedEncodingException {
		if (calc != null && calc.getEquation() != null && calc.getEquation() != "") {
			calc.setEquation(subString(calc.getEquation(), 2036));
		}
	}


	@Override
	public String[] getAllNamedTypes() throws Exception {
		// The type count comes from a separate exchange made before the lock is taken, and a
		// result of zero throws instead of returning an empty array.
		int count = this.getNamedTypesCount();
		if (count <= 0) {
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (apiPre(goldenServer, GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, goldenServer.getLogin()) == false) {
				// 权限校验
				throw new NoAuthorityException();
			}
			int[] fieldsCounts = new int[count];
			String[] names = new String[count];
			List<GoldenField> fields = BaseProtocol.getInstance().msggetAllNamedTypesFields(count);
			goldenServer.sendPacket(fields);
			GoldenError ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// The last argument here is 0, while getAllNamedTypesAndFieldsCount passes count for
			// the same reply; the placeholder arrays only shape the expected layout.
			fields = BaseProtocol.getInstance().msggetAllNamedTypesRespFields(0, fieldsCounts, names, 0);
			goldenServer.receivePacket(fields);
			ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBase.datagram_get_all_named_types_resp.Builder builderresp = DatagramBase.datagram_get_all_named_types_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			// The result is sized from the decoded names list rather than from count, so it holds
			// exactly what the server sent.
			String[] resultName = new String[builderresp.getNamesCount()];
			for (int i = 0; i < builderresp.getNamesList().size(); i++) {
				resultName[i] = (builderresp.getNamesList().get(i)).toStringUtf8();
			}
			return resultName;
		}
	}


	@Override
	public List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount() throws NoAuthorityException, Exception {
		int count = this.getNamedTypesCount();
		if (count <= 0) {
			// With zero or fewer named types on the server this throws rather than returning null,
			// so GetNamedType never reaches its own null check in that case.
			throw new InvalidParameterException();
		}
		synchronized (goldenServer) {
			if (apiPre(goldenServer, GoldenMsgID.MSG_GET_ALL_NAMED_TYPES, goldenServer.getLogin()) == false) {
				// 权限校验
				throw new NoAuthorityException();
			}
			int[] fieldsCounts = new int[count];
			String[] names = new String[count];
			List<GoldenField> fields = BaseProtocol.getInstance().msggetAllNamedTypesFields(count);
			goldenServer.sendPacket(fields);
			GoldenError ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			fields = BaseProtocol.getInstance().msggetAllNamedTypesRespFields(0, fieldsCounts, names, count);
			goldenServer.receivePacket(fields);
			ret = this.getRet(fields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			final int field_id = 6;
			// Field index 6 carries how many types the server actually returned; if it is zero or
			// below, null is returned instead of an empty list.
			int successCount = (int) fields.get(field_id).getIvalue();
			if (successCount <= 0) {
				return null;
			}
			DatagramBase.datagram_get_all_named_types_resp.Builder builderresp = DatagramBase.datagram_get_all_named_types_resp
					.newBuilder();
			GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			List<NamedTypeNameToFieldsCountBase> list = new ArrayList<NamedTypeNameToFieldsCountBase>();
			NamedTypeNameToFieldsCountBase model = null;
			// The names and fieldcounts lists are read by the same index as parallel arrays, and
			// names are trimmed. For example, with successCount 2, entries 0 and 1 of each list
			// make two models.
			for (int i = 0; i < successCount; i++) {
				model = new NamedTypeNameToFieldsCountBase();
				model.setCount(builderresp.getFieldcounts(i));
				model.setName(builderresp.getNames(i).toStringUtf8().trim());
				list.add(model);
			}
			return list;
		}

	}

	@Override
	public NamedType GetNamedType(String name) throws NoAuthorityException, Exception {
		if (name == null || name.length() <= 0) {
			// A null or empty name returns null without contacting the server.
			return null;
		}
		// The full listing is fetched only to learn this type's field count, which the request and
		// reply layout both need.
		List<NamedTypeNameToFieldsCountBase> nameFieldsCount = getAllNamedTypesAndFieldsCount();
		if (nameFieldsCount == null || nameFieldsCount.size() <= 0) {
			return null;
		}
		int count = 0;
		for (int i = 0; i < nameFieldsCount.size(); i++) {
			NamedTypeNameToFieldsCountBase item = nameFieldsCount.get(i);
			// Matching is exact against the trimmed server names, using the caller's untruncated
			// name; if several entries match, the last one's count wins.
			if (item.getName().equals(name)) {
				count = item.getCount();
			}
		}
		if (count <= 0) {
			// An unknown type, or one with no fields, returns null rather than throwing.
			return null;
		}
		if (name.length() >= 20) {
			// Truncation to 19 characters happens after the lookup, and the truncated name is what
			// the request carries and what the returned NamedType reports.
			name = name.substring(0, 19);
		}
		synchronized (goldenServer) {
			if (apiPre(goldenServer, GoldenMsgID.MSG_GET_NAMED_TYPE, goldenServer.getLogin()) == false) {
				// 权限校验
				throw new NoAuthorityException();
			}
			// 请求
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgGetNamedTypeFields(count, name);
			goldenServer.sendPacket(fieldsSend);
			GoldenError ret = this.getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 应答
			String desc = "";
			// These empty fields only shape the reply layout; the returned fields are decoded
			// separately from the protobuf body.
			NamedDataTypeField[] namedFields = new NamedDataTypeField[count];
			for (int i = 0; i < count; i++) {
				namedFields[i] = new NamedDataTypeField();
			}
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgGetNamedTypeRespFields(count, desc,
					namedFields);
			goldenServer.receivePacket(fieldsResive);
			ret = this.getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBase.datagram_get_named_type_resp.Builder builderresp = DatagramBase.datagram_get_named_type_resp.newBuilder();
			GoldenField p = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			// The description bytes are decoded as GBK, whereas the type names in the listing are
			// decoded as UTF-8.
			String desc_result = builderresp.getDesc().toString("GBK");
			List<ByteString> list = builderresp.getFieldsList();
			List<NamedDataTypeField> nameList = new ArrayList<NamedDataTypeField>();
			byte[] baseBytes;
			// The loop runs to the count found in the listing, and each ByteString is converted by
			// NamedDataTypeField.bytesToNamedDataTypeField.
			for (int i = 0; i < count; i++) {
				baseBytes = list.get(i).toByteArray();
				nameList.add(NamedDataTypeField.bytesToNamedDataTypeField(baseBytes));
			}
			
			NamedType result = new NamedType();
			result.setName(name);
			result.setTypeFields(nameList);
			result.setDesc(desc_result);
			return result;
		}

	}


	@Override
	public boolean RemoveNamedType(String name) throws NoAuthorityException, Exception {
		if (name == null || name.length() <= 0) {
			// Returns false only for a null or empty name; otherwise it returns true on success or
			// throws.
			return false;
		}
		synchronized (goldenServer) {
			if (apiPre(goldenServer, GoldenMsgID.MSG_REMOVE_NAMED_TYPE, goldenServer.getLogin()) == false) {
				// 权限校验
				throw new NoAuthorityException();
			}
			// The name is cut to 19 characters inside the lock, after the permission check.
			if (name.length() >= 20) {
				name = name.substring(0, 19);
			}
			// 请求
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgRemoveNamedTypeFields(name);
			goldenServer.sendPacket(fieldsSend);
			GoldenError ret = this.getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 应答
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgRemoveNamedTypeRespFields();
			goldenServer.receivePacket(fieldsResive);
			ret = this.getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			return true;
		}

	}


	@Override
	public TagLoadMemoryFlag[] QueryLoadMemory() throws NoAuthorityException, Exception {

		synchronized (goldenServer) {

			if (apiPre(goldenServer, GoldenMsgID.MSG_QUERY_LOAD_MEMORY, goldenServer.getLogin()) == false) {
				// 权限校验
				throw new NoAuthorityException();
			}
			// 请求
			List<GoldenField> fieldsSend = BaseProtocol.getInstance().msgQueryLoadMemoryFields();
			goldenServer.sendPacket(fieldsSend);
			GoldenError ret = this.getRet(fieldsSend);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			// 应答
			List<GoldenField> fieldsResive = BaseProtocol.getInstance().msgQueryLoadMemoryRespFields();
			goldenServer.receivePacket(fieldsResive);
			ret = this.getRet(fieldsResive);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}
			DatagramBase.datagram_query_load_memory_resp.Builder builderresp = DatagramBase.datagram_query_load_memory_resp
					.newBuilder();
			GoldenField p = fieldsResive.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			builderresp.mergeFrom(buf, 4, buf.length - 8);
			// The flag is a bit mask; each enum constant is reported when every bit of its ordinal
			// is set in it.
			int flag = builderresp.getFlag();
			List<TagLoadMemoryFlag> result = new ArrayList<TagLoadMemoryFlag>();
			for (TagLoadMemoryFlag item : TagLoadMemoryFlag.values()) {
				// An ordinal of 0 always passes this test. For example, with flag 5 (binary 101),
				// ordinals 0, 1, 4 and 5 pass among those that exist, while 2 and 3 do not.
				if ((item.ordinal() & flag) == item.ordinal())
					result.add(item);
			}
			return result.toArray(new TagLoadMemoryFlag[result.size()]);
		}
	}

}
