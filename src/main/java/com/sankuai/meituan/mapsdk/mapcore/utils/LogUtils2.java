package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportItem;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportPayload;

/**
 * The map SDK's log. Messages go to the Android log under one tag; report and f also hand a
 * named item to ReportManager, so the host's report callback sees SDK failures.
 */
public final class LogUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MTMapSDK";

    private LogUtils2() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    /** A failure worth counting, such as an overlay the platform map did not create. */
    public static void report(String name) {
        Log.w(TAG, "report: " + name);
        reportItem(name, null);
    }

    /** A fatal failure, such as a map view that could not start. */
    public static void f(String name) {
        Log.e(TAG, "fatal: " + name);
        reportItem(name, "fatal");
    }

    private static void reportItem(String name, String msg) {
        ReportPayload payload = new ReportPayload();
        payload.logan = new ReportItem(name, msg);
        ReportManager.getInstance().report(null, payload);
    }
}
