/*
 * Runnable that forwards the construction-time parameter and the extended tag callback from its
 * CallbackProcArgs to the server's tagsCallbackEx. Exceptions never leave run.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TagsCallbackProcEx implements Runnable {

    private CallbackProcArgs args = null;
    private Object param;
    private Log log = LogFactory.getLog(TagsCallbackProcEx.class);

    public TagsCallbackProcEx(CallbackProcArgs args, Object param) {
        this.args = args;
        this.param = param;
    }

    public void run() {
        try {
            args.getRtdbServer().tagsCallbackEx(param, args.getTagCallbackEx());
        } catch (Exception e) {
            // Whether an exception leaves any log record depends on debug being enabled, even
            // though the record itself is written at error level; with debug off it is discarded.
            if (log.isDebugEnabled()){
                log.error(e);
            }
        }
    }
}
