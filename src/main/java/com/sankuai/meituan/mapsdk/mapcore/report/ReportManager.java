package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hands the map's reports to the host: each payload is written as JSON and passed to the
 * callback the host set (MapReport.setReportListener). Without a callback a report is dropped.
 */
public final class ReportManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ReportManager INSTANCE = new ReportManager();

    public volatile ReportCallback callback;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public final void report(Context context, ReportPayload payload) {
        ReportCallback target = callback;
        if (target == null || payload == null) {
            return;
        }
        target.report(payload.toJson());
    }
}
