/*
 * Runnable that the looper monitor posts on its worker handler. When it runs, it tells the owning
 * monitor's listener, if one is set, that a main-thread dispatch has lasted longer than the
 * timeout.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 主线程消息分发超时后通知监听者
 */
public final class DispatchTimeoutTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MainLooperMonitor owner;

    public DispatchTimeoutTask(MainLooperMonitor mainLooperMonitor) {
        owner = mainLooperMonitor;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy reports support, the call is handed to it and the body below is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcb15ac1610d2e0491b1b1e3dd9864d9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcb15ac1610d2e0491b1b1e3dd9864d9");
            return;
        }
        try {
            // The listener is read from the owner each time this runs, so a listener set after
            // construction is still notified. Anything it throws is printed and swallowed.
            if (owner.listener != null) {
                owner.listener.onTimeout();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
