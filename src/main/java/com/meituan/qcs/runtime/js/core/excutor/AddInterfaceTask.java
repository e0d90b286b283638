/*
 * Registers a named JavaScriptInterface on a JsExecutorHost's executor when run. The constructor
 * captures the host, the name and the interface. Run first lets a Robust patch take over, either
 * for this task or for the matching host operation, and otherwise makes sure the executor exists
 * and adds the interface. An UnsatisfiedLinkError is caught and dropped, so the registration
 * simply does not happen and no callback is told.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JavaScriptInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddInterfaceTask implements Runnable {
    /**
     * Robust patch hook shared by every instance; while it is unset, run and create take their
     * normal path.
     */
    public static ChangeQuickRedirect redirect;
    private final JavaScriptInterface jsInterface;
    private final String name;
    private final JsExecutorHost runtime;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "649a03d74ef170a99fa549333f51d8a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "649a03d74ef170a99fa549333f51d8a3");
            return;
        }
        JsExecutorHost jsExecutorHost = this.runtime;
        String str = this.name;
        JavaScriptInterface javaScriptInterface = this.jsInterface;
        // This second patch check is keyed to the host rather than to this task, so a patch on the
        // host's interface-adding step replaces the whole body and the executor is never touched.
        if (PatchProxy.isSupport(new Object[]{str, javaScriptInterface}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "4e3c3420bfe2b4e9cc62938c4157dfb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, javaScriptInterface}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "4e3c3420bfe2b4e9cc62938c4157dfb7");
            return;
        }
        try {
            // ensureExecutor must come first, because addJavaScriptInterface is called directly on
            // the host's executor field.
            jsExecutorHost.ensureExecutor();
            jsExecutorHost.executor.addJavaScriptInterface(str, javaScriptInterface);
        } catch (UnsatisfiedLinkError unused) {
        }
    }

    public AddInterfaceTask(JsExecutorHost jsExecutorHost, String str, JavaScriptInterface javaScriptInterface) {
        this.runtime = jsExecutorHost;
        this.name = str;
        this.jsInterface = javaScriptInterface;
    }

    /**
     * Factory used in place of the constructor, so that a static patch can return a different
     * Runnable.
     */
    public static Runnable create(JsExecutorHost jsExecutorHost, String str, JavaScriptInterface javaScriptInterface) {
        return PatchProxy.isSupport(new Object[]{jsExecutorHost, str, javaScriptInterface}, null, redirect, true, "4f9895893991f1207dcd422077c6e76e", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsExecutorHost, str, javaScriptInterface}, null, redirect, true, "4f9895893991f1207dcd422077c6e76e") : new AddInterfaceTask(jsExecutorHost, str, javaScriptInterface);
    }
}
