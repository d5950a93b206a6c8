/*
 * Callback contract that receives an array of real-time data records in one call.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.RtdbData;

public interface RSDataChange {
    public void run(RtdbData[] data);
}
