/*
 * Holds the byte result of a script evaluation and, when run, delivers it through
 * JsExecutorHost.deliverEvalBytes, which wraps it in a Value for onResult. evaluateForBinary
 * creates it through create and posts it to the main-thread handler only when the callback is
 * non-null, so run needs no null check of its own.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultNotifier implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final JsExecutorHost.JsCallback callback;
    private final byte[] result;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22ee8899caf5c767a944bca90574c801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22ee8899caf5c767a944bca90574c801");
            return;
        }
        // Runs on the main looper because the host posts this Runnable to its mainHandler.
        JsExecutorHost.deliverEvalBytes(callback, result);
    }

    public ResultNotifier(JsExecutorHost.JsCallback callback, byte[] result) {
        this.callback = callback;
        this.result = result;
    }

    public static Runnable create(JsExecutorHost.JsCallback callback, byte[] result) {
        if (PatchProxy.isSupport(new Object[]{callback, result}, null, changeQuickRedirect, true, "1dc9242b3a0294db63381cd0ded23bd8", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, result}, null, changeQuickRedirect, true, "1dc9242b3a0294db63381cd0ded23bd8");
        }
        return new ResultNotifier(callback, result);
    }
}
