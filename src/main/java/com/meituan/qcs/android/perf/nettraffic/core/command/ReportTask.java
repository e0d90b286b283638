/*
 * Uploads every stored DailyTraffic record through the ReportListener and deletes each one the
 * listener accepts. Records whose doReport returns false stay in storage for a later call.
 */
package com.meituan.qcs.android.perf.nettraffic.core.command;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.perf.nettraffic.ReportListener;
import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ReportTask {
    public static ChangeQuickRedirect changeRedirect;
    public ReportListener reporter;
    public TrafficStorage store;

    public ReportTask(ReportListener reporter, TrafficStorage storage) {
        // When a patch redirect is present, the call is dispatched to it and the fields stay
        // unset.
        if (PatchProxy.isSupport(new Object[]{reporter, storage}, this, changeRedirect, false, "4ba581496dc3ba04a3bccee8ee2c6b29", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{reporter, storage}, this, changeRedirect, false, "4ba581496dc3ba04a3bccee8ee2c6b29");
            return;
        }
        this.reporter = reporter;
        this.store = storage;
    }

    public final void reportPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d90e5012148eadb5ebbe7be72f0c9079", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d90e5012148eadb5ebbe7be72f0c9079");
            return;
        }
        List<DailyTraffic> all = store.getAll();
        // A null or empty list does nothing, and the last report time is left unchanged as well.
        if (all != null && all.size() > 0) {
            // The time is stored in seconds, once per non-empty batch and before any upload, so it
            // changes even if every report fails.
            store.setLastReportTime(TimeUtils.currentTimeMillis() / 1000);
            for (DailyTraffic dailyTraffic : all) {
                if (reporter.doReport(dailyTraffic)) {
                    store.delete(dailyTraffic);
                }
            }
        }
    }
}
