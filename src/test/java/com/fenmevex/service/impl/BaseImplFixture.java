package com.fenmevex.service.impl;

import org.junit.After;
import org.junit.Before;

import com.lorrilio.stub.StandIn;

/** The BaseImpl tests' setup: a fresh stand-in per test and a BaseImpl on a session of user sa. */
abstract class BaseImplFixture {

	int port;
	ServerImpl server;
	BaseImpl base;

	@Before
	public void connect() throws Exception {
		// The port is kept so that a test can open a second session, as another user, on the same
		// server.
		port = StandIn.start();
		server = new ServerImpl("127.0.0.1", port, "sa", StandIn.PASSWORD);
		base = new BaseImpl(server);
	}

	@After
	public void close() throws Exception {
		server.disconnect();
	}
}
