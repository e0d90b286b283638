/*
 * Keeps process-wide static state for the location client: the application context, a report
 * callback, a lazily built StatusManager and main-looper Handler, a location listener and a text
 * log buffer. setForeground sets a foreground flag that drives a sustain service. Moving to the
 * background posts a bind 3 s later, and moving to the foreground posts an unbind at once. Each
 * posted runnable rechecks the flag and BaseLocationClient2.isActive() when it runs. init2 or
 * setContext must come first, since getStatusManager throws without a context and the sustain
 * methods do nothing without one.
 */
package com.meituan.qcs.android.location.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.qcs.android.location.client.compat.SustainLocService;
import com.meituan.qcs.android.location.client.publish.Logger;
import com.meituan.qcs.android.location.client.report.StatusHolder;
import com.meituan.qcs.android.location.client.status.StatusManager;
import com.meituan.qcs.android.location.client.util.LogUtil2;

import java.util.concurrent.TimeUnit;

public final class LocationClient3 {

    /**
     * Set by setContext, which prefers the application context over the one passed in.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static StatusManager statusManager;
    private static Handler mainHandler;
    private static ReportCallback reportCallback;

    /**
     * Volatile because setForeground may write it from any thread while the posted runnables read
     * it on the main thread.
     */
    public static volatile boolean foregroundFlag;
    private static Logger locationListener;

    private static Class<? extends SustainLocService> sustainServiceClass;
    /**
     * Rechecks the state when it runs, after the 3 s delay, and binds only if the app is still in
     * the background and the client is still active.
     */
    private static Runnable startSustainRunnable = new Runnable() {
        @Override
        public void run() {
            if (sustainServiceClass != null && appContext != null) {
                if (foregroundFlag || !BaseLocationClient2.isActive()) {
                    return;
                }
                SustainLocService.bindSustainService(appContext, sustainServiceClass);
            }
        }
    };
    /**
     * Unbinds when the app is in the foreground or the client is inactive, the inverse of the
     * start condition, so it does nothing if the app went back to the background first.
     */
    private static Runnable stopSustainRunnable = new Runnable() {
        @Override
        public void run() {
            if (sustainServiceClass != null && appContext != null) {
                if (foregroundFlag || !BaseLocationClient2.isActive()) {
                    SustainLocService.unbindSustainService(appContext);
                }
            }
        }
    };

    /**
     * Collects key:value-> segments; StringBuffer synchronizes each append, and clearLog swaps in
     * a new buffer rather than emptying this one.
     */
    private static StringBuffer logBuffer = new StringBuffer();

    /**
     * 初始化.
     */
    public static void init2(Context context, ReportCallback reportCallback) {
        // The context must be set first because the next call reads appContext.
        setContext(context);

        com.meituan.android.time.d.a(appContext);

        // A null callback is replaced by one whose methods do nothing, so after init2
        // getReportCallback returns non-null.
        if (reportCallback != null) {
            LocationClient3.reportCallback = reportCallback;
        } else {
            LocationClient3.reportCallback = new ReportCallback() {
                @Override
                public void onLocationReport(long expectedIntervalMs, String provider, int type, int errorNo, int eventType, int reportTp, int finalReportTp, int lastErrorNo, String last10Events, String lastEventTimes, int reportCount) {

                }

                @Override
                public void onMessage(String message) {

                }

                @Override
                public void onEvent(String eventCode, String tag, String msg) {

                }
            };
        }
    }

    public static void setContext(Context context) {
        // Falls back to the given context when it has no application context; a null context
        // throws NullPointerException here.
        if (context.getApplicationContext() == null) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
    }

    public static ReportCallback getReportCallback() {
        return reportCallback;
    }

    /**
     * 设置定位监听.
     *
     * @param listener 定位监听器
     */
    public static synchronized void setLocationListener(Logger listener) {
        locationListener = listener;
    }

    public static synchronized Logger getLocationListener() {
        return locationListener;
    }

