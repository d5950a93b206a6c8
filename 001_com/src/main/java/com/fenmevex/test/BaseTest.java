/*
 * A hand-run driver for the Base service of a real-time database client. main opens a ServerImpl
 * connection, wraps it in a BaseImpl and stores it in the static base, then runs a single
 * scenario, subscribeTagsEx. Every other static method exercises one Base call with fixed point
 * ids, table names or search conditions. Each then either prints the result, returns it to its
 * caller, or discards it. Because every scenario reads base, any of them called before main has
 * assigned it fails with a NullPointerException.
 */
package com.fenmevex.test;

import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.enums.GoldenTagFieldIndex;
import com.fenmevex.api.enums.Location;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.enums.RtdbTagChangeReason;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.enums.UserIntValue;
import com.fenmevex.api.enums.UserRealValue;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.api.model.NamedTypePoint;
import com.fenmevex.enums.DataSort;
import com.fenmevex.enums.TagSortFlag;
import com.fenmevex.enums.TagType;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.BasePoint;
import com.fenmevex.model.CalcPoint;
import com.fenmevex.model.Entity;
import com.fenmevex.model.FullPoint;
import com.fenmevex.model.MinPoint;
import com.fenmevex.model.PointType;
import com.fenmevex.model.SearchCondition;
import com.fenmevex.model.SearchConditionTotal;
import com.fenmevex.model.Table;
import com.fenmevex.service.impl.BaseImpl;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.inter.Base;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

public class BaseTest {

	/**
	 * Shared service handle assigned once in main. Each scenario method below dereferences it and
	 * none assigns it.
	 */
	static Base base = null;

