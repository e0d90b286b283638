/*
 * Holds an UnsatisfiedLinkError raised while invoking a JavaScript method. When run, it hands that
 * error to the callback through JsExecutorHost.deliverInvokeLinkError, which calls onLinkError.
 * JsExecutorHost.invokeMethod builds it through create and posts it to the main-thread handler, so
 * the callback sees the error on the main looper.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorNotifier implements Runnable {
    /**
     * Patch hook checked at the start of each method: when PatchProxy reports a patch for a
     * method, the call is dispatched to the patch and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final JsExecutorHost.JsCallback callback;
    private final UnsatisfiedLinkError error;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c19501620ddafefe7cc4a9edb406e26d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c19501620ddafefe7cc4a9edb406e26d");
            return;
        }
        JsExecutorHost.deliverInvokeLinkError(callback, error);
    }

    public ErrorNotifier(JsExecutorHost.JsCallback callback, UnsatisfiedLinkError error) {
        this.callback = callback;
        this.error = error;
    }

    /**
     * The host calls this only with a non-null callback, which run relies on.
     */
    public static Runnable create(JsExecutorHost.JsCallback callback, UnsatisfiedLinkError error) {
        if (PatchProxy.isSupport(new Object[]{callback, error}, null, changeQuickRedirect, true, "c67b21b3c735a80772b2399ca6d15e09", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, error}, null, changeQuickRedirect, true, "c67b21b3c735a80772b2399ca6d15e09");
        }
        return new ErrorNotifier(callback, error);
    }
}
