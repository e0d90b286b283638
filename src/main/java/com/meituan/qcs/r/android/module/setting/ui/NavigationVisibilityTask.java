/*
 * Packages a deferred visibility update as a Runnable. createTask binds a settings view and a
 * navigation app, and running the task asks that view to update visibility for that app. Because
 * the pair is captured at creation, the task can be posted and run later with the same arguments.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.setting.model.NavigationApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationVisibilityTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NavigationSettingView owner;
    private final NavigationApp app;

    /**
     * 修改可见性
     */
    @Override
    public final void run() {
        // run takes no arguments, so an empty array is passed to the PatchProxy check.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9727f12e6307512791b372764ab8cf74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9727f12e6307512791b372764ab8cf74");
        } else {
            // Uses the owner and app fixed at construction. Both are final, so repeated runs
            // repeat the same update.
            this.owner.updateVisibility(this.app);
        }
    }

    public NavigationVisibilityTask(NavigationSettingView owner, NavigationApp app) {
        this.owner = owner;
        this.app = app;
    }

    @NonNull
    public static Runnable createTask(@NonNull NavigationSettingView owner2, @NonNull NavigationApp app2) {
        Object[] objArr = {owner2, app2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null target with the static flag set, because this factory is called without an
        // instance. A supported dispatch returns the Runnable directly.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bb0ea9759e81af289dd2237839afbc7f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bb0ea9759e81af289dd2237839afbc7f");
        }
        return new NavigationVisibilityTask(owner2, app2);
    }
}
