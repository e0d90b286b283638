/*
 * Tears down the host's JS executor when run, after giving Robust patches a chance to replace the
 * work, both for this task and for the host's destroy step. The executor is destroyed only if the
 * field is non-null. A link error from the native destroy call is swallowed.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DestroyTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final JsExecutorHost runtime;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c75c0b0e3b91e01a6f486559b7c2ad3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c75c0b0e3b91e01a6f486559b7c2ad3e");
            return;
        }
        JsExecutorHost jsExecutorHost = this.runtime;
        if (PatchProxy.isSupport(new Object[0], jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "f5832ce0a68944b01fd1946cefc173c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "f5832ce0a68944b01fd1946cefc173c6");
            return;
        }
        try {
            // The null check lets the task run harmlessly before any executor exists. Since
            // ensureExecutor is not called, running this first creates nothing.
            if (jsExecutorHost.executor != null) {
                jsExecutorHost.executor.destroy();
            }
        } catch (UnsatisfiedLinkError unused) {
        }
    }

    public DestroyTask(JsExecutorHost jsExecutorHost) {
        this.runtime = jsExecutorHost;
    }

    /**
     * Factory that lets a static patch supply the Runnable in place of a new DestroyTask.
     */
    public static Runnable create(JsExecutorHost jsExecutorHost) {
        return PatchProxy.isSupport(new Object[]{jsExecutorHost}, null, redirect, true, "4e372971c2570e4f3fb4574a41a6d89c", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsExecutorHost}, null, redirect, true, "4e372971c2570e4f3fb4574a41a6d89c") : new DestroyTask(jsExecutorHost);
    }
}
