/*
 * Holds a JSRuntimeException thrown by script evaluation. When run, it passes the exception to the
 * callback's onJsError through JsExecutorHost.deliverEvalError. JsExecutorHost.evaluateForBinary
 * creates it through create and posts it to the main-thread handler, so the error reaches the
 * callback on the main looper instead of the work thread where it was caught.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JSRuntimeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsErrorNotifier implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final JsExecutorHost.JsCallback callback;
    private final JSRuntimeException error;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8eced095dd508629b046b7fe10c525b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8eced095dd508629b046b7fe10c525b0");
            return;
        }
        JsExecutorHost.deliverEvalError(callback, error);
    }

    public JsErrorNotifier(JsExecutorHost.JsCallback callback, JSRuntimeException error) {
        this.callback = callback;
        this.error = error;
    }

    /**
     * The host posts this only when it has a callback, because run calls the callback without a
     * null check.
     */
    public static Runnable create(JsExecutorHost.JsCallback callback, JSRuntimeException error) {
        if (PatchProxy.isSupport(new Object[]{callback, error}, null, changeQuickRedirect, true, "ac78007a6a98742888f3bef05214d13e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, error}, null, changeQuickRedirect, true, "ac78007a6a98742888f3bef05214d13e");
        }
        return new JsErrorNotifier(callback, error);
    }
}
