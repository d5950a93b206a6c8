/*
 * Builds the ordered list of GoldenField entries that makes up one request or reply message of a
 * table-and-point database protocol, through one shared instance. Each builder fetches header
 * fields from the inherited getMsgHeader, passing a GoldenMsgID and four integers. It then appends
 * payload fields through the inherited msgAdd helpers in a fixed order and closes the list with
 * getMsgTail; a few short builders hand the whole job to msgCommonFields or msgCommonRespFields.
 * Every builder that assembles its own list starts from a new ArrayList, and the class declares no
 * instance fields, so builders share no state and can be called in any order. Builders whose names
 * lack Resp always pass 0 as the third header integer, while most Resp builders put a magic, ret
 * or table id there.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only getInstance creates objects of this type, because the constructor is private. The class
 * overrides BaseAdapter's message builders and adds no fields beyond the static instance holder.
 */
public class BaseProtocol21 extends BaseAdapter {
	/**
	 * Private, so code outside the class cannot build a second adapter and must call getInstance;
	 * it initialises nothing.
	 */
	private BaseProtocol21() {
	}

	/**
	 * Null until the first getInstance call assigns it, and never cleared after that, so every
	 * later call returns the same object.
	 */
	private static BaseProtocol21 baseProtocol = null;

	/**
	 * The method is synchronized on the class, so two threads making the first call at the same
	 * moment cannot each build an instance. The price is that later calls also take the lock, even
	 * though they only read the field.
	 */
	public static synchronized BaseProtocol21 getInstance() {
		if (baseProtocol == null) {
			baseProtocol = new BaseProtocol21();
		}
		return baseProtocol;
	}