	/**
	 * Runs one scenario at a time. To try another, replace the call in the try block. Any
	 * exception from connecting or from the scenario is printed and not rethrown, so main returns
	 * normally after a failure.
	 */
	public static void main(String[] args) {
		try {
			// The host comes from the golden.host system property and falls back to the loopback
			// address when it is unset. The port and login are fixed here.
			ServerImpl impl = new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden");
			base = new BaseImpl(impl);

			// Only this scenario runs. It registers a callback and returns, so main ends right
			// after registration.
			subscribeTagsEx();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * test{@link Base#subscribeTags(com.fenmevex.api.callbackInter.RBTagsChange)} and
	 * {@link Base#cancelSubscribeTags()}
	 * 
	 * @throws Exception
	 */
	static void cancelSubscribeTags() throws Exception {
		// Subscribing first gives cancelSubscribeTags an active subscription to remove. The 2000
		// ms pause leaves time for change notifications to reach the callback before it is
		// cancelled.
		subscribeTags();
		Thread.currentThread().sleep(2000);
		base.cancelSubscribeTags();
	}

	/**
	 * test{@link Base#subscribeTags(com.fenmevex.api.callbackInter.RBTagsChange)}
	 * 
	 * @throws Exception
	 */
	static void subscribeTags() throws Exception {
		// The anonymous callback carries its own counter, starting at 1. Each notification prints
		// the counter, every changed id, then the reason's number followed by "end", and
		// increments the counter. For example, a second notification for ids {4, 9} prints "2, 4,
		// 9, " before the reason number.
		RBTagsChange rt = new RBTagsChange() {

			@Override
			public void run(int[] ids, RtdbTagChangeReason reason) {
				System.out.print(count + ", ");
				for (int i = 0; i < ids.length; i++) {
					System.out.print(ids[i] + ", ");
				}
				System.out.println(reason.getNum() + " end");
				count++;
			}

			// Instance field of the anonymous class. It is initialised when rt is constructed, so
			// the first notification prints 1.
			int count = 1;
		};
		base.subscribeTags(rt);
	}

	/**
	 * test{@link Base#subscribeTagsEx(Object, com.fenmevex.api.callbackInter.RBTagsChangeEx)}
	 * 
	 * @throws Exception
	 */
	static void subscribeTagsEx() throws Exception {
		// The same object passed to subscribeTagsEx is handed back as the first argument of run.
		// This callback prints the number of ids in its place and keeps no counter.
		Object param = "param";
		RBTagsChangeEx re = new RBTagsChangeEx() {
			@Override
			public void run(Object param, int[] ids, RtdbTagChangeReason parse) {

				// Output for ids {5, 7} begins "2, 5, 7, " because the length is printed ahead of
				// the ids themselves.
				System.out.print(ids.length + ", ");
				for (int i = 0; i < ids.length; i++) {
					System.out.print(ids[i] + ", ");
				}
				System.out.println(parse.getNum() + " end");
			}
		};
		base.subscribeTagsEx(param, re);
	}

	static void clearRecycler() throws Exception {

		// Prints the boolean outcome of emptying the recycle bin.
		boolean ok = base.clearRecycler();
		System.out.println(ok);
	}

	// 回收站的点属性
	static void getRecycledPointProperty() throws Exception {

		// Reads the full property set of recycled point 10 and prints the value type held in its
		// base part.
		FullPoint ok = base.getRecycledPointProperty(10);
		System.out.println(ok.getBasePoint().getType());
	}

	static void searchRecycledPointsInBatches() throws Exception {
		// A tag mask of "*" and no other criteria. The numeric arguments 15 and 4 are passed to
		// the batch search as they stand.
		SearchCondition condition = new SearchCondition();
		condition.setTagmask("*");
		Entity<Integer> entity = base.searchRecycledPointsInBatches(15, condition, DataSort.SORT_BY_ID, 4);
		List<Integer> list = entity.getList();
		for (int i = 0; i < list.size(); i++) {
			System.out.println(list.get(i));
		}
	}

	static void searchRecycledPoints() throws Exception {
		SearchCondition condition = new SearchCondition();
		condition.setTagmask("*");
		// Same mask as the batch variant, with 10 passed after the sort order. Each returned id is
		// printed on its own line.
		Entity<Integer> entity = base.searchRecycledPoints(condition, DataSort.SORT_BY_ID, 10);
		List<Integer> list = entity.getList();
		for (int i = 0; i < list.size(); i++) {
			System.out.println(list.get(i));
		}
	}

	static void getRecycledPoints() throws Exception {
		// Lists recycled point ids for the argument 10, one per line.
		Entity<Integer> entity = base.getRecycledPoints(10);
		List<Integer> list = entity.getList();
		for (Integer e : list) {
			System.out.println(e);
		}
	}
	static void getRecycledPointsCount() throws Exception {
		// Prints the number of points currently in the recycle bin.
		int count=base.getRecycledPointsCount();
		System.out.println(count);
	}
	static void purgePoint() throws Exception {
		// Purges recycled point 1001 and prints the boolean outcome.
		boolean ok=base.purgePoint(1001);
		System.out.println(ok);
	}
	static void recoverPoint() throws Exception {
		// Calls recoverPoint with the arguments 1 and 1002 and prints whether it succeeded.
		boolean ok=base.recoverPoint(1, 1002);
		System.out.println(ok);
	}
	static void updateTableDescByName() throws Exception {
		// Updates a table's description by its name, while updateTableDescById below does the same
		// by numeric id 2.
		boolean ok=base.updateTableDescByName("test", "demoByName");
		System.out.println(ok);
	}
	static void updateTableDescById() throws Exception {
		boolean ok=base.updateTableDescById(2, "demoTEST");
		System.out.println(ok);
	}
	static void sortPoints() throws Exception {
		// The return value is not captured, so the printed order differs from the literal order
		// only if sortPoints reorders this array in place. Here the ids are sorted by the id
		// field, descending.
		int[] ids = { 113825490, 113825491, 113825492, 113825493 };
		base.sortPoints(ids, GoldenTagFieldIndex.GOLDEN_TAG_INDEX_ID, TagSortFlag.SORT_FLAG_DESCEND);
		for (int x = 0; x < ids.length; x++) {
			System.out.println(ids[x]);
		}
	}

	static void findPoints() throws Exception {
		String[] tagNames = { "test3.ai000973", "test3.ai000974", "test3.ai000975" };
		// Full names are looked up in table.tag form, and only the count of MinPoint results is
		// printed.
		List<MinPoint> list = base.findPoints(tagNames);
		System.out.println(list.size());
	}

	static void updatePointProperty() throws Exception {
		// Read–modify–write: fetch four points, take the first, append "update" to its
		// description, and write it back. Each run appends again, so "x" becomes "xupdate", then
		// "xupdateupdate". An empty result list throws IndexOutOfBoundsException at the get(0)
		// call.
		int[] tagIds = { 113825490, 113825491, 113825492, 113825493 };
		Entity<FullPoint> entity = base.getPointsProperties(tagIds);
		FullPoint fp = entity.getList().get(0);
		String desc = fp.getBasePoint().getDesc();
		fp.getBasePoint().setDesc(desc + "update");
		boolean ok = base.updatePointProperty(fp);
		System.out.println(ok);
	}

	static void updateTableName() throws Exception {
		// Renames table 2 to "test". Other scenarios refer to tables by names such as test, test2
		// and test3.
		boolean ok = base.updateTableName(2, "test");
		System.out.println(ok);
	}

	static void InsertMinPoint() throws Exception {
		// The table is removed before tableCount is read, so the printed count reflects the state
		// after removal. The new point goes into table 1 as a BASE tag, and InsertMinPoint returns
		// an int that is printed alongside.
		boolean removed = base.removeTableByName("Demo.1");
		int tableCount = base.getTableCount();
		MinPoint minPoint = new MinPoint();
		minPoint.setTagName("Demo.3");
		minPoint.setDesc("sdfsdfsd");
		minPoint.setTagType(TagType.BASE);
		minPoint.setTableId(1);
		int point = base.InsertMinPoint(minPoint);
		System.out.println(removed + "  " + tableCount + "  " + point);
	}

	static void removeTableById() throws Exception {
		// After removing table 2, re-reads point 1 and prints the success count from the returned
		// Entity next to the removal result.
		boolean ok = base.removeTableById(2);
		int[] ids={1};
		Entity<FullPoint> list=base.getPointsProperties(ids);
		System.out.println(ok + "  " + list.getSucCount());
	}

	static void searchInBatches() throws Exception {
		SearchCondition searchCondition = new SearchCondition();
		// Limits the search to tables matching "test2". The two 10 arguments are passed as they
		// stand, and results are sorted by id.
		searchCondition.setTablemask("test2");
		Entity<Integer> list = base.searchInBatches(10, searchCondition, 10, DataSort.SORT_BY_ID);
		List<Integer> lists = list.getList();
		for (Integer fp : lists) {
			System.out.println(fp);
		}
	}

	static void search() throws Exception {
		SearchCondition searchCondition = new SearchCondition();
		// Returns matching ids as a plain int array rather than an Entity. The mask "*ai*" is
		// passed with the value 10.
		searchCondition.setTagmask("*ai*");
		int[] ids = base.search(searchCondition, 10, DataSort.SORT_BY_ID);
		for (int id : ids) {
			System.out.println(id);
		}
	}

	static void getMinPointProperty() throws Exception {
		String[] tagName = { "demo.demo_ai008", "demo.demo_ai009" };
		Entity<MinPoint> entity = null;
		// getPointsProperties is overloaded: a String[] of names yields Entity<MinPoint>, while an
		// int[] of ids (below) yields Entity<FullPoint>.
		entity = base.getPointsProperties(tagName);
		System.out.println(entity.getList().get(0).getValueType());

	}

	static void getPointsProperties() throws Exception {
		int[] tagId = { 9, 10, 11, 21 };
		Entity<FullPoint> entity = null;
		// The id-based overload returns FullPoint entries, so the type is read through
		// getBasePoint().
		entity = base.getPointsProperties(tagId);
		System.out.println(entity.getList().get(0).getBasePoint().getType());

	}

	static void removePointByName() throws Exception {
		// Removes a point by its full table.tag name and prints the boolean outcome.
		boolean r = base.removePointByName("test3.test1");
		System.out.println(r);
	}

	static void removePointById() throws Exception {
		// Removes a point by numeric id and prints the boolean outcome.
		boolean r = base.removePointById(124674420);
		System.out.println(r);
	}

	static void insertMinPoint() throws Exception {
		// Builds a minimal point: name, table 1, BASE tag type, useMs 0, a description and a
		// boolean value type. The int returned by InsertMinPoint is printed.
		MinPoint minPoint = new MinPoint();
		minPoint.setTagName("test11");
		minPoint.setTableId(1);
		minPoint.setTagType(TagType.BASE);
		minPoint.setUseMs(0);
		minPoint.setDesc("测点描述");
		minPoint.setValueType(ValueType.RTDB_BOOL);
		int id = base.InsertMinPoint(minPoint);
		System.out.println(id);

	}

	static void insertPoint() throws Exception {
		// A FullPoint combines a BasePoint with a CalcPoint. The class is RTDB_CALC, so the
		// calculation part carries the equation "a+b", a timer trigger and period 12. Unlike
		// InsertMinPoint, insertPoint returns a boolean.
		FullPoint fp = new FullPoint();
		BasePoint bp = new BasePoint();
		CalcPoint cp = new CalcPoint();
		bp.setTag("testtest");
		bp.setTable(1);
		bp.setType(ValueType.RTDB_BOOL);
		bp.setClassof(RTDBClass.RTDB_CALC);
		cp.setEquation("a+b");
		cp.setTrigger(RTDBTrigger.RTDB_TIMER_TRIGGER);
		cp.setPeriod(12);
		fp.setBasePoint(bp);
		fp.setCalcPoint(cp);
		boolean result = base.insertPoint(fp);
		System.out.println(result);
	}

	static void getTablePropertyByName() throws Exception {
		// Looks up a table by name and prints its whole toString form.
		Table table = base.getTablePropertiesByName("test2");
		System.out.println(table.toString());
	}

	static void getTablePropertyById() throws Exception {
		// Looks up table 1 by id and prints only its description.
		Table table = base.getTablePropertiesById(1);
		System.out.println(table.getDesc());
	}

	static void getTableSizeByName() throws Exception {
		// Sizes are fetched either by table name (here "test3") or by id (below, table 1).
		int size = base.getTableSizeByName("test3");
		System.out.println(size);
	}

	static void getTableSizeById() throws Exception {
		int size = base.getTableSizeById(1);
		System.out.println(size);
	}

	static void getTablesId() throws Exception {
		// Prints every table id on its own line.
		int[] ids = base.getTableIds();
		for (int i = 0; i < ids.length; i++) {
			System.out.println(ids[i]);
		}
	}

	static void getTablesCount() throws Exception {
		int count = base.getTableCount();
		System.out.println(count);
	}

	static void appendTable() throws Exception {
		// Creates a table from a name and description, and prints the int that appendTable
		// returns.
		int result = base.appendTable("dz", "my table");
		System.out.println(result);
	}

	// ****************************test complex search**********************************************\\
	/**
	 * @return 点id*/
	public static int[] searchEx() throws Exception {

		// Caps the search at 100 results and restricts it to BASE point types. The ids are
		// returned to the caller instead of being printed.
		int count = 100;

		SearchConditionTotal condition = new SearchConditionTotal();
		condition.set_PointType(PointType.BASE);
		int[] tags = base.search(condition, count, DataSort.SORT_BY_ID);

		return tags;

	}

	public static int searchPointCount() throws Exception {
		int count = 100;

		int[] tags = new int[count];

		// The empty braces create an anonymous subclass with no overrides, so the condition keeps
		// its default field values.
		SearchConditionTotal condition = new SearchConditionTotal() {};
		int searchPointCount = base.searchPointCount(condition, DataSort.SORT_BY_ID);

		return searchPointCount;

	}

	public static int insertNamedTypePoint() throws UnknownHostException, IOException, Exception {
		NamedTypePoint point = new NamedTypePoint();

		// The table id is resolved by name before the point is built, because BasePoint takes a
		// numeric table id.
		int tableid = base.getTablePropertiesByName("liaitest").getId();

		// A named-type point links to type "liai" by name, and its base part uses the
		// RTDB_NamedTypeT value type with the base class. The new point's id is returned.
		point.setNamedTypeName("liai");
		point.getBasePoint().setTag("b");
		point.getBasePoint().setTable(tableid);
		point.getBasePoint().setType(RtdbType.RTDB_NamedTypeT);
		point.getBasePoint().setClassof(RTDBClass.RTDB_BASE);

		int id = base.insertNamedTypePoint(point);

		return id;
	}

	public static String[] GetAllNamedTypes() throws Exception {
		// Returns the names of all named types without printing them.
		return base.getAllNamedTypes();
	}

	public static List<NamedTypeNameToFieldsCountBase> getAllNamedTypesAndFieldsCount()
			throws NoAuthorityException, Exception {
		// Returns each named type paired with its field count.
		return base.getAllNamedTypesAndFieldsCount();
	}

	public static NamedType GetNamedType() throws Exception {
		// Fetches the definition of the named type "datetest1".
		return base.getNamedType("datetest1");
	}

	public static boolean RemoveNamedType() throws NoAuthorityException, Exception {
		// Removes the named type "ss" and returns whether it succeeded.
		String name = "ss";
		return base.removeNamedType(name);
	}

	public static TagLoadMemoryFlag[] QueryLoadMemory() throws NoAuthorityException, Exception {
		// Returns the flags that currently select which tag fields are loaded into memory.
		return base.queryLoadMemory();
	}

	public static int SetLoadMemory() throws NoAuthorityException, Exception {

		// Selects description and digits. QueryNeedMemorySize below uses the same two flags, so
		// its result describes this same selection.
		TagLoadMemoryFlag[] flag = new TagLoadMemoryFlag[2];
		flag[0] = TagLoadMemoryFlag.LOAD_DESC;
		flag[1] = TagLoadMemoryFlag.LOAD_DIGITS;
		return base.setLoadMemory(flag);
	}

	public static long QueryNeedMemorySize() throws NoAuthorityException, Exception {

		TagLoadMemoryFlag[] flag = new TagLoadMemoryFlag[2];
		flag[0] = TagLoadMemoryFlag.LOAD_DESC;
		flag[1] = TagLoadMemoryFlag.LOAD_DIGITS;
		return base.queryNeedMemorySize(flag);
	}

	public static List<NamedTypeNameToFieldsCount> GetNamedTypeNamesProperty() throws NoAuthorityException, Exception {

		// Passes the ids 526 and 534 and returns one NamedTypeNameToFieldsCount per entry in the
		// result list.
		return base.getNamedTypeNamesProperty(new int[] { 526, 534 });
	}

	public static List<NamedTypeNameToFieldsCount> GetRecycledNamedTypeNamesProperty()
			throws NoAuthorityException, Exception {

		// Same query as above but against recycled points, here ids 525 and 524.
		return base.getRecycledNamedTypeNamesProperty(new int[] { 525, 524 });
	}

	public static int GetNamedTypePointsCount() throws NoAuthorityException, Exception {

		// Counts points whose named type is "Liai".
		return base.getNamedTypePointsCount("Liai");
	}

	public static int GetBaseTypePointsCount() throws NoAuthorityException, Exception {

		// Counts points whose base value type is boolean.
		return base.GetBaseTypePointsCount(RtdbType.RTDB_BOOL);
	}

	public static boolean ModifyNamedType() throws NoAuthorityException, Exception {
		// Loads type "ACC" and sizes both arrays to its current field count, so modifyNamedType
		// gets one name and one description per existing field. With three fields the names become
		// bc0, bc1, bc2, each described as "a1". A null result from getNamedType would throw a
		// NullPointerException here.
		NamedType Namedtype = base.getNamedType("ACC");
		int len = Namedtype.getTypeFields().size();
		String[] fieldName = new String[len];
		String[] fieldDesc = new String[len];
		for (int i = 0; i < Namedtype.getTypeFields().size(); i++) {
			fieldDesc[i] = "a1";
			fieldName[i] = "bc" + i;
		}
		boolean result = base.modifyNamedType(Namedtype.getName(), "XYZ", "a", fieldName, fieldDesc);

		return result;
	}

	public static void getTags() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// getTags returns one string per id, printed in order.
		String[] str = base.getTags(tagId);
		for (int i = 0; i < str.length; i++) {
			System.out.println(str[i]);
		}
	}

	public static void getMs() throws Exception {
		int[] tagId = { 1, 2, 542 };
		// getMs returns one boolean per id, here for ids 1, 2 and 542.
		boolean[] bytes = base.getMs(tagId);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	public static void getTypes() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		RtdbType[] bytes = base.getTypes(tagId);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	public static void getCompdevs() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		float[] bytes = base.getCompdevs(tagId);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	public static void getCompmaxs() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// Unlike the other per-field getters, getCompmaxs also takes a second int array. It is
		// passed a zero-filled array of the same length as the id list.
		int[] bytes = base.getCompmaxs(tagId, new int[tagId.length]);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	public static void getCompmins() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		int[] bytes = base.getCompmins(tagId);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	public static void getExcdevs() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		float[] bytes = base.getExcdevs(tagId);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	public static void getExcmaxs() throws Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		int[] bytes = base.getExcmaxs(tagId);
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}

	/**
	 * This and the property readers that follow discard their results. They only show whether the
	 * call returns without throwing, and any exception propagates to the caller.
	 */
	static void getPeriodsProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getPeriodsProperties(tagId);
	}

	static void TestgetTimecopysProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getTimecopysProperties(tagId);
	}

	static void TestgetTriggersProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getTriggersProperties(tagId);
	}

