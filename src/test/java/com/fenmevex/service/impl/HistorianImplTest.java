/*
 * Drives HistorianImpl end to end against a StandIn server started afresh for each test, and
 * checks every result against numbers worked out from the seeded series: point 1 holds k and point
 * 2 holds 20 + 0.25k at t(10k), for k from 0 to 12. Every test goes through the one HistorianImpl
 * that connect() opens and close() closes. The batch reads depend on state kept between calls on
 * that object, so their call order matters. Failures are checked by error text through refused().
 */
package com.fenmevex.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.HisMode;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenCoorData;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.Quality;
import com.fenmevex.enums.RtdbHisMode;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.model.SummaryEntity;
import com.lorrilio.stub.StandIn;

/**
 * History write, read, derived values and summaries through HistorianImpl against the
 * stand-in (fresh state per test). Points 1 (INT32, 0..12) and 2 (REAL32, 20.00..23.00 by 0.25)
 * hold a value every 10 s from 2024-01-01 00:00:00; points 401–406 (int, real, coordinate, blob,
 * named type, datetime) start empty.
 */
public class HistorianImplTest {

	/**
	 * Ids of the seeded points (1, 2) and of the empty points (401–406); tests that write use the
	 * empty ones, so nothing seeded gets in the way of the read-back.
	 */
	private static final int COUNTER = 1, TEMP = 2, INT = 401, REAL = 402, COOR = 403, BLOB = 404, NAMED = 405, TIME = 406;

	private HistorianImpl h;

	@Before
	public void connect() throws Exception {
		// StandIn.start() gives the port the new server listens on, so each test connects to its
		// own server.
		h = new HistorianImpl(new ServerImpl("127.0.0.1", StandIn.start(), "sa", StandIn.PASSWORD));
	}

	@After
	public void close() throws Exception {
		// Closing the historian ends the connection opened in connect().
		h.close();
	}

	/** 2024-01-01 00:00:00 plus the given seconds, local time (as the data file). */
	private static Date t(double seconds) throws Exception {
		// Math.round turns a fractional second into whole milliseconds, so t(3600.25) is 3,600,250
		// ms after the start and t(5.5) is 5,500 ms after it.
		return new Date(DateUtil.stringToDate("2024-01-01 00:00:00").getTime() + Math.round(seconds * 1000));
	}

	private static void refused(GoldenError error, StandIn.Call job) {
		// Passes only when StandIn.failure reports for the call the same text as error.toString().
		assertEquals(error.toString(), StandIn.failure(job));
	}

	private static RtdbData data(int id, RtdbType type, Date date, Object value) {
		// Builds one history value; value and state both get the same object, so a Long (integer
		// points) or a Double (real points) is in both fields.
		RtdbData d = new RtdbData();
		d.setId(id);
		d.setGoldenType(type);
		d.setDate(date);
		d.setValue(value);
		d.setState(value);
		return d;
	}

	/**
	 * Turns the read values into doubles so that assertArrayEquals with a delta can compare
	 * integer results too; an empty list gives an empty array.
	 */
	private static double[] ints(List<IntData> list) {
		double[] v = new double[list.size()];
		for (int i = 0; i < v.length; i++)
			v[i] = list.get(i).getValue();
		return v;
	}

	/**
	 * The same as ints() for real values.
	 */
	private static double[] doubles(List<DoubleData> list) {
		double[] v = new double[list.size()];
		for (int i = 0; i < v.length; i++)
			v[i] = list.get(i).getValue();
		return v;
	}

	// ------------------------------------------------------------------ write

