/*
 * A Runnable that passes a single View to the static UgcReportActivity.hideView, so hiding that
 * view can be posted or delayed. Unlike the other runnables here, it holds the view itself and not
 * an activity.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SlideOutRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view passed to hideView on each run(); set once.
     */
    private final View view;

    public SlideOutRunnable(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        // A patch for this factory, if one is registered, supplies the Runnable in place of a new
        // SlideOutRunnable.
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "d7359e41cac87c3e61180089eabba02a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "d7359e41cac87c3e61180089eabba02a");
        }
        return new SlideOutRunnable(view);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "410d2f2aae21b14cd290472752d54abd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "410d2f2aae21b14cd290472752d54abd");
        } else {
            // Static call, so no activity instance is needed; only the stored view is passed.
            UgcReportActivity.hideView(this.view);
        }
    }
}
