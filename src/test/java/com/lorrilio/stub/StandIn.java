package com.lorrilio.stub;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Test support: starts the server stand-in (GoldenServerStub) in this JVM on 127.0.0.1, with
 * user "sa" / password "golden" and the shipped data file stubs/data/golden-data.txt.
 */
public final class StandIn {

	public static final String PASSWORD = "golden";

	private StandIn() {
	}

	/** Starts a stand-in with fresh state on a free port and returns the port. */
	public static int start() throws Exception {
		return start(0);
	}

	/** Starts a stand-in with fresh state on the given port (0: a free one) and returns the port. */
	public static int start(int port) throws Exception {
		final ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		final GoldenServerStub stub = new GoldenServerStub(listener.getLocalPort(),
				new StubData(PASSWORD, new File("stubs/data/golden-data.txt")));
		Thread t = new Thread(() -> {
			try {
				stub.serve(listener);
			} catch (Exception e) {
				// the listener was closed
			}
		}, "stand-in-" + listener.getLocalPort());
		t.setDaemon(true);
		t.start();
		return listener.getLocalPort();
	}
}