	@Test
	public void putArchivedValuesOfEveryTypeAndReadThemBack() throws Exception {
		// The result is the number of values stored: two integer values at t(0) and t(1), and one
		// real.
		assertEquals(3, h.putArchivedValues(new RtdbData[] { data(INT, RtdbType.RTDB_INT32, t(0), 7L), data(INT, RtdbType.RTDB_INT32, t(1), 8L),
				data(REAL, RtdbType.RTDB_REAL64, t(0), 1.5) }));
		// Both ends of the range count, so t(0)..t(1) returns the values at both instants; the 10
		// only limits how many come back.
		assertArrayEquals(new double[] { 7, 8 }, ints(h.getIntArchivedValues(INT, 10, t(0), t(1))), 0);
		// A REAL64 write to the real point reads back exactly.
		assertArrayEquals(new double[] { 1.5 }, doubles(h.getDoubleArchivedValues(REAL, 10, t(0), t(1))), 0);

		GoldenCoorData c = new GoldenCoorData();
		c.setId(COOR);
		c.setDate(t(0));
		c.setX(1.5f);
		c.setY(-2f);
		c.setQuality((short) 0);
		assertEquals(1, h.putArchivedCoorValues(new GoldenCoorData[] { c }));
		// Coordinates round-trip as floats; a delta of 0 checks exact equality.
		CoorData cr = h.getCoorArchivedValues(COOR, 10, t(0), t(1)).get(0);
		assertEquals(1.5f, cr.getX(), 0);
		assertEquals(-2f, cr.getY(), 0);

		BlobData b = new BlobData();
		b.setId(BLOB);
		b.setDatetime(t(0));
		b.setBlob(new byte[] { 1, 2, 3 });
		b.setQuality(Quality.GOOD);
		assertEquals(1, h.putArchivedBlobValues(Arrays.asList(b)));
		// Blob values come back with the same bytes.
		assertArrayEquals(new byte[] { 1, 2, 3 }, h.getArchivedBlobValues(BLOB, 10, t(0), t(1)).get(0).getBlob());

		DatetimeData d = new DatetimeData();
		d.setId(TIME);
		d.setDateTime(t(0));
		// The value carries milliseconds (3,600,250 ms after the start), so the read checks that
		// they survive too.
		d.setValue(t(3600.25));
		assertEquals(1, h.putArchivedDatetimeValues(new ArrayList<>(Arrays.asList(d))));
		// Datetime reads take their arguments as (id, begin, end, count), unlike the other reads,
		// which take (id, count, begin, end).
		assertEquals(t(3600.25), h.getArchivedDatetimeValues(TIME, t(0), t(1), 10).get(0).getValue());

		NamedTypeData n = new NamedTypeData();
		n.setId(NAMED);
		n.setDatetime(t(0));
		n.setValue(new byte[] { 9, 8 });
		n.setQuality((short) 0);
		assertEquals(1, h.putArchivedNamedTypeValues(Arrays.asList(n)));
		// Named-type values round-trip their raw bytes.
		assertArrayEquals(new byte[] { 9, 8 }, h.getArchivedNamedTypeValues(NAMED, t(0), t(1), 10, (short) 16).get(0).getValue());
	}

	@Test
	public void putSingleValuesOfEveryTypeAndReadThemBack() throws Exception {
		// The exact read expects 42, the fourth constructor argument, not the 0 before it.
		assertEquals(true, h.putIntSingleValue(new IntData(INT, t(5), 0, 42, (short) 0, 0)));
		assertEquals(42, h.getIntSingleValue(INT, t(5), RtdbHisMode.RTDB_EXACT).getValue(), 0);
		// DoubleData takes id, time, value, quality and error; 2.5 is read back with RTDB_EXACT at
		// the same time.
		assertEquals(true, h.putFloatSingleValue(new DoubleData(REAL, t(5), 2.5, (short) 0, 0)));
		assertEquals(2.5, h.getFloatSingleValue(REAL, t(5), RtdbHisMode.RTDB_EXACT).getValue(), 0);

		GoldenCoorData c = new GoldenCoorData();
		c.setId(COOR);
		c.setDate(t(5));
		c.setX(3f);
		c.setY(4f);
		c.setQuality((short) 0);
		assertEquals(1, h.putSingleCoorValue(c));
		// The single coordinate put reports 1 and the exact read at t(5) returns Y = 4.
		assertEquals(4f, h.getCoorSingleValue(COOR, t(5), RtdbHisMode.RTDB_EXACT).getY(), 0);

		GoldenBlobData b = new GoldenBlobData();
		b.setId(BLOB);
		b.setDatetime(t(5));
		b.setBlob(new byte[] { 5, 6 });
		b.setQuality((short) 0);
		assertEquals(1, h.putSingleBlobValue(b));
		// The blob written at t(5) comes back byte for byte.
		assertArrayEquals(new byte[] { 5, 6 }, h.getBlobSingleValue(BLOB, t(5), RtdbHisMode.RTDB_EXACT).getBlob());

		DatetimeData d = new DatetimeData();
		d.setId(TIME);
		// t(5.5) already holds the 500 ms, and setMs gives the same 500; the read at t(5.5) uses
		// HisMode, not RtdbHisMode.
		d.setDateTime(t(5.5));
		d.setMs(500);
		d.setValue(t(7200));
		assertEquals(true, h.putSingleDatetimeValue(d));
		// The datetime read uses its own mode enum, HisMode.EXACT.
		assertEquals(t(7200), h.getSingleDatetimeValue(TIME, t(5.5), HisMode.EXACT).getValue());

		NamedTypeData n = new NamedTypeData();
		n.setId(NAMED);
		n.setDatetime(t(5));
		n.setValue(new byte[] { 1, 0, 1 });
		n.setQuality((short) 0);
		assertEquals(true, h.putSingleNamedTypeValue(n));
		// The named-type value written at t(5) is read back whole.
		assertArrayEquals(new byte[] { 1, 0, 1 }, h.getSingleNamedTypeValue(NAMED, t(5), HisMode.EXACT, (short) 16).getValue());
	}

