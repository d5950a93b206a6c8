/*
 * Tests BaseImpl's named-type, tag-change subscription, load-memory and equation calls against a
 * StandIn server that BaseImplFixture starts fresh for each test, with base on a session of user
 * sa. Each test starts from the server's seed state: one named type pumpState with three fields,
 * used by point 301, and calc point 137. Counts such as one type and one pumpState point are
 * therefore known starting values. Refusals go through assertRefused. Subscription tests open a
 * second ServerImpl session to make the edits, and the callback registered through base must
 * observe them.
 */
package com.fenmevex.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.fenmevex.api.enums.RtdbTagChangeReason;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.enums.TagLoadMemoryFlag;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.NamedType;
import com.fenmevex.api.model.NamedTypeNameToFieldsCount;
import com.fenmevex.api.model.NamedTypeNameToFieldsCountBase;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.Equation;
import com.fenmevex.model.FullPoint;
import com.fenmevex.model.MinPoint;
import com.lorrilio.stub.StandIn;

/**
 * Named types, tag-change subscription, load memory and equations of calc points:
 * through BaseImpl against the stand-in, which starts with the named type pumpState
 * (speed INT32, running BOOL, note STRING 16) used by point 301, and calc point 137.
 */
public class BaseImplTypesTest extends BaseImplFixture {

	/**
	 * Passes length 0 for fixed-size types; createNamedTypeThenGetItsFields shows that the server
	 * reports a BOOL field of length 0 as length 1, while a STRING field keeps its given length,
	 * such as 8.
	 */
	private static NamedDataTypeField field(String name, RtdbType type, int length, String desc) {
		NamedDataTypeField f = new NamedDataTypeField();
		f.setFieldName(name);
		f.setType(type);
		f.setLength(length);
		f.setDesc(desc);
		return f;
	}

	/**
	 * Builds an INT32 point in table 1 that has only a tag name, so inserting it raises the INT32
	 * point count by exactly one.
	 */
	private static MinPoint minPoint(String tag) {
		MinPoint p = new MinPoint();
		p.setTagName(tag);
		p.setValueType(ValueType.RTDB_INT32);
		p.setTableId(1);
		return p;
	}

	/**
	 * Passes whenever StandIn.failure returns something for the call; the message itself is not
	 * checked here, unlike EquationPerfTest, which compares it with an error name.
	 */
	private static void assertRefused(String what, StandIn.Call job) {
		assertNotNull(what, StandIn.failure(job));
	}

	// ------------------------------------------------------------------ named types

	@Test
	public void createNamedTypeThenGetItsFields() throws Exception {
		assertTrue(base.createNamedType("valve", "a valve",
				new NamedDataTypeField[] { field("open", RtdbType.RTDB_BOOL, 0, "is open"), field("label", RtdbType.RTDB_STRING, 8, "") }));
		NamedType t = base.getNamedType("valve");
		assertEquals("valve", t.getName());
		// Compared after trimming, so padding in the returned description does not fail the check.
		assertEquals("a valve", t.getDesc().trim());
		assertEquals(2, t.getTypeFields().size());
		assertEquals("open", t.getTypeFields().get(0).getFieldName());
		assertEquals(RtdbType.RTDB_BOOL, t.getTypeFields().get(0).getType());
		// The BOOL field was created with length 0, yet the server reports it with length 1.
		assertEquals(1, t.getTypeFields().get(0).getLength());
		assertEquals("label", t.getTypeFields().get(1).getFieldName());
		assertEquals(8, t.getTypeFields().get(1).getLength());
	}

	@Test
	public void modifyNamedTypeRenamesItAndItsFields() throws Exception {
		// An empty description keeps the old one, "state of a pump". The three new field names
		// replace speed, running and note by position, and point 301 still counts toward the
		// renamed type.
		assertTrue(base.modifyNamedType("pumpState", "pumpStatus", "", new String[] { "rpm", "on", "text" }, null));
		assertNull(base.getNamedType("pumpState"));
		NamedType t = base.getNamedType("pumpStatus");
		assertEquals("state of a pump", t.getDesc().trim());
		assertEquals("rpm", t.getTypeFields().get(0).getFieldName());
		assertEquals("text", t.getTypeFields().get(2).getFieldName());
		assertEquals(1, base.getNamedTypePointsCount("pumpStatus"));
	}

