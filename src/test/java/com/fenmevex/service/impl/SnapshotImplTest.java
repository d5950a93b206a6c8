/*
 * Checks SnapshotImpl against a StandIn server started for each test. What each put stores is read
 * back with its time, quality and value. Fix calls change values but keep the snapshot's time.
 * Subscriptions push the current snapshots and then each change until cancelled. Bad ids or types
 * come back as error codes per item in batch calls and as refusals in single calls. Writes use T
 * or T2 so they are newer than the seeded values, and the port is kept so a second connection can
 * write while the first is subscribed.
 */
package com.fenmevex.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.ValueData;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.Quality;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.lorrilio.stub.StandIn;

/**
 * Snapshot values of every type and snapshot subscription through SnapshotImpl against
 * the stand-in. Points of the data file: 135 INT32, 136 REAL64, 98 REAL64, 150 INT32, 201 COOR,
 * 202 BLOB, 203 DateTime, 204 NamedTypeT.
 */
public class SnapshotImplTest {

	/**
	 * Error codes expected in the per-item error fields of batch calls.
	 */
	private static final int NOT_FOUND = GoldenError.GoE_POINT_NOT_FOUND.getErrcode();
	private static final int MISMATCH = GoldenError.GoE_DATA_TYPE_NOT_MATCH.getErrcode();
	/** Newer than every value of the data file, so a write at it becomes the snapshot. */
	private static final Date T = new Date(1748779200250L); // 2025-06-01 12:00:00.250 UTC
	/**
	 * One second after T, so a second write is newer again and also becomes the snapshot.
	 */
	private static final Date T2 = new Date(T.getTime() + 1000);

	/**
	 * Kept so the subscription test can open a second connection to the same server.
	 */
	private int port;
	private ServerImpl server;
	private SnapshotImpl snapshot;

	@Before
	public void connect() throws Exception {
		port = StandIn.start();
		server = new ServerImpl("127.0.0.1", port, "sa", StandIn.PASSWORD);
		// Every test goes through this one SnapshotImpl on the connection that close() ends.
		snapshot = new SnapshotImpl(server);
	}

	@After
	public void close() throws Exception {
		server.close();
	}

	@Test
	public void intSnapshotsReadWhatWasPut() throws Exception {
		// The third constructor argument is the state read back as 77; (short) 3 is the quality.
		IntData in = new IntData(135, T, 77, 77, (short) 3, 0);
		// The batch put returns the number of snapshots stored.
		assertEquals(1, snapshot.putIntSnapshots(Collections.singletonList(in)));
		IntData out = snapshot.getIntSnapshots(new int[] { 135 }).getList().get(0);
		assertEquals(T, out.getDateTime());
		assertEquals(77, out.getState());
		assertEquals(3, out.getQuality());
		assertEquals(0, out.getError());
		// The type-free read gives the same snapshot as a double value.
		ValueData any = snapshot.getSnapshots(new int[] { 135 }).get(0);
		assertEquals(77.0, any.getValue(), 0);
	}

	@Test
	public void doubleSnapshotsReadWhatWasPut() throws Exception {
		DoubleData in = new DoubleData(136, T, 12.625, (short) 0, 0);
		assertEquals(1, snapshot.putDoubleSnapshots(Collections.singletonList(in)));
		DoubleData out = snapshot.getDoubleSnapshots(new int[] { 136 }).getList().get(0);
		assertEquals(T, out.getDateTime());
		assertEquals(12.625, out.getValue(), 0);
	}