	@Test
	public void updateAndRemoveArchivedValues() throws Exception {
		// Point 1 holds 2 at t(20); the update replaces it with 200.
		RtdbData counter = data(COUNTER, RtdbType.RTDB_INT32, t(20), 200L);
		assertEquals(1, h.updateValue(COUNTER, RtdbType.RTDB_INT32, counter));
		assertEquals(200, h.getIntSingleValue(COUNTER, t(20), RtdbHisMode.RTDB_EXACT).getValue(), 0);
		// Point 2 holds 20.5 at t(20); the one-argument overload takes id and type from the data
		// and sets 99.5, even with RTDB_REAL64 on a REAL32 point.
		assertEquals(1, h.updateValue(data(TEMP, RtdbType.RTDB_REAL64, t(20), 99.5)));
		assertEquals(99.5, h.getFloatSingleValue(TEMP, t(20), RtdbHisMode.RTDB_EXACT).getValue(), 0);
		// At t(30) point 2 holds 20.75; the three-argument overload replaces it with 98.5.
		assertEquals(1, h.updateValue(TEMP, RtdbType.RTDB_REAL64, data(TEMP, RtdbType.RTDB_REAL64, t(30), 98.5)));
		assertEquals(98.5, h.getFloatSingleValue(TEMP, t(30), RtdbHisMode.RTDB_EXACT).getValue(), 0);

		GoldenCoorData c = new GoldenCoorData();
		c.setId(COOR);
		c.setDate(t(0));
		c.setQuality((short) 0);
		// A value must exist before updateCoorValue; it is put with X and Y left unset, and the
		// same object then carries X = 8 as the update.
		h.putSingleCoorValue(c);
		c.setX(8f);
		assertEquals(1, h.updateCoorValue(COOR, c));
		assertEquals(8f, h.getCoorSingleValue(COOR, t(0), RtdbHisMode.RTDB_EXACT).getX(), 0);

		// The call returns 1, while the count over t(0)..t(120) drops from 13 to 10: the values at
		// t(10), t(20) and t(30) are gone, so the result is not the number removed.
		assertEquals(1, h.removeValues(COUNTER, t(10), t(30)));
		assertEquals(10, h.archivedValuesCount(COUNTER, t(0), t(120)));
		// Point 2 has no value at t(5), so an update is refused instead of adding one.
		refused(GoldenError.GoE_DATA_NOT_FOUND, () -> h.updateValue(data(TEMP, RtdbType.RTDB_REAL64, t(5), 1.0)));
	}

	// ------------------------------------------------------------------ read

