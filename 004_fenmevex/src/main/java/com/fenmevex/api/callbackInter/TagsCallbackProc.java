/*
 * Runnable that calls the server's tagsCallback with the tag callback held in its
 * CallbackProcArgs. Exceptions are caught inside run and never propagate; they are written to the
 * log, at error level, only while debug logging is enabled.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TagsCallbackProc implements Runnable {

    private CallbackProcArgs args = null;

    public TagsCallbackProc(CallbackProcArgs args) {
        this.args = args;
    }

    private Log log = LogFactory.getLog(TagsCallbackProc.class);

    public void run() {
        try {
            args.getRtdbServer().tagsCallback(args.getTagCallback());
        } catch (Exception e) {
            if (log.isDebugEnabled()){
                log.error(e);
            }
        }
    }
}
