/*
 * Samples CPU usage for each activity page. start reads the page's config type and enable flag and
 * opens a CpuRecord only when sampling applies. Each sample call asks the collector for a reading
 * and appends it to the open record. stop attaches page info, hands the record to the metrics
 * cache and drops it. The collector is chosen once in the constructor from the remote config, and
 * the disabled flag is never reset once set, so a failed collector ends sampling for this
 * instance.
 */
package com.meituan.metrics.sampler.cpu;

import android.app.Activity;

import com.meituan.crashreporter.AppContextHolder;
import com.meituan.metrics.config.CacheConfig;
import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.config.MetricsRemoteConfig;
import com.meituan.metrics.lifecycle.MetricsActivityLifecycle;
import com.meituan.metrics.sampler.Sampler;
import com.meituan.metrics.util.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileNotFoundException;

public final class CpuSampler implements Sampler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CpuCollector cpuCollector;
    private double cpuUsage;
    private boolean disabled;
    private CpuRecord currentRecord;

    public CpuSampler(MetricsRemoteConfig metricsRemoteConfig) {
        // When PatchProxy reports support, the call goes through it and the body is skipped; here
        // that leaves cpuCollector null, which makes sample return early. The same guard heads the
        // other methods.
        if (PatchProxy.isSupport(new Object[]{metricsRemoteConfig}, this, changeQuickRedirect, false, "",
                5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{metricsRemoteConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        disabled = false;
        cpuCollector = CpuSamplerFactory.create(metricsRemoteConfig);
    }

    @Override
    public final void start(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
            return;
        }
        String pageName = AppUtils.getPageName(activity, MetricsActivityLifecycle.pageNameMode);
        int configType = MetricsConfigManager.getInstance().getCpuConfigType(pageName);

        boolean enabled = CacheConfig.getInstance().isEnabled(pageName);

        // A disabled cache flag or a config type of -1 skips the page: no new record is opened and
        // the reported value drops to 0.
        if (!enabled || configType == -1) {
            // 不采样
            cpuUsage = 0;
            return;
        }

        // A fresh record per start replaces any earlier reference, and samples collect into it
        // until stop.
        currentRecord = new CpuRecord(pageName);
        currentRecord.configType = configType;
    }

    @Override
    public final void stop(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
            return;
        }
        // The record is null when start skipped the page, so nothing is cached for it.
        if (currentRecord != null) {
            currentRecord.pageInfo = AppUtils.getPageInfo(activity, "");
            com.meituan.metrics.cache.MetricsCacheManager.getInstance()
                    .addRecord(currentRecord);
            // With the reference cleared, later sample calls return early until the next start
            // opens a record.
            currentRecord = null;
        }
    }

    @Override
    public final void sample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (disabled || currentRecord == null || cpuCollector == null) {
            return;
        }
        try {
            double value = cpuCollector.collect();
            // A negative reading is not stored and disables all later sampling on this instance.
            if (value < 0) {
                disabled = true;
                return;
            }
            cpuUsage = value;
            if (currentRecord != null) {
                currentRecord.addSample(cpuUsage);
            }
        } catch (Throwable e) {
            // Only a FileNotFoundException disables sampling for good; any other throwable is
            // reported and the next sample call tries again.
            if (e instanceof FileNotFoundException) {
                disabled = true;
            }
            AppContextHolder.reportException(e, 1, "metrics_cpu_sampler", false);
        }
    }

    @Override
    public final double getValue() {
        return cpuUsage;
    }
}
