package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stand-in for the Golden real-time/history database server, for tests and tries: the real
 * server can't be had here. It listens on 127.0.0.1 and speaks the client's wire protocol
 * (version 3, as com.lorrilio.api.impl.GoldenServerImpl writes and reads it, see Wire), keeps
 * its state in memory (StubData: users starting with "sa", points and archived values loaded
 * from a small data file, ...) and answers each request from that state (ServerJobs: session,
 * security, connections, db params, files; ValueJobs: snapshots, interval values, recomputed
 * history, subscriptions; PointJobs: tables, points and their properties, recycle bin, search,
 * find, sort; SnapshotJobs: coordinate, blob, datetime and named-type snapshots; HistoryJobs:
 * archived values, summaries; TypeJobs: named types, load memory, equations; ArchiveJobs:
 * archive files, big jobs, perf counters; Expression: equations and history filters).
 *
 * Usage: java com.lorrilio.stub.GoldenServerStub &lt;port&gt; &lt;sa-password&gt; [data-file]
 * It prints "listening on 127.0.0.1:&lt;port&gt;" once it accepts connections and runs until killed.
 * File and path requests are served from the folder it was started in.
 */
public class GoldenServerStub {

	/** The handling of one message: the answer, or null when the message has none. */
	interface Job {
		Wire.Reply run(Session s, Wire.Request r) throws Exception;
	}

	/** A refused request: answered with this error code. */
	static class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final GoldenError error;

		Refused(GoldenError error) {
			super(error.name());
			this.error = error;
		}
	}

	final StubData data;
	final int port;
	final File home = new File(System.getProperty("user.dir")).getAbsoluteFile();
	final Map<GoldenMsgID, Job> jobs = new EnumMap<>(GoldenMsgID.class);
	final List<Session> sessions = new CopyOnWriteArrayList<>();
	final AtomicInteger handles = new AtomicInteger(0);

	GoldenServerStub(int port, StubData data) {
		this.port = port;
		this.data = data;
		ServerJobs.register(this);
		ValueJobs.register(this);
		PointJobs.register(this);
		ArchiveJobs.register(this);
		TypeJobs.register(this);
		SnapshotJobs.register(this);
		HistoryJobs.register(this);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: GoldenServerStub <port> <sa-password> [data-file]");
			System.exit(2);
		}
		int port = Integer.parseInt(args[0]);
		StubData data = new StubData(args[1], args.length > 2 ? new File(args[2]) : null);
		GoldenServerStub stub = new GoldenServerStub(port, data);
		try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("listening on 127.0.0.1:" + listener.getLocalPort());
			System.out.flush();
			stub.serve(listener);
		}
	}

	/** Accepts connections until the listener is closed, one session thread each. */
	void serve(ServerSocket listener) throws IOException {
		while (true) {
			Socket socket = listener.accept();
			Session session = new Session(this, socket, handles.incrementAndGet());
			sessions.add(session);
			Thread t = new Thread(session, "session-" + session.handle);
			t.setDaemon(true);
			t.start();
		}
	}

	Session session(int handle) {
		for (Session s : sessions)
			if (s.handle == handle)
				return s;
		throw new Refused(GoldenError.GoE_INVALID_SOCKET_HANDLE);
	}
}
