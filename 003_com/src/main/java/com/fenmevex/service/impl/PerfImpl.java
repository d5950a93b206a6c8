package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenPerfImpl;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IPerf;
import com.fenmevex.api.model.GoldenPerfTagInfo;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.service.inter.Perf;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Service wrapper that adapts the IPerf client to the Perf interface. It shares the ServerImpl
 * it was built with, so closing this object closes or releases that server.
 */
public class PerfImpl implements Perf{
	private ServerImpl server;
	private IPerf gp;

	public PerfImpl(ServerImpl server) throws UnknownHostException, IOException, Exception{
		this.server = server;
		// The client is built on the same server object, so both share one connection.
		gp = new GoldenPerfImpl(this.server);
	}
	@Override
	public void close() throws IOException, InterruptedException{
		// This closes the server passed to the constructor, which any other object built on that
		// server also uses.
		server.close();
	}
	@Override
	public int getPerfTagsCount() throws NoAuthorityException, Exception {
		return gp.getPerfTagsCount();
	}
	@Override
	public GoldenPerfTagInfo getPerfTagsInfo(int tagId) throws NoAuthorityException, Exception {
		return gp.getPerfTagsInfo(tagId);
	}
	@Override
	public List<RtdbData> getPerfValues(int type, int[] tagIds) throws NoAuthorityException, Exception {
		return gp.getPerfValues(type, tagIds);
	}
}
