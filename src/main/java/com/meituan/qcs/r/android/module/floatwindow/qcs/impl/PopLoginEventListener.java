/*
 * Hides the float window when the driver logs out, as a LoginStateListener that ignores the login,
 * cancel and update events. The hide is posted to a Handler on the main Looper, so onLogout may be
 * called from any thread while the controller is touched only on the main thread.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.impl;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopLoginEventListener implements LoginStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "QcsPopLoginEventListener";

    /**
     * Built on Looper.getMainLooper(), so unlike a no-argument Handler the constructor needs no
     * Looper on its own thread.
     */
    private Handler mainHandler;

    /**
     * Package-private and not final; the posted Runnable reads it when it runs, not when it is
     * posted.
     */
    FloatWindowController floatWindowController;

    @Override
    public final void onLogCancel() {
    }

    @Override
    public final void onLogUpdate() {
    }

    @Override
    public final void onLogin() {
    }

    /**
     * Static accessor that the anonymous Runnable uses to reach the field through the outer
     * instance; a null argument throws NullPointerException.
     */
    public static FloatWindowController getFloatWindowController(PopLoginEventListener popLoginEventListener) {
        return popLoginEventListener.floatWindowController;
    }

    public PopLoginEventListener(@NonNull FloatWindowController floatWindowController) {
        Object[] objArr = {floatWindowController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23aeeb5f6207a8cc0f74a1a4f57e3fab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23aeeb5f6207a8cc0f74a1a4f57e3fab");
            return;
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.floatWindowController = floatWindowController;
    }

    // Hides the float window on the main thread after logout.
    @Override
    public final void onLogout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "296f507b477836b33c67b6c15b91834d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "296f507b477836b33c67b6c15b91834d");
        } else {
            // Each logout posts its own Runnable, so two quick logouts lead to two hide calls.
            this.mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ddcc3a25bf0924078afe8502ff53e930", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ddcc3a25bf0924078afe8502ff53e930");
                        return;
                    }
                    // The null check runs on the main thread when the Runnable executes, and a
                    // null controller gives only an error log.
                    if (PopLoginEventListener.getFloatWindowController(PopLoginEventListener.this) != null) {
                        PopLoginEventListener.getFloatWindowController(PopLoginEventListener.this).hide();
                    } else {
                        PopupLog.error("QcsPopLoginEventListener", "onLogout popupWindow is null");
                    }
                }
            });
        }
    }
}
