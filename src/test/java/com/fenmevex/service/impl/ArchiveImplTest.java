/*
 * Checks the archive operations of ArchiveImpl against a server that StandIn.start() brings up
 * afresh for each test. Each test opens a new ServerImpl connection, wraps it in ArchiveImpl and
 * disconnects afterwards, so no archive change carries over to the next test. List order is
 * checked through list(), which walks getFirstArchive and getNextArchive into one string. Header
 * details are checked through getArchiveInfo. Big-job details are read through a
 * GoldenArchivesImpl built on the same ServerImpl.
 */
package com.fenmevex.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorrilio.stub.StandIn.failure;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.model.HeaderPage;
import com.fenmevex.model.RtdbBigJob;
import com.lorrilio.api.impl.GoldenArchivesImpl;
import com.lorrilio.stub.StandIn;

/**
 * Archive files through ArchiveImpl against the stand-in, which starts with data/000001.rdf
 * (normal, 2016-01-01 .. 2023-12-31 23:59:59) and data/000002.rdf (active, from 2024-01-01).
 */
public class ArchiveImplTest {

	private ServerImpl server;
	private ArchiveImpl archive;

	@Before
	public void connect() throws Exception {
		// StandIn.start() supplies the port of the newly started server, so every test sees the
		// same two archives.
		server = new ServerImpl("127.0.0.1", StandIn.start(), "sa", StandIn.PASSWORD);
		archive = new ArchiveImpl(server);
	}

	@After
	public void disconnect() throws Exception {
		server.disconnect();
	}

	private static int sec(String time) throws Exception {
		// Turns a "yyyy-MM-dd HH:mm:ss" string into the seconds value that HeaderPage begin and
		// end fields hold.
		return DateUtil.getSecond(DateUtil.stringToDate(time));
	}

	/** The archives in list order, as getFirstArchive/getNextArchive walk them. */
	private String list() throws Exception {
		StringBuilder sb = new StringBuilder();
		// The code expects the path, the file name and the state as the first three
		// space-separated tokens of toString().
		String[] a = archive.getFirstArchive().toString().split(" ");
		while (true) {
			// The path and file name are joined with no separator: "data/" and "000001.rdf" with
			// NORMAL_ARCHIVE give "data/000001.rdf NORMAL_ARCHIVE;".
			sb.append(a[0]).append(a[1]).append(' ').append(a[2]).append(';');
			try {
				// The loop stops only when getNextArchive throws past the last archive. Any
				// exception ends the walk, so the string holds every archive read before it.
				a = archive.getNextArchive(a[0], a[1]).toString().split(" ");
			} catch (Exception end) {
				return sb.toString();
			}
		}
	}

	@Test
	public void countAndFirstNextWalkTheList() throws Exception {
		assertEquals(2, archive.getArchiveCount());
		assertEquals("data/000001.rdf NORMAL_ARCHIVE;data/000002.rdf ACTIVED_ARCHIVE;", list());
	}

	@Test(timeout = 60000)
	public void archiveCallsAndOtherCallsOnTheConnectionDoNotMix() throws Exception {
		// The array lets the lambda record the other thread's exception; the main thread checks it
		// only after join().
		final Exception[] failed = new Exception[1];
		// Sends 300 getHostTime calls on the shared connection while the main thread sends 300
		// getArchiveCount calls. If replies crossed, a count would differ from 2 or a call would
		// throw.
		Thread other = new Thread(() -> {
			try {
				for (int i = 0; i < 300; i++)
					server.getHostTime();
			} catch (Exception e) {
				failed[0] = e;
			}
		});
		other.start();
		for (int i = 0; i < 300; i++)
			assertEquals(2, archive.getArchiveCount());
		other.join();
		assertNull(failed[0]);
	}

	@Test
	public void firstNextWalkReadsNonAsciiNames() throws Exception {
		// An archive created with a non-ASCII file name goes to the end of the list and must read
		// back intact.
		assertTrue(archive.createArchive("data/", "档案.rdf", 64));
		assertEquals("data/000001.rdf NORMAL_ARCHIVE;data/000002.rdf ACTIVED_ARCHIVE;data/档案.rdf NORMAL_ARCHIVE;", list());
	}