	@Test
	public void listNamedTypesByNameAndFieldCount() throws Exception {
		base.createNamedType("valve", "", new NamedDataTypeField[] { field("open", RtdbType.RTDB_BOOL, 0, "") });
		// Names come back in the order pumpState then valve, with the seed type first.
		assertArrayEquals(new String[] { "pumpState", "valve" }, base.getAllNamedTypes());
		List<NamedTypeNameToFieldsCountBase> all = base.getAllNamedTypesAndFieldsCount();
		assertEquals(2, all.size());
		assertEquals("pumpState", all.get(0).getName());
		// pumpState has its three seed fields and valve has the one field created above.
		assertEquals(3, all.get(0).getCount());
		assertEquals(1, all.get(1).getCount());
	}

	@Test
	public void namedTypeOfPointsAndRecycledPoints() throws Exception {
		// 301 is a pumpState point, 1 an INT32 point, 999 no point
		List<NamedTypeNameToFieldsCount> props = base.getNamedTypeNamesProperty(new int[] { 1, 301, 999 });
		// Of 1, 301 and 999, only 301 has a named type; the plain INT32 point and the missing id
		// are left out of the list instead of being reported.
		assertEquals(1, props.size());
		assertEquals(301, props.get(0).getID());
		assertEquals("pumpState", props.get(0).getName());
		assertEquals(3, props.get(0).getCount());
		// While 301 is live, the recycled query gives null, not an empty list.
		assertNull(base.getRecycledNamedTypeNamesProperty(new int[] { 301 }));
		// removed, 301 is in the recycle bin with its type
		assertTrue(base.removePointById(301));
		// After removal the live query on 301 alone gives null as well, so null is the no-match
		// result in both queries.
		assertNull(base.getNamedTypeNamesProperty(new int[] { 301 }));
		props = base.getRecycledNamedTypeNamesProperty(new int[] { 301, 1 });
		assertEquals(1, props.size());
		assertEquals("pumpState", props.get(0).getName());
		assertEquals(3, props.get(0).getCount());
	}

	@Test
	public void countNamedTypesAndTheirPoints() throws Exception {
		assertEquals(1, base.getNamedTypesCount());
		assertEquals(1, base.getNamedTypePointsCount("pumpState"));
		base.createNamedType("valve", "", new NamedDataTypeField[] { field("open", RtdbType.RTDB_BOOL, 0, "") });
		assertEquals(2, base.getNamedTypesCount());
		assertEquals(0, base.getNamedTypePointsCount("valve"));
		// Read before the insert because the seed holds an unknown number of INT32 points, so only
		// the difference of one is asserted.
		int int32 = base.getBaseTypePointsCount(RtdbType.RTDB_INT32);
		base.insertMinPoint(minPoint("added"));
		assertEquals(int32 + 1, base.getBaseTypePointsCount(RtdbType.RTDB_INT32));
	}

	@Test
	public void removeNamedTypeOnlyWhenNoPointUsesIt() throws Exception {
		base.createNamedType("valve", "", new NamedDataTypeField[] { field("open", RtdbType.RTDB_BOOL, 0, "") });
		assertTrue(base.removeNamedType("valve"));
		assertEquals(1, base.getNamedTypesCount());
		assertNull(base.getNamedType("valve"));
		// A type stays protected while a live point uses it, again while that point is in the
		// recycle bin, and becomes removable only after purgePoint.
		assertRefused("removing a type point 301 uses", () -> base.removeNamedType("pumpState"));
		assertRefused("removing an unknown type", () -> base.removeNamedType("nosuch"));
		assertTrue(base.removePointById(301));
		assertRefused("removing a type a point in the recycle bin uses", () -> base.removeNamedType("pumpState"));
		assertTrue(base.purgePoint(301));
		assertTrue(base.removeNamedType("pumpState"));
	}

