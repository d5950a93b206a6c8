/*
 * Declares reads of performance tags (their count, info and values), each of which can fail with
 * NoAuthorityException.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenPerfTagInfo;
import com.fenmevex.api.model.RtdbData;

import java.util.List;

public interface IPerf
{
	public int getPerfTagsCount() throws NoAuthorityException, Exception;
	public GoldenPerfTagInfo getPerfTagsInfo(int count)throws NoAuthorityException, Exception;
	/**
	 * Returns the values as a list of RtdbData for the tag IDs in perfTags.
	 */
	public List<RtdbData> getPerfValues(int onceCount,int[] perfTags)throws NoAuthorityException, Exception;
}
