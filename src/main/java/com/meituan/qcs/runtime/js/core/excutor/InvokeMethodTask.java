/*
 * Calls a function in the host's JS executor with a list of Value arguments and hands the
 * resulting bytes to a JsCallback. The call runs on the thread that runs this task, and each
 * outcome is posted to the host's mainHandler. A result is posted as a ResultCallbackTask, a
 * JSRuntimeException as a RuntimeErrorCallbackTask, and an UnsatisfiedLinkError as an
 * ErrorNotifier. If the callback is null, the call still happens but nothing is reported.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import android.os.Handler;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class InvokeMethodTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Raw list whose elements must each be a Value. Otherwise toArray into a Value[] throws
     * ArrayStoreException, and that exception is not caught here.
     */
    private final ArrayList args;
    private final JsExecutorHost.JsCallback callback;
    private final JsExecutorHost runtime;
    /**
     * Passed as the second argument of invokeMethod; it is not executed as source.
     */
    private final String script;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9551f0c12b03ac837b0ae95239f14fc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9551f0c12b03ac837b0ae95239f14fc5");
            return;
        }
        JsExecutorHost jsExecutorHost = this.runtime;
        String str = this.script;
        ArrayList arrayList = this.args;
        JsExecutorHost.JsCallback jsCallback = this.callback;
        if (PatchProxy.isSupport(new Object[]{str, arrayList, jsCallback}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "5b12759b62778da9cbe21b28821340d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, arrayList, jsCallback}, jsExecutorHost, JsExecutorHost.changeQuickRedirect, false, "5b12759b62778da9cbe21b28821340d7");
            return;
        }
        try {
            jsExecutorHost.ensureExecutor();
            // The first argument is always null. toArray copies the list into a Value array of the
            // same length: for example, two Values give a Value[2] and an empty list gives a
            // Value[0]. A null list throws a NullPointerException out of run.
            byte[] bArr = jsExecutorHost.executor.invokeMethod(null, str, (Value[]) arrayList.toArray(new Value[0]));
            if (jsCallback != null) {
                Handler handler = jsExecutorHost.mainHandler;
                // Inline form of ResultCallbackTask.create with the same patch key, so a patch on
                // that factory also applies here.
                handler.post(PatchProxy.isSupport(new Object[]{jsCallback, bArr}, null, ResultCallbackTask.redirect, true, "9a8286f7746be89ccc2f458c4db20643", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, bArr}, null, ResultCallbackTask.redirect, true, "9a8286f7746be89ccc2f458c4db20643") : new ResultCallbackTask(jsCallback, bArr));
            }
        } catch (JSRuntimeException jSRuntimeException) {
            if (jsCallback != null) {
                Handler handler = jsExecutorHost.mainHandler;
                // Inline form of RuntimeErrorCallbackTask.create with the same patch key.
                handler.post(PatchProxy.isSupport(new Object[]{jsCallback, jSRuntimeException}, null, RuntimeErrorCallbackTask.redirect, true, "abd53fd4ed27b334f33a491308dfd1fa", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, jSRuntimeException}, null, RuntimeErrorCallbackTask.redirect, true, "abd53fd4ed27b334f33a491308dfd1fa") : new RuntimeErrorCallbackTask(jsCallback, jSRuntimeException));
            }
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            if (jsCallback != null) {
                Handler handler = jsExecutorHost.mainHandler;
                // Link errors are wrapped in an ErrorNotifier here, whereas ExecuteBinaryTask uses
                // ErrorCallbackTask for the same case.
                handler.post(PatchProxy.isSupport(new Object[]{jsCallback, unsatisfiedLinkError}, null, ErrorNotifier.changeQuickRedirect, true, "c67b21b3c735a80772b2399ca6d15e09", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsCallback, unsatisfiedLinkError}, null, ErrorNotifier.changeQuickRedirect, true, "c67b21b3c735a80772b2399ca6d15e09") : new ErrorNotifier(jsCallback, unsatisfiedLinkError));
            }
        }
    }

    public InvokeMethodTask(JsExecutorHost jsExecutorHost, String str, ArrayList arrayList, JsExecutorHost.JsCallback jsCallback) {
        this.runtime = jsExecutorHost;
        this.script = str;
        this.args = arrayList;
        this.callback = jsCallback;
    }

    public static Runnable create(JsExecutorHost jsExecutorHost, String str, ArrayList arrayList, JsExecutorHost.JsCallback jsCallback) {
        return PatchProxy.isSupport(new Object[]{jsExecutorHost, str, arrayList, jsCallback}, null, redirect, true, "9977e726713c9e3a1d1ff8b86a051eef", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{jsExecutorHost, str, arrayList, jsCallback}, null, redirect, true, "9977e726713c9e3a1d1ff8b86a051eef") : new InvokeMethodTask(jsExecutorHost, str, arrayList, jsCallback);
    }
}
