package com.meituan.qcs.r.navigation.componentview.lightcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A Runnable that starts the next pulse round through the given listener, so the restart can be
 * posted to run later instead of inline.
 */
public final class DismissRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DismissAnimatorListener listener;

    public static Runnable create(DismissAnimatorListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2b5abc064c285d6ec8da722bf4c5dd0a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2b5abc064c285d6ec8da722bf4c5dd0a");
        }
        return new DismissRunnable(listener);
    }

    public DismissRunnable(DismissAnimatorListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch on this runnable replaces the whole run, including the listener-side check
        // below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "675d21afadd4b3c91d5d94fce7014158", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "675d21afadd4b3c91d5d94fce7014158");
        } else {
            // The listener's own work can be patched separately through its redirect
            DismissAnimatorListener listener = this.listener;
            Object[] listenerArgs = new Object[0];
            ChangeQuickRedirect listenerRedirect = DismissAnimatorListener.changeQuickRedirect;
            // A patch on the listener side replaces the restart entirely. Returning here keeps
            // restartPulse() from also running.
            if (PatchProxy.isSupport(listenerArgs, listener, listenerRedirect, false, "103d266f6b30068c28d605dca20535a4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(listenerArgs, listener, listenerRedirect, false, "103d266f6b30068c28d605dca20535a4");
                return;
            }
            // Starts the next pulse round through the listener.
            listener.restartPulse();
        }
    }
}
