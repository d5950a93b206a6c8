/*
 * Runnable that, once run, passes the tag callback held in the arguments to the server object held
 * in the same arguments.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class TagsCallbackProc implements Runnable {
    private CallbackProcArgs args = null;

    public TagsCallbackProc(CallbackProcArgs args) {
        this.args = args;
    }

    public void run() {
        try {
            this.args.getGoldenServer().tagsCallback(this.args.getTagCallback());
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the running thread ends normally instead of
            // dying with them.
            e.printStackTrace();
        }
    }

}
