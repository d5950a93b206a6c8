/*
 * Mutable holder that bundles the callback objects for snapshot changes, tag changes and
 * named-type creation together with an IServer, each set and read through its own accessor pair.
 * There is no constructor, so every field is null until its setter runs. The plain and Ex variants
 * are stored independently, so setting one never clears the other.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.callbackInter.RBNamedTypeCreate;
import com.fenmevex.api.callbackInter.RBTagsChange;
import com.fenmevex.api.callbackInter.RBTagsChangeEx;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.inter.IServer;

public class CallbackProcArgs {
    /**
     * Fields have package access, so code in the same package can read or replace them without
     * going through the accessors.
     */
    RSDataChange snapCallback;
    RBNamedTypeCreate createNamedTypeCallback;
    RBTagsChange tagCallback;
    /**
     * Exposed as getGoldenServer and setGoldenServer despite the field name.
     */
    IServer rtdbServer;
    RSDataChangeEx SnapCallbackEx;
    RBTagsChangeEx tagCallbackEx;

    public RSDataChange getSnapCallback() {
        return snapCallback;
    }

    public void setSnapCallback(RSDataChange snapCallback) {
        this.snapCallback = snapCallback;
    }

    public RBTagsChange getTagCallback() {
        return tagCallback;
    }

    public void setTagCallback(RBTagsChange tagCallback) {
        this.tagCallback = tagCallback;
    }

    public void setCreateNamedTypeCallback(RBNamedTypeCreate callback) {
        this.createNamedTypeCallback = callback;
    }

    public RBNamedTypeCreate getCreateNamedTypeCallback() {
        return this.createNamedTypeCallback;
    }

    public IServer getGoldenServer() {
        return rtdbServer;
    }

    public void setGoldenServer(IServer rtdbServer) {
        this.rtdbServer = rtdbServer;
    }

    public RSDataChangeEx getSnapCallbackEx() {
        return SnapCallbackEx;
    }

    public void setSnapCallbackEx(RSDataChangeEx snapCallbackEx) {
        SnapCallbackEx = snapCallbackEx;
    }

    public RBTagsChangeEx getTagCallbackEx() {
        return tagCallbackEx;
    }

    public void setTagCallbackEx(RBTagsChangeEx tagCallbackEx) {
        this.tagCallbackEx = tagCallbackEx;
    }
}
