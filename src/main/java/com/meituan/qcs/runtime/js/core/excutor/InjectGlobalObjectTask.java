/*
 * Sets a named global object on the host's JS executor from a jscore Value when run. Run checks
 * for a patch on itself, then for one on the host's injection step. Without either, it ensures the
 * executor exists and calls injectGlobalJSObject. An UnsatisfiedLinkError is caught and dropped,
 * so a failed injection gives no signal to any caller.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InjectGlobalObjectTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final String name;
    private final JsExecutorHost runtime;
    private final Value value;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "5188f5c2599850114c4177b8e374e60f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "5188f5c2599850114c4177b8e374e60f");
            return;
        }
        JsExecutorHost jsExecutorHost = this.runtime;
        String str = this.name;
        Value value2 = this.value;
        // Host-level patch check: a patch here receives the name and value and replaces the
        // injection.
        if (PatchProxy.isSupport(new Object[]{str, value2}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "b2906c32525964fe71b125ccddf331f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, value2}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "b2906c32525964fe71b125ccddf331f0");
            return;
        }
        try {
            // ensureExecutor runs first because injectGlobalJSObject is called directly on the
            // executor field.
            jsExecutorHost.ensureExecutor();
            jsExecutorHost.executor.injectGlobalJSObject(str, value2);
        } catch (UnsatisfiedLinkError unused) {
        }
    }

    public InjectGlobalObjectTask(JsExecutorHost jsExecutorHost, String str, Value value2) {
        this.runtime = jsExecutorHost;
        this.name = str;
        this.value = value2;
    }

    public static Runnable create(JsExecutorHost jsExecutorHost, String str, Value value2) {
        // Factory that lets a static patch return another Runnable; otherwise it wraps the three
        // arguments unchanged.
        return PatchProxy.isSupport(new Object[]{jsExecutorHost, str, value2}, null, redirect, true, "aee9324909f028930abe0abe23bb6dad", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsExecutorHost, str, value2}, null, redirect, true, "aee9324909f028930abe0abe23bb6dad") : new InjectGlobalObjectTask(jsExecutorHost, str, value2);
    }
}
