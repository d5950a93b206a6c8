/*
 * Holds a set of callback arguments in a Runnable, so the object can be handed to a thread or an
 * executor.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class NamedTypeCallbackProc implements Runnable {
    CallbackProcArgs args = null;

    public NamedTypeCallbackProc(CallbackProcArgs args) {
        this.args = args;
    }

    public void run() {
    }
}