	@Test
	public void readBackwardFilteredAndCounted() throws Exception {
		// Backward reads start at the end of the range: the 3 newest values of point 1 are 12, 11
		// and 10.
		assertArrayEquals(new double[] { 12, 11, 10 }, ints(h.getIntArchivedValuesBackward(COUNTER, 3, t(0), t(120))), 0);
		assertArrayEquals(new double[] { 23, 22.75 }, doubles(h.getDoubleArchivedValuesBackward(TEMP, 2, t(0), t(120))), 0);
		// With the filter counter > 9, the forward read keeps t(100)..t(120) and the count of 2
		// stops it after 10 and 11.
		assertArrayEquals(new double[] { 10, 11 }, ints(h.getArchivedIntValuesFilt(COUNTER, "'demo.counter' > 9", 2, t(0), t(120))), 0);
		// Counter >= 1 drops t(0) and temperature < 20.75 drops k >= 3, so only k = 1 and 2 are
		// left: 20.25 and 20.5.
		assertArrayEquals(new double[] { 20.25, 20.5 },
				doubles(h.getFloatArchivedValuesFilt(TEMP, "'demo.counter' >= 1 && 'demo.temperature' < 20.75", 10, t(0), t(120))), 0);
		assertEquals(13, h.getArchivedValuesCount(COUNTER, t(0), t(120)));
		// Edges count: t(10), t(20) and t(30) make 3.
		assertEquals(3, h.archivedValuesCount(COUNTER, t(10), t(30)));
		// A null end is accepted; all 13 values from t(0) on are counted.
		assertEquals(13, h.archivedValuesRealCount(TEMP, t(0), null));
	}

	@Test
	public void readInBatchesWithNextValues() throws Exception {
		// Opening the batch returns the 13 values in range; each getIntNextArchivedValues call
		// then continues where the last one stopped.
		assertEquals(13, h.getArchivedValuesInBatch(COUNTER, t(0), t(120)));
		assertArrayEquals(new double[] { 0, 1, 2, 3, 4 }, ints(h.getIntNextArchivedValues(COUNTER, 5)), 0);
		assertArrayEquals(new double[] { 5, 6, 7, 8, 9 }, ints(h.getIntNextArchivedValues(COUNTER, 5)), 0);
		// The third page holds the 3 values left, and the call after it returns an empty list
		// instead of failing.
		assertArrayEquals(new double[] { 10, 11, 12 }, ints(h.getIntNextArchivedValues(COUNTER, 5)), 0);
		assertEquals(0, h.getIntNextArchivedValues(COUNTER, 5).size());

		// t(110)..t(120) holds k = 11 and 12, so the batch count is 2 and a page of 10 gets 22.75
		// and 23.
		assertEquals(2, h.getArchivedValuesBatchCount(TEMP, t(110), t(120)));
		List<DoubleData> next = h.getFloatNextArchivedValues(TEMP, 10);
		assertArrayEquals(new double[] { 22.75, 23 }, doubles(next), 0);
		// The values keep their stored times; the first is at t(110).
		assertEquals(t(110), next.get(0).getDateTime());
	}

	@Test
	public void nextValuesWithARangeReadThatRange() throws Exception {
		assertEquals(13, h.getArchivedValuesInBatch(COUNTER, t(0), t(120)));
		// A next call with its own range reads that range (t(10)..t(30) gives 1, 2, 3), not the
		// next 5 of the open batch.
		assertArrayEquals(new double[] { 1, 2, 3 }, ints(h.getIntNextArchivedValues(COUNTER, 5, t(10), t(30))), 0);
	}

	// ------------------------------------------------------------------ derived values

	@Test
	public void intervalValuesAreReadAtEachStep() throws Exception {
		// Steps of 15000 ms from t(0) fall at t(0), t(15), t(30) and t(45).
		List<IntData> ints = h.getIntIntervalValues(COUNTER, 15000, 4, t(0));
		// Each step takes the value at or before it: t(15) gives 1 (from t(10)) and t(45) gives 4
		// (from t(40)).
		assertArrayEquals(new double[] { 0, 1, 3, 4 }, ints(ints), 0);
		assertEquals(t(45), ints.get(3).getDateTime());
		// Steps of 20 s from t(5) fall at t(5), t(25) and t(45) and give 20, 20.5 and 21, the
		// earlier stored values, not 20.125 as interpolation would.
		assertArrayEquals(new double[] { 20, 20.5, 21 }, doubles(h.getFloatIntervalValues(TEMP, 20000, 3, t(5))), 0);
	}

