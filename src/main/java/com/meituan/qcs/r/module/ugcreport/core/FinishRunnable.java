/*
 * A Runnable that calls finish() on the UgcReportActivity it was built with, so that call can be
 * deferred by posting it.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction; it is the only state run() reads.
     */
    private final UgcReportActivity activity;

    public FinishRunnable(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static Runnable create(UgcReportActivity ugcReportActivity) {
        // A registered patch for this factory takes over and supplies the Runnable; otherwise a
        // new instance wraps the given activity.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "596e6907e39047353b1d342c9262cce5", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "596e6907e39047353b1d342c9262cce5");
        }
        return new FinishRunnable(ugcReportActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2153cb074158e6afb98a2949d9eb9a90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2153cb074158e6afb98a2949d9eb9a90");
        } else {
            // Used only when no patch intercepts run(); a null activity throws here.
            this.activity.finish();
        }
    }
}
