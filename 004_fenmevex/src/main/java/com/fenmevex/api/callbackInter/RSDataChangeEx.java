/*
 * Data-change callback that also receives a caller-supplied Object as its first argument.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.RtdbData;

public interface RSDataChangeEx {
    public void run(Object param, RtdbData[] datas, Exception e);
}
