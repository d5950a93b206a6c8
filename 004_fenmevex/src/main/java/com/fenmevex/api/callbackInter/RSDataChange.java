/*
 * Single-method callback that receives an array of RtdbData values together with an Exception
 * argument.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.RtdbData;

public interface RSDataChange {
    public void run(RtdbData[] datas, Exception e);
}