	static void getEquationsProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getEquationsProperties(tagId);
	}

	static void getExcdevpercentsProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getExcdevpercentsProperties(tagId);
	}

	static void getUserReals() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// The UserRealValue argument chooses which user real field is read.
		base.getUserRealProperties(tagId, UserRealValue.UserRealFirst);
	}

	static void getUserInts() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// The UserIntValue argument chooses which user int field is read.
		base.getUserInts(tagId, UserIntValue.UserIntSecond);
	}

	static void getLocationsProperTies() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// The Location argument chooses which location field is read.
		base.getLocationsProperties(tagId, Location.Location5);
	}

	static void getInstrumentsProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getInstrumentsProperties(tagId);
	}

	static void getScansProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// Reads the scan setting through getIsScans for the four ids.
		base.getIsScans(tagId);
	}

	static void getSources() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getSources(tagId);
	}

	static void getCompdevpercentsProperties() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getExcdevpercentsProperties(tagId);
	}

	static void getDigits() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getDigits(tagId);
	}

	static void getCreateDates() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getCreateDates(tagId);
	}

	static void getChangeDates() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getChangeDates(tagId);
	}

	static void getTypicals() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getTypicals(tagId);
	}

	static void getHighLimits() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getHighLimits(tagId);
	}

	static void getLowLimits() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getLowLimits(tagId);
	}

	static void getCreators() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getCreators(tagId);
	}

	static void getChangers() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getChangers(tagId);
	}

	static void getUnits() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getUnits(tagId);
	}

	static void getDescs() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getDescs(tagId);
	}

	static void getTableTagNames() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getTableTagNames(tagId);
	}

	static void getArchives() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getArchives(tagId);
	}

	static void getShutDowns() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getShutDowns(tagId);
	}

	static void getSteps() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getSteps(tagId);
	}

	static void getMirrors() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getMirrors(tagId);
	}

	static void getSummarys() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getSummarys(tagId);
	}

	static void getTablesIds() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// Takes point ids and reads the table id of each point.
		base.getTablesIds(tagId);
	}

	static void getClassofs() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		base.getClassofs(tagId);
	}

	static void getExcMins() throws UnknownHostException, IOException, Exception {
		int[] tagId = { 113825485, 113825486, 113825487, 113825489 };
		// Reads the exception minimum for each of the four ids.
		base.getExcMins(tagId);
	}

	public static boolean createNamedType() throws Exception {
		boolean result = false;

		// Builds five boolean fields of length 1, named and described b0B through b4B, then
		// creates the type "rtest" from them. The boolean from createNamedType is returned as is.
		int fielCount = 5;
		NamedDataTypeField fds[] = new NamedDataTypeField[fielCount];
		for (int i = 0; i < fielCount; i++) {
			NamedDataTypeField field = new NamedDataTypeField();
			field.setType(RtdbType.RTDB_BOOL);
			field.setLength(1);
			field.setDesc("b" + i + "B");
			field.setFieldName("b" + i + "B");
			fds[i] = field;

		}
		result = base.createNamedType("rtest", "eeretre", fds);
		return result;

	}
}
