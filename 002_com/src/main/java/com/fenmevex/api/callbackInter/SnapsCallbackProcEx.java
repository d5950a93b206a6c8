/*
 * Runnable that passes a stored parameter object and the extended snapshot callback to the
 * server's extended snapshot method. Both the server and the callback come from the same arguments
 * object.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class SnapsCallbackProcEx implements Runnable {
    private CallbackProcArgs args = null;
    /**
     * Opaque value handed unchanged to the server together with the callback.
     */
    private Object param;

    public SnapsCallbackProcEx(CallbackProcArgs args, Object param) {
        this.args = args;
        this.param = param;
    }

    public void run() {
        try {
            args.getGoldenServer().snapsCallbackEx(param, args.getSnapCallbackEx());
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the thread finishes quietly.
            e.printStackTrace();
        }
    }

}
