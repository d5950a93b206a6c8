/*
 * Runnable that passes a stored parameter object and the extended tag callback to the server's
 * extended tag method. Both the server and the callback come from the same arguments object.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class TagsCallbackProcEx implements Runnable {
    private CallbackProcArgs args = null;
    /**
     * Opaque value handed unchanged to the server together with the callback.
     */
    private Object param;

    public TagsCallbackProcEx(CallbackProcArgs args, Object param) {
        this.args = args;
        this.param = param;
    }

    public void run() {
        try {
            args.getGoldenServer().tagsCallbackEx(param, args.getTagCallbackEx());
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the thread finishes quietly.
            e.printStackTrace();
        }
    }

}
