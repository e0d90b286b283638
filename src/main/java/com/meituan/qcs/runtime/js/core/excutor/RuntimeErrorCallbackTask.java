/*
 * Passes a JSRuntimeException thrown by the executor to a JsCallback's onJsError when run.
 * InvokeMethodTask builds it only for a non-null callback and posts it to the host's mainHandler.
 * The error therefore reaches the callback on that handler's thread, not on the thread where the
 * script failed. Patches on this task, or on the host's static error step, can replace the
 * delivery.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JSRuntimeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RuntimeErrorCallbackTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Not null-checked: a null callback would make run throw a NullPointerException.
     */
    private final JsExecutorHost.JsCallback callback;
    private final JSRuntimeException error;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9ae35bd017234fb044aa7ff62975573e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9ae35bd017234fb044aa7ff62975573e");
            return;
        }
        JsExecutorHost.JsCallback jsCallback = this.callback;
        JSRuntimeException jSRuntimeException = this.error;
        if (PatchProxy.isSupport(new Object[]{jsCallback, jSRuntimeException}, null, JsExecutorHost.changeQuickRedirect, true, "1f750348586a484fa5606d119cc62628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsCallback, jSRuntimeException}, null, JsExecutorHost.changeQuickRedirect, true, "1f750348586a484fa5606d119cc62628");
        } else {
            // Reached only when neither patch check has taken over.
            jsCallback.onJsError(jSRuntimeException);
        }
    }

    public RuntimeErrorCallbackTask(JsExecutorHost.JsCallback jsCallback, JSRuntimeException jSRuntimeException) {
        this.callback = jsCallback;
        this.error = jSRuntimeException;
    }

    public static Runnable create(JsExecutorHost.JsCallback jsCallback, JSRuntimeException jSRuntimeException) {
        // InvokeMethodTask uses this same patch key inline instead of calling create.
        return PatchProxy.isSupport(new Object[]{jsCallback, jSRuntimeException}, null, redirect, true, "abd53fd4ed27b334f33a491308dfd1fa", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, jSRuntimeException}, null, redirect, true, "abd53fd4ed27b334f33a491308dfd1fa") : new RuntimeErrorCallbackTask(jsCallback, jSRuntimeException);
    }
}