	@Test
	public void interpolatedTimedPlotAndCrossSectionValues() throws Exception {
		// Three values spread over t(5)..t(25) fall at t(5), t(15) and t(25); each lies midway
		// between stored values, e.g. (20 + 20.25) / 2 = 20.125.
		assertArrayEquals(new double[] { 20.125, 20.375, 20.625 }, doubles(h.getFloatInterpoValues(TEMP, 3, t(5), t(25))), 1e-9);
		// The integer point interpolates 0.2 at t(2) and 1.8 at t(18), and these come back rounded
		// to 0 and 2.
		assertArrayEquals(new double[] { 0, 2 }, ints(h.getIntInterpoValues(COUNTER, 2, t(2), t(18))), 0);
		// Timed reads interpolate between stored values (t(5) gives 20.125) and return a stored
		// value exactly (t(40) gives 21).
		assertArrayEquals(new double[] { 20.125, 21 }, doubles(h.getFloatTimedValues(TEMP, 2, new Date[] { t(5), t(40) })), 1e-9);
		// 4.4 interpolated at t(44) comes back as 4.
		assertArrayEquals(new double[] { 4 }, ints(h.getIntTimedValues(COUNTER, 1, new Date[] { t(44) })), 0);
		// two parts of the minute each: first, lowest, highest, last (once each)
		assertArrayEquals(new double[] { 0, 6, 7, 12 }, ints(h.getIntPlotValues(COUNTER, 2, 10, t(0), t(120))), 0);
		// In the integer plot read above, the halves give 0, 0, 6, 6 and 7, 7, 12, 12 for first,
		// lowest, highest and last, which collapse to 0, 6, 7, 12; here a range of the single
		// instant t(20) holds 20.5, reported once.
		assertArrayEquals(new double[] { 20.5 }, doubles(h.getFloatPlotValues(TEMP, 1, 10, t(20), t(20))), 0);
		// PREVIOUS takes the latest value at or before each time: point 1 at t(15) gives 1, and
		// point 2 at t(25) gives 20.5 from t(20).
		List<DoubleData> cross = h.getFloatCrossSectionValues(new int[] { COUNTER, TEMP }, new Date[] { t(15), t(25) }, RtdbHisMode.RTDB_PREVIOUS);
		assertArrayEquals(new double[] { 1, 20.5 }, doubles(cross), 0);
		// The result carries the time of the value found, t(20), not the time asked, t(25).
		assertEquals(t(20), cross.get(1).getDateTime());
		// EXACT at t(20) finds the stored 2.
		assertArrayEquals(new double[] { 2 }, ints(h.getIntCrossSectionValues(new int[] { COUNTER }, new Date[] { t(20) }, RtdbHisMode.RTDB_EXACT)), 0);
	}

	// ------------------------------------------------------------------ summaries

	@Test
	public void summariesWholeFilteredAndInBatches() throws Exception {
		SummaryEntity s = h.getNumberSummary(TEMP, t(0), t(120));
		assertEquals(23, s.getMaxValue(), 0);
		assertEquals(t(120), s.getMaxValueTime());
		assertEquals(20, s.getMinValue(), 0);
		assertEquals(t(0), s.getMinValueTime());
		// 13 values averaging 21.5 give a total of 279.5.
		assertEquals(279.5, s.getTotalValue(), 1e-9);
		assertEquals(21.5, s.getCalcAvg(), 1e-9);
		// The twelve values 20..22.75 weigh 10 s each and 23, at the end of the range, weighs
		// nothing, so the average is (20 + 22.75) / 2 = 21.375.
		assertEquals(21.375, s.getPowerAvg(), 1e-9); // each value weighs until the next one

		SummaryEntity f = h.getNumberSummaryFit(COUNTER, "'demo.counter' >= 10", t(0), t(120));
		assertEquals(12, f.getMaxValue(), 0);
		assertEquals(10, f.getMinValue(), 0);
		// Counter >= 10 keeps 10, 11 and 12: a total of 33.
		assertEquals(33, f.getTotalValue(), 0);

		// Batches of 60000 ms split the range into t(0) up to before t(60) (0..5, total 15), t(60)
		// up to before t(120) (6..11, max 11), and t(120) alone (12).
		List<SummaryEntity> batches = h.getNumberSummaryInBatches(COUNTER, 10, 60000, t(0), t(120));
		assertEquals(3, batches.size());
		assertEquals(15, batches.get(0).getTotalValue(), 0);
		assertEquals(11, batches.get(1).getMaxValue(), 0);
		assertEquals(12, batches.get(2).getCalcAvg(), 0);

		// With counter > 3 and 2 in place of 10, only the first two batches come back: 4 + 5 = 9,
		// then 6..11 with a minimum of 6.
		List<SummaryEntity> filtered = h.getNumberSummaryFiltInBatches(COUNTER, "'demo.counter' > 3", 2, 60000, t(0), t(120));
		assertEquals(2, filtered.size());
		assertEquals(9, filtered.get(0).getTotalValue(), 0);
		assertEquals(6, filtered.get(1).getMinValue(), 0);
	}

