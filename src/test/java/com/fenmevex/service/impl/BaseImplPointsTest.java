/*
 * Checks the table, point, recycle-bin and search calls of BaseImpl. It uses the base, server and
 * port fields that BaseImplFixture provides. Points are written through several insert routes and
 * read back through findPoints, getPointsProperties and per-field getters such as getDescs and
 * getTypes. Refused calls either return false or null, or throw; failure() catches the throw and
 * returns the error message, which tests compare with GoldenError messages.
 */
package com.fenmevex.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorrilio.stub.StandIn.failure;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.api.model.RtdbFullPoint;
import com.fenmevex.enums.DataSort;
import com.fenmevex.enums.PrivGroup;
import com.fenmevex.enums.TagSortFlag;
import com.fenmevex.enums.TagType;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.BasePoint;
import com.fenmevex.model.CalcPoint;
import com.fenmevex.model.Entity;
import com.fenmevex.model.FullPoint;
import com.fenmevex.model.MaxCalcPoint;
import com.fenmevex.model.MinPoint;
import com.fenmevex.model.PointType;
import com.fenmevex.model.ScanPoint;
import com.fenmevex.model.SearchCondition;
import com.fenmevex.model.SearchConditionTotal;
import com.fenmevex.model.Table;

/**
 * Tables, points (insert, properties, update, remove, recycle bin) and search, find and
 * sort: through BaseImpl against a fresh stand-in per test, which starts with table 1 "demo"
 * holding points such as 1 demo.counter (INT32), 2 demo.temperature (REAL32) and calc point 137.
 * Tags made here start with "pj" and differ per test: the client caches found names (DataCache).
 */
public class BaseImplPointsTest extends BaseImplFixture {

	/**
	 * Builds a FullPoint with only its base part set; callers attach scan, calc or max-calc parts
	 * before calling insertPoint, insertPointReturnId or insertMaxPoint.
	 */
	private static FullPoint point(String tag, int table, ValueType type, RTDBClass classof) {
		BasePoint b = new BasePoint();
		b.setTag(tag);
		b.setTable(table);
		b.setType(type);
		b.setClassof(classof);
		FullPoint f = new FullPoint();
		f.setBasePoint(b);
		return f;
	}

	/**
	 * Sets useMs to 1, and findPoints reports that same 1 back for the inserted point.
	 */
	private static MinPoint minPoint(String tag, int table, ValueType type) {
		MinPoint m = new MinPoint();
		m.setTagName(tag);
		m.setTableId(table);
		m.setValueType(type);
		m.setUseMs(1);
		return m;
	}

	/**
	 * The tests pass an empty table mask when the tag mask or description alone should select
	 * points.
	 */
	private static SearchCondition mask(String tag, String table) {
		SearchCondition c = new SearchCondition();
		c.setTagmask(tag);
		c.setTablemask(table);
		return c;
	}

	// ------------------------------------------------------------------ tables

	@Test
	public void tableAppendedIsListedAndReadByIdAndByName() throws Exception {
		// appendTable returns the new id. The table count goes from 1 to 2, and getTableIds lists
		// table 1 first.
		int id = base.appendTable("pjplant", "the plant");
		assertEquals(2, base.getTableCount());
		assertArrayEquals(new int[] { 1, id }, base.getTableIds());
		Table byId = base.getTablePropertiesById(id);
		assertEquals("pjplant", byId.getName());
		assertEquals("the plant", byId.getDesc());
		Table byName = base.getTablePropertiesByName("pjplant");
		assertEquals(id, byName.getId());
		assertEquals("the plant", byName.getDesc());
	}

	@Test
	public void tableSizesCountItsPoints() throws Exception {
		int all = base.getTableSizeById(1);
		// Table 1 holds more than five points, so the size checks below are not trivial.
		assertTrue(all > 5);
		assertEquals(all, base.getTableSizeByName("demo"));
		assertEquals(all, base.getTableRealSizeById(1));
		base.removePointById(1);
		// the size still counts the point in the recycle bin, the real size does not
		assertEquals(all, base.getTableSizeById(1));
		// After one removal, getTableSizeById still gives the old total while getTableRealSizeById
		// drops by one.
		assertEquals(all - 1, base.getTableRealSizeById(1));
	}

