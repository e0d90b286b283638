/*
 * A Runnable that calls showSubPage on the UgcReportActivity it was built with, so showing the sub
 * page can be queued as a task.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity whose showSubPage() each run() invokes; never reassigned.
     */
    private final UgcReportActivity activity;

    public ItemClickRunnable(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static Runnable create(UgcReportActivity ugcReportActivity) {
        // A patch registered through PatchProxy replaces this factory's result; otherwise it wraps
        // the given activity.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "9e8ed50d54ed2863ea6de1e094647c81", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "9e8ed50d54ed2863ea6de1e094647c81");
        }
        return new ItemClickRunnable(ugcReportActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3266355cb6a8969223a0c408415aba7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3266355cb6a8969223a0c408415aba7a");
        } else {
            // Reached only when run() has no patch; a null activity throws here.
            this.activity.showSubPage();
        }
    }
}
