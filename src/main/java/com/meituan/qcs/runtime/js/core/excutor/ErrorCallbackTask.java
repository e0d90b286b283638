/*
 * Delivers a native link error to a JsCallback's onLinkError when run. ExecuteBinaryTask posts it
 * to the host's mainHandler, so the callback runs on that handler's thread. A patch on this task,
 * or a static patch on the host's link-error step, can take over before the callback is invoked.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallbackTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Never null-checked before onLinkError is called. ExecuteBinaryTask creates this task only
     * after confirming its callback is non-null.
     */
    private final JsExecutorHost.JsCallback callback;
    private final UnsatisfiedLinkError error;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "f4c53d8ef275c597902de9026f04a500", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f4c53d8ef275c597902de9026f04a500");
        } else {
            JsExecutorHost.JsCallback jsCallback = this.callback;
            UnsatisfiedLinkError unsatisfiedLinkError = this.error;
            if (PatchProxy.isSupport(new Object[]{jsCallback, unsatisfiedLinkError}, null, JsExecutorHost.changeQuickRedirect, true, "d16da316cd399d4e74c89963840dafa8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{jsCallback, unsatisfiedLinkError}, null, JsExecutorHost.changeQuickRedirect, true, "d16da316cd399d4e74c89963840dafa8");
            } else {
                jsCallback.onLinkError(unsatisfiedLinkError);
            }
        }
    }

    public ErrorCallbackTask(JsExecutorHost.JsCallback jsCallback, UnsatisfiedLinkError unsatisfiedLinkError) {
        this.callback = jsCallback;
        this.error = unsatisfiedLinkError;
    }

    public static Runnable create(JsExecutorHost.JsCallback jsCallback, UnsatisfiedLinkError unsatisfiedLinkError) {
        // ExecuteBinaryTask repeats this exact check inline, with the same patch key, instead of
        // calling create.
        return PatchProxy.isSupport(new Object[]{jsCallback, unsatisfiedLinkError}, null, redirect, true, "27ba76cffad494edf6c251f6de2252b3", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, unsatisfiedLinkError}, null, redirect, true, "27ba76cffad494edf6c251f6de2252b3") : new ErrorCallbackTask(jsCallback, unsatisfiedLinkError);
    }
}
