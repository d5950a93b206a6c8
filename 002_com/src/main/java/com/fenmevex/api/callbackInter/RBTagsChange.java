/*
 * Callback contract that receives an array of tag ids together with the reason they changed.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.enums.RtdbTagChangeReason;

public interface RBTagsChange {
    public void run(int[] tags, RtdbTagChangeReason changeReason);
}
