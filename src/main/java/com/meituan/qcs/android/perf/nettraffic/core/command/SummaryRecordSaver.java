/*
 * Adds named TrafficLeaf records into a TrafficSummary, which TrafficRecorder.recordTraffic folds
 * into a daily record and then clears. Records with a null or empty name are dropped without
 * notice.
 */
package com.meituan.qcs.android.perf.nettraffic.core.command;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.android.perf.nettraffic.bean.TrafficLeaf;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficSummary;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SummaryRecordSaver {
    public static ChangeQuickRedirect changeRedirect;
    public TrafficSummary summary;

    public SummaryRecordSaver(TrafficSummary summary) {
        // When a patch redirect is present, the call is dispatched to it and summary stays unset.
        if (PatchProxy.isSupport(new Object[]{summary}, this, changeRedirect, false, "c9ced1b31a6d4dc27f56ef9f28d1a501", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{summary}, this, changeRedirect, false, "c9ced1b31a6d4dc27f56ef9f28d1a501");
            return;
        }
        this.summary = summary;
    }

    public final void saveRecord(@NonNull TrafficLeaf record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeRedirect, false, "9997244d55e6c6bb1e8cb7aa587e6e8e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeRedirect, false, "9997244d55e6c6bb1e8cb7aa587e6e8e");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(record.name)) {
            return;
        }
        summary.attach(record);
    }
}
