/*
 * Routes SDK tracking events (clicks, views, page start and page end) to one of two sinks. Each
 * method first logs the event when the SDK's test-tracker flag is on. It then hands the event to
 * the custom track adapter if one is set and returns. Otherwise it writes to the Statistics
 * channel, but only once Statistics is initialized; if not, the event is dropped.
 */
package com.meituan.epassport.track;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于全局 Stat 的埋点。
 */
public final class StatTracker {

    private static final String logTag = "StatUtil";

    /**
     * Goes straight to Statistics, with no logging, adapter or initialization check, unlike the
     * tracking methods below.
     */
    public static void disableAutoPageView(@NonNull String pageInfoKey) {
        Statistics.disableAutoPVPD(pageInfoKey);
    }

    public static void trackClick(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid) {
        if (EPassportSDK.getInstance().isTestTracker()) {
            Logger.logInfo(logTag, String.format("Click Tracker : pageInfoKey=[%s], bid=[%s], cid=[%s]", pageInfoKey, bid, cid));
        }
        // 设置了自定义埋点适配器时，不再走默认统计
        if(EPassportSDK.getInstance().getTrackAdapter() != null) {
            // The adapter receives cid before bid, while the Statistics channel calls below take
            // bid before cid.
            EPassportSDK.getInstance().getTrackAdapter().click(pageInfoKey, cid, bid);
            return;
        }
        if (Statistics.isInitialized()) {
            // Each event gets its own empty parameter map from createParams.
            Statistics.getChannel().writeModelClick(pageInfoKey, bid, createParams(), cid);
        }
    }

    public static void trackView(@NonNull String pageInfoKey, @NonNull String cid, @NonNull String bid) {
        if (EPassportSDK.getInstance().isTestTracker()) {
            Logger.logInfo(logTag, String.format("View Tracker : pageInfoKey=[%s], bid=[%s], cid=[%s]", pageInfoKey, bid, cid));
        }

        if(EPassportSDK.getInstance().getTrackAdapter() != null) {
            EPassportSDK.getInstance().getTrackAdapter().view(pageInfoKey, cid, bid);
            return;
        }
        if (Statistics.isInitialized()) {
            Statistics.getChannel().writeModelView(pageInfoKey, bid, createParams(), cid);
        }
    }

    public static void trackPageStart(@NonNull String pageInfoKey, @NonNull String cid) {
        if (EPassportSDK.getInstance().isTestTracker()) {
            Logger.logInfo(logTag, String.format("PageStart Tracker : pageInfoKey=[%s], cid=[%s]", pageInfoKey, cid));
        }

        if(EPassportSDK.getInstance().getTrackAdapter() != null) {
            EPassportSDK.getInstance().getTrackAdapter().pageStart(pageInfoKey, cid);
            return;
        }
        if (Statistics.isInitialized()) {
            // Only the page-start path registers the page info, and it does so before writing the
            // page view; trackPageEnd does not repeat the registration.
            Statistics.addPageInfo(pageInfoKey, cid);
            Statistics.getChannel().writePageView(pageInfoKey, cid, createParams());
        }
    }

    public static void trackPageEnd(@NonNull String pageInfoKey, @NonNull String cid) {
        if (EPassportSDK.getInstance().isTestTracker()) {
            Logger.logInfo(logTag, String.format("PageEnd Tracker : pageInfoKey=[%s], cid=[%s]", pageInfoKey, cid));
        }

        if(EPassportSDK.getInstance().getTrackAdapter() != null) {
            EPassportSDK.getInstance().getTrackAdapter().pageEnd(pageInfoKey, cid);
            return;
        }
        if (Statistics.isInitialized()) {
            // Ends the page reported by trackPageStart, using the same key and cid.
            Statistics.getChannel().writePageDisappear(pageInfoKey, cid, createParams());
        }
    }

    /**
     * A new empty map on every call, so no two events share one map.
     */
    private static Map<String, Object> createParams() {
        return new HashMap<>();
    }
}
