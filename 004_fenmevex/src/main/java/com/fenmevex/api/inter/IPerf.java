/*
 * Declares read access to performance tags: their count, the RtdbPerfTagInfo for one tag id, and
 * values for an id array.
 */
package com.fenmevex.api.inter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbData;
import com.fenmevex.api.model.RtdbPerfTagInfo;

import java.util.List;

public interface IPerf {
	
	public int getPerfTagsCount() 
			throws NoAuthorityException, Exception;
	public RtdbPerfTagInfo getPerfTagsInfo(int tagId) 
			throws NoAuthorityException, Exception;
	public List<RtdbData> getPerfValues(int tagId, int[] idArray) 
			throws NoAuthorityException, Exception;

}
