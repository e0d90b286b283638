/*
 * Hands the bytes of a finished JS call to a JsCallback as a jscore Value when run.
 * InvokeMethodTask posts it on the host's mainHandler, so onResult runs on that handler's thread.
 * Robust patches on this task, then a static patch on the host's result step, may take over before
 * the callback is reached.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultCallbackTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Held as passed in; the Value is built from it only when run executes.
     */
    private final byte[] bytes;
    /**
     * Not null-checked. InvokeMethodTask creates this task only after confirming the callback is
     * non-null.
     */
    private final JsExecutorHost.JsCallback callback;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6ddfd01754f1ebc46893f100160534bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6ddfd01754f1ebc46893f100160534bb");
        } else {
            JsExecutorHost.JsCallback jsCallback = this.callback;
            byte[] bArr = this.bytes;
            if (PatchProxy.isSupport(new Object[]{jsCallback, bArr}, null, JsExecutorHost.changeQuickRedirect, true, "0fffb479aea10e4a7d55836916572422", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{jsCallback, bArr}, null, JsExecutorHost.changeQuickRedirect, true, "0fffb479aea10e4a7d55836916572422");
            } else {
                // The bytes are wrapped here, on the handler's thread, rather than on the thread
                // where the JS call ran.
                jsCallback.onResult(new Value(bArr));
            }
        }
    }

    public ResultCallbackTask(JsExecutorHost.JsCallback jsCallback, byte[] bArr) {
        this.callback = jsCallback;
        this.bytes = bArr;
    }

    public static Runnable create(JsExecutorHost.JsCallback jsCallback, byte[] bArr) {
        return PatchProxy.isSupport(new Object[]{jsCallback, bArr}, null, redirect, true, "9a8286f7746be89ccc2f458c4db20643", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, bArr}, null, redirect, true, "9a8286f7746be89ccc2f458c4db20643") : new ResultCallbackTask(jsCallback, bArr);
    }
}
