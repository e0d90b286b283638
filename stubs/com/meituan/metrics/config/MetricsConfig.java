// Stand-in for the Metrics SDK (com.meituan.metrics): what the app tells the SDK about itself.
package com.meituan.metrics.config;

import com.meituan.snare.CrashStrategy;

public abstract class MetricsConfig {

    public abstract String getUuid();

    public abstract String getChannel();

    public abstract String getPerfToken();

    public abstract String getPerfKey();

    public abstract String getAccountId();

    public abstract String getHash();

    public abstract long getCityCode();

    /** Which crashes are reported. */
    public abstract CrashStrategy getStrategy();
}
