/*
 * Declares counting, single-tag info lookup and value reads over perf tags, plus close. Every
 * method except close declares Exception. getPerfValues takes an int type and an array of tag ids.
 */
package com.fenmevex.service.inter;

import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.GoldenPerfTagInfo;
import com.fenmevex.api.model.RtdbData;

import java.io.IOException;
import java.util.List;

public interface Perf {
    void close() throws IOException, InterruptedException;

    int getPerfTagsCount() throws NoAuthorityException, Exception;

    GoldenPerfTagInfo getPerfTagsInfo(int tagId) throws NoAuthorityException, Exception;

    List<RtdbData> getPerfValues(int type, int[] tagIds) throws NoAuthorityException, Exception;
}
