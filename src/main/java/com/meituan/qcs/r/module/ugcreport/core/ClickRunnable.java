/*
 * A Runnable that calls openWebViewAndFinish on the UgcReportActivity it was built with, so that
 * step can be handed to a view or handler and run later.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor; every run() acts on this same activity.
     */
    private final UgcReportActivity activity;

    public ClickRunnable(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static Runnable create(UgcReportActivity ugcReportActivity) {
        // When PatchProxy finds a patch for this factory, its return value is used instead of a
        // fresh ClickRunnable.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "172ad74fc2f28149b5f6006fbf276517", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "172ad74fc2f28149b5f6006fbf276517");
        }
        return new ClickRunnable(ugcReportActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b74605ab6c3c9aee0fce51987b179c87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b74605ab6c3c9aee0fce51987b179c87");
        } else {
            // Runs only when run() is not patched; a null activity throws here.
            this.activity.openWebViewAndFinish();
        }
    }
}