	@Test
	public void tableRenamedAndDescribed() throws Exception {
		int id = base.appendTable("pjold", "");
		assertTrue(base.updateTableName(id, "pjnew"));
		assertTrue(base.updateTableDescById(id, "by id"));
		assertEquals("pjnew", base.getTablePropertiesById(id).getName());
		assertEquals("by id", base.getTablePropertiesById(id).getDesc());
		assertTrue(base.updateTableDescByName("pjnew", "by name"));
		assertEquals("by name", base.getTablePropertiesByName("pjnew").getDesc());
	}

	@Test
	public void tableReadByIdAndByNameWithReadOnlyRights() throws Exception {
		// A read-only user opens its own connection on the fixture's port and reads the table both
		// by id and by name.
		assertTrue(server.addUser("pjreader", "pw", PrivGroup.RO));
		ServerImpl other = new ServerImpl("127.0.0.1", port, "pjreader", "pw");
		BaseImpl reader = new BaseImpl(other);
		assertEquals("demo", reader.getTablePropertiesById(1).getName());
		assertEquals(1, reader.getTablePropertiesByName("demo").getId());
		other.disconnect();
	}

	@Test
	public void tableRemovedByIdAndByNameWithItsPoints() throws Exception {
		int a = base.appendTable("pjgone1", "");
		int b = base.appendTable("pjgone2", "");
		int p = base.insertMinPoint(minPoint("pjgonepoint", a, ValueType.RTDB_INT32));
		// Removing a table sends its points to the recycle bin. Only p is listed there, because
		// table b held no points.
		assertTrue(base.removeTableById(a));
		assertTrue(base.removeTableByName("pjgone2"));
		assertEquals(1, base.getTableCount());
		assertEquals(Arrays.asList(p), base.getRecycledPoints(10).getList());
		// After removal, reading table b throws, and the message contains the table-not-found
		// text.
		assertTrue(failure(() -> base.getTablePropertiesById(b)).contains(GoldenError.GoE_TABLE_NOT_FOUND.getErrmsg()));
	}

	@Test
	public void tableErrorsUnknownAndDuplicateNames() throws Exception {
		String notFound = GoldenError.GoE_TABLE_NOT_FOUND.getErrmsg();
		assertEquals(notFound, failure(() -> base.getTablePropertiesById(99)));
		assertEquals(notFound, failure(() -> base.getTablePropertiesByName("nosuch")));
		assertEquals(notFound, failure(() -> base.getTableSizeByName("nosuch")));
		assertEquals(notFound, failure(() -> base.removeTableById(99)));
		assertEquals(GoldenError.GoE_REDUPLICATE_TABNAME.getErrmsg(), failure(() -> base.appendTable("demo", "")));
		int id = base.appendTable("pjother", "");
		assertFalse(base.updateTableName(id, "demo"));
		assertFalse(base.updateTableDescById(99, "x"));
		assertEquals("pjother", base.getTablePropertiesById(id).getName());
	}

	// ------------------------------------------------------------------ points

	@Test
	public void pointsInsertedBaseScanAndCalc() throws Exception {
		// There are three insert routes. insertMinPoint and insertPointReturnId return the new id.
		// insertPoint returns a boolean, so its id comes from findPoints.
		int min = base.insertMinPoint(minPoint("pjmin", 1, ValueType.RTDB_REAL64));
		FullPoint scan = point("pjscan", 1, ValueType.RTDB_INT16, RTDBClass.RTDB_SCAN);
		scan.getBasePoint().setDesc("scanned");
		ScanPoint s = new ScanPoint();
		s.setSource("opc");
		s.setInstrument("plc1");
		scan.setScanPoint(s);
		int scanId = base.insertPointReturnId(scan);
		FullPoint calc = point("pjcalc", 1, ValueType.RTDB_REAL64, RTDBClass.RTDB_CALC);
		CalcPoint c = new CalcPoint();
		c.setEquation("'demo.flow' + 1");
		calc.setCalcPoint(c);
		assertTrue(base.insertPoint(calc));
		// findPoints returns one row per name, in the order the names were given.
		List<MinPoint> found = base.findPoints(new String[] { "demo.pjmin", "demo.pjscan", "demo.pjcalc" });
		assertEquals(min, found.get(0).getId());
		assertEquals(ValueType.RTDB_REAL64, found.get(0).getValueType());
		assertEquals(1, found.get(0).getUseMs());
		assertEquals(scanId, found.get(1).getId());
		assertEquals(TagType.SCAN, found.get(1).getTagType());
		assertEquals(TagType.CALC, found.get(2).getTagType());
		// getSources gives one source string per id.
		assertArrayEquals(new String[] { "opc" }, base.getSources(new int[] { scanId }));
		assertEquals("'demo.flow' + 1", base.getPointsProperties(new int[] { found.get(2).getId() }).getList().get(0).getCalcPoint().getEquation());
	}

