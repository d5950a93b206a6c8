package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.JobField;
import com.lorrilio.api.msg.ServerProtocol30;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One client connection of the stand-in: reads requests, runs the job of each message under the
 * data lock and writes the answer. Also what the server keeps per connection: who is logged in,
 * the connect packet's client/process/user, job and times, timeout, subscriptions, open path,
 * batch reads.
 */
public class Session implements Runnable {

	final GoldenServerStub server;
	final Socket socket;
	final int handle;
	final long connectTime = System.currentTimeMillis();
	String client = "", process = "", userName = "";
	StubData.User user;
	int job;
	long jobTime = connectTime;
	int timeout;
	/** Ids whose snapshots this connection subscribed to; null when it has no subscription. */
	Set<Integer> snapIds;
	boolean tagsSubscribed;
	/** The folder opened by MSG_OPEN_PATH and how far MSG_READ_PATH has listed it. */
	File[] pathList;
	int pathPos;
	/** Where each batch read of HistoryJobs (in batches, then next values) stands: {next, end} per point. */
	final Map<Integer, long[]> batchReads = new HashMap<>();
	private OutputStream out;

	Session(GoldenServerStub server, Socket socket, int handle) {
		this.server = server;
		this.socket = socket;
		this.handle = handle;
	}

	@Override
	public void run() {
		try {
			out = socket.getOutputStream();
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			Wire.Request r;
			while ((r = Wire.read(in)) != null) {
				Wire.Reply reply = answer(r);
				if (reply != null)
					send(reply);
				if (r.method == GoldenMsgID.MSG_DISCONNECT.getNum())
					break;
			}
		} catch (SocketTimeoutException e) {
			System.out.println("connection " + handle + " timed out after " + timeout + " s");
		} catch (IOException e) {
			if (!socket.isClosed())
				System.out.println("connection " + handle + ": " + e.getMessage());
		} finally {
			close();
		}
	}

	private Wire.Reply answer(Wire.Request r) {
		GoldenMsgID id = r.id();
		GoldenServerStub.Job handler = id == null ? null : server.jobs.get(id);
		if (handler == null) {
			System.out.println("connection " + handle + ": no handler for message 0x" + Integer.toHexString(r.method) + " " + id);
			return error(GoldenMsgID.MSG_COMMON.getNum(), GoldenError.GoE_PROTOCOLNOTIMPL);
		}
		if (user == null && id != GoldenMsgID.MSG_CONNECT && id != GoldenMsgID.MSG_LOGIN)
			return error(r.method, GoldenError.GoE_HAVE_NOT_LOGIN);
		if (user != null && !Privileges.allowed(id, user.priv))
			return error(r.method, GoldenError.GoE_ACCESS_IS_DENIED);
		this.job = r.method;
		this.jobTime = System.currentTimeMillis();
		try {
			synchronized (server.data) {
				return handler.run(this, r);
			}
		} catch (GoldenServerStub.Refused e) {
			return error(r.method, e.error);
		} catch (Exception e) {
			System.out.println("connection " + handle + ": " + id + " failed: " + e);
			return error(r.method, GoldenError.GoE_INVALID_PARAMETER);
		}
	}

	/** An answer to the method that carries only an error code. */
	static Wire.Reply error(int method, GoldenError error) {
		return reply(method).ret(error.getErrcode());
	}

	/** An empty answer to the given method (the client's common reply layout). */
	static Wire.Reply reply(int method) {
		List<GoldenField> fields = ServerProtocol30.getInstance().msgHostTimeRespFields(0, 0, 0);
		fields.get(GoldenGlobalEnum.FIELD_METHOD.getNum()).setIvalue(method);
		return new Wire.Reply(fields);
	}

	/** Writes one packet; pushes from other connections' threads come through here too. */
	synchronized void send(Wire.Reply reply) {
		if (out == null || socket.isClosed())
			return;
		try {
			out.write(Wire.encode(reply));
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	void close() {
		server.sessions.remove(this);
		try {
			socket.close();
		} catch (IOException e) {
			// closing anyway
		}
	}

	/**
	 * The privilege each message needs, from the client's own job table (Golden.initJobField),
	 * checked as Golden.apiPre checks it: -1 any, 0 RO to SA, 1 DW or SA, 2 TA or SA, 3 SA only.
	 */
	static class Privileges extends com.lorrilio.api.impl.Golden {
		private static final int RO = GoldenPrivGroup.GOLDEN_RO.getNum(), DW = GoldenPrivGroup.GOLDEN_DW.getNum(),
				TA = GoldenPrivGroup.GOLDEN_TA.getNum(), SA = GoldenPrivGroup.GOLDEN_SA.getNum();

		static boolean allowed(GoldenMsgID id, int priv) {
			JobField job = initJobField().get(id.name());
			switch (job == null ? -1 : job.getPriv()) {
			case -1: return true;
			case 0: return priv >= RO && priv <= SA;
			case 1: return priv == DW || priv == SA;
			case 2: return priv == TA || priv == SA;
			case 3: return priv == SA;
			default: return false;
			}
		}
	}
}
