/*
 * Calls JsExecutorHost.init, which creates the host's JSExecutor. The host's constructor posts one
 * of these to its work handler right after starting the thread, so the executor is created on that
 * thread ahead of any later posted work.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final JsExecutorHost host;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5766bfee71a596a3b03cfbb09585304", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5766bfee71a596a3b03cfbb09585304");
        } else {
            // init catches and logs a native link failure itself, so this task does not let it
            // escape onto the work looper.
            host.init();
        }
    }

    public InitTask(JsExecutorHost host) {
        this.host = host;
    }

    public static Runnable create(JsExecutorHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, "1f83e01378dafd8fe24a6347c3560a15", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, "1f83e01378dafd8fe24a6347c3560a15");
        }
        return new InitTask(host);
    }
}
