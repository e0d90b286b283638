/*
 * Defers registering a JavaScriptInterface on a JsExecutorHost until this Runnable runs, wrapping
 * it in a SyncJavaScriptInterface built with the same host. The constructor or create captures the
 * host, name and interface. run reads them back, makes sure the host's executor exists, and then
 * calls addJavaScriptInterface under the captured name.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JavaScriptInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Registers a JS interface wrapped in SyncJavaScriptInterface, which also receives the host.
 */
public final class AddWrappedInterfaceTask implements Runnable {
    /**
     * Each method first passes this to PatchProxy.isSupport, and when that returns true it uses
     * accessDispatch's result instead of running its own body.
     */
    public static ChangeQuickRedirect redirect;
    private final JavaScriptInterface jsInterface;
    private final String name;
    private final JsExecutorHost runtime;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a8002ca13c3dd7575596d01708120700", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a8002ca13c3dd7575596d01708120700");
            return;
        }
        JsExecutorHost jsExecutorHost = this.runtime;
        String str = this.name;
        JavaScriptInterface javaScriptInterface = this.jsInterface;
        // A second check against the host's own redirect, with the name and interface as
        // arguments, can also skip registration entirely.
        if (PatchProxy.isSupport(new Object[]{str, javaScriptInterface}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "30881e1e771c6a26ee97d2dfa0cc938e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, javaScriptInterface}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "30881e1e771c6a26ee97d2dfa0cc938e");
            return;
        }
        try {
            // Ensures the executor exists before it is dereferenced, as AddInterfaceTask does.
            jsExecutorHost.ensureExecutor();
            // A new SyncJavaScriptInterface is built on every run of this task, not shared between
            // runs.
            jsExecutorHost.executor.addJavaScriptInterface(str, new SyncJavaScriptInterface(jsExecutorHost, javaScriptInterface));
        } catch (UnsatisfiedLinkError unused) {
        }
    }

    public AddWrappedInterfaceTask(JsExecutorHost jsExecutorHost, String str, JavaScriptInterface javaScriptInterface) {
        this.runtime = jsExecutorHost;
        this.name = str;
        this.jsInterface = javaScriptInterface;
    }

    /**
     * Returns the task typed as a plain Runnable; unless PatchProxy dispatches, this is just the
     * constructor.
     */
    public static Runnable create(JsExecutorHost jsExecutorHost, String str, JavaScriptInterface javaScriptInterface) {
        return PatchProxy.isSupport(new Object[]{jsExecutorHost, str, javaScriptInterface}, null, redirect, true, "0142913f5021cebc3821f03879885609", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsExecutorHost, str, javaScriptInterface}, null, redirect, true, "0142913f5021cebc3821f03879885609") : new AddWrappedInterfaceTask(jsExecutorHost, str, javaScriptInterface);
    }
}
