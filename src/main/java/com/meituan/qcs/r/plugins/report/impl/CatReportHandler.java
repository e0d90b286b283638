/*
 * Report handler that hands each event map unchanged to the plugin host's catReport.
 */
package com.meituan.qcs.r.plugins.report.impl;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.report.ReportHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 使用cat收集埋点
 */
public final class CatReportHandler implements ReportHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void report(@NonNull Map<String, Object> data) {
        // If PatchProxy takes the call, the host is never reached. Unlike the static helpers, this
        // passes the handler instance itself as the patch target.
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false,
                "d3a22c7a7d76951aedef3f2cc6e9c237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false,
                    "d3a22c7a7d76951aedef3f2cc6e9c237");
            return;
        }
        FlutterPluginsInitor.getHost().catReport(data);
    }

}
