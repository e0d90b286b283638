/*
 * Counts calls from Flutter that carry a total invoke count, and sends the pair of counts through
 * FlutterMapConfig.reporter. Each valid call overwrites totalCount with the total it carries and
 * adds one to successCount. report sends both counts and then clears them through release.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.FlutterMapConfig;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;

import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.Map;

public final class SuccessRateReportController extends MapMethodController {

    // 2^53, the report threshold for the total count
    private static final long MAX_SAFE_INTEGER = (long) Math.pow(2, 53);

    private long totalCount;

    private long successCount;

    public SuccessRateReportController(QcsMap target) {
        super(target);
        successCount = 0;
    }

    @Override
    public void onMethodCall(final MethodCall methodCall) {
        FlutterLogger.debug("[SuccessRateReportController] call");
        try {
            // The argument is cast to int, so the total cannot exceed int range. A missing or
            // non-integer argument throws; the exception is caught and both counts are left
            // unchanged.
            int count = (int) methodCall.argument("totalInvokeCount");
            if (count >= 0) {
                totalCount = count;
                successCount++;
                // When more calls have arrived than the total reports, for example successCount 4
                // against a total of 3, both counts are reset without a report.
                if (successCount > totalCount) {
                    release();
                    return;
                }
                if (totalCount >= MAX_SAFE_INTEGER) {
                    report();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void report() {
        try {
            // Returns before release, so nothing is sent or reset while no total has been
            // recorded.
            if (totalCount == 0) {
                return;
            }
            FlutterLogger.debug("[SuccessRateReportController] report -> mTotalCount: " + totalCount
                    + ", mTotalSuccessCount: " + successCount);

            final Map<String, Object> param = new HashMap<>(2);
            param.put("mapsdk_count_total", totalCount);
            param.put("mapsdk_count_success", successCount);
            if (FlutterMapConfig.reporter != null) {
                FlutterMapConfig.reporter.reportEvent(false, "b_ditu_prof8sw2_mv", param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts are cleared after each report, even when no reporter is set or reporting throws.
        release();
    }

    @Override
    public void release() {
        super.release();
        totalCount = 0;
        successCount = 0;
    }
}
