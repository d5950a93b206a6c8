/*
 * Declares read access to performance tags: a close, a tag count, tag info by id, and values for
 * one id and an int props array, each query declaring NoAuthorityException and Exception.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbPerfTagInfo;

import java.io.IOException;
import java.util.List;

public interface Perf {

	public void close() throws IOException, InterruptedException;

	public int getPerfTagsCount() throws NoAuthorityException, Exception;

	public RtdbPerfTagInfo getPerfTagsInfo(int id)
			throws NoAuthorityException, Exception;

	public List<RtdbData> getPerfValues(int id, int[] props)
			throws NoAuthorityException, Exception;

}
