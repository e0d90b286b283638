/*
 * A Runnable that calls finishActivity on the UgcReportActivity it was built with, so that closing
 * step can be posted or scheduled as a deferred task. The activity is fixed at construction and is
 * not changed afterwards.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimFinishRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target of run(); set once by the constructor.
     */
    private final UgcReportActivity activity;

    public AnimFinishRunnable(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static Runnable create(UgcReportActivity ugcReportActivity) {
        // If PatchProxy reports a patch for this factory, the patched result is returned and no
        // new instance is built here.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "d8da3e4c4433cf3f1f6b6430286bc774", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "d8da3e4c4433cf3f1f6b6430286bc774");
        }
        return new AnimFinishRunnable(ugcReportActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1805d04cdf1f774dbed86ff6c5fa5c49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1805d04cdf1f774dbed86ff6c5fa5c49");
        } else {
            // Reached only when no patch handles run(); a null activity makes this throw.
            this.activity.finishActivity();
        }
    }
}
