/*
 * Runs a script string on the host's executor and reports the outcome through a JsCallback. The
 * script runs on whatever thread runs this task, but every outcome is posted to the host's
 * mainHandler, so the callback runs there. A success posts a ResultNotifier with the returned
 * bytes, a JSRuntimeException posts a JsErrorNotifier, and an UnsatisfiedLinkError posts an
 * ErrorCallbackTask. With a null callback the script still runs, but the result and both error
 * kinds are dropped.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import android.os.Handler;

import com.dianping.jscore.JSRuntimeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExecuteBinaryTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Optional. When it is null, the task executes the script without reporting anything back.
     */
    private final JsExecutorHost.JsCallback callback;
    private final JsExecutorHost runtime;
    private final String script;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "7689d01c433ecb750bf72d3d7c712775", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "7689d01c433ecb750bf72d3d7c712775");
            return;
        }
        JsExecutorHost jsExecutorHost = this.runtime;
        String str = this.script;
        JsExecutorHost.JsCallback jsCallback = this.callback;
        // Second patch check, keyed to the host instance, so a patch on the host's execute step
        // can replace the whole body.
        if (PatchProxy.isSupport(new Object[]{str, jsCallback}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "8cbbe4f4dd8d6304bc67c007916f39e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, jsCallback}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "8cbbe4f4dd8d6304bc67c007916f39e7");
            return;
        }
        // ensureExecutor sits inside the try, so a JSRuntimeException or UnsatisfiedLinkError it
        // throws takes the same branch as one from executeJSForBinary. Exceptions of any other
        // type are not caught and leave run.
        try {
            jsExecutorHost.ensureExecutor();
            // The second argument is always the literal "unknown".
            byte[] bArr = jsExecutorHost.executor.executeJSForBinary(str, "unknown");
            if (jsCallback != null) {
                Handler handler = jsExecutorHost.mainHandler;
                // Lets a static patch on ResultNotifier supply the Runnable. Otherwise it posts a
                // new ResultNotifier holding the callback and the raw bytes.
                handler.post(PatchProxy.isSupport(new Object[]{jsCallback, bArr}, null, ResultNotifier.changeQuickRedirect, true, "1dc9242b3a0294db63381cd0ded23bd8", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, bArr}, null, ResultNotifier.changeQuickRedirect, true, "1dc9242b3a0294db63381cd0ded23bd8") : new ResultNotifier(jsCallback, bArr));
            }
        } catch (JSRuntimeException jSRuntimeException) {
            if (jsCallback != null) {
                Handler handler = jsExecutorHost.mainHandler;
                // Same pattern for script errors: a patch may supply the Runnable, else a
                // JsErrorNotifier carrying the exception is posted.
                handler.post(PatchProxy.isSupport(new Object[]{jsCallback, jSRuntimeException}, null, JsErrorNotifier.changeQuickRedirect, true, "ac78007a6a98742888f3bef05214d13e", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, jSRuntimeException}, null, JsErrorNotifier.changeQuickRedirect, true, "ac78007a6a98742888f3bef05214d13e") : new JsErrorNotifier(jsCallback, jSRuntimeException));
            }
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            if (jsCallback != null) {
                Handler handler = jsExecutorHost.mainHandler;
                // Inline copy of ErrorCallbackTask.create, using that factory's patch key, so a
                // patch on that factory also applies here.
                handler.post(PatchProxy.isSupport(new Object[]{jsCallback, unsatisfiedLinkError}, null, ErrorCallbackTask.redirect, true, "27ba76cffad494edf6c251f6de2252b3", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, unsatisfiedLinkError}, null, ErrorCallbackTask.redirect, true, "27ba76cffad494edf6c251f6de2252b3") : new ErrorCallbackTask(jsCallback, unsatisfiedLinkError));
            }
        }
    }

    public ExecuteBinaryTask(JsExecutorHost jsExecutorHost, String str, JsExecutorHost.JsCallback jsCallback) {
        this.runtime = jsExecutorHost;
        this.script = str;
        this.callback = jsCallback;
    }

    public static Runnable create(JsExecutorHost jsExecutorHost, String str, JsExecutorHost.JsCallback jsCallback) {
        return PatchProxy.isSupport(new Object[]{jsExecutorHost, str, jsCallback}, null, redirect, true, "4f718784df07c09a7bb9c05da547835a", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsExecutorHost, str, jsCallback}, null, redirect, true, "4f718784df07c09a7bb9c05da547835a") : new ExecuteBinaryTask(jsExecutorHost, str, jsCallback);
    }
}