	@Test
	public void createAddsAnEmptyArchiveOfTheSize() throws Exception {
		assertTrue(archive.createArchive("data/", "000003.rdf", 64));
		assertEquals(3, archive.getArchiveCount());
		HeaderPage hp = archive.getArchiveInfo("data/", "000003.rdf", 0);
		// The size argument counts megabytes: 64 gives 64 × 1024 × 1024 = 67108864 bytes.
		assertEquals(64L * 1024 * 1024, hp.getCapacity());
		assertEquals(0, hp.getBegin());
		assertEquals(0L, hp.getSize());
	}

	@Test
	public void createRangedHoldsItsRange() throws Exception {
		Date begin = DateUtil.stringToDate("2010-01-01 00:00:00"), end = DateUtil.stringToDate("2010-12-31 00:00:00");
		assertTrue(archive.createRangedArchive("data/", "2010.rdf", 32, begin, end));
		HeaderPage hp = archive.getArchiveInfo("data/", "2010.rdf", 0);
		assertEquals(sec("2010-01-01 00:00:00"), hp.getBegin());
		assertEquals(sec("2010-12-31 00:00:00"), hp.getEnd());
	}

	@Test
	public void removeTakesANormalArchiveOutOfTheList() throws Exception {
		assertTrue(archive.removeArchive("data/", "000001.rdf"));
		assertEquals("data/000002.rdf ACTIVED_ARCHIVE;", list());
		// Removal returns false rather than throwing, both for the active archive and for a name
		// that is not listed.
		assertFalse(archive.removeArchive("data/", "000002.rdf")); // the active one
		assertFalse(archive.removeArchive("data/", "000009.rdf")); // unknown
	}

	@Test
	public void appendTakesARemovedFileBackInTheGivenState() throws Exception {
		archive.removeArchive("data/", "000001.rdf");
		assertTrue(archive.appendArchive("data/", "000001.rdf", ArchiveState.READONLY_ARCHIVE));
		// An appended archive goes to the end of the list in the given state and keeps its stored
		// begin time.
		assertEquals("data/000002.rdf ACTIVED_ARCHIVE;data/000001.rdf READONLY_ARCHIVE;", list());
		assertEquals(sec("2016-01-01 00:00:00"), archive.getArchiveInfo("data/", "000001.rdf", 0).getBegin());
	}

	@Test
	public void appendIsRefusedForAListedOrMissingFileOrASecondActive() throws Exception {
		assertFalse(archive.appendArchive("data/", "000001.rdf", ArchiveState.NORMAL_ARCHIVE)); // listed
		assertFalse(archive.appendArchive("data/", "000009.rdf", ArchiveState.NORMAL_ARCHIVE)); // not on disk
		archive.removeArchive("data/", "000001.rdf");
		// A second active archive is refused while 000002.rdf is active, so the count stays at 1.
		assertFalse(archive.appendArchive("data/", "000001.rdf", ArchiveState.ACTIVED_ARCHIVE));
		assertEquals(1, archive.getArchiveCount());
	}