	@Test
	public void fixCorrectsTheCurrentSnapshotInPlace() throws Exception {
		// Point 201 first gets a snapshot at T, so the fix below has one to correct and its kept
		// time can be checked.
		snapshot.putCoorSnapshots(Collections.singletonList(new CoorData(201, T, 1f, 2f, (short) 0, 0)));
		// The fix is sent with T2; the point's snapshot time does not change to it.
		assertEquals(1, snapshot.fixIntSnapshot(Collections.singletonList(new IntData(135, T2, 5, 0, (short) 0, 0))));
		assertEquals(1, snapshot.fixDoubleSnapshot(Collections.singletonList(new DoubleData(136, T2, 2.5, (short) 0, 0))));
		assertEquals(1, snapshot.fixCoorSnapshots(Collections.singletonList(new CoorData(201, T2, 3f, 4f, (short) 0, 0))));
		IntData i = snapshot.getIntSnapshots(new int[] { 135 }).getList().get(0);
		// 5 is the third constructor argument of the fix.
		assertEquals(5, i.getState());
		// the time stays that of the snapshot the data file gave
		assertEquals(DateUtil.stringToDate("2024-01-01 00:00:00"), i.getDateTime());
		assertEquals(2.5, snapshot.getDoubleSnapshots(new int[] { 136 }).getList().get(0).getValue(), 0);
		CoorData c = snapshot.getCoorSnapshots(new int[] { 201 }).getList().get(0);
		assertEquals(3f, c.getX(), 0);
		// The coordinate keeps T from the put, not T2 from the fix.
		assertEquals(T, c.getDateTime());
	}

	@Test
	public void coorSnapshotsReadWhatWasPut() throws Exception {
		assertEquals(1, snapshot.putCoorSnapshots(Collections.singletonList(new CoorData(201, T, 1.5f, -2.5f, (short) 0, 0))));
		CoorData out = snapshot.getCoorSnapshots(new int[] { 201 }).getList().get(0);
		assertEquals(T, out.getDateTime());
		assertEquals(1.5f, out.getX(), 0);
		assertEquals(-2.5f, out.getY(), 0);
	}

	@Test
	public void blobSnapshotsReadWhatWasPut() throws Exception {
		BlobData one = new BlobData();
		one.setId(202);
		one.setDatetime(T);
		one.setBlob(new byte[] { 1, 2, 3 });
		one.setQuality(Quality.GOOD);
		// The single blob put answers with a boolean, the batch put below with a count.
		assertTrue(snapshot.putBlobSnapshot(one));
		assertArrayEquals(new byte[] { 1, 2, 3 }, snapshot.getBlobSnapshot(202).getBlob());

		BlobData many = new BlobData();
		many.setId(202);
		many.setDatetime(T2);
		many.setBlob(new byte[] { 9, 8, 7, 6 });
		many.setQuality(Quality.GOOD);
		assertEquals(1, snapshot.putBlobSnapshots(Collections.singletonList(many)));
		BlobData out = snapshot.getBlobSnapshots(new int[] { 202 }).getList().get(0);
		assertArrayEquals(new byte[] { 9, 8, 7, 6 }, out.getBlob());
		// The second put, at T2, replaces the snapshot, and the read gives its time.
		assertEquals(T2, out.getDatetime());
	}

	@Test
	public void datetimeSnapshotsReadWhatWasPut() throws Exception {
		Date value = new Date(1600000000000L);
		Entity<DatetimeData> put = snapshot.putDatetimeSnapshots(Collections.singletonList(
				new DatetimeData(203, T, value, (short) 0, 0, (short) 0)));
		// The datetime put returns an Entity whose items carry a per-item error; 0 means stored.
		assertEquals(0, put.getList().get(0).getError());
		DatetimeData out = snapshot.getDateTimeSnapshots(new int[] { 203 }).getList().get(0);
		// The value, 1,600,000,000,000 ms, comes back equal, and the time is T.
		assertEquals(value, out.getValue());
		assertEquals(T, out.getDateTime());
	}

