/*
 * Same as the data record callback, but an opaque parameter object comes first.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.RtdbData;

public interface RSDataChangeEx {
    public void run(Object param, RtdbData[] data);
}