	@Test
	public void backupCopiesTheFileAndIsTheHistoriansLastBigJob() throws Exception {
		assertNull(archive.queryBigJob(RtdbProcessName.PROCESS_HISTORIAN));
		assertTrue(archive.backupArchive("data/", "000001.rdf", "backup/"));
		RtdbBigJob job = archive.queryBigJob(RtdbProcessName.PROCESS_HISTORIAN);
		assertNotNull(job);
		// The job's end time must fall within one minute of the local clock.
		assertTrue(Math.abs(job.getEnd_time().getTime() - System.currentTimeMillis()) < 60000);
		com.fenmevex.api.model.RtdbBigJob done = new GoldenArchivesImpl(server).queryBigJob(RtdbProcessName.PROCESS_HISTORIAN);
		assertEquals("000001.rdf", done.getFile());
		// The finished job reports the backed-up file name, the NORMAL_ARCHIVE state number and
		// 100 percent progress.
		assertEquals(ArchiveState.NORMAL_ARCHIVE.getNum(), done.getState());
		assertEquals(100f, done.getProgress(), 0f);
		assertTrue(archive.getArchiveInfo("data/", "000001.rdf", 0).getBackup_time() > 0);
		// the copy holds the same range: it can be appended only once the original is out
		assertFalse(archive.appendArchive("backup/", "000001.rdf", ArchiveState.NORMAL_ARCHIVE));
		archive.removeArchive("data/", "000001.rdf");
		assertTrue(archive.appendArchive("backup/", "000001.rdf", ArchiveState.NORMAL_ARCHIVE));
		// Backing up a file that is not listed returns false.
		assertFalse(archive.backupArchive("data/", "000009.rdf", "backup/"));
	}

	@Test
	public void cancelBigJobEndsTheProcessJob() throws Exception {
		assertTrue(archive.backupArchive("data/", "000001.rdf", "backup/"));
		GoldenArchivesImpl archives = new GoldenArchivesImpl(server);
		assertTrue(archives.cancelBigJob(RtdbProcessName.PROCESS_HISTORIAN));
		assertNull(archive.queryBigJob(RtdbProcessName.PROCESS_HISTORIAN));
		// failure() expects the call to throw; PROCESS_LAST is outside the range of process names.
		failure(() -> archives.cancelBigJob(RtdbProcessName.PROCESS_LAST)); // a process out of range
	}

	@Test
	public void mergeAndReactivateAreRefusedOnProtocol3() throws Exception {
		assertFalse(archive.mergeArchive("data/", "000001.rdf"));
		assertFalse(archive.reactiveArchive("data/", "000001.rdf"));
		// Both refused calls leave the list unchanged.
		assertEquals("data/000001.rdf NORMAL_ARCHIVE;data/000002.rdf ACTIVED_ARCHIVE;", list());
	}

	@Test
	public void shiftActivedMovesToAnEmptyArchive() throws Exception {
		archive.createArchive("data/", "000003.rdf", 64);
		// Shifting turns the active archive normal and makes the empty 000003.rdf active.
		assertTrue(archive.shiftActived());
		assertEquals("data/000001.rdf NORMAL_ARCHIVE;data/000002.rdf NORMAL_ARCHIVE;data/000003.rdf ACTIVED_ARCHIVE;", list());
	}

	@Test
	public void updateSetsTheCapacitiesAndFlags() throws Exception {
		// The arguments 512 and 16 set the rated and extra capacities. The flags true and false
		// are stored as auto-merge 1 and auto-arrange 0.
		assertTrue(archive.updateArchive("data/", "000001.rdf", 512, 16, true, false));
		HeaderPage hp = archive.getArchiveInfo("data/", "000001.rdf", 0);
		assertEquals(512L, hp.getRated_capacity());
		assertEquals(16L, hp.getEx_capacity());
		assertEquals(1, hp.getAuto_merge());
		assertEquals(0, hp.getAuto_arrange());
		assertFalse(archive.updateArchive("data/", "000009.rdf", 512, 16, true, false));
	}

	@Test
	public void infoTellsRangeFromTheStoredValues() throws Exception {
		HeaderPage hp = archive.getArchiveInfo("data/", "000001.rdf", 0);
		assertEquals(sec("2016-01-01 00:00:00"), hp.getBegin());
		assertEquals(sec("2023-12-31 23:59:59"), hp.getEnd());
		// The file name is stored without its path.
		assertEquals("000001.rdf", hp.getFile_name());
	}

	@Test
	public void unknownArchiveOrAttachedFileIsRefused() throws Exception {
		failure(() -> archive.getArchiveInfo("data/", "000009.rdf", 0));
		// A non-zero last argument asks for an attached file, which this archive does not have.
		failure(() -> archive.getArchiveInfo("data/", "000001.rdf", 1));
		failure(() -> archive.getNextArchive("data/", "000009.rdf"));
	}
}
