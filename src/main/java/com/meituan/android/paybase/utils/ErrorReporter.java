package com.meituan.android.paybase.utils;

import com.meituan.qcs.logger.Logger;

import java.util.Map;

/**
 * Reports the payment pages' errors and user events to the app's log.
 */
public final class ErrorReporter {
    private static final String TAG = "PayBase";

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Logger.error(TAG, String.valueOf(throwable), throwable);
    }

    public static void reportException(Throwable throwable) {
        report(throwable);
    }

    /** An error of a page: the page's name and what went wrong. */
    public static void report(String page, String message) {
        Logger.error(TAG, page + ": " + message);
    }

    public static void reportWithScene(String page, String message, String scene, String process) {
        Logger.error(TAG, page + ": " + message + " scene=" + scene + " process=" + process);
    }

    public static void reportEvent(String category, String action) {
        Logger.info(TAG, category + " " + action);
    }

    public static void reportEventWithLabel(String category, String action, String label) {
        Logger.info(TAG, category + " " + action + " " + label);
    }

    public static void reportBidEvent(String bid, String page, String action, Map<String, Object> values) {
        Logger.info(TAG, bid + " " + page + " " + action + (values == null ? "" : " " + values));
    }
}