	/**
	 * Builds the extended search request. The payload is seven string criteria, then the three
	 * integer masks, then otherMaskValue, then the sort code. count goes in the fourth header slot
	 * and 1 in the fifth: count 200 gives header arguments (MSG_SEARCH_EX, 1, 0, 200, 1). sort
	 * must not be null, because getNum is called on it, and by then the strings and masks are
	 * already in the local list, which is then discarded.
	 */
	@Override
	public List<GoldenField> msgSearchExFields(String tag, String table,
			String desc, String unit, String src, String instr,
			String typeMask, int classof, int timeMask, int othermask,
			String otherMaskValue, GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_EX, 1, 0,
				count, 1));
		// Each string is passed with two names, a length name numbered len1 to len8 across this
		// method and a value name. The numbering follows the order in which the strings are
		// appended.
		this.msgAddString(fields, tag, "len1", "tag");
		this.msgAddString(fields, table, "len2", "table");
		this.msgAddString(fields, desc, "len3", "desc");
		this.msgAddString(fields, unit, "len4", "unit");
		this.msgAddString(fields, src, "len5", "source");
		this.msgAddString(fields, instr, "len6", "instrument");
		this.msgAddString(fields, typeMask, "len7", "type");
		// The three integer masks go between the seventh string and the eighth, not after all the
		// strings, so otherMaskValue comes right after othermask.
		this.msgAddInt(fields, classof, "classof");
		this.msgAddInt(fields, timeMask, "timeMask");
		this.msgAddInt(fields, othermask, "othermask");
		this.msgAddString(fields, otherMaskValue, "len8", "otherMaskValue");

		// The sort goes in as its numeric code from GoldenSearchSort.getNum and is the last
		// payload field, placed just before the tail.
		this.msgAddInt(fields, sort.getNum(), "sort");
		// The tail closes every list built here; the payload is everything between the header
		// fields and this entry.
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Reply to the extended search. ret goes in the third header slot and count in both the fourth
	 * and the fifth, followed by the id array. With count 3 and iptr {7, 9, 12} the header
	 * arguments are (MSG_SEARCH_EX, 0, ret, 3, 3). Nothing here compares count with iptr.length.
	 */
	@Override
	public List<GoldenField> msgSearchExRespFields(int ret, int count,
			int[] iptr) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_EX, 0, ret,
				count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Uses the same criteria layout as msgSearchExFields, from tag through otherMaskValue, but has
	 * no sort field. The fourth header slot is 0 here, where the extended search passes count.
	 */
	@Override
	public List<GoldenField> msgSearchPointCountFields(String tag, String table,
			String desc, String unit, String src, String instr,
			String typeMask, int classof, int timeMask, int othermask,
			String otherMaskValue) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1,
				0, 0, 1));
		this.msgAddString(fields, tag, "len1", "tag");
		this.msgAddString(fields, table, "len2", "table");
		this.msgAddString(fields, desc, "len3", "desc");
		this.msgAddString(fields, unit, "len4", "unit");
		this.msgAddString(fields, src, "len5", "source");
		this.msgAddString(fields, instr, "len6", "instrument");
		this.msgAddString(fields, typeMask, "len7", "type");
		this.msgAddInt(fields, classof, "classof");
		this.msgAddInt(fields, timeMask, "timeMask");
		this.msgAddInt(fields, othermask, "othermask");
		this.msgAddString(fields, otherMaskValue, "len8", "otherMaskValue");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Holds only a header and a tail, with arguments (MSG_SEARCH_POINTS_COUNT, 1, 0, 0, 0). Unlike
	 * most builders here, it passes 0 as the fifth header argument, and it appends no payload
	 * field.
	 */
	@Override
	public List<GoldenField> msgSearchPointCountRespFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_POINTS_COUNT, 1,
				0, 0, 0));
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the whole list to the inherited msgCommonFields with the message id and 0; no payload
	 * is appended here.
	 */
	@Override
	public List<GoldenField> msgQueryLoadMemoryFields() {
		return this.msgCommonFields(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 0);
	}

	/**
	 * The payload is a single int named flag, taken from the local constant 0, so every call
	 * produces the same field values.
	 */
	@Override
	public List<GoldenField> msgQueryLoadMemoryRespFields() { 
		int flag = 0;
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_QUERY_LOAD_MEMORY, 1, 0,
				0, 1));
		msgAddInt(fields, flag, "flag");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The request payload is one int named flag, passed on exactly as given; no range check is
	 * made, so negative values pass through as well.
	 */
	@Override
	public List<GoldenField> msgSetLoadMemoryFields(int flag) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0,
				0, 1));
		msgAddInt(fields, flag, "flag");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Uses the same header arguments as its request, (MSG_SET_LOAD_MEMORY, 0, 0, 0, 1), and size
	 * is the single int in the payload.
	 */
	@Override
	public List<GoldenField> msgSetLoadMemoryRespFields(int size) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SET_LOAD_MEMORY, 0, 0,
				0, 1));
		msgAddInt(fields, size, "flag");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * A request carrying one int, flag. Its header arguments are the same as those of its reply
	 * below, so the two lists differ only in the payload value and the field name.
	 */
	@Override
	public List<GoldenField> msgQueryNeedMemorySizeFields(int flag) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE,
				0, 0, 0, 1));
		msgAddInt(fields, flag, "flag");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The reply carries the size as its only payload int, appended under the name size.
	 */
	@Override
	public List<GoldenField> msgQueryNeedMemorySizeRespFields(int size) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE,
				0, 0, 0, 1));
		msgAddInt(fields, size, "size");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Sends the type as a 16-bit short rather than an int, with 3 as the second header argument. A
	 * caller that holds an int type has to cast it down before calling, and values outside -32768
	 * to 32767 wrap during that cast.
	 */
	@Override
	public List<GoldenField> msgGetBaseTypePointsCountFields(short c_type) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 3, 0, 0, 1));
		msgAddShort(fields, c_type, "type");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Holds a header and a tail only; 0 is passed as both the second and fourth header arguments
	 * and 1 as the fifth.
	 */
	@Override
	public List<GoldenField> msgGetBaseTypePointsCountRespFields() {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT, 0, 0, 0, 1));
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Builds the table-creation request. The int others goes first, under the name type, followed
	 * by the table name and the description as strings with length names len1 and len2.
	 */
	@Override
	public List<GoldenField> msgAppendTableFields(String table, String desc,
			int others) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_APPEND_TABLE, 1, 0, 0,
				1));
		msgAddInt(fields, others, "type");
		msgAddString(fields, table, "len1", "name");
		msgAddString(fields, desc, "len2",desc);
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The table id travels in the third header slot, and len follows as the only payload int.
	 */
	@Override
	public List<GoldenField> msgAppendTableRespFields(int tabid, int len)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_APPEND_TABLE, 0, tabid,
				0, 1));
		msgAddInt(fields, len, "tabid");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the whole list to msgCommonFields with 0; no payload is appended.
	 */
	@Override
	public List<GoldenField> msgTablesCountFields() {
		return this.msgCommonFields(GoldenMsgID.MSG_TABLES_COUNT, 0);
	}

	/**
	 * tabid fills the third header slot and len the fourth. No payload follows, so the list is the
	 * header fields plus the tail.
	 */
	@Override
	public List<GoldenField> msgTablesCountRespFields(int tabid, int len) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_TABLES_COUNT, 0, tabid,
				len, 1));
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * count goes only into the fourth header slot, and the request has no payload: count 10 gives
	 * (MSG_GET_TABLES, 0, 0, 10, 1).
	 */
	@Override
	public List<GoldenField> msgGetTablesFields(int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLES, 0, 0,
				count, 1));
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The reply lists the table ids under the name tabids, with count in both the fourth and fifth
	 * slots and ret in the third.
	 */
	@Override
	public List<GoldenField> msgGetTablesRespFields(int ret, int count,
			int[] iptr) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLES, 0, ret,
				count, count));
		this.msgAddIntArray(fields, iptr, "tabids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * A request whose payload is a single table id, with the default header arguments (0, 0, 0,
	 * 1).
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByIdFields(int tabid) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID,
				0, 0, 0, 1));
		msgAddInt(fields, tabid, "tabid");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The table id is returned in the third header slot, and the size in the payload, under the
	 * name size.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByIdRespFields(int tabid, int size) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID,
				0, tabid, 0, 1));
		msgAddInt(fields, size, "size");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Looks a table up by name. The single string goes in with length name len and value name
	 * name, and 1 is passed as the second header argument.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByNameFields(String str)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME,
				1, 0, 0, 1));
		msgAddString(fields, str, "len", "name");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Both results travel in the header, retn in the third slot and cnt in the fourth, and the
	 * payload is empty.
	 */
	@Override
	public List<GoldenField> msgGetTableSizeByNameRespFields(int retn, int cnt)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME,
				1, retn, cnt, 1));
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Requests a table's properties by id. The id is the only payload field.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByIdFields(int tabid) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID,
				0, 0, 0, 1));
		msgAddInt(fields, tabid, "tabid");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * magic goes in the third slot. The payload is type, then name (len1), then desc (len2), so
	 * the int comes before the two strings. The name-keyed reply below instead puts two ints first
	 * and then a single string.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByIdRespFields(int magic,
			String name, String desc, int type) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID,
				0, magic, 0, 1));
		msgAddInt(fields, type, "type");
		msgAddString(fields, name, "len1", "name");
		msgAddString(fields, desc, "len2", "desc");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Requests a table's properties by name. One string, with length name len, and 1 as the second
	 * header argument.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByNameFields(String str)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME,
				1, 0, 0, 1));
		msgAddString(fields, str, "len", "name");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The reply passes 1 as the second header argument. The payload is the table id, then the
	 * type, then one string passed with length name len.
	 */
	@Override
	public List<GoldenField> msgGetTablePropByNameRespFields(int magic, int id,
			int type, String name) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME,
				1, magic, 0, 1));
		msgAddInt(fields, id, "tabid");
		msgAddInt(fields, type, "type");
		msgAddString(fields, name, "len", "desc");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Builds the point-insert request. The header takes 3 as its second argument, and the payload
	 * holds the base, scan and calc structure arrays in that order. Any exception raised while
	 * adding them reaches the caller, because nothing here catches it.
	 */
	@Override
	public List<GoldenField> msgInsertPointFields(boolean onsend,
			RtdbBasePoint[] base, RtdbScanPoint[] scan, RtdbCalcPoint[] calc) throws Exception {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_INSERT_POINT, 3, 0, 0,
				1));
		// The base array goes through msgAddBasePointI, the insert-specific helper. The scan and
		// calc arrays use the same helpers as the get and update builders. All three calls pass
		// true as the flag.
		this.msgAddBasePointI(fields, base, true);
		this.msgAddScanPoint(fields, scan, true);
		this.msgAddCalcPoint(fields, calc, true);
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * magic goes in the third header slot, and the new point's id is the single payload int.
	 */
	@Override
	public List<GoldenField> msgInsertPointRespFields(int magic, int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_INSERT_POINT, 0, magic,
				0, 1));
		msgAddInt(fields, id, "id");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Creates a point from a tag name. The payload is the tag string, the type code, the table id,
	 * and then the ms flag. type must not be null, since getNum is called on it.
	 */
	@Override
	public List<GoldenField> msgInsertBasePointFields(String tag,
			RtdbType type, int tabid, boolean ms)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_INSERT_BASE_POINT, 1,
				0, 0, 1));
		msgAddString(fields, tag, "len", "tag");
		msgAddInt(fields, type.getNum(), "type");
		msgAddInt(fields, tabid, "tabid");
		// The boolean is mapped to a short, 1 for true and 0 for false. It is a short rather than
		// an int, like the short ms array that msgFindPointsRespFields sends.
		msgAddShort(fields, (short) (ms ? 0x01 : 0x00), "ms");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * magic goes in the header, and the id of the created point is the single payload int.
	 */
	@Override
	public List<GoldenField> msgInsertBasePointRespFields(int magic, int id)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_INSERT_BASE_POINT, 0,
				magic, 0, 1));
		msgAddInt(fields, id, "id");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The point id is the single payload int, with the default header arguments (0, 0, 0, 1).
	 */
	@Override
	public List<GoldenField> msgRemovePointByIdFields(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0,
				0, 0, 1));
		msgAddInt(fields, id, "id");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic; nothing else is appended.
	 */
	@Override
	public List<GoldenField> msgRemovePointByIdRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_ID, 0,
				magic);
	}

	/**
	 * Removes a point by name. One string with length name len, and 1 as the second header
	 * argument.
	 */
	@Override
	public List<GoldenField> msgRemovePointByNameFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME,
				1, 0, 0, 1));
		msgAddString(fields, name, "len", "name");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Like the by-id removal reply, this hands off to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgRemovePointByNameRespFields(int magic)
			throws UnsupportedEncodingException {
		return this.msgCommonRespFields(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME,
				0, magic);
	}

	/**
	 * Unlike the per-attribute id-list requests further down, which pass 0, this one passes 1 as
	 * the second header argument. count fills both the fourth and fifth slots: count 2 with ids
	 * {11, 12} gives (MSG_GET_POINTS_PROP, 1, 0, 2, 2).
	 */
	@Override
	public List<GoldenField> msgGetPointsPropFields(int count, int[] iptr) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_POINTS_PROP, 1, 0,
				count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * errors and size fill the fourth and fifth header slots, and 3 is the second argument, as in
	 * the insert request. onselect is passed to all three structure helpers. The base array uses
	 * msgAddBasePointG rather than the insert or update variant.
	 */
	@Override
	public List<GoldenField> msgGetPointsPropRespFields(boolean onselect, int magic,
			int errors, int size, RtdbBasePoint[] base,
			RtdbScanPoint[] scan, RtdbCalcPoint[] calc, int[] error) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_POINTS_PROP, 3,
				magic, errors, size));
		this.msgAddBasePointG(fields, base, onselect);
		this.msgAddScanPoint(fields, scan, onselect);
		this.msgAddCalcPoint(fields, calc, onselect);
		// The per-id error codes are added after all three structure arrays, so they are the last
		// payload field before the tail.
		this.msgAddIntArray(fields, error, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Builds the plain search: six strings and the sort code. Compared with the extended search,
	 * it has no type string, masks or otherMaskValue. count 50 gives (MSG_SEARCH, 1, 0, 50, 1).
	 * sort must not be null.
	 */
	@Override
	public List<GoldenField> msgSearchFields(String tag, String table,
			String desc, String unit, String src, String instr,
			GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this
				.getMsgHeader(GoldenMsgID.MSG_SEARCH, 1, 0, count, 1));
		this.msgAddString(fields, tag, "len1", "tag");
		this.msgAddString(fields, table, "len2", "table");
		this.msgAddString(fields, desc, "len3", "desc");
		this.msgAddString(fields, unit, "len4", "unit");
		this.msgAddString(fields, src, "len5", "source");
		this.msgAddString(fields, instr, "len6", "instrument");
		this.msgAddInt(fields, sort.getNum(), "sort");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The search reply puts magic in the third slot and count in the fourth and fifth, then the
	 * matching ids under the name ids.
	 */
	@Override
	public List<GoldenField> msgSearchRespFields(int magic, int count,
			int[] iptr) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH, 0, magic,
				count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The batch search puts c_start, under the name start, before the six strings; otherwise its
	 * layout matches msgSearchFields. count 100 gives (MSG_SEARCH_IN_BATCHES, 1, 0, 100, 1).
	 */
	@Override
	public List<GoldenField> msgSearchInBatchesFields(int c_start,
			String tag, String table, String desc, String unit, String src,
			String instr, GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_IN_BATCHES, 1,
				0, count, 1));
		this.msgAddInt(fields, c_start, "start");
		this.msgAddString(fields, tag, "len1", "tag");
		this.msgAddString(fields, table, "len2", "table");
		this.msgAddString(fields, desc, "len3", "desc");
		this.msgAddString(fields, unit, "len4", "unit");
		this.msgAddString(fields, src, "len5", "source");
		this.msgAddString(fields, instr, "len6", "instrument");
		this.msgAddInt(fields, sort.getNum(), "sort");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same shape as the plain search reply, only with the batch message id: magic, count twice,
	 * then the ids.
	 */
	@Override
	public List<GoldenField> msgSearchInBatchesRespFields(int magic, int count,
			int[] iptr) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_IN_BATCHES, 0,
				magic, count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The recycled-point search has the same slots as msgSearchFields, but the second string is
	 * passed under the value name full instead of table.
	 */
	@Override
	public List<GoldenField> msgSearchRecycledFields(String tag, String full,
			String desc, String unit, String src, String instr,
			GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_RECYCLED, 1, 0,
				count, 1));
		this.msgAddString(fields, tag, "len1", "tag");
		this.msgAddString(fields, full, "len2", "full");
		this.msgAddString(fields, desc, "len3", "desc");
		this.msgAddString(fields, unit, "len4", "unit");
		this.msgAddString(fields, src, "len5", "source");
		this.msgAddString(fields, instr, "len6", "instrument");
		this.msgAddInt(fields, sort.getNum(), "sort");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The recycled-search reply is laid out like the other search replies: magic, then count in
	 * two slots, then ids.
	 */
	@Override
	public List<GoldenField> msgSearchRecycledRespFields(int magic, int count,
			int[] iptr) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SEARCH_RECYCLED, 0,
				magic, count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Combines the batch start with the recycled-search layout: start, then six strings with full
	 * second, then the sort code. sort must not be null.
	 */
	@Override
	public List<GoldenField> msgSearchRecycledInBatchesFields(int c_start,
			String tag, String full, String desc, String unit, String src,
			String instr, GoldenSearchSort sort, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 1, 0, count, 1));
		this.msgAddInt(fields, c_start, "start");
		this.msgAddString(fields, tag, "len1", "tag");
		this.msgAddString(fields, full, "len2", "full");
		this.msgAddString(fields, desc, "len3", "desc");
		this.msgAddString(fields, unit, "len4", "unit");
		this.msgAddString(fields, src, "len5", "source");
		this.msgAddString(fields, instr, "len6", "instrument");
		this.msgAddInt(fields, sort.getNum(), "sort");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The reply for a recycled search in batches: magic, count twice in the header, and the id
	 * array in the payload.
	 */
	@Override
	public List<GoldenField> msgSearchRecycledInBatchesRespFields(int magic, int count,
			int[] iptr) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES, 0, magic, count,
				count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Removes a table by id. The id is the single payload int.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByIdFields(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, 0,
				0, 0, 1));
		msgAddInt(fields, id, "id");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByIdRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID, 0,
				magic);
	}

	/**
	 * Removes a table by name. One string with length name len, and 1 as the second header
	 * argument.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByNameFields(String name)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,
				1, 0, 0, 1));
		this.msgAddString(fields, name, "len", "name");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgRemoveTableByNameRespFields(int magic)
			throws UnsupportedEncodingException {
		return this.msgCommonRespFields(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME,
				0, magic);
	}

	/**
	 * The point-update request builds the base array with msgAddBasePointU and passes onselect
	 * through to all three helpers. The insert builder, by contrast, always passes true. 3 is the
	 * second header argument.
	 */
	@Override
	public List<GoldenField> msgUpdatePointPropFields(boolean onselect,
			RtdbBasePoint[] base, RtdbScanPoint[] scan,
			RtdbCalcPoint[] calc) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_UPDATE_POINT_PROP, 3,
				0, 0, 1));
		this.msgAddBasePointU(fields, base, onselect); 
		this.msgAddScanPoint(fields, scan, onselect);
		this.msgAddCalcPoint(fields, calc, onselect);
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgUpdatePointPropRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_UPDATE_POINT_PROP, 0,
				magic);
	}

	/**
	 * Finds points by their table-dot-tag strings. The whole array goes through msgAddStringArray
	 * with length name lens, and count fills both header count slots. count is not checked against
	 * strArray.length here.
	 */
	@Override
	public List<GoldenField> msgFindPointsFields(int count, String[] strArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_FIND_POINTS, 1, 0,
				count, count));
		this.msgAddStringArray(fields, strArray, "lens", "tab.tag");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Four parallel arrays follow the header, in this order: ids, tableidArray, typeArray and the
	 * short ms flags. errors and size go in the fourth and fifth header slots.
	 */
	@Override
	public List<GoldenField> msgFindPointsRespFields(int magic, int errors, int size,
			int[] idArray, int[] tableidArray, int[] typeArray, short[] pointsArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_FIND_POINTS, 0, magic,
				errors, size));
		this.msgAddIntArray(fields, idArray, "ids");
		this.msgAddIntArray(fields, tableidArray, "types");
		this.msgAddIntArray(fields, typeArray, "classof");
		this.msgAddShortArray(fields, pointsArray, "ms");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The ids come first, then the sort field's numeric code, then cond under the name flag. index
	 * must not be null. count 4 with four ids gives (MSG_SORT_POINTS, 0, 0, 4, 4).
	 */
	@Override
	public List<GoldenField> msgSortPointsFields(int count, int[] iptr,
			GoldenTagFieldIndex index, int cond) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SORT_POINTS, 0, 0,
				count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		this.msgAddInt(fields, index.getNum(), "index");
		this.msgAddInt(fields, cond, "flag");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The sorted ids come back under the name ids, with magic in the third slot and count in both
	 * count slots.
	 */
	@Override
	public List<GoldenField> msgSortPointsRespFields(int magic, int count,
			int[] iptr) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_SORT_POINTS, 0, magic,
				count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Renames a table: the table id, then the new name as a string with length name len.
	 */
	@Override
	public List<GoldenField> msgUpdateTableNameFields(int tabid, String name)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_UPDATE_TABLE_NAME, 1, 0,
				0, 1));
		this.msgAddInt(fields, tabid, "tabid");
		this.msgAddString(fields, name, "len", "name");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgUpdateTableNameRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_UPDATE_TABLE_NAME, 0,
				magic);
	}

	/**
	 * The table id, then the new description string. 1 is the second header argument, as for the
	 * other builders that append strings to a request.
	 */
	@Override
	public List<GoldenField> msgUpdateTableDescByIdFields(int tabid, String desc)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 1, 0, 0, 1));
		this.msgAddInt(fields, tabid, "tabid");
		this.msgAddString(fields, desc, "len", "desc");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgUpdateTableDescByIdRespFields(int magic) {
		return this.msgCommonRespFields(
				GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID, 0, magic);
	}

	/**
	 * Both the table name and the new description are strings, appended with name first.
	 */
	@Override
	public List<GoldenField> msgUpdateTableDescByNameFields(String name,
			String desc) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 1, 0, 0, 1));
		this.msgAddString(fields, name, "len", "name");
		this.msgAddString(fields, desc, "len", "desc");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgUpdateTableDescByNameRespFields(int magic) {
		return this.msgCommonRespFields(
				GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME, 0, magic);
	}

	/**
	 * Restores a recycled point. Two ints, the table id before the tag id; swapping them changes
	 * which value the receiving side reads as the table.
	 */
	@Override
	public List<GoldenField> msgRecoverPointFields(int tabid, int tagid) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_RECOVER_POINT, 0, 0, 0,
				1));
		msgAddInt(fields, tabid, "tabid");
		msgAddInt(fields, tagid, "tagid");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgRecoverPointRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_RECOVER_POINT, 0, magic);
	}

	/**
	 * Purges a point. The point id is the single payload int.
	 */
	@Override
	public List<GoldenField> msgPurgePointFields(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_PURGE_POINT, 0, 0, 0,
				1));
		msgAddInt(fields, id, "id");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgPurgePointRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_PURGE_POINT, 0, magic);
	}

	/**
	 * Hands the whole request to msgCommonFields with 0.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsCountFields() {
		return this.msgCommonFields(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT,
				0);
	}

	/**
	 * Hands the reply to msgCommonRespFields with the message id, 0 and magic.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsCountRespFields(int magic,
			int errors) {
		return this.msgCommonRespFields(
				GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT, 0, magic);
	}

	/**
	 * count goes in the fourth header slot, and there is no payload: count 20 gives
	 * (MSG_GET_RECYCLED_POINTS, 0, 0, 20, 1).
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsFields(int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0,
				0, count, 1));
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * magic goes in the third header slot, and count in both count slots, ahead of the recycled
	 * point ids.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointsRespFields(int magic, int count,
			int[] iptr) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_RECYCLED_POINTS, 0,
				magic, count, count));
		this.msgAddIntArray(fields, iptr, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Requests a recycled point's properties. The point id is the single payload int.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointPropFields(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, 0, 0, 0, 1));
		msgAddInt(fields, id, "id");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The single-object form of the property reply. It takes one base, one scan and one calc
	 * object instead of arrays, passes 3 as the second header argument and 1 in the fifth slot,
	 * and forwards onselect to each helper.
	 */
	@Override
	public List<GoldenField> msgGetRecycledPointPropRespFields(boolean onselect, int magic,
			RtdbBasePoint base, RtdbScanPoint scan, RtdbCalcPoint calc) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP, 3, magic, 0, 1));
		this.msgAddBasePointG(fields, base, onselect);
		this.msgAddScanPoint(fields, scan, onselect);
		this.msgAddCalcPoint(fields, calc, onselect);
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Hands the whole request to msgCommonFields with 0.
	 */
	@Override
	public List<GoldenField> msgClearRecyclerFields() {
		return this.msgCommonFields(GoldenMsgID.MSG_CLEAR_RECYCLER, 0);
	}

	/**
	 * Hands the reply to msgCommonRespFields with 0 and magic.
	 */
	@Override
	public List<GoldenField> msgClearRecyclerRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_CLEAR_RECYCLER, 0,
				magic);
	}

	/**
	 * Passes 1 to msgCommonFields. Every other delegating request builder here passes 0.
	 */
	@Override
	public List<GoldenField> msgSubscribeTagsFields() {
		return this.msgCommonFields(GoldenMsgID.MSG_SUBSCRIBE_TAGS, 1);
	}

	/**
	 * The reply also passes 1 to msgCommonRespFields, in step with its request.
	 */
	@Override
	public List<GoldenField> msgSubscribeTagsRespFields(int magic) {
		return this.msgCommonRespFields(GoldenMsgID.MSG_SUBSCRIBE_TAGS, 1,
				magic);
	}

	/**
	 * Passes 0 to msgCommonFields, unlike the subscribe request above.
	 */
	@Override
	public List<GoldenField> msgCancelSubscribeTagsFields() {
		return this.msgCommonFields(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS, 0);
	}

	/**
	 * The id-list request shape that the attribute getters below share: header (id, 0, 0, count,
	 * count), then the ids array. count 2 with ids {5, 6} gives (MSG_GET_PERIODS_PROP, 0, 0, 2,
	 * 2).
	 */
	@Override
	public List<GoldenField> msgGetPeriodsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_PERIODS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Takes the count slot from periods.length and passes 0 in the fifth slot, so periods must not
	 * be null. For periods {60, 30} the header is (MSG_GET_PERIODS_PROP, 0, 0, 2, 0), and then the
	 * periods array and the errors array follow.
	 */
	@Override
	public List<GoldenField> msgGetPeriodsPropRespFields(int[] periods,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_PERIODS_PROP, 0, 0,
				periods.length, 0));
		this.msgAddIntArray(fields, periods, "periods");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same id-list request shape; count 3 with three ids gives (MSG_GET_TIMECOPYS_PROP, 0, 0, 3,
	 * 3).
	 */
	@Override
	public List<GoldenField> msgGetTimecopysPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The byte array is added as one field built directly with leading arguments 1, 0L, 0.0 and a
	 * fifth argument of 1, the shape the other byte-array replies below also use; the error codes
	 * follow.
	 */
	@Override
	public List<GoldenField> msgGetTimecopysPropRespFields(int magic, int errors,
			int size, byte[] timecopys, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TIMECOPYS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, timecopys, 1, "timecopys"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for trigger properties, with count in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetTriggersPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TRIGGERS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The trigger bytes go in as one directly built field, followed by the error codes, with
	 * magic, errors and size in the header.
	 */
	@Override
	public List<GoldenField> msgGetTriggersPropRespFields(int magic, int errors,
			int size, byte[] triggers, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TRIGGERS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, triggers, 1, "triggers"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for equation properties: count 1 with ids {42} gives
	 * (MSG_GET_EQUATIONS_PROP, 0, 0, 1, 1).
	 */
	@Override
	public List<GoldenField> msgGetEquationsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EQUATIONS_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The equations go through msgAddStringArray with length name len, then the errors array
	 * follows.
	 */
	@Override
	public List<GoldenField> msgGetEquationsPropRespFields(int magic, int errors,
			int size, short[] lens, String[] equations, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EQUATIONS_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, equations, "len", "equations");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for exception-deviation percents, with count in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetExcdevpercentsFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, 0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Floats are added through msgAddFloatArray under the name excdevPercents, followed by the
	 * error codes.
	 */
	@Override
	public List<GoldenField> msgGetExcdevpercentsRespFields(int magic, int errors,
			int size, float[] excdevpercents, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, 0, magic, errors, size));
		this.msgAddFloatArray(fields, excdevpercents, "excdevPercents");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the first user real values.
	 */
	@Override
	public List<GoldenField> msgGetUserReal1sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERREAL1S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The float values go under userreal1s, then errors; magic, errors and size fill the header.
	 */
	@Override
	public List<GoldenField> msgGetUserReal1sPropRespFields(int magic, int errors,
			int size, float[] userreal1s, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERREAL1S_PROP, 0,
				magic, errors, size));
		this.msgAddFloatArray(fields, userreal1s, "userreal1s");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the second user real values; count 5 with five ids gives
	 * (MSG_GET_USERREAL2S_PROP, 0, 0, 5, 5).
	 */
	@Override
	public List<GoldenField> msgGetUserReal2sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The float values go under userreal2s, with the error codes last.
	 */
	@Override
	public List<GoldenField> msgGetUserReal2sPropRespFields(int magic, int errors,
			int size, float[] userreal2s, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERREAL2S_PROP, 0,
				magic, errors, size));
		this.msgAddFloatArray(fields, userreal2s, "userreal2s");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the first user int values.
	 */
	@Override
	public List<GoldenField> msgGetUserInt1sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The int values go under userInt1s and then the errors, both as int arrays.
	 */
	@Override
	public List<GoldenField> msgGetUserInt1sPropRespFields(int magic, int errors,
			int size, int[] userint1s, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERINT1S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, userint1s, "userInt1s");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the second user int values, with count in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetUserInt2sFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The int values go under userInt2s, followed by the error codes.
	 */
	@Override
	public List<GoldenField> msgGetUserInt2sPropRespFields(int magic, int errors,
			int size, int[] userint2s, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_USERINT2S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, userint2s, "userInt2s");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the first location values.
	 */
	@Override
	public List<GoldenField> msgGetLocation1sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Int locations, then errors; the same layout is used for locations 2 to 5 below, which differ
	 * only in message id.
	 */
	@Override
	public List<GoldenField> msgGetLocation1sPropRespFields(int magic, int errors,
			int size, int[] locations, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION1S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, locations, "locations");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the second location values; count 2 gives (MSG_GET_LOCATION2S_PROP, 0,
	 * 0, 2, 2).
	 */
	@Override
	public List<GoldenField> msgGetLocation2sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same layout as the first-location reply, under MSG_GET_LOCATION2S_PROP.
	 */
	@Override
	public List<GoldenField> msgGetLocation2sPropRespFields(int magic, int errors,
			int size, int[] locations, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION2S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, locations, "locations");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the third location values.
	 */
	@Override
	public List<GoldenField> msgGetLocation3sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same layout as the first-location reply, under MSG_GET_LOCATION3S_PROP.
	 */
	@Override
	public List<GoldenField> msgGetLocation3sPropRespFields(int magic, int errors,
			int size, int[] locations, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION3S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, locations, "locations");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the fourth location values.
	 */
	@Override
	public List<GoldenField> msgGetLocation4sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same layout as the first-location reply, under MSG_GET_LOCATION4S_PROP.
	 */
	@Override
	public List<GoldenField> msgGetLocation4sPropRespFields(int magic, int errors,
			int size, int[] locations, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION4S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, locations, "locations");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the fifth location values.
	 */
	@Override
	public List<GoldenField> msgGetLocation5sPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Same layout as the first-location reply, under MSG_GET_LOCATION5S_PROP.
	 */
	@Override
	public List<GoldenField> msgGetLocation5sPropRespFields(int magic, int errors,
			int size, int[] locations, int[] errorArray) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOCATION5S_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, locations, "locations");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for scan properties.
	 */
	@Override
	public List<GoldenField> msgGetScansPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SCANS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The scan bytes form one directly built field named scans, and the error codes come after it.
	 */
	@Override
	public List<GoldenField> msgGetScansPropRespFields(int magic, int errors,
			int size, byte[] scans, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SCANS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, scans, 1, "scans"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for instrument strings.
	 */
	@Override
	public List<GoldenField> msgGetInstrumentsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The instrument strings go through msgAddStringArray with instruments as both the length name
	 * and the value name, and then the errors.
	 */
	@Override
	public List<GoldenField> msgGetInstrumentsPropRespFields(int magic, int errors,
			int size, short[] lens, String[] instruments, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, instruments, "instruments", "instruments");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for source strings; count 4 gives (MSG_GET_SOURCES_PROP, 0, 0, 4, 4).
	 */
	@Override
	public List<GoldenField> msgGetSourcesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SOURCES_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The source strings use sources as both names, followed by the error codes.
	 */
	@Override
	public List<GoldenField> msgGetSourcesPropRespFields(int magic, int errors,
			int size, short[] lens, String[] sources, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SOURCES_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, sources, "sources", "sources");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for compression-deviation percents.
	 */
	@Override
	public List<GoldenField> msgGetCompdevPercentsFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, 0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The float percents go under compdevPercents, then errors.
	 */
	@Override
	public List<GoldenField> msgGetCompdevPercentsPropRespFields(int magic, int errors,
			int size, float[] compdevPercentss, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, 0, magic, errors, size));
		this.msgAddFloatArray(fields, compdevPercentss, "compdevPercents");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for digit settings.
	 */
	@Override
	public List<GoldenField> msgGetDigitsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_DIGITS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The digits are shorts, added with msgAddShortArray, unlike the int and float attribute
	 * replies; the errors follow as ints.
	 */
	@Override
	public List<GoldenField> msgGetDigitsPropRespFields(int magic, int errors,
			int size, short[] digits, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_DIGITS_PROP, 0,
				magic, errors, size));
		this.msgAddShortArray(fields, digits, "digits");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for change dates.
	 */
	@Override
	public List<GoldenField> msgGetChangeDatesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CHANGEDATES_PROP,
				0, 0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The change dates are int values under changeDates, followed by the error codes.
	 */
	@Override
	public List<GoldenField> msgGetChangeDatesPropRespFields(int magic, int errors,
			int size, int[] changeDates, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CHANGEDATES_PROP,
				0, magic, errors, size));
		this.msgAddIntArray(fields, changeDates, "changeDates");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for typical values.
	 */
	@Override
	public List<GoldenField> msgGetTypicalsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The float typicals, then errors, with magic, errors and size in the header.
	 */
	@Override
	public List<GoldenField> msgGetTypicalsPropRespFields(int magic, int errors,
			int size, float[] typicals, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TYPICALS_PROP, 0,
				magic, errors, size));
		this.msgAddFloatArray(fields, typicals, "typicals");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for creation dates; count 3 gives (MSG_GET_CREATEDATES_PROP, 0, 0, 3, 3).
	 */
	@Override
	public List<GoldenField> msgGetCreatedatesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CREATEDATES_PROP,
				0, 0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The creation dates go under createDates as ints, then the errors.
	 */
	@Override
	public List<GoldenField> msgGetCreateDatesPropRespFields(int magic, int errors,
			int size, int[] dates, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CREATEDATES_PROP,
				0, magic, errors, size));
		this.msgAddIntArray(fields, dates, "createDates");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for high limits, with count in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetHighlimitsPropLimits(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The float high limits go under highlimits, then the error codes.
	 */
	@Override
	public List<GoldenField> msgGetHighLimitsRespFields(int magic, int errors,
			int size, float[] limits, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP, 0,
				magic, errors, size));
		this.msgAddFloatArray(fields, limits, "highlimits");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for low limits.
	 */
	@Override
	public List<GoldenField> msgGetLowLimitsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The float low limits go under lowlimits, then the error codes.
	 */
	@Override
	public List<GoldenField> msgGetLowLimitsPropRespFields(int magic, int errors,
			int size, float[] limits, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_LOWLIMITS_PROP, 0,
				magic, errors, size));
		this.msgAddFloatArray(fields, limits, "lowlimits");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for creator strings.
	 */
	@Override
	public List<GoldenField> msgGetCreatorsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CREATORS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The creator strings use creators as both the length name and the value name, followed by
	 * errors.
	 */
	@Override
	public List<GoldenField> msgGetCreatorsPropRespFields(int magic, int errors,
			int size, short[] lens, String[] creators, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CREATORS_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, creators, "creators", "creators");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for changer strings.
	 */
	@Override
	public List<GoldenField> msgGetChangersPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The changer strings use changers as both names, then the error codes.
	 */
	@Override
	public List<GoldenField> msgGetChangersPropRespFields(int magic, int errors,
			int size, short[] lens, String[] changers, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CHANGERS_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, changers, "changers", "changers");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for unit strings.
	 */
	@Override
	public List<GoldenField> msgGetUnitsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_UNITS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The unit strings use units as both names, then errors.
	 */
	@Override
	public List<GoldenField> msgGetUnitsPropRespFields(int magic, int errors,
			int size, short[] lens, String[] units, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_UNITS_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, units, "units", "units");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for description strings; count 6 gives (MSG_GET_DESCS_PROP, 0, 0, 6, 6).
	 */
	@Override
	public List<GoldenField> msgGetDescsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_DESCS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The description strings use descs as both names, followed by the error codes.
	 */
	@Override
	public List<GoldenField> msgGetDescsPropRespFields(int magic, int errors,
			int size, short[] lens, String[] descs, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_DESCS_PROP, 0,
				magic, errors, size));
		this.msgAddStringArray(fields, descs, "descs", "descs");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for table-dot-tag names.
	 */
	@Override
	public List<GoldenField> msgGetTableDotTagsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, 0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The table-dot-tag strings use tableDotTags as both names, then errors.
	 */
	@Override
	public List<GoldenField> msgGetTableDotTagsPropRespFields(int magic, int errors,
			int size, short[] lens, String[] tableDotTags, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(
				GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, 0, magic, errors, size));
		this.msgAddStringArray(fields, tableDotTags, "tableDotTags",
				"tableDotTags");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for archive flags.
	 */
	@Override
	public List<GoldenField> msgGetArchivesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The archive bytes form one directly built field named archives, then the error codes.
	 */
	@Override
	public List<GoldenField> msgGetArchivesPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "archives"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for shutdown flags.
	 */
	@Override
	public List<GoldenField> msgGetShutDownsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0,
				0, count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The bytes go in as one field named shutdowns, followed by errors.
	 */
	@Override
	public List<GoldenField> msgGetShutDownsPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "shutdowns"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for step flags.
	 */
	@Override
	public List<GoldenField> msgGetStepsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_STEPS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The bytes go in as one directly built field, then the error codes, under MSG_GET_STEPS_PROP.
	 */
	@Override
	public List<GoldenField> msgGetStepsPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_STEPS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "shutdowns"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for compression flags.
	 */
	@Override
	public List<GoldenField> msgGetCompressPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The bytes go in as one field named compresses, then errors.
	 */
	@Override
	public List<GoldenField> msgGetCompressPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "compresses"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for mirror settings.
	 */
	@Override
	public List<GoldenField> msgGetMirrorsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The bytes go in as one field named mirrors, then the error codes.
	 */
	@Override
	public List<GoldenField> msgGetMirrorsPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "mirrors"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for summary flags.
	 */
	@Override
	public List<GoldenField> msgGetSummarysPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The bytes go in as one field named summarys, followed by errors.
	 */
	@Override
	public List<GoldenField> msgGetSummaysPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "summarys"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for the table ids of points.
	 */
	@Override
	public List<GoldenField> msgGetTablesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLES_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The table ids are shorts, under tablesIds, and the errors follow as ints.
	 */
	@Override
	public List<GoldenField> msgGetTablesPropRespFields(int magic, int errors,
			int size, short[] tableids, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TABLES_PROP, 0,
				magic, errors, size));
		this.msgAddShortArray(fields, tableids, "tablesIds");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for point classes.
	 */
	@Override
	public List<GoldenField> msgGetClassofsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The class bytes go in as one field named classofs, then the error codes.
	 */
	@Override
	public List<GoldenField> msgGetClassofsPropRespFields(int magic, int errors,
			int size, byte[] archives, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0,
				magic, errors, size));
		fields.add(new GoldenField(1, 0L, 0.0, archives, 1, "classofs"));
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Id-list request for minimum exception times; count 2 gives (MSG_GET_EXCMINS_PROP, 0, 0, 2,
	 * 2).
	 */
	@Override
	public List<GoldenField> msgGetExcminsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, ids, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The int values go under excmins, followed by errors.
	 */
	@Override
	public List<GoldenField> msgGetExcminsPropRespFields(int magic, int errors,
			int size, int[] excmins, int[] errorArray)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0,
				magic, errors, size));
		this.msgAddIntArray(fields, excmins, "excmins");
		this.msgAddIntArray(fields, errorArray, "errors");
		fields.add(this.getMsgTail());
		return fields;
	}  
	
 	/**
 	 * From here on the replies take no magic or errors argument: they put 0 in the third slot and
 	 * size in both count slots. The lengths go first as shorts, then the tags as one directly
 	 * built field, whose first and fifth arguments are 0 and -3 instead of the 1 and 1 used for
 	 * byte fields, then the errors.
 	 */
 	@Override
	public List<GoldenField> msgGetTagsPropRespFields(int size, short[] shorts,
			String[] tags, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0,
				size, size));
		this.msgAddShortArray(fields, shorts, "lens");
		fields.add(new GoldenField(0, 0L, 0.0, tags, -3, "tags"));
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Takes the id array before the count, the reverse of its sibling getters. Because int[] and
	 * int differ, a call with swapped arguments does not compile.
	 */
	@Override
	public List<GoldenField> msgGetTagsPropFields(int[] filter, int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The ms bytes go in as one directly built field, with size in both count slots and 0 in the
	 * third slot, and the error codes follow.
	 */
	@Override
	public List<GoldenField> msgGetMsPropRespFields(int size, byte[] ms,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_MS_PROP, 0, 0,
				size, size));
		fields.add(new GoldenField(1, 0L, 0.0, ms, 1, "ms"));
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for the ms flags, with count in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetMsPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_MS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * The type codes and the errors are both int arrays, and size fills both count slots.
	 */
	@Override
	public List<GoldenField> msgGetTypesPropRespFields(int size, int[] types,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0,
				size, size));
		this.msgAddIntArray(fields, types, "types");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for point types; count 3 gives (MSG_GET_TYPES_PROP, 0, 0, 3, 3).
	 */
	@Override
	public List<GoldenField> msgGetTypesPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Float compression deviations under compdevs, then errors, with size in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetCompdevsPropRespFields(int size,
			float[] floats, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0, 0,
				size, size));
		this.msgAddFloatArray(fields, floats, "compdevs");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for compression deviations.
	 */
	@Override
	public List<GoldenField> msgGetCompdevsPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Adds the int array under compmaxs through msgAddIntArray, then the errors, with size twice
	 * in the header.
	 */
	@Override
	public List<GoldenField> msgGetCompmaxsPropRespFields(int size,
			int[] floats, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0, 0,
				size, size));
		this.msgAddIntArray(fields, floats, "compmaxs");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for the compmaxs values.
	 */
	@Override
	public List<GoldenField> msgGetCompmaxsPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Adds the int array under compmins, followed by the error codes; size fills both count slots.
	 */
	@Override
	public List<GoldenField> msgGetCompminsPropRespFields(int size,
			int[] floats, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0, 0,
				size, size));
		this.msgAddIntArray(fields, floats, "compmins");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for the compmins values.
	 */
	@Override
	public List<GoldenField> msgGetCompminsPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Float exception deviations go under excdevs, then errors; size 4 gives
	 * (MSG_GET_EXCDEVS_PROP, 0, 0, 4, 4).
	 */
	@Override
	public List<GoldenField> msgGetExcdevsPropRespFields(int size,
			float[] floats, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0,
				size, size));
		this.msgAddFloatArray(fields, floats, "excdevs");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for exception deviations.
	 */
	@Override
	public List<GoldenField> msgGetExcdevsPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}

	/**
	 * Adds the int array under excmaxs, then the error codes, with size in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetExcmaxsPropRespFields(int size,
			int[] floats, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0,
				size, size));
		this.msgAddIntArray(fields, floats, "excmaxs");
		this.msgAddIntArray(fields, errors, "errors");
		fields.add(this.getMsgTail());
		return fields;

	}

	/**
	 * Id-list request for the excmaxs values, with count in both count slots.
	 */
	@Override
	public List<GoldenField> msgGetExcmaxsPropFields(int count, int[] filter) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		fields.addAll(this.getMsgHeader(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0,
				count, count));
		this.msgAddIntArray(fields, filter, "ids");
		fields.add(this.getMsgTail());
		return fields;
	}
}
