/*
 * Same as the tag change callback, but an opaque parameter object comes first.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.enums.RtdbTagChangeReason;

public interface RBTagsChangeEx {
    public void run(Object param, int[] tags, RtdbTagChangeReason changeReason);
}
