package com.fenmevex.service.impl;

import static com.lorrilio.stub.StandIn.failure;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.IsReConnection;
import com.fenmevex.api.model.Rtdb_Path;
import com.fenmevex.api.util.DateUtil;
import com.fenmevex.enums.PrivGroup;
import com.fenmevex.enums.RtdbDbParamIndex;
import com.fenmevex.model.AuthorizationInfo;
import com.fenmevex.model.BlackListInfo;
import com.fenmevex.model.Entity;
import com.fenmevex.model.HostConnectInfo;
import com.fenmevex.model.JobMessage;
import com.fenmevex.model.UsersInfo;
import com.lorrilio.api.impl.GoldenServerImpl;
import com.lorrilio.stub.StandIn;

/** The server jobs through ServerImpl against the stand-in. */
public class ServerImplTest {

	private static int port;

	@BeforeClass
	public static void startStandIn() throws Exception {
		port = StandIn.start();
	}

	private static ServerImpl open(String user, String password) throws Exception {
		// Connects and logs in at once, so a refused login surfaces as an exception from this
		// constructor, which the refusal tests rely on.
		return new ServerImpl("127.0.0.1", port, user, password);
	}

	/** The connection handle the stand-in gave this client. */
	private static int own(ServerImpl server) throws Exception {
		return ((GoldenServerImpl) server.getConnection()).getOWNconnect();
	}

	// ------------------------------------------------------------------ session

	@Test
	public void sessionConnectsLogsInAndReadsHostTime() throws Exception {
		ServerImpl server = open("sa", StandIn.PASSWORD);
		assertEquals(PrivGroup.SA, server.getPriv());
		Date host = server.getHostTime();
		assertTrue(Math.abs(host.getTime() - System.currentTimeMillis()) < 60000);
		int handle = own(server);
		server.disconnect();
		ServerImpl other = open("sa", StandIn.PASSWORD);
		for (int i = 0; i < 100 && other.judgeConnectStatus(handle); i++)
			Thread.sleep(10); // the stand-in drops the connection once it has read the disconnect
		assertFalse(other.judgeConnectStatus(handle));
		other.disconnect();
	}

	@Test
	public void reconnectionOptionBringsAKilledSessionBack() throws Exception {
		ServerImpl server = open("sa", StandIn.PASSWORD);
		server.reConnection(IsReConnection.RECONNECTION, 1);
		ServerImpl killer = open("sa", StandIn.PASSWORD);
		int handle = own(server);
		// Killing from a second session removes the handle, so the next host-time call on server
		// only succeeds if the reconnection option reconnects it.
		assertTrue(killer.KillConnection(handle));
		assertFalse(killer.judgeConnectStatus(handle));
		assertNotNull(server.getHostTime());
		// A reconnected session gets a new handle, so a handle unchanged from before the kill
		// would mean no reconnect took place.
		assertTrue(own(server) != handle);
		killer.disconnect();
		server.disconnect();
	}

	// ------------------------------------------------------------------ security

	@Test
	public void usersAreAddedChangedLockedAndRemoved() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		sa.addUser("op1", "pw1", PrivGroup.RO);
		sa.changePassword("op1", "pw2");
		sa.changePriv("op1", PrivGroup.DW);
		Entity<UsersInfo> users = sa.getUsers(10);
		// Assumes getUsers lists users in creation order, so op1, added last, sits at index
		// sucCount − 1.
		UsersInfo op1 = users.getList().get(users.getSucCount() - 1);
		assertEquals("op1", op1.getUser());
		assertEquals(PrivGroup.DW, op1.getPriv());

		ServerImpl op = open("op1", "pw2");
		assertEquals(PrivGroup.DW, op.getPriv());
		op.changeMyPassword("pw2", "pw3");
		op.disconnect();
		open("op1", "pw3").disconnect();