	// ------------------------------------------------------------------ rules and errors

	@Test
	public void unknownPointIsRefused() throws Exception {
		// Reads and summaries on an unknown id are refused outright.
		refused(GoldenError.GoE_POINT_NOT_FOUND, () -> h.getIntSingleValue(999, t(0), RtdbHisMode.RTDB_EXACT));
		refused(GoldenError.GoE_POINT_NOT_FOUND, () -> h.getNumberSummary(999, t(0), t(120)));
		RtdbData unknown = data(999, RtdbType.RTDB_INT32, t(0), 1L);
		// A batch put with one unknown id still stores the other value and reports 1.
		assertEquals(1, h.putArchivedValues(new RtdbData[] { unknown, data(INT, RtdbType.RTDB_INT32, t(0), 1L) }));
		// The error of the rejected item is written back into the caller's own RtdbData.
		assertEquals(GoldenError.GoE_POINT_NOT_FOUND.getErrcode(), unknown.getError());
		// Counting on an unknown id gives 0 instead of a refusal.
		assertEquals(0, h.archivedValuesCount(999, t(0), t(120)));
	}

	@Test
	public void rangesIncludeTheirEdgesAndModesPickAroundTheTime() throws Exception {
		// Both ends of t(10)..t(30) are included.
		assertArrayEquals(new double[] { 1, 2, 3 }, ints(h.getIntArchivedValues(COUNTER, 10, t(10), t(30))), 0);
		// A range past the last value gives an empty list.
		assertEquals(0, h.getIntArchivedValues(COUNTER, 10, t(121), t(180)).size());
		// The blob read on a point with no values gives null, not an empty list.
		assertNull(h.getArchivedBlobValues(BLOB, 10, t(0), t(120)));
		refused(GoldenError.GoE_TIMESTAMP_BEGINTIME_GREAGER_THAN_ENDTIME, () -> h.getIntArchivedValues(COUNTER, 10, t(30), t(10)));
		// A summary over a range with no values is refused, not returned empty.
		refused(GoldenError.GoE_NO_DATA_FOR_SUMMARY, () -> h.getNumberSummary(COUNTER, t(121), t(180)));

		// PREVIOUS and NEXT skip a value stored at exactly t(20): they give 1 from t(10) and 3
		// from t(30).
		assertEquals(1, h.getIntSingleValue(COUNTER, t(20), RtdbHisMode.RTDB_PREVIOUS).getValue(), 0);
		assertEquals(3, h.getIntSingleValue(COUNTER, t(20), RtdbHisMode.RTDB_NEXT).getValue(), 0);
		// INTER at t(25) gives (20.5 + 20.75) / 2 = 20.625.
		assertEquals(20.625, h.getFloatSingleValue(TEMP, t(25), RtdbHisMode.RTDB_INTER).getValue(), 1e-9);
		refused(GoldenError.GoE_DATA_NOT_FOUND, () -> h.getIntSingleValue(COUNTER, t(25), RtdbHisMode.RTDB_EXACT));
		// Nothing follows the last value at t(120), so NEXT is refused.
		refused(GoldenError.GoE_DATA_NOT_FOUND, () -> h.getIntSingleValue(COUNTER, t(120), RtdbHisMode.RTDB_NEXT));
	}

	@Test
	public void singleBlobAndNamedTypeReadsWithoutAValueAreRefused() throws Exception {
		// Single reads on the empty blob and named-type points are refused rather than giving
		// null.
		refused(GoldenError.GoE_DATA_NOT_FOUND, () -> h.getBlobSingleValue(BLOB, t(0), RtdbHisMode.RTDB_EXACT));
		refused(GoldenError.GoE_DATA_NOT_FOUND, () -> h.getSingleNamedTypeValue(NAMED, t(0), HisMode.EXACT, (short) 16));
	}
}