	@Test
	public void namedTypeRulesRefuseDuplicatesAndInvalidFields() throws Exception {
		NamedDataTypeField[] one = { field("open", RtdbType.RTDB_BOOL, 0, "") };
		// "pumpstate" differs from the seed name only in case and is still refused, as are "Open"
		// beside "open" and the rename to "PumpState", so names are compared without regard to
		// case.
		assertRefused("a duplicate type name", () -> base.createNamedType("pumpstate", "", one));
		assertRefused("an invalid type name", () -> base.createNamedType("9lives", "", one));
		assertRefused("two fields of one name", () -> base.createNamedType("valve", "",
				new NamedDataTypeField[] { field("open", RtdbType.RTDB_BOOL, 0, ""), field("Open", RtdbType.RTDB_INT8, 0, "") }));
		assertRefused("an invalid field name", () -> base.createNamedType("valve", "", new NamedDataTypeField[] { field("a-b", RtdbType.RTDB_BOOL, 0, "") }));
		assertRefused("a string field without length", () -> base.createNamedType("valve", "", new NamedDataTypeField[] { field("label", RtdbType.RTDB_STRING, 0, "") }));
		assertRefused("a named-type field", () -> base.createNamedType("valve", "", new NamedDataTypeField[] { field("inner", RtdbType.RTDB_NamedTypeT, 0, "") }));
		// Still one type after every refused create, so no refused call left a partial type
		// behind.
		assertEquals(1, base.getNamedTypesCount());
		assertTrue(base.createNamedType("valve", "", one));
		assertRefused("renaming onto another type", () -> base.modifyNamedType("valve", "PumpState", "", null, null));
		assertRefused("modifying an unknown type", () -> base.modifyNamedType("nosuch", "", "new desc", null, null));
		assertRefused("points of an unknown type", () -> base.getNamedTypePointsCount("nosuch"));
	}

	// ------------------------------------------------------------------ tag-change subscription

	@Test
	public void subscribeTagsReportsInsertedChangedRemovedRecoveredAndPurgedPoints() throws Exception {
		BlockingQueue<String> changes = new LinkedBlockingQueue<>();
		// Each event becomes one string in a queue, so the test thread can wait for it with a
		// timeout instead of sharing state with the callback.
		base.subscribeTags((ids, reason) -> changes.add(Arrays.toString(ids) + " " + reason));
		ServerImpl other = new ServerImpl("127.0.0.1", port, "sa", StandIn.PASSWORD);
		BaseImpl editor = new BaseImpl(other);
		int id = editor.insertMinPoint(minPoint("added"));
		// poll waits up to 5 seconds; a missed event yields null and fails the comparison.
		assertEquals("[" + id + "] " + RtdbTagChangeReason.RTDB_TAG_CREATED, changes.poll(5, TimeUnit.SECONDS));
		FullPoint point = editor.getPointsProperties(new int[] { id }).getList().get(0);
		point.getBasePoint().setDesc("changed");
		assertTrue(editor.updatePointProperty(point));
		assertEquals("[" + id + "] " + RtdbTagChangeReason.RTDB_TAG_UPDATED, changes.poll(5, TimeUnit.SECONDS));
		assertTrue(editor.removePointById(id));
		assertEquals("[" + id + "] " + RtdbTagChangeReason.RTDB_TAG_REMOVED, changes.poll(5, TimeUnit.SECONDS));
		assertTrue(editor.recoverPoint(1, id));
		assertEquals("[" + id + "] " + RtdbTagChangeReason.RTDB_TAG_RECOVERD, changes.poll(5, TimeUnit.SECONDS));
		editor.removePointById(id);
		// Drains the REMOVED event of this second removal without checking it, so the next poll
		// sees PURGED.
		changes.poll(5, TimeUnit.SECONDS);
		assertTrue(editor.purgePoint(id));
		assertEquals("[" + id + "] " + RtdbTagChangeReason.RTDB_TAG_PURGED, changes.poll(5, TimeUnit.SECONDS));
		// The editing session is closed before cancelling, and the cancel still reports true.
		other.disconnect();
		assertTrue(base.cancelSubscribeTags());
	}

