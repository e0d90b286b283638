package com.meituan.android.paybase.common.analyse;

import com.meituan.qcs.logger.Logger;

/**
 * Records the payment pages' user events (page and action) in the app's log. The label and value
 * the pages pass may be the user's name and ID number: they are not written.
 */
public final class AnalyseUtils {
    private static final String TAG = "PayAnalyse";

    private AnalyseUtils() {
    }

    public static void logEvent(String page, String action, String label, String value) {
        Logger.info(TAG, page + " " + action);
    }

    public static void logClick(String page, String action, String label, String value) {
        Logger.info(TAG, page + " click " + action);
    }

    public static void logBidEvent(String bid, String page, String action, String label, String value) {
        Logger.info(TAG, bid + " " + page + " " + action);
    }
}