	@Test
	public void pointWithTheLongestDescriptionReadsBack() throws Exception {
		FullPoint p = point("pjlongdesc", 1, ValueType.RTDB_INT32, RTDBClass.RTDB_BASE);
		// A 99-character description must round-trip unchanged.
		char[] desc = new char[99];
		Arrays.fill(desc, 'd');
		p.getBasePoint().setDesc(new String(desc));
		int id = base.insertPointReturnId(p);
		assertEquals(new String(desc), base.getPointsProperties(new int[] { id }).getList().get(0).getBasePoint().getDesc());
	}

	@Test
	public void scanPointWithMultiByteSourceAndInstrumentKeepsItsLocations() throws Exception {
		FullPoint scan = point("pjscancn", 1, ValueType.RTDB_INT16, RTDBClass.RTDB_SCAN);
		ScanPoint s = new ScanPoint();
		s.setSource("\u4e00\u53f7\u7ad9");
		s.setInstrument("\u4e00\u53f7\u4eea\u8868");
		s.setLocation(new int[] { 1, 2, 3, 4, 5 });
		scan.setScanPoint(s);
		int id = base.insertPointReturnId(scan);
		ScanPoint read = base.getPointsProperties(new int[] { id }).getList().get(0).getScanPoint();
		// The read strings are trimmed, so padding after the multi-byte text does not fail the
		// check.
		assertEquals("\u4e00\u53f7\u7ad9", read.getSource().trim());
		assertEquals("\u4e00\u53f7\u4eea\u8868", read.getInstrument().trim());
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5 }, read.getLocation());
	}

	@Test
	public void minAndMaxPointsInsertedAndRead() throws Exception {
		FullPoint max = point("pjmax", 1, ValueType.RTDB_REAL32, RTDBClass.RTDB_CALC);
		MaxCalcPoint mc = new MaxCalcPoint();
		mc.setEquation("'demo.temperature' * 2");
		mc.setTrigger(RTDBTrigger.RTDB_TIMER_TRIGGER);
		mc.setTimecopy(RTDBTimeCopy.RTDB_EARLIEST_TIME);
		mc.setPeriod(30);
		max.setMaxCalcPoint(mc);
		// insertMaxPoint returns a boolean, so the id is looked up by table.tag name.
		assertTrue(base.insertMaxPoint(max));
		FullPoint min = point("pjminscan", 1, ValueType.RTDB_INT32, RTDBClass.RTDB_SCAN);
		ScanPoint s = new ScanPoint();
		s.setInstrument("rtu7");
		min.setScanPoint(s);
		assertTrue(base.insertMinPoint(min));
		int maxId = base.findPoints(new String[] { "demo.pjmax" }).get(0).getId();
		FullPoint read = base.getMaxPointProperty(new int[] { maxId }).getList().get(0);
		assertEquals("pjmax", read.getBasePoint().getTag());
		assertEquals("demo.pjmax", read.getBasePoint().getTable_dot_tag());
		assertEquals("'demo.temperature' * 2", read.getMaxCalcPoint().getEquation());
		assertEquals(RTDBTrigger.RTDB_TIMER_TRIGGER, read.getMaxCalcPoint().getTrigger());
		assertEquals(RTDBTimeCopy.RTDB_EARLIEST_TIME, read.getMaxCalcPoint().getTimecopy());
		assertEquals(30, read.getMaxCalcPoint().getPeriod());
		// an update sends its calc record in the calc point's layout
		CalcPoint update = new CalcPoint();
		update.setEquation("'demo.temperature' * 3");
		update.setTrigger(RTDBTrigger.RTDB_EVENT_TRIGGER);
		update.setTimecopy(RTDBTimeCopy.RTDB_LATEST_TIME);
		update.setPeriod(60);
		// The FullPoint read back holds a MaxCalcPoint. Setting a CalcPoint on it and updating
		// must still change the equation, trigger, time copy and period that getMaxPointProperty
		// reads.
		read.setCalcPoint(update);
		assertTrue(base.updatePointProperty(read));
		MaxCalcPoint updated = base.getMaxPointProperty(new int[] { maxId }).getList().get(0).getMaxCalcPoint();
		assertEquals("'demo.temperature' * 3", updated.getEquation());
		assertEquals(RTDBTrigger.RTDB_EVENT_TRIGGER, updated.getTrigger());
		assertEquals(RTDBTimeCopy.RTDB_LATEST_TIME, updated.getTimecopy());
		assertEquals(60, updated.getPeriod());
		MinPoint scanned = base.findPoints(new String[] { "demo.pjminscan" }).get(0);
		assertEquals(TagType.SCAN, scanned.getTagType());
		// The instrument of the minimal scan point is read back through getInstrumentsProperties.
		assertArrayEquals(new String[] { "rtu7" }, base.getInstrumentsProperties(new int[] { scanned.getId() }));
	}

	@Test
	public void creatorIsTheUserWhoInsertedThePoint() throws Exception {
		// A user in the TA group inserts through both routes on its own connection; the admin
		// connection then reads that user as creator of both points.
		assertTrue(server.addUser("pjmaker", "pw", PrivGroup.TA));
		ServerImpl other = new ServerImpl("127.0.0.1", port, "pjmaker", "pw");
		BaseImpl maker = new BaseImpl(other);
		int byTag = maker.insertMinPoint(minPoint("pjmade1", 1, ValueType.RTDB_INT32));
		int whole = maker.insertPointReturnId(point("pjmade2", 1, ValueType.RTDB_INT32, RTDBClass.RTDB_BASE));
		assertArrayEquals(new String[] { "pjmaker", "pjmaker" }, base.getCreators(new int[] { byTag, whole }));
		other.disconnect();
	}

	@Test
	public void namedTypePointInserted() throws Exception {
		NamedTypePoint p = new NamedTypePoint();
		p.setNamedTypeName("pumpState");
		// A new NamedTypePoint already holds a BasePoint, so its fields can be set directly.
		p.getBasePoint().setTag("pjpump2");
		p.getBasePoint().setTable(1);
		p.getBasePoint().setClassof(RTDBClass.RTDB_BASE);
		int id = base.insertNamedTypePoint(p);
		assertTrue(id > 0);
		// The point's type reads back as the named-type value.
		assertEquals(RtdbType.RTDB_NamedTypeT, base.getTypes(new int[] { id })[0]);
		// The tag is changed along with the type name, so the refusal comes from the unknown type
		// and not from a duplicate tag.
		p.setNamedTypeName("noSuchType");
		p.getBasePoint().setTag("pjpump3");
		assertEquals(GoldenError.GoE_NOT_EXIST_NAMED_TYPE.getErrmsg(), failure(() -> base.insertNamedTypePoint(p)));
	}

	@Test
	public void namedTypePointWithoutScanPartInserted() throws Exception {
		NamedTypePoint p = new NamedTypePoint();
		p.setNamedTypeName("pumpState");
		p.getBasePoint().setTag("pjpump4");
		p.getBasePoint().setTable(1);
		p.getBasePoint().setClassof(RTDBClass.RTDB_BASE);
		// A named-type point with no scan part is still inserted and given a positive id.
		p.setScanPoint(null);
		assertTrue(base.insertNamedTypePoint(p) > 0);
	}

	@Test
	public void pointPropertiesReadOneFieldOfMany() throws Exception {
		// Ids 1 and 2 are base points and 137 is a calc point, which getClassofs reports as 0, 0
		// and 2.
		int[] ids = { 1, 2, 137 };
		assertArrayEquals(new String[] { "a counter, +1 every 10 s", "a temperature in degC", "" }, base.getDescs(ids));
		assertArrayEquals(new String[] { "counter", "temperature", "flow2" }, base.getTags(ids));
		assertArrayEquals(new String[] { "demo.counter", "demo.temperature", "demo.flow2" }, base.getTableTagNames(ids));
		assertArrayEquals(new RtdbType[] { RtdbType.RTDB_INT32, RtdbType.RTDB_REAL32, RtdbType.RTDB_REAL64 }, base.getTypes(ids));
		assertArrayEquals(new int[] { 0, 0, 2 }, base.getClassofs(ids));
		assertArrayEquals(new short[] { 1, 1, 1 }, base.getTablesIds(ids));
		FullPoint f = point("pjprops", 1, ValueType.RTDB_REAL32, RTDBClass.RTDB_BASE);
		f.getBasePoint().setUnit("bar");
		f.getBasePoint().setHighlimit(250);
		f.getBasePoint().setCompdevpercent(1.5);
		int id = base.insertPointReturnId(f);
		assertArrayEquals(new String[] { "bar" }, base.getUnits(new int[] { id }));
		assertArrayEquals(new float[] { 250f }, base.getHighLimits(new int[] { id }), 0f);
		assertArrayEquals(new float[] { 1.5f }, base.getCompdevpercentsProperties(new int[] { id }), 0f);
		// an unknown id alone: nothing found
		assertNull(base.getDescs(new int[] { 9999 }));
	}

	@Test
	public void pointPropertiesReadWhole() throws Exception {
		// Mixed ids give one entry each. The known point carries error 0, and 9999 carries the
		// point-not-found code.
		Entity<FullPoint> e = base.getPointsProperties(new int[] { 2, 9999 });
		BasePoint b = e.getList().get(0).getBasePoint();
		assertEquals("temperature", b.getTag());
		assertEquals("demo.temperature", b.getTable_dot_tag());
		assertEquals(ValueType.RTDB_REAL32, b.getType());
		assertEquals("a temperature in degC", b.getDesc());
		assertEquals(0, e.getList().get(0).getError());
		assertEquals(GoldenError.GoE_POINT_NOT_FOUND.getErrcode(), e.getList().get(1).getError());
		// The overload that takes names returns MinPoint rows instead of FullPoint rows.
		Entity<MinPoint> byName = base.getPointsProperties(new String[] { "demo.counter" });
		assertEquals(1, byName.getList().get(0).getId());
		assertEquals("a counter, +1 every 10 s", byName.getList().get(0).getDesc());
	}

	@Test
	public void pointPropertiesByNameCountOnlyTheNamesFound() throws Exception {
		// sucCount counts only the names that were found: 1 of 2 here.
		assertEquals(1, base.getPointsProperties(new String[] { "demo.counter", "demo.pjnosuch" }).getSucCount());
	}

	@Test
	public void pointUpdated() throws Exception {
		// The update is a read, change and write-back of the whole point.
		FullPoint f = base.getPointsProperties(new int[] { 2 }).getList().get(0);
		f.getBasePoint().setDesc("outside temperature");
		f.getBasePoint().setUnit("K");
		assertTrue(base.updatePointProperty(f));
		assertArrayEquals(new String[] { "outside temperature" }, base.getDescs(new int[] { 2 }));
		assertArrayEquals(new String[] { "K" }, base.getUnits(new int[] { 2 }));
		// wrong type, duplicate tag, unknown point: refused, nothing changes
		f.getBasePoint().setType(ValueType.RTDB_INT8);
		assertFalse(base.updatePointProperty(f));
		f.getBasePoint().setType(ValueType.RTDB_REAL32);
		f.getBasePoint().setTag("counter");
		assertFalse(base.updatePointProperty(f));
		// With a wrong id of 9999, the update is refused.
		f.getBasePoint().setId(9999);
		assertFalse(base.updatePointProperty(f));
		// The tag of point 2 is still "temperature", so none of the refused updates changed it.
		assertArrayEquals(new String[] { "temperature" }, base.getTags(new int[] { 2 }));
	}

	@Test
	public void pointWithALongTagUpdated() throws Exception {
		// "demo." and this 76-character tag make an 81-byte table.tag name
		String tag = "pjlong0123456789012345678901234567890123456789012345678901234567890123456789";
		assertTrue(base.insertPoint(point(tag, 1, ValueType.RTDB_REAL32, RTDBClass.RTDB_BASE)));
		// insertPoint returns no id, so the id is looked up by the long table.tag name.
		int id = base.findPoints(new String[] { "demo." + tag }).get(0).getId();
		FullPoint f = base.getPointsProperties(new int[] { id }).getList().get(0);
		f.getBasePoint().setDesc("long");
		assertTrue(base.updatePointProperty(f));
		assertArrayEquals(new String[] { "long" }, base.getDescs(new int[] { id }));
	}

	@Test
	public void pointsRemovedByIdAndByName() throws Exception {
		int a = base.insertMinPoint(minPoint("pjdel1", 1, ValueType.RTDB_INT32));
		int b = base.insertMinPoint(minPoint("pjdel2", 1, ValueType.RTDB_INT32));
		assertTrue(base.removePointById(a));
		assertTrue(base.removePointByName("demo.pjdel2"));
		// Removing the same id a second time returns false.
		assertFalse(base.removePointById(a));
		assertFalse(base.removePointByName("demo.nosuch"));
		// Both removed points are unknown to getDescs, so it gives null.
		assertNull(base.getDescs(new int[] { a, b }));
	}

	@Test
	public void pointInsertErrors() throws Exception {
		String unknownTable = GoldenError.GoE_TABLE_NOT_FOUND.getErrmsg();
		assertEquals(unknownTable, failure(() -> base.insertMinPoint(minPoint("pjx", 99, ValueType.RTDB_INT32))));
		assertEquals(unknownTable, failure(() -> base.insertPoint(point("pjx", 99, ValueType.RTDB_INT32, RTDBClass.RTDB_BASE))));
		String duplicate = GoldenError.GoE_REDUPLICATE_TAG.getErrmsg();
		assertEquals(duplicate, failure(() -> base.insertMinPoint(minPoint("counter", 1, ValueType.RTDB_INT32))));
		assertEquals(duplicate, failure(() -> base.insertPoint(point("counter", 1, ValueType.RTDB_INT32, RTDBClass.RTDB_BASE))));
		// The minimal insert route refuses the named-type value type.
		assertEquals(GoldenError.GoE_INVALID_TAG_TYPE.getErrmsg(), failure(() -> base.insertMinPoint(minPoint("pjx", 1, ValueType.RTDB_NamedTypeT))));
		FullPoint calc = point("pjbadcalc", 1, ValueType.RTDB_REAL64, RTDBClass.RTDB_CALC);
		CalcPoint c = new CalcPoint();
		c.setEquation("'demo.nosuch' + 1");
		calc.setCalcPoint(c);
		// An equation that names an unknown point is refused as a bad equation.
		assertEquals(GoldenError.GoE_BAD_EQUATION.getErrmsg(), failure(() -> base.insertPoint(calc)));
	}

	@Test
	public void recycleBinRecoversPurgesAndClears() throws Exception {
		int a = base.insertMinPoint(minPoint("pjbin1", 1, ValueType.RTDB_INT32));
		int b = base.insertMinPoint(minPoint("pjbin2", 1, ValueType.RTDB_INT32));
		int c = base.insertMinPoint(minPoint("pjbin3", 1, ValueType.RTDB_INT32));
		base.removePointById(a);
		base.removePointById(b);
		base.removePointById(c);
		assertEquals(3, base.getRecycledPointsCount());
		assertEquals(Arrays.asList(a, b, c), base.getRecycledPoints(10).getList());
		// The tag mask "*bin2" matches only b.
		assertEquals(Arrays.asList(b), base.searchRecycledPoints(mask("*bin2", ""), DataSort.SORT_BY_ID, 10).getList());
		// Sorted by tag, the bin holds pjbin1, pjbin2 and pjbin3. Starting at index 1 skips a and
		// leaves b and c.
		assertEquals(Arrays.asList(b, c), base.searchRecycledPointsInBatches(1, mask("pjbin*", "demo"), DataSort.SORT_BY_TAG, 10).getList());
		assertEquals("pjbin1", base.getRecycledPointProperty(a).getBasePoint().getTag());
		int t = base.appendTable("pjrestored", "");
		// Recovering into another table moves the point there, and its name becomes
		// "pjrestored.pjbin1".
		assertTrue(base.recoverPoint(t, a));
		assertArrayEquals(new String[] { "pjrestored.pjbin1" }, base.getTableTagNames(new int[] { a }));
		// Purging removes b only; c remains in the bin until clearRecycler runs.
		assertTrue(base.purgePoint(b));
		assertEquals(Arrays.asList(c), base.getRecycledPoints(10).getList());
		assertTrue(base.clearRecycler());
		assertEquals(0, base.getRecycledPointsCount());
		// gone from the bin: neither recovered nor purged again
		assertFalse(base.recoverPoint(1, b));
		assertFalse(base.purgePoint(c));
	}

	@Test
	public void recycledMaxPointPropertyRead() throws Exception {
		FullPoint max = point("pjmaxbin", 1, ValueType.RTDB_REAL32, RTDBClass.RTDB_CALC);
		MaxCalcPoint mc = new MaxCalcPoint();
		mc.setEquation("'demo.flow' - 1");
		max.setMaxCalcPoint(mc);
		base.insertMaxPoint(max);
		int id = base.findPoints(new String[] { "demo.pjmaxbin" }).get(0).getId();
		base.removePointById(id);
		// The recycled max point comes back as an RtdbFullPoint, with its equation kept.
		RtdbFullPoint f = base.getRecycledMaxPointProperty(id);
		assertEquals("pjmaxbin", f.getBasePoint().getTag());
		assertEquals("'demo.flow' - 1", f.getMaxCalcPoint().getEquation());
	}

	@Test
	public void twoRecycledMaxPointsKeepTheirOwnCalcParts() throws Exception {
		FullPoint first = point("pjmaxone", 1, ValueType.RTDB_REAL32, RTDBClass.RTDB_CALC);
		MaxCalcPoint mc1 = new MaxCalcPoint();
		mc1.setEquation("'demo.flow' + 10");
		first.setMaxCalcPoint(mc1);
		base.insertMaxPoint(first);
		FullPoint second = point("pjmaxtwo", 1, ValueType.RTDB_REAL32, RTDBClass.RTDB_CALC);
		MaxCalcPoint mc2 = new MaxCalcPoint();
		mc2.setEquation("'demo.flow' + 20");
		second.setMaxCalcPoint(mc2);
		base.insertMaxPoint(second);
		int id1 = base.findPoints(new String[] { "demo.pjmaxone" }).get(0).getId();
		int id2 = base.findPoints(new String[] { "demo.pjmaxtwo" }).get(0).getId();
		base.removePointById(id1);
		base.removePointById(id2);
		RtdbFullPoint f1 = base.getRecycledMaxPointProperty(id1);
		RtdbFullPoint f2 = base.getRecycledMaxPointProperty(id2);
		// Each recycled max point keeps its own equation, +10 and +20, rather than sharing one
		// calc part.
		assertEquals("'demo.flow' + 10", f1.getMaxCalcPoint().getEquation());
		assertEquals("'demo.flow' + 20", f2.getMaxCalcPoint().getEquation());
	}

	// ------------------------------------------------------------------ search, find, sort

	@Test
	public void findPointsByTableDotTag() throws Exception {
		List<MinPoint> found = base.findPoints(new String[] { "demo.temperature", "demo.flow2" });
		// Point 2 is found as a REAL32 base point, and point 137 as a calc point.
		assertEquals(2, found.get(0).getId());
		assertEquals(ValueType.RTDB_REAL32, found.get(0).getValueType());
		assertEquals(TagType.BASE, found.get(0).getTagType());
		assertEquals(137, found.get(1).getId());
		assertEquals(TagType.CALC, found.get(1).getTagType());
		// two of three names were found before: only the third is looked up, its row in its place
		int mid = base.insertMinPoint(minPoint("pjfindmid", 1, ValueType.RTDB_INT32));
		List<MinPoint> partly = base.findPoints(new String[] { "demo.temperature", "demo.pjfindmid", "demo.flow2" });
		// The ids come back in the order of the names, with the newly inserted point in the
		// middle.
		assertEquals(Arrays.asList(2, mid, 137), Arrays.asList(partly.get(0).getId(), partly.get(1).getId(), partly.get(2).getId()));
		// names not found: id 0
		assertEquals(0, base.findPoints(new String[] { "demo.pjnosuch" }).get(0).getId());
		// An unknown table name also gives id 0.
		assertEquals(0, base.findPoints(new String[] { "nosuch.temperature" }).get(0).getId());
	}

	@Test
	public void findPointsGivesDateTimeValueType() throws Exception {
		base.insertMinPoint(minPoint("pjdate", 1, ValueType.RTDB_DateTime));
		// A DateTime point reports RTDB_DateTime as its value type.
		assertEquals(ValueType.RTDB_DateTime, base.findPoints(new String[] { "demo.pjdate" }).get(0).getValueType());
	}

	@Test
	public void searchByMasksInSortOrder() throws Exception {
		// "flow*" in table demo, sorted by tag, gives 136 then 137.
		assertArrayEquals(new int[] { 136, 137 }, base.search(mask("flow*", "demo"), 10, DataSort.SORT_BY_TAG));
		// The "?" stands for exactly one character in the mask.
		assertArrayEquals(new int[] { 102 }, base.search(mask("snap1?2", ""), 10, DataSort.SORT_BY_TAG));
		assertArrayEquals(new int[] { 102, 150 }, base.search(mask("snap*", ""), 2, DataSort.SORT_BY_TAG));
		// The count of 2 cuts each result short. Sorted by tag the first two are 102 and 150,
		// while sorted by id they are 98 and 102.
		assertArrayEquals(new int[] { 98, 102 }, base.search(mask("snap*", ""), 2, DataSort.SORT_BY_ID));
		SearchCondition byDesc = mask("", "");
		byDesc.setDesc("*degC*");
		// Empty tag and table masks with the description mask "*degC*" select only point 2.
		assertArrayEquals(new int[] { 2 }, base.search(byDesc, 10, DataSort.SORT_BY_ID));
		// An unknown table gives an empty array, not null.
		assertArrayEquals(new int[0], base.search(mask("*", "nosuch"), 10, DataSort.SORT_BY_ID));
	}

	@Test
	public void searchInBatches() throws Exception {
		Entity<Integer> first = base.searchInBatches(0, mask("snap*", ""), 4, DataSort.SORT_BY_ID);
		assertEquals(Arrays.asList(98, 102, 150, 169), first.getList());
		// Batches of 4 from index 0 and then from index 4 split the six "snap*" ids in id order;
		// sucCount tells the size of the second batch.
		Entity<Integer> next = base.searchInBatches(4, mask("snap*", ""), 4, DataSort.SORT_BY_ID);
		assertEquals(Arrays.asList(174, 188), next.getList());
		assertEquals(2, next.getSucCount());
	}

	@Test
	public void searchWithTypeAndClassAndCountThem() throws Exception {
		SearchConditionTotal reals = new SearchConditionTotal();
		reals.setTagmask("flow*");
		reals.set_ValueTypeString("REAL64");
		// The value-type string REAL64 keeps both flow points.
		assertArrayEquals(new int[] { 136, 137 }, base.search(reals, 10, DataSort.SORT_BY_ID));
		assertEquals(2, base.searchPointCount(reals, DataSort.SORT_BY_ID));
		// Adding the CALC point type narrows the result to 137.
		reals.set_PointType(PointType.CALC);
		assertArrayEquals(new int[] { 137 }, base.search(reals, 10, DataSort.SORT_BY_ID));
		assertEquals(1, base.searchPointCount(reals, DataSort.SORT_BY_ID));
		reals.set_ValueTypeString("INT32");
		// Changing the value type to INT32 leaves no matching points, so the count is 0.
		assertEquals(0, base.searchPointCount(reals, DataSort.SORT_BY_ID));
	}

	@Test
	public void sortPointsById() throws Exception {
		int[] ids = { 137, 2, 98 };
		// sortPoints reorders the given array in place; DESCEND by id gives 137, 98, 2.
		base.sortPoints(ids, GoldenTagFieldIndex.GOLDEN_TAG_INDEX_ID, TagSortFlag.SORT_FLAG_DESCEND);
		assertArrayEquals(new int[] { 137, 98, 2 }, ids);
		// With CASE_SENSITIVE alone, the ids come back in ascending order.
		base.sortPoints(ids, GoldenTagFieldIndex.GOLDEN_TAG_INDEX_ID, TagSortFlag.SORT_FLAG_CASE_SENSITIVE);
		assertArrayEquals(new int[] { 2, 98, 137 }, ids);
		int gone = base.insertMinPoint(minPoint("pjsorted", 1, ValueType.RTDB_INT32));
		base.removePointById(gone);
		int[] recycled = { gone };
		// Sorting an id that is in the recycle bin needs the RECYCLED flag. Sorting the same id
		// without it, mixed with a live id, throws point-not-found.
		base.sortPoints(recycled, GoldenTagFieldIndex.GOLDEN_TAG_INDEX_ID, TagSortFlag.SORT_FLAG_RECYCLED);
		assertEquals(GoldenError.GoE_POINT_NOT_FOUND.getErrmsg(),
				failure(() -> base.sortPoints(new int[] { 2, gone }, GoldenTagFieldIndex.GOLDEN_TAG_INDEX_ID, TagSortFlag.SORT_FLAG_DESCEND)));
	}
}