	@Test
	public void namedTypeSnapshotsReadWhatWasPut() throws Exception {
		assertTrue(snapshot.putNamedTypeSnapshot(new NamedTypeData(204, new byte[] { 4, 5 }, T, (short) 250, 2, (short) 0)));
		NamedTypeData one = snapshot.getNamedTypeSnapshot(204, 16);
		assertArrayEquals(new byte[] { 4, 5 }, one.getValue());
		assertEquals(T, one.getDatetime());

		Entity<NamedTypeData> put = snapshot.putNamedTypeSnapshots(Collections.singletonList(
				new NamedTypeData(204, new byte[] { 6, 7, 8 }, T2, (short) 250, 3, (short) 0)));
		// The batch named-type put reports successes through getSucCount.
		assertEquals(1, put.getSucCount());
		NamedTypeData many = snapshot.getNamedTypeSnapshots(new int[] { 204 }, new short[] { 16 }).getList().get(0);
		assertArrayEquals(new byte[] { 6, 7, 8 }, many.getValue());
	}

	@Test
	public void subscribedPointsArePushedUntilCancelled() throws Exception {
		final BlockingQueue<RtdbData> pushed = new LinkedBlockingQueue<RtdbData>();
		// The callback adds each pushed array to a blocking queue, so the test thread can wait for
		// pushes; the result, 2, is the number of points subscribed.
		assertEquals(2, snapshot.subscribeSnapshots(new int[] { 98, 150 }, datas -> pushed.addAll(Arrays.asList(datas))));
		// the current snapshots come first
		assertEquals(1.5, ((Number) next(pushed).getValue()).doubleValue(), 0);
		assertEquals(7, ((Number) next(pushed).getValue()).intValue());

		ServerImpl writer = new ServerImpl("127.0.0.1", port, "sa", StandIn.PASSWORD);
		// The change is written through a second connection, and the subscriber's queue must still
		// get it.
		new SnapshotImpl(writer).putDoubleSnapshots(Collections.singletonList(new DoubleData(98, T, 6.25, (short) 0, 0)));
		RtdbData change = next(pushed);
		assertEquals(98, change.getId());
		assertEquals(6.25, ((Number) change.getValue()).doubleValue(), 0);
		// The push carries the written value and its time T.
		assertEquals(T, change.getDate());

		snapshot.cancelSubscribeSnapshots();
		// The pause keeps the write below from racing the cancellation.
		Thread.sleep(200);
		new SnapshotImpl(writer).putDoubleSnapshots(Collections.singletonList(new DoubleData(98, T2, 1, (short) 0, 0)));
		// Nothing may arrive within 300 ms after the cancel.
		assertEquals(null, pushed.poll(300, TimeUnit.MILLISECONDS));
		writer.close();
	}

	@Test
	public void subscribeExPassesItsParamAndCanBeCancelled() throws Exception {
		final BlockingQueue<Object> params = new LinkedBlockingQueue<Object>();
		Object param = "mine";
		// The callback only records the param it is given; it must be the same object passed in.
		assertEquals(1, snapshot.subscribeSnapshotsEx(param, new int[] { 150 }, (p, datas) -> params.add(p), new int[1]));
		assertEquals(param, params.poll(5, TimeUnit.SECONDS));
		snapshot.cancelSubscribeSnapshots();
	}

	@Test
	public void subscribeExReportsAnUnknownPointInItsErrors() throws Exception {
		final BlockingQueue<Object> params = new LinkedBlockingQueue<Object>();
		int[] errors = new int[2];
		snapshot.subscribeSnapshotsEx("mine", new int[] { 150, 9999 }, (p, datas) -> params.add(p), errors);
		// The errors array gets one entry per id, in order: 0 for point 150 and the not-found code
		// for 9999.
		assertArrayEquals(new int[] { 0, NOT_FOUND }, errors);
		// the subscription can be cancelled once its first push has come
		assertEquals("mine", params.poll(5, TimeUnit.SECONDS));
		snapshot.cancelSubscribeSnapshots();
	}

