/*
 * Runnable that, when run, calls OnRoadActivity's _lambda$showLoadingBar$14 on the activity given
 * at construction; each step first lets PatchProxy take over through accessDispatch when a
 * redirect is reported.
 */
package com.meituan.qcs.r.module.onroad.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 执行OnRoadActivity中showLoadingBar的任务
 */

public final class ShowLoadingBarTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept until the task itself is discarded, so a pending task keeps the activity reachable.
     */
    private final OnRoadActivity activity;

    public ShowLoadingBarTask(OnRoadActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory; on a redirect the Runnable returned comes from accessDispatch instead of a
     * new task.
     */
    public static Runnable create(OnRoadActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ac0f7b50c16601081db99f726c5575f6", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ac0f7b50c16601081db99f726c5575f6") : new ShowLoadingBarTask(activity);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3293ba4bdbded9e179eb3e1ab697c381", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3293ba4bdbded9e179eb3e1ab697c381");
        } else {
            // The loading bar work runs on whatever thread calls run().
            this.activity._lambda$showLoadingBar$14();
        }
    }
}
