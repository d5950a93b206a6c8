/*
 * Tests EquationImpl, PerfImpl, HistorianImpl and ArchiveImpl against a fresh StandIn server for
 * each test, reached through one ServerImpl of user sa. computeHistory recomputes calc point 137
 * from the histories of points 136 and 135; the tests then read the stored results back through
 * the historian. Perf counters are read before and after a recomputation. The equation graph is
 * checked from root 137 down to the two points its equation names.
 */
package com.fenmevex.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenPerfTagId;
import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.model.RtdbBigJob;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbGraphData;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.ComputerFlag;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.model.ComputerEntity;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.lorrilio.api.impl.GoldenArchivesImpl;
import com.lorrilio.stub.StandIn;

/**
 * computeHistory and the equation graph through EquationImpl, perf values and the
 * refusal of an unknown counter through PerfImpl, against the stand-in (calc point 137 =
 * 'demo.flow' * 2 + 'demo.pump' / 10, from points 136 and 135).
 */
public class EquationPerfTest {

	private ServerImpl server;

	@Before
	public void connect() throws Exception {
		// StandIn.start gives each test its own port and fresh server state, so one test's
		// recomputation never reaches another.
		server = new ServerImpl("127.0.0.1", StandIn.start(), "sa", StandIn.PASSWORD);
	}

	@After
	public void disconnect() throws Exception {
		server.disconnect();
	}

	private static Date at(String time) throws Exception {
		return DateUtil.stringToDate(time);
	}

	@Test
	public void computeHistoryStoresTheEquationOverTheInputsHistory() throws Exception {
		Entity<ComputerEntity> e = new EquationImpl(server).computeHistory(new int[] { 137 }, ComputerFlag.RE_COMPUTE,
				at("2016-01-27 10:40:11"), at("2016-01-27 10:40:40"));
		// An empty retInfo means no point reported an error.
		assertEquals(0, e.getRetInfo().length());
		// at 10:40:11 flow 11.00, pump 1250; at 10:40:20 flow 11.75, pump 1300
		List<DoubleData> v = new HistorianImpl(server).getFloatIntervalValues(137, 9000, 2, at("2016-01-27 10:40:11"));
		// 11.00 * 2 + 1250 / 10 = 22 + 125 = 147.0.
		assertEquals(147.0, v.get(0).getValue(), 1e-9);
		// 11.75 * 2 + 1300 / 10 = 23.5 + 130 = 153.5.
		assertEquals(153.5, v.get(1).getValue(), 1e-9);
		// the recomputation is the equation process's last big job
		assertNotNull(new ArchiveImpl(server).queryBigJob(RtdbProcessName.PROCESS_EQUATION));
	}

	@Test
	public void computeHistoryReportsPointsThatAreNoCalcPointsOrUnknown() throws Exception {
		Entity<ComputerEntity> e = new EquationImpl(server).computeHistory(new int[] { 136, 9999, 137 }, ComputerFlag.RE_COMPUTE,
				at("2016-01-27 10:40:11"), at("2016-01-27 10:40:40"));
		String info = e.getRetInfo().toString();
		assertEquals(1, e.getSucCount());
		// The list keeps request order, so index 1 is unknown id 9999.
		assertEquals((short) GoldenError.GoE_POINT_NOT_FOUND.getErrcode(), e.getList().get(1).getError());
		// retInfo names each failing id together with its error message: 136 is not a calc point
		// and 9999 is not found.
		assertTrue(info, info.contains("136") && info.contains(GoldenError.GoE_CALC_POINT_NOT_FOUND.getErrmsg()));
		assertTrue(info, info.contains("9999") && info.contains(GoldenError.GoE_POINT_NOT_FOUND.getErrmsg()));
		// the big job computed one point of three, in the archive holding its begin
		RtdbBigJob job = new GoldenArchivesImpl(server).queryBigJob(RtdbProcessName.PROCESS_EQUATION);
		// One point of three was computed, so progress is 100 / 3, about 33.33.
		assertEquals(100f / 3, job.getProgress(), 1e-4f);
		assertEquals("000001.rdf", job.getFile());
		assertEquals(ArchiveState.NORMAL_ARCHIVE.getNum(), job.getState());
	}

	@Test
	public void perfValuesComeFromTheLiveState() throws Exception {
		PerfImpl perf = new PerfImpl(server);
		int[] ids = { GoldenPerfTagId.PFT_PLOT_POOL_WEIGHTED_POINT_COUNT.getId() };
		// The array length is passed as the first argument.
		List<RtdbData> before = perf.getPerfValues(ids.length, ids);
		// one value more is one more value held
		new EquationImpl(server).computeHistory(new int[] { 137 }, ComputerFlag.RE_COMPUTE, at("2016-01-27 10:40:11"),
				at("2016-01-27 10:40:11"));
		// A recomputation whose begin equals its end adds exactly one value, so the counter rises
		// by 1.
		double held = ((Number) perf.getPerfValues(ids.length, ids).get(0).getValue()).doubleValue();
		assertEquals(((Number) before.get(0).getValue()).doubleValue() + 1, held, 1e-9);
	}

	@Test
	public void unknownPerfTagIsRefused() throws Exception {
		PerfImpl perf = new PerfImpl(server);
		StandIn.failure(() -> perf.getPerfTagsInfo(GoldenPerfTagId.PFT_END.getId()));
		// Errors are per entry: unknown id 5000 gets GoE_INVALID_TAG_ID while the valid counter in
		// the same call gets 0.
		List<RtdbData> v = perf.getPerfValues(2, new int[] { 5000, GoldenPerfTagId.PFT_OS_MEM_SIZE.getId() });
		assertEquals(GoldenError.GoE_INVALID_TAG_ID.getErrcode(), v.get(0).getError());
		assertEquals(0, v.get(1).getError());
	}

	@Test
	public void equationGraphOfACalcPointIsThePointAndThePointsItNames() throws Exception {
		EquationImpl equation = new EquationImpl(server);
		// 137 names 136 and 135, which name none
		assertEquals(3, equation.getEquationGraphCount(137, RtdbGraphFlag.GOLDEN_GRAPH_ALL));
		RtdbGraphData first = equation.getEquationGraphDatas(137, RtdbGraphFlag.GOLDEN_GRAPH_ALL).get(0);
		assertEquals(137, first.getId());
		// The root vertex has parent 0.
		assertEquals(0, first.getParent_id());
		assertEquals("demo.flow2", first.getTag().trim());
		// An unknown point is refused with the name of GoE_POINT_NOT_FOUND, for the count and for
		// the data alike.
		assertEquals(GoldenError.GoE_POINT_NOT_FOUND.toString(), StandIn.failure(() -> equation.getEquationGraphCount(9999, RtdbGraphFlag.GOLDEN_GRAPH_ALL)));
		assertEquals(GoldenError.GoE_POINT_NOT_FOUND.toString(), StandIn.failure(() -> equation.getEquationGraphDatas(9999, RtdbGraphFlag.GOLDEN_GRAPH_ALL)));
	}

	@Test
	public void equationGraphDatasHoldEveryVertex() throws Exception {
		List<RtdbGraphData> graph = new EquationImpl(server).getEquationGraphDatas(137, RtdbGraphFlag.GOLDEN_GRAPH_ALL);
		assertEquals(3, graph.size());
		// The third vertex, demo.pump, hangs directly under 137.
		assertEquals(137, graph.get(2).getParent_id());
		assertEquals("demo.pump", graph.get(2).getTag().trim());
	}
}
