/*
 * Package-private variant of the data callback that takes only the record array.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.RtdbData;

interface RSDataOnChange {
    public void run(RtdbData[] data);
}
