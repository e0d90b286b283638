/*
 * Process-wide entry point that takes Dart crash reports and hands them to the Babel reporting
 * library. getInstance lazily creates the single instance. init must run before report does
 * anything, because init builds the DartExceptionHandler from the application context and config,
 * and report drops calls while that handler is null. Each accepted report becomes a ReportTask run
 * through TaskExecutor, and that task reads the handler back through getDeviceInfo.
 */
package com.sankuai.dart_exception_monitor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class DartExceptionMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String BUSINESS = "fmp";
    private static final String TAG = "DartMonitor";

    private static DartExceptionMonitor instance;

    public Context appContext;

    public ExceptionMonitorConfig config;

    public DartExceptionHandler deviceInfo;

    /**
     * Static accessor that ReportTask uses to read the handler; a null monitor throws
     * NullPointerException.
     */
    public static DartExceptionHandler getDeviceInfo(DartExceptionMonitor monitor) {
        return monitor.deviceInfo;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public static DartExceptionMonitor getInstance() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6134fbb0e18286d178fa96d42e24b00f", 4611686018427387904L)) {
            return (DartExceptionMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6134fbb0e18286d178fa96d42e24b00f");
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DartExceptionMonitor.class) {
                if (instance == null) {
                    instance = new DartExceptionMonitor();
                }
            }
        }
        return instance;
    }

    public final DartExceptionMonitor init(Context c, @NonNull ExceptionMonitorConfig config) {

        Object[] objArr = {c, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aafc934b26cd87b1d0ed0c5f64f94340", 4611686018427387904L)) {
            return (DartExceptionMonitor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aafc934b26cd87b1d0ed0c5f64f94340");
        }
        // Only the first init takes effect. Later calls, even with another config, return this
        // unchanged because appContext is already set.
        if (appContext != null) {
            return this;
        }
        BabelReporter.init(c);
        // Storing the application context means an Activity passed as c is not retained by the
        // singleton.
        this.appContext = c.getApplicationContext();
        this.config = config;
        this.deviceInfo = new DartExceptionHandler(appContext.getApplicationContext(), config);

        return this;
    }

    public final void report(String crashInfo, Map extra) {

        Object[] objArr = {crashInfo, extra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "791ec9e1a9e08c4140252c2c2ccd4a16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "791ec9e1a9e08c4140252c2c2ccd4a16");
            return;
        }
        // Before init, reports are dropped rather than queued.
        if (deviceInfo == null) {
            return;
        }
        TaskExecutor.getInstance().execute(new ReportTask(this, crashInfo, extra));
    }
}
