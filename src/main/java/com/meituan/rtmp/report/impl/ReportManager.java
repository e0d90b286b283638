/*
 * Holds process-wide reporting state and forwards page-view reports to a monitor service. init
 * stores the application context, union id and app id in static fields. One shared ReportManager,
 * made on first getInstance call, builds its monitor from that context the first time a report
 * needs it. Reports with an empty tag are dropped, as are reports made while the manager is
 * inactive or while no monitor exists. Reports sent before init are therefore lost, and monitor
 * creation is retried on each later report.
 */
package com.meituan.rtmp.report.impl;

import android.content.Context;
import android.text.TextUtils;

public final class ReportManager {
    public static String appId;
    private static Context appContext;
    private static String unionId = "";
    private static final int NO_CONTENT_STATUS = 204;
    private static final int NO_CONTENT_STATUS_DEFAULT = 204;
    /**
     * Built once and then kept. status is read only when the monitor is created, so later changes
     * to status do not reach an existing monitor.
     */
    private com.dianping.monitor.impl.BaseMonitorService monitor;
    private int status;
    public boolean enabled;
    public boolean active;
    /** Reports go under the test path while set. */
    public boolean testMode;

    public static String getUnionId() {
        return unionId;
    }

    private ReportManager() {
        status = NO_CONTENT_STATUS;
        active = true;
    }

    public static ReportManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Class initialization runs on the first call to getInstance, so INSTANCE is created once,
     * lazily, without explicit locking.
     */
    static final class SingletonHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public SingletonHolder() {
        }

        public static ReportManager getInstance() {
            return INSTANCE;
        }
    }

    public static void init(Context context, String unionid, String appId) {
        // Storing the application context rather than the caller's keeps a short-lived context
        // such as an Activity out of a static field. A null context throws here.
        appContext = context.getApplicationContext();
        ReportManager.unionId = unionid;
        ReportManager.appId = appId;
    }

    private void createMonitor(int custom) {
        if (appContext == null) {
            return;
        }
        monitor = new RtmpMonitorService(this, appContext, custom);
    }

    /**
     * Lazily creates the monitor; stays null until init has supplied a context.
     */
    private com.dianping.monitor.impl.BaseMonitorService getMonitor() {
        if (monitor == null) {
            createMonitor(status);
        }
        return monitor;
    }

    /**
     * @param enabled status
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            status = NO_CONTENT_STATUS_DEFAULT;
        }
    }

    /**
     * @param active report enabled
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final String getAppId() {
        return appId;
    }

    /**
     * report Pv
     *
     * @param tag     string
     * @param costime cost time
     */
    public static void reportPv(String tag, int costime) {
        reportPvFull(tag, costime, 0, 0, 0);
    }

    /**
     * report Pv
     *
     * @param tag     string
     * @param costime cost time
     * @param code    int
     * @param custom  int
     * @param ex      int
     */
    public static void reportPvFull(String tag, int costime, int code, int custom, int ex) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // active starts true in the constructor, so reports go out until setActive(false) is
        // called.
        if (!getInstance().active) {
            return;
        }
        com.dianping.monitor.impl.BaseMonitorService monitor = getInstance().getMonitor();
        // A missing monitor drops the report without any error.
        if (monitor != null) {
            monitor.pv4(System.currentTimeMillis() + 0, tag, 0, 1, costime, 0, 0, ex, null, null);
        }
    }

}
