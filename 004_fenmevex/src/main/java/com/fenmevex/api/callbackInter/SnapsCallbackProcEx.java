/*
 * Runnable that passes the parameter given at construction, plus the extended snapshot callback
 * from its CallbackProcArgs, to the server's snapsCallbackEx. Any exception is caught and logged
 * at error level, so nothing propagates out of run.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapsCallbackProcEx implements Runnable {

    private CallbackProcArgs args = null;
    private Object param;
    private Log log = LogFactory.getLog(SnapsCallbackProcEx.class);

    public SnapsCallbackProcEx(CallbackProcArgs args, Object param) {
        this.args = args;
        this.param = param;
    }

    public void run() {
        try {
            args.getRtdbServer().snapsCallbackEx(param, args.getSnapCallbackEx());
        }catch (Exception e){
            log.error(e);
        }
    }
}
