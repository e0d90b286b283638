/*
 * A Runnable that calls showReportSuccessPage on the UgcReportActivity it was built with, so
 * showing the success page can be deferred by posting it.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportSuccessRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned once; run() has no state other than this reference.
     */
    private final UgcReportActivity activity;

    public ReportSuccessRunnable(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static Runnable create(UgcReportActivity ugcReportActivity) {
        // If a patch covers this factory, PatchProxy returns the Runnable and no new
        // ReportSuccessRunnable is built.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "022acf71185ae6c8b5d7645ecbcf771f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "022acf71185ae6c8b5d7645ecbcf771f");
        }
        return new ReportSuccessRunnable(ugcReportActivity);
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a769be8e6ee9eebe5c5e6949b82fd3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a769be8e6ee9eebe5c5e6949b82fd3c");
        } else {
            // Used only when run() is not patched; a null activity throws here.
            this.activity.showReportSuccessPage();
        }
    }
}
