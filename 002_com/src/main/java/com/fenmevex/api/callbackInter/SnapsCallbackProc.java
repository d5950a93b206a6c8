/*
 * Runnable that, once run, passes the snapshot callback held in the arguments to the server object
 * held in the same arguments.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class SnapsCallbackProc implements Runnable {
    CallbackProcArgs args = null;

    public SnapsCallbackProc(CallbackProcArgs args) {
        this.args = args;
    }

    public void run() {
        try {
            this.args.getGoldenServer().snapsCallback(this.args.getSnapCallback());
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the running thread ends normally instead of
            // dying with them.
            e.printStackTrace();
        }
    }

}
