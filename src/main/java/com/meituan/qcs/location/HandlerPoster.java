/*
 * Bridges a scheduled-pool tick to the reporter's Handler: run posts the wrapped runnable onto
 * LocationQualityReporter.handler instead of running it, so the work happens on that handler's
 * thread. When changeQuickRedirect is set and PatchProxy.isSupport accepts the call,
 * PatchProxy.accessDispatch runs instead and nothing is posted.
 */
package com.meituan.qcs.location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Posts the wrapped task onto the reporter's handler.
 */
public final class HandlerPoster implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LocationQualityReporter outer;
    public final Runnable runnable;

    public HandlerPoster(LocationQualityReporter outer, Runnable runnable) {
        this.outer = outer;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0250bfcfa4328b94a50f6ab5cd61e31c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false,
                    "0250bfcfa4328b94a50f6ab5cd61e31c");
        } else {
            this.outer.handler.post(this.runnable);
        }
    }
}
