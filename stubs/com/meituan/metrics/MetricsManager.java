// Stand-in for the Metrics SDK (com.meituan.metrics): its entry: keeps the app's config and hands traffic to the registered listeners.
package com.meituan.metrics;

import android.content.Context;

import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.traffic.TrafficInfo;
import com.meituan.metrics.traffic.TrafficListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MetricsManager {

    public static boolean debug;

    private static final MetricsManager INSTANCE = new MetricsManager();

    private final CopyOnWriteArrayList<TrafficListener> listeners = new CopyOnWriteArrayList<>();
    private volatile MetricsConfig config;

    private MetricsManager() {
    }

    public static MetricsManager getInstance() {
        return INSTANCE;
    }

    public MetricsManager addInterceptor(TrafficListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
        return this;
    }

    public MetricsManager init(Context appContext, MetricsConfig metricsConfig) {
        config = metricsConfig;
        return this;
    }

    public MetricsConfig getConfig() {
        return config;
    }

    /** Reports a caught exception; see {@link ExceptionReporter#report}. */
    public static void reportThrowable(Throwable throwable, int level, String module, boolean fatal) {
        ExceptionReporter.report(throwable, level, module, fatal);
    }

    /** Hands one request's traffic to the listeners. */
    public void onTraffic(TrafficInfo traffic) {
        for (TrafficListener listener : listeners) {
            listener.onTraffic(traffic);
        }
    }
}