    /**
     * 设置前后台状态.
     */
    public static void setForeground(boolean isForeground) {
        // Throws IllegalStateException if no context has been set, before any of the state below
        // changes.
        getStatusManager().setForeground(isForeground);
        StatusHolder.getInstance().reportEnabled = isForeground;

        // The flag is written before scheduling because both schedule methods read it.
        foregroundFlag = isForeground;
        if (isForeground) {
            scheduleSustainStop();
        } else {
            scheduleSustainStart();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置一个用于产生用户精灵的静默Service.
     */
    public static void setSustainServiceClass(Class<? extends SustainLocService> serviceClass) {
        sustainServiceClass = serviceClass;
        if (serviceClass != null && appContext != null) {
            SustainLocService.startSustainService(appContext, sustainServiceClass);
        }
    }

    /**
     * Cancels any pending start or stop first, so only the latest transition counts: going to the
     * background and back within 3 s removes the bind before it runs.
     */
    public static synchronized void scheduleSustainStart() {
        if (sustainServiceClass != null && appContext != null) {
            if (foregroundFlag || !BaseLocationClient2.isActive()) {
                return;
            }

            cancelScheduledSustain();
            Handler handler = getMainHandler();
            if (handler != null) {
                handler.postDelayed(startSustainRunnable, TimeUnit.SECONDS.toMillis(3));
            }
        }
    }

    public static synchronized void scheduleSustainStop() {
        if (sustainServiceClass != null && appContext != null) {
            // Returns while the app is in the background and the client is active, since the
            // service should stay bound then; the 0 ms delay still runs the unbind later on the
            // main thread, not inline.
            if (!foregroundFlag && BaseLocationClient2.isActive()) {
                return;
            }

            cancelScheduledSustain();
            Handler handler = getMainHandler();
            if (handler != null) {
                handler.postDelayed(stopSustainRunnable, TimeUnit.SECONDS.toMillis(0));
            }
        }
    }

    /**
     * Removes both runnables, so a pending start cannot follow a stop, or the other way round.
     */
    public static synchronized void cancelScheduledSustain() {
        Handler handler = getMainHandler();
        if (handler != null) {
            handler.removeCallbacks(stopSustainRunnable);
            handler.removeCallbacks(startSustainRunnable);
        }
    }

    /**
     * 重置日志状态，总是关闭日志，参数不起作用.
     */
    public static void resetUtilLogging(boolean enableLogging) {
        LogUtil2.resetDebug(false);
    }


    public static String getLogString() {
        // Returns an empty string when nothing has been appended since the last clearLog.
        if (logBuffer != null && logBuffer.length() > 0) {
            return logBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * Writes key, colon, value and an arrow, so appendLogValue("t", 5) then appendLogText("p",
     * "gps") yields "t:5->p:gps->".
     */
    public static void appendLogValue(String key, long value) {
        try {
            logBuffer.append(key);
            logBuffer.append(":");
            logBuffer.append(value);
            logBuffer.append("->");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appendLogText(String key, String value) {
        try {
            logBuffer.append(key);
            logBuffer.append(":");
            logBuffer.append(value);
            logBuffer.append("->");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearLog() {
        logBuffer = new StringBuffer();
    }

    public interface ReportCallback {
        void onLocationReport(long expectedIntervalMs, String provider, int type, int errorNo,
                              int eventType, int reportTp, int finalReportTp, int lastErrorNo,
                              String last10Events, String lastEventTimes, int reportCount);

        void onMessage(String message);

        void onEvent(String eventCode, String tag, String msg);
    }

    public static synchronized StatusManager getStatusManager() {
        // Checks the context before creating the manager, which is then built once from appContext
        // and reused.
        if (appContext == null) {
            throw new IllegalStateException("please call init(Context) first");
        }

        if (statusManager == null) {
            statusManager = new StatusManager(appContext);
        }
        return statusManager;
    }

    public static synchronized Handler getMainHandler() {
        // Created lazily on the main looper and shared by the schedule and cancel methods, so
        // postDelayed and removeCallbacks act on one queue.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
