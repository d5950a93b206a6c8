/*
 * Adapts an IBase client to the Base service interface by turning its table, point, recycler,
 * search, subscription, named-type and per-point attribute calls into this module's model types.
 * The constructor builds that client once from the connection the ServerImpl holds, and every
 * method except close delegates to it. Point data goes out through RTDBConvert into the client's
 * Rtdb* objects and comes back the same way, while table properties are copied over with
 * BeanUtils. Many mutating calls catch exceptions and report failure as false, while the lookups
 * let exceptions propagate to the caller.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenBaseImpl;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenSearchSort;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.RtdbTable;
import com.fenmevex.enums.DataSort;
import com.fenmevex.enums.TagSortFlag;
import com.fenmevex.enums.TagType;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.Entity;
import com.fenmevex.model.FullPoint;
import com.fenmevex.model.MinPoint;
import com.fenmevex.model.PointType;
import com.fenmevex.model.SearchCondition;
import com.fenmevex.model.SearchConditionTotal;
import com.fenmevex.model.Table;
import com.fenmevex.service.inter.Base;
import com.fenmevex.until.RTDBConvert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 基本管理操作接口
 */
public class BaseImpl implements Base {
	/**
	 * Kept so that close can shut it down; its connection is also used once, in the constructor,
	 * to build the client.
	 */
	private ServerImpl server;
	/**
	 * Built once in the constructor and shared by every table, point, search and named-type call
	 * below.
	 */
	private IBase base;

	/**
	 * If building the client throws, the exception propagates and no BaseImpl is returned, so an
	 * instance always has a client.
	 */
	public BaseImpl(ServerImpl server) throws UnknownHostException,
			IOException, Exception {
		this.server = server;
		this.base = new GoldenBaseImpl(server.getGoldenServer());
	}

	/**
	 * 释放在构造对象时，申请的资源
	 * 
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public void close() throws IOException, InterruptedException {
		// Closes the ServerImpl passed to the constructor rather than the client field, so any
		// other object sharing that same server is closed too.
		server.close();
	}

	/* ============================== 表操作 ============================== */

	@Override
	public int appendTable(String nameStr, String desc)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {

		// The request table is built with both numeric fields zero; the id returned comes from the
		// table object the client hands back, not from the request.
		RtdbTable table = base.appendTable(new RtdbTable(0, 0, nameStr, desc));

		return table.getId();
	}

