package com.lorrilio.stub;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.fail;

/**
 * Test support: starts the server stand-in (GoldenServerStub) in this JVM on 127.0.0.1, with
 * user "sa" / password "golden" and the shipped data file stubs/data/golden-data.txt; and the
 * tests' check of a refused call (failure).
 */
public final class StandIn {

	public static final String PASSWORD = "golden";

	private StandIn() {
	}

	/** A call that may throw. */
	public interface Call {
		void run() throws Exception;
	}

	/** Runs the call and returns the message it failed with (the cause's, when wrapped); fails when it doesn't. */
	public static String failure(Call call) {
		try {
			call.run();
		} catch (Exception e) {
			return e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
		}
		fail("no error");
		return null;
	}

	/** Starts a stand-in with fresh state on a free port and returns the port. */
	public static int start() throws Exception {
		return start(0);
	}

	/** Starts a stand-in with fresh state on the given port (0: a free one) and returns the port. */
	public static int start(int port) throws Exception {
		// Binding here, before the thread starts, means the port already accepts connections when
		// start returns; port 0 lets the OS pick one.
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
		// As a daemon, this thread doesn't keep the JVM running once the tests end.
		t.setDaemon(true);
		t.start();
		return listener.getLocalPort();
	}
}
