package com.fenmevex.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lorrilio.stub.StandIn;

/** L1–L4: the server jobs through ServerImpl against the stand-in. */
public class ServerImplTest {

	static int port;

	@BeforeClass
	public static void startStandIn() throws Exception {
		port = StandIn.start();
	}

	@Test
	public void sessionConnectsLogsInAndReadsHostTime() throws Exception {
		ServerImpl server = new ServerImpl("127.0.0.1", port, "sa", StandIn.PASSWORD);
		Date host = server.getHostTime();
		assertTrue(Math.abs(host.getTime() - System.currentTimeMillis()) < 60000);
		server.disconnect();
	}
}
