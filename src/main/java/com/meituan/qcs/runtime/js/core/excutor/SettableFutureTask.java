/*
 * Carries one JS interface call, its argument values and a future to whatever thread runs it,
 * where SyncJavaScriptInterface.setResult receives all three. The constructor or create captures
 * them. run does nothing beyond that handoff, so setResult decides what happens to the future.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.SimpleSettableFuture;
import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that passes a JS interface call and its arguments to SyncJavaScriptInterface.invoke, together
 * with a future.
 */
public final class SettableFutureTask implements Runnable {
    /**
     * Checked by PatchProxy.isSupport in create and run; a true result sends the call through
     * accessDispatch instead.
     */
    public static ChangeQuickRedirect redirect;
    private final SimpleSettableFuture future;
    private final JavaScriptInterface jsInterface;
    private final Value[] values;

    /**
     * The values array is kept by reference, not copied, so writes to it before run are what
     * setResult receives.
     */
    public SettableFutureTask(JavaScriptInterface javaScriptInterface, Value[] valueArr, SimpleSettableFuture simpleSettableFuture) {
        this.jsInterface = javaScriptInterface;
        this.values = valueArr;
        this.future = simpleSettableFuture;
    }

    public static Runnable create(JavaScriptInterface javaScriptInterface, Value[] valueArr, SimpleSettableFuture simpleSettableFuture) {
        return PatchProxy.isSupport(new Object[]{javaScriptInterface, valueArr, simpleSettableFuture}, null, redirect, true, "39c7252ffd0ec72b95fee90765388e14", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(new Object[]{javaScriptInterface, valueArr, simpleSettableFuture}, null, redirect, true, "39c7252ffd0ec72b95fee90765388e14") : new SettableFutureTask(javaScriptInterface, valueArr, simpleSettableFuture);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "97cf8790739ce7247d2b3c18cf76afe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "97cf8790739ce7247d2b3c18cf76afe3");
        } else {
            // The fields go to setResult in the order interface, values, future; run itself
            // neither reads nor completes the future.
            SyncJavaScriptInterface.setResult(this.jsInterface, this.values, this.future);
        }
    }
}