	@Override
	public int getTableCount() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		return base.getTablesCount();
	}

	/**
	 * The array length is fixed by the preceding count call, so the result always has exactly
	 * getTableCount() entries, whatever the client writes into them.
	 */
	public int[] getTableIds() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		int tableCount = getTableCount();
		int[] ids = new int[tableCount];
		base.getTables(ids);
		return ids;
	}

	public int getTableSizeById(int idValue)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		return base.getTableSizeById(idValue);
	}

	public int getTableSizeByName(String nameStr)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		return base.getTableSizeByName(nameStr);
	}

	/**
	 * BeanUtils.copyProperties takes the destination first, so this copies each same-named
	 * readable property from the client's RtdbTable onto a fresh Table.
	 */
	public Table getTablePropertiesById(int ididValue)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		RtdbTable gt = base.getTablePropertyById(ididValue);
		Table table = new Table();
		BeanUtils.copyProperties(table, gt);
		return table;
	}

	/**
	 * Same property copy as the id variant, but the table is looked up by name.
	 */
	public Table getTablePropertiesByName(String nameStr)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		RtdbTable gt = base.getTablePropertyByName(nameStr);
		Table table = new Table();
		BeanUtils.copyProperties(table, gt);
		return table;
	}

	/* ============================== 点 ====================================== */

	public boolean insertPoint(FullPoint point)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// The three parts of the FullPoint are converted separately and sent in one client call,
		// so the base, scan and calc settings of a point are inserted together.
		RtdbBasePoint basePoint = RTDBConvert.convertToRtBasePoint(point
				.getBasePoint());
		RtdbScanPoint rtdbScanPoint = RTDBConvert.convertToRtScanPoint(point
				.getScanPoint());
		RtdbCalcPoint rtdbCalcPoint = RTDBConvert.convertToRtdbCalcPoint(point
				.getCalcPoint());
		base.insertPoint(basePoint, rtdbScanPoint, rtdbCalcPoint);
		// Success is judged after the call from the id on basePoint: a positive id returns true,
		// and zero or negative returns false.
		if (basePoint.getId() > 0) {
			return true;
		}
		return false;
	}

	public int InsertMinPoint(MinPoint point)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// The MinPoint's value type number is mapped to the client's type, and useMs equal to 1
		// becomes true with any other value false; the client's int result is returned as is.
		return base.insertBasePoint((point.getTagName()), ValueType
				.parseToGoldenType(point.getValueType().getNum()), point
				.getTableId(), point.getUseMs() == 1 ? true : false);
	}

	public boolean removePointById(int idValue)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		// Any exception from the client is printed and turned into false, so failures do not
		// escape this method as exceptions.
		try {
			base.removePointById(idValue);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public boolean removePointByName(String fullname)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		// Same pattern as removal by id: true only when the client call completes without
		// throwing.
		try {
			base.removePointByName(fullname);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public Entity<FullPoint> getPointsProperties(int[] ids)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Three parallel arrays get one slot per id, and only the base point's id is set; the
		// client fills the remaining fields in place by index.
		int length = ids.length;

		RtdbBasePoint points[] = new RtdbBasePoint[length];
		RtdbScanPoint spoints[] = new RtdbScanPoint[length];
		RtdbCalcPoint cpoints[] = new RtdbCalcPoint[length];

		for (int i = 0; i < ids.length; i++) {
			points[i] = new RtdbBasePoint();
			spoints[i] = new RtdbScanPoint();
			cpoints[i] = new RtdbCalcPoint();

			points[i].setId(ids[i]);
		}

		// The client writes one error code per slot here, aligned with ids.
		int[] errors = new int[length];

		base.getPointsProperty(length, points, spoints, cpoints, errors);

		Entity<FullPoint> e = new Entity<FullPoint>();
		java.util.List<FullPoint> list = new ArrayList<FullPoint>(length);
		FullPoint point = null;
		// Table-qualified names come from a second round trip and are set on each base point
		// before conversion, so every FullPoint carries its table.tag name.
		String s2[] = getTableTagNames(ids);
		for (int i = 0; i < length; i++) {
			points[i].setTable_dot_tag(s2[i]);
			point = new FullPoint();
			point.setBasePoint(RTDBConvert.convertToBasePoint(points[i]));
			point.setScanPoint(RTDBConvert.convertToScanPoint(spoints[i]));
			point.setCalcPoint(RTDBConvert.convertToCalcPoint(cpoints[i]));
			point.setError(errors[i]);
			list.add(point);
		}
		e.setList(list);
		// sucCount is the number of ids requested, so for ids {5, 9} it is 2; whether each point
		// was read is visible only through that entry's error field.
		e.setSucCount(length);
		return e;
	}

	public Entity<MinPoint> getPointsProperties(String[] tagName)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		Entity<MinPoint> entity = new Entity<MinPoint>();
		int length = tagName.length;
		java.util.List<MinPoint> list = new ArrayList<MinPoint>(length);
		int[] tagIds = new int[length];
		RtdbType tagtypes[] = new RtdbType[length];
		RTDBClass[] tagClassOf = new RTDBClass[length];
		boolean[] tagMSs = new boolean[length];

		// The client fills the id, type, class and ms arrays by index; a result of zero or less
		// returns an empty entity with count 0 before any further server call.
		int findPoints = base.findPoints(length, tagName, tagIds, tagtypes,
				tagClassOf, tagMSs);
		if (findPoints <= 0) {
			entity.setSucCount(0);
			entity.setList(list);
			return entity;
		}

		MinPoint f = null;
		// Descriptions are fetched for all ids in one call, including slots the lookup did not
		// fill, so desc[i] stays aligned with tagName[i].
		String[] desc = base.getDescs(tagIds);
		for (int i = 0; i < length; i++) {
			// Names whose class or type came back null are skipped, so the list can be shorter
			// than the input and sucCount counts only the entries kept.
			if (tagClassOf[i] == null || tagtypes[i] == null) {
				continue;
			}
			f = new MinPoint();
			String tag = tagName[i];
			f.setTagName(tag);
			// The table name is the text before the first dot, e.g. "plant.temp1" gives "plant",
			// and a name with no dot uses the whole name. Each kept point costs one extra table
			// lookup by that name.
			String tags[] = tag.split("\\.");
			String tablename = tags[0];
			f.setId(tagIds[i]);
			f.setTableId(base.getTablePropertyByName(tablename).getId());
			f.setTagType(TagType.parse(tagClassOf[i].getNum()));
			f.setValueType(ValueType.parse(tagtypes[i].getNum()));
			// The boolean ms flag is stored as 1 for true and 0 for false.
			f.setUseMs(tagMSs[i] == false ? 0 : 1);
			f.setDesc(desc[i]);
			list.add(f);
		}
		entity.setList(list);
		entity.setSucCount(list.size());
		return entity;

	}

	public int[] search(SearchCondition sc, int max, DataSort dataSort)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// The buffer holds max slots; the client writes matches into it and returns how many it
		// wrote.
		int[] resultArray = new int[max];
		int results = base.search(sc.getTagmask(), sc.getTablemask(),
				sc.getSource(), sc.getUnit(), sc.getDesc(), sc.getInstrument(),
				GoldenSearchSort.parse(dataSort.getNum()), resultArray, max);
		// The result is trimmed to the returned count, e.g. max 100 with 7 matches gives a
		// 7-element array, and a count of 0 gives an empty array.
		int[] searchResults = new int[results];
		if (results > 0) {
			System.arraycopy(resultArray, 0, searchResults, 0, results);
		}
		return searchResults;
	}

	public Entity<Integer> searchInBatches(int startIdx, SearchCondition sc,
			int max, DataSort dataSort) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		int[] resultArray = new int[max];
		// startIdx is passed straight through, so callers page through matches by advancing it;
		// the results are read from the buffer rather than from a returned count.
		base.searchInBatches(startIdx, sc.getTagmask(), sc.getTablemask(),
				sc.getSource(), sc.getUnit(), sc.getDesc(), sc.getInstrument(),
				GoldenSearchSort.parse(dataSort.getNum()), resultArray, max);
		java.util.List<Integer> list = new ArrayList<Integer>(max);
		StringBuffer sb = new StringBuffer("");
		System.out.println(sb);
		// Only the slots the server wrote (non-zero ids) are copied into the list.
		for (int i = 0; i < resultArray.length; i++) {
			if (resultArray[i] != 0) {
				list.add(resultArray[i]);
			}
		}
		// Because zeros are dropped wherever they sit, max 4 with buffer {3,0,8,0} gives list
		// [3,8], sucCount 2 and the partial-success text.
		Entity<Integer> e = new Entity<Integer>();
		e.setList(list);
		// The full-success message is chosen only when the list holds max entries.
		e.setSucCount(list.size());
		e.setRetInfo(max == list.size() ? sb.append("操作完全成功！")
				: sb.append("操作部分成功！"));
		return e;
	}

	public boolean removeTableById(int id) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b = false;
		// Unlike the other removers, a failure here is discarded without printing; the caller sees
		// only false.
		try {
			base.removeTableById(id);
			b = true;
		} catch (Exception e) {
			b = false;
		}
		return b;
	}

	public boolean removeTableByName(String name)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		// The table is removed by name; any exception is printed and reported as false.
		try {
			base.removeTableByName(name);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	public boolean updatePointProperty(FullPoint point)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {

			// All three conversions run inside the try before the client call, so an error while
			// converting is also reported as false rather than thrown.
			base.updatePointProperty(RTDBConvert.convertToRtBasePoint(point
					.getBasePoint()), RTDBConvert.convertToRtScanPoint(point
					.getScanPoint()), RTDBConvert.convertToRtdbCalcPoint(point
					.getCalcPoint()));
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	public List<MinPoint> findPoints(String[] tableTags)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {

		int length = tableTags.length;
		int[] tagIds = new int[length];
		RtdbType tagtypes[] = new RtdbType[length];
		RTDBClass[] tagClassOf = new RTDBClass[length];
		boolean[] tagMSs = new boolean[length];

		// The server fills the parallel arrays by index; the returned count selects which form of
		// entry is built.
		int found = base.findPoints(length, tableTags, tagIds, tagtypes, tagClassOf,
				tagMSs);

		java.util.List<MinPoint> list = new ArrayList<MinPoint>(length);
		MinPoint mp = null;
		// When at least one name is found, every input name gets an entry in input order; entries
		// whose type or class is null keep their name and id but get no value type or tag type.
		if (found > 0) {
			for (int i = 0; i < tableTags.length; i++) {
				mp = new MinPoint();
				mp.setId(tagIds[i]);
				System.out.println(tagIds[i]);
				mp.setTagName(tableTags[i]);
				if (tagtypes[i] != null && tagClassOf[i] != null) {
					mp.setValueType(ValueType.parse(tagtypes[i].getNum()));
					mp.setTagType(TagType.parse(tagClassOf[i].getNum()));
				}
				mp.setUseMs(tagMSs[i] ? 1 : 0);
				list.add(mp);
				
			}
			return list;
		}
		// When nothing is found, each entry holds only the id and ms values from the arrays (0 and
		// false unless the client wrote them) and no name; the list length still equals the input
		// length.
		for (int i = 0; i < tableTags.length; i++) {
			mp = new MinPoint();
			mp.setId(tagIds[i]);
			mp.setUseMs(tagMSs[i] ? 1 : 0);
			list.add(mp);
			
		}
		return list;

	}

	public void sortPoints(int[] ids, GoldenTagFieldIndex index,
			TagSortFlag sort) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// The count sent is the id array's length, and the sort flag goes over as its number; the
		// chosen field index is passed unchanged.
		base.sortPoints(ids.length, ids, index, sort.getNum());
	}

	public boolean updateTableName(int id, String name)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {
			// Renames the table; true only when the client call completes, otherwise the exception
			// is printed and false returned.
			base.updateTableName(id, name);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	public boolean updateTableDescById(int id, String desc)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {
			// The description is updated by table id; failures are printed and become false.
			base.updateTableDescById(id, desc);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	public boolean updateTableDescByName(String name, String desc)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {
			// Same as the id variant, but the table is addressed by name.
			base.updateTableDescByName(name, desc);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	public boolean recoverPoint(int tableId, int pointId)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		boolean b = false;
		try {
			// Both the table id and the point id are sent; any exception from the client yields
			// false after printing.
			base.recoverPoint(tableId, pointId);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	public boolean purgePoint(int id) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b = false;
		try {
			// Purges by point id; exceptions are printed and reported as false.
			base.purgePoint(id);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;

	}

	public int getRecycledPointsCount() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		return base.getRecycledPointsCount();
	}

	public Entity<Integer> getRecycledPoints(int max)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Buffer and list are both sized by max; only the slots the server filled (non-zero ids)
		// are returned.
		int[] resultArray = new int[max];
		// The client's return value is not read; results come only from the filled buffer.
		base.getRecycledPoints(resultArray, max);
		List<Integer> list = new ArrayList<Integer>(max);
		StringBuffer sb = new StringBuffer("");
		System.out.println(sb);
		for (int i = 0; i < resultArray.length; i++) {
			if (resultArray[i] != 0) {
				list.add(resultArray[i]);
			}
		}
		Entity<Integer> e = new Entity<Integer>();
		e.setList(list);
		e.setSucCount(list.size());
		// With max 10 and all 10 slots non-zero, the full-success text is chosen; with one zero
		// slot, the partial text is chosen and the count is 9.
		e.setRetInfo(max == list.size() ? sb.append("操作完全成功！")
				: sb.append("操作部分成功！"));
		return e;
	}

	public Entity<Integer> searchRecycledPoints(SearchCondition sc,
			DataSort dataSort, int max) throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		int[] resultArray = new int[max];

		// A null point type mask is not applied here; only the six text masks and the sort order
		// reach the client.
		base.searchRecycledPoints(sc.getTagmask(), sc.getTablemask(), sc
				.getSource(), sc.getUnit(), sc.getDesc(), sc.getInstrument(),
				GoldenSearchSort.parse(dataSort.getNum()), resultArray, max);

		// Same pattern as the batch search: each filled (non-zero) buffer slot becomes a list
		// entry and the count reported is the number of entries.
		java.util.List<Integer> list = new ArrayList<Integer>(max);

		StringBuffer sb = new StringBuffer("");

		for (int i = 0; i < resultArray.length; i++) {
			if (resultArray[i] != 0) {
				list.add(resultArray[i]);
			}
		}

		Entity<Integer> e = new Entity<Integer>();
		e.setList(list);
		e.setSucCount(list.size());
		// The full-success text needs max non-zero ids, e.g. max 3 with buffer {4,0,6} gives the
		// partial text.
		e.setRetInfo(max == list.size() ? sb.append("操作完全成功！")
				: sb.append("操作部分成功！"));

		return e;
	}

	public Entity<Integer> searchRecycledPointsInBatches(int startIdx,
			SearchCondition sc, DataSort dataSort, int max)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		int[] resultArray = new int[max];

		base.searchRecycledPointsInBatches(startIdx, sc.getTagmask(), sc
				.getTablemask(), sc.getSource(), sc.getUnit(), sc.getDesc(), sc
				.getInstrument(), GoldenSearchSort.parse(dataSort.getNum()),
				resultArray, max);

		java.util.List<Integer> list = new ArrayList<Integer>(max);

		StringBuffer sb = new StringBuffer("");
		System.out.println(sb);
		// Every slot is copied, zeros included, so the list always holds max entries.
		for (int i = 0; i < resultArray.length; i++) {
			list.add(resultArray[i]);
		}

		Entity<Integer> e = new Entity<Integer>();
		e.setList(list);
		// sucCount is max, and because the buffer was allocated with max slots, the comparison
		// that follows always picks the full-success text.
		e.setSucCount(max);
		e.setRetInfo(max == resultArray.length ? sb.append("操作完全成功！")
				: sb.append("操作部分成功！"));

		return e;
	}

	public FullPoint getRecycledPointProperty(int max)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		RtdbBasePoint basePoint = new RtdbBasePoint();
		RtdbScanPoint scanPoint = new RtdbScanPoint();
		RtdbCalcPoint calcPoint = new RtdbCalcPoint();
		// The argument is set as the base point's id before the call; the client fills the three
		// parts in place, and they are converted back into one FullPoint.
		basePoint.setId(max);
		base.getRecycledPointProperty(basePoint, scanPoint, calcPoint);
		FullPoint fullPoint = new FullPoint();
		fullPoint.setBasePoint(RTDBConvert.convertToBasePoint(basePoint));
		fullPoint.setScanPoint(RTDBConvert.convertToScanPoint(scanPoint));
		fullPoint.setCalcPoint(RTDBConvert.convertToCalcPoint(calcPoint));
		return fullPoint;
	}

	public boolean clearRecycler() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b = false;
		try {
			// Empties the recycler; exceptions are printed and reported as false.
			base.clearRecycler();
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public void subscribeTags(RBTagsChange cb)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Exceptions propagate here, whereas cancelSubscribeTags reports failure as false.
		base.subscribeTags(cb);
	}

	public void subscribeTagsEx(Object param, RBTagsChangeEx cb)
			throws UnsupportedEncodingException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// param is handed to the client together with the callback, with no change in this layer.
		base.subscribeTagsEx(param, cb);
	}

	public boolean cancelSubscribeTags() throws UnsupportedEncodingException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		boolean b = false;
		try {
			// Cancellation failures are printed and become false instead of being thrown.
			base.cancelSubscribeTags();
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public int getNamedTypesCount() throws Exception {

		return base.getNamedTypesCount();
	}

	public int[] search(SearchConditionTotal sct, int max, DataSort dataSort)
			throws Exception {
		// A null point type widens the class mask to PointType.Every.
		int classofMask = (sct.get_PointType() == null ? PointType.Every
				.getNum() : sct.get_PointType().getNum());

		// The search condition enum is sent as its ordinal, so reordering that enum changes the
		// value the server receives; the client's array is returned without trimming.
		return base.search(sct.getTagmask(), sct.getTablemask(), sct
				.getSource(), sct.getUnit(), sct.getDesc(), sct.getInstrument(),
				sct.get_ValueTypeString(), classofMask, sct
						.get_TimeAccuracy(), sct.get_SearchCondition()
						.ordinal(), sct.getSearchMaskValue(), GoldenSearchSort
						.parse(dataSort.getNum()), max);
	}

	public int searchPointCount(SearchConditionTotal sct, DataSort dataSort)
			throws Exception {
		// Uses the same mask defaulting and ordinal encoding as the total search, but asks only
		// for the number of matches.
		int classofMask = (sct.get_PointType() == null ? PointType.Every
				.getNum() : sct.get_PointType().getNum());
		return base.searchPointCount(sct.getTagmask(), sct.getTablemask(), sct
				.getSource(), sct.getUnit(), sct.getDesc(), sct.getInstrument(),
				sct.get_ValueTypeString(), classofMask, sct
						.get_TimeAccuracy(), sct.get_SearchCondition()
						.ordinal(), sct.getSearchMaskValue(), GoldenSearchSort
						.parse(dataSort.getNum()));
	}

	public int insertNamedTypePoint(NamedTypePoint namedTypePointValue)
			throws NoAuthorityException, Exception {

		// Returns 0 without a server call when the point is null, its tag is the empty string, or
		// its table id is zero or negative; the base point itself must be non-null, because its
		// tag is read first.
		if ((namedTypePointValue == null)
				|| ("".equals(namedTypePointValue.getBasePoint().getTag()))
				|| (namedTypePointValue.getBasePoint().getTable() <= 0)) {
			return 0;
		}
		return base.insertNamedTypePoint(namedTypePointValue);
	}

	public String[] getAllNamedTypes() throws Exception {

		return base.getAllNamedTypes();
	}

	public java.util.List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount()
			throws NoAuthorityException, Exception {

		return base.getAllNamedTypesAndFieldsCount();
	}

	public NamedType GetNamedType(String name) throws NoAuthorityException,
			Exception {

		// A null or empty name returns null with no server call.
		if ((name == null) || (name.length() <= 0)) {
			return null;
		}
		return base.GetNamedType(name);
	}

	public boolean RemoveNamedType(String name) throws NoAuthorityException,
			Exception {

		// A null or empty name returns false with no server call.
		if ((name == null) || (name.length() <= 0)) {
			return false;
		}
		return base.RemoveNamedType(name);
	}

	public TagLoadMemoryFlag[] QueryLoadMemory() throws NoAuthorityException,
			Exception {
		return base.QueryLoadMemory();
	}

	public int SetLoadMemory(TagLoadMemoryFlag[] tagLoadMemoryFlagValues)
			throws NoAuthorityException, Exception {
		// A null or empty flag array returns 0 without contacting the server.
		if ((tagLoadMemoryFlagValues == null)
				|| (tagLoadMemoryFlagValues.length <= 0)) {
			return 0;
		}

		return base.SetLoadMemory(tagLoadMemoryFlagValues);
	}

	public long QueryNeedMemorySize(TagLoadMemoryFlag[] tagLoadMemoryFlagValues)
			throws NoAuthorityException, Exception {
		// A null or empty flag array gives a size of 0 without a server call.
		if ((tagLoadMemoryFlagValues == null)
				|| (tagLoadMemoryFlagValues.length <= 0)) {
			return 0;
		}

		return base.QueryNeedMemorySize(tagLoadMemoryFlagValues);
	}

	public java.util.List<NamedTypeNameToFieldsCount> GetNamedTypeNamesProperty(
			int[] table_dot_tagid) throws NoAuthorityException, Exception {

		// A null or empty id array returns null rather than an empty list.
		if ((table_dot_tagid == null) || (table_dot_tagid.length <= 0)) {
			return null;
		}

		return base.GetNamedTypeNamesProperty(table_dot_tagid);
	}

	public java.util.List<NamedTypeNameToFieldsCount> GetRecycledNamedTypeNamesProperty(
			int[] table_dot_tagid) throws NoAuthorityException, Exception {
		// Same guard as the live variant: a null or empty id array returns null.
		if ((table_dot_tagid == null) || (table_dot_tagid.length <= 0)) {
			return null;
		}

		return base.GetRecycledNamedTypeNamesProperty(table_dot_tagid);
	}

	public int GetNamedTypePointsCount(String name)
			throws NoAuthorityException, Exception {
		// A null or empty name counts as 0 points without a server call.
		if ((name == null) || (name.length() <= 0)) {
			return 0;
		}

		return base.GetNamedTypePointsCount(name);
	}

	public int GetBaseTypePointsCount(RtdbType btype)
			throws NoAuthorityException, Exception {
		return base.GetBaseTypePointsCount(btype);
	}

	public boolean ModifyNamedType(String name, String tartgetName,
			String tartgetDesc, String[] tartgetFieldsName,
			String[] tartgetFieldsDesc) throws NoAuthorityException, Exception {
		// Only the current name is checked; the target name, description and field arrays go to
		// the client as given.
		if ((name == null) || (name.length() <= 0)) {
			return false;
		}
		return base.ModifyNamedType(name, tartgetName, tartgetDesc,
				tartgetFieldsName, tartgetFieldsDesc);
	}

	public String[] getTags(int[] table_dot_tagid) throws Exception {
		// The attribute getters from here on take one id array and return one value per id from
		// the client; the few that convert types keep the same index order.
		return base.getTags(table_dot_tagid);
	}

	public boolean[] getMs(int[] table_dot_tagid) throws Exception {
		// The client reports one byte per id; only the value 1 maps to true, so 0 or any other
		// byte maps to false.
		byte[] ms = base.getMs(table_dot_tagid);
		boolean[] b = new boolean[ms.length];
		byte ms2 = 1;
		for (int i = 0; i < ms.length; i++) {

			b[i] = (ms2 == ms[i] ? true : false);
		}

		return b;
	}

	public RtdbType[] getTypes(int[] table_dot_tagid) throws Exception {
		// Each numeric type code is parsed through RtdbType.parse in order, so types[i] belongs to
		// table_dot_tagid[i].
		int[] rtdbTypes = base.getTypes(table_dot_tagid);
		RtdbType[] types = new RtdbType[rtdbTypes.length];
		for (int i = 0; i < rtdbTypes.length; i++) {
			types[i] = RtdbType.parse(rtdbTypes[i]);
		}
		return types;
	}

	public float[] getCompdevs(int[] table_dot_tagid) throws Exception {

		return base.getCompdevs(table_dot_tagid);
	}

	public int[] getCompmaxs(int[] table_dot_tagid) throws Exception {
		return base.getCompmaxs(table_dot_tagid);
	}

	public int[] getCompmins(int[] table_dot_tagid) throws Exception {

		return base.getCompmins(table_dot_tagid);
	}

	public float[] getExcdevs(int[] table_dot_tagid) throws Exception {
		return base.getExcdevs(table_dot_tagid);
	}

	public int[] getExcmaxs(int[] table_dot_tagid) throws Exception {
		return base.getExcmaxs(table_dot_tagid);
	}

	public int[] getPeriodsProperties(int[] table_dot_tagid) throws Exception {

		return base.getPeriodsProperties(table_dot_tagid);
	}

	public int[] getTimecopysProperties(int[] table_dot_tagid) throws Exception {
		// Bytes widen to int with sign extension, so a byte with its high bit set, such as 0xFF,
		// becomes -1.
		byte[] timecopys = base.getTimecopysProperties(table_dot_tagid);
		int[] timecopy = new int[timecopys.length];
		for (int i = 0; i < timecopys.length; i++) {
			timecopy[i] = timecopys[i];
		}
		return timecopy;
	}

	public int[] getTriggersProperties(int[] table_dot_tagid) throws Exception {
		// Widened byte by byte like the timecopy flags, keeping the same sign extension.
		byte[] tiggers = base.getTriggersProperties(table_dot_tagid);
		int[] trigger = new int[tiggers.length];
		for (int i = 0; i < tiggers.length; i++) {
			trigger[i] = tiggers[i];
		}
		return trigger;
	}

	public String[] getEquationsProperties(int[] table_dot_tagid)
			throws Exception {
		return base.getEquationsProperties(table_dot_tagid);
	}

	public float[] getExcdevpercentsProperties(int[] table_dot_tagid)
			throws Exception {
		return base.getExcdevpercentsProperties(table_dot_tagid);
	}

	public float[] getUserRealProperties(int[] table_dot_tagid,
			UserRealValue userRealValue) throws Exception {

		return base.getUserRealProperties(table_dot_tagid, userRealValue);
	}

	public int[] getUserInts(int[] table_dot_tagid, UserIntValue userIntValue)
			throws Exception {
		return base.getUserInts(table_dot_tagid, userIntValue);
	}

	public int[] getLocationsProperties(int[] table_dot_tagid, Location type)
			throws Exception {
		return base.getLocationsProperties(table_dot_tagid, type);
	}

	public String[] getInstrumentsProperties(int[] table_dot_tagid)
			throws Exception {
		return base.getInstrumentsProperties(table_dot_tagid);
	}

	public Boolean[] getIsScans(int[] table_dot_tagid) throws Exception {
		return base.getIsScans(table_dot_tagid);
	}

	public String[] getSources(int[] table_dot_tagid) throws Exception {
		return base.getSources(table_dot_tagid);
	}

	public short[] getDigits(int[] table_dot_tagid) throws Exception {
		return base.getDigits(table_dot_tagid);
	}

	public String[] getCreateDates(int[] table_dot_tagid) throws Exception {
		return base.getCreateDates(table_dot_tagid);
	}

	public String[] getChangeDates(int[] table_dot_tagid) throws Exception {
		return base.getChangeDates(table_dot_tagid);
	}

	public float[] getTypicals(int[] table_dot_tagid)
			throws UnexpectedMethodException, Exception {

		return base.getTypicals(table_dot_tagid);
	}

	public float[] getHighLimits(int[] table_dot_tagid) throws Exception {
		return base.getHighLimits(table_dot_tagid);
	}

	public float[] getLowLimits(int[] table_dot_tagid) throws Exception {

		return base.getLowLimits(table_dot_tagid);
	}

	public String[] getCreators(int[] table_dot_tagid) throws Exception {
		return base.getCreators(table_dot_tagid);
	}

	public String[] getChangers(int[] table_dot_tagid) throws Exception {
		return base.getChangers(table_dot_tagid);
	}

	public String[] getUnits(int[] table_dot_tagid) throws Exception {
		return base.getUnits(table_dot_tagid);
	}

	public String[] getDescs(int[] table_dot_tagid) throws Exception {
		return base.getDescs(table_dot_tagid);
	}

	public String[] getTableTagNames(int[] table_dot_tagid) throws Exception {
		// getPointsProperties indexes this result by position, so it must line up entry for entry
		// with the ids passed in.
		return base.getTableTagNames(table_dot_tagid);
	}

	public Boolean[] getArchives(int[] table_dot_tagid) throws Exception {
		return base.getArchives(table_dot_tagid);
	}

	public Boolean[] getShutDowns(int[] table_dot_tagid) throws IOException,
			UnexpectedMethodException, Exception {

		return base.getShutDowns(table_dot_tagid);
	}

	public Boolean[] getSteps(int[] table_dot_tagid)
			throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {

		return base.getSteps(table_dot_tagid);
	}

	public Boolean[] getMirrors(int[] table_dot_tagid)
			throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getMirrors(table_dot_tagid);
	}

	public Boolean[] getSummarys(int[] table_dot_tagid)
			throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getSummarys(table_dot_tagid);
	}

	public short[] getTablesIds(int[] table_dot_tagid)
			throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getTablesIds(table_dot_tagid);
	}

	public int[] getClassofs(int[] table_dot_tagid)
			throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		// Class codes arrive as bytes and are widened to int in order, with sign extension.
		byte[] classofs = base.getClassofs(table_dot_tagid);
		int[] classof = new int[classofs.length];
		for (int i = 0; i < classofs.length; i++) {
			classof[i] = classofs[i];
		}
		return classof;
	}

	public int[] getExcMins(int[] table_dot_tagid)
			throws UnsupportedEncodingException, IOException, ParseException,
			UnexpectedMethodException, Exception {
		return base.getExcMins(table_dot_tagid);
	}

	public boolean CreateNamedType(String name, String desc,
			NamedDataTypeField[] namedDataTypeFieldValues) throws Exception {
		// Unlike the other named-type methods, no name check is made here; the arguments go to the
		// client unchanged.
		return base.CreateNamedType(name,desc,namedDataTypeFieldValues);
	}
}
