package com.meituan.metrics.sampler.cpu;

import android.os.Build;

import com.meituan.metrics.config.MetricsRemoteConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CpuSamplerFactory {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Below API 26 a ProcStatCpuCollector is always returned, whatever the config says; on API 26 and up a
     * ProcessCpuCollector is returned only when the config is non-null and enables CPU innovation,
     * otherwise null, which callers must handle.
     */
    public static CpuCollector create(MetricsRemoteConfig remoteConfig) {
        Object[] objArr = {remoteConfig};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e4306c14a13cb0bd17d692388260111b", 5188146770730811392L)) {
            return (CpuCollector) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e4306c14a13cb0bd17d692388260111b");
        }
        if (Build.VERSION.SDK_INT < 26) {
            return new ProcStatCpuCollector();
        }
        if (remoteConfig != null && remoteConfig.isCpuInnovationEnable()) {
            return new ProcessCpuCollector();
        }
        return null;
    }
}
