// Stands in for the IM SDK's monitoring service (com.sankuai.xm.monitor.MonitorManager): the maker's report backend
// cannot be had, so events and metrics are written to the device log under the tag "XmMonitor".
package com.sankuai.xm.monitor;

import android.util.Log;

import java.util.Map;

public final class MonitorManager {
    private static final String TAG = "XmMonitor";
    private static final MonitorManager INSTANCE = new MonitorManager();

    /** Settings of the current user's reports; null until the SDK sets them. */
    public static volatile MonitorConfig config;

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, Map<String, Object> data) {
        Log.i(TAG, "event " + name + " " + data);
    }

    public void trackMetrics(String name, Map<String, Object> data) {
        Log.i(TAG, "metrics " + name + " " + data);
    }
}
