// Stand-in for the Metrics SDK (com.meituan.metrics.lifecycle): the page the samplers work on and the sub-page (fragment adapter) in front.
package com.meituan.metrics.lifecycle;

public final class MetricsActivityLifecycle {

    /** How page names are built (see AppUtils.getPageName). */
    public static volatile int pageNameMode;
    public static volatile String currentPageName;

    private static final MetricsActivityLifecycle INSTANCE = new MetricsActivityLifecycle();

    public volatile Object currentAdapter;

    private MetricsActivityLifecycle() {
    }

    public static MetricsActivityLifecycle getInstance() {
        return INSTANCE;
    }

    public Object getCurrentAdapter() {
        return currentAdapter;
    }

    public void setCurrentAdapter(Object adapter) {
        currentAdapter = adapter;
    }
}