	@Test
	public void batchCallsReportUnknownPointAndWrongTypePerPoint() throws Exception {
		// 135 is INT32, 9999 is unknown and 201 is a coordinate point, so only one of the three
		// succeeds.
		Entity<IntData> got = snapshot.getIntSnapshots(new int[] { 135, 9999, 201 });
		assertEquals(1, got.getSucCount());
		assertEquals(Arrays.asList(0, NOT_FOUND, MISMATCH), errors(got.getList()));

		List<DoubleData> doubles = new ArrayList<DoubleData>(Arrays.asList(new DoubleData(9999, T, 1, (short) 0, 0),
				new DoubleData(202, T, 1, (short) 0, 0)));
		// Neither value is stored (9999 is unknown, 202 is a blob point), so the count is 0 and
		// the errors are written into the caller's DoubleData objects.
		assertEquals(0, snapshot.putDoubleSnapshots(doubles));
		assertEquals(Arrays.asList(NOT_FOUND, MISMATCH), errors(doubles));

		List<CoorData> coors = Arrays.asList(new CoorData(135, T, 1f, 1f, (short) 0, 0));
		assertEquals(0, snapshot.putCoorSnapshots(coors));
		// A coordinate put to the INT32 point 135 is rejected as a type mismatch.
		assertEquals(MISMATCH, coors.get(0).getError());

		Entity<DatetimeData> dates = snapshot.putDatetimeSnapshots(Arrays.asList(
				new DatetimeData(9999, T, T, (short) 0, 0), new DatetimeData(136, T, T, (short) 0, 0)));
		assertEquals(NOT_FOUND, dates.getList().get(0).getError());
		assertEquals(MISMATCH, dates.getList().get(1).getError());
		// A datetime read of the named-type point 204 reports a mismatch in its item.
		assertEquals(MISMATCH, snapshot.getDateTimeSnapshots(new int[] { 204 }).getList().get(0).getError());

		// the blob batch put reports only how many were stored
		BlobData blob = new BlobData();
		blob.setId(9999);
		blob.setBlob(new byte[] { 1, 2 });
		blob.setQuality(Quality.GOOD);
		assertEquals(0, snapshot.putBlobSnapshots(Arrays.asList(blob)));
	}

	@Test
	public void singleCallsRefuseUnknownPointAndWrongType() throws Exception {
		BlobData blob = new BlobData();
		blob.setDatetime(T);
		blob.setBlob(new byte[] { 1, 2 });
		blob.setQuality(Quality.GOOD);
		blob.setId(9999);
		// The same blob object is reused: first with an unknown id, then with the named-type point
		// 204 for the type mismatch.
		refused(GoldenError.GoE_POINT_NOT_FOUND, () -> snapshot.putBlobSnapshot(blob));
		blob.setId(204);
		refused(GoldenError.GoE_DATA_TYPE_NOT_MATCH, () -> snapshot.putBlobSnapshot(blob));
		refused(GoldenError.GoE_POINT_NOT_FOUND, () -> snapshot.getBlobSnapshot(9999));
		// Named-type reads of the blob point 202 are refused.
		refused(GoldenError.GoE_DATA_TYPE_NOT_MATCH, () -> snapshot.getNamedTypeSnapshot(202, 8));
		refused(GoldenError.GoE_DATA_TYPE_NOT_MATCH, () -> snapshot.putNamedTypeSnapshot(
				new NamedTypeData(135, new byte[] { 1 }, T, (short) 0, 1, (short) 0)));
	}

	private static void refused(GoldenError error, StandIn.Call call) {
		// Passes only when StandIn.failure reports for the call the error's getErrmsg() text.
		assertEquals(error.getErrmsg(), StandIn.failure(call));
	}

	private static RtdbData next(BlockingQueue<RtdbData> q) throws InterruptedException {
		// Waits up to 5 s for a push, and fails with "no push" if none comes.
		RtdbData d = q.poll(5, TimeUnit.SECONDS);
		assertTrue("no push", d != null);
		return d;
	}

	private static List<Integer> errors(List<?> list) throws Exception {
		List<Integer> errors = new ArrayList<Integer>();
		// getError is looked up by reflection, so one helper serves lists of IntData, DoubleData,
		// CoorData or DatetimeData.
		for (Object o : list)
			errors.add((Integer) o.getClass().getMethod("getError").invoke(o));
		return errors;
	}
}
