/*
 * Hides the float window when an activity whose class name contains MainActivity or Workbench is
 * destroyed, using the FloatWindowController passed to the constructor. Of the
 * Application.ActivityLifecycleCallbacks methods, only onActivityDestroyed does work. The others
 * are empty, and onActivityCreated does nothing past its redirect check.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "QcsPopLifeCycleCallbacks";

    /**
     * Not checked in the constructor, so onActivityDestroyed logs instead of hiding when it is
     * null.
     */
    private FloatWindowController floatWindowController;

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public PopLifeCycleCallbacks(FloatWindowController floatWindowController) {
        Object[] objArr = {floatWindowController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a4ff82356a5e015a85f7f1dc4e0fd46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a4ff82356a5e015a85f7f1dc4e0fd46");
            return;
        }
        this.floatWindowController = floatWindowController;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Apart from a redirect, this callback has no effect.
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea7d724e4b9e35abd0d2ba15bf3b7c60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea7d724e4b9e35abd0d2ba15bf3b7c60");
        }
    }

    // Hides the float window when the main/workbench activity goes away.
    @Override
    public final void onActivityDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bb62966fe9c6be82fdd5bb9f46a638d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bb62966fe9c6be82fdd5bb9f46a638d");
            return;
        }
        // Starts empty so that, if reading the class name throws, neither word matches and nothing
        // is hidden.
        String str = "";
        try {
            str = activity.getClass().getName();
        } catch (Exception e) {
            PopupLog.error("QcsPopLifeCycleCallbacks", "onActivityDestroyed error:" + e.getMessage());
        }
        // Matching is by substring of the fully qualified name. A class such as
        // com.example.WorkbenchActivity matches, and so does any other class whose name merely
        // contains either word.
        if (str.contains("MainActivity") || str.contains("Workbench")) {
            if (this.floatWindowController != null) {
                this.floatWindowController.hide();
                return;
            }
            // Reached only for a matching activity with no controller; other activities are
            // ignored without any log.
            PopupLog.error("QcsPopLifeCycleCallbacks", "onActivityDestroyed activity is workbench but popupWindow is null");
        }
    }
}