		assertTrue(sa.lockUser("op1", true));
		// A locked user's login is refused with the disabled-user message; the lock is lifted
		// before removal.
		assertEquals(GoldenError.GoE_USER_IS_DISABLED.getErrmsg(), failure(() -> open("op1", "pw3")));
		sa.lockUser("op1", false);
		sa.removeUser("op1");
		// Removing op1 must bring the count back to one below what it was while op1 existed.
		assertEquals(users.getSucCount() - 1, sa.getUsers(10).getSucCount());
		sa.disconnect();
	}

	@Test
	public void authorizationsAreAddedUpdatedAndRemoved() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		sa.addAuthorization("192.168.1.0", "255.255.255.0", PrivGroup.RO, "lab");
		AuthorizationInfo auth = new AuthorizationInfo();
		auth.setIpAddr("192.168.2.0");
		auth.setMask("255.255.255.0");
		auth.setPriv(PrivGroup.TA);
		auth.setDesc("control room");
		// Updating is keyed by the old address and mask; afterwards only the new entry may remain,
		// hence a count of 1.
		sa.updateAuthorization("192.168.1.0", "255.255.255.0", auth);
		Entity<AuthorizationInfo> auths = sa.getAuthorizations(10);
		assertEquals(1, auths.getSucCount());
		AuthorizationInfo got = auths.getList().get(0);
		assertEquals("192.168.2.0", got.getIpAddr());
		assertEquals("255.255.255.0", got.getMask());
		assertEquals(PrivGroup.TA, got.getPriv());
		assertEquals("control room", got.getDesc());
		sa.removeAuthorization("192.168.2.0", "255.255.255.0");
		assertEquals(0, sa.getAuthorizations(10).getSucCount());
		sa.disconnect();
	}

	@Test
	public void blacklistsAreAddedUpdatedAndRemoved() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		BlackListInfo black = new BlackListInfo();
		black.setAddr("10.0.0.0");
		black.setMask("255.0.0.0");
		black.setDesc("outside");
		sa.addBlacklist(black);
		black.setAddr("10.1.0.0");
		black.setMask("255.255.0.0");
		black.setDesc("guests");
		sa.updateBlacklist("10.0.0.0", "255.0.0.0", black);
		Entity<BlackListInfo> list = sa.getBlacklists(10);
		assertEquals(1, list.getSucCount());
		BlackListInfo got = list.getList().get(0);
		assertEquals("10.1.0.0", got.getAddr());
		assertEquals("255.255.0.0", got.getMask());
		assertEquals("guests", got.getDesc());
		sa.removeBlacklist("10.1.0.0", "255.255.0.0");
		// Once the last entry is removed, getBlacklists returns null rather than an empty entity.
		assertNull(sa.getBlacklists(10));

		black.setAddr("127.0.0.0");
		black.setMask("255.0.0.0");
		sa.addBlacklist(black);
		assertEquals(GoldenError.GoE_IN_BLACKLIST.getErrmsg(), failure(() -> open("sa", StandIn.PASSWORD)));
		sa.removeBlacklist("127.0.0.0", "255.0.0.0");
		sa.disconnect();
	}

	// ------------------------------------------------------------------ connections

	@Test
	public void connectionsAreCountedListedTimedOutAndKilled() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		ServerImpl other = open("sa", StandIn.PASSWORD);
		int count = sa.getConnectionCount();
		// Asks for exactly as many handles as the count just reported, which must include other's
		// handle.
		int[] handles = sa.getConnections(count);
		int handle = own(other);
		assertTrue(Arrays.stream(handles).anyMatch(h -> h == handle));

		HostConnectInfo info = sa.getConnectionInfo(handle);
		assertEquals("127.0.0.1", info.getIpaddr());
		assertEquals("sa", info.getUser());
		assertEquals("GoldenApi4Java", info.getProcess());
		// The job recorded for a connection is its last request, and other's last request was the
		// own(other) call.
		assertEquals(GoldenMsgID.MSG_GET_OWN_CONNECTION.getMsg(), info.getJob());
		assertEquals(count, sa.getConnectInfos().size());

		other.setTimeOut(30);
		// A timeout that other sets on itself is visible to sa through other's handle.
		assertEquals(30, sa.getTimeOut(handle));

		assertTrue(sa.KillConnection(handle));
		// other is not disconnected because the kill already removed it, leaving one connection
		// fewer.
		assertEquals(count - 1, sa.getConnectionCount());
		sa.disconnect();
	}

	// ------------------------------------------------------------------ server storage and params

	@Test
	public void dbParamsAreReadAndSet() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		assertEquals(port, sa.getDbInfo2(RtdbDbParamIndex.RTDB_PARAM_SERVER_PORT));
		sa.setDbInfo2(RtdbDbParamIndex.RTDB_PARAM_ARCHIVE_BATCH_SIZE, 512);
		assertEquals(512, sa.getDbInfo2(RtdbDbParamIndex.RTDB_PARAM_ARCHIVE_BATCH_SIZE));
		sa.setDbInfo1(RtdbDbParamIndex.RTDB_PARAM_HIS_FILE, "E:\\data\\his");
		assertEquals("E:\\data\\his", sa.getDbInfo1(RtdbDbParamIndex.RTDB_PARAM_HIS_FILE, 256));
		sa.disconnect();
	}

	@Test
	public void pathsAndFilesAreServed() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		assertTrue(sa.getLogicalDrivers().length() > 0);
		File dir = new File("target/server-impl-test");
		sa.mkDir("E:\\target\\server-impl-test\\sub");
		assertTrue(new File(dir, "sub").delete() && dir.delete());

		File data = new File("stubs/data/golden-data.txt");
		assertEquals(data.length(), sa.getFileSize("E:\\stubs\\data\\golden-data.txt"));
		// Reading 11 bytes from offset 0 yields the file's first 11 characters, "# Data file".
		assertEquals("# Data file", sa.readFile("E:\\stubs\\data\\golden-data.txt", 0, 11));

		sa.openPath("E:\\stubs\\data");
		Rtdb_Path entry = sa.readPath();
		assertEquals("golden-data.txt", entry.getPath());
		sa.closePath();
		sa.disconnect();
	}

	@Test
	public void timesSpansMessagesQualitiesAndJobsAreFormatted() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		// 1d1h1n1s is 86400 + 3600 + 60 + 1 = 90061 seconds, and formatting 90061 gives the same
		// text back.
		assertEquals(90061, sa.parseTimespan("1d1h1n1s"));
		assertEquals("1d1h1n1s", sa.formatTimespan(90061));
		Date t = DateUtil.stringToDate("2024-01-01 00:00:00");
		// The +1h suffix moves the parsed time by 3600 × 1000 = 3600000 ms.
		assertEquals(t.getTime() + 3600000, sa.parseTime("2024-01-01 00:00:00+1h").getTime());
		assertEquals(GoldenError.GoE_USER_NOT_EXIST.toString(), sa.formatMessage(GoldenError.GoE_USER_NOT_EXIST));
		List<String> q = sa.formatQuality(2, new int[] { 0, 5 });
		// The first argument is the number of quality codes given, here the two codes 0 and 5.
		assertEquals(Arrays.asList("DB:GOOD", "DB:BAD"), q);
		JobMessage job = sa.getJobMessage(GoldenMsgID.MSG_HOST_TIME.getNum());
		assertEquals("MSG_HOST_TIME", job.getJobName());
		assertNotNull(job.getJobDesc());
		sa.disconnect();
	}

	@Test
	public void namedTypeFieldEndingAtTheLastByteIsWrittenAndRead() throws Exception {
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		byte[] record = new byte[5];
		// Two bytes written at position 3 of a 5-byte record fill indexes 3 and 4, ending exactly
		// at the last byte.
		assertTrue(sa.writeNamedTypeFieldByPos(new byte[] { 7, 8 }, 3, record));
		assertArrayEquals(new byte[] { 7, 8 }, sa.readNamedTypeFieldByPos(3, 2, record));
		sa.disconnect();
	}

	// ------------------------------------------------------------------ error paths

	@Test
	public void refusalsCarryTheMappedError() throws Exception {
		assertEquals(GoldenError.GoE_WRONG_USERPW.getErrmsg(), failure(() -> open("sa", "wrong")));
		assertEquals(GoldenError.GoE_WRONG_USERPW.getErrmsg(), failure(() -> open("nobody", "x")));
		ServerImpl sa = open("sa", StandIn.PASSWORD);
		assertEquals(GoldenError.GoE_USER_NOT_EXIST.getErrmsg(), failure(() -> sa.removeUser("nobody")));
		assertEquals(GoldenError.GoE_WRONG_PASSWORD.getErrmsg(), failure(() -> sa.changeMyPassword("wrong", "new")));
		// A negative offset is refused. Unlike the other checks here, this message is compared
		// with the enum's toString rather than getErrmsg.
		assertEquals(GoldenError.GoE_INVALID_PARAMETER.toString(), failure(() -> sa.readFile("E:\\stubs\\data\\golden-data.txt", -1, 8)));
		sa.disconnect();
	}
}