	@Test
	public void subscribeTagsExPassesParamAndCancelStopsIt() throws Exception {
		BlockingQueue<String> changes = new LinkedBlockingQueue<>();
		// The string "mine" comes back as the first argument of every callback.
		base.subscribeTagsEx("mine", (param, ids, reason) -> changes.add(param + " " + Arrays.toString(ids) + " " + reason));
		ServerImpl other = new ServerImpl("127.0.0.1", port, "sa", StandIn.PASSWORD);
		BaseImpl editor = new BaseImpl(other);
		int id = editor.insertMinPoint(minPoint("added"));
		assertEquals("mine [" + id + "] " + RtdbTagChangeReason.RTDB_TAG_CREATED, changes.poll(5, TimeUnit.SECONDS));
		assertTrue(base.cancelSubscribeTags());
		editor.removePointById(id);
		// After the cancel, removing the point yields no event within 500 ms.
		assertNull(changes.poll(500, TimeUnit.MILLISECONDS));
		other.disconnect();
	}

	// ------------------------------------------------------------------ load memory and equations

	@Test
	public void setAndQueryLoadMemory() throws Exception {
		// setLoadMemory returns how many flags were passed in: 2 here and 1 below.
		assertEquals(2, base.setLoadMemory(new TagLoadMemoryFlag[] { TagLoadMemoryFlag.LOAD_DESC, TagLoadMemoryFlag.LOAD_DIGITS }));
		// The query then reports every TagLoadMemoryFlag value in enum order, not only the two
		// that were set.
		assertEquals(Arrays.asList(TagLoadMemoryFlag.values()), Arrays.asList(base.queryLoadMemory()));
		assertEquals(1, base.setLoadMemory(new TagLoadMemoryFlag[] { TagLoadMemoryFlag.LOAD_DIGITS }));
		// After only LOAD_DIGITS is set, LOAD_EMPTY_POINT is still reported beside it.
		assertEquals(Arrays.asList(TagLoadMemoryFlag.LOAD_EMPTY_POINT, TagLoadMemoryFlag.LOAD_DIGITS), Arrays.asList(base.queryLoadMemory()));
	}

	@Test
	public void equationById() throws Exception {
		assertEquals("'demo.flow' * 2 + 'demo.pump' / 10", base.getEquationById(137));
		// A point without an equation gives null, while an unknown id below is refused.
		assertNull(base.getEquationById(136)); // not a calc point
		assertRefused("an unknown point", () -> base.getEquationById(999));
	}

	@Test
	public void equationByFileName() throws Exception {
		// Created inside stubs/data because the call is given a path of the form "stubs/data/"
		// plus the file name; finally deletes it even when an assertion fails.
		File f = File.createTempFile("equation", ".txt", new File("stubs/data"));
		try {
			Files.write(f.toPath(), "'demo.pump' + 1\n".getBytes(StandardCharsets.UTF_8));
			// The file's trailing newline is not part of the returned equation.
			assertEquals("'demo.pump' + 1", base.getEquationsByFileName("stubs/data/" + f.getName()));
		} finally {
			f.delete();
		}
	}

	@Test
	public void refusalsInTheReplyReachTheCaller() throws Exception {
		assertRefused("an equation file that does not exist", () -> base.getEquationsByFileName("stubs/data/no-such-equation.txt"));
		// RTDB_UNKNOWTYPE is refused instead of being counted as zero.
		assertRefused("points of an unknown base type", () -> base.getBaseTypePointsCount(RtdbType.RTDB_UNKNOWTYPE));
	}

	@Test
	public void equationsPropertiesGiveAnErrorForPointsWithoutEquation() throws Exception {
		// One Equation comes back per requested id, in request order, including the ids that fail.
		List<Equation> eqs = base.getEquationsProperties(new int[] { 137, 136, 999 });
		assertEquals(3, eqs.size());
		assertEquals(137, eqs.get(0).getId());
		assertEquals("'demo.flow' * 2 + 'demo.pump' / 10", eqs.get(0).getEquation());
		assertEquals(0, eqs.get(0).getError());
		assertTrue(eqs.get(1).getError() != 0);
		assertTrue(eqs.get(2).getError() != 0);
		// 136 (not a calc point) and 999 (unknown) get different non-zero error codes.
		assertFalse(eqs.get(1).getError() == eqs.get(2).getError());
	}
}
