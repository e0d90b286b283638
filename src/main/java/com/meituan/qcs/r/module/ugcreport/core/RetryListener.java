/*
 * Adapts BlankRecyclerView's retry callback to UgcReportActivity by calling retryLoading whenever
 * onRetry fires. The listener keeps only the activity, so a single instance can stay attached to
 * the list for as long as that activity lives.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.qcs.r.module.ugcreport.widgets.BlankRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryListener implements BlankRecyclerView.OnRetryListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity that every onRetry call is sent to; fixed at construction.
     */
    private final UgcReportActivity activity;

    public RetryListener(UgcReportActivity ugcReportActivity) {
        this.activity = ugcReportActivity;
    }

    public static BlankRecyclerView.OnRetryListener create(UgcReportActivity ugcReportActivity) {
        // When PatchProxy has a patch for this factory, its listener is returned and the given
        // activity is not wrapped here.
        if (PatchProxy.isSupport(new Object[]{ugcReportActivity}, null, patchRedirect, true, "5c60ed8b13e277f857e3e5437d8ef1cf", 4611686018427387904L)) {
            return (BlankRecyclerView.OnRetryListener) PatchProxy.accessDispatch(new Object[]{ugcReportActivity}, null, patchRedirect, true, "5c60ed8b13e277f857e3e5437d8ef1cf");
        }
        return new RetryListener(ugcReportActivity);
    }

    @Override // com.meituan.qcs.r.module.ugcreport.widgets.BlankRecyclerView.OnRetryListener
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df4a045515f4e439f96c8e2485a44f70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df4a045515f4e439f96c8e2485a44f70");
        } else {
            // The retry is passed on with no arguments, so how loading restarts is decided
            // entirely by retryLoading; a null activity throws here.
            this.activity.retryLoading();
        }
    }
}
