/*
 * Runnable that calls snapsCallback on the server object held in its CallbackProcArgs, passing the
 * snapshot callback stored in the same args. Any exception is caught and logged at error level, so
 * run always returns normally and the executing thread keeps going.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapsCallbackProc implements Runnable{

    private Log log = LogFactory.getLog(SnapsCallbackProc.class);
    CallbackProcArgs args = null;

    public SnapsCallbackProc(CallbackProcArgs args) {
        this.args = args;
    }

    public void run() {
        try {
            args.getRtdbServer().snapsCallback(args.getSnapCallback());
        }catch (Exception e){
            log.error(e);
        }
    }
}
